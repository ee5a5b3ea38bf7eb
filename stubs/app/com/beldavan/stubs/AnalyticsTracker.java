/*
 * Stand-in for the analytics tracker: no analytics server can be had here, so each hit is
 * written to the Android log instead of being sent.
 */
package com.beldavan.stubs;

import android.util.Log;

public class AnalyticsTracker {

	private static final String TAG = "AnalyticsTracker";

	public void trackPageView(String page) {
		Log.i(TAG, "page view " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, "event " + category + " " + action + " " + label + " " + value);
	}
}
