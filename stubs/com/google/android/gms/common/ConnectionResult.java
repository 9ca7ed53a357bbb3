/*
 * Stand-in for the Google Play services library (common), which cannot be had here.
 * Only the members this game calls, with plain behaviour.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

	public static final int SUCCESS = 0;

	private ConnectionResult() {
	}
}
