/*
 * Shows the attributes of one service request as an always-expanded grouped list, lets the user
 * fill each one through a dialog, picker or child activity chosen by its type and format category,
 * and submits the result page by page. onCreate reads extras and preferences and picks a layout.
 * checkingPaging then loads the attributes on a worker (the Async pair, the draft thread, or
 * nothing for QR launches), and handler3 advances PageIndex and builds the adapter through
 * callTheSameClass. onChildClick copies the tapped row's columns into fields such as
 * IdOfAttributesPK, Value and dataTypeID; every dialog, popup action and onActivityResult branch
 * writes back to that Attributes row and calls callLisyDataChanging to requery. Submit runs
 * checkAllRequiredValue, which either fetches the next page or calls showProgressBarForAddRequest:
 * container URL, attachment uploads, request POST, then examineJSONFileForAddRequest stores the
 * returned request and handler2 decides where to go.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.DatePickerDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.object.catalog.ServiceDTOs;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import org.json.JSONObject;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import com.midatra.actware.roid.services.GetDraftRequestServiceAttributeListAsJSON;
import com.midatra.utils.SharedObjects;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import android.net.Uri;
import com.midatra.utils.PermissionHelper;
import org.json.JSONException;
import android.app.AlertDialog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import java.io.FileNotFoundException;
import android.app.Dialog;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import android.Manifest;
import android.widget.EditText;
import com.midatra.newapp.roid.services.GetCookie;
import java.io.BufferedInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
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
import org.apache.http.message.BasicHeader;
import android.content.ActivityNotFoundException;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.ToggleButton;

/**
 * Among the listener interfaces named here, only View.OnClickListener gets real handling, for the
 * Up button and the header image. The dismiss and scroll callbacks are empty, and group collapsing
 * is undone by a separate listener set in callTheSameClass.
 */
public class Attributes extends ExpandableListActivity implements DialogInterface.OnDismissListener,
 View.OnClickListener,ExpandableListView.OnGroupCollapseListener,ExpandableListView.OnGroupExpandListener
, AbsListView.OnScrollListener {
 static int requestCode1=0;
 /**
  * The six popup actions are created anew by declirationPupupDialog each time an Attachment row is
  * tapped. The ids 1 to 6 given to each ActionItem are what setOnActionListnerForPopup switches
  * on, so the two places must stay in step.
  */
 ActionItem attacheFile;
 ActionItem takePhoto;
 ActionItem showMyDocs;
 ActionItem ViewAttachedFile;
 ActionItem removeAttachedFile;
 ActionItem saveToDocs;

 /**
  * Request code for the contact phone picker that popup action 1 starts when dataTypeID is 0.
  * onActivityResult handles it whenever data is non-null, without looking at resultCode. It shares
  * the number 7 with DIALOG_YES_NO_MESSAGE, which does no harm because request codes and dialog
  * ids are separate.
  */
 static int REQUEST_CONTACT_NUMBER=7;

 Object expensiveObject;
 Object[] allArra;
 /**
  * Created with each instance, like med.
  */
 MediaClass media = new MediaClass();
 /**
  * File and folder names found in DocsPath when loadFileList ran from onCreate. Dialog 6 offers
  * them and resolves the chosen name against DocsPath; null turns dialog 6 into an empty dialog
  * with only a title.
  */
 private String[] mFileList;
 private File DocsPath = new File(Environment
   .getExternalStorageDirectory()
   + File.separator + "IN4Docs/");
 /**
  * Name picked in dialog 6; the click listener sets it and reads it straight back to build the
  * upload key.
  */
 String mChosenFile;
 /**
  * Content-resolver stream for a file picked with REQUEST_CODE; onActivityResult opens it, copies
  * its bytes and closes it.
  */
 InputStream stream = null;
 Cursor model = null;
 JSONObject jo;
 /**
  * Scratch value shared by the list dialogs and ClearRelatedAttributes. It ends up holding either
  * the picked list Value or the placeholder, Required or Optional label that is then written to
  * AttributeValue.
  */
 String listValue = "";
 /**
  * Type name of the tapped attribute, read in onChildClick. For requester-editable rows it chooses
  * among the Record, RecordSet, List, Grid, Attachment, location and Address branches, with every
  * other name sent to onAttributeTypeSimpleClicked.
  */
 String AttTypeValueTypeName="";
 /**
  * Upload base URL, set by examineJSONFileForGetAzureURL from the container response. putForAzure
  * splices each file's key in front of its '?', so uploads need a successful getAzureURL earlier
  * in the same submit.
  */
 String azureURLToSend="";

 /**
  * Asset and item ids from preferences and the service id from the DTO (or from the
  * "ServiceIdActual" preference for cart edits). Attriputes and addReguest send them as assetID,
  * itemID and serviceID.
  */
 int AssetsIdFromPref;
 int ServiceIdActual;
 /**
  * Seeded with the current time in onCreate. The time dialog (case 5) reads the clock again itself
  * when it is created.
  */
 int mHour;
 int mMinute;

 /**
  * Loads list icons for the AccountWrapper rows of the image-list dialog; created once in
  * onCreate.
  */
 ImageLoader imageLoader;
 /**
  * IsRequesterEditable of the tapped row. A value of 1 routes onChildClick to the editing
  * branches. It also decides between the "Optional" label and an empty one when a value is
  * cleared, there is no placeholder, and the attribute is not required.
  */
 private int isRequesterEditable;
 /**
  * AttTypeID of the tapped row. This is the key sent to the list, grid and record services.
  */
 private int AttTypeID;

 /**
  * Counter range of the tapped attribute. onChildClick resets it to 0 before reading the row, so a
  * row without range columns does not inherit the previous attribute's range. Format category 14
  * passes it to ShowDialogAlertForCounterList.
  */
 int ItemsIdFromPref;
 int CounterMaxValue;
 int CounterMinValue;
 /**
  * ID column of the tapped attribute, as stored from the server. downloadFile and getFileName
  * receive it when an attachment is fetched.
  */
 int ID;
 /**
  * IsRequired of the tapped row. A value of 1 makes the localized "Required" label the display
  * text whenever the value is cleared and no placeholder is set.
  */
 private int isRequired;
 int isRequiredForLongClick;
 
 JSONObject allAttributesAsJSON;
 
 /**
  * Service description from the "serviceDTOs" extra. checkForIsRequistableOrNo and onCreate read
  * it on the normal path, so a launch that is neither QR nor cart must supply it.
  */
 ServiceDTOs serviceDTOs;
 int isRequesterVisible;

 /**
  * Parcelable carried across recreation: onCreate restores it from "yourObject" and
  * onSaveInstanceState saves it under the same key.
  */
 Parcelable mYourObject;
 boolean isFiltered;
 /**
  * Value of the attribute that a filtered list depends on. onChildClick takes it from that
  * attribute's ExtendedValue when it is a List or location type, otherwise from its Value.
  * getFilteredList URL-encodes it. A pick in the DIALOG_LIST dialog also sets it to the picked
  * ExtendedValue.
  */
 String filterkey;


	/**
	 * Taken from SharedContent.db in onCreate. The UI thread and all worker threads read and write
	 * through this one handle.
	 */
	SQLiteDatabase db=null;

	/**
	 * Only the most recent progress dialog is held. Each show method replaces it, and the matching
	 * handler dismisses whichever dialog it holds when the message arrives.
	 */
	ProgressDialog myProgressDialog=null;
	/**
	 * Local service key: the "ServiceID" extra, or cartRequestIDPK when the screen edits a cart
	 * draft. ComposeAttGroup.ServiceIdFk is matched against it, and the attribute parsers and
	 * child activities receive it.
	 */
	int ServiceIDPK=0;
	/**
	 * "" + the Value column of the tapped row, so a SQL NULL arrives as the text "null". That is
	 * why many checks test both for empty and for "null".
	 */
	String Value="";

	/**
	 * Dialog ids for onCreateDialog. onAttributeTypeSimpleClicked passes dataTypeID straight to
	 * showDialog, so format category 3 opens the date picker and 5 opens the time picker. The
	 * text, number and free-text ids have no case of their own and would fall to the default list
	 * dialog.
	 */
	final int DATE_DIALOG_ID=3;
	final int TIME_DIALOG_ID=5;

	final int DIALOG_TEXT_ENTRY=1;
	final int DIALOG_NUMBER_ENTRY=2;
	final int DIALOG_TEXT_FREE_ENTRY=4;
	/**
	 * Matches case 6 of onCreateDialog, which popup action 5 opens with the literal 6.
	 */
	final int SHOE_DOCS_DIALOG=6;

	/**
	 * Name of the tapped attribute. It titles child activities and dialogs and, with ".jpg"
	 * appended, becomes the display name of a captured photo.
	 */
	String textViewValueOfDialog="";
	MediaClass med = new MediaClass();
	
	/**
	 * Role from the "AnyClass" preference. In Attriputes and addReguest, 0 sends an empty
	 * roleType, 1 CustomProvider, 2 ServiceAgent and 3 UnitAgent. handler2 sends role 1 to the
	 * Action screen after a submit, and dialog 7 marks roles 2 and 3 with IsAsAgent 1.
	 */
	int AnyClass;
	String listName="";
	/**
	 * From the "UserID" preference. Attribute-loading and request-storing calls receive it, and it
	 * selects the UsersLanguages rows.
	 */
	int UserID=0;
	
	/**
	 * Local _id of the tapped attribute row, set in onChildClick from the child id. Every dialog,
	 * popup action and onActivityResult branch updates the row with this id. It therefore always
	 * refers to the row tapped last, and must be set before any of them opens.
	 */
	int IdOfAttributesPK ;
	
	Button addToCartBTN=null;
	/**
	 * Submit button. handler3 switches its icon between next, save and submit according to the
	 * page, and hides and disables it on the last page of a service that cannot be requested.
	 */
	Button saveYourRequest=null;
	/**
	 * _id of the Requests row just inserted by examineJSONFileForAddRequest. The Groups and
	 * RequestStep rows inserted after it use it as their foreign key.
	 */
	int idToGetOfRequest=0;
	Button done = null;
	Button BTN_Up = null;
	TextView TV_Title = null;
	
	/**
	 * Empty-state label; it reads "No Attributes" when the adapter has no groups.
	 */
	TextView noRecord=null;

	
	/**
	 * The "SourceServiceStepID" and "StepID" preferences. For role 1, addReguest sends the first
	 * as compositeServiceStepID and the second as referencedRequestStepID; Attriputes always sends
	 * stepIDActual as referencedRequestStepID.
	 */
	int SourceServiceStepID=0,stepIDActual=0;
	
	
	//----------------------------------- Get Attibute Value -----------------------------------//
	String responseResultForAttriputes="";
	/**
	 * Written by the attribute loaders on worker threads and read by handler3 on the UI thread.
	 * handler3 treats the load as a success when this is true or the launch came from QR.
	 */
	boolean attributesStatus=false;

	/**
	 * Set to false in onCreate. handler2 uses it to choose between MainAccounts and
	 * AAW_MainAccounts_Login after a direct submit.
	 */
	boolean IsGuest=false;
	/**
	 * Whether the service accepts a request, taken from the DTO or from the "isRequestableQR"
	 * extra. It chooses the layout in onCreate and the last-page icon in handler3.
	 */
	boolean isRequestable;
	//===================================== End of Get Attibute Value =====================================//


	
	//----------------------------------- Add Request -----------------------------------//

	String valueName="";
	/**
	 * Outcome of the submit, written by addReguest and examineJSONFileForAddRequest. handler2
	 * requires it together with getAzureURLStatus and putForAzureStatus.
	 */
	boolean addRequestStatus=false;
	/**
	 * FormatCategoryID of the tapped row. Within each attribute type it selects the editor or
	 * viewer, as traced in onChildClick and onAttributeTypeSimpleClicked.
	 */
	int dataTypeID=0;


	//$$$$$$$$$$$$$$$$$$$ Grid $$$$$$$$$$$$$$$$$$$
	int INDEX=0,GRID_ID=0;

	//################################## Expandable ListView ##################################//
	Cursor groupCursor=null;

	/**
	 * Column index of _id in the group cursor, taken again each time callTheSameClass builds the
	 * adapter.
	 */
	int mGroupIdColumnIndex=0;

	/**
	 * Built anew by callTheSameClass; callLisyDataChanging only swaps its group cursor.
	 * callLisyDataChanging therefore needs the first handler3 pass to have created the adapter.
	 */
	MySimpleCursorTreeAdapter mscta=null;
	// Control variable to know if any group of 
	//the list is expanded
	String anyExpandedGroup="0";
	int anyExpandedGroup2=0;

	/**
	 * _id of the grid group inserted by examineJSONFileForGetGrid. handler4 hands it to the Grid
	 * activity.
	 */
	int GroupIdPK=0;
	/**
	 * Set by getGrid; handler4 opens the Grid screen only when it is true.
	 */
	boolean toGetGridStatus=false;
	//################################## END OF Expandable ListView ##################################//

	//=================================== END OF Grid ===================================//
	int REQUEST_CODE=1;
	/**
	 * Request codes for the document picker (popup action 1 with dataTypeID 2) and the camera
	 * capture (popup action 2). onActivityResult handles each only together with RESULT_OK.
	 */
	int REQUEST_CODE_CAMERA=2;
	/**
	 * Maps a lower-case extension, without its dot, to a MIME type. Lookups are exact, so "JPG"
	 * finds nothing: putForAzure then sends application/octet-stream and completeActionUsing
	 * passes a null type.
	 */
	HashMap<String, String> formatDictionary = new HashMap<String, String>();
	ImageHelper IMH= new ImageHelper();

	//GetAzureURL
	boolean getAzureURLStatus=true;

	//Put Files
	boolean putForAzureStatus=true;

	/**
	 * Popup shown for Attachment rows. declirationPupupDialog rebuilds it before each show, and
	 * onChildClick adds only the items that apply.
	 */
	QuickAction quickAction = null;

	/**
	 * Last tapped group and child, seeded from the extras, where -1 means none. callTheSameClass
	 * re-selects them after rebuilding the adapter.
	 */
	int groupPosistion=-1,childPosition=-1;

	/**
	 * User storage URL from SharedObjects. downloadFile inserts a relative attachment key in front
	 * of its '?' when the row has no usable Prefix.
	 */
	String storagePath="";

	/**
	 * "" + Value of the tapped row, which for attachments is the file key. It is the Guid in the
	 * Attachments table and the path part of the download URL.
	 */
	String filePathValue="";
	/**
	 * AttributeValue (the display file name) of the tapped row. attName and prefix below hold its
	 * Name and Prefix. Unlike filePathValue these keep a SQL NULL as null.
	 */
	String originalName="";
	String attName="";
	String prefix="";
	String ExtendedValue="";

	/**
	 * Taken from the DTO or the "isAddToCartQR" extra. It selects the "RequestAddAsDraft" endpoint
	 * and makes handler2 show dialog 7 instead of navigating.
	 */
	boolean isAddToCart=false;

	final int DIALOG_YES_NO_MESSAGE = 7;

	/**
	 * "IsAsPublic" preference. When it is true, dialog 7's Done button takes the second MyCart
	 * branch, which sets no IsAsAgent extra.
	 */
	boolean isAsPublic;

	/**
	 * From the extras. Together with isInterCompanyRequestable it forces the done-style layout and
	 * the submit icon, and it makes the record screens and the submit use the
	 * "intercompanyServiceID" preference.
	 */
	boolean isInterCompany=false;
	/**
	 * Launch from a QR scan. No load is made (handler3 is called directly), and the navigation
	 * after a submit or in dialog 7 returns toward the QR decoder.
	 */
	boolean isFromQR=false;
	/**
	 * Starting id for the default list dialog. onCreateDialog raises it after each creation, so
	 * the ids from 100 upward are never reused.
	 */
	int DIALOG_LIST = 100;
	boolean isInterCompanyRequestable=false;

	/**
	 * "intercompanyServiceIDPKTobeCatalogFK" preference, sent to Catalog as ServiceIDPK after an
	 * intercompany submit.
	 */
	int intercompanyServiceIDPKTobeCatalogFK=0;
	
	//Folio
	String placeHolderValue="";
	/**
	 * Header fields; callTheSameClass binds imageToShowIfFolio and fills it with the service
	 * image.
	 */
	boolean ifComeAsFoliotoShowLastImage= false;
	String urlOfLastImage="";
	ImageView imageToShowIfFolio=null;

	/**
	 * Extras concatenated with "" in onCreate, so a missing extra becomes the text "null".
	 * callTheSameClass therefore tests for both empty and "null" before showing the header.
	 */
	String description="";
	String imagePath="";
	TextView descriptionEDT=null;
	/**
	 * Set by initialControl2, marking the attributes_done layout.
	 */
	boolean isDonePage= false;
	String titleOfPreviousService="";

	/**
	 * Record helper created in onCreate with this activity and db. It fetches record definitions
	 * and decodes stored record JSON into local rows for the record screens.
	 */
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList=null;
	/**
	 * Number of attribute pages, taken from the DTO or from cartPageCount for cart edits.
	 * checkAllRequiredValue submits only when PageIndex equals it.
	 */
	int attributePagesCount=1;
	/**
	 * Page being shown, counted from 1 once loaded. It starts at 0, handler3 adds 1 after each
	 * successful load, and back, Up and done subtract 1, closing the screen at 0.
	 * checkGroupVisibilty and getChildrenCursor read it at query time, so changing it and
	 * requerying switches the page. With 3 pages, the loads take it 0, 1, 2, 3, and Submit on page
	 * 3 sends the request.
	 */
	int PageIndex=0;
	int cartPageCount=0;

	/**
	 * Set when a stored draft is being edited. Pages then come from the draft service, the submit
	 * goes to "UpdateRequest", and a successful submit deletes the local Requests row
	 * cartRequestIDPK.
	 */
	boolean isFromCart=false;
	int isAsCartAgent=0;
	/**
	 * Remote request id and local Requests _id of the draft; addReguest and the draft service
	 * receive them with isAsCartAgent.
	 */
	int cartRequestID=0;
	int cartRequestIDPK=0;
	
	//to know if the request can be modify/cancel ;
	//will be tested once the attribute get failes;
	private boolean caNotModify = false;
	RelativeLayout relative=null;

	//if The Attributes has filter
	int _isFiltered = 0;
	/**
	 * Alias of the tapped list attribute. After a pick in the DIALOG_LIST dialog,
	 * ClearRelatedAttributes clears every attribute filtered by this alias.
	 */
	String _attributesAlias = "";
	/**
	 * AttributePagesCount extra for QR launches, passed to checkingPaging.
	 */
	int qrAttributePagesCount = 0;
    String alias = "";
	/**
	 * FilterAttributeAlias of the tapped list attribute; the row whose Alias equals it supplies
	 * filterkey.
	 */
	String filterAttributeAlias = "";
	/**
	 * From the "InterCompanyServiceID" extra on QR launches.
	 */
	int QRInterCompanyServiceID = 0;
	/**
	 * QR origin flags. After a direct submit, handler2 reopens AAW_MainAccounts_Login for
	 * FromQRMainAccounts and simply closes the screen for PublicQR.
	 */
	boolean FromQRMainAccounts = false;
    boolean PublicQR = false ;

	//BackgroundImage
	ImageView Background_ImagView = null;
	/**
	 * Date picker seeds. onCreate sets them to today and onDateSet stores the picked date. The
	 * date dialog is cached under id 3, so the seeds only matter when it is first created.
	 */
	private int mMonth;
	private int mDay;
	private int mYear;
	/**
	 * Orientation at creation, used to pick the background image.
	 */
	int getOrient = 0;

	/**
	 * "interCompanyServiceID" preference read at creation.
	 */
	int interCompanyServiceID = 0;
	
	/**
	 * Outcome of the last attachment download. It is written on a worker thread and read by
	 * handler5 and handler7 on the UI thread.
	 */
	boolean fileRetrievingStatus = false;
	/**
	 * Runs on the UI thread after viewAttachedFile's download thread. It only dismisses the
	 * progress dialog and reports failure, because on success the thread opens the viewer itself.
	 */
	private Handler handler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (fileRetrievingStatus == false) {
				Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Step of the counter list, read with the range in onChildClick. ShowDialogAlertForCounterList
	 * adds it repeatedly until the maximum is passed.
	 */
	int CounterStepValue=0;
	/**
	 * Outcome of the list fetch in showProgressBar; handler reads it.
	 */
	boolean listStatus = true;
	
		boolean rowSelectedFlag=false;
	/**
	 * Completion of showProgressBar's fetch. On success it opens ShowDialogAlertForCustomeList,
	 * which reads the List rows just stored and falls back to the plain list dialog when no row
	 * shows an image.
	 */
	private Handler handler = new Handler() {

		private int i=100;

		@Override
		public void handleMessage(Message msg) {
			i++;
			myProgressDialog.dismiss();
			if(listStatus){
				ShowDialogAlertForCustomeList();
			}else {
				Toast.makeText(Attributes.this, R.string.ServerDown, Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Completion of downloadeToDocs: dismisses the progress dialog and reports success or failure
	 * from fileRetrievingStatus.
	 */
	private Handler handler7 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (fileRetrievingStatus == false) {
				Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("AddedToIN4MSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Completion of showProgressBarForAddRequest, run on the UI thread after the submit thread
	 * posts.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed first, so every branch below runs without it.
			myProgressDialog.dismiss();
            // Connectivity is checked again here; when offline, ConnectionMSG is shown instead of
            // any outcome message.
            if (checkInternetConnection()) {
                // All three steps must have succeeded: the container URL, every attachment upload,
                // and the request itself.
                if (addRequestStatus && putForAzureStatus && getAzureURLStatus) {
					if(isFromCart){
						// A successful cart edit deletes the local draft row the screen was opened
						// from, then closes the screen.
						db.execSQL("DELETE FROM Requests WHERE _id="+cartRequestIDPK);
						finish();
					}else if(!isAddToCart){
						Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("SimplyRequestMSG"), Toast.LENGTH_SHORT).show();
						if (AnyClass == 1) {
							startActivity(createIntent2(Attributes.this));
						}else if(isInterCompany){
							finish();
							Intent i = new Intent(Attributes.this, Catalog.class);
                            // CLEAR_TOP with SINGLE_TOP reuses an existing Catalog in the task and
                            // closes the activities above it.
                            i.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putInt("ServiceIDPK", intercompanyServiceIDPKTobeCatalogFK);
                            bundle.putBoolean("isRequestable", isInterCompanyRequestable); 
                            bundle.putBoolean("isInterCompany", true); 
                            i.putExtras(bundle);
                            startActivity(i);
						}else if(PublicQR){ //==========for different Requester; 

							finish();
							
						}else if(FromQRMainAccounts){
							finish();
							Intent i = new Intent(Attributes.this, AAW_MainAccounts_Login.class);
							Bundle bun = new Bundle();
							boolean isFromRegistration = bun.getBoolean("isFromRegistration", false);
							boolean isFromAddAccount = bun.getBoolean("isFromAddAccount", false);
							i.putExtras(bun);
							startActivity(i);
						}else {
							finish();
							if (IsGuest) {

								Intent i = new Intent(Attributes.this, MainAccounts.class);
								i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);

							} else {

								Intent i = new Intent(Attributes.this, AAW_MainAccounts_Login.class);
                                Bundle bun = new Bundle();
                                boolean isFromRegistration = bun.getBoolean("isFromRegistration", false);
                                boolean isFromAddAccount = bun.getBoolean("isFromAddAccount", false);

                                i.putExtras(bun);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
							}
						}

					}else {
						// A successful add-to-cart asks through dialog 7 whether to request more
						// or go to the cart.
						showDialog(DIALOG_YES_NO_MESSAGE);
					}
				}
				
				else {
				// When GetDraftserviceErrorFlag is set, the server's own ErrorMessage text is
				// shown; otherwise a generic server message appears.
				if(GetDraftserviceErrorFlag){
					Toast.makeText(Attributes.this, GetDraftserviceError, Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
				
					
				}
			}else {
				Toast.makeText(Attributes.this,
						LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT)
						.show();
			}
		}
	};

// A Listener for the date pick
	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {

		// Reads the row's Regex and Hint, builds the date string, and stores it only when it
		// matches the Regex. Otherwise the Hint is shown and nothing is written.
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			
			//To get the original regex and the hint
			Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"
					+ IdOfAttributesPK + "'", null);
			// Regex and Hint keep the values of the last row read; the _id lookup yields one row.
			String Regex="";
			String Hint="";
			if (cu3 != null) {
				while (cu3.moveToNext()) {
					Regex = cu3.getString(cu3
							.getColumnIndex("Regex"));
					Hint = cu3.getString(cu3
							.getColumnIndex("Hint"));
					
				}

			}cu3.close();
			// DatePicker months run from 0 to 11, hence the +1 before formatting.
			mMonth=mMonth+1;
			// In these patterns 'm' is the minute field, so the month number passes through the
			// minutes and comes back zero-padded. 5 March 2024 gives "5/3/2024", which is parsed
			// as day 5, minute 3, and printed as "05/03/2024". A parse failure returns the
			// unpadded string.
			String dateFormat = convertDate(mDay+"/"+mMonth+"/"+year,"d/m/yyyy","dd/mm/yyyy");
			// String.matches requires the Regex to match the whole formatted date.
			if(dateFormat.matches(Regex))
			{

				ContentValues dataToInsert = new ContentValues();			
				dataToInsert.put("AttributeValue",dateFormat);
				// AttributeValue (the displayed text) and Value (the value sent to the server)
				// receive the same date in two updates.
				db.update("Attributes", dataToInsert, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

				ContentValues dataToInsert2 = new ContentValues();			
				dataToInsert2.put("Value",dateFormat);
				db.update("Attributes", dataToInsert2, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

				callLisyDataChanging();
			}else{
				alertbox("Warning",Hint);	
			}
		}
	};

	/**
	 * Kept as a field so that onRequestPermissionsResult case 1 can dial the number entered in
	 * DialogForPhoneNumber once the permission is granted. alertDialogForNumberFreeEntry declares
	 * a local variable of the same name and leaves this one alone.
	 */
	String attValueNumberEntry="";


// A Listener for the time picker
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {

		// Same Regex gate as the date listener. Hour and minute are joined without zero padding,
		// so 9:05 becomes "9:5", and the Regex must accept that form.
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			//To get the original regex and the hint
			Cursor cu12 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"
					+ IdOfAttributesPK + "'", null);
			String Regex="";
			String Hint="";
			if (cu12 != null) {
				while (cu12.moveToNext()) {
					Regex = cu12.getString(cu12
							.getColumnIndex("Regex"));
					Hint = cu12.getString(cu12
							.getColumnIndex("Hint"));
					
				}

			}cu12.close();

			String timeFormat=hourOfDay+":"+minute;
			if(timeFormat.matches(Regex))
			{
				ContentValues dataToInsert = new ContentValues();			
				dataToInsert.put("AttributeValue",timeFormat);
				db.update("Attributes", dataToInsert, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

				ContentValues dataToInsert2 = new ContentValues();			
				dataToInsert2.put("Value",timeFormat);
				db.update("Attributes", dataToInsert2, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

				callLisyDataChanging();
			}else
				alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
		}
	};

	// ----------------------------------- Add New -----------------------------------//
	String responseResultForGetList = "";

	// ===================================== End of Add New
	// =====================================//


	//----------------------------------- Add Request -----------------------------------//
	String responseResultForAddRequest="";
	/**
	 * ErrorMessage text from the last submit response, and the flag recording that it was set.
	 * addReguest clears the flag before each submit, and handler2 shows the text when the flag is
	 * set.
	 */
	String GetDraftserviceError="";
	boolean GetDraftserviceErrorFlag=false;

	//===================================== End of Add Request =====================================//



	//----------------------------------- GetGrid -----------------------------------//
	String responseResultForGetGrid="";

	// Handles the result of loading the attributes
	private Handler handler3 = new Handler() {
		// Completion of every attribute load, including the QR path, which loads nothing. On
		// success it advances PageIndex, sets the Submit icon for the new page and rebuilds the
		// list. Otherwise it closes the screen when caNotModify is set, or shows a server or
		// connection message.
		@Override
		public void handleMessage(Message msg) {
			
			// On the QR path no progress dialog was shown, so the field may still be null.
			if(myProgressDialog != null)
				myProgressDialog.dismiss();
            if (checkInternetConnection()) {
				// QR launches count as a success without any load.
				if (attributesStatus || isFromQR ) {
					// The increment comes before the icon choice. With 3 pages, after the first
					// load PageIndex is 1 and 1 < 3 shows the next icon; after the third it is 3
					// and the last-page icon is chosen.
					PageIndex++;
					if(PageIndex < attributePagesCount){
						//change save icon to "Next icon"
						Drawable Savedrawable;
						Savedrawable = getResources().getDrawable(R.drawable.ic_action_next);
						Savedrawable.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);

						saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null, Savedrawable, null, null);
					}else{ 
						// Last page: the save icon for a cart edit, the submit icon for
						// requestable or intercompany-requestable services; otherwise the button
						// is hidden and disabled.
						if(isFromCart){
							//change save icon to "Save"
							Drawable Savedrawable;
							Savedrawable = getResources().getDrawable(R.drawable.icon_save);
							Savedrawable.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
							saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null, Savedrawable, null, null);


						}else if(isInterCompany && isInterCompanyRequestable){
								//change save icon to "Submit"
								Drawable Savedrawable;
								Savedrawable = getResources().getDrawable(R.drawable.icon_submit_action);
								Savedrawable.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
								saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null, Savedrawable, null, null);

						}else{
							if(isRequestable){
								//change save icon to "Submit"
								Drawable Savedrawable;
								Savedrawable = getResources().getDrawable(R.drawable.icon_submit_action);
								Savedrawable.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);

								saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null, Savedrawable, null, null);



							}else{
								saveYourRequest.setVisibility(View.GONE);
								saveYourRequest.setEnabled(false);
							}
						}
					}
						// Resets the Async counter and builds the adapter for the new page; false
						// lets callTheSameClass add the header when the new page is 1.
						methodsCounter = 0;
						callTheSameClass(false);
						
	                
					if(mscta.getGroupCount()==0){
						noRecord.setVisibility(View.VISIBLE);
						noRecord.setText("No Attributes");
						noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
					}else{
						noRecord.setVisibility(View.GONE);
						noRecord.setText("");
					}
				}
				else if (caNotModify ) {
				Toast.makeText(Attributes.this,
						LanguageAndThemeHelper.getValue("CurrentRequestCantMOD"),
						Toast.LENGTH_LONG).show();
				// The request cannot be changed: the message is shown and the screen closes.
				finish();
				}else {
					Toast.makeText(Attributes.this,
							LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_LONG).show();
				}
			}else {
				Toast.makeText(Attributes.this,
						LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG).show();
			}
		}
	};
	
	
	/**
	 * Completion of getGrid: opens the Grid screen for the grid group just stored, passing the
	 * service key and the group's _id.
	 */
	private Handler handler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (toGetGridStatus) {
				Intent intent = new Intent(Attributes.this, Grid.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				Bundle bun = new Bundle();
				bun.putInt("ServiceID", ServiceIDPK);
				bun.putInt("GroupIdPk", GroupIdPK);
				intent.putExtras(bun);
				startActivity(intent);
			} else {
				Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * Counts finished Async tasks. Both increments happen in doInBackground and the check happens
	 * in onPostExecute; 2 means the attribute load and the image load are both done, whether or
	 * not they succeeded.
	 */
	int methodsCounter=0;

	/**
	 * Header image fetched by Async(1) on the first load. callTheSameClass casts it to
	 * BitmapDrawable, so whatever is stored here must be one.
	 */
	Drawable serviceImage = null;
	boolean getRecordStatus = false;
	/**
	 * Completion of showProgressBarForGetAttributeTypeRecordAttributeList. The worker's arguments
	 * come back in the message bundle, because they decide which screen opens.
	 */
	private Handler handler6 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Values from the Bundle set by the worker thread.
			boolean isEditMode =msg.getData().getBoolean ("isEditMode");
			boolean isAsSet =msg.getData().getBoolean ("isAsSet");
			int formateCategoryToHandleList =msg.getData().getInt ("formateCategoryToHandleList");

			myProgressDialog.dismiss();
			if (getRecordStatus) {

				//If the it was as Rcord Set and it has some thing to loop on

				if (isAsSet) {
					// Set mode: a stored Base64 value is decoded and handed to the record helper
					// before the RecordSet screen opens, so rows entered earlier appear there.
					try {
						if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null")) {

						} else {
							// NO_WRAP decoding of the stored bytes; the decoded text is JSON for
							// examineJSONFileForRecordSerAttributes.
							byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);

							attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(
									valueOfDecodedBytes,
									IdOfAttributesPK, ServiceIDPK, false);
						}


						// Format category 3 opens the set read-only with the service image path;
						// other categories pass the isEditMode flag through.
						if (dataTypeID == 3) {


							Intent intent = new Intent(Attributes.this,
									RecordSetAttribute.class); // here will open
							// a RecordSet
							// Attribute Activity
							Bundle bun = new Bundle();
							bun.putBoolean("isEditMode", false);
							bun.putString("ImagePath", imagePath);

							bun.putInt("AttributesIDPK", IdOfAttributesPK);
							bun.putString("Title", textViewValueOfDialog);
							bun.putInt("ServiceID", ServiceIDPK);
							bun.putInt("returnValueType",
									formateCategoryToHandleList);
							intent.putExtras(bun);
							startActivity(intent);

						} else {

							Intent intent = new Intent(Attributes.this,
									RecordSetAttribute.class); // here will open
							// a RecordSet
							// Attribute Activity
							Bundle bun = new Bundle();
							bun.putBoolean("isEditMode", isEditMode);
							bun.putInt("AttributesIDPK", IdOfAttributesPK);
							bun.putString("Title", textViewValueOfDialog);
							bun.putInt("ServiceID", ServiceIDPK);
							bun.putInt("returnValueType",
									formateCategoryToHandleList);
							intent.putExtras(bun);
							startActivity(intent);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Single-record mode opens AttributesOfRecords; intercompany launches add the
					// intercompany id from preferences.
					Intent intent = new Intent(Attributes.this,
							AttributesOfRecords.class);
					Bundle bun = new Bundle();
					bun.putBoolean("isEditMode", isEditMode);
					bun.putInt("AttributesIDPK", IdOfAttributesPK);
					bun.putInt("ServiceID", ServiceIDPK);
					if (isInterCompany) {
						SharedPreferences appPreferences = PreferenceManager
								.getDefaultSharedPreferences(Attributes.this); 
						int companyServiceID = appPreferences.getInt("intercompanyServiceID", 0); 
						bun.putInt("IntercompanyID", companyServiceID);
					}
					bun.putString("Title", textViewValueOfDialog);
					intent.putExtras(bun);
					startActivity(intent);

				}
				// mark the attribute's list as loaded
				ContentValues dataToInsert = new ContentValues();
				// With IsListLoaded set to 1, onChildClick opens a RecordSet directly next time
				// instead of fetching it again.
				dataToInsert.put("IsListLoaded", 1);
				db.update("Attributes", dataToInsert,
						"_id=?",
						new String[] { Long.toString(IdOfAttributesPK) });

			} else {
				Toast.makeText(Attributes.this,
						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * Public setter for caNotModify. handler3 reads that flag after a failed load, shows
	 * CurrentRequestCantMOD and closes the screen.
	 */
	public void setIfCantModify(boolean isIt) {
		caNotModify = isIt;
	}
	/**
	 * Order matters here. Extras and preferences are read first, then the layout is chosen and its
	 * controls bound by initialControl1 or initialControl2. Only after that does checkingPaging
	 * start the load whose handler uses those controls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) 
		{
		    mYourObject = savedInstanceState.getParcelable("yourObject");
		}
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras; every read below uses this bundle.
		ServiceIDPK = bundle.getInt("ServiceID");
		isInterCompany=bundle.getBoolean("isInterCompany",false);
		isInterCompanyRequestable=bundle.getBoolean("isRequestable",false);
		FromQRMainAccounts=bundle.getBoolean("FromQRMainAccounts",false);
		// The "" + prefix turns missing strings into "null", which later checks compare against.
		description=""+bundle.getString("Description");
		imagePath=""+bundle.getString("ImagePath");
		titleOfPreviousService=""+bundle.getString("Title");
		qrAttributePagesCount=bundle.getInt("AttributePagesCount", 0);
		isFromQR=bundle.getBoolean("isFromQR",false);
		PublicQR=bundle.getBoolean("PublicQR",false);
		serviceDTOs = (ServiceDTOs) bundle.getSerializable("serviceDTOs");
		// getInt and getBoolean return defaults for missing keys; the catch guards the whole group
		// of cart reads.
		try {
			isFromCart=bundle.getBoolean("isFromCart",false);
			isAsCartAgent=bundle.getInt("isAsCartAgent");
			cartPageCount=bundle.getInt("cartPageCount");
			cartRequestID=bundle.getInt("cartRequestID");
			cartRequestIDPK=bundle.getInt("cartRequestIDPK");
		} catch (Exception rr) {}
		interCompanyServiceID = PreferenceManager.getDefaultSharedPreferences(this).getInt("interCompanyServiceID", 0);
		// Every query and update in the activity goes through this shared database.
		db=SharedContent.db;
		IsGuest=false;
		// The extension map and the documents list are prepared before any popup or dialog can
		// need them.
		doFormatDictionary();
		loadFileList();
		storagePath=SharedObjects.USER_PROPERTY_OBJECT.StorageURL;
		
		// Positions to re-select once the list is built.
		groupPosistion=bundle.getInt("groupPosistion",-1);
		childPosition=bundle.getInt("childPosition",-1);
		SourceServiceStepID=PreferenceManager.getDefaultSharedPreferences(this).getInt("SourceServiceStepID",0);		
		intercompanyServiceIDPKTobeCatalogFK=PreferenceManager.getDefaultSharedPreferences(this).getInt("intercompanyServiceIDPKTobeCatalogFK",0);
		
		// The record helper needs db, so it is created after db is assigned.
		attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(Attributes.this, db);
		
		stepIDActual=PreferenceManager.getDefaultSharedPreferences(this).getInt("StepID",0);
		imageLoader = new ImageLoader(Attributes.this);
		
		// Cart edit: the page count comes from the cart, and ServiceIDPK is replaced by the local
		// draft key so that group and attribute queries match the draft's rows.
		if(isFromCart){
			setContentView(R.layout.attributes);
			initialControl1();
			attributePagesCount=cartPageCount;
			if(titleOfPreviousService.trim().length()!=0)
				TV_Title.setText(titleOfPreviousService);
			else
				TV_Title.setText(R.string.Attributes);
			ServiceIDPK=cartRequestIDPK;
		}
		// QR launches read requestability and cart mode from the extras instead of a DTO.
		if (isFromQR) {
			
			isRequestable=bundle.getBoolean("isRequestableQR",false);
			isAddToCart=bundle.getBoolean("isAddToCartQR",false);
			QRInterCompanyServiceID=bundle.getInt("InterCompanyServiceID");
			// Intercompany-requestable and non-requestable services get the attributes_done layout
			// with its done button; requestable ones get the attributes layout with the Up button.
			if(isInterCompany && isInterCompanyRequestable){
				setContentView(R.layout.attributes_done);
				initialControl2();
			}else{
				if(isRequestable){
					setContentView(R.layout.attributes);
					initialControl1();
				}else{
					setContentView(R.layout.attributes_done);
					initialControl2();	
				}	
			}		
				
		} else {
			// Sets isRequestable, isAddToCart and attributePagesCount from the DTO before the
			// layout choice that reads isRequestable.
			checkForIsRequistableOrNo(serviceDTOs);
			if(isInterCompany && isInterCompanyRequestable){
				setContentView(R.layout.attributes_done);
				initialControl2();
			}else{
				if(isRequestable){
					setContentView(R.layout.attributes);
					initialControl1();
				}  else{
					setContentView(R.layout.attributes_done);
					initialControl2();	
				}
			}
			// For a cart edit the real service id comes from the "ServiceIdActual" preference,
			// since serviceDTOs is not read on that path.
			if(isFromCart)
				ServiceIdActual=PreferenceManager.getDefaultSharedPreferences(this).getInt("ServiceIdActual",0);
			else
				ServiceIdActual=serviceDTOs.getID();
			
			AssetsIdFromPref=PreferenceManager.getDefaultSharedPreferences(this).getInt("AssetsIdFromPref",0);
			ItemsIdFromPref=PreferenceManager.getDefaultSharedPreferences(this).getInt("ItemsIdFromPref",0);
			AnyClass=PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass",0);
			isAsPublic=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("IsAsPublic",false);
			getExpandableListView().setOnScrollListener(this);
		}
		UserID=PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID",0);	
		// Seeds the date dialog with today and the time fields with now.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		// QR launches keep the stored groups. The normal path deletes every ComposeAttgroup row
		// first, so groups of an earlier service never show. SQLite compares table names
		// case-insensitively, so this is the same table getAllGroups reads as ComposeAttGroup.
		if (isFromQR) {
			checkingPaging(PageIndex, qrAttributePagesCount);
		}else
		{
			db.delete("ComposeAttgroup", null, null);
			checkingPaging(PageIndex, attributePagesCount);
		}
		
		// Picks the background image for the current orientation.
		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(Attributes.this, getOrient, Background_ImagView);
	}
	
	/**
	 * The arguments are not consulted; the path depends only on isFromQR and isFromCart. QR goes
	 * straight to handler3, a cart edit uses the draft thread, and every other launch starts the
	 * two Async tasks.
	 */
	public void checkingPaging(int PageIndex, int attributePagesCount)
	{
		if (isFromQR) {
			handler3.sendEmptyMessage(0);
		} else
		{
			if(isFromCart)
				showProgressBarForGetDraftAttributes();	
			else
				showProgressBarForGetAttributes();
		}
	}
	/**
	 * Fetches a cart draft's attributes on a worker thread, sending the current values of editable
	 * attributes, then posts handler3.
	 */
	public void showProgressBarForGetDraftAttributes() 
	{
		myProgressDialog = ProgressDialog.show(Attributes.this,null,LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		Thread t = new Thread() 
		{
			public void run() 
			{
				try 
				{
					// When offline the thread still marks success; handler3 makes its own
					// connectivity check and shows ConnectionMSG.
					if (checkInternetConnection()) 
					{
						if(PageIndex!=0) 
						{
							convertAttributrsToJSON(PageIndex);
						}
						// The draft helper receives the local and remote request ids, the agent
						// flag, the current values as JSON, and the user id.
						GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON=new GetDraftRequestServiceAttributeListAsJSON(Attributes.this, db, Attributes.this);
						getDraftRequestServiceAttributeListAsJSON.getDraftRequestServiceAttributeList(cartRequestIDPK,cartRequestID,"",isAsCartAgent,convertAttributrsToJSON(-1).toString(), UserID);
					}
					// Any exception from the service turns into attributesStatus false.
					attributesStatus = true;
				} catch (Exception ex) {
					attributesStatus = false;
				}
				handler3.sendEmptyMessage(0);
			}
		};
		t.start();
	}
	/**
	 * Fills formatDictionary; onCreate calls it once before anything can upload or open a file.
	 */
	public void doFormatDictionary() {
		formatDictionary.put("jpg", "image/jpeg");
		formatDictionary.put("jpeg", "image/jpeg");
		formatDictionary.put("png", "image/png");
		formatDictionary.put("pdf", "application/pdf");
		formatDictionary.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		formatDictionary.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		formatDictionary.put("pptx","application/vnd.openxmlformats-officedocument.presentationml.presentation");
		formatDictionary.put("doc", "application/msword");
		formatDictionary.put("xls","application/vnd.ms-excel");
		formatDictionary.put("ppt","application/vnd.ms-powerpoint");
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
		formatDictionary.put("vcf", "text/x-vcard");
	}
	/**
	 * Requeries the groups whenever the user comes back from another screen, since many
	 * onChildClick branches hand the row to other activities.
	 */
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		callLisyDataChanging();
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * Copies the UsersLanguages rows for UserID into LanguageAndThemeHelper, one setValue per Key
	 * and Value pair.
	 */
	public void getUserLangugeAsMap() 
	{
		Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='"+ UserID + "' ", null);
		if (cursorToGetLang != null) 
		{
			while (cursorToGetLang.moveToNext()) 
			{
				String Key = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
				String Value = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));
				LanguageAndThemeHelper.setValue(Key, Value);
			}
		}
		cursorToGetLang.close();
	}
	/**
	 * Refresh used after every edit. It recomputes group visibility for the current page,
	 * requeries the groups and hands the new cursor to the existing adapter, so mscta must already
	 * exist.
	 */
	public void callLisyDataChanging() 
	{
		checkGroupVisibilty();
		groupCursor =getAllGroups(db, 0);
		mscta.changeCursor(groupCursor);
	}

	/**
	 * Builds the list for the current page. The header with service image and description is added
	 * only on a forward load of page 1 (PageIndex 1 and isReturned false), so returning to page 1
	 * never adds a second header.
	 */
	public void callTheSameClass(boolean isReturned) 
	{
		checkGroupVisibilty();
		if(PageIndex==1 && !isReturned){
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.list_header, null, false);

		imageToShowIfFolio = (ImageView) footerView.findViewById(R.id.imageToShowIfFolio);
		descriptionEDT=(TextView) footerView.findViewById(R.id.descriptionEDT);
		
		int footerVisibiltyCounter=0;
		imageToShowIfFolio.setOnClickListener(this);
		
		// The image counts only when a drawable was fetched and imagePath is neither empty nor
		// "null".
		if(serviceImage!=null && imagePath.trim().length()!=0 && !imagePath.equalsIgnoreCase("null") && !imagePath.equalsIgnoreCase(null) ){
			footerVisibiltyCounter++;
			Bitmap bitmap = ((BitmapDrawable)serviceImage).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] bitmapdata = stream.toByteArray();
			// A PNG copy of the header image is written to temp2.png in the hidden folder; write
			// failures are only printed.
			File pdfFileTemp=new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/temp2.png");
			try {
				pdfFileTemp.createNewFile();
				FileOutputStream fo = new FileOutputStream(pdfFileTemp);
				fo.write(bitmapdata);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			imageToShowIfFolio.setVisibility(View.VISIBLE);
			imageToShowIfFolio.setImageDrawable(serviceImage);
		}

		if(description.trim().length()!=0 && !description.equalsIgnoreCase("null") && !description.equalsIgnoreCase(null) ){
			footerVisibiltyCounter++;
			descriptionEDT.setVisibility(View.VISIBLE);
			// The description is split on carriage returns. The first piece is the heading, the
			// second the subheading, and the rest are joined with <br/> as grey details.
			// "Title\rSub\rA\rB" gives heading "Title", subheading "Sub" and details
			// "A<br/>B<br/>".
			String[] descriptionStyle=description.split("\r");
			String heading="",subheading="",details="";
			
			for(int index=0;index<descriptionStyle.length;index++){
				
				if(index==0)
					heading=descriptionStyle[0];
				else if(index==1)
					subheading=descriptionStyle[1];
				else if(index>1){
					details=details+descriptionStyle[index]+"<br/>";
				}
			}
			descriptionEDT.setText(Html.fromHtml("<div><h2><b>"+heading+"</b></h2>" +
        			"<h4>"+subheading+"</h4>" +
        			"<h4><font  color=\"#c5c5c5\">"+details+"</font></h4>" +
        			" </div>"));
		}else{
			descriptionEDT.setVisibility(View.GONE);
			descriptionEDT.setText(description);
		}
			
		// No header view is added when neither the image nor the description is shown.
		if(footerVisibiltyCounter!=0)
			getExpandableListView().addHeaderView(footerView);
		}
		// A fresh group cursor and adapter are built on every call. The child column mapping names
		// Name and AttributeValue, while getChildView inflates and fills its own rows.
		groupCursor = getAllGroups(db, 0);
		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
		mscta = new MySimpleCursorTreeAdapter(this, groupCursor,
						R.layout.expandable_list_group_compose_att,
						new String[] { "AttGroupName" },
						new int[] { R.id.txtHeader },
						R.layout.expandablelist_child_compose_att_group,
						new String[] { "Name", "AttributeValue" },
						new int[] { R.id.textName,R.id.textValue });
		setListAdapter(mscta);
		
		getExpandableListView().setGroupIndicator(null);
		// Every group is expanded, so all children of the page are visible at once.
		for(int i=0; i < getExpandableListAdapter().getGroupCount(); i++) 
		{
			getExpandableListView().expandGroup(i);
		}
		// Re-selects the child tapped last, or nothing when the positions are -1.
		getExpandableListView().setSelectedChild(groupPosistion,childPosition, false);
		// Any collapse is undone at once, so groups always stay open.
		getExpandableListView().setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() 
		{
			public void onGroupCollapse(int groupPosition) 
			{
				getExpandableListView().expandGroup(groupPosition);
			}
		});
		
		// The empty-state label is updated only while online.
		if (checkInternetConnection())
		{
			if (mscta.getGroupCount() == 0) 
			{
					noRecord.setVisibility(View.VISIBLE);
					noRecord.setText("No Attributes");
					noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
			} else
			{
				noRecord.setVisibility(View.GONE);
				noRecord.setText("");
			}
		}
	}
	/**
	 * Returns the visible, non-grid, top-level groups of ServiceIDPK in AttGroupID order. The read
	 * runs inside a transaction that is always ended in finally; on failure the method returns
	 * null. The second argument is not part of the query.
	 */
	Cursor getAllGroups(SQLiteDatabase db, int selfAttributesID) 
	{
		Cursor cur=null;
		try 
		{
			db.beginTransaction();
			 cur = db.rawQuery("SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"+ ServiceIDPK + "' AND IsAsGrid=0 AND SelfAttributesID='0' AND IsVisible=1 ORDER BY AttGroupID ASC",null);
			db.setTransactionSuccessful();	
		}catch (SQLException e) 
		{
			e.printStackTrace();
		}catch (Throwable e)
		{
			// any other failure still yields whatever cursor was obtained
		}finally
		{
			db.endTransaction();
		}
		return cur;
	}
	
	/**
	 * Sets IsVisible on each non-grid top-level group of the service: 1 when it has
	 * requester-visible attributes on the current page, 0 otherwise. A group whose attributes are
	 * all on page 2 is hidden while PageIndex is 1.
	 */
	public void checkGroupVisibilty()
	{
		Cursor groupCur = db.rawQuery("SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"+ ServiceIDPK + "' AND IsAsGrid=0 AND SelfAttributesID='0' ",null);
		if (groupCur != null) 
		{
			while (groupCur.moveToNext()) 
			{
				int _idGroup = groupCur.getInt(groupCur.getColumnIndex("_id"));
				// When the service has exactly one such group, its name is blanked, so a lone
				// group shows no header text.
				if(groupCur.getCount()==1)
				{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("AttGroupName", "");
						db.update("ComposeAttGroup",dataToInsert1,"_id=?",new String[] { Long.toString(_idGroup) });
				}
				// Only the count matters, so the cursor is closed at once.
				Cursor groupChilds = db.rawQuery("SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"+ _idGroup + "' AND PageNumber= '"+PageIndex+"' AND IsRequesterVisible = 1 ",null);
				int childCount = groupChilds.getCount();
				groupChilds.close();
				if (childCount>0){
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("IsVisible", 1);
						db.update("ComposeAttGroup",dataToInsert1,"_id=?",new String[] { Long.toString(_idGroup) });
					
				}else{
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("IsVisible", 0);
					db.update("ComposeAttGroup",dataToInsert1,"_id=?",new String[] { Long.toString(_idGroup) });
				}	
			}
			groupCur.close();
		}
		 
	}
	
	/**
	 * Copies requestability, cart mode and page count from the DTO and returns the requestable
	 * flag. For a cart edit nothing is read and the result is false.
	 */
	public boolean checkForIsRequistableOrNo(ServiceDTOs serviceDTOs){
		boolean result=false;
		if(!isFromCart){

			boolean isRequi=serviceDTOs.isRequestable();
			boolean AddToCart=serviceDTOs.isAddToCart();
		    attributePagesCount=serviceDTOs.getAttributePagesCount(); 
		    if(AddToCart)
		    	isAddToCart=true;
		    else
		    	isAddToCart=false;
	    	if(isRequi)
	    		isRequestable=true;
	    	else
	    		isRequestable=false;
	    	result = isRequestable;	
	    }
		return result;	
	}
	/**
	 * Intent for the Action screen with CLEAR_TOP, used by handler2 after a role 1 submit.
	 */
	public static Intent createIntent2(Context context) 
	{
		Intent i = new Intent(context, Action.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}
	/**
	 * Saves mYourObject under the key onCreate restores it from.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
	    super.onSaveInstanceState(outState);
	    outState.putParcelable("yourObject", mYourObject);
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	/**
	 * Binds the attributes layout: the Up button (handled in onClick), the title, the empty-state
	 * label, and Submit, which runs checkAllRequiredValue. QR launches use the localized
	 * "Attributes" title instead of the previous screen's title.
	 */
	public void initialControl1() 
	{
		Background_ImagView=(ImageView)findViewById(R.id.Background_ImagView);
		BTN_Up = (Button) findViewById(R.id.Up);
		Drawable drawable = Attributes.this.getResources().getDrawable(R.drawable.ic_action_back);
		drawable.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
		BTN_Up.setCompoundDrawablesWithIntrinsicBounds( null, drawable, null, null );
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		if(isFromQR){
		TV_Title.setText(LanguageAndThemeHelper	.getValue("Attributes"));
		}
		else{
		TV_Title.setText(titleOfPreviousService);
		}
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		BTN_Up.setOnClickListener(this);
		
		saveYourRequest=(Button) findViewById(R.id.Submit);
		saveYourRequest.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				checkAllRequiredValue();
			}
		});
	}

	/**
	 * Binds the attributes_done layout. Its done button steps back one page like onBackPressed: at
	 * page 0 the screen closes; otherwise Submit is shown again with the next icon and the earlier
	 * page is rebuilt with isReturned true.
	 */
	public void initialControl2() {
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		isDonePage = true;
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		if (isFromQR) {
			TV_Title.setText(LanguageAndThemeHelper.getValue("Attributes"));
		} else {
			TV_Title.setText(titleOfPreviousService);
		}
		saveYourRequest = (Button) findViewById(R.id.Submit);
		saveYourRequest.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				checkAllRequiredValue();
			}
		});


		done = (Button) findViewById(R.id.done);
		Drawable img = getResources().getDrawable( R.drawable.ic_action_back );
		img.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
		done.setCompoundDrawablesWithIntrinsicBounds(null,img, null, null);

		done.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On page 2 the press makes PageIndex 1 and rebuilds page 1 without adding another
				// header.
				PageIndex-=1;
				if(PageIndex==0)
					finish();
				else {
					Drawable img = getResources().getDrawable( R.drawable.ic_action_next );
					img.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
					saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null,img,null,null);
					saveYourRequest.setVisibility(View.VISIBLE);
					saveYourRequest.setEnabled(true);
					callTheSameClass(true);
				}
			}
		});

	}

	/**
	 * Returns the List rows of the tapped attribute, read inside a transaction. The return sits in
	 * finally, so the cursor (or null after a failure) is returned in every case.
	 */
	public Cursor getAllFromList(SQLiteDatabase db) {
		Cursor cur3 = null;
		try {
			db.beginTransaction();
			cur3 = db
					.rawQuery(
							"SELECT * FROM  List WHERE AttributeIdFk=\'" + IdOfAttributesPK
									+ "\'", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			return cur3;
		}
	}

	/**
	 * Steps back one page. The <= 0 test also covers a press before the first load finished, when
	 * PageIndex goes from 0 to -1.
	 */
	@Override
	public void onBackPressed() {
		PageIndex-=1;
		if(PageIndex<=0)
			finish();
		else {
			Drawable img = getResources().getDrawable( R.drawable.ic_action_next );
			img.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
			saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null,img,null,null);
			saveYourRequest.setVisibility(View.VISIBLE);
			saveYourRequest.setEnabled(true);
			callTheSameClass(true);
		}

	}


	/**
	 * Handles the Up button and the header image.
	 */
	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.Up:
			// Up closes the screen at 0 or -1; otherwise it restores the next icon and rebuilds
			// the previous page.
			PageIndex-=1;
			if(PageIndex==0||PageIndex==-1)
				finish();
			else {
				Drawable img = getResources().getDrawable( R.drawable.ic_action_next );
				img.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
				saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null,img,null,null);
				callTheSameClass(true);
			}
			break;
		// The header image opens in WebViewAvtivity by its URL.
		case R.id.imageToShowIfFolio:
            Intent openinWebView = new Intent(Attributes.this,
                    WebViewAvtivity.class);
            Bundle addData = new Bundle();
            addData.putString("imageURL", imagePath);
            addData.putString("Title", titleOfPreviousService);
            addData.putBoolean("isImageView", true);
            openinWebView.putExtras(addData);
            startActivity(openinWebView);
			break;

		default:
			break;
		}

	}
	/**
	 * Gate for Submit. It counts required rows whose Value is an empty string for the current page
	 * and grid sequence, and any hit shows AttributesMissingMSG. Otherwise the last page submits
	 * and earlier pages fetch the next one. A NULL Value does not equal '', so it is not counted,
	 * and the count covers the whole Attributes table rather than only ServiceIDPK.
	 */
	public void checkAllRequiredValue() {
		// GridSequenceID is matched against INDEX. INDEX starts at 0 and rises with each grid load
		// in examineJSONFileForGetGrid, which stores grid rows with GridSequenceID 1.
		Cursor isRequiredCheck = db.rawQuery(
				"SELECT * FROM Attributes WHERE IsRequired=1 AND Value=\"\" AND GridSequenceID="
						+ INDEX+" AND PageNumber="+PageIndex, null);
		if (isRequiredCheck.getCount() > 0) {
			alertbox(
					LanguageAndThemeHelper.getValue("Warning"),
							 LanguageAndThemeHelper.getValue("AttributesMissingMSG"));

		} else {
            // With 2 pages, Submit on page 1 fetches page 2, and Submit on page 2 sends the
            // request.
            if(isFromCart){
                if(PageIndex == attributePagesCount){
                    showProgressBarForAddRequest();
                }else{
                    showProgressBarForGetDraftAttributes();
                }
            }else {
                if (PageIndex == attributePagesCount) {
                    showProgressBarForAddRequest();
                } else {
                    showProgressBarForGetAttributes();
                }
            }
		}
		isRequiredCheck.close();
	}

	/**
	 * Reads every column of the tapped row into fields, then dispatches. Requester-editable rows
	 * branch on AttTypeValueTypeName and open an editor. Other rows branch on ReturnType and open
	 * a read-only view or act on the value, such as dialing or browsing. Returning true marks the
	 * click as handled.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupsPosition, int childsPosition, long id) {
		groupPosistion = groupsPosition;
		childPosition = childsPosition;
		// The child id is the row's _id from the Attributes query in getChildrenCursor.
		IdOfAttributesPK = Integer.parseInt("" + id);
		CounterMaxValue = 0;
		CounterMinValue = 0;
		CounterStepValue = 0;

		Cursor model = db.rawQuery("SELECT * FROM Attributes WHERE _id='"
				+ IdOfAttributesPK + "'", null);
		if (model != null) {
			while (model.moveToNext()) {
				CounterMaxValue = model.getInt(model
						.getColumnIndex("CounterMaxValue"));
				CounterMinValue = model.getInt(model
						.getColumnIndex("CounterMinValue"));
				CounterStepValue = model.getInt(model
						.getColumnIndex("CounterStepValue"));
				// Concatenating with "" turns a SQL NULL into the text "null". That is why later
				// checks compare Definition and Value against "null". filePathValue is read the
				// same way; originalName and the other plain getString reads can still be null.
				String Definition = ""
						+ model.getString(model
								.getColumnIndex("Definition"));
				dataTypeID = model.getInt(model
						.getColumnIndex("FormatCategoryID"));
				textViewValueOfDialog = model.getString(model
						.getColumnIndex("Name"));
				valueName = textViewValueOfDialog;
				isRequesterEditable = model.getInt(model
						.getColumnIndex("IsRequesterEditable"));
				boolean isRequesterEdit = false;
				if (isRequesterEditable == 1) {
					isRequesterEdit = true;
				}

				// The editability flag is published as the "IsRequesterEditableForRec" preference
				// for the record screens.
				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putBoolean("IsRequesterEditableForRec", isRequesterEdit)
						.commit();


				isRequesterVisible = model.getInt(model
						.getColumnIndex("IsRequesterVisible"));
				isRequired = model.getInt(model
						.getColumnIndex("IsRequired"));
				Value = "" + model.getString(model.getColumnIndex("Value"));
				placeHolderValue = ""
						+ model.getString(model
								.getColumnIndex("PlaceHolder"));
				ExtendedValue = ""
						+ model.getString(model
								.getColumnIndex("ExtendedValue"));
				int IsListLoaded = model.getInt(model
						.getColumnIndex("IsListLoaded"));
				AttTypeValueTypeName = model.getString(model
						.getColumnIndex("AttTypeValueTypeName"));
				String ReturnType = model.getString(model
						.getColumnIndex("ReturnType"));
				AttTypeID = model.getInt(model
						.getColumnIndex("AttTypeID"));
				// The trailing "" turns NULL into "null", so the empty and "null" tests in
				// viewAttachedFile cover a missing value.
				filePathValue = model.getString(model.getColumnIndex("Value")) + "";
				originalName = model.getString(model.getColumnIndex("AttributeValue"));
				prefix = model.getString(model.getColumnIndex("Prefix"));
				attName = model.getString(model.getColumnIndex("Name"));
				ID = model.getInt(model.getColumnIndex("ID"));
				if (isRequesterEditable == 1) {
					// Editable Record: a stored value is decoded into local rows and opened for
					// editing; an empty one first fetches the record definition.
					if (AttTypeValueTypeName.equalsIgnoreCase("Record")) {
						try {
							if (Value.trim().length() != 0
									&& !Value.equalsIgnoreCase("null")) {
								// the record value is stored as Base64-encoded JSON
								byte[] result = Base64.decode(Value
										.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList
										.examineJSONFileForAttriputes(
												valueOfDecodedBytes,
												IdOfAttributesPK, ServiceIDPK,
												false, 0, false);
								Intent intent = new Intent(Attributes.this,
										AttributesOfRecords.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", true);
								bundle.putInt("AttributesIDPK",
										IdOfAttributesPK);
								bundle.putInt("ServiceID", ServiceIDPK);
								bundle.putString("Title",textViewValueOfDialog);
								bundle.putInt("IsAsRecordSet", 0);
								if (isInterCompany) {
									int companyServiceID = PreferenceManager
											.getDefaultSharedPreferences(
													Attributes.this).getInt(
													"intercompanyServiceID", 0);
									bundle.putInt("IntercompanyID",
											companyServiceID);
								}
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										true, false, 0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else if (AttTypeValueTypeName
							.equalsIgnoreCase("RecordSet")) {

						// RecordSet: the first tap fetches (format 3 asks for a set shown with the
						// service image). Once IsListLoaded is 1, later taps open the set
						// directly.
						if (IsListLoaded == 0) {
							if (dataTypeID == 3) {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										isRequesterEdit, true, 3);
							} else {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										isRequesterEdit, true, 0);
							}
						} else {
							try {
								if (dataTypeID == 3) {
									Intent intent = new Intent(Attributes.this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putString("ImagePath", imagePath);
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putInt("returnValueType", 3);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									Intent intent = new Intent(Attributes.this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();

									boolean isRequesterEditablebool = false;
									if (isRequesterEditable == 1) {
										isRequesterEditablebool = true;
									}

									bundle.putBoolean("isEditMode", isRequesterEditablebool);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					} else if (AttTypeValueTypeName.equalsIgnoreCase("List")) {
						// List attributes: format categories 0 and 3 are value lists from the list
						// service. Categories 1 and 2 are record value lists, which open
						// RecordSetAttribute once a Definition is stored.
						if (dataTypeID == 0) {
							media.setAttributesID(IdOfAttributesPK);
							_isFiltered = model.getInt(model
									.getColumnIndex("IsFiltered"));
							_attributesAlias = model.getString(model
									.getColumnIndex("Alias"));
							// A filtered list depends on another attribute's current value, so it
							// is fetched on every tap with a fresh filter key.
							if (_isFiltered == 1) {
								filterAttributeAlias = ""
										+ model.getString(model
												.getColumnIndex("FilterAttributeAlias"));
								// If several rows share that Alias, the last one read supplies
								// filterkey.
								Cursor cu3 = db
										.rawQuery(
												"SELECT * FROM  Attributes WHERE Alias=?",
												new String[] { filterAttributeAlias });
								if (cu3 != null) {
									while (cu3.moveToNext()) {
										String AttTypeValueTypeNamecu3 = cu3
												.getString(cu3
														.getColumnIndex("AttTypeValueTypeName"));
										// Picking from a List or location attribute stores the key
										// in ExtendedValue, so that column is the filter value for
										// those types.
										if (AttTypeValueTypeNamecu3
												.equalsIgnoreCase("List")
												|| AttTypeValueTypeNamecu3
														.equalsIgnoreCase("location")) {
											filterkey = cu3.getString(cu3
													.getColumnIndex("ExtendedValue"));
										} else {
											filterkey = cu3.getString(cu3
													.getColumnIndex("Value"));
										}
									}
									cu3.close();
								}
								showProgressBar();
							} else {
								// Unfiltered lists are fetched once; after that the stored rows
								// are shown directly.
								if (IsListLoaded == 0 && _isFiltered == 0) {

									showProgressBar();
								} else {
									ShowDialogAlertForCustomeList();
								}
							}
						} else if (dataTypeID == 2) {
							try {
								// A Definition that is neither empty nor "null" means the record
								// value list is already stored locally.
								if (Definition.trim().length() != 0
										&& !Definition.equalsIgnoreCase("null")) {
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putInt("returnValueType", 2);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									showProgressBarForGetAttributeTypeRecordAttributeList(
											false, true, 2);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (dataTypeID == 1) {
							try {
								if (Definition.trim().length() != 0
										&& !Definition.equalsIgnoreCase("null")) {
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putInt("returnValueType", 1);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									showProgressBarForGetAttributeTypeRecordAttributeList(
											false, true, 1);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// This is a separate if, but dataTypeID 3 cannot also have matched the 0,
						// 1 and 2 branches above.
						if (dataTypeID == 3) {
							media.setAttributesID(IdOfAttributesPK);
							_isFiltered = model.getInt(model
									.getColumnIndex("IsFiltered"));
							_attributesAlias = model.getString(model
									.getColumnIndex("Alias"));
							// Same filter lookup as for dataTypeID 0, but the standard
							// DIALOG_LIST dialog is shown.
							if (_isFiltered == 1) {
								filterAttributeAlias = ""
										+ model.getString(model
												.getColumnIndex("FilterAttributeAlias"));
								Cursor cu3 = db
										.rawQuery(
												"SELECT * FROM  Attributes WHERE Alias=?",
												new String[] { filterAttributeAlias });
								if (cu3 != null) {
									while (cu3.moveToNext()) {
										String AttTypeValueTypeNamecu3 = cu3
												.getString(cu3
														.getColumnIndex("AttTypeValueTypeName"));
										if (AttTypeValueTypeNamecu3
												.equalsIgnoreCase("List")
												|| AttTypeValueTypeNamecu3
														.equalsIgnoreCase("location")) {
											filterkey = cu3.getString(cu3
													.getColumnIndex("ExtendedValue"));
										} else {
											filterkey = cu3.getString(cu3
													.getColumnIndex("Value"));

										}
									}
									cu3.close();
								}
								showProgressBar();
							} else {
								if (IsListLoaded == 0 && _isFiltered == 0) {
									showProgressBar();
								} else {
									showDialog(DIALOG_LIST);
								}
							}

						}

					} else if (AttTypeValueTypeName.equalsIgnoreCase("Grid")) {
						// Grid rows are fetched first; handler4 then opens the Grid screen.
						getGridShowProgressBar(AttTypeID, textViewValueOfDialog);

					} else if (AttTypeValueTypeName
							.equalsIgnoreCase("Attachment")) {

						declirationPupupDialog(true);
						quickAction.addActionItem(attacheFile);
						if (dataTypeID != 0) {
							quickAction.addActionItem(takePhoto);
						}
						quickAction.addActionItem(showMyDocs);
						if (Value.equalsIgnoreCase(ExtendedValue)
								&& Value.length() != 0
								&& ExtendedValue.length() != 0) {
							quickAction.addActionItem(ViewAttachedFile);
							quickAction.addActionItem(saveToDocs);
						}
						if (Value.length() != 0) {
							quickAction.addActionItem(removeAttachedFile);
						}
						setOnActionListnerForPopup(true);
						quickAction.show(v);
					} else if (AttTypeValueTypeName
							.equalsIgnoreCase("location")) {
						// Location: "lat,long" is read from ExtendedValue when it has a comma and
						// Value is also set, otherwise from Value. Anything else, or a number that
						// fails to parse, sends 0 and 0. ExtendedValue "24.7,46.6" gives lati 24.7
						// and long 46.6.
						Intent intentToLunchMap = new Intent(Attributes.this,
								ActroidMapsActivity.class);
						Bundle bundle = new Bundle();
						try {
							String extendedValue = ExtendedValue;
							String locationValue = Value;
							if (extendedValue.contains(",")
									&& extendedValue.trim().length() != 0
									&& locationValue.trim().length() != 0) {
								// The split is at the first comma; everything after it is the
								// longitude text.
								int comaPosition = extendedValue.indexOf(",");
								String latitude = extendedValue.substring(0,
										comaPosition);
								String longitude = extendedValue.substring(
										comaPosition + 1, extendedValue.length());
								bundle.putDouble("lati", Double
										.parseDouble(latitude));
								bundle.putDouble("long", Double
										.parseDouble(longitude));
							} else if (locationValue.contains(",")
									&& locationValue.trim().length() != 0) {
								int comaPosition = locationValue.indexOf(",");
								String latitude = locationValue.substring(0,
										comaPosition);
								String longitude = locationValue.substring(
										comaPosition + 1, locationValue.length());
								bundle.putDouble("lati", Double
										.parseDouble(latitude));
								bundle.putDouble("long", Double
										.parseDouble(longitude));
							} else if (locationValue.contains(",")
									&& locationValue.trim().length() != 0) {
								int comaPosition = locationValue.indexOf(",");
								String latitude = locationValue.substring(0,
										comaPosition);
								String longitude = locationValue.substring(
										comaPosition + 1, locationValue.length());
								bundle.putDouble("lati", Double
										.parseDouble(latitude));
								bundle.putDouble("long", Double
										.parseDouble(longitude));
							} else {
								bundle.putDouble("lati", 0);
								bundle.putDouble("long", 0);
							}
						} catch (Exception e) {
							bundle.putDouble("lati", 0);
							bundle.putDouble("long", 0);
						}
						bundle.putInt("AttID_PK", IdOfAttributesPK);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);

					} else if (AttTypeValueTypeName.equalsIgnoreCase("Address")) {
						try {
							// Address values open in the browser; a failure shows URLFormateError.
							showInWebBrowser(Value);
						} catch (Exception e) {
							Toast.makeText(this,
									LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG)
									.show();
							e.printStackTrace();
						}

					} else {

						// Every other editable type goes to onAttributeTypeSimpleClicked, which
						// chooses by format category.
						onAttributeTypeSimpleClicked();


					}
				} else {
					// Read-only rows branch on ReturnType instead of the type name and open every
					// screen with editing off.
					if (ReturnType.equalsIgnoreCase("Record")) {

						// A stored record is decoded and shown read-only; an empty one is fetched
						// first.
						if (Value.trim().length() != 0
								&& !Value.equalsIgnoreCase("null")) {
							byte[] result = Base64.decode(Value
									.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							try {
								attributeTypeRecordAttributeList
										.examineJSONFileForAttriputes(
												valueOfDecodedBytes,
												IdOfAttributesPK, ServiceIDPK,
												false, 0, false);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Intent intent = new Intent(Attributes.this,
									AttributesOfRecords.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", false);
							bundle.putInt("AttributesIDPK", IdOfAttributesPK);
							bundle.putInt("ServiceID", ServiceIDPK);
							bundle.putString("Title",textViewValueOfDialog);
							if (isInterCompany) {
								int companyServiceID = PreferenceManager
										.getDefaultSharedPreferences(
												Attributes.this).getInt(
												"intercompanyServiceID", 0);
								bundle.putInt("IntercompanyID", companyServiceID);
							}
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							showProgressBarForGetAttributeTypeRecordAttributeList(
									false, false, 0);
						}

					} else if (ReturnType.equalsIgnoreCase("RecordSet")) {

						if (IsListLoaded == 0) {
							if (dataTypeID == 3) {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										isRequesterEdit, true, 3);
							} else {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										isRequesterEdit, true, 0);
							}
						} else {
							try {
								if (dataTypeID == 3) {
									Intent intent = new Intent(Attributes.this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putString("ImagePath", imagePath);
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putInt("returnValueType", 3);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									Intent intent = new Intent(Attributes.this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									intent.putExtras(bundle);
									startActivity(intent);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					} else {

						// Read-only location uses the same coordinate parsing as the editable
						// branch, with isEditMode false.
						if (AttTypeValueTypeName.equalsIgnoreCase("location")) {
							Intent intentToLunchMap = new Intent(Attributes.this,
									ActroidMapsActivity.class);
							Bundle bundle = new Bundle();
							try {
								String extendedValue = ExtendedValue;
								String locationValue = Value;
								if (extendedValue.contains(",")
										&& extendedValue.trim().length() != 0
										&& locationValue.trim().length() != 0) {
									int comaPosition = extendedValue.indexOf(",");
									String latitude = extendedValue.substring(0,
											comaPosition);
									String longitude = extendedValue.substring(
											comaPosition + 1, extendedValue
													.length());
									bundle.putDouble("lati", Double
											.parseDouble(latitude));
									bundle.putDouble("long", Double
											.parseDouble(longitude));
								} else if (locationValue.contains(",")
										&& locationValue.trim().length() != 0) {
									int comaPosition = locationValue.indexOf(",");
									String latitude = locationValue.substring(0,
											comaPosition);
									String longitude = locationValue.substring(
											comaPosition + 1, locationValue
													.length());
									bundle.putDouble("lati", Double
											.parseDouble(latitude));
									bundle.putDouble("long", Double
											.parseDouble(longitude));
								} else {
									bundle.putDouble("lati", 0);
									bundle.putDouble("long", 0);
								}
							} catch (Exception e) {
								bundle.putDouble("lati", 0);
								bundle.putDouble("long", 0);
							}
							bundle.putInt("AttID_PK", IdOfAttributesPK);
							bundle.putBoolean("isEditMode", false);
							intentToLunchMap.putExtras(bundle);
							startActivity(intentToLunchMap);

						} else {
							// A read-only attachment opens only once uploaded, and then in the
							// quick viewer (fastView true).
							if (ReturnType.equalsIgnoreCase("Attachment")) {
								if (Value.equalsIgnoreCase(ExtendedValue)
										&& Value.length() != 0
										&& ExtendedValue.length() != 0) {
									viewAttachedFile(true);
								}

							} else {
								// Read-only simple types act on the value: 7 and 9 open it in the
								// browser, 12 dials it, and 8 shows it as HTML.
								if (dataTypeID == 7) {
									if (Value.trim().length() != 0) {
										try {
											showInWebBrowser(Value);

										} catch (Exception e) {
											Toast
													.makeText(
															this,
															LanguageAndThemeHelper
																	.getValue("URLFormateError"),
															Toast.LENGTH_LONG)
													.show();
											e.printStackTrace();
										}
									}
								} else if (dataTypeID == 12) {
									if (Value.trim().length() != 0) {
										try {

											// Request code 2 routes the grant to
											// onRequestPermissionsResult case 2, which dials
											// Value.
											PermissionHelper permissionHelper = new PermissionHelper(Attributes.this, new String[]{
													android.Manifest.permission.CALL_PHONE,
													android.Manifest.permission.ACCESS_COARSE_LOCATION,
													android.Manifest.permission.ACCESS_FINE_LOCATION,
													android.Manifest.permission.CAMERA
											}, 2);
											// The dialer opens at once only when the permission is
											// already granted; otherwise the prompt is shown and
											// dialing waits for the callback.
											if (permissionHelper.checkPermission()) {
												String phoneNumberValue = "tel:" + Value;
												Intent intent = new Intent(
														Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
												startActivity(intent);
											} else {
												permissionHelper.requestPermission();
											}

										} catch (Exception e) {
											Toast
													.makeText(
															Attributes.this,
															LanguageAndThemeHelper
																	.getValue("PhoneNumberFormateError"),
															Toast.LENGTH_LONG)
													.show();
											e.printStackTrace();
										}
									}
								}

								else if (dataTypeID == 8) {
									Intent intent = new Intent(Attributes.this,
											WebViewAvtivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("htmlContant", Value);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putBoolean("isHtml", true);
									intent.putExtras(bundle);
									startActivity(intent);
								} else if (dataTypeID == 9) {
									if (Value.trim().length() != 0) {
										try {
											showInWebBrowser(Value);
										} catch (Exception e) {
											Toast
													.makeText(
															this,
															LanguageAndThemeHelper
																	.getValue("URLFormateError"),
															Toast.LENGTH_LONG)
													.show();
											e.printStackTrace();
										}
									}
								} else {
									// Read-only record value lists, formats 1 and 2, follow the
									// same Definition test as the editable branch.
									if (ReturnType.equalsIgnoreCase("List")
											&& dataTypeID != 0) {
										if (dataTypeID == 2) {
											try {
												if (Definition.trim().length() != 0
														&& !Definition
																.equalsIgnoreCase("null")) {
													Intent intent = new Intent(
															this,
															RecordSetAttribute.class);
													Bundle bundle = new Bundle();
													bundle.putBoolean(
															"isEditMode", false);
													bundle.putInt(
															"AttributesIDPK",
															IdOfAttributesPK);
													bundle.putString(
															"Title",textViewValueOfDialog);
													bundle.putInt("ServiceID",
															ServiceIDPK);
													bundle
															.putInt(
																	"returnValueType",
																	2);
													intent.putExtras(bundle);
													startActivity(intent);
												} else {
													showProgressBarForGetAttributeTypeRecordAttributeList(
															false, true, 2);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else if (dataTypeID == 1) {
											try {
												if (Definition.trim().length() != 0
														&& !Definition
																.equalsIgnoreCase("null")) {
													Intent intent = new Intent(
															this,
															RecordSetAttribute.class);
													Bundle bundle = new Bundle();
													bundle.putBoolean(
															"isEditMode", false);
													bundle.putInt(
															"AttributesIDPK",
															IdOfAttributesPK);
													bundle.putString(
															"Title",textViewValueOfDialog);
													bundle.putInt("ServiceID",
															ServiceIDPK);
													bundle
															.putInt(
																	"returnValueType",
																	1);
													intent.putExtras(bundle);
													startActivity(intent);
												} else {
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

					}

				}
			}

			// The row cursor is closed only after every branch has read the columns it needs.
			model.close();
		}
		return true;
	}

	/**
	 * Cursor adapter for the image-list dialog. newView inflates a menu_rowview and stores an
	 * AccountWrapper in its tag; bindView reuses that wrapper, so every row passes through
	 * populateFrom.
	 */
	class AccountAdapter extends CursorAdapter {

		View row=null;
		AccountAdapter(Cursor c)
		{
			super(Attributes.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt,Cursor c)
		{
			AccountWrapper wrapper= (AccountWrapper)row.getTag();
			wrapper.populateFrom(c);
		}


		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent)
		{
			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent, false);
			AccountWrapper wrapper= new AccountWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(c);
			return(row);
		}
	}


	/**
	 * Clears every attribute whose FilterAttributeAlias equals alias, then recurses with each
	 * cleared attribute's own Alias. Picking A therefore clears B, which is filtered by A, and C,
	 * which is filtered by B. Value and ExtendedValue become empty and AttributeValue gets a
	 * label.
	 */
	protected void ClearRelatedAttributes(String alias) {
		// String.valueOf turns a null alias into the text "null".
		Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE FilterAttributeAlias=?", new String[] { String.valueOf(alias) });
		if(cu3!=null)
		{
			for (;cu3.moveToNext();) {
				int aliasID=cu3.getInt(cu3.getColumnIndex("_id"));
				String aliasCurrent=cu3.getString(cu3.getColumnIndex("Alias"));
				// The label follows the placeholder, Required, Optional order, using the fields
				// set by the last onChildClick.
				if((placeHolderValue.trim().length() != 0) && (!placeHolderValue.equalsIgnoreCase("null")))
				{
					listValue=placeHolderValue;
				}
				else
				{
					if (isRequired == 1)
					{
						listValue = LanguageAndThemeHelper.getValue("Required");
					}
					else if(isRequesterEditable == 1)
					{
						listValue = LanguageAndThemeHelper.getValue("Optional");
					}
					else
					{
						listValue = "";
					}
				}
				ContentValues dataToInsert4 = new ContentValues();
				dataToInsert4.put("Value", "");
				dataToInsert4.put("AttributeValue", listValue);
				dataToInsert4.put("ExtendedValue", "");
				db.update("Attributes", dataToInsert4, "_id=?", new String[] { new Long(aliasID).toString() });

				// The list refreshes after each cleared row, before the recursion goes deeper.
				callLisyDataChanging();
				// Attributes filtered by this one are cleared as well, recursively
				ClearRelatedAttributes(aliasCurrent);

			}
			cu3.close();
		}
	}

	/**
	 * Writes Value to Receipt.html in the hidden folder and opens WebViewAvtivity with an empty
	 * image URL. The file is marked for deletion when the process exits, and any failure is
	 * ignored.
	 */
	public void showHTMLData() {
		File Receipt = new File(Environment.getExternalStorageDirectory() + File.separator+".IN4ActRoidFolders/Receipt.html");
		Receipt.deleteOnExit();
		String  HTMLData = Value;
		try {
			Receipt.createNewFile();
			FileOutputStream fos;

			fos = new FileOutputStream(Receipt);
			fos.write(HTMLData.getBytes());
			fos.close();

			Intent intent = new Intent(this, WebViewAvtivity.class);

			Bundle b = new Bundle();
			b.putString("imageURL", "");
			b.putBoolean("isImageView", false);
			intent.putExtras(b);
			startActivity(intent);

		} catch (Exception e) {
		}

	}

	/**
	 * Opens the string as a URI with ACTION_VIEW. When no app can handle it, startActivity throws
	 * ActivityNotFoundException, which callers catch to show URLFormateError.
	 */
	public void showInWebBrowser(String filePath) {
		String UrlSTR=filePath;
		Uri uri = Uri.parse(UrlSTR);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	/**
	 * Creates the six action items with localized labels and a fresh QuickAction; onChildClick
	 * then adds only the items that apply.
	 */
	public void declirationPupupDialog(boolean isEditable) {
		ViewAttachedFile = new ActionItem(4,LanguageAndThemeHelper.getValue("View"), getResources().getDrawable(R.drawable.menu_view));

		takePhoto = new ActionItem(2,LanguageAndThemeHelper.getValue("Take"), getResources().getDrawable(R.drawable.icon_camera));
		attacheFile = new ActionItem(1,LanguageAndThemeHelper.getValue("Attach"), getResources().getDrawable(R.drawable.icon_attach));
		showMyDocs = new ActionItem(5, LanguageAndThemeHelper.getValue("Docs"), getResources().getDrawable(R.drawable.icon_document));
		removeAttachedFile = new ActionItem(3,LanguageAndThemeHelper.getValue("Clear"), getResources().getDrawable(R.drawable.icon_cancel));
		saveToDocs = new ActionItem(6,LanguageAndThemeHelper.getValue("ToDocs"), getResources().getDrawable(R.drawable.icon_save_quic_action));

		quickAction = new QuickAction(this,
				0);

	}

	/**
	 * Dispatches popup picks by action id: 1 picks a file or contact, 2 takes a photo, 3 clears, 4
	 * views, 5 chooses from documents, and any other id (6) saves to documents.
	 */
	public void setOnActionListnerForPopup(boolean isEditable) {
		quickAction
		.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos,
					int actionId) {
				if(actionId==1) 
				{

					// Attach depends on the format: 2 opens any openable document and 0 opens the
					// contact phone picker; other formats do nothing.
					if (dataTypeID == 2) {

						Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);					
						startActivityForResult(intent, REQUEST_CODE);

					} 
					else if (dataTypeID == 0)
					{

						Intent contactPickerIntent = new Intent(
								Intent.ACTION_PICK,
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						startActivityForResult(contactPickerIntent, REQUEST_CONTACT_NUMBER);
					}
				}
				else if(actionId==2) 
				{

					// The camera writes into temp1.jpg in the hidden folder through EXTRA_OUTPUT,
					// and onActivityResult reads that same file back.
					Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

					final File file = new File(Environment.getExternalStorageDirectory() + File.separator+".IN4ActRoidFolders/",
							"temp1.jpg");

					Uri outputFileUri = Uri.fromFile(file);

					intent1.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

					startActivityForResult(intent1, REQUEST_CODE_CAMERA);

				}
				else if(actionId==3) 
				{


					// Clear: Value becomes empty and AttributeValue becomes the placeholder,
					// "Required", "Optional" or empty, in that order of preference.
					String attValueTextEntry = "";
					if((placeHolderValue.trim().length() != 0) && (!placeHolderValue.equalsIgnoreCase("null")))
					{
						attValueTextEntry=placeHolderValue;
					}
					else
					{
						if (isRequired == 1)
						{
							attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						}
						else if(isRequesterEditable == 1)
						{
							attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
						}
						else
						{
							attValueTextEntry = "";
						}
					}

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("Value", "");
					db.update("Attributes", dataToInsert1, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });

					ContentValues dataToInsert2 = new ContentValues();
					dataToInsert2.put("AttributeValue", attValueTextEntry);
					db.update("Attributes", dataToInsert2, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });

					callLisyDataChanging();

				}
				else if(actionId==4) 
				{
					// View goes through the system chooser (fastView false), again only for an
					// uploaded file.
					if(Value.equalsIgnoreCase(ExtendedValue) && (Value.length() !=0) && (ExtendedValue.length() !=0))
					{
						viewAttachedFile(false);
					}
				}
				else if(actionId==5) 
				{
					// 6 is SHOE_DOCS_DIALOG, the documents list.
					showDialog(6);		

				}
				else
				{
					if(isFileLoaded(filePathValue))
					{
						toDoCopy(GetFilsPath(filePathValue));
					}
					else
					{
						downloadeToDocs();
					}
				}
			}
		});


	}

	/**
	 * The extension is taken from the last dot, dot included: "a.b.pdf" gives ".pdf". A path
	 * without a dot gives no extension.
	 */
	public void downloadeToDocs() {
		int dotPosition = filePathValue.lastIndexOf(".");
		final String fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition) : "";

		myProgressDialog = ProgressDialog.show(Attributes.this, null,"Clouding...", false);

		myProgressDialog.show();

		// Worker thread: downloads into IN4Docs under a free name and records only the boolean
		// result for handler7.
		Thread t5 = new Thread() {
			@Override
			public void run() {
				try {

					// isAsDocs true makes getFileName look for a free name in IN4Docs instead of
					// counting Attachments rows.
					boolean status = downloadFile(filePathValue, attName,originalName, fileFormate, ID, "IN4Docs",true);

					if(status)
					{
						Attributes.this.fileRetrievingStatus = true;
					}
					else
					{
						Attributes.this.fileRetrievingStatus = false;
					}

				} catch (IOException e) {

					e.printStackTrace();

				}
				handler7.sendEmptyMessage(0);
			}
		};
		t5.start();

	}


	/**
	 * Opens the tapped attachment, downloading it first if needed. fastView true shows it in
	 * WebViewAvtivity; false hands it to completeActionUsing. Nothing happens for an empty or
	 * "null" key, and a toast appears when external storage is not mounted.
	 */
	public void viewAttachedFile(boolean fastView) {

		Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if(filePathValue.equalsIgnoreCase("") || filePathValue.equalsIgnoreCase("null"))
		{

		}
		else
		{

			if(isSDPresent)
			{
				if(filePathValue.equalsIgnoreCase("") || filePathValue.equalsIgnoreCase("null"))
				{
				}
				else
				{
					if(filePathValue.length()>=1)
					{
						// Extension with its dot, or "" when the key has none.
						int dotPosition = filePathValue.lastIndexOf(".");
						final String fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition) : "";

						// A cached file opens at once and has its LastModificationDate updated.
						if(isFileLoaded(filePathValue))
						{
							if(fastView)
							{
								Intent intent = new Intent(this, WebViewAvtivity.class);
								Bundle b = new Bundle();
								b.putString("imageURL", GetFilsPath(filePathValue));
								b.putString("Title",attName);
								b.putBoolean("isDynamicView", true);

								intent.putExtras(b);
								startActivity(intent);
							}
							else
							{
								completeActionUsing(GetFilsPath(filePathValue));
							}
							//Update LastModificationDate in Attachments Table
							ContentValues content = new ContentValues();
							content.put("LastModificationDate", Calendar.getInstance().getTimeInMillis());
							// The Attachments row is keyed by the file's Guid.
							db.update("Attachments", content, "Guid=?", new String[] { filePathValue });
						}
						else
						{
							// Otherwise the file is downloaded on a worker thread into the hidden
							// folder, recorded in Attachments and opened from that thread;
							// handler5 dismisses the dialog afterwards.
							myProgressDialog = ProgressDialog.show(Attributes.this, null,LanguageAndThemeHelper.getValue("Clouding") + "...", false);

							myProgressDialog.show();

							Thread t = new Thread() {
								@Override
								public void run() {
									try {
										if (downloadFile(filePathValue, attName,originalName, fileFormate, ID, ".IN4ActRoidFolders", false)) {
											Attributes.this.fileRetrievingStatus = true;

											ContentValues dataToInsert = new ContentValues();
											dataToInsert.put("AttID", ID);
											dataToInsert.put("AttName", attName);

											// OriginalName is the stored local file name, made
											// unique through isFileMatch; ActualName is the
											// display name with the key's extension. For
											// originalName "report.v2.docx" and key
											// "requestAttributes/ab.docx", ActualName is
											// "report.v2.docx". OriginalName is "report.v2.docx"
											// the first time and "report.v2_1.docx" once one
											// matching row exists.
											if((originalName.trim().length() != 0) && (!originalName.equalsIgnoreCase("null")))
											{
												dataToInsert.put("OriginalName", getFileName(originalName,fileFormate,ID,false));
												if(originalName.contains("."))
												{
													int dot = originalName.lastIndexOf(".");
													dataToInsert.put("ActualName", originalName.substring(0, dot)+fileFormate);
												}
												else
												{
													dataToInsert.put("ActualName", originalName+fileFormate);
												}
											}
											else
											{
												// Without an original name, the attribute Name gives
												// both names.
												dataToInsert.put("OriginalName", getFileName(attName,fileFormate,ID,false));
												if(attName != null && attName.contains("."))
												{
													int dot = attName.lastIndexOf(".");
													dataToInsert.put("ActualName", attName.substring(0, dot)+fileFormate);
												}
												else
												{
													dataToInsert.put("ActualName", attName+fileFormate);
												}
											}

											// The row is keyed by the attachment key, which
											// GetFilsPath and isFileLoaded look up later.
											dataToInsert.put("Guid", filePathValue);
											dataToInsert.put("RequestID", 0);
											dataToInsert.put("UserID", 0);
											dataToInsert.put("IsFileLoaded", 1);
											dataToInsert.put("LastModificationDate", Calendar.getInstance().getTimeInMillis());
											// IsFileLoaded 1 is what lets the next view skip the
											// download.
											db.insert("Attachments", "Guid", dataToInsert);
											if(fastView)
											{
												Intent intent = new Intent(Attributes.this, WebViewAvtivity.class);
												Bundle b = new Bundle();
												b.putString("imageURL", GetFilsPath(filePathValue));
												b.putString("Title",attName);
												b.putBoolean("isDynamicView", true);
												intent.putExtras(b);
												startActivity(intent);
											}
											else
											{
												completeActionUsing(GetFilsPath(filePathValue));
											}
										}
									} catch (IOException e) {
										Attributes.this.fileRetrievingStatus = false;
										e.printStackTrace();

									}
									// Posted whether the download succeeded or threw, so the
									// progress dialog is always dismissed.
									handler5.sendEmptyMessage(0);
								}
							};
							t.start();

						}
					}
				}
			} 
			else
			{
				Toast toast= Toast.makeText(this,
						"sdcard not avilable",
						Toast.LENGTH_SHORT );
				toast.show();
			}
		}

	}

	


	/**
	 * Copies a cached file from the hidden folder into IN4Docs under a name from getFileName. A
	 * missing source file ends silently, with no toast. A fileName without a dot has no extension.
	 */
	public void toDoCopy(String fileName) 
	{
		

		// fileName is the cached local name returned by GetFilsPath, so its extension decides the
		// copy's extension.
		int dotPosition = fileName.lastIndexOf(".");
		final String fileFormat = dotPosition >= 0 ? fileName.substring(dotPosition) : "";

		File file1 = new File(Environment.getExternalStorageDirectory() + File.separator+".IN4ActRoidFolders/" +fileName);
		// isAsDocs true: a name already taken in IN4Docs gets a _1 to _9 suffix.
		File file2 = new File(Environment.getExternalStorageDirectory() + File.separator+"IN4Docs/" +getFileName(fileName,fileFormat,0,true));

		if(file1.exists())
		{
			FileOutputStream fos;
			try 
			{
				fos = new FileOutputStream(file2);

				try 
				{
					// The whole cached file is read into memory and written in one call.
					fos.write(convertFileToByte(file1).toByteArray());
					Toast.makeText(this, LanguageAndThemeHelper.getValue("AddedItMSG"),Toast.LENGTH_SHORT).show();
				} 
				catch (IOException e) 
				{
					Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}

			} 
			catch (FileNotFoundException e) 
			{
				Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Info-style alert whose only button, Cancel, dismisses it.
	 */
	protected void alertbox(String title, String mymessage, final int PK) {

		new AlertDialog.Builder(this)
		.setMessage(mymessage)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(title)
		.setCancelable(true)
		.setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"),
				new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,
					int whichButton) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * Fetches the tapped list attribute's values on a worker thread, filtered or not according to
	 * _isFiltered, with the "intercompanyServiceID" preference. Any exception sets listStatus
	 * false, and handler is always posted.
	 */
	public void showProgressBar() {
		myProgressDialog = ProgressDialog.show(Attributes.this, null,	LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		Thread t = new Thread() {
			@Override
			public void run() {
				try {

					listStatus = true;
					if(_isFiltered == 1)
					{
						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Attributes.this);
						int companyServiceID = settings.getInt("intercompanyServiceID", 0);
						getFilteredList(AttTypeID,IdOfAttributesPK,filterAttributeAlias,filterkey,companyServiceID);
					}
					else if(_isFiltered == 0)
					{
						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Attributes.this);
						int companyServiceID = settings.getInt("intercompanyServiceID", 0);
						getList(AttTypeID,IdOfAttributesPK,companyServiceID);
					}
				}
				catch(Exception e)
				{
					listStatus = false;

				}
				handler.sendEmptyMessage(0);
			}
		};
		t.start();
	}

	
	/**
	 * Uses the custom adapter dialog when at least one List row has HideImage 0; otherwise it
	 * falls back to DIALOG_LIST, which queries its own cursor, so this one is closed. The cursor
	 * is read to the end first, and the adapter then repositions it.
	 */
	private void ShowDialogAlertForCustomeList() {
		Cursor modelCursor;
		modelCursor = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + IdOfAttributesPK +"' ORDER BY SequenceNo,Name", null);
		Boolean HideImageFlag=false;
		if(modelCursor!=null)
		{
			// All rows are scanned; one row with HideImage 0 is enough for the image dialog.
			while(modelCursor.moveToNext())
				if((modelCursor.getInt(modelCursor.getColumnIndex("HideImage")))==0)
				{
					HideImageFlag=true;
				}
		}

		if(HideImageFlag)
		{
			AlertDialog.Builder dia1 = new AlertDialog.Builder(this);
			ListView listview=new ListView(this);
			LinearLayout layout     = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);

			dia1.setTitle(LanguageAndThemeHelper.getValue("Choose"));
			layout.addView(listview);
			dia1.setView(layout);

			AccountAdapter	accountAdapter=new AccountAdapter(modelCursor);


			// A pick moves the shared cursor to the chosen row before reading it.
			dia1.setSingleChoiceItems(accountAdapter, -1, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					modelCursor.moveToPosition(which);
					String ExtendedVal = "" + modelCursor.getString(modelCursor.getColumnIndex("ExtendedValue"));
					listValue = "" + modelCursor.getString(modelCursor.getColumnIndex("Value"));
					listName = modelCursor.getString(modelCursor.getColumnIndex("Name"));
					
					// An empty list Value leaves the Value and ExtendedValue columns as they were,
					// and only AttributeValue changes to the row's Name. A row named "Red" with
					// Value "" therefore shows "Red" while the stored value stays the same.
					if (listValue.length() == 0)
					{

						if (isRequired == 1)
						{
							listValue = LanguageAndThemeHelper.getValue("Required");
						}
						else if(isRequesterEditable == 1)
						{
							listValue = LanguageAndThemeHelper.getValue("Optional");
						}
						else
						{
							listValue = "";
						}

					}
					else
					{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", listValue);
						dataToInsert1.put("ExtendedValue", ExtendedVal);
						db.update("Attributes",dataToInsert1, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });
					}
					// Unlike the DIALOG_LIST dialog, a pick here does not clear the attributes
					// filtered by this one.
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue", listName);
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });

					dialog.dismiss();
					callLisyDataChanging();

				}
			});

			// Clear empties Value and shows the label; ExtendedValue is left unchanged.
			dia1.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("Value", "");
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });
					if((placeHolderValue.trim().length() != 0) && (!placeHolderValue.equalsIgnoreCase("null")))
					{
						listValue=placeHolderValue;
					}
					else
					{
						if (isRequired == 1)
						{
							listValue = LanguageAndThemeHelper.getValue("Required");
						}
						else if(isRequesterEditable == 1)
						{
							listValue = LanguageAndThemeHelper.getValue("Optional");
						}
						else
						{
							listValue = "";
						}
					}


					
					ContentValues dataToInsert2 = new ContentValues();
					dataToInsert2.put("AttributeValue", listValue);
					db.update("Attributes",dataToInsert2, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });

					callLisyDataChanging();

				}
			});
			dia1.show();

		}
		else
		{
			modelCursor.close();
			showDialog(DIALOG_LIST);


		}
	}

	/**
	 * Submit pipeline on a worker thread: container URL, uploads, then addReguest with the
	 * intercompany id or 0. Both preconditions return true when they complete, so their failures
	 * surface only through getAzureURLStatus and putForAzureStatus, which handler2 checks after
	 * this thread posts.
	 */
	public void showProgressBarForAddRequest() { // For add
													// request:
		myProgressDialog = ProgressDialog.show(this, null,
				LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();

		Thread t = new Thread() {
			public void run() {
				try {
					try {
						// First submit file:
						if (getAzureURL() && getFileStreamSaver()) {
							if (isInterCompany) {
								SharedPreferences sPrefs = PreferenceManager
										.getDefaultSharedPreferences(Attributes.this);
								int intercompanyServiceID = sPrefs.getInt(
										"intercompanyServiceID", 0);
								addReguest(intercompanyServiceID);
							} else {
								addReguest(0);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				handler2.sendEmptyMessage(0);
			}

		};
		t.start();
	}

	/**
	 * Walks requester-editable attachment rows with a non-empty Value and always returns true;
	 * a failed upload is reported through putForAzureStatus, which stays true only if every
	 * upload succeeds.
	 */
	public boolean getFileStreamSaver() {

		// Reset per submit, so one failed upload in this pass is enough to make it false.
		putForAzureStatus = true;
		String fileNameAndFormate;
		String nameUUID;
		String format;
		String ExtendedValue;
		// Only requester-editable attachment rows with a non-empty Value are read; the other
		// conditions in the query follow from the type test.
		Cursor toConvertAttributesCursor = db
				.rawQuery(
						"SELECT * FROM  Attributes WHERE IsRequesterEditable=1  AND  AttTypeValueTypeName!='ViewToShowPrefix' AND  AttTypeValueTypeName!='Grid'  AND (AttTypeValueTypeName='Attachment') AND Value !=''",
						null);
		if (toConvertAttributesCursor != null) {
			while (toConvertAttributesCursor.moveToNext()) {

				if (("" + toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("AttTypeValueTypeName")))
						.equalsIgnoreCase("Attachment")) {

					fileNameAndFormate = ""
							+ toConvertAttributesCursor
									.getString(toConvertAttributesCursor
											.getColumnIndex("Value"));

					ExtendedValue = ""
							+ toConvertAttributesCursor
									.getString(toConvertAttributesCursor
											.getColumnIndex("ExtendedValue"));

					// With no dot, format is empty and nameUUID is the whole Value.
					int indexOfDot = fileNameAndFormate.lastIndexOf(".");
					// "requestAttributes/1b2c.jpg" gives format "jpg" and nameUUID
					// "requestAttributes/1b2c", so the uploaded name matches the key.
					format = indexOfDot >= 0 ? fileNameAndFormate.substring(indexOfDot + 1,
							fileNameAndFormate.length()) : "";

					nameUUID = indexOfDot >= 0 ? fileNameAndFormate.substring(0, indexOfDot) : fileNameAndFormate;

					// upload only files that have not been uploaded yet
					if (!ExtendedValue.equalsIgnoreCase(fileNameAndFormate)) {
						// The bytes come from ImageHelper under the same key that onActivityResult
						// or dialog 6 used when the file was picked.
						putForAzure(ImageHelper.getFileStream(fileNameAndFormate), format,
								"", nameUUID);
					}
				}
			}
		}
		toConvertAttributesCursor.close();
		return true;

	}

	/**
	 * Reformats a date string from one SimpleDateFormat pattern to another; a parse failure
	 * returns the input unchanged.
	 */
	public static String convertDate(String date, String fromFormat,
			String toFormat) {
		try {
			// create SimpleDateFormat object with source string date format
			SimpleDateFormat sdfSource = new SimpleDateFormat(fromFormat);

			// parse the string into Date object
			Date d = sdfSource.parse(date);

			// create Calendar object with target date format
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);

			// parse date to another format
			SimpleDateFormat sdfOutput = new SimpleDateFormat(toFormat);

			// assign setCalendar to date output object
			sdfOutput.setCalendar(cal);

			date = "" + sdfOutput.format(cal.getTime());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return date;
	}

	/**
	 * Activity calls this once per id and then reuses the dialog for later showDialog calls. Only
	 * the default case, whose id changes each time, rebuilds its content.
	 */
	@Override
	public Dialog onCreateDialog(int id) { 
			Dialog d = null;
			switch (id) {

			// Date picker seeded from mYear, mMonth and mDay. Its negative button, labelled Clear,
			// empties Value and shows the label.
			case 3:// For date Picker
				DatePickerDialog dateDialog = new DatePickerDialog(this,
						mDateSetListener, mYear, mMonth, mDay);
				d = dateDialog;
				dateDialog.setButton(Dialog.BUTTON_NEGATIVE,
						LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == Dialog.BUTTON_NEGATIVE) {
									String attValueTextEntry;
									if ((placeHolderValue.trim().length() != 0)
											&& !placeHolderValue
													.equalsIgnoreCase("null")) {
										attValueTextEntry = placeHolderValue;
									} else if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}

									ContentValues dataToInsert = new ContentValues();
									dataToInsert.put("Value", "");
									db.update(
											"Attributes",
											dataToInsert,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueTextEntry);

									db.update(
											"Attributes",
											dataToInsert1,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									callLisyDataChanging();
								}
							}
						});
				break;

			// Time picker in 24-hour mode at the time of creation. Its negative button, labelled
			// Cancel, also clears the value.
			case 5:// For Time Picker dialog
				Calendar c = Calendar.getInstance();
				final int h = c.get(Calendar.HOUR_OF_DAY);
				final int m = c.get(Calendar.MINUTE);

				TimePickerDialog TimeDialog = new TimePickerDialog(this,
						mTimeSetListener, h, m, true);
				TimeDialog.setButton(Dialog.BUTTON_NEGATIVE,
						LanguageAndThemeHelper.getValue("Cancel"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == Dialog.BUTTON_NEGATIVE) {
									String attValueTextEntry;
									if ((placeHolderValue.trim().length() != 0)
											&& !placeHolderValue
													.equalsIgnoreCase("null")) {
										attValueTextEntry = placeHolderValue;
									} else if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}

									ContentValues dataToInsert = new ContentValues();
									dataToInsert.put("Value", "");
									db.update(
											"Attributes",
											dataToInsert,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueTextEntry);

									db.update(
											"Attributes",
											dataToInsert1,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									callLisyDataChanging();
								}
							}
						});
				d = TimeDialog;
				break;

			// Documents dialog built from mFileList as loaded in onCreate.
			case 6:// For choose File Dialog
				// declare the dialog and Build it and set the given item:
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);	
			 builder.setTitle(LanguageAndThemeHelper.getValue("ChooseFile"));
			
			 if (mFileList == null) { // Show if mFileList is NULL:
				 d = builder.create();
			 }else{
				 // Creating and showing the Dialog:
					 builder.setItems(mFileList, new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog, int which) {
							 mChosenFile = mFileList[which];
							 // here consume File:---------------------------------
							 int indexOfDot = mChosenFile.lastIndexOf(".");
							 String format;
							 format = mChosenFile.substring(indexOfDot + 1,mChosenFile.length());
							 File toGetFileStream = new File(DocsPath + "/" + mChosenFile);
							 UUID uuid = UUID.randomUUID();
							 String randomUUIDString = uuid.toString();
							 // The bytes are registered under the same key that is written to
							 // Value; getFileStreamSaver later uploads them from there.
							 ImageHelper.setFileStream( convertFileToByte(toGetFileStream),"requestAttributes/"+ randomUUIDString +"."+ format);
							 // ---------------------------------------------------
	
							 ContentValues dataToInsert = new ContentValues();
							 // stored path of the chosen file
							 dataToInsert.put("Value", "requestAttributes/"+ randomUUIDString + "." + format );
	
							 db.update("Attributes", dataToInsert, "_id=?",
									 new String[] { Long
											 .toString(IdOfAttributesPK) });
	
							 ContentValues dataToInsert1 = new ContentValues();
							 // The chosen file name itself is the display text.
							 dataToInsert1.put("AttributeValue", mChosenFile);
	
							 db.update("Attributes", dataToInsert1, "_id=?",
									 new String[] { Long.toString(IdOfAttributesPK) });
	
							 callLisyDataChanging();
	
						 }
					 });
					 // builder.show() creates and displays the dialog, which is also returned to
					 // the framework and cached.
					 d = builder.show();
			 }
				break;

			// Shown after a successful add-to-cart. RequestMore returns to the QR decoder for QR
			// launches and otherwise just closes; Done opens MyCart.
			case 7:// not add to cart msg Dialog.
				d = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setCancelable(false)
						.setTitle(LanguageAndThemeHelper.getValue("SimplyCartMSG"))
						.setPositiveButton(LanguageAndThemeHelper.getValue("RequestMore"),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {

										if (isFromQR) {
											finish();
											Intent intentToLunchdDecoderActivity = new Intent(
													Attributes.this,
													DecoderActivity.class);
											Bundle bundle = new Bundle();
											if (isFromQR) {
												bundle.putInt("isFromQR", 1);
												bundle.putBoolean(
														"IsAttributesQR", true);
												bundle.putBoolean("PublicQR",
														PublicQR);
												intentToLunchdDecoderActivity
														.putExtras(bundle);
											}
											intentToLunchdDecoderActivity
													.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(intentToLunchdDecoderActivity);

										} else {
											finish();
										}
									}
								})
						.setNegativeButton(LanguageAndThemeHelper.getValue("Done"),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										if (!isAsPublic) {
											finish();
											Intent i = new Intent(
													Attributes.this,
													MyCart.class);
											i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											Bundle b = new Bundle();

											// Roles 2 and 3 open the cart with IsAsAgent 1.
											if (AnyClass == 2 || AnyClass == 3) {
												b.putInt("IsAsAgent", 1);
											} else {
												b.putInt("IsAsAgent", 0);
											}
											if (isFromQR) {
												b.putInt("isFromQR", 1);
												b.putBoolean("IsAttributesQR",
														true);
												b.putBoolean("PublicQR",
														PublicQR);
											}
											i.putExtras(b);

											startActivity(i);
										} else {
											finish();
											Intent i = new Intent(
													Attributes.this,
													MyCart.class);
											Bundle b = new Bundle();
											if (isFromQR) {
												b.putInt("isFromQR", 1);
												b.putBoolean("PublicQR", PublicQR);
												i.putExtras(b);
											}
											i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(i);

										}
									}
								}).create();
				break;

			default:
				 // Default case: a single-choice list of the attribute's List rows, labelled by
				 // Name and ordered by SequenceNo, then Name.
				 Cursor items = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" +IdOfAttributesPK + "' ORDER BY SequenceNo,Name", null);
				
				 d = new AlertDialog.Builder(this)
				 .setTitle(LanguageAndThemeHelper.getValue("Choose"))
				 .setSingleChoiceItems(
				        items,
				 -1, // no item checked
				 "Name",
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog,
				 int which) {
				
				 items.moveToPosition(which);
				 String ExtendedVal = ""+ items.getString(items.getColumnIndex("ExtendedValue"));
				 // The picked ExtendedValue becomes filterkey.
				 filterkey = ExtendedVal;
				 listValue = "" + items.getString(items.getColumnIndex("Value"));
				 listName = items.getString(items.getColumnIndex("Name"));
				
				 // As in the image dialog, an empty list Value changes only AttributeValue.
				 if (listValue.length() == 0) {
				 if (isRequired == 1) {
				 listValue = LanguageAndThemeHelper.getValue("Required");
				 } else if (isRequesterEditable == 1) {
				 listValue = LanguageAndThemeHelper.getValue("Optional");
				 } else {
				 listValue = "";
				 }
				 } else {
				 ContentValues dataToInsert = new ContentValues();
				 dataToInsert.put("Value", listValue);
				 dataToInsert.put("ExtendedValue", ExtendedVal);
				 db.update("Attributes", dataToInsert, "_id=?",
				 new String[] { Long.toString(IdOfAttributesPK) });
				 }
				
				 // Attribute List Checked Value insert into DB
				 ContentValues dataToInsert1 = new ContentValues();
				 dataToInsert1.put("AttributeValue", listName);
				 db.update("Attributes", dataToInsert1, "_id=?",
				 new String[] { Long.toString(IdOfAttributesPK) });
				 dialog.dismiss();
				 // Attributes filtered by this one are cleared after the pick, then the list
				 // refreshes.
				 ClearRelatedAttributes(_attributesAlias);
				 callLisyDataChanging();
				 }
				 })
				
				 .setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog,
				 int whichButton) {
				
				 // Attribute List UnChecked Value insert
				 // into DB
				 ContentValues dataToInsert2 = new ContentValues();
				 dataToInsert2.put("Value", "");
				 db.update("Attributes", dataToInsert2, "_id=?",
				 new String[] { Long.toString(IdOfAttributesPK) });
				
				 if ((placeHolderValue.trim().length() != 0)
				 && !placeHolderValue.equalsIgnoreCase("null")) {
				 listValue = placeHolderValue;
				 } else if (isRequired == 1) {
				 listValue = LanguageAndThemeHelper.getValue("Required");
				 } else if (isRequesterEditable == 1) {
				 listValue = LanguageAndThemeHelper.getValue("Optional");
				 } else {
				 listValue = "";
				 }
				
				 ContentValues dataToInsert1 = new ContentValues();
				 dataToInsert1.put("AttributeValue", listValue);
				 db.update("Attributes", dataToInsert1, "_id=?",
				 new String[] { Long.toString(IdOfAttributesPK) });
				 callLisyDataChanging();
				 }
				 })
				 .create();
				 // Raising the id makes the next showDialog(DIALOG_LIST) miss the activity's
				 // dialog cache, so it builds a new dialog from the List rows current at that
				 // time.
				 DIALOG_LIST++;
				 break;
			}
				return d;
		}

	/**
	 * Builds the same list dialog as the default case, without setting filterkey or clearing
	 * filtered attributes, and returns it without showing it.
	 */
	public Dialog CustomListAlertDialog() {
		Dialog d;
		Cursor items = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" +IdOfAttributesPK + "' ORDER BY SequenceNo,Name", null);
		 d = new AlertDialog.Builder(this)
		.setTitle(LanguageAndThemeHelper.getValue("Choose"))
		.setSingleChoiceItems(
		        items,
		 -1, // no item checked
		 "Name",
		 new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog,
		 int which) {
		
		 items.moveToPosition(which);
		 String ExtendedVal = ""+ items.getString(items.getColumnIndex("ExtendedValue"));
		 listValue = "" + items.getString(items.getColumnIndex("Value"));
		 listName = items.getString(items.getColumnIndex("Name"));
		
		 if (listValue.length() == 0) {
		 if (isRequired == 1) {
		 listValue = LanguageAndThemeHelper.getValue("Required");
		 } else if (isRequesterEditable == 1) {
		 listValue = LanguageAndThemeHelper.getValue("Optional");
		 } else {
		 listValue = "";
		 }
		 } else {
		 ContentValues dataToInsert = new ContentValues();
		 dataToInsert.put("Value", listValue);
		 dataToInsert.put("ExtendedValue", ExtendedVal);
		 db.update("Attributes", dataToInsert, "_id=?",
		 new String[] { Long.toString(IdOfAttributesPK) });
		 }
		
		 // Attribute List Checked Value insert into DB
		 ContentValues dataToInsert1 = new ContentValues();
		 dataToInsert1.put("AttributeValue", listName);
		 db.update("Attributes", dataToInsert1, "_id=?",
		 new String[] { Long.toString(IdOfAttributesPK) });
		 dialog.dismiss();
		 callLisyDataChanging();
		 }
		 })
		
		 .setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
		 new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog,
		 int whichButton) {
		
		 // Attribute List UnChecked Value insert
		 // into DB
		 ContentValues dataToInsert2 = new ContentValues();
		 dataToInsert2.put("Value", "");
		 db.update("Attributes", dataToInsert2, "_id=?",
		 new String[] { Long.toString(IdOfAttributesPK) });
		
		 if ((placeHolderValue.trim().length() != 0)
		 && !placeHolderValue.equalsIgnoreCase("null")) {
		 listValue = placeHolderValue;
		 } else if (isRequired == 1) {
		 listValue = LanguageAndThemeHelper.getValue("Required");
		 } else if (isRequesterEditable == 1) {
		 listValue = LanguageAndThemeHelper.getValue("Optional");
		 } else {
		 listValue = "";
		 }
		
		 ContentValues dataToInsert1 = new ContentValues();
		 dataToInsert1.put("AttributeValue", listValue);
		 db.update("Attributes", dataToInsert1, "_id=?",
		 new String[] { Long.toString(IdOfAttributesPK) });
		 callLisyDataChanging();
		 }
		 })
		 .create();
		 return d;

	}

	/**
	 * Single-line text editor prefilled with the stored Value. Save replaces newlines with spaces
	 * and checks the Regex. It then stores the text in both columns, or, for empty text, clears
	 * Value and shows the label. Clear skips the Regex.
	 */
	protected void alertDialogForTextEntry() {
		String valueName = "";
		View textEntryView = LayoutInflater.from(Attributes.this).inflate(
				R.layout.alert_dialog_text_entry1, null);
		final EditText test1 = (EditText) textEntryView
				.findViewById(R.id.ValueOfDialogEntry);
		Cursor cu7 = db.rawQuery("SELECT * FROM  Attributes"
				+ " WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu7 != null) {
			while (cu7.moveToNext()) {
				String ActualValue = cu7.getString(cu7 .getColumnIndex("Value"));
				valueName = cu7.getString(cu7.getColumnIndex("Name"));
				test1.setText(ActualValue);
			}
		}
		cu7.close();
		new AlertDialog.Builder(Attributes.this)
				.setTitle(valueName)
				.setView(textEntryView)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// "a\nb" becomes "a b".
								String attValueTextEntry = test1.getText().toString().replaceAll("[\n]", " ");
								Cursor cu = db.rawQuery("SELECT * FROM  Attributes"
										+ " WHERE _id='"
										+ IdOfAttributesPK + "'", null);
								String Regex = "", Hint = "";
								if (cu != null) {
									while (cu.moveToNext()) {
										Regex = cu.getString(cu .getColumnIndex("Regex"));
										Hint = cu.getString(cu .getColumnIndex("Hint"));
										cu.getString(cu .getColumnIndex("AttributeValue"));
									}
								}
								cu.close();
								
								// The whole entry must match. A Regex that rejects the empty
								// string makes an empty Save show the Hint, while Clear still
								// works.
								if (attValueTextEntry.matches(Regex)) {
								
									if (attValueTextEntry.trim().length() == 0) {
										// Empty entry: display the placeholder or the required/optional label instead
										if (placeHolderValue.trim().length() != 0
												&& !placeHolderValue
														.equalsIgnoreCase("null")) {
											attValueTextEntry = placeHolderValue;
										} else {
											if (isRequired == 1) {
												attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
											} else if (isRequesterEditable == 1) {
												attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
											} else {
												attValueTextEntry = "";
											}
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", "");
										db.update(
												"Attributes",
												dataToInsert1,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });
									} else {
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", attValueTextEntry);
										
											db.update(
													"Attributes",
													dataToInsert1,
													"_id=?",
													new String[] { Long.toString(IdOfAttributesPK) });
										
									}
									ContentValues dataToInsert2 = new ContentValues();
									dataToInsert2.put("AttributeValue", attValueTextEntry);
									
									db.update("Attributes",
											dataToInsert2, "_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });
									callLisyDataChanging();
								} else {
									alertbox(LanguageAndThemeHelper.getValue("Warning"),
											Hint);
								}
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue
												.equalsIgnoreCase("null")) {
									attValueTextEntry = placeHolderValue;
								} else {
									if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}
								}
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("Attributes", dataToInsert1,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttributeValue",
										attValueTextEntry);
								db.update("Attributes", dataToInsert2,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });
								callLisyDataChanging();
							}
						}).show();

	}

	/**
	 * Same flow as alertDialogForTextEntry, but newlines are kept and the field is emptied after a
	 * successful save.
	 */
	protected void alertDialogForTextFreeEntry() {
		String valueName = "";
		View textEntryView3 = LayoutInflater.from(Attributes.this).inflate(R.layout.alert_dialog_text_entry2, null);
		final EditText test2 = (EditText) textEntryView3.findViewById(R.id.ValueOfDialogEntry2);
		Cursor cu8 = db.rawQuery("SELECT * FROM  Attributes"
				+ " WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu8 != null) {
			while (cu8.moveToNext()) {
				String ActualValue = cu8.getString(cu8 .getColumnIndex("Value"));
				valueName = cu8.getString(cu8.getColumnIndex("Name"));
				test2.setText(ActualValue);
			}
		}
		cu8.close();
		new AlertDialog.Builder(Attributes.this)
				.setTitle(valueName)
				.setView(textEntryView3)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
									String attValueTextEntry = test2.getText().toString();
									Cursor cu9 = db.rawQuery("SELECT * FROM  Attributes"
											+ " WHERE _id='"
											+ IdOfAttributesPK + "'", null);
									String Regex = "", Hint = "";
									if (cu9 != null) {
										while (cu9.moveToNext()) {
											Regex = cu9.getString(cu9 .getColumnIndex("Regex"));
											Hint = cu9.getString(cu9 .getColumnIndex("Hint"));
											cu9.getString(cu9 .getColumnIndex("AttributeValue"));
										}
									}
									cu9.close();
								
									if (attValueTextEntry.matches(Regex)) {
										
										if (attValueTextEntry.trim()
												.length() == 0) {
											if (placeHolderValue.trim()
													.length() != 0
													&& !placeHolderValue
															.equalsIgnoreCase("null")) {
												attValueTextEntry = placeHolderValue;
											} else {
												if (isRequired == 1) {
													attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
												} else if (isRequesterEditable == 1) {
													attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
												} else {
													attValueTextEntry = "";
												}
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", "");
											db.update(
															"Attributes",
															dataToInsert1,
															"_id=?",
															new String[] { Long
																	.toString(IdOfAttributesPK) });
										} else {
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", attValueTextEntry);
											db.update("Attributes", dataToInsert1, "_id=?",
													new String[] { Long
																	.toString(IdOfAttributesPK) });
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttributeValue", attValueTextEntry);
										
											db.update("Attributes",
													dataToInsert1, "_id=?",
													new String[] { Long
															.toString(IdOfAttributesPK) });
											callLisyDataChanging();
											test2.setText("");
											
										
									} else {
										alertbox("Warning", Hint);
									}
								}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue
												.equalsIgnoreCase("null")) {
									attValueTextEntry = placeHolderValue;
								} else {
									if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}
								}
								
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("Attributes", dataToInsert1,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttributeValue",
										attValueTextEntry);
								db.update("Attributes", dataToInsert2,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });
								callLisyDataChanging();
							}
						}).show();
	}

	/**
	 * Number editor with the same Save and Clear rules; its entry is a local variable.
	 */
	protected void alertDialogForNumberFreeEntry() {
		String valueName = "";
		View textEntryView1 = LayoutInflater.from(Attributes.this).inflate(R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1.findViewById(R.id.ValueOfDialogEntryOfNumber);
		Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes"
				+ " WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu10 != null) {
			while (cu10.moveToNext()) {
				String ActualValue = cu10.getString(cu10 .getColumnIndex("Value"));
				valueName = cu10.getString(cu10.getColumnIndex("Name"));
				test3.setText(ActualValue);
			}
		}
		cu10.close();
		new AlertDialog.Builder(Attributes.this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
									String attValueNumberEntry = test3.getText().toString();
									Cursor cu11 = db.rawQuery("SELECT * FROM  Attributes"
											+ " WHERE _id='"
											+ IdOfAttributesPK + "'", null);
									String Regex = "", Hint = "";
									if (cu11 != null) {
										while (cu11.moveToNext()) {
											Regex = cu11.getString(cu11 .getColumnIndex("Regex"));
											Hint = cu11.getString(cu11 .getColumnIndex("Hint"));
											cu11.getString(cu11.getColumnIndex("AttributeValue"));
										}
									}
									cu11.close();
									
									if (attValueNumberEntry .matches(Regex)) {
										
										if (attValueNumberEntry.trim().length() == 0) {
											if (placeHolderValue.trim().length() != 0
													&& !placeHolderValue.equalsIgnoreCase("null")) {
												attValueNumberEntry = placeHolderValue;
											} else {
												if (isRequired == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
												} else if (isRequesterEditable == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
												} else {
													attValueNumberEntry = "";
												}
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", "");
											db.update(
															"Attributes",
															dataToInsert1,
															"_id=?",
															new String[] { Long
																	.toString(IdOfAttributesPK) });
										} else {
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", attValueNumberEntry);
											
												db.update(
														"Attributes",
														dataToInsert1, "_id=?",
														new String[] { Long
																.toString(IdOfAttributesPK) });
											
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttributeValue", attValueNumberEntry);
										db.update("Attributes",
												dataToInsert1, "_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
											callLisyDataChanging();
											test3.setText("");
											
										
									} else {
										alertbox("Warning", Hint);
									}
								
								}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue.equalsIgnoreCase("null")) {
									attValueTextEntry = placeHolderValue;
								} else {
									if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}
								}
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("Attributes", dataToInsert1,
										"_id=?", new String[] { Long
												.toString(IdOfAttributesPK) });
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttributeValue",
										attValueTextEntry);
								db.update("Attributes", dataToInsert2,
										"_id=?", new String[] { Long
												.toString(IdOfAttributesPK) });
								callLisyDataChanging();
							}
						}).show();

	}

	/**
	 * Phone editor. Save stores like the number editor. Call checks the Regex the same way, dials
	 * when CALL_PHONE (first in the list) is granted or else asks for it with request code 1, and
	 * stores the number either way.
	 */
	protected void DialogForPhoneNumber() {
		String valueName = "";
		View textEntryView1 = LayoutInflater.from(Attributes.this).inflate(R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1.findViewById(R.id.ValueOfDialogEntryOfNumber);
		Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes"
				+ " WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu10 != null) {
			while (cu10.moveToNext()) {
				String ActualValue = cu10.getString(cu10 .getColumnIndex("Value"));
				valueName = cu10.getString(cu10.getColumnIndex("Name"));
				test3.setText(ActualValue);
			}
		}
		cu10.close();
		new AlertDialog.Builder(Attributes.this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
									// Stored in the field so the permission callback can dial it
									// later.
									attValueNumberEntry = test3.getText().toString();
									
									Cursor cu11 = db.rawQuery("SELECT * FROM  Attributes"
											+ " WHERE _id='"
											+ IdOfAttributesPK + "'", null);
									String Regex = "", Hint = "";
									if (cu11 != null) {
										while (cu11.moveToNext()) {
											Regex = cu11.getString(cu11 .getColumnIndex("Regex"));
											Hint = cu11.getString(cu11 .getColumnIndex("Hint"));
											cu11.getString(cu11 .getColumnIndex("AttributeValue"));
										}
									}
									cu11.close();
									
									if (attValueNumberEntry.matches(Regex)) {
										
										if (attValueNumberEntry.trim()
												.length() == 0) {
											if (placeHolderValue.trim()
													.length() != 0
													&& !placeHolderValue
															.equalsIgnoreCase("null")) {
												attValueNumberEntry = placeHolderValue;
											} else {
												if (isRequired == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
													
												} else if (isRequesterEditable == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
													
												} else {
													attValueNumberEntry = "";
													
												}
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", "");
											db.update(
															"Attributes",
															dataToInsert1,
															"_id=?",
															new String[] { Long
																	.toString(IdOfAttributesPK) });
										} else {
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", attValueNumberEntry);
											db.update(
														"Attributes",
														dataToInsert1, "_id=?",
														new String[] { Long
																.toString(IdOfAttributesPK) });
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttributeValue", attValueNumberEntry);
										db.update("Attributes",
												dataToInsert1, "_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
									
											callLisyDataChanging();
											test3.setText("");
											
									
									} else {
										alertbox("Warning", Hint);
									}
								
								}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Call"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
									attValueNumberEntry = test3.getText().toString();
									
									Cursor cu11 = db.rawQuery("SELECT * FROM  Attributes"
											+ " WHERE _id='"
											+ IdOfAttributesPK + "'", null);
									String Regex = "", Hint = "";
									if (cu11 != null) {
										while (cu11.moveToNext()) {
											Regex = cu11.getString(cu11 .getColumnIndex("Regex"));
											Hint = cu11.getString(cu11 .getColumnIndex("Hint"));
											cu11.getString(cu11 .getColumnIndex("AttributeValue"));
										}
									}
									cu11.close();
									
									if (attValueNumberEntry.matches(Regex)) {
										
										if (attValueNumberEntry.trim()
												.length() == 0) {
											if (placeHolderValue.trim()
													.length() != 0
													&& !placeHolderValue
															.equalsIgnoreCase("null")) {
												attValueNumberEntry = placeHolderValue;
											} else {
												if (isRequired == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
													
												} else if (isRequesterEditable == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
													
												} else {
													attValueNumberEntry = "";
													
												}
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", "");
											db.update(
															"Attributes",
															dataToInsert1,
															"_id=?",
															new String[] { Long
																	.toString(IdOfAttributesPK) });
										} else {
											// A dial is attempted only for a non-empty entry.
											PermissionHelper permissionHelper = null;
											try {
												permissionHelper = new PermissionHelper(Attributes.this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, 1);
												if (permissionHelper.checkPermission()) {
													String phoneNumberValue = "tel:" + attValueNumberEntry;
													Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
													startActivity(intent);
												} else
												{
													permissionHelper.requestPermission();
												}
											}
											catch (Exception e){
												Toast.makeText(Attributes.this ,LanguageAndThemeHelper.getValue("PhoneNumberFormateError"),Toast.LENGTH_LONG).show();
												e.printStackTrace();
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", attValueNumberEntry);
											db.update(
														"Attributes",
														dataToInsert1, "_id=?",
														new String[] { Long
																.toString(IdOfAttributesPK) });
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttributeValue", attValueNumberEntry);
										db.update("Attributes",
												dataToInsert1, "_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
									
											callLisyDataChanging();
											test3.setText("");
											
									
									} else {
										alertbox("Warning", Hint);
									}
								
								}
						}).show();
	}
	
	/**
	 * Show A Dialog (Alert box) With The Passed Title And Passed Message
	 * @param title
	 * @param mymessage
	 */
	protected void alertbox(String title, String mymessage)
	{
	   // Alert with the warning icon; its OK button cancels it.
	   new AlertDialog.Builder(this)
	      .setMessage(mymessage)
	      .setIcon(android.R.drawable.ic_dialog_alert)
	      .setTitle(title)
	      .setCancelable(true)
	      .setNeutralButton(LanguageAndThemeHelper.getValue("Ok"),
	         new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton){dialog.cancel();}
            })
         .show();
	}
	/**
	 * Update The Value Of All The Attributes.
	 */
	public void updateAllAttributesValuyes01()
	{
		 
		// Sets AttributeValue to "none" on every Attributes row, one update per row.
		Cursor update =  db.rawQuery("SELECT * FROM  Attributes", null);

	  	if (update != null) {
			
			while (update.moveToNext())
			{
				int  idOfAttToUpdate   					=update.getInt(update.getColumnIndex("_id"));
			     
				ContentValues dataToInsert              =new ContentValues();
				dataToInsert.put("AttributeValue","none"); 
					 
			    db.update("Attributes", dataToInsert, "_id=?", new String[]{Long.toString(idOfAttToUpdate)});
			}
		}
		update.close();
	}
	@Override
	public void onDismiss(DialogInterface arg0) {
		
	}
	 
 
			/**
			 * Make a webservice call to load list items and save them into the local Database
			 * @param AttTypeID
			 * @param IdOfAttributesPK
			 * @return boolean
			 * @throws JSONException
			 * @throws ClientProtocolException
			 * @throws IOException
			 */
			public boolean getList(int AttTypeID,int IdOfAttributesPK,int companyServiceID) throws JSONException, ClientProtocolException, IOException   {

				// Builds the URL by appending attributeTypeID and interCompanyServiceID to the
				// base from the "GetAttributeTypeValueList" preference. A failed request leaves an
				// empty body, and parsing it throws JSONException to the caller, which
				// showProgressBar turns into listStatus false. Earlier rows are not removed;
				// onChildClick fetches unfiltered lists only while IsListLoaded is 0.
				String GetAttributeTypeValueList=PreferenceManager.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);
				
				String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
	  		  // The cookie is refreshed once when the stored one reads "AccessFailed".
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



				String URL = GetAttributeTypeValueList + "attributeTypeID="+ AttTypeID + "&interCompanyServiceID="+companyServiceID;
				 HttpClient client = new DefaultHttpClient();
				 // This sets the 10000 ms limit for opening the connection and for each read of
				 // the response.
				 HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
				 HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
				 HttpResponse response;
				 JSONObject json = new JSONObject();

	        	try{
	        		        		
	       	    HttpGet GET = new HttpGet(URL);
	       	    GET.setHeader("Accept", "application/json");   
	       	    GET.setHeader("Content-type", "application/json");  
	       	    GET.setHeader("cookie",CookieAsPre);
	       	    // The json header carries an empty object.
	       	    GET.setHeader("json", json.toString());
	        		
	        		response = client.execute(GET);
	        		

	                /*Checking response */
	                if(response!=null){
	            		        		
	                    // The body is read to the end in 512-byte chunks.
	                    InputStream in = response.getEntity().getContent(); //Get the data in the entity
	                    
	                   
	                    BufferedInputStream bis = new BufferedInputStream(in);
	    				ByteArrayBuffer baf = new ByteArrayBuffer(50);
	    				/*Read bytes to the Buffer*/
	    				int bufSize = 512;
	    				byte [] buffer = new byte[bufSize];
						int len = 0;
						while((len = bis.read(buffer)) != -1){
							baf.append(buffer, 0, len);
							
					    	}
						
	    				// The bytes are decoded with the platform default charset.
	    				responseResultForGetList =new String(baf.toByteArray());
	    			
	    					    			
					} 

			    }catch(Exception e){
					e.printStackTrace();
					responseResultForGetList = "";
				}
				finally {
					// The connection manager is shut down in every case.
					client.getConnectionManager().shutdown();
				}
			 
				// responseResultForGetList is a field; after a failed request it is cleared to ""
				// so no earlier response is parsed.
				examineJSONFileForAttriputes(responseResultForGetList,IdOfAttributesPK);
				return(true);
			}
			
			
			
			/**
			 * Make a webservice call to load list items and save them into the local Database, only the items that match the given filter
			 * @param AttTypeID
			 * @param IdOfAttributesPK
			 * @param FilterAttributeAlias
			 * @param FilterKey
			 * @return boolean
			 * @throws JSONException
			 * @throws UnsupportedEncodingException
			 */
		public boolean getFilteredList(int AttTypeID,int IdOfAttributesPK,String FilterAttributeAlias,String FilterKey,int companyServiceID) throws JSONException, UnsupportedEncodingException  {
				// Same request as getList plus a filterKey parameter.
				String GetAttributeTypeValueList=PreferenceManager.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);
				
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
	  		
				// The filter key is URL-encoded with UTF-8 before it is appended.
				String EncodeinFilterKey =  URLEncoder.encode(FilterKey, "utf-8");
			
				String URL = GetAttributeTypeValueList + "attributeTypeID="+ AttTypeID + "&interCompanyServiceID="+ companyServiceID + "&filterKey="+EncodeinFilterKey;
				
				
				 HttpClient client = new DefaultHttpClient();
				 HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
				 HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
				 HttpResponse response;
				 JSONObject json = new JSONObject();

	        	try{
	        		        		
	       	    HttpGet GET = new HttpGet(URL);
	       	    GET.setHeader("Accept", "application/json");   
	       	    GET.setHeader("Content-type", "application/json");  
	       	    GET.setHeader("cookie",CookieAsPre);
	       	    GET.setHeader("json", json.toString());
	        		
	        		response = client.execute(GET);
	        		

	                /*Checking response */
	                if(response!=null){
	            		        		
	                    InputStream in = response.getEntity().getContent(); //Get the data in the entity
	                    
	                   
	                    BufferedInputStream bis = new BufferedInputStream(in);
	    				ByteArrayBuffer baf = new ByteArrayBuffer(50);
	    				
	    				/*Read bytes to the Buffer*/
	    				int bufSize = 512;
	    				byte [] buffer = new byte[bufSize];
						int len = 0;
						while((len = bis.read(buffer)) != -1){
							baf.append(buffer, 0, len);
					    	}
						
						responseResultForGetList =new String(baf.toByteArray());
	    					    			
					} 

			    }catch(Exception e){
					e.printStackTrace();
					responseResultForGetList = "";
				}
				finally {
					client.getConnectionManager().shutdown();
				}
			 
				// Rows stored for this attribute are deleted after the request and before parsing,
				// so only values for the current filter key remain.
				Cursor CursorRecordExist =  db.rawQuery("SELECT * FROM  List WHERE AttributeTypeID='"+AttTypeID+"' AND AttributeIdFk='"+IdOfAttributesPK+"'", null);
				if (CursorRecordExist != null) {

					while (CursorRecordExist.moveToNext()) {
						String _AttributeTypeID=CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeTypeID"));
						String _AttributeIdFk=CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeIdFk"));
						db.execSQL("DELETE FROM   List WHERE AttributeTypeID='"+_AttributeTypeID+"' AND AttributeIdFk='"+_AttributeIdFk+"'"); 
						 
					}
					CursorRecordExist.close();
				} 
			
				 
				examineJSONFileForAttriputes(responseResultForGetList,IdOfAttributesPK);
				return(true);
			}		


			
	/**
	 * Parsing The Response From The Web Server And Save The Required Data In The Local Database
	 * @param responseResultForAttriputes
	 * @param IdOfAttributesPK
	 * @throws JSONException
	 */
	public void examineJSONFileForAttriputes(String responseResultForAttriputes, int IdOfAttributesPK) throws JSONException { 
		  
		// The outer object holds GetAttributeTypeValueListResult as a string of JSON, which is
		// parsed a second time. Each RootResults item becomes a List row tied to IdOfAttributesPK.
		// Everything runs in one transaction: a missing key throws, nothing is committed, and
		// IsListLoaded stays as it was. An empty RootResults also leaves it unchanged.
		db.beginTransaction();
		try {
		String convertToJSON = new JSONObject(responseResultForAttriputes).getString("GetAttributeTypeValueListResult"); 
        JSONObject responseResult = new JSONObject(convertToJSON);
        JSONArray RootResultitems = new JSONArray(); 
        JSONObject RootResultItems;
     
        JSONArray RootResultarray = responseResult.getJSONArray("RootResults");  
		  
        for (int i = 0; i < RootResultarray.length(); i++) {
        	RootResultItems = RootResultarray.getJSONObject(i);  
				 						     
			ContentValues dataToInsert =new ContentValues();
			
			dataToInsert.put("AttributeTypeID",					  	RootResultItems.getString("AttributeTypeID")); 									
			dataToInsert.put("AttributeTypeValueID",  					RootResultItems.getString("AttributeTypeValueID")); 
			dataToInsert.put("Name",									RootResultItems.getString("Name"));														
			dataToInsert.put("Value",  								RootResultItems.getString("Value")); 
			dataToInsert.put("ExtendedValue",							RootResultItems.getString("ExtendedValue"));
			dataToInsert.put("AttributeIdFk",   						IdOfAttributesPK);
			dataToInsert.put("SequenceNo",								RootResultItems.getString("SequenceNo"));
			// The JSON boolean is stored as 1 or 0.
			dataToInsert.put("HideImage",								RootResultItems.getBoolean("HideImage")==true?1:0);
			dataToInsert.put("FullImagePath",							RootResultItems.getString("FullImagePath"));
			 
			db.insert("List", "Name", dataToInsert);
			 ContentValues dataToInsert1  = new ContentValues();
			 dataToInsert1.put("IsListLoaded", 1);
			 // IsListLoaded is set inside the loop, so at least one item is needed for it to
			 // become 1.
			 db.update("Attributes", dataToInsert1, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});
		} 
        
        db.setTransactionSuccessful();
		} finally {
        db.endTransaction();
		}
        
	}



	

	
	/**
	 * Preparing The JSONObject That Will Be Send To The Server.
	 * @param PageNumber
	 * @return
	 * @throws JSONException
	 */
	public JSONObject convertAttributrsToJSON(int PageNumber) throws JSONException  {
		 // Builds {"jsonValues": [...]} from every requester-editable, non-grid, top-level
		 // attribute except ViewToShowPrefix rows; the page number does not narrow the query.
		 // Numeric columns go through Integer.parseInt, so a NULL or non-numeric value in any of
		 // them throws and aborts the whole conversion.
		 Cursor toConvertAttributesCursor = db.rawQuery("SELECT * FROM  Attributes WHERE IsRequesterEditable='1'  AND AttTypeValueTypeName!='ViewToShowPrefix' AND  AttTypeValueTypeName!='Grid' AND SelfAttributesID='0' ", null); 
		 
		 String AttTypeID="";
		 String Name="";
		 String valueToSend="";
		 String attValue="";
		 String ID="";
		 String IsRequesterVisible="";
		 String IsRequesterEditable="";
		 String IsProviderVisible="";
		 String IsProviderEditable="";
		 String groupName="";
		 String ExtendVal="";
		 String AttGroupID="";
		 String sourceAttID="";
		 String AttTypeValueTypeName = "";
		 String original="";
		 
		 ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		 allArra = new Object[toConvertAttributesCursor.getCount()];
		 if (toConvertAttributesCursor != null) {
 			while (toConvertAttributesCursor.moveToNext()){
 				
 				
				AttTypeValueTypeName = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttTypeValueTypeName"));
				sourceAttID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("sourceAttID"));
				AttTypeID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttTypeID"));
				AttGroupID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttGroupID"));
				Name=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Name"));
				valueToSend=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Value"));
				 
				// AttachmentOriginalName is the displayed file name for an attachment with a file
				// set, and "" otherwise.
				if(AttTypeValueTypeName.equalsIgnoreCase("Attachment"))
				{
					 attValue =toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttributeValue"));
					 if(valueToSend.trim().length()==0 || valueToSend.equalsIgnoreCase(""))
					 {
						 original = "";
					 }
					 else
					 {
						 original = attValue;
					 }
				}
				else
				{
					original = "";
				}
				
				
				ID=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ID")); 
				IsRequesterVisible=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsRequesterVisible"));
				IsRequesterEditable=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsRequesterEditable"));
				IsProviderVisible=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsProviderVisible"));
				IsProviderEditable=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsProviderEditable"));
				groupName=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("GroupName"));
				ExtendVal=toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ExtendedValue"));
				
				JSONObject Attributes = new JSONObject();
				
				Attributes.put("AttributeGroupID", 		Integer.parseInt(AttGroupID));
				Attributes.put("SourceAttributeID", 		Integer.parseInt(sourceAttID));
				Attributes.put("ID", 		Integer.parseInt(ID));
				Attributes.put("AttributeTypeID", 			Integer.parseInt(AttTypeID));
				Attributes.put("Name", 						Name);
				Attributes.put("Value", 					valueToSend);
				Attributes.put("IsRequesterVisible", 		Integer.parseInt(IsRequesterVisible));
				Attributes.put("IsRequesterEditable", 		Integer.parseInt(IsRequesterEditable));
				Attributes.put("IsProviderVisible", 		Integer.parseInt(IsProviderVisible));
				Attributes.put("IsProviderEditable", 		Integer.parseInt(IsProviderEditable));
				Attributes.put("Group", 					groupName);
				Attributes.put("AttachmentOriginalName", 	original);
				Attributes.put("ExtendedValue", 			ExtendVal);
			
				list.add(Attributes);
				  
 			}  			 		   
	    }
		 toConvertAttributesCursor.close();
		 
		 JSONArray jsArray = new JSONArray(list);
		 JSONObject result = new JSONObject();  
		 result.put("jsonValues", jsArray);
		 
		 return result;
	}

	

	/**
	 * Make a webservice call to add a request with the supplementary information, and save it into the local Database
	 * @param intercompanyServiceID
	 * @return boolean
	 * @throws ClientProtocolException
	 * @throws JSONException
	 * @throws IOException
	 */
	public boolean addReguest(int intercompanyServiceID)  throws ClientProtocolException, JSONException, IOException   { 
		
		// Picks the endpoint by mode: "UpdateRequest" for a cart edit, "RequestAddAsDraft" for
		// add-to-cart, "RequestAdd" otherwise. It then posts the body and lets
		// examineJSONFileForAddRequest store the result. It returns true; the outcome is
		// addRequestStatus, which is false after any exception or an ErrorMessage response.
		String RequestAdd;
		// Cleared so that handler2 does not show an error from an earlier submit.
		GetDraftserviceErrorFlag = false;
		if ( isFromCart) {
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("UpdateRequest", null);
		} 
		else if(isAddToCart)
		{	
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("RequestAddAsDraft", null);
		}
		else
		{
			RequestAdd = PreferenceManager.getDefaultSharedPreferences(this).getString("RequestAdd", null);
		}
		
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
		  
			
		  String URL = RequestAdd ;
		 
		 HttpClient client = new DefaultHttpClient();
		 HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		 HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		 HttpResponse response;
		 JSONObject json = new JSONObject();

		 try
     	{
		   
		    HttpPost post = new HttpPost(URL);            
		    post.setHeader("Accept", "application/json");   
		    post.setHeader("Content-type", "application/json");  
		    post.setHeader("cookie",CookieAsPre);
		    
		    // A cart edit sends the draft's ids and isDraft true. Other submits send the service,
		    // asset, item and intercompany ids plus role fields.
		    if(isFromCart)
		    {	  
		    	json.put("requestID", 						cartRequestID);
		    	json.put("isAsAgent", 						isAsCartAgent);
		    	json.put("isAttributeGrouped", 				true);
		    	json.put("isDraft", 						true);
		    	json.put("jsonSerializedRequestAttributeDTOs",	convertAttributrsToJSON(-1).toString());
		    	
		    } 
		    else
		    {
		    	json.put("serviceID", 						ServiceIdActual);
		    	json.put("assetID", 						AssetsIdFromPref);
		    	json.put("itemID", 							ItemsIdFromPref);
		    	json.put("interCompanyServiceID", 			intercompanyServiceID);
		    	int stepID 									= PreferenceManager.getDefaultSharedPreferences(this).getInt("StepID", 0);
				int roleType 								= PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);
				int InteractorID 							= PreferenceManager.getDefaultSharedPreferences(this).getInt("InteractorID", 0);
				int requesterID = PreferenceManager.getDefaultSharedPreferences(this).getInt("requesterID", 0);
		    	json.put("isAttributeGrouped", 				true);
		    	// Role mapping: 0 sends an empty roleType and zero ids. 1 sends CustomProvider
		    	// with requesterID, SourceServiceStepID and StepID as referencedRequestStepID. 2
		    	// sends ServiceAgent and 3 UnitAgent, both with InteractorID. Any other role sends
		    	// no roleType key.
		    	if(roleType == 0)
		    	{
		    		
		    		json.put("roleType", 	"");
		    		json.put("interactorID", 				0);
		    		json.put("compositeServiceStepID", 		0);
		    	
		    	}
		    	else if(roleType == 1)
		    	{
		    		json.put("roleType", 	"CustomProvider");
		    		json.put("interactorID", 				requesterID);
		    		json.put("compositeServiceStepID", 		SourceServiceStepID);
		    		json.put("referencedRequestStepID", 		stepID);
		    	  	
		    	}
		    	else if(roleType == 2)
		    	{
		    		
		    		json.put("roleType", 	"ServiceAgent");
		    		json.put("interactorID", 				InteractorID);
		    		json.put("compositeServiceStepID", 		0);
		    		
		    	}
		    	else if(roleType == 3)
		    	{
		    		
		    		json.put("roleType", 	"UnitAgent");
		    		json.put("interactorID", 				InteractorID);
		    		json.put("compositeServiceStepID", 		0);
		    		
		    	}
			    json.put("jsonSerializedRequestAttributeDTOs",	convertAttributrsToJSON(-1).toString());  
		    } 
		    
		    
		    // The body is sent as UTF-8 JSON.
		    StringEntity se = new StringEntity(json.toString(),"UTF-8");
		    post.setEntity(se);
		  
            response = client.execute(post);
            if(response!=null)
            {
		   
            InputStream in = response.getEntity().getContent(); //Get the data in the entity
            BufferedInputStream bis = new BufferedInputStream(in);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            /*Read bytes to the Buffer*/
            int bufSize = 512;
            byte [] buffer = new byte[bufSize];
			int len = 0;
			while((len = bis.read(buffer)) != -1){
				baf.append(buffer, 0, len);
		    	}
				
            responseResultForAddRequest =new String(baf.toByteArray());
    		
	    		    
            }

            // The response is parsed inside the same try, so a parse failure also leaves
            // addRequestStatus false.
            examineJSONFileForAddRequest(db,responseResultForAddRequest,isAddToCart,UserID);
	    	 if(GetDraftserviceErrorFlag == false)
	    	 {
	    		 addRequestStatus = true;
	    	 }
	    	 else
	    	 {
	    		 addRequestStatus = false;
	    	 }
	    	
	     }catch(Exception e){
	    	 e.printStackTrace(); 
	    	 addRequestStatus = false;
		 }
		 finally {
			 client.getConnectionManager().shutdown();
		 }
		 
	   return (true);
	}


	/**
	 * Stores a submit response in one transaction. A body containing "ErrorMessage" anywhere is
	 * treated as an error: its message is kept and nothing is stored. Otherwise the request, its
	 * attribute groups and attributes, and its steps are inserted, and Requests.IsLoaded is set to
	 * 1 at the end. Any JSON error rolls everything back and propagates to addReguest.
	 */
	public void examineJSONFileForAddRequest(SQLiteDatabase db, String responseOfAddRequest, boolean isAddToCart, int UserID) throws JSONException {

        db.beginTransaction();
        try {
        JSONObject allResponseResult = new JSONObject(responseOfAddRequest);
        String convertToJSON = "";
        boolean isErrorResponse = false;

        if (responseOfAddRequest.contains("ErrorMessage")){
            JSONObject jsonObject = new JSONObject(responseOfAddRequest);
            GetDraftserviceError = jsonObject.getString("ErrorMessage");
            isErrorResponse = true;
            // The error flag is set here; addReguest clears it before each submit.
            GetDraftserviceErrorFlag = true;

        }else {
            // Key order: ProcessQRResult if it appears anywhere in the body, then
            // UpdateRequestResult for a cart edit, RequestAddResult for a direct submit, and
            // RequestAddAsDraftResult for add-to-cart.
            if (responseOfAddRequest.contains("ProcessQRResult")) {
                convertToJSON = allResponseResult.getString("ProcessQRResult");
            } else if (isFromCart) {
                convertToJSON = allResponseResult.getString("UpdateRequestResult");
            } else if (!isAddToCart) {
                convertToJSON = allResponseResult.getString("RequestAddResult");
            } else {
                convertToJSON = allResponseResult.getString("RequestAddAsDraftResult");
            }
        }

        if(!isErrorResponse){
            // The result and its RequestDTO are nested JSON strings, parsed one level at a time.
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
            String RequestStatusName = RequestDTOToJSON
                    .getString("RequestStatusName");
            String RequestStatusSystemName = RequestDTOToJSON
                    .getString("RequestStatusSystemName");
            String ServiceName = RequestDTOToJSON.getString("ServiceName");
            String SubmitDate = RequestDTOToJSON.getString("SubmitDate");
            String batchIdSTR = "" + RequestDTOToJSON.getString("BatchID");

            String Price = RequestDTOToJSON.getString("Price");
            String Quantity = RequestDTOToJSON.getString("Quantity");
            String Receipt = RequestDTOToJSON.getString("Receipt");
            String IsNeutralEmotion = RequestDTOToJSON.getString("IsNeutralEmotion");
            int IsNeutralEmotionINT = 0;
            if (IsNeutralEmotion.equalsIgnoreCase("true")) {
                IsNeutralEmotionINT = 1;
            }
            int isAsAgent = 0;

            // For non-QR responses the "AgentOrRequester" preference decides: 2 stores
            // RequesOrProvides 2, and anything else stores 0.
            if (!responseOfAddRequest.contains("ProcessQRResult")) {
                SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                isAsAgent = myPrefs.getInt("AgentOrRequester", 0);
            }

            int ReqOrPro = 0;
            if (isAsAgent == 2)// === if agent is provider
                ReqOrPro = 2;

            ContentValues dataToIns = new ContentValues();
            dataToIns.put("UserId", UserID);
            dataToIns.put("AssetName", AssetName);
            dataToIns.put("Line1", ExtraLine1);
            dataToIns.put("Line2", ExtraLine2);
            dataToIns.put("CurrentStep",
                    CurrentStep);
            dataToIns.put("FinishDate", FinishDate);
            dataToIns.put("IsAgent", 0);
            dataToIns.put("IsComposit", 0);
            dataToIns.put("IsLoaded", 0);
            dataToIns.put("IsProvider", 0);
            dataToIns.put("ItemName", ItemName);
            dataToIns.put("BatchID", batchIdSTR);
            dataToIns.put("InterActorName",
                    InteractorName);
            dataToIns.put("RequestId", ID);
            dataToIns.put("RequeststatusName",
                    RequestStatusName);
            dataToIns.put("ServiceName", ServiceName);
            dataToIns.put("SubmitDate", SubmitDate);
            dataToIns.put("RequesOrProvides",
                    ReqOrPro);
            dataToIns.put("IsNeutralEmotion",
                    IsNeutralEmotionINT);
            dataToIns.put(
                    "RequestStatusSystemName",
                    RequestStatusSystemName);

            dataToIns.put("Price", Price);
            dataToIns.put("Quantity", Quantity);
            dataToIns.put("Receipt", Receipt);
            dataToIns.put("AttributePagesCount",
                    attributePagesCount);

            db.insert("Requests",
                    "AssetName", dataToIns);
            // The last row in ascending _id order is taken as the row just inserted.
            Cursor getLastRowID2 = db.rawQuery("SELECT * FROM Requests ORDER BY _id", null
            );
            if (getLastRowID2 != null && getLastRowID2.moveToLast()) {
                idToGetOfRequest = getLastRowID2.getInt(getLastRowID2.getColumnIndex("_id"));
            }
            getLastRowID2.close();

            // ============= if we have Groups================
            if (responseOfAddRequest.contains("RequestAttributeGroupsDTOs")) {
                // Groups are stored only when the body mentions RequestAttributeGroupsDTOs.
                JSONArray RequestAttributeGroupsDTOs = new JSONArray();
                RequestAttributeGroupsDTOs = RequestDTOToJSON
                        .getJSONArray("RequestAttributeGroupsDTOs");

                for (int i = 0; i < RequestAttributeGroupsDTOs.length(); i++) {
                    JSONObject RequestGroups = RequestAttributeGroupsDTOs
                            .getJSONObject(i);

                    ContentValues dataToInsert = new ContentValues();
                    dataToInsert.put(
                            "AttGroupID",
                            RequestGroups.getInt("AttributeGroupID"));
                    dataToInsert
                            .put("AttGroupName",
                                    RequestGroups
                                            .getString("AttributeGroupName"));
                    dataToInsert
                            .put("RequestIdFk",
                                    idToGetOfRequest);
                    db.insert("Groups",
                            "AttributeGroupID",
                            dataToInsert);
                    int toGetGroupID = 0;
                    // The same last-row lookup gives the group's _id, which its attributes store
                    // as GroupID_FK.
                    Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id",
                            null);
                    if (getLastRowIdForGroup != null && getLastRowIdForGroup.moveToLast()) {
                        toGetGroupID = getLastRowIdForGroup
                                .getInt(getLastRowIdForGroup
                                        .getColumnIndex("_id"));
                    }
                    getLastRowIdForGroup.close();

                    JSONArray AttributeOfGroups = new JSONArray();
                    AttributeOfGroups = RequestGroups
                            .getJSONArray("RequestAttributeDTOs");
                    for (int i2 = 0; i2 < AttributeOfGroups.length(); i2++) {
                        JSONObject RequestAttribute = AttributeOfGroups
                                .getJSONObject(i2);
                      int AttributeGroupid =  Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
                        // Six specific AttributeGroupID values are replaced by 1 to 6 before
                        // storing (307 becomes 2, for example); all other ids are stored as
                        // received.
                        if (AttributeGroupid== 303) {
                            // programe wise customization
                            AttributeGroupid = 1;
                        } else if (AttributeGroupid == 307) {
                            // programe wise customization
                            AttributeGroupid = 2;
                        } else if (AttributeGroupid == 305) {
                            // programe wise customization
                            AttributeGroupid = 3;
                        } else if (AttributeGroupid == 304) {
                            // programe wise customization
                            AttributeGroupid = 4;
                        } else if (AttributeGroupid == 318) {
                            // programe wise customization
                            AttributeGroupid = 5;
                        } else if (AttributeGroupid == 324) {
                            // programe wise customization
                            AttributeGroupid = 6;
                        }

                        String AttributeTypeID = RequestAttribute
                                .getString("AttributeTypeID");
                        String AttributeTypeValueTypeName = RequestAttribute
                                .getString("AttributeTypeValueTypeName");
                        String FormatCategoryID = RequestAttribute
                                .getString("FormatCategoryID");
                        String Formula = RequestAttribute
                                .getString("Formula");
                        String Hint = RequestAttribute.getString("Hint");
                        String IDOfRequestAttribute = RequestAttribute
                                .getString("ID");
                        String IsComputed = RequestAttribute
                                .getString("IsComputed");
                        String IsProviderEditable = RequestAttribute
                                .getString("IsProviderEditable");
                        String IsProviderVisible = RequestAttribute
                                .getString("IsProviderVisible");
                        String IsRequesterEditable = RequestAttribute
                                .getString("IsRequesterEditable");
                        String IsRequesterVisible = RequestAttribute
                                .getString("IsRequesterVisible");
                        String IsRequired = RequestAttribute
                                .getString("IsRequired");
                        String Name = RequestAttribute.getString("Name");
                        String Regex = RequestAttribute.getString("Regex");
                        String RequestStepID = RequestAttribute
                                .getString("RequestStepID");
                        String SequenceNo = RequestAttribute
                                .getString("SequenceNo");
                        String SourceAttributeID = RequestAttribute
                                .getString("SourceAttributeID");
                        String retrieveValue = ""
                                + RequestAttribute.getString("Value");

                        int IsProviderEditableForINT = 0;
                        int IsProviderVisibleForINT = 0;
                        int IsRequesterVisibleForINT = 0;
                        int IsRequesterEditableForINT = 0;

                        if (IsProviderEditable.equalsIgnoreCase("true")) {
                            IsProviderEditableForINT = 1;
                        }
                        if (IsProviderVisible.equalsIgnoreCase("true")) {
                            IsProviderVisibleForINT = 1;
                        }
                        if (IsRequesterVisible.equalsIgnoreCase("true")) {
                            IsRequesterVisibleForINT = 1;
                        }
                        if (IsRequesterEditable.equalsIgnoreCase("true")) {
                            IsRequesterEditableForINT = 1;
                        }

                        String originalName = ""
                                + RequestAttribute
                                .getString("AttachmentOriginalName");

                        String ReturnType = ""
                                + RequestAttribute
                                .getString("ReturnType");

                        String AttTypeValueTypeName = RequestAttribute
                                .getString("AttributeTypeValueTypeName");
                        String ImageURL = "";
                        String ShowValue = "";

                        // Display text by return type. Attachments show the original name, or the
                        // Name plus the value's extension when no usable original name exists.
                        // Records show the decoded inside name, and record sets show the first
                        // item's name with ",..." when there are more. Everything else shows the
                        // raw value.
                        if (ReturnType.equalsIgnoreCase("Attachment")) {
                            ImageURL = retrieveValue;
                            if (originalName.trim().length() == 0
                                    || originalName.equals(null)
                                    || (originalName
                                    .equalsIgnoreCase("null") && retrieveValue
                                    .trim().length() != 0)) {
                                // Name "Invoice" with value "requestAttributes/ab.pdf" shows
                                // "Invoice.pdf".
                                if (retrieveValue.trim().length() != 0
                                        && !retrieveValue.equalsIgnoreCase("null")
                                        && !retrieveValue.equals(null)) {
                                    // A value with an extension shows the attribute Name with
                                    // that extension; any other value shows just the Name.
                                    if (retrieveValue.contains(".")) {
                                        int dotPosition = retrieveValue
                                                .lastIndexOf(".");
                                        String fileFormate = retrieveValue
                                                .substring(dotPosition + 1);
                                        ShowValue = ""
                                                + Name
                                                + "."
                                                + fileFormate;
                                    } else {
                                        ShowValue = ""
                                                + Name;
                                    }
                                } else {
                                    ShowValue = "";
                                }
                            } else {
                                ShowValue = originalName;
                            }
                        } else if (ReturnType.equalsIgnoreCase("Record")) {
                            if (retrieveValue.trim().length() != 0
                                    && !retrieveValue.equalsIgnoreCase("null")) {
                                byte[] result = Base64.decode(
                                        retrieveValue.getBytes(), Base64.NO_WRAP
                                );
                                String valueOfDecodedBytes = new String(result);
                                ShowValue = GetAttributeTypeRecordAttributeList.getInsideName(valueOfDecodedBytes, false, false);
                            }
                        } else if (ReturnType.equalsIgnoreCase("RecordSet")) {
                            if (retrieveValue.trim().length() != 0
                                    && !retrieveValue.equalsIgnoreCase("null")) {
                                byte[] result = Base64.decode(
                                        retrieveValue.getBytes(), Base64.NO_WRAP
                                );
                                String valueOfDecodedBytes = new String(result);
                                JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
                                JSONArray ObservableCollection = new JSONArray();
                                ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");
                                String recordSetCollectionName = "";
                                // A set of three items whose first is named "Unit A" shows "Unit
                                // A,...".
                                for (int j = 0; j < ObservableCollection.length(); j++) {
                                    String insideName = "";
                                    JSONArray inJsonArray = new JSONArray();
                                    inJsonArray = ObservableCollection.getJSONArray(j);
                                    insideName = GetAttributeTypeRecordAttributeList.getInsideName(inJsonArray.toString(), false, false);
                                    if (j == 0) {
                                        recordSetCollectionName = insideName;
                                    } else if (j == 1) {
                                        recordSetCollectionName = recordSetCollectionName + ",...";
                                    }
                                }

                                ShowValue = recordSetCollectionName;
                            }
                        } else {
                            ShowValue = retrieveValue;
                        }

                        String Prefix = RequestAttribute
                                .getString("Prefix");

                        ContentValues dataToIns2 = new ContentValues();
                        dataToIns2
                                .put("AttributesGroupID",
                                        AttributeGroupid);
                        dataToIns2.put("ReturnType",
                                ReturnType);
                        dataToIns2
                                .put("AttributeTypeID",
                                        AttributeTypeID);
                        dataToIns2
                                .put("FormatCategoryID",
                                        FormatCategoryID);

                        dataToIns2.put("GridID", 0);
                        dataToIns2.put("Hint", Hint);
                        dataToIns2.put("ID",
                                IDOfRequestAttribute);
                        dataToIns2.put("IsLoaded", 0);

                        dataToIns2
                                .put("IsProviderEditable",
                                        IsProviderEditableForINT);
                        dataToIns2
                                .put("IsProviderVisible",
                                        IsProviderVisibleForINT);
                        dataToIns2
                                .put("IsRequesterEditable",
                                        IsRequesterEditableForINT);
                        dataToIns2
                                .put("IsRequesterVisible",
                                        IsRequesterVisibleForINT);

                        dataToIns2.put("IsRequired",
                                IsRequired);
                        dataToIns2.put("Name", Name);
                        dataToIns2.put("Regex", RequestAttribute
                                .getString("Regex"));
                        dataToIns2
                                .put("RequestStepID",
                                        RequestStepID);
                        dataToIns2.put("SequenceNo",
                                SequenceNo);
                        dataToIns2
                                .put("SourceAttributesID",
                                        SourceAttributeID);
                        dataToIns2.put("TypeName", "");
                        dataToIns2.put("Value",
                                retrieveValue);

                        dataToIns2
                                .put("UserAccount",
                                        UserID);
                        dataToIns2.put("GroupID_FK",
                                toGetGroupID);
                        dataToIns2.put(
                                "AttTypeValueTypeName",
                                AttributeTypeValueTypeName);

                        dataToIns2.put("AttributeValue",
                                originalName);
                        dataToIns2.put("ExtendedValue",
                                "" + RequestAttribute.getString("ExtendedValue"));

                        dataToIns2.put("AttachmentImageURL",
                                "" + ImageURL);
                        dataToIns2.put("ShowValue",
                                "" + ShowValue);
                        dataToIns2.put("Prefix",
                                "" + Prefix);

                        db.insert("RequestAttribute",
                                "Hint",
                                dataToIns2);

                    }
                }

            }
            // RequestStepDTOs must be present; its absence throws and rolls back the whole
            // response.
            JSONArray RequestStepDTOsArray = new JSONArray();
            RequestStepDTOsArray = RequestDTOToJSON
                    .getJSONArray("RequestStepDTOs");
            for (int i2 = 0; i2 < RequestStepDTOsArray.length(); i2++) {
                JSONObject RequestSteps = RequestStepDTOsArray
                        .getJSONObject(i2);

                String AssignableInteractorTypeID = RequestSteps
                        .getString("AssignableInteractorTypeID");
                String AssignableRoleTypeID = RequestSteps
                        .getString("AssignableRoleTypeID");
                String ExtraLine1OfSteps = RequestSteps
                        .getString("ExtraLine1");
                String ExtraLine2OfSteps = RequestSteps
                        .getString("ExtraLine2");
                String FinishDateOfSteps = RequestSteps
                        .getString("FinishDate");
                String HasAcknowledgment = RequestSteps
                        .getString("HasAcknowledgment");
                String HasAttributes = RequestSteps
                        .getString("HasAttributes");
                String HasNotification = RequestSteps
                        .getString("HasNotification");
                String IsAcknowledgment = RequestSteps
                        .getString("IsAcknowledgment");
                String IsAssignable = RequestSteps
                        .getString("IsAssignable");
                String IsComposite = RequestSteps
                        .getString("IsComposite");
                String IsMainStream = RequestSteps
                        .getString("IsMainStream");
                String IsNotification = RequestSteps
                        .getString("IsNotification");
                String Name = RequestSteps
                        .getString("Name");
                String ParentRequestStepID = RequestSteps
                        .getString("ParentRequestStepID");
                String ProviderComments = RequestSteps
                        .getString("ProviderComments");
                String ProviderName = RequestSteps
                        .getString("ProviderName");
                String RequestID = RequestSteps.getString("RequestID");
                String SequenceNo = RequestSteps
                        .getString("SequenceNo");
                String StartDate = RequestSteps.getString("StartDate");
                String StepStatusName = RequestSteps
                        .getString("StepStatusName");
                String StepStatusSystemName = RequestSteps
                        .getString("StepStatusSystemName");
                String StepTypeName = RequestSteps
                        .getString("StepTypeName");
                int IsRequesterVisibleINT = 0;
                int IsProviderVisibleINT = 0;

                String IsRequesterVisible = RequestSteps
                        .getString("IsRequesterVisible");
                String IsProviderVisible = RequestSteps
                        .getString("IsProviderVisible");

                if (IsRequesterVisible.equalsIgnoreCase("true")) {
                    IsRequesterVisibleINT = 1;
                }
                if (IsProviderVisible.equalsIgnoreCase("true")) {
                    IsProviderVisibleINT = 1;
                }

                ContentValues dataToIns3 = new ContentValues();
                dataToIns3
                        .put("Comment", ProviderComments);
                dataToIns3.put("FinishDate",
                        FinishDateOfSteps);
                dataToIns3
                        .put("HasAchnowledgment",
                                HasAcknowledgment);
                dataToIns3
                        .put("HasAttributes", HasAttributes);
                dataToIns3
                        .put("HasNotification",
                                HasNotification);
                dataToIns3
                        .put("IsAchnowledgment",
                                IsAcknowledgment);
                dataToIns3.put("IsComposite",
                        IsComposite);
                dataToIns3.put("IsLoaded", 0);
                dataToIns3.put("IsMainStream",
                        IsMainStream);
                dataToIns3.put("IsController", 0);
                dataToIns3.put("IsNotification",
                        IsNotification);
                dataToIns3.put("IsSelected", 0);
                dataToIns3.put("Name", Name);
                dataToIns3.put("ParentStepId",
                        ParentRequestStepID);
                dataToIns3
                        .put("ProvideName", ProviderName);
                dataToIns3.put("ProviderRoleID", 0);
                dataToIns3.put("RequestID",
                        RequestID);
                dataToIns3
                        .put("RequestStepID", 0);
                dataToIns3
                        .put("RequestSteoName",
                                StepTypeName);
                dataToIns3
                        .put("RequestStepStatus",
                                StepStatusName);
                dataToIns3
                        .put("RequestStepSystemStatus",
                                StepStatusSystemName);
                dataToIns3.put("SequenseNo",
                        SequenceNo);
                dataToIns3.put("StartDate", StartDate);
                dataToIns3.put("UserAccount", "null");
                // local request row id as foreign key
                dataToIns3.put("RequestID_FK",
                        idToGetOfRequest);
                dataToIns3.put(
                        "AssignableInteractorID",
                        AssignableInteractorTypeID);
                dataToIns3.put("AssignableRoleID",
                        AssignableRoleTypeID);
                dataToIns3.put("IsAssignable",
                        IsAssignable);
                dataToIns3.put("Line1",
                        ExtraLine1OfSteps);
                dataToIns3.put("Line2",
                        ExtraLine2OfSteps);
                dataToIns3.put("StepTypeID", 0);

                dataToIns3
                        .put("IsRequesterVisible",
                                IsRequesterVisibleINT);
                dataToIns3.put("IsProviderVisible", IsProviderVisibleINT);
                db.insert("RequestStep", "Line2", dataToIns3);
            }
            // Marks the stored request complete once its groups, attributes and steps are in
            // place.
            ContentValues dataToInsert1 = new ContentValues();
            dataToInsert1.put("IsLoaded", 1);
            db.update("Requests", dataToInsert1,
                    "_id=?",
                    new String[]{Long.toString(idToGetOfRequest)});
            addRequestStatus = true;

        }else{
            addRequestStatus = false;

        }

        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    public boolean checkInternetConnection() {
        return SharedObjects.checkInternetConnection(this);
    }
	
	/**
	 * Appends the attribute type id to the "GetAttributeTypeGridAttributeList" base and stores the
	 * grid through examineJSONFileForGetGrid. That parser catches its own JSONException, so
	 * toGetGridStatus reflects only whether the exchange itself threw.
	 */
	public boolean getGrid(int AttT_ID ,String gridName) throws ClientProtocolException, JSONException, IOException{
		String GetAttributeTypeValueList = PreferenceManager.getDefaultSharedPreferences(
				this).getString("GetAttributeTypeGridAttributeList", null);
		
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
		String URL = GetAttributeTypeValueList + AttT_ID ;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(),
				10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpResponse response;
		JSONObject json = new JSONObject();
		InputStream in;
		try {
			HttpGet GET =new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);
			GET.setHeader("json", json.toString());
			
                response = client.execute(GET);
				if (response != null) {
					in = response.getEntity().getContent(); // Get the data in
															// the entity

					BufferedInputStream bis = new BufferedInputStream(in);
					ByteArrayBuffer baf = new ByteArrayBuffer(50);
					int current = 0;
					byte[] buffer = new byte[512];
					while ((current = bis.read(buffer)) != -1) {
						baf.append(buffer, 0, current);
					}
					responseResultForGetGrid = new String(baf.toByteArray());
					examineJSONFileForGetGrid(responseResultForGetGrid,gridName);
				}
				toGetGridStatus = true;
		} catch (Exception e) {
			toGetGridStatus = false;
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return true;
	}

	
/**
 * Replaces the service's grid group. Earlier grid groups are deleted, and a new ComposeAttGroup
 * row with AttGroupID 10000 and IsAsGrid 1 is inserted. Each RootResults item becomes an
 * Attributes row in that group with IsAsGrid and GridSequenceID 1, followed by a header row.
 * Nothing runs in a transaction, so a JSON error partway through leaves the rows inserted so far.
 */
public void examineJSONFileForGetGrid(String responseOfGrid,String GridName){
		
		try {

			db.delete("ComposeAttGroup", "ServiceIdFk='" + ServiceIDPK + "' AND IsAsGrid=1", null);
			final ContentValues dataToInsert2 = new ContentValues();
			dataToInsert2.put("AttGroupID", 10000);
			dataToInsert2.put("AttGroupName", GridName);
			dataToInsert2.put("ServiceIdFk", ServiceIDPK);
			dataToInsert2.put("IsAsGrid", 1);
			db.insert("ComposeAttGroup", "AttGroupID",
					dataToInsert2);
			int toGetGroupID = 0;
			// The group just inserted is the last row of the table.
			Cursor getLastRowIdForGroup = db.rawQuery(
					"SELECT * FROM ComposeAttGroup ORDER BY _id", null);
			if (getLastRowIdForGroup != null) {
				// The loop moves to the last row once and breaks, reading the newest group's _id.
				do {
					if (getLastRowIdForGroup.moveToLast()) {
						if (getLastRowIdForGroup.isLast()) {
							toGetGroupID = getLastRowIdForGroup
									.getInt(getLastRowIdForGroup
											.getColumnIndex("_id"));
						}
						break;
					}
				} while (getLastRowIdForGroup.moveToNext());
			}

			getLastRowIdForGroup.close();
			GroupIdPK = toGetGroupID;
			JSONObject allResponseResult = new JSONObject(responseOfGrid);
			JSONObject GetAttributeTypeGridAttributeListResult = allResponseResult.getJSONObject("GetAttributeTypeGridAttributeListResult");
			JSONArray RootResultarray = new JSONArray();
			RootResultarray = GetAttributeTypeGridAttributeListResult.getJSONArray("RootResults");
			// INDEX and GRID_ID advance once per grid load; checkAllRequiredValue matches
			// GridSequenceID against INDEX.
			INDEX++;
			GRID_ID++;
			for (int i = 0; i < RootResultarray.length(); i++) {
				JSONObject RootResultItems = RootResultarray.getJSONObject(i);

				int IsComputed = 0;
				int IsProviderEditable = 0;
				int IsProviderVisible = 0;
				int IsRequesterEditable = 0;
				int IsRequesterVisible = 0;
				int IsRequired = 0;
				String AttributeValue = "";

				if (RootResultItems.getString("IsComputed").equalsIgnoreCase("true")) {
					IsComputed = 1;
				}

				if (RootResultItems.getString("IsProviderEditable")
						.equalsIgnoreCase("true")) {
					IsProviderEditable = 1;
				}
				if (RootResultItems.getString("IsProviderVisible")
						.equalsIgnoreCase("true")) {
					IsProviderVisible = 1;
				}
				if (RootResultItems.getString("IsRequesterEditable")
						.equalsIgnoreCase("true")) {
					IsRequesterEditable = 1;
				}
				String sequenceNo =RootResultItems.getString("SequenceNo") ;
				// SequenceNo "3" with 40 stored attributes gives 3 + 40 × 10000 = 400003.
				int sequenceNoAsINT = Integer.parseInt(sequenceNo);
				// Offset by the number of stored attributes so the grid rows sort after them.
				Cursor c = db.rawQuery("SELECT * FROM Attributes ", null);
				int countForAttributes = c.getCount();
				c.close();
				sequenceNoAsINT= sequenceNoAsINT+ countForAttributes*10000;
				if (RootResultItems.getString("IsRequesterVisible")
						.equalsIgnoreCase("true")) {
					IsRequesterVisible = 1;
				}
				// The default display text is the literal "Required" or "Optional"; a non-empty
				// server Value then replaces it.
				if (RootResultItems.getString("IsRequired").equalsIgnoreCase(
						"true")) {
					AttributeValue = "Required";
					IsRequired = 1;
				} else {
					if (IsRequesterEditable == 1) {
						AttributeValue = "Optional";
					} else {
						AttributeValue = "";
					}
				}

				if (!RootResultItems.getString("Value").equalsIgnoreCase("")) {
					AttributeValue = RootResultItems.getString("Value");
					
				}

				final ContentValues dataToinsert2 = new ContentValues();
				dataToinsert2.put("AttGroupID",RootResultItems.getString("AttributeGroupID"));
				dataToinsert2.put("AttTypeID", RootResultItems.getString("AttributeTypeID"));
				dataToinsert2.put("AttTypeValueTypeName", RootResultItems.getString("AttributeTypeValueTypeName"));
				dataToinsert2.put("ReturnType", RootResultItems.getString("ReturnType"));
				dataToinsert2.put("FormatCategoryID", RootResultItems.getString("FormatCategoryID"));
				dataToinsert2.put("Formula", RootResultItems.getString("Formula"));
				dataToinsert2.put("Hint", RootResultItems.getString("Hint"));
				dataToinsert2.put("ID", RootResultItems.getString("ID"));
				dataToinsert2.put("IsComputed", IsComputed);
				dataToinsert2.put("IsProviderEditable", IsProviderEditable);
				dataToinsert2.put("IsProviderVisible", IsProviderVisible);
				dataToinsert2.put("IsRequesterEditable", IsRequesterEditable);
				dataToinsert2.put("IsRequesterVisible", IsRequesterVisible);
				dataToinsert2.put("IsRequired", IsRequired);
				dataToinsert2.put("IsHideLabels", RootResultItems.getBoolean("IsHideLabels") ? 1 : 0);
				dataToinsert2.put("Name", RootResultItems.getString("Name"));
				dataToinsert2.put("Regex", RootResultItems.getString("Regex"));
				dataToinsert2.put("RequestStepID",RootResultItems.getString("RequestStepID"));
				// Nested grid rows get the text "1000000" followed by their number, so "3" becomes
				// "10000003".
				if (RootResultItems.getString("AttributeTypeValueTypeName").equalsIgnoreCase("Grid")) {
					dataToinsert2.put("SequenceNo",1000000+""+sequenceNo);
				} else {
					dataToinsert2.put("SequenceNo", sequenceNoAsINT);
				}
				
				String SourceAttributeID = RootResultItems.getString("SourceAttributeID");
				dataToinsert2.put("sourceAttID", SourceAttributeID);
				dataToinsert2.put("Value", RootResultItems.getString("Value"));
				dataToinsert2.put("ComposeGroupIdFk", toGetGroupID);
				dataToinsert2.put("AttributeValue", AttributeValue);
				dataToinsert2.put("IsAsGrid",1 );
				dataToinsert2.put("GridSequenceID",1 );
				dataToinsert2.put("ExtendedValue","" + RootResultItems.getString("ExtendedValue"));
				db.insert("Attributes", "Name",dataToinsert2);
				
			}
				
				// Header row shown first in the grid group.
				final ContentValues dataToinsert3 = new ContentValues();
				// The header row's SequenceNo of -9999 puts it first in getChildrenCursor's order.
				// Its AttributeValue is valueName, the Name of the attribute tapped to open the
				// grid.
				dataToinsert3.put("AttGroupID",1);
				dataToinsert3.put("AttTypeID", 1);
				dataToinsert3.put("AttTypeValueTypeName", "ViewToShowPrefix");
				dataToinsert3.put("FormatCategoryID", 1);
				dataToinsert3.put("Formula", "Null");
				dataToinsert3.put("Hint", "");
				dataToinsert3.put("ID", 1);
				dataToinsert3.put("IsComputed", 0);
				dataToinsert3.put("IsProviderEditable", 1);
				dataToinsert3.put("IsProviderVisible", 1);
				dataToinsert3.put("IsRequesterEditable", 1);
				dataToinsert3.put("IsRequesterVisible", 1);
				dataToinsert3.put("IsRequired", 1);
				dataToinsert3.put("IsHideLabels", 0);
				dataToinsert3.put("Name", "Group");
				dataToinsert3.put("Regex", "^.{0,100}$");
				dataToinsert3.put("RequestStepID", 0);
				dataToinsert3.put("SequenceNo",-9999);
				dataToinsert3.put("sourceAttID",0);
				dataToinsert3.put("Value","");
				dataToinsert3.put("ComposeGroupIdFk", toGetGroupID);
				dataToinsert3.put("AttributeValue",valueName);
				dataToinsert3.put("IsAsGrid",1);
				dataToinsert3.put("GridSequenceID",1 );
				db.insert("Attributes", "Name",dataToinsert3);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

/**
 * Starts Async(0) for the attributes and Async(1) for the service image; handler3 runs only after
 * both have counted in methodsCounter.
 */
public void showProgressBarForGetAttributes() {
	myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper
			.getValue("Clouding") + "...", false);
	myProgressDialog.show();
	new Async(0).execute();
	new Async(1).execute();
}
/**
 * Runs getGrid on a worker thread and always posts handler4. Exceptions are dropped, leaving
 * toGetGridStatus as getGrid set it.
 */
public void getGridShowProgressBar(final int AttT_ID ,final String gridName ) {
	myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper
			.getValue("Clouding") + "...", false);
	myProgressDialog.show();
	new Thread() {
		public void run() {
			try {
				getGrid(AttT_ID ,gridName );
			} catch (Exception e) {
			}
			handler4.sendEmptyMessage(0);
		}
	}.start();
}

/**
 * Posts the current editable values with the service, asset, item, role and intercompany ids to
 * "GetServiceRequestAttributeListAsJSON". It caches the response body in the "aaw_preference" file
 * under the service id, then has GetDraftRequestServiceAttributeListAsJSON parse it into local
 * rows for ServiceIDPK. Network failures set attributesStatus false without throwing.
 */
public boolean Attriputes(int ServiceID,int assetID,int itemsID,int intercompanyServiceID) throws ClientProtocolException,JSONException, IOException {
	if (PageIndex != 0) {
		convertAttributrsToJSON(PageIndex);
	}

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
	
	String GetServiceRequestAttributeList = PreferenceManager
	.getDefaultSharedPreferences(this).getString("GetServiceRequestAttributeListAsJSON",null);
	
	int InteractorID = PreferenceManager.getDefaultSharedPreferences(this).getInt("InteractorID", 0);
	String RoleType = "";
	int compositeServiceStepID = 0;
	int AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt(
			"AnyClass", 0);
	
	// Same role mapping as addReguest, except that interactorID is always InteractorID, sent as
	// text.
	if (AnyClass == 0) {
		RoleType = "";
		compositeServiceStepID = 0;
	} else if (AnyClass == 1) {//MAIN STEP (CUSTOMER PROVIDER)
		RoleType = "CustomProvider";
		compositeServiceStepID = SourceServiceStepID;
	} else if (AnyClass == 2) {
		RoleType = "ServiceAgent";
		compositeServiceStepID = 0;
	} else if (AnyClass == 3) {
		RoleType = "UnitAgent";
		compositeServiceStepID = 0;
	} 
	
	String URL = GetServiceRequestAttributeList ;
	HttpClient client = new DefaultHttpClient();
	HttpConnectionParams.setConnectionTimeout(client.getParams(),
			10000);
	HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
	HttpResponse response;
	JSONObject json = new JSONObject();
	InputStream in;
    
	try { 
		HttpPost post =new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);

		json.put("serviceID", ServiceID);
		json.put("assetID",assetID);
		json.put("itemID", itemsID);
		json.put("interactorID", InteractorID+"");
		json.put("roleType",RoleType);
		json.put("compositeServiceStepID",compositeServiceStepID);
		json.put("referencedRequestStepID",stepIDActual);
		json.put("interCompanyServiceID",intercompanyServiceID);
		json.put("jsonSerializedRequestAttributeDTOs", convertAttributrsToJSON(-1).toString());
		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		se.setContentEncoding(new BasicHeader("Content-Type",
				"application/json"));
		post.setEntity(se);
		response = client.execute(post);
		if (response != null) {
			in = response.getEntity().getContent();	// Get the data in
														// the entity
			BufferedInputStream bis = new BufferedInputStream(in);
			ByteArrayBuffer baf = new ByteArrayBuffer(5000);
			int current = 0;
			byte[] buffer = new byte[5000];
			while ((current = bis.read(buffer)) != -1) {
				baf.append(buffer, 0, current);
			}
			responseResultForAttriputes = new String(baf.toByteArray());
		}
			attributesStatus = true;
    } catch (Exception e) {
    	attributesStatus = false;
			e.printStackTrace();
	} finally {
		client.getConnectionManager().shutdown();
	}
//        Save responseResultForAttriputes in shared preferences with service id as a key.
	SharedPreferences pref = getSharedPreferences("aaw_preference",
	Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = pref.edit();
	// The key is the service id as text; service 42 is cached under "42", the key
	// AttributesOffline reads.
	String key = ServiceID+"";
	editor.putString(key, responseResultForAttriputes);
	editor.commit();
		
		GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(this,db, this);
		getDraftRequestServiceAttributeListAsJSON.examineJSONFileForAllAttriputes(responseResultForAttriputes, ServiceIDPK,0);
	
	
	return true;
}
/**
 * Offline counterpart of Attriputes: parses the body cached for the same service id, or "" when
 * nothing was cached.
 */
public boolean AttributesOffline(int ServiceID,int assetID,int itemsID,int intercompanyServiceID) throws ClientProtocolException,JSONException, IOException {
	if (PageIndex != 0) {
		convertAttributrsToJSON(PageIndex);
	}
	
	try { 
		 responseResultForAttriputes="";
		 // Read the response cached by Attriputes under the service id.
		 SharedPreferences pref = getSharedPreferences("aaw_preference",Context.MODE_PRIVATE); 
	     responseResultForAttriputes = pref.getString(ServiceID+"", "");
	        
		    attributesStatus = true;
    } catch (Exception e) {
    	attributesStatus = false;
			e.printStackTrace();
	}
		
		GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(this,db, this);
		getDraftRequestServiceAttributeListAsJSON.examineJSONFileForAllAttriputes(responseResultForAttriputes, ServiceIDPK,0);
	
	return true;
}

/**
 * Resolves a content URI to a file path through the media DATA column; returns null when the query
 * yields no cursor.
 */
public String getPath(Uri uri) {
	String[] projection = { MediaStore.Images.Media.DATA };
	Cursor cursor = managedQuery(uri, projection, null, null, null);
	if (cursor != null) {
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	return null;
}

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {

            ByteArrayBuffer baf = null;

            Uri selectedFileUri = data.getData();

            String selectedFilePath = "" + getPath(selectedFileUri);

            if (selectedFileUri.getPath() == null || selectedFileUri.getPath().equalsIgnoreCase("") || selectedFilePath.equalsIgnoreCase("null") || selectedFilePath.equalsIgnoreCase("")) {
                Toast.makeText(this, "Faild to retrive attached file.", Toast.LENGTH_LONG).show();
            } else {

                try {

                    int dotPosition = selectedFilePath.lastIndexOf(".");
                    int slashPosition = selectedFilePath.lastIndexOf("/");

                    String fileName = selectedFilePath.substring(slashPosition + 1, dotPosition);
                    String fileFormat = selectedFilePath.substring(dotPosition + 1, selectedFilePath.length());

                    stream = getContentResolver().openInputStream(data.getData());

                    if (stream != null) {

                        InputStream in = stream;

                        BufferedInputStream bis = new BufferedInputStream(in);
                        baf = new ByteArrayBuffer(5000);

                        int current = 0, bufSize = 5000;
                        byte[] buffer = new byte[bufSize];
                        while (true) {
                            try {

                                current = bis.read(buffer);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (current == -1) {
                                break;
                            }
                            baf.append(buffer, 0, current);
                        }

                    } else {
                        Toast.makeText(this, "Faild to retrive the file\n please try again.", Toast.LENGTH_LONG).show();
                    }

                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Generate a unique id string
                    UUID uuid = UUID.randomUUID();
                    String randomUUIDString = uuid.toString();

                    ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString + "." + fileFormat);

                    ContentValues dataToInsert1 = new ContentValues();
                    dataToInsert1.put("Value", "requestAttributes/" + randomUUIDString + "." + fileFormat);
                    db.update("Attributes", dataToInsert1, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

                    ContentValues dataToInsert2 = new ContentValues();
                    dataToInsert2.put("AttributeValue", fileName + "." + fileFormat);
                    db.update("Attributes", dataToInsert2, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});
                    callLisyDataChanging();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }

        }

        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {

            ByteArrayBuffer baf = null;

            File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp1.jpg");

            try {

                InputStream in = new FileInputStream(file);

                Bitmap bm = BitmapFactory.decodeStream(new BufferedInputStream(in));

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, 640, 480, false);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                File tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp2.jpg");

                try {
                    tempFile.createNewFile();
                    FileOutputStream fo = new FileOutputStream(tempFile);
                    fo.write(bytes.toByteArray());
                } catch (IOException e) {
                    Toast.makeText(this, "Faild to save the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

                InputStream is = new FileInputStream(tempFile);

                BufferedInputStream bis = new BufferedInputStream(is);
                baf = new ByteArrayBuffer(5000);

                int current = 0, bufSize = 5000;
                byte[] buffer = new byte[bufSize];

                while (true) {
                    try {

                        current = bis.read(buffer);

                    } catch (IOException e) {
                        Toast.makeText(this, "Faild to retrive the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    if (current == -1) {
                        break;
                    }
                    baf.append(buffer, 0, current);
                }

            } catch (FileNotFoundException e) {
                Toast.makeText(this, "Faild to retrive the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
                return;
            }

            String randomUUIDString = UUID.randomUUID().toString();

            ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString + ".jpg");

            ContentValues dataToInsert1 = new ContentValues();
            dataToInsert1.put("Value", "requestAttributes/" + randomUUIDString + ".jpg");
            db.update("Attributes", dataToInsert1, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

            ContentValues dataToInsert2 = new ContentValues();
            dataToInsert2.put("AttributeValue", textViewValueOfDialog + ".jpg");
            db.update("Attributes", dataToInsert2, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

            callLisyDataChanging();

        }

        if (data != null && requestCode == REQUEST_CONTACT_NUMBER) {

            Uri uriOfPhoneNumberRecord = data.getData();
            Cursor cursor = managedQuery(uriOfPhoneNumberRecord, null, null, null, null);

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                    String contactsName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
                    AssetFileDescriptor fd;

                    try {

                        fd = this.getContentResolver().openAssetFileDescriptor(uri, "vcf");

                        FileInputStream fis = fd.createInputStream();
                        byte[] buf = new byte[(int) fd.getDeclaredLength()];
                        fis.read(buf);

                        String VCard = new String(buf);

                        File path = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/" + contactsName + ".vcf");
                        FileOutputStream mFileOutputStream = new FileOutputStream(path, false);
                        mFileOutputStream.write(VCard.toString().getBytes());

                        String randomUUIDString = UUID.randomUUID().toString();

                        InputStream stream = new FileInputStream(path);

                        BufferedInputStream bis = new BufferedInputStream(stream);
                        ByteArrayBuffer baf = new ByteArrayBuffer(5000);

                        int current = 0, bufSize = 5000;
                        byte[] buffer = new byte[bufSize];

                        while (true) {
                            try {

                                current = bis.read(buffer);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (current == -1) {
                                break;
                            }
                            baf.append(buffer, 0, current);
                        }

                        ImageHelper.setFileStream(baf, "ContactsAttributes/" + randomUUIDString + ".vcf");

                        ContentValues dataToInsert1 = new ContentValues();
                        dataToInsert1.put("Value", "ContactsAttributes/" + randomUUIDString + ".vcf");
                        db.update("Attributes", dataToInsert1, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

                        ContentValues dataToInsert2 = new ContentValues();
                        dataToInsert2.put("AttributeValue", contactsName + ".vcf");
                        db.update("Attributes", dataToInsert2, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});
                        callLisyDataChanging();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

    }

    public ByteArrayBuffer convertFileToByte(File file) {

        ByteArrayBuffer baf = null;
        InputStream in = null;

        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        BufferedInputStream bis = new BufferedInputStream(in);
        baf = new ByteArrayBuffer(5000);

        int current = 0, bufSize = 5000;
        byte[] buffer = new byte[bufSize];
        while (true) {
            try {

                current = bis.read(buffer);

            } catch (IOException e) {
                Toast.makeText(this, "Faild to retrive the attached file.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            if (current == -1) {
                break;
            }
            baf.append(buffer, 0, current);
        }

        try {
            bis.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baf;
    }

    public boolean getAzureURL() throws ClientProtocolException, JSONException, IOException {

        String responseResultForGetAzureURL = "", CreateContainer;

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

        CreateContainer = PreferenceManager.getDefaultSharedPreferences(this).getString("CreateContainer", null);

        String URL = CreateContainer;

        HttpClient client = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // connection timeout
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        JSONObject json = new JSONObject();

        try {

            HttpPost post = new HttpPost(URL);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            post.setHeader("cookie", CookieAsPre);

            int companyServiceID = PreferenceManager.getDefaultSharedPreferences(this).getInt("intercompanyServiceID", 0);

            json.put("interCompanyServiceID", companyServiceID);

            StringEntity se = new StringEntity(json.toString(), "UTF-8");
            se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
            post.setEntity(se);

            HttpResponse response = client.execute(post);

            if (response != null) {
                InputStream in = response.getEntity().getContent(); //Get the data in the entity
                BufferedInputStream bis = new BufferedInputStream(in);
                ByteArrayBuffer baf = new ByteArrayBuffer(5000);
                int current = 0, bufSize = 5000;
                byte[] buffer = new byte[bufSize];
                while (true) {
                    current = bis.read(buffer);
                    if (current == -1) {
                        responseResultForGetAzureURL = new String(baf.toByteArray());
                        break;
                    }
                    baf.append(buffer, 0, current);
                }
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

    public void examineJSONFileForGetAzureURL(String responseResultForGetAzureURL) {

        try {

            JSONObject allResponseResult = new JSONObject(responseResultForGetAzureURL);
            String innerString;
            JSONArray jArray = new JSONArray();

            jArray = allResponseResult.getJSONArray("CreateContainerResult");

            for (int i = 0; i < 1; i++) {

                JSONObject childJSONObject = jArray.getJSONObject(i);

                innerString = childJSONObject.getString("Value");

                azureURLToSend = innerString;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public boolean putForAzure(ByteArrayBuffer BAR, String formatName, String fileName, String UUIDString) {

        String URL = azureURLToSend.replace("?", "/" + UUIDString + (formatName.length() > 0 ? "." + formatName : "") + "?"); //replacing ? with the file name and adding a ? to correct url formate

        HttpClient client = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // connection timeout
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

        try {

            HttpPut request = new HttpPut(URL);

            String formatHeader = "" + formatDictionary.get(formatName);

            if (formatHeader.equalsIgnoreCase("") || formatHeader.equalsIgnoreCase("null")) {
                request.setHeader("Content-type", "application/octet-stream");
            } else {
                request.setHeader("Content-type", formatHeader);
            }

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

    private void loadFileList() {

        try {
            DocsPath.mkdirs();
        } catch (SecurityException e) {
        }

        if (DocsPath.exists()) {

            FilenameFilter filter = new FilenameFilter() {

                public boolean accept(File dir, String filename) {

                    File sel = new File(dir, filename);
                    boolean showFiles = !filename.equals("");
                    return showFiles || sel.isDirectory();

                }
            };

            mFileList = DocsPath.list(filter);
        } else {
            mFileList = new String[0];
        }

    }

    public String getFileName(final String AttName, String formate, int ID, boolean isAsDocs) {

        String fileName = AttName;

        if (fileName.contains(".")) {
            int dot = fileName.lastIndexOf(".");
            fileName = fileName.substring(0, dot);
        }

        if (isAsDocs) {

            File newPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/" + fileName + formate);

            if (newPath.exists()) {

                // first free numbered suffix, checking suffixes 1 to 9
                int counter = 1;
                for (int i = 1; i < 10; i++) {

                    File checkPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/" + fileName + "_" + i + formate);
                    if (!checkPath.exists()) {
                        break;
                    }
                    counter++;

                }

                return fileName + "_" + counter + formate;

            }

            else {
                return fileName + formate;
            }

        } else {

            int fileMatchCount = isFileMatch(fileName + formate, ID);

            if (fileMatchCount == 0) {
                return fileName + formate;

            } else {

                return fileName + "_" + fileMatchCount + formate;
            }

        }

    }

    public String GetFilsPath(String guid) {

        String filePathName = "";

        Cursor toGetFileGuid = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?   ", new String[]{String.valueOf(guid)});

        if (toGetFileGuid != null) {
            while (toGetFileGuid.moveToNext()) {

                filePathName = toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));

            }
        }

        toGetFileGuid.close();

        return filePathName;

    }

    public boolean isFileLoaded(String guid) {

        boolean result = true;

        Cursor toCheckIfFileLoaded = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'  ", new String[]{String.valueOf(guid)});

        if (toCheckIfFileLoaded == null || !toCheckIfFileLoaded.moveToNext()) {

            result = false;

        }
        toCheckIfFileLoaded.close();

        return result;
    }

    public int isFileMatch(String OriginalName, int ID) {

        Cursor toCheckIfFileMatches = db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?   ", new String[]{String.valueOf(OriginalName)});

        int Count = toCheckIfFileMatches.getCount();
        toCheckIfFileMatches.close();

        return Count;

    }

    public void completeActionUsing(final String fileName) {

        final int dotPosition = fileName.lastIndexOf(".");

        String fileFormat = fileName.substring((dotPosition + 1));

        File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/" + fileName);

        if (file.exists()) {

            Uri path = Uri.fromFile(file);

            Intent intent = new Intent(Intent.ACTION_VIEW);

            String formatType = formatDictionary.get(fileFormat);

            intent.setDataAndType(path, formatType);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No Activity found that can handle the content
            }

        }

    }

    public boolean downloadFile(String url, String attName, String originalName, String fileFormate, int ID, String directory, boolean isAsDocs) throws IOException {

        File target = null;
        String attachmentFileName, UrlSTR;

        if (originalName.trim().length() == 0 || originalName.equalsIgnoreCase("null")) {
            attachmentFileName = getFileName(attName, fileFormate, ID, isAsDocs);
        } else {
            attachmentFileName = getFileName(originalName, fileFormate, ID, isAsDocs);
        }

        if (url.startsWith("http")) {
            UrlSTR = url;
        } else {

            if (prefix == null || prefix.trim().length() == 0 || prefix.equalsIgnoreCase("null")) {
                UrlSTR = storagePath.replace("?", "/" + url + "?"); //replacing ? with the file name and adding a ? to correct url formate
            } else {
                UrlSTR = prefix.replace("?", "/" + url + "?"); //replacing ? with the file name and adding a ? to correct url formate
            }

        }

        File directoryFile = new File(Environment.getExternalStorageDirectory() + File.separator + directory);
        File destination = new File(Environment.getExternalStorageDirectory() + File.separator + directory + "/" + attachmentFileName);

        if (!isInsideFolder(directoryFile, destination)) {
            return false;
        }

        try {

            target = destination;

            getFileStream(UrlSTR, target);

            return true;

        } catch (Exception e) {
            target.delete();
            e.printStackTrace();
            return false;
        }

    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefixPath = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefixPath);
    }

    public boolean getFileStream(final String URL, final File targetFile) throws IOException {

        HttpClient client = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // timeout
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

        HttpGet GET = new HttpGet(URL);
        try {
        HttpResponse response = client.execute(GET);

        if (response != null) {

            InputStream in = response.getEntity().getContent();

            FileOutputStream out = null;

            try {
                out = new FileOutputStream(targetFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            byte[] buffer = new byte[1024];
            int len;

            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }

            out.close();

        }
        } finally {
            client.getConnectionManager().shutdown();
        }

        return false;

    }

    private Drawable ImageOperations(Context ctx, String url) {
        try {
            InputStream is = (InputStream) this.fetch(url);
            return Drawable.createFromStream(is, "src");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object fetch(String address) throws MalformedURLException, IOException {
        URL url = new URL(address);

        return url.getContent();
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int lastItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
	    switch (requestCode) {
	        case 1: {

	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	                Toast.makeText(this, "Allowed",
	                        Toast.LENGTH_LONG).show();
	                String phoneNumberValue="tel:"+attValueNumberEntry;
	    	        Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
	    				 startActivity(intent);
	            } else {
	                Toast.makeText(this, "canceled",
	                        Toast.LENGTH_LONG).show();
	            }
	            return;
	        }
	      
	        case 2: {

		            if (grantResults.length > 0
		                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		                Toast.makeText(this, "Allowed",
		                        Toast.LENGTH_LONG).show();
		                String phoneNumberValue="tel:"+Value;
		    	        Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
		    				 startActivity(intent);
		            } else {
		                Toast.makeText(this, "canceled",
		                        Toast.LENGTH_LONG).show();
		            }
		            return;
		        }
	    }
	}

	public void onAttributeTypeSimpleClicked() {

		if (dataTypeID == 1) {
			alertDialogForTextEntry();
		} else if (dataTypeID == 4
				|| dataTypeID == 10) {
			alertDialogForTextFreeEntry();
		} else if (dataTypeID == 2) {
			alertDialogForNumberFreeEntry();
		} else if (dataTypeID == 7) {
			// Youtube and web
			try {
				alertDialogForURL();
			} catch (Exception e) {
				Toast.makeText(Attributes.this,
						LanguageAndThemeHelper.getValue("URLFormateError"),
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}

		} else if (dataTypeID == 8) {
			// As HTML View that Optional or Required
			Intent intent = new Intent(Attributes.this, WebViewAvtivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("htmlContant", Value);
			bundle.putString("Title", textViewValueOfDialog);
			bundle.putBoolean("isHtml", true);;
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (dataTypeID == 12) {
			// Open Mobile View as dialog to handle Action to do
			DialogForPhoneNumber();

		} else if (dataTypeID == 9) {

			// Open Browser
			if (Value.trim().length() != 0) {
				try {
					showInWebBrowser(Value);
				} catch (Exception e) {
					Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		} else if (dataTypeID == 14) {

			// show list for Range of Values
			
			ShowDialogAlertForCounterList(CounterMaxValue, CounterMinValue, CounterStepValue);

		} else {

			showDialog(dataTypeID);

		}
	}

	private void ShowDialogAlertForCounterList(int CounterMaxValue,
			int CounterMinValue, int CounterStepValue) {

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(
				Attributes.this);
		builderSingle.setIcon(R.drawable.ic_launcher);
		builderSingle.setTitle(LanguageAndThemeHelper.getValue("Choose"));

		final ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<Integer>(
				Attributes.this, android.R.layout.select_dialog_singlechoice);

		for (int CounterValueList = CounterMinValue; CounterValueList <= CounterMaxValue; CounterValueList = CounterValueList
				+ CounterStepValue) {
			arrayAdapter.add(CounterValueList);
		}

		builderSingle.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {

						ContentValues dataToInsert2 = new ContentValues();
						dataToInsert2.put("Value", "");
						db.update("Attributes", dataToInsert2,
								"_id=?", new String[] { Long
										.toString(IdOfAttributesPK) });

						if (placeHolderValue.trim().length() != 0
								&& !placeHolderValue.equalsIgnoreCase("null")) {
							Value = placeHolderValue;
						} else if (isRequired == 1) {
							Value = LanguageAndThemeHelper.getValue("Required");

						} else if (isRequesterEditable == 1) {
							Value = LanguageAndThemeHelper.getValue("Optional");

						} else {
							Value = "";
						}
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("AttributeValue", Value);
						db.update("Attributes", dataToInsert,
								"_id=?", new String[] { Long
										.toString(IdOfAttributesPK) });
						callLisyDataChanging();
					}
				});

		builderSingle.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						int SlectedCounterValueList = arrayAdapter
								.getItem(which);
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", SlectedCounterValueList);
						db.update("Attributes", dataToInsert1,
								"_id=?", new String[] { Long
										.toString(IdOfAttributesPK) });

						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("AttributeValue",
								SlectedCounterValueList);
						db.update("Attributes", dataToInsert,
								"_id=?", new String[] { Long
										.toString(IdOfAttributesPK) });

						dialog.dismiss();
						callLisyDataChanging();
					}
				});

		builderSingle.show();
	}

	
	protected void alertDialogForURL() {

		final EditText Value;
		final EditText ExtendedValue;

		String valueName = "";

		LayoutInflater factoryTwo = LayoutInflater.from(this);
		View textEntryView3 = factoryTwo.inflate(R.layout.alert_dialog_url,
				null);
		Value = (EditText) textEntryView3.findViewById(R.id.ValueOfDialogEntry2);
		ExtendedValue = (EditText) textEntryView3
				.findViewById(R.id.ExtendedValueOfDialogEntry2);

		Cursor cu8 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu8 != null) {
			while (cu8.moveToNext()) {

				String ActualValue = cu8.getString(cu8
						.getColumnIndex("Value"));
				valueName = cu8.getString(cu8
						.getColumnIndex("Name"));

				String ExtendedValueString = cu8.getString(cu8
						.getColumnIndex("ExtendedValue"));

				Value.setText(ActualValue);
				ExtendedValue.setText(ExtendedValueString);
			}
		}
		cu8.close();

		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView3)
				.setNeutralButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry = Value
										.getText().toString();

								String attExtendedValueTextEntry = ExtendedValue
										.getText().toString();

								String Regex = "";
								String Hint = "";

								Cursor cu9 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
								if (cu9 != null) {
									while (cu9.moveToNext()) {
										Regex = cu9.getString(cu9.getColumnIndex("Regex"));
										Hint = cu9.getString(cu9.getColumnIndex("Hint"));
										cu9.getString(cu9.getColumnIndex("AttributeValue"));
									}
								}
								cu9.close();

								if (attValueTextEntry.trim().length() != 0) {
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("Value",attValueTextEntry);
									db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								} else {
									if (placeHolderValue.trim().length() != 0
											&& !placeHolderValue.equalsIgnoreCase("null")) {
										attValueTextEntry = placeHolderValue;
									} else if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");

									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									}
									else {
										attValueTextEntry = "";
									}
									
									
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("Value","");
									db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });

								}

								if  ((attExtendedValueTextEntry.matches(Regex))) {
									
									if (attExtendedValueTextEntry.trim().length() != 0) {
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("ExtendedValue",attExtendedValueTextEntry);
										db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									} else {
										if (placeHolderValue.trim().length() != 0
												&& !placeHolderValue.equalsIgnoreCase("null")) {
											attExtendedValueTextEntry = placeHolderValue;
										} else if (isRequired == 1) {
											attExtendedValueTextEntry = LanguageAndThemeHelper.getValue("Required");

										} else if (isRequesterEditable == 1) {
											attExtendedValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
										}
										else {
											attExtendedValueTextEntry = "";
										}
										
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("ExtendedValue","");
										db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									}
									
								
									
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",	attValueTextEntry);
									db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });

									
									
									ExtendedValue.setText("");
								}
								
								
								boolean x=attExtendedValueTextEntry.equalsIgnoreCase("Optional");
								boolean y=attValueTextEntry.equalsIgnoreCase("Optional");
								
								
								String errorMsg;
								if ((attExtendedValueTextEntry.matches(Regex)))
									errorMsg=LanguageAndThemeHelper.getValue("Required");
								else
									errorMsg=Hint;
								
								if(x^y){
									
									alertbox("Warning", errorMsg);
									
									
								}else if(!(attExtendedValueTextEntry.matches(Regex)))
								{
									alertbox("Warning", errorMsg);
								}
								callLisyDataChanging();
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {

								String attValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue.equalsIgnoreCase("null")) {
									attValueTextEntry = placeHolderValue;
								} else if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");

								} else if (isRequesterEditable == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
								}
								else {
									attValueTextEntry = "";
								}

								String attExtendedValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue.equalsIgnoreCase("null")) {
									attExtendedValueTextEntry = placeHolderValue;
								} else if (isRequired == 1) {
									attExtendedValueTextEntry = LanguageAndThemeHelper.getValue("Required");

								} else if (isRequesterEditable == 1) {
									attExtendedValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
								}
								
								
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value","");
								dataToInsert1.put("ExtendedValue","");

								db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttributeValue",attValueTextEntry);
								db.update("Attributes",dataToInsert2, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });

								callLisyDataChanging();
							}
						}).show();
	}

	class Async extends AsyncTask<Void, Integer, Long> {

		private int anyMethod = 0;

		Async(int anyMethod) {
			this.anyMethod = anyMethod;
		}

		@Override
		protected Long doInBackground(Void... arg0) {
			if (anyMethod == 0) {
				try {

					// for intercompany ServiceID
					int companyServiceID = 0;
					if (isInterCompany) {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Attributes.this);
						companyServiceID = prefs.getInt("intercompanyServiceID",0);

					}
					

					if (!IsGuest) {
						Attriputes(ServiceIdActual, AssetsIdFromPref, ItemsIdFromPref, companyServiceID);
					} else {

						Attriputes(ServiceIdActual, AssetsIdFromPref, ItemsIdFromPref, companyServiceID);
					}

					methodsCounter++;
					attributesStatus=true;
				} catch (Exception e) {
					e.printStackTrace();
					attributesStatus=false;
					methodsCounter++;

				}
			}
				if (anyMethod == 1) {
					try {

						if (PageIndex == 0) {

							serviceImage = ImageOperations(Attributes.this, imagePath);
						}
						methodsCounter++;

					} catch (Exception e) {
						methodsCounter++;
						e.printStackTrace();
					}
				}
			
			

			return null;
		}

		@Override
		protected void onPostExecute(Long result) {

			// The list refresh fires only once both tasks have counted in, whichever finishes
			// first. A failed attribute load still counts, and so does a failed image load. The
			// counter is cleared here, so a task whose onPostExecute runs after both have counted
			// does not send it a second time.
			if (methodsCounter==2) {
				methodsCounter = 0;
				handler3.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}
	}

	

	public void showProgressBarForGetAttributeTypeRecordAttributeList(
			final boolean isEditMode, final boolean isAsSet,
			final int formateCategoryToHandleList) {
		
	
		
		 myProgressDialog = ProgressDialog
				.show(Attributes.this,null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		 myProgressDialog.show();

		new Thread() {

			public void run() {
				try {

					
							if (isInterCompany) {

								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Attributes.this);
								int companyServiceID = prefs.getInt("intercompanyServiceID", 0);

								if (formateCategoryToHandleList== 2 || formateCategoryToHandleList == 1) {
									attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID,
											companyServiceID, isAsSet,
											IdOfAttributesPK, ServiceIDPK, false, false);
								} else {
									attributeTypeRecordAttributeList
										.getAttributeTypeRecordAttributeList(AttTypeID,
												companyServiceID, isAsSet,
												IdOfAttributesPK, ServiceIDPK, false, false);
								}
							} else {

								if (formateCategoryToHandleList == 2 || formateCategoryToHandleList == 1) {
									attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID, 0,
											isAsSet, IdOfAttributesPK, ServiceIDPK, false, false);
								} else {
									attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, 0,
											isAsSet, IdOfAttributesPK, ServiceIDPK, false, false);
								}
						}
						
						getRecordStatus=true;
				} catch (Exception e) {
						
						getRecordStatus=false;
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

	class AccountWrapper {
		private TextView Value = null;
		private ImageView Icon = null;
		private View row = null;
		String listName = "";
		String FullImagePath = "";

		AccountWrapper(View row) {
			this.row = row;
		}

		void populateFrom(Cursor c) {

			listName = c.getString(c.getColumnIndex("Name"));
			FullImagePath = "" + c.getString(c.getColumnIndex("FullImagePath"));

			Value = (TextView) row.findViewById(R.id.textView_titllename);

			Icon = (ImageView) row.findViewById(R.id.listIcon);

			Value.setText(listName);

			imageLoader.DisplayImage(FullImagePath, Icon);

			Icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					startActivity(new Intent(Attributes.this,
							ImageViewerActivity.class).putExtra("IMG_URL", FullImagePath));
				}
			});

		}
	}

	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {
		Cursor cursor = null;

		public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
		int groupLayout, String[] groupFrom, int[] groupTo,
				int childLayout, String[] childFrom, int[] childTo) {

			super(context, cursor, groupLayout, groupFrom, groupTo,
					childLayout, childFrom, childTo);

			this.cursor = cursor;

		}



		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			Cursor cGroupsTemp;
			View rowView = null;
			cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp;
				cChildsTemp = mscta.getChild(groupPosition, childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {
					String name = cChildsTemp.getString(cChildsTemp.getColumnIndex("Name"));
					String attributeValue = cChildsTemp.getString(cChildsTemp.getColumnIndex("AttributeValue"));
					String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));
					final int isRequesterEditable = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsRequesterEditable"));
					String AttType = cChildsTemp.getString(cChildsTemp.getColumnIndex("ReturnType"));
					final int FormatCateg = cChildsTemp.getInt(cChildsTemp.getColumnIndex("FormatCategoryID"));
					final int IsHideLabels = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsHideLabels"));
					final int IsHideValues = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsHideValues"));

					/*Handle simple type*/
					if (AttType.equalsIgnoreCase("Simple")) {
						if (FormatCateg == 11) {
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch, null);
							final ToggleButton toggleBTN = (ToggleButton)rowView.findViewById(R.id.toggleBTN);
							if(isRequesterEditable == 1){
								toggleBTN.setEnabled(true);
							}else{
								toggleBTN.setEnabled(false);	
							}
							if(value.equalsIgnoreCase("1")){
								toggleBTN.setChecked(true);
							}else{
								toggleBTN.setChecked(false);
								// Any stored value other than "1" or "0" is written back as 0 when
								// this row is drawn, so the table matches the unchecked switch.
								if(!value.equalsIgnoreCase("0"))
									updateSwitchStatus(0, groupPosition, childPosition);
							}
							toggleBTN.setVisibility(TextView.VISIBLE);
							toggleBTN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(CompoundButton toggleButton,boolean isChecked) {
									if(isChecked){
										updateSwitchStatus(1, groupPosition, childPosition);
									}else{
										updateSwitchStatus(0, groupPosition, childPosition);
									}

								}
							});

							final TextView tvName = (TextView)rowView.findViewById(R.id.textName);
							if(IsHideLabels == 1){
								tvName.setVisibility(TextView.INVISIBLE);
							}else{
								tvName.setText(name);
							}
						} else {
							if(FormatCateg == 8) {
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
								TextView tvName = (TextView)rowView.findViewById(R.id.textName);
								if(IsHideLabels == 1){
									tvName.setVisibility(TextView.INVISIBLE);
								}else{
									tvName.setText(name);
								}
							} else {
								if((IsHideLabels == 1) && (IsHideValues == 1)){
									rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
									TextView tvName = (TextView)rowView.findViewById(R.id.textName);
									TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
									tvName.setVisibility(TextView.INVISIBLE);
									tvValue.setVisibility(TextView.INVISIBLE);
								} else{
									if((IsHideLabels == 0) && (IsHideValues == 1)){
										rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
										TextView tvName = (TextView)rowView.findViewById(R.id.textName);
										tvName.setText(name);
									} else{
										if((IsHideLabels == 1) && (IsHideValues == 0)){
											rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
											TextView tvName = (TextView)rowView.findViewById(R.id.textName);
											tvName.setText(attributeValue);
										} else {
											rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
											TextView tvName = (TextView)rowView.findViewById(R.id.textName);
											TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
											tvName.setText(name);
											tvValue.setText(attributeValue);
										}
									}
								}
							}
							
						}
					}

					/*Handle record Set and record type*/
					else if (AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record")) {
						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
						TextView tvName = (TextView)rowView.findViewById(R.id.textName);
						if(IsHideLabels == 1){
							tvName.setVisibility(TextView.INVISIBLE);
						}else{
							tvName.setText(name);
						}
					}
					/*Handle all other types*/
					else {
						if((IsHideLabels == 1) && (IsHideValues == 1)){
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
							TextView tvName = (TextView)rowView.findViewById(R.id.textName);
							TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
							tvName.setVisibility(TextView.INVISIBLE);
							tvValue.setVisibility(TextView.INVISIBLE);
						} else{
							if((IsHideLabels == 0) && (IsHideValues == 1)){
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
								TextView tvName = (TextView)rowView.findViewById(R.id.textName);
								tvName.setText(name);
							} else{
								if((IsHideLabels == 1) && (IsHideValues == 0)){
									rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
									TextView tvName = (TextView)rowView.findViewById(R.id.textName);
									tvName.setText(attributeValue);
								} else {
									rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
									TextView tvName = (TextView)rowView.findViewById(R.id.textName);
									TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
									tvName.setText(name);
									tvValue.setText(attributeValue);
								}
							}
						}
						
					}
				}
			}
			return rowView;
		}
		
		public void updateSwitchStatus(int status, int groupPosition, int childPosition){
			Cursor cGroupsTemp;
			Cursor cChildsTemp;
			cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				cChildsTemp = mscta.getChild(groupPosition, childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {
					int _id = cChildsTemp.getInt(cChildsTemp.getColumnIndex("_id"));

					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", status);
					db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(_id) });
					callLisyDataChanging();
				}
			}
		}



		@Override
		protected Cursor getChildrenCursor(Cursor groupCursor) {
			int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));

			Cursor groupCursor2 = db
					.rawQuery("SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
							+ _id
							+ "' AND PageNumber= '"
							+ PageIndex
							+ "' AND IsRequesterVisible= 1 "
							+ " ORDER BY SequenceNo, LOWER(Name) ASC", null);

			return groupCursor2;
		}

		@Override
		public int getGroupCount() {
			return super.getGroupCount();
		}
	}
}
