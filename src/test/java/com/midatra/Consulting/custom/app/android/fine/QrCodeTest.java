package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The QR reader of the old home page: a code of the signed-in domain is processed through its account, another domain's goes to that domain's accounts. */
public class QrCodeTest extends AppTestBase {

	private static final String CODE = "https://www.qrportal.example/views/QR/Index.html?domain=%s&qrid=QR-102&op=4";

	/** Signs the user in through the app's screens; returns the old home page the Interact tab's More button opens. */
	private static Activity signIn(String userName, String password) throws Exception {
		return MyRequestsTest.oldHomePage(MyRequestsTest.signIn(userName, password));
	}

	/** Opens the QR reader from the old home page and scans the text. */
	private static DecoderActivity read(Activity oldHome, String text) throws Exception {
		// The focus sound's asset cannot be opened as a file here: prepare() then refuses, as a
		// player with no source does on a device.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		oldHome.findViewById(R.id.flash_button).performClick();
		DecoderActivity decoder = (DecoderActivity) follow();
		((QRCodeReaderView) decoder.findViewById(R.id.qrdecoderview)).readFrame(text);
		settle();
		assertTrue(decoder.isFinishing());
		return decoder;
	}

	/** Scans the text from the old home page and opens the screen the reader hands on to. */
	private static Activity scan(Activity oldHome, String text) throws Exception {
		read(oldHome, text);
		return follow();
	}

	@Test
	public void codeOfTheSignedInDomainOpensTheScannedProfileThroughItsAccountAndPlainTextIsShown() throws Exception {
		Activity oldHome = signIn("requester", "Req-2026");
		MyProfile shown = (MyProfile) scan(oldHome, String.format(CODE, "fine"));
		assertEquals(-1001, shown.getIntent().getIntExtra("interactorID", 0));
		// The scanned interactor's profile, as ProcessQR answered it (provider's).
		assertTrue(screenText(shown), screenText(shown).contains("omar@fine.example") && screenText(shown).contains("Department\nIT"));
		// A text that matches none of the reader's kinds is shown as it reads, over the reader, which stays open under it.
		oldHome.findViewById(R.id.flash_button).performClick();
		DecoderActivity decoder = (DecoderActivity) follow();
		((QRCodeReaderView) decoder.findViewById(R.id.qrdecoderview)).readFrame("Meeting at noon");
		settle();
		AlertDialog text = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Meeting at noon", shadowOf(text).getMessage().toString());
		assertTrue(text.isShowing() && !decoder.isFinishing());
		// Its Cancel sets the reader to read again: the next code is shown in turn.
		text.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		((QRCodeReaderView) decoder.findViewById(R.id.qrdecoderview)).readFrame("Lunch at one");
		settle();
		assertEquals("Lunch at one", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void vCardWithoutAPhoneAddsItsContactWithoutTheEarlierCardsPhone() throws Exception {
		Activity oldHome = signIn("requester", "Req-2026");
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		Intent contact = null;
		for (String card : new String[] { "BEGIN:VCARD\nN:Doe\nTEL:555\nEND:VCARD", "BEGIN:VCARD\nN:Roe\nEND:VCARD" }) {
			oldHome.findViewById(R.id.flash_button).performClick();
			((QRCodeReaderView) follow().findViewById(R.id.qrdecoderview)).readFrame(card);
			settle();
			contact = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals("Roe", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
		assertEquals("", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
	}

	@Test
	public void itemCodeOfTheSignedInDomainProcessesItsRequest() throws Exception {
		// provider, so that the draft goes to a cart no other test reads.
		Activity item = scan(signIn("provider", "Pro-2026"), "https://www.qrportal.example/views/QR/Index.html?domain=fine&qrid=QR-ITEM-401&op=4");
		assertEquals(MyProfile.class, item.getClass());
		// The item's basic info: IsRequestable, its name, then its description.
		Cursor name = (Cursor) ((MyProfile) item).getExpandableListAdapter().getChild(0, 1);
		assertEquals("Toner", name.getString(name.getColumnIndex("AttShowValue")));
		Cursor description = (Cursor) ((MyProfile) item).getExpandableListAdapter().getChild(0, 2);
		assertEquals("Toner for the office printers.", description.getString(description.getColumnIndex("AttShowValue")));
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
		Activity accounts = scan(signIn("requester", "Req-2026"), String.format(CODE, "elsewhere"));
		assertEquals(QRMainAccounts.class, accounts.getClass());
		assertTrue(screenText(accounts).contains(accounts.getString(R.string.NoAccount)));
	}
}
