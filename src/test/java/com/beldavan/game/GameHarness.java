package com.beldavan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.beldavan.moebreak8.Global;
import com.beldavan.moebreak8.MainActivity;
import com.beldavan.moebreak8.R;
import com.beldavan.stage.StageSelectActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app and goes from the stage select into the game screen of one stage, as
 * MainActivity joins them; GameView's own thread runs the game on the display stand-in.
 */
class GameHarness {

	private static final int[] STAGES = {R.id.imageViewStage1, R.id.imageViewStage2, R.id.imageViewStage3,
			R.id.imageViewStage4, R.id.imageViewStage5, R.id.imageViewStage6, R.id.imageViewStage7,
			R.id.imageViewStage8};

	final ActivityController<MainActivity> main;
	final ActivityController<GameActivity> game;
	final GameView view;

	/** A new process: sound on, the game screen's statics as loaded. The stage is unlocked in the store. */
	GameHarness(int stage, boolean sound) {
		Global.sound = true;
		GameView.scene = GameView.S_TITLE;
		GameView.message = null;
		main = Robolectric.buildActivity(MainActivity.class).setup();
		Global.dbAdapter.stageUpdate(stage, "true", "false");
		StageSelectActivity select = (StageSelectActivity) next(StageSelectActivity.class).setup().get();
		if (!sound) {
			select.findViewById(R.id.imageSound).performClick();
		}
		select.findViewById(STAGES[stage - 1]).performClick();
		main.pause().resume();
		game = next(GameActivity.class).create();
		view = (GameView) ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The activity MainActivity started last, checked to be of the expected class. */
	<T extends Activity> ActivityController<T> next(Class<T> expected) {
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent);
	}

	/** Shows the game screen: attaching it to the window creates the surface and starts the loop. */
	GameHarness show() {
		game.start().postCreate(null).resume().visible();
		awaitTitle();
		return this;
	}

	void awaitTitle() {
		await(() -> GameView.scene == GameView.S_TITLE && "Touch UP Start".equals(GameView.message));
	}

	/** From the title, a touch lifted in the lower half starts play. */
	void play() {
		touch(MotionEvent.ACTION_UP, 240, 600);
		await(() -> GameView.scene == GameView.S_PLAY);
	}

	void touch(int action, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Destroys the surface: the game thread has ended its frame and stopped when that returns. */
	void pause() {
		Thread thread = (Thread) get("thread");
		view.surfaceDestroyed(view.getHolder());
		assertFalse(thread.isAlive());
	}

	void resume() {
		view.surfaceCreated(view.getHolder());
	}

	/**
	 * Destroys the game screen, once: detaching it destroys its surface, which ends the loop. A
	 * surface that pause() destroyed is first created again, as a device destroys only one it has.
	 */
	void close() {
		if (game.get().isDestroyed()) {
			return;
		}
		if (get("thread") == null) {
			resume();
		}
		game.pause().stop().destroy();
	}

	Ball ball(int i) {
		return ((Ball[]) get("ball"))[i];
	}

	int blocks() {
		int n = 0;
		for (int cell : (int[]) get("block")) {
			n += cell == 1 ? 1 : 0;
		}
		return n;
	}

	Object get(String name) {
		try {
			return field(name).get(view);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void set(String name, Object value) {
		try {
			field(name).set(view, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static Field field(String name) throws NoSuchFieldException {
		Field f = GameView.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static void idleMain() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits up to ten seconds for the game thread to reach a state, idling the main looper. */
	static void await(BooleanSupplier state) {
		long end = System.currentTimeMillis() + 10000;
		while (!state.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("the game did not reach the state in time");
			}
			idleMain();
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
