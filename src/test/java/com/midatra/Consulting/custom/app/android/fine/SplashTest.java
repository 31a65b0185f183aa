package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start, from Splash past the storage permission to the first screen. */
public class SplashTest extends AppTestBase {

	private static final String[] ASKED = { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA };

	@Test
	public void guestWithNoStoredAccountLandsOnTheAccountsScreen() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
		Robolectric.buildActivity(Splash.class).setup();
		settle();
		Activity shown = follow();
		assertEquals(MainAccounts.class, shown.getClass());
		assertTrue(screenText(shown).contains("Home"));
		// MainAccounts added the guest account of the domain.
		assertEquals(1, DataBaseAdapter.Users.getAllUsers(shown).get(0).IsASPublic);
	}

	@Test
	public void storedUserLandsOnTheSignInScreen() throws Exception {
		AccountsTest.signIn(AccountsTest.addAccountFromTheGuestScreen(), "requester", "Req-2026");
		// The app started again, as its host starts it.
		assertEquals(AAW_MainAccounts_Login.class, AccountsTest.start().getClass());
	}

	@Test
	public void refusedPermissionClosesSplash() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		int[] results = { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
				PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED };
		splash.onRequestPermissionsResult(1, ASKED, results);
		settle();
		assertTrue(splash.isFinishing());
		// Only the permission request went out: no screen of the app was started.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			assertNull(intent.getComponent());
	}
}
