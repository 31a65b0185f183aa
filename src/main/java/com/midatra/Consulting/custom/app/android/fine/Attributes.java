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

/**
 * The activity registers itself for dismiss, click, group collapse and expand, and scroll events,
 * so it must implement all of those callbacks.
 */
public class Attributes extends ExpandableListActivity implements DialogInterface.OnDismissListener,
 View.OnClickListener,ExpandableListView.OnGroupCollapseListener,ExpandableListView.OnGroupExpandListener
, AbsListView.OnScrollListener {
 /**
  * Static and not final, so any change is shared by every instance of this activity for the life
  * of the process.
  */
 static int requestCode1=0;
 boolean isRequestable=false;

 int qrAttributePagesCount;
 String alias;
 String filterAttributeAlias;
 int QRInterCompanyServiceID;

 QuickAction quickAction;
 ActionItem attacheFile;
 ActionItem takePhoto;
 ActionItem showMyDocs;
 ActionItem ViewAttachedFile;
 ActionItem removeAttachedFile;
 ActionItem saveToDocs;

 /**
  * Static and not final; one reassignment affects every instance.
  */
 static int REQUEST_CONTACT_NUMBER=7;
 boolean rowSelectedFlag;

 Object expensiveObject;
 Object[] allArra;
 MediaClass med;

 String urlOfLastImage;
 int AnyClass;
 /**
  * Created with each instance, unlike med, which stays null until it is assigned.
  */
 MediaClass media = new MediaClass();
 Drawable serviceImage;
 private String[] mFileList;
 /**
  * Built once when the instance is created, before onCreate. java.io.File drops the trailing
  * separator, so the path ends in "IN4Docs".
  */
 private File DocsPath = new File(Environment
   .getExternalStorageDirectory()
   + File.separator + "IN4Docs/");
 String mChosenFile;
 /**
  * Null until assigned, so anything closing stream, db or model must check for null first.
  */
 InputStream stream = null;

 ImageHelper IMH;
 SQLiteDatabase db = null;
 Cursor model = null;
 JSONObject jo;
 ProgressDialog myProgressDialog = null;
 
 
 int ServiceIDPK= 0;
 /**
  * These start as empty strings rather than null, so they can be concatenated or compared before
  * any value is set.
  */
 String listValue = "";
 String AttTypeValueTypeName="";
 String Value="";
 String azureURLToSend="";
 
 /**
  * These blank finals have no initializer, so every constructor must assign each one exactly once
  * or the class will not compile. The same applies to DIALOG_YES_NO_MESSAGE; DIALOG_LIST is not
  * final and may change.
  */
 final int DATE_DIALOG_ID;
 final int TIME_DIALOG_ID;
 final int DIALOG_TEXT_ENTRY ;
 final int DIALOG_NUMBER_ENTRY ;
 final int DIALOG_TEXT_FREE_ENTRY;
 final int SHOE_DOCS_DIALOG ;
 String storagePath;
 String filePathValue;
 String originalName;
 
 String textViewValueOfDialog;
 MySimpleCursorTreeAdapter mscta;

 int AssetsIdFromPref;
 String listName;
 int ServiceIdActual;
 int UserID;
 Button addToCartBTN;
 Button saveYourRequest;
 int idToGetOfRequest;
 Button done;
 Button BTN_Up;
 boolean ifComeAsFoliotoShowLastImage;
 TextView descriptionEDT;
 String description;

 boolean isFromCart;
 int isAsCartAgent;
 TextView TV_Title;
 TextView noRecord;
 int INDEX;
 int GRID_ID;
 Cursor groupCursor;
 int mGroupIdColumnIndex;
 String anyExpandedGroup;
 int anyExpandedGroup2;

 int GroupIdPK;

 private int mYear;
 private int mMonth;
 private int mDay;
 int mHour;
 int mMinute;
 private DatePickerDialog.OnDateSetListener mDateSetListener;
 private TimePickerDialog.OnTimeSetListener mTimeSetListener;

 ImageLoader imageLoader;
 HashMap<String, String> formatDictionary;
 @SuppressWarnings("rawtypes")
 private Handler handler,handler2 , handler3,handler4,handler5,handler6,handler7;
 private int isRequesterEditable;
 private int AttTypeID;
 int dataTypeID;

 int ItemsIdFromPref;

 int CounterStepValue;
 
 boolean listStatus;
 String attName;
 int CounterMaxValue;
 int CounterMinValue;
 int ID;

 String prefix;
 String ExtendedValue;
 private int isRequired;
 int isRequiredForLongClick;

 boolean isAddToCart;
 
 JSONObject allAttributesAsJSON;

 boolean fileRetrievingStatus;
 
 ServiceDTOs serviceDTOs;
 int IdOfAttributesPK;
 boolean isInterCompany;
 boolean isFromQR;
 boolean FromQRMainAccounts;
 boolean PublicQR;

 int DIALOG_LIST;
 int isRequesterVisible;

 int getOrient;
 final int DIALOG_YES_NO_MESSAGE;
 boolean IsGuest;

 boolean isAsPublic;

 Parcelable mYourObject;
 boolean isInterCompanyRequestable;
 int intercompanyServiceIDPKTobeCatalogFK;

 int cartPageCount;
 int cartRequestID;
 int PageIndex;
 int cartRequestIDPK;
 String placeHolderValue;
 boolean isFiltered;
 String filterkey;

 ImageView imageToShowIfFolio;
 String imagePath;
 boolean isDonePage;

 int methodsCounter;

 int attributePagesCount;

 String titleOfPreviousService;
 GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList;

 private boolean caNotModify;
 RelativeLayout relative;
 int _isFiltered;
 String _attributesAlias;

 int SourceServiceStepID;
 int stepIDActual;
 int interCompanyServiceID;

 boolean getRecordStatus;
 String responseResultForGetGrid;
 int REQUEST_CODE;
 ImageView Background_ImagView;
 int REQUEST_CODE_CAMERA;

 boolean toGetGridStatus ;
 int groupPosistion;
 int childPosition;
 String GetDraftserviceError;
 boolean GetDraftserviceErrorFlag;
 String responseResultForAttriputes;

 boolean attributesStatus;
 boolean addRequestStatus;
 String responseResultForAddRequest;
 String responseResultForGetList;
 String valueName;
 String attValueNumberEntry;
 boolean getAzureURLStatus;
 boolean putForAzureStatus;
}
