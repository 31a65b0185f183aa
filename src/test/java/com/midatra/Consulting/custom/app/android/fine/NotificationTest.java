package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.midatra.actware.roid.services.GenerateToken;
import com.midatra.newapp.roid.services.AddAccountValidatin;
import com.midatra.newapp.roid.services.MaintainInteractorNotification;
import com.midatra.newapp.roid.services.RegisterDeviceForGCM;
import com.midatra.newapp.roid.services.UpDateRegisterDeviceForGCM;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 18: the device's GCM token, its registration and its update, and the notification settings. */
public class NotificationTest extends AppTestBase {

	/** Adds requester's account as AddAccount does and makes it the current user. */
	static Activity signIn() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new AddAccountValidatin(host, 0).addAccountWithCookie("fine", "Req-2026", "requester", "P");
		SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users.getAllUsers(host);
		SharedObjects.CURRENT_USERS_OBJECTS = SharedObjects.USERS_OBJECTS.get(0);
		return host;
	}

	@Test
	public void tokenIsRegisteredUpdatedAndKeptInTheSettings() throws Exception {
		Activity host = signIn();
		new GenerateToken(host);
		settle();
		String token = PreferenceManager.getDefaultSharedPreferences(host).getString("GeneratedToken", "");
		assertTrue(token.length() > 0);
		// As AddAccount.registerDeviceForGCM sends it.
		String registrationID = new RegisterDeviceForGCM(host).register(SharedObjects.CURRENT_USERS_OBJECTS, token,
				SharedObjects.NotificationHubPath);
		assertTrue(registrationID.startsWith("reg-"));
		assertEquals("true", new UpDateRegisterDeviceForGCM(host).updateRegistration(SharedObjects.CURRENT_USERS_OBJECTS,
				registrationID, "gcm", token + "-2", SharedObjects.NotificationHubPath, new ArrayList<>(Arrays.asList("fine"))));
		new MaintainInteractorNotification(host).maintainInteractorNotification(SharedObjects.CURRENT_USERS_OBJECTS,
				token + "-2", token, true);
	}

	@Test
	public void updatingAnUnknownRegistrationGivesTheServersMessage() throws Exception {
		Activity host = signIn();
		assertEquals("Registration Not Found", new UpDateRegisterDeviceForGCM(host).updateRegistration(
				SharedObjects.CURRENT_USERS_OBJECTS, "reg-none", "gcm", "t", "", new ArrayList<String>()));
	}
}
