/*
 * Posts an asset ID and an intercompany service ID to the transaction service and reports whether
 * the reply parses into a GetAssetAttributeListAsJSONResult. After the cookie refresh, u.Cookie is
 * read again so that a cookie replaced by GetCookie is the one sent. The parsed object is not
 * kept; only the boolean outcome reaches the caller.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetAssetAttributeListAsJSONResult.GetAssetAttributeListAsJSONResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.io.IOException;
import java.lang.reflect.Type;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAssetAttributeListAsJSON {
	boolean returnRresult = false;
	private String responseResultForGetAssetAttributeList;
	private Activity activity = null;

	public GetAssetAttributeListAsJSON(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Only JSONException is turned into false. An IOException from the cookie refresh or the
	 * connection reaches the caller, as does a non-2xx status, for which BasicResponseHandler
	 * throws HttpResponseException. The finally block still shuts the connections down.
	 */
	public boolean getAssetAttributeList(DataBaseAdapter.Users.UsersObject u, int AssetID, int intercompanyServiceID) throws JSONException, IOException {
		String CookieAsPre = u.Cookie;
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(activity);
			getCookie.getCookie(u);
			CookieAsPre = u.Cookie;
		}
		String URL = "https://api.service.example/ClientBin/Web-Services-Transaction-TransactionDomainService.svc/json/GetAssetAttributeListAsJSON";

		HttpClient client = new DefaultHttpClient();
		try {

			JSONObject json = new JSONObject();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			// Both IDs go into the body under these key names; for example, AssetID 12 and
			// intercompanyServiceID 4 are sent as the values 12 and 4.
			json.put("AssetID", AssetID);
			json.put("intercompanyServiceID", intercompanyServiceID);

			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			post.setEntity(se);
			HttpResponse response = client.execute(post);

			if (response != null) {
				BasicResponseHandler responseHandler = new BasicResponseHandler();
				responseResultForGetAssetAttributeList = responseHandler.handleResponse(response);
				JSONObject json1 = new JSONObject(responseResultForGetAssetAttributeList);
				String GetAssetAttributeListAsJSONResult = json1.getString("GetAssetAttributeListAsJSONResult");

				Gson gson = new Gson();
				Type collectionType = new TypeToken<GetAssetAttributeListAsJSONResult>() {
				}.getType();
				GetAssetAttributeListAsJSONResult ListOfUserList = gson.fromJson(GetAssetAttributeListAsJSONResult,
						collectionType);

				// Reached only when the outer reply and the inner result string both parse.
				returnRresult = true;
			}

		} catch (JSONException e) {
			returnRresult = false;
		} finally {
			client.getConnectionManager().shutdown();
		}
		return returnRresult;

	}

}
