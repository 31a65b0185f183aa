package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Job 14: an agent's units, their interactors and requests. */
public class AgentTest extends AppTestBase {

	@Test
	public void agentSeesUnitsInteractorsAndRequests() throws Exception {
		MyRequestsTest.requestRepair("requester", "Req-2026");
		MyRequestsTest.signIn(Robolectric.buildActivity(Activity.class).setup().get(), "agent", "Agt-2026");
		UnitAgent units = Robolectric.buildActivity(UnitAgent.class).setup().get();
		settle();
		String shown = screenText(units);
		assertTrue(shown, shown.contains("Facilities") && shown.contains("IT Desk"));

		// The IT Desk unit's interactors.
		ListView list = (ListView) units.findViewById(android.R.id.list);
		int desk = shown.indexOf("IT Desk") > shown.indexOf("Facilities") ? list.getCount() - 1 : 0;
		list.performItemClick(list.getAdapter().getView(desk, null, list), desk, list.getItemIdAtPosition(desk));
		Activity interactors = follow();
		assertTrue(screenText(interactors), screenText(interactors).contains("Omar Fahmy"));

		// The catalog the agent requests from on behalf of others.
		MyAgent catalog = Robolectric.buildActivity(MyAgent.class).setup().get();
		settle();
		assertTrue(screenText(catalog), ((ListView) catalog.findViewById(android.R.id.list)).getCount() > 0);

		// The requests of the agent's units.
		AgentOpenRequest open = Robolectric.buildActivity(AgentOpenRequest.class).setup().get();
		settle();
		assertTrue(screenText(open), screenText(open).contains("Repair a device"));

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
		AgentClosedRequest closed = Robolectric.buildActivity(AgentClosedRequest.class).setup().get();
		settle();
		assertTrue(screenText(closed), screenText(closed).contains(requestID));
	}
}
