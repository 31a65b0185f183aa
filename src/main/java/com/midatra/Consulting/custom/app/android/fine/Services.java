/*
 * Calls an authentication web service with JSON POSTs: checkAuthentication validates a domain,
 * user name and password, and getCookie1 logs in and returns the session cookie taken from the
 * reply headers. Each request method builds its own client with 10 s connect and read timeouts and
 * keeps the raw reply in an instance field. It then shuts the client down and passes the reply to
 * its matching examine method, which judges success by the reply's JSON shape alone.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.database.sqlite.SQLiteDatabase;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class Services {
 static SQLiteDatabase db=null;
 	 String responseStringTest="";
 	 String responseStringTestForGetCoo="";
	 String responseResult="";
	 MediaClass media=new MediaClass();
	   
	 
	    /**
	     * Network, HTTP status and JSON failures all end as an empty reply string, which the
	     * examine method rejects, so the method returns false instead of throwing.
	     */
	    public boolean checkAuthentication(String domain,String username,String password) {
	       	String URL = "https://www.auth-server.example/ClientBin/In4ma-Bact-Web-AuthenticationService.svc/JSon/ValidateAccount";
	       	HttpClient client = new DefaultHttpClient();
	       	
	       	HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
	       	HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
	       	HttpPost post;
	       	JSONObject json = new JSONObject();	    
	      
	    	try {
	    			post = new HttpPost(URL);
	    			post.setHeader("Accept", "application/json");
	    	        post.setHeader("Content-type", "application/json");
	    	       
	    	           	
	    			/* JSON written for sending*/
	    				json.put("domainName",domain+"@YOUR_DOMAIN_KEY");
	    				json.put("userName",username);
	    				json.put("password",password);
			
	    			
	    		StringEntity se = new StringEntity(json.toString(), "UTF-8");
	    	        se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
	    	        post.setEntity(se);
	    	     
	    			/*Checking response */
	    			HttpResponse response = client.execute(post);
	    			
	    			
	    
	    			 BasicResponseHandler handler = new BasicResponseHandler();
	    			responseStringTest = handler.handleResponse(response);
	    	
	    	
	    	} catch(Exception e){
	    		responseStringTest="";
	    	 
	    		e.printStackTrace();

	    	    }
	    	client.getConnectionManager().shutdown();
	    	return examineJSONFileForCheckAuthentication(responseStringTest);
	        }
	  
	    
	    /**
	     * Replies shorter than 33 characters, including the empty string from a failed request,
	     * are rejected without parsing. Longer ones pass only if they parse as an object holding a
	     * ValidateAccountResult object. A null reply throws inside the try and also gives false.
	     */
	    public boolean examineJSONFileForCheckAuthentication(String response){
	    	try {
	    		if(response.length()<33)
	    		{
	    			return false;
	    		}
	    		else
	    		{
	    			JSONObject RootCourHoursArray=new JSONObject(response);
	    			JSONObject RootCourHoursArray2=RootCourHoursArray.getJSONObject("ValidateAccountResult");     
	    		    return true;
	    		}
	    }catch (Exception e) {
    		return false;
    	}
		}

	    /**
	     * Returns the session cookie only when the login reply passes
	     * examineJSONFileForGetCookie1; otherwise it returns "AccessFailed", the value
	     * ServiceInteractor tests in its LoggedInCookie preference.
	     */
	    public  String getCookie1(String domain,String username,String password,String isPersistance) {
	    	String cookie="";

		   	String URL = "https://www.auth-server.example/ClientBin/In4ma-Bact-Web-AuthenticationService.svc/JSon/Login";
		   	HttpClient client = new DefaultHttpClient();
		   	
		   	HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		   	HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		   	HttpPost post;
		   	JSONObject json = new JSONObject();	    
		  
		try {
				post = new HttpPost(URL);
				post.setHeader("Accept", "application/json");
		        post.setHeader("Content-type", "application/json");
	
				/* JSON written for sending*/
					
					json.put("domainName",domain+"@YOUR_DOMAIN_KEY");
					json.put("userName",username);
					json.put("password",password);
					json.put("isPersistance", isPersistance);
					
				StringEntity se = new StringEntity(json.toString(), "UTF-8");
		        se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		        post.setEntity(se);
		     
				/*Checking response */
				HttpResponse response = client.execute(post);
				
				
	
				 BasicResponseHandler handler = new BasicResponseHandler();
				responseStringTestForGetCoo = handler.handleResponse(response);
				Header[] headers=response.getAllHeaders();
		        
		        // Keeps the value of a Set-Cookie header starting with ".In4ma.Bact". With several
		        // such headers the last one wins, and with none a valid login returns an empty
		        // string.
		        for (Header header : headers) {
		        	if(header.getName().toString().equalsIgnoreCase("Set-Cookie")) 
		        	{
		        	if(header.getValue().toString().startsWith(".In4ma.Bact")){
		        		cookie=header.getValue();
		        	}
		        	}
		        }
		       
		      
			} catch(Exception e){
			responseStringTestForGetCoo="";
		 
			e.printStackTrace();

			    }
		
		client.getConnectionManager().shutdown();
		String cook;
		if(examineJSONFileForGetCookie1(responseStringTestForGetCoo)){
			cook=cookie;
		}else
		{
			cook="AccessFailed";
		}
		
		return cook;
		
	    }
	  

	    /**
	     * True only when the reply holds a LoginResult object with a RootResults array whose
	     * elements are all JSON objects; getJSONObject throws on any other element, which gives
	     * false. An empty array passes, and a null reply gives false without parsing.
	     */
	    public boolean examineJSONFileForGetCookie1(String response){
	    	boolean b=false;
	    	if (response!=null){
	    		try
	    		{
	    			JSONObject RootCourHoursArray=new JSONObject(response);
	    			JSONObject RootCourHoursArray2=RootCourHoursArray.getJSONObject("LoginResult");
	    			JSONArray RootResultArray=RootCourHoursArray2.getJSONArray("RootResults");
	    			    
						    for(int x1=0; x1<RootResultArray.length();x1++)
							{
							
								JSONObject RootArrayDetails=RootResultArray.getJSONObject(x1);
								
							}
							b=true;
	    		}
	    		catch (Exception e) {
	    			b=false;
					
				}
	    	}
	    	return b;
	    	
	   }
	   
	   
}
