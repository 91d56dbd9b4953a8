/*
 * Level-one screen: hands GameDisplayLevel a Level1Game view and level number 1.
 */
package com.zalterel.tesseract.level;

import android.content.Context;

public class Level1 extends GameDisplayLevel {

	@Override
	protected GameView getGameView(Context context) {
		return new Level1Game(context);
	}

	@Override
	protected int getLevel() {
		return 1;
	}
}
