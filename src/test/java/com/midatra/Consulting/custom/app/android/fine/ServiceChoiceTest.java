package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.preference.PreferenceManager;

import org.junit.Test;

/** Job 8: a service's assets, listed from the stand-in, and the chosen one handed on to the form. */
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
}
