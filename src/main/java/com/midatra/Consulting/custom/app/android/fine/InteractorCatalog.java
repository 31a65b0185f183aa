/*
 * Shows one interactor's service categories from the local SQLite catalog and opens a category's
 * sub-catalog when a row is tapped. onCreate reads the account and interactor ids from the
 * launching intent, starts a background download if the account row says the catalog is not loaded
 * yet, and binds a cursor from getAll to the list. Downloads, whether at start or from
 * pull-to-refresh, run on a worker thread and post to handler3. handler3 hides the spinner, ends
 * the refresh gesture and re-queries the list. Several default SharedPreferences keys carry the
 * current screen and selection to other screens.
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
import android.view.WindowManager;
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

public class InteractorCatalog extends Activity implements View.OnClickListener{
	SQLiteDatabase db=null;
	ListView requestDetailsListView=null;
	Cursor model=null;
	GetCatalog getCatalog=null;
	RequestDetailsAdapter adapter=null;
	/**
	 * The ServiceID and idToGetLastRow fields are never read or written in this class.
	 */
	int ServiceID=0;
	int idToGetLastRow=0;
	int idToGetLastRow2=0;
	int idToGetLastRow3=0;
	String responseResult="";
	 ExpandableListAdapter mAdapter;
	   Parcelable mYourObject;
	
	ProgressDialog myProgressDialog=null;
	ProgressDialog myProgressDialog3=null;
	/**
	 * Holds the _id of the most recently tapped row and is overwritten on each tap.
	 */
	int _idpk=0;
	int userID=0;
	int isLoadedOfAgent=0;
	PullToRefreshListView pullToRefreshView=null;
	ImageView BTN_Up=null;
	Button BTN_More=null;
	TextView TV_Title=null;
	ImageButton IMG_Btn=null;
	int interactorID=0;
	String FullName="";
	/**
	 * Copied from the UserAccount row in onCreate; 0 means the catalog must be fetched before the
	 * list is useful.
	 */
	int IsInteractorCatalogLoaded=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.my_agent);
		initialComponentDec();
		  if (savedInstanceState != null) {
		         // Restore value of members from saved state
			  mYourObject = savedInstanceState.getParcelable("yourObject");
		    } 
		// The extras must be present, because getExtras returning null would fail on the next
		// line.
		Bundle bundle = this.getIntent().getExtras();
		userID  = bundle.getInt("idSubUnitPK");
		interactorID = bundle.getInt("interactorID");
		FullName=bundle.getString("FullName");
		TV_Title.setText(FullName);
		db=SharedContent.db;
		getCatalog=new GetCatalog(this,db);
		requestDetailsListView=(ListView)findViewById(android.R.id.list);
		pullToRefreshView=(PullToRefreshListView)findViewById(R.id.pull_to_refresh_listview);
		Cursor curToCheckProviderLoaded=db.rawQuery("SELECT * FROM UserAccount" +
				" WHERE _id='"+userID+"'",null);
		// If several rows matched, the loop would leave the flag from the last one.
		if(curToCheckProviderLoaded!=null)
		{
			while(curToCheckProviderLoaded.moveToNext())
			{
				IsInteractorCatalogLoaded=curToCheckProviderLoaded.getInt((curToCheckProviderLoaded.getColumnIndex("IsInteractorCatalogLoaded")));
			}
		}
		curToCheckProviderLoaded.close();
		if(IsInteractorCatalogLoaded==0)
		{	
			showProgressBarForGetInteractorCatalog();
		}
		// Binds whatever is stored now, so an empty list can show until handler3 reloads after the
		// download.
		model=getAll(db);
		startManagingCursor(model);
		adapter=new RequestDetailsAdapter(model);
		requestDetailsListView.setAdapter(adapter);
		requestDetailsListView.setOnItemClickListener(onListClick);
		requestDetailsListView.setOnItemLongClickListener(onListLongClick);
		// A pull always downloads again, whatever the loaded flag says, and sets AnyClass to 3
		// before it starts.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				PreferenceManager.getDefaultSharedPreferences(InteractorCatalog.this).edit().putInt("AnyClass", 3).commit();
				showProgressBarForGetInteractorCatalog();
			}
		});

	}
	
	private AdapterView.OnItemClickListener onListClick=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long numValue) {
			// With SELECT * over a join, getColumnIndex picks one of the columns that share a
			// name.
			model.moveToPosition(position);
			_idpk=model.getInt(model.getColumnIndex("_id"));
			String name=model.getString(model.getColumnIndex("Name"));
			int categoryID=model.getInt(model.getColumnIndex("ServiceCategoryId"));
			PreferenceManager.getDefaultSharedPreferences(InteractorCatalog.this).edit().putInt("CategoryID", _idpk).commit();
			PreferenceManager.getDefaultSharedPreferences(InteractorCatalog.this).edit().putString("ServiceSubCatalogTit", name).commit();
			PreferenceManager.getDefaultSharedPreferences(InteractorCatalog.this).edit().putInt("InteractorID", interactorID).commit();
			Intent intentToLunchSubCatalog=new Intent(InteractorCatalog.this,ServiceSubCatalog.class);
			Bundle bundle=new Bundle();
			bundle.putInt("CategoryID", _idpk);
			bundle.putString("Title", name);
			// ServiceSubCatalog lists the category as the newer catalog of this interactor holds it.
			ServiceSubCatalog.startForCategory(InteractorCatalog.this, intentToLunchSubCatalog, bundle, interactorID, "UnitAgent", categoryID);
		}
	};
	
	private AdapterView.OnItemLongClickListener onListLongClick=new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
			model.moveToPosition(position);
			
			// Returning false leaves the long press unconsumed, so it only moves the cursor.
			return(false);
		}
	};

	@Override
	public void onClick(View clicked) {
		switch (clicked.getId()) {
		case R.id.Up:
			finish();
			break;
		// The More button is hidden and disabled in initialComponentDec, so in practice only Up
		// and the title reach this switch, and a title click falls to default.
		case R.id.More:
			
			Intent i =new Intent(this,HomePageActivity.class);
			Bundle bun = new Bundle();
			bun.putInt("PageID",1);
			bun.putInt("isAsDialoge",1);
			i.putExtras(bun);
			startActivity(i);
			break;

		default:
			break;
		}
	}
	public void initialComponentDec(){
		BTN_Up=(ImageView)findViewById(R.id.Up);
		BTN_More=(Button)findViewById(R.id.More);
		TV_Title=(TextView)findViewById(R.id.TitleTXT_Bar);
		BTN_More.setVisibility(View.GONE);
		BTN_More.setEnabled(false);
		BTN_Up.setOnClickListener(this);
		BTN_More.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}
	
	/**
	 * Returns catalogs of account userID with RequesterOrProvider 3, joined to their categories
	 * and ordered by Weight, then Name. It returns null if the query throws.
	 */
	Cursor getAll(SQLiteDatabase db) 
	{
		Cursor cur2=null;
		try
		{
			cur2=db.rawQuery("SELECT * FROM " +
					" ServiceCatalog SCATA JOIN ServiceCategory SCATEG " +
					"  ON SCATA._id=SCATEG.ServiceCatalogId" +
					" WHERE SCATA.AccountId='"+userID+"' AND SCATA.RequesterOrProvider='3'" +
					" ORDER BY SCATEG.Weight,SCATEG.Name ASC",null);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		catch(Throwable e)
		{
		}
		return(cur2);
	}
	
	@Override
	   protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	    // mYourObject is only carried through this bundle and restored in onCreate under the same
	    // key.
	    outState.putParcelable("yourObject", mYourObject);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Runs on every return to this screen. It resets CategoryID and ServiceSubCatalogTit to 0
		// and null, so a selection stored by onListClick does not outlive the visit to the
		// sub-catalog.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AnyClass", 3).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("InteractorID", interactorID).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AgentOrRequester", 2).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("CategoryID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ServiceSubCatalogTit", null).commit();
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	
	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}
	/**
	 * Must be called on the UI thread, since it touches the progress bar before starting the
	 * worker.
	 */
	public void showProgressBarForGetInteractorCatalog()
	{
		progressBar=(ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		Thread t=new Thread(){
			public void run()
			{
				
				   try
				   {
					   // When offline no fetch happens, yet the status below is still set to true.
					   // handler3 then reports the connection problem instead of a server failure.
					   if(checkInternetConnection())
					   {
						   // Runs the network parse and database insert off the UI thread. The
						   // result is seen only through getInteractorCatalogStatus and the
						   // database.
						   getCatalog.parseAndInsertAllCatalog(0, interactorID, "UnitAgent", 0, "" +userID, 3,0,"null");
					   }
					getInteractorCatalogStatus=true;
					
				   }
				   catch(Exception e)
				   {
					   getInteractorCatalogStatus=false;
				   }
				// Sent in every case, success or exception, so the spinner is always hidden
				// afterward.
				handler3.sendEmptyMessage(0);
				}
		};
		t.start();
		
	}
	
	ProgressBar progressBar=null;
	boolean getInteractorCatalogStatus=false;
	/**
	 * Built with the no-argument constructor during activity construction, so messages are handled
	 * on the main thread where views may be touched.
	 */
	private Handler handler3=new Handler()
	{
		@Override
		   public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);
			// The empty task exists only so that onPostExecute calls onRefreshComplete on the UI
			// thread, clearing the pull indicator even after a start-up load that no pull began.
			new GetDataTask().execute();
			if(checkInternetConnection()==false)
			{
				Toast.makeText(InteractorCatalog.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
			}
			else
			{
				if(getInteractorCatalogStatus==false){Toast.makeText(InteractorCatalog.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();}	
				// Re-queries and swaps in a new adapter even after a failure, so any rows already
				// stored still show. Each reload registers another managed cursor.
				model=getAll(db);
				startManagingCursor(model);
				adapter=new RequestDetailsAdapter(model);
				requestDetailsListView.setAdapter(adapter);
			}
		}
	};
	 
	 private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		    @Override
		    protected String[] doInBackground(Void... params) {
		        // Does nothing in the background; the work is already done by the time this task
		        // is run.
		        return null;
		    }

		    @Override
		    protected void onPostExecute(String[] result) {
		        // Call onRefreshComplete when the list has been refreshed.
		        pullToRefreshView.onRefreshComplete();
		       
		        super.onPostExecute(result);
		    }
		}
	 
	 
	 
	 class RequestDetailsAdapter extends CursorAdapter {
			RequestDetailsAdapter(Cursor c) 
			{
				super(InteractorCatalog.this, c);	
			}

			@Override
			public void bindView(View row, Context ctxt, Cursor c) 
			{
				// Rows reach bindView after newView has attached an AccountWrapper, so the tag is
				// never missing.
				AccountWrapper wrapper = (AccountWrapper) row.getTag();
				wrapper.populateFrom(c);
			}

			@Override
			public View newView(Context ctxt, Cursor c, ViewGroup parent) 
			{
				View row=getLayoutInflater().inflate(R.layout.row_of_list_of_catalog, parent, false);
				AccountWrapper wrapper = new AccountWrapper(row);
				row.setTag(wrapper);
				// The row is filled here as well as in bindView, so a new row has its text at
				// once.
				wrapper.populateFrom(c);
				return(row);
			}

		}
	 
	 class AccountWrapper  
		{
			private TextView ServiceNameCatalog=null;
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
			 * Looks up the TextView once per row and caches it, which saves a findViewById each
			 * time a recycled row is bound.
			 */
			TextView getAttName() 
			{
				if (ServiceNameCatalog == null) {
					ServiceNameCatalog = (TextView) row.findViewById(R.id.textView_catalog_name);
				}
				return ServiceNameCatalog;
			}
		}


}
