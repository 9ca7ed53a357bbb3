package com.welsalor.match.it.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsalor.match.it.main.SView;

/**
 * Asks for a rating once the game has been used for a while. Launches and the date of the first
 * launch are counted in the "apprater" preferences; SView.rateApp() stores "dontshowagain" there
 * when the user accepts, and from then on nothing is counted or shown.
 */
public class RateIt {

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final long DAY_MS = 24L * 60 * 60 * 1000;

	/** Called once per start (SView.initVariables), on the UI thread. */
	public static void app_launched(Context mContext, SView sView) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();

		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);

		long now = System.currentTimeMillis();
		long dateFirstLaunch = prefs.getLong("date_firstlaunch", now);
		if (!prefs.contains("date_firstlaunch")) {
			editor.putLong("date_firstlaunch", dateFirstLaunch);
		}
		editor.commit();

		// Example: first launch on the 1st, so the 7th launch on the 4th or later asks.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& now >= dateFirstLaunch + DAYS_UNTIL_PROMPT * DAY_MS) {
			sView.rateApp();
		}
	}
}
