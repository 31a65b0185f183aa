package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A provider's work on the steps of a request. */
public class ProviderStepsTest extends AppTestBase {

	/** The signed-in home page's Interact tab, refreshed from the stand-in as its pull does. */
	static AAW_Interactions interactions(Activity home) {
		home.findViewById(R.id.InteractBTN).performClick();
		settle();
		AAW_Interactions fragment = MyRequestsTest.page(home, AAW_Interactions.class);
		fragment.showProgressBarForRefresh();
		settle();
		return fragment;
	}

	/** The row of the request's step in the fragment's list, or -1. */
	static int row(AAW_Interactions fragment, int requestID, String step) {
		for (int i = 0; i < fragment.requestStepObjectList.size(); i++) {
			DataBaseAdapter.RequestStep.RequestStepObject s = fragment.requestStepObjectList.get(i);
			if (s.RequestID == requestID && s.Name.equals(step) && s.StepStatusSystemName.equals("Active"))
				return i;
		}
		return -1;
	}

	/** The newest request among the fragment's steps. */
	static int newestRequest(AAW_Interactions fragment) {
		int requestID = 0;
		for (DataBaseAdapter.RequestStep.RequestStepObject s : fragment.requestStepObjectList)
			requestID = Math.max(requestID, s.RequestID);
		return requestID;
	}

	@Test
	public void providerTakesAndCompletesTheStepsOfARequest() throws Exception {
		MyRequestsTest.requestRepair("requester", "Req-2026");
		Activity home = MyRequestsTest.signIn("provider", "Pro-2026");
		AAW_Interactions fragment = interactions(home);
		int requestID = newestRequest(fragment);
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		int review = row(fragment, requestID, "Review");
		assertTrue(screenText(fragment.getActivity()), review >= 0);
		Activity open = MyRequestsTest.entry(MyRequestsTest.oldHomePage(home), "My provides");
		assertEquals(MyOpenProvides.class, open.getClass());
		assertTrue(screenText(open), screenText(open).contains(String.valueOf(requestID)));

		// Review has no attributes: Proceed takes the step and completes it at once.
		proceed(fragment, review);
		fragment.showProgressBarForRefresh();
		settle();
		int repair = row(fragment, requestID, "Repair");
		assertTrue(repair >= 0);
		// Repair has attributes: Proceed opens Action, which takes the step; Cancel gives it back.
		proceed(fragment, repair);
		Action action = (Action) follow();
		assertEquals(1, refreshed(fragment, requestID, "Repair").IsCheckedOut);
		action.findViewById(R.id.Cancel).performClick();
		settle();
		assertTrue(action.isFinishing());
		assertEquals(0, refreshed(fragment, requestID, "Repair").IsCheckedOut);
		// Details: the request and its current step (StepsOfProvidesDetails), its attributes (ExpandableListGroups).
		list.performItemClick(list.getAdapter().getView(repair, null, list), repair, 0);
		Activity details = follow();
		String shown = screenText(details);
		assertTrue(shown, shown.contains("Repair a device") && shown.contains("Laptop LT-7") && shown.contains("Repair"));
		assertTrue(shown, shown.contains("Problem") && shown.contains("Description"));

		proceed(fragment, repair);
		action = (Action) follow();
		// Its attributes, from Action's menu.
		action.onOptionsItemSelected(new RoboMenuItem(2));
		Activity attributes = follow();
		assertTrue(screenText(attributes), screenText(attributes).contains("Hours spent"));
		ExpandableListView form = ((AttributesOfProRequest) attributes).getExpandableListView();
		((AttributesOfProRequest) attributes).onChildClick(form, null, 0, 0, form.getExpandableListAdapter().getChildId(0, 0));
		AlertDialog entry = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) entry.findViewById(R.id.ValueOfDialogEntryOfNumber)).setText("3");
		entry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(screenText(attributes), screenText(attributes).contains("3"));
		attributes.finish();
		// Repair is assignable: Action offers the roles it may be assigned to.
		Spinner roles = (Spinner) action.findViewById(R.id.spinner2);
		assertEquals(2, roles.getCount());
		assertEquals("Technician", roles.getItemAtPosition(0));
		action.findViewById(R.id.Save).performClick();
		settle();
		assertEquals("Your work was saved.", ShadowToast.getTextOfLatestToast());
		fragment.showProgressBarForRefresh();
		settle();
		assertEquals(-1, row(fragment, requestID, "Repair"));
		// The Interact tab's Closed button.
		fragment.getView().findViewById(R.id.Back1).performClick();
		Activity closed = follow();
		assertEquals(MyClosedProvides.class, closed.getClass());
		assertTrue(screenText(closed), screenText(closed).contains(String.valueOf(requestID)));
		// A pull on the closed list fetches it again: its steps are replaced, not listed twice.
		int steps = ((ListView) closed.findViewById(android.R.id.list)).getCount();
		((MyClosedProvides) closed).showProgressBar();
		settle();
		assertEquals(steps, ((ListView) closed.findViewById(android.R.id.list)).getCount());
		// A closed step opens in Details too, with the request's attributes fetched for it.
		list = (ListView) closed.findViewById(android.R.id.list);
		list.performItemClick(null, list.getCount() - 1, 0);
		shown = screenText(follow());
		assertTrue(shown, shown.contains("Steps") && shown.contains("Problem") && shown.contains("Hours spent"));
	}

	@Test
	public void aPullOnAStepsDetailsBringsTheRequestsOtherStepsUpToDate() throws Exception {
		MyRequestsTest.requestRepair("requester", "Req-2026");
		Activity home = MyRequestsTest.signIn("provider", "Pro-2026");
		AAW_Interactions fragment = interactions(home);
		int requestID = newestRequest(fragment);
		int review = row(fragment, requestID, "Review");
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		// Review's details fetch the request with its steps: Repair is stored as it stands, pending.
		list.performItemClick(list.getAdapter().getView(review, null, list), review, 0);
		follow();
		assertEquals("Pending", storedStep("Repair").StepStatusSystemName);
		// Proceed completes Review, which makes Repair active; Review's details again, and a pull on them.
		proceed(fragment, review);
		list.performItemClick(list.getAdapter().getView(review, null, list), review, 0);
		Activity details = follow();
		StepsOfProvidesDetails steps = MyRequestsTest.page(details, StepsOfProvidesDetails.class);
		steps.showProgressBarForGetRequestDetails(steps.getView());
		settle();
		assertEquals("Active", storedStep("Repair").StepStatusSystemName);
		assertEquals("Approved", storedStep("Review").StepStatusSystemName);
	}

	/** The stored step of the request Details shows, by name. */
	private static DataBaseAdapter.RequestStep.RequestStepObject storedStep(String name) {
		for (DataBaseAdapter.RequestStep.RequestStepObject s : DataBaseAdapter.RequestStep.getRequestStepByRequestID(Details.requestIDPK, RuntimeEnvironment.getApplication()))
			if (s.Name.equals(name))
				return s;
		return null;
	}

	/** The step as the stand-in now holds it, through the fragment's refresh. */
	private static DataBaseAdapter.RequestStep.RequestStepObject refreshed(AAW_Interactions fragment, int requestID, String step) {
		fragment.showProgressBarForRefresh();
		settle();
		return fragment.requestStepObjectList.get(row(fragment, requestID, step));
	}

	/** Long-presses the row and picks Proceed from its context menu. */
	static void proceed(AAW_Interactions fragment, int row) {
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		fragment.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public int getOrder() {
				return 1;
			}
		});
		settle();
	}

	/** The provider's attributes of the Repair step of a new request, opened from its Action screen. */
	private static AttributesOfProRequest repairStepsAttributes() throws Exception {
		MyRequestsTest.requestRepair("requester", "Req-2026");
		AAW_Interactions fragment = interactions(MyRequestsTest.signIn("provider", "Pro-2026"));
		int requestID = newestRequest(fragment);
		proceed(fragment, row(fragment, requestID, "Review"));
		fragment.showProgressBarForRefresh();
		settle();
		int repair = row(fragment, requestID, "Repair");
		// The step's details first, which fetch the request's attributes.
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		list.performItemClick(list.getAdapter().getView(repair, null, list), repair, 0);
		follow();
		proceed(fragment, repair);
		Action action = (Action) follow();
		action.onOptionsItemSelected(new RoboMenuItem(2));
		AttributesOfProRequest attributes = (AttributesOfProRequest) follow();
		return attributes;
	}

	@Test
	public void eachListOfAStepsAttributesOffersItsOwnItems() throws Exception {
		AttributesOfProRequest attributes = repairStepsAttributes();
		ExpandableListView form = attributes.getExpandableListView();
		// Outcome (Low, Normal, Urgent), then Bench (Room A, Room B): a list's first tap fetches it, the next shows it.
		for (int child : new int[] { 2, 2, 3, 3 }) {
			if (ShadowAlertDialog.getLatestAlertDialog() != null)
				ShadowAlertDialog.getLatestAlertDialog().dismiss(); // closed unpicked
			attributes.onChildClick(form, null, 0, child, form.getExpandableListAdapter().getChildId(0, child));
			settle();
		}
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(2, items.getCount());
		items.performItemClick(items.getChildAt(1), 1, items.getItemIdAtPosition(1));
		settle();
		assertTrue(screenText(attributes), screenText(attributes).contains("Room B"));
	}

	@Test
	public void fileWithNoMediaStorePathIsRefusedOnTheStepsAttributes() throws Exception {
		AttributesOfProRequest attributes = repairStepsAttributes();
		assertTrue(screenText(attributes), screenText(attributes).contains("Report"));
		ExpandableListView form = attributes.getExpandableListView();
		attributes.onChildClick(form, form, 0, 1, form.getExpandableListAdapter().getChildId(0, 1)); // Report: an attachment
		android.view.ViewGroup actions = (android.view.ViewGroup) org.robolectric.Shadows.shadowOf(attributes.getApplication()).getLatestPopupWindow().getContentView();
		actions.getChildAt(0).performClick(); // Attach
		// The picker hands back a file the media store holds no path for.
		java.io.File picked = new java.io.File(attributes.getCacheDir(), "report.pdf");
		java.nio.file.Files.write(picked.toPath(), new byte[] { 1, 2, 3 });
		org.robolectric.Shadows.shadowOf(attributes).receiveResult(org.robolectric.Shadows.shadowOf(attributes).getNextStartedActivityForResult().intent,
				Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
		settle();
		assertEquals("Faild to retrive attached file.", ShadowToast.getTextOfLatestToast());
	}
}
