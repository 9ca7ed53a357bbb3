/*
 * Sends one HTTP request through JSONParser and returns the parsed JSON reply, or null when no
 * reply comes back or the reply lacks an integer "success" field.
 */
package com.welsalor.match.it.serverRequest.JSONtools;

import com.welsalor.match.it.tools.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONRequest {

public static JSONObject request(String url, String requestPostOrGet, HashMap<String, String> parametersToSend) {
	
	MyLog.d("JSONRequest", "InternetConnexion CHECKING...");
	JSONParser jsonParser = new JSONParser();
	JSONObject json = null;
	 try {
         List<NameValuePair> params = new ArrayList<NameValuePair>();
        
         
         // Each map entry becomes one name-value pair, in the map's iteration order; an empty map
         // sends no parameters.
         Iterator<String> it = parametersToSend.keySet().iterator();
     	
         while(it.hasNext()) {
        	 String key = it.next();
        	 String value = parametersToSend.get(key);
        	 params.add(new BasicNameValuePair(key, value));
         } 
         json = jsonParser.makeHttpRequest(url, requestPostOrGet, params); 
         if (json != null) {
             MyLog.d("Delete Product", json.toString());
             // The value is discarded: this call only throws JSONException when success is missing
             // or not an integer, which sends control to the catch that returns null.
             json.getInt("success");
         } else {
        	 json = null;
         }
     } catch (JSONException e) {
         e.printStackTrace();
         json = null;
     }
	 
	
	 
	 return json;
}


	
	
}
