package com.midatra.Consulting.custom.app.android.fine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.midatra.actware.roid.services.AddAccountValidatin;
import com.midatra.actware.roid.services.ServicesURL;
import com.midatra.newapp.roid.services.GetUserLanguage;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 17: a scanned code hands on to the accounts of the domain it names, and one of them processes it. */
public class QrCodeTest extends AppTestBase {

	private static final String CODE = "https://www.qrportal.example/views/QR/Index.html?domain=%s&qrid=QR-102&op=4";

	/** Adds the user's account as AAW_ServiceCatalog does (its service URLs, the validation, its UserAccount row) and as AddAccount does. */
	private static void signIn(String userName, String password) throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new ServicesURL(host, "https://www.service-host.example");
		new AddAccountValidatin(host, SharedContent.db).addAccountValidation("fine", password, userName, "P");
		ContentValues row = new ContentValues();
		row.put("Domain", "fine");
		row.put("Username", userName);
		row.put("Password", password);
		row.put("Desciption", "");
		row.put("IsASPublic", 0);
		long id = SharedContent.db.insert("UserAccount", "Domain", row);
		PreferenceManager.getDefaultSharedPreferences(host).edit().putInt("UserID", (int) id).commit();
		// The labels the screens show, as AddAccount loads them.
		new com.midatra.newapp.roid.services.AddAccountValidatin(host, 0).addAccountWithCookie("fine", password, userName, "P");
		DataBaseAdapter.Users.UsersObject user = DataBaseAdapter.Users.getAllUsers(host).get(0);
		new GetUserLanguage(host).getCompanyKeywordList(DataBaseAdapter.UserProperity.getUserrProperity(user._ID, host), user);
		LanguageAndThemeHelper.clearDictionary();
		LanguageAndThemeHelper.getUserLangugeAsMap(host, user);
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
	public void codeOfAKnownDomainOpensTheScannedProfileThroughItsAccount() throws Exception {
		signIn("requester", "Req-2026");
		QRMainAccounts accounts = (QRMainAccounts) scan(String.format(CODE, "fine"));
		ListView list = accounts.findViewById(R.id.listView_Account);
		assertEquals(1, list.getCount());
		assertTrue(screenText(accounts).contains("requester"));
		list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
		settle();
		Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MyProfile.class.getName(), profile.getComponent().getClassName());
		assertEquals(-1001, profile.getIntExtra("interactorID", 0));
		// The scanned interactor's profile, as ProcessQR answered it (provider's).
		MyProfile shown = Robolectric.buildActivity(MyProfile.class, profile).setup().get();
		settle();
		Cursor first = (Cursor) shown.getExpandableListAdapter().getChild(0, 0);
		assertEquals("Department", first.getString(first.getColumnIndex("Name")));
		assertEquals("IT", first.getString(first.getColumnIndex("AttShowValue")));
	}

	@Test
	public void itemCodeOfTheSignedInDomainProcessesItsRequest() throws Exception {
		// provider, so that the draft goes to a cart no other test reads.
		signIn("provider", "Pro-2026");
		// As AAW_ServiceCatalog keeps the domain of the account in use.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("CurrentDomain", "fine").commit();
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
