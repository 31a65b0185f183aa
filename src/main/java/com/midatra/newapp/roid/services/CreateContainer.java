/*
 * Gets an upload URL from the server and puts file bytes to it as a blob. getAzureURL posts an
 * empty JSON object to the CreateContainer endpoint with the user's cookie. It hands the reply to
 * examineJSONFileForGetAzureURL, which returns the Value of the first CreateContainerResult
 * element, or the string "false". putForAzure takes that URL, inserts a blob name built from a
 * UUID string and format name, and sends the bytes with an HTTP PUT. It returns true only for a
 * 2xx reply, and callers need to test for "false" before passing the URL on.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateContainer {

	String createContainerResult="false";
	String responseResultForCreateContainer="";
	
	/**
	 * This field persists between calls. If parsing fails, "false" is returned.
	 */
	String azureURLToSend="";
	
	boolean putForAzureStatus;
	
	private Activity activity;

	public CreateContainer(Activity activity) {

		this.activity=activity;
	}


	public String getAzureURL(DataBaseAdapter.Users.UsersObject currentUser) throws ClientProtocolException, JSONException, IOException {

		String CookiesValue=currentUser.Cookie;
		
		// A failed refresh is printed, and the stored cookie value is still sent.
		if(CookiesValue.equalsIgnoreCase("AccessFailed")){
    		GetCookie getCookie= new GetCookie(activity);
    		try {
    			getCookie.getCookie(currentUser);
    			CookiesValue=currentUser.Cookie;
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}

		String URL="https://www.request-service.example/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/CreateContainer";

		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 1000*10);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

		JSONObject json= new JSONObject();

		try{
			HttpPost request = new HttpPost(URL);
			request.setHeader("Accept", "application/json");
			request.setHeader("Content-type", "application/json");
			request.setHeader("cookie",CookiesValue);

			// The request body is an empty object, {}.
			StringEntity se = new StringEntity( json.toString(),"UTF-8");
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
			request.setEntity(se);

			HttpResponse response = httpClient.execute(request);

			if(response!=null){
				
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				responseResultForCreateContainer=responseHandler.handleResponse(response);
			}

			// A reply with status 300 or above throws in handleResponse and goes to the catch,
			// giving "false" without any parsing.
			createContainerResult= examineJSONFileForGetAzureURL(responseResultForCreateContainer);

		}catch(Exception ex) {

			createContainerResult= "false";
			ex.printStackTrace();
		}finally{
			httpClient.getConnectionManager().shutdown();
		}

		return createContainerResult;
	}


	public String examineJSONFileForGetAzureURL(String responseResultForGetAzureURL) {

		try {
			// An empty or non-JSON string, or a CreateContainerResult that is missing or not an
			// array, throws JSONException and yields "false".
			JSONObject allResponseResult= new JSONObject(responseResultForGetAzureURL);

			JSONArray CreateContainerResult= new JSONArray();
			CreateContainerResult= allResponseResult.getJSONArray("CreateContainerResult");

			// Only element 0 is read. An empty array throws JSONException, which is caught, and
			// "false" is returned.
			for(int i =0; i<1; i++){
				azureURLToSend =	CreateContainerResult.getJSONObject(i).getString("Value");
			}	
		} catch (JSONException e) {

			e.printStackTrace();
			return "false";
		}

		return azureURLToSend;
	}




	/**
	 * Uploads the given bytes as a block blob to the Azure container URL
	 */

	public boolean putForAzure(String azureURL, HashMap<String, String> formatDictionary, ByteArrayBuffer BAR,String formatName,String fileName, String UUIDString) {

		// String.replace swaps every "?", not just the first. With UUIDString "u1" and formatName
		// "pdf", ".../container?sig=x" becomes ".../container/u1.pdf?sig=x", and a URL without "?"
		// is left unchanged.
		azureURL= azureURL.replace("?", "/"+UUIDString+"."+formatName+"?");

		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 1000*10);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
		
		try {
			HttpPut request = new HttpPut( azureURL);
			
			// Prefixing "" turns a missing map entry into the text "null", which the check below
			// treats like an empty type and replaces with application/octet-stream.
			String  mimeType=""+formatDictionary.get(formatName);

			if(mimeType.equalsIgnoreCase("")==true || mimeType.equalsIgnoreCase("null")==true)
				request.setHeader("Content-type","application/octet-stream");
			else	
				request.setHeader("Content-type",mimeType);
			
			// Azure Blob Storage requires x-ms-blob-type on a Put Blob request, and BlockBlob
			// uploads the whole byte array in this one request.
			request.setHeader("x-ms-blob-type","BlockBlob");
				
			ByteArrayEntity ise= new ByteArrayEntity(BAR.toByteArray());
			request.setEntity(ise);
					    
			HttpResponse response = httpClient.execute(request);
			
			// Set once execute returns, true only for a 2xx status code.
			int statusCode = response.getStatusLine().getStatusCode();
			putForAzureStatus= statusCode>=200 && statusCode<300;
			
		}catch(Exception ex){
			
			putForAzureStatus= false;
			ex.printStackTrace();

		}finally{
			httpClient.getConnectionManager().shutdown();
		}
		
		
		return putForAzureStatus;
	}

}
