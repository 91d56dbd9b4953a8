/*
 * Plays whole levels under Host, drawing frames one by one and placing enemies with set to reach
 * the cases a player would. The tests cover the first row's timing and the shield's bounce,
 * scoring on core hits, winning Level 2 into the PreLevel for level 3, and losing through an empty
 * power bar into GameOver and Restart. They also cover key handling, taps on the power bar, and
 * the rows of a test view. Private state such as the bar's row, the music player and the sound
 * pool is read by reflection through the static helpers at the end.
 */
package com.zalterel.tesseract.level;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.zalterel.tesseract.GameOver;
import com.zalterel.tesseract.PreLevel;
import com.zalterel.tesseract.R;
import com.zalterel.tesseract.Restart;
import com.zalterel.tesseract.sprite.Alien;
import com.zalterel.tesseract.sprite.Cloud;
import com.zalterel.tesseract.sprite.Component;
import com.zalterel.tesseract.sprite.ConfTess;
import com.zalterel.tesseract.sprite.Enemy;
import com.zalterel.tesseract.sprite.MagicTess;
import com.zalterel.tesseract.sprite.Sprite;
import com.zalterel.tesseract.sprite.SpriteActive;
import com.zalterel.tesseract.sprite.SpriteItem;
import com.zalterel.tesseract.sprite.Star;
import com.zalterel.tesseract.sprite.Tesseract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/** The level jobs, each from its activity's start, frame by frame. */
@RunWith(RobolectricTestRunner.class)
public class LevelJobsTest {

	@Test
	public void levelPlaysFrameByFrame() {
		Host h = new Host(Level1.class);
		GameViewLevel v = (GameViewLevel) h.view;
		assertTrue(v.sprites.contains(v.tess) && v.sprites.contains(v.tcore));
		assertTrue(v.effects.contains(v.bar));
		assertEquals(Star.NUM, v.grounds.size());
		assertTrue(music(v).isPlaying() && music(v).isLooping());
		// the first row, one UFO, comes after its 2000 ms
		h.draw(1900);
		assertEquals(0, enabled(v).size());
		// 1900 + 200 ms crosses the first row's 2000 ms, so its single enemy comes out.
		h.draw(200);
		assertEquals(1, enabled(v).size());
		// aimed at the core from the left, it bounces off the shield
		Enemy ufo = enabled(v).get(0);
		int coreX = Host.x(v.tcore);
		// With an x step of 6, thirty frames would carry it 180 px, well past the core 80 px away,
		// so ending more than 20 px short means it was turned back.
		ufo.set(coreX - 80, Host.y(v.tcore) + 10, 6, 1);
		for (int i = 0; i < 30; i++)
			h.draw();
		assertTrue(ufo.isEnabled());
		assertTrue(Host.x(ufo) < coreX - 20);
		// and so does one that falls straight down on it
		int coreY = Host.y(v.tcore);
		ufo.set(coreX + 10, coreY - 80, 0, 6);
		for (int i = 0; i < 30; i++)
			h.draw();
		assertTrue(Host.y(ufo) < coreY - 20);
		// Neither bounce cost the bar a step.
		assertEquals(0, barRow(v));
		// the left button turns the shield, with the skid sound and the magic effect
		h.tap(Host.x(v.bleft) + 5, Host.y(v.bleft) + 5);
		// One left turn from position 0 wraps round to 7.
		assertEquals(7, Host.get(Tesseract.class, v.tess, "posConf"));
		assertTrue(v.bleft.isPressed());
		assertTrue(((MagicTess) Host.get(GameViewLevel.class, v, "tmagic")).isEnabled());
		assertTrue(sounds(v).wasResourcePlayed(R.raw.e_skid));
		// stars fall, and the score is written top left
		h.draw();
		boolean star = false;
		for (Sprite s : v.grounds)
			star |= ((SpriteActive) s).isEnabled();
		assertTrue(star);
		// The score text is found by the paint's colour in a strip 100 px wide, reaching down to
		// the gesture threshold plus 4.
		assertTrue(hasColour(h.frame, 100, v.mGestureThreshold + 4, v.paint.getColor()));
	}

	@Test
	public void coreHitsScoreAlienAndStepBar() {
		Host h = new Host(Level1.class);
		GameViewLevel v = (GameViewLevel) h.view;
		// 2100 ms plus 3 × 4100 ms passes 2000 + 3 × 4000 ms, the times of Level 1's first four
		// rows, so the fourth row's enemies are out.
		h.draw(2100);
		for (int row = 1; row <= 3; row++)
			h.draw(4100);
		SpriteItem alien = v.controller.get(3, 0), ufo = v.controller.get(3, 1);
		assertTrue(alien instanceof Alien && alien.isEnabled() && ufo.isEnabled());
		// With the shield down, as in the losing test, enemies placed on the core hit the core
		// itself.
		v.tess.down();
		onCore(v, alien);
		h.draw();
		// An ALIEN on the core adds 3 to the score and leaves the bar alone; a UFO adds nothing,
		// costs the bar one row and plays the bomb sound.
		assertEquals(3, v.score);
		assertFalse(alien.isEnabled() || v.sprites.contains(alien));
		assertEquals(0, barRow(v));
		assertTrue(cloud(v).isEnabled());
		onCore(v, ufo);
		h.draw();
		assertEquals(3, v.score);
		assertEquals(1, barRow(v));
		assertFalse(ufo.isEnabled());
		assertTrue(sounds(v).wasResourcePlayed(R.raw.e_bomb));
		// One lost row does not yet sink the level.
		assertFalse(v.sunken);
	}

	@Test
	public void clearedLevelGoesOnToNextPreLevelWithScore() {
		Host h = new Host(Level2.class, new Intent().putExtra("score", 12));
		GameViewLevel v = (GameViewLevel) h.view;
		// 3000 frames of 40 ms give the level up to 120 s of clock to clear both displays with no
		// input at all.
		for (int f = 0; f < 3000 && !v.winned; f++)
			h.draw();
		assertTrue(v.winned);
		assertNull(music(v));
		assertTrue(cloud(v).isEnabled());
		Intent next = nextActivity(h);
		assertEquals(PreLevel.class.getName(), next.getComponent().getClassName());
		// Winning Level 2 hands level 3 and the running score to the next PreLevel; the score
		// began at 12 from the intent and is checked not to have dropped.
		assertEquals(3, next.getIntExtra("level", 0));
		assertEquals(v.score, next.getIntExtra("score", -1));
		assertTrue(v.score >= 12);
		assertTrue(h.activity.isFinishing());
	}

	@Test
	public void emptyBarAtCoreLosesToGameOverThenRestart() {
		Host h = new Host(Level1.class);
		GameViewLevel v = (GameViewLevel) h.view;
		v.tess.down();
		// Each frame, every enabled enemy that is not an ALIEN is put on the core, so each one
		// costs the bar a row until it is empty; 1000 frames is the cap.
		for (int f = 0; f < 1000 && !v.sunken; f++) {
			h.draw();
			for (Enemy e : enabled(v))
				if (!(e instanceof Alien))
					onCore(v, e);
		}
		assertTrue(v.sunken && v.bar.isEmpty() && !v.winned);
		assertNull(music(v));
		// Losing takes the core out of the sprites and stops the music.
		assertFalse(v.sprites.contains(v.tcore));
		assertTrue(cloud(v).isEnabled());
		Intent next = nextActivity(h);
		assertEquals(GameOver.class.getName(), next.getComponent().getClassName());

		// The intent the level started is replayed to build GameOver, whose sound plays once
		// without looping.
		GameOver over = Robolectric.buildActivity(GameOver.class, next).setup().get();
		MediaPlayer sound = (MediaPlayer) Host.get(GameOver.class, over, "mediaPlayer");
		assertTrue(sound.isPlaying() && !sound.isLooping());
		over.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		Animation zoom = over.findViewById(R.id.layout1).getAnimation();
		assertNotNull(zoom);
		// As in PreLevel, the zoom's end is fired by hand, and it leads to Restart.
		over.onAnimationEnd(zoom);
		assertEquals(Restart.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());
		assertTrue(over.isFinishing());
	}

	@Test
	public void backEndsLevelOnceAndMenuIsSwallowed() {
		Host h = new Host(Level1.class);
		// MENU is consumed, since dispatch returns true, and leaves the level running; BACK then
		// finishes it.
		assertTrue(h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
		assertFalse(h.activity.isFinishing());
		h.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(h.activity.isFinishing());
		// Pausing after BACK starts GameOver once; the second query returns null, so no second
		// activity was queued.
		h.controller.pause();
		assertEquals(GameOver.class.getName(), shadowOf(h.activity).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(h.activity).getNextStartedActivity());
	}

	@Test
	public void twoTapsOnPowerBarCompleteTesseract() {
		Host h = new Host(Level2.class);
		GameViewLevel v = (GameViewLevel) h.view;
		// Level 2's shield starts with the top wall of its first configuration open.
		ConfTess one = (ConfTess) Host.get(Tesseract.class, v.tess, "oneConf");
		SpriteActive up = (SpriteActive) Host.get(ConfTess.class, one, "up");
		assertFalse(up.isEnabled());
		// Taps on the power bar are spaced by 800 ms of clock; one tap is not enough to close the
		// open wall, two are.
		h.draw(800);
		h.tap(Host.x(v.bar) + 5, Host.y(v.bar) + 5);
		assertFalse(up.isEnabled());
		h.draw(800);
		h.tap(Host.x(v.bar) + 5, Host.y(v.bar) + 5);
		assertTrue(up.isEnabled());
		// a full turn opens no wall any more
		for (int turn = 0; turn < 8; turn++) {
			// Eight turns bring the shield back to its start, and the top wall is checked after
			// each one.
			h.draw(800);
			h.tap(Host.x(v.bright) + 5, Host.y(v.bright) + 5);
			assertTrue(up.isEnabled());
		}
	}

	@Test
	public void testViewReleasesUfoTRowsAndSwitchesOffCoreHits() {
		Host h = new Host(LevelT.class);
		LevelTest v = (LevelTest) h.view;
		// Row 0's items start with column 1 on the top edge, column 2 on the right edge and column
		// 3 on the bottom edge, one column per side of the screen.
		assertEquals(0, Host.y(v.controller.get(0, 1)));
		assertEquals(v.getWidth(), Host.x(v.controller.get(0, 2)));
		assertEquals(v.getHeight(), Host.y(v.controller.get(0, 3)));
		for (int row = 0; row < 3; row++) {
			// Each row comes out between 2900 and 3100 ms after the one before, with all four of
			// its items at once.
			h.draw(2900);
			assertFalse(v.controller.get(row, 0).isEnabled());
			h.draw(200);
			for (int col = 0; col < 4; col++)
				assertTrue(v.controller.get(row, col).isEnabled());
		}
		SpriteItem ufot = v.controller.get(2, 0);
		// This row's item on the core is switched off at no cost: the core stays and the score
		// stays 0.
		ufot.set(Host.x(v.tcore) + 10, Host.y(v.tcore) + 10, 1, 1);
		h.draw();
		assertFalse(ufot.isEnabled());
		assertTrue(v.sprites.contains(v.tcore));
		assertEquals(0, v.score);
	}

	/**
	 * Puts s 10 px right of and below the core's corner, moving slowly, so the next frame counts
	 * it as reaching the core.
	 */
	static void onCore(GameViewLevel v, Sprite s) {
		s.set(Host.x(v.tcore) + 10, Host.y(v.tcore) + 10, 1, 1);
	}

	static List<Enemy> enabled(GameView v) {
		List<Enemy> result = new ArrayList<Enemy>();
		for (Sprite s : v.sprites)
			if (s instanceof Enemy && ((Enemy) s).isEnabled())
				result.add((Enemy) s);
		return result;
	}

	static int barRow(GameViewLevel v) {
		// currentRow counts the bar's lost steps from 0; SpriteRulesTest shows that it stops at 5.
		return (Integer) Host.get(Component.class, v.bar, "currentRow");
	}

	static MediaPlayer music(GameViewLevel v) {
		// Slot 0 of BsoGame's players is the level music; the tests expect it to be null once the
		// level is won or lost.
		return ((MediaPlayer[]) Host.get(BsoGame.class, v.bso, "bsoMapa"))[0];
	}

	static ShadowSoundPool sounds(GameViewLevel v) {
		return shadowOf((SoundPool) Host.get(GameViewLevel.class, v, "sp"));
	}

	static Cloud cloud(GameViewLevel v) {
		return (Cloud) Host.get(GameViewLevel.class, v, "cloud");
	}

	static Intent nextActivity(Host h) {
		Intent next = null;
		// Draws up to 500 frames, 20 s of clock, until the level starts an activity, and returns
		// null if it never does.
		for (int f = 0; f < 500 && next == null; f++) {
			h.draw();
			next = shadowOf(h.activity).getNextStartedActivity();
		}
		return next;
	}

	/**
	 * Scans the top-left rectangle of width by height for any pixel of exactly that colour.
	 */
	static boolean hasColour(Bitmap b, int width, int height, int colour) {
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				if (b.getPixel(x, y) == colour)
					return true;
		return false;
	}
}
