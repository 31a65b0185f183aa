/*
 * Lists the saved accounts whose domain matches a scanned QR link, and sends that link's request
 * to the service once the user picks an account. onCreate reads the intent extras and lays out the
 * screen, then refreshContents queries UserAccount for QRResultDomain and binds AccountAdapter. A
 * tap runs onListClick: it copies the row's columns into fields and preferences, then
 * showProgressBarForPrivateAccount posts to handler on the UI thread. The handler splits QRResult
 * into the static parameter map and, for a non-null op, showProgressBarForSendToAddRequest posts
 * the request on a worker thread. The worker routes its result to handler1, handler2 or handler3
 * through the shared fields hasError, isSendToAddRequestStatus and op.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetCatalog;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetCountriesList;
import com.midatra.actware.roid.services.GetCurrentCustomLabel;
import com.midatra.actware.roid.services.GetUserLanguage;
import com.midatra.actware.roid.services.PostProcessQR;
import com.midatra.actware.roid.services.ServicesURL;
import com.midatra.actware.roid.services.ValidateAccount;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also its own click listener: the Up button finishes the screen and the AddAccount button opens
 * the add-account form.
 */
public class QRMainAccounts extends Activity implements View.OnClickListener {
	/**
	 * Account cursor shared by the adapter and onListClick; refreshContents replaces it, and a tap
	 * moves it to the tapped position so the row's columns can be read.
	 */
	static Cursor model = null;
	/**
	 * IsCatalogLoaded is copied from the tapped row. It decides whether a tap is refused while
	 * offline and whether the progress dialog is shown.
	 */
	static boolean IsCatalogLoaded = false, IsSelectedBoolean = false,
			IsLoggedInBoolean = false;
	static int requestCode = 1;
	static int requestCode2 = 2;
	static int requestCode3 = 3;
	/**
	 * Static because the static getAll uses it as the Domain query argument. It starts from
	 * preferences in onCreate and is overwritten by the handler with the link's "domain"
	 * parameter.
	 */
	static String QRResultDomain = "";
	/**
	 * Parameter map filled by getParametersFromUrl and read through getValue; it is cleared on
	 * every parse, so it only ever holds the last link.
	 */
	static Map<String, String> map = new HashMap<String, String>();
	GetCookie getCookie;
	ImageLoader imageLoader;

	ListView accountListView = null;
	ProgressDialog progressDialogToChackAuthentication = null;
	Button creatAccountBtn = null, btn_up = null, PublicAccount = null;
	TextView noRecordTxtView = null;
	String currentDate = "";
	String responseStringTestForGetCoo = "", responseResult = "",
			domain = "", username = "", password = "", isPersistant = "true",
			StoragePath = "", DefaultStorageURL = "", CookieToSave = "",
			CookieToQR = "", domainName = "";
	Button signUp = null, signIn = null;
	/**
	 * methodsCounter counts the Async service calls that succeeded; a failure flips its sign,
	 * which onPostExecute reads as a failed load.
	 */
	int isPublicCatalogLoaded = 0, isAsPublicToDisableEdit = -1, isPublic = 0,
			methodsCounter = 0, defaultLangID = 0, defaultLanguageID = 0,
			userID = 0, idToGetLastRow = 0, idToGetLastRow2 = 0,
			idToGetLastRow3 = 0, LastUserID = 0;
	ImageView noRecordTxtImageView = null;
	LinearLayout footerToSignUp = null;
	GetCountriesList getSystemLookupsResult = null;
	GetUserLanguage getUserLanguage = null;
	GetCatalog getCatalog = null;

	AccountAdapter adapter = null;
	ValidateAccount objectService = new ValidateAccount();
	MediaClass objectMedia = new MediaClass();
	GetCurrentCustomLabel currentCustomLabel = null;
	/**
	 * Kept across recreation through onSaveInstanceState and restored in onCreate under the same
	 * "yourObject" key.
	 */
	Parcelable mYourObject;
	boolean isAsPublic = false, isClouding = false, waiting,
			retrieveCatatlogStatus1 = true, getNewLangStatus = true;
	SQLiteDatabase db = null;
	String qrID = "", isAddToCart = "", op = "", QRResult = "";
	PostProcessQR postProcessQR = null;
	/**
	 * UserAdded and LastUserID come from the extras; getItemViewType uses them to record
	 * UserAddedPostion for AutoSelectLatestQRAccountAdded.
	 */
	boolean UserAdded = false;
	int UserAddedPostion = 0;
	TextView title = null;
	boolean PublicQR = false;
	boolean FromQRMainAccounts = false;

	/**
	 * Row tap: loads the chosen account into the activity's fields, then either refuses while
	 * offline or starts the load-and-process flow.
	 */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			CookieToSave = "";
			CookieToQR = "";
			// UserQRID is zeroed before the row is read and set to the row's _id further down, so
			// a stale id from an earlier tap is not left behind.
			PreferenceManager.getDefaultSharedPreferences(QRMainAccounts.this)
					.edit().putInt("UserQRID", 0).commit();
			// Positions match cursor rows because the adapter wraps this same cursor.
			model.moveToPosition(position);
			userID = model.getInt(model.getColumnIndex("_id"));

			domainName = model.getString(model
					.getColumnIndex("Domain"));
			int isCatLoaded = model.getInt(model
					.getColumnIndex("IsCatalogLoaded"));
			int isCloudingINT = model.getInt(model
					.getColumnIndex("ExtraBoolRec_3"));
			defaultLanguageID = model.getInt(model
					.getColumnIndex("DefaultLanguageID"));

			// CookieToQR is marked "AccessFailed" before any login attempt for this account.
			PreferenceManager.getDefaultSharedPreferences(QRMainAccounts.this)
					.edit().putString("CookieToQR", "AccessFailed").commit();

			// ExtraBoolRec_3 set to 1 makes showProgressBarForPrivateAccount show the progress
			// dialog even when the catalog is already loaded.
			if (isCloudingINT == 1) {
				isClouding = true;
			} else {
				isClouding = false;
			}
			if (isCatLoaded == 1) {
				IsCatalogLoaded = true;
			} else {
				IsCatalogLoaded = false;
			}
			isPublic = model.getInt(model
					.getColumnIndex("IsASPublic"));
			domain = model.getString(model
					.getColumnIndex("Domain"));
			username = model.getString(model
					.getColumnIndex("Username"));
			password = model.getString(model
					.getColumnIndex("Password"));
			defaultLangID = model.getInt(model
					.getColumnIndex("DefaultLanguageID"));
			PreferenceManager.getDefaultSharedPreferences(QRMainAccounts.this)
					.edit().putInt("UserQRID", userID).commit();
			PreferenceManager.getDefaultSharedPreferences(QRMainAccounts.this)
					.edit().putString("Domain", domainName).commit();
			// The service helpers are rebuilt on each tap, each over the shared database.
			getCookie = new GetCookie(db, QRMainAccounts.this);
			getCatalog = new GetCatalog(QRMainAccounts.this, db);
			getSystemLookupsResult = new GetCountriesList(QRMainAccounts.this,
					db);
			getUserLanguage = new GetUserLanguage(QRMainAccounts.this, db);

			// Only an account whose catalog is not loaded needs the network. With the catalog
			// loaded, the flow goes on while offline, and the handler then shows the connection
			// message.
			if ((IsCatalogLoaded == false) && (!checkInternetConnection())) {
				Toast.makeText(QRMainAccounts.this,
						getString(R.string.ConnectionMSG),
						Toast.LENGTH_SHORT).show();
			} else {
				// The custom-label helper is created here only, bound to the tapped user's id.
				currentCustomLabel = new GetCurrentCustomLabel(
						QRMainAccounts.this, db, userID);
				// Both branches start the same flow; IsASPublic only sets the isAsPublic field and
				// the value passed on.
				if (isPublic == 1) {
					isAsPublic = true;
					showProgressBarForPrivateAccount(true);
				} else {
					isAsPublic = false;
					showProgressBarForPrivateAccount(false);
				}
			}

			// Runs on both branches. It re-reads the row to fill the colour fields that are pushed
			// into LanguageAndThemeHelper just below; the handler message is handled only after
			// this method returns.
			checkUserVisibility();
			LanguageAndThemeHelper.setThemeValue(themeColor);
			LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
			LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
			LanguageAndThemeHelper.setHeaderColorValue(headerColor);
		}
	};
	String themeColor = "";
	/**
	 * servicesStatus is set true by the background thread before the handler runs and false by
	 * Async on a failed call. While false, the handler marks the catalog as not loaded.
	 */
	int pageRefreshesCounter = 0;
	String themeTextColor = "",
			headerColor = "", primaryColor = "", desciption = "",
			companyName = "";
	boolean servicesStatus = true;

	/**
	 * Each message starts all four Async loads (language, countries, and two catalog passes), each
	 * with the current isAsPublic.
	 */
	Handler handForPrivateServices = new Handler() {
		public void handleMessage(Message msg) {
			new Async(0, isAsPublic).execute();
			new Async(1, isAsPublic).execute();
			new Async(2, isAsPublic).execute();
			new Async(3, isAsPublic).execute();
		}
	};

	/**
	 * Runs on the UI thread after showProgressBarForPrivateAccount, or after all four Async loads
	 * succeed. It shows messages and, when online and the services are up, parses the QR link and
	 * sends its request.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The messages sent in this file are empty, so this local reads false; it is only used
			// in the log line below.
			boolean isAsPublic = msg.getData().getBoolean("isAsPublic");
			boolean publicLoginStatus = true;
			// The dialog exists only when clouding or when the catalog was not loaded.
			if (progressDialogToChackAuthentication != null) {
				progressDialogToChackAuthentication.dismiss();
			}
			CookieToSave = "";
			// Prefixing with "" turns a missing dictionary entry into the text "null", which the
			// checks below replace with the bundled string resource.
			String connectionMSG = "" + LanguageAndThemeHelper.getValue("ConnectionMSG");
			String ServerDown = "" + LanguageAndThemeHelper.getValue("ServerDown");
			String LoginFaledMSG = "" + LanguageAndThemeHelper.getValue("LoginFaledMSG");

			if(connectionMSG.equalsIgnoreCase("null") || connectionMSG.equalsIgnoreCase(null) || connectionMSG.length() == 0){
				connectionMSG = getString(R.string.ConnectionMSG);
			}
			if(ServerDown.equalsIgnoreCase("null") || ServerDown.equalsIgnoreCase(null) || ServerDown.length() == 0){
				ServerDown = getString(R.string.ServerDown);
			}
			if(LoginFaledMSG.equalsIgnoreCase("null") || LoginFaledMSG.equalsIgnoreCase(null) || LoginFaledMSG.length() == 0){
				LoginFaledMSG = getString(R.string.LoginFaledMSG);
			}
			// With no connection, only a toast is shown; the QR link is not processed.
			if (!checkInternetConnection()) {
				Toast.makeText(QRMainAccounts.this, connectionMSG,
						Toast.LENGTH_SHORT).show();
				Log.d("tag", "is0 " + isAsPublic);
			} else {
				if (CookieToSave.equals("AccessFailed")) {
					Toast.makeText(QRMainAccounts.this, LoginFaledMSG,
							Toast.LENGTH_LONG).show();
				}
				// On a failed service load, the account's IsCatalogLoaded is reset to 0, so the
				// next tap needs a connection again. publicLoginStatus is always true here.
				if (servicesStatus == false) {
					if (publicLoginStatus == true) {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("IsCatalogLoaded", 0);
						db.update("UserAccount", dataToInsert,
								"_id=?",
								new String[] { Long.toString(userID) });
						Toast.makeText(QRMainAccounts.this, ServerDown,
								Toast.LENGTH_LONG).show();
					}
				} else {
					// Parsing Data
					postProcessQR = new PostProcessQR(QRMainAccounts.this);
					// Fills the static map. A link that fails IsActwareURL leaves the map empty,
					// so domain, qrid and op all read null and no request is sent.
					getParametersFromUrl(QRResult);
					Log.println(1, "tag", QRResult);
					// The domain from the link replaces the one read from preferences; it is null
					// when the link has no domain parameter.
					QRResultDomain = QRMainAccounts.this.getValue("domain");
					qrID = QRMainAccounts.this.getValue("qrid");
					op = QRMainAccounts.this.getValue("op");// Assign the Op to
															// Push it Further
															// to the add
															// Request Method
					isAddToCart = op;
					// Every non-null op, the empty string included, goes on to
					// showProgressBarForSendToAddRequest. A null op is skipped.
					if (checkInternetConnection() && op != null) {
						showProgressBarForSendToAddRequest(op);
					}
				}
			}
			// Runs on every path, offline ones included.
			objectMedia.setUserID(userID);
		}
	};

	/**
	 * The extras must carry op, QRResult, UserAdded, userID and PublicQR. The domain filter comes
	 * from preferences, not from the extras.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Bundle bundle = getIntent().getExtras();
		op = bundle.getString("op");
		QRResult = bundle.getString("QRResult");
		UserAdded = bundle.getBoolean("UserAdded", false);
		LastUserID = bundle.getInt("userID", 0);
		LanguageAndThemeHelper.setCurrentLanguage(this);
		// Must be set before refreshContents, because getAll filters accounts by this value.
		QRResultDomain = PreferenceManager.getDefaultSharedPreferences(this).getString("QRResultDomain", "");
		PublicQR = bundle.getBoolean("PublicQR");// Boolean To check whether the
													// Account is Public or
													// not
		setContentView(R.layout.qr_account);

		// Every query and service helper in this activity uses this one shared database.
		db = SharedContent.db;// Assign value for the Db
		// AnyClass decides IsAsAgent in dialog 7 and is written back to preferences by
		// showAttributesinAttributesPage.
		AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);


		// Create Folder for Saving the Files

		File imagesFolder = new File(Environment.getExternalStorageDirectory(),
				".IN4ActRoidFolders");
		// The return value of mkdirs is ignored; the hidden folder is where checkOlderFiles looks
		// for attachment files.
		imagesFolder.mkdirs();

		File docsFolder = new File(Environment.getExternalStorageDirectory(),
				"IN4Docs");
		docsFolder.mkdirs();
		// ------- Calling Services by URL
		String mainURL = "https://www.qrservice.example";
		ServicesURL objectService = new ServicesURL(this, mainURL);

		// Restores the parcelable stored by onSaveInstanceState after recreation.
		if (savedInstanceState != null) {
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}
		// Only a warning; the account list is still shown, since it is read from the local
		// database.
		if (!checkInternetConnection()) {
			Toast.makeText(QRMainAccounts.this, R.string.ConnectionMSG,Toast.LENGTH_LONG).show();
		}

		getCookie = new GetCookie(db, QRMainAccounts.this);
		getCatalog = new GetCatalog(QRMainAccounts.this, db);
		getSystemLookupsResult = new GetCountriesList(QRMainAccounts.this, db);
		getUserLanguage = new GetUserLanguage(QRMainAccounts.this, db);

		// initialComponent must run first, because refreshContents uses accountListView and
		// noRecordTxtView, which it looks up.
		initialComponent();
		refreshContents();
		imageLoader = new ImageLoader(this);
	}

	public void AutoSelectLatestQRAccountAdded() {// For Account Item if new one
													// is added With the same
													// Domain name Then by
													// Inserting another Account
													// with the same Domain name
													// This Method will make
													// the newest Account being
													// Automatically selected
		if (UserAdded == true) {
			// The flag is cleared before the click, so the selection happens once.
			// performItemClick runs onListClick for the position that getItemViewType recorded for
			// LastUserID.
			UserAdded = false;
			accountListView.performItemClick(accountListView, UserAddedPostion,
					accountListView.getItemIdAtPosition(UserAddedPostion));
		}
	}

	/**
	 * Re-queries the accounts for the current QRResultDomain, builds a new adapter and reattaches
	 * the tap listener; removeAccount calls it after a delete.
	 */
	public void refreshContents() {
		model = getAll(db);
		// The activity manages the cursor's lifecycle, so it is deactivated and requeried with the
		// activity.
		startManagingCursor(model);
		adapter = new AccountAdapter(model);
		accountListView.setAdapter(adapter);
		accountListView.setOnItemClickListener(onListClick);

		// Zero rows show the NoAccount text; otherwise the label is blanked.
		if (accountListView.getCount() == 0) {
			noRecordTxtView.setText(R.string.NoAccount);
		} else {
			noRecordTxtView.setText("");
		}
	}

	public void animatePageIfNoAccounts() {
		noRecordTxtImageView.setBackgroundResource(R.drawable.main_page_animation_list);
		// Get the background, which has been compiled to an AnimationDrawable
		// object.
		noRecordTxtImageView.post(new Runnable() {

			@Override
			public void run() {
				AnimationDrawable spinningImage = (AnimationDrawable) noRecordTxtImageView
						.getBackground();
				spinningImage.start();
			}
		});

	}

	/**
	 * Applies the language saved under "default_list" ("en" when unset). For example, "fr" makes
	 * Locale("fr") the JVM default and updates the base context's resources, so later getString
	 * calls use that language.
	 */
	public static void setCurrentLanguage(Activity activity) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		String lalala = preferences.getString("default_list", "en");
		Locale locale = new Locale(lalala);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());
	}

	public void initialComponent() {
		title = (TextView) findViewById(R.id.Title);
		// The title shows the domain as read from preferences in onCreate; the handler's later
		// domain update does not change it.
		title.setText(QRResultDomain);
		accountListView = (ListView) findViewById(R.id.listView_Account);
		creatAccountBtn = (Button) findViewById(R.id.AddAccount);
		noRecordTxtView = (TextView) findViewById(R.id.noRecordFound);
		btn_up = (Button) findViewById(R.id.Up);
		creatAccountBtn.setOnClickListener(this);
		btn_up.setOnClickListener(this);

	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("yourObject", mYourObject);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Deletes attachments whose LastModificationDate is at least three whole days old, removing
	 * both the file in the hidden folder and its Attachments row.
	 */
	public void checkOlderFiles() {
		Calendar cal = Calendar.getInstance();
		long currentTime = cal.getTimeInMillis();
		Cursor toDeletFiles = db.rawQuery("SELECT * FROM  Attachments ", null);
		if (toDeletFiles != null) {
			while (toDeletFiles.moveToNext()) {
				String filePathName = "" + toDeletFiles.getString(toDeletFiles.getColumnIndex("OriginalName"));
				long lastModificationDate = toDeletFiles.getLong(toDeletFiles.getColumnIndex("LastModificationDate"));
				int _id = toDeletFiles.getInt(toDeletFiles.getColumnIndex("_id"));
				long diff = currentTime - lastModificationDate;
				// Whole days by integer division: 259,200,000 ms is 259,200 s, which divided by
				// 86,400 gives 3, so the file is deleted. A gap of 2.9 days gives 2, so it is
				// kept.
				if (TimeUnit.MILLISECONDS.toSeconds(diff) / (24 * 60 * 60) >= 3) {
					File fileToDelete = new File(Environment.getExternalStorageDirectory() +
							 File.separator+".IN4ActRoidFolders/" +filePathName);
					fileToDelete.delete();
					db.delete("Attachments", "_id=?", new String[] { Long.toString(_id) });
				}
			}
		}
		toDeletFiles.close();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.Up:
			finish();

			break;
		case R.id.AddAccount:
			// true is sent as isNotAsPublic, so the form opens for a non-public account.
			sendToAddAccountActivity(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns accounts with CanLogIn '1' whose Domain equals QRResultDomain, sorted by Desciption
	 * and then Username. A null domain becomes the text "null" through String.valueOf. Returns
	 * null if the query throws SQLException.
	 */
	static Cursor getAll(SQLiteDatabase db) {
		Cursor CanLogInCursor = null;
		try {
			db.beginTransaction();
			CanLogInCursor = db
					.rawQuery(
							"SELECT * FROM UserAccount WHERE "
									+ "(CanLogIn=='1'AND  "
									+ "Domain=?"
									+ ") ORDER BY "
									+ "Desciption,"
									+ "Username",
							new String[] { String.valueOf(QRResultDomain) });
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return CanLogInCursor;
	}

	/**
	 * Returns the DynamicUserGraphics rows whose UserId matches the given id, compared as quoted
	 * text; null if the query throws.
	 */
	static Cursor getUserDynamicThemeData(SQLiteDatabase db, int UserId) {
		Cursor CanLogInCursor = null;
		try {
			db.beginTransaction();
			CanLogInCursor = db.rawQuery(
					"SELECT * FROM DynamicUserGraphics WHERE UserId=='"
							+ UserId + "' ", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return CanLogInCursor;
	}

	// ***Menu Methods Part
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the only option, and onOptionsItemSelected matches on that id.
		menu.add(0, 1, 0, R.string.Settings);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1: {
			// The screen is finished before the settings screen is opened, so Back from settings
			// does not return here.
			finish();
			Intent intent = new Intent(QRMainAccounts.this, DefaultValues.class);
			QRMainAccounts.this.startActivity(intent);
			break;
		}
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Passes the scanned domain and link so the add form can come back into this QR flow;
	 * FromQRMainAccounts marks where it came from.
	 */
	public void sendToAddAccountActivity(boolean isNotPublic) {
		Intent intent = new Intent(this, AddAccountTabForms.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("FromQRMainAccounts", true);
		bundle.putString("DomainName", QRResultDomain);
		bundle.putString("QRResult", QRResult);
		bundle.putBoolean("isNotAsPublic", isNotPublic);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Opens the account's login/edit screen with request code 2, passing the edit flag
	 * isAsPublicToDisableEdit, which starts at -1.
	 */
	public void sendToUpdateAccountActivity(int userID) {
		Intent intent = new Intent(QRMainAccounts.this, AAW_MainAccounts_Login.class);
		Bundle bundle = new Bundle();
		bundle.putInt("userID", userID);
		bundle.putInt("isAsPublic", isAsPublicToDisableEdit);
		intent.putExtras(bundle);
		startActivityForResult(intent, requestCode2);
	}

	public boolean checkInternetConnection() {// check Internet Connection
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Reads the UserAccount row for userID into the language, company, description and colour
	 * fields and recomputes isAsPublic. If several rows match, the last one wins. Prefixing with
	 * "" stores a null colour column as the text "null".
	 */
	public void checkUserVisibility() {
		Cursor cursorIfUserProvider = db.rawQuery(
				"SELECT * FROM UserAccount WHERE _id='" + userID + "'", null);
		if (cursorIfUserProvider != null) {
			while (cursorIfUserProvider.moveToNext()) {
				defaultLangID = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("DefaultLanguageID"));
				companyName = cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("companyName"));
				domainName = cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("Domain"));
				desciption = cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("Desciption"));
				themeColor = "" + cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_1"));
				themeTextColor = "" + cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_2"));
				headerColor = "" + cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_4"));
				primaryColor = "" + cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_3"));
				int b = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsASPublic"));
				if (b == 1) {
					isAsPublic = true;
				} else {
					isAsPublic = false;
				}
			}
		}
		cursorIfUserProvider.close();
	}

	/**
	 * Each entry gets the view's id as its item id and uses its order (1 edit, 2 remove, 3 change
	 * password) as the action key for onContextItemSelected. Change password is offered only when
	 * isAsPublicToDisableEdit is 0.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		String EditAccounts = getString(R.string.EditAccount);
		String Account = getString(R.string.Account);
		String RemoveAccount = getString(R.string.RemoveAccount);
		String changePassword = getString(R.string.ChangePass);

		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(Account);
		menu.setHeaderIcon(R.drawable.icon_info);
		menu.add(0, v.getId(), 1, EditAccounts);
		menu.add(0, v.getId(), 2, RemoveAccount);
		if (isAsPublicToDisableEdit == 0) {
			menu.add(0, v.getId(), 3, changePassword);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		String DeleteAccount = getString(R.string.RemoveAccount);
		String AreYouSure = getString(R.string.AreYouSure);
		item.getGroupId();
		if (item.getOrder() == 1) {
			sendToUpdateAccountActivity(item.getItemId());
		} else if (item.getOrder() == 2) {
			alertbox(DeleteAccount, AreYouSure, item.getItemId());
		} else if (item.getOrder() == 3) {
			Intent intent = new Intent(QRMainAccounts.this,
					ChangePasswordActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userID", item.getItemId());
			intent.putExtras(bundle);
			startActivity(intent);
		}
		return true;
	}

	/**
	 * Deletes the account row. Any exception is swallowed, leaving b false, so nothing is shown
	 * and the list is not refreshed. On success, a toast is shown and the list is re-queried.
	 */
	public void removeAccount(int ID) {
		boolean b = false;
		try {
			db.execSQL("DELETE FROM UserAccount WHERE _id='" + ID + "' ");
			b = true;
		} catch (Exception e) {
		}

		if (b) {
			Toast.makeText(QRMainAccounts.this,
					getString(R.string.DeletedSuccessfully),
					Toast.LENGTH_SHORT).show();
			refreshContents();
		}
	}

	/**
	 * Delete confirmation: Cancel only closes the dialog; the neutral Ok button deletes the row
	 * whose _id is PK.
	 */
	protected void alertbox(String title, String mymessage, final int PK) {
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_menu_delete)
				.setTitle(title)
				.setCancelable(true)
				.setNegativeButton(R.string.Cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						})

				.setNeutralButton(R.string.Ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								removeAccount(PK);
							}
						}).show();
	}

	/**
	 * Reloads the chosen user's dictionary first, so the handler's message lookups use that
	 * account's texts. The dialog is shown only for clouding accounts or an unloaded catalog. The
	 * handler was created on the UI thread, so the message sent from the worker thread is handled
	 * there.
	 */
	public void showProgressBarForPrivateAccount(final boolean isAsPublic) {
		LanguageAndThemeHelper.clearDictionary();
		getUserLangugeAsMap();
		if (isClouding == true) {
			progressDialogToChackAuthentication = ProgressDialog.show(QRMainAccounts.this, null, getString(R.string.Clouding)+ "...", true);
		} else if (IsCatalogLoaded == false) {
			progressDialogToChackAuthentication = ProgressDialog.show(QRMainAccounts.this, null, getString(R.string.Clouding)+ "...", true);
		}

		new Thread() {
			public void run() {
				servicesStatus = true;

				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	protected void alertbox(String title, String mymessage) {
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(title)
				.setCancelable(true)
				.setNeutralButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						}).show();
	}

	/**
	 * Requests a login cookie with the credentials copied from the tapped row; it does nothing
	 * while offline.
	 */
	void sendCookieForPrivateAccount() throws ClientProtocolException,
			JSONException, IOException {
		if (checkInternetConnection()) {
			GetCookie.getCookie(domain, username, password,
					isPersistant, userID);
		}
	}

	/**
	 * Take URL,fetch content from URL and return as Object.
	 * 
	 * @param address
	 *            Type String.
	 */
	public Object fetch(String address) throws MalformedURLException,
			IOException {
		// getContent returns whatever object the connection's content handler produces for the
		// response; a malformed address throws MalformedURLException.
		URL url = new URL(address);
		return url.getContent();
	}

	/**
	 * Returns the current user's DynamicUserGraphics rows with ActionVisibilty '1' and a non-empty
	 * ImagePath, ordered by IdentifiedID, or null if the query throws.
	 */
	Cursor getAllImagesURLS(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='"+ userID
							+ "'  AND ActionVisibilty='1' AND ImagePath!='' ORDER BY IdentifiedID",null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur;
	}

	/**
	 * Copies every Key/Value row of the current user into LanguageAndThemeHelper. Callers clear
	 * the dictionary first, so only this user's texts remain.
	 */
	public void getUserLangugeAsMap() {
		// Select Language Data
		Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='"
						+ userID + "' ", null);
		if (cursorToGetLang != null) {
			while (cursorToGetLang.moveToNext()) {
				String Key = cursorToGetLang.getString(cursorToGetLang
						.getColumnIndex("Key"));
				String Value = cursorToGetLang.getString(cursorToGetLang
						.getColumnIndex("Value"));
				LanguageAndThemeHelper.setValue(Key, Value);

			}
		}
		cursorToGetLang.close();
	}

	/**
	 * Splits a matching link on '&', ',' or '?' and keeps each name=value piece. For a query
	 * "?domain=a&qrid=7&op=1", the part before '?' has no '=', so reading index 1 throws; it is
	 * logged and skipped, and the map gets domain=a, qrid=7 and op=1. "key=" is also skipped, and
	 * "a=b=c" stores b.
	 */
	public static Map<String, String> getParametersFromUrl(String url) {
		// Get Values for Key
		map.clear();
		if (IsActwareURL(url)) {// if So Then Continue in Checking Parameters if
								// Not then No Need For
			String[] params = url.split("[&,?]");
			for (String param : params) {
				try {
					String name = param.split("=")[0];
					String value = param.split("=")[1];
					map.put(name, value);
				} catch (Exception e) {
					Log.d("Error", "No value for parameter");
				}
			}
		}
		return map;
	}

	public static boolean IsActwareURL(String URL) {
		// Check if it First have a Valid URL or Not
		boolean result = false;
		// Null or invalid input is rejected before the case-insensitive substring test for the
		// fixed portal path.
		if ((URL != null) && (URLUtil.isValidUrl(URL) == true)) {
			String s = URL.toLowerCase();
			String actwareValidationLink = "www.qrportal.example/views/QR/Index.html"
					.toLowerCase();
			if (s.contains(actwareValidationLink)) {
				result = true;
			}
		}
		return result;
	}

	public String getValue(String Key) {
		// Returns null for any parameter the last parsed link did not contain.
		return map.get(Key);
	}

	/**
	 * Posts the parsed QR id with the given op on a worker thread, then hands the result to the
	 * handler for that op group. postProcessQR must already exist, as the handler creates it
	 * first. An op outside 0 to 6, such as "", sends nothing and only dismisses the dialog.
	 */
	public void showProgressBarForSendToAddRequest(final String op) {
		hasError = "";
		myProgressDialog = ProgressDialog.show(QRMainAccounts.this, null,
				LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		new Thread() {
			public void run() {
				try {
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
					// Reached only when no exception was thrown. An op outside the listed groups
					// also counts as success, though no call was made.
					isSendToAddRequestStatus = true;
				}catch (Exception e) {
					e.printStackTrace();
					isSendToAddRequestStatus = false;
				}
				if (op.equalsIgnoreCase("0") || op.equalsIgnoreCase("1")) {
					handler2.sendEmptyMessage(0);
				} else if (op.equalsIgnoreCase("2") || op.equalsIgnoreCase("3")) {
					handler1.sendEmptyMessage(0);
				} else if (op.equalsIgnoreCase("6") || op.equalsIgnoreCase("5")
						|| op.equalsIgnoreCase("4")) {
					handler3.sendEmptyMessage(0);
				} else {
					myProgressDialog.dismiss();
				}
			}
		}.start();
	}

	/**
	 * hasError is written by the worker thread and read by the handlers; an empty or blank text
	 * means the service reported no error.
	 */
	boolean publicCookieStatus = false;
	boolean isSendToAddRequestStatus = false;
	String hasError = "";
	ProgressDialog myProgressDialog = null;
	/**
	 * Values parsed from the QR response by showAttributesinAttributesPage; handler1 forwards them
	 * to the attributes screen.
	 */
	int ServiceIdActual = 0, AssetsIdFromPref = 0, ItemsIdFromPref = 0,
			AttributePagesCount = 0, AnyClass = 0, InteractorID = 0,
			isAsAgent = 0;
	boolean IsPhantom = false, isFromCart = false;
	int InterCompanyServiceID = 0;
	boolean isInterCompany = false;

	/**
	 * Same service call as SendToAddRequest; the returned error text, empty on success, is left in
	 * hasError for handler3.
	 */
	public void showAttributesinProfilePage(final String op)
			throws ClientProtocolException, JSONException, IOException {
		hasError = postProcessQR.PostProcessQRJson(qrID, 0, true, op, true,
				false);
	}

	public void SendToAddRequest(final String op)
			throws ClientProtocolException, JSONException, IOException {
		// The error text the service returns is left in hasError for handler2.
		hasError = postProcessQR.PostProcessQRJson(qrID, 0, true, op, true,
				false);
	}

	/**
	 * Reads the response text, then the JSON in "ProcessQRResult", then the JSON in its "QRDTO",
	 * and keeps the ids in fields and preferences. Without "ProcessQRResult", the QRDTO object
	 * stays null, so getInt throws; the caller catches this and shows ServerDown.
	 */
	public void showAttributesinAttributesPage(String op)
			throws ClientProtocolException, JSONException, IOException {
		String Jsonresult = postProcessQR.PostProcessQRJsonString(qrID, 0,true, op);
		// A substring test, so "ErrorMessage" anywhere in the text takes this branch, and its
		// top-level value becomes hasError.
		if (Jsonresult.contains("ErrorMessage")) {// just check if there is
													// response
			// Some Errors has Occured Show Error
			hasError = new JSONObject(Jsonresult).getString("ErrorMessage");
		} else {// if no Error
			JSONObject allResponseResult = new JSONObject(Jsonresult);
			JSONObject JSONObjectQRDTOResult = null;
			String QRDTOString = "";
			if (Jsonresult.contains("ProcessQRResult")) {
				String convertToJSON = allResponseResult
						.getString("ProcessQRResult");
				QRDTOString = new JSONObject(convertToJSON).getString("QRDTO");
				JSONObjectQRDTOResult = new JSONObject(QRDTOString);
			}
			ServiceIdActual = JSONObjectQRDTOResult.getInt("ServiceID");
			AssetsIdFromPref = JSONObjectQRDTOResult.getInt("AssetID");
			// Stored inverted: a QRDTO with IsPhantom true gives false, which handler1 passes on
			// as isRequestableQR.
			IsPhantom = !(JSONObjectQRDTOResult.getBoolean("IsPhantom"));
			ItemsIdFromPref = JSONObjectQRDTOResult.getInt("ItemID");
			AttributePagesCount = JSONObjectQRDTOResult
					.getInt("AttributePagesCount");
			isAsPublic = false;
			InteractorID = JSONObjectQRDTOResult.getInt("InteractorID");
			isAsAgent = 0;
			// The Value of InterCompanyServiceID would be available only
			// When this Service Request com from an Intercompany
			InterCompanyServiceID = JSONObjectQRDTOResult
					.getInt("InterCompanyServiceID");
			// A non-zero InterCompanyServiceID marks the request as inter-company; zero means
			// none.
			if (InterCompanyServiceID == 0) {
				isInterCompany = false;
			} else {
				isInterCompany = true;
			}
			// checkOP gets the raw QRDTO text before the ids are saved to preferences, each with
			// its own commit.
			postProcessQR.checkOP(QRDTOString, op, ServiceIdActual);
			// Send Variable through SharedPreferences With Their Values
			PreferenceManager
					.getDefaultSharedPreferences(QRMainAccounts.this).edit()
					.putInt("ServiceIdActual", ServiceIdActual).commit();

			PreferenceManager
					.getDefaultSharedPreferences(QRMainAccounts.this).edit()
					.putInt("AssetsIdFromPref", AssetsIdFromPref).commit();

			PreferenceManager
					.getDefaultSharedPreferences(QRMainAccounts.this).edit()
					.putInt("ItemsIdFromPref", ItemsIdFromPref).commit();
			
			PreferenceManager.getDefaultSharedPreferences(QRMainAccounts.this)
					.edit().putInt("AnyClass", AnyClass).commit();
			PreferenceManager
					.getDefaultSharedPreferences(QRMainAccounts.this).edit()
					.putInt("InteractorID", InteractorID).commit();
			PreferenceManager
					.getDefaultSharedPreferences(QRMainAccounts.this)
					.edit()
					.putInt("intercompanyServiceIDPKTobeCatalogFK",
							InterCompanyServiceID).commit();

		}

	}

	// Opens the attributes page for op 2 or 3
	private Handler handler1 = new Handler() {
		// Runs on the UI thread after the worker thread finishes for op 2 or 3. The screen is
		// finished before the next one starts, and finish does not stop the rest of this method.
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			finish();
			if (isSendToAddRequestStatus) {
				if (hasError.trim().length() == 0) {
					// 2 for Show then Communicate 3 for Add to Cart
					Intent i = new Intent(QRMainAccounts.this, Attributes.class);
					Bundle bundle = new Bundle();
					bundle.putInt("ServiceID", ServiceIdActual);
					bundle.putString("Title", "Title");
					// op 3 marks the attributes screen as add-to-cart and op 2 as
					// show-then-communicate.
					if (op.equalsIgnoreCase("3")) {
						isFromCart = true;
					} else if (op.equalsIgnoreCase("2")) {
						isFromCart = false;
					}
					bundle.putBoolean("FromQRMainAccounts", true);
					bundle.putBoolean("isAddToCartQR", isFromCart);
					bundle.putBoolean("isFromQR", true);
					bundle.putBoolean("isRequestableQR", IsPhantom);
					bundle.putBoolean("isInterCompany", isInterCompany);
					bundle.putString("Description", "");
					bundle.putString("ImagePath", "");
					bundle.putInt("AttributePagesCount", AttributePagesCount);
					bundle.putInt("InterCompanyServiceID",
							InterCompanyServiceID);// if 0 no else has Value
					i.putExtras(bundle);
					QRMainAccounts.this.startActivity(i);
				} else {
					Toast.makeText(QRMainAccounts.this, hasError,Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(QRMainAccounts.this, LanguageAndThemeHelper.getValue("ServerDown"),Toast.LENGTH_SHORT).show();
			}
		}
	};
	// Reports the result of a simple add request for op 0 or 1
	private Handler handler2 = new Handler() {
		// For op 0 or 1. op "0" shows the simple-request message and closes the screen, while "1"
		// opens dialog 7 and stays open so its buttons can finish the screen. Any error or failed
		// call closes the screen with a toast.
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (isSendToAddRequestStatus) {
				if (hasError.trim().length() == 0) {
					if (isAddToCart.equalsIgnoreCase("0")) {
						Toast.makeText(
								QRMainAccounts.this,
								LanguageAndThemeHelper.getValue("SimplyRequestMSG"),
								Toast.LENGTH_SHORT).show();
						finish();
					} else {
						showDialog(7);
					}
				} else {
					finish();
					Toast.makeText(QRMainAccounts.this, hasError,Toast.LENGTH_SHORT).show();
				}
			} else {
				finish();
				Toast.makeText(QRMainAccounts.this, LanguageAndThemeHelper.getValue("ServerDown"),Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Dialog 7, the cart prompt after a successful op 1. It cannot be cancelled: "RequestMore"
	 * opens the scanner again and "Done" opens the cart, IsAsAgent 1 when AnyClass is 2 or 3.
	 */
	public Dialog onCreateDialog(int id) {
		// The same dialog is built whatever id is passed; showDialog(7) is the only call in this
		// file, and the activity reuses the dialog on later calls with the same id.
		return new AlertDialog.Builder(QRMainAccounts.this)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setCancelable(false)
				.setTitle(LanguageAndThemeHelper.getValue("SimplyCartMSG"))
				.setPositiveButton(LanguageAndThemeHelper.getValue("RequestMore"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Both buttons finish this screen before opening the next one, and each
						// passes PublicQR on.
						finish();
						Intent intentToLunchdDecoderActivity = new Intent(QRMainAccounts.this, DecoderActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("PublicQR", PublicQR);
						intentToLunchdDecoderActivity.putExtras(bundle);
						startActivity(intentToLunchdDecoderActivity);
					}
				})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Done"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
						Intent intentToLunchMyCarts = new Intent(QRMainAccounts.this, MyCart.class);
						// CLEAR_TOP reuses an existing cart screen in the task and clears the
						// screens above it.
						intentToLunchMyCarts.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Bundle bundle = new Bundle();
						bundle.putInt("IsAsAgent", (AnyClass == 2 || AnyClass == 3) ? 1 : 0);
						bundle.putInt("isFromQR", 1);
						bundle.putBoolean("PublicQR", PublicQR);
						intentToLunchMyCarts.putExtras(bundle);
						startActivity(intentToLunchMyCarts);
					}
				}).create();
	}
	// Opens the profile page for op 4, 5 or 6
	Boolean IsAdded = false;
	private Handler handler3 = new Handler() {
		// For op 4, 5 or 6, opens the profile screen in QR mode with the op, and then sets
		// IsAdded; errors and a failed call only show a toast.
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			finish();
			if (isSendToAddRequestStatus) {
				if (hasError.trim().length() == 0) {
					Intent intent = new Intent(QRMainAccounts.this,
							MyProfile.class);
					Bundle bun = new Bundle();
					bun.putInt("userInterActorIDPK", 0);
					bun.putInt("interactorID", -1001);
					bun.putInt("isForQR", 1);
					bun.putBoolean("PublicQR", PublicQR);
					bun.putBoolean("FromQRMainAccounts", true);
					bun.putString("op", op);
					intent.putExtras(bun);
					QRMainAccounts.this.startActivity(intent);
					IsAdded = true;
				} else {
					Toast.makeText(QRMainAccounts.this, hasError,Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(QRMainAccounts.this, LanguageAndThemeHelper.getValue("ServerDown"),Toast.LENGTH_SHORT).show();
			}
		}
	};

	String responseResultForGetUserGraphics = "";

	/**
	 * Runs one of four background loads chosen by anyMethod: 0 user texts and custom labels, 1
	 * country codes, 2 and 3 the catalog with first argument 0 or 1. All four share methodsCounter
	 * and report back through handler.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {
		int anyMethod = 0;
		boolean isAsPublic = false;

		Async(int anyMethod, boolean isAsPublic) {
			this.anyMethod = anyMethod;
			this.isAsPublic = isAsPublic;
		}

		@Override
		protected Long doInBackground(Void... arg0) {

			if (anyMethod == 0) {
				try {
					getUserLanguage.GetCompanyKeywordList(defaultLangID, userID);
					currentCustomLabel.getDynamicCustomLabel(isAsPublic);
					// methodsCounter is a shared field; it is not reset in this file, so a later
					// batch starts from the previous total.
					methodsCounter++;
				} catch (Exception e) {
					e.printStackTrace();
					// A failure flips the sign: after two successes the counter is 2, and a
					// failure makes it -2. A later success raises it to -1, so it stays below 4
					// for the rest of the batch.
					methodsCounter = methodsCounter * -1;
				}
			}
			if (anyMethod == 1) {
				try {
					getSystemLookupsResult.getCountriesListCodes();
					methodsCounter++;
				} catch (Exception e) {
					methodsCounter = methodsCounter * -1;
					e.printStackTrace();
				}
			}
			if (anyMethod == 2) {
				try {

					getCatalog.parseAndInsertAllCatalog(0, 0, "", 0, ""
							+ userID, 0, 0, "null");
					methodsCounter++;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = methodsCounter * -1;
				}
			}
			if (anyMethod == 3) {
				try {

					getCatalog.parseAndInsertAllCatalog(1, 0, "", 0, ""
							+ userID, 0, 0, "null");
					methodsCounter++;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = methodsCounter * -1;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			// Runs on the UI thread after each task. Only a counter of exactly 4, reached when all
			// four loads succeed, reloads the dictionary and posts to handler; any negative value
			// only sets servicesStatus to false.
			if (methodsCounter < 0) {
				servicesStatus = false;
			} else if (methodsCounter == 4) {
				servicesStatus = true;
				LanguageAndThemeHelper.clearDictionary();
				getUserLangugeAsMap();
				handler.sendEmptyMessage(0);
			}
			super.onPostExecute(result);
		}
	}

	// For Row Wrapper and View Holder Pattern
	class AccountWrapper {
		private TextView domain = null;
		private TextView userName = null;
		private ImageView companyIcon = null;

		private View row = null;
		/**
		 * Defaults are opaque white for the background and opaque black for text; the setters
		 * below fall back to them.
		 */
		private int Background_COLOR_ARGB = Color
				.argb(255, 255, 255, 255);
		private int Text_COLOR_ARGB = Color.argb(255, 0, 0, 0);

		AccountWrapper(View row) {
			this.row = row;
		}

		/**
		 * Empty or "null" input gives opaque white. Otherwise Color.parseColor is unpacked into
		 * channels and repacked: "#80FF0000" gives alpha 128, red 255, green 0 and blue 0, the
		 * same int. An unparseable colour makes parseColor throw IllegalArgumentException.
		 */
		public int setBackgroundColorValue(String BackgroundColor) {
			if (BackgroundColor.trim().length() != 0
					&& !(BackgroundColor.equalsIgnoreCase("null"))) {
				int color = Color.parseColor(BackgroundColor);
				int red = (color >> 16) & 0xFF;
				int green = (color >> 8) & 0xFF;
				int blue = (color >> 0) & 0xFF;
				int alpha = (color >> 24) & 0xff;

				Background_COLOR_ARGB = Color.argb(alpha, red, green, blue);
			} else {
				Background_COLOR_ARGB = Color.argb(255, 255, 255, 255);
			}
			return Background_COLOR_ARGB;
		}

		/**
		 * Same as the background setter, with opaque black as the fallback for empty or "null"
		 * input.
		 */
		public int setTextColorValue(String TextColor) {
			if (TextColor.trim().length() != 0
					&& !(TextColor.equalsIgnoreCase("null"))) {
				int color = Color.parseColor(TextColor);
				int red = (color >> 16) & 0xFF;
				int green = (color >> 8) & 0xFF;
				int blue = (color >> 0) & 0xFF;
				int alpha = (color >> 24) & 0xff;
				Text_COLOR_ARGB = Color.argb(alpha, red, green, blue);
			} else {
				Text_COLOR_ARGB = Color.argb(255, 0, 0, 0);
			}
			return Text_COLOR_ARGB;
		}

		/**
		 * Chooses one of three looks from the user's graphics row, where the last row found wins
		 * and ShowExtended defaults to "0". ShowExtended 1 with ShowExtendedText 0 shows the full
		 * image only. ShowExtended 1 with ShowExtendedText 1 shows the image plus a shifted label.
		 * Anything else shows the standard row with a company icon.
		 */
		void populateFrom(Cursor c) {
			Cursor dynamicUserTheme = getUserDynamicThemeData(db, c.getInt(c
					.getColumnIndex("_id")));
			String ShowExtended = "0", ExtendedColor = "", ExtendedHorizontalShift = "0", ShowExtendedText = "0", FullExtendedImagePath = "", ExtendedTextColor = "";
			if (dynamicUserTheme != null) {
				while (dynamicUserTheme.moveToNext()) {
					ShowExtended = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
					ExtendedColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
					ExtendedHorizontalShift = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedHorizontalShift"));
					ShowExtendedText = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
					FullExtendedImagePath = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
					ExtendedTextColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedTextColor"));
				}
				dynamicUserTheme.close();
			}

			int BackgroundColorValue = 0, ExtendedHorizontalShiftINT = 0, ExtendedTextColorValue = 0, ExtendedColorValue = 0;
			if (ShowExtended.equalsIgnoreCase("1")) {
				if (ShowExtendedText.equalsIgnoreCase("0")) {// as Image
					BackgroundColorValue = setBackgroundColorValue(ExtendedColor);
					RelativeLayout ImageLinearLayout = (RelativeLayout) row.findViewById(R.id.ImageLinearLayout);
					ImageLinearLayout.setBackgroundColor(BackgroundColorValue);
					ImageView fullImageView = (ImageView) row.findViewById(R.id.full_image);
					RelativeLayout AccountRetativeLayoutLable = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayoutLable);
					// The image-only look hides the text label entirely.
					AccountRetativeLayoutLable.setVisibility(View.GONE);
					fullImageView.setBackgroundColor(BackgroundColorValue);
					imageLoader.DisplayImage(FullExtendedImagePath, fullImageView);
				} else if (ShowExtendedText.equalsIgnoreCase("1")) {
					// Full Extended its Text not Image
					BackgroundColorValue = setBackgroundColorValue(ExtendedColor);
					RelativeLayout ImageLinearLayout = (RelativeLayout) row.findViewById(R.id.ImageLinearLayout);
					ImageLinearLayout.setBackgroundColor(BackgroundColorValue);
					ImageView fullImageView = (ImageView) row.findViewById(R.id.full_image);
					fullImageView.setBackgroundColor(BackgroundColorValue);
					imageLoader.DisplayImage(FullExtendedImagePath, fullImageView);

					int IsASPublic = c.getInt(c.getColumnIndex("IsASPublic"));
					domain = (TextView) row.findViewById(R.id.domain_row);
					userName = (TextView) row.findViewById(R.id.username_row);
					// A public account shows the Guest label instead of its username.
					if (IsASPublic == 1) {
						domain.setText(getString(R.string.Guest));
					} else {
						domain.setText(c.getString(c.getColumnIndex("Username")));
					}
					userName.setText(c.getString(c.getColumnIndex("Desciption")));
					ExtendedTextColorValue = setTextColorValue(ExtendedTextColor);
					// equalsIgnoreCase(null) is always false, so black text is used only when
					// ExtendedColor is empty.
					if ((ExtendedColor.equalsIgnoreCase("") || ExtendedColor.equalsIgnoreCase(null) || ExtendedColor.length() == 0)) {
						domain.setTextColor(Color.BLACK);
						userName.setTextColor(Color.BLACK);
					} else {
						domain.setTextColor(ExtendedTextColorValue);
						userName.setTextColor(ExtendedTextColorValue);
					}
					RelativeLayout AccountRetativeLayout = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayoutLable);
					// The shift text is parsed as left padding in pixels, so "12" indents the
					// label by 12; non-numeric text makes parseInt throw NumberFormatException.
					ExtendedHorizontalShiftINT = Integer.parseInt(ExtendedHorizontalShift);
					AccountRetativeLayout.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
					RelativeLayout AccountRetativeLayoutLable = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayoutLable);
					AccountRetativeLayoutLable.setVisibility(View.VISIBLE);
				}
			} else {
				int IsASPublic = c.getInt(c.getColumnIndex("IsASPublic"));
				domain = (TextView) row.findViewById(R.id.domain_row);
				userName = (TextView) row.findViewById(R.id.username_row);
				companyIcon = (ImageView) row.findViewById(R.id.companyIcon);
				if (IsASPublic == 1) {
					domain.setText(getString(R.string.Guest));
				} else {
					domain.setText(c.getString(c.getColumnIndex("Username")));
				}
				userName.setText(c.getString(c.getColumnIndex("Desciption")));
				ExtendedTextColorValue = setTextColorValue(ExtendedTextColor);
				ExtendedColorValue = setBackgroundColorValue(ExtendedColor);
				if ((ExtendedColor.equalsIgnoreCase("") || ExtendedColor.equalsIgnoreCase(null) || ExtendedColor.length() == 0)) {
					domain.setTextColor(Color.BLACK);
					userName.setTextColor(Color.BLACK);
				} else {
					domain.setTextColor(ExtendedTextColorValue);
					userName.setTextColor(ExtendedTextColorValue);
				}
				RelativeLayout AccountRetativeLayout = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayout);
				// The row falls back to white when ExtendedTextColor is empty or ExtendedColor is
				// fully transparent "#00000000".
				if ((ExtendedTextColor.equalsIgnoreCase("")
						|| ExtendedTextColor.equalsIgnoreCase(null) || ExtendedTextColor.length() == 0)
						|| (ExtendedColor.equalsIgnoreCase("#00000000"))) {
					AccountRetativeLayout.setBackgroundColor(Color.WHITE);
				} else {
					AccountRetativeLayout.setBackgroundColor(ExtendedColorValue);
				}
				// The stored logo is decoded only when the blob is longer than 100 bytes;
				// otherwise the default company icon is shown.
				byte[] companyLogo = c.getBlob(c.getColumnIndex("InteractorImage"));
				if (companyLogo != null && companyLogo.length > 100)
					companyIcon.setImageBitmap(BitmapFactory.decodeByteArray(companyLogo, 0, companyLogo.length));
				else
					companyIcon.setImageResource(R.drawable.default_com);
			}
		}
	}

	// For List Adapter

	class AccountAdapter extends CursorAdapter {
		View row = null;
		Cursor cursorToGetView = null;

		AccountAdapter(Cursor c) {
			super(QRMainAccounts.this, c);
			cursorToGetView = c;
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			// The wrapper is always set as the tag in newView, so recycled rows are refilled
			// through the wrapper.
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom(c);
		}

		@Override
		public int getViewTypeCount() {
			// Must match the two values getItemViewType returns, 0 and 1.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {

			int type = 1;
			// Moves the same cursor the adapter and onListClick use; CursorAdapter moves it back
			// to the needed position before each bind.
			cursorToGetView.moveToPosition(position);
			int _id = cursorToGetView.getInt(cursorToGetView.getColumnIndex("_id"));
			// Records where the newly added account sits, so AutoSelectLatestQRAccountAdded can
			// click it.
			if(UserAdded==true && LastUserID==_id){
				UserAddedPostion=position;
			}
			Cursor dynamicUserTheme = getUserDynamicThemeData(db, _id);
			String ShowExtended = "0";
			if (dynamicUserTheme != null) {
				while (dynamicUserTheme.moveToNext()) {
					ShowExtended = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("ShowExtended"));
					String ExtendedColor = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("ExtendedColor"));
					String ExtendedHorizontalShift = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("ExtendedHorizontalShift"));
					String ShowExtendedText = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("ShowExtendedText"));
					String FullExtendedImagePath = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("FullExtendedImagePath"));
				}
				dynamicUserTheme.close();
			}
			// Type 0 is the extended image layout, and any other value, including no graphics row,
			// is type 1.
			if (ShowExtended.equalsIgnoreCase("1")) {
				type = 0;
			} else {
				type = 1;
			}
			return type;
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			// Looks up ShowExtended again to inflate the layout matching getItemViewType, then
			// tags and fills the new row.
			LayoutInflater inflater = getLayoutInflater();
			Cursor dynamicUserTheme = getUserDynamicThemeData(db, c.getInt(c
					.getColumnIndex("_id")));
			String ShowExtended = "0";
			if (dynamicUserTheme != null) {
				while (dynamicUserTheme.moveToNext()) {
					ShowExtended = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("ShowExtended"));
					String ExtendedColor = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("ExtendedColor"));
					String ExtendedHorizontalShift = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("ExtendedHorizontalShift"));
					String ShowExtendedText = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("ShowExtendedText"));
					String FullExtendedImagePath = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("FullExtendedImagePath"));
					String ExtendedTextColor = dynamicUserTheme
							.getString(dynamicUserTheme
									.getColumnIndex("ExtendedTextColor"));
				}
				dynamicUserTheme.close();
			}
			if (ShowExtended.equalsIgnoreCase("1")) {
				row = inflater.inflate(R.layout.list_item_full_imag_with_lable,
						parent, false);
				AccountWrapper wrapper = new AccountWrapper(row);
				row.setTag(wrapper);
				wrapper.populateFrom(c);
			} else {
				row = inflater.inflate(R.layout.row_of_list_of_account, parent,false);
				AccountWrapper wrapper = new AccountWrapper(row);
				row.setTag(wrapper);
				wrapper.populateFrom(c);
			}
			return row;
		}
	}

}
