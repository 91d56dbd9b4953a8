/*
 * LWall is a diagonal wall drawn from a five-column, two-row sheet. It derives reference points
 * along its slope from the target's centre and passes them to the target's deriveX and deriveY.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class LWall extends Wall {
	protected static final int BMP_COLUMNS = 5;
	protected static final int BMP_ROWS = 2;

	public LWall(GameView gv, Resources res) {
		super(gv, Sprite.decodeResource(res, R.drawable.tlwall_img));
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		// These are integer divisions: with width 100 and height 50, stepX is 2 and stepY is 0, so
		// calcReferY then always returns y + height.
		this.stepXdiagonal = getWidth() / getHeight();
		this.stepYdiagonal = getHeight() / getWidth();
	}
	
	/**
	 * Any Fade other than UP, DOWN or ANY leaves the position and row unchanged.
	 */
	public void set(int x, int y, Fade fade) {
		switch(fade) {
		case UP:
			this.x = x - width / 2;
			this.y = y - height / 2;
			currentRow = 0;
			break;
		case DOWN:
			this.x = x;
			this.y = y - height / 4;
			currentRow = 1;
			break;
		case ANY:
			this.x = x;
			this.y = y;
			currentRow = 0;
			break;
		}
	}
	
	@Override
	public int calcReferX(Sprite target) {
		int yCenter = (target.y + (target.getHeight() / 2));
		int diffY = yCenter > y ? yCenter - y : y - yCenter;
		// Example: x=200, width 100, target centre 30 px from y and stepX 2 gives 300 − 60 = 240.
		return x + getWidth() - diffY * stepXdiagonal;
	}
	
	@Override
	public int calcReferY(Sprite target) {
		int xCenter = (target.x + (target.getWidth() / 2));
		int diffX = xCenter > x ? xCenter - x : x - xCenter;
		return y + getHeight() - diffX * stepYdiagonal;
	}	
	
	@Override
	protected void update() {
		currentFrame++;
		// The row toggles between 0 and 1 every 5 ticks.
		if(currentFrame % BMP_COLUMNS == 0){
			currentRow = ++currentRow % BMP_ROWS;	
			currentFrame = 0;
		}
	}
	
	@Override
	public boolean isCollition(Sprite target) {
		if(!enabled) return false;
		
		if(super.isCollition(target)) {
			// A successful deriveX reports a hit. Otherwise a successful deriveY only flips the
			// target's vertical direction, and the method still returns false.
			if(target.deriveX(calcReferX(target))) return true;
			if(target.deriveY(calcReferY(target))) {
				target.changeYdirection();
			}
		}
		return false;
	}
}
