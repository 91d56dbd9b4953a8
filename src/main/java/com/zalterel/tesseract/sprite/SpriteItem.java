/*
 * Active sprite linked to a Controller: deactivate disables it and then reports it to that
 * controller.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;

import com.zalterel.tesseract.level.Controller;
import com.zalterel.tesseract.level.GameView;

public class SpriteItem extends SpriteActive{
	/**
	 * Controller asociado para llamadas deactivate()
	 */
	protected Controller cont = null;
	
	public SpriteItem(GameView gV, Bitmap bitmap) {
		super(gV, bitmap);
	}
	
	/**
	 * Must be called before deactivate, which uses this controller.
	 */
	public void addIDeactivate(Controller cont) {
		this.cont = cont;
	}
	
	public void deactivate(){
		super.setEnabled(false);
		cont.lauchDeactivate(this);
	}
	
	@Override
	public int getWidth(){
		// Size comes from the stored fields instead of the current image, unlike Sprite.
		return width;
	}
	
	@Override
	public int getHeight(){
		return height;
	}

}
