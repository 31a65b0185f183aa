/*
 * Shows the attributes of one record as an expandable list of groups read from the local
 * ComposeAttGroup and Attributes tables, and opens an editor or viewer for each attribute
 * according to its type name and format category. A child tap in onChildClick copies the tapped
 * Attributes row into shared fields such as IdOfAttributesPK, Value, ExtendedValue and dataTypeID.
 * The dialogs, pickers, popup actions, handlers and onActivityResult read those fields later and
 * write the result back to that same row, then redraw through callTheSameClass or
 * callLisyDataChanging. Network work for lists, grids, records and files runs on plain threads
 * that set a status field and message a Handler built in the constructor, which dismisses the
 * progress dialog and opens the next screen or reports failure. Saving checks required values,
 * turns every group into JSON and stores it in the table chosen by ServiceID and fromRecordSet
 * before closing, while Back or Up deletes the rows built for this screen.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import android.content.Context;
import android.content.res.Configuration;
import android.database.SQLException;
import android.util.Log;
import com.midatra.actware.roid.services.GetRequestAttributeRecordValue;
import org.json.JSONException;
import android.content.SharedPreferences;
import android.net.Uri;
import android.app.AlertDialog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.EditText;
import java.util.UUID;
import com.midatra.newapp.roid.services.GetCookie;
import java.io.BufferedInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.BaseColumns;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import android.content.ActivityNotFoundException;
import com.google.gson.Gson;
import com.midatra.actware.roid.services.AttributesEntity;
import com.midatra.actware.roid.services.AttributesGroupEntity;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import android.widget.CompoundButton;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.ToggleButton;

/**
 * @description All attributes of the certain record
 * This class is responsible for showing attributes for the record either it is composed or not.
 *
 */
@SuppressLint("InflateParams")
public class AttributesOfRecords extends ExpandableListActivity 
implements DialogInterface.OnDismissListener, View.OnClickListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener
{
	/**
	 * Kept across instance-state saves under the key "yourObject"; onCreate restores it from the
	 * saved bundle and onSaveInstanceState writes it back.
	 */
	Parcelable mYourObject;


	
	/**
	 * Request code for the contact picker that popup action 1 starts when dataTypeID is 0. It must
	 * differ from REQUEST_CODE (1) and REQUEST_CODE_CAMERA (2), because all three results arrive
	 * in onActivityResult and are told apart only by this number.
	 */
	static int REQUEST_CONTACT_NUMBER=7;
	/**
	 * Read from the default preferences in onCreate; it filters the UsersLanguages query and is
	 * stored as the owner of rows written by examineJSONFileForAddRequest.
	 */
	int UserID=0;
	
	
	int AssetsIdFromPref;
	int ItemsIdFromPref;
	/**
	 * Attribute type id of the tapped row, copied in onChildClick; it is the key of every list,
	 * record and grid request made after the tap.
	 */
	int AttTypeID;
	int ServiceIdActual;
	File DocsPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/");
	/**
	 * Input stream from the content resolver for a file picked with REQUEST_CODE; onActivityResult
	 * opens it, reads it to the end and closes it.
	 */
	InputStream stream = null;
	/**
	 * Receives the tapped attribute id in the List branches of onChildClick before the list is
	 * fetched.
	 */
	MediaClass media = new MediaClass();
	MediaClass med = new MediaClass();
	/**
	 * Shared database taken from SharedContent.db in onCreate; every query here, including those
	 * on worker threads, goes through this one connection, so it must be set before the first list
	 * build.
	 */
	SQLiteDatabase db = null;
	Cursor RetrieveFromList = null;
	/**
	 * ServiceID extra (0 when absent). Together with attributesIDPK and IsAsRecordSet it selects
	 * this screen's groups, and checkAllRequiredValue uses it to choose UserProfile (-110),
	 * RequestAttribute (-120) or Attributes as the target table.
	 */
	int ServiceID = 0;
	/**
	 * Value of the list row chosen in a list dialog, or the placeholder text when the list is
	 * cleared.
	 */
	String listValue = "";
	String AttTypeValueTypeName = "";
	/**
	 * Value column of the tapped row with "" prefixed, so a NULL column turns into the text
	 * "null"; that is why the checks on it compare with "null" as well as with the empty string.
	 */
	String Value = "";

	
	/**
	 * Progress dialog shown before each background job and dismissed by the handler that receives
	 * that job's message.
	 */
	ProgressDialog myProgressDialog = null;

	/**
	 * Read by handler after a list fetch; showProgressBar sets it to false when getList or
	 * getFilteredList throws.
	 */
	boolean listStatus = true;
	
	
	/**
	 * Request code for the any-file picker of popup action 1 (category 2); REQUEST_CODE_CAMERA
	 * below marks the camera started by action 2.
	 */
	int REQUEST_CODE = 1;
	int REQUEST_CODE_CAMERA = 2;
	
	/**
	 * Names in the documents folder, filled by loadFileList in onCreate. Dialog 6 lists them, and
	 * when this is null the dialog is built with a title only.
	 */
	String[] mFileList;
	/**
	 * Name picked in dialog 6; its extension becomes the extension of the uploaded copy.
	 */
	String mChosenFile;
	/**
	 * Outcome of the last file download, written by the download thread and read by handler5 and
	 * handler7 on the main thread after the message arrives.
	 */
	boolean fileRetrievingStatus;
	
	   /**
	    * _id of the tapped Attributes row, set in onChildClick next to IdOfAttributesPK; the
	    * Reference fetch and the screen referanceHandler opens are keyed by it.
	    */
	   int attributeIDPK;
    /**
     * Definitions:
     * attributesIDPK = The actual key of the attribute in attribute table
     * i.e. there are many attributes as sequence such as email attribute
     * like user1@mail.example / user2@mail.example, this value _id of reside in attribute table.
     * The case is same in record set so be carefull about the code.
     */
	   int attributesIDPK;
	   Object[] allArra;
	   
	   /**
	    * Name column of the tapped row; it is the base of a downloaded file's name when the row
	    * has no usable AttributeValue, and the title of Reference screens and attachment views.
	    */
	   String attName = "";

	/**
	 * Popup entries made by declirationPupupDialog; their action ids 1 to 6 are the ids
	 * setOnActionListnerForPopup switches on, so an id changed in one place must change in the
	 * other.
	 */
	ActionItem ViewAttachedFile;
	ActionItem attacheFile;
	ActionItem removeAttachedFile;
	ActionItem saveToDocs;
	ActionItem showMyDocs;
	ActionItem takePhoto;

	/**
	 * Title extra, shown in the title bar and passed on when the gallery image is opened.
	 */
	String attributeTitle = "";
	
	 /**
	  * ID column of the tapped attribute; passed to the Reference fetch and to downloadFile, and
	  * stored as AttID of a cached attachment.
	  */
	 int ID;
	 /**
	  * _id of the tapped Attributes row, parsed from the list id in onChildClick. Every dialog,
	  * picker result, popup action and list fetch writes to this row, so a tap must set it before
	  * any of them runs.
	  */
	 int IdOfAttributesPK;

	 /**
	  * IsAsRecordSet extra (0 when absent); it selects the groups in getAllGroups and the rows
	  * counted by the required-value check.
	  */
	 int IsAsRecordSet = 0;
	 /**
	  * When true, checkAllRequiredValue writes the plain JSON array into RecordSet instead of the
	  * encoded wrapper into the table chosen by ServiceID.
	  */
	 boolean fromRecordSet = false;
	 /**
	  * When true, leaving by Back or Up deletes the RecordSet row attributesIDPK; otherwise it
	  * deletes this screen's ComposeAttGroup rows.
	  */
	 boolean ifAddNewRecord = false;
	  /**
	   * Set to the current date and time in onCreate and handed to the date picker when dialog 3
	   * is first built; onDateSet overwrites the date parts with the picked values.
	   */
	  int mYear;
	  int mMonth;
	  int mDay;
	 int mHour;
	 int mMinute;
	 
	 /**
	  * Equal to the case labels in onCreateDialog. A tap calls showDialog(dataTypeID) for
	  * categories not handled earlier, so category 3 opens the date picker and category 5 the time
	  * picker.
	  */
	 final int DATE_DIALOG_ID = 3;
	 final int TIME_DIALOG_ID = 5;
	 
	 /**
	  * Categories 1, 2 and 4 are caught in onChildClick before showDialog is reached and open
	  * alertDialogForTextEntry, alertDialogForNumberFreeEntry and alertDialogForTextFreeEntry
	  * directly.
	  */
	 final int DIALOG_TEXT_ENTRY = 1;
	 final int DIALOG_NUMBER_ENTRY = 2;
	 final int DIALOG_TEXT_FREE_ENTRY = 4;
	 /**
	  * Dialog 6 lists the documents folder; popup action 5 opens it.
	  */
	 final int SHOE_DOCS_DIALOG=6;
	
	   /**
	    * Name of the tapped attribute; used as the title of nested screens and as the base name of
	    * a captured photo.
	    */
	   String textViewValueOfDialog="";
	
	   ImageView Background_ImagView = null;
	   int getOrient = 0;
		
		/**
		 * Name of the list row chosen in a list dialog; it is stored in AttributeValue so the list
		 * row shows it.
		 */
		String listName="";
		   
		/**
		 * Submit button; hidden unless isEditMode, and a click runs checkAllRequiredValue.
		 */
		ImageView saveYourRequest=null;
		/**
		 * _id of the Requests row inserted by examineJSONFileForAddRequest; the Groups and
		 * RequestStep rows inserted after it point back to it.
		 */
		int idToGetOfRequest = 0;
		ImageView BTN_Up=null;
		TextView TV_Title=null;
		TextView noRecord = null;
		/**
		 * Sent as compositeServiceStepID in addReguest when the AnyClass preference is 1.
		 */
		int SourceServiceStepID = 0;
		int stepIDActual = 0;
		/**
		 * Name of the tapped attribute; examineJSONFileForGetGrid stores it as the AttributeValue
		 * of the added "Group" row.
		 */
		String valueName = "";
		/**
		 * FormatCategoryID of the tapped row. It selects the editor in onChildClick, the popup
		 * entries and the attach action for attachments, and the image or plain path for record
		 * sets.
		 */
		int dataTypeID = 0;
		int INDEX = 0;
		
		/**
		 * Posted to by the no-argument progress method; it dismisses the dialog and rebuilds the
		 * list.
		 */
		private Handler handler6;
	
		private Handler handler7;
		
		/**
		 * Lower-case file extension to MIME type, filled once in onCreate. completeActionUsing
		 * looks up the text after the last dot of a cached file name, so an extension in another
		 * case or not listed gives a null type.
		 */
		HashMap<String, String> formatDictionary = new HashMap<>();
		ImageHelper IMH1 = new ImageHelper();

		
		
		
		private Handler referanceHandler;
		private Handler handler5;
		
		String AttGroupName = "";
		private Handler handler4;
		int GRID_ID = 0;
		  /**
		   * Group cursor from getAllGroups; callTheSameClass builds a new adapter on it, while
		   * callLisyDataChanging only replaces the field.
		   */
		  Cursor groupCursor = null;
		  int mGroupIdColumnIndex = 0;
		  /**
		   * Adapter built by callTheSameClass; the adapter's own view methods read group and child
		   * cursors through this field, so it must be assigned before the list draws.
		   */
		  MySimpleCursorTreeAdapter mscta = null;
		  /**
		   * ExtendedValue of the attribute whose Alias equals the tapped row's
		   * FilterAttributeAlias; getFilteredList sends it URL-encoded as filterKey.
		   */
		  String filterkey;
		/**
		 * _id of the ComposeAttGroup row made by the last grid fetch; handler4 passes it to the
		 * Grid screen as GroupIdPk.
		 */
		int GroupIdPK = 0;
		/**
		 * Set by getGrid on its worker thread and read by handler4 to choose between the Grid
		 * screen and a server error.
		 */
		boolean toGetGridStatus = false;
		
		/**
		 * Position of the last tapped child, starting from the extras (-1 when absent);
		 * callTheSameClass selects it again after rebuilding so the list comes back to the same
		 * row.
		 */
		int groupPosistion = -1;
		int childPosition = -1;
		/**
		 * StoragePath preference (null when absent); downloadFile replaces its "?" to build a file
		 * URL when the row has no usable Prefix.
		 */
		String storagePath = "";
		/**
		 * Value of the tapped attachment; it is the Guid of the local Attachments row and the file
		 * key sent to the server.
		 */
		String filePathValue = "";
		/**
		 * AttributeValue of the tapped row; downloadFile prefers it over attName as the base of
		 * the saved file's name unless it is blank or "null".
		 */
		String originalName = "";
		/**
		 * Prefix column of the tapped row; when it is set and not "null", downloadFile builds the
		 * URL from it instead of storagePath.
		 */
		String prefix = "";
	
	
	
        /**
         * ExtendedValue of the tapped row with "" prefixed. An attachment counts as uploaded only
         * when it equals Value and both are non-empty, and a location prefers it for coordinates.
         */
        String ExtendedValue = "";        		  
		

        /**
         * Set by checkForIsRequistableOrNo from the Services row; it picks both the endpoint in
         * addReguest and the result key read in examineJSONFileForAddRequest, so the two must see
         * the same value.
         */
        boolean isAddToCart = false;
        /**
         * PlaceHolder column of the tapped row with "" prefixed; when it is neither blank nor
         * "null" it is shown in place of an emptied value.
         */
        String placeHolderValue = "";
		
		Hashtable<Integer, String> savedValue = new Hashtable<>();
		Hashtable<Integer, String> SavedExtendedValue = new Hashtable<>();
		Hashtable<Integer, String> savedAttValue = new Hashtable<>();
		
		 /**
		  * Created at the end of onCreate; after a tap it fetches Record and RecordSet values or
		  * unpacks stored ones into local rows for the tapped attribute.
		  */
		 GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;
	
		/**
		 * Result of the Reference fetch, written by its worker thread before referanceHandler is
		 * messaged.
		 */
		String returnValue = "";
		String alias = "";
		String filterAttributeAlias = "";
		/**
		 * RequestId extra (0 when absent), passed to the Reference fetch.
		 */
		int requestId = 0;
		/**
		 * ImageURL extra; loaded into the header image and opened full size when returnValueType
		 * is 3.
		 */
		String ImageURL = "";
		ImageView imageToShowIfGallery = null;
		/**
		 * returnValueType extra (0 when absent). Value 3 shows the header image and loads the
		 * image-only formats, and the value is passed to getInsideName2 when saving into
		 * RecordSet.
		 */
		int returnValueType = 0;

		
	//quickAction
		 QuickAction quickAction=null;
		 
		 
		 boolean isFiltered;


			

		   /**
		    * Created first in onCreate because initialControl and the image-list rows load
		    * pictures through it.
		    */
		   ImageLoader imageLoader;
		   int intercompanyID;
		    
		    /**
		     * isAsProvider extra, handed on to nested screens and to the record and Reference
		     * fetches.
		     */
		    boolean isAsProvider = false;
		    /**
		     * IsFiltered of the tapped row; showProgressBar calls getFilteredList when it is 1 and
		     * getList when it is 0.
		     */
		    int _isFiltered = 0;
		    
	/**
	 * Date and time listeners, built in the constructor and given to the pickers made in
	 * onCreateDialog.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener;
	private TimePickerDialog.OnTimeSetListener mTimeSetListener;

	/**
	 * Raw response bodies of the last list, request-add and grid calls; the list and request-add
	 * fields are set to "" when their request throws.
	 */
	String responseResultForGetList = "";
	String responseResultForAddRequest = "";
	/**
	 * Posted as jsonSerializedRequestAttributeDTOs by addReguest; checkAllRequiredValue builds its
	 * JSON in a local variable of the same name, not in this field.
	 */
	String JSONValues = "";
	String responseResultForGetGrid = "";
	int methodsCounter = 0;
	Drawable serviceImage = null;


	
	/**
	 * Flags of the tapped row; isRequired chooses the localized Required or Optional word shown
	 * when a value is cleared and no placeholder is set.
	 */
	int isRequesterVisible;
	int isRequesterEditable;
	int isRequired;
	
	
    /* Receives the message sent after the attribute list has been fetched. */
	private Handler handler8;

	  /**
	   * isEditMode extra (false when absent); when false the Submit button is hidden and taps only
	   * show values.
	   */
	  boolean isEditMode = false;

	  /**
	   * Set by the record and Reference worker threads and read by handler8 and referanceHandler
	   * to choose between the next screen and a server error.
	   */
	  boolean getRecordStatus = false;
	  
	  /**
	   * Receives the end of a list fetch from showProgressBar.
	   */
	  private Handler handler;
	
	/**
	 * Builds the handlers and the picker listeners. An activity is constructed on the main thread,
	 * so each Handler made here without a looper argument handles its messages there, which lets
	 * worker threads hand results to code that shows dialogs, toasts and activities.
	 */
	public AttributesOfRecords()
	{
		// Receives the result of showProgressBarForGetAttributeTypeRecordAttributeList; the bundle
		// carries that method's three arguments back. On success a set opens RecordSetAttribute
		// and a single record opens a nested copy of this screen, and in both cases IsListLoaded
		// becomes 1 so the next tap unpacks the stored Value instead of fetching again.
		handler8 = new Handler()
			{
			    @Override
			    public void handleMessage(Message msg)
			    {
			    	boolean isEditMode=msg.getData().getBoolean("isEditMode");
			    	boolean isAsSet = msg.getData().getBoolean("isAsSet");
			    	int formateCategoryToHandleList = msg.getData().getInt("formateCategoryToHandleList");
			    	myProgressDialog.dismiss();
			    	if(getRecordStatus)
			    	{

			    		if (isAsSet)
                        {

                        	try
                        	{
                        		// Stored record-set values arrive Base64 encoded
                        		if(Value.trim().length()!=0&&!Value.equalsIgnoreCase("null"))
                        		{
                        			byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
									
									String valueOfDecodedBytes =new String(result);

									// Unpacks the decoded set into local rows for IdOfAttributesPK
									// with ServiceID -130, so they are in the database before the
									// next screen is started.
									attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes, IdOfAttributesPK,
											-130, false);
                        		}

                        		// Format category 3 opens the set read-only with an empty
                        		// ImagePath and returnValueType 3; other categories pass the edit
                        		// flag and category the fetch was started with.
                        		if(dataTypeID==3)
                        		{
	                    			
	                    			Intent intent=new Intent(AttributesOfRecords.this,RecordSetAttribute.class);
									Bundle bundle=new Bundle();
									bundle.putString("ImagePath","");

									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID",-130);
									bundle.putInt("returnValueType", 3);

									intent.putExtras(bundle);
									AttributesOfRecords.this.startActivity(intent);
	                    		}

                        		else
                        		{
                        			Intent intent=new Intent(AttributesOfRecords.this,RecordSetAttribute.class);
									Bundle bundle=new Bundle();
									bundle.putBoolean("isEditMode", isEditMode);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID",-130);
										bundle.putInt("returnValueType", formateCategoryToHandleList);
										bundle.putBoolean("isAsProvider",isAsProvider);

									intent.putExtras(bundle);
									AttributesOfRecords.this.startActivity(intent);

                        		}

								
                        	}
                        	catch(Exception e)
                        	{
                        		e.printStackTrace();

                        	}




						}
                        else
                        {
				    		// A single record opens this same activity one level down for the
				    		// tapped row, with ServiceID -130, the intercompanyServiceID
				    		// preference (0 when absent) and the tapped name as title.
				    		Intent intent=new Intent(AttributesOfRecords.this,AttributesOfRecords.class);
				    		Bundle bundle=new Bundle();
				    		bundle.putBoolean("isEditMode", isEditMode);
				    		bundle.putInt("AttributesIDPK", IdOfAttributesPK);
				    		bundle.putInt("ServiceID",-130);
                		   int companyServiceID=PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this).getInt("intercompanyServiceID", 0);
                		   
                		   bundle.putInt("IntercompanyID", companyServiceID);
				    		bundle.putString("Title", textViewValueOfDialog);
			                    bundle.putBoolean("isAsProvider",isAsProvider);


				    		intent.putExtras(bundle);
				    		AttributesOfRecords.this.startActivity(intent);
                        }
			    		
				    	
				    	// Marks the attribute's data as fetched; the RecordSet branches of
				    	// onChildClick check IsListLoaded to decide between fetching and reading
				    	// the stored Value.
				    	ContentValues dataToInsert1=new ContentValues();
	                    dataToInsert1.put("IsListLoaded", 1);
	                       
	                       db.update("Attributes", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
			                       
			    	}
			    	else
			    	{
			    		// getRecordStatus is false only when the fetch threw; the message text is
			    		// the localized ServerDown value.
			    		Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("ServerDown"),
			    				Toast.LENGTH_LONG).show();

			    	}
			    }

				};

			
	    // Receives the Reference fetch result and, on success, opens a read-only nested copy of
	    // this screen for attributeIDPK with ServiceID -100, intercompany id 0 and the tapped name
	    // as title.
	    referanceHandler = new Handler()
	    		{

	            @Override
	            public void handleMessage(Message msg)
	            {
	            	myProgressDialog.dismiss();
	            	if (getRecordStatus)
	            	    {

	            	    	Intent intent=new Intent(AttributesOfRecords.this,AttributesOfRecords.class);
	            	    	Bundle bundle=new Bundle();
	            	    	bundle.putBoolean("isEditMode", false);
	            	    	bundle.putInt("AttributesIDPK", attributeIDPK);
	            	    	bundle.putInt("ServiceID",-100);
	                        bundle.putString("Title", attName);
	            	    	bundle.putInt("IntercompanyID", 0);
	                        bundle.putBoolean("isAsProvider",isAsProvider);

	            	    	intent.putExtras(bundle);
	            	    	AttributesOfRecords.this.startActivity(intent);
	            	    	
	            	    	
	            	    }
	            	else
	            	{
						  Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("ServerDown"),
								  Toast.LENGTH_LONG).show();

	            	}

	            }

	    		};
	    		
	    		
	    			 // Receives the end of the download started by viewAttachedFile. Only a
	    			 // failure is reported, because on success the worker thread has already
	    			 // opened the file.
	    			 handler5 = new Handler()
	    					{

	    				    @Override
	    				    public void handleMessage(Message msg)
	    				    {

	    				    	myProgressDialog.dismiss();
	    				     
	    				     	
	    				    	if (!fileRetrievingStatus)
	    				     	{
	    				     		
	    					  Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), 
	    					  		Toast.LENGTH_SHORT).show();
	    				     		
	    					 
	    				     	}

	    				    }

	    					};


		// Opens the list choice dialog when listStatus is still true after the fetch, otherwise
		// shows the ServerDown resource string.
		handler = new Handler()
		{
			private int i=100;

			 @Override
			 public void handleMessage(Message msg)
			 {
				
				 i++;
				 myProgressDialog.dismiss();
			     
				 if (listStatus)
					  {
				    	 ShowDialogAlertForCustomeList();
					  }
					  else
					  {
						  Toast.makeText(AttributesOfRecords.this, R.string.ServerDown,Toast.LENGTH_LONG).show();
					  }
					  
			 }
			};

	    					
	    					// Reports the result of downloadeToDocs: the retrieval error text on
	    					// failure and the added text on success.
	    					handler7 = new Handler()
			    					{

			    				    @Override
			    				    public void handleMessage(Message msg)
			    				    {

			    				    	myProgressDialog.dismiss();
			    				     
			    				     	
			    				    	if (!fileRetrievingStatus)
			    				     	{
			    				     		
			    					  Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), 
			    					  		Toast.LENGTH_SHORT).show();
			    				     		
			    					 
			    				     	}
			    				     	else
			    				     	{
			    				     		Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("AddedToIN4MSG"), Toast.LENGTH_SHORT).show();
			    				     	}

			    				    }

			    					};
	

	 // Writes the picked date as day/month/year without zero padding. DatePicker months start at
	 // 0, so the month is raised by one before formatting: day 5, monthOfYear 2 and year Y give
	 // "5/3/Y". The text must match the row's Regex as a whole string; otherwise the row's Hint is
	 // shown and nothing is stored.
	 mDateSetListener = new DatePickerDialog.OnDateSetListener() {
			
	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {

	            mYear = year;
	            mMonth = monthOfYear;
	            mDay =dayOfMonth;
	            // Regex and Hint come from the tapped row. With no row Regex stays "", which no
	            // formatted date can match, so the warning is shown.
	            Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes " + "WHERE _id='" + IdOfAttributesPK + "'", null);
				String Regex = "";
				String Hint = "";
				if (cu3 != null) 
				{

					while (cu3.moveToNext()) 
					{
						Regex = cu3.getString(cu3.getColumnIndex("Regex"));
						Hint = cu3.getString(cu3.getColumnIndex("Hint"));
				    }

				}

				cu3.close();

		     
	            mMonth++;
	            String dateFormat = mDay + "/" +mMonth+"/"+year;
				
				if (dateFormat.matches(Regex)) 
				{
					// Value and AttributeValue get the same text: Value is what the required check
					// and the saved JSON read, and AttributeValue is what the list row shows.
					ContentValues dataToInsert1=new ContentValues();
                    dataToInsert1.put("AttributeValue", dateFormat);
                       
                       db.update("Attributes", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					
					ContentValues dataToInsert2=new ContentValues();
                    dataToInsert2.put("Value", dateFormat);
                       
                       db.update("Attributes", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					

					// Rebuilds the list so the new date appears in the row.
					callTheSameClass();
				}
				else
				{
						alertbox("Warning",Hint);
				  } 

	       }
	  };
	  

		    // Writes the picked time as hour:minute in 24-hour values without padding, so 9 hours
		    // and 5 minutes give "9:5". As with dates, the text is stored in Value and
		    // AttributeValue only when it matches the row's Regex; otherwise the row's Hint is
		    // shown.
		    mTimeSetListener = new TimePickerDialog.OnTimeSetListener()
				{

					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute)
					{
						 Cursor cu12 = db.rawQuery("SELECT * FROM  Attributes " + "WHERE _id='" + IdOfAttributesPK + "'", null);
							String Regex = "";
							String Hint = "";
							if (cu12 != null) {

								while (cu12.moveToNext()) {
									Regex = cu12.getString(cu12.getColumnIndex("Regex"));
									Hint = cu12.getString(cu12.getColumnIndex("Hint"));
								 }

							 }

							cu12.close();
							
							
							String timeFormat = hourOfDay+":"+minute;
							
						
							if(timeFormat.matches(Regex))
							{
								
								ContentValues dataToInsert1=new ContentValues();
								 dataToInsert1.put("AttributeValue", timeFormat);
								    
								    db.update("Attributes", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
								
								ContentValues dataToInsert2=new ContentValues();
								 dataToInsert2.put("Value", timeFormat);
								    
								    db.update("Attributes", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
								
								callTheSameClass();
							}
							else
							{
								alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
								}
					}
				};


		// Receives the end of the grid fetch. On success it opens Grid without animation, passing
		// ServiceID and the GroupIdPK set by examineJSONFileForGetGrid; otherwise it shows
		// ServerDown.
		handler4 = new Handler()
		{
	    @Override
	    public void handleMessage(Message msg)
	    {
	    	myProgressDialog.dismiss();
	    	if(toGetGridStatus)
	    	{
	     		  Intent intent=new Intent(AttributesOfRecords.this,Grid.class);
	    		  intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

	    		  Bundle bun=new Bundle();
	    		  bun.putInt("ServiceID", ServiceID);
	    		  bun.putInt("GroupIdPk",GroupIdPK);
                 intent.putExtras(bun);
	    		  AttributesOfRecords.this.startActivity(intent);
	    	}
	    	else
	    	{
	    		Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("ServerDown"),
	    				Toast.LENGTH_SHORT).show();

	    	}

	    }

		};

		handler6 = new Handler()
		{
	    @Override
	    public void handleMessage(Message msg)
	    {
	    	myProgressDialog.dismiss();
	    	callTheSameClass();
	    }
		};

	}

	

	/**
	 * Reads the extras into fields and builds the screen. Order matters: imageLoader must exist
	 * before initialControl uses it, setContentView must come before initialControl looks up
	 * views, and initialControl must run before callTheSameClass writes to noRecord.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		  if(savedInstanceState != null) {
			  
		        mYourObject = savedInstanceState.getParcelable("yourObject");
		       
		    }
		  
	  
		imageLoader=new ImageLoader(AttributesOfRecords.this);
		
		// getExtras is read without a null check, so this screen expects to be started with an
		// extras bundle.
		Bundle bundle=getIntent().getExtras();
		 
		isEditMode=bundle.getBoolean("isEditMode", false);

		 ServiceID=bundle.getInt("ServiceID", 0);

		 attributesIDPK=bundle.getInt("AttributesIDPK", 0);
		 
		 
		 intercompanyID = bundle.getInt("IntercompanyID", 0);
		 
		 attributeTitle=bundle.getString("Title");
		 IsAsRecordSet=bundle.getInt("IsAsRecordSet",0);

		 fromRecordSet=bundle.getBoolean("fromRecordSet",false);

		 ifAddNewRecord=bundle.getBoolean("ifAddNewRecord", false);
         isAsProvider=bundle.getBoolean("isAsProvider", false);
		  requestId=bundle.getInt("RequestId");
		  ImageURL=bundle.getString("ImageURL");
		  returnValueType=bundle.getInt("returnValueType",0);

		// The shared connection is taken before any method below queries it.
		db=SharedContent.db;


		// returnValueType 3 limits the MIME map to images; any other value loads the full map.
		if(returnValueType==3)
		{
			doFormatDictionaryImageOnly();
		}
		else {
			doFormatDictionary();
			}

		// Lists the documents folder once, so dialog 6 shows the files present when the screen was
		// created.
		loadFileList();


		storagePath = PreferenceManager.getDefaultSharedPreferences(this).getString("StoragePath", null);

		 groupPosistion=bundle.getInt("groupPosistion",-1);
		 childPosition=bundle.getInt("childPosition",-1);

			
			
		 // stepID preference, 0 when absent.
		 stepIDActual=PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this).getInt("stepID", 0);

	
		 
		
		 setContentView(R.layout.attributes_of_record);

		
		 initialControl();


		// The background image is chosen for the current orientation.
		getOrient = getResources().getConfiguration().orientation;
		 SharedObjects.setBackgroundImage(AttributesOfRecords.this,getOrient,Background_ImagView);

			
		
		 TV_Title.setText(attributeTitle);
		 
		 	UserID=PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this).getInt("UserID", 0);
			
			
	 
		 
	  // The pickers start from the current date and time.
	  final Calendar c = Calendar.getInstance();
      mYear = c.get(Calendar.YEAR);
      mMonth = c.get(Calendar.MONTH);
      mDay = c.get(Calendar.DAY_OF_MONTH);
      mHour = c.get(Calendar.HOUR_OF_DAY);
      mMinute = c.get(Calendar.MINUTE);
      
     
      // Builds the list for the first time; onRestart calls it again when the user returns.
      callTheSameClass();
      
   	 // Created after the list is built; only tap handlers use it, so the first build does not need
   	 // it.
   	 attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(AttributesOfRecords.this, db);

	}
	

	/**
	 * Image-only mapping for returnValueType 3; jpg and jpeg both map to image/jpeg, and tif and
	 * tiff to image/tiff.
	 */
	public void doFormatDictionaryImageOnly()
	{

		formatDictionary.put("jpg", "image/jpeg");
		formatDictionary.put("jpeg", "image/jpeg");
		formatDictionary.put("png", "image/png");
		formatDictionary.put("bmp", "image/bmp");
		formatDictionary.put("gif", "image/gif");
		formatDictionary.put("tiff", "image/tiff");
		formatDictionary.put("tif", "image/tiff");

	}

    /**
     * Full mapping used to open cached attachments with another app; it covers images, office
     * documents, PDF, video, audio, plain text and vCard.
     */
    public void doFormatDictionary()
    {
        formatDictionary.put("jpg", "image/jpeg");
        formatDictionary.put("jpeg", "image/jpeg");
        formatDictionary.put("png", "image/png");

        formatDictionary.put("pdf","application/pdf");
        formatDictionary.put("docx","application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        formatDictionary.put("xlsx","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        formatDictionary.put("pptx","application/vnd.openxmlformats-officedocument.presentationml.presentation");
        formatDictionary.put("doc","application/msword");
        formatDictionary.put("xls","application/vnd.ms-excel");
        formatDictionary.put("ppt","application/vnd.ms-powerpoint");

        formatDictionary.put("bmp","image/bmp");
        formatDictionary.put("gif", "image/gif");
        formatDictionary.put("tiff","image/tiff");
        formatDictionary.put("tif","image/tiff");
        formatDictionary.put("mp4","video/mp4");
        formatDictionary.put("3gp","video/3gp");
        formatDictionary.put("mpeg4","video/mpeg4");
        formatDictionary.put("mp3","audio/mp3");
        formatDictionary.put("amr","audio/amr");
        formatDictionary.put("txt","text/plain");
        formatDictionary.put("vcf","text/x-vcard");
    }

    /**
     * Rebuilds the list when the user returns from a nested screen, picker or viewer, so values
     * stored there appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        callTheSameClass();
    }

    @Override
    public void onConfigurationChanged(Configuration newconfig)
    {
        super.onConfigurationChanged(newconfig);
        if (newconfig.orientation==Configuration.ORIENTATION_LANDSCAPE)
        {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Loads this user's UsersLanguages rows into LanguageAndThemeHelper one key at a time, so
     * later getValue calls return them; a key repeated in the table ends with the value of its
     * last row.
     */
    public void getUserLangugeAsMap()
    {
        Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='"+UserID+"' ",null);
        if(cursorToGetLang!=null)
        {
            while (cursorToGetLang.moveToNext())
            {
                String Key = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
                String Value = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));
                LanguageAndThemeHelper.setValue(Key,Value);
            }
        }
        cursorToGetLang.close();
    }

    /**
     * Rebuilds the whole list: queries the groups again, makes a new adapter whose children come
     * from getChildrenCursor, expands every group and selects the last tapped child. The collapse
     * listener expands a group again as soon as it collapses, so groups stay open. The No records
     * text is updated only while a connection is reported; offline it keeps its last text.
     */
    public void callTheSameClass()
    {
        groupCursor = getAllGroups(db);
        mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
        mscta = new MySimpleCursorTreeAdapter(
                this,
                groupCursor,
                R.layout.expandable_list_group_compose_att,
                new String[] { "AttGroupName" },
                new int[] { R.id.txtHeader },
                R.layout.expandablelist_child_compose_att_group,
                new String[] { "Name","AttributeValue" },
                new int[] { R.id.textName,R.id.textValue });
        setListAdapter(mscta);
        getExpandableListView().setGroupIndicator(null);

        int count = getExpandableListAdapter().getGroupCount();
        for (int position = 0; position < count; position++)
        {
            getExpandableListView().expandGroup(position);
        }

        getExpandableListView().setSelectedChild(groupPosistion, childPosition, false);
        getExpandableListView().setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener()
        {
            @Override
            public void onGroupCollapse(int groupPosition)
            {
                getExpandableListView().expandGroup(groupPosition);
            }
        });

        if(SharedObjects.checkInternetConnection(this))
        {
            if( getExpandableListView().getCount()==0)
            {
                noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
            }
            else
                noRecord.setText("");
        }
    }

    /**
     * Returns this screen's groups, the ComposeAttGroup rows whose ServiceIdFk, SelfAttributesID
     * and IsRecordSet equal ServiceID, attributesIDPK and IsAsRecordSet, ordered by AttGroupID.
     * When the query fails, cur stays null and null is returned.
     */
    Cursor getAllGroups(SQLiteDatabase db2)
    {
        Cursor cur = null;
        try
        {
            db2.beginTransaction();
            cur = db2.rawQuery("SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"+ServiceID+"'  AND SelfAttributesID='"+attributesIDPK+"' AND IsRecordSet='"+IsAsRecordSet+"' ORDER BY AttGroupID ASC", null);
            db2.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Throwable e)
        {
            // any other failure returns the cursor as far as it was built
        } finally
        {
            db2.endTransaction();
        }
        return cur;
    }

    /**
     * Reads the Services row with the given _id. It returns true when IsRequestable is 1 and sets
     * isAddToCart from AddToCart == 1; with several rows the last decides, and with no row it
     * returns true and leaves isAddToCart unchanged.
     */
    public boolean checkForIsRequistableOrNo(int serviceID2)
    {
        boolean b=true;
        Cursor isRequistable = db.rawQuery("SELECT * FROM  Services WHERE _id='"+serviceID2+"'",null);
        if(isRequistable!=null)
        {
            while (isRequistable.moveToNext())
            {
                int isRequi = isRequistable.getInt(isRequistable.getColumnIndex("IsRequestable"));
                int AddToCart  = isRequistable.getInt(isRequistable.getColumnIndex("AddToCart"));
                if(AddToCart==1)
                {
                    isAddToCart=true;
                }
                else isAddToCart=false;
                if(isRequi==1)
                    b=true;
                else b=false;
            }
        }
        isRequistable.close();
        return b;
    }

    /**
     * Intent for Action with FLAG_ACTIVITY_CLEAR_TOP, so an Action instance already in the task is
     * brought forward and the activities above it are closed.
     */
    public static Intent createIntent2(Context context) {
        Intent i = new Intent(context, Action.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    /**
     *@description Saves the parcelable object in the instance state so it can be
     * retrieved again later.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        //save your object here
        outState.putParcelable("yourObject", mYourObject);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    /**
     * Looks up the views and wires the click handlers. The header image always loads ImageURL but
     * is shown and clickable only when returnValueType is 3.
     */
    public void initialControl()
    {
        BTN_Up =(ImageView)findViewById(R.id.Up);
        TV_Title = (TextView)findViewById(R.id.TitleTXT_Bar);
        noRecord=(TextView)findViewById(R.id.noRecordFound);
        imageToShowIfGallery = (ImageView)findViewById(R.id.imageToShowIfGallery);
        Background_ImagView = (ImageView)findViewById(R.id.Background_ImagView);
        imageLoader.DisplayImage(ImageURL, imageToShowIfGallery);
        BTN_Up.setOnClickListener(this);
        saveYourRequest = (ImageView)findViewById(R.id.Submit);
        if(returnValueType==3)
        {
            imageToShowIfGallery.setVisibility(View.VISIBLE);
            imageToShowIfGallery.setOnClickListener(this);
        }
        if(!isEditMode)
            saveYourRequest.setVisibility(View.GONE);
        saveYourRequest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkAllRequiredValue();
            }
        });
    }

    /**
     * Discards what this screen built before closing: a new record's RecordSet row, or this
     * screen's ComposeAttGroup rows, which are the same rows getAllGroups reads. The Up button
     * does the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(ifAddNewRecord)
            db.execSQL("DELETE FROM RecordSet WHERE _id='"+attributesIDPK+"'");
        else
            db.execSQL("DELETE  FROM ComposeAttGroup WHERE ServiceIdFk='"+ServiceID+"'  AND SelfAttributesID='"+attributesIDPK+"' AND IsRecordSet='"+IsAsRecordSet+"' ");
        finish();
    }

    /* The Up button discards the unsaved data and closes the screen;
     * the gallery image opens the image view.*/
    @Override
    public void onClick(View arg0)
    {
        switch (arg0.getId())
        {
            case R.id.Up:
                if(ifAddNewRecord)
                    db.execSQL("DELETE FROM RecordSet WHERE _id='"+attributesIDPK+"'");
                else
                    db.execSQL("DELETE  FROM ComposeAttGroup WHERE ServiceIdFk='"+ServiceID+"'  AND SelfAttributesID='"+attributesIDPK+"' AND IsRecordSet='"+IsAsRecordSet+"' ");
                finish();
                break;
            // The gallery image opens ImageURL full size in WebViewAvtivity with isFromGallery
            // set.
            case R.id.imageToShowIfGallery:
                Intent intent  = new Intent(this, WebViewAvtivity.class);
                Bundle  bundle = new Bundle();
                bundle.putString("imageURL", ImageURL);
                bundle.putString("Title", attributeTitle);
                bundle.putBoolean("isImageView", false);
                bundle.putBoolean("isFromGallery", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * This code is checking all required fields of the NameValue pair.
     * If any required values will be missing then user will be alerted for the same
     * otherwise the values are saved as JSON and the screen is closed.
     *
     */
    public void checkAllRequiredValue()
    {
        // Counts required rows the requester can see and edit whose Value is still "". Every clear
        // action stores "" in Value, so a cleared field counts as missing even while it shows
        // placeholder text.
        Cursor checkAllRequired = db.rawQuery("SELECT * FROM Attributes WHERE IsRequired=1   AND SelfAttributesID='"+attributesIDPK+"'  AND IsRequesterEditable='1'  AND IsRequesterVisible='1'  AND IsRecordSet='"+IsAsRecordSet+"'  AND Value=\"\" ",null);
        if(checkAllRequired.getCount()>0)

        {
            alertbox(LanguageAndThemeHelper.getValue("Warning"), LanguageAndThemeHelper.getValue("AttributesMissingMSG"));
        }
        else
        {

            try
            {
                // convertAttributrsToJSON gives a JSON array of groups; it becomes the value of
                // the key IEnumerable`1 and is Base64 encoded without line breaks. For example the
                // array [g] becomes {"IEnumerable`1":[g]} before encoding.
                String JSONValues = convertAttributrsToJSON();
                String JSONValues2 = "{\"IEnumerable`1\":"+JSONValues+"}";
                Log.d("tag", JSONValues2);
                String encodedData = Base64.encodeToString(JSONValues2.getBytes(), Base64.NO_WRAP);
                // Outside a record set the encoded text is stored on the row attributesIDPK of
                // UserProfile (ServiceID -110), RequestAttribute (-120) or Attributes (any other),
                // with a display name from getInsideName. Inside a record set the plain array, not
                // the encoded wrapper, goes into RecordSet with a name from getInsideName2.
                if(!fromRecordSet)
                {
                    if(ServiceID==-110)
                    {
                        ContentValues dataToInsert =  new ContentValues();
                        dataToInsert.put("Value",encodedData);
                        dataToInsert.put("AttShowValue", GetAttributeTypeRecordAttributeList.getInsideName(JSONValues2, false, false));
                        db.update("UserProfile", dataToInsert, "_id=?", new String[]{Long.toString(attributesIDPK)});
                    }
                    else if(ServiceID==-120)
                    {
                        ContentValues dataToInsert =  new ContentValues();
                        dataToInsert.put("Value",encodedData);
                        dataToInsert.put("ShowValue", GetAttributeTypeRecordAttributeList.getInsideName(JSONValues2, false, false));
                        dataToInsert.put("AttributeValue", GetAttributeTypeRecordAttributeList.getInsideName(JSONValues2, false, false));

                        db.update("RequestAttribute", dataToInsert, "_id=?", new String[]{Long.toString(attributesIDPK)});
                    }
                    else
                    {
                        ContentValues dataToInsert =  new ContentValues();
                        dataToInsert.put("Value",encodedData);
                        dataToInsert.put("AttributeValue", ""+GetAttributeTypeRecordAttributeList.getInsideName(JSONValues2, false, false));
                        db.update("Attributes", dataToInsert, "_id=?", new String[]{Long.toString(attributesIDPK)});
                    }
                }
                else
                {
                    ContentValues dataToInsert  = new ContentValues();
                    dataToInsert.put("Value", JSONValues);
                    dataToInsert.put("Name", GetAttributeTypeRecordAttributeList.getInsideName2(JSONValues2, false, false, returnValueType));
                    db.update("RecordSet", dataToInsert, "_id=?", new String[]{Long.toString(attributesIDPK)});
                }

                // The screen closes only after a successful store; a JSONException leaves it open
                // with nothing written.
                finish();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        checkAllRequired.close();
    }

    /**
     * Returns the List rows loaded for the tapped attribute, or null when the query fails.
     */
    public Cursor getAllFromList(SQLiteDatabase db2)
    {
        Cursor cur3 = null;
        try
        {
            db2.beginTransaction();
            cur3 = db2.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+IdOfAttributesPK+"'", null);
            db2.setTransactionSuccessful();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        catch (Throwable e)
        {
            // any other failure returns the cursor as far as it was built
        } finally
        {
            db2.endTransaction();
        }
        return cur3;
    }

    /**
     * Queries the groups again and asks the existing adapter to redraw, without building a new
     * adapter or re-expanding groups as callTheSameClass does.
     */
    public void callLisyDataChanging() {
        groupCursor = getAllGroups(db);

        mscta.notifyDataSetChanged();
    }

    /**
     * Fetches the tapped Record or RecordSet on a worker thread. Categories 1 and 2 use the
     * value-list call and every other category the attribute-list call, both keyed by AttTypeID
     * and IdOfAttributesPK with ServiceID -130. getRecordStatus records success, and handler8 gets
     * the three arguments back in the message bundle to pick the next screen.
     */
    public void showProgressBarForGetAttributeTypeRecordAttributeList(final boolean isEditMode, final boolean isAsSet, final int formateCategoryToHandleList)
    {
        myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
        myProgressDialog.show();
        new Thread()
        {
            public void run()
            {
                try
                {
                    // intercompanyServiceID preference, 0 when absent.
                    int companyServiceID = PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this).getInt("intercompanyServiceID",0);
                    if(formateCategoryToHandleList==2 || formateCategoryToHandleList==1)
                        attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID,companyServiceID,isAsSet,IdOfAttributesPK,-130,false,false);
                    else
                        attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID,companyServiceID,isAsSet,IdOfAttributesPK,-130,false,false);
                    getRecordStatus=true;
                }
                catch (Exception e)
                {
                    getRecordStatus=false;
                    e.printStackTrace();
                }
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEditMode", isEditMode);
                bundle.putBoolean("isAsSet", isAsSet);
                bundle.putInt("formateCategoryToHandleList", formateCategoryToHandleList);
                msg.setData(bundle);
                handler8.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Fetches the value behind a Reference attribute on a worker thread, using ID and
     * attributeIDPK from the last tap and requestId from the extras, keeps it in returnValue, and
     * lets referanceHandler open the result.
     */
    public void showProgressBarForGetRequestAttributeRecordValue()
    {
        myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
        myProgressDialog.show();
        final GetRequestAttributeRecordValue getRequestAttributeRecordValue = new GetRequestAttributeRecordValue(this,db);
        new Thread()
        {
            public void run()
            {
                try
                {
                    returnValue =  getRequestAttributeRecordValue._getRequestAttributeRecordValue(ID,0,false,attributeIDPK,-100,false, isAsProvider, requestId);
                    getRecordStatus=true;
                }
                catch (Exception e)
                {
                    getRecordStatus=false;
                    e.printStackTrace();
                }
                referanceHandler.sendEmptyMessage(0);
            }
        }.start();
    }

	/**
	 * Copies the tapped Attributes row into the shared fields and opens the matching editor or
	 * viewer. In edit mode an editable row is handled by its type name (Record, RecordSet, List,
	 * Grid, Attachment, location, Address) and otherwise by format category; other rows only open
	 * what can be viewed. It returns true to mark the click handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupsPosition, int childsPosition, long id) {
		groupPosistion = groupsPosition;
		childPosition = childsPosition;
		String _id = id + "";
		// The list id is the Attributes _id, because getChildrenCursor returns Attributes rows; it
		// goes through a string and must fit in an int.
		IdOfAttributesPK = Integer.parseInt(_id);
		Cursor model = db.rawQuery("SELECT * FROM Attributes WHERE _id='"+ IdOfAttributesPK + "'", null);
		if (model != null) {
			while (model.moveToNext()) {

				String Definition = model.getString(model.getColumnIndex("Definition")) + "";
				dataTypeID = model.getInt(model.getColumnIndex("FormatCategoryID"));
				textViewValueOfDialog = model.getString(model.getColumnIndex("Name"));
				valueName = textViewValueOfDialog;
				isRequesterEditable = model.getInt(model.getColumnIndex("IsRequesterEditable"));
				isRequesterVisible = model.getInt(model.getColumnIndex("IsRequesterVisible"));
				isRequired = model.getInt(model.getColumnIndex("IsRequired"));
				// "" is prefixed here and below so a NULL column becomes the text "null" instead
				// of null.
				Value = "" + model.getString(model.getColumnIndex("Value"));
				placeHolderValue = "" + model.getString(model.getColumnIndex("PlaceHolder"));
				ExtendedValue  = "" + model.getString(model.getColumnIndex("ExtendedValue")) ;
				int IsListLoaded = model.getInt(model.getColumnIndex("IsListLoaded"));
				AttTypeValueTypeName  = model.getString(model.getColumnIndex("AttTypeValueTypeName"));
				AttTypeID  = model.getInt(model.getColumnIndex("AttTypeID"));
				// The same column as Value, read the same way, so a NULL column is "null".
				filePathValue  = model.getString(model.getColumnIndex("Value")) + "";
				originalName  = model.getString(model.getColumnIndex("AttributeValue"));
				prefix  = model.getString(model.getColumnIndex("Prefix"));
				attName  = model.getString(model.getColumnIndex("Name"));
				ID  = model.getInt(model.getColumnIndex("ID"));
				attributeIDPK = model.getInt(model.getColumnIndex("_id"));
				String filterAliasValue = "" + model.getString(model.getColumnIndex("FilterAttributeAlias"));
				_isFiltered = model.getInt(model.getColumnIndex("IsFiltered"));

				// A Reference with a stored value in edit mode starts its fetch before the type
				// dispatch below.
				if(AttTypeValueTypeName.equalsIgnoreCase("Reference")){
					if(isEditMode){
						if(Value.trim().length() !=0 && !Value.equalsIgnoreCase("null")){
							showProgressBarForGetRequestAttributeRecordValue();
						}

					}

				}

				// editable attribute: open the editor for its type

				if (isRequesterEditable == 1 && isEditMode) {
					// A stored Record value is Base64 JSON: it is decoded, unpacked into rows
					// under this attribute and a nested edit screen opens on them. With no value
					// the record is fetched first, and handler8 opens the screen when it arrives.
					if ( AttTypeValueTypeName.equalsIgnoreCase("Record")) {
						try {
							if (Value.trim().length() !=0 && !Value.equalsIgnoreCase("null")) {

								byte[] result = Base64.decode(Value.getBytes(),Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes, IdOfAttributesPK ,-130, false , 0,isAsProvider );
								Intent intent = new Intent(AttributesOfRecords.this, AttributesOfRecords.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", true);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putInt("ServiceID", -130);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("IsAsRecordSet", 0);
								bundle.putBoolean("isAsProvider",isAsProvider );
								SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this);
								int companyServiceID = preferences.getInt("intercompanyServiceID", 0);
								bundle.putInt("IntercompanyID",companyServiceID);
								intent.putExtras(bundle);
								startActivity(intent);
							}
							else{
								showProgressBarForGetAttributeTypeRecordAttributeList(true,false,0);
							}
						}
						catch (JSONException e) {
							e.printStackTrace();
						}


					} else if ( AttTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
						// IsListLoaded 0 means the set was never fetched, and category 3 fetches
						// it as image items. Once loaded, the stored Value is unpacked again and
						// the set opens, read-only for category 3 and editable otherwise.
						if(IsListLoaded == 0){
							if(dataTypeID == 3){
								showProgressBarForGetAttributeTypeRecordAttributeList(true,true,3);
							}else{
								showProgressBarForGetAttributeTypeRecordAttributeList(true,true,0);
							}
						}else
						{  try {
							if (Value.trim().length() !=0 && !Value.equalsIgnoreCase("null")) {
								byte[] result = Base64.decode(Value.getBytes(),Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes, IdOfAttributesPK, -130, isAsProvider);
							}

							if(dataTypeID == 3){
								Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putString("ImagePath", "");
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID",-130);
								bundle.putInt("returnValueType", 3);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", true);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -130);
								bundle.putBoolean("isAsProvider",isAsProvider );
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
						}
					} else if (AttTypeValueTypeName.equalsIgnoreCase("List")) {
						// Categories 3 and 0 fetch the list on every tap, after looking up the
						// filter key when the row is filtered. Categories 2 and 1 open the stored
						// Definition in RecordSetAttribute, or fetch it first when Definition is
						// blank or "null".
						if (dataTypeID == 3) {
							media.setAttributesID(IdOfAttributesPK);
							_isFiltered = model.getInt(model.getColumnIndex("IsFiltered"));
							if (_isFiltered == 1) {
								filterAttributeAlias = "" + model.getString(model.getColumnIndex("FilterAttributeAlias")) ;
								Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE Alias=?", new String[] { filterAttributeAlias });
								if (cu3 != null) {
									// the filter key is the ExtendedValue of the attribute named by the filter alias
									while (cu3.moveToNext()) {
										filterkey  = cu3.getString(cu3.getColumnIndex("ExtendedValue"));
									}
									cu3.close();
								}
								showProgressBar();
							} else {

								// Each branch fetches, so the list is reloaded whether or not it
								// was loaded before.
								if (IsListLoaded == 0 && _isFiltered == 0) {

									showProgressBar();

								} else {


									showProgressBar();


								}

							}
						} else if (dataTypeID == 0) {
							media.setAttributesID(IdOfAttributesPK);
							_isFiltered = model.getInt(model.getColumnIndex("IsFiltered"));
							if (_isFiltered == 1) {
								filterAttributeAlias = "" + model.getString(model.getColumnIndex("FilterAttributeAlias")) ;
								Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE Alias=?", new String[] { filterAttributeAlias });
								if (cu3 != null) {
									// the filter key is the ExtendedValue of the attribute named by the filter alias
									while (cu3.moveToNext()) {
										filterkey  = cu3.getString(cu3.getColumnIndex("ExtendedValue"));
									}
									cu3.close();
								}
								showProgressBar();
							} else {

								if (IsListLoaded == 0 && _isFiltered == 0) {

									showProgressBar();

								} else {


									showProgressBar();


								}

							}

						} else if (dataTypeID == 2) {
							try {
								if (Definition.trim().length()  !=0 && !Definition.equalsIgnoreCase("null") ) {
									Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -130);
									bundle.putInt("returnValueType", 2);
									bundle.putBoolean("isAsProvider",isAsProvider );
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									showProgressBarForGetAttributeTypeRecordAttributeList(false,true,2);
								}

							}catch(Exception e) {
								e.printStackTrace();
							}

						} else if (dataTypeID == 1) {
							try {
								if (Definition.trim().length()  !=0 && !Definition.equalsIgnoreCase("null") ) {
									Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -130);
									bundle.putInt("returnValueType", 1);
									bundle.putBoolean("isAsProvider",isAsProvider );
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									showProgressBarForGetAttributeTypeRecordAttributeList(false,true,1);
								}

							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}else if(AttTypeValueTypeName.equalsIgnoreCase("Grid")){
						// Grid rows fetch the grid definition; handler4 opens the Grid screen.
						getGridShowProgressBar(AttTypeID,textViewValueOfDialog );
					}else if (AttTypeValueTypeName.equalsIgnoreCase("Attachment")) {

						// The popup is rebuilt on every tap. Attach and Docs are always offered,
						// Take only when the category is not 0, and Clear only when Value is
						// non-empty.
						declirationPupupDialog(true);
						quickAction.addActionItem(attacheFile);
						if(dataTypeID != 0 ) {
							quickAction.addActionItem(takePhoto);
						}
						quickAction.addActionItem(showMyDocs);
						if(Value.equalsIgnoreCase(ExtendedValue) && Value.length() !=0 && ExtendedValue.length() !=0){
							quickAction.addActionItem(ViewAttachedFile);
							quickAction.addActionItem(saveToDocs);
						}
						if(Value.length() != 0) {
							quickAction.addActionItem(removeAttachedFile);
						}
						setOnActionListnerForPopup(true);
						quickAction.show(v);

					}
					//show map when tap on location type 
					else if (AttTypeValueTypeName.equalsIgnoreCase("location")) {

						// The map gets coordinates from text "lat,long": ExtendedValue when it has
						// a comma and Value is not blank, else Value when it has a comma, else
						// 0,0. For example "24.5,46.7" gives lati 24.5 and long 46.7; text that
						// does not parse as numbers also gives 0,0.
						Intent intentToLunchMap = new Intent(AttributesOfRecords.this, ActroidMapsActivity.class);
						Bundle bundle = new Bundle();

						try {
							String extendedValue = ExtendedValue;
							String locationValue = Value;
							if(extendedValue.contains(",") && extendedValue.trim().length() !=0 && locationValue.trim().length() != 0){
								int comaPosition = extendedValue.indexOf(",");
								String latitude = extendedValue.substring(0, comaPosition);
								String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));
							}
							else  if(locationValue.contains(",") && locationValue.trim().length() !=0){

								int comaPosition = locationValue.indexOf(",");
								String latitude = locationValue.substring(0, comaPosition);
								String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));

							}
							else{
								bundle.putDouble("lati", 0.0);
								bundle.putDouble("long", 0.0);
							}

						} catch (Exception e) {
							bundle.putDouble("lati", 0.0);
							bundle.putDouble("long", 0.0);

						}
						bundle.putInt("AttID_PK", IdOfAttributesPK);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);
					}

					else if (AttTypeValueTypeName.equalsIgnoreCase("Address")) {
						try {

							// An Address value is opened as a URI; when no app can handle it the
							// thrown exception becomes a format error toast.
							showInWebBrowser(Value);

						} catch (Exception e) {
							Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					} else {
						// 1 opens single-line text entry, 4 free text, 2 the number editor, 7 and
						// 9 open Value as a URI, 8 shows Value as HTML and 12 the phone dialog.
						// Any other category goes to showDialog, where 3 is the date picker, 5 the
						// time picker, 6 the documents list and the rest a list of this
						// attribute's List rows.
						if(dataTypeID == 1){
							alertDialogForTextEntry();
						}
						else if(dataTypeID == 4){
							alertDialogForTextFreeEntry();

						}
						else if(dataTypeID == 2){
							alertDialogForNumberFreeEntry();
						}
						else if(dataTypeID == 7){
							try {

								showInWebBrowser(Value);

							} catch (Exception e) {
								Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}
						else if(dataTypeID == 8){
							Intent intent = new Intent(AttributesOfRecords.this, WebViewAvtivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("htmlContant", Value);
							bundle.putString("Title", textViewValueOfDialog);
							bundle.putBoolean("isHtml", true);
							intent.putExtras(bundle);
							startActivity(intent);
						}
						else if(dataTypeID == 9){

							try {

								showInWebBrowser(Value);

							} catch (Exception e) {
								Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}
						else if(dataTypeID == 12){

							DialogForPhoneNumber();

						}
						else{
							showDialog(dataTypeID);
						}
					}
				}
				else {

					//attachment

					if (AttTypeValueTypeName.equalsIgnoreCase("Attachment")) {

						// A read-only attachment opens only when uploaded, in the in-app viewer.
						if(Value.equalsIgnoreCase(ExtendedValue) && Value.length() !=0 && ExtendedValue.length()  != 0   && !Value.equalsIgnoreCase("null") ){
							viewAttachedFile(true);
						}
					}

					// read-only attribute: show its value

					else if (AttTypeValueTypeName.equalsIgnoreCase("Record")) {
						// Read-only Record: a stored value is unpacked and opened in a nested
						// read-only screen; with no value it is fetched first.
						try {
							if (Value.trim().length()  !=0 && !Value.equalsIgnoreCase("null") ) {
								byte[] result = Base64.decode(Value.getBytes(),Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes, IdOfAttributesPK, -130, false, 0, isAsProvider);
								Intent intent = new Intent(AttributesOfRecords.this, AttributesOfRecords.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putInt("ServiceID", -130);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("IsAsRecordSet", 0);
								SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this);
								int companyServiceID = preferences.getInt("intercompanyServiceID", 0);
								bundle.putInt("IntercompanyID",companyServiceID);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								showProgressBarForGetAttributeTypeRecordAttributeList(false,false,0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (AttTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
						// Read-only RecordSet: an unloaded set is fetched first, and a loaded one
						// is unpacked from Value and opened without editing.
						if(IsListLoaded == 0){
							if(dataTypeID == 3){
								showProgressBarForGetAttributeTypeRecordAttributeList(true,true,3);
							}else{
								showProgressBarForGetAttributeTypeRecordAttributeList(false,true,0);
							}
						}else {

							try {
								if (Value.trim().length()  !=0 && !Value.equalsIgnoreCase("null") ) {
									byte[] result = Base64.decode(Value.getBytes(),Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(result);
									attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes, IdOfAttributesPK, -130, isAsProvider);
								}
								if(dataTypeID == 3){
									Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putString("ImagePath", "");
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -130);
									bundle.putInt("returnValueType", 3);
									intent.putExtras(bundle);
									startActivity(intent);
								}else{
									Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -130);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							} catch(Exception e) {
								e.printStackTrace();
							}
						}
					} else if (AttTypeValueTypeName.equalsIgnoreCase("location")) {

						// Read-only locations use the same coordinate rule as the editable branch
						// and also pass isEditMode false to the map.
						Intent intentToLunchMap = new Intent(
								AttributesOfRecords.this,
								ActroidMapsActivity.class);
						Bundle bundle = new Bundle();

						try {
							String extendedValue = ExtendedValue;
							String locationValue = Value;
							if(extendedValue.contains(",") && extendedValue.trim().length() !=0 && locationValue.trim().length() != 0){
								int comaPosition = extendedValue.indexOf(",");
								String latitude = extendedValue.substring(0, comaPosition);
								String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));
							}
							else  if(locationValue.contains(",") && locationValue.trim().length() !=0){
								int comaPosition = locationValue.indexOf(",");
								String latitude = locationValue.substring(0, comaPosition);
								String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));

							}
							else {
								bundle.putDouble("lati", 0.0);
								bundle.putDouble("long", 0.0);
							}

						} catch (Exception e) {
							bundle.putDouble("lati", 0.0);
							bundle.putDouble("long",0.0);
						}
						bundle.putInt("AttID_PK", IdOfAttributesPK);
						bundle.putBoolean("isEditMode", false);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);

					}
					else if(dataTypeID == 7){
						// Categories 7 and 9 open Value as a URI, and 8 shows it as HTML, whether
						// or not the row is editable.
						try {
							showInWebBrowser(Value);
						} catch (Exception e) {
							Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}
					else if(dataTypeID == 8){
						Intent intent = new Intent(AttributesOfRecords.this, WebViewAvtivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("htmlContant", Value);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);
					}


					else if(dataTypeID == 9){

						try {
							showInWebBrowser(Value);
						} catch (Exception e) {
							Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}
					else if(dataTypeID == 12){

						// A non-blank number opens the dialer with "tel:" prefixed; nothing is
						// stored.
						if(Value.trim().length() != 0 ) {
							try {
								String phoneNumberValue = "tel:" + Value;
								Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(phoneNumberValue));
								startActivity(intent);
							} catch (Exception e) {
								Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("PhoneNumberFormateError"), Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}

					}
					else if (AttTypeValueTypeName.equalsIgnoreCase("List")) {

						// Only categories 2 and 1 have a read-only list view; other list
						// categories do nothing here.
						if (dataTypeID != 0) {

							if(dataTypeID == 2){
								try {
									if (Definition.trim().length()  !=0 && !Definition.equalsIgnoreCase("null") ) {
										Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title", textViewValueOfDialog);
										bundle.putInt("ServiceID", -130);
										bundle.putInt("returnValueType", 2);
										bundle.putBoolean("isAsProvider",isAsProvider );
										intent.putExtras(bundle);
										startActivity(intent);
									} else {
										showProgressBarForGetAttributeTypeRecordAttributeList(false,true,2);
									}

								}catch(Exception e) {
									e.printStackTrace();
								}

							}else if(dataTypeID == 1){
								try {
									if (Definition.trim().length()  !=0 && !Definition.equalsIgnoreCase("null") ) {
										Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title", textViewValueOfDialog);
										bundle.putInt("ServiceID", -130);
										bundle.putInt("returnValueType", 1);
										bundle.putBoolean("isAsProvider",isAsProvider );
										intent.putExtras(bundle);
										startActivity(intent);
									} else {
										showProgressBarForGetAttributeTypeRecordAttributeList(false,true,1);
									}

								}catch(Exception e){
									e.printStackTrace();
								}
							}

						}
					}
				}

			}

			model.close();
		}
		return true;
	}
	
	
	/**
	 * Writes Value into Receipt.html in the hidden folder and opens WebViewAvtivity with an empty
	 * imageURL; any failure while writing or starting the screen is ignored.
	 */
	public void showHTMLData()
	{
		File Receipt = new File(Environment.getExternalStorageDirectory() +File.separator+ ".IN4ActRoidFolders/" + "Receipt.html");
		Receipt.deleteOnExit();
		String HTMLData = "";
		HTMLData = Value;
		
		try {

			Receipt.createNewFile();
			FileOutputStream fos = new FileOutputStream(Receipt);
			fos.write(HTMLData.getBytes());
			fos.close();
			
			Intent intent = new Intent(this,WebViewAvtivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("imageURL","");
			bundle.putBoolean("isImageView", false);
			intent.putExtras(bundle);
			startActivity(intent);
			
		} catch (Exception e) {

		}

		
	}
	
	/**
	 * Opens the text as a URI with ACTION_VIEW; startActivity throws when no app handles it, and
	 * the callers catch that and show a format error.
	 */
	public void showInWebBrowser(String filePath)
	{
		String UrlSTR = filePath;
		Uri uri = Uri.parse( UrlSTR );
		Intent intent = new Intent( Intent.ACTION_VIEW, uri );
		startActivity( intent );
	}

	/**
	 * Makes fresh popup entries with action ids 1 to 6 and an empty popup; the caller then adds
	 * only the entries that apply to the tapped row.
	 */
	public void declirationPupupDialog(boolean isEditable)
	{
		
		ViewAttachedFile = new ActionItem(4, LanguageAndThemeHelper.getValue("View"), getResources().getDrawable(R.drawable.menu_view));
		takePhoto = new ActionItem(2, LanguageAndThemeHelper.getValue("Take"), getResources().getDrawable(R.drawable.icon_camera));
		attacheFile = new ActionItem(1, LanguageAndThemeHelper.getValue("Attach"), getResources().getDrawable(R.drawable.icon_attach));
		showMyDocs = new ActionItem(5, LanguageAndThemeHelper.getValue("Docs"), getResources().getDrawable(R.drawable.icon_document));
		removeAttachedFile = new ActionItem(3, LanguageAndThemeHelper.getValue("Clear"), getResources().getDrawable(R.drawable.icon_cancel));
		saveToDocs  = new ActionItem(6, LanguageAndThemeHelper.getValue("ToDocs"), getResources().getDrawable(R.drawable.icon_save_quic_action));
		
				
		quickAction = new QuickAction(this,0);
	}


	public void setOnActionListnerForPopup(boolean isEditable)
	{
		// action ids match the ActionItems created in declirationPupupDialog
		quickAction
		.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			// The actionId is the id given to the ActionItem, not its position in the popup, so
			// the mapping holds whichever entries were added.
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == 1) {

					// Attach: category 2 opens a picker for any openable file, category 0 the
					// phone contact picker, and other categories do nothing.
					if(dataTypeID==2)
					{

						Intent action = new Intent(Intent.ACTION_GET_CONTENT)
						.setType("*/*").addCategory(
								Intent.CATEGORY_OPENABLE);
						AttributesOfRecords.this.startActivityForResult(action,
								REQUEST_CODE);
						
					}
					else if(dataTypeID==0)
					{
						Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
				                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
				        startActivityForResult(contactPickerIntent, REQUEST_CONTACT_NUMBER);
						
					}

				} else if (actionId == 2) {
					// The camera writes to temp1.jpg in the hidden folder; onActivityResult reads
					// that same path for REQUEST_CODE_CAMERA, so the two paths must stay equal.
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(Environment.getExternalStorageDirectory() +File.separator+ ".IN4ActRoidFolders/",
							"temp1.jpg");
					Uri outputFileUri = Uri.fromFile(file);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							outputFileUri);
					AttributesOfRecords.this.startActivityForResult(cameraIntent,
							REQUEST_CODE_CAMERA);
				} else if (actionId == 3) 
				{
					
					// Clear empties Value and shows placeholder text: PlaceHolder when it is
					// neither blank nor "null", else the localized Required or Optional word
					// chosen by isRequired. Every Clear action in this class follows the same
					// rule.
					String attValueTextEntry="";
					if(placeHolderValue.trim().length()!=0 && ! placeHolderValue.equalsIgnoreCase("null"))
					{
						attValueTextEntry = placeHolderValue;
					}
					else
					{
						if (isRequired == 1)
						{
							attValueTextEntry =  LanguageAndThemeHelper.getValue("Required");
							
						}
						else
						{
							attValueTextEntry =  LanguageAndThemeHelper.getValue("Optional");

						}
					}
					
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", "");
					db.update("Attributes", dataToInsert,"_id=?", new String[] { Long.toString(IdOfAttributesPK)});

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue",attValueTextEntry);
					db.update("Attributes", dataToInsert1,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					callTheSameClass();

				} else if (actionId == 4) 
				{
					// View checks again that the file is uploaded before opening it with another
					// app.
					if(Value.equalsIgnoreCase(ExtendedValue) && Value.length()!= 0 && ExtendedValue.length()!= 0 )	
					viewAttachedFile(false) ;
				}
				else if (actionId == 5) 
				{
					// Docs opens dialog 6, the list of files in the documents folder.
					showDialog(6);
				}
				else
				{
					
					if(isFileLoaded(filePathValue))
				    toDoCopy(GetFilsPath(filePathValue));
					else
						downloadeToDocs();
				}
			}

		});
	}
	
	/**
	 * Downloads the tapped attachment into the documents folder on a worker thread and lets
	 * handler7 report the outcome. The name comes from getFileName with the documents rule, so a
	 * file already there is not overwritten.
	 */
	public void downloadeToDocs( )
	{

		// A path without a dot gives no extension. For example, "x/abc.pdf"
		// gives ".pdf".
		int dotPosition = filePathValue.lastIndexOf(".");
		// The extension keeps its dot, for example "x/abc.pdf" gives ".pdf", because getFileName
		// appends it directly.
		final String fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition) : "";

		myProgressDialog = ProgressDialog.show(AttributesOfRecords.this, null,
			"Clouding...", false);
		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {



					if (	downloadFile(filePathValue,attName , originalName,
							fileFormate,ID,"IN4Docs",true))
					{
						fileRetrievingStatus = true;
					}
					else
					{
						fileRetrievingStatus = false;
					}

				} catch (IOException e) 
				{
					e.printStackTrace();
				}
				// Sent after every attempt; handler7 decides the message from
				// fileRetrievingStatus.
				handler7.sendEmptyMessage(0);
			}
		}.start();
		
		
	}
	
	
	/**
	 * Opens the tapped attachment: from the cached copy when Attachments marks its Guid loaded,
	 * otherwise after downloading it into the hidden folder on a worker thread and recording an
	 * Attachments row. fastView opens the in-app viewer; otherwise another app is chosen by MIME
	 * type. It needs filePathValue set and external storage mounted, and shows a toast when
	 * storage is missing.
	 */
	public void viewAttachedFile(final boolean fastView )
	{
		Boolean isSDPresent = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);
		
		if (!filePathValue.equalsIgnoreCase("")
				&& !filePathValue.equalsIgnoreCase("null"))
		{
			if (isSDPresent )
			{
				if(!filePathValue.equalsIgnoreCase("") && !filePathValue.equalsIgnoreCase("null") && filePathValue.length()>=1  )
				{
					int dotPosition = filePathValue.lastIndexOf(".");
					final String fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition) : "";
					
					if(isFileLoaded(filePathValue))
						{
							
							if(fastView)
							{
								Intent intent = new Intent(AttributesOfRecords.this,
										WebViewAvtivity.class);
						Bundle bundle = new Bundle();
						
							bundle.putString("imageURL",
								GetFilsPath(filePathValue));
							
						bundle.putString("Title",
								attName);
						bundle.putBoolean("isDynamicView",
								true);
						intent.putExtras(bundle);
						startActivity(intent);
							}
							else
							{
								completeActionUsing(GetFilsPath(filePathValue));
								}
							//LastModificationDate
							ContentValues content = new ContentValues();
							// LastModificationDate records when the cached file was last opened,
							// in epoch milliseconds.
							content.put("LastModificationDate",Calendar
									.getInstance().getTimeInMillis());
							db.update("Attachments", content,"Guid=?", new String[] { filePathValue});
						}
						else
						{
							myProgressDialog = ProgressDialog.show(AttributesOfRecords.this, null,
									LanguageAndThemeHelper.getValue("Clouding")+"...", false);
									myProgressDialog.show();

									new Thread() {
										public void run() {
											try {
												
												

												if (	downloadFile(filePathValue,attName ,originalName,
														fileFormate,ID,".IN4ActRoidFolders",false))
												{
													fileRetrievingStatus = true;
												
													//store original file in database
											    	ContentValues dataToInsert3 = new ContentValues();
													// The row lets the next view find the cached file.
													// Guid is the server key, OriginalName is the local
													// name from getFileName computed just as
													// downloadFile did a moment earlier, so both name
													// the same file, and IsFileLoaded 1 makes
													// isFileLoaded true.
													dataToInsert3.put("AttID", ID);
					                                dataToInsert3.put("AttName", attName);

													if(originalName.trim().length()!=0 && ! originalName.equalsIgnoreCase("null"))
													{
														dataToInsert3.put("OriginalName", getFileName(originalName,fileFormate,ID,false));
														if(originalName.contains("."))
														{
														int dot = originalName.lastIndexOf(".");
														// ActualName is the original base name with the
														// server file's extension; for example
														// "Contract.docx" with ".pdf" gives "Contract.pdf".
														// getFileName counts rows with the same ActualName
														// to number later copies.
														dataToInsert3.put("ActualName",originalName.substring(0,dot) + fileFormate );
														}
														else
															dataToInsert3.put("ActualName",originalName + fileFormate );														
													}
													else
													{
														dataToInsert3.put("OriginalName", getFileName(attName,fileFormate,ID,false));
														if(originalName.contains("."))
														{
														int dot = originalName.lastIndexOf(".");
														dataToInsert3.put("ActualName",attName.substring(0,dot) + fileFormate );
														}
														else
															dataToInsert3.put("ActualName",attName + fileFormate );														

														
													}
													
													dataToInsert3.put("Guid",filePathValue );
													dataToInsert3.put("RequestID",0 );
													
													dataToInsert3.put("UserID",0 );
													dataToInsert3.put("IsFileLoaded",1 );
													dataToInsert3.put("LastModificationDate",Calendar
															.getInstance().getTimeInMillis() );
													
													
													db.insert("Attachments", "Guid", dataToInsert3);
												
												if(fastView)
												{
													Intent intent = new Intent(AttributesOfRecords.this,
															WebViewAvtivity.class);
											Bundle bundle = new Bundle();
											
												bundle.putString("imageURL",
													GetFilsPath(filePathValue));
												
											bundle.putString("Title",
													attName);
											bundle.putBoolean("isDynamicView",
													true);
											intent.putExtras(bundle);
											startActivity(intent);
												}
												else
												{
													completeActionUsing(GetFilsPath(filePathValue));
													}
											
											}

											} catch (IOException e) 
											{
												fileRetrievingStatus = false;
												e.printStackTrace();
											}
											// Sent on success and failure; handler5 reports only
											// failures.
											handler5.sendEmptyMessage(0);
										}
									}.start();
							
							
							
					}
			}
			}
				else
				{
					Toast.makeText(AttributesOfRecords.this, "sdcard not avilable" , Toast.LENGTH_SHORT).show();
				}
		}	
	}
	
	
	/**
	 * Copies a cached file from the hidden folder into the documents folder under a name
	 * getFileName makes unique there. A missing source does nothing, and a read or write error
	 * shows a toast.
	 */
	public void toDoCopy(String fileName)
	{
		// A fileName without a dot has no extension. The source is read from the hidden folder, and
		// the target name in IN4Docs comes from getFileName with id 0 and true.
		int dotPosition = fileName.lastIndexOf(".");
		final String fileFormat = dotPosition >= 0 ? fileName.substring(dotPosition) : "";
		File file1 = new File(Environment.getExternalStorageDirectory() +File.separator+ ".IN4ActRoidFolders/"+fileName);
		File file2   = new File(Environment.getExternalStorageDirectory() +File.separator+"IN4Docs/"+ getFileName(fileName,fileFormat,0,true));
		if(file1.exists())
		{
    	 
		    	try {
					FileOutputStream fos = new FileOutputStream(file2);
				
					try {
						
						fos.write(convertFileToByte(file1).toByteArray());							
						Toast.makeText(this,LanguageAndThemeHelper.getValue("AddedItMSG"), Toast.LENGTH_SHORT).show();
						
					}
					 catch (IOException e) 
					 {
						 Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					 }
				} catch (FileNotFoundException e) {
					 Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
		    	 
		     }
		
	}
	
	// Alert Dialog
	protected void alertbox(String title, String mymessage, int PK) {
		// Information dialog with a localized Cancel button that only closes it.
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(title)
				.setCancelable(true)
				.setNegativeButton(
						LanguageAndThemeHelper.getValue("Cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								
								dialog.dismiss();
								
								
							}
							
						}).show();
	}

	
	/**
	 * Fetches the tapped attribute's list on a worker thread, filtered when _isFiltered is 1 and
	 * plain when it is 0, then messages handler, which opens the choice dialog. Any other
	 * _isFiltered value fetches nothing but still messages handler.
	 */
	public void showProgressBar() 
	{
		
		
		myProgressDialog = ProgressDialog.show(AttributesOfRecords.this, null,
				LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();

	       new Thread() {
	            public void run() {
	                try{
	                	
	                	if(_isFiltered==1)
	                	{
	                		getFilteredList(AttTypeID, IdOfAttributesPK, filterAttributeAlias, filterkey);
	                	}
	                	else if (_isFiltered == 0)
	                	{
	                		getList(AttTypeID, IdOfAttributesPK);
	                	}
	                	
	
	                } catch (Exception e) {
	                	listStatus = false;
					}

	                handler.sendEmptyMessage(0);
	            }
	        }.start();
	}

	private void ShowDialogAlertForCustomeList()
	{
		final Cursor modelCursor = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+IdOfAttributesPK+"' ORDER BY SequenceNo,Name",null);
		 Boolean HideImageFlag = false ;
 		if(modelCursor!=null)
 		{
 			// The cursor is scanned to the end. The image list is used if any row has HideImage 0.
 			// If every row hides its image, or there are no rows, dialog 9 is shown instead; it
 			// queries its own cursor, so this one is closed. Dialog 9 is built for one attribute's
 			// list, so the one kept from an earlier attribute is removed before it is shown.
 			while(modelCursor.moveToNext())
 			{
 				if(modelCursor.getInt(modelCursor.getColumnIndex("HideImage")) == 0)
 				{
 					HideImageFlag = true ;
 				}
 			}
 		}
 		
 		if(!HideImageFlag)
 		{
 			modelCursor.close();
 			removeDialog(9);
 			showDialog(9);
 		}
 		else
 		{
 			// Image list: AccountAdapter draws rows from the same cursor, which stays open because
 			// the click listener reads the chosen row from it.
 			AlertDialog.Builder dia1=new AlertDialog.Builder(this);
			
			ListView listview=new ListView(this);
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			
	       
	        
	        
	        
	        dia1.setTitle(LanguageAndThemeHelper.getValue("Choose"));

	       
			layout.addView(listview);

			
			  dia1.setView(layout);
			 
	             AccountAdapter accountAdapter = new AccountAdapter(modelCursor);
	 			

	            dia1.setSingleChoiceItems(accountAdapter, -1,new DialogInterface.OnClickListener() 
	             {

	                 @Override
	                 public void onClick(DialogInterface dialog, int which) {


	                        // which is the row position in the cursor, ordered by SequenceNo then
	                        // Name as in the query.
	                        modelCursor.moveToPosition(which);
		                   String ExtendedVal = "" + modelCursor.getString(modelCursor.getColumnIndex("ExtendedValue"));
	                       listValue = "" + modelCursor.getString(modelCursor.getColumnIndex("Value"));
	                       listName = modelCursor.getString(modelCursor.getColumnIndex("Name"));
		                                		 
				 		    // A row with an empty Value changes only the shown name; Value and
				 		    // ExtendedValue are stored only for a non-empty Value.
				 		    if(listValue.length()==0)
							{
								if(isRequired==1)
								listValue = LanguageAndThemeHelper.getValue("Required");
								else
									listValue = 	LanguageAndThemeHelper.getValue("Optional");
								
							}

				 		    else
				 		    {
				 		    	ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", listValue);
								dataToInsert1.put("ExtendedValue",ExtendedVal);
								db.update("Attributes", dataToInsert1,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });
				 		    }
				 		   
						   
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("AttributeValue",listName);
						db.update("Attributes", dataToInsert1,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });

						
						
		                 
	                        dialog.dismiss();
	                        
	                     
	                        
			                      // Redraws without rebuilding, so the open choice dialog is the
			                      // only thing closed.
			                      callLisyDataChanging();
	                        
	                 }

	             });
	             
	             
	             
	             // Clear stores "" in Value and the placeholder rule's text in AttributeValue,
	             // then redraws.
	             dia1.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener()
	 			{

	 				
	 				public void onClick(DialogInterface dialog, int whichButton)
	 				{
	 					String attValueTextEntry="";
	 					
	 					ContentValues dataToInsert2 = new ContentValues();
	 					dataToInsert2.put("Value", "");
	 					db.update("Attributes", dataToInsert2,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });
	 					
	 					
						if(placeHolderValue.trim().length()!=0 && ! placeHolderValue.equalsIgnoreCase("null"))
						{
							attValueTextEntry = placeHolderValue;
							listValue = placeHolderValue;
						}
						else
						{
							if (isRequired == 1)
							{
								attValueTextEntry =  LanguageAndThemeHelper.getValue("Required");
								listValue =  LanguageAndThemeHelper.getValue("Required");
								
							}
							else
							{
								attValueTextEntry =  LanguageAndThemeHelper.getValue("Optional");
								listValue =  LanguageAndThemeHelper.getValue("Optional");

							}
						}
	 					
	 					ContentValues dataToInsert1 = new ContentValues();
	 					dataToInsert1.put("AttributeValue",attValueTextEntry);
	 					db.update("Attributes", dataToInsert1,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });
	 					callLisyDataChanging();
	 				}

	 			});
			  
			 dia1.show();
 		}
		
		
		
	}
	
	
	/**
	 * Cursor adapter for the image list. newView inflates menu_rowview and keeps an AccountWrapper
	 * as the tag, and bindView fills a recycled row through that tag.
	 */
	class AccountAdapter extends CursorAdapter {
		View row = null;

		AccountAdapter(Cursor c) {
			super(AttributesOfRecords.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			AccountWrapper wrapper = (AccountWrapper) row.getTag();

			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent, false);
			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);

			wrapper.populateFrom(c);

			return (row);
		}

	}

    /**
     * Builds the managed dialogs requested with showDialog. The platform calls this only the first
     * time an id is shown and reuses that dialog until removeDialog, so the default list dialog
     * keeps the List rows it was built with; that is why ShowDialogAlertForCustomeList removes
     * dialog 9 before showing it.
     */
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(int id)
    {

        Dialog dialog;
        {
            switch (id)
            {
            case 3:

                {
                    DatePickerDialog dialog1 = new DatePickerDialog(this,
                            mDateSetListener,
                            mYear, mMonth, mDay);

                    dialog1.setButton(Dialog.BUTTON_NEGATIVE,  LanguageAndThemeHelper.getValue("Clear"), new Dialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The negative button is labelled Clear; it empties Value and shows
                            // placeholder text, as every clear action does.
                            if (which == Dialog.BUTTON_NEGATIVE)
                            {
                                String attValueTextEntry;
                                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                    attValueTextEntry = placeHolderValue;
                                else
                                {
                                    if(isRequired==1)
                                        attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
                                    else
                                        attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
                                }
                                ContentValues dataToInsert = new ContentValues();
                                dataToInsert.put("Value", "");
                                db.update("Attributes", dataToInsert, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });

                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("AttributeValue",attValueTextEntry);
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });

                                callTheSameClass();
                            }
                        }
                    });
                    return dialog1;
                }
            case 5:

                {
                    // The time picker starts at the current time in 24-hour mode. Its negative
                    // button, labelled Cancel, also empties the stored value in the same way as
                    // Clear.
                    final Calendar c = Calendar.getInstance();
                    int h = c.get(Calendar.HOUR_OF_DAY);
                    int m = c.get(Calendar.MINUTE);
                    TimePickerDialog TimeDialog = new TimePickerDialog(this,
                            mTimeSetListener, h, m, true);
                    TimeDialog.setButton(Dialog.BUTTON_NEGATIVE,  LanguageAndThemeHelper.getValue("Cancel"), new Dialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (which == Dialog.BUTTON_NEGATIVE)
                            {
                                String attValueTextEntry;
                                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                    attValueTextEntry = placeHolderValue;
                                else
                                {
                                    if(isRequired==1)
                                        attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
                                    else
                                        attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
                                }
                                ContentValues dataToInsert = new ContentValues();
                                dataToInsert.put("Value", "");
                                db.update("Attributes", dataToInsert, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });

                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("AttributeValue",attValueTextEntry);
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });

                                callTheSameClass();
                            }
                        }
                    });
                    return TimeDialog;
                }
            // Dialog 6 lists the documents folder; a chosen file is uploaded and stored as the
            // attachment's value.
            case 6 :
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle( LanguageAndThemeHelper.getValue("ChooseFile"));
                    if (mFileList == null) {
                        dialog = builder.create();
                        return dialog;
                    }

                    builder.setItems(mFileList, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            mChosenFile = mFileList[which];

                            // The format is the text after the last dot, so "report.pdf" gives
                            // "pdf"; a name without a dot gives the whole name.
                            int dotPosition = mChosenFile.lastIndexOf(".");
                            String fileFormat = mChosenFile.substring(
                                    dotPosition + 1, mChosenFile.length());

                            File toGetFileStream2 = new File(DocsPath + "/" + mChosenFile);

                            // The copy is uploaded under requestAttributes/ with a random UUID
                            // name and the original extension; Value stores that key and
                            // AttributeValue the chosen file name.
                            UUID uuid = UUID.randomUUID();
                            String randomUUIDString = uuid.toString();

                            ImageHelper.setFileStream(
                                    convertFileToByte(toGetFileStream2),
                                    "requestAttributes/" + randomUUIDString
                                            + "." + fileFormat);
                            ContentValues dataToInsert = new ContentValues();
                            dataToInsert.put("Value",
                                    "requestAttributes/" + randomUUIDString
                                            + "." + fileFormat);
                            db.update("Attributes", dataToInsert, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });


                            // CHANGING VALUE IN TABLE OF ATTRIBUTES
                            ContentValues dataToInsert2 = new ContentValues();
                            dataToInsert2.put("AttributeValue", mChosenFile);
                            db.update("Attributes", dataToInsert2, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });


                            callTheSameClass();
                        }
                    });

                    dialog = builder.show();
                    return dialog;
                }


            default :
                {
                    // Default: a single-choice list of the tapped attribute's List rows labelled
                    // by Name, ordered by SequenceNo then Name; categories without their own
                    // dialog, and id 9, end here.
                    final Cursor items = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + IdOfAttributesPK + "' ORDER BY SequenceNo,Name", null);
                    AlertDialog dia = new AlertDialog.Builder(this)
                            .setTitle( LanguageAndThemeHelper.getValue("Choose"))
                            .setSingleChoiceItems(items, -1,"Name", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {


                                    items.moveToPosition(which);
                                    String ExtendedVal = ""+items.getString(items.getColumnIndex("ExtendedValue"));
                                    listValue = ""+items.getString(items.getColumnIndex("Value"));
                                    listName = items.getString(items.getColumnIndex("Name"));
                                    ContentValues dataToInsert;
                                    // As in the image list, an empty Value changes only the shown
                                    // name and keeps the stored Value and ExtendedValue.
                                    if(listValue.length()==0)
                                    {
                                        if(isRequired==1)
                                            listValue= LanguageAndThemeHelper.getValue("Required");
                                        else
                                            listValue= LanguageAndThemeHelper.getValue("Optional");
                                    }
                                    else
                                    {
                                        dataToInsert = new ContentValues();
                                        dataToInsert.put("Value",listValue);
                                        dataToInsert.put("ExtendedValue",ExtendedVal);
                                        db.update("Attributes", dataToInsert, "_id=?",
                                                new String[] { Long.toString(IdOfAttributesPK) });
                                    }
                                    dataToInsert = new ContentValues();
                                    dataToInsert.put("AttributeValue", listName);
                                    db.update("Attributes", dataToInsert, "_id=?",
                                            new String[] { Long.toString(IdOfAttributesPK) });
                                    dialog.dismiss();
                                    items.close();
                                    callTheSameClass();
                                }
                            }).setNegativeButton( LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            ContentValues dataToInsert2 = new ContentValues();
                            dataToInsert2.put("Value","");
                            db.update("Attributes", dataToInsert2, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });
                            if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                listValue = placeHolderValue;
                            else
                            {
                                if(isRequired==1)
                                    listValue= LanguageAndThemeHelper.getValue("Required");
                                else
                                    listValue= LanguageAndThemeHelper.getValue("Optional");
                            }
                            ContentValues dataToInsert = new ContentValues();
                            dataToInsert.put("AttributeValue", listValue);
                            db.update("Attributes", dataToInsert, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });
                            callTheSameClass();
                        }
                    }).create();

                    return dia;
                }


            }
        }
    }


    /**
     * Single-line text editor prefilled with the row's Value. Save replaces line breaks with
     * spaces, requires the row's Regex to match the whole text and stores it; an empty text stores
     * "" in Value and placeholder text in AttributeValue.
     */
    protected void alertDialogForTextEntry()
    {
        String valueName = "";
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate( R.layout.alert_dialog_text_entry1, null);
        final EditText test1 = (EditText) textEntryView.findViewById(R.id.ValueOfDialogEntry);
        Cursor cu7 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
        if (cu7 != null) {
            while (cu7.moveToNext()) {
                String ActualValue = cu7.getString(cu7.getColumnIndex("Value"));
                valueName = cu7.getString(cu7.getColumnIndex("Name"));
                test1.setText(ActualValue);
            }
        }
        cu7.close();
        new AlertDialog.Builder(this)
                .setTitle(valueName)
                .setView(textEntryView)
                .setPositiveButton( LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        String attValueTextEntry = test1.getText().toString();

                        // A pasted "a\nb" is stored as "a b".
                        attValueTextEntry = attValueTextEntry.replaceAll("[\n]", " ");
                        Cursor cu = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
                        String Regex = "";
                        String Hint = "";
                        if (cu != null)
                        {
                            while (cu.moveToNext())
                            {
                                Regex = cu.getString(cu.getColumnIndex("Regex"));
                                Hint = cu.getString(cu.getColumnIndex("Hint"));
                                cu.getString(cu.getColumnIndex("AttributeValue"));

                            }
                        }
                        cu.close();
                        if (attValueTextEntry.matches(Regex))
                        {
                            // An empty entry keeps Value empty so the required check still finds
                            // it, while AttributeValue gets the placeholder text to show.
                            if(attValueTextEntry.trim().length()==0)
                            {
                                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                    attValueTextEntry = placeHolderValue;
                                else
                                {
                                    if(isRequired==1)
                                        attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
                                    else
                                        attValueTextEntry= LanguageAndThemeHelper.getValue("Optional");
                                }
                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("Value","");
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });
                            }else{
                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("Value",attValueTextEntry);
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });
                            }

                            // CHANGING VALUE IN TABLE OF ATTRIBUTES
                            ContentValues dataToInsert = new ContentValues();
                            dataToInsert.put("AttributeValue", attValueTextEntry);
                            db.update("Attributes", dataToInsert, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });

                            callTheSameClass();
                        }
                        else
                        {
                            alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
                        }

                    }

                }).setNegativeButton( LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String attValueTextEntry;
                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                    attValueTextEntry = placeHolderValue;
                else
                {
                    if(isRequired==1)
                        attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
                    else
                        attValueTextEntry= LanguageAndThemeHelper.getValue("Optional");
                }
                ContentValues dataToInsert = new ContentValues();
                dataToInsert.put("Value", "");
                db.update("Attributes", dataToInsert, "_id=?",
                        new String[] { Long.toString(IdOfAttributesPK) });
                ContentValues dataToInsert2 = new ContentValues();
                dataToInsert2.put("AttributeValue",attValueTextEntry );
                db.update("Attributes", dataToInsert2, "_id=?",
                        new String[] { Long.toString(IdOfAttributesPK) });
                callTheSameClass();
            }
        }).show();
    }


    /**
     * Free-text editor; it works like the single-line editor but keeps line breaks and empties the
     * field after a save.
     */
    protected void alertDialogForTextFreeEntry()
    {
        String valueName = "";
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView3 = factory.inflate(R.layout.alert_dialog_text_entry2, null);
        final EditText test2 = (EditText) textEntryView3.findViewById(R.id.ValueOfDialogEntry2);
        Cursor cu8 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
        if (cu8 != null) {
            while (cu8.moveToNext()) {
                String ActualValue = cu8.getString(cu8.getColumnIndex("Value"));
                valueName = cu8.getString(cu8.getColumnIndex("Name"));
                test2.setText(ActualValue);
            }
        }
        cu8.close();
        new AlertDialog.Builder(this)
                .setTitle(valueName)
                .setView(textEntryView3)
                .setPositiveButton( LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener()

                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {

                        String attValueTextEntry = test2.getText().toString();

                        Cursor cu9 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
                        String Regex = "";
                        String Hint = "";

                        if (cu9 != null)
                        {
                            while (cu9.moveToNext())
                            {

                                Regex = cu9.getString(cu9.getColumnIndex("Regex"));
                                Hint = cu9.getString(cu9.getColumnIndex("Hint"));
                                cu9.getString(cu9.getColumnIndex("AttributeValue"));

                            }
                        }
                        cu9.close();
                        if (attValueTextEntry.matches(Regex)) {
                            if(attValueTextEntry.trim().length()==0)
                            {
                                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                                    attValueTextEntry = placeHolderValue;
                                else
                                {
                                    if(isRequired==1)
                                        attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
                                    else
                                        attValueTextEntry= LanguageAndThemeHelper.getValue("Optional");
                                }
                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("Value","");
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });
                            }else{
                                ContentValues dataToInsert2 = new ContentValues();
                                dataToInsert2.put("Value",attValueTextEntry);
                                db.update("Attributes", dataToInsert2, "_id=?",
                                        new String[] { Long.toString(IdOfAttributesPK) });
                            }
                            ContentValues dataToInsert = new ContentValues();
                            dataToInsert.put("AttributeValue",attValueTextEntry);
                            db.update("Attributes", dataToInsert, "_id=?",
                                    new String[] { Long.toString(IdOfAttributesPK) });

                            callTheSameClass();
                            test2.setText("");
                        } else {

                            alertbox("Warning", Hint);

                        }
                    }
                }).setNegativeButton( LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String attValueTextEntry;
                if (placeHolderValue.trim().length()!=0&& !placeHolderValue.equalsIgnoreCase("null"))
                    attValueTextEntry = placeHolderValue;
                else
                {
                    if(isRequired==1)
                        attValueTextEntry= LanguageAndThemeHelper.getValue("Required");
                    else
                        attValueTextEntry= LanguageAndThemeHelper.getValue("Optional");
                }
                ContentValues dataToInsert = new ContentValues();
                dataToInsert.put("Value", "");
                db.update("Attributes", dataToInsert, "_id=?",
                        new String[] { Long.toString(IdOfAttributesPK) });
                ContentValues dataToInsert2 = new ContentValues();
                dataToInsert2.put("AttributeValue",attValueTextEntry );
                db.update("Attributes", dataToInsert2, "_id=?",
                        new String[] { Long.toString(IdOfAttributesPK) });
                callTheSameClass();
            }
        }).show();
    }
	
	protected void alertDialogForNumberFreeEntry() {
		String valueName = "";
		LayoutInflater factory1 = LayoutInflater.from(this);
		final View textEntryView1 = factory1.inflate(
				R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1
				.findViewById(R.id.ValueOfDialogEntryOfNumber);

		// load the current value of the entry field from the database
		Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"
				+ IdOfAttributesPK + "'", null);
		// With several rows the last one fills the field and the title; with none the field is
		// empty and the title "".
		if (cu10 != null) {
			while (cu10.moveToNext()) {
				String ActualValue = cu10.getString(cu10
						.getColumnIndex("Value"));
				valueName = cu10.getString(cu10
						.getColumnIndex("Name"));
				test3.setText(ActualValue);
			}
		}
		cu10.close();
		
		// Number editor: Save validates against the row's Regex and stores the text, or stores ""
		// in Value with placeholder text when empty; Clear uses the shared placeholder rule.
		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueNumberEntry = test3.getText()
										.toString();
								String Regex="",Hint="";
								
								// fetch Regex from Attributes table...
								Cursor cu11 = db
										.rawQuery(
												"SELECT * FROM  Attributes WHERE _id='"
														+ IdOfAttributesPK
														+ "'", null);
								if (cu11 != null) {
									while (cu11.moveToNext()) {
										Regex = cu11.getString(cu11
												.getColumnIndex("Regex"));
										Hint = cu11.getString(cu11
												.getColumnIndex("Hint"));
										cu11.getString(cu11.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								
								/*
								 * If entered value of text field not mached
								 * with Regex then Alert warning will display
								 */
								if(attValueNumberEntry.matches(Regex))
								{
									if (attValueNumberEntry.trim().length() == 0) {
										// if value text entry is empty then check
										// Attribute value place holder
										if (placeHolderValue.trim().length() != 0
												&& !placeHolderValue
														.equalsIgnoreCase("null")) {
											attValueNumberEntry = placeHolderValue;
										}
										
										else
											//if both empty then check wether if datatype type is required or optional
											if (isRequired == 1)
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
										else
											attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
		
											ContentValues valueForValueOfExtentedAttribute = new ContentValues();
											valueForValueOfExtentedAttribute.put(
													"Value", "");// Set

											db.update(
													"Attributes",
													valueForValueOfExtentedAttribute,
													"_id=?",
													new String[] { Long.toString(IdOfAttributesPK) });
									} 
									else{
										// if value text field not empty save feild
										// value in value place holder
										ContentValues valueForValueOfExtentedAttribute = new ContentValues();
										valueForValueOfExtentedAttribute.put("Value", attValueNumberEntry);//Set
																						
										
										db.update("Attributes",
												valueForValueOfExtentedAttribute,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });
									}
									// Set attribute value
									ContentValues valueForActualAtributeValue = new ContentValues();
									valueForActualAtributeValue.put("AttributeValue",
											attValueNumberEntry);// Set
									db.update("Attributes",
											valueForActualAtributeValue,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });
									// The rebuild shows the stored text in the row.
									callTheSameClass();// if attribute value entered
														// then check visible
														// attributes for changes
									test3.setText("");
								}
								
								else{
									alertbox("Warning", Hint);
								}

								
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								// Attribute value place holder
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue
												.equalsIgnoreCase("null")) {
									attValueTextEntry = placeHolderValue;
								}

								else
									// if both emty then check wether if datatype
									// type is required or optional
									if (isRequired == 1)
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								else
									attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");

								ContentValues valueForValueOfExtentedAttribute = new ContentValues();
								valueForValueOfExtentedAttribute.put(
										"Value", "");// Set

								db.update(
										"Attributes",
										valueForValueOfExtentedAttribute,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });

								// Set attribute value
								ContentValues valueForActualAtributeValue = new ContentValues();
								valueForActualAtributeValue.put(
										"AttributeValue",
										attValueTextEntry);// Set
								db.update("Attributes",
										valueForActualAtributeValue,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });

								callTheSameClass();// if attribute value entered
													// then check visible
													// attributes for changes
							}
						}).show();
		

	}
	
	/**
	 * 
	 * @param title
	 * @param mymessage
	 * @method alertbox() Display al box when error and prompt user to acknownwledge the
	 * error.
	 */
	protected void alertbox(String title, String mymessage) {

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
	
	
	//function to make dialog for values entry of telephone numbers
	/* In this function  user will enter numbers and on call button click 
	 * it will call the number
	 */
	protected void DialogForPhoneNumber() {
		// Phone editor. Save works like the number editor but redraws through
		// callLisyDataChanging; Call runs the same validation and, for a non-empty number, opens
		// the dialer with "tel:" and the number before storing it.
		String valueName = "";
		LayoutInflater factory1 = LayoutInflater.from(this);
		final View textEntryView1 = factory1.inflate(
				R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1
				.findViewById(R.id.ValueOfDialogEntryOfNumber);
		
		// load the current value of the entry field from the database
		Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"
				+ IdOfAttributesPK + "'", null);
		if (cu10 != null) {
			while (cu10.moveToNext()) {
				String ActualValue = cu10.getString(cu10
						.getColumnIndex("Value"));
				valueName = cu10.getString(cu10
						.getColumnIndex("Name"));
				test3.setText(ActualValue);
			}
		}
		cu10.close();
		
		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueNumberEntry = test3.getText()
										.toString();
								String Regex="",Hint="";

								// fetch Regex from Attributes table...
								Cursor cu11 = db
										.rawQuery(
												"SELECT * FROM  Attributes WHERE _id='"
														+ IdOfAttributesPK
														+ "'", null);
								if (cu11 != null) {
									while (cu11.moveToNext()) {
										Regex = cu11.getString(cu11
												.getColumnIndex("Regex"));
										Hint = cu11.getString(cu11
												.getColumnIndex("Hint"));
										cu11.getString(cu11.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								
								/*
								 * If entered value of text field not mached
								 * with Regex then Alert warning will display
								 */
								if(attValueNumberEntry.matches(Regex))
								{
								
									if (attValueNumberEntry.trim().length() == 0) 
									{// Attribute value place holder
										if (placeHolderValue.trim().length() != 0
												&& !placeHolderValue
														.equalsIgnoreCase("null")) {
											attValueNumberEntry = placeHolderValue;
										}
			
										else
											// if both emty then check wether if datatype
											// type is required or optional
											if (isRequired == 1)
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
										else
											attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
			
										ContentValues valueForValueOfExtentedAttribute = new ContentValues();
										valueForValueOfExtentedAttribute.put(
												"Value", "");// Set
			
										db.update(
												"Attributes",
												valueForValueOfExtentedAttribute,
												"_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
									} else {
										// if value text field not empty save feild
										// value in value place holder
										ContentValues valueForValueOfExtentedAttribute = new ContentValues();
										valueForValueOfExtentedAttribute.put(
												"Value",
												attValueNumberEntry);// Set
			
										db.update(
												"Attributes",
												valueForValueOfExtentedAttribute,
												"_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
									}
									// Set attribute value
									ContentValues valueForActualAtributeValue = new ContentValues();
									valueForActualAtributeValue.put(
											"AttributeValue",
											attValueNumberEntry);// Set
									db.update("Attributes",
											valueForActualAtributeValue,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });
			
									callLisyDataChanging();// if attribute value entered
															// then check visible
															// attributes for changes
																
									test3.setText("");
								}
								
								else{
									alertbox("Warning", Hint);
								}

							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Call"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueNumberEntry = test3.getText()
										.toString();
								String Regex="",Hint="";

								Cursor cu11 = db
										.rawQuery(
												"SELECT * FROM  Attributes WHERE _id='"
														+ IdOfAttributesPK
														+ "'", null);
								if (cu11 != null) {
									while (cu11.moveToNext()) {
										Regex = cu11.getString(cu11
												.getColumnIndex("Regex"));
										Hint = cu11.getString(cu11
												.getColumnIndex("Hint"));
										cu11.getString(cu11.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								
								/*
								 * If entered value of text field not mached
								 * with Regex then Alert warning will display
								 */
								if(attValueNumberEntry.matches(Regex))
								{
								
										if (attValueNumberEntry.trim().length() == 0) 
										{// Attribute value place holder
											if (placeHolderValue.trim().length() != 0
													&& !placeHolderValue
															.equalsIgnoreCase("null")) {
												attValueNumberEntry = placeHolderValue;
											}
				
											else
												// if both emty then check wether if datatype
												// type is required or optional
												if (isRequired == 1)
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
											else
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
				
											ContentValues valueForValueOfExtentedAttribute = new ContentValues();
											valueForValueOfExtentedAttribute.put(
													"Value", "");// Set
				
											db.update(
													"Attributes",
													valueForValueOfExtentedAttribute,
													"_id=?",
													new String[] { Long
															.toString(IdOfAttributesPK) });
										} else {
											
												try{
												// ACTION_DIAL only opens the dialer with the number
												// filled in; if it cannot start, an error toast is
												// shown and the number is still stored below.
												String phoneNumberValue="tel:"+attValueNumberEntry;
												Intent intent = new Intent(android.content.Intent.ACTION_DIAL,Uri.parse(phoneNumberValue));
												startActivity(intent);
												}
												catch (Exception e) {
													Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("PhoneNumberFormateError"),Toast.LENGTH_LONG).show();
													e.printStackTrace();
												}
											// if value text field not empty save feild
											// value in value place holder
											ContentValues valueForValueOfExtentedAttribute = new ContentValues();
											valueForValueOfExtentedAttribute.put(
													"Value",
													attValueNumberEntry);// Set
				
											db.update(
													"Attributes",
													valueForValueOfExtentedAttribute,
													"_id=?",
													new String[] { Long
															.toString(IdOfAttributesPK) });
										}
										// Set attribute value
										ContentValues valueForActualAtributeValue = new ContentValues();
										valueForActualAtributeValue.put(
												"AttributeValue",
												attValueNumberEntry);// Set
										db.update("Attributes",
												valueForActualAtributeValue,
												"_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
				
										callLisyDataChanging();// if attribute value entered
																// then check visible
																// attributes for changes
				
										test3.setText("");
								}
								
								else{
									alertbox("Warning", Hint);
								}

							}
						}).show();

	}
	

	@Override
	public void onDismiss(DialogInterface arg0) {

	}
		
	//Function to get List values of an Attribute type and save in DB
	/* This functions call web service to get list of Attribute datatypes values 
	 * and store in Tables
	 * 
	 */
	public boolean getList(int AttTypeID,int IdOfAttributesPK) throws JSONException	{
		// Fetches the value list for an attribute type. The URL is the GetAttributeTypeValueList
		// preference with "attributeTypeID=" and the id appended, so a preference ending in "?"
		// gives "?attributeTypeID=5" for type 5; a stored cookie of "AccessFailed" is refreshed
		// first.
		SharedPreferences appPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String GetAttributeTypeValueList = appPrefs.getString(
				"GetAttributeTypeValueList", null);
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(this);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
				CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		String URL = GetAttributeTypeValueList + "attributeTypeID="
				+  AttTypeID;

		// JSON FEATCHING
		HttpClient client = new DefaultHttpClient();
		// The connect phase and each read of the body are bounded, at 10000 ms.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		try {
			// The request sends the session cookie and a json header holding an empty object.
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);
			GET.setHeader("json", json.toString());

			// The body is read in 512-byte chunks until read returns -1.
			HttpResponse response = client.execute(GET);

			if (response != null) {
				InputStream in = response.getEntity().getContent();
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);

				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while (true) {
					read = bis.read(buffer);
					if (read == -1) {
						break;
					}
					baf.append(buffer, 0, read);
				}

				// Decodes with the platform default charset. If the request throws, this field
				// is cleared, so no text from a previous call is parsed below.
				responseResultForGetList = new String(baf.toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
			responseResultForGetList = "";
		} finally {
			client.getConnectionManager().shutdown();
		}
		
		
		//check if record exist in List table then first delete those records..
		Cursor CursorRecordExist = db.rawQuery("SELECT * FROM  List WHERE AttributeTypeID='"
				+ AttTypeID + "' AND AttributeIdFk='"+IdOfAttributesPK+"'", null);
		// The old rows for this type and attribute are deleted before parsing, so the table holds
		// only the latest response; when the fetch failed the "" body makes the parse throw, which
		// showProgressBar reports as a failed list.
		if(CursorRecordExist != null)
		{
		String _AttributeTypeID,_AttributeIdFk;
		while (CursorRecordExist.moveToNext()) { 
			_AttributeTypeID = CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeTypeID"));
			_AttributeIdFk = CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeIdFk"));
			db.execSQL("DELETE FROM   List WHERE "
					+ "AttributeTypeID='" + _AttributeTypeID + "' AND "
					+ "AttributeIdFk='" + _AttributeIdFk+"'");
		} 
		CursorRecordExist.close();
		}
		
		examineJSONFileForAttriputes(
				responseResultForGetList,IdOfAttributesPK);
		return true;
	}

	
	//Function to get filtered List values of an Attribute type and save in DB
	public boolean getFilteredList(int AttTypeID,int IdOfAttributesPK,String FilterAttributeAlias,String FilterKey) throws JSONException, UnsupportedEncodingException {
		// Same as getList, with "&filterKey=" and the UTF-8 URL-encoded key appended; for example
		// a key "A B" is sent as "A+B".
		SharedPreferences appPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String GetAttributeTypeValueList = appPrefs.getString(
				"GetAttributeTypeValueList", null);
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(this);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
				CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String EncodeinFilterKey = URLEncoder.encode(FilterKey, "utf-8");
		String URL = GetAttributeTypeValueList + "attributeTypeID="
				+  AttTypeID + "&filterKey="+EncodeinFilterKey;
		// JSON FEATCHING
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		try {
			HttpGet GET = new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);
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
					read = bis.read(buffer);
					if (read == -1) {
						break;
					}
					baf.append(buffer, 0, read);
				}

				responseResultForGetList = new String(baf.toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
			responseResultForGetList = "";
		} finally {
			client.getConnectionManager().shutdown();
		}

		
		//check if record exist in List table then first delete those records..
		Cursor CursorRecordExist = db.rawQuery("SELECT * FROM  List WHERE AttributeTypeID='"
				+ AttTypeID + "' AND AttributeIdFk='"+IdOfAttributesPK+"'", null);
		if(CursorRecordExist != null)
		{
		
		
		String _AttributeTypeID,_AttributeIdFk;
		while (CursorRecordExist.moveToNext()) { 
			_AttributeTypeID = CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeTypeID"));
			_AttributeIdFk = CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeIdFk"));
			db.execSQL("DELETE FROM   List WHERE "
					+ "AttributeTypeID='" + _AttributeTypeID + "' AND "
					+ "AttributeIdFk='" + _AttributeIdFk+"'");
		} 
		CursorRecordExist.close();
		}
				examineJSONFileForAttriputes(
				responseResultForGetList,IdOfAttributesPK);
		return true;
	}

	/**
	 * Parses a list response: the GetAttributeTypeValueListResult value is read as text and parsed
	 * again, and each RootResults item becomes a List row linked to the attribute. IsListLoaded is
	 * set to 1 once per item, so an empty RootResults leaves it unchanged.
	 */
	public void examineJSONFileForAttriputes(String responseResultForAttriputes, int IdOfAttributesPK) throws JSONException{
		// /////////// Work on JSON String //////////////
		String convertToJSON = new JSONObject(
				responseResultForAttriputes)
				.getString("GetAttributeTypeValueListResult");
		JSONObject responseResult = new JSONObject(convertToJSON);
		JSONArray name = new JSONArray();
		// //////Get records array/////////////
		JSONArray RootResultarray = responseResult.getJSONArray("RootResults");
		for (int i = 0; i < RootResultarray.length(); i++) {
			JSONObject RootResultItems = RootResultarray.getJSONObject(i);
			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("AttributeTypeID",
					RootResultItems.getString("AttributeTypeID"));
			dataToInsert
					.put("AttributeTypeValueID",
							RootResultItems.getString("AttributeTypeValueID"));
			dataToInsert.put("Name",
					RootResultItems.getString("Name"));
			dataToInsert.put("Value",
					RootResultItems.getString("Value"));
			dataToInsert.put("ExtendedValue",
					RootResultItems.getString("ExtendedValue"));
			dataToInsert.put("AttributeIdFk", IdOfAttributesPK);
			dataToInsert.put("SequenceNo",
					RootResultItems.getString("SequenceNo"));
			db.insert("List", "Name",
					dataToInsert);

			// update Attributes table's field "IsListLoaded" equal to 1
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsListLoaded", 1);
			db.update("Attributes", dataToInsert1,
					"_id=?",
					new String[] { Long.toString(IdOfAttributesPK) });
		}

	}
	
	/**
	 * Posts a new request built from preference values and JSONValues. The endpoint is
	 * RequestAddAsDraft when isAddToCart and RequestAdd otherwise; AnyClass 0 to 3 set roleType,
	 * interactorID and compositeServiceStepID, and any other AnyClass sends none of them. The
	 * response, or "" on failure, is handed to examineJSONFileForAddRequest.
	 */
	public boolean addReguest(int IntercompanyServiceID) throws ClientProtocolException, JSONException, IOException
	{
		String RequestAdd = "";
		// check the value of isAddToCart
		if (isAddToCart) // true it`s a To Cart
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("RequestAddAsDraft", null);
		else	// false it`s a Normal Request Add
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("RequestAdd", null);
		
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
		{
			GetCookie getCookie = new GetCookie(this);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
				CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		//Build the request JSON object and POST it to the server
		HttpClient hc = null;
		final String URL =RequestAdd;
		hc = new DefaultHttpClient();

		// This limits connection setup and each read of the response, to 10 s.
		HttpConnectionParams.setConnectionTimeout(hc.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(hc.getParams(), 10000);
		JSONObject json = new JSONObject();
		try 
		{
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			
			json.put("serviceID", ServiceIdActual);
			json.put("assetID", AssetsIdFromPref);
			json.put("itemID", ItemsIdFromPref);
			json.put("interCompanyServiceID",IntercompanyServiceID);
			
			int stepID = PreferenceManager.getDefaultSharedPreferences(this).getInt("StepID", 0);
			int AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);
			int InteractorID = PreferenceManager.getDefaultSharedPreferences(this).getInt("InteractorID", 0);		
			int requesterID = PreferenceManager.getDefaultSharedPreferences(this).getInt("requesterID", 0);
			json.put("isAttributeGrouped", true);
			
			if(AnyClass == 0)
			{
				json.put("roleType","");
				json.put("interactorID", 0);
				json.put("compositeServiceStepID",0);
			}
			else if(AnyClass ==1)
			{
				json.put("roleType","CustomProvider");
				json.put("interactorID", requesterID);
				json.put("compositeServiceStepID", SourceServiceStepID);
				json.put("referencedRequestStepID", stepID);
			}
			else if(AnyClass == 2)
			{
				json.put("roleType","ServiceAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID",0);
			}
			else if(AnyClass == 3)
			{
				json.put("roleType","UnitAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID",0);
			}
			
			json.put("jsonSerializedRequestAttributeDTOs", JSONValues);
			
			// The body is sent as UTF-8 JSON.
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			post.setEntity(se);
			HttpResponse response = hc.execute(post);

			if (response != null) 
			{
				InputStream in = response.getEntity().getContent(); 
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while (true) {
					read = bis.read(buffer);
					if (read == -1) {
						break;
					}
					baf.append(buffer, 0, read);
				}
				responseResultForAddRequest = new String(baf.toByteArray()); //Response of server 
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			responseResultForAddRequest = "";
		}
		finally
		{
			hc.getConnectionManager().shutdown();
		}
		
		examineJSONFileForAddRequest(responseResultForAddRequest);
		return true;
	}
	
	public void examineJSONFileForAddRequest(String responseOfAddRequest)
	{
		// One transaction covers every insert for this response. setTransactionSuccessful runs
		// only after the last update, so a JSONException rolls back every row inserted for it.
		db.beginTransaction();
			try 
			{
				// The result key depends on isAddToCart, so it must still hold the value that
				// chose the endpoint in addReguest.
				JSONObject allResponseResult = new JSONObject(responseOfAddRequest);
				String convertToJSON;
				// check the value of isAddToCart
				if (!isAddToCart) // false it`s a Normal Request Add
					convertToJSON = allResponseResult.getString("RequestAddResult");
				else	// true it`s a To Cart
					convertToJSON = allResponseResult.getString("RequestAddAsDraftResult");

				JSONObject RequestAddResult = new JSONObject(convertToJSON);
				
				String RequestDTO = RequestAddResult.getString("RequestDTO");
				JSONObject RequestDTOToJSON = new JSONObject(RequestDTO);
				
				String AssetName = RequestDTOToJSON.getString("AssetName");
				String CurrentStep = RequestDTOToJSON.getString("CurrentStep");
				String ExtraLine1 = RequestDTOToJSON.getString("ExtraLine1");
				String ExtraLine2 = RequestDTOToJSON.getString("ExtraLine2");
				String FinishDate = RequestDTOToJSON.getString("FinishDate");
				int ID = RequestDTOToJSON.getInt("ID");
				String InteractorName = RequestDTOToJSON.getString("InteractorName");
				String ItemName = RequestDTOToJSON.getString("ItemName");
				String RequestStatusName = RequestDTOToJSON.getString("RequestStatusName");
				String RequestStatusSystemName =  RequestDTOToJSON.getString("RequestStatusSystemName");
				String ServiceName = RequestDTOToJSON.getString("ServiceName");
				String SubmitDate = RequestDTOToJSON.getString("SubmitDate");
				String batchIdSTR = ""+ RequestDTOToJSON.getString("BatchID");
				String IsNeutralEmotion = RequestDTOToJSON.getString("IsNeutralEmotion");
				// IsNeutralEmotion "true" in any case becomes 1, anything else 0.
				int IsNeutralEmotionINT = 0;
				if(IsNeutralEmotion.equalsIgnoreCase("true"))
				{
					IsNeutralEmotionINT = 1;
				}

				// RequesOrProvides is 2 only when the AgentOrRequester preference is 2, otherwise
				// 0.
				int isAsAgent = 0;
					isAsAgent = PreferenceManager.getDefaultSharedPreferences(this).getInt("AgentOrRequester", 0);
				int ReqOrPro = 0;
				if(isAsAgent ==2){
					ReqOrPro = 2;
				}
				ContentValues dataToIns = new ContentValues();
				dataToIns.put("UserId", UserID);
				dataToIns.put("AssetName", AssetName);
				dataToIns.put("Line1", ExtraLine1);
				dataToIns.put("Line2", ExtraLine2);
				dataToIns.put("CurrentStep", CurrentStep);
				dataToIns.put("FinishDate", FinishDate);
				dataToIns.put("IsAgent", 0);
				dataToIns.put("IsComposit", 0);
				dataToIns.put("IsLoaded", 0);
				dataToIns.put("IsProvider", 0);
				dataToIns.put("ItemName", ItemName);
				dataToIns.put("BatchID", batchIdSTR);
				dataToIns.put("InterActorName", InteractorName);
				dataToIns.put("RequestId", ID);
				dataToIns.put("RequeststatusName", RequestStatusName);
				dataToIns.put("ServiceName", ServiceName);
				dataToIns.put("SubmitDate", SubmitDate);
				dataToIns.put("RequesOrProvides", ReqOrPro);
				dataToIns.put("IsNeutralEmotion", IsNeutralEmotionINT);
				dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);
				
				db.insert("Requests", "AssetName", dataToIns);
				
				/* Get last request ID */
				Cursor getLastRowID2 = db.rawQuery("SELECT * FROM Requests ORDER BY _id", null);
				if (getLastRowID2 != null){
					// On a non-empty cursor moveToLast succeeds and isLast holds, so the loop
					// reads the highest _id once, which is the row inserted just above. With an
					// empty cursor the loop does not run and idToGetOfRequest keeps its previous
					// value.
					while (getLastRowID2.moveToLast()) {
						if (getLastRowID2.isLast()) {
							do {
								idToGetOfRequest = getLastRowID2.getInt(getLastRowID2.getColumnIndex("_id"));
							} while (false);
							break;
						}
					}
				}
				getLastRowID2.close();
			
				// Each group gets a Groups row pointing at the request; its attributes then become
				// RequestAttribute rows pointing at that group's _id, found the same way as the
				// request's.
				JSONArray RequestAttributeGroupsDTOs = new JSONArray();
				RequestAttributeGroupsDTOs = RequestDTOToJSON.getJSONArray("RequestAttributeGroupsDTOs");
				for(int i = 0; i < RequestAttributeGroupsDTOs.length(); i++)
				{
					JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(i);
					
					ContentValues dataToInsert = new ContentValues(); 					
					dataToInsert.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
					dataToInsert.put("AttGroupName",  RequestGroups.getString("AttributeGroupName"));
					dataToInsert.put("RequestIdFk", idToGetOfRequest);

					db.insert("Groups", "AttributeGroupID", dataToInsert);
					/* Get last group ID */
					int toGetGroupID = 0;
					 Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
					 if (getLastRowIdForGroup != null){
						 while (getLastRowIdForGroup.moveToLast()) {
							 if (getLastRowIdForGroup.isLast()) {
								 do {
									 
									 toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
								 } while (false);
								 break;
							 }
						 }
					 }
					getLastRowIdForGroup.close();
					 
					JSONArray AttributeOfGroups = new JSONArray();
					AttributeOfGroups = RequestGroups.getJSONArray("RequestAttributeDTOs");
					for(int j = 0; j < AttributeOfGroups.length(); j++)
					{
					JSONObject RequestAttribute = AttributeOfGroups.getJSONObject(j);
						
					// Attribute group ids 303, 307, 305, 304, 318 and 324 are stored as 1 to 6 in
					// that order; any other id is stored unchanged.
					int AttributeGroupid = Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
					if(AttributeGroupid==303)
					{
						AttributeGroupid=1;
					}
					else if(AttributeGroupid==307)
					{
						AttributeGroupid=2;	
					}
					else if(AttributeGroupid==305)
					{
						AttributeGroupid=3;
					}
					else if(AttributeGroupid==304)
					{
						AttributeGroupid=4;
					}
					else if(AttributeGroupid==318)
					{
						AttributeGroupid=5;	
					}
					else if(AttributeGroupid==324)
					{
						AttributeGroupid=6;	
					}
					String AttributeTypeID = RequestAttribute.getString("AttributeTypeID");
					String AttributeTypeValueTypeName = RequestAttribute.getString("AttributeTypeValueTypeName");
					String FormatCategoryID = RequestAttribute.getString("FormatCategoryID");
					String Formula = RequestAttribute.getString("Formula");
					String Hint = RequestAttribute.getString("Hint");
					
					String IDOfRequestAttribute = RequestAttribute.getString("ID");
					
					String IsComputed = RequestAttribute.getString("IsComputed");
					String IsProviderEditable = RequestAttribute.getString("IsProviderEditable");
					
					String IsProviderVisible = RequestAttribute.getString("IsProviderVisible");
					String IsRequesterEditable = RequestAttribute.getString("IsRequesterEditable");
					String IsRequesterVisible = RequestAttribute.getString("IsRequesterVisible");
					String IsRequired = RequestAttribute.getString("IsRequired");
					String Name = RequestAttribute.getString("Name");
					String Regex = RequestAttribute.getString("Regex");		
					
					String RequestStepID = RequestAttribute.getString("RequestStepID");
					
					String SequenceNo = RequestAttribute.getString("SequenceNo");
					String SourceAttributeID = RequestAttribute.getString("SourceAttributeID");

					
					String Value = RequestAttribute.getString("Value");
					
					// Flags arrive as text; "true" in any case becomes 1 and anything else 0.
					// IsRequired is stored as the text it arrived as.
					int IsProviderEditableForINT = 0;
					int IsProviderVisibleForINT = 0;
					int IsRequesterVisibleForINT = 0;
					int IsRequesterEditableForINT = 0;
					
					if(IsProviderEditable.equalsIgnoreCase("true"))
					{
						IsProviderEditableForINT = 1;
					}
					if(IsProviderVisible.equalsIgnoreCase("true"))
					{
						IsProviderVisibleForINT = 1;
					}
					if(IsRequesterVisible.equalsIgnoreCase("true"))
					{
						IsRequesterVisibleForINT = 1;
					}
					if(IsRequesterEditable.equalsIgnoreCase("true"))
					{
						IsRequesterEditableForINT = 1;
					}
					
					String originalName =""+ RequestAttribute.getString("AttachmentOriginalName");
					String TypeName =""+ RequestAttribute.getString("AttributeTypeValueTypeName");
					String showValue = "";
					String imageURL1 = "";


					
					// For an attachment the shown name is the original name when there is one;
					// otherwise it is the attribute name plus the file's extension, so Name
					// "Invoice" with Value "x/abc.pdf" shows "Invoice.pdf", and an empty Value
					// shows "".
					if (TypeName.equalsIgnoreCase("Attachment")) {

						imageURL1 = Value;

						// no usable original name: derive the shown name from the attribute name and the file extension
						if (originalName.trim().length() == 0 || originalName.equals(null) || (originalName.equalsIgnoreCase("null") && Value.trim().length() != 0)) {

							if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null") || Value.equals(null)) {

								showValue = "";
							}
							else 
							{

								// A Value with no dot gives -1 here, and then adds no extension.
								int dotPosition =Value.lastIndexOf(".");
								String fileFormate =dotPosition>=0?Value.substring(dotPosition):"";
								showValue = Name + fileFormate;

							}
						}
						
						else {
							
							showValue= originalName;
						}
					}
					
					else{
						showValue =Value;
					}
					
				String Prefix = RequestAttribute.getString("Prefix");
					ContentValues dataToIns2 = new ContentValues(); 
					dataToIns2.put("AttributesGroupID", AttributeGroupid);
					dataToIns2.put("AttributeTypeID", AttributeTypeID);
					dataToIns2.put("FormatCategoryID",FormatCategoryID);
					dataToIns2.put("GridID", 0);
					dataToIns2.put("Hint", Hint);
					dataToIns2.put("ID", IDOfRequestAttribute);
					dataToIns2.put("IsLoaded", 0);
					dataToIns2.put("IsProviderEditable", IsProviderEditableForINT);
					dataToIns2.put("IsProviderVisible", IsProviderVisibleForINT);
					dataToIns2.put("IsRequesterEditable", IsRequesterEditableForINT);
					dataToIns2.put("IsRequesterVisible", IsRequesterVisibleForINT);
					dataToIns2.put("IsRequired", IsRequired);
					dataToIns2.put("Name", Name);
					dataToIns2.put("Regex", RequestAttribute.getString("Regex"));
					dataToIns2.put("RequestStepID", RequestStepID);
					dataToIns2.put("SequenceNo", SequenceNo);
					dataToIns2.put("SourceAttributesID", SourceAttributeID);
					dataToIns2.put("TypeName", "");
					dataToIns2.put("Value", Value);
					dataToIns2.put("UserAccount", UserID);
					dataToIns2.put("GroupID_FK", toGetGroupID);
					dataToIns2.put("AttTypeValueTypeName", AttributeTypeValueTypeName);
					dataToIns2.put("AttributeValue", originalName);
					dataToIns2.put("ExtendedValue",""+ RequestAttribute.getString("ExtendedValue"));
					dataToIns2.put("AttachmentImageURL", ""+ imageURL1);
					dataToIns2.put("ShowValue", ""
							+ showValue);
					dataToIns2.put("Prefix", ""+ Prefix);
					
					db.insert("RequestAttribute", "Hint", dataToIns2);
					}
				}
				
				
				// Each step of the new request becomes a RequestStep row linked to the local
				// request row.
				JSONArray RequestStepDTOsArray = new JSONArray();
			RequestStepDTOsArray = RequestDTOToJSON.getJSONArray("RequestStepDTOs");
			for(int i = 0; i < RequestStepDTOsArray.length(); i++)
			{
				JSONObject RequestSteps = RequestStepDTOsArray.getJSONObject(i);

				String AssignableInteractorTypeID = RequestSteps.getString("AssignableInteractorTypeID");
				String AssignableRoleTypeID = RequestSteps.getString("AssignableRoleTypeID");
				String ExtraLine1OfSteps = RequestSteps.getString("ExtraLine1");
				String ExtraLine2OfSteps = RequestSteps.getString("ExtraLine2");
				String FinishDateOfSteps = RequestSteps.getString("FinishDate");
				String HasAcknowledgment = RequestSteps.getString("HasAcknowledgment");
				String HasAttributes = RequestSteps.getString("HasAttributes");
				String HasNotification = RequestSteps.getString("HasNotification");
				String IsAcknowledgment = RequestSteps.getString("IsAcknowledgment");
				String IsAssignable = RequestSteps.getString("IsAssignable");
				String IsComposite = RequestSteps.getString("IsComposite");
				String IsMainStream = RequestSteps.getString("IsMainStream");
				String IsNotification = RequestSteps.getString("IsNotification");
				String Name = RequestSteps.getString("Name");
				String ParentRequestStepID = RequestSteps.getString("ParentRequestStepID");
				String ProviderComments = RequestSteps.getString("ProviderComments");
				String ProviderName = RequestSteps.getString("ProviderName");
				String RequestID = RequestSteps.getString("RequestID");
				String SequenceNo = RequestSteps.getString("SequenceNo");
				String StartDate = RequestSteps.getString("StartDate");
				String StepStatusName = RequestSteps.getString("StepStatusName");
				String StepStatusSystemName = RequestSteps.getString("StepStatusSystemName");
				String StepTypeName = RequestSteps.getString("StepTypeName");

				int IsRequesterVisibleINT = 0;
				int IsProviderVisibleINT	= 0;
				String IsRequesterVisibleForINT = RequestSteps.getString("IsRequesterVisible");
				String IsProviderVisibleForINT =RequestSteps.getString("IsProviderVisible");
				if(IsRequesterVisibleForINT.equalsIgnoreCase("true"))
				{
					IsRequesterVisibleINT = 1;
				}
				if(IsProviderVisibleForINT.equalsIgnoreCase("true"))
				{
					IsProviderVisibleINT = 1;
				}
				
				ContentValues dataToIns3 = new ContentValues(); 
				dataToIns3.put("Comment", ProviderComments);
				dataToIns3.put("FinishDate",FinishDateOfSteps);
				dataToIns3.put("HasAchnowledgment", HasAcknowledgment);
				dataToIns3.put("HasAttributes", HasAttributes);
				dataToIns3.put("HasNotification", HasNotification);
				dataToIns3.put("IsAchnowledgment", IsAcknowledgment);
				dataToIns3.put("IsComposite", IsComposite);
				dataToIns3.put("IsLoaded", 0);
				dataToIns3.put("IsMainStream", IsMainStream);
				dataToIns3.put("IsController", 0);
				dataToIns3.put("IsNotification", IsNotification);
				dataToIns3.put("IsSelected", 0);
				dataToIns3.put("Name", Name);
				dataToIns3.put("ParentStepId", ParentRequestStepID);
				dataToIns3.put("ProvideName", ProviderName);
				dataToIns3.put("ProviderRoleID", 0);
				dataToIns3.put("RequestID", RequestID);
				dataToIns3.put("RequestStepID", 0);
				dataToIns3.put("RequestSteoName", StepTypeName);
				dataToIns3.put("RequestStepStatus", StepStatusName);
				dataToIns3.put("RequestStepSystemStatus", StepStatusSystemName);
				dataToIns3.put("SequenseNo", SequenceNo);
				dataToIns3.put("StartDate", StartDate);
				dataToIns3.put("UserAccount", "null");
				dataToIns3.put("RequestID_FK", idToGetOfRequest);
				dataToIns3.put("AssignableInteractorID", AssignableInteractorTypeID);
				dataToIns3.put("AssignableRoleID", AssignableRoleTypeID);
				dataToIns3.put("IsAssignable", IsAssignable);
				dataToIns3.put("Line1", ExtraLine1OfSteps);
				dataToIns3.put("Line2", ExtraLine2OfSteps);
				dataToIns3.put("StepTypeID", 0);
				dataToIns3.put("IsRequesterVisible", IsRequesterVisibleINT);
				dataToIns3.put("IsProviderVisible", IsProviderVisibleINT);
				db.insert("RequestStep", "Line2", dataToIns3);
			}
			// The request is marked loaded only after all its groups, attributes and steps are
			// inserted.
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsLoaded", 1);
			db.update("Requests", dataToInsert1, "_id=?", new String[]{Long.toString(idToGetOfRequest)});
			db.setTransactionSuccessful();
		}
		catch (JSONException e) 
		{						
			e.printStackTrace();
		}
		finally
		{
			db.endTransaction();
		}
	}


    //----------------------------------------------------------------------
    public boolean getGrid(int AttTypeID, String gridName) throws ClientProtocolException, JSONException, IOException{
        // Fetches the grid definition for an attribute type from the
        // GetAttributeTypeGridAttributeList preference with the id appended, and stores it through
        // examineJSONFileForGetGrid. toGetGridStatus becomes true when nothing throws, including
        // when the response is null, and false otherwise.
        HttpResponse response = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String GetAttributeTypeValueList = prefs.getString("GetAttributeTypeGridAttributeList", null); //The value of ServerURL.

        String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;

        if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
            GetCookie getCookie = new GetCookie(this);
            try {
                getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
                CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        String URL = GetAttributeTypeValueList+AttTypeID;
        HttpClient client = new DefaultHttpClient();
        // Limits connecting and each read of the response to 10000 ms (10 s).
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        JSONObject json = new JSONObject();
        try{
            HttpGet GET = new HttpGet(URL);
            GET.setHeader("Accept", "application/json");
            GET.setHeader("Content-type", "application/json");
            GET.setHeader("cookie", CookieAsPre);
            GET.setHeader("json", json.toString());
            response = client.execute(GET);

            /*Checking response */
            if(response!=null){
                InputStream in = response.getEntity().getContent();
                BufferedInputStream bis = new BufferedInputStream(in);
                ByteArrayBuffer baf = new ByteArrayBuffer(50);
                int bufSize = 512;
                byte[] buffer = new byte[bufSize];
                int read;
                while(true){
                    read = bis.read(buffer);
                    if(read == -1){
                        break;
                    }
                    baf.append(buffer, 0, read);
                }

                responseResultForGetGrid = new String(baf.toByteArray());
                examineJSONFileForGetGrid(responseResultForGetGrid, gridName);
            }
            toGetGridStatus = true;
        }

        catch(Exception e){
            toGetGridStatus = false;
            e.printStackTrace();
        }
        finally {
            client.getConnectionManager().shutdown();
        }

        return true;
    }

    //----------------------------------------------------------------------
    public void examineJSONFileForGetGrid(String responseOfGrid, String GridName){
        // Replaces this service's grid group with a fresh ComposeAttGroup row (AttGroupID 10000,
        // IsAsGrid 1), then inserts one Attributes row per grid column linked to it and one
        // "Group" row.
        int GroupIdPK = 0;

        try {
            // Earlier grid groups of this service are removed before the new one is inserted, so
            // one grid group remains.
            db.delete("ComposeAttGroup", "ServiceIdFk='"+ServiceID+"' AND IsAsGrid=1", null);

            ContentValues dataToInsert = new ContentValues();
            dataToInsert.put("AttGroupID", 10000);
            dataToInsert.put("AttGroupName", GridName);
            dataToInsert.put("ServiceIdFk", ServiceID);
            dataToInsert.put("IsAsGrid", 1);
            db.insert("ComposeAttGroup", "AttGroupID", dataToInsert);

            // The new group's key is taken as the _id of the last row this query returns, ordered
            // by _id, so the row just inserted comes back last. If the cursor yields no row,
            // GroupIdPK stays 0 and every attribute below links to group 0.
            Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM ComposeAttGroup ORDER BY _id",null);
            if (getLastRowIdForGroup != null) {
                while(getLastRowIdForGroup.moveToLast()) {
                    if(getLastRowIdForGroup.isLast()) {// Is the last row of the table
                        GroupIdPK = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex(BaseColumns._ID));
                        break;
                    }
                }
            }            
            getLastRowIdForGroup.close();

            //Assign the returned group ID (Group ID Primary Key) to GroupIdPK variable because the Group ID foreign key 
            //in the attribute table is "ComposeGroupIdFk" and this key is dependant on Group ID primary key.
            this.GroupIdPK = GroupIdPK;
            JSONObject allResponseResult = new JSONObject(responseOfGrid);
            JSONObject GetAttributeTypeValueListResult = allResponseResult.getJSONObject("GetAttributeTypeGridAttributeListResult");
            JSONArray      RootResultarray = new JSONArray();

            RootResultarray = GetAttributeTypeValueListResult.getJSONArray("RootResults");

            INDEX++;
            GRID_ID++;
            for(int i=0; i<RootResultarray.length(); i++){
                JSONObject  RootResultItems = RootResultarray.getJSONObject(i);

                int IsComputed=0, IsProviderEditable=0, IsProviderVisible=0, IsRequesterEditable=0, IsRequesterVisible=0, IsRequired=0;
                    if(RootResultItems.getString("IsComputed").equalsIgnoreCase("true"))
                        IsComputed=1;
                    if(RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("true"))
                        IsProviderEditable=1;
                    if(RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("true"))
                        IsProviderVisible=1;
                    if(RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("true"))
                        IsRequesterEditable=1;

                    String sequenceNo = RootResultItems.getString("SequenceNo");
                    int sequenceNoAsINT = Integer.parseInt(sequenceNo);
                    Cursor AttNumbers = db.rawQuery("SELECT * FROM Attributes ",null);

                    // Each column's order is its SequenceNo plus 10000 times the current
                    // Attributes row count; for example SequenceNo 3 with 250 rows gives 2500003.
                    // The count grows as rows are inserted, so later columns get larger numbers.
                    sequenceNoAsINT = sequenceNoAsINT + 10000*AttNumbers.getCount();
                    AttNumbers.close();

                    if(RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("true"))
                        IsRequesterVisible=1;
                    String Option; // This is a static value in the case if the IsRequired is true.
                    if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true")){
                        IsRequired=1;
                        Option = "Required";
                    }
                    else
                        Option = "Optional";

                    /*If there is a value in the JSON file under the attribute item in the "value" field
                       use this value as "AttributeValue" field.*/
                    if(!RootResultItems.getString("Value").equalsIgnoreCase("")) Option = RootResultItems.getString("Value");
                    // The shown value is the column's own Value when it has one, else the fixed
                    // text Required or Optional.
                    ContentValues dataToinsert = new ContentValues();
                    dataToinsert.put("AttGroupID", RootResultItems.getString("AttributeGroupID"));
                    dataToinsert.put("AttTypeID", RootResultItems.getString("AttributeTypeID"));
                    dataToinsert.put("AttTypeValueTypeName", RootResultItems.getString("AttributeTypeValueTypeName"));
                    dataToinsert.put("FormatCategoryID", RootResultItems.getString("FormatCategoryID"));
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
                    dataToinsert.put("RequestStepID", RootResultItems.getString("RequestStepID"));
                    if(RootResultItems.getString("AttributeTypeValueTypeName").equalsIgnoreCase("Grid"))
                        dataToinsert.put("SequenceNo", 1000000+sequenceNo);
                    else
                        dataToinsert.put("SequenceNo", sequenceNoAsINT);

                    dataToinsert.put("sourceAttID", RootResultItems.getString("SourceAttributeID"));
                    dataToinsert.put("Value", RootResultItems.getString("Value"));
                    dataToinsert.put("ComposeGroupIdFk", GroupIdPK);
                    dataToinsert.put("AttributeValue", Option);
                    dataToinsert.put("IsAsGrid", 1);
                    dataToinsert.put("GridSequenceID", 1);
                    dataToinsert.put("ExtendedValue", "" + RootResultItems.getString("ExtendedValue"));
                    db.insert("Attributes", "Name", dataToinsert);
            }//for loop

            /**** To add the grid item as an attribute    ****/
            ContentValues dataToinsert = new ContentValues();
            // A "Group" row with SequenceNo -9999 sorts before every column in getChildrenCursor
            // and shows the tapped attribute's name through valueName.
            dataToinsert.put("AttGroupID", 1);
            dataToinsert.put("AttTypeID", 1);
            dataToinsert.put("AttTypeValueTypeName", "ViewToShowPrefix");
            dataToinsert.put("FormatCategoryID", 1);
            dataToinsert.put("Formula", "Null");
            dataToinsert.put("Hint", "");
            dataToinsert.put("ID", 1);
            dataToinsert.put("IsComputed", 0);
            dataToinsert.put("IsProviderEditable", 1);
            dataToinsert.put("IsProviderVisible", 1);
            dataToinsert.put("IsRequesterEditable", 1);
            dataToinsert.put("IsRequesterVisible", 1);
            dataToinsert.put("IsRequired", 1);
            dataToinsert.put("Name", "Group");
            dataToinsert.put("Regex", "^.{0,100}$");
            dataToinsert.put("RequestStepID", 0);
            dataToinsert.put("SequenceNo", -9999);
            dataToinsert.put("sourceAttID", 0);
            dataToinsert.put("Value", "");
            dataToinsert.put("ComposeGroupIdFk", GroupIdPK);
            dataToinsert.put("AttributeValue", valueName);
            dataToinsert.put("IsAsGrid", 1);
            dataToinsert.put("GridSequenceID", 1);
            db.insert("Attributes", "Name", dataToinsert);


        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

//-------------------------------------------------------------    
    /*Shows a progress dialog while the grid is fetched on a background thread.*/
    public void getGridShowProgressBar(final int AttT_ID, String gridName){
        // Runs getGrid on a worker thread; any exception is dropped and handler4 is messaged in
        // every case, deciding by toGetGridStatus.
        myProgressDialog = ProgressDialog.show(AttributesOfRecords.this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
        myProgressDialog.show();
        new Thread() {
            public void run() { 
                try{ getGrid(AttT_ID, gridName);}
                catch (Exception e) {}
                handler4.sendEmptyMessage(0);
            }
        }.start();
    }

    //----------------------------------------------------------------------
    /*To extract the attached file path from another directory. */
    public String getPath(Uri uri) {
        // Asks the content provider for the DATA column of the URI; managedQuery ties the cursor
        // to this activity's lifecycle. It returns null when the provider gives no cursor.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);

        if (cursor != null)//To pickup the image from different directories like the gallery.
        {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    //----------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the file picker, camera and contact picker. Each result is uploaded through
        // ImageHelper.setFileStream under a random UUID key; Value gets that key and
        // AttributeValue a readable file name, both on IdOfAttributesPK, so a tap must have set it
        // before the picker started.
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath;
        /*####Get name of the file from the URI and saving the result in the (fileName) variable.######*/
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // When getPath returns null, "" + null makes imagePath the text "null", which the test
            // below treats as a failure.
            Uri selectedfileUri = data.getData();
            imagePath = "" + getPath(selectedfileUri);
            if(selectedfileUri.getPath() == null || selectedfileUri.getPath().equalsIgnoreCase("") || imagePath.equalsIgnoreCase("null") || imagePath.equalsIgnoreCase("") ){
                Toast.makeText(this, "Faild to retrive attached file.", Toast.LENGTH_LONG).show();
            }
            else{
                try{

					/*Extracting file name form the whole file path.*/
                    int dotPosition     = imagePath.lastIndexOf(".");
                    // "/sd/Download/report.v2.pdf" gives the name "report.v2" and the format
                    // "pdf"; "/sd/a.b/file" has no dot after its last slash, so the name is "file"
                    // and the format "".
                    int slashPosition   = imagePath.lastIndexOf("/");
                    // No '.' after the last '/': the whole name, with no format.
                    if (dotPosition <= slashPosition)
                        dotPosition = imagePath.length();

                    final String fileName   = imagePath.substring(slashPosition+1, dotPosition);
                    String fileFormat       = imagePath.substring(Math.min(dotPosition+1, imagePath.length()), imagePath.length());

                    /*Read the content of the received URI into a byte buffer.*/
                    stream = getContentResolver().openInputStream(data.getData());

                    BufferedInputStream bis;
                    ByteArrayBuffer baf = null;
                    if(stream != null){
                        bis = new BufferedInputStream(stream);
                        baf = new ByteArrayBuffer(5000);
                        int bufSize = 5000, read = 0;
                        byte[] buffer = new byte[bufSize];
                        while(true){
                            try {
                                read = bis.read(buffer);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if(read == -1){
                                break;
                            }
                            baf.append(buffer, 0, read);
                        }
                    }
                    else
                        Toast.makeText(this, "Faild to retrive the file\n please try again.", Toast.LENGTH_LONG).show();
                    try {
                        stream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    UUID uuid = UUID.randomUUID();
                    String randomUUIDString = uuid.toString();

					/*Saving the byte array to the device*/
                    ImageHelper.setFileStream(baf, "requestAttributes/"+randomUUIDString+"."+fileFormat);

                    // The stored key and the uploaded key are built from the same UUID and format,
                    // so they name the same upload.
                    ContentValues dataToInsert = new ContentValues();
                    dataToInsert.put("Value", "requestAttributes/"+randomUUIDString+"."+fileFormat);
                    db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

                    ContentValues dataToinsert = new ContentValues();
                    dataToinsert.put("AttributeValue", fileName+"."+fileFormat);
                    db.update("Attributes", dataToinsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					
					/*After inserting the attachment into the database. return back
					 to the same activity to show the attachment.*/
                    callTheSameClass();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        /* To recieve the new captured  image and save it to the the progrm variable.
         * then update the attachment position in the grid with this captured image.*/
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            ByteArrayBuffer baf = null;
            int read, bufSize;
            byte[] buffer;
            // The camera result carries no data of its own here; the photo is read from the path
            // given to the camera as EXTRA_OUTPUT.
            String path = Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/"+"temp1.jpg";
            File file = new File(path);
            try
            {
                /*Converting the recieved file into Byte Array.*/
                InputStream in = new FileInputStream(file);
                Bitmap bmp;
                bmp = BitmapFactory.decodeStream(new BufferedInputStream(in));

                // The photo is scaled to exactly 640 by 480 pixels, compressed as JPEG at quality
                // 50 into temp2.jpg, then read back for upload.
                Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 640, 480, false);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bmp2.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                File file2 = new File(Environment.getExternalStorageDirectory()
                        + File.separator + ".IN4ActRoidFolders/"+"temp2.jpg");

                try{
                    file2.createNewFile();
                    FileOutputStream fo = new FileOutputStream(file2);
                    fo.write(bytes.toByteArray());
                }
                catch (IOException e1) {
                    Toast.makeText(this, "Faild to save the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                    e1.printStackTrace();
                }
                in = new FileInputStream(file2);
                BufferedInputStream bis = null;
                baf = null;
                bis = new BufferedInputStream(in);
                baf = new ByteArrayBuffer(5000);
                read = 0;
                bufSize = 5000;
                buffer = new byte[bufSize];
                while(true){
                    try {
                        read = bis.read(buffer);
                    } catch (IOException e) {
                        Toast.makeText(this, "Faild to retrive the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    if(read == -1){
                        break;
                    }
                    baf.append(buffer, 0, read);
                }
            }
            catch (FileNotFoundException e) {
                Toast.makeText(this, "Faild to retrive the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            UUID uuid = UUID.randomUUID();
            String randomUUIDString = uuid.toString();
            ImageHelper.setFileStream(baf, "requestAttributes/"+randomUUIDString+".jpg");

            ContentValues dataToInsert = new ContentValues();
            dataToInsert.put("Value", "requestAttributes/"+randomUUIDString+".jpg");
            db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

            ContentValues dataToInsert2 = new ContentValues();
            // The shown name is the tapped attribute's name with ".jpg".
            dataToInsert2.put("AttributeValue", textViewValueOfDialog+".jpg");
            db.update("Attributes", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

		/*After inserting the attachment into the database. return back
		to the same activity to show the attachment.*/
            callTheSameClass();
        }
        Uri uri = null;
        // A picked contact is exported as a vCard, saved in the hidden folder as its display name
        // with ".vcf", read back and uploaded under ContactsAttributes/.
        if (data != null && requestCode == REQUEST_CONTACT_NUMBER){
			// Get the URI that points to the selected contact
            uri = data.getData();
            Cursor cur = this.managedQuery(uri, null, null, null, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));

                    String	contactsName = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    Uri uri2 = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
                    try {
                        AssetFileDescriptor fd = this.getContentResolver().openAssetFileDescriptor(uri2, "vcf");
                        FileInputStream fis = fd.createInputStream();

                        // The buffer is sized from the descriptor's declared length.
                        byte[] buf = new byte[(int) fd.getDeclaredLength()];
                        fis.read(buf);
                        String VCard = new String(buf);

                        File baseDir = new File(Environment.getExternalStorageDirectory() +File.separator+".IN4ActRoidFolders");
                        File path = new File(baseDir, contactsName+".vcf");
                        // A display name that would resolve outside the hidden folder, for example
                        // one containing "../", throws here and is caught below, so nothing is
                        // stored.
                        if(!path.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)){
                            throw new IOException("Invalid contact file name: " + contactsName);
                        }
                        FileOutputStream mFileOutputStream = new FileOutputStream(path, true);
                        mFileOutputStream.write(VCard.toString().getBytes());

                        UUID uuid = UUID.randomUUID();
                        String randomUUIDString = uuid.toString();

                        InputStream in = new FileInputStream(path);
                        BufferedInputStream bis = null;
                        ByteArrayBuffer baf = null;
                        bis = new BufferedInputStream(in);
                        baf = new ByteArrayBuffer(5000);
                        int read = 0;
                        int bufSize = 5000;
                        byte[] buffer = new byte[bufSize];
                        while(true){
                            try {
                                read = bis.read(buffer);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if(read == -1){
                                break;
                            }
                            baf.append(buffer, 0, read);
                        }
                        ImageHelper.setFileStream(baf, "ContactsAttributes/"+randomUUIDString+".vcf");

                        ContentValues dataToInsert1 = new ContentValues();
                        dataToInsert1.put("Value", "ContactsAttributes/" + randomUUIDString+".vcf");
                        db.update("Attributes", dataToInsert1, "_id=?",new String[]{Long.toString(IdOfAttributesPK)});

                        ContentValues dataToInsert2 = new ContentValues();
                        dataToInsert2.put("AttributeValue", contactsName+".vcf");
                        db.update("Attributes", dataToInsert2, "_id=?",new String[]{Long.toString(IdOfAttributesPK)});

			    		/*After inserting the attachment into the database. return back
					    to the same activity to show the attachment.*/
                        callTheSameClass();
                    } 
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //------------------------------------------------------------------------------------------
    public ByteArrayBuffer convertFileToByte(File file){
        // Reads a whole file into a ByteArrayBuffer that starts at 5000 bytes and grows as needed.
        BufferedInputStream bis;
        ByteArrayBuffer baf = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        }
        bis = new BufferedInputStream(in);
        baf = new ByteArrayBuffer(5000);
        int bufSize = 5000, read = 0;
        byte[] buffer = new byte[bufSize];
        while(true){
            try {
                read = bis.read(buffer);
            } catch (IOException e) {
                Toast.makeText(this, "Faild to retrive the attached file.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            if(read == -1){
                break;
            }
            baf.append(buffer, 0, read);
        }

        try {
            bis.close();
            in.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return baf;
    }

	/**
	 * Creates the documents folder when possible and lists it. The filter accepts every non-empty
	 * name, folders included; if the folder still does not exist the list is empty.
	 */
	private void loadFileList() {
		try {
			DocsPath.mkdirs();
		}
		catch(SecurityException e) {
			
		}

		if(DocsPath.exists()) {
			FilenameFilter filter = new FilenameFilter() {

				@Override
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);
					return (!filename.equals("") || sel.isDirectory());
				}
			};

			mFileList = DocsPath.list(filter);
		}
		else {
			mFileList= new String[0];
		}
	}

	/**
	 * Makes a file name from a base name and an extension that keeps its dot; the base loses
	 * everything from its last dot. For the documents folder a taken name gets the first free
	 * suffix _1 to _9, so with report.pdf and report_1.pdf taken the result is report_2.pdf, and
	 * _10 when all are taken. Otherwise the suffix is the number of Attachments rows with the same
	 * ActualName, and none when that is zero.
	 */
	public String getFileName(String detectedFileName,String fileFormate,int ID,boolean isAsDocs){
		
		//strip the extension from the detected file name
		if (detectedFileName.contains(".")) {

			int dot = detectedFileName.lastIndexOf(".");

			detectedFileName = detectedFileName.substring(0, dot);
		} 
		String s = "";
		if(isAsDocs){
			File DocsPath=new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+fileFormate);
			//if the file already exists in IN4Docs, add a counter to the name to prevent replacing it
			if(DocsPath.exists()){
				int counter=1;
				//loop check to get another file name
				for(int i=1;i<10;i++){
					DocsPath=new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+"_"+i+fileFormate);
					//stop at the first numbered name that is not taken yet
					if(!DocsPath.exists())
					{
						
						break;
					}
					else{
						counter=counter+1;
					}
				}
				detectedFileName=detectedFileName+"_"+counter;
				s=detectedFileName+fileFormate;
			}else{
				s=detectedFileName+fileFormate;
			}
		}else{
			int fileMatchCount=isFileMatch(detectedFileName+fileFormate,ID);

			if(fileMatchCount!=0){
				s=detectedFileName+"_"+fileMatchCount+fileFormate;

			}
			else{
				s=detectedFileName+fileFormate;
			}
		}
		return s;
	}

	/**
	 * Returns the local file name (OriginalName) stored for a Guid; with several rows the last
	 * wins, and with none it returns "".
	 */
	public String GetFilsPath(String guid){
		String FilePathName = "";
		Cursor toGetFileGuid=db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?",new String[]{String.valueOf(guid)});
		if(toGetFileGuid !=null){
			while(toGetFileGuid.moveToNext()){
				FilePathName = toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));
			}
		}
		toGetFileGuid.close();
		return FilePathName;
	}

	/**
	 * True when any Attachments row has this Guid with IsFileLoaded 1.
	 */
	public boolean isFileLoaded(String guid){
		boolean ava = true;
		Cursor toCheckIfFileLoaded=db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'",new String[]{String.valueOf(guid)});
		if(toCheckIfFileLoaded ==null || !toCheckIfFileLoaded.moveToNext()){
			ava = false;
		}
		toCheckIfFileLoaded.close();
		return ava;
	}

	/**
	 * Counts Attachments rows whose ActualName equals the given name; getFileName uses the count
	 * as the numeric suffix.
	 */
	public int isFileMatch(String OriginalName,int ID){
		Cursor toCheckIfFileMatches=db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?",new String[]{String.valueOf(OriginalName)});		
		return toCheckIfFileMatches.getCount();
	}

	
	/**
	 * Opens a cached file from the hidden folder with ACTION_VIEW and the MIME type from
	 * formatDictionary for the text after the last dot, so "scan.pdf" uses application/pdf. A
	 * missing file, or no app to handle it, ends without a message.
	 */
	public void completeActionUsing(String fileName){
		//getting the extension from the file name
		int dotPosition = fileName.lastIndexOf(".");
		String fileFormat = fileName.substring(dotPosition+1);
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/"+fileName);
		if(file.exists()){
			Uri path = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			//get the type of the file from the format dictionary and set it as the data type
			String formatType = formatDictionary.get(fileFormat);

			intent.setDataAndType(path, formatType);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			try {

				startActivity(intent);

			}
			catch (ActivityNotFoundException e) {
				return;
			}
		}else{
			return;
		}
		

	}

	/**
	 * Downloads url into fileName, a folder on external storage, under a name from getFileName. A
	 * url starting with "http" is used as is; otherwise the row's prefix, or storagePath when it
	 * is blank or "null", has each "?" replaced by "/" + url + "?", so "P?Q" with "a.pdf" gives
	 * "P/a.pdf?Q". It returns true after the download and false when the name leaves the folder or
	 * a step throws, deleting the partial file.
	 */
	public boolean downloadFile(final String url,final String attName, final String originalName,final String fileFormate,final int ID,final String fileName,boolean isAsDocs) throws IOException
	{
		File file3 = null;
		String attachmentFileName;
		if (originalName .trim().length() != 0 && ! originalName .equalsIgnoreCase("null"))
		{
			attachmentFileName=getFileName(originalName,fileFormate,ID,isAsDocs);
		}
		else
			attachmentFileName=getFileName(attName,fileFormate,ID,isAsDocs);	

		String UrlSTR;

		if ( url .startsWith("http"))
		{
			UrlSTR= url;
		}
		else
		{

			if (prefix != null && prefix .trim().length() != 0 && !prefix .equalsIgnoreCase("null"))
			{
				UrlSTR = prefix .replace("?", "/" + url + "?");

			} 
			else
			{
				UrlSTR = storagePath .replace("?", "/" + url + "?");
			}


		}
		File targetFolder = new File(Environment.getExternalStorageDirectory()+ File.separator +fileName);
		File targetFile = new File(targetFolder, attachmentFileName);
		// A name that would resolve outside the target folder returns false before anything is
		// written.
		if (!targetFile.getCanonicalPath().startsWith(targetFolder.getCanonicalPath() + File.separator))
		{
			return false;
		}
		try 
		{
		
			{

				file3 = new File(Environment.getExternalStorageDirectory()+ File.separator +fileName+"/"+attachmentFileName);
				getFileStream(UrlSTR,file3);
				
				return true;
			}

		}
		catch (Exception e) 
		{
			file3.delete();
		e.printStackTrace();
		}
		return false;
	}




	/**
	 * Streams a GET response into the file in 1024-byte chunks. A status other than 200 throws an
	 * IOException, which downloadFile treats as failure, and the connection manager is shut down
	 * in every case.
	 */
	public boolean getFileStream(String URL,File file1) throws IOException{
		HttpClient client = new DefaultHttpClient();
		// The connection setup and each read of the body are limited to 10 seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); 
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpGet GET = new HttpGet(URL);
		try {
		HttpResponse response = client.execute(GET);
		if(response !=null)
		{
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("HTTP status " + response.getStatusLine().getStatusCode());
			}
			InputStream in_s = response.getEntity().getContent(); 
			FileOutputStream f = null;
			try {
				f = new FileOutputStream(file1); } catch (FileNotFoundException e) {

					e.printStackTrace(); } 
					byte[] buffer = new byte[1024];
					int len1 = 0; 
					while ( (len1 = in_s.read(buffer)) > 0 ) {
						f.write(buffer,0, len1); 
					} 
					f.close();
		}
		} finally {
			client.getConnectionManager().shutdown();
		}
		return false;
	}

	/**
	 * Fetches the content at an address through java.net.URL.
	 */
	public Object fetch(String address) throws MalformedURLException,IOException {
		URL url = new URL(address);
		return url.getContent();
	}
	
	
	/**
	 * Shows the progress dialog and messages handler6 from a new thread, which dismisses it and
	 * rebuilds the list.
	 */
	public void showProgressBarForGetAttributeTypeRecordAttributeList(){
		myProgressDialog = ProgressDialog.show(this,
				null,LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();
		Thread myThread = new Thread(){
			@Override
			public void run() {
				handler6.sendEmptyMessage(0);
			}
		};
		myThread.start(); 
	}	

	/**
	 * Builds the JSON array sent on save. For each group from getAllGroups, its Attributes rows
	 * become AttributesEntity objects; Gson turns a one-element group list into "[{...}]", the
	 * brackets are cut off, the parts are joined with commas and the result is wrapped in one pair
	 * of brackets, so two groups give "[{g1},{g2}]".
	 */
	public String convertAttributrsToJSON() throws JSONException{
		String JSONCompination = "";
			AttributesGroupEntity attributesGroupEntity_ = new AttributesGroupEntity();

			Cursor allGroups_ = getAllGroups(db);

			int AttributeGroupNameColIndex_;
			int AttributeGroupIDColIndex_;

			if(allGroups_!=null){
				
				while(allGroups_.moveToNext()){

					ArrayList<Object> attributesEntityList = new ArrayList<Object>();
					ArrayList<Object> attributesGroupEntityList = new ArrayList<Object>();

					AttributeGroupIDColIndex_ = allGroups_.getColumnIndex("_id");
					int _id_ = allGroups_.getInt (AttributeGroupIDColIndex_);

					Cursor getAllAttributes_=db.rawQuery("SELECT * FROM  Attributes WHERE  ComposeGroupIdFk='"+_id_+"'   ",null);


					int IsHideLabelsColIndex;

					int AlternateNameColIndex;
					int AttTypeValueTypeNameColIndex;
					int ReturnTypeColIndex;
					int NameColIndex;
					int AliasColIndex;
					int ValueColIndex;
					int FormulaColIndex;
					int HintColIndex;
					int RegexColIndex;
					int PrefixColIndex;
					int ExtendedValueColIndex;
					int AttributeValueColIndex;
					int GroupNameColIndex;

					int AttributeIDColIndex;							
					int IsRequesterVisibleColIndex;
					int IsRequesterEditableColIndex;
					int IsRequiredColIndex;
					int IsProviderVisibleColIndex;
					int IsProviderEditableColIndex;
					int sourceAttIDColIndex;
					int AttributeGroupIDColIndex;
					int RequestStepIDColIndex;
					int SequenceNoColIndex;
					int AttributeTypeIDColIndex;
					int IsComputedColIndex;
					int IsRecordNameColIndex; 
					int FormatCategoryColIndex;

					int AlternatePlaceHolderColIndex;
					int AlternatePlaceHolderValueColIndex;
					int PlaceHolderColIndex;

					int FilterAttributeAliasColIndex,IsFilteredColIndex;
					

					if(getAllAttributes_!=null){
					while (getAllAttributes_.moveToNext())

					{

						AttributesEntity attributesEntity_ = new AttributesEntity();
						String JustForOrgOnly="";
						IsHideLabelsColIndex = getAllAttributes_.getColumnIndex("IsHideLabels");
						int IsHideLabels_ = getAllAttributes_.getInt (IsHideLabelsColIndex);
						AliasColIndex = getAllAttributes_.getColumnIndex("Alias");
						String Alias_=getAllAttributes_.getString(AliasColIndex);

						// The type name is read from ReturnType, the same column getChildView uses
						// to choose a row layout.
						AttTypeValueTypeNameColIndex = getAllAttributes_.getColumnIndex("ReturnType");
						String AttTypeValueTypeName_ = getAllAttributes_.getString(AttTypeValueTypeNameColIndex);

						ReturnTypeColIndex = getAllAttributes_.getColumnIndex("ReturnType");
						String ReturnType_ = getAllAttributes_.getString(ReturnTypeColIndex);

						NameColIndex = getAllAttributes_.getColumnIndex("Name");
						String Name_ = getAllAttributes_.getString (NameColIndex);
						ValueColIndex = getAllAttributes_.getColumnIndex("Value");
						String Value = getAllAttributes_.getString (ValueColIndex);
						FormulaColIndex = getAllAttributes_.getColumnIndex("Formula");
						String Formula = getAllAttributes_.getString (FormulaColIndex);
						HintColIndex = getAllAttributes_.getColumnIndex("Hint");
						String Hint = getAllAttributes_.getString (HintColIndex);
						RegexColIndex = getAllAttributes_.getColumnIndex("Regex");
						String Regex = getAllAttributes_.getString (RegexColIndex);	
						PlaceHolderColIndex = getAllAttributes_.getColumnIndex("PlaceHolder");
						String PlaceHolder = getAllAttributes_.getString (PlaceHolderColIndex);	

						PrefixColIndex = getAllAttributes_.getColumnIndex("Prefix");
						String Prefix = getAllAttributes_.getString (PrefixColIndex);
						ExtendedValueColIndex = getAllAttributes_.getColumnIndex("ExtendedValue");
						String ExtendedValue = getAllAttributes_.getString(ExtendedValueColIndex);

						
						// An attachment sends its shown name as the original name only when that
						// name is not Optional, Required or (none) and Value is non-empty; every
						// other row sends "".
						if(AttTypeValueTypeName_.equalsIgnoreCase("Attachment")){
							AttributeValueColIndex= getAllAttributes_.getColumnIndex("AttributeValue");
							String AttributeValue_ = getAllAttributes_.getString(AttributeValueColIndex);
							if(AttributeValue_.equalsIgnoreCase("Optional") ||AttributeValue_.equalsIgnoreCase("Required") || AttributeValue_.equalsIgnoreCase("(none)") )
								JustForOrgOnly="";
							else{
								if(Value.trim().length()==0 &&Value.equalsIgnoreCase("")){
									JustForOrgOnly="";
								}
								else{
								JustForOrgOnly =AttributeValue_;
								}
							}
						}
						else{
							JustForOrgOnly="";
						}
						GroupNameColIndex = getAllAttributes_.getColumnIndex("GroupName");
						String GroupName = getAllAttributes_.getString (GroupNameColIndex);

						AttributeIDColIndex = getAllAttributes_.getColumnIndex("ID");
						int ID_ = getAllAttributes_.getInt (AttributeIDColIndex);							
						IsRequesterVisibleColIndex = getAllAttributes_.getColumnIndex("IsRequesterVisible");
						int IsRequesterVisible_ = getAllAttributes_.getInt (IsRequesterVisibleColIndex);
						IsRequesterEditableColIndex = getAllAttributes_.getColumnIndex("IsRequesterEditable");
						int IsRequesterEditable_ = getAllAttributes_.getInt (IsRequesterEditableColIndex);
						IsProviderVisibleColIndex = getAllAttributes_.getColumnIndex("IsProviderVisible");
						int IsProviderVisible_ = getAllAttributes_.getInt (IsProviderVisibleColIndex);
						IsProviderEditableColIndex = getAllAttributes_.getColumnIndex("IsProviderEditable");
						int IsProviderEditable_ =getAllAttributes_.getInt(IsProviderEditableColIndex);
						sourceAttIDColIndex = getAllAttributes_.getColumnIndex("sourceAttID");
						int sourceAttID_ = getAllAttributes_.getInt (sourceAttIDColIndex);							
						IsRequiredColIndex = getAllAttributes_.getColumnIndex("IsRequired");
						int IsRequired_ = getAllAttributes_.getInt (IsRequiredColIndex);
						AttributeGroupIDColIndex = getAllAttributes_.getColumnIndex("AttGroupID");
						int AttributeGroupID_ = getAllAttributes_.getInt (AttributeGroupIDColIndex);
						RequestStepIDColIndex = getAllAttributes_.getColumnIndex("RequestStepID");
						int RequestStepID_ = getAllAttributes_.getInt (RequestStepIDColIndex);
						SequenceNoColIndex = getAllAttributes_.getColumnIndex("SequenceNo");
						int SequenceNo_ = getAllAttributes_.getInt (SequenceNoColIndex);
						FormatCategoryColIndex = getAllAttributes_.getColumnIndex("FormatCategoryID");
						int FormatCategoryID_ = getAllAttributes_.getInt (FormatCategoryColIndex);
						AttributeTypeIDColIndex= getAllAttributes_.getColumnIndex("AttTypeID");
						int AttributeTypeID_=getAllAttributes_.getInt(AttributeTypeIDColIndex);
						IsComputedColIndex=getAllAttributes_.getColumnIndex("IsComputed");
						int IsComputed_=getAllAttributes_.getInt(IsComputedColIndex);
						IsRecordNameColIndex=getAllAttributes_.getColumnIndex("IsRecordName");
						String IsRecordName_=getAllAttributes_.getString(IsRecordNameColIndex);
						AlternateNameColIndex= getAllAttributes_.getColumnIndex("AlternateName");
						String AlternateName_=getAllAttributes_.getString(AlternateNameColIndex);
						AlternatePlaceHolderColIndex =getAllAttributes_.getColumnIndex("AlternatePlaceHolder");
						String AlternatePlaceHolder_=getAllAttributes_.getString(AlternatePlaceHolderColIndex);
						AlternatePlaceHolderValueColIndex=getAllAttributes_.getColumnIndex("AlternateValue");
						String AlternateValue_=getAllAttributes_.getString(AlternatePlaceHolderValueColIndex);
						/*For Filter*/

						FilterAttributeAliasColIndex = getAllAttributes_.getColumnIndex("FilterAttributeAlias");
						IsFilteredColIndex = getAllAttributes_.getColumnIndex("IsFiltered");
						
						String FilterAttributeAlias_=""+getAllAttributes_.getString(FilterAttributeAliasColIndex);
						int isFiltered_ =getAllAttributes_.getInt (IsFilteredColIndex);
						boolean IsFiltered_=false;
						if(isFiltered_==1)
						{IsFiltered_=true;}
						
						attributesEntity_.setAttributeTypeValueTypeName(AttTypeValueTypeName_);
						attributesEntity_.SetIsFiltered(IsFiltered_);
						attributesEntity_.setFilterAttributeAlias(FilterAttributeAlias_);
						attributesEntity_.setFormula(Formula);
						attributesEntity_.setHint(Hint);
						attributesEntity_.setRegex(Regex);
						attributesEntity_.setPrefix(Prefix);
						attributesEntity_.setExtendedValue(ExtendedValue);
						attributesEntity_.setAttachmentOriginalName(JustForOrgOnly);
						attributesEntity_.setGroupName(GroupName);
						attributesEntity_.setID(ID_);
						attributesEntity_.setIsRequesterVisible(IsRequesterVisible_);
						attributesEntity_.setIsRequesterEditable(IsRequesterEditable_);
						attributesEntity_.setIsProviderVisible(IsProviderVisible_);
						attributesEntity_.setIsProviderEditable(IsProviderEditable_);
						attributesEntity_.setSourceAttributeID(sourceAttID_);
						attributesEntity_.setIsRequired(IsRequired_);
						attributesEntity_.setAttributeGroupID(AttributeGroupID_);
						attributesEntity_.setRequestStepID(RequestStepID_);
						attributesEntity_.setSequenceNo(SequenceNo_);
						attributesEntity_.setAttributeTypeID(AttributeTypeID_);
						attributesEntity_.setIsComputed(IsComputed_);
						attributesEntity_.setFormatCategoryID(FormatCategoryID_);
						attributesEntity_.setIsRecordName(Boolean.parseBoolean(IsRecordName_));
						attributesEntity_.setAlias(Alias_);
						boolean IsHideBool=false;
						if(IsHideLabels_==1){IsHideBool=true;}
						attributesEntity_.setIsHideLabels(IsHideBool);
						attributesEntity_.setReturnType(ReturnType_);

						// For ServiceID -120 the names, placeholders and values go out as stored;
						// for any other ServiceID the alternate and main name and placeholder are
						// swapped, and AlternateValue repeats Value.
						if(ServiceID==-120){
							
							attributesEntity_.setName(Name_);
							attributesEntity_.setValue(Value);
							attributesEntity_.setPlaceHolder(PlaceHolder);
							attributesEntity_.setAlternateName(AlternateName_);
							attributesEntity_.setAlternatePlaceHolder(AlternatePlaceHolder_);
							attributesEntity_.setAlternateValue(AlternateValue_);
						}
						else{
							
							
								attributesEntity_.setName(AlternateName_);
								attributesEntity_.setValue(Value);
								attributesEntity_.setPlaceHolder(AlternatePlaceHolder_);
								attributesEntity_.setAlternateName(Name_);
								attributesEntity_.setAlternatePlaceHolder(PlaceHolder);
								attributesEntity_.setAlternateValue(Value);
						
						}


						attributesEntityList.add(attributesEntity_);



					}}
					getAllAttributes_.close();

					AttributeGroupIDColIndex_ = allGroups_.getColumnIndex("AttGroupID");
					int AttributeGroupID_ = allGroups_.getInt (AttributeGroupIDColIndex_);
					AttributeGroupNameColIndex_ = allGroups_.getColumnIndex("AttGroupName");
					String AttributeGroupName_ = allGroups_.getString (AttributeGroupNameColIndex_);	
					Log.d("tag", "=======================AttGroupName  " + AttributeGroupName_);

					attributesGroupEntity_.setAttributeGroupID(AttributeGroupID_);
					attributesGroupEntity_.setAttributeGroupName(AttributeGroupName_);

					attributesGroupEntity_.setRequestAttributeDTOs(attributesEntityList);


					attributesGroupEntityList.add(attributesGroupEntity_);


					Gson gson = new Gson();		
					//Convert the group list into a JSON string and drop its enclosing brackets
					String jsonHeaders = gson.toJson(attributesGroupEntityList);
					jsonHeaders = jsonHeaders.substring(1, jsonHeaders.length()-1);
					JSONCompination = JSONCompination + jsonHeaders +",";
					Log.d("tag", "=======================JSONCompination " + JSONCompination);

				}
				
			}
			allGroups_.close();
			Log.d("tag", "=======================jsonHeaders  [" + JSONCompination.substring(0,JSONCompination.length()-1)+"]");
			// The last trailing comma is removed before the array is closed.
			JSONCompination = "["+ JSONCompination.substring(0,JSONCompination.length()-1)+"]";

	
		return JSONCompination;
	}
	
	/**
	 * One image-list row: populateFrom fills the name and picture from the cursor's current row,
	 * and tapping the picture opens it full size.
	 */
	class AccountWrapper {
		private TextView Value=null;
		private ImageView Icon=null;
		private View row=null;
		String listName= "";
		String FullImagePath="";

		AccountWrapper(View row) {
			this.row=row;
		}

		void populateFrom(Cursor c) {
			int ChangeColumnColIndex=c.getColumnIndex("Name");
			listName =c.getString(ChangeColumnColIndex);
			FullImagePath = ""+ c.getString(c.getColumnIndex("FullImagePath"));
			Value=(TextView)row.findViewById(R.id.textView_titllename);
			Icon=(ImageView)row.findViewById(R.id.listIcon);
			Value.setText(listName);

			imageLoader.DisplayImage(FullImagePath, Icon);
			Icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					/*Open the image in the image viewer*/
					startActivity(new Intent(AttributesOfRecords.this, ImageViewerActivity.class)
					.putExtra("IMG_URL", FullImagePath));
				}
			});
		}
	}

	/**
	 * Expandable adapter over this screen's groups. Each group's children are its Attributes rows
	 * from getChildrenCursor, and the row layout is chosen per child rather than taken from the
	 * layouts passed in.
	 */
	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {
		public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
				int groupLayout, String[] groupFrom, int[] groupTo,
				int childLayout, String[] childFrom, int[] childTo) {
			super(context, cursor, groupLayout, groupFrom, groupTo,
					childLayout, childFrom, childTo);
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// The header text passes through the AttGroupName field and goes onto a newly inflated
			// view on each call.
			Cursor CursorGroups = mscta.getGroup(groupPosition);

			if (CursorGroups.moveToPosition(groupPosition)) {

				AttGroupName = CursorGroups.getString(CursorGroups
						.getColumnIndex("AttGroupName"));
			}

			convertView = getLayoutInflater().inflate(
					R.layout.expandable_list_custom, parent, false);
			TextView textView2 = (TextView) convertView
					.findViewById(R.id.txtHeader);
			textView2.setText(AttGroupName);

			textView2.setTextColor(LanguageAndThemeHelper
					.getCurrentThemeTextColor());
			return convertView;
		}

		@Override
		public Cursor getGroup(int groupPosition) {
			return super.getGroup(groupPosition);
		}

		/**
		 * Chooses the row by ReturnType and FormatCategoryID: Simple with 11 is a switch, Simple
		 * with 8 shows the name only, other Simple rows show name and value, Record and RecordSet
		 * show one text, and any other type shows name and value or, with IsHideLabels 1, the
		 * value alone.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View rowView = null;
			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp = mscta.getChild(groupPosition,
						childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {
					String name = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("Name"));
					String attributeValue = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("AttributeValue"));
					String value = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("Value"));

					int isRequesterEditable = cChildsTemp
							.getInt(cChildsTemp
									.getColumnIndex("IsRequesterEditable"));

					int IsHideLabels = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("IsHideLabels"));

					String AttType = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("ReturnType"));
					int FormatCateg = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("FormatCategoryID"));

					if (AttType.equalsIgnoreCase("Simple")) {

						if (FormatCateg == 11) {

							rowView = inflater
									.inflate(
											R.layout.expandablelist_child_compose_att_group_with_switch,
											null);

							ToggleButton toggleBTN = (ToggleButton) rowView
									.findViewById(R.id.toggleBTN);

							// The switch can be changed only when IsRequesterEditable is 1.
							if (isRequesterEditable == 1)
								toggleBTN.setEnabled(true);
							else
								toggleBTN.setEnabled(false);

							// Any stored value other than "1" or "0", compared without case, is
							// written back as 0 when the row is drawn.
							if (value.equalsIgnoreCase("1")) {
								toggleBTN.setChecked(true);
							} else {
								toggleBTN.setChecked(false);
								if (!value.equalsIgnoreCase("0"))
									updateSwitchStatus(0, groupPosition,
											childPosition);
							}
							toggleBTN
									.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
										@Override
										public void onCheckedChanged(
												CompoundButton button,
												boolean isChecked) {

											// A toggle stores 1 or 0 in Value and redraws, so the
											// next draw reads the new value.
											if (isChecked) {
												updateSwitchStatus(1,
														groupPosition,
														childPosition);
											} else {
												updateSwitchStatus(0,
														groupPosition,
														childPosition);

											}

										}

									});

							((TextView) rowView.findViewById(R.id.textName))
									.setText(name);

						} else if (FormatCateg == 8) {

							rowView = inflater
									.inflate(
											R.layout.expandablelist_child_compose_att_group_with_name_only,
											null);

							((TextView) rowView.findViewById(R.id.textName))
									.setText(name);

						} else {

							rowView = inflater.inflate(
									R.layout.expandablelist_child_compose_att_group,
									null);
							TextView tvName = (TextView) rowView
									.findViewById(R.id.textName);
							TextView tvValue = (TextView) rowView
									.findViewById(R.id.textValue);

							tvName.setText(name);
							tvValue.setText(attributeValue);

						}

					} else if (AttType.equalsIgnoreCase("RecordSet")
							|| AttType.equalsIgnoreCase("Record")) {

						rowView = inflater
								.inflate(
										R.layout.expandablelist_child_compose_att_group_with_name_only,
										null);

						TextView tvName = (TextView) rowView
								.findViewById(R.id.textName);
						// With IsHideLabels 1 the record row shows its AttributeValue in place of
						// its name.
						if (IsHideLabels == 1) {
							tvName.setText(attributeValue);
						} else {
							tvName.setText(name);
						}

					} else {

						if (IsHideLabels == 1) {
							rowView = inflater
									.inflate(
											R.layout.expandablelist_child_compose_att_group_with_name_only,
											null);

							((TextView) rowView.findViewById(R.id.textName))
									.setText(attributeValue);

						} else {
							rowView = inflater.inflate(
									R.layout.expandablelist_child_compose_att_group,
									null);
							TextView tvName = (TextView) rowView
									.findViewById(R.id.textName);
							TextView tvValue = (TextView) rowView
									.findViewById(R.id.textValue);
							tvName.setText(name);
							tvValue.setText(attributeValue);
						}

					}
				}
			}

			return rowView;
		}

		/**
		 * Stores 1 or 0 in Value of the child's Attributes row, found through its _id, then asks
		 * the adapter to redraw.
		 */
		public void updateSwitchStatus(int status, int groupPosition,
				int childPosition) {

			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp = mscta
						.getChild(groupPosition, childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {

					int _id = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("_id"));
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", status);

					// Store the new switch value for this attribute.
					db.update("Attributes", dataToInsert, "_id=?",
							new String[] { Long.toString(_id) });

					callLisyDataChanging();

				}
			}
		}

		/**
		 * Children of a group are the Attributes rows whose ComposeGroupIdFk is the group's _id,
		 * ordered by SequenceNo then Name, which is why the grid's "Group" row with -9999 comes
		 * first.
		 */
		@Override
		protected Cursor getChildrenCursor(Cursor groupCursor) {
			int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));
			return db
					.rawQuery(
							"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
									+ _id
									+ "' ORDER BY SequenceNo ASC, Name ASC ",
							null);
		}
	}

}
