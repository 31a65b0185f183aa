package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart: its drafts, removing one, and checking out with a receipt. */
public class CartTest extends AppTestBase {

	@Test
	public void checkoutWithAddressesShowsTheReceiptAndEmptiesTheCart() throws Exception {
		MyCart cart = (MyCart) RequestFormTest.draftInCart("2", "5");
		assertTrue(settleUntil(() -> screenText(cart).contains("Order supplies - Paper A4")));
		Cursor draft = SharedContent.db.rawQuery("SELECT RequestId FROM Requests WHERE RequestStatusSystemName='Draft'", null);
		draft.moveToLast();
		String requestID = draft.getString(0);
		AlertDialog addresses = openAddresses(cart);
		((EditText) addresses.findViewById(R.id.ShippingAddressEDT)).setText("12 Nile St, Cairo");
		((EditText) addresses.findViewById(R.id.BillingAddressEDT)).setText("12 Nile St, Cairo");
		addresses.findViewById(R.id.DoneBTN).performClick();
		settle();
		assertTrue(screenText(cart).contains("No records"));
		// The receipt is a page the WebView loads from the URL the checkout answered; the stand-in serves it.
		Activity receipt = follow();
		assertEquals(WebViewAvtivity.class, receipt.getClass());
		String url = shadowOf((WebView) receipt.findViewById(R.id.webView1)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("https://"));
		// The page is fetched with the session cookie of the sign-in, set for the receipt's host.
		assertTrue(CookieManager.getInstance().getCookie(url).contains(".In4maAuth="));
		String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(page, page.contains("<td>Toner</td><td>2</td>") && page.contains("<td>Paper A4</td><td>5</td>"));

		// Back from the receipt, the empty cart leaves for the home page; the checked-out request is among the open requests.
		receipt.findViewById(R.id.Up).performClick();
		shadowOf(cart).receiveResult(receipt.getIntent(), shadowOf(receipt).getResultCode(), null);
		settle();
		Activity home = follow();
		assertEquals(AAW_MainAccounts_Login.class, home.getClass());
		Activity open = MyRequestsTest.entry(MyRequestsTest.oldHomePage(home), "My requests");
		assertTrue(screenText(open), screenText(open).contains(requestID) && screenText(open).contains("Order supplies"));
	}

	@Test
	public void emptyAddressIsRefusedAndTheDraftCanBeRemoved() throws Exception {
		MyCart cart = (MyCart) RequestFormTest.draftInCart();
		assertTrue(settleUntil(() -> screenText(cart).contains("Order supplies - Toner")));
		int drafts = screenText(cart).split("Order supplies - Toner", -1).length - 1;
		AlertDialog addresses = openAddresses(cart);
		((EditText) addresses.findViewById(R.id.BillingAddressEDT)).setText("12 Nile St, Cairo");
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			; // the screens started on the way here
		addresses.findViewById(R.id.DoneBTN).performClick();
		settle();
		assertEquals("Required", ((EditText) addresses.findViewById(R.id.ShippingAddressEDT)).getError().toString());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		addresses.findViewById(R.id.CancelBTN).performClick();

		// Long press on the draft, then the menu's cancel entry.
		ListView list = cart.findViewById(android.R.id.list);
		int row = list.getHeaderViewsCount();
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, list.getItemIdAtPosition(row));
		cart.onContextItemSelected(new RoboMenu(cart).add(0, 0, 1, "Cancel request"));
		settle();
		assertEquals("Your request was cancelled.", ShadowToast.getTextOfLatestToast());
		assertEquals(drafts - 1, screenText(cart).split("Order supplies - Toner", -1).length - 1);
	}

	/** Checks out the cart: the cart's definition asks for the addresses in a dialog. */
	private static AlertDialog openAddresses(MyCart cart) {
		cart.findViewById(R.id.add_cart_btn).performClick();
		settle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
