package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.midatra.actware.roid.services.Wiggling;
import com.midatra.newapp.roid.services.RequestAdd;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Job 11: the requester's open and closed requests, their details, cancel and wiggle. */
public class MyRequestsTest extends AppTestBase {

	/**
	 * Signs the user in through the app's screens, from Splash: the user signed in before logs
	 * out from the home page, then the guest's Profile tab opens AddAccount. Returns the current user.
	 */
	static DataBaseAdapter.Users.UsersObject signIn(Activity host, String user, String password) throws Exception {
		Activity home = AccountsTest.start();
		if (home instanceof AAW_MainAccounts_Login) {
			home.findViewById(R.id.logoutIcon).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			settle();
		}
		AccountsTest.signIn(AccountsTest.addAccountFromTheGuestScreen(), user, password);
		return SharedObjects.CURRENT_USERS_OBJECTS;
	}

	/** Sends a request for "Repair a device" as the app's RequestAdd does; returns the host. */
	static Activity requestRepair(String user, String password) throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		assertTrue(new RequestAdd(host).addRequest(signIn(host, user, password), 201, 301, 0, 0, "", 0));
		return host;
	}

	/** The texts of a list fragment as HomePageActivitySliderMenu's pager shows it. */
	private static String hosted(Fragment fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		settle();
		return screenText(host);
	}

	@Test
	public void openRequestIsWiggledAndCancelledIntoTheClosedList() throws Exception {
		requestRepair("requester", "Req-2026");
		MyOpenRequest open = Robolectric.buildActivity(MyOpenRequest.class).setup().get();
		settle();
		String shown = screenText(open);
		assertTrue(shown, shown.contains("Repair a device") && shown.contains("Review"));
		ListView list = (ListView) open.findViewById(android.R.id.list);
		int row = list.getCount() - 1;
		String requestID = ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.RequestID)).getText().toString();

		assertTrue(hosted(new FragmentOpenRequest()).contains(requestID));

		// The wiggle reaches the stand-in while the request's step is active.
		assertTrue(new Wiggling(open).doWiggling(Integer.parseInt(requestID)));

		// Cancel from the row's context menu: it leaves the open list and shows in the closed one.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		open.onContextItemSelected(new RoboMenuItem(R.id.list));
		settle();
		assertEquals("Your request was cancelled.", ShadowToast.getTextOfLatestToast());
		assertFalse(screenText(open).contains(requestID));
		MyClosedRequest closed = Robolectric.buildActivity(MyClosedRequest.class).setup().get();
		settle();
		shown = screenText(closed);
		assertTrue(shown, shown.contains(requestID) && shown.contains("Repair a device"));
		assertTrue(hosted(new FragmentClosedRequest()).contains(requestID));
		// A closed request has no active step left to wiggle.
		assertFalse(new Wiggling(open).doWiggling(Integer.parseInt(requestID)));
	}

	/** Opens the newest of the open requests from its row, as the user does. */
	static RequestsDetails openLastRequest() throws Exception {
		MyOpenRequest open = Robolectric.buildActivity(MyOpenRequest.class).setup().get();
		settle();
		ListView list = (ListView) open.findViewById(android.R.id.list);
		int row = list.getCount() - 1;
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		RequestsDetails details = (RequestsDetails) follow();
		return details;
	}

	@Test
	public void openRequestShowsItsStepsAndIsWiggledFromThem() throws Exception {
		requestRepair("requester", "Req-2026");
		RequestsDetails details = openLastRequest();
		assertTrue(screenText(details), screenText(details).contains("Repair a device"));
		// The steps come with the screen's refresh, as a pull on its list starts it.
		details.showProgressBarForGetRequestDetails();
		settle();
		details.getExpandableListView().collapseGroup(0);
		settle();
		String shown = screenText(details);
		assertTrue(shown, shown.contains("Steps") && shown.contains("Review"));

		// Shaking the phone while the request is in process wiggles its provider.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		for (long t = 1; t <= 4; t++)
			details.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] {t < 4 ? 20f : 0f, 0f, 0f}).setTimestamp(t < 4 ? t : 1000000000L).build());
		settle();
		assertTrue(ShadowToast.showedToast("The provider was reminded."));
	}
}
