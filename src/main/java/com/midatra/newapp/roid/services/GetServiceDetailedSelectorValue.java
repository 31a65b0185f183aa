/*
 * Asks the transaction web service for one detailed selector value and returns the text found
 * under GetServiceDetailedSelectorValueResult. The single method asks GetCookie for a new cookie
 * when the stored one is "AccessFailed". It posts the service, item, asset, role, step and
 * selector fields as JSON and reads the result key from the reply. Nothing is written to the
 * database; errors in the exchange are printed and the current result string is returned.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class GetServiceDetailedSelectorValue 
{
	private Activity activity=null;
	String responseResultForGetServiceDetailedSelectorValueList="";
	/**
	 * Overwritten only after a successful parse, so after a failure the method returns this
	 * instance's last good result, or an empty string if there was none.
	 */
	String returnRresult="";
	
	
	public GetServiceDetailedSelectorValue(Activity _activity,SQLiteDatabase DB)
	{
		this.activity=_activity;
	}
	
	
	public String GetServiceDetailedSelectorValueList(DataBaseAdapter.Users.UsersObject currentUserObject,int serviceID,int itemID,int assetID,int interactorID,String roleType,
    		int compositeServiceStepID,int referencedRequestStepID,int interCompanyServiceID,String selectorValue,String selectorExtendedValue) throws JSONException, ClientProtocolException, IOException {
		
		
		String CookieAsPre = currentUserObject.Cookie;
		String URL="";
        if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
        {
           
        	GetCookie cookie = new GetCookie(activity);
    		
    		try {
    			cookie.getCookie(currentUserObject);
    			// Reads the cookie again so that the header below carries whatever GetCookie left
    			// on the user object.
    			CookieAsPre = currentUserObject.Cookie;
    		} catch (IOException e) {
    			// Only IOException is caught here; a JSONException from the refresh leaves the
    			// method through its throws clause.
    			e.printStackTrace();
    		}
			
        }
        
        URL = "https://webservices.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceDetailedSelectorValu";
    	
    		HttpClient client = new DefaultHttpClient();
    		// The connect timeout and the read timeout are both set (10 s).
    		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
    		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
    		HttpResponse responsePOST = null;
    		JSONObject mainObject = new JSONObject();
		try {
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			
			mainObject.put("serviceID", serviceID);
			mainObject.put("itemID", itemID);
			mainObject.put("assetID", assetID);
			mainObject.put("interactorID", interactorID);
			mainObject.put("roleType", roleType);
			mainObject.put("compositeServiceStepID", compositeServiceStepID);
			mainObject.put("referencedRequestStepID", referencedRequestStepID);
			mainObject.put("interCompanyServiceID", interCompanyServiceID);
			mainObject.put("selectorValue", selectorValue);	
			mainObject.put("selectorExtendedValue", selectorExtendedValue);	
			
			
			// No content-encoding header is set on this entity; the Content-type header above
			// gives the media type.
			StringEntity se = new StringEntity(mainObject.toString(),HTTP.UTF_8);
			post.setEntity(se);
			
			responsePOST = client.execute(post);
			
			if(responsePOST!=null){
				BasicResponseHandler myHandler = new BasicResponseHandler();
				responseResultForGetServiceDetailedSelectorValueList = myHandler.handleResponse(responsePOST);
				JSONObject responseResult = new JSONObject(responseResultForGetServiceDetailedSelectorValueList);
			
				// A missing key throws JSONException into the catch below, so returnRresult keeps
				// its earlier value.
				returnRresult=responseResult.getString("GetServiceDetailedSelectorValueResult");
			}
		
		} catch (Exception ex) {
			ex.printStackTrace();
			
		} finally {
			// The client is created per call, and its connection manager is shut down whether the
			// exchange worked or threw.
			client.getConnectionManager().shutdown();
		}
	
		return returnRresult;
		
	}
	
}
