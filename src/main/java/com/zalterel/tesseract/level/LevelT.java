/*
 * Test screen: hands GameDisplayLevel a LevelTest view and reports level number 0.
 */
package com.zalterel.tesseract.level;

import android.content.Context;

public class LevelT extends GameDisplayLevel {

	@Override
	protected GameView getGameView(Context context) {
		return new LevelTest(context);
	}

	@Override
	protected int getLevel() {
		return 0;
	}
	
}
