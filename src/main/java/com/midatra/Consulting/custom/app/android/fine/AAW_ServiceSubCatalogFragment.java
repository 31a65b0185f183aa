/*
 * Shows the subcategories of one service category as expandable groups, with their services as the
 * children, all read from the local SQLite database in SharedContent.db. A tap on a child opens
 * the next screen: assets, items, attributes, the interactor screen or an intercompany catalog.
 * Pull-to-refresh first refreshes the cookie on a worker thread and then starts a batch of Async
 * downloads; the shared methodsCounter decides, in each task's onPostExecute, whether to rebuild
 * the list and reload the language dictionary or to report failure through handler. The Handler
 * fields carry results from worker threads back to the thread that created them. The tap handler
 * fills fields such as _id, serviceIDActual, Title and the asset/item flags, and the sendTo*
 * methods read those fields, so those methods must run after the tap has read the Services row.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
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
 * The class registers itself as a click listener, but its onClick is empty; all list interaction
 * goes through the child-click listeners and onCreateContextMenu.
 */
public class AAW_ServiceSubCatalogFragment extends Fragment implements
		View.OnClickListener {


	/**
	 * This is the ServiceCategory id whose ServiceSubCategory rows become the groups. onCreateView
	 * reads it from preferences, and SendToSubCatalog replaces it when the account has exactly one
	 * category.
	 */
	int CategoryID = 0;
	ProgressDialog myProgressDialog = null;
	ProgressDialog myProgressDialog5 = null;
	/**
	 * This is the local Services primary key of the last tapped child. It is passed on as
	 * ServiceID, _ID or ServiceIDPK, depending on the target screen.
	 */
	int _id = 0;
	/**
	 * These are copied from the tapped Services row. They choose between assets, items and the
	 * fallback screen, and they are forwarded in the bundles.
	 */
	int IsItemsFirst = 0;
	MediaClass media = new MediaClass();
	Cursor model = null;
	Cursor groupCursor = null;
	Cursor ToGetChildId = null;
	int subCategoryID, mGroupIdColumnIndex;
	Button btn = null;
	String Title = "";
	String responseResultForAttriputes = "";
	boolean isInteractorLoaded = false;
	String title = "";
	Button btn_test = null;
	Handler mHandler = new Handler();
	/**
	 * This is read from the "AnyClass" preference. The value 2 sends a service that has neither
	 * assets nor items to ServiceInteractor instead of Attributes.
	 */
	int AnyClass = 0;
	int hasAssets = 0;
	int hasItemss = 0;
	/**
	 * This is the ServiceId column of the tapped row. It is kept apart from the local _id because
	 * the next screens receive both values under different keys.
	 */
	int serviceIDActual = 0;
	/**
	 * Both flags come from the fragment arguments and are forwarded unchanged to every screen
	 * opened from a tap.
	 */
	boolean isInterCompany = false;
	boolean isInterCompanyRequestable = false;
	int ServiceIDPK = 0;
	boolean isAsPublic = false;

	/**
	 * groupsOfChilds and groupNames are parallel lists built by getGroupsAndChildsAsList. Position
	 * i of one matches position i of the other only because both lists skip groups that have no
	 * children.
	 */
	ArrayList<ArrayList<ChildAdapterList>> groupsOfChilds = null;
	ArrayList<ChildAdapterList> childsAsObjects = null;
	ArrayList<String> groupNames = null;
	/**
	 * This holds the colour most recently produced by setBackgroundColorValue and is overwritten
	 * on every call. Its alpha is always 150.
	 */
	private int Background_COLOR_ARGB = Color.argb(150, 0, 0, 0);
	int getOrient = 0;
	ImageView Background_ImagView = null;
	String _backgroundLandscape = "";
	String _backgroundPortrate = "";
	ExpandableListAdapter mAdapter;
	PullToRefreshExpandableListView pullToRefreshView = null;
	String companyName = "";
	String themeColor = "";
	String themeTextColor = "";
	String headerColor = "";
	String primaryColor = "";
	/**
	 * ComposeVisibility is set to true by GetComposeVisibility and is never set back to false
	 * there, so once true it stays true for the life of the fragment.
	 */
	boolean ComposeVisibility =false;
	int ActionVisibilty = 0;
	int IdentifiedID = 0;
	/**
	 * This counts the successful Async tasks in the current batch, and any failing task sets it to
	 * Integer.MIN_VALUE. See the onPostExecute comment for how a batch reaches 4.
	 */
	int methodsCounter = 0;
	/**
	 * This is cleared when a batch starts and set by the first failing task, so handler receives
	 * at most one failure message per batch.
	 */
	boolean failureReported = false;

	MediaClass objectMedia = new MediaClass();
	/**
	 * This is false after a batch in which any task failed and true after a fully successful
	 * batch. handler reads it to decide whether to reset IsCatalogLoaded.
	 */
	boolean servicesStatus = true;
	String HeaderColor = "";

	SQLiteDatabase db;
	GetCompanyLanguageListAndSetIt getCompanyLanguageListAndSetIt = null;
	GetCookie getCookie = null;
	/**
	 * This becomes true as soon as the cookie thread has been started, not when the refresh
	 * succeeds. handler2 uses it to choose between re-querying and showing ServerDown.
	 */
	boolean getRefreshStatus = false;
	GetCatalog getCatalog = null;
	/**
	 * The field is static so that the static query helpers getAll and getAllFolio can build their
	 * SQL from it. Every instance shares it, and onCreateView overwrites it from the "UserID"
	 * preference.
	 */
	static int UserID = 0;
	GetCurrentCustomLabel currentCustomLabel = null;
	GetCountriesList getSystemLookupsResult = null; // for Countries
	GetUserLanguage getUserLanguage = null;

	String IsQuickOrder ="";
	String AddToCart ="";
	
	int QucikOrderServiceAttributeID = 0;
	String ItemsFilter = "";
	String AssetsFilter = "";
    
	ImageLoader imageLoader ;
	ImageLoaderBackGround imageLoaderBackGround;
	
	Cursor modelrefresh =null;
	/**
	 * handler clears this to an empty string before comparing it with "AccessFailed".
	 */
	String CookieToSave ="";
	
	/**
	 * This is the language id sent with GetCompanyKeywordList in Async task 0. checkUserVisibility
	 * loads it from UserAccount, and the Save button of the language dialog replaces it.
	 */
	int defaultLangID =0;
	
	long mStartTime;
	/**
	 * Runs when getCurrentCustomLableProgressBar finds no connection. Executing GetDataTask first
	 * ends the pull-to-refresh animation whatever happens next.
	 */
	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			new GetDataTask().execute();
			if (!checkInternetConnection()) {
				Toast.makeText(getActivity(),
						LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();
			} else {
				if(getRefreshStatus)
				{
					// This is the same join that getAllFolio runs. startManagingCursor hands the
					// cursor's lifecycle to the hosting activity, so it is not closed here.
					modelrefresh = getAll(db);

					getActivity().startManagingCursor(modelrefresh);
				}
				else
					Toast.makeText(getActivity(),
							LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Runs on the handler's thread after the cookie thread finishes. It builds fresh service
	 * objects bound to the current activity and database before queuing the batch. The counter
	 * starts at 1 and the tasks are 0, 2, 3 and 4. Task 4 matches no branch in doInBackground, so
	 * it returns without counting, and three successes give 1+3 = 4.
	 */
	private Handler handlerToGetAllData = new Handler() {
		public void handleMessage(Message msg) {
			methodsCounter = 1;
			failureReported = false;
			getCatalog = new GetCatalog(getActivity(), db);
			currentCustomLabel = new GetCurrentCustomLabel(getActivity(), db,
					UserID);
			getSystemLookupsResult = new GetCountriesList(getActivity(), db);
			getUserLanguage = new GetUserLanguage(getActivity(), db);
			getSystemLookupsResult = new GetCountriesList(getActivity(), db);
			// Each execute only queues a task. Its onPostExecute runs later on the UI thread,
			// where the shared counter is checked.
			new Async(0, true).execute();
			new Async(2, true).execute();
			new Async(3, true).execute();
			new Async(4, true).execute();

		}
	};

	boolean publicCookieStatus = false;
	/**
	 * This is the completion handler that both outcomes of a batch reach: the success path in
	 * Async, and the first failure. It dismisses the progress dialog, ends the refresh animation,
	 * rebuilds the list from the database and picks the message texts.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			boolean publicLoginStatus = msg.getData().getBoolean("isAsPublic");
			// The value just read is replaced with true, so the UserAccount reset below depends
			// only on servicesStatus.
			publicLoginStatus=true;
			if (myProgressDialog != null)
				myProgressDialog.dismiss();
			
			new GetDataTask().execute();
			
			AfterRefreshAccount();
			CookieToSave = "";
			// Concatenating with "" turns a null result into the text "null". The checks below
			// treat that text, or an empty string, as missing and fall back to the bundled string
			// resource.
			String connectionMSG = ""
					+ LanguageAndThemeHelper.getValue("ConnectionMSG");
			String ServerDown = ""
					+ LanguageAndThemeHelper.getValue("ServerDown");
			String LoginFaledMSG = ""
					+ LanguageAndThemeHelper.getValue("LoginFaledMSG");

			// For example, if getValue returns null for "ConnectionMSG", connectionMSG becomes
			// "null" and is replaced by R.string.ConnectionMSG.
			if (connectionMSG.equalsIgnoreCase("null")
					|| connectionMSG.equalsIgnoreCase(null)
					|| connectionMSG.length() == 0)
				connectionMSG = getString(R.string.ConnectionMSG);
			if (ServerDown.equalsIgnoreCase("null")
					|| ServerDown.equalsIgnoreCase(null)
					|| ServerDown.length() == 0)
				ServerDown = getString(R.string.ServerDown);
			if (LoginFaledMSG.equalsIgnoreCase("null")
					|| LoginFaledMSG.equalsIgnoreCase(null)
					|| LoginFaledMSG.length() == 0)
				LoginFaledMSG = getString(R.string.LoginFaledMSG);

			if (!checkInternetConnection()) {
				Toast.makeText(getActivity(), connectionMSG, Toast.LENGTH_SHORT)
						.show();
			} else {
				if (CookieToSave.equals("AccessFailed")) {

					Toast.makeText(getActivity(), LoginFaledMSG,
							Toast.LENGTH_LONG).show();

				}

				// After a failed batch, this account's UserAccount row gets IsCatalogLoaded set to
				// 0 before ServerDown is shown.
				if (!servicesStatus) {
					if (publicLoginStatus) {
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("IsCatalogLoaded", 0);
						db.update("UserAccount", dataToInsert1,
								"_id=?",
								new String[] { Long.toString(UserID) });

						Toast.makeText(getActivity(), ServerDown,
								Toast.LENGTH_LONG).show();

					}
				}

			}
			objectMedia.setUserID(UserID);

		}
	};

	boolean status = false;
	int lastLangID = 0;
	boolean setLanguageAnsRefresh = false;

	private Handler handler4 = new Handler() {
		public void handleMessage(Message msg) {

			// The caller refreshed the cookie on its thread; this queues the four counting tasks
			// with isAsPublic false. The caller set methodsCounter to 0, so four successes reach 4.
			failureReported = false;
			new Async(0, false).execute();

			new Async(1, false).execute();
			new Async(2, false).execute();
			new Async(3, false).execute();
		}

	};

	/**
	 * Refreshes the cookie inside handleMessage, that is on the handler's own looper thread, and
	 * then queues the four counting tasks with isAsPublic true. It does not reset methodsCounter
	 * or failureReported, so the batch reaches 4 only if the counter was already 0.
	 */
	private Handler handler8 = new Handler() {
		public void handleMessage(Message msg) {
			try {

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
	 * Ends the language-change path when it does not go through a batch: the device is offline,
	 * the server refused the language, or an exception occurred. It dismisses the dialog opened by
	 * showProgressBarForSetLanguageAnsRefresh. When online, setLanguageAnsRefresh decides between
	 * restarting MainAccounts and showing ServerDown.
	 */
	private Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (checkInternetConnection()) {
				if (!setLanguageAnsRefresh) {
					Toast.makeText(getActivity(), R.string.ServerDown,
							Toast.LENGTH_LONG).show();
				} else {

					Intent intent = new Intent(getActivity(), MainAccounts.class);
					// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
					// MainAccounts instance, so the app returns to it and does not stack a second
					// copy.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);

				}
			} else {
				Toast.makeText(getActivity(), R.string.ConnectionMSG,
						Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Receives the result of showProgressBarToShowLang. When online, status true opens the
	 * activity's dialog 9, and false shows LangErrorMSG.
	 */
	private Handler handlerToShowLang = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (checkInternetConnection()) {
				if (status) {
					getActivity().showDialog(9);
				} else {
					Toast.makeText(getActivity(), R.string.LangErrorMSG,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getActivity(), R.string.ConnectionMSG,
						Toast.LENGTH_LONG).show();
			}

		}

	};

	ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		public void onGroupExpand(int groupPosition) {
		}
	};
	ExpandableListView actualListview;
	String responseResultForHasAsset = "";

	/**
	 * Dismisses myProgressDialog5 opened by showProgressBarForInterCompanyCatalog. It reads _id
	 * and serviceIDActual as the last tap left them.
	 */
	private Handler handler5 = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog5.dismiss();
			if (!checkInternetConnection()) {
				Toast.makeText(getActivity(),
						LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();
			} else {
				// NewCatalog gets the local key as ServiceIDPK and the server id as
				// intercompanyServiceID.
				Intent i = new Intent(getActivity(), NewCatalog.class);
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
	String responseResultForServiceInteractor = "";
	boolean intentToLunchMainFlag = false;

	/**
	 * The order of steps matters here. UserID and db must be set before checkUserVisibility
	 * queries UserAccount, and that query fills the theme colours pushed into
	 * LanguageAndThemeHelper next. The dictionary is reloaded before isRTL is read, and
	 * initialComponentDec must bind actualListview before refreshTheExpandableList uses it.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The fragment must be created with an arguments Bundle, because the getters are called on
		// it directly. The defaults apply only to keys that are missing.
		Bundle bundle = this.getArguments();
		isInterCompany = bundle.getBoolean("isInterCompany", false);
		isInterCompanyRequestable = bundle.getBoolean("isRequestable", false);
		ServiceIDPK = bundle.getInt("ServiceIDPK", 0);
		// This preference value is only provisional. checkUserVisibility overwrites isAsPublic
		// from the UserAccount row when a row is found.
		isAsPublic = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("IsAsPublic", false);
		CategoryID = PreferenceManager.getDefaultSharedPreferences(
				getActivity()).getInt("CategoryID", 0);

		UserID = PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getInt("UserID", 0);
		db = SharedContent.db;
		checkUserVisibility();

		LanguageAndThemeHelper.setThemeValue(themeColor);
		LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
		LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
		LanguageAndThemeHelper.setHeaderColorValue(headerColor);

		// Clearing before reloading drops keys that are no longer in UsersLanguages for this user.
		LanguageAndThemeHelper.clearDictionary();
		getUserLangugeAsMap();
		try {

			// "true" selects Arabic and any other value selects English. If the lookup yields
			// null, the call throws, and the catch block falls back to English.
			if (LanguageAndThemeHelper.getValue("isRTL").equalsIgnoreCase(
					"true")) {
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putString("default_list", "ar").commit();
				SharedContent.setCurrentLanguage(getActivity(), "ar");
			} else {
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putString("default_list", "en").commit();
				SharedContent.setCurrentLanguage(getActivity(), "en");
			}
		} catch (Exception e) {
			SharedContent.setCurrentLanguage(getActivity(), "en");
		}

		View rootView = inflater.inflate(
				R.layout.aaw_servicesubcategory_main_page_fragment, container,
				false);
		companyName = PreferenceManager.getDefaultSharedPreferences(
				getActivity()).getString("companyName", "");
		title = companyName;
		initialComponentDec(rootView);

		imageLoader=new ImageLoader(getActivity());
		AnyClass = PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getInt("AnyClass", 0);
		// reset the step and service ids
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("StepID", 0).commit(); 
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("ServicePK", 0).commit(); 
 
		// The list is built from the CategoryID found in preferences. AfterRefreshAccount may
		// later rebuild it for a different category.
		refreshTheExpandableList();

		imageLoaderBackGround = new ImageLoaderBackGround(getActivity());
		_backgroundLandscape = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("_backgroundLandscape", "");
		_backgroundPortrate = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("_backgroundPortrate", "");

		// Only portrait and landscape load a background image. Any other orientation value leaves
		// Background_ImagView as it is.
		getOrient = getResources().getConfiguration().orientation;

		if (getOrient == Configuration.ORIENTATION_PORTRAIT) {
			imageLoaderBackGround.DisplayImage(_backgroundPortrate, Background_ImagView, getOrient);

		} else if (getOrient == Configuration.ORIENTATION_LANDSCAPE) {
			imageLoaderBackGround.DisplayImage(_backgroundLandscape, Background_ImagView, getOrient);
		}
		getCookie = new GetCookie(db, getActivity());
		getCompanyLanguageListAndSetIt = new GetCompanyLanguageListAndSetIt(db,
				getActivity());

		return rootView;
	}

	/**
	 * Reads the UserAccount row for UserID into the theme fields, defaultLangID, companyName and
	 * isAsPublic. If several rows match, the last one wins, and if none match, all of these fields
	 * keep their earlier values.
	 */
	public void checkUserVisibility() {
		Cursor cursorIfUserProvider = db.rawQuery(
				"SELECT * FROM UserAccount WHERE _id='" + UserID + "'", null);
		if (cursorIfUserProvider != null) {
			while (cursorIfUserProvider.moveToNext()) {


				defaultLangID = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("DefaultLanguageID"));
				
				companyName = cursorIfUserProvider
						.getString(cursorIfUserProvider
								.getColumnIndex("companyName"));
				PreferenceManager.getDefaultSharedPreferences(getActivity())
						.edit().putString("companyName", companyName).commit();

				// The ExtraRec columns hold the theme colours. Concatenating with "" turns a NULL
				// column into the text "null" and never into a Java null.
				themeColor = ""
						+ cursorIfUserProvider
								.getString(cursorIfUserProvider
										.getColumnIndex("ExtraRec_1"));

				themeTextColor = ""
						+ cursorIfUserProvider
								.getString(cursorIfUserProvider
										.getColumnIndex("ExtraRec_2"));

				headerColor = ""
						+ cursorIfUserProvider
								.getString(cursorIfUserProvider
										.getColumnIndex("ExtraRec_4"));

				primaryColor = ""
						+ cursorIfUserProvider
								.getString(cursorIfUserProvider
										.getColumnIndex("ExtraRec_3"));

				// An IsASPublic value of 1 means public and any other value means not public.
				int b = cursorIfUserProvider
						.getInt(cursorIfUserProvider
								.getColumnIndex("IsASPublic"));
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
	 * A long press on a child opens MoreDetails and never shows a menu. Group rows, and children
	 * whose isHideDeatails flag is set, do nothing. The service details are read from Services by
	 * the child's local key, and the ServiceId column is sent as CurrentStatusID.
	 */
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			int group = ExpandableListView
					.getPackedPositionGroup(info.packedPosition);
			int child = ExpandableListView
					.getPackedPositionChild(info.packedPosition);
			// The group and child positions unpacked above index straight into groupsOfChilds,
			// through the adapter.
			ChildAdapterList c=(ChildAdapterList)mAdapter.getChild(group, child); 

			if (!c.isHideDeatails) {
				// This local _id shadows the field, so a long press does not change the service
				// that the sendTo* methods use. Title, however, is the field and is overwritten.
				long _id = c.getIDPK();

				String imagePath = "";
				String Description = "";
				int ServiceSubCategoryId = 0;
				Cursor getServiceDetails = db.rawQuery("SELECT * FROM  Services WHERE _id='"
						+ _id + "' ", null);
				if (getServiceDetails != null) {
					while (getServiceDetails.moveToNext()) {
						ServiceSubCategoryId = getServiceDetails
								.getInt(getServiceDetails
										.getColumnIndex("ServiceId"));
						imagePath = getServiceDetails
								.getString(getServiceDetails
										.getColumnIndex("ImagePath"));
						Description = getServiceDetails
								.getString(getServiceDetails
										.getColumnIndex("Description"));
						Title = getServiceDetails
								.getString(getServiceDetails
										.getColumnIndex("Name"));

					}
				}
				getServiceDetails.close();
				int _ServiceId = c.getIDPK();
				Intent intentToLunchMoreDeatails = new Intent(getActivity(),
						MoreDetails.class);
				Bundle bundleToSendInfo = new Bundle();
				bundleToSendInfo.putInt("ServiceID", _ServiceId);
				bundleToSendInfo.putInt("CurrentStatusID", ServiceSubCategoryId);
				bundleToSendInfo.putInt("Service_Asset_Item_IDS", 1);

 
				// When images are hidden for this service, MoreDetails receives an empty image
				// path.
				if (c.isHideImage())
				{
					bundleToSendInfo.putString("imagePath", "");
				}

				else
					bundleToSendInfo.putString("imagePath", imagePath);




				bundleToSendInfo.putString("Description", Description);
				bundleToSendInfo.putBoolean("isInterCompany", isInterCompany);
				bundleToSendInfo.putString("Title", Title);

				intentToLunchMoreDeatails.putExtras(bundleToSendInfo);
				startActivity(intentToLunchMoreDeatails);

			}

		}

	}

	/**
	 * Returns an Intent for Catalog with CLEAR_TOP, so starting it returns to an existing Catalog
	 * instance and finishes the activities above it.
	 */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, Catalog.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	/**
	 * Binds the background image, the pull-to-refresh wrapper and the list. The list view is
	 * looked up by its own id (listEx) and is not taken from the wrapper. A pull gesture calls
	 * GetALLData.
	 */
	public void initialComponentDec(View rootView) {
		Background_ImagView = (ImageView) rootView
				.findViewById(R.id.Background_ImagView);

		pullToRefreshView=(PullToRefreshExpandableListView) rootView.findViewById(R.id.list);
		actualListview = (ExpandableListView) rootView.findViewById(R.id.listEx);
		
		
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
     
            	GetALLData();
            }
        });
	}

	/**
	 * Scans DynamicUserGraphics for this user. Only rows with IdentifiedID 1 set ActionVisibilty,
	 * so the last such row decides, and IdentifiedID and ActionVisibilty keep their values between
	 * calls.
	 */
	public Boolean GetComposeVisibility() {

		Cursor dynamicUserTheme = getUserDynamicThemeData(db, UserID);

		if (dynamicUserTheme != null) {
			while (dynamicUserTheme.moveToNext()) {

				IdentifiedID = dynamicUserTheme
						.getInt(dynamicUserTheme
								.getColumnIndex("IdentifiedID"));
				if (IdentifiedID == 1) {

					ActionVisibilty = dynamicUserTheme
							.getInt(dynamicUserTheme
									.getColumnIndex("ActionVisibilty"));

				}

			}
		}
		if (dynamicUserTheme != null)
			dynamicUserTheme.close();
		if (ActionVisibilty == 1)
			ComposeVisibility = true;
		return ComposeVisibility;
	}

	/**
	 * The query runs inside a transaction. On SQLException the method returns null, so callers
	 * must check for null and close the cursor they receive.
	 */
	static Cursor getUserDynamicThemeData(SQLiteDatabase db, int UserId) {
		Cursor CanLogInCursor = null;

		try {
			db.beginTransaction();

			CanLogInCursor = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId=='"
					+ UserId + "' ", null);
			
			
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			db.endTransaction();
		}

		return CanLogInCursor;
	}



	/**
	 * Opens the account login screen for a result with request code 2. It passes the given user
	 * id, isAsPublic 0 and Comefrom 1.
	 */
	public void sendToUpdateAccountActivity(int userID) {
		Intent intent = new Intent(getActivity(), AAW_MainAccounts_Login.class);

		Bundle bundle = new Bundle();
		bundle.putInt("userID", userID);
		bundle.putInt("isAsPublic", 0);
		bundle.putInt("Comefrom", 1);
		intent.putExtras(bundle);
		startActivityForResult(intent, 2);
	}
	//--------------------------refreshing ---------------------------------
	public void GetALLData() {
		if (checkInternetConnection()) {
			getCurrentCustomLableProgressBar();
			
			
		} else
			Toast.makeText(getActivity(), R.string.ConnectionMSG,
					Toast.LENGTH_LONG).show();
	}
	/**
	 * Sets methodsCounter to 0 before the cookie thread starts, and handlerToGetAllData later sets
	 * it to 1 for its batch. The else branch runs only if the connection dropped between this
	 * check and the one in GetALLData.
	 */
	public void getCurrentCustomLableProgressBar() {

		if (checkInternetConnection()) {
			methodsCounter = 0;
			try {
				
				// The cookie request runs on its own thread, which then sends the download batch.
				new Thread(){
					
					public void run()
					{
						try {

							// Exceptions are caught so that the download batch is still queued
							// when the cookie refresh fails.
							GetCookie.getCookie("", "", "", "", UserID);
							

						
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The message moves the work back to the handler's thread, so the Async
						// tasks are created and executed there and not on this worker thread.
						handlerToGetAllData.sendEmptyMessage(0);
					
					}
					
				}.start();
			
				
				getRefreshStatus = true;
			} catch (Exception e) {
				getRefreshStatus = false;
				e.printStackTrace();
			}

		} else {

			
			handler2.sendEmptyMessage(0);
		}

	}

	/**
	 * Joins ServiceCatalog with ServiceCategory for the static UserID, keeping catalogs with
	 * RequesterOrProvider 0 and IsRequestable 0, ordered by category Weight and then Name. It
	 * returns null on SQLException, and the caller owns the cursor.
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

	/**
	 * Copies every Key/Value row that UsersLanguages holds for this user into
	 * LanguageAndThemeHelper, in table order.
	 */
	public void getUserLangugeAsMap()	{
		Cursor cursorToGetLang =db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='"+UserID+"' ", null);
	if(cursorToGetLang!=null)
	{
		while(cursorToGetLang.moveToNext())
		{
		String Key =cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
		String Value =cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));
				LanguageAndThemeHelper.setValue(Key, Value);
		}
		
	}
	cursorToGetLang.close();
	}

	@Override
	public void onClick(View v) {
	}

	// change Language Start
	
	public void showProgressBarToShowLang() {

		myProgressDialog = ProgressDialog.show(getActivity(), null,
				getString(R.string.Clouding) + "...", true);
		Thread thread = new Thread() {
			public void run() {
				try {
					if (checkInternetConnection()) {
						GetCookie.getCookie("", "", "", "", UserID);
						getCompanyLanguageListAndSetIt.GetCompanyLanguageList(UserID);
						status = true;
					}

				} catch (Exception e) {
					status = false;
				}
				handlerToShowLang.sendEmptyMessage(0);
			}
		};
		thread.start();
	}

	/**
	 * Returns the zero-based position of the first row with IsSelected 1 among this user's
	 * Languages rows ordered by _id, and stores that row's CompanyLanguageID in lastLangID. For
	 * example, IsSelected values 0, 0, 1 give position 2. It returns -1 when no row is selected.
	 * The query matches the one in onCreateDialog, so the position lines up with that dialog's
	 * list.
	 */
	public int getDefaultLang() {
		Cursor lang = db.rawQuery("SELECT * FROM  Languages WHERE UserIDFK='"+UserID+"' ORDER BY _id ",null);
		int langPosistion = -1;
		if (lang != null) {
			while (lang.moveToNext()) {
				int IsSelected = lang.getInt(lang.getColumnIndex("IsSelected"));
				langPosistion++;
				if (1 == IsSelected) { 
					lastLangID = lang.getInt(lang.getColumnIndex("CompanyLanguageID")); 
					lang.close();
					return langPosistion;
				}
			}

		}else{
			lang.close();
			return -1;
		}
		lang.close();
		return -1;

	}

	@SuppressWarnings("deprecation")
	public Dialog onCreateDialog(int id) {

		 final Cursor	items = db.rawQuery("SELECT * FROM  Languages WHERE UserIDFK='"+UserID+"' ORDER BY _id",null);
		getActivity().startManagingCursor(items);
		Dialog dia = new AlertDialog.Builder(getActivity())
				.setTitle(getString(R.string.PreferredLanguage))
				.setSingleChoiceItems(items,getDefaultLang(),

						"LanguageName",

						new DialogInterface.OnClickListener() {

							// Selecting a row only records its CompanyLanguageID. Nothing is saved
							// until Save is pressed.
							public void onClick(DialogInterface dialog,	int which) {
								items.moveToPosition(which);
								 lastLangID=items.getInt(items.getColumnIndex("CompanyLanguageID"));

							}

						})
						.setNegativeButton(R.string.Cancel,
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,	int whichButton) {
										/*User clicked cancel so do some stuff */
										dialog.cancel();

									}
								})
								.setPositiveButton(R.string.Save,
										new DialogInterface.OnClickListener() {

											public void onClick(DialogInterface dialog,	int whichButton) {
												/*User clicked Save so do some stuff */
												dialog.dismiss();
												// The refresh thread starts first, and the chosen
												// language is then written to UserAccount.
												// defaultLangID is updated so that the next Async
												// task 0 asks for the chosen language's keywords.
												showProgressBarForSetLanguageAnsRefresh();

												ContentValues dataToInsert1 = new ContentValues();
												dataToInsert1.put("DefaultLanguageID", lastLangID);
												db.update("UserAccount", dataToInsert1,	"_id=?",	new String[] { Long.toString(UserID) });
												defaultLangID = lastLangID;

											}

										}).create();

		return dia;
	}

	// / end language

	public void showProgressBarForSetLanguageAnsRefresh() {

		myProgressDialog = ProgressDialog.show(getActivity(), null,
				getString(R.string.Clouding) + "...", true);
		Thread thread = new Thread() {
			public void run() {
				try {

					if (checkInternetConnection()) {

						if (isAsPublic) {
							methodsCounter = 0;

							GetALLData();
						} else {
							if( getCompanyLanguageListAndSetIt.MaintainUserAccountLanguage(lastLangID) )
							{
								methodsCounter = 0;

								try {
									GetCookie.getCookie("", "", "", "", UserID);
								} catch (ClientProtocolException e) {
									e.printStackTrace();
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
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
		};
		thread.start();
	}

	/**
	 * Writes 0 to the IsRequestable preference, then reads the Services row and stores its
	 * IsRequestable value there. It returns true when the row is requestable and this fragment is
	 * not intercompany-requestable, and also when no row exists. For example, IsRequestable 1 with
	 * isInterCompanyRequestable true returns false and stores 1.
	 */
	public boolean checkForIsRequistableOrNo(int serviceID) {
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("IsRequestable", 0).commit();

		boolean b =true;
		int isRequi=0;
		Cursor cursorToGetService = db.rawQuery("SELECT * FROM  Services WHERE _id='"+serviceID+"'", null);
		if(cursorToGetService!=null)
		{
			while(cursorToGetService.moveToNext())
			{
				isRequi =cursorToGetService.getInt(cursorToGetService.getColumnIndex("IsRequestable"));
				if(isRequi==1)
				{
					if(isInterCompanyRequestable)
						b=false;
					else
						b=true;

				}
				else
					b=false; 
			}
		}
		cursorToGetService.close();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("IsRequestable", isRequi).commit();
		return b;
	}
	public void onDestroy() {
		super.onDestroy();
	}

	//start for assets and items
	public void sendToAssets() {
		Intent i = new Intent(getActivity(),
				ExpandableBaseAdapterAssetsPreview.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ServiceID", serviceIDActual);
		bundle.putInt("_ID", _id);

		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", AAW_ServiceSubCatalog.getServiceDTOs(db, _id));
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
	 * Same bundle as sendToAssets, plus QucikOrderServiceAttributeID for the quick-order flow.
	 */
	public void sendToItems() {
		Intent i = new Intent(getActivity(),
				ExpandableBaseAdapterItemsPreview.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ServiceID", serviceIDActual);
		bundle.putInt("_ID", _id);

		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", AAW_ServiceSubCatalog.getServiceDTOs(db, _id));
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
	 * Unlike sendToAssets and sendToItems, ServiceID here carries the local key _id and not the
	 * server id. The image path and description come from the caller.
	 */
	public void sendToAttributes(String imagePath, String Description) {

		Intent i = new Intent(getActivity(), Attributes.class);
		Bundle bundle = new Bundle();
		bundle.putInt("ServiceID", _id);
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", AAW_ServiceSubCatalog.getServiceDTOs(db, _id));
		bundle.putInt("HasAssets", hasAssets);
		bundle.putInt("HasItems", hasItemss);
		bundle.putInt("IsItemsFirst", IsItemsFirst);
		bundle.putBoolean("isRequestable", isInterCompanyRequestable); 
		bundle.putBoolean("isInterCompany", isInterCompany);
		bundle.putString("Description", Description);
		bundle.putString("ImagePath", imagePath);

		bundle.putString("Title", Title); 
		i.putExtras(bundle);

		startActivity(i);
	}

	//end for assets and items

	Cursor getAllGroups(SQLiteDatabase db) {
		Cursor cur = null;

		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM ServiceSubCategory WHERE ServiceCategoryId='" + CategoryID  +

					"' ORDER BY Weight,Name COLLATE NOCASE" ,
					null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			db.endTransaction();
		}
		return cur;
	}

	/**
	 * txt is placed in front of the foreign-key condition, so it must be empty or end with AND. It
	 * returns the services of subcategory _id ordered by Weight and then Name, and returns null on
	 * SQLException.
	 */
	Cursor getAllChilds(SQLiteDatabase db, int _id, String txt) {
		Cursor cur2 = null;

		try {
			db.beginTransaction();

			cur2 = db.rawQuery("SELECT * FROM  Services WHERE " +  txt
					+ "  ServiceSubCategoryID_FK='" + _id +

					"' ORDER BY Weight,Name COLLATE NOCASE" ,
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
	 * Does no work in the background. It exists so that onRefreshComplete runs on the UI thread
	 * after a pass through the AsyncTask executor, and every path that finishes a refresh executes
	 * it.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected void onPostExecute(String[] result) {
			// Call onRefreshComplete when the list has been refreshed.
			pullToRefreshView.onRefreshComplete();

			super.onPostExecute(result);
		}

		@Override
		protected String[] doInBackground(Void... params) {

			return null;
		}
	}

	/**
	 * One server download, selected by anyMethod. Task 0 loads keywords for defaultLangID and the
	 * custom labels, task 1 the countries, and tasks 2 and 3 the catalog with 0 or 1 as the first
	 * argument. Any other value does nothing and does not count.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {

		int anyMethod = 0;

		/**
		 * This shadows the fragment's isAsPublic and is passed only to getDynamicCustomLabel.
		 */
		boolean isAsPublic = false;



		Async(int anyMethod, boolean isAsPublic) { 
			this.anyMethod = anyMethod;
			this.isAsPublic = isAsPublic;


		}

		@Override
		protected Long doInBackground(Void... arg0) { 

			if (anyMethod == 0) {
				try 
				{
 
					getUserLanguage.GetCompanyKeywordList(defaultLangID, UserID);

					currentCustomLabel.getDynamicCustomLabel(isAsPublic);
				
					methodsCounter++;

				} catch (Exception e) {

					e.printStackTrace();
					// MIN_VALUE keeps the batch negative: even after three later successes the
					// counter is MIN_VALUE+3, so it can never reach 4.
					methodsCounter = Integer.MIN_VALUE;

				}
			}

			if (anyMethod == 1) {
				try {
					getSystemLookupsResult.getCountriesListCodes();
					methodsCounter++;
				} catch (Exception e) {
					methodsCounter = Integer.MIN_VALUE;
					e.printStackTrace();
				}
			}
			if (anyMethod == 2) {
				try {
					getCatalog
							.parseAndInsertAllCatalog(0, 0, "", 0, UserID + "", 0, 0, "null");
					methodsCounter++;

				} catch (Exception e) {
					e.printStackTrace();

					methodsCounter = Integer.MIN_VALUE;

				}

			}
			if (anyMethod == 3) {
				try {
					getCatalog
							.parseAndInsertAllCatalog(1, 0, "", 0, UserID + "", 0, 0, "null");
					methodsCounter++;
				} catch (Exception e) {

					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;

				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			// methodsCounter is shared by every Async in a batch, and each task checks it here as
			// it finishes. Each success adds 1 and any failure makes it negative, so the refresh path
			// below runs only in the post-execute that sees exactly 4. Example:
			// handlerToGetAllData starts at 1 and three counting tasks succeed, giving 1+3 = 4.
			// handler4 and handler8 start from 0 and run four counting tasks, giving 0+4 = 4.
			if (methodsCounter < 0) {
		

				setLanguageAnsRefresh = false;
				servicesStatus = false;
				// The failure is reported once per batch.
				if (!failureReported) {
					failureReported = true;
					handler.sendEmptyMessage(0);
				}
				
				// Even a failed task rebuilds the list from whatever the database now holds.
				AfterRefreshAccount();

			}
			else if (methodsCounter == 4) {
				// The counter returns to 0 so the finished batch leaves nothing behind for the
				// next one.
				methodsCounter = 0;
				

				setLanguageAnsRefresh = true;
				servicesStatus = true;
				
				new GetDataTask().execute();
				AfterRefreshAccount();

				// Task 0 may have written new keywords, so the dictionary is rebuilt and the
				// right-to-left choice is made again, as in onCreateView.
				LanguageAndThemeHelper.clearDictionary();
				getUserLangugeAsMap();

				try {

					if (LanguageAndThemeHelper.getValue("isRTL")
							.equalsIgnoreCase("true")) {
						PreferenceManager
						.getDefaultSharedPreferences(getActivity())
						.edit().putString("default_list", "ar")
						.commit();
						SharedContent.setCurrentLanguage(getActivity(), "ar");
					} else {
						PreferenceManager
						.getDefaultSharedPreferences(getActivity())
						.edit().putString("default_list", "en")
						.commit();
						SharedContent.setCurrentLanguage(getActivity(), "en");
					}
				} catch (Exception e) {
					SharedContent.setCurrentLanguage(getActivity(), "en");
				}

				handler.sendEmptyMessage(0);

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Acts only when the account has exactly one category. SendToSubCatalog then makes that
	 * category current, and the list is rebuilt with the same child-click behaviour as
	 * refreshTheExpandableList. With zero or several categories the current list is left as it is.
	 */
	public void AfterRefreshAccount() {
		
		Cursor catalogModel = getAllFolio(db);
		if (catalogModel.getCount() == 1) {
			
			SendToSubCatalog(catalogModel);
			getGroupsAndChildsAsList();

			mAdapter = new MyExpandableListAdapter(
					groupsOfChilds, groupNames);
			actualListview.setAdapter(mAdapter);
			registerForContextMenu(actualListview);

			// Every group is expanded, so all services show without user action.
			for (int i = 0; i < groupsOfChilds.size(); i++) {
				actualListview.expandGroup(i);
			}
			actualListview.expandGroup(0);

			actualListview.setGroupIndicator(null);

			actualListview.setDividerHeight(3);
			// Same tap routing as the listener in refreshTheExpandableList, which carries the
			// detailed comments.
			actualListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					hideSoftKeyboard();
					ChildAdapterList c=(ChildAdapterList)mAdapter.getChild(groupPosition, childPosition); 
					int IsInterCompany =0;
					int IsInterCompanyCatalogLoaded =0;

					// we need to clear the values in shared Pref
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("AssetsIdFromPref", 0).commit(); 
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("ItemsIdFromPref", 0).commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("ServiceIdActual", 0).commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("IsItemFirst", 0).commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("hasAssets", 0).commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("ItemsFilter", "").commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("AssetsFilter", "").commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("QucikOrderServiceAttributeID", 0).commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("IsQuickOrder", "").commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("hasItems", 0).commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("AddToCart", "").commit();


					String imagePath = "";
					String Description = "";
					// If no row matches, the fields keep their values from the previous tap, while
					// the preferences above have already been cleared.
					model = db.rawQuery("SELECT * FROM  Services WHERE _id='"+ c.getIDPK()+"'", null);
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
							IsInterCompanyCatalogLoaded = model.getInt(model.getColumnIndex("IsInterCompanyCatalogLoaded"));

							AddToCart = model.getString(model.getColumnIndex("AddToCart"));
							IsQuickOrder = model.getString(model.getColumnIndex("IsQuickOrder"));
							QucikOrderServiceAttributeID = model.getInt(model.getColumnIndex("QucikOrderServiceAttributeID"));

							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putString("AddToCart", AddToCart).commit();
							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putInt("QucikOrderServiceAttributeID", QucikOrderServiceAttributeID).commit();
							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putString("IsQuickOrder", IsQuickOrder).commit();

							imagePath = model.getString(model.getColumnIndex("ImagePath"));
							Description = model.getString(model.getColumnIndex("Description"));

							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putInt("ServiceIdActual", serviceIDActual).commit();
							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putInt("ServicePK", _id).commit();
							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putInt("IsItemFirst", IsItemsFirst)
									.commit();
							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putInt("hasAssets", hasAssets).commit();
							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putString("ItemsFilter", ItemsFilter).commit();
							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putString("AssetsFilter", AssetsFilter).commit();
							PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
									.putInt("hasItems", hasItemss).commit();
						}

					}
					model.close();

					// A service with hidden images sends an empty image path to Attributes.
					if (c.isHideImage) {
						imagePath = "";
					}

					// Services that are not intercompany open assets, items or the fallback
					// screen. The rest go to the intercompany catalog.
					if(IsInterCompany==0)
					{

						if (IsItemsFirst == 0) {
							if (hasAssets == 1) {

								sendToAssets();
							} else { if (hasItemss == 1) sendToItems();else { 

								if (AnyClass == 2)
								{

									MediaClass med=new MediaClass();
									med.setServiceNo(serviceIDActual);
									Intent i = new Intent(getActivity(), ServiceInteractor.class);	
									Bundle bundle = new Bundle();
									bundle.putInt("ServiceID", _id); 
									bundle.putString("Title", Title);
									bundle.putSerializable("serviceDTOs", AAW_ServiceSubCatalog.getServiceDTOs(db, _id));

									i.putExtras(bundle);
									startActivity(i);

								}else{


									if(checkForIsRequistableOrNo(_id))
									{

										sendToAttributes(imagePath, Description);
									}
									else {
										sendToAttributes(imagePath, Description);
									}
								}


							}
							}
						} else { if (hasItemss == 1) sendToItems();else { if (hasAssets == 1) sendToAssets();
						else {

							if (AnyClass == 2)
							{

								MediaClass med=new MediaClass();
								med.setServiceNo(serviceIDActual);
								Intent i = new Intent(getActivity(), ServiceInteractor.class);	
								Bundle bundle = new Bundle();
								bundle.putInt("ServiceID", _id); 
								bundle.putString("Title", Title);
								bundle.putSerializable("serviceDTOs", AAW_ServiceSubCatalog.getServiceDTOs(db, _id));

								i.putExtras(bundle);
								startActivity(i);

							}else{

								if(checkForIsRequistableOrNo(_id))
								{

									sendToAttributes(imagePath, Description);
								}
								else {
									sendToAttributes(imagePath, Description);
								}}


						}

						}

					} 
					}
					else
					{
						//map between actual Service and PK ServiceID
						PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
						.putInt("intercompanyServiceID", serviceIDActual).commit();
						PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
						.putInt("intercompanyServiceIDPKTobeCatalogFK", _id).commit();
						PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
						.putString("intercompanyServiceTitle", Title).commit();

						if (IsInterCompanyCatalogLoaded == 1) { //lunch the Catalog
							Intent i = new Intent(getActivity(), NewCatalog.class);
							Bundle bundle = new Bundle();
							bundle.putInt("ServiceIDPK", _id);
							bundle.putBoolean("isRequestable", isInterCompanyRequestable);
							bundle.putBoolean("isInterCompany", true);

							bundle.putInt("intercompanyServiceID", serviceIDActual);
							i.putExtras(bundle);
							startActivity(i);
						} else {
							// The download runs on a worker thread. handler5 then opens NewCatalog
							// with the same extras as the branch above.
							showProgressBarForInterCompanyCatalog();

						}

					}///end IsInterCompany==1


					// Returning true marks the click as handled.
					return true;
				}
			});

		}
		catalogModel.close();
	}




	/**
	 * Builds the list from the current CategoryID and installs the adapter, the context menu and
	 * the tap routing. It is called from onCreateView after initialComponentDec.
	 */
	public void refreshTheExpandableList() {
		getGroupsAndChildsAsList(); 
		mAdapter = new MyExpandableListAdapter(groupsOfChilds, groupNames);
		actualListview.setAdapter(mAdapter);
		registerForContextMenu(actualListview);

		for (int i = 0; i < groupsOfChilds.size(); i++) {
			actualListview.expandGroup(i);
		}

		actualListview.setGroupIndicator(null);

		actualListview.setDividerHeight(3);
		// Each tap first clears the per-service preferences, then reads the tapped Services row
		// into fields and preferences. With IsItemsFirst 0 assets come before items, otherwise
		// items come first. A service with neither goes to ServiceInteractor when AnyClass is 2,
		// and to Attributes otherwise. For example, HasAssets 1, HasItems 1 and IsItemsFirst 1
		// opens the items preview.
		actualListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				hideSoftKeyboard();
				ChildAdapterList c=(ChildAdapterList)mAdapter.getChild(groupPosition, childPosition); 

				int IsInterCompany =0;
				int IsInterCompanyCatalogLoaded =0;

				// we need to clear the values in shared Pref
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putInt("AssetsIdFromPref", 0).commit(); 
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putInt("ItemsIdFromPref", 0).commit();
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putInt("ServiceIdActual", 0).commit();
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putInt("IsItemFirst", 0).commit();
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putInt("hasAssets", 0).commit();
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putString("ItemsFilter", "").commit();
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putString("AssetsFilter", "").commit();
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putInt("QucikOrderServiceAttributeID", 0).commit();
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putString("IsQuickOrder", "").commit();
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putInt("hasItems", 0).commit();
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putString("AddToCart", "").commit();


				String imagePath = "";
				String Description = "";
				model = db.rawQuery("SELECT * FROM  Services WHERE _id='"+ c.getIDPK()+"'", null);
				if (model != null) {

					while (model.moveToNext()) {
						serviceIDActual = model.getInt(model
								.getColumnIndex("ServiceId"));
						_id = model.getInt(model
								.getColumnIndex("_id"));
						IsItemsFirst = model
								.getInt(model
										.getColumnIndex("IsItemsFirst"));
						Title = model.getString(model
								.getColumnIndex("Name"));
						hasAssets = model.getInt(model
								.getColumnIndex("HasAssets"));
						hasItemss = model.getInt(model
								.getColumnIndex("HasItems"));
						ItemsFilter = model.getString(model
								.getColumnIndex("ItemsFilter"));
						AssetsFilter = model.getString(model
								.getColumnIndex("AssetsFilter"));
						IsInterCompany = model.getInt(model
								.getColumnIndex("IsInterCompany"));
						IsInterCompanyCatalogLoaded = model.getInt(model
								.getColumnIndex("IsInterCompanyCatalogLoaded"));

						AddToCart = model
								.getString(model.getColumnIndex("AddToCart"));
						IsQuickOrder = model
								.getString(model.getColumnIndex("IsQuickOrder"));
						QucikOrderServiceAttributeID = model
								.getInt(model.getColumnIndex("QucikOrderServiceAttributeID"));

						PreferenceManager
						.getDefaultSharedPreferences(getActivity())
						.edit().putString("AddToCart", AddToCart)
						.commit();
						PreferenceManager
						.getDefaultSharedPreferences(getActivity())
						.edit()
						.putInt("QucikOrderServiceAttributeID",
								QucikOrderServiceAttributeID)
								.commit();
						PreferenceManager
						.getDefaultSharedPreferences(getActivity())
						.edit().putString("IsQuickOrder", IsQuickOrder)
						.commit();

						imagePath = model
								.getString(model
										.getColumnIndex("ImagePath"));
						Description = model
								.getString(model
										.getColumnIndex("Description"));

						PreferenceManager.getDefaultSharedPreferences(getActivity())
						.edit().putInt("ServiceIdActual",serviceIDActual).commit();
						PreferenceManager.getDefaultSharedPreferences(getActivity())
						.edit().putInt("ServicePK", _id).commit();
						PreferenceManager.getDefaultSharedPreferences(getActivity())
						.edit().putInt("IsItemFirst", IsItemsFirst).commit();
						PreferenceManager.getDefaultSharedPreferences(getActivity())
						.edit().putInt("hasAssets", hasAssets).commit();
						PreferenceManager.getDefaultSharedPreferences(getActivity())
						.edit().putString("ItemsFilter", ItemsFilter).commit();
						PreferenceManager.getDefaultSharedPreferences(getActivity())
						.edit().putString("AssetsFilter", AssetsFilter).commit();
						PreferenceManager.getDefaultSharedPreferences(getActivity())
						.edit().putInt("hasItems", hasItemss).commit();
					}

				}
				model.close();

				if (c.isHideImage) {
					imagePath = "";
				}

				if(IsInterCompany==0)
				{

					if (IsItemsFirst == 0) {
						if (hasAssets == 1) {
							
							sendToAssets();
						} else { if (hasItemss == 1) sendToItems();else { 


							if (AnyClass == 2)
							{

								MediaClass med=new MediaClass();
								med.setServiceNo(serviceIDActual);
								Intent i = new Intent(getActivity(), ServiceInteractor.class);	
								Bundle bundle = new Bundle();
								bundle.putInt("ServiceID", _id); //_id==servicePK

								bundle.putString("Title", Title);
								bundle.putSerializable("serviceDTOs", AAW_ServiceSubCatalog.getServiceDTOs(db, _id));

								i.putExtras(bundle);
								startActivity(i);
 
							}else{ 
								
							// Both outcomes open Attributes. The call still stores the service's
							// IsRequestable value in preferences for the next screen.
							if(checkForIsRequistableOrNo(_id))
							{
								sendToAttributes(imagePath, Description);
							}
							else {
									sendToAttributes(imagePath, Description);
							}
							}


						}
						}
					} else { if (hasItemss == 1) sendToItems();else { if (hasAssets == 1) sendToAssets();
					else {

						if (AnyClass == 2)
						{

							MediaClass med=new MediaClass();
							med.setServiceNo(serviceIDActual);
							Intent i = new Intent(getActivity(), ServiceInteractor.class);	
							Bundle bundle = new Bundle();
							bundle.putInt("ServiceID", _id); 
							bundle.putString("Title", Title);
							bundle.putSerializable("serviceDTOs", AAW_ServiceSubCatalog.getServiceDTOs(db, _id));

							i.putExtras(bundle);
							startActivity(i);

						 }else{

							 if(checkForIsRequistableOrNo(_id))
								{
									sendToAttributes(imagePath, Description);
								}
								else {
									sendToAttributes(imagePath, Description);
								}
							 }


					}

					}

				} 
				}
				else
				{

					// Records which intercompany service was tapped, by its server id, local key
					// and title, before either branch runs.
					PreferenceManager.getDefaultSharedPreferences(getActivity())
					.edit().putInt("intercompanyServiceID", serviceIDActual).commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity())
					.edit().putInt("intercompanyServiceIDPKTobeCatalogFK", _id).commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity())
					.edit().putString("intercompanyServiceTitle", Title).commit(); 



					// A catalog that has already been downloaded opens at once. Otherwise it is
					// downloaded first.
					if (IsInterCompanyCatalogLoaded == 1) {  //lunch the Catalog

						Intent i = new Intent(getActivity(), NewCatalog.class);
						Bundle bundle = new Bundle();
						bundle.putInt("ServiceIDPK", _id);
						bundle.putBoolean("isRequestable", isInterCompanyRequestable);
						bundle.putBoolean("isInterCompany", true); 
						bundle.putInt("intercompanyServiceID", serviceIDActual);
						i.putExtras(bundle);
						startActivity(i);


					} else {

						showProgressBarForInterCompanyCatalog();

					}
				}


				return true;
			}
		}); 
	}
	/**
	 * Builds new group and child lists on every call. A subcategory with no matching services is
	 * left out of both lists, so the positions stay aligned. For example, groups A with two
	 * services, B with none and C with one give groupNames [A, C] and groupsOfChilds [[2
	 * children], [1 child]].
	 */
	public void getGroupsAndChildsAsList()
	{
		groupsOfChilds=new ArrayList<ArrayList<ChildAdapterList>>();
		groupNames=new ArrayList<String>();
		// This local cursor shadows the groupCursor field, and the _id below shadows the field of
		// the same name.
		Cursor groupCursor = getAllGroups(db);
		if (groupCursor != null) {
			while (groupCursor.moveToNext()) {
				String groupLable = groupCursor.getString(groupCursor
						.getColumnIndex("Name"));
				int _id = groupCursor.getInt(groupCursor
						.getColumnIndex("_id"));
				
				// LIKE '%%' matches any non-null text, so this filter keeps every service whose
				// Name or Description is not NULL.
				Cursor childCursor = getAllChilds(db, _id,
						" (Lower(Name) like Lower('%%') OR Lower(Description) like Lower('%%' ) ) AND ");
				if(childCursor.getCount()!=0)
				{
					groupNames.add(groupLable);
				}
				childsAsObjects=new ArrayList<ChildAdapterList>(); 
				
				if (childCursor != null) {
					
					String      childsName = "";
					int         _idChildPK = 0 ;
					String      ImagePath ="";
					int        AssetGroupHideAllINT=0 ;
					int        AssetGroupHideImagesINT  =0;
					int        ShowExtended=0;
					boolean     AssetGroupHideDetails= false ; 
					boolean     AssetGroupHideImages= false ; 
					String      FullExtendedImagePath ="";
					String      ExtendedColor="";
					String      ExtendedTextColor="";
					String      ExtendedHorizontalShift="";
					String      ShowExtendedText="";

					while (childCursor.moveToNext()) {
						childsName = childCursor.getString(childCursor
								.getColumnIndex("Name"));
						_idChildPK = childCursor.getInt(childCursor.getColumnIndex("_id"));
						
						// Each flag column becomes true only for the value 1. Any other value,
						// including 0, gives false.
						int     ServiceCategoryHideIconsINT = childCursor.getInt(childCursor.getColumnIndex("ServiceCategoryHideIcons"));
						boolean isHideIcon=false;
						if(ServiceCategoryHideIconsINT==1)
							isHideIcon=true;
						else
							isHideIcon=false; 
						
						ImagePath = childCursor.getString(childCursor
								.getColumnIndex("ImagePath"));
						
						AssetGroupHideAllINT = childCursor.getInt(childCursor
								.getColumnIndex("ServiceCategoryHideDetails"));
						AssetGroupHideDetails=false;
						if(AssetGroupHideAllINT==1)
							AssetGroupHideDetails=true;
						else
							AssetGroupHideDetails=false;
						
						
						AssetGroupHideImagesINT = childCursor.getInt(childCursor
								.getColumnIndex("ServiceCategoryHideImages"));
						AssetGroupHideImages=false;
						if(AssetGroupHideImagesINT==1)
							AssetGroupHideImages=true;
						else
							AssetGroupHideImages=false;
						
						
						FullExtendedImagePath   = childCursor.getString(childCursor.getColumnIndex("ExtendedImagePath"));
						ShowExtended  =childCursor.getInt(childCursor.getColumnIndex("ShowExtended"));
						ExtendedColor=childCursor.getString(childCursor.getColumnIndex("ExtendedColor"));
						ExtendedHorizontalShift=childCursor.getString(childCursor.getColumnIndex("ExtendedHorizontalShift"));
						ShowExtendedText=childCursor.getString(childCursor.getColumnIndex("ShowExtendedText"));
						ExtendedTextColor=childCursor.getString(childCursor.getColumnIndex("ExtendedTextColor"));
						
						// The constructor takes the extended values in the order colour,
						// horizontal shift, show-text flag and text colour, which is not the order
						// in which they are read above.
						childsAsObjects.add(new ChildAdapterList(childsName,_idChildPK  ,ImagePath,isHideIcon,AssetGroupHideImages,AssetGroupHideDetails,FullExtendedImagePath,ShowExtended,ExtendedColor,ExtendedHorizontalShift,ShowExtendedText,ExtendedTextColor));
						
						
					}
				}
				if(childCursor.getCount()!=0)
				{
					groupsOfChilds.add(childsAsObjects);
				}
				childCursor.close();
				
			}
		} 
		groupCursor.close();
	}
	/**
	 * Shows a modal dialog and, on a worker thread, downloads the intercompany catalog with mode
	 * 5, the server id and the local key as text. It uses a GetCatalog bound to the current
	 * activity and reads _id and serviceIDActual when the thread runs.
	 */
	public void showProgressBarForInterCompanyCatalog()
	{ 


		myProgressDialog5 = ProgressDialog.show(getActivity(), null,
				LanguageAndThemeHelper.getValue("Clouding") + "...", true);
		Thread thread = new Thread() {
			public void run() {
				GetCatalog getCatalog = new GetCatalog(getActivity(), db);
				
				try {
					getCatalog.parseAndInsertAllCatalog(0, 0, "", 0,"null", 5, serviceIDActual, _id+"");
				} catch (Exception e) {
					
					e.printStackTrace();
				}
 

				// Sent even when the download throws, so NewCatalog opens whenever the device is
				// online.
				handler5.sendEmptyMessage(0);
			}
		};
		thread.start();
	}


	/**
	 * Posts {"serviceID": serviceIDActual} as JSON to the URL stored under
	 * GetServiceInteractorListAsJSON, with the stored cookie as a header, then stores the reply
	 * through parseAndInsertInteractorService. It does blocking network I/O, so it must not run on
	 * the main thread. Request errors are printed and swallowed.
	 */
	public void GetServiceInteractor() throws ClientProtocolException, JSONException, IOException {


		// The cookie is refreshed when LoggedInCookie is missing or the stored value is
		// "AccessFailed".
		if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase("AccessFailed")) 
			GetCookie.getCookie("", "", "", "", UserID);


		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				getActivity()).getString("LoggedInCookie", null);
		String GetServiceInteractorListAsJSON = PreferenceManager
				.getDefaultSharedPreferences(getActivity()).getString(
						"GetServiceInteractorListAsJSON", null);
		String URL = GetServiceInteractorListAsJSON;


		HttpClient client = new DefaultHttpClient();

		// Connect and read timeouts in milliseconds, 10 s each.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);



		JSONObject json = new JSONObject();
		try {
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");

			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);



			json.put("serviceID", serviceIDActual);

			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			/*Checking response */
			BasicResponseHandler handler = new BasicResponseHandler();
			// BasicResponseHandler throws for a status of 300 or more. The catch block below
			// receives that exception, so an error reply inserts nothing.
			responseResultForServiceInteractor = handler.handleResponse(response);
			parseAndInsertInteractorService(responseResultForServiceInteractor);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shutting down the connection manager in finally releases the client's connections
			// whether or not the request succeeded.
			client.getConnectionManager().shutdown();
		}



	}

	/**
	 * The reply nests JSON inside strings. The result field and ServiceUnitDTO are both text that
	 * is parsed again. Each unit becomes a Unit row linked to _id, and each of its interactors
	 * becomes a SubUnit row linked to that unit. The Services row is marked IsServiceInterLoaded
	 * only after all inserts. A JSONException stops the parse and keeps the rows already inserted.
	 */
	public void parseAndInsertInteractorService(String response) {
		try {

			JSONObject allResponse = new JSONObject(response);

			String toConvertJson = allResponse
					.getString("GetServiceInteractorListAsJSONResult");
			JSONObject allResponse2 = new JSONObject(toConvertJson);

			String ServiceUnitDTO = allResponse2
					.getString("ServiceUnitDTO");

			JSONObject ServiceUnitDTOJSON = new JSONObject(ServiceUnitDTO);
			JSONArray UnitDTO = ServiceUnitDTOJSON
					.getJSONArray("UnitDTOs");


			for (int i = 0; i < UnitDTO.length(); i++) {

				JSONObject UnitDTOArray = UnitDTO.getJSONObject(i);

				ContentValues dateToIns1 = new ContentValues();
				dateToIns1.put("ConcatenatedPath", UnitDTOArray
						.getString("ConcatenatedPath"));
				dateToIns1.put("Name", UnitDTOArray
						.getString("Name"));
				dateToIns1.put("UnitID", UnitDTOArray
						.getString("UnitID"));
				dateToIns1.put("ServiceIDFK", _id);

				db.insert("Unit", "Name",
						dateToIns1);

				// we need to get the last inserted ID

				int idToGetLastRow = 0;
				// SubUnit rows below link to this id. It is read as the last row of the whole Unit
				// table by _id and stays 0 if the table is empty.
				Cursor getLastRowIdForItemsSubGr = db.rawQuery("SELECT * FROM Unit ORDER BY _id", null);
				if (getLastRowIdForItemsSubGr != null) {
					if (getLastRowIdForItemsSubGr.moveToLast()) {
						if (getLastRowIdForItemsSubGr.isLast()) {

							idToGetLastRow = getLastRowIdForItemsSubGr
									.getInt(getLastRowIdForItemsSubGr
											.getColumnIndex("_id"));

						}
					}
				}
				getLastRowIdForItemsSubGr.close();

				JSONArray InteractorDTOs = UnitDTOArray
						.getJSONArray("InteractorDTOs");

				for (int i2 = 0; i2 < InteractorDTOs.length(); i2++) {
					JSONObject InteractorDetails = InteractorDTOs
							.getJSONObject(i2);

					ContentValues dateToIns2 = new ContentValues();
					dateToIns2.put("Email",
							InteractorDetails
							.getString("Email"));
					dateToIns2.put("FirstName",
							InteractorDetails
							.getString("FirstName"));
					dateToIns2.put("FullName",
							InteractorDetails
							.getString("FullName"));
					dateToIns2.put("InteractorID",
							InteractorDetails
							.getString("InteractorID"));
					dateToIns2.put("LastName",
							InteractorDetails
							.getString("LastName"));
					dateToIns2.put("UnitID", InteractorDetails
							.getString("UnitID"));

					dateToIns2.put("UnitName",
							InteractorDetails
							.getString("UnitName"));

					dateToIns2.put("UnitIDFK", idToGetLastRow);
					db.insert("SubUnit",
							"UnitName", dateToIns2);

				}

			}

			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsServiceInterLoaded", 1);
			db.update("Services", dataToInsert1,
					"_id=?", new String[] { Long.toString(_id) });


		} catch (JSONException e) {
			e.printStackTrace();
		}

	}



	/**
	 * Same query as getAll. AfterRefreshAccount acts on it only when it returns exactly one row.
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
	 * Takes the _id column of the last row of the join, then looks that id up in ServiceCategory.
	 * It makes the result current in CategoryID and stores it, with its Name, in preferences. With
	 * no rows the id stays 0, and the lookup is made for _id 0.
	 */
	private void SendToSubCatalog(Cursor Model) {
		int _CategoryID = 0;
		if (Model != null) {
			while (Model.moveToNext()) {
				_CategoryID = Model.getInt(Model
						.getColumnIndex("_id"));
			}
		}
		Cursor cur = db.rawQuery("SELECT * FROM  ServiceCategory WHERE _id=" + _CategoryID, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				
				// we need to clear the isRequestable from shred
				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit().putInt("IsRequestable", 0).commit();

				PreferenceManager.getDefaultSharedPreferences(getActivity())
				.edit()
				.putInt("CategoryID",
						cur.getInt(cur.getColumnIndex("_id")))
						.commit();

				CategoryID = cur.getInt(cur.getColumnIndex("_id"));

				// to put the subCatalog Title in shared Pre
				PreferenceManager
				.getDefaultSharedPreferences(getActivity())
				.edit()
				.putString(
						"ServiceSubCatalogTit",
						cur.getString(cur
								.getColumnIndex("Name")))
								.commit();

			}
		}
		cur.close();

	}
	private boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(getActivity());
	}
	/**
	 * Does nothing; the tap handlers call it before routing.
	 */
	private void hideSoftKeyboard() {
	}
	/**
	 * Serves the parallel lists built by getGroupsAndChildsAsList. Positions serve as ids, and
	 * every getChildView or getGroupView call inflates a new row; convertView is never reused.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {

		private ArrayList<String> groups;
		private ArrayList<ArrayList<ChildAdapterList>> groupOfChildOBJ;

		MyExpandableListAdapter(ArrayList<ArrayList<ChildAdapterList>> colors , ArrayList<String> groups) {
			this.groups = groups;
			this.groupOfChildOBJ = colors;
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

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			String U = "";
			ChildAdapterList c=(ChildAdapterList)getChild(groupPosition, childPosition);
			LayoutInflater inflater = getActivity().getLayoutInflater();
			// The character class matches \r, | or \n, so a label splits at line breaks and at
			// '|'. For example, "A\r\nB" gives ["A", "", "B"], and "A|B" gives ["A", "B"].
			String[] descriptionStyle =c.getLabel().split("[\r||\n]");
			String s1="";
			String s2="";
			String s3="";
			String s4="";
			
			View row  ;
			// ShowExtended 1 selects the full-image layout. Otherwise isHideIcon chooses between a
			// text-only row and the icon row with up to four text lines.
			if (c.isShowExtended()==1) {

				row = inflater.inflate( R.layout.list_item_full_imag_sub_catalog, parent, false);
				String ExtendedImagePath=c.getExtendedImagePath();

				String ExtendedColor=c.getExtendedColor();
				int BackgroundColorValue=setBackgroundColorValue(ExtendedColor); 

				RelativeLayout ImageLinearLayout=(RelativeLayout) row.findViewById(R.id.ImageLinearLayout);
				ImageLinearLayout.setBackgroundColor(BackgroundColorValue);


				ImageView fullImageView = (ImageView) row.findViewById(R.id.full_image);
				imageLoader.DisplayImageNoDefault(ExtendedImagePath, fullImageView);


				TextView textValue=(TextView) row.findViewById(R.id.textValue);
				textValue.setVisibility(View.VISIBLE);
				
				// "0" hides the label on the full-image row. Any other value shows it, tinted and
				// shifted.
				if(c.ShowExtendedText().equalsIgnoreCase("0"))
					textValue.setVisibility(View.GONE);
				else{
					textValue.setVisibility(View.VISIBLE);
					
				String ExtendedTextColor  = c.getExtendedTextColor();
				int ExtendedTextColorValue=setBackgroundColorValue(ExtendedTextColor);
				
				textValue.setTextColor(ExtendedTextColorValue);
				textValue.setText(c.getLabel());
				
				String ExtendedHorizontalShift=c.getExtendedHorizontalShift();
				
				int gravity=textValue.getGravity();
				// The shift must be an integer string, because parseInt throws on empty text or
				// "null". A left-aligned label gets the shift as left padding, a top-right one as
				// right padding.
				int ExtendedHorizontalShiftINT=Integer.parseInt(c.getExtendedHorizontalShift());
				if(gravity==(Gravity.CENTER_VERTICAL | Gravity.LEFT))
					textValue.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
				else if(gravity==(Gravity.TOP | Gravity.RIGHT))
					textValue.setPadding(0, 0, ExtendedHorizontalShiftINT, 0);
				else //default LEFT
					textValue.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
				}


			}
			else{
				if(c.isHideIcon())
				{ 
					row = inflater.inflate(     R.layout.list_item_icon_text_sub_catalog, parent, false);
					LinearLayout linerLayoutRow = (LinearLayout) row.findViewById(R.id.linerLayoutRow);
					
					LinearLayout QuantityLinearLayout=(LinearLayout) row.findViewById(R.id.QuantityLinearLayout);
					QuantityLinearLayout.setVisibility(View.GONE);
					
					String ExtendedColor=c.getExtendedColor();
					
					int ExtendedColorValue=setBackgroundColorValue(ExtendedColor);


					TextView textView = (TextView) row.findViewById(R.id.textValue);
					String ExtendedTextColor  = c.getExtendedTextColor();
					int ExtendedTextColorValue=setBackgroundColorValue(ExtendedTextColor);

					textView.setTextColor(ExtendedTextColorValue);
					textView.setBackgroundColor(Color.TRANSPARENT);


					// The row background is set only when a text colour is given and the extended
					// colour is not the fully transparent "#00000000".
					if(!ExtendedTextColor.equalsIgnoreCase("") && !ExtendedTextColor.equalsIgnoreCase(null) && ExtendedTextColor.length()!=0  &&  !ExtendedColor.equalsIgnoreCase("#00000000")  )
						linerLayoutRow.setBackgroundColor(ExtendedColorValue); 


					ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);
					textView.setText(c.getLabel());
					iconlogo.setBackgroundDrawable(null);
					iconlogo.setVisibility(View.GONE); 
				}
				else{

				row = inflater.inflate(R.layout.list_item_icon_text, parent,  false);
				
				LinearLayout QuantityLinearLayout=(LinearLayout) row.findViewById(R.id.QuantityLinearLayout);
				QuantityLinearLayout.setVisibility(View.GONE);
				
				
				LinearLayout linerLayoutRow = (LinearLayout) row.findViewById(R.id.linerLayoutRow);
				String ExtendedColor=c.getExtendedColor();
				int ExtendedColorValue=setBackgroundColorValue(ExtendedColor);

				String ExtendedTextColor  = c.getExtendedTextColor();

				int ExtendedTextColorValue=setBackgroundColorValue(ExtendedTextColor);

				TextView textView = (TextView) row.findViewById(R.id.textValue);
				TextView textView1 = (TextView) row.findViewById(R.id.textValue1);
				TextView textView2 = (TextView) row.findViewById(R.id.textValue2);
				TextView textView3 = (TextView) row.findViewById(R.id.textValue3);

				if(!ExtendedTextColor.equalsIgnoreCase("") && !ExtendedTextColor.equalsIgnoreCase(null) && ExtendedTextColor.length()!=0  &&  !ExtendedColor.equalsIgnoreCase("#00000000")  )
					linerLayoutRow.setBackgroundColor(ExtendedColorValue); 

				
				textView.setTextColor(ExtendedTextColorValue);
				textView.setBackgroundColor(Color.TRANSPARENT);
				
				textView1.setTextColor(ExtendedTextColorValue);
				textView1.setBackgroundColor(Color.TRANSPARENT);
				
				textView2.setTextColor(ExtendedTextColorValue);
				textView2.setBackgroundColor(Color.TRANSPARENT);
				
				textView3.setTextColor(ExtendedTextColorValue);
				textView3.setBackgroundColor(Color.TRANSPARENT);
				
				
				
					for(int i=0;i<descriptionStyle.length;i++)
					{
						if (i ==0) {	
							s1= descriptionStyle[0];

							if(descriptionStyle.length==1)
							{
								textView.setMaxLines(4);
								textView1.setVisibility(View.GONE);
								textView2.setVisibility(View.GONE);
								textView3.setVisibility(View.GONE);
							}

						}else {

							if (i ==1) {
								s2=descriptionStyle[1];
								if(descriptionStyle.length==2)
								{
									
									textView1.setMaxLines(3);
									
									textView2.setVisibility(View.INVISIBLE);
									textView3.setVisibility(View.INVISIBLE);
									
									}

							}else {

								if (i ==2) {
									s3=descriptionStyle[2];
									if(descriptionStyle.length==3)
									{
										textView2.setMaxLines(2);
										textView3.setVisibility(View.INVISIBLE);
									}

								}else {

									s4 += descriptionStyle[i];

									if(descriptionStyle.length>=4)
									{
										textView3.setMaxLines(1);
									}

								} 
							} 
						}
					}



					textView.setText(s1);
					textView1.setText(s2);
					textView2.setText(s3);
					textView3.setText(s4);
					

					ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);

					String imagePath =c.getlogoThumpURL();

					if (!imagePath.equalsIgnoreCase(null)	&& !imagePath.equalsIgnoreCase("")
							&& imagePath.length() != 0) {
						U = c.getlogoThumpURL();
						// The extension just before '?' is replaced, so "photo.jpg?v=1" becomes
						// "photo_thumb.png?v=1". A path without '?' is left unchanged.
						U = U.replaceAll("\\.[a-zA-Z|\\d]{1,10}\\?", "_thumb.png?");
						
						
						imageLoader.DisplayImageNoDefault(U, iconlogo);
						
					}else {
						iconlogo.setVisibility(View.INVISIBLE);

					}
					
					
				}
				LinearLayout QuantityLinearLayout=(LinearLayout) row.findViewById(R.id.QuantityLinearLayout);
				QuantityLinearLayout.setVisibility(View.GONE);
				
				
			}

			return row;
		}
		/**
		 * Parses the colour, drops its alpha and forces the alpha to 150. For example, "#FF336699"
		 * becomes argb(150, 0x33, 0x66, 0x99). Blank text or "null" gives translucent black. The
		 * argument must not be null, and Color.parseColor throws on text it cannot parse.
		 */
		public int setBackgroundColorValue(String BackgroundColor)
		{


			if(!(BackgroundColor.trim().length()==0) && !BackgroundColor.equalsIgnoreCase("null")) {
				int color2 = Color.parseColor(BackgroundColor);

				int R = (color2 >> 16) & 0xFF;
				int G = (color2 >> 8) & 0xFF;
				int B = (color2 >> 0) & 0xFF;
				Background_COLOR_ARGB = Color.argb(150, R, G, B);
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
		 * The header row takes its background and text colours from the current theme in
		 * LanguageAndThemeHelper.
		 */
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View row =inflater.inflate(R.layout.expandable_list_custom,parent,false);

			row.setBackgroundColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
			TextView textView = (TextView) row.findViewById(R.id.txtHeader);

			textView.setText(getGroup(groupPosition).toString());
			textView.setTextColor(LanguageAndThemeHelper.getCurrentHeaderColor());
			return row;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public boolean hasStableIds() {
			return true;
		}
		
		/**
		 * Holds the ImageView through a WeakReference, so a finished download cannot keep a
		 * discarded view alive. A failed download shows icon_no_image.
		 */
		class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
			private final WeakReference<ImageView> imageViewReference;

			public BitmapDownloaderTask(ImageView imageView) {
				imageViewReference = new WeakReference<ImageView>(imageView);
			}

			@Override
			// Actual download method, run in the task thread
			protected Bitmap doInBackground(String... params) {
				// params comes from the execute() call: params[0] is the url.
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
			// Once the image is downloaded, associates it to the imageView
			protected void onPostExecute(Bitmap bitmap) {
				// A cancelled task sets no bitmap, but the view is still cleared with null.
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

			/**
			 * URL.getContent returns the content for the address, and ImageOperations casts that
			 * result to InputStream.
			 */
			public Object fetch(String address) throws MalformedURLException,
			IOException {
				URL url = new URL(address);
				return url.getContent();
			}

			/**
			 * The stream is decoded into a Drawable and closed even if decoding throws. The result
			 * must be a BitmapDrawable for the cast that follows.
			 */
			private Bitmap ImageOperations(String url)
					throws MalformedURLException, IOException {
				InputStream is = (InputStream) this.fetch(url);
				Drawable d;
				try {
					d = Drawable.createFromStream(is, "src");
				} finally {
					is.close();
				}

				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

				return bitmap;
			}

			private Bitmap getDefoultImage() {
				BitmapDrawable drawable = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.icon_no_image);
				Bitmap bitmap = drawable.getBitmap();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				return bitmap;
			}

		}
		
		
	}
	
	/**
	 * Holds one service as shown in the list. _idPK is the local Services key that the tap and
	 * long-press handlers look up. The flags and extended-style strings come straight from the
	 * Services columns, and some are read directly as fields.
	 */
	public class ChildAdapterList {
		public String labelName = null;
		public int _idPK = 0;
		public String thumpLogoURL = null;
		public boolean isHideIcon=false;
		public boolean isHideImage=false;
		public boolean isHideDeatails=false;
		public String _ExtendedImagePath=null;
		public int _ShowExtended=0;
		public String _ExtendedColor=null;
		public String _ExtendedTextColor=null;
		String _ExtendedHorizontalShift="";
		String _ShowExtendedText="";

		public ChildAdapterList(String labelName, int _id,String thumpLogoURL,boolean isHideIcon,boolean isHideImage,boolean isHideDeatails,String ExtendedImagePath,int ShowExtended,
				String ExtendedColor,String ExtendedHorizontalShift,String ShowExtendedText,String ExtendedTextColor) {
			this.labelName = labelName;
			this._idPK = _id;
			this.thumpLogoURL=thumpLogoURL;
			this.isHideIcon = isHideIcon;
			this.isHideImage = isHideImage;
			this.isHideDeatails=isHideDeatails;
			this._ExtendedImagePath = ExtendedImagePath;
			this._ShowExtended =ShowExtended;
			this._ExtendedColor=ExtendedColor;
			this._ExtendedTextColor=ExtendedTextColor;
			this._ExtendedHorizontalShift=ExtendedHorizontalShift;
			this._ShowExtendedText =ShowExtendedText;

		}
		public String getExtendedTextColor(){return _ExtendedTextColor;}
		public String ShowExtendedText(){ return _ShowExtendedText;}
		public String getExtendedHorizontalShift(){ return _ExtendedHorizontalShift;}

		public String getLabel() {
			return labelName;
		}

		public int getIDPK() {
			return _idPK;
		} 

		public String getlogoThumpURL() {
			return thumpLogoURL;
		}
		public boolean isHideIcon()
		{
			return isHideIcon;
		}

		/**
		 * Returns the raw ShowExtended value. getChildView uses the full-image layout only when it
		 * is 1.
		 */
		public int isShowExtended()
		{
			return _ShowExtended;
		} 
		public String getExtendedImagePath()
		{
			return _ExtendedImagePath;
		}
		public String getExtendedColor(){
			return _ExtendedColor;
		}
		public boolean isHideDeatails(){
			return isHideDeatails;
		}
		public boolean isHideImage(){
			return isHideImage;
		}
	}

}
