/*
 * HWall is a horizontal wall drawn from a two-column, five-row sheet. set places it about a point
 * for UP or DOWN. On collision it hands the target a vertical reference line for deriveY.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class HWall extends Wall {
	protected static final int BMP_COLUMNS = 2;
	protected static final int BMP_ROWS = 5;

	public HWall(GameView gv, Resources res) {
		super(gv, Sprite.decodeResource(res, R.drawable.tuwall_img));
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
	}
	
	/**
	 * UP moves the wall up by half its height and starts at row 0; DOWN moves it down by half and
	 * starts at row 2. Any other Fade leaves the position and row unchanged.
	 */
	public void set(int x, int y, Fade fade) {
		switch(fade) {
		case UP:
			this.x = x - width / 2;
			this.y = y - height / 2;
			currentRow = 0;
			break;
		case DOWN:
			this.x = x - width / 2;
			this.y = y + height / 2;
			currentRow = 2;
			break;
		}
	}
	
	@Override
	public int calcReferX(Sprite target) {
		return 0;
	}

	@Override
	public int calcReferY(Sprite target) {
		return y + getHeight() / 2;
	}
	
	@Override
	protected void update() {
		currentFrame++;
		// The row advances every 2 ticks and wraps after row 4.
		if(currentFrame % BMP_COLUMNS == 0){
			currentRow = ++currentRow % BMP_ROWS;	
			currentFrame = 0;
		}
	}
	
	@Override
	public boolean isCollition(Sprite target) {
		if(!enabled) return false;
		
		// On overlap, a target with no vertical speed counts as hit at once; otherwise the result
		// depends on deriveY toward the wall's vertical midline.
		if(super.isCollition(target)) {
			if(target.isEmptySpeedY()) return true;
			if(target.deriveY(calcReferY(target))) return true;
		}
		return false;
	}
}
