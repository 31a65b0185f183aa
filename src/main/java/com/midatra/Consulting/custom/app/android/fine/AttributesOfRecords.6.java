package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This file is an excerpt of a larger class. It holds the dialog builders for
// attribute entry (free number, phone number), list loading and filtering over
// HTTP into the local database, and the JSON parsing that fills those lists.
// Members used here but declared in other parts of the class:
//   public void callTheSameClass();
//   public void callLisyDataChanging();
//   protected void alertbox(String title, String mymessage, int PK);
@SuppressLint("InflateParams")
public class AttributesOfRecords extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

	SQLiteDatabase db=null;
	
	String responseResultForGetList;

	/**
	 * Fallback text for an empty entry; the literal "null" counts as empty.
	 */
	String placeHolderValue;
	/**
	 * _id of the Attributes row that the entry dialogs read and write.
	 */
	int IdOfAttributesPK;
	/**
	 * 1 marks the attribute as required; other values are treated as optional.
	 */
	int isRequired;
	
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
		if (cu10 != null) {
			// _id selects at most one row, so this loop sets the title and text at most once. If
			// several rows match, the last one wins.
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
		
											// Value holds the raw entry that refills the field
											// next time the dialog opens. Clearing it here makes
											// the dialog reopen empty while AttributeValue below
											// shows the fallback text.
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
									// Runs only after an accepted entry; a rejected entry only
									// shows Hint and leaves the field text as typed.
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
							// Clear skips the Regex check and always stores the fallback text,
							// never the typed text.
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
								
										// An empty entry does not dial; it stores the fallback
										// like Save does.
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
											
												// ACTION_DIAL opens the dialer with the number
												// filled in and does not place the call. If starting
												// it fails, only a toast is shown and the entry is
												// still saved below.
												try{
												// For example, entry "5551234" gives the URI
												// "tel:5551234".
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
	

	/**
	 * Required by DialogInterface.OnDismissListener; nothing is done on dismiss.
	 */
	@Override
	public void onDismiss(DialogInterface arg0) {

	}
		
	//Function to get List values of an Attribute type and save in DB
	/* This functions call web service to get list of Attribute datatypes values 
	 * and store in Tables
	 * 
	 */
	public boolean getList(int AttTypeID,int IdOfAttributesPK) throws JSONException	{
		SharedPreferences appPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String GetAttributeTypeValueList = appPrefs.getString(
				"GetAttributeTypeValueList", null);
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		// "AccessFailed" in the shared cookie triggers a new login before the request. An
		// IOException there is only logged and the request still goes out.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(this);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// The stored preference is a URL prefix that must accept a query appended directly. For
		// example, a prefix ending in "?" with AttTypeID 7 gives "...?attributeTypeID=7".
		String URL = GetAttributeTypeValueList + "attributeTypeID="
				+  AttTypeID;

		// JSON FEATCHING
		HttpClient client = new DefaultHttpClient();
		// Only the connect phase is bounded, at 10000 ms. Reading the body has no limit set here.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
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
				// Reads in 512-byte chunks until read() returns -1, the end of the body, so any
				// body length is taken whole.
				byte[] buffer = new byte[bufSize];
				while (true) {
					read = bis.read(buffer);
					if (read == -1) {
						break;
					}
					baf.append(buffer, 0, read);
				}

				// Decodes with the platform default charset. If the request throws, this field
				// keeps the text from the previous call, and that text is parsed below.
				responseResultForGetList = new String(baf.toByteArray());
			}
		} catch (Exception e) {
			e.printStackTrace();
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
		}
		
		examineJSONFileForAttriputes(
				responseResultForGetList,IdOfAttributesPK);
		return true;
	}

	
	//Function to get filtered List values of an Attribute type and save in DB
	public boolean getFilteredList(int AttTypeID,int IdOfAttributesPK,String FilterAttributeAlias,String FilterKey) throws JSONException, UnsupportedEncodingException {
		SharedPreferences appPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String GetAttributeTypeValueList = appPrefs.getString(
				"GetAttributeTypeValueList", null);
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie getCookie = new GetCookie(this);
			try {
				getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// FilterKey is encoded so spaces and '&' cannot break the query. For example, "a b&c"
		// becomes "a+b%26c".
		String EncodeinFilterKey = URLEncoder.encode(FilterKey, "utf-8");
		String URL = GetAttributeTypeValueList + "attributeTypeID="
				+  AttTypeID + "&filterKey="+EncodeinFilterKey;
		// JSON FEATCHING
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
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
		}
				examineJSONFileForAttriputes(
				responseResultForGetList,IdOfAttributesPK);
		return true;
	}

	/**
	 * The outer object's GetAttributeTypeValueListResult is read as a string and parsed again, so
	 * the server may send the inner object either nested or as JSON text. A missing key throws
	 * JSONException, and rows inserted before the throw stay in List.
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
			// Rows are keyed to the Attributes row passed in, which lets the delete step in
			// getList and getFilteredList find them again.
			dataToInsert.put("AttributeIdFk", IdOfAttributesPK);
			dataToInsert.put("SequenceNo",
					RootResultItems.getString("SequenceNo"));
			// "Name" is the null-column hack, which lets an empty row still be inserted.
			db.insert("List", "Name",
					dataToInsert);

			// update Attributes table's field "IsListLoaded" equal to 1
			ContentValues dataToInsert1 = new ContentValues();
			// IsListLoaded becomes 1 only when RootResults has at least one item. An empty array
			// leaves the flag as it was. Repeating the update for each row gives the same result.
			dataToInsert1.put("IsListLoaded", 1);
			db.update("Attributes", dataToInsert1,
					"_id=?",
					new String[] { Long.toString(IdOfAttributesPK) });
		}

	}
}
