/*
 * Drives the app's screens through the CatalogTest, MyRequestsTest and ProviderStepsTest helpers,
 * clicking catalog, service and step rows and taking each newly started activity with follow()
 * after settle(). Each test ends on the Attributes form or a details screen. It checks what was
 * handed on: the text shown and the ids the form left in default shared preferences under
 * AssetsIdFromPref, ItemsIdFromPref, SourceServiceStepID, StepID or intercompanyServiceID. The
 * provider test needs a request filed by the requester first, so its two sign-ins must run in that
 * order.
 */
package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** A service's assets and items, and a provider's services, listed from the stand-in and the choice handed on to the form. */
public class ServiceChoiceTest extends AppTestBase {

	@Test
	public void chosenAssetIsHandedOnToTheForm() throws Exception {
		Activity home = CatalogTest.signIn();
		// Row 1 of the first category opened from the home screen leads to the assets screen, as
		// the class check below confirms.
		Activity assets = CatalogTest.clickRow(CatalogTest.openCategory(home, 0), 1);
		assertEquals(ExpandableBaseAdapterAssetsPreview.class, assets.getClass());
		assertTrue(screenText(assets).contains("Computers"));
		// Checks that group 0, whose rows the click on row 2 reaches, holds two assets.
		assertEquals(2, ((ExpandableListActivity) assets).getExpandableListAdapter().getChildrenCount(0));
		Activity form = CatalogTest.clickRow(assets, 2);
		assertEquals(Attributes.class, form.getClass());
		assertTrue(screenText(form).contains("Printer P-2"));
		// getInt returns its default 0 when the key is absent, so this also fails if the form
		// never stored an asset id.
		assertEquals(302, PreferenceManager.getDefaultSharedPreferences(form).getInt("AssetsIdFromPref", 0));
	}

	@Test
	public void chosenItemIsHandedOnToTheForm() throws Exception {
		// Row 2 of the same category opens the items list rather than the assets list opened from
		// row 1.
		Activity items = CatalogTest.clickRow(CatalogTest.openCategory(CatalogTest.signIn(), 0), 2);
		assertEquals(ExpandableBaseAdapterItemsPreview.class, items.getClass());
		assertTrue(screenText(items).contains("Supplies"));
		Activity form = CatalogTest.clickRow(items, 2);
		assertEquals(Attributes.class, form.getClass());
		assertTrue(screenText(form).contains("Paper A4"));
		// Same check as for assets, under the items key; 0 again means nothing was stored.
		assertEquals(402, PreferenceManager.getDefaultSharedPreferences(form).getInt("ItemsIdFromPref", 0));
	}

	@Test
	public void providerComposingFromACompositeStepChoosesAServiceForTheForm() throws Exception {
		// The request must exist before the provider signs in, so that newestRequest finds it in
		// the provider's interactions.
		MyRequestsTest.requestRepair("requester", "Req-2026");
		AAW_Interactions fragment = ProviderStepsTest.interactions(MyRequestsTest.signIn("provider", "Pro-2026"));
		int requestID = ProviderStepsTest.newestRequest(fragment);
		ProviderStepsTest.proceed(fragment, ProviderStepsTest.row(fragment, requestID, "Review"));
		// Reloads the rows after the Review step was proceeded, so the Repair row is looked up in
		// fresh data.
		fragment.showProgressBarForRefresh();
		settle();
		// Repair is a composite step: Action's Folio entry lists the services composed for it.
		int repair = ProviderStepsTest.row(fragment, requestID, "Repair");
		// The step id is read before proceeding, so it can be compared later with the StepID the
		// form stores.
		int stepID = fragment.requestStepObjectList.get(repair).ID;
		ProviderStepsTest.proceed(fragment, repair);
		// Menu item 3 is selected on the screen proceed() opened; settle() then lets the screen it
		// starts appear before follow().
		follow().onOptionsItemSelected(new RoboMenuItem(3));
		settle();
		Activity services = follow();
		assertEquals(ServicesOfProRequest.class, services.getClass());
		// A row each for the step's services, Equip a desk and then Book a room.
		assertTrue(screenText(services), screenText(services).contains("Equip a desk") && screenText(services).contains("Book a room"));
		ListView list = services.findViewById(R.id.listView_request_Details);
		// Position 1 picks the second service, Book a room; the row view comes from the adapter
		// because performItemClick needs a view.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		Activity form = follow();
		assertEquals(Attributes.class, form.getClass());
		assertTrue(screenText(form).contains("Book a room"));
		// SourceServiceStepID must be 2 and StepID must be the id read before proceeding; 0 would
		// mean the key was never written.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(form).getInt("SourceServiceStepID", 0));
		assertEquals(stepID, PreferenceManager.getDefaultSharedPreferences(form).getInt("StepID", 0));
	}

	@Test
	public void oldSubCatalogsIntercompanyServiceListsThePartnersCategoriesAndSendsItsServiceWithIt() throws Exception {
		// Row 1 of the old account's screen is a sub-catalog; row 3 of it is the partner services
		// entry.
		Activity sub = CatalogTest.clickRow(CatalogTest.openOldAccount(), 1);
		assertTrue(screenText(sub).contains("Partner services"));
		Activity catalog = CatalogTest.clickRow(sub, 3);
		assertEquals(NewCatalog.class, catalog.getClass());
		String text = screenText(catalog);
		// Passes only when both partner categories show and Maintenance does not.
		assertTrue(text, text.contains("Partner services") && text.contains("Cleaning") && text.contains("Catering") && !text.contains("Maintenance"));
		ListView list = ((NewCatalog) catalog).getListView();
		// The first child at position 0 is the first category listed.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity services = follow();
		assertEquals(AAW_ServiceSubCatalog.class, services.getClass());
		Attributes form = (Attributes) CatalogTest.clickRow(services, 1);
		assertTrue(screenText(form), screenText(form).contains("Clean an office") && screenText(form).contains("Office"));
		// settle() lets the send finish so the toast exists before it is read.
		form.findViewById(R.id.Submit).performClick();
		settle();
		assertEquals("Your request was sent.", ShadowToast.getTextOfLatestToast());
		// The form sent it with the intercompany service the partner's catalog was opened for.
		assertTrue(form.isInterCompany);
		assertEquals(241, PreferenceManager.getDefaultSharedPreferences(form).getInt("intercompanyServiceID", 0));
	}

	@Test
	public void longPressOnASubCatalogServiceShowsItsDetails() throws Exception {
		// Row 1 of the old home page of a signed-in user opens a sub-catalog shown as an
		// expandable list.
		Activity sub = CatalogTest.clickRow(MyRequestsTest.oldHomePage(CatalogTest.signIn()), 1);
		((ExpandableListActivity) sub).getExpandableListView().getChildAt(1).performLongClick();
		// The long press opens MoreDetails rather than the form a plain click opens.
		Activity details = follow();
		assertEquals(MoreDetails.class, details.getClass());
		assertTrue(screenText(details), screenText(details).contains("A technician repairs one of your devices."));
	}
}
