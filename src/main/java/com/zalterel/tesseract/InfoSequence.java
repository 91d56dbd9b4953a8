/*
 * Base screen for full-screen interstitial pages. A subclass supplies the layout through getView,
 * and onCreate sets the window flags before inflating it. Any touch release calls fadeOut, which
 * plays the zoom-out animation on layout1 and registers this activity as its listener.
 * onAnimationEnd then hides the frame and finishes; subclasses override it to open the next
 * screen.
 */
package com.zalterel.tesseract;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

public abstract class InfoSequence extends Activity implements AnimationListener {

    /**
     * Stays null until the first fadeOut, which makes it a one-shot flag as well as the animated
     * view.
     */
    protected ViewGroup mainFrame;

    protected abstract int getView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The Android framework requires this call before content is added, so it must stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getView());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fadeOut();
        }
        // Returning true consumes every touch event, including the down and move events that are
        // ignored.
        return true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainFrame.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    protected void fadeOut() {
        // Later touches find mainFrame already set and do nothing, so the zoom-out and the finish
        // happen only once.
        if (mainFrame == null) {

            mainFrame = findViewById(R.id.layout1);
            Animation a = AnimationUtils.loadAnimation(this, R.anim.zoom_forward_out);
            mainFrame.setVisibility(View.VISIBLE);
            a.setAnimationListener(this);
            mainFrame.startAnimation(a);
        }
    }
}
