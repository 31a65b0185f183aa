/*
 * Lets the user browse, open, add and delete the RecordSet rows that belong to one owner row,
 * shown as a thumbnail grid, and writes a summary of them back to that owner when the screen is
 * left. onCreate reads the owner id, ServiceID, mode flags and returnValueType from the intent,
 * loads the rows through getAll and hands the cursor to RequestDetailsAdapter, whose
 * AccountWrapper parses each row's Value to find an image URL and downloads it. Tapping a row or
 * adding one hands the record to AttributesOfRecords, and onRestart reloads the cursor so changes
 * made there show on return. The Up button, and Back in edit mode, build JSON through
 * createRecordSetJSON, Base64-encode it and update UserProfile, RequestAttribute or Attributes
 * according to ServiceID. Database reads and writes run on the main thread through the shared
 * SharedContent.db handle; only the image fetch runs in the background.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the Up and add buttons; grid taps, long presses and dialog buttons
 * use their own inner listeners.
 */
public class GalleryAttributes extends Activity implements View.OnClickListener{
	/**
	 * Shared handle taken from SharedContent in onCreate; every query and update in this activity
	 * goes through it.
	 */
	SQLiteDatabase db = null;
	ListView requestDetailsListView = null; 
	ImageView BTN_Up = null;
	TextView TitleTXT_Bar = null;
	RequestDetailsAdapter adapter = null;
	ImageView BTN_Add = null;
	TextView noRecord = null;
	/**
	 * Id of the RecordSet row last tapped or long-pressed, read from model at the chosen position.
	 */
	int _id;
	/**
	 * Cursor behind the grid; replaced in onRestart and after a delete, and read by position in
	 * the click listeners, so it must always be the adapter's current cursor.
	 */
	Cursor model = null;
	/**
	 * Comes from the intent; controls the add button, whether a long press offers delete, and
	 * whether Back writes the summary.
	 */
	boolean isEditMode = false;
	String attributeTitle = "";
	/**
	 * _id of the owner row in Attributes, UserProfile or RequestAttribute, depending on ServiceID;
	 * RecordSet rows point to it through AttributeIDFK.
	 */
	int attributeIDPK;
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;
	String attName = "";
	boolean isAsProvider = false;
	/**
	 * Chooses the owner table: -110 is UserProfile, -120 is RequestAttribute, -90 skips the
	 * write-back, and any other value uses Attributes.
	 */
	int ServiceID;
	/**
	 * Set by createRecordSetJSON: true when at least one row was read, false when none were.
	 */
	boolean isRecordSetEmpty= false;
	/**
	 * Picks the query and JSON shape: 0 lists all rows and 1 only checked rows, both as an
	 * ObservableCollection`1 array, while 2 wraps the last checked row's Value as IEnumerable`1.
	 * It also picks the check-mark style in getCheckBox.
	 */
	int returnValueType=0;
	/**
	 * Kept across recreation: written in onSaveInstanceState and read back in onCreate under the
	 * "yourObject" key.
	 */
	Parcelable mYourObject;
	String imagePath= "";
	GridView gridView = null;

	/** Called when the activity is first created. */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		db = SharedContent.db;
		Bundle bundle = getIntent().getExtras();
		// Concatenating with "" turns a missing ImagePath extra into the text "null" rather than a
		// null reference; the int and boolean getters fall back to 0 or false.
		imagePath = ""+bundle.getString("ImagePath");
		attributeIDPK = bundle.getInt("AttributesIDPK");
		isEditMode = bundle.getBoolean("isEditMode",false);
		attributeTitle = bundle.getString("Title");
		ServiceID = bundle.getInt("ServiceID", 0);
		isAsProvider = bundle.getBoolean("isAsProvider",false);
		returnValueType= bundle.getInt("returnValueType", 0);
		setContentView(R.layout.gallery_attributes);	
		// Must run after setContentView, since it looks up views in that layout, and before
		// TitleTXT_Bar is used on the next line.
		initialControl();
		TitleTXT_Bar.setText(attributeTitle);
		
		if (savedInstanceState != null) 
	    {
	        mYourObject = savedInstanceState.getParcelable("yourObject");
	    }
		
		// Always loads every row of this owner (returnValue 0), whatever returnValueType is;
		// startManagingCursor ties only this first cursor to the activity's lifecycle.
		model = getAll(db , 0);
		startManagingCursor(model);
		adapter = new RequestDetailsAdapter(model);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(onListClick);
		gridView.setOnItemLongClickListener(onListLongClick);
		
		// The click listeners and addRecordSet use this helper to parse a record's JSON before
		// AttributesOfRecords is opened.
		attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(GalleryAttributes.this, db);
		// The grid's count comes from the adapter's cursor, so the no-records label appears only
		// when the owner has no RecordSet rows.
		if(gridView.getCount()==0){
		  noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		}else{
		  noRecord.setText("");
		}
	}


	/**
	 * Runs on each return to this activity, so rows added, edited or checked in an activity
	 * started from here appear; a fresh adapter is built instead of swapping the cursor.
	 */
	@Override
	protected void onRestart() {
		model = getAll(db , 0);
		adapter = new RequestDetailsAdapter(model);
		gridView.setAdapter(adapter);
		super.onRestart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    outState.putParcelable("yourObject", mYourObject);
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Queries RecordSet for this owner inside a transaction that the finally block always ends; 1
	 * and 2 both keep only rows with isChecked='1', and any other value runs no query and returns
	 * null. A SQLException is printed and any other Throwable ignored, and in both cases whatever
	 * cursor was obtained, possibly null, is returned for the caller to own.
	 */
	Cursor getAll(SQLiteDatabase db , int returnValue) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			if(returnValue == 0){
				cur = db.rawQuery("SELECT * FROM  RecordSet   WHERE  AttributeIDFK="+attributeIDPK+" ", null);
			}else if(returnValue == 1){
				cur = db.rawQuery("SELECT * FROM  RecordSet   WHERE  AttributeIDFK="+attributeIDPK+"  AND isChecked='1' ", null);
			}else if(returnValue == 2){
				cur = db.rawQuery("SELECT * FROM  RecordSet   WHERE  AttributeIDFK="+attributeIDPK+" AND isChecked='1' ", null);
			}
			// Marks success so endTransaction commits; if the query throws, this is skipped and
			// the transaction is rolled back, which for a read changes nothing.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			// Any other failure is ignored; whatever cursor was obtained is returned
		}finally{
			db.endTransaction();
		}
		return (cur);
	}
	
	/**
	 * Creates one RecordSet row per definition row of the owner, copying Definition into Value and
	 * Prefix into ImagePath, then opens AttributesOfRecords for the new record in add mode. The
	 * definition table follows ServiceID in the same way as the write-back.
	 */
	public void addRecordSet(){
		int recordSetINT =0;
		Cursor getDefinition;
		if(ServiceID==-110){
			getDefinition = db.rawQuery("SELECT * FROM  UserProfile WHERE _id='" + attributeIDPK + "'", null);
		}else if(ServiceID==-120){
			getDefinition = db.rawQuery("SELECT * FROM  RequestAttribute WHERE _id='" + attributeIDPK + "'", null);
		}else{
			getDefinition = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + attributeIDPK + "'", null);
		}
		if (getDefinition != null) {
			while (getDefinition.moveToNext()) {
				String definition = getDefinition.getString(getDefinition.getColumnIndex("Definition"));
				String prefix = getDefinition.getString(getDefinition.getColumnIndex("Prefix"));

				ContentValues inserRecordSet = new ContentValues();
				inserRecordSet.put("ImagePath",prefix);
				inserRecordSet.put("AttributeIDFK",attributeIDPK);
				// The "" prefix stores the text "null" when Definition is null.
				inserRecordSet.put("Value", (""+definition));
				// "Name" is the null column hack, used by SQLite only when the values are empty,
				// which cannot happen here; insert returns the new row id, or -1 on failure.
				final long recordSet = db.insert("RecordSet", "Name", inserRecordSet);
				String recordSetStr = ""+recordSet;
				// The long id is converted to int through its text form, so an id beyond int
				// range, such as 2147483648, makes Integer.parseInt throw NumberFormatException.
				recordSetINT = Integer.parseInt(recordSetStr);
				try {
					// Turns the definition JSON into attribute rows linked to the new record id,
					// so AttributesOfRecords has them to show.
					attributeTypeRecordAttributeList.examineJSONFileForAttriputes(definition,recordSetINT,ServiceID,true,1,isAsProvider);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		getDefinition.close();
		
		// Reached even when no definition row matched, in which case recordSetINT stays 0; with
		// several rows it holds the id of the last one inserted.
		final Intent intent = new Intent(GalleryAttributes.this, AttributesOfRecords.class);
		final Bundle bundle = new Bundle();
		bundle.putBoolean("isEditMode", isEditMode);
		bundle.putInt("AttributesIDPK", recordSetINT);
		bundle.putInt("ServiceID", ServiceID);
		bundle.putInt("IsAsRecordSet",1);
		bundle.putBoolean("fromRecordSet",true);
		bundle.putBoolean("ifAddNewRecord",true);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Up builds the summary of this owner's records, stores it on the owner row and finishes,
	 * whatever isEditMode is; the add button delegates to addRecordSet.
	 */
	public void onClick(View v) {
		switch(v.getId()) {
		    case R.id.Up: 
			    String Option = "";
			    String JSONValue = "";
			    if((returnValueType==0) ||(returnValueType==1)){
				    try {
				    	// createRecordSetJSON also sets isRecordSetEmpty, which the Attributes
				    	// branch below reads.
				    	JSONValue = createRecordSetJSON();
				    	JSONArray ObservableCollection  = new JSONArray();
				    	ObservableCollection = new JSONArray();
				    	JSONObject decodedBytes         = new JSONObject(JSONValue); 
					    ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");
					    String recordSetCollectionName= "";
					    // Option becomes the first record's name, with ",..." added once a second
					    // exists; later records add nothing. If getInsideName gives A, B and C,
					    // Option is "A,..."; one record gives "A", none gives "".
					    for (int j = 0; j < ObservableCollection.length(); j++) {
						    JSONArray RequestAttributeDTOs  = new JSONArray();
						    String insideName =GetAttributeTypeRecordAttributeList.getInsideName(ObservableCollection.getJSONArray(j).toString(),false,false);
						    if(j==0){
						    	recordSetCollectionName = insideName ;
						    }else if(j==1){
						    	recordSetCollectionName = recordSetCollectionName + ",...";
						    }
					    }
					    Option = recordSetCollectionName;
				    } catch (JSONException e) {
					    e.printStackTrace();
				    }
			    }else if(returnValueType ==2){
			    	JSONValue = createRecordSetJSON();
			    	// For type 2 the display name comes from the single wrapped value.
			    	Option = GetAttributeTypeRecordAttributeList.getInsideName(JSONValue, false,false);
			    }
				// Saved as single-line Base64 (NO_WRAP) in the owner's Value column; getBytes uses
				// the platform default charset.
				String encodedData = Base64.encodeToString(JSONValue.getBytes(), Base64.NO_WRAP);
				// ServiceID selects the owner table; -90 leaves the database untouched and only
				// finishes.
				if(ServiceID == -120){
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", encodedData);
				    dataToInsert.put("ShowValue", Option);
				    dataToInsert.put("AttributeValue", Option);
				    db.update("RequestAttribute", dataToInsert, "_id=?", new String[]{Long.toString(attributeIDPK)});
				}else if(ServiceID ==-90){	
				}else if(ServiceID==-110){
					ContentValues dataToInsert = new ContentValues();
			    	dataToInsert.put("Value", encodedData);
				    dataToInsert.put("AttShowValue", Option);
				    db.update("UserProfile", dataToInsert, "_id=?", new String[]{Long.toString(attributeIDPK)});
				}else{
					// Reads IsRequired of the owning attribute to pick the localized Required or
					// Optional label; if several rows matched, the last one wins.
					Cursor attCursor = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + attributeIDPK + "' ", null);
			    	String attValueTextEntry = "";
					if (attCursor != null) {
						while(attCursor.moveToNext()) {
							int isRequired = attCursor.getInt(attCursor.getColumnIndex("IsRequired"));
							if(isRequired==1){
							  attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
							}else{
							  attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");	
							}	
						}
					}
			    	final ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", encodedData);
					dataToInsert.put("AttributeValue", Option);
					// isRecordSetEmpty is false only when no record was read, so an attribute
					// without records shows the Required or Optional label in AttributeValue
					// instead of an empty Option.
					if(!(isRecordSetEmpty)){
					  dataToInsert.put("AttributeValue", attValueTextEntry);
					}
					db.update("Attributes", dataToInsert, "_id=?", new String[]{Long.toString(attributeIDPK)});
				}
				// Nothing else saves the summary, so the update above must finish before the
				// activity closes.
				finish();
		        break;
		    case R.id.addRecordSet:	
		    	addRecordSet();
		        break;
		}
	}


	/**
	 * Same write-back as the Up button, but only in edit mode; outside edit mode Back closes the
	 * screen without touching the owner row.
	 */
	public void onBackPressed(){
		String Option = "";
		String JSONValue = "";
		if(isEditMode){ 
			if((returnValueType==0) ||(returnValueType==1)){
				try {
				  	JSONValue = createRecordSetJSON();
				  	JSONArray ObservableCollection  = new JSONArray();
				  	ObservableCollection = new JSONArray();
				  	JSONObject decodedBytes         = new JSONObject(JSONValue); 
				  	ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");
				  	String recordSetCollectionName= "";
				  	for (int j = 0; j < ObservableCollection.length(); j++) {
					  JSONArray RequestAttributeDTOs  = new JSONArray();
					  String insideName =GetAttributeTypeRecordAttributeList.getInsideName(ObservableCollection.getJSONArray(j).toString(),false,false);
					  if(j==0){
					    recordSetCollectionName = insideName ;
					  }else if(j==1){
						recordSetCollectionName = recordSetCollectionName + ",...";
					  }
					  // Option is updated on every pass here, which still ends as the first name
					  // plus ",..." once a second record exists, matching Up.
					  Option = recordSetCollectionName;
				    }
				  } catch (JSONException e) {
					 e.printStackTrace();
				  }
			  }else if(returnValueType ==2){
				  JSONValue = createRecordSetJSON();
				  Option = GetAttributeTypeRecordAttributeList.getInsideName(JSONValue, false,false);
			  }
			  String encodedData = Base64.encodeToString(JSONValue.getBytes(), Base64.NO_WRAP);
			  if(ServiceID == -120){
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", encodedData);
				    dataToInsert.put("ShowValue", Option);
				    dataToInsert.put("AttributeValue", Option);
				    db.update("RequestAttribute", dataToInsert, "_id=?", new String[]{Long.toString(attributeIDPK)});
			  }else if(ServiceID ==-90){	
			  }else if(ServiceID==-110){
					ContentValues dataToInsert = new ContentValues();
			    	dataToInsert.put("Value", encodedData);
				    dataToInsert.put("AttShowValue", Option);
				    db.update("UserProfile", dataToInsert, "_id=?", new String[]{Long.toString(attributeIDPK)});
			  }else{
				  Cursor attCursor = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + attributeIDPK + "' ", null);
			      String attValueTextEntry = "";
				  if (attCursor != null) {
					while(attCursor.moveToNext()) {
						int isRequired = attCursor.getInt(attCursor.getColumnIndex("IsRequired"));
						if(isRequired==1){
						  attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						}else{
						  attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");	
						}	
					}
				  }
				  final ContentValues dataToInsert = new ContentValues();
				  dataToInsert.put("Value", encodedData);
				  dataToInsert.put("AttributeValue", Option);
				  if(!(isRecordSetEmpty)){
					dataToInsert.put("AttributeValue", attValueTextEntry);
				  }
				  db.update("Attributes", dataToInsert, "_id=?", new String[]{Long.toString(attributeIDPK)});
			    }
		    }
			// finish() runs in both modes before the default back handling.
			finish();
			super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
				
	}

	//Binds the views and their click listeners
	public void initialControl(){
		// The list gets multiple-choice mode, while the grid found at the end is the view that
		// receives the adapter and listeners in onCreate.
		requestDetailsListView = (ListView)findViewById(R.id.recordSetList); 
		requestDetailsListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	    BTN_Up = (ImageView)findViewById(R.id.Up);
	    BTN_Add = (ImageView)findViewById(R.id.addRecordSet);
	    TitleTXT_Bar = (TextView)findViewById(R.id.TitleTXT_Bar);
	    noRecord = (TextView) findViewById(R.id.noRecordFound);
	    BTN_Up.setOnClickListener(this);
	    BTN_Add.setOnClickListener(this);
	    // isEditMode is already set when onCreate calls this, so addRecordSet is reachable only in
	    // edit mode.
	    if(isEditMode){
		  BTN_Add.setVisibility(View.VISIBLE);
		}else{
		  BTN_Add.setVisibility(View.GONE);
		}
	    gridView = (GridView)findViewById(R.id.grid_view);
	}

	//Item List Click
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View vw, int position, long id) {
			// The shared cursor is moved to the tapped position; _id and attName stay in fields
			// for later use by the context menu.
			model.moveToPosition(position);
			_id = model.getInt(model.getColumnIndex("_id"));
			attName= model.getString(model.getColumnIndex("Name"));
			String Value = model.getString(model.getColumnIndex("Value"));
			try {
				// A blank Value or the text "null" opens nothing; otherwise the JSON is parsed for
				// this record id first. A JSONException is printed and the activity is not
				// started.
				if((Value.trim().length()!=0)&&(!(Value.equalsIgnoreCase("null")))) {
					attributeTypeRecordAttributeList.examineJSONFileForAttriputes(Value,_id,ServiceID,true,1,isAsProvider);
					final Intent intent = new Intent(GalleryAttributes.this, AttributesOfRecords.class);
					final Bundle bundle = new Bundle();
					bundle.putBoolean("isEditMode", isEditMode);
					bundle.putInt("AttributesIDPK", _id);
					bundle.putInt("ServiceID", ServiceID);
					bundle.putString("Title", attName);
					bundle.putInt("IsAsRecordSet",1);
					bundle.putBoolean("fromRecordSet",true);
					bundle.putBoolean("isAsProvider",isAsProvider);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Remembers the pressed record and, in edit mode, registers the grid for a context menu, which
	 * then stays registered. Returning false leaves the press unconsumed, so the grid goes on to
	 * show its context menu when one is registered.
	 */
	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {
	    public boolean onItemLongClick(AdapterView<?> a, View v,int i, long id) {
	    	model.moveToPosition(i);
			_id = model.getInt(model.getColumnIndex("_id"));
			attName= model.getString(model.getColumnIndex("Name"));
	    	//Delete Selected RecordSet
	    	if(isEditMode){
	    	  registerForContextMenu(gridView);
	    	}
	    	// The grid's view id carries the record id. onCreateContextMenu uses it as the menu
	    	// item id, and onContextItemSelected reads it back as the record to delete.
	    	gridView.setId(_id);
	        return false;
	    }
	};
	
	  /**
	   * The single delete item takes the grid's current id, the long-pressed record's _id, as its
	   * item id and 1 as its order; onContextItemSelected relies on both.
	   */
	  @Override
	  public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo){
	    super.onCreateContextMenu(menu, v, menuInfo);
	    menu.setHeaderTitle(attName);
	    menu.setHeaderIcon(R.drawable.icon_info);
	    menu.add(0, v.getId(), 1, (LanguageAndThemeHelper.getValue("DeleteRecord")));
	  }                     
	  /**
	   * Only an item of order 1, the delete item, asks for confirmation, and the record id travels
	   * as the item id; returning true marks the selection handled.
	   */
	  @Override
	  public boolean onContextItemSelected(MenuItem item){
		String AreYouSure = LanguageAndThemeHelper.getValue("AreYouSure");
		int menuItemIndex = item.getGroupId();
        int execute_order = item.getOrder();
        int execute_pk_id = item.getItemId();
        if(execute_order==1){
          alertbox(attName, AreYouSure+"?", execute_pk_id);	
        }
        return true;
      } 
	  
	  /**
	   * Cursor-backed adapter over model; newView inflates a gallery_row and attaches an
	   * AccountWrapper as its tag, and bindView reuses that tag, so each row view keeps one
	   * wrapper while it is recycled.
	   */
	  class RequestDetailsAdapter extends CursorAdapter {
		  RequestDetailsAdapter(Cursor c) {
		    super(GalleryAttributes.this, c);
		  }
		   
		  @Override
		  public void bindView(View row, Context ctxt, Cursor c) {
			 AccountWrapper wrapper = (AccountWrapper)row.getTag();
			 wrapper.populateFrom(c);
		  }
		   
		  @Override
		  public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			 View row = getLayoutInflater().inflate(R.layout.gallery_row, parent, false);	 
			 AccountWrapper wrapper = new AccountWrapper(row);
			 row.setTag(wrapper);
			 wrapper.populateFrom(c);
			 return row;
		   }
	  }  

	  /**
	   * Per-row holder for the row view, its record id, checked state and the thumbnail URL found
	   * in the record's JSON; child views are looked up lazily.
	   */
	  class AccountWrapper {
		   private TextView AttName = null;
		   private View row = null;
		   private CheckedTextView checkBox = null;
		   public String thumpLogoURL = null;
		   
		   int isCheckedINT = 0;
		   int _id =-1;
		   /**
		    * Builds a listener bound to one record id that stores the checked state as 1 or 0 in
		    * RecordSet. For returnValueType 2 it then starts another GalleryAttributes with the
		    * same extras, so the list is shown again from fresh queries.
		    */
		   public CompoundButton.OnCheckedChangeListener xxxx(final int _id) {
			    CompoundButton.OnCheckedChangeListener listner = new CompoundButton.OnCheckedChangeListener() {
				      @Override
				      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						  if (isChecked) {
							    ContentValues dataToInsert = new ContentValues();
							    dataToInsert.put("isChecked", 1);
							    db.update("RecordSet", dataToInsert, "_id=?", new String[]{Long.toString(_id)});
					      }else { 
						      ContentValues dataToInsert = new ContentValues();
						      dataToInsert.put("isChecked", 0);
							  db.update("RecordSet", dataToInsert, "_id=?", new String[]{Long.toString(_id)});
						  }
						  if(returnValueType==2){
							final Intent intent = new Intent(GalleryAttributes.this, GalleryAttributes.class);
							final Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", isEditMode);
							bundle.putInt("AttributesIDPK", attributeIDPK);
							bundle.putString("Title", attributeTitle);
							bundle.putInt("ServiceID", ServiceID);
							bundle.putInt("returnValueType", returnValueType);
							bundle.putBoolean("isAsProvider",isAsProvider);
							intent.putExtras(bundle);
							startActivity(intent);
						  }
					  }
			    };
			    return listner;
		   }
		   

		   
		  public String getlogoThumpURL()
		  {
		    return thumpLogoURL;
		  }
		  
		  AccountWrapper(View row) {
		  this.row = row;
		  }
		    
		  /**
		   * Reads the row's id, checked flag and Value, walks Value as a JSON array of groups each
		   * holding a RequestAttributeDTOs array, and takes the URL from the attribute flagged
		   * IsRecordName. The URL is written back to RecordSet.ImagePath, then the thumbnail is
		   * loaded or the placeholder shown.
		   */
		  void populateFrom(Cursor c) {
			  _id = c.getInt(c.getColumnIndex("_id"));
			  // A recycled row starts again with no URL, not the one of the record it showed before.
			  thumpLogoURL = null;
			  isCheckedINT = c.getInt(c.getColumnIndex("isChecked"));
			  String value = c.getString(c.getColumnIndex("Value"));
			  try {
				  JSONArray ObservableCollection = new JSONArray(value);
				  for (int j = 0; j < ObservableCollection.length(); j++) {
				    JSONObject RequestAttribute = ObservableCollection.getJSONObject(j);
				    JSONArray AttributeOfGroups  = new JSONArray();
				    AttributeOfGroups = RequestAttribute.getJSONArray("RequestAttributeDTOs");
				    for (int i = 0; i < AttributeOfGroups.length(); i++) {
				      JSONObject attribute = AttributeOfGroups.getJSONObject(i);
				      boolean isRecordName = attribute.getBoolean("IsRecordName");
				      if(isRecordName){
				    	String _value = attribute.getString("Value");
				    	String _prefix = attribute.getString("Prefix");
				    	// Every "?" in Prefix becomes "/" + Value + "?", so prefix "base?x" with
				    	// Value "7" gives "base/7?x"; if several attributes are flagged, the last
				    	// one wins.
				    	thumpLogoURL  = _prefix.replace("?", "/"+_value+"?");
				      }
				      // Runs once per attribute, not once per record, with the URL found so far,
				      // which may still be null; the last write leaves the final URL.
				      final ContentValues updateRow = new ContentValues();
					  updateRow.put("ImagePath", thumpLogoURL);
					  db.update("RecordSet", updateRow, "_id=?", new String[] { Long.toString(_id) });
				    }
				  }
				  // Any exception above, such as a Value that is not a JSON array or lacks a key,
				  // is swallowed and skips this part, so the image view keeps what it showed
				  // before.
				  ImageView iconlogo  = (ImageView)row.findViewById(R.id.thumb);
				  // An image is downloaded only for a non-blank URL other than the text "null".
				  // Otherwise the no-image placeholder is shown, in place of an earlier record's image.
				  if((getlogoThumpURL()!=null)&&(getlogoThumpURL().trim().length()!=0)&&(!(getlogoThumpURL().equalsIgnoreCase("null")))) {
					final String imageURL = getlogoThumpURL();
					iconlogo.setTag(imageURL);
					// Each call starts a new download; the result lands in this view when the task
					// completes.
					BitmapDownloaderTask task = new BitmapDownloaderTask(iconlogo);
					task.execute(imageURL);
				  }else{
					iconlogo.setImageBitmap(null);
					iconlogo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_no_image));
			      }	
			  } catch (Exception e) {} 
		  }

		  TextView getAttLine1() {
		    if (AttName == null) {
		    	AttName = (TextView) row.findViewById(R.id.AttributesName);
		    }
		    return(AttName);
		  }
		  /**
		   * Looked up once per wrapper, with the check-mark style fixed then from returnValueType:
		   * single choice for 2, multiple for 1, hidden for any other value. Each TypedArray is
		   * recycled right after its one drawable is read.
		   */
		  CheckedTextView getCheckBox() {
			    if (checkBox == null) {
			    	checkBox = (CheckedTextView) row.findViewById(R.id.checkBox);
			    if(returnValueType==2){
			      int[] attrs = { android.R.attr.listChoiceIndicatorSingle };
			      TypedArray ta = getTheme().obtainStyledAttributes(attrs);
			      Drawable indicator = ta.getDrawable(0);
			      ta.recycle();
			      checkBox.setCheckMarkDrawable(indicator);
			    }else if(returnValueType==1){
			      int[] attrs = { android.R.attr.listChoiceIndicatorMultiple };
			      TypedArray ta = getTheme().obtainStyledAttributes(attrs);
				  Drawable indicator = ta.getDrawable(0);
				  ta.recycle();
			      checkBox.setCheckMarkDrawable(indicator);
			    }else{
			      checkBox.setVisibility(View.GONE);
			   }
		     }
			 return(checkBox);
		  }
		 
		  /**
		   * Downloads one image off the main thread and puts it into the ImageView given to the
		   * constructor; the view is held weakly so a pending download does not keep a discarded
		   * row alive.
		   */
		  class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
			  private final WeakReference<ImageView> imageViewReference;
			  
			  public BitmapDownloaderTask(final ImageView imageView) {
			    imageViewReference = new WeakReference<ImageView>(imageView);
			  }
			  /**
			   * Any Exception, such as a bad URL, a network error or a stream that does not decode
			   * to a BitmapDrawable, yields the placeholder bitmap instead.
			   */
			  @Override
			  protected Bitmap doInBackground(final String... params) {
				  Bitmap bitmap;
				  try {
				      bitmap =  ImageOperations(params[0]);
				      return bitmap;
				  } catch (Exception e) {
					e.printStackTrace();
					bitmap = getDefoultImage();
				  }
				  return bitmap;
			  }
			  
			  /**
			   * The view is updated only while it is still reachable through the weak reference.
			   */
			  @Override
			  protected void onPostExecute(final Bitmap bitmap) {
				Bitmap bitmapImage = bitmap;
			    if (isCancelled()) {
			      bitmapImage = null;
			    }
			    if (imageViewReference != null) {
			      final ImageView imageView = imageViewReference.get();
			      if (imageView != null) {
			        imageView.setImageBitmap(bitmapImage);
			      }
			    }
			 }
			    
			  /**
			   * URL.getContent returns an object whose type depends on the protocol handler;
			   * ImageOperations casts it to InputStream.
			   */
			  public Object fetch(String address) throws MalformedURLException, IOException {
				  URL url = new URL(address);			
			      return url.getContent();
			  }
			   
			  /**
			   * The stream is closed in finally even if decoding throws; a null or non-bitmap
			   * drawable makes the following lines throw, which doInBackground turns into the
			   * placeholder.
			   */
			  private Bitmap ImageOperations(String url) throws MalformedURLException, IOException {
				  InputStream is = (InputStream) fetch(url);
				  Drawable d;
				  try {
					  d = Drawable.createFromStream(is, "src");
				  } finally {
					  is.close();
				  }
				  BitmapDrawable bitmapd = (BitmapDrawable)d;
				  Bitmap bitmapImage = bitmapd.getBitmap();
				  ByteArrayOutputStream stream = new ByteArrayOutputStream();
				  bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
				  return bitmapImage;
			  }
			    
			  /**
			   * Placeholder bitmap from icon_no_image, the same image populateFrom shows when
			   * there is no URL.
			   */
			  private Bitmap getDefoultImage(){
				  Drawable d = getResources().getDrawable(R.drawable.icon_no_image);
				  BitmapDrawable bitmapd = (BitmapDrawable)d;
				  Bitmap bitmapImage = bitmapd.getBitmap();
				  ByteArrayOutputStream stream = new ByteArrayOutputStream();
				  bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
				  return bitmapImage;
			  }
		  }
		  
	  }
	  
	  /**
	   * Confirmation dialog for deleting one RecordSet row. Cancel, or dismissing the dialog with
	   * Back, deletes nothing; Ok deletes the row whose _id is recordID, reloads all rows into
	   * model, rebuilds the adapter and updates the no-records label.
	   */
	  protected void alertbox(String title, String mymessage, int recordID){
		    new AlertDialog.Builder(this)
		    .setMessage(mymessage)
		    .setIcon(android.R.drawable.ic_menu_delete)
		    .setTitle(title)
		    .setCancelable(true)
		    .setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"),
		    		new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int whichButton){
					dialog.cancel();
				} 
		    })
		    .setNeutralButton(LanguageAndThemeHelper.getValue("Ok"), new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int whichButton) {
		    	    // The delete runs before the reload, so the refreshed cursor no longer holds
		    	    // the row.
		    	    db.execSQL("DELETE FROM RecordSet WHERE _id='" + recordID + "'");
		    		model = getAll(db , 0);
		    		adapter = new RequestDetailsAdapter(model);
		    		gridView.setAdapter(adapter);
					if(gridView.getCount()==0){
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
					}else{
					  noRecord.setText("");
					}
		    	} 
		    })
		    .show();
		}
	  
	  public boolean checkInternetConnection() {
	  	return SharedObjects.checkInternetConnection(this);
	  }
	  
	
	/**
	 * Reads the rows chosen by returnValueType and wraps their Value text, inserted verbatim, into
	 * a JSON string. For 0 and 1 the list's toString, which brackets the items and separates them
	 * with ", ", becomes the array, so values "[x]" and "[y]" give {"ObservableCollection`1":[[x],
	 * [y]]} and no rows give an empty array. For 2 only the last row's Value is used, and with no
	 * rows nothing follows the colon.
	 */
	public String createRecordSetJSON(){
		isRecordSetEmpty =false;
		List  recordsSet = new ArrayList();
		String value = "";
		Cursor  getRecordSet =  getAll(db , returnValueType);
		if (getRecordSet != null) {
			while(getRecordSet.moveToNext()) {
				value = getRecordSet.getString(getRecordSet.getColumnIndex("Value"));
				recordsSet.add(value);	
				// Set on every row, so after the loop it is true exactly when at least one row was
				// read.
				isRecordSetEmpty =true;
			}	
		}
		// This is a fresh cursor, separate from model, so it is closed here once read.
		getRecordSet.close();
		String JSONValues = "";
		if((returnValueType==0) ||(returnValueType==1)){
		  JSONValues = "{\"ObservableCollection`1\":"+ recordsSet+"}";
		}else if(returnValueType ==2){
		  JSONValues = "{\"IEnumerable`1\":"+value+"}";
		}
		return JSONValues;
	}
		
}
