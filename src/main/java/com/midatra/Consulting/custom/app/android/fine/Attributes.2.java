package com.midatra.Consulting.custom.app.android.fine;
import android.app.DatePickerDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import java.util.HashMap;

// Activity listing the attributes of a service; the handlers below react to the results
// of the background requests and to the date and time pickers.
public class Attributes extends ExpandableListActivity implements
	DialogInterface.OnDismissListener, View.OnClickListener, ExpandableListView.OnGroupCollapseListener,
	ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener  {

	SQLiteDatabase db=null;

	ProgressDialog myProgressDialog=null;
	int ServiceIDPK=0;
	String Value="";

	/**
	 * These are ids for showDialog. Each one must differ from the others, including
	 * DIALOG_YES_NO_MESSAGE and DIALOG_LIST below.
	 */
	final int DATE_DIALOG_ID=3;
	final int TIME_DIALOG_ID=5;

	final int DIALOG_TEXT_ENTRY=1;
	final int DIALOG_NUMBER_ENTRY=2;
	final int DIALOG_TEXT_FREE_ENTRY=4;
	final int SHOE_DOCS_DIALOG=6;

	String textViewValueOfDialog="";
	MediaClass med = new MediaClass();
	
	int AnyClass;
	String listName="";
	int UserID=0;
	
	int IdOfAttributesPK ;
	
	Button addToCartBTN=null;
	Button saveYourRequest=null;
	int idToGetOfRequest=0;
	Button done = null;
	Button BTN_Up = null;
	TextView TV_Title = null;
	
	TextView noRecord=null;

	
	int SourceServiceStepID=0,stepIDActual=0;
	
	
	//----------------------------------- Get Attibute Value -----------------------------------//
	String responseResultForAttriputes="";
	boolean attributesStatus=false;

	boolean IsGuest=false;
	boolean isRequestable;
	//===================================== End of Get Attibute Value =====================================//


	
	//----------------------------------- Add Request -----------------------------------//

	String valueName="";
	boolean addRequestStatus=false;
	int dataTypeID=0;


	//$$$$$$$$$$$$$$$$$$$ Grid $$$$$$$$$$$$$$$$$$$
	int INDEX=0,GRID_ID=0;

	//################################## Expandable ListView ##################################//
	Cursor groupCursor=null;

	int mGroupIdColumnIndex=0;

	MySimpleCursorTreeAdapter mscta=null;
	// Control variable to know if any group of 
	//the list is expanded
	String anyExpandedGroup="0";
	/**
	 * This holds the same state as anyExpandedGroup, as an int instead of a string.
	 */
	int anyExpandedGroup2=0;

	int GroupIdPK=0;
	boolean toGetGridStatus=false;
	//################################## END OF Expandable ListView ##################################//

	//=================================== END OF Grid ===================================//
	int REQUEST_CODE=1;
	int REQUEST_CODE_CAMERA=2;
	HashMap<String, String> formatDictionary = new HashMap<String, String>();
	ImageHelper IMH= new ImageHelper();

	//GetAzureURL
	boolean getAzureURLStatus=true;

	//Put Files
	boolean putForAzureStatus=true;

	QuickAction quickAction = null;

	/**
	 * Both start at -1, before any row is chosen.
	 */
	int groupPosistion=-1,childPosition=-1;

	String storagePath="";

	String filePathValue="";
	String originalName="";
	String attName="";
	String prefix="";
	String ExtendedValue="";

	boolean isAddToCart=false;

	final int DIALOG_YES_NO_MESSAGE = 7;

	boolean isAsPublic;

	boolean isInterCompany=false;
	boolean isFromQR=false;
	int DIALOG_LIST = 100;
	boolean isInterCompanyRequestable=false;

	int intercompanyServiceIDPKTobeCatalogFK=0;
	
	//Folio
	String placeHolderValue="";
	boolean ifComeAsFoliotoShowLastImage= false;
	String urlOfLastImage="";
	ImageView imageToShowIfFolio=null;

	String description="";
	String imagePath="";
	TextView descriptionEDT=null;
	boolean isDonePage= false;
	String titleOfPreviousService="";

	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList=null;
	/**
	 * This starts at 1, so a single load already reaches the last page.
	 */
	int attributePagesCount=1;
	int PageIndex=0;
	int cartPageCount=0;

	boolean isFromCart=false;
	int isAsCartAgent=0;
	int cartRequestID=0;
	int cartRequestIDPK=0;
	
	//to know if the request can be modify/cancel ;
	//will be tested once the attribute get failes;
	private boolean caNotModify = false;
	RelativeLayout relative=null;

	//if The Attributes has filter
	int _isFiltered = 0;
	String _attributesAlias = "";
	int qrAttributePagesCount = 0;
    String alias = "";
	String filterAttributeAlias = "";
	int QRInterCompanyServiceID = 0;
	boolean FromQRMainAccounts = false;
    boolean PublicQR = false ;

	//BackgroundImage
	ImageView Background_ImagView = null;
	private int mMonth;
	private int mDay;
	private int mYear;
	int getOrient = 0;

	int interCompanyServiceID = 0;
	
	boolean fileRetrievingStatus = false;
	/**
	 * Each handler is built while the activity is constructed, so it is bound to the main thread's
	 * looper, and its UI calls run on that thread.
	 */
	private Handler handler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			// handler5 reports only failure; a successful retrieval just closes the dialog.
			if (fileRetrievingStatus == false) {
				Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};

	int CounterStepValue=0;
	boolean listStatus = true;
	
		boolean rowSelectedFlag=false;
	private Handler handler = new Handler() {

		private int i=100;

		@Override
		public void handleMessage(Message msg) {
			i++;
			myProgressDialog.dismiss();
			// When the list request fails, the custom list dialog is not opened; an error toast is
			// shown instead.
			if(listStatus){
				ShowDialogAlertForCustomeList();
			}else {
				Toast.makeText(Attributes.this, R.string.ServerDown, Toast.LENGTH_LONG).show();
			}
		}
	};

	private Handler handler7 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			// Unlike handler5, handler7 also confirms success.
			if (fileRetrievingStatus == false) {
				Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("AddedToIN4MSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};

	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
            // Connectivity is checked when the result arrives, not when the request was sent.
            // Success needs all three flags; the two upload flags start as true and fail only if
            // the upload step clears them.
            if (checkInternetConnection()) {
                if (addRequestStatus && putForAzureStatus && getAzureURLStatus) {
					if(isFromCart){
						// After a successful submit from the cart, the local Requests row is
						// removed, so the same draft cannot be sent twice.
						db.execSQL("DELETE FROM Requests WHERE _id="+cartRequestIDPK);
						finish();
					}else if(!isAddToCart){
						Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("SimplyRequestMSG"), Toast.LENGTH_SHORT).show();
						if (AnyClass == 1) {
							startActivity(createIntent2(Attributes.this));
						}else if(isInterCompany){
							finish();
							Intent i = new Intent(Attributes.this, Catalog.class);
                            // CLEAR_TOP reuses an existing Catalog in the task and closes the
                            // activities above it.
                            i.addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
						// Add to cart asks a yes/no question here instead of leaving the screen.
						showDialog(DIALOG_YES_NO_MESSAGE);
					}
				}
				
				else {
				// Error text from the server takes priority over the generic server-down message.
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

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			
			//To get the original regex and the hint
			Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"
					+ IdOfAttributesPK + "'", null);
			String Regex="";
			String Hint="";
			if (cu3 != null) {
				// Only the last matching row's Regex and Hint are kept, so _id is expected to
				// select a single row.
				while (cu3.moveToNext()) {
					Regex = cu3.getString(cu3
							.getColumnIndex("Regex"));
					Hint = cu3.getString(cu3
							.getColumnIndex("Hint"));
					
				}

			}cu3.close();
			// DatePicker months are zero-based, so one is added before formatting. Picking 5 March
			// 2024 gives monthOfYear 2, and the string passed on is "5/3/2024".
			mMonth=mMonth+1;
			String dateFormat = convertDate(mDay+"/"+mMonth+"/"+year,"d/m/yyyy","dd/mm/yyyy");
			// The picked value is stored only if it matches the attribute's own Regex; otherwise
			// the stored value stays as it was and the Hint is shown.
			if(dateFormat.matches(Regex))
			{

				// The same text is written to both AttributeValue and Value, so the two columns
				// stay equal after a pick.
				ContentValues dataToInsert = new ContentValues();			
				dataToInsert.put("AttributeValue",dateFormat);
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

	String attValueNumberEntry="";


// A Listener for the time picker
	private TimePickerDialog.OnTimeSetListener mTimeSetListener =
		new TimePickerDialog.OnTimeSetListener() {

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

			// Hour and minute are joined without zero padding. 9:05 becomes "9:5" and 14:30
			// becomes "14:30", so the attribute's Regex must accept this form or the Hint is shown
			// instead.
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
	String GetDraftserviceError="";
	boolean GetDraftserviceErrorFlag=false;

	//===================================== End of Add Request =====================================//



	//----------------------------------- GetGrid -----------------------------------//
	String responseResultForGetGrid="";

	// Handles the result of loading the attributes
	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// This is the only handler that checks the dialog for null. The others assume
			// myProgressDialog was created before their request started.
			if(myProgressDialog != null)
				myProgressDialog.dismiss();
            if (checkInternetConnection()) {
				// A QR entry takes the success path even when attributesStatus is false.
				if (attributesStatus || isFromQR ) {
					// PageIndex counts the loaded pages. With attributePagesCount 3, the first two
					// loads leave PageIndex below 3 and show the Next icon; the third load shows
					// the final Save or Submit icon, or hides the button.
					PageIndex++;
					if(PageIndex < attributePagesCount){
						//change save icon to "Next icon"
						Drawable Savedrawable;
						Savedrawable = getResources().getDrawable(R.drawable.ic_action_next);
						Savedrawable.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);

						saveYourRequest.setCompoundDrawablesWithIntrinsicBounds(null, Savedrawable, null, null);
					}else{ 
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
						// The counter is reset to 0 on every successful page load, just before the
						// list is rebuilt.
						methodsCounter = 0;
						callTheSameClass(false);
						
	                
					// mscta must already be set when this handler runs; an empty adapter shows the
					// "No Attributes" text.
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
	
	
	private Handler handler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if (toGetGridStatus) {
				Intent intent = new Intent(Attributes.this, Grid.class);
				// The grid opens without a transition animation.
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
	int methodsCounter=0;

	Drawable serviceImage = null;
	boolean getRecordStatus = false;
	private Handler handler6 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Keys missing from the message data read as false or 0.
			boolean isEditMode =msg.getData().getBoolean ("isEditMode");
			boolean isAsSet =msg.getData().getBoolean ("isAsSet");
			int formateCategoryToHandleList =msg.getData().getInt ("formateCategoryToHandleList");

			myProgressDialog.dismiss();
			if (getRecordStatus) {

				//If the it was as Rcord Set and it has some thing to loop on

				if (isAsSet) {
					try {
						// An empty value or the literal text "null" skips decoding, and the
						// record-set screen is still opened.
						if (Value.trim().length() == 0 || Value.equalsIgnoreCase("null")) {

						} else {
							// Value holds Base64 without line breaks. The decoded bytes are turned
							// into text with the platform default charset.
							byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);

							attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(
									valueOfDecodedBytes,
									IdOfAttributesPK, ServiceIDPK, false);
						}


						// For dataTypeID 3, the screen always opens in non-edit mode and also
						// receives ImagePath; every other type passes the isEditMode from the
						// message.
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
					Intent intent = new Intent(Attributes.this,
							AttributesOfRecords.class);
					Bundle bun = new Bundle();
					bun.putBoolean("isEditMode", isEditMode);
					bun.putInt("AttributesIDPK", IdOfAttributesPK);
					bun.putInt("ServiceID", ServiceIDPK);
					if (isInterCompany) {
						SharedPreferences appPreferences = PreferenceManager
								.getDefaultSharedPreferences(Attributes.this); 
						// When no intercompany ID has been stored, 0 is passed on.
						int companyServiceID = appPreferences.getInt("intercompanyServiceID", 0); 
						bun.putInt("IntercompanyID", companyServiceID);
					}
					bun.putString("Title", textViewValueOfDialog);
					intent.putExtras(bun);
					startActivity(intent);

				}
				// mark the attribute's list as loaded
				ContentValues dataToInsert = new ContentValues();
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

}
