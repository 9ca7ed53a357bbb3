package com.welsalor.match.it.serverRequest.connexion;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welsalor.match.it.main.SView;

/**
 * A background check of the network connection. execute() returns at once; the result is kept in a
 * static flag that isInternetConnexion() reads. A plain thread stands behind it, so it may be
 * started from any thread (the game loop starts it).
 */
public class InternetConnexionBackground {

	private static volatile boolean internetConnexion = false;

	/** The arguments are not used. */
	public void execute(String... params) {
		new Thread("InternetConnexionBackground") {
			@Override
			public void run() {
				internetConnexion = checkConnexion();
			}
		}.start();
	}

	private static boolean checkConnexion() {
		ConnectivityManager cm = (ConnectivityManager) SView.getSViewContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The result of the last check; false until a check has found a connection. */
	public static boolean isInternetConnexion() {
		return internetConnexion;
	}
}
