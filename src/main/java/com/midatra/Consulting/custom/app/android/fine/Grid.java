/*
 * Shows the requester-editable attributes of one attribute group, kept in the local SQLite table
 * Attributes, as a list, and lets the user edit each row with an editor picked by its type: a
 * value list, a nested grid, attachment actions, or text, number, date and time dialogs. Each edit
 * writes the row's Value (stored data) and AttributeValue (shown text), then re-queries the
 * current level and rebuilds the adapter. Nested grids are levels counted by INDEX. Fetching a
 * grid inserts rows one level deeper; Submit folds a level into the one above, and Up or back
 * discards it. Network and file work runs on worker threads that signal Handlers, which dismiss
 * the progress dialog and refresh on the UI thread. The row click fills shared fields
 * (IdOfAttributesPK, isRequired, Value, filePathValue and others) that later dialogs and
 * onActivityResult read, so a row must be clicked before those callbacks run.
 */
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
import android.content.SharedPreferences;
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
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetCookie;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//to get all the attributes
public class Grid extends Activity implements DialogInterface.OnDismissListener, View.OnClickListener
{
	static int requestCode1 = 0;
	int AnyClass;

	//always needed 
	MediaClass media = new MediaClass();
	/**
	 * Database handle taken from SharedContent in onCreate. All queries here use it, including the
	 * inserts made from the worker threads in getList, getGrid and viewAttachedFile.
	 */
	SQLiteDatabase db = null;
	ListView listViewCatalog = null;
	/**
	 * Cursor over the rows of the current grid level. The click listeners read it by list
	 * position, so it is replaced, and a new adapter is set, after every change that should show
	 * in the list.
	 */
	Cursor model = null;
	Cursor RetrieveFromList = null;
	AccountAdapter adapter = null;
	/**
	 * One field holds whichever progress dialog was opened last, from showProgressBar,
	 * getGridShowProgressBar, downloadeToDocs or viewAttachedFile. The handlers dismiss whatever
	 * it holds when their message arrives.
	 */
	ProgressDialog myProgressDialog = null;

	//the ID for the service
	int ServiceID = 0;

	//the value of attributes list
	String listValue = "";

	//the type name of attributes
	String AttTypeValueTypeName = "";

	//Need in case attributes group
	int IdOfAttributesPK;
	/**
	 * The Value column of the clicked row. The attachment menu compares it with ExtendedValue and
	 * checks it for emptiness to decide which actions to offer.
	 */
	String Value = "";
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * Ids for showDialog and onCreateDialog. For format categories other than 1, 2 and 4,
	 * onItemClick passes FormatCategoryID itself to showDialog, so 3 opens the date picker and 5
	 * the time picker. Dialog id 9 is the list picker.
	 */
	final int DATE_DIALOG_ID = 3;
	final int TIME_DIALOG_ID = 5;
	final int DIALOG_TEXT_ENTRY = 1;
	final int DIALOG_NUMBER_ENTRY = 2;
	final int DIALOG_TEXT_FREE_ENTRY = 4;
	/**
	 * Name of the clicked attribute. onActivityResult uses it to build the shown name of a camera
	 * photo, for example "Photo" becomes "Photo.jpg".
	 */
	String textViewValueOfDialog = "";
	private int AttTypeID;
	Parcelable bitmap = null;
	MediaClass med = new MediaClass();
	String listName = "";
	int UserID = 0;

	//indicator of attributes status retrieval
	boolean attStatus = true;

	//defining buttons 
	Button moreAtt = null;
	Button saveYourRequest = null;

	//the identifier thrown by the database
	int idToGetOfRequest = 0;
	Button done = null;
	Button BTN_Up = null;
	TextView TV_Title = null;
	TextView noRecord = null;

	//the main identifier of the serice
	int SourceServiceStepID = 0;

	//holding the respons coming from the grid file
	String responseResultForGetGrid = "";

	//holding the respons coming from the attributes file
	String responseResultForAttriputes = "";

	//indicating the status of the attributes
	boolean attributesStatus = false;
	boolean addRequestStatus = false;

	//the attributes values
	String valueName = "";
	/**
	 * Current grid depth, starting at 1. getAllForIsReq and updateGroupName filter on
	 * GridSequenceID equal to it. examineJSONFileForGetGrid raises it; Submit on a nested level,
	 * Up and back lower it.
	 */
	int INDEX = 1;
	int GRID_ID = 1;
	/**
	 * Group key from the intent extras. Rows belong to this screen through their ComposeGroupIdFk
	 * column, and Submit at level 1 renames and merges by it.
	 */
	int GroupIdPk = 0;
	boolean toGetGridStatus = true;

	//stream used for retrieving files
	InputStream stream = null;

	//constant for download a file dialog
	final int SHOE_DOCS_DIALOG = 6;

	//request codes for picking a file and taking a photo
	int REQUEST_CODE = 1;
	int REQUEST_CODE_CAMERA = 2;
	/**
	 * The ID column of the clicked row. It is passed to downloadFile and getFileName and stored as
	 * AttID in Attachments.
	 */
	int ID;
	/**
	 * IsRequired of the row last long-pressed. The "Clear Value" context action reads it to choose
	 * the placeholder text.
	 */
	int isRequiredForLongClick;
	private int isRequesterEditable;
	int isRequesterVisible;
	private int isRequired;
	int mHour;
	int mMinute;

	//QuickActionBar Items
	ActionItem attacheFile;
	ActionItem takePhoto;
	ActionItem removeAttachedFile;
	ActionItem saveToDocs;
	ActionItem ViewAttachedFile;
	ActionItem showMyDocs;

	//dictionary that will convert file formate to file format value
	HashMap<String, String> formatDictionary = new HashMap<String, String>();

	//used to make some file maniburlation
	ImageHelper IMH = new ImageHelper();

	//the JSON array that will hold all the attributes values
	Object[] allArra;

	JSONObject jo;

	//the JSON object in array
	JSONObject allAttributesAsJSON;

	//the JSON values that will be send
	String JSONValues = "";

	//the indicator of sending/not sending request
	boolean anyLinkToSend;
	/**
	 * Names in the docs folder, read once by loadFileList in onCreate. The docs dialog lists these
	 * names and indexes into this array when one is picked.
	 */
	private String[] mFileList;
	String mChosenFile;
	boolean getAzureURLStatus = true;
	boolean putForAzureStatus = true;
	QuickAction quickAction = null;
	int groupPosistion=-1;
	int childPosition=-1;
	int AssetsIdFromPref;
	int ItemsIdFromPref;
	int ServiceIdActual;
	Object expensiveObject;
	Parcelable mYourObject;
	/**
	 * Base download address from the "StoragePath" preference. downloadFile builds each file
	 * address by putting "/" plus the attachment key in front of the "?" in this text.
	 */
	String storagePath = "";
	String ExtendedValue="";
	/**
	 * The clicked row's Value, used as the attachment key. It is matched against Attachments.Guid
	 * and put into the download address.
	 */
	String filePathValue = "";
	/**
	 * The clicked row's AttributeValue. When it is non-empty and not the text "null", downloads
	 * are named after it; otherwise they are named after attName.
	 */
	String originalName= "";
	String attName = "";
	/**
	 * Docs folder on external storage. loadFileList creates and lists it, and the docs dialog
	 * reads the chosen file from it.
	 */
	private File DocsPath = new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/");
	/**
	 * Written by the download worker threads before they send their message. handler6 and handler7
	 * then read it on the UI thread to choose the toast.
	 */
	boolean fileRetrievingStatus;

	/**
	 * A Handler built without arguments binds to the looper of the thread that creates it. Fields
	 * are set up when the Activity is constructed on the main thread, so handleMessage runs there.
	 * This one ends downloadeToDocs: it dismisses the dialog and reports success or failure.
	 */
	private Handler handler7 = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			// Dismiss the dialog
			myProgressDialog.dismiss();
			if (fileRetrievingStatus==false)
				Toast.makeText(Grid.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(Grid.this, LanguageAndThemeHelper.getValue("AddedToIN4MSG"), Toast.LENGTH_SHORT).show();
		}
	};

	//handler that dismisses the dialog after viewing an attached file
	private Handler handler6 = new Handler()
	{
		// Ends the download started by viewAttachedFile. On success the viewer has already been
		// opened through runOnUiThread, so only a failure gets a toast here.
		public void handleMessage(Message msg) 
		{
			// Dismiss the dialog
			myProgressDialog.dismiss();
			if (fileRetrievingStatus==false)
				Toast.makeText(Grid.this, "Error while retrieving file\nplease try again.", Toast.LENGTH_SHORT).show();
		}
	};

	//list of controls methods
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() { 

		//when clicking one of the attributes the activity class should do many things
		public void onItemClick(AdapterView<?> parent, View v, int position,  long id) 
		{  
			//checking condition according to the type of the later
			model.moveToPosition(position);
			// The _id at the clicked position is used to query the same row again. cur2 only makes
			// the body run once per matching row; every value is still read from model, which
			// stays at the clicked position.
			IdOfAttributesPK =  model.getInt(model.getColumnIndex("_id"));
			Cursor cur2 = db.rawQuery("SELECT * FROM Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
			if (cur2 != null)
			{
				while (cur2.moveToNext()) 
				{
					// FormatCategoryID picks the editor for plain types. It is only used when the
					// type name is not List, Grid or Attachment.
					int dataTypeID=model.getInt(model.getColumnIndex("FormatCategoryID"));
					textViewValueOfDialog =model.getString(model.getColumnIndex("Name"));
					valueName = textViewValueOfDialog;
					isRequesterEditable=model.getInt(model.getColumnIndex("IsRequesterEditable"));
					isRequesterVisible=model.getInt(model.getColumnIndex("IsRequesterVisible"));
					isRequired=model.getInt(model.getColumnIndex("IsRequired"));
					Value =model.getString(model.getColumnIndex("Value"));
					int IsListLoaded=model.getInt(model.getColumnIndex("IsListLoaded"));
					AttTypeValueTypeName=model.getString(model.getColumnIndex("AttTypeValueTypeName"));
					AttTypeID=model.getInt(model.getColumnIndex("AttTypeID"));
					filePathValue=model.getString(model.getColumnIndex("Value"));
					originalName=model.getString(model.getColumnIndex("AttributeValue"));
					attName=model.getString(model.getColumnIndex("Name"));
					ID=model.getInt(model.getColumnIndex("ID"));
					ExtendedValue =model.getString(model.getColumnIndex("ExtendedValue"));
					//checking if the attribute is editable then show the suitable control
					if (isRequesterEditable==1)
					{
						// model holds only IsRequesterEditable rows, so this branch covers every
						// listed row. For a List, the dialog reads the attribute id from media, so
						// it is set first. IsListLoaded 0 means the values must be fetched;
						// showProgressBar then opens dialog 9 through handler once they are
						// stored.
						if (AttTypeValueTypeName.equalsIgnoreCase("List"))
						{
							media.setAttributesID(IdOfAttributesPK);
							if (IsListLoaded==0)
								showProgressBar();
							else
							{
								// Removing the managed dialog forces onCreateDialog to run again,
								// so the list holds this attribute's values instead of those of an
								// earlier row.
								removeDialog(9);
								showDialog(9);
							}
							RetrieveFromList = getAllFromList(db);
							startManagingCursor(RetrieveFromList);
						}
						else
							if (AttTypeValueTypeName.equalsIgnoreCase("Grid"))
							{
								// A Grid row loads a nested level. The worker inserts rows at
								// INDEX+1, raises INDEX, and handler5 then lists the new level.
								getGridShowProgressBar(AttTypeID,textViewValueOfDialog);
							}
							else
								if (AttTypeValueTypeName.equalsIgnoreCase("Attachment"))
								{
									// The action items and the QuickAction are rebuilt on each
									// click, so items from an earlier row never carry over.
									// Attach, Take and Docs are always offered.
									declirationPupupDialog();
									quickAction.addActionItem(attacheFile);
									quickAction.addActionItem(takePhoto);
									quickAction.addActionItem(showMyDocs);

									if ((Value.equalsIgnoreCase(ExtendedValue)&&(Value.length()!=0&&(ExtendedValue.length()!=0))))
									{

										quickAction.addActionItem(ViewAttachedFile);
										quickAction.addActionItem(saveToDocs);

									}
									if ((Value.length()!=0))
									{

										quickAction.addActionItem(removeAttachedFile);

									}
									setOnActionListner();
									quickAction.show(v);
								}
								else
									if (dataTypeID==1)
									{
										alertDialogForTextEntry();
									}
									else
										if (dataTypeID==4)
											alertDialogForTextFreeEntry();
										else
											if (dataTypeID==2)
												alertDialogForNumberFreeEntry();
											else
												showDialog(dataTypeID);
					}
				}
			}
			cur2.close();
		} 
	}; 

	public void setOnActionListner()
	{
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() 
		{			
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) 
			{				
				//launching the file manager
				if (actionId == 1) 
				{
					// Opens any openable content. The chosen item comes back to onActivityResult
					// under REQUEST_CODE.
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
							.addCategory(Intent.CATEGORY_OPENABLE);
					startActivityForResult(intent, REQUEST_CODE);
				}
				else
					//launching the camera
					if (actionId == 2) 
					{
						// The camera writes the full image to the fixed temp1.jpg path given in
						// EXTRA_OUTPUT. The camera branch of onActivityResult reads that same
						// path, so both paths must change together.
						Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
						File file = new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/",
								"temp1.jpg");
						Uri outputFileUri = Uri.fromFile( file );
						cameraIntent.putExtra( MediaStore.EXTRA_OUTPUT, outputFileUri );
						startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
					}
					else
						//clearing the attached file
						if (actionId == 3) 
						{
							// Clearing empties Value and sets AttributeValue to the Required or
							// Optional text from LanguageAndThemeHelper, so the row keeps showing
							// whether it must be filled.
							String attValueTextEntry = "";
							if(isRequired==1)
							{
								attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
							}
							else
							{
								attValueTextEntry=LanguageAndThemeHelper.getValue("Optional");
							}
							ContentValues dataToInsert2=new ContentValues();
							dataToInsert2.put("Value","");
							db.update("Attributes", dataToInsert2, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
							ContentValues dataToInsert1=new ContentValues();
							dataToInsert1.put("AttributeValue",attValueTextEntry);
							db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
							//initial the additional materials with the new data
							model = getAllForIsReq(db);
							startManagingCursor(model);
							adapter = new AccountAdapter(model,true);
							//setting up the list adapter for refreshing
							listViewCatalog.setAdapter(adapter);
						}
						else
							if (actionId == 4) 
							{
								// The View item only exists under this same condition, but the
								// check is repeated before opening.
								if ((Value.equalsIgnoreCase(ExtendedValue)&&(Value.length()!=0&&(ExtendedValue.length()!=0))))
								{

									viewAttachedFile();
								}
							}
							else
								if (actionId == 5) 
								{
									showDialog(SHOE_DOCS_DIALOG);
									
								}
								else
									if(isFileLoaded(filePathValue))
									{
										// A cached copy, found by an Attachments row with this
										// Guid and IsFileLoaded 1, is copied locally. Otherwise
										// the file is downloaded straight into the docs folder.
										toDoCopy(GetFilsPath(filePathValue));
									}
									else
									{
										downloadeToDocs();
									}
			}
		});
	}

	/**
	 * Downloads the clicked attachment into the docs folder on a worker thread (isAsDocs true),
	 * then handler7 reports the result. Unlike viewAttachedFile, this path writes no Attachments
	 * row.
	 */
	public void downloadeToDocs()
	{
		// fileFormate keeps the leading dot, e.g. ".pdf". A Value without a dot gives an empty
		// fileFormate.
		final int dotPosition=filePathValue.lastIndexOf(".");
		final String fileFormate=dotPosition>=0?filePathValue.substring(dotPosition):"";
		myProgressDialog = ProgressDialog.show(Grid.this, null,LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();
		Thread thread7 = new Thread() 
		{
			public void run() 
			{
				try 
				{
					if (downloadFile(filePathValue, attName, originalName, fileFormate,ID,"IN4Docs",true))
					{
						fileRetrievingStatus = true;
					}
					else 
					{
						fileRetrievingStatus = false; 
					}
				} 
				catch (IOException e) {e.printStackTrace();}
				// The message is sent whether or not downloadFile threw, so handler7 always
				// dismisses the progress dialog.
				handler7.sendEmptyMessage(0);
			}
		};
		thread7.start();
	}

	/**
	 * Copies a cached attachment from the hidden folder into the docs folder. When the cached file
	 * is missing, nothing happens and no message is shown.
	 */
	public void toDoCopy(String fileName)
	{
			int dotPosition=fileName.lastIndexOf(".");
			String fileFormat=dotPosition>=0?fileName.substring(dotPosition):"";

			File file1=new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+fileName);

			// getFileName in docs mode avoids overwriting. If "report.pdf" exists and
			// "report_1.pdf" does not, the copy is named "report_1.pdf".
			File file2= new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"
					+getFileName(fileName,fileFormat,0,true));
			if (file1.exists())
			{
				FileOutputStream fos;
				try 
				{
					fos = new FileOutputStream(file2);
					try 
					{
						// The whole file is read into memory by convertFileToByte, then written in
						// one call.
						fos.write(convertFileToByte(file1).toByteArray());
						Toast.makeText(Grid.this, LanguageAndThemeHelper.getValue("AddedToIN4MSG"), Toast.LENGTH_SHORT).show();
					}
					catch (IOException e) 
					{
						Toast.makeText(Grid.this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
				catch (FileNotFoundException e) 
				{
					Toast.makeText(Grid.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
	}
	
	/**
	 * Opens the clicked attachment, downloading it first when no cached copy is recorded. Empty
	 * text and the text "null" both mean there is no attachment, and external storage must be
	 * mounted.
	 */
	public void viewAttachedFile()
	{
		Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!(this.filePathValue.equalsIgnoreCase("")) && !(this.filePathValue.equalsIgnoreCase("null"))) 
		{			
			if(isSDPresent)
			{
				if (!(this.filePathValue.equalsIgnoreCase("")) && !(this.filePathValue.equalsIgnoreCase("null"))) 
				{
					if (this.filePathValue.length() >=1) 
					{	
						final int dotPosition=filePathValue.lastIndexOf(".");
						final String fileFormate=dotPosition>=0?filePathValue.substring(dotPosition):"";
						// On a cache hit the file opens at once, and the Attachments row's
						// LastModificationDate is set to the current time in milliseconds.
						if (isFileLoaded(filePathValue))
						{
							
							completeActionUsing(GetFilsPath(filePathValue));
							//Attachments Table
							ContentValues content=new ContentValues();
							content.put("LastModificationDate", java.util.Calendar.getInstance().getTimeInMillis());
							db.update("Attachments",content, "Guid=?", new String[] { filePathValue });
						}
						else
						{			
							// On a miss the file is downloaded into the hidden folder on a worker
							// thread, and handler6 closes this dialog afterwards.
							myProgressDialog = ProgressDialog.show(Grid.this, null,"Clouding...", false);
							myProgressDialog.show();
							Thread thread6 = new Thread() 
							{
								public void run() 
								{
									try 
									{
										if (downloadFile(filePathValue, attName, originalName, fileFormate,ID,".IN4ActRoidFolders",false))
										{
											//Attachments Table
											fileRetrievingStatus = true;
											ContentValues dataToInsert=new ContentValues();
											dataToInsert.put("AttID",ID);
											dataToInsert.put("AttName",attName);
											// This recomputes the name downloadFile just used,
											// since no Attachments row is inserted between the two
											// calls, so OriginalName matches the file on disk.
											// ActualName keeps the base name with the downloaded
											// extension: originalName "scan.png" with fileFormate
											// ".pdf" gives "scan.pdf".
											if (originalName.trim().length()!=0 && !(originalName.equalsIgnoreCase("null")))
											{
												dataToInsert.put("OriginalName",getFileName(originalName,fileFormate,ID,false));
												if (originalName.contains("."))
												{
													int dot=originalName.lastIndexOf(".");
													dataToInsert.put("ActualName", originalName.substring(0, dot)+fileFormate);
												}
												else
													dataToInsert.put("ActualName",originalName+fileFormate);
											}
											else
											{
												dataToInsert.put("OriginalName",getFileName(attName,fileFormate,ID,false));
												if (originalName.contains("."))
												{
													int dot=originalName.lastIndexOf(".");
													dataToInsert.put("ActualName", attName.substring(0, dot)+fileFormate);
												}
												else
													dataToInsert.put("ActualName", attName+fileFormate);
											}
											// Guid is the key that isFileLoaded and GetFilsPath
											// look up. IsFileLoaded 1 makes the next view of this
											// attachment open from the cache.
											dataToInsert.put("Guid",filePathValue);
											dataToInsert.put("RequestID",0);
											dataToInsert.put("UserID",0);								
											dataToInsert.put("IsFileLoaded",1);							
											dataToInsert.put("LastModificationDate", java.util.Calendar.getInstance().getTimeInMillis());
											db.insert("Attachments", "Guid", dataToInsert);
											// The viewer, or the message that none is there, is
											// shown from the UI thread.
											runOnUiThread(new Runnable() {
												public void run() {
													completeActionUsing(GetFilsPath(filePathValue));
												}
											});
										}
									} 
									catch (IOException e) 
									{
										fileRetrievingStatus=false;
										e.printStackTrace();
									}
									// Sent on success and failure alike, so the progress dialog is
									// always dismissed.
									handler6.sendEmptyMessage(0);
								}
							};
							thread6.start();								
						}
						
					}
				}
			}
			else
			{
				Toast.makeText(this, "sdcard not avilable", Toast.LENGTH_SHORT).show();  		
			} 
		}
		
	}

	

	/**
	 * The ids 1 to 6 given here must match the branches in setOnActionListner. The text comes from
	 * LanguageAndThemeHelper.
	 */
	public void declirationPupupDialog()
	{
		ViewAttachedFile = new ActionItem(4,LanguageAndThemeHelper.getValue("View") ,getResources().getDrawable(R.drawable.menu_view));
		takePhoto = new ActionItem(2, LanguageAndThemeHelper.getValue("Take") , getResources().getDrawable(R.drawable.icon_camera));
		attacheFile = new ActionItem(1, LanguageAndThemeHelper.getValue("Attach") , getResources().getDrawable(R.drawable.icon_attach));
		removeAttachedFile = new ActionItem(3, LanguageAndThemeHelper.getValue("Clear") , getResources().getDrawable(R.drawable.icon_cancel));
		showMyDocs = new ActionItem(5,LanguageAndThemeHelper.getValue("Docs"), getResources().getDrawable(R.drawable.icon_document));
		saveToDocs = new ActionItem(6, LanguageAndThemeHelper.getValue("ToDocs") , getResources().getDrawable(R.drawable.icon_save_quic_action));
		quickAction = new QuickAction(this, 0);
	}
	//creating an intent to go to the home page
	public Intent createIntent(Context context) 
	{
		//Creating the intent for traveling across
		Intent i = new Intent(this, HomePageActivity.class);
		// CLEAR_TOP brings an existing instance of the target activity forward and finishes the
		// activities above it in the task.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bun = new Bundle();
		bun.putInt("PageID", 1);
		bun.putInt("isAsDialoge", 1);
		i.putExtras(bun);
		return i;
	}

	//creating an intent to open the action activity
	public static Intent createIntent2(Context context) 
	{
		//Creating the intent for traveling across
		Intent i = new Intent(context, Action.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		// The order matters. The db handle and the extras come first because GroupIdPk scopes the
		// first query. initialControl1 finds noRecord before the end of this method uses it. The
		// format table and file list are filled before any dialog needs them.
		super.onCreate(savedInstanceState);
		db = SharedContent.db;
		SharedPreferences SPfrs_AI = PreferenceManager.getDefaultSharedPreferences(this);
		storagePath = SPfrs_AI.getString("StoragePath", null);
		//getting teh services 
		Bundle bundle = this.getIntent().getExtras();
		// The extras must carry ServiceID and GroupIdPk. ServiceID scopes the group-name check and
		// alertList.
		ServiceID=bundle.getInt("ServiceID");
		GroupIdPk=bundle.getInt("GroupIdPk");
		setContentView(R.layout.grid);
		// initialControl1 wires the Up and Submit buttons. Submit's handler reads INDEX and
		// GroupIdPk when clicked, not now.
		initialControl1();		
		
		doFormatDictionary();
		loadFileList();

		if (savedInstanceState != null) 
		{
			mYourObject = savedInstanceState.getParcelable("yourObject");  
		}
		SharedPreferences SPfrs = PreferenceManager.getDefaultSharedPreferences(this);
		UserID = SPfrs.getInt("UserID", 0);

		//the current date and time
		final Calendar c = Calendar.getInstance();
		// These seed the date picker the first time it is built. mMonth is 0-based here, as
		// Calendar returns it.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

		listViewCatalog = (ListView) findViewById(R.id.listView_catalog);
		model = getAllForIsReq(db);
		// Every refresh in this class repeats these three steps: re-query, let the Activity manage
		// the cursor, and set a new adapter. A changed table does not show until they run.
		startManagingCursor(model);
		adapter = new AccountAdapter(model,true);
		listViewCatalog.setAdapter(adapter);
		listViewCatalog.setOnItemClickListener(onListClick);  
		listViewCatalog.setOnItemLongClickListener(onListLongClick);
		// The "no records" text is only set when SharedObjects reports a connection; otherwise the
		// view keeps its layout text.
		if (checkInternetConnection())
		{
			if (listViewCatalog.getCount()==0)
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
			else
				noRecord.setText("");
		}

	}

	//when saving activity by the system	
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable("yourObject", mYourObject); 
	}

	//	when dethroying the activity
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}

	public boolean checkAllRequiredValue()
	{
		boolean DialogInterface=true;
		// Returns false when any required ViewToShowPrefix row at GridSequenceID 2 has an empty
		// Value. The local boolean named DialogInterface hides the imported type inside this
		// method.
		Cursor checkAllRequired=db.rawQuery("SELECT * FROM Attributes WHERE IsRequired=1 AND Value=\"\" AND " +
				"GridSequenceID=2 AND AttTypeValueTypeName='ViewToShowPrefix'", null);
		if (checkAllRequired.getCount()>0) 
		{
			DialogInterface=false;
		}
		else
		{
			checkAllRequired.close();
			DialogInterface=true;
		}
		return DialogInterface;
	}


	//	initial methods of the controls
	public void initialControl1()
	{	     			
		//defining the buttons id
		BTN_Up = (Button) findViewById(R.id.Up);	
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		noRecord = (TextView) findViewById(R.id.noRecordFound);				
		TV_Title.setText(LanguageAndThemeHelper.getValue("Attributes"));

		//pressing the up button indicates the one iteration backup
		BTN_Up.setOnClickListener(this);

		//the submit button closes the current grid level or saves the group
		saveYourRequest = (Button) findViewById(R.id.Submit);
		// Submit does different work by depth: on a nested level it folds the level into the one
		// above, and at level 1 it saves the group name and closes.
		saveYourRequest.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// get the clean Prefix
				if (INDEX>=2)
				{
					// Takes the level's prefix from its ViewToShowPrefix row; with several, the
					// last one read wins. Every Name at this level is then prefixed with it and a
					// space, for example "Address" and "Street" give "Address Street".
					String Prefix="";
					Cursor getPrefix=db.rawQuery("SELECT * FROM Attributes WHERE  AttTypeValueTypeName='ViewToShowPrefix' AND GridSequenceID="+INDEX, null);
					if (getPrefix != null) 
					{
						while (getPrefix.moveToNext()) 	
						{								
							Prefix=getPrefix.getString(getPrefix.getColumnIndex("AttributeValue"));		
						}
					}
					getPrefix.close();
					// add the prefix to all View 
					Cursor updateAllNameWithPrefix=db.rawQuery("SELECT * FROM Attributes WHERE  GridSequenceID="+INDEX, null);
					if (updateAllNameWithPrefix != null) 
					{
						while (updateAllNameWithPrefix.moveToNext()) 
						{
							String Name=updateAllNameWithPrefix.getString(updateAllNameWithPrefix.getColumnIndex("Name"));
							int _id=updateAllNameWithPrefix.getInt(updateAllNameWithPrefix.getColumnIndex("_id"));

							ContentValues dataToInsert1=new ContentValues();
							dataToInsert1.put("Name",Prefix+" "+Name);
							db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(_id)});

						}
					}
					updateAllNameWithPrefix.close();

					// update all View to move to last grid
					ContentValues dataToInsert1=new ContentValues();
					// Moves ordinary rows to the level above. Grid and prefix rows stay at INDEX
					// and are removed by the delete that follows.
					dataToInsert1.put("GridSequenceID",INDEX-1);
					db.update("Attributes", dataToInsert1, "GridSequenceID=? AND AttTypeValueTypeName!='Grid' AND AttTypeValueTypeName!='ViewToShowPrefix'", new String[] {Long.toString(INDEX)});

					
					/*Delete all attributes left on this grid level*/
					db.delete("Attributes", "GridSequenceID="+INDEX, null);
					
					// The level above is listed again with the moved rows in it, ordered by their
					// SequenceNo.
					INDEX=INDEX-1;

					model = getAllForIsReq(db);
					startManagingCursor(model);
					adapter = new AccountAdapter(model,true);
					//setting up the list adapter for refreshing
					listViewCatalog.setAdapter(adapter);

				}
				else //INDEX=1
				{
					// The group name is the level-1 prefix row's AttributeValue, or "" when there
					// is none. Empty text and "required" in any case are refused with a warning.
					String groupName = updateGroupName();
					final String temp = groupName.trim();
					if (temp.equalsIgnoreCase("required") || temp.equalsIgnoreCase("") || temp.length() < 1)
					{
						alertbox(LanguageAndThemeHelper.getValue("Warning"),LanguageAndThemeHelper.getValue("AttributesMissingMSG"));
					}
					else 
					{
						/*Updating all same Attributes with the new GroupName*/
						ContentValues dataToInsert=new ContentValues();
						// The new name goes both to every Attributes row of this group and to its
						// ComposeAttGroup row.
						dataToInsert.put("GroupName", groupName);
						db.update("Attributes", dataToInsert, "ComposeGroupIdFk=?", new String[] {Long.toString(GroupIdPk)});
						
						ContentValues dataToInsert1=new ContentValues();
						dataToInsert1.put("AttGroupName",groupName);
						db.update("ComposeAttGroup", dataToInsert1, "_id=?", new String[] {Long.toString(GroupIdPk)});
						
						
						//Check for same GroupName Exsis
						boolean isGroupExist=false;
						int groupIdIfIHaseTheSame=0;
						// Looks for a non-grid group of the same service with this name. The row
						// for GroupIdPk itself also matches when its IsAsGrid is already 0,
						// because its name was written just above. The loop keeps the last
						// matching _id.
						Cursor checkForExisGroup=db.rawQuery("SELECT * FROM  ComposeAttGroup WHERE ServiceIdFk=? AND IsAsGrid=0 AND AttGroupName=? ",
								new String[] {String.valueOf(ServiceID), groupName});
						if (checkForExisGroup != null) 
						{
							while (checkForExisGroup.moveToNext()) 
							{		
								isGroupExist=true;
								groupIdIfIHaseTheSame=checkForExisGroup.getInt(checkForExisGroup.getColumnIndex("_id"));	
							}
						}
						checkForExisGroup.close();
						if(isGroupExist==true){

								// With a match, the helper rows (ViewToShowPrefix and Grid) are
								// dropped and the remaining rows are moved to the matching group.
								db.delete("Attributes", "ComposeGroupIdFk ='"+GroupIdPk+"' " +
										"AND(AttTypeValueTypeName='ViewToShowPrefix' OR  AttTypeValueTypeName='Grid') ", null);

								
								ContentValues dataToInsert2=new ContentValues();
								dataToInsert2.put("ComposeGroupIdFk",groupIdIfIHaseTheSame);
								db.update("Attributes", dataToInsert2, "ComposeGroupIdFk=?", new String[] {Long.toString(GroupIdPk)});
						
						}else{
						// Without a match, the helper rows are dropped and this group is marked
						// IsAsGrid 0 so it counts as an ordinary group.
						db.delete("Attributes", "ComposeGroupIdFk ='"+GroupIdPk+"' " +
								"AND(AttTypeValueTypeName='ViewToShowPrefix' OR  AttTypeValueTypeName='Grid') ", null);
						//Update IsAsGrid =0
						ContentValues dataToInsert3=new ContentValues();
						dataToInsert3.put("IsAsGrid",0);
						db.update("ComposeAttGroup", dataToInsert3, "_id=?", new String[] {Long.toString(GroupIdPk)});
						}
						
						// Finishing only happens after a valid name is saved. A refused name
						// leaves the screen open.
						finish();
					}// END in case group name locked

				}// END IF INDEX>=2


			}
		});

	}

	// reading the group name typed on the current grid level
	public String updateGroupName()
	{
		// Returns the AttributeValue of the last matching prefix row at the current level, or ""
		// when none matches.
		String groupName="";
		Cursor updatedGroupName=db.rawQuery("SELECT * FROM  Attributes WHERE ComposeGroupIdFk='" + GroupIdPk
				+"'  AND IsComputed!='1' AND IsRequesterEditable='1' AND  GridSequenceID='"+ INDEX+"' AND AttTypeValueTypeName='ViewToShowPrefix'", null);
		if ((updatedGroupName != null)) 
		{
			while (updatedGroupName.moveToNext()) 
			{		
				groupName=updatedGroupName.getString(updatedGroupName.getColumnIndex("AttributeValue"));	
			}
		}
		updatedGroupName.close();

		return groupName;
	}


	@Override
	public void onClick(View arg0) 
	{
		switch (arg0.getId()) 
		{
		case R.id.Up:
			// The delete is not limited to GroupIdPk: it removes every Attributes row at this
			// GridSequenceID. At level 1 the screen closes; deeper, the level above is listed
			// again.
			if (INDEX==1)
			{
				db.delete("Attributes", "GridSequenceID="+INDEX, null);
				INDEX=INDEX-1;
				finish();
			}
			else
			{
				db.delete("Attributes", "GridSequenceID="+INDEX, null);
				INDEX=INDEX-1;
				model = getAllForIsReq(db);
				startManagingCursor(model);
				adapter = new AccountAdapter(model,true);
				//setting up the list adapter for refreshing
				listViewCatalog.setAdapter(adapter);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() 
	{
		// As Up: at level 1 back leaves the screen; on a nested level it drops that level's rows
		// and shows the level above.
		if (INDEX==1)
		{
			super.onBackPressed();
			// The level's rows are deleted after super.onBackPressed returns, because the method
			// keeps running once the default handler has requested finishing.
			db.delete("Attributes", "GridSequenceID="+INDEX, null);
			INDEX=INDEX-1;
			finish();
		}
		else
		{
			db.delete("Attributes", "GridSequenceID="+INDEX, null);
			INDEX=INDEX-1;
			model = getAllForIsReq(db);
			startManagingCursor(model);
			adapter = new AccountAdapter(model,true);
			//setting up the list adapter for refreshing
			listViewCatalog.setAdapter(adapter);
		}
	}

	//function that will hold all attributes 
	Cursor getAllForIsReq(SQLiteDatabase db) 
	{
		// The rows shown in the list: this group, not computed, requester-editable, at the current
		// INDEX, ordered by SequenceNo. The prefix row's SequenceNo of -9999 puts it first.
		// Returns null if the query throws SQLException.
		Cursor cur5 = null;
		try 
		{
			db.beginTransaction();
			cur5=db.rawQuery("SELECT * FROM  Attributes WHERE ComposeGroupIdFk='" + GroupIdPk
					+"'  AND IsComputed!='1' AND IsRequesterEditable='1' AND  GridSequenceID='"+ INDEX+"' ORDER BY SequenceNo ASC", null);
			db.setTransactionSuccessful();
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		finally 
		{
			db.endTransaction();
		}
		return cur5;
	}

	Cursor CheckForNoAtt(SQLiteDatabase db) 
	{
		Cursor CheckForNoAttr = null;
		try 
		{
			db.beginTransaction();
			// Selects every row of the group at every level, with no other filter.
			CheckForNoAttr=db.rawQuery("SELECT * FROM  Attributes WHERE ComposeGroupIdFk='" + GroupIdPk+"'", null);
			db.setTransactionSuccessful();
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		finally 
		{
			db.endTransaction();
		}
		return CheckForNoAttr;
	}

	//	function that will hold all list attributes  
	public Cursor getAllFromList(SQLiteDatabase db) 
	{
		Cursor cur3 = null;
		try 
		{
			db.beginTransaction();
			// Selects the List rows of the attribute in the IdOfAttributesPK field, not of a
			// parameter.
			cur3=db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + IdOfAttributesPK +"'", null);
			db.setTransactionSuccessful();
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
		finally 
		{
			db.endTransaction();
		}
		return cur3;
	}

	//function that will call the menu item
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Every item is reported as handled and none does anything.
		switch (item.getItemId()) 
		{
		case 0:
			break;
		default:
			break;
		}
		return true;
	}

	//long click event listener
	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() { 
		public boolean onItemLongClick(AdapterView<?> parent, View v, int position,  long id) 
		{ 
			// Stores the row's IsRequired for the context action. Returning false lets the long
			// press go on to open the context menu registered here.
			model.moveToPosition(position);
			int AttributesID=model.getInt(model.getColumnIndex("_id"));
			isRequiredForLongClick=model.getInt(model.getColumnIndex("IsRequired"));

			registerForContextMenu(listViewCatalog);
			// The ListView's id is set to the row's _id. onCreateContextMenu copies v.getId() into
			// each item id, which is how onContextItemSelected learns the attribute. After this
			// the list can no longer be found by its layout id; the field reference is used
			// instead.
			listViewCatalog.setId(AttributesID);
			return false;
		}// onItemLongClick 
	};


	//creating the context menue
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{  
		super.onCreateContextMenu(menu, v, menuInfo);  
		menu.setHeaderTitle("Details"); 
		menu.setHeaderIcon(android.R.drawable.ic_menu_info_details);
		// Both items carry the attribute _id as their item id and differ only by title.
		menu.add(0,v.getId(),0,"Show Full Text");
		menu.add(0,v.getId(),0,"Clear Value");
	}  



	//context menu item events handling
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		String title="";
		String desc="";
		// Branches on the title text set in onCreateContextMenu; any other item returns false.
		if (item.getTitle()=="Show Full Text")	
		{  
			// Shows the attribute's Name as the title and its AttributeValue as the message, since
			// the list row may be too narrow for the full text.
			Cursor retrieveTitleAndDesc=db.rawQuery("SELECT * FROM Attributes WHERE _id='"+item.getItemId()+"'", null);

			if (retrieveTitleAndDesc != null) 
			{
				while (retrieveTitleAndDesc.moveToNext()) 
				{				
					title=retrieveTitleAndDesc.getString(retrieveTitleAndDesc.getColumnIndex("Name"));
					desc=retrieveTitleAndDesc.getString(retrieveTitleAndDesc.getColumnIndex("AttributeValue"));


					alertbox(title,desc);



				}					
			} 
			retrieveTitleAndDesc.close();

		}
		else
			if(item.getTitle()=="Clear Value")
			{
				String Text= "";
				// The placeholder here is the literal "Required" or "Optional" and is not looked
				// up through LanguageAndThemeHelper.
				if(isRequiredForLongClick==1)
				{
					Text= "Required";
				}
				else
				{
					Text= "Optional";
				}
				
				ContentValues dataToInsert1=new ContentValues();
				dataToInsert1.put("AttributeValue",Text);
				// AttributeValue is reset only while the row is requester-editable, but the Value
				// update below has no such condition.
				db.update("Attributes", dataToInsert1, "_id=?AND IsRequesterEditable=1" , new String[] {Long.toString(item.getItemId())});

				ContentValues dataToInsert2=new ContentValues();
				dataToInsert2.put("Value","");
				db.update("Attributes", dataToInsert2, "_id=?", new String[] {Long.toString(item.getItemId())});

				model = getAllForIsReq(db);
				startManagingCursor(model);
				adapter = new AccountAdapter(model,true);
				//setting up the list adapter for refreshing
				listViewCatalog.setAdapter(adapter);

			}
			else
				return false;
		return true;
	}


	protected void alertbox(String title, String mymessage) 
	{
		// Simple message dialog with one Cancel button that dismisses it.
		new AlertDialog.Builder(this)
		.setMessage(mymessage)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(title)
		.setCancelable(true)  		
		.setNegativeButton(android.R.string.cancel,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){

				dialog.dismiss();

			}
		})



		.show();

	}

	//show alert message with all attributes	
	public void alertList() 
	{
		Cursor toGetNonEditable=db.rawQuery("SELECT * FROM  Attributes WHERE ServiceID='" + ServiceID
				+"' AND IsRequesterEditable!=1 ORDER BY SequenceNo ASC", null);
		// The array always has at least one slot, so the placeholder fits when nothing matches.
		// Zero rows give ["No extra Attributes"]; three rows give three "Name:" plus line break
		// plus value entries.
		String[] arr=new String[1];
		boolean b = true;
		if (toGetNonEditable.getCount()==0)
		{
			arr=new String[1];
		}	
		else
		{
			arr=new String[toGetNonEditable.getCount()];
		}

		int counter=0;
		if (toGetNonEditable != null) 
		{
			while (toGetNonEditable.moveToNext()) 	
			{
				b = false;
				String Name=toGetNonEditable.getString(toGetNonEditable.getColumnIndex("Name"));
				String value=toGetNonEditable.getString(toGetNonEditable.getColumnIndex("Value"));
				String concatinationStr=Name+":"+"\n"+value;
				arr[counter]=concatinationStr;
				counter++; 
			}
		}
		toGetNonEditable.close();
		if (b)
		{
			arr[0]="No extra Attributes";	   	
		}
		new AlertDialog.Builder(Grid.this)
		.setTitle("Extra Attributes")
		.setCancelable(true)
		.setItems(arr, null)
		.show();
	}

	//handler that will handle the thread messages
	private Handler handler = new Handler() 
	{
		// Runs after getList's worker. The dialog is rebuilt so it reads the List rows that were
		// just inserted.
		public void handleMessage(Message msg) {		
			// Dismiss the dialog
			myProgressDialog.dismiss();
			removeDialog(9);
			showDialog(9);					
		}
	};

	//showing a progress bar while communicating with the server
	public void showProgressBar()
	{
		// Exceptions from getList are ignored, and the message is still sent, so the progress
		// dialog is always closed.
		myProgressDialog = ProgressDialog.show(Grid.this, null,LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();
		Thread thread = new Thread() 
		{
			public void run() 
			{
				try 
				{
					// AttTypeID and IdOfAttributesPK are read from the fields when the thread
					// runs. They hold the values onItemClick set just before.
					getList(AttTypeID,IdOfAttributesPK);
				} catch (Exception e){}			
				// Send a message back to the handler to dismiss the dialog
				handler.sendEmptyMessage(0);
		}
		};
		thread.start();
	}

	//converting File to ByteArrayBuffer (baf)	
	public ByteArrayBuffer convertFileToByte(File file)
	{
		// Get the file instance 
		InputStream in = null;
		try {
			in = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}

		// When the file can't be opened, in stays null. BufferedInputStream then throws
		// IOException on the first read, so the toast shows and an empty buffer comes back.
		BufferedInputStream bis = new BufferedInputStream(in);
		ByteArrayBuffer baf = new ByteArrayBuffer(5000);


		int read = 0;
		int bufSize = 5000;
		byte[] buffer = new byte[bufSize];

		// Reads in 5000-byte chunks until end of stream. A read error ends the loop and keeps the
		// bytes read so far.
		while (true) {
			try {
				read = bis.read(buffer);
			} catch (IOException e) {
				Toast.makeText(this, "Faild to retrive the attached image\n" +
						"please try again.", Toast.LENGTH_LONG).show();
				e.printStackTrace();
				read = -1;
			}
			if (read == -1)
			{
				break;
			}
			baf.append(buffer, 0, read);
		}

		return baf;
	}

	//showing dialog for reading the attributes
	@Override
	public Dialog onCreateDialog(int id)
	{
		// Dialogs created here are managed: the Activity keeps each one per id and reuses it on
		// later showDialog calls. Data read here, such as the file list, reflects the first time
		// an id was shown; dialog 9 is removed before each showing, so its rows are the clicked
		// attribute's.
		switch (id) {
		case DATE_DIALOG_ID:  
		{

			// Seeded from the date fields. Being a managed dialog, it is built once and reused on
			// later clicks.
			DatePickerDialog DateDialog = new DatePickerDialog(this,mDateSetListener,mYear, mMonth, mDay);


			// Replaces the default negative button so its text comes from LanguageAndThemeHelper.
			DateDialog.setButton(DialogInterface.BUTTON_NEGATIVE,  LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (which==DialogInterface.BUTTON_NEGATIVE)
						dialog.dismiss();
				}
			});


			return DateDialog;
		}
		case TIME_DIALOG_ID:
		{
			final Calendar c = Calendar.getInstance();
			int h = c.get(Calendar.HOUR_OF_DAY);
			int m = c.get(Calendar.MINUTE);


			// The final true selects 24-hour mode, so hourOfDay arrives as 0 to 23.
			TimePickerDialog TimeDialog = new TimePickerDialog(this,mTimeSetListener, h, m, true);

			// The listener does nothing itself; the dialog button dismisses the dialog.
			TimeDialog.setButton(DialogInterface.BUTTON_NEGATIVE,  LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			return TimeDialog;
		}

		case SHOE_DOCS_DIALOG:
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle( LanguageAndThemeHelper.getValue("hooseFile"));
			// If the docs folder could not be listed, the dialog has only its title.
			if(mFileList == null) 
			{
				return builder.create();

			}
			builder.setItems(mFileList, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					mChosenFile = mFileList[which];
					int dotPosition=mChosenFile.lastIndexOf(".");
					// The format is the text after the last dot: "notes.txt" gives "txt". A name
					// with no dot gives the whole name, since lastIndexOf returns -1.
					String fileFormat=mChosenFile.substring(dotPosition+1,mChosenFile.length());

					File toGetFileStream2 = new File(DocsPath+"/"+mChosenFile);

					// A random key "requestAttributes/<uuid>.<ext>" is passed with the file bytes
					// to IMH.setFileStream and stored as Value. AttributeValue shows the chosen
					// file's name.
					UUID uuid = UUID.randomUUID();
					String randomUUIDString = uuid.toString();
					IMH.setFileStream(convertFileToByte(toGetFileStream2), "requestAttributes/"+randomUUIDString+"."+fileFormat);
					//Attributes Table
					ContentValues dataToInsert1=new ContentValues();
					dataToInsert1.put("Value","requestAttributes/"+randomUUIDString+"."+fileFormat);
					db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});


					ContentValues dataToInsert2=new ContentValues();
					dataToInsert2.put("AttributeValue",mChosenFile);
					db.update("Attributes", dataToInsert2, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});				

					//initial the additional materials with the new data
					model = getAllForIsReq(db);
					startManagingCursor(model);
					adapter = new AccountAdapter(model,true);
					//setting up the list adapter for refreshing
					listViewCatalog.setAdapter(adapter);

				}
			});
			return builder.show();

		}
		case 9:
		{			
			// Queries by media.getAttributesID(), which onItemClick sets for List rows.
			final Cursor items=db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+ media.getAttributesID()+"'", null);
			startManagingCursor(items);


			AlertDialog alert2 = new AlertDialog.Builder(this)
			.setTitle("Choose")
			.setSingleChoiceItems(items, -1, "Name", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					items.moveToPosition(which);
					String extendedVal=items.getString(items.getColumnIndex("Value"));
					// extendedVal and listValue both come from the List row's Value column, so the
					// stored Value and ExtendedValue end up equal.
					listValue=items.getString(items.getColumnIndex("Value"));
					listName=items.getString(items.getColumnIndex("Name"));
					// When the List row's Value is empty, the attribute's Value is left as it was
					// and listValue gets a placeholder. AttributeValue still gets the chosen Name.
					if (listValue.length()==0)
					{
						if(isRequired==1)
						{

							listValue= LanguageAndThemeHelper.getValue("Required");
						}
						else
						{

							listValue=LanguageAndThemeHelper.getValue("Optional");
						}
					}
					else
					{

						ContentValues dataToInsert1=new ContentValues();
						dataToInsert1.put("Value",listValue);
						dataToInsert1.put("ExtendedValue",extendedVal);
						db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
					}	

					//Attributes Table
					ContentValues dataToInsert1=new ContentValues();

					dataToInsert1.put("AttributeValue",listName);


					db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});

					dialog.dismiss();

					model = getAllForIsReq(db);
					startManagingCursor(model);
					adapter = new AccountAdapter(model,true);			
					//setting up the list adapter for refreshing
					listViewCatalog.setAdapter(adapter);
				}
			}).setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					// Clear empties Value and shows the Required or Optional placeholder, like the
					// attachment Clear action.
					ContentValues dataToInsert2=new ContentValues();
					dataToInsert2.put("Value","");
					db.update("Attributes", dataToInsert2, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});

					if(isRequired==1)
					{

						listValue= LanguageAndThemeHelper.getValue("Required");
					}
					else
					{

						listValue=LanguageAndThemeHelper.getValue("Optional");
					}

					ContentValues dataToInsert1=new ContentValues();
					dataToInsert1.put("AttributeValue",listValue);
					db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});

					//initial the additional materials with the new data
					model = getAllForIsReq(db);
					startManagingCursor(model);
					adapter = new AccountAdapter(model,true);
					//setting up the list adapter for refreshing
					listViewCatalog.setAdapter(adapter);
				}
			})

			.create();			
			return alert2;				
		}
		default:
		{	}

		break;
		}
		return null;
	}

	//connecting to the layout file of the alert dialog for adding values manually when different from the original value
	protected void alertDialogForTextEntry() 
	{
    	// This local valueName hides the field of the same name. It only sets the dialog title to
    	// the row's Name.
    	String valueName="";
    	
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_text_entry1, null);
		final EditText test1 = (EditText) textEntryView
				.findViewById(R.id.ValueOfDialogEntry);
		
    	Cursor cu7 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);			
		if (cu7 != null) {
			while (cu7.moveToNext()) 
			{
				String ActualValue=cu7.getString(cu7.getColumnIndex("Value"));
				valueName=cu7.getString(cu7.getColumnIndex("Name"));
				// The field opens filled with the stored Value, not the shown AttributeValue, so a
				// placeholder never appears as input.
				test1.setText(ActualValue);
				
			}
		}
		cu7.close();

		new AlertDialog.Builder(this)
		.setTitle(valueName)
		.setView(textEntryView)
		.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				// Line breaks become spaces, so this entry always stores one line.
				String attValueTextEntry= test1.getText().toString().replaceAll("[\n]", " ");

				Cursor cu = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
				String Regex = "";
				String Hint = "";
				if (cu != null) 
				{
					while (cu.moveToNext()) 
					{								
						Regex=cu.getString(cu.getColumnIndex("Regex"));	
						Hint=cu.getString(cu.getColumnIndex("Hint"));	
						cu.getString(cu.getColumnIndex("AttributeValue"));					
					}					
				} 
				cu.close();

				// The row's Regex is read at save time, and String.matches needs the whole input
				// to match: "^.{0,100}$" accepts up to 100 characters. Empty input that matches
				// stores Value "" and a placeholder in AttributeValue.
				if (attValueTextEntry.matches(Regex))
				{
					//putting the value in the main view of the activity
					if (attValueTextEntry.length()==0)
					{
						if(isRequired==1)
						{

							attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
						}
						else
						{

							attValueTextEntry=LanguageAndThemeHelper.getValue("Optional");
						}

						// Empty Value marks the attribute as unfilled; the placeholder is only
						// written to AttributeValue for display.
						ContentValues dataToInsert1=new ContentValues();
						dataToInsert1.put("Value","");
						db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
					}
					else
					{
						ContentValues dataToInsert1=new ContentValues();
						dataToInsert1.put("Value",attValueTextEntry);
						db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
					}
					ContentValues dataToInsert1=new ContentValues();
					dataToInsert1.put("AttributeValue",attValueTextEntry);
					db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});				
					
					//initial the additional materials with the new data
					model = getAllForIsReq(db);
					startManagingCursor(model);
					adapter = new AccountAdapter(model,true);
					//setting up the list adapter for refreshing
					listViewCatalog.setAdapter(adapter);					
					
				}
				else 
				{
					// The entry dialog has already closed, so after the warning the user taps the
					// row again to retry. The Hint text explains the expected format.
					alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
				}
			}
		}).setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) 
			{

				dialog.cancel();
			}
		}).show();
	}

	//connecting to the layout file of the alert dialog for adding values manually when different from the original value
	protected void alertDialogForTextFreeEntry() 
	{
    	String valueName="";
		View textEntryView3 = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_text_entry2, null);
		final EditText test2 = (EditText) textEntryView3.findViewById(R.id.ValueOfDialogEntry2);
    	Cursor cu8 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);			
		if (cu8 != null) {
			while (cu8.moveToNext()) 
			{
				String ActualValue=cu8.getString(cu8.getColumnIndex("Value"));
				valueName=cu8.getString(cu8.getColumnIndex("Name"));
				test2.setText(ActualValue);
				
			}
		}
		cu8.close();
		new AlertDialog.Builder(this).setTitle(valueName)
		.setView(textEntryView3)
		.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				// Unlike the single-line entry, line breaks in the input are kept.
				String attValueTextEntry= test2.getText().toString();
				Cursor cu9 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
				String Regex = "";
				String Hint = "";
				if (cu9 != null) 
				{
					while (cu9.moveToNext()) 
					{								
						Regex=cu9.getString(cu9.getColumnIndex("Regex"));	
						Hint=cu9.getString(cu9.getColumnIndex("Hint"));	

						cu9.getString(cu9.getColumnIndex("AttributeValue"));					
					}					
				} 
				cu9.close();

				if (attValueTextEntry.matches(Regex))
				{
					//putting the value in the main view of the activity
					if (attValueTextEntry.length()==0)
					{
						if(isRequired==1)
						{

							attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
						}
						else
						{

							attValueTextEntry=LanguageAndThemeHelper.getValue("Optional");
						}

						ContentValues dataToInsert1=new ContentValues();
						dataToInsert1.put("Value","");
						db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
					}
					else
					{
						ContentValues dataToInsert1=new ContentValues();
						dataToInsert1.put("Value",attValueTextEntry);
						db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
					}
					ContentValues dataToInsert1=new ContentValues();
					dataToInsert1.put("AttributeValue",attValueTextEntry);
					db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});				
					
					//initial the additional materials with the new data
					model = getAllForIsReq(db);
					startManagingCursor(model);
					adapter = new AccountAdapter(model,true);
					//setting up the list adapter for refreshing
					listViewCatalog.setAdapter(adapter);
					// The field is emptied after a successful save.
					test2.setText("");

				}
				else 
				{
					alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
				}


			}
		})
		.setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) 
			{

				dialog.cancel();
			}
		}).show();

	}

	//connecting to the layout file of the alert dialog for adding values manually when different from the original value
	protected void alertDialogForNumberFreeEntry() 
	{
    	String valueName="";
		View textEntryView1 = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1
				.findViewById(R.id.ValueOfDialogEntryOfNumber);
		
    	Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);			
		if (cu10 != null) {
			while (cu10.moveToNext()) 
			{
				String ActualValue=cu10.getString(cu10.getColumnIndex("Value"));
				valueName=cu10.getString(cu10.getColumnIndex("Name"));
				test3.setText(ActualValue);
				}
		}
		cu10.close();
		
		new AlertDialog.Builder(this).setTitle(valueName)
		.setView(textEntryView1)
		.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				// Validation relies only on the row's Regex; the text is never parsed as a number.
				String attValueNumberEntry= test3.getText().toString();
				Cursor cu11 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
				String Regex = "";
				String Hint = "";
				if (cu11 != null) 
				{
					while (cu11.moveToNext()) 
					{								
						Regex=cu11.getString(cu11.getColumnIndex("Regex"));	
						Hint=cu11.getString(cu11.getColumnIndex("Hint"));	
						cu11.getString(cu11.getColumnIndex("AttributeValue"));					
					}					
				} 
				cu11.close();
				if (attValueNumberEntry.matches(Regex))
				{
					//putting the value in the main view of the activity
					if (attValueNumberEntry.length()==0)
					{
						if(isRequired==1)
						{

							attValueNumberEntry= LanguageAndThemeHelper.getValue("Required");
						}
						else
						{

							attValueNumberEntry=LanguageAndThemeHelper.getValue("Optional");
						}

						ContentValues dataToInsert1=new ContentValues();
						dataToInsert1.put("Value","");
						db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
					}
					else
					{
						ContentValues dataToInsert1=new ContentValues();
						dataToInsert1.put("Value",attValueNumberEntry);
						db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
					}
					ContentValues dataToInsert1=new ContentValues();
					dataToInsert1.put("AttributeValue",attValueNumberEntry);
					db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});				
					
					//initial the additional materials with the new data
					model = getAllForIsReq(db);
					startManagingCursor(model);
					adapter = new AccountAdapter(model,true);
					//setting up the list adapter for refreshing
					listViewCatalog.setAdapter(adapter);
					test3.setText("");

				}
				else 
				{
					alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
				}


			}
		})
		.setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) 
			{

				dialog.cancel();
			}
		}).show();

	}

	//function that that will save the value holded by the calander and put it in the main view of the page
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() 
	{
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
		{
			// The picked date is kept in the fields, then checked against the row's Regex before
			// it is stored.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			//check regex
			Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
			String Regex = "";
			String Hint = "";
			if (cu3 != null) 
			{
				while (cu3.moveToNext()) 
				{								
					Regex=cu3.getString(cu3.getColumnIndex("Regex"));	
					Hint=cu3.getString(cu3.getColumnIndex("Hint"));									
				}					
			} 
			cu3.close();

			//the month is increased by one
			mMonth = mMonth + 1;
			// Day and month are not zero-padded and are joined with "/", so a Regex for this row
			// must accept a one-digit day or month as in d/M/yyyy.
			String dateFormat = mDay + "/" + mMonth + "/" + year;
			if (dateFormat.matches(Regex))
			{
				//Attributes Table
				ContentValues dataToInsert1=new ContentValues();
				dataToInsert1.put("AttributeValue",dateFormat);
				db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});


				ContentValues dataToInsert2=new ContentValues();
				dataToInsert2.put("Value",dateFormat);
				db.update("Attributes", dataToInsert2, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});				
				//initial the activity with the new data
				model = getAllForIsReq(db);
				startManagingCursor(model);
				adapter = new AccountAdapter(model,true);
				//setting up the list adapter for refreshing
				listViewCatalog.setAdapter(adapter);
			}
			else 
			{
				alertbox("Warning",Hint);
			}
		}
	};

	//getting the value from the time picker into the main view of the page
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() 
	{
		public void onTimeSet(TimePicker view, int hourOfDay, int minute)
		{
			//Check regex
			Cursor cu12 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
			String Regex = "";
			String Hint = "";
			if (cu12 != null) 
			{
				while (cu12.moveToNext()) 
				{								
					Regex=cu12.getString(cu12.getColumnIndex("Regex"));	
					Hint=cu12.getString(cu12.getColumnIndex("Hint")); 
				}					
			} 
			cu12.close();
			//getting the time
			String timeFormat = hourOfDay + ":" + minute;
			// Minutes are not padded: hourOfDay 9 and minute 5 give "9:5", and the row's Regex
			// must accept that form.
			if (timeFormat.matches(Regex))
			{     	    		       
				//Attributes Table
				ContentValues dataToInsert1=new ContentValues();
				dataToInsert1.put("AttributeValue",timeFormat);
				db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});


				ContentValues dataToInsert2=new ContentValues();
				dataToInsert2.put("Value",timeFormat);
				db.update("Attributes", dataToInsert2, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});

				//initial the activity with the new data
				model = getAllForIsReq(db);
				startManagingCursor(model);
				adapter = new AccountAdapter(model,true);			
				//setting up the list adapter for refreshing
				listViewCatalog.setAdapter(adapter);
			}
			else 
			{
				alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
			}

		}
	};

	//setting the shown value of every attribute to "none"
	public void updateAllAttributesValuyes01()
	{    		
		// Covers every row in the table, with no group or level filter.
		Cursor update=db.rawQuery("SELECT * FROM  Attributes", null);
		if (update != null) 
		{
			while (update.moveToNext()) 
			{						
				int idOfAttToUpdate=update.getInt((update.getColumnIndex("_id")));

				ContentValues dataToInsert1=new ContentValues();
				dataToInsert1.put("AttributeValue","none");
				db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(idOfAttToUpdate)});
			}
		}
		update.close();
	}
	@Override
	public void onDismiss(DialogInterface arg0) {
	}

	//every time we need to communicate with the server--we always start with sending the cookie	
	String responseResultForGetList = "";
	public boolean getList(int AttTypeID,int IdOfAttributesPK)
	{
		SharedPreferences SPfrs_AIR = PreferenceManager.getDefaultSharedPreferences(this);
		String GetAttributeTypeValueList=SPfrs_AIR.getString("GetAttributeTypeValueList", null);
		// The attribute type id is appended right after the preference text, so that text must
		// already end with the query separator.
		String URL=GetAttributeTypeValueList+"attributeTypeID="+AttTypeID;

		// 1. create HttpClient
		HttpClient client = new DefaultHttpClient();
		// The connect and read timeouts are set, at 10000 ms.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);


		// 2. make GET/POST request to get values
		JSONObject json = new JSONObject();
		//http get
		try
		{       
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie",media.getCookie());
			// Every request carries the cookie from media and a "json" header holding an empty
			// object, "{}".
			GET.setHeader("json", json.toString());

			HttpResponse response = client.execute(GET);

			// 3. get response
			if (response != null){
				InputStream in = response.getEntity().getContent();
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				byte[] buffer;
				int bufSize;
				bufSize = 512; 
				buffer = new byte[bufSize];
				int read = 0;
				while (true) 
				{		

					// Reads the body in 512-byte chunks into a growing buffer until end of stream.
					if((read = bis.read(buffer)) != -1)
					{
						baf.append(buffer, 0, read);
					}
					else
						break;
				}
				// Built with the platform's default charset. A failed request leaves "" instead,
				// and parsing "" throws JSONException, which the parser catches.
				responseResultForGetList = new String(baf.toByteArray());
			}
		}

		catch(Exception e) {e.printStackTrace(); responseResultForGetList = ""; }
		finally { client.getConnectionManager().shutdown(); }

		//examining the returning json file for all attributes:
		examineJSONFileForAttriputes(responseResultForGetList,IdOfAttributesPK);

		// Always returns true. A failed request clears responseResultForGetList, and the
		// parse below falls into its catch.
		return true;
	}

	// Start examine JSON File and insert it into data base 
	public void examineJSONFileForAttriputes(String responseResultForAttriputes, int IdOfAttributesPK)
	{
		// Expects an outer object whose "GetAttributeTypeValueListResult" holds the JSON of an
		// object with a "RootResults" array. Each item becomes a List row keyed to the attribute
		// by AttributeIdFk.
		try 
		{			
			// convert response to json Object
			JSONObject allResponseResult = new JSONObject(responseResultForAttriputes);

			//retrieving the result of the file
			String convertToJSON = allResponseResult.getString("GetAttributeTypeValueListResult");

			// The result is read with getString and parsed again, so a nested object and a string
			// holding JSON both work.
			JSONObject responseResult = new JSONObject(convertToJSON);
			JSONArray RootResultarray = new JSONArray();
			JSONObject RootResultItems = null;

			//populating the RootResultarray with list of attributes
			RootResultarray = responseResult.getJSONArray("RootResults");


			//looping to get all values in the database
			for (int i = 0; i < RootResultarray.length(); i++) 
			{

				RootResultItems = RootResultarray.getJSONObject(i);

				ContentValues dataToInsert=new ContentValues();
				dataToInsert.put("AttributeTypeID", RootResultItems.getString("AttributeTypeID"));
				dataToInsert.put("AttributeTypeValueID",RootResultItems.getString("AttributeTypeValueID"));
				dataToInsert.put("Name",RootResultItems.getString("Name"));
				dataToInsert.put("Value",RootResultItems.getString("Value"));
				dataToInsert.put("ExtendedValue", RootResultItems.getString("ExtendedValue"));
				dataToInsert.put("AttributeIdFk",IdOfAttributesPK);

				db.insert("List", "Name", dataToInsert);

				//putting true value in the Attributes table
				ContentValues dataToInsert1=new ContentValues();
				// IsListLoaded is set inside the loop, so an empty array leaves it at 0 and the
				// next click fetches the list again.
				dataToInsert1.put("IsListLoaded",1);
				db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});
			}
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	// End examine JSON File and insert it into data base



	//extract the editable attributes from the attributes table and gathering them into one JSON array 
	public void convertAttributrsToJSON() throws JSONException
	{   	   
		// Covers every requester-editable row in the whole table, with no group or level filter.
		// allArra is sized to the row count before the loop fills it.
		Cursor toConvertAttributesCursor=db.rawQuery("SELECT * FROM  Attributes WHERE IsRequesterEditable=1", null);

		allArra=new Object[toConvertAttributesCursor.getCount()];
		int i=0;
		if (toConvertAttributesCursor != null) 
		{
			while (toConvertAttributesCursor.moveToNext()) 
			{						
				//putting all the attributes in JSON object  
				String sourceAttID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("sourceAttID"));
				String AttTypeID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttTypeID"));
				String AttGroupID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttGroupID"));
				String Name=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Name"));
				String Value=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Value"));
				String ID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ID"));
				String IsRequesterVisible=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsRequesterVisible"));
				String IsRequesterEditable=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsRequesterEditable"));
				String IsProviderVisible=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsProviderVisible"));
				String IsProviderEditable=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsProviderEditable"));
				// Each field goes into its own one-key JSONObject. Arrays.toString gives
				// [{"AttributeGroupID":3}, {"SourceAttributeID":7}, ...]; removing braces gives
				// ["AttributeGroupID":3, "SourceAttributeID":7, ...], and allArrays then swaps the
				// brackets for braces to form one object. Braces or brackets inside Name or Value
				// text change the same way.
				Object[] attributesArray =  new Object[10];
				
				JSONObject jj=new JSONObject();

				// Integer.parseInt throws NumberFormatException for a non-numeric id or flag
				// column, and that exception leaves this method.
				attributesArray[0]= jj.put("AttributeGroupID",Integer.parseInt(AttGroupID));
				JSONObject jj1=new JSONObject();

				attributesArray[1] = jj1.put("SourceAttributeID",Integer.parseInt(sourceAttID));
				JSONObject jj2=new JSONObject();

				attributesArray[2] = jj2.put("ID",Integer.parseInt(ID));
				JSONObject jj3=new JSONObject();

				attributesArray[3] = jj3.put("AttributeTypeID",Integer.parseInt(AttTypeID));
				JSONObject jj4=new JSONObject();

				attributesArray[4] = jj4.put("Name", Name);
				JSONObject jj5=new JSONObject();

				attributesArray[5] = jj5.put("Value",Value);
				JSONObject jj6=new JSONObject();

				attributesArray[6] = jj6.put("IsRequesterVisible",Integer.parseInt(IsRequesterVisible));
				JSONObject jj7=new JSONObject();

				attributesArray[7] = jj7.put("IsRequesterEditable",Integer.parseInt(IsRequesterEditable));
				JSONObject jj8=new JSONObject();

				attributesArray[8] = jj8.put("IsProviderVisible",Integer.parseInt(IsProviderVisible));
				JSONObject jj9=new JSONObject();

				attributesArray[9] = jj9.put("IsProviderEditable",Integer.parseInt(IsProviderEditable));

				JSONObject allAttinJSON =new JSONObject();
				//inserting the new  required/rqester editable attribute to the main array
				allArrays(Arrays.toString(attributesArray).replaceAll("\\{|\\}", ""), i);		
				// i follows the cursor position, so each row fills the next slot of allArra.
				i++;
			}
		}
		toConvertAttributesCursor.close();
		//pointing to the final string
		attToArrays();
	}

	//converting every attribute to from brackets to special characters
	public void allArrays(String allArrays,int x)
	{
		// Example: ["ID":5, "Name":"x"] becomes {"ID":5, "Name":"x"}.
		String k = allArrays;
		k = k.replaceAll("\\[", "{");
		k = k.replaceAll("\\]", "}");
		allArra[x]=k;	  	
	} 

	//converting all attributes into one string
	public void attToArrays()
	{
		// List.toString joins the entries with ", " inside brackets, giving {"jsonValues":[{...},
		// {...}]}. convertAttributrsToJSON must run first, or JSONValues stays "".
		JSONValues="{"+'"'+"jsonValues"+'"'+":"+Arrays.asList(allArra)+"}"; 
	}




	//sending the new request with its attributes to the server
	public boolean addReguest() throws ClientProtocolException, JSONException, IOException
	{	
		SharedPreferences SPfrs_AM = PreferenceManager.getDefaultSharedPreferences(this);
		String CookieAsPre=SPfrs_AM.getString("LoggedInCookie", "AccessFailed");
		// A missing or "AccessFailed" cookie triggers a fresh login through GetCookie before the
		// cookie is read again.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed"))
			GetCookie.getCookie("", "", "", "", UserID);
		CookieAsPre=SPfrs_AM.getString("LoggedInCookie", null);
		// anyLinkToSend picks the endpoint here and the result key in
		// examineJSONFileForAddRequest, so it must not change between the two calls.
		String URL="";
		if (anyLinkToSend==false)
			URL=SPfrs_AM.getString("RequestAdd", null);
		else
			URL=SPfrs_AM.getString("RequestAddAsDraft", null);
		// 1. create HttpClient
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);


		// 2. make GET/POST request to get values
		JSONObject json = new JSONObject();
		try
		{
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie",CookieAsPre);

			// 3. build jsonObject
			json.put("serviceID",ServiceIdActual);
			// The service, asset and item ids come from fields this class never assigns, so they
			// are sent as they stand.
			json.put("assetID", AssetsIdFromPref);
			json.put("itemID", ItemsIdFromPref);

			//based on the type of the step we need to set the interactore ID,roll type and the composite step ID
			SharedPreferences SPfrs_AI = PreferenceManager.getDefaultSharedPreferences(this);
			// The local AnyClass from preferences hides the field of the same name. Values 0 to 3
			// choose the role block; any other value sends no role fields.
			int stepID=SPfrs_AI.getInt("StepID", 0);
			int AnyClass = SPfrs_AI.getInt("AnyClass", 0);
			int InteractorID =SPfrs_AI.getInt("requesterID", 0);

			//writing the attribute according to the type of the step
			if (AnyClass==0)
			{
				json.put("roleType","");
				json.put("interactorID",0);
				json.put("compositeServiceStepID",0);
			}
			else
				if (AnyClass==1)
				{
					json.put("roleType","CustomProvider");
					json.put("interactorID",InteractorID);
					json.put("compositeServiceStepID",SourceServiceStepID);              	
					json.put("referencedRequestStepID",stepID);
				}
				else
					if (AnyClass==2)
					{
						json.put("roleType","ServiceAgent");
						json.put("interactorID",InteractorID);
						json.put("compositeServiceStepID",0);
					}
					else
						if (AnyClass==3)
						{
							json.put("roleType","UnitAgent");
							json.put("interactorID",InteractorID);
							json.put("compositeServiceStepID",0);
						}

			//sending the JSON array that have the attributes details
			json.put("jsonSerializedRequestAttributeDTOs",JSONValues);

			// 4. set json to StringEntity
			StringEntity se = new StringEntity( json.toString(),"UTF-8");

			// 5. set httpPost Entity
			post.setEntity(se);

			// JSONValues is put as a string, so the attribute list goes as one escaped JSON string
			// inside the body. The body is UTF-8 with a JSON content type.
			HttpResponse response = client.execute(post);

			// 6. get response
			if (response != null){
				InputStream in = response.getEntity().getContent();
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				byte[] buffer;
				int bufSize;
				bufSize = 512; 
				buffer = new byte[bufSize];
				int read = 0;
				while (true) 
				{		

					if((read = bis.read(buffer)) != -1)
					{
						baf.append(buffer, 0, read);
					}
					else
						break;
				}
				responseResultForAddRequest = new String(baf.toByteArray());
			}
			// Success here only means no exception was thrown; the server's answer is judged by
			// the parse below.
			addRequestStatus = true;
		}

		catch(Exception e) 
		{
			addRequestStatus = false;
			e.printStackTrace();
			responseResultForAddRequest = "";
		}
		finally
		{
			client.getConnectionManager().shutdown();
		}

		//examining the returning json file for all attributes:
		examineJSONFileForAddRequest(responseResultForAddRequest);

		// Always returns true; addRequestStatus and attStatus hold the outcome.
		return true;
	}

	//method that will convert all needed values from the json file get
	String responseResultForAddRequest = "";
	public void examineJSONFileForAddRequest(String responseOfAddRequest)
	{
		try 
		{			
			// convert response to json Object
			JSONObject allResponseResult = new JSONObject(responseOfAddRequest);

			//retrieving the result of the file
			String convertToJSON = "";
			if (anyLinkToSend==false)
				convertToJSON = allResponseResult.getString("RequestAddResult");
			else
				convertToJSON = allResponseResult.getString("RequestAddAsDraftResult");

			// The chosen result is read as text and parsed again, and its RequestDTO is unwrapped
			// the same way.
			JSONObject requestAddResult = new JSONObject(convertToJSON);

			String RequestDTO=requestAddResult.getString("RequestDTO");
			JSONObject RequestDTOToJSON= new JSONObject(RequestDTO);

			String AssetName=RequestDTOToJSON.getString("AssetName");
			String CurrentStep=RequestDTOToJSON.getString("CurrentStep");
			String ExtraLine1=RequestDTOToJSON.getString("ExtraLine1");
			String ExtraLine2=RequestDTOToJSON.getString("ExtraLine2");
			String FinishDate=RequestDTOToJSON.getString("FinishDate");
			int ID=RequestDTOToJSON.getInt("ID");
			String InteractorName=RequestDTOToJSON.getString("InteractorName");
			String ItemName=RequestDTOToJSON.getString("ItemName");
			String RequestStatusName=RequestDTOToJSON.getString("RequestStatusName");
			String ServiceName=RequestDTOToJSON.getString("ServiceName");
			String SubmitDate=RequestDTOToJSON.getString("SubmitDate");
			SharedPreferences SPfrs_AI = PreferenceManager.getDefaultSharedPreferences(this);
			// An AgentOrRequester value of 2 stores 2 in RequesOrProvides; any other value stores
			// 0.
			int isAsAgent=SPfrs_AI.getInt("AgentOrRequester", 0);
			int  ReqOrPro= 0;
			if (isAsAgent==2)
				ReqOrPro= 2;

			//Requests Table
			ContentValues dataToIns=new ContentValues();
			dataToIns.put("UserId",UserID);
			dataToIns.put("AssetName",AssetName);
			dataToIns.put("Line1",ExtraLine1);
			dataToIns.put("Line2",ExtraLine2);
			dataToIns.put("CurrentStep",CurrentStep);
			dataToIns.put("FinishDate",FinishDate);
			dataToIns.put("IsAgent", 0);
			dataToIns.put("IsComposit",0);
			dataToIns.put("IsLoaded",0);
			dataToIns.put("IsProvider", 0);
			dataToIns.put("ItemName",ItemName);
			dataToIns.put("InterActorName",InteractorName);
			dataToIns.put("RequestId", ID);
			dataToIns.put("RequeststatusName",RequestStatusName);
			dataToIns.put("ServiceName",ServiceName);
			dataToIns.put("SubmitDate",SubmitDate);

			//0 for a requester, 2 for an agent
			dataToIns.put("RequesOrProvides",ReqOrPro);

			// The request row is inserted with IsLoaded 0 and only set to 1 at the end, so a
			// request whose attributes or steps fail to parse stays marked not loaded.
			db.insert("Requests", "AssetName", dataToIns);


			//getting the new id of the request
			//Getting the ID added to the data base
			String sql2 = "SELECT * FROM Requests ORDER BY _id";
			// With ORDER BY _id, moveToLast reaches the highest _id, normally the row just
			// inserted; isLast is then true and the loop ends on its first pass. On an empty table
			// moveToLast returns false and idToGetOfRequest keeps its earlier value.
			Cursor getLastRowID2 = db.rawQuery(sql2, null);

			if (getLastRowID2 != null) 
			{
				while (getLastRowID2.moveToLast()) 
				{
					if(getLastRowID2.isLast())
					{
						idToGetOfRequest=getLastRowID2.getInt(getLastRowID2.getColumnIndex("_id"));
						break;
					}
				}				
			}		
			getLastRowID2.close();

			JSONArray RequestAttributeDTOsArray = new JSONArray();
			JSONObject RequestAttribute=null;

			//populating the RootResultarray with list of attributes
			RequestAttributeDTOsArray=RequestDTOToJSON.getJSONArray("RequestAttributeDTOs");

			//looping to get all values in the database
			for (int i = 0; i < RequestAttributeDTOsArray.length(); i++) 
			{

				RequestAttribute= RequestAttributeDTOsArray.getJSONObject(i);

				// Integer.parseInt throws NumberFormatException if the group id is not numeric.
				int AttributeGroupid= Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));

				// Six server group ids are mapped to local values 1 to 6; any other id is stored
				// unchanged.
				if(AttributeGroupid==303)
					AttributeGroupid=1;
				else
					if(AttributeGroupid==307)
						AttributeGroupid=2;
					else
						if(AttributeGroupid==305)
							AttributeGroupid=3;
						else
							if(AttributeGroupid==304)
								AttributeGroupid=4;
							else
								if(AttributeGroupid==318)
									AttributeGroupid=5;
								else
									if(AttributeGroupid==324)
										AttributeGroupid=6;
				String AttributeTypeID=RequestAttribute.getString("AttributeTypeID");
				String FormatCategoryID=RequestAttribute.getString("FormatCategoryID");
				String Hint=RequestAttribute.getString("Hint");
				String IDOfRequestAttribute=RequestAttribute.getString("ID");
				String IsProviderEditable=RequestAttribute.getString("IsProviderEditable");
				String IsProviderVisible=RequestAttribute.getString("IsProviderVisible");
				String IsRequesterEditable=RequestAttribute.getString("IsRequesterEditable");
				String IsRequesterVisible=RequestAttribute.getString("IsRequesterVisible");
				String IsRequired=RequestAttribute.getString("IsRequired");
				String Name=RequestAttribute.getString("Name");
				String RequestStepID=RequestAttribute.getString("RequestStepID");
				String SequenceNo=RequestAttribute.getString("SequenceNo");
				String SourceAttributeID=RequestAttribute.getString("SourceAttributeID");
				String Value=RequestAttribute.getString("Value");

				// IsRequesterVisible is stored as 1 only for "true" in any case, and 0 otherwise.
				// The other flags are stored as the text received.
				int IsRequesterVisibleINT=0;
				if (IsRequesterVisible.equalsIgnoreCase("true"))
					IsRequesterVisibleINT=1;

				ContentValues dataToIns2=new ContentValues(); 
				dataToIns2.put("AttributesGroupID",AttributeGroupid);
				dataToIns2.put("AttributeTypeID",AttributeTypeID);
				dataToIns2.put("FormatCategoryID",FormatCategoryID);
				dataToIns2.put("GridID",0);
				dataToIns2.put("Hint",Hint);
				dataToIns2.put("ID",IDOfRequestAttribute);
				dataToIns2.put("IsLoaded",0);
				dataToIns2.put("IsProviderEditable",IsProviderEditable);
				dataToIns2.put("IsProviderVisible",IsProviderVisible);
				dataToIns2.put("IsRequesterEditable",IsRequesterEditable);
				dataToIns2.put("IsRequesterVisible",IsRequesterVisibleINT);
				dataToIns2.put("IsRequired",IsRequired);
				dataToIns2.put("Name",Name);
				// Regex gets fixed text here rather than a value from the response.
				dataToIns2.put("Regex","Regex Not Respond");                         
				dataToIns2.put("RequestStepID",RequestStepID);
				dataToIns2.put("SequenceNo", SequenceNo);
				dataToIns2.put("SourceAttributesID", SourceAttributeID);
				dataToIns2.put("TypeName", "");
				dataToIns2.put("Value", Value);
				dataToIns2.put("UserAccount", UserID);
				//Request ID Colmun
				dataToIns2.put("RequestID_FK", idToGetOfRequest);
				// Each attribute row points to the new request through RequestID_FK.
				db.insert("RequestAttribute", "Hint", dataToIns2);
			}

			JSONArray RequestStepDTOsArray = new JSONArray();
			JSONObject RequestSteps=null;

			//populating the RequestStepDTOsArray with list of steps
			RequestStepDTOsArray=RequestDTOToJSON.getJSONArray("RequestStepDTOs");

			//looping to get all values in the database
			for (int i = 0; i < RequestStepDTOsArray.length(); i++) 
			{ 
				RequestSteps= RequestStepDTOsArray.getJSONObject(i);

				String AssignableInteractorTypeID=RequestSteps.getString("AssignableInteractorTypeID");
				String AssignableRoleTypeID=RequestSteps.getString("AssignableRoleTypeID");
				String ExtraLine1OfSteps=RequestSteps.getString("ExtraLine1");
				String ExtraLine2OfSteps=RequestSteps.getString("ExtraLine2");
				String FinishDateOfSteps=RequestSteps.getString("FinishDate");
				String HasAcknowledgment=RequestSteps.getString("HasAcknowledgment");
				String HasAttributes=RequestSteps.getString("HasAttributes");
				String HasNotification=RequestSteps.getString("HasNotification");
				String IsAcknowledgment=RequestSteps.getString("IsAcknowledgment");
				String IsAssignable=RequestSteps.getString("IsAssignable");
				String IsComposite=RequestSteps.getString("IsComposite");
				String IsMainStream=RequestSteps.getString("IsMainStream");
				String IsNotification=RequestSteps.getString("IsNotification");
				String Name=RequestSteps.getString("Name");
				String ParentRequestStepID=RequestSteps.getString("ParentRequestStepID");
				String ProviderComments=RequestSteps.getString("ProviderComments");
				String ProviderName=RequestSteps.getString("ProviderName");
				String RequestID=RequestSteps.getString("RequestID");
				String SequenceNo=RequestSteps.getString("SequenceNo");
				String StartDate=RequestSteps.getString("StartDate");
				String StepStatusName=RequestSteps.getString("StepStatusName");
				String StepStatusSystemName=RequestSteps.getString("StepStatusSystemName");
				String StepTypeName=RequestSteps.getString("StepTypeName");

				ContentValues dataToIns3=new ContentValues();
				dataToIns3.put("Comment",ProviderComments);
				dataToIns3.put("FinishDate",FinishDateOfSteps);
				dataToIns3.put("HasAchnowledgment",HasAcknowledgment);
				dataToIns3.put("HasAttributes",HasAttributes);
				dataToIns3.put("HasNotification",HasNotification);
				dataToIns3.put("IsAchnowledgment",IsAcknowledgment);
				dataToIns3.put("IsComposite",IsComposite);
				dataToIns3.put("IsLoaded", 0);
				dataToIns3.put("IsMainStream",IsMainStream);
				dataToIns3.put("IsController", 0);
				dataToIns3.put("IsNotification",IsNotification);
				dataToIns3.put("IsSelected", 0);
				dataToIns3.put("Name",Name);
				dataToIns3.put("ParentStepId",ParentRequestStepID);
				dataToIns3.put("ProvideName",ProviderName);
				dataToIns3.put("ProviderRoleID",0);
				dataToIns3.put("RequestID",RequestID);            	
				dataToIns3.put("RequestStepID",0);
				dataToIns3.put("RequestSteoName",StepTypeName);
				dataToIns3.put("RequestStepStatus",StepStatusName);
				dataToIns3.put("RequestStepSystemStatus",StepStatusSystemName);
				dataToIns3.put("SequenseNo",SequenceNo);
				dataToIns3.put("StartDate",StartDate);
				dataToIns3.put("UserAccount","null");
				//Request ID Colmun
				dataToIns3.put("RequestID_FK", idToGetOfRequest);

				dataToIns3.put("AssignableInteractorID", AssignableInteractorTypeID);
				dataToIns3.put("AssignableRoleID", AssignableRoleTypeID);
				dataToIns3.put("IsAssignable", IsAssignable);
				dataToIns3.put("Line1", ExtraLine1OfSteps);
				dataToIns3.put("Line2", ExtraLine2OfSteps);
				dataToIns3.put("StepTypeID",0);


				// Steps are linked the same way through RequestID_FK, while RequestID keeps the
				// server's value.
				db.insert("RequestStep", "Line2", dataToIns3);
			}
			//the request is loaded now
			//Requests Table
			ContentValues dataToInsert1=new ContentValues();
			dataToInsert1.put("IsLoaded",1);
			db.update("Requests", dataToInsert1, "_id=?", new String[] {Long.toString(idToGetOfRequest)});

		}
		catch (JSONException e) 
		{
			// Any JSON error stops the parse at that point; rows inserted before it stay in place.
			attStatus = false;
			e.printStackTrace();
		}
	}


	//checking the internet connection
	public boolean checkInternetConnection()
	{
		// Passes the check to SharedObjects with this Activity as context.
		return SharedObjects.checkInternetConnection(this);
	}

	//getting the grid from the server
	public void getGridShowProgressBar(final int AttT_ID,final String gridName)
	{
		// Starts the grid load. handler5 refreshes the list afterwards even when the load failed.
		myProgressDialog = ProgressDialog.show(this, null,"Clouding...", false);
		myProgressDialog.show();
		Thread thread5 = new Thread() 
		{
			public void run() 
			{
				try {
					// examineJSONFileForGetGrid names the prefix row from the valueName field,
					// which onItemClick set to the same Name passed here.
					getGrid(AttT_ID,gridName);
				} catch (Exception e) 
				{}			
				// Send a message back to the handler to dismiss the dialog
				handler5.sendEmptyMessage(0);
			}
		};
		thread5.start();
	}

	//getting the grid 
	public boolean getGrid(int AttTypeID,String gridName)
	{
		SharedPreferences SPfrs_AIR = PreferenceManager.getDefaultSharedPreferences(this);
		String GetAttributeTypeValueList=SPfrs_AIR.getString("GetAttributeTypeGridAttributeList", null);
		// The type id is appended directly after the preference text, so that text must already
		// end where the id belongs.
		String URL=GetAttributeTypeValueList+AttTypeID;

		// 1. create HttpClient
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);


		// 2. make GET/POST request to get values
		JSONObject json = new JSONObject();
		//http get
		try
		{       
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie",media.getCookie());
			GET.setHeader("json", json.toString());

			HttpResponse response = client.execute(GET);

			// 3. get response
			if (response != null){
				InputStream in = response.getEntity().getContent();
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				byte[] buffer;
				int bufSize;
				bufSize = 512; 
				buffer = new byte[bufSize];
				int read = 0;
				while (true) 
				{		

					if((read = bis.read(buffer)) != -1)
					{
						baf.append(buffer, 0, read);
					}
					else
						break;
				}
				// Parsing happens on this worker thread, and it raises INDEX there. handler5 reads
				// INDEX on the UI thread after the message.
				responseResultForGetGrid = new String(baf.toByteArray());

				//examining the returning json file for all attributes:
				examineJSONFileForGetGrid(responseResultForGetGrid, gridName);
			}
			// Set true whenever no exception was thrown, including when the response was null and
			// nothing was parsed.
			toGetGridStatus=true;

		}

		catch(Exception e) 
		{ 
			toGetGridStatus = false;
			e.printStackTrace(); 
		}      
		finally
		{
			client.getConnectionManager().shutdown();
		}
		return true;
	}

	//handler that will handle the thread messages
	private Handler handler5 = new Handler() 
	{
		// Lists the level at the current INDEX: the new level if the parse raised it, otherwise
		// the same level again.
		public void handleMessage(Message msg) 
		{
			// Dismiss the dialog
			myProgressDialog.dismiss();
			model = getAllForIsReq(db);
			startManagingCursor(model);
			adapter = new AccountAdapter(model,true);
			//setting up the list adapter for refreshing
			listViewCatalog.setAdapter(adapter);		
		}
	};

	//readin the grid and convert it into Grid list
	public void examineJSONFileForGetGrid(String responseOfGrid, String GridName)
	{
		try
		{
			// Expects "GetAttributeTypeGridAttributeListResult" to be a nested object holding a
			// "RootResults" array.
			JSONObject allResponseResult = new JSONObject(responseOfGrid);
			JSONObject GetAttributeTypeGridAttributeListResult=allResponseResult.getJSONObject("GetAttributeTypeGridAttributeListResult");


			JSONArray RootResultarray = new JSONArray();
			JSONObject RootResultItems = null;

			RootResultarray=GetAttributeTypeGridAttributeListResult.getJSONArray("RootResults");
			// Depth goes up before any row is inserted. A missing key leaves INDEX unchanged, but
			// a JSON error inside the loop keeps the raised INDEX with only some rows inserted.
			INDEX=INDEX+1;
			GRID_ID=GRID_ID+1;
			for (int i = 0; i < RootResultarray.length(); i++)
			{

				RootResultItems= RootResultarray.getJSONObject(i);

				int IsComputed=0;
				int IsProviderEditable=0;
				int IsProviderVisible=0;
				int IsRequesterEditable=0;
				int IsRequesterVisible=0;
				int IsRequired=0;
				String value="";

				if (RootResultItems.getString("IsComputed").equalsIgnoreCase("true"))
					IsComputed=1;
				if (RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("true"))
					IsProviderEditable=1;
				if (RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("true"))
					IsProviderVisible=1;
				if (RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("true"))
					IsRequesterEditable=1;
				String sequenceNo=RootResultItems.getString("SequenceNo");

				int sequenceNoAsINT = Integer.parseInt(sequenceNo);
				// SequenceNo gets 10000 times the current row count of the whole table added. With
				// 12 rows, "3" becomes 120003; the next item, "4", becomes 130004 because the
				// count has grown by one. Items therefore sort in the order received.
				Cursor AttNumbers= db.rawQuery("SELECT * FROM Attributes ", null);				

				//get the Count of rows of attributes
				sequenceNoAsINT+=AttNumbers.getCount()*10000;
				AttNumbers.close();

				if (RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("true"))
					IsRequesterVisible=1;
				// The shown text defaults to the untranslated "Required" or "Optional", and is
				// replaced by the server's Value when that is non-empty.
				if (RootResultItems.getString("IsRequired").equalsIgnoreCase("true"))
				{
					IsRequired=1;
					value="Required";
				}
				else
				{
					value="Optional";
				}
				if (!((RootResultItems.getString("Value")).equalsIgnoreCase("")))
					value=RootResultItems.getString("Value");

				//Attributes Table           
				ContentValues dataToinsert=new ContentValues();
				dataToinsert.put("AttGroupID", RootResultItems.getString("AttributeGroupID"));
				dataToinsert.put("AttTypeID",RootResultItems.getString("AttributeTypeID"));
				dataToinsert.put("AttTypeValueTypeName",RootResultItems.getString("AttributeTypeValueTypeName"));
				dataToinsert.put("FormatCategoryID",RootResultItems.getString("FormatCategoryID"));
				dataToinsert.put("Formula",RootResultItems.getString("Formula"));
				dataToinsert.put("Hint",RootResultItems.getString("Hint"));
				dataToinsert.put("ID",RootResultItems.getString("ID"));
				dataToinsert.put("IsComputed",IsComputed);
				dataToinsert.put("IsProviderEditable",IsProviderEditable);
				dataToinsert.put("IsProviderVisible",IsProviderVisible);
				dataToinsert.put("IsRequesterEditable", IsRequesterEditable);
				dataToinsert.put("IsRequesterVisible",IsRequesterVisible);          						
				dataToinsert.put("IsRequired",IsRequired);
				dataToinsert.put("IsHideLabels", RootResultItems.getBoolean("IsHideLabels") ? 1 : 0);
				dataToinsert.put("Name",RootResultItems.getString("Name"));
				dataToinsert.put("Regex",RootResultItems.getString("Regex"));
				dataToinsert.put("RequestStepID",RootResultItems.getString("RequestStepID"));

				//in case of the grid is in the first place
				if((RootResultItems.getString("AttributeTypeValueTypeName")).equalsIgnoreCase("Grid"))
				{
					// Grid rows get a concatenated string instead: "5" becomes "10000005".
					dataToinsert.put("SequenceNo", "1000000"+sequenceNo);
				}
				else
				{
					dataToinsert.put("SequenceNo", sequenceNoAsINT);					
				}

				dataToinsert.put("sourceAttID", RootResultItems.getString("SourceAttributeID"));
				dataToinsert.put("Value",RootResultItems.getString("Value"));

				//Group ID FK
				dataToinsert.put("ComposeGroupIdFk", GroupIdPk);

				//Grid Column               	
				dataToinsert.put("AttributeValue", value);
				// Both columns get the new depth, so these rows make up the level handler5 is
				// about to show.
				dataToinsert.put("IsAsGrid", INDEX);
				dataToinsert.put("GridSequenceID", INDEX);

				dataToinsert.put("ExtendedValue", ""+RootResultItems.getString("ExtendedValue"));
				db.insert("Attributes", "Name", dataToinsert);		
			}

			//Add View to store Prefix "Group"
			ContentValues dataToinsert=new ContentValues();
			dataToinsert.put("AttGroupID", 1);
			dataToinsert.put("AttTypeID",1);
			dataToinsert.put("AttTypeValueTypeName","ViewToShowPrefix");
			dataToinsert.put("FormatCategoryID",1);
			dataToinsert.put("Formula","Null");
			dataToinsert.put("Hint","");
			dataToinsert.put("ID",1);
			dataToinsert.put("IsComputed",0);
			dataToinsert.put("IsProviderEditable",1);
			dataToinsert.put("IsProviderVisible",1);
			dataToinsert.put("IsRequesterEditable", 1);
			dataToinsert.put("IsRequesterVisible",1);          						
			dataToinsert.put("IsRequired",0);
			dataToinsert.put("IsHideLabels", 0);
			dataToinsert.put("Name","Group");
			// Accepts 0 to 100 characters of any kind except line breaks.
			dataToinsert.put("Regex","^.{0,100}$");
			dataToinsert.put("RequestStepID",0);

			// -9999 sorts the row above every item, whose SequenceNo is never negative for numeric
			// input.
			dataToinsert.put("SequenceNo", -9999);
			dataToinsert.put("sourceAttID", 0);
			// Starts as the clicked grid row's Name, which the user can change before Submit.
			dataToinsert.put("Value",valueName);
			//Group ID FK
			dataToinsert.put("ComposeGroupIdFk", GroupIdPk);
			//Grid Column               	
			dataToinsert.put("AttributeValue", valueName);
			dataToinsert.put("IsAsGrid", INDEX);
			dataToinsert.put("GridSequenceID", INDEX);
			db.insert("Attributes", "Name", dataToinsert);
			//END Add View to store Prefix "Group"

		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}  


	public void doFormatDictionary()
	{
		// Keys are lowercase extensions without the dot. completeActionUsing looks them up exactly
		// as written in the file name, so "PDF" finds no type.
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
	}

	public String getFileName(String detectedFileName,String fileFormate,int ID,boolean isAsDocs)
	{
		String fileName;
		// Drops the last extension: "a.b.pdf" becomes "a.b". fileFormate is then appended with its
		// dot.
		if (detectedFileName.contains("."))
		{
			int dot=detectedFileName.lastIndexOf(".");
			detectedFileName=detectedFileName.substring(0, dot);
		}
		int fileMatch=0;
		if (isAsDocs==true)
		{
			// Docs mode probes the folder. If "x.pdf" exists, it tries "x_1.pdf" up to "x_9.pdf"
			// and returns the first free one. If all nine exist, counter reaches 10 and "x_10.pdf"
			// is returned without a check.
			File DocsPath = new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+fileFormate);
			if (DocsPath.exists())
			{
				int counter=1;
				for (int i=1;i<10;i++)
				{
					DocsPath = new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+"_"+i+fileFormate);
					if (!DocsPath.exists())
						break;
					else
						counter++;
				}
				return detectedFileName+"_"+counter+fileFormate ;
			}
			else
			{
				return detectedFileName+fileFormate ;
			}
		}
		else
		{

			// Cache mode counts Attachments rows whose ActualName equals the full name: 0 gives
			// "scan.pdf", 2 gives "scan_2.pdf".
			fileMatch=isFileMatch(detectedFileName+fileFormate,ID);
			if (fileMatch==0)
				fileName=detectedFileName+fileFormate;
			else
				fileName=detectedFileName+"_"+fileMatch+fileFormate;

		}
		return fileName;
	}

	public String GetFilsPath(String guid)
	{
		// Returns the OriginalName of the last Attachments row with this Guid, or "" when there is
		// none.
		String filePathName="";
		Cursor toGetFileGuid=db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?   ", new String[] {String.valueOf(guid)});
		if (toGetFileGuid != null) 
		{
			while (toGetFileGuid.moveToNext()) 
			{						
				filePathName=toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));
			}
		}
		toGetFileGuid.close();
		return filePathName;
	}

	public boolean isFileLoaded(String guid)
	{
		boolean isFileLoaded=true;
		// True only when an Attachments row with this Guid has IsFileLoaded 1.
		Cursor toCheckIfFileLoaded=db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'  ", new String[] {String.valueOf(guid)});
		if (toCheckIfFileLoaded!=null && toCheckIfFileLoaded.moveToNext())
		{
			isFileLoaded=true;
		}
		else 
			isFileLoaded=false;
		toCheckIfFileLoaded.close();
		return isFileLoaded;
	}

	public int isFileMatch(String OriginalName,int ID)
	{
		int isMatched=0;
		// Counts rows whose ActualName equals the given name; the ID parameter plays no part.
		Cursor toCheckIfFileMatches=db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?   ", new String[] {String.valueOf(OriginalName)});

		isMatched=toCheckIfFileMatches.getCount();

		return isMatched;
	}

	public void completeActionUsing(String fileName)
	{


		// The extension after the last dot picks the MIME type: "report.pdf" gives "pdf". A name
		// with no dot uses the whole name, which normally has no entry, so the type is null.
		int dotPosition=fileName.lastIndexOf(".");
		String fileFormat=fileName.substring(dotPosition+1);

		// Only files in the hidden cache folder are opened. A missing file does nothing and shows
		// no message.
		File file=new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+fileName);
		if (file.exists())
		{
			Uri path = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// An unknown extension gives a null type, and the intent then carries only the file
			// Uri.
			String formatType=formatDictionary.get(fileFormat);
			intent.setDataAndType(path,formatType);

			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			try
			{
				startActivity(intent);
			}
			catch (ActivityNotFoundException e) 
			{
				Toast.makeText(this, "No application available to view this file ", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Important: Always make sure that you have read/write permission
	 */
	public boolean downloadFile(String url, String attName, String originalName, String fileFormate,int ID,String Directory, boolean isAsDocs) throws IOException
	{
		File file3 =null;
		String attachmentFileName="";

		// The name is chosen before connecting. Cache mode makes it unique by Attachments rows;
		// docs mode checks the folder.
		if (originalName.trim().length()!=0 && !(originalName.equalsIgnoreCase("null")))
		{
			attachmentFileName=getFileName(originalName,fileFormate,ID,isAsDocs);
		}
		else
			attachmentFileName=getFileName(attName,fileFormate,ID,isAsDocs);
		// String.replace puts "/" plus the key before every "?". For example, "base?t" with key
		// "k.pdf" becomes "base/k.pdf?t". With no "?" the address is used as it stands.
		String UrlSTR=storagePath.replace("?", "/"+url+"?");   		
		HttpURLConnection c;
		try
		{
			URL u = new URL(UrlSTR);
			// A bad address or a failed connect returns false before any file is created.
			c = (HttpURLConnection) u.openConnection();

			c.setRequestMethod("GET");
			// No body is sent: with output on, Android's connection sends the GET as a POST.
			c.setDoOutput(false);
			c.connect();   


			if (isAsDocs==true)
				file3 = new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+attachmentFileName);
			else
				file3 = new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+attachmentFileName);
		}
		catch(Exception e)
		{
			if (file3 != null)
				file3.delete();

			return false;
		}
		try
		{

			file3.createNewFile();
		} catch (IOException e1) {

			e1.printStackTrace();
		}


		FileOutputStream f = null;
		try {
			f = new FileOutputStream(file3);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		try {
			// HttpURLConnection throws IOException from getInputStream for HTTP error replies, so
			// those end in the catch below.
			InputStream in = c.getInputStream();


			byte[] buffer = new byte[1024];
			int len1 = 0;
			// Copies 1024-byte chunks until read returns 0 or less.
			while ( (len1 = in.read(buffer)) > 0 )
			{
				f.write(buffer,0, len1);
			}
			f.close();


		} catch (Exception e) {
			// Any failure while copying deletes the partly written file and returns false.
			file3.delete();

			return false;
		}
		return true;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{    	
		super.onActivityResult(requestCode, resultCode, data); 		
		//checking if the activity result for searching for files is satisfied
		if (requestCode ==REQUEST_CODE && resultCode == RESULT_OK) 
		{     			  		
			// Both request codes are checked separately; a result that is not RESULT_OK, or an
			// unknown code, changes nothing.
			Uri selectedFileUri = data.getData();


			// Concatenating with "" turns a null path into the text "null", which is why the check
			// below compares with "null".
			String selectedFilePath = ""+getPath(selectedFileUri); 
			if (selectedFileUri.getPath() == null || selectedFileUri.getPath().equalsIgnoreCase("") || selectedFilePath.equalsIgnoreCase("null") || selectedFilePath.equalsIgnoreCase(""))
			{
				Toast.makeText(this, "Faild to retrive attached file.", Toast.LENGTH_LONG).show();
				return;
			} 
			//specifying the path to the file
			try 
			{  
				// Example: "/a/b/report.pdf" gives fileName "report" and fileFormat "pdf".
				int dotPosition=selectedFilePath.lastIndexOf(".");
				int slashPosition=selectedFilePath.lastIndexOf("/");
				// No '.' after the last '/': the whole name, with no format.
				if (dotPosition<=slashPosition)
					dotPosition=selectedFilePath.length();
				String fileName=selectedFilePath.substring(slashPosition+1,dotPosition);
				String fileFormat=selectedFilePath.substring(Math.min(dotPosition+1,selectedFilePath.length()),selectedFilePath.length());

				// The bytes come from the content resolver using the returned Uri; the path only
				// supplies the shown name and extension.
				stream = getContentResolver().openInputStream(data.getData());  		 
				ByteArrayBuffer baf = null;
				if (stream!=null)
				{          
					InputStream in = stream;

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
						if (read == -1)
						{
							break;
						}
						baf.append(buffer, 0, read);
					}

				}
				else
				{
					Toast.makeText(this, "Faild to retrive the file\n please try again.", Toast.LENGTH_LONG).show();

				}

				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				UUID uuid = UUID.randomUUID();
				String randomUUIDString = uuid.toString();
				// The random key "requestAttributes/<uuid>.<ext>" goes with the bytes to
				// IMH.setFileStream and is stored as Value.
				IMH.setFileStream(baf, "requestAttributes/"+randomUUIDString+"."+fileFormat);

				//Attributes Table
				ContentValues dataToInsert1=new ContentValues();
				dataToInsert1.put("Value","requestAttributes/"+randomUUIDString+"."+fileFormat);
				db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});


				ContentValues dataToInsert2=new ContentValues();
				// The shown text rebuilds the picked name: "report" and "pdf" give "report.pdf".
				dataToInsert2.put("AttributeValue",fileName+"."+fileFormat);
				db.update("Attributes", dataToInsert2, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});  				

				//initial the additional materials with the new data
				model = getAllForIsReq(db);
				startManagingCursor(model);
				adapter = new AccountAdapter(model,true);
				listViewCatalog.setAdapter(adapter);

			}

			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
				return;  
			}  
		} 
		if (requestCode ==REQUEST_CODE_CAMERA && resultCode == RESULT_OK) 
		{
			ByteArrayBuffer baf = null;
			// Reads the image the camera wrote to the path given in EXTRA_OUTPUT.
			File file=new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/temp1.jpg");

			try {

				InputStream in = new FileInputStream(file); 
				Bitmap bmp = BitmapFactory.decodeStream(new BufferedInputStream(in));
				// Scaled to exactly 640 by 480 whatever the original shape, without filtering,
				// then stored as JPEG at quality 50.
				Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 640, 480, false);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bmp2.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

				// the second compression
				File file2=new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/temp2.jpg");
				// The compressed bytes go to temp2.jpg and are read back from there into the
				// buffer.
				try {
					file2.createNewFile();
					FileOutputStream fo = new FileOutputStream(file2);
					fo.write(bytes.toByteArray());
				} catch (IOException e1) {
					Toast.makeText(this, "Faild to retrive the captured image\n" +
							"please try again.", Toast.LENGTH_LONG).show();
					e1.printStackTrace();
				}  

				InputStream in2 = new FileInputStream(file2); 
				BufferedInputStream bis = new BufferedInputStream(in2);
				baf = new ByteArrayBuffer(5000);


				int read = 0;
				int bufSize = 5000;
				byte[] buffer = new byte[bufSize];

				while (true) {
					try {
						read = bis.read(buffer);
					} catch (IOException e) 
					{
						Toast.makeText(this, "Faild to retrive the captured image\n" +
								"please try again.", Toast.LENGTH_LONG).show();
						e.printStackTrace();
						read = -1;
					}
					if (read == -1)
					{
						break;
					}
					baf.append(buffer, 0, read);
				}

			} 
			catch (Exception e) 
			{
				Toast.makeText(this, "Faild to retrive the captured image\n" +
						"please try again.", Toast.LENGTH_LONG).show();
				e.printStackTrace();
				return;
			}
			UUID uuid = UUID.randomUUID();
			String randomUUIDString = uuid.toString();
			// Camera images are always stored under a .jpg key, whatever the source.
			IMH.setFileStream(baf, "requestAttributes/"+randomUUIDString+"."+"jpg");
			//Attributes Table
			ContentValues dataToInsert1=new ContentValues();
			dataToInsert1.put("Value","requestAttributes/"+randomUUIDString+"."+"jpg");
			db.update("Attributes", dataToInsert1, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});


			ContentValues dataToInsert2=new ContentValues();
			// The shown name is the attribute's name plus ".jpg".
			dataToInsert2.put("AttributeValue",textViewValueOfDialog+".jpg");
			db.update("Attributes", dataToInsert2, "_id=?", new String[] {Long.toString(IdOfAttributesPK)});  			

			//initial the additional materials with the new data
			model = getAllForIsReq(db);
			startManagingCursor(model);
			adapter = new AccountAdapter(model,true);
			listViewCatalog.setAdapter(adapter);
		}
	}

	//return the UR path to the attaced file
	public String getPath(Uri uri) 
	{
		// Returns the MediaStore DATA column of the first row, or null when the query gives no
		// cursor.
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if(cursor!=null)
		{
			int column_index = cursor .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor .moveToFirst();
			return cursor .getString(column_index);
		}
		else
			return null;
	}

    private void loadFileList() 
    {
		try 
		{
			// mkdirs does nothing when the folder already exists. A SecurityException is ignored,
			// and the exists check below decides what happens.
			DocsPath.mkdirs();
		}
		catch(SecurityException e) 
		{
			// the storage may not be writable
		}
		if(DocsPath.exists()) 
		{
			// The filter accepts any non-empty name or a directory, and File.list never gives
			// empty names, so every entry, including subfolders, is listed.
			FilenameFilter filter = new FilenameFilter() 
			{
				public boolean accept(File dir, String filename) 
				{					
					File sel = new File(dir, filename);
					return (!filename.equals("") || sel.isDirectory());
				}
			};
			mFileList = DocsPath.list(filter);
		}
		else
		{
			// A missing folder gives an empty array, and the docs dialog then shows no items.
			mFileList= new String[0];
		}
	}
	
	
	
	//the adapter that will show the values of all attributes
	class AccountAdapter extends CursorAdapter 
	{
		/**
		 * The boolean is CursorAdapter's autoRequery flag, passed as true at every creation here.
		 */
		AccountAdapter(Cursor c,boolean x) 
		{
			super(Grid.this, c, x);
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) 
		{
			// Reuses the wrapper tagged on the row in newView, so the row's views are not looked
			// up again.
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) 
		{
			LayoutInflater inflater = getLayoutInflater();
			// Each row view gets its wrapper as its tag before it is filled.
			View row = inflater.inflate(R.layout.row_of_list_of_arrributes, parent, false);
			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(c);
			return (row);
		}
	}

	//holding the details of the attributes
	class AccountWrapper 
	{
		/**
		 * The views are looked up lazily by the getters and cached, so each lookup runs once per
		 * row view.
		 */
		private TextView Value = null;
		private TextView Name = null;
		private View row = null;

		AccountWrapper(View row) 
		{
			this.row = row;
		}

		void populateFrom(Cursor c) 
		{
			// The list shows Name and the display column AttributeValue, never the stored Value.
			getName().setText(c.getString(c.getColumnIndex("Name")));
			getValue().setText(c.getString(c.getColumnIndex("AttributeValue")));
		}

		TextView getName() 
		{
			if (Name == null) 
			{
				Name = (TextView) row.findViewById(R.id.AttributesName);
			}
			return (Name);
		}

		TextView getValue() 
		{
			if (Value == null) 
			{
				Value = (TextView) row.findViewById(R.id.AttributesValue);
			}
			return (Value);
		}
	}
}
