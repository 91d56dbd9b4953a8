/*
 * Base for moving bitmap sprites: holds position, speed, an optional one-shot step per axis and a
 * frame counter. drawing calls update, which bounces off the GameView bounds, moves by the speed
 * or by the pending step, and advances the frame; it then copies the cell chosen by currentFrame
 * and getAnimationRow. isCollition, changeDirection and the speed helpers separate or turn back
 * two overlapping sprites. deriveX and deriveY steer a sprite onto a reference line by scheduling
 * xStep or yStep, which the next update uses once in place of the speed. Bitmaps are decoded
 * through a static cache keyed by resource id.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zalterel.tesseract.Generator;
import com.zalterel.tesseract.level.GameView;

import java.util.HashMap;
import java.util.Map;

public abstract class Sprite implements Comparable<Sprite> {
	
	protected static final int BMP_COLUMNS = 3;
	protected static final int BMP_ROWS = 4;
	/**
	 * Marker meaning no step is pending; update then moves by the normal speed.
	 */
	protected static final int STEP_EMPTY = -2147483647;
	/**
	 * Maps the direction index 0 to 3 computed in getAnimationRow to a row of the sprite sheet.
	 */
	protected static final int [] DIRECTION_TO_ANIMATION_MAP ={3,1,0,2};
	
	/**
	 * Velocidad máxima para el sprite.
	 */
	public static int MAX_SPEED = 6;
	public static final int COTA = 700;
	
	/**
	 * Static and shared by all sprites, so each drawable is decoded once and the same Bitmap is
	 * returned to every later caller.
	 */
	private static Map<Integer, Bitmap> mapimages = new HashMap<Integer, Bitmap>(25);
	
	public static Bitmap decodeResource(Resources res, int id){
		if (mapimages.containsKey(id)){
			return mapimages.get(id);
		}
		final BitmapFactory.Options options = new BitmapFactory.Options();
	    // inScaled false keeps the resource at its stored pixel size, so dividing it into columns
	    // and rows matches the sheet layout.
	    options.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource(res, id, options);
		mapimages.put(id, bmp);
		return bmp;
	}

	protected GameView gameView;
	protected Bitmap bmp;
	protected int width;
	protected int height;
	protected int x = 0;
	protected int y = 0;
	protected int xSpeed;
	protected int ySpeed;
	
	/**
	 * One-shot moves set by deriveX and deriveY; while equal to STEP_EMPTY the speed is used
	 * instead.
	 */
	protected int xStep;
	protected int yStep;
	
	protected int currentFrame = 0;
	protected Generator rnd;
	
	public Sprite(GameView gV){
		this.gameView = gV;
	}
	
	public Sprite(GameView gV, Bitmap bmp){
		this.gameView = gV;
		// With a null bitmap, width and height stay 0 and the position uses the full area.
		if (bmp != null){
			width = bmp.getWidth();
			height = bmp.getHeight();
			this.bmp = bmp;
		}
		rnd = Generator.getInstance();
		// Random start inside the final bounds; for example, a final width of 480 and a 32-wide
		// sprite give x in [0, 448).
		x = rnd.nextInt(width > gV.getFinalWidth() ? gV.getFinalWidth() : gV.getFinalWidth()-width);
		y = rnd.nextInt(height > gV.getFinalHeight() ? gV.getFinalHeight() : gV.getFinalHeight()-height);
		// Speeds fall in [-6, 5] with MAX_SPEED 6, and 0 is possible, which makes the sprite move
		// on one axis only.
		xSpeed = rnd.nextInt(2*MAX_SPEED) - MAX_SPEED;
		ySpeed = rnd.nextInt(2*MAX_SPEED) - MAX_SPEED;
		currentFrame = 0;
		xStep = STEP_EMPTY;
		yStep = STEP_EMPTY;
	}
	
	/**
	 * Measured from getCurrentImage, so subclasses that swap the image also change the size used
	 * for bounds and collisions.
	 */
	public int getWidth() {
		return getCurrentImage().getWidth();
	}
	
	public int getHeight() {
		return getCurrentImage().getHeight();
	}
	
	/**
	 * Parte final eje x.
	 * @return
	 */
	private int getXwidth(){
		return x+getWidth();
	}
	
	/**
	 * Parte media eje x.
	 * @return
	 */
	protected int getXmitad(){
		return x+(getWidth()/2);
	}
	
	/**
	 * Parte final eje y.
	 * @return
	 */
	private int getYheight(){
		return y+getHeight();
	}
	
	/**
	 * Parte mitad eje y.
	 * @return
	 */
	protected int getYmitad(){
		return y+(getHeight()/2);
	}
	
	/**
	 * In both separated cases the upper one moves up and the lower one down, each by abs(ySpeed).
	 * When they overlap the middle, a random value of 2 reverses both x speeds, 1 reverses only
	 * this one's, and anything else only other's.
	 */
	protected void changeXspeed(Sprite other){
		if (getYheight() < other.getYmitad()){
			y+= ySpeed < 0 ? ySpeed : -ySpeed; 
			other.y+= other.ySpeed < 0 ? -other.ySpeed : other.ySpeed;
		} else {
			if (y > other.getYmitad()){
				y += ySpeed < 0 ? -ySpeed : ySpeed;
				other.y += other.ySpeed < 0 ? other.ySpeed : -other.ySpeed;
			} else {
				int n = rnd.nextInt(3);
				if (n == 2){
					xSpeed = -xSpeed;
					other.xSpeed = -other.xSpeed;
				} else {
					if (n == 1){
						xSpeed = -xSpeed;
					} else {
						other.xSpeed = -other.xSpeed;
					}
				}
			}
		}
	}
	
	/**
	 * Mirror of changeXspeed on the x axis: a sprite clearly left or right of the other's middle
	 * is pushed apart by abs(xSpeed); otherwise a random 0 to 2 picks which y speeds reverse.
	 */
	protected void changeYspeed(Sprite other){
		if (getXwidth() < other.getXmitad()){
			x+= xSpeed < 0 ? xSpeed : -xSpeed; 
			other.x+= other.xSpeed < 0 ? -other.xSpeed : other.xSpeed;
		} else {
			if (x > other.getXmitad()){
				x += xSpeed < 0 ? -xSpeed : xSpeed;
				other.x += other.xSpeed < 0 ? other.xSpeed : -other.xSpeed;
			} else {
				int n = rnd.nextInt(3);
				if (n == 2){
					ySpeed = -ySpeed;
					other.ySpeed = -other.ySpeed;
				} else {
					if (n == 1){
						ySpeed = -ySpeed;
					} else {
						other.ySpeed = -other.ySpeed;
					}
				}
			}
		}
	}
	
	protected void updateXspeed(){
		// Reverses before moving when the next step would cross the bound: with final width 480,
		// width 32 and xSpeed 5, the flip happens once x reaches 443.
		if (x >= gameView.getFinalWidth()-getWidth()-xSpeed && xSpeed > 0){
			xSpeed = -xSpeed;
		} else {
			if (x+xSpeed <= gameView.getInitWidth() && xSpeed < 0){
				xSpeed = -xSpeed;
			}
		}
		// A pending step replaces the speed for exactly one update and is then cleared.
		if (xStep == STEP_EMPTY){
			x += xSpeed;	
		} else {
			x += xStep;
			xStep = STEP_EMPTY;
		}
	}
	
	protected void updateYspeed(){
		if (y >= gameView.getFinalHeight()-getHeight()-ySpeed && ySpeed > 0){
			ySpeed = -ySpeed;
		} else {
			if (y+ySpeed <= gameView.getInitHeight() && ySpeed < 0){
				ySpeed = -ySpeed;
			}
		}
		if (yStep == STEP_EMPTY){
			y += ySpeed;
		} else {
			y += yStep;
			yStep = STEP_EMPTY;
		}
	}
	
	protected void update() {
		updateXspeed();
		updateYspeed();
		// The frame cycles 0, 1, 2 across the three sheet columns.
		currentFrame = ++currentFrame % BMP_COLUMNS;
	}
	
	/**
	 * Obtener la dirección correspondiente y obtener la fila de la imágen
	 * @return
	 */
	protected int getAnimationRow() {
	    // Turns the speed angle into 0 to 4; rounding and % 4 give 0 to 3. Straight down (x 0, y
	    // positive) gives 2 and row 0; right gives 3 and row 2; up gives 4, then 0, and row 3.
	    double dirDouble = (Math.atan2(xSpeed, ySpeed) / (Math.PI / 2) + 2);
	    int direction = (int)Math.round(dirDouble)  % BMP_ROWS;
	
	    return DIRECTION_TO_ANIMATION_MAP[direction];
	}
	
	public boolean isCollition(float x2, float y2) {
		// Strict comparisons, so a point exactly on an edge is not inside.
		return (x2 > x) && (x2 < x + getWidth()) && (y2 > y) && (y2 < y + getHeight());
	}
	
	@Override
	public int compareTo(Sprite another) {
		// Orders sprites by their top edge y.
		return y < another.y ? -1 : y > another.y ? 1 : 0;
	}
	
	public void drawing(Canvas canvas) {
		update();
		// Source cell in the sheet, for example frame 2 with width 32 starts at srcX 64.
		int srcX = currentFrame * getWidth();
		int srcY = getAnimationRow() * getHeight();
		Rect src = new Rect(srcX, srcY, (srcX+getWidth()), (srcY+getHeight()));
		Rect dst = new Rect(x, y, x + getWidth(), y + getHeight());
		canvas.drawBitmap(getCurrentImage(), src, dst, null);
	}
	
	protected void setDimensions(Bitmap bmp){
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
	}
	
	protected Bitmap getCurrentImage(){
		return bmp;
	}
	
	public boolean isCollition(Sprite other){
		// Tests each of the other sprite's four corners against this box, with edges inclusive.
		return (other.x >= this.x && other.x <= this.x + this.getWidth() && other.y >= this.y && other.y <= this.y + this.getHeight()) ||
				(other.x + other.getWidth() >= this.x && other.x + other.getWidth() <= this.x + this.getWidth() && other.y >= this.y && other.y <= this.y + this.getHeight()) ||
				(other.x >= this.x && other.x <= this.x + this.getWidth() && other.y + other.getHeight() >= this.y && other.y + other.getHeight() <= this.y + this.getHeight()) ||
				(other.x + other.getWidth() >= this.x && other.x + other.getWidth() <= this.x + this.getWidth() && other.y + other.getHeight() >= this.y && other.y + other.getHeight() <= this.y + this.getHeight());
	}
	
	public abstract void clear();
	
	/**
	 * A purely horizontal mover either separates on x with another horizontal mover or lets the
	 * other adjust on y; vertical movers work the same way. Diagonal movers pick an axis by coin
	 * toss and try the second axis only if they still overlap.
	 */
	public void changeDirection(Sprite other){
		if (this.ySpeed == 0){
			if (other.ySpeed == 0){
				this.changeXspeed(other);
				other.changeXspeed(this);
			} else {
				other.changeYspeed(this);
			}
			return;
		}
		if (this.xSpeed == 0){
			if (other.xSpeed == 0){
				this.changeYspeed(other);
				other.changeYspeed(this);
			} else {
				other.changeXspeed(this);
			}
			return;
		}
		if (rnd.hasCaraCruz()){
			changeXspeed(other);
			other.changeXspeed(this);
			if (isCollition(other)){
				changeYspeed(other);
				other.changeYspeed(this);
			}
		} else {
			changeYspeed(other);
			other.changeYspeed(this);
			if (isCollition(other)){
				changeXspeed(other);
				other.changeXspeed(this);
			}
		}
	}
	
	public void changeXdirection(){
		// With no x motion the turn goes to the y axis; with a step pending, the step is undone
		// and cleared and the speed is left alone.
		if (xSpeed == 0 && ySpeed != 0){
			changeYdirection();
			return;
		}
		if (xStep == STEP_EMPTY){
			xSpeed = -xSpeed;
			x += xSpeed;
		} else {
			x += -xStep;
			xStep = STEP_EMPTY;
		}
	}
	
	public void changeYdirection(){
		if (ySpeed == 0 && xSpeed != 0){
			changeXdirection();
			return;
		}
		if (yStep == STEP_EMPTY){
			ySpeed = -ySpeed;
			y += ySpeed;
		} else {
			y += -yStep;
			yStep = STEP_EMPTY;
		}
	}
	
	public void changeDirection(){
		// A mover on one axis reverses that axis once.
		if (xSpeed != 0 || ySpeed == 0)
			changeXdirection();
		if (ySpeed != 0 || xSpeed == 0)
			changeYdirection();
	}
	
	public boolean isOut(){
		// Bounds are inclusive, so a sprite exactly on the initial edge already counts as out.
		return x >= gameView.getFinalWidth() || x <= gameView.getInitWidth() || y >= gameView.getFinalHeight() || y <= gameView.getInitHeight(); 
	}
	
	private void xDerive(int n, Fade d){
		// Only gaps smaller than a full speed become a step, and its sign follows xSpeed, for
		// example a gap of 3 with xSpeed -5 gives xStep -3.
		if (n < Math.abs(xSpeed)){ 
			switch(d){
			case LEFT:
				xStep = xSpeed >= 0 ? n : -n;
				break;
			case RIGHT:
				xStep = xSpeed < 0 ? -n : n;
				break;
			}
		}
	}
	
	private void yDerive(int n, Fade d){
		if (n < Math.abs(ySpeed)){ 
			switch(d){
			case UP:
				yStep = ySpeed >= 0 ? n : -n;
				break;
			case DOWN:
				yStep = ySpeed < 0 ? -n : n;
				break;
			}
		}
	}
	
	/**
	 * Signed gap to the line: positive when the sprite lies right of uX, 0 when it spans uX,
	 * negative when left, for example x 100, width 20, uX 130 gives -10.
	 */
	public int distanceX(int uX){
		int v = 0;
		if (x > uX){
			v = x - uX;
		} else {
			if (x + getWidth() >= uX)
				return 0;
			v = x +  getWidth() - uX;
		}
		return v;
	}
		
	/**
	 * Inducir hacia la derecha o izq
	 * @param uX
	 * @return
	 */
	public boolean deriveX(int uX){
		// True means the sprite is treated as lined up with uX; false means it is not yet, and a
		// step may have been scheduled for the next update.
		if (x == uX) return true; // posición similar
		if (x > uX){
			// The sprite lies right of the line and moves left, so it may land on the line next
			// update.
			if (xSpeed < 0)
				xDerive(x - uX, Fade.RIGHT);
			return false;
		}
		int _x = x + getWidth();
		//si está justo en borde derecho
		if (_x == uX) return true;
		//si pertenece a sombra del tile
		if (x < uX && uX < _x){
			//mitad izquierda
			if (uX < (x + (getWidth()/2))){
				//si puede inducir
				if (x - uX <= Math.abs(xSpeed)){
					// Once Generator reports hasMaxTry, the sprite counts as lined up instead of
					// being moved again.
					if (Generator.getInstance().hasMaxTry()) return true;
					xStep = -(x - uX);
					return false;
				}
				return true;
			}
			//mitad derecha
			if (uX - (x + (getWidth()/2)) <= Math.abs(xSpeed)){
				if (Generator.getInstance().hasMaxTry()) return true;
				// The step moves the sprite's middle onto uX, for example x 100, width 40, uX 130
				// gives xStep 10.
				xStep = uX - (x + (getWidth()/2)); 
				return false;
			}
			return true;
		}
		//si esta vez está por fuera de la izquierda
		if (_x < uX){
			if (xSpeed > 0){
				xDerive(uX - _x, Fade.LEFT);
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Vertical counterpart of deriveX, using the top, bottom and vertical middle instead.
	 */
	public boolean deriveY(int uY){
		if (y == uY) return true; // posición similar
		if (y > uY){
			if (ySpeed < 0){
				yDerive(y - uY, Fade.DOWN);
			}
			return false;
		}
		int _y = y + getHeight();
		//si está justo en borde inferior
		if (_y == uY) return true;
		//si pertenece a sombra del tile
		if (y < uY && uY< _y){
			//mitad superior
			if (uY< (y + (getHeight()/2))){
				//si puede inducir
				if (uY - y<= Math.abs(ySpeed)){
					if (Generator.getInstance().hasMaxTry()) return true;
					yStep = -(y - uY);
					return false;
				}
				return true;
			}
			//mitad inferior
			if (uY- (y + (getHeight()/2)) <= Math.abs(ySpeed)){
				if (Generator.getInstance().hasMaxTry()) return true;
				yStep = uY- (y + (getHeight()/2)); 
				return false;
			}
			return true;
		}
		//si esta vez está por fuera por encima
		if (_y < uY){
			if (ySpeed > 0){
				yDerive(uY- _y, Fade.UP);
			}
			return false;
		}
		return false;
	}
	
	public int getNextX() {
		// Position after one more move at the current speed, ignoring bounces and any pending
		// step.
		return x+xSpeed;
	}
	
	public int getNextY() {
		return y+ySpeed;
	}
	
	public void set(int x, int y, int aceX, int aceY){
		// Position and speed are replaced directly; any pending step is kept.
		this.x = x;
		this.y = y;
		this.xSpeed = aceX;
		this.ySpeed = aceY;
	}
	
	public boolean isEmptySpeedX(){
		return xSpeed == 0;
	}
	
	public boolean isEmptySpeedY(){
		return ySpeed == 0;
	}

}
