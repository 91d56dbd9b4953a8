/*
 * Cloud is a toggleable effect that plays a three-column, four-row animation at a host sprite's
 * position. Each draw advances it by one tick, and after all four rows it disables itself and
 * reports its Fade value to the registered listeners. The set overloads record the host and fade,
 * reubicate moves it back onto the host, and release re-enables the host and returns it.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class Cloud extends EffectActive {
	protected static final int BMP_COLUMNS = 3;
	protected static final int BMP_ROWS = 4;
	protected static final int DELAY = 15;
	
	protected SpriteActive host = null;
	private Fade fade = Fade.OUT;
	protected int currentRow = 0;

	public Cloud(GameView gv, Resources res) {
		super(gv, Sprite.decodeResource(res, R.drawable.disappear_img));
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight() / BMP_ROWS;
		
		this.xSpeed = 0;
		this.ySpeed = 0;
		this.currentRow = getAnimationRow();
		this.fade = Fade.OUT;
	}
	
	@Override
	public boolean isFinish() {
		// Compares against the last column index, so this is true only while currentFrame is 2.
		return ((currentFrame + 1) == BMP_COLUMNS);
	}

	@Override
	protected int getAnimationRow() {
		return currentRow;
	}
	
	@Override
	protected void processEffectStop(){
		for(SpriteOutListener listener : listeners){
			listener.notifyEffectFadeFinish(this, fade);
		}
	}
	
	@Override
	public void set(Sprite sprite) {
		super.set(sprite);
		this.enabled = true; 
	}
	
	public void set(SpriteActive host, Fade fade) {
		super.set(host);
		this.host = host; 
		this.fade = fade;
		this.enabled = true; 
	}
	
	/**
	 * The x comes from getXmitad of whichever of host or target lies further left. Unlike the
	 * other overloads, this one leaves enabled as it is.
	 */
	public void set(SpriteActive host, Sprite target, Fade fade) {
		this.x = host.x < target.x ? host.getXmitad() : target.getXmitad();
		this.y = host.y;
		this.host = host;
		this.fade = fade;
	}
	
	public Sprite release() {
		host.setEnabled(true);
		return host;
	}
	
	/**
	 * super.clear resolves to EffectActive.clear, which zeroes the frame and disables the cloud,
	 * so it stays hidden until enabled again. The current row is kept.
	 */
	public void reubicate(Fade fade) {
		super.clear();
		super.set(host);
		this.fade = fade;
	}
	
	@Override
	protected void update() {
		currentFrame++;
		// Every 45 ticks (15 × 3) the row advances; on reaching row 4 it wraps to 0, disables and
		// notifies, so a full play lasts 180 draws.
		if(currentFrame % (DELAY * BMP_COLUMNS) == 0){
			currentRow++;
			currentFrame = 0;
			if(currentRow % BMP_ROWS == 0) {
				currentRow = 0;
				enabled = false;
				processEffectStop();
			}
		}
	}
	
	@Override
	public void clear() {
		super.clear();
		this.currentRow = 0;
	}
	
	@Override
	public void drawing(Canvas canvas) {
		if(!enabled) return;
		
		update();
		
		// The tick count divided by DELAY gives the column, so ticks 0–14 show column 0, 15–29
		// column 1 and 30–44 column 2.
		int srcX = (currentFrame / DELAY) * getWidth();
		int srcY = (getAnimationRow() * getHeight());
    	Rect src = new Rect(srcX, srcY, srcX + getWidth(), srcY + getHeight());
    	Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}
	
	@Override
	protected int getImgColumns() {
		return BMP_COLUMNS;
	}
}
