/*
 * White dot drawn as a circle of radius SIZE at a random x along the top edge. It disables itself
 * once its y exceeds the game height.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zalterel.tesseract.level.GameView;

public class Star extends Poles {
	public static final int NUM = 30;
	public static final int SIZE = 2;
	/**
	 * One static Paint is shared by every star.
	 */
	private static final Paint paint = new Paint();
	static {
		paint.setColor(Color.WHITE);
	}

	public Star(GameView gameView, Resources res, int id) {
		super(gameView);
	}

	@Override
	protected void ubicate() {
		// The random bound is the final width, reduced by the star's width only when that width
		// does not exceed it. The bound must stay positive for nextInt.
		x = rnd.nextInt(width > gameView.getFinalWidth() ? gameView.getFinalWidth() : gameView.getFinalWidth()- width);
		y = 0;
	}

	@Override
	public void drawing(Canvas canvas) {
		if (enabled) {
			// The frame that crosses the bottom is still updated and drawn once before the star
			// stops drawing.
			if (y > gameView.getGameHeight()) {
				enabled = false;
			}
			update();
			canvas.drawCircle(x, y, SIZE, paint);
		}
	}

	@Override
	public int getWidth() {
		return SIZE;
	}

	@Override
	public int getHeight() {
		return SIZE;
	}
}
