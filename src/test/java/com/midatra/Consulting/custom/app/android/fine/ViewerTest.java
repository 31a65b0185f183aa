package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 19: an image from its URL in the zoomable viewer, a page of the stand-in in the web view. */
public class ViewerTest extends AppTestBase {

	private static final String STORAGE = "https://www.vendor.example/storage/fine/";

	@Test
	public void imageViewerShowsTheImageOfItsUrl() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
				.putExtra("IMG_URL", STORAGE + "user-101.png?sv=stand-in");
		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		ZoomAbleImageView image = viewer.findViewById(R.id.LargeImage);
		// The stand-in's picture of that name, 64 pixels square, in place of the default picture.
		assertTrue(settleUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64));
	}

	@Test
	public void webViewOpensTheReceiptPageWithTheSessionCookie() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("LoggedInCookie", ".In4maAuth=abc").commit();
		String page = STORAGE + "receipt.html?sv=stand-in";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAvtivity.class)
				.putExtra("isURLRecipt", true).putExtra("ReciptURL", page).putExtra("Title", "Receipt");
		WebViewAvtivity viewer = Robolectric.buildActivity(WebViewAvtivity.class, intent).setup().get();
		WebView web = viewer.findViewById(R.id.webView1);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		assertTrue(CookieManager.getInstance().getCookie(page).contains(".In4maAuth=abc"));
		assertTrue(screenText(viewer).contains("Receipt"));
		viewer.findViewById(R.id.Up).performClick();
		assertTrue(viewer.isFinishing());
	}
}
