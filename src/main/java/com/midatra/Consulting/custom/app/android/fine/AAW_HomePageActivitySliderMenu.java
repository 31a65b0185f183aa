/*
 * Builds the home-page list of shortcut groups from local SQLite tables: user flags and colours
 * from UserAccount, shortcut rows from DynamicUserGraphics, categories from ServiceCatalog joined
 * with ServiceCategory, and UI strings from UsersLanguages. On view creation it loads the user's
 * flags and theme colours and passes the colours to LanguageAndThemeHelper. It then recomputes
 * which DynamicUserGraphics rows are visible, reloads the string dictionary and builds the
 * expandable list. A pull-to-refresh fetches a cookie on a worker thread, after which the hand
 * handler starts five Async sync tasks that share methodsCounter. The handler field then ends the
 * pull indicator and, when the sync succeeded, repeats the same setup and rebuilds the list. Child
 * rows show icons from cached blob bytes or download them and write the bytes back to
 * DynamicUserGraphics.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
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
 * The listener interfaces are implemented with empty bodies, and onChildClick returns false.
 * Clicks that do something are handled by the listener that refreshTheExpandableList installs on
 * the list.
 */
public class AAW_HomePageActivitySliderMenu extends Fragment implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener, View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Restored in onCreateView from the "yourObject" entry of the saved-state bundle, when one is
	 * passed in.
	 */
	Parcelable mYourObject;
	View row = null;
	/**
	 * ensureList looks this id up inside root to find a standard empty-text view; if it is absent,
	 * it falls back to android.R.id.empty.
	 */
	static final int INTERNAL_EMPTY_ID = 0x00ff0001;
	/**
	 * ensureList looks this id up inside root for the list container; when it is not found,
	 * mListContainer stays null and setListShown changes no visibility.
	 */
	static final int INTERNAL_LIST_CONTAINER_ID = 0x00ff0003;
	ImageLoader imageLoader;
	View rootView = null;
	int defaultLangID;
	ExpandableListAdapter mAdapter;
	/**
	 * Resolved lazily by ensureList from root, or by onContentChanged from the hosting activity;
	 * every later list call goes through it.
	 */
	private ExpandableListView mList;
	private final Handler mHandler = new Handler();
	/**
	 * Posted through mHandler by ensureList, so the focus request runs after the current
	 * main-thread message rather than during list lookup.
	 */
	private final Runnable mRequestFocus = new Runnable() {
		public void run() {
			mList.focusableViewAvailable(mList);
		}
	};
	View root = null;
	/**
	 * Shared database handle taken from SharedContent.db; it is used on the main thread for
	 * queries and updates, and also by BitmapDownloaderTask and Async on worker threads.
	 */
	SQLiteDatabase db = null;
	View row_view = null;
	PullToRefreshExpandableListView pullToRefreshView = null;
	Cursor model = null;

	ImageView BTN_Up = null;
	/**
	 * Static, so every instance of this fragment shares it; read from the "UserID" preference with
	 * 0 as default and concatenated into every query below.
	 */
	static int userID;
	TextView TV_Title = null;
	String domainName = "";
	String desciption = "";
	GetCookie getCookie;
	GetCurrentCustomLabel currentCustomLabel = null;
	ProgressDialog getGraphicsProgresDialog = null;
	String StoragePath = "";
	String DefaultStorageURL = "";
	/**
	 * When 1, onCreateView uses the dialog theme and the shurtcuts layout, and a click on a
	 * "folio" child finishes the activity before opening the sub-catalog.
	 */
	int isAsDialog = 0;
	int isProvideINT = 0;
	int isRequester = 0;
	int isAgent = 0;
	LanguageAndThemeHelper languageHelper = new LanguageAndThemeHelper();
	boolean getNewLangStatus111 = true;
	GetCompanyLanguageListAndSetIt getCompanyLanguageListAndSetIt = null;
	/**
	 * Set true once the cookie thread starts, then overwritten by Async.onPostExecute; the handler
	 * field reads it to choose between rebuilding the list and showing the ServerDown toast.
	 */
	boolean getRefreshStatus = false;

	GetCatalog getCatalog = null;
	String companyName = "";
	/**
	 * Parallel to groupNames: index i of one matches index i of the other. Both are replaced by
	 * getGroupsAndChildsAsList, which appends to both at once and only for groups with at least
	 * one child, so the indexes stay aligned.
	 */
	ArrayList<ArrayList<ChildAdapterList>> groupsOfChilds = null;
	ArrayList<String> groupNames = null;

	/**
	 * Scratch list shared by the group builders; each builder assigns a fresh list before filling
	 * it, so groups already added to groupsOfChilds are not changed by later groups.
	 */
	ArrayList<ChildAdapterList> color = null;

	/**
	 * Shared by the five Async tasks: reset to 0 before each sync, increased by each counted
	 * success, and set to Integer.MIN_VALUE on a failure.
	 */
	private int methodsCounter = 0;
	GetCountriesList getSystemLookupsResult = null;
	String themeColor = "";
	boolean isAsPublic = false;
	/**
	 * Incremented on each list rebuild; the footer is added only when it equals 1, so repeated
	 * refreshes do not add the Register footer again.
	 */
	int pageRefreshesCounter = 0;
	String themeTextColor = "";
	View mainView = null;
	String headerColor = "";
	String primaryColor = "";
	Boolean IsFromQR = false;
	ImageView flash_btn = null;

	/**
	 * The order matters. checkUserVisibility must run before the theme setters because it loads
	 * the colours they pass on. checkVisibility must run before the list is built because getAll
	 * only returns rows with ActionVisibilty 1. The dictionary is cleared and reloaded before
	 * refreshTheExpandableList reads "Register" and "isRTL" from it.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (savedInstanceState != null) {
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}
		db = SharedContent.db;

		getCookie = new GetCookie(db, getActivity());

		userID = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("UserID", 0);
		getCompanyLanguageListAndSetIt = new GetCompanyLanguageListAndSetIt(db, getActivity());
		getCatalog = new GetCatalog(getActivity(), db);
		currentCustomLabel = new GetCurrentCustomLabel(getActivity(), db, userID);
		getSystemLookupsResult = new GetCountriesList(getActivity(), db);

		checkUserVisibility();
		LanguageAndThemeHelper.setThemeValue(themeColor);
		LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
		LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
		LanguageAndThemeHelper.setHeaderColorValue(headerColor);
		checkVisibility();

		imageLoader = new ImageLoader(getActivity());

		LanguageAndThemeHelper.clearDictionary();
		getUserLangugeAsMap();

		// The dialog branch skips initialComponentDec, so BTN_Up, TV_Title and flash_btn stay null
		// and only pullToRefreshView is looked up.
		if (isAsDialog == 1) {
			getActivity().setTheme(android.R.style.Theme_Dialog);
			super.onCreate(savedInstanceState);
			mainView = inflater.inflate(R.layout.shurtcuts, container, false);
			pullToRefreshView = (PullToRefreshExpandableListView) mainView
					.findViewById(R.id.pull_refresh_expandable_list);
			getActivity().setTitle(desciption);

		} else {
			super.onCreate(savedInstanceState);
			mainView = inflater.inflate(R.layout.main_shurtcuts, container, false);
			initialComponentDec(mainView);
		}
		// ensureList resolves mList from root: either root itself when it is an
		// ExpandableListView, or the android.R.id.list view found inside it.
		root = mainView.findViewById(R.id.pull_refresh_expandable_list);

		// Each pull starts the cookie-then-sync sequence; the indicator is cleared later by
		// GetDataTask, which the handler field starts.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {

				getCurrentCustomLableProgressBar();

			}
		});

		// Used by getChildView as URL templates. String.replace puts "/" plus the image path
		// before every "?", so a template "base?q" with path "a-b.png" becomes "base/a-b.png?q".
		StoragePath = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("StoragePath", null);
		DefaultStorageURL = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("DefaultStorageURL",
				null);

		// Overwrites the LoggedInCookie preference with "AccessFailed" on every view creation;
		// commit writes it synchronously.
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("LoggedInCookie", "AccessFailed")
				.commit();

		// Builds the list at once from data already stored locally; a pull-to-refresh later
		// rebuilds it with false.
		refreshTheExpandableList(true);

		return mainView;
	}

	/**
	 * Reads every matching row, so if several rows share the id the last one wins; with no row,
	 * all fields keep their previous values. Prefixing "" turns a null colour column into the text
	 * "null".
	 */
	public void checkUserVisibility() {
		Cursor cursorIfUserProvider = db.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID + "'", null);
		if (cursorIfUserProvider != null) {
			while (cursorIfUserProvider.moveToNext()) {
				isProvideINT = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsProvider"));
				isRequester = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsRequester"));

				isAgent = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsAgent"));
				defaultLangID = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("DefaultLanguageID"));
				companyName = cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("companyName"));
				domainName = cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("Domain"));
				desciption = cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("Desciption"));

				themeColor = "" + cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_1"));
				themeTextColor = "" + cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_2"));
				headerColor = "" + cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_4"));
				primaryColor = "" + cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_3"));

				// Only the value 1 makes the user public; any other value, including 0, clears the
				// flag.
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
	 * Resets these navigation preferences to 0 or null each time the fragment resumes; each edit
	 * is committed separately and synchronously.
	 */
	public void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("IsAsPublic", false).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("AnyClass", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("AgentOrRequester", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("CategoryID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("ServiceSubCatalogTit", null)
				.commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("SourceServiceStepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("stepIDActual", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("InteractorID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("stepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("requesterID", 0).commit();
	}

	/**
	 * Returns this user's visible DynamicUserGraphics rows for one page, ordered by IdentifiedID.
	 * Page 1 holds the group headers and pages 2 to 5 hold children. Because the return sits in
	 * finally, a SQLException yields null, and any other exception thrown in the try is discarded
	 * in favour of the returned cursor.
	 */
	@SuppressWarnings("finally")
	Cursor getAll(SQLiteDatabase db, int pageID) {
		Cursor cur = null;
		try {
			
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "' AND PageID='" + pageID
					+ "' AND ActionVisibilty='1' ORDER BY IdentifiedID", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			return cur;
		}
		
	}

	/**
	 * Same pattern as getAll, but across all pages, keeping only rows with a non-empty ImagePath.
	 */
	@SuppressWarnings("finally")
	Cursor getAllImagesURLS(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID
					+ "'  AND ActionVisibilty='1' AND ImagePath!='' ORDER BY IdentifiedID", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			return cur;
		}

	}

	/**
	 * Returns the rows for one IdentifiedID across every page; getChildView reads the cached
	 * ImageBytes from them.
	 */
	@SuppressWarnings("finally")
	Cursor getAllUpdatedImageByte(SQLiteDatabase db, int _identifyID) {
		Cursor cur = null;
		try {
			
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "'  AND IdentifiedID="
					+ _identifyID, null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			return cur;
		}

	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Returns every DynamicUserGraphics row of the given user; in SQLite "==" compares the same as
	 * "=". The return in finally gives null after a SQLException.
	 */
	@SuppressWarnings("finally")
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
			return CanLogInCursor;
		}

	}

	/**
	 * Wires the title bar views to this fragment as click listener and tints the Up icon with the
	 * current theme colour. It then copies the Extended* settings from every DynamicUserGraphics
	 * row of the user, so the last row read decides them.
	 */
	public void initialComponentDec(View mainView) {

		pullToRefreshView = (PullToRefreshExpandableListView) mainView.findViewById(R.id.pull_refresh_expandable_list);
		BTN_Up = (ImageView) mainView.findViewById(R.id.Up);
		BTN_Up.setColorFilter(LanguageAndThemeHelper.getCurrentThemeColor());
		TV_Title = (TextView) mainView.findViewById(R.id.TitleTXT_Bar);
		flash_btn = (CustomImageView) mainView.findViewById(R.id.flash_button);

		BTN_Up.setOnClickListener(this);
		flash_btn.setOnClickListener(this);
		TV_Title.setOnClickListener(this);

		LinearLayout LinearLayoutflash_button = (LinearLayout) mainView.findViewById(R.id.LinearLayoutflash_button);

		CurrentDomain = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("CurrentDomain", "");

		Cursor dynamicUserTheme = getUserDynamicThemeData(db, userID);

		if (dynamicUserTheme != null) {
			while (dynamicUserTheme.moveToNext()) {
				ShowExtended = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtended"));
				ExtendedColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedColor"));
				ExtendedHorizontalShift = dynamicUserTheme.getString(dynamicUserTheme
						.getColumnIndex("ExtendedHorizontalShift"));
				ShowExtendedText = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ShowExtendedText"));
				FullExtendedImagePath = dynamicUserTheme.getString(dynamicUserTheme
						.getColumnIndex("FullExtendedImagePath"));
				ExtendedTextColor = dynamicUserTheme.getString(dynamicUserTheme.getColumnIndex("ExtendedTextColor"));

			}
			dynamicUserTheme.close();

		}

		// setBackgroundColorValue falls back to opaque white when ExtendedColor is blank or the
		// text "null".
		int BackgroundColorValue = setBackgroundColorValue(ExtendedColor);
		LinearLayoutflash_button.setBackgroundColor(BackgroundColorValue);

	}

	/**
	 * Defaults that the two colour setters overwrite and return: opaque white for backgrounds,
	 * opaque black for text.
	 */
	private int Background_COLOR_ARGB = Color.argb(255, 255, 255, 255);
	private int Text_COLOR_ARGB = Color.argb(255, 0, 0, 0);

	/**
	 * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
	 * IllegalArgumentException otherwise. The channels are split out and rebuilt with Color.argb,
	 * which gives back the same int. For example, "#80FF0000" gives alpha 128, red 255, green 0
	 * and blue 0. Blank input, or "null" in any case, gives opaque white.
	 */
	public int setBackgroundColorValue(String BackgroundColor) {
		if (BackgroundColor.trim().length() != 0 && !BackgroundColor.equalsIgnoreCase("null")) {

			int color = Color.parseColor(BackgroundColor);
			int red = (color >> 16) & 0xFF;
			int green = (color >> 8) & 0xFF;
			int blue = (color >> 0) & 0xFF;
			int alpha = (color >> 24) & 0xFF;
			Background_COLOR_ARGB = Color.argb(alpha, red, green, blue);

		} else {
			Background_COLOR_ARGB = Color.argb(255, 255, 255, 255);
		}
		return Background_COLOR_ARGB;
	}

	/**
	 * Same parsing as setBackgroundColorValue, but blank or "null" input gives opaque black.
	 */
	public int setTextColorValue(String TextColor) {
		if (TextColor.trim().length() != 0 && !TextColor.equalsIgnoreCase("null")) {

			int color = Color.parseColor(TextColor);
			int red = (color >> 16) & 0xFF;
			int green = (color >> 8) & 0xFF;
			int blue = (color >> 0) & 0xFF;
			int alpha = (color >> 24) & 0xFF;
			Text_COLOR_ARGB = Color.argb(alpha, red, green, blue);

		} else {
			Text_COLOR_ARGB = Color.argb(255, 0, 0, 0);
		}
		return Text_COLOR_ARGB;
	}

	/**
	 * Defaults used until initialComponentDec reads DynamicUserGraphics; showExtendedImage reads
	 * ShowExtended and ShowExtendedText as the strings "0" or "1".
	 */
	String ShowExtended = "0";
	String ExtendedColor = "";
	String ExtendedHorizontalShift = "0";
	String ShowExtendedText = "0";
	String FullExtendedImagePath = "";
	String ExtendedTextColor = "";
	String CurrentDomain = "";

	/**
	 * Acts only when ShowExtended is "1". With ShowExtendedText "0" it shows the image and hides
	 * the account label; with "1" it also shows CurrentDomain and shifts the label. It finds every
	 * view through the hosting activity, not through mainView, so those ids must exist in the
	 * activity's layout.
	 */
	private void showExtendedImage(boolean b) {
		if (ShowExtended.equalsIgnoreCase("1")) {
			if (ShowExtendedText.equalsIgnoreCase("0")) {

				int BackgroundColorValue = setBackgroundColorValue(ExtendedColor);
				// Assigns the ImageLinearLayout field, whereas the other branch declares a local
				// of the same name.
				ImageLinearLayout = (RelativeLayout) getActivity().findViewById(R.id.ImageLinearLayout);
				ImageLinearLayout.setBackgroundColor(BackgroundColorValue);
				ImageLinearLayout.setVisibility(View.VISIBLE);
				ImageView fullImageView = (ImageView) getActivity().findViewById(R.id.full_image);
				RelativeLayout AccountRetativeLayout = (RelativeLayout) getActivity().findViewById(
						R.id.AccountRetativeLayoutLable);
				AccountRetativeLayout.setVisibility(View.GONE);
				fullImageView.setBackgroundColor(BackgroundColorValue);
				imageLoader.DisplayImage(FullExtendedImagePath, fullImageView);
			} else if (ShowExtendedText.equalsIgnoreCase("1")) {

				int BackgroundColorValue = setBackgroundColorValue(ExtendedColor);
				RelativeLayout ImageLinearLayout = (RelativeLayout) getActivity().findViewById(R.id.ImageLinearLayout);
				ImageLinearLayout.setBackgroundColor(BackgroundColorValue);

				ImageView fullImageView = (ImageView) getActivity().findViewById(R.id.full_image);
				fullImageView.setBackgroundColor(BackgroundColorValue);

				imageLoader.DisplayImage(FullExtendedImagePath, fullImageView);

				TextView domain = (TextView) getActivity().findViewById(R.id.domain_row);
				domain.setText(CurrentDomain);

				int ExtendedTextColorValue = setTextColorValue(ExtendedTextColor);

				// The choice depends on ExtendedColor: when it is empty the domain text is black,
				// otherwise it takes the colour parsed from ExtendedTextColor.
				if (ExtendedColor.equalsIgnoreCase("") || ExtendedColor.equalsIgnoreCase(null)
						|| ExtendedColor.length() == 0)
					domain.setTextColor(Color.BLACK);
				else
					domain.setTextColor(ExtendedTextColorValue);

				RelativeLayout AccountRetativeLayout = (RelativeLayout) getActivity().findViewById(
						R.id.AccountRetativeLayoutLable);
				// Integer.parseInt throws NumberFormatException for text that is not an integer;
				// the value is used as the left padding in pixels.
				int ExtendedHorizontalShiftINT = Integer.parseInt(ExtendedHorizontalShift);
				AccountRetativeLayout.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
				// Same view id as AccountRetativeLayout above, so the padding and the visibility
				// apply to one layout.
				RelativeLayout AccountRetativeLayoutLable = (RelativeLayout) getActivity().findViewById(
						R.id.AccountRetativeLayoutLable);
				AccountRetativeLayoutLable.setVisibility(View.VISIBLE);

			}
		}
	}

	RelativeLayout ImageLinearLayout = null;

	public void onSidebarOpened() {

	}

	public void onSidebarClosed() {

	}

	/**
	 * Shows the list only when no adapter was set before and the list is hidden; it fades in only
	 * when root is attached to a window, that is, when getWindowToken is non-null.
	 */
	public void setListAdapter(ExpandableListAdapter adapter) {
		boolean hadAdapter = mAdapter != null;
		mAdapter = adapter;
		if (mList != null) {
			mList.setAdapter(adapter);
			if (!mListShown && !hadAdapter) {
				setListShown(true, root.getWindowToken() != null);
			}
		}
	}

	/**
	 * Convenience overload that always animates.
	 */
	public void setListShown(boolean shown) {
		setListShown(shown, true);
	}

	View mListContainer;
	boolean mListShown;
	TextView mStandardEmptyView;
	View mEmptyView;
	boolean mSetEmptyText;

	/**
	 * Rebuilds the group lists and builds a layout animation: a 50 ms fade plus a 150 ms slide
	 * from one own-height above. LayoutAnimationController offsets each item's start by half the
	 * animation length. The footer is inflated on every call but attached only under the condition
	 * below.
	 */
	public void refreshTheExpandableList(boolean isFromOncreate) {
		pageRefreshesCounter++;

		getGroupsAndChildsAsList();
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(150);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);

		LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater2.inflate(R.layout.home_page_list_footer, null, false);
		Button registerBTN = (Button) footerView.findViewById(R.id.Register);
		registerBTN.setText(LanguageAndThemeHelper.getValue("Register"));
		registerBTN.setOnClickListener(this);

		// Example: the call from onCreateView makes the counter 1, so a public user gets the
		// footer; pull-to-refresh calls make it 2, 3 and so on and skip it.
		if (isAsPublic && pageRefreshesCounter == 1)
			getExpandableListView().addFooterView(footerView);

		// A null indicator removes the group expand and collapse arrow.
		this.getExpandableListView().setGroupIndicator(null);

		// "true" for isRTL selects "ar" and any other value selects "en"; any exception while
		// reading or comparing it also selects "en".
		try {
			if (LanguageAndThemeHelper.getValue("isRTL").equalsIgnoreCase("true")) {
				SharedContent.setCurrentLanguage(getActivity(), "ar");
			} else {
				SharedContent.setCurrentLanguage(getActivity(), "en");
			}
		} catch (Exception e1) {
			SharedContent.setCurrentLanguage(getActivity(), "en");
		}

		// Each rebuild wraps the fresh lists in a new adapter; setListAdapter then rebinds the
		// list to it.
		mAdapter = new MyExpandableListAdapter(groupsOfChilds, groupNames);

		setListAdapter(mAdapter);

		getExpandableListView().setLayoutAnimation(controller);

		// Expands every group so all children are visible without tapping the headers.
		for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++) {
			getExpandableListView().expandGroup(i);
		}

		getExpandableListView().setDividerHeight(3);
		// ExpandableListView keeps a single child-click listener, so this replaces the
		// fragment-level one set in onContentChanged. Only "folio" children, built by
		// notRequestableCataloc, react: they store the category id and title in preferences and
		// open ServiceSubCatalog. Returning false leaves the click unconsumed.
		getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				ChildAdapterList c = (ChildAdapterList) mAdapter.getChild(groupPosition, childPosition);
				if (c.getStatus().equalsIgnoreCase("folio")) {
					if (isAsDialog == 1) {
						getActivity().finish();
					}

					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("IsRequestable", 0)
							.commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
							.putInt("CategoryID", c.getIdentidiedID()).commit();
					PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
							.putString("ServiceSubCatalogTit", c.getLabel()).commit();
					Intent intentToLunchSubCatalog = new Intent(getActivity(), ServiceSubCatalog.class);
					Bundle bundleSub = new Bundle();
					bundleSub.putInt("ServiceIDPK", 0);
					bundleSub.putBoolean("isRequestable", true);
					bundleSub.putBoolean("isInterCompany", false);
					intentToLunchSubCatalog.putExtras(bundleSub);

					startActivity(intentToLunchSubCatalog);

				}

				return false;
			}
		});
	}

	/**
	 * Copies every Key/Value row of this user into LanguageAndThemeHelper. Callers clear the
	 * dictionary first, so keys from an earlier load do not remain.
	 */
	public void getUserLangugeAsMap() {
		Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='" + userID + "' ", null);
		if (cursorToGetLang != null) {
			while (cursorToGetLang.moveToNext()) {
				String Key = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
				String Value = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));
				LanguageAndThemeHelper.setValue(Key, Value);

			}

		}
		cursorToGetLang.close();
	}

	public Bitmap getBitMapFromString(String src) {
		byte[] byteArray = src.getBytes();
		return BitmapFactory.decodeByteArray(byteArray, 0, src.getBytes().length);
	}

	/**
	 * When online, it resets methodsCounter and starts a thread that fetches the cookie and then
	 * messages hand. Even if getCookie throws, the exception is only logged and the sync tasks
	 * still start. Offline, it goes straight to the handler field, which ends the pull indicator
	 * and shows the connection message.
	 */
	public void getCurrentCustomLableProgressBar() {
		if (checkInternetConnection()) {
			methodsCounter = 0;
			try {
				Thread thread = new Thread() {
					public void run() {
						try {
							GetCookie.getCookie("", "", "", "", userID);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// hand is bound to the looper of the thread that built the fragment, so
						// the Async tasks are started from that thread rather than from this
						// worker.
						hand.sendEmptyMessage(0);
					}
				};
				thread.start();

				getRefreshStatus = true;
			} catch (Exception e) {
				getRefreshStatus = false;
				e.printStackTrace();

			}

		} else {
			handler.sendEmptyMessage(0);
		}

	}

	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(getActivity());
	}

	/**
	 * Starts the five sync tasks. Tasks 0 to 3 each add one to methodsCounter on success and
	 * make it negative for good on failure; task 4 never touches it. So a count of exactly 4
	 * means every counted task succeeded. On the default serial executor the tasks run one
	 * after another, so the refresh can fire before task 4 has finished.
	 */
	Handler hand = new Handler() {
		public void handleMessage(Message msg) {

			new Async(0, isAsPublic).execute();
			new Async(1, isAsPublic).execute();
			new Async(2, isAsPublic).execute();
			new Async(3, isAsPublic).execute();
			new Async(4, isAsPublic).execute();
		};
	};

	/**
	 * URL.getContent returns whatever object the content handler produces; BitmapDownloaderTask
	 * has its own copy and casts the result to InputStream.
	 */
	public Object fetch(String address) throws MalformedURLException, IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	/**
	 * Always starts GetDataTask first, so the pull indicator ends in all three outcomes. Offline
	 * it shows ConnectionMSG. After a successful sync it reloads the user data and rebuilds the
	 * list. Otherwise it shows ServerDown.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			new GetDataTask().execute();
			if (!checkInternetConnection()) {
				Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT)
						.show();
			} else if (getRefreshStatus) {
				// Same order as onCreateView, except that the dictionary is not reloaded here: the
				// successful Async path reloads it just before sending this message.
				checkUserVisibility();
				checkVisibility();
				LanguageAndThemeHelper.setThemeValue(themeColor);
				LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
				LanguageAndThemeHelper.setHeaderColorValue(headerColor);
				LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
				refreshTheExpandableList(false);
			} else {
				Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();

			}
		};
	};

	/**
	 * Sets ActionVisibilty for the user's rows with IdentifiedID 1 and 2 and leaves every other
	 * row untouched. Example: if only non-requestable catalogs have categories, row 1 gets 0 and
	 * row 2 gets 1. getAll(db, 1) then returns only row 2, so only the non-requestable group can
	 * appear.
	 */
	public void checkVisibility() {
		int _id = 0;
		Cursor DynamicUserGraphics = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "'",
				null);
		if (DynamicUserGraphics != null) {
			while (DynamicUserGraphics.moveToNext()) {
				int IdentifiedID = DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("IdentifiedID"));
				_id = DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("_id"));

				switch (IdentifiedID) {
				case 1:
					if (hasRequestableCatalog(1)) {
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 1);
						// The row is matched by its _id, given as a string argument.
						db.update("DynamicUserGraphics", dataToInsert1, "_id=?", new String[] { Long.toString(_id) });

					} else {
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics", dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}
					break;
				case 2:
					if (hasRequestableCatalog(0)) {
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics", dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					} else {
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics", dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}

					break;
				}

			}
		}
		DynamicUserGraphics.close();
	}

	/**
	 * Returns true as soon as one of the user's catalogs with the given IsRequestable value has a
	 * ServiceCategory row, closing both cursors first. Unlike getCataloc, it does not filter on
	 * RequesterOrProvider, so a row can become visible while getCataloc finds nothing; the
	 * builders then leave that group out because it is empty.
	 */
	public boolean hasRequestableCatalog(int IsRequestable) {
		int _id = 0;
		Cursor hasRequestableCatalog = db.rawQuery("SELECT * FROM ServiceCatalog WHERE AccountId='" + userID
				+ "' AND IsRequestable='" + IsRequestable + "'", null);

		if (hasRequestableCatalog != null) {
			while (hasRequestableCatalog.moveToNext()) {
				_id = hasRequestableCatalog.getInt(hasRequestableCatalog.getColumnIndex("_id"));

				Cursor hasRequestableCatalog2 = db.rawQuery("SELECT * FROM ServiceCategory  WHERE ServiceCatalogId='"
						+ _id + "' ", null);
				if (hasRequestableCatalog2 != null) {
					if (hasRequestableCatalog2.moveToNext()) {
						hasRequestableCatalog2.close();
						hasRequestableCatalog.close();
						return true;
					}
				}
				hasRequestableCatalog2.close();
			}
		}

		hasRequestableCatalog.close();
		return false;
	}

	/**
	 * Page-1 rows become group headers in IdentifiedID order. IDs 1 and 2 take their children from
	 * catalog categories, IDs 11 to 14 take them from pages 2 to 5, and any other ID is ignored.
	 * Both lists are replaced on each call, and a header with no children adds nothing.
	 */
	public void getGroupsAndChildsAsList() {
		groupsOfChilds = new ArrayList<ArrayList<ChildAdapterList>>();
		groupNames = new ArrayList<String>();
		Cursor cur = getAll(db, 1);
		if (cur != null) {
			while (cur.moveToNext()) {

				String groupLable = cur.getString(cur.getColumnIndex("Label"));
				int groupIdentifiedID = cur.getInt(cur.getColumnIndex("IdentifiedID"));
				switch (groupIdentifiedID) {
				case 1:
					requestableCataloc(groupLable);
					break;
				case 2:
					notRequestableCataloc(groupLable);
					break;
				case 11:
					color = new ArrayList<ChildAdapterList>();
					Cursor myInteractionCur = getAll(db, 2);
					if (myInteractionCur != null) {
						while (myInteractionCur.moveToNext()) {
							String childLable = myInteractionCur.getString(myInteractionCur.getColumnIndex("Label"));
							int childIdentifiedID = myInteractionCur.getInt(myInteractionCur
									.getColumnIndex("IdentifiedID"));
							byte[] Logo = myInteractionCur.getBlob(myInteractionCur.getColumnIndex("ImageBytes"));
							String imagePath = myInteractionCur.getString(myInteractionCur.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable, childIdentifiedID, Logo, "my interaction",
									imagePath));
						}

						// An empty child page adds neither a name nor a child list, keeping the
						// two lists the same length.
						if (myInteractionCur.getCount() != 0) {
							groupNames.add(groupLable);
							groupsOfChilds.add(color);
						}

					}
					myInteractionCur.close();
					break;
				case 12:
					color = new ArrayList<ChildAdapterList>();
					Cursor otherInteractionCur = getAll(db, 3);
					if (otherInteractionCur != null) {
						while (otherInteractionCur.moveToNext()) {
							String childLable = otherInteractionCur.getString(otherInteractionCur.getColumnIndex("Label"));
							int childIdentifiedID = otherInteractionCur.getInt(otherInteractionCur
									.getColumnIndex("IdentifiedID"));
							byte[] Logo = otherInteractionCur.getBlob(otherInteractionCur.getColumnIndex("ImageBytes"));
							String imagePath = otherInteractionCur.getString(otherInteractionCur
									.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable, childIdentifiedID, Logo, "other interaction",
									imagePath));
						}

						if (otherInteractionCur.getCount() != 0) {
							groupNames.add(groupLable);
							groupsOfChilds.add(color);
						}

					}
					otherInteractionCur.close();
					break;
				case 13:
					color = new ArrayList<ChildAdapterList>();
					Cursor mescllaneousCur = getAll(db, 4);

					if (mescllaneousCur != null) {
						while (mescllaneousCur.moveToNext()) {
							String childLable = mescllaneousCur.getString(mescllaneousCur.getColumnIndex("Label"));
							int childIdentifiedID = mescllaneousCur
									.getInt(mescllaneousCur.getColumnIndex("IdentifiedID"));
							byte[] Logo = mescllaneousCur.getBlob(mescllaneousCur.getColumnIndex("ImageBytes"));
							String imagePath = mescllaneousCur.getString(mescllaneousCur.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable, childIdentifiedID, Logo, "mescllaneous",
									imagePath));
						}
					}
					if (mescllaneousCur != null) {
						if (mescllaneousCur.getCount() != 0) {
							groupNames.add(groupLable);
							groupsOfChilds.add(color);
						}

					}
					mescllaneousCur.close();
					break;
				case 14:
					color = new ArrayList<ChildAdapterList>();
					Cursor interactorProfile = getAll(db, 5);
					if (interactorProfile != null) {
						while (interactorProfile.moveToNext()) {
							String childLable = interactorProfile.getString(interactorProfile.getColumnIndex("Label"));
							int childIdentifiedID = interactorProfile.getInt(interactorProfile
									.getColumnIndex("IdentifiedID"));
							byte[] Logo = interactorProfile.getBlob(interactorProfile.getColumnIndex("ImageBytes"));
							String imagePath = interactorProfile.getString(interactorProfile
									.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable, childIdentifiedID, Logo, "interactorProfile",
									imagePath));
						}

						if (interactorProfile.getCount() != 0) {
							groupNames.add(groupLable);
							groupsOfChilds.add(color);
						}

					}
					interactorProfile.close();
					break;

				}

			}

		}
		// The page-1 cursor is closed only after every child cursor opened in the loop has been
		// closed.
		cur.close();

	}

	/**
	 * Children are the categories of requestable catalogs with status "compose". Their image path
	 * is empty, so getChildView shows the white placeholder instead of downloading.
	 */
	public void requestableCataloc(String groupLable) {
		color = new ArrayList<ChildAdapterList>();
		Cursor requestableCat = getCataloc(db, 1);

		if (requestableCat != null) {
			while (requestableCat.moveToNext()) {
				String serviceCategoryName = requestableCat.getString(requestableCat.getColumnIndex("Name"));
				int serviceCategoryID = requestableCat.getInt(requestableCat.getColumnIndex("_id"));
				color.add(new ChildAdapterList(serviceCategoryName, serviceCategoryID, null, "compose", ""));
			}
			if (requestableCat.getCount() != 0) {
				groupNames.add(groupLable);
				groupsOfChilds.add(color);
			}

		}
		requestableCat.close();
	}

	/**
	 * Status "folio" is the only one the child-click listener acts on; the child's id becomes the
	 * CategoryID preference.
	 */
	public void notRequestableCataloc(String groupLable) {
		color = new ArrayList<ChildAdapterList>();
		Cursor requestableCat = getCataloc(db, 0);
		if (requestableCat != null) {
			while (requestableCat.moveToNext()) {
				String serviceCategoryName = requestableCat.getString(requestableCat.getColumnIndex("Name"));
				int serviceCategoryID = requestableCat.getInt(requestableCat.getColumnIndex("_id"));
				color.add(new ChildAdapterList(serviceCategoryName, serviceCategoryID, null, "folio", ""));
			}
			if (requestableCat.getCount() != 0) {
				groupNames.add(groupLable);
				groupsOfChilds.add(color);
			}

		}
		requestableCat.close();
	}

	/**
	 * Joins each catalog of the user with RequesterOrProvider 0 to its categories, filtered by
	 * IsRequestable. Rows are sorted by Weight and then by Name, both ascending. A SQLException
	 * yields null because of the return in finally.
	 */
	@SuppressWarnings("finally")
	Cursor getCataloc(SQLiteDatabase db, int isRequestable) {
		Cursor cur2 = null;
		try {
			
			db.beginTransaction();
			cur2 = db
					.rawQuery(
							"SELECT * FROM  ServiceCatalog SCATA JOIN ServiceCategory SCATEG   ON SCATA._id=SCATEG.ServiceCatalogId WHERE SCATA.AccountId='"
									+ userID + "' AND SCATA.RequesterOrProvider='0' AND IsRequestable='"
									+ isRequestable + "'   ORDER BY SCATEG.Weight,SCATEG.Name ASC", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			return cur2;
		}
		
	}

	/**
	 * One child row. status records which builder made it: "compose", "folio", "my interaction",
	 * "other interaction", "mescllaneous" or "interactorProfile". getChildView reads icon bytes
	 * fresh from the database rather than from logo.
	 */
	public class ChildAdapterList {
		public String label = null;
		public int identidiedID = 0;
		public byte[] logo = null;
		public String status = null;
		public String imagePath = null;

		public ChildAdapterList(String label, int identidiedID, byte[] logo, String status, String imagePath) {
			this.label = label;
			this.identidiedID = identidiedID;
			this.logo = logo;
			this.status = status;
			this.imagePath = imagePath;
		}

		public String getLabel() {
			return label;
		}

		public String getImagePath() {
			return imagePath;
		}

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
	 * Keeps the two lists passed in, not copies, and indexes them in parallel. Ids are plain
	 * positions; convertView is never reused, so each call inflates a new row.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		private ArrayList<String> groups;
		private ArrayList<ArrayList<ChildAdapterList>> groupOfChildOBJ;

		MyExpandableListAdapter(ArrayList<ArrayList<ChildAdapterList>> colors, ArrayList<String> groups) {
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

		/**
		 * Takes the icon from the cached ImageBytes when the child has an image path, downloads it
		 * otherwise, and uses a white placeholder when there is no path.
		 */
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {

			ChildAdapterList c = (ChildAdapterList) getChild(groupPosition, childPosition);

			LayoutInflater inflater = getActivity().getLayoutInflater();
			View row = inflater.inflate(R.layout.list_item_icon_text_homepage, parent, false);
			TextView textView2 = (TextView) row.findViewById(R.id.textValue);
			ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);

			String imagePath = c.getImagePath();

			textView2.setText(c.getLabel());

			// does the item have an icon image?
			if (imagePath != null && imagePath.trim().length() != 0 && !imagePath.equalsIgnoreCase("null") && !imagePath.equals(null)) {
				String path;
				// A path containing "-" uses the StoragePath template; any other path uses
				// DefaultStorageURL.
				if (imagePath.contains("-")) {
					path = StoragePath.replace("?", "/" + imagePath + "?");
				} else {
					path = DefaultStorageURL.replace("?", "/" + imagePath + "?");
				}

				byte[] logoImageByte = null;
				// If several rows share this IdentifiedID, the bytes of the last row read are
				// used.
				Cursor updatedImageByte = getAllUpdatedImageByte(db, c.getIdentidiedID());
				if (updatedImageByte != null) {
					while (updatedImageByte.moveToNext()) {
						logoImageByte = updatedImageByte.getBlob(updatedImageByte.getColumnIndex("ImageBytes"));
					}
					updatedImageByte.close();
				}

				// use the cached bytes if present, otherwise download the image
				if (logoImageByte != null && logoImageByte.length > 100) {
					// Reached only for blobs longer than 100 bytes; a 64-byte blob, for example,
					// goes to the download branch instead.
					iconlogo.setImageBitmap(BitmapFactory.decodeByteArray(logoImageByte, 0, logoImageByte.length));
				} else {
					// The download writes the PNG bytes back for this IdentifiedID, so a later
					// getChildView for the same child decodes them from the database.
					iconlogo.setTag(path);
					BitmapDownloaderTask task = new BitmapDownloaderTask(iconlogo, c.getIdentidiedID());
					task.execute(path);
				}

			} else {
				// With no usable image path, the icon is filled with the white colour resource.
				iconlogo.setImageResource(android.R.color.white);

			}
			return row;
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
		 * Header rows are inflated fresh and coloured with the current theme text colour set from
		 * UserAccount.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			View row = getActivity().getLayoutInflater().inflate(R.layout.expandable_list_custom, parent, false);
			TextView textView2 = (TextView) row.findViewById(R.id.txtHeader);

			textView2.setText(getGroup(groupPosition).toString());
			textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());

			return row;

		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Holds the ImageView weakly, so a pending download does not keep the row alive; when it
		 * finishes, the bitmap is set only if the view still exists.
		 */
		class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
			private final WeakReference<ImageView> imageViewReference;
			int _id = 0;

			public BitmapDownloaderTask(ImageView imageView, int _id) {
				this._id = _id;
				imageViewReference = new WeakReference<ImageView>(imageView);

			}

			/**
			 * Any failure, whether network, decode or cast, is caught and yields null, which then
			 * clears the icon in onPostExecute.
			 */
			protected Bitmap doInBackground(String... params) {
				Bitmap bitmap = null;
				try {
					bitmap = ImageOperations(params[0], _id);
				} catch (Exception e) {
				}
				return bitmap;
			}

			protected void onPostExecute(Bitmap bitmap) {

				// A cancelled task clears the image instead of showing a partial result.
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

			// downloads the image and caches its PNG bytes and size in DynamicUserGraphics
			private Bitmap ImageOperations(String url, int rowID) throws MalformedURLException, IOException {
				// The stream is closed in finally even when decoding throws.
				InputStream is = (InputStream) fetch(url);
				Drawable d;
				try {
					d = Drawable.createFromStream(is, "src");
				} finally {
					is.close();
				}
				Drawable drawable = d;
				// A null or non-bitmap Drawable throws here; doInBackground turns that into a null
				// result.
				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 100 has no effect; the encoded bytes are
				// what getChildView decodes on later bindings.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				int imageHeight = bitmap.getHeight();
				int imageWidth = bitmap.getWidth();
				byte[] bitmapdata = stream.toByteArray();
				ContentValues contentValues = new ContentValues();
				contentValues.put("ImageBytes", bitmapdata);
				contentValues.put("ImageHeight", imageHeight);
				contentValues.put("ImageWidth", imageWidth);
				// Matches on both UserId and IdentifiedID, the same keys getAllUpdatedImageByte
				// reads, and updates every matching row. This runs on the worker thread through
				// the shared db.
				db.update("DynamicUserGraphics", contentValues, "UserId=? AND IdentifiedID=?", new String[] { Long.toString(userID), Long.toString(rowID) });
				return bitmap;
			}
		}
	}

	/**
	 * getCount reports FCount, independent of the array lengths; getItem and getPageTitle index
	 * the arrays directly, so FCount must not exceed either length or an
	 * ArrayIndexOutOfBoundsException follows.
	 */
	public class TabsPagerAdapter extends FragmentPagerAdapter {

		private Fragment[] fragments;
		private int FCount = 0;
		private String[] FTitle = null;

		public TabsPagerAdapter(FragmentManager fm, Fragment[] fragments, int FCount, String[] FTitle) {
			super(fm);
			this.FCount = FCount;
			this.fragments = fragments;
			this.FTitle = FTitle;

		}

		@Override
		public Fragment getItem(int index) {
			return fragments[index];
		}

		@Override
		public int getCount() {
			// get item count - equal to number of tabs
			return FCount;
		}

		@Override
		public java.lang.CharSequence getPageTitle(int position) {
			return FTitle[position];
		}
	}

	@Override
	public void onClick(View arg0) {

	}

	private class SlideMenuClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	private void displayView(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new HomeFragment();
			break;

		default:
			break;
		}

	}

	@Override
	public void onGroupCollapse(int groupPosition) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Looks up the list in the hosting activity and throws when it is missing. The first call only
	 * records that start finished; later calls re-apply the current adapter.
	 */
	public void onContentChanged() {
		mList = (ExpandableListView) getActivity().findViewById(android.R.id.list);
		if (mList == null) {
			throw new RuntimeException("Your content must have a ExpandableListView whose id attribute is "
					+ "'android.R.id.list'");
		}
		mList.setOnChildClickListener(this);
		mList.setOnGroupExpandListener(this);
		mList.setOnGroupCollapseListener(this);
		if (mFinishedStart) {
			setListAdapter(mAdapter);
		}
		mFinishedStart = true;
	}

	/**
	 * Resolves the list first and does nothing when the state is unchanged; otherwise it fades the
	 * container in or out, when one was found.
	 */
	private void setListShown(boolean shown, boolean animate) {
		ensureList();
		if (mListShown == shown) {
			return;
		}
		mListShown = shown;
		if (mListContainer != null) {
			if (shown) {
				if (animate) {
					mListContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
				}
				mListContainer.setVisibility(View.VISIBLE);
			} else {
				if (animate) {
					mListContainer
							.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
				}
				mListContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Resolves mList once from root; it throws IllegalStateException before onCreateView sets
	 * root, and RuntimeException when android.R.id.list is missing or has the wrong type. It marks
	 * the list as shown, so setListAdapter does not call setListShown afterwards.
	 */
	private void ensureList() {
		if (mList != null) {
			return;
		}
		if (root == null) {
			throw new IllegalStateException("Content view not yet created");
		}
		if (root instanceof ExpandableListView) {
			mList = (ExpandableListView) root;
		} else {
			mStandardEmptyView = (TextView) root.findViewById(INTERNAL_EMPTY_ID);
			if (mStandardEmptyView == null) {
				mEmptyView = root.findViewById(android.R.id.empty);
			}

			mListContainer = root.findViewById(INTERNAL_LIST_CONTAINER_ID);
			View rawListView = root.findViewById(android.R.id.list);

			if (!(rawListView instanceof ExpandableListView)) {
				if (rawListView == null) {
					throw new RuntimeException("Your content must have a ExpandableListView whose id attribute is "
							+ "'android.R.id.list'");
				}
				throw new RuntimeException(
						"Content has view with id attribute 'android.R.id.list' "
								+ "that is not a ExpandableListView class");
			}
			mList = (ExpandableListView) rawListView;
			if (mEmptyView != null) {
				mList.setEmptyView(mEmptyView);
			}
		}
		mListShown = true;
		mHandler.post(mRequestFocus);
	}

	/**
	 * Every call goes through ensureList, so the first call after onCreateView resolves and caches
	 * the list.
	 */
	public ExpandableListView getExpandableListView() {
		ensureList();
		return mList;
	}

	/**
	 * Repeats the user, theme, visibility and dictionary reload that onCreateView does, without
	 * rebuilding the list.
	 */
	public void setExpandableListProAndRefreshUserData() {
		checkUserVisibility();

		LanguageAndThemeHelper.setThemeValue(themeColor);
		LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
		LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
		LanguageAndThemeHelper.setHeaderColorValue(headerColor);
		checkVisibility();

		LanguageAndThemeHelper.clearDictionary();

		getUserLangugeAsMap();

	}

	public ExpandableListAdapter getExpandableListAdapter() {
		return mAdapter;
	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}

	public void onGroupExpand(int groupPosition) {

	}

	/**
	 * False until the first onContentChanged call; later calls re-apply mAdapter.
	 */
	boolean mFinishedStart = false;

	/**
	 * anyMethod picks one of five sync calls, and isAsPublic is captured when the task is created.
	 * AsyncTask.execute queues tasks on its default serial executor, so increments of
	 * methodsCounter from different tasks do not overlap.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {
		int anyMethod = 0;
		boolean isAsPublic = false;

		Async(int anyMethod, boolean isAsPublic) {
			this.anyMethod = anyMethod;
			this.isAsPublic = isAsPublic;
		}

		protected Long doInBackground(Void... arg0) {
			// Any exception sets the counter to Integer.MIN_VALUE; later successes cannot bring it
			// back, since MIN_VALUE + 3 is still negative.
			if (anyMethod == 0) {
				GetUserLanguage getUserLanguage = new GetUserLanguage(getActivity(), db);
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

					// Tasks 2 and 3 differ only in the first argument, 0 or 1.
					getCatalog.parseAndInsertAllCatalog(0, 0, "", 0, userID + "", 0, 0, "null");
					methodsCounter++;
				} catch (Exception e) {

					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}

			}
			if (anyMethod == 3) {

				try {

					getCatalog.parseAndInsertAllCatalog(1, 0, "", 0, userID + "", 0, 0, "null");
					methodsCounter++;
				} catch (Exception e) {

					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}

			}
			// Errors here are only logged and never change the counter, so this task cannot fail
			// the refresh.
			if (anyMethod == 4) {

				try {
					GetInteractorAddressList getInteractorAddressList = new GetInteractorAddressList(getActivity(), db);

					getInteractorAddressList.getInteractorAddressList(0, userID);
				} catch (Exception e) {

					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Long result) {

			// Each task checks the shared counter when it finishes. A negative value reports
			// failure and an exact 4 reports success; any value in between waits for later tasks.
			// For example, after two successes the counter is 2, and a failure makes it negative.
			if (methodsCounter < 0) {
				// Every task that finishes while the counter is negative sends another message.
				// For example, if task 1 fails, tasks 1 to 4 each post one, and the handler runs
				// GetDataTask and shows ServerDown four times.
				getRefreshStatus = false;
				handler.sendEmptyMessage(0);
			} else if (methodsCounter == 4) {
				getRefreshStatus = true;
				// Moved past 4, so task 4 finishing later does not refresh a second time.
				methodsCounter++;
				// Reloaded here because the handler's success path rebuilds the list without
				// reloading the dictionary.
				LanguageAndThemeHelper.clearDictionary();
				getUserLangugeAsMap();
				handler.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Its background step returns null at once, and onPostExecute ends the pull-to-refresh
	 * indicator on the main thread. On the serial executor it runs after any tasks queued before
	 * it.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected void onPostExecute(String[] result) {

			pullToRefreshView.onRefreshComplete();

			super.onPostExecute(result);
		}

		@Override
		protected String[] doInBackground(Void... params) {

			return null;
		}
	}
}
