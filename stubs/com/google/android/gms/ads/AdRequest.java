/*
 * Stand-in for the Google Play services library (ads), which cannot be had here.
 * Only the members this game calls, with plain behaviour.
 */
package com.google.android.gms.ads;

/** An ad request; it carries nothing here. */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
