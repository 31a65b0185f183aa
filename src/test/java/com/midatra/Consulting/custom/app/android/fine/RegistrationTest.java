package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: register a new user from the guest's screen, and activate an account with its code. */
public class RegistrationTest extends AppTestBase {

	@Test
	public void aRegisteredUserIsStoredAndSignedIn() throws Exception {
		MainAccounts main = AccountsTest.guestScreen();
		main.findViewById(R.id.ProfileBTN).performClick();
		settle();
		main.findViewById(R.id.RigesterBtn).performClick();
		Activity form = follow();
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
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		form.findViewById(R.id.Register).performClick();
		settle();
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Thank you Lina Hany.", shadowOf(welcome).getMessage().toString());
		welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		Activity home = follow();
		assertEquals(AAW_MainAccounts_Login.class, home.getClass());
		// The guest's row became the new user's, signed in with the password it registered with.
		DataBaseAdapter.Users.UsersObject user = DataBaseAdapter.Users.getAllUsers(home).get(0);
		assertEquals(name, user.Username);
		assertEquals("Lin-2026", user.Password);
		assertEquals(0, user.IsASPublic);
		assertTrue(user.Cookie.startsWith(".In4ma"));
	}

	@Test
	public void anInactiveAccountIsActivatedWithTheIssuedCodeAndNotWithAWrongOne() throws Exception {
		// The accounts list holds the account; opening it finds it not active and asks for its code.
		ContentValues row = new ContentValues();
		row.put("Domain", "fine");
		row.put("Username", "newcomer");
		row.put("Password", "New-2026");
		row.put("Desciption", "");
		row.put("CanLogIn", 1);
		SharedContent.db.insert("UserAccount", null, row);
		AAW_DomainAccounts accounts = Robolectric.buildActivity(AAW_DomainAccounts.class).setup().get();
		ListView list = accounts.findViewById(R.id.listView_Account);
		list.performItemClick(list.getChildAt(0), 0, 0);
		settle();
		Activity activation = follow();
		assertEquals(ActivationAccountActivity.class, activation.getClass());

		type(activation, R.id.Activation_code_editTxt, "000000");
		activation.findViewById(R.id.Save).performClick();
		settle();
		assertEquals(activation.getString(R.string.incorrectCode), ShadowToast.getTextOfLatestToast());

		activation.findViewById(R.id.ReSend_button).performClick();
		settle();
		int toasts = ShadowToast.shownToastCount();
		type(activation, R.id.Activation_code_editTxt, issuedCode("newcomer"));
		activation.findViewById(R.id.Save).performClick();
		settle();
		assertEquals(toasts, ShadowToast.shownToastCount());
		// The account signs in now.
		Activity add = Robolectric.buildActivity(AddAccount.class).setup().get();
		assertEquals(AAW_MainAccounts_Login.class, AccountsTest.signIn(add, "newcomer", "New-2026").getClass());
	}

	/** The last code the stand-in mailed to the account (its log stands in for the mail). */
	private static String issuedCode(String userName) throws Exception {
		Matcher m = Pattern.compile("Activation code for fine/" + userName + ": (\\d+)")
				.matcher(new String(Files.readAllBytes(Paths.get("target/stub-server.log"))));
		String code = null;
		while (m.find())
			code = m.group(1);
		return code;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
