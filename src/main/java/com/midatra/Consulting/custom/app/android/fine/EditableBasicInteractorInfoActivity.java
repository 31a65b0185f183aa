/*
 * Lets the current user view and edit their basic profile (first and last name, email, mobile,
 * external ID and profile picture) and save it to the server. onCreate loads the stored record
 * from the local database into the static keywords map through getAddressData, and
 * fillDataFromDictionary copies that map into the edit fields and a one-page image pager. A new
 * picture from the camera or a picker is scaled, re-encoded as JPEG and stored with ImageHelper
 * under a random name, while Clear empties the ImageURL entry. Saving runs on a worker thread:
 * when the picture changed it first asks the server for an upload URL and puts the bytes there,
 * then sends the profile JSON, and handler2 reports back on the main thread. The Refresh menu item
 * re-fetches the info in the background, and handler then reloads the screen.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.actware.roid.themes.CustomImageView;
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

/**
 * The activity is its own listener; onClick handles the Up and save buttons that
 * initialComonentDecleraton wires to it.
 */
public class EditableBasicInteractorInfoActivity extends Activity implements OnLongClickListener,OnClickListener
{
	/**
	 * Replaced by a fresh instance before each save; used both to fetch and to save the basic
	 * info.
	 */
	GetInteractorBasicInfo getInteractorBasicInfo;
	ImageLoader imageLoader;
	DataBaseAdapter.InteractorBasiInfo.InteractorObject interactorObject;
	ProcessAttachment processAttachment;
	EditText fNameEDT=null,lNameEDT=null,emailEDT=null,phoneEDT=null,ExternalIDEDT=null;
	TextView textViewTitleBar=null;
	/**
	 * Static, so it is shared by every instance of this activity; onCreate swaps in a new map and
	 * getAddressData clears it before refilling. Keys used are fName, lName, email, Mobile,
	 * ImageURL, FullQRImagePath and UniqueID, and ImageURL holds the current picture name, which a
	 * new picture, Clear or a reload changes.
	 */
	private static HashMap<String, String > keywords=new HashMap<String, String>();

	int userID=0;
	/**
	 * Written by the refresh worker thread and read by handler once it runs on the main thread.
	 */
	boolean getBasicInfoStatus=false;
	ProgressDialog myProgressDialog = null;
	
	ImageHelper IMH =null;
	InputStream stream = null;
	/**
	 * Maps a lower-case file extension without its dot to the Content-type header used by
	 * putForAzure; filled once by doFormatDictionary in onCreate.
	 */
	HashMap<String, String > formatDictionary=new HashMap<String, String >();
	
	/**
	 * Upload URL taken from the CreateContainer response by examineJSONFileForGetAzureURL;
	 * putForAzure inserts the file name before its "?".
	 */
	String azureURLToSend="";
	
	/**
	 * Set when Take or Attach is chosen, before any picture actually arrives, and turned off by
	 * Clear; the save thread tries an upload only while it is true.
	 */
	boolean ifImageHasChanged=false;
	
	JSONObject jsonObject=null;

	/**
	 * Result of the save thread; handler2 finishes the activity with RESULT_OK only when it is
	 * true.
	 */
	boolean maintainStatus=false;
	
	String toBeDeletedImagePath="";
	String toBeDeletedQRImagePath="";
	
	/**
	 * Stored picture path captured by setLastImageURL before a picture change; handler2 passes it
	 * to processAttachment as the previous path.
	 */
	String imagePathBeforeClear = "";
	String QRimagePathBeforeClear = "";
	
    CirclePageIndicator mIndicator;
    ViewPager pager;
    
    /**
     * Image URLs shown by the pager; viewPager puts in only the profile picture, so page 0 is the
     * only page.
     */
    ArrayList<String> pics;
    
	ImageView BTN_Up=null,EditBasicInfo=null;
	/**
	 * Reset each time the context menu opens and set by Clear; handler2 then passes an empty new
	 * name to processAttachment.
	 */
	boolean isImageCleared=false;

	/**
	 * Read in initialComonentDecleraton to pick the background image for the current orientation.
	 */
	int getOrient=Configuration.ORIENTATION_PORTRAIT;
	boolean getAzureURLStatus=false;
	/**
	 * True only when the picture upload in the save thread finished; handler2 checks it together
	 * with ifImageHasChanged before reporting the new attachment.
	 */
	boolean ForAzureStatus=false;
	
	/**
	 * Extension and extension-less name of the uploaded picture, set by the save thread and joined
	 * back with a dot in handler2.
	 */
	String format="";
	String nameUUID="";
	
	/**
	 * Order matters: initialComonentDecleraton must bind the views before the title text is set
	 * and before getAddressData fills the fields and pager, and formatDictionary must be filled
	 * before any upload can look up a header.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard from popping up when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		imageLoader = new ImageLoader(EditableBasicInteractorInfoActivity.this);
		setContentView(R.layout.editable_basic_info);
		// Gives the static map a new empty instance so values left by an earlier instance of the
		// activity are not carried over.
		keywords=new HashMap<String, String >();
		
		processAttachment=new ProcessAttachment(EditableBasicInteractorInfoActivity.this);
		getInteractorBasicInfo=new GetInteractorBasicInfo(EditableBasicInteractorInfoActivity.this);
		IMH=new ImageHelper();
		doFormatDictionary();
		initialComonentDecleraton();
		textViewTitleBar.setText(LanguageAndThemeHelper.getValue("BasicInformation"));
		
		getAddressData();
	}
	
	/**
	 * Binds the views, sets the localized hints, applies the background for the current
	 * orientation and registers this activity as click listener for the Up and save buttons.
	 * handler calls it again after a refresh, which repeats all of this on the same views.
	 */
	public void initialComonentDecleraton()
	{
		ImageView Background_ImagView=(ImageView)findViewById(R.id.Edit_Background_ImagView);
		getOrient=getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(EditableBasicInteractorInfoActivity.this, getOrient, Background_ImagView);
		
	    pager = (ViewPager) findViewById(R.id.pager);
	    mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
	    
	    fNameEDT=(EditText)findViewById(R.id.FirstName);
	    lNameEDT=(EditText)findViewById(R.id.LastName);
	    emailEDT=(EditText)findViewById(R.id.Email);
	    phoneEDT=(EditText)findViewById(R.id.Mobile);
	    ExternalIDEDT=(EditText)findViewById(R.id.ExternalID);
	    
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
	    
		textViewTitleBar=(TextView)findViewById(R.id.TitleTXT_Bar);
		
		EditBasicInfo=(CustomImageView)findViewById(R.id.EditBasicInfo);
		
		BTN_Up=(ImageView)findViewById(R.id.Up);

		EditBasicInfo.setOnClickListener(this);
		
		BTN_Up.setOnClickListener(this);
	}
	
	/**
	 * Builds a one-item list from profileIMG and gives the pager a new ImagePagerAdapter, so any
	 * earlier pages are replaced; the circle indicator is then re-attached to the pager.
	 */
	public void viewPager(String QRImage,String profileIMG)
	{
	    pics = new ArrayList<String>();
	    pics.add(profileIMG);
	    pager.setAdapter(new ImagePagerAdapter(pics));
	    mIndicator.setViewPager(pager);
	}
	
	/**
	 * Up just finishes without saving. The save button runs every check even after one fails, so
	 * each bad field shows its own error, and the save starts only when all of them pass.
	 */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.Up:
				finish();
				break;
			
				
			case R.id.EditBasicInfo:
				hideSoftKeyboard();
				boolean requiredFeild=true;

				// Blank or whitespace-only text gets Required; for example "  " trims to length 0.
				if(fNameEDT.getText().toString().trim().length()==0 )
				{
					fNameEDT.setError(LanguageAndThemeHelper.getValue("Required"));
					requiredFeild=false;
				}
				else
				{
					// The pattern accepts at most 100 characters; "." does not match line
					// terminators, so text containing a line break also fails.
					if(!fNameEDT.getText().toString().matches("^.{0,100}$"))
					{
						fNameEDT.setError(LanguageAndThemeHelper.getValue("NameMaxLength"));
						requiredFeild=false;
					}
				}
				if(lNameEDT.getText().toString().trim().length()==0 )
				{
					lNameEDT.setError(LanguageAndThemeHelper.getValue("Required"));
					requiredFeild=false;
				}
				else
				{
					if(!lNameEDT.getText().toString().matches("^.{0,100}$"))
					{
						lNameEDT.setError(LanguageAndThemeHelper.getValue("NameMaxLength"));
						requiredFeild=false;
					}
				}
				
				if(emailEDT.getText().toString().trim().length()==0)
				{
					emailEDT.setError(LanguageAndThemeHelper.getValue("Required"));
					requiredFeild=false;
				}
				else
				{
					if(!emailEDT.getText().toString().matches("^(\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*)?$"))
					{
						emailEDT.setError(LanguageAndThemeHelper.getValue("EmailValidation")+": name@company.example");
						requiredFeild=false;
					}
				}
				
				// Phone is optional; only non-blank text is limited to 20 characters.
				if(phoneEDT.getText().toString().trim().length()!=0)
				{
					if(!phoneEDT.getText().toString().matches("^.{0,20}$"))
					{
						phoneEDT.setError(LanguageAndThemeHelper.getValue("PhoneMaxLength"));
						requiredFeild=false;
					}
				}
				
				// A new GetInteractorBasicInfo is created for each save before the worker thread
				// starts.
				if(requiredFeild==true)
				{
					getInteractorBasicInfo=new GetInteractorBasicInfo(EditableBasicInteractorInfoActivity.this);
					showProgressBarForMaintainInteractoeBasicInfo();
				}

				break;
		}
	}
	
	
	/**
	 * Asks the input method manager to hide the keyboard for the window of each of the five edit
	 * fields.
	 */
	private void hideSoftKeyboard() 
	{ 
	      InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
	      imm.hideSoftInputFromWindow(fNameEDT.getWindowToken(),0);
	      imm.hideSoftInputFromWindow(lNameEDT.getWindowToken(),0);
	      imm.hideSoftInputFromWindow(emailEDT.getWindowToken(),0);
	      imm.hideSoftInputFromWindow(phoneEDT.getWindowToken(),0);
	      imm.hideSoftInputFromWindow(ExternalIDEDT.getWindowToken(),0);
	} 
	
	/**
	 * Returning false marks the long click as not consumed.
	 */
	@Override
	public boolean onLongClick(View v) 
	{
		switch (v.getId()) 
		{
			
		}
		
		return false;
	}

	
	/**
	 * Opened by a long press on the page-0 image, the only view registered for it. The three items
	 * use ids Menu.FIRST, Menu.FIRST+1 and Menu.FIRST+2, which onContextItemSelected matches for
	 * Take, Attach and Clear.
	 */
	@Override 
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo)
	{
		// Opening the menu cancels an earlier Clear flag; only choosing Clear again sets it.
		isImageCleared=false;
		String take=LanguageAndThemeHelper.getValue("Take");
	    String attachFrom=LanguageAndThemeHelper.getValue("Attach");
	    String clear=LanguageAndThemeHelper.getValue("Clear");

	    super.onCreateContextMenu(menu, v, menuInfo);
	    
	    menu.setHeaderIcon(R.drawable.icon_info);
	    menu.add(0, Menu.FIRST, Menu.FIRST, take);
	    menu.add(0, Menu.FIRST + 1, Menu.FIRST+1, attachFrom);
	    menu.add(0, Menu.FIRST + 2, Menu.FIRST+2, clear);
	}
	
	/**
	 * Adds the Refresh item with id 0, the id onOptionsItemSelected checks.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.add(0, 0, 0, LanguageAndThemeHelper.getValue("Refresh"));
		return super.onCreateOptionsMenu(menu);
	}

	
	/**
	 * Id 0 is Refresh, which re-fetches the basic info in the background; every item is still
	 * passed on to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int itemId = item.getItemId();
		
		if (itemId == 0) 
		{
			showProgressBarForGetInteractoeBasicInfo();
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds the profile payload sent by maintainProfile: identity and state fields are
	 * placeholder zeros and empty strings, DTOState is 2, and the edited values come straight from
	 * the fields. ImagePath comes from the ImageURL map entry, so a missing entry is sent as the
	 * text "null" because of the "" + concatenation.
	 */
	public void setJSONOBJProfileDTOS() throws JSONException 
	{
		jsonObject=new JSONObject();
		jsonObject.put("FullName", ""); 
		jsonObject.put("InteractorID", 0); 
		jsonObject.put("InteractorTypeID",0); 
		jsonObject.put("IsActive", 0); 
		jsonObject.put("IsSystemGenerated", 0); 
		jsonObject.put("IsUser", 0); 
		jsonObject.put("Translations", ""); 
		jsonObject.put("UnitID",0); 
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
	 * Take and Attach both record the stored picture path and mark the picture changed before
	 * launching the other app; the result arrives in onActivityResult with request code 1 for the
	 * camera and FILE_PICK (2) for the picker.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		switch (item.getItemId()) 
		{
		    case Menu.FIRST:
		    {
		    	setLastImageURL();
		    	ifImageHasChanged=true;
		    	
		        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		        // The camera writes its photo into temp1.jpg in the .IN4ActRoidFolders directory
		        // on external storage, which onActivityResult reads back for request code 1.
		        File file = new File(Environment.getExternalStorageDirectory()+ File.separator + ".IN4ActRoidFolders/","temp1.jpg");
		        Uri outputFileUri = Uri.fromFile(file);
		        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
		        startActivityForResult(cameraIntent,1) ;
		        break;
		    }
		    case Menu.FIRST+1:
		    {
		    	setLastImageURL();
		    	ifImageHasChanged=true;
		    	// Any openable image type may be picked; onActivityResult re-encodes it to JPEG.
		    	Intent action = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
		        startActivityForResult(action, FILE_PICK);
		    	break;
			}
		    case Menu.FIRST+2:
		    {
		    	// Clear works on the page tagged "pos0" by ImagePagerAdapter: it removes the shown
		    	// bitmap and background, sets ImageURL to "" so the saved profile has no picture,
		    	// and sets isImageCleared for handler2. ifImageHasChanged is turned off so no
		    	// upload is tried.
		    	View view = pager.findViewWithTag("pos"+0);
		        ImageView tmpImage = (ImageView) view.findViewById(R.id.image);
		        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
		        progressBar.setVisibility(View.GONE);
		    	
		    	setLastImageURL();
		    	ifImageHasChanged=false;
	    		setValue("ImageURL", "");
	    		tmpImage.setImageBitmap(null);
	    		tmpImage.setBackgroundResource(0);
	    		isImageCleared=true;
		    	break;
			}
		    
		}
		return super.onContextItemSelected(item);
	}
	
	/**
	 * Copies the picture paths of the record loaded by getAddressData, not the current ImageURL
	 * entry, so after several picture changes it still holds the path stored before editing began.
	 * A null path becomes the text "null".
	 */
	public void setLastImageURL()
	{
		String ImageURL=""+interactorObject.ImagePath;
		String FullQRImagePath=""+interactorObject.FullQRImagePath;
		
		imagePathBeforeClear=""+ImageURL;
		QRimagePathBeforeClear=""+FullQRImagePath;
	}
	
	/**
	 * Shows the map values: the picture through viewPager, with the profile path expanded by
	 * SharedObjects.getfullImagePath, then each text field. A value that is blank or the text
	 * "null" (what "" + null gives) leaves the field empty with its localized hint; anything else
	 * becomes the field text.
	 */
	public void fillDataFromDictionary()
	{
		String ImageURL=SharedObjects.getfullImagePath(SharedObjects.USER_PROPERTY_OBJECT, getValue("ImageURL"));
		String FullQRImagePath=getValue("FullQRImagePath");
		
		viewPager(FullQRImagePath,ImageURL);
		
		String labelValue=LanguageAndThemeHelper.getValue("FirstName");
		String value=""+getValue("fName");
		if(value.equalsIgnoreCase(null) || value.equalsIgnoreCase("null") || value.trim().length()==0 )
		{
			fNameEDT.setHint(labelValue);
		}
		else
		{
			fNameEDT.setText(value);
		}
		
		labelValue=LanguageAndThemeHelper.getValue("LastName");
		value=""+getValue("lName");
		if(value.equalsIgnoreCase(null) || value.equalsIgnoreCase("null") || value.trim().length()==0 )
		{
			lNameEDT.setHint(labelValue);
		}
		else
		{
			lNameEDT.setText(value);
		}
		
		labelValue=LanguageAndThemeHelper.getValue("Email");
		value=""+getValue("email");
		if(value.equalsIgnoreCase(null) || value.equalsIgnoreCase("null") || value.trim().length()==0 )
		{
			emailEDT.setHint(labelValue);
		}
		else
		{
			emailEDT.setText(value);
		}
		
		labelValue=LanguageAndThemeHelper.getValue("Phone");
		value=""+getValue("Mobile");
		if(value.equalsIgnoreCase(null) || value.equalsIgnoreCase("null") || value.trim().length()==0 )
		{
			phoneEDT.setHint(labelValue);
		}
		else
		{
			phoneEDT.setText(value);
		}
		
		labelValue=LanguageAndThemeHelper.getValue("ID");
		value=""+getValue("UniqueID");
		if(value.equalsIgnoreCase(null) || value.equalsIgnoreCase("null") || value.trim().length()==0 )
		{
			ExternalIDEDT.setHint(labelValue);
		}
		else
		{
			ExternalIDEDT.setText(value);
		}
		
	}
	
	/**
	 * Reloads everything from the local database row for the current user's _ID, replacing the
	 * whole map. Values are copied with "" +, so a null column is stored as "null". It ends with
	 * fillDataFromDictionary, so the views must be bound first.
	 */
	public void getAddressData()
	{
		keywords.clear();
		
		interactorObject=DataBaseAdapter.InteractorBasiInfo.getInteractorBasiInfo(SharedObjects.CURRENT_USERS_OBJECTS._ID,EditableBasicInteractorInfoActivity.this);
		
		String fName=""+interactorObject.FirstName;
		String lName=""+interactorObject.LastName;
		String email=""+interactorObject.Email;
		String Mobile=""+interactorObject.Mobile;
		String ImageURL=""+interactorObject.ImagePath;
		String FullQRImagePath=""+interactorObject.FullQRImagePath;
		String Unique=interactorObject.ExternalID;
		
		setValue("fName", ""+fName);
		setValue("lName", ""+lName);
		setValue("email", ""+email);
		setValue("Mobile", ""+Mobile);
		setValue("ImageURL", ""+ImageURL);
		setValue("FullQRImagePath", ""+FullQRImagePath);
		setValue("FullQRImagePath", ""+FullQRImagePath);
		setValue("UniqueID", ""+Unique);
		
		toBeDeletedImagePath=""+ImageURL;
		toBeDeletedQRImagePath=""+FullQRImagePath;
		
		fillDataFromDictionary();
	}
	
	/**
	 * Returns null for a key that was never set.
	 */
	public String getValue(String Key)
	{
		return keywords.get(Key);
	}
	
	public void setValue(String Key,String value)
	{
		keywords.put(Key, value);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	JSONObject getJSONOBJ()
	{
		return jsonObject;
	}
	
	
	/**
	 * The refresh dialog can be cancelled with Back, but the worker thread keeps running and posts
	 * message 0 to handler when done, whether it succeeded or not.
	 */
	public void showProgressBarForGetInteractoeBasicInfo() 
	{
		myProgressDialog = ProgressDialog.show(EditableBasicInteractorInfoActivity.this, null,LanguageAndThemeHelper.getValue("Clouding") + "...", true);
		myProgressDialog.setCancelable(true);
		
		new Thread() 
		{
			public void run() 
			{
				try 
				{
					// Success is recorded only when the fetch throws no exception.
					getInteractorBasicInfo.getInteractorBasicInfo(0, SharedObjects.CURRENT_USERS_OBJECTS);
					getBasicInfoStatus = true;
				} 
				catch (Exception e) 
				{
					getBasicInfoStatus = false;
					e.printStackTrace();
				}
				
				handler.sendEmptyMessage(0);
			}
		}
		.start();
	}

	/**
	 * Created with the no-argument Handler constructor while the activity is built on the main
	 * thread, so handleMessage runs there and can touch views. Connectivity is checked only now,
	 * after the request; on success the views are re-bound and the record is re-read from the
	 * database.
	 */
	private Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			myProgressDialog.dismiss();
			
			if(SharedObjects.checkInternetConnection(EditableBasicInteractorInfoActivity.this))
			{
				if(getBasicInfoStatus)
				{
					initialComonentDecleraton();
					
					getAddressData();
				}
				else
				{
					Toast.makeText(EditableBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(EditableBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	/**
	 * Unlike the refresh dialog, this one stays non-cancelable, which is what ProgressDialog.show
	 * without a cancelable argument gives. The worker thread reports to handler2 with message 0 in
	 * every case.
	 */
	public void showProgressBarForMaintainInteractoeBasicInfo() 
	{
		myProgressDialog = ProgressDialog.show(EditableBasicInteractorInfoActivity.this, null,LanguageAndThemeHelper.getValue("Clouding") + "...", true);
		
		new Thread() 
		{
			public void run() 
			{
				try 
				{
					// getAzureURL returns true or throws, so when the picture changed, a failure
					// to get or parse the upload URL reaches the outer catch and the profile is
					// not sent at all.
					if(ifImageHasChanged==true && getAzureURL())
					{
		                  String fileNameAndFormate=getValue("ImageURL");
		                  ForAzureStatus=false;
		                  try
		                  {
			                  // Splits at the last dot: "requestAttributes/ab12.jpg" gives format
			                  // "jpg" and nameUUID "requestAttributes/ab12". The bytes sent are
			                  // the ones onActivityResult stored under that full name.
			                  int formatStartIndex=fileNameAndFormate.lastIndexOf(".");
			                  format=fileNameAndFormate.substring(formatStartIndex+1,fileNameAndFormate.length());
			                  nameUUID=fileNameAndFormate.substring(0, formatStartIndex);
			                  putForAzure(ImageHelper.getFileStream(fileNameAndFormate),format,"",nameUUID);
			                  ForAzureStatus=true;
			                  maintainStatus=true;
		                  }
		                  catch (Exception e) 
		     			  {
							// The failure is swallowed only when ImageHelper has no stream for the
							// name; the profile is then still saved with that ImageURL.
							ForAzureStatus = false;
							maintainStatus=false;
							// A new picture that did not reach the storage is not put in the profile.
							if (ImageHelper.getFileStream(fileNameAndFormate) != null)
								throw e;
		     			  }
					}
					
					// The profile is sent unless a new picture failed to upload. Its ImagePath is the
					// current ImageURL value, so after Clear it is "".
					setJSONOBJProfileDTOS();
					// On success the basic info is fetched again. If maintainProfile returns
					// false, maintainStatus is set to false.
					if(getInteractorBasicInfo.maintainProfile(SharedObjects.CURRENT_USERS_OBJECTS,0,getJSONOBJ()))
					{
						// After a successful save the basic info is fetched again before
						// maintainStatus is set; an exception there reaches the outer catch and
						// counts as a failed save.
						getInteractorBasicInfo.getInteractorBasicInfo(0, SharedObjects.CURRENT_USERS_OBJECTS);
						maintainStatus = true;
					}
					else
					{
						maintainStatus = false;
					}
				} 
				catch (Exception e) 
				{
					maintainStatus = false;
					e.printStackTrace();
				}
				
				handler2.sendEmptyMessage(0);
			}
			
		}
		.start();
		
	}

	/**
	 * Runs on the main thread after each save attempt. Attachment bookkeeping comes first and its
	 * exceptions are ignored, so a failure there does not change what follows; the activity then
	 * finishes with RESULT_OK only with connectivity and maintainStatus, otherwise a toast is
	 * shown and the screen stays open.
	 */
	private Handler handler2 = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			myProgressDialog.dismiss();
			
			try
			{
				if(ForAzureStatus==true && ifImageHasChanged==true)
				{
					// Rebuilds the uploaded name, e.g. "requestAttributes/ab12" and "jpg" give
					// "requestAttributes/ab12.jpg", and passes it with the path stored before
					// editing.
					processAttachment.doProcessAttachment(SharedObjects.CURRENT_USERS_OBJECTS,nameUUID+"."+format,imagePathBeforeClear);
				}
				// After Clear the new name is "" and the old path is passed with it.
				if(isImageCleared==true)
				{
					processAttachment.doProcessAttachment(SharedObjects.CURRENT_USERS_OBJECTS,"",imagePathBeforeClear);
				}
			}
			catch (Exception e) 
			{
			}
			
			if(SharedObjects.checkInternetConnection(EditableBasicInteractorInfoActivity.this))
			{
				if(maintainStatus)
				{
					 Intent returnIntent = new Intent();
	                 setResult(RESULT_OK,returnIntent);
	                 finish();
				}
				else
				{
					Toast.makeText(EditableBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(EditableBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};


	/**
	 * Opens the address with java.net.URL and returns whatever object its content handler
	 * produces; the caller has to cast it.
	 */
	public Object fetch(String address) throws MalformedURLException,IOException 
	{
	    URL url = new URL(address);
	    return url.getContent();
	}
	

	/**
	 * Looks up the MediaStore DATA column for the picked uri and returns its value from the first
	 * row, or null when the query gives no cursor. managedQuery ties the cursor to this activity's
	 * lifecycle.
	 */
	public String getPath(Uri uri) 
	{
        String[] projection = { MediaStore.Images.Media.DATA };
        String s=null;
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if(cursor!=null)
        {
        	int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        	cursor.moveToFirst();
            s= cursor.getString(column_index);
        }
        return s;
 }
	
	
    /**
     * Both branches end the same way: bytes re-encoded as a 640 by 480 JPEG at quality 50 are
     * stored with ImageHelper.setFileStream under "requestAttributes/<random UUID>.jpg", that name
     * becomes ImageURL, and page 0 shows the new bitmap. A cancelled result leaves ImageURL as it
     * was, while ifImageHasChanged stays true from the menu choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
            super.onActivityResult(requestCode, resultCode, data);
            if(requestCode==FILE_PICK && resultCode==RESULT_OK)
            {
				File file = new File(Environment.getExternalStorageDirectory() + File.separator +".IN4ActRoidFolders/"+ "temp1.jpg");
			    File scaledFile = new File(Environment.getExternalStorageDirectory() + File.separator +".IN4ActRoidFolders/" + "temp2.jpg");
				Uri selectedFileUri = data.getData();
				String selectedFilePath =""+getPath(selectedFileUri);
				
				if (selectedFileUri.getPath().equals(null) && selectedFileUri.getPath().equalsIgnoreCase("") && selectedFilePath.equalsIgnoreCase(null) && selectedFilePath.equalsIgnoreCase(""))
				{
					Toast.makeText(EditableBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
				}
				else
				{
				try
				{
					// The stored bytes are always the JPEG re-encode below, so the extension is
					// always "jpg", whatever the picked file's path says.
					String fileFormat="jpg";
					// Reads the whole picked content in 10000-byte chunks into baf;
					// ByteArrayBuffer grows as needed, so 10000 is only its starting capacity.
					stream = getContentResolver().openInputStream(data.getData());

					BufferedInputStream bis = null;
			          int bufSize = 10000;
			          byte buffer[] = new byte[bufSize];
			          int read = 0;
			          ByteArrayBuffer baf=new ByteArrayBuffer(10000);
						if (stream != null) 
						{
							InputStream is = stream;
							bis = new BufferedInputStream(is);
						
							while(true)
							{
								try 
								{
									read = bis.read(buffer);
								} 
								catch (IOException e) 
								{
									e.printStackTrace();
									// A read error is rethrown to the outer catch, which shows the
									// error toast.
									throw e;
								}
								
								if(read==-1)
								{
									break;
								}
								else
								{
									baf.append(buffer, 0, read);
								}
							}
							
						
							stream.close();
					    
				        // Write the picked bytes to a temp file, then scale them down into a second one
				        file.createNewFile();
				        FileOutputStream fo = new FileOutputStream(file);
				        fo.write(baf.toByteArray());
				        fo.close();
				        
				        InputStream fileInput = new FileInputStream(file);
						 BufferedInputStream bisNew = new BufferedInputStream(fileInput);
				        
						 // If the bytes are not a decodable image, decodeStream returns null and
						 // the scaling throws, which lands in the catch and shows the toast.
						 // createScaledBitmap forces exactly 640 by 480 whatever the source aspect
						 // ratio, with filtering off.
						 Bitmap bmp=BitmapFactory.decodeStream(bisNew);
						 bisNew.close();
						 Bitmap scaledBmp=Bitmap.createScaledBitmap(bmp, 640, 480, false);
					     
						 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						 scaledBmp.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
					        
					        scaledFile.createNewFile();
					        FileOutputStream foNew = new FileOutputStream(scaledFile);
					        foNew.write(bytes.toByteArray());
					        foNew.close();
					        
					        // The scaled file is read back so the stored and displayed bytes are
					        // exactly the JPEG written to temp2.jpg.
					        InputStream fileInputLast = new FileInputStream(scaledFile);
							 BufferedInputStream bisLast = new BufferedInputStream(fileInputLast);
							 baf=new ByteArrayBuffer(10000);
								bufSize = 10000;
					          buffer = new byte[bufSize];
					          read = 0;
					          while(true)
					          {
					        	  read = bisLast.read(buffer);
					        	  if(read==-1)
					        	  {
					        		  break;
					        	  }
					        	 else
					        	 {
					        		baf.append(buffer, 0, read);
					        	 }
					          }

							// A random UUID gives each new picture a distinct storage name, which
							// putForAzure later reuses in the upload URL.
							String randomUUIDString=UUID.randomUUID().toString();
							
					        bisLast.close();
					        ImageHelper.setFileStream(baf, "requestAttributes/"+randomUUIDString+"."+fileFormat);//Set image
							setValue("ImageURL", "requestAttributes/"+randomUUIDString+"."+fileFormat);
							
							// Page 0 is updated directly rather than rebuilding the pager, and its
							// loading spinner is hidden because the bitmap is set here.
							View view = pager.findViewWithTag("pos"+0);
					        ImageView tmpImage = (ImageView) view.findViewById(R.id.image);
					        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
					        progressBar.setVisibility(View.GONE);
					        tmpImage.setImageBitmap(BitmapFactory.decodeByteArray(baf.toByteArray(), 0, baf.toByteArray().length));
						}
					}
				    catch (Exception e)
					{
						e.printStackTrace();
						Toast.makeText(EditableBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
					}
				}
            }
                     
            // Reads the photo the camera wrote to temp1.jpg rather than anything from data, since
            // EXTRA_OUTPUT named that file.
            if(requestCode==(1) && resultCode==RESULT_OK)
            {
				File file = new File(Environment.getExternalStorageDirectory() + File.separator +".IN4ActRoidFolders/"+ "temp1.jpg");
			    ByteArrayBuffer baf=null;
				
				try 
				{
				        InputStream is = new FileInputStream(file);
				        
						 BufferedInputStream bis = new BufferedInputStream(is);
				        
						 Bitmap bmp=BitmapFactory.decodeStream(bis);
						 bis.close();
						 // Same scaling and JPEG settings as the picker branch, so both sources
						 // store pictures of one size and quality.
						 Bitmap scaledBmp=Bitmap.createScaledBitmap(bmp, 640, 480, false);
					     
						 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						 scaledBmp.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
					        
					     File scaledFile = new File(Environment.getExternalStorageDirectory() + File.separator +".IN4ActRoidFolders/" + "temp2.jpg");
					     try 
					     {
					        		scaledFile.createNewFile();
							        FileOutputStream fo = new FileOutputStream(scaledFile);
							        fo.write(bytes.toByteArray());
							        fo.close();
					        	} 
					        	catch (IOException e1) 
					        	{
									Toast.makeText(EditableBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
					        		e1.printStackTrace();
					        	}
					    
					    InputStream fileInput = new FileInputStream(scaledFile);
						 BufferedInputStream bisNew = new BufferedInputStream(fileInput);
						 int bufSize = 5000;
					        byte buffer[] = new byte[bufSize];
					        int read = 0;
					          baf=new ByteArrayBuffer(5000);
					          while(true)
					          {
					        	  try 
					        	  {
									// A read failure shows a toast and ends the loop as if at end
									// of file, so the bytes read so far are still stored.
									read = bisNew.read(buffer);
								  } 
					        	  catch (IOException e)
								  {
					        		    Toast.makeText(EditableBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
									    e.printStackTrace();
									    read = -1;
					        	  }
					        	  
					        	  if(read==-1)
					        	  {
					        		  bisNew.close();
					        		  break;
					        	  }
					        	 else
					        	 {
					        		baf.append(buffer, 0, read);
					        	 }
					          }

					          } 
				catch (Exception e)
				{
					// Any other failure returns before ImageURL changes, so the previous picture
					// name remains.
					Toast.makeText(EditableBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
					e.printStackTrace();
					return;
				}
				
				
				String randomUUIDString=UUID.randomUUID().toString();
		        ImageHelper.setFileStream(baf, "requestAttributes/"+randomUUIDString+"."+"jpg");;//Set image
				setValue("ImageURL", "requestAttributes/"+randomUUIDString+"."+"jpg");
				
				View view = pager.findViewWithTag("pos"+0);
		        ImageView tmpImage = (ImageView) view.findViewById(R.id.image);
		        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
		        progressBar.setVisibility(View.GONE);
		        tmpImage.setImageBitmap(BitmapFactory.decodeByteArray(baf.toByteArray(), 0, baf.toByteArray().length));
            }
    }
    

	/**
	 * Request code of the picker; the camera uses 1, which lets onActivityResult tell the two
	 * results apart.
	 */
	private static final int FILE_PICK=(2);
    
    
	/**
	 * Uploads BAR with a PUT to the upload URL, with the name spliced in before the query: for
	 * azureURLToSend "X?Q", UUIDString "requestAttributes/ab12" and formatName "jpg" the request
	 * goes to "X/requestAttributes/ab12.jpg?Q". String.replace changes every "?", and a URL
	 * without one is used unchanged. Connect and read timeouts are 10 seconds each.
	 */
	public boolean putForAzure(ByteArrayBuffer BAR, String formatName,String fileName,String UUIDString) throws ClientProtocolException, IOException
	{
		String URL=azureURLToSend.replace("?", "/"+UUIDString+"."+formatName+"?");
		
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		
		HttpPut request = new HttpPut(URL);
		
		// An unknown extension gives "" + null = "null", which falls back to
		// application/octet-stream. The lookup is case-sensitive, so "JPG" also falls back.
		String formatHeader=""+formatDictionary.get(formatName);
		
		if(formatHeader.equalsIgnoreCase("") || formatHeader.equalsIgnoreCase("null"))
		{
			request.setHeader("Content-type", "application/octet-stream");
		}
		else
		{
			request.setHeader("Content-type", formatHeader);
		}
		
		// Tells the blob storage service to store the body as a block blob.
		request.setHeader("x-ms-blob-type", "BlockBlob");
		
		ByteArrayEntity ise=new ByteArrayEntity(BAR.toByteArray());
		
		request.setEntity(ise);

		try
		{
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode < 200 || statusCode >= 300)
			{
				throw new IOException("Blob upload returned status " + statusCode);
			}
		}
		finally
		{
			// The connection manager is shut down whether the request succeeded, returned a
			// non-2xx status or threw.
			client.getConnectionManager().shutdown();
		}
		
		// Returns true only when the response status is 2xx; other statuses throw IOException.
		return true;
    } 
	
	/**
	 * Keys are lower-case extensions without the dot and are matched exactly by putForAzure; this
	 * screen only uploads "jpg", which maps to image/jpeg.
	 */
	public void doFormatDictionary()
	{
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
	 * Asks the server for an upload URL. If the cookie is "AccessFailed", GetCookie logs in again
	 * with the stored credentials and the cookie is re-read from the shared user object. An empty
	 * JSON object is posted with that cookie to the CreateContainer URL kept in default shared
	 * preferences, and the whole body goes to examineJSONFileForGetAzureURL. Request failures are
	 * only logged and leave the body "", which then fails to parse, so the method returns true
	 * only when an upload URL was parsed and throws otherwise.
	 */
	public boolean getAzureURL() throws ClientProtocolException, JSONException, IOException
	{
		String CookieAsPre=SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
		{
			GetCookie.getCookie(SharedObjects.DomainName, SharedObjects.CURRENT_USERS_OBJECTS.Username,SharedObjects.CURRENT_USERS_OBJECTS.Password, "", SharedObjects.CURRENT_USERS_OBJECTS.UserID);
			CookieAsPre=SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		}

		String responseResultForGetAzureURL = "";

		// A missing preference gives null, so creating the HttpPost fails inside the try and ends
		// in the parse error described above.
		String CreateContainer = PreferenceManager.getDefaultSharedPreferences(EditableBasicInteractorInfoActivity.this).getString("CreateContainer", null);
		
		String URL = CreateContainer;
		
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();
		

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

			if (response != null) 
			{
			
				 InputStream in = response.getEntity().getContent();
		         BufferedInputStream bis = new BufferedInputStream(in);
		        
					 int bufSize = 5000;
			         byte buffer[] = new byte[bufSize];
			         int read = 0;
			         ByteArrayBuffer baf=new ByteArrayBuffer(5000);
			         while(true)
			         {
			        	 read=bis.read(buffer);
			        	 if(read==-1)
			        	 { 
			        		 break;
			        	 }
			        	 else
			        	 {
			        		baf.append(buffer, 0, read);
			        	 }
			         }
				// Decodes the body with the platform default charset.
				responseResultForGetAzureURL=new String(baf.toByteArray());
				bis.close();
				}
			
			
				getAzureURLStatus = true;
			} 
			catch (Exception e) 
			{
				getAzureURLStatus = false;

				e.printStackTrace();
			}

			// Runs after both the success and the failure path, before the body is parsed.
			client.getConnectionManager().shutdown();

			examineJSONFileForGetAzureURL(responseResultForGetAzureURL);
		return true;
	}
	
	/**
	 * Expects a body like {"CreateContainerResult":[{"Value":"..."}]} and keeps the Value of the
	 * first element only, as the loop runs once for index 0. A missing key, an empty array or a
	 * missing Value throws JSONException and leaves azureURLToSend unchanged.
	 */
	public void examineJSONFileForGetAzureURL(String responseResult) throws JSONException
	{
		JSONObject allResponseResult=new JSONObject(responseResult);
    	JSONArray CreateContainerResult=new JSONArray();;
    	
    	CreateContainerResult=allResponseResult.getJSONArray("CreateContainerResult");
    			
    	for(int i=0;i<1;i++)
    	{
    		azureURLToSend=CreateContainerResult.getJSONObject(i).getString("Value");
    	}
	}
	

	  /**
	   * Adapter for the picture pager. Each page view is its own key object, as isViewFromObject
	   * compares them directly, and no state is saved or restored.
	   */
	  private class ImagePagerAdapter extends PagerAdapter 
	  {

	    private ArrayList<String> realEstatePict;
	    private LayoutInflater inflater;

	    ImagePagerAdapter(ArrayList<String> realEstateRP) 
	    {
	      this.realEstatePict = realEstateRP;
	      inflater = getLayoutInflater();
	    }
	    
	    @Override
	    public void notifyDataSetChanged() 
	    {
	    	super.notifyDataSetChanged();
	    }

	    /**
	     * Removes the page view the pager no longer needs, which is the same object
	     * instantiateItem returned.
	     */
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) 
	    {
	      ((ViewPager) container).removeView((View) object);
	    }

	    @Override
	    public void finishUpdate(View container) 
	    {
	    }

	    @Override
	    public int getCount() 
	    {
	      // One here, since viewPager always passes a one-item list.
	      return realEstatePict.size();
	    }

	    /**
	     * Tags the page "pos" plus its position so onContextItemSelected and onActivityResult can
	     * find page 0 with findViewWithTag. The image is loaded by imageLoader from the list
	     * entry, the context menu is registered only on page 0's image, and a tap opens
	     * ImageViewerActivity with that entry in the IMG_URL extra.
	     */
	    @Override
	    public Object instantiateItem(ViewGroup view, final int position) 
	    {
	      View pic_image_pager =inflater.inflate(R.layout.pic_image_pager, view, false);
	      pic_image_pager.setTag("pos" + position);
	      ImageView imageView = (ImageView) pic_image_pager.findViewById(R.id.image);
	     
	      imageLoader.DisplayImage(realEstatePict.get(position),imageView);
	      
	      ((ViewPager) view).addView(pic_image_pager, 0);
	      
	      if(position==0)
	      {
	    	  registerForContextMenu(imageView);
	      }
	      
	      imageView.setOnClickListener
	      (
	    		  new OnClickListener()
	    		  {
						
						@Override
						public void onClick(View v) 
						{
							startActivity(new Intent(EditableBasicInteractorInfoActivity.this, ImageViewerActivity.class).putExtra("IMG_URL", realEstatePict.get(position)));	
						}
				  }
	    		  
	      );
	      
	      return pic_image_pager;
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) 
	    {
	      return view.equals(object);
	    }

	    @Override
	    public void restoreState(Parcelable state, ClassLoader loader)
	    {
	    }

	    @Override
	    public Parcelable saveState() {
	      return null;
	    }

	    @Override
	    public void startUpdate(View container) {
	    }
	  }
	    
}
