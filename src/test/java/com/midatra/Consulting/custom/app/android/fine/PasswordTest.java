/*
 * Tests changing the password from the settings page and asking for a reset after a failed
 * sign-in. A successful change updates the local user row, and only the new password signs in
 * afterwards. A mismatched or too-short new password puts an error on its field, and no new dialog
 * means no request was sent. A failed sign-in offers a reset through the alert's neutral button,
 * and the server log file is checked for the reset line. changePasswordScreen signs in fresh each
 * time and follows the settings page's password button.
 */
package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Change the password from the settings page, ask for a reset from the sign-in screen. */
public class PasswordTest extends AppTestBase {

	@Test
	public void theChangedPasswordIsTheOneTheNextSignInNeeds() throws Exception {
		Activity change = changePasswordScreen("changer", "Chg-2026");
		type(change, R.id.OldPassword, "Chg-2026");
		type(change, R.id.NewPassword, "Chg-2027");
		type(change, R.id.ConfirmPassword, "Chg-2027");
		change.findViewById(R.id.Save).performClick();
		settle();
		assertEquals(change.getString(R.string.SimplyChangedIt), ShadowToast.getTextOfLatestToast());
		// The new password is written to the user's local row, not only sent to the backend.
		assertEquals("Chg-2027", DataBaseAdapter.Users.getUser(SharedObjects.CURRENT_USERS_OBJECTS._ID, change).Password);

		// Logged out, the old password no longer signs in; the new one does.
		assertNull(MyRequestsTest.signIn("changer", "Chg-2026"));
		assertEquals(AAW_MainAccounts_Login.class, MyRequestsTest.signIn("changer", "Chg-2027").getClass());
	}

	@Test
	public void aMismatchOrATooShortPasswordSendsNothing() throws Exception {
		Activity change = changePasswordScreen("requester", "Req-2026");
		// The newest dialog is captured before any Save, so finding it unchanged at the end proves
		// no progress dialog opened.
		android.app.Dialog shown = ShadowDialog.getLatestDialog();
		type(change, R.id.OldPassword, "Req-2026");
		type(change, R.id.NewPassword, "Chg-2030");
		type(change, R.id.ConfirmPassword, "Chg-2031");
		change.findViewById(R.id.Save).performClick();
		// A mismatch is reported on the confirm field, before any length check on the new
		// password.
		assertEquals(change.getString(R.string.PasswordMatch), ((EditText) change.findViewById(R.id.ConfirmPassword)).getError().toString());

		// "ab" has 2 characters, below the minimum. The error on NewPassword is built as
		// PasswordShouldBe, then a number, then AtLeast and a final period.
		type(change, R.id.NewPassword, "ab");
		type(change, R.id.ConfirmPassword, "ab");
		change.findViewById(R.id.Save).performClick();
		String tooShort = ((EditText) change.findViewById(R.id.NewPassword)).getError().toString();
		assertTrue(tooShort, tooShort.startsWith(change.getString(R.string.PasswordShouldBe)));
		assertTrue(tooShort, tooShort.endsWith(change.getString(R.string.AtLeast) + "."));
		// No progress dialog: nothing was sent.
		assertEquals(shown, ShadowDialog.getLatestDialog());
	}

	@Test
	public void aResetIsAskedForFromAFailedSignIn() throws Exception {
		AddAccount add = AccountsTest.addAccountFromTheGuestScreen();
		// The wrong password makes the sign-in fail and opens an alert, whose neutral button asks
		// for a reset for "changer".
		AccountsTest.signIn(add, "changer", "forgotten");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		assertEquals(add.getString(R.string.CheckYourMail),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The stand-in's log stands in for the mail: the reset is for the user typed.
		String mail = new String(Files.readAllBytes(Paths.get("target/stub-server.log")));
		// The reset line names the domain and the user as "fine/changer", so it shows the request
		// was for the user typed on the sign-in screen.
		assertTrue(mail.contains("Password reset link for fine/changer\n"));
	}

	/** Signed in, the settings page's password button. */
	private static Activity changePasswordScreen(String name, String password) throws Exception {
		// The returned activity is whatever the person_password button starts, which these tests
		// treat as the change-password screen.
		Activity home = AccountsTest.signIn(AccountsTest.addAccountFromTheGuestScreen(), name, password);
		home.findViewById(R.id.SettingBTN).performClick();
		settle();
		home.findViewById(R.id.person_password).performClick();
		return follow();
	}
}
