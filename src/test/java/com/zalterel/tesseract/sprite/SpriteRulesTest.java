/*
 * Tests single sprites against a LevelT view: the power bar's steps, the three shields' walls as
 * they turn, the hit tests of the core and the walls, and how two overlapping sprites are pushed
 * apart. The test sits in the sprite package, so it reads fields such as currentRow, posConf and
 * oneConf directly. assertWalls reads the walls of a ConfTess by reflection.
 */
package com.zalterel.tesseract.sprite;

import static org.junit.Assert.*;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;
import com.zalterel.tesseract.level.Host;
import com.zalterel.tesseract.level.LevelT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The power bar, the shield's turns and gaps, and what counts as a hit. */
@RunWith(RobolectricTestRunner.class)
public class SpriteRulesTest {
	private GameView view;
	private Resources res;

	@Before
	public void level() {
		// Each test gets a new Host, which resets the singletons, so each sprite is built against
		// a view that has a real size.
		view = new Host(LevelT.class).view;
		res = view.getResources();
	}

	@Test
	public void powerBarStepsDownToEmptyAndStays() {
		PowerBar bar = new PowerBar(view, res);
		for (int i = 0; i < 5; i++) {
			assertFalse(bar.isEmpty());
			bar.goNext();
		}
		assertTrue(bar.isEmpty());
		bar.goNext();
		// Five steps empty the bar, and a sixth leaves currentRow at 5.
		assertEquals(5, bar.currentRow);
	}

	@Test
	public void shieldTurnsAndLeavesItsLevelsGapsOpen() {
		TessCore core = new TessCore(view, res);
		Tesseract closed = new Tesseract0(view, res);
		closed.set(core);
		assertWalls(closed.oneConf, true, true, true, true);
		closed.changeLeftDirection();
		// A left turn from 0 wraps to 7, and at that turn the closed shield does not collide with
		// the core.
		assertEquals(7, closed.posConf);
		assertFalse(closed.isCollition(core));
		closed.changeRightDirection();
		assertEquals(0, closed.posConf);

		Tesseract one = new Tesseract1(view, res);
		one.set(core);
		// Tesseract1 opens the top of its first configuration and leaves its second closed.
		assertWalls(one.oneConf, false, true, true, true);
		assertWalls(one.twoConf, true, true, true, true);
		for (int i = 0; i < 5; i++)
			one.changeRightDirection();
		// After five right turns the gap has moved: the first configuration is whole and the
		// second has lost its bottom wall.
		assertWalls(one.oneConf, true, true, true, true);
		assertWalls(one.twoConf, true, true, false, true);

		Tesseract two = new Tesseract2(view, res);
		two.set(core);
		// Tesseract2 opens top and bottom, and two left turns move the gaps to the right and left.
		assertWalls(two.oneConf, false, true, false, true);
		two.changeLeftDirection();
		two.changeLeftDirection();
		assertWalls(two.oneConf, true, false, true, false);
		two.oneConf.invalidate(4);
		// Calling invalidate with 4 leaves all four walls enabled again.
		assertWalls(two.oneConf, true, true, true, true);
	}

	@Test
	public void coreAndWallsCountWhatReachesTheirLine() {
		TessCore core = new TessCore(view, res);
		Ufo ufo = new Ufo(view, Sprite.decodeResource(res, R.drawable.ufo1_img));
		ufo.setEnabled(true);
		// the core counts only its inner half
		ufo.set(core.x + core.getWidth() / 4, core.y + core.getHeight() / 4, 1, 1);
		assertTrue(core.isCollition(ufo));
		ufo.set(core.x - ufo.getWidth() + 2, core.y + 2, 1, 1);
		assertFalse(core.isCollition(ufo));

		VWall wall = new VWall(view, res);
		wall.set(200, 200, Fade.LEFT);
		int line = wall.calcReferX(ufo);
		// A LEFT wall set at (200, 200) takes x = 200 as its line.
		assertEquals(200, line);
		// It hits with x 20 px left of the line while moving right, with x on the line, and even
		// while falling straight with an x speed of 0; at 100 px left it misses.
		ufo.set(line - 20, 190, 6, 1);
		assertTrue(wall.isCollition(ufo));
		ufo.set(line, 190, 6, 1);
		assertTrue(wall.isCollition(ufo));
		ufo.set(line - 20, 190, 0, 3);
		assertTrue(wall.isCollition(ufo));
		ufo.set(line - 100, 190, 6, 1);
		assertFalse(wall.isCollition(ufo));
		wall.setEnabled(false);
		ufo.set(line - 20, 190, 6, 1);
		// A disabled wall counts nothing, even in a case that hit before.
		assertFalse(wall.isCollition(ufo));

		HWall roof = new HWall(view, res);
		roof.set(100, 100, Fade.UP);
		// An UP roof at (100, 100) takes y = 100; a UFO moving down at y 90 hits it, and at y 10
		// it does not.
		assertEquals(100, roof.calcReferY(ufo));
		ufo.set(90, 90, 1, 2);
		assertTrue(roof.isCollition(ufo));
		ufo.set(90, 10, 1, 2);
		assertFalse(roof.isCollition(ufo));
	}

	@Test
	public void overlappingSpritesArePushedApart() {
		Ufo a = new Ufo(view, Sprite.decodeResource(res, R.drawable.ufo1_img));
		Ufo b = new Ufo(view, Sprite.decodeResource(res, R.drawable.ufo1_img));
		// The second UFO starts three quarters of a height, or of a width, away, so the two
		// overlap by a quarter.
		int below = 100 + a.getHeight() * 3 / 4, right = 100 + a.getWidth() * 3 / 4;
		// the upper one goes up and the lower one down
		a.set(100, 100, 3, 2);
		b.set(100, below, 3, 4);
		a.changeXspeed(b);
		// changeXspeed pushes them apart vertically: a moves up by its y speed of 2 to 98, and b
		// moves down by its 4.
		assertEquals(98, a.y);
		assertEquals(below + 4, b.y);
		// the left one goes left and the right one right
		a.set(100, 100, 2, 3);
		b.set(right, 100, 4, 3);
		a.changeYspeed(b);
		// changeYspeed pushes them apart sideways in the same way: a moves left by its x speed of
		// 2, and b moves right by 4.
		assertEquals(98, a.x);
		assertEquals(right + 4, b.x);
	}

	private static void assertWalls(ConfTess conf, boolean up, boolean right, boolean down, boolean left) {
		boolean[] expected = {up, right, down, left};
		String[] names = {"up", "right", "down", "left"};
		// The walls are checked in the order up, right, down, left, and the failing wall is named
		// in the message.
		for (int i = 0; i < 4; i++)
			assertEquals(names[i], expected[i], ((SpriteActive) Host.get(ConfTess.class, conf, names[i])).isEnabled());
	}
}
