/*
 * Stand-in for the Google Play services library (ads), which cannot be had here.
 * Only the members this game calls, with plain behaviour.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view whose loadAd tells its listener at once that the ad loaded. */
public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public void destroy() {
	}
}
