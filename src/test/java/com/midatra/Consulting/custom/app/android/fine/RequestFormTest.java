package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The request form, built from the service's attributes and sent to the stand-in. */
public class RequestFormTest extends AppTestBase {

	@Test
	public void orderFormSavedAsDraftGoesToTheCart() throws Exception {
		Activity cart = draftInCart();
		assertEquals(MyCart.class, cart.getClass());
		assertTrue(settleUntil(() -> screenText(cart).contains("Order supplies - Toner")));
	}

	@Test
	public void recordFilledOnItsScreenShowsOnTheFormAndIsSent() throws Exception {
		Activity home = CatalogTest.signIn();
		Attributes form = repairForm(home);
		edit(form, 1, 0); // Contact: a record attribute
		Activity record = follow();
		assertEquals(AttributesOfRecords.class, record.getClass());
		assertTrue(screenText(record).contains("Phone"));
		assertTrue(groups((android.app.ExpandableListActivity) record).startsWith("Contact\n")); // its group keeps its name
		edit((android.app.ExpandableListActivity) record, 0, 0);
		fill("Front desk");
		record.findViewById(R.id.Submit).performClick();
		settle();
		assertTrue(record.isFinishing());
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(form);
		settle();
		// The form's row shows the record's name only; opening it again shows the stored record.
		edit(form, 1, 0);
		Activity again = follow();
		assertTrue(screenText(again).contains("Front desk"));
		again.findViewById(R.id.Submit).performClick();
		settle();
		sendAndOpen(form, "Record sent");
		String sent = sentRequest(home);
		assertTrue(sent, sent.contains("Description=Record sent") && sent.contains("Contact=Front desk"));
	}

	@Test
	public void readOnlyRecordSetOfARecordOpensReadOnly() throws Exception {
		Attributes form = repairForm(CatalogTest.signIn());
		edit(form, 1, 0); // Contact: a record attribute
		Activity record = follow();
		edit((android.app.ExpandableListActivity) record, 0, 2); // Sites: a record set the requester may not edit, not loaded yet
		Activity sites = follow();
		assertEquals(RecordSetAttribute.class, sites.getClass());
		assertEquals(android.view.View.GONE, sites.findViewById(R.id.addRecordSet).getVisibility());
	}

	@Test
	public void recordAddedToARecordSetIsListedThereAndSent() throws Exception {
		Activity home = CatalogTest.signIn();
		Attributes form = repairForm(home);
		edit(form, 1, 1); // Rooms: a record set
		Activity set = follow();
		assertEquals(RecordSetAttribute.class, set.getClass());
		addRecord(set, "Workshop");
		assertTrue(screenText(set).contains("Workshop"));
		set.findViewById(R.id.Up).performClick();
		settle();
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(form);
		settle();
		sendAndOpen(form, "Set sent");
		String sent = sentRequest(home);
		assertTrue(sent, sent.contains("Rooms=Workshop"));
	}

	@Test
	public void gridRowAddedOnTheGridScreenBecomesAGroupOfTheForm() throws Exception {
		Activity home = CatalogTest.signIn();
		Attributes form = repairForm(home);
		edit(form, 1, 3); // Parts: a grid attribute, listed after the others
		Activity grid = follow();
		assertEquals(Grid.class, grid.getClass());
		String text = screenText(grid);
		assertTrue(text, text.contains("Part") && text.contains("Count"));
		ListView rows = grid.findViewById(R.id.listView_catalog);
		// The row's group name first, then its part.
		for (int row = 0; row < 2; row++) {
			rows.performItemClick(rows.getChildAt(row), row, rows.getItemIdAtPosition(row));
			settle();
			fill(row == 0 ? "Cooling" : "Fan");
		}
		grid.findViewById(R.id.Submit).performClick();
		settle();
		assertTrue(grid.isFinishing());
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(form);
		settle();
		String shown = groups(form);
		assertTrue(shown, shown.contains("Cooling") && shown.contains("Fan"));
		sendAndOpen(form, "Grid sent");
		String sent = sentRequest(home);
		assertTrue(sent, sent.contains("Description=Grid sent") && sent.contains("Part=Fan") && sent.contains("Part\nFan"));
	}

	@Test
	public void eachListOfAGridRowOffersItsOwnItems() throws Exception {
		Attributes form = repairForm(CatalogTest.signIn());
		edit(form, 1, 3); // Parts: a grid attribute
		Activity grid = follow();
		ListView rows = grid.findViewById(R.id.listView_catalog);
		rows.performItemClick(rows.getChildAt(3), 3, rows.getItemIdAtPosition(3)); // Urgency: Low, Normal, Urgent
		settle();
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		items.performItemClick(items.getChildAt(2), 2, items.getItemIdAtPosition(2));
		settle();
		rows.performItemClick(rows.getChildAt(4), 4, rows.getItemIdAtPosition(4)); // Meeting room: Room A, Room B
		settle();
		items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(2, items.getCount());
		items.performItemClick(items.getChildAt(1), 1, items.getItemIdAtPosition(1));
		settle();
		String text = screenText(grid);
		assertTrue(text, text.contains("Urgent") && text.contains("Room B"));
	}

	/** The actions the grid offers for its Drawing, an attachment (drawing.png), once its row is tapped. */
	private static android.view.ViewGroup drawingActions(Activity grid) {
		ListView rows = grid.findViewById(R.id.listView_catalog);
		rows.setSelection(5);
		settle();
		rows.performItemClick(rows.getChildAt(5 - rows.getFirstVisiblePosition()), 5, rows.getItemIdAtPosition(5));
		return (android.view.ViewGroup) shadowOf(grid.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void fileWithNoMediaStorePathIsRefusedOnTheGrid() throws Exception {
		Attributes form = repairForm(CatalogTest.signIn());
		edit(form, 1, 3); // Parts: a grid attribute
		Activity grid = follow();
		android.view.ViewGroup actions = drawingActions(grid);
		actions.getChildAt(0).performClick(); // Attach
		// The picker hands back a file the media store holds no path for.
		java.io.File picked = new java.io.File(grid.getCacheDir(), "plan.pdf");
		java.nio.file.Files.write(picked.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(android.net.Uri.fromFile(picked)));
		settle();
		assertEquals("Faild to retrive attached file.", ShadowToast.getTextOfLatestToast());
		assertFalse(screenText(grid), screenText(grid).contains("null."));
	}

	@Test
	public void gridAttachmentNoAppCanOpenIsReported() throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the phone's storage
		Attributes form = repairForm(CatalogTest.signIn());
		edit(form, 1, 3); // Parts: a grid attribute
		Activity grid = follow();
		android.view.ViewGroup actions = drawingActions(grid);
		shadowOf(grid.getApplication()).checkActivities(true); // no app on the phone views a picture
		actions.getChildAt(3).performClick(); // View: the storage serves it, then the app asks for a viewer
		settle();
		assertEquals("No application available to view this file ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnANestedGridLevelReturnsToTheLevelAbove() throws Exception {
		Attributes form = repairForm(CatalogTest.signIn());
		edit(form, 1, 3); // Parts: a grid attribute
		Activity grid = follow();
		ListView rows = grid.findViewById(R.id.listView_catalog);
		rows.setSelection(6);
		settle();
		rows.performItemClick(rows.getChildAt(6 - rows.getFirstVisiblePosition()), 6, rows.getItemIdAtPosition(6)); // Spares: a grid in the grid
		settle();
		assertTrue(screenText(grid), screenText(grid).contains("Serial") && !screenText(grid).contains("Count"));
		grid.onBackPressed();
		settle();
		assertFalse(grid.isFinishing());
		assertTrue(screenText(grid), screenText(grid).contains("Count") && !screenText(grid).contains("Serial"));
	}

	@Test
	public void galleryRowOpensTheAttributesPicturesReadOnly() throws Exception {
		Attributes form = repairForm(CatalogTest.signIn());
		edit(form, 0, 4); // Pictures: a gallery; the form loads its definition and opens its screen
		Activity gallery = follow();
		assertEquals(RecordSetAttribute.class, gallery.getClass());
		assertTrue(screenText(gallery).contains("Pictures"));
		// Every path that opens a gallery opens it read-only: it shows the pictures the attribute holds, none here.
		assertEquals(android.view.View.GONE, gallery.findViewById(R.id.addRecordSet).getVisibility());
		assertEquals(0, ((GridView) gallery.findViewById(R.id.grid_view)).getCount());
		gallery.findViewById(R.id.Up).performClick();
		settle();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void assetDetailsListItsAttributesAndOpenItsRecord() throws Exception {
		Activity home = CatalogTest.signIn();
		// Nothing in the app starts the asset details: the host does, with the extras its onCreate reads.
		Intent intent = new Intent(home, MoreDetailsGroups.class).putExtra("Service_Asset_Item_IDS", 2).putExtra("CurrentStatusID", 302)
				.putExtra("imagePath", "").putExtra("Description", "On the second floor.").putExtra("Title", "Printer P-2");
		Activity details = Robolectric.buildActivity(MoreDetailsGroups.class, intent).setup().get();
		settle();
		String text = screenText(details);
		assertTrue(text, text.contains("On the second floor.") && text.contains("Serial number") && text.contains("P2-0007"));
		ListView rows = details.findViewById(R.id.listView_catalog);
		int owner = 2; // after the description and the serial number
		rows.performItemClick(rows.getAdapter().getView(owner, null, rows), owner, rows.getItemIdAtPosition(owner));
		settle();
		Activity record = follow();
		assertEquals(AttributesOfRecords.class, record.getClass());
		text = screenText(record);
		assertTrue(text, text.contains("Owner") && text.contains("Phone"));
		// The record the tap loaded is stored on the Owner row itself.
		android.database.Cursor c = SharedContent.db.rawQuery("SELECT AttributeValue FROM AttributesOfDeatails WHERE Name='Owner'", null);
		assertTrue(c.moveToFirst());
		String stored = c.getString(0);
		c.close();
		assertTrue(stored, stored != null && stored.length() > 0);
	}

	@Test
	public void attachmentTheStorageDoesNotHoldIsReportedAndNotKeptAsLoaded() throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the phone's storage
		Activity home = CatalogTest.signIn();
		sendAndOpen(repairForm(home), "Manual wanted");
		RequestsDetails details = MyRequestsTest.openLastRequest(home);
		details.showProgressBarForGetRequestDetails();
		settle();
		details.findViewById(R.id.Back1).performClick();
		Activity attributes = follow();
		ExpandableListGroups groups = MyRequestsTest.page(attributes, ExpandableListGroups.class);
		// Manual names a file the storage does not hold: it answers 404.
		android.database.Cursor c = SharedContent.db.rawQuery("SELECT _id FROM RequestAttribute WHERE Name='Manual'", null);
		assertTrue(c.moveToLast());
		long manual = c.getLong(0);
		c.close();
		groups.onChildClick(null, groups.getView(), 0, 0, manual);
		android.view.ViewGroup actions = (android.view.ViewGroup) shadowOf(attributes.getApplication()).getLatestPopupWindow().getContentView();
		actions.getChildAt(0).performClick(); // View
		settle();
		assertEquals(com.midatra.newapp.roid.services.LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), ShadowToast.getTextOfLatestToast());
		c = SharedContent.db.rawQuery("SELECT * FROM Attachments WHERE Guid='requestAttributes/manual.pdf' AND IsFileLoaded=1", null);
		assertEquals(0, c.getCount());
		c.close();
	}

	@Test
	public void emptyRecordOfAProvidersStepOpensForTheProvider() throws Exception {
		MyRequestsTest.requestRepair("requester", "Req-2026"); // its Contact left empty
		AAW_Interactions fragment = ProviderStepsTest.interactions(MyRequestsTest.signIn("provider", "Pro-2026"));
		int review = ProviderStepsTest.row(fragment, ProviderStepsTest.newestRequest(fragment), "Review");
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		list.performItemClick(list.getAdapter().getView(review, null, list), review, 0);
		ExpandableListGroups groups = MyRequestsTest.page(follow(), ExpandableListGroups.class);
		android.database.Cursor c = SharedContent.db.rawQuery("SELECT _id FROM RequestAttribute WHERE Name='Contact'", null);
		assertTrue(c.moveToLast());
		long contact = c.getLong(0);
		c.close();
		groups.onChildClick(null, groups.getView(), 0, 0, contact); // its definition is fetched, then the record opens
		settle();
		Intent record = shadowOf(groups.getActivity().getApplication()).getNextStartedActivity();
		assertEquals(AttributesOfRecords.class.getName(), record.getComponent().getClassName());
		assertTrue(record.getBooleanExtra("isAsProvider", false));
	}

	/** From the home page: compose, Maintenance, Repair a device, its first asset; returns the form. */
	static Attributes repairForm(Activity home) throws Exception {
		return (Attributes) CatalogTest.clickRow(CatalogTest.clickRow(CatalogTest.openCategory(home, 0), 1), 1);
	}

	/** The groups and rows the form shows. */
	private static String groups(android.app.ExpandableListActivity form) {
		android.widget.ExpandableListAdapter rows = form.getExpandableListAdapter();
		String out = "";
		for (int g = 0; g < rows.getGroupCount(); g++) {
			out += texts(rows.getGroupView(g, true, null, form.getExpandableListView()));
			for (int c = 0; c < rows.getChildrenCount(g); c++)
				out += texts(rows.getChildView(g, c, false, null, form.getExpandableListView()));
		}
		return out;
	}

	private static String texts(android.view.View v) {
		if (v instanceof android.widget.TextView)
			return ((android.widget.TextView) v).getText() + "\n";
		String out = "";
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				out += texts(((android.view.ViewGroup) v).getChildAt(i));
		return out;
	}

	/** Types text into the latest text dialog and confirms it. */
	private static void fill(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		textField(dialog.getWindow().getDecorView()).setText(text);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
	}

	/** Adds a record with the value through the list's add button and AttributesOfRecords, then returns to the list. */
	private static void addRecord(Activity list, String value) throws Exception {
		list.findViewById(R.id.addRecordSet).performClick();
		settle();
		Activity record = follow();
		assertEquals(AttributesOfRecords.class, record.getClass());
		edit((android.app.ExpandableListActivity) record, 0, 0);
		fill(value);
		record.findViewById(R.id.Submit).performClick();
		settle();
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
		settle();
	}

	/** Fills the two required fields (a text and a list), checks the form shows the text, submits and checks it was sent. */
	static void sendAndOpen(Attributes form, String description) throws Exception {
		edit(form, 0, 0);
		fill(description);
		assertTrue(screenText(form).contains(description));
		edit(form, 0, 3);
		ListView priorities = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(3, priorities.getCount());
		priorities.performItemClick(priorities.getChildAt(0), 0, priorities.getItemIdAtPosition(0));
		settle();
		form.findViewById(R.id.Submit).performClick();
		settle();
		assertEquals("Your request was sent.", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The attributes of the last open request, as its details screen loads them from the stand-in into the store,
	 * then the texts of the attributes screen its button opens.
	 */
	private static String sentRequest(Activity home) throws Exception {
		RequestsDetails details = MyRequestsTest.openLastRequest(home);
		details.showProgressBarForGetRequestDetails();
		settle();
		String out = "";
		android.database.Cursor c = SharedContent.db.rawQuery("SELECT Name, ShowValue FROM RequestAttribute", null);
		while (c.moveToNext())
			out += c.getString(0) + "=" + c.getString(1) + "\n";
		c.close();
		details.findViewById(R.id.Back1).performClick();
		return out + screenText(follow());
	}

	private static android.widget.EditText textField(android.view.View v) {
		if (v instanceof android.widget.EditText)
			return (android.widget.EditText) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.widget.EditText e = textField(((android.view.ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	private static void edit(android.app.ExpandableListActivity form, int group, int child) {
		android.widget.ExpandableListView list = form.getExpandableListView();
		int flat = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, list.getExpandableListAdapter().getChildId(group, child));
		settle();
	}

	/**
	 * Signs in, orders toner through the form (a service that goes to the cart), then, for each quantity given, orders more: the
	 * items in turn (toner, paper) with that quantity; returns the cart screen the app opens.
	 */
	static Activity draftInCart(String... quantities) throws Exception {
		Activity home = CatalogTest.signIn();
		Activity items = CatalogTest.clickRow(CatalogTest.openCategory(home, 0), 2);
		AlertDialog saved = null;
		for (int row = 1; row <= Math.max(1, quantities.length); row++) {
			if (saved != null) {
				saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // order more: back to the items
				settle();
			}
			Attributes form = (Attributes) CatalogTest.clickRow(items, row);
			String text = screenText(form);
			assertTrue(text, text.contains(row == 1 ? "Toner" : "Paper A4") && text.contains("Quantity"));
			if (quantities.length > 0) {
				edit(form, 0, 0);
				fill(quantities[row - 1]);
			}
			form.findViewById(R.id.Submit).performClick();
			settle();
			// Saved as a draft: the app offers to order more or to go to the cart.
			saved = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Your request was added to the cart.", shadowOf(saved).getTitle().toString());
		}
		saved.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		return follow();
	}

	@Test
	public void emptyRequiredFieldIsRefusedAndNothingIsSent() throws Exception {
		Activity home = CatalogTest.signIn();
		Activity assets = CatalogTest.clickRow(CatalogTest.openCategory(home, 0), 1);
		Activity form = CatalogTest.clickRow(assets, 1);
		assertTrue(screenText(form).contains("Description"));
		form.findViewById(R.id.Submit).performClick();
		settle();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please fill the required fields.", shadowOf(warning).getMessage().toString());
		assertNull(follow());
	}
}
