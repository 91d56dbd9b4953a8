/*
 * Drives the screens around the levels on Robolectric: PreLevel's captions and hand-off to its
 * level, the Restart dialog's two buttons, the alert helper, and the Generator's ranges. The
 * private helpers build a PreLevel with level and score extras, read its two captions, play its
 * zoom out by hand and click dialog buttons with the main looper run. Each test thus walks through
 * the same calls a user's tap would cause, one step at a time.
 */
package com.zalterel.tesseract;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.zalterel.tesseract.level.Level1;
import com.zalterel.tesseract.level.Level2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void preLevelShowsCaptionsAndStartsItsLevelWithScore() {
		PreLevel pre = preLevel(2);
		assertCaptions(pre, R.string.tag1Level2, R.string.tag2Level2);
		assertNotNull(pre.findViewById(R.id.layout1).getAnimation());
		Intent next = zoomOut(pre);
		assertEquals(Level2.class.getName(), next.getComponent().getClassName());
		// The score of 7 that preLevel puts in must reach the level unchanged.
		assertEquals(7, next.getIntExtra("score", -1));
		assertTrue(pre.isFinishing());
		// any other number shows level 1's captions and starts Level1
		pre = preLevel(4);
		assertCaptions(pre, R.string.tag1Level1, R.string.tag2Level1);
		assertEquals(Level1.class.getName(), zoomOut(pre).getComponent().getClassName());
	}

	@Test
	public void restartAcceptStartsFromLevelOneAndCancelCloses() {
		Restart restart = Robolectric.setupActivity(Restart.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(restart.getText(R.string.question), shadowOf(dialog).getMessage());
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		Intent next = shadowOf(restart).getNextStartedActivity();
		assertEquals(PreLevel.class.getName(), next.getComponent().getClassName());
		// Accepting restarts with no extras at all, unlike PreLevel's own hand-off, so neither a
		// level nor a score is carried over.
		assertNull(next.getExtras());
		assertTrue(restart.isFinishing());

		restart = Robolectric.setupActivity(Restart.class);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertTrue(restart.isFinishing());
		// Cancel only closes the activity; nothing is queued to start next.
		assertNull(shadowOf(restart).getNextStartedActivity());
	}

	@Test
	public void showAlertTitlesTextAndClosesOnAccept() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Any started activity serves as the alert's context.
		Message.showAlert(main, "Shield down");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getText(R.string.app_name), shadowOf(dialog).getTitle());
		assertEquals("Shield down", shadowOf(dialog).getMessage());
		Button accept = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(main.getText(R.string.accept), accept.getText());
		click(accept);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void generatorStaysInRangeAndShufflesRocaValues() {
		Generator g = Generator.getInstance();
		for (int i = 0; i < 200; i++) {
			// The upper bound is exclusive: 200 draws from (3, 7) must all land in 3 to 6.
			int v = g.nextInt(3, 7);
			assertTrue(v >= 3 && v < 7);
		}
		for (int n = 3; n < 9; n++)
			for (int k = 0; k < 50; k++) {
				int[] r = g.getValuesRoca(n);
				// getValuesRoca(n) gives n values: the first lies in 1 to n-1 and differs from the
				// second, and the other n-1, once sorted, are exactly 1 to n-1; for n = 4, {2, 3,
				// 1, 2} passes.
				assertTrue(r[0] >= 1 && r[0] < n && r[0] != r[1]);
				int[] rest = Arrays.copyOfRange(r, 1, n);
				Arrays.sort(rest);
				for (int i = 0; i < rest.length; i++)
					assertEquals(i + 1, rest[i]);
			}
	}

	private static PreLevel preLevel(int level) {
		// Every PreLevel built here carries a score of 7; create() runs only onCreate, without
		// start or resume.
		Intent i = new Intent().putExtra("level", level).putExtra("score", 7);
		return Robolectric.buildActivity(PreLevel.class, i).create().get();
	}

	private static void assertCaptions(PreLevel pre, int heading, int line) {
		assertEquals(pre.getText(heading), ((TextView) pre.findViewById(R.id.cabecera)).getText().toString());
		assertEquals(pre.getText(line), ((TextView) pre.findViewById(R.id.epitafio)).getText().toString());
	}

	/** A tap starts the zoom out; its end starts what comes next. */
	private static Intent zoomOut(PreLevel pre) {
		pre.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		// The tap must leave mainFrame set, because its animation is then ended by hand instead of
		// being left to run out.
		assertNotNull(pre.mainFrame);
		pre.onAnimationEnd(pre.mainFrame.getAnimation());
		return shadowOf(pre).getNextStartedActivity();
	}

	private static void click(Button button) {
		button.performClick();
		// Idling the main looper lets the dialog's click handler and dismissal run before the
		// caller checks the result.
		shadowMainLooper().idle();
	}
}
