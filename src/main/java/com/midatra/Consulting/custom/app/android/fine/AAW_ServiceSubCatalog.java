/*
 * Shows the services of the category stored in the CategoryID preference as an expandable list,
 * one group per sub category, read from the shared SQLite database and filtered live by the search
 * box. A child click reads that service's Services row, copies its flags into fields and
 * preferences, and opens the assets, items, interactor, attributes or inter-company catalog
 * screen. Pull to refresh logs in again on a worker thread, then a Handler on the UI thread starts
 * Async tasks that fetch lists from the server and add to the shared methodsCounter.
 * Async.onPostExecute then rebuilds the list and reloads the language keys. Worker threads reach
 * the UI only through the Handler fields, and values pass between screens through the default
 * SharedPreferences.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshExpandableListView;
import com.midatra.actware.roid.services.GetCatalog;
import com.midatra.actware.roid.services.GetCompanyLanguageListAndSetIt;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetCountriesList;
import com.midatra.actware.roid.services.GetCurrentCustomLabel;
import com.midatra.actware.roid.services.GetUserLanguage;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.object.catalog.ServiceDTOs;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the services of the current service category as an expandable list,
 * grouped by sub category.
 */

public class AAW_ServiceSubCatalog extends ExpandableListActivity implements View.OnClickListener {

	/**
	 * Shared database taken from SharedContent.db in onCreate; this screen closes it only right
	 * before killing its own process in onDestroy or onBackPressed.
	 */
	SQLiteDatabase db;
	ImageLoader imageLoader;
	ImageLoaderBackGround imageLoaderBackGround;
	ExpandableListAdapter mAdapter;
	int mGroupIdColumnIndex;
	long mStartTime;
	/**
	 * CategoryID selects the ServiceSubCategory rows that getAllGroups returns; it comes from the
	 * CategoryID preference, and SendToSubCatalog can replace it during a refresh.
	 */
	int subCategoryID, CategoryID = 0;
	/**
	 * myProgressDialog is shared by the language flows and closed by handler, handler3,
	 * handlerToShowLang or a failed refresh task; myProgressDialog5 belongs only to the
	 * inter-company catalog load and handler5.
	 */
	ProgressDialog myProgressDialog = null, myProgressDialog5 = null;
	/**
	 * Set by a child click from the chosen Services row: _id is its local primary key and
	 * IsItemsFirst decides whether items are tried before assets; the send methods read them
	 * afterwards.
	 */
	int _id = 0, IsItemsFirst = 0;
	MediaClass media = new MediaClass();
	/**
	 * model holds the Services row of the last clicked child and is closed as soon as its values
	 * are copied.
	 */
	Cursor model = null, groupCursor = null, ToGetChildId = null;
	Button btn = null;
	String Title = "", responseResultForAttriputes = "";
	boolean isInteractorLoaded = false;
	String title = "";
	Button btn_test = null;
	ImageView BTN_Up = null;
	ImageView SearchBTN = null;
	TextView TV_Title = null;
	Handler mHandler = new Handler();
	/**
	 * AnyClass comes from the AnyClass preference, and 2 sends a service with neither assets nor
	 * items to ServiceInteractor instead of Attributes. hasAssets and hasItemss are 1 when the
	 * clicked service has them, and serviceIDActual is its ServiceId column, distinct from the
	 * local _id.
	 */
	int AnyClass = 0, hasAssets = 0, hasItemss = 0, serviceIDActual = 0;
	/**
	 * Read from the launching intent's extras and passed on unchanged to the screens this one
	 * opens.
	 */
	boolean isInterCompany = false, isInterCompanyRequestable = false;
	int ServiceIDPK = 0;
	boolean isAsPublic = false;
	/**
	 * groupsOfChilds and groupNames are rebuilt together by getGroupsAndChildsAsList and stay the
	 * same length, since child list i belongs to group name i.
	 */
	ArrayList<ArrayList<ChildAdapterList>> groupsOfChilds = null;
	ArrayList<ChildAdapterList> childsAsObjects = null;
	ArrayList<String> groupNames = null;
	EditText SearchTxtBOX = null;
	RelativeLayout relativeLayoutSearchBar = null;
	Button cancelSearch = null;
	/**
	 * Written by every call to setBackgroundColorValue; the value it holds always has alpha 150.
	 */
	private int Background_COLOR_ARGB = Color.argb(150, 0, 0, 0);
	static int UserID;
	String IsQuickOrder = "", AddToCart = "";
	int QucikOrderServiceAttributeID = 0;
	String ItemsFilter = "", AssetsFilter = "";
	int getOrient = 0;
	ImageView Background_ImagView = null;
	String _backgroundLandscape = "", _backgroundPortrate = "";

	PullToRefreshExpandableListView pullToRefreshView = null;
	String companyName = "", themeColor = "", themeTextColor = "", headerColor = "", primaryColor = "";
	CustomImageView composeBTN = null;
	boolean ComposeVisibility = false;
	/**
	 * methodsCounter is the shared success count of the Async tasks of one refresh round, read in
	 * each task's onPostExecute. Callers set its start value before starting the tasks, and a
	 * failed task sets it to Integer.MIN_VALUE. ActionVisibilty and IdentifiedID are filled by
	 * GetComposeVisibility.
	 */
	int ActionVisibilty = 0, IdentifiedID = 0, methodsCounter = 0;
	MediaClass objectMedia = new MediaClass();
	/**
	 * Set by Async.onPostExecute, false after a failed round and true after a completed one;
	 * handler reads it.
	 */
	boolean servicesStatus = true;
	String HeaderColor = "";
	GetCompanyLanguageListAndSetIt getCompanyLanguageListAndSetIt = null;
	GetCookie getCookie = null;
	/**
	 * Set true once the login thread of a refresh has been started, and read by handler2.
	 */
	boolean getRefreshStatus = false;
	GetCatalog getCatalog = null;
	GetCurrentCustomLabel currentCustomLabel = null;
	GetCountriesList getSystemLookupsResult = null;
	GetUserLanguage getUserLanguage = null;
	Cursor modelrefresh = null;
	String CookieToSave = "";
	/**
	 * DefaultLanguageID of the user account, read in checkUserVisibility and replaced when a
	 * language is saved in the dialog; Async task 0 passes it to GetCompanyKeywordList.
	 */
	int defaultLangID = 0;

	/**
	 * Order matters: the account colors and language keys are loaded before the layout is set,
	 * initialComponentDec must follow setContentView, and refreshTheExpandableList must follow
	 * initialComponentDec because its query reads SearchTxtBOX.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// read the extras passed by the caller
		Bundle bundle = getIntent().getExtras();
		// The launching intent must carry extras: getExtras returns null when none were put, and
		// this first call would then throw.
		isInterCompany = bundle.getBoolean("isInterCompany", false);
		isInterCompanyRequestable = bundle.getBoolean("isRequestable", false);
		ServiceIDPK = bundle.getInt("ServiceIDPK", 0);
		isAsPublic = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("IsAsPublic", false);

		// CategoryID picks which sub categories are listed. UserID, read next, is static so the
		// static query helpers getAll and getAllFolio can use it.
		CategoryID = PreferenceManager.getDefaultSharedPreferences(this).getInt("CategoryID", 0);
		// get UserID
		UserID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID", 0);
		// shared database
		db = SharedContent.db;

		// read the user account (public flag, colors, default language)
		checkUserVisibility();
		// put them in dictionary to use it as global through the class
		LanguageAndThemeHelper.setThemeValue(themeColor);
		LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
		LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
		LanguageAndThemeHelper.setHeaderColorValue(headerColor);
		// clear them all
		LanguageAndThemeHelper.clearDictionary();
		// fill them once again
		getUserLangugeAsMap();

		// Any exception while reading the isRTL key falls back to English, and the default_list
		// preference is then left as it was.
		try {
			// set language RTL
			if (LanguageAndThemeHelper.getValue("isRTL").equalsIgnoreCase("true")) {
				// default_list stores the language code; "ar" is chosen only when isRTL equals
				// "true" in any case, and every other value gives "en".
				PreferenceManager.getDefaultSharedPreferences(this).edit().putString("default_list", "ar").commit();
				SharedContent.setCurrentLanguage(this, "ar");
			} else {
				PreferenceManager.getDefaultSharedPreferences(this).edit().putString("default_list", "en").commit();
				SharedContent.setCurrentLanguage(this, "en");
			}
		} catch (Exception e) {
			SharedContent.setCurrentLanguage(this, "en");
		}

		// Set after the language is chosen and before initialComponentDec, whose findViewById
		// calls need this layout.
		setContentView(R.layout.aaw_servicesubcategory_main_page);

		companyName = PreferenceManager.getDefaultSharedPreferences(this).getString("companyName", "");

		// The title is the company name from preferences, which checkUserVisibility has just
		// refreshed from the UserAccount row when one matched.
		title = companyName;
		// conent intial
		initialComponentDec();
		// set the title
		setTitle(" " + title);
		// display the title in the text view
		TV_Title.setText(title);
		// create a new object of imageLoader
		imageLoader = new ImageLoader(this);
		// A value of 2 changes where a service with neither assets nor items is sent on click.
		AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);

		// StepID and ServicePK are reset to 0 on each start; a child click later stores the chosen
		// service's _id under ServicePK.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("StepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("ServicePK", 0).commit();

		// bind the childs to the group and bind all as list view
		refreshTheExpandableList();

		// for BackGround
		imageLoaderBackGround = new ImageLoaderBackGround(this);
		_backgroundLandscape = PreferenceManager.getDefaultSharedPreferences(this).getString("_backgroundLandscape", "");
		_backgroundPortrate = PreferenceManager.getDefaultSharedPreferences(this).getString("_backgroundPortrate", "");
		// get the orientation
		getOrient = getResources().getConfiguration().orientation;
		// Only portrait and landscape choose an image; for any other orientation value no
		// background is loaded.
		if (getOrient == Configuration.ORIENTATION_PORTRAIT) {
			imageLoaderBackGround.DisplayImage(_backgroundPortrate, Background_ImagView, getOrient);
		} else if (getOrient == Configuration.ORIENTATION_LANDSCAPE) {
			imageLoaderBackGround.DisplayImage(_backgroundLandscape, Background_ImagView, getOrient);
		}
		// getting this instances for getting all lists from the server
		getCookie = new GetCookie(db, this);
		// Created last in onCreate; showProgressBarToShowLang and
		// showProgressBarForSetLanguageAnsRefresh call this object, so they need onCreate to have
		// finished.
		getCompanyLanguageListAndSetIt = new GetCompanyLanguageListAndSetIt(db, this);
	}

	/**
	 * Reads the UserAccount row whose _id is UserID and copies its language id, company name, four
	 * colors and public flag into fields, saving the company name to preferences as well. If no
	 * row matches, every field keeps its previous value. The colors are appended to an empty
	 * string, so a NULL column becomes the text "null".
	 */
	public void checkUserVisibility() {
		Cursor cursorIfUserProvider = db.rawQuery("SELECT * FROM UserAccount WHERE _id='" + UserID + "'", null);
		if (cursorIfUserProvider != null) {
			while (cursorIfUserProvider.moveToNext()) {
				defaultLangID = cursorIfUserProvider.getInt(cursorIfUserProvider
						.getColumnIndex("DefaultLanguageID"));

				companyName = cursorIfUserProvider.getString(cursorIfUserProvider
						.getColumnIndex("companyName"));

				PreferenceManager.getDefaultSharedPreferences(this).edit().putString("companyName", companyName)
						.commit();

				themeColor = ""
						+ cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_1"));
				themeTextColor = ""
						+ cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_2"));

				headerColor = ""
						+ cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_4"));
				primaryColor = ""
						+ cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_3"));

				// IsASPublic is an integer column and only 1 counts as public; the result replaces
				// the IsAsPublic preference value read in onCreate.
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
	 * Long pressing a service row opens MoreDetails with that service's details read from its
	 * Services row; group rows and rows whose details are hidden open nothing, and no menu items
	 * are added.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// get the package position
		ExpandableListView.ExpandableListContextMenuInfo expandableListMenuInfo = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
		int type = ExpandableListView.getPackedPositionType(expandableListMenuInfo.packedPosition);
		// only for child rows
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {

			// get group and child position
			int groupPos = ExpandableListView.getPackedPositionGroup(expandableListMenuInfo.packedPosition);
			int childPos = ExpandableListView.getPackedPositionChild(expandableListMenuInfo.packedPosition);
			// get the id
			ChildAdapterList c = (ChildAdapterList) mAdapter.getChild(groupPos, childPos);
			// no details when they are hidden
			if (c.isHideDeatails)
				return;
			// get service id
			long ID = c.getIDPK();
			// Filled from the row's ServiceId column and sent as CurrentStatusID; it stays 0 when
			// no Services row matches.
			int ServiceSubCategoryId = 0;
			// get Currentactual serviceID
			String imagePath = "";
			String Description = "";
			// At most one row has this local _id; with none, imagePath and Description stay empty
			// and Title keeps its previous value.
			Cursor getServiceDetails = db.rawQuery("SELECT * FROM  Services WHERE _id='" + ID + "' ", null);
			if (getServiceDetails != null) {
				while (getServiceDetails.moveToNext()) {
					ServiceSubCategoryId = getServiceDetails.getInt(getServiceDetails
							.getColumnIndex("ServiceId"));
					imagePath = getServiceDetails.getString(getServiceDetails
							.getColumnIndex("ImagePath"));
					Description = getServiceDetails.getString(getServiceDetails
							.getColumnIndex("Description"));
					Title = getServiceDetails.getString(getServiceDetails.getColumnIndex("Name"));
				}
			}
			getServiceDetails.close();
			int _ServiceId = c.getIDPK();
			// send to more details
			Intent intentToLunchMoreDeatails = new Intent(this, MoreDetails.class);

			Bundle bundleToSendInfo = new Bundle();
			bundleToSendInfo.putInt("ServiceID", _ServiceId);
			bundleToSendInfo.putInt("CurrentStatusID", ServiceSubCategoryId);
			bundleToSendInfo.putInt("Service_Asset_Item_IDS", 1);
			// check if it's hide or not
			if (c.isHideImage()) {
				bundleToSendInfo.putString("imagePath", "");
			} else {
				bundleToSendInfo.putString("imagePath", imagePath);
			}

			bundleToSendInfo.putString("Description", Description);
			bundleToSendInfo.putBoolean("isInterCompany", isInterCompany);
			bundleToSendInfo.putString("Title", Title);

			intentToLunchMoreDeatails.putExtras(bundleToSendInfo);

			startActivity(intentToLunchMoreDeatails);
		}
	}

	/**
	 * Builds an intent for Catalog with FLAG_ACTIVITY_CLEAR_TOP, so an existing Catalog in the
	 * task is brought forward and the activities above it are finished.
	 */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, Catalog.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	/**
	 * Finds the views and wires listeners; it must run after setContentView. The text watcher
	 * added here rebuilds the list on every change of the search text.
	 */
	public void initialComponentDec() {

		// Background_ImagView
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);

		// create a new object of pull to refresh
		pullToRefreshView = (PullToRefreshExpandableListView) findViewById(R.id.list);

		relativeLayoutSearchBar = (RelativeLayout) findViewById(R.id.layoutSearchTXTBox);
		// get the button back
		BTN_Up = (ImageView) findViewById(R.id.Up);
		// get the button search
		SearchBTN = (ImageView) findViewById(R.id.SearchBTN);
		// set the edittext search
		SearchTxtBOX = (EditText) findViewById(R.id.SearchTXTBox);

		// get the Cancel
		cancelSearch = (Button) findViewById(R.id.cancelSearch);

		// TextView of title
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);

		LinearLayout LinearLayoutItemCart = (LinearLayout) findViewById(R.id.action_itemCart);
		// The cart action of the shared layout is always hidden on this screen.
		LinearLayoutItemCart.setVisibility(LinearLayout.GONE);
		// add listener to it
		SearchTxtBOX.addTextChangedListener(textWatcher);
		cancelSearch.setOnClickListener(this);
		// for the button back
		BTN_Up.setOnClickListener(this);
		// for the button search
		SearchBTN.setOnClickListener(this);
		// for the textView
		TV_Title.setOnClickListener(this);

		composeBTN = (CustomImageView) findViewById(R.id.composeNew);

		// Hidden first, then shown only when GetComposeVisibility finds ActionVisibilty 1 for this
		// user.
		composeBTN.setVisibility(android.view.View.GONE);
		if (GetComposeVisibility()) {
			composeBTN.setVisibility(android.view.View.VISIBLE);
		} else {
			composeBTN.setVisibility(android.view.View.GONE);
		}

		// add listener to button
		composeBTN.setOnClickListener(this);

		// add the on RefreshListener
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			// A pull gesture starts the whole server refresh; the spinner is stopped later by
			// GetDataTask.onPostExecute.
			@Override
			public void onRefresh() {
				GetALLData();
			}
		});

	}

	/**
	 * Scans the user's DynamicUserGraphics rows, and the ActionVisibilty of the last row with
	 * IdentifiedID 1 decides. ActionVisibilty and ComposeVisibility are fields and this method
	 * never sets them back, so once the result is true it stays true for the life of the activity.
	 */
	public Boolean GetComposeVisibility() {

		Cursor cursor = getUserDynamicThemeData(db, UserID);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				IdentifiedID = cursor.getInt(cursor.getColumnIndex("IdentifiedID"));
				// if == 1 then is compose check the action visibity for it if
				// == 1 then user will can compose
				// otherwise not
				if (IdentifiedID == 1) {
					ActionVisibilty = cursor.getInt(cursor.getColumnIndex("ActionVisibilty"));
				}
			}
			cursor.close();
		}
		if (ActionVisibilty == 1) {
			ComposeVisibility = true;
		}

		return ComposeVisibility;
	}

	/**
	 * Runs the query inside a transaction and returns the cursor, or null when the query throws
	 * SQLException; the caller owns the cursor and closes it.
	 */
	static Cursor getUserDynamicThemeData(SQLiteDatabase db, int UserId) {
		Cursor CanLogInCursor = null;
		try {
			db.beginTransaction();
			CanLogInCursor = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId=='" + UserId + "' ", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return CanLogInCursor;
	}

	/**
	 * Reached from the Up button; the user goes to the account login screen, started for a result
	 * with request code 2, rather than back up the task.
	 */
	public void sendToUpdateAccountActivity(int userID) {
		Intent intent = new Intent(this, AAW_MainAccounts_Login.class);

		Bundle bundle = new Bundle();
		bundle.putInt("userID", userID);
		bundle.putInt("isAsPublic", 0);
		bundle.putInt("Comefrom", 1);
		intent.putExtras(bundle);
		startActivityForResult(intent, 2);
	}

	// refresh the Accout
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		/**
		 * The task only stops the pull-to-refresh spinner on the UI thread: doInBackground does no
		 * work, so executing a new task posts onRefreshComplete after a short trip through the
		 * background executor.
		 */
		@Override
		protected void onPostExecute(String[] result) {
			// Call onRefreshComplete when the list has been refreshed.
			pullToRefreshView.onRefreshComplete();

			super.onPostExecute(result);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			// Returns at once; the result is not read.
			return null;
		}
	}

	/**
	 * Called by pull to refresh and, for public users, after a language is saved; without a
	 * connection only the ConnectionMSG toast is shown.
	 */
	public void GetALLData() {
		if (checkInternetConnection()) {
			getCurrentCustomLableProgressBar();

		} else {
			Toast.makeText(this, R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Runs on the UI thread and is sent by getCurrentCustomLableProgressBar when no connection is
	 * found, so it stops the spinner and usually shows ConnectionMSG. If a connection came back
	 * meanwhile, getRefreshStatus decides between reloading the catalog cursor and showing
	 * ServerDown.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// if i don't get a correct refresh data, i call this method only
			new GetDataTask().execute();
			if (!checkInternetConnection()) {
				Toast.makeText(AAW_ServiceSubCatalog.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();
			} else {
				if (getRefreshStatus) {
					modelrefresh = getAll(db);
					// startManagingCursor ties the cursor to the activity's lifecycle, which
					// deactivates and closes it, so it is not closed here.
					startManagingCursor(modelrefresh);
				} else {
					Toast.makeText(AAW_ServiceSubCatalog.this, LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_SHORT).show();
				}

			}

		}
	};

	/**
	 * Logs in on a separate thread, which then posts handlerToGetAllData.
	 */
	public void getCurrentCustomLableProgressBar() {

		if (checkInternetConnection()) {
			
			// The counter starts at 0 here, and handlerToGetAllData sets it to 1 before its tasks
			// start.
			methodsCounter = 0;
			
			try {
				// The login is a blocking network call, so it runs on its own thread;
				// handlerToGetAllData is sent even when the login throws, so the fetch tasks start
				// either way.
				new Thread() {
					public void run() {
						try {
							new GetCookie(db, AAW_ServiceSubCatalog.this);
							GetCookie.getCookie("", "", "", "", UserID);
						} catch (Exception e) {
							e.printStackTrace();
						}
						handlerToGetAllData.sendEmptyMessage(0);
					}
				}.start();
				// call the service
				getRefreshStatus = true;

			} catch (Exception e) {
				// Only a failure to start the thread lands here; errors inside the login are
				// caught on the worker thread and leave getRefreshStatus true.
				getRefreshStatus = false;
				e.printStackTrace();
			}
		} else {
			handler2.sendEmptyMessage(0);
		}

	}

	/**
	 * Returns the user's catalog categories, ServiceCatalog joined to ServiceCategory, for
	 * catalogs with RequesterOrProvider 0 and IsRequestable 0, ordered by category weight then
	 * name; null if the query throws. getAllFolio runs the same query.
	 */
	static Cursor getAll(SQLiteDatabase db) {
		Cursor cur2 = null;
		try {
			db.beginTransaction();
			cur2 = db.rawQuery("SELECT * FROM  ServiceCatalog SCATA JOIN ServiceCategory SCATEG   ON SCATA._id=SCATEG.ServiceCatalogId WHERE SCATA.AccountId='"
					+ UserID
					+ "' AND SCATA.RequesterOrProvider='0' AND IsRequestable='0'   ORDER BY SCATEG.Weight,SCATEG.Name ASC",
					null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur2;
	}

	// load the user's language keys into the dictionary
	public void getUserLangugeAsMap() {
		// Copies each Key and Value row of the user's UsersLanguages rows into
		// LanguageAndThemeHelper. It runs after clearDictionary both in onCreate and after a
		// completed refresh, so the helper then holds only this user's stored keys.
		Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='" + UserID + "' ", null);
		if (cursorToGetLang != null) {
			while (cursorToGetLang.moveToNext()) {
				String Key = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
				String Value = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));
				LanguageAndThemeHelper.setValue(Key, Value);
			}
		}
		cursorToGetLang.close();
	}

	/**
	 * Runs on the UI thread after the login thread. It builds the service helpers that
	 * Async.doInBackground reads and only then starts the tasks; on current Android versions
	 * execute runs these tasks one after another on a single background thread.
	 */
	private Handler handlerToGetAllData = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			methodsCounter = 1;
			
			getCatalog = new GetCatalog(AAW_ServiceSubCatalog.this, db);

			currentCustomLabel = new GetCurrentCustomLabel(AAW_ServiceSubCatalog.this, db, UserID);

			getSystemLookupsResult = new GetCountriesList(AAW_ServiceSubCatalog.this, db);

			getUserLanguage = new GetUserLanguage(AAW_ServiceSubCatalog.this, db);

			getSystemLookupsResult = new GetCountriesList(AAW_ServiceSubCatalog.this, db);

			new Async(0, true).execute();
			new Async(2, true).execute();
			new Async(3, true).execute();
			new Async(4, true).execute();
		}

	};
	boolean publicCookieStatus = false;

	/**
	 * Sent by the task that completed a round. On the UI thread it closes the progress dialog,
	 * stops the spinner and rebuilds the list once more, then reports a missing connection, a
	 * failed login or a server failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			msg.getData().getBoolean("isAsPublic");
			boolean publicLoginStatus = true;

			if (myProgressDialog != null) {
				myProgressDialog.dismiss();
			}

			new GetDataTask().execute();

			AfterRefreshAccount();
			CookieToSave = "";

			// The messages are appended to an empty string, so a missing key becomes the text
			// "null"; the checks below replace that text, or an empty one, with the app's string
			// resources.
			String connectionMSG = "" + LanguageAndThemeHelper.getValue("ConnectionMSG");
			String ServerDown = "" + LanguageAndThemeHelper.getValue("ServerDown");
			String LoginFaledMSG = "" + LanguageAndThemeHelper.getValue("LoginFaledMSG");

			// check if they are empty fill them manually
			if (connectionMSG.equalsIgnoreCase("null") || connectionMSG.equalsIgnoreCase(null)
					|| connectionMSG.length() == 0) {
				connectionMSG = getString(R.string.ConnectionMSG);
			}

			if (ServerDown.equalsIgnoreCase("null") || ServerDown.equalsIgnoreCase(null) || ServerDown.length() == 0) {
				ServerDown = getString(R.string.ServerDown);
			}

			if (LoginFaledMSG.equalsIgnoreCase("null") || LoginFaledMSG.equalsIgnoreCase(null)
					|| LoginFaledMSG.length() == 0) {
				LoginFaledMSG = getString(R.string.LoginFaledMSG);
			}

			// check for internet
			if (!checkInternetConnection()) {
				Toast.makeText(AAW_ServiceSubCatalog.this, connectionMSG, Toast.LENGTH_SHORT).show();
			} else {
				// if he don't set the right passwoed
				if (CookieToSave.equals("AccessFailed")) {
					Toast.makeText(AAW_ServiceSubCatalog.this, LoginFaledMSG, Toast.LENGTH_LONG).show();
				}

				if (servicesStatus == false) {
					if (publicLoginStatus) {

						// IsCatalogLoaded 0 in the user's UserAccount row marks the stored catalog
						// as not loaded.
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("IsCatalogLoaded", 0);

						db.update("UserAccount", dataToInsert1,
								"_id=?", new String[] { Long.toString(UserID) });
						Toast.makeText(AAW_ServiceSubCatalog.this, ServerDown, Toast.LENGTH_LONG).show();
					}
				}

			}
			objectMedia.setUserID(UserID);
		}
	};

	// state for the language dialog
	boolean status = false;
	/**
	 * CompanyLanguageID of the language chosen in the dialog; getDefaultLang sets it to the stored
	 * choice and each radio click replaces it.
	 */
	int lastLangID = 0;
	/**
	 * True only after a refresh round completed; handler3 then restarts at MainAccounts, and
	 * otherwise it shows ServerDown.
	 */
	boolean setLanguageAnsRefresh = false;

	private Handler handler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The caller refreshed the cookie on its thread and reset methodsCounter to 0 before
			// this message, so these four tasks (0 to 3) bring it to 4 when all succeed. They
			// pass false as the public flag, unlike handler8 and handlerToGetAllData.
			new Async(0, false).execute();
			new Async(1, false).execute();
			new Async(2, false).execute();
			new Async(3, false).execute();
		}
	};

	private Handler handler8 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// getCookie methods:: to call login
				GetCookie.getCookie("", "", "", "", UserID);

				new Async(0, true).execute();
				new Async(1, true).execute();
				new Async(2, true).execute();
				new Async(3, true).execute();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Closes the language progress dialog. With a connection, a completed refresh returns to
	 * MainAccounts with FLAG_ACTIVITY_CLEAR_TOP and anything else shows ServerDown; without one it
	 * shows ConnectionMSG.
	 */
	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (checkInternetConnection()) {
				if (setLanguageAnsRefresh == false) {
					Toast.makeText(AAW_ServiceSubCatalog.this, R.string.ServerDown, Toast.LENGTH_LONG).show();
				} else {

					Intent intent = new Intent(AAW_ServiceSubCatalog.this, MainAccounts.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			} else {
				Toast.makeText(AAW_ServiceSubCatalog.this, R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Opens dialog 9, the language chooser built in onCreateDialog, only when the company language
	 * list was fetched; otherwise it shows LangErrorMSG or the connection message.
	 */
	private Handler handlerToShowLang = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (checkInternetConnection()) {
				if (status == true) {
					showDialog(9);
				} else {
					Toast.makeText(AAW_ServiceSubCatalog.this, R.string.LangErrorMSG, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(AAW_ServiceSubCatalog.this, R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
			}

		}
	};

	/**
	 * Shows a progress dialog, then logs in and fetches the company language list on a worker
	 * thread; the outcome reaches the UI through status and handlerToShowLang. Without a
	 * connection, status keeps its earlier value.
	 */
	public void showProgressBarToShowLang() {
		myProgressDialog = ProgressDialog
				.show(this, null, getString(R.string.Clouding) + "...", true);
		new Thread() {

			public void run() {
				try {
					if (checkInternetConnection()) {
						// getCookie methods:: to call login
						GetCookie.getCookie("", "", "", "", UserID);
						getCompanyLanguageListAndSetIt.GetCompanyLanguageList(UserID);
						status = true;

					}
				} catch (Exception e) {
					status = false;
				}
				handlerToShowLang.sendEmptyMessage(0);
			}
		}.start();

	}

	/**
	 * Returns the zero based position of the first row with IsSelected 1 among the user's
	 * Languages rows in _id order and stores its CompanyLanguageID in lastLangID. Example: rows
	 * with IsSelected 0, 0, 1 give 2. With no selected row it returns -1, and the single choice
	 * list then shows nothing checked.
	 */
	public int getDefaultLang() {
		Cursor lang = db.rawQuery("SELECT * FROM  Languages WHERE UserIDFK='" + UserID + "' ORDER BY _id ", null);
		int IsSelected = 0;
		int langPosistion = -1;
		if (lang != null) {
			while (lang.moveToNext()) {
				IsSelected = lang.getInt(lang.getColumnIndex("IsSelected"));
				langPosistion++;
				if (1 == IsSelected) {
					lastLangID = lang.getInt(lang.getColumnIndex("CompanyLanguageID"));
					return langPosistion;
				}
			}
		}
		lang.close();
		return -1;
	}

	/**
	 * Builds the language chooser for any id. Its rows come from the same Languages query and
	 * order as getDefaultLang, so the checked position matches. The activity keeps a dialog after
	 * its first showDialog, and the cursor stays open because the click listener moves it.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public Dialog onCreateDialog(int id) {

		final Cursor items = db
				.rawQuery("SELECT * FROM  Languages WHERE UserIDFK='" + UserID + "' ORDER BY _id", null);
		AlertDialog dia = new AlertDialog.Builder(this)

		.setTitle(getString(R.string.PreferredLanguage))

		.setSingleChoiceItems(items, getDefaultLang(), "LanguageName", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// which is the clicked row's position in the cursor, so moving there reads that
				// row's CompanyLanguageID.
				items.moveToPosition(which);
				lastLangID = items.getInt(items.getColumnIndex("CompanyLanguageID"));

			}
		})

		.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				// if button is clicked, close the custom dialog
				dialog.cancel();
			}
		})

		.setPositiveButton(R.string.Save, new DialogInterface.OnClickListener() {

			// The local UserAccount row and defaultLangID take the chosen language; Async task 0
			// of the refresh that follows passes defaultLangID to GetCompanyKeywordList.
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				showProgressBarForSetLanguageAnsRefresh();
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("DefaultLanguageID", lastLangID);
				db.update("UserAccount", dataToInsert, "_id=?", new String[] { Long
						.toString(UserID) });
				defaultLangID = lastLangID;

			}
		}).create();

		return dia;
	}

	/**
	 * On a worker thread, public users run the full refresh through GetALLData; other users first
	 * send the language to the server with MaintainUserAccountLanguage, then log in again and let
	 * handler4 start the fetch tasks. A failed language save, a missing connection or an exception
	 * ends in handler3, which closes the progress dialog.
	 */
	public void showProgressBarForSetLanguageAnsRefresh() {
		myProgressDialog = ProgressDialog
				.show(this, null, getString(R.string.Clouding) + "...", true);
		new Thread() {

			public void run() {
				try {
					if (checkInternetConnection()) {
						// if it's public then it will not take a real updated
						// language and it willl take a default
						if (isAsPublic == true) {
							// refresh everything
							methodsCounter = 0;
							GetALLData();
						} else {
							boolean status = getCompanyLanguageListAndSetIt.MaintainUserAccountLanguage(lastLangID);
							if (status) {
								methodsCounter = 0;
								// get Cookie to get again refresh all accounts to
								// maintain them with language
								try {
									GetCookie.getCookie("", "", "", "", UserID);
								} catch (ClientProtocolException e) {
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								// Login errors above are only logged, so handler4 is sent and the
								// tasks run even when the new login failed.
								handler4.sendEmptyMessage(0);
							} else {
								setLanguageAnsRefresh = false;
								handler3.sendEmptyMessage(0);
							}
						}

					} else {
						handler3.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					setLanguageAnsRefresh = false;
					handler3.sendEmptyMessage(0);
				}

			}
		}.start();

	}

	/**
	 * Returns true only when the Services row is requestable and this screen was not opened as
	 * requestable inter-company, and stores the row's IsRequestable, or 0 with no row, in the
	 * IsRequestable preference. Examples: IsRequestable 1 with isInterCompanyRequestable false
	 * gives true; IsRequestable 0 gives false; no matching row gives true.
	 */
	public boolean checkForIsRequistableOrNo(int serviceID) {

		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("IsRequestable", 0).commit();
		boolean b = true;
		// were is the intercompany user he want to request a service
		Cursor cursorToGetService = db.rawQuery("SELECT * FROM  Services WHERE _id='" + serviceID + "'", null);
		int isRequi = 0;
		if (cursorToGetService != null) {
			while (cursorToGetService.moveToNext()) {
				isRequi = cursorToGetService.getInt(cursorToGetService.getColumnIndex("IsRequestable"));
				if (isRequi == 1) {// if is true
					if (isInterCompanyRequestable) {
						b = false;
					} else {
						b = true;
					}
				} else {
					b = false;
				}

			}
		}
		cursorToGetService.close();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("IsRequestable", isRequi).commit();

		return b;
	}

	/**
	 * Unless AfterRefreshAccount is moving on to MainAccounts, destroying this screen closes the
	 * shared database and ends the whole process, taking every other activity of the process with
	 * it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// kill the process unless the main accounts screen is being launched
		if (!intentToLunchMainFlag) {
			db.close();
			android.os.Process.killProcess(android.os.Process.myPid());
		}

	}

	/**
	 * Back ends the app rather than returning to an earlier screen: the activity finishes, the
	 * database closes and the process is killed.
	 */
	@Override
	public void onBackPressed() {
		finish();
		db.close();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Opens the assets preview for the service of the last child click, with that click's fields
	 * and a ServiceDTOs built from its Services row; it must run after the click has filled those
	 * fields.
	 */
	public void sendToAssets() {

		Intent i = new Intent(this, ExpandableBaseAdapterAssetsPreview.class);

		Bundle bundle = new Bundle();
		bundle.putInt("ServiceID", serviceIDActual);
		bundle.putInt("_ID", _id);
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", getServiceDTOs(db, _id));
		bundle.putInt("HasAssets", hasAssets);
		bundle.putInt("HasItems", hasItemss);
		bundle.putInt("IsItemsFirst", IsItemsFirst);
		bundle.putString("ItemsFilter", ItemsFilter);
		bundle.putString("AssetsFilter", AssetsFilter);
		bundle.putString("AddToCart", AddToCart);
		bundle.putString("IsQuickOrder", IsQuickOrder);
		bundle.putBoolean("isRequestable", isInterCompanyRequestable);
		bundle.putBoolean("isInterCompany", isInterCompany);
		i.putExtras(bundle);
		startActivity(i);

	}

	/**
	 * Set just before finishing towards MainAccounts, so onDestroy neither closes the database nor
	 * kills the process.
	 */
	boolean intentToLunchMainFlag = false;

	/**
	 * Same bundle as sendToAssets plus QucikOrderServiceAttributeID, for the items preview.
	 */
	public void sendToItems() {

		Intent i = new Intent(this, ExpandableBaseAdapterItemsPreview.class);

		Bundle bundle = new Bundle();
		bundle.putInt("ServiceID", serviceIDActual);
		bundle.putInt("_ID", _id);
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", getServiceDTOs(db, _id));
		bundle.putInt("HasAssets", hasAssets);
		bundle.putInt("HasItems", hasItemss);
		bundle.putInt("IsItemsFirst", IsItemsFirst);
		bundle.putString("IsQuickOrder", IsQuickOrder);
		bundle.putInt("QucikOrderServiceAttributeID", QucikOrderServiceAttributeID);
		bundle.putString("ItemsFilter", ItemsFilter);
		bundle.putString("AssetsFilter", AssetsFilter);
		bundle.putString("AddToCart", AddToCart);
		bundle.putBoolean("isRequestable", isInterCompanyRequestable);
		bundle.putBoolean("isInterCompany", isInterCompany);

		i.putExtras(bundle);
		startActivity(i);
	}

	/**
	 * Sends the local _id as ServiceID, while the asset and item screens get serviceIDActual under
	 * ServiceID and _id under _ID.
	 */
	public void sendToAttributes(String imagePath, String description) {

		Intent i = new Intent(this, Attributes.class);

		Bundle bundle = new Bundle();
		bundle.putInt("ServiceID", _id);
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", getServiceDTOs(db, _id));
		bundle.putInt("HasAssets", hasAssets);
		bundle.putInt("HasItems", hasItemss);
		bundle.putInt("IsItemsFirst", IsItemsFirst);
		bundle.putBoolean("isRequestable", isInterCompanyRequestable);
		bundle.putBoolean("isInterCompany", isInterCompany);
		bundle.putString("Description", description);
		bundle.putString("ImagePath", imagePath);
		bundle.putString("Title", Title);
		i.putExtras(bundle);
		startActivity(i);

	}

	/**
	 * Sub categories of CategoryID ordered by Weight, then Name without regard to case; null if
	 * the query throws SQLException.
	 */
	Cursor getAllGroups(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM ServiceSubCategory" + " WHERE ServiceCategoryId='" + CategoryID
					+ "' ORDER BY Weight,Name COLLATE NOCASE", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return cur;
	}

	/**
	 * txt is placed before the sub category condition, so it must be empty or end with AND.
	 * Example: txt " (Lower(Name) like Lower('%ab%') OR ...) AND " with _id 7 keeps the services
	 * of sub category 7 whose name or description contains ab, in weight then name order.
	 */
	Cursor getAllChilds(SQLiteDatabase db, int _id, String txt) {
		Cursor cur2 = null;

		try {
			db.beginTransaction();
			cur2 = db.rawQuery("SELECT * FROM  Services WHERE " + txt + "  ServiceSubCategoryID_FK='" + _id
					+ "' ORDER BY Weight,Name COLLATE NOCASE", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur2;
	}

	/**
	 * The service of the Services row _id as the next screens read it, under "serviceDTOs".
	 */
	static ServiceDTOs getServiceDTOs(SQLiteDatabase db, int _id) {
		ServiceDTOs service = new ServiceDTOs();
		// The id is bound as an argument; with no matching row the DTO keeps the values of a new
		// ServiceDTOs.
		Cursor row = db.rawQuery("SELECT * FROM Services WHERE _id=?", new String[] { String.valueOf(_id) });
		if (row.moveToFirst()) {
			service.setID(row.getInt(row.getColumnIndex("ServiceId")));
			// Integer flags count as set only when exactly 1.
			service.setHasAssets(row.getInt(row.getColumnIndex("HasAssets")) == 1);
			service.setHasItems(row.getInt(row.getColumnIndex("HasItems")) == 1);
			service.setItemsFirst(row.getInt(row.getColumnIndex("IsItemsFirst")) == 1);
			service.setAddToCart(row.getInt(row.getColumnIndex("AddToCart")) == 1);
			service.setRequestable(row.getInt(row.getColumnIndex("IsRequestable")) == 1);
			// IsQuickOrder is stored as text, so only "true" in any case counts; a NULL column
			// gives false.
			service.setQuickOrder("true".equalsIgnoreCase(row.getString(row.getColumnIndex("IsQuickOrder"))));
			service.setAssetsFilter(row.getString(row.getColumnIndex("AssetsFilter")));
			service.setItemsFilter(row.getString(row.getColumnIndex("ItemsFilter")));
			service.setAttributePagesCount(row.getInt(row.getColumnIndex("AttributePagesCount")));
		}
		row.close();
		return service;
	}

	private boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Loads the clicked inter-company service's catalog off the UI thread. handler5 is sent even
	 * if loading throws, so NewCatalog opens whenever a network is connected.
	 */
	public void showProgressBarForInterCompanyCatalog() {

		myProgressDialog5 = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", true);
		new Thread() {

			public void run() {

				// A new GetCatalog is built here because the getCatalog field exists only after
				// handlerToGetAllData has run.
				GetCatalog getCatalog = new GetCatalog(AAW_ServiceSubCatalog.this, db);
				try {
					getCatalog.parseAndInsertAllCatalog(0, 0, "", 0, "null", 5, serviceIDActual, "" + _id);
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler5.sendEmptyMessage(0);
			}
		}.start();

	}

	String responseResultForServiceInteractor = "";

	/**
	 * When the LoggedInCookie preference is missing or holds "AccessFailed", the user is logged in
	 * again before the stored cookie is read. The POST body is {"serviceID": serviceIDActual},
	 * and the 10000 ms limits cover connecting and each read. Errors after the client is built are logged
	 * and dropped.
	 */
	public void GetServiceInteractor() throws ClientProtocolException, JSONException, IOException {

		String CookieAsPre = "";
		String GetServiceInteractorListAsJSON = "";

		// log in again when the stored cookie failed
		if (PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this)
				.getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", UserID);
		}

		// get cookie
		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);

		// service url
		GetServiceInteractorListAsJSON = PreferenceManager.getDefaultSharedPreferences(this).getString(
				"GetServiceInteractorListAsJSON", null);

		// The URL comes from the GetServiceInteractorListAsJSON preference; if it was never
		// stored, building the HttpPost throws inside the try below and only a stack trace
		// results.
		String URL = GetServiceInteractorListAsJSON;

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
																				// Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		// get the Json obejct
		JSONObject json = new JSONObject();
		try {

			HttpPost post = new HttpPost(URL);
			// set headers
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			// set the putBack Value
			json.put("serviceID", serviceIDActual);
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
			// set the header for json
			post.setEntity(se);
			// Execute HTTP Post Request
			HttpResponse response = client.execute(post);
			BasicResponseHandler handler = new BasicResponseHandler();
			// BasicResponseHandler returns the body as a string and throws HttpResponseException
			// for status codes of 300 and above, which the catch logs.
			responseResultForServiceInteractor = handler.handleResponse(response);

			parseAndInsertInteractorService(responseResultForServiceInteractor);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shuts down the connection manager whether or not the request succeeded, releasing
			// the client's connections.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Expects GetServiceInteractorListAsJSONResult to hold a JSON string whose ServiceUnitDTO is
	 * again a JSON string. Each UnitDTOs entry becomes a Unit row linked to the local service _id,
	 * and each of its InteractorDTOs becomes a SubUnit row linked to that Unit row. A
	 * JSONException stops the parse, keeps the rows already inserted and leaves
	 * IsServiceInterLoaded unset.
	 */
	public void parseAndInsertInteractorService(String response) {

		try {

			JSONObject jsObject = new JSONObject(response);
			String responseStr = jsObject.getString("GetServiceInteractorListAsJSONResult");
			jsObject = new JSONObject(responseStr);
			responseStr = jsObject.getString("ServiceUnitDTO");
			ContentValues dateToIns1 = null;
			jsObject = new JSONObject(responseStr);
			JSONArray jUnitDTOs = jsObject.getJSONArray("UnitDTOs");

			for (int nIndex = 0; nIndex < jUnitDTOs.length(); nIndex++) {// loop unitdtos
				jsObject = jUnitDTOs.getJSONObject(nIndex);
				dateToIns1 = new ContentValues();
				dateToIns1.put("ConcatenatedPath", jsObject.getString("ConcatenatedPath"));
				dateToIns1.put("Name", jsObject.getString("Name"));
				dateToIns1.put("UnitID", jsObject.getString("UnitID"));
				// Links the unit to the local Services row, not to the server service id.
				dateToIns1.put("ServiceIDFK", _id);
				db.insert("Unit", "Name", dateToIns1);
				// GetNewestInsertedUnitRow
				int idToGetLastRow = 0;
				// The newest Unit row is taken as the last row of the whole table by _id, the
				// row inserted just above, so the SubUnit rows link to it.
				Cursor getLastRowIdForItemsSubGr = db.rawQuery("SELECT * FROM Unit ORDER BY _id", null);
				if (null != getLastRowIdForItemsSubGr) {
					// moveToLast is true whenever the table has a row and isLast then holds, so
					// the body runs once and breaks; with an empty table idToGetLastRow stays 0.
					while (getLastRowIdForItemsSubGr.moveToLast()) {
						if (getLastRowIdForItemsSubGr.isLast()) {
							idToGetLastRow = getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr
									.getColumnIndex("_id"));
							break;
						}
					}
				}

				getLastRowIdForItemsSubGr.close();
				JSONArray jInteractorDTOs = jsObject.getJSONArray("InteractorDTOs");

				for (int nIndex1 = 0; nIndex1 < jInteractorDTOs.length(); nIndex1++) {
					JSONObject jIntProv = jInteractorDTOs.getJSONObject(nIndex1);

					dateToIns1 = new ContentValues();
					dateToIns1.put("Email", jIntProv.getString("Email"));
					dateToIns1.put("FirstName", jIntProv.getString("FirstName"));
					dateToIns1.put("FullName", jIntProv.getString("FullName"));

					dateToIns1.put("InteractorID", jIntProv.getString("InteractorID"));
					dateToIns1.put("LastName", jIntProv.getString("LastName"));
					dateToIns1.put("UnitID", jIntProv.getString("UnitID"));
					dateToIns1.put("UnitName", jIntProv.getString("UnitName"));
					dateToIns1.put("UnitIDFK", idToGetLastRow);

					db.insert("SubUnit", "UnitName", dateToIns1);

				}

			}

			ContentValues dataToInsert1 = new ContentValues();
			// Marks the local Services row so its interactor list counts as loaded; reached only
			// after every unit parsed.
			dataToInsert1.put("IsServiceInterLoaded", 1);

			db.update("Services", dataToInsert1, "_id=?",
					new String[] { Long.toString(_id) });

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same category query as getAll; AfterRefreshAccount uses its row count to tell whether the
	 * catalog has exactly one category.
	 */
	static Cursor getAllFolio(SQLiteDatabase db) {
		Cursor cur2 = null;
		try {
			db.beginTransaction();
			cur2 = db.rawQuery("SELECT * FROM  ServiceCatalog SCATA JOIN ServiceCategory SCATEG   ON SCATA._id=SCATEG.ServiceCatalogId WHERE SCATA.AccountId='"
					+ UserID
					+ "' AND SCATA.RequesterOrProvider='0' AND IsRequestable='0'   ORDER BY SCATEG.Weight,SCATEG.Name ASC",
					null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur2;
	}

	/**
	 * Takes the _id column of the cursor's last row and makes that ServiceCategory the current
	 * one: CategoryID, the CategoryID and ServiceSubCatalogTit preferences, and IsRequestable
	 * reset to 0. The cursor must sit before its first row, since the loop starts with moveToNext.
	 */
	private void SendToSubCatalog(Cursor Model) {
		int _CategoryID = 0;

		if (Model != null) {
			while (Model.moveToNext()) {
				_CategoryID = Model.getInt(Model.getColumnIndex("_id"));
			}
		}

		// When no category has this _id, nothing changes and CategoryID keeps its value.
		Cursor cur = db.rawQuery("SELECT * FROM  ServiceCategory WHERE _id=" + _CategoryID, null);
		if (cur != null) {
			while (cur.moveToNext()) {

				PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("IsRequestable", 0).commit();

				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putInt("CategoryID", cur.getInt(cur.getColumnIndex("_id"))).commit();
				CategoryID = cur.getInt(cur.getColumnIndex("_id"));

				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putString("ServiceSubCatalogTit", cur.getString(cur.getColumnIndex("Name")))
						.commit();

			}
			cur.close();
		}

	}

	/**
	 * After a refresh, a catalog with exactly one category makes it the current one and rebuilds
	 * the list from the database; any other count, none or several, finishes this screen and opens
	 * MainAccounts. The click listener set here routes clicks exactly as the one in
	 * refreshTheExpandableList does.
	 */
	public void AfterRefreshAccount() {

		Cursor catalogModel = getAllFolio(db);

		if (catalogModel.getCount() == 1) {
			SendToSubCatalog(catalogModel);

			// get the lists for the expandable list view
			getGroupsAndChildsAsList();
			// A new adapter replaces the old one, so positions taken before the refresh no longer
			// apply.
			mAdapter = new MyExpandableListAdapter(groupsOfChilds, groupNames);
			setListAdapter(mAdapter);
			// good now let's register it
			registerForContextMenu(getExpandableListView());

			// make sure all is expanded
			for (int in = 0; in < this.getExpandableListAdapter().getGroupCount(); in++)
				getExpandableListView().expandGroup(in);

			getExpandableListView().setDividerHeight(3);

			// hide the group indicator
			getExpandableListView().setGroupIndicator(null);

			getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
						long id) {

					hideSoftKeyboard();

					ChildAdapterList c = (ChildAdapterList) mAdapter.getChild(groupPosition, childPosition);
					// get the id
					int IsInterCompany = 0, IsInterCompanyCatalogLoaded = 0;

					// Every per-service preference is cleared first, so when the row is not found
					// no value of the previously clicked service carries over.
					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putInt("AssetsIdFromPref", 0).commit();

					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putInt("ItemsIdFromPref", 0).commit();

					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putInt("ServiceIdActual", 0).commit();

					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putInt("IsItemFirst", 0).commit();
					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putInt("hasAssets", 0).commit();
					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putString("ItemsFilter", "").commit();

					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putString("AssetsFilter", "").commit();
					// QucikOrderServiceAttributeID
					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putInt("QucikOrderServiceAttributeID", 0).commit();

					// IsQuickOrder
					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putString("IsQuickOrder", "").commit();
					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putInt("hasItems", 0).commit();

					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putString("AddToCart", "").commit();

					String imagePath = "";
					String Description = "";

					// Read by local primary key; the fields set in this loop are what
					// sendToAssets, sendToItems and sendToAttributes read next.
					model = db.rawQuery("SELECT * FROM  Services WHERE _id='" + c.getIDPK() + "'", null);
					if (model != null) {
						while (model.moveToNext()) {
							serviceIDActual = model.getInt(model.getColumnIndex("ServiceId"));
							_id = model.getInt(model.getColumnIndex("_id"));
							IsItemsFirst = model.getInt(model.getColumnIndex("IsItemsFirst"));
							Title = model.getString(model.getColumnIndex("Name"));
							hasAssets = model.getInt(model.getColumnIndex("HasAssets"));
							hasItemss = model.getInt(model.getColumnIndex("HasItems"));
							ItemsFilter = model.getString(model.getColumnIndex("ItemsFilter"));
							AssetsFilter = model.getString(model.getColumnIndex("AssetsFilter"));
							IsInterCompany = model.getInt(model.getColumnIndex("IsInterCompany"));
							IsInterCompanyCatalogLoaded = model.getInt(model
									.getColumnIndex("IsInterCompanyCatalogLoaded"));

							// AddToCart
							AddToCart = model.getString(model.getColumnIndex("AddToCart"));
							// IsQuickOrder
							IsQuickOrder = model.getString(model.getColumnIndex("IsQuickOrder"));
							// QucikOrderServiceAttributeID
							QucikOrderServiceAttributeID = model.getInt(model
									.getColumnIndex("QucikOrderServiceAttributeID"));

							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putString("AddToCart", AddToCart).commit();

							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putInt("QucikOrderServiceAttributeID", QucikOrderServiceAttributeID).commit();

							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putString("IsQuickOrder", IsQuickOrder).commit();

							imagePath = model.getString(model.getColumnIndex("ImagePath"));
							Description = model.getString(model.getColumnIndex("Description"));

							// then add this item to be as preferences
							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putInt("ServiceIdActual", serviceIDActual).commit();

							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putInt("ServicePK", _id).commit();

							// now let's add IsItemsFirst to be global
							// IsItemFirst
							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putInt("IsItemFirst", IsItemsFirst).commit();

							// hasAssets
							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putInt("hasAssets", hasAssets).commit();

							// ItemsFilter
							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putString("ItemsFilter", ItemsFilter).commit();

							// AssetsFilter
							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putString("AssetsFilter", AssetsFilter).commit();
							// hasItems
							PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
									.putInt("hasItems", hasItemss).commit();

						}
					}
					model.close();

					// A hidden image reaches the attributes screen as an empty path.
					if (c.isHideImage) {
						imagePath = "";
					}

					// Routing for a service of this company: with IsItemsFirst 0 assets win over
					// items, with 1 items win; a service with neither goes to ServiceInteractor
					// when AnyClass is 2 and to Attributes otherwise. Example: HasAssets 1,
					// HasItems 1, IsItemsFirst 1 opens the items preview.
					if (IsInterCompany == 0) {
						// sort as normal
						if (IsItemsFirst == 0) {
							if (hasAssets == 1) {
								// goto Assets
								sendToAssets();
							} else if (hasItemss == 1) {
								// goto items
								sendToItems();
							} else {
								if (AnyClass == 2) {
									MediaClass med = new MediaClass();
									med.setServiceNo(serviceIDActual);

									Intent i = new Intent(AAW_ServiceSubCatalog.this, ServiceInteractor.class);

									Bundle bundle = new Bundle();
									bundle.putInt("ServiceID", _id);
									bundle.putString("Title", Title);
									bundle.putSerializable("serviceDTOs", getServiceDTOs(db, _id));
									i.putExtras(bundle);
									startActivity(i);
								} else {

									// checkForIsRequistableOrNo writes the IsRequestable
									// preference before Attributes starts.
									if (checkForIsRequistableOrNo(_id)) {
										// attributes
										sendToAttributes(imagePath, Description);
									} else {
										sendToAttributes(imagePath, Description);
									}
								}
							}
						}
						// Reverse
						else {
							if (hasItemss == 1) {
								// goto items
								sendToItems();
							} else if (hasAssets == 1) {
								// goto Assets
								sendToAssets();
							} else {
								if (AnyClass == 2) {

									MediaClass med = new MediaClass();
									med.setServiceNo(serviceIDActual);

									Intent i = new Intent(AAW_ServiceSubCatalog.this, ServiceInteractor.class);

									Bundle bundle = new Bundle();
									bundle.putInt("ServiceID", _id);
									bundle.putString("Title", Title);
									bundle.putSerializable("serviceDTOs", getServiceDTOs(db, _id));
									i.putExtras(bundle);
									startActivity(i);

								} else {
									if (checkForIsRequistableOrNo(_id)) {
										// attributes
										sendToAttributes(imagePath, Description);
									} else {
										sendToAttributes(imagePath, Description);
									}
								}
							}
						}
					} else {
						// intercompany: store the intercompanyID and also its
						// PK to be catalogFK

						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putInt("intercompanyServiceID", serviceIDActual).commit();

						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putInt("intercompanyServiceIDPKTobeCatalogFK", _id).commit();

						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putString("intercompanyServiceTitle", Title).commit();

						// A catalog already loaded opens NewCatalog at once. Otherwise it is fetched
						// first, and handler5 opens NewCatalog afterwards.
						if (IsInterCompanyCatalogLoaded == 1) {
							// he can send
							Intent i = new Intent(AAW_ServiceSubCatalog.this, NewCatalog.class);

							Bundle bundle = new Bundle();
							bundle.putInt("ServiceIDPK", _id);
							bundle.putBoolean("isRequestable", isInterCompanyRequestable);
							bundle.putBoolean("isInterCompany", true);

							bundle.putInt("intercompanyServiceID", serviceIDActual);

							i.putExtras(bundle);

							startActivity(i);
						} else {
							// load the intercompany catalog in a background thread first
							showProgressBarForInterCompanyCatalog();
						}
					}

					return true;
				}
			});

		} else {
			// Set before finish so onDestroy, which runs after this screen goes, does not kill the
			// process that is starting MainAccounts.
			intentToLunchMainFlag = true;
			finish();
			// send to main task
			Intent intentToLunchMain = new Intent(this, MainAccounts.class);
			intentToLunchMain.addCategory(Intent.CATEGORY_HOME);
			// CLEAR_TOP finishes the activities above an existing MainAccounts in the task and
			// brings it forward.
			intentToLunchMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentToLunchMain);
		}
		// Closed on both paths; SendToSubCatalog has already read its rows.
		catalogModel.close();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Up:
			sendToUpdateAccountActivity(UserID);
			break;
		case R.id.cancelSearch:
			hideSoftKeyboard();
			SearchBTN.setEnabled(true);
			TV_Title.setVisibility(View.VISIBLE);
			relativeLayoutSearchBar.setVisibility(View.GONE);
			// Clearing the text fires the text watcher, so the list is rebuilt without a filter.
			SearchTxtBOX.setText("");
			break;
		case R.id.SearchBTN:
			TV_Title.setVisibility(View.GONE);
			relativeLayoutSearchBar.setVisibility(View.VISIBLE);
			// Disabled while the search bar is open; cancel enables it again.
			SearchBTN.setEnabled(false);

			break;

		case R.id.composeNew:
			Intent AAW_compos_Custome1 = new Intent(this, AAW_compos_Custome.class);
			startActivity(AAW_compos_Custome1);
			break;

		default:
			break;
		}

	}

	/**
	 * Each change of the search text rebuilds the whole list from the database, with a new
	 * adapter, so every group is expanded again.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			refreshTheExpandableList();

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {
		}
	};

	String responseResultForHasAsset = "";

	/**
	 * Sent by the inter-company load thread even when loading threw; with a connection it opens
	 * NewCatalog for the clicked service, using the _id and serviceIDActual set by that click.
	 */
	private Handler handler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			myProgressDialog5.dismiss();

			if (!checkInternetConnection()) {
				Toast.makeText(AAW_ServiceSubCatalog.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();
			} else {

				Intent i = new Intent(AAW_ServiceSubCatalog.this, NewCatalog.class);

				Bundle bundle = new Bundle();
				bundle.putInt("ServiceIDPK", _id);
				bundle.putBoolean("isRequestable", isInterCompanyRequestable);
				bundle.putBoolean("isInterCompany", true);
				bundle.putInt("intercompanyServiceID", serviceIDActual);

				i.putExtras(bundle);
				startActivity(i);
			}

		}
	};

	// we should make sure that groupsOfChilds and groupName both are the as
	// one
	public void refreshTheExpandableList() {
		// Rebuilds both lists first; the adapter keeps the lists it is given, so each rebuild
		// needs a new adapter, as made below.
		getGroupsAndChildsAsList();

		// bind the new list to the adapter
		mAdapter = new MyExpandableListAdapter(groupsOfChilds, groupNames);
		setListAdapter(mAdapter);

		// good now let's register it again
		registerForContextMenu(getExpandableListView());

		// make sure all is expanded again
		for (int in = 0; in < this.getExpandableListAdapter().getGroupCount(); in++)
			getExpandableListView().expandGroup(in);

		// Set again on every rebuild, together with the group indicator, because each call
		// replaces the adapter.
		getExpandableListView().setDividerHeight(3);

		// hide the group indicator
		getExpandableListView().setGroupIndicator(null);
		// we should to refresh the on click again as we did like before//////
		getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				// Hide softkeyboard
				hideSoftKeyboard();

				ChildAdapterList c = (ChildAdapterList) mAdapter.getChild(groupPosition, childPosition);
				// get the id
				int IsInterCompany = 0, IsInterCompanyCatalogLoaded = 0;
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putInt("AssetsIdFromPref", 0).commit();

				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putInt("ItemsIdFromPref", 0).commit();

				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putInt("ServiceIdActual", 0).commit();

				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putInt("IsItemFirst", 0).commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putInt("hasAssets", 0).commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putString("ItemsFilter", "").commit();

				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putString("AssetsFilter", "").commit();
				// QucikOrderServiceAttributeID
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putInt("QucikOrderServiceAttributeID", 0).commit();

				// IsQuickOrder
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putString("IsQuickOrder", "").commit();
				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putInt("hasItems", 0).commit();

				PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
						.putString("AddToCart", "").commit();
				String imagePath = "";
				String Description = "";

				// The row is looked up again because the adapter's child object keeps only display
				// values and the local key.
				model = db.rawQuery("SELECT * FROM  Services WHERE _id='" + c.getIDPK() + "'", null);
				if (model != null) {
					while (model.moveToNext()) {
						serviceIDActual = model.getInt(model.getColumnIndex("ServiceId"));
						_id = model.getInt(model.getColumnIndex("_id"));
						IsItemsFirst = model.getInt(model.getColumnIndex("IsItemsFirst"));
						Title = model.getString(model.getColumnIndex("Name"));
						hasAssets = model.getInt(model.getColumnIndex("HasAssets"));
						hasItemss = model.getInt(model.getColumnIndex("HasItems"));
						ItemsFilter = model.getString(model.getColumnIndex("ItemsFilter"));
						AssetsFilter = model.getString(model.getColumnIndex("AssetsFilter"));
						IsInterCompany = model.getInt(model.getColumnIndex("IsInterCompany"));
						IsInterCompanyCatalogLoaded = model.getInt(model
								.getColumnIndex("IsInterCompanyCatalogLoaded"));

						// AddToCart
						AddToCart = model.getString(model.getColumnIndex("AddToCart"));
						// IsQuickOrder
						IsQuickOrder = model.getString(model.getColumnIndex("IsQuickOrder"));
						// QucikOrderServiceAttributeID
						QucikOrderServiceAttributeID = model.getInt(model
								.getColumnIndex("QucikOrderServiceAttributeID"));

						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putString("AddToCart", AddToCart).commit();

						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putInt("QucikOrderServiceAttributeID", QucikOrderServiceAttributeID).commit();

						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putString("IsQuickOrder", IsQuickOrder).commit();

						imagePath = model.getString(model.getColumnIndex("ImagePath"));
						Description = model.getString(model.getColumnIndex("Description"));

						// then add this item to be as preferences
						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putInt("ServiceIdActual", serviceIDActual).commit();

						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putInt("ServicePK", _id).commit();

						// now let's add IsItemsFirst to be global
						// IsItemFirst
						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putInt("IsItemFirst", IsItemsFirst).commit();

						// hasAssets
						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putInt("hasAssets", hasAssets).commit();

						// ItemsFilter
						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putString("ItemsFilter", ItemsFilter).commit();

						// AssetsFilter
						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putString("AssetsFilter", AssetsFilter).commit();
						// hasItems
						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putInt("hasItems", hasItemss).commit();

					}
				}
				model.close();

				if (c.isHideImage) {
					imagePath = "";
				}

				// Same routing as in AfterRefreshAccount: assets or items in the order
				// IsItemsFirst gives, then ServiceInteractor when AnyClass is 2, else Attributes.
				if (IsInterCompany == 0) {

					// sort as normal
					if (IsItemsFirst == 0) {
						if (hasAssets == 1) {
							// goto Assets
							sendToAssets();
						} else if (hasItemss == 1) {
							// goto items
							sendToItems();
						} else {
							if (AnyClass == 2) {

								MediaClass med = new MediaClass();
								med.setServiceNo(serviceIDActual);

								Intent i = new Intent(AAW_ServiceSubCatalog.this, ServiceInteractor.class);

								Bundle bundle = new Bundle();
								bundle.putInt("ServiceID", _id);
								bundle.putString("Title", Title);
								bundle.putSerializable("serviceDTOs", getServiceDTOs(db, _id));
								i.putExtras(bundle);
								startActivity(i);
							} else {

								if (checkForIsRequistableOrNo(_id)) {
									// attributes
									sendToAttributes(imagePath, Description);
								} else {
									sendToAttributes(imagePath, Description);
								}
							}
						}
					}
					// Reverse
					else {
						if (hasItemss == 1) {
							// goto items
							sendToItems();
						} else if (hasAssets == 1) {
							// goto Assets
							sendToAssets();
						} else {

							if (AnyClass == 2) {

								MediaClass med = new MediaClass();
								med.setServiceNo(serviceIDActual);

								Intent i = new Intent(AAW_ServiceSubCatalog.this, ServiceInteractor.class);

								Bundle bundle = new Bundle();
								bundle.putInt("ServiceID", _id);
								bundle.putString("Title", Title);
								bundle.putSerializable("serviceDTOs", getServiceDTOs(db, _id));
								i.putExtras(bundle);
								startActivity(i);

							} else {

								if (checkForIsRequistableOrNo(_id)) {
									// attributes
									sendToAttributes(imagePath, Description);
								} else {
									sendToAttributes(imagePath, Description);
								}

							}
						}
					}
				} else {
					// intercompany: store the intercompanyID and also its
					// PK to be catalogFK

					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putInt("intercompanyServiceID", serviceIDActual).commit();

					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putInt("intercompanyServiceIDPKTobeCatalogFK", _id).commit();

					PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
							.putString("intercompanyServiceTitle", Title).commit();

					// A loaded inter-company catalog opens NewCatalog directly; otherwise handler5
					// opens it after the background load.
					if (IsInterCompanyCatalogLoaded == 1) {
						// he can send
						Intent i = new Intent(AAW_ServiceSubCatalog.this, NewCatalog.class);

						Bundle bundle = new Bundle();
						bundle.putInt("ServiceIDPK", _id);
						bundle.putBoolean("isRequestable", isInterCompanyRequestable);
						bundle.putBoolean("isInterCompany", true);

						bundle.putInt("intercompanyServiceID", serviceIDActual);

						i.putExtras(bundle);

						startActivity(i);
					} else {
						// load the intercompany catalog in a background thread first
						showProgressBarForInterCompanyCatalog();
					}

				}

				return true;

			}

		});
	}

	/**
	 * Builds new group and child lists from the database: for each sub category of CategoryID, the
	 * services whose name or description contains the search text. A sub category with no match is
	 * left out of both lists, which keeps them aligned by index. Example: sub categories A, B, C
	 * where B matches nothing give names [A, C] and two child lists.
	 */
	public void getGroupsAndChildsAsList() {
		groupsOfChilds = new ArrayList<ArrayList<ChildAdapterList>>();
		groupNames = new ArrayList<String>();

		Cursor groupCursor = getAllGroups(db);

		if (groupCursor != null) {
			while (groupCursor.moveToNext()) {
				// fill group list
				String label = groupCursor.getString(groupCursor.getColumnIndex("Name"));
				int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));

				// quotes are doubled so the search text stays inside the SQL literal
				String searchText = SearchTxtBOX.getText().toString().replace("'", "''");
				// An empty search box makes the pattern %%, which keeps every service of the sub
				// category.
				Cursor childCursor = getAllChilds(
						db,
						_id,
						" (Lower(Name) like Lower('%" + searchText + "%') OR Lower(Description) like Lower('%"
								+ searchText + "%' ) ) AND ");

				// getCount runs the query; a group is named only when it has a service, and the
				// same test below decides whether its child list is added.
				if (childCursor.getCount() != 0) {
					groupNames.add(label);
				} // else don't include the group at all

				// fill child list
				childsAsObjects = new ArrayList<ChildAdapterList>();

				if (childCursor != null) {
					while (childCursor.moveToNext()) {
						String childsName = childCursor.getString(childCursor.getColumnIndex("Name"));
						int _idChildPK = childCursor.getInt(childCursor.getColumnIndex("_id"));

						// Every hide column is an integer where only 1 means hidden.
						int ServiceCategoryHideIconsINT = childCursor.getInt(childCursor
								.getColumnIndex("ServiceCategoryHideIcons"));
						boolean isHideIcon = false;
						if (ServiceCategoryHideIconsINT == 1) {
							isHideIcon = true;
						}
						String ImagePath = childCursor.getString(childCursor
								.getColumnIndex("ImagePath"));

						// notHide
						boolean AssetGroupHideDetails = false;
						int AssetGroupHideDetailsINT = childCursor.getInt(childCursor
								.getColumnIndex("ServiceCategoryHideDetails"));
						if (AssetGroupHideDetailsINT == 1) {
							AssetGroupHideDetails = true;
						}

						int AssetGroupHideImagesINT = childCursor.getInt(childCursor
								.getColumnIndex("ServiceCategoryHideImages"));
						boolean AssetGroupHideImages = false;
						if (AssetGroupHideImagesINT == 1) {
							AssetGroupHideImages = true;
						}

						// The extended display values are passed on as read; getChildView uses
						// ShowExtended to choose the full image layout.
						String FullExtendedImagePath = childCursor.getString(childCursor
								.getColumnIndex("ExtendedImagePath"));
						int ShowExtended = childCursor.getInt(childCursor
								.getColumnIndex("ShowExtended"));
						String ExtendedColor = childCursor.getString(childCursor
								.getColumnIndex("ExtendedColor"));

						String ExtendedHorizontalShift = childCursor.getString(childCursor
								.getColumnIndex("ExtendedHorizontalShift"));
						String ShowExtendedText = childCursor.getString(childCursor
								.getColumnIndex("ShowExtendedText"));
						String ExtendedTextColor = childCursor.getString(childCursor
								.getColumnIndex("ExtendedTextColor"));

						childsAsObjects.add(new ChildAdapterList(childsName, _idChildPK, ImagePath, isHideIcon,
								AssetGroupHideImages, AssetGroupHideDetails, FullExtendedImagePath, ShowExtended,
								ExtendedColor, ExtendedHorizontalShift, ShowExtendedText, ExtendedTextColor));
					}

				}

				// dont include empty lists
				if (childCursor.getCount() != 0) {
					groupsOfChilds.add(childsAsObjects);
				}
				childCursor.close();
			}
		}
		groupCursor.close();
	}

	/**
	 * Hides the keyboard opened for the search box; called before a click is routed and when
	 * search is cancelled.
	 */
	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(SearchTxtBOX.getWindowToken(), 0);
	}

	/**
	 * Display data of one service row plus its local Services _id, which clicks and the context
	 * menu use to read the full row again. The three hide flags come from the row's
	 * ServiceCategoryHide columns.
	 */
	public class ChildAdapterList {

		public String labelName = null;
		public int _idPK = 0;
		public String thumpLogoURL = null;
		public boolean isHideIcon = false;
		public boolean isHideImage = false;
		public boolean isHideDeatails = false;

		// ExtendedImagePath ,ShowExtended,ExtendedColor,
		public String _ExtendedImagePath = null;
		public int _ShowExtended = 0;
		public String _ExtendedColor = null;
		public String _ExtendedTextColor = null;

		String _ExtendedHorizontalShift = "", _ShowExtendedText = "";

		/**
		 * Parameter order matters: id is the Services _id, and the hide flags come in icon, image,
		 * details order.
		 */
		public ChildAdapterList(String labelName, int id, String thumpLogoURL, boolean isHideIcon, boolean isHideImage,
				boolean isHideDeatails, String _ExtendedImagePath, int _ShowExtended, String _ExtendedColor,
				String ExtendedHorizontalShift, String ShowExtendedText, String ExtendedTextColor) {

			this.labelName = labelName;
			this._idPK = id;
			this.thumpLogoURL = thumpLogoURL;
			this.isHideIcon = isHideIcon;
			this.isHideImage = isHideImage;
			this.isHideDeatails = isHideDeatails;

			// ExtendedImagePath ,ShowExtended,ExtendedColor,
			this._ExtendedImagePath = _ExtendedImagePath;
			this._ShowExtended = _ShowExtended;
			this._ExtendedColor = _ExtendedColor;
			this._ExtendedTextColor = ExtendedTextColor;

			this._ExtendedHorizontalShift = ExtendedHorizontalShift;

			this._ShowExtendedText = ShowExtendedText;
		}

		public String getExtendedTextColor() {
			return _ExtendedTextColor;
		}

		/**
		 * Returns the text flag as stored; getChildView hides the label only for "0".
		 */
		public String ShowExtendedText() {
			return _ShowExtendedText;
		}

		public String getExtendedHorizontalShift() {
			return _ExtendedHorizontalShift;
		}

		public String getLabel() {
			return labelName;
		}

		public int getIDPK() {
			return _idPK;
		}

		public String getlogoThumpURL() {
			return thumpLogoURL;
		}

		public boolean isHideIcon() {
			return isHideIcon;
		}

		// ExtendedImagePath ,ShowExtended,ExtendedColor,
		public int isShowExtended() {
			return _ShowExtended;
		}

		public String getExtendedImagePath() {
			return _ExtendedImagePath;
		}

		public String getExtendedColor() {
			return _ExtendedColor;
		}

		public boolean isHideDeatails() {
			return isHideDeatails;
		}

		public boolean isHideImage() {
			return isHideImage;
		}
	}

	/**
	 * Adapts the two parallel lists from getGroupsAndChildsAsList: group i shows name i and child
	 * list i. It keeps the lists it is given rather than copies, and group and child ids are their
	 * positions.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		private ArrayList<String> groups;
		private ArrayList<ArrayList<ChildAdapterList>> groupOfChildOBJ;

		/**
		 * colors is the list of child lists and groups1 the matching group names.
		 */
		MyExpandableListAdapter(ArrayList<ArrayList<ChildAdapterList>> colors, ArrayList<String> groups1) {
			groups = groups1;
			groupOfChildOBJ = colors;
		}

		public Object getChild(int groupPosition, int childPosition) {
			return groupOfChildOBJ.get(groupPosition).get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return groupOfChildOBJ.get(groupPosition).size();
		}

		/**
		 * Inflates a new row on each call without reusing convertView, choosing one of three
		 * layouts: the full image layout when ShowExtended is 1, the text-only layout when icons
		 * are hidden, and otherwise the icon layout that spreads the label over four text views.
		 */
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {

			ChildAdapterList c = (ChildAdapterList) getChild(groupPosition, childPosition);

			LayoutInflater inflater = getLayoutInflater();

			// The character class holds carriage return and line feed, so each of them ends a
			// part. For example "a\nb" gives two parts, and "a\r\nb" gives three, the middle one
			// empty.
			String[] descriptionStyle = c.getLabel().split("[\r\n]");
			String s1 = "", s2 = "", s3 = "", s4 = "";

			View row = null;
			// let's check if is isShowExtended == 1
			if (c.isShowExtended() == 1) {
				row = inflater.inflate(R.layout.list_item_full_imag_sub_catalog, parent, false);

				// ExtendedImagePath ,ShowExtended,ExtendedColor,
				String ExtendedImagePath = c.getExtendedImagePath();
				String ExtendedColor = c.getExtendedColor();

				// setBackgroundColorValue keeps the parsed color's red, green and blue with alpha
				// 150; an empty or "null" color gives a translucent black.
				int BackgroundColorValue = setBackgroundColorValue(ExtendedColor);
				RelativeLayout ImageLinearLayout = (RelativeLayout) row.findViewById(R.id.ImageLinearLayout);
				ImageLinearLayout.setBackgroundColor(BackgroundColorValue);

				ImageView fullImageView = (ImageView) row.findViewById(R.id.full_image);

				imageLoader.DisplayImage(ExtendedImagePath, fullImageView);

				TextView textValue = (TextView) row.findViewById(R.id.textValue);
				textValue.setVisibility(View.VISIBLE);

				// ShowExtendedText getExtendedHorizontalShift
				if (c.ShowExtendedText().equalsIgnoreCase("0")) {
					textValue.setVisibility(View.GONE);
				} else {
					textValue.setVisibility(View.VISIBLE);

					String ExtendedTextColor = c.getExtendedTextColor();
					int ExtendedTextColorValue = setBackgroundColorValue(ExtendedTextColor);

					textValue.setTextColor(ExtendedTextColorValue);
					textValue.setText(c.getLabel());

					String ExtendedHorizontalShiftSTR = c.getExtendedHorizontalShift();

					int Gravity = textValue.getGravity();

					// ExtendedHorizontalShift must be an integer string, since parseInt throws
					// otherwise; the value is used as padding in pixels on the left, or on the
					// right for top-right gravity.
					int ExtendedHorizontalShiftINT = Integer.parseInt(c.getExtendedHorizontalShift());

					// 19 = LEFT | CENTER_VERTICAL, 53 = TOP | RIGHT
					if (Gravity == 19) {
						textValue.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
					} else if (Gravity == 53) {
						textValue.setPadding(0, 0, ExtendedHorizontalShiftINT, 0);
					} else {
						textValue.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
					}

				}

			} else {

				// Text-only row: the icon is removed and the whole label, line breaks included,
				// goes into one text view.
				if (c.isHideIcon()) {
					row = inflater.inflate(R.layout.list_item_icon_text_sub_catalog, parent, false);
					// get back the linearLayout
					LinearLayout linerLayoutRow = (LinearLayout) row.findViewById(R.id.linerLayoutRow);
					// get the QuantityLinearLayout
					LinearLayout QuantityLinearLayout = (LinearLayout) row.findViewById(R.id.QuantityLinearLayout);
					QuantityLinearLayout.setVisibility(View.GONE);

					String ExtendedColor = c.getExtendedColor();
					int ExtendedColorValue = setBackgroundColorValue(ExtendedColor);

					TextView textView2 = (TextView) row.findViewById(R.id.textValue);

					String ExtendedTextColor = c.getExtendedTextColor();
					int ExtendedTextColorValue = setBackgroundColorValue(ExtendedTextColor);
					textView2.setTextColor(ExtendedTextColorValue);

					textView2.setBackgroundColor(Color.TRANSPARENT);

					// The row background is set only when a text color is given and the row color
					// is not exactly "#00000000", which leaves the layout's own background.
					if ((!ExtendedTextColor.equalsIgnoreCase("") && !ExtendedTextColor.equalsIgnoreCase(null))
							&& ExtendedTextColor.length() != 0) {
						if (!ExtendedColor.equalsIgnoreCase("#00000000")) {
							linerLayoutRow.setBackgroundColor(ExtendedColorValue);
						}
					}

					ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);

					textView2.setText(c.getLabel());
					// just make them empty
					iconlogo.setBackgroundDrawable(null);
					iconlogo.setVisibility(View.GONE);
				} else {

					row = inflater.inflate(R.layout.list_item_icon_text, parent, false);
					// get the QuantityLinearLayout
					LinearLayout QuantityLinearLayout = (LinearLayout) row.findViewById(R.id.QuantityLinearLayout);
					QuantityLinearLayout.setVisibility(View.GONE);
					// get back the linearLayout
					LinearLayout linerLayoutRow = (LinearLayout) row.findViewById(R.id.linerLayoutRow);
					String ExtendedColor = c.getExtendedColor();
					int ExtendedColorValue = setBackgroundColorValue(ExtendedColor);

					String ExtendedTextColor = c.getExtendedTextColor();
					int ExtendedTextColorValue = setBackgroundColorValue(ExtendedTextColor);

					TextView textView2 = (TextView) row.findViewById(R.id.textValue);
					TextView textView3 = (TextView) row.findViewById(R.id.textValue1);
					TextView textView4 = (TextView) row.findViewById(R.id.textValue2);
					TextView textView5 = (TextView) row.findViewById(R.id.textValue3);

					if ((!ExtendedTextColor.equalsIgnoreCase("") && !ExtendedTextColor.equalsIgnoreCase(null))
							&& ExtendedTextColor.length() != 0) {
						if (!ExtendedColor.equalsIgnoreCase("#00000000")) {
							linerLayoutRow.setBackgroundColor(ExtendedColorValue);
						}
					}

					textView2.setTextColor(ExtendedTextColorValue);
					textView2.setBackgroundColor(Color.TRANSPARENT);

					textView3.setTextColor(ExtendedTextColorValue);
					textView3.setBackgroundColor(Color.TRANSPARENT);

					textView4.setTextColor(ExtendedTextColorValue);
					textView4.setBackgroundColor(Color.TRANSPARENT);

					textView5.setTextColor(ExtendedTextColorValue);
					textView5.setBackgroundColor(Color.TRANSPARENT);

					// Up to four label parts fill the four text views, and parts after the third
					// are joined without a separator into the last view. The last filled view gets
					// the room of the unused ones: one part gets 4 lines, with two the second view
					// gets 3, with three the third gets 2. With one part the others are GONE; with
					// two or three the unused ones are INVISIBLE and keep their space. Example:
					// "A\nB\nC\nD\nE" shows A, B, C and DE.
					for (int lineIndex = 0; lineIndex < descriptionStyle.length; lineIndex++) {
						if (lineIndex == 0) {
							s1 = descriptionStyle[0];
							if (descriptionStyle.length == 1) {
								// if 1 so because the others is not showing
								textView2.setMaxLines(4);
								textView3.setVisibility(View.GONE);
								textView4.setVisibility(View.GONE);
								textView5.setVisibility(View.GONE);
							}
						} else if (lineIndex == 1) {
							s2 = descriptionStyle[1];
							if (descriptionStyle.length == 2) {
								textView3.setMaxLines(3);
								textView4.setVisibility(View.INVISIBLE);
								textView5.setVisibility(View.INVISIBLE);
							}
						} else if (lineIndex == 2) {
							s3 = descriptionStyle[2];
							if (descriptionStyle.length == 3) {
								textView4.setMaxLines(2);
								textView5.setVisibility(View.INVISIBLE);
							}
						} else {
							s4 += descriptionStyle[lineIndex];

							if (descriptionStyle.length >= 4) {
								textView5.setMaxLines(1);
							}
						}
					}

					textView2.setText(s1);
					textView3.setText(s2);
					textView4.setText(s3);
					textView5.setText(s4);

				}

				// A blank path or the text "null" falls back to the no-image drawable; otherwise
				// the thumbnail URL is derived from the path.
				if (!(c.getlogoThumpURL().trim().length() == 0 || c.getlogoThumpURL().equalsIgnoreCase("null") || c
						.getlogoThumpURL().equalsIgnoreCase(null))) {// Image

					String imageURL = c.getlogoThumpURL();

					// Replaces a file extension directly followed by a query string with
					// _thumb.png. Example: "img/logo.jpg?v=2" becomes "img/logo_thumb.png?v=2",
					// and a path without ? is left unchanged. The | inside the class is a literal
					// character, not an alternative.
					imageURL = imageURL.replaceAll("\\.[a-zA-Z|\\d]{1,10}\\?", "_thumb.png?");

					ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);

					imageLoader.DisplayImage(imageURL, iconlogo);

				} else {
					// from draw able
					ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);
					iconlogo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_no_image));

				}
				// get back the quantity
				LinearLayout QuantityLinearLayout = (LinearLayout) row.findViewById(R.id.QuantityLinearLayout);
				// The quantity area is hidden again for both non-extended layouts.
				QuantityLinearLayout.setVisibility(View.GONE);

			}

			return row;
		}

		/**
		 * Parses the color with Color.parseColor, which accepts #RRGGBB, #AARRGGBB and some color
		 * names and throws IllegalArgumentException on anything else, and returns it with alpha
		 * 150. Example: "#FF0000" gives argb(150, 255, 0, 0). A blank or "null" string gives
		 * argb(150, 0, 0, 0). The argument must not be null, since trim is called on it.
		 */
		public int setBackgroundColorValue(String BackgroundColor) {

			// Background_COLOR_ARGB
			String Background_COLOR = BackgroundColor;
			int red, green, blue, alirgb;

			if (!(Background_COLOR.trim().length() == 0 || Background_COLOR.equalsIgnoreCase("null"))) {
				int color = Color.parseColor(Background_COLOR);
				// The shifts take the red, green and blue bytes out of the packed 0xAARRGGBB int.
				red = (color >> 16) & 0xFF;
				green = (color >> 8) & 0xFF;
				blue = (color >> 0) & 0xFF;
				alirgb = (color >> 24) & 0xFF;
				Background_COLOR_ARGB = Color.argb(150, red, green, blue);
			} else {
				Background_COLOR_ARGB = Color.argb(150, 0, 0, 0);
			}

			return Background_COLOR_ARGB;
		}

		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		public int getGroupCount() {
			return groups.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Group header colored from LanguageAndThemeHelper's current primary and header colors,
		 * which onCreate set from the account; a new view is inflated on each call.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.expandable_list_custom, parent, false);
			row.setBackgroundColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
			TextView textView = (TextView) row.findViewById(R.id.txtHeader);
			textView.setText(getGroup(groupPosition).toString());
			textView.setTextColor(LanguageAndThemeHelper.getCurrentHeaderColor());

			return row;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must be selectable, or the child click listeners would not be called.
			return true;
		}

		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Loads a bitmap on a background thread and sets it into the image view only if the view
		 * still exists; the weak reference lets the view be collected while a download runs. A
		 * failed download gives the no-image bitmap.
		 */
		class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
			private final WeakReference<ImageView> imageViewReference;

			public BitmapDownloaderTask(ImageView imageView) {
				imageViewReference = new WeakReference<ImageView>(imageView);
			}

			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap = null;
				try {
					bitmap = ImageOperations(params[0]);
				} catch (Exception e) {
					e.printStackTrace();
					bitmap = getDefoultImage();
				}

				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A cancelled task clears the view's image instead of showing the result.
				if (isCancelled()) {
					bitmap = null;
				}

				if (imageViewReference != null) {
					ImageView imageView = imageViewReference.get();
					if (imageView != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			}

			public Object fetch(String address) throws MalformedURLException, IOException {
				URL url = new URL(address);
				return url.getContent();
			}


			/**
			 * Decodes the stream into a Drawable and takes its bitmap; the stream is closed even
			 * when decoding fails, and the cast needs the drawable to be a BitmapDrawable.
			 */
			private Bitmap ImageOperations(String url) throws MalformedURLException, IOException {

				InputStream is = (InputStream) fetch(url);
				Drawable d;
				try {
					d = Drawable.createFromStream(is, "src");
				} finally {
					is.close();
				}
				Drawable drawable = d;

				// convert to bitmap
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				return bitmap;
			}

			/**
			 * Takes the bitmap behind the no-image drawable, which must be a BitmapDrawable for
			 * the cast.
			 */
			private Bitmap getDefoultImage() {
				// obtain the def image
				Drawable d = getResources().getDrawable(R.drawable.icon_no_image);
				// convert to bitmap
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

				return bitmap;
			}
		}

	}

	/**
	 * One background fetch of a refresh round, chosen by anyMethod: 0 loads keywords and custom
	 * labels, 1 the country list, and 2 and 3 the catalog through parseAndInsertAllCatalog. Each
	 * success adds 1 to methodsCounter and a failure sets it to Integer.MIN_VALUE; any other
	 * anyMethod does no work and leaves the counter as it is.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {
		int anyMethod = 0;
		/**
		 * Shadows the activity's isAsPublic; only task 0 uses it, passing it to
		 * getDynamicCustomLabel.
		 */
		boolean isAsPublic = false;

		// anyMethod selects which list is fetched from the server
		Async(int anyMethod, boolean isAsPublic) {
			super();
			this.anyMethod = anyMethod;
			this.isAsPublic = isAsPublic;
		}

		@Override
		protected Long doInBackground(Void... arg0) {

			if (anyMethod == 0) {
				try {

					// Reads defaultLangID and the helpers built by the handler that started the
					// task, so those must exist before execute.
					getUserLanguage.GetCompanyKeywordList(defaultLangID, UserID);
					currentCustomLabel.getDynamicCustomLabel(isAsPublic);
					// The tasks change this plain field from their background threads; started
					// through execute on current Android they run one at a time.
					methodsCounter = methodsCounter + 1;
				} catch (Exception e) {
					e.printStackTrace();
					// The lowest int marks the round as failed for good.
					methodsCounter = Integer.MIN_VALUE;
				}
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

					// The two catalog tasks differ only in the first argument, 0 here and 1 in
					// task 3.
					getCatalog.parseAndInsertAllCatalog(0, 0, "", 0, UserID + "", 0, 0, "null");
					methodsCounter = methodsCounter + 1;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}
			}

			if (anyMethod == 3) {
				try {

					getCatalog.parseAndInsertAllCatalog(1, 0, "", 0, UserID + "", 0, 0, "null");
					methodsCounter = methodsCounter + 1;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Long result) {

			// Every task's onPostExecute checks the shared counter. A failure sets it to the lowest
			// int and later successes still add 1, so it stays negative. Every task that finishes
			// while the counter is negative shows the list again from what is stored. Only the task
			// that sees exactly 4 takes the success path.
			if (methodsCounter < 0) {
				// Setting setLanguageAnsRefresh false makes handler3 show ServerDown if the
				// language flow is waiting on it.
				setLanguageAnsRefresh = false;
				servicesStatus = false;
				if (myProgressDialog != null) {
					myProgressDialog.dismiss();
				}
				// set it to refresh
				AfterRefreshAccount();
			} else if (methodsCounter == 4) {
				// Moved past 4, so a task that finishes later does not refresh a second time.
				methodsCounter++;
				setLanguageAnsRefresh = true;
				servicesStatus = true;
				// Stops the pull-to-refresh spinner.
				new GetDataTask().execute();

				// The list is rebuilt before the language keys are reloaded, and handler rebuilds
				// it once more.
				AfterRefreshAccount();

				// clear them all
				LanguageAndThemeHelper.clearDictionary();
				// fill them once again
				getUserLangugeAsMap();

				// Same RTL choice as in onCreate, now made from the freshly fetched keys.
				try {
					// set language RTL
					if (LanguageAndThemeHelper.getValue("isRTL").equalsIgnoreCase("true")) {
						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putString("default_list", "ar").commit();
						SharedContent.setCurrentLanguage(AAW_ServiceSubCatalog.this, "ar");
					} else {
						PreferenceManager.getDefaultSharedPreferences(AAW_ServiceSubCatalog.this).edit()
								.putString("default_list", "en").commit();
						SharedContent.setCurrentLanguage(AAW_ServiceSubCatalog.this, "en");
					}
				} catch (Exception e) {
					SharedContent.setCurrentLanguage(AAW_ServiceSubCatalog.this, "en");
				}

				// handler closes the progress dialog and reports problems on the UI thread after
				// this method returns.
				handler.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}

	}

}
