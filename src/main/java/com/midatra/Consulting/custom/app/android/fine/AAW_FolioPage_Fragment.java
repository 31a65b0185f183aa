/*
 * Shows a per-user home list built from local SQLite tables and keeps it in step with the server
 * on pull-to-refresh. At creation it reads the user's account row for flags, theme colors and
 * title, marks which catalog entries are visible, and loads the language dictionary. It then
 * builds parallel group and child lists that MyExpandableListAdapter renders as a flat list of
 * labelled icons. A refresh fetches a cookie on a plain thread, after which the hand handler
 * starts five Async download jobs that share methodsCounter; once four report success, or any
 * fails, the handler rebuilds the list or shows a message. Child icons come from cached image
 * bytes in DynamicUserGraphics, or are downloaded and written back there.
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
 * Every query runs on the shared SharedContent.db handle taken in onCreate, so db must be assigned
 * before any query method runs.
 */
public class AAW_FolioPage_Fragment extends ExpandableListActivity implements View.OnClickListener {
	SQLiteDatabase db = null;
	Parcelable mYourObject;
	View row = null;

	PullToRefreshExpandableListView pullToRefreshView = null;
	ExpandableListAdapter mAdapter;
	Cursor model = null;

	int userID;
	ImageView BTN_Up = null;
	TextView TV_Title = null;
	String domainName = "", desciption = "";
	GetCurrentCustomLabel currentCustomLabel = null;
	ProgressDialog getGraphicsProgresDialog = null;
	String StoragePath = "", DefaultStorageURL = "";
	/**
	 * isAsDialog picks the dialog layout in onCreate when it is 1. The three role flags are filled
	 * from UserAccount by checkUserVisibility.
	 */
	int isAsDialog = 0, isProvideINT = 0, isRequester = 0, isAgent = 0;
	LanguageAndThemeHelper languageHelper = new LanguageAndThemeHelper();
	boolean getNewLangStatus111 = true, isAsPublic = false;
	GetCompanyLanguageListAndSetIt getCompanyLanguageListAndSetIt = null;
	boolean getRefreshStatus = false;
	GetCatalog getCatalog = null;
	String companyName = "";
	/**
	 * groupNames and groupsOfChilds are rebuilt together by getGroupsAndChildsAsList and must stay
	 * the same length, because the adapter reads a group's label and its children by one shared
	 * index.
	 */
	ArrayList<ArrayList<ChildAdapterList>> groupsOfChilds = null;
	ArrayList<String> groupNames = null;
	/**
	 * color is a scratch list that each group builder replaces with a new list before filling it,
	 * so a list already stored in groupsOfChilds is not changed by the next group.
	 */
	ArrayList<ChildAdapterList> color = null;
	/**
	 * Reset to 0 at each refresh and raised by Async jobs 0 to 3 when they succeed. A value of 4
	 * means all four succeeded; a negative value means at least one failed.
	 */
	private int methodsCounter = 0;
	GetCountriesList getSystemLookupsResult = null;
	String themeColor = "", themeTextColor = "", headerColor = "", primaryColor = "";
	/**
	 * pageRefreshesCounter counts calls to refreshTheExpandableList. It is 1 only on the first
	 * call, which is the only time the register footer may be added.
	 */
	int pageRefreshesCounter = 0, defaultLangID;
	Boolean IsFromQR = false;
	CustomImageView flash_btn = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// check if we have a saved objject
		if (savedInstanceState != null) {
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}

		db = SharedContent.db;
		// The launching intent must carry an extras bundle, because getExtras() is read without a
		// check. A missing IsAttributesQR key gives false.
		IsFromQR = getIntent().getExtras().getBoolean("IsAttributesQR", false);
		// A user id of 0 is used when the preference is absent, and every query below is filtered
		// by this id.
		userID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID", 0);
		getCompanyLanguageListAndSetIt = new GetCompanyLanguageListAndSetIt(db, this);
		getCatalog = new GetCatalog(this, db);
		currentCustomLabel = new GetCurrentCustomLabel(this, db, userID); 
		getSystemLookupsResult = new GetCountriesList(this, db);
		// checkUserVisibility must run before the four theme setters, because it is what fills
		// themeColor, themeTextColor, primaryColor and headerColor from the account row.
		checkUserVisibility();
		LanguageAndThemeHelper.setThemeValue(themeColor);
		LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
		LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
		LanguageAndThemeHelper.setHeaderColorValue(headerColor);
		// Visibility flags are recomputed before the list is built, because getAll keeps only rows
		// whose ActionVisibilty is 1.
		checkVisibility();
		// Clearing first means the dictionary holds only this user's UsersLanguages pairs. The
		// footer button and the RTL check read from it.
		LanguageAndThemeHelper.clearDictionary();
		getUserLangugeAsMap();
		// In dialog mode, setTheme is called before super.onCreate and setContentView so the
		// window takes the dialog theme. This branch binds only the list and shows the description
		// as the window title, leaving the header views unset.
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
		// A pull starts the cookie and download round in getCurrentCustomLableProgressBar. The
		// spinner is stopped later by GetDataTask, which the handler starts.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getCurrentCustomLableProgressBar();
			}
		});
		// Both base URLs serve as templates in getChildView, where the image path is spliced in at
		// each "?". They stay null if they were never saved.
		StoragePath = PreferenceManager.getDefaultSharedPreferences(this).getString("StoragePath", null);
		DefaultStorageURL = PreferenceManager.getDefaultSharedPreferences(this).getString("DefaultStorageURL", null);
		// Each creation overwrites the LoggedInCookie preference with the literal text
		// AccessFailed.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("LoggedInCookie", "AccessFailed").commit();
		// This is the first build: pageRefreshesCounter becomes 1 here, so a public account gets
		// the register footer.
		refreshTheExpandableList(true);
	}

	/**
	 * Reads this user's UserAccount row into the role, language, company, domain, title and theme
	 * fields. If several rows match, the last row's values stay; with no match, the fields keep
	 * their earlier values.
	 */
	public void checkUserVisibility() {
		// get User info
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
				 // Prefixing "" turns a NULL column into the four-letter text null instead of a
				 // null reference, so the theme setters always receive a String.
				 themeColor =""+cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_1"));
				 themeTextColor =""+cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_2"));
				 headerColor =""+cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_4"));
				 primaryColor =""+cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_3"));
				// Only a stored 1 makes the account public; 0 or any other number clears the flag.
				int b =cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsASPublic"));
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
	 * Each return to this screen sets these preference keys back to 0 or null, including
	 * CategoryID and ServiceSubCatalogTit, which a child click writes.
	 */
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
	 * Returns this user's rows for one page whose ActionVisibilty is 1, ordered by IdentifiedID.
	 * The caller owns and must close the cursor. On an SQLException it returns null after the
	 * transaction ends.
	 */
	Cursor getAll(SQLiteDatabase db, int pageID) {
		Cursor cur = null;

		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "' AND PageID='" + pageID + "' AND ActionVisibilty='1' ORDER BY IdentifiedID",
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
	 * Uses the same filter as getAll, but across every page, and keeps only rows whose ImagePath
	 * is not empty.
	 */
	Cursor getAllImagesURLS(SQLiteDatabase db) {
		Cursor cur = null;

		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "'  AND ActionVisibilty='1' AND ImagePath!='' ORDER BY IdentifiedID", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return cur;
	}

	/**
	 * Returns this user's graphics rows for one IdentifiedID regardless of visibility.
	 * getChildView reads their ImageBytes so it can skip a download.
	 */
	Cursor getAllUpdatedImageByte(SQLiteDatabase db, int _identifyID) {
		Cursor cur = null;

		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "'  AND IdentifiedID=" + _identifyID, null);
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
	 * Binds the header views of the full layout. onCreate calls it only outside dialog mode, so
	 * BTN_Up, TV_Title and flash_btn are set only there. The up arrow is tinted with the theme
	 * color that onCreate applied.
	 */
	public void initialComponentDec() {
		
		
		pullToRefreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);
		BTN_Up = (ImageView) findViewById(R.id.Up);
		BTN_Up.setColorFilter(LanguageAndThemeHelper.getCurrentThemeColor());
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		flash_btn=(CustomImageView)findViewById(R.id.flash_button);
		BTN_Up.setOnClickListener(this);
		flash_btn.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}

	/**
	 * Handles the header buttons and the footer's Register button. Each button that opens another
	 * screen passes the current userID on.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.Up:
			finish();

			break;
		case R.id.flash_button:
		{	
			// Opens DecoderActivity with the user id; no result comes back to this screen.
			Intent intentDecoderActivity = new Intent(this, DecoderActivity.class);
			Bundle bundleDecoder = new Bundle();
			bundleDecoder.putInt("userID", userID);
			intentDecoderActivity.putExtras(bundleDecoder);
			startActivity(intentDecoderActivity);
		}
			
			break;
		case R.id.Register:

			// The Register button comes from the footer added in refreshTheExpandableList. It
			// passes on the domain and company name that checkUserVisibility read.
			Intent intentBasicInfo = new Intent(this, RegistarationBasicInteractorInfoActivity.class);

			Bundle bundle = new Bundle();

			bundle.putInt("userID", userID);
			bundle.putString("registeredDomain", domainName);
			bundle.putString("CompanyName", companyName);

			intentBasicInfo.putExtras(bundle);
			startActivity(intentBasicInfo);
			break;
		default:
			break;

		}

	}

	public void refreshTheExpandableList(boolean isFromOncreate) {
		pageRefreshesCounter++;
		getGroupsAndChildsAsList();
		// Each row fades in over 50 ms while sliding down from one row height above over 150 ms.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(150);
		set.addAnimation(animation);

		// A delay of 0.5 starts each row half the set's duration after the one before, which here
		// is 75 ms for the 150 ms slide.
		LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.home_page_list_footer, null, false);

		Button registerBTN = (Button) footerView.findViewById(R.id.Register);
		registerBTN.setText(LanguageAndThemeHelper.getValue("Register"));
		registerBTN.setOnClickListener(this);
		// The footer is inflated and labelled on every call but attached only on the first refresh
		// of a public account, so repeated refreshes do not stack footers. It is added before
		// setListAdapter, which older Android list views require for footers.
		if (isAsPublic && pageRefreshesCounter == 1) {
			getExpandableListView().addFooterView(footerView);
		}

		
		// Groups show no expand arrow; their header rows are hidden anyway in getGroupView.
		getExpandableListView().setGroupIndicator(null);
		 String languageToLoad ;
				try {
					// A dictionary value of true, in any letter case, selects ar; anything else
					// selects en. Any exception from the lookup or comparison also falls back to
					// en.
					if(LanguageAndThemeHelper.getValue("isRTL").equalsIgnoreCase("true")){
						languageToLoad  = "ar";
						SharedContent.setCurrentLanguage(this, languageToLoad);
					}else{
						languageToLoad  = "en";
						SharedContent.setCurrentLanguage(this, languageToLoad);
					}
				} catch (Exception e1) {
					languageToLoad  = "en";
					SharedContent.setCurrentLanguage(this, languageToLoad);
				}	
		
		// The adapter keeps references to the freshly built lists. The next
		// getGroupsAndChildsAsList call makes new lists, so it does not change what this adapter
		// shows.
		mAdapter = new MyExpandableListAdapter(groupsOfChilds, groupNames);
		setListAdapter(mAdapter);
		getExpandableListView().setLayoutAnimation(controller);

		// Every group is expanded at once. Because group rows are hidden, this shows all children
		// as one flat list.
		for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++) {
			getExpandableListView().expandGroup(i);

		}
		getExpandableListView().setDividerHeight(3);
		getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition,
                    int childPosition,
                    long id) {
            	ChildAdapterList c = (ChildAdapterList) mAdapter.getChild(groupPosition, childPosition);
            	// Only children built by notRequestableCataloc carry the folio status, so only
            	// those catalog entries open AAW_ServiceSubCatalog; other children do nothing
            	// here. In dialog mode the dialog closes first.
            	if(c.getStatus().equalsIgnoreCase("folio")){
            		if (isAsDialog == 1) {
    					finish();
    				}
    				
    				// The category id and title are stored in preferences before AAW_ServiceSubCatalog
    				// starts; these are the same keys onResume resets.
    				PreferenceManager.getDefaultSharedPreferences(AAW_FolioPage_Fragment.this).edit().putInt("IsRequestable", 0).commit();
    				PreferenceManager.getDefaultSharedPreferences(AAW_FolioPage_Fragment.this).edit().putInt("CategoryID", c.getIdentidiedID()).commit();
    				PreferenceManager.getDefaultSharedPreferences(AAW_FolioPage_Fragment.this).edit().putString("ServiceSubCatalogTit", c.getLabel()).commit();

    				Intent intentToLunchSubCatalog = new Intent(AAW_FolioPage_Fragment.this, AAW_ServiceSubCatalog.class);
    				Bundle bundleSub = new Bundle();
    				bundleSub.putInt("ServiceIDPK", 0);
    				bundleSub.putBoolean("isRequestable", true);
    				bundleSub.putBoolean("isInterCompany", false);
    				intentToLunchSubCatalog.putExtras(bundleSub);
    				startActivity(intentToLunchSubCatalog);
            	}
            	// Returning false leaves the click unconsumed.
            	return false;
            }
        });
	}

	/**
	 * Copies this user's UsersLanguages key and value pairs into the shared LanguageAndThemeHelper
	 * dictionary. Both callers clear the dictionary first.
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

	/**
	 * Decodes the string's bytes, taken in the platform's default charset, as an image.
	 * BitmapFactory returns null when the bytes are not a known image format.
	 */
	public Bitmap getBitMapFromString(String src) {

		return BitmapFactory.decodeByteArray(src.getBytes(), 0, src.getBytes().length);
	}

	/**
	 * With a connection, a plain thread fetches the cookie and then posts to hand, which starts
	 * the Async jobs; the message is sent even when getCookie throws. getRefreshStatus is set to
	 * true once the thread starts, not when the cookie call succeeds. Without a connection, the
	 * handler runs at once to end the refresh and show the connection message.
	 */
	public void getCurrentCustomLableProgressBar() {
		if (checkInternetConnection()) {
			// methodsCounter is zeroed before any job of the new round can count.
			methodsCounter = 0;
			try {
				Thread login = new Thread() {
					public void run() {
						try {
							GetCookie.getCookie("", "", "", "", userID);
						} catch (Exception e) {
							e.printStackTrace();
						}
						hand.sendEmptyMessage(0);
					}
				};
				login.start();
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
	 * Runs on the main thread at the end of each refresh attempt. It always stops the pull spinner
	 * through GetDataTask, then warns about the connection, rebuilds the screen, or reports the
	 * server as down.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			new GetDataTask().execute();
			if (!checkInternetConnection()) {
				Toast.makeText(AAW_FolioPage_Fragment.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
			} else {
				// Async.onPostExecute sets getRefreshStatus to false before posting after a failed
				// job, and to true after four successes.
				if (getRefreshStatus) {
					
					
					// Rereads the account and visibility data, reapplies the theme, then rebuilds
					// the list. The footer is not added again because the page counter is now
					// above 1.
					checkUserVisibility();
					checkVisibility();
					LanguageAndThemeHelper.setThemeValue(themeColor);
					LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
					LanguageAndThemeHelper.setHeaderColorValue(headerColor);
					LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
					refreshTheExpandableList(false);
				} else {
					Toast.makeText(AAW_FolioPage_Fragment.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Check the internet connection, return true if available and false if not
	 * 
	 * @return
	 */
	public boolean checkInternetConnection() {
		// Delegates to SharedObjects, passing this activity as the context.
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Get the folio start pointer
	 * 
	 * @param db
	 * @return
	 */
	Cursor getfolio(SQLiteDatabase db) {
		Cursor cur2 = null;

		try {
			db.beginTransaction();

			// Joins each catalog with its categories, keeping catalogs with RequesterOrProvider 0
			// and IsRequestable 0, ordered by Weight then Name. Unlike getCataloc, it does not
			// filter by AccountId. It returns null on an SQLException.
			cur2 = db.rawQuery("SELECT * FROM "
					+ " ServiceCatalog SCATA JOIN ServiceCategory SCATEG "
					+ "  ON SCATA._id=SCATEG.ServiceCatalogId WHERE SCATA.RequesterOrProvider= 0 AND IsRequestable= 0 ORDER BY SCATEG.Weight,SCATEG.Name ASC", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			db.endTransaction();
		}

		return cur2;
	}

	/**
	 * URL.getContent returns whatever object the content handler yields for the response type, so
	 * callers must cast the result.
	 */
	public Object fetch(String address) throws MalformedURLException, IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	/**
	 * For each graphics row of this user, sets ActionVisibilty to 1 or 0 by whether catalogs
	 * exist. IdentifiedID 1 follows catalogs with IsRequestable 1, IdentifiedID 2 follows those
	 * with IsRequestable 0, and other rows keep their stored value. Example: if a user's only
	 * catalogs with categories are not requestable, row 1 is hidden and row 2 is shown.
	 */
	public void checkVisibility() {
		Cursor DynamicUserGraphics = db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='" + userID + "'", null);
		if (DynamicUserGraphics != null) {
			while (DynamicUserGraphics.moveToNext()) {

				int IdentifiedID = DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("IdentifiedID"));
				int _id = DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("_id"));
				switch (IdentifiedID) {
				case 1:

					if (hasRequestableCatalog(1)) {
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("ActionVisibilty", 1);
						// Rows are matched by their own _id, so only the row under the cursor
						// changes.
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

				default:
					break;
				}
			}
		}
		DynamicUserGraphics.close();
	}

	/**
	 * Returns true as soon as one of this user's catalogs with the given IsRequestable flag has at
	 * least one ServiceCategory row; both cursors are closed before it returns. Example: with
	 * catalogs 5 and 9, where only 9 has categories, the category query for 5 is empty and closed,
	 * then the first row for 9 returns true.
	 */
	public boolean hasRequestableCatalog(int IsRequestable) {
		Cursor hasRequestableCatalog = db.rawQuery("SELECT * FROM ServiceCatalog WHERE AccountId='" + userID + "' AND IsRequestable='" + IsRequestable + "'",
				null);
		Cursor hasRequestableCatalog2 = null;
		if (hasRequestableCatalog != null) {
			while (hasRequestableCatalog.moveToNext()) {
				int _id = hasRequestableCatalog.getInt(hasRequestableCatalog.getColumnIndex("_id"));
				hasRequestableCatalog2 = db.rawQuery("SELECT * FROM ServiceCategory  WHERE ServiceCatalogId='" + _id + "' ", null);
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
	 * Renders the parallel lists from getGroupsAndChildsAsList, where groups[i] is the label for
	 * groupOfChildOBJ[i]. Rows are inflated fresh on every call.
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		private ArrayList<String> groups;
		private ArrayList<ArrayList<ChildAdapterList>> groupOfChildOBJ;
		

		/**
		 * colors is the list of child lists, and groups holds the matching labels in the same
		 * order.
		 */
		MyExpandableListAdapter(ArrayList<ArrayList<ChildAdapterList>> colors,  ArrayList<String> groups) {
			super();
			this.groups = groups;
			this.groupOfChildOBJ = colors;

		}

		public Object getChild(int groupPosition, int childPosition) {
			return groupOfChildOBJ.get(groupPosition).get(childPosition);
		}

		/**
		 * Ids are plain positions, so a child's id is unique only within its group.
		 */
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			ArrayList<ChildAdapterList> subList1 = groupOfChildOBJ.get(groupPosition);
			return subList1.size();
		}

		/**
		 * Builds a new icon-and-label row on each call. The icon comes from the row's cached bytes
		 * when present, otherwise from a background download; a blank path shows white.
		 */
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			ChildAdapterList c = (ChildAdapterList) getChild(groupPosition, childPosition);
			TextView textView2;
			
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.list_item_icon_text_homepage, parent, false);
			textView2 = (TextView) row.findViewById(R.id.textValue);

		
			ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);
		
			String imagePath = c.getImagePath(); 
			textView2.setText(c.getLabel());
			// A missing, empty, blank or literal "null" path shows a plain white icon instead of loading
			// an image.
			if (!(imagePath == null || imagePath.trim().length() == 0 || imagePath.equalsIgnoreCase("null") || imagePath.equals(null))) { 
				String path;
				// A path containing '-' is resolved against StoragePath, any other path against
				// DefaultStorageURL. String.replace swaps every "?" in the base, so base A?B with
				// path x-1 becomes A/x-1?B.
				if (imagePath.contains("-")) {
					path = StoragePath.replace("?", "/" + imagePath + "?");
				} else {
					path = DefaultStorageURL.replace("?", "/" + imagePath + "?");
				}
				byte[] logoImageByte = null;
			// If several rows match, the last row's bytes are kept.
			Cursor  updatedImageByte = getAllUpdatedImageByte(db, c.getIdentidiedID());
					if (updatedImageByte != null) {
						while (updatedImageByte.moveToNext()) {
							logoImageByte = updatedImageByte.getBlob(updatedImageByte.getColumnIndex("ImageBytes"));
						}
						updatedImageByte.close();
					}
				// use the cached image bytes if present, otherwise download the image
				if (logoImageByte != null && logoImageByte.length > 100) {
			
					iconlogo.setImageBitmap(BitmapFactory.decodeByteArray(logoImageByte, 0, logoImageByte.length));
				} else {
					// Missing byte arrays, and those of 100 bytes or fewer, lead here. The
					// download stores its result in DynamicUserGraphics, so a later call finds the
					// bytes.
					iconlogo.setTag(path);
					BitmapDownloaderTask task = new BitmapDownloaderTask(iconlogo, c.getIdentidiedID());
					task.execute(new String[] { path });
				}
			} else {
				// Catalog children always arrive here, because they are built with an empty image
				// path.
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
		 * Group header rows are built but hidden with GONE, so only children are visible; the
		 * header text is still set and colored.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.expandable_list_custom, parent,false);
			TextView textView2 = (TextView) row.findViewById(R.id.txtHeader);
			textView2.setText(getGroup(groupPosition).toString());
			textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
			row.setVisibility(View.GONE);
			return row;
		}

		/**
		 * Every child accepts clicks; the click listener decides what happens by the child's
		 * status.
		 */
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public boolean hasStableIds() {
			return true;
		}

		/**
		 * Downloads one icon off the main thread and stores it for this user and IdentifiedID. The
		 * weak reference keeps the row's ImageView from being held alive while the download runs.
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

					bitmap = ImageOperations(params[0], _id);

				} catch (Exception e) {

				}

				return bitmap;

			}

			/**
			 * On the main thread, sets the result on the view if the view still exists. A
			 * cancelled task or a failed download sets null, leaving the view without an image.
			 */
			@Override
			protected void onPostExecute(Bitmap bitmap) {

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

			public Object fetch(String address) throws MalformedURLException,
					IOException {
				URL url = new URL(address);
				return url.getContent();
			}

			/**
			 * Fetches the stream, decodes it, and closes the stream in finally even if decoding
			 * throws. The cast to BitmapDrawable fails on a null or non-bitmap drawable, which
			 * doInBackground turns into a null bitmap.
			 */
			private Bitmap ImageOperations(String url, int rowID)
					throws MalformedURLException, IOException {

				InputStream is = (InputStream) fetch(url);
				Drawable d;
				try {
					d = Drawable.createFromStream(is, "src");
				} finally {
					is.close();
				}
				Drawable drawable = d;

				Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The image is stored as PNG at quality 100 along with its size. The update
				// touches this user's DynamicUserGraphics rows with this IdentifiedID.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				int imageHeight = bitmap.getHeight();
				int imageWidth = bitmap.getWidth();
				byte[] bitmapdata = stream.toByteArray();

				ContentValues contentValues2 = new ContentValues();
				contentValues2.put("ImageBytes", bitmapdata);
				contentValues2.put("ImageHeight", imageHeight);
				contentValues2.put("ImageWidth", imageWidth);
				// Runs on the background thread; the row is matched by the user id and
				// IdentifiedID, both passed as text parameters.
				db.update("DynamicUserGraphics", contentValues2,
						"UserId=? AND IdentifiedID=?", new String[] { Long.toString(userID), Long.toString(rowID) });

				return bitmap;
			}

		}
	}

	/**
	 * Builds the group names and their child lists from the visible graphics of page 1:
	 * the requestable and not requestable catalogs, then the interaction,
	 * miscellaneous and interactor profile groups.
	 */
	public void getGroupsAndChildsAsList() {
		// New list objects are made on each call, so an adapter built from the previous lists
		// keeps its own data.
		groupsOfChilds = new ArrayList<ArrayList<ChildAdapterList>>();
		groupNames = new ArrayList<String>();
		
		// Page 1 rows define the groups in IdentifiedID order. Cases 11 to 14 read pages 2 to 5
		// for their children, while cases 1 and 2 read catalog categories instead. A group with no
		// children is left out of both lists, which keeps them aligned. Example: if page 3 has no
		// visible rows, group 12 is skipped and group 13 takes its index.
		Cursor cur = getAll(db,1);
		if (cur != null) {
			while (cur.moveToNext()) {
				
				 String groupLable = cur.getString(cur.getColumnIndex("Label"));
				
				 int groupIdentifiedID = cur.getInt(cur.getColumnIndex("IdentifiedID"));
				 switch (groupIdentifiedID) {
				case 1/* Requestable */:
					requestableCataloc(groupLable);
					break;
				case 2/* not Requestable */:
					notRequestableCataloc(groupLable);
					break;
				case 11/* my interaction */:
					color = new ArrayList<ChildAdapterList>();
					Cursor myInteractionCur = getAll(db,2);
					if (myInteractionCur != null) {
						while (myInteractionCur.moveToNext()) {
							String childLable = myInteractionCur.getString(myInteractionCur.getColumnIndex("Label"));
							int childIdentifiedID = myInteractionCur.getInt(myInteractionCur.getColumnIndex("IdentifiedID"));
							byte[] Logo = myInteractionCur.getBlob(myInteractionCur.getColumnIndex("ImageBytes"));
							String imagePath = myInteractionCur.getString(myInteractionCur.getColumnIndex("ImagePath"));
							// Each child carries its label, IdentifiedID, stored bytes, a fixed
							// status text and its image path. The status is compared only in the
							// click listener's folio check.
							color.add(new ChildAdapterList(childLable,childIdentifiedID,Logo,"my interaction",imagePath));
						}
						if(myInteractionCur.getCount()!=0){
						 groupNames.add(groupLable); 
						 groupsOfChilds.add(color);
						}
					}
					myInteractionCur.close();
					break;
				case 12/* other interaction */:
					color = new ArrayList<ChildAdapterList>();
					    Cursor otherInteractionCur = getAll(db,3);
					if (otherInteractionCur != null) {
						while (otherInteractionCur.moveToNext()) {
							String childLable = otherInteractionCur.getString(otherInteractionCur.getColumnIndex("Label"));
							int childIdentifiedID = otherInteractionCur.getInt(otherInteractionCur.getColumnIndex("IdentifiedID"));
							byte[] Logo = otherInteractionCur.getBlob(otherInteractionCur.getColumnIndex("ImageBytes"));
							String imagePath = otherInteractionCur.getString(otherInteractionCur.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable,childIdentifiedID,Logo,"other interaction",imagePath));
						}
						
						if(otherInteractionCur.getCount()!=0){
							 groupNames.add(groupLable); 
							 groupsOfChilds.add(color);
							 }
					}
					otherInteractionCur.close();
					break;
					
				case 13/* mescllaneous */:
					color = new ArrayList<ChildAdapterList>();
					Cursor mescllaneousCur = getAll(db,4);
				
					
						while (mescllaneousCur.moveToNext()) {
							String childLable = mescllaneousCur.getString(mescllaneousCur.getColumnIndex("Label"));
							int childIdentifiedID = mescllaneousCur.getInt(mescllaneousCur.getColumnIndex("IdentifiedID"));
							byte[] Logo = mescllaneousCur.getBlob(mescllaneousCur.getColumnIndex("ImageBytes"));
							String imagePath = mescllaneousCur.getString(mescllaneousCur.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable,childIdentifiedID,Logo,"mescllaneous",imagePath));
						}
						
						
						if(mescllaneousCur!=null&&mescllaneousCur.getCount()!=0){
							 groupNames.add(groupLable); 
							 groupsOfChilds.add(color);
							 }
				
					mescllaneousCur.close();
					break;
				case 14/* interactorProfile */:
					color = new ArrayList<ChildAdapterList>();
					Cursor interactorProfile = getAll(db,5);
					if (interactorProfile != null) {
						while (interactorProfile.moveToNext()) {
							String childLable = interactorProfile.getString(interactorProfile.getColumnIndex("Label"));
							int childIdentifiedID = interactorProfile.getInt(interactorProfile.getColumnIndex("IdentifiedID"));
							byte[] Logo = interactorProfile.getBlob(interactorProfile.getColumnIndex("ImageBytes"));
							String imagePath = interactorProfile.getString(interactorProfile.getColumnIndex("ImagePath"));
							color.add(new ChildAdapterList(childLable,childIdentifiedID,Logo,"interactorProfile",imagePath));
						}
						if(interactorProfile.getCount()!=0){
							 groupNames.add(groupLable); 
							 groupsOfChilds.add(color);
							 }
					}
					interactorProfile.close();
					break;

				default:
					break;
				}
			}
		}
		cur.close();

	}
	
	/**
	 * Collects the categories of this user's IsRequestable 1 catalogs as compose children, with no
	 * logo and an empty image path. The group is added only when at least one category exists.
	 */
	public void requestableCataloc(String groupLable){
		color = new ArrayList<ChildAdapterList>();
		Cursor requestableCat = getCataloc(db, 1);
		if (requestableCat != null) {
			while (requestableCat.moveToNext()) {
				String serviceCategoryName =requestableCat.getString(requestableCat.getColumnIndex("Name"));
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
			 * Works like requestableCataloc but for IsRequestable 0, tagging children folio so a
			 * click opens the sub catalog.
			 */
			public void notRequestableCataloc(String groupLable){
				color = new ArrayList<ChildAdapterList>();
				Cursor requestableCat = getCataloc(db,0);
				if (requestableCat != null) {
					while (requestableCat.moveToNext()) {
						String serviceCategoryName =requestableCat.getString(requestableCat.getColumnIndex("Name"));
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
	 * Joins this user's catalogs that have RequesterOrProvider 0 and the given IsRequestable with
	 * their categories, ordered by Weight then Name. The caller closes the cursor; null comes back
	 * after an SQLException.
	 */
	Cursor getCataloc(SQLiteDatabase db,int isRequestable) {
		Cursor cur2 = null;

		try {
			db.beginTransaction();

			cur2 = db.rawQuery("SELECT * FROM " + " ServiceCatalog SCATA JOIN ServiceCategory SCATEG " +"  ON SCATA._id=SCATEG.ServiceCatalogId WHERE SCATA.AccountId='"+userID+"' AND SCATA.RequesterOrProvider='0' AND IsRequestable='"+isRequestable+"' "+"  ORDER BY SCATEG.Weight,SCATEG.Name ASC", null);
					db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			db.endTransaction();
		}

		return cur2;
	}

	/**
	 * One background download job of a refresh round. hand starts five of them, numbered 0 to 4,
	 * and they report through the shared methodsCounter.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {

		int anyMethod = 0;

		/**
		 * A copy of the activity's public flag, taken when hand starts the round and passed to the
		 * custom label download.
		 */
		boolean isAsPublic = false;

		Async(int anyMethod, boolean isAsPublic) {
			this.anyMethod = anyMethod;
			this.isAsPublic = isAsPublic;
		}

		protected Long doInBackground(Void... arg0) {
			// anyMethod picks one download job. On success it adds one to methodsCounter; on
			// failure it sets the lowest int so later checks see a negative value.
			if (anyMethod == 0) {

				GetUserLanguage getUserLanguage = new GetUserLanguage(AAW_FolioPage_Fragment.this, db);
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
					// Jobs 2 and 3 differ only in the first argument to parseAndInsertAllCatalog,
					// which is 0 or 1.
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
			// Job 4 does not add to methodsCounter and swallows its errors, so it never decides
			// the outcome of the refresh.
			if (anyMethod == 4) {
				try {
					GetInteractorAddressList getInteractorAddressList = new GetInteractorAddressList(AAW_FolioPage_Fragment.this, db);
					getInteractorAddressList.getInteractorAddressList(0, userID);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			if (methodsCounter < 0) {
				getRefreshStatus = false;
				handler.sendEmptyMessage(0);
			} else if (methodsCounter == 4) {
				getRefreshStatus = true;
				// Moved past 4, so task 4 finishing later does not refresh a second time.
				methodsCounter++;
				// The dictionary is reloaded from UsersLanguages before the handler rebuilds the
				// screen, so new labels apply to the rebuilt list.
				LanguageAndThemeHelper.clearDictionary();
				getUserLangugeAsMap();
				handler.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Receives the cookie thread's message and queues all five jobs at once, each given the
	 * current isAsPublic.
	 */
	Handler hand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			new Async(0, isAsPublic).execute();
			new Async(1, isAsPublic).execute();
			new Async(2, isAsPublic).execute();
			new Async(3, isAsPublic).execute();
			new Async(4, isAsPublic).execute();

		}
	};

	/**
	 * Holds the data for one child row. status separates catalog entries (compose, folio) from
	 * graphics entries; identidiedID is the joined row's _id for catalog children and the
	 * IdentifiedID for graphics children.
	 */
	public class ChildAdapterList {
		public String label = null;
		public int identidiedID = 0;
		public byte[] logo  = null;
		public String status  = null;
		public String imagePath  = null;
		
		public ChildAdapterList( String label, int identidiedID, byte[] logo, String status, String imagePath) {
			super();
			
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
		
		public int  getIdentidiedID() {
			return identidiedID;
		}

	

		public byte[] getlogo() {
			return logo;
		}
		
	}

	/**
	 * Its background step returns null at once; onPostExecute then ends the pull spinner on the
	 * main thread.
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
}
