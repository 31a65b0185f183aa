/*
 * Tests what starting MainAccounts does for the guest account. With a connection the guest user is
 * stored, four data sets are loaded and the folio fragment is shown. With no active network
 * nothing is stored and a connection toast appears. A domain the backend rejects closes the
 * progress dialog and shows a load-error alert. The shared static SharedObjects.DomainName is
 * changed by one test and restored afterwards.
 */
package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Guest access to the company domain from MainAccounts. */
public class GuestAccessTest extends AppTestBase {

	@Test
	public void guestAccountIsAddedLoadedAndShowsTheFolio() throws Exception {
		MainAccounts main = AccountsTest.guestScreen();
		// get(0) expects the start to have stored exactly one user first; an empty list would
		// throw here before any assertion runs.
		DataBaseAdapter.Users.UsersObject guest = DataBaseAdapter.Users.getAllUsers(main).get(0);
		assertEquals("guest_fine", guest.Username);
		assertEquals(1, guest.IsASPublic);
		// The four loads: keywords, countries, the folio and the labels (with the company's backgrounds).
		assertEquals("No internet connection.", LanguageAndThemeHelper.getValue("ConnectionMSG"));
		assertTrue(DataBaseAdapter.CountriesList.getAllCountries(main).getCount() > 0);
		assertTrue(SharedPreferenceData.getFolio(main).contains("Workplace"));
		assertEquals("background-portrait.png", SharedObjects.USER_PROPERTY_OBJECT.BackgroundImageP);
		// The folio shows the guest's secondary services' categories under the company's name.
		String text = screenText(main);
		assertTrue(text, text.contains("Fine Services") && text.contains("Workplace") && !text.contains("No records"));
		// The folio has to be the fragment in frame_container, not just text drawn somewhere on
		// the screen.
		assertTrue(shown(main) instanceof AAW_Folio_Custome);

		// Each tab button replaces the fragment in frame_container, so Home has to bring the folio
		// back after Profile.
		main.findViewById(R.id.ProfileBTN).performClick();
		settle();
		assertTrue(shown(main) instanceof AAW_StartupProfile_Fragment);
		main.findViewById(R.id.homeBTN).performClick();
		settle();
		assertTrue(shown(main) instanceof AAW_Folio_Custome);
	}

	@Test
	public void withoutConnectionNoAccountIsAdded() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection before start() runs, so it toasts
		// ConnectionMSG and stores no user.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainAccounts main = (MainAccounts) AccountsTest.start();
		assertEquals(main.getString(R.string.ConnectionMSG), ShadowToast.getTextOfLatestToast());
		assertEquals(0, DataBaseAdapter.Users.getAllUsers(main).size());
	}

	@Test
	public void aGuestTheBackendRefusesEndsTheProgressWithTheLoadError() throws Exception {
		// A domain the backend does not know: its guest cannot be added.
		SharedObjects.DomainName = "elsewhere";
		try {
			MainAccounts main = (MainAccounts) AccountsTest.start();
			// On the failure path the progress dialog must be dismissed as well as the error alert
			// shown.
			assertFalse(main.progressDialog.isShowing());
			assertEquals("Error While Loading Data!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			SharedObjects.DomainName = "fine";
		}
	}

	/**
	 * Returns whichever fragment now fills frame_container, or null if none has been added yet.
	 */
	private static Fragment shown(MainAccounts main) {
		return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
	}
}
