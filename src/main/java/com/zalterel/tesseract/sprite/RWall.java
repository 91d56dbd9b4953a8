/*
 * Animated diagonal wall drawn from a 5-by-2 sheet: update plays five frames per row and
 * alternates between the two rows. calcReferX and calcReferY project the other sprite's centre
 * onto the diagonal using the step ratios. On overlap, isCollition first tries to line the other
 * sprite up vertically with that point; otherwise it steers it horizontally and reverses its x
 * direction. set positions the wall by fade direction and picks its row.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class RWall extends Wall{
	
	protected static final int BMP_COLUMNS = 5;
	protected static final int BMP_ROWS = 2;
	
	public RWall(GameView gameView, Resources res) {
		super(gameView, decodeResource(res, R.drawable.trwall_img));
		width = bmp.getWidth()/BMP_COLUMNS;
	    height = bmp.getHeight()/BMP_ROWS;
	    // These use integer division: with getWidth 40 and getHeight 20, stepXdiagonal is 2 and
	    // stepYdiagonal is 0.
	    stepXdiagonal = getWidth()/getHeight();
	    stepYdiagonal = getHeight()/getWidth();
	}
	
	@Override
	protected void update() {
		currentFrame++;
		if (currentFrame % BMP_COLUMNS == 0){
			currentRow++;
			currentRow = currentRow % BMP_ROWS;
			currentFrame = 0;
		}
	}
	
	@Override
	public int calcReferX(Sprite other){
		int yother = other.y + other.getHeight()/2;
		// Absolute vertical distance from the wall's top to the other sprite's centre, scaled
		// along the diagonal to give an x.
		int dif = yother > y ? yother-y : y-yother;
		return x+(dif*stepXdiagonal);
	}
	
	@Override
	public int calcReferY(Sprite other){
		int xother = other.x + other.getWidth()/2;
		int dif = xother > x ? xother-x : x-xother;
		return y+(dif*stepYdiagonal);
	}
	
	@Override
	public boolean isCollition(Sprite other){
		if (!enabled) return false;
		if (super.isCollition(other)){
			// Counts as a collision only when deriveY reports the sprite lined up with the wall
			// point; otherwise the x path may only turn it back.
			if (other.deriveY(calcReferY(other))){
				return true;
			} else {
				if (other.deriveX(calcReferX(other))){
					other.changeXdirection();
				}
			}
		}
		return false;
	}
	
	public void set(int x, int y, Fade d){
		switch (d){
		case LEFT:
			this.x = x - (width/2);
			this.y = y - (height/4); //distancia entre el tile sup y inf
			currentRow = 0;
			break;
		case RIGHT:
			this.x = x;
			// For RIGHT the wall's bottom edge sits at y and the second sheet row is used.
			this.y = y - height;
			currentRow = 1;
			break;
		case ANY:
			this.x = x;
			this.y = y;
			currentRow = 0;
			break;
		}
	}
	
}
