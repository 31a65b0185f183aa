/*
 * Registers a new user from the guest's accounts screen and follows it to the signed-in home page:
 * the form is filled, the first interactor type is picked from its dialog, Register is pressed and
 * the welcome dialog is confirmed. The test then checks the stored user row and the user's own
 * requests on the older home page.
 */
package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Register a new user from the guest's screen. */
public class RegistrationTest extends AppTestBase {

	@Test
	public void aRegisteredUserIsStoredAndSignedIn() throws Exception {
		MainAccounts main = AccountsTest.guestScreen();
		main.findViewById(R.id.ProfileBTN).performClick();
		settle();
		main.findViewById(R.id.RigesterBtn).performClick();
		Activity form = follow();
		// The name gets a suffix from the clock so that runs differ, e.g. a nanoTime of
		// 123456789012 gives "lina789012".
		String name = "lina" + System.nanoTime() % 1000000;
		type(form, R.id.FirstName, "Lina");
		type(form, R.id.LastName, "Hany");
		type(form, R.id.Email, "lina@fine.example");
		type(form, R.id.Phone, "+201000000999");
		type(form, R.id.UserName, name);
		type(form, R.id.Password, "Lin-2026");
		type(form, R.id.ReTypePassword, "Lin-2026");
		form.findViewById(R.id.GetInteractorType).performClick();
		settle();
		// The type button opens a list dialog; its first item is chosen before Register is
		// pressed.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		form.findViewById(R.id.Register).performClick();
		settle();
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank you Lina Hany.", shadowOf(welcome).getMessage().toString());
		// The welcome's positive button starts the signed-in home page, which follow() then picks
		// up.
		welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		Activity home = follow();
		assertEquals(AAW_MainAccounts_Login.class, home.getClass());
		// The guest's row became the new user's, signed in with the password it registered with.
		DataBaseAdapter.Users.UsersObject user = DataBaseAdapter.Users.getAllUsers(home).get(0);
		assertEquals(name, user.Username);
		assertEquals("Lin-2026", user.Password);
		assertEquals(0, user.IsASPublic);
		// Only the cookie's prefix is checked, not its whole value.
		assertTrue(user.Cookie.startsWith(".In4ma"));
		// The older screens act as the new user too: its name, the requester's entry and its own empty list.
		Activity oldHome = MyRequestsTest.oldHomePage(home);
		assertTrue(screenText(oldHome), screenText(oldHome).contains(name));
		ListView open = (ListView) MyRequestsTest.entry(oldHome, "My requests").findViewById(android.R.id.list);
		assertEquals(0, open.getCount());
	}
}
