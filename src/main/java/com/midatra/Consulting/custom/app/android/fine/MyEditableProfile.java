/*
 * Shows the editable attributes of a profile in an expandable list and saves changes to them.
 * Group rows come from the local ProfileGroups table and child rows from UserProfile, both
 * filtered by userID. Tapping a child copies that row's columns into shared fields such as
 * IdOfAttributesPK, value, Regex and isRequired, and then opens a dialog, picker, viewer or
 * another activity chosen by the row's type and format category. Every later dialog and result
 * handler reads those fields, so a child tap must come before them. Edits are written straight
 * into UserProfile, and onCreate snapshots each row's Value and AttShowValue so that Up and Back
 * can write the snapshot back. Network work runs on plain threads, and each thread posts to a
 * Handler that dismisses the progress dialog and reads a status field the thread has set.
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
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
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
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetProfile;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.actware.roid.services.MaintainProfileAttributeList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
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
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/************
 * MyEditableProfile will let you edit/set your profile's attributes values
 * and save them.
 ************/
public class MyEditableProfile extends ExpandableListActivity implements
		View.OnClickListener {
	// checking if it's interactor profile request or logged in userProfile.
	boolean isInteractorAgent = false;
	/**
	 * Set in onCreate from the "UserID" preference before userID can be replaced, and passed to
	 * getInteractorAttributeList as the first argument.
	 */
	int oreginalUserID = 0;
	
	/**
	 * Copied from the tapped row's IsRequired column. When it is 1, a cleared value shows the
	 * "Required" text; any other value shows "(None)" or "Optional", depending on the dialog.
	 */
	int isRequired;
	String listName = "";
	Cursor RetrieveFromList = null;
	/**
	 * Set by examineJSONFileForGetAzureURL from the first CreateContainerResult item's Value.
	 * putForAzure builds each upload URL from it by replacing every '?' in it.
	 */
	String azureURLToSend = "";
	/**
	 * Read by handler2 after a submit. Both flags must be true for the save to be reported and the
	 * activity closed.
	 */
	boolean getAzureURLStatus = true;
	boolean putForAzureStatus = true;
	/**
	 * Snapshot keyed by UserProfile _id, filled once by saveInitialValues. Up and Back write these
	 * values back into Value.
	 */
	Hashtable<Integer, String> arraysValues = new Hashtable<Integer, String>();
	/**
	 * Matching snapshot of AttShowValue, keyed by the same _id as arraysValues and written back
	 * together with it.
	 */
	Hashtable<Integer, String> arraysAttValuesToShow = new Hashtable<Integer, String>();
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;
	String AttGroupName = "";
	Parcelable mYourObject;
	ExpandableListAdapter mAdapter;
	
	/**
	 * showDialog id for the list of files in the IN4Docs folder, built in onCreateDialog.
	 */
	final int SHOE_DOCS_DIALOG=6;
	final int DIALOG_YES_NO_MESSAGE=7;
	private File DocsPath = new File(Environment.getExternalStorageDirectory()+File.separator+
			"IN4Docs/");
	String mChosenFile;
	/**
	 * Filled once by loadFileList in onCreate. Dialog 6 is built from it on its first showing.
	 */
	private String[] mFileList;
	
	/**
	 * onChildClick ends with showDialog(dataTypeID), so format category 3 opens this date picker
	 * and category 5 opens the time picker below. onCreateDialog returns null for any other
	 * category.
	 */
	final int DATE_DIALOG_ID = 3;
	final int TIME_DIALOG_ID = 5;
	final int DIALOG_TEXT_ENTRY = 1;
	final int DIALOG_NUMBER_ENTRY = 2;
	final int DIALOG_TEXT_FREE_ENTRY = 4;
	/**
	 * Request code for the contact picker. onActivityResult compares it separately from
	 * REQUEST_CODE (1) and REQUEST_CODE_CAMERA (2).
	 */
	static int REQUEST_CONTACT_NUMBER = 7;
	/**
	 * Start values for the date picker. onCreate sets them to today, and mDateSetListener
	 * overwrites them with the date that was picked.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	int mHour;
	int mMinute;
			
	/**
	 * The shared database from SharedContent. Every table this screen reads or writes is in it.
	 */
	SQLiteDatabase db = null;
	/**
	 * groupCursor backs the group rows of the list and is replaced each time the list is rebuilt.
	 */
	Cursor model = null, groupCursor = null;
	int mGroupIdColumnIndex;

	/**
	 * Used by several background loads: downloads, list fetch, record fetch and submit. Each
	 * handler dismisses it, so only one of these loads should run at a time.
	 */
	ProgressDialog myProgressDialog = null;
	/**
	 * Used only for the interactor-list load started from onCreate.
	 */
	ProgressDialog myProgressDialog2 = null;
	/**
	 * Carries the tapped row's _id for a category-0 list, because dialog 9 queries List rows by
	 * media.getAttributesID().
	 */
	MediaClass media = new MediaClass();

	ImageView BTN_Up = null;
	ImageView BTN_SUBMIT = null;

	TextView TV_Title = null;

	/**
	 * Extra "userInterActorIDPK". Together with interactorId it tells an interactor's profile
	 * (either one non-zero) from the user's own profile (both 0).
	 */
	int UserID = 0;
	int interactorId = 0;
	/**
	 * Preference "StoragePath". downloadFile uses it as the URL template when the row has no
	 * Prefix, and it is null when the preference is not set.
	 */
	String storagePath = "";
	String imagePath = "";
	/**
	 * Set by the interactor-list thread and read by handlerForGetInteractorListResult. It starts
	 * as true.
	 */
	boolean loadInterActoeListStatus = true;
	MySimpleCursorTreeAdapter mscta = null;
	TextView noRecord = null;
	/**
	 * Maps a file extension, lower case and without its dot, to a MIME type. It is filled by
	 * doFormatDictionary and read when opening and when uploading files.
	 */
	HashMap<String, String> formatDictionary = new HashMap<String, String>();
	/**
	 * Rebuilt by declirationPupupDialog on each attachment tap, so its items always belong to the
	 * row that was tapped.
	 */
	QuickAction quickAction = null;
	ActionItem ViewAttachedFile ;
	ActionItem attacheFile;
	ActionItem takePhoto ;
	ActionItem showMyDocs;
	ActionItem removeAttachedFile;
	ActionItem saveToDocs;
	
	/**
	 * The tapped row's Value. For attachments it is the stored file key that downloads and the
	 * Attachments table use as Guid.
	 */
	String filePathValue = "";
	/**
	 * The tapped row's AttShowValue, i.e. the file name that is shown. Downloaded files are named
	 * after it.
	 */
	String originalName = "";
	String attName = "";
	/**
	 * The tapped row's Prefix column. When it is set, downloadFile uses it in place of storagePath
	 * as the URL template.
	 */
	String prefix = "";
	LayoutAnimationController controller = null;
	/**
	 * The UserProfile _id of the tapped row. Every dialog button, picker result and record fetch
	 * writes to this row.
	 */
	int IdOfAttributesPK = 0;
	GetProfile getProfile = null;
	/**
	 * Starts as the logged-in user's id. For an interactor's profile onCreate replaces it with
	 * that interactor's id, and all UserProfile and ProfileGroups queries filter by it.
	 */
	int userID;

	/**
	 * The tapped row's FormatCategoryID. It chooses the dialog, and within List and RecordSet
	 * types it chooses the variant.
	 */
	int dataTypeID;
	int AnyClass = 0;
	int AttTypeID;
	/**
	 * The tapped row's InteractorAttributeID. It is passed to downloadFile and stored as AttID in
	 * Attachments.
	 */
	int ID;
	/**
	 * Every text, number, date and time entry is matched against this whole pattern with
	 * String.matches, and nothing is saved on a mismatch.
	 */
	String Regex = "";
	String Hint = "";
	String textViewValueOfDialog = "";
	String placeHolderValue = "";
	String value = "";
	String extendedValue = "";
	/**
	 * Request codes for the file picker (1) and the camera (2). onActivityResult checks them in
	 * turn.
	 */
	int REQUEST_CODE = 1;
	int REQUEST_CODE_CAMERA = 2;
	InputStream stream = null;
	ImageHelper IMH = new ImageHelper();
	String listValue = "";

	/**
	 * Holds one JSON object string per submitted row. It is sized to the row count by
	 * convertAttributrsToJSON and filled by allArrays.
	 */
	Object[] allArra;
	/**
	 * The request body built by attToArrays and passed to MaintainProfileAttributeList.
	 */
	String JSONValues = "";

	/**
	 * Reads the ids from the intent extras and preferences and chooses between the own profile and
	 * an interactor's. For the own profile, it starts a server load when the local profile is not
	 * yet marked as loaded. It then snapshots the current values, builds the group cursor and
	 * adapter, and expands the first three groups.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// to prevent the soft keyboard from being automatically opened
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Restores the parcelable that onSaveInstanceState stored under "yourObject".
		if (savedInstanceState != null)
		{
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}
		setContentView(R.layout.editable_profile);
		
		// The calendar is read once here. These values are used only when the date picker is first
		// built.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		
		db = SharedContent.db;
		
		// The preferences are read before the branch below, because that branch may replace userID
		// and it needs the logged-in id first.
		storagePath = PreferenceManager.getDefaultSharedPreferences(this).getString("StoragePath", null);
		Bundle bundle = getIntent().getExtras();

		// getInt returns 0 for an extra that is absent, and a pair of zeros is the own-profile
		// case below.
		UserID = bundle.getInt("userInterActorIDPK");
		interactorId = bundle.getInt("interactorID");
		imagePath = bundle.getString("imagePath");
		// get also current user id to check later
		AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);
		userID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID", 0);
		
		// oreginalUserID keeps the logged-in user's id. userID may be replaced below by the
		// interactor's id, and getInteractorAttributeList receives both.
		oreginalUserID = userID;
		
		//if not interactor profile (UserID == 0) , so enter else.
		if (UserID == 0 & interactorId == 0) {
			interactorId = 0;
			// The single & evaluates both comparisons; the result is the same as with &&.
			if (checkInternetConnection() == true) {
				// checkIfProfileLoaded returns true when the profile still has to be loaded. The
				// load then runs on a thread, and its handler rebuilds the list once the load
				// ends.
				if(checkIfProfileLoaded()){
				showProgressBarForGetInteractorList();}
			} else {
				Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
			}
		} else {
			// if not a logged in user's profile.
			isInteractorAgent = true;
			userID = UserID;
		}
		// Must exist before any List chooser row is bound, because AccountWrapper.populateFrom
		// uses it.
		imageLoader=new ImageLoader(this);
		getProfile = new GetProfile(this, db); // to have possibility to run
												// function for getInteractorAttributeList
		initialComponentDec();
		
		//call the dictionary now to serve loading acutally
		doFormatDictionary();
		// Runs once, so the documents dialog lists the IN4Docs folder as it was when this screen
		// opened.
		loadFileList();
		
		TV_Title.setText(LanguageAndThemeHelper.getValue("MyProfile"));
		// save initial values if user cancels. 
		saveInitialValues();
		/*
		 * To animate the list
		 */
		groupCursor = getAll(db);
		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
		// Each row fades in over 50 ms and slides down from one row height above over 150 ms.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(150);
		set.addAnimation(animation);

		// Row start times are spaced by 0.5 times the set's length. The longest child runs 150 ms,
		// so rows start about 75 ms apart.
		controller = new LayoutAnimationController(set, 0.5f);

		// Group rows bind AttGroupName, and child rows bind Name and AttShowValue. getGroupView
		// and getChildView below replace both bindings with their own views.
		mscta = new MySimpleCursorTreeAdapter(this, groupCursor,
				R.layout.expandable_list_custom, new String[] { "AttGroupName" },
				new int[] { R.id.txtHeader },
				R.layout.expandablelist_child_profile, new String[] { "Name",
						"AttShowValue" },
				new int[] { R.id.textName, R.id.textValue });
		setListAdapter(mscta);
		getExpandableListView().expandGroup(0);
		getExpandableListView().expandGroup(1);
		getExpandableListView().expandGroup(2);
		
		//to remove groups indicator.
		getExpandableListView().setGroupIndicator(null);
		
		getExpandableListView().setLayoutAnimation(controller);
		// For an ExpandableListView the count covers the visible rows, so any group makes it
		// non-zero.
		if (getExpandableListView().getCount() == 0) {
			noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		} else {
			noRecord.setText("");
		}
		// Created last, but before any child tap can happen. onChildClick and the record loader
		// thread use it.
		attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(this, db);
	}

	/*
	 * keep the initial values to restore them if the user cancels.
	 */
	public void saveInitialValues() {
		// Reads every UserProfile row of userID. The "" + prefix turns a null column into the text
		// "null", and that text is what Up or Back would write back.
		Cursor saveInitiativeValues = db.rawQuery("SELECT * FROM UserProfile WHERE UserIdFk='"+userID+"'", null);
		if (saveInitiativeValues != null) {
			while (saveInitiativeValues.moveToNext()) {
				int _id = saveInitiativeValues.getInt(saveInitiativeValues.getColumnIndex("_id"));
				String value = "" + saveInitiativeValues.getString(saveInitiativeValues.getColumnIndex("Value"));
				String attValueToShow = "" + saveInitiativeValues.getString(saveInitiativeValues.getColumnIndex("AttShowValue"));
				arraysValues.put(_id, value);
				arraysAttValuesToShow.put(_id, attValueToShow);
			}
		}
		saveInitiativeValues.close();
	}
	
	/**
	 * Saves mYourObject under the same key that onCreate reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
	    super.onSaveInstanceState(outState);
	    outState.putParcelable("yourObject", mYourObject);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Writes every snapshot pair back into UserProfile, which undoes the edits made since
	 * onCreate, and then closes the screen. The Up button does the same.
	 */
	@Override
	public void onBackPressed(){
		// restore the initial values
		Enumeration<Integer> e = arraysValues.keys();

		while (e.hasMoreElements()) {
			int _id;
			_id = e.nextElement();
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("Value", arraysValues.get(_id));
			dataToInsert.put("AttShowValue", arraysAttValuesToShow.get(_id));
			db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(_id) });
		}
		finish();
		}
	/*
	 * buttons declare
	 */
	public void initialComponentDec() {

		// Must run before onCreate sets the title and the no-record text, since those views are
		// looked up here.
		BTN_Up = (ImageView) findViewById(R.id.Up);
		BTN_SUBMIT = (ImageView) findViewById(R.id.Submit);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		BTN_Up.setOnClickListener(this);
		BTN_SUBMIT.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}
	/**
	 * Up discards the edits in the same way as Back. Submit validates the required rows first and
	 * uploads only when none is empty. The title is registered for clicks but falls through to the
	 * default case.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.Up:
			Enumeration<Integer> e = arraysValues.keys();

			while (e.hasMoreElements()) {
				int _id;
				_id = e.nextElement();
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value", arraysValues.get(_id));
				dataToInsert.put("AttShowValue", arraysAttValuesToShow.get(_id));
				db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(_id) });
			}
			finish();
			break;
		case R.id.Submit:
			checkAllRequiredValue();
			break;

		default:
			break;
		}
	}

	/*
	 * Get All Groups to list them
	 */
	Cursor getAll(SQLiteDatabase db) {
		// rawQuery only prepares the cursor; its rows are fetched when it is first moved, after
		// this transaction has ended. On an SQLException the method returns null.
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM ProfileGroups WHERE UserIdFk='"+userID+"'  ORDER BY AttGroupID ASC", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			return cur;
		} finally {
			db.endTransaction();
		}
		return cur;
	}
	
	// to check if the user's profile still has to be loaded
		public boolean checkIfProfileLoaded(){
			// The last UserAccount row with _id = userID decides the result: IsProfileLoaded 1
			// gives false, and any other value gives true. With no row the result is false. For
			// example, IsProfileLoaded 0 returns true, and onCreate then starts the load.
			Cursor isProfileLoaded = db.rawQuery("SELECT * FROM UserAccount WHERE _id='"+(userID)+"'", null);
			boolean isLoa = false;
			if (isProfileLoaded != null) {
				while (isProfileLoaded.moveToNext()) {
					if(isProfileLoaded.getInt(isProfileLoaded.getColumnIndex("IsProfileLoaded"))==1){
						isLoa = false;
					}else{
						isLoa = true;
					}
				}
			}
			isProfileLoaded.close();
			return isLoa;
				
		}
	/*
	 * Handling child click
	 */
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		// The child id is the UserProfile _id, because child cursors come from that table. It is
		// narrowed from long to int through its text.
		String _id = id + "";
		IdOfAttributesPK = Integer.parseInt(_id);

		Cursor model = db.rawQuery("SELECT * FROM UserProfile WHERE _id='"+IdOfAttributesPK+"'", null);

		if (model != null) {

			while (model.moveToNext()) {

				// The "" + prefix turns a null column into the text "null", which is why the
				// checks below reject "null" as well as an empty string.
				String Definition = "" + model.getString(model.getColumnIndex("Definition"));
				extendedValue = "" + model.getString(model.getColumnIndex("ExtendedValue"));
				value = "" + model.getString(model.getColumnIndex("Value"));
				dataTypeID = model.getInt(model.getColumnIndex("FormatCategoryID"));
				textViewValueOfDialog = ""+ model.getString(model.getColumnIndex("Name"));
				int isRequesterEditable = model.getInt(model.getColumnIndex("IsRequesterEditable"));
				placeHolderValue = ""+ model.getString(model.getColumnIndex("PlaceHolder"));
				isRequired = model.getInt(model.getColumnIndex("IsRequired"));
				Regex = ""+ model.getString(model.getColumnIndex("Regex"));
				Hint = ""+ model.getString(model.getColumnIndex("Hint"));
				
				String AttTypeValueTypeName = model.getString(model.getColumnIndex("AttributTypeValueTypeName"));
				String ReturnType = model.getString(model.getColumnIndex("ReturnType"));
				// Used by the record and list fetches, which request the definition of this
				// attribute type.
				AttTypeID = model.getInt(model.getColumnIndex("AttributeTypeID"));
				
				originalName = ""+ model.getString(model.getColumnIndex("AttShowValue"));
				prefix = ""+ model.getString(model.getColumnIndex("Prefix"));
				filePathValue = ""+ model.getString(model.getColumnIndex("Value"));
				
				attName = model.getString(model.getColumnIndex("Name"));
				// 0 until a record or list fetch for this row succeeds. handler6 and
				// examineJSONFileForAttriputes set it to 1.
				int IsListLoaded = model.getInt(model.getColumnIndex("IsListLoaded"));
				
				ID = model.getInt(model.getColumnIndex("InteractorAttributeID"));

				// Editable rows branch on AttributTypeValueTypeName first and then on
				// FormatCategoryID. Read-only rows, further down, branch on ReturnType.
				if (isRequesterEditable == 1) {

				if (AttTypeValueTypeName.equalsIgnoreCase("Record")) {

					// A filled Record holds Base64 of JSON. It is decoded and unpacked into local
					// record rows under service -110 before AttributesOfRecords opens in edit
					// mode. An empty Record fetches its definition first, and handler6 then opens
					// AttributesOfRecords with isEditMode false.
					if (value.trim().length() != 0
							&& !value.equalsIgnoreCase("null")) { // if the
																	// record
																	// is filled
						try {
							// NO_WRAP decoding accepts text without line breaks, and new String
							// uses the platform's default charset.
							byte[] result = Base64.decode(value.getBytes(),
									Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);

							attributeTypeRecordAttributeList
									.examineJSONFileForAttriputes(
											valueOfDecodedBytes,
											IdOfAttributesPK, -110, false, 0,
											false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Intent intent = new Intent(MyEditableProfile.this,
								AttributesOfRecords.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("isEditMode", true);
						bundle.putInt("AttributesIDPK", IdOfAttributesPK);
						bundle.putInt("ServiceID", -110);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putInt("IntercompanyID", 0);
						intent.putExtras(bundle);
						startActivity(intent);
					} else { // if this Record is empty or never saved.
						showProgressBarForGetAttributeTypeRecordAttributeList(false,false,0);
					}

				} else if (AttTypeValueTypeName.equalsIgnoreCase("RecordSet")) {

					// First opening: the definition is fetched and handler6 opens
					// RecordSetAttribute in edit mode. Category 3 is passed on as returnValueType
					// 3 (the gallery form), and every other category as 0.
					if(IsListLoaded == 0){ // if it's never been open before. for the first time.
						if(dataTypeID == 3){
							showProgressBarForGetAttributeTypeRecordAttributeList(true,true,3);
						}else{
							showProgressBarForGetAttributeTypeRecordAttributeList(true,true,0);
						}
					}else{ //still can edit it if it has been loaded and requestedit status is 1.
						try {

							// An existing value is unpacked into local rows before
							// RecordSetAttribute opens. An empty value opens the set with no
							// unpacked rows.
							if (value.trim().length() != 0
									&& !value.equalsIgnoreCase("null")) { // if
																			// the
																			// RecordSet
																			// is
																			// filled
								byte[] result = Base64.decode(
										value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);

								attributeTypeRecordAttributeList
										.examineJSONFileForRecordSerAttributes(
												valueOfDecodedBytes,
												IdOfAttributesPK, -110, false);
							}
							// START RecordSet with image view (Gallery) here.
							if(dataTypeID == 3){	
								Intent intent = new Intent(MyEditableProfile.this,RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putString("ImagePath", "");
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -110);
								bundle.putInt("returnValueType", 3);
								intent.putExtras(bundle);
								startActivity(intent);
							}else{
								Intent intent = new Intent(MyEditableProfile.this,RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", true);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -110);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				} else if (AttTypeValueTypeName.equalsIgnoreCase("List")) {
					
					// Category 0: the list values are fetched from the server, and the handler
					// then shows the chooser. media carries the row id that dialog 9 uses.
					if (dataTypeID == 0) { // a list of users
						// Get List from server

						media.setAttributesID(IdOfAttributesPK);

						showProgressBar();
					} else if (dataTypeID == 2) { // a list of RecordSet
													// Attributes or
													// Attachments
						try {

							// Categories 2 and 1: when a Definition is stored, the list opens
							// read-only in RecordSetAttribute with returnValueType 2 or 1.
							// Otherwise the value list is fetched first.
							if (Definition.trim().length() != 0
									&& !Definition.equalsIgnoreCase("null")) { // if
																				// the
																				// RecordSet
																				// is
																				// filled
								Intent intent = new Intent(
										MyEditableProfile.this,
										RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -110);
								bundle.putInt("returnValueType", 2);
								intent.putExtras(bundle);
								startActivity(intent);
							} else { // if this list is empty or not loaded yet.
								showProgressBarForGetAttributeTypeRecordAttributeList(false,true,2);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (dataTypeID == 1) { // a list of list.
						try {
							if (Definition.trim().length() != 0
									&& !Definition.equalsIgnoreCase("null")) { // if
																				// the
																				// List
																				// Values
																				// is
																				// filled
								Intent intent = new Intent(
										MyEditableProfile.this,
										RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -110);
								bundle.putInt("returnValueType", 1);
								intent.putExtras(bundle);
								startActivity(intent);
							} else { // if this list is empty or not loaded yet
								showProgressBarForGetAttributeTypeRecordAttributeList(false,true,1);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (AttTypeValueTypeName.equalsIgnoreCase("Grid")) { 
				
					
				} else if (AttTypeValueTypeName.equalsIgnoreCase("Attachment")) {
					
					// The popup is built anew on each tap. Attach and Docs are always offered, and
					// Take is offered for every category except 0.
					declirationPupupDialog();
					
					quickAction.addActionItem(attacheFile);
					if(dataTypeID != 0){
						quickAction.addActionItem(takePhoto);
					}
					quickAction.addActionItem(showMyDocs);
					
					// view and save to docs only when the file is already stored
					if (value.equalsIgnoreCase(extendedValue) && value.length() != 0 && extendedValue.length() != 0) {
						quickAction.addActionItem(ViewAttachedFile);
						quickAction.addActionItem(saveToDocs);
					}
					if (value.length() != 0) {
						quickAction.addActionItem(removeAttachedFile);
					}
					setOnActionListnerForPopup();
					quickAction.show(v);
				} else if (AttTypeValueTypeName.equalsIgnoreCase("location")) {
					Intent intentToLunchMap = new Intent(MyEditableProfile.this,ActroidMapsActivity.class);
					
					Bundle bundle = new Bundle();

					try {
						
						// ExtendedValue is preferred when Value is not blank. Otherwise Value
						// itself is read, and in every other case the map centres on 0,0. Only the
						// first comma splits, so "52.5,13.4" gives 52.5 and 13.4, while "1,2,3"
						// fails to parse and falls back to 0,0.
						if(value.trim().length() != 0 && extendedValue.contains(",")){
							int comaPosition = extendedValue.indexOf(",");
							String latitude = extendedValue.substring(0, comaPosition);
							String longitude = extendedValue.substring(comaPosition + 1,	extendedValue.length());
							bundle.putDouble("lati", Double.parseDouble(latitude));
							bundle.putDouble("long", Double.parseDouble(longitude));
							
						}else if(value.contains(",")&& value.trim().length() != 0){
							int comaPosition = value.indexOf(",");
							String latitude = value.substring(0, comaPosition);
							String longitude = value.substring(comaPosition + 1,value.length());
							bundle.putDouble("lati", Double.parseDouble(latitude));
							bundle.putDouble("long", Double.parseDouble(longitude));
						}else{
							bundle.putDouble("lati",0); // to show it at 0,0 in map.
							bundle.putDouble("long",0);
						}

					} catch (Exception e) {
						
						bundle.putDouble("lati",0);
						bundle.putDouble("long",0);

					}

					// The map activity gets the row id, so it can write the chosen location back
					// to this UserProfile row.
					bundle.putInt("AttID_PK", IdOfAttributesPK);
					bundle.putBoolean("isUserProfile", true);

					intentToLunchMap.putExtras(bundle);
					startActivity(intentToLunchMap);
				} else if (dataTypeID == 1) { // Text
					alertDialogForTextEntry();
				} else if (dataTypeID == 4) { // Free Text
					alertDialogForTextFreeEntry();

				} else if (dataTypeID == 2) { // Free Number
					alertDialogForNumberFreeEntry();
				} else if (dataTypeID == 7) { // Url
					try {
						// A URL that no installed app handles throws inside showInWebBrowser and
						// ends up in the format-error toast.
						showInWebBrowser(value);
					} catch (Exception e) {
						Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("URLFormateError"),Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}

				} else if (dataTypeID == 8) {
					Intent intent = new Intent(MyEditableProfile.this,WebViewAvtivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("htmlContant", value);
					bundle.putString("Title",textViewValueOfDialog);
					bundle.putBoolean("isHtml", true);// show the value as
																// html rather
																// than just
																// text
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (dataTypeID == 9) {
					try {
						showInWebBrowser(value);
					} catch (Exception e) {
						Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("URLFormateError"),Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				} else if (dataTypeID == 12) { // for phone number.
					DialogForPhoneNumber();
				} else {
					// The dialog for each id is built only once (see onCreateDialog), so it keeps
					// the state of its first showing.
					showDialog(dataTypeID);
				}
			}else { // if is Editable == 0
				// Child rows of the own profile all have IsRequesterEditable 1, so this branch is
				// reached only for an interactor's rows. Those rows are filtered on
				// IsProviderEditable instead.
				if (ReturnType.equalsIgnoreCase("Record")) { 

					if (value.trim().length() != 0 && !value.equalsIgnoreCase("null")) { // if the record written
						try {
							byte[] result = Base64.decode(value.getBytes(),Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);

							attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,
											IdOfAttributesPK, -110, false, 0,false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Intent intent = new Intent(MyEditableProfile.this, AttributesOfRecords.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("isEditMode", false);
						bundle.putInt("AttributesIDPK", IdOfAttributesPK);
						bundle.putInt("ServiceID", -110);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putInt("IntercompanyID", 0);
						intent.putExtras(bundle);
						startActivity(intent);
					} else { // if this Record is empty or never saved.
						showProgressBarForGetAttributeTypeRecordAttributeList(false,false,0);
					}

				} else if (ReturnType.equalsIgnoreCase("RecordSet")) {
					
					if(IsListLoaded == 0){ // if it's never been open and readonly.or empty.
						if(dataTypeID == 3){
							showProgressBarForGetAttributeTypeRecordAttributeList(true,true,3);
						}else{
							showProgressBarForGetAttributeTypeRecordAttributeList(true,true,0);
						}
					}
					else{ //still can view it if it has been loaded and requestedit status is 0.
						try {

							if (value.trim().length() != 0
									&& !value.equalsIgnoreCase("null")) { // if
																			// the
																			// RecordSet
																			// is
																			// filled
								byte[] result = Base64.decode(value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes,IdOfAttributesPK, -110, false);
							}
							// START RecordSet with image view (Gallery) here.
							if(dataTypeID == 3){
								Intent intent = new Intent(MyEditableProfile.this,RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putString("ImagePath", "");
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -110);
								bundle.putInt("returnValueType", 3);
								intent.putExtras(bundle);
								startActivity(intent);
							}else{
								Intent intent = new Intent(MyEditableProfile.this,RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -110);
								intent.putExtras(bundle);
								startActivity(intent);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
				} 
				else if (ReturnType.equalsIgnoreCase("Attachment")) {
					
					declirationPupupDialog();
					if (value.equalsIgnoreCase(extendedValue) && value.length() != 0
							&& extendedValue.length() != 0) {
						quickAction.addActionItem(ViewAttachedFile);
						quickAction.addActionItem(saveToDocs);
					}
					if (value.length() != 0) {
						quickAction.addActionItem(removeAttachedFile);
					}
					setOnActionListnerForPopup();
					quickAction.show(v);
				} else if (ReturnType.equalsIgnoreCase("location")) {
					Intent intentToLunchMap = new Intent(MyEditableProfile.this,ActroidMapsActivity.class);
					
					Bundle bundle = new Bundle();

					try {
						
						if(value.trim().length() != 0 && extendedValue.contains(",")){
							int comaPosition = extendedValue.indexOf(",");
							String latitude = extendedValue.substring(0, comaPosition);
							String longitude = extendedValue.substring(comaPosition + 1,	extendedValue.length());
							bundle.putDouble("lati", Double.parseDouble(latitude));
							bundle.putDouble("long", Double.parseDouble(longitude));
							
						}else if(value.contains(",")&& value.trim().length() != 0){
							int comaPosition = value.indexOf(",");
							String latitude = value.substring(0, comaPosition);
							String longitude = value.substring(comaPosition + 1,value.length());
							bundle.putDouble("lati", Double.parseDouble(latitude));
							bundle.putDouble("long", Double.parseDouble(longitude));
						}else{
							bundle.putDouble("lati",0); // to show it at 0,0 in map.
							bundle.putDouble("long",0);
						}

					} catch (Exception e) {
						
						bundle.putDouble("lati",0);
						bundle.putDouble("long",0);

					}

					bundle.putInt("AttID_PK", IdOfAttributesPK);
					bundle.putBoolean("isUserProfile", true);

					bundle.putBoolean("isEditMode", false);

					intentToLunchMap.putExtras(bundle);
					startActivity(intentToLunchMap);
				} else if (dataTypeID == 7) {
					try {
						showInWebBrowser(value);
					} catch (Exception e) {
						Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("URLFormateError"),Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}

				} else if (dataTypeID == 8) {
					Intent intent = new Intent(MyEditableProfile.this,WebViewAvtivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("htmlContant", value);
					bundle.putString("Title",textViewValueOfDialog);
					bundle.putBoolean("isHtml", true);// show the value as
																// html rather
																// than just
																// text
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (dataTypeID == 12) { // for phone number.
					
					// ACTION_DIAL only opens the dialer with the number filled in, and a blank
					// value does nothing.
					if(value.trim().length() != 0){
						try {
							String phoneNumberValue = "tel:" + value;
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
							startActivity(intent);
						} catch (Exception e) {
							Toast.makeText(MyEditableProfile.this,LanguageAndThemeHelper.getValue("PhoneNumberFormateError"),Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}
				} else if (dataTypeID == 9) {
						try {
							showInWebBrowser(value);
						} catch (Exception e) {
							Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("URLFormateError"),Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
				} else if (ReturnType.equalsIgnoreCase("List") && dataTypeID != 0) { 
					
					if (dataTypeID == 2) { // a list of RecordSet
													// Attributes or
													// Attachments
						try {

							if (Definition.trim().length() != 0
									&& !Definition
											.equalsIgnoreCase("null")) { // if
																			// the
																			// RecordSet
																			// is
																			// filled
								Intent intent = new Intent(MyEditableProfile.this,RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK",IdOfAttributesPK);
								bundle.putString("Title",textViewValueOfDialog);
								bundle.putInt("ServiceID", -110);
								bundle.putInt("returnValueType", 2);
								intent.putExtras(bundle);
								startActivity(intent);
							} else { // if this list is empty or not loaded yet.
								showProgressBarForGetAttributeTypeRecordAttributeList(false,true,2);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (dataTypeID == 1) { // a list of list.
						try {
							if (Definition.trim().length() != 0
									&& !Definition
											.equalsIgnoreCase("null")) { // if
																			// the
																			// List
																			// Values
																			// is
																			// filled
								Intent intent = new Intent(
										MyEditableProfile.this,
										RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK",
										IdOfAttributesPK);
								bundle.putString("Title",
										textViewValueOfDialog);
								bundle.putInt("ServiceID", -110);
								bundle.putInt("returnValueType", 1);
								intent.putExtras(bundle);
								startActivity(intent);
							} else { // if this list is empty or not loaded yet
								showProgressBarForGetAttributeTypeRecordAttributeList(false,true,1);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		}
		// This local cursor hides the field with the same name, so the field is not closed here.
		model.close();
		return true;
	}

	/**
	 * Downloads the tapped attachment into IN4Docs on a worker thread, then handler3 reports the
	 * outcome. No Attachments row is written, so isFileLoaded is unchanged afterwards.
	 */
	public void downloadeToDocs(){
		//variable for formateFile
		int dotPosition;
		String fileFormate;
		// Without a dot in filePathValue the format is empty. The format keeps the
		// dot.
		dotPosition=filePathValue.lastIndexOf(".");
		// The format keeps its dot. For example, "requestAttributes/ab12.pdf" gives ".pdf".
		fileFormate=dotPosition>=0?filePathValue.substring(dotPosition):"";
		myProgressDialog = ProgressDialog.show(MyEditableProfile.this, null,
				"Clouding...", false);
		myProgressDialog.show();
		new Thread() {
			public void run() {
				try {
					if (downloadFile(filePathValue, attName, originalName,
							fileFormate, ID,"IN4Docs",true)) {
						
						fileRetrievingStatus = true;
					} else {
						fileRetrievingStatus = false;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Sent on every path, so the progress dialog is always dismissed, even after an
				// IOException.
				handler3.sendEmptyMessage(0);

			}
		}.start();
	}
	/**
	 * to save file to doc
	 */
	public void toDoCopy(String fileName){
				// Copies the cached file from .IN4ActRoidFolders into IN4Docs, under a name that
				// getFileName keeps from clashing. When the source is missing or either path
				// resolves outside its folder, nothing is copied and no message is shown.
				int dotPosition = fileName.lastIndexOf(".");
				String fileFormat = dotPosition >= 0 ? fileName.substring(dotPosition) : "";
					File file1 = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ ".IN4ActRoidFolders/"
							+fileName);
					File file2 = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ "IN4Docs/"
							+ getFileName(fileName, fileFormat,0,true));
					File attachmentsFolder = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ ".IN4ActRoidFolders");
					// Canonical paths resolve "..". For example, a name like "../x.pdf" points
					// outside the attachment folder, and the copy is skipped.
					if (isInsideFolder(attachmentsFolder, file1) && isInsideFolder(DocsPath, file2) && file1.exists()) {
						try {
							FileOutputStream fos = new FileOutputStream(file2);
							try {
								fos.write(convertFileToByte(file1).toByteArray());
								
								Toast.makeText(MyEditableProfile.this, "You Simply added to IN4Docs folder.",Toast.LENGTH_SHORT).show();
								
							} catch (IOException e) {
								Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_SHORT).show();
								e.printStackTrace();
							}
						} catch (FileNotFoundException e) {
							Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}
		
	}
	/**
	 * to view the attached file, downloading it first if it isn't stored yet
	 */
	public void viewAttachedFile(){

		// Opens the tapped attachment. A cached copy is opened at once, and its
		// LastModificationDate is updated. Otherwise the file is downloaded into
		// .IN4ActRoidFolders, recorded in Attachments with IsFileLoaded 1, and then opened.
		// Mounted external storage is required.
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		
		if(isSDPresent){
			if (!filePathValue.equalsIgnoreCase("")
					&& !filePathValue.equalsIgnoreCase("null")
			&& filePathValue.length() >= 1) {
		//variable for formateFile
		int dotPosition;
		String fileFormate;
		

		// Without a dot in filePathValue the format is empty. The format kept here includes the
		// dot, e.g. ".pdf".
		dotPosition = filePathValue.lastIndexOf(".");


		fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition) : "";

		// Any Attachments row with this Guid and IsFileLoaded '1' counts as cached, and
		// GetFilsPath returns the name it was stored under.
		if (isFileLoaded(filePathValue)) {
			 completeActionUsing(GetFilsPath(filePathValue));
			 
			 ContentValues content = new ContentValues();
			 content.put("LastModificationDate",Calendar.getInstance().getTimeInMillis());
			 db.update("Attachments", content,"Guid=?",new String[] { filePathValue });
		} else {
			myProgressDialog = ProgressDialog.show(MyEditableProfile.this,
					null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
			myProgressDialog.show();
			new Thread() {
				public void run() {
					try {
						if (downloadFile(filePathValue, attName,
								originalName, fileFormate, ID,
								".IN4ActRoidFolders", true)) {
							// file retrieving status
							fileRetrievingStatus = true;

							// store its originalname in sqlite db to retrive later later.
							ContentValues dataToInsert = new ContentValues();
							dataToInsert.put("AttID",ID);
							dataToInsert.put("AttName",attName);
							// Computed before the insert below, with the same arguments and the
							// same table state that downloadFile used. The recorded OriginalName
							// is therefore the name the file was written under.
							if (originalName.trim().length() != 0 && !originalName.equalsIgnoreCase("null")) {
								dataToInsert.put("OriginalName",getFileName(originalName, fileFormate,ID,false));
								if(originalName.contains(".")){
									int dot = originalName.lastIndexOf(".");
									// ActualName replaces the shown name's own extension with the
									// stored format. For example, "cv.docx" with format ".pdf"
									// gives "cv.pdf", and later getFileName calls count on this
									// column.
									dataToInsert.put("ActualName",originalName.substring(0,dot)+ fileFormate);
								}else{
									dataToInsert.put("ActualName",originalName+ fileFormate);
								}

							} else {
								dataToInsert.put("OriginalName",getFileName(attName, fileFormate,ID,false));
								if(originalName.contains(".")){
									int dot = originalName.lastIndexOf(".");
									dataToInsert.put("ActualName",attName.substring(0,dot)+ fileFormate);
								}else{
									dataToInsert.put("ActualName",attName+ fileFormate);
								}
							}
							
							dataToInsert.put("Guid",filePathValue);
							dataToInsert.put("RequestID",0);
							dataToInsert.put("UserID",userID);
							//after downloading
							dataToInsert.put("IsFileLoaded",1);
							dataToInsert.put("LastModificationDate",Calendar.getInstance().getTimeInMillis());
							// Guid is the nullColumnHack, so an empty set of values would still
							// insert a row.
							db.insert("Attachments", "Guid",dataToInsert);

							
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
					// handler5 reports only failure. On success the viewer is started from the
					// UI thread by completeActionUsing, posted above.
					handler5.sendEmptyMessage(0);

				}
			}.start();
		}
		
	  }
		
		}else{
			Toast.makeText(MyEditableProfile.this, "sdcard not avilable",Toast.LENGTH_SHORT).show();	
		}// close Environmnet mounted condition
    }
	
	// send data to web browser to open it from there.
	public void showInWebBrowser(String filePath){

		// Asks Android for any app that handles this URI. ActivityNotFoundException reaches the
		// caller, which shows a format error.
		String UrlSTR = filePath;
		Uri uri = Uri.parse(UrlSTR);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/*
	 * Alert Dialog
	 */
	protected void alertbox(String title, String mymessage) {
		// A warning dialog whose single neutral button only closes it. It is used for regex
		// mismatches and missing required values.
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(title)
				.setCancelable(true)
				.setNeutralButton(LanguageAndThemeHelper.getValue("Ok"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						}).show();
	}

	/*
	 * Check Internet Connection
	 */

	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}

	/*
	 * function to show progress bar for GetInteractorList
	 */
	public void showProgressBarForGetInteractorList() {

		// The fourth argument here makes the progress indeterminate. The thread always posts to
		// the handler, and an exception leaves loadInterActoeListStatus unchanged.
		myProgressDialog2 = ProgressDialog.show(MyEditableProfile.this, null,
				LanguageAndThemeHelper.getValue("Clouding") + "...", true);
		myProgressDialog2.show();
		new Thread() {
			public void run() {
				try {
					if (getProfile.getInteractorAttributeList(oreginalUserID,userID, interactorId) == true) {
						loadInterActoeListStatus = true;
					} else {
						loadInterActoeListStatus = false;
                        
					}
				} catch (Exception e) {
				}
				handlerForGetInteractorListResult.sendEmptyMessage(0);

			}
		}.start();
	}

	/*
	 * handling loadInterActoeListStatus result and reloading the list
	 */
	private Handler handlerForGetInteractorListResult = new Handler() {
		// The handler is created as a field on the UI thread, so this runs there. Connectivity is
		// checked again here first, and an offline device gets the connection message even after a
		// successful load.
		@Override
		public void handleMessage(Message msg) {

			myProgressDialog2.dismiss();
			if (checkInternetConnection() == false) {
				Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();
			} else {
				if (loadInterActoeListStatus == true) {
					// On success the list is rebuilt from a fresh group cursor. Only the first
					// group is expanded here.
					groupCursor = getAll(db);
						mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
					mscta = new MySimpleCursorTreeAdapter(MyEditableProfile.this, groupCursor,
							R.layout.expandable_list_custom,
							new String[] { "AttGroupName" },
							new int[] { R.id.txtHeader },
							R.layout.expandablelist_child_profile, new String[] {
									"Name", "AttShowValue" }, new int[] {
									R.id.textName, R.id.textValue });
					setListAdapter(mscta);
					getExpandableListView().expandGroup(0);
					getExpandableListView().setLayoutAnimation(controller);
					if (getExpandableListView().getCount() == 0) {
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
					} else {
						noRecord.setText("");
					}
				} else {
					Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_SHORT).show();

				}
			}
		}
	};
	/*********
	 * Handling file retrieving status
	 */
	boolean fileRetrievingStatus;
	/**
	 * Reports the download started by downloadeToDocs, from the fileRetrievingStatus value the
	 * thread set.
	 */
	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();
			if (fileRetrievingStatus != true) {
				Toast.makeText(MyEditableProfile.this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();
			} else {

				Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("AddedItMSG"),
						Toast.LENGTH_SHORT).show();

			}
		}
	};
	/*********
	 * Handling file retrieving status for Open Button
	 */
	
	private Handler handler5 = new Handler() {
		// Dismisses the dialog that viewAttachedFile showed. Only a failed download produces a
		// message.
		@Override
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();
			if (fileRetrievingStatus != true) {
				Toast.makeText(MyEditableProfile.this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	/**
	 * 
	 * @param detectedFileName
	 * @param fileFormate
	 * @return fileName with _ appended to it if name is found
	 */
	public String getFileName(String detectedFileName,String fileFormate,int ID, boolean isAsDocs){
		// Drops the name's own extension at the last dot and appends fileFormate, which callers
		// pass with its dot. For IN4Docs it probes _1 to _9 and returns the first free name; when
		// all are taken it returns _10. Otherwise the suffix is the count of Attachments rows with
		// that ActualName. For example, two "cv.pdf" rows give "cv_2.pdf".
		if(detectedFileName.contains(".")){
			int dot = detectedFileName.lastIndexOf(".");
			detectedFileName = detectedFileName.substring(0,dot);
		}
			if(isAsDocs){
				File DocsPath = new File(Environment.getExternalStorageDirectory()+File.separator+
				"IN4Docs/"+detectedFileName+fileFormate);
				
				if(DocsPath.exists()){
					int counter =1;
					File DocsPath1;
					// Trace for "cv.pdf" with cv.pdf and cv_1.pdf present: i=1 exists, so counter
					// becomes 2; i=2 is free, so the result is "cv_2.pdf".
					for(int i=1;i<10;i++){
						DocsPath1 = new File(Environment.getExternalStorageDirectory()
								+ File.separator + "IN4Docs/"
								+ detectedFileName+ "_" + i + fileFormate);
						if(!DocsPath1.exists()){
							break;
						}	
						counter ++;
					}
					return detectedFileName+ "_" + counter + fileFormate;
				}
				else{
					return detectedFileName+fileFormate;
				}
				
			}else{
				int fileMatchCount = isFileMatch(detectedFileName+fileFormate,ID);

				if(fileMatchCount == 0){
					return detectedFileName+fileFormate;
				}else{
					return detectedFileName+"_"+fileMatchCount+fileFormate;
				}
				
			}
	}

	/**
	 * @param guid
	 * @return the name by which the file is stored on the SD card
	 */
	public String GetFilsPath(String guid) {
		
		// Returns the OriginalName of the last Attachments row with this Guid, or "" when there is
		// none. The guid is bound as a parameter, not pasted into the SQL.
		String filePathName = "";
		
		Cursor toGetFileGuid = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?", new String[] { guid });
		if (toGetFileGuid != null) {
			while (toGetFileGuid.moveToNext()) {
				filePathName = toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));
			}
		}
		toGetFileGuid.close();
		return filePathName;
	}
	
	/**
	 * @param guid
	 * @return true or false to check if file was loaded to be used anywhere else  later //1 for Yes
	 */

		public boolean isFileLoaded(String guid){
			// True when at least one row has this Guid and IsFileLoaded '1'.
			boolean isLoaded=true;
			Cursor toCheckIfFileLoaded = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'", new String[] { guid });
			if (toCheckIfFileLoaded != null) {
				if (toCheckIfFileLoaded.moveToNext()) {
				     isLoaded= true;
				 } else {
					 isLoaded= false;
				}
			}else{
				 isLoaded= false;
			}
			toCheckIfFileLoaded.close();
						
			return isLoaded;
		}
		
		/**
		 * @param OriginalName
		 * @return the number of stored attachments with this name
		 */
		
		public int isFileMatch(String OriginalName,int ID){
			// Counts the Attachments rows whose ActualName equals the given name. Zero means the
			// plain name is free.
			int num=0;
			
			Cursor toCheckIfFileMatches = db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?", new String[] { OriginalName });
			num=toCheckIfFileMatches.getCount();
			toCheckIfFileMatches.close();
			
			return num;
		}
	/**
	 * to open the file with an application chosen by its format
	 * @param fileName
	 */
	public void completeActionUsing(String fileName){
		// The extension is taken after the last dot, without the dot. For example, "cv_1.pdf"
		// gives "pdf" and then "application/pdf". A name with no dot uses the whole name as the
		// key, so the type is usually null. Only an existing file inside .IN4ActRoidFolders is
		// opened.
		int dotPosition;
		dotPosition = fileName.lastIndexOf(".");
		String fileFormat = fileName.substring(dotPosition + 1);
		
		final File path = Environment.getExternalStorageDirectory();
		File file = new File(path + File.separator + ".IN4ActRoidFolders/"
				+ fileName);
			if (isInsideFolder(new File(path, ".IN4ActRoidFolders"), file) && file.exists()) {
				Uri path1 = Uri.fromFile(file);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				String formatType = formatDictionary.get(fileFormat);
				
				intent.setDataAndType(path1, formatType);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MyEditableProfile.this,
							LanguageAndThemeHelper.getValue("NoApplication"), Toast.LENGTH_SHORT)
							.show();
				}
			}
	}

	/**
	 * Writes url's content to <external storage>/<directory>/<stored name> and returns true when
	 * no exception occurred. On any exception the partial file is deleted and false is returned.
	 */
	public boolean downloadFile(String url, String attName,
			String originalName, String fileFormate, int ID,String directory, boolean iaAsDocs)
			throws IOException {

		// the name by which the file is stored.
		String attachmentFileName;
		if (originalName.trim().length() != 0
				&& !originalName.equalsIgnoreCase("null")) {
			attachmentFileName = getFileName(originalName, fileFormate,ID,false);
		} else {
			attachmentFileName = getFileName(attName, fileFormate,ID,false);
		}
/**
 * to check if the file url is already a full http url.
 */
		String UrlSTR;
		
		// A url starting with "http" is used as it is. Otherwise every '?' in the template becomes
		// "/" + url + "?". For example, template "base?token" with url "requestAttributes/ab.pdf"
		// gives "base/requestAttributes/ab.pdf?token".
		if (url.startsWith("http")) {
			UrlSTR = url;
		} else if (prefix.trim().length() == 0
				|| prefix.equalsIgnoreCase("null") || prefix.equals(null)) {
			UrlSTR = storagePath.replace("?", "/" + url + "?"); // to propagate
																// the imagepath
																// to FullPath
																// dynamically
		} else {
			UrlSTR = prefix.replace("?", "/" + url + "?"); // to propagate the
															// imagepath to
															// FullPath
															// dynamically
		}

		boolean val = true;
		File folder = new File(Environment.getExternalStorageDirectory()
				+ File.separator + directory);
		File file3 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + directory+"/"
				+ attachmentFileName);
		// A stored name that resolves outside the target folder is rejected before anything is
		// written.
		if (!isInsideFolder(folder, file3)) {
			return false;
		}
		try {
			// The boolean result is not used. Success is decided only by whether getFileStream
			// threw.
			getFileStream(UrlSTR, file3);
			val = true;
		} catch (Exception e) {
			file3.delete();
			val = false;
		}

		return val;
	}

	/**
	 * @return true if the file lies inside the given folder
	 */
	private boolean isInsideFolder(File folder, File file) {
		// Compares canonical paths, which resolve "." and "..". The target must lie strictly below
		// the folder, so the folder itself does not count. A path that cannot be resolved counts
		// as outside.
		try {
			String base = folder.getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * downloads the URL content into the file
	 * @param URL
	 * @param file
	 * @throws IOException
	 * 
	 */

	public boolean getFileStream(String URL, File file) throws IOException {
		// Streams the body of an HTTP GET into the file in 1024-byte chunks. A status other than
		// 200 throws an IOException before the file is opened. It returns false on every path, and
		// the client is shut down in finally.
		HttpClient client = new DefaultHttpClient();
		// The connect and read timeouts are set, each at 10 000 ms.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
																				// Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		try {
		HttpResponse response;
		HttpGet GET = new HttpGet(URL);

		response = client.execute(GET);

		if (response != null) {
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("HTTP status " + response.getStatusLine().getStatusCode());
			}
			InputStream in = response.getEntity().getContent();

			FileOutputStream f = new FileOutputStream(file);

			byte[] buffer = new byte[1024];
			int len1 = 0;
			while ((len1 = in.read(buffer)) > 0) {
				f.write(buffer, 0, len1);
			}
			f.close();
			return false;
		} else return false;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
	
	/**
	 * Keys are lower case and have no dot, and lookups are case-sensitive, so "PDF" finds nothing.
	 * A miss gives a null type when a file is opened, and application/octet-stream when a file is
	 * uploaded.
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
		formatDictionary.put("vcf", "text/x-vcard");
	}
	/**
	 * 
	 * @param file
	 *            to be converted
	 * @return ByteArrayBuffer containes filestream to be sent to server.
	 */
	
	 public ByteArrayBuffer convertFileToByte(File file){
		 // Reads the whole file into a buffer that starts at 5000 bytes and grows. A missing file
		 // leaves in null, and the first read then throws an IOException. That shows the toast and
		 // returns the bytes read so far.
		 InputStream in = null;
			try {
				in = new FileInputStream(file);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			BufferedInputStream bis2 = new BufferedInputStream(in);
			ByteArrayBuffer baf = new ByteArrayBuffer(5000);
			int read = 0;
			int bufSize = 5000;
			byte[] buffer = new byte[bufSize];

			loop: while (true) {
				try {
					read = bis2.read(buffer);
				} catch (IOException e) {
					Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();
					e.printStackTrace();
					read = -1;
				}
				if (read == -1) {
					break loop;
				}
				baf.append(buffer, 0, read);
			}
			try {
				bis2.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		 return baf;
	 }
	

	/**
	 * Alert Dialog For Text Entry
	 */
	protected void alertDialogForTextEntry() {
		// Pre-filled with the tapped value. Save turns newlines into spaces and saves only when
		// the whole text matches Regex; a blank text stores Value "" with the "Required" or
		// "(None)" text as AttShowValue. Clear empties the row without checking Regex. Only
		// UserProfile is written; the value field keeps its old text.
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_text_entry1, null);

		final EditText test1 = (EditText) textEntryView
				.findViewById(R.id.ValueOfDialogEntry);
		test1.setText(value);

		new AlertDialog.Builder(MyEditableProfile.this)
				.setTitle(textViewValueOfDialog)
				.setView(textEntryView)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// For example, "a\nb" becomes "a b", so a single-line Regex can
								// still match text that was pasted with line breaks.
								String attValueTextEntry = test1.getText()
										.toString().replaceAll("[\n]", " ");

								/*
								 * save value after check if match Regex or not
								 */
								if (attValueTextEntry.matches(Regex)) {
									/**
									 * if only spaces then consider it as empty
									 */
									if(attValueTextEntry.trim().length() == 0){
										if (isRequired == 1) {
											attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
										} else {
											attValueTextEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
										}
										
										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("Value","");
										db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
										
									}else{
										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("Value",attValueTextEntry);
										db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									}
									ContentValues dataToInsert = new ContentValues();
									dataToInsert.put("AttShowValue",attValueTextEntry);
									db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									callLisyDataChanging();
								} else {
									alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
								}
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								} else {
									attValueTextEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
								}
								ContentValues dataToInsert = new ContentValues();
								dataToInsert.put("Value","");
								db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("AttShowValue",attValueTextEntry);
								db.update("UserProfile", dataToInsert1,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								callLisyDataChanging();
							}
						}).show();

	}

	/**
	 * 
	 * Alert Dialog For Free Long Text Entry
	 */
	protected void alertDialogForTextFreeEntry() {

		// Like the text dialog, but newlines are kept and an empty save shows "Optional" rather
		// than "(None)". Clear still shows "(None)".
		View textEntryView3 = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_text_entry2, null);
		final EditText test2 = (EditText) textEntryView3
				.findViewById(R.id.ValueOfDialogEntry2);
		test2.setText(value);

		new AlertDialog.Builder(MyEditableProfile.this)
				.setTitle(textViewValueOfDialog)
				.setView(textEntryView3)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry = test2.getText()
										.toString();
								if (attValueTextEntry.matches(Regex)) {

									if (attValueTextEntry.length() == 0) {
										if (isRequired == 1) {
											attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
										} else {
											attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
										}
										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("Value","");
										db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									} else {
										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("Value",attValueTextEntry);
										db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									}
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttShowValue",attValueTextEntry);
									db.update("UserProfile", dataToInsert1,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									callLisyDataChanging();
									test2.setText("");
								} else {
									alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
								}
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								} else {
									attValueTextEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
								}
								ContentValues dataToInsert = new ContentValues();
								dataToInsert.put("Value","");
								db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("AttShowValue",attValueTextEntry);
								db.update("UserProfile", dataToInsert1,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								callLisyDataChanging();
							}
						}).show();

		
	}
	
/*
 * Alert Dialog For Number Entry
 */
	protected void alertDialogForNumberFreeEntry() {
		// Same rules as the free-text dialog: zero-length input is empty, and an empty save shows
		// "(None)".
		View textEntryView1 = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1
				.findViewById(R.id.ValueOfDialogEntryOfNumber);
		test3.setText(value);
		new AlertDialog.Builder(MyEditableProfile.this)
				.setTitle(textViewValueOfDialog)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueNumberEntry = test3
										.getText().toString();
								if (attValueNumberEntry.matches(Regex)) {
									if (attValueNumberEntry.length() == 0) {
										if (isRequired == 1) {
											attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
										} else {
											attValueNumberEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
										}
										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("Value","");
										db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									} else {
										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("Value",attValueNumberEntry);
										db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									}
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttShowValue",attValueNumberEntry);
									db.update("UserProfile", dataToInsert1,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									callLisyDataChanging();
									test3.setText("");
								} else {
									alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
								}
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								} else {
									attValueTextEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
								}
								ContentValues dataToInsert = new ContentValues();
								dataToInsert.put("Value","");
								db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("AttShowValue",attValueTextEntry);
								db.update("UserProfile", dataToInsert1,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								
								callLisyDataChanging();
							}
						}).show();

	}
	/*
	 * Alert Dialog For Phone Number with a call button.
	 */
		protected void DialogForPhoneNumber() {
			// The field and the title are pre-filled from the Attributes table row with the same
			// _id, not from UserProfile; with no such row both stay empty. Save works like the
			// number dialog. Call checks Regex, opens the dialer for a non-empty number and saves
			// that number.
			String valueName = "";
			View textEntryView1 = LayoutInflater.from(this).inflate(
					R.layout.alert_dialog_number_entry, null);
			final EditText test3 = (EditText) textEntryView1
					.findViewById(R.id.ValueOfDialogEntryOfNumber);
			Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);

			if (cu10 != null) {
				while (cu10.moveToNext()) {
				String ActualValue = cu10.getString(cu10.getColumnIndex("Value"));
				valueName = cu10.getString(cu10.getColumnIndex("Name"));
				test3.setText(ActualValue);
				}
			}
			cu10.close();
			new AlertDialog.Builder(MyEditableProfile.this)
					.setTitle(valueName)
					.setView(textEntryView1)
					.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									String attValueNumberEntry = test3
											.getText().toString();
									if (attValueNumberEntry.matches(Regex)) {
										if (attValueNumberEntry.length() == 0) {
											if (isRequired == 1) {
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
											} else {
												attValueNumberEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
											}
											ContentValues dataToInsert = new ContentValues();
											dataToInsert.put("Value","");
											db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
										} else {
											ContentValues dataToInsert = new ContentValues();
											dataToInsert.put("Value",attValueNumberEntry);
											db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttShowValue",attValueNumberEntry);
										db.update("UserProfile", dataToInsert1,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
										callLisyDataChanging();
										test3.setText("");
									} else {
										alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
									}
								}
							})
					.setNegativeButton(LanguageAndThemeHelper.getValue("Call"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									String attValueNumberEntry = test3
											.getText().toString();
									if (attValueNumberEntry.matches(Regex)) {
										if (attValueNumberEntry.length() == 0) {
											
											if (isRequired == 1) {
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
											} else {
												attValueNumberEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
											}
											ContentValues dataToInsert = new ContentValues();
											dataToInsert.put("Value","");
											db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
										} else {
											
											// A failing dial intent shows the format error, but
											// the number below is still saved.
											try {
												String phoneNumberValue = "tel:"
														+ attValueNumberEntry;
												Intent intent = new Intent(
														Intent.ACTION_DIAL,
														Uri
																.parse(phoneNumberValue));
												startActivity(intent);
											} catch (Exception e) {
												Toast
														.makeText(
																MyEditableProfile.this,
																LanguageAndThemeHelper.getValue("PhoneNumberFormateError"),
																Toast.LENGTH_LONG)
														.show();
												e.printStackTrace();
											}
											
											ContentValues dataToInsert = new ContentValues();
											dataToInsert.put("Value",attValueNumberEntry);
											db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
											
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttShowValue",attValueNumberEntry);
										db.update("UserProfile", dataToInsert1,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
										callLisyDataChanging();
										test3.setText("");
									} else {
										alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
									}
								}
							}).show();

		}
		
	/**** Reload the whole list ****/

	public void callTheSameClass() {

		// Rebuilds the whole list from a new group cursor, for changes that add or remove rows and
		// not just change their values.
		groupCursor = getAll(db);
		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
		mscta = new MySimpleCursorTreeAdapter(MyEditableProfile.this, groupCursor,
				R.layout.expandable_list_custom,
				new String[] { "AttGroupName" },
				new int[] { R.id.txtHeader },
				R.layout.expandablelist_child_profile, new String[] { "Name",
						"AttShowValue" }, new int[] { R.id.textName,
						R.id.textValue });
		setListAdapter(mscta);
		getExpandableListView().expandGroup(0);
		getExpandableListView().expandGroup(1);
		getExpandableListView().expandGroup(2);

		if (getExpandableListView().getCount() == 0) {
			noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		} else {
			noRecord.setText("");
		}

	}

/*
 * Refresh my profile custom list
 */
	public void callLisyDataChanging() {
		// On a cursor tree adapter this drops the cached child cursors. getChildrenCursor then
		// runs again, and the rows show the values just written.
		mscta.notifyDataSetChanged();

	}
	
    /**
     * Refreshes rows after the record, record-set or map screens return, since they may have
     * written this screen's UserProfile rows.
     */
    @Override
    protected void onResume() { 
        super.onResume();
        callLisyDataChanging();
    }
    
	
//*************************************Quick Action lines*********************************************************************************//
    
    
    /**
     * General function to declare quick action buttons.
     */
    public void declirationPupupDialog(){
    	// Creates the six possible items with action ids 1 to 6 and a new empty popup. The caller
    	// then adds only the items that apply.
    	ViewAttachedFile = new ActionItem(4, LanguageAndThemeHelper.getValue("View"),
    			getResources().getDrawable(R.drawable.menu_view));
    	takePhoto = new ActionItem(2, LanguageAndThemeHelper.getValue("Take"),
    			getResources().getDrawable(R.drawable.icon_camera));
    	attacheFile = new ActionItem(1, LanguageAndThemeHelper.getValue("Attach"),
    			getResources().getDrawable(R.drawable.icon_attach));
    	showMyDocs = new ActionItem(5, LanguageAndThemeHelper.getValue("Docs"),
    			getResources().getDrawable(R.drawable.icon_document));
    	removeAttachedFile = new ActionItem(3, LanguageAndThemeHelper.getValue("Clear"),
    			getResources().getDrawable(R.drawable.icon_cancel));
    	saveToDocs = new ActionItem(6, LanguageAndThemeHelper.getValue("ToDocs"),
    			getResources().getDrawable(R.drawable.icon_save_quic_action));
    	
    	//defining quick action
    	quickAction = new QuickAction(this,0);
	}
    
    /*
     * The action listener for all attachment buttons
     */
    public void setOnActionListnerForPopup(){
    	// Action 1 attaches: category 2 opens a picker for any file, category 0 opens the
    	// phone-contact picker, and other categories do nothing. Action 2 photographs into
    	// temp1.jpg. Action 3 clears the row. Action 4 views the file. Action 5 lists IN4Docs.
    	// Action 6 copies the file into IN4Docs.
    	quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == 1) {
					if (dataTypeID == 2) {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("*/*");
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						startActivityForResult(intent, REQUEST_CODE);
					} else if(dataTypeID == 0){
						Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						startActivityForResult(contactPickerIntent, REQUEST_CONTACT_NUMBER);
					}
				} else if (actionId == 2) {
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(Environment.getExternalStorageDirectory()
									+ File.separator + ".IN4ActRoidFolders/",
									"temp1.jpg");
					Uri outputFileUri = Uri.fromFile(file);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,outputFileUri);
					startActivityForResult(cameraIntent,REQUEST_CODE_CAMERA);
				} else if (actionId == 3) {
					// clear alert button
					String attValueTextEntry;
					if (isRequired == 1) {
						attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
					} else {
						attValueTextEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
					}
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value","");
					db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
					
					ContentValues dataToInsert2 = new ContentValues();
					dataToInsert2.put("AttShowValue",attValueTextEntry);
					db.update("UserProfile", dataToInsert2,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
					callLisyDataChanging();
				} else if(actionId == 4){
					// The same stored-file rule that decided whether View was offered is checked
					// again before opening.
					if (value.equalsIgnoreCase(extendedValue)
							&& value.length() != 0 && extendedValue.length() != 0) {
						viewAttachedFile();
					}
				}else if(actionId == 5){
					showDialog(SHOE_DOCS_DIALOG);
				}else{
					// save to docs
					if(isFileLoaded(filePathValue)){
						toDoCopy(GetFilsPath(filePathValue));
					}else{
						downloadeToDocs();
					}
				}
			}
		});
    }
//*************************************End Quick Action lines*********************************************************************************//

    

	/*
	 * to set view dialog when updating attachments
	 */

	protected void alertbox(String title, String mymessage, int PK) {
		// An info dialog whose only button is Cancel, which dismisses it.
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(title)
				.setCancelable(true)
				.setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"),new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
									}
								}).show();

	}
	

	/**
	 * Resolves a content URI to its file path through the MediaStore DATA column. managedQuery
	 * ties the cursor to this activity's lifecycle, and without a cursor the result is null.
	 */
	public String getPath(Uri uri) {
		 String[] projection = { MediaStore.Images.Media.DATA };
		 String s = null;
		 Cursor cursor = managedQuery(uri, projection, null, null, null);
		 if (cursor != null) {
		  int column_index = cursor
		    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		  cursor.moveToFirst();
		  s=cursor.getString(column_index);
		 }
		 return s;
		}
	
	/**
	 * Three independent checks: file pick, camera and contact. Each stores the file's bytes
	 * through ImageHelper.setFileStream under a new key "requestAttributes/<uuid>.<format>" and
	 * puts that key in Value. Nothing is uploaded until Submit, where getFileStreamSaver reads the
	 * bytes back by this key.
	 */
	@Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	 {
	  super.onActivityResult(requestCode, resultCode, data);
	  if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
		  Uri selectedFileUri = data.getData();
		  String selectedFilePath = ""+getPath(selectedFileUri);
		  
		  if(selectedFileUri.getPath().equals(null) && selectedFileUri.getPath().equalsIgnoreCase("")  && 
			 selectedFilePath.equalsIgnoreCase(null) && selectedFilePath.equalsIgnoreCase("") ){
			  Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();
		  } else {
		  
		  try {
			  //retrieve file name and its format 
			  int dotPosition;
				String fileFormat;
				dotPosition=selectedFilePath.lastIndexOf(".");
				int slashPosition = selectedFilePath.lastIndexOf("/");
				// "/x/report.final.pdf" gives fileName "report.final" and fileFormat "pdf".
				// No '.' after the last '/': the whole name, with no format.
				if (dotPosition <= slashPosition)
					dotPosition = selectedFilePath.length();
				String fileName=selectedFilePath.substring(slashPosition+1,dotPosition);
				// fileFormat has no dot. A name without an extension gives an empty format, and
				// AttShowValue then ends in a bare ".".
				fileFormat=selectedFilePath.substring(Math.min(dotPosition+1,selectedFilePath.length()),selectedFilePath.length());
			// The bytes come through the content resolver, which also works for content URIs; the
			// DATA path is used only for the name.
			stream = getContentResolver().openInputStream(data.getData());
			ByteArrayBuffer baf = null;
			if(stream!=null){
				InputStream in = stream;

				BufferedInputStream bis = new BufferedInputStream(in);
				baf = new ByteArrayBuffer(5000);
				int read = 0;
				int bufSize = 5000;
				byte[] buffer = new byte[bufSize];

				loop: while (true) {
					try {
						read = bis.read(buffer);
					} catch (IOException e) {
						e.printStackTrace();
						read = -1;
					}
					if (read == -1) {
						break loop;
					}
					baf.append(buffer, 0, read);
				}
			}
				else Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			UUID uuid = UUID.randomUUID();
		    String randomUUIDString = uuid.toString();
		    
		    ImageHelper.setFileStream(baf , "requestAttributes/"
							+ randomUUIDString + "."
							+ fileFormat);
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("Value","requestAttributes/"+ randomUUIDString + "."+ fileFormat);
			db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
			
			ContentValues dataToInsert2 = new ContentValues();
			dataToInsert2.put("AttShowValue",fileName+"."+fileFormat);
			db.update("UserProfile", dataToInsert2,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
			callLisyDataChanging();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		  }
		 
		  
	 }
	  // Decodes the photo, scales it to exactly 640×480 without keeping the aspect ratio, and
	  // writes it to temp2.jpg as JPEG at quality 50. It then reads those bytes back. On any
	  // exception nothing is saved.
	  if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {

			ByteArrayBuffer baf = null;
			Bitmap bmp = null;
			InputStream in = null;
			File file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + ".IN4ActRoidFolders/" +"temp1.jpg");
			try {
				in = new FileInputStream(file);
				bmp = BitmapFactory.decodeStream(new BufferedInputStream(in));
				// resize to new smaller size.
				bmp = Bitmap.createScaledBitmap(bmp, 640, 480, false);

				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

				File file2 = new File(Environment.getExternalStorageDirectory()
						+ File.separator + ".IN4ActRoidFolders/" +"temp2.jpg");
				try {
					file2.createNewFile();
					FileOutputStream fo = new FileOutputStream(file2);

					// write the bytes in file
					fo.write(bytes.toByteArray());
					
				} catch (IOException e) {
					Toast.makeText(MyEditableProfile.this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				
				InputStream in2 = null;
				in2 = new FileInputStream(file2);
				BufferedInputStream bis = new BufferedInputStream(in2);
				baf = new ByteArrayBuffer(5000);
				int read = 0;
				int bufSize = 5000;
				byte[] buffer = new byte[bufSize];

				loop: while (true) {
					try {
						read = bis.read(buffer);
					} catch (IOException e) {
						Toast.makeText(MyEditableProfile.this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();
						e.printStackTrace();
						read = -1;
					}
					if (read == -1) {
						break loop;
					}
					baf.append(buffer, 0, read);
				}

			} catch (Exception e) {
				Toast.makeText(MyEditableProfile.this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_LONG).show();
				e.printStackTrace();
				return;
			}

			UUID uuid = UUID.randomUUID();
		    String randomUUIDString = uuid.toString();
		    
		    ImageHelper.setFileStream(baf , "requestAttributes/"
					+ randomUUIDString + ".jpg");
			
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("Value","requestAttributes/"+ randomUUIDString + ".jpg");
			db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
			
			ContentValues dataToInsert2 = new ContentValues();
			// A photo is shown under the attribute's name plus ".jpg".
			dataToInsert2.put("AttShowValue",textViewValueOfDialog+".jpg");
			db.update("UserProfile", dataToInsert2,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
			callLisyDataChanging();
			
		}
	  if(data !=  null){  
	  // The picked phone row supplies the contact's lookup key and name. The contact's vCard is
	  // fetched, written to <name>.vcf in the attachment folder, read back and stored like a
	  // picked file.
	  if (requestCode == REQUEST_CONTACT_NUMBER) {
		  Uri uriOfPhoneNumberRecord = data.getData(); 
		  
		  Cursor cursor = managedQuery(uriOfPhoneNumberRecord, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
		      
		      String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
		      String contactsName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
		      Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
	
		      try {
		            AssetFileDescriptor fd = getContentResolver().openAssetFileDescriptor(uri, "vcf");
		            FileInputStream fis = fd.createInputStream();
		            // The buffer is sized to the descriptor's declared length, and a single read
		            // fills it.
		            byte[] buf = new byte[(int) fd.getDeclaredLength()];
		            fis.read(buf);
		            String VCard = new String(buf);
	
		            String path = Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/"  + contactsName +".vcf";
		            File vcfFolder = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders");
		            if (!isInsideFolder(vcfFolder, new File(path))) {
		            	// A contact name that resolves outside the attachment folder skips this
		            	// row, and nothing is stored for it.
		            	continue;
		            }
		            // The file is opened for appending, so picking the same contact again adds a
		            // second vCard to the same file.
		            FileOutputStream mFileOutputStream = new FileOutputStream(path, true);
		            mFileOutputStream.write(VCard.toString().getBytes());
		      
		      UUID uuid = UUID.randomUUID();
			    String randomUUIDString = uuid.toString();
			    InputStream in2 = null;
			    File filePath = new File(path);
			    in2 = new FileInputStream(filePath);
			    BufferedInputStream bis = new BufferedInputStream(in2);
				ByteArrayBuffer baf = new ByteArrayBuffer(5000);
				int read = 0;
				int bufSize = 5000;
				byte[] buffer = new byte[bufSize];

				loop: while (true) {
					try {
						read = bis.read(buffer);
					} catch (IOException e) {
						
						e.printStackTrace();
						read = -1;
					}
					if (read == -1) {
						break loop;
					}
					baf.append(buffer, 0, read);
				}
			    
			    ImageHelper.setFileStream(baf , "requestAttributes/"
						+ randomUUIDString + ".vcf");
				
				
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value","requestAttributes/"+ randomUUIDString + ".vcf");
				db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
				
				ContentValues dataToInsert2 = new ContentValues();
				dataToInsert2.put("AttShowValue",contactsName+".vcf");
				db.update("UserProfile", dataToInsert2,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
				
				callLisyDataChanging();
		       
		   }
		      catch (Exception e) {
		            e.printStackTrace();
		        }
      }
		}
		
	  }
	  }
}
	
	/*
	 * Dialogs
	 */
	public Dialog onCreateDialog(int id) {
		// Dialogs opened with showDialog are built here once per id, and the same instance is
		// shown again on later calls. Anything read here is therefore read on the first showDialog
		// for that id; dialog 9 is removed before each showing, so its rows are the tapped
		// attribute's.
		Dialog dialog = null;
		// The ids match the format categories that onChildClick passes on: 3 date, 5 time, 6
		// documents list, and 9 the List chooser.
		switch (id) {
		
		case SHOE_DOCS_DIALOG:
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Choose File");
			if(mFileList == null) {
				dialog = builder.create();
				return dialog;
			}
			// A chosen file is read whole, stored under a new key with its extension (for example
			// "cv.pdf" gives "pdf"), and shown by its file name.
			builder.setItems(mFileList, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mChosenFile = mFileList[which];
					
					int dotPosition;
					String fileFormat;
					dotPosition=mChosenFile.lastIndexOf(".");
					fileFormat=mChosenFile.substring(dotPosition+1,mChosenFile.length());
					
					File toGetFileStream2 = new File(String.valueOf(DocsPath + "/" + mChosenFile));						
					
					UUID uuid = UUID.randomUUID();
				    String randomUUIDString = uuid.toString();
				    ImageHelper.setFileStream(convertFileToByte(toGetFileStream2), "requestAttributes/"
							+ randomUUIDString + "."
							+ fileFormat);
				    
				    
					ContentValues dataToInsert8 = new ContentValues();
					dataToInsert8.put("Value","requestAttributes/"+ randomUUIDString + "."+ fileFormat);
					db.update("UserProfile", dataToInsert8,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
					
					ContentValues dataToInsert10 = new ContentValues();
					dataToInsert10.put("AttShowValue",mChosenFile);
					db.update("UserProfile", dataToInsert10,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
					
					callLisyDataChanging();
					
				}
			});
			dialog=builder.show(); 
			break;
		
		case TIME_DIALOG_ID:
			// The time picker starts at the current time, not at mHour and mMinute.
			final Calendar c3 = Calendar.getInstance();
			int h = c3.get(Calendar.HOUR_OF_DAY);
			int m = c3.get(Calendar.MINUTE);
			TimePickerDialog TimeDialog = new TimePickerDialog(MyEditableProfile.this, mTimeSetListener, h, m, true);
			// -2 is the negative button, so this replaces the Cancel button with one that clears
			// the row.
			TimeDialog.setButton(-2, LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() 
			{

	            public void onClick(DialogInterface dialog, int which) {
	             
		             if (which == -2) {
		               String attValueTextEntry;
		               if (isRequired == 1) {
							attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						} else {
							attValueTextEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
						}
		               ContentValues dataToInsert = new ContentValues();
		               dataToInsert.put("Value","");
		               db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
		               
		               ContentValues dataToInsert2 = new ContentValues();
		               dataToInsert2.put("AttShowValue",attValueTextEntry);
		               db.update("UserProfile", dataToInsert2,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
		               
		               callLisyDataChanging();
		             }
		            }
		         });
			
			dialog=TimeDialog; 
			break;
		case DATE_DIALOG_ID:
			   // Uses mYear, mMonth and mDay as they are when the dialog is first built. The -2
			   // button below is relabelled Clear and empties the row.
			   DatePickerDialog dialog1 = new DatePickerDialog(MyEditableProfile.this,
	                    mDateSetListener,
	                    mYear, mMonth, mDay);
			   	dialog=dialog1; 
			   	dialog1.setButton(-2, LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener()
	            {

	            public void onClick(DialogInterface dialog, int which) {
	             
		             if (which == -2) {
		               String attValueTextEntry;
		               if (isRequired == 1) {
							attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						} else {
							attValueTextEntry = "("+LanguageAndThemeHelper.getValue("None")+")";
						}
		               
		               ContentValues dataToInsert = new ContentValues();
		               dataToInsert.put("Value","");
		               db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
		               
		               ContentValues dataToInsert2 = new ContentValues();
		               dataToInsert2.put("AttShowValue",attValueTextEntry);
		               db.update("UserProfile", dataToInsert2,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
		               
		               callLisyDataChanging();
		             }
		            }
		         }); 
	        	break;
		case 9:
			
			final Cursor items;
			// Rows are read for media.getAttributesID(), which onChildClick sets for a category-0
			// list. startManagingCursor keeps the cursor open while the dialog exists.
			items = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + media.getAttributesID()+ "'", null);
			startManagingCursor(items);
			AlertDialog dia = new AlertDialog.Builder(MyEditableProfile.this)
					.setTitle(LanguageAndThemeHelper.getValue("Choose"))
					.setSingleChoiceItems(items,-1, "Name",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									items.moveToPosition(which);
									String ExtendedVal = "" + items.getString(items.getColumnIndex("ExtendedValue"));
									listValue = "" + items.getString(items.getColumnIndex("Value"));
									listName = items.getString(items.getColumnIndex("Name"));

									// Only a row with a non-empty Value writes Value and
									// ExtendedValue. Every choice writes the row's Name as
									// AttShowValue.
									if(listValue.length() == 0){
										if (isRequired == 1) {
											listValue = LanguageAndThemeHelper.getValue("Required");
										} else {
											listValue = "("+LanguageAndThemeHelper.getValue("None")+")";
										}
									}else{
									ContentValues dataToInsert3 = new ContentValues();
									dataToInsert3.put("Value",listValue);
									dataToInsert3.put("ExtendedValue", ExtendedVal);
									db.update("UserProfile", dataToInsert3,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									}
									ContentValues dataToInsert2 = new ContentValues();
									dataToInsert2.put("AttShowValue",
											listName);
									db.update("UserProfile", dataToInsert2,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									
									dialog.dismiss();
									callLisyDataChanging();
								}
							})
							.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,int whichButton) {

									ContentValues dataToInsert8 = new ContentValues();
									dataToInsert8.put("Value","");
									db.update("UserProfile", dataToInsert8,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									
									if (isRequired == 1) {
										listValue = LanguageAndThemeHelper.getValue("Required");
									} else {
										listValue = "("+LanguageAndThemeHelper.getValue("None")+")";
									}
									ContentValues dataToInsert = new ContentValues();
									dataToInsert.put("AttShowValue",listValue);
									db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									
									callLisyDataChanging();

								}
							})

					.create();

			dialog = dia;
			break;
		default:
		dialog = null;
	}
	return dialog;
}

	
/***************************Special for PopUp Dialog******************************************************************************************************/
	
	
	String responseResultForGetList = "";
	/**
	 * Fetches the allowed values of an attribute type and stores them as List rows for
	 * IdOfAttributesPK. The URL is the "GetAttributeTypeValueList" preference with
	 * "attributeTypeID=<id>" appended directly. Any failure leaves an empty response, and the
	 * method always returns true.
	 */
	public boolean getList(int AttTypeID, int IdOfAttributesPK)
			throws ClientProtocolException, JSONException, IOException {
					
			String GetAttributeTypeValueList = PreferenceManager
			.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);

			
			String CookieAsPre = PreferenceManager
					.getDefaultSharedPreferences(this).getString("LoggedInCookie", "AccessFailed");
			
			// When the stored cookie is the "AccessFailed" marker, GetCookie is called and the
			// preference is read again. The request sends whatever is stored after that.
			if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			GetCookie.getCookie("", "", "", "",userID);
			}
			
			CookieAsPre = PreferenceManager
			.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
			String URL = GetAttributeTypeValueList + "attributeTypeID="	+ AttTypeID;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
																				// Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpResponse response;
		JSONObject json = new JSONObject();

		try {
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);
			// An empty JSON object is sent, so this header carries the text "{}".
			GET.setHeader("json", json.toString());
			response = client.execute(GET);

			if (response != null) {
				InputStream in = response.getEntity().getContent(); // Get the
																	// data in
																	// the
																	// entity

				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);

				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				loop: while (true) {
					read = bis.read(buffer);
					if (read == -1) {
						break loop;
					}
					baf.append(buffer, 0, read);
				}
				responseResultForGetListDialog = new String(baf.toByteArray());
			} 
		} catch (Exception e) {
			
			e.printStackTrace();
			responseResultForGetListDialog = "";
		} finally {
			client.getConnectionManager().shutdown();
		}
		examineJSONFileForAttriputes(responseResultForGetListDialog,IdOfAttributesPK);
			return true;
	}
	/**
	 * Written by getList on the worker thread and parsed there. It keeps the last response between
	 * calls.
	 */
	String responseResultForGetListDialog = "";

	/*
	 * to show the list dialog after loading the list
	 */
	private Handler handler = new Handler() {
		// Runs after every getList call, failed or not, so the chooser opens with whatever List
		// rows exist.
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			ShowDialogAlertForCustomeList();
		}
	};
	
		/**
		 * The GetAttributeTypeValueListResult member is itself JSON text, so it is parsed a second
		 * time. Each RootResults item becomes one List row, and the UserProfile row is marked with
		 * IsListLoaded 1. Nothing is deleted first, so each call adds rows. An empty array inserts
		 * nothing and leaves the flag unchanged.
		 */
		public void examineJSONFileForAttriputes(String responseResultForAttriputes,int IdOfAttributesPK) {
		String convertToJSON;
		try {
			convertToJSON = new JSONObject(responseResultForAttriputes)
					.getString("GetAttributeTypeValueListResult");
			JSONObject responseResult = new JSONObject(convertToJSON);
			JSONArray RootResultarray = new JSONArray();

			RootResultarray = responseResult.getJSONArray("RootResults");

			for (int i = 0; i < RootResultarray.length(); i++) {

				JSONObject RootResultItems = RootResultarray.getJSONObject(i);

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttributeTypeID",RootResultItems.getString("AttributeTypeID"));
				dataToInsert.put("AttributeTypeValueID",RootResultItems.getString("AttributeTypeValueID"));
				dataToInsert.put("Name", RootResultItems.getString("Name"));
				dataToInsert.put("Value", RootResultItems.getString("Value"));
				dataToInsert.put("ExtendedValue",RootResultItems.getString("ExtendedValue"));
				dataToInsert.put("AttributeIdFk", IdOfAttributesPK);
				db.insert("List", "Name", dataToInsert);
				
				ContentValues dataToInsert1555 = new ContentValues();
				dataToInsert1555.put("IsListLoaded", 1);
				db.update("UserProfile", dataToInsert1555,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
				
			}

		} catch (JSONException e) {	
			e.printStackTrace();
		}

	}
		/*
		 * Progress bar function to load the list from server
		 */
	public void showProgressBar() {
		   // Fetches the list for the tapped row on a thread. Exceptions are ignored, and the
		   // handler always shows the chooser afterwards.
		   myProgressDialog = ProgressDialog.show(
			        MyEditableProfile.this, null,
			        LanguageAndThemeHelper.getValue("Clouding") + "...", false);
			        myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					getList(AttTypeID, IdOfAttributesPK);
				} catch (Exception e) {
				}
				handler.sendEmptyMessage(0);

			}
		}.start();
	}
	
	/**
	 * A row with HideImage 0 switches to the image chooser, which shows every row with its name
	 * and icon. That cursor stays open for the adapter and the click handler, and a click position
	 * is its row position.
	 */
	private void ShowDialogAlertForCustomeList() {
		
		final Cursor modelCursor;
		// Rows come in SequenceNo then Name order. The plain dialog 9 is used only when every row
		// has HideImage set or there are no rows; it queries its own cursor, so this one is closed.
		modelCursor = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + IdOfAttributesPK+ "' ORDER BY SequenceNo,Name", null);
		Boolean HideImageFlag = false;
		if (modelCursor != null) {
			while (modelCursor.moveToNext()) {
				int HideImage = modelCursor.getInt(modelCursor.getColumnIndex("HideImage"));
				if (HideImage == 0) {
					HideImageFlag = true;
				}
			}
		} 
		if(!HideImageFlag) {
			modelCursor.close();
			removeDialog(9);
			showDialog(9);
		} 
		else
		{
  AlertDialog.Builder dia1 = new AlertDialog.Builder(this);
  ListView listview = new ListView(this);

  LinearLayout layout = new LinearLayout(this);
  layout.setOrientation(LinearLayout.VERTICAL);

  dia1.setTitle(LanguageAndThemeHelper.getValue("Choose"));
  layout.addView(listview); 
  
  dia1.setView(layout);

	AccountAdapter accountAdapter = new AccountAdapter(modelCursor);
  
  // As in dialog 9, a choice here is written to the UserProfile row (Value, ExtendedValue,
  // AttShowValue).
  dia1.setSingleChoiceItems(accountAdapter, -1,
	new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
					modelCursor.moveToPosition(which);
					String ExtendedVal = "" + modelCursor.getString(modelCursor.getColumnIndex("ExtendedValue"));
					listValue = "" + modelCursor.getString(modelCursor.getColumnIndex("Value"));
					listName = modelCursor.getString(modelCursor.getColumnIndex("Name"));

					if (listValue.length() == 0) {
						if (isRequired == 1) {
							listValue = LanguageAndThemeHelper.getValue("Required");
						} else {
							listValue = LanguageAndThemeHelper.getValue("Optional");
						}
					} else {
						ContentValues dataToInsert9 = new ContentValues();
						dataToInsert9.put("Value", listValue);
						dataToInsert9.put("ExtendedValue", ExtendedVal);
						db.update("UserProfile", dataToInsert9, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
					}
					
					ContentValues dataToInsert9 = new ContentValues();
					dataToInsert9.put("AttShowValue", listName);
					db.update("UserProfile", dataToInsert9, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
					dialog.dismiss();
					callLisyDataChanging();
				}
			});

			// Clear Button
			dia1.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int whichButton) {
							ContentValues dataToInsert8 = new ContentValues();
							dataToInsert8.put("Value", "");
							db.update("UserProfile", dataToInsert8, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
					
							// Clear shows the row's PlaceHolder when it is set. Otherwise it shows
							// "Required" or "Optional", as set by isRequired.
							if(placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null") ){
								listValue = placeHolderValue;
							}else{
							if (isRequired == 1) {
								listValue = LanguageAndThemeHelper.getValue("Required");
							} else {
								listValue = LanguageAndThemeHelper.getValue("Optional");
							}
							}
							ContentValues dataToInsert9 = new ContentValues();
							dataToInsert9.put("AttShowValue", listValue);
							db.update("UserProfile", dataToInsert9, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
							callLisyDataChanging();
						}
					});

			dia1.show();	
		}
	}
	/*
	 * to load data from ListTable
	 * mainly to know about if it was loaded before or not.
	 */
	public Cursor getAllFromList(SQLiteDatabase db) {
			// Same transaction pattern as getAll, on the List rows of the tapped attribute. The
			// rows are fetched only when the cursor is moved.
			Cursor cur3=null;
		try {
			db.beginTransaction();
			cur3 = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + IdOfAttributesPK+ "'", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			return cur3;
		} finally {
			db.endTransaction();
		}
		return cur3;
	}

	/*
	 * load the names of the files in the IN4Docs folder
	 */
	private void loadFileList() {
		// Creates IN4Docs when it is absent and lists it. Every entry has a non-empty name, so the
		// filter keeps all files and subfolders, and a missing folder gives an empty list.
		try {
			DocsPath.mkdirs();
		} catch (SecurityException e) {
		}
		if (DocsPath.exists()) {
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);
					return !filename.equals("") || sel.isDirectory();
				}
			};
			mFileList = DocsPath.list(filter);
		} else {
			mFileList = new String[0];
		}
	}

	
	/*
	 * Adapter class to view List attributes values
	 */
	class AccountAdapter extends CursorAdapter {
		
		/**
		 * Holds the row most recently inflated by newView.
		 */
		View row = null;

		AccountAdapter(Cursor c) {
			// The cursor passed here is the List cursor from ShowDialogAlertForCustomeList. Each
			// new row gets an AccountWrapper as its tag, and bindView reuses it.
			super(MyEditableProfile.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {

			row = getLayoutInflater().inflate(R.layout.menu_rowview,
					parent, false);

			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(c);

			return row;
		}
	}

	/*
	 * wrapper class a warrper for content to view inside the row
	 */
	class AccountWrapper {
		/**
		 * Fills a chooser row with the List row's Name and its image. Tapping the icon opens
		 * ImageViewerActivity with the full image path, which is "null" text when that column is
		 * null.
		 */
		private TextView Value = null;
		private ImageView Icon = null;
		private View row = null;
		String listName = "";
		String FullImagePath="";

		AccountWrapper(View row) {
			this.row = row;
		}

		void populateFrom(Cursor c) {
			listName = c.getString(c.getColumnIndex("Name"));
			FullImagePath = ""+c.getString(c.getColumnIndex("FullImagePath"));
			Value = (TextView) row.findViewById(R.id.textView_titllename);
			Icon = (ImageView) row.findViewById(R.id.listIcon);

			Value.setText(listName);
			imageLoader.DisplayImage(FullImagePath, Icon);
			
			//on clicking for full size
			Icon.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					startActivity(new Intent(MyEditableProfile.this,ImageViewerActivity.class).putExtra("IMG_URL", FullImagePath));
				}
			});

		}
	}

//******************************implementation of Loading images****************************************************************//
	ImageLoader imageLoader; 
	/*
	 * Specific for TreeView
	 */
	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {

		/**
		 * Group rows come from ProfileGroups and child rows from getChildrenCursor. Both view
		 * methods build their own rows instead of relying on the bindings passed in here.
		 */
		public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
				int groupLayout, String[] groupFrom, int[] groupTo,
				int childLayout, String[] childFrom, int[] childTo) {
			super(context, cursor, groupLayout, groupFrom, groupTo, childLayout,
					childFrom, childTo);
		}

		

		/**
		 * Update the Switch status of the attribute.
		 * 
		 * @param status	 
		 * 					the value that will be stored
		 * @param GroupPosition
		 * 					the Group position in list
		 * @param ChildPosition
		 * 					the child position in its group
		 */
		public void updateSwitchStatus(int status, int GroupPosition,int ChildPosition) {
			// Writes 1 or 0 into the Value of the child row at these positions and refreshes.
			// AttShowValue is not changed.
			Cursor cGroupsTemp = mscta.getGroup(GroupPosition);

			if (cGroupsTemp.moveToPosition(GroupPosition)) {

				Cursor cChildsTemp = mscta.getChild(GroupPosition,ChildPosition);
				if (cChildsTemp.moveToPosition(ChildPosition)) {

					int _id = cChildsTemp.getInt(cChildsTemp.getColumnIndex("_id"));
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value",status);
					db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(_id) });
					callLisyDataChanging();
				}
			}
		}

		/**
		 * Get a view that displays the data for a given child within a
		 * particular group.
		 * 
		 * @param groupPosition
		 *            the position of the group that contains the child
		 * @param childPosition
		 *            the position of the child (for which the view is provided)
		 *            within the group
		 * @param isLastChild
		 *            Whether the child is the last child within the group
		 * @param convertView
		 *            the old view to reuse, if possible.
		 * @param parent
		 *            the parent that this view will eventually be attached to
		 * @return the View corresponding to the child at the specified position
		 */
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Builds a new row each time, without reusing convertView. ReturnType "Simple" with
			// category 11 gives a toggle, Simple with 8 and Record/RecordSet give the name only,
			// and every other row shows its name and AttShowValue.
			View rowView = null;
			LayoutInflater inflater = getLayoutInflater();

			Cursor cGroupsTemp = mscta.getGroup(groupPosition);

			if (cGroupsTemp.moveToPosition(groupPosition)) {

				Cursor cChildsTemp = mscta.getChild(groupPosition,childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {

					String name = cChildsTemp.getString(cChildsTemp.getColumnIndex("Name"));
					String attributeValue = cChildsTemp.getString(cChildsTemp.getColumnIndex("AttShowValue"));
					String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));
					int isRequesterEditable = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsRequesterEditable"));

					String AttType = cChildsTemp.getString(cChildsTemp.getColumnIndex("ReturnType"));
					int FormatCateg = cChildsTemp.getInt(cChildsTemp.getColumnIndex("FormatCategoryID"));
					if (AttType.equalsIgnoreCase("Simple")&& FormatCateg == 11) {

						// row with a switching button.
						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch,null);

						ToggleButton toggleBTN = (ToggleButton) rowView.findViewById(R.id.toggleBTN);

						// The toggle follows IsRequesterEditable, so a read-only switch shows its
						// state but cannot be changed.
						if (isRequesterEditable == 1) {
							toggleBTN.setEnabled(true);
						} else {
							toggleBTN.setEnabled(false);
						}
						// setChecked runs before the listener is attached, so setting the initial
						// state writes nothing. For a value such as "" or "yes" the row is
						// rewritten to 0; the refresh then rebuilds it with "0", and it is not
						// written again.
						if (value.equalsIgnoreCase("1")) {
							toggleBTN.setChecked(true);
						} else { // a value other than 1 or 0 is written back as 0
							toggleBTN.setChecked(false);
							if(!value.equalsIgnoreCase("0"))
								updateSwitchStatus(0, groupPosition,childPosition);
						}
						toggleBTN.setVisibility(View.VISIBLE);
						toggleBTN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(CompoundButton toggleButton,
									boolean isChecked) {
								if (isChecked == true)// if checked
								{
									updateSwitchStatus(1, groupPosition,childPosition);
								} else {
									updateSwitchStatus(0, groupPosition,childPosition);
								}
							}
						});
						TextView tvNameWithSwitch = (TextView) rowView.findViewById(R.id.textName);
						tvNameWithSwitch.setText(name);

					}else if (AttType.equalsIgnoreCase("Simple") && FormatCateg == 8) {
						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only,null);
						
					TextView tvNameWithOutSwitch = (TextView) rowView.findViewById(R.id.textName);
						tvNameWithOutSwitch.setText(name);
						
					}else if (AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record")) {

						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only,null);

						TextView tvNameWithSwitch = (TextView) rowView.findViewById(R.id.textName);
						tvNameWithSwitch.setText(name);
					} else {
						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group,null);

						TextView tvName = (TextView) rowView.findViewById(R.id.textName);
						TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
						tvName.setText(name);
						tvValue.setText(attributeValue);
					}
				}
			}

			return rowView;
		}
		
		/**
		 * Here we return a SimpleCursorTreeAdapter children cursor for a
		 * specific group. <br>
		 * 
		 * @param groupCursor
		 *            is the groupcursor of the column to retrieve childs
		 */
		protected Cursor getChildrenCursor(Cursor groupCursor) {
			// Given the group, we return a cursor for all the children within
			int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));
			// Children must have ShowInProfile '1'. An interactor's profile also needs
			// IsProviderEditable '1', and the own profile IsRequesterEditable '1'. They are
			// ordered by SequenceNo and then Name.
			Cursor groupCursor2;
			if(isInteractorAgent){
				groupCursor2 = db.rawQuery(
					"SELECT * FROM  UserProfile WHERE GroupIdFk='" + _id
							+ "' AND ShowInProfile='1' AND IsProviderEditable='1' ORDER BY SequenceNo,Name ASC", null);
			}else{
			
				groupCursor2 = db.rawQuery(
					"SELECT * FROM  UserProfile WHERE GroupIdFk='" + _id
							+ "' AND ShowInProfile='1' AND IsRequesterEditable='1' ORDER BY SequenceNo,Name ASC", null);
			}
			return groupCursor2;
		}

		/**
		 * Get a View that displays the group header with the theme colors.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			// The group name passes through the AttGroupName field before the header is drawn in
			// the theme colours.
			Cursor CursorGroups = mscta.getGroup(groupPosition);
			if (CursorGroups.moveToPosition(groupPosition)) {
				AttGroupName = CursorGroups.getString(CursorGroups.getColumnIndex("AttGroupName"));
			}

			View row = getLayoutInflater().inflate(R.layout.expandable_list_custom, parent, false);

			row.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());

			TextView textView2 = (TextView) row.findViewById(R.id.txtHeader);
			textView2.setText(AttGroupName);
			textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());

			return row;
		}

		public Cursor getGroup(int groupPosition) {
			return super.getGroup(groupPosition);
		}

	}
	
	/**
	 * Counts this user's required, visible, editable rows whose Value is the empty string; a NULL
	 * Value does not equal it. Any match shows a warning, and otherwise the submit starts.
	 */
	public void checkAllRequiredValue(){
		Cursor checkAllRequired;
			checkAllRequired = db.rawQuery("SELECT * FROM UserProfile WHERE UserIdFk='"+userID+"' AND IsRequired=1 AND Value=\"\" AND ShowInProfile=1 AND IsRequesterEditable=1 ", null);
			if (checkAllRequired.getCount() > 0 ) {
				alertbox(LanguageAndThemeHelper.getValue("Warning"),LanguageAndThemeHelper.getValue("AttributesMissingMSG"));
			} else {
				showProgressBarForSetChanges();
			}
			checkAllRequired.close();
	}
	/*
	 * this method is for saving data.
	 */
	public void showProgressBarForSetChanges() {
		// The order is: obtain the upload URL, upload the changed attachments, serialize the rows,
		// then submit through MaintainProfile. Both first calls return true on every path, so an
		// upload failure is only recorded in putForAzureStatus and the JSON is still submitted.
		myProgressDialog = ProgressDialog.show(
				MyEditableProfile.this, null,
				LanguageAndThemeHelper.getValue("Clouding") + "...", false);
				myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					
					if(getAzureURL() && getFileStreamSaver()){
					convertAttributrsToJSON();
					MaintainProfileAttributeList maintainProfileAttributeList = new MaintainProfileAttributeList(MyEditableProfile.this,db);
					maintainProfileAttributeList.MaintainProfile(JSONValues, interactorId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler2.sendEmptyMessage(0);
			}
		}.start();
	}
	/**
	 *to handle submit status
	 */
	private Handler handler2 = new Handler() {
		// Success needs a connection at the moment the message is handled and both upload flags
		// true. Only then is the screen closed, which keeps the written values.
		@Override
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();

			if (checkInternetConnection() == true) {
				if(putForAzureStatus && getAzureURLStatus){
					Toast.makeText(
							MyEditableProfile.this, LanguageAndThemeHelper.getValue("SimplySavedIt"),
							Toast.LENGTH_SHORT).show();
					finish();
				}else{
					Toast.makeText(
							MyEditableProfile.this, LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_SHORT).show();
				}
			}
			else {
				Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/*
	 * new JSON form to be submitted.
	 */
	public void convertAttributrsToJSON() throws JSONException {
		// Builds one flat JSON object per editable, visible row of userID, with
		// InteractorAttributeID, Name, Value, AttachmentOriginalName and ExtendedValue.
		// attToArrays then wraps them all.
		int i = 0;
		
			Cursor toConvertAttributesCursor = db
					.rawQuery(
							"SELECT * FROM  UserProfile WHERE IsRequesterEditable=1  AND ShowInProfile=1 AND  UserIdFk='"+userID+"'  ",
							null);

			allArra = new Object[toConvertAttributesCursor.getCount()];
			if (toConvertAttributesCursor != null) {

				while (toConvertAttributesCursor.moveToNext()) {

					String InteractorAttributeID = toConvertAttributesCursor
							.getString(toConvertAttributesCursor
									.getColumnIndex("InteractorAttributeID"));

					String AttTypeValueTypeName = toConvertAttributesCursor
							.getString(toConvertAttributesCursor
									.getColumnIndex("AttributTypeValueTypeName"));
					String Name = toConvertAttributesCursor
							.getString(toConvertAttributesCursor
									.getColumnIndex("Name"));
					String Value = toConvertAttributesCursor
							.getString(toConvertAttributesCursor
									.getColumnIndex("Value"));
					String AttShowValue = toConvertAttributesCursor
							.getString(toConvertAttributesCursor
									.getColumnIndex("AttShowValue"));
					
					//the original name of the attached file; if no file name is shown
					//the attribute name with the file format is used.
					String originalName = "";
					// For example, Name "Passport" with Value "requestAttributes/ab.pdf" and
					// AttShowValue "Required" gives "Passport.pdf". A shown file name is used as
					// it is, and rows that are not attachments send "".
					if(AttTypeValueTypeName.equalsIgnoreCase("Attachment")){
						if (AttShowValue.equalsIgnoreCase("Optional")
								|| AttShowValue.equalsIgnoreCase("Required") || AttShowValue.equalsIgnoreCase("(none)")){
							if(Value != null && Value.contains(".")){
								int dot = Value.lastIndexOf(".");
								String fileFormate = Value.substring(dot);
								originalName = Name+fileFormate;
								}
						}else{
								originalName = AttShowValue;
						}
					}
					
					String ExtendVal = toConvertAttributesCursor
							.getString(toConvertAttributesCursor
									.getColumnIndex("ExtendedValue"));
					Object[] attributesArray = new Object[5];
					JSONObject jj = new JSONObject();
					// A non-numeric id throws NumberFormatException. The submit thread catches it,
					// and MaintainProfile is not called.
					attributesArray[0] = jj.put("InteractorAttributeID",Integer.parseInt(InteractorAttributeID));
					attributesArray[1] = new JSONObject().put("Name", Name);
					attributesArray[2] = new JSONObject().put("Value", Value);
					attributesArray[3] = new JSONObject().put("AttachmentOriginalName",originalName);
					attributesArray[4] = new JSONObject().put("ExtendedValue", ExtendVal);
					// Arrays.toString gives [{"InteractorAttributeID":5}, {"Name":"x"}, ...].
					// Removing every brace leaves ["InteractorAttributeID":5, "Name":"x", ...],
					// and allArrays turns the brackets into braces, which gives one object. Braces
					// or brackets inside a value are rewritten in the same way.
					allArrays(Arrays.toString(attributesArray).replaceAll("\\{|\\}",""), i);
					
					i++;
				}
			}
			toConvertAttributesCursor.close();

			attToArrays();
	}

	// ARRAYS which holds attributes looping values
	public void allArrays(String allArrays, int x) {
		// Replaces every '[' with '{' and every ']' with '}', then stores the result at index x.
		String k = allArrays;

		k = k.replaceAll("\\[", "{");
		k = k.replaceAll("\\]", "}");
		allArra[x] = k;
	}

	/**
	 * For example, two rows give {"jsonValues":[{...}, {...}]}, since the List's text joins the
	 * elements with ", ".
	 */
	public void attToArrays() {
		JSONValues = "{\"jsonValues\":" + Arrays.asList(allArra) + "}";
	}

	/**
	 * POSTs an empty JSON object to the URL stored in the "CreateContainer" preference and parses
	 * the reply for the upload URL. getAzureURLStatus is true when the request finished without an
	 * exception, whatever the HTTP status. The method always returns true.
	 */
	public boolean getAzureURL() throws ClientProtocolException, JSONException,
			IOException {

		String CookieAsPre = PreferenceManager
				.getDefaultSharedPreferences(this).getString("LoggedInCookie",
						"AccessFailed");

		// If the stored cookie is the marker "AccessFailed", getCookie is called and the
		// preference is read again below. The request then uses whatever is stored after that
		// call. A missing preference counts as "AccessFailed".
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "",userID);
		}
		CookieAsPre = PreferenceManager
				.getDefaultSharedPreferences(this).getString("LoggedInCookie",
						null);
		
		String responseResultForGetAzureURL = "";
		
		String CreateContainer = PreferenceManager
		.getDefaultSharedPreferences(this).getString("CreateContainer", null);


		String URL = CreateContainer;

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
																				// Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpResponse response;
		JSONObject json = new JSONObject();

		try {
			HttpPost post = new HttpPost(URL);
			// Set some headers to inform server about the type of the content
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			
			StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);
			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
			post.setEntity(se);
			response = client.execute(post);

			if (response != null) {
				InputStream in = response.getEntity().getContent();

				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(5000);
				int read = 0;
				int bufSize = 5000;
				byte[] buffer = new byte[bufSize];
				loop: while (true) {
					read = bis.read(buffer);
					if (read == -1) {
						break loop;
					}
					baf.append(buffer, 0, read);
				}
				responseResultForGetAzureURL = new String(baf.toByteArray());
			}
			
			getAzureURLStatus = true; 
		} catch (Exception e) {
			getAzureURLStatus = false; 
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		examineJSONFileForGetAzureURL(responseResultForGetAzureURL);
		return true;
	}

	/**
	 * Only the first CreateContainerResult item is read. An empty array or unreadable text leaves
	 * azureURLToSend unchanged.
	 */
	public void examineJSONFileForGetAzureURL(String responseResultForGetAzureURL2) {
		try {

			JSONObject allResponseResult = new JSONObject(responseResultForGetAzureURL2);
			JSONArray CreateContainerResult = new JSONArray();
			CreateContainerResult = allResponseResult.getJSONArray("CreateContainerResult");

			for (int i = 0; i < 1; i++) {// number of loops =1
				JSONObject rootResultItems = CreateContainerResult.getJSONObject(i);
				azureURLToSend  = rootResultItems.getString("Value");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uploads every attachment whose bytes are not yet stored. Such a row's Value is a
	 * "requestAttributes/..." key that differs from ExtendedValue. The bytes are read back from
	 * ImageHelper under that key.
	 */
	public boolean getFileStreamSaver() {
		putForAzureStatus = true;
		
		Cursor toConvertAttributesCursor1 = db
				.rawQuery(
						"SELECT * FROM  UserProfile WHERE UserIdFk='" + userID
								+ "' AND IsRequesterEditable='1' AND ShowInProfile='1'  AND (AttributTypeValueTypeName='Attachment' OR AttributTypeValueTypeName='Record' OR AttributTypeValueTypeName='RecordSet') AND Value !=''",
						null);

		if (toConvertAttributesCursor1 != null) {

			while (toConvertAttributesCursor1.moveToNext()) {
				String AttributTypeValueTypeName = ""
						+ toConvertAttributesCursor1.getString(toConvertAttributesCursor1
								.getColumnIndex("AttributTypeValueTypeName"));
				if (AttributTypeValueTypeName.equalsIgnoreCase("Attachment")) {

					String fileNameAndFormate = ""
							+ toConvertAttributesCursor1.getString(toConvertAttributesCursor1
									.getColumnIndex("Value"));
					String ExtendedValue = ""
							+ toConvertAttributesCursor1.getString(toConvertAttributesCursor1
									.getColumnIndex("ExtendedValue"));
					
					// Value "requestAttributes/<uuid>.jpg" splits into format "jpg" and nameUUID
					// "requestAttributes/<uuid>", so the blob path keeps the folder part. A Value
					// without a dot gives an empty format and the whole Value as nameUUID.
					int formatStartIndex = fileNameAndFormate.lastIndexOf(".");
					String format = formatStartIndex >= 0 ? fileNameAndFormate.substring(
							formatStartIndex + 1, fileNameAndFormate.length()) : "";
					String nameUUID = formatStartIndex >= 0 ? fileNameAndFormate.substring(0,
							formatStartIndex) : fileNameAndFormate;
					// Rows whose Value equals ExtendedValue are skipped, so a file that was not
					// changed is not sent again.
					if (!ExtendedValue.equalsIgnoreCase(fileNameAndFormate)) {
						putForAzure(ImageHelper.getFileStream(fileNameAndFormate), format, "", nameUUID);
					}
				}

				// Attachment rows of the Attributes table that have a Value are uploaded by the
				// same rule.
				Cursor toConvertAttributesCursor2 = db.rawQuery("SELECT * FROM  Attributes WHERE   AttTypeValueTypeName='Attachment' AND Value !=''",null);
				if (toConvertAttributesCursor2 != null) {
					while (toConvertAttributesCursor2.moveToNext()) {
						String fileNameAndFormate = ""
								+ toConvertAttributesCursor2.getString(toConvertAttributesCursor2
										.getColumnIndex("Value"));
						String ExtendedValue = ""
								+ toConvertAttributesCursor2.getString(toConvertAttributesCursor2
										.getColumnIndex("ExtendedValue"));
						int formatStartIndex = fileNameAndFormate.lastIndexOf(".");
						String format = formatStartIndex >= 0 ? fileNameAndFormate.substring(formatStartIndex + 1, fileNameAndFormate.length()) : "";
						String nameUUID = formatStartIndex >= 0 ? fileNameAndFormate.substring(0,formatStartIndex) : fileNameAndFormate;
						if (!ExtendedValue.equalsIgnoreCase(fileNameAndFormate)) {
							putForAzure(ImageHelper.getFileStream(fileNameAndFormate), format, "", nameUUID);
						}

					}
					toConvertAttributesCursor2.close();
				}
			}
		}
		toConvertAttributesCursor1.close();
		return true;
	}
	
	/**
	 * Every '?' in azureURLToSend becomes "/<key>.<format>?". For example, "base?sig" with
	 * "requestAttributes/ab" and "jpg" gives "base/requestAttributes/ab.jpg?sig". Only an
	 * exception clears putForAzureStatus, since the response status is not read, and the method
	 * always returns true.
	 */
	public boolean putForAzure(ByteArrayBuffer BAR, String formatName, String fileName,String UUIDString) {
		String URL = azureURLToSend.replace("?", "/" + UUIDString+(formatName.length()>0?"."+formatName:"") + "?");
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout
																				// Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		try {
			HttpPut request = new HttpPut(URL);
			
	        // The "" + prefix turns a failed lookup into "null", which selects
	        // application/octet-stream below.
	        String formatHeader = ""+formatDictionary.get(formatName);
            
            if(formatHeader.equalsIgnoreCase("") || formatHeader.equalsIgnoreCase("null")){
            	request.setHeader("Content-type", "application/octet-stream");
            }else{
            	request.setHeader("Content-type", formatHeader);
            }
            // The blob-type header marks the PUT body as one whole block blob.
            request.setHeader("x-ms-blob-type", "BlockBlob");
            
            ByteArrayEntity ise = new ByteArrayEntity(BAR.toByteArray());
            
            request.setEntity(ise);
            
            client.execute(request);
            
		} catch (Exception e) {
			putForAzureStatus = false; 
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		return true;
	}
	
	
//____________________________Record and RecordSet Attributes Application_____________________________________________________//

	public void showProgressBarForGetAttributeTypeRecordAttributeList(final boolean isEditMode,final boolean isAsSet,final int formateCategoryToHandleList) {

		// Categories 1 and 2 fetch a value list, and every other category fetches the record's
		// attribute list, both for AttTypeID and IdOfAttributesPK under service -110. The flags
		// travel in the message bundle, so handler6 can open the right screen on the UI thread.
		myProgressDialog = ProgressDialog.show(MyEditableProfile.this, null,
				LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					if(formateCategoryToHandleList != 2 && formateCategoryToHandleList != 1 ){
						attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, 0,isAsSet,IdOfAttributesPK,-110,false,false);	
					}else{
						attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID, 0,isAsSet,IdOfAttributesPK,-110,false,false);
					}
					
					getRecordStatus = true;
				} catch (Exception e) {
					getRecordStatus = false;
					e.printStackTrace();
				}
				Message msg = new Message();
    	        Bundle bundle = new Bundle();        
    	        bundle.putBoolean("isEditMode", isEditMode);
    	        bundle.putBoolean("isAsSet", isAsSet);
    	        bundle.putInt("formateCategoryToHandleList", formateCategoryToHandleList);
				msg.setData(bundle);
				handler6.sendMessage(msg);

			}
		}.start();
	}
	
	/**
	 * Set by the record loader thread before it posts, and read by handler6.
	 */
	boolean getRecordStatus = false;
	/**
	 * On success it opens RecordSetAttribute (isAsSet) after unpacking any stored value, or
	 * AttributesOfRecords otherwise. It then sets IsListLoaded to 1, so the next tap goes to the
	 * loaded branch. On failure the flag stays 0, and the next tap fetches again.
	 */
	private Handler handler6 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			boolean isEditMode = msg.getData().getBoolean("isEditMode");
			boolean isAsSet = msg.getData().getBoolean("isAsSet");
			int formateCategoryToHandleList = msg.getData().getInt("formateCategoryToHandleList");
			myProgressDialog.dismiss();
			if (getRecordStatus) {
				if(isAsSet){

					try {

						if (value.trim().length() != 0&& !value.equalsIgnoreCase("null")) { // if
																				// the
																				// RecordSet
																				// is
																				// filled
							byte[] result = Base64.decode(value.getBytes(),
									Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);

							attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes,
											IdOfAttributesPK, -110, false);
						}
						// START RecordSet with image view (Gallery) here.
						Intent intent = new Intent(MyEditableProfile.this,RecordSetAttribute.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("isEditMode", isEditMode);
						bundle.putInt("AttributesIDPK", IdOfAttributesPK);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putInt("ServiceID", -110);
						bundle.putInt("returnValueType", formateCategoryToHandleList);
						intent.putExtras(bundle);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}else{
					Intent intent = new Intent(MyEditableProfile.this,AttributesOfRecords.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isEditMode", isEditMode);
					bundle.putInt("AttributesIDPK",IdOfAttributesPK);
					bundle.putInt("ServiceID",-110);
					bundle.putInt("IntercompanyID",0);
					bundle.putString("Title",textViewValueOfDialog);
					intent.putExtras(bundle);
					startActivity(intent);
				}
						//to change its value to 1 so it won't be loaded again
                        ContentValues dataToInsert = new ContentValues();
                        dataToInsert.put("IsListLoaded", 1);
                        db.update("UserProfile", dataToInsert,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
			} else {
				Toast.makeText(MyEditableProfile.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			}

		}
	};
	
	/**
	 * monthOfYear counts from 0, hence the +1. For example, day 7 with monthOfYear 2 gives "7/3/"
	 * followed by the year, with no zero padding. It is saved only when it matches Regex.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		        new DatePickerDialog.OnDateSetListener() {

		            public void onDateSet(DatePicker view, int year, 
		                                  int monthOfYear, int dayOfMonth) {
		                mYear = year;
		                mMonth = monthOfYear;
		                mDay = dayOfMonth;
		                mMonth = mMonth+1;
		                
		                String dateFormat =  mDay + "/" + mMonth + "/"+ year;
		                if (dateFormat.matches(Regex)) {
							    ContentValues dataToInsert3 = new ContentValues();
							    dataToInsert3.put("AttShowValue",dateFormat);
							    db.update("UserProfile", dataToInsert3,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("Value",dateFormat);
								db.update("UserProfile", dataToInsert2,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								
								callLisyDataChanging();
								
		                }else{
		                	alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
		                }
		                 
		            }
		        };
		        
		        /**
		         * Hour and minute are joined without padding, so 9 and 5 give "9:5". It is saved
		         * to both columns only when it matches Regex.
		         */
		        private TimePickerDialog.OnTimeSetListener mTimeSetListener =
			        new TimePickerDialog.OnTimeSetListener() {

			            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			                String dateFormat =  hourOfDay + ":" + minute  ;
			                if (dateFormat.matches(Regex)) {
							    ContentValues dataToInsert3 = new ContentValues();
							    dataToInsert3.put("AttShowValue",dateFormat);
							    db.update("UserProfile", dataToInsert3,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("Value",dateFormat);
								db.update("UserProfile", dataToInsert2,"_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								
								callLisyDataChanging();
								
			                }else{
			                	alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
			                }
			                 
			            }
			        };
}
