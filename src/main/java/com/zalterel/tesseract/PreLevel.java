/*
 * Interstitial shown before each level. It reads the "level" and "score" extras, fills the header
 * and epitaph with that level's strings, and plays a zoom-in on layout1. A touch then runs the
 * inherited zoom-out, and its end starts Level1, Level2 or Level3, carrying the score forward. Any
 * level value other than 2 or 3 behaves as level 1 in both switches, so the two must be changed
 * together.
 */
package com.zalterel.tesseract;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zalterel.tesseract.level.Level1;
import com.zalterel.tesseract.level.Level2;
import com.zalterel.tesseract.level.Level3;

public class PreLevel extends InfoSequence {

    /**
     * Read from the intent in onCreate and used again in onAnimationEnd to choose the level
     * activity.
     */
    private int index;
    private int score;

    @Override
    protected int getView() {
        return R.layout.pre_level;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup frame = findViewById(R.id.layout1);
        Animation a = AnimationUtils.loadAnimation(this,
                R.anim.zoom_forward_in);
        // No listener is set on this zoom-in, so its end does not call onAnimationEnd. Only the
        // zoom-out started by fadeOut leads to the next level.
        frame.startAnimation(a);

        TextView tv = findViewById(R.id.press);
        tv.setTypeface(ResourcesCompat.getFont(this, R.font.cursedtimer));

        ObjectAnimator anim2 = ObjectAnimator.ofInt(tv, "textColor",
                Color.BLACK, Color.TRANSPARENT);
        anim2.setDuration(800);
        anim2.setEvaluator(new ArgbEvaluator());
        anim2.setRepeatCount(ObjectAnimator.INFINITE);
        anim2.setRepeatMode(ObjectAnimator.REVERSE);
        anim2.start();

        // Fonts are set before the switch below. setText only changes the text, so the typeface is
        // kept.
        tv = findViewById(R.id.cabecera);
        tv.setTypeface(ResourcesCompat.getFont(this, R.font.cursedtimer));

        tv = findViewById(R.id.epitafio);
        tv.setTypeface(ResourcesCompat.getFont(this, R.font.cursedtimer));

        Intent i = getIntent();
        // Callers that pass no extras, such as MainActivity and Restart, get level 1 and score 0.
        index = i.getIntExtra("level", 1);
        score = i.getIntExtra("score", 0);

        switch (index) {
            case 1:
                tv = findViewById(R.id.cabecera);
                tv.setText(R.string.tag1Level1);
                tv = findViewById(R.id.epitafio);
                tv.setText(R.string.tag2Level1);
                break;
            case 2:
                tv = findViewById(R.id.cabecera);
                tv.setText(R.string.tag1Level2);
                tv = findViewById(R.id.epitafio);
                tv.setText(R.string.tag2Level2);
                break;
            case 3:
                tv = findViewById(R.id.cabecera);
                tv.setText(R.string.tag1Level3);
                tv = findViewById(R.id.epitafio);
                tv.setText(R.string.tag2Level3);
                break;
            // For example, a level of 0 or 7 shows the level 1 texts.
            default:
                tv = findViewById(R.id.cabecera);
                tv.setText(R.string.tag1Level1);
                tv = findViewById(R.id.epitafio);
                tv.setText(R.string.tag2Level1);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainFrame.setVisibility(View.GONE);
        finish();
        Bundle bundle = new Bundle();
        // Only the score is passed on. The level is implied by which activity is started.
        bundle.putInt("score", score);
        switch (index) {
            case 1:
                startActivity(new Intent(this, Level1.class).putExtras(bundle));
                break;
            case 2:
                startActivity(new Intent(this, Level2.class).putExtras(bundle));
                break;
            case 3:
                startActivity(new Intent(this, Level3.class).putExtras(bundle));
                break;
            // Matches the text fallback in onCreate, so an unknown level both shows and starts
            // level 1.
            default:
                startActivity(new Intent(this, Level1.class).putExtras(bundle));
        }
    }
}
