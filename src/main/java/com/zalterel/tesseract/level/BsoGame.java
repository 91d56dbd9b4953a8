/*
 * Keeps one process-wide looping background track, created lazily from the main raw resource on
 * the first change or reset and released when stopped. The singleton holds a single-slot
 * MediaPlayer array and a current index, and the next change after a stop recreates the player.
 */
package com.zalterel.tesseract.level;

import android.content.Context;
import android.media.MediaPlayer;

import com.zalterel.tesseract.R;

public class BsoGame {
	protected static int INDEX_LEVEL = 0;
	private static int SIZE_MUSIC_BSO = 1;
	private Context context = null;
	
	private int current = BsoGame.INDEX_LEVEL;
	private MediaPlayer bsoMapa[] = null;
	
	private static BsoGame instance = null;
	/**
	 * Synchronized so two callers cannot both see null and build two instances; the context given
	 * on the first call is the one kept.
	 */
	public static synchronized BsoGame getInstance (Context ctx) {
		if (instance==null) {
			instance = new BsoGame (ctx);
		}
		
		return instance;
	}
	
	private BsoGame (Context ctx) {
		this.context = ctx;
        this.current = BsoGame.INDEX_LEVEL;
        this.bsoMapa = new MediaPlayer[SIZE_MUSIC_BSO];
	}
	
	private void sound (int idx) {
		if (this.bsoMapa[BsoGame.INDEX_LEVEL]==null) {
			int idMusic = R.raw.main;
			
			this.bsoMapa[BsoGame.INDEX_LEVEL] = MediaPlayer.create(context, idMusic);
	        this.bsoMapa[BsoGame.INDEX_LEVEL].setLooping(true);
		}
		
		current = BsoGame.INDEX_LEVEL;
		bsoMapa[current].start();
	}
	
	public void change (int idx) {
		stop ();
		sound (idx);
	}
	
	public void stop () {
		if (current>=SIZE_MUSIC_BSO || bsoMapa[current]==null) {
			return;
		}
		
		// Only a playing player is released; a paused one stays in its slot, and the next sound
		// call reuses it instead of creating another.
		if (bsoMapa[current].isPlaying()) {
			bsoMapa[current].stop();
			bsoMapa[current].reset();
			bsoMapa[current].release();
			bsoMapa[current] = null;
		}
	}
	
	public void reset () {
		if (current==BsoGame.INDEX_LEVEL) {
			return;
		}
		
		stop ();
		sound (BsoGame.INDEX_LEVEL);
	}
	
	public void start () {
		if (bsoMapa[current].isPlaying()) {
			return;
		}
		bsoMapa[current].start();
	}
}
