/*
 * Title screen. It sets up a full-screen window and blinks the "press" prompt endlessly. The first
 * touch release opens PreLevel and closes this screen. No extras are passed, so PreLevel falls
 * back to its defaults of level 1 and score 0.
 */
package com.zalterel.tesseract;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Extends Activity directly rather than InfoSequence, so a touch moves on at once with no zoom-out
 * animation.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		
		TextView tv = findViewById(R.id.textView2);
		tv.setTypeface(ResourcesCompat.getFont(this,R.font.cursedtimer));

		final TextView pressTv = findViewById(R.id.press);
		pressTv.setTypeface(ResourcesCompat.getFont(this,R.font.cursedtimer));

		// The text colour alternates between black and transparent, 800 ms each way, repeating for
		// as long as the view exists.
		ObjectAnimator anim2 = ObjectAnimator.ofInt(pressTv, "textColor",
				Color.BLACK, Color.TRANSPARENT);
		anim2.setDuration(800);
		anim2.setEvaluator(new ArgbEvaluator());
		anim2.setRepeatCount(ObjectAnimator.INFINITE);
		anim2.setRepeatMode(ObjectAnimator.REVERSE);
		anim2.start();

		tv = findViewById(R.id.credits);
		tv.setTypeface(ResourcesCompat.getFont(this,R.font.cursedtimer));
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
			startActivity(new Intent(this, PreLevel.class));
			// Finishing after the start removes the title screen from the back stack.
			finish();
        }
        return true;
    }


}
