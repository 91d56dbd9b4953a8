/*
 * Shows the game-over screen. It plays a one-shot sound and blinks a prompt. A touch release runs
 * the inherited zoom-out, and when that ends the screen closes and opens Restart with a "repeat"
 * extra set to true. The MediaPlayer and the blink animator are created in onCreate and kept in
 * fields so that onDestroy can release and cancel them.
 */
package com.zalterel.tesseract;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

public class GameOver extends InfoSequence {

    /**
     * Looping is turned off, so the game-over sound plays once and is then left idle until
     * onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = null;
    private ObjectAnimator anim2 = null;
    @Override
    protected int getView() {

        return R.layout.game_over;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this screen is in front, the volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        TextView tv = findViewById(R.id.overText);
        tv.setTypeface(ResourcesCompat.getFont(this,R.font.cursedtimer));

            final TextView pressTv = findViewById(R.id.press);
            pressTv.setTypeface(ResourcesCompat.getFont(this,R.font.cursedtimer));

            // Blinks the "press" prompt by fading its text colour between black and transparent.
            // With REVERSE and INFINITE repeat, each full blink takes 1600 ms (800 ms each way)
            // until it is cancelled in onDestroy.
            anim2 = ObjectAnimator.ofInt(pressTv, "textColor",
                    Color.BLACK, Color.TRANSPARENT);
            anim2.setDuration(800);
            anim2.setEvaluator(new ArgbEvaluator());
            anim2.setRepeatCount(ObjectAnimator.INFINITE);
            anim2.setRepeatMode(ObjectAnimator.REVERSE);
            anim2.start();


        tv = findViewById(R.id.cabecera);
        tv.setTypeface(ResourcesCompat.getFont(this,R.font.cursedtimer));


        mediaPlayer = MediaPlayer.create(this, R.raw.game_over);
        mediaPlayer.setLooping(false);
        mediaPlayer.start();
    }
    @Override
    protected void onDestroy() {
        // The blink repeats forever, so it is cancelled here rather than left running on the view.
        mediaPlayer.release();
        anim2.cancel();
        super.onDestroy();
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        mainFrame.setVisibility(View.GONE);
        finish();
        Bundle bundle = new Bundle();
        bundle.putBoolean("repeat",true);
        startActivity(new Intent(this, Restart.class).putExtras(bundle));
    }
}
