package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

import java.io.BufferedInputStream;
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

// Activity that manages attribute lists: it loads list values from a server,
// stores them in the local database, and shows selection dialogs.
public class MoreDetails extends ExpandableListActivity  implements   DialogInterface.OnDismissListener,View.OnClickListener, View.OnTouchListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener{

	int AttTypeID;
	int IdOfAttributesPK;
	int ServiceIDPK=0;

	SQLiteDatabase db 							= null;
	private int isRequired;
	String listValue			   				= "";
	String listName								= "";
	boolean isInterCompany						= false;
	MySimpleCursorTreeAdapter mscta				= null;
	Cursor groupCursor							= null;
	private Handler handlerMoreDetails;

	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;

	/**
	 * Each row keeps its AccountWrapper in the view tag, so bindView can refill a recycled row
	 * without looking up its views again.
	 */
	class AccountAdapter2 extends CursorAdapter
	{
		View row = null;

		AccountAdapter2(Cursor c)
		{
			super(MoreDetails.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c)
		{
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent)
		{
			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent, false);
			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(c);
			return row;
		}
	}

	public void callLisyDataChanging() 
	{
		// The groups are queried again so the list shows the values just written.
		groupCursor=getAllGroups(db,0);
		mscta.notifyDataSetChanged();
	}

	Cursor getAllGroups(SQLiteDatabase db,final int selfAttributesID) 
	{
		Cursor cur=null;
		try
		{
			// Returns null if the query throws SQLException. The transaction only wraps the query;
			// rows are read later through the returned cursor.
			db.beginTransaction();
			cur=db.rawQuery("SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"+ServiceIDPK+"' AND IsAsGrid=0 AND SelfAttributesID='0'" +
			"AND IsVisible=1 ORDER BY AttGroupID ASC",null);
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
		return cur;
	}

	String placeHolderValue = "";

	protected void alertDialogForTextEntry() 
	{
		String valueName="";

		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry1, null);
		EditText test1=(EditText) textEntryView.findViewById(R.id.ValueOfDialogEntry);

		/** Read record from database */
		Cursor cu7=db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
		if (cu7 != null)
		{
			String ActualValue="";
			// If more than one row matches, the last row's Value and Name are the ones used.
			while (cu7.moveToNext()) 
			{
				ActualValue	= 						cu7.getString(cu7.getColumnIndex("Value"));
				valueName	= 						cu7.getString(cu7.getColumnIndex("Name"));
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
				/*Here we read value of Textview which is in dialog.*/
				String attValueTextEntry=test1.getText().toString().replaceAll("[\n]", " ");
				/** Read record from database */

				Cursor cu=db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
				String Regex="";
				String Hint="";
				if (cu != null)
				{

					while (cu.moveToNext()) 
					{
						Regex			= 						cu.getString(cu.getColumnIndex("Regex"));
						Hint         	= 						cu.getString(cu.getColumnIndex("Hint"));
						cu.getString(cu.getColumnIndex("AttributeValue"));
					}
				}
				cu.close();

				/** Match condition from Regex */
				if(attValueTextEntry.matches(Regex)==true)
				{

					// Value holds the raw entry and AttributeValue holds the shown text. An empty
					// entry clears Value and shows the placeholder, or the Required/Optional label
					// if there is none.
					if(attValueTextEntry.trim().length() == 0)
					{
						// A placeholder that is blank or the literal text "null" counts as absent.
						if(placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null"))
							attValueTextEntry=placeHolderValue;
						else if(isRequired == 1)
							attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
						else
							attValueTextEntry=LanguageAndThemeHelper.getValue("Optional");

						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", "");
						db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					}
					else
					{
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("Value", attValueTextEntry);
						db.update("Attributes",dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					}
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue", attValueTextEntry);
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					
					callLisyDataChanging();
				}
				else
				{
					/*If regex does not match hint will be shown to user in alert box*/
					alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
				}
			}
		})
		.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				String attValueTextEntry = "";
				if(placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null"))
					attValueTextEntry = placeHolderValue;
				else if(isRequired == 1)
					attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
				else
					attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");

				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("Value", "");
				db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttributeValue", attValueTextEntry);
				db.update("Attributes",dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
				
				callLisyDataChanging();
			}
		})
		.show();
	}

	boolean getRecordStatus;
	public void showProgressBarForGetAttributeTypeRecordAttributeList(final boolean isEditMode,final boolean isAsSet,final int formateCategoryToHandleList)
	{
		// ProgressDialog.show already displays the dialog; the loading then runs off the UI thread
		// and reports back through handlerMoreDetails.
		myProgressDialog=ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();

		new Thread()
		{
			public void run()
			{

				try
				{
					// Intercompany attributes are fetched with the stored intercompany service ID;
					// when that preference is missing the value is 0, the same as the other
					// branch.
					if(isInterCompany)
					{
						int companyServiceID = PreferenceManager.getDefaultSharedPreferences(MoreDetails.this).getInt("intercompanyServiceID",0);

						// Format categories 1 and 2 load the value list; any other category loads
						// the attribute list.
						if(formateCategoryToHandleList == 2 || formateCategoryToHandleList == 1)
							attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID, companyServiceID, isAsSet,IdOfAttributesPK,ServiceIDPK,false,false);
						else
							attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, companyServiceID, isAsSet,IdOfAttributesPK,ServiceIDPK,false,false);
					}
					else
					{
						if(formateCategoryToHandleList == 2 || formateCategoryToHandleList == 1)
							attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID, 0, isAsSet,IdOfAttributesPK,ServiceIDPK,false,false);
						else
							attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, 0, isAsSet,IdOfAttributesPK,ServiceIDPK,false,false);
					}
					// The status is set before the message is sent, so the handler reads this
					// call's result.
					getRecordStatus = true;
				}
				catch (Exception e)
				{
					getRecordStatus = false;
					e.printStackTrace();
				}
				Message msg = new Message();
				Bundle bundle = new Bundle();
				// The original arguments go back in the message so the handler can continue with
				// the same mode and category.
				bundle.putBoolean("isEditMode", isEditMode);
				bundle.putBoolean("isAsSet", isAsSet);
				bundle.putInt("formateCategoryToHandleList", formateCategoryToHandleList);
				msg.setData(bundle);

				handlerMoreDetails.sendMessage(msg);

			}
		}.start();
	}
	ProgressDialog myProgressDialog = null;
	public void showProgressBar()
	{
		myProgressDialog=ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();

		new Thread()
		{
			public void run()
			{

				try
				{
					// Only 1 and 0 start a fetch. Any other value sends the message without
					// loading anything.
					if(_isFiltered==1)
					{
						getFilteredList(AttTypeID,IdOfAttributesPK,filterAttributeAlias,filterkey);
					}
					else if(_isFiltered==0)
					{
						getList(AttTypeID,IdOfAttributesPK);
					}

				}
				catch (Exception e)
				{
					// listStatus is only set false here; this method never sets it true.
					listStatus=false;
				}
				// The message is sent whether or not loading succeeded, so the handler can close
				// the progress dialog.
				handler.sendEmptyMessage(0);
			}
		}.start();
	}
	private Handler handler;
	String responseResultForGetList;
	boolean listStatus;


	private void ShowDialogAlertForCustomeList() 
	{
		Cursor modelCursor=db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+IdOfAttributesPK+"' ORDER BY SequenceNo,Name", null);
		Boolean HideImageFlag = false;
		if (modelCursor != null)
		{
			while (modelCursor.moveToNext()) 
			{
				// A single row with HideImage 0 is enough to use the image list. If every row
				// hides its image, or there are no rows, dialog 9 is shown instead.
				if((modelCursor.getInt(modelCursor.getColumnIndex("HideImage"))) == 0)				
					HideImageFlag = true;
			}
		}
		if(!HideImageFlag)
		{
			showDialog(9);
		}
		else
		{
			AlertDialog.Builder dia1=new AlertDialog.Builder(this);
			ListView listview=new ListView(this);
			LinearLayout layout=new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			dia1.setTitle(LanguageAndThemeHelper.getValue("Choose"));

			layout.addView(listview);
			dia1.setView(layout);
			AccountAdapter2 accountAdapter=new AccountAdapter2(modelCursor);

			// -1 means no item starts out selected. The cursor stays open because the click
			// handler moves it to the chosen position.
			dia1.setSingleChoiceItems(accountAdapter, -1, new DialogInterface.OnClickListener( )
			{
				public void onClick(DialogInterface dialog, int which)
				{
					modelCursor.moveToPosition(which);
					// Concatenating with "" turns a null column into the text "null", so only an
					// actual empty string counts as empty below.
					String ExtendedVal=""+modelCursor.getString(modelCursor.getColumnIndex("ExtendedValue"));
					listValue=""+modelCursor.getString(modelCursor.getColumnIndex("Value"));
					listName = modelCursor.getString(modelCursor.getColumnIndex("Name"));
					// An empty Value leaves the Value and ExtendedValue columns as they are; only
					// AttributeValue is updated, with the item name.
					if(listValue.length()==0)
					{	
						if(isRequired==1)
							listValue=LanguageAndThemeHelper.getValue("Required");
						else
							listValue=LanguageAndThemeHelper.getValue("Optional");
					}
					else
					{
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("Value", listValue);
						dataToInsert.put("ExtendedValue", ExtendedVal);
						db.update("Attributes",dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					} 
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue", listName);
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

					dialog.dismiss();
					
					
					callLisyDataChanging();
				}
			});
			dia1.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					// Clearing empties the stored Value and shows the placeholder or the
					// Required/Optional label in its place.
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", "");
					db.update("Attributes",dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					if(placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null"))
						listValue = placeHolderValue;
					else if(isRequired == 1)
						listValue = LanguageAndThemeHelper.getValue("Required");
					else
						listValue = LanguageAndThemeHelper.getValue("Optional");

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue", listValue);
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					
					callLisyDataChanging();
				}
			});

			dia1.show();
		}
	}

	int _isFiltered=0;
	String filterAttributeAlias = "";
	String filterkey;
	public boolean getFilteredList(int AttTypeID, int IdOfAttributesPK, String FilterAttributeAlias, String FilterKey) throws JSONException, UnsupportedEncodingException
	{
		String GetAttributeTypeValueList = PreferenceManager.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
		String EncodeinFilterKey = URLEncoder.encode(FilterKey, "utf-8");

		// The stored base URL is used as-is, so it must already end where a query parameter can
		// follow. The filter key is URL-encoded as UTF-8, so "a b" is sent as "a+b".
		String URL = GetAttributeTypeValueList+"attributeTypeID="+AttTypeID+"&filterKey="+EncodeinFilterKey; 

		HttpClient client = new DefaultHttpClient();
		// This sets only the connection timeout of 10000 ms; reading the body has no limit set
		// here.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); 
		JSONObject json=new JSONObject();
		try
		{
			HttpGet GET=new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);

			GET.setHeader("json", json.toString());
			HttpResponse response=client.execute(GET);

			if(response != null)
			{
				InputStream in=response.getEntity().getContent();
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				// The body is read in 512-byte chunks until read returns -1 at end of stream.
				while(true)
				{
					read = bis.read(buffer);
					if(read == -1){ break;}
					baf.append(buffer, 0, read);
				}
				// If the request throws, this field keeps whatever the previous call stored, and
				// that text is what gets parsed below.
				responseResultForGetList=new String(baf.toByteArray()); 
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		/** Check Old Record for List Items and Delete it. */
		Cursor CursorRecordExist=db.rawQuery("SELECT * FROM  List WHERE AttributeTypeID='"+AttTypeID+"' AND AttributeIdFk='"+IdOfAttributesPK+"'", null);
		if (CursorRecordExist != null)
		{
			while (CursorRecordExist.moveToNext()) 
			{
				final String _AttributeTypeID=							CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeTypeID"));
				final String _AttributeIdFk=							CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeIdFk"));
				
				// Every matching row gets the same AttributeTypeID and AttributeIdFk, so the first
				// pass deletes them all and later passes find nothing.
				db.execSQL("DELETE FROM   List WHERE AttributeTypeID=? AND AttributeIdFk=?", new Object[] { _AttributeTypeID, _AttributeIdFk });
				
			}
		}
		/**Parse JSON responce */
		examineJSONFileForAttriputes(responseResultForGetList, IdOfAttributesPK);

		return true;
	}

	public  void examineJSONFileForAttriputes(String responseResultForAttriputes, int _id) throws JSONException 
	{
		// All inserts share one transaction. A JSONException skips setTransactionSuccessful, so
		// none of the rows from that response are kept.
		db.beginTransaction();
		try
		{
			// The service returns the result as a JSON string inside the outer object, so it is
			// parsed a second time before RootResults can be read.
			JSONObject responce=new JSONObject(responseResultForAttriputes);
			String convertToJSON=responce.getString("GetAttributeTypeValueListResult");
			JSONObject responseResult=new JSONObject(convertToJSON);
			
			JSONArray RootResultarray=new JSONArray();
			
			RootResultarray=responseResult.getJSONArray("RootResults");

			for(int i=0;i<RootResultarray.length();i++)
			{

				JSONObject RootResultItems=RootResultarray.getJSONObject(i);

				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put("AttributeTypeID",RootResultItems.getString("AttributeTypeID"));
				dataToInsert.put("AttributeTypeValueID", RootResultItems.getString("AttributeTypeValueID"));
				dataToInsert.put("Name", RootResultItems.getString("Name"));
				dataToInsert.put("Value", RootResultItems.getString("Value"));
				dataToInsert.put("ExtendedValue", RootResultItems.getString("ExtendedValue"));
				dataToInsert.put("AttributeIdFk",_id);
				dataToInsert.put("SequenceNo",RootResultItems.getString("SequenceNo"));

				// "Name" is the null-column hack, so an empty ContentValues would still insert a
				// row.
				db.insert("List", "Name",dataToInsert);
				
				ContentValues dataToInsert1 = new ContentValues();
				// IsListLoaded is set once per inserted item. An empty RootResults array leaves
				// the flag unchanged.
				dataToInsert1.put("IsListLoaded",1);
				db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
			}

			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}

	}

	public boolean getList(int AttTypeID, int IdOfAttributesPK) throws JSONException
	{
		String GetAttributeTypeValueList = PreferenceManager.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);

		String URL = GetAttributeTypeValueList+"attributeTypeID="+AttTypeID;

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); 
		JSONObject json=new JSONObject();
		try
		{
			HttpGet GET=new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);

			GET.setHeader("json", json.toString());
			HttpResponse response=client.execute(GET);

			if(response != null)
			{
				InputStream in=response.getEntity().getContent();
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while(true)
				{
					read = bis.read(buffer);
					if(read == -1){ break;}
					baf.append(buffer, 0, read);
				}
				responseResultForGetList=new String(baf.toByteArray()); 
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		/**Parse JSON responce */
		examineJSONFileForAttriputes(responseResultForGetList,IdOfAttributesPK);
		return true;
	}

	protected void alertbox(String title, String mymessage) 
	{
		AlertDialog.Builder alertDialog =new AlertDialog.Builder(this).setMessage(mymessage)
		.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
		.setCancelable(true)
		.setNeutralButton(LanguageAndThemeHelper.getValue("Ok"), new DialogInterface.OnClickListener()
		{                                           
			public void onClick(DialogInterface dialog, int whichButton)
			{  
				// Ok only dismisses the alert; nothing else changes.
				dialog.cancel();
			}
		});

		alertDialog.show();
	}
}
