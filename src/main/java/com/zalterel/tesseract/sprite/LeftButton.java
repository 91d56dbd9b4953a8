/*
 * LeftButton is a control button at the left edge, placed two button heights above the view's
 * bottom.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class LeftButton extends Button {

	public LeftButton(GameView gv, Resources res) {
		super(gv, Sprite.decodeResource(res, R.drawable.bt_control));
		this.x = 0;
		this.y = gv.getHeight() - this.height * 2;
	}

}
