/*
 * Holds a process-wide static keyword map with get, set and clear. It also applies the locale
 * saved under the default_list preference (default en) to an activity's resources, and builds HTTP
 * parameters that route requests through a fixed proxy.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class LanguageHelper {
	/**
	 * A lookup of an unknown key returns null.
	 */
	private static HashMap<String, String> keywords = new HashMap<String, String>();

	public static void clearDictionary() {
		keywords.clear();
	}

	public LanguageHelper() {

	}

	public static String getValue(String Key) {
		return keywords.get(Key);
	}

	public static void setValue(String Key, String value) {
		keywords.put(Key, value);
	}
	
	public static void setCurrentLanguage(Activity activity) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(activity);
		Locale myLocale = new Locale(pref
				.getString("default_list", "en"));
		Locale.setDefault(myLocale);
		android.content.res.Configuration config = new android.content.res.Configuration();
		config.locale = myLocale;
		activity.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());
	}
	
	/**
	 * Returns fresh parameters whose only setting is the default proxy route, so a client built
	 * with them sends its requests through that host and port.
	 */
	public static HttpParams GetProxy()
	{
	HttpParams httpParameters = new BasicHttpParams();
	HttpHost proxy = new HttpHost("192.168.1.62", 8888);
	httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	return httpParameters;
	}

	

}
