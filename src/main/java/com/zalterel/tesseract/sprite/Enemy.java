/*
 * Enemy is a moving sprite that travels by its speeds each tick and reverses at the view's edges.
 * Each reversal lowers jumps, and update deactivates the enemy once jumps is zero or below. Its
 * base constructor sets jumps to 0, so a subclass has to raise it, or the enemy deactivates on its
 * first draw. setSide places it on an edge, setPassing copies another enemy's vertical speed, and
 * changeDirection reverses pending steps or speeds.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.tesseract.Generator;
import com.zalterel.tesseract.level.GameView;
import com.zalterel.tesseract.level.Position;

public abstract class Enemy extends SpriteItem {
	private static final int MAX_SPEED = 10;
	private static final int MIN_SPEED = 4;
	
	private int target;
	private Sprite passing = null;
	protected int jumps = 0;
	
	public Enemy(GameView gv, Bitmap bmp) {
		super(gv, bmp);
		// The constructor reads the BMP_COLUMNS visible from Enemy's scope, not a subclass's
		// constant; Alien recomputes width and height after this returns.
		this.width = bmp.getWidth() / BMP_COLUMNS;
		this.height = bmp.getHeight();
		this.target = 0;
		this.speedUp();
		// nextInt(10) gives 0–9; 0 is mapped to 10 and anything below 4 is raised to 4, so each
		// speed ends between 4 and 10, and 4 comes up for 1, 2, 3 and 4.
		this.xSpeed = rnd.nextInt(Enemy.MAX_SPEED);
		this.ySpeed = rnd.nextInt(Enemy.MAX_SPEED);
		this.xSpeed = (this.xSpeed == 0 ? Enemy.MAX_SPEED : this.xSpeed);
		this.ySpeed = (this.ySpeed == 0 ? Enemy.MAX_SPEED : this.ySpeed);
		this.xSpeed = (this.xSpeed < Enemy.MIN_SPEED ? Enemy.MIN_SPEED : this.xSpeed);
		this.ySpeed = (this.ySpeed < Enemy.MIN_SPEED ? Enemy.MIN_SPEED : this.ySpeed);
		this.jumps = 0;
	}
	
	@Override
	public void drawing(Canvas canvas) {
		if(!enabled) return;
		
		update();
		
		// The sheet is treated as a single row. currentFrame picks the column, and speedUp leaves
		// it at 1.
		int srcX = currentFrame * getWidth();
    	Rect src = new Rect(srcX, 0, srcX + getWidth(), getHeight());
    	Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
        canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}
	
	protected boolean checkOut() {
		if(y > gameView.getFinalHeight()) {
			deactivate(); 
			return true;
		}
		return false;
	}
	
	public int getSpeed() {
		return ySpeed;
	}
	
	@Override
	protected void updateXspeed() {
		// The first test reverses a rightward speed once the next step would pass the right edge:
		// with a final width of 480, width 40 and speed 6, this happens at x ≥ 434. The second
		// test reverses a leftward speed at the left edge.
		if(x >= gameView.getFinalWidth() - getWidth() - xSpeed && x - xSpeed < x) {
			xSpeed = -xSpeed;
			jumps--;
		} else if(x + xSpeed <= gameView.getInitWidth() && x - xSpeed > x) {
			xSpeed = -xSpeed;
			jumps--;
		}
		// A pending xStep replaces the speed for exactly one tick, then it is reset.
		if(xStep == STEP_EMPTY) {
			x += xSpeed;
		} else {
			x += xStep;
			xStep = STEP_EMPTY;
		}
	}
	
	@Override
	protected void updateYspeed() {
		if(y >= gameView.getFinalHeight() - getHeight() - ySpeed && y - ySpeed < y) {
			ySpeed = -ySpeed;
			jumps--;
		} else if(y + ySpeed <= gameView.getInitHeight() && y - ySpeed > y) {
			ySpeed = -ySpeed;
			jumps--;
		}
		if(yStep == STEP_EMPTY) {
			y += ySpeed;
		} else {
			y += yStep;
			yStep = STEP_EMPTY;
		}
	}
	
	@Override
	protected void update() {
		updateXspeed();
		updateYspeed();
		if(jumps <= 0){
			deactivate();
			jumps = 0;
		}
	}
	
	public boolean isCollition(Sprite sprite) {
		if(!enabled) return false;
		
		// The test uses the position one tick ahead and asks whether any of the other sprite's
		// four corners falls inside this enemy's box, with edges inclusive.
		int tempx = x + xSpeed;
		int tempy = y + ySpeed;
		
		if(	sprite.x >= tempx && 
			sprite.x <= tempx + getWidth() && 
			sprite.y >= tempy && 
			sprite.y <= tempy + getHeight())
			return true;
		if(	sprite.x + sprite.getWidth() >= tempx && 
			sprite.x + sprite.getWidth() <= tempx + getWidth() && 
			sprite.y >= tempy && 
			sprite.y <= tempy + getHeight())
			return true;
		if(	sprite.x >= tempx && 
			sprite.x <= tempx + getWidth() && 
			sprite.y + sprite.getHeight() >= tempy && 
			sprite.y + sprite.getHeight() <= tempy + getHeight())
			return true;
		if(	sprite.x + sprite.getWidth() >= tempx && 
			sprite.x + sprite.getWidth() <= tempx + getWidth() && 
			sprite.y + sprite.getHeight() >= tempy && 
			sprite.y + sprite.getHeight() <= tempy + getHeight())
			return true;
		
		return false;
	}
	
	@Override
	public void setX(int side, int position) {
		super.setX(side, position);
		this.target = side;
	}
	
	/**
	 * Sides 1–4 put the enemy on the top, right, bottom or left edge at a random offset; any other
	 * value only records the side. nextInt needs a positive bound, so a view dimension equal to
	 * the enemy's size, or of zero, makes it throw.
	 */
	public void setSide(int side) {
		this.target = side;
		switch(side) {
			case 1: 
				this.x = rnd.nextInt(width > gameView.getFinalWidth() ? gameView.getFinalWidth() : gameView.getFinalWidth() - this.width);
				this.y = 0; 
				break;
			case 2: 
				this.x = gameView.getFinalWidth(); 
				this.y = rnd.nextInt(height > gameView.getFinalHeight() ? gameView.getFinalHeight() : gameView.getFinalHeight() - this.height); 
				break;
			case 3: 
				this.x = rnd.nextInt(width > gameView.getFinalWidth() ? gameView.getFinalWidth() : gameView.getFinalWidth() - this.width);
				this.y = gameView.getFinalHeight(); 
				break;
			case 4: 
				this.x = 0; 
				this.y = rnd.nextInt(height > gameView.getFinalHeight() ? gameView.getFinalHeight() : gameView.getFinalHeight() - this.height); 
				break;
		}
	}
	
	public boolean isPassing() {
		return (passing != null);
	}
	
	protected void speedUp() {
		this.currentFrame = 1;
		this.passing = null;
	}
	
	/**
	 * Passing null restores speedUp's state, and passing the same enemy again changes nothing.
	 * Otherwise the x speed comes from Position, positive for side 0, negative for side 4,
	 * otherwise signed by hasCaraCruz, and the y speed is copied from the other enemy.
	 */
	public void setPassing(Enemy enemy) {
		if(enemy == null) {
			speedUp();
			return;
		} else if (this.passing == enemy) return;
		this.passing = enemy;
		if(target == 0) {
			xSpeed = Position.getInstance().getSpeed(1);
		} else if(target == 4) {
			xSpeed = -Position.getInstance().getSpeed(1);
		} else {
			xSpeed = Generator.getInstance().hasCaraCruz() ? Position.getInstance().getSpeed(1) : -Position.getInstance().getSpeed(1); 
		}
		ySpeed = enemy.getSpeed();
	}
	
	@Override
	public void changeDirection(Sprite sprite) {
		// On each axis, a pending one-tick step is reversed instead of the speed, so the speed
		// keeps its sign for later ticks.
		if(xStep == STEP_EMPTY) {
			xSpeed = -xSpeed;
		} else {
			xStep = -xStep; 
		}
		if(yStep == STEP_EMPTY) {
			ySpeed = -ySpeed; 
		} else {
			yStep = -yStep; 
		}
	}
	
	public abstract int getScore();
}
