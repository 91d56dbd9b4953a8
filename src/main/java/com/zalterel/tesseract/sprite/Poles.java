/*
 * Vertical poles start disabled. Once enabled they are placed at the top of the screen beside the
 * left or right edge and fall by ySpeed on each draw. A pole disables itself after passing the
 * game height. ubicate picks the side with Generator coin tosses and keeps the pole clear of the
 * Position column boundaries; setEnabled places it again each time it is called.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zalterel.tesseract.Generator;
import com.zalterel.tesseract.level.GameView;
import com.zalterel.tesseract.level.Position;

/**
 * Postes que se desplazan verticalmente dirigidas por la fuerza de la gravedad.
 *
 */
public abstract class Poles extends SpriteActive{

	/**
	 * Extra margin added to the Position column 4 boundary when checking whether a right-side pole
	 * would cut into it.
	 */
	protected int desplaz = 0;
	
	public Poles(GameView gV, Bitmap bitmap, int desplaz) {
		super(gV, bitmap);
		xSpeed = 0;
		ySpeed = 7;
		this.desplaz = desplaz;
		enabled = false;
		ubicate();
	}
	
	public Poles(GameView gV){
		super(gV, null);
		xSpeed = 0;
		ySpeed = 2;
		desplaz = desplaz;
		enabled = false;
		ubicate();
	}
	
	@Override
	protected void updateYspeed(){
		// Unlike Sprite.updateYspeed there is no bounce at the bounds, so the pole only keeps
		// falling.
		y += ySpeed;
	}
	
	@Override
	protected void update() {
		updateYspeed();
	}
	
	@Override
	public void drawing(Canvas canvas) {
		if (!enabled){
			return;
		}
		// The height check runs before moving, so the pole is still drawn on the frame in which it
		// becomes disabled.
		if (y > gameView.getGameHeight()){
			enabled = false;
		}
		update();
		canvas.drawBitmap(getCurrentImage(), x, y, null);
	}
	
	protected void ubicate(){
		if (Generator.getInstance().hasCaraCruz()){
			// A second coin toss chooses between the left edge and half a pole width inward; if
			// the pole would reach past column boundary 0, it snaps to the edge.
			x = Generator.getInstance().hasCaraCruz() ? 0 : (this.getWidth()/2);
			if ((x+this.getWidth()) > Position.getInstance().getPosition(0)){
				x = 0;
			}
		} else {
			// This mirrors the left-side placement against the right edge, with column boundary 4
			// plus desplaz as the limit.
			x = Generator.getInstance().hasCaraCruz() ? gameView.getWidth()-getWidth() : (gameView.getWidth()-getWidth())-(this.getWidth()/2);
			if (x < (Position.getInstance().getPosition(4)+desplaz)){
				x = gameView.getWidth()-getWidth();
			}
		}
		y = 0;
	}
	
	@Override
	public void setEnabled(boolean enabled){
		super.setEnabled(enabled);
		ubicate();
	}
	
	
	
}
