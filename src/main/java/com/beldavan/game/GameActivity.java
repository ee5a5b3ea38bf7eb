package com.beldavan.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.beldavan.moebreak8.Global;

public class GameActivity extends Activity {

	private GameView gameView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//スクリーンのステータスバーを消し全画面表示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Global.gameActivity = this;
		gameView = new GameView(this);
		setContentView(gameView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// GameView lets Back through to the activity, which finishes it.
		return gameView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	/**
	 * Stores the balance and goes back to the stage select. GameView calls this from its own
	 * thread at a clear, and from a touch at game over.
	 */
	public void gameover() {
		runOnUiThread(new Runnable() {
			public void run() {
				Global.dbAdapter.pointUpdate(Global.point);
				finish();
			}
		});
	}
}
