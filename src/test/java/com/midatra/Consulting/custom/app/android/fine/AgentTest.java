package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ExpandableListActivity;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the old home page, an agent's units, their interactors and requests, and a request the agent composes for one of them. */
public class AgentTest extends AppTestBase {

	/** The agent's requests, from the signed-in home page's More button and the old home page. */
	private static AgentOpenRequest agentRequests(Activity home) throws Exception {
		return (AgentOpenRequest) MyRequestsTest.entry(MyRequestsTest.oldHomePage(home), "Agent requests");
	}

	/** Picks the item of the agent's compose dialog (0: the agent's catalog, 1: the units) and opens its screen. */
	private static Activity compose(AgentOpenRequest open, int item) throws Exception {
		open.findViewById(R.id.complete_BTN).performClick();
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		items.performItemClick(items.getChildAt(item), item, item);
		return follow();
	}

	/** Fills Book a room's two required fields, a date and a room, from the form's row of the date. */
	static void fillBooking(Activity form, int dateRow) throws Exception {
		CatalogTest.clickRow(form, dateRow);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		CatalogTest.clickRow(form, dateRow + 1);
		ListView rooms = ShadowAlertDialog.getLatestAlertDialog().getListView();
		rooms.performItemClick(rooms.getChildAt(0), 0, rooms.getItemIdAtPosition(0));
		settle();
	}

	@Test
	public void agentSeesUnitsInteractorsAndRequests() throws Exception {
		MyRequestsTest.requestRepair("requester", "Req-2026");
		AgentOpenRequest open = agentRequests(MyRequestsTest.signIn("agent", "Agt-2026"));
		assertTrue(screenText(open), screenText(open).contains("Repair a device"));
		Activity units = compose(open, 1);
		assertEquals(UnitAgent.class, units.getClass());
		String shown = screenText(units);
		assertTrue(shown, shown.contains("Facilities") && shown.contains("IT Desk"));

		// The IT Desk unit's interactors.
		ListView list = (ListView) units.findViewById(android.R.id.list);
		int desk = shown.indexOf("IT Desk") > shown.indexOf("Facilities") ? list.getCount() - 1 : 0;
		list.performItemClick(list.getAdapter().getView(desk, null, list), desk, list.getItemIdAtPosition(desk));
		Activity interactors = follow();
		assertTrue(screenText(interactors), screenText(interactors).contains("Omar Fahmy"));
		// Omar's catalog: a category lists the services the agent may request for him.
		list = (ListView) interactors.findViewById(android.R.id.list);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ListView categories = (ListView) follow().findViewById(android.R.id.list);
		categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
		settle();
		Activity services = follow();
		assertTrue(screenText(services), screenText(services).contains("Book a room"));

		// The agent cancels the newest one from its context menu: it moves to the agent's closed requests.
		list = (ListView) open.findViewById(android.R.id.list);
		int row = list.getCount() - 1;
		String requestID = ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.RequestID)).getText().toString();
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		open.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public int getOrder() {
				return 1;
			}
		});
		settle();
		assertFalse(screenText(open).contains(requestID));
		open.findViewById(R.id.Back1).performClick();
		Activity closed = follow();
		assertEquals(AgentClosedRequest.class, closed.getClass());
		assertTrue(screenText(closed), screenText(closed).contains(requestID));
	}

	@Test
	public void agentComposesForAnInteractorWhoseRequestItBecomes() throws Exception {
		Activity catalog = compose(agentRequests(MyRequestsTest.signIn("agent", "Agt-2026")), 0);
		assertEquals(MyAgent.class, catalog.getClass());
		ListView categories = (ListView) catalog.findViewById(android.R.id.list);
		categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
		settle();
		Activity services = follow();
		// Book a room has neither assets nor items: the agent picks the interactor it is for.
		Activity interactors = CatalogTest.clickRow(services, 2);
		assertEquals(ServiceInteractor.class, interactors.getClass());
		ExpandableListView units = ((ExpandableListActivity) interactors).getExpandableListView();
		units.expandGroup(0);
		settle();
		assertTrue(screenText(interactors), screenText(interactors).contains("Omar Fahmy"));
		Attributes form = (Attributes) CatalogTest.clickRow(interactors, 1);
		units.collapseGroup(0); // closes the unit's children cursor now, not in a finalizer after the test
		assertTrue(screenText(form), screenText(form).contains("Book a room"));
		fillBooking(form, 1);
		form.findViewById(R.id.Submit).performClick();
		settle();
		assertEquals("Your request was sent.", ShadowToast.getTextOfLatestToast());
		// Equip a desk has assets and items: the agent picks the laptop, the paper, then the interactor.
		interactors = CatalogTest.clickRow(CatalogTest.clickRow(CatalogTest.clickRow(services, 1), 1), 1);
		units = ((ExpandableListActivity) interactors).getExpandableListView();
		units.expandGroup(0);
		settle();
		form = (Attributes) CatalogTest.clickRow(interactors, 1);
		units.collapseGroup(0);
		form.findViewById(R.id.Submit).performClick();
		settle();
		assertEquals("Your request was sent.", ShadowToast.getTextOfLatestToast());
		// The requests are Omar's: among the open requests he sees, the newest for the laptop and the paper.
		Activity open = MyRequestsTest.entry(MyRequestsTest.oldHomePage(MyRequestsTest.signIn("provider", "Pro-2026")), "My requests");
		assertTrue(settleUntil(() -> screenText(open).contains("Book a room") && screenText(open).contains("Equip a desk")));
		ListView list = (ListView) open.findViewById(android.R.id.list);
		int row = list.getCount() - 1;
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		String details = screenText(follow());
		assertTrue(details, details.contains("Laptop LT-7") && details.contains("Paper A4"));
	}
}
