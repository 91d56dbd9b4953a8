package com.zalterel.tesseract.level;

import android.content.Context;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.sprite.Star;
import com.zalterel.tesseract.sprite.Tesseract;
import com.zalterel.tesseract.sprite.Tesseract0;

/**
 * Level 1: a closed shield and a single display of UFO (1) and ALIEN (2) rows; each column is the
 * side an enemy comes from.
 */
public class Level1Game extends GameViewLevel {
	
	/**
	 * Rows go out in order, each once its entry in times has passed; with no -1 row all five rows
	 * form one display.
	 */
	private static final short[][] plantilla = { 
		{0, 1, 0, 0, 0},
		{0, 0, 1, 0, 0},
		{0, 0, 0, 1, 0},
		{2, 0, 0, 0, 1},
		{0, 1, 0, 1, 0}
	};
	
	/**
	 * One time per row of plantilla.
	 */
	private static final long[] times = { 
		2000, 4000, 4000, 4000, 4000
	};
	
	public Level1Game(Context context) {
		super(context);
	}
	
	@Override
	protected Tesseract getTesseract() {
		return new Tesseract0(this, getResources());
	}
	
	@Override
	protected Controller getController() {
		Controller controluador = new Controller(this, getResources(), plantilla);
		// times needs one entry per plantilla row.
		controluador.setTimes(times);
		return controluador;
	}
	
	@Override
	protected void addGrounds() {
		// One Star per index below Star.NUM; the level test expects grounds to hold exactly that
		// many.
		for (int i = 0 ; i < Star.NUM ; i++)
			grounds.add(new Star(this, getResources(), i));
	}
	
	@Override
	protected int getColorBack() {
		return R.color.ufot_default;
	}
}
