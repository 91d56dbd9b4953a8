/*
 * Level-two screen: hands GameDisplayLevel a Level2Game view and reports level number 2.
 */
package com.zalterel.tesseract.level;

import android.content.Context;

public class Level2 extends GameDisplayLevel {

	@Override
	protected GameView getGameView(Context context) {
		return new Level2Game(context);
	}

	@Override
	protected int getLevel() {
		return 2;
	}
	
}
