/*
 * Tests GameView's rules on an instance that is built but never attached, so its loop never
 * starts. The private static hit tests are called by reflection, and addball and item run on the
 * ball and item arrays read once in setup. StageMap is checked for its block count per stage. One
 * test shows the screen through GameHarness to see a stage above fifteen wrap.
 */
package com.beldavan.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldavan.moebreak8.DBAdapter;
import com.beldavan.moebreak8.Global;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the game's jobs rest on, on a GameView that is not shown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameRulesTest {

	private GameView view;
	private Ball[] ball;
	private Item[] item;

	@Before
	public void create() throws ReflectiveOperationException {
		Global.dbAdapter = new DBAdapter(RuntimeEnvironment.getApplication());
		Global.nowstage = 1;
		view = new GameView(RuntimeEnvironment.getApplication());
		ball = (Ball[]) GameHarness.field("ball").get(view);
		item = (Item[]) GameHarness.field("item").get(view);
	}

	/**
	 * Both rules are private static methods with eight int parameters, so one lookup by name
	 * serves either, and invoke gets null as its target.
	 */
	private static int hit(String rule, int... args) throws ReflectiveOperationException {
		Method m = GameView.class.getDeclaredMethod(rule, int.class, int.class, int.class, int.class, int.class,
				int.class, int.class, int.class);
		m.setAccessible(true);
		return (Integer) m.invoke(null, args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7]);
	}

	@Test
	public void hitLineRectTellsTheEdgeCrossedIntoTheBox() throws ReflectiveOperationException {
		// Box x 100..150, y 100..120.
		assertEquals(0, hit("hitLineRect", 120, 90, 120, 105, 100, 100, 50, 20));
		// Return codes are 0 top, 1 bottom, 2 left, 3 right and -1 none, since each of these steps
		// crosses just that one edge.
		assertEquals(1, hit("hitLineRect", 120, 130, 120, 115, 100, 100, 50, 20));
		assertEquals(2, hit("hitLineRect", 90, 110, 105, 110, 100, 100, 50, 20));
		assertEquals(3, hit("hitLineRect", 160, 110, 145, 110, 100, 100, 50, 20));
		// The end point on the edge counts; a corner counts as the top.
		assertEquals(0, hit("hitLineRect", 120, 90, 120, 100, 100, 100, 50, 20));
		// The step from (160,90) to (140,110) enters through the top-right corner at (150,100) and
		// is reported as the top.
		assertEquals(0, hit("hitLineRect", 160, 90, 140, 110, 100, 100, 50, 20));
		// An end point outside, or a step that started inside, is no hit.
		assertEquals(-1, hit("hitLineRect", 120, 90, 120, 99, 100, 100, 50, 20));
		assertEquals(-1, hit("hitLineRect", 120, 105, 120, 110, 100, 100, 50, 20));
	}

	@Test
	public void hitRectRectNeedsAnOverlapNotASharedEdge() throws ReflectiveOperationException {
		// A 30-pixel box at 0 overlaps one at 29 by a pixel; at 30, on either axis, they only
		// touch and give -1.
		assertEquals(1, hit("hitRectRect", 0, 0, 30, 30, 29, 29, 30, 30));
		assertEquals(-1, hit("hitRectRect", 0, 0, 30, 30, 30, 0, 30, 30));
		assertEquals(-1, hit("hitRectRect", 0, 0, 30, 30, 0, 30, 30, 30));
	}

	/**
	 * Sets which of the four slots are in play and gives each a distinct X of 100 plus its index,
	 * so each copy can be traced to its source.
	 */
	private void active(boolean... flags) {
		for (int i = 0; i < 4; i++) {
			ball[i].addflg = flags[i];
			ball[i].X = 100 + i;
		}
	}

	private int count() {
		int n = 0;
		for (Ball b : ball) {
			n += b.addflg ? 1 : 0;
		}
		return n;
	}

	@Test
	public void addballCopiesAnActiveBallIntoTheFreeSlots() {
		// With only slot 3 active, the copies take its X of 103, the source loses its strong flag,
		// and each copy launches upward with VY -3 and VX from -5 to -1.
		active(false, false, false, true);
		ball[3].strongflg = true;
		view.addball();
		assertTrue(ball[0].addflg);
		assertEquals(103, ball[0].X, 0);
		assertFalse(ball[3].strongflg);
		assertEquals(-3, ball[0].VY, 0);
		assertTrue(ball[0].VX <= -1 && ball[0].VX >= -5);

		// With slots 0 and 2 active, both free slots fill and slot 1 takes slot 0's X of 100; the
		// next two cases show slots 3 and 1 taking slot 2's X of 102.
		active(true, false, true, false);
		view.addball();
		assertEquals(4, count());
		assertEquals(100, ball[1].X, 0);

		active(true, true, true, false);
		view.addball();
		assertEquals(102, ball[3].X, 0);
		active(true, false, true, true);
		view.addball();
		assertEquals(102, ball[1].X, 0);

		// When all four slots are already active, another call adds nothing, and with none active
		// there is no source, so none is added.
		view.addball();
		assertEquals(4, count());
		active(false, false, false, false);
		view.addball();
		assertEquals(0, count());
	}

	@Test
	public void itemTakesTheFirstFreeOfFiveSlots() {
		for (int n = 1; n <= 6; n++) {
			// X is truncated when stored, so 10.9 times 3 gives 32.7 and becomes 32; the sixth
			// item finds all five slots taken.
			view.item(10.9 * n, 20, n);
		}
		for (int i = 0; i < 5; i++) {
			assertEquals(i + 1, item[i].Itemflg);
			assertEquals((int) (10.9 * (i + 1)), item[i].X);
		}
		// Freeing slot 2 makes it the first free slot, so item 7 lands there.
		item[2].Itemflg = 0;
		view.item(0, 0, 7);
		assertEquals(7, item[2].Itemflg);
	}

	@Test
	public void stageMapsHoldTheirBlocksAndOtherStagesNone() {
		int[] blocks = {223, 276, 120, 186, 183, 221, 228, 151};
		for (int stage = 1; stage <= 8; stage++) {
			int[] map = new StageMap(stage).BLOCK;
			assertEquals(450, map.length);
			int n = 0;
			for (int cell : map) {
				assertTrue(cell == 0 || cell == 1);
				n += cell;
			}
			assertEquals("stage " + stage, blocks[stage - 1], n);
		}
		// Stages without a map, including 0 and negatives, give 450 zeros rather than an error.
		for (int stage : new int[] {9, 10, 0, -1, 16}) {
			assertArrayEquals(new int[450], new StageMap(stage).BLOCK);
		}
	}

	@Test
	public void stagesAfterFifteenWrapToTheirMap() {
		GameHarness h = new GameHarness(2, true);
		// Set before show, so the stage is in place when the loop starts; 17 wraps past fifteen to
		// stage 2's map, since 17 minus 15 is 2, while map keeps 17.
		h.set("stage", 17);
		h.show();
		try {
			assertArrayEquals(new StageMap(2).BLOCK, (int[]) h.get("block"));
			assertEquals(17, h.get("map"));
		} finally {
			h.close();
		}
	}
}
