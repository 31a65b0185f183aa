/*
 * Logs a user in through the AddAccountWithCookie call and turns the reply into local account
 * state. addAccountWithCookie posts the credentials. examinJSONValues copies the known keys from
 * the returned key/value list and looks for a Set-Cookie header. When that cookie is found it
 * writes a Users row, preferences, a UserProperity row and, through keepOlderAccount, a row in the
 * older UserAccount table. The outcome reaches addAccountWithCookie only through the
 * LoggedInCookie preference.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.midatra.Consulting.custom.app.android.fine.SharedContent;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.newapp.thirdParty.CustomHttpClient;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAccountValidatin 
{
	private Activity activity;
	/**
	 * Stored as the public flag of the inserted user, and copied by keepOlderAccount into the
	 * older table's IsASPublic column.
	 */
	private int isAsPublic  = 0;
	public AddAccountValidatin(Activity act, int isPublic)
	{
	    this.activity = act;
	    isAsPublic = isPublic;
	}
	
	public boolean addAccountWithCookie(String domain, String password, String username, String deviceCode) throws Exception 
	{
	    
	    // The request carries an empty cookie; the cookie comes back in the reply headers that
	    // examinJSONValues reads.
	    String cookie = "";
	   
	    
	    JSONObject requestObject = new JSONObject();

	    requestObject.put("userName", username);
	    requestObject.put("password", password);
	    // Only the sent domain gets the fixed @ suffix; for example, domain "d1" is sent as "d1@"
	    // followed by that suffix, while "d1" alone is what gets stored locally.
	    requestObject.put("domainName",domain + "@APP_ID_PLACEHOLDER");
	    requestObject.put("deviceCode",deviceCode);
	    
	   HttpResponse response = CustomHttpClient.executeHttpPost("https://www.app-server.example/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/AddAccountWithCookie", requestObject, cookie);
	   examinJSONValues(response, username, password, domain);
	   
	   // Reads back the preference that examinJSONValues just wrote and returns true unless it
	   // holds AccessFailed; if examinJSONValues throws, that exception propagates instead.
	   return !"AccessFailed".equals(PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", ""));
	    
	}
	
	/**
	 * A status of 300 or above makes handleResponse throw before anything is stored, and a reply
	 * without the AddAccountWithCookieResult array throws JSONException.
	 */
	public void examinJSONValues(HttpResponse httpResponse, String userName, String password, String domain) throws JSONException, HttpResponseException, IOException
	{
		String  storageURL = "", 
		companyImagePath = "", companyName = "", companyDescription  = "", 
		companyLanguageID = "", companyLanguageName  = "", themeColor = "", primeryColor = "", showExtended  = "",  
	    fullExtendedImagePath  = "", extendedColor  = "", showExtendedText  = "",  
	    extendedTextColor  = "", defaultStorageURL = "";
		int isProvider = 0, isRequester = 0, isAgent = 0, extendedHorizontalShift = 0;
		
		BasicResponseHandler rh=new BasicResponseHandler();
	    String  responseResult 	=  rh.handleResponse(httpResponse);
       
	    JSONObject response = new JSONObject(responseResult);
			    	    
		JSONArray dataArray2 = new JSONArray();
	    // Each element is an object with a Key and a Value; for example,
	    // {"Key":"companyName","Value":"X"} sets companyName to X. Keys match ignoring case,
	    // unknown keys are skipped, a repeated key keeps its last value, and keys that never
	    // appear leave their variables empty or 0.
	    dataArray2 = response.getJSONArray("AddAccountWithCookieResult"); 
	    for(int i = 0; i < dataArray2.length() ;i++)
	    {
	    	JSONObject data4 = dataArray2.getJSONObject(i);
	    	String keyValue , keyName;
	    	// getString throws when an entry lacks Value or Key, which ends the method before
	    	// anything is stored.
	    	keyValue = data4.getString("Value");
	    	keyName = data4.getString("Key");
	    	
	    	if (keyName.equalsIgnoreCase("storageURL"))
	    	{
	    		storageURL = keyValue; 
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("defaultStorageURL"))
	    	{
	    			defaultStorageURL = keyValue; 
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("companyImagePath"))
	    	{
	    		companyImagePath = keyValue;
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("companyName"))
	    	{
	    		companyName = keyValue; 
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("companyDescription"))
	    	{
	    		companyDescription = keyValue; 
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("ThemeColor"))
	    	{
	    		themeColor = keyValue;
	    	}
	    	if (keyName.equalsIgnoreCase("PrimeryColor"))
	    	{
	    			primeryColor 	= keyValue;
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("extendedColor"))
	    	{
	    			extendedColor = keyValue; 
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("companyLanguageID"))
	    	{
	    		companyLanguageID = keyValue;
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("companyLanguageName"))
	    	{
	    		companyLanguageName = keyValue; 
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("extendedHorizontalShift"))
	    	{
	    		// A non-integer value such as "" or "1.5" throws NumberFormatException, which
	    		// leaves the method with nothing stored.
	    		extendedHorizontalShift = Integer.parseInt(keyValue);
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("extendedTextColor"))
	    	{
	    		extendedTextColor = keyValue; 
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("showExtended"))
	    	{
	    		showExtended = keyValue; 
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("showExtendedText"))
	    	{
	    			showExtendedText = keyValue; 
	    	}
	    	
	    	if (keyName.equalsIgnoreCase("fullExtendedImagePath"))
	    	{
	    		fullExtendedImagePath = 	keyValue; 
	    	}
	    	
	    	
	    	// Roles arrive as one string and are matched by case-sensitive substring, so
	    	// "Provider,Agent" sets isProvider and isAgent to 1 while isRequester stays 0.
	    	if (keyName.equalsIgnoreCase("Roles"))
	    	{
	    		String userPro = keyValue;

	    		if (userPro.indexOf("Provider") != -1)
	    		{
	    			isProvider = 1;
	    		}
	    		if (userPro.indexOf("Requester") != -1) 
	    		{
	    		  	isRequester = 1; 
	    		}

	    		if (userPro.indexOf("Agent") != -1) 
	    		{
	    		  	isAgent = 1; 
	    		}
	    		
	    	}
	    	
	    }
	    
	    //check if we got the cookie
		Header[] cookies = httpResponse.getAllHeaders();
		
		boolean searchDoneForCookie = false ;
        String fullCookie = "";

		// When several Set-Cookie headers start with .In4ma, the last one wins; headers with other
		// values are ignored.
		for ( Header h : cookies)
		{
			if (h.getName().toString().equalsIgnoreCase("Set-Cookie"))
			{
				if (h.getValue().toString().startsWith(".In4ma"))
				{
					fullCookie = h.getValue();
					searchDoneForCookie = true;
				}
			}
		}
		
		// Without a matching cookie no row is inserted and only the AccessFailed marker is
		// written, which addAccountWithCookie turns into false.
		if (searchDoneForCookie)
		{
			// The insert returns the new row ID that keys the preference and the property row
			// below.
			DataBaseAdapter.Users.UsersObject uo = new DataBaseAdapter.Users.UsersObject(0, domain, userName, password, isAsPublic, "",  fullCookie, 0);
			long IDD = DataBaseAdapter.Users.insert(uo, activity);
			
			//save the new user id
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			Editor editPrefs = prefs.edit();
			editPrefs.putLong("newUserId", IDD);
			editPrefs.putString("LoggedInCookie", fullCookie);
			editPrefs.putString("StoragePath", storageURL).putString("DefaultStorageURL", defaultStorageURL);
			// commit writes synchronously, so addAccountWithCookie sees the new LoggedInCookie as
			// soon as this method returns.
			editPrefs.commit();
			
			// The arguments are positional: the new row ID, then the parsed company, theme and
			// extended values, fixed blanks and zeros, and finally primeryColor,
			// extendedHorizontalShift and defaultStorageURL. A change in the constructor's
			// parameter order would shift values without a compile error wherever the types match.
			DataBaseAdapter.UserProperity.UserPropertyObject userProertyOB = new DataBaseAdapter.UserProperity.UserPropertyObject(IDD, 0, storageURL, companyImagePath, companyName, companyDescription, companyLanguageID, companyLanguageName, themeColor, showExtended, fullExtendedImagePath, extendedColor, showExtendedText, extendedTextColor, " ", " ", " ", " ", isProvider, isRequester, isAgent, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, primeryColor, extendedHorizontalShift, defaultStorageURL);
			keepOlderAccount(activity, uo, userProertyOB);
			DataBaseAdapter.UserProperity.insert(userProertyOB , activity);
		}
		else
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			Editor editPrefs = prefs.edit();
			editPrefs.putString("LoggedInCookie", "AccessFailed");
			editPrefs.commit();
		}
	}

	/**
	 * The older screens read the same account from their own store: its row there in the guest's
	 * place (the current one while it is the first account), CurrentDomain and their cookie helper.
	 */
	public static void keepOlderAccount(Activity activity, DataBaseAdapter.Users.UsersObject user, DataBaseAdapter.UserProperity.UserPropertyObject property)
	{
		// Desciption gets the username, and the two ExtraRec columns get the theme and primary
		// colors.
		ContentValues oldAccount = new ContentValues();
		oldAccount.put("Domain", user.Domain);
		oldAccount.put("Username", user.Username);
		oldAccount.put("Password", user.Password);
		oldAccount.put("Desciption", user.Username);
		oldAccount.put("companyName", property.CompanyName);
		oldAccount.put("IsASPublic", user.IsASPublic);
		oldAccount.put("IsProvider", property.IsProvider);
		oldAccount.put("IsRequester", property.IsRequester);
		oldAccount.put("IsAgent", property.IsAgent);
		oldAccount.put("ExtraRec_1", property.ThemeColor);
		oldAccount.put("ExtraRec_3", property.PrimaryColor);
		// Every row with IsASPublic 1 is removed first, whatever its domain, so at most one such
		// row remains after each call.
		SharedContent.db.delete("UserAccount", "IsASPublic=?", new String[] { "1" });
		// The returned row ID, which SQLiteDatabase gives as -1 when the insert fails, becomes the
		// older store's UserID below.
		long oldID = SharedContent.db.insert("UserAccount", "Domain", oldAccount);
		// The row becomes current only when the Users table holds exactly one account; adding a
		// second account leaves UserID and CurrentDomain on the first.
		if (DataBaseAdapter.Users.getAllUsers(activity).size() == 1)
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("UserID", (int) oldID).putString("CurrentDomain", user.Domain).commit();
		// Only the constructor runs; the object is not kept.
		new GetCookie(SharedContent.db, activity);
	}
}
