/*
 * Tests the company-language dialog on the settings page. The first test picks the second
 * language, stores it locally and on the backend, and checks its labels and the company colours on
 * the next start. The second test cancels a different pick and then saves the checked item, which
 * keeps the user's existing language. The third test uses a session cookie the backend rejects, so
 * the language list cannot be fetched and a toast appears instead. All three start from
 * settingsOf, which adds an account from the guest screen, signs in and opens Settings.
 */
package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import com.midatra.newapp.roid.services.GetUserLanguage;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The company's languages, the user's choice, its labels and the company's theme. */
public class LanguageTest extends AppTestBase {

	@Test
	public void aChosenLanguageIsKeptAndItsLabelsAndTheThemeAreShown() throws Exception {
		Activity home = settingsOf("speaker", "Spk-2026");
		home.findViewById(R.id.change_lang).performClick();
		settle();
		AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
		// Only two languages are offered. List index 1 is the second language, and it is stored
		// below as CompanyLanguageID "2".
		assertEquals(2, languages.getListView().getAdapter().getCount());
		shadowOf(languages).clickOnItem(1);
		languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The labels load asynchronously, so the test polls until the Settings key resolves to the
		// chosen language's text, not a fixed number of settle passes.
		settleUntil(() -> "الإعدادات".equals(LanguageAndThemeHelper.getValue("Settings")));
		assertEquals("2", DataBaseAdapter.UserProperity.getUserrProperity(SharedObjects.CURRENT_USERS_OBJECTS._ID, home).CompanyLanguageID);
		// The backend keeps the choice for the user.
		assertEquals(2, new GetUserLanguage(home).getUserAccountLanguage(SharedObjects.CURRENT_USERS_OBJECTS));

		// The next start shows the user's screens with the language's labels, the default
		// language's where it has none, in the company's colours.
		Activity next = AccountsTest.start();
		// The account is still stored, so the new start lands on the signed-in home page and not
		// on the guest screen.
		assertEquals(AAW_MainAccounts_Login.class, next.getClass());
		String text = screenText(next);
		assertTrue(text, text.contains("الإعدادات") && text.contains("الرئيسية"));
		next.findViewById(R.id.SettingBTN).performClick();
		settle();
		next.findViewById(R.id.person_password).performClick();
		Activity change = follow();
		assertEquals("تغيير كلمة المرور", ((TextView) change.findViewById(R.id.TitleTXT_Bar)).getText().toString());
		TextView hint = change.findViewById(R.id.HintTextView);
		// The hint stays in the default language, so this shows the fallback for keys the chosen
		// language lacks.
		assertTrue(hint.getText().toString().startsWith("The password should have at least 6 characters."));
		assertEquals(Color.argb(150, 0x1f, 0x6f, 0xb2), hint.getCurrentTextColor());
	}

	@Test
	public void savingTheCheckedLanguageKeepsItAfterAnotherWasPickedAndCancelled() throws Exception {
		Activity home = settingsOf("requester", "Req-2026");
		home.findViewById(R.id.change_lang).performClick();
		settle();
		AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(languages).clickOnItem(1);
		// The negative button throws away the pick at index 1, so the user's language is
		// unchanged.
		languages.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		// Opened again, the user's language is checked; Save keeps it.
		home.findViewById(R.id.change_lang).performClick();
		settle();
		// Saving with the checked item unchanged writes "1", so the cancelled pick of the second
		// language did not stick.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("1", DataBaseAdapter.UserProperity.getUserrProperity(SharedObjects.CURRENT_USERS_OBJECTS._ID, home).CompanyLanguageID);
	}

	@Test
	public void aLanguageListThatCannotBeHadShowsLangErrorMSG() throws Exception {
		Activity home = settingsOf("requester", "Req-2026");
		// A session the backend no longer knows (as after it restarted).
		SharedObjects.CURRENT_USERS_OBJECTS.Cookie = ".In4maAuth=expired";
		// The language list fetch fails with the rejected cookie, so the app shows the
		// LangErrorMSG toast in place of the dialog.
		home.findViewById(R.id.change_lang).performClick();
		settle();
		assertEquals(home.getString(R.string.LangErrorMSG), ShadowToast.getTextOfLatestToast());
	}

	/** Signed in, the settings page. */
	private static Activity settingsOf(String name, String password) throws Exception {
		// Every call adds a fresh account through the guest screen before signing in, and returns
		// the home activity with Settings open.
		Activity home = AccountsTest.signIn(AccountsTest.addAccountFromTheGuestScreen(), name, password);
		home.findViewById(R.id.SettingBTN).performClick();
		settle();
		return home;
	}
}
