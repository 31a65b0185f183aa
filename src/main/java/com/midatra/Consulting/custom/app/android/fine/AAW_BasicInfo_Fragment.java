/*
 * Shows and edits the signed-in user's basic profile: first and last name, email, mobile and an
 * external ID, plus a swipeable strip of profile, barcode and QR images. Data flows from the local
 * database into a static key-value map through getAddressData and setValue, and from that map into
 * the edit fields and the image pager through fillDataFromDictionary and viewPager. Server reloads
 * run on a plain thread and report through handler, which ends the pull-to-refresh and rereads the
 * database. Saves run on another thread that may first upload a new picture to a URL obtained from
 * getAzureURL, then send the profile JSON and report through handler2. Picked or captured pictures
 * arrive in onActivityResult, are shrunk and stored under a random name, and that name replaces
 * the ImageURL entry that the next save sends.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshWebView;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.GetInteractorBasicInfo;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.roid.services.ProcessAttachment;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the basic info screen's views and is the click listener for its section rows, edit button
 * and up button; section clicks cast the host to AAW_MainAccounts_Login, so under any other
 * activity such a click throws ClassCastException.
 */
public class AAW_BasicInfo_Fragment extends Fragment implements View.OnLongClickListener,View.OnClickListener
{EditText fNameEDT=null;
 EditText lNameEDT=null;
 EditText emailEDT=null;
 EditText phoneEDT =null;
 EditText ExternalIDEDT =null;
 TextView textViewTitleBar=null;
 ImageView BTN_Up = null;
 ImageView EditBasicInfo=null;
 /**
  * Written by the reload thread just before it posts to handler, and read there to choose between
  * rereading the database and showing the ServerDown toast.
  */
 boolean getBasicInfoStatus=false;
 /**
  * Input stream of the picked gallery file; opened in onActivityResult and closed when its read
  * loop reaches end of data.
  */
 InputStream stream =null;
 /**
  * Maps a lowercase file extension to a MIME type; filled by doFormatDictionary in onCreateView
  * and read by putForAzure for the upload's Content-type header.
  */
 HashMap<String,String> formatDictionary = new HashMap<String,String>();	
 /**
  * Upload address template taken from the server reply by examineJSONFileForGetAzureURL;
  * putForAzure inserts the file name before its "?".
  */
 String azureURLToSend="";
 /**
  * Gates the picture upload in the save thread and the attachment processing in handler2; both act
  * only when it is true.
  */
 boolean ifImageHasChanged=false;
 JSONObject jsonObject=null;
 /**
  * Set true at the start of a save and cleared by any failure on the way, so handler2 shows the
  * ServerDown toast for a failed upload or a failed profile save.
  */
 boolean maintainStatus=false;
 GetInteractorBasicInfo getInteractorBasicInfo =null;
 ProcessAttachment processAttachment=null;
 /**
  * These three hold the image, QR and barcode paths as last loaded from the database, taken in
  * getAddressData before any new picture replaces ImageURL.
  */
 String toBeDeletedImagePath="";
 String toBeDeletedQRImagePath="";
 String toBeDeletedFullBarcodeImagePath="";
 String imagePathBeforeClear="";
 String QRimagePathBeforeClear="";
 /**
  * Reset by onCreateContextMenu each time the picture menu opens; handler2 reads it to process
  * attachments with an empty name.
  */
 boolean isImageCleared =false;
 LinearLayout BasicInfo=null;
 LinearLayout ExtraInfo=null;
 LinearLayout Addresses=null;
 boolean getAzureURLStatus=false;
 boolean putForAzureStatus=false;
 CirclePageIndicator mIndicator;
 ViewPager pager;
 ArrayList<String> pics;

 /**
  * Static, so every instance of this fragment shares one map; onCreateView replaces it with a
  * fresh map and getAddressData clears it before each reload, so only the latest database row is
  * ever held.
  */
 private static HashMap<String,String> keywords = new HashMap<String,String> ();
 PullToRefreshWebView profileExpandableRefresh;
 DataBaseAdapter.InteractorBasiInfo.InteractorObject interactorObject;
 DataBaseAdapter.CurrentCustomLabel.DynamicUserGraphicsObject dynamicUserGraphicsObject;
 ImageView BasicInfoImageView =null ;
 TextView BasicInfoTextView =null ;

 ImageView extraInfoImageView =null ;
 TextView extraInfoTextView =null ;

 ImageView AddressesImageView =null ;
 TextView AddressesTextView =null ;

 String FullMyAddressesImagePath="";
 String MyAddressesLabel="";

 String FullBasicInfoImagePath="";
 String BasicInfoLabel="";

 String FullExtraInfoImagePath="";
 String ExtraInfoLabel="";

 ImageLoader imageLoader ;

 ViewGroup _container=null;
 LayoutInflater _inflater=null;
 View rootView = null;

 /**
  * True only after putForAzure returned without throwing in the current save; handler2 needs it
  * together with ifImageHasChanged before attaching the new file name.
  */
 boolean ForAzureStatus =false;

 /**
  * format and nameUUID are written by the save thread when it splits ImageURL, and handler2 joins
  * them back as nameUUID + "." + format.
  */
 String format ="";
 String nameUUID="";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// profileExpandableRefresh is found in onCreateView, which runs before this callback, so
		// it is non-null here; a pull starts a server reload, and handler later ends the refresh
		// animation through GetDataTask.
		profileExpandableRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				showProgressBarForGetInteractoeBasicInfo();
			}
		});
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		keywords= new HashMap<String,String>();
		// The three lookups reuse dynamicUserGraphicsObject, so each image path and label is
		// copied out before the next lookup overwrites it; all six values must be set before
		// initialComonentDecleraton, which displays them.
		dynamicUserGraphicsObject = DataBaseAdapter.CurrentCustomLabel.getDynamicUserGraphicsByID(SharedObjects.CURRENT_USERS_OBJECTS._ID, 17, getActivity());
		FullMyAddressesImagePath = dynamicUserGraphicsObject.ImagePath;
		MyAddressesLabel= dynamicUserGraphicsObject.Label;
		dynamicUserGraphicsObject = DataBaseAdapter.CurrentCustomLabel.getDynamicUserGraphicsByID(SharedObjects.CURRENT_USERS_OBJECTS._ID, 4, getActivity());	
		FullBasicInfoImagePath = dynamicUserGraphicsObject.ImagePath;
		BasicInfoLabel = dynamicUserGraphicsObject.Label;
		dynamicUserGraphicsObject = DataBaseAdapter.CurrentCustomLabel.getDynamicUserGraphicsByID(SharedObjects.CURRENT_USERS_OBJECTS._ID, 6, getActivity());
		FullExtraInfoImagePath = dynamicUserGraphicsObject.ImagePath;
		ExtraInfoLabel= dynamicUserGraphicsObject.Label;
		rootView  = inflater.inflate(R.layout.aaw_basic_info, container, false);
		imageLoader = new ImageLoader(getActivity());
		_container = container;
		_inflater = inflater;
		processAttachment=new ProcessAttachment(getActivity());
		getInteractorBasicInfo =new GetInteractorBasicInfo(getActivity());	
		// The MIME map is filled here, once per view creation, so any later upload finds its
		// content types ready.
		doFormatDictionary();
		initialComonentDecleraton(rootView);
		// Must follow the inflate above; onActivityCreated attaches its refresh listener to this
		// view.
		profileExpandableRefresh=(PullToRefreshWebView) rootView.findViewById(R.id.refreshLinearLayout);
		// textViewTitleBar is only assigned inside initialComonentDecleraton, so this line has to
		// come after that call.
		textViewTitleBar.setText(LanguageAndThemeHelper.getValue("BasicInformation"));
		// Fills the screen from the local database only, without a network call, so the last saved
		// profile shows at once.
		getAddressData();
		return rootView ;
	}
	 @Override
	 public void onResume() {     
		 super.onResume();
		 // Rereads the local database each time the fragment resumes; on first start this repeats
		 // the load already done in onCreateView.
		 getAddressData();
	   }
	public void initialComonentDecleraton(View rootView)
	{
		// Creates a new ImageLoader, replacing the one made in onCreateView just before this call.
		imageLoader = new ImageLoader(getActivity());
		BasicInfoImageView = (ImageView) rootView.findViewById(R.id.BasicInfoImageView);
		extraInfoImageView = (ImageView) rootView.findViewById(R.id.extraInfoImageView);
		AddressesImageView = (ImageView) rootView.findViewById(R.id.AddressesImageView);
		// Shows the three section header images from the paths loaded in onCreateView.
		imageLoader.DisplayImage(FullBasicInfoImagePath, BasicInfoImageView);
		imageLoader.DisplayImage(FullExtraInfoImagePath, extraInfoImageView);
		imageLoader.DisplayImage(FullMyAddressesImagePath, AddressesImageView);
		BasicInfoTextView = (TextView) rootView.findViewById(R.id.BasicInfoTextView);
		extraInfoTextView = (TextView) rootView.findViewById(R.id.extraInfoTextView);
		AddressesTextView = (TextView) rootView.findViewById(R.id.AddressesTextView);
		BasicInfoTextView.setText(BasicInfoLabel);
		extraInfoTextView.setText(ExtraInfoLabel);
		AddressesTextView.setText(MyAddressesLabel);
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		mIndicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
		fNameEDT=(EditText) rootView.findViewById(R.id.FirstName);
		lNameEDT=(EditText) rootView.findViewById(R.id.LastName);
		emailEDT=(EditText) rootView.findViewById(R.id.Email);
		phoneEDT=(EditText) rootView.findViewById(R.id.Mobile);
		BasicInfo =  (LinearLayout) rootView.findViewById(R.id.BasicInfo);
		ExtraInfo =  (LinearLayout) rootView.findViewById(R.id.extraInfo);
		Addresses =  (LinearLayout) rootView.findViewById(R.id.Addresses);
		ExternalIDEDT = (EditText) rootView.findViewById(R.id.ExternalID);
	
		// The three section rows and, further down, the edit and up buttons all route their clicks
		// to onClick.
		BasicInfo.setOnClickListener(this);
		ExtraInfo.setOnClickListener(this);
		Addresses.setOnClickListener(this);
		
		// Sets localized hints on all five fields; fillDataFromDictionary sets them again for any
		// field whose stored value is blank.
		String labelValue="";
		labelValue = LanguageAndThemeHelper.getValue("FirstName");
		fNameEDT.setHint(labelValue);
		labelValue = LanguageAndThemeHelper.getValue("LastName");
		lNameEDT.setHint(labelValue);
		labelValue = LanguageAndThemeHelper.getValue("Email");
		emailEDT.setHint(labelValue);
		labelValue = LanguageAndThemeHelper.getValue("Phone");
		phoneEDT.setHint(labelValue);
		labelValue = LanguageAndThemeHelper.getValue("ID");
		ExternalIDEDT.setHint(labelValue);
		textViewTitleBar = (TextView) rootView.findViewById(R.id.TitleTXT_Bar);		
		// The edit button is looked up as a CustomImageView but kept in an ImageView field, so
		// only ImageView members are used on it here.
		EditBasicInfo = (CustomImageView) rootView.findViewById(R.id.EditBasicInfo);
		BTN_Up = (ImageView) rootView.findViewById(R.id.Up);
		EditBasicInfo.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
	}
	
	/**
	 * Builds the page list: the profile image if its trimmed text is non-empty, otherwise the
	 * barcode image if non-empty, and then the QR image last in every case. Example: profile ""
	 * and barcode "b.png" give [b.png, QR] with the indicator shown; a null profile gives just
	 * [QR] and hides the indicator without looking at the barcode.
	 */
	public void viewPager(final String QRImage,final String profileIMG,final String FullBarcodeImagePath)
  	  {
  		  			pics=new ArrayList<String>();
  		            if(profileIMG!=null)
  		            {
  		            	if(profileIMG.trim().length()!=0)
  		            	{
  		            	pics.add(profileIMG);
  		            	mIndicator.setVisibility(View.VISIBLE);
  		            	}
  		            	else
  		            	{
  		            		// The barcode image is used only as a fallback when the profile image
  		            		// is blank, so at most one of the two ever appears.
  		            		if(FullBarcodeImagePath.trim().length()!=0)
  		            			{
  		            			pics.add(FullBarcodeImagePath);	
  		            			mIndicator.setVisibility(View.VISIBLE);
  		            			}
  		            		else
  		            			{			
  		            			mIndicator.setVisibility(View.GONE);
  		            			}
  		            	}
  		        	}
  		        	else
  		        	{
  		        		mIndicator.setVisibility(View.GONE);
  		        	}
  		        	// Appended on every path, so the pager always has at least one page.
  		        	pics.add(QRImage);
  		            // A fresh adapter replaces any earlier one on each call, and the indicator is
  		            // rebound to follow it.
  		            pager.setAdapter(new ImagePagerAdapter(pics));
  		            mIndicator.setViewPager(pager);
  	  }
	  @Override
	  public void onClick(View v) 
	  {
		  // Up closes the host activity; the edit button opens the editor for the current user;
		  // the three section rows ask the host to show profile section 1, 2 or 3.
		  switch (v.getId())
		  {
		case R.id.Up:
			getActivity().finish();
			break;
		case R.id.EditBasicInfo:
			// Request code 3: the editor's RESULT_OK reloads this page from the server.
			startActivityForResult(new Intent(getActivity(), EditableBasicInteractorInfoActivity.class).putExtra("userID", SharedObjects.CURRENT_USERS_OBJECTS._ID), 3);
			break;
		case R.id.BasicInfo:
			((AAW_MainAccounts_Login)getActivity()).doLogicToLaunchProfileFragment(1);
			break;
		case R.id.extraInfo:
			((AAW_MainAccounts_Login)getActivity()).doLogicToLaunchProfileFragment(2);
			break;
		case R.id.Addresses:
			((AAW_MainAccounts_Login)getActivity()).doLogicToLaunchProfileFragment(3);
			break;
		default:
			break;
		  }
	  }
	  @Override
	  public boolean onLongClick(View v) 
	  {
		  // Returns false for every view id, so a long press is never consumed here and default
		  // handling continues.
		  switch (v.getId())
		  {
		case R.id.FirstName:
			return false;
		case R.id.LastName:
			return false;
		default:
			return false;
		  }
	  }
	  @Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
		{
			// Builds the picture menu with item ids 1, 2 and 3 for Take, Attach and Clear, using
			// localized labels.
			isImageCleared=false;
			String take = LanguageAndThemeHelper.getValue("Take");
			String attachFrom = LanguageAndThemeHelper.getValue("Attach");
			String clear = LanguageAndThemeHelper.getValue("Clear");
			super.onCreateContextMenu(menu, v, menuInfo);
			menu.setHeaderIcon(R.drawable.icon_info);
			menu.add(0, 1, 1, take);
			menu.add(0, 2, 2, attachFrom);
			menu.add(0, 3, 3, clear);
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item)
		{
			// Only the item with id 0 starts a server reload; every item is still passed on to the
			// superclass.
			if (item.getItemId()==0)
			{
				showProgressBarForGetInteractoeBasicInfo();
			}
			return super.onOptionsItemSelected(item);
		}
		/**
		 * Rebuilds jsonObject on each call with fixed placeholder values for the server-owned
		 * fields, DTOState 2, and the current text of the five fields; getJSONOBJ returns this
		 * object, so this must run before it is sent.
		 */
		public void setJSONOBJProfileDTOS() throws JSONException
		{
			jsonObject= new JSONObject ();
	   		 jsonObject.put("FullName","");
	   		 jsonObject.put("InteractorID",0);
	   		 jsonObject.put("InteractorTypeID",0);
	   		 jsonObject.put("IsActive",0);
	   		 jsonObject.put("IsSystemGenerated",0);
	   		 jsonObject.put("IsUser",0);
	   		 jsonObject.put("Translations","");
	   		 jsonObject.put("UnitID",0);
	   		 jsonObject.put("UnitName","");
	   		 jsonObject.put("UserStateID",0);
	   		 jsonObject.put("Username","");
	   		 jsonObject.put("DTOState",2);
	   		 //ONLY BASIC INFO WILL BE CHANGED
	   		 jsonObject.put("Email",""+emailEDT.getText().toString());
			 jsonObject.put("FirstName",""+fNameEDT.getText().toString());
			 jsonObject.put("Mobile",""+phoneEDT.getText().toString());
			 jsonObject.put("LastName",""+lNameEDT.getText().toString());
			 // ImagePath comes from the map, not from a field, so a picture chosen in
			 // onActivityResult, which rewrites ImageURL, goes out with the next save.
			 jsonObject.put("ImagePath",""+getValue("ImageURL"));
			 jsonObject.put("ExternalID",""+ExternalIDEDT.getText().toString());
			
		}
		/**
		 * Pushes the map into the pager and the five fields. For each field a blank value or the
		 * text "null" keeps the localized hint, otherwise the value becomes the field's text;
		 * since getAddressData stores ""+value, a null database column arrives as "null" and takes
		 * the hint branch.
		 */
		public void fillDataFromDictionary ()
		{
		
			String ImageURL =getValue("ImageURL");
			String FullQRImagePath =getValue("FullQRImagePath");
			String FullBarcodeImagePath =getValue("FullBarcodeImagePath");
			viewPager(FullQRImagePath,ImageURL,FullBarcodeImagePath);

			String labelValue="";
			String value="";
			labelValue = LanguageAndThemeHelper.getValue("FirstName");
			value =""+getValue("fName");
			if (value.equalsIgnoreCase(null)|| value.equalsIgnoreCase("null")||value.trim().length()==0)
			{fNameEDT.setHint(labelValue);}else{fNameEDT.setText(value);}
			labelValue = LanguageAndThemeHelper.getValue("LastName");
			value =""+getValue("lName");

			if (value.equalsIgnoreCase(null)||value.equalsIgnoreCase("null")||value.trim().length()==0)
			{lNameEDT.setHint(labelValue);}else{lNameEDT.setText(value);}

			labelValue = LanguageAndThemeHelper.getValue("Email");
			value =""+getValue("email");
			if (value.equalsIgnoreCase(null)||value.equalsIgnoreCase("null")||value.trim().length()==0)
			{emailEDT.setHint(labelValue);}else{emailEDT.setText(value);}

			labelValue = LanguageAndThemeHelper.getValue("Phone");
			value =""+getValue("Mobile");
			if (value.equalsIgnoreCase(null)||value.equalsIgnoreCase("null")||value.trim().length()==0)
			{phoneEDT.setHint(labelValue);}else{phoneEDT.setText(value);}

			labelValue = LanguageAndThemeHelper.getValue("ID");
			value =""+getValue("UniqueID");
			if (value.equalsIgnoreCase(null)||value.equalsIgnoreCase("null")||value.trim().length()==0)
			{ExternalIDEDT.setHint(labelValue);}else{ExternalIDEDT.setText(value);}

		}
		
	  /**
	   * Clears the shared map and reads the current user's row from the local database; only when
	   * a row exists are the eight values stored, the path snapshots taken and the screen
	   * refilled. With no row, the map stays empty and the views keep what they showed before.
	   */
	  public void getAddressData ()
	  {
		  keywords.clear();
		  interactorObject = DataBaseAdapter.InteractorBasiInfo.getInteractorBasiInfo(SharedObjects.CURRENT_USERS_OBJECTS._ID, getActivity());
		  String fName="";
		  String lName="";
		  String email="";
		  String Mobile="";
		  String ImageURL="";
		  String FullQRImagePath="";
		  String FullBarcodeImagePath="";
		  String UniqueID="";
		  if (interactorObject!=null)
		  {
			  fName=interactorObject.FirstName;
			  lName=interactorObject.LastName;
			  email=interactorObject.Email;
			  Mobile=interactorObject.Mobile;
			  ImageURL=interactorObject.FullImagePath;
			  FullQRImagePath=interactorObject.FullQRImagePath;
			  FullBarcodeImagePath=interactorObject.FullBarcodeImagePath;
			  UniqueID=interactorObject.ExternalID;
			  setValue("fName",""+fName);
			  setValue("lName",""+lName);
			  setValue("email",""+email);
			  setValue("Mobile",""+Mobile);
			  setValue("ImageURL",""+ImageURL);
			  setValue("FullQRImagePath",""+FullQRImagePath);
			  setValue("FullBarcodeImagePath",""+FullBarcodeImagePath);
			  setValue("UniqueID",""+UniqueID);
			  // The path snapshots are taken from the same load as the map, so they match what is
			  // on screen right after this call.
			  toBeDeletedImagePath =""+ImageURL;
			  toBeDeletedQRImagePath=""+FullQRImagePath;
			  toBeDeletedFullBarcodeImagePath=""+FullBarcodeImagePath;
			  fillDataFromDictionary();
		  }
	  }
	  
	 /**
	  * Returns null for a missing key; callers prefix "" and so receive the text "null".
	  */
	 public String getValue(String Key)
		{
			return keywords.get(Key);
		}

		public void setValue(String Key, String value)
		{
			keywords.put(Key, value);
		}

		JSONObject getJSONOBJ()
		{
			return jsonObject;
		}
		/**
		 * Fetches the user's profile on a new thread so the network call stays off the UI thread,
		 * then posts message 0 to handler. The status flag is written before the message is sent,
		 * so handler reads the outcome of this fetch.
		 */
		public void showProgressBarForGetInteractoeBasicInfo()
		{	
			Thread cThread = new Thread() 
			{
				@Override
				public void run() 
				{
					try 
					{
						getInteractorBasicInfo.getInteractorBasicInfo(0, SharedObjects.CURRENT_USERS_OBJECTS);
						getBasicInfoStatus=true;
					} catch (Exception e) 
					{
						getBasicInfoStatus=false;
						e.printStackTrace();
					}
					// Posted on both success and failure, so the pull-to-refresh indicator is
					// always ended.
					handler.sendEmptyMessage(0);
				}
				
			};
			cThread.start();
		}
		
		public void showProgressBarForMaintainInteractoeBasicInfo()
		{	
			Thread cThread = new Thread() 
			{
				@Override
				public void run() 
				{
					try 
					{
						// Starts optimistic; each failure path below flips it to false and nothing
						// sets it back, so one failure is enough for handler2 to report an error.
						maintainStatus=true;
						if(ifImageHasChanged==true)
						{
							// getAzureURL either returns true or throws; a throw jumps to the
							// outer catch, skipping the upload and the profile send below.
							if (getAzureURL())
							{
								String fileNameAndFormate=getValue("ImageURL");
								// Splits at the last dot: "requestAttributes/abc.jpg" gives format
								// "jpg" and nameUUID "requestAttributes/abc". With no dot,
								// lastIndexOf gives -1 and substring(0, -1) throws, which the
								// outer catch counts as a failed save.
								int formatStartIndex =fileNameAndFormate.lastIndexOf(".");
								format =  fileNameAndFormate.substring(formatStartIndex + 1,fileNameAndFormate.length());
								nameUUID =  fileNameAndFormate.substring(0,formatStartIndex);
								ByteArrayBuffer  outputBuffer=null;
								ForAzureStatus=false;
								try 
					   			{
					   				// Reads back the bytes that onActivityResult stored under this
					   				// same name.
					   				outputBuffer= ImageHelper.getFileStream(fileNameAndFormate);
					   				putForAzure(outputBuffer,format,"",nameUUID);
					   				ForAzureStatus=true;
					   				outputBuffer=null;
					   			} catch (Exception e) 
					   			{ ForAzureStatus=false;
					   			maintainStatus=false;
					   			}
							}
						}
						
						// The order matters: the DTO is built and sent first, then server data is
						// fetched, then the screen is reloaded from the local database, on the UI
						// thread, which alone may touch the views and the shared map. A profile the
						// server refused is reported as a failure and the typed values stay.
						setJSONOBJProfileDTOS();
						if(!getInteractorBasicInfo.maintainProfile(SharedObjects.CURRENT_USERS_OBJECTS,0,getJSONOBJ()))
							throw new IOException("MaintainProfile refused");
						getInteractorBasicInfo.getInteractorBasicInfo(0, SharedObjects.CURRENT_USERS_OBJECTS);
						// The reload must touch views and the shared map on the UI thread. If the
						// fragment is detached by now, getActivity() is null, and the resulting
						// exception is caught below as a failed save.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								getAddressData();
							}
						});
						
					} catch (Exception e) 
					{
						maintainStatus=false;
						e.printStackTrace();
					}
					// Sent on success and failure alike, so handler2 always runs its attachment
					// and toast logic.
					handler2.sendEmptyMessage(0);
						
				}
			};
			cThread.start();
		}
		
		/**
		 * Created during field initialization, so it is bound to the looper of the thread that
		 * constructs the fragment. It starts GetDataTask first, which ends the refresh animation
		 * whatever the outcome, then rereads the database on success, or shows ServerDown or
		 * ConnectionMSG; on success GetDataTask also rereads the database, so the screen is filled
		 * twice.
		 */
		private Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				new GetDataTask().execute();
				if (SharedObjects.checkInternetConnection(getActivity())) 
				{
				if (getBasicInfoStatus)
				{
					
				getAddressData();
				}
				else
				{
					Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
				}
				else
				{
					Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();	
				}
			}
		};
		
		/**
		 * Runs after each save. A changed picture that uploaded attaches "nameUUID.format" against
		 * both paths saved before clearing, and a cleared picture attaches "" instead. Errors
		 * there are swallowed so the toast logic still runs, and a successful save shows no
		 * message.
		 */
		private Handler handler2 = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				try 
	   			{
					// Both flags are required, so an upload that failed in this save never has its
					// name attached.
					if(ForAzureStatus==true && ifImageHasChanged==true)
					{
		   				processAttachment.doProcessAttachment(SharedObjects.CURRENT_USERS_OBJECTS, nameUUID+"."+format, imagePathBeforeClear);
		   				processAttachment.doProcessAttachment(SharedObjects.CURRENT_USERS_OBJECTS, nameUUID+"."+format, QRimagePathBeforeClear);
					}
					if (isImageCleared==true)
					{
						processAttachment.doProcessAttachment(SharedObjects.CURRENT_USERS_OBJECTS, "", imagePathBeforeClear);
			   			processAttachment.doProcessAttachment(SharedObjects.CURRENT_USERS_OBJECTS, "", QRimagePathBeforeClear);
					}
	   			} catch (Exception e) {}
				
				if (SharedObjects.checkInternetConnection(getActivity()))
				{
				if(maintainStatus==false)
				{
					Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
				}
				else
				{
					Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();	
				}
			}
		};
		
		/**
		 * Opens the address and returns whatever URL.getContent yields, whose type depends on the
		 * content handler; a malformed address throws MalformedURLException.
		 */
		public Object fetch(String address) throws MalformedURLException,IOException 
		{
			URL url = new URL(address);
			return url.getContent();
		}
//		IMAGE HANDLING

		public String getPath(Uri uri) 
		{
		  // Resolves a content URI to a file path by querying the DATA column and reading it from
		  // the first row; with no cursor it returns null, which the caller turns into "null"
		  // through ""+.
		  String[] projection = {MediaStore.Images.Media.DATA};
		  @SuppressWarnings("deprecation")
		  Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
		  String s=null;	
		  if(cursor!=null) 
		  {
		    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		    cursor.moveToFirst();
		    s= cursor.getString(column_index);
		  }
		  return s;
		}
		/**
		 * Handles three request codes: 2 for a picked gallery file, 1 for a camera photo already
		 * written to temp1.jpg, and 3 for the editor started from onClick. Codes 1 and 2 both end
		 * with the bytes stored under a random requestAttributes name, ImageURL pointing there,
		 * and the first pager page showing the new picture.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) 
		{	
			 super.onActivityResult(requestCode, resultCode, data);
			
			//OPENING FILE FROM SD CARD
			if (requestCode ==2 && resultCode == Activity.RESULT_OK)
			{
			// Both work files live in a hidden folder on external storage and are overwritten by
			// every pick or capture.
			File f = new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+"temp1.jpg");
			File f2= new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+"temp2.jpg");
			String fileFormat="";
			Uri selectedFileUri = data.getData();
			String selectedFilePath=""+getPath(selectedFileUri);
			if(selectedFileUri.getPath().equals(null)&&selectedFileUri.getPath().equalsIgnoreCase("")
					&&selectedFilePath.equalsIgnoreCase(null)&&selectedFilePath.equalsIgnoreCase(""))
			{
				Toast.makeText(getActivity(),getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
			}
			else{
			try
			{
				BufferedInputStream bis;
				// The extension comes from the resolved path, e.g. "/sdcard/DCIM/p.png" gives
				// "png", and it becomes the stored file's extension.
				fileFormat=selectedFilePath.substring(selectedFilePath.lastIndexOf(".")+1,selectedFilePath.length());
				// The bytes are read through the content resolver from the URI, not from the
				// resolved path.
				stream  = this.getActivity().getContentResolver().openInputStream(data.getData());
				if(stream!=null){
					bis = new BufferedInputStream(stream); 
						// Copies the whole stream into a growable buffer in 10000-byte chunks
						// until read returns -1.
						ByteArrayBuffer baf = new ByteArrayBuffer(10000);
						int read = 0;
						int bufSize = 10000 ;
						byte[] buffer = new byte[bufSize];
						while(true) 
						{
						   try 
						   {read = bis.read(buffer);
						   } catch (IOException e) 
						   {e.printStackTrace();}
						   if(read == -1)
						   {
						       stream.close();
						       break;
						   }
						   baf.append(buffer, 0, read);
						 }
						 // The raw copy goes to temp1.jpg so it can be decoded back from a file.
						 f.createNewFile();
						 FileOutputStream fo = new FileOutputStream(f);
						 fo.write(baf.toByteArray());
						 InputStream in2 = new FileInputStream(f);
						 Bitmap bmp = BitmapFactory.decodeStream(new BufferedInputStream(in2));
						 // Every picture is scaled to exactly 640 by 480, whatever its aspect
						 // ratio, then written to temp2.jpg as JPEG at quality 50; that file is
						 // read back as the bytes to keep.
						 Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 640, 480, false);
						 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						 bmp2.compress(Bitmap.CompressFormat.JPEG, 50,bytes);
						 f2.createNewFile();
						 FileOutputStream fo1 = new FileOutputStream(f2);
						 fo1.write(bytes.toByteArray());
						 InputStream in21 = new FileInputStream(f2);
						 bis = new BufferedInputStream(in21); 
						 baf = new ByteArrayBuffer(10000);
						 read = 0;
						 bufSize = 10000 ;
						 buffer = new byte[bufSize];
						while(true) 
						{
						   read = bis.read(buffer);
						   if(read == -1)
						   {
							   break;
						   }
						   baf.append(buffer, 0, read);
						 }
						// A random UUID keeps names distinct, e.g. "requestAttributes/<uuid>.png";
						// ImageHelper keeps the bytes under that name, and the save thread finds
						// them again through ImageURL.
						String randomUUIDString = UUID.randomUUID().toString();
						ImageHelper.setFileStream(baf, "requestAttributes/"+randomUUIDString+"."+fileFormat);
						setValue("ImageURL","requestAttributes/"+randomUUIDString+"."+fileFormat);
						// "pos0" is the tag ImagePagerAdapter gives the first page; its spinner is
						// hidden and it shows the new bytes at once, before any upload.
						View view = pager.findViewWithTag("pos0");
						ImageView img = (ImageView) view.findViewById(R.id.image);
						ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
						loading.setVisibility(View.GONE);
				        img.setImageBitmap(BitmapFactory.decodeByteArray(baf.toByteArray(),0, baf.toByteArray().length));
						 
					}
			}catch (Exception e) 
			{
			  e.printStackTrace();
			  Toast.makeText(getActivity(),getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
			}}}
			//OPENING CAMERA
			if (requestCode ==1 && resultCode == Activity.RESULT_OK)
			{	
				// Reads the photo the camera wrote to temp1.jpg and shrinks it the same way as a
				// gallery pick; any failure before naming shows a toast and returns, leaving
				// ImageURL unchanged.
				ByteArrayBuffer baf=null;
				File f = new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+"temp1.jpg");
				try
				{
					InputStream in = new FileInputStream(f);
					Bitmap bmp = BitmapFactory.decodeStream(new BufferedInputStream(in));
					Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 640, 480, false);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					bmp2.compress(Bitmap.CompressFormat.JPEG, 50,bytes);
					File f2 = new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+"temp2.jpg");
					try {
						f2.createNewFile();FileOutputStream fo = new FileOutputStream(f2);
						fo.write(bytes.toByteArray());
					} catch (IOException e1) 
					{
						Toast.makeText(getActivity(),getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
						e1.printStackTrace();
					}
					InputStream in2 = new FileInputStream(f2);
					BufferedInputStream bis = new BufferedInputStream(in2); 
					 // Reads the recompressed file back in 5000-byte chunks until end of data.
					 baf = new ByteArrayBuffer(5000);
					 int read = 0;
					 int bufSize = 5000;
					 byte[] buffer = new byte[bufSize];
					while(true)
					{
					   try {read = bis.read(buffer);
					   } catch (IOException e) 
					   {Toast.makeText(getActivity(),getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();e.printStackTrace();}
					   if(read == -1) { break;}
					   baf.append(buffer, 0, read);
					 }
				} catch (Exception e) 
				{
					Toast.makeText(getActivity(),getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
					e.printStackTrace();
					return;
				}
				// Camera pictures always get the "jpg" extension, since they were just
				// recompressed as JPEG.
				String randomUUIDString = UUID.randomUUID().toString();
			    ImageHelper.setFileStream(baf,"requestAttributes/"+randomUUIDString+"."+"jpg");
			    setValue("ImageURL","requestAttributes/"+randomUUIDString+"."+"jpg");
				View view = pager.findViewWithTag("pos0");
				ImageView img = (ImageView) view.findViewById(R.id.image);
				ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
				loading.setVisibility(View.GONE);
		        img.setImageBitmap(BitmapFactory.decodeByteArray(baf.toByteArray(),0, baf.toByteArray().length));
		   }
			else if(requestCode ==3 && resultCode == Activity.RESULT_OK)
			{
					// The editor returned RESULT_OK, so the profile is reloaded from the server.
					showProgressBarForGetInteractoeBasicInfo();
			}
		}
	/**
	 * Gives the pager one page per image path, each loaded through imageLoader; pages are removed
	 * again in destroyItem.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> realEstatePict;
        private LayoutInflater inflater;

        ImagePagerAdapter(ArrayList<String> realEstatePict) {
            this.realEstatePict = realEstatePict;
            this.inflater = getActivity().getLayoutInflater();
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
        public Object instantiateItem(final ViewGroup view, final int position) {
            View pic_image_pager = inflater.inflate(R.layout.pic_image_pager, view, false);
            // The tag is "pos" plus the position, e.g. "pos0" for the first page, which
            // onActivityResult looks up to show a new picture.
            pic_image_pager.setTag("pos" + position);
            ImageView imageView = (ImageView) pic_image_pager.findViewById(R.id.image);   
            imageLoader.DisplayImage(realEstatePict.get(position),imageView);
            ((ViewPager) view).addView(pic_image_pager, 0);
            // A tap opens ImageViewerActivity with the path at this page's position, captured when
            // the page was built.
            imageView.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View v) 
        		{
        				startActivity(new Intent(getActivity(), ImageViewerActivity.class)
        				.putExtra("IMG_URL",realEstatePict.get(position)));
        		}
        	});
            return pic_image_pager;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key object only when it is the same view returned by
            // instantiateItem.
            return view.equals(object);
        }
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
        @Override
        public Parcelable saveState() {
            // No state is saved, and restoreState ignores what it receives, so pages are always
            // rebuilt from the list.
            return null;
        }
        @Override
        public void startUpdate(View container) {
        }
    }
	/**
	 * The background step does nothing; the task exists so onPostExecute runs on the UI thread
	 * after handler schedules it, ending the refresh animation and rereading the database.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected void onPostExecute(String[] result) {
			// Call onRefreshComplete when the list has been refreshed.
			profileExpandableRefresh.onRefreshComplete();
			super.onPostExecute(result);
			getAddressData();
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}
}
		/**
		 * Builds the target by replacing every "?" in azureURLToSend with "/UUID.format?": "X?sig"
		 * with "requestAttributes/abc" and "jpg" gives "X/requestAttributes/abc.jpg?sig". It sends
		 * the bytes with a block blob header and returns true once execute returns, so only an
		 * exception signals failure to the caller.
		 */
		public boolean putForAzure (ByteArrayBuffer BAR, String formatName, String fileName, String UUIDString) throws ClientProtocolException, IOException
		{
			String URL =(azureURLToSend.replace("?","/"+UUIDString+"."+formatName+"?"));
			HttpClient client = new DefaultHttpClient();
			// This limits the connect phase and each socket read, to 10000 ms (10 s).
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpPut request = new HttpPut(URL);
			// An unknown extension makes get return null, and ""+null is "null", so such a file is
			// sent as application/octet-stream.
			String formatHeader=""+formatDictionary.get(formatName);
			if(formatHeader.equalsIgnoreCase("") || formatHeader.equalsIgnoreCase("null"))
	        request.setHeader("Content-type","application/octet-stream");
	        else
	        request.setHeader("Content-type",formatHeader);	
	        request.setHeader("x-ms-blob-type","BlockBlob");
	        ByteArrayEntity ise = new ByteArrayEntity(BAR.toByteArray());
	        request.setEntity(ise);
	        try {
	        client.execute(request);
	        } finally {
	        // The connection manager is shut down whether or not execute throws, releasing this
	        // client's connections.
	        client.getConnectionManager().shutdown();
	        }
	        return true;
	    }
		/**
		 * All keys are lowercase and HashMap lookup is case-sensitive, so "JPG" finds nothing and
		 * is uploaded as application/octet-stream.
		 */
		public void doFormatDictionary ()
		{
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
			 formatDictionary.put("mp4","video/mp4");
			 formatDictionary.put("3gp","video/3gp");			 
			 formatDictionary.put("mpeg4","video/mpeg4");
			 formatDictionary.put("mp3","audio/mp3");
			 formatDictionary.put("amr","audio/amr");
			 formatDictionary.put("txt","text/plain");	 
		}
			/**
			 * Fetches a fresh upload URL. A cookie of "AccessFailed" is renewed first; the
			 * endpoint is read from the default preferences key "CreateContainer", and an empty
			 * JSON object is posted with the cookie. Errors during the request are only printed
			 * and leave the body "", whose parse in examineJSONFileForGetAzureURL throws
			 * JSONException to the caller, so true is returned only after azureURLToSend is set.
			 */
			public boolean getAzureURL () throws ClientProtocolException, JSONException, IOException
			{
				String CookieAsPre=SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
				if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
				{
					GetCookie getcookie = new GetCookie(getActivity());
					getcookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
					CookieAsPre=SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
				}
				String responseResultForGetAzureURL="";
				SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(getActivity());
				String CreateContainer=pref.getString("CreateContainer", null);
				String URL =CreateContainer;
				HttpClient client = new DefaultHttpClient();
				HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
				HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
				JSONObject json= new JSONObject ();
				try
				{
			        HttpPost post = new HttpPost(URL);
			        post.setHeader("Accept","application/json");
			        post.setHeader("Content-type","application/json");
			        post.setHeader("cookie",CookieAsPre);
			        // The request body is just "{}", the text of the empty JSONObject built above.
			        StringEntity se = new StringEntity(json.toString(),"UTF-8");
			        se.setContentEncoding(new BasicHeader
			        		("Content-Type", "application/json"));
			        post.setEntity(se);
			        HttpResponse response = client.execute(post); 
			        /*Checking response */
			        if(response!=null)
			        {        
			            // Reads the reply body in 5000-byte chunks and decodes it with the
			            // platform default charset.
			            InputStream in = response.getEntity().getContent(); //Get the data in the entity
			            BufferedInputStream bis = new BufferedInputStream(in);
			            ByteArrayBuffer  baf = new ByteArrayBuffer(5000);
			            int read = 0;
			            int bufSize = 5000;
			            byte[] buffer = new byte[bufSize];
			            while(true) 
			            {
			                read = bis.read(buffer);
			                if(read == -1){
			                    break;
			                }
			                baf.append(buffer, 0, read);
			            }
			            responseResultForGetAzureURL= new String(baf.toByteArray());    
			        }
			        getAzureURLStatus=true;
				}catch(Exception e)
		 		{
					getAzureURLStatus=false;
		 		e.printStackTrace();
		 		}
				finally
				{
					client.getConnectionManager().shutdown();
				}
				
				examineJSONFileForGetAzureURL(responseResultForGetAzureURL);
				return true;
			}
			/**
			 * Expects a reply such as {"CreateContainerResult":[{"Value":...}]}; the loop runs
			 * once, for index 0, and keeps the first element's Value. A missing key or an empty
			 * array makes the JSON calls throw JSONException, which reaches the save thread's
			 * catch.
			 */
			public void examineJSONFileForGetAzureURL (String responseResultForGetAzureURL) throws JSONException
			{		JSONObject allResponseResult = new JSONObject(responseResultForGetAzureURL);
					JSONArray CreateContainerResult = new JSONArray ();
					CreateContainerResult =allResponseResult.getJSONArray("CreateContainerResult");
					for (int i=0;i<1;i++)
					{
						azureURLToSend=CreateContainerResult.getJSONObject(i).getString("Value");
					}	
			}
}
