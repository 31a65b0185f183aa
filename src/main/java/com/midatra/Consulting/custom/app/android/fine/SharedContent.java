package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

/**
 * The application object (android:name of the manifest's application). It opens the app's SQLite
 * file once per process, before any activity is created, and every screen reads the handle from
 * db. A screen that closes db ends the process with it.
 */
public class SharedContent extends Application {

	public static SQLiteDatabase db = null;

	@Override
	public void onCreate() {
		super.onCreate();
		db = new In4ActRoidSQLiteHelper(this).getWritableDatabase();
	}

	/**
	 * Switches the activity's resources to the given language code ("ar" or "en"); the
	 * "default_list" preference is left as it is.
	 */
	public static void setCurrentLanguage(Activity activity, String language) {
		Locale myLocale = new Locale(language);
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
}
