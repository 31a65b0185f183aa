package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.midatra.newapp.roid.services.GetCatalog;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 8: a service's assets and items, and a provider's services, listed from the stand-in and the choice handed on to the form. */
public class ServiceChoiceTest extends AppTestBase {

	@Test
	public void chosenAssetIsHandedOnToTheForm() throws Exception {
		Activity home = CatalogTest.signIn();
		Activity assets = CatalogTest.clickRow(CatalogTest.openCategory(home, 0), 1);
		assertEquals(ExpandableBaseAdapterAssetsPreview.class, assets.getClass());
		assertTrue(screenText(assets).contains("Computers"));
		assertEquals(2, ((ExpandableListActivity) assets).getExpandableListAdapter().getChildrenCount(0));
		Activity form = CatalogTest.clickRow(assets, 2);
		assertEquals(Attributes.class, form.getClass());
		assertTrue(screenText(form).contains("Printer P-2"));
		assertEquals(302, PreferenceManager.getDefaultSharedPreferences(form).getInt("AssetsIdFromPref", 0));
	}

	@Test
	public void chosenItemIsHandedOnToTheForm() throws Exception {
		Activity items = CatalogTest.clickRow(CatalogTest.openCategory(CatalogTest.signIn(), 0), 2);
		assertEquals(ExpandableBaseAdapterItemsPreview.class, items.getClass());
		assertTrue(screenText(items).contains("Supplies"));
		Activity form = CatalogTest.clickRow(items, 2);
		assertEquals(Attributes.class, form.getClass());
		assertTrue(screenText(form).contains("Paper A4"));
		assertEquals(402, PreferenceManager.getDefaultSharedPreferences(form).getInt("ItemsIdFromPref", 0));
	}

	@Test
	public void providerComposingFromACompositeStepChoosesAServiceForTheForm() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyRequestsTest.signIn(host, "provider", "Pro-2026");
		// What Action's Folio entry does for a composite step (Repair, source step 2): the folio for the step, then this screen.
		SharedPreferenceData.setInterActionFolio(host, new GetCatalog(host).getAllCatalog(true, 0, "CustomProvider", 2, 0,
				SharedObjects.CURRENT_USERS_OBJECTS, "", "", SharedObjects.FROM_NOTIFICATION));
		Intent intent = new Intent(host, ServicesOfProRequest.class).putExtra("IsRequestable", 0).putExtra("sourceServiceStepID", 2).putExtra("stepID", 7);
		Activity services = Robolectric.buildActivity(ServicesOfProRequest.class, intent).setup().get();
		assertTrue(screenText(services).contains("Book a room"));
		ListView list = services.findViewById(R.id.listView_request_Details);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity form = follow();
		assertEquals(Attributes.class, form.getClass());
		assertTrue(screenText(form).contains("Book a room"));
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(form).getInt("SourceServiceStepID", 0));
		assertEquals(7, PreferenceManager.getDefaultSharedPreferences(form).getInt("StepID", 0));
	}

	@Test
	public void oldSubCatalogsIntercompanyServiceListsThePartnersCategoriesAndSendsItsServiceWithIt() throws Exception {
		Activity sub = CatalogTest.clickRow(CatalogTest.openOldAccount(), 1);
		assertTrue(screenText(sub).contains("Partner services"));
		Activity catalog = CatalogTest.clickRow(sub, 3);
		assertEquals(NewCatalog.class, catalog.getClass());
		String text = screenText(catalog);
		assertTrue(text, text.contains("Partner services") && text.contains("Cleaning") && text.contains("Catering") && !text.contains("Maintenance"));
		ListView list = ((NewCatalog) catalog).getListView();
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity services = follow();
		assertEquals(AAW_ServiceSubCatalog.class, services.getClass());
		Attributes form = (Attributes) CatalogTest.clickRow(services, 1);
		assertTrue(screenText(form), screenText(form).contains("Clean an office") && screenText(form).contains("Office"));
		form.findViewById(R.id.Submit).performClick();
		settle();
		assertEquals("Your request was sent.", ShadowToast.getTextOfLatestToast());
		// The form sent it with the intercompany service the partner's catalog was opened for.
		assertTrue(form.isInterCompany);
		assertEquals(241, PreferenceManager.getDefaultSharedPreferences(form).getInt("intercompanyServiceID", 0));
	}

	/** AAW_ServiceSubCatalog started with the extras its host gives, then refreshed from the stand-in as its pull does. */
	private static AAW_ServiceSubCatalog subCatalog() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		MyRequestsTest.signIn(host, "requester", "Req-2026");
		Intent intent = new Intent(host, AAW_ServiceSubCatalog.class).putExtra("ServiceIDPK", 0).putExtra("isRequestable", true)
				.putExtra("isInterCompany", false);
		AAW_ServiceSubCatalog sub = Robolectric.buildActivity(AAW_ServiceSubCatalog.class, intent).setup().get();
		sub.GetALLData();
		settle();
		return sub;
	}

	@Test
	public void subCatalogListsTheCategorysServicesAndHandsTheChosenOneToTheForm() throws Exception {
		AAW_ServiceSubCatalog sub = subCatalog();
		assertTrue(screenText(sub).contains("Book a room"));
		Activity form = CatalogTest.clickRow(sub, 1);
		assertEquals(Attributes.class, form.getClass());
		String text = screenText(form);
		assertTrue(text, text.contains("Book a room") && text.contains("Room"));
		assertEquals(203, PreferenceManager.getDefaultSharedPreferences(form).getInt("ServiceIdActual", 0));
	}

	@Test
	public void longPressOnASubCatalogServiceShowsItsDetails() throws Exception {
		subCatalog().getExpandableListView().getChildAt(1).performLongClick();
		Activity details = follow();
		assertEquals(MoreDetails.class, details.getClass());
		assertTrue(screenText(details).contains("Reserve a meeting room."));
	}

	@Test
	public void subCatalogFragmentInAFragmentActivityListsAndHandsTheChosenServiceToTheForm() throws Exception {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MyRequestsTest.signIn(host, "requester", "Req-2026");
		AAW_ServiceSubCatalogFragment fragment = new AAW_ServiceSubCatalogFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("ServiceIDPK", 0);
		arguments.putBoolean("isRequestable", true);
		arguments.putBoolean("isInterCompany", false);
		fragment.setArguments(arguments);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		fragment.GetALLData();
		settle();
		assertTrue(screenText(host).contains("Book a room"));
		ExpandableListView list = host.findViewById(R.id.listEx);
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		Activity form = follow();
		assertEquals(Attributes.class, form.getClass());
		assertTrue(screenText(form).contains("Room"));
	}
}
