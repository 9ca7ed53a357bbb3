/*
 * Stand-in for the Google Play services library (ads), which cannot be had here.
 * Only the members this game calls, with plain behaviour.
 */
package com.google.android.gms.ads;

/** Size of a banner, in dp. The stand-in banner is empty, so the size is not kept. */
public final class AdSize {

	public AdSize(int width, int height) {
	}
}
