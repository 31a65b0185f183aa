/*
 * Fetches receipt data from the GetInteractorReceipt service and saves it as an HTML file on
 * external storage. The String overload posts the filters and returns the raw reply, or "Error" if
 * the exchange fails. The boolean overload calls it with empty date filters and extracts
 * GetInteractorReceiptResult. It then writes that text to .IN4ActRoidFolders/Receipt.html under
 * the external storage directory and reports whether both steps worked.
 */
package com.midatra.newapp.roid.services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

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

public class GetInteractorReceipt {

	private Activity activity;
	/**
	 * Keeps its value between calls, so a null response returns the previous reply, or null on the
	 * first call.
	 */
	String responseResultForGetReciptList;
	boolean receiptDownloadStatus=false;
	
	public GetInteractorReceipt(Activity activity){
		this.activity=activity;
	}

	/**
	 * dateTimeNow is formatted at call time as "dd-MM-yyyy HH:mm:ss" and sent. The dateTime00
	 * argument is not put into the request. A failed cookie refresh is printed and the request
	 * still goes ahead.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getReciptList(DataBaseAdapter.Users.UsersObject usersObject, int isAsAgent,
			String requestStatus, String fromStartDate, String toStartDate,
			String fromFinishDate, String toFinishDate, String dateTime00, String batchID)
			throws ClientProtocolException, JSONException {
		Date cDate = new Date();
		String dateTimeNow = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
				.format(cDate);
		if (usersObject.Cookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			try {
				getCookie.getCookie(usersObject);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String URL = "https://www.webservice.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorReceipt";
		HttpClient client = new DefaultHttpClient();
		try {
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			JSONObject json = new JSONObject();
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", usersObject.Cookie);
			json.put("IsAsAgent", isAsAgent);
			json.put("requestStatus", requestStatus);
			json.put("fromStartDate", fromStartDate);
			json.put("toStartDate", toStartDate);
			json.put("fromFinishDate", fromFinishDate);
			json.put("toFinishDate", toFinishDate);
			json.put("dateTimeNow", dateTimeNow);
			json.put("batchID", batchID);
			StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				responseResultForGetReciptList = handler.handleResponse(response);
			}
		} catch (Exception e) {
			 e.printStackTrace();
			 // Any exception, including a status of 300 or more, is reported to callers as the
			 // literal text "Error".
			 responseResultForGetReciptList="Error";
		} finally {
			client.getConnectionManager().shutdown();
		}
		return responseResultForGetReciptList;
	}

	
	/**
	 * Downloads the receipt HTML and writes it to external storage.
	 */
	public boolean getReciptList(DataBaseAdapter.Users.UsersObject usersObject, int isAsAgent,
			String batchID,String requestStatusName) throws ClientProtocolException {
		Calendar cal=Calendar.getInstance(); 
		String HTMLText="";
		try {
			// An "Error" reply is not JSON, so the constructor throws JSONException. The status
			// becomes false and HTMLText stays empty.
			JSONObject jsonReceipt = new JSONObject(getReciptList(usersObject,
					isAsAgent, requestStatusName, "", "", "", "", cal.getTime().toString(), batchID));
			HTMLText = jsonReceipt
					.getString("GetInteractorReceiptResult");
			receiptDownloadStatus=true;
		} catch (JSONException e1) {
			receiptDownloadStatus=false;
			e1.printStackTrace();
		}
		File Receipt = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".IN4ActRoidFolders/Receipt.html");
		// This only registers deletion for when the VM exits. The file is still written below.
		Receipt.deleteOnExit();
		String HTMLData =HTMLText;
		try {
			// createNewFile returns false when the file already exists, and that result is
			// ignored. FileOutputStream then truncates any old content.
			Receipt.createNewFile();
			FileOutputStream fos = new FileOutputStream(Receipt);
			try {
				// The text is encoded with the platform's default charset.
				fos.write(HTMLData.getBytes());
			} finally {
				fos.close();
			}
			// The returned flag is true only if the reply parsed and the file write succeeded. If
			// parsing failed, an empty file is written and false is returned.
		} catch (Exception e) {
			receiptDownloadStatus=false; 
		}
		return receiptDownloadStatus;
	}

}
