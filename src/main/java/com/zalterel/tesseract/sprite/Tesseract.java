/*
 * Abstract tesseract holding two ConfTess configurations and showing one of them. oneConf is shown
 * when posConf is even and twoConf when it is odd. changeLeftDirection and changeRightDirection
 * step posConf around 0..7 with wraparound; each step disables the tesseract and, unless setAll
 * has been called, lets the subclass's processPosition adjust the configurations. set attaches
 * both configurations to a host sprite. Drawing and collision both go through the shown
 * configuration and are suppressed while disabled.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public abstract class Tesseract extends SpriteScore {
	protected static final int BMP_ROWS = 1;
	protected static final int MAX_CONFPOS = 8;
	private Sprite host = null;
	protected ConfTess oneConf = null;
	protected ConfTess twoConf = null;

	protected int posConf = 0;
	protected boolean enabled;
	protected boolean all;

	public Tesseract(GameView gameView, Resources res) {
		super(gameView, Sprite.decodeResource(res, R.drawable.tesscore_img));
		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;
		posConf = 0;
		oneConf = new ConfTess(gameView, res);
		twoConf = new ConfTess(gameView, res);

		xSpeed = 0;
		ySpeed = 0;
		
		enabled = true;
		all = false;
	}

	@Override
	protected int getAnimationRow() {
		return 0;
	}

	@Override
	protected void update() {
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public void setAll() {
		// After this, neither set nor the direction changes call processPosition again, and both
		// configurations stay validated.
		all = true;
		oneConf.validate();
		twoConf.validate();
	}

	public void set(Sprite ship) {
		host = ship;
		oneConf.setOne(ship);
		twoConf.setTwo(ship);

		if (!all)
			processPosition();
	}

	protected abstract void processPosition();

	@Override
	public void changeDirection() {
		changeXdirection();
	}

	@Override
	protected boolean hasHurt() {
		return false;
	}

	public void changeLeftDirection() {
		enabled = false;
		posConf--;
		// A left step from 0 wraps to 7.
		if (posConf < 0)
			posConf = MAX_CONFPOS - 1;
		if (!all)
			processPosition();
	}

	public void changeRightDirection() {
		enabled = false;
		posConf++;
		// A right step from 7 wraps to 0. Positions 0, 2, 4 and 6 therefore show oneConf, and the
		// odd ones show twoConf.
		if (posConf == MAX_CONFPOS)
			posConf = 0;
		if (!all)
			processPosition();
	}

	public void drawing(Canvas canvas) {
		if (!enabled)
			return;

		if (posConf % 2 == 0) {
			oneConf.drawing(canvas);
		} else {
			twoConf.drawing(canvas);
		}
	}

	public void clearMove(int nX) {
		xSpeed = 0;
		x = nX;
	}
	
	@Override
	public boolean isCollition(Sprite s) {
		if (!enabled)
			return false;
		if (posConf % 2 == 0)
			return oneConf.isCollition(s);
		return twoConf.isCollition(s);
	}

	public boolean isMove() {
		return xSpeed == 0;
	}

	public void down() {
		enabled = false;
	}

	public void setEnabled(boolean b) {
		enabled = b;
	}
}
