/*
 * Abstract surface-backed game board: it owns a GameLoopThread that starts when the surface is
 * created, after the subclass fills its sprites, and is joined when the surface is destroyed. Each
 * frame paints the background color and then draws every sprite in the sprites list. Bounds are
 * taken from the view size at creation, and finish stops the loop once and reports winned and
 * score to the hosting GameDisplay.
 */
package com.zalterel.tesseract.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

public abstract class GameView extends SurfaceView implements SurfaceHolder.Callback {
	private Bitmap background = null;
	private SurfaceHolder holder = null;
	
	private GameLoopThread gameLoopThread = null;
	
	protected List<Sprite> sprites = null;
	protected List<Sprite> grounds = null;
	
	private int initWidth = 0;
	private int finalWidth = 0;
	
	private int initHeight = 0;
	private int finalHeight = 0;
	
	protected Context context;
	
	protected boolean winned = false;
	
	protected int score = 0;
	
	public GameView (Context context) {
		this (context, 0);
	}
	
	public GameView (Context context, long fps) {
		super (context);
		this.context = context;
		// An fps of 0 selects the thread's default rate of 15.
		gameLoopThread = fps==0?new GameLoopThread(this):new GameLoopThread(this, fps);
		
		holder = getHolder ();
		
		sprites = new ArrayList<Sprite> ();
		grounds = new ArrayList<Sprite> ();
		
		winned = false;
		
        holder.addCallback (this);
        setFocusable (true);
	}
	
	protected void setScore (int score) {
		this.score = score;
	}
	
	@Override
	public void surfaceChanged (SurfaceHolder holder, int format, int width, int height) {}

	@Override
	public void surfaceDestroyed (SurfaceHolder holder) {
		boolean retry = true;
        gameLoopThread.setRunning (false);

        // Keeps retrying the join until it completes, so this callback returns only after the loop
        // has stopped drawing.
        while (retry) {
            try {
            	gameLoopThread.join ();
                retry = false;
            } catch (InterruptedException e) {}
        }
	}

	@Override
	public void surfaceCreated (SurfaceHolder holder) {
		this.initWidth = 0;
		// With initWidth at 0 the final width equals the view width, e.g. 720 for a view 720
		// pixels wide.
		this.finalWidth = this.getWidth()-this.initWidth;
		
		this.initHeight = 0;
		this.finalHeight = this.getHeight();
        
		createSprites ();
		
		gameLoopThread.setRunning (true);
		gameLoopThread.start ();
	}
	
	protected abstract void createSprites ();

	@Override
	protected void onDraw (Canvas canvas) {
		paintBackground (canvas);
		
		for (Sprite sprite : this.sprites) {
			sprite.drawing(canvas);
		}
	}
	
	protected void paintBackground (Canvas canvas) {
		canvas.drawColor(this.getResources ().getColor (R.color.ufot_default));
	}
	
	public void finish () {
		// The running check makes finish act once: a second call, such as Back followed by
		// onPause, finds the loop stopped and does not report again.
		if (gameLoopThread.isRunning()) {
			gameLoopThread.setRunning (false);
			
			((GameDisplay) context).processGameOver(winned, score);
		}
	}
	
	protected void refresh () {
        invalidate ();        
        refreshDrawableState ();
	}

	public int getInitWidth() {
		return initWidth;
	}

	public int getInitHeight() {
		return initHeight;
	}

	public int getFinalWidth() {
		return finalWidth;
	}

	public int getFinalHeight() {
		return finalHeight;
	}
	
	public int getGameWidth () {
		return (this.finalWidth-this.initWidth);
	}
	
	public int getGameHeight () {
		return (this.finalHeight-this.initHeight);
	}
}
