package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user's addresses, a new one with a country from the list and a place picked on the map. */
public class AddressTest extends AppTestBase {

	/** The address page the home screen shows once the user picks My addresses on its Profile tab. */
	private static View addressPage(AAW_MainAccounts_Login home) {
		for (Fragment page : home.getSupportFragmentManager().getFragments())
			if (page instanceof AAW_Address_Fragment)
				return page.getView();
		return null;
	}

	/** The names the address list shows, row by row. */
	private static String shownNames(View screen) {
		ListView rows = screen.findViewById(android.R.id.list);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			names.append(((DataBaseAdapter.InteractorAddress.InteractorAddressObject) rows.getAdapter().getItem(i)).Name).append('\n');
		return names.toString();
	}

	@Test
	public void newAddressWithCountryAndMapPlaceIsSavedAndListed() throws Exception {
		AAW_MainAccounts_Login home = (AAW_MainAccounts_Login) AccountsTest.signIn(AccountsTest.addAccountFromTheGuestScreen(), "requester", "Req-2026");
		home.findViewById(R.id.ProfileBTN).performClick();
		settle();
		home.findViewById(R.id.Addresses).performClick();
		settle();
		assertTrue(shownNames(addressPage(home)).contains("Home"));
		addressPage(home).findViewById(R.id.addAddress).performClick();
		EditAddressModeActivity edit = (EditAddressModeActivity) follow();
		((EditText) edit.findViewById(R.id.Name)).setText("Paris office");
		edit.findViewById(R.id.GetCountry).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("France", ((EditText) edit.findViewById(R.id.CountryList)).getText().toString());

		edit.findViewById(R.id.GetMap).performClick();
		ActroidMapsActivity maps = (ActroidMapsActivity) follow();
		GoogleMap map = ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		map.performLongClick(new LatLng(48.8556, 2.3601));
		map.performInfoWindowClick(map.getMarkers().get(0));
		assertTrue(maps.isFinishing());
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// No geocoder answers here: the place keeps only its coordinates; the user types the rest.
		((EditText) edit.findViewById(R.id.Country)).setText("Paris");
		((EditText) edit.findViewById(R.id.StreetOne)).setText("8 Rue de Rivoli");

		edit.findViewById(R.id.EditAddress).performClick();
		settle();
		assertTrue(edit.isFinishing());
		// The store the app keeps from the stand-in's answer, and the list shown from it.
		DataBaseAdapter.InteractorAddress.InteractorAddressObject saved = null;
		for (DataBaseAdapter.InteractorAddress.InteractorAddressObject a : DataBaseAdapter.InteractorAddress
				.getAddressByIneractorID(SharedObjects.CURRENT_USERS_OBJECTS._ID, edit))
			if (a.Name.equals("Paris office"))
				saved = a;
		assertEquals("France", saved.CountryName);
		assertEquals("48.8556,2.3601", saved.LocationExtendedValue);
		// Back on the home screen, its address page lists the new address.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
		settle();
		assertTrue(shownNames(addressPage(home)).contains("Paris office"));
	}

	/** A device's geocoder that knows the region and country of a place but no feature name. */
	@Implements(Geocoder.class)
	public static class RegionOnlyGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address place = new Address(Locale.FRANCE);
			place.setAdminArea("Ile-de-France");
			place.setCountryName("France");
			return Collections.singletonList(place);
		}
	}

	/** The new address form, opened from the address page of the Profile tab. */
	private static EditAddressModeActivity newAddressForm() throws Exception {
		AAW_MainAccounts_Login home = (AAW_MainAccounts_Login) MyRequestsTest.signIn("requester", "Req-2026");
		home.findViewById(R.id.ProfileBTN).performClick();
		settle();
		home.findViewById(R.id.Addresses).performClick();
		settle();
		addressPage(home).findViewById(R.id.addAddress).performClick();
		return (EditAddressModeActivity) follow();
	}

	/** Opens the map from the form, long-presses the place, taps its marker and comes back to the form. */
	private static void pickOnTheMap(EditAddressModeActivity edit, LatLng place) throws Exception {
		edit.findViewById(R.id.GetMap).performClick();
		ActroidMapsActivity maps = (ActroidMapsActivity) follow();
		GoogleMap map = ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		map.performLongClick(place);
		map.performInfoWindowClick(map.getMarkers().get(0));
		assertTrue(maps.isFinishing());
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, shadowOf(maps).getResultCode(), null);
	}

	@Test
	@Config(shadows = RegionOnlyGeocoder.class)
	public void aPlaceWithNoFeatureNameIsNamedOnceByItsRegionAndCountry() throws Exception {
		EditAddressModeActivity edit = newAddressForm();
		pickOnTheMap(edit, new LatLng(48.8566, 2.3522));
		assertEquals("Ile-de-France_France", ((EditText) edit.findViewById(R.id.GPSAddress)).getText().toString());
	}

	@Test
	public void cityAndStreetTypedBeforePickingThePlaceStay() throws Exception {
		EditAddressModeActivity edit = newAddressForm();
		type(edit, R.id.Country, "Paris");
		type(edit, R.id.StreetOne, "8 Rue de Rivoli");
		// No geocoder answers here: the place brings only its coordinates.
		pickOnTheMap(edit, new LatLng(48.8556, 2.3601));
		assertEquals("Paris", ((EditText) edit.findViewById(R.id.Country)).getText().toString());
		assertEquals("8 Rue de Rivoli", ((EditText) edit.findViewById(R.id.StreetOne)).getText().toString());
	}

	@Test
	public void leavingTheAddressPageWhileItRefreshesKeepsTheHomeScreen() throws Exception {
		AAW_MainAccounts_Login home = (AAW_MainAccounts_Login) MyRequestsTest.signIn("requester", "Req-2026");
		home.findViewById(R.id.ProfileBTN).performClick();
		settle();
		home.findViewById(R.id.Addresses).performClick();
		settle();
		MyRequestsTest.page(home, AAW_Address_Fragment.class).showProgressBarForGetInteractoeAddresses(false);
		// The user goes on to Basic info before the refresh ends.
		addressPage(home).findViewById(R.id.BasicInfo).performClick();
		settle();
		assertTrue(screenText(home).contains("Sara"));
	}

	@Test
	public void theOldHomePagesAddressesEntryListsTheAddresses() throws Exception {
		Activity list = MyRequestsTest.entry(MyRequestsTest.oldHomePage(MyRequestsTest.signIn("requester", "Req-2026")), "My addresses");
		assertEquals(GetInteractorAddressListActivity.class, list.getClass());
		Cursor first = (Cursor) ((ListView) list.findViewById(android.R.id.list)).getAdapter().getItem(0);
		assertEquals("Home", first.getString(first.getColumnIndex("Name")));
	}
}
