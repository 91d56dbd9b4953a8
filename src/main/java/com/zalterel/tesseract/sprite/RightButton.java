/*
 * Control button placed at the right edge, with its top two button heights above the bottom of the
 * view.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class RightButton extends Button{

	public RightButton(GameView gV, Resources res) {
		super(gV, decodeResource(res, R.drawable.bt_control));
		x = gV.getWidth()-width;
		y = gV.getHeight() - (height * 2);
	}

}
