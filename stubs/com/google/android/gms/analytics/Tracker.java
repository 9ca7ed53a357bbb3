/*
 * Stand-in for the Google Play services library (analytics), which cannot be had here.
 * Only the members this game calls, with plain behaviour.
 */
package com.google.android.gms.analytics;

import java.util.Map;

/** Prints each hit it is sent (System.out) with the current screen name. */
public class Tracker {

	private String screenName;

	public void enableAdvertisingIdCollection(boolean enabled) {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		System.out.println("Tracker [" + screenName + "] " + hit);
	}
}
