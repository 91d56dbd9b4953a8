/*
 * ConfTess builds four walls around a target sprite, in a straight layout (setOne) or a diagonal
 * layout (setTwo). It draws them and tests collisions through all four together. The four fields
 * start null, so setOne or setTwo must run before drawing, isCollition, validate or invalidate.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.zalterel.tesseract.level.GameView;

public class ConfTess {
	private GameView gameView = null;
	private Resources resource = null;
	private SpriteActive up = null;
	private SpriteActive left = null;
	private SpriteActive right = null;
	private SpriteActive down = null;
	
	public ConfTess(GameView gameView, Resources resource) {
		this.gameView = gameView;
		this.resource = resource;
	}
	
	/**
	 * Example: for a target at x=100 with width 60, the up and down walls anchor at x=130, the
	 * left wall at x=70 and the right wall at x=140 (100 + 30 + 10).
	 */
	public void setOne(Sprite target) {
		up = new HWall(gameView, resource);
		((HWall)up).set(target.x + target.getWidth() / 2, target.y - target.getHeight() / 2, Fade.UP);
		up.setEnabled(true);
		
		left = new VWall(gameView, resource);
		((VWall)left).set(target.x - target.getWidth() / 2, target.y + target.getHeight() / 2, Fade.LEFT);
		left.setEnabled(true);
		
		right = new VWall(gameView, resource);
		((VWall)right).set(target.x + target.getWidth() / 2 + target.getWidth() / 6, target.y + target.getHeight() / 2, Fade.RIGHT);
		right.setEnabled(true);
		
		down = new HWall(gameView, resource);
		((HWall)down).set(target.x + target.getWidth() / 2, target.y + target.getHeight() / 2, Fade.DOWN);
		down.setEnabled(true);
	}
	
	/**
	 * In this layout the left and right fields hold LWall instances and the up and down fields
	 * hold RWall instances. invalidate indexes by field, not by where each wall appears.
	 */
	public void setTwo(Sprite target) {
		left = new LWall(gameView, resource);
		((LWall)left).set(target.x - target.getWidth() / 4, target.y - target.getHeight() / 4, Fade.UP);
		left.setEnabled(true);
		
		up = new RWall(gameView, resource);
		((RWall)up).set(target.x + target.getWidth() / 4, target.y + target.getHeight() / 2, Fade.RIGHT);
		up.setEnabled(true);
		
		down = new RWall(gameView, resource);
		((RWall)down).set(target.x - target.getWidth() / 6, target.y + target.getHeight() - target.getHeight() / 4, Fade.LEFT);
		down.setEnabled(true);
		
		right = new LWall(gameView, resource);
		((LWall)right).set(target.x + target.getWidth() / 4, target.y + target.getHeight() - target.getHeight() / 4, Fade.DOWN);
		right.setEnabled(true);
	}

	public void drawing(Canvas canvas) {
		up.drawing(canvas);
		left.drawing(canvas);
		right.drawing(canvas);
		down.drawing(canvas);
	}
	
	/**
	 * Stops at the first wall that reports a hit. Wall collision checks can change the target's
	 * direction, so the later walls are not tested in that call.
	 */
	public boolean isCollition(Sprite sprite) {
		if(up.isCollition(sprite)) return true;
		if(left.isCollition(sprite)) return true;
		if(right.isCollition(sprite)) return true;
		if(down.isCollition(sprite)) return true;
		return false;
	}

	protected void validate() {
		up.setEnabled(true);
		left.setEnabled(true);
		right.setEnabled(true);
		down.setEnabled(true);
	}
	
	/**
	 * Every wall is re-enabled first, so each call starts from a full enclosure. Index 0 is up, 1
	 * right, 2 down and 3 left; other values are ignored, and an empty list leaves all four
	 * enabled.
	 */
	protected void invalidate(int... walls) {
		validate();
		for(int wall : walls) {
			switch(wall) {
			case 0: up.setEnabled(false);
					break;
			case 1: right.setEnabled(false);
					break;
			case 2: down.setEnabled(false);
					break;
			case 3: left.setEnabled(false);
					break;
			}	
		}
	}
}
