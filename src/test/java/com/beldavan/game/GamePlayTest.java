/*
 * Drives the real game screen through GameHarness, which starts the app, unlocks a stage and
 * enters GameView with its own game thread running. Most tests stop that thread by destroying the
 * surface, rewrite ball, bar, score or block fields by reflection, then resume it and poll with
 * await until the thread reaches the wanted state. Results are read from GameView's statics and
 * private fields, the sound shadows and the store. The after-hook closes the screen so no game
 * thread outlives a test.
 */
package com.beldavan.game;

import static com.beldavan.game.GameHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.beldavan.moebreak8.DBAdapter;
import com.beldavan.moebreak8.Global;
import com.beldavan.moebreak8.R;
import com.beldavan.stage.StageSelectActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** The game screen's jobs, from the app's start through the stage select. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GamePlayTest {

	private GameHarness h;

	/**
	 * Closing here stops the game thread and destroys the screen even when a test fails midway.
	 */
	@After
	public void close() {
		h.close();
	}

	private int lives() {
		return (Integer) h.get("zanki");
	}

	/**
	 * Resuming MainActivity makes it start a new stage select, so the text read is the one that
	 * screen builds when it is created.
	 */
	private String balanceShown() {
		h.main.pause().resume();
		StageSelectActivity select = h.next(StageSelectActivity.class).setup().get();
		return ((TextView) select.findViewById(R.id.Pointtxt)).getText().toString();
	}

	/**
	 * Drops the only ball below the field with the bar far away. Falling items and a barrier caught
	 * during the start of play are cleared: either would send a ball back into the blocks.
	 */
	private void dropBall() {
		// Slots 1 to 3 hold the extra balls; switching them off leaves ball 0 the only one in
		// play.
		for (int i = 1; i < 4; i++) {
			h.ball(i).addflg = false;
		}
		for (Item item : (Item[]) h.get("item")) {
			item.Itemflg = 0;
		}
		h.set("barrierflg", false);
		Ball b = h.ball(0);
		// y 800 is the screen's bottom in the 480 by 800 configuration, and VY 8 only carries the
		// ball further down.
		b.X = 240;
		b.Y = 800;
		b.VX = 0;
		b.VY = 8;
		// barX 60 keeps the bar far from x 240, so it cannot reach the ball.
		h.set("barX", 60);
	}

	@Test
	public void titleTouchMovesBarAndBallAndLiftingStartsPlay() {
		h = new GameHarness(1, true).show();
		// A move in the upper half leaves barX at 235 instead of following x 100; a move in the
		// lower half then moves both the bar and the ball to x 100.
		h.touch(MotionEvent.ACTION_MOVE, 100, 300);
		assertEquals(235, h.get("barX"));
		h.touch(MotionEvent.ACTION_MOVE, 100, 600);
		assertEquals(100, h.get("barX"));
		assertEquals(100, h.ball(0).X, 0);
		h.touch(MotionEvent.ACTION_UP, 100, 600);
		// The ball's Y falling under 640 shows that lifting the touch launched it upward.
		await(() -> GameView.scene == GameView.S_PLAY && h.ball(0).Y < 640);
	}

	@Test
	public void theBallBouncesAndEachBlockHitScoresTen() {
		h = new GameHarness(3, true).show();
		// With sound left on, the music is already playing once the screen is shown.
		assertTrue(((MediaPlayer) h.get("mp")).isPlaying());
		h.play();
		h.pause();
		// Row 6 of stage 3 is empty: the ball crosses the field between the walls.
		Ball b = h.ball(0);
		b.X = 400;
		b.Y = 100;
		b.VX = 3;
		b.VY = 0;
		h.resume();
		// VX turning negative and then positive proves one bounce off each side wall.
		await(() -> b.VX < 0);
		await(() -> b.VX > 0);
		h.pause();
		// Column 5 is empty below row 31: the ball falls onto the bar and goes back up into blocks.
		b.X = 264;
		b.Y = 600;
		b.VY = 4;
		b.VX = 0;
		h.set("barX", 264);
		h.resume();
		// VY turning negative shows that the bar sent the ball back up.
		await(() -> b.VY < 0);
		await(() -> (Integer) h.get("score") >= 20);
		h.pause();
		// Each block broken is worth 10, so with stage 3's 120 blocks the score must be 10 times
		// the number gone; for example, 2 gone gives 20.
		assertEquals(10 * (120 - h.blocks()), h.get("score"));
		ShadowSoundPool sounds = shadowOf((SoundPool) h.get("sp"));
		// By now both sound effects must have been played.
		assertTrue(sounds.wasResourcePlayed(R.raw.se_1));
		assertTrue(sounds.wasResourcePlayed(R.raw.se_2));
	}

	@Test
	public void itemsDropOnHitsAndCaughtDoTheirEffectsUntilTheTimerEnds() throws Exception {
		h = new GameHarness(1, true).show();
		int bar = (Integer) h.get("barX");
		for (int n = 1; n <= 9; n++) {
			// Each item kind from 1 to 9 is placed 15 pixels left of the bar at y 600, and the
			// wait ends when its slot frees because the bar caught it.
			h.view.item(bar - 15, 600, n);
			await(() -> ((Item[]) h.get("item"))[0].Itemflg == 0);
			if (n == 1) {
				assertTrue(h.ball(1).addflg);
			} else if (n == 2) {
				// After item 2, ball 0 is strong and the extra ball that item 1 added is gone.
				assertTrue(h.ball(0).strongflg);
				assertFalse(h.ball(1).addflg);
			} else if (n == 3) {
				// Items 3 and 4 step longbar to 1 and then 2; items 7 and 8 set speed to 35 and
				// then 40.
				assertEquals(1, h.get("longbar"));
			} else if (n == 4) {
				assertEquals(2, h.get("longbar"));
			} else if (n == 7) {
				assertEquals(35, h.get("speed"));
			} else if (n == 8) {
				assertEquals(40, h.get("speed"));
			}
		}
		// The remaining three effects are checked only by their flags once all nine items are
		// caught.
		assertTrue((Boolean) h.get("barrierflg"));
		assertTrue((Boolean) h.get("flashballflg"));
		assertTrue((Boolean) h.get("sukesukeflg"));

		// Fifteen seconds of main-looper time, plus a short sleep for the game thread, are not yet
		// enough to end the timed effects.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		Thread.sleep(200);
		assertTrue(h.ball(0).strongflg);
		assertTrue((Boolean) h.get("sukesukeflg"));
		// One more second ends strongflg, flashballflg and sukesukeflg, while barrierflg stays
		// set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		await(() -> !h.ball(0).strongflg && !(Boolean) h.get("flashballflg") && !(Boolean) h.get("sukesukeflg"));
		assertTrue((Boolean) h.get("barrierflg"));

		// rand(100) gives 9 on every draw: each block hit drops item 9.
		Field rand = GameHarness.field("rand");
		Random before = (Random) rand.get(null);
		rand.set(null, new Random() {
			@Override
			public int nextInt() {
				return 18;
			}
		});
		try {
			h.play();
			await(() -> ((Item[]) h.get("item"))[0].Itemflg == 9);
		} finally {
			// The static generator is put back even if the wait fails, so later tests draw
			// normally.
			rand.set(null, before);
		}
	}

	@Test
	public void anExtraLifeComesAtEachScoreStep() {
		h = new GameHarness(1, true).show();
		h.play();
		int[] steps = {5000, 10000, 20000, 50000};
		h.pause();
		for (int i = 0; i < steps.length; i++) {
			// The score starts 10 below each step, so one block hit lands exactly on it; for
			// example, 4990 plus 10 is 5000.
			h.set("score", steps[i] - 10);
			// Column 2 holds blocks above y 612; the bar is away, so the message stays up.
			Ball b = h.ball(0);
			b.X = 100;
			b.Y = 630;
			b.VX = 0;
			b.VY = -4;
			h.set("barX", 400);
			h.resume();
			// The first step must bring the lives to 3, and each later step adds one more.
			int expected = 3 + i;
			await(() -> lives() == expected);
			h.pause();
			assertEquals("1UP!!", GameView.message);
		}
	}

	@Test
	public void aMissCostsALifeAndATouchReturnsToTheTitleWithTheBlocksKept() {
		h = new GameHarness(1, true).show();
		h.play();
		h.pause();
		int[] blocks = (int[]) h.get("block");
		// Block 0 is emptied to show that returning to the title keeps this very array instead of
		// refilling it.
		blocks[0] = 0;
		dropBall();
		h.resume();
		await(() -> GameView.scene == GameView.S_GAMEOVER && "Miss!!".equals(GameView.message));
		assertEquals(1, lives());
		h.touch(MotionEvent.ACTION_DOWN, 240, 600);
		h.awaitTitle();
		// assertSame proves the same array object is still in use and its emptied cell is still
		// empty.
		assertSame(blocks, h.get("block"));
		assertEquals(0, blocks[0]);
	}

	@Test
	public void gameOverAddsAQuarterOfTheScoreAndReturnsToTheStageSelect() {
		h = new GameHarness(1, true).show();
		h.play();
		h.pause();
		// With no lives left and a score of 400, the drop ends the game; a quarter of 400 is 100,
		// so the balance goes from 1000 to 1100.
		h.set("zanki", 0);
		h.set("score", 400);
		dropBall();
		h.resume();
		await(() -> GameView.scene == GameView.S_GAMEOVERTOUCH && "GAMEOVER".equals(GameView.message));
		int[] stores = {0};
		// This counting wrapper around the store proves the balance is written exactly once for
		// the touch.
		Global.dbAdapter = new DBAdapter(h.game.get()) {
			@Override
			public void pointUpdate(int point) {
				stores[0]++;
				super.pointUpdate(point);
			}
		};
		h.touch(MotionEvent.ACTION_DOWN, 240, 600);
		// gameover posts its work to the UI thread, so the looper is idled before the checks.
		GameHarness.idleMain();
		assertTrue(h.game.get().isFinishing());
		assertEquals(1, stores[0]);
		assertEquals(1100, Global.dbAdapter.getPoint());
		assertEquals("POINT:1100", balanceShown());

		// Leaving the game screen stops the second timer and frees the music.
		h.close();
		// time must stay the same across three more seconds of looper time, which shows its timer
		// has stopped.
		int time = (Integer) h.get("time");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(time, h.get("time"));
		// END is the player's state once it has been released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) h.get("mp")).getState());
	}

	@Test
	public void clearRaisesTheScoreAddsHalfAndMarksTheStageCleared() {
		h = new GameHarness(1, true).show();
		h.play();
		h.pause();
		// With every block gone, the game thread's next frames bring the clear.
		java.util.Arrays.fill((int[]) h.get("block"), 0);
		h.set("score", 1000);
		h.resume();
		await(() -> GameView.scene == GameView.S_CLEARTOUCH && "Clear!!".equals(GameView.message));
		h.touch(MotionEvent.ACTION_DOWN, 240, 600);
		await(() -> h.game.get().isFinishing());
		// A score of 1000 becomes 1600 at the clear, and the balance gains half of it: 1000 plus
		// 800 is 1800.
		assertEquals(1600, Global.score);
		assertEquals(1800, Global.dbAdapter.getPoint());
		Cursor c = Global.dbAdapter.getReadableDatabase().rawQuery(
				"SELECT clearflg FROM stage WHERE stage = ?", new String[] {"1"});
		c.moveToFirst();
		assertEquals("true", c.getString(0));
		c.close();
		assertEquals("POINT:1800", balanceShown());
	}

	@Test
	public void soundOffAtTheStageSelectSilencesMusicAndEffects() {
		h = new GameHarness(1, false).show();
		// Sound switched off at the stage select keeps the music from starting.
		assertFalse(((MediaPlayer) h.get("mp")).isPlaying());
		h.play();
		// A score of 20 means at least two block hits, which gives both effects a chance to play
		// had sound been on.
		await(() -> (Integer) h.get("score") >= 20);
		ShadowSoundPool sounds = shadowOf((SoundPool) h.get("sp"));
		assertFalse(sounds.wasResourcePlayed(R.raw.se_1));
		assertFalse(sounds.wasResourcePlayed(R.raw.se_2));
	}
}
