/*
 * Drives the app's account screens under Robolectric: signing in, keeping a second account,
 * switching, editing, changing a password and logging out. Results are read from the local
 * UserAccount table through DataBaseAdapter and SharedContent.db, and from
 * SharedObjects.CURRENT_USERS_OBJECTS. The static helpers start the app from Splash, reach the
 * sign-in form by the guest screen or the account list, and submit it. AddressTest also uses them.
 * Each helper returns the screen it lands on, so a test chains them in the order a user would act.
 */
package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.DatabaseUtils;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** Sign in, keep several accounts, switch and remove them. */
public class AccountsTest extends AppTestBase {

	/**
	 * The first account is added from the guest screen and the second from the account list. Both
	 * must end up stored, and logging out must empty the store again.
	 */
	@Test
	public void signedInUserIsStoredWithItsPropertiesAndASecondAccountIsKept() throws Exception {
		AddAccount add = addAccountFromTheGuestScreen();
		Activity home = signIn(add, "requester", "Req-2026");
		assertEquals(AAW_MainAccounts_Login.class, home.getClass());
		ArrayList<DataBaseAdapter.Users.UsersObject> users = DataBaseAdapter.Users.getAllUsers(home);
		assertEquals(1, users.size());
		assertEquals("requester", users.get(0).Username);
		// The account the user signed in with is stored as not public.
		assertEquals(0, users.get(0).IsASPublic);
		// Only the prefix of the stored cookie is checked.
		assertTrue(users.get(0).Cookie.startsWith(".In4ma"));
		DataBaseAdapter.UserProperity.UserPropertyObject props = DataBaseAdapter.UserProperity.getUserrProperity(users.get(0)._ID, home);
		assertEquals(1, props.IsRequester);
		assertEquals(0, props.IsProvider);
		assertTrue(props.StorageURL.contains("/storage/fine"));
		assertEquals("1", props.CompanyLanguageID);
		assertTrue(screenText(home), screenText(home).contains("Home"));

		// A second account is kept beside the first, which stays the current one.
		Activity again = signIn(addAccountFromTheList(), "provider", "Pro-2026");
		users = DataBaseAdapter.Users.getAllUsers(again);
		assertEquals(2, users.size());
		// Index 1 relies on getAllUsers returning the accounts in the order they were added.
		assertEquals("provider", users.get(1).Username);
		assertEquals(1, DataBaseAdapter.UserProperity.getUserrProperity(users.get(1)._ID, again).IsProvider);
		assertEquals("requester", SharedObjects.CURRENT_USERS_OBJECTS.Username);

		// Log out: the accounts are removed and the guest screen opens.
		again.findViewById(R.id.logoutIcon).performClick();
		// On the log-out question, the neutral button is the one that confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		assertEquals(0, DataBaseAdapter.Users.getAllUsers(again).size());
		// Both the users list and the UserAccount table are checked, and each must be empty.
		assertEquals(0, DatabaseUtils.queryNumEntries(SharedContent.db, "UserAccount"));
		assertEquals(MainAccounts.class, follow().getClass());
	}

	/**
	 * Saving with both fields empty must flag each field and open no dialog. A wrong password must
	 * bring the invalid-account alert and add no user.
	 */
	@Test
	public void emptyFieldsAndAWrongPasswordStoreNothing() throws Exception {
		AddAccount add = addAccountFromTheGuestScreen();
		// The count taken before any save is the baseline for the final check.
		int before = DataBaseAdapter.Users.getAllUsers(add).size();
		android.app.Dialog shown = ShadowDialog.getLatestDialog();
		add.findViewById(R.id.SaveAccount).performClick();
		settle();
		assertEquals(add.getString(R.string.NameIsRequired), ((EditText) add.findViewById(R.id.person_name)).getError().toString());
		assertEquals(add.getString(R.string.PasswordIsRequired), ((EditText) add.findViewById(R.id.person_password)).getError().toString());
		// The latest dialog is still the one captured before the click, so the empty form opened
		// none.
		assertEquals(shown, ShadowDialog.getLatestDialog());

		((EditText) add.findViewById(R.id.person_name)).setText("requester");
		((EditText) add.findViewById(R.id.person_password)).setText("wrong");
		add.findViewById(R.id.SaveAccount).performClick();
		settle();
		ShadowAlertDialog alert = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(add.getString(R.string.InvalidAccount), alert.getTitle().toString());
		assertEquals(add.getString(R.string.IncorrectAccountMSG), alert.getMessage().toString());
		assertEquals(before, DataBaseAdapter.Users.getAllUsers(add).size());
	}

	/**
	 * The list is built directly rather than reached through a screen. Opening its only row must
	 * lead to the home page and mark the provider's account as loaded.
	 */
	@Test
	public void anAccountOfTheDomainListIsOpened() throws Exception {
		// The account the app's sign-in keeps; no screen of the app opens this list.
		MyRequestsTest.signIn("provider", "Pro-2026");
		AAW_DomainAccounts accounts = Robolectric.buildActivity(AAW_DomainAccounts.class).setup().get();
		ListView list = accounts.findViewById(R.id.listView_Account);
		// The arguments are the row's view, its position 0 and item id 0.
		list.performItemClick(list.getChildAt(0), 0, 0);
		settle();
		assertEquals(HomePageActivity.class, follow().getClass());
		Cursor account = SharedContent.db.rawQuery("SELECT IsProvider, IsCatalogLoaded FROM UserAccount WHERE Username='provider'", null);
		account.moveToFirst();
		assertEquals(1, account.getInt(0));
		assertEquals(1, account.getInt(1));
	}

	/**
	 * With no account signed in, the list's first row is the public account. The test reads the
	 * started intent itself, so it can check the isAsPublic extra.
	 */
	@Test
	public void thePublicAccountOfTheDomainListOpensTheHomePageAsPublic() throws Exception {
		guestScreen();
		ListView list = Robolectric.buildActivity(AAW_DomainAccounts.class).setup().get().findViewById(R.id.listView_Account);
		list.performItemClick(list.getChildAt(0), 0, 0);
		settle();
		Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(home.getExtras().getBoolean("isAsPublic"));
	}

	/**
	 * Two accounts are added from the list. The rebuilt list must show them in that order, and
	 * each row must switch to its own account.
	 */
	@Test
	public void theDomainListAddsUsersOnItsUserTabListsAndSwitchesToThemAndChangesTheChosenOnesPassword() throws Exception {
		for (String[] user : new String[][] { { "requester", "Req-2026" }, { "switcher", "Swi-2026" } })
			assertEquals(AAW_MainAccounts_Login.class, signIn(addAccountFromTheList(), user[0], user[1]).getClass());
		// The list, started again, lists both; opening a row switches to that account.
		AAW_DomainAccounts accounts = Robolectric.buildActivity(AAW_DomainAccounts.class).setup().get();
		ListView list = accounts.findViewById(R.id.listView_Account);
		assertEquals(2, list.getCount());
		for (int i = 0; i < 2; i++) {
			list.performItemClick(list.getChildAt(i), i, 0);
			settle();
			Activity home = follow();
			assertEquals(HomePageActivity.class, home.getClass());
			// Row 0 must show requester and row 1 switcher, following the order the accounts were
			// added.
			assertTrue(screenText(home), screenText(home).startsWith(i == 0 ? "requester" : "switcher"));
		}

		// Change password on switcher's row changes switcher's, which the row keeps.
		list.getChildAt(1).performLongClick();
		// Item 2, the third entry of the long-press menu, is the change-password action.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Activity change = follow();
		((EditText) change.findViewById(R.id.OldPassword)).setText("Swi-2026");
		((EditText) change.findViewById(R.id.NewPassword)).setText("Swi-2027");
		((EditText) change.findViewById(R.id.ConfirmPassword)).setText("Swi-2027");
		change.findViewById(R.id.Save).performClick();
		settle();
		assertEquals(change.getString(R.string.SimplyChangedIt), ShadowToast.getTextOfLatestToast());
		Cursor row = SharedContent.db.rawQuery("SELECT Password FROM UserAccount WHERE Username=?", new String[] { "switcher" });
		row.moveToFirst();
		// The stored password of the switcher row is the new one.
		assertEquals("Swi-2027", row.getString(0));
		row.close();
		// A fresh sign-in with the new password must still reach the home screen.
		assertEquals(AAW_MainAccounts_Login.class, signIn(addAccountFromTheList(), "switcher", "Swi-2027").getClass());
	}

	/**
	 * On the long-press menu, the first entry must be Edit account, and choosing it must open that
	 * account's settings.
	 */
	@Test
	public void editingAnAccountOfTheDomainListOpensItsSettings() throws Exception {
		signIn(addAccountFromTheGuestScreen(), "requester", "Req-2026");
		AAW_DomainAccounts accounts = Robolectric.buildActivity(AAW_DomainAccounts.class).setup().get();
		ListView list = accounts.findViewById(R.id.listView_Account);
		list.getChildAt(0).performLongClick();
		ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(accounts.getString(R.string.EditAccount), menu.getAdapter().getItem(0).toString());
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		showsSettingsOf(follow(), "requester");
	}

	/** The screen is the home screen, whose Settings tab holds the account's settings (UpdateAccount). */
	static void showsSettingsOf(Activity screen, String user) {
		// The screen must be the home screen, its Settings tab must list the language and password
		// entries, and the given user must be current.
		assertEquals(AAW_MainAccounts_Login.class, screen.getClass());
		screen.findViewById(R.id.SettingBTN).performClick();
		settle();
		assertEquals("Settings", ((TextView) screen.findViewById(R.id.Title)).getText().toString());
		assertTrue(screenText(screen).contains("Change language\nChange password"));
		assertEquals(user, SharedObjects.CURRENT_USERS_OBJECTS.Username);
	}

	/** The app started as its host starts it, with the permissions it asks for: its first screen. */
	static Activity start() throws Exception {
		// The four permissions are granted before Splash starts, as if the user had already
		// allowed them.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
		// Empties the application's queue of started activities, so that the one read after Splash
		// starts is Splash's own.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			; // screens asked for before
		Robolectric.buildActivity(Splash.class).setup();
		settle();
		return follow();
	}

	/** The guest's screen once it shows its folio. */
	static MainAccounts guestScreen() throws Exception {
		MainAccounts main = (MainAccounts) start();
		// Returns only once a fragment fills frame_container.
		settleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_container) != null);
		return main;
	}

	/** The guest's screen, its profile tab, and its sign-in button. */
	static AddAccount addAccountFromTheGuestScreen() throws Exception {
		MainAccounts main = guestScreen();
		main.findViewById(R.id.ProfileBTN).performClick();
		settle();
		main.findViewById(R.id.SignInBtn).performClick();
		return (AddAccount) follow();
	}

	/** The account list, started as its host starts it, its add button, and the form of the User tab it opens. */
	static AddAccount addAccountFromTheList() throws Exception {
		// A freshly built account list is used each time, and its add button opens the tab form.
		Robolectric.buildActivity(AAW_DomainAccounts.class).setup().get().findViewById(R.id.AddAccount).performClick();
		// Robolectric's TabHost starts no tab's activity: the form is started from the shown tab's intent.
		ShadowTabHost host = shadowOf(((AddAccountTabForms) follow()).getTabHost());
		assertEquals("User", host.getCurrentTabSpec().getTag());
		// The form is built from that tab's own intent, so the form gets whatever extras the tab
		// carries.
		return Robolectric.buildActivity(AddAccount.class, shadowOf(host.getCurrentTabSpec()).getContentAsIntent()).setup().get();
	}

	/**
	 * Fills in the name and password, saves, and returns the screen that opens.
	 */
	static Activity signIn(Activity add, String name, String password) throws Exception {
		((EditText) add.findViewById(R.id.person_name)).setText(name);
		((EditText) add.findViewById(R.id.person_password)).setText(password);
		add.findViewById(R.id.SaveAccount).performClick();
		settle();
		Activity next = follow();
		// The screen signed in is started once (it may start the user's next screen itself).
		for (Intent more; (more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			assertNotEquals(next.getClass().getName(), more.getComponent().getClassName());
		return next;
	}
}
