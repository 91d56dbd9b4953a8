/*
 * Render loop for a GameView: while running, it locks the surface canvas, draws the board inside
 * the holder's lock, posts the frame and then sleeps for whatever is left of the frame time.
 */
package com.zalterel.tesseract.level;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
public class GameLoopThread extends Thread {
	private static final long FPS = 15;
	
	private GameView board = null;
	private long fps = 0;
	private volatile boolean run = false;

	public GameLoopThread (GameView board, long fps) {
		this.board = board;
		this.fps = fps;
		this.run = false;
	}
	
	public GameLoopThread (GameView board) {
		this (board, FPS);
	}
	
	public void setRunning (boolean run) {
		this.run = run;
	}
	
	public boolean isRunning () {
		return this.run;
	}

	@Override
	public void run () {
		// Integer milliseconds per frame; at the default 15 fps this is 66.
		long ticks = 1000 / fps;
		
		while (run) {	
			long time  = System.currentTimeMillis();

			Canvas c = null;
			SurfaceHolder holder = null;
			try {
				holder = board.getHolder();
				c = holder.lockCanvas();
				synchronized (holder) {                           
					board.onDraw(c);                           
				}
			} finally {
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
			
			time = ticks - (System.currentTimeMillis() - time);
				
			try {
				if (time>0) {
					sleep (time);
				} else {
					// An overrun frame still sleeps 10 ms; for example a 70 ms draw against 66 ms
					// ticks leaves a negative remainder.
					sleep (10);
				}
			} catch (Exception e) {}
		}
	}
}
