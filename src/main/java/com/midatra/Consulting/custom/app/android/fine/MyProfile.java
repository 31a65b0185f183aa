/*
 * Shows one user's profile attributes as an expandable list built from the local SQLite tables
 * ProfileGroups (group rows) and UserProfile (child rows keyed by GroupIdFk). A worker thread
 * refreshes those tables from the server, and the adapter is then rebuilt on the UI thread.
 * Workers and Handlers share fields such as myProgressDialog, the status flags and the raw
 * response strings: each showProgressBar method starts a thread that fills them and then messages
 * the handler that reads them. A child tap copies that UserProfile row into fields that the
 * dialogs, popup actions and onActivityResult read to update the same row by IdOfAttributesPK.
 * With intent extra isForQR 1 the screen previews rows stored under key -1001, adds an image pager
 * header, can post a QR request, and deletes those rows when it leaves.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshExpandableListView;
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetDraftRequestServiceAttributeListAsJSON;
import com.midatra.actware.roid.services.GetProfile;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.actware.roid.services.MaintainProfileAttributeList;
import com.midatra.actware.roid.services.PostProcessItemQRRequest;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending ExpandableListActivity supplies setListAdapter, getExpandableListView and the
 * onChildClick callback; the View.OnClickListener side serves the Up, Submit and RquestBtn views,
 * told apart by view id in onClick.
 */
public class MyProfile extends ExpandableListActivity implements View.OnClickListener {
	
	
	/**
	 * Index of the "_id" column in groupCursor, recomputed each time groupCursor is replaced in
	 * onCreate, callTheSameClass and the refresh handler.
	 */
	int mGroupIdColumnIndex;
	/**
	 * Taken from SharedContent.db in onCreate; every query, insert, update and delete in this
	 * class goes through this one handle, including those run on worker threads.
	 */
	SQLiteDatabase db=null;
	Cursor model=null;
	/**
	 * One reference shared by all modal waits: each showProgressBar method assigns a new dialog
	 * here, and the handler it messages dismisses whatever this field holds, so two waits running
	 * at once would leave the first dialog with no dismiss.
	 */
	ProgressDialog myProgressDialog=null;
	ProgressDialog myProgressDialog2=null;
	/**
	 * Its getAttributesID result selects the List rows offered by dialog 9.
	 */
	MediaClass media=new MediaClass();
	/**
	 * Found only outside QR mode; it stays null when isForQR is 1, which is why the refresh
	 * listener and GetDataTask test isForQR before touching it.
	 */
	PullToRefreshExpandableListView pullToRefreshView=null;
	
	ImageView BTN_Up = null;
	CustomImageView BTN_EditProfile = null;
	CustomImageView RquestBtn=null;
	TextView TV_Title = null;
	ImageView imageProfile=null;
	/**
	 * Intent extra "userInterActorIDPK"; when both it and interactorId are 0, onCreate treats the
	 * screen as the signed-in user's own profile, otherwise it adopts this value as userID and
	 * reloads that user's rows.
	 */
	int UserID=0;
	/**
	 * Intent extra "interactorID"; passed to getInteractorAttributeList and to MaintainProfile,
	 * and set to -1001 in QR mode when a connection exists.
	 */
	int interactorId=0;
	/**
	 * Template from the "StoragePath" preference in which "?" marks where a path is spliced in;
	 * both the profile image URL and downloadFile build addresses by replacing that "?".
	 */
	String storagePath="";
	String imagePath="";
	/**
	 * Result of the last server profile load, written by the worker in
	 * showProgressBarForGetInteractorList and read by handlerForGetInteractorListResult to choose
	 * between rebuilding the list and a ServerDown toast.
	 */
	boolean loadInterActoeListStatus=true;
	/**
	 * Group cursor behind the adapter; each rebuild replaces it with a fresh getAll result.
	 */
	Cursor groupCursor=null;	
	/**
	 * Current tree adapter; its getChildView and getGroupView read cursors through this field, so
	 * it has to be assigned before setListAdapter, as every rebuild does.
	 */
	MySimpleCursorTreeAdapter mscta=null;
	ExpandableListAdapter mAdapter;
	CirclePageIndicator mIndicator;
    ViewPager pager;
    ImageLoader imageLoader;
	TextView noRecord=null;
	
	/**
	 * Maps a lowercase extension without its dot, such as "pdf", to a MIME type;
	 * doFormatDictionary fills it, and completeActionUsing and putForAzure read it, where a
	 * missing key yields null.
	 */
	HashMap<String, String> formatDictionary=new HashMap<String, String>();
	/**
	 * Popup for an attachment row; declirationPupupDialog rebuilds it on each attachment tap, so
	 * action items from an earlier tap do not pile up.
	 */
	QuickAction quickAction=null;
	/**
	 * Value column of the tapped row, used as the attachment key: it becomes the Guid of
	 * Attachments rows and the path part of the download URL.
	 */
	String filePathValue="";
	/**
	 * AttShowValue of the tapped row; when it is not blank or "null" it names the downloaded file
	 * in place of attName.
	 */
	String originalName="";
	String attName="";
	int ID;
	Drawable image=null;
	
	LayoutAnimationController controller=null;
	GetProfile getProfile=null;
	int AnyClass = 0;
	Parcelable mYourObject;
	String Regex="";
	String Hint="";
	/**
	 * Name column of the tapped row, used as dialog and activity title and, after a camera
	 * capture, as the shown file name with ".jpg" added.
	 */
	String textViewValueOfDialog="";
	
	/**
	 * Value and ExtendedValue of the tapped row are read with a "" + prefix, so a SQL NULL arrives
	 * here as the text "null", which the checks in onChildClick test for.
	 */
	String value="";
	String extendedValue="";
	/**
	 * Prefix template of the tapped attachment; when it is set, downloadFile uses it instead of
	 * storagePath to build the URL of a relative file.
	 */
	String prefix="";
	/**
	 * 1 when the tapped attribute is required; every clear or blank save then shows the localized
	 * "Required" text instead of "(None)".
	 */
	int isRequired;
	int AttTypeID;
	int dataTypeID;
	/**
	 * Key used in every UserIdFk and UserAccount _id query; it starts as the "UserID" preference
	 * and is then replaced by the intent's UserID or, in QR mode with a connection, by -1001.
	 */
	int userID;
	
	/**
	 * Request codes for the file picker and camera started from the popup; onActivityResult tells
	 * the two results apart by these values.
	 */
	int REQUEST_CODE=1;
	int REQUEST_CODE_CAMERA=2;
	
	/**
	 * Stream of the file picked through the content resolver, opened and closed inside
	 * onActivityResult.
	 */
	InputStream stream=null;
	ImageHelper IMH=new ImageHelper();

	String listValue="";
	
	/**
	 * Dialog id whose item list is mFileList, the names found in DocsPath when onCreate ran.
	 */
	final int SHOE_DOCS_DIALOG = 6;
	final int DIALOG_YES_NO_MESSAGE = 7;
	private String[] mFileList;
	private File DocsPath=new File(Environment.getExternalStorageDirectory() + File.separator+ "IN4Docs/");
	String mChosenFile;
	
	/**
	 * Seeded with today's date in onCreate and passed to the date dialog when it is first built;
	 * onDateSet overwrites them, leaving mMonth one-based after its +1.
	 */
	private int mYear;
    private int mMonth;
    private int mDay;
    
	final int DATE_DIALOG_ID=3;
	final int TIME_DIALOG_ID = 5;

    int mHour;
	int mMinute;
	
	final int DIALOG_TEXT_ENTRY = 1;
	final int DIALOG_NUMBER_ENTRY = 2;
	final int DIALOG_TEXT_FREE_ENTRY = 4;
	/**
	 * Shown by IsQuickScanhandler when the IsAddToCart preference is true after a successful QR
	 * request.
	 */
	final int DIALOG_CART = -10;
	/**
	 * Copied from the parsed DTO's AttributePagesCount and forwarded to Attributes.
	 */
	int AttributePagesCount=0;
	int InterCompanyServiceID=0;
	/**
	 * True when the parsed DTO's InterCompanyServiceID is not 0.
	 */
	boolean isInterCompany=false;

	/**
	 * Holds userID as it was just before the QR override to -1001.
	 */
	int LastUserID=0;
	
	String listName="";
	/**
	 * _id of the tapped UserProfile row; every dialog, popup action and activity result updates
	 * the row with this key.
	 */
	int IdOfAttributesPK;
	Cursor RetrieveFromList=null;
	
	/**
	 * Container URL taken from the create-container reply; putForAzure splices each file name in
	 * before its "?".
	 */
	String azureURLToSend="";
	/**
	 * Both flags are read by handler2 after the save chain: getAzureURLStatus is false when the
	 * container request threw, putForAzureStatus when any upload threw.
	 */
	boolean getAzureURLStatus=true;
	boolean putForAzureStatus=true;
	
	/**
	 * Helper that parses and fetches record and record-set attributes for the tapped row under
	 * ServiceID -110.
	 */
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList=null;
	ProgressBar progressBar=null;
	/**
	 * The "UserID" preference as read in onCreate, kept even after userID is replaced;
	 * getInteractorAttributeList receives both values.
	 */
	int originalUserID=0;
	/**
	 * Group title shared across getGroupView calls; when the group cursor cannot move to the
	 * position, the previous title is shown again.
	 */
	String AttGroupName = "";

	/**
	 * 1 switches the screen into QR preview mode; read from the intent extra "isForQR", defaulting
	 * to 0.
	 */
	int isForQR=0;
	
	// QR Variables
	String op = "";
	/**
	 * Texts read from preferences and compared to "true" and "false": IsQuickScan picks the
	 * handler that finishes the QR request, and IsRequestable decides whether the request button
	 * shows.
	 */
	String IsQuickScan="";
	String IsRequestable="";
	int itemID = 0;
	boolean isAddToCart=false;
	/**
	 * Raw JSON reply to the QR request, written on the worker thread and read by
	 * IsQuickScanhandler, which tests it for the "ProcessItemQRRequestResult" key by substring.
	 */
	String PostProcessItemQRRequestResult="";
	int ServiceIdActual=0;
	boolean isFromCart=false;
	/**
	 * Holds the negation of the DTO's "IsPhantom" and is sent to Attributes as both
	 * isRequestableQR and isRequestable.
	 */
	boolean IsPhantom=false;
	int AssetsIdFromPref=0;
	int ItemsIdFromPref=0;
	boolean isAsPublic=false;
	int InteractorID=0;
	int isAsAgent=0;
	/**
	 * Header view inflated by addHeaderIfAsAgent, holding the pager and its indicator.
	 */
	View headerList;
	boolean PublicQR=false;
	
	GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON=null;
	PostProcessItemQRRequest postProcessItemQRRequest=null;
	/**
	 * Image URLs for the pager, the profile image first.
	 */
	ArrayList<String> pics;
	/**
	 * Set by the download workers; handler3 and handler5 read it to choose their toast.
	 */
	boolean fileRetrievingStatus;
	/**
	 * Built by declirationPupupDialog with action ids 4 and 6, the ids setOnActionListnerForPopup
	 * maps to viewing and copying to IN4Docs.
	 */
	ActionItem ViewAttachedFile;
	ActionItem saveToDocs;
	/**
	 * One JSON object text per editable attribute; convertAttributrsToJSON sizes it to the row
	 * count and allArrays fills it.
	 */
	Object[] allArra;
	String responseResultForGetList="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
		imageLoader = new ImageLoader(this);
		setContentView(R.layout.profile); 
		
		// The current date and time seed the date and time picker fields.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        
		// The shared database has to be open before this activity starts; getProfile and all the
		// queries below use it.
		db = SharedContent.db;
		getProfile=new GetProfile(this,db);
		
		// Looks up the header views; it has to follow setContentView because it calls
		// findViewById, and precede every later use of TV_Title, BTN_EditProfile and RquestBtn.
		initialComponentDec();
		// Fills the MIME map before any attachment can be opened or uploaded.
		doFormatDictionary();
		// Creates IN4Docs if needed and takes a snapshot of its file names for the docs dialog.
		loadFileList();
		
		   // startManagingCursor ties this cursor to the activity lifecycle, so the activity
		   // deactivates and closes it.
		   model = getAll(db);
		   startManagingCursor(model);
		   
		   
		   // The launching intent has to carry extras: bundle is used below with no null check.
		   Bundle bundle = this.getIntent().getExtras();
		    op = bundle.getString("op");
		   
			// op "4", "5" or "6" titles the screen "Preview" and a missing op gives "MyProfile";
			// any other op leaves the layout's own title.
			if(op != null){
				if(op.equalsIgnoreCase("4")||op.equalsIgnoreCase("5")||op.equalsIgnoreCase("6")){
					TV_Title.setText(LanguageAndThemeHelper.getValue("Preview"));	
				} 	
			}else{
					TV_Title.setText(LanguageAndThemeHelper.getValue("MyProfile"));	
				
			}
	
		    // Restores the parcelable that onSaveInstanceState stored.
		    if (savedInstanceState != null)
		        mYourObject = savedInstanceState.getParcelable("yourObject");
		    
			storagePath=PreferenceManager.getDefaultSharedPreferences(this).getString("StoragePath", null);		
			UserID = bundle.getInt("userInterActorIDPK");
			interactorId=bundle.getInt("interactorID");
			imagePath=bundle.getString("imagePath");
			// QR values are read from preferences only in QR mode; outside it these fields keep
			// their defaults.
			isForQR = bundle.getInt("isForQR",0);
			PublicQR = bundle.getBoolean("PublicQR");
			if(isForQR == 1){
			IsQuickScan =  PreferenceManager.getDefaultSharedPreferences(this).getString("IsQuickScan","");
			IsRequestable = PreferenceManager.getDefaultSharedPreferences(this).getString("IsRequestable","");
			itemID = PreferenceManager.getDefaultSharedPreferences(this).getInt("itemID",0);
			 isAddToCart= PreferenceManager.getDefaultSharedPreferences(this).getBoolean("IsAddToCart",false);
			ServiceIdActual = PreferenceManager.getDefaultSharedPreferences(this).getInt("ServiceIdActual", 0);
			ItemsIdFromPref = PreferenceManager.getDefaultSharedPreferences(this).getInt("ItemsIdFromPref", 0);
			InteractorID =  PreferenceManager.getDefaultSharedPreferences(this).getInt("InteractorID", 0);
			InterCompanyServiceID = PreferenceManager.getDefaultSharedPreferences(this).getInt("intercompanyServiceIDPKTobeCatalogFK", 0);
			}
			// AnyClass 2 or 3 later makes DIALOG_CART's Done button send IsAsAgent 1.
			AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);
			userID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID",0);
			originalUserID = userID;
			// The pager images come from the AttShowValue of UserProfile rows _id -10 and -11,
			// passed as the profile and QR images. If either row is missing, getString throws on
			// the empty cursor and the catch leaves the list without a header.
			if(isForQR == 1){	
				try{
				Cursor userImage = db.rawQuery("SELECT * FROM  UserProfile WHERE _id=-10", null);
				userImage.moveToFirst();
				String userImageSTR = userImage.getString(userImage.getColumnIndex("AttShowValue"));
				userImage.close();
				Cursor qrImage = db.rawQuery("SELECT * FROM  UserProfile WHERE _id=-11", null);
				qrImage.moveToFirst();
				String qrImageSTR = qrImage.getString(qrImage.getColumnIndex("AttShowValue"));
				qrImage.close();
				viewPager(qrImageSTR, userImageSTR);
				}catch (Exception e) {
				}
				
				 // With a connection, userID and interactorId switch to -1001, so getAll and the
				 // child queries below read the rows stored under that key; without one, userID
				 // stays the preference value.
				 if(checkInternetConnection()){			
				LastUserID = userID;
				userID = -1001;				
				interactorId = -1001;
				 }else{
						Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
					}
			}else if(UserID==0&&interactorId==0){
				interactorId=0;
				if(checkInternetConnection()){
					if(checkIfProfileLoaded()){		
						showProgressBarForGetInteractorList();	
						}
				}else{
					Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
				}
			}else{
				// Another user's profile: that user's cached groups and attributes are deleted
				// before reloading, so the list cannot mix old and new rows; with no connection
				// the rows are kept.
				userID=UserID;
				if(checkInternetConnection()){					
					db.execSQL("DELETE FROM ProfileGroups WHERE UserIdFk='"+userID+"' ");
					db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
					showProgressBarForGetInteractorList();
				}else{
					Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
				}
		
		}
			attributeTypeRecordAttributeList=new GetAttributeTypeRecordAttributeList(this, db);
	// The pull-to-refresh list is looked up only outside QR mode.
	if(isForQR == 0){		
		 pullToRefreshView = (PullToRefreshExpandableListView) this.findViewById(R.id.pull_refresh_expandable_list);
	}
		 
		// Queried after userID has its final value, so the list reflects any QR or intent
		// override.
		groupCursor = getAll(db);
		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
	
			// Layout animation for list rows: a 50 ms fade-in combined with a 150 ms slide down
			// from one own height above; the controller's 0.5 delay starts each row half an
			// animation length after the one before.
			AnimationSet set = new AnimationSet(true);
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
				int llTME = 50;
        animation.setDuration(llTME);
        set.addAnimation(animation);
        animation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f 
        ,Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f 
        );

			 int lloTME = 150;
			animation.setDuration(lloTME);
        set.addAnimation(animation);
        
        controller = new LayoutAnimationController(set, 0.5f);
		
		// Group rows bind AttGroupName to txtHeader; the child mappings given here do not draw the
		// children, because getChildView inflates and fills its own layouts.
		mscta = new MySimpleCursorTreeAdapter(
				this,
				groupCursor,
				R.layout.expandable_list_custom,
				new String[] { "AttGroupName" },
				new int[] { R.id.txtHeader },
				R.layout.not_editable_expandable_child,
				new String[] { "Name",
						"AttShowValue" },
				new int[] { R.id.textName, R.id.textValue });
		
		this.setListAdapter(mscta);
		 // Expands the first three groups; callTheSameClass repeats the same three expansions on
		 // every rebuild.
		 getExpandableListView().expandGroup(0);
		 getExpandableListView().expandGroup(1);

		 getExpandableListView().expandGroup(2);

		// Removes the default expand arrow from group headers.
		getExpandableListView().setGroupIndicator(null);

		
		getExpandableListView().setLayoutAnimation(controller);
		
		// In QR mode the edit button is hidden, and the request button appears and listens for
		// clicks only when IsRequestable is "true".
		if(isForQR == 1){
			BTN_EditProfile.setVisibility(View.GONE);
			if(IsRequestable.equalsIgnoreCase("true")){
				RquestBtn.setVisibility(View.VISIBLE);
				RquestBtn.setOnClickListener(this);
				BTN_EditProfile.setVisibility(View.GONE);	
				RquestBtn.setEnabled(true);
			}else{
				RquestBtn.setVisibility(View.GONE);	
				RquestBtn.setEnabled(false);
			}		
			
		}else{
			// Edit is enabled only when userID has at least one attribute that is both shown in
			// the profile and requester-editable.
			if(ifHasEditableAttributes()){
				BTN_EditProfile.setEnabled(true);
			}else{
				BTN_EditProfile.setEnabled(false);
			}
			
		}
		
		// getCount covers the rows the list shows, so an empty profile shows the localized
		// NoRecords text.
		if(getExpandableListView().getCount()==0){
			noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		}else{
			noRecord.setText("");
		}
		
		// Set a listener to be invoked when the list should be refreshed.
		if(isForQR == 0){
		// A pull triggers a full server reload; the reload's handler later runs GetDataTask to end
		// the refresh animation.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				
					@Override
					public void onRefresh() {
						showProgressBarForGetInteractorList();
					}
				});
		// Empties the ComposeAttgroup table on each non-QR open.
		db.delete("ComposeAttgroup", null, null);
		}
    
	}
	/**
	 * Inflates the pager header without attaching it; viewPager decides whether to add it and
	 * needs pager and mIndicator set here first.
	 */
	public void addHeaderIfAsAgent(){
	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerList = inflater.inflate(R.layout.agent_profile_header, null, false);
		pager = (ViewPager) headerList.findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator) headerList.findViewById(R.id.indicator);
	}
	/**
	 * Lists the profile image, then the QR image, skipping blank ones: profile "" and QR "q" give
	 * pics ["q"] and one page. The header is added only when at least one is non-blank, and
	 * onCreate calls this before setListAdapter, which older ListView versions require for header
	 * views. A null argument makes trim throw, and onCreate's catch absorbs it.
	 */
	public void viewPager(String QRImage,String profileIMG){
		addHeaderIfAsAgent();
		pics=new ArrayList<String>();
		if(profileIMG.trim().length()>0){
		pics.add(profileIMG);
		}
		if(QRImage.trim().length()>0){
		pics.add(QRImage);
		}
		if(QRImage.trim().length()>0||profileIMG.trim().length()>0){
		getExpandableListView().addHeaderView(headerList);
		}
		
		// The adapter and indicator are set even when pics is empty; the pager then has no pages
		// and was never attached.
		this.pager.setAdapter(new ImagePagerAdapter(pics));
		mIndicator.setViewPager(pager);
		
	}

	/**
	 * TV_Title also routes its clicks here but matches no case, so they fall to default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Up:
		// Up in QR mode deletes the -1001 rows, then returns to MainAccounts for a public QR or to
		// HomePageActivity page 1 otherwise; CLEAR_TOP closes activities above the target when it
		// is already running. Outside QR mode Up just finishes.
		if(isForQR == 1){
			if(PublicQR){
			db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='"+-1001+"' ");
			db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+-1001+"' ");
			Intent i = new Intent(this, MainAccounts.class);
	        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        startActivity(i);


			}else{
			db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='"+-1001+"' ");
			db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+-1001+"' ");
			Intent i = new Intent(this, HomePageActivity.class);
	        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	Bundle bun=new Bundle();
	    	bun.putInt("PageID", 1);
	    	i.putExtras(bun);
	        startActivity(i);
	    
		}
		}else{	
			finish();
		}
			
			break;
		// Submit opens MyEditableProfile for the same user, interactor and image, then deletes
		// every row of the List table.
		case R.id.Submit:

			Intent intent=new Intent(MyProfile.this,MyEditableProfile.class);
			Bundle bun=new Bundle();
			bun.putInt("userInterActorIDPK", UserID);
			bun.putInt("interactorID", interactorId);
			bun.putString("imagePath", imagePath);
			bun.putInt("isTheSameClass", 0);
			intent.putExtras(bun);
		startActivity(intent);	
		db.delete("List", null, null);

			break;
		// Both QR service helpers have to exist before the worker thread in
		// showProgressBarForIsQuickScan uses them.
		case R.id.RquestBtn:
			postProcessItemQRRequest = new PostProcessItemQRRequest(this);
			getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(this, db);
				showProgressBarForIsQuickScan();
				break;
		default:
			break;
		}

	}
	/**
	 * Runs after the QR reply was parsed: closes this screen and opens Attributes. ServiceIdActual
	 * and InterCompanyServiceID sent here are the fields loaded from preferences in onCreate,
	 * since the parse step keeps those IDs in locals and preferences; IsPhantom,
	 * AttributePagesCount and isInterCompany are fields the parse did set.
	 */
	private Handler IsNotQuickScanhandler = new Handler() {
		public void handleMessage(Message msg) {
				// Stop progress Dialog
				myProgressDialog.dismiss();
				// finish is requested before startActivity; Attributes still opens, and this
				// screen leaves the back stack.
				finish();
				Intent i = new Intent(MyProfile.this, Attributes.class);
				Bundle bundle = new Bundle();
				bundle.putInt("ServiceID",ServiceIdActual );
				bundle.putString("Title", "Title");
				bundle.putBoolean("isAddToCartQR", isAddToCart);
				bundle.putBoolean("isFromQR", true);
				bundle.putBoolean("PublicQR", PublicQR);
				bundle.putBoolean("isRequestableQR", IsPhantom);
				bundle.putBoolean("isRequestable", IsPhantom);
				bundle.putBoolean("isInterCompany", isInterCompany);
				bundle.putString("Description", "");
				bundle.putString("ImagePath", "");
				bundle.putInt("AttributePagesCount", AttributePagesCount);
				bundle.putInt("InterCompanyServiceID", InterCompanyServiceID);
				i.putExtras(bundle);
				startActivity(i);
			
		}

	};
	/**
	 * Success is judged by the raw text containing "ProcessItemQRRequestResult"; otherwise the
	 * whole reply text is shown as a toast.
	 */
	private Handler IsQuickScanhandler = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (PostProcessItemQRRequestResult.contains("ProcessItemQRRequestResult")) {
				// Reads IsAddToCart from preferences rather than the field, so a value committed
				// after onCreate decides between the cart dialog and leaving.
				isAddToCart= PreferenceManager.getDefaultSharedPreferences(MyProfile.this).getBoolean("IsAddToCart",false);	
				if(isAddToCart){
					showDialog(DIALOG_CART);
				}else{
					// Without the cart, QR mode deletes the -1001 rows and navigates exactly as
					// the Up button does, then confirms with a toast.
					if(isForQR == 1){
						if(PublicQR){
						int userID = -1001;
						db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='"+-1001+"' ");
						db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
						Intent i = new Intent(MyProfile.this, MainAccounts.class);
				        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        startActivity(i);


						}else{
						int userID = -1001;
						db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='"+-1001+"' ");
						db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
						Intent i = new Intent(MyProfile.this, HomePageActivity.class);
				        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    	Bundle bun=new Bundle();
				    	bun.putInt("PageID", 1);
				    	i.putExtras(bun);
				        startActivity(i);
				    
					}
					}else{
					finish();
					}
					Toast.makeText(MyProfile.this,LanguageAndThemeHelper.getValue("SimplyRequestMSG"), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(MyProfile.this, PostProcessItemQRRequestResult,
						Toast.LENGTH_LONG).show();

			}
		}
	};
	/**
	 * Ends the copy-to-docs wait started by downloadeToDocs and reports its outcome.
	 */
	private Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			// Stop progress Dialog
			myProgressDialog.dismiss();
			if(!fileRetrievingStatus){
				Toast.makeText(MyProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(MyProfile.this, LanguageAndThemeHelper.getValue("AddedItMSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Ends the view download wait; only failure is reported here, because on success the worker
	 * already posted the viewer to the UI thread.
	 */
	private Handler handler5 = new Handler() {
		public void handleMessage(Message msg) {
			// Stop progress Dialog
			myProgressDialog.dismiss();
			if(!fileRetrievingStatus){
				Toast.makeText(MyProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Posts the QR request for itemID, stores the DTO values through
	 * SetAllValuesGoingtoAttributesActivity, then gives the QRDTO text to
	 * examineJSONFileForAllAttriputes with ServiceIdActual and 0. Client, JSON and IO errors are
	 * printed and the handler is still messaged, so the dialog closes; other runtime exceptions
	 * escape the thread.
	 */
	public void showProgressBarForIsNotQuickScan() {
				myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
			myProgressDialog.show();
					new Thread() {
			public void run() {
				try {
					PostProcessItemQRRequestResult = postProcessItemQRRequest.PostProcessItemQRRequestMethod(itemID, true);
					getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(MyProfile.this, db);
					// This parse needs the "ProcessItemQRRequestResult" key and a "RequestDTO" or
					// "QRDTO" inside it; otherwise getString or new JSONObject("") throws
					// JSONException and the rest of the try is skipped.
					SetAllValuesGoingtoAttributesActivity(PostProcessItemQRRequestResult);
					 JSONObject allResponseResult = new JSONObject(PostProcessItemQRRequestResult);
					 String QRDTOString="";
					if(PostProcessItemQRRequestResult.contains("ProcessItemQRRequestResult")){
						String convertToJSON=allResponseResult.getString("ProcessItemQRRequestResult");
						QRDTOString = new JSONObject(convertToJSON).getString("QRDTO");
						 // Parsing QRDTO here only checks that it is valid JSON: an invalid one
						 // throws before the examine call, so that call only receives a QRDTO that
						 // parsed.
						 new JSONObject(QRDTOString);	
					}
					getDraftRequestServiceAttributeListAsJSON.examineJSONFileForAllAttriputes(QRDTOString, ServiceIdActual,0);
				} catch (ClientProtocolException e) {
					
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				IsNotQuickScanhandler.sendEmptyMessage(0);
			}
			// The reply holds a JSON string under "ProcessItemQRRequestResult" that is parsed a
			// second time, and RequestDTO wins over QRDTO when both names occur in it.
			// InterCompanyServiceID 0 sets isInterCompany false and 17 sets it true; IsPhantom
			// false stores IsPhantom true. Each commit writes synchronously on the worker, so the
			// values are in preferences before the handler runs.
			private void SetAllValuesGoingtoAttributesActivity(
					String responseResult) throws JSONException {
				 JSONObject jsonObject = new JSONObject(responseResult);
				 String convertToJSON=jsonObject.getString("ProcessItemQRRequestResult");
				 JSONObject RequestAddResult = new JSONObject(convertToJSON);
				 String RequestDTO="";
				 if(convertToJSON.contains("RequestDTO")){
					 RequestDTO=RequestAddResult.getString("RequestDTO");
				 }else if(convertToJSON.contains("QRDTO")){
					 RequestDTO=RequestAddResult.getString("QRDTO");
				 }
				 JSONObject RequestDTOToJSON = new JSONObject(RequestDTO);	
				boolean IsAddToCart =RequestDTOToJSON.getBoolean("AddToCart");
				PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putBoolean("IsAddToCart", IsAddToCart).commit();	
				int ServiceIdActual=RequestDTOToJSON.getInt("ServiceID");
				IsPhantom=!RequestDTOToJSON.getBoolean("IsPhantom");
				int ItemsIdFromPref=RequestDTOToJSON.getInt("ItemID");
				AttributePagesCount=RequestDTOToJSON.getInt("AttributePagesCount");
				isAsPublic=false;
				int InteractorID=RequestDTOToJSON.getInt("InteractorID");
				isAsAgent=0;
				int InterCompanyServiceID=RequestDTOToJSON.getInt("InterCompanyServiceID");
				if(InterCompanyServiceID==0){
					isInterCompany=false;
				}else{
					isInterCompany=true;
				}
				PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putInt("ServiceIdActual", ServiceIdActual).commit();
				PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putInt("ItemsIdFromPref", ItemsIdFromPref).commit();
				PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putInt("InteractorID", InteractorID).commit();
				PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putInt("intercompanyServiceIDPKTobeCatalogFK", InterCompanyServiceID).commit();
			}

		}.start();
	}
	/**
	 * Always posts the QR request; only when IsQuickScan is "false" does it also parse the reply
	 * and prepare the draft attributes, as showProgressBarForIsNotQuickScan does. The outer catch
	 * also absorbs runtime errors, so the handler choice below is always reached.
	 */
	public void showProgressBarForIsQuickScan() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
	myProgressDialog.show();
			new Thread() {
	public void run() {
		try {
		try {
			PostProcessItemQRRequestResult = postProcessItemQRRequest.PostProcessItemQRRequestMethod(itemID, true);
			if (IsQuickScan.equalsIgnoreCase("false")) {
			getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(MyProfile.this ,db);
			SetAllValuesGoingtoAttributesActivity(PostProcessItemQRRequestResult);
			 JSONObject allResponseResult = new JSONObject(PostProcessItemQRRequestResult);
			 String QRDTOString="";
			if(PostProcessItemQRRequestResult.contains("ProcessItemQRRequestResult")){
				String convertToJSON=allResponseResult.getString("ProcessItemQRRequestResult");
				QRDTOString = new JSONObject(convertToJSON).getString("QRDTO");
				 new JSONObject(QRDTOString);	
			}
			getDraftRequestServiceAttributeListAsJSON.examineJSONFileForAllAttriputes(QRDTOString, ServiceIdActual,0);
			}
						
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Only "true" and "false", in any case, send a message; with any other IsQuickScan text no
		// handler runs and the progress dialog stays open.
		if(IsQuickScan.equalsIgnoreCase("true")){
			IsQuickScanhandler.sendEmptyMessage(0);
		}else if(IsQuickScan.equalsIgnoreCase("false")){
			IsNotQuickScanhandler.sendEmptyMessage(0);
		}
	}
	// Same parsing and preference writes as the copy in showProgressBarForIsNotQuickScan, kept
	// inside this thread.
	private void SetAllValuesGoingtoAttributesActivity(String responseResult)
		throws JSONException {
		 JSONObject jsonObject = new JSONObject(responseResult);
		 String convertToJSON=jsonObject.getString("ProcessItemQRRequestResult");
		 JSONObject RequestAddResult = new JSONObject(convertToJSON);
		 String RequestDTO="";
		 if(convertToJSON.contains("RequestDTO")){
			 RequestDTO=RequestAddResult.getString("RequestDTO");
		 }else if(convertToJSON.contains("QRDTO")){
			 RequestDTO=RequestAddResult.getString("QRDTO");
		 }
		 JSONObject RequestDTOToJSON = new JSONObject(RequestDTO);	
		boolean IsAddToCart =RequestDTOToJSON.getBoolean("AddToCart");
		PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putBoolean("IsAddToCart", IsAddToCart).commit();	
		int ServiceIdActual=RequestDTOToJSON.getInt("ServiceID");
		IsPhantom=!RequestDTOToJSON.getBoolean("IsPhantom");
		int ItemsIdFromPref=RequestDTOToJSON.getInt("ItemID");
		AttributePagesCount=RequestDTOToJSON.getInt("AttributePagesCount");
		isAsPublic=false;
		int InteractorID=RequestDTOToJSON.getInt("InteractorID");
		isAsAgent=0;
		int InterCompanyServiceID=RequestDTOToJSON.getInt("InterCompanyServiceID");
		if(InterCompanyServiceID==0){
			isInterCompany=false;
		}else{
			isInterCompany=true;
		}
		PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putInt("ServiceIdActual", ServiceIdActual).commit();
		PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putInt("ItemsIdFromPref", ItemsIdFromPref).commit();
		PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putInt("InteractorID", InteractorID).commit();
		PreferenceManager.getDefaultSharedPreferences(MyProfile.this).edit().putInt("intercompanyServiceIDPKTobeCatalogFK", InterCompanyServiceID).commit();
	}

}.start();
}
/**
 * The request button starts hidden, and onCreate reveals it only in QR mode; op has to be non-null
 * when this runs.
 */
public void initialComponentDec(){
		RquestBtn = (CustomImageView)findViewById(R.id.RquestBtn);
		RquestBtn.setVisibility(View.GONE);
		BTN_Up = (ImageView)findViewById(R.id.Up);
		BTN_EditProfile = (CustomImageView)findViewById(R.id.Submit);
		BTN_EditProfile.setOnClickListener(this);
		// Edit is hidden for the preview ops "4", "5" and "6".
		if(op.equalsIgnoreCase("4")||op.equalsIgnoreCase("5")||op.equalsIgnoreCase("6")){
			BTN_EditProfile.setVisibility(View.GONE);	
		} 		
		TV_Title = (TextView)findViewById(R.id.TitleTXT_Bar);
		noRecord=(TextView)findViewById(R.id.noRecordFound);
		imageProfile=(ImageView)findViewById(R.id.icon);
		BTN_Up.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
		}
	/**
	 * Saves mYourObject under "yourObject", the key onCreate reads back.
	 */
	@Override
    protected void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);
        outState.putParcelable("yourObject", mYourObject);
    }
	/**
	 * In QR mode the preview rows are removed whenever the activity is destroyed, covering exits
	 * that skip the Up button and back key; ProfileGroups rows are matched by AttGroupID and
	 * UserProfile rows by UserIdFk.
	 */
	@Override
	public void onDestroy() {
		if(isForQR == 1){		
			int userID = -1001;
		db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='"+-1001+"' ");
		db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
		}
		super.onDestroy();
	}
	/**
	 * Does the same QR cleanup as onDestroy and finishes without calling the superclass; the
	 * deletes run again in onDestroy, where they then match no rows.
	 */
	@Override
	public void onBackPressed() {
			if(isForQR == 1){		
				int userID = -1001;
				db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='"+-1001+"' ");
				db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");}
				finish();
	}
	/**
	 * Returns userID's groups in ascending AttGroupID order, or null on SQLException, and callers
	 * call getColumnIndex on it without a check. The transaction ends before rows are read,
	 * because rawQuery runs its query lazily on the first move or count.
	 */
	Cursor getAll(SQLiteDatabase db) {
		 Cursor cur=null;
		
			try {
			   db.beginTransaction();
			   
			   cur = db.rawQuery("SELECT * FROM ProfileGroups WHERE UserIdFk='"+userID+"'  ORDER BY AttGroupID ASC" , null);
			   db.setTransactionSuccessful();
			} catch (SQLException e) {

			e.printStackTrace();
			} finally {
			   db.endTransaction();
			}
			
			return (cur);
		}
	/**
	 * Returns the verdict of the last UserAccount row for userID: true when its IsProfileLoaded is
	 * not 1, false when it is 1 or when no row matches. Flag 0 gives true, so onCreate loads from
	 * the server.
	 */
	public boolean checkIfProfileLoaded(){
		
		Cursor isProfileLoaded = db.rawQuery("SELECT * FROM UserAccount WHERE _id='"+userID+"'", null);
		boolean isLoa=false;
		if(isProfileLoaded!=null){
			while(isProfileLoaded.moveToNext()){
				if(isProfileLoaded.getInt(isProfileLoaded.getColumnIndex("IsProfileLoaded"))==1){
					isLoa=false;
				}else{
					isLoa=true;
				}
			}
		}
		isProfileLoaded.close();
		return isLoa;
		
	}

	/**
	 * Shows a toast on a low-memory callback, then runs the default handling.
	 */
	@Override
	public void onLowMemory() {

		Toast.makeText(this, "low memory",Toast.LENGTH_LONG).show();
		super.onLowMemory();
	}

	/**
	 * Loads the tapped row into fields shared with the dialogs and popup, then branches on
	 * IsRequesterEditable, ReturnType and FormatCategoryID. Returns true in every case, marking
	 * the click handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			final int groupsPosition, final int childsPosition, long id) {
		// id is the child row's _id, which the cursor tree adapter takes from the child cursor;
		// the trip through a string turns 42L into 42, and an id beyond int range would throw
		// NumberFormatException.
		String _id=""+id;
		IdOfAttributesPK=Integer.parseInt(_id);
		Cursor model=db.rawQuery("SELECT * FROM UserProfile WHERE _id='"+IdOfAttributesPK+"'", null );
		
		if(model!=null){
			while(model.moveToNext()){
				// The "" + prefix turns a SQL NULL into the text "null", which is why the value
				// checks below test for "null" as well as blank.
				extendedValue=""+model.getString(model.getColumnIndex("ExtendedValue"));
				value=""+model.getString(model.getColumnIndex("Value"));			
				filePathValue=value;
				textViewValueOfDialog=""+model.getString(model.getColumnIndex("Name"));
				int isRequesterEditable=model.getInt(model.getColumnIndex("IsRequesterEditable"));	
				isRequired=model.getInt(model.getColumnIndex("IsRequired"));
				Regex=""+model.getString(model.getColumnIndex("Regex"));	
				Hint=""+model.getString(model.getColumnIndex("Hint"));
				prefix=""+model.getString(model.getColumnIndex("Prefix"));
				originalName=""+model.getString(model.getColumnIndex("AttShowValue"));
				// ReturnType is read without that prefix, so it must not be NULL for any row the
				// list shows.
				String ReturnType =model.getString(model.getColumnIndex("ReturnType"));
				AttTypeID=model.getInt(model.getColumnIndex("AttributeTypeID"));
				dataTypeID=model.getInt(model.getColumnIndex("FormatCategoryID"));
				// Editable rows also handle RecordSet; the non-editable branch below has no
				// RecordSet case but adds format 12, which dials value.
				if(isRequesterEditable==1){
					// A Record whose value is blank or "null" is fetched from the server first,
					// and handler6 opens AttributesOfRecords afterwards; otherwise value holds
					// Base64 JSON that is decoded and parsed here before the screen opens. A
					// JSONException is printed and the screen still opens.
					if(ReturnType.equalsIgnoreCase("Record")){
						if(value.trim().length()==0||value.equalsIgnoreCase("null")){
							showProgressBarForGetAttributeTypeRecordAttributeList();
						}else{	
							try {
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,IdOfAttributesPK, -110, false, 0, false);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							Intent intent=new Intent(MyProfile.this,AttributesOfRecords.class);
							Bundle bundle=new Bundle();
							bundle.putBoolean("isEditMode", false);
							bundle.putInt("AttributesIDPK",IdOfAttributesPK);
							bundle.putInt("ServiceID", -110);
						    bundle.putString("Title", textViewValueOfDialog);
						    bundle.putInt("IntercompanyID", 0);
						    intent.putExtras(bundle);
							startActivity(intent);
						}

					}else if(ReturnType.equalsIgnoreCase("RecordSet")){
						try {
							if(value.trim().length()==0||value.equalsIgnoreCase("null")){
							}else{
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes,IdOfAttributesPK, -110, false);
								// FormatCategoryID 3 adds an empty ImagePath and returnValueType 3
								// to the same RecordSet screen.
								if(dataTypeID==3){
									Intent intent=new Intent(MyProfile.this,RecordSetAttribute.class);
									Bundle bundle=new Bundle();
									bundle.putString("ImagePath", "");
									
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",IdOfAttributesPK);
								    bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -110);
									bundle.putInt("returnValueType", 3);
								    intent.putExtras(bundle);
									startActivity(intent);
								}else{
									
									Intent intent=new Intent(MyProfile.this,RecordSetAttribute.class);
									Bundle bundle=new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",IdOfAttributesPK);
								    bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -110);
								    intent.putExtras(bundle);
									
									startActivity(intent);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
					}
					}else if(ReturnType.equalsIgnoreCase("Attachment")){
						declirationPupupDialog();
						if(value.equalsIgnoreCase(extendedValue)){							
							if(value.length()!=0&&extendedValue.length()!=0){
	 							quickAction.addActionItem(ViewAttachedFile);	
	 							quickAction.addActionItem(saveToDocs);
		 						setOnActionListnerForPopup();
			 					quickAction.show(v);
							}
						}
					}
					else if(ReturnType.equalsIgnoreCase("location")){
						// Coordinates come from extendedValue when value is non-blank and
						// extendedValue has a comma, else from value if it has one, split at the
						// first comma: "12.5,7.25" gives 12.5 and 7.25. No comma, or a parse
						// error, sends 0 and 0.
						Intent intentToLunchMap = new Intent(MyProfile.this, ActroidMapsActivity.class);
						Bundle bundle = new Bundle();
						try {
						if(value.trim().length()!=0&&extendedValue.contains(",")){
							int comaPosition=extendedValue.indexOf(",");
							String latitude=extendedValue.substring(0, comaPosition);
							String longitude=extendedValue.substring(comaPosition+1 , extendedValue.length());
							
							bundle.putDouble("lati", Double.parseDouble(latitude));
							bundle.putDouble("long", Double.parseDouble(longitude));
											
						}else if(value.contains(",")&&value.trim().length()!=0){
							int comaPosition=value.indexOf(",");
							String latitude=value.substring(0, comaPosition);
							String longitude=value.substring(comaPosition+1 , value.length());
							bundle.putDouble("lati", Double.parseDouble(latitude));
							bundle.putDouble("long", Double.parseDouble(longitude));		
						}else{
							bundle.putDouble("lati", 0);
							bundle.putDouble("long", 0);
							}
						}catch (Exception e) {
							bundle.putDouble("lati", 0);
							bundle.putDouble("long", 0);					
						}
						bundle.putInt("AttID_PK",IdOfAttributesPK);
						bundle.putBoolean("isUserProfile", true);						
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);
					}else if(dataTypeID==7){
						try {
							showInWebBrowser(value);
						} catch (Exception e) {
							Toast.makeText(this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();

						}
						
					}else if(dataTypeID==8){
						Intent intent=new Intent(MyProfile.this,WebViewAvtivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("htmlContant", value);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);	
						
					}else if(dataTypeID==9){
						try {
						showInWebBrowser(value);
						} catch (Exception e) {
							Toast.makeText(this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();

						}
					}
				}else{

					// Non-editable Record rows take the same fetch-or-decode route as editable
					// ones.
					if(ReturnType.equalsIgnoreCase("Record")){
										if(value.trim().length()==0||value.equalsIgnoreCase("null")){
											showProgressBarForGetAttributeTypeRecordAttributeList();
										}else{
												try {
													byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
													String valueOfDecodedBytes = new String(result);
													attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,IdOfAttributesPK, -110, false, 0, false);
												} catch (JSONException e) {
													e.printStackTrace();
												}
												
												Intent intent=new Intent(MyProfile.this,AttributesOfRecords.class);
												Bundle bundle=new Bundle();
												bundle.putBoolean("isEditMode", false);
												bundle.putInt("AttributesIDPK",IdOfAttributesPK);
												bundle.putInt("ServiceID", -110);
												bundle.putString("Title", textViewValueOfDialog);
												bundle.putInt("IntercompanyID", 0);
												intent.putExtras(bundle);
												startActivity(intent);
										}											
												
											} else if(ReturnType.equalsIgnoreCase("Attachment")){
						declirationPupupDialog();
						if(value.equalsIgnoreCase(extendedValue)){							
							if(value.length()!=0&&extendedValue.length()!=0){
	 							quickAction.addActionItem(ViewAttachedFile);	
	 							quickAction.addActionItem(saveToDocs);
		 						setOnActionListnerForPopup();
			 					quickAction.show(v);
							}
						}
					}

					else if (ReturnType.equalsIgnoreCase("location")) {
						Intent intentToLunchMap = new Intent(MyProfile.this,ActroidMapsActivity.class);
						Bundle bundle = new Bundle();
						try {
							if (value.trim().length() != 0
									&& extendedValue.contains(",")) {
								int comaPosition = extendedValue.indexOf(",");
								String latitude = extendedValue.substring(0,comaPosition);
								String longitude = extendedValue.substring(comaPosition + 1,extendedValue.length());
								bundle.putDouble("lati",
										Double.parseDouble(latitude));
								bundle.putDouble("long",
										Double.parseDouble(longitude));

							} else if (value.contains(",")
									&& value.trim().length() != 0) {
								int comaPosition = value.indexOf(",");
								String latitude = value.substring(0,
										comaPosition);
								String longitude = value.substring(
										comaPosition + 1, value.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));
							} else {
								bundle.putDouble("lati", 0);
								bundle.putDouble("long", 0);
							}
						} catch (Exception e) {
							bundle.putDouble("lati", 0);
							bundle.putDouble("long", 0);
						}
						bundle.putInt("AttID_PK", IdOfAttributesPK);
						bundle.putBoolean("isUserProfile", true);
						// Unlike the editable branch, the map screen is told isEditMode false
						// here.
						bundle.putBoolean("isEditMode", false);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);
					} else if (dataTypeID == 7) {
						try {
							showInWebBrowser(value);
						} catch (Exception e) {
							Toast.makeText(this,LanguageAndThemeHelper.getValue("URLFormateError"),Toast.LENGTH_LONG).show();
							e.printStackTrace();

						}

					} else if (dataTypeID == 8) {
						Intent intent = new Intent(MyProfile.this,WebViewAvtivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("htmlContant", value);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);

					} else if (dataTypeID == 9) {
						try {
							showInWebBrowser(value);
						} catch (Exception e) {
							Toast.makeText(this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();

						}
					} else if (dataTypeID == 12) {

						// A non-blank value is handed to the dialer as "tel:" + value; ACTION_DIAL
						// only fills in the number, it places no call.
						if (value.trim().length() != 0) {
							try {
								String phoneNumberValue = "tel:" + value;
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse(phoneNumberValue));
								startActivity(intent);
							} catch (Exception e) {
								Toast.makeText(this,LanguageAndThemeHelper.getValue("PhoneNumberFormateError"),Toast.LENGTH_LONG).show();
								e.printStackTrace();

							}
						}
					}
				}
			}
		}
		// Closes the local cursor; the field of the same name, managed by the activity, is
		// untouched.
		model.close();
		return true;
	}
	/**
	 * Copies the attachment into IN4Docs. The extension is taken with its dot: "ab/cd.pdf"
	 * gives ".pdf". A value without a dot gives no extension.
	 */
	public void downloadeToDocs(){
		// The download runs on a worker, and handler3 closes the dialog and reports
		// fileRetrievingStatus. The name comes from originalName, or attName when that is blank or
		// "null", with a suffix counted from Attachments rows rather than from the files already
		// in IN4Docs.
		int dotPosition=filePathValue.lastIndexOf(".");
		final String fileFormate=dotPosition>=0?filePathValue.substring(dotPosition):"";
		myProgressDialog = ProgressDialog.show(this, null, "Clouding...", false);
		myProgressDialog.show();
		new Thread() {
					public void run() {
						try {

							if (downloadFile(filePathValue, attName,originalName,fileFormate, ID, "IN4Docs" ,true)) {
								fileRetrievingStatus = true;
							} else {
								fileRetrievingStatus = false;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}

						handler3.sendEmptyMessage(0);
					}
				}
			.start();
	}
	/**
	 * Copies a cached file from .IN4ActRoidFolders into IN4Docs under a name not yet taken there:
	 * "report.pdf" becomes "report_1.pdf" when "report.pdf" exists. A missing source or a path
	 * outside either folder does nothing and shows no message. The whole file is read into memory
	 * on the UI thread.
	 */
	public void toDoCopy(final String fileName){
		int dotPosition = fileName.lastIndexOf(".");
		final String fileFormat = dotPosition >= 0 ? fileName.substring(dotPosition) : "";
		File file1=new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+fileName);
		File file2=new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+getFileName(fileName, fileFormat, 0, true));
		// isInsideFolder on both paths rejects names such as "../x" that would resolve outside
		// their folders.
		if(file1.exists()
				&&isInsideFolder(new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders"), file1)
				&&isInsideFolder(new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs"), file2)){
			FileOutputStream fos;
			
			try {
				fos = new FileOutputStream(file2);
				try {
					fos.write(convertFileToByte(file1).toByteArray());
					Toast.makeText(this, LanguageAndThemeHelper.getValue("AddedItMSG"), Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();

				e.printStackTrace();
			}
		}
	}
	/**
	 * A cached copy recorded in Attachments opens at once, with LastModificationDate bumped to now
	 * in milliseconds; otherwise the file is downloaded into .IN4ActRoidFolders on a worker,
	 * recorded, then opened. Nothing happens when filePathValue is blank or "null", and an
	 * unmounted card gives a toast.
	 */
	public void viewAttachedFile(){
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	//if sdcard available
		if(isSDPresent){
			if(!filePathValue.equalsIgnoreCase("")&&!filePathValue.equalsIgnoreCase("null")&&filePathValue.length()>=1){
			int dotPosition=filePathValue.lastIndexOf(".");
			final String fileFormate=dotPosition>=0?filePathValue.substring(dotPosition):"";
			if(isFileLoaded(filePathValue)){
			completeActionUsing(GetFilsPath(filePathValue));
			//updating last modify 
			ContentValues content = new ContentValues();
			content.put("LastModificationDate",Calendar.getInstance().getTimeInMillis());
			db.update("Attachments", content, "Guid=?",new String[]{filePathValue});
			}else{
				myProgressDialog = ProgressDialog.show(this, null,LanguageAndThemeHelper.getValue("Clouding") + "...", false);
				myProgressDialog.show();
				new Thread() {
					public void run() {
						try {

							if (downloadFile(filePathValue, attName,originalName,fileFormate, ID, ".IN4ActRoidFolders" ,true)) {
								fileRetrievingStatus = true;
								// The Attachments row has to be inserted before the viewer is
								// posted, because GetFilsPath finds the cached file name through
								// this row's Guid.
								ContentValues dataToInsert = new ContentValues();
							
									dataToInsert.put("AttID", ID);	
									dataToInsert.put("AttName", attName);
									if(originalName.trim().length()!=0&&!originalName.equalsIgnoreCase("null")){
										// OriginalName is the cached file's real name, suffixed
										// when others share it, and matches the name downloadFile
										// wrote because both count the same rows before this
										// insert; ActualName is the unsuffixed base plus format
										// that isFileMatch counts. "cv.docx" with one match gives
										// OriginalName "cv_1.docx" and ActualName "cv.docx".
										dataToInsert.put("OriginalName", getFileName(originalName, fileFormate, ID, false));
										if(originalName.contains(".")){
											int dot=originalName.lastIndexOf(".");
											dataToInsert.put("ActualName", originalName.substring(0, dot)+fileFormate);
										}else{
											dataToInsert.put("ActualName", originalName+fileFormate);
										}
									}else{
										dataToInsert.put("OriginalName", getFileName(attName, fileFormate, ID, false));
										if(originalName.contains(".")){
											int dot=originalName.lastIndexOf(".");
											dataToInsert.put("ActualName", attName.substring(0, dot)+fileFormate);
										}else{
											dataToInsert.put("ActualName", attName+fileFormate);
										}
									}
									dataToInsert.put("Guid", filePathValue);	
									dataToInsert.put("RequestID",0);
									dataToInsert.put("UserID",userID);
									dataToInsert.put("IsFileLoaded",1);
									dataToInsert.put("LastModificationDate",Calendar.getInstance().getTimeInMillis());
								db.insert("Attachments","Guid" ,dataToInsert);
								
								// The viewer, or the message that none is there, is shown from
								// the UI thread.
								runOnUiThread(new Runnable() {
									public void run() {
										completeActionUsing(GetFilsPath(filePathValue));
									}
								});
							} else {
								fileRetrievingStatus = false;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}

						handler5.sendEmptyMessage(0);
					}
				}
			.start();
			}
			
			}
	}else{
		Toast.makeText(this, "sdcard not avilable", Toast.LENGTH_SHORT).show();

	}
	
	}
	/**
	 * True when userID has any row that is both shown in the profile and requester-editable;
	 * onCreate and the refresh handler enable the edit button from it.
	 */
	public boolean ifHasEditableAttributes(){
		
		
		Cursor cursor= db.rawQuery("SELECT * FROM  UserProfile WHERE UserIdFk='"+userID+"' AND ShowInProfile='1' AND IsRequesterEditable='1' " , null);
		int count=cursor.getCount();
		cursor.close();
		if(count==0)
		{
			return false;
		}else{
			
			return true;
		}
	}
	/**
	 * startActivity throws ActivityNotFoundException when no app accepts the URI, and callers turn
	 * that into a format-error toast.
	 */
	public void showInWebBrowser(final String filePath){
		final String UrlSTR=filePath;
		final Uri uri=Uri.parse(UrlSTR);
		
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		startActivity(intent);
		
	}
	/**
	 * Warning with a single Ok button; the entry dialogs use it to show the attribute's Hint when
	 * input fails Regex.
	 */
	protected void alertbox(String title, String mymessage) {
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(title)
				.setCancelable(true)
				.setNeutralButton(LanguageAndThemeHelper.getValue("Ok"),new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								dialog.cancel();
								
							}
				}).show();
	}
	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}
	/**
	 * Shows the inline progress bar and disables edit until the handler runs. The worker reloads
	 * the attribute list through getProfile, fetches the profile image, and always messages
	 * handlerForGetInteractorListResult, since any exception is swallowed. In QR mode the status
	 * is forced false, so the handler skips the rebuild.
	 */
	public void showProgressBarForGetInteractorList() {
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		BTN_EditProfile.setEnabled(false);
		new Thread() {
			public void run() {
				try {
				if(	getProfile.getInteractorAttributeList(originalUserID,userID,interactorId)){
					loadInterActoeListStatus=true;
				}else{
					loadInterActoeListStatus=false;
				}
				if(isForQR == 1){
					loadInterActoeListStatus=false;
				}
				if((!imagePath.equals("")&&!imagePath.equalsIgnoreCase("null")) ||imagePath.length()==0){
					
					// Every "?" in storagePath is replaced by imagePath: template "A?B" with
					// "p.jpg" gives "Ap.jpgB". A null storagePath throws here, which skips only
					// the image step because the load status is already set.
					String path=storagePath.replace("?", imagePath);
					String url = path;
				
					image = ImageOperations(MyProfile.this, url);
				}
				} catch (Exception e) {
				}
				handlerForGetInteractorListResult.sendEmptyMessage(0);
			}

		}.start();
	}
	  /**
	   * URL.getContent returns the content object for the address; ImageOperations casts it to
	   * InputStream.
	   */
	  public Object fetch(String address) throws MalformedURLException,IOException {
		    URL url = new URL(address);
		    return url.getContent();

		  }
	
	
	/**
	 * Runs on the UI thread after the reload: re-enables edit and ends the pull animation through
	 * GetDataTask. It then toasts when there is no connection, rebuilds the list from the
	 * refreshed tables when the load succeeded, or toasts ServerDown when it failed.
	 */
	private Handler handlerForGetInteractorListResult = new Handler() {
		public void handleMessage(Message msg) {
			
			progressBar.setVisibility(View.GONE);
			BTN_EditProfile.setEnabled(true);
			
			new GetDataTask().execute();
			if(!checkInternetConnection()){
				Toast.makeText(MyProfile.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
			}else if(loadInterActoeListStatus){	
				
				
				if(!imagePath.equals("")&&!imagePath.equalsIgnoreCase("null")){
				imageProfile.setImageDrawable(image);
						}		
				// Rebuilds as callTheSameClass does, but expands only group 0.
				groupCursor = getAll(db);
				mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
				

				
				mscta = new MySimpleCursorTreeAdapter(
						MyProfile.this,
						groupCursor,
						R.layout.expandable_list_custom,
						new String[] { "AttGroupName" },
						new int[] { R.id.txtHeader },
						R.layout.not_editable_expandable_child,
						new String[] { "Name",
								"AttShowValue" },
						new int[] { R.id.textName, R.id.textValue });
				
				setListAdapter(mscta);
				 getExpandableListView().expandGroup(0);
				 getExpandableListView().setGroupIndicator(null);

				 getExpandableListView().setLayoutAnimation(controller);
				// Edit was enabled at the start of this handler and may be disabled again here.
				if(ifHasEditableAttributes()){
					BTN_EditProfile.setEnabled(true);	
			}else{
				BTN_EditProfile.setEnabled(false);
			}
				if(getExpandableListView().getCount()==0){
					noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				}else{
					noRecord.setText("");
				}
			}else{
				Toast.makeText(MyProfile.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
			}
		}

	};
	

			
	/**
	 * Runs on the worker: decodes the image, stores it re-encoded as JPEG at quality 100 in
	 * UserAccount.InteractorImage for userID, and returns the drawable. Malformed URLs and IO
	 * errors return null; a stream that does not decode makes the BitmapDrawable step throw, which
	 * reaches the caller's catch-all and leaves image as it was.
	 */
	private Drawable ImageOperations(Context ctx, String url) {
		Drawable drawable  = null;
	    
		try {
			try {
		    InputStream is = (InputStream)fetch(url);
		    try {
		    drawable =   Drawable.createFromStream(is, "src");
		    } finally {
		    is.close();
		    }
		    Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
		   
		    ByteArrayOutputStream stream = new ByteArrayOutputStream();
		    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		    byte[] bitmapdata = stream.toByteArray();
		    
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("InteractorImage", bitmapdata);
			  
			
			db.update("UserAccount", dataToInsert,"_id=?",new String[]{Long.toString(userID)});
		 } catch (MalformedURLException e) {
		   drawable = null;
		 }
		} catch(IOException e) {
			drawable = null;
		  }
		return drawable;
		 }
	
	/**
	 * Drops the last extension and appends fileFormate, which callers pass with its dot. For
	 * IN4Docs it probes the folder: with "a.pdf" and "a_1.pdf" present it returns "a_2.pdf", and
	 * with _1 to _9 all taken the counter reaches 10. Otherwise the suffix is the count of
	 * Attachments rows whose ActualName equals the name: 0 gives "a.pdf", 2 gives "a_2.pdf".
	 */
	public String getFileName(String detectedFileName,String fileFormate,int ID,boolean isAsDocs){

		String s="";
		if(detectedFileName.contains(".")){
			int dot=detectedFileName.lastIndexOf(".");
			detectedFileName=detectedFileName.substring(0, dot);
		}
		
	if(isAsDocs){
			File DocsPath=new File(Environment.getExternalStorageDirectory() + File.separator+ "IN4Docs/"+detectedFileName+fileFormate);
			if(DocsPath.exists()){
			int counter=1; 
    	 for(int i=1;i<10;i++){
    	     		File DocsPath1=new File(Environment.getExternalStorageDirectory() + File.separator+ "IN4Docs/"+detectedFileName+"_"+i+fileFormate);
    	     		if(!DocsPath1.exists()){
        	     			break;
    	     		}else{
    	     			counter++;	
    	         }
     	     	      } 
    	 s=detectedFileName+"_"+counter+fileFormate;
    	 return s;

			}else {
				s=detectedFileName+fileFormate;
				return s;

			}	
			
		}else{
				int fileMatchCount=isFileMatch(detectedFileName+fileFormate,ID);
				if(fileMatchCount==0){
					s=detectedFileName+fileFormate;
				}else{		
				 	s=detectedFileName+"_"+fileMatchCount+fileFormate;
				}
				return s;
			}
}
	//get File path if it is loaded
	public String GetFilsPath(String guid){
	// Returns OriginalName of the last Attachments row with this Guid, or an empty string when
	// none matches.
	String filePathName="";
	Cursor toGetFileGuid = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?", new String[]{String.valueOf(guid)});
	if(toGetFileGuid!=null){
		while(toGetFileGuid.moveToNext()){
			filePathName=toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));			
			}
		}
toGetFileGuid.close();
	return filePathName;
	}
	public boolean isFileLoaded(String guid){
		// check if file loaded
		Cursor toCheckIfFileLoaded = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'", new String[]{String.valueOf(guid)});
		if(toCheckIfFileLoaded==null||!toCheckIfFileLoaded.moveToNext()){
			toCheckIfFileLoaded.close();
			return false;
		}
		toCheckIfFileLoaded.close();
		return true;
	}
	//check if file match names 
	public int isFileMatch(String OriginalName ,int ID){
		// Counts rows whose ActualName equals the given name; getFileName turns the count into the
		// "_n" suffix.
		Cursor toCheckIfFileMatches = db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?", new String[]{String.valueOf(OriginalName)});
			int count=toCheckIfFileMatches.getCount();
			toCheckIfFileMatches.close();
			return (count);
	}
	//Complete your action using any application..
	public void completeActionUsing(String fileName) {
		// Opens a file from .IN4ActRoidFolders with ACTION_VIEW typed by its extension:
		// "cv_1.docx" gives key "docx" and the Word MIME type, while an unlisted extension leaves
		// the type null. A name without a dot uses the whole name as key, and a missing file is
		// ignored silently.
		int dotPosition=fileName.lastIndexOf(".");
		String fileFormat=fileName.substring(dotPosition+1);
		File file=new File(Environment.getExternalStorageDirectory()+File.separator + ".IN4ActRoidFolders/"+ fileName);
		if (file.exists()){
		Uri path=Uri.fromFile(file);
		
		Intent intent=new Intent(Intent.ACTION_VIEW);
		
		String formatType=formatDictionary.get(fileFormat);
		intent.setDataAndType(path, formatType);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			startActivity(intent);
			}catch (ActivityNotFoundException e) {
			Toast.makeText(this, LanguageAndThemeHelper.getValue("NoApplication"), Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	//get file by streaming
	public boolean downloadFile(final String url,String attName,String originalName, String fileFormate,int ID,String directory,boolean iaAsDocs) throws IOException {
		// Names the file as getFileName does for Attachments, then builds the URL: a value
		// starting with "http" is used as is; otherwise the "?" in prefix, or in storagePath when
		// prefix is blank or "null", becomes "/" + value + "?". Prefix "P?Q" with "d/f.pdf" gives
		// "P/d/f.pdf?Q". Any failure deletes the partial file and returns false.
		File file3 = null;
		String attachmentFileName;
		String UrlSTR;

		if(originalName.trim().length()!=0&&!originalName.equalsIgnoreCase("null")){
				attachmentFileName=getFileName(originalName, fileFormate,ID,false);
				}else{
				attachmentFileName=getFileName(attName, fileFormate,ID,false);
			}
	if(url.startsWith("http")){
			UrlSTR=url;
		}else if(prefix.trim().length()!=0&&!prefix.equalsIgnoreCase("null")&&!prefix.equals(null)){
			UrlSTR=prefix.replace("?", "/"+url+"?");
		}else{
			UrlSTR=storagePath.replace("?", "/"+url+"?");	
		}
		File targetFolder=new File(Environment.getExternalStorageDirectory()+File.separator + directory);
		File targetFile=new File(Environment.getExternalStorageDirectory()+File.separator + directory+"/"+ attachmentFileName);
		// A name that would resolve outside the target folder is refused before any request.
		if(!isInsideFolder(targetFolder, targetFile)){
			return false;
		}
			
		try {
				file3=targetFile;
			
			getFileStream(UrlSTR, file3);

			return true;
		
		} catch (Exception e) {
			file3.delete();
			
			return false;
		}
	}
	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first; the added separator
	 * keeps a sibling such as "IN4Docs2" from counting as inside "IN4Docs". Any IOException counts
	 * as outside.
	 */
	private boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	//get File  By Streaming
	public boolean getFileStream(String URL,File file) throws IOException{
		// The connect and read timeouts are set, to 10 s each. Returns false
		// on both paths, so callers go only by whether it throws.
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),10000);	
		HttpConnectionParams.setSoTimeout(client.getParams(),10000);
		try{
		HttpGet GET=new HttpGet(URL);
		HttpResponse response=client.execute(GET);		
	if(response!=null)
		{		
			// Any status other than 200 throws, so downloadFile deletes the target and reports
			// failure; with 200 the body is copied in 1 KB chunks.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("HTTP status " + response.getStatusLine().getStatusCode());
			}
			InputStream in = response.getEntity().getContent();	
			FileOutputStream	f = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len1 = 0;
			while ((len1 = in.read(buffer)) > 0) {
				f.write(buffer, 0, len1);
			}
			f.close();
			return false;				
		}
	return false;
		}finally{
			// Shuts the connection manager down on every path, including the throw above.
			client.getConnectionManager().shutdown();
		}
	}
	//Format Dictionary
	public void doFormatDictionary(){
		// Keys are lowercase and matched exactly, so an extension such as "PDF" finds no type.
		formatDictionary.put("jpg", "image/jpeg");
		formatDictionary.put("jpeg", "image/jpeg");
		formatDictionary.put("png", "image/png");
		formatDictionary.put("pdf", "application/pdf");
		formatDictionary.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		formatDictionary.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		formatDictionary.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
		formatDictionary.put("doc", "application/msword");
		formatDictionary.put("xls", "application/vnd.ms-excel");
		formatDictionary.put("ppt", "application/vnd.ms-powerpoint");
		formatDictionary.put("bmp", "image/bmp");
		formatDictionary.put("gif", "image/gif");
		formatDictionary.put("tiff", "image/tiff");
		formatDictionary.put("tif", "image/tiff");
		formatDictionary.put("vcf", "text/x-vcard");
	}
	/**
	 * Reads the whole file into memory in 5000-byte reads. If the file cannot be opened, the
	 * buffered stream wraps null, the first read throws, a toast appears and an empty buffer is
	 * returned. The toast needs the UI thread, where both callers run.
	 */
	public ByteArrayBuffer convertFileToByte(File file){
		FileInputStream in=null;
		try {
			 in=new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		BufferedInputStream bis2=new BufferedInputStream(in);
		ByteArrayBuffer baf=new ByteArrayBuffer(5000);
		int read=0;
		int bufSize=5000;
		byte[] buffer=new byte[bufSize];		
		while(true){
			try {
				read=bis2.read(buffer);
			} catch (IOException e) {
				
				Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
				e.printStackTrace();
				read=-1;
			}
			if(read==-1){
				try {
					bis2.close();
					if(in!=null)
						in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			}
			baf.append(buffer, 0, read);	
		}
		return baf;
		}
	/**
	 * Newlines become spaces, then the whole text has to match Regex. A blank entry stores Value
	 * "" and shows "Required" or "(None)"; any other entry becomes both Value and AttShowValue. A
	 * failed match shows Hint in a warning and leaves the row unchanged.
	 */
	protected void alertDialogForTextEntry() {

        LayoutInflater factory = LayoutInflater.from(this);
        
        final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry1, null);
        
        final EditText test1=(EditText)textEntryView.findViewById(R.id.ValueOfDialogEntry);
        test1.setText(value);
        
        new AlertDialog.Builder(this)
            .setTitle(textViewValueOfDialog)
            .setView(textEntryView)
            .setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	String attValueTextEntry = test1.getText().toString().replaceAll("[\n]", " ");
                if(attValueTextEntry.matches(Regex)){
                	if(attValueTextEntry.trim().length()==0){      
                		if(isRequired==1){
                			attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
                		}else{
                			attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
                		}
                		ContentValues dataToInsert1 = new ContentValues();
                		dataToInsert1.put("Value", "");
                		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
                }else{
            			ContentValues dataToInsert1 = new ContentValues();
                		dataToInsert1.put("Value",attValueTextEntry);
                		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
                }
                		ContentValues dataToInsert1 = new ContentValues();
                		dataToInsert1.put("AttShowValue", attValueTextEntry);
                		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
                callTheSameClass();	
                }else{
            		alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
                }
                			
            	}
            })
            .setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
                // Clear empties Value and shows the placeholder without any Regex check.
                public void onClick(DialogInterface dialog, int whichButton) {
                	String attValueTextEntry;
            		if(isRequired==1){
            			attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
            		}else{
            			attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
            		}
            		ContentValues dataToInsert1 = new ContentValues();
            		dataToInsert1.put("Value", "");
            		dataToInsert1.put("AttShowValue", attValueTextEntry);
            		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
            		callTheSameClass();
            	
                }
            })
            .show();
	}
	/**
	 * Like the text entry, but newlines are kept, only zero length counts as empty, and an empty
	 * optional value shows "Optional" on save, while Clear still shows "(None)".
	 */
	protected void alertDialogForTextFreeEntry() {

        LayoutInflater factory = LayoutInflater.from(this);
        
        final View textEntryView3 = factory.inflate(R.layout.alert_dialog_text_entry2, null);
        
        final EditText test2=(EditText)textEntryView3.findViewById(R.id.ValueOfDialogEntry2);
        test2.setText(value);

        new AlertDialog.Builder(this)
        .setTitle(textViewValueOfDialog)
            .setView(textEntryView3)
            .setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                String attValueTextEntry = test2.getText().toString();
                if(attValueTextEntry.matches(Regex)){
                	if(attValueTextEntry.length()==0){      
                		if(isRequired==1){
                			attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
                		}else{
                			attValueTextEntry=LanguageAndThemeHelper.getValue("Optional");
                		}
                		ContentValues dataToInsert1 = new ContentValues();
                		dataToInsert1.put("Value", "");
                		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
                }else{
                		ContentValues dataToInsert1 = new ContentValues();
                		dataToInsert1.put("Value",attValueTextEntry);
                		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
                }
                		ContentValues dataToInsert1 = new ContentValues();
                		dataToInsert1.put("AttShowValue", attValueTextEntry);
                		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
                
                callTheSameClass();	           		
                test2.setText("");
                }else{
                		alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
                	} 
                
            	}
            })
            .setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	String attValueTextEntry;
            		if(isRequired==1){
            			attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
            		}else{
            			attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
            		}
            		ContentValues dataToInsert1 = new ContentValues();
            		dataToInsert1.put("Value", "");
            		dataToInsert1.put("AttShowValue", attValueTextEntry);
            		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
            		callTheSameClass();
                }
            })
            .show();
	}
	/**
	 * Same flow as the free-text dialog with the number layout; an empty optional value shows
	 * "(None)".
	 */
	protected void alertDialogForNumberFreeEntry() {

        LayoutInflater factory = LayoutInflater.from(this);
        
        final View textEntryView1 = factory.inflate(R.layout.alert_dialog_number_entry, null);
        
        final EditText test3=(EditText)textEntryView1.findViewById(R.id.ValueOfDialogEntryOfNumber);
        test3.setText( value);
        
        new AlertDialog.Builder(this)
        .setTitle(textViewValueOfDialog)
            .setView(textEntryView1)
            .setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	String attValueNumberEntry = test3.getText().toString();  
                	if(attValueNumberEntry.matches(Regex)){
                		if(attValueNumberEntry.length()==0){      
                			if(isRequired==1){
                				attValueNumberEntry=LanguageAndThemeHelper.getValue("Required");
                			}else{
                				attValueNumberEntry="("+LanguageAndThemeHelper.getValue("None")+")";
                			}
                			ContentValues dataToInsert1 = new ContentValues();
                    		dataToInsert1.put("Value", "");
                    		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
                		}else{
                			ContentValues dataToInsert1 = new ContentValues();
                    		dataToInsert1.put("Value",attValueNumberEntry);
                    		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
                		}
                		ContentValues dataToInsert1 = new ContentValues();
                		dataToInsert1.put("AttShowValue", attValueNumberEntry);
                		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
               		
                		callTheSameClass();
                		test3.setText("");
                	}else{ 
                		alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
                	}
            	}
            })
            .setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	String attValueTextEntry;
	            	if(isRequired==1){
	    			attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
		    		}else{
		    			attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
		    		}
		    				ContentValues dataToInsert1 = new ContentValues();
		    		dataToInsert1.put("Value", "");
		    		dataToInsert1.put("AttShowValue", attValueTextEntry);
		    		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
		    				callTheSameClass();
		    		
                }
            })
            .show();
	}
	/**
	 * Rebuilds the list from the tables: a new group cursor and adapter, the first three groups
	 * expanded, the NoRecords text updated. Each edit calls it so the row shows its new
	 * AttShowValue.
	 */
	public void callTheSameClass(){
		groupCursor = getAll(db);
		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
		mscta = new MySimpleCursorTreeAdapter(
				MyProfile.this,
				groupCursor,
				R.layout.expandable_list_custom,
				new String[] { "AttGroupName" },
				new int[] { R.id.txtHeader },
				R.layout.not_editable_expandable_child,
				new String[] {
						"Name",
						"AttShowValue" },
				new int[] { R.id.textName, R.id.textValue });

		MyProfile.this.setListAdapter(mscta);
		 getExpandableListView().expandGroup(0);
		 getExpandableListView().expandGroup(1);
		 getExpandableListView().expandGroup(2);

		 if(getExpandableListView().getCount()==0){
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
			}else{
				noRecord.setText("");
			}
		}
	/**
	 * onResume runs after onCreate too, so the adapter built there is replaced at once, and
	 * changes made in other screens appear whenever this one returns.
	 */
	@Override
	 protected void onResume() {
	  super.onResume();
	  callTheSameClass();
	 }

	/**
	 * Action ids 4 and 6 are what setOnActionListnerForPopup dispatches on; this has to run before
	 * items are added to quickAction or its listener is set.
	 */
	public void declirationPupupDialog() {
		ViewAttachedFile = new ActionItem(4, LanguageAndThemeHelper.getValue("View"),getResources().getDrawable(R.drawable.menu_view));		
		saveToDocs=new ActionItem(6, LanguageAndThemeHelper.getValue("ToDocs"),getResources().getDrawable(R.drawable.icon_save_quic_action));
		quickAction = new QuickAction(this,0);
	}

	/**
	 * Dispatches popup actions by id: 1 picks any openable file, 2 takes a photo into temp1.jpg, 3
	 * clears the value, 4 views the attachment, 5 opens the IN4Docs chooser, and any other id
	 * copies to IN4Docs. onChildClick adds only items 4 and 6.
	 */
	public void setOnActionListnerForPopup() {
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if(actionId == 1){
					Intent action = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);															
	                startActivityForResult(action, REQUEST_CODE);
				}else if(actionId == 2){
					Intent cameraIntent=new Intent("android.media.action.IMAGE_CAPTURE");
					File file=new File(Environment.getExternalStorageDirectory()+File.separator + ".IN4ActRoidFolders/", "temp1.jpg");
					Uri outputFileUri = Uri.fromFile(file); 
					// "output" is the extra name MediaStore.EXTRA_OUTPUT stands for, so the camera
					// writes the full image to temp1.jpg, which onActivityResult reads back.
					cameraIntent.putExtra("output", outputFileUri);
					startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
				}else if(actionId == 3){
					
					String attValueTextEntry;
		    		if(isRequired==1){
		    			attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
		    		}else{
		    			attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
		    		}
		    		ContentValues dataToInsert1 = new ContentValues();
		    		dataToInsert1.put("Value", "");
		    		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
		    		
		    		ContentValues dataToInsert2 = new ContentValues();
            		dataToInsert2.put("AttShowValue", attValueTextEntry);
            		db.update("UserProfile", dataToInsert2,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
            		callTheSameClass();	
				}else if(actionId == 4){
					// The view action re-checks the condition onChildClick used to offer it.
					if(value.equalsIgnoreCase(extendedValue)&&value.length()!=0&&extendedValue.length()!=0){							
 								viewAttachedFile();
					}
				}else if(actionId == 5){
					showDialog(SHOE_DOCS_DIALOG);
				}else{
					// A loaded file is copied from the cache; otherwise it is downloaded straight
					// into IN4Docs.
					if(isFileLoaded(filePathValue)){
						toDoCopy(GetFilsPath(filePathValue));
					}else{
					downloadeToDocs();
					}
				}
			}

			

		});
}
	/**
	 * Information variant with only a Cancel button.
	 */
	protected void alertbox(String title, String mymessage,int PK) {
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(title)
				.setCancelable(true)
				.setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"),new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								dialog.dismiss();
								
							}
				}).show();
	}
	/**
	 * Looks up the "_data" column for a content URI; returns null when the query gives no cursor,
	 * which the caller's "" + turns into "null".
	 */
	public String getPath(Uri uri) {
		String[] projection = { "_data" };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor
					.getColumnIndexOrThrow("_data");
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}
		return null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Picked file: the name and format come from the path and the bytes from the content
		// resolver, and both are stored under a new random name. "/sdcard/dir/cv.pdf" gives
		// fileName "cv", fileFormat "pdf", Value "requestAttributes/<uuid>.pdf" and AttShowValue
		// "cv.pdf".
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {

			Uri selectedFileUri = data.getData();
			
			String selectedFilePath = "" + getPath(selectedFileUri);

			if (selectedFileUri.getPath().equals(null)
					&& selectedFileUri.getPath().equalsIgnoreCase("")
					&& selectedFilePath.equalsIgnoreCase(null)
					&& selectedFilePath.equalsIgnoreCase("")) {

				Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();

			} else {
				try {

					String fileName;
					String fileFormat;
					//get file format and name
					int dotPosition = selectedFilePath.lastIndexOf(".");
					int slashPosition = selectedFilePath.lastIndexOf("/");
					// No '.' after the last '/': the whole name, with no format.
					if (dotPosition <= slashPosition)
						dotPosition = selectedFilePath.length();
					// "/a.b/readme" has its only dot before the last slash, so it gives name
					// "readme" and an empty format.
					fileName = selectedFilePath.substring(slashPosition + 1,dotPosition);
					fileFormat = selectedFilePath.substring(Math.min(dotPosition + 1,selectedFilePath.length()),selectedFilePath.length());
				

					// The bytes are read from the returned URI through the content resolver, not
					// from selectedFilePath.
					stream = getContentResolver().openInputStream(
							data.getData());

					ByteArrayBuffer baf = null;

						if (stream != null) {
							InputStream		in = stream;
							BufferedInputStream bis = new BufferedInputStream(in);
							 baf = new ByteArrayBuffer(5000);
							int read = 0;
							int bufSize = 5000;
							byte[] buffer = new byte[bufSize];

							while (true) {

								try {
									read = bis.read(buffer);

								} catch (IOException e) {
									e.printStackTrace();
									read = -1;
								}
								if (read == -1) {
									break;
								}
								baf.append(buffer, 0, read);
							}

						} else {
							Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();

						}

					try {stream.close();} catch (IOException e) {e.printStackTrace();}
			
			UUID uuid = UUID.randomUUID();
			String randomUUIDString=uuid.toString();
				// Because the random name is new, Value now differs from the row's ExtendedValue,
				// which is what makes getFileStreamSaver upload the file on the next save.
				ImageHelper.setFileStream(baf , "requestAttributes/"+randomUUIDString+"."+fileFormat);

				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("Value","requestAttributes/"+randomUUIDString+"."+fileFormat);
				db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
				
				
				ContentValues dataToInsert2 = new ContentValues();
				dataToInsert2.put("AttShowValue", fileName+"."+fileFormat);
				db.update("UserProfile", dataToInsert2,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
				
				callTheSameClass();
				
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

		}
		// Camera result: temp1.jpg is decoded, scaled to exactly 640 by 480 without keeping its
		// aspect ratio, written as JPEG quality 50 to temp2.jpg, read back and stored like a
		// picked file. The shown name is the attribute name plus ".jpg", so "Photo" gives
		// "Photo.jpg".
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {

			File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp1.jpg");
		ByteArrayBuffer baf1 = null;
			InputStream in;
			try {
				in = new FileInputStream(file);
				final Bitmap bmp= BitmapFactory.decodeStream(new BufferedInputStream(in));
				Bitmap bmp2 = Bitmap.createScaledBitmap(bmp,640,480, false);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bmp2.compress(Bitmap.CompressFormat.JPEG,50, bytes);
				file = new File(Environment.getExternalStorageDirectory()+ File.separator+".IN4ActRoidFolders/temp2.jpg");
				try {
					file.createNewFile();
					FileOutputStream fo = new FileOutputStream(file);
					fo.write(bytes.toByteArray());
				} catch (IOException e) {
					Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				
				in = new FileInputStream(file);
				int read=0;
				int bufSize = 5000;
				BufferedInputStream bis = new BufferedInputStream(in);
				 baf1 = new ByteArrayBuffer(5000);
				 byte[] buffer = new byte[bufSize];
					while (true) {

						try {
							read = bis.read(buffer);

						} catch (IOException e) {
							Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();
							e.printStackTrace();
							read = -1;
						}
						if (read == -1) {
							break;
						}
						baf1.append(buffer, 0, read);
					}
				
			} catch (FileNotFoundException e) {
				Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			
			String randomUUIDString=UUID.randomUUID().toString();
			
			ImageHelper.setFileStream(baf1, "requestAttributes/"+randomUUIDString+"."+"jpg");

			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("Value","requestAttributes/"+randomUUIDString+"."+"jpg");
			db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
			
			ContentValues dataToInsert2 = new ContentValues();
			dataToInsert2.put("AttShowValue", textViewValueOfDialog+".jpg");
			db.update("UserProfile", dataToInsert2,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
			
			callTheSameClass();
}
	}

	 /**
	  * showDialog calls this only the first time an id is shown and reuses that dialog afterwards,
	  * so the date dialog keeps the date it was built with and the docs dialog keeps mFileList
	  * from onCreate.
	  */
	 @Override 
	 public Dialog onCreateDialog(int id) {
	 Dialog dialog;
	 switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this,
				    mDateSetListener,
				    mYear, mMonth, mDay);
	    	((DatePickerDialog) dialog).setButton(DialogInterface.BUTTON_NEGATIVE, LanguageAndThemeHelper.getValue("Clear"),new DialogInterface.OnClickListener() {
	    	@Override
	    		public void onClick(DialogInterface dialog, int which) {
	    			if(which == DialogInterface.BUTTON_NEGATIVE)
	    			{
	    				String attValueTextEntry;
	    				if(isRequired==1){
	    					attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
	    				}else{
	    					attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
	    				}
	    				ContentValues dataToInsert1 = new ContentValues();
	    				dataToInsert1.put("Value", "");
	    				db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
	    				ContentValues dataToInsert2 = new ContentValues();
	    				dataToInsert2.put("AttShowValue", attValueTextEntry);
	    				db.update("UserProfile", dataToInsert2,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
	     		callTheSameClass();
	    			}
	    		}
	    				});
	    		break;
		case TIME_DIALOG_ID:
		  // The time dialog starts at the current time; its Cancel button also clears the stored
		  // value.
		  Calendar c = Calendar.getInstance();
		  int h = c.get(Calendar.HOUR_OF_DAY);
		  int m = c.get(Calendar.MINUTE);
		  final TimePickerDialog TimeDialog;
		  TimeDialog = new TimePickerDialog(this,
		            mTimeSetListener, h, m, true);
		  TimeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, 
		    	        LanguageAndThemeHelper.getValue("Cancel"),new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {

                      if(which == DialogInterface.BUTTON_NEGATIVE)
                      {
          String attValueTextEntry;
      		if(isRequired==1){
      			attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
      		}else{
      			attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
      		}
      		ContentValues dataToInsert1 = new ContentValues();
      		dataToInsert1.put("Value", "");
            db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
      		ContentValues dataToInsert2 = new ContentValues();
      		dataToInsert2.put("AttShowValue", attValueTextEntry);
      		db.update("UserProfile", dataToInsert2,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
       callTheSameClass();
                      }
                  }
                  });
			dialog = TimeDialog;
		  break;
		case SHOE_DOCS_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Choose File");
			// Without a file list an empty titled dialog is returned.
			if (mFileList == null) {
				dialog = builder.create();
				return dialog;
			}
			builder.setItems(mFileList, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The chosen file's bytes are stored under a random name with the text after
					// its last dot as format, so "cv.pdf" gives "pdf"; the file name itself
					// becomes AttShowValue.
					mChosenFile = mFileList[which];
					int dotPosition=mChosenFile.lastIndexOf(".");
					String fileFormat=mChosenFile.substring(dotPosition+1, mChosenFile.length());
					File toGetFileStream2=new File(DocsPath +"/"+mChosenFile);

					UUID uuid = UUID.randomUUID();
					String randomUUIDString=uuid.toString();
						ImageHelper.setFileStream(convertFileToByte(toGetFileStream2) , "requestAttributes/"+randomUUIDString+"."+fileFormat);

						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value","requestAttributes/"+randomUUIDString+"."+fileFormat);
						db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
						
						
						ContentValues dataToInsert2 = new ContentValues();
						dataToInsert2.put("AttShowValue", mChosenFile);
						db.update("UserProfile", dataToInsert2,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
						
						callTheSameClass();
				}
			});
	
			dialog = builder.show();

			break;
		case DIALOG_CART:
		
			// Not cancelable, so a choice is required: RequestMore returns to DecoderActivity, and
			// Done opens MyCart with IsAsAgent 1 when AnyClass is 2 or 3.
			dialog = new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setCancelable(false)
			.setTitle(LanguageAndThemeHelper.getValue("SimplyCartMSG"))
			.setPositiveButton(LanguageAndThemeHelper.getValue("RequestMore"), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	finish();
		    	Intent intentToLunchdDecoderActivity=new Intent(MyProfile.this,DecoderActivity.class);
		    	intentToLunchdDecoderActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	startActivity(intentToLunchdDecoderActivity);
		    }
			})
			.setNegativeButton(LanguageAndThemeHelper.getValue("Done"), new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	finish();
		    	Intent intentToLunchMyCarts= new Intent(MyProfile.this , MyCart.class);
		    	intentToLunchMyCarts.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bundle1=new Bundle();	
				if(AnyClass == 2 || AnyClass == 3)	{
				bundle1.putInt("IsAsAgent",1);
				}else{
				bundle1.putInt("IsAsAgent",0);
				}
				bundle1.putInt("isFromQR",1);
				bundle1.putBoolean("PublicQR", PublicQR);
				intentToLunchMyCarts.putExtras(bundle1);
						startActivity(intentToLunchMyCarts);
		    }
			})
			.create();

			break;
	 // Lists List rows for media.getAttributesID() by Name. Picking a row whose Value is non-empty
	 // stores Value and ExtendedValue; with an empty Value the stored value is left alone.
	 // AttShowValue becomes the row's Name either way.
	 case 9:
		 final Cursor items = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+media.getAttributesID()+"'", null);
	       AlertDialog dia = new AlertDialog.Builder(this)
           .setTitle(LanguageAndThemeHelper.getValue("Choose"))
       .setSingleChoiceItems(items, -1, "Name", new DialogInterface.OnClickListener() {
           
		public void onClick(DialogInterface dialog, int which) {

				items.moveToPosition(which);
				
				String ExtendedVal =""+items.getString(items.getColumnIndex("ExtendedValue"));
				listValue=""+items.getString(items.getColumnIndex("Value"));
				listName=items.getString(items.getColumnIndex("Name"));
				if(listValue.length()==0){
					if(isRequired==1){
						listValue=LanguageAndThemeHelper.getValue("Required");
					}else{
						listValue="("+LanguageAndThemeHelper.getValue("None")+")";
					}
				}else{
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("Value", listValue);
					dataToInsert1.put("ExtendedValue", ExtendedVal);
					db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
				}
				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("AttShowValue", listName);
				db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
				dialog.dismiss();
		        callTheSameClass();
			}
        
    })
    .setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
		
		// Clear empties Value and shows the required or none placeholder.
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
      		ContentValues dataToInsert2 = new ContentValues();
      		dataToInsert2.put("Value", "");
      		db.update("UserProfile", dataToInsert2,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
      		if(isRequired==1){
    		listValue=LanguageAndThemeHelper.getValue("Required");
    		}else{
    			listValue="("+LanguageAndThemeHelper.getValue("None")+")";
    		}
      		ContentValues dataToInsert1 = new ContentValues();
    		dataToInsert1.put("AttShowValue", listValue);
    		db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
    		callTheSameClass();
            }
    })
    .create();
	
	 dialog = dia;
	 break;
	 default:
		 dialog = null;
		 break;
	 }
	return dialog;
	 }
	 /**
	  * monthOfYear is zero-based, hence the +1; parts are not padded, so day 5 with monthOfYear 2
	  * gives "5/3/" followed by the year, which has to match Regex before it is stored as both
	  * Value and AttShowValue.
	  */
	 private DatePickerDialog.OnDateSetListener mDateSetListener =	   

		        new DatePickerDialog.OnDateSetListener() {	

		 	public void onDateSet(DatePicker view, int year, 

		 		int monthOfYear, int dayOfMonth) {

		 		 	mYear = year;

		 		 	mMonth = monthOfYear;

		 		 	mDay = dayOfMonth;

		 		 	mMonth=mMonth+1;

		 		 	String dateFormat=""+mDay+"/"+mMonth+"/"+year;
			if(dateFormat.matches(Regex)){
				
				
				ContentValues dataToInsert1 = new ContentValues();
	            dataToInsert1.put("AttShowValue", dateFormat);
	            db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
	            
	            ContentValues dataToInsert2 = new ContentValues();
	            dataToInsert2.put("Value", dateFormat);
	            db.update("UserProfile", dataToInsert2,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
	            
	            callTheSameClass();
			}else{
					alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
			}
	       	}
    };
    private TimePickerDialog.OnTimeSetListener mTimeSetListener =
			  new TimePickerDialog.OnTimeSetListener() {
			  // Hours and minutes are not padded: 9 and 5 give "9:5", which has to match Regex
			  // before it is stored.
			  public void onTimeSet(TimePicker view, int hourOfDay, 

			  int minute) {

			  	String timeFormat=""+hourOfDay+":"+minute;
				if(timeFormat.matches(Regex)){
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttShowValue", timeFormat);
					db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
					
					ContentValues dataToInsert2 = new ContentValues();
		            dataToInsert2.put("Value", timeFormat);
		            db.update("UserProfile", dataToInsert2,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});
		            callTheSameClass();
				}else{
						alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
				}
	  			}	
			  };
			  
			  String responseResultForGetListDialog="";
				/**
				 * Runs after showProgressBar's fetch and shows dialog 9 even when the fetch
				 * failed.
				 */
				private Handler handler = new Handler() {
					public void handleMessage(android.os.Message msg) {
							// Stop progress Dialog
							myProgressDialog.dismiss();
							showDialog(9);

					}

				};
				 private Handler handler2 = new Handler() {
						public void handleMessage(android.os.Message msg) {
								// Stop progress Dialog
								myProgressDialog.dismiss();
								// Connectivity is checked again when the save chain ends, and a
								// missing connection takes precedence over the status flags.
								if(checkInternetConnection()){
									// Success is reported only when both the container URL request
									// and every upload succeeded.
									if(putForAzureStatus&&getAzureURLStatus){
								Toast.makeText(MyProfile.this, LanguageAndThemeHelper.getValue("SimplySavedIt"), Toast.LENGTH_SHORT).show();
									}else{
										Toast.makeText(MyProfile.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
									}
								}else{
									Toast.makeText(MyProfile.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
								}
						}

					};
	/**
	 * Fetches the value list for AttTypeID and stores it in List under IdOfAttributesPK, getting a
	 * cookie first when none is stored. The URL is the "GetAttributeTypeValueList" preference with
	 * "attributeTypeID=" and the id appended: template "T" and 12 give "TattributeTypeID=12".
	 */
	public boolean getList(int AttTypeID,int IdOfAttributesPK) throws ClientProtocolException, JSONException, IOException{
		String GetAttributeTypeValueList=PreferenceManager.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);
		if(PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase("AccessFailed")){
		GetCookie.getCookie("", "", "", "", userID);	
		}
		String CookieAsPre=PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
		String URL=GetAttributeTypeValueList+"attributeTypeID="+AttTypeID;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),
		10000);	
		HttpConnectionParams.setSoTimeout(client.getParams(),10000);
		 JSONObject json =new JSONObject();
		 try
		 {						
			 	HttpGet GET = new HttpGet(URL);		 							 		
			 	GET.setHeader("Accept", "application/json");
			 	GET.setHeader("Content-type", "application/json");
			 	GET.setHeader("cookie", CookieAsPre);
			 	GET.setHeader("json", json.toString());
			 	HttpResponse response = client.execute(GET);
			 	
				if( response!= null)
				{
					BasicResponseHandler  handler=new BasicResponseHandler() ;
					// BasicResponseHandler throws for statuses of 300 and above, so such replies
					// fall into the catch and clear the result.
					responseResultForGetListDialog = 	handler.handleResponse(response);		
					 
				}
		 	
		 	}catch( Exception e)
		 	{
		 
		 	e.printStackTrace();
		 	responseResultForGetListDialog = "";
		 
		 }finally{
		 	client.getConnectionManager().shutdown();
		 }
		 // Runs even when the request failed; a failed request clears
		 // responseResultForGetListDialog first. Always returns true.
		 examineJSONFileForAttriputes(responseResultForGetListDialog,IdOfAttributesPK);
		return true;
	}
	/**
	 * The reply holds a JSON string under "GetAttributeTypeValueListResult" that is parsed again,
	 * and its "RootResults" array gives one List row per item. IsListLoaded is set to 1 once per
	 * item; an empty or unparsable reply inserts nothing. Rows are appended, so a second fetch
	 * duplicates them until List is cleared, as Submit does.
	 */
	public void examineJSONFileForAttriputes(String responseResultForAttriputes,int IdOfAttributesPK){
		
		 try {
			String convertToJSON=new JSONObject(responseResultForAttriputes).getString("GetAttributeTypeValueListResult");
			JSONObject responseResult = new JSONObject(convertToJSON);
			
			 JSONArray RootResultarray = new JSONArray();
			 RootResultarray = responseResult.getJSONArray("RootResults");
				 
				 for(int i=0;i<RootResultarray.length();i++){
					  JSONObject RootResultItems=RootResultarray.getJSONObject(i);		
					 ContentValues dataToInsert = new ContentValues();
					 dataToInsert.put("AttributeTypeID", RootResultItems.getString("AttributeTypeID"));
					 dataToInsert.put("AttributeTypeValueID", RootResultItems.getString("AttributeTypeValueID"));
					 dataToInsert.put("Name", RootResultItems.getString("Name"));
					 dataToInsert.put("Value", RootResultItems.getString("Value"));
					 dataToInsert.put("ExtendedValue", RootResultItems.getString("ExtendedValue"));
					 dataToInsert.put("AttributeIdFk", IdOfAttributesPK);
					 db.insert("List", "Name", dataToInsert);
					 
					 ContentValues dataToInsert1 = new ContentValues();
					 dataToInsert1.put("IsListLoaded", 1);
					 db.update("UserProfile", dataToInsert1,"_id=?",new String[]{Long.toString(IdOfAttributesPK)});

					 
				 }
		 } catch (JSONException e) {
				e.printStackTrace();
			}
	}
			  
			  
	/**
	 * Runs getList on a worker and always messages handler, which shows dialog 9; errors are
	 * swallowed.
	 */
	public void showProgressBar() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
				new Thread() {
					public void run() {
						try {

							getList(AttTypeID, IdOfAttributesPK);
							
						} catch (Exception e) {
						}
						handler.sendEmptyMessage(0);
						}
				}
			.start();
	}
	/**
	 * List rows for the tapped attribute, with the same transaction wrapper and null-on-error
	 * result as getAll.
	 */
	public Cursor getAllFromList(SQLiteDatabase db) {
		 Cursor cur=null;
		
			try {
			   db.beginTransaction();
			   
			   cur = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+IdOfAttributesPK+"'", null);
			   
			   db.setTransactionSuccessful();
			} catch (SQLException e) {

			e.printStackTrace();
			} finally {
			   db.endTransaction();
			}
			
			return (cur);
		}	
	 /**
	  * Creates IN4Docs when absent and takes a snapshot of its entries; the filter accepts every
	  * entry, directories included, because listed names are never empty. A folder that still does
	  * not exist gives an empty list.
	  */
	 private void loadFileList() {
			try {
				DocsPath.mkdirs();
			}
			catch(SecurityException e) {
				}
			
			if(DocsPath.exists()) {
					FilenameFilter filter = new FilenameFilter() {
					public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);
					return !filename.equals("")||((sel.isDirectory()));
					}
					};
					mFileList = DocsPath.list(filter);
							}
					else {
							mFileList= new String[0];
							}
		}
   /**
    * Turns each visible, editable attribute of userID into one flat JSON object text. Five
    * single-key objects are joined by Arrays.toString, their braces removed, and allArrays turns
    * the outer brackets into braces: {"InteractorAttributeID":5}, {"Name":"A"}, and the rest
    * become {"InteractorAttributeID":5, "Name":"A", ...}. Values may not contain braces or
    * brackets, since these replacements reach them too.
    */
   public void convertAttributrsToJSON() throws JSONException 
   {
	   int i=0;
	   
	   Cursor toConvertAttributesCursor = db.rawQuery("SELECT * FROM  UserProfile WHERE IsRequesterEditable=1  AND ShowInProfile=1 AND  UserIdFk='"+userID+"'  ", null);
	   allArra= new Object[toConvertAttributesCursor.getCount()];
	   if(toConvertAttributesCursor!=null){
		   while(toConvertAttributesCursor.moveToNext())
			{

			   String InteractorAttributeID =
				   toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("InteractorAttributeID"));
			   String AttTypeValueTypeName =
			   toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttributTypeValueTypeName"));
			   String Name =
				   toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Name"));
			   String Value =
				   toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Value"));
			   String AttShowValue=
				   toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttShowValue"));
			   String originalName="";
			   // For attachments, AttachmentOriginalName is AttShowValue unless that is
			   // "Optional", "Required" or "(none)", in which case it is the attribute Name plus
			   // the extension found in value; other types send "".
			   if(AttTypeValueTypeName.equalsIgnoreCase("Attachment"))
					{
				   if(AttShowValue.equalsIgnoreCase("Optional")||AttShowValue.equalsIgnoreCase("Required")||AttShowValue.equalsIgnoreCase("(none)")){
					   if(value.contains(".")){
						   int dot=value.lastIndexOf(".");
						   String fileFormate=value.substring(dot);
						   originalName=Name+fileFormate;
					   }
					}else{
						originalName=AttShowValue ;
					}
					}
				   String ExtendVal=
						   toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ExtendedValue"));
					   Object[] attributesArray = new Object[5];

						JSONObject jj = new JSONObject();
			            // InteractorAttributeID has to be numeric text, or parseInt throws
			            // NumberFormatException, which leaves this method.
			            attributesArray[0] = jj.put("InteractorAttributeID",Integer.parseInt(InteractorAttributeID));
			           attributesArray[1] = new JSONObject().put("Name",Name);
			           attributesArray[2] = new JSONObject().put("Value",Value);
			           attributesArray[3] = new JSONObject().put("AttachmentOriginalName", originalName);
			           attributesArray[4] = new JSONObject().put("ExtendedValue", ExtendVal);

			           String k= Arrays.toString(attributesArray).replaceAll("\\{|\\}", "");

			          allArrays(k, i);
			          i=i+1;
			   }

		   }
	   toConvertAttributesCursor.close();

	   attToArrays();
	   	 }
   /**
    * Rewrites every "[" and "]" of the joined text into braces and stores the result at index x.
    */
   public void allArrays(String allArrays,int x){
	   String k= allArrays;

	   k= k.replaceAll("\\[", "{").replaceAll("\\]", "}");

	 	allArra[x]=k;
	 }
	 /**
	  * Wraps the list: two entries give {"jsonValues":[{...}, {...}]}, and none gives
	  * {"jsonValues":[]}.
	  */
	 public void attToArrays(){
		 JSONValues= "{\"jsonValues\":"+Arrays.asList(allArra)+"}";
	 }
	 /**
	  * Request body that the save chain hands to MaintainProfile.
	  */
	 String JSONValues="";
	
	/**
	 * Warns once when any required, visible, editable attribute of userID has an empty Value.
	 */
	public void checkAllRequiredValue(){
	    Cursor checkAllRequired = db.rawQuery("SELECT * FROM UserProfile WHERE UserIdFk='"+userID+"' AND IsRequired=1 AND Value=\"\" AND ShowInProfile=1 AND IsRequesterEditable=1 ", null );
	    if(checkAllRequired.getCount()>0){
	    	alertbox(LanguageAndThemeHelper.getValue("Warning"), LanguageAndThemeHelper.getValue("AttributesMissingMSG"));
	    }
	    checkAllRequired.close();
	}
	/**
	 * Save chain on a worker: get the container URL, upload changed attachments, build JSONValues,
	 * then send it with interactorId. getAzureURL and getFileStreamSaver return true on every path
	 * shown, so the chain goes on after a failed request; failures reach handler2 only through the
	 * two status flags, and exceptions are swallowed before the message.
	 */
	public void showProgressBarForSetChanges11() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {			
					
					if(getAzureURL()){
						
					if(getFileStreamSaver()){				
					convertAttributrsToJSON();
					MaintainProfileAttributeList maintainProfileAttributeList=new MaintainProfileAttributeList(MyProfile.this , db);
					maintainProfileAttributeList.MaintainProfile(JSONValues, interactorId);
					}
					}
				} catch (Exception e) {
				}
				handler2.sendEmptyMessage(0);
			}
		}.start();
	}
	/**
	 * POSTs an empty JSON object with the session cookie to the "CreateContainer" preference URL.
	 * getAzureURLStatus is true when no exception was thrown, and BasicResponseHandler throws for
	 * statuses of 300 and above.
	 */
	public boolean getAzureURL() throws ClientProtocolException, JSONException, IOException{
		
		if(PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase("AccessFailed")){
			GetCookie.getCookie("", "", "", "", userID);	
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null); 
		String responseResultForGetAzureURL="";
		
		String CreateContainer=PreferenceManager.getDefaultSharedPreferences(this).getString("CreateContainer", null);
		String URL = CreateContainer;
		
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),10000);			 
		HttpConnectionParams.setSoTimeout(client.getParams(),10000);
		 JSONObject json =new JSONObject();
		 try
		 {						
			 	HttpPost post = new HttpPost(URL);
			 	
			 	post.setHeader("Accept", "application/json");
			 	post.setHeader("Content-type", "application/json"); 						
			 	post.setHeader("cookie", CookieAsPre);  		
        		
	 			StringEntity se = new StringEntity(json.toString(), "UTF-8");  
	 			se.setContentEncoding(new BasicHeader("Content-Type","application/json"));
	 			post.setEntity(se);  
				
	 			HttpResponse response = client.execute(post);
	 				if( response!= null)
	 					{
	 					BasicResponseHandler  handler=new BasicResponseHandler();
					responseResultForGetAzureURL = handler.handleResponse(response);

					 
				}
	 			getAzureURLStatus=true;
		 	}catch( Exception e)
		 	{
		 		getAzureURLStatus=false;
		 		e.printStackTrace();
	
		 	}finally{
		 		client.getConnectionManager().shutdown();
		 	}
		 // Parsing runs even after a failed request; the empty text then fails to parse and
		 // azureURLToSend keeps its previous value.
		 examineJSONFileForGetAzureURL(responseResultForGetAzureURL);	
		
		 return true;
		}
	/**
	 * Reads only the first element's "Value" from the "CreateContainerResult" array; an empty
	 * array throws on index 0 and leaves azureURLToSend unchanged.
	 */
	public void examineJSONFileForGetAzureURL(String responseResultForGetAzureURL2){

		 try {
				JSONObject allResponseResult = new JSONObject(responseResultForGetAzureURL2);
				
				 JSONArray CreateContainerResult = new JSONArray();
				 CreateContainerResult = allResponseResult.getJSONArray("CreateContainerResult");
					 
					 for(int i=0;i<1;i++){
						 JSONObject CreateContainerResultItems=CreateContainerResult.getJSONObject(i);
						 azureURLToSend=CreateContainerResultItems.getString("Value");
						}
					 	 		 
			 } catch (JSONException e) {
					e.printStackTrace();
				}
	}
	/**
	 * Uploads each visible, editable attachment of userID whose Value is non-empty and differs,
	 * ignoring case, from its ExtendedValue. "requestAttributes/ab12.pdf" gives format "pdf" and
	 * name "requestAttributes/ab12"; a Value without a dot uploads with no format.
	 * putForAzureStatus is reset first, so one failed upload in this run leaves it false.
	 */
	public boolean getFileStreamSaver(){
		putForAzureStatus=true;
		
		Cursor toConvertAttributesCursor = db.rawQuery("SELECT * FROM  UserProfile" +
				" WHERE UserIdFk='"+userID+"' AND IsRequesterEditable='1' AND ShowInProfile='1'  AND AttributTypeValueTypeName='Attachment' AND Value !=''", null);
		if(toConvertAttributesCursor!=null){
			while(toConvertAttributesCursor.moveToNext()){
				String fileNameAndFormate=""+toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Value"));
				String ExtendedValue=""+toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ExtendedValue"));

				String format="";
				String nameUUID="";
				int formatStartIndex=fileNameAndFormate.lastIndexOf(".");
				format=formatStartIndex>=0?fileNameAndFormate.substring(formatStartIndex+1, fileNameAndFormate.length()):"";
				nameUUID=formatStartIndex>=0?fileNameAndFormate.substring(0, formatStartIndex):fileNameAndFormate;
				
				if(!ExtendedValue.equalsIgnoreCase(fileNameAndFormate)){		
					putForAzure(ImageHelper.getFileStream(fileNameAndFormate), format, "", nameUUID);
				}

			}
		}
		toConvertAttributesCursor.close();
		return true;
	}

	/**
	 * Splices "/" + name + "." + format in before every "?" of azureURLToSend: "C?S" with
	 * "requestAttributes/ab12" and "pdf" gives "C/requestAttributes/ab12.pdf?S". A missing
	 * dictionary key gives the text "null" and so application/octet-stream. The x-ms-blob-type
	 * header marks the PUT as a block blob upload in the Azure Blob Storage REST interface.
	 * putForAzureStatus turns false only when the request throws.
	 */
	public boolean putForAzure(ByteArrayBuffer BAR,String formatName,String fileName,String UUIDString){
		String URL=azureURLToSend.replace("?", "/"+UUIDString+(formatName.length()>0?"."+formatName:"")+"?");
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),10000);	
		HttpConnectionParams.setSoTimeout(client.getParams(),10000);
			try{
				HttpPut request=new HttpPut(URL);
				String formatHeader=""+formatDictionary.get(formatName);
				if(!formatHeader.equalsIgnoreCase("")&&!formatHeader.equalsIgnoreCase("null")){
					request.setHeader("Content-type",formatHeader);
				}
				else{
				request.setHeader("Content-type", "application/octet-stream");
			}
				request.setHeader("x-ms-blob-type", "BlockBlob");
				ByteArrayEntity ise=new ByteArrayEntity(BAR.toByteArray());
				request.setEntity(ise);
				client.execute(request);
				
			}catch (Exception e) {
				putForAzureStatus=false;
				e.printStackTrace();
			}finally{
				client.getConnectionManager().shutdown();
			}
		return true;
	}
			  
		/**
		 * Fetches the record attribute list for AttTypeID and the tapped row with ServiceID -110;
		 * handler6 then opens AttributesOfRecords, or shows ServerDown when the call threw.
		 */
		public void showProgressBarForGetAttributeTypeRecordAttributeList() {
			myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
			myProgressDialog.show();
					new Thread() {
						public void run() {
							try {
								attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, 0, false, IdOfAttributesPK, -110, false,false);
								getRecordStatus=true;
							} catch (Exception e) {
								getRecordStatus=false;
								e.printStackTrace();
								}
							handler6.sendEmptyMessage(0);
							}
					}
				.start();
		}

		/**
		 * Written by the record worker and read by handler6 to choose between opening the record
		 * screen and a toast.
		 */
		boolean getRecordStatus=false;
		/**
		 * Closes the wait and opens the records screen with the same extras onChildClick uses for
		 * a decoded Record.
		 */
		private Handler handler6 = new Handler() {
			public void handleMessage(Message msg) {
					// Stop progress Dialog
					myProgressDialog.dismiss();
					if(getRecordStatus){
					Intent intent=new Intent(MyProfile.this,AttributesOfRecords.class);
					Bundle bundle=new Bundle();
					bundle.putBoolean("isEditMode", false);
					bundle.putInt("AttributesIDPK",IdOfAttributesPK);
					bundle.putInt("ServiceID", -110);
					bundle.putInt("IntercompanyID", 0);
					bundle.putString("Title", textViewValueOfDialog);
		    									intent.putExtras(bundle);
				
					startActivity(intent);
					}else{
						Toast.makeText(MyProfile.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
					}

			}

		};

		 /**
		  * Groups come from the ProfileGroups cursor passed in, children are queried per group in
		  * getChildrenCursor, and both row kinds are drawn by the overridden views.
		  */
		 class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {

             public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
                     int groupLayout, String[] groupFrom, int[] groupTo,
                     int childLayout, String[] childFrom, int[] childTo) {
                 super(context, cursor, groupLayout, groupFrom, groupTo,
                         childLayout, childFrom, childTo);
             }

            	 /**
            	  * Simple with format 11 shows a disabled toggle, checked when Value is "1";
            	  * Simple with format 8, Record and RecordSet show the name only; everything else
            	  * shows name and AttShowValue. convertView is never reused, so each call inflates
            	  * a new row, and a cursor that cannot move makes the method return null.
            	  */
            	 @Override
         	    public View getChildView(int groupPosition, int childPosition,
         	            boolean isLastChild, View convertView, ViewGroup parent) {	    	
         		 LayoutInflater inflater=
         		     			getLayoutInflater();
         		       View  rowView=null;
         		      
         	    	  // Reads through mscta, the field that names the current adapter because each
         	    	  // rebuild assigns it before setListAdapter.
         	    	  Cursor cGroupsTemp = mscta.getGroup(groupPosition);	    	  		    	    	
         	    	    if (cGroupsTemp.moveToPosition(groupPosition)) {
         	    			 Cursor cChildsTemp = mscta.getChild(groupPosition, childPosition);	
         	        	    if (cChildsTemp.moveToPosition(childPosition)) {
         	             	 String name = cChildsTemp.getString(cChildsTemp.getColumnIndex("Name"));
         	        		 String attributeValue = cChildsTemp.getString(cChildsTemp.getColumnIndex("AttShowValue"));
         	        		 String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));
         	        		 String AttType = cChildsTemp.getString(cChildsTemp.getColumnIndex("ReturnType"));
         	        		 int FormatCateg = cChildsTemp.getInt(cChildsTemp.getColumnIndex("FormatCategoryID"));
         	        		 if(AttType.equalsIgnoreCase("Simple")){
         	        			 if(FormatCateg==11){
         	        				rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch, null);

         	        				ToggleButton toggleBTN=	(ToggleButton)rowView.findViewById(R.id.toggleBTN) ;
         	        				toggleBTN.setEnabled(false);
         	        				 if (value.equalsIgnoreCase("1")) {
         	        					 toggleBTN.setChecked(true);
         	        					 
         	        				 }else{
         	        					 toggleBTN.setChecked(false);
         	        					 }
         	        				toggleBTN.setVisibility(View.VISIBLE);
         	        				TextView tvName = (TextView) rowView.findViewById(R.id.textName);
         	           		 		tvName.setText(name);
         	        			 }else{
         	           		 		//format 8 if html
         	        				if(FormatCateg==8){
        	        					rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
     	        						TextView tvName = (TextView) rowView.findViewById(R.id.textName);
         	           		 			tvName.setText(name);
         	           		 		}else{
         	           		 		
         	           		 		rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
         	           		 		TextView tvName = (TextView) rowView.findViewById(R.id.textName);
         	           		 		TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
         	           		 			tvName.setText(name);
        	           		 			tvValue.setText(attributeValue);
         	           		 		}
         	        			 }
         	        		 }
         	        		 else{
         	        		 	if(AttType.equalsIgnoreCase("RecordSet")||AttType.equalsIgnoreCase("Record")){
         	        		 		
         	        		 		rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
         	        					TextView tvName = (TextView) rowView.findViewById(R.id.textName);
         	           		 		
        	           		 			tvName.setText(name);
         	        		 	}else{
         	        		 		rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
         	        					TextView tvName = (TextView) rowView.findViewById(R.id.textName);
         	        					TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
        	   		 		
        	        				tvName.setText(name);
        	        				tvValue.setText(attributeValue);
         	        		 	}
         	        		 }
         		        }
         	    	    }  	
         	    	    
         	        return rowView;
         	    }

                 /**
                  * Children are UserProfile rows whose GroupIdFk is the group's _id and whose
                  * ShowInProfile is 1, ordered by SequenceNo then Name.
                  */
                 @Override
                 protected Cursor getChildrenCursor(Cursor groupCursor) {
                        int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));		
                        
                        Cursor groupCursor2 = db.rawQuery("SELECT * FROM  UserProfile " +
        		   		"WHERE GroupIdFk='"+_id+"' AND ShowInProfile=1 ORDER BY SequenceNo,Name ASC", null);
                   								
                       
                        return groupCursor2;
                 }
                 /**
                  * Group headers take the current theme's background and text colors; a new row is
                  * inflated on each call.
                  */
                 @Override
                 public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
     		 	{	
		 		Cursor CursorGroups = mscta.getGroup(groupPosition);
		 		if (CursorGroups.moveToPosition(groupPosition)) {
		 			AttGroupName  = CursorGroups.getString(CursorGroups.getColumnIndex("AttGroupName"));
		 		}
		 			LayoutInflater inflater = MyProfile.this.getLayoutInflater();
		 			View row = inflater.inflate(R.layout.expandable_list_custom, parent, false);	
		 			row.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
		 			TextView textView2 = (TextView)row.findViewById(R.id.txtHeader);
					
		 			textView2.setText(AttGroupName);
		 			textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
		 			
					return row;
     		}

     		@Override
     		public Cursor getGroup(int groupPosition) {
     			return super.getGroup(groupPosition);
     		}
	}


		 /**
		  * Does no background work; its onPostExecute runs on the UI thread and ends the
		  * pull-to-refresh animation, skipped in QR mode where that view is null.
		  */
		 private class GetDataTask extends AsyncTask<Void, Void, String[]> {

			  

	        	@Override
	            protected void onPostExecute(String[] result) {

	            	// Call onRefreshComplete when the list has been refreshed.
				  if(isForQR == 0){
				  pullToRefreshView.onRefreshComplete();
			  }
	                super.onPostExecute(result);
	            }

				@Override
				protected String[] doInBackground(Void... params) {
				return null;
				}

		 }

		 /**
		  * Pages the image URLs in pics; each page is inflated on demand and removed again in
		  * destroyItem.
		  */
		 private class ImagePagerAdapter extends PagerAdapter {
			 private ArrayList<String> realEstatePict;
			 private LayoutInflater inflater;
		
			 ImagePagerAdapter(ArrayList<String> realEstatePict) {
						this.realEstatePict = realEstatePict;
						inflater = getLayoutInflater();
					 
					}
		
						@Override
						public void destroyItem(ViewGroup container, int position, Object object) {
							((ViewPager) container).removeView((View) object);
						}
								
						@Override
						public void finishUpdate(View container) {
						}
										
						@Override
						public void notifyDataSetChanged() {
							super.notifyDataSetChanged();
						}
		
						@Override
						public int getCount() {
							return realEstatePict.size();
						}
		
						/**
						 * Each page's image loads through ImageLoader; only page 0's image gets a
						 * context menu, and a tap on any page opens ImageViewerActivity with its
						 * URL as IMG_URL.
						 */
						@Override
						public Object instantiateItem(ViewGroup view, final int position) {
							View pic_image_pager = inflater.inflate(R.layout.pic_image_pager, view, false);
							pic_image_pager.setTag("pos" + position);
							ImageView imageView = (ImageView) pic_image_pager.findViewById(R.id.image);
							imageLoader.DisplayImage(realEstatePict.get(position), imageView);
							((ViewPager) view).addView(pic_image_pager, 0);

							if(position == 0){
								registerForContextMenu(imageView);
							}
							imageView.setOnClickListener(new View.OnClickListener(){

								@Override
								public void onClick(View v) {

									startActivity(new Intent(MyProfile.this, ImageViewerActivity.class)
									.putExtra("IMG_URL", realEstatePict.get(position)));									
								}});
										
							return pic_image_pager;
						}
		
						@Override
						public boolean isViewFromObject(View view, Object object) {
							// A page's object is its own view, so identity decides the match.
							return view.equals(object);
						}
		
						@Override
						public void restoreState(Parcelable state, ClassLoader loader) {
						}
		
						/**
						 * No pager state is kept across restores.
						 */
						@Override
						public Parcelable saveState() {
							return null;
						}
		
						@Override
						public void startUpdate(View container) {
						}
				}

}
