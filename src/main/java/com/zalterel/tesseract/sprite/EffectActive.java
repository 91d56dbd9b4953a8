/*
 * EffectActive adds an enabled flag to an effect. It starts disabled, clear disables it again, and
 * while disabled it neither draws nor collides.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.tesseract.level.GameView;

public abstract class EffectActive extends Effect {
	protected boolean enabled = false;
	
	public EffectActive(GameView gv, Bitmap bmp) {
		super(gv, bmp);
	}
	
	public void clear() {
		super.clear();
		this.enabled = false;
	}
	
	public void drawing(Canvas canvas) {
		if(!enabled) return;
		super.drawing(canvas);
	}
		
	public boolean isEnabled(){
		return this.enabled;
	}
	 
	public void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
	
	public boolean isCollition(Sprite sprite){
		if(!enabled) return false;
		return super.isCollition(sprite);
	}
	
	/**
	 * The side argument is ignored; only the position is stored.
	 */
	public void setX(int side, int position) {
		this.x = position;
	}
}
