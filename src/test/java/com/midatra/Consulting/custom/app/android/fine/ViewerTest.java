package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;

/**
 * The user's picture, tapped on the Profile tab, in the zoomable viewer. The receipt's page in the web
 * view, with the session cookie, is CartTest's checkout.
 */
public class ViewerTest extends AppTestBase {

	@Test
	public void profilePictureTappedShowsInTheImageViewer() throws Exception {
		View pager = ProfileTest.basicInfo(MyRequestsTest.signIn("provider", "Pro-2026")).getView().findViewById(R.id.pager);
		pager.findViewWithTag("pos0").findViewById(R.id.image).performClick();
		Activity viewer = follow();
		assertEquals(ImageViewerActivity.class, viewer.getClass());
		ZoomAbleImageView image = viewer.findViewById(R.id.LargeImage);
		// The stand-in's picture of the user, 64 pixels square, in place of the default picture.
		assertTrue(settleUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64));
	}
}
