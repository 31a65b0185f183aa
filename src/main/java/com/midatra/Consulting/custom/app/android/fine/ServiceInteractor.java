/*
 * Lists the units of one service as expandable groups, each opening to the interactors stored
 * under it, and lets the user open an interactor's attributes or profile. Both levels come from
 * the local SQLite tables Unit and SubUnit. On a first visit, on pull-to-refresh or from menu item
 * 1, a background thread posts a service ID to a server URL kept in preferences and rewrites the
 * service's rows from the JSON reply. The main-thread handler then queries Unit again and swaps in
 * a fresh adapter. The IsServiceInterLoaded flag on the Services row marks a finished download, so
 * later visits read only the local copy.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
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
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshExpandableListView;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceInteractor extends ExpandableListActivity implements View.OnClickListener {

    /**
     * Opened for reading in onCreate and closed in onDestroy; every query, delete and insert on
     * this screen goes through the database it returns.
     */
    private In4ActRoidSQLiteHelper dbHelper = new In4ActRoidSQLiteHelper(this);
	SQLiteDatabase db;
	/**
	 * ServiceID comes from the launching intent and keys every Unit query, delete and insert;
	 * UserID is read from preferences and is only passed on when a login cookie must be fetched.
	 */
	int ServID,ServiceID,AssetID,UserID,ItemID;
	Cursor cur2=null;
	ProgressDialog myProgressDialog=null;
	String Title="";
	/**
	 * Set by onChildClick or onContextItemSelected; it keeps its last value when a lookup finds no
	 * row.
	 */
	int InteractorID=0;
    Parcelable mYourObject;
    PullToRefreshExpandableListView pullToRefreshView=null;
    ImageView BTN_Up=null; 
    Button BTN_More =null;
    TextView TV_Title=null;
    Cursor groupCursor=null;
    /**
     * Copied from the Services row in onCreate; 0, which is also the value when no row matches,
     * starts an immediate download.
     */
    int IsServiceInterLoaded=0;
    ProgressBar progressBar=null;
	int mGroupIdColumnIndex;

    /** The local Services row of the server's service, which this screen keeps the service's units under (its "ServiceID"); 0 if none. */
    static int serviceRow(SQLiteDatabase db, int serviceID) {
    	Cursor row = db.rawQuery("SELECT _id FROM Services WHERE ServiceId=?", new String[] { "" + serviceID });
    	// moveToLast picks the last of several rows sharing one ServiceId, and fails on an empty
    	// result, which gives 0.
    	int _id = row.moveToLast() ? row.getInt(0) : 0;
    	row.close();
    	return _id;
    }

    /**
     * Order matters: the header views must be found before the title is put on TV_Title, and db
     * must be open before getAll builds the first group cursor.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expandable_pull_to_refresh_service_interactor);
        initialComponentDec();
  		pullToRefreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);

        // Restores mYourObject as saved by onSaveInstanceState when the activity is recreated.
        if (savedInstanceState != null){
            mYourObject = savedInstanceState.getParcelable("yourObject");
    	}
        db=SharedContent.db;
        db = dbHelper.getReadableDatabase();
        
        UserID=PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID",0);
        // getExtras() must return a bundle here, since ServiceID and Title are read from it
        // directly.
        Bundle bundle = getIntent().getExtras();
        ServiceID=bundle.getInt("ServiceID");
        
		setTitle(bundle.getString("Title"));
		Title=bundle.getString("Title");
		TV_Title.setText(Title);
        
        // Shows whatever is already stored for the service before any download, so a loaded
        // service appears with no network access.
        groupCursor = getAll(db); 
        mGroupIdColumnIndex = groupCursor.getColumnIndex("_id"); 

        // Groups show each Unit's Name; children, fetched per group by getChildrenCursor, show
        // each SubUnit's FullName.
        MySimpleCursorTreeAdapter mscta = new MySimpleCursorTreeAdapter( 
	      this, 
	      groupCursor, // Cursor 
	      R.layout.expandable_list_custom, // Layout kept on the first level 
	      new String[] { "Name" }, // Column qu'on recupere 
	      new int[] { R.id.txtHeader }, // UI 
	      R.layout.expandablelist, // Layout for each line on the second level 
	      new String[] { "FullName" }, // Column which we get 
	      new int[] { R.id.textValue } ); 
        
        getExpandableListView().setGroupIndicator(null); 
        setListAdapter(mscta); 
        // Long presses on child rows reach onCreateContextMenu only through this registration.
        registerForContextMenu(getExpandableListView()); 
		
   		// Reads the flag from the Services row whose _id equals ServiceID; with several matches
   		// the last one wins, and with none the flag stays 0, so a download starts.
   		Cursor curToCheckProviderLoaded = db.rawQuery("SELECT * FROM Services WHERE _id='"+ServiceID+"'", null);
      	if(curToCheckProviderLoaded!=null)
      	{
      		while (curToCheckProviderLoaded.moveToNext()) {
      			
      			IsServiceInterLoaded = curToCheckProviderLoaded.getInt(curToCheckProviderLoaded.getColumnIndex("IsServiceInterLoaded"));
      		}
      		curToCheckProviderLoaded.close();
      	}  
      	if(IsServiceInterLoaded==0){
      		showProgressBarForGetServiceInteractor();
      	}
  		// A pull gesture starts the same download; GetDataTask, run by handler5, later ends the
  		// refresh animation.
  		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
  			@Override
  			public void onRefresh() {
  				showProgressBarForGetServiceInteractor();
			}
  		});
    }
    /**
     * Builds an intent back to Catalog that closes every activity stacked above an existing
     * Catalog instance.
     */
    public static Intent createIntent(Context context){
		Intent i = new Intent(context, Catalog.class);
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    return i;
	}
	/**
	 * Up leaves the screen; More opens HomePageActivity with PageID 1 and isAsDialoge 1, though
	 * initialComponentDec hides and disables that button; a click on the title matches no case and
	 * does nothing.
	 */
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.Up:
			finish();
			break;
		case R.id.More:
			Intent i = new Intent(this,HomePageActivity.class);
			Bundle bun = new Bundle();
			bun.putInt("PageID", 1);
			bun.putInt("isAsDialoge", 1);
			i.putExtras(bun);
			startActivity(i);
		break;
		
		}
	}
    /**
     * Must run after setContentView, because it looks the header views up in that layout.
     */
    public void initialComponentDec(){	
		BTN_Up=(ImageView)findViewById(R.id.Up);
		BTN_More=(Button)findViewById(R.id.More);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		
		BTN_More.setVisibility(View.GONE);
		BTN_More.setEnabled(false);
		
		BTN_Up.setOnClickListener(this);
		BTN_More.setOnClickListener(this);		
		TV_Title.setOnClickListener(this);      				
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Clears the shared InteractorID each time the screen comes back to the front, so a choice
    	// made earlier does not persist while the list is shown.
    	PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("InteractorID", 0).commit();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	
    	super.onSaveInstanceState(outState);
    	outState.putParcelable("yourObject", mYourObject);
    	
    }
    
    @Override
    public void onDestroy() {
        // The group cursor is closed before the helper, which closes its database; after that
        // db.isOpen() is false, which handler5 checks.
        groupCursor.close();
        dbHelper.close();
        super.onDestroy();
    }
    
    @Override 
    public void onBackPressed() {
	    	finish();
    	return; 
    } 
    /**
     * The id received is the child row's SubUnit _id, which the adapter takes from the child
     * cursor's _id column. The matching InteractorID is stored in the field and the preference,
     * and Attributes opens with the service, the interactor, the title and the serviceDTOs extra
     * passed on unchanged.
     */
    public boolean  onChildClick ( ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
   	
    	Cursor childCursor = db.rawQuery("SELECT * FROM  SubUnit WHERE _id='"+id+"'", null); 
    	if(childCursor!=null){
			while(childCursor.moveToNext()){
				InteractorID= childCursor.getInt(childCursor.getColumnIndex("InteractorID"));
				PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("InteractorID", InteractorID).commit();
			}

		}
    	childCursor.close();
   	 Intent i = new Intent(this,Attributes.class);
		Bundle b = new Bundle();
		b.putInt("ServiceID", ServiceID);
		b.putInt("InteractorID", InteractorID);
		b.putString("Title", Title);
		b.putSerializable("serviceDTOs", getIntent().getExtras().getSerializable("serviceDTOs"));
		i.putExtras(b);
		startActivity(i);
		return true; 
		     }
   /**
    * Returns the service's Unit rows sorted by Name. On SQLException the trace is printed and cur2
    * keeps its previous value, which is null on the first call.
    */
   Cursor getAll(SQLiteDatabase db){  
	    	  
	    	  
	    	  try{
	    		 db.beginTransaction();
	    		  cur2 = db.rawQuery("SELECT * FROM  Unit   WHERE ServiceIDFK='"+ServiceID+"'"+" ORDER BY Name ASC", null);
	    		  db.setTransactionSuccessful();
	    	     
	    	  }
	    	  catch (SQLException e) {
	    	    e.printStackTrace();
	    	   
	    	  } 
	    	  finally {	 
	    	    db.endTransaction();
	    	  }
			return cur2;
     }

	   /**
	    * Menu item 1 reloads from the server; every item, handled or not, returns true.
	    */
	   @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	        
	        case 1:
	        	showProgressBarForGetServiceInteractor();
	        	break;
	    }
		return true; 
		}
/**
 * Shows the spinner, then runs the network call and database writes off the main thread.
 * Exceptions are swallowed, so message 0 is sent and handler5 runs to hide the spinner whatever
 * happens.
 */
public void showProgressBarForGetServiceInteractor() {
	
	progressBar = (ProgressBar) findViewById(R.id.progressbar);
	progressBar.setVisibility(View.VISIBLE);
	new Thread() {
	    public void run() {
	       try {
	          GetServiceInteractor();
	       }
	       catch (Exception e) { }
	       handler5.sendEmptyMessage(0);
	    }
	}.start();

}

/**
 * Created during activity construction on the main thread, so handleMessage runs there and may
 * touch views.
 */
private Handler handler5 = new Handler() {
    @Override
    public void handleMessage(Message msg) {
    if (!db.isOpen()) return; // the screen was destroyed while the list loaded
    progressBar.setVisibility(View.GONE);
    // Started after every download, successful or not, so the pull-to-refresh animation stops.
    new GetDataTask().execute();
	// When offline, the list keeps its old adapter and only a toast appears; when online, the Unit
	// rows are queried again.
	if(!checkInternetConnection())
	{
		Toast.makeText(ServiceInteractor.this,LanguageAndThemeHelper.getValue("ConnectionMSG"),Toast.LENGTH_SHORT).show();

	}
	else
    {

        groupCursor = getAll(db); 
	    mGroupIdColumnIndex = groupCursor.getColumnIndex("_id"); 

	    MySimpleCursorTreeAdapter mscta = new MySimpleCursorTreeAdapter( 
		ServiceInteractor.this, 
		groupCursor, // Cursor 
		R.layout.expandable_list_custom, // Layout kept on the first level 
		new String[] { "Name" }, // Column qu'on recupere 
		new int[] { R.id.txtHeader }, // UI 
		R.layout.expandablelist, // Layout for each line on the second level 
		new String[] { "FullName" }, // Column which we get 
		new int[] { R.id.textValue } ); 
	  
	    
	    // The new adapter is installed before changeCursor(null) closes the old adapter's cursor,
	    // so the list never draws from a closed cursor.
	    MySimpleCursorTreeAdapter oldAdapter = (MySimpleCursorTreeAdapter) getExpandableListAdapter();
	    setListAdapter(mscta);
	    if (oldAdapter != null) oldAdapter.changeCursor(null);
	    getExpandableListView().setGroupIndicator(null);
		registerForContextMenu(getExpandableListView()); 	
   	
    }

}

};

class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter { 
	   
	   public MySimpleCursorTreeAdapter (Context context, Cursor cursor, 
	     int groupLayout, String[] groupFrom, int[] groupTo, int childLayout, 
	     String[] childFrom, int[] childTo) { 
	    super(context, cursor, groupLayout, groupFrom, groupTo, childLayout, 
	      childFrom, childTo); 
	   } 
	 
	   @Override 
	   protected Cursor getChildrenCursor(Cursor groupCursor) { 
	    // Example: a group whose _id is 7 gets the SubUnit rows with UnitIDFK '7', sorted by
	    // FullName; the adapter manages this cursor.
	    String _id = Integer.toString(groupCursor.getInt(groupCursor.getColumnIndex("_id"))); 
	    return db.rawQuery("SELECT * FROM  SubUnit WHERE UnitIDFK='"+_id+"'"+" ORDER BY FullName ASC",null);   
	   } 
	  } 

/**
 * Does no work in the background; it only calls onRefreshComplete on the main thread once handler5
 * has run.
 */
private class GetDataTask extends AsyncTask<Void, Void, String[]> {

    @Override
    protected String[] doInBackground(Void... params) {
    	

        return null;
    }

    @Override
    protected void onPostExecute(String[] result) {
        // Call onRefreshComplete when the list has been refreshed.
        pullToRefreshView.onRefreshComplete();

        super.onPostExecute(result);
    }
    
}

	String responseResultForServiceInteractor="";
	public void GetServiceInteractor() throws ClientProtocolException, JSONException, IOException {
		
		// A missing cookie reads as the default "AccessFailed", so a failed login and a missing
		// login both fetch a new cookie before the request.
		if(PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie","AccessFailed").equalsIgnoreCase("AccessFailed"))
	     {
			GetCookie.getCookie("","","","",UserID);
	     }
	
		String CookieAsPre=PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie",null);
		String GetServiceInteractorListAsJSON=PreferenceManager.getDefaultSharedPreferences(this).getString("GetServiceInteractorListAsJSON",null);
		
		String URL=GetServiceInteractorListAsJSON;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		HttpPost post;
		JSONObject json = new JSONObject();

		try {
				post = new HttpPost(URL);

				post.setHeader("Accept", "application/json");
		        post.setHeader("Content-type", "application/json");
		        post.setHeader("cookie", CookieAsPre);
		        
		        // The body's serviceID comes from MediaClass, not from the ServiceID extra that
		        // keys the local rows.
		        int ServiceIdActual=new MediaClass().getServiceId();
				/* JSON written for sending*/
				json.put("serviceID", ServiceIdActual);
				
				StringEntity se = new StringEntity(json.toString(),"UTF-8");
		        se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
		        post.setEntity(se);
		     

				/*Checking response */
				HttpResponse response = client.execute(post);
				BasicResponseHandler handler = new BasicResponseHandler();
				// BasicResponseHandler throws for status codes of 300 and above, so only a
				// successful reply is parsed; any failure ends in the catch and leaves the tables
				// untouched.
				responseResultForServiceInteractor = handler.handleResponse(response);
				parseAndInsertInteractorService(responseResultForServiceInteractor);
		
			} catch(Exception e){
		      e.printStackTrace();
		    } finally {
		      client.getConnectionManager().shutdown();
		    }
		}

	/**
	 * Example: a reply with two units, the first carrying three interactors, gives two Unit rows
	 * tagged with ServiceID and three SubUnit rows whose UnitIDFK is the first unit's new _id.
	 */
	public void parseAndInsertInteractorService(String response){

		try {

			// The payload is nested as text: the result field and ServiceUnitDTO are read as
			// strings and each is parsed again as JSON.
			JSONObject allResponse=new JSONObject(response);
		    String toConvertJson= allResponse.getString("GetServiceInteractorListAsJSONResult");


		    
		    JSONObject allResponse2=new JSONObject(toConvertJson);
		    String ServiceUnitDTO= allResponse2.getString("ServiceUnitDTO");

		    
		    
		    
		    JSONObject ServiceUnitDTOJSON=new JSONObject(ServiceUnitDTO);
		    JSONArray UnitDTO=ServiceUnitDTOJSON.getJSONArray("UnitDTOs");
		    
		    // Deleting the service's old units first makes each download a replacement rather than
		    // an addition to Unit.
		    db.execSQL("DELETE FROM Unit"+" WHERE ServiceIDFK='"+ServiceID+"' ");
		   
		    
		    for(int i=0; i<UnitDTO.length();i++){
		   	
		    	JSONObject UnitDTOArray=UnitDTO.getJSONObject(i);
		    	
		    	ContentValues dateToIns1=new ContentValues();
		        dateToIns1.put("ConcatenatedPath", UnitDTOArray.getString("ConcatenatedPath"));
		        dateToIns1.put("Name", UnitDTOArray.getString("Name"));
		        dateToIns1.put("UnitID", UnitDTOArray.getString("UnitID"));
		       
		        dateToIns1.put("ServiceIDFK",ServiceID);
		
		        db.insert("Unit", "Name", dateToIns1);
		        
		        // Takes the new unit's local _id as the largest _id in Unit. The loop runs at most
		        // once, because a successful moveToLast always leaves the cursor on the last row,
		        // and the value stays 0 on an empty table.
		        int idToGetLastRow = 0;
		        Cursor getLastRowIdForItemsSubGr = db.rawQuery("SELECT * FROM Unit ORDER BY _id", null);
		      	if(getLastRowIdForItemsSubGr!=null)
		      	{
		      		while (getLastRowIdForItemsSubGr.moveToLast())
		      		{
		             if(getLastRowIdForItemsSubGr.isLast())
		         	{
		             	idToGetLastRow = getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr.getColumnIndex("_id"));
		            	
		         		break;
		         	}
		      		}
		      	}  
		      	getLastRowIdForItemsSubGr.close();
		        JSONArray InteractorDTOs=UnitDTOArray.getJSONArray("InteractorDTOs");
		        
		        for(int j=0; j<InteractorDTOs.length();j++){
		        	JSONObject InteractorDetails=InteractorDTOs.getJSONObject(j);
		        	ContentValues dateToIns2=new ContentValues();
			        dateToIns2.put("Email", InteractorDetails.getString("Email"));
			        dateToIns2.put("FirstName", InteractorDetails.getString("FirstName"));
			        dateToIns2.put("FullName", InteractorDetails.getString("FullName"));
			        dateToIns2.put("InteractorID", InteractorDetails.getString("InteractorID"));
			        dateToIns2.put("LastName", InteractorDetails.getString("LastName"));
			        dateToIns2.put("UnitID", InteractorDetails.getString("UnitID"));
			        dateToIns2.put("UnitName", InteractorDetails.getString("UnitName"));
			        // Links each interactor to its local unit row; this is the key
			        // getChildrenCursor queries by.
			        dateToIns2.put("UnitIDFK", idToGetLastRow);
			        db.insert("SubUnit", "UnitName", dateToIns2);
		        }
		      
		    }
        	// Reached only when every unit has parsed; it marks the row as loaded, so onCreate
        	// skips the download next time. A JSONException partway through leaves the rows
        	// already inserted and the flag unset.
        	ContentValues dataToInsert1 = new ContentValues();   
		    dataToInsert1.put("IsServiceInterLoaded",1);
		    db.update("Services", dataToInsert1, "_id=?", new String [] {Long.toString(ServiceID)});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
}



private boolean checkInternetConnection() {
	return SharedObjects.checkInternetConnection(this);
}	
/**
 * Only child rows get a menu. Its single item, in group 0, uses the child's SubUnit _id as the
 * item id, so onContextItemSelected can find the row again.
 */
public void onCreateContextMenu(ContextMenu menu,
        View v,
        ContextMenu.ContextMenuInfo menuInfo) {
    // We need to know the packed position for the chosen menu item
	    ExpandableListView.ExpandableListContextMenuInfo info =(ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
	    int type = ExpandableListView.getPackedPositionType(info.packedPosition); 
	    String _id = info.id+""; 
    	
	    if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) { 
    		super.onCreateContextMenu(menu,v, menuInfo);
    	
    		menu.setHeaderTitle("");
    		menu.setHeaderIcon(android.R.drawable.ic_menu_info_details);
    		menu.add(0,Integer.parseInt(_id),0, LanguageAndThemeHelper.getValue("Interactor"));
	    }
    }
	
	/**
	 * Group 0 holds only the item added in onCreateContextMenu. A MyProfile screen is started for
	 * each SubUnit row matching the item id, with that id, the InteractorID and an empty image
	 * path.
	 */
	public boolean onContextItemSelected(MenuItem item) {
		
		if(item.getGroupId()==0){
			
			Cursor childCursor = db.rawQuery("SELECT * FROM  SubUnit WHERE _id='"+item.getItemId()+"'", null); 
			
			
			if(childCursor!=null){
				while(childCursor.moveToNext()){
					InteractorID= childCursor.getInt(childCursor.getColumnIndex("InteractorID"));
					
					Intent intent = new Intent(this ,MyProfile.class);
					Bundle  bun = new Bundle();
					bun.putInt("userInterActorIDPK",item.getItemId());
					bun.putInt("interactorID",InteractorID);
					bun.putString("imagePath", "");
					intent.putExtras(bun);
					startActivity(intent);
				}

			}
			childCursor.close();
		
		}

	    return true;

	}
	
}
