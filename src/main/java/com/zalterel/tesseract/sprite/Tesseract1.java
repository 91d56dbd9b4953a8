/*
 * Validates the hidden configuration and invalidates one index in the shown one. That index is
 * current plus posConf/2, so it runs 0 to 3 while current stays 0.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.level.GameView;

public class Tesseract1 extends Tesseract {
	private int current = 0;

	public Tesseract1(GameView gameView, Resources res) {
		super(gameView, res);
	}

	protected void processPosition() {
		if (posConf % 2 == 0) {
			oneConf.invalidate(current + posConf / 2);
			twoConf.validate();
		} else {
			oneConf.validate();
			twoConf.invalidate(current + posConf / 2);
		}
	}
}
