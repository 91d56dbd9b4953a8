/*
 * Tests the wave rules on their own: how a Template splits its rows into displays at RESET rows,
 * how a Controller releases rows by the clock and tells its ITimeOut listeners, and how Position
 * spreads the lanes. The Controller test passes explicit times to hasNext instead of drawing
 * frames, so each boundary is checked to the millisecond.
 */
package com.zalterel.tesseract.level;

import static org.junit.Assert.*;

import android.os.SystemClock;

import com.zalterel.tesseract.sprite.Alien;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Template, Controller, Items and Position: the rules a level's waves rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void templateSplitsDisplaysAtResetAndItemsFallBackToAny() {
		Template t = new Template(new short[][] {{1, 0}, {2, 0}, {-1, -1}, {0, 1}}) {};
		t.setTimes(new long[] {100, 200, 0, 300});
		assertEquals(2, t.getWidth());
		// The two rows before the first RESET make the first display, and getSize counts only
		// those.
		assertEquals(2, t.getSize());
		assertEquals(Items.ALIEN, t.get(1, 0));
		assertEquals(200, t.getTime(1));
		// timeOut(1) is false while the display has two rows and true once it has one.
		assertFalse(t.timeOut(1));
		assertTrue(t.hasNext());
		t.next();
		// next moves on to the rows after RESET, which keep their own time of 300.
		assertEquals(1, t.getSize());
		assertEquals(Items.UFO, t.get(0, 1));
		assertEquals(300, t.getTime(0));
		assertTrue(t.timeOut(1));
		assertFalse(t.hasNext());
		// rows after a second RESET are left out, as after a third
		Template two = new Template(new short[][] {{1, 0}, {-1, -1}, {2, 0}, {-1, -1}, {0, 1}}) {};
		two.next();
		assertEquals(Items.ALIEN, two.get(0, 0));
		assertFalse(two.hasNext());

		// 1, 2 and 3 map to UFO, ALIEN and UFOT, -1 maps to RESET, and an unknown value such as 9
		// maps to ANY.
		assertEquals(Items.UFOT, Items.get((short) 3));
		assertEquals(Items.RESET, Items.get((short) -1));
		assertEquals(Items.ANY, Items.get((short) 9));
	}

	@Test
	public void controllerReleasesRowsThenNextDisplayThenTimesOutOnce() {
		Host h = new Host(LevelT.class);
		long t0 = SystemClock.uptimeMillis();
		// Two displays, {1, 2} and then {0, 1} after RESET, with times of 1000 ms and 500 ms.
		final Controller c = new Controller(h.view, h.view.getResources(), new short[][] {{1, 2}, {-1, -1}, {0, 1}});
		c.setTimes(new long[] {1000, 0, 500});
		final List<String> heard = new ArrayList<String>();
		// The listener removes itself on timeOut and registers the new display's item on
		// newDisplay, which is why count is back at 1 after the switch.
		ITimeOut listener = new ITimeOut() {
			public void timeOut() {
				heard.add("timeOut");
				c.removeITimeOut(this);
			}

			public void newDisplay() {
				heard.add("newDisplay");
				c.get(0, 0).addIDeactivate(c);
			}
		};
		c.addITimeOut(listener);
		c.get(0, 0).addIDeactivate(c);
		c.get(0, 1).addIDeactivate(c);
		// count goes up with each addIDeactivate and down with each deactivate.
		assertEquals(2, c.count);
		assertTrue(c.get(0, 1) instanceof Alien);
		// a row waits for its time
		assertFalse(c.hasNext(t0 + 1000));
		// The row comes out only after t0 + 1000, not at it.
		assertTrue(c.hasNext(t0 + 1001));
		assertTrue(c.get(0, 0).isEnabled() && c.get(0, 1).isEnabled());
		// the display ends only once its enemies are gone and 5 s have passed
		assertFalse(c.hasNext(t0 + 9000));
		c.get(0, 0).deactivate();
		c.get(0, 1).deactivate();
		assertEquals(0, c.count);
		// The wait is 5 s from the release at t0 + 1001: 6001 is still too early, while at 6002
		// the next display loads and newDisplay fires, though hasNext still returns false.
		assertFalse(c.hasNext(t0 + 6001));
		assertTrue(heard.isEmpty());
		assertFalse(c.hasNext(t0 + 6002));
		assertEquals(Arrays.asList("newDisplay"), heard);
		assertEquals(1, c.size(0));
		assertEquals(1, c.count);
		assertTrue(c.hasNext(t0 + 6003));
		assertTrue(c.get(0, 0).isEnabled());
		c.get(0, 0).deactivate();
		// With no display left, the end at t0 + 11004, just over 5 s after 6003, fires timeOut
		// instead; the listener has removed itself, so later calls add nothing.
		assertFalse(c.hasNext(t0 + 11004));
		assertFalse(c.hasNext(t0 + 20000));
		assertEquals(Arrays.asList("newDisplay", "timeOut"), heard);
	}

	@Test
	public void positionSpreadsLanesAcrossTheView() {
		Host h = new Host(LevelT.class);
		Position p = Position.getInstance().configure(h.view, 40);
		// Lanes sit at multiples of a quarter of the width, so a 480 px view gives 0, 120, 240 and
		// 360; the last lane is the width itself, not 4 × step, and the two differ when the width
		// is not a multiple of 4.
		int step = h.view.getWidth() / 4;
		for (int i = 0; i < Position.NUM_POSITIONS - 1; i++)
			assertEquals(i * step, p.getPosition(i));
		assertEquals(h.view.getWidth(), p.getPosition(4));
		assertEquals(40, p.getScale());
		assertEquals(16, p.getSpeed(2));
	}
}
