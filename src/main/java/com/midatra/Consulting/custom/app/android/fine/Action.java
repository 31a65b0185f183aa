/*
 * Lets a provider act on one request step. On open it checks the step out on the server and fills
 * a spinner of actions chosen by the step's returnable and assignable flags. Save checks required
 * attributes, uploads changed attachments, serializes the editable attributes into JSONValues, and
 * sends the chosen action code with the comment. Cancel and Back write the snapshot values back
 * into RequestAttribute and undo the checkout. Each server call runs on a worker thread that sets
 * fields and then posts to a Handler, which dismisses the progress dialog and reacts on the UI
 * thread.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.CheckoutRequestStep;
import com.midatra.newapp.roid.services.CreateContainer;
import com.midatra.newapp.roid.services.GetAssignbleRoleList;
import com.midatra.newapp.roid.services.GetCatalog;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.roid.services.UndoCheckoutRequestStep;
import com.midatra.newapp.roid.services.UpdateRequestStep;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class Action extends Activity implements View.OnClickListener{

	/**
	 * Assigned from SharedContent.db in onCreate; every local query and update in this activity
	 * goes through it.
	 */
	SQLiteDatabase db = null;
	/**
	 * The four request and step ids come from the launching Intent. The flags and assignable type
	 * ids are copied from the step record by checkIfHasAttributes.
	 */
	int getOrient = 0,hasAtt = 0,stepID = 0, stepIDPK = 0,requestId = 0,requestIDPK = 0, isReturnable = 0,sourceServiceStepID = 0;
	int isAssignable = 0, assignableRoleID = 0,assignableInteractorID = 0, sequenseNo = 0;
	/**
	 * These flags are written on worker threads and read later by the Handlers, which run on the
	 * main thread after the message arrives.
	 */
	boolean isAssignableStatus = false,isCompositBoolean = false,isAnotherUser = false,cancelStatus = false,toMakeAction = false;
	boolean getProviderCatalogStatus = false,checkOutStatus = false;
	/**
	 * errorMessage is filled by both checkForMatches and examineJSONValueUpdateRequestStep. A
	 * server "ErrorMessage" from either call is shown by the matching Handler.
	 */
	String errorMessage= "",anotherUser = "", responseResult2 = "", requestActionresponse = "", azureURLToSend = "",JSONValues = "";
	CheckoutRequestStep checkoutRequestStep;
	UndoCheckoutRequestStep undoCheckoutRequestStep;
	GetAssignbleRoleList getAssignbleRoleList;
	GetCatalog getCatalog;
	UpdateRequestStep updateRequestStep;
	CreateContainer createContainer;
	Spinner actionStatus = null,interactorNames= null;
	ImageView btnCancel= null,btnSave= null,Background_ImagView= null;
	TextView TitleTXT_Bar = null,proceed=null,comment=null;
	EditText comments = null;
	ProgressDialog checkoutRequestStepProgressDialog = null,updateRequestStepProgressDialog = null,getCatalogProgressDialog=null;
	/**
	 * Holds one JSONObject per editable attribute row of this step, filled by
	 * convertAttributrsToJSON and joined by attToArrays.
	 */
	Object[] allArra;
	/**
	 * Snapshot of AttributeValue keyed by RequestAttribute _id, taken in saveInitialValues and
	 * written back on Cancel or Back.
	 */
	Hashtable<Integer, String> arraysGrouping = new Hashtable<Integer, String>();
	/**
	 * Maps a lower-case file extension (the text after the last dot) to a MIME type. It is passed
	 * to putForAzure with each uploaded file.
	 */
	HashMap<String, String> formatDictionary = new HashMap<String, String>();
	/**
	 * Used when the step is neither returnable nor assignable. Labels are resolved when the
	 * instance is constructed, before onCreate runs.
	 */
	String[] mStrings1  = {
		LanguageAndThemeHelper.getValue("Proceed"),LanguageAndThemeHelper.getValue("DoNotProceed"),
	    LanguageAndThemeHelper.getValue("Return")
	};
	/**
	 * Used for assignable, non-returnable steps. Its six positions define the
	 * position-to-action-code mapping in showProgressBarForUpdateRequestStep.
	 */
	String[] mStrings2= {
			LanguageAndThemeHelper.getValue("Proceed"),LanguageAndThemeHelper.getValue("DoNotProceed"),
			LanguageAndThemeHelper.getValue("Return"),LanguageAndThemeHelper.getValue("ProceedAndSend"),
			LanguageAndThemeHelper.getValue("ForwardAction"),LanguageAndThemeHelper.getValue("SolicitAdvice")
    };
	/**
	 * Used for returnable, non-assignable steps. "Return" is left out, so a selection here is
	 * shifted before mapping.
	 */
	String[] mStrings1_SequenceNomZero  = {
			LanguageAndThemeHelper.getValue("Proceed"),LanguageAndThemeHelper.getValue("DoNotProceed")
		};
	/**
	 * Used for steps that are both returnable and assignable: mStrings2 without "Return".
	 */
	String[] mStrings2_SequenceNomZero= {
				LanguageAndThemeHelper.getValue("Proceed"),LanguageAndThemeHelper.getValue("DoNotProceed"),
				LanguageAndThemeHelper.getValue("ProceedAndSend"),LanguageAndThemeHelper.getValue("ForwardAction"),
				LanguageAndThemeHelper.getValue("SolicitAdvice")
	    };
	
	/**
	 * The order matters. saveInitialValues needs db, and checkIfHasAttributes must set
	 * isAssignable and isReturnable before the layout and spinner list are chosen below.
	 */
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
		// Expects the starting Intent to carry extras with these keys. A missing key reads as 0.
		Bundle bundle = this.getIntent().getExtras();
		requestIDPK = bundle.getInt("RequestIDPK"); 
    	requestId = bundle.getInt("RequestId"); 
		stepID = bundle.getInt("stepID"); 
		stepIDPK = bundle.getInt("stepPK"); 
		
		sourceServiceStepID = bundle.getInt("SourceServiceStepID"); 
		
		db = SharedContent.db;
		
		doFormatDictionary();
		saveInitialValues();
		// Fills the flags that pick the layout, the spinner list and the menu items.
		checkIfHasAttributes();
		
		// Only the assignable layout is looked up for spinner2, the interactor chooser.
		if(isAssignable==1){
			setContentView(R.layout.actoin_as_assignable);
			btnCancel = (ImageView) findViewById(R.id.Cancel);
			btnSave = (ImageView) findViewById(R.id.Save);
			btnCancel.setOnClickListener(this);
			btnSave.setOnClickListener(this);
			comments = ((EditText) findViewById(R.id.CommentsEditText));
		}else{
			setContentView(R.layout.action);
			btnCancel = (ImageView) findViewById(R.id.Cancel);
			btnSave = (ImageView) findViewById(R.id.Save);
			btnCancel.setOnClickListener(this);
			btnSave.setOnClickListener(this);
			comments = ((EditText) findViewById(R.id.CommentsEditText));

		}
		// Must follow setContentView, because it looks views up in the inflated layout.
		initialDecComponent();
		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(this, getOrient, Background_ImagView);

		// Chooses the action list. Returnable and assignable gives 5 entries; returnable only
		// gives 2; assignable only gives 6; neither gives 3.
		if(isReturnable==1){
			if(isAssignable==1){
				actionStatus = (Spinner) findViewById(R.id.spinner1);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				        android.R.layout.simple_spinner_item, mStrings2_SequenceNomZero);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				actionStatus.setAdapter(adapter);
				
				// Stays empty until getAssignableAndCheckoutHandler sets its adapter from the
				// role-list response.
				interactorNames = (Spinner) findViewById(R.id.spinner2);			
			}else{
				actionStatus = (Spinner) findViewById(R.id.spinner1);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				        android.R.layout.simple_spinner_item, mStrings1_SequenceNomZero);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				actionStatus.setAdapter(adapter);
				}
		}else{
			if(isAssignable==1){
				actionStatus = (Spinner) findViewById(R.id.spinner1);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				        android.R.layout.simple_spinner_item, mStrings2);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				actionStatus.setAdapter(adapter);
				
				interactorNames = (Spinner) findViewById(R.id.spinner2);			
			}else{
				actionStatus = (Spinner) findViewById(R.id.spinner1);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				        android.R.layout.simple_spinner_item, mStrings1);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				actionStatus.setAdapter(adapter);
			}
		}
		
		// Marks FROM_ACTION and clears the other two origin flags in SharedObjects.
		SharedObjects.FROM_CATALOG = false;
		SharedObjects.FROM_ACTION = true;
		SharedObjects.FROM_INTERCOMPANY = false;
		// Without a connection the checkout and role list are never fetched. The screen stays open
		// with an empty interactor spinner.
		if(SharedObjects.checkInternetConnection(this)){
			showProgressBarForgetAssignableAndCheckout();
		}else{
			Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
					Toast.LENGTH_SHORT).show();					
		}
	}
	
	/**
	 * Binds the localized labels and creates one service helper per server call, each given this
	 * activity. Must run after setContentView.
	 */
	public void initialDecComponent() {
		
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);

		TitleTXT_Bar = (TextView) findViewById(R.id.TitleTXT_Bar);
		TitleTXT_Bar.setText(LanguageAndThemeHelper.getValue("Action"));

		proceed = (TextView) findViewById(R.id.proceed);
		proceed.setText(LanguageAndThemeHelper.getValue("Proceed")+":");

		comment = (TextView) findViewById(R.id.comment);
		comment.setText(LanguageAndThemeHelper.getValue("Comments")+":");
		
		checkoutRequestStep = new CheckoutRequestStep(this);
		undoCheckoutRequestStep = new UndoCheckoutRequestStep(this);
		createContainer = new CreateContainer(this);	
		getAssignbleRoleList = new GetAssignbleRoleList(this);
		getCatalog = new GetCatalog(this);
		updateRequestStep = new UpdateRequestStep(this);

	}//initialDecComponent()
	
	/**
	 * Keys have no leading dot and are lower case, so a "JPG" extension found by
	 * getFileStreamSaver is not a key here.
	 */
	public void doFormatDictionary() {
		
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
		
	}//doFormatDictionary()
	
	/**
	 * Snapshots every provider-editable attribute value of the request, keyed by row _id, so
	 * Cancel or Back can write them back. A null value is stored as the empty string.
	 */
	public void saveInitialValues(){
		
		// Walks every group of the request, then the provider-editable attributes of each group.
		// The int ids are concatenated into quoted SQL literals.
		Cursor groupToSend = db.rawQuery("SELECT * FROM Groups WHERE RequestIdFk='"+requestIDPK+"'",null);
		if (null != groupToSend) {
			while (groupToSend.moveToNext()) {
				int groupID = groupToSend.getInt(groupToSend.getColumnIndex("_id"));
	
				Cursor saveInitialValues= db.rawQuery("SELECT * FROM  RequestAttribute WHERE GroupID_FK='"+groupID+"' AND IsProviderEditable='1'", null);
				if(saveInitialValues != null){
					while(saveInitialValues.moveToNext()){
						int _id = saveInitialValues.getInt(saveInitialValues.getColumnIndex("_id"));
						String value = saveInitialValues.getString(saveInitialValues.getColumnIndex("AttributeValue"));
						// A NULL column is snapshotted as "", so a later restore writes empty text
						// rather than NULL.
						if(value == null)
							value = "";
						arraysGrouping.put(_id, value);
					}
				}	
				
				saveInitialValues.close();
		
			}
		}
		
		groupToSend.close();
		
	}//saveInitialValues()

	/**
	 * Reads the step record by its local key stepIDPK and copies its flags and assignable type ids
	 * into fields.
	 */
	private void checkIfHasAttributes() {
		
		DataBaseAdapter.RequestStep.RequestStepObject RequestStepObject1 = DataBaseAdapter.RequestStep.getRequestStepByRequestStepIDPK(stepIDPK,this);		

		int hasAttributes= RequestStepObject1.HasAttributes;
		int isComposit = RequestStepObject1.IsComposite;
		isAssignable = RequestStepObject1.IsAssignable;
		isReturnable = RequestStepObject1.IsReturnable;

		assignableInteractorID = RequestStepObject1.AssignableInteractorTypeID;
		assignableRoleID = RequestStepObject1.AssignableRoleTypeID;

		
		// hasAtt controls the Attributes menu item; isCompositBoolean controls the Compose and
		// Folio items.
		if(hasAttributes==1)
			hasAtt = 1;
		else
			hasAtt = 0;
		
		if(isComposit==1)
			isCompositBoolean = true;
		else
			isCompositBoolean = false;
	}

	/**
	 * When online, it restores the snapshot and starts the undo checkout, and the Handler finishes
	 * the activity. When offline, it finishes at once without restoring or undoing.
	 */
	public void onBackPressed(){
		
		if(SharedObjects.checkInternetConnection(this)){
		
		// Each snapshot _id gets its saved AttributeValue written back, one update per row.
		Enumeration<Integer> e = arraysGrouping.keys(); 
		while(e.hasMoreElements()){
			int _id = e.nextElement();
			ContentValues  dataToInsert1= new ContentValues() ; 
			dataToInsert1.put("AttributeValue",arraysGrouping.get(_id)); 
			db.update("RequestAttribute",dataToInsert1,"_id=?",new String[]{Long.toString(_id)}); 
		}
		showProgressBarForUndoCheckoutRequestStep();
		
		}else{
			
			Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"), 
					Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Builds the attribute payload for this request and step from provider-editable rows, one
	 * JSONObject per row. Integer.parseInt throws on a non-numeric or NULL id column. That ends
	 * the Save work in the worker's outer catch, and the step is never updated.
	 */
	public void convertAttributrsToJSON()throws JSONException {
		
		Cursor toConvertAttributesCursor= db.rawQuery("SELECT * FROM  RequestAttribute WHERE RequestIdFK='"+requestIDPK+"' AND IsProviderEditable='1' AND  RequestStepID='"+stepID+ "'", null);
		// Sized from the row count before iteration, so each row i has its own slot.
		allArra = new Object[toConvertAttributesCursor.getCount()];
		int i=0;
		if(toConvertAttributesCursor != null){
			while(toConvertAttributesCursor.moveToNext()){

				String AttTypeValueTypeName = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttTypeValueTypeName"));
				String IsProviderVisible = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsProviderVisible"));
				String IsProviderEditable = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsProviderEditable"));
				String IsRequesterEditable = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsRequesterEditable"));
				String IsRequesterVisible = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("IsRequesterVisible"));
				String SourceAttributesID = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("SourceAttributesID"));
				String Name = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Name"));
				String Value = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Value"));
				String AttributesGroupID = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttributesGroupID"));
				String ID = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ID"));
				String AttributeTypeID = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttributeTypeID"));
				String groupName = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("GroupName"));
				String extendVal = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ExtendedValue"));
				
				String originalName;
					// Only Attachment rows send an AttachmentOriginalName. A placeholder value
					// ("Optional", "Required", "(none)") sends "". For example, AttributeValue
					// "scan.pdf" sends "scan.pdf".
					if(AttTypeValueTypeName.equalsIgnoreCase("Attachment")){
						String attValue = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttributeValue"));
						if(attValue.equalsIgnoreCase("Optional") || attValue.equalsIgnoreCase("Required") 
								|| attValue.equalsIgnoreCase("(none)"))
							originalName = "";
						else
							originalName = attValue;
					}else
						originalName = "";
				// The column SourceAttributesID is sent as key SourceAttributeID, and
				// AttributesGroupID as AttributeGroupID.
				allArra[i] = new JSONObject()
						.put("AttributeGroupID",Integer.parseInt(AttributesGroupID))
						.put("AttributeTypeID",Integer.parseInt(AttributeTypeID))
						.put("ID",Integer.parseInt(ID))
						.put("IsProviderEditable",IsProviderEditable)
						.put("IsProviderVisible",IsProviderVisible)
						.put("IsRequesterEditable",IsRequesterEditable)
						.put("IsRequesterVisible",IsRequesterVisible)
						.put("Name",Name)
						.put("SourceAttributeID",Integer.parseInt(SourceAttributesID))
						.put("Value",Value)
						.put("Group",groupName)
						.put("AttachmentOriginalName",originalName)
						.put("ExtendedValue",extendVal);
				i++;
			}
		}

		toConvertAttributesCursor.close();
		// JSONValues is rebuilt from allArra here, after every row has been placed.
		attToArrays();	
		
	}
	
	/**
	 * Replaces every '[' with '{' and every ']' with '}' in the text and stores the result at
	 * index x of allArra. For example, "[1,2]" becomes "{1,2}".
	 */
	public void allArrays(String allArrays,int x) {

		String k = allArrays;
		k = k.replaceAll("\\[", "{");
		k = k.replaceAll("\\]", "}");
		allArra[x] = k;
		
	}

	/**
	 * Arrays.asList(...) prints as "[a, b]" using each element's toString, which for a JSONObject
	 * is its JSON text. Two rows give {"jsonValues":[{...}, {...}]}, and no rows give
	 * {"jsonValues":[]}.
	 */
	public void attToArrays() {

		JSONValues = "{\"jsonValues\":"+Arrays.asList(allArra)+"}";
		
	}
	
	/**
	 * Looks for any required, provider-editable attribute whose Value equals the empty string,
	 * group by group, and stops at the first group with one. A NULL Value does not satisfy the
	 * equality, so it does not count as missing.
	 */
	public void checkAllRequiredValue() {

		boolean b = false;
		Cursor groupToSend = db.rawQuery("SELECT * FROM Groups WHERE RequestIdFK='"+requestIDPK+"'",null);
		if (null != groupToSend) {
			while (groupToSend.moveToNext()) {
				int groupID = groupToSend.getInt(groupToSend.getColumnIndex("_id"));
	
				Cursor checkAllRequired= db.rawQuery("SELECT * FROM RequestAttribute WHERE GroupID_FK='"+groupID+"' AND IsRequired=1 AND IsProviderEditable=1 AND Value=\"\" " , null);
				if(checkAllRequired.getCount()>0){
					b = true;
					checkAllRequired.close();
					break;
				}
				checkAllRequired.close();
			}
		}
		
		groupToSend.close();
		// alertbox finishes the activity when its OK is pressed. A missing required value
		// therefore closes the screen instead of sending the update.
		if(b)
			alertbox(LanguageAndThemeHelper.getValue("Warning"),
					LanguageAndThemeHelper.getValue("AttributesMissingMSG"));
		else
			showProgressBarForUpdateRequestStep();
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {

		// Same restore-then-undo path as onBackPressed.
		case R.id.Cancel:
			if(SharedObjects.checkInternetConnection(this)){
			Enumeration<Integer> e = arraysGrouping.keys(); 
			while(e.hasMoreElements()){
				int _id = e.nextElement();
				ContentValues  dataToInsert1= new ContentValues() ; 
				dataToInsert1.put("AttributeValue",arraysGrouping.get(_id)); 
				db.update("RequestAttribute",dataToInsert1,"_id=?",new String[]{Long.toString(_id)}); 
			}
			showProgressBarForUndoCheckoutRequestStep();
			}else{
				
				Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"), 
						Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
			
		// Offline, Save only shows a toast and the screen stays open.
		case R.id.Save:
			
			if(SharedObjects.checkInternetConnection(this)){
				checkAllRequiredValue();
			}else{
				
				Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"), 
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;

		} // end switch
		
	}//onClick()
	
	/**
	 * Shows a blocking dialog, then calls the undo on a worker thread. cancelStatus records
	 * whether it threw.
	 */
	public void showProgressBarForUndoCheckoutRequestStep() {
		checkoutRequestStepProgressDialog = ProgressDialog.show(Action.this, null,
				LanguageAndThemeHelper.getValue("CancellingAction")+"...", false);
		checkoutRequestStepProgressDialog.show();

		new Thread() {
			public void run() {

				try {
					undoCheckoutRequestStep.undoCheckoutRequestStep(SharedObjects.CURRENT_USERS_OBJECTS, stepID);
					cancelStatus = true;
				} catch (Exception e) {					
					cancelStatus = false;
				}

				undoCheckoutRequestStepHandler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views and finish the activity.
	 */
	private Handler undoCheckoutRequestStepHandler = new Handler() {
		public void handleMessage(Message msg) {

			checkoutRequestStepProgressDialog.dismiss();

			// When online it finishes whether or not the undo succeeded, adding a toast on
			// failure. If the connection dropped meanwhile, the screen stays open.
			if (SharedObjects.checkInternetConnection(Action.this)) {
				if(!cancelStatus)
					Toast.makeText(Action.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();

				finish();
			}else
				Toast.makeText(Action.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), 
						Toast.LENGTH_LONG).show();
		}
	};
	
	/**
	 * Runs the Save chain on a worker thread: fetch the container URL, upload attachments, build
	 * JSONValues, map the spinner choice, send the update, parse the reply. An exception at any
	 * step skips the rest. The Handler still runs, and toMakeAction then keeps its prior value,
	 * false on first use.
	 */
	public void showProgressBarForUpdateRequestStep() {
		updateRequestStepProgressDialog = ProgressDialog.show(Action.this, null,
				LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		updateRequestStepProgressDialog.show();
		

		new Thread() {
			public void run() {

				try {
					azureURLToSend = createContainer.getAzureURL(SharedObjects.CURRENT_USERS_OBJECTS);
					// The service reports no URL as the text "false"; in that case nothing is
					// uploaded or sent.
					if(!azureURLToSend.equalsIgnoreCase("false")){
						// getFileStreamSaver returns true unless it throws, so this gate only
						// stops on an exception.
						if(getFileStreamSaver()){
							convertAttributrsToJSON();

							// Maps the spinner position to the action code: 0→1, 1→0, 2→6, 3→2,
							// 4→3, 5→4. The positions follow mStrings2's order, so for the lists
							// without "Return" positions from 2 on are first shifted by one.
							int typeOfMyAction = -1;
							// Example: on a returnable and assignable step the user picks
							// "ProceedAndSend" at position 2. It is shifted to 3 and sent as code
							// 2. On an assignable, non-returnable step, position 2 is "Return" and
							// maps to code 6.
							int selectedPosition = actionStatus.getSelectedItemPosition();
							if(isReturnable==1 && selectedPosition>=2)
								selectedPosition++;
							if(selectedPosition==0)
								typeOfMyAction = 1;
							else if(selectedPosition==1)
								typeOfMyAction = 0;
							else if(selectedPosition==2)
								typeOfMyAction = 6;
							else if(selectedPosition==3)
								typeOfMyAction = 2;
							else if(selectedPosition==4)
								typeOfMyAction = 3;
							else if(selectedPosition==5)
								typeOfMyAction = 4;
							
							String updateRequestStepResult = "";
							// Assignable steps send the interactor id at the spinner's selected
							// index from getinteractorID(), except for code 3, which sends 0. With
							// nothing selected the index is -1, the array access throws, and
							// toMakeAction becomes false.
							if(isAssignable==1 && typeOfMyAction!=3)
								try {
									updateRequestStepResult = updateRequestStep.updateRequestStep(SharedObjects.CURRENT_USERS_OBJECTS, stepID, typeOfMyAction,
											comments.getText().toString(), getAssignbleRoleList.getinteractorID()[interactorNames.getSelectedItemPosition()], JSONValues);
									toMakeAction = true;
								} catch (Exception e) {
									e.printStackTrace();
									toMakeAction = false;
							}else
								try {
									updateRequestStepResult = updateRequestStep.updateRequestStep(SharedObjects.CURRENT_USERS_OBJECTS, stepID, typeOfMyAction,
											comments.getText().toString(), 0, JSONValues);
									toMakeAction = true;
								} catch (Exception e) {
									e.printStackTrace();
									toMakeAction = false;
								}

							// After a failed call the result is still "". Parsing it throws a
							// JSONException, which the outer catch absorbs.
							examineJSONValueUpdateRequestStep(updateRequestStepResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Posted on every path, so the dialog is dismissed even after an exception.
				updateRequestStepHandler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * The raw text is searched for "ErrorMessage": any occurrence takes the error branch.
	 * getString throws if the chosen key is absent, leaving both result fields unchanged.
	 */
	public void examineJSONValueUpdateRequestStep(String response) throws JSONException {
		
		JSONObject jo = new JSONObject(response);
		if(response.indexOf("ErrorMessage")==-1)
			requestActionresponse = jo.getString("UpdateRequestStepResult");
		else
			errorMessage = jo.getString("ErrorMessage");
		
	}

	/**
	 * Three outcomes: the send threw (ServerDown toast); a real status came back (save locally and
	 * leave); otherwise the server error or ServerDown appears in an info box, and the screen
	 * stays open.
	 */
	private Handler updateRequestStepHandler = new Handler() {
		public void handleMessage(Message msg) {

			updateRequestStepProgressDialog.dismiss();
			
			if(!toMakeAction)
				Toast.makeText(Action.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			else
				if(!requestActionresponse.equalsIgnoreCase("") && !requestActionresponse.equalsIgnoreCase("null") ){
				
					Toast.makeText(Action.this, LanguageAndThemeHelper.getValue("SimplyProvideMSG"), Toast.LENGTH_LONG).show();		
					// Builds a day/month/year hour:minute:second text. Calendar months start at 0,
					// hence the +1. Fields are not zero-padded, and the text ends with a space.
					Calendar c = Calendar.getInstance();
					long mYear = c.get(Calendar.YEAR);
					long mMonth = c.get(Calendar.MONTH);
					long mDay = c.get(Calendar.DAY_OF_MONTH);
					long mHour = c.get(Calendar.HOUR_OF_DAY);
					long mMinute = c.get(Calendar.MINUTE);
					long msecond = c.get(Calendar.SECOND);
				    mMonth =mMonth + 1;
					String dateFormat = mDay+"/"+mMonth+"/"+mYear + " "+ mHour+":"+mMinute+":"+msecond+" ";
					
					ContentValues requestStepContentValues = new ContentValues(); 
					// The server's returned status name becomes the step's local status, with "Me"
					// as the provider and the typed comment.
					requestStepContentValues.put("StepStatusSystemName", requestActionresponse);
					requestStepContentValues.put("FinishDate", dateFormat);
					requestStepContentValues.put("ProviderName", "Me");
					requestStepContentValues.put("ProviderComments", comments.getText().toString());
					DataBaseAdapter.RequestStep.updateRequestStep(requestStepContentValues,stepIDPK,Action.this);
	
					// A "Rejected" step also marks the whole request Rejected with the same finish
					// date.
					if(requestActionresponse.equalsIgnoreCase("Rejected")){
						ContentValues requestDTOContentValues = new ContentValues(); 
						requestDTOContentValues.put("FinishDate", dateFormat);
						requestDTOContentValues.put("RequestStatusSystemName", "Rejected");
						DataBaseAdapter.RequestsDTO.updaterequestDTO(requestDTOContentValues,requestIDPK,Action.this);					
					}
					
					// Returns to the main accounts screen on page 1. CLEAR_TOP removes the screens
					// above an existing instance of it.
					Intent  i = new Intent(Action.this,AAW_MainAccounts_Login.class); 
				    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				    Bundle bun = new Bundle(); 
					bun.putInt("PageID", 1); 		
				    i.putExtras(bun); 
				    finish();
				    startActivity(i); 
				    
				}
			else
				if(!errorMessage.equalsIgnoreCase("") && !errorMessage.equalsIgnoreCase("null") )
					infoAlertbox(LanguageAndThemeHelper.getValue("Warning"), errorMessage+".");
				else
					infoAlertbox(LanguageAndThemeHelper.getValue("Warning"), LanguageAndThemeHelper.getValue("ServerDown"));			
		}
	};

	/**
	 * Item id 1 (Compose) and id 3 (Folio) appear only for composite steps, and id 2 (Attributes)
	 * only when the step has attributes. onOptionsItemSelected switches on these ids.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    if(isCompositBoolean){
	    	menu.add(Menu.NONE, 1, Menu.NONE,LanguageAndThemeHelper.getValue("ActionCompose"));
	    	menu.add(Menu.NONE, 3, Menu.NONE,LanguageAndThemeHelper.getValue("Folio"));
	    }
	    if(hasAtt==1)
	    	menu.add(Menu.NONE, 2, Menu.NONE,LanguageAndThemeHelper.getValue("Attributes"));
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:			
			if(SharedObjects.checkInternetConnection(this)){
				showProgressBarForGetCatalog(0);		
			}else{
				
				Toast.makeText(Action.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), 
						Toast.LENGTH_SHORT).show();
				
			}
			break;
		case 2:
			// Empties the List table and sets IsListLoaded to 0 on every RequestAttribute row,
			// with no WHERE clause, before opening the attribute editor.
			db.execSQL("DELETE  FROM List");
			ContentValues dataToInsert1= new ContentValues() ; 
			dataToInsert1.put("IsListLoaded",0); 
			db.update("RequestAttribute",dataToInsert1,null,null); 
			Intent intent2 = new Intent(Action.this,AttributesOfProRequest.class);
			Bundle bundle2 = new Bundle();
			bundle2.putInt("RequestIDPK", requestIDPK);
			bundle2.putInt("RequestId", requestId);
			bundle2.putInt("stepID", stepID);
			bundle2.putInt("stepPK", stepIDPK);
			intent2.putExtras(bundle2);
			startActivity(intent2);
			break;
		case 3:
			
			if(SharedObjects.checkInternetConnection(this)){
				showProgressBarForGetCatalog(1);					
			}else{
				Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();					
			}
			break;			
		default:
			
			break;
		}
		return true;
	}

	/**
	 * isReq 0 fetches the compose catalog (first argument false) into the compose preference.
	 * isReq 1 fetches the folio (true) into the folio preference.
	 */
	public void showProgressBarForGetCatalog(final int isReq) {
		getCatalogProgressDialog = ProgressDialog.show(Action.this, null,
				LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		getCatalogProgressDialog.show();
		
		new Thread() {
			public void run() {

				// Reset at the start, so a success from an earlier fetch cannot mark a failed one
				// as good.
				getProviderCatalogStatus = false;
				try {
					if(isReq==0){
						
						String compose = getCatalog.getAllCatalog(false,0,"CustomProvider",sourceServiceStepID,0,SharedObjects.CURRENT_USERS_OBJECTS,"","",  SharedObjects.FROM_NOTIFICATION);
						SharedPreferenceData.setInterActionCompose(Action.this, compose);
					}else{
						String Folio = getCatalog.getAllCatalog(true,0,"CustomProvider",sourceServiceStepID,0,SharedObjects.CURRENT_USERS_OBJECTS,"","",  SharedObjects.FROM_NOTIFICATION);
						SharedPreferenceData.setInterActionFolio(Action.this, Folio);
					}
						getProviderCatalogStatus = true;
				} catch (Exception e) {
					e.printStackTrace();
				}

				// isReq travels in the message bundle because the Handler needs it to set
				// IsRequestable.
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("isReq", isReq);
				msg.setData(bundle);
				getCatalogHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * When online, it opens ServicesOfProRequest even after a failed fetch, showing the ServerDown
	 * toast first. IsRequestable is 1 for compose and 0 for folio.
	 */
	private Handler getCatalogHandler = new Handler() {
		public void handleMessage(Message msg) {

			int isReq = msg.getData().getInt("isReq");//0=compose,1=folio
			getCatalogProgressDialog.dismiss();

			if (SharedObjects.checkInternetConnection(Action.this)) {
				if(!getProviderCatalogStatus)
					Toast.makeText(Action.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();

				Intent intent2 = new Intent(Action.this, com.midatra.Consulting.custom.app.android.fine.ServicesOfProRequest.class);
				 Bundle bundle2 = new Bundle();
				 bundle2.putInt("RequestIDPK", requestIDPK);
				 bundle2.putInt("RequestId", requestId);
				 bundle2.putInt("stepID", stepID);
				 bundle2.putInt("stepPK", stepIDPK);
				 bundle2.putInt("userID", 0);
				 bundle2.putInt("sourceServiceStepID",sourceServiceStepID);
				 if(isReq==1)
					 bundle2.putInt("IsRequestable", 0);
				 else
					 bundle2.putInt("IsRequestable", 1);
				 intent2.putExtras(bundle2);
				 startActivity(intent2);
			}else
				Toast.makeText(Action.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG).show();
		}
	};
	
	/**
	 * Unlike alertbox, OK only dismisses the dialog, so the screen stays open.
	 */
	protected void infoAlertbox(String title,String mymessage){
	
		new AlertDialog.Builder(this)
		.setMessage(mymessage)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(title)
		.setCancelable(true)
		.setNegativeButton(LanguageAndThemeHelper.getValue("Ok"),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				}
			})
			.show();

	}//end infoAlertbox
	
	
	/**
	 * Reuses getCatalogProgressDialog for the checkout. It runs the checkout, then the role list
	 * for assignable steps. isAssignableStatus becomes true only when that call returns true.
	 */
	public void showProgressBarForgetAssignableAndCheckout() {
		getCatalogProgressDialog = ProgressDialog.show(Action.this, null,
				LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		getCatalogProgressDialog.show();
		
		new Thread() {
			public void run() {

				try {
					String responseResult = checkoutRequestStep.checkoutRequestStep(stepID, SharedObjects.CURRENT_USERS_OBJECTS);
					checkForMatches(responseResult);						

					if(isAssignable==1){
						if(getAssignbleRoleList.getAssignbleRoleList(SharedObjects.CURRENT_USERS_OBJECTS, assignableInteractorID, assignableRoleID))
							isAssignableStatus = true;
					}
					
				} catch (Exception e) {
					isAssignableStatus = false;
					e.printStackTrace();
				}

				getAssignableAndCheckoutHandler.sendEmptyMessage(0);
			}
		}.start();
	}
	
	/**
	 * A parse failure or an error reply leaves requestActionStep as "". The checkout owner is
	 * compared with the current user's "Domain\Username".
	 */
	public void checkForMatches(String responseResult){
		
		String requestActionStep = "";
		try {
			
			JSONObject jo = new JSONObject(responseResult);
			if(responseResult.indexOf("ErrorMessage")==-1)
				requestActionStep = jo.getString("CheckoutRequestStepResult");
			else
				errorMessage = jo.getString("ErrorMessage");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String matcher = "";
		if(SharedObjects.CURRENT_USERS_OBJECTS!=null){
			String domainName = SharedObjects.CURRENT_USERS_OBJECTS.Domain;
			String userName = SharedObjects.CURRENT_USERS_OBJECTS.Username;
			matcher = domainName+"\\"+userName;
		}
		checkForUserMatching(matcher,requestActionStep);
	}
	
	/**
	 * The comparison ignores case. A mismatch records the returned owner. With an error reply the
	 * owner is "", so isAnotherUser is also set, but the Handler reports errorMessage first.
	 */
	public void checkForUserMatching(String oldUser,String newUser){
		
		if(oldUser.equalsIgnoreCase(newUser))
			checkOutStatus = true;
		else{
			isAnotherUser = true;
			anotherUser = newUser;
		}
		
	}

	
	/**
	 * Fills the interactor spinner from getinteractorName(). Alerts are checked in order: server
	 * error, then another user's checkout, then ServerDown when neither checkout nor role list
	 * succeeded. The first two use alertbox, so OK closes the screen.
	 */
	private Handler getAssignableAndCheckoutHandler = new Handler() {
		public void handleMessage(Message msg) {

			getCatalogProgressDialog.dismiss();
			if(isAssignable==1){
				if(isAssignableStatus){
			        ArrayAdapter<String> adapter = new ArrayAdapter<String>(Action.this, android.R.layout.simple_spinner_item,getAssignbleRoleList.getinteractorName());
			        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			        interactorNames.setAdapter(adapter);
				}else
				Toast.makeText(Action.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			}

			if(!errorMessage.equalsIgnoreCase("") && !errorMessage.equalsIgnoreCase("null") )
				alertbox(LanguageAndThemeHelper.getValue("Warning"), errorMessage+".");
			else if(isAnotherUser)
					alertbox(LanguageAndThemeHelper.getValue("Warning"), "\""+anotherUser+ "\""+LanguageAndThemeHelper.getValue("SomeCurrentlyWorking"));
			else if(!checkOutStatus && !isAssignableStatus)
				Toast.makeText(Action.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();			

		}
	};
	
	/**
	 * OK dismisses and finishes the activity. Because the dialog is cancelable, Back dismisses it
	 * without finishing.
	 */
	protected void alertbox(String title,String mymessage){
		new AlertDialog.Builder(this)
		.setMessage(mymessage)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(title)
		.setCancelable(true)
		.setNegativeButton(LanguageAndThemeHelper.getValue("Ok"),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				finish();
			}
		})
		.show();		
	}

	/**
	 * For each group, uploads provider-editable attachments whose Value text differs from
	 * ExtendedValue, splitting the name at its last dot. For example, "scan.pdf" gives format
	 * "pdf" and name "scan". A Value without a dot makes substring(0, -1) throw, which ends the
	 * Save chain.
	 */
	public boolean getFileStreamSaver() {
		
		Cursor groupToSend = db.rawQuery("SELECT * FROM Groups WHERE RequestIdFk='"+requestIDPK+"'",null);
		if (null != groupToSend) {
			while (groupToSend.moveToNext()) {
				int groupID = groupToSend.getInt(groupToSend.getColumnIndex("_id"));

				Cursor toConvertAttributesCursor= db.rawQuery("SELECT * FROM  RequestAttribute WHERE IsProviderEditable=1 AND GroupID_FK='"+groupID+"' AND " +
						" AttTypeValueTypeName!='ViewToShowPrefix' AND  AttTypeValueTypeName!='Grid'  AND (AttTypeValueTypeName='Attachment') AND Value !=''", null);
				
				
				if(toConvertAttributesCursor != null){
					while(toConvertAttributesCursor.moveToNext()){
		
						// Prefixing "" turns a NULL column into the text "null", which is why the
						// checks below compare with "null".
						String type = ""+toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("AttTypeValueTypeName"));
		
						if (type.equalsIgnoreCase("Attachment")) {							
							String fileNameAndFormate = ""+toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Value"));
							String ExtendedValue = ""+toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ExtendedValue"));
							
							int formatStartIndex = fileNameAndFormate.lastIndexOf(".");
							String format = fileNameAndFormate.substring(formatStartIndex+1, fileNameAndFormate.length());
							String nameUUID = fileNameAndFormate.substring(0, formatStartIndex);
											
							if(!ExtendedValue.equalsIgnoreCase(fileNameAndFormate)){
								// Uploads when ExtendedValue is not the text "null", or when Value
								// is the text "null".
								if( !ExtendedValue.equalsIgnoreCase("null")||fileNameAndFormate.equalsIgnoreCase("null")|| fileNameAndFormate.equalsIgnoreCase(null) )
									createContainer.putForAzure(azureURLToSend,formatDictionary,ImageHelper.getFileStream(fileNameAndFormate),format,"",nameUUID);
							}
						}
						
						// Runs once per matching attachment row and is filtered by neither group
						// nor request. Every Attributes attachment whose ExtendedValue differs
						// from Value is uploaded on each pass.
						Cursor attributesOfRecordsCursor= db.rawQuery("SELECT * FROM  Attributes WHERE   AttTypeValueTypeName='Attachment' AND Value !=''", null);
						if(attributesOfRecordsCursor != null){
							while(attributesOfRecordsCursor.moveToNext()){
								String fileNameAndFormate = ""+attributesOfRecordsCursor.getString(attributesOfRecordsCursor.getColumnIndex("Value"));
								String ExtendedValue = ""+attributesOfRecordsCursor.getString(attributesOfRecordsCursor.getColumnIndex("ExtendedValue"));
								
								int formatStartIndex = fileNameAndFormate.lastIndexOf(".");
								String format = fileNameAndFormate.substring(formatStartIndex+1, fileNameAndFormate.length());
								String nameUUID = fileNameAndFormate.substring(0, formatStartIndex);
							
								if(!ExtendedValue.equalsIgnoreCase(fileNameAndFormate))
									createContainer.putForAzure(azureURLToSend,formatDictionary,ImageHelper.getFileStream(fileNameAndFormate),format,"",nameUUID);
							}
							attributesOfRecordsCursor.close();
						}
					}
				}
					
				toConvertAttributesCursor.close();
		
			}
		}
		
		groupToSend.close();
		// Reached only after every group is processed; any failure surfaces as an exception to the
		// caller.
		return true;
	}
	
}//class
