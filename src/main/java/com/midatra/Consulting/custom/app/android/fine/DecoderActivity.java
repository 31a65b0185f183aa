/*
 * Runs a camera QR scanner: QRCodeReaderView reports decoded text to onQRCodeRead, which sorts it
 * by content into vCard, URL, VEVENT, mailto, tel, smsto or plain text. It then hands the text to
 * the contacts editor, the browser, a mail chooser, the dialer, the SMS composer or a preview
 * dialog. Portal URLs are parsed into the static map; when their domain equals the stored
 * CurrentDomain, a worker thread calls PostProcessQR. The thread leaves its outcome in hasError
 * and isSendToAddRequestStatus, then signals one of three Handlers chosen by op, which open
 * Attributes, the cart prompt or MyProfile. The isReaded flag makes each scan act once until a
 * dialog button clears it.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.midatra.actware.roid.services.PostProcessQR;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class DecoderActivity extends Activity implements
		QRCodeReaderView.OnQRCodeReadListener {
	private QRCodeReaderView mydecoderview;
	private PostProcessQR postProcessQR = null;
	int userID = 0;
	String qrID = "";
	String intercompanyServiceID = "";
	String _asJSON = "";
	boolean asJSON = false;
	String op = "";
	/**
	 * Set on the first read of a scan; onQRCodeRead ignores later reads until the preview dialog's
	 * Cancel or the cart prompt's RequestMore sets it back to false.
	 */
	boolean isReaded = false;
	SQLiteDatabase db = null;
	ProgressDialog myProgressDialog = null;
	CustomImageView btn = null, up_btn = null;
	TextView title_text = null;
	AlertDialog alertToshowText;
	Boolean IsAdded = false;
	/**
	 * Passed to showDialog by handler2; onCreateDialog ignores the id and always builds the cart
	 * prompt.
	 */
	final int DIALOG_YES_NO_MESSAGE = 7;
	/**
	 * Filled by addAsContactConfirmed in step with PaymentMethodesArray: index i holds a vCard key
	 * here and that key's value there.
	 */
	static String[] keyPaymentMethodesArray;
	static String[] PaymentMethodesArray;
	String isAddToCart = "";
	int AnyClass = 0, ServiceIdActual = 0, AssetsIdFromPref = 0,
			ItemsIdFromPref = 0, AttributePagesCount = 0, InteractorID = 0,
			isAsAgent = 0, InterCompanyServiceID = 0;
	boolean isAsPublic = false, IsPhantom = false, isFromCart = false,
			isInterCompany = false;
	String _ErrorMessage = "";
	/**
	 * Loaded once in onCreate with the focus sound, then prepared and started on each accepted
	 * read.
	 */
	final MediaPlayer mp = new MediaPlayer();
	String CurrentDomain = "", QRResultDomain = "", domain = "", username = "",
			password = "", isPersistant = "true";
	/**
	 * Static and shared by vCard parsing, URL parsing and every instance. Each scan clears it
	 * first, so it holds only the keys of the latest scan.
	 */
	static Map<String, String> map = new HashMap<String, String>();
	boolean PublicQR = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decoder);
		db = SharedContent.db;
		// The profile screens' cart prompts' "RequestMore" opens the scanner with no extras: PublicQR is then false.
		PublicQR = getIntent().getBooleanExtra("PublicQR", false);
		userID = PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"UserID", 0);
		AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"AnyClass", 0);
		CurrentDomain = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("CurrentDomain", "");
		mydecoderview = (QRCodeReaderView) findViewById(R.id.qrdecoderview);
		mydecoderview.setOnQRCodeReadListener(this);
		// Reset to 0 every time the scanner screen is created.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("AgentOrRequester", 0).commit();
		btn = (CustomImageView) findViewById(R.id.flash_button);
		up_btn = (CustomImageView) findViewById(R.id.Up);
		title_text = (TextView) findViewById(R.id.TitleTXT_Bar);
		// Public scans take the title from the app's string resources, other scans from
		// LanguageAndThemeHelper.
		if (PublicQR)
			title_text.setText(R.string.QrReader);
		else
			title_text.setText(LanguageAndThemeHelper.getValue("QRReader"));

		// Add sound on focus.
		try {
			AssetFileDescriptor afd;
			// If the asset cannot be opened, mp has no data source; prepare in onQRCodeRead then
			// throws IllegalStateException, which is caught there, so the scan still goes on
			// without sound.
			afd = getAssets().openFd("camera_focus.wav");
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());
		} catch (IOException e) {
			e.printStackTrace();
		}
		up_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The preview is stopped before finishing so the camera is not left running while
				// the activity closes.
				mydecoderview.getCameraManager().stopPreview();
				finish();
			}

		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mydecoderview.getCameraManager().setFlashMode();

			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 0) {

			if (resultCode == RESULT_OK) {
				// Runs only for request code 0 with RESULT_OK and shows the returned
				// SCAN_RESULT_FORMAT in a toast.
				Log.d("TAG", "onActivityResult " + resultCode);
				String format = data.getStringExtra("SCAN_RESULT_FORMAT");
				Toast.makeText(this, format, Toast.LENGTH_SHORT).show();
				format = data.getStringExtra("SCAN_RESULT_FORMAT");
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onQRCodeRead(String text, PointF[] points) {
		Pattern p = Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$");
		Matcher m = p.matcher(text);
		if (!isReaded) {
			isReaded = true;
			// Add sound on focus.
			if (mp.isPlaying()) {
				mp.stop();
				mp.reset();
			}

			try {
				mp.prepare();
				mp.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The lowercase copy is used only for the prefix and suffix tests, so markers match in
			// any case; the original text is what gets parsed and passed on.
			String textlower=text.toLowerCase();
			if (textlower.startsWith("BEGIN:VCARD".toLowerCase()) && textlower.endsWith("END:VCARD".toLowerCase())) {
				
				final String[] params = text.split("[\n]");
				map.clear();
				for (String param : params) {
					try {
						final String name, value;
						name = param.split(":")[0];
						value = param.split(":")[1];
						map.put(name, value);
					} catch (Exception e) { // Split didn't work
						Log.d("Error", "No value for parameter");
					}
				}
				// The activity is not finished here; when the user returns from the contacts
				// editor, onRestart closes it.
				addAsContactConfirmed(DecoderActivity.this);
			} else if(m.find()){
				if (IsActwareURL(textlower)) {
					try {
					// Fills the static map from the query, e.g.
					// "...Index.html?domain=acme&qrid=12&op=1" gives domain=acme, qrid=12, op=1.
					// Keys are case-sensitive and a missing key yields null, which throws
					// NullPointerException at the equalsIgnoreCase calls below. The catch then
					// toasts _ErrorMessage, which stays "" in this class, and closes the scanner.
					getParametersFromUrl(text);
					
					QRResultDomain = getValue("domain");
					qrID = getValue("qrid");
					op = getValue("op");
					// handler2 reads this copy of op: "0" shows a done toast and closes, any other
					// value opens the cart prompt.
					this.isAddToCart = op;
					if (checkInternetConnection()) {
						// A code from another domain is not processed here: the domain is saved to
						// preferences and the raw text, op and PublicQR go to QRMainAccounts.
						if (QRResultDomain.equalsIgnoreCase(CurrentDomain)) {
							postProcessQR = new PostProcessQR(this);
							// All three groups call the same method, which picks the server call
							// and the handler by op; for any op outside 0 to 6 no branch runs and
							// the scanner stays open with isReaded still true.
							if (op.equalsIgnoreCase("0")
									|| op.equalsIgnoreCase("1")) {
								showProgressBarForSendToAddRequest(op);
							} else if (op.equalsIgnoreCase("2")
									|| op.equalsIgnoreCase("3")) {
								showProgressBarForSendToAddRequest(op);
							} else if (op.equalsIgnoreCase("6")
									|| op.equalsIgnoreCase("5")
									|| op.equalsIgnoreCase("4")) {
								showProgressBarForSendToAddRequest(op);
							}
						} else {
							mydecoderview.getCameraManager().stopPreview();
							PreferenceManager
							.getDefaultSharedPreferences(this).edit()
							.putString("QRResultDomain", QRResultDomain).commit();
							finish();
							Intent intent = new Intent(this,
									QRMainAccounts.class);
							Bundle bundle = new Bundle();
							bundle.putString("op", op);
							bundle.putBoolean("PublicQR", PublicQR);
							bundle.putString("QRResult", text);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					} else {
						Toast.makeText(
								this,
								LanguageAndThemeHelper
										.getValue("ConnectionMSG"),
								Toast.LENGTH_SHORT).show();
					}
					}catch(Exception e){
						Toast.makeText(this, this._ErrorMessage,
								Toast.LENGTH_SHORT).show();
						mydecoderview.getCameraManager().stopPreview();
						finish();
					}
				}else{
					mydecoderview.getCameraManager().stopPreview();
					finish();
					String _url=text;
					if (!_url.startsWith("http://") && !_url.startsWith("https://"))
					     _url = "http://" + _url;
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(_url));
					startActivity(intent);
				}
			} else if (textlower.startsWith("BEGIN:VEVENT".toLowerCase())&& textlower.endsWith("END:VEVENT".toLowerCase())) {
				// Like the plain-text branch, this one keeps the activity open while its dialog shows.
				// The dialog's Cancel restarts the preview and the reading.
				mydecoderview.getCameraManager().stopPreview();
				final String BeginVCard = "BEGIN:VEVENT";
				final String EndVCard = "END:VEVENT";
				// The markers are removed only in uppercase, although detection ignored case; the
				// rest of the event text is shown as it is.
				text = text.replace(BeginVCard, "");
				text = text.replace(EndVCard, "");
				ShowTextInAlertDialog(text);
				alertToshowText.show();
			} else if (textlower.startsWith("mailto:".toLowerCase())) {
				// Removes every lowercase "mailto:"; anything after the address, such as
				// "?subject=", makes isValidEmail fail, and then the scanner just closes.
				String s=text.replace("mailto:", "");
				mydecoderview.getCameraManager().stopPreview();
				finish();
				if(isValidEmail(s))
					SendMail(s);
			} else if(textlower.startsWith("tel:".toLowerCase())) {
				mydecoderview.getCameraManager().stopPreview();
				finish();
				// The full "tel:..." text is already a URI the dialer accepts.
				SendToDialerScreen(text);
			} else if(textlower.startsWith("smsto:".toLowerCase())) {
				
				String s=text.replace("smsto:", "");
				mydecoderview.getCameraManager().stopPreview();
				finish();
				// The full "smsto:NUMBER:BODY" text is passed; SendMessage splits it itself.
				SendMessage(text);
			} else {
				// Plain text keeps the activity open with the preview stopped until the dialog's
				// Cancel restarts scanning.
				mydecoderview.getCameraManager().stopPreview();
				ShowTextInAlertDialog(text);
				alertToshowText.show();
			}

		}
	}

	private void SendToDialerScreen(String text) {
		// Any failure to start the dialer is ignored and nothing is shown.
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(text));
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	 private void SendMessage(String text) {
		String Phone = null;
		String msg =null;
	
		
		// Expects "smsto:NUMBER:BODY": "smsto:555:Hi" gives Phone 555 and msg Hi. A body that
		// holds a colon is cut at it; with no body msg stays null, and with no number the URI
		// becomes "smsto:null".
		String[] params = text.split(":");
		
			try { 
				Phone = params[1];
				 msg = params[2];
			} catch (Exception e) {
				Log.d("Error", "No value for parameter");
			}
		 String uri = "smsto:"+Phone;
		 Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));  
		 intent.putExtra("sms_body", msg);
		 intent.putExtra("compose_mode", true);
	     startActivity(intent);  
	}

	private void SendMail(String text) {
		Intent i = new Intent(Intent.ACTION_SEND); 
		// The message/rfc822 type limits the chooser to apps that handle mail; if none can start,
		// the activity finishes.
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL  , new String[] {text});
		i.putExtra(Intent.EXTRA_SUBJECT, "");
		i.putExtra(Intent.EXTRA_TEXT   , " ");
		try {
		    startActivity(Intent.createChooser(i, "Sending mail..."));
		} catch (android.content.ActivityNotFoundException ex) {
			finish();
		}
	}
	
	public static final boolean isValidEmail(CharSequence target) {
	   // Null gives false; otherwise the whole string must match the platform email pattern.
	   if (target == null) {
	      return false;
	   } else {
	      return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
	   }
	}

	private void ShowTextInAlertDialog(String text) {
		// Only builds the dialog; callers show it. Its Cancel restarts the preview and clears
		// isReaded so the next code is handled.
		alertToshowText = new AlertDialog.Builder(this).setTitle(LanguageAndThemeHelper.getValue("Preview")).setMessage(text).setNegativeButton(R.string.Cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								mydecoderview.getCameraManager().startPreview();
								isReaded = false;
								alertToshowText.dismiss();
							}
						}).create();
	}
	/**
	 * Reads the static map: the last vCard's keys. Both iterators walk the unchanged map, so
	 * value and key arrays line up index by index, e.g. {N=Doe, TEL=555} gives N/Doe and TEL/555
	 * at the same positions. Fields not found stay "".
	 */
	public static void addAsContactConfirmed(Context context) {
		Iterator<String> iterator = map.keySet().iterator();
		Iterator<String> iterator2 = map.keySet().iterator();
		PaymentMethodesArray = new String[map.size()];
		keyPaymentMethodesArray = new String[map.size()];

		for (int counter = 0; iterator.hasNext(); counter++) {
			String key = iterator.next();
			String value = map.get(key);
			PaymentMethodesArray[counter] = value;
		}

		for (int Keycounter = 0; iterator2.hasNext(); Keycounter++) {
			String key2 = iterator2.next();
			String value2 = key2;
			keyPaymentMethodesArray[Keycounter] = value2;
		}
		String Name = "", ORG = "", TEL = "", EMAIL = "", ADR = "", NOTE = "",TITLE="";
		// Each map key appears once, so each field is set at most once; keys with parameters, such
		// as "TEL;TYPE=CELL", match none of these names and are dropped.
		for (int i = 0; i < keyPaymentMethodesArray.length; i++) {
			if (keyPaymentMethodesArray[i].equalsIgnoreCase("N")) {
				Name = PaymentMethodesArray[i];
			}else if (keyPaymentMethodesArray[i].equalsIgnoreCase("ORG")) {
				ORG = PaymentMethodesArray[i];
			} else if (keyPaymentMethodesArray[i].equalsIgnoreCase("TEL")) {
				TEL = PaymentMethodesArray[i];
			} else if (keyPaymentMethodesArray[i].equalsIgnoreCase("ORG")) {
				ORG = PaymentMethodesArray[i];
			} else if (keyPaymentMethodesArray[i].equalsIgnoreCase("TITLE")) {
				TITLE = PaymentMethodesArray[i];
			} else if (keyPaymentMethodesArray[i].equalsIgnoreCase("EMAIL")) {
				EMAIL = PaymentMethodesArray[i];
			} else if (keyPaymentMethodesArray[i].equalsIgnoreCase("ADR")) {
				ADR = PaymentMethodesArray[i];
			} else if (keyPaymentMethodesArray[i].equalsIgnoreCase("NOTE")) {
				NOTE = PaymentMethodesArray[i];
			}

		}
		// ACTION_INSERT with the contacts content type opens the contacts app's new-contact editor
		// prefilled with these extras.
		Intent intent = new Intent(Intent.ACTION_INSERT);
		intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
		intent.putExtra(ContactsContract.Intents.Insert.NAME, Name);
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, TEL);
		intent.putExtra(ContactsContract.Intents.Insert.EMAIL, EMAIL);
		intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, TITLE);
		intent.putExtra(ContactsContract.Intents.Insert.NOTES, NOTE);
		intent.putExtra(ContactsContract.Intents.Insert.COMPANY, ORG);
		 
		context.startActivity(intent);

	}

	public static boolean IsActwareURL(String URL) {
		boolean result = false;
		if (URL != null && URLUtil.isValidUrl(URL)) {
			String s = URL.toLowerCase();
			final String actwareValidationLink = "www.qrportal.example/views/QR/Index.html"
					.toLowerCase();
			if (s.contains(actwareValidationLink))
				result = true;
			else
				result = false;
		}
		return result;
	}

	public static Map<String, String> getParametersFromUrl(String url) {
		// Cleared first, so a URL that is not a portal link returns an empty map.
		map.clear();
		if (IsActwareURL(url)) {
			// Splits on &, comma and ?; the part before ? has no "=" and throws on index 1, so it
			// is skipped, as is any piece with no value.
			final String[] params = url.split("[&,?]");
			for (String param : params) {
				try {
					final String name, value;
					name = param.split("=")[0];
					value = param.split("=")[1];
					map.put(name, value);
				} catch (Exception e) { // Split didn't work
					Log.d("Error", "No value for parameter");
				}
			}
		}
		return map;
	}

	public String getValue(String Key) {
		// Returns null for a key not found in the latest parse.
		return map.get(Key);
	}
	@Override
	public void cameraNotFound() {
	}

	@Override
	public void QRCodeNotFoundOnCamImage() {

	}

	@Override
	protected void onResume() {
		// The preview follows the activity lifecycle: started on resume, stopped on pause.
		mydecoderview.getCameraManager().startPreview();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mydecoderview.getCameraManager().stopPreview();

	}

	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}

	public void showAttributesinAttributesPage(String op)  throws ClientProtocolException,
			JSONException, IOException {

		String Jsonresult = "";
		// Runs on the worker thread; its results reach handler1 only through the fields set here.
		Jsonresult = postProcessQR
				.PostProcessQRJsonString(qrID, 0, true, op);
		// Any response that contains "ErrorMessage" is treated as an error and its text goes to
		// hasError, which handler1 then shows in a toast.
		if (Jsonresult.contains("ErrorMessage")) {

			JSONObject ErrorJSONObject = new JSONObject(Jsonresult);
			hasError = ErrorJSONObject.getString("ErrorMessage");
		} else {
			JSONObject allResponseResult = new JSONObject(Jsonresult);
			JSONObject JSONObjectQRDTOResult = null;
			String QRDTOString = "";

			// ProcessQRResult holds JSON text, parsed again, and its QRDTO is parsed a third time.
			// If ProcessQRResult is absent, JSONObjectQRDTOResult stays null and the next line
			// throws; the worker thread catches it and handler1 shows ServerDown.
			if (Jsonresult.contains("ProcessQRResult")) {
				String convertToJSON = allResponseResult
						.getString("ProcessQRResult");
				JSONObject JSONObjectProcessQrResult = new JSONObject(
						convertToJSON);
				QRDTOString = JSONObjectProcessQrResult.getString("QRDTO");
				JSONObjectQRDTOResult = new JSONObject(QRDTOString);
			}
			ServiceIdActual = JSONObjectQRDTOResult.getInt("ServiceID");
			AssetsIdFromPref = JSONObjectQRDTOResult.getInt("AssetID");
			// Stored negated and later sent to Attributes as isRequestableQR.
			IsPhantom = !JSONObjectQRDTOResult.getBoolean("IsPhantom");
			ItemsIdFromPref = JSONObjectQRDTOResult.getInt("ItemID");
			AttributePagesCount = JSONObjectQRDTOResult
					.getInt("AttributePagesCount");
			isAsPublic = false;
			InteractorID = JSONObjectQRDTOResult.getInt("InteractorID");
			isAsAgent = 0;
			InterCompanyServiceID = JSONObjectQRDTOResult
					.getInt("InterCompanyServiceID");
			// Any non-zero InterCompanyServiceID marks the scan as intercompany.
			if (InterCompanyServiceID == 0) {
				isInterCompany = false;
			} else {
				isInterCompany = true;
			}
			postProcessQR.checkOP(QRDTOString, op, ServiceIdActual);
			// The QR ids are saved to default preferences so other screens can read them.
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putInt("UserID", userID).commit();
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putInt("ServiceIdActual", ServiceIdActual).commit();
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putInt("AssetsIdFromPref", AssetsIdFromPref).commit();
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putInt("ItemsIdFromPref", ItemsIdFromPref).commit();
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putInt("AnyClass", AnyClass).commit();
			PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putInt("InteractorID", InteractorID).commit();
			PreferenceManager
					.getDefaultSharedPreferences(this)
					.edit()
					.putInt("intercompanyServiceIDPKTobeCatalogFK",
							InterCompanyServiceID).commit();
		}
	}
	public void showAttributesinProfilePage(String op) throws ClientProtocolException,
			JSONException, IOException {
		// The returned string is kept as the error text; handler3 treats a blank string as
		// success.
		hasError = postProcessQR
				.PostProcessQRJson(qrID, 0, true, op,false,PublicQR);
	}
	
	public void showProgressBarForSendToAddRequest(final String op) {
		// Cleared before each request so a message from an earlier scan cannot show as this scan's
		// error.
		hasError = "";
		String MSG = LanguageAndThemeHelper.getValue("Clouding");
		if (PublicQR)
			MSG = "Clouding";
		myProgressDialog = ProgressDialog.show(DecoderActivity.this, null, MSG
				+ "...", false);
		myProgressDialog.show();
		// Network work runs off the main thread; the Handlers below were created when the activity
		// was built, so their handleMessage runs on the main thread.
		new Thread() {
			@Override
			public void run() {
				try {
					mydecoderview.getCameraManager().stopPreview();
					if (op.equalsIgnoreCase("0") || op.equalsIgnoreCase("1")) {
						SendToAddRequest(op);
					} else if (op.equalsIgnoreCase("2")
							|| op.equalsIgnoreCase("3")) {
						showAttributesinAttributesPage(op);
					} else if (op.equalsIgnoreCase("6")
							|| op.equalsIgnoreCase("5")
							|| op.equalsIgnoreCase("4")) {
						showAttributesinProfilePage(op);
					}
					// Set true only when no exception was thrown; each handler shows ServerDown
					// when it is false.
					isSendToAddRequestStatus = true;
				} catch (Exception e) {
					e.printStackTrace();
					isSendToAddRequestStatus = false;
				}
				// Picks the handler by the same op groups as the call above, so each request's
				// result reaches exactly one handler.
				if (op.equalsIgnoreCase("0") || op.equalsIgnoreCase("1")) {
					handler2.sendEmptyMessage(0);
				} else if (op.equalsIgnoreCase("2") || op.equalsIgnoreCase("3")) {
					handler1.sendEmptyMessage(0);
				} else if (op.equalsIgnoreCase("6") || op.equalsIgnoreCase("5")
						|| op.equalsIgnoreCase("4")) {
					handler3.sendEmptyMessage(0);
				}
			}
		}.start();
	}

	boolean isSendToAddRequestStatus = false;
	String hasError = "";

	public void SendToAddRequest(String op) throws ClientProtocolException,
			JSONException, IOException {
		// The same call as the profile path; handler2 treats a blank result as success.
		hasError = postProcessQR.PostProcessQRJson(qrID, 0, true, op,false,PublicQR);
	}

	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			// Finishes before starting Attributes, so back from Attributes does not return to the
			// scanner.
			finish();
			if (isSendToAddRequestStatus) {
				if (hasError.trim().length() == 0) {
					Intent i = new Intent(DecoderActivity.this,
							Attributes.class);
					Bundle bundle = new Bundle();
					bundle.putInt("ServiceID", ServiceIdActual);
					bundle.putString("Title", "Title");
					// op "3" marks the request as coming from the cart and "2" as not; other
					// values keep the previous isFromCart.
					if (op.equalsIgnoreCase("3"))
						isFromCart = true;
					else if (op.equalsIgnoreCase("2"))
						isFromCart = false;
					bundle.putBoolean("isAddToCartQR", isFromCart);
					bundle.putBoolean("isFromQR", true);
					bundle.putBoolean("isRequestableQR", IsPhantom);
					bundle.putBoolean("isInterCompany", isInterCompany);
					bundle.putString("Description", "");
					bundle.putString("ImagePath", "");
					bundle.putInt("AttributePagesCount", AttributePagesCount);
					bundle.putInt("InterCompanyServiceID",
							InterCompanyServiceID);
					i.putExtras(bundle);
					startActivity(i);
				} else {
					Toast.makeText(DecoderActivity.this, hasError,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(DecoderActivity.this,
						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_SHORT).show();
			}
		}// end of handleMessage
	};// end of handler

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (isSendToAddRequestStatus) {
				if (hasError.trim().length() == 0) {
					// For op "0" the request is complete; otherwise the activity stays open behind
					// the cart prompt.
					if (isAddToCart.equalsIgnoreCase("0")) {
						Toast.makeText(
								DecoderActivity.this,
								LanguageAndThemeHelper
										.getValue("SimplyRequestMSG"),
								Toast.LENGTH_SHORT).show();
						finish();
					} else {
						showDialog(DIALOG_YES_NO_MESSAGE);
					}
				} else {
					finish();
					Toast.makeText(DecoderActivity.this, hasError,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				finish();
				Toast.makeText(DecoderActivity.this,
						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_SHORT).show();
			}
		}// end of handleMessage
	};// end of handler

	private Handler handler3 = new Handler() {
	
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			finish();
			if (isSendToAddRequestStatus) {
				if (hasError.trim().length() == 0) {
					
					// Opens MyProfile with fixed extras plus PublicQR and op; the scanner finished
					// first.
					Intent intent = new Intent(DecoderActivity.this, MyProfile.class);
					Bundle bun = new Bundle();
					bun.putInt("userInterActorIDPK", 0);
					bun.putInt("interactorID", -1001);
					bun.putInt("isForQR", 1);
					bun.putBoolean("PublicQR", PublicQR);
					bun.putString("op", op);
					intent.putExtras(bun);
					startActivity(intent);
					IsAdded = true;

				} else
					Toast.makeText(DecoderActivity.this, hasError,
							Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(DecoderActivity.this,
						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Returning to this activity from anything it launched, such as the contacts editor, closes it
	 * instead of scanning again.
	 */
	protected void onRestart() {
		super.onRestart();
		finish();
	}

	/**
	 * Activity.showDialog calls this once per id and reuses the dialog; the id is ignored and the
	 * dialog cannot be cancelled, so the user must pick one of the two buttons.
	 */
	public Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(DecoderActivity.this)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setCancelable(false)
				.setTitle(LanguageAndThemeHelper.getValue("SimplyCartMSG"))
				.setPositiveButton(
						LanguageAndThemeHelper.getValue("RequestMore"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// RequestMore keeps the activity and resumes scanning for the next
								// code.
								mydecoderview.getCameraManager().startPreview();
								isReaded = false;
							}

						})
				.setNegativeButton(
						LanguageAndThemeHelper.getValue("Done"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								finish();

								Intent intentToLunchMyCarts = new Intent(
										DecoderActivity.this, MyCart.class);
								intentToLunchMyCarts
										.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								Bundle bundle1 = new Bundle();
								// AnyClass 2 or 3 opens the cart as agent (IsAsAgent 1), any other
								// value as requester.
								if (AnyClass == 2 || AnyClass == 3) {
									bundle1.putInt("IsAsAgent", 1);
								} else
									bundle1.putInt("IsAsAgent", 0);
								intentToLunchMyCarts.putExtras(bundle1);

								startActivity(intentToLunchMyCarts);
							}
						}).create();
	}

}
