package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the request form, built from the service's attributes and sent to the stand-in. */
public class RequestFormTest extends AppTestBase {

	@Test
	public void orderFormSavedAsDraftGoesToTheCart() throws Exception {
		Activity cart = draftInCart();
		assertEquals(MyCart.class, cart.getClass());
		assertTrue(settleUntil(() -> screenText(cart).contains("Order supplies - Toner")));
	}

	@Test
	public void filledFormIsSentAndListedAmongTheOpenRequests() throws Exception {
		Activity home = CatalogTest.signIn();
		Activity assets = CatalogTest.clickRow(CatalogTest.openCategory(home, 0), 1);
		Attributes form = (Attributes) CatalogTest.clickRow(assets, 1);
		// The two required fields: a text (Description) and a list (Priority).
		edit(form, 0, 0);
		AlertDialog description = ShadowAlertDialog.getLatestAlertDialog();
		textField(description.getWindow().getDecorView()).setText("Screen flickers");
		description.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		edit(form, 0, 3);
		ListView priorities = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(3, priorities.getCount());
		priorities.performItemClick(priorities.getChildAt(2), 2, priorities.getItemIdAtPosition(2));
		settle();
		assertTrue(screenText(form).contains("Screen flickers"));
		form.findViewById(R.id.Submit).performClick();
		settle();
		assertEquals("Your request was sent.", ShadowToast.getTextOfLatestToast());
		Activity open = Robolectric.buildActivity(MyOpenRequest.class).setup().get();
		assertTrue(settleUntil(() -> screenText(open).contains("Repair a device")));
	}

	private static android.widget.EditText textField(android.view.View v) {
		if (v instanceof android.widget.EditText)
			return (android.widget.EditText) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.widget.EditText e = textField(((android.view.ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	private static void edit(Attributes form, int group, int child) {
		android.widget.ExpandableListView list = form.getExpandableListView();
		int flat = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, list.getExpandableListAdapter().getChildId(group, child));
		settle();
	}

	/** Signs in, orders toner through the form (a service that goes to the cart) and returns the cart screen the app opens. */
	static Activity draftInCart() throws Exception {
		Activity home = CatalogTest.signIn();
		Activity items = CatalogTest.clickRow(CatalogTest.openCategory(home, 0), 2);
		Activity form = CatalogTest.clickRow(items, 1);
		assertEquals(Attributes.class, form.getClass());
		String text = screenText(form);
		assertTrue(text, text.contains("Toner") && text.contains("Quantity"));
		form.findViewById(R.id.Submit).performClick();
		settle();
		// Saved as a draft: the app offers to order more or to go to the cart.
		AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your request was added to the cart.", shadowOf(saved).getTitle().toString());
		saved.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle();
		return follow();
	}

	@Test
	public void emptyRequiredFieldIsRefusedAndNothingIsSent() throws Exception {
		Activity home = CatalogTest.signIn();
		Activity assets = CatalogTest.clickRow(CatalogTest.openCategory(home, 0), 1);
		Activity form = CatalogTest.clickRow(assets, 1);
		assertTrue(screenText(form).contains("Description"));
		form.findViewById(R.id.Submit).performClick();
		settle();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please fill the required fields.", shadowOf(warning).getMessage().toString());
		assertNull(follow());
	}
}
