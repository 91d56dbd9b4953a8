/*
 * Alien is an enemy that bounces inside the view while cycling a three-column, two-row sprite
 * sheet. It stops drawing after 25 edge bounces, because Enemy's bounce checks lower jumps on
 * every reversal and update deactivates it at zero.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.tesseract.level.GameView;

public class Alien extends Enemy {
	protected static final int BMP_COLUMNS = 3;
	protected static final int BMP_ROWS = 2;
	protected static final int DELAY = 5;
	public static final int SCORE = 3;
	
	protected int currentRow = 0;

	public Alien(GameView gv, Bitmap bmp) {
		super(gv, bmp);
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		this.currentRow = 0;
		// Each edge bounce in Enemy.updateXspeed or updateYspeed takes one from this, and update
		// deactivates the alien once it reaches zero.
		this.jumps = 25;
	}

	@Override
	protected void update() {
		updateXspeed();
		updateYspeed();
		if(jumps <= 0) {
			deactivate();
			jumps = 0;
		}
		
		currentFrame++;
		// Fifteen ticks (5 × 3) make one pass across the columns, then the row toggles between 0
		// and 1.
		if(currentFrame % (DELAY * BMP_COLUMNS) == 0){
			currentRow = (++currentRow % BMP_ROWS);	
			currentFrame = 0;
		}
	}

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
	public void drawing(Canvas canvas) {
		if(!enabled) return;
		
		update();
		
		// Each column shows for DELAY ticks, so frames 0–4 use column 0, frames 5–9 column 1 and
		// frames 10–14 column 2.
		int srcX = (currentFrame / DELAY) * getWidth();
		int srcY = (getAnimationRow() * getHeight());
    	Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
    	Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}
	
	@Override
	public int getScore() {
		return 0;
	}
}
