/*
 * Registers the device with Google Cloud Messaging on a background thread as soon as an instance
 * is built. The returned registration id is stored under "GeneratedToken" in default shared
 * preferences. A failure is printed and leaves the stored value as it was.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GenerateToken {
	
	
	
	
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	
	
	public GenerateToken(final Activity activity){
		new AsyncTask(){
			
		    protected void onPostExecute(String msg) {
				
		    }
			
			
			
			
			
			
			

			@Override
			protected Object doInBackground(Object... params) {
				GoogleCloudMessaging gcm = null;
				try {                                                         
					
					if(gcm == null)
		            {
						gcm = GoogleCloudMessaging.getInstance(activity.getApplicationContext());
		            }
					
					// register does blocking network I/O, which is why it runs in doInBackground
					// and not on the main thread.
					String regid = gcm.register(SENDER_ID);
					
					PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("GeneratedToken", regid).commit();
					
				} 
				
				catch (Exception e) {
					
					e.printStackTrace();
					
				}
				
				
				return null;
			}
			
		}.execute(null, null, null);
		
		
		
	}
	
	
}
