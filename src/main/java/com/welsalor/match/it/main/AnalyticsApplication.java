package com.welsalor.match.it.main;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application object (android:name of the manifest's application). It holds the one Tracker
 * that SView sends its analytics hits to.
 */
public class AnalyticsApplication extends Application {

	private Tracker mTracker;

	/** The shared Tracker, made on first use. */
	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			mTracker = new Tracker();
		}
		return mTracker;
	}
}
