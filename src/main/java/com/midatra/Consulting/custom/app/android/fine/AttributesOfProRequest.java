/*
 * Shows the attributes of one request step in a grouped list whose groups always stay expanded,
 * and lets the provider edit each attribute in place in the local SQLite database. The groups come
 * from the Groups table for the request id in the launching intent, and each group's children are
 * the RequestAttribute rows for the step id from the same intent. A child click copies the clicked
 * row into instance fields such as IdOfAttributesPK, Value, dataTypeID and isRequired. Every
 * dialog, quick-action menu, worker thread and handler that follows reads those fields, so they
 * must hold the clicked row until its edit ends. Each editor writes the row by _id and then calls
 * callTheSameClass, which rebuilds the adapter from fresh queries. Network work for lists,
 * records, grids and files runs on plain threads that hand off to Handler objects on the main
 * thread, and those handlers dismiss the shared progress dialog.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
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
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.midatra.actware.roid.services.GetRequestAttributeRecordValue;
import com.midatra.actware.roid.services.ImageHelper;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform base class supplies the list view, setListAdapter and the onChildClick callback
 * that starts every edit here. The attribute being edited is not passed between methods; it lives
 * in the instance fields below.
 */
public class AttributesOfProRequest extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

	//Preference
	int stepID, stepIDPK,isAsSameClass, dataTypeID, ID, isRequesterVisible,
			isRequiredForLongClick, idOfRequest = 0, RequestId = 0, AssetsIdFromPref, ItemsIdFromPref, ServiceIdActual;
	/**
	 * Filled on a worker thread by showProgressBarForGetRequestAttributeRecordValue with the
	 * reference lookup result.
	 */
	String returnValue;
	Object expensiveObject;
	/**
	 * Restored from the instance state in onCreate and saved again in onSaveInstanceState, both
	 * under the key "yourObject".
	 */
	Parcelable mYourObject;
	ImageHelper IMH = new ImageHelper();
	/**
	 * Created in onCreate. AccountWrapper.populateFrom loads each list row's FullImagePath into
	 * its icon through it.
	 */
	ImageLoader imageLoader;
	
	//Final Attributes
	static int requestCode1 = 0;
	// Dialog IDs
	final int DATE_DIALOG_ID = 3;
	/**
	 * These ids go to showDialog and come back to onCreateDialog. That method has cases only for
	 * the date (3), time (5) and docs (6) ids and for the literal 9, so showDialog(dataTypeID) in
	 * onChildClick builds a dialog only when the format category is one of those.
	 */
	final int TIME_DIALOG_ID = 5;
	final int DIALOG_TEXT_ENTRY = 1;
	final int DIALOG_NUMBER_ENTRY = 2;
	final int DIALOG_TEXT_FREE_ENTRY = 4;
	final int SHOE_DOCS_DIALOG=6;

	/**
	 * This class leaves it at its default of 0. onActivityResult tells the contact result apart
	 * from REQUEST_CODE (1) and REQUEST_CODE_CAMERA (2) by this value, so it must stay different
	 * from both.
	 */
	static int REQUEST_CONTACT_NUMBER;
	// Date Picker
	private int mYear,AttTypeID, mMonth, mDay,isRequired;

	// Time Picker
	int mHour, mMinute;

	/**
	 * Carries the clicked attribute id into the list path and supplies the cookie that getGrid
	 * sends.
	 */
	MediaClass media = new MediaClass();
	/**
	 * The shared database handle from SharedContent, set first in onCreate. The worker threads
	 * below also query and write through it, so those writes run off the main thread.
	 */
	SQLiteDatabase db = null;
	Cursor model = null, RetrieveFromList = null;
	/**
	 * One progress dialog is shared by every background task. Each starter replaces it with a new
	 * one, and the matching handler dismisses whichever dialog is current when its message
	 * arrives.
	 */
	ProgressDialog myProgressDialog = null;

	// Preference
	int ServiceID = 0, IdOfAttributesPK;
	// New Attributes
	String listValue = "", AttTypeValueTypeName = "",
			textViewValueOfDialog = "", Value = "";

	Parcelable bitmap = null;
	MediaClass med = new MediaClass();

	// PopupMenu
	String listName = "";

	// Login
	int UserID = 0;
	boolean attStatus = true;

	// MainAttributesPage
	Button moreAtt = null, saveYourRequest = null;
	int idToGetOfRequest = 0;
	Button done = null;
	TextView TV_Title = null, noRecord = null;
	int SourceServiceStepID = 0,AnyClass,stepIDActual=0;
	boolean anyLinkToSend;
	String responseResultForAttriputes = "";
	boolean attributesStatus = false, addRequestStatus = false;

	String valueName = "";

	// To Do on ExpandableList
	int INDEX = 0, GRID_ID = 0;
	Cursor groupCursor = null;
	int mGroupIdColumnIndex = 0;
	/**
	 * Replaced on every callTheSameClass. getGroupView, getChildView and updateSwitchStatus reach
	 * the current adapter through this field rather than through their own instance.
	 */
	MySimpleCursorTreeAdapter mscta = null;

	// To check Any Expanded Group
	String anyExpandedGroup = "0";
	/**
	 * Set by examineJSONFileForGetGrid to the _id of the newly inserted grid group. handler4
	 * passes it on to the Grid screen.
	 */
	int anyExpandedGroup2 = 0,GroupIdPK=0;

	// To Get Grid
	boolean isRequestable,toGetGridStatus=false;

	// To Get Product Item
	JSONObject jo;
	JSONObject allAttributesAsJSON;
	Object[] allArra;

	// QuickAction Attributes
	ActionItem attacheFile, takePhoto, removeAttachedFile, ViewAttachedFile, showMyDocs, saveToDocs;

	// Quickction Declration
	QuickAction quickAction = null;

	// File
	int REQUEST_CODE = 1;
	int REQUEST_CODE_CAMERA = 2;

	// File
	private File DocsPath = new File(
			Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/");
	/**
	 * Names found in the docs folder by loadFileList during onCreate. The docs dialog lists them,
	 * and its click listener indexes this array with the clicked position.
	 */
	private String[] mFileList;
	String mChosenFile;

	// For Format category
	HashMap<String, String> formatDictionary = new HashMap<String, String>();
	/**
	 * Holds the picked file's input stream in onActivityResult between opening it and closing it.
	 */
	InputStream stream = null;
	boolean getAzureURLStatus = true, putForAzureStatus = true;
	/**
	 * Storage URL template from the user properties. showInWebBrowser and downloadFile build URLs
	 * by putting a file path in front of each "?" in it.
	 */
	String storagePath = "";

	// for back
	int groupPosistion = -1;
	/**
	 * Together with groupPosistion, this is the child clicked last. onCreate reads both from the
	 * intent with a default of -1, and every rebuild selects that child again so the list stays
	 * where the user was.
	 */
	int childPosition = -1;

	// initializing new value to get the extended on for location attribute
	String ExtendedValue = "";

	/**
	 * Copies of the clicked row's columns. filePathValue is Value (the stored file key),
	 * originalName is AttributeValue (the shown name), attName is Name and prefix is Prefix. The
	 * view, copy and download paths all read them.
	 */
	String filePathValue = "", originalName = "", attName = "", prefix = "";

	int formateCategoryToHandleList = 0;
	ImageView Background_ImagView = null;
	int getOrient = 0;
	/**
	 * Scratch value written by getGroupView for the header it is building.
	 */
	String AttGroupName = "";

	/**
	 * The order of steps matters here. The layout must be set before initialControl2 looks up its
	 * views. The request and step ids must come from the intent before
	 * checkIsAllAttOfGroupInvisable and getAllGroups, because both embed them in their queries.
	 * The visibility flags must be written before the group query filters on them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = SharedContent.db;
		storagePath = SharedObjects.USER_PROPERTY_OBJECT.StorageURL;
		setContentView(R.layout.attributes_done);
		initialControl2();
		doFormatDictionary();
		loadFileList();
		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(this, getOrient, Background_ImagView);

		// Request
		if (savedInstanceState != null) {
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}

		// getExtras returns null when the intent carries no extras, so this screen needs at least
		// the request and step ids. Missing int keys read as 0, except the two positions, which
		// default to -1.
		Bundle bundle = getIntent().getExtras();
		idOfRequest = bundle.getInt("RequestIDPK");
		RequestId = bundle.getInt("RequestId");
		stepID = bundle.getInt("stepID");
		stepIDPK = bundle.getInt("stepPK");
		groupPosistion = bundle.getInt("groupPosistion", -1);
		childPosition = bundle.getInt("childPosition", -1);

		// Date Picker
		final Calendar c = Calendar.getInstance();
		// The date and time pickers start from these values, which are taken from the current
		// moment. Calendar.MONTH is zero-based, and the date listener adds one when it formats the
		// date.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// Time Picker
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

		// Recomputes each group's isProviderVisible flag so that the query on the next line shows
		// only groups with at least one provider-visible attribute in this step.
		checkIsAllAttOfGroupInvisable();

		groupCursor = getAllGroups(db);
		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");

		// The from/to arrays bind AttGroupName to the header and Name and AttributeValue to each
		// child. However, getGroupView and getChildView are overridden and inflate and fill their
		// own rows.
		mscta = new MySimpleCursorTreeAdapter(this, groupCursor,
				R.layout.expandable_list_group_compose_att, new String[] { "AttGroupName" },
				new int[] { R.id.txtHeader }, R.layout.expandablelist_child_compose_att_group,
				new String[] { "Name", "AttributeValue" }, new int[] {
						R.id.textName, R.id.textValue });
		
		 // Must exist before any AccountAdapter row is bound, because populateFrom uses it
		 // directly.
		 imageLoader=new ImageLoader(this);
        
		setListAdapter(mscta);
		
		// No expand indicator is drawn, since the groups cannot be collapsed.
		getExpandableListView().setGroupIndicator(null);
		//Calling expandGroup
		for(int i =0; i < getExpandableListAdapter().getGroupCount(); i++) {
			// Expands every group. With the collapse listener below, the whole list stays open.
			getExpandableListView().expandGroup(i);
			}
		
		// Scrolls to and selects the child from the intent or from the last click, so the user
		// returns to the same row.
		getExpandableListView().setSelectedChild(groupPosistion, childPosition, false);
		//Calling Collapse
		getExpandableListView().setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
		    
			// A collapse is undone at once by expanding the same group again.
			public void onGroupCollapse(int groupPosition) {
		        getExpandableListView().expandGroup(groupPosition);
		    }
		});
		
		// The empty-list text is refreshed only while a connection is reported. Offline, the label
		// keeps whatever text it already had.
		if (SharedObjects.checkInternetConnection(this)) {
			if (getExpandableListView().getCount() == 0) {
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
			} else {
				noRecord.setText("");
			}
		}
		// Built after db is set. onChildClick, the record threads and handler8 all parse and fetch
		// record definitions through this one instance.
		attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(this, db);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// *********************************Quickction*********************************************
	@Override
	protected void onResume() {
		// Rebuilds the list each time the activity comes back to the front, so anything written to
		// the database while another screen was on top is shown. On the first start this runs
		// right after onCreate built the same list.
		super.onResume();
		callTheSameClass();
	}

	/**
	 * Creates all six action items and a new QuickAction on every call, so items added for one
	 * click never carry over to the next. The numbers 1 to 6 given here are the action ids that
	 * setOnActionListnerForPopup dispatches on.
	 */
	public void declirationPupupDialog() {
		ViewAttachedFile = new ActionItem(4, LanguageAndThemeHelper.getValue("View"),
				getResources().getDrawable(R.drawable.menu_view));
		takePhoto = new ActionItem(2, LanguageAndThemeHelper.getValue("Take"), getResources()
				.getDrawable(R.drawable.icon_camera));
		attacheFile = new ActionItem(1, LanguageAndThemeHelper.getValue("Attach"), getResources()
				.getDrawable(R.drawable.icon_attach));
		removeAttachedFile = new ActionItem(3, LanguageAndThemeHelper.getValue("Clear"),
				getResources().getDrawable(R.drawable.icon_cancel));
		showMyDocs = new ActionItem(5, LanguageAndThemeHelper.getValue("Docs"), getResources()
				.getDrawable(R.drawable.icon_document));

		saveToDocs = new ActionItem(6, LanguageAndThemeHelper.getValue("ToDocs"),
				getResources().getDrawable(R.drawable.icon_save_quic_action));

		quickAction = new QuickAction(this, 0);
	}

	/**
	 * Dispatches on the action id: 1 attaches, 2 takes a photo, 3 clears, 4 views, 5 lists the
	 * docs folder, and any other id saves to the docs folder. Every branch works on the attribute
	 * from the last child click through the shared fields.
	 */
	public void setOnActionListnerForPopup() {
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == 1) {

					if (dataTypeID == 2) {
						// Attaching depends on the format category. Format 2 picks any openable
						// document of any type, format 0 picks a contact's phone entry, and any
						// other format does nothing. Both results come back in onActivityResult.
						Intent action = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
								.addCategory(Intent.CATEGORY_OPENABLE);
						startActivityForResult(action, REQUEST_CODE);
					}

					else if (dataTypeID == 0) {

						Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						startActivityForResult(contactPickerIntent, REQUEST_CONTACT_NUMBER);
					}
				} else if (actionId == 2) {

					// The camera writes the full-size photo to the fixed name temp1.jpg in the
					// hidden app folder. onActivityResult reads that same path back, so each photo
					// replaces the previous one.
					File imagesFolder = new File(Environment.getExternalStorageDirectory(),
							".IN4ActRoidFolders");// Make Folder.
					imagesFolder.mkdirs();

					// create a intent
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(imagesFolder, "temp1.jpg");
					Uri outputFileUri = Uri.fromFile(file);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
					startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);

				} else if (actionId == 3) {

					// Clearing empties Value, shows the translated Required or Optional label as
					// the text, and rebuilds the list.
					String attValueTextEntry = "";
					if (isRequired == 1) {
						attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
					} else {
						attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
					}

					// this add data to attribute
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("Value", "");
					db.update("RequestAttribute", dataToInsert1, "_id=?",
							new String[] { Long.toString(IdOfAttributesPK) });

					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("AttributeValue", attValueTextEntry);
					db.update("RequestAttribute", dataToInsert, "_id=?",
							new String[] { Long.toString(IdOfAttributesPK) });

					callTheSameClass();
				} else if (actionId == 4) {
					// View is offered only when Value and ExtendedValue are equal and not empty.
					// This is the same test onChildClick applies before adding the View item to
					// the menu.
					if (Value.equalsIgnoreCase(ExtendedValue) && Value.length() != 0
							&& ExtendedValue.length() != 0) {
						viewAttachedFile();
					}
				} else if (actionId == 5) {
					showDialog(SHOE_DOCS_DIALOG);
				} else {
					// Save-to-docs copies the cached file when the Attachments table marks it as
					// loaded. Otherwise it downloads the file straight into the docs folder.
					if (isFileLoaded(filePathValue)) {
						toDoCopy(GetFilsPath(filePathValue));
					} else {
						downloadeToDocs();
					}
				}
			}
		});
	}

	/**
	 * Runs downloadFile on a worker thread to put the attachment in the docs folder, then reports
	 * through handler7. handler7 dismisses the progress dialog opened here.
	 */
	public void downloadeToDocs() {
		// fileFormate keeps the leading dot, as getFileName and downloadFile expect:
		// "requestAttributes/ab.pdf" gives ".pdf". A value without a dot gives no extension.
		int dotPosition = filePathValue.lastIndexOf(".");
		final String fileFormate = dotPosition >= 0 ? filePathValue
				.substring(dotPosition, filePathValue.length()) : "";

		myProgressDialog = ProgressDialog.show(this, null, "Clouding" + "...", false);
		myProgressDialog.show();
		new Thread() {
			public void run() {
				// Retrieving(for file Name)
				try {
					// With isAsDocs true, getFileName picks a name that is not yet taken in the
					// docs folder, so an existing document is never overwritten.
					if (downloadFile(filePathValue, attName, originalName, fileFormate, ID,"IN4Docs",true)) {

						// The flag is written on the worker thread and read by handler7 after the
						// message arrives. If an IOException is thrown, the flag keeps its
						// previous value.
						fileRetrievingStatus = true;

					} else {
						fileRetrievingStatus = false;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				handler7.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Copies an attachment that is already cached from the hidden app folder into the docs folder
	 * under a free name. fileName is the OriginalName from the Attachments table. Its suffix keeps
	 * the dot, so "report.pdf" gives ".pdf", and getFileName returns "report.pdf", or
	 * "report_1.pdf" when that name exists.
	 */
	public void toDoCopy(String fileName) {
		int dotPosition = fileName.lastIndexOf(".");
		String fileFormat = dotPosition >= 0 ? fileName.substring(dotPosition, fileName.length()) : "";
		
		File file1 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".IN4ActRoidFolders/"+ fileName);
		
		File file2 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "IN4Docs/"+ getFileName(fileName,fileFormat,0,true));
		
		File appFolder = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".IN4ActRoidFolders");
		File docsFolder = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "IN4Docs");
		
		// The copy runs only when the source exists and the canonical paths of both files lie
		// inside their folders, so a stored name containing ".." segments cannot reach another
		// place.
		if (file1.exists() && isInsideFolder(appFolder, file1)
				&& isInsideFolder(docsFolder, file2)) {
			//We have to write files into sdCard
			FileOutputStream fos;
			try {
				// convertFileToByte buffers the whole source file in memory, and it is written out
				// in a single call.
				fos = new FileOutputStream(file2);
				try {
					fos.write(convertFileToByte(file1).toByteArray());
					Toast.makeText(this, LanguageAndThemeHelper.getValue("AddedItMSG"), Toast.LENGTH_SHORT)
					.show();
				} catch (IOException e) {
					Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				
			} catch (FileNotFoundException e) {
				Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps a lowercase extension without its dot to the MIME type used by completeActionUsing. An
	 * extension that is not listed, or is written in another case such as "PDF", gets null.
	 */
	public void doFormatDictionary() {
		formatDictionary.put("jpg", "image/jpeg");
		formatDictionary.put("jpeg", "image/jpeg");
		formatDictionary.put("png", "image/png");
		formatDictionary.put("pdf", "application/pdf");
		formatDictionary.put("docx",
				"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		formatDictionary.put("xlsx",
				"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		formatDictionary.put("pptx",
				"application/vnd.openxmlformats-officedocument.presentationml.presentation");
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
	 * Opens the attachment whose key is in filePathValue. When Attachments marks it as loaded, the
	 * cached copy opens and its LastModificationDate is updated. Otherwise a worker thread
	 * downloads it into the hidden app folder, records it in Attachments and opens it from the UI
	 * thread, and handler5 closes the dialog. An empty or "null" key does nothing.
	 */
	public void viewAttachedFile() {

		Boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!filePathValue.equalsIgnoreCase("") && !filePathValue.equalsIgnoreCase("null")) {
			if (isSDPresent) {

				if (!filePathValue.equalsIgnoreCase("") && !filePathValue.equalsIgnoreCase("null")) {

					if (filePathValue.length() >= 1) {

						int dotPosition = filePathValue.lastIndexOf(".");
						final String fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition,
								filePathValue.length()) : "";

						if (isFileLoaded(filePathValue)) {
							completeActionUsing(GetFilsPath(filePathValue));
							ContentValues content = new ContentValues();
							content.put("LastModificationDate", Calendar
									.getInstance().getTimeInMillis());
							db.update("Attachments", content, "Guid=?",
									new String[] { filePathValue });
						} else {

							myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
							myProgressDialog.show();
							new Thread() {

								public void run() {

									// Retrieving
									try {

										// With isAsDocs false, getFileName numbers the name by how
										// many Attachments rows share the same ActualName, not by
										// which files exist on disk.
										if (downloadFile(filePathValue, attName, originalName,
												fileFormate, ID,".IN4ActRoidFolders", false)) {

											fileRetrievingStatus = true;

											// save file name into db Attachment
											ContentValues dataToInsert = new ContentValues();

											// OriginalName gets the numbered name and ActualName
											// the plain one. Example: originalName "scan.png" and
											// fileFormate ".jpg" give ActualName "scan.jpg", and
											// with one earlier row of that name OriginalName
											// becomes "scan_1.jpg". The count is taken before this
											// row is inserted, so it matches the name downloadFile
											// saved the file under.
											dataToInsert.put("AttID", ID);
											dataToInsert.put("AttName", attName);
											if (originalName.trim().length() != 0
													&& !originalName.equalsIgnoreCase("null")) {
												dataToInsert.put("OriginalName",
														getFileName(originalName, fileFormate,ID,false));
												if (originalName.contains(".")) {
															int dot = originalName.lastIndexOf(".");
															dataToInsert.put("ActualName",
																			originalName.substring(0,	dot)+ fileFormate);
												} else {
													dataToInsert.put("ActualName",
															originalName + fileFormate);
												}

											} else {
												// When there is no usable shown name, the
												// attribute's Name is the base for the numbered
												// OriginalName.
												dataToInsert.put("OriginalName",
														getFileName(attName, fileFormate, ID,false));
												if (originalName.contains(".")) {
															int dot = originalName.lastIndexOf(".");
															dataToInsert.put("ActualName",
																	attName.substring(0,dot)+ fileFormate);
												} else {
													dataToInsert.put("ActualName",
															attName + fileFormate);
												}

											}

											// Guid is the stored Value key that isFileLoaded and
											// GetFilsPath look up later. RequestID and UserID are
											// stored as 0, and IsFileLoaded 1 lets the next view
											// skip the download.
											dataToInsert.put("Guid", filePathValue);
											dataToInsert.put("RequestID", 0);
											dataToInsert.put("UserID", 0);
											dataToInsert.put("IsFileLoaded", 1);
											dataToInsert.put("LastModificationDate",
													Calendar.getInstance().getTimeInMillis());

											db.insert("Attachments", "Guid",
													dataToInsert);
											// The viewer, or the message that none is there, is
											// shown from the UI thread.
											runOnUiThread(new Runnable() {
												public void run() {
													completeActionUsing(GetFilsPath(filePathValue));
												}
											});

										}

									} catch (IOException e) {
										fileRetrievingStatus = false;
										e.printStackTrace();
									}
									// Sent after both the normal path and the IOException path, so
									// handler5 dismisses the dialog in either case.
									handler5.sendEmptyMessage(0);
								}
							}.start();
						}
					}
				}
			} else {
				Toast.makeText(this, "sdcard not avilable", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Builds the URL by putting "/" plus filePath in front of every "?" in storagePath, then opens
	 * it with ACTION_VIEW. Example: "base?q" and "a/b" give "base/a/b?q". A template with no "?"
	 * comes back unchanged. The callers catch the exception thrown when no app can open the URL.
	 */
	public void showInWebBrowser(String filePath){

		String UrlSTR = storagePath.replace("?","/" + filePath + "?");
		Uri uri = Uri.parse(UrlSTR);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Opens filePath as a URL exactly as given, with no template.
	 */
	public void showURLInWebBrowser(String filePath){
		String UrlSTR = filePath;
		Uri uri = Uri.parse(UrlSTR);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	/**
	 * After Finish file selection
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Three results are checked one after another, not as alternatives: a picked file, a
		// camera photo, and a contact (only when data is not null). Each one uploads bytes through
		// ImageHelper.setFileStream under "requestAttributes/<random UUID>.<ext>", stores that key
		// in Value and a readable name in AttributeValue of the clicked row, then rebuilds the
		// list.
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			Uri selectedFileUri = data.getData();
			// Adding "" turns a null from getPath into the text "null", which the test below
			// rejects with a toast.
			String selectedFilePath = "" + getPath(selectedFileUri);
			if (selectedFileUri.getPath() != null
					&& !selectedFileUri.getPath().equalsIgnoreCase("")
					&& !selectedFilePath.equalsIgnoreCase("null")
					&& !selectedFilePath.equalsIgnoreCase("")) {
				try {
					// getting file name without Format
					int dotPosition = selectedFilePath.lastIndexOf(".");
					int slashPosition = selectedFilePath.lastIndexOf("/");
					// No '.' after the last '/': the whole name, with no format.
					if (dotPosition <= slashPosition)
						dotPosition = selectedFilePath.length();
					// Example: "/sd/x/report.final.pdf" gives the name "report.final" and the
					// format "pdf". "/sd/x.y/README" has no dot after its last slash, so
					// dotPosition moves to the end, which gives the name "README" and an empty
					// format.
					final String fileName = selectedFilePath.substring(
							slashPosition + 1, dotPosition);

					final String fileFormat = selectedFilePath.substring(
							Math.min(dotPosition + 1, selectedFilePath.length()), selectedFilePath.length());

					// to get file stream
					stream = getContentResolver().openInputStream(data.getData());

					ByteArrayBuffer baf = null;
					if (stream != null) {
						// To byteArray.
						InputStream in = stream;
						BufferedInputStream bis = new BufferedInputStream(in);
						// Reads 5000-byte chunks into a growing ByteArrayBuffer until read returns
						// -1.
						baf = new ByteArrayBuffer(5000);
						int read = 0;
						int bufSize = 5000;
						byte[] buffer = new byte[bufSize];
						while (true) {
							try {
								if ((read = bis.read(buffer)) == -1) {
									break;
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
							baf.append(buffer, 0, read);
						}
					} else {
						Toast.makeText(this,
								LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
								Toast.LENGTH_LONG).show();
					}

					// Closing and destroying stream.
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// Generate UUID
					UUID uuid = UUID.randomUUID();
					String randomUUIDString = uuid.toString();

					if (!selectedFilePath.equalsIgnoreCase("")
							|| selectedFilePath.equalsIgnoreCase("null")) {
						// The uploaded key and the stored Value are the same string, and the shown
						// AttributeValue is the original name and format. A name without a format
						// still gets the joining dot, so "README" is shown as "README.".
						ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString
								+ "." + fileFormat);

						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", "requestAttributes/"
								+ randomUUIDString + "." + fileFormat);
						db.update("RequestAttribute", dataToInsert1, "_id=?",
								new String[] { Long.toString(IdOfAttributesPK) });

						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("AttributeValue", fileName + "."
								+ fileFormat);
						db.update("RequestAttribute", dataToInsert, "_id=?",
								new String[] { Long.toString(IdOfAttributesPK) });
						callTheSameClass();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "Faild to retrive attached file.", Toast.LENGTH_LONG).show();
			}
		}
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
			// Decodes the full-size temp1.jpg and scales it to exactly 640x480 whatever its aspect
			// ratio. It then recompresses the image as JPEG at quality 50 into temp2.jpg and reads
			// that file back as the bytes to upload.
			ByteArrayBuffer baf = null;
			File file = new File(Environment.getExternalStorageDirectory()
					+ File.separator + ".IN4ActRoidFolders/temp1.jpg");
			try {
				InputStream in = new FileInputStream(file);
				BufferedInputStream bis = new BufferedInputStream(in);
				Bitmap bmp = BitmapFactory.decodeStream(bis);
				Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 640, 480, false);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bmp2.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

				File file2 = new File(Environment.getExternalStorageDirectory()
						+ File.separator + ".IN4ActRoidFolders/temp2.jpg");
				try {
					file2.createNewFile();

					FileOutputStream fo = new FileOutputStream(file2);
					fo.write(bytes.toByteArray());
				} catch (IOException e1) {
					Toast.makeText(this,
							LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
							Toast.LENGTH_LONG).show();
					e1.printStackTrace();
					baf = null;
				}

				in = new FileInputStream(file2);
				bis = new BufferedInputStream(in);
				baf = new ByteArrayBuffer(5000);
				int read = 0;
				int bufSize = 5000;
				byte[] buffer = new byte[bufSize];
				while (true) {

					try {
						if ((read = bis.read(buffer)) == -1) {
							break;
						}
					} catch (IOException e) {
						Toast.makeText(this,
								LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
								Toast.LENGTH_LONG).show();
						e.printStackTrace();

					}
					baf.append(buffer, 0, read);
				}
			} catch (FileNotFoundException e) {
				Toast.makeText(this,
						LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG)
						.show();
				e.printStackTrace();
				baf = null;
			}

			// Generate UUID
			UUID uuid = UUID.randomUUID();
			String randomUUIDString = uuid.toString();
			// The photo is uploaded under a new UUID key. Its shown name is the Name of the
			// clicked attribute, from the last child click, followed by ".jpg".
			ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString + ".jpg");

			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("Value", "requestAttributes/" + randomUUIDString
					+ ".jpg");
			db.update("RequestAttribute", dataToInsert1, "_id=?",
					new String[] { Long.toString(IdOfAttributesPK) });

			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("AttributeValue", textViewValueOfDialog + ".jpg");
			db.update("RequestAttribute", dataToInsert, "_id=?",
					new String[] { Long.toString(IdOfAttributesPK) });

			callTheSameClass();
		}
		// Each row from the contact pick becomes a vCard file in the hidden app folder, named
		// after the contact's display name. The file is read back and uploaded like the other
		// attachments. A name whose path would resolve outside that folder is skipped.
		if (data != null && requestCode == REQUEST_CONTACT_NUMBER) {
			Uri uriOfPhoneNumberRecord = data.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(uriOfPhoneNumberRecord, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// THE VCARD DETAILS OF CONTACT WILL BE CALLED
					String lookupKey = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
					String contactsName = cursor.getString(cursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
					AssetFileDescriptor fd;
					try {
						// The buffer is sized from the descriptor's declared length and filled
						// with a single read call.
						fd = getContentResolver().openAssetFileDescriptor(uri, "vcf");
						FileInputStream fis = fd.createInputStream();
						byte[] buf = new byte[(int) fd.getDeclaredLength()];
						fis.read(buf);
						String VCard = new String(buf);

						File path = new File(Environment.getExternalStorageDirectory()
								+ File.separator + ".IN4ActRoidFolders/" + contactsName + ".vcf");
						File contactsFolder = new File(Environment.getExternalStorageDirectory()
								+ File.separator + ".IN4ActRoidFolders");
						if (!isInsideFolder(contactsFolder, path)) {
							continue;
						}
						// The card is written into the hidden app folder and then read back in
						// full as the upload bytes.
						FileOutputStream mFileOutputStream = new FileOutputStream(path, true);
						mFileOutputStream.write(VCard.toString().getBytes());

						// Generate UUID
						UUID uuid = UUID.randomUUID();
						String randomUUIDString = uuid.toString();

						InputStream in = new FileInputStream(path);
						BufferedInputStream bis = new BufferedInputStream(in);
						ByteArrayBuffer baf = new ByteArrayBuffer(5000);
						int read = 0;
						int bufSize = 5000;
						byte[] buffer = new byte[bufSize];
						while (true) {
							try {
								if ((read = bis.read(buffer)) == -1) {
									break;
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
							baf.append(buffer, 0, read);
						}
						ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString
								+ ".vcf");
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", "requestAttributes/"
								+ randomUUIDString + ".vcf");
						db.update("RequestAttribute", dataToInsert1, "_id=?",
								new String[] { Long.toString(IdOfAttributesPK) });

						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("AttributeValue", contactsName + ".vcf");
						db.update("RequestAttribute", dataToInsert, "_id=?",
								new String[] { Long.toString(IdOfAttributesPK) });

						callTheSameClass();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

	// Get File Path
	public String getPath(Uri uri) {
		// Asks the provider for the MediaStore DATA column of the Uri and returns the first row's
		// value, or null when the query gives no cursor. managedQuery ties the cursor to this
		// activity's lifecycle.
		String[] projection = { MediaStore.Images.Media.DATA };
		@SuppressWarnings("deprecation")
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		String s = null;
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			s = cursor.getString(column_index);

		}
		return s;
	}

	// End of Quickction

	public ByteArrayBuffer convertFileToByte(File file) {
		// Reads the whole file into a ByteArrayBuffer in 5000-byte chunks and returns it, so
		// memory use grows with the size of the file.
		InputStream in = null;
		try {
			in = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		BufferedInputStream bis = new BufferedInputStream(in);
		ByteArrayBuffer baf = new ByteArrayBuffer(5000);
		int read = 0;
		int bufSize = 5000;
		byte[] buffer = new byte[bufSize];
		while (true) {
			try {
				if ((read = bis.read(buffer)) == -1) {
					break;
				}
			} catch (IOException e) {
				Toast.makeText(this,
						LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG)
						.show();
				e.printStackTrace();

			}
			baf.append(buffer, 0, read);
		}
		return baf;
	}

	/**
	 * For each group of the current request, sets isProviderVisible to 1 when at least one
	 * RequestAttribute row of the current step in that group has IsProviderVisible=1, and to 0
	 * otherwise. getAllGroups shows only flagged groups. A group whose visible attributes all
	 * belong to other steps is therefore hidden on this screen.
	 */
	public void checkIsAllAttOfGroupInvisable() {
		Cursor groupToSend = db.rawQuery("SELECT * FROM Groups"
				+ " WHERE RequestIdFK='" + idOfRequest + "' ", null);

		if (groupToSend != null) {

			while (groupToSend.moveToNext()) {

				int groupID = groupToSend.getInt(groupToSend.getColumnIndex("_id"));
				//this should select attribute from db where 
				//requestStepId = stepID of given Step and
				//GroupId_FK = groupID (Last Group)
				//isProviderVisible=1
				Cursor toConvertAttributesCursor = db.rawQuery("SELECT * FROM "
						+ " RequestAttribute WHERE "
						+ "RequestStepID='" + stepID + "' AND "
						+ "GroupID_FK='" + groupID + "' AND "
						+ "IsProviderVisible=1", null);

				//if this cursor is empty we set isProvider
				if (toConvertAttributesCursor.getCount() == 0) {
					ContentValues updateGroupStatus = new ContentValues();
					updateGroupStatus.put("isProviderVisible", 0);
					db.update("Groups", updateGroupStatus, "_id=?",
							new String[] { Long.toString(groupID) });
				} else {
					ContentValues updateGroupStatus = new ContentValues();
					updateGroupStatus.put("isProviderVisible", 1);
					db.update("Groups", updateGroupStatus, "_id=?",
							new String[] { Long.toString(groupID) });
				}
				toConvertAttributesCursor.close();
			}
		}
		groupToSend.close();
	}

	/**
	 * Rebuilds the whole list from the database. It runs a new group query, builds a new adapter,
	 * expands every group, selects the last clicked child again and refreshes the empty text.
	 * Every editor calls it after writing, and that is how a change reaches the screen.
	 */
	public void callTheSameClass() {
		groupCursor = getAllGroups(db);
		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");

		mscta = new MySimpleCursorTreeAdapter(this, groupCursor,
				R.layout.expandable_list_group_compose_att, new String[] { "AttGroupName" },
				new int[] { R.id.txtHeader }, R.layout.expandablelist_child_compose_att_group,
				new String[] { "Name", "AttributeValue" }, new int[] {
						R.id.textName, R.id.textValue });
		setListAdapter(mscta);
		getExpandableListView().setGroupIndicator(null);
		//Calling expandGroup
				for(int i =0; i < getExpandableListAdapter().getGroupCount(); i++) {
					getExpandableListView().expandGroup(i);
					}
				getExpandableListView().setSelectedChild(groupPosistion, childPosition, false);
				//Calling Collapse
				getExpandableListView().setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

					public void onGroupCollapse(int groupPosition) {
						getExpandableListView().expandGroup(groupPosition);
					}
				});
				
				if (SharedObjects.checkInternetConnection(this)) {
					if (getExpandableListView().getCount() == 0) {
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
					} else {
						noRecord.setText("");
					}
				}
	}

	/**
	 * Returns the provider-visible groups of the current request, ordered by AttGroupID ascending.
	 * On an SQLException the stack trace is printed and null is returned.
	 */
	Cursor getAllGroups(SQLiteDatabase db) {
		Cursor cur = null;

		try {
			db.beginTransaction(); // Allows simultaneous read/write

			cur = db.rawQuery("SELECT * FROM Groups WHERE "
					+ "RequestIdFK='" + idOfRequest + "' AND "
					+ "isProviderVisible=1 ORDER BY AttGroupID ASC", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // Cancel out settings from above line
		}

		return (cur);
	}

	// create intent
	public Intent createIntent(Context context) {
		// Opens the home page with PageID 1 and isAsDialoge 1. FLAG_ACTIVITY_CLEAR_TOP brings an
		// existing instance forward and closes the activities above it.
		Intent i = new Intent(this, HomePageActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bun = new Bundle();
		bun.putInt("PageID", 1);
		bun.putInt("isAsDialoge", 1);
		i.putExtras(bun);
		return i;
	}

	// create intent
	public static Intent createIntent2(Context context) {
		// Intent for the Action screen with FLAG_ACTIVITY_CLEAR_TOP, built from the given context.
		Intent i = new Intent(context, Action.class);

		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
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

	// ****************************intiallizing view********************************************
	public void initialControl2() {

		// Must run after setContentView, because every view here is looked up in that layout.
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		
		done = (Button) findViewById(R.id.done);
		
		// The back icon is tinted with the current theme color and placed above the text of the
		// done button.
		Drawable drawable = getResources().getDrawable(R.drawable.ic_action_back);
		drawable.setColorFilter(LanguageAndThemeHelper.getCurrentThemeColor(), PorterDuff.Mode.SRC_ATOP);     
		done.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		
		// The Submit button is hidden and disabled here. Edits are kept only through the database
		// writes each editor makes.
		Button Submit = (Button)findViewById(R.id.Submit);
		Submit.setVisibility(View.GONE);
		Submit.setEnabled(false);

		done.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Finishes when the view with id R.id.Up is clicked and ignores every other id.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case R.id.Up:
			finish();
			break;
		}

	}

	/**
	 * Returns every List row that belongs to the clicked attribute (IdOfAttributesPK), or null
	 * after an SQLException.
	 */
	public Cursor getAllFromList(SQLiteDatabase db) {
		Cursor cur3 = null;
		try {
			db.beginTransaction(); // Allows simultaneous read/write

			cur3 = db.rawQuery("SELECT * FROM  List WHERE "
					+ "AttributeIdFk='" + IdOfAttributesPK + "'", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction(); // Cancel out settings from above line
		}
		return (cur3);
	}

	/**
	 * Records the clicked positions, loads the clicked RequestAttribute row into the shared fields
	 * and opens the editor that fits it. Provider-editable rows dispatch first on
	 * AttTypeValueTypeName (Reference, Record, RecordSet, List, Attachment, location) and then on
	 * FormatCategoryID. Other rows dispatch on ReturnType and mostly only open values for viewing.
	 * The method always returns true, which marks the click as handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupsPosition,
			int childsPosition, long id) {
		
		groupPosistion = groupsPosition;
		childPosition = childsPosition;
		
		//getting id of the records

		String _id = "" + id;
		// The child id is the RequestAttribute _id, because the cursor adapter takes ids from the
		// _id column that getChildrenCursor selects.
		IdOfAttributesPK = Integer.parseInt(_id);

		Cursor model = db.rawQuery("SELECT * FROM RequestAttribute WHERE "
				+ "_id='" + IdOfAttributesPK + "'", null);
		
		if (model != null) {
			while (model.moveToNext()) {
				// Adding "" turns a NULL column into the text "null", which the Definition tests
				// below treat the same as empty.
				String Definition = "" + model.getString(model.getColumnIndex("Definition"));
				dataTypeID = model.getInt(model.getColumnIndex("FormatCategoryID"));
				placeHolderValue = "" + model.getString(model.getColumnIndex("PlaceHolder"));
				textViewValueOfDialog = model.getString(model.getColumnIndex("Name"));
				int IsProviderEditable = model.getInt(model.getColumnIndex("IsProviderEditable"));
				model.getInt(model.getColumnIndex("IsProviderVisible"));
				isRequired = model.getInt(model.getColumnIndex("IsRequired"));
				// Value and filePathValue both hold the Value column. The dispatch below reads
				// Value, and the file helpers read filePathValue.
				Value = model.getString(model.getColumnIndex("Value"));
				int IsListLoaded = model.getInt(model.getColumnIndex("IsListLoaded"));
				AttTypeValueTypeName = ""+ model.getString(model.getColumnIndex("AttTypeValueTypeName"));
				String ReturnType = model.getString(model.getColumnIndex("ReturnType"));
				AttTypeID = model.getInt(model.getColumnIndex("AttributeTypeID"));
				filePathValue = model.getString(model.getColumnIndex("Value"));
				originalName = model.getString(model.getColumnIndex("AttributeValue"));
				attName = model.getString(model.getColumnIndex("Name"));
				prefix = model.getString(model.getColumnIndex("Prefix"));
				ID = model.getInt(model.getColumnIndex("ID"));
				ExtendedValue = model.getString(model.getColumnIndex("ExtendedValue"));

				// Reference is tested in an if of its own. After the lookup starts, the if-else
				// chain below still runs on the same row and can open a format-category editor as
				// well.
				if (IsProviderEditable==1) {
					
					if (AttTypeValueTypeName.equalsIgnoreCase("Reference")) {

						// The reference lookup starts only when Value holds text.
						// refefranceHandler then opens AttributesOfRecords.
						if (Value.trim().length() != 0
								&& !Value.equalsIgnoreCase("null")) {
							showProgressBarForGetRequestAttributeRecordValue();
						}
					}
					
					if (AttTypeValueTypeName.equalsIgnoreCase("Record")) {
							if (Value.trim().length() != 0
									&& !Value.equalsIgnoreCase("null")) {
								// examine json file and fill database
								try {
									// Value holds Base64 text of a JSON record. It is decoded
									// without line wrapping and parsed into the database, then
									// AttributesOfRecords opens in edit mode. Only a JSONException
									// is caught here, and the screen opens after it as well.
									byte[] result = android.util.Base64
											.decode(Value.getBytes(),
													android.util.Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(
											result);
									attributeTypeRecordAttributeList
											.examineJSONFileForAttriputes(
													valueOfDecodedBytes,
													IdOfAttributesPK, -120,
													false,0, true);
								} catch (JSONException e) {
									e.printStackTrace();

								}
								Intent intent = new Intent(this,
										AttributesOfRecords.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", true);

								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putInt("ServiceID", -120);

								bundle.putString("Title",
										textViewValueOfDialog);
								bundle.putBoolean("isAsProvider", true);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								// With no stored value, the record definition is fetched first,
								// and handler8 opens AttributesOfRecords in edit mode when the
								// fetch succeeds.
								showProgressBarForGetAttributeTypeRecordAttributeList(
										true, false, 0);
							}
					}
					else if (AttTypeValueTypeName.equalsIgnoreCase("RecordSet")) {

						// IsListLoaded 0 means the set definition has not been fetched yet. Format
						// 3 is passed on to RecordSetAttribute as returnValueType 3, and every
						// other format as 0.
						if (IsListLoaded == 0) {

							if (dataTypeID == 3) {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										true, true, 3);

							}
							else {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										true, true, 0);
							}
						} else {
							try {
								if (Value.trim().length() != 0
										&& !Value.equalsIgnoreCase("null")) {
									// examine json file and fill database
									byte[] result = android.util.Base64
											.decode(Value
													.getBytes(),
													android.util.Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(
											result);
									attributeTypeRecordAttributeList
											.examineJSONFileForRecordSerAttributes(
													valueOfDecodedBytes,
													IdOfAttributesPK, -120, true);
								}
								// Format 3 opens the set read-only with an empty ImagePath. Other
								// formats open it in edit mode with isAsProvider set.
								if (dataTypeID == 3) {
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putString("ImagePath", "");
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title",
											textViewValueOfDialog);
									bundle.putInt("ServiceID", -120);
									bundle.putInt("returnValueType", 3);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", true);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title",
											textViewValueOfDialog);
									bundle.putInt("ServiceID", -120);
									bundle.putBoolean("isAsProvider", true);
									intent.putExtras(bundle);
									startActivity(intent);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else if (AttTypeValueTypeName.equalsIgnoreCase("List")) {

						// Formats 0 and 3 fetch the List rows once through showProgressBar while
						// IsListLoaded is 0, and that first fetch always ends in
						// ShowDialogAlertForCustomeList. Later clicks show the custom list for
						// format 0 and the plain dialog 9 for format 3.
						if (dataTypeID == 0) {

							media.setAttributesID(IdOfAttributesPK);

							if (IsListLoaded == 0) {

								showProgressBar();

							} else {
								ShowDialogAlertForCustomeList();
							}
						}// end of PrivateList

						else if (dataTypeID == 3) {
							media.setAttributesID(IdOfAttributesPK);
							if (IsListLoaded == 0) {

								showProgressBar();

							} else {
								// Removing the dialog first makes onCreateDialog build dialog 9
								// again for this attribute instead of reusing the cached one built
								// for an earlier attribute.
								removeDialog(9);
								showDialog(9);
							}
						}
						if (dataTypeID == 2) {// Public Record

							// Formats 2 and 1 open RecordSetAttribute read-only when a Definition
							// is stored, passing the format as returnValueType. Otherwise they
							// fetch the value list first, and handler8 opens the screen.
							try {
								if ((Definition.trim().length() != 0
										&& !Definition.equalsIgnoreCase("null"))) {

									// Calling Record Set Attribute class
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title",
											textViewValueOfDialog);
									bundle.putInt("ServiceID", -120);
									bundle.putInt("returnValueType", 2);
									bundle.putBoolean("isAsProvider", true);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									// get attributeType record Attribute
									showProgressBarForGetAttributeTypeRecordAttributeList(
											false, true, 2);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (dataTypeID == 1) {// Private Record
							try {
								if ((Definition.trim().length() != 0
										&& !Definition
												.equalsIgnoreCase("null"))) {

									// Calling Record Set Attribute class
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title",
											textViewValueOfDialog);
									bundle.putInt("ServiceID", -120);
									bundle.putInt("returnValueType", 1);
									bundle.putBoolean("isAsProvider", true);
									intent.putExtras(bundle);
									startActivity(intent);

								} else {
									// get attributeType record Attribute
									showProgressBarForGetAttributeTypeRecordAttributeList(
											false, true, 1);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					} else if (AttTypeValueTypeName.equalsIgnoreCase("Attachment")) {

						// The menu always offers Attach and Docs. Take photo appears for every
						// format except 0. View and Save to docs appear only when Value equals a
						// non-empty ExtendedValue, and Clear appears when Value is not empty. The
						// popup is anchored to the clicked row.
						declirationPupupDialog();
						quickAction.addActionItem(attacheFile);
						if (dataTypeID != 0) {
							quickAction.addActionItem(takePhoto);
						}

						quickAction.addActionItem(showMyDocs);
						if (Value.equalsIgnoreCase(ExtendedValue) && Value.length() != 0
								&& ExtendedValue.length() != 0) {
							quickAction.addActionItem(ViewAttachedFile);
							quickAction.addActionItem(saveToDocs);
						}
						if (Value.length() != 0) {
							quickAction.addActionItem(removeAttachedFile);
						}
						setOnActionListnerForPopup();
						quickAction.show(v);

					} else if (AttTypeValueTypeName.equalsIgnoreCase("location")) {

						// call map

						Intent intentToLunchMap = new Intent(this,
								ActroidMapsActivity.class);
						Bundle bundle = new Bundle();
						// adding values to bundle

						try {
							// Coordinates come from ExtendedValue when it contains a comma and
							// both values are non-empty, otherwise from Value when it contains a
							// comma, otherwise 0,0. Example: "24.7,46.6" gives lati 24.7 and long
							// 46.6. Text that does not parse as numbers also falls back to 0,0
							// through the catch.
							String extendedValue = ExtendedValue;
							String locationValue = Value;
							if (extendedValue.contains(",")
									&& extendedValue.trim().length() != 0
									&& locationValue.trim().length() != 0) {
								int comaPosition = extendedValue.indexOf(",");
								String latitude = extendedValue.substring(0, comaPosition);
								String longitude = extendedValue.substring(comaPosition + 1,
												extendedValue.length());
								bundle.putDouble("lati",
										Double.parseDouble(latitude));
								bundle.putDouble("long",
										Double.parseDouble(longitude));
							} else if (locationValue.contains(",")
									&& locationValue.trim().length() != 0) {
								int comaPosition = locationValue.indexOf(",");
								String latitude = locationValue.substring(0, comaPosition);
								String longitude = locationValue.substring(comaPosition + 1,
												locationValue.length());
								bundle.putDouble("lati",
										Double.parseDouble(latitude));
								bundle.putDouble("long",
										Double.parseDouble(longitude));
							} else {
								bundle.putDouble("lati", 0);
								bundle.putDouble("long", 0);
							}
						} catch (Exception e) {
							bundle.putDouble("lati", 0);
							bundle.putDouble("long", 0);

						}

						bundle.putInt("AttID_PK", IdOfAttributesPK);
						bundle.putBoolean("isAttributesOfProvider", true);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);
					} else if (dataTypeID == 1) {
						// The remaining editable formats: 1 text, 4 free text, 2 number, 7 and 9
						// open Value through showInWebBrowser, 8 shows Value as HTML, and 12 opens
						// the phone dialog. Any other format goes to showDialog, which builds a
						// dialog only for 3 (date), 5 (time) and 6 (docs list).
						alertDialogForTextEntry();
					} else if (dataTypeID == 4) {
						alertDialogForTextFreeEntry();
					} else if (dataTypeID == 2) {
						alertDialogForNumberFreeEntry();
					} else if (dataTypeID == 7) {
						// for webpage
						if (Value.trim().length() != 0) {
							try {
								showInWebBrowser(Value);
							} catch (Exception e) {
								Toast.makeText(this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG)
										.show();
								e.printStackTrace();
							}
						}

					} else if (dataTypeID == 8) {
						// for html equals 8;

						Intent intent = new Intent(this, WebViewAvtivity.class);
						Bundle bundle = new Bundle();

						bundle.putString("htmlContant", Value);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);

					} else if (dataTypeID == 9) {
						if (Value.trim().length() != 0) {
							try {
								showInWebBrowser(Value);
							} catch (Exception e) {
								Toast.makeText(this, LanguageAndThemeHelper.getValue("URLFormateError"),
										Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}

					} else if (dataTypeID == 12) {// Phone for PhoneNumber
						DialogForPhoneNumber();
					} else {
						
						showDialog(dataTypeID);
						
					}

				} 
				else if (ReturnType.equalsIgnoreCase("Record")) {

					// Rows the provider cannot edit: a stored record is decoded into the database
					// and opened in AttributesOfRecords with isEditMode false, without the
					// isAsProvider flag. Without a stored value, the definition is fetched first.
					if (Value.trim().length() != 0 && !Value.equalsIgnoreCase("null")) {
						// examine json file and fill database
						try {
							byte[] result = android.util.Base64.decode(
									Value.getBytes(), android.util.Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							attributeTypeRecordAttributeList
									.examineJSONFileForAttriputes(valueOfDecodedBytes,
											IdOfAttributesPK, -120, false, 0,true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Intent intent = new Intent(this, AttributesOfRecords.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("isEditMode", false);
						bundle.putInt("AttributesIDPK", IdOfAttributesPK);
						bundle.putInt("ServiceID", -120);
						bundle.putString("Title", textViewValueOfDialog);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						showProgressBarForGetAttributeTypeRecordAttributeList(false, false,0);
					}

				}// end of ReturnTypeRecord
				
				else if (ReturnType.equalsIgnoreCase("RecordSet")) {

					// Follows the same rules as the editable RecordSet branch, but the bundles
					// carry no isAsProvider flag.
					if (IsListLoaded == 0) {
						if (dataTypeID == 3) {
							showProgressBarForGetAttributeTypeRecordAttributeList(
									true, true, 3);

						} else {
							showProgressBarForGetAttributeTypeRecordAttributeList(
									true, true, 0);
						}
					} else {
						try {
							if (Value.trim().length() != 0
									&& !Value.equalsIgnoreCase("null")) {
								// examine json file and fill database
								byte[] result = android.util.Base64.decode(
										Value.getBytes(), android.util.Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList
										.examineJSONFileForRecordSerAttributes(
												valueOfDecodedBytes, IdOfAttributesPK,
												-120, true);
							}
							if (dataTypeID == 3) {
								Intent intent = new Intent(this,
										RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putString("ImagePath", "");
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -120);
								bundle.putInt("returnValueType", 3);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								Intent intent = new Intent(this,
										RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", true);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -120);
								intent.putExtras(bundle);
								startActivity(intent);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (AttTypeValueTypeName.equalsIgnoreCase("location")) {

					// call map

					Intent intentToLunchMap = new Intent(this,
							ActroidMapsActivity.class);
					// Uses the same coordinate rules as the editable location branch, and the map
					// also gets isEditMode false.
					Bundle bundle = new Bundle();
					// adding values to bundle

					try {
						String extendedValue = ExtendedValue;
						String locationValue = Value;
						if (extendedValue.contains(",")
								&& extendedValue.trim().length() != 0
								&& locationValue.trim().length() != 0) {
							int comaPosition = extendedValue.indexOf(",");
							String latitude = extendedValue.substring(0, comaPosition);
							String longitude = extendedValue.substring(comaPosition + 1,
											extendedValue.length());
							bundle.putDouble("lati", Double.parseDouble(latitude));
							bundle.putDouble("long", Double.parseDouble(longitude));
						} else if (locationValue.contains(",")
								&& locationValue.trim().length() != 0) {
							int comaPosition = locationValue.indexOf(",");
							String latitude = locationValue.substring(0, comaPosition);
							String longitude = locationValue.substring(comaPosition + 1,
											locationValue.length());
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
					bundle.putBoolean("isAttributesOfProvider", true);
					bundle.putBoolean("isEditMode", false);
					intentToLunchMap.putExtras(bundle);
					startActivity(intentToLunchMap);

				} else if (ReturnType.equalsIgnoreCase("Attachment")) {
					// Only View and Save to docs can be added here, under the same Value and
					// ExtendedValue test. When that test fails, the popup shows with no items.
					declirationPupupDialog();
					if (Value.equalsIgnoreCase(ExtendedValue) && Value.length() != 0
							&& ExtendedValue.length() != 0) {
						quickAction.addActionItem(ViewAttachedFile);
						quickAction.addActionItem(saveToDocs);

					}
					setOnActionListnerForPopup();
					quickAction.show(v);

				}else if (dataTypeID == 7) {
					// for webpage
					if (Value.trim().length() != 0) {
						try {
							showInWebBrowser(Value);
						} catch (Exception e) {
							Toast.makeText(this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG)
									.show();
							e.printStackTrace();
						}
					}

				} else if (dataTypeID == 8) {
					// for html equals 8;

					Intent intent = new Intent(this, WebViewAvtivity.class);
					Bundle bundle = new Bundle();

					bundle.putString("htmlContant", Value);
					bundle.putString("Title", textViewValueOfDialog);
					bundle.putBoolean("isHtml", true);
					intent.putExtras(bundle);
					startActivity(intent);

				} else if (dataTypeID == 9) {
					if (Value.trim().length() != 0) {
						try {
							showInWebBrowser(Value);
						} catch (Exception e) {
							Toast.makeText(this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG)
									.show();
							e.printStackTrace();
						}
					}

				} else if (dataTypeID == 12) {// Phone for PhoneNumber
					// Opens the dialer with "tel:" followed by the stored number. ACTION_DIAL only
					// fills in the number and does not place the call.
					if (Value.trim().length() != 0) {
						try {
							String phoneNumberValue = "tel:" + Value;
							Intent intent = new Intent(Intent.ACTION_DIAL,
									Uri.parse(phoneNumberValue));
							startActivity(intent);
						} catch (Exception e) {
							Toast.makeText(this, LanguageAndThemeHelper.getValue("PhoneNumberFormateError"),
									Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}

				}else if (ReturnType.equalsIgnoreCase("List")) {
					// Only formats 2 and 1 lead anywhere for a read-only List, using the same
					// Definition rules as the editable branch. Other formats do nothing.
					if (dataTypeID != 0) {

						if (dataTypeID == 2) {// Public Record

							try {
								if ((Definition.trim().length() != 0
										&& !Definition.equalsIgnoreCase("null"))) {

									// Calling Record Set Attribute class
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title",
											textViewValueOfDialog);
									bundle.putInt("ServiceID", -120);
									bundle.putInt("returnValueType", 2);
									bundle.putBoolean("isAsProvider", true);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									// get attributeType record Attribute
									showProgressBarForGetAttributeTypeRecordAttributeList(
											false, true, 2);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (dataTypeID == 1) {// Private Record
							try {
								if ((Definition.trim().length() != 0
										&& !Definition
												.equalsIgnoreCase("null"))) {

									// Calling Record Set Attribute class
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title",
											textViewValueOfDialog);
									bundle.putInt("ServiceID", -120);
									bundle.putInt("returnValueType", 1);
									bundle.putBoolean("isAsProvider", true);
									intent.putExtras(bundle);
									startActivity(intent);

								} else {
									// get attributeType record Attribute
									showProgressBarForGetAttributeTypeRecordAttributeList(
											false, true, 1);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				}
			}
		}
		// Closes the row cursor after dispatch. The dialogs and threads started above work from
		// the copied fields, not from this cursor.
		model.close();
		return true;
	}

	protected void alertbox(String title, String mymessage, int PK) {

		// Shows mymessage under title with the info icon and a Cancel button that dismisses the
		// dialog.
		new AlertDialog.Builder(this).setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_info).setTitle(title)
				.setCancelable(true)

				.setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss(); // Remove dialog
							}
						}).show();
	}

	/**
	 * Lists the Name and Value of every RequestAttribute row for ServiceID that the requester
	 * cannot edit, in SequenceNo order, in a dialog without click handling.
	 */
	public void alertList() {

		Cursor toGetNonEditable = db.rawQuery("SELECT * FROM  RequestAttribute"
				+ " WHERE ServiceID='" + ServiceID + "' AND "
				+ "IsRequesterEditable!=1 ORDER BY SequenceNo ASC", null);
		boolean b = true;
		int counter = 0;
		String[] arr;
		// The array is sized to the row count, with at least one slot, so the "No Records" entry
		// fits when b stays true because no row was read.
		if (toGetNonEditable.getCount() == 0) {
			arr = new String[1];
		} else {
			arr = new String[toGetNonEditable.getCount()];
		}

		if (toGetNonEditable != null) {
			while (toGetNonEditable.moveToNext()) {

				b = false;
				String Name = toGetNonEditable.getString(toGetNonEditable
						.getColumnIndex("Name"));
				String value = toGetNonEditable.getString(toGetNonEditable
						.getColumnIndex("Value"));

				String concatinationStr = "" + Name + ":\n" + value;

				arr[counter++] = concatinationStr;
			}
		}
		toGetNonEditable.close();
		if (b) {
			arr[0] = "No Records";
		}

		new AlertDialog.Builder(this).setTitle("Extra Attributes")
				.setCancelable(true)
				
				.setItems(arr, null).show();
	}

	/**
	 * Fetches the clicked attribute's List rows on a worker thread through getList. Any exception
	 * is swallowed, and handler then shows the chooser from whatever rows the table holds.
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
		}.start();
	}

	/**
	 * Runs on the main thread after downloadeToDocs. It dismisses that dialog and reports the
	 * result held in fileRetrievingStatus.
	 */
	private Handler handler7 = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (fileRetrievingStatus == false) {
				Toast.makeText(
						AttributesOfProRequest.this,
						LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(AttributesOfProRequest.this, LanguageAndThemeHelper.getValue("AddedItMSG"),
						Toast.LENGTH_SHORT).show();
			}

		}
	};
	/**
	 * Dismisses the progress dialog of showProgressBar and shows the list chooser once the List
	 * rows are fetched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			ShowDialogAlertForCustomeList();
		}
	};

	/**
	 * Picks the dialog by the HideImage column. If any List row of the attribute has HideImage 0,
	 * a custom single-choice dialog with images (AccountAdapter) is shown; otherwise the plain
	 * dialog 9 is shown. Rows are ordered by SequenceNo and then Name.
	 */
	private void ShowDialogAlertForCustomeList() {

		// get all data from List Table
		final Cursor modelCursor = db.rawQuery("SELECT * FROM  List WHERE "
				+ "AttributeIdFk='" + IdOfAttributesPK + "' ORDER BY SequenceNo,Name", null);

		// Turns true at the first row with HideImage 0. The loop leaves the cursor past its last
		// row, and the adapter moves it again as it binds rows.
		Boolean HideImageFlag = false;
		if (modelCursor != null) {
			while (modelCursor.moveToNext()) {
				int hideImage = modelCursor.getInt(modelCursor.getColumnIndex("HideImage"));
				if (hideImage == 0 ) {
					HideImageFlag = true;
				}
			}
		}

		// check if we have images into list attribute

		if (!HideImageFlag) {
			removeDialog(9);
			showDialog(9);
		} else {

			// Show as custom view and support images

			AlertDialog.Builder dia1 = new AlertDialog.Builder(this);
			ListView listview = new ListView(this);
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			dia1.setTitle(LanguageAndThemeHelper.getValue("Choose"));

			layout.addView(listview);
			dia1.setView(layout);
			AccountAdapter accountAdapter = new AccountAdapter(modelCursor);
			// -1 preselects nothing. A row with an empty Value only changes the shown text, to the
			// Required or Optional label. A non-empty one also stores Value and ExtendedValue.
			// These writes go to the RequestAttribute table, and the list is rebuilt, as in dialog 9.
			dia1.setSingleChoiceItems(accountAdapter, -1,
					new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							// which is the clicked position, which is also the cursor position,
							// since the adapter shows every row in cursor order.
							modelCursor.moveToPosition(which);
							String ExtendedVal = ""
									+modelCursor.getString(modelCursor
											.getColumnIndex("ExtendedValue"));
							listValue = ""
									+modelCursor.getString(modelCursor
											.getColumnIndex("Value"));
							listName = modelCursor.getString(modelCursor
									.getColumnIndex("Name"));
							if (listValue.length() == 0) {

								if (isRequired == 1) {
									listValue = LanguageAndThemeHelper.getValue("Required");
								} else {
									listValue = LanguageAndThemeHelper.getValue("Optional");
								}

							} else {
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", listValue);
								dataToInsert1.put("ExtendedValue", ExtendedVal);
								db.update("RequestAttribute", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

							}
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("AttributeValue", listName);
							db.update("RequestAttribute", dataToInsert1, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });

							dialog.dismiss();
							callTheSameClass();
						}
					});
			// Clear empties Value, then shows the PlaceHolder of the clicked row when it has text
			// other than "null", or the translated Required or Optional label otherwise.
			dia1.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
					new DialogInterface.OnClickListener() {

						
						public void onClick(DialogInterface dialog, int whichButton) {

							// this add data to attribute
							ContentValues dataToInsert2 = new ContentValues();
							dataToInsert2.put("Value", "");
							db.update("RequestAttribute", dataToInsert2, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });

							// to check placeHolder
							if (placeHolderValue.trim().length() != 0
									&& !placeHolderValue.equalsIgnoreCase("null")) {
								listValue = placeHolderValue;
							} else {
								if (isRequired == 1) {
									listValue = LanguageAndThemeHelper.getValue("Required");
								} else {
									listValue = LanguageAndThemeHelper.getValue("Optional");
								}
							}
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("AttributeValue", listValue);
							db.update("RequestAttribute", dataToInsert1, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });
							callTheSameClass();
						}
					});
			dia1.show();
		}

	}

	/**
	 * Joins the picked date as day/month/year without zero padding. Example: day 5 with month
	 * index 2 gives "5/3/" followed by the year. The text is stored in both AttributeValue and
	 * Value only when it matches the row's Regex in full; otherwise the row's Hint is shown.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			// get Regex
			Cursor cu3 = db.rawQuery("SELECT * FROM  RequestAttribute WHERE _id='"
					+ IdOfAttributesPK + "'", null);
			String Regex = "", Hint = "";
			if (cu3 != null) {
				while (cu3.moveToNext()) {
					Regex = cu3.getString(cu3.getColumnIndex("Regex"));
					Hint = cu3.getString(cu3.getColumnIndex("Hint"));
				}
			}
			cu3.close();

			// month is zero based
			mMonth = mMonth + 1;
			String dateFormat = mDay + "/" + mMonth + "/" + year;
			if (dateFormat.matches(Regex)) {
				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("AttributeValue", dateFormat);
				db.update("RequestAttribute", dataToInsert1, "_id=?",
						new String[] { Long.toString(IdOfAttributesPK) });

				ContentValues dataToInsert2 = new ContentValues();
				dataToInsert2.put("Value", dateFormat);
				db.update("RequestAttribute", dataToInsert2, "_id=?",
						new String[] { Long.toString(IdOfAttributesPK) });

				callTheSameClass();
			} else {
				alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
			}
		}
	};

	/**
	 * Joins hour and minute with ":" without padding, so 9 and 5 give "9:5". The text is saved to
	 * both columns only when it fully matches the row's Regex; otherwise the Hint is shown.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// get Regex
			Cursor cu12 = db.rawQuery("SELECT * FROM  RequestAttribute WHERE _id='"
					+ IdOfAttributesPK + "'", null);
			String Regex = "", Hint = "";
			if (cu12 != null) {
				while (cu12.moveToNext()) {
					Regex = cu12.getString(cu12.getColumnIndex("Regex"));
					Hint = cu12.getString(cu12.getColumnIndex("Hint"));
				}
			}
			cu12.close();

			// The row's Regex must allow unpadded values such as "9:5" or "14:30", or every pick
			// is refused.
			String timeFormat = hourOfDay + ":" + minute;
			if (timeFormat.matches(Regex)) {
				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("AttributeValue", timeFormat);
				db.update("RequestAttribute", dataToInsert1, "_id=?",
						new String[] { Long.toString(IdOfAttributesPK) });

				ContentValues dataToInsert2 = new ContentValues();
				dataToInsert2.put("Value", timeFormat);
				db.update("RequestAttribute", dataToInsert2, "_id=?",
						new String[] { Long.toString(IdOfAttributesPK) });

				callTheSameClass();
			} else {
				alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
			}
		}
	};

	// onCreateDialog of data picker
	@Override
	public Dialog onCreateDialog(int id) {
		// The platform calls this only the first time an id is shown and caches the dialog.
		// Dialogs 3, 5 and 6 therefore keep the state they were built with, while dialog 9 is
		// removed before each showing. Ids without a case return null.
		Dialog dia = null;
		switch (id) {

		case DATE_DIALOG_ID:
			// Built from mYear, mMonth and mDay as they are the first time the date dialog is
			// requested.
			DatePickerDialog DateDialog = new DatePickerDialog(this, mDateSetListener, mYear,
					mMonth, mDay);
			
			// The negative button becomes Clear. It empties Value, shows the translated Required
			// or Optional label and rebuilds the list.
			DateDialog.setButton(Dialog.BUTTON_NEGATIVE,
					LanguageAndThemeHelper.getValue("Clear"), new Dialog.OnClickListener() {
				
						public void onClick(DialogInterface dialog, int which) {
							if (which == Dialog.BUTTON_NEGATIVE) {
								String attValueTextEntry = "";
								if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								} else {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
								}

								// this add data to attribute
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("RequestAttribute", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								ContentValues dataToInsert = new ContentValues();
								dataToInsert.put("AttributeValue", attValueTextEntry);
								db.update("RequestAttribute", dataToInsert, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								callTheSameClass();
							}
						}
					});
			dia = DateDialog;
			break;

		// Time dialog
		case TIME_DIALOG_ID:
			// Starts at the current hour and minute, read when the dialog is built, in 24-hour
			// mode.
			Calendar c = Calendar.getInstance();
			int h = c.get(Calendar.HOUR_OF_DAY);
			int m = c.get(Calendar.MINUTE);

			TimePickerDialog TimeDialog = new TimePickerDialog(this, mTimeSetListener, h, m, true);
			TimeDialog.setButton(Dialog.BUTTON_NEGATIVE,
					LanguageAndThemeHelper.getValue("Clear"), new Dialog.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {

							if (which == Dialog.BUTTON_NEGATIVE) {
								String attValueTextEntry = "";
								if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								} else {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
								}

								// this add data to attribute
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("RequestAttribute", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								ContentValues dataToInsert = new ContentValues();
								dataToInsert.put("AttributeValue", attValueTextEntry);
								db.update("RequestAttribute", dataToInsert, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								callTheSameClass();
							}
						}
					});

			dia = TimeDialog;
			break;
		
		case SHOE_DOCS_DIALOG:
			
		    // Lists the names read by loadFileList. A pick uploads the file under a new
		    // "requestAttributes/<UUID>.<ext>" key, stores that key in Value and the file name in
		    // AttributeValue. With a null list the dialog has only its title.
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setTitle(LanguageAndThemeHelper.getValue("ChooseFile"));
		    if (mFileList == null) {
		        dia = builder.create();
		        break;
		    }
		    builder.setItems(mFileList, new DialogInterface.OnClickListener() {
		    	
		        public void onClick(DialogInterface dialog, int which) {

		        	mChosenFile = mFileList[which];
		        	
		        	//getting file name without Format
		    		int dotPosition=mChosenFile.lastIndexOf(".");
		    		// The format is the text after the last dot. A name without a dot uses the
		    		// whole name as its format, so "notes" uploads as
		    		// "requestAttributes/<UUID>.notes".
		    		String fileFormat = mChosenFile.substring(dotPosition+1, mChosenFile.length());
		        	
		        	File toGetFileStream2= new File(String.valueOf(DocsPath)+"/"+mChosenFile);
		        	
		        	// Generate UUID
					UUID uuid = UUID.randomUUID();
					String randomUUIDString = uuid.toString();
		        	ImageHelper.setFileStream(convertFileToByte(toGetFileStream2), "requestAttributes/"+randomUUIDString+"." + fileFormat);
		    		
		    		ContentValues dataToInsert1 = new ContentValues();
		    		dataToInsert1.put("Value" , "requestAttributes/"+randomUUIDString+"." + fileFormat);
		    		db.update("RequestAttribute", dataToInsert1, "_id=?",new String[] {Long.toString(IdOfAttributesPK)});
		    		
		    		//And the name
		    		
		    		ContentValues dataToInsert = new ContentValues();
		    		dataToInsert.put("AttributeValue" , mChosenFile);
		    		db.update("RequestAttribute", dataToInsert, "_id=?",new String[] {Long.toString(IdOfAttributesPK)});
		    		callTheSameClass();
		        }
		    });
		    dia = builder.show();
		    break;

		// Plain single-choice list of the List rows for the attribute, showing Name. A row with an
		// empty Value only changes the shown text, to the literal "IsRequired" or "Optional".
		// Otherwise Value and ExtendedValue are stored too, and the list is rebuilt. The dialog is
		// removed before each showing, so it is built anew for the clicked attribute, and the
		// activity manages the cursor each building opens.
		case 9:

			// get all data from List Table
			final Cursor items = db.rawQuery("SELECT * FROM  List WHERE "
					+ "AttributeIdFk='" + IdOfAttributesPK + "'", null);
			startManagingCursor(items);

			// use buildr to show data using SingleChoiceItems method
			dia = new AlertDialog.Builder(this)
					.setTitle("Choose")
					.setSingleChoiceItems(items, -1, "Name",
							new DialogInterface.OnClickListener() {
								
								public void onClick(DialogInterface dialog, int which) {
									// which holds the position of the clicked item
									items.moveToPosition(which);
									String extendedVal = items.getString(items
											.getColumnIndex("ExtendedValue"));
									listValue = items.getString(items
											.getColumnIndex("Value"));
									listName = items.getString(items
											.getColumnIndex("Name"));

									if (listValue.length() == 0) {

										if (isRequired == 1) {
											listValue = "IsRequired";
										} else {
											listValue = "Optional";
										}
									} else {
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", listValue);
										dataToInsert1.put("ExtendedValue", extendedVal);
										db.update("RequestAttribute", dataToInsert1,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });

									}
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue", listName);
									db.update("RequestAttribute", dataToInsert1, "_id=?",
											new String[] { Long.toString(IdOfAttributesPK) });

									dialog.dismiss();
									callTheSameClass();
								}
							})
					// added clear button under the single choice list dialog
					.setNegativeButton("Clear", new DialogInterface.OnClickListener() {
						// This Clear shows the literal "IsRequired" or "Optional", not the
						// translated labels that the other editors use.
						public void onClick(DialogInterface dialog, int whichButton) {

							// this add data to attribute
							ContentValues dataToInsert2 = new ContentValues();
							dataToInsert2.put("Value", "");
							db.update("RequestAttribute", dataToInsert2, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });

							if (isRequired == 1) {
								listValue = "IsRequired";
							} else {
								listValue = "Optional";
							}

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("AttributeValue", listValue);
							db.update("RequestAttribute", dataToInsert1, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });

							callTheSameClass();

						}
					}).create();
		}
		return dia;

	}

	// for text dialog
	protected void alertDialogForTextEntry() {
		// Single-line editor for format 1, filled with the stored Value and titled with the Name.
		// Save replaces every newline with a space and needs a full Regex match. An empty entry
		// clears Value and shows the literal "Required" or "Optional"; any other text goes into
		// both Value and AttributeValue. A failed match shows the Hint and keeps nothing.
		String valueName = "";
		// Start of Layout for Text Entry
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry1, null);
		final EditText test1 = (EditText) textEntryView
				.findViewById(R.id.ValueOfDialogEntry);
		Cursor cu7 = db.rawQuery("SELECT * FROM  RequestAttribute WHERE _id='"
				+ IdOfAttributesPK + "'", null);

		if (cu7 != null) {
			while (cu7.moveToNext()) {

				String ActualValue = cu7.getString(cu7.getColumnIndex("Value"));
				valueName = cu7.getString(cu7.getColumnIndex("Name"));
				test1.setText(ActualValue);

			}
		}
		cu7.close();
		// end of layout for text Entry
		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView)
				.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Save info to database

						String attValueTextEntry = test1.getText().toString()
								.replaceAll("[\n]", " ");

						// get Regex
						Cursor cu = db.rawQuery("SELECT * FROM  RequestAttribute"
								+ " WHERE _id='" + IdOfAttributesPK + "'", null);
						String Regex = "", Hint = "";
						if (cu != null) {
							while (cu.moveToNext()) {

								Regex = cu.getString(cu.getColumnIndex("Regex"));
								Hint = cu.getString(cu.getColumnIndex("Hint"));

								cu.getString(cu.getColumnIndex("AttributeValue"));
							}
						}
						cu.close();
						// String.matches needs the whole text to match, so a Regex such as
						// "^.{0,100}$" allows at most 100 characters, including none.
						if (attValueTextEntry.matches(Regex)) {
							if (attValueTextEntry.length() == 0) {
								if (isRequired == 1) {
									attValueTextEntry = "Required";
								} else {
									attValueTextEntry = "Optional";
								}

								// this add data to attribute
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("RequestAttribute", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							} else {

								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", attValueTextEntry);
								db.update("RequestAttribute", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							}

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1
									.put("AttributeValue", attValueTextEntry);
							db.update("RequestAttribute", dataToInsert1, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });
							callTheSameClass();

						} else {
							// value does not match the regex, show the hint
							alertbox("Warning", Hint);
						}
					}
				})

				// added clear button
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {

								String attValueTextEntry = "";
								if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								} else {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
								}

								// this add data to attribute
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("RequestAttribute", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								ContentValues dataToInsert = new ContentValues();
								dataToInsert.put("AttributeValue", attValueTextEntry);
								db.update("RequestAttribute", dataToInsert, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								callTheSameClass();
							}
						}).show();

	}

	// for textfreeEntry dialog
	protected void alertDialogForTextFreeEntry() {
		// Free-text editor for format 4 with the same save rules as the text editor, except that
		// newlines are kept, the empty-value labels are translated, and the field is emptied after
		// a successful save.
		String valueName = "";
		// Start of Layout for Text Entry
		LayoutInflater factory3 = LayoutInflater.from(this);
		final View textEntryView3 = factory3.inflate(R.layout.alert_dialog_text_entry2, null);
		final EditText test2 = (EditText) textEntryView3
				.findViewById(R.id.ValueOfDialogEntry2);
		Cursor cu8 = db.rawQuery("SELECT * FROM  RequestAttribute WHERE _id='"
				+ IdOfAttributesPK + "'", null);

		if (cu8 != null) {
			while (cu8.moveToNext()) {

				String ActualValue = cu8.getString(cu8.getColumnIndex("Value"));
				valueName = cu8.getString(cu8.getColumnIndex("Name"));
				test2.setText(ActualValue);

			}
		}
		cu8.close();
		// end of layout for text Entry
		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView3)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Save info to database

						String attValueTextEntry = test2.getText().toString();

						// get Regex
						Cursor cu9 = db.rawQuery("SELECT * FROM  RequestAttribute"
								+ " WHERE _id='" + IdOfAttributesPK + "'", null);
						String Regex = "", Hint = "";
						if (cu9 != null) {
							while (cu9.moveToNext()) {

								Regex = cu9.getString(cu9.getColumnIndex("Regex"));
								Hint = cu9.getString(cu9.getColumnIndex("Hint"));

								cu9.getString(cu9.getColumnIndex("AttributeValue"));
							}
						}
						cu9.close();
						if (attValueTextEntry.matches(Regex)) {
							if (attValueTextEntry.length() == 0) {
								if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								} else {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
								}

								// this add data to attribute
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("RequestAttribute", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							} else {

								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", attValueTextEntry);
								db.update("RequestAttribute", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							}

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1
									.put("AttributeValue", attValueTextEntry);
							db.update("RequestAttribute", dataToInsert1, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });
							callTheSameClass();

							test2.setText("");
						} else {
							// value does not match the regex, show the hint
							alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
						}
					}
				})

				// added clear button
				.setNegativeButton("Clear", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						String attValueTextEntry = "";
						if (isRequired == 1) {
							attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						} else {
							attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
						}

						// this add data to attribute
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", "");
						db.update("RequestAttribute", dataToInsert1, "_id=?",
								new String[] { Long.toString(IdOfAttributesPK) });

						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("AttributeValue", attValueTextEntry);
						db.update("RequestAttribute", dataToInsert, "_id=?",
								new String[] { Long.toString(IdOfAttributesPK) });

						callTheSameClass();
					}
				}).show();

	}

	// for numberTxtEntry dialog
	protected void alertDialogForNumberFreeEntry() {
		// Number editor for format 2 using the number-entry layout. It saves and clears by the
		// same rules as the free-text editor.
		String valueName = "";
		// Start of Layout for Text Entry
		LayoutInflater factory1 = LayoutInflater.from(this);
		final View textEntryView1 = factory1.inflate(R.layout.alert_dialog_number_entry,
				null);
		final EditText test3 = (EditText) textEntryView1
				.findViewById(R.id.ValueOfDialogEntryOfNumber);
		Cursor cu10 = db.rawQuery("SELECT * FROM  RequestAttribute WHERE _id='"
				+ IdOfAttributesPK + "'", null);

		if (cu10 != null) {
			while (cu10.moveToNext()) {

				String ActualValue = cu10.getString(cu10.getColumnIndex("Value"));
				valueName = cu10.getString(cu10.getColumnIndex("Name"));
				test3.setText(ActualValue);

			}
		}
		cu10.close();
		// end of layout for text Entry
		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Save info to database

								String attValueNumberEntry = test3.getText().toString();

								// get Regex
								Cursor cu11 = db.rawQuery("SELECT * FROM "
										+ " RequestAttribute WHERE _id='"
										+ IdOfAttributesPK + "'", null);
								String Regex = "", Hint = "";
								if (cu11 != null) {
									while (cu11.moveToNext()) {

										Regex = cu11.getString(cu11
												.getColumnIndex("Regex"));
										Hint = cu11
												.getString(cu11
														.getColumnIndex("Hint"));

										cu11.getString(cu11
												.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								if (attValueNumberEntry.matches(Regex)) {
									if (attValueNumberEntry.length() == 0) {
										if (isRequired == 1) {
											attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
										} else {
											attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
										}

										// this add data to attribute
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", "");
										db.update("RequestAttribute", dataToInsert1,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });
									} else {

										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value",
												attValueNumberEntry);
										db.update("RequestAttribute", dataToInsert1,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });
									}

									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueNumberEntry);
									db.update("RequestAttribute", dataToInsert1, "_id=?",
											new String[] { Long.toString(IdOfAttributesPK) });
									callTheSameClass();

									test3.setText("");
								} else {
									// value does not match the regex, show the hint
									alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
								}
							}
						})

				// added clear button
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {

								String attValueTextEntry = "";
								if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								} else {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
								}

								// this add data to attribute
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("RequestAttribute", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								ContentValues dataToInsert = new ContentValues();
								dataToInsert.put("AttributeValue", attValueTextEntry);
								db.update("RequestAttribute", dataToInsert, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								callTheSameClass();

							}
						}).show();
	}

	// for PhoneNumber dialog
	protected void DialogForPhoneNumber() {
		// Phone editor for format 12. Save stores the number by the number editor's rules. Call
		// checks the Regex the same way and, for a non-empty number, opens the dialer with "tel:"
		// plus the text before storing it.
		String valueName = "";
		// Start of Layout for Text Entry
		LayoutInflater factory1 = LayoutInflater.from(this);
		final View textEntryView1 = factory1.inflate(R.layout.alert_dialog_number_entry,
				null);
		final EditText test3 = (EditText) textEntryView1
				.findViewById(R.id.ValueOfDialogEntryOfNumber);

		// attribute
		Cursor cu10 = db.rawQuery("SELECT * FROM  RequestAttribute WHERE _id='"
				+ IdOfAttributesPK + "'", null);

		if (cu10 != null) {
			while (cu10.moveToNext()) {

				String ActualValue = cu10.getString(cu10.getColumnIndex("Value"));
				valueName = cu10.getString(cu10.getColumnIndex("Name"));
				test3.setText(ActualValue);

			}
		}

		cu10.close();

		// end of layout for text Entry
		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Save info to database

								String attValueNumberEntry = test3.getText().toString();

								// get Regex

								Cursor cu11 = db.rawQuery("SELECT * FROM "
										+ " RequestAttribute WHERE _id='"
										+ IdOfAttributesPK + "'", null);
								String Regex = "", Hint = "";
								if (cu11 != null) {
									while (cu11.moveToNext()) {

										Regex = cu11.getString(cu11
												.getColumnIndex("Regex"));
										Hint = cu11
												.getString(cu11
														.getColumnIndex("Hint"));

										cu11.getString(cu11
												.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								if (attValueNumberEntry.matches(Regex)) {
									if (attValueNumberEntry.length() == 0) {
										if (isRequired == 1) {
											attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
										} else {
											attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
										}

										// this add data to attribute
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", "");
										db.update("RequestAttribute", dataToInsert1,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });

									} else {
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value",
												attValueNumberEntry);
										db.update("RequestAttribute", dataToInsert1,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });
									}

									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueNumberEntry);
									db.update("RequestAttribute", dataToInsert1, "_id=?",
											new String[] { Long.toString(IdOfAttributesPK) });

									callTheSameClass();

									test3.setText("");
								} else {
									// value does not match the regex, show the hint
									alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
								}
							}
						})

				// added call button
				.setNegativeButton(LanguageAndThemeHelper.getValue("Call"),
						new DialogInterface.OnClickListener() {
							// Call goes through the same Regex check as Save, so a number the
							// Regex refuses is neither dialed nor stored.
							public void onClick(DialogInterface dialog, int whichButton) {
								// Save info to database

								String attValueNumberEntry = test3.getText().toString();

								// get Regex

								Cursor cu11 = db.rawQuery("SELECT * FROM "
										+ " RequestAttribute WHERE _id='"
										+ IdOfAttributesPK + "'", null);
								String Regex = "", Hint = "";
								if (cu11 != null) {
									while (cu11.moveToNext()) {

										Regex = cu11.getString(cu11
												.getColumnIndex("Regex"));
										Hint = cu11
												.getString(cu11
														.getColumnIndex("Hint"));

										cu11.getString(cu11
												.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								if (attValueNumberEntry.matches(Regex)) {
									if (attValueNumberEntry.length() == 0) {
										if (isRequired == 1) {
											attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
										} else {
											attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
										}

										// this add data to attribute
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", "");
										db.update("RequestAttribute", dataToInsert1,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });

									} else {
										// If the dialer cannot be opened, a toast is shown, and
										// the number is still stored below.
										try {
											String phoneNumberValue = "tel:"
													+ attValueNumberEntry;
											Intent intent = new Intent(Intent.ACTION_DIAL,
													Uri.parse(phoneNumberValue));
											startActivity(intent);
										} catch (Exception e) {
											Toast.makeText(AttributesOfProRequest.this,
													LanguageAndThemeHelper.getValue("PhoneNumberFormateError"),
													Toast.LENGTH_LONG).show();
											e.printStackTrace();
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value",
												attValueNumberEntry);
										db.update("RequestAttribute", dataToInsert1,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });

									}
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueNumberEntry);
									db.update("RequestAttribute", dataToInsert1, "_id=?",
											new String[] { Long.toString(IdOfAttributesPK) });

									callTheSameClass();

									test3.setText("");
								} else {
									// value does not match the regex, show the hint
									alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
								}
							}
						}).show();

	}

	// ******************************************************************
	// for warning alert and error message
	// Alertbox
	protected void alertbox(String title, String mymessage) {
		// Warning dialog with the alert icon and a single OK button. The editors call it with the
		// row's Hint when a value fails its Regex.
		new AlertDialog.Builder(this).setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
				.setCancelable(true)
				.setNeutralButton(LanguageAndThemeHelper.getValue("Ok"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.cancel();
							}
						}).show();
	}

	// ******************************************************************
	public void updateAllAttributesValuyes01() {

		// Sets AttributeValue to "none" on every row of RequestAttribute, whatever request or step
		// the row belongs to.
		Cursor update = db.rawQuery("SELECT * FROM  RequestAttribute", null);
		if (update != null) {
			while (update.moveToNext()) {

				int idOfAttToUpdate = update.getInt(update
						.getColumnIndex("_id"));

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttributeValue", "none");
				db.update("RequestAttribute", dataToInsert, "_id=?",
						new String[] { Long.toString(idOfAttToUpdate) });

			}
		}
		update.close();

	}

	@Override
	public void onDismiss(DialogInterface arg0) {
	}

	// get List
	public boolean getList(int AttTypeID, int IdOfAttributesPK) throws ClientProtocolException,
			JSONException, IOException {
		// Fetches the value list for attribute type AttTypeID and stores it as List rows of
		// IdOfAttributesPK. The base URL and login cookie come from the default shared
		// preferences. When no cookie is stored yet, GetCookie is asked first and the preference
		// is read again. It runs on showProgressBar's worker thread and always returns true.
		String GetAttributeTypeValueList = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("GetAttributeTypeValueList", null);
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("LoggedInCookie", "AccessFailed");
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", UserID);
		}
		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("LoggedInCookie", null);
		// The parameter is appended straight to the stored base, so that base must end where a
		// query parameter can follow. For type 7 the URL ends in "attributeTypeID=7".
		String URL = GetAttributeTypeValueList + "attributeTypeID=" + AttTypeID;

		HttpClient client = new DefaultHttpClient();
		// Connect and read timeouts are set, so a slow response cannot hold this worker thread.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();
		try {
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);
			// The empty JSON object "{}" is sent in a header named json.
			GET.setHeader("json", json.toString());
			HttpResponse response = client.execute(GET);

			if (response != null) {

				InputStream in = response.getEntity().getContent();

				BufferedInputStream bis = new BufferedInputStream(in);
				// Starts at 50 bytes and grows as 512-byte chunks are appended.
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while (true) {
					if ((read = bis.read(buffer)) == -1) {

						break;
					}
				baf.append(buffer, 0, read);

				}

				// On a failed request this field is cleared, so no previous response is parsed
				// below.
				responseResultForGetList = new String(baf.toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
			responseResultForGetList = "";
		} finally {
			client.getConnectionManager().shutdown();
		}
		examineJSONFileForAttriputes(responseResultForGetList, IdOfAttributesPK);
		return true;
	}

	/**
	 * Expects {"GetAttributeTypeValueListResult": "<JSON text>"}, where the inner text holds a
	 * RootResults array once parsed again. Each item becomes a List row linked to
	 * IdOfAttributesPK, and the attribute is flagged IsListLoaded=1 once per item, so an empty
	 * array leaves the flag as it was. Earlier rows are not removed. A JSONException stops at the
	 * failing item and keeps the rows already inserted.
	 */
	public void examineJSONFileForAttriputes(String responseResultForAttriputes, int IdOfAttributesPK) {
		try {
			String convertToJSON = new JSONObject(responseResultForAttriputes)
					.getString("GetAttributeTypeValueListResult");
			JSONObject responseResult = new JSONObject(convertToJSON);

			JSONArray RootResultarray = new JSONArray();
			RootResultarray = responseResult.getJSONArray("RootResults");

			for (int i = 0; i < RootResultarray.length(); i++) {
				JSONObject RootResultItems = RootResultarray.getJSONObject(i);

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttributeTypeID", RootResultItems.getString("AttributeTypeID"));
				dataToInsert.put("AttributeTypeValueID",
						RootResultItems.getString("AttributeTypeValueID"));
				dataToInsert.put("Name", RootResultItems.getString("Name"));
				dataToInsert.put("Value", RootResultItems.getString("Value"));
				dataToInsert.put("ExtendedValue", RootResultItems.getString("ExtendedValue"));
				dataToInsert.put("AttributeIdFk", IdOfAttributesPK);
				db.insert("List", "Name", dataToInsert);

				// mark the list of this attribute as loaded
				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("IsListLoaded", 1);
				db.update("RequestAttribute", dataToInsert1, "_id=?",
						new String[] { Long.toString(IdOfAttributesPK) });
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Raw response bodies kept for the parsers. They are written on worker threads.
	 */
	String responseResultForGetList = "";
	String responseResultForGetGrid = "";

	/**
	 * When a connection is reported, it refreshes the list and the empty text and shows ServerDown
	 * if attributesStatus is set. Offline it shows ConnectionMSG under the same flag.
	 * showProgressBar3 posts here at once, so the dialog only flashes.
	 */
	private Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			

			if (SharedObjects.checkInternetConnection(AttributesOfProRequest.this)) {
				// adapter
				callTheSameClass();
				if (getExpandableListView().getCount() == 0) {
					noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				} else {
					noRecord.setText("");
				}
				if (attributesStatus) {
					Toast.makeText(AttributesOfProRequest.this,
							LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
				}

			} else {
				if (attributesStatus) {
					Toast.makeText(AttributesOfProRequest.this,
							LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG)
							.show();
				}

			}

		}
	};
	/**
	 * Runs after getGrid. It opens Grid with ServiceID and the new group's _id when the fetch
	 * succeeded, and shows ServerDown otherwise.
	 */
	private Handler handler4 = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (toGetGridStatus) {
				Intent intent = new Intent(AttributesOfProRequest.this, Grid.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				Bundle bun = new Bundle();
				bun.putInt("ServiceID", ServiceID);
				bun.putInt("GroupIdPk", GroupIdPK);
				intent.putExtras(bun);
				startActivity(intent);
			}
			else{
				Toast.makeText(AttributesOfProRequest.this,
						LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

	/**
	 * Result flag for the two attachment download threads. It is read by handler5 and handler7
	 * after their messages arrive.
	 */
	boolean fileRetrievingStatus = false;
	/**
	 * Dismisses the view-download dialog and shows the text under "languageErrorMSG" when
	 * fileRetrievingStatus is false. On success, the worker has already queued the opening of the
	 * file on the UI thread.
	 */
	private Handler handler5 = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (fileRetrievingStatus == false) {
				Toast.makeText(
						AttributesOfProRequest.this,
						LanguageAndThemeHelper.getValue("languageErrorMSG"),
						Toast.LENGTH_SHORT).show();
			}

		}
	};

	/**
	 * Tree adapter whose groups are the group cursor and whose children come from
	 * getChildrenCursor. Both kinds of row are inflated and filled by hand.
	 */
	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {

		public MySimpleCursorTreeAdapter(Context context, Cursor cursor, int groupLayout,
				String[] groupFrom, int[] groupTo, int childLayout, String[] childFrom,
				int[] childTo) {
			super(context, cursor, groupLayout, groupFrom, groupTo, childLayout, childFrom,
					childTo);
		}

		/**
		 * Inflates a new header each time, without reusing convertView, and fills it with the
		 * AttGroupName of the group at groupPosition in the current theme text color.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			Cursor CursorGroups = mscta.getGroup(groupPosition);

			if (CursorGroups.moveToPosition(groupPosition)) {
				AttGroupName = CursorGroups.getString(CursorGroups
						.getColumnIndex("AttGroupName"));
			}

			View row = getLayoutInflater().inflate(R.layout.expandable_list_custom, parent, false);
			TextView textView2 = (TextView) row.findViewById(R.id.txtHeader);
			textView2.setText(AttGroupName);
			textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());

			return row;
		}

		@Override
		public Cursor getGroup(int groupPosition) {
			return super.getGroup(groupPosition);
		}

		/**
		 * Builds each child row from its RequestAttribute row. ReturnType "Simple" shows a switch
		 * for format 11, the name only for format 8 and the name with AttributeValue otherwise.
		 * RecordSet and Record show only the name, and every other type shows name and value. If
		 * either cursor cannot move to its position, null is returned.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();

			View rowView = null;

			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {

				Cursor cChildsTemp = mscta.getChild(groupPosition, childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {

					String name = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("Name"));
					String attributeValue = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("AttributeValue"));

					String value = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("Value"));
					

					int IsProviderEditable = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("IsProviderEditable"));
					String AttType = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("ReturnType"));
					int FormatCateg = cChildsTemp.getInt(cChildsTemp.getColumnIndex("FormatCategoryID"));
					
					if (AttType.equalsIgnoreCase("Simple")) {

								if (FormatCateg == 11) { //Switch FormateCat.
									rowView = inflater.inflate(
											R.layout.expandablelist_child_compose_att_group_with_switch, null);

									// The switch can be toggled only when the provider may edit
									// the row.
									ToggleButton toggleBTN = (ToggleButton) rowView.findViewById(R.id.toggleBTN);
									if (IsProviderEditable == 1) {
										toggleBTN.setEnabled(true);
									} else {
										toggleBTN.setEnabled(false);
									}
									
									// Only the text "1" counts as on. Anything else is shown as
									// off, and any value other than "0" is written back as 0.
									if (value.equalsIgnoreCase("1")) {
										toggleBTN.setChecked(true);
									} else {
										toggleBTN.setChecked(false);
										if (!value.equalsIgnoreCase("0"))
											updateSwitchStatus(0, groupPosition, childPosition);
									}
									
									toggleBTN.setVisibility(View.VISIBLE);
									
									// implement onclick of toggle button

									toggleBTN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
										public void onCheckedChanged(CompoundButton toggleButton,
												boolean isChecked) {

											if (isChecked)
												updateSwitchStatus(1, groupPosition, childPosition);
											else
												updateSwitchStatus(0, groupPosition, childPosition);

										}
									});

									TextView tvName = (TextView) rowView.findViewById(R.id.textName);
									tvName.setText(name);
								}

								
								else if (FormatCateg == 8) {// html

									rowView = inflater.inflate(
											R.layout.expandablelist_child_compose_att_group_with_name_only, null);

									TextView tvName = (TextView) rowView.findViewById(R.id.textName);

									tvName.setText(name);

								} else {
									rowView = inflater.inflate(
											R.layout.expandablelist_child_compose_att_group, null);

									TextView tvName = (TextView) rowView.findViewById(R.id.textName);
									TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);

									tvName.setText(name);
									tvValue.setText(attributeValue);
								}
					} else {
								if (AttType.equalsIgnoreCase("RecordSet")) {

									rowView = inflater.inflate(
											R.layout.expandablelist_child_compose_att_group_with_name_only, null);

									TextView tvName = (TextView) rowView.findViewById(R.id.textName);

									tvName.setText(name);

								} else if (AttType.equalsIgnoreCase("Record")) {
									rowView = inflater.inflate(
											R.layout.expandablelist_child_compose_att_group_with_name_only, null);

									TextView tvName = (TextView) rowView.findViewById(R.id.textName);

									tvName.setText(name);

								} else {
									rowView = inflater.inflate(
											R.layout.expandablelist_child_compose_att_group, null);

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
		 * Writes 0 or 1 into Value of the child's row in the RequestAttribute table, then rebuilds
		 * the list.
		 */
		public void updateSwitchStatus(int status, int groupPosition, int childPosition) {

			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp = mscta.getChild(groupPosition, childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {

				int _id = cChildsTemp.getInt(cChildsTemp.getColumnIndex("_id"));
				
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value", status);
				db.update("RequestAttribute", dataToInsert, "_id=?",
						new String[] { Long.toString(_id) });
				callTheSameClass();
				}
			}
		}

		/**
		 * Receives groupCursor positioned on a group and returns that group's attributes for the
		 * current step, ordered by SequenceNo and then by Name compared in lower case.
		 */
		@Override
		protected Cursor getChildrenCursor(Cursor groupCursor) {
			int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));
			return db.rawQuery("SELECT * FROM RequestAttribute WHERE "
					+ "RequestStepID='" + stepID + "' AND "
					+ "GroupID_FK='" + _id + "' ORDER BY SequenceNo,"
					+ "LOWER(Name) ASC",
					null);
		}

	}

	// get Grid
	public boolean getGrid(int AttTypeID, String gridName) {
		// Fetches the grid attribute list for AttTypeID and rebuilds the grid group through
		// examineJSONFileForGetGrid. The URL is the preference value with the id appended, and the
		// cookie comes from media. toGetGridStatus is true when the call returns without throwing,
		// including a null response, and false after any exception. Parse errors are caught inside
		// the parser and leave the flag true.
		String GetAttributeTypeValueList = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("GetAttributeTypeGridAttributeList", null);
		String URL = GetAttributeTypeValueList + AttTypeID;
	
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();
		try {
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", media.getCookie());
			GET.setHeader("json", json.toString());
			HttpResponse response = client.execute(GET);

			if (response != null) {

				InputStream in = response.getEntity().getContent();

				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while (true) {
					if ((read = bis.read(buffer)) == -1) {

						break;
					}
				baf.append(buffer, 0, read);

				}

				responseResultForGetGrid = new String(baf.toByteArray());

				examineJSONFileForGetGrid(responseResultForGetGrid, gridName);
			}
			toGetGridStatus=true;
		} catch (Exception e) {
			toGetGridStatus=false;

			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return true;
	}

	/**
	 * Replaces this service's grid group in ComposeAttGroup with a new group named GridName. It
	 * then inserts one Attributes row per RootResults item and one "Group" header row, all linked
	 * through ComposeGroupIdFk to the new group's _id, which GroupIdPK also keeps for handler4.
	 * Boolean fields arrive as "true"/"false" text and are stored as 1 or 0.
	 */
	public void examineJSONFileForGetGrid(String responseOfGrid, String GridName) {

		try {
			// remove the previous grid groups of this service
			db.delete("ComposeAttGroup",
					"ServiceIdFk='" + ServiceID + "' AND IsAsGrid=1", null);

			// adding a new group name
			ContentValues dataToInsert = new ContentValues();
			
			dataToInsert.put("AttGroupID", 10000);

			dataToInsert.put("AttGroupName", GridName);

			dataToInsert.put("ServiceIdFk", ServiceID);

			dataToInsert.put("IsAsGrid", 1);

			db.insert("ComposeAttGroup", "AttGroupID", dataToInsert);
			JSONObject allResponseResult;
			int toGetGroupID = 0;
			
			// The new group's _id is taken from the last row of the whole table by _id, which is
			// the insert just above. An empty table leaves it at 0.
			Cursor getLastRowIdForGroup = db.rawQuery(
					"SELECT * FROM ComposeAttGroup ORDER BY _id", null);

			if (getLastRowIdForGroup != null) {
				while (getLastRowIdForGroup.moveToLast()) {
					if (getLastRowIdForGroup.isLast()) {
						toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup
								.getColumnIndex("_id"));
						break;
					}
				}
			}
			getLastRowIdForGroup.close();
			GroupIdPK = toGetGroupID;
			allResponseResult = new JSONObject(responseOfGrid);

			JSONObject GetAttributeTypeGridAttributeListResult = allResponseResult
					.getJSONObject("GetAttributeTypeGridAttributeListResult");

			JSONArray RootResultarray = new JSONArray();
			RootResultarray = GetAttributeTypeGridAttributeListResult
					.getJSONArray("RootResults");
			
			
			INDEX=INDEX+1;
			GRID_ID=GRID_ID+1;
			
	
			
			for (int i = 0; i < RootResultarray.length(); i++) {
				JSONObject RootResultItems = RootResultarray.getJSONObject(i);

				int IsComputed = 0, IsProviderEditable = 0, IsProviderVisible = 0, IsRequesterEditable = 0, IsRequesterVisible = 0, IsRequired = 0;
				
				if (RootResultItems.getString("IsComputed").equalsIgnoreCase("true")) {
					IsComputed = 1;
				}
				if (RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("true")) {
					IsProviderEditable = 1;
				}
				if (RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("true")) {
					IsProviderVisible = 1;
				}

				if (RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("true")) {
					IsRequesterEditable = 1;
				}
				
				String sequenceNo = RootResultItems.getString("SequenceNo");
				
				// Adds 10000 for every row already in Attributes, so each later batch gets higher
				// sequence numbers. Example: SequenceNo "3" with 2 existing rows becomes 20003.
				int sequenceNoAsINT = Integer.parseInt(sequenceNo);
				
				Cursor AttNumbers = db.rawQuery(
						"SELECT * FROM Attributes ",
						null);
				
				sequenceNoAsINT=sequenceNoAsINT+AttNumbers.getCount()*10000;
				AttNumbers.close();
				
				if (RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("true")) {
					IsRequesterVisible = 1;
				}
				
				String Option="";
				// Option is the text shown for the item: the translated Required or Optional
				// label, replaced by the item's own Value whenever that is not empty.
				if (RootResultItems.getString("IsRequired").equalsIgnoreCase("true")) {
					IsRequired = 1;
					 Option = LanguageAndThemeHelper.getValue("Required");
				} else {
					 Option = LanguageAndThemeHelper.getValue("Optional");
				}
				
				if(!RootResultItems.getString("Value").equalsIgnoreCase("")){
					Option = RootResultItems.getString("Value");
				}
				
				ContentValues dataToinsert = new ContentValues();

				dataToinsert.put("AttGroupID",
						RootResultItems.getString("AttributeGroupID"));
				dataToinsert.put("AttTypeID",
						RootResultItems.getString("AttributeTypeID"));
				dataToinsert.put("AttTypeValueTypeName",
						RootResultItems.getString("AttributeTypeValueTypeName"));
				dataToinsert.put("FormatCategoryID",
						RootResultItems.getString("FormatCategoryID"));
				dataToinsert.put("Formula", RootResultItems.getString("Formula"));
				dataToinsert.put("Hint", RootResultItems.getString("Hint"));
				dataToinsert.put("ID", RootResultItems.getString("ID"));
				

				dataToinsert.put("IsComputed", IsComputed);
				dataToinsert.put("IsProviderEditable", IsProviderEditable);
				dataToinsert.put("IsProviderVisible", IsProviderVisible);

				dataToinsert.put("IsRequesterEditable", IsRequesterEditable);
				dataToinsert.put("IsRequesterVisible", IsRequesterVisible);

				dataToinsert.put("IsRequired", IsRequired);
				dataToinsert.put("Name", RootResultItems.getString("Name"));
				dataToinsert.put("Regex", RootResultItems.getString("Regex"));

				dataToinsert.put("RequestStepID",RootResultItems.getString("RequestStepID"));

				if (RootResultItems.getString("AttributeTypeValueTypeName").equalsIgnoreCase(
						"Grid")) {
					// For Grid items, the text "1000000" is joined with the raw SequenceNo text,
					// so "5" gives "10000005". Other items get the offset number.
					dataToinsert.put("SequenceNo",1000000+sequenceNo);
				} else {
					dataToinsert.put("SequenceNo", sequenceNoAsINT);
				}

				dataToinsert.put("sourceAttID",RootResultItems.getString("SourceAttributeID"));
				
				dataToinsert.put("Value",RootResultItems.getString("Value"));

				// Adding Group ID of Product to Attributes
				dataToinsert.put("ComposeGroupIdFk", toGetGroupID);

				
				dataToinsert.put("AttributeValue", Option);

				
				dataToinsert.put("IsAsGrid", 1);
				dataToinsert.put("GridSequenceID", 1);
				
				db.insert("Attributes", "Name", dataToinsert);
			}
			
			// To set Grid GroupName
			ContentValues dataToinsert = new ContentValues();

					// A fixed header row named "Group" with SequenceNo -9999, so it sorts before
					// rows with non-negative numbers. Its AttributeValue is the valueName field,
					// not the local variables of the same name in the dialogs.
					dataToinsert.put("AttGroupID",1);
					dataToinsert.put("AttTypeID",1);
					dataToinsert.put("AttTypeValueTypeName","ViewToShowPrefix");
					dataToinsert.put("FormatCategoryID", 1);
					dataToinsert.put("Formula", "Null");
					dataToinsert.put("Hint","");
					dataToinsert.put("ID",1);
					

					dataToinsert.put("IsComputed",0);
					dataToinsert.put("IsProviderEditable",1);
					dataToinsert.put("IsProviderVisible",1);

					dataToinsert.put("IsRequesterEditable",1);
					dataToinsert.put("IsRequesterVisible",1);

					dataToinsert.put("IsRequired",1);
					dataToinsert.put("Name","Group");
					dataToinsert.put("Regex", "^.{0,100}$");
					
					dataToinsert.put("RequestStepID",0);
					dataToinsert.put("SequenceNo", -9999);
					dataToinsert.put("sourceAttID",0);
					dataToinsert.put("Value","");

					// Adding Group ID of Product to Attributes
					dataToinsert.put("ComposeGroupIdFk", toGetGroupID);

					
					dataToinsert.put("AttributeValue", valueName);

					dataToinsert.put("IsAsGrid", 1);
					dataToinsert.put("GridSequenceID", 1);


					db.insert("Attributes", "Name", dataToinsert);
				

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the progress dialog and posts to handler3 from a new thread that does nothing else, so
	 * handler3 refreshes the list right away.
	 */
	public void showProgressBar3() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		new Thread() {
			public void run() {
				handler3.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Runs getGrid on a worker thread and ignores any exception. handler4 then dismisses the
	 * dialog and either opens the grid or reports the failure.
	 */
	public void getGridShowProgressBar(final int AttT_ID,final String gridName) {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		new Thread() {
			public void run() {
				try {
					getGrid(AttT_ID,gridName);
				} catch (Exception e) {
				}
				handler4.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Builds a file name from detectedFileName without its last extension, followed by
	 * fileFormate, which carries its own dot. For the docs folder it looks for a free name on
	 * disk: "a.pdf", then "a_1.pdf" up to "a_9.pdf", and returns "a_10.pdf" without checking when
	 * all nine exist. Otherwise it appends the isFileMatch count, so two rows named "a.pdf" give
	 * "a_2.pdf".
	 */
	public String getFileName(String detectedFileName, String fileFormate, int ID,
			boolean isAsDocs) {

		if (detectedFileName.contains(".")) {
			int dot = detectedFileName.lastIndexOf(".");
			detectedFileName = detectedFileName.substring(0, dot);
		}
		if (isAsDocs) {
			File DocsPath = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "IN4Docs/"+ detectedFileName + fileFormate);
			if (DocsPath.exists()) {
				int counter = 1;
				// look for the first free numbered name
				for (int i = 1; i < 10; i++) {
					
					File DocsPath1 = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "IN4Docs/"+ detectedFileName + "_" + i + fileFormate);
					if (!DocsPath1.exists()) {
						break;
					}
						counter++;
				}
				return detectedFileName + "_" + counter + fileFormate;
			} else {
				return detectedFileName + fileFormate;
			}
		} else {

			int fileMatchCount = isFileMatch(detectedFileName + fileFormate, ID);

			if (fileMatchCount == 0) {
				return detectedFileName + fileFormate;
			} else {
				return detectedFileName + "_" + fileMatchCount + fileFormate;
			}
		}
	}

	/**
	 * Returns the OriginalName of the Attachments row with this Guid, the last one read when
	 * several match, or "" when none does. The result is a name inside the hidden app folder, not
	 * a full path.
	 */
	public String GetFilsPath(String guid) {
		String filePathName = "";
		Cursor toGetFileGuid = db.rawQuery("SELECT * FROM  Attachments"
				+ " WHERE Guid=?   ", new String[] { guid });

		if (toGetFileGuid != null) {
			while (toGetFileGuid.moveToNext()) {

				filePathName = toGetFileGuid.getString(toGetFileGuid
						.getColumnIndex("OriginalName"));

			}
		}
		toGetFileGuid.close();
		return filePathName;
	}

	/**
	 * True when at least one Attachments row has this Guid with IsFileLoaded 1.
	 */
	public boolean isFileLoaded(String guid) {
		boolean isLoaded = true;

		Cursor toCheckIfFileLoaded = db.rawQuery("SELECT * FROM  Attachments"
				+ " WHERE Guid=? AND IsFileLoaded"
				+ "='1'  ", new String[] { guid });

		if (toCheckIfFileLoaded == null || !toCheckIfFileLoaded.moveToNext()) {
			toCheckIfFileLoaded.close();
			isLoaded = false;
		}
		return isLoaded;
	}

	/**
	 * getFileName uses this count as the numeric suffix of a new attachment name.
	 */
	public int isFileMatch(String OriginalName, int ID) {
		Cursor toCheckIfFileMatches = db.rawQuery("SELECT * FROM  Attachments"
				+ " WHERE ActualName=?   ", new String[] { OriginalName });

		// number of attachments with the same name
		return toCheckIfFileMatches.getCount();

	}

	// calling of actions for completing
	public void completeActionUsing(String fileName) {
		// Opens the file from the hidden app folder with ACTION_VIEW, typed through
		// formatDictionary by the text after its last dot, so "scan_1.jpg" opens as image/jpeg. A
		// file that does not exist does nothing, and when no app can open it the NoApplication
		// toast is shown.
		int dotPosition = fileName.lastIndexOf(".");
		String fileFormat = fileName.substring(dotPosition + 1, fileName.length());
		File toOpenFile = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".IN4ActRoidFolders/"
				+ fileName);
		if (toOpenFile.exists()) {
			Uri path = Uri.fromFile(toOpenFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String formatType = formatDictionary.get(fileFormat);
			intent.setDataAndType(path, formatType);
			// flag to clear top history
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, LanguageAndThemeHelper.getValue("NoApplication"), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Downloading the File To be saved
	 * @param url
	 * @param attName
	 * @param originalName
	 * @param fileFormate
	 * @param ID
	 * @param Directory
	 * @param isAsDocs
	 * @return
	 * @throws IOException
	 */
	public boolean downloadFile(String url, String attName, String originalName,
			String fileFormate, int ID, String Directory, boolean isAsDocs) throws IOException {

		// The saved name is based on originalName when it holds text other than "null", and on
		// attName otherwise. getFileName then numbers it according to isAsDocs.
		File file3 = null;
		String attachmentFileName = "";

		// generate the file name
		if (originalName.trim().length() != 0 && !originalName.equalsIgnoreCase("null")) {
			attachmentFileName = getFileName(originalName, fileFormate, ID, isAsDocs);
		} else {
			attachmentFileName = getFileName(attName, fileFormate, ID, isAsDocs);
		}

		String UrlSTR = "";
		// The stored path becomes a URL in one of three ways. A value starting with "http" is used
		// as is. Otherwise the path is inserted before every "?" of the attribute's prefix. When
		// prefix is NULL, empty or the text "null", storagePath is used instead. For example,
		// "base?query" with "requestAttributes/a.jpg" becomes
		// "base/requestAttributes/a.jpg?query". A template with no "?" comes back unchanged and
		// without the path.
		if (url.startsWith("http")) {
			// absolute URL is used as it is
			UrlSTR = url;
		} else if (prefix != null && prefix.trim().length() != 0
				&& !prefix.equalsIgnoreCase("null")) {
			// change url for local attributes
			UrlSTR = prefix.replace("?", "/" + url + "?");
		} else {
			// change url using the storage path
			UrlSTR = storagePath.replace("?", "/" + url + "?");
		}

		boolean success = false;

		File targetFolder = new File(Environment.getExternalStorageDirectory() + File.separator
				+ Directory);
		File target = new File(Environment.getExternalStorageDirectory() + File.separator
				+ Directory + "/" + attachmentFileName);
		// The target must resolve inside Directory under external storage. Otherwise nothing is
		// fetched and false is returned.
		if (!isInsideFolder(targetFolder, target)) {
			return false;
		}

		try {

			// save
			file3 = target;

			// Success here means only that getFileStream finished without throwing. Any exception
			// deletes the partly written target file.
			getFileStream(UrlSTR, file3);
			success = true; // there is no exception

		} catch (Exception e) {
			file3.delete();
			success = false; // there is an exception
		}
		return success;

	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved first. The folder
	 * path gets a trailing separator so that a sibling such as "docs2" does not count as inside
	 * "docs". The folder itself is not inside itself, and an IOException counts as outside.
	 */
	private boolean isInsideFolder(File folder, File file) {
		try {
			String folderPath = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(folderPath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Streams the response body into file and replaces any existing content. The connect and
	 * read timeouts are 10000 ms. The copy stops at the first read that returns 0 or -1.
	 */
	public boolean getFileStream(String URL, File file) throws IOException {

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpGet GET = new HttpGet(URL);
		try {
		HttpResponse response = client.execute(GET);

		if (response != null) {
			// A status other than 200 throws before the output file is opened, so an existing file
			// with that name is left as it was.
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
		}
		} finally {
			client.getConnectionManager().shutdown();
		}

		return false;
	}

	// load the files in Docs path in to list to be shown in the alert
	private void loadFileList() {
		try {
			// mkdirs creates the docs folder when it is missing. If it cannot, it returns false
			// rather than throwing, and the exists test below decides.
			DocsPath.mkdirs();
		} catch (SecurityException e) {

		}
		if (DocsPath.exists()) {
			FilenameFilter filter = new FilenameFilter() {
				
				// Only an empty name is checked for being a directory. Every non-empty entry is
				// accepted, files and subfolders alike.
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);

					if (!filename.equals("")) {
						return true;
					} else {
						return sel.isDirectory();
					}
				}
			};

			// File.list returns null on an I/O error, and the docs dialog then shows only its
			// title.
			mFileList = DocsPath.list(filter);
		} else {
			mFileList = new String[0];
		}
	}

	
	
	/**
	 * Fetches a record or record-set definition on a worker thread and passes the three arguments
	 * to handler8 in the message bundle. Formats 1 and 2 use GetAttributeTypeRecordValueList and
	 * every other format getAttributeTypeRecordAttributeList, both with company id 0 and service
	 * id -120. getRecordStatus tells handler8 whether the call threw.
	 */
	public void showProgressBarForGetAttributeTypeRecordAttributeList(
			final boolean isEditMode, final boolean isAsSet,
			final int formateCategoryToHandleList) {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		new Thread() {
			public void run() {
				try {
					int companyServiceID = 0;
					if (formateCategoryToHandleList == 2
							|| formateCategoryToHandleList == 1) {
						attributeTypeRecordAttributeList
								.GetAttributeTypeRecordValueList(AttTypeID,
										companyServiceID, isAsSet, IdOfAttributesPK, -120,  false,false);
					} else {
						attributeTypeRecordAttributeList
								.getAttributeTypeRecordAttributeList(AttTypeID,
										companyServiceID, isAsSet, IdOfAttributesPK, -120,  false,false);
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
				bundle.putInt("formateCategoryToHandleList",
						formateCategoryToHandleList);
				msg.setData(bundle);
				handler8.sendMessage(msg);

			}
		}.start();
	}

	/**
	 * Fetches the stored record behind a Reference attribute, using the attribute ID and
	 * RequestId, on a worker thread. The result goes into returnValue, and refefranceHandler opens
	 * AttributesOfRecords or shows ServerDown.
	 */
	public void showProgressBarForGetRequestAttributeRecordValue() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		final GetRequestAttributeRecordValue getRequestAttributeRecordValue = new GetRequestAttributeRecordValue(
				this, db);

		new Thread() {
			public void run() {

				try {
					returnValue = getRequestAttributeRecordValue
							._getRequestAttributeRecordValue(ID, 0, false,
									IdOfAttributesPK, -130, false, true,
									RequestId);

					getRecordStatus = true;

				} catch (Exception e) {
					getRecordStatus = false;
					e.printStackTrace();
				}
				refefranceHandler.sendEmptyMessage(0);
			}
		}.start();
	}

	// for record purpose
	boolean getRecordStatus = false;
	/**
	 * Created in onCreate. The click dispatch, the record threads and handler8 all share this one
	 * instance.
	 */
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;
	/**
	 * Filled from the PlaceHolder column on each child click. The custom list's Clear shows it in
	 * place of the Required or Optional label.
	 */
	String placeHolderValue = "";

	/**
	 * For sets, parses any stored Value into the database and opens RecordSetAttribute. For single
	 * records, it opens AttributesOfRecords. Either way it then flags the attribute
	 * IsListLoaded=1, and on failure it shows ServerDown instead. The mode and returnValueType
	 * come from the bundle, and the attribute comes from the shared fields of the last click.
	 */
	private Handler handler8 = new Handler() {
		public void handleMessage(Message msg) {
			boolean isEditMode = msg.getData().getBoolean("isEditMode");
			boolean isAsSet = msg.getData().getBoolean("isAsSet");
			int formateCategoryToHandleList = msg.getData().getInt(
					"formateCategoryToHandleList");
			myProgressDialog.dismiss();
			if (getRecordStatus) {
				
				if (isAsSet) // for recordSet
				{
					try {
						if (Value.trim().length() != 0
								&& !Value.equalsIgnoreCase("null")) {
							// examine json file and fill database
							byte[] result = android.util.Base64.decode(
									Value.getBytes(), android.util.Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							attributeTypeRecordAttributeList
									.examineJSONFileForRecordSerAttributes(
											valueOfDecodedBytes,
											IdOfAttributesPK, -120,
											false);
						}
						Intent intent = new Intent(
								AttributesOfProRequest.this,
								RecordSetAttribute.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("isEditMode", isEditMode);
						bundle.putInt("AttributesIDPK", IdOfAttributesPK);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putInt("ServiceID", -120);
						bundle.putInt("returnValueType", formateCategoryToHandleList);
						bundle.putBoolean("isAsProvider", true);
						intent.putExtras(bundle);
						startActivity(intent);

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else // for record
				{
					Intent intent = new Intent(
							AttributesOfProRequest.this,
							AttributesOfRecords.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isEditMode", isEditMode);
					bundle.putInt("AttributesIDPK", IdOfAttributesPK);
					bundle.putInt("ServiceID", -120);
					int companyServiceID = 0;
					bundle.putInt("IntercompanyID", companyServiceID);
					bundle.putString("Title", textViewValueOfDialog);
					bundle.putBoolean("isAsProvider", true);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				// mark the list of this attribute as loaded

				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("IsListLoaded", 1);
				db.update("RequestAttribute", dataToInsert1, "_id=?",
						new String[] { Long.toString(IdOfAttributesPK) });

			} else {
				Toast.makeText(AttributesOfProRequest.this,
						LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			}

		}
	};

	/**
	 * Once the reference value has been fetched, opens AttributesOfRecords read-only, as provider,
	 * titled with the attribute's Name and using service id -100.
	 */
	private Handler refefranceHandler = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (getRecordStatus) {
				Intent intent = new Intent(AttributesOfProRequest.this,
						AttributesOfRecords.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isEditMode", false);
				bundle.putInt("AttributesIDPK", IdOfAttributesPK);
				bundle.putInt("ServiceID", -100);
				bundle.putString("Title", attName);
				bundle.putInt("IntercompanyID", 0);
				bundle.putBoolean("isAsProvider", true);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Toast.makeText(AttributesOfProRequest.this,
						LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			}
		}
	};

	// For Image Loading using it's url
	class AccountWrapper {

		/**
		 * View holders for one image-list row. The row view is given at construction, and the two
		 * views are looked up again on each populateFrom.
		 */
		private TextView Value = null;
		private ImageView Icon = null;
		private View row = null;
		String FullImagePath = "", listName = "";

		AccountWrapper(View row) {
			this.row = row;
		}

		/**
		 * Fills the row from the cursor's current position: the Name as text and the image at
		 * FullImagePath through imageLoader. A NULL path becomes the text "null". A click on the
		 * icon opens ImageViewerActivity with the path of the row this wrapper was last bound to.
		 */
		void populateFrom(Cursor c) {
			listName = c.getString(c.getColumnIndex("Name"));
			FullImagePath ="" + c.getString(c.getColumnIndex("FullImagePath"));

			Value = (TextView) row.findViewById(R.id.textView_titllename);
			Icon = (ImageView) row.findViewById(R.id.listIcon);

			Value.setText(listName);
			imageLoader.DisplayImage(FullImagePath, Icon);
			
			Icon.setOnClickListener(new View.OnClickListener() {
				
				
				public void onClick(View v) {
					startActivity(new Intent(AttributesOfProRequest.this,ImageViewerActivity.class)
		           .putExtra("IMG_URL", FullImagePath));
				}
			});

		}

	}// end of AccountWrapper

	/**
	 * Cursor adapter for the image list. newView inflates a menu_rowview row, puts a new
	 * AccountWrapper in its tag and binds it. bindView reuses that tag. The cursor is the same one
	 * the dialog's click listener moves to the clicked position.
	 */
	class AccountAdapter extends CursorAdapter {
		View row = null;

		AccountAdapter(Cursor c) {
			super(AttributesOfProRequest.this, c);

		}

		
		public void bindView(View row, Context ctxt, Cursor c) {
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom(c);

		}

		
		/**
		 * The row field is overwritten by each new row, and only the returned view is used.
		 */
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent, false);
					

			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);

			wrapper.populateFrom(c);

			return (row);
		}

	}// end of AccountAdapter
	
	
}
