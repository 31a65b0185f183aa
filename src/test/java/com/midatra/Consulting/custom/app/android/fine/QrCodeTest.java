package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 17: a scanned code hands on to the accounts of the domain it names, and one of them processes it. */
public class QrCodeTest extends AppTestBase {

	private static final String CODE = "https://www.qrportal.example/views/QR/Index.html?domain=%s&qrid=QR-102&op=4";

	/** Signs the user in through the app's screens. */
	private static void signIn(String userName, String password) throws Exception {
		MyRequestsTest.signIn(null, userName, password);
	}

	/** Scans the text in DecoderActivity and opens the screen it hands on to. */
	private static Activity scan(String text) throws Exception {
		// The focus sound's asset cannot be opened as a file here: prepare() then refuses, as a
		// player with no source does on a device.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecoderActivity.class).putExtra("PublicQR", false);
		DecoderActivity decoder = Robolectric.buildActivity(DecoderActivity.class, intent).setup().get();
		((QRCodeReaderView) decoder.findViewById(R.id.qrdecoderview)).readFrame(text);
		settle();
		assertTrue(decoder.isFinishing());
		return follow();
	}

	@Test
	public void codeOfTheSignedInDomainOpensTheScannedProfileThroughItsAccount() throws Exception {
		signIn("requester", "Req-2026");
		MyProfile shown = (MyProfile) scan(String.format(CODE, "fine"));
		assertEquals(-1001, shown.getIntent().getIntExtra("interactorID", 0));
		// The scanned interactor's profile, as ProcessQR answered it (provider's).
		assertTrue(screenText(shown), screenText(shown).contains("omar@fine.example") && screenText(shown).contains("Department\nIT"));
	}

	@Test
	public void itemCodeOfTheSignedInDomainProcessesItsRequest() throws Exception {
		// provider, so that the draft goes to a cart no other test reads.
		signIn("provider", "Pro-2026");
		Activity item = scan("https://www.qrportal.example/views/QR/Index.html?domain=fine&qrid=QR-ITEM-401&op=4");
		assertEquals(MyProfile.class, item.getClass());
		Cursor first = (Cursor) ((MyProfile) item).getExpandableListAdapter().getChild(0, 0);
		assertEquals("Toner for the office printers.", first.getString(first.getColumnIndex("AttShowValue")));
		item.findViewById(R.id.RquestBtn).performClick();
		settle();
		// The item's service goes to the cart: the request is a draft there.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(item).getBoolean("IsAddToCart", false));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertEquals(MyCart.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void codeOfADomainWithNoAccountShowsNoAccount() throws Exception {
		signIn("requester", "Req-2026");
		Activity accounts = scan(String.format(CODE, "elsewhere"));
		assertEquals(QRMainAccounts.class, accounts.getClass());
		assertTrue(screenText(accounts).contains(accounts.getString(R.string.NoAccount)));
	}
}
