package com.midatra.newapp.thirdParty;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * Posts a JSON object to a service method, as the service classes do, and hands back the raw
 * response for the caller to read.
 */
public class CustomHttpClient {

	/**
	 * The cookie is sent as the request's cookie header, even when empty.
	 */
	public static HttpResponse executeHttpPost(String url, JSONObject requestObject, String cookie) throws Exception {
		HttpClient httpClient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("Accept", "application/json");
		httpPost.setHeader("Content-type", "application/json");
		httpPost.setHeader("cookie", cookie);
		StringEntity se = new StringEntity(requestObject.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
		httpPost.setEntity(se);
		return httpClient.execute(httpPost);
	}
}
