package com.midatra.Consulting.custom.app.android.fine;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * The Settings screen of the accounts and catalog menus. It keeps the app's language, "en" or
 * "ar", in the "default_list" preference, which LanguageAndThemeHelper.setCurrentLanguage applies
 * to each screen it starts. It takes no extras and hands nothing back.
 */
public class DefaultValues extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.Settings);

		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		ListPreference language = new ListPreference(this);
		language.setKey("default_list");
		language.setTitle(R.string.default_values_language);
		language.setDialogTitle(R.string.default_values_language);
		language.setEntries(new CharSequence[] { getString(R.string.default_values_english),
				getString(R.string.default_values_arabic) });
		language.setEntryValues(new CharSequence[] { "en", "ar" });
		language.setDefaultValue("en");
		screen.addPreference(language);
		setPreferenceScreen(screen);
	}
}
