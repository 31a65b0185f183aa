package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The service catalog, from the signed-in home page to a category's services. */
public class CatalogTest extends AppTestBase {

	@Test
	public void signedInRequesterBrowsesTheCatalogAndPullsTheHomeListFresh() throws Exception {
		Activity home = signIn();
		// The home page's folio holds the secondary services' categories.
		assertTrue(screenText(home).contains("Workplace"));
		// A pull fetches it again and lists it anew.
		View pulled = home.findViewById(R.id.listView_folio);
		ListView folio = pulled.findViewById(android.R.id.list);
		Object listed = folio.getAdapter();
		pull(pulled);
		assertNotSame(listed, folio.getAdapter());
		assertTrue(screenText(home).contains("Workplace"));

		Activity sub = openCategory(home, 0);
		assertEquals(ServiceSubCatalog.class, sub.getClass());
		String text = screenText(sub);
		assertTrue(text, text.contains("Repairs") && text.contains("Repair a device") && text.contains("Order supplies"));

		// The old account-list catalog screen opens (it listed before binding its views) and lists
		// the stored account; no screen of the app opens it.
		Activity catalog = Robolectric.buildActivity(AAW_ServiceCatalog.class).setup().get();
		settle();
		assertEquals(1, ((ListView) catalog.findViewById(R.id.listView_Account)).getCount());
		assertTrue(screenText(catalog), screenText(catalog).contains("requester"));
	}

	@Test
	public void theOldHomePageAndItsSliderMenuListTheCatalogAndStartTheirEntries() throws Exception {
		Activity home = openOldAccount();
		assertEquals(HomePageActivity.class, home.getClass());
		Activity services = clickRow(home, 1);
		assertTrue(screenText(services).contains("Repair a device"));
		// The sub-catalog's Up button opens the account's settings.
		services.findViewById(R.id.Up).performClick();
		AccountsTest.showsSettingsOf(follow(), "requester");

		// The host starts the slider menu page with the extras its onCreate reads.
		HomePageActivitySliderMenu slider = Robolectric.buildActivity(HomePageActivitySliderMenu.class,
				new Intent(home, HomePageActivitySliderMenu.class).putExtra("IsAttributesQR", false)).setup().get();
		settle();
		ExpandableListView list = slider.getExpandableListView();
		assertTrue(screenText(slider).contains("Maintenance") && !screenText(slider).contains("Repair a device"));
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Activity sub = follow();
		assertEquals(AAW_ServiceSubCatalog.class, sub.getClass());
		assertTrue(screenText(sub).contains("Repair a device") && screenText(sub).contains("Order supplies"));
		// My requests: the pager shows the open and closed requests.
		list.performItemClick(list.getChildAt(5), 5, list.getItemIdAtPosition(5));
		settle();
		assertTrue(screenText(slider), screenText(slider).contains("Repair a device"));
		list.performItemClick(list.getChildAt(10), 10, list.getItemIdAtPosition(10));
		assertEquals(GetInteractorAddressListActivity.class, follow().getClass());
	}

	@Test
	public void aClearedSearchListsTheSubCatalogsServicesAgain() throws Exception {
		Activity sub = openCategory(signIn(), 0);
		sub.findViewById(R.id.SearchBTN).performClick();
		type(sub, R.id.SearchTXTBox, "order");
		settle();
		assertTrue(screenText(sub), screenText(sub).contains("Order supplies") && !screenText(sub).contains("Repair a device"));
		sub.findViewById(R.id.cancelSearch).performClick();
		settle();
		assertTrue(screenText(sub), screenText(sub).contains("Repair a device") && screenText(sub).contains("Order supplies"));
	}

	@Test
	public void theCatalogShortcutsPageListsTheCatalogWhoseCategoryListsItsServices() throws Exception {
		Activity home = MyRequestsTest.oldHomePage(signIn());
		// The host starts the shortcuts page (nothing in the app does) with the extras its onCreate reads.
		Activity shortcuts = Robolectric.buildActivity(NewCatalogActivity.class,
				new Intent(home, NewCatalogActivity.class).putExtra("IsAttributesQR", false)).setup().get();
		settle();
		Activity sub = clickRow(shortcuts, 1);
		assertEquals(AAW_ServiceSubCatalog.class, sub.getClass());
		assertTrue(screenText(sub), screenText(sub).contains("Repair a device"));
	}

	@Test
	public void intercompanyServiceOpensThePartnersCatalogWhoseCategoryListsItsServices() throws Exception {
		Activity catalog = clickRow(openCategory(signIn(), 0), 3);
		assertEquals(Catalog.class, catalog.getClass());
		String text = screenText(catalog);
		assertTrue(text, text.contains("Partner services") && text.contains("Cleaning") && text.contains("Catering") && !text.contains("Workplace"));
		// A pull fetches the partner's catalog again and lists it anew.
		ListView list = ((Catalog) catalog).getListView();
		Object listed = list.getAdapter();
		pull(catalog.findViewById(R.id.pull_to_refresh_listview));
		assertNotSame(listed, list.getAdapter());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity services = follow();
		assertTrue(screenText(services).contains("Clean an office"));
		// The partner's service leads to its form, which sends the request with the intercompany service.
		assertTrue(screenText(clickRow(services, 1)).contains("Office"));
		assertEquals(241, PreferenceManager.getDefaultSharedPreferences(services).getInt("intercompanyServiceID", 0));
	}

	@Test
	public void theFolioPageListsTheSecondaryCategoryWhoseServiceIsSentFromTheForm() throws Exception {
		Activity home = signIn();
		// The host starts the folio page (nothing in the app does) with the extras its onCreate
		// reads; a pull loads the account's entries and keywords into the older store.
		Activity folio = Robolectric.buildActivity(AAW_FolioPage_Fragment.class,
				new Intent(home, AAW_FolioPage_Fragment.class).putExtra("IsAttributesQR", false)).setup().get();
		settle();
		pull(folio.findViewById(R.id.pull_refresh_expandable_list));
		assertTrue(screenText(folio), screenText(folio).contains("Workplace"));
		Activity sub = clickRow(folio, 3);
		assertEquals(AAW_ServiceSubCatalog.class, sub.getClass());
		assertTrue(screenText(sub), screenText(sub).contains("Book a room") && screenText(sub).contains("Equip a desk"));
		Activity form = clickRow(sub, 1);
		assertEquals(Attributes.class, form.getClass());
		assertTrue(screenText(form), screenText(form).contains("Book a room") && screenText(form).contains("Room"));
		assertEquals(203, PreferenceManager.getDefaultSharedPreferences(form).getInt("ServiceIdActual", 0));
		// The sub-catalog refilled the keywords from that store: the form's answer reads them.
		AgentTest.fillBooking(form, 2);
		form.findViewById(R.id.Submit).performClick();
		settle();
		assertEquals("Your request was sent.", ShadowToast.getTextOfLatestToast());
	}

	/** A requester with a request; returns the old home page the Interact tab's More button opens. */
	static Activity openOldAccount() throws Exception {
		return MyRequestsTest.oldHomePage(MyRequestsTest.requestRepair("requester", "Req-2026"));
	}

	/** Signs requester in through the app's own sign-in screen and returns the home page it then opens. */
	static Activity signIn() throws Exception {
		return MyRequestsTest.signIn("requester", "Req-2026");
	}

	/** From the home page: compose, then the category at position; returns its sub-catalog screen. */
	static Activity openCategory(Activity home, int position) throws Exception {
		home.findViewById(R.id.icon_compose).performClick();
		Activity compose = follow();
		ListView list = compose.findViewById(R.id.listView_folio);
		list.performItemClick(list.getChildAt(position), position, 0);
		return follow();
	}

	/** Clicks the row at the flat position of an expandable list screen and follows the screen it starts. */
	static Activity clickRow(Activity screen, int flatPosition) throws Exception {
		android.widget.ExpandableListView list = ((ExpandableListActivity) screen).getExpandableListView();
		list.performItemClick(list.getChildAt(flatPosition), flatPosition, list.getItemIdAtPosition(flatPosition));
		settle();
		return follow();
	}

	/** Pulls a pull-to-refresh view down past its header and lets go. */
	private static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 600, 0));
		settle();
	}
}
