/*
 * Validates the hidden configuration and invalidates two indices in the shown one. The indices are
 * current1 + posConf/2 and (current2 + posConf/2) mod 4, so the pair always sits two apart.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.level.GameView;

public class Tesseract2 extends Tesseract {
	protected static final int MID_CONFPOS = 4;
	private int current1 = 0;
	private int current2 = MID_CONFPOS / 2;

	public Tesseract2(GameView gameView, Resources res) {
		super(gameView, res);
	}

	protected void processPosition() {
		if (posConf % 2 == 0) {
			// For posConf 6, posConf/2 is 3, giving indices 3 and (2+3)%4 = 1.
			oneConf.invalidate(current1 + posConf / 2, (current2 + posConf / 2)
					% MID_CONFPOS);
			twoConf.validate();
		} else {
			oneConf.validate();
			twoConf.invalidate(current1 + posConf / 2,
					(current2 + posConf / 2) % MID_CONFPOS);
		}
	}
}
