package com.zalterel.tesseract.level;

import android.content.Context;

import com.zalterel.tesseract.sprite.Tesseract;
import com.zalterel.tesseract.sprite.Tesseract1;

/**
 * Level 2: the shield leaves one wall open, and two displays split by a RESET row (-1).
 */
public class Level2Game extends Level1Game {
	
	/**
	 * Row 4 is the RESET row: rows after it form the second display, which starts only once the
	 * first display's enemies are gone.
	 */
	private static final short[][] plantilla = { 
		{1, 0, 1, 0, 0},
		{0, 2, 0, 0, 1},
		{0, 0, 1, 1, 0},
		{1, 0, 0, 0, 2},
		{-1, -1, -1, -1, -1},
		{0, 1, 0, 1, 0},
		{2, 0, 1, 0, 0},
		{0, 0, 1, 0, 1}
	};
	
	/**
	 * One time per row of plantilla, the RESET row included.
	 */
	private static final long[] times = { 
		2000, 3500, 3500, 3500, 0, 2000, 3500, 3500
	};
	
	public Level2Game(Context context) {
		super(context);
	}
	
	@Override
	protected Tesseract getTesseract() {
		return new Tesseract1(this, getResources());
	}
	
	@Override
	protected Controller getController() {
		// Overridden because plantilla and times here are private statics; Level1Game's
		// getController would use its own.
		Controller controluador = new Controller(this, getResources(), plantilla);
		controluador.setTimes(times);
		return controluador;
	}
}
