/*
 * Base full-screen game activity: onCreate builds the subclass's GameView, seeds it with the score
 * passed in the intent, and shows it. Leaving through Back or onPause stops the view, and the
 * view's finish reports the result through processGameOver, which hands off to the win or loss
 * handler a subclass supplies and then closes the activity.
 */
package com.zalterel.tesseract.level;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public abstract class GameDisplay extends Activity {
	private GameView board = null;
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
        
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 		
		this.getWindow().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Window features must be requested before setContentView, which is called only at the end
        // of this method.
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        setVolumeControlStream (AudioManager.STREAM_MUSIC);
        
        int score = getIntent().getIntExtra("score", 0);
        
        board = getGameView (this);
        board.setScore(score);
        
        setContentView (board);
	}

	@Override
	public boolean dispatchKeyEvent (KeyEvent event) {
		// On key release, Menu is swallowed so it does nothing, while Back ends the game before
		// closing the activity.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_MENU:
				return (true);
			case KeyEvent.KEYCODE_BACK:
                board.finish ();
                finish ();				
				break;
			}
		}
		
		return (super.dispatchKeyEvent (event));
	}
	
	protected abstract GameView getGameView (Context context);
	
	protected void processGameOver (boolean winned, int score) {
		if (winned) 
			processGameWin (score);
		else 
			processGameOver ();
		
		finish ();
	}
	
	protected abstract void processGameOver ();
	
	protected abstract void processGameWin (int score);
	
	@Override
	protected void onPause () {
		super.onPause ();
        
        board.finish ();
        
        finish ();
	}
}
