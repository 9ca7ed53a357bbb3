/*
 * Checks on a background thread whether the server reports a newer version than the one in the
 * string resources, and if so shows the update prompt through VersionUpdate on the UI thread. The
 * server's version and message go into static fields, so every instance and caller reads the
 * latest reply.
 */
package com.welsalor.match.it.serverRequest;

import android.content.Context;

import com.welsalor.match.it.R;
import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.serverRequest.JSONtools.JSONRequest;
import com.welsalor.match.it.tools.MyLog;
import com.welsalor.match.it.tools.VersionUpdate;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TableVersion {

	/**
	 * Stays null until a reply with both message and version fields has been parsed.
	 */
	public static String version = null;
	public static String errorMsg = null;
	private SView sView;
	
	public TableVersion(Context mContext, SView sView){
		this.sView = sView;
		
		// Only the prompt is posted to the UI thread; the check and its request run on this
		// thread.
		Thread t = new Thread() {
		    public void run() {
		    	if (checkIfThereIsNewVersion()){
		    		sView.runOnUiThread(new Runnable() {
						  @Override
						  public void run() {
							  VersionUpdate.app_launched(mContext, sView);
						  }
					});
		    		
		    	}
		    }
	    };
	    t.start();
	}
	
	
	
	private static String server =  System.getProperty("matchit.server", "https://www.server.example/apps/le");
	private boolean checkIfThereIsNewVersion() {
		String url = server + "/getCurrentVersionOnline.php";
		String requestPostOrGet = "GET";
		HashMap<String, String> parametersToSend = new HashMap<String, String>();
		String usersVersion = sView.getResources().getText(R.string.version).toString();
		parametersToSend.put("usersVersion", usersVersion);
		MyLog.d("TableVersion", "@#@ 1");
		JSONObject json = JSONRequest.request(url, requestPostOrGet, parametersToSend);
		boolean hasNewVersion = true;
		
		
		
        if (json != null) {
            try {
            	// Read before version, so a reply without message throws here, leaves version
            	// unchanged and makes the result false.
            	errorMsg = json.getString("message");
            	
            	version = json.getString("version");
            	MyLog.d("TableVersion", "@#@ " + version);
            	
            	String[] v = version.split("\\."); 
            	String[] vUser = usersVersion.split("\\.");
                
            	// Parts compare numerically from major down, and a lower part is read only when
            	// the higher ones match: user 1.2.3 against server 1.3.0 is newer by the minor
            	// part, and equal strings give false. Non-numeric or missing parts throw
            	// exceptions that the JSONException handler does not catch.
            	if (Integer.parseInt(vUser[0]) < Integer.parseInt(v[0]))
            		hasNewVersion = true;
            	else if (Integer.parseInt(vUser[0]) == Integer.parseInt(v[0]) && Integer.parseInt(vUser[1]) < Integer.parseInt(v[1])) 
            		hasNewVersion = true;
            	else if (Integer.parseInt(vUser[0]) == Integer.parseInt(v[0]) && 
            			 Integer.parseInt(vUser[1]) == Integer.parseInt(v[1]) && 
            			 Integer.parseInt(vUser[2]) < Integer.parseInt(v[2])) 
            		hasNewVersion = true;
            	else 
            		 hasNewVersion = false;
            	
            } catch (JSONException e) {
    			e.printStackTrace();
    			hasNewVersion = false;
    		}
        } else {
        	hasNewVersion = false;
        }
    	
    	return hasNewVersion;
	}
	
	public String getNewestVersionAvailable(){
		return version;
	}

}
