/*
 * Reports the connection flag kept by InternetConnexionBackground, starting that task when the
 * flag is false and rereading the flag right after starting it.
 */
package com.welsalor.match.it.serverRequest.connexion;

public class InternetConnexion {

	
	public static boolean hasInternet() {
		boolean connected = true;
		if (!InternetConnexionBackground.isInternetConnexion()) {
			new InternetConnexionBackground().execute("");
			connected = InternetConnexionBackground.isInternetConnexion();
		}
		return connected;
	}

	
}
