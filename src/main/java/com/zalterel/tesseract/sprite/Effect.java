/*
 * Effect is the base for animated effects. It keeps a list of listeners, can copy a sprite's
 * position, and its default update steps currentFrame through the image's columns until isFinish
 * reports true, then calls processEffectStop.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;

import com.zalterel.tesseract.level.GameView;

import java.util.ArrayList;
import java.util.List;

public abstract class Effect extends Sprite {
	protected List<SpriteOutListener> listeners = null;
	
	public Effect(GameView gv, Bitmap bmp) {
		super(gv, bmp);
		this.listeners = new ArrayList<SpriteOutListener>();
	}
	
	protected abstract int getImgColumns();
	public abstract boolean isFinish();
	
	@Override
	public void clear() {
		this.currentFrame = 0;
	}
	
	public void addEffectStopListener(SpriteOutListener listener) {
		listeners.add(listener);
	}
	
	public void set(Sprite sprite) {
		this.x = sprite.x; 
		this.y = sprite.y;
	}
	
	protected abstract void processEffectStop();
	
	@Override
	protected void update() {
		// Once finished, the frame no longer advances, so isFinish stays true and each later
		// update calls processEffectStop again until clear resets the frame.
		if(isFinish()) {
			processEffectStop();
			return;
		}
		// The modulo wraps the frame, so with 3 columns it runs 0, 1, 2, 0.
		currentFrame = ++currentFrame % getImgColumns();
	}
	
	@Override
	public int getWidth() {
		return width;
	}
	
	@Override
	public int getHeight() {
		return height;
	}	
}
