/*
 * Lists the signed-in user's addresses from the local InteractorAddressListResult table and opens
 * EditAddressModeActivity to view, add or edit one. On create (when the UserAccount row calls for
 * it) and on pull-to-refresh, a worker thread downloads the list through GetInteractorAddressList;
 * confirming a removal takes the same path, first copying the selected row into the static
 * keywords map and sending a JSON object built from it. The worker always posts to handler, which
 * dismisses the progress dialog, ends the refresh animation and requeries the list on the main
 * thread. The _id field carries the chosen row between the list listeners, the context menu and
 * the delete path.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.services.GetInteractorAddressList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetInteractorAddressListActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds the column values of the address picked for removal, keyed by column name; it is
	 * static, so every instance shares it, and it is written from the worker thread.
	 */
	private static HashMap<String, String> keywords=new HashMap<String, String>();	
	int RequestIDPK;
	/**
	 * Only round-tripped through the saved instance state; nothing else here reads it.
	 */
	Parcelable mYourObject;
	SQLiteDatabase db = null;
	ListView requestDetailsListView = null;
	ImageView BTN_Up = null;
	boolean fileRetrievingStatus;
	TextView TitleTXT_Bar = null;
	String storagePath = "";
	ProgressDialog myProgressDialog = null;
	int userID = 0;

	PullToRefreshListView pullToRefreshView = null;

	Cursor model = null;
	RequestDetailsAdapter adapter = null;
	ImageView BTN_Add = null;
	/**
	 * _id of the row last clicked or long-clicked; getGroupName and getSelectedAddress query by
	 * it.
	 */
	int _id = 0;
	/**
	 * Written by the worker thread and read by handler only after the worker's message arrives.
	 */
	boolean gettingAddressStatus = false;
	TextView noRecord = null;
	
	JSONObject jsonObject = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.extra_att);
		// Replacing the static map drops values left by an earlier instance.
		keywords= new HashMap<String,String>();
		initialControl();
		TitleTXT_Bar.setText(LanguageAndThemeHelper.getValue("Addresses"));
			
		if (savedInstanceState != null) {
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}
		
		userID = PreferenceManager.getDefaultSharedPreferences(
				this).getInt("UserID", 0);
		storagePath = PreferenceManager
				.getDefaultSharedPreferences(this)
				.getString("StoragePath", null);
		// Shared database handle; this activity never closes it.
		db = SharedContent.db;
		
		// Starts a server download when checkIAddressLoaded says one is needed; meanwhile the
		// query below shows what is already stored, and handler requeries once the download ends.
		if(checkIAddressLoaded())
			showProgressBarForGetInteractoeAddresses(false);
		
		// Init AC adapter
		model = getAll(db);
		// Lets the activity deactivate and requery this cursor along with its own lifecycle.
		startManagingCursor(model);

		adapter = new RequestDetailsAdapter(model);
		requestDetailsListView.setAdapter(adapter);
		requestDetailsListView.setOnItemClickListener(onListClick);
		requestDetailsListView.setOnItemLongClickListener(onListLongClick);
		// The count comes from the adapter, so zero rows shows the localized "NoRecords" text.
		if(requestDetailsListView.getCount()==0)
		{
			noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		}else
		{
			noRecord.setText("");
		}
		
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
					// Pull-to-refresh always downloads without a delete.
					showProgressBarForGetInteractoeAddresses(false);
			}
		});
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
	  super.onSaveInstanceState(outState);
	  outState.putParcelable("yourObject", mYourObject);
	}
	
	/**
	 * Returns the Name of row _id, or "" when no row matches; used as the context menu header.
	 */
	public String getGroupName() {
		Cursor cur = db.rawQuery(
				"SELECT * FROM  InteractorAddressListResult   WHERE  _id='" + _id
						+ "'", null);
		if (cur != null && cur.moveToNext()) {
			String name = cur.getString(cur.getColumnIndex("Name"));
			cur.close();
			return name;
		}
		cur.close();
		return "";
	}
	
	/**
	 * Returns the verdict of the last matching UserAccount row: true (download needed) unless
	 * ExtraBoolRec_1 is 1. For example, a value of 0 gives true, a value of 1 gives false, and no
	 * row at all gives false, so no download starts.
	 */
	public boolean checkIAddressLoaded() 
	{
        Cursor isAddressLoaded = db.rawQuery("SELECT * FROM UserAccount WHERE _id='"+userID+"'",null);
        
        boolean isLoa=false;
        if(isAddressLoaded!=null)
        {
                while(isAddressLoaded.moveToNext())
                {
                        if(isAddressLoaded.getInt(isAddressLoaded.getColumnIndex("ExtraBoolRec_1"))==1)
                                isLoa=false;
                        else
                                isLoa=true;
                }
        }
        isAddressLoaded.close();
        return isLoa;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}


	/**
	 * Returns this user's rows ordered by AddressID, or null if the query throws SQLException; the
	 * result feeds the adapter directly.
	 */
	Cursor getAll(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery(
					"SELECT * FROM  InteractorAddressListResult   WHERE  UserIDFK="+userID+" ORDER BY AddressID",
					null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur;
	}
	
	/**
	 * Same query pattern as getAll, but selects only the row whose _id equals the _id field.
	 */
	Cursor getSelectedAddress(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery(
					"SELECT * FROM  InteractorAddressListResult   WHERE  _id=" + _id,
					null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return cur;
	}
	

	/**
	 * View holder kept in each row's tag, so each row's TextViews are looked up only once; only
	 * the Name column is written, to the first TextView.
	 */
	class AccountWrapper {
		private TextView AttName = null;
		private TextView AttValue = null;
		private View row = null;

		AccountWrapper(View row) {
			this.row = row;
		}

		void populateFrom(Cursor c) {
			getAttLine1().setText(c.getString(c.getColumnIndex("Name")));
		}

		TextView getAttLine1() {
			if (AttName == null) {
				AttName = (TextView) row.findViewById(R.id.AttributesName);
			}
			return (AttName);
		}

		TextView getAttLine2() {
			if (AttValue == null) {
				AttValue = (TextView) row.findViewById(R.id.AttributesValue);
			}
			return (AttValue);
		}
	}

	/**
	 * newView inflates a row and attaches its wrapper; bindView reuses that wrapper when recycled
	 * rows are rebound to another cursor position.
	 */
	class RequestDetailsAdapter extends CursorAdapter {
		RequestDetailsAdapter(Cursor c) {
			super(GetInteractorAddressListActivity.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom(c);

		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			View row = getLayoutInflater().inflate(
					R.layout.row_of_list_adresses, parent, false);
			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);

			// make sure data is populated
			wrapper.populateFrom(c);

			row.setEnabled(false);
			return (row);
		}
	}

	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {

		// Moves the shared cursor to the clicked position to read _id, then opens the editor with
		// stateMode 4 and that id.
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			model.moveToPosition(position);
			_id = model.getInt(model.getColumnIndex("_id"));
			 Intent intent = new Intent(GetInteractorAddressListActivity.this ,	EditAddressModeActivity.class);
 		 	  Bundle bundle = new Bundle();
   		 	 bundle.putInt("AddressIDPK",_id);
   		 	  bundle.putInt("stateMode",4);
            intent.putExtras(bundle);
           startActivity(intent);
		}
	};

	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {

		// Records _id, then sets it as the list's view id so onCreateContextMenu can pass it on as
		// the menu item id; returning false lets the long press go on to open the context menu.
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			model.moveToPosition(position);
			_id = model.getInt(model.getColumnIndex("_id"));
			registerForContextMenu(requestDetailsListView);
			requestDetailsListView.setId(_id);
			return false;
		}
	};
	
	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.Up:
			finish();
			break;
		// Opens the editor with stateMode 1 and no AddressIDPK; the missing break only falls into
		// default, which does nothing.
		case R.id.addAddress:
			Intent intent = new Intent(GetInteractorAddressListActivity.this,EditAddressModeActivity.class);
		 	Bundle bundle = new Bundle();
		 	bundle.putInt("stateMode",1);
		 	intent.putExtras(bundle);
		 	startActivity(intent);
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		model = getAll(db);
		startManagingCursor(model);
		adapter = new RequestDetailsAdapter(model);
		requestDetailsListView.setAdapter(adapter);
		requestDetailsListView.setOnItemClickListener(onListClick);
		requestDetailsListView.setOnItemLongClickListener(onListLongClick);
		if(requestDetailsListView.getCount()==0)
		{
			noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		}else
		{
			noRecord.setText("");
		}
	}

	public void initialControl() {
		pullToRefreshView =(PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		requestDetailsListView = (ListView) findViewById(android.R.id.list);
		BTN_Up = (ImageView) findViewById(R.id.Up);
		BTN_Add = (ImageView) findViewById(R.id.addAddress);
		TitleTXT_Bar = (TextView) findViewById(R.id.TitleTXT_Bar);
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		
		
		BTN_Up.setOnClickListener(this);
		BTN_Add.setOnClickListener(this);
		
	}

	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(getGroupName());
		menu.setHeaderIcon(R.drawable.icon_info);
		String EditAddress = LanguageAndThemeHelper.getValue("EditAddress");
		String DeleteAddress = LanguageAndThemeHelper.getValue("RemoveAddress");

		menu.add(0, v.getId(), 1, EditAddress);
		menu.add(0, v.getId(), 2, DeleteAddress);

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		String DeleteAddress = LanguageAndThemeHelper.getValue("RemoveAddress");
		String AreYouSure = LanguageAndThemeHelper.getValue("AreYouSure");
		item.getGroupId();
		if (item.getOrder() == 1) {
			
			 Intent intent = new Intent(GetInteractorAddressListActivity.this ,EditAddressModeActivity.class);
		 	  Bundle bundle = new Bundle();
		 	bundle.putInt("AddressIDPK",item.getItemId());
		 	  bundle.putInt("stateMode",2);
		      intent.putExtras(bundle);
		     startActivity(intent);

		} else if (item.getOrder() == 2) {
			alertbox(AreYouSure, DeleteAddress, item.getItemId());
			
		} else if (item.getOrder() == 3) {
		}

		
		return true;
	}

	
	/**
	 * Cancel only closes the dialog; Ok starts the delete path, which works from the _id field.
	 */
	protected void alertbox(String title, String mymessage, final int GroupID) {
		new AlertDialog.Builder(this).setMessage(mymessage)
				.setIcon(android.R.drawable.ic_menu_delete).setTitle(title)
				.setCancelable(true)
				.setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				})
				.setNeutralButton(LanguageAndThemeHelper.getValue("Ok"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						showProgressBarForGetInteractoeAddresses(true);
						
					}
				}).show();
	}
	
	/**
	 * Does no background work; its onPostExecute runs on the main thread and ends the
	 * pull-to-refresh animation.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected void onPostExecute(String[] result) {
			pullToRefreshView.onRefreshComplete();
			super.onPostExecute(result);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}
	}
	
	/**
	 * Copies each column of the selected row into keywords. Prefixing with "" turns a SQL NULL
	 * into the text "null", so a NULL City is stored as "null"; if several rows matched, the last
	 * one's values would remain.
	 */
	public void getAddressData(){
		Cursor cursor=getSelectedAddress(db);
		if(cursor!=null){
			while(cursor.moveToNext()){
				String AddressID="" + cursor.getString(cursor.getColumnIndex("AddressID"));
				String City="" + cursor.getString(cursor.getColumnIndex("City"));
				String CountryID="" + cursor.getString(cursor.getColumnIndex("CountryID"));
				String DTOState="" + cursor.getString(cursor.getColumnIndex("DTOState"));
				String Fax="" + cursor.getString(cursor.getColumnIndex("Fax"));
				String LocationExtendedValue="" + cursor.getString(cursor.getColumnIndex("LocationExtendedValue"));
				String LocationValue="" + cursor.getString(cursor.getColumnIndex("LocationValue"));
				String Name="" + cursor.getString(cursor.getColumnIndex("Name"));
				String Phone="" + cursor.getString(cursor.getColumnIndex("Phone"));
				String PostalCode="" + cursor.getString(cursor.getColumnIndex("PostalCode"));
				String State="" + cursor.getString(cursor.getColumnIndex("State"));
				String Street1="" + cursor.getString(cursor.getColumnIndex("Street1"));
				String Street2="" + cursor.getString(cursor.getColumnIndex("Street2"));
				String countryName="" + cursor.getString(cursor.getColumnIndex("countryName"));
				
				setValue("AddressID", AddressID);
				setValue("City", City);
				setValue("CountryID", CountryID);
				setValue("DTOState", DTOState);
				setValue("Fax", Fax);
				setValue("LocationExtendedValue", LocationExtendedValue);
				setValue("LocationValue", LocationValue);
				setValue("Name", Name);
				setValue("Phone", Phone);
				setValue("PostalCode", PostalCode);
				setValue("State", State);
				setValue("Street1", Street1);
				setValue("Street2", Street2);
				setValue("countryName", countryName);
				
			}
		}
		cursor.close();
	}
	public String getValue(String Key)
	{
		return keywords.get(Key);
	}
	public void setValue(String Key,String value)
	{
		keywords.put(Key,value);
		return;
	}
	// DTOState 3 marks the address for deletion
	public void setJSONOBJAddressDTOS() throws JSONException{
		// Only AddressID and CountryID come from keywords; every other field is sent blank.
		jsonObject = new JSONObject();
		jsonObject.put("AddressID", "" + getValue("AddressID"));
		jsonObject.put("City", "");
		jsonObject.put("Fax","");
		jsonObject.put("LocationValue","");
		jsonObject.put("Name","");
		jsonObject.put("Phone", "");
		jsonObject.put("PostalCode","");
		jsonObject.put("State", "");
		jsonObject.put("Street1","");
		jsonObject.put("Street2","");
		jsonObject.put("DTOState", 3);
		jsonObject.put("LocationExtendedValue","");
		jsonObject.put("CountryID",""+getValue("CountryID"));
	}
	
	JSONObject getJSONOBJ(){
		return jsonObject;
	}
	
	/**
	 * The dialog appears before the worker starts, and the worker's message is the only thing that
	 * dismisses it.
	 */
	public void showProgressBarForGetInteractoeAddresses(final boolean hasDeleteOperation) {
		myProgressDialog = ProgressDialog.show(this, null,LanguageAndThemeHelper.getValue("Clouding") + "...", true);
		Thread worker = new Thread() {
			public void run() {
				GetInteractorAddressList ref = new GetInteractorAddressList(
						GetInteractorAddressListActivity.this, db);
				try {
					// For a removal: read the selected row, build the JSON, send it, then download
					// the list again so the local table reflects the change.
					if(hasDeleteOperation)
					{
						getAddressData();
						setJSONOBJAddressDTOS();
						ref.MaintainInteractorAddress(userID,0,getJSONOBJ());
						ref.getInteractorAddressList(0, userID);
					}
					else
					{
						ref.getInteractorAddressList(0, userID);
					}	
					gettingAddressStatus = true;	
				} catch (Exception e) {
					gettingAddressStatus = false;
					e.printStackTrace();
				}
				// Sent after the try/catch, so the dialog is dismissed whether the calls succeed
				// or fail.
				handler.sendEmptyMessage(0);	
			}
		};
		worker.start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			new GetDataTask().execute();
			// check internet connection
			if (checkInternetConnection()) {
				if (gettingAddressStatus) {
					// Init AC adapter
					model = getAll(db);
					startManagingCursor(model);
					adapter = new RequestDetailsAdapter(model);
					requestDetailsListView.setAdapter(adapter);
					requestDetailsListView.setOnItemClickListener(onListClick);
					requestDetailsListView.setOnItemLongClickListener(onListLongClick);
					if(requestDetailsListView.getCount()==0)
					{
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
					}else
					{
						noRecord.setText("");
					}
				}
				else
				{
					Toast.makeText(GetInteractorAddressListActivity.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();	
				}	
			} else {
				Toast.makeText(GetInteractorAddressListActivity.this,LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}
	
}
