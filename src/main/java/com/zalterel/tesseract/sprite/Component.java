/*
 * Component is the base for static sprites whose bitmap is split into a grid. Each subclass
 * supplies the grid's column and row counts and defines goNext to step its own state.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;

import com.zalterel.tesseract.level.GameView;

public abstract class Component extends Sprite {
	protected static final int MARGIN = 5;
	
	protected int currentRow = 0;

	/**
	 * The constructor calls getNumCols and getNumRows before the subclass's fields are
	 * initialised, so they must return values that do not depend on instance fields.
	 */
	public Component(GameView gv, Bitmap bmp) {
		super(gv, bmp);
		this.width = bmp.getWidth() / getNumCols();
		this.height = bmp.getHeight() / getNumRows();
		this.xSpeed = 0;
		this.ySpeed = 0;
		this.currentFrame = 0;
		this.currentRow = 0;
	}
	
	protected abstract int getNumCols();
	protected abstract int getNumRows();
	
	@Override
	protected int getAnimationRow() {
		return currentRow;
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
	protected void update() {}
	
	public abstract void goNext();
	
	@Override
	public void clear() {
		currentFrame = 0;
	}
}
