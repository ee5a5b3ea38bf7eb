package com.beldavan.moebreak8;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldavan.game.GameActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.stubs.AnalyticsTracker;

/**
 * The start: opens the store and the tracker, then on each resume goes where the stage select
 * left Global.scene.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Global.dbAdapter = new DBAdapter(this);
		Global.tracker = new AnalyticsTracker();
		// A new start opens the stage select, whatever the last run ended with.
		Global.scene = 0;
	}

	@Override
	protected void onResume() {
		super.onResume();
		switch (Global.scene) {
		case 2:// ステージが選ばれた
			Global.scene = 0;
			startActivity(new Intent(this, GameActivity.class));
			break;
		case 1:// ステージ選択で戻る
			finish();
			break;
		default:
			startActivity(new Intent(this, StageSelectActivity.class));
			break;
		}
	}
}
