/*
 * Shows the accounts stored in the UserAccount table as a list and loads the data for the account
 * the user taps. When the list is empty, a background thread validates a guest account and fetches
 * the company image. The handlerToGetAllData handler then inserts that guest row on the main
 * thread. A tap copies the row into fields and default SharedPreferences, then calls
 * showProgressBarForPrivateAccount. That method either polls the row every 100 ms until its
 * clouding flag clears, or fetches a cookie. Either path can start four Async loaders, and the
 * last loader to finish signals the handler that reports the result. The static model cursor, the
 * static userID and the database from SharedContent.db are shared by the list, the listeners, the
 * background threads and AccountWrapper, so most steps depend on which row set userID last.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.AddAccountValidatin;
import com.midatra.actware.roid.services.GetCatalog;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetCountriesList;
import com.midatra.actware.roid.services.GetCurrentCustomLabel;
import com.midatra.actware.roid.services.GetUserLanguage;
import com.midatra.newapp.roid.services.ScreenDensity;
import com.midatra.actware.roid.services.ValidateAccount;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class AAW_ServiceCatalog extends FragmentActivity implements View.OnClickListener {


	
	ProgressDialog progressDialogToChackAuthentication = null;
	Button PublicAccount = null;
	String currentDate = "";
	/**
	 * Cursor over the sign-in-capable accounts returned by getAll. It backs the adapter, and the
	 * click listeners read it by list position. It is static and is replaced in refreshContents,
	 * in handlerToGetAllData and by the clouding poll.
	 */
	static Cursor model = null;
	String responseStringTestForGetCoo = "";
	String responseResult = "";
	/**
	 * Id of the account being worked on. It is set by insertIntoDB and by the list listeners.
	 * Loops that walk model to the end leave it at the last row's id. Queries, preferences and
	 * context menu item ids all use it.
	 */
	static int userID = 0;
	String domain = "";
	String username = "";
	String password = "";
	String isPersistant = "true";
	String StoragePath = "";
	String DefaultStorageURL = "";
	String CookieToSave = "";
	String domainName = "";
	/**
	 * Mirrors the IsCatalogLoaded column of the chosen row. When it is true and the row is not
	 * clouding, showProgressBarForPrivateAccount skips the loaders and signals the handler
	 * directly.
	 */
	static boolean IsCatalogLoaded = false;
	static boolean IsSelectedBoolean = false;
	static boolean IsLoggedInBoolean = false;
	Button signUp = null;
	Button signIn = null;
	int isPublicCatalogLoaded = 0;
	/**
	 * Stays -1 until a long press copies IsASPublic from the pressed row. The context menu offers
	 * a password change only when this is 0.
	 */
	int isAsPublicToDisableEdit = -1;
	int isPublic = 0;
	/**
	 * Shared tallies for the four Async loaders: methodsCounter is written from background
	 * threads, and finishedMethodsCounter is counted in onPostExecute on the main thread.
	 */
	int methodsCounter = 0;
	int finishedMethodsCounter = 0;
	int defaultLangID = 0;
	int defaultLanguageID = 0;
	int idToGetLastRow = 0;
	int idToGetLastRow2 = 0;
	int idToGetLastRow3 = 0;
	ImageView noRecordTxtImageView = null;
	LinearLayout footerToSignUp = null;
	static int requestCode = 1;
	static int requestCode2 = 2;
	static int requestCode3 = 3;
	GetCountriesList getSystemLookupsResult = null;
	GetUserLanguage getUserLanguage = null;
	GetCatalog getCatalog = null;
	GetCookie getCookie;
	AccountAdapter adapter = null;
	ValidateAccount objectService = new ValidateAccount();
	Parcelable mYourObject;
	MediaClass objectMedia = new MediaClass();
	GetCurrentCustomLabel currentCustomLabel = null;
	boolean isAsPublic = false;
	boolean isClouding = false;
	boolean retrieveCatatlogStatus1 = true;
	boolean getNewLangStatus = true;
	SQLiteDatabase db = null;
	/**
	 * Set back to true in onResume and onRestart, and set to false by sendCookieForPrivateAccount
	 * when the account is reported inactive. When it is false, handForPrivateServices opens the
	 * activation screen instead of starting the loaders.
	 */
	Boolean HaveCookie = true;
	String companyName = "";
	/**
	 * Filled by ImageOperations on the validation thread, then stored as InteractorImage when
	 * handlerToGetAllData inserts the guest row. It stays null if the image fetch failed.
	 */
	byte[] bitmapdata = null;
	int getOrient = 1;
	ListView accountListView = null;
	ProgressDialog myProgressDialog = null;
	Boolean status = false;
	AddAccountValidatin addAccountValidatin = null;
	ScreenDensity deviceCode = null;
	boolean waiting;
	boolean isNotAsPublic = false;
	LinearLayout accountLinearLayout = null;
	LinearLayout interactLinearLayout = null;
	LinearLayout aboutLinearLayout = null;
	LinearLayout qrLinearLayout = null;
	/**
	 * Created at the end of onCreate. Rows that show a full image pass their image view to it in
	 * populateFrom, and that happens when the list is laid out after onCreate returns.
	 */
	ImageLoader imageLoader;
	ImageView Background_ImagView = null;
	LinearLayout homeBTN;
	LinearLayout ProfileBTN;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The language is applied before setContentView so the inflated layout and getString use
		// the chosen locale.
		LanguageAndThemeHelper.setCurrentLanguage(AAW_ServiceCatalog.this);
		setContentView(R.layout.account);
		// The shared database must be assigned before refreshContents, because getAll queries it.
		db = SharedContent.db;

		if (savedInstanceState != null) {
			// Restores the parcelable that onSaveInstanceState stored under the same key.
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}

		// Being offline only shows a toast here. The list is still built from local data.
		if (!checkInternetConnection()) {
			Toast.makeText(AAW_ServiceCatalog.this, R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
		}

		// Clears any domain left from an earlier session. doAccountValidation or a row selection
		// sets it again.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("CurrentDomain", "").commit();

		// initialComponent must run first, because refreshContents uses the accountListView it
		// looks up.
		initialComponent();
		refreshContents();

		imageLoader = new ImageLoader(this);
	}

	public void refreshContents() {
		// startManagingCursor ties the new cursor's deactivation and requery to the activity
		// lifecycle.
		model = getAll(db);
		startManagingCursor(model);
		if (model != null) {
			// Leaves userID at the last row's id in Desciption/Username order. With no rows,
			// userID keeps its previous value.
			while (model.moveToNext()) {
				this.userID = model.getInt(model.getColumnIndex("_id"));
			}
		}
		// CursorAdapter positions the cursor itself for each row, so the loop leaving the cursor
		// past its end does not affect what is shown.
		adapter = new AccountAdapter(model);
		accountListView.setAdapter(adapter);
		accountListView.setOnItemClickListener(this.onListClick);
		accountListView.setOnItemLongClickListener(this.onListLongClick);

		// With no stored account, a guest account is created through checkAuthintcation.
		if (model.getCount() == 0) {
			checkAuthintcation();
		}
		if (model != null) {
			while (model.moveToNext()) {
				this.userID = model.getInt(model.getColumnIndex("_id"));
			}
		}
	}

	/**
	 * Offline, only a toast is shown and no guest account is created, so the list stays empty.
	 */
	public void checkAuthintcation() {
		if (checkInternetConnection() == true) {
			showProgressBarForAccountValidation();
		} else {
			Toast.makeText(AAW_ServiceCatalog.this, R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
		}
	}

	public void showProgressBarForAccountValidation() {
		// The dialog is indeterminate and not cancelable. handlerToGetAllData dismisses it once
		// the thread below finishes.
		myProgressDialog = ProgressDialog.show(AAW_ServiceCatalog.this, null, getString(R.string.Clouding) + "...", true);

		new Thread() {
			// The two steps have separate catches, so the company image is still fetched when
			// validation fails. The final message is always sent, so the dialog closes and the
			// guest row is inserted whatever the outcome.
			public void run() {
				/** Do account validate **/
				try {
					doAccountValidation();
					// status becomes true only when doAccountValidation returns without throwing,
					// whatever its boolean result was.
					status = true;
				} catch (Exception e) {
					status = false;
				}

				/** get Company Image **/
				try {
					getCompanyImage();
				} catch (Exception e) {

				}

				// The handler was created on the main thread, so the database insert and the view
				// work after this run there rather than on this worker thread.
				handlerToGetAllData.sendEmptyMessage(0);

			}
		}.start();
	}

	public void doAccountValidation() throws MalformedURLException, IOException, JSONException {

		// The screen density of this activity is sent along with the fixed guest credentials. Only
		// a true validation result records SharedObjects.DomainName as the current domain.
		deviceCode = new ScreenDensity();
		addAccountValidatin = new AddAccountValidatin(AAW_ServiceCatalog.this, db);

		if (addAccountValidatin.addAccountValidation(SharedObjects.DomainName +  "@APP_ID_PLACEHOLDER", "GUEST_PASSWORD_PLACEHOLDER", "guest_app.android",
				deviceCode.getScreenDensity(AAW_ServiceCatalog.this))) {
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit()
					.putString("CurrentDomain", SharedObjects.DomainName).commit();
		}
	}


	private Handler handlerToGetAllData = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Closes the dialog opened in showProgressBarForAccountValidation before any other
			// work.
			myProgressDialog.dismiss();

			// Inserts the guest row with IsASPublic 1, description AAW, the fetched image bytes
			// and the company name. insertIntoDB also sets userID and the theme and graphics rows.
			long rowID = insertIntoDB("AAW.android", getString(R.string.Guest, "Guest"), "GUEST_PASSWORD_PLACEHOLDER", "AAW", bitmapdata,
					companyName, 1);
			String s = rowID + "";
			// The row id passes through a string into an int. A failed insert yields -1.
			userID = Integer.parseInt(s);

			// Re-queries so the new row is visible. Each row is copied into the fields in turn, so
			// the last row in sort order decides the final values.
			model = getAll(db);
			startManagingCursor(model);
			while (model.moveToNext()) {
				userID = model.getInt(model.getColumnIndex("_id"));

				domainName = model.getString(model.getColumnIndex("Domain"));
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit()
						.putString("CurrentDomain", domainName).commit();

				int isCatLoaded = model.getInt(model.getColumnIndex("IsCatalogLoaded"));
				int isCloudingINT = model.getInt(model.getColumnIndex("ExtraBoolRec_3"));
				defaultLanguageID = model.getInt(model.getColumnIndex("DefaultLanguageID"));
				// Resets the stored login cookie marker to AccessFailed for the account being
				// selected.
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit()
						.putString("LoggedInCookie", "AccessFailed").commit();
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
				isPublic = model.getInt(model.getColumnIndex("IsASPublic"));

				domain = model.getString(model.getColumnIndex("Domain"));
				username = model.getString(model.getColumnIndex("Username"));
				password = model.getString(model.getColumnIndex("Password"));
				defaultLangID = model.getInt(model.getColumnIndex("DefaultLanguageID"));
			}
			// Persists whichever userID the loop ended on.
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("UserID", userID)
					.commit();
		}
	};

	public void animatePageIfNoAccounts() {
		this.noRecordTxtImageView.setBackgroundResource(R.drawable.main_page_animation_list);

		// post defers start until the view is attached. An AnimationDrawable started before that
		// does not run.
		noRecordTxtImageView.post(new Runnable() {
			@Override
			public void run() {
				AnimationDrawable spinningImage = (AnimationDrawable) noRecordTxtImageView.getBackground();
				spinningImage.start();
			}
		});
	}




	/**
	 * Reads the language code under default_list, which defaults to en. It makes that locale the
	 * JVM default and pushes it into the base context resources, so later getString calls use it.
	 */
	public static void setCurrentLanguage(Activity activity) {
		SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(activity);
		String currentLang = sharedPreference.getString("default_list", "en");
		
		Locale locale = new Locale(currentLang);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		activity.getBaseContext().getResources()
				.updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());

	}
	
	public void initialComponent(){
		homeBTN = (LinearLayout) findViewById(R.id.homeBTN);
		ProfileBTN = (LinearLayout) findViewById(R.id.ProfileBTN);
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		accountListView = (ListView)findViewById(R.id.listView_Account);
		// Both buttons route their taps to this activity's onClick.
		homeBTN.setOnClickListener(this);
		ProfileBTN.setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		// Saved under the key that onCreate reads back.
		outState.putParcelable("yourObject", mYourObject);

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Closes the database shared through SharedContent.db before finishing the activity.
		db.close();
		finish();
	}
	
	@Override
	public void onClick(View v) {
	}
	
	private void sendToFragmentHome() {
		AAW_HomePageActivitySliderMenu HomePageActivitySliderMenu = new AAW_HomePageActivitySliderMenu();
		Bundle bundleFragmentProfile = new Bundle();
		// The home fragment gets empty or zero arguments, then replaces whatever is in
		// frame_container.
		bundleFragmentProfile.putString("op", "");
		bundleFragmentProfile.putInt("userInterActorIDPK", 0);
		bundleFragmentProfile.putInt("interactorID", 0);
		bundleFragmentProfile.putString("imagePath", "");
		bundleFragmentProfile.putInt("isTheSameClass", 0);

		HomePageActivitySliderMenu.setArguments(bundleFragmentProfile);

		getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, HomePageActivitySliderMenu).commit();

	}
	

	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Clears the cookie and the stored asset, item, service and user ids before the new
			// selection writes its own values.
			CookieToSave = "";
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("AssetsIdFromPref", 0)
					.commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("ItemsIdFromPref", 0)
					.commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("ServiceIdActual", 0)
					.commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("UserID", 0).commit();
			// The list position maps directly to the cursor row, because the adapter is bound to
			// model.
			model.moveToPosition(position);
			userID = model.getInt(model.getColumnIndex("_id"));

			domainName = model.getString(model.getColumnIndex("Domain"));
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit()
					.putString("CurrentDomain", domainName).commit();

			int isCatLoaded = model.getInt(model.getColumnIndex("IsCatalogLoaded"));
			int isCloudingINT = model.getInt(model.getColumnIndex("ExtraBoolRec_3"));
			defaultLanguageID = model.getInt(model.getColumnIndex("DefaultLanguageID"));
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit()
					.putString("LoggedInCookie", "AccessFailed").commit();

			// A value of 1 in ExtraBoolRec_3 marks the row as clouding. Any other value counts as
			// not clouding.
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

			isPublic = model.getInt(model.getColumnIndex("IsASPublic"));

			domain = model.getString(model.getColumnIndex("Domain"));
			username = model.getString(model.getColumnIndex("Username"));
			password = model.getString(model.getColumnIndex("Password"));

			defaultLangID = model.getInt(model.getColumnIndex("DefaultLanguageID"));

			  // Reads the row's DynamicUserGraphics entries. If there are several, the last one
			  // wins. Without any, the defaults below are kept.
			  Cursor dynamicUserTheme = getUserDynamicThemeData(db, userID);
				String ShowExtended = "0";
				String ExtendedColor = "";
				String ExtendedHorizontalShift ="0";
				String ShowExtendedText ="0";
				String FullExtendedImagePath = "";
				String ExtendedTextColor = "";
				if(dynamicUserTheme!=null){
					while (dynamicUserTheme.moveToNext()) {
						ShowExtended = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
						ExtendedColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
						ExtendedHorizontalShift = dynamicUserTheme.getString(dynamicUserTheme
								.getColumnIndex("ExtendedHorizontalShift"));
						ShowExtendedText = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
						FullExtendedImagePath = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
						ExtendedTextColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedTextColor"));
					}
					dynamicUserTheme.close();
				}
				// Publishes the selection for other screens. Password is always stored empty here.
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("UserID", userID).commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("UserIDForQRLoad", userID).commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("Domain", domainName)
						.commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("UserName", username)
						.commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("Password", "")
						.commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ShowExtendedValue", ShowExtended).commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ExtendedColor", ExtendedColor).commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ExtendedHorizontalShift", ExtendedHorizontalShift).commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ShowExtendedText", ShowExtendedText).commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("FullExtendedImagePath", FullExtendedImagePath).commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ExtendedTextColor", ExtendedTextColor).commit();	
				
				// The helpers are rebuilt on every tap so they use the current database and
				// activity.
				getCookie = new GetCookie(db, AAW_ServiceCatalog.this);
				getCatalog = new GetCatalog(AAW_ServiceCatalog.this, db);
				getSystemLookupsResult = new GetCountriesList(AAW_ServiceCatalog.this, db);
				getUserLanguage = new GetUserLanguage(AAW_ServiceCatalog.this, db);
			
				// Work goes ahead when the catalog is already cached or a connection exists.
				// Otherwise only a toast is shown.
				if(IsCatalogLoaded || checkInternetConnection()){

					// Must be built before loading starts, because Async task 0 calls it with this
					// userID.
					currentCustomLabel = new GetCurrentCustomLabel(AAW_ServiceCatalog.this, db, userID);
					if (isPublic == 1) {
						isAsPublic = true;
						showProgressBarForPrivateAccount(true);
					} else {
						isAsPublic = false;
						showProgressBarForPrivateAccount(false);
					}
				}
				else{
					Toast.makeText(AAW_ServiceCatalog.this, getString(R.string.ConnectionMSG),
							Toast.LENGTH_SHORT).show();				}

		}
	};

	/**
	 * A long press sets userID to the pressed row and applies that row's theme, header and primary
	 * colours to LanguageAndThemeHelper. It records whether the row is public for the context
	 * menu.
	 */
	private AdapterView.OnItemLongClickListener onListLongClick = new
			AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

			getCookie = new GetCookie(db, AAW_ServiceCatalog.this);
			getCatalog = new GetCatalog(AAW_ServiceCatalog.this, db);
			getSystemLookupsResult = new GetCountriesList(AAW_ServiceCatalog.this, db);
			getUserLanguage = new GetUserLanguage(AAW_ServiceCatalog.this, db);
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit()
					.putString("LoggedInCookie", "AccessFailed").commit();

			model.moveToPosition(position);
			userID = model.getInt(model.getColumnIndex("_id"));

			// Prefixing with an empty string turns a null column into the text null instead of a
			// null reference.
			String themeColor = "" + model.getString(model.getColumnIndex("ExtraRec_1"));
			String HeaderColor = "" + model.getString(model.getColumnIndex("ExtraRec_4"));
			String PrimaryColor = "" + model.getString(model.getColumnIndex("ExtraRec_3"));
			isAsPublicToDisableEdit = model.getInt(model.getColumnIndex("IsASPublic"));
			LanguageAndThemeHelper.clearDictionary();
			getUserLangugeAsMap();
			LanguageAndThemeHelper.setThemeValue(themeColor);
			LanguageAndThemeHelper.setHeaderColorValue("" + HeaderColor);
			LanguageAndThemeHelper.setPrimaryColorValue("" + PrimaryColor);
			// Returning false leaves the long press unconsumed, so further handling such as a
			// context menu can follow.
			return false;
		}
	};

	/**
	 * true unless the setup in showProgressBarForPrivateAccount throws or a loader fails. The
	 * handler turns a false value into a reset of IsCatalogLoaded and a ServerDown toast.
	 */
	boolean servicesStatus = true;

	public void showProgressBarForPrivateAccount(boolean isAsPublic) {
		// Reloads the text dictionary from UsersLanguages for the current userID before any
		// message is shown.
		LanguageAndThemeHelper.clearDictionary();
		getUserLangugeAsMap();
		// The dialog appears only when work is expected: either clouding is in progress or the
		// catalog must still be loaded.
		if (isClouding == true) {
			progressDialogToChackAuthentication = ProgressDialog.show(AAW_ServiceCatalog.this, null, getString(R.string.Clouding)
					+ "...", true);
		} else if (IsCatalogLoaded == false) {
			progressDialogToChackAuthentication = ProgressDialog.show(AAW_ServiceCatalog.this, null, getString(R.string.Clouding)
					+ "...", true);
		}

		new Thread() {
			public void run() {
				try {
					db = SharedContent.db;
					if (isClouding == true) {
						// The poll runs on the timer's own thread, starting at once and repeating
						// every 100 ms.
						Timer timer = new Timer();

						// Poll the account row until clouding has finished
						timer.scheduleAtFixedRate(new TimerTask() {
							@Override
							public void run() {
								Cursor getCurrentUserInfo = db.rawQuery("SELECT * FROM UserAccount WHERE _id="
										+ userID, null);
								if (getCurrentUserInfo != null) {
									while (getCurrentUserInfo.moveToNext()) {
										int isCloudingINT = getCurrentUserInfo.getInt(getCurrentUserInfo
												.getColumnIndex("ExtraBoolRec_3"));
										int isCatalogLoadedINT = getCurrentUserInfo.getInt(getCurrentUserInfo
												.getColumnIndex("IsCatalogLoaded"));
										// Once the row reports not clouding, the poll re-queries
										// model and stops the timer. A loaded catalog goes
										// straight to the handler; otherwise the loaders start if
										// online.
										if (isCloudingINT == 0) {
											model = getAll(db);
											timer.cancel();

											 if(isCatalogLoadedINT ==1){
											 handler.sendEmptyMessage(0);
											
											 }else{
													if (checkInternetConnection() == true) {
														// Callers reset the shared success count before the
														// loaders start, so Async.onPostExecute can compare
														// it with 4.
														methodsCounter = 0;
														handForPrivateServices.sendEmptyMessage(0);
													
												} else {
													handler.sendEmptyMessage(0);
												}
											}
										}
									}
									getCurrentUserInfo.close();
								}
							}
						}, 0, 100);
					} else if (IsCatalogLoaded == false) {
						if (checkInternetConnection() == true) {
							methodsCounter = 0;
							// Not clouding and not loaded: the cookie request runs on a further
							// thread. Its message is sent even when the request throws, so loading
							// or the activation screen still follows.
							new Thread() {
								public void run() {
									try {
										sendCookieForPrivateAccount();
										CookieToSave = "";
									} catch (Exception e) {
										e.printStackTrace();
									}
									handForPrivateServices.sendEmptyMessage(0);
								}
							}.start();
						} else {
							handler.sendEmptyMessage(0);
						}
					}
					// Marks setup as succeeded. The loaders write their own result later through
					// onPostExecute.
					servicesStatus = true;

				} catch (Exception e1) {

					try {
						servicesStatus = false;
					} catch (Exception e) {
						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit()
								.putString("LoggedInCookie", "AccessFailed").commit();
						CookieToSave = "AccessFailed";
						e.printStackTrace();
					}

				}
				// When the catalog is already cached no loader ran, so the handler is signalled
				// directly from here, unless the account is clouding: the timer then signals it once
				// clouding ends.
				if (isClouding == false && IsCatalogLoaded == true) {
					handler.sendEmptyMessage(0);
				}
			}

		}.start();
	}

	Handler handForPrivateServices = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// The four loaders are started together with the isAsPublic value chosen on the tap.
			// finishedMethodsCounter is reset so the fourth completion can be detected.
			if (HaveCookie == true) {
				finishedMethodsCounter = 0;
				new Async(0, isAsPublic).execute();
				new Async(1, isAsPublic).execute();
				new Async(2, isAsPublic).execute();
				new Async(3, isAsPublic).execute();
			} else {

				if (progressDialogToChackAuthentication != null) {
					progressDialogToChackAuthentication.dismiss();
				}
				// An account reported inactive is sent to the activation screen with its id, and
				// no loading happens.
				Intent intent2 = new Intent(AAW_ServiceCatalog.this, ActivationAccountActivity.class);
				Bundle bun = new Bundle();

				bun.putInt("userID", userID);
				intent2.putExtras(bun);
				startActivity(intent2);
			}
		}

	};

	/**
	 * Runs one of four loaders, chosen by anyMethod from 0 to 3, on the AsyncTask background
	 * thread. isAsPublic is passed only to the custom label request.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {

		int anyMethod = 0;
		boolean isAsPublic = false;

		Async(int anyMethod, boolean isAsPublic) {
			this.anyMethod = anyMethod;
			this.isAsPublic = isAsPublic;
		}

		protected Long doInBackground(Void... params) {

			if (anyMethod == 0) {
				try {
					// Task 0 loads the keyword list for the account's default language and then
					// the custom labels. A failure in either flips the sign of the shared count.
					getUserLanguage.GetCompanyKeywordList(defaultLangID, userID);
					currentCustomLabel.getDynamicCustomLabel(isAsPublic);

					methodsCounter++;
				} catch (Exception e) {
					e.printStackTrace();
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
					// Tasks 2 and 3 make the same catalog call for this userID and differ only in
					// the first argument, 0 or 1.
					getCatalog.parseAndInsertAllCatalog(0, 0, "", 0, userID + "", 0, 0, "null");
					methodsCounter++;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = methodsCounter * -1;
				}
			}
			if (anyMethod == 3) {
				try {
					getCatalog.parseAndInsertAllCatalog(1, 0, "", 0, userID + "", 0, 0, "null");
					methodsCounter++;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = methodsCounter * -1;
				}
			}

			return null;
		}

		/**
		 * The four tasks share methodsCounter: each success adds one and a failure flips the sign
		 * of the count so far, so it is exactly 4 only when all four succeeded. The task that
		 * finishes last decides servicesStatus and signals the handler once. For example, tasks 0
		 * and 1 succeed (2), task 2 fails (-2) and task 3 succeeds (-1): servicesStatus becomes
		 * false.
		 */
		protected void onPostExecute(Long result) {
			// onPostExecute runs on the main thread, so finishedMethodsCounter is only counted
			// there.
			if (++finishedMethodsCounter == 4) {
				servicesStatus = methodsCounter == 4;
				if (servicesStatus) {
					LanguageAndThemeHelper.clearDictionary();
					getUserLangugeAsMap();
				}
				handler.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}

	}
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			boolean publicLoginStatus = msg.getData().getBoolean("isAsPublic");
			// The value read from the message is replaced by true, so only servicesStatus decides
			// the failure branch below.
			publicLoginStatus = true;
			if (progressDialogToChackAuthentication != null) {
				progressDialogToChackAuthentication.dismiss();
			}
			CookieToSave = "";

			// Messages come from the loaded dictionary. A missing key gives the text null, and
			// both that and an empty string fall back to the bundled string resources.
			String connectionMSG = "" + LanguageAndThemeHelper.getValue("ConnectionMSG");
			String ServerDown = "" + LanguageAndThemeHelper.getValue("ServerDown");
			String LoginFaledMSG = "" + LanguageAndThemeHelper.getValue("LoginFaledMSG");

			if (connectionMSG.equalsIgnoreCase("null") || connectionMSG.equalsIgnoreCase(null) || connectionMSG.length() == 0) {
				connectionMSG = getString(R.string.ConnectionMSG);
			}

			if (ServerDown.equalsIgnoreCase("null") || ServerDown.equalsIgnoreCase(null) || ServerDown.length() == 0) {
				ServerDown = getString(R.string.ServerDown);
			}
			if (LoginFaledMSG.equalsIgnoreCase("null") || LoginFaledMSG.equalsIgnoreCase(null) || LoginFaledMSG.length() == 0) {
				LoginFaledMSG = getString(R.string.LoginFaledMSG);
			}

			// Offline, only the connection message is shown, and the stored IsCatalogLoaded flag
			// is left as it is.
			if (checkInternetConnection() == false) {
				Toast.makeText(AAW_ServiceCatalog.this, connectionMSG, Toast.LENGTH_SHORT).show();
			} else {
				if (CookieToSave.equals("AccessFailed")) {
					Toast.makeText(AAW_ServiceCatalog.this, LoginFaledMSG, Toast.LENGTH_LONG).show();
				}
				// A failed load sets IsCatalogLoaded back to 0 for this account, so the next tap
				// tries to load again.
				if (servicesStatus == false && publicLoginStatus == true) {

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("IsCatalogLoaded", 0);

					db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });
					Toast.makeText(AAW_ServiceCatalog.this, ServerDown, Toast.LENGTH_LONG).show();

				}
			}

			// Hands the final userID to the media object, whichever branch ran.
			objectMedia.setUserID(userID);

		}
	};

	String responseResultForGetUserGraphics = "";
	boolean publicCookieStatus = false;

	public void getUserLangugeAsMap() {

		// Copies every Key/Value row for the current userID into LanguageAndThemeHelper, where a
		// later row with the same key overwrites an earlier one. Callers clear the dictionary
		// first.
		Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='" + userID + "' ", null);
		while (cursorToGetLang != null && cursorToGetLang.moveToNext()) {
			String Key = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
			String Value = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));

			LanguageAndThemeHelper.setValue(Key, Value);
		}
		cursorToGetLang.close();
	}

	/**
	 * The query returns the stored accounts that can sign in, sorted by Desciption and then
	 * Username, whatever userID holds when called. Callers that add or remove accounts must call
	 * this again to see the change.
	 */
	static Cursor getAll(SQLiteDatabase db) {
		Cursor cur = null;
		// Any failure still ends the transaction and yields the cursor (or null)
		try {
			try {
				db.beginTransaction();
				cur = db.rawQuery(
						"SELECT * FROM UserAccount WHERE CanLogIn=='1' ORDER BY Desciption,Username",
						null);
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} finally {
			db.endTransaction();
			return cur;
		}
	}

	/**
	 * Returns every DynamicUserGraphics row for UserId, or null if the query throws SQLException.
	 * Callers walk it to the last row and close it.
	 */
	static Cursor getUserDynamicThemeData(SQLiteDatabase db, int UserId) {

		Cursor CanLogInCursor = null;
		try {
			try {
				db.beginTransaction();
				CanLogInCursor = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId=='" + UserId + "' ", null);

				db.setTransactionSuccessful();

			} catch (SQLException e) {
				e.printStackTrace();
			}
		} finally {
			db.endTransaction();
			return CanLogInCursor;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 1 is the value onOptionsItemSelected matches for Settings.
		menu.add(0, 1, 0, R.string.Settings);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Does the same field and preference setup as a list tap, but walks model from its current
	 * position to the end, so the last account wins. A cursor already past its last row leaves the
	 * fields as they were. No loading is started.
	 */
	public void GetUserData() {

		CookieToSave = "";
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("AssetsIdFromPref", 0)
				.commit();
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("ItemsIdFromPref", 0)
				.commit();
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("ServiceIdActual", 0)
				.commit();
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("UserID", 0).commit();

		if (model != null) {
			while (model.moveToNext()) {
				userID = model.getInt(model.getColumnIndex("_id"));
				domainName = model.getString(model.getColumnIndex("Domain"));
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit()
						.putString("CurrentDomain", domainName).commit();

				int isCatLoaded = model.getInt(model.getColumnIndex("IsCatalogLoaded"));
				int isCloudingINT = model.getInt(model.getColumnIndex("ExtraBoolRec_3"));
				defaultLanguageID = model.getInt(model.getColumnIndex("DefaultLanguageID"));
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit()
						.putString("LoggedInCookie", "AccessFailed").commit();

				isPublic = model.getInt(model.getColumnIndex("IsASPublic"));

				domain = model.getString(model.getColumnIndex("Domain"));
				username = model.getString(model.getColumnIndex("Username"));
				password = model.getString(model.getColumnIndex("Password"));

				defaultLangID = model.getInt(model.getColumnIndex("DefaultLanguageID"));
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
			}
		}
		
		  // Uses the userID left by the loop above to pick the theme row.
		  Cursor dynamicUserTheme = getUserDynamicThemeData(db, userID);
			String ShowExtended = "0";
			String ExtendedColor = "";
			String ExtendedHorizontalShift ="0";
			String ShowExtendedText ="0";
			String FullExtendedImagePath = "";
			String ExtendedTextColor = "";
			if(dynamicUserTheme!=null){
				while (dynamicUserTheme.moveToNext()) {
					ShowExtended = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
					ExtendedColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
					ExtendedHorizontalShift = dynamicUserTheme.getString(dynamicUserTheme
							.getColumnIndex("ExtendedHorizontalShift"));
					ShowExtendedText = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
					FullExtendedImagePath = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
					ExtendedTextColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedTextColor"));
				}
				dynamicUserTheme.close();
			}
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("UserID", userID).commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("UserIDForQRLoad", userID).commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("Domain", domainName)
					.commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("UserName", username)
					.commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("Password", "")
					.commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ShowExtendedValue", ShowExtended).commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ExtendedColor", ExtendedColor).commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ExtendedHorizontalShift", ExtendedHorizontalShift).commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ShowExtendedText", ShowExtendedText).commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("FullExtendedImagePath", FullExtendedImagePath).commit();
			PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("ExtendedTextColor", ExtendedTextColor).commit();
				
			getCookie = new GetCookie(db, AAW_ServiceCatalog.this);
			getCatalog = new GetCatalog(AAW_ServiceCatalog.this, db);
			getSystemLookupsResult = new GetCountriesList(AAW_ServiceCatalog.this, db);
			getUserLanguage = new GetUserLanguage(AAW_ServiceCatalog.this, db);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;

		switch (item.getItemId()) {

		case 1:// Settings
			// The activity finishes before the settings screen starts, so returning from settings
			// does not land back on this list.
			finish();
			intent = new Intent(AAW_ServiceCatalog.this, DefaultValues.class);
			startActivity(intent);

			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen clears the selected account, domain, credentials and theme. A
		// tap must set them again.
		HaveCookie = true;
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("UserID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("Domain", "").commit();
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("UserName", "").commit();
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("Password", "").commit();
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putBoolean("IsAsPublic", false)
				.commit();
		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putString("CurrentDomain", "")
				.commit();

		LanguageAndThemeHelper.setThemeValue("");

	}

	@Override
	protected void onRestart() {
		HaveCookie = true;
		super.onRestart();
	}

	public void sendToAddAccountActivity(boolean isNotPublic) {
		Intent intent = new Intent(AAW_ServiceCatalog.this, AddAccount.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isNotAsPublic", isNotPublic);
		// The target screen receives the flag under the key isNotAsPublic.
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void sendToAddHomePage(boolean isNotPublic) {
		Intent intent = new Intent(AAW_ServiceCatalog.this, AddAccountTabForms.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isNotAsPublic", isNotPublic);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void sendToAddInteract(boolean isNotPublic) {
		Intent intent = new Intent(AAW_ServiceCatalog.this, AddAccountTabForms.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isNotAsPublic", isNotPublic);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void sendToAddAbout() {
		AAW_StartupProfile_Fragment StartupProfile_Fragment = new AAW_StartupProfile_Fragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, StartupProfile_Fragment).commit();
	}

	public void sendToRegistarationBasicInteractor() {
		Intent intent = new Intent(AAW_ServiceCatalog.this, RegistarationBasicInteractorInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("userID", userID);
		// Registration always gets a fixed domain and company name together with the current
		// userID.
		bundle.putString("registeredDomain", "app.android");
		bundle.putString("CompanyName", "app");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void sendToUpdateAccountActivity(int userID) {
		Intent intent = new Intent(AAW_ServiceCatalog.this, AAW_MainAccounts_Login.class);
		Bundle bundle = new Bundle();
		bundle.putInt("userID", userID);
		// Passes the public flag recorded by the last long press, so the edit screen knows whether
		// the account is public.
		bundle.putInt("isAsPublic", isAsPublicToDisableEdit);
		intent.putExtras(bundle);

		// Started for a result using requestCode2.
		startActivityForResult(intent, requestCode2);

	}

	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		String EditAccounts = getString(R.string.EditAccount);
		String Account = getString(R.string.Account);
		String RemoveAccount = getString(R.string.RemoveAccount);
		String changePassword = getString(R.string.ChangePass);

		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(Account);
		menu.setHeaderIcon(R.drawable.icon_info);
		// Every item uses the current userID as its id, which the long-press listener has just set
		// to the pressed row. The order values tell the items apart.
		menu.add(0, userID, 1, EditAccounts);
		menu.add(0, userID, 2, RemoveAccount);

		// Only a non-public account, with IsASPublic 0, gets the change-password item.
		if (isAsPublicToDisableEdit == 0) {
			menu.add(0, userID, 3, changePassword);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		String DeleteAccount = getString(R.string.RemoveAccount);
		String AreYouSure = getString(R.string.AreYouSure);
		item.getGroupId();

		// The order values 1, 2 and 3 are the ones given to the edit, remove and change-password
		// items in onCreateContextMenu. The item id passed on is the account id those items were
		// created with.
		if (item.getOrder() == 1) {
			sendToUpdateAccountActivity(item.getItemId());

		} else if (item.getOrder() == 2) {
			alertbox(DeleteAccount, AreYouSure, item.getItemId());
		} else if (item.getOrder() == 3) {
			Intent intent = new Intent(AAW_ServiceCatalog.this, ChangePasswordActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userID", item.getItemId());
			intent.putExtras(bundle);

			startActivity(intent);
		}

		return true;
	}

	public void removeAccount(int ID) {

		boolean removed = false;
		try {

			// Any exception leaves removed false, so nothing is shown or refreshed.
			db.execSQL("DELETE FROM UserAccount WHERE _id='" + ID + "' ");

			removed = true;
		} catch (Exception e) {

		}

		if (removed == true) {
			Toast.makeText(AAW_ServiceCatalog.this, getString(R.string.DeletedSuccessfully), Toast.LENGTH_SHORT).show();
			// Re-queries the list. If the removed row was the last one, refreshContents starts
			// guest account creation again.
			refreshContents();
		}
	}

	/**
	 * Asks for confirmation. Only the neutral Ok button deletes the account PK, and Cancel just
	 * closes the dialog.
	 */
	protected void alertbox(String title, String mymessage, final int PK) {
		new AlertDialog.Builder(this).setMessage(mymessage).setIcon(android.R.drawable.ic_menu_delete)
				.setTitle(title).setCancelable(true)
				.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				})
				.setNeutralButton(R.string.Ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						removeAccount(PK);
					}
				}).show();
	}



	public long insertIntoDB(String domain, String username, String password, String description, byte[] bitmapdata,
			String companyName, int IsASPublic) {

		ContentValues dataToIns = new ContentValues();

		dataToIns.put("Domain", domain);
		dataToIns.put("Username", username);
		dataToIns.put("Password", password);
		dataToIns.put("Desciption", description);
		dataToIns.put("InteractorImage", bitmapdata);
		dataToIns.put("companyName", companyName);
		dataToIns.put("IsASPublic", IsASPublic);

		// Domain is the null-column hack for insert. The result is the new row id, or -1 on
		// failure.
		long rowID = db.insert("UserAccount", "Domain", dataToIns);
		String s = rowID + "";

		// Also stored in the UserID preference, so later steps and other screens use the new row.
		this.userID = Integer.parseInt(s);

		PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).edit().putInt("UserID", userID)
				.commit();

		ContentValues dataToInsert = new ContentValues();

		// The new row starts with ExtraBoolRec_3 set to 1, which a list tap reads as clouding.
		// showProgressBarForPrivateAccount then polls until the column returns to 0.
		dataToInsert.put("ExtraBoolRec_3", 1);

		db.update("UserAccount", dataToInsert, "_id=?", new String[] { Long.toString(userID) });

		//insert user theme
		String userPro = PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).getString("Roles", "");

		String themeColor = PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).getString("ThemeColor",
				null);
		// The preference value read above is replaced by a fixed colour. That makes the non-empty
		// branch below the one taken, and it stores the colour with the HeaderColor and
		// PrimaryColor preferences, which are null when unset.
		themeColor = "#005996";

		LanguageAndThemeHelper.setThemeValue(themeColor);

		String PrimaryColor = PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this)
				.getString("PrimaryColor", null);
		String HeaderColor = PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).getString("HeaderColor",
				null);

		if (themeColor.equalsIgnoreCase("") || themeColor.equalsIgnoreCase(null)) {
			if (themeColor.trim().length() == 0) {
				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("ExtraRec_1", "#005996");
				db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });
			}
		} else {
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("ExtraRec_1", themeColor);
			dataToInsert1.put("ExtraRec_4", HeaderColor);
			dataToInsert1.put("ExtraRec_3", PrimaryColor);
			db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });

		}
		
		//insert new Graphics icon
		String ExtendedColor =""+ PreferenceManager.getDefaultSharedPreferences(
				AAW_ServiceCatalog.this).getString("ExtendedColor", "");
		String ExtendedTextColor =""+ PreferenceManager.getDefaultSharedPreferences(
				AAW_ServiceCatalog.this).getString("ExtendedTextColor", "");
		String ExtendedHorizontalShift = PreferenceManager.getDefaultSharedPreferences(
				AAW_ServiceCatalog.this).getString("ExtendedHorizontalShift", "");
		
		String ShowExtendedBoolean =""+ PreferenceManager.getDefaultSharedPreferences(
				AAW_ServiceCatalog.this).getString("ShowExtended", "");
		String ShowExtendedTextBoolean =""+ PreferenceManager.getDefaultSharedPreferences(
				AAW_ServiceCatalog.this).getString("ShowExtendedText", "");
		
		String FullExtendedImagePath =""+ PreferenceManager.getDefaultSharedPreferences(
				AAW_ServiceCatalog.this).getString("FullExtendedImagePath", null);
		
	
		String ShowExtendedINT = "";
		// Only the text true, in any case, becomes 1. Anything else, including an empty
		// preference, becomes 0.
		if(ShowExtendedBoolean.equalsIgnoreCase("true")){
			ShowExtendedINT = "1";
		}else{
			ShowExtendedINT = "0";
		}
		
		
    	String ShowExtendedTextINT = "";
		if(ShowExtendedTextBoolean.equalsIgnoreCase("true")){
			ShowExtendedTextINT = "1";
		}else{
			ShowExtendedTextINT = "0";
		}
		
		ContentValues values = new ContentValues();
		values.put("ExtendedColor", ""+ExtendedColor);
		values.put("ExtendedTextColor", ""+ExtendedTextColor);
		values.put("ExtendedHorizontalShift", ""+ExtendedHorizontalShift);
		values.put("ShowExtended", ""+ShowExtendedINT);
		values.put("ShowExtendedText", ""+ShowExtendedTextINT);
		// A missing FullExtendedImagePath preference reads as null and is stored as the text null
		// after string concatenation.
		values.put("FullExtendedImagePath", ""+FullExtendedImagePath);
		values.put("IdentifiedID", -100);
		values.put("UserId", userID);

		// Adds one graphics row for the new account. AccountWrapper and the adapter later read it
		// to choose the row layout.
		db.insert("DynamicUserGraphics", "IdentifiedID", values);

		// Roles are matched as substrings. For example, Provider,Agent sets IsProvider 1,
		// IsRequester 0 and IsAgent 1, and an empty Roles sets all three to 0.
		if (userPro.indexOf("Provider") != -1) {
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsProvider", 1);
			db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });
		} else {
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsProvider", 0);
			db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });
		}

		if (userPro.indexOf("Requester") != -1) {
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsRequester", 1);
			db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });
		} else {
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsRequester", 0);
			db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });
		}

		if (userPro.indexOf("Agent") != -1) {
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsAgent", 1);
			db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });
		} else {
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsAgent", 0);
			db.update("UserAccount", dataToInsert1, "_id=?", new String[] { Long.toString(userID) });
		}

		getCookie = new GetCookie(db, AAW_ServiceCatalog.this);
		getCatalog = new GetCatalog(AAW_ServiceCatalog.this, db);
		getSystemLookupsResult = new GetCountriesList(AAW_ServiceCatalog.this, db);
		getUserLanguage = new GetUserLanguage(AAW_ServiceCatalog.this, db);
		// The helpers are rebuilt so that currentCustomLabel is bound to the new userID.
		currentCustomLabel = new GetCurrentCustomLabel(AAW_ServiceCatalog.this, db, userID);

		return rowID;
	}

	private byte[] ImageOperations(Context ctx, String url) throws MalformedURLException, IOException {
		// The URL content is cast to a stream and decoded into a Drawable. The stream is closed
		// even when decoding throws.
		InputStream imageStream = (InputStream) fetch(url);
		Drawable streamDrawable;
		try {
			streamDrawable = Drawable.createFromStream(imageStream, "src");
		} finally {
			imageStream.close();
		}
		Drawable d = streamDrawable;

		// The cast assumes the decoded drawable is a bitmap drawable.
		Bitmap bitmap = ((BitmapDrawable) d).getBitmap();

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Re-encodes the image as PNG. The quality value is ignored for this lossless format. The
		// bytes go into bitmapdata and are also returned.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		bitmapdata = stream.toByteArray();

		 return bitmapdata;

	}

	public void getCompanyImage() throws MalformedURLException, IOException {
		
		String StoragePath = PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).getString("StoragePath",
				null);
		String DefaultStorageURL = PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).getString(
				"DefaultStorageURL", null);
		String companyImagePath = PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).getString(
				"companyImagePath", null);
		companyName = PreferenceManager.getDefaultSharedPreferences(AAW_ServiceCatalog.this).getString(
				"companyName", null);

		// A path containing a dash uses StoragePath as the base, any other path uses
		// DefaultStorageURL. Every ? in the base becomes /path?. For example, base X?Y with path
		// logo-1.png gives X/logo-1.png?Y.
		if (companyImagePath.contains("-")) {
			companyImagePath = StoragePath.replace("?", "/" + companyImagePath + "?");
		} else {
			companyImagePath = DefaultStorageURL.replace("?", "/" + companyImagePath + "?");
		}

		// A missing preference throws here or above. The validation thread catches it, and the
		// guest row is then stored without an image.
		ImageOperations(AAW_ServiceCatalog.this, companyImagePath);

	}

	protected void alertbox(String title, String mymessage) {
		new AlertDialog.Builder(this).setMessage(mymessage).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(title).setCancelable(true)
				.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				}).show();
	}

	void sendCookieForPrivateAccount() throws ClientProtocolException, JSONException, IOException {

		if (checkInternetConnection() == true) {
			String privateCookie = GetCookie.getCookie(domain, username, password, isPersistant, userID);
			// Only the reply UserAccountIsNotActive, in any case, clears HaveCookie. Any other
			// reply, or being offline, leaves it unchanged.
			if (privateCookie.equalsIgnoreCase("UserAccountIsNotActive")) {
				HaveCookie = false;
			}
		}
	}

	public Object fetch(String address) throws MalformedURLException, IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	Cursor getAllImagesURLS(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			try {
				db.beginTransaction();
				// Selects this userID's graphics rows that have ActionVisibilty 1 and a non-empty
				// ImagePath, ordered by IdentifiedID.
				cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID
						+ "'  AND ActionVisibilty='1' AND ImagePath!='' ORDER BY IdentifiedID", null);

				db.setTransactionSuccessful();

			} catch (SQLException e) {
				e.printStackTrace();
			}
		} finally {
			db.endTransaction();
			return cur;
		}
	}
	private void displayView(int position) {
		switch (position) {
		case 0:
			new HomeFragment();
			break;

		default:
			break;
		}
	}

	/**
	 * Binds one account row to its view. The default colours are opaque white for the background
	 * and black for text.
	 */
	class AccountWrapper {

		private TextView domain = null;
		private TextView userName = null;
		private ImageView companyIcon = null;
		private View row = null;
		private int Background_COLOR_ARGB = Color.argb(255, 255, 255, 255);
		private int Text_COLOR_ARGB = Color.argb(255, 0, 0, 0);

		AccountWrapper(View row) {
			this.row = row;

		}
		
		/**
		 * An empty string or the text null gives opaque white. Otherwise the colour is parsed and
		 * rebuilt from its channels, giving the same value. For example, #80FF0000 gives alpha
		 * 128, red 255, green 0 and blue 0. Color.parseColor throws on an unrecognised format.
		 */
		public int setBackgroundColorValue(String BackgroundColor){
			
			if (BackgroundColor.trim().length() != 0 && !BackgroundColor.equalsIgnoreCase("null")) {

	             int red;
	             int green;
	             int blue;
	             int alpha;

	             int color = Color.parseColor(BackgroundColor);
	             red = (color >> 16) & 0xFF;
	             green = (color >> 8) & 0xFF;
	             blue = (color >> 0) & 0xFF;
	             alpha = (color >> 24) & 0xff;

	             Background_COLOR_ARGB = Color.argb(alpha, red, green, blue);
	         } else {
	           Background_COLOR_ARGB = Color.argb(255, 255, 255, 255);
	         }

			return Background_COLOR_ARGB;

		}
		
		
		/**
		 * Same parsing as setBackgroundColorValue, but the fallback is opaque black.
		 */
		public int setTextColorValue(String TextColor){
			
			if (TextColor.trim().length() != 0 && !TextColor.equalsIgnoreCase("null")) {

	             int red;
	             int green;
	             int blue;
	             int alpha;

	             int color = Color.parseColor(TextColor);
	             red = (color >> 16) & 0xFF;
	             green = (color >> 8) & 0xFF;
	             blue = (color >> 0) & 0xFF;
	             alpha = (color >> 24) & 0xff;

	             Text_COLOR_ARGB = Color.argb(alpha, red, green, blue);
	         } else {
	           Text_COLOR_ARGB = Color.argb(255, 0, 0, 0);
	         }

			return Text_COLOR_ARGB;

		}

		/**
		 * Reads the account's last graphics row and picks one of three looks. ShowExtended 1 with
		 * ShowExtendedText 0 shows only the full image. 1 with 1 shows the image with a shifted
		 * label. Any other ShowExtended value shows the plain row with texts and a logo.
		 */
		void populateFrom(Cursor c) {

			Cursor dynamicUserTheme = getUserDynamicThemeData(db, c.getInt(c.getColumnIndex("_id")));
			String ShowExtended = "0";
			String ExtendedColor = "";
			String ExtendedHorizontalShift ="0";
			String ShowExtendedText ="0";
			String FullExtendedImagePath = "";
			String ExtendedTextColor = "";
			if(dynamicUserTheme!=null){
				while (dynamicUserTheme.moveToNext()) {
					ShowExtended = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
					ExtendedColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
					ExtendedHorizontalShift = dynamicUserTheme.getString(dynamicUserTheme
							.getColumnIndex("ExtendedHorizontalShift"));
					ShowExtendedText = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
					FullExtendedImagePath = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
					ExtendedTextColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedTextColor"));
				}
				dynamicUserTheme.close();
			}
			
			if (ShowExtended.equalsIgnoreCase("1")) 
			{
				if(ShowExtendedText.equalsIgnoreCase("0"))
				{ 
					int BackgroundColorValue = setBackgroundColorValue(ExtendedColor);
					RelativeLayout ImageLinearLayout = (RelativeLayout) row.findViewById(R.id.ImageLinearLayout);
					ImageLinearLayout.setBackgroundColor(BackgroundColorValue);
				    ImageView fullImageView = (ImageView) row.findViewById(R.id.full_image);
				    RelativeLayout AccountRetativeLayoutLable = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayoutLable);
				    // The label is hidden so the image fills the row.
				    AccountRetativeLayoutLable.setVisibility(View.GONE);
				    fullImageView.setBackgroundColor(BackgroundColorValue);
					imageLoader.DisplayImage(FullExtendedImagePath,fullImageView);
					 // Full Screen
				} else if(ShowExtendedText.equalsIgnoreCase("1") )
				{ 
					 int BackgroundColorValue = setBackgroundColorValue(ExtendedColor);
					   RelativeLayout ImageLinearLayout = (RelativeLayout) row.findViewById(R.id.ImageLinearLayout);
					   ImageLinearLayout.setBackgroundColor(BackgroundColorValue);

					    ImageView fullImageView = (ImageView) row.findViewById(R.id.full_image);
					    fullImageView.setBackgroundColor(BackgroundColorValue);
					    
						imageLoader.DisplayImage(FullExtendedImagePath,fullImageView);
 
						
						 int IsASPublic = c.getInt(c.getColumnIndex("IsASPublic"));

						domain = (TextView) row.findViewById(R.id.domain_row);
						userName =(TextView) row.findViewById(R.id.username_row);

						// Public accounts show the Guest string instead of their username.
						if (IsASPublic == 1) {
							domain.setText(getString(R.string.Guest));

						} else {
							
							domain.setText(c.getString(c.getColumnIndex("Username")));
							
						}

						userName.setText(c.getString(c.getColumnIndex("Desciption")));
						
						int ExtendedTextColorValue = setTextColorValue(ExtendedTextColor);
						setBackgroundColorValue(ExtendedColor);
						
						
						// The custom text colour is applied only when a background colour is set.
						// Otherwise the text stays black.
						if (!ExtendedColor.equalsIgnoreCase("") && !ExtendedColor.equalsIgnoreCase(null) && ExtendedColor.length()!=0) {
						
							domain.setTextColor(ExtendedTextColorValue);
							userName.setTextColor(ExtendedTextColorValue);

						} else{
							domain.setTextColor(Color.BLACK);
							userName.setTextColor(Color.BLACK);
						}
						
						
						 RelativeLayout AccountRetativeLayout = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayoutLable);
						 
						 // The shift is the label's left padding in pixels, 0 when no graphics row
						 // exists. A non-numeric value throws NumberFormatException.
						 int ExtendedHorizontalShiftINT = Integer.parseInt(ExtendedHorizontalShift);
						 AccountRetativeLayout.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0); 
						 
						    RelativeLayout AccountRetativeLayoutLable = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayoutLable);
						    AccountRetativeLayoutLable.setVisibility(View.VISIBLE);
					// Image with label
				}
			} else 
			{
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
				
				//set text color
				int ExtendedTextColorValue = setTextColorValue(ExtendedTextColor);
				int ExtendedColorValue = setBackgroundColorValue(ExtendedColor);
				if (ExtendedColor.equalsIgnoreCase("") || ExtendedColor.equalsIgnoreCase(null) || ExtendedColor.length()==0) {
				
					domain.setTextColor(Color.BLACK);
					userName.setTextColor(Color.BLACK);

				} else{
						domain.setTextColor(ExtendedTextColorValue);
						userName.setTextColor(ExtendedTextColorValue);
						

				}
				
				
				RelativeLayout AccountRetativeLayout = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayout);

				
				// The row stays white when no text colour is set or when ExtendedColor is exactly
				// #00000000.
				if (ExtendedTextColor.equalsIgnoreCase("") || ExtendedTextColor.equalsIgnoreCase(null) || ExtendedTextColor.length()==0 || ExtendedColor.equalsIgnoreCase("#00000000")) {
				
			
					AccountRetativeLayout.setBackgroundColor(Color.WHITE);
				} else {
						AccountRetativeLayout.setBackgroundColor(ExtendedColorValue);
				}
				
				
				
				byte[] companyLogo = c.getBlob(c.getColumnIndex("InteractorImage"));
				// Blobs of 100 bytes or fewer, or none, fall back to the default logo.
				if (companyLogo != null && companyLogo.length > 100) {
					Bitmap bimage = BitmapFactory.decodeByteArray(companyLogo, 0, companyLogo.length);
					companyIcon.setImageBitmap(bimage);

				} else
					companyIcon.setImageResource(R.drawable.default_com);

			}
			}
	}
	
	

	class AccountAdapter extends CursorAdapter {

		View row = null;

		Cursor cursorToGetView = null;

		AccountAdapter(Cursor c) {
			super(AAW_ServiceCatalog.this, c);
			// Keeps the cursor so getItemViewType can look up a position's account id.
			cursorToGetView = c;

		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			// Reuses the wrapper that newView stored as the row's tag.
			AccountWrapper wrapper = (AccountWrapper) row.getTag();

			wrapper.populateFrom(c);

		}
		
		

		@Override
		public int getViewTypeCount() {
			// The two types match the two layouts inflated in newView, so a recycled row is only
			// reused with its own layout.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {

			int type = 0;

			// Moves the shared cursor to the asked position. Rows whose last graphics entry has
			// ShowExtended 1 are type 0, and all others, including accounts without graphics, are
			// type 1.
			cursorToGetView.moveToPosition(position);
			int _id = cursorToGetView.getInt(cursorToGetView.getColumnIndex("_id"));
			
			Cursor dynamicUserTheme = getUserDynamicThemeData(db, _id);
			String ShowExtended = "0";
			String ExtendedColor = "";
			String ExtendedHorizontalShift ="0";
			String ShowExtendedText ="0";
			String FullExtendedImagePath = "";
			if(dynamicUserTheme!=null){
				while (dynamicUserTheme.moveToNext()) {
					ShowExtended = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
					ExtendedColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
					ExtendedHorizontalShift = dynamicUserTheme.getString(dynamicUserTheme
							.getColumnIndex("ExtendedHorizontalShift"));
					ShowExtendedText = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
					FullExtendedImagePath = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
				}
				dynamicUserTheme.close();
			}
			if (ShowExtended.equalsIgnoreCase("1")) {

				type = 0;

			} else {

				type = 1;

			}

			return type;

		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();

			 Cursor dynamicUserTheme = getUserDynamicThemeData(db, c.getInt(c.getColumnIndex("_id")));
				String ShowExtended = "0";
				String ExtendedColor = "";
				String ExtendedHorizontalShift ="0";
				String ShowExtendedText ="0";
				String FullExtendedImagePath = "";
				String ExtendedTextColor = "";
				
				if(dynamicUserTheme!=null){
					while (dynamicUserTheme.moveToNext()) {
						ShowExtended = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
						ExtendedColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
						ExtendedHorizontalShift = dynamicUserTheme.getString(dynamicUserTheme
								.getColumnIndex("ExtendedHorizontalShift"));
						ShowExtendedText = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
						FullExtendedImagePath = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
						ExtendedTextColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedTextColor"));
					}
					dynamicUserTheme.close();
				}
			
			
				// The full-image layout is used when ShowExtended is 1 and the standard account
				// row otherwise. In both cases the wrapper is tagged and filled at once.
				if (ShowExtended.equalsIgnoreCase("1")) 
				{
					row = inflater.inflate(R.layout.list_item_full_imag_with_lable, parent, false);
					AccountWrapper wrapper = new AccountWrapper(row);
					row.setTag(wrapper);
					wrapper.populateFrom(c);
				}	
					else { 
					row = inflater.inflate(R.layout.row_of_list_of_account, parent, false);
					AccountWrapper wrapper = new AccountWrapper(row);
					row.setTag(wrapper);
					wrapper.populateFrom(c);
				}
			   

			return (row);
		}

	}

}
