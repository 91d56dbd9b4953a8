/*
 * Plays an animated effect over a host sprite, using a sheet of 5 columns by 22 rows, and tells
 * its listeners when it reaches a stopping point. Each update advances the frame, and every fifth
 * update moves to the next row; listeners get notifyEffectFinish whenever the row count reaches a
 * multiple of DELAY or wraps at BMP_ROWS. The set overloads attach the host and position the
 * effect, and release hands the host back.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class MagicTess extends EffectActive{
	
	protected static final int BMP_COLUMNS = 5;
	protected static final int BMP_ROWS = 22;
	/**
	 * With DELAY 2, listeners are notified as currentRow becomes 2, 4, 6 and so on, so one effect
	 * reports several finishes.
	 */
	protected static final int DELAY = 2;
	
	protected int currentRow = 0;
	protected Sprite host = null;
	
	public MagicTess(GameView gV, Resources res) {
		super(gV, decodeResource(res, R.drawable.change_effect));
		width = bmp.getWidth()/BMP_COLUMNS;
	    height = bmp.getHeight()/BMP_ROWS;
	    xSpeed = 0;
	    ySpeed = 0;
	    getAnimationRow();
	    currentRow = 0;
	}
	
	@Override
	protected void update() {
		// Five updates make a row: frames 1 to 4 only advance, the fifth gives 5 % 5 == 0, resets
		// the frame to 0 and moves down a row.
		currentFrame++;
		if (currentFrame % BMP_COLUMNS == 0){
			currentRow++;
			currentFrame = 0;
			// Reaching row 22 wraps to row 0 and also notifies, so the sheet loops instead of
			// stopping by itself.
			if (currentRow % BMP_ROWS == 0){
				currentRow = 0;
				processEffectStop();
			} else {
				if (currentRow % DELAY == 0){
					processEffectStop();
				}
			}
		}
	}
	
	@Override
	public boolean isCollition(Sprite sprite) {
		return false;
	}
	
	@Override
	protected int getAnimationRow() {
		return currentRow;
	}
	
	@Override
	protected void processEffectStop() {
		for (SpriteOutListener listener: listeners){
			listener.notifyEffectFinish(this);
		}
	}
	
	
	public void set(Sprite host){
		super.set(host);
		this.host = host;
		// Centres the effect on the host, for example a 64-wide host with a 32-wide effect adds 16
		// to x.
		x+= (host.getWidth()/2) - (width/2);
		y+= (host.getHeight()/2) - (height/2);
	}
	
	public void set(Sprite host, Fade d){
		super.set(host);
		this.host = host;
	}
	
	@Override
	public boolean isFinish(){
		// True on the last column of a row, that is when currentFrame is 4.
		return currentFrame + 1 == BMP_COLUMNS;
	}
	
	public void set(Sprite host, Sprite other, Fade d){
		// x takes the horizontal middle of whichever sprite lies further left, and y takes the
		// host's top.
		x = host.x < other.x ? host.getXmitad(): other.getXmitad();
		y = host.y;
		this.host = host;
	}
	
	public Sprite release(){
		return host;
	}
	
	@Override
	protected int getImgColumns() {
		return BMP_COLUMNS;
	}
	
	public void reubicate(Fade fade){
		super.clear();
	}
}
