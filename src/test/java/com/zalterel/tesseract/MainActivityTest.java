/*
 * Checks on Robolectric that the start screen's title has a typeface and that one lifted touch
 * moves the app on to the pre-level screen.
 */
package com.zalterel.tesseract;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void tapOpensFirstPreLevel() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView title = main.findViewById(R.id.textView2);
        assertNotNull(title.getTypeface());
        // Only an ACTION_UP is sent, and that alone must start PreLevel with no level extra and
        // finish the start screen.
        main.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PreLevel.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("level"));
        assertTrue(main.isFinishing());
    }
}
