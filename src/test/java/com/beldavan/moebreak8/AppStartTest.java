/*
 * Runs the app from MainActivity under Robolectric and checks the stage select: the balance and
 * price texts, the unlock dialog and its error dialog, entering a bought stage, the sound toggle
 * and Back. The helper next follows MainActivity's started intents, resuming it after each screen
 * so that it chooses where to go from Global.scene. Each test starts on a new store, so the
 * balance begins at 1000 with every stage locked.
 */
package com.beldavan.moebreak8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavan.game.GameActivity;
import com.beldavan.stage.StageSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The stage select's jobs, from MainActivity as the app starts. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Indexes 0 to 7 map to stages 1 to 8.
	 */
	private static final int[] IMAGES = {R.id.imageViewStage1, R.id.imageViewStage2, R.id.imageViewStage3,
			R.id.imageViewStage4, R.id.imageViewStage5, R.id.imageViewStage6, R.id.imageViewStage7,
			R.id.imageViewStage8};
	private static final int[] TEXTS = {R.id.Stage1Text, R.id.Stage2Text, R.id.Stage3Text, R.id.Stage4Text,
			R.id.Stage5Text, R.id.Stage6Text, R.id.Stage7Text, R.id.Stage8Text};

	private ActivityController<MainActivity> main;

	@Before
	public void processStarts() {
		// Statics outlive a test, so a sound flag left off by the toggle test is set back on.
		Global.sound = true;
	}

	/** Starts the app, or resumes MainActivity, and opens the activity it starts. */
	private android.app.Activity next(Class<? extends android.app.Activity> expected) {
		// The first call builds MainActivity, whose resume starts the stage select; later calls
		// pause and resume it so that onResume acts on the scene left behind.
		if (main == null) {
			main = Robolectric.buildActivity(MainActivity.class).setup();
		} else {
			main.pause().resume();
		}
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private StageSelectActivity stageSelect() {
		return (StageSelectActivity) next(StageSelectActivity.class);
	}

	private static String text(StageSelectActivity s, int id) {
		return ((TextView) s.findViewById(id)).getText().toString();
	}

	private static int image(StageSelectActivity s, int id) {
		return shadowOf(((ImageView) s.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static AlertDialog tapStage(StageSelectActivity s, int index) {
		s.findViewById(IMAGES[index]).performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper lets any work posted by the button handler finish before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTheBalanceAndEveryStageLocked() {
		StageSelectActivity s = stageSelect();
		// A new store shows 1000 and prices every stage at the first unlock price of 1000.
		assertEquals("POINT:1000", text(s, R.id.Pointtxt));
		for (int i = 0; i < 8; i++) {
			assertEquals("1000pt", text(s, TEXTS[i]));
			assertEquals(R.drawable.num11_lock, image(s, IMAGES[i]));
		}
	}

	@Test
	public void yesUnlocksTheStageAndRaisesThePrice() {
		StageSelectActivity s = stageSelect();
		AlertDialog dialog = tapStage(s, 2);
		assertEquals("STAGE OPEN", shadowOf(dialog).getTitle().toString());
		assertEquals("USE 1000POINT", shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);

		// Buying stage 3 spends 1000 and leaves 0, and the prices of the stages still locked rise
		// to 1500.
		assertEquals("POINT:0", text(s, R.id.Pointtxt));
		assertEquals(0, Global.dbAdapter.getPoint());
		// The bought stage shows its own picture and text in place of the lock and the price.
		assertEquals(R.drawable.num3, image(s, IMAGES[2]));
		assertEquals("『神田　恵理香』", text(s, TEXTS[2]));
		assertEquals("1500pt", text(s, TEXTS[0]));
		assertEquals("1500pt", text(s, TEXTS[7]));
	}

	@Test
	public void noAndTooFewPointsChangeNothing() {
		StageSelectActivity s = stageSelect();
		// The neutral button here refuses the unlock and leaves the balance and the lock
		// untouched.
		press(tapStage(s, 0), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("POINT:1000", text(s, R.id.Pointtxt));
		assertEquals(R.drawable.num11_lock, image(s, IMAGES[0]));

		// Buying stage 1 spends the whole 1000, so stage 2 at 1500 cannot be paid and an error
		// dialog follows.
		press(tapStage(s, 0), DialogInterface.BUTTON_POSITIVE);
		AlertDialog second = tapStage(s, 1);
		assertEquals("USE 1500POINT", shadowOf(second).getMessage().toString());
		press(second, DialogInterface.BUTTON_POSITIVE);
		AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ERROR", shadowOf(error).getTitle().toString());
		assertEquals("Lack of points", shadowOf(error).getMessage().toString());
		assertEquals("POINT:0", text(s, R.id.Pointtxt));
		assertEquals(R.drawable.num11_lock, image(s, IMAGES[1]));
		assertEquals("1500pt", text(s, TEXTS[1]));
	}

	@Test
	public void anUnlockedStageOpensTheGameAndBackReturns() {
		StageSelectActivity s = stageSelect();
		press(tapStage(s, 4), DialogInterface.BUTTON_POSITIVE);
		// A second tap on the bought stage 5 picks it, so the select finishes and records 5 as the
		// current stage.
		s.findViewById(IMAGES[4]).performClick();
		assertTrue(s.isFinishing());
		assertEquals(5, Global.nowstage);

		// Resuming MainActivity after a stage is picked starts the game, which registers itself in
		// Global.
		GameActivity game = (GameActivity) next(GameActivity.class);
		assertEquals(game, Global.gameActivity);
		// GameView lets Back through, so the activity's default handling finishes the game.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		// After the game, MainActivity opens the stage select again, and next asserts its class.
		stageSelect();
	}

	@Test
	public void aBoughtNinthStageOpens() {
		StageSelectActivity s = stageSelect();
		// Stage 9 has no entry in the arrays, so its click handler is called directly with a null
		// view.
		s.onclickstage9(null);
		press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("POINT:0", text(s, R.id.Pointtxt));
		// Buying stage 9 also raises the other prices to 1500.
		assertEquals("1500pt", text(s, TEXTS[0]));
		s.onclickstage9(null);
		assertTrue(s.isFinishing());
		assertEquals(9, Global.nowstage);
	}

	@Test
	public void theSoundToggleFlipsItsIconAndTheSetting() {
		StageSelectActivity s = stageSelect();
		s.findViewById(R.id.imageSound).performClick();
		assertFalse(Global.sound);
		assertEquals(R.drawable.sound_off, image(s, R.id.imageSound));
		s.findViewById(R.id.imageSound).performClick();
		assertTrue(Global.sound);
		assertEquals(R.drawable.sound_on, image(s, R.id.imageSound));
	}

	@Test
	public void backAtTheStageSelectLeavesTheApp() {
		StageSelectActivity s = stageSelect();
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(s.isFinishing());
		// Back at the select leaves scene 1, so MainActivity's next resume finishes it and starts
		// nothing.
		main.pause().resume();
		assertTrue(main.get().isFinishing());
		assertNull(shadowOf(main.get()).getNextStartedActivity());
	}

	@Test
	public void aNewStartReadsTheBalanceAndUnlocksBack() {
		StageSelectActivity s = stageSelect();
		press(tapStage(s, 7), DialogInterface.BUTTON_POSITIVE);
		s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.pause().resume();

		// Dropping the controller makes next build a new MainActivity, and a point of -1 would
		// show if the select did not read the stored balance.
		main = null;
		Global.point = -1;
		StageSelectActivity again = stageSelect();
		assertEquals("POINT:0", text(again, R.id.Pointtxt));
		// Stage 8 stays unlocked and the other prices stay at 1500 after the restart.
		assertEquals(R.drawable.num8, image(again, IMAGES[7]));
		assertEquals("1500pt", text(again, TEXTS[0]));
	}
}
