package com.beldavan.moebreak8;

import android.app.Activity;
import android.widget.LinearLayout;

import com.beldavan.game.GameActivity;
import com.beldavan.stage.StageSelectActivity;
import com.beldavan.stubs.AdBanner;
import com.beldavan.stubs.AnalyticsTracker;

/**
 * State shared by the screens: the store, the tracker, the live activities, the sound setting and
 * the results that the game hands back to the stage select.
 */
public class Global {

	public static DBAdapter dbAdapter;
	public static AnalyticsTracker tracker;
	public static GameActivity gameActivity;
	public static StageSelectActivity stageSelectActivity;

	public static boolean sound = true;
	public static boolean stballflg = false;
	public static int nowstage;
	// Set by the stage select: 1 Back, 2 a stage was chosen, 4 a stage was unlocked.
	public static int scene;
	public static int score;
	public static int getpoint;
	public static int point;
	public static int stage;

	//AD枠
	public static void setAd(Activity activity) {
		LinearLayout frame = (LinearLayout) activity.findViewById(R.id.linearLayoutAd);
		frame.addView(new AdBanner(activity));
	}
}
