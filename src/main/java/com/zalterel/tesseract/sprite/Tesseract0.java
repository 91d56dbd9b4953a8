/*
 * Tesseract variant whose processPosition does nothing, leaving both configurations exactly as
 * they are.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.level.GameView;

public class Tesseract0 extends Tesseract {
	public Tesseract0(GameView gameView, Resources res) {
		super(gameView, res);
	}

	protected void processPosition() {
	}
}
