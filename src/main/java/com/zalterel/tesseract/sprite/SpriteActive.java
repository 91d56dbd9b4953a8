/*
 * Adds an enabled flag to Sprite: a disabled sprite is neither drawn nor collides, and clear
 * disables it. Both constructors start the sprite just above the top edge.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.tesseract.level.GameView;

/**
 * Sprite que se puede activar o desactivar.
 *
 */
public abstract class SpriteActive extends Sprite {

	protected boolean enabled = false;
	
	public SpriteActive(GameView gV) {
		super(gV);
		// y becomes minus the height, so the sprite starts fully off-screen until it is placed.
		super.y = -getHeight();
	}
	
	public SpriteActive(GameView gV, Bitmap bitmap) {
		super(gV, bitmap);
		super.y = -getHeight();
	}
	
	@Override
	public void clear(){
		enabled = false;
	}
	
	@Override
	public void drawing(Canvas canvas) {
		if (!enabled) return;
		super.drawing(canvas);
	}
	
	public boolean isEnabled(){
		return enabled;
	}
	
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
	
	@Override
	public boolean isCollition(Sprite other){
		if (!enabled) return false;
		return super.isCollition(other);
	}
	
	public void setX(int n, int x){
		// Only x is set; n is not read.
		super.x = x;
	}
	
}
