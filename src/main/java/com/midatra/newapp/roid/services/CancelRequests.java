/*
 * Cancels one request on the server and, when the server agrees, marks the matching local step row
 * as cancelled. cancelRequest first refreshes the cookie through GetCookie if the stored value is
 * "AccessFailed". It then posts the request ID as JSON with the cookie header and reads the
 * CancelRequestResult field from the reply. Only when that field equals "true", ignoring case,
 * does it write a finish time and the "Cancelled" status through
 * DataBaseAdapter.RequestStep.updateRequestStep. The constructor's activity is passed to both
 * GetCookie and the database call.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelRequests{

    Activity activity;

    String responseResultForCancelRequest;
    boolean returnRresult=false;
	
    public CancelRequests(Activity activity) {
    	this.activity=activity;
    }
    
    /**
     * Cancels the request on the server and marks the local step as cancelled.
     * @throws org.apache.http.client.ClientProtocolException
     * @throws org.json.JSONException
     * @throws IOException
     */
    
    public boolean cancelRequest(DataBaseAdapter.Users.UsersObject currentUser, int RequestID, int stepIDPK) throws ClientProtocolException, JSONException, IOException {

    	
    	String CookiesValue= currentUser.Cookie;
    	
    	// The cookie refresh runs outside the try block, so an IOException from getCookie leaves
    	// this method through its throws clause instead of producing a false return.
    	if(CookiesValue.equalsIgnoreCase("AccessFailed")){
    		GetCookie getCookie= new GetCookie(activity);
    		getCookie.getCookie(currentUser);
    		CookiesValue= currentUser.Cookie;
    	}
    	
        String URL="https://www.request-service.example/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/CancelRequest";
        HttpClient httpClient = new DefaultHttpClient();

        // 20000 ms is a 20-second connection timeout. The read timeout is 10 seconds.
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
        JSONObject json= new JSONObject();
        
        try{
            HttpPost request = new HttpPost(URL);
            request.setHeader("Accept", "application/json");
            request.setHeader("Content-type", "application/json");
            request.setHeader("cookie",CookiesValue);
            
            // The body sent is {"requestID": RequestID, "asAgent": 0}, and asAgent is always 0
            // from this method.
            json.put("requestID", RequestID);
        	json.put("asAgent", 0);
        	
        	StringEntity se = new StringEntity( json.toString(),"UTF-8");
            se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));

            request.setEntity(se);
                    
            HttpResponse response = httpClient.execute(request);

            if(response!=null){
                BasicResponseHandler responseHandler = new BasicResponseHandler();
                // BasicResponseHandler throws for any status of 300 or above. An error reply
                // therefore lands in the catch, and the method returns false without touching the
                // local database.
                responseResultForCancelRequest=responseHandler.handleResponse(response);
                
                JSONObject jsn= new JSONObject(responseResultForCancelRequest);
            	// getString throws JSONException when CancelRequestResult is missing, and that is
            	// also caught and becomes false.
            	String CancelRequestResult= jsn.getString("CancelRequestResult");
            	
                if(CancelRequestResult.equalsIgnoreCase("true")==true){
                	returnRresult=true;
                	
                	long mHour;
                	long mMinute ;
                	long mDay;
                	long mMonth;
                	long mYear;
                	long msecond;
                	
                	Calendar c = Calendar.getInstance();
          			 
                	mYear = c.get(Calendar.YEAR);
                	// Calendar.MONTH counts from 0, hence the +1 when the string is built below.
                	mMonth =c.get(Calendar.MONTH);
                	mDay =c.get(Calendar.DAY_OF_MONTH);
                	mHour = c.get(Calendar.HOUR_OF_DAY);
                	mMinute = c.get(Calendar.MINUTE);
                	msecond=c.get(Calendar.SECOND);
                	
                	String APM;
                	long longAPM= c.get(Calendar.AM_PM);
                	if(longAPM==1)
                		APM="PM";
                	else
                		APM="AM";
                	
          			// Builds day/month/year hour:minute:second AM|PM with no zero padding, and the
          			// hour is in 24-hour form next to the marker. For example, hour 15, minute 5
          			// and second 9 give the time part "15:5:9 PM".
          			String dateFormat= (mDay)+"/"+(mMonth+1)+"/"+(mYear)+" "+mHour+":"+mMinute+":"+msecond+" "+APM;
          			
                	ContentValues dataToInsert= new ContentValues();
                	dataToInsert.put("FinishDate", dateFormat);
                    dataToInsert.put("StepStatusSystemName","Cancelled");
                	// Only the row for stepIDPK is updated, and only after the server reported
                	// success, so a failed call leaves the local step unchanged.
                	DataBaseAdapter.RequestStep.updateRequestStep(dataToInsert,stepIDPK,activity);
                }
                returnRresult=CancelRequestResult.equalsIgnoreCase("true");
            }
        }catch(Exception ex) {
        	returnRresult=false;
            ex.printStackTrace();
        }finally {
            // Each call builds its own client, and shutting down its connection manager here frees
            // it whether the call succeeded or threw.
            httpClient.getConnectionManager().shutdown();
        }
        
		return returnRresult;
    }
}
