package com.midatra.Consulting.custom.app.android.fine;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import java.util.HashMap;

/**
 * The activity is its own listener for dialog dismissal, clicks, touches and group expand and
 * collapse, so those callbacks must be implemented on this class.
 */
public class MoreDetails extends ExpandableListActivity implements
	DialogInterface.OnDismissListener, View.OnClickListener, View.OnTouchListener,
	ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

	int ID;
	String filterkey;
	ListView listViewCatalog;
	boolean isFiltered;
	int ServiceIdActual, AssetsIdFromPref, ItemsIdFromPref, IdOfAttributesPK;

	int dataTypeID;
	Drawable image;
	/**
	 * Java names are case-sensitive, so this boolean and the int IsRequestable are separate fields
	 * that are not kept in step.
	 */
	boolean isRequestable;
	int isRequesterVisible;
	private int isRequired, isRequesterEditable;
	ProgressDialog myProgressDialog = null;
	int CurrentStatusID = 0;
	String listName = "";
	int UserID = 0;
	ImageView BTN_Up = null;
	TextView TV_Title = null;
	int SourceServiceStepID = 0, stepIDActual = 0;
	String responseResultForAttriputes = "", filePathValue = "";
	/**
	 * The initializer binds only to attributesStatus; fileRetrievingStatus is still false, as the
	 * default for a field.
	 */
	boolean fileRetrievingStatus, attributesStatus = false;
	int fromAnyClass = 0;
	String imagePath = "", storagePath = "", description = "";
	ImageView imageServiceStatus = null;
	HashMap<String, String> formatDictionary = new HashMap<String, String>();
    QuickAction quickAction = null;
    ActionItem attacheFile,ViewAttachedFile,removeAttachedFile;
    ActionItem saveToDocs,showMyDocs,takePhoto;
    String originalName = "",attName = "";
    boolean isInterCompany = false;
    int IsRequestable = 0;
	String prefix = "";
	TextView noRecords = null;
	TextView descriptionEDT = null;
	String titleOfPreviousService = "";
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;
	String name = "";
	MySimpleCursorTreeAdapter mscta = null;
	int PageIndex = 1;
	Parcelable mYourObject;
	Cursor groupCursor = null;
	int ServiceIDPK = 0;
	int mGroupIdColumnIndex = 0;
	/**
	 * Positions in an ExpandableListView start at 0, so -1 matches no real group or child.
	 */
	int groupPosistion = -1;
	int childPosition = -1;
	String textViewValueOfDialog = "";
	String valueName = "";
	String placeHolderValue = "";
	String ExtendedValue = "";
	String listValue = "";
	// Dialog ids, assigned in the constructor
	final int DATE_DIALOG_ID;
	/**
	 * These blank finals must each be assigned exactly once in every constructor, or the class
	 * will not compile.
	 */
	final int TIME_DIALOG_ID;
	final int DIALOG_TEXT_ENTRY;
	final int DIALOG_NUMBER_ENTRY;
	final int DIALOG_TEXT_FREE_ENTRY;
	final int SHOE_DOCS_DIALOG;
    ImageView imageToShowIfFolio ;
    Drawable serviceImage;
	boolean isInterCompanyRequestable;
	int getOrient;
	ImageLoaderBackGround imageLoaderBackGround;  
	ImageView Background_ImagView;
	String _backgroundLandscape;
	String _backgroundPortrate;
	
	/**
	 * This is static and not final, so one mutable value is shared by all instances.
	 */
	static int REQUEST_CONTACT_NUMBER = 7;
	SQLiteDatabase db = null;
	Cursor model = null;
	AccountAdapter adapter = null;
	
	private Handler handler;
	int REQUEST_CODE = 1;
	int REQUEST_CODE_CAMERA = 2;
	private Handler handler3;
	private Handler handler5;
	private Handler handler7;
	private Handler handlerMoreDetails;
	private Handler handler6;
	boolean listStatus;
	String responseResultForGetList;
	String Value = "";
	MediaClass media = new MediaClass();
	int methodsCounter;
	private AdapterView.OnItemClickListener onListClick;
	int _isFiltered = 0;
	int AttTypeID;
	String AttTypeValueTypeName = "";
	String alias = "", filterAttributeAlias = "";
	int _id;
	boolean getRecordStatus;
	ImageLoader imageLoader;
}
