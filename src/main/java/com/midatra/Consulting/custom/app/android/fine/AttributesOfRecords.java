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

@SuppressLint("InflateParams")
public class AttributesOfRecords extends ExpandableListActivity 
implements DialogInterface.OnDismissListener, View.OnClickListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener
{
	Parcelable mYourObject;


	
	static int REQUEST_CONTACT_NUMBER=7;
	int UserID=0;
	
	
	int AssetsIdFromPref;
	int ItemsIdFromPref;
	int AttTypeID;
	int ServiceIdActual;
	/**
	 * A fixed IN4Docs folder under the external storage root, built when the activity is
	 * constructed.
	 */
	File DocsPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/");
	InputStream stream = null;
	MediaClass media = new MediaClass();
	MediaClass med = new MediaClass();
	SQLiteDatabase db = null;
	Cursor RetrieveFromList = null;
	int ServiceID = 0;
	String listValue = "";
	String AttTypeValueTypeName = "";
	String Value = "";

	
	ProgressDialog myProgressDialog = null;

	boolean listStatus = true;
	
	
	int REQUEST_CODE = 1;
	int REQUEST_CODE_CAMERA = 2;
	
	String[] mFileList;
	String mChosenFile;
	boolean fileRetrievingStatus;
	
	   int attributeIDPK;
	   int attributesIDPK;
	   Object[] allArra;
	   
	   String attName = "";

	ActionItem ViewAttachedFile;
	ActionItem attacheFile;
	ActionItem removeAttachedFile;
	ActionItem saveToDocs;
	ActionItem showMyDocs;
	ActionItem takePhoto;

	String attributeTitle = "";
	
	 int ID;
	 int IdOfAttributesPK;

	 int IsAsRecordSet = 0;
	 boolean fromRecordSet = false;
	 boolean ifAddNewRecord = false;
	  int mYear;
	  int mMonth;
	  int mDay;
	 int mHour;
	 int mMinute;
	 
	 final int DATE_DIALOG_ID = 3;
	 final int TIME_DIALOG_ID = 5;
	 
	 final int DIALOG_TEXT_ENTRY = 1;
	 final int DIALOG_NUMBER_ENTRY = 2;
	 final int DIALOG_TEXT_FREE_ENTRY = 4;
	 final int SHOE_DOCS_DIALOG=6;
	
	   String textViewValueOfDialog="";
	
	   ImageView Background_ImagView = null;
	   int getOrient = 0;
		
		String listName="";
		   
		ImageView saveYourRequest=null;
		int idToGetOfRequest = 0;
		ImageView BTN_Up=null;
		TextView TV_Title=null;
		TextView noRecord = null;
		int SourceServiceStepID = 0;
		int stepIDActual = 0;
		String valueName = "";
		int dataTypeID = 0;
		int INDEX = 0;
		
		private Handler handler6;
	
		private Handler handler7;
		
		HashMap<String, String> formatDictionary = new HashMap<>();
		ImageHelper IMH1 = new ImageHelper();

		
		
		
		private Handler referanceHandler;
		private Handler handler5;
		
		String AttGroupName = "";
		private Handler handler4;
		int GRID_ID = 0;
		  Cursor groupCursor = null;
		  int mGroupIdColumnIndex = 0;
		  MySimpleCursorTreeAdapter mscta = null;
		  String filterkey;
		int GroupIdPK = 0;
		boolean toGetGridStatus = false;
		
		int groupPosistion = -1;
		int childPosition = -1;
		String storagePath = "";
		String filePathValue = "";
		String originalName = "";
		String prefix = "";
	
	
	
        String ExtendedValue = "";        		  
		

        boolean isAddToCart = false;
        String placeHolderValue = "";
		
		Hashtable<Integer, String> savedValue = new Hashtable<>();
		Hashtable<Integer, String> SavedExtendedValue = new Hashtable<>();
		Hashtable<Integer, String> savedAttValue = new Hashtable<>();
		
		 GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;
	
		String returnValue = "";
		String alias = "";
		String filterAttributeAlias = "";
		int requestId = 0;
		String ImageURL = "";
		ImageView imageToShowIfGallery = null;
		int returnValueType = 0;

		
		 QuickAction quickAction=null;
		 
		 
		 boolean isFiltered;


			

		   ImageLoader imageLoader;
		   int intercompanyID;
		    
		    boolean isAsProvider = false;
		    int _isFiltered = 0;
		    
	private DatePickerDialog.OnDateSetListener mDateSetListener;
	private TimePickerDialog.OnTimeSetListener mTimeSetListener;

	String responseResultForGetList = "";
	String responseResultForAddRequest = "";
	String JSONValues = "";
	String responseResultForGetGrid = "";
	int methodsCounter = 0;
	Drawable serviceImage = null;


	
	int isRequesterVisible;
	int isRequesterEditable;
	int isRequired;
	
	
	private Handler handler8;

	  boolean isEditMode = false;

	  boolean getRecordStatus = false;
	  
	  private Handler handler;
	
	public AttributesOfRecords()
	{
		// Created in the constructor, so these handlers use the looper of the thread that builds
		// the activity, and their callbacks run on that thread. Each one dismisses
		// myProgressDialog first, so the dialog must exist before any message reaches them.
		handler8 = new Handler()
			{
			    @Override
			    public void handleMessage(Message msg)
			    {
			    	// This local shadows the field of the same name. The value sent with the
			    	// message wins over the activity's own edit mode.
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
                        			// Base64 decoding with NO_WRAP. new String(result) then uses
                        			// the platform default charset. The literal "null" and blank
                        			// values skip parsing, but the set screen still opens.
                        			byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
									
									String valueOfDecodedBytes =new String(result);

									// -130 goes both to the parser here and as ServiceID to the
									// screen opened below. Keep the two equal.
									attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes, IdOfAttributesPK,
											-130, false);
                        		}

                        		// For data type 3 the set screen always opens read-only with
                        		// returnValueType 3 and an empty ImagePath, whatever edit mode the
                        		// message carried.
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
                        		// A failure while parsing or launching is only logged.
                        		// IsListLoaded below is still set to 1.
                        		e.printStackTrace();

                        	}




						}
                        else
                        {
				    		Intent intent=new Intent(AttributesOfRecords.this,AttributesOfRecords.class);
				    		Bundle bundle=new Bundle();
				    		bundle.putBoolean("isEditMode", isEditMode);
				    		bundle.putInt("AttributesIDPK", IdOfAttributesPK);
				    		bundle.putInt("ServiceID",-130);
                		   // The intercompany id comes from the preference
                		   // "intercompanyServiceID", not from this screen's own intercompanyID
                		   // field.
                		   int companyServiceID=PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this).getInt("intercompanyServiceID", 0);
                		   
                		   bundle.putInt("IntercompanyID", companyServiceID);
				    		bundle.putString("Title", textViewValueOfDialog);
			                    bundle.putBoolean("isAsProvider",isAsProvider);


				    		intent.putExtras(bundle);
				    		AttributesOfRecords.this.startActivity(intent);
                        }
			    		
				    	
				    	// Runs after either branch has started its activity. Only a successful
				    	// fetch marks the list as loaded.
				    	ContentValues dataToInsert1=new ContentValues();
	                    dataToInsert1.put("IsListLoaded", 1);
	                       
	                       db.update("Attributes", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
			                       
			    	}
			    	else
			    	{
			    		Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("ServerDown"),
			    				Toast.LENGTH_LONG).show();

			    	}
			    }

				};

			
	    referanceHandler = new Handler()
	    		{

	            @Override
	            public void handleMessage(Message msg)
	            {
	            	myProgressDialog.dismiss();
	            	if (getRecordStatus)
	            	    {

	            	    	// Opens a read-only copy of this screen for the referenced attribute,
	            	    	// with ServiceID -100 and intercompany id 0.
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


		handler = new Handler()
		{
			private int i=100;

			 @Override
			 public void handleMessage(Message msg)
			 {
				
				 i++;
				 myProgressDialog.dismiss();
			     
				 // The list dialog is shown only when the fetch set listStatus; otherwise a
				 // server-down toast appears.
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

	    					
	    					// Same as handler5, but it also confirms success with a toast.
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
	

	 mDateSetListener = new DatePickerDialog.OnDateSetListener() {
			
	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {

	            mYear = year;
	            mMonth = monthOfYear;
	            mDay =dayOfMonth;
	            Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes " + "WHERE _id='" + IdOfAttributesPK + "'", null);
				String Regex = "";
				String Hint = "";
				if (cu3 != null) 
				{

					// If more than one row has this id, the Regex and Hint of the last row are
					// used.
					while (cu3.moveToNext()) 
					{
						Regex = cu3.getString(cu3.getColumnIndex("Regex"));
						Hint = cu3.getString(cu3.getColumnIndex("Hint"));
				    }

				}

				cu3.close();

		     
	            // DatePicker months are zero-based, so one is added before formatting. After this,
	            // mMonth holds a one-based month. Day 5 with monthOfYear 2 gives "5/3/" followed
	            // by the year, with no zero padding. The stored Regex has to accept that shape.
	            mMonth++;
	            String dateFormat = mDay + "/" +mMonth+"/"+year;
				
				// The value is written only when it matches the attribute's Regex. Otherwise the
				// attribute's own Hint is shown and nothing changes.
				if (dateFormat.matches(Regex)) 
				{
					// The same text goes into both AttributeValue and Value. The screen is then
					// rebuilt from the database so it shows the new value.
					ContentValues dataToInsert1=new ContentValues();
                    dataToInsert1.put("AttributeValue", dateFormat);
                       
                       db.update("Attributes", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					
					ContentValues dataToInsert2=new ContentValues();
                    dataToInsert2.put("Value", dateFormat);
                       
                       db.update("Attributes", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					

					callTheSameClass();
				}
				else
				{
						alertbox("Warning",Hint);
				  } 

	       }
	  };
	  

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
							
							
							// Neither part is zero padded, so 9:05 becomes "9:5". The Regex must
							// allow single digits.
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
								// Unlike the date warning, this title is looked up through
								// LanguageAndThemeHelper.
								alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
								}
					}
				};


		handler4 = new Handler()
		{
	    @Override
	    public void handleMessage(Message msg)
	    {
	    	myProgressDialog.dismiss();
	    	if(toGetGridStatus)
	    	{
	     		  Intent intent=new Intent(AttributesOfRecords.this,Grid.class);
	    		  // Grid opens without a transition, using the current ServiceID and GroupIdPK.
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
	    	// Rebuilds the screen once the background work has finished.
	    	callTheSameClass();
	    }
		};

	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		  if(savedInstanceState != null) {
			  
		        mYourObject = savedInstanceState.getParcelable("yourObject");
		       
		    }
		  
	  
		imageLoader=new ImageLoader(AttributesOfRecords.this);
		
		// The launching intent must carry extras. Title and ImageURL may be null when absent.
		Bundle bundle=getIntent().getExtras();
		 
		isEditMode=bundle.getBoolean("isEditMode", false);

		 ServiceID=bundle.getInt("ServiceID", 0);

		 // Stored in attributesIDPK. The handlers read IdOfAttributesPK and attributeIDPK, which
		 // are set elsewhere.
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

		// Must be assigned before callTheSameClass and before the record-attribute parser is
		// built, since both use this connection.
		db=SharedContent.db;


		// returnValueType 3 limits the format table to image types. Any other value uses the full
		// table.
		if(returnValueType==3)
		{
			doFormatDictionaryImageOnly();
		}
		else {
			doFormatDictionary();
			}

		loadFileList();


		storagePath = PreferenceManager.getDefaultSharedPreferences(this).getString("StoragePath", null);

		 // Both default to -1 when no position was passed.
		 groupPosistion=bundle.getInt("groupPosistion",-1);
		 childPosition=bundle.getInt("childPosition",-1);

			
			
		 stepIDActual=PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this).getInt("stepID", 0);

	
		 
		
		 // The layout has to be set before initialControl, and initialControl has to run before
		 // TV_Title and Background_ImagView are used.
		 setContentView(R.layout.attributes_of_record);

		
		 initialControl();


		getOrient = getResources().getConfiguration().orientation;
		 SharedObjects.setBackgroundImage(AttributesOfRecords.this,getOrient,Background_ImagView);

			
		
		 TV_Title.setText(attributeTitle);
		 
		 	UserID=PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this).getInt("UserID", 0);
			
			
	 
		 
	  // Seeds the date and time fields with the current moment. mMonth is zero-based here, as
	  // Calendar returns it.
	  final Calendar c = Calendar.getInstance();
      mYear = c.get(Calendar.YEAR);
      mMonth = c.get(Calendar.MONTH);
      mDay = c.get(Calendar.DAY_OF_MONTH);
      mHour = c.get(Calendar.HOUR_OF_DAY);
      mMinute = c.get(Calendar.MINUTE);
      
     
      // The parser is created only after this first load.
      callTheSameClass();
      
   	 attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(AttributesOfRecords.this, db);

	}
	

	/**
	 * Maps lower-case file extensions without the dot to MIME types. jpg/jpeg and tif/tiff are
	 * aliases for the same type.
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

}
