/*
 * Shows the signed-in user's home catalog as an expandable list built from local SQLite tables,
 * and re-downloads that data when the user pulls to refresh. onCreate reads the user's UserAccount
 * row (roles, theme colours, public flag), rewrites the ActionVisibilty flags in
 * DynamicUserGraphics, and loads the label dictionary. It then builds parallel group and child
 * lists and binds them through MyExpandableListAdapter. A refresh fetches a cookie on a worker
 * thread, then starts five Async tasks; their shared counter decides whether the handler redraws
 * the list or shows an error toast. Child clicks store the selection in default SharedPreferences
 * and start the matching screen, and child icons come from stored bytes or are downloaded and
 * written back to the table.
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
 * Listens for clicks on the up arrow, the QR flash button, the title and the footer Register
 * button, and routes them through onClick.
 */
public class NewCatalogActivity  extends ExpandableListActivity implements View.OnClickListener{
	/**
	 * Set from SharedContent.db in onCreate. Every query and update in this class, including those
	 * run from background tasks, goes through this one handle.
	 */
	SQLiteDatabase db=null;
	
	View row=null;
	
	PullToRefreshExpandableListView pullToRefreshView=null; 
	Cursor model=null;

	ImageView BTN_Up=null;
	TextView TV_Title=null;
	String domainName="", desciption="";
	int userID;
	GetCurrentCustomLabel currentCustomLabel=null;
	ProgressDialog getGraphicsProgresDialog=null;
	
	/**
	 * Both are read from preferences in onCreate. getChildView replaces each '?' in one of them
	 * with "/"+imagePath+"?" to build an icon URL.
	 */
	String StoragePath="",DefaultStorageURL="";
	int defaultLangID;
	/**
	 * The value 1 selects the dialog layout in onCreate and makes each child click finish this
	 * screen before starting the next one.
	 */
	int isAsDialog=0;
	
	/**
	 * Role flags loaded by checkUserVisibility. checkVisibility uses them to hide the rows that
	 * the user's roles don't allow.
	 */
	int isProvideINT=0,isRequester=0,isAgent=0;
	
	Parcelable mYourObject;
	
	LanguageAndThemeHelper languageHelper=new LanguageAndThemeHelper();
	boolean getNewLangStatus111=true;
	
	GetCompanyLanguageListAndSetIt getCompanyLanguageListAndSetIt=null;
	
	boolean getRefreshStatus=false;
	
	GetCatalog getCatalog=null;
	
	String companyName="";
	ExpandableListAdapter mAdapter ;
	/**
	 * groupNames and groupsOfChilds are parallel: index i of groupNames labels the child list at
	 * index i of groupsOfChilds. A group is appended to both lists or to neither, so the indices
	 * stay aligned.
	 */
	ArrayList<ArrayList<ChildAdapterList>> groupsOfChilds = null;
	ArrayList<String> groupNames = null;
	/**
	 * A scratch list. It is reassigned before each group is filled and is then appended to
	 * groupsOfChilds, so the field always points at the last group built.
	 */
	ArrayList<ChildAdapterList> color = null;
	
	/**
	 * Reset to 0 at the start of each network refresh. Async tasks 0 to 3 add to it, and
	 * refreshReported stops onPostExecute from reporting the same refresh twice.
	 */
	private int methodsCounter=0;
	private boolean refreshReported=false;
	GetCountriesList getSystemLookupsResult=null;
	
	String themeColor="";
	boolean isAsPublic=false;
	/**
	 * Counts the calls to refreshTheExpandableList. The footer is attached only when this is 1, so
	 * repeated refreshes don't stack copies of it.
	 */
	int pageRefreshesCounter = 0;
	String themeTextColor="";
	String headerColor="";
	String primaryColor="";
	Boolean IsFromQR = false;
	
	CustomImageView flash_btn;
	
	// <Update Screen>
    Handler hand = new Handler() {  
    // Runs on the main thread once the cookie thread finishes, whatever the message holds. Each
    // task gets a different step number and the public flag as it stands at this moment.
    public void handleMessage(Message msg) {

    	
    	new Async(0,isAsPublic).execute();
    	new Async(1,isAsPublic).execute();
    	new Async(2,isAsPublic).execute();
    	new Async(3,isAsPublic).execute();
    	new Async(4,isAsPublic).execute();
 
    	}
    }; 
    // </Update Screen>
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        
		// Present only when the activity is being recreated. A fresh launch leaves mYourObject
		// null.
		if (savedInstanceState != null) {
            mYourObject = savedInstanceState.getParcelable("yourObject");
        }
		
		db=SharedContent.db;
		// Reads the QR flag from the launching intent's extras and defaults to false.
		IsFromQR=getIntent().getExtras().getBoolean("IsAttributesQR", false);
		// Defaults to 0 when no user is stored. Every query below filters on this value.
		userID = PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this)
		.getInt("UserID", 0);
		
		getCompanyLanguageListAndSetIt=new GetCompanyLanguageListAndSetIt(db, NewCatalogActivity.this);
		getCatalog=new GetCatalog(NewCatalogActivity.this, db);
		
		currentCustomLabel=new GetCurrentCustomLabel(NewCatalogActivity.this, db,userID);
		getSystemLookupsResult=new GetCountriesList(NewCatalogActivity.this, db);
		
		// The order matters here. checkUserVisibility fills the role flags and colours that
		// checkVisibility and the theme setters read. The dictionary is cleared before
		// getUserLangugeAsMap reloads it, so keys from an earlier load don't linger.
		checkUserVisibility();
		checkVisibility();
		LanguageAndThemeHelper.clearDictionary();
		LanguageAndThemeHelper.setThemeValue(themeColor);
		LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
		LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
		LanguageAndThemeHelper.setHeaderColorValue(headerColor);
		getUserLangugeAsMap();
		// In dialog mode the theme is set before super.onCreate and setContentView so it applies
		// to the window. This branch skips initialComponentDec, so the description goes to the
		// window title, and BTN_Up and TV_Title stay null.
		if(isAsDialog==1)
		{
			setTheme(android.R.style.Theme_Dialog);
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.shurtcuts);
			pullToRefreshView=(PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);
			setTitle(desciption);
		}
		else
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main_shurtcuts);
			initialComponentDec();
			TV_Title.setText(desciption);
		}
	   
		// A pull gesture starts the network refresh. The indicator stops only when GetDataTask
		// completes after the handler runs.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
	
			public void onRefresh() {
				
				getCurrentCustomLableProgressBar();
				
				
			}
		});
		
		// Read before refreshTheExpandableList binds the adapter, because getChildView builds icon
		// URLs from these two values.
		StoragePath=PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this)
		         .getString("StoragePath",null);
		DefaultStorageURL=PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this)
        .getString("DefaultStorageURL",null);
		
		// Replaces the stored cookie value with "AccessFailed" each time the screen is created. A
		// later refresh calls GetCookie.getCookie.
		PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this)
        .edit().putString("LoggedInCookie","AccessFailed").commit();
		
		// Builds and binds the list from local tables only, with no network call.
		refreshTheExpandableList(true);
	}

	/**
	 * Copies the UserAccount row whose _id equals userID into fields. If no row matches, the
	 * fields keep their earlier values; if several match, the last one wins. Prefixing with ""
	 * turns a null colour column into the string "null" rather than null.
	 */
	public void checkUserVisibility()
	{
		
	Cursor cursorIfUserProvider=	db.rawQuery("SELECT * FROM UserAccount WHERE _id='"+userID+"'", null);
	if(cursorIfUserProvider!=null)
	{
		while(cursorIfUserProvider.moveToNext())
		{
			isProvideINT=cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsProvider"));
			isRequester=cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsRequester"));
			isAgent=cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsAgent"));
			defaultLangID=cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("DefaultLanguageID"));
			companyName=cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("companyName"));
			domainName=cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("Domain"));
			desciption=cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("Desciption"));
			
			themeColor=""+cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_1"));
			themeTextColor=""+cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_2"));
		
		headerColor=""+cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_4"));
		primaryColor=""+cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("ExtraRec_3"));
		
		// IsASPublic is mapped to a boolean: 1 gives true and any other value gives false. This
		// flag controls the Register footer and is passed to every Async task.
		int b=cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsASPublic"));
		if(b==1)
		{
			isAsPublic=true;
		}
		else
		{
			isAsPublic=false;
		}
		
		}
		
	}
	cursorIfUserProvider.close();
		
	}
	
	/**
	 * Each time the screen becomes visible, it resets the request-selection keys in
	 * SharedPreferences, so a screen started from here begins with no leftover category, step,
	 * interactor or requester. A child click writes CategoryID and ServiceSubCatalogTit again
	 * before starting the next screen.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
		//<Setting Request Details>
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putBoolean("IsAsPublic", false).commit();
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("AnyClass", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("AgentOrRequester", 0).commit();
		
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("CategoryID", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putString("ServiceSubCatalogTit",null).commit();
       
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("SourceServiceStepID", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("stepIDActual", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("InteractorID", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("stepID", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("requesterID", 0).commit();
        
      //</Setting Request Details>
		
	}
	
	/**
	 * Returns the visible rows (ActionVisibilty 1) for this user on one page, ordered by
	 * IdentifiedID. It returns null if the query throws SQLException. Page 1 holds the group
	 * headers, and pages 2 to 5 hold the children of groups 11 to 14. The transaction wraps only
	 * the rawQuery call; the caller reads the cursor after it ends.
	 */
	Cursor getAll(SQLiteDatabase db, int pageID)
	{
	    
	    Cursor cur=null;
	    try
	    {
	        db.beginTransaction();
	        cur= db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='"+userID+"' AND PageID='"+pageID+"' AND ActionVisibilty='1' ORDER BY IdentifiedID",null);
	        db.setTransactionSuccessful();
	    }
	    catch (SQLException e)
	    {
	         e.printStackTrace();
	    }
	    finally
	    {
	         db.endTransaction();
	    }
	    return cur;
	}
	
	/**
	 * Like getAll but across all pages, and only for visible rows whose ImagePath is not empty. It
	 * returns null on SQLException.
	 */
	Cursor getAllImagesURLS(SQLiteDatabase db)
	{
	    
	    Cursor cur=null;
	    try
	    {
	        db.beginTransaction();
	        cur= db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='"+userID+"'  AND ActionVisibilty='1' AND ImagePath!='' ORDER BY IdentifiedID",null);
	        db.setTransactionSuccessful();
	    }
	    catch (SQLException e)
	    {
	         e.printStackTrace();
	    }
	    finally
	    {
	         db.endTransaction();
	    }
	    return cur;
	}
	

	/**
	 * Returns every row for this user with the given IdentifiedID, whatever its page or
	 * visibility. getChildView uses it to find icon bytes that an earlier download stored.
	 */
	Cursor getAllUpdatedImageByte(SQLiteDatabase db, int _identifyID)
	{
	    
	    Cursor cur=null;
	    try
	    {
	        db.beginTransaction();
	        cur= db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='"+userID+"'  AND IdentifiedID="+_identifyID,null);
	        db.setTransactionSuccessful();
	    }
	    catch (SQLException e)
	    {
	         e.printStackTrace();
	    }
	    finally
	    {
	         db.endTransaction();
	    }
	    return cur;
	}
	
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * Used only for the full-screen layout. The up arrow is tinted with the theme colour, so
	 * LanguageAndThemeHelper.setThemeValue must already have run, as it does in onCreate.
	 */
	public void initialComponentDec()
	{
		pullToRefreshView=(PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);
		BTN_Up=(ImageView)findViewById(R.id.Up);
		BTN_Up.setColorFilter(LanguageAndThemeHelper.getCurrentThemeColor());
		TV_Title=(TextView)findViewById(R.id.TitleTXT_Bar);
		flash_btn = (CustomImageView)findViewById(R.id.flash_button);
		BTN_Up.setOnClickListener(this);
		flash_btn.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}

	/**
	 * Up closes the screen. The flash button opens DecoderActivity with userID. Register, which
	 * exists only on the footer, opens registration with the domain and company name that
	 * checkUserVisibility loaded.
	 */
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.Up:
			finish();
			break;
		case R.id.flash_button:
			Intent intentDecoderActivity=new Intent(NewCatalogActivity.this,DecoderActivity.class);
			Bundle bundleDecoder = new Bundle();
			bundleDecoder.putInt("userID", userID); 
			intentDecoderActivity.putExtras(bundleDecoder);
			startActivity(intentDecoderActivity);
			break;
		case R.id.Register:
			Intent intentBasicInfo=new Intent(NewCatalogActivity.this,RegistarationBasicInteractorInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userID", userID); 
			bundle.putString("registeredDomain", domainName);
			bundle.putString("CompanyName", companyName);
			intentBasicInfo.putExtras(bundle);
			startActivity(intentBasicInfo);
			break;
		}
	}
	/**
	 * Rebuilds both lists from the database, creates a new adapter each time, expands every group
	 * and installs the child click listener. It is called once from onCreate and again after each
	 * successful refresh.
	 */
	public void refreshTheExpandableList(boolean isFromOncreate)
	{
		pageRefreshesCounter++;
		
		 getGroupsAndChildsAsList();

		 // Each row fades in over 50 ms while sliding down from one own height above its place
		 // over 150 ms. The controller's 0.5 delay starts each item half an animation length after
		 // the previous one.
		 AnimationSet set = new AnimationSet(true);
		 Animation animation = new AlphaAnimation(0.0f, 1.0f);
		 animation.setDuration(50);
		 set.addAnimation(animation);
		 animation = new TranslateAnimation(
		     Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,0.0f,
		      Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f
		 );
		 animation.setDuration(150);
		 set.addAnimation(animation);

		 LayoutAnimationController controller =
		     new LayoutAnimationController(set, 0.5f);


	LayoutInflater inflater = (LayoutInflater) NewCatalogActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	// A footer is inflated on every call but attached only on the first call, and only for a
	// public user. Attaching it then also puts it before the first setListAdapter, which older
	// ListView versions require. A user who becomes public on a later refresh gets no footer,
	// because the counter is then above 1.
	View footerView=inflater.inflate(R.layout.home_page_list_footer, null, false);
	Button registerBTN=(Button) footerView.findViewById(R.id.Register);
	registerBTN.setText(LanguageAndThemeHelper.getValue("Register"));
	registerBTN.setOnClickListener(this);
	
	if(isAsPublic==true)
	{
		if(pageRefreshesCounter==1)
		{
			getExpandableListView().addFooterView(footerView);
		}
	}
	
	getExpandableListView().setGroupIndicator(null);

	// If the isRTL label is "true", the Arabic locale is set; any other value selects English. Any
	// exception thrown while reading or comparing the value also falls back to "en".
	try
    {
		String theme=LanguageAndThemeHelper.getValue("isRTL");
		if(theme.equalsIgnoreCase("true"))
    		SharedContent.setCurrentLanguage(NewCatalogActivity.this, "ar");
    	else
    		SharedContent.setCurrentLanguage(NewCatalogActivity.this, "en");
    		
    }
    catch(Exception e)
    {
    		SharedContent.setCurrentLanguage(NewCatalogActivity.this, "en");
    }	

	
		// The adapter keeps references to the lists that getGroupsAndChildsAsList just created. A
		// later refresh builds new lists and a new adapter rather than changing these ones.
		mAdapter = new MyExpandableListAdapter(groupsOfChilds, groupNames);
		setListAdapter(mAdapter);

		getExpandableListView().setLayoutAnimation(controller);

		// getGroupCount equals groupNames.size(), so every group built above starts out expanded.
		for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++) {
		getExpandableListView().expandGroup(i);

		}

		 getExpandableListView().setDividerHeight(3);

		// Children are routed by status first. "compose" marks requestable categories, with the
		// preference IsRequestable 1 and the extra isRequestable false. "folio" marks the others,
		// with the preference 0 and the extra true. Any other status goes to the IdentifiedID
		// switch. In dialog mode the screen finishes before the next one starts.
		getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
		
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				// Reads from the adapter set on the latest refresh, so the positions match the
				// lists that are currently shown.
				ChildAdapterList c = (ChildAdapterList)mAdapter.getChild(groupPosition, childPosition);
		
				if(c.getStatus().equalsIgnoreCase("compose"))
				{
					if(isAsDialog==1)
					finish();
					
					 // CategoryID holds the ServiceCategory row id and ServiceSubCatalogTit holds
					 // its name, both taken from the joined catalog cursor.
					 PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("IsRequestable",1).commit();
			         PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("CategoryID",c.getIdentidiedID()).commit();
			         PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putString("ServiceSubCatalogTit",c.getLabel()).commit();
				       
				        Intent intentToLunchSubCatalog=new Intent(NewCatalogActivity.this,AAW_ServiceSubCatalog.class);
				        Bundle bundleSub = new Bundle();
				        bundleSub.putInt("ServiceIDPK", 0);
				        bundleSub.putBoolean("isRequestable", false); 
				        bundleSub.putBoolean("isInterCompany", false); 
				        intentToLunchSubCatalog.putExtras(bundleSub);
				        startActivity(intentToLunchSubCatalog);
					
				}
				
				else if(c.getStatus().equalsIgnoreCase("folio"))
				{
					if(isAsDialog==1)
					finish();
					
					PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("IsRequestable",0).commit();
			         PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putInt("CategoryID",c.getIdentidiedID()).commit();
			         PreferenceManager.getDefaultSharedPreferences(NewCatalogActivity.this).edit().putString("ServiceSubCatalogTit",c.getLabel()).commit();
				       
				        Intent intentToLunchSubCatalog=new Intent(NewCatalogActivity.this,AAW_ServiceSubCatalog.class);
				        Bundle bundleSub = new Bundle();
				        bundleSub.putInt("ServiceIDPK", 0);
				        bundleSub.putBoolean("isRequestable", true); 
				        bundleSub.putBoolean("isInterCompany", false); // isInterCompany 
				        intentToLunchSubCatalog.putExtras(bundleSub);
				        startActivity(intentToLunchSubCatalog);
				}
				
				else
				{
					
					// Only children built from DynamicUserGraphics pages reach this switch. IDs 3,
					// 4, 5, 7, 9, 10, 15 and 16 each open a screen, and any other ID does nothing.
					switch(c.getIdentidiedID())
					{
					
					case 3://MyOpenRequest
						
						if(isAsDialog==1)
						finish();
						
					Intent intentToLunchSubCatalog=new Intent(NewCatalogActivity.this,MyOpenRequest.class);
				     startActivity(intentToLunchSubCatalog);
					
						break;
						
					case 4://MyOpenProvides
						
						if(isAsDialog==1)
						finish();
						
						Intent intentToLunchSubCatalog2=new Intent(NewCatalogActivity.this,MyOpenProvides.class);
					     startActivity(intentToLunchSubCatalog2);
						break;
						
					// Both cart entries open MyCart. Case 5 passes IsAsAgent 0 and case 10 passes
					// IsAsAgent 1.
					case 5://MyCart As Requester
						
						if(isAsDialog==1)
						finish();
						
						Intent intentToLunchMyCarts=new Intent(NewCatalogActivity.this,MyCart.class);
						Bundle bundle1 = new Bundle();
				        bundle1.putInt("IsAsAgent", 0); 
				        intentToLunchMyCarts.putExtras(bundle1);
				        startActivity(intentToLunchMyCarts);
						
						break;
						
					case 7://BasicInfo
						
						if(isAsDialog==1)
						finish();
						
						Intent intentBasicInfo=new Intent(NewCatalogActivity.this,BasicInteractorInfoActivity.class);
						Bundle bundle = new Bundle();
						// userID goes in as a long here, while the other screens receive it as an
						// int.
						bundle.putLong("userID", userID); 
						intentBasicInfo.putExtras(bundle);
						startActivity(intentBasicInfo);
						
						break;
						
					case 9://AgentOpenRequest

						if(isAsDialog==1)
						finish();
						
						 Intent agentOpenRequest=new Intent(NewCatalogActivity.this,AgentOpenRequest.class);
					     startActivity(agentOpenRequest);
					     
						break;
						
					case 10://MyCart As Agent
						if(isAsDialog==1)
						finish();
						
						Intent myCart=new Intent(NewCatalogActivity.this,MyCart.class);
						 Bundle bundleMyCart = new Bundle();
					        bundleMyCart.putInt("IsAsAgent", 1); 
					        myCart.putExtras(bundleMyCart);
					        startActivity(myCart);
						
						break;
						
					case 15://Profile
						
						if(isAsDialog==1)
						finish();
						
						Intent intent = new Intent(NewCatalogActivity.this, MyProfile.class);
						Bundle bun = new Bundle();
				        bun.putInt("userInterActorIDPK", 0); 
				        bun.putInt("interactorID", 0); 
				        bun.putString("imagePath", ""); 
				        bun.putInt("isTheSameClass", 0); 
				        intent.putExtras(bun);
				        startActivity(intent);
				        
				        // After the profile screen is started, every row of the List table is
				        // deleted.
				        db.delete("List", null, null);
						
						break;
						
					case 16://AddressList
						
						if(isAsDialog==1)
							finish();
					      Intent intent2 = new Intent(NewCatalogActivity.this, GetInteractorAddressListActivity.class);
					      startActivity(intent2);
						
						break;
						
					}
				}
				
				// Returning false reports the click as not consumed by this listener.
				return false;
			}
		

    });
		
		
	}
	
	/**
	 * Copies each Key/Value row of UsersLanguages for this user into the static dictionary.
	 * Callers clear the dictionary first, so only this user's current rows remain.
	 */
	public void getUserLangugeAsMap()
	{
		Cursor cursorToGetLang	= db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='"+userID+"' ",null);
		if(cursorToGetLang!=null)
		{
			while(cursorToGetLang.moveToNext())
			{
				String Key=cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
				String Value=cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));
				
				LanguageAndThemeHelper.setValue(Key, Value);
				
			}
		}
		cursorToGetLang.close();
	}
	
	/**
	 * Decodes the string's bytes in the platform default charset. BitmapFactory returns null when
	 * those bytes are not an image.
	 */
	public Bitmap getBitMapFromString(String src) 
	{
		return 	BitmapFactory.decodeByteArray(src.getBytes(), 0, src.getBytes().length);
		
	}
	
	 /**
	  * With a connection, it resets the counter and the report flag, then fetches the cookie on a
	  * plain thread. The message to hand is sent even if getCookie throws, so the five tasks
	  * always start. Without a connection, the handler is told at once; it stops the indicator and
	  * shows the connection toast.
	  */
	 public 	void getCurrentCustomLableProgressBar()
	 {
		  if(checkInternetConnection())
		  {
		  // The reset happens on the main thread before the thread or any task starts, so no task
		  // adds to a count left over from the previous refresh.
		  methodsCounter=0;
		  refreshReported=false;
		  try
		  {
		  
		  
		  new Thread()
		  {
			  public void run()
			  {
				  try 
				   {
			            GetCookie.getCookie("","","","",userID);
			            
				   }
				  catch(Exception e)
				  {
					  e.printStackTrace();
				  }
			      hand.sendEmptyMessage(0);
			  }
			 }.start();
			  
		  // Set right after the thread starts. The Async tasks overwrite this value before the
		  // handler is told the outcome of a connected refresh.
		  getRefreshStatus=true;
		  }
		  catch(Exception e)
		  {
			  getRefreshStatus=false;
			  e.printStackTrace();
		  }
		  }
		  else
		  {
			  handler.sendEmptyMessage(0);
		  }
		 }
	 
	 /**
	  * Reached in three ways: directly when offline, or from Async.onPostExecute after a failure
	  * or a success. It always stops the pull indicator. It then shows a toast when offline or on
	  * failure; on success it re-reads the user row, rewrites visibility, reapplies the colours
	  * and rebuilds the list.
	  */
	 private Handler handler=new Handler()
		{
			public void handleMessage(Message mes)
			{
				new GetDataTask().execute();
				// Connectivity is checked again here, so a refresh that failed while a connection
				// was present shows ServerDown and not ConnectionMSG.
				if(!checkInternetConnection())
				{
					Toast.makeText(NewCatalogActivity.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
				}
				else if(getRefreshStatus)
				{
					checkUserVisibility();
					checkVisibility();
					LanguageAndThemeHelper.setThemeValue(themeColor);
					LanguageAndThemeHelper.setThemeTextValue(themeTextColor);
					LanguageAndThemeHelper.setHeaderColorValue(headerColor);
					LanguageAndThemeHelper.setPrimaryColorValue(primaryColor);
					refreshTheExpandableList(false);
				}
				else
				{
					
					Toast.makeText(NewCatalogActivity.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		
		public boolean checkInternetConnection()
		{
			return SharedObjects.checkInternetConnection(this);
		}
		
		/**
		 * Each instance runs one download step chosen by anyMethod: 0 keywords and custom labels,
		 * 1 country codes, 2 and 3 the catalog with first argument 0 or 1, and 4 the address list.
		 * Its isAsPublic field hides the activity's field and holds the value captured when the
		 * task was created.
		 */
		class Async extends AsyncTask<Void,Integer,Long>
		{
			int anyMethod=0;
			boolean isAsPublic=false;
			Async(int c,boolean pub)
			{
				anyMethod=c;
				isAsPublic=pub;
			}
			@Override
			protected Long doInBackground(Void... params) 
			{
				if(anyMethod==0)
				{
						GetUserLanguage getUserLanguage=new GetUserLanguage(NewCatalogActivity.this, db);
						try
						{
							getUserLanguage.GetCompanyKeywordList(0, userID);
			               		currentCustomLabel.getDynamicCustomLabel(isAsPublic);
			               		// The counter goes up only after both calls succeed. If either
			               		// throws, the catch sets the counter to Integer.MIN_VALUE.
			               		methodsCounter=methodsCounter+1;
						}
						catch(Exception e)
						{
							e.printStackTrace();
							
							methodsCounter=Integer.MIN_VALUE;
						}
				}
			
				if(anyMethod==1)
				{
					try
					{
						getSystemLookupsResult.getCountriesListCodes();
						methodsCounter=methodsCounter+1;
						
					}
					
					catch(Exception e)
					{
						methodsCounter=Integer.MIN_VALUE;
						e.printStackTrace();
					}
				}
				
				if(anyMethod==2)
				{
		           try
					{
					
					
				        	getCatalog.parseAndInsertAllCatalog(0, 0, "", 0, ""+userID, 0, 0,"null");
				        	methodsCounter=methodsCounter+1;
					}
					catch(Exception e)
				    {
						e.printStackTrace();
						methodsCounter=Integer.MIN_VALUE;
					}
				}
				
				if(anyMethod==3)
				{
					try
					{
						getCatalog.parseAndInsertAllCatalog(1, 0, "", 0, ""+userID, 0, 0,"null");
				        methodsCounter=methodsCounter+1;
					}
					catch(Exception e)
				    {
						e.printStackTrace();
						methodsCounter=Integer.MIN_VALUE;
					}
				}
				
				if(anyMethod==4)
				{
					try
					{
						
						GetInteractorAddressList getInteractorAddressList =new GetInteractorAddressList(NewCatalogActivity.this, db);
						// This step never changes methodsCounter, so the list can be redrawn
						// before the address download finishes, and a failure here reports
						// nothing.
						getInteractorAddressList.getInteractorAddressList(0, userID);
				    	
					}
					catch(Exception e)
				    {
						e.printStackTrace();
						
					}
				}
				
				return null;
			}
			
			@Override
			protected void onPostExecute(Long result)
			{
				// Tasks 0 to 3 each add 1 on success, and a failure sets the counter to
				// Integer.MIN_VALUE so it stays negative; 4 is reached only when all four counted
				// tasks succeed. For example, two successes give 2, and a failure after them makes
				// it negative. Task 4 never touches the counter. This check runs after every task
				// completes, but the outcome is handled once per refresh.
				if(!refreshReported && methodsCounter<0)
				{
					refreshReported=true;
					
					getRefreshStatus=false;
					handler.sendEmptyMessage(0);
				}
				else if(!refreshReported && methodsCounter==4)
				{
					refreshReported=true;
					getRefreshStatus=true;
					// Clears the dictionary and reloads it from UsersLanguages before the redraw,
					// so the rebuilt list uses whatever labels the table holds after the
					// downloads.
					LanguageAndThemeHelper.clearDictionary();
					getUserLangugeAsMap();
					handler.sendEmptyMessage(0);
				}
				
				super.onPostExecute(result);
			}
			
		}
		
		
		
		/**
		 * Opens the address and returns whatever URL.getContent yields. It throws
		 * MalformedURLException for an address that can't be parsed.
		 */
		public Object fetch(String address) throws MalformedURLException,IOException 
		{
	             URL url = new URL(address);
	             return url.getContent();
	    }
		
	     /**
	      * Rewrites ActionVisibilty for each DynamicUserGraphics row of this user, keyed by
	      * IdentifiedID. IDs 1 and 2 become visible when the user has a catalog with categories,
	      * with IsRequestable 1 or 0. IDs 3 and 5 need the requester role, 4 the provider role and
	      * 12 the agent role. Rows with any other ID are left as they are.
	      */
	     public void checkVisibility()
		 {
				Cursor DynamicUserGraphics=	db.rawQuery("SELECT * FROM DynamicUserGraphics WHERE UserId='"+userID+"'", null);
				if(DynamicUserGraphics!=null)
				{
					while(DynamicUserGraphics.moveToNext())
					{
						int IdentifiedID=DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("IdentifiedID"));
						int _id=DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("_id"));
					    switch(IdentifiedID)
					    {
					    case 1:
					    	if(hasRequestableCatalog(1)==true)
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",1);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	else
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",0);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	break;
					    case 2:
					    	if(hasRequestableCatalog(0)==true)
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",1);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	else
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",0);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	break;
					    case 3:
					    	// The role check is ANDed with the value already stored, so this
					    	// method never turns a hidden row visible. For example, with
					    	// isRequester 1, a row stored as 0 stays 0.
					    	int ActionVisibilty=DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("ActionVisibilty"));
					    	if(isRequester==1&&ActionVisibilty==1)
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",1);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	else
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",0);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	break;
					    case 4:
					    	int ActionVisibilty1=DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("ActionVisibilty"));
					    	if(isProvideINT==1&&ActionVisibilty1==1)
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",1);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	else
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",0);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	break;
					    case 5:
					    	int ActionVisibilty2=DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("ActionVisibilty"));
					    	if(isRequester==1&&ActionVisibilty2==1)
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",1);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	else
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",0);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	break;
					    case 12:
					    	int ActionVisibilty5=DynamicUserGraphics.getInt(DynamicUserGraphics.getColumnIndex("ActionVisibilty"));
					    	if(isAgent==1&&ActionVisibilty5==1)
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",1);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	else
					    	{
					    		ContentValues dataToInsert1 = new ContentValues();
					    		dataToInsert1.put("ActionVisibilty",0);
					    		db.update("DynamicUserGraphics", dataToInsert1,"_id=?", new String[]{Long.toString(_id)});
					    	}
					    	
					    	
					    	break;
					    }
					}
				}
				DynamicUserGraphics.close();
		 }
	 
	 /**
	  * Returns true as soon as one of this user's ServiceCatalog rows with the given IsRequestable
	  * has at least one ServiceCategory row. Both cursors are closed before that early return.
	  * With no matching catalogs, or none that have categories, it returns false.
	  */
	 public boolean hasRequestableCatalog(int IsRequestable)
	 {
		 Cursor hasRequestableCatalog= db.rawQuery("SELECT * FROM ServiceCatalog WHERE AccountId='"+userID+"' AND IsRequestable='"+IsRequestable+"'", null);
		 
		 if(hasRequestableCatalog!=null)
		 {
		 while(hasRequestableCatalog.moveToNext())
		 {
			 
			 int _id=hasRequestableCatalog.getInt(hasRequestableCatalog.getColumnIndex("_id"));
			
			 Cursor hasRequestableCatalog2=db.rawQuery("SELECT * FROM ServiceCategory  WHERE ServiceCatalogId='"+_id+"' ", null);
			 
			 if((hasRequestableCatalog2!=null) && (hasRequestableCatalog2.moveToNext()))
			 {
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
		  * Reads the page-1 header rows in IdentifiedID order and builds each one's children.
		  * Header 1 takes requestable categories, header 2 non-requestable ones, and headers 11 to
		  * 14 take the rows of pages 2 to 5. A header whose child query returns no rows is left
		  * out, so empty groups never show. Unknown header IDs are skipped.
		  */
		 public void getGroupsAndChildsAsList()
			{
				groupsOfChilds = new ArrayList<ArrayList<ChildAdapterList>>();
				groupNames = new ArrayList<String>();
					
				Cursor cur=getAll(db, 1);
				
					if(cur!=null)
					{
					while(cur.moveToNext())
					{
							
							String groupLable=cur.getString(cur.getColumnIndex("Label"));
							int groupIdentifiedID= cur.getInt(cur.getColumnIndex("IdentifiedID"));
							
							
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
								
								Cursor myInteractionCur=getAll(db, 2);
								
								if(myInteractionCur!=null)
								{
								while(myInteractionCur.moveToNext())
								{
										
										String childLable=myInteractionCur.getString(myInteractionCur.getColumnIndex("Label"));
										int childIdentifiedID= myInteractionCur.getInt(myInteractionCur.getColumnIndex("IdentifiedID"));
										byte[] Logo=myInteractionCur.getBlob(myInteractionCur.getColumnIndex("ImageBytes"));
										String imagePath=myInteractionCur.getString(myInteractionCur.getColumnIndex("ImagePath"));
										// The status strings used in these branches are neither
										// "compose" nor "folio", so clicks on these children go to
										// the IdentifiedID switch.
										color.add(new ChildAdapterList(childLable, childIdentifiedID, Logo,"my interaction",imagePath));
								}
								if(myInteractionCur.getCount()!=0)
								{
									groupNames.add(groupLable);
									groupsOfChilds.add( color);
								}
								
								}
								
									myInteractionCur.close();
								
								break;
								
							case 12:
								
								color = new ArrayList<ChildAdapterList>();
								
								 Cursor otherInteractionCur=getAll(db, 3);
								
								 if(otherInteractionCur!=null)
									{
									while(otherInteractionCur.moveToNext())
									{
											
											String childLable=otherInteractionCur.getString(otherInteractionCur.getColumnIndex("Label"));
											int childIdentifiedID= otherInteractionCur.getInt(otherInteractionCur.getColumnIndex("IdentifiedID"));
											byte[] Logo=otherInteractionCur.getBlob(otherInteractionCur.getColumnIndex("ImageBytes"));
											String imagePath=otherInteractionCur.getString(otherInteractionCur.getColumnIndex("ImagePath"));
											color.add(new ChildAdapterList(childLable, childIdentifiedID, Logo,"other interaction",imagePath));
									}
									if(otherInteractionCur.getCount()!=0)
									{
									groupNames.add(groupLable);
									groupsOfChilds.add( color);
									}
									
									
									}
								 
									otherInteractionCur.close();
								
								break;
								
							case 13:
								
								color = new ArrayList<ChildAdapterList>();
								
								Cursor mescllaneousCur=getAll(db, 4);
								while(mescllaneousCur.moveToNext())
								{
										
										String childLable=mescllaneousCur.getString(mescllaneousCur.getColumnIndex("Label"));
										int childIdentifiedID= mescllaneousCur.getInt(mescllaneousCur.getColumnIndex("IdentifiedID"));
										byte[] Logo=mescllaneousCur.getBlob(mescllaneousCur.getColumnIndex("ImageBytes"));
										String imagePath=mescllaneousCur.getString(mescllaneousCur.getColumnIndex("ImagePath"));
										color.add(new ChildAdapterList(childLable, childIdentifiedID, Logo,"mescllaneous",imagePath));
								}
								
								// Unlike the other branches, the null test here comes after the
								// loop has already read the cursor.
								if(mescllaneousCur!=null &&mescllaneousCur.getCount()!=0)
								{
								groupNames.add(groupLable);
								groupsOfChilds.add( color);
								}
								
								mescllaneousCur.close();
								
								break;
								
							case 14:
								
								color = new ArrayList<ChildAdapterList>();
								
								Cursor interactorProfile=getAll(db, 5);
								if(interactorProfile!=null)
								{
								while(interactorProfile.moveToNext())
								{
										
										String childLable=interactorProfile.getString(interactorProfile.getColumnIndex("Label"));
										int childIdentifiedID= interactorProfile.getInt(interactorProfile.getColumnIndex("IdentifiedID"));
										byte[] Logo=interactorProfile.getBlob(interactorProfile.getColumnIndex("ImageBytes"));
										String imagePath=interactorProfile.getString(interactorProfile.getColumnIndex("ImagePath"));
										color.add(new ChildAdapterList(childLable, childIdentifiedID, Logo,"interactorProfile",imagePath));
									}
								
								if(interactorProfile.getCount()!=0)
								{
								groupNames.add(groupLable);
								groupsOfChilds.add( color);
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
		  * Builds the group of categories under requestable catalogs. Each child carries the
		  * category _id, status "compose", no logo and an empty image path, so getChildView shows
		  * the white placeholder for it.
		  */
		 public void requestableCataloc(String groupLable)
		 {
			 color = new ArrayList<ChildAdapterList>();
				
				Cursor requestableCat=getCataloc(db, 1);
				
				if(requestableCat!=null)
				{
				while(requestableCat.moveToNext())
				{
						
						String serviceCategoryName=requestableCat.getString(requestableCat.getColumnIndex("Name"));
						int serviceCategoryID= requestableCat.getInt(requestableCat.getColumnIndex("_id"));
						color.add(new ChildAdapterList(serviceCategoryName, serviceCategoryID,null,"compose",""));//catID
						
				}
				
				if(requestableCat.getCount()!=0)
				{
				groupNames.add(groupLable);
				groupsOfChilds.add( color);
				}
				
				
				}
				
				requestableCat.close();
				
		 }
		 
		 /**
		  * Builds the group of categories under non-requestable catalogs, with status "folio" for
		  * each child. It is otherwise the same as requestableCataloc.
		  */
		 public void notRequestableCataloc(String groupLable)
		 {
			  color = new ArrayList<ChildAdapterList>();
			
				Cursor requestableCat=getCataloc(db, 0);
				
				if(requestableCat!=null)
				{
				while(requestableCat.moveToNext())
				{
						
						String serviceCategoryName=requestableCat.getString(requestableCat.getColumnIndex("Name"));
						int serviceCategoryID= requestableCat.getInt(requestableCat.getColumnIndex("_id"));
						color.add(new ChildAdapterList(serviceCategoryName, serviceCategoryID,null,"folio",""));
				}
				
				if(requestableCat.getCount()!=0)
				{
				groupNames.add(groupLable);
				groupsOfChilds.add( color);
				}
				
				
				}
				requestableCat.close();
				
		 }
		 
		 /**
		  * Joins this user's catalogs that have RequesterOrProvider 0 with their categories,
		  * filtered by IsRequestable, and orders by category Weight then Name. For example,
		  * weights 1, 1, 2 named B, A, C come out as A, B, C. It returns null on SQLException.
		  */
		 Cursor getCataloc(SQLiteDatabase db, int isRequestable)
		 {
		     Cursor cur2=null;
		     try
		     {
		         db.beginTransaction();
		         cur2= db.rawQuery("SELECT * FROM  ServiceCatalog SCATA JOIN ServiceCategory SCATEG   ON SCATA._id=SCATEG.ServiceCatalogId WHERE SCATA.AccountId='"+userID+"' AND SCATA.RequesterOrProvider='0' AND IsRequestable='"+isRequestable+"'   ORDER BY SCATEG.Weight,SCATEG.Name ASC",null);
		         db.setTransactionSuccessful();
		     }
		     catch (SQLException e)
		     {
		          e.printStackTrace();
		     }
		     finally
		     {
		          db.endTransaction();
		     }
		     return cur2;
		 }
		 
		 /**
		  * One child row. identidiedID is either a ServiceCategory id or a DynamicUserGraphics
		  * IdentifiedID, and status tells the click listener which one it is.
		  */
		 public class ChildAdapterList
		    {
		    	public String label=null;
		    	public int identidiedID=0;
		    	public byte[] logo=null;
		    	public String status=null;//For Request and Folio
		    	public String imagePath=null;
		    	
		    	public ChildAdapterList(String l,int id,byte[] logoimage,String stat,String url)
				 {
		    		
		    		label=l;
		    		identidiedID=id;
		    		logo=logoimage;
		    		status=stat;
		    		imagePath=url;
		    		
				 }
		    	
		    	public String getLabel()
		    	{
		    		return label;
		    	}
		    	public String getImagePath()
		    	{
		    		return imagePath;
		    	}
		    	public String getStatus()
		    	{
		    		return status;
		    	}
		    	public int getIdentidiedID()
		    	{
		    		return identidiedID;
		    	}
		    	public byte[] getlogo()
		    	{
		    		return logo;
		    	}
		    	
		    }
		 
		
		/**
		 * Serves the parallel lists directly: group i is groups.get(i) and its children are
		 * groupOfChildOBJ.get(i). The row and group ids are simply their positions.
		 */
		public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		     
			private ArrayList<ArrayList<ChildAdapterList>> groupOfChildOBJ;
			private ArrayList<String> groups;
		
			MyExpandableListAdapter(ArrayList<ArrayList<ChildAdapterList>> colors, ArrayList<String> grps) {
	            groups = grps;
	            groupOfChildOBJ = colors;
			}
		
			public Object getChild(int groupPosition, int childPosition) {
				return  groupOfChildOBJ.get(groupPosition).get(childPosition);
			}
		
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}
		
			public int getChildrenCount(int groupPosition) {
				return  groupOfChildOBJ.get(groupPosition).size();
			}
		
			/**
			 * Inflates a new row on every call and ignores convertView. The icon is chosen in
			 * three steps: a white placeholder when there is no path, stored bytes when they are
			 * longer than 100, and otherwise a background download.
			 */
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {
				
		           ChildAdapterList c = (ChildAdapterList)getChild(groupPosition, childPosition);
	                LayoutInflater inflater = getLayoutInflater();
	                View row = inflater.inflate(R.layout.list_item_icon_text_homepage, parent, false);
	                TextView textView2 = (TextView) row.findViewById(R.id.textValue);
	                ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);
		           
	                String imagePath=c.getImagePath();
	                textView2.setText(c.getLabel());
	                // The null test comes first, so trim is never called on null. The "null" check
	                // catches values built by string concatenation from a null column.
	                if(imagePath==null||(imagePath.trim().length()==0)||(imagePath.equalsIgnoreCase("null"))||imagePath.equals(null))
					{
	                	iconlogo.setImageResource(android.R.color.white);
					}
	                else
	                {
	                	String path;
						// Image paths that contain '-' use StoragePath; all others use
						// DefaultStorageURL. String.replace changes every '?': with the base
						// "store?sig" and imagePath "p.png", the path becomes "store/p.png?sig".
						if(imagePath.contains("-"))
						{
							 path=StoragePath.replace("?", "/"+imagePath+"?");
						}
						else
						{
							 path=DefaultStorageURL.replace("?", "/"+imagePath+"?");
						}
					
						byte[] logoImageByte=null;
						// If several rows share this IdentifiedID, the bytes from the last row
						// read are the ones used.
						Cursor updatedImage=getAllUpdatedImageByte(db, c.getIdentidiedID());
						if(updatedImage!=null)
						{
							while(updatedImage.moveToNext())
							{
								logoImageByte=updatedImage.getBlob(updatedImage.getColumnIndex("ImageBytes"));
								
							}
							updatedImage.close();
						}
						
						// Stored bytes count only when there are more than 100 of them. A shorter
						// blob, or none, leads to a fresh download.
						if(logoImageByte!=null&&logoImageByte.length>100)
						{
							iconlogo.setImageBitmap(BitmapFactory.decodeByteArray(logoImageByte, 0, logoImageByte.length));
						}
						else
						{
							iconlogo.setTag(path);
							BitmapDownloaderTask task = new BitmapDownloaderTask(iconlogo,c.getIdentidiedID());
					        task.execute(path);
						}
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
			 * Inflates a new header row on every call and sets its colour from the current theme
			 * text colour, so the header follows the theme most recently set.
			 */
			public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	                        
	            LayoutInflater inflater = NewCatalogActivity.this.getLayoutInflater();
	            View row = inflater.inflate(R.layout.expandable_list_custom, parent, false);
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
			 * Holds the ImageView through a WeakReference, so a pending download does not keep a
			 * discarded row's view in memory.
			 */
			class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
				
			    private final WeakReference<ImageView> imageViewReference;
			    int _id=0;
			    public BitmapDownloaderTask(ImageView imageView,int _id) {
			      
			    	this._id=_id;
			    	imageViewReference = new WeakReference<ImageView>(imageView);
			    }

			    // Download and decode image in background.
			    @Override
			    protected Bitmap doInBackground(String... params) {
			     Bitmap bitmap=null;
			      try
			      {
			    
				    // Any exception is swallowed and leaves bitmap null. onPostExecute then sets a
				    // null bitmap, which clears the icon.
				    bitmap=ImageOperations(params[0],_id);
			      }
			      catch(Exception e)
			      {
			    	  
			      }
			     
			      return bitmap;
			    }

			    // Once complete, see if ImageView is still around and set bitmap.
			    @Override
			    protected void onPostExecute(Bitmap bitmap) {
			      // A cancelled task delivers no image; the view receives null.
			      if (isCancelled()) {
			        bitmap = null;
			      }

			      if (imageViewReference != null) 
			      {
			        ImageView imageView = imageViewReference.get();
			        if (imageView != null) {
			          imageView.setImageBitmap(bitmap);
			        }
			      }
			    }
			  
			    
			    /**
			     * Runs on the background thread. It fetches the URL as a stream, decodes it into a
			     * Drawable and takes its Bitmap. It then re-encodes the image as PNG, where the
			     * quality of 100 has no effect because PNG is lossless, and stores the bytes,
			     * height and width. If the stream can't be decoded, createFromStream returns null,
			     * and the cast and getBitmap then throw.
			     */
			    private Bitmap ImageOperations(String url,int rowID) throws MalformedURLException, IOException 
			    {
			        InputStream is = (InputStream) this.fetch(url);
			        Drawable d;
			        try
			        {
			        	d = Drawable.createFromStream(is, "src");
			        }
			        finally
			        {
			        	// The stream is closed even when decoding throws, and it is closed before
			        	// the bitmap is used.
			        	is.close();
			        }
			        Bitmap bitmap=((BitmapDrawable)d).getBitmap();
			        
			        
			        ByteArrayOutputStream stream = new ByteArrayOutputStream();
			        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			       
			        
			        int h,w;
			        h=bitmap.getHeight();
			        w=bitmap.getWidth();
			        
			        byte[] bitmapdata = stream.toByteArray();
			        
			        ContentValues dataToInsert1 = new ContentValues();
			        dataToInsert1.put("ImageBytes",bitmapdata);
			        dataToInsert1.put("ImageHeight",h);
			        dataToInsert1.put("ImageWidth",w);
			        // The update matches on this user and IdentifiedID, so this user's rows with this
			        // ID receive the bytes. The next bind then finds more than 100 bytes and skips
			        // the download.
			        db.update("DynamicUserGraphics", dataToInsert1, "UserId=? AND IdentifiedID=?", new String[]{Integer.toString(userID), Long.toString(rowID)});
					
			        return bitmap;
			}
			
			/**
			 * The caller casts the result to InputStream, so this relies on the address returning
			 * content that URL.getContent hands back as a stream.
			 */
			public Object fetch(String address) throws MalformedURLException,IOException 
			    {
		            URL url = new URL(address);
		            return url.getContent();
		        }
	 }
		}
		  
		/**
		 * Does no work in the background. It exists so that onRefreshComplete runs on the main
		 * thread after the handler's message has been processed.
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
		  
		
		

}
