package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile, its attributes and its basic info with the picture, shown, edited and saved. */
public class ProfileTest extends AppTestBase {

	/** The basic info page of the signed-in home page's Profile tab. */
	static AAW_BasicInfo_Fragment basicInfo(Activity home) {
		home.findViewById(R.id.ProfileBTN).performClick();
		settle();
		return MyRequestsTest.page(home, AAW_BasicInfo_Fragment.class);
	}

	/** The editor the Profile tab's edit button opens for the basic info. */
	private static EditableBasicInteractorInfoActivity editBasicInfo(Activity home) throws Exception {
		basicInfo(home);
		home.findViewById(R.id.icon_edit).performClick();
		return (EditableBasicInteractorInfoActivity) follow();
	}

	/** Opens the editor from the profile and enters a value for the Department attribute. */
	private static MyEditableProfile editDepartment(MyProfile profile, String value) throws Exception {
		profile.findViewById(R.id.Submit).performClick();
		MyEditableProfile edit = (MyEditableProfile) follow();
		assertTrue(screenText(edit), screenText(edit).contains("Department"));
		Cursor department = SharedContent.db.rawQuery("SELECT _id FROM UserProfile WHERE UserIdFk=? AND Name='Department'",
				new String[] { String.valueOf(PreferenceManager.getDefaultSharedPreferences(edit).getInt("UserID", 0)) });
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

	/** Submits the editor, which closes, and goes back to the profile page, as the host resumes it. */
	private static void submitAndGoBack(MyEditableProfile edit, Activity home) {
		edit.findViewById(R.id.Submit).performClick();
		settle();
		assertTrue(edit.isFinishing());
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		settle();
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
		submitAndGoBack(edit, home);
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
	public void aPickFromAListAttributesItemsIsSavedToTheProfile() throws Exception {
		Activity home = MyRequestsTest.signIn("speaker", "Spk-2026");
		home.findViewById(R.id.ProfileBTN).performClick();
		settle();
		home.findViewById(R.id.extraInfo).performClick();
		settle();
		home.findViewById(R.id.icon_edit).performClick();
		MyEditableProfile edit = (MyEditableProfile) follow();
		tapAttribute(edit, 0); // Priority: Low, Normal, Urgent
		settle();
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		items.performItemClick(items.getChildAt(2), 2, items.getItemIdAtPosition(2));
		settle();
		assertTrue(screenText(edit), screenText(edit).contains("Priority\nUrgent\n"));
		submitAndGoBack(edit, home);
		assertTrue(screenText(home), screenText(home).contains("Priority\nUrgent\n"));
	}

	/** The profile as the old home page's entry opens it, loaded again from the stand-in as its pull does. */
	private static MyProfile profile(Activity oldHome) throws Exception {
		MyProfile profile = (MyProfile) MyRequestsTest.entry(oldHome, "Extra info");
		profile.showProgressBarForGetInteractorList();
		settle();
		return profile;
	}

	@Test
	public void basicInfoShowsItsPicturesAndSavesAnEdit() throws Exception {
		Activity home = MyRequestsTest.signIn("requester", "Req-2026");
		View screen = basicInfo(home).getView();
		assertTrue(screenText(home).contains("Sara"));
		// The profile picture and the QR code, paged.
		assertEquals(2, ((ViewPager) screen.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.indicator).getVisibility());
		EditableBasicInteractorInfoActivity edit = editBasicInfo(home);
		String lastName = "Nabil " + System.nanoTime() % 1000;
		type(edit, R.id.LastName, lastName);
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
		// The page loaded again from the stand-in, as its pull does.
		basicInfo(home).showProgressBarForGetInteractoeBasicInfo();
		settle();
		assertTrue(screenText(home).contains(lastName));
		// The uploaded picture is the user's picture now, served back by the stand-in's storage.
		String picture = DataBaseAdapter.InteractorBasiInfo.getInteractorBasiInfo(SharedObjects.CURRENT_USERS_OBJECTS._ID, edit).FullImagePath;
		assertTrue(picture.contains("/fine/requestAttributes/"));
		ImageView shown = new ImageView(edit);
		new ImageLoader(edit).DisplayImage(picture, shown);
		// The picture as the app scaled it before the upload, in place of the default picture.
		assertTrue(settleUntil(() -> ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 640));
	}

	@Test
	public void basicInfoPagesOwnEditButtonOpensTheEditorAndShowsTheSavedEdit() throws Exception {
		Activity home = MyRequestsTest.signIn("requester", "Req-2026");
		basicInfo(home).getView().findViewById(R.id.EditBasicInfo).performClick();
		Activity edit = follow();
		assertTrue(String.valueOf(edit), edit instanceof EditableBasicInteractorInfoActivity);
		String lastName = "Samir " + System.nanoTime() % 1000;
		type(edit, R.id.LastName, lastName);
		edit.findViewById(R.id.EditBasicInfo).performClick();
		settle();
		assertTrue(edit.isFinishing());
		// Back on the page, which reloads itself from the stand-in.
		shadowOf(home).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
		settle();
		assertTrue(screenText(home), screenText(home).contains(lastName));
	}

	@Test
	public void noPictureTakenOrPickedByAUserWithoutOneStillSavesTheEdit() throws Exception {
		Activity home = MyRequestsTest.signIn("speaker", "Spk-2026");
		EditableBasicInteractorInfoActivity edit = editBasicInfo(home);
		String lastName = "Aziz " + System.nanoTime() % 1000;
		type(edit, R.id.LastName, lastName);
		// A camera that gave back no picture, then a pick cancelled.
		new File(Environment.getExternalStorageDirectory(), ".IN4ActRoidFolders/temp1.jpg").delete();
		edit.onContextItemSelected(new RoboMenuItem(Menu.FIRST));
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals("The file could not be retrieved.", ShadowToast.getTextOfLatestToast());
		edit.onContextItemSelected(new RoboMenuItem(Menu.FIRST + 1));
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		edit.findViewById(R.id.EditBasicInfo).performClick();
		settle();
		assertTrue(edit.isFinishing());
		basicInfo(home).showProgressBarForGetInteractoeBasicInfo();
		settle();
		assertTrue(screenText(home).contains(lastName));
	}

	@Test
	public void requiredFieldLeftEmptyIsNotSaved() throws Exception {
		Activity home = MyRequestsTest.signIn("requester", "Req-2026");
		EditableBasicInteractorInfoActivity basic = editBasicInfo(home);
		EditText firstName = basic.findViewById(R.id.FirstName);
		firstName.setText("");
		basic.findViewById(R.id.EditBasicInfo).performClick();
		settle();
		assertEquals("Required", String.valueOf(firstName.getError()));
		assertTrue(!basic.isFinishing());

		Activity oldHome = MyRequestsTest.oldHomePage(home);
		MyEditableProfile edit = editDepartment(profile(oldHome), " ");
		assertTrue(!edit.isFinishing());
		assertEquals("Please fill the required fields.", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		// The stand-in still holds a department.
		assertTrue(screenText(profile(oldHome)).matches("(?s).*Department\n\\w.*"));
	}

	@Test
	public void anAgentTapsAnInteractorsReadOnlyWebPageInTheProfileEditorAndItOpens() throws Exception {
		Activity open = MyRequestsTest.entry(MyRequestsTest.oldHomePage(MyRequestsTest.signIn("agent", "Agt-2026")), "Agent requests");
		open.findViewById(R.id.complete_BTN).performClick();
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(items.getChildAt(1), 1, 1);
		Activity units = follow();
		// The IT Desk unit's interactor Omar, and his profile from the row's context menu.
		ListView list = units.findViewById(android.R.id.list);
		int desk = screenText(units).indexOf("IT Desk") > screenText(units).indexOf("Facilities") ? list.getCount() - 1 : 0;
		list.performItemClick(list.getAdapter().getView(desk, null, list), desk, list.getItemIdAtPosition(desk));
		Activity interactors = follow();
		list = interactors.findViewById(android.R.id.list);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
		interactors.onContextItemSelected(new RoboMenuItem(list.getId()));
		follow().findViewById(R.id.Submit).performClick();
		MyEditableProfile edit = (MyEditableProfile) follow();
		// His web page, which he may not edit himself: a tap opens it.
		assertTrue(screenText(edit), screenText(edit).contains("Web page"));
		tapAttribute(edit, 2);
		Intent page = shadowOf(edit).getNextStartedActivity();
		assertEquals("https://www.fine.example/omar", page == null ? null : page.getDataString());
	}
}
