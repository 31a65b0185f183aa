package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.midatra.actware.roid.services.GenerateToken;

import org.junit.Test;

/** The sign-in gets the device's GCM token and registers the device with it. */
public class NotificationTest extends AppTestBase {

	@Test
	public void signingInRegistersTheDevice() throws Exception {
		Activity home = AccountsTest.signIn(AccountsTest.addAccountFromTheGuestScreen(), "requester", "Req-2026");
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
		assertEquals(home.getPackageName() + ":" + GenerateToken.SENDER_ID, prefs.getString("GeneratedToken", ""));
		// The registration the stand-in keeps for the signed-in user, by the ID it handed out.
		assertTrue(prefs.getString("registrationID", ""), prefs.getString("registrationID", "").startsWith("reg-"));
	}
}
