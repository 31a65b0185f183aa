/*
 * Builds the home screen: it reads the signed-in user's account row and per-user graphics rows
 * from a local SQLite database, turns them into a two-level expandable menu of catalog categories
 * and action entries, and sends taps on those entries to other screens. onCreate reads the user id
 * from the default shared preferences, runs checkUserVisibility and then checkVisibility to load
 * role flags and rewrite ActionVisibilty, fills the language dictionary, inflates one of two
 * layouts and calls refreshTheExpandableList. A pull to refresh fetches a cookie on a thread; its
 * message starts five Async tasks that share methodsCounter, and the task that reads four
 * successes reloads the dictionary and posts to handler, which redraws the list. Child rows take
 * icons from bytes cached in DynamicUserGraphics, or download them and write the PNG bytes back.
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
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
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
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class HomePageActivitySliderMenu extends FragmentActivity implements OnChildClickListener,
OnGroupCollapseListener, OnGroupExpandListener,OnClickListener,OnItemClickListener {

	/**
	 * Custom view ids that ensureList searches for under root: the first marks a standard
	 * empty-text view, the second the container whose visibility setListShown switches.
	 */
	static final int INTERNAL_EMPTY_ID = 0x00ff0001;
	static final int INTERNAL_LIST_CONTAINER_ID = 0x00ff0003;

	/**
	 * Drawer that holds side_menu_relative_layout. It is set only by initialComponentDec, which
	 * opens it at start, and onKeyUp toggles it with the menu key.
	 */
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private TabsPagerAdapter tabsPagerAdapter;
	private ViewPager viewPager;
	/**
	 * Static, so every instance shares it. It is read from the "UserID" preference with a default
	 * of 0, and every query in this class splices it into its SQL text.
	 */
	static int userID = 0;
	int defaultLangID = 0;

	View row = null;
	GetCookie getCookie;
	boolean mFinishedStart = false;
	boolean mSetEmptyText;
	View rootView = null;
	/**
	 * Posts mRequestFocus once ensureList has found the list, so the focus request runs on a later
	 * pass of the main thread's message queue rather than during setup.
	 */
	private final Handler mHandler = new Handler();
	private final Runnable mRequestFocus = new Runnable() {
		public void run() {
			mList.focusableViewAvailable(mList);
		}
	};
	/**
	 * The pull-to-refresh view found in onCreate after setContentView. ensureList resolves the
	 * ExpandableListView from it when mList is still null, and setListAdapter reads its window
	 * token to decide whether to animate.
	 */
	View root = null;
	TextView mStandardEmptyView;
	View mEmptyView;
	boolean mListShown;
	Parcelable mYourObject;
	View mListContainer;
	ExpandableListAdapter mAdapter;
	SQLiteDatabase db = null;
	private ExpandableListView mList;
	View row_view = null;
	PullToRefreshExpandableListView pullToRefreshView = null;
	ImageLoader imageLoader;
	Cursor model = null;
	ImageView BTN_Up = null;
	TextView TV_Title = null;
	String domainName = "";
	String desciption="";
	GetCurrentCustomLabel currentCustomLabel = null;
	ProgressDialog getGraphicsProgresDialog = null;
	String StoragePath = "";
	String DefaultStorageURL = "";
	int isAsDialog = 0;
	
	
	/**
	 * Role flags copied from UserAccount by checkUserVisibility; checkVisibility reads them to
	 * hide action rows 3, 4, 5 and 12.
	 */
	int isProvideINT = 0;
	int isRequester = 0;
	int isAgent = 0;
	LanguageAndThemeHelper languageHelper = new LanguageAndThemeHelper();
	boolean getNewLangStatus111 = true;
	GetCompanyLanguageListAndSetIt getCompanyLanguageListAndSetIt = null;
	boolean getRefreshStatus = false;
	GetCatalog getCatalog = null;
	String companyName = "";
	/**
	 * groupsOfChilds and groupNames are parallel lists rebuilt by getGroupsAndChildsAsList, so
	 * index i of each describes the same group; color is the child list being filled for the group
	 * currently being built and is replaced before each group.
	 */
	ArrayList<ArrayList<ChildAdapterList>> groupsOfChilds = null;
	ArrayList<String> groupNames = null;
	ArrayList<ChildAdapterList> color = null;
	/**
	 * Progress count for the refresh tasks: reset to 0 before a refresh, raised by tasks 0 to 3,
	 * and read by Async.onPostExecute.
	 */
	private int methodsCounter = 0;
	GetCountriesList getSystemLookupsResult = null;
	String themeColor = "";
	boolean isAsPublic = false;
	/**
	 * Raised once per call to refreshTheExpandableList; the footer is added only when it reads 1,
	 * so later refreshes do not add a second footer.
	 */
	int pageRefreshesCounter = 0;
	String themeTextColor = "";
	String headerColor ="";
	String primaryColor= "";
	Boolean IsFromQR = false;
	ImageView flash_btn = null;
	private LinearLayout side_menu_relative_layout = null;
	/**
	 * Extended banner settings copied as text from DynamicUserGraphics by initialComponentDec; the
	 * flags are compared as the strings "0" and "1", and ExtendedHorizontalShift is parsed as a
	 * pixel count.
	 */
	String ShowExtended = "0";
	String ExtendedColor = "";
	String ExtendedHorizontalShift = "0";
	String ShowExtendedText = "0";
	String FullExtendedImagePath = "";
	String ExtendedTextColor = "";
	String CurrentDomain = "";
	TextView domain = null;
	TextView userName = null;
	ImageView companyIcon = null;
	byte[] companyLogo = null;
	String Username = "";
	String Desciption = "";
	RelativeLayout ImageLinearLayout = null;
	/**
	 * Hold the last result of setBackgroundColorValue and setTextColorValue; they start as opaque
	 * white and opaque black, the same values those methods use for empty input.
	 */
	private int Background_COLOR_ARGB = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);
	private int Text_COLOR_ARGB = Color.argb(0xFF, 0x00, 0x00, 0x00);

	// Starts all refresh tasks once the new cookie has been fetched.
	Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each task gets its own index 0 to 4; isAsPublic is copied into every task now, so a
			// later change to the field does not reach tasks already started.
			new Async(0, isAsPublic).execute();
			new Async(1, isAsPublic).execute();
			new Async(2, isAsPublic).execute();
			new Async(3, isAsPublic).execute();
			new Async(4, isAsPublic).execute();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restores the parcelable stored under "yourObject" when the activity is recreated.
		if (savedInstanceState != null) {
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}
		// All helper objects below get this same handle, so they have to be built after this
		// assignment.
		this.db = SharedContent.db;
		getCookie = new GetCookie(db, this);

		// Reads the boolean extra "IsAttributesQR" from the launching intent, defaulting to false
		// when the key is absent.
		IsFromQR = this.getIntent().getExtras().getBoolean("IsAttributesQR", false);
		userID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID", 0);
		getCompanyLanguageListAndSetIt = new GetCompanyLanguageListAndSetIt(
				db, HomePageActivitySliderMenu.this);
		getCatalog = new GetCatalog(this, db);
		currentCustomLabel = new GetCurrentCustomLabel(
				HomePageActivitySliderMenu.this, db, userID);
		getSystemLookupsResult = new GetCountriesList(this, db);
		// Must run before the languageHelper setters because it fills themeColor, themeTextColor,
		// primaryColor and headerColor; checkVisibility runs after it because it depends on the
		// role flags set here.
		checkUserVisibility();
		
		languageHelper.setThemeValue(themeColor);
		languageHelper.setThemeTextValue(themeTextColor);
		languageHelper.setPrimaryColorValue(primaryColor);
		languageHelper.setHeaderColorValue(headerColor);
		checkVisibility();
		this.imageLoader = new ImageLoader(this);

		// The dictionary is emptied and then refilled from UsersLanguages, so keys loaded earlier
		// for another state do not linger.
		languageHelper.clearDictionary();
		getUserLangugeAsMap();
		// In dialog mode the theme is set before super.onCreate so it applies to the window being
		// created. That branch skips initialComponentDec, so the drawer, view pager, flash button
		// and header views stay null there.
		if (isAsDialog == 1) {
			this.setTheme(android.R.style.Theme_Dialog); 
			super.onCreate(savedInstanceState);
			setContentView(R.layout.shurtcuts);
			pullToRefreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);

			setTitle(this.desciption);
		} else {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.home_page_activity_slider_menu);
			initialComponentDec();	
		}
		// By this point setContentView has already triggered onContentChanged, which set mList
		// from android.R.id.list, so ensureList returns at once unless mList was lost.
		root = findViewById(R.id.pull_refresh_expandable_list);
		// A pull gesture starts the network refresh; the spinner is stopped later by GetDataTask,
		// which handler runs on every outcome.
		pullToRefreshView
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				getCurrentCustomLableProgressBar();

			}
		});
		// StoragePath and DefaultStorageURL default to null. getChildView uses them as URL
		// templates by inserting an image path in front of their "?".
		this.StoragePath = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("StoragePath", null);
		this.DefaultStorageURL = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("DefaultStorageURL", null);
		// Each creation stores "AccessFailed" under LoggedInCookie, replacing whatever value was
		// there before.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
		.putString("LoggedInCookie", "AccessFailed").commit();
		// Builds and shows the list at once from the local database, before any network refresh.
		refreshTheExpandableList(true);		
		
	}


	/**
	 * Copies the UserAccount row whose _id is userID into fields. If no row matches, the fields
	 * keep their earlier values; if several match, the last one wins. Prefixing with "" turns a
	 * SQL NULL into the text "null" instead of a null reference, so the later toUpperCase calls
	 * still have a string.
	 */
	public void checkUserVisibility() {
		Cursor cursorIfUserProvider = db.rawQuery(
				"SELECT * FROM UserAccount WHERE _id='" + userID + "'", null);
		if (cursorIfUserProvider != null) {
			while (cursorIfUserProvider.moveToNext()) {

				isProvideINT = cursorIfUserProvider.getInt(cursorIfUserProvider
						.getColumnIndex("IsProvider"));

				isRequester = cursorIfUserProvider.getInt(cursorIfUserProvider
						.getColumnIndex("IsRequester"));

				isAgent = cursorIfUserProvider.getInt(cursorIfUserProvider
						.getColumnIndex("IsAgent"));

				defaultLangID = cursorIfUserProvider
						.getInt(cursorIfUserProvider
								.getColumnIndex("DefaultLanguageID"));
				companyName = cursorIfUserProvider
						.getString(cursorIfUserProvider
								.getColumnIndex("companyName"));

				domainName = cursorIfUserProvider.getString(cursorIfUserProvider
						.getColumnIndex("Domain"));

				desciption = cursorIfUserProvider.getString(cursorIfUserProvider
						.getColumnIndex("Desciption"));
				themeColor = "" + cursorIfUserProvider
						.getString(cursorIfUserProvider
								.getColumnIndex("ExtraRec_1"));
				
				themeTextColor = "" + cursorIfUserProvider
						.getString(cursorIfUserProvider
								.getColumnIndex("ExtraRec_2"));
				
				companyLogo = cursorIfUserProvider
						.getBlob(cursorIfUserProvider
								.getColumnIndex("InteractorImage"));
				
				Username = "" + cursorIfUserProvider
						.getString(cursorIfUserProvider
								.getColumnIndex("Username"));
				
				Desciption = "" + cursorIfUserProvider
						.getString(cursorIfUserProvider
								.getColumnIndex("Desciption"));
				
				headerColor = "" + cursorIfUserProvider
						.getString(cursorIfUserProvider
								.getColumnIndex("ExtraRec_4"));
				
				primaryColor = "" + cursorIfUserProvider
						.getString(cursorIfUserProvider
								.getColumnIndex("ExtraRec_3"));
				
				int isAsPublicValue =cursorIfUserProvider
						.getInt(cursorIfUserProvider
								.getColumnIndex("IsASPublic"));
				
				// Only the value 1 makes the account public; any other value, including 0, clears
				// the flag.
				if(isAsPublicValue==1){
					this.isAsPublic = true;
				}else{
					this.isAsPublic = false;	
				}
			}
		}
		cursorIfUserProvider.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("IsAsPublic", false).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AnyClass", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AgentOrRequester", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("CategoryID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ServiceSubCatalogTit", null).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("SourceServiceStepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("stepIDActual", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("InteractorID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("stepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("requesterID", 0).commit();
	}
	
	/**
	 * Returns the visible DynamicUserGraphics rows for this user on one page, ordered by
	 * IdentifiedID. Page 1 holds the group headers and pages 2 to 5 the children of groups 11 to
	 * 14. Returns null on SQLException; the caller closes the cursor.
	 */
	Cursor getAll(SQLiteDatabase db,int pageID) {
		Cursor cur = null;
		try {

			db.beginTransaction();

			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "' AND PageID='" + pageID + "' AND ActionVisibilty='1' ORDER BY IdentifiedID"
					, null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			db.endTransaction();
		}

		return cur;
	}
	/**
	 * Same pattern as getAll, but over every page, keeping only visible rows with a non-empty
	 * ImagePath.
	 */
	Cursor getAllImagesURLS(SQLiteDatabase db) {
		Cursor cur = null;
		try {

			db.beginTransaction();

			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "'  AND ActionVisibilty='1' AND ImagePath!='' ORDER BY IdentifiedID"
					, null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			db.endTransaction();
		}

		return cur;
	}
	/**
	 * Returns this user's rows with the given IdentifiedID, whatever their visibility;
	 * getChildView reads ImageBytes from the last row it gets.
	 */
	Cursor getAllUpdatedImageByte(SQLiteDatabase db,int _identifyID) {
		Cursor cur = null;
		try {

			db.beginTransaction();

			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "'  AND IdentifiedID=" +_identifyID 
					, null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			db.endTransaction();
		}

		return cur;
	}
	public void onDestroy() {
		super.onDestroy();

	}
	/**
	 * Does no background work; it exists so that onPostExecute runs on the main thread and ends
	 * the pull-to-refresh spinner. handler executes it for every outcome: success, failure or no
	 * connection.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {

			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			pullToRefreshView.onRefreshComplete();
			super.onPostExecute(result);

		}
	}

	/**
	 * Returns all of the user's DynamicUserGraphics rows, regardless of page or visibility; in
	 * SQLite the == in the filter means the same as =.
	 */
	static Cursor getUserDynamicThemeData(SQLiteDatabase db,int UserId) {
		Cursor CanLogInCursor = null;
		try {

			db.beginTransaction();

			CanLogInCursor = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId=='" + UserId+"' " , null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			db.endTransaction();
		}

		return CanLogInCursor;
	}
	
	/**
	 * Wires the drawer layout's views and applies the extended header theme. It needs
	 * checkUserVisibility to have filled Username, Desciption, companyLogo and isAsPublic, and
	 * imageLoader to exist, because showExtendedImage calls it.
	 */
	public void initialComponentDec() {
		this.pullToRefreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);
        flash_btn = (ImageView) findViewById(R.id.flash_button);
        flash_btn.setOnClickListener(this);
        
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        
        side_menu_relative_layout =  (LinearLayout) findViewById(R.id.side_menu_relative_layout);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Forwards drawer open and close events to the onSidebarOpened and onSidebarClosed hooks,
        // whose bodies are empty here.
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                onSidebarClosed();
                super.onDrawerClosed(drawerView);
                  
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                onSidebarOpened();
                super.onDrawerOpened(drawerView);
                
            }
        });
        mDrawerLayout.openDrawer(side_menu_relative_layout);
        
         this.ImageLinearLayout =   (RelativeLayout) findViewById(R.id.ImageLinearLayout);
		 LinearLayout   LinearLayoutflash_button = (LinearLayout) findViewById(R.id.LinearLayoutflash_button);

		this.CurrentDomain = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("CurrentDomain", "");
		// The Extended columns are copied from every row in turn, so the last row read decides the
		// theme.
		Cursor dynamicUserTheme = getUserDynamicThemeData(db, userID);
		if (dynamicUserTheme != null) {
			while (dynamicUserTheme.moveToNext()) {
				this.ShowExtended = dynamicUserTheme.getString(dynamicUserTheme
						.getColumnIndex("ShowExtended"));
				this.ExtendedColor = dynamicUserTheme.getString(dynamicUserTheme
						.getColumnIndex("ExtendedColor"));
				this.ExtendedHorizontalShift = dynamicUserTheme
						.getString(dynamicUserTheme
								.getColumnIndex("ExtendedHorizontalShift"));
				this.ShowExtendedText = dynamicUserTheme.getString(dynamicUserTheme
						.getColumnIndex("ShowExtendedText"));
				this.FullExtendedImagePath = dynamicUserTheme
						.getString(dynamicUserTheme
								.getColumnIndex("FullExtendedImagePath"));

				this.ExtendedTextColor = dynamicUserTheme.getString(dynamicUserTheme
						.getColumnIndex("ExtendedTextColor"));
				
			}
			dynamicUserTheme.close();
		}
		// An empty ExtendedColor or the text "null" gives opaque white; any other value goes
		// through Color.parseColor.
		int BackgroundColorValue = setBackgroundColorValue(this.ExtendedColor);
     	LinearLayoutflash_button.setBackgroundColor(BackgroundColorValue);
    
		// ShowExtended "1" shows the banner and fills it; any other value hides it with GONE,
		// which also frees its space.
		if (this.ShowExtended.equalsIgnoreCase("1")) {
			ImageLinearLayout.setVisibility(View.VISIBLE);
			showExtendedImage(true);
		} else {   
			ImageLinearLayout.setVisibility(View.GONE);
		}
		
		 domain = (TextView) findViewById(R.id.domain_TextView);
		 userName  = (TextView) findViewById(R.id.username_TextView);;
		 companyIcon = (ImageView) findViewById(R.id.companyIcon);
		
	  	// Public accounts show the localized Guest label in upper case; other accounts show the
	  	// stored Username.
	  	if (this.isAsPublic) {
	  		domain.setText(getString(R.string.Guest).toUpperCase());
		} else {
			domain.setText(Username.toUpperCase());
		}
		
		 userName.setText(Desciption.toUpperCase());
		 
		 int extendedTextColorValue = this.setTextColorValue(this.ExtendedTextColor);
		 int ExtendedColorValue = this.setBackgroundColorValue(this.ExtendedColor);
			
		 // Text goes black when ExtendedColor is empty; otherwise it takes ExtendedTextColor,
		 // which itself falls back to opaque black when empty or "null".
		 if (this.ExtendedColor.equalsIgnoreCase("") || this.ExtendedColor.equalsIgnoreCase(null) || this.ExtendedColor.length()==0) {
			 domain.setTextColor(Color.BLACK);
			 userName.setTextColor(Color.BLACK);
			 
		 } else {
			domain.setTextColor(extendedTextColorValue);
			userName.setTextColor(extendedTextColorValue);
		 }
		 
		 RelativeLayout CompanyIconRetativeLayout = (RelativeLayout)findViewById(R.id.CompanyIconRetativeLayout);
		
		// The icon area is white when ExtendedTextColor is empty or ExtendedColor is the fully
		// transparent "#00000000"; in every other case it takes the ExtendedColor value.
		if (this.ExtendedTextColor.equalsIgnoreCase("") || this.ExtendedTextColor.equalsIgnoreCase(null) || this.ExtendedTextColor.length()==0||this.ExtendedColor.equalsIgnoreCase("#00000000")) {
			CompanyIconRetativeLayout.setBackgroundColor(Color.WHITE);
		} else {
			CompanyIconRetativeLayout.setBackgroundColor(ExtendedColorValue);
		}
		// The stored logo is decoded only when it is longer than 100 bytes, the same threshold
		// getChildView uses; a null or shorter blob shows the default_com drawable.
		if (companyLogo != null && companyLogo.length > 100) {
			companyIcon.setImageBitmap(BitmapFactory.decodeByteArray(companyLogo, 0, companyLogo.length));
		} else {
			
			companyIcon.setImageResource(R.drawable.default_com); 

		}
		
		// The extended header hides the company icon, enlarges both labels to 20 and shifts the
		// block 30 pixels from the left.
		if (this.ShowExtended.equalsIgnoreCase("1")) {
			companyIcon.setVisibility(View.GONE);
			this.domain.setTextSize(20);
			this.userName.setTextSize(20);
			
			CompanyIconRetativeLayout.setPadding(30, 0, 0, 0);
			
		} else {
			
			
		  companyIcon.setVisibility(View.VISIBLE);
 
		}
			
		
	}
	/**
	 * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB; splitting out and repacking
	 * the channels gives back the same int. For example, "#80FF0000" parses to 0x80FF0000, giving
	 * alpha 0x80, red 0xFF, green 0 and blue 0, which pack back to 0x80FF0000, while "#FF0000"
	 * gets alpha 0xFF. Text that parseColor cannot read throws IllegalArgumentException, which is
	 * not caught here.
	 */
	public int setBackgroundColorValue(String BackgroundColor){
		
		if(BackgroundColor.trim().length()==0||BackgroundColor.equalsIgnoreCase("null")){
			Background_COLOR_ARGB = Color.argb(0xFF, 0xFF, 0xFF, 0xFF);
			}else{
			int color = Color.parseColor(BackgroundColor);
			int red = (color >> 16) & 0xFF;
			int green = (color >> 8) & 0xFF;
			int blue = (color >> 0) & 0xFF;
			int alpha = (color >> 24) & 0xff;
			Background_COLOR_ARGB = Color.argb(alpha, red, green, blue);
			}
		return Background_COLOR_ARGB;
		
	}public int setTextColorValue(String TextColor){
		
		// Same steps as setBackgroundColorValue, but empty or "null" input gives opaque black,
		// 0xFF000000, and the result is stored in Text_COLOR_ARGB.
		if(TextColor.trim().length()==0||TextColor.equalsIgnoreCase("null")){
			Text_COLOR_ARGB = Color.argb(0xFF, 0x00, 0x00, 0x00);
			}else{
			int color = Color.parseColor(TextColor);
			int red = (color >> 16) & 0xFF;
			int green = (color >> 8) & 0xFF;
			int blue = (color >> 0) & 0xFF;
			int alpha = (color >> 24) & 0xff;
			Text_COLOR_ARGB = Color.argb(alpha, red, green, blue);
			}
		return Text_COLOR_ARGB;
		
	}
	/**
	 * Acts only when ShowExtended is "1". ShowExtendedText "0" shows just the full image and hides
	 * the account label block. "1" shows the image together with the domain text and the label
	 * block, shifted right. Any other value changes nothing.
	 */
	private void showExtendedImage(boolean visible) {
		if (this.ShowExtended.equalsIgnoreCase("1")) {

			if (this.ShowExtendedText.equalsIgnoreCase("0")) {
				int BackgroundColorValue = setBackgroundColorValue(this.ExtendedColor);
				this.ImageLinearLayout = (RelativeLayout) findViewById(R.id.ImageLinearLayout);
				this.ImageLinearLayout.setBackgroundColor(BackgroundColorValue);

				this.ImageLinearLayout.setVisibility(View.VISIBLE);

				ImageView fullImageView = (ImageView) findViewById(R.id.full_image);
				  
				RelativeLayout AccountRetativeLayout = (RelativeLayout) findViewById(R.id.AccountRetativeLayoutLable);
				AccountRetativeLayout.setVisibility(View.GONE);
				fullImageView.setBackgroundColor(BackgroundColorValue);
				imageLoader.DisplayImage(this.FullExtendedImagePath,
						fullImageView);
			} else if (this.ShowExtendedText.equalsIgnoreCase("1")) {
				int BackgroundColorValue = setBackgroundColorValue(this.ExtendedColor);
				RelativeLayout ImageLinearLayout = (RelativeLayout) findViewById(R.id.ImageLinearLayout);
				ImageLinearLayout.setBackgroundColor(BackgroundColorValue);

				ImageView fullImageView = (ImageView) findViewById(R.id.full_image);
				fullImageView.setBackgroundColor(BackgroundColorValue);

				imageLoader.DisplayImage(this.FullExtendedImagePath,
						fullImageView);
				 
				TextView domain = (TextView)findViewById(R.id.domain_row);
				domain.setText(this.CurrentDomain);

				int ExtendedTextColorValue = this.setTextColorValue(this.ExtendedTextColor);
				if (this.ExtendedColor.equalsIgnoreCase("") || this.ExtendedColor.equalsIgnoreCase(null) || this.ExtendedColor.length()==0) {
					 domain.setTextColor(Color.BLACK);
				} else {
					domain.setTextColor(ExtendedTextColorValue);
				}
				
				
				RelativeLayout AccountRetativeLayout = (RelativeLayout) findViewById(R.id.AccountRetativeLayoutLable);
				// left padding only
				int ExtendedHorizontalShiftINT = Integer.parseInt(this.ExtendedHorizontalShift);

				AccountRetativeLayout.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);

				RelativeLayout AccountRetativeLayoutLable = (RelativeLayout) findViewById(R.id.AccountRetativeLayoutLable);
				AccountRetativeLayoutLable.setVisibility(View.VISIBLE);
			}

		}

	}
	/**
	 * Data for one child row. status selects how a tap is routed: "compose" and "folio" open the
	 * sub catalog, and every other status switches on identidiedID. getChildView looks up fresh
	 * ImageBytes by id instead of reading logo.
	 */
	public  class ChildAdapterList {
		public String label = null;
		public int identidiedID = 0;
		public byte[] logo = null;
		public String status = null;
		public String imagePath = null;

		public ChildAdapterList(String label, int identidiedID, byte[] logo,String status,String imagePath) {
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
		public byte[] getlogo () {
			return logo;
		}
	}
	/**
	 * Wraps the two parallel lists it is given, so group i's name is groups.get(i) and its
	 * children are groupOfChildOBJ.get(i); group and child ids are their positions.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		private ArrayList<String> groups;
		private ArrayList<ArrayList<ChildAdapterList>> groupOfChildOBJ;

		MyExpandableListAdapter(ArrayList<ArrayList<ChildAdapterList>> colors,
				ArrayList<String> groups) {
			this.groups = groups;
			this.groupOfChildOBJ = colors;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return groupOfChildOBJ.get(groupPosition).size();
		}

		/**
		 * Downloads one icon off the main thread, stores it in the database and sets it on the
		 * row's ImageView. The weak reference lets the view be collected if its row is dropped
		 * before the download finishes. Any exception leaves the bitmap null, and null is then set
		 * on the view.
		 */
		class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap>  {
			int _id=0;
			private final WeakReference<ImageView> imageViewReference;

			public BitmapDownloaderTask(ImageView imageView,int _id) {
				this._id = _id;
				imageViewReference = new WeakReference<ImageView>(imageView);

			}

			@Override
			// Actual download method, run in the task thread
			protected Bitmap doInBackground(String... params) {
				
				Bitmap bitmap =null;
				try {
					 bitmap = ImageOperations(params[0],_id);
				} catch (Exception e) {
				 }
				return bitmap;
				}

			@Override
			// Once the image is downloaded, associates it to the imageView
			protected void onPostExecute(Bitmap bitmap) {
				
				// A cancelled task sets null instead of the downloaded bitmap.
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
			 * ImageOperations casts the returned object to InputStream; any other type throws
			 * ClassCastException, which doInBackground catches, so the icon is left empty.
			 */
			public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	// Downloads the image and caches its PNG bytes and size in DynamicUserGraphics.
	private Bitmap ImageOperations(String url,int rowID) throws MalformedURLException,
			IOException {
		Drawable drawable =null;
		
		InputStream input = (InputStream) fetch(url);
		try {
			// A stream that cannot be decoded gives a null drawable; the cast and getBitmap below
			// then throw, and doInBackground catches the exception.
			drawable = Drawable.createFromStream(
					input, "src");
		} finally {
			input.close();
		}
				
		
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

		// The pixel size is stored with the bytes so other readers of the row need not decode the
		// image to learn it.
		int imageHeight = bitmap.getHeight();
		int imageWidth = bitmap.getWidth();

		byte[] bitmapdata = stream.toByteArray();

		ContentValues dataToInsert11 = new ContentValues();
		dataToInsert11.put("ImageBytes", bitmapdata);
		dataToInsert11.put("ImageHeight", imageHeight);
		dataToInsert11.put("ImageWidth", imageWidth);

		// This runs on the background thread. The update matches on the current user and
		// IdentifiedID, so only this user's rows with that id receive the bytes and size. PNG
		// ignores the quality value of 100.
		db.update("DynamicUserGraphics",
				dataToInsert11, "UserId=? AND IdentifiedID=?", new String[]{Long.toString(userID), Long.toString(rowID)});
				
		return bitmap;
	}
		 }
		 
		 

		/**
		 * Inflates a new row on each call instead of reusing convertView, so each call also
		 * repeats the cached-byte lookup below.
		 */
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			ChildAdapterList c = (ChildAdapterList) getChild(groupPosition, childPosition);
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.list_item_icon_text_homepage, parent, false);
			
			TextView textView2 = (TextView) row.findViewById(R.id.textValue);
			ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);
			String imagePath = c.getImagePath();
			textView2.setText(  c.getLabel());
			// A null imagePath and the "" that catalog children pass get the white placeholder.
			if(imagePath!=null&&imagePath.trim().length()!=0&&!imagePath.equalsIgnoreCase("null")&&!imagePath.equals(null)){
				String path ="";
				
				// A path containing "-" goes into StoragePath and any other path into
				// DefaultStorageURL. String.replace swaps every "?" in the template for "/" + path
				// + "?". For example, the template "base?q" with the path "a-b.png" becomes
				// "base/a-b.png?q"; a template with no "?" is left unchanged.
				if (imagePath.contains("-")){
					path = StoragePath.replace("?", "/" + imagePath + "?");
					}else{
						 path = DefaultStorageURL.replace("?", "/" + imagePath + "?");
					}
				byte[] imageByte =null;
				// Bytes longer than 100 that an earlier download stored are decoded directly.
				// Otherwise the URL is fetched, and that download writes the bytes back so later
				// calls take the cached branch.
				Cursor cursorGetImageByte = getAllUpdatedImageByte(db,c.getIdentidiedID());
				if(cursorGetImageByte!=null){
					while(cursorGetImageByte.moveToNext()){

						imageByte = cursorGetImageByte.getBlob(cursorGetImageByte.getColumnIndex("ImageBytes"));

					}
					cursorGetImageByte.close();
				}
				if(imageByte!=null&&imageByte.length>100){
					iconlogo.setImageBitmap(BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length))  ;
					
				}else{
					// Records the download URL on the view before the task starts.
					iconlogo.setTag(path);
					BitmapDownloaderTask task = new BitmapDownloaderTask(iconlogo,c.getIdentidiedID());
					task.execute(path);
					
				}
				
			
		}else{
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

		public View getGroupView(int groupPosition, boolean isExpanded,

    View convertView, ViewGroup parent) {

  // Header text color comes from the languageHelper theme, which is set from themeTextColor before
  // each rebuild.
  View row = getLayoutInflater().inflate(R.layout.expandable_list_custom, parent, false);

 TextView textView2 = (TextView) row.findViewById(R.id.txtHeader);
 textView2.setText( getGroup(groupPosition).toString()  );
 	textView2.setTextColor(languageHelper.getCurrentThemeTextColor());
  return(row);
}

public boolean isChildSelectable(int groupPosition, int childPosition) {
  return(true);
}

public boolean hasStableIds() {
  return(true);

}

		/**
		 * Returns the ChildAdapterList object; the casts in getChildView and in the click listener
		 * depend on this.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return groupOfChildOBJ.get(groupPosition).get(childPosition);

		}
	}

	public void onSidebarOpened() {}

    public void onSidebarClosed() {}
    
	/**
	 * If the list had no adapter and is marked hidden, it is shown, with a fade only when root is
	 * attached to a window, that is, when its window token is non-null.
	 */
	public void setListAdapter(ExpandableListAdapter adapter) {
		boolean hadAdapter = mAdapter != null;
		mAdapter = adapter;
		if (mList != null) {
			mList.setAdapter(adapter);
			if (!mListShown && !hadAdapter) {
				// The list was hidden, and previously didn't have an
				// adapter. It is now time to show it.
				setListShown(true, root.getWindowToken() != null);
			}
		}
	}
	/**
	 * Public form that always asks for the fade animation.
	 */
	public void setListShown(boolean shown) {
		setListShown(shown, true);
	}
	/**
	 * Rebuilds the groups from the database, then installs a new adapter with a layout animation
	 * in which each row fades in over 50 ms and slides down from one row height above over 150 ms.
	 * The controller's 0.5 delays each next row by half the animation's length.
	 */
	public void refreshTheExpandableList(boolean isFromOncreate) {
		pageRefreshesCounter++;
		
		getGroupsAndChildsAsList();
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(150);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);


		LayoutInflater inflater = (LayoutInflater) getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		
		
		View footerView = inflater.inflate(R.layout.home_page_list_footer, null,false);
		
		Button registerBTN =  (Button) footerView.findViewById(R.id.Register);
		registerBTN.setText(languageHelper.getValue("Register"));
		registerBTN.setOnClickListener(this);
		
        
// The footer goes only on public accounts and only on the first refresh, so repeated refreshes do
// not stack footers; the Register button's clicks reach this activity's onClick.
if(this.isAsPublic&&this.pageRefreshesCounter==1){
        getExpandableListView().addFooterView(footerView);
}
        
		getExpandableListView().setGroupIndicator(null);
		// A dictionary value of "true" for "isRTL" selects "ar"; any other value selects "en", and
		// any exception also falls back to "en".
		try {
			if (languageHelper.getValue("isRTL").equalsIgnoreCase("true")) {

				SharedContent.setCurrentLanguage(this, "ar") ;
			} else {
				SharedContent.setCurrentLanguage(this, "en") ;
			}                                                         
		} catch (Exception e) {
			SharedContent.setCurrentLanguage(this, "en") ;
		}
		mAdapter = new MyExpandableListAdapter(groupsOfChilds, groupNames);

		

		setListAdapter(mAdapter);
		getExpandableListView().setLayoutAnimation(controller);
		// Every group starts expanded, so all children are visible without a tap.
		for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++) {
			getExpandableListView().expandGroup(i);
		}

		getExpandableListView().setDividerHeight(3);

		// This listener replaces the one onContentChanged registered, so the activity's own
		// onChildClick no longer receives child taps after a refresh.
		getExpandableListView().setOnChildClickListener(
				new OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
							ChildAdapterList c = (ChildAdapterList) mAdapter.getChild(groupPosition, childPosition); 
						
						// Both catalog statuses store CategoryID as the child's id and the label
						// as the title before opening AAW_ServiceSubCatalog. "compose" stores the
						// IsRequestable preference 1 and passes the extra isRequestable false;
						// "folio" stores 0 and passes true.
						if (c.getStatus().equalsIgnoreCase("compose")) {
							
							// finish() does not stop the method, so in dialog mode the dialog
							// closes and the next screen is still started.
							if(isAsDialog==1){
								finish();
							}
							PreferenceManager.getDefaultSharedPreferences(
									HomePageActivitySliderMenu.this).edit()
									.putInt("IsRequestable", 1).commit();
							PreferenceManager.getDefaultSharedPreferences(HomePageActivitySliderMenu.this)
									.edit().putInt("CategoryID", c.getIdentidiedID()).commit();
							PreferenceManager
									.getDefaultSharedPreferences(HomePageActivitySliderMenu.this)
									.edit()
									.putString("ServiceSubCatalogTit",
											c.getLabel()).commit();
							Intent intentToLunchSubCatalog = new Intent(
									HomePageActivitySliderMenu.this,
									AAW_ServiceSubCatalog.class);
							Bundle bundleSub = new Bundle();
							bundleSub.putInt("ServiceIDPK", 0);
							bundleSub.putBoolean("isRequestable", false);
							bundleSub.putBoolean("isInterCompany", false);
							intentToLunchSubCatalog.putExtras(bundleSub);
							startActivity(intentToLunchSubCatalog);
							
						} else if (c.getStatus().equalsIgnoreCase("folio")) {
							if(isAsDialog==1){
								finish();
							}
							PreferenceManager.getDefaultSharedPreferences(
									HomePageActivitySliderMenu.this).edit()
									.putInt("IsRequestable", 0).commit();
							PreferenceManager.getDefaultSharedPreferences(HomePageActivitySliderMenu.this)
									.edit().putInt("CategoryID", c.getIdentidiedID()).commit();
							PreferenceManager
									.getDefaultSharedPreferences(HomePageActivitySliderMenu.this)
									.edit()
									.putString("ServiceSubCatalogTit",
											c.getLabel()).commit();
							Intent intentToLunchSubCatalog = new Intent(
									HomePageActivitySliderMenu.this,
									AAW_ServiceSubCatalog.class);
							Bundle bundleSub = new Bundle();
							bundleSub.putInt("ServiceIDPK", 0);
							bundleSub.putBoolean("isRequestable", true);

							bundleSub.putBoolean("isInterCompany", false);
							intentToLunchSubCatalog.putExtras(bundleSub);
							startActivity(intentToLunchSubCatalog);
							
						}else{
							// The remaining children are routed by IdentifiedID. 3 closes the
							// drawer and fills the view pager with Open and Close request tabs; 5
							// and 10 both open MyCart, with IsAsAgent 0 and 1; 7 only closes a
							// dialog; ids not listed do nothing.
							switch (c.getIdentidiedID()) {
							case 3:
								if(isAsDialog==1){
									finish();
								}

								mDrawerLayout.closeDrawer(side_menu_relative_layout);
								tabsPagerAdapter = new TabsPagerAdapter( 
										  getSupportFragmentManager(), new Fragment    [] {new FragmentOpenRequest(), new FragmentClosedRequest()},2, new String [] {"Open","Close"}); 
								     viewPager.setAdapter(tabsPagerAdapter);
								
								break;
							case 4:
								if(isAsDialog==1){
									finish();
								}
								Intent intentToLunchOpenProvides = new Intent(
										HomePageActivitySliderMenu.this,
										MyOpenProvides.class);
								startActivity(intentToLunchOpenProvides);
								break;
							case 5:
									if(isAsDialog==1){
										finish();
									}
									Intent intentToLunchMyCarts = new Intent(
											HomePageActivitySliderMenu.this,
											MyCart.class);
									Bundle bundle1 = new Bundle();
									bundle1.putInt("IsAsAgent", 0);
									intentToLunchMyCarts.putExtras(bundle1);
									startActivity(intentToLunchMyCarts);
									break;
							case 7:
									if(isAsDialog==1){
										finish();
									}
								break;
							case 9:
								if(isAsDialog==1){
									finish();
								}
								Intent agentOpenRequest = new Intent(
										HomePageActivitySliderMenu.this, AgentOpenRequest.class);
								startActivity(agentOpenRequest);
								
								
								break;
							case 10:
									if(isAsDialog==1){
										finish();
									}
									Intent myCart = new Intent(
											HomePageActivitySliderMenu.this,
											MyCart.class);
									Bundle bundleMyCart = new Bundle();
									bundleMyCart.putInt("IsAsAgent", 1);
									myCart.putExtras(bundleMyCart);
									startActivity(myCart);
								break;
							case 15:
									if(isAsDialog==1){
										finish();
									}
									Intent intent = new Intent(HomePageActivitySliderMenu.this,MyProfile.class);
									Bundle bun = new Bundle();
									bun.putInt("userInterActorIDPK", 0);
									bun.putInt("interactorID", 0);
									bun.putString("imagePath", "");
									bun.putInt("isTheSameClass", 0); 
									
									intent.putExtras(bun);
									startActivity(intent);
									// Passing null as the where clause deletes every row of the
									// List table after the profile screen is started.
									db.delete("List", null, null);
									break;
							case 16:
									if(isAsDialog==1){
										finish();
										}
									Intent addressIntent  = new Intent(HomePageActivitySliderMenu.this,
											GetInteractorAddressListActivity.class);
									startActivity(addressIntent);
								break;
							}
							
						}

						// Returning false leaves the click unconsumed, so the list's default
						// handling still runs.
						return false;
					}

				});
	}

	/**
	 * Registered by onContentChanged and replaced once refreshTheExpandableList installs its own
	 * listener; it consumes nothing.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		
		
		return false;
	}
	/**
	 * The drawer toggle gets the first chance when it exists; action_settings is consumed without
	 * any action, and other items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // toggle nav drawer on selecting action bar app icon/title
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
        case R.id.action_settings:
            return true;
        default :
            return super.onOptionsItemSelected(item);
        }
    }
	 /**
	  * The menu key toggles the drawer and reports the event as handled; mDrawerLayout is set only
	  * in the non-dialog layout.
	  */
	 public  boolean onKeyUp(int keyCode, KeyEvent event) {
	        boolean handled = false;
	        if (keyCode == KeyEvent.KEYCODE_MENU) {
	            if (mDrawerLayout.isDrawerOpen(side_menu_relative_layout)) {
	                mDrawerLayout.closeDrawers();
	            } else {
	                mDrawerLayout.openDrawer(side_menu_relative_layout);
	            }
	            handled = true;
	        } else {
	            handled = super.onKeyUp(keyCode, event);
	        }
	        return handled;
	    }
	/**
     * Called when a particular item from the navigation drawer
     * is selected.
     * */
    private class SlideMenuClickListener implements
            OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Passes the tapped drawer position on to displayView.
            displayView(position);
        }
    }
private void displayView(int position) {
    Fragment fragment = null;
    switch (position) {
    case 0:
        fragment = new HomeFragment();
        break;
    }
}
    /**
     * Serves a fixed array of fragments and titles. FCount must not be larger than either array,
     * or getItem and getPageTitle go out of bounds; case 3 passes two fragments, a count of 2 and
     * two titles.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
     private int FCount =0 ; 
     private Fragment[] fragments; 
     private String[] FTitle;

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
     return FCount;
     }

     @Override
     public CharSequence getPageTitle(int position) {
     return FTitle[position];
     }
    }
	@Override
	public void onGroupCollapse(int groupPosition) {

	}

	@Override
	public void onGroupExpand(int groupPosition) {

	}

	/**
	 * Runs whenever setContentView changes the content, and fetches the list by android.R.id.list,
	 * so both layouts must contain one. The first call only registers listeners; later calls also
	 * put back the current adapter.
	 */
	@Override
	public void onContentChanged() {
		mList = (ExpandableListView) findViewById(android.R.id.list);
		if (mList == null) {

			throw new RuntimeException(
					"Your content must have a ExpandableListView whose id attribute is "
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
	 * Does nothing when the requested state is already set. mListContainer is found only when
	 * ensureList resolves through root; if onContentChanged had already set mList, the container
	 * stays null and only the flag changes.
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
					mListContainer.startAnimation(AnimationUtils
							.loadAnimation(this, android.R.anim.fade_in));
				}
				mListContainer.setVisibility(View.VISIBLE);
			} else {
				if (animate) {
					mListContainer.startAnimation(AnimationUtils
							.loadAnimation(this, android.R.anim.fade_out));
				}
				mListContainer.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Resolves the list once, either from root itself or from its android.R.id.list child. It
	 * throws if root is unset, if the child is missing, or if the child is not an
	 * ExpandableListView, and it attaches the empty view when one was found.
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
			mStandardEmptyView = (TextView) root
			.findViewById(INTERNAL_EMPTY_ID);
			if (mStandardEmptyView == null) {
				mEmptyView = root.findViewById(android.R.id.empty);
			}
			mListContainer = root.findViewById(INTERNAL_LIST_CONTAINER_ID);
			View rawListView = root.findViewById(android.R.id.list);
			if (!(rawListView instanceof ExpandableListView)) {
				
				
				if (rawListView == null) {
					
					
						 throw new RuntimeException(
						"Your content must have a ExpandableListView whose id attribute is "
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
		// The list counts as shown once resolved, so a later setListShown(true) is a no-op.
		mListShown = true;

		mHandler.post(mRequestFocus);

	}
	public ExpandableListView getExpandableListView() {
		ensureList();
		return mList;
	}

	/**
	 * Repeats onCreate's user-data steps: it reloads the account row, rewrites visibility,
	 * reapplies the theme colors and rebuilds the dictionary, but it does not rebuild the list.
	 */
	public void setExpandableListProAndRefreshUserData() {
		checkUserVisibility();
		languageHelper.setThemeValue(themeColor);
		languageHelper.setThemeTextValue(themeTextColor);
		languageHelper.setPrimaryColorValue(primaryColor);
		languageHelper.setHeaderColorValue(headerColor);
		checkVisibility();
		languageHelper.clearDictionary();
		getUserLangugeAsMap();
	}

	public ExpandableListAdapter getExpandableListAdapter() {
		return mAdapter;
	}
	
	/**
	 * Each UsersLanguages row for this user adds its Key and Value to languageHelper; callers
	 * clear the dictionary first.
	 */
	public void getUserLangugeAsMap(){
		
		Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='" + userID + "' ", null);
		
		if(cursorToGetLang!=null){
			
			while(cursorToGetLang.moveToNext()){
				
				String Key = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
				String Value = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));
				languageHelper.setValue(Key,Value);
				
				}
		}
		cursorToGetLang.close();
		
	}
	 /**
	  * Encodes the string with the platform's default charset and decodes those bytes as an image;
	  * BitmapFactory returns null when they do not form one.
	  */
	 public  Bitmap getBitMapFromString(String src ) {
		 byte[] decodeBytes =src.getBytes();
		 return BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
		}
	
	
	/**
	 * When online, it resets the counter and fetches a cookie on a new thread, then messages hand
	 * even if the fetch threw, so the five tasks start either way. getRefreshStatus is set true as
	 * soon as the thread starts, and the tasks overwrite it later. When offline, it goes straight
	 * to handler, which stops the spinner and shows ConnectionMSG.
	 */
	public void getCurrentCustomLableProgressBar() {
		
		if (checkInternetConnection()) {
			// counts how many refresh tasks finished successfully
			methodsCounter = 0;
			try {

				new Thread() {
					public void run() {

						  try {
							// then get my new cookie for logging in.
							  getCookie.getCookie("", "", "", "",
									userID);

							
						} catch (Exception e) {
							e.printStackTrace();

						}
						// hand was created on the main thread with the activity, so its
						// handleMessage, and with it the AsyncTask starts, runs there.
						hand.sendEmptyMessage(0);

					}
				}.start();
				getRefreshStatus = true;
			} catch (Exception e) {
				getRefreshStatus = false;
				e.printStackTrace();
			}

		} else {
			handler.sendEmptyMessage(0);
		}
		
	}
	
	

	/**
	 * Runs one of five refresh jobs chosen by anyMethod: 0 loads keywords and custom labels, 1
	 * loads country codes, 2 and 3 parse the catalog with first arguments 0 and 1, and 4 loads the
	 * address list. Every exception is caught inside the job.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {
		int anyMethod = 0;
		boolean isAsPublic = false;

		Async(int anyMethod,boolean isAsPublic) { 
			this.anyMethod = anyMethod;
			this.isAsPublic =isAsPublic;
		}

		@Override
		protected Long doInBackground(Void... arg0) {
			if (anyMethod == 0) {
				GetUserLanguage getUserLanguage = new GetUserLanguage(
						HomePageActivitySliderMenu.this, db);
				try {

					getUserLanguage.GetCompanyKeywordList(0,
							userID);
					currentCustomLabel.getDynamicCustomLabel(this.isAsPublic);
					methodsCounter++;

				} catch (Exception e) {
					e.printStackTrace();
					// A failure sets the counter to Integer.MIN_VALUE, so it stays negative for
					// onPostExecute whatever the other tasks add.
					methodsCounter = Integer.MIN_VALUE;
				}
			}
			if (anyMethod == 1) {

				try {

					getSystemLookupsResult.getCountriesListCodes();
					methodsCounter++;

				} catch (Exception e1) {
					methodsCounter = Integer.MIN_VALUE;
					e1.printStackTrace();
				}
			}
			if (anyMethod == 2) {

				try {

					getCatalog.parseAndInsertAllCatalog(0, 0, "", 0, ""
							+ userID, 0, 0, "null");
					methodsCounter++;

				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}
			}
			if (anyMethod == 3) {
				try {
					getCatalog.parseAndInsertAllCatalog(1, 0, "", 0, ""
							+ userID, 0, 0, "null");
					methodsCounter++;

				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}
			}
			if (anyMethod == 4) {
				try{
					GetInteractorAddressList getInteractorAddressList = new GetInteractorAddressList(HomePageActivitySliderMenu.this,db);
					getInteractorAddressList.getInteractorAddressList (0,userID);
				}catch (Exception e) {
					e.printStackTrace();
					
				}
			}
			
			// The result is always null; onPostExecute decides only from methodsCounter.
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			
			// Tasks 0 to 3 each add one to methodsCounter on success and set it to
			// Integer.MIN_VALUE on failure.
			// Task 4 never touches it. The list is reloaded only when a task finishes and reads
			// exactly 4; any negative value reports failure. For example, two successes followed
			// by a failure give 1, 2, then Integer.MIN_VALUE.
			if (methodsCounter < 0) {
				// refresh failed (server down)
				getRefreshStatus =false;
				// The counter stays negative, so each task that finishes after a failure posts
				// again and handler shows ServerDown each time while online.
				handler.sendEmptyMessage(0);
		}else if(methodsCounter==4){
			getRefreshStatus =true;
			// Moved past 4, so task 4 finishing later does not refresh a second time.
			methodsCounter++;
					// The dictionary is reloaded before handler redraws, so rows task 0 stored are
					// used by the new list.
					languageHelper.clearDictionary();
					getUserLangugeAsMap();
					handler.sendEmptyMessage(0);
		}
			super.onPostExecute(result);
		}

	}

	/**
	 * Always stops the spinner first. Offline shows ConnectionMSG; after a successful refresh it
	 * reloads the account row, rewrites visibility, reapplies the theme colors and rebuilds the
	 * list; otherwise it shows ServerDown.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			
		new GetDataTask().execute();
		 if (!checkInternetConnection()) {
			Toast.makeText(HomePageActivitySliderMenu.this,
					languageHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
		 }else if(getRefreshStatus==true){

				checkUserVisibility();
				checkVisibility();

				languageHelper.setThemeValue(themeColor);
				languageHelper.setThemeTextValue(themeTextColor);
				languageHelper.setHeaderColorValue(headerColor);
				languageHelper.setPrimaryColorValue(primaryColor);
				refreshTheExpandableList(false); 	
		}else{
			Toast.makeText(HomePageActivitySliderMenu.this,
					languageHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
		}	
		}

	};
	/**
	 * Delegates to SharedObjects, which receives this activity as its Context.
	 */
	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Same download as the fetch inside BitmapDownloaderTask: it returns whatever URL.getContent
	 * produces for the address.
	 */
	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		return url.getContent();
	}
	
	/**
	 * Recomputes ActionVisibilty for each of the user's graphics rows by IdentifiedID: 1 and 2
	 * follow hasRequestableCatalog(1) and (0); 3 and 5 need isRequester, 4 needs isProvideINT and
	 * 12 needs isAgent, each combined with a current value of 1. Rows 3, 4, 5 and 12 can therefore
	 * only be switched off here; a row 4 at 1 with IsProvider 0 becomes 0. Other ids are left
	 * alone, and each update matches the row's _id.
	 */
	public void checkVisibility(){

		Cursor DynamicUserGraphics = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "'", null);
		if(DynamicUserGraphics!=null){
			while(DynamicUserGraphics.moveToNext()){
				int IdentifiedID = DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("IdentifiedID"));
				int _id = DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("_id"));
				switch(IdentifiedID){
				case 1 : 
					if(hasRequestableCatalog(1)){
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}else{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}
				break;	
				case 2 :
					if(hasRequestableCatalog(0)){
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
						
					}else{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}
				break;
				case 3 :
					int actionVisibility =  DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("ActionVisibilty"));
					if (isRequester==1&&actionVisibility==1){
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}else{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}
				break;
				case 4:
					int actionVisibility1 =  DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("ActionVisibilty"));
					if (isProvideINT==1&&actionVisibility1==1){
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}else{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}
					break;
				case 5:
					int actionVisibility2 =  DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("ActionVisibilty"));
					if (isRequester==1&&actionVisibility2==1){
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}else{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}
				break;
				case 12:
					int actionVisibility3 =  DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("ActionVisibilty"));
					if (isAgent==1&&actionVisibility3==1){
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 1);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}else{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 0);
						db.update("DynamicUserGraphics",
								dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
					}
				break;
				
				}
				}
			}
		
		DynamicUserGraphics.close();

		
	}
	/**
	 * Returns true at the first ServiceCatalog row of this account, with the given IsRequestable,
	 * that has at least one ServiceCategory, closing both cursors first. It does not filter on
	 * RequesterOrProvider as getCataloc does, so a group can be visible while getCataloc finds no
	 * children, and the group is then skipped.
	 */
	public boolean hasRequestableCatalog(int IsRequestable){
		
		Cursor hasRequestableCatalog = db.rawQuery("SELECT * FROM ServiceCatalog WHERE AccountId='" + userID+ "' AND IsRequestable='" + IsRequestable + "'", null);
			if(hasRequestableCatalog!=null){
			while(hasRequestableCatalog.moveToNext()){
				
				int _id = hasRequestableCatalog.getInt(hasRequestableCatalog.getColumnIndex("_id"));
				
				Cursor serviceCategory = db.rawQuery("SELECT * FROM ServiceCategory  WHERE ServiceCatalogId='" + _id + "' ", null);
			if(serviceCategory!=null&&serviceCategory.moveToNext())
				 {
				serviceCategory.close();
				hasRequestableCatalog.close();
				return true;
			}
			serviceCategory.close();
			}
		}
			hasRequestableCatalog.close();
			
			return false;
	}
	/**
	 * Page 1 rows are the group headers, in IdentifiedID order. Id 1 takes requestable categories,
	 * 2 non-requestable ones, and 11 to 14 take their children from pages 2 to 5 with status
	 * strings. Any group with no children, and any other id, is left out, so the indexes of
	 * groupNames and groupsOfChilds stay aligned.
	 */
	public void getGroupsAndChildsAsList(){
	
		// get all groups from your database
		groupsOfChilds = new ArrayList<ArrayList<ChildAdapterList>>();
		groupNames = new ArrayList<String>();
		Cursor cur = getAll(db, 1);
		// and loop through them
		if(cur!=null){
		while (cur.moveToNext()) {
		    // for each group get it's name
			String groupLable = cur.getString(cur.getColumnIndex("Label"));
		    int groupIdentifiedID = cur.getInt(cur.getColumnIndex("IdentifiedID"));
		    switch(groupIdentifiedID)
		    {
		    case 1:
		    	requestableCataloc(groupLable);
		    break;
		    case 2:
		    	notRequestableCataloc(groupLable);
		    break;
		    case 11:
		    	color = new ArrayList<ChildAdapterList>();
				Cursor myInteractionCur = getAll(db,2);
				if(myInteractionCur!=null){
					while(myInteractionCur.moveToNext()){
						String childLable = myInteractionCur.getString(myInteractionCur.getColumnIndex("Label"));
						int childIdentifiedID = myInteractionCur.getInt(myInteractionCur.getColumnIndex("IdentifiedID"));
						byte[] Logo = myInteractionCur.getBlob(myInteractionCur.getColumnIndex("ImageBytes"));
						String imagePath = myInteractionCur.getString(myInteractionCur.getColumnIndex("ImagePath"));

						color.add(new ChildAdapterList(
								childLable,childIdentifiedID,Logo,"my interaction",imagePath));

						}
					if(myInteractionCur.getCount()!=0){
						groupNames.add(groupLable);
						groupsOfChilds.add(color);
					}
				}
				myInteractionCur.close();
		    break;
		    case 12:
		    
		    	color = new ArrayList<ChildAdapterList>();
				Cursor otherInteractionCur = getAll(db, 3);
				if(otherInteractionCur!=null){
					while(otherInteractionCur.moveToNext()){
						String childLable = otherInteractionCur.getString(otherInteractionCur.getColumnIndex("Label"));
						int childIdentifiedID = otherInteractionCur.getInt(otherInteractionCur.getColumnIndex("IdentifiedID"));
						byte[] Logo = otherInteractionCur.getBlob(otherInteractionCur.getColumnIndex("ImageBytes"));
						String imagePath = otherInteractionCur.getString(otherInteractionCur.getColumnIndex("ImagePath"));

						color.add(new ChildAdapterList(
								childLable,childIdentifiedID,Logo,"other interaction",imagePath));

						}
					if(otherInteractionCur.getCount()!=0){
						groupNames.add(groupLable);
						groupsOfChilds.add(color);
					}
				}
				otherInteractionCur.close();
		   break;
		   
		   
		    case 13:
		    	color = new ArrayList<ChildAdapterList>();
				Cursor mescllaneousCur = getAll(db,4);
					while(mescllaneousCur.moveToNext()){
						String childLable = mescllaneousCur.getString(mescllaneousCur.getColumnIndex("Label"));
						int childIdentifiedID = mescllaneousCur.getInt(mescllaneousCur.getColumnIndex("IdentifiedID"));
						byte[] Logo = mescllaneousCur.getBlob(mescllaneousCur.getColumnIndex("ImageBytes"));
						String imagePath =mescllaneousCur. getString(mescllaneousCur.getColumnIndex("ImagePath"));

						color.add(new ChildAdapterList(
								childLable,childIdentifiedID,Logo,"mescllaneous",imagePath));

						}
					if(mescllaneousCur!=null&&mescllaneousCur.getCount()!=0){
					groupNames.add(groupLable);
					groupsOfChilds.add(color);
					}
					mescllaneousCur.close();
		    break;
		    case 14:
		    	color = new ArrayList<ChildAdapterList>();
		    	Cursor interactorProfile = getAll(db, 5);
		    	
				if(interactorProfile!=null){
					while(interactorProfile.moveToNext()){
						String childLable = interactorProfile.getString(interactorProfile.getColumnIndex("Label"));
						int childIdentifiedID = interactorProfile.getInt(interactorProfile.getColumnIndex("IdentifiedID"));
						byte[] Logo = interactorProfile.getBlob(interactorProfile.getColumnIndex("ImageBytes"));
						String imagePath = interactorProfile.getString(interactorProfile.getColumnIndex("ImagePath"));

						color.add(new ChildAdapterList(
								childLable,childIdentifiedID,Logo,"interactorProfile",imagePath));

						}
					if(interactorProfile.getCount()!=0){
						groupNames.add(groupLable);
						groupsOfChilds.add(color);
					}
				}
		    	interactorProfile.close();
		    	
		    	break;
		    
		     
		     
		     }
		}
		}
		cur.close();
		}
	/**
	 * Children come from getCataloc(1) with status "compose" and no image path, so getChildView
	 * shows the white placeholder; the id is the joined row's _id column. The group is added only
	 * when the cursor has rows.
	 */
	public void requestableCataloc(String groupLable){
		
		color = new ArrayList<ChildAdapterList>();
		Cursor requestableCat = getCataloc(db,1);
		if(requestableCat!=null){
		while (requestableCat.moveToNext()) {
			String serviceCategoryName = requestableCat.getString(requestableCat.getColumnIndex("Name"));
			int serviceCategoryID = requestableCat.getInt(requestableCat.getColumnIndex("_id"));

			color.add(new ChildAdapterList(serviceCategoryName,serviceCategoryID,null,"compose",""));

		}
		if(requestableCat.getCount()!=0){
			groupNames.add(groupLable);
			groupsOfChilds.add(color);

		}
	}
		requestableCat.close();
	}
/**
 * Same as requestableCataloc, but reads getCataloc(0) and marks children "folio", which the click
 * listener opens as requestable.
 */
public void notRequestableCataloc(String groupLable){
		
		color = new ArrayList<ChildAdapterList>();
		Cursor requestableCat = getCataloc(db,0);
		if(requestableCat!=null){
		while (requestableCat.moveToNext()) {
			String serviceCategoryName = requestableCat.getString(requestableCat.getColumnIndex("Name"));
			int serviceCategoryID = requestableCat.getInt(requestableCat.getColumnIndex("_id"));

			color.add(new ChildAdapterList(serviceCategoryName,serviceCategoryID,null,"folio",""));

		}
		if(requestableCat.getCount()!=0){
			groupNames.add(groupLable);
			groupsOfChilds.add(color);

		}
	}
		requestableCat.close();
	}
/**
 * Joins each catalog to its categories for this account, limited to RequesterOrProvider 0 and the
 * given IsRequestable, and sorts by category Weight and then Name. Weights 1, 1, 2 with names "B",
 * "A", "C" come out in the order A, B, C. Returns null on SQLException.
 */
Cursor getCataloc(SQLiteDatabase db,int isRequestable) {
	Cursor cur = null;
	try {

		db.beginTransaction();

		cur = db.rawQuery("SELECT * FROM "
				+ " ServiceCatalog SCATA " 
				+ "JOIN ServiceCategory SCATEG  "
				+ " ON SCATA._id=SCATEG.ServiceCatalogId "
				+ "WHERE SCATA.AccountId='" + userID+ "' AND SCATA.RequesterOrProvider='0' AND IsRequestable='"+isRequestable +"'  "
						+ " ORDER BY SCATEG.Weight,SCATEG.Name ASC",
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
 * Registered as the activity's item-click listener; it has no body.
 */
@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
}
/**
 * Receives clicks from the flash button and from the footer's Register button; it has no body.
 */
@Override
public void onClick(View arg0) {
	
}
}
