/*
 * Wall cut from a 2-row by 5-column sheet whose row alternates every five updates.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class VWall extends Wall {
	protected static final int BMP_ROWS = 2;
	protected static final int BMP_COLUMNS = 5;

	public VWall(GameView gameView, Resources res) {
		super(gameView, Sprite.decodeResource(res, R.drawable.tdwall_img));
		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;
	}

	public void set(int x0, int y0, Fade fromFade) {
		// LEFT centres the wall on x0 with row 0. RIGHT puts its left edge at x0 + width/2 with
		// row 1. Any other Fade leaves position and row unchanged.
		switch (fromFade) {
		case LEFT:
			x = x0 - width / 2;
			y = y0 - height / 2;
			currentRow = 0;
			break;
		case RIGHT:
			x = x0 + width / 2;
			y = y0 - height / 2;
			currentRow = 1;
			break;
		}
	}

	@Override
	protected void update() {
		currentFrame++;
		if ((currentFrame % BMP_COLUMNS) == 0) {
			currentRow = ++currentRow % BMP_ROWS;
			currentFrame = 0;
		}
	}

	@Override
	public int calcReferX(Sprite ship) {
		return x + getWidth() / 2;
	}

	@Override
	public int calcReferY(Sprite ship) {
		return 0;
	}

	/**
	 * A hit needs the base next-position box test to pass. Then either the ship has no horizontal
	 * speed, or the ship's deriveX with the wall's centre x returns true.
	 */
	@Override
	public boolean isCollition(Sprite ship) {
		if (!enabled)
			return false;
		if (super.isCollition(ship)) {
			if (ship.isEmptySpeedX())
				return true;
			if (ship.deriveX(calcReferX(ship)))
				return true;
		}
		return false;
	}
}
