/*
 * Stand-in for the Google Play services library (ads), which cannot be had here.
 * Only the members this game calls, with plain behaviour.
 */
package com.google.android.gms.ads;

/** Told about the life of an ad; every method does nothing unless overridden. */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
