package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The comments on a request, posted from the provider's interactions, read from the requester's request details. */
public class CommentsTest extends AppTestBase {

	/** A new request of the requester; the provider opens its comments from the step's row. */
	private static CommentList comments() throws Exception {
		MyRequestsTest.requestRepair("requester", "Req-2026");
		AAW_Interactions fragment = ProviderStepsTest.interactions(MyRequestsTest.signIn("provider", "Pro-2026"));
		int newest = 0;
		for (int i = 0; i < fragment.requestStepObjectList.size(); i++)
			if (fragment.requestStepObjectList.get(i).RequestID > fragment.requestStepObjectList.get(newest).RequestID)
				newest = i;
		ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
		list.getAdapter().getView(newest, null, list).findViewById(R.id.chat).performClick();
		return (CommentList) follow();
	}

	/** Types text into the comment dialog and presses Send. */
	private static void post(CommentList screen, String text) {
		screen.findViewById(R.id.AddComment).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.ValueOfDialogEntry)).setText(text);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
	}

	@Test
	public void postedCommentIsListed() throws Exception {
		CommentList screen = comments();
		assertEquals("No records", ((android.widget.TextView) screen.findViewById(R.id.noRecordFound)).getText().toString());
		post(screen, "The part is on order.");
		assertTrue(screenText(screen), screenText(screen).contains("The part is on order."));
		// The requester reads it from the request's details: the list comes from the stand-in.
		RequestsDetails details = MyRequestsTest.openLastRequest(MyRequestsTest.signIn("requester", "Req-2026"));
		details.findViewById(R.id.BTN_Chat).performClick();
		Activity again = follow();
		assertEquals(CommentList.class, again.getClass());
		assertTrue(screenText(again), screenText(again).contains("The part is on order."));
	}

	@Test
	public void emptyOrTooLongCommentIsNotPosted() throws Exception {
		CommentList screen = comments();
		post(screen, "   ");
		assertEquals("Comment is empty...", ShadowToast.getTextOfLatestToast());
		post(screen, new String(new char[141]).replace('\0', 'x'));
		assertEquals("Too Long..Max Characters is 140", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) screen.findViewById(android.R.id.list)).getCount());
	}
}
