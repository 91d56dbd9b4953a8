/*
 * Ufo variant that draws red points after its bitmap. Its update calls only updateXspeed and
 * updateYspeed.
 */
package com.zalterel.tesseract.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zalterel.tesseract.level.GameView;

public class UfoT extends Ufo {
	public UfoT(GameView gameView, Bitmap bmp) {
		super(gameView, bmp);
		jumps = 18;
	}

	@Override
	public void drawing(Canvas canvas) {
		if (!enabled)
			return;
		update();
		canvas.drawBitmap(bmp, x, y, null);
		// A fresh Paint is created on every draw.
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		// The points mark the top-centre, bottom-centre, left-middle and right-middle of the
		// bitmap's bounds.
		canvas.drawPoint(x + getWidth() / 2, y, paint);
		canvas.drawPoint(x + getWidth() / 2, y + getHeight(), paint);
		canvas.drawPoint(x, y + getHeight() / 2, paint);
		canvas.drawPoint(x + getWidth(), y + getHeight() / 2, paint);
	}

	@Override
	protected void update() {
		updateXspeed();
		updateYspeed();
	}
}
