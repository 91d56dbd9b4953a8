/*
 * Abstract wall built with zero speed that tests collisions against where a sprite will be next.
 * It takes the sprite's next position and size and checks whether any corner of that box lies
 * inside the wall's rectangle. Subclasses supply the reference coordinates through calcReferX and
 * calcReferY.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;

import com.zalterel.tesseract.level.GameView;

public abstract class Wall extends SpriteActive {
	protected int currentRow = 0;
	protected int stepXdiagonal = 0;
	protected int stepYdiagonal = 0;

	public Wall(GameView gameView, Bitmap bmp) {
		// initialize our variables
		super(gameView, bmp);
		xSpeed = 0;
		ySpeed = 0;
		currentRow = 0; // current image
		stepXdiagonal = 0;
		stepYdiagonal = 0;
		enabled = true;
	}
	@Override
	protected int getAnimationRow() {
		return currentRow;
	}

	public abstract int calcReferX(Sprite ship);

	public abstract int calcReferY(Sprite ship);

	@Override
	public int getWidth() {
		return width; 
	}

	@Override
	public int getHeight() {
		return height; 
	}

	/**
	 * Corners are checked top-left, top-right, bottom-left, then bottom-right, with edges
	 * inclusive. A box that encloses the wall with no corner inside returns false. For a wall at x
	 * 100 with width 20, a box at nX 90 with width 15 hits through its right edge at 105.
	 */
	public boolean isNextCollition(int nX, int nY, int width, int height) {
		if (nX >= x && nX <= x + getWidth() && nY >= y
				&& nY <= y + getHeight()) {
			return true;
		}
		if (nX + width >= x && nX + width <= x + getWidth() && nY >= y
				&& nY <= y + getHeight()) {
			return true;
		}

		if (nX >= x && nX <= x + getWidth() && nY + height >= y
				&& nY + height <= y + getHeight())
			return true;

		if (nX + width >= x && nX + width <= x + getWidth() && nY + height>= y
				&& nY + height <= y + getHeight())
			return true;
		return false;
	}
	
	public boolean isCollition(Sprite s) {
		return isNextCollition(s.getNextX(), s.getNextY(), s.getWidth(), s.getHeight());
	}
}
