package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.midatra.actware.roid.services.ServicesURL;
import com.midatra.actware.roid.services.ValidateAccount;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class AAW_DomainAccounts extends Activity implements
		View.OnClickListener {

	/**
	 * Its view id is overwritten with the long-pressed row's userID, so the context menu items
	 * built from that id carry the account to act on.
	 */
	ListView accountListView = null;
	/**
	 * Shown only when the selected account is clouding or has no loaded catalog; handler and
	 * handForPrivateServices dismiss it when it is not null.
	 */
	ProgressDialog progressDialogToChackAuthentication = null;
	Button creatAccountBtn = null, PublicAccount=null;
	TextView noRecordTxtView=null;
	String currentDate = "";

	/**
	 * Static cursor over the UserAccount rows that can log in; both list listeners move it to the
	 * touched position to read that row, and refreshContents and the clouding timer replace it.
	 */
	static Cursor model = null;
	/**
	 * Set from the selected row's IsCatalogLoaded column; it decides whether loading needs the
	 * four services or can go straight to the home page.
	 */
	static boolean IsCatalogLoaded = false;
	static boolean IsSelectedBoolean = false;
	static boolean IsLoggedInBoolean = false;

	// RequestCode for onActivityResult
	static int requestCode = 1;
	/**
	 * With requestCode at 1 these evaluate to 2 and 3; sendToUpdateAccountActivity starts its
	 * activity with 2.
	 */
	static int requestCode2 = requestCode + 1;
	static int requestCode3 = requestCode2 + 1;

	/**
	 * domain, username and password hold the tapped row's values and go to GetCookie.getCookie
	 * together with isPersistant, which stays the string true.
	 */
	String responseStringTestForGetCoo = "", responseResult = "", domain = "",
			username = "", password = "", isPersistant = "true", StoragePath = "";
	String DefaultStorageURL = "";
	String CookieToSave = "",domainName="";
	Button signUp = null, signIn = null;
	/**
	 * methodsCounter is the success count shared by the four Async tasks; userID is the _id of the
	 * account last tapped or long-pressed, and defaultLangID is the language passed to the keyword
	 * service.
	 */
	int isPublicCatalogLoaded = 0, isAsPublicToDisableEdit = -1, isPublic = 0,
			methodsCounter = 0, defaultLangID = 0, defaultLanguageID=0, userID=0,idToGetLastRow=0,idToGetLastRow2=0,idToGetLastRow3=0;
	
	ImageView noRecordTxtImageView = null;
	
	LinearLayout footerToSignUp=null;

	GetCountriesList getSystemLookupsResult = null;
	GetUserLanguage getUserLanguage = null;
	GetCatalog getCatalog = null;
	AccountAdapter adapter = null;
	ValidateAccount objectService = new ValidateAccount();
	/**
	 * handler hands this object the current userID after every load attempt.
	 */
	MediaClass objectMedia = new MediaClass();
	GetCurrentCustomLabel currentCustomLabel = null;

	/**
	 * isAsPublic comes from the tapped row's IsASPublic column and isClouding from its
	 * ExtraBoolRec_3 column, each true only for the value 1.
	 */
	boolean isAsPublic = false, isClouding = false;
	boolean retrieveCatatlogStatus1 = true;
	boolean getNewLangStatus = true;

	SQLiteDatabase db = null;
	/**
	 * Set to false only by sendCookieForPrivateAccount when the server reports the account
	 * inactive; onResume and onRestart set it back to true, and handForPrivateServices reads it to
	 * choose between the services and activation.
	 */
	Boolean HaveCookie = true;
	
	ImageView flash_btn=null;
	/**
	 * Carried across recreation under the key yourObject by onSaveInstanceState and onCreate.
	 */
	Parcelable mYourObject;
	
	GetCookie getCookie;
	
	
	// Opens the selected account
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {

			// Clears any value left by an earlier load so handler does not show the login failure
			// message for this selection.
			CookieToSave = "";

			// These four ids are zeroed first so no preference still holds a value from the
			// account opened before; UserID is written again below once the row is read.
			PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this).edit()
					.putInt("AssetsIdFromPref", 0).commit();

			PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this).edit()
					.putInt("ItemsIdFromPref", 0).commit();

			PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this).edit()
					.putInt("ServiceIdActual", 0).commit();

			PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this).edit()
					.putInt("UserID", 0).commit();
			
			// The adapter is built on this same cursor, so a list position is the cursor row; the
			// move must come before any column read.
			model.moveToPosition(position);
			userID = model.getInt(model.getColumnIndex("_id"));
			domainName = model.getString(model.getColumnIndex("Domain"));

			PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this).edit()
					.putString("CurrentDomain", domainName).commit();

			// For both flags read here, the value 1 means true and any other number means false.
			final int isCatLoaded = model.getInt(model
					.getColumnIndex("IsCatalogLoaded"));
			int isCloudingINT = model.getInt(model
					.getColumnIndex("ExtraBoolRec_3"));
			defaultLanguageID = model.getInt(model
                    .getColumnIndex("DefaultLanguageID"));

			// Marks the login cookie preference as failed before any cookie is requested for this
			// account.
			PreferenceManager
			.getDefaultSharedPreferences(AAW_DomainAccounts.this).edit()
			.putString("LoggedInCookie", "AccessFailed").commit();
			
			if (isCloudingINT == 1)
				isClouding = true;

			else
				isClouding = false;

			if (isCatLoaded == 1)
				IsCatalogLoaded = true;

			else
				IsCatalogLoaded = false;

			isPublic = model.getInt(model.getColumnIndex("IsASPublic"));
			domain = model.getString(model.getColumnIndex("Domain"));
			username = model.getString(model.getColumnIndex("Username"));
			password = model.getString(model.getColumnIndex("Password"));
			defaultLangID = model.getInt(model
					.getColumnIndex("DefaultLanguageID"));


			// If several theme rows match the user, the last row's values remain; with none, the
			// defaults declared here stay, so ShowExtended is 0.
			Cursor dynamicUserTheme=getUserDynamicThemeData(db, userID);
			String ShowExtended="0", ExtendedColor="",ExtendedHorizontalShift="0",ShowExtendedText="0",FullExtendedImagePath="",ExtendedTextColor="";
			
			if(dynamicUserTheme!=null){
				
				while(dynamicUserTheme.moveToNext()){
					
					ShowExtended=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
					ExtendedColor=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
					ExtendedHorizontalShift=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedHorizontalShift"));
					ShowExtendedText=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
					FullExtendedImagePath=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
					ExtendedTextColor=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedTextColor"));
					
				}
				dynamicUserTheme.close();
				
			}
			

			PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this)
					.edit().putInt("UserID", userID).commit();
			
			
			PreferenceManager
			.getDefaultSharedPreferences(AAW_DomainAccounts.this).edit()
			.putInt("UserIDForQRLoad", userID).commit();

			PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this)
					.edit().putString("Domain", domainName).commit();

			PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this)
					.edit().putString("UserName", username).commit();

			// The Password preference is always written empty; the row's password stays only in
			// the password field used for the cookie request.
			PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this)
					.edit().putString("Password", "").commit();

			// The six theme values are stored as strings under keys matching their names,
			// including the defaults when the user has no theme row.
			PreferenceManager
			.getDefaultSharedPreferences(AAW_DomainAccounts.this)
			.edit().putString("ShowExtendedValue", ShowExtended).commit();

PreferenceManager
	.getDefaultSharedPreferences(AAW_DomainAccounts.this)
	.edit().putString("ExtendedColor", ExtendedColor).commit();

PreferenceManager
	.getDefaultSharedPreferences(AAW_DomainAccounts.this)
	.edit().putString("ExtendedHorizontalShift", ExtendedHorizontalShift).commit();

PreferenceManager
	.getDefaultSharedPreferences(AAW_DomainAccounts.this)
	.edit().putString("ShowExtendedText", ShowExtendedText).commit();

PreferenceManager
	.getDefaultSharedPreferences(AAW_DomainAccounts.this)
	.edit().putString("FullExtendedImagePath", FullExtendedImagePath).commit();

PreferenceManager
	.getDefaultSharedPreferences(AAW_DomainAccounts.this)
	.edit().putString("ExtendedTextColor", ExtendedTextColor).commit();

			// Fresh service helpers bound to the current db are built on every selection; the
			// Async tasks call through these fields, so they must exist before loading starts.
			getCookie=new GetCookie(db, AAW_DomainAccounts.this);
			getCatalog = new GetCatalog(AAW_DomainAccounts.this, db);
			getSystemLookupsResult = new GetCountriesList(AAW_DomainAccounts.this, db);
			getUserLanguage = new GetUserLanguage(AAW_DomainAccounts.this, db);
			
			// An account with no loaded catalog cannot load offline and only shows a notice; a
			// loaded catalog continues even without a connection.
			if (!IsCatalogLoaded && !checkInternetConnection()) {

					Toast.makeText(AAW_DomainAccounts.this,
							getString(R.string.ConnectionMSG), Toast.LENGTH_SHORT)
							.show();

				}

				else {
					
					// Only this path creates currentCustomLabel for the user, which Async task 0
					// needs before it runs.
					currentCustomLabel = new GetCurrentCustomLabel(
							AAW_DomainAccounts.this, db, userID);
					
					// IsASPublic equal to 1 marks a public account; the flag is later passed to
					// HomePageActivity by handler.
					if (isPublic == 1) {
						isAsPublic = true;
						showProgressBarForPrivateAccount(true);
	
					} else {
						isAsPublic = false; 
						showProgressBarForPrivateAccount(false);
					}
	
				}
		}

	};
	
	// Prepares the context menu of the long-pressed account

	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) {

			// The helpers are rebuilt here as well, and the cookie preference is reset, as for a
			// tap.
			getCookie=new GetCookie(db, AAW_DomainAccounts.this);
			getCatalog = new GetCatalog(AAW_DomainAccounts.this, db);
			getSystemLookupsResult = new GetCountriesList(AAW_DomainAccounts.this, db);
			getUserLanguage = new GetUserLanguage(AAW_DomainAccounts.this, db);

			PreferenceManager
			.getDefaultSharedPreferences(AAW_DomainAccounts.this).edit()
			.putString("LoggedInCookie", "AccessFailed").commit();
			
			model.moveToPosition(position);
			
			userID = model.getInt(model
					.getColumnIndex("_id"));

			// Appending an empty string turns a null column into the text null instead of a null
			// reference before it reaches LanguageAndThemeHelper.
			String themeColor = model.getString(model
					.getColumnIndex("ExtraRec_1"))
					+ "";

			String HeaderColor = model.getString(model
					.getColumnIndex("ExtraRec_4"))
					+ "";

			String PrimaryColor = model.getString(model
					.getColumnIndex("ExtraRec_3"))
					+ "";

			// Kept for the context menu, which offers a password change only when this is 0, and
			// for the edit activity.
			isAsPublicToDisableEdit = model.getInt(model
					.getColumnIndex("IsASPublic"));

			// The dictionary is cleared before the pressed user's keys are loaded, so keys from a
			// previously loaded user do not remain.
			LanguageAndThemeHelper.clearDictionary();

			getUserLangugeAsMap();
			LanguageAndThemeHelper.setThemeValue(themeColor);

			LanguageAndThemeHelper.setHeaderColorValue(HeaderColor + "");
			LanguageAndThemeHelper.setPrimaryColorValue(PrimaryColor + "");

			// Returning false below leaves the long press unconsumed, so the list goes on to open
			// the context menu registered here, after the list id and theme are set.
			registerForContextMenu(accountListView);

			// The list id carries the selected user id into the context menu items
			accountListView.setId(userID);

			return false;
		}
	};

	// AsyncTask running one of the language, lookup or catalog services

	class Async extends AsyncTask<Void, Integer, Long> {

		/**
		 * Selects the service: 0 loads keywords and custom labels, 1 the country list, 2 and 3 the
		 * catalog with first argument 0 and 1.
		 */
		int anyMethod = 0;
		/**
		 * Shadows the activity field with the value captured when the task was created; only task
		 * 0 uses it.
		 */
		boolean isAsPublic = false;

		Async(int anyMethod, boolean isAsPublic) {
			super();

			this.anyMethod = anyMethod;
			this.isAsPublic = isAsPublic;

		}

		@Override
		protected Long doInBackground(Void... params) {
			if (anyMethod == 0)
				try {
					// getLang
					getUserLanguage.GetCompanyKeywordList(defaultLangID, userID);

					// get Dynamic Custom Label
					currentCustomLabel.getDynamicCustomLabel(isAsPublic);

					methodsCounter = methodsCounter + 1;
				} catch (Exception e) {
					e.printStackTrace();
					// Integer.MIN_VALUE plus three later successes is still far below zero, so one
					// failure keeps every later check in onPostExecute on the failure branch.
					methodsCounter = Integer.MIN_VALUE;
				}
			if (anyMethod == 1) {

				try {
					getSystemLookupsResult.getCountriesListCodes();

					methodsCounter = methodsCounter + 1;
				} catch (Exception e) {
					methodsCounter = Integer.MIN_VALUE;
					e.printStackTrace();
				}
			}

			if (anyMethod == 2) {
				try {
					getCatalog.parseAndInsertAllCatalog(0, 0, "", 0, ""+userID, 0, 0, "null");

					methodsCounter = methodsCounter + 1;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}
			}
			
			if (anyMethod == 3) {
				try {
					getCatalog.parseAndInsertAllCatalog(1, 0, "", 0, ""+userID, 0, 0, "null");

					methodsCounter = methodsCounter + 1;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}
			}

			// The Long result is always null and onPostExecute does not read it.
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {

			// methodsCounter is shared by the four tasks. Each success adds one and a failure
			// sets it to the lowest int, so the remaining tasks can no longer bring it to 4. Only
			// the task that makes it exactly 4 reloads the dictionary and opens the home page. The
			// first task that sees a failure signals the handler, which closes the dialog and
			// reports the server as down.
			if (methodsCounter < 0) {
				if (servicesStatus)
					handler.sendEmptyMessage(0);
				servicesStatus = false;
			}

			// all four services finished
			else if (methodsCounter == 4) {

				// servicesStatus true sends handler to the home page branch.
				servicesStatus = true;

				LanguageAndThemeHelper.clearDictionary();

				// The dictionary is reloaded from UsersLanguages for userID after all four
				// services succeed, before handler opens the home page.
				getUserLangugeAsMap();

				handler.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}
	}

	// OnCreate Override Method
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		LanguageAndThemeHelper.setCurrentLanguage(this);

		setContentView(R.layout.aaw_domain_account);

		// db is the shared database from SharedContent; onDestroy and onBackPressed close this
		// same instance.
		db = SharedContent.db;
		
		// Constructed with this activity and the base service address; the new instance is not
		// kept in any field.
		new ServicesURL(AAW_DomainAccounts.this, "https://www.app-service.example");
		
		
		if (savedInstanceState != null) {
			mYourObject = savedInstanceState.getParcelable("yourObject");
		    }
		
		// Only warns when offline; the account list still loads from the local database.
		if(!checkInternetConnection())
			Toast.makeText(AAW_DomainAccounts.this, R.string.ConnectionMSG, Toast.LENGTH_LONG).show();

		// No domain is current until the user taps an account.
		PreferenceManager.getDefaultSharedPreferences(
				AAW_DomainAccounts.this).edit().putString("CurrentDomain", "")
				.commit();
		
		// initialComponent must run first, because refreshContents sets the adapter and listeners
		// on accountListView.
		initialComponent();

		refreshContents();
		
		// imageLoader is assigned after the adapter is set; list rows are created at the next
		// layout pass, after onCreate returns, which is when populateFrom first uses it.
		imageLoader=new ImageLoader(AAW_DomainAccounts.this);
	}

	ImageLoader imageLoader;
	
	/**
	 * Requeries the accounts and swaps in a new adapter on the new cursor; startManagingCursor
	 * ties that cursor to the activity lifecycle. Called on start and after an account is removed.
	 */
	public void refreshContents() {
		model = getAll(db);
		startManagingCursor(model);
		adapter = new AccountAdapter(model);
		accountListView.setAdapter(adapter);

		accountListView.setOnItemClickListener(onListClick);

		accountListView.setOnItemLongClickListener(onListLongClick);

	}
	
	
	public void animatePageIfNoAccounts(){
		
		noRecordTxtImageView.setBackgroundResource(R.drawable.main_page_animation_list);

		noRecordTxtImageView.post(new Runnable() {
			
			@Override
			public void run() {
				    // Get the background, which has been compiled to an AnimationDrawable object.
				    AnimationDrawable spinningImage = (AnimationDrawable) noRecordTxtImageView
				            .getBackground();
				    // Start the animation (looped playback by default).
				    spinningImage.start();
			}
		});
	}

	/**
	 * Builds a Locale from the default_list preference, en when unset, and applies it both as the
	 * JVM default and to the base context's resources; a stored fr gives Locale fr.
	 */
	public static void setCurrentLanguage(Activity activity) {

		Locale locale = new Locale(PreferenceManager
				.getDefaultSharedPreferences(activity).getString(
						"default_list", "en"));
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

	/**
	 * Both clickable views use this activity as listener, so onClick tells them apart by view id.
	 */
	public void initialComponent() {

		flash_btn=(ImageView)findViewById(R.id.flash_button);
		flash_btn.setOnClickListener(this);
		
		accountListView = (ListView) findViewById(R.id.listView_Account);
	
		creatAccountBtn = (Button) findViewById(R.id.AddAccount);
		
		noRecordTxtView = (TextView) findViewById(R.id.noRecordFound);

		creatAccountBtn.setOnClickListener(this);
	}
	
	/**
	 * Saves mYourObject under the key onCreate reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	      super.onSaveInstanceState(outState);
	      outState.putParcelable("yourObject", mYourObject);
	    }
	
	// Called by the system when the device configuration changes, e.g. on rotation
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		

	}


	// Deletes attachment files last modified three or more days ago
	public void checkOlderFiles() {

		Calendar cal = Calendar.getInstance();
		long currentTime = cal.getTimeInMillis();

		// Runs on the loading thread started by showProgressBarForPrivateAccount, once for each
		// selection.
		Cursor toDeletFiles = db.rawQuery("SELECT * FROM  Attachments ", null);

		if (toDeletFiles != null)
			while (toDeletFiles.moveToNext()) {

				String filePathName = toDeletFiles.getString(toDeletFiles
						.getColumnIndex("OriginalName"))
						+ "";
				long lastModificationDate = toDeletFiles.getLong(toDeletFiles
						.getColumnIndex("LastModificationDate"));

				int _id = toDeletFiles.getInt(toDeletFiles
						.getColumnIndex("_id"));

				long diff = currentTime - lastModificationDate;

				// The age is cut to whole days by integer division: 71 hours gives 2 days and the
				// file stays, 72 hours gives 3 and it is removed.
				if (TimeUnit.MILLISECONDS.toSeconds(diff) / (24 * 60 * 60) >= 3) {

					// Files live in a fixed hidden folder under external storage, named by the
					// OriginalName column.
					File fileToDelete = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator + ".IN4ActRoidFolders/"
							+ filePathName);

					fileToDelete.delete();

					// The row is deleted whatever File.delete returns, so a file that is already
					// gone also loses its record.
					db.delete("Attachments", "_id=?",
							new String[] { Long.toString(_id) });
				} 


			}

		toDeletFiles.close();
	}

	@Override
	public void onDestroy() {
		// The shared database is closed and the process is ended, so nothing queued on this
		// activity's handlers or threads runs afterwards and the next launch starts a new process.
		super.onDestroy();
		db.close();
		 android.os.Process.killProcess(android.os.Process.myPid());
	}
	@Override
	public void onBackPressed() {
		// Back does not finish the activity normally; it closes the database and ends the process
		// directly.
		db.close();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onClick(View v) {

		// AddAccount opens account creation as a non-public account; the flash button clears the
		// theme and opens the decoder for a public QR scan.
		switch (v.getId()) {

		case R.id.AddAccount:
			
			sendToAddAccountActivity(true);
			
			break;
			
		case R.id.flash_button:
			LanguageAndThemeHelper.setThemeValue("");
			
			Intent intentDecoderActivity=new Intent(this, DecoderActivity.class);
			
			Bundle bundleDecoder = new Bundle();
			
			bundleDecoder.putBoolean("PublicQR", true);
			
			intentDecoderActivity.putExtras(bundleDecoder);
			
			startActivity(intentDecoderActivity);
			
			break;
			
		}
	

	}

	/**
	 * Returns the UserAccount rows whose CanLogIn is 1, ordered by Desciption then Username, or
	 * null if rawQuery throws; the caller owns the cursor.
	 */
	static Cursor getAll(SQLiteDatabase db) {
		Cursor CanLogInCursor = null;
		try {

			db.beginTransaction();

			CanLogInCursor = db
					.rawQuery(
							"SELECT * FROM UserAccount WHERE CanLogIn=='1' ORDER BY Desciption,Username",
							null);

			db.setTransactionSuccessful();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return CanLogInCursor;
	}

	/**
	 * Returns the DynamicUserGraphics rows for one user, or null on SQLException; every caller in
	 * this class closes the cursor after reading it.
	 */
	static Cursor getUserDynamicThemeData(SQLiteDatabase db, int UserId) {
		Cursor CanLogInCursor = null;
		try {

			db.beginTransaction();

			CanLogInCursor = db
					.rawQuery(
							"SELECT * FROM DynamicUserGraphics WHERE UserId=='"+UserId+"' ",
							null);

			db.setTransactionSuccessful();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return CanLogInCursor;
	}

	// Override OptionsMenu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// One item with id 1, which onOptionsItemSelected treats as Settings.
		menu.add(0, 1, Menu.NONE, R.string.Settings);

		return super.onCreateOptionsMenu(menu);
	}
	
	
	// Override onOptionsItemSelected from menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case 1:
			// This activity finishes before DefaultValues opens, so leaving settings does not
			// return to this instance.
			AAW_DomainAccounts.this.finish();
			Intent intent = new Intent(this, DefaultValues.class);
			startActivity(intent);
			break;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// Clears the current account selection
	@Override
	protected void onResume() {

		super.onResume();
		
		// Resetting HaveCookie means an inactive result from an earlier account does not send the
		// next selection to activation.
		HaveCookie = true;
		
		// The selection preferences are cleared each time the list comes back, so no account stays
		// selected until a new tap writes them.
		PreferenceManager
		.getDefaultSharedPreferences(AAW_DomainAccounts.this)
		.edit().putInt("UserID", 0).commit();

PreferenceManager
		.getDefaultSharedPreferences(AAW_DomainAccounts.this)
		.edit().putString("Domain", "").commit();

PreferenceManager
		.getDefaultSharedPreferences(AAW_DomainAccounts.this)
		.edit().putString("UserName", "").commit();

PreferenceManager
		.getDefaultSharedPreferences(AAW_DomainAccounts.this)
		.edit().putString("Password", "").commit();
PreferenceManager
.getDefaultSharedPreferences(AAW_DomainAccounts.this)
.edit().putBoolean("IsAsPublic", false).commit();



	PreferenceManager
		.getDefaultSharedPreferences(AAW_DomainAccounts.this).edit()
		.putString("CurrentDomain", "").commit();

	
		// The theme goes back to empty, so a theme set by a long press does not persist past this
		// screen's return.
		LanguageAndThemeHelper.setThemeValue("");
	}

	@Override
	protected void onRestart() {

		// Same reset as onResume, made before the activity restarts.
		HaveCookie = true;
		
		super.onRestart();

	}

	/**
	 * Opens AddAccountTabForms with isNotAsPublic; onClick always passes true.
	 */
	public void sendToAddAccountActivity(boolean isNotPublic) {

		Intent intent = new Intent(this, AddAccountTabForms.class);
		
		Bundle bundle = new Bundle();

		bundle.putBoolean("isNotAsPublic", isNotPublic);

		intent.putExtras(bundle);

		startActivity(intent);

	}

	/**
	 * Opens AAW_MainAccounts_Login for the given user, with isAsPublicToDisableEdit sent as
	 * isAsPublic; it is -1 until a long press reads a row. Started with requestCode2, which is 2.
	 */
	public void sendToUpdateAccountActivity(int userID) {

		Intent intent = new Intent(this, AAW_MainAccounts_Login.class);

		Bundle bundle = new Bundle();

		bundle.putInt("userID", userID);
		bundle.putInt("isAsPublic", isAsPublicToDisableEdit);

		intent.putExtras(bundle);

		startActivityForResult(intent, requestCode2);

	}

	/**
	 * Every online test in this class goes through this delegate to SharedObjects.
	 */
	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}


	// onCreateContextMenu Override
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		String EditAccounts = getString(R.string.EditAccount), Account = getString(R.string.Account), 

		RemoveAccount = getString(R.string.RemoveAccount), changePassword = getString(R.string.ChangePass);

		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(Account);
		menu.setHeaderIcon(R.drawable.icon_info);
		// Every item takes the view id as its item id, which is the userID set on the long press,
		// and the order 1, 2 or 3 marks the action; for user 7 the items all have id 7 with orders
		// 1 to 3.
		menu.add(Menu.NONE, v.getId(), 1, EditAccounts);

		menu.add(Menu.NONE, v.getId(), 2, RemoveAccount);
		
		// A change password item appears only for a row whose IsASPublic was 0.
		if(isAsPublicToDisableEdit==0)
			menu.add(Menu.NONE, v.getId(), 3, changePassword);

	}

	// onContextItemSelected for item
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		String DeleteAccount = getString(R.string.RemoveAccount), AreYouSure = getString(R.string.AreYouSure);
		int menuItemIndex = item.getGroupId();
		// Actions are told apart by order, and the item id carries the userID from the list view
		// id.
		int menuItemOrder = item.getOrder();

		if (menuItemOrder == 1)

			sendToUpdateAccountActivity(item.getItemId());

		else if (menuItemOrder == 2)

			alertbox(DeleteAccount, AreYouSure, item.getItemId());
		
		else if (menuItemOrder == 3){
			
			Intent intent = new Intent(this, ChangePasswordActivity.class);
			
			// pass userID
			Bundle bundle = new Bundle();
			bundle.putInt("userID", item.getItemId() );
			intent.putExtras(bundle);
			

			// start ChangePassword Activity
			startActivity(intent);

		}

		// Returns true for any item, so the selection is always treated as handled here.
		return true;
	}
	
	// Delete account
	public void removeAccount(int ID) {

		boolean b = false;

		// An error during the delete is caught and dropped, leaving b false, so there is neither a
		// message nor a refresh.
		try {

			// remove one row
			db.execSQL("DELETE FROM UserAccount WHERE _id='" + ID + "' ");

			b = true;

		} catch (Exception exc) {

		}

		if (b) {
			Toast.makeText(this, getString(R.string.DeletedSuccessfully),
					Toast.LENGTH_SHORT).show();
			// Requery so the removed account disappears from the list.
			refreshContents();
		}
	}

	// Asks for confirmation before removing the account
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

	// Loads the selected account, waiting for clouding or fetching the catalog if needed
	public void showProgressBarForPrivateAccount(
			final boolean isAsPublic) {

		// The dictionary is rebuilt for the selected userID before any dialog or thread, so
		// handler's messages look up this user's keys.
		LanguageAndThemeHelper.clearDictionary();

		getUserLangugeAsMap();

		// Both cases use the same Clouding text; an account that is loaded and not clouding gets
		// no dialog.
		if (isClouding)
			progressDialogToChackAuthentication = ProgressDialog.show(
					AAW_DomainAccounts.this, null, getString(R.string.Clouding)
							+ "...", true);
		
		else if(!IsCatalogLoaded){
			
			progressDialogToChackAuthentication = ProgressDialog.show(
					AAW_DomainAccounts.this, null, getString(R.string.Clouding)
							+ "...", true);
			
		}

		// The worker thread reaches the UI only through handler and handForPrivateServices, which
		// belong to the main thread because they were created there.
		new Thread() {

			public void run() {

				try {

					try {

						db = SharedContent.db;

						if (isClouding) {
							
							// The task runs every 100 ms on the Timer's own thread, starting at
							// once, and queries the user row each time until ExtraBoolRec_3
							// becomes 0.
							final Timer timer = new Timer();

							// Polls the account until clouding has finished
							timer.scheduleAtFixedRate(new TimerTask() {

								@Override
								public void run() {

									Cursor getCurrentUserInfo = db
											.rawQuery(
													"SELECT * FROM UserAccount WHERE _id="
															+ userID, null);
									if (getCurrentUserInfo != null)
										while (getCurrentUserInfo.moveToNext()) {

											int isCloudingINT = getCurrentUserInfo
													.getInt(getCurrentUserInfo
															.getColumnIndex("ExtraBoolRec_3"));
											
											int isCatalogLoadedINT = getCurrentUserInfo
													.getInt(getCurrentUserInfo
															.getColumnIndex("IsCatalogLoaded"));

											if (isCloudingINT == 0) {
												
												
												// The static cursor is refreshed so the next tap
												// reads the row values as they are after clouding.
												model = getAll(db);

												// Cancelling stops further ticks; the row just read
												// still decides what follows.
												timer.cancel();
												// Once clouding ends, a loaded catalog goes straight
												// to the home page. Otherwise the four services run
												// with a counter reset to 0 when online; offline the
												// handler closes the dialog with the connection
												// notice, as for an account not loaded.
												if(isCatalogLoadedINT==1)
													handler.sendEmptyMessage(0);
												else if(checkInternetConnection()){
													
													methodsCounter=0;
													
													handForPrivateServices.sendEmptyMessage(0);
													
													
												}
												else
													handler.sendEmptyMessage(0);
													
											}
										}

								}

							}, 0, 100);

						}
						else if(!IsCatalogLoaded ){
							
							if (checkInternetConnection()) {
								// Reset so the four new tasks count from zero toward 4.
								methodsCounter = 0;
								
								// Gets the cookie first, then runs the services
								Thread thread=new Thread(){
									@Override
									public void run() {

										try {

											// A failure while requesting the cookie is logged, and
											// the services are still requested afterwards.
											sendCookieForPrivateAccount();

											CookieToSave = "";
											
										} catch (Exception e) {

											e.printStackTrace();
										}
										// Sent from this thread, but handForPrivateServices runs
										// on the main thread, where AsyncTask.execute must be
										// called.
										handForPrivateServices.sendEmptyMessage(0);
									}};
								thread.start();
								
							}
							else
								handler.sendEmptyMessage(0);

						}
							

						// Set before any task finishes; a failing task later clears it, and
						// handler reads it when it runs.
						servicesStatus = true;

					} catch (Exception e) {

						servicesStatus = false;
					}

					// Old attachments are removed on every selection, after the chosen branch has
					// been started.
					checkOlderFiles();

				} catch (Exception exc) {

					// An exception from checkOlderFiles lands here and records AccessFailed in the
					// preference and in CookieToSave.
					PreferenceManager
					.getDefaultSharedPreferences(AAW_DomainAccounts.this)
					.edit().putString("LoggedInCookie", "AccessFailed").commit();
					CookieToSave = "AccessFailed";
					
					exc.printStackTrace();
				}

				// An already loaded catalog opens the home page without waiting for any service,
				// unless the account is clouding: the timer then opens it once clouding ends.
				if (!isClouding && IsCatalogLoaded){
					handler.sendEmptyMessage(0);
					
				}

			}

		}.start();
	}

	/**
	 * A notice dialog whose only button closes it.
	 */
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
	 * Requests the cookie only when online; only the response UserAccountIsNotActive, compared
	 * ignoring case, changes state, by setting HaveCookie false. Exceptions from the request reach
	 * the caller's thread.
	 */
	void sendCookieForPrivateAccount() throws ClientProtocolException,
			JSONException, IOException {

		if (checkInternetConnection()
				&& GetCookie.getCookie(domain, username, password,
						isPersistant, userID).equalsIgnoreCase(
						"UserAccountIsNotActive"))
			HaveCookie = false;
	}

	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	/**
	 * Returns this user's visible DynamicUserGraphics rows that have an ImagePath, in IdentifiedID
	 * order, or null on SQLException; the caller must close it.
	 */
	Cursor getAllImagesURLS(SQLiteDatabase db) {
		Cursor cur = null;
		try {

			db.beginTransaction();

			cur = db.rawQuery(
					"SELECT * FROM DynamicUserGraphics WHERE UserId='"
							+ userID
							+ "'  AND ActionVisibilty='1' AND ImagePath!='' ORDER BY IdentifiedID",
					null);

			db.setTransactionSuccessful();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return cur;
	}
	
	
	// Properties Values from Services
	boolean servicesStatus=true;

	boolean publicCookieStatus=false;
	
	// Runs the four services, or asks for activation when the account is not active
	Handler handForPrivateServices = new Handler() {

		// The four tasks each add one to methodsCounter, which the caller set to 0, so only after
		// all succeed does one of them send the home page message.
		public void handleMessage(Message msg) {
			
			if(HaveCookie){
				
				new Async(0, isAsPublic).execute();

				new Async(1, isAsPublic).execute();

				new Async(2, isAsPublic).execute();
				new Async(3, isAsPublic).execute();
				
				
				}
			else{
				
				// For an inactive account the dialog closes and ActivationAccountActivity opens
				// for this userID; no service runs and handler gets no message.
				if(progressDialogToChackAuthentication!=null)
					progressDialogToChackAuthentication.dismiss();
				
				
				Intent intent2 = new Intent(AAW_DomainAccounts.this, ActivationAccountActivity.class);
    			
				Bundle bun = new Bundle();
				
				bun.putInt("userID", userID);
				
				intent2.putExtras(bun);
				
				
				AAW_DomainAccounts.this.startActivity(intent2);
				
			}
		}
	};

	// Opens the home page once the account is loaded
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// Copies the flag at message time so both branches pass the same value to
			// HomePageActivity.
			boolean isAsPublic=AAW_DomainAccounts.this.isAsPublic;
			 // Never changed here, so a services failure always takes the reset branch below.
			 boolean publicLoginStatus=true;
			if (progressDialogToChackAuthentication != null)
				progressDialogToChackAuthentication.dismiss();

			CookieToSave = "";

			
			
			// Messages come from the loaded dictionary; appending an empty string turns a missing
			// entry into the text null, which the checks below replace with the string resource.
			String connectionMSG = LanguageAndThemeHelper
					.getValue("ConnectionMSG")
					+ "";

			String ServerDown = LanguageAndThemeHelper
					.getValue("ServerDown")
					+ "";

			String LoginFaledMSG = LanguageAndThemeHelper
					.getValue("LoginFaledMSG")
					+ "";

			if (connectionMSG.equalsIgnoreCase("null")
					|| connectionMSG.equalsIgnoreCase(null)
					|| connectionMSG.length() == 0)
				connectionMSG = getString(R.string.ConnectionMSG);

			if (ServerDown.equalsIgnoreCase("null")
					|| ServerDown.equalsIgnoreCase(null)
					|| ServerDown.length() == 0)
				ServerDown = 	getString(R.string.ServerDown);

			if (LoginFaledMSG.equalsIgnoreCase("null")
					|| LoginFaledMSG.equalsIgnoreCase(null)
					|| LoginFaledMSG.length() == 0)
				LoginFaledMSG = getString(R.string.LoginFaledMSG);

			// Offline, the home page opens anyway after the notice, regardless of servicesStatus.
			if (!checkInternetConnection()) {

				Toast.makeText(AAW_DomainAccounts.this,
						connectionMSG,
						Toast.LENGTH_SHORT).show();
				
				Intent intent2 = new Intent(
						AAW_DomainAccounts.this,
						HomePageActivity.class);

				
				Bundle bun = new Bundle();
				bun.putBoolean("isAsPublic", isAsPublic);
				Log.d("tag", "is0 "+isAsPublic);
				intent2.putExtras(bun);

				AAW_DomainAccounts.this
				.startActivity(intent2);
			}

			else {

				if (CookieToSave
						.equals("AccessFailed"))

				{
					Toast.makeText(AAW_DomainAccounts.this,
							LoginFaledMSG, Toast.LENGTH_LONG)
							.show();

				}
				// When a service failed, the account's IsCatalogLoaded column is set to 0 so the
				// next tap fetches the catalog again, and no page opens.
				if(!servicesStatus){
		        	if(publicLoginStatus){
		        		ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("IsCatalogLoaded", 0);

						db.update("UserAccount", dataToInsert, "_id=?",
								new String[] { Long.toString(userID) });
		        		Toast.makeText(
	        				AAW_DomainAccounts.this,
	        				ServerDown, Toast.LENGTH_LONG).show();
		        	
					}

				}
				else{
					
			
				// Services succeeded or were not needed, so the home page opens with the public
				// flag.
				Intent intent2 = new Intent(
						AAW_DomainAccounts.this,
						HomePageActivity.class);

				
				Bundle bun = new Bundle();
				Log.d("tag", "is1 "+isAsPublic);
				bun.putBoolean("isAsPublic", isAsPublic);

				intent2.putExtras(bun);
				

				AAW_DomainAccounts.this
						.startActivity(intent2);

				}
								
				
			}
			
			// Runs for every message, whichever branch was taken.
			objectMedia.setUserID(userID);
		}
	};
	
	/**
	 * Pushes every Key and Value row of UsersLanguages for the current userID into
	 * LanguageAndThemeHelper without clearing it first; each caller in this class clears the
	 * dictionary just before calling.
	 */
	public void getUserLangugeAsMap(){
		
	
		Cursor cursorToGetLang = db.rawQuery(
				"SELECT * FROM UsersLanguages WHERE UserIdFk='"
						+ userID + "' ", null);
		
		
		if (cursorToGetLang != null)
			while (cursorToGetLang.moveToNext()) {


				String Key = cursorToGetLang.getString(cursorToGetLang
						.getColumnIndex("Key"));


				String Value = cursorToGetLang.getString(cursorToGetLang
						.getColumnIndex("Value"));
				

					LanguageAndThemeHelper.setValue(Key, Value);
				
			}
		
		cursorToGetLang.close();
		
	}

	String responseResultForGetUserGraphics="";

	// Binds one account row to its views and theme
	class AccountWrapper{
		
		/**
		 * These TextViews shadow the activity's domain and username strings inside this class.
		 */
		private TextView domain = null, userName = null;
		private ImageView companyIcon = null;

		private View row = null;


	/**
	 * Defaults are opaque white background and opaque black text, also restored when a colour
	 * string is empty or null.
	 */
	private int Background_COLOR_ARGB = Color
				.argb(255, 255, 255, 255);
private int Text_COLOR_ARGB = Color.argb(255, 0,
				0, 0);

		AccountWrapper(View row) {

			super();
			this.row = row;
		}

		/**
		 * Color.parseColor accepts #RRGGBB, which gets alpha 255, or #AARRGGBB, and throws
		 * IllegalArgumentException on other text; the channels are split and rebuilt into the same
		 * value, so #80FF0000 gives alpha 128, red 255, green 0, blue 0. The result is also stored
		 * in the field.
		 */
		public int setBackgroundColorValue(String BackgroundColor) {

			if (BackgroundColor.trim().length() != 0
					&& !BackgroundColor.equalsIgnoreCase("null")) {

	
				int color = Color.parseColor(BackgroundColor);

				int red = (color >> 16) & 0xFF;
				int green = (color >> 8) & 0xFF;
				int blue = (color >> 0) & 0xFF;
				int alpha = (color >> 24) & 0xFF;

				Background_COLOR_ARGB = Color
						.argb(alpha, red, green, blue);

			} else
				Background_COLOR_ARGB = Color
						.argb(255, 255 , 255, 255);

			return Background_COLOR_ARGB;
		}

		/**
		 * Same parsing as the background, but an empty or null string gives opaque black.
		 */
		public int setTextColorValue(String TextColor) {

			if (TextColor.trim().length() != 0
					&& !TextColor.equalsIgnoreCase("null")) {

			
				int color = Color.parseColor(TextColor);

				int red = (color >> 16) & 0xFF;
				int green = (color >> 8) & 0xFF;
				int blue = (color >> 0) & 0xFF;
				int alpha = (color >> 24) & 0xFF;

				Text_COLOR_ARGB = Color.argb(alpha, red, green,
						blue);

			} else
				Text_COLOR_ARGB = Color.argb(255, 0, 0, 0);

			return Text_COLOR_ARGB;
		}

		/**
		 * Takes the theme for the row's own _id, not the selected user; ShowExtended 1 with
		 * ShowExtendedText 0 shows only the image, with 1 shows image and label, other text values
		 * leave the row untouched, and ShowExtended other than 1 fills the plain row.
		 */
		void populateFrom(Cursor c) {


			
			Cursor dynamicUserTheme=getUserDynamicThemeData(db, c.getInt(c
					.getColumnIndex("_id")));
			String ShowExtended="0", ExtendedColor="",ExtendedHorizontalShift="0",ShowExtendedText="0",FullExtendedImagePath="",ExtendedTextColor="";
			
			if(dynamicUserTheme!=null){
				
				while(dynamicUserTheme.moveToNext()){
					
					ShowExtended=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
					ExtendedColor=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
					ExtendedHorizontalShift=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedHorizontalShift"));
					ShowExtendedText=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
					FullExtendedImagePath=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
					ExtendedTextColor=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedTextColor"));
					
				}
				dynamicUserTheme.close();
				
			}
			
			
			if(ShowExtended.equalsIgnoreCase("1"))
			{

				// Full image only, label hidden
				if(ShowExtendedText.equalsIgnoreCase("0")){
			
					
				// The extended colour fills both the image container and the image view behind the
				// loaded picture.
				int BackgroundColorValue=setBackgroundColorValue(ExtendedColor);
					
					RelativeLayout ImageLinearLayout = (RelativeLayout) row.findViewById(R.id.ImageLinearLayout);

					ImageLinearLayout.setBackgroundColor(BackgroundColorValue);
					
					ImageView fullImageView = (ImageView) row.findViewById(R.id.full_image);
					
					RelativeLayout AccountRetativeLayoutLable = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayoutLable);
					// The label is hidden here; the labelled branch sets it visible again, since
					// ListView can reuse this row for any row of the same view type.
					AccountRetativeLayoutLable.setVisibility(View.GONE);
					
						fullImageView.setBackgroundColor(BackgroundColorValue);
						
						imageLoader.DisplayImage(FullExtendedImagePath, fullImageView);
				
				}
						
				// Full image with label
				else if(ShowExtendedText.equalsIgnoreCase("1")){
					
			int BackgroundColorValue=setBackgroundColorValue(ExtendedColor);
				
				RelativeLayout ImageLinearLayout = (RelativeLayout) row.findViewById(R.id.ImageLinearLayout);

					ImageLinearLayout.setBackgroundColor(BackgroundColorValue);
					
					ImageView fullImageView = (ImageView) row.findViewById(R.id.full_image);

					fullImageView.setBackgroundColor(BackgroundColorValue);
					
					imageLoader.DisplayImage(FullExtendedImagePath, fullImageView);
					
					int IsASPublic = c.getInt(c
							.getColumnIndex("IsASPublic"));
					
					domain = (TextView) row.findViewById(R.id.domain_row);
					userName = (TextView) row.findViewById(R.id.username_row);

					// The domain view shows Guest for a public account and the username otherwise,
					// while the userName view shows the description.
					if (IsASPublic == 1) {
						domain.setText(getString(R.string.Guest));
					} else {
						domain.setText(c.getString(c.getColumnIndex("Username")));
					}
					userName.setText(c.getString(c.getColumnIndex("Desciption")));

					int ExtendedTextColorValue = setTextColorValue(ExtendedTextColor);
					

					int ExtendedColorValue = setBackgroundColorValue(ExtendedColor);
					
					// Text colour depends on ExtendedColor being empty, not ExtendedTextColor:
					// with ExtendedColor empty and ExtendedTextColor #FFFFFFFF, the text is black.
					if (ExtendedColor.equalsIgnoreCase("")
							|| ExtendedColor.equalsIgnoreCase(null)
							|| ExtendedColor.length() == 0){
						
						
						domain.setTextColor(Color.BLACK);
						userName.setTextColor(Color.BLACK);
					}
					
					else{
						
						domain.setTextColor(ExtendedTextColorValue);
						userName.setTextColor(ExtendedTextColorValue);
						
						}
					
					RelativeLayout AccountRetativeLayout = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayoutLable);
					
					
					// The shift is a left padding in pixels, so 24 gives 24 px and the default 0
					// gives none; text that is not an integer throws NumberFormatException.
					int ExtendedHorizontalShiftINT=Integer.parseInt(ExtendedHorizontalShift);
					AccountRetativeLayout.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
					
					RelativeLayout AccountRetativeLayoutLable = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayoutLable);
					
					AccountRetativeLayoutLable.setVisibility(View.VISIBLE);
				
				}
				
				}else{

					
					// Plain row layout with company logo, also used when the user has no theme
					// row.
					int IsASPublic = c.getInt(c
							.getColumnIndex("IsASPublic"));

					

					domain = (TextView) row.findViewById(R.id.domain_row);
					userName = (TextView) row.findViewById(R.id.username_row);
					companyIcon = (ImageView) row.findViewById(R.id.companyIcon);

					if (IsASPublic == 1) {
						domain.setText(getString(R.string.Guest));
					} else {
						domain.setText(c.getString(c.getColumnIndex("Username")));
					}
					userName.setText(c.getString(c.getColumnIndex("Desciption")));


					int ExtendedTextColorValue = setTextColorValue(ExtendedTextColor);
					

					int ExtendedColorValue = setBackgroundColorValue(ExtendedColor);
					
					if (ExtendedColor.equalsIgnoreCase("")
							|| ExtendedColor.equalsIgnoreCase(null)
							|| ExtendedColor.length() == 0){
						
						
						domain.setTextColor(Color.BLACK);
						userName.setTextColor(Color.BLACK);
					}
					
					else{
						
						domain.setTextColor(ExtendedTextColorValue);
						userName.setTextColor(ExtendedTextColorValue);
						
						}
					
					RelativeLayout AccountRetativeLayout = (RelativeLayout) row.findViewById(R.id.AccountRetativeLayout);
					
					
					// The row takes the extended colour only when a text colour is set and
					// ExtendedColor is not the transparent #00000000; otherwise it is white.
					if (!ExtendedTextColor.equalsIgnoreCase("")
							&& !ExtendedTextColor.equalsIgnoreCase(null)
							&& ExtendedTextColor.length() != 0&&!ExtendedColor.equalsIgnoreCase("#00000000"))
						AccountRetativeLayout.setBackgroundColor(ExtendedColorValue);

					else
						AccountRetativeLayout.setBackgroundColor(Color.WHITE);

					// CompanyLogo
					byte[] companyLogo = c.getBlob(c
							.getColumnIndex("InteractorImage"));

					// A blob of 100 bytes or fewer is treated as no logo and the default drawable
					// is shown.
					if (companyLogo != null
							&& companyLogo.length > 100) {

						companyIcon
								.setImageBitmap(BitmapFactory
										.decodeByteArray(companyLogo, 0,
												companyLogo.length));

					} else
						companyIcon
								.setImageResource(R.drawable.default_com);

				
				}
			}
	}

	// Adapter Class
	class AccountAdapter extends  CursorAdapter {

		View row = null;
		/**
		 * The same cursor as the adapter's, kept so getItemViewType can read a row's _id.
		 */
		Cursor cursorToGetView=null;

		
		AccountAdapter(Cursor c) {
			super(AAW_DomainAccounts.this, c);
			cursorToGetView=c;
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {

			// A recycled row keeps the wrapper stored in its tag by newView, so binding only
			// refills it from the new row.
			AccountWrapper wrapper = (AccountWrapper) row.getTag();

			wrapper.populateFrom(c);
		}
	
		  /**
		   * Two types match the two layouts newView inflates, so ListView only recycles a row into
		   * a row of the same layout.
		   */
		  @Override
		    public int getViewTypeCount() {
		        return 2;
		    }
		  
		  // 0 for the full image layout, 1 for the plain account row
		  @Override
		    public int getItemViewType(int position) {
			  // Moving the shared cursor here does not disturb binding, since CursorAdapter moves
			  // it to the needed position itself before newView and bindView.
			  cursorToGetView.moveToPosition(position);
			  int _id = cursorToGetView.getInt(cursorToGetView
							.getColumnIndex("_id"));
			  
			  
			  Cursor dynamicUserTheme=getUserDynamicThemeData(db, _id);
			  String ShowExtended="0", ExtendedColor="",ExtendedHorizontalShift="0",ShowExtendedText="0",FullExtendedImagePath="";
				
				if(dynamicUserTheme!=null){
					
					while(dynamicUserTheme.moveToNext()){
						
						ShowExtended=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
						ExtendedColor=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
						ExtendedHorizontalShift=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedHorizontalShift"));
						ShowExtendedText=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
						FullExtendedImagePath=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
						
					}
					dynamicUserTheme.close();
					
				}
				
		        // Must agree with newView, which tests the same ShowExtended value to pick the
		        // layout.
		        return ShowExtended.equalsIgnoreCase("1") ? 0 : 1;
		    }
		    
		
		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			
			
			
			Cursor dynamicUserTheme=getUserDynamicThemeData(db, c.getInt(c
					.getColumnIndex("_id")));
			String ShowExtended="0", ExtendedColor="",ExtendedHorizontalShift="0",ShowExtendedText="0",FullExtendedImagePath="",ExtendedTextColor="";
			
			if(dynamicUserTheme!=null){
				
				while(dynamicUserTheme.moveToNext()){
					
					ShowExtended=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
					ExtendedColor=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
					ExtendedHorizontalShift=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedHorizontalShift"));
					ShowExtendedText=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
					FullExtendedImagePath=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("FullExtendedImagePath"));
					ExtendedTextColor=dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedTextColor"));
					
				}
				dynamicUserTheme.close();
				
			}
				
			// ShowExtended 1 picks the full image layout, matching view type 0.
			if(ShowExtended.equalsIgnoreCase("1")){
				
				// Inflated against the parent for layout params but not attached, since the list
				// adds the row itself.
				row = inflater.inflate(
						R.layout.list_item_full_imag_with_lable, parent,
						false);
	
				AccountWrapper wrapper = new AccountWrapper(row);
				row.setTag(wrapper);
	
				wrapper.populateFrom(c);
			
			}
			else{

				row = inflater.inflate(R.layout.row_of_list_of_account, parent,
						false);
	
				AccountWrapper wrapper = new AccountWrapper(row);
				row.setTag(wrapper);
	
				wrapper.populateFrom(c);
		}
			
			return (row);
			
		}
	}
	

}
