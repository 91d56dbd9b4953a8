/*
 * Enemy drawn as its whole bitmap, without frame slicing, with a score of 0. Each draw first calls
 * update, and nothing happens while disabled.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.tesseract.level.GameView;

public class Ufo extends Enemy {
	public Ufo(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		width = bmp.getWidth();
		height = bmp.getHeight();
		jumps = 18;
	}

	@Override
	public int getScore() {
		return 0;
	}

	@Override
	protected int getAnimationRow() {
		return 0;
	}

	@Override
	public void drawing(Canvas canvas) {
		if (!enabled)
			return;
		update();
		canvas.drawBitmap(bmp, x, y, null);
	}
}
