/*
 * Animated core sprite cut from a 12-row by 4-column sheet and centred in the game view when
 * constructed. Its collision test is narrower than its frame: another sprite counts only if one of
 * its corners falls inside an inner box inset by a quarter of the frame on each side. Speed stays
 * zero, and clear leaves its state untouched.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class TessCore extends Sprite { 
	protected static final int BMP_ROWS = 12;
	protected static final int BMP_COLUMNS = 4;
	protected int currentRow = 0;
	private boolean pressed = false;
	private int cotaX = 0;
	private int cotaY = 0;

	public TessCore(GameView gameView, Resources res) {
		// initialize our variables
		super(gameView, Sprite.decodeResource(res, R.drawable.tesscore_img));

		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;
		
		// Centring uses the view's current size, so the view must already have its dimensions when
		// this runs.
		x = gameView.getWidth() / 2 - width / 2;
		y = gameView.getHeight() / 2 - height / 2;
		xSpeed = 0;
		ySpeed = 0;
		pressed = false;

		currentRow = 0;

		// With a 64-pixel frame the inset is 16, so hits count only for corners between x+16 and
		// x+48.
		cotaX = width / 4;
		cotaY = height / 4;
		
	}

	@Override
	protected int getAnimationRow() {
		return currentRow;
	}
	@Override
	protected void update() {
		// The row advances on every fourth update and wraps after row 11, so one full cycle takes
		// 48 updates.
		currentFrame++;
		if ((currentFrame % BMP_COLUMNS)==0){
			currentRow = ++currentRow % BMP_ROWS;
			currentFrame = 0;
		}
	}

	@Override
	public int getWidth() {
		return width; 
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void clear() {
	}

	/**
	 * The other sprite's corners are tested top-left, top-right, bottom-left, then bottom-right,
	 * with edges inclusive. A sprite that covers the inner box without any corner inside it is not
	 * reported.
	 */
	@Override
	public boolean isCollition(Sprite s) {
		// a quarter
		if (s.x >= x + cotaX && s.x <= x + getWidth() - cotaX
				&& s.y >= y + cotaY && s.y <= y + getHeight() - cotaY) {
			return true;
		}
		if (s.x + s.getWidth() >= x + cotaX && s.x + s.getWidth() <= x + getWidth() - cotaX
				&& s.y >= y + cotaY && s.y <= y + getHeight() - cotaY) {
			return true;
		}

		if (s.x >= x + cotaX && s.x <= x + getWidth() - cotaX
				&& s.y + s.getHeight() >= y + cotaY && s.y + s.getHeight() <= y + getHeight() - cotaY) {
			return true;
		}
		
		if (s.x + s.getWidth() >= x + cotaX && s.x + s.getWidth() <= x + getWidth() - cotaX
				&& s.y + s.getHeight() >= y + cotaY && s.y + s.getHeight() <= y + getHeight() - cotaY) {
			return true;
		}
		return false;
	}
}
