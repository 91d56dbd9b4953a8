/*
 * Hosts a level activity on Robolectric so a test can step it by hand. The constructor resets
 * shared state through fresh, builds and sets up the activity, and takes the GameView as the
 * content view's first child. It then calls surfaceCreated on each registered callback, because
 * Robolectric's fake surface does not call it. Frames are drawn only when a test calls draw, after
 * the main looper's clock is moved on. The reflective get and set reach private and static fields
 * of the app.
 */
package com.zalterel.tesseract.level;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.zalterel.tesseract.Generator;
import com.zalterel.tesseract.sprite.Sprite;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Random;

/**
 * The host's part for a level on Robolectric: media info for MediaPlayer, the surface callbacks,
 * frames on a Bitmap-backed Canvas, the clock, taps, and a fresh start for the app's singletons.
 */
public class Host {
	/**
	 * Default clock step for each draw(), in milliseconds.
	 */
	public static final long FRAME = 40;

	public final ActivityController<? extends Activity> controller;
	public final Activity activity;
	public final GameView view;
	public final Canvas canvas;
	public final Bitmap frame;

	public Host(Class<? extends Activity> level, Intent intent) {
		// The reset comes first, so the singletons and the random seed are fresh before the
		// activity creates anything.
		fresh();
		controller = Robolectric.buildActivity(level, intent).setup();
		activity = controller.get();
		// The cast fails unless the content view's first child is the GameView.
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(view.getHolder());
		// The bitmap takes the view's size after setup, so a drawn frame can be read back pixel by
		// pixel; a zero width or height would make createBitmap throw.
		frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(frame);
	}

	public Host(Class<? extends Activity> level) {
		this(level, null);
	}

	/** Empties the app's process-wide singletons and seeds the random source. */
	public static void fresh() {
		// A one-hour duration gives every MediaPlayer data source known media info, so music can
		// be prepared and played under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		set(Position.class, null, "instance", null);
		set(BsoGame.class, null, "instance", null);
		((Map<?, ?>) get(Sprite.class, null, "mapimages")).clear();
		set(Generator.class, Generator.getInstance(), "aRandom", new Random(7));
	}

	/** Lets the clock run for ms, then draws one frame. */
	public void draw(long ms) {
		// idleFor moves the shadow clock, SystemClock included, and runs anything posted in that
		// span before the frame is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		view.onDraw(canvas);
	}

	public void draw() {
		draw(FRAME);
	}

	public void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A DOWN then an UP at the same point and time make a tap with no movement.
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A sprite's position, which the sprite package keeps to itself. */
	public static int x(Sprite s) {
		return (Integer) get(Sprite.class, s, "x");
	}

	public static int y(Sprite s) {
		return (Integer) get(Sprite.class, s, "y");
	}

	public static Object get(Class<?> type, Object target, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			// A missing or inaccessible field fails the test as an AssertionError instead of a
			// checked exception.
			throw new AssertionError(e);
		}
	}

	public static void set(Class<?> type, Object target, String name, Object value) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			f.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
