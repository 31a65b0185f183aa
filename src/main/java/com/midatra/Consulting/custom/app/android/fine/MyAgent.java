/*
 * Shows the current user's catalog categories in a list read from the shared SQLite database,
 * joining ServiceCatalog and ServiceCategory rows for that user's account. On creation it reads
 * UserID from default shared preferences and binds the query cursor through RequestDetailsAdapter.
 * When the UserAccount row's IsAgentCatalogLoaded flag is zero, or on a pull-to-refresh, a
 * background thread downloads and inserts the catalog through GetCatalog, then signals the
 * handler. The handler hides the progress bar, ends the refresh state and re-queries the list on
 * success. Tapping a row stores its id and name in preferences and opens ServiceSubCatalog.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.services.GetCatalog;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

public class MyAgent extends Activity implements View.OnClickListener{

	ExpandableListAdapter mAdapter;
	SQLiteDatabase db = null;
	ListView requestDetailsListView = null;
	/**
	 * Cursor over the joined catalog rows; onListClick moves it to the tapped position, so it must
	 * stay the one the adapter shows, which is why the handler replaces both together.
	 */
	Cursor model = null;
	RequestDetailsAdapter adapter = null;
	int idToGetLastRow = 0;	
	int idToGetLastRow2 = 0;
	int idToGetLastRow3 = 0;
	int ServiceID = 0;
	int _idpk = 0;
	/**
	 * Read from preferences in onCreate and again in onResume; getAll and the download both filter
	 * by it, and 0 is the fallback when no UserID is stored.
	 */
	int userID = 0;

	/**
	 * Copied from the UserAccount row's IsAgentCatalogLoaded column; zero makes onCreate start a
	 * download.
	 */
	int isLoadedOfAgent = 0;

	String responseResult = "";

	ProgressDialog myProgressDialog = null;
	ProgressDialog myProgressDialog3 = null;

	PullToRefreshListView pullToRefreshView = null;

	ImageView BTN_Up = null;
	Button BTN_More = null;	
	TextView TV_Title = null; 
	ImageButton IMG_Btn = null;
	QuickAction quickAction = null;


	ProgressBar progressBar = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.my_agent);

		initialComponentDec();

		TV_Title.setText(LanguageAndThemeHelper.getValue("MyAgent"));		

		// Restores the parcelable saved by onSaveInstanceState under the same key; on first launch
		// the field stays null.
		if (savedInstanceState != null) 
		{
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}

		userID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID", 0);

		db = SharedContent.db;
		
		requestDetailsListView = (ListView)findViewById(android.R.id.list);

		pullToRefreshView = (PullToRefreshListView)findViewById(R.id.pull_to_refresh_listview);		
		
        model = getAll(db);
        // startManagingCursor ties the cursor to the activity lifecycle, so it is deactivated and
        // requeried with the activity.
        startManagingCursor(model);
        adapter = new RequestDetailsAdapter(model);
        requestDetailsListView.setAdapter(adapter);

        requestDetailsListView.setOnItemClickListener(onListClick);


		// Looks up the user's account row; if several rows matched, the loop keeps the last one's
		// flag, and with no match isLoadedOfAgent stays 0, so the catalog is downloaded.
		Cursor curToCheckProviderLoaded = db.rawQuery("SELECT * FROM "+"UserAccount"+ " WHERE "+""+ "_id" +"=" +"'"+userID+"'", null);
		if(curToCheckProviderLoaded!=null)
		{
			while (curToCheckProviderLoaded.moveToNext()) 
			{
				isLoadedOfAgent = curToCheckProviderLoaded.getInt(curToCheckProviderLoaded.getColumnIndex("IsAgentCatalogLoaded"));
			}
		}
		curToCheckProviderLoaded.close();

		if(isLoadedOfAgent==0)
		{
			showProgressBarForGetAgentCatalog();
		}

		// Pulling the list down reruns the same download; the refresh indicator is cleared later
		// by GetDataTask once the handler runs.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() 
		{

			@Override
			public void onRefresh() 
			{
				showProgressBarForGetAgentCatalog();
			}
		});
	}

	/**
	 * Builds an intent for Catalog with FLAG_ACTIVITY_CLEAR_TOP, so an existing Catalog instance
	 * in the task is brought forward and the activities above it are finished.
	 */
	public static Intent createIntent(Context context) 
	{
		Intent i = new Intent(context, Catalog.class);

		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		return i;
	}

	@Override
	public void onClick(View v) 
	{
		// The title text also routes clicks here, but neither case matches its id, so its clicks
		// do nothing.
		switch(v.getId())
		{
		case R.id.Up:
			finish();
			break;

		case R.id.More:

			// Opens HomePageActivity with PageID 1 and isAsDialoge 1; initialComponentDec hides
			// and disables the More button, so this branch is reached only if that changes.
			Intent i = new Intent(MyAgent.this, HomePageActivity.class);
			Bundle bun = new Bundle();
			bun.putInt("PageID", 1);
			bun.putInt("isAsDialoge", 1);
			i.putExtras(bun);
			startActivity(i);

			break;
		}
	}

	public void initialComponentDec()
	{
		BTN_Up = (ImageView)findViewById(R.id.Up);
		BTN_More = (Button)findViewById(R.id.More);
		TV_Title = (TextView)findViewById(R.id.TitleTXT_Bar);

		BTN_More.setVisibility(View.GONE);
		BTN_More.setEnabled(false);

		BTN_Up.setOnClickListener(this);
		BTN_More.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}	

	/**
	 * Runs the join inside a transaction and returns the cursor, or null if rawQuery throws
	 * SQLException, which is only printed. Rows are limited to the user's account with
	 * RequesterOrProvider equal to 2 and sorted by category Weight, then Name.
	 */
	Cursor getAll(SQLiteDatabase db)
	{	
		Cursor cur2 = null;

		try
		{
			db.beginTransaction();

			cur2 = db.rawQuery(
					"SELECT * FROM "+ " " + 
							"ServiceCatalog"+ " " + "SCATA JOIN "+ "ServiceCategory"+ " " + "SCATEG" +
							"   ON " + "SCATA." + "_id" +"="+"SCATEG."+"ServiceCatalogId" + " WHERE SCATA." + "AccountId" +"="+"'"+userID+"'" +
							" AND " + "SCATA."+"RequesterOrProvider" + "=" + "'"+2+"'"+" ORDER BY SCATEG."+"Weight"+","+"SCATEG."+"Name"+" ASC", null);

			db.setTransactionSuccessful();
		}
		catch(SQLException e)
		{
			e.printStackTrace(); 
		}
		finally
		{
			db.endTransaction();
		}
		return cur2; 
	}

	/**
	 * View holder kept in each row's tag, so bindView can refill a recycled row without building a
	 * new holder.
	 */
	class AccountWrapper
	{
		private TextView ServiceNameCatalog = null;

		private View row = null;

		AccountWrapper(View row) 
		{
			this.row = row;
		}

		void populateFrom(Cursor c)  
		{
			getAttName().setText(c.getString(c.getColumnIndex("Name")));
		}

		/**
		 * Finds the TextView once and caches it, but reapplies the current theme color on every
		 * call, so a theme change shows on rebound rows.
		 */
		TextView getAttName() 
		{
			if (ServiceNameCatalog == null) 
			{
				ServiceNameCatalog = (TextView) row.findViewById(R.id.textView_catalog_name);
			}
			ServiceNameCatalog.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
			return ServiceNameCatalog;
		}
	}

	private AdapterView.OnItemClickListener onListClick =  new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			model.moveToPosition(position);
			_idpk = model.getInt(model.getColumnIndex("_id"));

			String name = model.getString(model.getColumnIndex("Name"));		
			int categoryID = model.getInt(model.getColumnIndex("ServiceCategoryId"));

			// CategoryID and ServiceSubCatalogTit are stored in preferences as well as passed in
			// the bundle; onResume resets them to 0 and null when this screen shows again.
			PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putInt("CategoryID", _idpk).commit();
			PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putString("ServiceSubCatalogTit", name).commit();

			Intent intentToLunchSubCatalog = new Intent(MyAgent.this, ServiceSubCatalog.class);

			Bundle bundle = new Bundle();
			bundle.putInt("CategoryID", _idpk);
			bundle.putString("Title", name);

			// ServiceSubCatalog lists the category as the agent's newer catalog holds it.
			ServiceSubCatalog.startForCategory(MyAgent.this, intentToLunchSubCatalog, bundle, 0, "ServiceAgent", categoryID);
		}
	};

	//=========================Adapter=============================================//
	class RequestDetailsAdapter extends CursorAdapter 
	{
		RequestDetailsAdapter(Cursor c)   {
			super(MyAgent.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) 
		{
			// Rows always come from newView, which sets the tag, so the cast here finds a wrapper.
			AccountWrapper wrapper = (AccountWrapper) row.getTag();

			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) 
		{
			View row = getLayoutInflater().inflate(R.layout.row_of_list_of_catalog, parent, false);

			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);

			wrapper.populateFrom(c);

			return row;
		}
	}
	//=========================== For Activity Status===================//
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);

		// Saved under the same key that onCreate reads back.
		outState.putParcelable("yourObject", mYourObject);
	}

	public void onDestroy() 
	{
		super.onDestroy();
	}

	Parcelable mYourObject;

	@Override
	protected void onResume() 
	{
		super.onResume();		

		// Each resume writes AnyClass and AgentOrRequester as 2, resets the category, step,
		// interactor and requester values to 0 and the title to null, and rereads UserID.
		PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putInt("AnyClass", 2).commit();
		PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putInt("AgentOrRequester", 2).commit();
		PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putInt("CategoryID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putString("ServiceSubCatalogTit", null).commit();
		userID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID", 0);		

		PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putInt("SourceServiceStepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putInt("stepIDActual", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putInt("InteractorID", 0).commit();	
		PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putInt("stepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(MyAgent.this).edit().putInt("requesterID", 0).commit();
	}

	@Override
	public void onBackPressed() 
	{		
		finish();
	}

	/**
	 * Created as a field during activity construction, so it is bound to the main thread and can
	 * touch views when the download thread posts to it.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			progressBar.setVisibility(View.GONE);

			// GetDataTask only ends the pull-to-refresh state, so it runs for every outcome.
			new GetDataTask().execute();

			// Connection is checked before the status flag because the download thread sets the
			// flag true even when it skipped the download offline. For example, offline shows
			// ConnectionMSG, online with an exception shows ServerDown, and otherwise the list is
			// re-queried.
			if(checkInternetConnection()==false)
			{
				Toast.makeText(MyAgent.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();	

			}
			else if(getAgentCatalogStatus==false)
			{
				Toast.makeText(MyAgent.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();	

			}
			else
			{
				// A fresh cursor and adapter replace the old ones, keeping model aligned with what
				// onListClick reads.
				model = getAll(db);
				startManagingCursor(model);
				adapter = new RequestDetailsAdapter(model);
				requestDetailsListView.setAdapter(adapter);
			}

		}
	};

	/**
	 * Shows the progress bar and starts a new download thread on each call.
	 */
	public void showProgressBarForGetAgentCatalog(){
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);

		// load the agent catalog on a background thread
		new Thread() {
			public void run() {
				try {
					// When offline the download is skipped but the status is still set true; any
					// exception from parsing or inserting sets it false instead.
					if (checkInternetConnection())
					{
						GetCatalog getCatalog = new GetCatalog(MyAgent.this, db);
						getCatalog.parseAndInsertAllCatalog(0,0,"ServiceAgent",0, ""+userID,2,0,"null");

					}
					getAgentCatalogStatus = true;

				} catch (Exception e) {

					getAgentCatalogStatus = false;
				}

				// tell the UI handler that loading is finished
				handler.sendEmptyMessage(0);
			}
		}.start();

	}

	/**
	 * Written by the download thread and read by the handler, which only receives the message
	 * after the write.
	 */
	boolean getAgentCatalogStatus = false;

	public boolean checkInternetConnection()
	{
		return SharedObjects.checkInternetConnection(this);
	}
	//==========================Refresh==================================================//
	private class GetDataTask extends AsyncTask<Void, Void, String[]> 
	{
		@Override
		protected String[] doInBackground(Void... params) 
		{
			// no background work; the task only ends the pull-to-refresh state
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) 
		{
			// Runs on the main thread after the empty background step, returning the list to its
			// idle state.
			pullToRefreshView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
