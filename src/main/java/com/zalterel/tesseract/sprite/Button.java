/*
 * Button is a motionless control drawn from a two-row image: the top row shows it released and the
 * bottom row shows it pressed. Input code sets the state with pressed, and hit-tests a touch point
 * with isTouch.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.tesseract.level.GameView;

public abstract class Button extends Sprite {
	protected static final int BMP_ROWS = 2;
	
	private boolean pressed = false;
	
	public Button(GameView gv, Bitmap bmp) {
		super(gv, bmp);
		this.width = bmp.getWidth();
		// The image stacks the two states, so one button is half the bitmap's height.
		this.height = bmp.getHeight() / BMP_ROWS;
		
		this.xSpeed = 0;
		this.ySpeed = 0;
		this.pressed = false;
	}
	
	@Override
	protected int getAnimationRow() {
		return pressed ? 1 : 0;
	}
	
	@Override
	public void drawing(Canvas canvas) {
		int srcY = (getAnimationRow() * height);
    	Rect src = new Rect(0, srcY, width, srcY + height);
    	Rect dst = new Rect(x, y, x + width, y + height);
        canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}
	
	/**
	 * Hands the touch point to Sprite's point hit test against this button's box.
	 */
	public boolean isTouch(float x, float y){
		return super.isCollition(x, y);
	}
	
	public void pressed(boolean pressed) {
		this.pressed = pressed;
	}
	
	public boolean isPressed() {
		return pressed;
	}
	
	@Override
	protected void update() {}
	
	@Override
	public void clear() {}
}
