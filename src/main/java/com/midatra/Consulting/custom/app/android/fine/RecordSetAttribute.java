/*
 * Shows the RecordSet rows that belong to one parent attribute row, either as a list with optional
 * check marks or, when returnValueType is 3, as an image grid. RequestDetailsAdapter gives each
 * row an AccountWrapper, which fills the row view and, in list mode, writes the isChecked flag
 * straight back to the shared SQLite database. Adding a record inserts a RecordSet row built from
 * the parent's Definition and opens AttributesOfRecords on it. A long press followed by the
 * context menu deletes a record. On the Up button, or on Back in edit mode, createRecordSetJSON
 * gathers every Value into a JSON wrapper, Base64-encodes it and stores it with a short display
 * name on the parent row in the table that ServiceID selects.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes its setup from intent extras. AttributesIDPK names the parent row. ServiceID picks the
 * parent table: -110 is UserProfile, -120 is RequestAttribute, and any other value is Attributes,
 * although -90 writes nothing on save. returnValueType picks the view mode.
 */
public class RecordSetAttribute extends Activity implements OnClickListener
{
	SQLiteDatabase db=null;
	ListView requestDetailsListView =null;
	ImageView BTN_Up = null;
	TextView TitleTXT_Bar = null;
		
	/**
	 * attributeIDPK is the parent row id and the AttributeIDFK filter for every query. _id holds
	 * the id of the record last tapped or long-pressed.
	 */
	int attributeIDPK,_id; 
	
	RequestDetailsAdapter adapter=null;
	ImageView BTN_Add = null;
	TextView noRecord = null;
	/**
	 * Both item listeners move this cursor to the tapped position, so it must be the same cursor
	 * the adapter shows; every re-query below reassigns it together with the adapter.
	 */
	Cursor model=null;
	/**
	 * Controls whether the add button is shown, whether long presses register the delete menu,
	 * whether Back saves, and which image source the grid uses.
	 */
	boolean isEditMode=false;
	String attributeTitle = "";
	int ServiceID;
    Parcelable mYourObject;
    GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList=null;
    /**
     * Name of the record last touched; used as the title of the context menu and of the delete
     * confirmation.
     */
    String attName = "";
    boolean isAsProvider = false;
    /**
     * createRecordSetJSON sets this to true once it has read at least one record and to false
     * otherwise. The save paths then store the Required/Optional label instead of the display name
     * when it is true.
     */
    boolean isRecordSetEmpty=false;
    /**
     * 3 shows the image grid. 2 gives a single-choice check mark, 1 a multiple-choice mark, and 0
     * or any other value a list with the mark hidden.
     */
    int returnValueType = 0;
    /**
     * Holds the image path of the record last tapped, or of the grid row last bound; it is
     * forwarded to AttributesOfRecords.
     */
    String ImageURL = "";
    GridView gridView=null;
    ImageLoader imageLoader;
	ImageView iconlogo=null;
	ImageView noImageIcon=null;
	int getOrient = 0;
	ImageView Background_ImagView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		imageLoader = new ImageLoader(this);
		db= SharedContent.db;
		// The extras are read without a null check, so the activity must be started with a bundle;
		// a missing AttributesIDPK reads as 0.
		Bundle b = getIntent().getExtras();
		attributeIDPK = b.getInt("AttributesIDPK");
		isEditMode = b.getBoolean("isEditMode",false);
		attributeTitle = b.getString("Title");
		ServiceID = b.getInt("ServiceID",0);
		isAsProvider = b.getBoolean("isAsProvider",false);
		returnValueType = b.getInt("returnValueType",0);
		
		// The cursor is built before the layout, and startManagingCursor ties it to the activity's
		// lifecycle.
		model=getAll(db,returnValueType);
		startManagingCursor(model);
		model.getCount();
		adapter=new RequestDetailsAdapter(model);
		if (returnValueType == 3) {
			setContentView(R.layout.gallery_attributes);
			// initialControl must run after setContentView, because it looks up the views, and
			// before setBackgroundImage, which needs Background_ImagView.
			initialControl();
			getOrient = getResources().getConfiguration().orientation;
			SharedObjects.setBackgroundImage(this, getOrient ,Background_ImagView);
			adapter=new RequestDetailsAdapter(model);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(onListClick);
			gridView.setOnItemLongClickListener(onListLongClick);
		} else {
			setContentView(R.layout.record_set_attributes);
			initialControl();
			getOrient = getResources().getConfiguration().orientation;
			SharedObjects.setBackgroundImage(this, getOrient ,Background_ImagView);
			requestDetailsListView.setAdapter(adapter);
			requestDetailsListView.setOnItemClickListener(onListClick);
			requestDetailsListView.setOnItemLongClickListener(onListLongClick);
			// Only the list layout sets the empty-state text here; the grid sets it only after a
			// delete.
			if (requestDetailsListView.getCount() == 0)
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
			else
			{
				noRecord.setText("");
			}
		}
		
	
		TitleTXT_Bar.setText(attributeTitle);
		if(savedInstanceState!=null)
        {
        	// Restores the parcelable that onSaveInstanceState stored under the same key.
        	mYourObject=savedInstanceState.getParcelable("yourObject");//get the previous data that saved 
        }
		// The helper is created last. Only addRecordSet and the click listener use it, and those
		// cannot run before onCreate returns.
		attributeTypeRecordAttributeList=new GetAttributeTypeRecordAttributeList(this, db);
	}
	
	@Override
    protected void onRestart()
    {
		// Re-queries when the user comes back, for example from AttributesOfRecords, so the list
		// shows added or edited records; the grid is left as it was.
		if (returnValueType != 3) {
			model=getAll(db,returnValueType);
			adapter=new RequestDetailsAdapter(model);
			requestDetailsListView.setAdapter(adapter);
		}
		super.onRestart();
    }
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
	    super.onSaveInstanceState(outState);
	    //Save the data that you want preserved
	    outState.putParcelable("yourObject", mYourObject);

	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	
	}
	/**
	 * Runs the RecordSet query for this attribute inside a transaction; all three branches issue
	 * the same query. It returns null when returnValue is outside 0–3 or when the query throws
	 * SQLException.
	 */
	Cursor getAll (SQLiteDatabase db, int returnValue) 
	{
		Cursor cur = null;

		try {db.beginTransaction();
			String QueryString = "";
			if(returnValue == 0 || returnValue == 3){
				QueryString = "SELECT * FROM  RecordSet   WHERE  AttributeIDFK=" + attributeIDPK + " " ;
				cur = db.rawQuery(QueryString,null);
			}else if(returnValue == 1){
				QueryString = "SELECT * FROM  RecordSet   WHERE  AttributeIDFK=" + attributeIDPK + "  ";
				cur = db.rawQuery(QueryString,null);
			}else if(returnValue == 2){
				QueryString = "SELECT * FROM  RecordSet   WHERE  AttributeIDFK=" + attributeIDPK + "  ";
				cur = db.rawQuery(QueryString,null);
			}
			db.setTransactionSuccessful();
	         }
	         catch (SQLException e) {
	             e.printStackTrace();
	         } finally {
	             db.endTransaction();
	             return cur;
	         }
	 }
	 
	/**
	 * Chooses the parent table by ServiceID and reads its Definition by _id. For each matching row
	 * it inserts a RecordSet row whose Value is that Definition, then passes the definition and
	 * the new row id to examineJSONFileForAttriputes. Finally it opens AttributesOfRecords on the
	 * new record in add mode.
	 */
	public void addRecordSet()
	{
		Cursor c = null;
		int recordSetINT=0;
		if(ServiceID==-110)
		 {
			 c=db.rawQuery("SELECT * FROM  UserProfile WHERE _id='" + attributeIDPK + "'",null);
		 }else if(ServiceID==-120)
		 {
			 c=db.rawQuery("SELECT * FROM  RequestAttribute WHERE _id='" + attributeIDPK + "'",null);
		 }
		 else 
		 {
			 c=db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + attributeIDPK + "'",null);
		}
		if (c != null) 
		{
			 while (c.moveToNext()) 
		     {
				String definition = c.getString(c.getColumnIndex("Definition"));
				ContentValues inserRecordSet = new ContentValues();	
				inserRecordSet.put("AttributeIDFK",  attributeIDPK);
				inserRecordSet.put("Value",  "" +definition);
				// "Name" is the null-column hack for an otherwise empty insert; insert returns -1
				// when it fails.
				long recordSet = db.insert("RecordSet","Name",  inserRecordSet);	
				{
					String recordSetStr=recordSet+"";
					// The row id is narrowed to int through its string form, so an id above
					// Integer.MAX_VALUE would throw NumberFormatException.
					recordSetINT=Integer.parseInt(recordSetStr);
					try 
					{
						attributeTypeRecordAttributeList.examineJSONFileForAttriputes(definition, recordSetINT, ServiceID, true, 1, isAsProvider);
					} 
					catch (JSONException e) {e.printStackTrace();
					}
				}
				
		     }
		}				
		c.close();
			
		Intent intent=new Intent(this,AttributesOfRecords.class);
		Bundle b=new Bundle();
		b.putBoolean("isEditMode", isEditMode);
		// recordSetINT stays 0 when no parent row matched, so the next screen is opened on id 0.
		b.putInt("AttributesIDPK", recordSetINT);
		b.putInt("ServiceID", ServiceID);
		b.putInt("IsAsRecordSet", 1);
		b.putBoolean("fromRecordSet", true);
		b.putBoolean("ifAddNewRecord", true);
		b.putString("ImageURL", ImageURL);
		b.putInt("returnValueType", returnValueType);
		
		intent.putExtras(b);
		startActivity(intent);
	}
	
	 @Override
	 public void onClick(View arg0) 
	 {
		 switch (arg0.getId()) 
		 {
		 case R.id.addRecordSet:
			 addRecordSet();
			 break;
			 
		 case R.id.Up:
			
			 Cursor cur = null;
			 String LastNameFromJSONvalues="";
			 String JSONValues="";
			 // The display name is the inside name of the first element, with ",..." appended when
			 // there are two or more. For example, records named A, B and C give "A,...", and no
			 // records give "".
			 if(returnValueType == 0 || returnValueType == 1 || returnValueType == 3){
				 try {
					 JSONValues = createRecordSetJSON();
					 JSONArray jsonArray=new JSONArray();
					 JSONObject json = new JSONObject(JSONValues);
					 jsonArray = json.getJSONArray("ObservableCollection`1");
					 String Name="";
					 for(int i=0;i<jsonArray.length();i++)
					 {
						 new JSONArray();
						 // Each element must itself be a JSON array. Otherwise getJSONArray
						 // throws, the catch prints it, and the name stays empty.
						 String attributeName=GetAttributeTypeRecordAttributeList.getInsideName(jsonArray.getJSONArray(i).toString(), false,false);
						 if(i==0)
						 {
							 Name=attributeName;
						 }else if(i==1)
						 {
							 Name=Name+",...";
						 }
						 
					 }
					 LastNameFromJSONvalues=Name;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			 }else if(returnValueType == 2){
				 JSONValues = createRecordSetJSON();
				 // For single choice the whole JSON string, which holds one record's Value, is
				 // passed to getInsideName.
				 LastNameFromJSONvalues=GetAttributeTypeRecordAttributeList.getInsideName(JSONValues, false,false);
			 }

			 // The JSON is stored Base64-encoded with the platform default charset. NO_WRAP keeps
			 // it on a single line.
			 String AttributeValuePK = Base64.encodeToString( JSONValues.getBytes(), Base64.NO_WRAP);
			 // -120 writes Value, ShowValue and AttributeValue to RequestAttribute. -90 writes
			 // nothing. -110 writes Value and AttShowValue to UserProfile. Every other id updates
			 // the Attributes row.
			 if (ServiceID == -120) 
			 {
				 ContentValues dataToInsert = new ContentValues();
		 		 dataToInsert.put("Value", AttributeValuePK);
		 		 dataToInsert.put("ShowValue", LastNameFromJSONvalues);
		 		 dataToInsert.put("AttributeValue", LastNameFromJSONvalues);
		 		 db.update("RequestAttribute",dataToInsert,"_id=?", new String[] { Long.toString(attributeIDPK) });
		 		
			 }
			 else if (ServiceID == -90) 
			 {
			 
			 } 
			 else  if (ServiceID == -110)
			 {
				 						 
				 ContentValues dataToInsert = new ContentValues();
		 		 dataToInsert.put("Value", AttributeValuePK);
		 		 dataToInsert.put("AttShowValue", LastNameFromJSONvalues);
			 	 db.update("UserProfile",dataToInsert,"_id=?", new String[] { Long.toString(attributeIDPK) });
			 }
			 else
			 {
				 String RID="SELECT * FROM  Attributes WHERE _id='" + attributeIDPK + "' ";
				 cur = db.rawQuery(RID,null);
				 String Outoption="";
				 if (cur != null) 
				 {
					 // Outoption ends up as the localised Required or Optional label of the last
					 // matching row, chosen by its IsRequired flag.
					 while (cur.moveToNext())
				     {
						int getIsRequired=cur.getInt(cur.getColumnIndex("IsRequired"));
						if(getIsRequired==1)
						{
							Outoption = LanguageAndThemeHelper.getValue("Required");
						}else{
							Outoption = LanguageAndThemeHelper.getValue("Optional");
						}
				     }
					 cur.close();
				}
				 	ContentValues dataToInsert = new ContentValues();
			 		dataToInsert.put("Value", AttributeValuePK);
			 		dataToInsert.put("AttributeValue", LastNameFromJSONvalues);
			 		// When at least one record exists, AttributeValue is overwritten with the
			 		// Required/Optional label; with no records it keeps the empty display name.
			 		if(!isRecordSetEmpty)
			 		{
			 			dataToInsert.put("AttributeValue", Outoption);
			 		}
			 		db.update("Attributes",dataToInsert,"_id=?", new String[] { Long.toString(attributeIDPK) });
			 }
			 // The screen closes once the parent row has been written.
			 finish();
			 
			 break;
		
		 }
		 
	 }
		/**
		 * Performs the same save as the Up button, but only in edit mode; outside edit mode Back
		 * closes the screen without writing anything.
		 */
		@Override
		public void onBackPressed()
		{
			
			Cursor getAttributes=null;
			String LastNameFromJSONvalues="";
			String JSONValues="";
			 if(isEditMode)
			 {
				 if(returnValueType == 0 || returnValueType == 1 || returnValueType == 3){
					 try {
						 JSONValues = createRecordSetJSON();
						 JSONArray jsonArray=new JSONArray();
						 JSONObject json = new JSONObject(JSONValues);
						 jsonArray = json.getJSONArray("ObservableCollection`1");
						 String Name="";
						 for(int i=0;i<jsonArray.length();i++)
						 {
							 new JSONArray();
							 String attributeName=GetAttributeTypeRecordAttributeList.getInsideName(jsonArray.getJSONArray(i).toString(), false,false);
							 if(i==0)
							 {
								 Name=attributeName;
							 }else if(i==1)
							 {
								 Name=Name+",...";
							 }
							 
						 }
						 LastNameFromJSONvalues=Name;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				 }else if(returnValueType == 2){
					 JSONValues = createRecordSetJSON();
					 LastNameFromJSONvalues=GetAttributeTypeRecordAttributeList.getInsideName(JSONValues, false,false);
				 }
				 String AttributeValuePK = Base64.encodeToString( JSONValues.getBytes(), Base64.NO_WRAP);
				 {
					 if (ServiceID == -120) 
					 {
						 ContentValues dataToInsert = new ContentValues();
				 		 dataToInsert.put("Value", AttributeValuePK);
				 		 dataToInsert.put("ShowValue", LastNameFromJSONvalues);
				 		 dataToInsert.put("AttributeValue", LastNameFromJSONvalues);
				 		 db.update("RequestAttribute",dataToInsert,"_id=?", new String[] { Long.toString(attributeIDPK) });
				 		
					 }
					 else if (ServiceID == -90) 
					 {
					 
					 } 
					 else  if (ServiceID == -110)
					 {
						 ContentValues dataToInsert = new ContentValues();
				 		 dataToInsert.put("Value", AttributeValuePK);
				 		 dataToInsert.put("AttShowValue", LastNameFromJSONvalues);
					 	 db.update("UserProfile",dataToInsert,"_id=?", new String[] { Long.toString(attributeIDPK) });
					 }
					 else
					 {
						 String RID="SELECT * FROM  Attributes WHERE _id='" + attributeIDPK + "' ";
						 getAttributes = db.rawQuery(RID,null);
						 String Outoption="";
						 if (getAttributes != null) 
						 {
							 while (getAttributes.moveToNext())
						     {
								int getIsRequired=getAttributes.getInt(getAttributes.getColumnIndex("IsRequired"));
								if(getIsRequired==1)
								{
									Outoption = LanguageAndThemeHelper.getValue("Required");
								}else{
									Outoption = LanguageAndThemeHelper.getValue("Optional");
								}
						     }
							 getAttributes.close();
						}
						ContentValues dataToInsert = new ContentValues();
					 	dataToInsert.put("Value", AttributeValuePK);
					 	dataToInsert.put("AttributeValue", LastNameFromJSONvalues);
					 	if(!isRecordSetEmpty)
					 	{
					 		dataToInsert.put("AttributeValue", Outoption);
					 	}
					 	db.update("Attributes",dataToInsert,"_id=?", new String[] { Long.toString(attributeIDPK) });
					 }
				}
			}
			 // finish is called before the default back handling, so the activity closes either
			 // way.
			 finish();
			super.onBackPressed();
		}
	 /**
	  * Tapping a record opens AttributesOfRecords on it, after examineJSONFileForAttriputes has
	  * processed its Value. Records whose Value is blank or the text "null" ignore the tap.
	  */
	 private OnItemClickListener onListClick = new OnItemClickListener()
	 {
		 @Override
		 public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		 {
			 model.moveToPosition(position);
			 _id=model.getInt(model.getColumnIndex("_id"));
			 attName=model.getString(model.getColumnIndex("Name"));
			 String Value=model.getString(model.getColumnIndex("Value"));
			 ImageURL=model.getString(model.getColumnIndex("ImagePath"));
			 try
			 {
				 if (Value.trim().length()!=0 && !Value.equalsIgnoreCase("null"))
				 {
					 attributeTypeRecordAttributeList.examineJSONFileForAttriputes(Value,_id ,ServiceID, true, 1, isAsProvider);
					 Intent intent=new Intent(RecordSetAttribute.this,AttributesOfRecords.class);
					 Bundle b=new Bundle();
					 b.putBoolean("isEditMode", isEditMode);
					 b.putInt("AttributesIDPK", _id);
					 b.putInt("ServiceID", ServiceID);
					 b.putString("Title", attName);
					 b.putInt("IsAsRecordSet", 1);
					 b.putBoolean("fromRecordSet", true);
					 b.putBoolean("isAsProvider", isAsProvider);
					 b.putString("ImageURL", ImageURL);
					 b.putInt("returnValueType", returnValueType);
					 intent.putExtras(b);
					 startActivity(intent);
					
				 }
				
		      } catch (JSONException e)
		      {
		    	  e.printStackTrace();
		      }
			 
		 }
	 };
	 /**
	  * Stores the record's id and name for the context menu and, in edit mode, registers the view
	  * for it. The view's id is set to the record id, which onCreateContextMenu turns into the
	  * menu item id and alertbox receives as recordID. It returns false so that the long press
	  * goes on to open the menu.
	  */
	 private OnItemLongClickListener onListLongClick = new OnItemLongClickListener() 
	 {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) 
			{
				model.moveToPosition(position);
				_id=model.getInt(model.getColumnIndex("_id"));
				attName=model.getString(model.getColumnIndex("Name"));
				if (isEditMode)
				{
					if (returnValueType == 3) {
						registerForContextMenu(gridView);
					}else
						registerForContextMenu(requestDetailsListView);
				}
				if (returnValueType == 3) {
					gridView.setId(_id);
				}else{
					requestDetailsListView.setId(_id);
				}
				
				return false;
			}
		};
	 /**
	  * Binds the controls that both layouts share, plus the grid or the list that returnValueType
	  * selects. The list allows multiple choice, and the add button is shown only in edit mode.
	  */
	 public void initialControl()
	 {
	    	Background_ImagView = (ImageView)findViewById(R.id.Background_ImagView);
			BTN_Up = (ImageView) findViewById(R.id.Up);
			BTN_Add = (ImageView) findViewById(R.id.addRecordSet);
			TitleTXT_Bar = (TextView) findViewById(R.id.TitleTXT_Bar);
			noRecord=(TextView)findViewById(R.id.noRecordFound);
			BTN_Up.setOnClickListener(this);
			BTN_Add.setOnClickListener(this);
			if(returnValueType == 3)
			{
				gridView = (GridView)findViewById(R.id.grid_view);
			}else
			{
				requestDetailsListView=(ListView)findViewById(R.id.recordSetList);
				requestDetailsListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			}
			if(isEditMode)
			{
				BTN_Add.setVisibility(View.VISIBLE);
			}else
			{
				BTN_Add.setVisibility(View.GONE);
			}
					
		}
	 
	 /**
	  * Loads a bitmap off the UI thread and puts it into an ImageView. Only a weak reference to
	  * the view is kept, so the task does not hold it after it is gone.
	  */
	 class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> 
		{
	         
	        private final WeakReference<ImageView> imageViewReference;
	         
	        public BitmapDownloaderTask( ImageView imageView) 
	        {
	            imageViewReference = new WeakReference<ImageView>(imageView);
	        }
	 
	       
	        @Override
	        protected Bitmap doInBackground(String... params) 
	        {
	        	Bitmap bitmap =null;
	        	 try {
						// Any failure while downloading or decoding falls back to the bundled
						// no-image bitmap.
						bitmap=ImageOperations(params[0]);
					} catch (Exception e) {
						e.printStackTrace();
						bitmap=getDefoultImage();
					}
	        	
	        	return bitmap;
	        	
	        }
	 
	        // Once the image is downloaded, associates it to the imageView
	        @Override
	        protected void onPostExecute(Bitmap bitmap)
	        {
	            // A cancelled task sets a null bitmap, which clears the view instead of showing
	            // the late result.
	            if (isCancelled())
	            {
	                bitmap = null;
	            }
	 
	            if (imageViewReference != null) 
	            {
	                ImageView imageView = imageViewReference.get();
	                if (imageView != null) 
	                {
	                    imageView.setImageBitmap(bitmap);
	                }
	            }
	        }
	        
	        /**
	         * Returns whatever URL.getContent yields; ImageOperations casts it to InputStream.
	         */
	        public Object fetch(String address) throws MalformedURLException,IOException
	        {
	        	URL url = new URL(address);
	        	return url.getContent();
	        }
	        
	        private Bitmap ImageOperations(String url) throws  MalformedURLException,IOException 
	        {
	              InputStream fis = (InputStream) fetch(url);
	              // The downloaded image is scaled to a fixed 50×50 thumbnail without filtering.
	              Bitmap imgthumBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(fis), 50, 50, false);
	              ByteArrayOutputStream bytearroutstream = new ByteArrayOutputStream();
	              imgthumBitmap.compress(Bitmap.CompressFormat.JPEG, 1, bytearroutstream);
	              return imgthumBitmap;
	              
	        }
	    	private Bitmap getDefoultImage() 
	    	{
	    		Bitmap bitmap =((BitmapDrawable)getResources().getDrawable(R.drawable.icon_no_image)).getBitmap();
	    		 
	    		ByteArrayOutputStream stream = new ByteArrayOutputStream();
	    		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
	    		return bitmap;
	    	}
		}
	 /**
	  * Holds one row view and finds its child views lazily. newView stores it as the row's tag,
	  * and bindView reuses it when the row is recycled.
	  */
	 class AccountWrapper
	 {
			private TextView AttName=null;
			private View row=null;
			private CheckedTextView checkBox=null;
			int isCheckedINT=0;
			/**
			 * Id of the record this row was last bound to. The checkbox click listener reads this
			 * field when it fires, so it follows recycling.
			 */
			int _id=-1;
			ProgressDialog myProgressDialog=null;
			
			AccountWrapper(View row)
			{
				
				this.row=row;
			}
		
			/**
			 * Returns a listener that writes isChecked as 1 or 0 for the given record id. For
			 * single choice it then starts a new instance of this activity with the same extras.
			 */
			public OnCheckedChangeListener xxxx(final int _id)
			{
				OnCheckedChangeListener listner=new OnCheckedChangeListener()
				{					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) 
					{
						if (isChecked) 
						{
							ContentValues dataToInsert = new ContentValues();
					 		dataToInsert.put("isChecked", 1);
					 		db.update("RecordSet",dataToInsert,"_id=?", new String[] { Long.toString(_id) });
						}else{
							ContentValues dataToInsert = new ContentValues();
					 		dataToInsert.put("isChecked", 0);
					 		db.update("RecordSet",dataToInsert,"_id=?", new String[] { Long.toString(_id) });
						}
						
						if(returnValueType == 2){
							Intent intent=new Intent(RecordSetAttribute.this,RecordSetAttribute.class);
							Bundle b=new Bundle();
							b.putBoolean("isEditMode", isEditMode);
							b.putInt("AttributesIDPK", attributeIDPK);
							b.putString("Title", attributeTitle);
							b.putInt("ServiceID",ServiceID);
							b.putInt("returnValueType", returnValueType);
							b.putBoolean("isAsProvider",isAsProvider);

							intent.putExtras(b);
							startActivity(intent);
						}
					}
				};
				return listner;
			}
			/**
			 * Scales the longer side down to scaleSize and keeps the aspect ratio by integer
			 * division. For example, 3000×2000 with 1000 gives height 2000*1000/3000 = 666, so
			 * 1000×666. A square larger than the limit becomes scaleSize×scaleSize, and images
			 * within the limit are returned as they are. Any exception returns the original
			 * bitmap.
			 */
			public Bitmap decodeFile(Bitmap bitmap,int scaleSize) {

		        try
		        {
		            int width_tmp = bitmap.getWidth();
		        	int height_tmp = bitmap.getHeight();

		            Bitmap bitmapResult=bitmap;
		            if (height_tmp > width_tmp && height_tmp > scaleSize) {
						int width = (width_tmp * scaleSize) / height_tmp;
						bitmapResult = Bitmap.createScaledBitmap(bitmap, width, scaleSize, false);
					}
		            
		            else if(width_tmp > height_tmp && width_tmp > scaleSize){
		            	int height = (height_tmp * scaleSize) / width_tmp;
		            	bitmapResult = Bitmap.createScaledBitmap(bitmap, scaleSize,height, false);
		            }
		            
		            else if(height_tmp == width_tmp && height_tmp > scaleSize){
		            	bitmapResult = Bitmap.createScaledBitmap(bitmap, scaleSize,scaleSize, false);
		            }else{
		            	bitmapResult = bitmap;
		            }

		            return bitmapResult;
		   

		        } catch (Exception e)
		        {
		            e.printStackTrace();
		        }
		       return bitmap;

		    }	
			/**
			 * Fills the row from the current cursor position. The grid branch shows an image, and
			 * the list branch shows the label and the check state.
			 */
			void populateFrom(Cursor c)
				{
				_id = c.getInt(c.getColumnIndex("_id"));
					if(returnValueType == 3){
						iconlogo = (ImageView) row.findViewById(R.id.thumb);
						String Imagepath = c.getString(c.getColumnIndex("ImagePath"));
						String Name = c.getString(c.getColumnIndex("Name"));
						
						// Every grid bind overwrites the activity's ImageURL, so it holds the path
						// of the row bound most recently.
						ImageURL=Imagepath;
						if(isEditMode){
							// In edit mode a locally stored file named after the record takes
							// precedence; it is decoded and capped at 1000 pixels on its longer
							// side.
							ByteArrayBuffer data = ImageHelper.getFileStream(Name);
							if (data != null) {
									try
									{
										Bitmap bitmap = BitmapFactory.decodeByteArray(data.toByteArray(), 0,data.toByteArray().length);
										Bitmap bitmapScaled= decodeFile(bitmap,1000);
										iconlogo.setBackgroundResource(0);
										iconlogo.setImageBitmap(bitmapScaled);
									}catch(Exception ex)
									{ex.printStackTrace();
									}
								
								
								}else if (Imagepath != null){
									if (Imagepath.trim().length()!=0 && !Imagepath.equalsIgnoreCase("null") && ! Imagepath.equalsIgnoreCase(null)) {
										try
										{
											Imagepath.replaceAll("\\.[a-zA-Z|\\d]{1,10}\\?","_thumb.png?");
											imageLoader.DisplayImage(Imagepath,iconlogo);
										}catch(Exception ex)
										{ex.printStackTrace();
										}
									
									}else{
										// With no usable path the placeholder is set as the
										// background, and DisplayImage is still called with that
										// path.
										iconlogo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_no_image));
										imageLoader.DisplayImage(Imagepath,iconlogo);
									}
								}else{
									iconlogo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_no_image));
									imageLoader.DisplayImage(Imagepath,iconlogo);
								}
							
						}else if(Imagepath != null && Imagepath.trim().length()!=0 && !Imagepath.equalsIgnoreCase("null") && ! Imagepath.equalsIgnoreCase(null))
						{
							 try
							 {
				        		 Imagepath.replaceAll("\\.[a-zA-Z|\\d]{1,10}\\?","_thumb.png?");
					        	 imageLoader.DisplayImage(Imagepath,iconlogo);
				        	 }catch(Exception ex)
					        	 {
									ex.printStackTrace();
						        } 
				            }else{
				            	iconlogo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_no_image));
					            imageLoader.DisplayImage(Imagepath,iconlogo);
				            }
					}else{
					// The isChecked column drives the check mark. Carriage returns in the name
					// become line breaks, so stored multi-line names show as several lines.
					isCheckedINT=c.getInt(c.getColumnIndex("isChecked"));
					String ListLabel = c.getString(c.getColumnIndex("Name"));
					Log.d("tag",ListLabel);
					String ListlableWithNewLine = ListLabel.replace("\r", "\n");
					
					getAttLine1().setText(ListlableWithNewLine);
					if (isCheckedINT==1)
					{
						getCheckBox().setChecked(true);
					}else{
						getCheckBox().setChecked(false);
					}
					// The click flips the check state itself and writes the new state to the row's
					// record.
					getCheckBox().setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (getCheckBox().isChecked()) 
							{
								getCheckBox().setChecked(false);
								ContentValues dataToInsert = new ContentValues();
						 		dataToInsert.put("isChecked", 0);
						 		db.update("RecordSet",dataToInsert,"_id=?", new String[] { Long.toString(_id) });
							}else{
								getCheckBox().setChecked(true);
								ContentValues dataToInsert = new ContentValues();
						 		dataToInsert.put("isChecked", 1);
						 		db.update("RecordSet",dataToInsert,"_id=?", new String[] { Long.toString(_id) });
							}
							if(returnValueType == 2){
								// single choice: uncheck every other record of this attribute
								ContentValues dataToInsert = new ContentValues();
						 		dataToInsert.put("isChecked", 0);
						 		db.update("RecordSet",dataToInsert,"_id!=? AND AttributeIDFK=?", new String[] { Long.toString(_id), Long.toString(attributeIDPK) });
						 		// Re-queries and swaps the adapter's cursor so the other rows
						 		// redraw unchecked. For example, tapping record 6 among 5, 6 and 7
						 		// sets 6 to 1 and 5 and 7 to 0. Tapping a checked record instead
						 		// leaves none checked.
						 		model=getAll(db,0);
						 		adapter.changeCursor(model);
						 		adapter.notifyDataSetChanged();
							}
						}
					});											
				}	
			}

			/**
			 * Looks up the name view on first use and caches it for later binds of the same row.
			 */
			TextView getAttLine1()
			{
					if (AttName == null) 
					{
						AttName = (TextView) row.findViewById(R.id.AttributesName);
					}
					return (AttName);
			}
			
			
			
			/**
			 * The first call picks the single- or multiple-choice indicator from the current
			 * theme. For types other than 1 and 2 it hides the mark.
			 */
			CheckedTextView getCheckBox()
			{
					if (checkBox == null) 
					{
						checkBox = (CheckedTextView) row.findViewById(R.id.checkBox);	
						if(returnValueType  == 2) 
						{
							int[] attrs = { android.R.attr.listChoiceIndicatorSingle };
							TypedArray ta = getTheme().obtainStyledAttributes(attrs);
							Drawable indicator = ta.getDrawable(0);
							ta.recycle();
							checkBox.setCheckMarkDrawable(indicator);
							
							
						}else if(returnValueType  == 1) 
						{
							int[] attrs = { android.R.attr.listChoiceIndicatorMultiple };
							TypedArray ta = getTheme().obtainStyledAttributes(attrs);
							Drawable indicator = ta.getDrawable(0);
							ta.recycle();
							checkBox.setCheckMarkDrawable(indicator);
						}else{
							checkBox.setVisibility(View. GONE);
						}
					}
					return (checkBox);
			}
	}
	 /**
	  * Builds row views for the RecordSet cursor. The row layout depends on returnValueType, so
	  * the tag cast in bindView relies on every row having been created by newView in the same
	  * mode.
	  */
	 class RequestDetailsAdapter extends CursorAdapter 
	{
		 int FormatCategoryID=0;
		 Cursor cursor =null;
		 RequestDetailsAdapter(Cursor c) 
		{
				super (RecordSetAttribute.this,c);
				cursor=c;
				
		}
        
		@Override
		public void bindView(View row,Context ctxt, Cursor c)
		{
				

				// CursorAdapter calls bindView right after newView as well, so a new row is
				// populated twice.
				AccountWrapper wrapper = (AccountWrapper) row.getTag();
				wrapper.populateFrom(c);
	        	
		}
	
		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) 
		{
			View row = null;
			if(returnValueType == 3){
				row = getLayoutInflater().inflate(R.layout.gallery_row, parent, false);
				AccountWrapper wrapper = new AccountWrapper(row);
			
				row.setTag(wrapper);
				wrapper.populateFrom(c);
			}else
			{
				row = getLayoutInflater().inflate(R.layout.row_of_list_record_set, parent, false);
				AccountWrapper wrapper = new AccountWrapper(row);
				row.setTag(wrapper);			
				wrapper.populateFrom(c);
			}
			return row;
		}
		
	}
    /**
     * The item id is the view id that onListLongClick set to the record id. Order 1 marks the
     * delete item for onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) 
    {
	    super.onCreateContextMenu(menu, v, menuInfo);
    	    
    	menu.setHeaderTitle(attName);
    	menu.setHeaderIcon(R.drawable.icon_info);
    	menu.add(0, v.getId(), 1, LanguageAndThemeHelper.getValue("DeleteRecord"));
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) 
    {
    	 String AreYouSure=LanguageAndThemeHelper.getValue("AreYouSure");
    	 item.getGroupId();
 	 // Only the delete item, order 1, asks for confirmation; every selection is reported as
 	 // handled.
 	 if(item.getOrder()==1) 
 	 {
 		
 	   alertbox( attName ,AreYouSure + "?",item.getItemId());
 	 }  
    	 
    	return true;
    }
 
    /**
     * Asks for confirmation before deleting the record with recordID. Cancel only closes the
     * dialog, and the neutral button carries the Ok action.
     */
    protected void alertbox(String title, String mymessage, final int recordID)
	{
		
		new AlertDialog.Builder(this)
	       .setMessage(mymessage)
	       .setIcon(android.R.drawable.ic_menu_delete)
	       .setTitle(title)
	       .setCancelable(true)
	       .setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() 
	       {
		            @Override
		            public void onClick(DialogInterface dialog, int whichButton)
		            {
		            	dialog.cancel();
		            }
	       })
	       .setNeutralButton(LanguageAndThemeHelper.getValue("Ok"), new DialogInterface.OnClickListener() 
	       {
		            @Override
		            public void onClick(DialogInterface dialog, int whichButton)
		            {
		            	// After the delete, the cursor and adapter are rebuilt together so that
		            	// model still matches the positions the listeners use, and the empty-state
		            	// text is refreshed.
		            	db.execSQL("DELETE FROM RecordSet WHERE _id='"+recordID+"'");
		            	model=getAll(db,0);
		            	if(returnValueType == 3){
		            		adapter=new RequestDetailsAdapter(model);
		            		gridView.setAdapter(adapter);
		            		if (gridView.getCount()==0)
			            		noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		            		else
		        			{
		        				noRecord.setText("");
		        			}
		            	}else{
				    		adapter=new RequestDetailsAdapter(model);
				    		requestDetailsListView.setAdapter(adapter);
				    		if (requestDetailsListView.getCount()==0)
				        		noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				    		else
							{
								noRecord.setText("");
							}
			            }
		    		}
	      })
	       .show();
	}
  /**
   * Collects the Value of every record of this attribute in cursor order. Types 0, 1 and 3 put
   * them into a list whose toString joins the raw values, so [1] and [2] give
   * {"ObservableCollection`1":[[1], [2]]}. Type 2 wraps only the last record's Value, or an empty
   * string when there are none. Any other type returns "".
   */
  public String createRecordSetJSON() 
  {
	  // Reset on every call, so the flag reflects only this read.
	  isRecordSetEmpty=false;
	  List <Object> attributesList = new ArrayList <Object>();
	  String value="";
	  String JSONValues="";
	  Cursor getRecordSet = getAll(db,returnValueType);
	  if (getRecordSet != null)
	  {
		  while (getRecordSet.moveToNext())
	      {
			 value = getRecordSet.getString(getRecordSet.getColumnIndex("Value"));
			 attributesList.add(value);
			 isRecordSetEmpty=true;
	      }
	 }
	 getRecordSet.close();

	 if(returnValueType == 0 || returnValueType == 1 || returnValueType == 3){
		 JSONValues ="{\"ObservableCollection`1\":"+ attributesList +"}";
	 }else if(returnValueType == 2){
		 JSONValues ="{\"IEnumerable`1\":"+ value +"}";
	 }
		
	  
	return JSONValues;
	 
}	
}
