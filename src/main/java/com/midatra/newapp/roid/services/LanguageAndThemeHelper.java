/*
 * Keeps the app's keyword dictionary and theme colours in static fields shared by the whole
 * process. The dictionary is filled from the user's UserLanguage rows in the local database and
 * read back by key. The colour setters take colour strings, derive ARGB ints from them, and the
 * getters return the latest stored values. setCurrentLanguage applies the locale saved in default
 * preferences to the activity's resources.
 */
package com.midatra.newapp.roid.services;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LanguageAndThemeHelper {

	/**
	 * Maps a key to its display text. A later put for the same key replaces the earlier value, and
	 * a lookup of an unknown key returns null.
	 */
	private static HashMap<String, String> KEY_WORD_LIST = new HashMap<String, String>();
	/**
	 * Colours used before any setter runs: alpha 100 of 255 gives a translucent amber, except for
	 * the text colour, which is opaque black, and the header colour, which is opaque white.
	 */
	private static int THEME_COLOR_ARGB_ICON = Color.argb(100, 253, 187, 48);
    private static int THEME_COLOR_ARGB = Color.argb(100, 253, 187, 48);
	private static int THEME_TEXT_COLOR_ARGB = Color.argb(255, 0, 0, 0);
	private static int Defaul_THEME_COLOR_ARGB = Color.argb(100, 253, 187, 48);
    private static int HERDER_THEME_COLOR_ARGB = Color.argb(255, 255, 255, 255);
    private static int PRIMERY_THEME_COLOR_ARGB = Color.argb(100, 253, 187, 48);

	public static void clearDictionary() {
		KEY_WORD_LIST.clear();
	}

	public LanguageAndThemeHelper() {

	}

	/**
	 * Merges rows into the dictionary without clearing it first, so keys loaded for an earlier
	 * user stay unless clearDictionary is called before this.
	 */
	public static void getUserLangugeAsMap(Activity activity,
			DataBaseAdapter.Users.UsersObject user) {
		ArrayList<DataBaseAdapter.UserLanguage.UsersObjectLanguage> usersObjectLanguageList = DataBaseAdapter.UserLanguage
				.getAllUserLanguages(user._ID, activity);
		for (DataBaseAdapter.UserLanguage.UsersObjectLanguage usersObjectLanguage : usersObjectLanguageList) {

			String Key = usersObjectLanguage.Key;
			String Value = usersObjectLanguage.Value;
			setValue(Key, Value);
		}
	}

	public static String getValue(String Key) {
		return KEY_WORD_LIST.get(Key);
	}

	public static void setValue(String Key, String value) {
		KEY_WORD_LIST.put(Key, value);
	}

	/**
	 * Reads the default_list preference, falling back to en, and makes it the JVM default locale.
	 * It then pushes that locale into the base context's resource configuration; the new
	 * Configuration sets only the locale.
	 */
	public static void setCurrentLanguage(Activity activity) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(activity);
		Locale myLocale = new Locale(pref
				.getString("default_list", "en"));
		Locale.setDefault(myLocale);

		Configuration config = new Configuration();
		config.locale = myLocale;

		activity.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());
	}

	public static int getCurrentThemeColor() {
		return THEME_COLOR_ARGB;
	}

    public static int getCurrentThemeColorForIcons() {
        return THEME_COLOR_ARGB_ICON;
    }

	/**
	 * An empty, blank or "null" string resets both colours to opaque amber, not to the translucent
	 * starting value. Otherwise Color.parseColor reads #RRGGBB or #AARRGGBB. For #FF8800, alpha is
	 * 255 and red, green, blue are 255, 136, 0, so the main colour becomes argb(150,255,136,0)
	 * while the icon colour keeps alpha 255. A null argument throws NullPointerException, and an
	 * unparsable string throws IllegalArgumentException.
	 */
	public static void setThemeValue(String themeColor) {
		if (themeColor.trim().length() != 0
				&& (!themeColor.equalsIgnoreCase("null"))) {
			int color = Color.parseColor(themeColor);
			int red = (color >> 16) & 0xFF;
			int green = (color >> 8) & 0xFF;
			int blue = (color >> 0) & 0xFF;
			int alpha = (color >> 24) & 0xFF;
			THEME_COLOR_ARGB = Color.argb(150, red,green,blue);
            THEME_COLOR_ARGB_ICON = Color.argb(alpha, red,green,blue);
		} else {
			THEME_COLOR_ARGB = Color.argb(255, 253,187,48);
            THEME_COLOR_ARGB_ICON = THEME_COLOR_ARGB;
		}
	}

	/**
	 * Parses the same way as setThemeValue but keeps the given alpha; the fallback is opaque
	 * black.
	 */
	public static void setThemeTextValue(String themeTextColor) {
		if (themeTextColor.trim().length() != 0
				&& (!themeTextColor.equalsIgnoreCase("null"))) {
			int color = Color.parseColor(themeTextColor);
			int red = (color >> 16) & 0xFF;
			int green = (color >> 8) & 0xFF;
			int blue = (color >> 0) & 0xFF;
			int alpha = (color >> 24) & 0xFF;
			THEME_TEXT_COLOR_ARGB = Color.argb(alpha, red, green, blue);
		} else {
			THEME_TEXT_COLOR_ARGB = Color.argb(255, 0, 0, 0);
		}
	}

    /**
     * The parsed colour always gets alpha 150 whatever alpha the input carries; the fallback is
     * opaque white.
     */
    public static void setHeaderColorValue(String HeaderColor) {
        if (HeaderColor.trim().length() != 0&& (!HeaderColor.equalsIgnoreCase("null"))) {
            int color = Color.parseColor(HeaderColor);
            int red = (color >> 16) & 0xFF;
            int green = (color >> 8) & 0xFF;
            int blue = (color >> 0) & 0xFF;
            HERDER_THEME_COLOR_ARGB = Color.argb(150, red, green, blue);
        } else {
            HERDER_THEME_COLOR_ARGB = Color.argb(255, 255, 255, 255);
        }
    }



    /**
     * Works like setHeaderColorValue, but the fallback is black at alpha 150.
     */
    public static void setPrimaryColorValue(String PrimaryColor) {
        if (PrimaryColor.trim().length() != 0&& (!PrimaryColor.equalsIgnoreCase("null"))) {
            int color = Color.parseColor(PrimaryColor);
            int red = (color >> 16) & 0xFF;
            int green = (color >> 8) & 0xFF;
            int blue = (color >> 0) & 0xFF;
            PRIMERY_THEME_COLOR_ARGB = Color.argb(150, red, green, blue);
        } else {
            PRIMERY_THEME_COLOR_ARGB = Color.argb(150, 0, 0, 0);
        }
    }

	/**
	 * Returns the fixed amber at alpha 100; no setter in this class changes it.
	 */
	public static int getDefaultCurrentThemeTextColor() {
		return Defaul_THEME_COLOR_ARGB;
	}

	public static int getCurrentThemeTextColor() {
		return THEME_TEXT_COLOR_ARGB;
	}

    public static int getCurrentHeaderColor(){
        return HERDER_THEME_COLOR_ARGB;
    }

    public static int getCurrentPrimaryColor(){
        return PRIMERY_THEME_COLOR_ARGB;
    }
}
