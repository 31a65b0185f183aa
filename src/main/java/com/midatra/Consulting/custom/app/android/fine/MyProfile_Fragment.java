package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshWebView;
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetDraftRequestServiceAttributeListAsJSON;
import com.midatra.actware.roid.services.GetProfile;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.actware.roid.services.PostProcessItemQRRequest;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProfile_Fragment extends Fragment implements View.OnClickListener, ExpandableListView.OnChildClickListener{
	/**
	 * One holder reused three times by onCreateView: each lookup's ImagePath and Label are copied
	 * into the matching tile fields before the next lookup replaces the object.
	 */
	DataBaseAdapter.CurrentCustomLabel.DynamicUserGraphicsObject dynamicUserGraphicsObject;
	/**
	 * Taken from SharedContent.db in onActivityCreated; every query, update and delete here,
	 * including those on worker threads and inside the list adapter, goes through this single
	 * handle.
	 */
	SQLiteDatabase db=null;
	/**
	 * Cursor over the current user's ProfileGroups rows, handed to the host with
	 * startManagingCursor; onChildClick declares a local cursor with the same name, which does not
	 * touch this one.
	 */
	Cursor model=null;
	/**
	 * Shared by every background job: each starter assigns a new dialog here and the matching
	 * handler dismisses whatever this field holds when its message arrives.
	 */
	ProgressDialog myProgressDialog   = null;
	
	MediaClass media =new MediaClass();
	
	PullToRefreshWebView pullToRefreshView = null;
	
	ImageView BTN_Up=null;
	CustomImageView BTN_EditProfile=null;

	
	CustomImageView RquestBtn=null;//added in Qr Mode
	TextView TV_Title=null;
	ImageView imageProfile=null;
	/**
	 * UserID, interactorId and imagePath come from the launching intent; UserID 0 together with
	 * interactorId 0 selects the own-profile path in onActivityCreated, and the same three values
	 * are forwarded to MyEditableProfile.
	 */
	int UserID =0;
	int interactorId=0;
	/**
	 * URL template from preferences; downloadFile replaces each '?' in it with "/" plus the
	 * attachment value plus "?" when the tapped attribute has no usable prefix.
	 */
	String storagePath="";
	String imagePath="";
	/**
	 * Written by the fetch thread and read by handlerForGetInteractorListResult; true means the
	 * list is rebuilt from the refreshed tables.
	 */
	boolean loadInterActoeListStatus=true;
	Cursor groupCursor=null;
	MySimpleCursorTreeAdapter mscta=null;
	TextView noRecord=null;
	/**
	 * Lower-case extension to MIME type, filled by doFormatDictionary and read by
	 * completeActionUsing; lookups are case-sensitive, so "PDF" or an unlisted extension yields a
	 * null type.
	 */
	HashMap<String, String> formatDictionary=new HashMap<String, String>();
	QuickAction quickAction=null;
	/**
	 * These fields hold the last tapped attribute row as copied by onChildClick; dialogs,
	 * listeners and download threads started later read them, so they always describe the most
	 * recently tapped attribute.
	 */
	String filePathValue="";
	String originalName="";
	String attName="";
	GetProfile getProfile=null;
	/**
	 * UserProfile _id of the last tapped attribute; every later write from the pickers, the list
	 * dialog, file picking, the camera and clearing targets this row.
	 */
	int IdOfAttributesPK;
	/**
	 * Read from preferences in onActivityCreated; the values 2 and 3 make the cart dialog pass
	 * IsAsAgent 1 to MyCart.
	 */
	int AnyClass=0;
	String Regex="";
	String Hint="";
	String textViewValueOfDialog="";
	String value="";
	String extendedValue="";
	/**
	 * When non-blank and not the text "null", this per-attribute template takes precedence over
	 * storagePath in downloadFile.
	 */
	String prefix="";//add to downloadeFile
	/**
	 * Both items are rebuilt by declirationPupupDialog on every attachment tap, with action ids 4
	 * and 6.
	 */
	ActionItem ViewAttachedFile;
	ActionItem saveToDocs;
	/**
	 * Request codes given to startActivityForResult by the popup listener; onActivityResult
	 * branches on them, 1 for a picked file and 2 for a camera capture.
	 */
	int REQUEST_CODE=1;
	int REQUEST_CODE_CAMERA=2;
	
	/**
	 * Opened in onActivityResult from the picked content Uri and closed there after its bytes are
	 * copied into a buffer.
	 */
	InputStream stream = null;//When you want to upload an image file from android's gallery
	
	String listValue="";
	int isRequired;
	/**
	 * Dialog id 6 in onCreateDialog; the names it lists are mFileList as loaded once by
	 * loadFileList in onActivityCreated.
	 */
	final int SHOE_DOCS_DIALOG=6;
	
	private File DocsPath=new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/");
	String mChosenFile ;
	/**
	 * Entry names found in DocsPath; null when File.list fails, in which case the docs dialog
	 * opens with a title and no items.
	 */
	private String[] mFileList;
	
	int dataTypeID;
	int ID;
	ImageLoader imageLoader;
	Parcelable mYourObject;
	/**
	 * Current screen orientation, passed to SharedObjects so the background image is chosen for
	 * it.
	 */
	int getOrient=0;
	
	/**
	 * Only delegates to the superclass; no field of this fragment is written into the bundle here.
	 */
	@Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }
	/**
	 * Dialog ids understood by onCreateDialog: 3 for the date picker, 5 for the time picker and
	 * -10 for the cart choice; 6 and 9 are handled there too.
	 */
	final int DATE_DIALOG_ID=3,TIME_DIALOG_ID=5;
	final int DIALOG_CART=-10;
	/**
	 * Initial date of the date picker, taken from the current calendar in onActivityCreated and
	 * overwritten by mDateSetListener.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	int mHour;
    int mMinute;
    /**
     * Key used by getAll, checkIfProfileLoaded, ifHasEditableAttributes and the attachment insert;
     * it starts as the signed-in user, becomes UserID when another interactor is shown, and
     * becomes -1001 in QR mode when online.
     */
    int userID ;
    
	 /**
	  * Runs after onCreateView, which has already found the title, list, empty label and
	  * background views through initialComponentDec. It reads the mode and ids from the host's
	  * intent extras, chooses whose rows to show and whether to fetch them, and then builds the
	  * list adapter; the order matters because getAll filters by userID at the moment it is
	  * called.
	  */
	 @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Keep the soft keyboard hidden for this fragment
        getActivity().getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        // Replaces the loader made in initialComponentDec; pages created later by
        // ImagePagerAdapter use this one.
        imageLoader=new ImageLoader(getActivity());
        db=SharedContent.db;
        getProfile=new GetProfile(getActivity(), db);
        
        getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(getActivity(), getOrient,Background_ImagView);
		
		// The MIME map must be filled before an attachment can be opened, and the docs list before
		// dialog 6 can show it.
		doFormatDictionary();
		 loadFileList();
		 
		    // get the current date
	        final Calendar c = Calendar.getInstance();
	        mYear = c.get(Calendar.YEAR);//Year
	        mMonth = c.get(Calendar.MONTH);//Month
	        mDay = c.get(Calendar.DAY_OF_MONTH);//Day
	        mHour   = c.get(Calendar.HOUR_OF_DAY);//Hour
            mMinute = c.get(Calendar.MINUTE);//Minute
	        
	        // getAll filters by the userID field, which this method assigns only further down, so
	        // this cursor reflects the value userID holds at this moment; the visible list uses
	        // groupCursor, queried after the assignment.
	        model=getAll(db);
	        model.getCount();
	        getActivity().startManagingCursor(model);
	        
	        // Extras of the host activity: op "4", "5" or "6" titles the screen Preview, a missing
	        // op titles it MyProfile, and any other op leaves the title set by the layout.
	        Bundle bundle=getActivity().getIntent().getExtras();
			op=bundle.getString("op");
			if (op!=null) {
				if(op.equalsIgnoreCase("4")||op.equalsIgnoreCase("5")||op.equalsIgnoreCase("6")){
					TV_Title.setText(LanguageAndThemeHelper.getValue("Preview"));
					
				}
			}else{
				TV_Title.setText(LanguageAndThemeHelper.getValue("MyProfile"));
			}
			
		   if(savedInstanceState!= null)
	        	mYourObject = savedInstanceState.getParcelable("yourObject");
		   
			// Default null; downloadFile uses this only when the attachment value is not an
			// absolute URL and the row has no prefix.
			storagePath=PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("StoragePath", null);
				UserID=bundle.getInt("userInterActorIDPK");
				interactorId=bundle.getInt("interactorID");
				imagePath=bundle.getString("imagePath");
				
				
				// isForQR 1 switches to QR mode; PublicQR decides whether leaving goes to
				// MainAccounts or to HomePageActivity.
				isForQR = bundle.getInt("isForQR",0);
				PublicQR=bundle.getBoolean("PublicQR");
				// In QR mode the request settings come from preferences;
				// SetAllValuesGoingtoAttributesActivity writes the same keys after a non-quick
				// scan, so the values carry over between scans.
				if(isForQR==1){
					IsQuickScan = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("IsQuickScan", "");
					IsRequestable = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("IsRequestable", "");
					itemID=PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("itemID", 0);
					
					isAddToCart=PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("IsAddToCart", false);

					ServiceIdActual = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("ServiceIdActual", 0);
					ItemsIdFromPref = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("ItemsIdFromPref", 0);
					InteractorID = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("InteractorID", 0);
					InterCompanyServiceID = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("intercompanyServiceIDPKTobeCatalogFK", 0);
	        	}
	        AnyClass=PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("AnyClass", 0);
	        userID = SharedObjects.CURRENT_USERS_OBJECTS._ID;
	        // originalUserID keeps the signed-in user's id before QR mode swaps userID to -1001.
	        // getInteractorAttributeList gets both values.
	        originalUserID = userID ;
	        
	        // Rows -10 and -11 of UserProfile carry the profile image and QR image values in
	        // AttShowValue. A missing row leaves the cursor before the first row, getString
	        // throws, and the empty catch then leaves the list without an image header.
	        if(isForQR == 1){//For Avoiding Crash
		        try {
		        	 Cursor userImage = db.rawQuery("SELECT * FROM  UserProfile WHERE _id=-10", null);
		 	        userImage.moveToFirst();
		             String userImageSTR=userImage.getString((userImage.getColumnIndex("AttShowValue") ));
		             userImage.close();
		 	        
		 	        Cursor qrImage = db.rawQuery("SELECT * FROM  UserProfile WHERE _id=-11", null);
		 	        qrImage.moveToFirst();
		             String qrImageSTR=qrImage.getString((qrImage.getColumnIndex("AttShowValue") ));
		             qrImage.close();
		 	        
		 	       // The QR value is passed first and the profile value second; viewPager still
		 	       // places the profile image on the first page.
		 	       viewPager(qrImageSTR,userImageSTR);
			        
				} catch (Exception e) {
				}
	        	
	        	// Online, the signed-in id is kept in LastUserID and both ids become -1001, so
	        	// getAll below reads the rows stored under -1001 instead of the user's own
	        	// profile. Offline the ids stay as they are and only a toast is shown.
	        	if (SharedObjects.checkInternetConnection(getActivity())) {
	        		LastUserID=userID;
						userID=-1001;
						interactorId=-1001;
				    }else {
				    	Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
					}
	        	
	        }else if ((UserID==0)&&(interactorId==0)) {
	        	
	        	interactorId=0;
        		if (SharedObjects.checkInternetConnection(getActivity())) {
				if (checkIfProfileLoaded()) {
					showProgressBarForGetInteractorList();
				}
			    }else {
			    	Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
				}
				 
			}else {
				userID=UserID;
				 if (SharedObjects.checkInternetConnection(getActivity())) {
					 db.execSQL("DELETE FROM ProfileGroups WHERE UserIdFk='"+userID+"' ");
					 db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
						showProgressBarForGetInteractorList();
						
				    }else {
				    	Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
					}
			}
	        
	        
	        // Used by onChildClick for Record and RecordSet values and by the record-layout fetch;
	        // a child tap relies on it having been created here.
	        attributeTypeRecordAttributeList=new GetAttributeTypeRecordAttributeList(getActivity(), db);
			
			
			// Queried after userID has taken its final value; mGroupIdColumnIndex records where
			// _id sits in the group cursor.
			groupCursor=getAll(db);
			mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");		
			// The column-to-view mappings passed here are largely bypassed, because getGroupView
			// and getChildView inflate and fill their own layouts.
			mscta = new MySimpleCursorTreeAdapter(getActivity(),groupCursor,R.layout.expandable_list_custom,new String[] { "AttGroupName" },
					new int[] { R.id.txtHeader },R.layout.not_editable_expandable_child,
	                                new String[] {"Name", "AttShowValue"},
	                                new int[] { R.id.textName, R.id.textValue}
	                                );
			actualListview.setAdapter(mscta);
		           
		           // The first three groups start expanded, whereas a refresh through
		           // handlerForGetInteractorListResult expands only the first.
		           actualListview.expandGroup(0);
		           actualListview.expandGroup(1);
		           actualListview.expandGroup(2);
		           actualListview.setOnChildClickListener(this);
		           actualListview.setGroupIndicator(null);
		           
		       	// In QR mode the edit button is hidden; the null check covers the case where no
		       	// edit button view has been assigned.
		       	if(isForQR==1 && BTN_EditProfile!=null)
		       		BTN_EditProfile.setVisibility(View.GONE);
		       	
		       	// An empty list shows the localized NoRecords text in the theme's primary color;
		       	// otherwise the label is hidden and emptied.
		       	if (actualListview.getCount()==0) {
						noRecord.setVisibility(View.VISIBLE);
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
						noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
				}else {
					noRecord.setVisibility(View.GONE);
					noRecord.setText("");
				}
		       	
		       	// Only outside QR mode does pulling the list rerun the same fetch as startup, and
		       	// only there is the whole ComposeAttgroup table emptied.
		       	if (isForQR==0) {
		       		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
		                @Override
		                public void onRefresh() {
		                	showProgressBarForGetInteractorList();
		                }
		        });
		       	
				db.delete("ComposeAttgroup", null, null);
				}

		       // The superclass call comes last, after all of the fragment's own setup.
		       super.onActivityCreated(savedInstanceState);
        
							
	}
	
	
	/**
	 * Inflates the layout, loads the tile images and labels, starts the first refresh outside QR
	 * mode, then finds the views. isForQR is read from the intent only later, in
	 * onActivityCreated, so here it still holds the field's current value.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View rootView = inflater.inflate(R.layout.aaw_profile_all,
	                container, false);
		 // The lookups with 17, 4 and 6 for the current user supply the addresses, basic-info and
		 // extra-info tile paths and labels respectively.
		 dynamicUserGraphicsObject=DataBaseAdapter.CurrentCustomLabel.getDynamicUserGraphicsByID(SharedObjects.CURRENT_USERS_OBJECTS._ID, 17, getActivity());
			FullMyAddressesImagePath=dynamicUserGraphicsObject.ImagePath;
			MyAddressesLabel=dynamicUserGraphicsObject.Label;
			
			dynamicUserGraphicsObject=DataBaseAdapter.CurrentCustomLabel.getDynamicUserGraphicsByID(SharedObjects.CURRENT_USERS_OBJECTS._ID, 4, getActivity());
			FullBasicInfoImagePath=dynamicUserGraphicsObject.ImagePath;
			BasicInfoLabel=dynamicUserGraphicsObject.Label;
			
			dynamicUserGraphicsObject=DataBaseAdapter.CurrentCustomLabel.getDynamicUserGraphicsByID(SharedObjects.CURRENT_USERS_OBJECTS._ID, 6, getActivity());
			FullExtraInfoImagePath=dynamicUserGraphicsObject.ImagePath;
			ExtraInfoLabel=dynamicUserGraphicsObject.Label;
	     if(isForQR==0){
	    	 // This is looked up again unconditionally in initialComponentDec below; here it is
	    	 // set early so the refresh started next can be ended by GetDataTask.
	    	 pullToRefreshView=(PullToRefreshWebView) rootView.findViewById(R.id.refreshLinearLayout);
	    	 showProgressBarForGetInteractorList();
	    	 }
		 // Must run here, before onActivityCreated, which dereferences the views this call finds.
		 initialComponentDec(rootView);
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	/**
	 * Image header for QR mode, built by addHeaderIfAsAgent and filled by viewPager.
	 */
	View headerList;
	ViewPager pager;
    CirclePageIndicator mIndicator;
	
	/**
	 * Inflates the header without a parent and finds its pager and page indicator; the header is
	 * attached to the list only in viewPager, and only when it has at least one image.
	 */
	public void addHeaderIfAsAgent(){
		headerList = ((LayoutInflater)getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.agent_profile_header,null,false);
		
		 pager = (ViewPager)headerList.findViewById(R.id.pager);
	        mIndicator=(CirclePageIndicator)headerList.findViewById(R.id.indicator);
	}

	ArrayList<String> pics;
	/**
	 * Pages go in a fixed order, profile image then QR image, each skipped when blank: a blank
	 * profile value and a non-blank QR value give one page with the QR image. The header is added
	 * here, before onActivityCreated sets the list adapter.
	 */
	public void viewPager(String QRImage,String profileIMG){
			addHeaderIfAsAgent();
		 
		    pics = new ArrayList<String>(); 
			
			if (profileIMG.trim().length()>0) {
				
				pics.add(profileIMG);
			}
			
			
			if (QRImage.trim().length()>0) {
				pics.add(QRImage);
			}
			if (QRImage.trim().length()>0||profileIMG.trim().length()>0) {
				actualListview.addHeaderView(headerList);
			}
		

	        // The adapter is set even with no pages; the indicator then follows this pager's page
	        // count.
	        pager.setAdapter(new ImagePagerAdapter(pics));

	        mIndicator.setViewPager(pager);
    
		
	}
	/**
	 * Paging Adapter
	 */
	private class ImagePagerAdapter extends PagerAdapter {

	    /**
	     * Image values in page order; each is handed to imageLoader when its page is created.
	     */
	    private ArrayList<String> realEstatePict;
	    private LayoutInflater inflater;


	    ImagePagerAdapter(ArrayList<String> realEstatePict) {
	        this.realEstatePict = realEstatePict;
	        inflater = getActivity().getLayoutInflater();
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

	    @Override
	    public Object instantiateItem(ViewGroup view, int position) {
	        // Each page is inflated fresh and its image loaded through the fragment's imageLoader;
	        // the page view itself is the key object, which isViewFromObject compares with equals.
	        View pic_image_pager = inflater.inflate(R.layout.pic_image_pager, view, false);
	        imageLoader.DisplayImage(realEstatePict.get(position), (ImageView) pic_image_pager.findViewById(R.id.image));
	        ((ViewPager) view).addView(pic_image_pager, 0);
	        return pic_image_pager;
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        return view.equals(object);
	    }

	    @Override
	    public void restoreState(Parcelable state, ClassLoader loader) {
	    }

	    /**
	     * Returning null keeps no page state when the pager is restored.
	     */
	    @Override
	    public Parcelable saveState() {
	        return null;
	    }

	    @Override
	    public void startUpdate(View container) {

	    }

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Up:
			// Leaving QR mode deletes the temporary -1001 rows, from ProfileGroups by AttGroupID
			// and from UserProfile by UserIdFk, the same cleanup as onDestroy, onBackPressed and
			// the quick-scan handler. Public QR returns to MainAccounts; otherwise
			// HomePageActivity opens with PageID 1; both clear activities above the target.
			if(isForQR==1){
				if (PublicQR==true) {
					int userID=-1001;
					db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='-1001' ");
					db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
				   Intent i=new Intent(getActivity(),MainAccounts.class);
	        		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        		startActivity(i);
				}else {
					int userID=-1001;
					db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='-1001' ");
					db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
	        		Intent i=new Intent(getActivity(),HomePageActivity.class);
	        		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        		
	        		Bundle bun=new Bundle();
	        		bun.putInt("PageID", 1);
	        		
	        		i.putExtras(bun);
	        		startActivity(i);
				}
				
			}else{
				getActivity().finish();
			}
			
			break;
			
		// The three tiles ask the host to show profile section 1, 2 or 3.
		case R.id.BasicInfo :
			((AAW_MainAccounts_Login) getActivity()).doLogicToLaunchProfileFragment(1);
			break;
		case R.id.extraInfo :
			((AAW_MainAccounts_Login) getActivity()).doLogicToLaunchProfileFragment(2);
			break;
		case R.id.Addresses :
			((AAW_MainAccounts_Login) getActivity()).doLogicToLaunchProfileFragment(3);
			break;

		case R.id.icon_edit://the host's toolbar edit icon
		case R.id.Submit://Edit Profile Method Btn
			// Opens MyEditableProfile with the same identity extras this screen received and
			// isTheSameClass 0; the List table is emptied once the intent is sent.
			Intent intent=new Intent(getActivity(),MyEditableProfile.class);
			Bundle bun=new Bundle();
			bun.putInt("userInterActorIDPK", UserID);
			bun.putInt("interactorID", interactorId);
			bun.putString("imagePath", imagePath);
			bun.putInt("isTheSameClass", 0);
			intent.putExtras(bun);
			startActivity(intent);
			
			db.delete("List", null, null);
			
			break;
			
		case R.id.RquestBtn:
		
			// Both helpers are created before the worker starts because the worker calls them
			// directly.
			postProcessItemQRRequest=new PostProcessItemQRRequest(getActivity());
			getDraftRequestServiceAttributeListAsJSON= new GetDraftRequestServiceAttributeListAsJSON(getActivity(), db);
			
			showProgressBarForIsQuickScan();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Shows the progress dialog and posts the QR request for itemID on a worker thread. Afterwards
	 * it messages IsQuickScanhandler when IsQuickScan is "true" and IsNotQuickScanhandler when it
	 * is "false", ignoring case; any other value sends no message.
	 */
	public void showProgressBarForIsQuickScan(){
		myProgressDialog = ProgressDialog.show(getActivity(), null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
	    myProgressDialog.show();	
	    
	    // Starts the thread
		new Thread() {
		public void run() {
	
			try{
				try {
					// Set before the request so that an exception anywhere on the way leaves it
					// true; only the end of the full non-quick path clears it.
					qrRequestFailed=true;
					PostProcessItemQRRequestResult=postProcessItemQRRequest.PostProcessItemQRRequestMethod(itemID,true);
					
					// Non-quick scan: the response's request values are stored in fields and
					// preferences, then its QRDTO is handed to the attribute parser with
					// ServiceIdActual, before the handler opens Attributes.
					if (IsQuickScan.equalsIgnoreCase("false")) {
						getDraftRequestServiceAttributeListAsJSON= new GetDraftRequestServiceAttributeListAsJSON(getActivity(), db);
						SetAllValuesGoingtoAttributesActivity(PostProcessItemQRRequestResult);
						
						// SetAllValuesGoingtoAttributesActivity has already required the
						// "ProcessItemQRRequestResult" key, so its text is parsed again here and
						// the QRDTO string pulled out; building a JSONObject from it checks that
						// it is valid JSON, and a failure leaves qrRequestFailed true.
						JSONObject allResponseResult=new JSONObject(PostProcessItemQRRequestResult);
						String QRDTOString="";
						if (PostProcessItemQRRequestResult.contains("ProcessItemQRRequestResult")) {
							String convertToJSON=allResponseResult.getString("ProcessItemQRRequestResult");
							QRDTOString=new JSONObject(convertToJSON).getString("QRDTO");
							new JSONObject(QRDTOString);
						}
						getDraftRequestServiceAttributeListAsJSON.examineJSONFileForAllAttriputes(QRDTOString,ServiceIdActual,0);
						qrRequestFailed=false;
					}
						
					
				 } catch (ClientProtocolException e) {
					e.printStackTrace();
				
				 } catch (JSONException e) {
					e.printStackTrace();
						
				 } catch (IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	            
		
	// Runs after the try blocks whatever their outcome; the handler then reads
	// PostProcessItemQRRequestResult and qrRequestFailed.
	if (IsQuickScan.equalsIgnoreCase("true")) {
		IsQuickScanhandler.sendEmptyMessage(0);
	}else if (IsQuickScan.equalsIgnoreCase("false")){
		IsNotQuickScanhandler.sendEmptyMessage(0);
	}
	
	}
	// The response nests a JSON string under "ProcessItemQRRequestResult". Inside it, RequestDTO
	// is used when that name appears anywhere in the text, else QRDTO; with neither, the empty
	// string fails to parse and the JSONException propagates to the worker's catch.
	private void SetAllValuesGoingtoAttributesActivity(String PostProcessItemQRRequestResult) throws JSONException{
		JSONObject jsonObject=new JSONObject(PostProcessItemQRRequestResult);
		String convertToJSON=jsonObject.getString("ProcessItemQRRequestResult");
		JSONObject RequestAddResult=new JSONObject(convertToJSON);
		String RequestDTO="";
		if (convertToJSON.contains("RequestDTO")) {
			RequestDTO=RequestAddResult.getString("RequestDTO");
		}else if (convertToJSON.contains("QRDTO")) {
			RequestDTO=RequestAddResult.getString("QRDTO");
		}

		
		JSONObject RequestDTOToJSON=new JSONObject(RequestDTO);
		
		// Stored so that IsQuickScanhandler can read it back from preferences on a later scan.
		boolean IsAddToCart=RequestDTOToJSON.getBoolean("AddToCart");
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("IsAddToCart", IsAddToCart).commit();

		// These values update the same-named fields and are also written to the preferences
		// below.
		ServiceIdActual=RequestDTOToJSON.getInt("ServiceID");
		// Stored inverted: a JSON IsPhantom of true gives false here, and IsNotQuickScanhandler
		// passes this value as both isRequestableQR and isRequestable.
		IsPhantom=!(RequestDTOToJSON.getBoolean("IsPhantom"));
		ItemsIdFromPref=RequestDTOToJSON.getInt("ItemID");
		AttributePagesCount=RequestDTOToJSON.getInt("AttributePagesCount");
		// isAsPublic and isAsAgent are reset to the same fixed values on every parse.
		isAsPublic=false;
		InteractorID=RequestDTOToJSON.getInt("InteractorID");
		isAsAgent=0;
		InterCompanyServiceID=RequestDTOToJSON.getInt("InterCompanyServiceID");
		// An InterCompanyServiceID of 0 means not inter-company; any other id sets isInterCompany.
		if (InterCompanyServiceID==0) {
			isInterCompany=false;
		}else {
			isInterCompany=true;
		}
		
		// commit writes synchronously, which here happens on the worker thread.
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("ServiceIdActual", ServiceIdActual).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("ItemsIdFromPref", ItemsIdFromPref).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("InteractorID", InteractorID).commit();
		PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("intercompanyServiceIDPKTobeCatalogFK", InterCompanyServiceID).commit();

	}
	}.start();
	}
	/**
	 * Tile layouts that open the profile sections through onClick.
	 */
	LinearLayout BasicInfo=null,ExtraInfo=null,Addresses=null;
	ImageView Background_ImagView=null;
	
	/**
	 * Finds the views and fills the three tiles from the paths and labels onCreateView loaded; it
	 * must follow those lookups and precede onActivityCreated's use of TV_Title, noRecord,
	 * actualListview and Background_ImagView.
	 */
	public void initialComponentDec(View rootView){
		
		imageLoader=new ImageLoader(getActivity());
		BasicInfoImageView=(ImageView)rootView.findViewById(R.id.BasicInfoImageView);
		extraInfoImageView=(ImageView)rootView.findViewById(R.id.extraInfoImageView);
		AddressesImageView=(ImageView)rootView.findViewById(R.id.AddressesImageView);
		
		imageLoader.DisplayImage(FullBasicInfoImagePath, BasicInfoImageView);
		imageLoader.DisplayImage(FullExtraInfoImagePath, extraInfoImageView);
		imageLoader.DisplayImage(FullMyAddressesImagePath, AddressesImageView);

		BasicInfoTextView=(TextView)rootView.findViewById(R.id.BasicInfoTextView);
		extraInfoTextView=(TextView)rootView.findViewById(R.id.extraInfoTextView);
		AddressesTextView=(TextView)rootView.findViewById(R.id.AddressesTextView);

		BasicInfoTextView.setText(BasicInfoLabel);
		extraInfoTextView.setText(ExtraInfoLabel);
		AddressesTextView.setText(MyAddressesLabel);

		Background_ImagView=(ImageView)rootView.findViewById(R.id.Background_ImagView);
		BasicInfo=(LinearLayout)rootView.findViewById(R.id.BasicInfo);
		ExtraInfo=(LinearLayout)rootView.findViewById(R.id.extraInfo);
		Addresses=(LinearLayout)rootView.findViewById(R.id.Addresses);
		
		BasicInfo.setOnClickListener(this);
		ExtraInfo.setOnClickListener(this);
		Addresses.setOnClickListener(this);
		// Assigned in QR mode too, although only non-QR mode registers a refresh listener on it.
		pullToRefreshView=(PullToRefreshWebView) rootView.findViewById(R.id.refreshLinearLayout);
		actualListview = (ExpandableListView)rootView.findViewById(R.id.listEx);
		
		TV_Title=(TextView) rootView.findViewById(R.id.TitleTXT_Bar);
		noRecord=(TextView) rootView.findViewById(R.id.noRecordFound);
		
		imageProfile=(ImageView) rootView.findViewById(R.id.icon);
	}
	@Override
	public void onDestroy() {
		
		if(isForQR==1){
			int userID=-1001;
			db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='-1001' ");
			db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
		}
		super.onDestroy();
	}
	 /**
	  * Not a Fragment callback; it runs only when called by other code, applies the QR cleanup,
	  * then finishes the host.
	  */
	 public void onBackPressed() {
		 if(isForQR==1){
				int userID=-1001;
				db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='-1001' ");
				db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
			}
	    	getActivity().finish();
	    }
	 /**
	  * Set once in onActivityCreated from the signed-in user and never changed by the QR swap.
	  */
	 int originalUserID=0;
	 /**
	  * Returns every ProfileGroups row of the current userID field ordered by AttGroupID, or null
	  * when rawQuery throws SQLException. The transaction only wraps the query call; rows are read
	  * later through the cursor.
	  */
	 Cursor getAll(SQLiteDatabase db2){
		Cursor cur=null;
			try {
				db2.beginTransaction();
				cur = db2.rawQuery("SELECT * FROM ProfileGroups WHERE UserIdFk='"+userID+"'  ORDER BY AttGroupID ASC", null);
				db2.setTransactionSuccessful();
	        } catch (SQLException e) {
	        	e.printStackTrace();
	        } finally {
	        	db2.endTransaction();
	        }
	        return cur;
	}
	
	/**
	 * Returns true when the UserAccount row for userID has IsProfileLoaded other than 1, which is
	 * when onActivityCreated starts a fetch; with no matching row it returns false, and with
	 * several the last one decides.
	 */
	public boolean checkIfProfileLoaded(){
		Cursor isProfileLoaded =db.rawQuery("SELECT * FROM UserAccount WHERE _id='"+userID+"'",null);
		boolean  isLoa=false;
		if(isProfileLoaded!=null)
		  while (isProfileLoaded.moveToNext()) {
			  if(isProfileLoaded.getInt(isProfileLoaded.getColumnIndex("IsProfileLoaded"))==1){
				  isLoa=false;
			  }else{
				  isLoa=true;
			  }
			
		}
		  isProfileLoaded.close();
		return isLoa;
	}
	@Override
	public void onLowMemory() {
		Toast.makeText(getActivity(), "low memory", Toast.LENGTH_LONG).show();
		super.onLowMemory();
	}
	
	ExpandableListView actualListview = null;
	int mGroupIdColumnIndex;
	String AttGroupName="";
	/**
	 * 1 for the QR flow, read from the intent; GetDataTask, onClick, onDestroy, the fetch thread
	 * and the scan handlers all branch on it.
	 */
	int isForQR=0;
	String op="";
	/**
	 * Strings from preferences; only "true" and "false" lead anywhere in
	 * showProgressBarForIsQuickScan.
	 */
	String IsQuickScan="";
	String IsRequestable="";
	int itemID=0;
	boolean isAddToCart=false;
	/**
	 * Raw response written by the QR worker and read by both scan handlers; the quick-scan handler
	 * shows it as a toast when the expected key is missing.
	 */
	String PostProcessItemQRRequestResult="";
	boolean qrRequestFailed=false;
	/**
	 * Values parsed from the QR response, passed on to Attributes by IsNotQuickScanhandler.
	 */
	int ServiceIdActual=0;
	boolean IsPhantom=false;
	boolean isInterCompany=false;
	int InterCompanyServiceID=0;
	int AssetsIdFromPref=0;
	int ItemsIdFromPref=0;
	boolean isAsPublic=false;
	int InteractorID=0;
	int isAsAgent=0;
	/**
	 * Signed-in id saved just before userID becomes -1001 in QR mode.
	 */
	int LastUserID=0;
	boolean PublicQR=false;
	PostProcessItemQRRequest postProcessItemQRRequest=null;

	/**
	 * The id is the child row id, the UserProfile _id of the tapped attribute, turned into an int
	 * through a string, so an id beyond int range throws NumberFormatException. The row's columns
	 * are copied into fields read later by dialogs and threads, then the action is picked by
	 * ReturnType and, when that matches none of the handled types, by FormatCategoryID.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groups, int childs,
			long id) {
		String _id=""+id;
			int IdOfAttributesPKchanged=Integer.parseInt(_id);
			IdOfAttributesPK=IdOfAttributesPKchanged;
			// Local cursor that shadows the managed model field; the close at the end of this
			// method affects only this one.
			Cursor model=null;
			model=db.rawQuery("SELECT * FROM UserProfile WHERE _id='"+IdOfAttributesPK+"'",null);
			if(model!=null)
				while (model.moveToNext()) {
					 // Prefixing "" turns an SQL NULL into the text "null", which is why value is
					 // compared with "null" below.
					 extendedValue=""+model.getString(model.getColumnIndex("ExtendedValue"));
					 value=""+model.getString(model.getColumnIndex("Value"));
					 filePathValue=value;
					 textViewValueOfDialog=""+model.getString(model.getColumnIndex("Name"));
					 int isRequesterEditable=model.getInt(model.getColumnIndex("IsRequesterEditable"));
					 isRequired=model.getInt(model.getColumnIndex("IsRequired"));
					 Regex=""+model.getString(model.getColumnIndex("Regex"));
					 Hint=""+model.getString(model.getColumnIndex("Hint"));
					 prefix=""+model.getString(model.getColumnIndex("Prefix"));//add to downloadeFile
					 originalName=""+model.getString(model.getColumnIndex("AttShowValue"));
					 String ReturnType=model.getString(model.getColumnIndex("ReturnType"));
					 AttTypeID=model.getInt(model.getColumnIndex("AttributeTypeID"));
					 dataTypeID=model.getInt(model.getColumnIndex("FormatCategoryID"));
					 
					 // Editable and read-only rows take much the same actions; only the editable
					 // branch handles RecordSet, while only the read-only branch dials format 12
					 // and passes isEditMode false to the map.
					 if(isRequesterEditable==1){
						        if(ReturnType.equalsIgnoreCase("Record")){
									
									// A Record with no stored value first fetches the record
									// layout from the server; handler6 opens AttributesOfRecords
									// when that finishes.
									if (value.trim().length()==0||value.equalsIgnoreCase("null")) {
										showProgressBarForGetAttributeTypeRecordAttributeList();
									}else {
										
										
										// The stored value is Base64 text holding JSON; the helper
										// parses the decoded text under this attribute id and
										// service id -110, and the record screen is then opened
										// with those same two keys.
										try {
											byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
											String valueOfDecodedBytes=new String(result);
											attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,IdOfAttributesPK,-110,false,0,false);
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										Intent intent=new Intent(getActivity(),AttributesOfRecords.class);
										Bundle bundle=new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putInt("ServiceID",-110);
										bundle.putString("Title", textViewValueOfDialog);
										bundle.putInt("IntercompanyID",0);
										intent.putExtras(bundle);
										startActivity(intent);
										
									}
									
									
								}else if(ReturnType.equalsIgnoreCase("RecordSet")){
									
							
									// A RecordSet with an empty value does nothing; format 3 adds
									// an empty ImagePath and returnValueType 3 to the same screen.
									if (value.trim().length()==0||value.equalsIgnoreCase("null")) {
									}else {
										Intent intent;
										
										 try {	
											byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
											String valueOfDecodedBytes=new String(result);
											attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes,IdOfAttributesPK,-110,false);
						
											if (dataTypeID==3) {
												intent=new Intent(getActivity(),RecordSetAttribute.class);
												Bundle bundle=new Bundle();
												bundle.putString("ImagePath", "");
												bundle.putBoolean("isEditMode", false);
												bundle.putInt("AttributesIDPK", IdOfAttributesPK);
												bundle.putString("Title", textViewValueOfDialog);
												bundle.putInt("ServiceID",-110);
												bundle.putInt("returnValueType",3);
												intent.putExtras(bundle);
												startActivity(intent);
											}else {
												intent=new Intent(getActivity(),RecordSetAttribute.class);
												Bundle bundle=new Bundle();
												bundle.putBoolean("isEditMode", false);
												bundle.putInt("AttributesIDPK", IdOfAttributesPK);
												bundle.putString("Title", textViewValueOfDialog);
												bundle.putInt("ServiceID",-110);
												intent.putExtras(bundle);
												startActivity(intent);
											}
										
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
									
									}else if (ReturnType.equalsIgnoreCase("Attachment")) {
									// The popup is rebuilt on every tap and shown only when value
									// equals extendedValue, ignoring case, and both are non-empty;
									// otherwise the tap does nothing.
									declirationPupupDialog();
									if(value.equalsIgnoreCase(extendedValue)&&(value.length()!=0)&&(extendedValue.length()!=0)){
										quickAction.addActionItem(ViewAttachedFile);
										quickAction.addActionItem(saveToDocs);
										setOnActionListnerForPopup();
										quickAction.show(v);
									}
									
								}else if(ReturnType.equalsIgnoreCase("location")){
									Intent intentToLunchMap=new Intent(getActivity(),ActroidMapsActivity.class);
								    Bundle bundle=new Bundle();
								    try {
									    // Coordinates are "lat,long", split at the first comma;
									    // extendedValue wins while value is non-empty. Example:
									    // extendedValue "24.5,46.7" gives lati 24.5 and long 46.7.
									    // With no comma in either both are 0, and a parse failure
									    // on either half also resets both to 0.
									    if (value.trim().length()!=0 && extendedValue.contains(",")) {
									    	int comaPosition=extendedValue.indexOf(",");
							            	String latitude= extendedValue.substring(0,comaPosition);
							            	String longitude= extendedValue.substring(comaPosition+1, extendedValue.length());
							            	bundle.putDouble("lati", Double.parseDouble(latitude));
											bundle.putDouble("long",Double.parseDouble(longitude));
										
										}else
											if(value.contains(",") && value.trim().length()!=0){
								            	int comaPosition=value.indexOf(",");
								            	String latitude= value.substring(0,comaPosition);
								            	String longitude= value.substring(comaPosition+1, value.length());
								            	bundle.putDouble("lati", Double.parseDouble(latitude));
												bundle.putDouble("long",Double.parseDouble(longitude));
											}
										else{
											bundle.putDouble("lati", 0);
											bundle.putDouble("long", 0);
						        		}
						        	
									} catch (Exception e) {
										bundle.putDouble("lati", 0);
										bundle.putDouble("long", 0);
									}
									bundle.putInt("AttID_PK", IdOfAttributesPK);
									bundle.putBoolean("isUserProfile", true);
									intentToLunchMap.putExtras(bundle);
									startActivity(intentToLunchMap);
								}else if (dataTypeID==7) {
					        		try {
					        			showInWebBrowser(value);
					        			
									} catch (Exception e) {
										Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
										e.printStackTrace();
									}
									
								}else if (dataTypeID==8) {
									// Format 8 treats the value as HTML and shows it under the
									// attribute's name.
									Intent intent=new Intent(getActivity(),WebViewAvtivity.class);
									Bundle bundle=new Bundle();
									bundle.putString("htmlContant", value);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putBoolean("isHtml", true);
									intent.putExtras(bundle);
									startActivity(intent);
								}else if (dataTypeID==9) {
					        		try {
					        			showInWebBrowser(value);
									} catch (Exception e) {
										Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
										e.printStackTrace();
									}
					        		
								} 
					 }//End of isRequesterEditable=1
					
				else {//read-only attribute: shown according to ReturnType and FormatCategoryID
					if(ReturnType.equalsIgnoreCase("Record")){
						
						if (value.trim().length()==0||value.equalsIgnoreCase("null")) {
							showProgressBarForGetAttributeTypeRecordAttributeList();
						}else {
							try {
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes=new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,IdOfAttributesPK,-110,false,0,false);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Intent intent=new Intent(getActivity(),AttributesOfRecords.class);
							Bundle bundle=new Bundle();
							bundle.putBoolean("isEditMode", false);
							bundle.putInt("AttributesIDPK", IdOfAttributesPK);
							bundle.putInt("ServiceID",-110);
							bundle.putString("Title", textViewValueOfDialog);
							bundle.putInt("IntercompanyID",0);
							intent.putExtras(bundle);
							startActivity(intent);
						}
						
					}else if (ReturnType.equalsIgnoreCase("Attachment")) {
						declirationPupupDialog();
						if(value.equalsIgnoreCase(extendedValue)&&(value.length()!=0)&&(extendedValue.length()!=0)){
							quickAction.addActionItem(ViewAttachedFile);
							quickAction.addActionItem(saveToDocs);
							setOnActionListnerForPopup();
							quickAction.show(v);
						}
						
					}else if(ReturnType.equalsIgnoreCase("location")){
						Intent intentToLunchMap=new Intent(getActivity(),ActroidMapsActivity.class);
					    Bundle bundle=new Bundle();
					    try {
						    // Same coordinate rule as the editable branch; this branch also passes
						    // isEditMode false.
						    if (value.trim().length()!=0 && extendedValue.contains(",")) {
						    	int comaPosition=extendedValue.indexOf(",");
				            	String latitude= extendedValue.substring(0,comaPosition);
				            	String longitude= extendedValue.substring(comaPosition+1, extendedValue.length());
				            	bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long",Double.parseDouble(longitude));
							
							}else
								if(value.contains(",") && value.trim().length()!=0){
					            	int comaPosition=value.indexOf(",");
					            	String latitude= value.substring(0,comaPosition);
					            	String longitude= value.substring(comaPosition+1, value.length());
					            	bundle.putDouble("lati", Double.parseDouble(latitude));
									bundle.putDouble("long",Double.parseDouble(longitude));
								}
							else{
								bundle.putDouble("lati", 0);
								bundle.putDouble("long", 0);
			        		}
			        	
						} catch (Exception e) {
							bundle.putDouble("lati", 0);
							bundle.putDouble("long", 0);
						}
						bundle.putInt("AttID_PK", IdOfAttributesPK);
						bundle.putBoolean("isUserProfile", true);
						bundle.putBoolean("isEditMode", false);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);
					}else if (dataTypeID==7) {
		        		try {
		        			showInWebBrowser(value);
						} catch (Exception e) {
							Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
						
					}else if (dataTypeID==8) {
						Intent intent=new Intent(getActivity(),WebViewAvtivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("htmlContant", value);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);
						
					}else if (dataTypeID==9) {
		        		try {
		        			showInWebBrowser(value);
						} catch (Exception e) {
							Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}else if (dataTypeID==12 && value.trim().length()!=0) {
		        		try {
		        			String phoneNumberValue="tel:"+value;
							Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
							startActivity(callIntent);
							
						} catch (Exception e) {
							Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("PhoneNumberFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
		        	}
				}
		}
				
		// Closes the local cursor only after every column has been copied out of it.
		if(model!=null)//Close Cursor To Prevent Memory Leakage
			model.close();
		
		// Returning true marks every child click as handled, whether or not an action was started.
		return true;
		
	}
	/**
	 * Attribute type of the last tapped row; the record-layout fetch passes it to the server call.
	 */
	int AttTypeID;
	//////Attachment /////////////
	public void downloadeToDocs(){//used when download a file to the phone ==> /sdcard/IN4Docs folder
		String fileFormate;
		// The extension keeps its dot: "files/report.pdf" gives ".pdf". A value without '.' gives
		// no extension.
		int dotPosition=filePathValue.lastIndexOf(".");
		fileFormate=dotPosition>=0?filePathValue.substring(dotPosition):"";

		myProgressDialog   = ProgressDialog.show(getActivity(), null, "Clouding...", false);
        myProgressDialog.show();

        // The worker downloads into the docs folder; the name inside it comes from getFileName
        // with isAsDocs false, which counts Attachments rows, and no Attachments row is written
        // for this copy. handler3 reports the result.
        Thread thread2=new Thread()
       	{
       	    @Override
       	    public void run() {
				try {
					if (downloadFile(filePathValue,attName,originalName,fileFormate,ID,"IN4Docs",true)) {
						
						fileRetrievingStatus=true;
					}else {
						fileRetrievingStatus=false;
					}
			
				} catch (IOException e) {
					e.printStackTrace();
				}
            		handler3.sendEmptyMessage(0);

       	    } 
       	    }; thread2.start();
       	    
        
	}
	boolean fileRetrievingStatus;
	/**
	 * Created with the fragment on the main thread, so its messages run there; it dismisses the
	 * shared dialog and toasts success or failure from fileRetrievingStatus.
	 */
	private Handler handler3 =new Handler(){

        @Override

        public void handleMessage(Message msg) {
        	myProgressDialog.dismiss();
        	if (!(fileRetrievingStatus)) {
        		Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG") , Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("AddedItMSG") , Toast.LENGTH_SHORT).show();
			}
        	
        }

    };

	/**
	 * Copies an attachment already downloaded into the hidden folder over to the docs folder under
	 * a free name: with "cv.pdf" already in docs, the copy becomes "cv_1.pdf". A missing source
	 * does nothing and shows no message; the whole file is held in memory while copying.
	 */
	public void toDoCopy(String fileName){
		
		int dotPosition=fileName.lastIndexOf(".");
		String fileFormat=dotPosition>=0?fileName.substring(dotPosition):"";
		String actualFileName=fileName;
		
		File file1=new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/"+actualFileName);
		File file2=new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/"+getFileName(fileName,fileFormat,0,true));
		
		if (file1.exists()) {
			try {
				FileOutputStream fos = new FileOutputStream(file2);
				try {
					fos.write(convertFileToByte(file1).toByteArray());
					Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("AddedItMSG") , Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG") , Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				} finally {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (FileNotFoundException e) {
				Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG") , Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * filePathValue serves as the attachment's Guid and as the path part of its download URL. A
	 * loaded Guid opens the local copy and stamps LastModificationDate; otherwise the file is
	 * downloaded into the hidden folder, recorded in Attachments and then opened.
	 */
	public void viewAttachedFile(){
		
		Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		
		if(isSDPresent){
			
			String fileFormate;
			// A blank or "null" value opens nothing and shows no message.
			if (!filePathValue.equalsIgnoreCase("") && !filePathValue.equalsIgnoreCase("null") &&
					filePathValue.length()>=1) {
				int dotPosition = filePathValue.lastIndexOf(".");             //the suffix starts at the last '.'
				fileFormate=dotPosition>=0?filePathValue.substring(dotPosition):"";
				
				if (isFileLoaded(filePathValue)) {
					
					completeActionUsing(GetFilsPath(filePathValue));
					ContentValues content = new ContentValues(); 
					
					content.put("LastModificationDate", Calendar.getInstance().getTimeInMillis()); 
                    db.update("Attachments", content, "Guid=?", new String[] { 
                                    filePathValue }); 
					
				}else {
					myProgressDialog   = ProgressDialog.show(getActivity(), null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
			        myProgressDialog.show();

					// Final copy so the worker's inner class can read the extension.
					final String fileFormate1=fileFormate;
			        Thread thread =new Thread()
			       	{
			       	    @Override
			       	    public void run() {
							try {
								// This runs on a worker thread; the insert happens there, and
								// the open, the dialog and the error toast go through handler5.
								if (downloadFile(filePathValue,attName,originalName,fileFormate1,ID,".IN4ActRoidFolders",true)) {
									fileRetrievingStatus=true;
									ContentValues dataToInsert = new ContentValues();
									dataToInsert.put("AttID", ID);
									dataToInsert.put("AttName", attName);
									
									// OriginalName is the numbered name from getFileName; since
									// the row is not inserted yet, the count matches the one
									// downloadFile used and the names agree. ActualName keeps the
									// base name with the downloaded extension: "Report.docx" with
									// ".pdf" gives "Report.pdf".
									if ((originalName.trim().length()!=0)&&(!(originalName.equalsIgnoreCase("null")))) {
										dataToInsert.put("OriginalName", getFileName(originalName,fileFormate1,ID,false));
										
										if (originalName.contains(".")) {
											int dot = originalName.lastIndexOf('.');
											dataToInsert.put("ActualName", originalName.substring(0, dot)+fileFormate1);
										}else {
											dataToInsert.put("ActualName", originalName+fileFormate1);
										}
									
									}else {
										dataToInsert.put("OriginalName", getFileName(attName,fileFormate1,ID,false));
										
										if (originalName.contains(".")) {
											int dot = originalName.lastIndexOf('.');
											dataToInsert.put("ActualName", attName.substring(0, dot)+fileFormate1);
										}else {
											dataToInsert.put("ActualName", attName+fileFormate1);
										}
										
									}
									dataToInsert.put("Guid", filePathValue);
									dataToInsert.put("RequestID", 0);
									dataToInsert.put("UserID", userID);
									dataToInsert.put("IsFileLoaded", 1);
									dataToInsert.put("LastModificationDate", Calendar.getInstance().getTimeInMillis());
									
									db.insert("Attachments", "Guid", dataToInsert);
									// The viewer, or the message that none is there, is shown
									// from the UI thread, through this screen's handler.
									handler5.post(new Runnable() {
										public void run() {
											completeActionUsing(GetFilsPath(filePathValue));
										}
									});
								}else {
									fileRetrievingStatus=false;
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
		            		handler5.sendEmptyMessage(0);

			       	    } 
			       	    }; 
	        thread.start();
	   }
		
	   }
		}else{
			Toast.makeText(getActivity(), "sdcard not avilable", Toast.LENGTH_SHORT).show();
		}
	  
	}
	
	
	/**
	 * True when at least one visible attribute of the current userID is requester-editable.
	 */
	public boolean ifHasEditableAttributes(){
		Cursor cursor=db.rawQuery("SELECT * FROM  UserProfile WHERE UserIdFk='"+userID+"' AND ShowInProfile='1' AND IsRequesterEditable='1' ",null);
		
		if(cursor.getCount()==0)
			return false;
		else
		return true;
	}
	
	
	/**
	 * Opens the string as a URI with ACTION_VIEW; callers catch the exception thrown when no app
	 * handles it.
	 */
	public void showInWebBrowser(String filePath){
		   String UrlSTR=filePath;
	    	Uri uri = Uri.parse(UrlSTR);
	    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    	startActivity(intent);
	}
	protected void alertbox(String title, String mymessage) 
    {
       // Cancelable warning with one localized Ok button that only closes it.
       new AlertDialog.Builder(getActivity())
          .setMessage(mymessage)
          .setIcon(android.R.drawable.ic_dialog_alert)
          .setTitle(title)
          .setCancelable(true)
          .setNeutralButton(LanguageAndThemeHelper.getValue("Ok") ,new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int whichButton) 
              {
                dialog.cancel();
              }
              })
       .show();
    }
	///////////GetInteractorList Method///////////////////
	public void showProgressBarForGetInteractorList (){
			
		 // Starts the thread
			Thread thread=new Thread()
		{
		    // Starts the server fetch on a worker thread; unlike the other jobs it shows no
		    // progress dialog.
		    @Override
		    public void run() {

				try{
					// Worker thread: refreshes the profile tables from the server and records
					// success for the handler. Exceptions count as failure.
					if (getProfile.getInteractorAttributeList(originalUserID,userID,interactorId)) {
						loadInterActoeListStatus=true;
					}else {
						loadInterActoeListStatus=false;
					}
					// In QR mode the flag is forced false, so the handler does not rebuild the
					// list from this fetch and keeps the -1001 rows already shown.
					if(isForQR==1)
					loadInterActoeListStatus=false;
					
				}catch(Exception e){loadInterActoeListStatus=false;}
				
				// The message is sent only while the fragment is attached, since the handler uses
				// getActivity.
				if (isAdded()) {
					handlerForGetInteractorListResult.sendEmptyMessage(0);
				}
				

		    } 
		    }; thread.start();
	}
	
	
	/**
	 * On the main thread it first starts GetDataTask, which ends the pull-to-refresh spinner
	 * outside QR mode, then re-checks connectivity and rebuilds the list with only the first group
	 * expanded, or shows ServerDown.
	 */
	private Handler handlerForGetInteractorListResult =new Handler(){

        @Override
        public void handleMessage(Message msg) {
            
            new GetDataTask().execute();
            
            
            if (!(SharedObjects.checkInternetConnection(getActivity()))) {
            	Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ConnectionMSG") , Toast.LENGTH_SHORT).show();
			}else {
				if (loadInterActoeListStatus==true) {
					groupCursor=getAll(db);
					mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");		
					mscta = new MySimpleCursorTreeAdapter(getActivity(),groupCursor,R.layout.expandable_list_custom,new String[] { "AttGroupName" },
							new int[] { R.id.txtHeader },R.layout.not_editable_expandable_child,
			                                new String[] {"Name", "AttShowValue"},
			                                new int[] { R.id.textName, R.id.textValue}
			                                );
					actualListview.setAdapter(mscta);
					actualListview.expandGroup(0);
					 actualListview.setGroupIndicator(null);

					if (actualListview.getCount()==0) {
						noRecord.setVisibility(View.VISIBLE);
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
						noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
					}else {
						noRecord.setVisibility(View.GONE);
						noRecord.setText("");
					}
				}else {
					Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown") , Toast.LENGTH_SHORT).show();
				}
			}

        }

    };
    /**
     * Dismisses the download dialog and toasts only on failure; on success the viewer was posted
     * just before this message.
     */
    private Handler handler5 =new Handler(){

        @Override

        public void handleMessage(Message msg) {
        	
        	myProgressDialog.dismiss();
        	if (!(fileRetrievingStatus)) {
        		Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG") , Toast.LENGTH_SHORT).show();
			}
        	
        }

    };
    /////////////////////Get Record For Attributes////////////////////////////////////////////
    int AttributePagesCount=0;
    GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON=null;
    GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList=null;
    /**
     * Fetches the layout of record type AttTypeID for attribute IdOfAttributesPK under service
     * -110 on a worker; any exception counts as failure, and handler6 then opens
     * AttributesOfRecords or shows ServerDown.
     */
    public void showProgressBarForGetAttributeTypeRecordAttributeList(){
			myProgressDialog = ProgressDialog.show(getActivity(), null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
			myProgressDialog.show();

			// Starts the thread
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, 0, false, IdOfAttributesPK, -110,false,false);
						getRecordStatus = true;
					} catch (Exception e) {
						getRecordStatus = false;
						e.printStackTrace();
					}
					handler6.sendEmptyMessage(0);
				}
			};
			thread.start();
		}
	boolean getRecordStatus=false;
	private Handler handler6 =new Handler(){
	@Override
	public void handleMessage(Message msg) {
		myProgressDialog.dismiss();
		if (getRecordStatus) {
			Intent intent=new Intent(getActivity(),AttributesOfRecords.class);
			Bundle bundle=new Bundle();
			bundle.putBoolean("isEditMode", false);
			bundle.putInt("AttributesIDPK", IdOfAttributesPK);
			bundle.putInt("ServiceID",-110);
			bundle.putInt("IntercompanyID",0);
			bundle.putString("Title", textViewValueOfDialog);
			intent.putExtras(bundle);
			startActivity(intent);
		}else {
			Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown") , Toast.LENGTH_LONG).show();
		}
		}

	};
	String listName="";

	 //////////////// Method For Taking Photo ////////////////////////////////////////
	public String getPath(Uri uri)
	         {
		// Resolves a content Uri to a file path through the media DATA column and returns null
		// when the query gives no cursor; the caller prefixes "", so null becomes the text "null",
		// which parses into file name "null" with an empty format.
		String pathName123=null;
		String[] projection = { MediaStore.Images.Media.DATA };
	Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
	if (cursor != null) {
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
	  pathName123 = cursor.getString(column_index);
	                }
	return pathName123;
	                }
	   /////////////// onActivityResult Which Return Either a Photo From bmp or From Take_Photo//////	
	   @Override
	public void onActivityResult(int requestCode,
            int resultCode,
            Intent data
            ) {
		// Handles a picked file (REQUEST_CODE) and a camera capture (REQUEST_CODE_CAMERA): both
		// store the bytes through ImageHelper under "requestAttributes/" plus a random UUID and
		// the format, put that key in Value and a display name in AttShowValue of row
		// IdOfAttributesPK, and redraw.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
	Uri selectedFileUri = data.getData();
	    String  selectedFilePath  =   ""+getPath(selectedFileUri);
	       ContentValues dataToInsert1;

	                      if(selectedFileUri.getPath().equals(null)
	                      &&(selectedFileUri.getPath().equalsIgnoreCase("")
	                      &&selectedFilePath.equalsIgnoreCase(null)
	                      &&selectedFilePath.equalsIgnoreCase("")))
	                    	  Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
	                      else	                    	  
	                    	  try {
	                    		  	// Example: "/sdcard/Download/cv.pdf" gives fileName "cv" and
	                    		  	// fileFormat "pdf".
	                    		  	int dotPosition = selectedFilePath.lastIndexOf("."); 
			                        int slashPosition = selectedFilePath.lastIndexOf("/");
			                        // No '.' after the last '/': the whole name, with no format.
			                        if (dotPosition <= slashPosition)
			                        	dotPosition = selectedFilePath.length();
			                        String fileName = selectedFilePath.substring(slashPosition+1,dotPosition);
			                        // Example "/sdcard/notes": the last slash is at 7 and there is
			                        // no dot after it, so fileName is "notes"; dotPosition+1
			                        // exceeds the length, and Math.min keeps fileFormat empty
			                        // instead of throwing.
			                        String fileFormat = selectedFilePath.substring(Math.min(dotPosition+1,selectedFilePath.length()),selectedFilePath.length());
	                            // The bytes come from the content resolver for the Uri; the path
	                            // above only supplies the names.
	                            stream = getActivity().getContentResolver().openInputStream(
	                    			       data.getData());                   		  
	                    		  	  ByteArrayBuffer baf1 = null;
	            
	            if (stream != null) {                   		  		  
	            	     InputStream in1 = stream;
	            	
	            	  BufferedInputStream bis1 = new BufferedInputStream(in1);
	                       baf1 = new ByteArrayBuffer(5000);
	                       int read1 = 0;
	                       int bufSize1 = 5000;
	                       byte[] buffer1 = new byte[bufSize1];
	         
	                       // Reads in 5000-byte chunks; a read error is treated like end of
	                       // stream, keeping the bytes read so far.
	                       while(true){
	                             try {
	                                    read1 = bis1.read(buffer1);
	                             } catch (IOException e) {
	                                    e.printStackTrace();
	                                    read1 = -1;
	                             }
	                             if(read1 ==  -1){
	                                    break;
	                             }
	                             baf1.append(buffer1, 0, read1);
	                       }
	                         	     
		            } else {
	                		  Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show(); 
	                	  }
		            try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					   int  pKList= IdOfAttributesPK;
                       
                        // A random UUID names the stored file, so two uploads with the same name
                        // get different keys.
                        UUID uuid = UUID.randomUUID();
                        String randomUUIDString = uuid.toString();
                       ImageHelper.setFileStream(baf1, "requestAttributes/"+randomUUIDString+"."+fileFormat);
                         
                         dataToInsert1 = new ContentValues();
                         dataToInsert1.put("Value", "requestAttributes/"+randomUUIDString+"."+fileFormat);
                           
                           db.update("UserProfile", dataToInsert1, BaseColumns._ID+"=?", new String[] { 
                             Long.toString(pKList)});
                             
                           
                           dataToInsert1 = new ContentValues();
                           dataToInsert1.put("AttShowValue", fileName+"."+fileFormat);
                           db.update("UserProfile", dataToInsert1, BaseColumns._ID+"=?", new String[] { 
                                   Long.toString(pKList)});
                           
                           callTheSameClass();
	                    	  
	                    	  } catch (FileNotFoundException e) {
	                    		e.printStackTrace();
	                    	}
	}
	                if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
							  //create a file instance for the captured image
							  File imgFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp1.jpg");
							  // Nothing is stored when the capture cannot be opened or decoded.
							  ByteArrayBuffer baf=null;
							try 
							{
							 // Reads temp1.jpg, the file the capture intent in
							 // setOnActionListnerForPopup was told to write.
							 InputStream instream = new FileInputStream(imgFile);
								
								//resizing
							       Bitmap bitmap=BitmapFactory.decodeStream(new BufferedInputStream(instream));
							       // Scaled to exactly 640x480 regardless of aspect ratio and
							       // without filtering, compressed as JPEG at quality 50, saved as
							       // temp2.jpg and then read back into the buffer.
							       Bitmap bMapScaled = Bitmap.createScaledBitmap(bitmap, 640, 480, false);
							        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
							        bMapScaled.compress(Bitmap.CompressFormat.JPEG, 50, bytes); 

							        File destination = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp2.jpg");      

							    		try {
							    	    	
							    			destination.createNewFile();
							    			//create a output file stream
							    			FileOutputStream fo = new FileOutputStream(destination);
							    			//write the compressed data
							    			fo.write(bytes.toByteArray());      
							    			
							    			fo.close();
							    			instream.close();
								    	} catch (IOException e) {
								    		Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
								    		e.printStackTrace();
								    	}
									     
							      		instream = new FileInputStream(destination); 
							      		
										BufferedInputStream bis = new BufferedInputStream(instream);
									      baf = new ByteArrayBuffer(5000);
									      int reads = 0;
									      int buffersSize = 5000;
									      byte[] buffers = new byte[buffersSize];
									
									      while(true){
									               try {
									                      reads = bis.read(buffers);
									               } catch (IOException e) {
									                      Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
									                      e.printStackTrace();
									                      reads = -1;
									               }
									               if(reads ==  -1){
									                      break;
									               }
									               baf.append(buffers, 0, reads);
									        }

									      try {
									             bis.close();
									      } catch (IOException e) {
									             e.printStackTrace();
									      }
									      }catch(Exception e) {
										  Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
										  e.printStackTrace();
										  // Any failure toasts and returns before the database is
										  // touched.
										  return;
										  }
										   
										         int  pKList= IdOfAttributesPK;
							                       
							                       UUID uuid = UUID.randomUUID();
							                       String randomUUIDString = uuid.toString();
							                       ImageHelper.setFileStream(baf, "requestAttributes/"+randomUUIDString+"."+"jpg");
							                       
							                         ContentValues dataToInsert;
							                         dataToInsert = new ContentValues();
							                         dataToInsert.put("Value", "requestAttributes/"+randomUUIDString+"."+"jpg");
							                           
							                           db.update("UserProfile", dataToInsert, BaseColumns._ID+"=?", new String[] { 
							                             Long.toString(pKList)});
							                             
							                           
							                           dataToInsert = new ContentValues();
							                           // The display name is the attribute's label plus
							                           // ".jpg".
							                           dataToInsert.put("AttShowValue", textViewValueOfDialog+".jpg");
							                           db.update("UserProfile", dataToInsert, BaseColumns._ID+"=?", new String[] { 
							                                   Long.toString(pKList)});
							                           
							                           callTheSameClass();
	                           }
	}

		/**
		 * Listener for the date picked in the date dialog
		 */
		   private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		        // The month arrives zero-based and is stored plus one; the text is day/month/year
		        // without padding, so day 5 with monthOfYear 2 starts "5/3/". It must match the
		        // row's Regex as a whole (String.matches); otherwise the Hint is shown and nothing
		        // is saved.
		        public void onDateSet(DatePicker view, int year,
		                int monthOfYear, int dayOfMonth) {
		       
		        	mYear = year;
		            mMonth = monthOfYear;
		            mDay = dayOfMonth;
		            
		            mMonth=mMonth+1;
		            String dateFormat=mDay+"/"+mMonth+"/"+year;

		    		if ((dateFormat).matches(Regex)) {
		    			ContentValues dataToInsert1;
		    			
		    			dataToInsert1 = new ContentValues();
		    			dataToInsert1.put("AttShowValue", dateFormat);
		            	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
		                                Long.toString(IdOfAttributesPK)}); 
		    			
		    			dataToInsert1 = new ContentValues();
		    			dataToInsert1.put("Value", dateFormat);        		
		            	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
		                                Long.toString(IdOfAttributesPK)}); 
		    			
		    			callTheSameClass();
					}else {
						alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
					}
		    		
		        }
		    };
			
			/**
			     * eventHandler to set time from timepicker dialog
			 */
			private TimePickerDialog.OnTimeSetListener mTimeSetListener =
			        new TimePickerDialog.OnTimeSetListener(){
			                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			                    // Hour and minute are joined without padding, so 9 and 5 give
			                    // "9:5"; the same Regex and Hint rule applies before saving.
			                    String timeFormat=hourOfDay+":"+minute;
			            		if ((timeFormat).matches(Regex)) {
			            			ContentValues dataToInsert1;
			            			
			            			dataToInsert1 = new ContentValues();
			            			dataToInsert1.put("AttShowValue", timeFormat);
			                    	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
			                                        Long.toString(IdOfAttributesPK)}); 
			            			
			            			dataToInsert1 = new ContentValues();
			            			dataToInsert1.put("Value", timeFormat);        		
			                    	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
			                                        Long.toString(IdOfAttributesPK)}); 
			            			
			            			callTheSameClass();
								}else {
									alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
								}
			                    
			                }
			 };
			 
				/**
				 * Tile image paths and labels filled in onCreateView and shown by
				 * initialComponentDec.
				 */
				String FullMyAddressesImagePath="";
			    String MyAddressesLabel="";
			    String FullBasicInfoImagePath="";
			    String BasicInfoLabel="";
			    String FullExtraInfoImagePath="";
			    String ExtraInfoLabel="";
			    ImageView BasicInfoImageView=null;
			    TextView BasicInfoTextView=null;

			    ImageView extraInfoImageView=null;
			    TextView extraInfoTextView=null;

			    ImageView AddressesImageView=null;
			    TextView AddressesTextView=null;
			 
				/**
				 * On failure it only toasts ServerDown; otherwise it finishes the host and opens
				 * Attributes with the values parsed from the QR response, with a fixed "Title" and
				 * an empty description and image.
				 */
				private Handler IsNotQuickScanhandler =new Handler(){

        @Override
        public void handleMessage(Message msg) {
        	myProgressDialog.dismiss();
        	if (qrRequestFailed) {
        		Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
        		return;
        	}
        	getActivity().finish();
        	Intent i=new Intent(getActivity(),Attributes.class);
    		Bundle bundle=new Bundle();
			
        	bundle.putInt("ServiceID", ServiceIdActual);
			bundle.putString("Title", "Title");
			bundle.putBoolean("isAddToCartQR",isAddToCart);
			bundle.putBoolean("isFromQR",true);
			bundle.putBoolean("PublicQR",PublicQR);
			bundle.putBoolean("isRequestableQR",IsPhantom);
			bundle.putBoolean("isRequestable",IsPhantom);
			bundle.putBoolean("isInterCompany",isInterCompany);
			bundle.putString("Description", "");
			bundle.putString("ImagePath", "");
			bundle.putInt("AttributePagesCount",AttributePagesCount);
			bundle.putInt("InterCompanyServiceID",InterCompanyServiceID);

			i.putExtras(bundle);
		startActivity(i);
        }

    };
    /**
     * Success is judged only by the key appearing in the raw response. IsAddToCart is read from
     * preferences; in quick-scan mode the worker does not parse the response, so this is the last
     * value stored. Cart requests ask the host to show dialog -10; otherwise it leaves like Up and
     * toasts SimplyRequestMSG.
     */
    private Handler IsQuickScanhandler =new Handler(){

        @Override
        public void handleMessage(Message msg) {
        	myProgressDialog.dismiss();
        	if (PostProcessItemQRRequestResult.contains("ProcessItemQRRequestResult")) {
				isAddToCart=PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("IsAddToCart", false);
				if (isAddToCart) {
						getActivity().showDialog(-10);
				
				}else {
					if (isForQR==1) {
						if (PublicQR==true) {
							int userID=-1001;
							db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='-1001' ");
							db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
						   Intent i=new Intent(getActivity(),MainAccounts.class);
			        		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        		startActivity(i);
						}else {
							int userID=-1001;
							db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='-1001' ");
							db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='"+userID+"' ");
			        		Intent i=new Intent(getActivity(),HomePageActivity.class);
			        		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        		
			        		Bundle bun=new Bundle();
			        		bun.putInt("PageID", 1);
			        		
			        		i.putExtras(bun);
			        		startActivity(i);
						}
						
					}else {
						getActivity().finish();
					}

					Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("SimplyRequestMSG"), Toast.LENGTH_SHORT).show();
				
				}
			}else {
				Toast.makeText(getActivity(), PostProcessItemQRRequestResult, Toast.LENGTH_LONG).show();
			}
		}
    };
    
    /**
     * Both arguments are cut to their last path element and the name loses its last extension;
     * fileFormate is expected with its dot. Docs mode tries _1 to _9: with "cv.pdf" and "cv_1.pdf"
     * present it returns "cv_2.pdf", and if all nine exist the counter reaches 10 unchecked.
     * Otherwise it counts Attachments rows with that ActualName: two rows named "cv.pdf" give
     * "cv_2.pdf".
     */
    public String getFileName(String detectedFileName,String fileFormate,int ID,boolean isAsDocs) {
    	File DocsPath=null;
    	detectedFileName=new File(detectedFileName).getName();
    	fileFormate=new File(fileFormate).getName();
    	if (detectedFileName.contains(".")) {
			int dot = detectedFileName.lastIndexOf('.');
			detectedFileName=detectedFileName.substring(0, dot);
		}
    	if (isAsDocs) {
    		DocsPath =new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/"+detectedFileName+fileFormate);
			if (DocsPath.exists()) {
				int counter=1;
	    		for (int i = 1; i < 10; i++) {
	    			DocsPath =new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/"+detectedFileName+"_"+i+fileFormate);
	    			if (!(DocsPath.exists())) {
						break;
					}else {
						counter=counter+1;
					}
				}
	    		detectedFileName=detectedFileName+"_"+counter;//"MyProfilePersonalLogo_1"
				return detectedFileName+fileFormate;
			}else {
				return detectedFileName+fileFormate;
			}
			
		}else {//not as Docs but as ActionRoid
			int fileMatchCount=isFileMatch(detectedFileName+fileFormate,ID);
			if (fileMatchCount==0) {
				detectedFileName=detectedFileName+fileFormate;
				
			}else if (fileMatchCount!=0) {
				detectedFileName=detectedFileName+"_"+fileMatchCount+fileFormate;
				
			}
			return detectedFileName;
		}
	}
	
	
	/**
	 * Returns the OriginalName of the last Attachments row with this Guid, or "" when none
	 * matches; the guid is bound as a parameter.
	 */
	public String GetFilsPath(String guid) {
		String filePathName="";

		Cursor toGetFileGuid=db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?   ",new String[] { guid });
		if(toGetFileGuid!=null)
			while (toGetFileGuid.moveToNext()){
				filePathName=toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));
			}
				toGetFileGuid.close();
		return filePathName;
    }
	
	/**
	 * True when any Attachments row has this Guid and IsFileLoaded 1.
	 */
	public boolean isFileLoaded(String guid) {

		boolean b=false;
		Cursor toCheckIfFileLoaded=db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'  ",new String[] { guid });
		if(toCheckIfFileLoaded!=null)
			while (toCheckIfFileLoaded.moveToNext()){

				b=true;
				
			}
				toCheckIfFileLoaded.close();
		return b;
    }
	/**
	 * Counts Attachments rows whose ActualName equals the given name; getFileName turns the count
	 * into a "_n" suffix.
	 */
	public int isFileMatch(String OriginalName,int ID) {
		Cursor toCheckIfFileMatches=db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?   ",new String[] { OriginalName });
		
		int count=toCheckIfFileMatches.getCount();
		toCheckIfFileMatches.close();
		return count;
    }
    /**
     * Takes the extension after the last '.'; with no dot the whole name is the lookup key.
     * "cv_1.pdf" gives "pdf" and type "application/pdf". Only a file present in the hidden folder
     * is opened; otherwise nothing happens, and a missing viewer shows NoApplication.
     */
    public void completeActionUsing(String fileName) {
		//this Method will open Attach file to the default program to open it
			int dotPosition = fileName.lastIndexOf("."); 
			String fileFormat=fileName.substring(dotPosition+1);
			
			File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/"+fileName);      	
			  if (file.exists()) {
				Uri path = Uri.fromFile(file);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				String formatType=formatDictionary.get(fileFormat);//To get the type of the file according to its format
				intent.setDataAndType(path, formatType);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				try {
					 startActivity(intent);
				 } catch (ActivityNotFoundException e) {
					 	
					 	Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("NoApplication"), Toast.LENGTH_SHORT).show();
				 }
				
				
			}
		}

	    /**
	     * A value starting with "http" is used as the URL; otherwise the template gets each '?'
	     * replaced, so "A?B" with value "x/y" gives "A/x/y?B". Success means getFileStream threw
	     * nothing; on an exception the partial file is deleted and false returned.
	     */
	    public boolean downloadFile(String url, String attName,String originalName,String fileFormate,int ID,String directory,boolean iaAsDocs) throws IOException
	    {
	            File file = null; 
	           
	            String attachmentFileName="";
	            if ((originalName.trim().length()!=0)&&(!(originalName.equalsIgnoreCase("null")))) {
	            	attachmentFileName=getFileName(originalName,fileFormate,ID,false);
				}else {
					attachmentFileName=getFileName(attName,fileFormate,ID,false);
				}
	            
	            
	            boolean b=false;
	            String UrlSTR="";
	            if (url.startsWith("http")) {//absolute URLs are used as they are
	            	UrlSTR=url;
				}else if (!(prefix.trim().length()==0)&&(!(prefix.equalsIgnoreCase("null")))&&(!(prefix.equals(null)))) {
					UrlSTR=prefix.replace("?", "/"+url+"?");
				}else {
					UrlSTR=storagePath.replace("?", "/"+url+"?");
				}
	            try 
	            {
	              file=new File(Environment.getExternalStorageDirectory() + File.separator + directory+"/"+attachmentFileName);
	            getFileStream(UrlSTR, file);
	            b=true;
	            } catch (Exception e) 
	            {
	              file.delete();
	              b=false;
	            }
	            
	            return b;
	    }

	    
	    /**
	     * A status other than 200 throws an IOException naming the status; the body is copied in
	     * 1024-byte chunks and the connection manager is shut down in every case. The return value
	     * is always false, and downloadFile judges success only by the absence of an exception.
	     */
	    public boolean getFileStream(String URL, File file) throws IOException 
	    {
	            HttpClient client = new DefaultHttpClient();
	            // The connect phase and each read of the body have a 10 s limit.
	            HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
	            HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
	            try {
	            HttpGet GET = new HttpGet(URL);
	            HttpResponse response = client.execute(GET);

	            if (response != null) 
	            {
	            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
	                throw new IOException("HTTP status " + response.getStatusLine().getStatusCode());
	            }
	            InputStream in = response.getEntity().getContent();
	            FileOutputStream  f= new FileOutputStream(file);
	            try {
	            int len1 = 0;
	            byte[] buffer = new byte[1024];
	            while ((len1 = in.read(buffer)) > 0) {
	                      f.write(buffer, 0,len1);
	            }
	            } finally {
	            f.close();
	            }
	            }
	            } finally {
	            client.getConnectionManager().shutdown();
	            }

	      return false;
	    }
	    /**
	     * Keys are lower-case extensions without the dot, matching what completeActionUsing
	     * extracts.
	     */
	    public void doFormatDictionary(){

			formatDictionary.put("jpg","image/jpeg");

		    formatDictionary.put("jpeg","image/jpeg");

			formatDictionary.put("png","image/png");

			formatDictionary.put("pdf","application/pdf");

			formatDictionary.put("docx","application/vnd.openxmlformats-officedocument.wordprocessingml.document");

			formatDictionary.put("xlsx","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

			formatDictionary.put("pptx","application/vnd.openxmlformats-officedocument.presentationml.presentation");

			formatDictionary.put("doc","application/msword");

			formatDictionary.put("xls","application/vnd.ms-excel");

			formatDictionary.put("ppt","application/vnd.ms-powerpoint");

			formatDictionary.put("bmp","image/bmp");

			formatDictionary.put("gif","image/gif");

			formatDictionary.put("tiff","image/tiff");

			formatDictionary.put("tif","image/tiff");

			formatDictionary.put("vcf","text/x-vcard");

		}
		
		/**
		 * Not a Fragment callback; builds the dialog for an id: -10 cart, 3 date, 5 time, 6 docs,
		 * 9 value list; any other id gives null.
		 */
		public Dialog onCreateDialog(int id){
			Dialog dialogs=null;
		if (id==DIALOG_CART) {
				
				dialogs=new AlertDialog.Builder(getActivity()).
	               setIcon(android.R.drawable.ic_dialog_info).
	               setCancelable(false).
	               setTitle(LanguageAndThemeHelper.getValue("SimplyCartMSG")).
	               setPositiveButton(LanguageAndThemeHelper.getValue("RequestMore"), new DialogInterface.OnClickListener() {
	                       // Finishes the host and opens DecoderActivity, clearing activities
	                       // above it.
	                       public void onClick(DialogInterface dialog, int whichButton) {
	                    	   getActivity().finish();
	                    	   Intent intentToLunchdDecoderActivity=new Intent(getActivity(),DecoderActivity.class);
	                    	   intentToLunchdDecoderActivity.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
								startActivity(intentToLunchdDecoderActivity);
							}
	               })
	               .setNegativeButton(LanguageAndThemeHelper.getValue("Done"), new DialogInterface.OnClickListener() {
	                       public void onClick(DialogInterface dialog, int whichButton) {//View Cart
	                    	  
	                    		getActivity().finish();
								Intent intentToLunchMyCarts=new Intent(getActivity(),MyCart.class);
								
								intentToLunchMyCarts.addFlags((Intent.FLAG_ACTIVITY_CLEAR_TOP));
			            		Bundle bundle1=new Bundle();
			            		
								// AnyClass 2 or 3 sends IsAsAgent 1 to MyCart; any other value
								// sends 0.
								if (AnyClass==2 || AnyClass==3) {
									bundle1.putInt("IsAsAgent", 1);
								}else {
									bundle1.putInt("IsAsAgent", 0);
								}
			            		bundle1.putInt("isFromQR", 1);
			            		bundle1.putBoolean("PublicQR", PublicQR);	        		
			        			intentToLunchMyCarts.putExtras(bundle1);
					        	startActivity(intentToLunchMyCarts); 
								
							}
	               })
	               .create();
				
	        }else if(id==DATE_DIALOG_ID)
        	{
        		// Starts at mYear, mMonth and mDay; the negative Clear button empties Value and
        		// writes a placeholder into AttShowValue.
        		dialogs=new DatePickerDialog(getActivity(),
                        mDateSetListener,
                        mYear, mMonth, mDay);
				((DatePickerDialog) dialogs).setButton(DialogInterface.BUTTON_NEGATIVE, LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(which == DialogInterface.BUTTON_NEGATIVE) {
							String attValueTextEntry="";
							// The placeholder is the localized Required text for required
							// attributes and the None text in parentheses otherwise.
							if(isRequired==1)
								attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
							else
								attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
							ContentValues dataToInsert1;	
					    			dataToInsert1 = new ContentValues();
					    			dataToInsert1.put("Value", "");        		
					            	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
					                                Long.toString(IdOfAttributesPK)}); 
					            	
					            	dataToInsert1 = new ContentValues();
					            	dataToInsert1.put("AttShowValue", attValueTextEntry);        		
					            	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
					                                Long.toString(IdOfAttributesPK)}); 
					    			
					            	callTheSameClass();
						}
					}
				});
			} else if(id==TIME_DIALOG_ID){
            // Starts at the current time on a 24-hour clock; its Cancel button also clears the
            // value, like Clear on the date dialog.
            final Calendar c = Calendar.getInstance();
            int h = c.get(Calendar.HOUR_OF_DAY);
            int m = c.get(Calendar.MINUTE);
            
        	 TimePickerDialog TimeDialog=new TimePickerDialog(getActivity(),
	                 mTimeSetListener, h, m, true);
			
        	TimeDialog.setButton(DialogInterface.BUTTON_NEGATIVE, LanguageAndThemeHelper.getValue("Cancel"),
					new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
					
			        if(which == DialogInterface.BUTTON_NEGATIVE) {
			        	String attValueTextEntry="";
						if(isRequired==1)
							attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
						else
							attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
						ContentValues dataToInsert1;		    			
							dataToInsert1 = new ContentValues();
				    			dataToInsert1.put("Value", "");        		
				            	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
				                                Long.toString(IdOfAttributesPK)}); 
				            	
				            	dataToInsert1 = new ContentValues();
				            	dataToInsert1.put("AttShowValue", attValueTextEntry);        		
				            	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
				                                Long.toString(IdOfAttributesPK)}); 
				    			
				            	callTheSameClass();
					 }
			 }
			}); 
			 
			 dialogs=TimeDialog;
        	}else if (id==SHOE_DOCS_DIALOG) {
        		
        		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("Choose File"); 
				// With no file list the dialog has only its title.
				if (mFileList == null) {
					dialogs = builder.create();
					return dialogs;
			}  
	builder.setItems(mFileList, new DialogInterface.OnClickListener() {          
	public void onClick(DialogInterface dialog, int which) {
		mChosenFile = mFileList[which];

			String fileFormate="";
			int dotPosition = mChosenFile.lastIndexOf(".");             //the suffix starts after the last '.'
			// The format is the text after the last '.'; a name without a dot uses the whole name
			// as its format.
			fileFormate=mChosenFile.substring(dotPosition+1,mChosenFile.length());
			
        	File toGetFileStream2=new File(DocsPath+"/"+mChosenFile);
        	
        	 UUID uuid = UUID.randomUUID();
             String randomUUIDString = uuid.toString();
                  
                  ImageHelper.setFileStream(convertFileToByte(toGetFileStream2), "requestAttributes/"+randomUUIDString+"."+fileFormate);
                    
                    ContentValues dataToInsert1;
                    dataToInsert1 = new ContentValues();
                    dataToInsert1.put("Value", "requestAttributes/"+randomUUIDString+"."+fileFormate);
                    db.update("UserProfile", dataToInsert1, BaseColumns._ID+"=?", new String[] { 
                      Long.toString(IdOfAttributesPK)});
                      
                    
                    dataToInsert1 = new ContentValues();
                    dataToInsert1.put("AttShowValue", mChosenFile);
                     db.update("UserProfile", dataToInsert1, BaseColumns._ID+"=?", new String[] { 
                        Long.toString(IdOfAttributesPK)});
                    
           			 callTheSameClass();
	}
});              
      	           // builder.show() both displays the dialog and returns it, so the caller
      	           // receives one already shown.
      	           dialogs=builder.show();
		
		}else if (id==9) {
			
			// The cursor stays open and is read by the click handler, hence final; the attribute
			// id comes from media.
			final Cursor items=db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+media.getAttributesID()+"'",null);
			AlertDialog dia=new AlertDialog.Builder(getActivity())
			  .setTitle(LanguageAndThemeHelper.getValue("Choose"))
			  .setSingleChoiceItems(items, -1, "Name",  
			    new DialogInterface.OnClickListener() {  
			      public void onClick(DialogInterface dialog, int which) { 
			    	  items.moveToPosition(which);
			    	  String ExtendedVal=""+items.getString(items.getColumnIndex("ExtendedValue"));
			    	  listValue=""+items.getString(items.getColumnIndex("Value"));
			    	  listName=items.getString(items.getColumnIndex("Name"));
			    	  // An empty Value sets only the placeholder in listValue and leaves the row's
			    	  // Value and ExtendedValue untouched; AttShowValue still receives the item's
			    	  // Name.
			    	  if(listValue.length()==0){
			    		  if(isRequired==1)
			    			  listValue=LanguageAndThemeHelper.getValue("Required");
				    		else
				    			 listValue="("+LanguageAndThemeHelper.getValue("None")+")";
			    	  }else{
			    		  ContentValues dataToInsert1;	
			            	dataToInsert1 = new ContentValues();
			            	dataToInsert1.put("Value", listValue);        		
			            	dataToInsert1.put("ExtendedValue", ExtendedVal);        		
			            	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
			                                Long.toString(IdOfAttributesPK)}); 
			    	    }
			    	  
			    	  ContentValues dataToInsert1;	
			    		dataToInsert1 = new ContentValues();
				    	dataToInsert1.put("AttShowValue", listName);        		
						db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
		                                Long.toString(IdOfAttributesPK)}); 
			    	  
			    	  dialog.dismiss();
			    	  callTheSameClass();
			        }  
			  })  
			  .setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),new DialogInterface.OnClickListener() { 
					// Clear empties Value and writes the Required or None placeholder into
					// AttShowValue.
					public void onClick(DialogInterface dialog, int whichButton) {
						ContentValues dataToInsert2;
						dataToInsert2 = new ContentValues();
						dataToInsert2.put("Value", "");        		
						db.update("UserProfile", dataToInsert2, BaseColumns._ID + "=?", new String[] { 
		                                Long.toString(IdOfAttributesPK)});
						if(isRequired==1)
			    			  listValue=LanguageAndThemeHelper.getValue("Required");
				    		else
				    			 listValue="("+LanguageAndThemeHelper.getValue("None")+")";
						ContentValues dataToInsert1;	
	            	
	            	dataToInsert1 = new ContentValues();
	            	dataToInsert1.put("AttShowValue", listValue);        		
	            	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
	                                Long.toString(IdOfAttributesPK)}); 
			    		callTheSameClass();
					} 
					})
			  .create();
			dialogs=dia;
			
		}
		return  dialogs;
	}

	public void declirationPupupDialog(){
		ViewAttachedFile=new ActionItem(4, LanguageAndThemeHelper.getValue("View"),getResources().getDrawable(R.drawable.menu_view));
		saveToDocs=new ActionItem(6, LanguageAndThemeHelper.getValue("ToDocs"),getResources().getDrawable(R.drawable.icon_save_quic_action));
		quickAction =new QuickAction(getActivity(),0);
	
	}
	/**
	 * Dispatches on the action id: 1 picks a file, 2 captures a photo, 3 clears, 4 views, 5 opens
	 * the docs dialog; id 6 from declirationPupupDialog falls to the final else.
	 */
	public void setOnActionListnerForPopup() {
		
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos,
					int actionId) {
				
				if (actionId == 1) {//Pick a file
		        	// Accepts any openable content type; the result arrives in onActivityResult
		        	// with REQUEST_CODE.
		        	Intent action = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE); 
		           startActivityForResult(action, REQUEST_CODE);
					     
					     }else if(actionId==2){//For Camera Capturing
						
						  Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						  // The camera writes to temp1.jpg, which onActivityResult reads back.
						  File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/", "temp1.jpg");
						  Uri outputFileUri = Uri.fromFile(file);
						  cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
						  startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
					}else if(actionId==3){ //clear the attribute value
						String attValueTextEntry="";
						if(isRequired==1)
			    			  attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
				    		else
				    			attValueTextEntry="("+LanguageAndThemeHelper.getValue("None")+")";
							
						ContentValues dataToInsert1;	
						dataToInsert1 = new ContentValues();
            	dataToInsert1.put("Value", "");        		
	            	
						db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
		                                Long.toString(IdOfAttributesPK)}); 
	            	
	            	dataToInsert1 = new ContentValues();
	            	dataToInsert1.put("AttShowValue", attValueTextEntry);        		
	            	db.update("UserProfile", dataToInsert1, BaseColumns._ID + "=?", new String[] { 
	                                Long.toString(IdOfAttributesPK)}); 
			    		callTheSameClass();
					}else if (actionId==4) {
						
						if(value.equalsIgnoreCase(extendedValue)&&(value.length()!=0)&&(extendedValue.length()!=0)){
	        				viewAttachedFile();
						}
						
					}else if (actionId==5) {
						getActivity().showDialog(SHOE_DOCS_DIALOG);
					}else{
						// A file already loaded is copied from the hidden folder; otherwise it is
						// downloaded straight into the docs folder.
						if (isFileLoaded(filePathValue)) {
		        			toDoCopy(GetFilsPath(filePathValue));
						}else {
							downloadeToDocs();
						}
						
					}
			}
});

	}
	/**
	 * Information dialog whose only button, Cancel, closes it.
	 */
	protected void alertbox(String title, String mymessage,final int PK) 
	   {    new AlertDialog.Builder(getActivity())
	    .setMessage(mymessage)
	    .setIcon(android.R.drawable.ic_dialog_info)
	    .setTitle(title)
	    .setCancelable(true)
	  
	    .setNegativeButton(LanguageAndThemeHelper.getValue("Cancel") ,new DialogInterface.OnClickListener() {
	     public void onClick(DialogInterface dialog, int whichButton) 
	         {
	       dialog.dismiss();
	          }
	           })
	    .show();
	}
	
	/**
	 * Creates DocsPath if needed, ignoring a SecurityException, then lists it; the filter accepts
	 * every entry with a non-empty name, directories included.
	 */
	private void loadFileList() {
        try {
        	
        	DocsPath.mkdirs();
        }
        catch(SecurityException e) {
        }
        if (DocsPath.exists()) {
                FilenameFilter filter = new FilenameFilter() {
           @Override
           public boolean accept(File dir, String filename) {
                File sel = new File(dir, filename);
            return !filename.equals("") || sel.isDirectory();
           }
        };
        	mFileList = DocsPath.list(filter);
        }
        else {
                mFileList= new String[0];
        }
	}
	/**
	 * Reads the whole file into memory in 5000-byte chunks. If the file cannot be opened, the read
	 * on the null stream fails with an IOException, the error toast is shown, and an empty buffer
	 * is returned.
	 */
	public ByteArrayBuffer convertFileToByte(File filename){
		InputStream in = null;
		
		try {
			in = new FileInputStream(filename);
		} catch (final FileNotFoundException e1) {
			e1.printStackTrace();
		}
		BufferedInputStream bis2 = new BufferedInputStream(in);
	    ByteArrayBuffer baf = new ByteArrayBuffer(5000);
	    int read = 0;
	    int bufSize = 5000;
	    byte[] buffer = new byte[bufSize];
	    
	    while(true){
	           try {
	                  read = bis2.read(buffer);
	           } catch (IOException e) {
	                  Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
	                  e.printStackTrace();
	                  read = -1;
	           }
	           if(read ==  -1){
	                  break;
	           }
	     baf.append(buffer, 0, read);
	           
	    }
	    try {
			bis2.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    
	    
	    return baf;
	}

	/**
	 * Requeries the groups, sets a new adapter and expands the first three groups; it runs after
	 * each local edit and on every resume.
	 */
	public void callTheSameClass(){
		groupCursor=getAll(db);
		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");		
		mscta = new MySimpleCursorTreeAdapter(getActivity(),groupCursor,R.layout.expandable_list_custom,new String[] { "AttGroupName" },
				new int[] { R.id.txtHeader },R.layout.not_editable_expandable_child,
                                new String[] {"Name", "AttShowValue"},
                                new int[] { R.id.textName, R.id.textValue}
                                );
		
		actualListview.setAdapter(mscta);
	           actualListview.expandGroup(0);
	           actualListview.expandGroup(1);
	           actualListview.expandGroup(2);
	           
	           if (actualListview.getCount()==0) {
					noRecord.setVisibility(View.VISIBLE);
					noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
					 noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
					
				}else {
					noRecord.setVisibility(View.GONE);
					noRecord.setText("");
				}
	           
	}
	@Override
	public void onResume() {
		super.onResume();
		// The list is rebuilt from the tables whenever the fragment resumes.
		callTheSameClass();
	}
	
	/**
	 * Groups come from the group cursor and children from a query per group; both row views are
	 * built by hand instead of through the constructor's column mappings.
	 */
	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {
	    public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
	                          int groupLayout, String[] groupFrom,int[] groupTo, int childLayout, String[] childFrom,
	                          int[] childTo) {
	        super(context, cursor, groupLayout, groupFrom, groupTo, childLayout, childFrom, childTo);
	    }
	    @Override
	    public View getGroupView(int groupPosition, boolean isExpanded,
	                                      View convertView, ViewGroup parent) {
	    	
	        // Ignores convertView and inflates a new themed header every time; the shared
	        // AttGroupName field is overwritten on each call.
	        Cursor CursorGroups = mscta.getGroup(groupPosition);
	        if (CursorGroups.moveToPosition(groupPosition)) {
	            AttGroupName = CursorGroups.getString(CursorGroups
	                    .getColumnIndex("AttGroupName"));
	        }
	        LayoutInflater infl = getActivity()
	        		.getLayoutInflater();
			View row = infl.inflate(
					R.layout.expandable_list_custom, parent, false);
			
			row.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
			TextView textView2 = (TextView) row.findViewById(R.id.txtHeader);
		   	textView2.setText(AttGroupName);
		   	textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
			return (row);
	    }
	    @Override
	    public Cursor getGroup(int groupPosition) {
	        // return group cursor to provide the group ids
	        return super.getGroup(groupPosition);
	    }

	    @Override
	    protected Cursor getChildrenCursor(Cursor groupCursor) {
	        // return the children cursor for the group provided
	    	int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));
	        // Children are the visible UserProfile rows whose GroupIdFk is the group's _id,
	        // ordered by SequenceNo and then Name.
	        Cursor groupCursor2 = db.rawQuery("SELECT * FROM  UserProfile WHERE GroupIdFk='"+_id+"' AND ShowInProfile=1 ORDER BY SequenceNo,Name ASC",null);

	        return groupCursor2;
	    }

	    @Override
	    public View getChildView(int groupPosition, int childPosition, 
	                 boolean isLastChild, View convertView, ViewGroup parent)
	    {
	    	  // Layout choice: Simple with format 11 shows a disabled toggle checked when Value is
	    	  // "1", Simple with format 8 and Record or RecordSet show the name only, and every
	    	  // other row shows name and AttShowValue; if a cursor cannot move, null is returned.
	    	  View convertCursor = null;   
	    	  LayoutInflater inflater =getActivity().getLayoutInflater();  
	                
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
		        		   if(FormatCateg==11){//case of Switch/toggle
			        		   convertCursor=inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch, null);
		        		   
								ToggleButton toggleBTN=(ToggleButton) convertCursor.findViewById(R.id.toggleBTN);
								toggleBTN.setEnabled(false);
								if(value.equalsIgnoreCase("1"))
									toggleBTN.setChecked(true);
								else
									toggleBTN.setChecked(false);
								toggleBTN.setVisibility(View.VISIBLE);
		    		        	TextView tvName = (TextView) convertCursor.findViewById(R.id.textName);
		    		        	tvName.setText(name);
		        		   }else if(FormatCateg==8){
		        			   convertCursor=inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
			        		   
		    		        	TextView tvName = (TextView) convertCursor.findViewById(R.id.textName);
		    		        	tvName.setText(name);
		        		   }else{
				    		   convertCursor=inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
		        		   
		    		        	TextView tvName = (TextView) convertCursor.findViewById(R.id.textName);
		    		        	TextView tvValue = (TextView) convertCursor.findViewById(R.id.textValue);
		    		        	tvName.setText(name);
		    		        	tvValue.setText(attributeValue);
		        		   }
	        		   }else{
	        			   if(AttType.equalsIgnoreCase("RecordSet")||AttType.equalsIgnoreCase("Record")){
		        			   convertCursor=inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
			        		   
		    		        	TextView tvName = (TextView) convertCursor.findViewById(R.id.textName);
		    		        	tvName.setText(name);
	        			   }else{
		        		   convertCursor=inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
		        		   
	    		        	TextView tvName = (TextView) convertCursor.findViewById(R.id.textName);
	    		        	TextView tvValue = (TextView) convertCursor.findViewById(R.id.textValue);
	    		        	tvName.setText(name);
	    		        	tvValue.setText(attributeValue);
	        		   }
	        		}
	        	  }
	          }
	        return convertCursor;
	    }
	}
    
	/**
	 * Does no background work; its onPostExecute runs on the main thread and ends the
	 * pull-to-refresh spinner outside QR mode.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
    }

    @Override

    protected void onPostExecute(String[] result) {
            
            if(isForQR==0){
            	
            	 pullToRefreshView.onRefreshComplete();
            }
            super.onPostExecute(result);

    }

	}
}
