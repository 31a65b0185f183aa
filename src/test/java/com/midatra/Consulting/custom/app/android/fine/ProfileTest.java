package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.midatra.actware.roid.services.AddAccountValidatin;
import com.midatra.actware.roid.services.GetProfile;
import com.midatra.actware.roid.services.ServicesURL;
import com.midatra.newapp.roid.services.GetCurrentCustomLabel;
import com.midatra.newapp.roid.services.GetInteractorBasicInfo;
import com.midatra.newapp.roid.services.GetUserLanguage;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 15: the profile, its attributes and its basic info with the picture, shown, edited and saved. */
public class ProfileTest extends AppTestBase {

	private int userID;

	/** Adds requester's account as AAW_ServiceCatalog does: its service URLs, the validation, its UserAccount row. */
	private void signIn() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new ServicesURL(host, "https://www.service-host.example");
		new AddAccountValidatin(host, SharedContent.db).addAccountValidation("fine", "Req-2026", "requester", "P");
		ContentValues row = new ContentValues();
		row.put("Domain", "fine");
		row.put("Username", "requester");
		row.put("Password", "Req-2026");
		row.put("Desciption", "");
		row.put("IsASPublic", 0);
		userID = (int) SharedContent.db.insert("UserAccount", "Domain", row);
		PreferenceManager.getDefaultSharedPreferences(host).edit().putInt("UserID", userID).commit();
	}

	/** Adds requester's account as AddAccount does and loads what it loads, its basic info among them. */
	private static void signInAccount() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new ServicesURL(host, "https://www.service-host.example");
		new com.midatra.newapp.roid.services.AddAccountValidatin(host, 0).addAccountWithCookie("fine", "Req-2026", "requester", "P");
		SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users.getAllUsers(host);
		SharedObjects.CURRENT_USERS_OBJECTS = SharedObjects.USERS_OBJECTS.get(0);
		SharedObjects.USER_PROPERTY_OBJECT = DataBaseAdapter.UserProperity.getUserrProperity(SharedObjects.CURRENT_USERS_OBJECTS._ID, host);
		new GetUserLanguage(host).getCompanyKeywordList(SharedObjects.USER_PROPERTY_OBJECT, SharedObjects.CURRENT_USERS_OBJECTS);
		new GetCurrentCustomLabel(host).getDynamicCustomLabel(SharedObjects.CURRENT_USERS_OBJECTS);
		LanguageAndThemeHelper.clearDictionary();
		LanguageAndThemeHelper.getUserLangugeAsMap(host, SharedObjects.CURRENT_USERS_OBJECTS);
		new GetInteractorBasicInfo(host).getInteractorBasicInfo(0, SharedObjects.CURRENT_USERS_OBJECTS);
	}

	private static FragmentActivity basicInfoScreen() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AAW_BasicInfo_Fragment()).commitNow();
		settle();
		return host;
	}

	/** The editor the accounts screen opens for the basic info tab. */
	private static EditableBasicInteractorInfoActivity editBasicInfo() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditableBasicInteractorInfoActivity.class)
				.putExtra("userID", SharedObjects.CURRENT_USERS_OBJECTS._ID);
		EditableBasicInteractorInfoActivity edit = Robolectric.buildActivity(EditableBasicInteractorInfoActivity.class, intent).setup().get();
		settle();
		return edit;
	}

	/** The user's own profile, as the home screen opens it. */
	private static MyProfile openProfile() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProfile.class).putExtra("userInterActorIDPK", 0)
				.putExtra("interactorID", 0).putExtra("imagePath", "");
		MyProfile profile = Robolectric.buildActivity(MyProfile.class, intent).setup().get();
		settle();
		return profile;
	}

	/** Opens the editor from the profile and enters a value for the Department attribute. */
	private MyEditableProfile editDepartment(String value) throws Exception {
		openProfile().findViewById(R.id.Submit).performClick();
		MyEditableProfile edit = (MyEditableProfile) follow();
		Cursor department = SharedContent.db.rawQuery("SELECT _id FROM UserProfile WHERE UserIdFk=? AND Name='Department'",
				new String[] { String.valueOf(userID) });
		assertTrue(department.moveToFirst());
		edit.onChildClick(edit.getExpandableListView(), null, 0, 0, department.getLong(0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.ValueOfDialogEntry)).setText(value);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		edit.findViewById(R.id.Submit).performClick();
		settle();
		return edit;
	}

	/** Signed in from the guest's screen, the Profile tab's extra info: the user's attributes. */
	private static Activity profilePage() throws Exception {
		Activity home = AccountsTest.signIn(AccountsTest.addAccountFromTheGuestScreen(), "requester", "Req-2026");
		home.findViewById(R.id.ProfileBTN).performClick();
		settle();
		home.findViewById(R.id.extraInfo).performClick();
		settle();
		return home;
	}

	/** Taps the editor's row of the first group's child at that position. */
	private static void tapAttribute(MyEditableProfile edit, int child) {
		ExpandableListView list = edit.getExpandableListView();
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)),
				list.getExpandableListAdapter().getChildId(0, child));
	}

	@Test
	public void theEditIconEditsTwoAttributesThatTheProfileShowsAndTheStandInKeeps() throws Exception {
		Activity home = profilePage();
		home.findViewById(R.id.icon_edit).performClick();
		MyEditableProfile edit = (MyEditableProfile) follow();
		String department = "Audit " + System.nanoTime() % 1000;
		tapAttribute(edit, 0);
		AlertDialog text = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) text.findViewById(R.id.ValueOfDialogEntry)).setText(department);
		text.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		tapAttribute(edit, 1);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2001, 2, 4);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		edit.findViewById(R.id.Submit).performClick();
		settle();
		assertTrue(edit.isFinishing());
		// Back on the profile page, as the host resumes it.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		settle();
		String shown = "Department\n" + department + "\nDate of birth\n4/3/2001\n";
		assertTrue(screenText(home), screenText(home).contains(shown));
		// Logged out and signed in again: the profile the stand-in keeps.
		home.findViewById(R.id.logoutIcon).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		Activity again = profilePage();
		assertTrue(screenText(again), screenText(again).contains(shown));
	}

	@Test
	public void basicInfoShowsItsPicturesAndSavesAnEdit() throws Exception {
		signInAccount();
		FragmentActivity screen = basicInfoScreen();
		assertTrue(screenText(screen).contains("Sara"));
		// The profile picture and the QR code, paged.
		assertEquals(2, ((ViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.indicator).getVisibility());
		EditableBasicInteractorInfoActivity edit = editBasicInfo();
		String lastName = "Nabil " + System.nanoTime() % 1000;
		((EditText) edit.findViewById(R.id.LastName)).setText(lastName);
		// A new picture from the gallery (into the folder Splash makes).
		File folder = new File(Environment.getExternalStorageDirectory(), ".IN4ActRoidFolders");
		folder.mkdirs();
		File picked = new File(folder, "picked.png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picked);
		edit.onContextItemSelected(new RoboMenuItem(Menu.FIRST + 1));
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		edit.findViewById(R.id.EditBasicInfo).performClick();
		settle();
		assertTrue(edit.isFinishing());
		assertTrue(screenText(basicInfoScreen()).contains(lastName));
		// The uploaded picture is the user's picture now, served back by the stand-in's storage.
		String picture = DataBaseAdapter.InteractorBasiInfo.getInteractorBasiInfo(SharedObjects.CURRENT_USERS_OBJECTS._ID, edit).FullImagePath;
		assertTrue(picture.contains("/fine/requestAttributes/"));
		ImageView shown = new ImageView(edit);
		new ImageLoader(edit).DisplayImage(picture, shown);
		// The picture as the app scaled it before the upload, in place of the default picture.
		assertTrue(settleUntil(() -> ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 640));
	}

	@Test
	public void requiredFieldLeftEmptyIsNotSaved() throws Exception {
		signInAccount();
		EditableBasicInteractorInfoActivity basic = editBasicInfo();
		EditText firstName = basic.findViewById(R.id.FirstName);
		firstName.setText("");
		basic.findViewById(R.id.EditBasicInfo).performClick();
		settle();
		assertEquals("Required", String.valueOf(firstName.getError()));
		assertTrue(!basic.isFinishing());

		signIn();
		MyEditableProfile edit = editDepartment(" ");
		assertTrue(!edit.isFinishing());
		assertEquals("Please fill the required fields.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// The stand-in still holds a department.
		new GetProfile(edit, SharedContent.db).getInteractorList(0, userID, 0);
		assertTrue(screenText(openProfile()).matches("(?s).*Department\n\\w.*"));
	}
}
