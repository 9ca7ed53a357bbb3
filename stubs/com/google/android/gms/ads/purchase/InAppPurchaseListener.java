/*
 * Stand-in for the Google Play services library (ads), which cannot be had here.
 * Only the members this game calls, with plain behaviour.
 */
package com.google.android.gms.ads.purchase;

public interface InAppPurchaseListener {

	void onInAppPurchaseRequested(InAppPurchase inAppPurchase);
}
