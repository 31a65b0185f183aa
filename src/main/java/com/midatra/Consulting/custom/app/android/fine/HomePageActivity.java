/*
 * Builds a home screen of shortcuts as an expandable list, using the user's rows in local SQLite
 * tables, and opens other screens when an entry is tapped. On create it reads the account's role
 * flags and colours from UserAccount, rewrites each shortcut row's ActionVisibilty flag, loads
 * translated labels into LanguageAndThemeHelper, and then builds parallel lists of group names and
 * child entries for MyExpandableListAdapter. A pull to refresh fetches a cookie on a thread, then
 * starts five Async service calls. The four counted ones raise methodsCounter, and when it reaches
 * 4 the handler rebuilds the list from the refreshed tables. Child icons come from cached bytes or
 * are downloaded by BitmapDownloaderTask, which writes the bytes back to the row.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshExpandableListView;
import com.midatra.actware.roid.services.GetCatalog;
import com.midatra.actware.roid.services.GetCompanyLanguageListAndSetIt;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetCountriesList;
import com.midatra.actware.roid.services.GetCurrentCustomLabel;
import com.midatra.actware.roid.services.GetInteractorAddressList;
import com.midatra.actware.roid.services.GetUserLanguage;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Home page showing the user's shortcuts as an expandable list.
 */
public class HomePageActivity extends ExpandableListActivity implements
		View.OnClickListener {

	/**
	 * Taken from SharedContent in onCreate; every query, update and delete in this activity,
	 * including those on background tasks, goes through this one handle.
	 */
	SQLiteDatabase db = null;
	int userID;
	View row = null;
	PullToRefreshExpandableListView pullToRefreshView = null;
	Cursor model = null;
	ImageView BTN_Up = null;
	TextView TV_Title = null;
	String domainName = "";
	String desciption = "";
	GetCurrentCustomLabel currentCustomLabel = null;
	ProgressDialog getGraphicsProgresDialog = null;
	String StoragePath = "";
	String DefaultStorageURL = "";
	/**
	 * When 1, onCreate uses the dialog theme and the small layout, and every shortcut tap finishes
	 * this page before it starts the next screen.
	 */
	int isAsDialog = 0;
	int isProvideINT = 0;
	int isRequester = 0;
	int isAgent = 0;
	int defaultLangID;
	LanguageAndThemeHelper languageHelper = new LanguageAndThemeHelper();
	boolean getNewLangStatus111 = true;
	GetCompanyLanguageListAndSetIt getCompanyLanguageListAndSetIt = null;
	boolean getRefreshStatus = false;
	GetCatalog getCatalog = null;
	String companyName = "";
	/**
	 * Parallel to groupNames: index i of this list holds the children shown under groupNames[i].
	 * Both are rebuilt from scratch by getGroupsAndChildsAsList.
	 */
	ArrayList<ArrayList<ChildAdapterList>> groupsOfChilds = null;
	ArrayList<String> groupNames = null;
	/**
	 * Scratch list that each group builder refills before appending it to groupsOfChilds; it holds
	 * no state between groups.
	 */
	ArrayList<ChildAdapterList> color = null;
	/**
	 * Progress count for one refresh. Async tasks 0 to 3 each add 1 on success, and any failure
	 * sets it to Integer.MIN_VALUE. onPostExecute acts when it is negative or exactly 4.
	 */
	private int methodsCounter = 0;
	GetCountriesList getSystemLookupsResult = null;
	String themeColor = "";
	boolean isAsPublic = false;
	/**
	 * Counts list rebuilds so that the register footer is added on the first build only; ListView
	 * keeps footers across adapter changes.
	 */
	int pageRefreshesCounter = 0;
	ExpandableListAdapter mAdapter;

	String themeTextColor = "";
	String headerColor = "";
	String primaryColor = "";
	Parcelable mYourObject;
	Boolean IsFromQR=false;
	CustomImageView flash_btn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Restores a parcelable saved under "yourObject"; nothing else in this class reads it.
		if (savedInstanceState != null)
			mYourObject = savedInstanceState.getParcelable("yourObject");
		db = SharedContent.db;
		Bundle bundle = getIntent().getExtras();
		// getExtras() is dereferenced directly, so the launching intent must carry an extras
		// bundle.
		IsFromQR = bundle.getBoolean("IsAttributesQR", false);
		userID = PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"UserID", 0);

		getCompanyLanguageListAndSetIt = new GetCompanyLanguageListAndSetIt(
				db, HomePageActivity.this);
		getCatalog = new GetCatalog(this, db);
		currentCustomLabel = new GetCurrentCustomLabel(this, db, userID);
		getSystemLookupsResult = new GetCountriesList(this, db);

		// Reads role flags and colours first, because checkVisibility tests isRequester,
		// isProvideINT and isAgent, and the theme setters below take the colours just read.
		checkUserVisibility();
		checkVisibility();

		// The dictionary is cleared and the colours and labels are loaded before any view exists.
		// initialComponentDec tints the Up button with the theme colour, and the list build reads
		// the "Register" and "isRTL" keys.
		LanguageAndThemeHelper.clearDictionary();
		LanguageAndThemeHelper.setThemeValue(themeColor);
		LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
		LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
		LanguageAndThemeHelper.setHeaderColorValue(headerColor);
		getUserLangugeAsMap();

		// setTheme has to run before super.onCreate and setContentView for the dialog theme to
		// apply. The dialog layout has no title bar views, so initialComponentDec is skipped and
		// the description becomes the window title.
		if (isAsDialog == 1) {
			setTheme(android.R.style.Theme_Dialog);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.shurtcuts);
			pullToRefreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);
			setTitle(desciption);

		} else {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main_shurtcuts);
			initialComponentDec();
			TV_Title.setText(desciption);
		}
		// Set a listener to be invoked when the list should be refreshed.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getCurrentCustomLableProgressBar();
			}
		});

		// Storage base URLs are read before the first list build, because getChildView substitutes
		// image paths into them; either one is null if the preference was never stored.
		StoragePath = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("StoragePath", null);
		DefaultStorageURL = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("DefaultStorageURL", null);
		// Overwrites the stored cookie with a fixed marker value each time the page is created.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("LoggedInCookie", "AccessFailed").commit();
		refreshTheExpandableList(true);
		// An account whose entries were never loaded (signed in elsewhere) loads them as a pull does.
		if (groupNames.isEmpty())
			getCurrentCustomLableProgressBar();
	}

	/**
	 * Copies the fields of the UserAccount row whose _id is userID. If several rows matched, the
	 * last one would win. The "" + getString concatenation turns a null column into the
	 * four-character text "null" rather than a null reference.
	 */
	public void checkUserVisibility() {
		Cursor cursorIfUserProvider = db
				.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID
						+ "'", null);
		if (cursorIfUserProvider != null) {
			while (cursorIfUserProvider.moveToNext()) {
				isProvideINT = cursorIfUserProvider.getInt(cursorIfUserProvider
						.getColumnIndex("IsProvider"));

				isRequester = cursorIfUserProvider.getInt(cursorIfUserProvider
						.getColumnIndex("IsRequester"));

				isAgent = cursorIfUserProvider.getInt(cursorIfUserProvider
						.getColumnIndex("IsAgent"));

				defaultLangID = cursorIfUserProvider.getInt(cursorIfUserProvider
						.getColumnIndex("DefaultLanguageID"));

				companyName = cursorIfUserProvider.getString(cursorIfUserProvider
						.getColumnIndex("companyName"));
				domainName = cursorIfUserProvider.getString(cursorIfUserProvider
						.getColumnIndex("Domain"));
				desciption = cursorIfUserProvider.getString(cursorIfUserProvider
						.getColumnIndex("Desciption"));

				// ExtraRec_1 holds the theme colour, ExtraRec_2 the text colour, ExtraRec_3 the
				// primary colour and ExtraRec_4 the header colour. The order is not sequential, so
				// keep the mapping when editing.
				themeColor = ""
						+ cursorIfUserProvider.getString(cursorIfUserProvider
								.getColumnIndex("ExtraRec_1"));

				themeTextColor = ""
						+ cursorIfUserProvider.getString(cursorIfUserProvider
								.getColumnIndex("ExtraRec_2"));

				headerColor = ""
						+ cursorIfUserProvider.getString(cursorIfUserProvider
								.getColumnIndex("ExtraRec_4"));

				primaryColor = ""
						+ cursorIfUserProvider.getString(cursorIfUserProvider
								.getColumnIndex("ExtraRec_3"));

				// Only the value 1 marks the account as public; any other value, including 0 or
				// null read as 0, clears it.
				int b = cursorIfUserProvider.getInt(cursorIfUserProvider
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

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this page resets these shared keys to 0, false or null, so a screen
		// opened from here does not start with category, step, interactor or requester values that
		// an earlier flow left behind.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putBoolean("IsAsPublic", false).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("AnyClass", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("AgentOrRequester", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("CategoryID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString("ServiceSubCatalogTit", null).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("SourceServiceStepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("stepIDActual", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("InteractorID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("stepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt("requesterID", 0).commit();
	}

	/**
	 * Returns the visible shortcut rows of one page for this user, in IdentifiedID order. Page 1
	 * holds the group headers and pages 2 to 5 hold children. On SQLException it prints the trace
	 * and returns null.
	 */
	Cursor getAll(SQLiteDatabase db, int pageID) {
		Cursor cur = null;
		try {
			db.beginTransaction();

			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='"
					+ userID
					+ "' AND PageID='"
					+ pageID
					+ "' AND ActionVisibilty='1' ORDER BY IdentifiedID", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur;
	}

	/**
	 * Like getAll but across all pages, keeping only visible rows that have a non-empty ImagePath.
	 */
	Cursor getAllImagesURLS(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();

			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='"
					+ userID
					+ "'  AND ActionVisibilty='1' AND ImagePath!='' ORDER BY IdentifiedID", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur;
	}

	/**
	 * Returns every row of this user with the given IdentifiedID, whatever its page or visibility;
	 * getChildView reads cached image bytes from it.
	 */
	Cursor getAllUpdatedImageByte(SQLiteDatabase db, int _identifyID) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='"
					+ userID + "'  AND IdentifiedID=" + _identifyID, null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Used only for the full-screen layout. The Up button, the flash button and the title are all
	 * routed to onClick, where the title has no case and falls to default.
	 */
	public void initialComponentDec() {
		pullToRefreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);
		BTN_Up = (ImageView) findViewById(R.id.Up);
		BTN_Up.setColorFilter(LanguageAndThemeHelper.getCurrentThemeColor());
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		flash_btn = (CustomImageView) findViewById(R.id.flash_button);
		BTN_Up.setOnClickListener(this);
		flash_btn.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}

	/**
	 * Up closes the page. Flash opens the decoder screen with the user ID. Register, the button in
	 * the list footer, opens registration with the user ID, domain and company name read in
	 * checkUserVisibility.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundleDecoder;
		Intent intentDecoderActivity;
		Intent i;
		Bundle b;
		switch (v.getId()) {
		case R.id.Up:
			finish();
			break;
		case R.id.flash_button:
			 intentDecoderActivity = new Intent(HomePageActivity.this,
					DecoderActivity.class);
			 bundleDecoder = new Bundle();
			bundleDecoder.putInt("userID", userID);
			intentDecoderActivity.putExtras(bundleDecoder);
			startActivity(intentDecoderActivity);
			break;

		case R.id.Register:
			 i = new Intent(HomePageActivity.this,
					RegistarationBasicInteractorInfoActivity.class);
			 b = new Bundle();
			b.putInt("userID", userID);
			b.putString("registeredDomain", domainName);
			b.putString("CompanyName", companyName);
			i.putExtras(b);
			startActivity(i);

		default:
			break;
		}
	}

	/**
	 * Rebuilds the list from the database and installs a new adapter. It is called once from
	 * onCreate and again from the handler after a successful refresh; pageRefreshesCounter tells
	 * the two apart.
	 */
	public void refreshTheExpandableList(boolean isFromOncreate) {
		pageRefreshesCounter++;
		getGroupsAndChildsAsList();
		// Each row fades in over 50 ms while it slides down from one row height above over 150 ms.
		// The controller delays each row by half the animation duration relative to the previous
		// one.
		AnimationSet set = new AnimationSet(true);
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(150);
		set.addAnimation(animation);
		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);

		// A footer is inflated and its button labelled on every call, but only the first call on a
		// public account attaches it.
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View footerView = li.inflate(
				R.layout.home_page_list_footer, null);

		Button registerBTN = (Button) footerView.findViewById(R.id.Register);
		registerBTN.setText(LanguageAndThemeHelper.getValue("Register"));
		registerBTN.setOnClickListener(this);
		// Add the register footer only once, for public accounts

		if (isAsPublic == true && pageRefreshesCounter == 1) {
			getExpandableListView().addFooterView(footerView);
		}

		getExpandableListView().setGroupIndicator(null);
		try {

			// The layout language is Arabic only when the dictionary's "isRTL" value is "true",
			// ignoring case. Any other value, or any exception from the lookup or the comparison,
			// selects English.
			if (LanguageAndThemeHelper.getValue("isRTL").equalsIgnoreCase(
					"true")) {
				SharedContent.setCurrentLanguage(HomePageActivity.this, "ar");
			} else {
				SharedContent.setCurrentLanguage(HomePageActivity.this, "en");
			}
		} catch (Exception e1) {
			SharedContent.setCurrentLanguage(HomePageActivity.this, "en");
		}

		// The adapter holds the lists that getGroupsAndChildsAsList just created, so a later
		// rebuild does not change an adapter that is already installed.
		mAdapter = new MyExpandableListAdapter(groupsOfChilds,
				groupNames);
		setListAdapter(mAdapter);

		getExpandableListView().setLayoutAnimation(controller);

		// Expands every group so that all shortcuts are visible without tapping headers. The group
		// indicator was hidden above for the same reason.
		for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++) {
			getExpandableListView().expandGroup(i);
		}

		getExpandableListView().setDividerHeight(3);
		getExpandableListView().setOnChildClickListener(
				new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// The status is checked first. "compose" and "folio" children carry a
						// ServiceCategory _id, not a shortcut ID, so a category whose _id is 3 or
						// 5 never reaches the numeric switch below.
						ChildAdapterList c = (ChildAdapterList) mAdapter
								.getChild(groupPosition, childPosition);
						// Both catalog branches store CategoryID and the category title in
						// preferences for the sub-catalog screen. They differ only in the
						// IsRequestable preference, 1 versus 0, and the isRequestable extra, false
						// versus true.
						if (c.getStatus().equalsIgnoreCase("compose")) {
							if (isAsDialog == 1) {
								finish();
							}

							PreferenceManager.getDefaultSharedPreferences(
									HomePageActivity.this).edit()
									.putInt("IsRequestable", 1).commit();
							PreferenceManager.getDefaultSharedPreferences(
									HomePageActivity.this).edit()
									.putInt("CategoryID", c.getIdentidiedID())
									.commit();
							PreferenceManager
									.getDefaultSharedPreferences(
											HomePageActivity.this).edit()
									.putString("ServiceSubCatalogTit",
											c.getLabel()).commit();
							Intent intentToLunchSubCatalog = new Intent(
									HomePageActivity.this,
									AAW_ServiceSubCatalog.class);
							Bundle bundleSub = new Bundle();
							bundleSub.putInt("ServiceIDPK", 0);
							bundleSub.putBoolean("isRequestable", false);
							bundleSub.putBoolean("isInterCompany", false);
							intentToLunchSubCatalog.putExtras(bundleSub);
							startActivity(intentToLunchSubCatalog);
						} else if (c.getStatus().equalsIgnoreCase("folio")) {
							if (isAsDialog == 1) {
								finish();
							}

							PreferenceManager.getDefaultSharedPreferences(
									HomePageActivity.this).edit()
									.putInt("IsRequestable", 0).commit();
							PreferenceManager.getDefaultSharedPreferences(
									HomePageActivity.this).edit()
									.putInt("CategoryID", c.getIdentidiedID())
									.commit();
							PreferenceManager
									.getDefaultSharedPreferences(
											HomePageActivity.this).edit()
									.putString("ServiceSubCatalogTit",
											c.getLabel()).commit();

							Intent intentToLunchSubCatalog = new Intent(
									HomePageActivity.this,
									AAW_ServiceSubCatalog.class);
							Bundle bundleSub = new Bundle();
							bundleSub.putInt("ServiceIDPK", 0);
							bundleSub.putBoolean("isRequestable", true);
							bundleSub.putBoolean("isInterCompany", false);
							intentToLunchSubCatalog.putExtras(bundleSub);
							startActivity(intentToLunchSubCatalog);
						} else {
							// Any other child is a shortcut row, and its IdentifiedID picks the
							// target. For example, ID 5 and ID 10 both open MyCart, with IsAsAgent
							// set to 0 and 1. IDs without a case do nothing.
							switch (c.getIdentidiedID()) {
							case 3:
								if (isAsDialog == 1) {
									finish();
								}
								Intent intentToLunchSubCatalog = new Intent(
										HomePageActivity.this,
										MyOpenRequest.class);
								startActivity(intentToLunchSubCatalog);
								break;
							case 4:
								if (isAsDialog == 1) {
									finish();
								}
								Intent intentToLunchSubCatalog2 = new Intent(
										HomePageActivity.this,
										MyOpenProvides.class);
								startActivity(intentToLunchSubCatalog2);
								break;
							case 5:
								if (isAsDialog == 1) {
									finish();
								}
								Intent intentToLunchMyCarts = null;
								intentToLunchMyCarts = new Intent(
										HomePageActivity.this, MyCart.class);
								Bundle bundle1;
								bundle1 = new Bundle();
								bundle1.putInt("IsAsAgent", 0);
								intentToLunchMyCarts.putExtras(bundle1);
								startActivity(intentToLunchMyCarts);
								break;
							case 7:
								if (isAsDialog == 1) {
									finish();
								}
								Intent intent = new Intent(HomePageActivity.this,
										BasicInteractorInfoActivity.class);
								Bundle bundle;
								bundle = new Bundle();
								// The user ID is passed as a long under "userID" here, while the
								// flash and register buttons pass it as an int.
								bundle.putLong("userID", userID);
								intent.putExtras(bundle);
								startActivity(intent);
								break;
							case 9:
								if (isAsDialog == 1) {
									finish();
								}
								Intent agentOpenRequest = new Intent(
										HomePageActivity.this,
										AgentOpenRequest.class);
								startActivity(agentOpenRequest);
								break;
							case 10:
								if (isAsDialog == 1) {
									finish();
								}
								Intent myCart = null;
								myCart = new Intent(HomePageActivity.this,
										MyCart.class);
								Bundle bundleMyCart;
								bundleMyCart = new Bundle();
								bundleMyCart.putInt("IsAsAgent", 1);
								myCart.putExtras(bundleMyCart);
								startActivity(myCart);
								break;
							case 15:
								if (isAsDialog == 1) {
									finish();
								}
								Intent intentMyProfile = new Intent(HomePageActivity.this,
										MyProfile.class);
								Bundle bun;
								bun = new Bundle();
								bun.putInt("userInterActorIDPK", 0);
								bun.putInt("interactorID", 0);
								bun.putString("imagePath", "");
								bun.putInt("isTheSameClass", 0);
								intentMyProfile.putExtras(bun);
								startActivity(intentMyProfile);
								// Empties the whole List table right after the profile screen is
								// started.
								db.delete("List", null, null);
								break;
							case 16:
								if (isAsDialog == 1) {
									finish();
								}
								Intent whaeverIntent = new Intent(HomePageActivity.this,	
										GetInteractorAddressListActivity.class);
								startActivity(whaeverIntent);
								break;

							default:
								break;
							}
						}

						// Returning false leaves the click unconsumed, so the list view still runs
						// its default handling.
						return false;
					}
				});
	}

	/**
	 * Loads every Key and Value pair stored for this user in UsersLanguages into the helper's
	 * dictionary. Callers clear the dictionary first, so keys that were removed from the table do
	 * not linger.
	 */
	public void getUserLangugeAsMap() {

		Cursor cursorToGetLang = db.rawQuery(
				"SELECT * FROM UsersLanguages WHERE UserIdFk='" + userID
						+ "' ", null);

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

	/**
	 * Decodes the bytes of the given string into a bitmap.
	 * 
	 * @param src
	 *            the string holding the image bytes
	 * @return the decoded bitmap
	 */
	public Bitmap getBitMapFromString(String src) {
		// getBytes uses the platform default charset, so only image bytes that survive that
		// encoding decode. BitmapFactory returns null when the bytes are not an image.
		return BitmapFactory.decodeByteArray(src.getBytes(), 0,
				src.getBytes().length);
	};

	/**
	 * Starts a refresh. With a connection, it resets the counter and fetches a cookie on a new
	 * thread, then hands off to hand. Without one, it posts straight to handler, which shows the
	 * connection message and ends the pull indicator.
	 */
	public void getCurrentCustomLableProgressBar() {
		if (checkInternetConnection()) {
			methodsCounter = 0;
			try {
				new Thread() {
					public void run() {
						try {							

							// A cookie failure is only logged. The thread still posts to hand, so
							// the data calls run anyway.
							GetCookie.getCookie("", "", "", "", userID);

						} catch (Exception e) {
							e.printStackTrace();
						}
						hand.sendEmptyMessage(0);

					}
				}.start();
				// Marks the refresh as started. The Async callbacks set this flag again to report
				// whether the data calls succeeded.
				getRefreshStatus = true;
			} catch (Exception e) {
				getRefreshStatus = false;
				e.printStackTrace();
			}
		} else
			handler.sendEmptyMessage(0);

	}

	// The Handler that gets information back from the other threads and
	// updates the UI accordingly.
	private Handler handler = new Handler() {

		// Runs on the main thread for three cases: no connection, a failed refresh and a completed
		// refresh. Each case first ends the pull indicator through GetDataTask.
		public void handleMessage(Message msg) {
			new GetDataTask().execute();

			if (checkInternetConnection() == false) {
				Toast.makeText(HomePageActivity.this,
						LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();
			} else {

				// On success it repeats the onCreate sequence on the fresh tables: role flags, row
				// visibility, then theme colours and the list rebuild. The dictionary was already
				// reloaded by the Async task that reached 4.
				if (getRefreshStatus) {

					checkUserVisibility();
					checkVisibility();

					LanguageAndThemeHelper.setThemeValue(themeColor);
					LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
					LanguageAndThemeHelper.setHeaderColorValue(headerColor);
					LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
					refreshTheExpandableList(false);

				} else {

					Toast.makeText(HomePageActivity.this,
							LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_SHORT).show();

				}
			}
		}
	};
	/**
	 * Receives the message posted after the cookie thread finishes and starts all five data tasks.
	 * Each task captures isAsPublic as it is at this moment.
	 */
	Handler hand = new Handler() {

		public void handleMessage(Message msg) {

			new Async(0, isAsPublic).execute();
			new Async(1, isAsPublic).execute();
			new Async(2, isAsPublic).execute();
			new Async(3, isAsPublic).execute();
			new Async(4, isAsPublic).execute();
		}
	};

	/**
	 * Delegates the connectivity test to SharedObjects.
	 */
	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * This method for making fetching request to keep the get method into which
	 * any resources pointered by the address.
	 * 
	 * @param address
	 *            to be get method.
	 * @throws MalformedURLException
	 * @throws IOException
	 * @return the content of the address
	 */
	public Object fetch(String address) throws MalformedURLException,
			IOException {
		// URL.getContent returns whatever content handler the protocol chooses; for HTTP this is
		// normally an InputStream.
		URL url = new URL(address);
		return url.getContent();
	}

	/**
	 * Recomputes ActionVisibilty for each shortcut row of this user. IDs 1 and 2 become visible
	 * only when a catalog with at least one category exists, requestable for ID 1 and not
	 * requestable for ID 2. IDs 3, 5, 4 and 12 stay visible only when they already are and the
	 * account has the matching role. Other IDs are left unchanged.
	 */
	public void checkVisibility() {
		Cursor DynamicUserGraphics = db.rawQuery(
				"SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID
						+ "'", null);
		if (DynamicUserGraphics != null) {
			while (DynamicUserGraphics.moveToNext()) {
				int IdentifiedID = DynamicUserGraphics
						.getInt(DynamicUserGraphics
								.getColumnIndex("IdentifiedID"));
				int _id = DynamicUserGraphics.getInt(DynamicUserGraphics
						.getColumnIndex("_id"));
				switch (IdentifiedID) {
				case 1:
					if (hasRequestableCatalog(1)) {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					} else {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					}
					break;
				case 2:
					if (hasRequestableCatalog(0)) {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					} else {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					}
					break;
				case 3:
					int ActionVisibilty = DynamicUserGraphics
							.getInt(DynamicUserGraphics
									.getColumnIndex("ActionVisibilty"));
					// Example: isRequester is 0 and the row is visible, so the row is set to 0.
					// Because both branches require the stored flag to be 1, rows 3, 4, 5 and 12
					// remain hidden until some other write sets them back to 1.
					if (isRequester == 1 && ActionVisibilty == 1) {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					} else {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					}
					break;
				case 4:
					int ActionVisibilty4 = DynamicUserGraphics
							.getInt(DynamicUserGraphics
									.getColumnIndex("ActionVisibilty"));
					if (isProvideINT == 1 && ActionVisibilty4 == 1) {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					} else {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					}
					break;
				case 5:
					int ActionVisibilty2 = DynamicUserGraphics
							.getInt(DynamicUserGraphics
									.getColumnIndex("ActionVisibilty"));
					if (isRequester == 1 && ActionVisibilty2 == 1) {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					} else {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					}
					break;
				case 12:
					int ActionVisibilty5 = DynamicUserGraphics
							.getInt(DynamicUserGraphics
									.getColumnIndex("ActionVisibilty"));
					if (isAgent == 1 && ActionVisibilty5 == 1) {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					} else {
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics", dataToInsert, "_id=?",
								new String[] { Long.toString(_id) });
					}
					break;

				default:
					break;
				}
			}
		}// check the visibilty of Categories
		DynamicUserGraphics.close();
	}

	/**
	 * Walks the user's catalogs with the given IsRequestable value and returns true at the first
	 * one that has a ServiceCategory row. It returns false when no catalog has any category.
	 */
	public boolean hasRequestableCatalog(int IsRequestable) {
		Cursor hasRequestableCatalog = db.rawQuery(
				"SELECT * FROM ServiceCatalog WHERE AccountId='" + userID
						+ "' AND IsRequestable='" + IsRequestable + "'", null);

		if (hasRequestableCatalog != null) {
			while (hasRequestableCatalog.moveToNext()) {
				int _id = hasRequestableCatalog.getInt(hasRequestableCatalog
						.getColumnIndex("_id"));
				Cursor hasRequestableCatalog2 = db.rawQuery(
						"SELECT * FROM ServiceCategory  WHERE ServiceCatalogId='"
								+ _id + "' ", null);
				// Both cursors are closed before the early return, because the code after the loop
				// is skipped.
				if (hasRequestableCatalog2 != null
						&& hasRequestableCatalog2.moveToNext()) {
					hasRequestableCatalog2.close();
					hasRequestableCatalog.close();
					return true;
				}
				hasRequestableCatalog2.close();
			}

		}

		hasRequestableCatalog.close();
		return false;
	}

	/**
	 * Turns visible page 1 rows into groups, in IdentifiedID order. Groups 1 and 2 take their
	 * children from the catalog join, and groups 11 to 14 take them from shortcut pages 2 to 5. A
	 * group is added only when it has at least one child, which keeps groupNames and
	 * groupsOfChilds the same length.
	 */
	public void getGroupsAndChildsAsList() {

		groupsOfChilds = new ArrayList<ArrayList<ChildAdapterList>>();
		groupNames = new ArrayList<String>();
		String groupLable = "";
		int groupIdentifiedID = 0;
		Cursor cur = getAll(db, 1);

		if (cur != null)
			while (cur.moveToNext()) {
				groupLable = cur.getString(cur.getColumnIndex("Label"));
				groupIdentifiedID = cur.getInt(cur
						.getColumnIndex("IdentifiedID"));
				byte[] Logo;
				String imagePath;

				// Example: page 1 has rows 1, 11 and 14, and page 2 is empty. Then only the labels
				// of rows 1 and 14 become groups, at indexes 0 and 1, provided that row 1 has
				// categories.
				switch (groupIdentifiedID) {

				case 1:

					requestableCataloc(groupLable);

					break;

				case 2:
					notRequestableCataloc(groupLable);
					break;

				case 11:

					color = new ArrayList<ChildAdapterList>();
					int childIdentifiedID;
					String childLable;
					Cursor myInteractionCur = getAll(db, 2);
					if (myInteractionCur != null)
						while (myInteractionCur.moveToNext()) {
							childLable = myInteractionCur.getString(myInteractionCur
									.getColumnIndex("Label"));
							childIdentifiedID = myInteractionCur.getInt(myInteractionCur
									.getColumnIndex("IdentifiedID"));

							Logo = myInteractionCur.getBlob(myInteractionCur
									.getColumnIndex("ImageBytes"));
							imagePath = myInteractionCur.getString(myInteractionCur
									.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable,
									childIdentifiedID, Logo, "my interaction",
									imagePath));

						}

					// getCount is read before close; an empty page adds neither a name nor a child
					// list.
					if (myInteractionCur.getCount() != 0) {

						groupNames.add(groupLable);
						groupsOfChilds.add(color);

					}

					myInteractionCur.close();

					break;

				case 12:

					color = new ArrayList<ChildAdapterList>();
					int childIdentifiedID1;
					String childLable1;

					Cursor otherInteractionCur = getAll(db, 3);
					if (otherInteractionCur != null)
						while (otherInteractionCur.moveToNext()) {
							childLable1 = otherInteractionCur
									.getString(otherInteractionCur
											.getColumnIndex("Label"));
							childIdentifiedID1 = otherInteractionCur.getInt(otherInteractionCur
									.getColumnIndex("IdentifiedID"));

							Logo = otherInteractionCur
									.getBlob(otherInteractionCur
											.getColumnIndex("ImageBytes"));
							imagePath = otherInteractionCur
									.getString(otherInteractionCur
											.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable1,
									childIdentifiedID1, Logo,
									"other interaction", imagePath));
						}

					if (otherInteractionCur.getCount() != 0) {

						groupNames.add(groupLable);
						groupsOfChilds.add(color);

					}

					otherInteractionCur.close();
					break;
				case 13:

					color = new ArrayList<ChildAdapterList>();
					int childIdentifiedID2;
					String childLable2;

					Cursor mescllaneousCur = getAll(db, 4);
					while (mescllaneousCur.moveToNext()) {
						childLable2 = mescllaneousCur.getString(mescllaneousCur
								.getColumnIndex("Label"));
						childIdentifiedID2 = mescllaneousCur.getInt(mescllaneousCur
								.getColumnIndex("IdentifiedID"));

						Logo = mescllaneousCur.getBlob(mescllaneousCur
								.getColumnIndex("ImageBytes"));
						imagePath = mescllaneousCur.getString(mescllaneousCur
								.getColumnIndex("ImagePath"));
						color.add(new ChildAdapterList(childLable2,
								childIdentifiedID2, Logo, "mescllaneous",
								imagePath));
					}

					if (mescllaneousCur != null
							&& mescllaneousCur.getCount() != 0) {

						groupNames.add(groupLable);
						groupsOfChilds.add(color);

					}
					mescllaneousCur.close();
					break;

				case 14:

					color = new ArrayList<ChildAdapterList>();
					int childIdentifiedID3;
					String childLable3;

					Cursor interactorProfile = getAll(db, 5);
					if (interactorProfile != null)
						while (interactorProfile.moveToNext()) {
							childLable3 = interactorProfile
									.getString(interactorProfile
											.getColumnIndex("Label"));
							childIdentifiedID3 = interactorProfile.getInt(interactorProfile
									.getColumnIndex("IdentifiedID"));
							Logo = interactorProfile.getBlob(interactorProfile
									.getColumnIndex("ImageBytes"));
							imagePath = interactorProfile
									.getString(interactorProfile
											.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable3,
									childIdentifiedID3, Logo,
									"interactorProfile", imagePath));
						}

					if (interactorProfile.getCount() != 0) {

						groupNames.add(groupLable);
						groupsOfChilds.add(color);

					}

					interactorProfile.close();
					break;

				default:
					break;
				}
			}

		cur.close();

	}

	/**
	 * Builds the requestable-catalog group. Each category becomes a child with status "compose",
	 * no logo bytes and an empty image path, so getChildView shows a plain white icon.
	 */
	public void requestableCataloc(String groupLable) {
		color = new ArrayList<ChildAdapterList>();
		Cursor requestableCat = getCataloc(db, 1);
		if (requestableCat != null) {
			while (requestableCat.moveToNext()) {
				String serviceCategoryName = requestableCat
						.getString(requestableCat.getColumnIndex("Name"));
				int serviceCategoryID = requestableCat.getInt(requestableCat
						.getColumnIndex("_id"));
				color.add(new ChildAdapterList(serviceCategoryName,
						serviceCategoryID, null, "compose", ""));
			}

			if (requestableCat.getCount() != 0) {
				groupNames.add(groupLable);
				groupsOfChilds.add(color);
			}
		}
		requestableCat.close();
	}

	/**
	 * Same as requestableCataloc for non-requestable catalogs; the children are tagged "folio",
	 * which the click listener routes with IsRequestable set to 0.
	 */
	public void notRequestableCataloc(String groupLable) {
		color = new ArrayList<ChildAdapterList>();
		Cursor requestableCat = getCataloc(db, 0);
		if (requestableCat != null) {
			while (requestableCat.moveToNext()) {
				String serviceCategoryName = requestableCat
						.getString(requestableCat.getColumnIndex("Name"));
				int serviceCategoryID = requestableCat.getInt(requestableCat
						.getColumnIndex("_id"));
				color.add(new ChildAdapterList(serviceCategoryName,
						serviceCategoryID, null, "folio", ""));
			}

			if (requestableCat.getCount() != 0) {
				groupNames.add(groupLable);
				groupsOfChilds.add(color);
			}
		}
		requestableCat.close();
	}

	/**
	 * Joins each catalog of the user to its categories. It keeps catalogs whose
	 * RequesterOrProvider is 0 and whose IsRequestable matches the argument, and orders them by
	 * category Weight, then Name. It returns null after an SQLException.
	 */
	Cursor getCataloc(SQLiteDatabase db, int isRequestable) {
		Cursor cur2 = null;
		try {
			db.beginTransaction();

			cur2 = db.rawQuery("SELECT * FROM  ServiceCatalog SCATA JOIN ServiceCategory SCATEG   ON SCATA._id=SCATEG.ServiceCatalogId WHERE SCATA.AccountId='"
					+ userID
					+ "' AND SCATA.RequesterOrProvider='0' AND IsRequestable='"
					+ isRequestable
					+ "'   ORDER BY SCATEG.Weight,SCATEG.Name ASC", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur2;
	}

	/**
	 * Data for one child row. status picks the click behaviour: "compose" and "folio" open the
	 * sub-catalog, and every other status falls through to the IdentifiedID switch.
	 */
	public class ChildAdapterList {
		public String label = null;
		public int identidiedID = 0;
		public byte[] logo = null;
		public String status = null;
		public String imagePath = null;

		public ChildAdapterList(String label, int identidiedID, byte[] logo,
				String status, String imagePath) {
			this.label = label;
			this.identidiedID = identidiedID;
			this.logo = logo;
			this.status = status;
			this.imagePath = imagePath;
		}

		/**
		 * @return the label
		 */
		public String getLabel() {
			return label;
		}

		/**
		 * @return the image path
		 */
		public String getImagePath() {
			return imagePath;
		}

		/**
		 * @return the status
		 */
		public String getStatus() {
			return status;
		}

		public int getIdentidiedID() {
			return identidiedID;
		}

		public byte[] getlogo() {
			return logo;
		}

	}

	/**
	 * Serves the two parallel lists to the expandable list view. Group and child IDs are their
	 * positions.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		private ArrayList<String> groups;
		private ArrayList<ArrayList<ChildAdapterList>> groupOfChildOBJ;

		/**
		 * This is the Constructor for MyExpandableListAdapter.
		 * 
		 * @param colors
		 *            ArrayList<ArrayList<ChildAdapterList>>
		 * @param groups
		 *            ArrayList<String>
		 */
		MyExpandableListAdapter(
				ArrayList<ArrayList<ChildAdapterList>> colors,
				ArrayList<String> groups) {
			this.groups = groups;
			this.groupOfChildOBJ = colors;
		}

		/** {@inheritDoc} */
		@Override
		public Object getChild(int groupPosition, int childPosition) {

			return groupOfChildOBJ.get(groupPosition).get(childPosition);
		}

		/** {@inheritDoc} */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Positions double as IDs; hasStableIds still reports true, which holds only while the
			// lists are not changed in place.
			return childPosition;
		}

		/** {@inheritDoc} */
		@Override
		public int getChildrenCount(int groupPosition) {
			return groupOfChildOBJ.get(groupPosition).size();
		}

		/** {@inheritDoc} */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			ChildAdapterList c = (ChildAdapterList) getChild(groupPosition,
					childPosition);
			// A new row is inflated on every call and convertView is not reused, so each bind
			// repeats the cache lookup below.
			LayoutInflater inflater = getLayoutInflater();
			final View row = inflater.inflate(
					R.layout.list_item_icon_text_homepage, parent, false);
			TextView textView2 = (TextView) row.findViewById(R.id.textValue);
			ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);
			String path;
			byte[] logoImageByte = null;
			final String imagePath = c.getImagePath();
			textView2.setText(c.getLabel());

			// A blank path, or the literal text "null" that a null column can become, gives a
			// white placeholder instead of a download.
			if (imagePath != null
					&& imagePath.trim().length() != 0
					&& !imagePath.equalsIgnoreCase("null")) {

				// A path containing a dash is placed into StoragePath, and any other path into
				// DefaultStorageURL, by replacing each "?" with "/" + path + "?". Example: base
				// "B?q" with path "a-b.png" gives "B/a-b.png?q".
				if (imagePath.contains("-")) {
					path = StoragePath.replace("?", "/" + imagePath + "?");
				} else
					path = DefaultStorageURL.replace("?", "/" + imagePath
							+ "?");

				// Looks up cached bytes by user and IdentifiedID. When several rows share that ID,
				// the last one read wins.
				Cursor updatedImageByte = getAllUpdatedImageByte(db,c.getIdentidiedID());

				if (updatedImageByte != null) {
					while (updatedImageByte.moveToNext()) {
						logoImageByte = updatedImageByte
								.getBlob(updatedImageByte
										.getColumnIndex("ImageBytes"));

					}
					updatedImageByte.close();
				}

				// Fewer than 101 bytes, or none, counts as not cached, and the image is downloaded
				// again.
				if (logoImageByte != null && logoImageByte.length > 100)
					iconlogo.setImageBitmap(BitmapFactory.decodeByteArray(
							logoImageByte, 0, logoImageByte.length));
				else{
					// The tag records which URL this view was given; the download task itself does
					// not read it.
					iconlogo.setTag(path);

					BitmapDownloaderTask task = new BitmapDownloaderTask(
							iconlogo, c.getIdentidiedID());
					task.execute(path);
				}
			} else
				iconlogo.setImageResource(android.R.color.white);

			return row;

		}

		/** {@inheritDoc} */
		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		/** {@inheritDoc} */
		@Override
		public int getGroupCount() {
			return groups.size();
		}

		/** {@inheritDoc} */
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/** {@inheritDoc} */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			LayoutInflater inflater2 = getLayoutInflater();
			// Header rows are inflated fresh on each call and coloured with the current theme text
			// colour.
			final View row = inflater2.inflate(R.layout.expandable_list_custom,
					parent, false);
			TextView textView2 = (TextView) row.findViewById(R.id.txtHeader);

			textView2.setText(getGroup(groupPosition).toString());
			textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
			return row;
		}

		/** {@inheritDoc} */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/** {@inheritDoc} */
		@Override
		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Downloads one child icon off the main thread and stores it in the row's ImageBytes. The
		 * view is held weakly, so a row that is discarded while the download runs can still be
		 * collected.
		 */
		class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
			int _id = 0;
			private final WeakReference<ImageView> imageViewReference;

			public BitmapDownloaderTask(ImageView imageView, int _id) {
				this._id = _id;
				imageViewReference = new WeakReference<ImageView>(imageView);
			}

			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap = null;
				try {
					// Any failure, including a bad URL or a response that is not an image, is
					// swallowed and yields null. onPostExecute then sets a null bitmap, which
					// leaves the view empty.
					bitmap = ImageOperations(params[0], _id);
				} catch (Exception e) {

				}
				return bitmap;
			}

			@Override
			// Once complete, see if ImageView is still around and set bitmap.
			protected void onPostExecute(Bitmap bitmap) {
				// A cancelled task never applies its result, even when the download finished.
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
			 * This method for making fetching request to keep the get method
			 * into which any resources pointered by the address.
			 * 
			 * @param address
			 *            to be get method.
			 * @throws MalformedURLException
			 * @throws IOException
			 * @return the content of the address
			 */
			public Object fetch(String address) throws MalformedURLException,
					IOException {
				URL url = new URL(address);
				return url.getContent();
			}

			/**
			 * fetch the image and store its bytes for the given row
			 * 
			 * @param url
			 *            of the image.
			 * @throws MalformedURLException
			 * @throws IOException
			 */
			private Bitmap ImageOperations(String url, int rowID)
					throws MalformedURLException, IOException {
				// Assumes that the URL content is an InputStream. The stream is closed even when
				// decoding throws.
				InputStream is = (InputStream) this.fetch(url);
				Drawable d;
				try {
					d = Drawable.createFromStream(is, "src");
				} finally {
					is.close();
				}
				// The cast requires Drawable.createFromStream to have produced a BitmapDrawable;
				// the decoded image is then re-encoded as PNG, where the quality value is ignored
				// because PNG is lossless.
				Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				int imageHeight = bitmap.getHeight();
				int imageWidth = bitmap.getWidth();
				byte[] bitmapdata = stream.toByteArray();
				// The cached bytes are stored together with the image height and width. The update
				// runs on this background thread through the shared database handle.
				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put("ImageBytes", bitmapdata);
				dataToInsert.put("ImageHeight", imageHeight);
				dataToInsert.put("ImageWidth", imageWidth);

				// The update matches on this user and IdentifiedID, so only this user's rows with
				// that ID get the bytes. The next bind of the row then reads the cached bytes
				// instead of downloading.
				db.update("DynamicUserGraphics", dataToInsert, "UserId=? AND IdentifiedID=?",
						new String[] { Long.toString(userID), Long.toString(rowID) });

				return bitmap;

			}

		}
	}

	/**
	 * Marks the pull to refresh as complete once it has run.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
		
		/**
		 * Runs on the main thread once the empty background step has passed through the AsyncTask
		 * queue, and ends the pull to refresh animation.
		 */
		@Override
		protected void onPostExecute(String[] result) {
			pullToRefreshView.onRefreshComplete();
			super.onPostExecute(result);
		}

		@Override
		protected String[] doInBackground(Void... arg0) {

			return null;
		}
	}

	// private Async Task Class
	class Async extends AsyncTask<Void, Integer, Long> {

		/**
		 * Chooses the service call this instance makes: 0 loads the keyword list and custom
		 * labels, 1 loads the country codes, 2 and 3 load the catalog, and 4 loads the address
		 * list.
		 */
		int anyMethod = 0;
		boolean isAsPublic = false;

		Async(int any, boolean isAsPublic) {
			this.anyMethod = any;
			this.isAsPublic = isAsPublic;
		}

		/**
		 * Each branch that succeeds adds 1 to the shared counter. Task 4 never changes it, so a
		 * failed address fetch neither blocks nor fails the refresh.
		 */
		protected Long doInBackground(Void... arg0) {

			if (anyMethod == 0) {

				GetUserLanguage getUserLanguage = new GetUserLanguage(HomePageActivity.this,
						db);
				try {
					getUserLanguage.GetCompanyKeywordList(0, userID);
					currentCustomLabel.getDynamicCustomLabel(isAsPublic);
					methodsCounter++;
				} catch (Exception e) {
					e.printStackTrace();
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
					// Tasks 2 and 3 make the same catalog call and differ only in its first
					// argument, 0 versus 1.
					getCatalog.parseAndInsertAllCatalog(0, 0, "", 0, userID+"", 0, 0, "null");
					methodsCounter++;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}

			}
			if (anyMethod == 3) {

				try {

					getCatalog.parseAndInsertAllCatalog(1, 0, "", 0, userID+"", 0, 0, "null");

					methodsCounter++;
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}

			}
			if (anyMethod == 4) {
				try {
					GetInteractorAddressList getInteractorAddressList = new GetInteractorAddressList(HomePageActivity.this,
							db);
					getInteractorAddressList.getInteractorAddressList(
							0, userID);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			return null;

		}

		protected void onPostExecute(Long result) {

			// Once the counter is negative it stays negative, because at most three increments can
			// follow Integer.MIN_VALUE. Every later completion therefore also reports failure to
			// the handler.
			if (methodsCounter < 0) {
				getRefreshStatus = false;
				handler.sendEmptyMessage(0);

			} else if (methodsCounter == 4) {
				// Exactly four successes were counted. Raising the counter to 5 ensures that the
				// completions still pending, including task 4's, do not rebuild the list a second
				// time.
				getRefreshStatus = true;
				methodsCounter++;

				// The labels fetched by task 0 are now in the database, so the dictionary is
				// cleared and reloaded before the handler rebuilds the list with them.
				LanguageAndThemeHelper.clearDictionary();
			
				getUserLangugeAsMap();
				
				handler.sendEmptyMessage(0);

			}
			super.onPostExecute(result);
		}
	}

}
