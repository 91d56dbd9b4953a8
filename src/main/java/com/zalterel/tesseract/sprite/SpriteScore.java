/*
 * Abstract sprite with a hit counter that starts at maxScore and is reset to it by clear. The
 * subclass must also answer hasHurt.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;

import com.zalterel.tesseract.level.GameView;

public abstract class SpriteScore extends Sprite {
	protected static final int STEP_SCORE = 10;
	private static final int MAX_SCORE = 30;
	protected int maxScore = MAX_SCORE;
	protected int score = maxScore;

	public SpriteScore(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		maxScore = MAX_SCORE;
		score = maxScore;
	}

	protected abstract boolean hasHurt();

	/**
	 * Each call subtracts STEP_SCORE and returns false until score has reached zero. After that it
	 * returns true. Starting at 30, three calls return false (30, 20, 10, 0) and the fourth
	 * returns true.
	 */
	public boolean hitScore() {
		if (score <= 0) {
			// die
			return true;
		}
		score -= STEP_SCORE;
		return false;
	}

	public int getCenterX() {
		return x + getCurrentImage().getWidth() / 4;
	}

	public int getCenterY() {
		return y;
	}

	@Override
	public void clear() {
		score = maxScore;
	}
}
