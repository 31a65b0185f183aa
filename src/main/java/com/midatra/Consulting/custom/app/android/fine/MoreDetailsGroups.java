/*
 * Shows a read-only list of the attributes of one service, asset or item, and lets the user open
 * records, links, HTML values and attached files from it. onCreate reads preferences and intent
 * extras, empties the AttributesOfDeatails table and starts showProgressBar3, whose worker thread
 * may fetch a header image, then calls Attriputes to download the attribute JSON, which
 * examineJSONFileForAttriputes turns into table rows. handler3 then runs on the UI thread: it
 * builds the optional header, queries the rows through getAll and binds them with AccountAdapter.
 * A tap is routed by ReturnType and FormatCategoryID to another screen, the browser, or a
 * quick-action menu for attachments. Fields such as filePathValue, _id, name and AttTypeID are set
 * by the tap handler and then read by the download and record threads, whose results reach the
 * handlers through shared status flags.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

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
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the Up button and the header image. onTouch consumes
 * no events.
 */
public class MoreDetailsGroups extends Activity implements	View.OnClickListener,View.OnTouchListener{
	ListView listViewCatalog;
	
	SQLiteDatabase db=null;
	Cursor model=null;
	AccountAdapter adapter=null;
	ProgressDialog myProgressDialog = null;
	/**
	 * ID of the service, asset or item whose attributes are requested. Attriputes puts it into the
	 * request URL.
	 */
	int CurrentStatusID=0;
	String listName="";
	int UserID=0;
	ImageView BTN_Up=null;
	TextView TV_Title=null;
	int SourceServiceStepID=0,stepIDActual=0;
	/**
	 * Raw JSON body of the last attribute request. It stays empty when the client returns no
	 * response, and parsing that empty text then throws.
	 */
	String responseResultForAttriputes="";
	/**
	 * Written by the showProgressBar3 worker before it sends its message. handler3 reads it to
	 * decide whether to show the server-down toast.
	 */
	boolean attributesStatus=false;
	/**
	 * A value of 1 selects the service request list and 2 the asset list. Every other value is
	 * treated as an item, both when the URL is built and when the JSON result key is chosen.
	 */
	int fromAnyClass=0;
	String imagePath="",storagePath="",description="";
	ImageView imageServiceStatus=null;
	/**
	 * Maps a lowercase extension, without its dot, to a MIME type. onCreate fills it before any
	 * file can be viewed.
	 */
	HashMap<String, String> formatDictionary= new HashMap<String, String>();
    QuickAction quickAction=null;
    /**
     * Describe the attachment row tapped last. The download threads read these fields later, so
     * they always act on the most recent attachment tap.
     */
    String filePathValue="",originalName="",attName="";
    int ID;
    /**
     * Set by the download threads and read by handler5 and handler6 after the thread posts its
     * message.
     */
    boolean fileRetrievingStatus;
    boolean isInterCompany=false;
    /**
     * When fromAnyClass is 1 and this preference is 0, getAll also lists computed attributes.
     */
    int IsRequestable=0;
    int AssetsIdFromPref;
    int ItemsIdFromPref;
    /**
     * URL template of the tapped row. downloadFile uses it before storagePath when it is neither
     * blank nor the text "null".
     */
    String prefix="";
    TextView noRecords=null,descriptionEDT=null;
    String titleOfPreviousService="";
    /**
     * Only carried across recreation, under the bundle key "yourObject".
     */
    Parcelable mYourObject;
    /**
     * Header image fetched by the worker thread. handler3 shows it only when it is not null.
     */
    Drawable image;
    GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList=null;
    String name="";
	/**
	 * Values of the last tapped row. _id is the row's primary key and is passed to the child
	 * screens as AttributesIDPK.
	 */
	int AttTypeID,_id,dataTypeID;
	/**
	 * Holds Configuration.orientation, where 1 is portrait and 2 is landscape. Any other value
	 * loads no background.
	 */
	int getOrient=0;
	ImageLoaderBackGround imageLoaderBackGround=null;
	ImageView Background_ImagView=null;
	String _backgroundLandscape="",_backgroundPortrate="";	
	
	int ServiceIdActual;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Every query and insert in this activity uses this shared database handle.
    	db = SharedContent.db;
    	
		UserID=PreferenceManager.getDefaultSharedPreferences(this)
			    .getInt("UserID",0);
		storagePath=PreferenceManager.getDefaultSharedPreferences(this)
			    .getString("StoragePath", null);  
		IsRequestable=PreferenceManager.getDefaultSharedPreferences(this)
			    .getInt("IsRequestable",0);
    	
    	// getExtras returns null when the intent has no extras, so the launching intent must
    	// supply them or the first getInt fails.
    	Bundle bundle = this.getIntent().getExtras();
    	// The extension map must be filled before completeActionUsing can resolve a MIME type.
    	doFormatDictionary();
    	
    	fromAnyClass = bundle.getInt("Service_Asset_Item_IDS"); //1=service, 2=asset, 3=item
    	CurrentStatusID = bundle.getInt("CurrentStatusID");
    	imagePath=bundle.getString("imagePath");
    	// Description must be present in the extras, because trim() is called on it below.
    	description=bundle.getString("Description");
    	isInterCompany=bundle.getBoolean("isInterCompany");
    	titleOfPreviousService=bundle.getString("Title");
    	
        setContentView(R.layout.attributes_more_details);
        
        // Runs after setContentView, because findViewById needs the inflated layout.
        initialControl1();
        imageLoaderBackGround=new ImageLoaderBackGround(this);
        // A description made only of whitespace is reduced to an empty string.
        if(description.trim().equalsIgnoreCase(""))
     	{
     		description="";
     	}
        
        if (savedInstanceState != null) {
            mYourObject = savedInstanceState.getParcelable("yourObject");
        }
        
        // Clears every cached attribute row, so that the list shows only what the coming request
        // writes.
        db.delete("AttributesOfDeatails", null, null);
        
        // Shows the blocking dialog and starts the load. The dialog stays up until handler3
        // dismisses it.
        showProgressBar3();
// Set images for landscape and portrait
		_backgroundLandscape=PreferenceManager.getDefaultSharedPreferences(this)
           .getString("_backgroundLandscape", "");
		
		_backgroundPortrate=PreferenceManager.getDefaultSharedPreferences(this)
		   .getString("_backgroundPortrate", "");
		getOrient=getResources().getConfiguration().orientation;

// Helper for Record and RecordSet attributes. It receives the same database handle.
attributeTypeRecordAttributeList=new GetAttributeTypeRecordAttributeList(this,db);
		
		_backgroundLandscape=PreferenceManager.getDefaultSharedPreferences(this)
		           .getString("_backgroundLandscape", "");
		   		
		   _backgroundPortrate=PreferenceManager.getDefaultSharedPreferences(this)
		           .getString("_backgroundPortrate", "");

		   if (getOrient==1)
			   imageLoaderBackGround.DisplayImage(_backgroundPortrate, Background_ImagView,getOrient);
		   else if (getOrient==2)
			   imageLoaderBackGround.DisplayImage(_backgroundLandscape, Background_ImagView,getOrient);
    }
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the key that onCreate reads back.
        outState.putParcelable("yourObject", mYourObject);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
	 /**
	  * Binds the views of the layout, sets the localized title and makes the Up button finish the
	  * activity through onClick.
	  */
	 public void initialControl1(){
		Background_ImagView=(ImageView)findViewById(R.id.Background_ImagView);	
		listViewCatalog=(ListView)findViewById(R.id.listView_catalog);
		noRecords=(TextView)findViewById(R.id.noRecordFound);
		BTN_Up=(ImageView)findViewById(R.id.Up);
		TV_Title=(TextView)findViewById(R.id.TitleTXT_Bar);
    	TV_Title.setText(LanguageAndThemeHelper.getValue("Attributes"));
		
		BTN_Up.setOnClickListener(this);
	}
	
	/**
	 * The Up button closes the screen. The header image opens the full image URL in
	 * WebViewAvtivity in image mode, titled with the title of the calling screen.
	 */
	public void onClick(View arg0) {
		switch(arg0.getId())
		{
			case R.id.Up:
			{
				finish();
				break;			
			}
			
			case R.id.imageToShowIfFolio:
			{
				Intent intent = new Intent(MoreDetailsGroups.this, WebViewAvtivity.class);
	 			Bundle bundle = new Bundle();
				bundle.putString("imageURL",imagePath);
				bundle.putBoolean("isImageView",true);
				bundle.putString("Title",titleOfPreviousService);
				intent.putExtras(bundle);
				startActivity(intent);
	 			
	 			break;
			}
		}
	}
	
	/**
	 * The switch is empty and the method returns false, so touches always pass on to normal click
	 * handling.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		}
		return false;
	}
	
	/**
	 * Builds a fresh two-item quick action on each tap, with action IDs 1 (view) and 2 (save to
	 * docs), then loads the tapped row and dispatches on its ReturnType, or else on its
	 * FormatCategoryID.
	 */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {		
		public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
			// Create quick action
	        final ActionItem ViewAttachedFile	= new ActionItem(1, LanguageAndThemeHelper.getValue("View"), getResources().getDrawable(R.drawable.menu_view));
	        final ActionItem saveToDocs 		= new ActionItem(2, LanguageAndThemeHelper.getValue("ToDocs"), getResources().getDrawable(R.drawable.icon_save_quic_action));
	        
	        quickAction = new QuickAction(MoreDetailsGroups.this,0);
			
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {				
				// Action 1 opens the attachment. Action 2 copies a copy that is already loaded
				// into the docs folder, or downloads the file straight into the docs folder when
				// no loaded copy exists.
				public void onItemClick(QuickAction source, int pos, int actionId) {	
					 if (actionId == 1) {
						 
						 viewAttachedFile();
					 }
					 else if(actionId == 2){
						 if(isFileLoaded(filePathValue))
						 {
							 	toDoCopy(GetFilsPath(filePathValue));
						 }
						 else 
							 downloadeToDocs();
					 }
				}
			});
			
			// For a CursorAdapter the click id is the row's _id column, so this finds the tapped
			// attribute row.
			String str="SELECT * FROM AttributesOfDeatails WHERE _id='"+id+"'";
			Cursor model = db.rawQuery(str, 	null);
			
			// The long row id is narrowed through its text form. An id outside the int range would
			// throw here.
			_id=Integer.parseInt(""+id);
			
			if(model!=null)
			{
				while (model.moveToNext()) 
				{
					// Prefixing "" turns a null column into the text "null". This is why the
					// checks below compare against "null".
					String extendedValue=""+model.getString(model.getColumnIndex("ExtendedValue"));
					name=""+model.getString(model.getColumnIndex("Name"));
					AttTypeID=model.getInt(model.getColumnIndex("AttTypeID"));
					String AttributeValue=""+model.getString(model.getColumnIndex("AttributeValue"));
					String value=""+model.getString(model.getColumnIndex("Value"));
					String ReturnType=""+model.getString(model.getColumnIndex("ReturnType"));
					dataTypeID=model.getInt(model.getColumnIndex("FormatCategoryID"));
					prefix=""+model.getString(model.getColumnIndex("Prefix"));
					
					// A Record with no stored value is fetched from the server, and handler7 opens
					// the record screen when the fetch ends. A stored value is Base64 JSON, which
					// the helper writes under _id before AttributesOfRecords opens directly.
					if(ReturnType.equalsIgnoreCase("Record"))
					{
						if (AttributeValue.trim().length()==0||AttributeValue.equalsIgnoreCase("null"))
							showProgressBarForGetAttributeTypeRecordAttributeList(false,false);
						else
						{
							
									try {
										byte[] result = Base64.decode(AttributeValue.getBytes(),
												Base64.NO_WRAP);
												String valueOfDecodedBytes=new String(result);
												// A JSONException is only logged, and the record
												// screen still opens.
												attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,_id, -90, false, 0,false);
											} catch (JSONException e) {
												
												e.printStackTrace();
											}
									Intent intent = new Intent(MoreDetailsGroups.this, AttributesOfRecords.class);
						 			Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode",false);
									bundle.putInt("AttributesIDPK",_id);
									// -90 is the same ServiceID that this class gives to every
									// helper call for records.
									bundle.putInt("ServiceID",-90);
									bundle.putString("Title",name);
									if (isInterCompany){
										int companyServiceID=PreferenceManager.getDefaultSharedPreferences(MoreDetailsGroups.this).getInt("intercompanyServiceID",0);
							 			bundle.putInt("IntercompanyID",companyServiceID);
									}
									intent.putExtras(bundle);					
									startActivity(intent);			
						}   					
					}
					else if(ReturnType.equalsIgnoreCase("RecordSet"))
					{
						
						// A non-empty value is decoded and stored through the helper, then
						// RecordSetAttribute opens. Format category 3 adds an empty ImagePath and
						// returnValueType 3.
						try{
							if (AttributeValue.trim().length()!=0&&!AttributeValue.equalsIgnoreCase("null"))
							{
								byte[] result = Base64.decode(AttributeValue.getBytes(),
										Base64.NO_WRAP);
								
												String valueOfDecodedBytes=new String(result);
												attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes,_id, -90, false);
								}
												
							if(dataTypeID==3)
							{
								Intent intent = new Intent(MoreDetailsGroups.this, RecordSetAttribute.class);
					 			Bundle bundle = new Bundle();
					 			bundle.putString("ImagePath","");
								bundle.putBoolean("isEditMode",false);
								bundle.putInt("AttributesIDPK",_id);
								bundle.putString("Title",name);
								bundle.putInt("ServiceID",-90);
								bundle.putInt("returnValueType", 3);
								intent.putExtras(bundle);					
								startActivity(intent);
							}else
							{
								Intent intent = new Intent(MoreDetailsGroups.this, RecordSetAttribute.class);
					 			Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode",false);
								bundle.putInt("AttributesIDPK",_id);
								bundle.putString("Title",name);
								bundle.putInt("ServiceID",-90);
								intent.putExtras(bundle);					
								startActivity(intent);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
					else if(ReturnType.equalsIgnoreCase("Attachment"))
					{
						// A row counts as an attachment link only when ExtendedValue equals
						// AttributeValue (ignoring case) and neither is empty or "null".
						// examineJSONFileForAttriputes keeps the raw file key in AttributeValue
						// for exactly these rows.
						if(extendedValue.equalsIgnoreCase(AttributeValue)&&!AttributeValue.equals("")&&!extendedValue.equals("")&&!extendedValue.equalsIgnoreCase("null")&&!AttributeValue.equalsIgnoreCase("null"))
						{
							filePathValue=AttributeValue;
							// For attachment rows the Value column holds the display file name
							// that examineJSONFileForAttriputes worked out.
							originalName=model.getString(model.getColumnIndex("Value"));
							attName=model.getString(model.getColumnIndex("Name"));
							ID=model.getInt(model.getColumnIndex("ID"));
							_id=model.getInt(model.getColumnIndex("_id"));

				 			if(!filePathValue.equalsIgnoreCase("")&&!filePathValue.equalsIgnoreCase("null")&&filePathValue.length()>=1){
			        				
			        				quickAction.addActionItem(ViewAttachedFile);
									quickAction.addActionItem(saveToDocs);
									
									// The menu is anchored to the tapped row view.
									quickAction.show(view);
							}        				
						}        					
					}
					else if(dataTypeID==7)
					{
	 		 			if(value.trim().length()==0);
	 		 			else{
	 		 	 			try {
	 		 	 				
	 		 	 				showInWebBrowser(value);
	 		 	 			} catch (Exception e) {
	 		 	 				// showInWebBrowser throws ActivityNotFoundException when no app
	 		 	 				// can handle the URI. The user then sees a URL-format toast.
	 		 	 				Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("URLFormateError"),
	 		 								Toast.LENGTH_LONG).show();
	 		 	 				e.printStackTrace();
	 		 	 			}
	 		 	 		
	 		 			}	
					}
					else if(dataTypeID==8)
					{
						// Format category 8 shows the value as HTML in WebViewAvtivity.
						Intent intent = new Intent(MoreDetailsGroups.this, WebViewAvtivity.class);
			 			Bundle bundle = new Bundle();
						bundle.putString("htmlContant",value);
						bundle.putString("Title",name);
						bundle.putBoolean("isHtml",true);
						intent.putExtras(bundle);
						startActivity(intent);
					}
					else if(dataTypeID==9)
					{
	 		 			// Format category 9 is handled the same way as category 7.
	 		 			if(value.trim().length()==0);
	 		 			else{
	 		 	 			try {
	 		 	 				

	 		 	 				showInWebBrowser(value);
	 		 	 			} catch (Exception e) {
	 		 	 				Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("URLFormateError"),
	 		 								Toast.LENGTH_LONG).show();
	 		 	 				e.printStackTrace();
	 		 	 			}
	 		 	 		
	 		 			}	
					}
				}
				
			}
			model.close();
			
			
		}
	};

	/**
	 * Parses the text as a URI and sends an ACTION_VIEW intent. The caller handles a missing
	 * handler app.
	 */
	public void showInWebBrowser(String filePath)
	{
		String UrlSTR=filePath;
		Uri uri = Uri.parse(UrlSTR);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	/**
	 * Selects the rows the requester can see but not edit, ordered by SequenceNo. Computed rows
	 * are left out except for services when IsRequestable is 0. An SQLException is logged and the
	 * method then returns null.
	 */
	Cursor getAll(SQLiteDatabase db) {
		Cursor model=null;
		try
		{
			
			db.beginTransaction();
			if (fromAnyClass==1&&IsRequestable==0)
				model=db.rawQuery("SELECT * FROM  AttributesOfDeatails WHERE  IsRequesterEditable=0 AND IsRequesterVisible=1 ORDER BY SequenceNo ASC", null);
			else 
				model=db.rawQuery("SELECT * FROM  AttributesOfDeatails WHERE  IsRequesterEditable=0 AND IsComputed=0 AND IsRequesterVisible=1 ORDER BY SequenceNo ASC", null);
			db.setTransactionSuccessful();
		}
		catch (SQLException  e) {e.printStackTrace();}
		finally
		{
		    db.endTransaction();
		}
		return(model);
	}
	
	/**
	 * Created on the main thread as a field, so handleMessage runs on the UI thread. It dismisses
	 * the dialog, then opens AttributesOfRecords with the same extras as the direct path when the
	 * fetch worked and isAsSet is false.
	 */
	private Handler handler7 = new Handler() {
		public void handleMessage(Message msg) {
			// process incoming messages here
			boolean isEditMode=msg.getData().getBoolean("isEditMode");
			boolean isAsSet=msg.getData().getBoolean("isAsSet");
			myProgressDialog.dismiss();
			//Check if webservice success
			if(getRecordStatus)
			{
				if(!isAsSet)
				{
					Intent intent = new Intent(MoreDetailsGroups.this, AttributesOfRecords.class);
		 			Bundle bundle = new Bundle();
					bundle.putBoolean("isEditMode",isEditMode);
					bundle.putInt("AttributesIDPK",_id);
					bundle.putInt("ServiceID",-90);
					bundle.putString("Title",name);
					if (isInterCompany){
						int companyServiceID=PreferenceManager.getDefaultSharedPreferences(MoreDetailsGroups.this).getInt("intercompanyServiceID",0);
			 			bundle.putInt("IntercompanyID",companyServiceID);
					}
					intent.putExtras(bundle);					
					startActivity(intent);
				}		
				
			}
			//Server error
			else Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("ServerDown"),
					Toast.LENGTH_LONG).show();
		}
	};  
	/**
	 * The record worker writes this flag before it posts to handler7, so the handler sees the
	 * outcome of that run.
	 */
	boolean getRecordStatus=false;
	/**
	 * Shows a dialog, then fetches the record attributes for AttTypeID and _id on a worker thread.
	 * The two flags travel in the message bundle back to handler7.
	 */
	public void showProgressBarForGetAttributeTypeRecordAttributeList(final boolean isEditMode,final boolean isAsSet)
	{  
		myProgressDialog = ProgressDialog.show(this, null,                   // title
    			LanguageAndThemeHelper.getValue("Clouding")+"...",                     // message				 
    			false);                    // indeterminate
		    myProgressDialog.show();
		     
		    new Thread() {
		        @Override
				public void run() {
		           try {
		        	   attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID,0,isAsSet, _id, -90, false, false);		   
		        	   getRecordStatus=true;
		    			
   				} catch (Exception e) {
   					getRecordStatus=false;
   					e.printStackTrace();
   				}	           
		           
		           // dismiss the progress dialog
		           
		            Message msg = new Message();
		            Bundle bundle=new Bundle();
		            bundle.putBoolean("isEditMode", isEditMode);
		            bundle.putBoolean("isAsSet", isAsSet);
		            msg.setData(bundle);
		            handler7.sendMessage(msg);
		        }
		    }.start();
	}
	
	public void downloadeToDocs()
	{
		// The extension keeps its dot. For example "files/a.pdf" gives ".pdf", and a value with no
		// dot gives "".
		int with=(""+filePathValue).lastIndexOf(".");
		final String fileFormate=with>=0?(""+filePathValue).substring(with):"";
		myProgressDialog = ProgressDialog.show(this, null,                   // title
				"Clouding...",                     // message				 
		        false);                    // indeterminate	     
		myProgressDialog.show();
		     
		new Thread() {
		        @Override
			public void run() {
		          try {
		        	  
		        	  
		        		// The final true asks getFileName for a name in the docs folder that does
		        		// not clash with an existing file.
		        		if(downloadFile(filePathValue, attName,originalName,fileFormate,ID,"IN4Docs",true))
		  				{
		        			fileRetrievingStatus=true;
		
		  				}
		        		else fileRetrievingStatus=false;
		        					               
				} catch (IOException e) {
					e.printStackTrace();
				}	         
		           // The handler is always notified, so the dialog is dismissed whether the
		           // download worked or not.
		           handler6.sendEmptyMessage(0);
		        }
		    }.start();
	}
	
	/**
	 * Dismisses the download dialog and reports success or failure from fileRetrievingStatus.
	 */
	private Handler handler6 = new Handler() {
		public void handleMessage(Message msg) {
      // process incoming messages here
			  myProgressDialog.dismiss();
			  if(!fileRetrievingStatus)
		  		{
		  			   Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
		  		}
		  		else 
		  		{
		  			   Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("AddedToIN4MSG"), Toast.LENGTH_SHORT).show();
		  		}
		}
	};
	
	/**
	 * Copies a loaded attachment, named by its OriginalName, from the attachment folder into the
	 * docs folder under a free name. Nothing happens when the source file is missing.
	 */
	public void toDoCopy(String fileName)
	{
		int toSpil=(fileName).lastIndexOf(".");
		String fileFormat=toSpil>=0?fileName.substring(toSpil):"";

		File sourceFile= new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+fileName);
		// If "report.pdf" and "report_1.pdf" already exist in the docs folder, getFileName returns
		// "report_2.pdf".
		File destFile= new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+getFileName(fileName,fileFormat,0,true));
		if(sourceFile.exists())
		{
			try {
				FileOutputStream fos = new FileOutputStream(destFile);
				try {
					fos.write(convertFileToByte(sourceFile).toByteArray());
					Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("AddedToIN4MSG"), Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		
		}
	}
	
	/**
	 * Reads the whole file into a growing buffer in 5000-byte chunks until read returns -1.
	 */
	public ByteArrayBuffer convertFileToByte(File file)
	{
		InputStream in = null;
	    try {
			in = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

	    BufferedInputStream bufferedIn = new  BufferedInputStream(in);
	    ByteArrayBuffer baf = new ByteArrayBuffer(5000);
	    int read = 0;
	    int bufSize = 5000;
	    byte[] buffer = new byte[bufSize];
	    while (true) {

			  try {
				  read = bufferedIn.read(buffer);
			  } catch (IOException e) {
				  Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
				  e.printStackTrace();
			  }
			  if (read == -1) {
			           break;
		    }
			  baf.append(buffer, 0, read);				
	    }
	    try {
			  bufferedIn.close();
			  in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    return baf;
	}

	
	/**
	 * Needs mounted external storage. A copy that is already loaded opens at once. Otherwise the
	 * file is downloaded into the attachment folder on a worker thread, recorded in Attachments
	 * and then opened.
	 */
	public void viewAttachedFile()
	{
		 Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED); 

		 if(isSDPresent)
		 {
			 if(!filePathValue.equalsIgnoreCase("")&&!filePathValue.equalsIgnoreCase("null")&&filePathValue.length()>=1){
				 
				 int with=(""+filePathValue).lastIndexOf(".");
				 final String fileFormate=with>=0?(""+filePathValue).substring(with):"";
				 
				 // Looks for an Attachments row with this guid and IsFileLoaded 1.
				 if(isFileLoaded(filePathValue))
		 			{	 				
		 				completeActionUsing(GetFilsPath(filePathValue));
		 				
		 				ContentValues content=new ContentValues();
    					
    	    			// Marks the attachment as used now.
    	    			content.put("LastModificationDate",Calendar.getInstance().getTimeInMillis());
    		    	    db.update("Attachments", content, "_id=?", new String [] {Long.toString(_id)});
    		    	    
		 			}
				 else
				 {
					 myProgressDialog = ProgressDialog.show(this, null,                   // title
								"Clouding...",                     // message				 
						        false);                    // indeterminate	     
					 myProgressDialog.show();
						     
					 new Thread() {
				        @Override
					public void run() {
				          try {
	        				 // The false flag names the file by how many Attachments rows share
	        				 // its ActualName, not by probing the docs folder.
	        				 if(downloadFile(filePathValue, attName,originalName,fileFormate,ID,".IN4ActRoidFolders",false))
				  				{
		        				 
	        					 fileRetrievingStatus=true;
		        				 
	        					ContentValues dataToInsert = new ContentValues();
	        					
	        		    	    // The row records the download, so isFileLoaded skips the download
	        		    	    // on the next view.
	        		    	    dataToInsert.put("AttID",ID);
	        		    	    dataToInsert.put("AttName",attName);
	        		    	    if(originalName.trim().length()==0||originalName.equalsIgnoreCase("null"))
	        		    	    {
	        		    	    	// This is worked out before the insert below, so it gives the
	        		    	    	// same on-disk name that downloadFile just used, and
	        		    	    	// GetFilsPath will return that name.
	        		    	    	dataToInsert.put("OriginalName",getFileName(attName,fileFormate,ID,false));
	        		    	    	
	        		    	    	if((""+originalName).contains("."))
		        		    	    {
		        		    	    	int toSpil=(""+originalName).lastIndexOf(".");
        		    	    			dataToInsert.put("ActualName",attName.substring(0,toSpil)+fileFormate);
		        		    	    }
		        		    	    else  dataToInsert.put("ActualName",attName+fileFormate);
	        		    	    }
	        		    	    else{
	        		    	    	dataToInsert.put("OriginalName",getFileName(originalName,fileFormate,ID,false));
	        		    	    	
	        		    	    	if((""+originalName).contains("."))
		        		    	    {
		        		    	    	int toSpil=(""+originalName).lastIndexOf(".");
									    // ActualName keeps the name without a counter suffix,
									    // which is the value isFileMatch counts. With two earlier
									    // "report.pdf" rows, the next download is saved as
									    // "report_2.pdf".
									    dataToInsert.put("ActualName",originalName.substring(0,toSpil)+fileFormate);
		        		    	    }
		        		    	    else  dataToInsert.put("ActualName",originalName+fileFormate);
	        		    	    }
	        		    	    // The guid key is what isFileLoaded and GetFilsPath look up.
	        		    	    dataToInsert.put("Guid",filePathValue);
			        		    dataToInsert.put("RequestID",0);	 
			        		    dataToInsert.put("UserID",0);
			        		    dataToInsert.put("IsFileLoaded",1);
			        		    dataToInsert.put("LastModificationDate",Calendar.getInstance().getTimeInMillis());
	  				        db.insert("Attachments", "Guid", dataToInsert);
					    	   
	        				
	        				// The viewer, or the message that none is there, is shown from the
	        				// UI thread.
	        				runOnUiThread(new Runnable() {
	        					public void run() {
	        						// The viewer intent has to be started from the UI thread.
	        						completeActionUsing(GetFilsPath(filePathValue));
	        					}
	        				});
	        				
				  				}
				  				else
				  				{
				  					fileRetrievingStatus=false;
				  				}
			        					               
					} catch (IOException e) {
						e.printStackTrace();
					}	         
				           // handler5 dismisses the dialog and shows a toast only on failure,
				           // because on success the viewer has already been started.
				           handler5.sendEmptyMessage(0);
				        }
				    }.start();
						}
			 }
			
		 }
	    else
	    	Toast.makeText(this, "sdcard not avilable", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Dismisses the view-download dialog and shows an error toast only when the download failed.
	 */
	private Handler handler5 = new Handler() {
		public void handleMessage(Message msg) {
	      // process incoming messages here
		  myProgressDialog.dismiss();
		  if(!fileRetrievingStatus)
		  		{
		  			   Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
		  		}
		}
	};
	
	/**
	 * Delegates to the shared connectivity check.
	 */
	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}
	
	
	
	/**
	 * Shows the loading dialog, then on a worker thread fetches the header image (when imagePath
	 * is neither blank nor "null") and loads the attributes. Any exception marks the load as
	 * failed, and handler3 is always notified.
	 */
	public void showProgressBar3()
	{  
		myProgressDialog = ProgressDialog.show(this, null,                   // title
        LanguageAndThemeHelper.getValue("Clouding")+"...",                     // message				 
        false);                    // indeterminate
    myProgressDialog.show();
    
    new Thread() {
        @Override
		public void run() {
           try {
        	   if (imagePath.trim().length()==0||imagePath.equalsIgnoreCase("null"))
     				;
     			else {
     				String url=imagePath.toString();
     				image = ImageOperations(MoreDetailsGroups.this,url);
     			}
        	   Attriputes();
        	   attributesStatus=true;
    			
			} catch (Exception e) {
				attributesStatus=false;
				e.printStackTrace();
			}
           
           // dismiss the progress dialog
          handler3.sendEmptyMessage(0);
        }
    }.start();
}
	 /**
	  * Opens the URL content as a stream and decodes it into a Drawable. URL and IO errors are
	  * logged and give null, so the header image is skipped.
	  */
	 private Drawable ImageOperations(Context ctx, String url)
	    {
	        Drawable drawable=null;
			try
	        {
	            InputStream is = (InputStream) this.fetch(url);
	             drawable = Drawable.createFromStream(is, "src");
	        } 
	        catch (MalformedURLException e) 
	        {
	            e.printStackTrace();
	        } 
	        catch (IOException e)
	        {
	            
	        	e.printStackTrace();
			}
	        return drawable;
	    }

	    /**
	     * Returns whatever URL.getContent yields. ImageOperations treats it as an InputStream.
	     */
	    public Object fetch(String address) throws MalformedURLException,IOException
	    {
	        URL url = new URL(address);
	        return url.getContent();
	    }

	/**
	 * Runs on the UI thread after the load. It inflates a header holding the image and description
	 * and adds it only when at least one of them is shown. For example, no image with a non-blank
	 * description gives a counter of 1, so the header is added.
	 */
	private Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			// process incoming messages here
			myProgressDialog.dismiss();
			int footerVisibiltyCounter=0;
			LayoutInflater mInflater= (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
     		 View footerView = mInflater.inflate(R.layout.list_header, null,false);
     		 
 			 imageServiceStatus=(ImageView)footerView.findViewById(R.id.imageToShowIfFolio);
 			 descriptionEDT=(TextView)footerView.findViewById(R.id.descriptionEDT);
  			imageServiceStatus.setOnClickListener(MoreDetailsGroups.this);
      			
      			if(image!=null)
      			{
      				footerVisibiltyCounter++;
      				// The drawable must be a BitmapDrawable for this cast to work.
      				Bitmap bitmap=((BitmapDrawable)image).getBitmap();
      				ByteArrayOutputStream stream = new ByteArrayOutputStream();
      				  // A PNG copy of the image is written as temp2.png in the attachment folder.
      				  // The quality argument has no effect for PNG.
      				  bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      				  byte[] bitmapdata = stream.toByteArray();
      				  
      				  File imageFile = new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/temp2.png");
      				  try {
      					imageFile.createNewFile();
      					FileOutputStream fo = new FileOutputStream(imageFile);
      					fo.write(bitmapdata);
      				} catch (IOException e) {
      					e.printStackTrace();
      				}
      				imageServiceStatus.setVisibility(View.VISIBLE);
      				imageServiceStatus.setImageDrawable(image);
		 		}
     			// A description that is blank or the text "null" hides the description view.
     			if (description.trim().length()==0||description.equalsIgnoreCase("null")||description.equalsIgnoreCase(null))
      			{
     				descriptionEDT.setVisibility(View.GONE);
      			}
      			else 
      			{
      				footerVisibiltyCounter++;
      				descriptionEDT.setVisibility(View.VISIBLE);
      				descriptionEDT.setText(description);
      			}
     			if(footerVisibiltyCounter!=0)
     				listViewCatalog.addHeaderView(footerView);
     		 
     		 
			// Reads the rows that Attriputes just wrote. startManagingCursor ties the cursor to
			// the activity lifecycle.
			model=getAll(db);
			startManagingCursor(model);
			adapter=new AccountAdapter(model);
			listViewCatalog.setAdapter(adapter);
			listViewCatalog.setOnItemClickListener(onListClick);
			
			
			// ListView.getCount includes header views, so "NoRecords" appears only when there is
			// neither a header nor a row.
			if(listViewCatalog.getCount() == 0){
				noRecords.setText(LanguageAndThemeHelper.getValue("NoRecords"));
			}
			else{
				noRecords.setText("");
			}
			if(!attributesStatus)
			{
				   Toast.makeText(MoreDetailsGroups.this, LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG).show();
			}
		
		}
	};

	/**
	 * Gets the session cookie from preferences, calling GetCookie and reading the preference again
	 * when it is absent, so the value may be null. It then sends a GET to the list URL that
	 * fromAnyClass selects, reads the body and hands it to the parser. Failures are thrown, and
	 * the method returns true only when nothing was thrown.
	 */
	public boolean Attriputes() throws ClientProtocolException, JSONException,
			IOException {

		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("LoggedInCookie", "AccessFailed");
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			GetCookie.getCookie("", "", "", "", UserID);
			}
		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this)
		.getString("LoggedInCookie", null);
		
		
		String GetServiceRequestAttributeList= PreferenceManager.getDefaultSharedPreferences(this)
        .getString("GetServiceRequestAttributeList", null);
		String GetAssetAttributeList= PreferenceManager.getDefaultSharedPreferences(this)
        .getString("GetAssetAttributeList", null);
		String GetItemAttributeList= PreferenceManager.getDefaultSharedPreferences(this)
        .getString("GetItemAttributeList", null);

		int companyServiceID=0;
		if (isInterCompany)
	             companyServiceID=PreferenceManager.getDefaultSharedPreferences(this)
	             				 .getInt("intercompanyServiceID",0);
		String URL;
		// The service URL adds fixed zero parameters. With CurrentStatusID 42 and no intercompany
		// ID the query ends
		// "serviceID=42&assetID=0&itemID=0&interactorID=0&roleType=&compositeServiceStepID=0&ReferencedRequestStepID=0&interCompanyServiceID=0".
		if ( fromAnyClass==1)
			URL=GetServiceRequestAttributeList+
			"serviceID="+CurrentStatusID+
			"&assetID="+0+
			"&itemID="+0+
			"&interactorID="+0+
			"&roleType="+""+
			"&compositeServiceStepID="+0+
			"&ReferencedRequestStepID="+0+
			"&interCompanyServiceID="+companyServiceID;
		else if(fromAnyClass==2)
			URL=GetAssetAttributeList+CurrentStatusID+
					"&interCompanyServiceID="+companyServiceID;
		else
			URL=GetItemAttributeList+CurrentStatusID+
					"&interCompanyServiceID="+companyServiceID;
		HttpClient client = new DefaultHttpClient();
		// Both the connection timeout and the read timeout are 10 seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		try {
		JSONObject json = new JSONObject();
		HttpGet GET = new HttpGet(URL);

		GET.setHeader("Accept", "application/json");
		GET.setHeader("Content-type", "application/json");
		GET.setHeader("cookie", CookieAsPre);
		// The json header carries an empty object, "{}".
		GET.setHeader("json", json.toString());

		HttpResponse response = client.execute(GET);
			InputStream in = null;
			if (response != null) {
				in = response.getEntity().getContent();

				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while (true) {

					// Reads the body in 512-byte chunks whatever the HTTP status. The text is then
					// decoded with the platform default charset.
					read = bis.read(buffer);
					if (read == -1) {
						break;
					}

					baf.append(buffer, 0, read);
				}
				responseResultForAttriputes = new String(baf.toByteArray());
			}
		} finally {
			// Shutting down the connection manager in finally frees the connection even when
			// reading fails.
			client.getConnectionManager().shutdown();
		}
			examineJSONFileForAttriputes(responseResultForAttriputes);

		return true;
	}

	/**
	 * The result key chosen by fromAnyClass holds a JSON string, which is parsed a second time to
	 * reach the RootResults array. Each element becomes one AttributesOfDeatails row, with flags,
	 * display Value, raw AttributeValue and Prefix.
	 */
	public void examineJSONFileForAttriputes(String responseResultForAttriputes ) throws JSONException {

		JSONObject allResponseResult = new JSONObject(responseResultForAttriputes);

		String convertToJSON="";
		if (fromAnyClass==1)
			convertToJSON = allResponseResult.getString("GetServiceRequestAttributeListResult");
		else if (fromAnyClass==2)
			convertToJSON = allResponseResult.getString("GetAssetAttributeListResult");
		else
			convertToJSON = allResponseResult.getString("GetItemAttributeListResult");
			
		JSONObject responseResult = new JSONObject(convertToJSON);

		JSONArray responseResultSub = new JSONArray();
		JSONArray RootResultarray = responseResult.getJSONArray("RootResults");

		for (int i = 0; i < RootResultarray.length(); i++) {
			JSONObject RootResultItems = RootResultarray.getJSONObject(i);
			
			String name, AttributeTypeValueTypeName;	
			int IsComputed=0,IsProviderEditable=0,IsProviderVisible=0,
				IsRequesterEditable=0,IsRequesterVisible=0;
			String SequenceNo;
			String ReturnType="";
			String originalName="";
			String extendedValue="";
			String value="";
			String prefix="";
			// The flags arrive as the strings "true" or "false" and are stored as 1 or 0.
			if(RootResultItems.getString("IsComputed").equals("true"))
				IsComputed=1;
			if(RootResultItems.getString("IsProviderEditable").equals("true"))
				IsProviderEditable=1;
			if(RootResultItems.getString("IsProviderVisible").equals("true"))
				IsProviderVisible=1;
			// Only requester-editable attributes keep their server SequenceNo. All others get
			// "1000".
			if(RootResultItems.getString("IsRequesterEditable").equals("true"))
			{
				IsRequesterEditable=1;
				SequenceNo=RootResultItems.getString("SequenceNo");
			}
			else
				SequenceNo="1000";
			if(RootResultItems.getString("IsRequesterVisible").equals("true"))
				IsRequesterVisible=1;
			
		    originalName=""+RootResultItems.getString("AttachmentOriginalName");
	          extendedValue=""+RootResultItems.getString("ExtendedValue");
	          value=""+RootResultItems.getString("Value");
	          name=RootResultItems.getString("Name");
	          AttributeTypeValueTypeName=RootResultItems.getString("AttributeTypeValueTypeName");
	          prefix=""+RootResultItems.getString("Prefix");

			ReturnType=""+RootResultItems.getString("ReturnType");
			ContentValues dataToinsert = new ContentValues();	

			dataToinsert.put("IsComputed", IsComputed);
			dataToinsert.put("IsProviderEditable", IsProviderEditable);
			dataToinsert.put("IsProviderVisible", IsProviderVisible);
			dataToinsert.put("IsRequesterEditable", IsRequesterEditable);
			dataToinsert.put("IsRequesterVisible", IsRequesterVisible);
			dataToinsert.put("Name", name);
			dataToinsert.put("SequenceNo", SequenceNo);
			dataToinsert.put("ExtendedValue",extendedValue);
			dataToinsert.put("AttTypeValueTypeName",AttributeTypeValueTypeName);
			dataToinsert.put("ReturnType",ReturnType);
			
			dataToinsert.put("FormatCategoryID",RootResultItems.getString("FormatCategoryID"));
			dataToinsert.put("AttTypeID",RootResultItems.getString("AttributeTypeID"));
			
			// Attachment-style rows, where ExtendedValue equals Value, store the raw value in
			// AttributeValue and a display name in Value.
			if(extendedValue.equalsIgnoreCase(value)&&!value.trim().equalsIgnoreCase("")&&value!="null")
			{
				if(originalName.trim().equalsIgnoreCase("")||originalName.equalsIgnoreCase("null"))
				{
					if(value.trim().length()==0)
	 		 	    {
	 		 	    	originalName="(none)";
	 		 	    }
	 		 	    else if((""+value).contains("."))
	 		 	    {
	 		 	    	int toSpil=(""+value).lastIndexOf(".");
	        		    	String fileFormate=(""+value).substring(toSpil);
        		    	originalName=name+fileFormate;
	 		 	    }
				}
				dataToinsert.put("Value", originalName);
				
				dataToinsert.put("AttributeValue", value);
			}
			else if (AttributeTypeValueTypeName.equalsIgnoreCase("Record")){

				if (value.trim().length()==0||value.equalsIgnoreCase("null"))
					dataToinsert.put("AttributeValue", value);
				else {
					byte[] result = Base64.decode(value.getBytes(),
							Base64.NO_WRAP);
					String valueOfDecodedBytes=new String(result);

					String ShowValue=GetAttributeTypeRecordAttributeList.getInsideName(valueOfDecodedBytes,false,false);
					dataToinsert.put("Value",ShowValue);
					dataToinsert.put("AttributeValue", value);
				}						
			}
			else if (AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet"))
			{
				if (value.trim().length()==0||value.equalsIgnoreCase("null"))
					dataToinsert.put("AttributeValue", value);
				else {
				byte[] result = Base64.decode(value.getBytes(),
						Base64.NO_WRAP);
				
								String valueOfDecodedBytes=new String(result);
								
								JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
								JSONArray ObservableCollection = new JSONArray();
			 			 		// Each element of this array is one record of the set.
			 			 		ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");
			 			 		String recordSetCollectionName="";
			 			 		for (int j = 0; j < ObservableCollection.length(); j++) {
			 			 			JSONArray ObservableCollection_2 = new JSONArray();
			 			 			
			 			 			String insideName=GetAttributeTypeRecordAttributeList.getInsideName(ObservableCollection.getJSONArray(j).toString(),false,false);
			 			 			// Shows the first record's name and adds ",..." once there is
			 			 			// a second one. For example, three records with the first
			 			 			// named "A" give "A,...", and an empty set gives "".
			 			 			if(j==0)
				 			 		{
				 			 			recordSetCollectionName=insideName;
				 			 		}
			 			 			else if(j==1)
				 			 		{
			 			 				recordSetCollectionName+=",...";
				 			 		}
			 			 		}
			 			 		String ShowValue=recordSetCollectionName;
			 			 		dataToinsert.put("Value",ShowValue);
			 			 		dataToinsert.put("AttributeValue", value);
				}
				
			}
			else  dataToinsert.put("Value", value);



			// Stored for each row, so downloadFile can build the file URL from it.
			dataToinsert.put("Prefix", prefix);

			// "Name" is the null-column hack passed to insert.
			db.insert("AttributesOfDeatails", "Name", dataToinsert);
		}
		

	}
	
	/**
	 * Keys are lowercase and have no dot. completeActionUsing looks them up case-sensitively, so
	 * an extension such as "PDF" gets a null MIME type.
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
		formatDictionary.put("vcf", "text/x-vcard");
	}
	
	/**
	 * Names the file after originalName, or attName when originalName is blank or "null". It then
	 * builds the URL, keeps the target inside the chosen folder and streams the file there. It
	 * returns true only when getFileStream completes without an exception.
	 */
	public boolean downloadFile(String url, String attName, String originalName, String fileFormate, int ID, String directory,boolean iaAsDocs) throws IOException 
	{
		String notNullName;
		if(originalName.trim().length()!=0&&!originalName.equalsIgnoreCase("null"))
		{
			notNullName=getFileName(originalName,fileFormate,ID,iaAsDocs);
		}else 
		{
			notNullName=getFileName(attName,fileFormate,ID,iaAsDocs);
		}
		
		File targetFile = null;
		String UrlSTR;
		
		// A URL that starts with "http" is used as it is. Otherwise every "?" in the template
		// becomes "/" + url + "?". For example, "base?k=v" with url "abc" gives "base/abc?k=v".
		if(url.startsWith("http"))
			UrlSTR=url;
		else if(prefix.trim().length()!=0&&!prefix.equalsIgnoreCase("null")&&!prefix.equals(null)){
				UrlSTR=prefix.replace("?", "/"+url+"?");
		}else UrlSTR=storagePath.replace("?", "/"+url+"?");
		boolean result=false;
		File folder = new File(Environment.getExternalStorageDirectory()+File.separator+ directory);
		File candidateFile = new File(Environment.getExternalStorageDirectory()+File.separator+ directory+"/"+notNullName);
		// A name that resolves outside the target folder, for example through "../", is refused
		// and nothing is downloaded.
		if (!isInsideFolder(folder, candidateFile))
			return false;
		try {
				targetFile = candidateFile;
				getFileStream(UrlSTR,targetFile);
				result=true;

		} catch (Exception e) {
			// A partly written file is deleted when the transfer fails.
			targetFile.delete();
			e.printStackTrace();
			result = false;
		} 

		return result;
	}

	/**
	 * Compares canonical paths, which resolves ".." and links. The trailing separator stops a
	 * sibling folder from matching: "/storage/DocsOld/a" does not start with "/storage/Docs/".
	 */
	private boolean isInsideFolder(File folder, File file) throws IOException
	{
		String folderPath = folder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(folderPath);
	}

	/**
	 * Downloads the URL into the file using 10-second timeouts. A non-200 status throws, so
	 * downloadFile deletes the file and reports failure. Callers go only by whether it throws,
	 * since the boolean result is false on every path.
	 */
	public boolean getFileStream(String URL, File file) throws IOException
	{
		HttpClient client = new DefaultHttpClient();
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
						
			FileOutputStream outputStream =  new FileOutputStream(file);
		    byte[] buffer = new byte[1024]; 
		    int bytesRead; 
		    // Copies the body in 1024-byte chunks until read returns a value that is not positive.
		    while((bytesRead = in.read(buffer)) > 0){
		    	
		        outputStream.write(buffer, 0, bytesRead); 
		    }
		    outputStream.close(); 
			
		    return false;
		} else return false;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	
	/**
	 * Removes the last extension from the name and appends fileFormate. In docs mode it probes
	 * existing files for a free numbered name. Otherwise it adds the number of Attachments rows
	 * that share the name, for example "scan.jpg" with one such row gives "scan_1.jpg".
	 */
	public String getFileName(String detectedFileName,String fileFormate,int ID,boolean isAsDocs)
	{
		if((""+detectedFileName).contains("."))
		{
			int toSpil=(""+detectedFileName).lastIndexOf(".");
			detectedFileName=detectedFileName.substring(0,toSpil);
		}
		
		if (isAsDocs) 
		{
			File DocsPath = new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+fileFormate);
			if(DocsPath.exists())
			{
				int counter=1;
				// The probe stops after "_9", so the counter is at most 10.
				for(int i=1;i<10;i++)
				{
				    File DocsPath1 = new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+"_"+i+fileFormate);
					if(DocsPath1.exists())
						counter++;
					else break;
				}
				return detectedFileName+"_"+counter+fileFormate;
			}
			else return detectedFileName+fileFormate;
		}
		else
		{
			int fileMatchCount=isFileMatch(detectedFileName+fileFormate,ID);

			if(fileMatchCount!=0)
				return detectedFileName+"_"+fileMatchCount+fileFormate;
			else  return detectedFileName+fileFormate;
		}
	}
	
	/**
	 * Returns the OriginalName of the last row with this guid, or "" when no row matches.
	 */
	public String GetFilsPath(String guid)
	{
		String filePathName="";
		Cursor toGetFileGuid = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?   ", new String[] {guid});
			
		if(toGetFileGuid!=null)
		{
			while (toGetFileGuid.moveToNext()) {
				filePathName=toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));
			}
		}
		
		toGetFileGuid.close();
		
		return filePathName;
	}
	
	/**
	 * True when at least one row for this guid has IsFileLoaded 1. The cursor is closed on both
	 * paths.
	 */
	public boolean isFileLoaded(String guid)
	{
		Cursor toCheckIfFileLoaded = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'  ", new String[] {guid});
	
		if(toCheckIfFileLoaded!=null&&toCheckIfFileLoaded.moveToNext())
		{
			toCheckIfFileLoaded.close();
			return true;
		}else 
		{
			toCheckIfFileLoaded.close();
			return false;
		}
	}
	
	/**
	 * Counts the Attachments rows whose ActualName equals the given name. getFileName uses the
	 * count as a numeric suffix.
	 */
	public int isFileMatch(String OriginalName,int ID)
	{
		Cursor toCheckIfFileMatches = db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?   ", new String[] {OriginalName});
	
		int count=toCheckIfFileMatches.getCount();
		toCheckIfFileMatches.close();
		return count;
	}
	
	/**
	 * Opens a file from the attachment folder with ACTION_VIEW. It does nothing when the file is
	 * not there.
	 */
	public void completeActionUsing(String fileName)
	{
		int toSpil=(""+fileName).lastIndexOf(".");
        // The extension is taken without its dot, so "plan.docx" gives "docx" and the Word MIME
        // type. With no dot, the whole name becomes the lookup key and usually finds no type.
        String fileFormat=fileName.substring(toSpil+1);

        File file= new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+fileName);
        
    	if(file.exists())
    	{
    		//get the file as a URI
    		Uri path = Uri.fromFile(file);
    		//create the intent
    		Intent intent = new Intent(Intent.ACTION_VIEW);
    		String formatType=formatDictionary.get(fileFormat);
    		//set the data and the MIME type looked up from the extension
    		intent.setDataAndType(path, formatType);
    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		try{
    			startActivity(intent);
    		
    		}catch(ActivityNotFoundException e){
    			// Shown when no installed app accepts the intent.
    			Toast.makeText(this, "No application available to view this file ", Toast.LENGTH_SHORT).show();
    		}
    	}
	}
	
	/**
	 * Row content is written only in newView, and bindView does nothing. The view type tells apart
	 * the toggle, name-only and name/value layouts.
	 */
	class AccountAdapter extends CursorAdapter {
		Cursor cursorToGetStatus=null;
	    AccountAdapter(Cursor c) {
		   super(MoreDetailsGroups.this, c);
		   // This is the adapter's own cursor, so moving it in getItemViewType changes the shared
		   // position.
		   cursorToGetStatus=c;
		   
		}
	    @Override
		public void bindView(View row, Context ctxt, Cursor c) {
	    }

		/**
		 * Simple rows with format category 11 get type 1 and those with category 8 get type 2.
		 * Record and RecordSet rows also get type 2. Everything else gets type 3. Type 0 is never
		 * returned, and the count of 4 covers 0 to 3.
		 */
		@Override
		public int getItemViewType(int position) {
			int status=3;
			cursorToGetStatus.moveToPosition(position);	
			String AttType=cursorToGetStatus.getString(cursorToGetStatus.getColumnIndex("ReturnType"));
	        int FormatCateg=cursorToGetStatus.getInt(cursorToGetStatus.getColumnIndex("FormatCategoryID"));

	        if(AttType.equalsIgnoreCase("Simple"))
		        {
	        	if(FormatCateg==11)
		               status=1;
	        	else if(FormatCateg==8) status=2;
		        else status=3;
		        }
	        else if(AttType.equalsIgnoreCase("RecordSet")||AttType.equalsIgnoreCase("Record"))
	               status=2;
	        return status;
		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}
		
		@Override
		public View newView(Context ctxt, Cursor cChildsTemp, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			
			View rowView = null;
			
			String name = cChildsTemp.getString(cChildsTemp.getColumnIndex("Name"));
			String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));
			int isRequesterEditable=cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsRequesterEditable"));
			String AttType=cChildsTemp.getString(cChildsTemp.getColumnIndex("ReturnType"));
	        int FormatCateg=cChildsTemp.getInt(cChildsTemp.getColumnIndex("FormatCategoryID"));
			
	        if(AttType.equalsIgnoreCase("Simple"))
	        {
	        	if(FormatCateg==11)
	        	{
	        		rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch,
							null);
	        		ToggleButton  toggleBTN=(ToggleButton)rowView.findViewById(R.id.toggleBTN);
	        		
	        		// getAll selects only rows with IsRequesterEditable 0, so on this screen the
	        		// toggle is always shown disabled.
	        		if(isRequesterEditable==1)
	        			toggleBTN.setEnabled(true);
	        		else toggleBTN.setEnabled(false);
	        		
	        		
	        	  // The toggle is checked only for the exact value "1", ignoring case.
	        	  if(value.equalsIgnoreCase("1"))
	        		toggleBTN.setChecked(true);
	        	  else toggleBTN.setChecked(false);
	        	  
	        	  toggleBTN.setVisibility(View.VISIBLE);
	        	  
	        	  TextView tvName = (TextView) rowView.findViewById(R.id.textName);
		    	  tvName.setText(name);
	        	}
	        		
	        	else if(FormatCateg==8)
				{
						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only,
								null);
						
						TextView tvName = (TextView) rowView.findViewById(R.id.textName);
						tvName.setText(name);
				}
				else
				{
					rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
					TextView tvName = (TextView) rowView.findViewById(R.id.textName);
					TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
					tvName.setText(name);
					tvValue.setText(value);
				}
					
		        }    
	        else if(AttType.equalsIgnoreCase("RecordSet")||AttType.equalsIgnoreCase("Record"))
	              {
	        	  // Record and RecordSet rows show only their name. Tapping them opens the detail
	        	  // screens.
	        	  rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only,
							null);
	        	  TextView tvName = (TextView) rowView.findViewById(R.id.textName);
		    	  tvName.setText(name);
	              }
	        else 
				{
					rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
					TextView tvName = (TextView) rowView.findViewById(R.id.textName);
					TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
					tvName.setText(name);
					tvValue.setText(value);
				}
	       
			return (rowView);
		}
		
	}
}
