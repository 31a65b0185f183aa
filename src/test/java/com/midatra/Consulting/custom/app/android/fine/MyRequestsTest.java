package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The requester's open and closed requests, from the old home page, their details, cancel and wiggle. */
public class MyRequestsTest extends AppTestBase {

	/**
	 * Signs the user in through the app's screens, from Splash: the user signed in before logs
	 * out from the home page, then the guest's Profile tab opens AddAccount. Returns the home page.
	 */
	static Activity signIn(String user, String password) throws Exception {
		Activity home = AccountsTest.start();
		if (home instanceof AAW_MainAccounts_Login) {
			home.findViewById(R.id.logoutIcon).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			settle();
		}
		return AccountsTest.signIn(AccountsTest.addAccountFromTheGuestScreen(), user, password);
	}

	/** Signs the user in and sends a request for "Repair a device" from the form; returns the home page. */
	static Activity requestRepair(String user, String password) throws Exception {
		Activity home = signIn(user, password);
		RequestFormTest.sendAndOpen(RequestFormTest.repairForm(home), "Screen flickers");
		return home;
	}

	/** The old home page, as the signed-in home page's Interact tab opens it with its More button. */
	static Activity oldHomePage(Activity home) throws Exception {
		home.findViewById(R.id.InteractBTN).performClick();
		settle();
		home.findViewById(R.id.More).performClick();
		return follow();
	}

	/** The page of the signed-in home page's pager that is of the type. */
	static <T> T page(Activity home, Class<T> type) {
		T page = null;
		for (android.support.v4.app.Fragment shown : ((FragmentActivity) home).getSupportFragmentManager().getFragments())
			if (type.isInstance(shown))
				page = type.cast(shown);
		return page;
	}

	/** Opens the old home page's entry with the label. */
	static Activity entry(Activity oldHome, String label) throws Exception {
		ExpandableListView list = ((ExpandableListActivity) oldHome).getExpandableListView();
		int row = 0;
		while (!(list.getItemAtPosition(row) instanceof HomePageActivity.ChildAdapterList
				&& ((HomePageActivity.ChildAdapterList) list.getItemAtPosition(row)).getLabel().equals(label)))
			row++;
		return CatalogTest.clickRow(oldHome, row);
	}

	private static String requestID(ListView list, int row) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.RequestID)).getText().toString();
	}

	@Test
	public void requestsSentFromTheFormAreListedFromTheOldHomePageDetailedAndOneIsCancelled() throws Exception {
		Activity home = requestRepair("requester", "Req-2026");
		RequestFormTest.sendAndOpen(RequestFormTest.repairForm(home), "Battery drains");
		MyOpenRequest open = (MyOpenRequest) entry(oldHomePage(home), "My requests");
		ListView list = (ListView) open.findViewById(android.R.id.list);
		int row = list.getCount() - 1;
		String first = requestID(list, row - 1), second = requestID(list, row);
		assertTrue(screenText(open), screenText(open).contains("Repair a device") && screenText(open).contains("Review"));

		// The newest one's details; its steps come with the screen's refresh, as a pull on its list starts it.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		RequestsDetails details = (RequestsDetails) follow();
		assertTrue(screenText(details), screenText(details).contains("Repair a device"));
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
		// The attributes button opens the request in Details, whose Attributes tab lists them by group.
		details.findViewById(R.id.Back1).performClick();
		Activity attributes = follow();
		assertEquals(Details.class, attributes.getClass());
		shown = screenText(attributes);
		assertTrue(shown, shown.contains("Problem\nDescription") && shown.contains("Copies\n1"));

		// Cancel from the row's context menu: it leaves the open list and shows in the closed one.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
		open.onContextItemSelected(new RoboMenuItem(R.id.list));
		settle();
		assertEquals("Your request was cancelled.", ShadowToast.getTextOfLatestToast());
		assertFalse(screenText(open).contains(second));
		assertTrue(screenText(open).contains(first));
		open.findViewById(R.id.Back1).performClick();
		Activity closed = follow();
		assertEquals(MyClosedRequest.class, closed.getClass());
		shown = screenText(closed);
		assertTrue(shown, shown.contains(second) && shown.contains("Repair a device"));
	}

	/** Opens the newest of the open requests from its row, as the user does from the old home page. */
	static RequestsDetails openLastRequest(Activity home) throws Exception {
		MyOpenRequest open = (MyOpenRequest) entry(oldHomePage(home), "My requests");
		ListView list = (ListView) open.findViewById(android.R.id.list);
		int row = list.getCount() - 1;
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		return (RequestsDetails) follow();
	}

	@Test
	public void theSliderMenuPagesClosedTabOffersGetMore() throws Exception {
		Activity home = CatalogTest.openOldAccount();
		// The host starts the slider menu page with the extras its onCreate reads; My requests shows the pager.
		HomePageActivitySliderMenu slider = Robolectric.buildActivity(HomePageActivitySliderMenu.class,
				new Intent(home, HomePageActivitySliderMenu.class).putExtra("IsAttributesQR", false)).setup().get();
		settle();
		ExpandableListView list = slider.getExpandableListView();
		list.performItemClick(list.getChildAt(5), 5, list.getItemIdAtPosition(5));
		settle();
		// Swiped to the Close tab, the options menu offers Get more, which fetches the closed requests.
		((ViewPager) slider.findViewById(R.id.pager)).setCurrentItem(1);
		settle();
		slider.openOptionsMenu();
		settle();
		MenuItem getMore = Shadows.shadowOf(slider).getOptionsMenu().findItem(1);
		assertTrue(getMore != null && getMore.isVisible() && getMore.getTitle().toString().equals("Get more"));
		ShadowToast.reset();
		slider.onMenuItemSelected(0, getMore);
		settle();
		assertTrue(ShadowToast.showedToast("Refreshed"));
	}

	@Test
	public void leavingTheSliderMenuPageWhileItsRequestTabsLoadEndsTheirFetchesQuietly() throws Exception {
		Activity home = CatalogTest.openOldAccount();
		ActivityController<HomePageActivitySliderMenu> controller = Robolectric.buildActivity(HomePageActivitySliderMenu.class,
				new Intent(home, HomePageActivitySliderMenu.class).putExtra("IsAttributesQR", false)).setup();
		settle();
		HomePageActivitySliderMenu slider = controller.get();
		ExpandableListView list = slider.getExpandableListView();
		list.performItemClick(list.getChildAt(5), 5, list.getItemIdAtPosition(5));
		// Both tabs fetch their requests; the user leaves with Back before the fetches end.
		assertTrue(page(slider, FragmentClosedRequest.class).isAdded());
		slider.onBackPressed();
		controller.pause().stop().destroy();
		settle();
		assertTrue(slider.isDestroyed());
	}
}
