/*
 * Singleton that holds the shared layout: five horizontal positions spread across the game width,
 * plus speed units derived from the gesture threshold. configure must run before getPosition or
 * getSpeed(int) return useful values, because positions and scale both start at zero.
 */
package com.zalterel.tesseract.level;

import com.zalterel.tesseract.sprite.Sprite;

public class Position {
	
	public static final int NUM_POSITIONS = 5;
	
	private int speed = Sprite.MAX_SPEED;
	private int scale = 0;
	private int width = 0;
	private int[] positions = null;
	private int mGestureThreshold = 0;
	private static Position instance;
	
	private Position() {
		this.speed = Sprite.MAX_SPEED;
		this.scale = 0;
		this.positions = new int[NUM_POSITIONS];
	}
	 
	public static synchronized Position getInstance() {
		if (instance == null)
			instance = new Position();
		return instance;
	}
	 
	public int getScale() {
		return mGestureThreshold;
	}
	
	public Position configure(GameView game, int scale) {
		this.width = game.getGameWidth();
		this.mGestureThreshold = scale;
		// Integer division: a threshold of 53 gives a scale of 10, so getSpeed(3) returns 30.
		this.scale = mGestureThreshold / NUM_POSITIONS;
		this.speed = Sprite.MAX_SPEED;
		// With width 400, step is 100; the middle positions are stepped from the initial width,
		// while the last is set directly to the final width.
		int step = this.width / (NUM_POSITIONS - 1);
		this.positions[0] = game.getInitWidth();		
		for (int i = 1 ; i < NUM_POSITIONS - 1 ; i++)
			this.positions[i] = this.positions[i - 1] + step;
		this.positions[NUM_POSITIONS - 1] = game.getFinalWidth();		
		return this;
	}
	
	public int getMiddle() {
		return NUM_POSITIONS / 2;
	}
	
	public int getSpeed() {
		return speed;
	}
	
	public int getSpeed(int value) {
		return value * scale;
	}
	
	public int getSpeed(Items items) {
		int respose;
		// de momento todos los tipos usan la misma velocidad
		switch (items) {
			default:
				// Goes through the singleton rather than this; both are the same object once the
				// singleton exists.
				respose = getInstance().getSpeed(1);
		}
		return respose;
	}
	
	public int getPosition(int value) {
		return positions[value];
	}
}
