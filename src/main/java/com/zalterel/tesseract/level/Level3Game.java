package com.zalterel.tesseract.level;

import android.content.Context;

import com.zalterel.tesseract.sprite.Tesseract;
import com.zalterel.tesseract.sprite.Tesseract2;

/**
 * Level 3: the shield leaves two walls open, with more rows on shorter times over two displays.
 */
public class Level3Game extends Level1Game {
	
	/**
	 * The RESET row splits five rows from four, and the waits drop to 1500 and 2500 ms.
	 */
	private static final short[][] plantilla = { 
		{1, 1, 0, 0, 0},
		{0, 0, 1, 2, 0},
		{0, 1, 0, 0, 1},
		{2, 0, 1, 0, 1},
		{0, 1, 1, 1, 0},
		{-1, -1, -1, -1, -1},
		{1, 0, 2, 0, 1},
		{0, 1, 0, 1, 0},
		{2, 1, 0, 1, 2},
		{1, 0, 1, 0, 1}
	};
	
	/**
	 * One time per row of plantilla, the RESET row included.
	 */
	private static final long[] times = { 
		1500, 2500, 2500, 2500, 2500, 0, 1500, 2500, 2500, 2500
	};
	
	public Level3Game(Context context) {
		super(context);
	}
	
	@Override
	protected Tesseract getTesseract() {
		return new Tesseract2(this, getResources());
	}
	
	@Override
	protected Controller getController() {
		// Needed so this class's plantilla and times are used rather than Level1Game's.
		Controller controluador = new Controller(this, getResources(), plantilla);
		controluador.setTimes(times);
		return controluador;
	}
}
