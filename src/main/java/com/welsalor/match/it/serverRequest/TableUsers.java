/*
 * Builds user IDs and registers them through JSONRequest; createUserID first asks the server for
 * the user count, then joins it with two random parts and posts the result.
 */
package com.welsalor.match.it.serverRequest;

import com.welsalor.match.it.serverRequest.JSONtools.JSONRequest;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TableUsers {
	
	/**
	 * Written only through setUserID; neither createUserID overload stores into it.
	 */
	private static String userID;
	private static String server =  System.getProperty("matchit.server", "https://www.server.example/apps/le");

	public static String getNumberOfUsers() {
		String url = server + "/getNumberOfUsers.php";
		String requestPostOrGet = "GET";
		HashMap<String, String> parametersToSend = new HashMap<String, String>();
		JSONObject json = JSONRequest.request(url, requestPostOrGet, parametersToSend);
        if (json != null) {
            try {
            	return json.getString("totalUsers");
            } catch (JSONException e) {
    			e.printStackTrace();
    		}
        } 
    	// Returned when there is no reply or no totalUsers field, and then becomes the prefix of a
    	// generated ID.
    	return "nic";
   }

	private static boolean insertNewUser(String userID) {
		String url = server + "/insertNewUser.php";
		String requestPostOrGet = "POST";
		HashMap<String, String> parametersToSend = new HashMap<String, String>();
		parametersToSend.put("userID", userID);
		JSONObject json = JSONRequest.request(url, requestPostOrGet, parametersToSend);
        if (json != null) {
        	return true;
        }
    	return false;
   }

	
	
	public static String createUserID(){
		String totalUsers = getNumberOfUsers();
		long min = 0L;
		long max = 10000L;
		// The cast yields 0 to 9999, and the modulo by 10000 plus 0 leaves it unchanged, e.g.
		// 0.12345 gives 1234.
		long randomID = (int)(Math.random()*10000) % (max - min) + min;
	 	// A random value below 2 to the 56th, written in base 32, so at most 12 characters.
	 	String password = new BigInteger(56, new SecureRandom()).toString(32);
		String userID = totalUsers + "_" + randomID + "_" + password;
		// The insert result is ignored; the ID is returned whether or not the server stored it.
		insertNewUser(userID);
		return userID;
	}
	
	public static String createUserID(String uID){
		insertNewUser(uID);
		return uID;
	}
	
	public static String getUserID() {
		return userID;
	}

	public static void setUserID(String userID) {
		TableUsers.userID = userID;
	}
}
