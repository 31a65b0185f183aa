/*
 * Shows one address for viewing, editing or creating, and saves changes to the server. onCreate
 * reads the address key and stateMode from the intent, loads the stored record from the local
 * database into the static keywords map, and fills the fields from that map; in mode 4 the inputs
 * are locked and empty fields hidden. The map screen is started for a result, and on return only
 * the location fields are refilled from keywords. Saving checks the required fields, builds
 * jsonObject on the main thread, then a worker thread sends it and refreshes the address list
 * while handler reports back on the main thread.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.newapp.roid.services.GetCountriesWithCode;
import com.midatra.newapp.roid.services.GetInteractorAddressList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressModeActivity extends Activity implements View.OnClickListener, View.OnTouchListener{
	/**
	 * Values of the shown address by key, read and written through getValue and setValue; it is
	 * static, so onCreate replaces it with an empty map each time to keep one address's values out
	 * of the next.
	 */
	private static HashMap<String, String> keywords = new HashMap<String, String>();
	EditText Name = null; 
	EditText CountryList = null; 
	EditText GPSAddress = null; 
	EditText Country = null; 
	EditText State = null; 
	EditText StreetOne = null; 
	EditText StreetTwo = null; 
	EditText Phone = null; 
	EditText PostalCode = null; 
	EditText Fax = null; 
	TextView titleBar = null;
	/**
	 * Local database key of the address; -100 when the intent carries no such extra.
	 */
	int AddressIDPK = 0;
	ImageView BTN_GetMap = null;
	ImageView BTN_CountryList = null;
	ImageView BTN_EditAddress = null;
	ImageView BTN_Up = null;
	boolean isCountryListLoaded = false;
	boolean getListCountryStatus = false;
	/**
	 * 1 for a new address, 2 for edit, 4 for read-only details; it picks the title, whether inputs
	 * are locked, and the AddressID and DTOState sent on save.
	 */
	int stateMode = 0;
	/**
	 * Written by the save worker thread and read by handler only after the worker posts its
	 * message.
	 */
	boolean savingStatus = false;
	ProgressDialog myProgressDialog = null;
	JSONObject jsonObject = null;
	LinearLayout linearLayout = null;
	ImageView Background_ImagView = null;
	int getOrient = 0;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_mode_address);
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		keywords = new HashMap<String, String>();
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras; missing keys fall back to the given defaults.
		AddressIDPK =  bundle.getInt("AddressIDPK",-100);
		stateMode = bundle.getInt("stateMode",0);
		// stateMode is read before this call because the method locks the inputs when it equals 4.
		initialComponentDec();
		//get screen orientation
		getOrient =getResources().getConfiguration().orientation;
		// Runs after initialComponentDec so Background_ImagView is already bound.
		SharedObjects.setBackgroundImage(this.getParent(),getOrient,Background_ImagView);
		// if stateMode equal 4 no edit
		if ((stateMode == 4)) 
			titleBar.setText(LanguageAndThemeHelper.getValue("Details"));
		else if ((stateMode == 2))
				titleBar.setText(LanguageAndThemeHelper.getValue("EditAddress"));
		else if ((stateMode == 1))
				titleBar.setText(LanguageAndThemeHelper.getValue("NewAddress"));
		// Loads the record into keywords before either fill method reads it.
		getAddressData();
		// Read-only mode hides every empty field; the other modes set hints and text on all
		// fields.
		if (stateMode == 4) fillCoponentByDictionaryAndCheckIfVisible(); else fillCoponentByDictionary(false);
	}
	
	@SuppressLint("ClickableViewAccessibility")
	public void initialComponentDec(){
		Background_ImagView = (ImageView)findViewById(R.id.Background_ImagView);
		Name = (EditText)findViewById(R.id.Name); 
		CountryList = (EditText)findViewById(R.id.CountryList); 
		GPSAddress = (EditText)findViewById(R.id.GPSAddress); 
		Country = (EditText)findViewById(R.id.Country); 
		State = (EditText)findViewById(R.id.State); 
		StreetOne = (EditText)findViewById(R.id.StreetOne); 
		StreetTwo = (EditText)findViewById(R.id.StreetTwo); 
		Phone = (EditText)findViewById(R.id.Phone); 
		PostalCode = (EditText)findViewById(R.id.PostalCode);
		Fax = (EditText)findViewById(R.id.Fax);
		titleBar = (TextView)findViewById(R.id.TitleTXT_Bar);
		BTN_GetMap = (ImageView)findViewById(R.id.GetMap);
		BTN_CountryList = (ImageView)findViewById(R.id.GetCountry);
		BTN_EditAddress = (ImageView)findViewById(R.id.EditAddress);
		BTN_Up = (ImageView)findViewById(R.id.Up);
		BTN_EditAddress.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		BTN_CountryList.setOnClickListener(this);
		BTN_GetMap.setOnClickListener(this);
		// Both fields get a touch listener whose onTouch returns false, so taps still reach the
		// fields' own handling.
		CountryList.setOnTouchListener(this);
		GPSAddress.setOnTouchListener(this);
		linearLayout = (LinearLayout)findViewById(R.id.Linear_layout);
		// Details mode hides the country picker and save button and disables the inputs, so the
		// screen cannot be changed or saved.
		if (stateMode == 4) {
			BTN_CountryList.setVisibility(View.GONE);
			BTN_EditAddress.setVisibility(View.GONE);
			Name.setEnabled(false);
			CountryList.setEnabled(false);
			Country.setEnabled(false);
			State.setEnabled(false);
			StreetOne.setEnabled(false);
			StreetTwo.setEnabled(false);
			Phone.setEnabled(false);
			PostalCode.setEnabled(false);
			Fax.setEnabled(false);
		}		
	}

	/**
	 * Hides the keyboard against each field's window token so no input is left showing it before a
	 * dialog or another screen opens.
	 */
	private void hideSoftKeyboard(){
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(Name.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(Country.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(State.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(StreetOne.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(StreetTwo.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(PostalCode.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(Fax.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(GPSAddress.getWindowToken(), 0);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.Up: 
			finish();
			break;
		case R.id.EditAddress:
			hideSoftKeyboard();
			// Each required field is tested without stopping at the first empty one, so a single
			// tap marks every empty field; the four are Name, country, city (held in Country) and
			// the first street.
			boolean requiredFeild = true;
			if 	(Name.getText().toString().trim().length() == 0) {Name.setError(LanguageAndThemeHelper.getValue("Required")); requiredFeild = false;}
			if 	(CountryList.getText().toString().trim().length() == 0) {CountryList.setError(LanguageAndThemeHelper.getValue("Required")); requiredFeild = false;}
			if 	(Country.getText().toString().trim().length() == 0) {Country.setError(LanguageAndThemeHelper.getValue("Required")); requiredFeild = false;}
			if 	(StreetOne.getText().toString().trim().length() == 0) {StreetOne.setError(LanguageAndThemeHelper.getValue("Required")); requiredFeild = false;}
			if (requiredFeild) {
				try {
					// jsonObject must be built before the thread starts, since the worker reads it
					// through getJSONOBJ.
					setJSONOBJAddressDTOS();
					showProgressBarForGetInteractoeAddresses();
				} catch (JSONException e) { e.printStackTrace();}
			}
			break;
		case R.id.GetMap:
			hideSoftKeyboard();
			Intent intentToLunchMap = new Intent(this,ActroidMapsActivity.class);
			Bundle bundle=new Bundle();
			String extendedValue = ""; 
			String locationValue = "";
			try {
				extendedValue = getValue("LocationExtendedValue");
				locationValue = getValue("LocationValue");
				// The extended value holds "latitude,longitude"; for example "24.7,46.6" gives the
				// comma at index 4, latitude "24.7" and longitude "46.6". Without a comma, or with
				// either value blank, the map gets 0,0.
				if ( (!(extendedValue.contains(","))) || extendedValue.trim().length() == 0 || locationValue.trim().length() == 0){
					bundle.putDouble("lati",0);
					bundle.putDouble("long",0);
				}else{
					int comaPosition = extendedValue.indexOf(",");
					String latitude = extendedValue.substring(0,comaPosition);
					String longitude = extendedValue.substring(comaPosition+1,extendedValue.length());
					bundle.putDouble("lati",Double.parseDouble(latitude));
					bundle.putDouble("long",Double.parseDouble(longitude));
				}
			} catch (Exception e) {
				bundle.putDouble("lati",0);
				bundle.putDouble("long",0);
			}
			// The map screen sets only the values it finds, and the return refills the location
			// fields from keywords, so what the user typed into them goes into keywords first.
			setValue("City", Country.getText().toString());
			setValue("LocationValue", GPSAddress.getText().toString());
			setValue("PostalCode", PostalCode.getText().toString());
			setValue("State", State.getText().toString());
			setValue("Street1", StreetOne.getText().toString());
			setValue("countryName", CountryList.getText().toString());
			bundle.putInt("AddressIDPK",AddressIDPK);
			bundle.putBoolean("isAsAddress",true);
			intentToLunchMap.putExtras(bundle);
			// Request code 1 is the one onActivityResult answers.
			startActivityForResult(intentToLunchMap,1);
			break;
		case R.id.GetCountry:
			hideSoftKeyboard();
			showSingleChoiseDialog();
			break;
		default :
			break;
		}
	}
	
	public void getAddressData(){
		// Returns null when no local record matches, leaving keywords empty.
		DataBaseAdapter.InteractorAddress.InteractorAddressObject interactorAddressObject = DataBaseAdapter.InteractorAddress.getAddressByAddressID(AddressIDPK, this);
		if  (interactorAddressObject != null){//address found in the local database
			// Concatenating with "" turns a null field into the text "null", which is why the
			// visibility check and the JSON builder test for that text.
			String AddressID = ""+interactorAddressObject.AddressID;
			String City = ""+interactorAddressObject.City;
			String CountryID = ""+interactorAddressObject.CountryID;
			String DTOState = ""+interactorAddressObject.DTOState;
			String Fax = ""+interactorAddressObject.Fax;
			String LocationExtendedValue = ""+interactorAddressObject.LocationExtendedValue;
			String LocationValue = ""+interactorAddressObject.LocationValue;
			String Name = ""+interactorAddressObject.Name;
			String Phone = ""+interactorAddressObject.Phone;
			String PostalCode = ""+interactorAddressObject.PostalCode;
			String State = ""+interactorAddressObject.State;
			String Street1 = ""+interactorAddressObject.Street1;
			String Street2 = ""+interactorAddressObject.Street2;
			String countryName = ""+interactorAddressObject.CountryName;
			setValue("AddressID",AddressID);
			setValue("City",City);
			setValue("CountryID",CountryID);
			setValue("DTOState",DTOState);
			setValue("Fax",Fax);
			setValue("LocationExtendedValue",LocationExtendedValue);
			setValue("LocationValue",LocationValue);
			setValue("Name",Name);
			setValue("Phone",Phone);
			setValue("PostalCode",PostalCode);
			setValue("State",State);
			setValue("Street1",Street1);
			setValue("Street2",Street2);
			setValue("countryName",countryName);
		}
	}

	/**
	 * With comeFromMap true only city, GPS location, postal code, state, first street and country
	 * name are refilled, so Name, Fax, Phone and Street2 keep what the user typed.
	 */
	public void fillCoponentByDictionary(boolean comeFromMap){
		Country.setHint(LanguageAndThemeHelper.getValue("City"));
		Country.setText(getValue("City"));
		
		GPSAddress.setHint(LanguageAndThemeHelper.getValue("GPSLocation"));
		GPSAddress.setText(getValue("LocationValue"));
		
		PostalCode.setHint(LanguageAndThemeHelper.getValue("PostalCode"));
		PostalCode.setText(getValue("PostalCode"));
		
		State.setHint(LanguageAndThemeHelper.getValue("State"));
		State.setText(getValue("State"));
		
		StreetOne.setHint(LanguageAndThemeHelper.getValue("Street1"));
		StreetOne.setText(getValue("Street1"));
			
		CountryList.setHint(LanguageAndThemeHelper.getValue("Country"));
		CountryList.setText(getValue("countryName"));
		
		if (!(comeFromMap)){
			Fax.setHint(LanguageAndThemeHelper.getValue("Fax"));
			Fax.setText(getValue("Fax"));
			
			Name.setHint(LanguageAndThemeHelper.getValue("Name"));
			Name.setText(getValue("Name"));
			
			Phone.setHint(LanguageAndThemeHelper.getValue("Phone"));
			Phone.setText(getValue("Phone"));
			
			StreetTwo.setHint(LanguageAndThemeHelper.getValue("Street2"));
			StreetTwo.setText(getValue("Street2"));
		}
	}

	/**
	 * A field is hidden when its value is blank or the text "null", otherwise it shows the value;
	 * the map button goes with the GPS field.
	 */
	public void fillCoponentByDictionaryAndCheckIfVisible(){
		String stringValue = getValue("City");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null)))
			Country.setVisibility(View.GONE);
		else 
			Country.setText(getValue("City"));
		stringValue = getValue("LocationValue");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null))){
			GPSAddress.setVisibility(View.GONE);
			BTN_GetMap.setVisibility(View.GONE);
		}else GPSAddress.setText(getValue("LocationValue"));
		stringValue = getValue("Name");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null)))
			Name.setVisibility(View.GONE);
		else 
			Name.setText(getValue("Name"));
		stringValue = getValue("PostalCode");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null)))
			PostalCode.setVisibility(View.GONE);
		else 
			PostalCode.setText(getValue("PostalCode"));
		stringValue = getValue("State");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null)))
			State.setVisibility(View.GONE);
		else 
			State.setText(getValue("State"));
		stringValue = getValue("Street1");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null)))
			StreetOne.setVisibility(View.GONE);
		else 
			StreetOne.setText(getValue("Street1"));
		stringValue = getValue("Street2");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null)))
			StreetTwo.setVisibility(View.GONE);
		else 
			StreetTwo.setText(getValue("Street2"));
		stringValue = getValue("countryName");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null)))
			CountryList.setVisibility(View.GONE);
		else 
			CountryList.setText(getValue("countryName"));
		// Fax and Phone share linearLayout; this counts how many of the two stay visible so the
		// row can be hidden when neither does.
		int isLenierLayoutVasibleIfNoChild = 0; 
		stringValue = getValue("Fax");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null)))
			Fax.setVisibility(View.GONE);
		else {
			Fax.setText(getValue("Fax"));
			isLenierLayoutVasibleIfNoChild++;
		}
		stringValue = getValue("Phone");
		if ((stringValue.trim().length() == 0 ) || (stringValue.equalsIgnoreCase("null"))||(stringValue.equalsIgnoreCase(null)))
			Phone.setVisibility(View.GONE);
		else{
			Phone.setText(getValue("Phone"));
			isLenierLayoutVasibleIfNoChild++;
		}
		// this condiation to check linear layout one of  two child should be visible 
		if (isLenierLayoutVasibleIfNoChild == 0) linearLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Returns null for a key that was never set.
	 */
	public String getValue(String Key){return keywords.get(Key);}
	public void setValue(String Key ,String value){ keywords.put(Key, value);}

	@Override
	protected void onStop() { super.onStop(); }
	@Override protected void onResume() { super.onResume(); }

	String listValue = "";
	int countryKey = 0;
	/**
	 * Lists countries from the local database by their Name column with nothing preselected; the
	 * chosen row's name and ID go into keywords for the save.
	 */
	public void showSingleChoiseDialog(){
		final Cursor items = DataBaseAdapter.CountriesList.getAllCountries(this);
		new AlertDialog.Builder(this)
			.setTitle(LanguageAndThemeHelper.getValue("Choose"))
			.setSingleChoiceItems(items, -1,"Name", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The cursor must be moved to the tapped row before reading it, as the dialog
					// does not position it.
					items.moveToPosition(which);
					listValue = ""+ items.getString(items.getColumnIndex("Name"));
					countryKey = items.getInt(items.getColumnIndex("ID"));
					setValue("countryName",listValue);
					// CountryID is kept as text so setJSONOBJAddressDTOS can send it as-is.
					setValue("CountryID",""+countryKey);
					CountryList.setText(listValue);
					dialog.dismiss();
					// Clears the Required error the save check may have set on this field.
					CountryList.setError(null);
				}
			})
			.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
					setValue("countryName","");
					// Clear stores CountryID "0" and an empty name, which fails the required check
					// on the next save.
					setValue("CountryID","0");
					CountryList.setText("");
				}
			}).show().setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) { items.close(); }
			});
	}
	
	/**
	 * Fetches countries on a worker thread behind a progress dialog; handler2 reports the result
	 * on the main thread.
	 */
	public void showProgressBarForGetCountriesWithCode(){
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", true);
		new Thread() {
			public void run() {
				GetCountriesWithCode getCountriesWithCode = new GetCountriesWithCode(EditAddressModeActivity.this);
				try {
					getCountriesWithCode.getCountriesWithCode(SharedObjects.CURRENT_USERS_OBJECTS);
					getListCountryStatus = true;
				} catch (Exception e) {
					getListCountryStatus = false;
					e.printStackTrace();
				}
				// Sent on both the success and failure paths, after getListCountryStatus is
				// written.
				handler2.sendEmptyMessage(0);
			}
		}.start();
	}
	
	private Handler handler2 = new Handler(){
		@Override
		public void handleMessage(Message msg){
			// The network check comes before the status, so no connection always gives the
			// connection message; with a connection, success opens the country picker and failure
			// shows the server message.
			myProgressDialog.dismiss();
			if (SharedObjects.checkInternetConnection(EditAddressModeActivity.this) ){
				if (getListCountryStatus){
					showSingleChoiseDialog();
					isCountryListLoaded = true;
				}else{
					Toast.makeText(EditAddressModeActivity.this,LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
			}else {
				Toast.makeText(EditAddressModeActivity.this,LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};

	
	/**
	 * Builds the save payload from the current field text, plus the IDs and location coordinates
	 * kept in keywords.
	 */
	public void setJSONOBJAddressDTOS() throws JSONException{
		jsonObject = new JSONObject();
		if (stateMode == 1 )//new address 
			jsonObject.put("AddressID","0");
		else 
			jsonObject.put("AddressID",""+getValue("AddressID")); //get address id from hashtable
		// The Country field holds the city, so its text is sent as City.
		jsonObject.put("City",""+Country.getText().toString());
		jsonObject.put("Fax",""+Fax.getText().toString());
		jsonObject.put("LocationValue",""+GPSAddress.getText().toString());
		jsonObject.put("Name",""+Name.getText().toString());
		jsonObject.put("Phone",""+Phone.getText().toString());
		jsonObject.put("PostalCode",""+PostalCode.getText().toString());
		jsonObject.put("State",""+State.getText().toString());
		jsonObject.put("Street1",""+StreetOne.getText().toString());
		jsonObject.put("Street2",""+StreetTwo.getText().toString());
		// DTOState carries stateMode, so 1 marks a new address and 2 an edit.
		jsonObject.put("DTOState",""+stateMode);
		String LocationExtendedValue =""+ getValue("LocationExtendedValue");
		// A missing coordinate pair arrives as the text "null" and is sent as an empty string
		// instead.
		if ((LocationExtendedValue.equals(null)) || (LocationExtendedValue.equalsIgnoreCase("null")))
			jsonObject.put("LocationExtendedValue","");
		else 
			jsonObject.put("LocationExtendedValue",LocationExtendedValue);
		// Sends "0" after Clear, the picked ID after a choice, or "null" if neither the record nor
		// the picker ever set it.
		jsonObject.put("CountryID",""+getValue("CountryID"));
	}

	 JSONObject getJSONOBJ(){ return jsonObject; }
	 /**
	  * Shows a cancelable alert whose single button only closes it.
	  */
	 protected void alertbox(String title, String mymessage){  
		 new AlertDialog.Builder(this)
		   .setMessage(mymessage)
		   .setIcon(android.R.drawable.ic_dialog_alert)
		   .setTitle(title)
		   .setCancelable(true)
		   .setNeutralButton(LanguageAndThemeHelper.getValue("Ok"),new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int whichButton) {dialog.cancel();}
			})
		   .show();
	 }

	/**
	 * Saves on a worker thread: the address list is fetched again only when
	 * maintainInteractorAddress returns true, and handler is told the outcome either way.
	 */
	public void showProgressBarForGetInteractoeAddresses(){
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", true);
		new Thread() {
			public void run() {
				GetInteractorAddressList getInteractorAddressList = new  GetInteractorAddressList(EditAddressModeActivity.this);
				try {
					if (getInteractorAddressList.maintainInteractorAddress(SharedObjects.CURRENT_USERS_OBJECTS,0,getJSONOBJ())){
						getInteractorAddressList.getInteractorAddressList(0, SharedObjects.CURRENT_USERS_OBJECTS);
						savingStatus = true;
					}else {savingStatus = false;}
				} catch (Exception e) {
					savingStatus = false;
					e.printStackTrace();
				}
				// Posted after savingStatus is written on every path, so handler reads the final
				// value.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			// The screen closes only when the connection check passes and savingStatus is true;
			// otherwise a toast appears and the user stays on the form to try again.
			myProgressDialog.dismiss();
			if (SharedObjects.checkInternetConnection(EditAddressModeActivity.this) ){
				if (savingStatus)
					finish();
				else
					Toast.makeText(EditAddressModeActivity.this,LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
			}else Toast.makeText(EditAddressModeActivity.this,LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
		}
	};

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent idata) {
	    super.onActivityResult(requestCode, resultCode, idata);
	    switch(requestCode) {
	        case (1) :
	            fillCoponentByDictionary(true);
	            break;
	        default:
	            break;
	    }
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so the field's normal touch handling still
		// runs.
		return false;
	}

}
