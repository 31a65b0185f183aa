package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ExpandableListActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.midatra.utils.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the service catalog, from the signed-in home page to a category's services. */
public class CatalogTest extends AppTestBase {

	@Test
	public void signedInRequesterBrowsesTheCatalogAndPullsTheHomeListFresh() throws Exception {
		Activity home = signIn();
		// The home page's folio holds the secondary services' categories.
		assertTrue(screenText(home).contains("Workplace"));
		SharedPreferenceData.setFolio(home, "false");
		pull(home.findViewById(R.id.listView_folio));
		assertTrue(SharedPreferenceData.getFolio(home).contains("Book a room"));
		assertTrue(screenText(home).contains("Workplace"));

		Activity sub = openCategory(home, 0);
		assertEquals(ServiceSubCatalog.class, sub.getClass());
		String text = screenText(sub);
		assertTrue(text, text.contains("Repairs") && text.contains("Repair a device") && text.contains("Order supplies"));

		// The old account-list catalog screen opens (it listed before binding its views).
		Activity catalog = Robolectric.buildActivity(AAW_ServiceCatalog.class).setup().get();
		settle();
		assertTrue(((ListView) catalog.findViewById(R.id.listView_Account)).getAdapter() != null);
	}

	/** Signs requester in through the app's own sign-in screen and returns the home page it then opens. */
	static Activity signIn() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
		Robolectric.buildActivity(Splash.class).setup();
		settle();
		follow();
		AddAccount add = Robolectric.buildActivity(AddAccount.class).setup().get();
		((EditText) add.findViewById(R.id.person_name)).setText("requester");
		((EditText) add.findViewById(R.id.person_password)).setText("Req-2026");
		add.findViewById(R.id.SaveAccount).performClick();
		settle();
		return follow();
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
