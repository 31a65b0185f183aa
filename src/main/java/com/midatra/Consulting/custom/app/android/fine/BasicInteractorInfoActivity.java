/*
 * Shows one user's basic profile (first and last name, email, mobile, ID) from the local SQLite
 * table InteractorBasiInfo, plus a swipeable pager holding the profile or barcode image and the QR
 * image. onCreate fills the screen from local rows first, then refreshes from the server on a
 * worker thread; `handler` reloads the views on the main thread when that finishes. A context menu
 * lets the user take, attach or clear a picture, which is rescaled to a 640x480 JPEG and kept in
 * ImageHelper under a random name held in `keywords` as "ImageURL". The save path asks the server
 * for an upload URL, PUTs the picture to blob storage, posts the profile JSON and re-reads it,
 * then `handler2` passes old and new image paths to ProcessAttachment. Worker threads set the
 * status flags and fields that the handlers later read.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetInteractorBasicInfo;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.ProcessAttachment;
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

public class BasicInteractorInfoActivity extends Activity implements View.OnLongClickListener,View.OnClickListener{
	/**
	 * Paths shown in the pager, rebuilt on each viewPager call; index 0 is the profile or barcode
	 * image when one is present, and the QR image is always last.
	 */
	ArrayList<String> pics;
	EditText 		fNameEDT		= null;
	EditText 		lNameEDT		= null;
	EditText 		emailEDT		= null;
	EditText 		phoneEDT		= null;
	EditText 		ExternalIDEDT		= null;
	TextView 		textViewTitleBar = null;
	ImageView    	BTN_Up			= null; 
	ImageView   	EditBasicInfo		= null;
	SQLiteDatabase 	db	 			= null;

	/**
	 * Taken from the intent's long extra "userID" narrowed to int; it keys the SQL on both
	 * InteractorBasiInfo and UserAccount.
	 */
	int 			userID			=	0;
	/**
	 * Written by the refresh thread and read by `handler` once that thread posts its message.
	 */
	boolean 		getBasicInfoStatus		= false;
	ProgressDialog	myProgressDialog		= null;
	Drawable 				image					= null;
	String 					storagePath				= "";
	boolean 				withDetails				= false;
	ImageHelper 			IMH						= null;
	InputStream				stream 					= null;
	/**
	 * Maps a lower-case file extension to the Content-type header used by putForAzure;
	 * doFormatDictionary fills it in onCreate.
	 */
	HashMap<String, String> formatDictionary 		= new HashMap<String, String>();
	/**
	 * Upload URL with a query string, set by examineJSONFileForGetAzureURL; putForAzure inserts
	 * the object name just before its '?'.
	 */
	String					azureURLToSend			= "";
	/**
	 * Set true by the take and attach menu items and false by Clear; only when true does the save
	 * thread upload a picture.
	 */
	boolean 				ifImageHasChanged		= false;
	JSONObject				jsonObject				= null;
	/**
	 * Outcome of the last save thread; `handler2` shows the server-down toast when it is false.
	 */
	boolean					maintainStatus			= false;
	GetInteractorBasicInfo		getInteractorBasicInfo				= null;
	ProcessAttachment		processAttachment		= null;
	
	/**
	 * Paths last read from the database by getAddressData, kept per image kind.
	 */
	String toBeDeletedImagePath						= "";
	String toBeDeletedQRImagePath					= "";
	String toBeDeletedFullBarcodeImagePath			= "";
	/**
	 * Paths read by setLastImageURL just before any picture menu action, so `handler2` can hand
	 * the previous paths to ProcessAttachment.
	 */
	String imagePathBeforeClear						= "";
	String QRimagePathBeforeClear					= "";
	/**
	 * Reset each time the context menu is built and set only by Clear, so `handler2` treats the
	 * picture as removed only after a Clear.
	 */
	boolean isImageCleared							= false;
	/**
	 * Static, so every instance of this activity shares it; onCreate swaps in a new map and
	 * getAddressData clears it before each reload.
	 */
	private static HashMap<String, String> keywords			= new HashMap<String, String>();
	/**
	 * Built on the main thread, so handleMessage runs there after the refresh thread ends. The
	 * connection check comes first, so an offline device gets the connection toast even when the
	 * fetch flag is set.
	 */
	private Handler handler =  new Handler(){
		@Override public void handleMessage(Message msg){
			myProgressDialog.dismiss();
			if(checkInternetConnection()){
				if(getBasicInfoStatus){
					// Views are looked up again before reloading, then getAddressData refills them
					// from the rows the fetch stored.
					initialComonentDecleraton();
					getAddressData();
				}else{
					Toast.makeText(BasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(BasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
							Toast.LENGTH_SHORT).show();
			}

		}

	};
	CirclePageIndicator 	mIndicator				= null;
	ImageLoader 			imageLoader				= null;
	ViewPager 				pager					= null;
	/**
	 * True only when the PUT in the save thread returned a 2xx status.
	 */
	boolean 				ForAzureStatus 			= false;
	/**
	 * Split from "ImageURL" by the save thread, e.g. "requestAttributes/abc.jpg" gives format
	 * "jpg" and nameUUID "requestAttributes/abc".
	 */
	String 					format 					= "";
	String 					nameUUID 				= "";
	
	/**
	 * Runs on the main thread after the save thread. It reports the new picture name, or an empty
	 * name after a Clear, together with the previous image and QR paths to ProcessAttachment, and
	 * ignores any exception that raises.
	 */
	private Handler handler2 =  new Handler(){

		@Override public void handleMessage(Message msg){

			myProgressDialog.dismiss();
			try{
				if(ForAzureStatus&&ifImageHasChanged){
					// The name is rebuilt from its two parts, giving e.g.
					// "requestAttributes/abc.jpg" again.
					processAttachment.doProcessAttachment(nameUUID+"."+format, imagePathBeforeClear, "0");
					processAttachment.doProcessAttachment(nameUUID+"."+format, QRimagePathBeforeClear, "0");
				}
				if(isImageCleared){
					processAttachment.doProcessAttachment("", imagePathBeforeClear, "0");
					processAttachment.doProcessAttachment("", QRimagePathBeforeClear, "0");
				}
			}catch(Exception e){}
			if(checkInternetConnection()){
				if(!maintainStatus){
					Toast.makeText(BasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_SHORT).show();
				}
						
			}else{
				Toast.makeText(BasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
							Toast.LENGTH_SHORT).show();

			}
						
		}

	};
	boolean 				putForAzureStatus 		= false;
	/**
	 * Set by getAzureURL to show whether the POST for the upload URL completed without an
	 * exception.
	 */
	boolean 				getAzureURLStatus 		= false;

	/**
	 * The order matters: `keywords` is reset before getAddressData uses it, formatDictionary is
	 * filled before any upload, and views are bound before the title is set. Local rows show at
	 * once, then the server refresh starts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		// The intent must carry extras with a long "userID"; without extras getExtras() returns
		// null and this line throws.
		userID  				= (int) getIntent().getExtras().getLong("userID");
		imageLoader 			= new ImageLoader(BasicInteractorInfoActivity.this);
		setContentView(R.layout.edit_basic_info);
		keywords				= new HashMap<String, String>();
		db						= SharedContent.db;
		processAttachment		= new ProcessAttachment(BasicInteractorInfoActivity.this, db);
		getInteractorBasicInfo 		= new GetInteractorBasicInfo(BasicInteractorInfoActivity.this, db);
		// Null when the preference has never been written.
		storagePath			= PreferenceManager.getDefaultSharedPreferences(BasicInteractorInfoActivity.this).getString("StoragePath", null);
		IMH					= new ImageHelper();
		doFormatDictionary();
		initialComonentDecleraton();
		textViewTitleBar.setText(LanguageAndThemeHelper.getValue("BasicInformation"));
		getAddressData();
		showProgressBarForGetInteractoeBasicInfo();
	}

	/**
	 * Looks up the input fields, pager and buttons, sets localized hints, and registers this
	 * activity as click listener for the edit and up buttons; `handler` calls it again after each
	 * refresh.
	 */
	public void initialComonentDecleraton(){
		pager			= (ViewPager) findViewById(R.id.pager);
		mIndicator		= (CirclePageIndicator) findViewById(R.id.indicator);
		fNameEDT			= (EditText) findViewById(R.id.FirstName);
		lNameEDT			= (EditText) findViewById(R.id.LastName);
		emailEDT			= (EditText) findViewById(R.id.Email);
		phoneEDT			= (EditText) findViewById(R.id.Mobile);
		ExternalIDEDT		= (EditText) findViewById(R.id.ExternalID);

		String labelValue=LanguageAndThemeHelper.getValue("FirstName");
		fNameEDT.setHint(labelValue);
		labelValue=LanguageAndThemeHelper.getValue("LastName");
		lNameEDT.setHint(labelValue);
		labelValue=LanguageAndThemeHelper.getValue("Email");
		emailEDT.setHint(labelValue);
        labelValue=LanguageAndThemeHelper.getValue("Phone");
        phoneEDT.setHint(labelValue);
		labelValue=LanguageAndThemeHelper.getValue("ID");
		ExternalIDEDT.setHint(labelValue);

		textViewTitleBar	= (TextView) findViewById(R.id.TitleTXT_Bar);

		EditBasicInfo		= (CustomImageView) findViewById(R.id.EditBasicInfo);

		BTN_Up				= (ImageView) findViewById(R.id.Up);

		EditBasicInfo.setOnClickListener( this);
		BTN_Up.setOnClickListener(this);

	}

	/**
	 * Picks the first page: the profile image when non-blank, otherwise the full barcode image
	 * when non-blank, otherwise none, in which case the indicator is hidden and only the QR page
	 * remains. For example, profile "" and barcode "b.png" give pages ["b.png", QR] with the
	 * indicator visible. Values arrive prefixed with "", so a null column comes through as the
	 * text "null", which counts as non-blank.
	 */
	public void viewPager(String QRImage, String profileIMG, String FullBarcodeImagePath){
		pics = new ArrayList<String>();
		if(profileIMG!=null){
			if(profileIMG.trim().length()!=0){
				pics.add(profileIMG);
				mIndicator.setVisibility(View.VISIBLE);
			}else{
				if(FullBarcodeImagePath.trim().length()!=0){
					pics.add(FullBarcodeImagePath);
					mIndicator.setVisibility(View.VISIBLE);
				}else{
					mIndicator.setVisibility(View.GONE);
				}
			}
		}else{
			mIndicator.setVisibility(View.GONE);
		}
		// The QR image is appended in every case, so the pager has one or two pages.
		pics.add(QRImage);
		pager.setAdapter(new ImagePagerAdapter(pics));
		mIndicator.setViewPager(pager);
	}

	
	/**
	 * Up closes the screen. Edit opens the editor only when checkIBasicInfoLoaded is true, using
	 * request code 3; an OK result from it triggers a fresh server fetch in onActivityResult.
	 */
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.Up:
               finish();
                 break;

		case R.id.EditBasicInfo:
			if(checkIBasicInfoLoaded()){
				Intent intentBasicInfo	= new Intent(BasicInteractorInfoActivity.this, EditableBasicInteractorInfoActivity.class);
				Bundle bundle =   new Bundle();
				bundle.putInt("userID", userID);
				intentBasicInfo.putExtras(bundle);
				startActivityForResult(intentBasicInfo, 3);
			}

                  break;

		default:
			break;
		}

	}

	/**
	 * Returns false so a long click is not consumed and the default handling still runs.
	 */
	public boolean onLongClick(View v) {
		switch (v.getId()){
		default:
			break;
		}
		return false;
	}

	/**
	 * Item ids 1, 2 and 3 (take, attach, clear) match the cases in onContextItemSelected.
	 */
	public void onCreateContextMenu(ContextMenu 		menu,							
			View 				v,									
			ContextMenu.ContextMenuInfo 	menuInfo){
		isImageCleared=false;
		String take = LanguageAndThemeHelper.getValue("Take");
		String attachFrom = LanguageAndThemeHelper.getValue("Attach");
		String clear = LanguageAndThemeHelper.getValue("Clear");
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderIcon(R.drawable.icon_info);
		menu.add(0,1,1,take);
		menu.add(0,2,2,attachFrom);
		menu.add(0,3,3, clear);

	}

	/**
	 * Item id 0 is Refresh, handled in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu){
		menu.add(0,0,0,LanguageAndThemeHelper.getValue("Refresh"));
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item){
		if(item.getItemId()==0){
			showProgressBarForGetInteractoeBasicInfo();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds the save body. Server-side fields are sent as 0 or empty with DTOState 2, and the
	 * user fields come from the text boxes. ImagePath is the current "ImageURL": the new
	 * "requestAttributes/<uuid>.jpg" after a pick, "" after Clear, or the stored path otherwise.
	 */
	public void setJSONOBJProfileDTOS() throws JSONException{
		jsonObject 	= new JSONObject();
		jsonObject.put("FullName", "");
		jsonObject.put("InteractorID", 0);
		jsonObject.put("InteractorTypeID", 0);
		jsonObject.put("IsActive", 0);
		jsonObject.put("IsSystemGenerated", 0);
		jsonObject.put("IsUser", 0);
		jsonObject.put("Translations", "");
		jsonObject.put("UnitID", 0);
		jsonObject.put("UnitName", "");
		jsonObject.put("UserStateID", 0);
		jsonObject.put("Username", "");
		jsonObject.put("DTOState", 2);
		jsonObject.put("Email", ""+emailEDT.getText().toString());
		jsonObject.put("FirstName", ""+fNameEDT.getText().toString());
		jsonObject.put("Mobile", ""+phoneEDT.getText().toString());
		jsonObject.put("LastName", ""+lNameEDT.getText().toString());
		jsonObject.put("ImagePath", ""+getValue("ImageURL"));
		jsonObject.put("ExternalID", ""+ExternalIDEDT.getText().toString());
		
		

	}
	

	
	
	/**
	 * Each picture action first records the stored paths through setLastImageURL so they can be
	 * handed to ProcessAttachment after a save.
	 */
	public boolean onContextItemSelected(MenuItem item){

		switch (item.getItemId()){
		case 1:
			setLastImageURL();
			ifImageHasChanged	= true;
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// The camera writes its photo to this file, and the request-1 branch of
			// onActivityResult reads the same path back.
			File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/", "temp1.jpg"); 

			Uri outputFileUri = Uri.fromFile(file); 

			cameraIntent.putExtra( MediaStore.EXTRA_OUTPUT, outputFileUri); 

			startActivityForResult( cameraIntent, 1); 

			break;
		case 2:	

			setLastImageURL();
			ifImageHasChanged				= true;
			Intent action = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(action, 2); 
			break;

		case 3:	
			// The first pager page carries the tag "pos0" from instantiateItem; this branch
			// assumes that page exists.
			View view = pager.findViewWithTag("pos0");
			ImageView imageView = (ImageView) view.findViewById(R.id.image);
			ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
			progressBar.setVisibility(View.GONE);
			setLastImageURL();
			// Clearing sets "ImageURL" to "", so the next save sends an empty ImagePath without
			// uploading anything.
			ifImageHasChanged	= false;
			setValue("ImageURL", "");
			imageView.setImageBitmap(null);
			imageView.setBackgroundResource(0);
			isImageCleared=true;
			break;

		default:
			break;
		}				
		return super.onContextItemSelected(item);
	}
	/**
	 * Reads this user's rows, and with several rows the last one's paths win. The cursor must be
	 * closed after the loop.
	 */
	public void setLastImageURL(){
		Cursor c	= getAll(db);
		String FullQRImagePath	= "";
		String ImageURL				= "";
		if(c!=null){
			while (c.moveToNext()) {

				ImageURL = ""+c.getString(c.getColumnIndex("ImagePath"));
				FullQRImagePath= ""+c.getString(c.getColumnIndex("FullQRImagePath"));

				imagePathBeforeClear= ""+ImageURL;
				QRimagePathBeforeClear= ""+FullQRImagePath;

			}
		}
		c.close();
	}
	/**
	 * Fills each box from `keywords`. A value gets shown as text unless it is blank or the literal
	 * "null", in which case the localized hint stays. A missing key gives getValue null, ""+null
	 * is "null", and so the hint branch runs.
	 */
	public void fillDataFromDictionary(){


		String ImageURL				= getValue("ImageURL");
		String FullQRImagePath		= getValue("FullQRImagePath");
		String FullBarcodeImagePath	= getValue("FullBarcodeImagePath");
		viewPager(FullQRImagePath, ImageURL,FullBarcodeImagePath);
		String labelValue=LanguageAndThemeHelper.getValue("FirstName");
		String value="" + getValue("fName");
		if(value.equalsIgnoreCase(null)|| value.equalsIgnoreCase("null")
				|| value.trim().length()==0){
			fNameEDT.setHint(labelValue);
		}else{fNameEDT.setText(value);
		}
		labelValue=LanguageAndThemeHelper.getValue("LastName");
		value="" + getValue("lName");
		if(value.equalsIgnoreCase(null)|| value.equalsIgnoreCase("null")
				|| value.trim().length()==0){
			lNameEDT.setHint(labelValue);
		}else{ lNameEDT.setText(value);}
		labelValue=LanguageAndThemeHelper.getValue("Email");
		value="" + getValue("email");
		if(value.equalsIgnoreCase(null)|| value.equalsIgnoreCase("null")
				|| value.trim().length()==0){
			emailEDT.setHint(labelValue);
		}else{emailEDT.setText(value);
		}
		labelValue=LanguageAndThemeHelper.getValue("Phone");
		value="" + getValue("Mobile");
		if(value.equalsIgnoreCase(null)|| value.equalsIgnoreCase("null")
				|| value.trim().length()==0){
			phoneEDT.setHint(labelValue);
		}else{phoneEDT.setText(value);
		}

		labelValue=LanguageAndThemeHelper.getValue("UniqueID");
		value="" + getValue("UniqueID");
		if(value.equalsIgnoreCase(null)|| value.equalsIgnoreCase("null")
				|| value.trim().length()==0){
			ExternalIDEDT.setHint(labelValue);
		}else{ExternalIDEDT.setText(value);
		}



	}
	/**
	 * Runs the query for this user inside a transaction and returns the open cursor, which the
	 * caller must close. On SQLException it returns null.
	 */
	Cursor getAll(SQLiteDatabase db) {
		String sql	= "";
		Cursor cur	= null;
		try{
			db.beginTransaction();
			sql		= "SELECT * FROM  InteractorBasiInfo " +
					"  WHERE  UserIDFK=" +
					userID;
			cur		= db.rawQuery(sql, null);
			db.setTransactionSuccessful();
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
		return 					cur;
	}

	/**
	 * Clears `keywords`, then copies each row's fields into it, so with several rows the last one
	 * wins. The view update is posted with runOnUiThread because the save thread also calls this
	 * method.
	 */
	public void getAddressData() {
		keywords.clear();
		String FullQRImagePath	= "";
		String FullBarcodeImagePath	= "";
		String ImageURL				= "";
		Cursor c	= getAll(db);


		String fName = "";
		String lName = "";
		String email = "";
		String Mobile = "";
		if(c!=null){
			while (c.moveToNext()) {


				fName = ""+c.getString(c.getColumnIndex("FirstName"));
				lName = ""+c.getString(c.getColumnIndex("LastName"));
				email = ""+c.getString(c.getColumnIndex("Email"));
				Mobile = ""+c.getString(c.getColumnIndex("Mobile"));

				ImageURL = ""+c.getString(c.getColumnIndex("ImagePath"));
				FullQRImagePath= ""+c.getString(c.getColumnIndex("FullQRImagePath"));
				FullBarcodeImagePath= ""+c.getString(c.getColumnIndex("FullBarcodeImagePath"));
				setValue("fName", ""+fName);
				setValue("lName", ""+lName);
				setValue("email",""+ email);
				setValue("Mobile", ""+Mobile);
				setValue("ImageURL",""+ ImageURL);
				setValue("FullQRImagePath",""+ FullQRImagePath);
				setValue("FullBarcodeImagePath",""+ FullBarcodeImagePath);

				// The same values are kept as the paths to be deleted.
				toBeDeletedImagePath		= ""+ImageURL;
				toBeDeletedQRImagePath= ""+FullQRImagePath;
				toBeDeletedFullBarcodeImagePath= ""+FullBarcodeImagePath;
			}
		}


		if(c.getCount()>0){
			runOnUiThread(new Runnable() {
				public void run() {
					fillDataFromDictionary();
				}
			});

		}

		c.close();
	}
	/**
	 * Returns null for a key that was never set.
	 */
	public String getValue(String Key){
		return keywords.get(Key);
	} 
	public void setValue(String Key, String value){
		keywords.put(Key, value);
	} 


	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Returns the body built by the last setJSONOBJProfileDTOS call, or null before the first one.
	 */
	JSONObject getJSONOBJ(){
		return 	jsonObject;
	}
	
	 /**
	  * True only when the last UserAccount row whose _id equals userID has ExtraBoolRec_2 equal to
	  * 1. With no matching row it stays false.
	  */
	 public boolean checkIBasicInfoLoaded(){
		 boolean isLoa	= false;
		 Cursor 	isAddressLoaded = db.rawQuery("SELECT * FROM UserAccount WHERE _id='"+userID+"'", null);
		 if(isAddressLoaded!=null){
			 while(isAddressLoaded.moveToNext()){
				 int addressSatus= isAddressLoaded.getInt(isAddressLoaded.getColumnIndex("ExtraBoolRec_2"));

				 if(addressSatus==1){
					 isLoa				= true;
				 }else{
					 isLoa				= false; 
				 }

			 }
		 }
		 isAddressLoaded.close();
		 return isLoa;
	 }


	/**
	 * One page per path. Each page view is tagged "pos"+position so the menu and result code can
	 * find the first page by "pos0".
	 */
	private class ImagePagerAdapter extends PagerAdapter{

		private ArrayList<String> realEstatePict;
		private LayoutInflater inflater;

		/**
		 * Keeps the caller's list itself, so getCount follows its size.
		 */
		ImagePagerAdapter(ArrayList<String> arrayList){
			this.realEstatePict = arrayList;
			inflater = getLayoutInflater();
		}

		/**
		 * Removes the page view that instantiateItem returned as the key object.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object){
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container){
		}

		@Override
		public int getCount(){
			return realEstatePict.size();

		}



		@Override
		public Object instantiateItem(ViewGroup view, final int position){
			// Inflated without attaching, then added to the pager by hand at child index 0.
			View pic_image_pager = inflater.inflate(R.layout.pic_image_pager, view, false);
			pic_image_pager.setTag("pos" + position);
			ImageView imageView = (ImageView) pic_image_pager.findViewById(R.id.image);
			imageLoader.DisplayImage(realEstatePict.get(position), imageView);

			((ViewPager) view).addView(pic_image_pager, 0);
			// Tapping a page opens ImageViewerActivity with that page's path as "IMG_URL";
			// position is captured as final for the listener.
			imageView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					startActivity(new Intent(BasicInteractorInfoActivity.this, ImageViewerActivity.class).putExtra("IMG_URL",
							realEstatePict.get(position)));

				}
			});			return pic_image_pager;
		}

		/**
		 * The page view is its own key, so it matches only the object instantiateItem returned.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object){
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader){}

		/**
		 * No pager state is saved, so restoreState has nothing to restore.
		 */
		@Override
		public Parcelable saveState(){
			return null;
		}

		@Override
		public void startUpdate(View container){}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

	}
	/**
	 * Shows a cancelable dialog and fetches this user's data on a worker thread, passing 0 as the
	 * first argument. It always posts to `handler`, which reads the success flag. It is called
	 * from onCreate, from Refresh, and after the editor returns OK.
	 */
	public void showProgressBarForGetInteractoeBasicInfo(){
		myProgressDialog	=
			ProgressDialog.show(BasicInteractorInfoActivity.this, null,LanguageAndThemeHelper.getValue("Clouding")+"..." , true);
		myProgressDialog.setCancelable(true);
		new Thread() {
			public void run() {	
				try{
					getInteractorBasicInfo.getInteractorBasicInfo(0	, userID);
					getBasicInfoStatus		= true;
				}catch(Exception e){
					getBasicInfoStatus		= false;
					e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
			}
		}.start();

	}

	/**
	 * Uploads a changed picture, saves the profile and reloads it, all on one worker thread. This
	 * dialog is not made cancelable. Any exception skips the remaining steps and leaves
	 * maintainStatus false; `handler2` always runs afterwards.
	 */
	public void showProgressBarForMaintainInteractoeBasicInfo(){
		myProgressDialog	=
			ProgressDialog.show(BasicInteractorInfoActivity.this, null,LanguageAndThemeHelper.getValue("Clouding")+"..." , true);
		new Thread() {
			public void run() {	
				try{
					if(ifImageHasChanged){
						// getAzureURL returns true whenever it returns at all. An unreadable
						// response makes it throw JSONException, which ends the save before the
						// profile is posted.
						if(getAzureURL()){
							String fileNameAndFormate		= getValue("ImageURL");
							// With a name holding no '.', lastIndexOf gives -1, substring(0, -1)
							// throws, and the outer catch ends the save.
							int formatStartIndex			= fileNameAndFormate.lastIndexOf(".");
							format							= fileNameAndFormate.substring(formatStartIndex+1, fileNameAndFormate.length());
							nameUUID						= fileNameAndFormate.substring(0, formatStartIndex);
							ForAzureStatus					= false;
							try{
								// Sends the buffer ImageHelper holds under this name, which is the
								// one the request-1 or request-2 branch stored.
								putForAzure(ImageHelper.getFileStream(fileNameAndFormate), format, "", nameUUID);
								ForAzureStatus			= true;
								maintainStatus			= true;
							}catch(Exception e){
								ForAzureStatus		= false;
								maintainStatus		= false;
								// A new picture that did not reach the storage is not put in the profile.
								if (ImageHelper.getFileStream(fileNameAndFormate) != null)
									throw e;
							}
						}
					}


					// Reads the text boxes and the current "ImageURL" into the body before posting
					// it.
					setJSONOBJProfileDTOS();
					getInteractorBasicInfo.maintainProfile(0	, 0, getJSONOBJ());
					getInteractorBasicInfo.getInteractorBasicInfo(0			, userID);
					// Copies the refreshed rows into `keywords`; the view update it posts runs on
					// the main thread.
					getAddressData();
					maintainStatus	= true;
				}catch(Exception e){
					maintainStatus	= false;
					e.printStackTrace();
				}
				handler2.sendEmptyMessage(0);
			}
		}.start();

	}

	/**
	 * Returns whatever URL.getContent yields, whose type depends on the content handler for the
	 * response.
	 */
	public Object fetch(String address) throws MalformedURLException,IOException {
		URL url = new URL(address);
		Object content = url.getContent();
		
		return content;
	}
	
	
	public boolean checkInternetConnection(){
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Looks up the file path in the DATA column of the picked content. It returns null when the
	 * query gives no cursor, and the cursor is managed by the activity rather than closed here.
	 */
	public String getPath(Uri uri) {
		String path 								= null;
		String[] projection 						= { MediaStore.Files.FileColumns.DATA };
		Cursor cursor 								= managedQuery(uri, projection, null, null, null);
		if(cursor 									!= null ) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
			cursor.moveToFirst();
			path 									= cursor.getString(column_index);
		}
		return path;

	}
	/**
	 * Request 2 is a gallery pick, 1 is a camera shot, and 3 is the editor screen.
	 */
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==2){
			if (resultCode==RESULT_OK) {
				// A gallery pick is copied to temp1.jpg, decoded, scaled, written to temp2.jpg,
				// then read back into a buffer.
				File 					tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp1.jpg");
				File 					efile2 = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp2.jpg");
				Uri selectedFileUri 			= data.getData();
				// Prefixed with "", so a null path becomes the text "null".
				String fileNameAndFormatePath 	= ""+getPath(selectedFileUri);

				if(selectedFileUri.getPath().equals(null)&& selectedFileUri.getPath().equalsIgnoreCase("")
						&&fileNameAndFormatePath.equalsIgnoreCase(null)&& fileNameAndFormatePath.equalsIgnoreCase("")){
					Toast.makeText(BasicInteractorInfoActivity.this, getValue("RetrievingFileErrorMSG"),
							Toast.LENGTH_LONG).show();
				}else{


					try{
						// The stored bytes are always the re-encoded JPEG, so the extension is
						// always "jpg", whatever the picked file's path says.
						String fileFormat			= "jpg";
						// The bytes are read through the content resolver from the URI itself, not
						// from the looked-up path.
						stream = getContentResolver().openInputStream(data.getData());
						if(stream != null){
							InputStream 				is 	= stream;
							BufferedInputStream 		bis = new BufferedInputStream(is);
							// ByteArrayBuffer grows past its initial 10000-byte capacity as chunks
							// are appended.
							ByteArrayBuffer 			baf = new ByteArrayBuffer(10000);
							int current 				= 0;
							int bufSize					= 10000;
							byte[] buffer 				= new byte[bufSize];
							while(true) {
								try {
									current 			= bis.read(buffer);
								}catch (IOException e) {
									e.printStackTrace();
								}
								if(current 				== -1){
									break;
								}else{
									baf.append(buffer, 0, current);
								}
							}
							stream.close();
							tempFile.createNewFile();
							FileOutputStream 		fos = new FileOutputStream(tempFile);

							fos.write(baf.toByteArray());
							InputStream 			fis 		= new FileInputStream(tempFile);
							Bitmap 					bitmap 		= BitmapFactory.decodeStream(new BufferedInputStream(fis));
							// Scales to a fixed 640x480 whatever the source shape; a 3000x4000
							// photo is stretched to 640x480.
							Bitmap 					bitmap2 	= Bitmap.createScaledBitmap(bitmap, 640, 480, false);
							ByteArrayOutputStream 	os 			= new ByteArrayOutputStream();
							// Re-encodes as JPEG at quality 50, which is why the stored name
							// always ends in ".jpg".
							bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, os);
							efile2.createNewFile();
							FileOutputStream 		fos2 		= new FileOutputStream(efile2);
							fos2.write(os.toByteArray());							
							InputStream 			is2 		= new FileInputStream(efile2);
							BufferedInputStream 	bis2 		= new BufferedInputStream(is2);
							baf 						= new ByteArrayBuffer(10000);
							current 					= 0;
							bufSize						= 10000;
							buffer 						= new byte[bufSize];
							while(true) {
								current 		= bis2.read(buffer);
								if(current 				== -1){
									break;
								}else{
									baf.append(buffer, 0, current);
								}
							}
							// The same "requestAttributes/<uuid>.jpg" key goes into ImageHelper
							// and into "ImageURL", so the save thread can find the buffer by that
							// name.
							String randomUUIDString 	= UUID.randomUUID().toString();
							ImageHelper.setFileStream(baf,"requestAttributes/"+
									randomUUIDString+"."+fileFormat);
							setValue("ImageURL", "requestAttributes/"+
									randomUUIDString+"."+fileFormat);


							// Shows the new picture on the first page at once and hides its
							// loading spinner.
							View 						view 			= pager.findViewWithTag("pos0");
							ImageView 				imageView 		= (ImageView) view.findViewById(R.id.image);
							ProgressBar progressBar 				= (ProgressBar) view.findViewById(R.id.loading);
							progressBar.setVisibility(View.GONE);

							imageView.setImageBitmap(BitmapFactory.decodeByteArray(baf.toByteArray(), 0, baf.toByteArray().length));
						}
					}catch(Exception e){
						e.printStackTrace();
						Toast.makeText(BasicInteractorInfoActivity.this, getValue("RetrievingFileErrorMSG"),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		if(requestCode==1){
			if (resultCode==RESULT_OK) {
				ByteArrayBuffer 		baf = null;
				// Reads the photo the camera app wrote to this path, the EXTRA_OUTPUT set in
				// onContextItemSelected.
				File 					file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp1.jpg");
				try { 

					InputStream 			fis				= new FileInputStream(file); 
					Bitmap 					bitmap 			= BitmapFactory.decodeStream(new BufferedInputStream(fis));
					// Same 640x480 scaling and quality-50 JPEG step as the gallery branch.
					Bitmap 					bitmap2 		= Bitmap.createScaledBitmap(bitmap, 640, 480, false);
					ByteArrayOutputStream 	os 				= new ByteArrayOutputStream();
					bitmap2.compress(Bitmap.CompressFormat.JPEG, 50, os);
					File 					efile2 			= new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp2.jpg");
					try{
						efile2.createNewFile();
						FileOutputStream 		fos 		= new FileOutputStream(efile2);
						fos.write(os.toByteArray());
					}catch(IOException e){
						Toast.makeText(BasicInteractorInfoActivity.this, getValue("RetrievingFileErrorMSG"),
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					InputStream 			is 				= new FileInputStream(efile2);
					BufferedInputStream 	bis 			= new BufferedInputStream(is);
					// Starts at 5000 bytes and grows as needed.
					baf 									= new ByteArrayBuffer(5000);
					int 					current 		= 0;
					int 					bufSize			= 5000;
					byte[] 					buffer 			= new byte[bufSize];
					while(true) {
						try { 
							current 			= bis.read(buffer);
						}catch (IOException e) {
							Toast.makeText(BasicInteractorInfoActivity.this, getValue("RetrievingFileErrorMSG"),
									Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
						if(current == -1){
							break;
						}else{
							baf.append(buffer, 0, current);
						}
					}
				}catch (FileNotFoundException e) {
					Toast.makeText(BasicInteractorInfoActivity.this, getValue("RetrievingFileErrorMSG"),
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				// Stored under the same "requestAttributes/<uuid>.jpg" naming used by the gallery
				// branch.
				String randomUUIDString 			= UUID.randomUUID().toString();
				ImageHelper.setFileStream(baf,"requestAttributes/"+
						randomUUIDString+"."+"jpg");
				setValue("ImageURL", "requestAttributes/"+
						randomUUIDString+"."+"jpg");
				View 									view 			= pager.findViewWithTag("pos0");
				ImageView 								imageView 		= (ImageView) view.findViewById(R.id.image);
				ProgressBar 							progressBar 	= (ProgressBar) view.findViewById(R.id.loading);
				progressBar.setVisibility(View.GONE);
				imageView.setImageBitmap(BitmapFactory.decodeByteArray(baf.toByteArray(), 0, baf.toByteArray().length));
			}
		}

		// An OK result from the editor triggers a fresh server fetch so the screen shows the
		// edited values.
		if(requestCode==3){
			if (resultCode==RESULT_OK) {
				showProgressBarForGetInteractoeBasicInfo();
			}
		}

	}

	/**
	 * PUTs the bytes as a block blob. The object name is spliced before the '?' of the upload URL:
	 * base "c?t" with UUIDString "requestAttributes/abc" and format "jpg" gives
	 * "c/requestAttributes/abc.jpg?t". String.replace swaps every '?' it finds, not just the
	 * first.
	 */
	@SuppressWarnings("deprecation")
	public boolean putForAzure(ByteArrayBuffer BAR, String formatName, String fileName, String UUIDString) throws ClientProtocolException, IOException{


		String URL 	= azureURLToSend.replace("?", "/"+UUIDString+"."+formatName+"?");
		HttpClient		client 	= new DefaultHttpClient();
		// Sets a 10000 ms connect timeout and a 10000 ms read timeout for the response.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpPut			request = new HttpPut(URL);
		// A "jpg" format gives image/jpeg. An unknown one such as "heic" gives ""+null, the text
		// "null", so octet-stream is used instead.
		String formatHeader 	= ""+formatDictionary.get(formatName);
		if(formatHeader.equalsIgnoreCase("")||formatHeader.equalsIgnoreCase("null")){
			request.setHeader("Content-type", "application/octet-stream");
		}else{
			request.setHeader("Content-type", formatHeader);
		}
		// Blob storage requires this header on a PUT that creates a block blob.
		request.setHeader("x-ms-blob-type", "BlockBlob");
		ByteArrayEntity entity 	= new ByteArrayEntity(BAR.toByteArray());
		request.setEntity(entity);
		try{
		HttpResponse response	= client.execute(request);
		int statusCode			= response.getStatusLine().getStatusCode();
		if(statusCode < 200 || statusCode >= 300){
			throw new IOException("Blob upload returned status " + statusCode);
		}
		}finally{
			// Shutting down the connection manager here releases the connection even when the
			// status check throws.
			client.getConnectionManager().shutdown();
		}
		// Returns true only when the response status is 2xx; other statuses throw IOException.
		return true;
	}

	/**
	 * Keys are lower case and HashMap lookup is case-sensitive, so "JPG" gets no entry and falls
	 * back to octet-stream.
	 */
	public void doFormatDictionary(){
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
		formatDictionary.put("mp4", "video/mp4");
		formatDictionary.put("3gp", "video/3gp");
		formatDictionary.put("mpeg4", "video/mpeg4");
		formatDictionary.put("mp3", "audio/mp3");
		formatDictionary.put("amr", "audio/amr");
		formatDictionary.put("txt", "text/plain");
	}

	/**
	 * Gets a session cookie, asking GetCookie for one when the stored value is the "AccessFailed"
	 * default, then POSTs an empty JSON object to the URL stored under "CreateContainer". Network
	 * errors are caught and leave the response empty. Parsing that empty text then throws
	 * JSONException to the caller, so a true result means the URL was parsed.
	 */
	@SuppressWarnings("deprecation")	
	public boolean getAzureURL() throws ClientProtocolException, JSONException, IOException{


		String 			CookieAsPre	= PreferenceManager.getDefaultSharedPreferences(BasicInteractorInfoActivity.this)
		.getString("LoggedInCookie", "AccessFailed");



		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			GetCookie.getCookie("", "","","", userID);
		}
		// Read again because GetCookie may have stored a cookie; it is null if nothing was stored.
		CookieAsPre			= PreferenceManager.getDefaultSharedPreferences(BasicInteractorInfoActivity.this)
		.getString("LoggedInCookie", null);


		String responseResultForGetAzureURL	= "";
		String CreateContainer	= PreferenceManager.getDefaultSharedPreferences(BasicInteractorInfoActivity.this)
		.getString("CreateContainer", null);
		String URL				= CreateContainer;
		HttpClient 		client 	= new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject 		json 	= new JSONObject();
		try{

			HttpPost 		post 	= new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);		
			// An empty JSONObject serializes as "{}".
			StringEntity 	se 			= new StringEntity( json.toString(),"UTF-8");
			se.setContentEncoding	(new BasicHeader("Content-Type", "application/json"));
			post.setEntity			(se);
			HttpResponse 	response 	= client.execute(post);
			if(response 				!= null){
				InputStream 			in 			= response.getEntity().getContent();
				BufferedInputStream 	bis 		= new BufferedInputStream(in);
				ByteArrayBuffer 		baf 		= new ByteArrayBuffer(5000);
				int bufSize						= 5000;
				byte[]					buffer 		= new byte[bufSize];
				while(true) {
					int current 					= bis.read(buffer);
					if(current 						== -1){
						break;
					}
					baf.append(buffer, 0, current);
				}			
				// Decoded with the platform default charset.
				responseResultForGetAzureURL 		= new String(baf.toByteArray());
			}
			getAzureURLStatus						= true;
		}catch(Exception e){
			getAzureURLStatus						= false;
			e.printStackTrace();
		}finally{
			client.getConnectionManager().shutdown();
		}		
		examineJSONFileForGetAzureURL(responseResultForGetAzureURL);
		return true;

	}
	/**
	 * Expects {"CreateContainerResult":[{"Value":...}]}; the loop runs once, for i = 0, taking the
	 * first element's Value. A missing key or an empty array throws JSONException.
	 */
	public void examineJSONFileForGetAzureURL(String responseResultForGetAzureURL2) throws JSONException{
		JSONObject 		allResponseResult		= new JSONObject(responseResultForGetAzureURL2);
		JSONArray 		responseStatusArray 	= new JSONArray();
		JSONArray 		CreateContainerResult	= allResponseResult.getJSONArray("CreateContainerResult");
		for(int i=0 ; i<1; i++){
			azureURLToSend 							= CreateContainerResult.getJSONObject(i).getString("Value");
		}

	}
}
