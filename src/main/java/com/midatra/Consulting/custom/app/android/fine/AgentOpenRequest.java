/*
 * Shows the signed-in user's in-process agent requests from the local Requests table as a list
 * grouped into batches, and lets the user refresh, fetch older ones, open one or cancel one. On
 * first visit (IsAgentRequestLoaded is 0) and on every pull-to-refresh, a background thread
 * fetches through GetRequest and then posts to handler, which runs doBatching, requeries with
 * getAll and binds a new AccountAdapter. doBatching writes an IsAsParent code from 0 to 3 onto
 * each row, and the adapter uses that code to pick a header, plain, footer or header-and-footer
 * layout for the row. A long press on an 'In process' row arms a one-shot context menu whose item
 * runs cancelRequest on another thread, and handler3 then rebuilds the list. The list listeners
 * set model's position, idOfRequest, requestId, RequestIDPKOnLONG and ServiceName, and the menu,
 * network and parse methods read them later, so these fields carry state between callbacks.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetRequest;
import com.midatra.actware.roid.themes.CustomImageViewForOpenAndClosed;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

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

/**
 * The activity is its own click listener, so initialComponentDec can register it on the title-bar
 * views and onClick can dispatch on the view id.
 */
public class AgentOpenRequest extends Activity implements View.OnClickListener{
ListView MyRequestListView=null;
Cursor toRetrieveFromSubCategory=null;
Cursor toRetrieveFromServices=null;
SQLiteDatabase db=null;
/**
 * Cursor bound to the current adapter. The click listeners move it to the tapped list position,
 * which only matches because the adapter was built on this same cursor returned by getAll.
 */
Cursor model=null;
AccountAdapter adapter=null;
View row=null;
/**
 * Read in onCreate from the default shared preferences key UserID, with 0 when the key is absent.
 * It filters every SQL query and is sent with the fetch and detail calls.
 */
int userID=0;
/**
 * Raw body of the last getRequestDetails post. It is reset to an empty string when the post
 * throws.
 */
String responseResult="";
JSONObject allResponseResult;
ProgressDialog myProgressDialog=null;
ProgressDialog myProgressDialog2=null;
ProgressDialog myProgressDialog3=null;
/**
 * Local _id of the row last long-pressed. cancelRequest updates this row when the server confirms
 * the cancel.
 */
int RequestIDPKOnLONG=0;
private GestureDetector gestureDetector;
/**
 * The fling thresholds used by MyGestureDetector: horizontal travel over 10 px, vertical drift of
 * at most 250 px, and horizontal speed over 200 px per second.
 */
private static final int SWIPE_MIN_DISTANCE = 10;
private static final int SWIPE_MAX_OFF_PATH = 250;
private static final int SWIPE_THRESHOLD_VELOCITY = 200;
/**
 * Server-side RequestId of the last tapped or long-pressed row. The cancel payload sends this
 * value as requestID.
 */
int requestId=0;

int IsLoaded=0;
/**
 * Local _id of the last tapped row. examineJSONFileForRequestDetails keys all of its updates and
 * inserts on this value.
 */
int idOfRequest=0;
/**
 * IsAgentRequestLoaded value read from the user's UserAccount row. It keeps its default 0 when no
 * row matches, and 0 makes onCreate fetch from the server before it shows anything.
 */
int isLoadedOfRequest;
String ServiceName="";
String responseResultOfCancelRequest="";
/**
 * Set to false before each cancel attempt and to true only when the server answers
 * CancelRequestResult true. handler3 chooses its toast from this flag.
 */
boolean requestCancelStatus=false;
PullToRefreshListView pullToRefreshView=null;
/**
 * Outcome of the last refresh thread. It stays true when there is no connection, because the fetch
 * is then skipped without any exception.
 */
Boolean retrieveRequestStatus=true;
Boolean getRequestStatus=true;
ImageView   BTN_Up                               =null;
ImageView   BTN_Complete                         =null;
TextView    TV_Title                             =null;
RelativeLayout    BTN_Back                       =null;
CustomImageViewForOpenAndClosed BTN_Back2                      =null;
/**
 * When the GetMore menu item sets this flag, the next fetch runs with no date bounds. The fetch
 * clears it afterwards, and minus30Days also clears it.
 */
boolean getMore=false;
/**
 * Today's date as dd/MM/yyyy, fixed when onCreate runs. It is the upper bound of the default
 * 30-day fetch window and the date minus30Days counts back from.
 */
String currentDate1="";
int lastBatchID=0;
int BatchIDFromDB=0;
ProgressBar progressBar=null;

//ON CREATE METHOD

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
   
    // The layout has to be set first, because initialComponentDec and the lookups below find views
    // by id in it.
    setContentView(R.layout.agent_request_open);
      
	  // This must run before TV_Title is used on the next line, since it is what assigns the
	  // field.
	  initialComponentDec();
	  TV_Title.setText(LanguageAndThemeHelper.getValue("Open"));
	  // Gesture detection
	  gestureDetector = new GestureDetector(new MyGestureDetector());
	  Calendar objCal = Calendar.getInstance();
       // The UK locale keeps the day-first numeric pattern whatever the device locale is, so
       // minus30Days can parse the same text back with the same pattern.
       SimpleDateFormat date2 = new SimpleDateFormat("dd/MM/yyyy",java.util.Locale.UK);
        currentDate1 = date2.format(objCal.getTime());
	  View mainview = findViewById(R.id.swapGisture);
	  // Touches on this view feed the gesture detector. onDown returning true makes the detector
	  // report the down as handled, so the view keeps getting the rest of the gesture and onFling
	  // can fire.
	  mainview.setOnTouchListener(new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
        }});
	 
        
		 if (savedInstanceState != null) {
				// Restores the parcelable saved in onSaveInstanceState. It is only written back
				// out again there.
				mYourObject = savedInstanceState.getParcelable("yourObject");
			}

	 
	 
	  userID=PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID" ,0);
	  // Uses the database handle held in SharedContent.db. This activity opens no database of its
	  // own and closes none.
	  db=SharedContent.db;
	 
	 
	 MyRequestListView=(ListView) findViewById(android.R.id.list);
	 pullToRefreshView= (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
	 //HOW TO KNOW THIS REQUEST LOADED OF NOT 
	 Cursor curToCheckProviderLoaded=db.rawQuery("SELECT * FROM UserAccount WHERE _id='"+userID+"'", null);
		if(curToCheckProviderLoaded!=null)
		{
			// If several UserAccount rows match, the last one's flag wins. If none match, the
			// field keeps its default 0.
			while(curToCheckProviderLoaded.moveToNext())
			{
				 isLoadedOfRequest=curToCheckProviderLoaded.getInt(curToCheckProviderLoaded.getColumnIndex("IsAgentRequestLoaded"));
			}

		}
		curToCheckProviderLoaded.close();
		
		//CURSOR TO MAKE ALL REQUEST VISIT AND MAKE THE INTENT PACK SAME AS BATCH ID
		
	 if(isLoadedOfRequest==0)
	 { 
		 // Nothing is cached for this user yet, so the list is first built in handler once the
		 // server fetch finishes.
		 showProgressBarForGetAgentOpenReq();
		 
	 }
	 else
	 
	 {
		 // Cached rows exist. IsAsParent codes are assigned before the query because the adapter
		 // reads that column for every row.
		 doBatching(); 
		 model=getAll(db);
		 // The activity manages the cursor's lifecycle from here on, including deactivating it and
		 // requerying it across stop and restart.
		 startManagingCursor(model);
		 adapter=new AccountAdapter(model);
		 MyRequestListView.setAdapter(adapter);
		 		 
		 // These listeners read model, so they see whichever cursor was last assigned there.
		 MyRequestListView.setOnItemClickListener(onListClick);
		 MyRequestListView.setOnItemLongClickListener(onListLongClick);
		 
		 
		 
	 }
	
	 //THIS ONCE ACTION REFRESH THE LIST VIEW
	 pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
		 
		 
		
     	public void onRefresh() {
     		// Pull-to-refresh goes down the same fetch path as the first load. handler later runs
     		// GetDataTask to end the refresh animation.
     		showProgressBarForGetAgentOpenReq();
         	 }

     	
 	});
	
	 

}

//DEFINE THE ROW LIST FROM DATABASE/////////////////////////////////////////////////

	class AccountAdapter extends CursorAdapter {
		/**
		 * The same cursor handed to the superclass. getItemViewType moves it directly to read a
		 * row's IsAsParent.
		 */
		Cursor    cursorToGetParent=null;
		
		AccountAdapter(Cursor c) {
		    super(AgentOpenRequest.this, c);
		    cursorToGetParent=c;
		    
		    
		    
		}

		//HERE THE HAEADER OR FOOTER LIST OR HEADER AND FOOTER LIST
		public int getItemViewType(int position) {
			
			// This moves the shared cursor, and the IsAsParent value is returned as the view type.
			// It must therefore lie in 0 to 3 to fit getViewTypeCount.
			cursorToGetParent.moveToPosition(position); 
			int isAsParent=cursorToGetParent.getInt(cursorToGetParent.getColumnIndex("IsAsParent"));
			
			return isAsParent;
		}
		
		public int getViewTypeCount() {
			// Four layouts, one for each IsAsParent code 0 to 3 that doBatching writes. The list
			// only recycles a row into a slot of the same kind.
			return 4; // Count of different layouts
		}
		
		 
		  @Override
		    public void bindView(View row, Context ctxt, 
		                         Cursor c) {
		        // A recycled row already carries the wrapper made for its layout in newView, so
		        // binding only refills the fields.
		        MyRequestWrapper wrapper=(MyRequestWrapper)row.getTag();
		        
		        wrapper.populateFrom(c);
		    }
		  //HERE THE EACH LIST ROW BUILT AND TAKE THE CURRET LIST TYPE TO BUILD LIKE THIS
		  //CASE 0:HEADER
		  //CASE1:NORMAL LIST
		  //CASE2:FOOTER
		  //CASE3:HEADER AND FOOTER
		  @Override
		    public View newView(Context ctxt, Cursor c, 
		                        ViewGroup parent) {
		        LayoutInflater inflater=getLayoutInflater();

		       View   row=null;
				// For a batch of three rows doBatching stores the codes 0, 1 and 2. The first row
				// gets the header layout, the middle one the plain layout and the last the footer
				// layout. A one-row batch stores 3 and gets both header and footer.
				int isAsParent=c.getInt(c.getColumnIndex("IsAsParent"));
		        
		        MyRequestWrapper wrapper=null;
		       
		        switch(isAsParent) 
		     	{
		     		case 0:	     			
		     			row=inflater.inflate(R.layout.row_of_myrequest_with_header,
		     					parent, false);
		     			wrapper=new MyRequestWrapper(row);
		     			row.setTag(wrapper);
		     			break;
		     		case 1:
		     			row=inflater.inflate(R.layout.row_of_myrequest,
		     					parent, false);
		     			wrapper=new MyRequestWrapper(row);
		     			row.setTag(wrapper);
		     			break;
		     		case 2:
		     			row=inflater.inflate(R.layout.row_of_myrequest_with_footer,
		     					parent, false);
		     			wrapper=new MyRequestWrapper(row);
		     			row.setTag(wrapper);
		     			break;
		     		case 3:
		     			row=inflater.inflate(R.layout.row_of_myrequest_with_header_footer,
		     					parent, false);
		     			wrapper=new MyRequestWrapper(row);
		     			row.setTag(wrapper);
		     			break;
		   
		     		// Any other code falls back to the plain row layout.
		     		default: 
		     			row=inflater.inflate(R.layout.row_of_myrequest,
		     					parent, false);
		     			wrapper=new MyRequestWrapper(row);
		     			row.setTag(wrapper);
		     			break;
		     	}
		        
		       
		       
		        wrapper.populateFrom(c);

		        return(row);
		    }

	}
	
	//ON CLICK FOR THE LIST
private AdapterView.OnItemClickListener onListClick=new AdapterView.OnItemClickListener() {
	
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
			// The adapter is built on model, so the tapped list position is also the cursor
			// position.
			model.moveToPosition(position);
			
		 idOfRequest=model.getInt(model.getColumnIndex("_id"));
		 requestId=model.getInt(model.getColumnIndex("RequestId"));
		 IsLoaded=  model.getInt(model.getColumnIndex("IsLoaded"));
		 
		  // Both branches start RequestsDetails with the same extras: the local _id, the server
		  // RequestId, userID and isAsAgent set to 1.
		  if (IsLoaded==0)
		   {
			  Intent intent = new Intent(AgentOpenRequest.this,RequestsDetails.class);
			  Bundle bundle = new Bundle();
			   bundle.putInt("RequestIDPK", idOfRequest);
			    bundle.putInt("RequestId", requestId);
			    bundle.putInt("userID", userID);
			    bundle.putInt("isAsAgent", 1);
			    intent.putExtras(bundle);
			    startActivity(intent);
			   
			     
				  }
		 else
		  {
			  Intent intent = new Intent(AgentOpenRequest.this,RequestsDetails.class);
			  Bundle bundle = new Bundle();
			   bundle.putInt("RequestIDPK", idOfRequest);
			    bundle.putInt("RequestId", requestId);
			    bundle.putInt("userID", userID);
			    bundle.putInt("isAsAgent", 1);
			    intent.putExtras(bundle);
			    startActivity(intent);
			  
		  }	 
	}
	}; 
	
	
//ON CLICK FOR IMAGE BUTTON
	public void onClick(View v) {
		switch(v.getId())
		{
		case (R.id.Up):
		   // Up closes this screen and returns to whatever activity is below it on the stack.
		   finish();
			break;
		case (R.id.More):
			// More opens HomePageActivity with PageID 1 and isAsDialoge 1.
			Intent moreIntent=new Intent(this,HomePageActivity.class);
			Bundle bun=new Bundle();
			bun.putInt("PageID", 1);
            bun.putInt("isAsDialoge",1);
			moreIntent.putExtras(bun);
			startActivity(moreIntent);
			
			break;
		case(R.id.complete_BTN):
			
			
			// Dialog id 1 is built by onCreateDialog on the first call, and the framework reuses
			// that instance on later calls.
			showDialog(1);
			
			break;
		case(R.id.Back1):
		    // Back1 and Back2 both switch to AgentClosedRequest. finish runs first so this screen
		    // leaves the stack, then the closed list opens with a right-to-left slide.
		    Intent intent=new Intent(getBaseContext(), AgentClosedRequest.class);
           finish();
		    startActivity(intent);
		      overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			break;
		case(R.id.Back2):
		    Intent intent3=new Intent(getBaseContext(), AgentClosedRequest.class);
           finish();
		    startActivity(intent3);
		      overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			break;
			
		}

	}
	
//CREATE DIALOGE

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog1=null;
		switch(id) {
		case 1:
			// Two entries labelled from the language helper, each with a trailing ellipsis. The
			// click handler tells them apart by index.
			final CharSequence[] completeUsing = new CharSequence[2] ;
			completeUsing[0]=LanguageAndThemeHelper.getValue("ServiceAgentFromCurrentCustom")+"...";
			completeUsing[1]=LanguageAndThemeHelper.getValue("UnitAgentFromCurrentCustom")+"...";
			
			dialog1=new AlertDialog.Builder(this)
			.setTitle(LanguageAndThemeHelper.getValue("ComposeAs"))
			.setItems(completeUsing, new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					// Index 0 opens MyAgent. Any other index, which can only be 1 here, opens
					// UnitAgent.
					if(which==0)
					{
						Intent i0=new Intent(AgentOpenRequest.this,MyAgent.class);
						startActivity(i0);
						
					}
					else
					{
						Intent i1=new Intent(AgentOpenRequest.this,UnitAgent.class);
						startActivity(i1);
						
					}
				}
			}).create();
			break;

		}
		// Returns null for any dialog id other than 1.
		return(dialog1);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Shows the Refreshed message whenever the user comes back to this activity from a stopped
		// state.
		Toast.makeText(this, LanguageAndThemeHelper.getValue("Refreshed"), Toast.LENGTH_SHORT).show();
		
	}
	//TOCHECK INTERNET CONNECTION	
	public boolean checkInternetConnection() {
		// Every network path checks this before sending. handler and handler3 check it again when
		// the result arrives.
		return SharedObjects.checkInternetConnection(this);
	}
	//INITITAL COMPONENT DEC	
	public void initialComponentDec()
	{
		BTN_Up                               =(ImageView)findViewById(R.id.Up);
		TV_Title                             =(TextView)findViewById(R.id.TitleTXT_Bar);
		BTN_Back                             =(RelativeLayout)findViewById(R.id.Back1);
		BTN_Back2                            =(CustomImageViewForOpenAndClosed) findViewById(R.id.Back2);
		BTN_Complete                         =(ImageView)findViewById(R.id.complete_BTN);
		BTN_Back2.setOnClickListener(this);
		BTN_Back.setOnClickListener(this);
		BTN_Complete.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		// TV_Title has no case in onClick's switch, so a tap on it runs no branch.
		TV_Title.setOnClickListener(this);
		        
	}
	
//ON LONG CLICK FOR LIST TO CANCEL REQUEST	
	private AdapterView.OnItemLongClickListener onListLongClick=new AdapterView.OnItemLongClickListener() 
	{

		public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id)
		{
    		// Stores both ids of the pressed row. cancelRequest uses requestId in the payload and
    		// RequestIDPKOnLONG for the local update.
    		model.moveToPosition(position);
    		
    		RequestIDPKOnLONG=model.getInt(model.getColumnIndex("_id"));	
    		requestId=model.getInt(model.getColumnIndex("RequestId"));
    		
    		 String RequeststatusName=model.getString(model.getColumnIndex("RequeststatusName"));
    		 ServiceName=model.getString(model.getColumnIndex("ServiceName"));
    		 // Only rows whose RequeststatusName equals 'In process', ignoring case, get the menu.
    		 // Registering here and returning false lets the same long press fall through to the
    		 // list's context-menu handling, which then calls onCreateContextMenu.
    		 if(RequeststatusName.equalsIgnoreCase("In process"))
    		 {
    			 registerForContextMenu(MyRequestListView);
    		 }

			return false;
			
		}
	};
	
	//////////////////////////////////ON MENU OF CANCEL ACTION     
	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// The item's order is 1, and onContextItemSelected checks the order to recognise it. Its
		// id is just the list view's id.
		menu.add(0, v.getId(), 1,LanguageAndThemeHelper.getValue("CancelRequest"));
		menu.setHeaderTitle( ServiceName);
		menu.setHeaderIcon(android.R.drawable.ic_menu_info_details);
	    // Unregistering right after the menu is built makes it one-shot. A later long press on a
	    // row of another status therefore opens no menu.
	    unregisterForContextMenu(MyRequestListView);
		// ServiceName is cleared once it has been used as the header title.
		ServiceName="";
		
		
			
		
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result=true;


		// Only the cancel item has order 1. Any other item returns false so it can be handled
		// elsewhere.
		if (item.getOrder()==1)
		{
			mediaMethod();

		}
		else
		{
			result = false;
		}
		return (result);
		
	}
	

	
	public void mediaMethod()
	{
		
		
		
		
		// Starts the cancel flow: a blocking progress dialog, cancelRequest on a worker thread,
		// and then handler3.
		showProgressBar3();
	}
	
	//TO DO GESTURE
	
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        	Intent intent=new Intent(getBaseContext(),AgentClosedRequest.class);
            // Mostly vertical flings are ignored. A fling that drifts 300 px up or down returns
            // false before the horizontal tests run.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                return false;
             
            // right to left swipe
            if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                 // Right-to-left swipe of more than 10 px at over 200 px per second. For example,
                 // a swipe from x=400 to x=300 at 900 px per second replaces this screen with the
                 // closed list.
                 finish();
                
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                
            }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
             
               
               
              
            }
            // The fling is reported as not consumed in every case.
            return false;
        }
 
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on the down event is what lets the detector keep receiving the
            // gesture, so that onFling can be reached.
            return true;
        }
 
    }
	
	//HERE LIST USER DESGINE AND GET ELEMENT TO BE BASED UPON LATER	
	
	
	class MyRequestWrapper {
		/**
		 * Views are looked up lazily, one per row. Each getter calls findViewById once and keeps
		 * the result for later binds of the same row.
		 */
		private TextView ServiceName=null;
		private TextView Line1=null;
		private TextView Line2=null;
		private TextView RequestID=null;
		private TextView CurrentStep=null;
		private ImageView StepsIcon=null;
		private View row=null;
		private TextView Receipt=null;
		RelativeLayout relativlayoutHeader=null;
		RelativeLayout relativlayoutFooter=null;
		
		MyRequestWrapper(View row) {
			this.row = row;
		}

		void populateFrom(Cursor c) {
			// Columns are read by name, so the cursor must supply ServiceName, InterActorName,
			// Line1, Line2, RequestId, RequestStatusSystemName, IsNeutralEmotion, Receipt and
			// IsAsParent, as the SELECT * in getAll does.
			getServiceName().setText(c.getString(c.getColumnIndex("ServiceName")));
			getCurrentStep().setText(c.getString(c.getColumnIndex("InterActorName")));
			getLine1().setText(c.getString(c.getColumnIndex("Line1")));
			getLine2().setText(c.getString(c.getColumnIndex("Line2")));
			getRequestID().setText(c.getString(c.getColumnIndex("RequestId")));
			String RequestStatusSystemName=c.getString(c.getColumnIndex("RequestStatusSystemName"));
			int IsNeutralEmotion=c.getInt(c.getColumnIndex("IsNeutralEmotion"));
			String Receipt=c.getString(c.getColumnIndex("Receipt"));
			int isAsParent=c.getInt(c.getColumnIndex("IsAsParent"));
			
			// Header work runs only for codes 0 and 3, the two header layouts that newView picks.
			if(isAsParent==0||isAsParent==3)
			{
				getReceipt().setText(Receipt);
				
				// The empty listener still makes the header clickable. A clickable header takes
				// the touch itself, so a tap on it does not reach the list's item click.
				getRelativlayout().setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {
						
					}
					});
				
				
			}
			// Footer work runs only for codes 2 and 3, the two footer layouts. The empty listener
			// absorbs footer taps in the same way as the header's.
			if(isAsParent==2||isAsParent==3)
			{
				getRelativlayoutFooter().setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {
						
					}
					});
				
				
			}
			// Only InProcess rows get an animated icon. IsNeutralEmotion 1 picks the neutral
			// yellow animation list, and any other value picks the default list.
			if(RequestStatusSystemName.equals("InProcess")){
				if(IsNeutralEmotion==1)
				{
			    // Change the image to an image-list xml file.
				getImage().setBackgroundResource(R.drawable.neutral_yellow_animation_list);

				// Start the animation once the view has been laid out.
				getImage().post(new Runnable(){                
				    // The cast holds because the background was just set from an animation-list
				    // resource.
				    public void run(){
				        // Get the ImageView and its background. 
				        AnimationDrawable spinningImage= (AnimationDrawable)getImage().getBackground();
				        // Start the animation.
				        spinningImage.start();
				    }
				  }
				);
				}
				else
				{
				// Change the image to an image-list xml file.
				getImage().setBackgroundResource(R.drawable.animation_list);

				// Start the animation once the view has been laid out.
				getImage().post(new Runnable(){                
				    public void run(){
				        // Get the ImageView and its background. 
				        AnimationDrawable spinningImage= (AnimationDrawable)getImage().getBackground();
				        // Start the animation.
				        spinningImage.start();
				    }
				  }
				);
			}
			}
			
			
		}
		ImageView getImage() {
			if (StepsIcon==null) {
				StepsIcon=(ImageView)row.findViewById(R.id.StepsIcon);
		  }
			return StepsIcon;
	}
			TextView getServiceName() {
				if (ServiceName==null) {
					ServiceName=(TextView)row.findViewById(R.id.ServiceName);
				}
				return ServiceName;
			}
			TextView getCurrentStep() {
				if (CurrentStep==null) {
					CurrentStep=(TextView)row.findViewById(R.id.CurrentStep);
				}
				return CurrentStep;
			}
			TextView getLine1() {
				if (Line1==null) {
					Line1=(TextView)row.findViewById(R.id.Line1);
				}
				return Line1;
			}
			TextView getLine2() {
				if (Line2==null) {
					Line2=(TextView)row.findViewById(R.id.Line2);
				}
				return Line2;
			}
			TextView getRequestID() {
				if (RequestID==null) {
					RequestID=(TextView)row.findViewById(R.id.RequestID);
				}
				return RequestID;
			}
			
			/**
			 * The theme text colour is set again on every call, not just on the first lookup, so
			 * each bind applies the current theme.
			 */
			TextView getReceipt() {
				if (Receipt==null) {
					Receipt=(TextView)row.findViewById(R.id.Receipt);
					
				}
				Receipt.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
				return Receipt;
			}
			/**
			 * The header background colour is applied only when the view is first looked up for
			 * this wrapper.
			 */
			RelativeLayout getRelativlayout() {
				if (relativlayoutHeader==null) {
					relativlayoutHeader=(RelativeLayout)row.findViewById(R.id.HeaderOfRequest);
					relativlayoutHeader.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
				}
				
				return relativlayoutHeader;
			}
			
			RelativeLayout getRelativlayoutFooter() {
				if (relativlayoutFooter==null) {
					relativlayoutFooter=(RelativeLayout)row.findViewById(R.id.FooterOfRequest);
					relativlayoutFooter.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
				}
				return relativlayoutFooter;
			}
		}
	
	//TO GET ALL DATA FROM DATABASE 
	 Cursor getAll(SQLiteDatabase db)  {
	 	Cursor cur=null;
	 	try {
	 	    // rawQuery returns a cursor that reads its rows lazily, so the transaction covers only
	 	    // preparing the statement. The adapter reads the rows later.
	 	    db.beginTransaction();
	    	// Selects this user's InProcess rows with RequesOrProvides 2, newest batch first
	    	// (BatchID descending) and by RequestId inside each batch. That order matches how
	    	// doBatching decides each batch's first and last rows.
	    	cur=db.rawQuery("SELECT * FROM Requests WHERE UserId='"+userID+"'AND RequestStatusSystemName='InProcess' AND RequesOrProvides='2'  AND RequestStatusSystemName!='Draft' ORDER BY BatchID DESC,RequestId ASC", null);	    		  

	 	
	 	    db.setTransactionSuccessful();
	 	} catch (SQLException e) {
	 		// On SQLException the error is printed and null is returned.
	 		e.printStackTrace();
		} finally {
	 	    db.endTransaction();
	 	}
	 	return(cur);
	 	
	 }
	 
	 
	 Cursor getAllDistanctBatch(SQLiteDatabase db)  {
		 	Cursor cur=null;
		 	try {
		 	    db.beginTransaction();
		 		// Same filter as getAll, but only the distinct BatchID values, in no fixed order.
		 		// doBatching walks each batch once.
		 		cur=db.rawQuery("SELECT distinct BatchID From Requests WHERE UserId='"+userID+"'AND RequestStatusSystemName='InProcess' AND RequesOrProvides='2'  AND RequestStatusSystemName!='Draft' ", null);
		    		  

		 	
		 	    db.setTransactionSuccessful();
		 	} catch (SQLException e) {
		 		e.printStackTrace();
			} finally {
		 	    db.endTransaction();
		 	}
		 	return(cur);
		 	
		 }
     public void doBatching()
    {
    	int PK=0;
   
   	 // The batches are handled one at a time, and each Requests row gets its IsAsParent rewritten
   	 // every time this runs.
   	 Cursor cursor=getAllDistanctBatch(db);
   	
   	 if(cursor!=null)
   	 {
   		 while(cursor.moveToNext())
   		 {
   			 int BatchID=cursor.getInt(cursor.getColumnIndex("BatchID"));
   			 
   			 // Rows of one batch come back in the same RequestId order as getAll, so first and
   			 // last here are the first and last rows shown for that batch.
   			 Cursor getGroupedByBatch=db.rawQuery("SELECT * FROM Requests WHERE UserId='"+userID+"'AND RequestStatusSystemName='InProcess' AND RequesOrProvides='2'  AND RequestStatusSystemName!='Draft' AND BatchID ='"+BatchID+"' ORDER BY BatchID DESC,RequestId ASC", null);
   			
			if(getGroupedByBatch!=null)
			{
			while(getGroupedByBatch.moveToNext())
			{
			PK=getGroupedByBatch.getInt(getGroupedByBatch.getColumnIndex("_id"));
			
			
			// A batch with a single row is both first and last and gets code 3, header and footer.
			if(getGroupedByBatch.isFirst()==true&&getGroupedByBatch.isLast()==true)
			 {
			 
				
				 ContentValues dataToInsert1=new ContentValues();
				 dataToInsert1.put("IsAsParent", 3);
			 
			 db.update("Requests", dataToInsert1, "_id=?", new String[]{Long.toString(PK)});
			 }
			 
			 else
			 {
				 // The first row of a batch with more than one row gets code 0, header only.
				 if(getGroupedByBatch.isFirst()==true)
				 {
					
					 ContentValues dataToInsert1=new ContentValues();
					 dataToInsert1.put("IsAsParent", 0);
				 
				 db.update("Requests", dataToInsert1, "_id=?", new String[]{Long.toString(PK)});
				 }
			 
				 else
				 {
					 // The last row gets 2, footer, and every row between gets 1. A batch of four
					 // rows therefore ends up as 0, 1, 1, 2.
					 if(getGroupedByBatch.isLast()==true)
					 {
						
						 ContentValues dataToInsert1=new ContentValues();
						 dataToInsert1.put("IsAsParent", 2);
					 
					 db.update("Requests", dataToInsert1, "_id=?", new String[]{Long.toString(PK)});
					 }
					 else
					 {
						
						 ContentValues dataToInsert1=new ContentValues();
						 dataToInsert1.put("IsAsParent", 1);
					 
					 db.update("Requests", dataToInsert1, "_id=?", new String[]{Long.toString(PK)});
					 }
					 
					 
					 }
				 			 		}	
			 	}
			// Each per-batch cursor is closed before the next batch is queried.
			getGroupedByBatch.close();
   		 }
   	 }
   	 cursor.close();
    }
    }



	@Override
	public void onBackPressed() {
		// Back simply closes this screen, without the slide used for the swipe or the Back
		// buttons.
		finish();
	}




	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
	}

	//////////////////UPDATE BUTTON
	 public void showProgressBarForGetAgentOpenReq()
	    {
	    	// The bar and the complete button change here on the UI thread before the thread
	    	// starts. handler turns both back.
	    	progressBar=(ProgressBar)findViewById(R.id.progressbar);
	    	progressBar.setVisibility(View.VISIBLE);
	    	BTN_Complete.setEnabled(false);
	        Thread background = new Thread() {
	            public void run() {
	                try {
	                	 
	                	// With no connection the fetch is skipped and retrieveRequestStatus stays
	                	// true. handler then shows the connection message.
	                	if(checkInternetConnection()) 
	                	{
	                	// Passes the same database handle and user id as the list queries. The
	                	// last argument is the same column name onCreate reads from UserAccount.
	                	GetRequest getRequest=new GetRequest(AgentOpenRequest.this, db, userID, true, 2, "IsAgentRequestLoaded");
	                	// GetMore fetch with empty date bounds. The flag is cleared afterwards, so
	                	// the next refresh goes back to the 30-day window.
	                	if(getMore)
	                	{
	                		getRequest.insertAndParseRequest(1,"InProcess","","", "", "", userID);
	                		getMore=false;
	                	}
	                	else
	                	{
	                	// Default window, from 30 days before currentDate1 up to currentDate1.
	                	// minus30Days is evaluated before the call and also clears getMore.
	                	getRequest.insertAndParseRequest(1,"InProcess","","", minus30Days(currentDate1), currentDate1, userID);
	                	}
	                	
	                	}
	                	// This line is also reached when the connection check failed and nothing
	                	// was sent.
	                	retrieveRequestStatus=true;
	                    
                    } 
                	
	                catch (Exception e) {
	                	// Any exception from the fetch marks it as failed, and handler shows
	                	// ServerDown.
	                	retrieveRequestStatus=false;
	                }
	                
	               // Posts to handler once the try block has finished, whether the fetch ran, was
	               // skipped or threw, so the UI gets restored.
	               handler.sendEmptyMessage(0);
	               
	            }

	        };
	        background.start();    
	    }
	 
	 //HANDLER OF GET ALL REQUEST FROM SERVER
	 private Handler handler=new Handler()
	    {
	    	@Override
	    	public void handleMessage(Message msg) {
	    		progressBar .setVisibility(View.GONE);
		    	BTN_Complete.setEnabled(true);
	    		// GetDataTask does nothing in the background. Its onPostExecute ends the
	    		// pull-to-refresh animation on the UI thread.
	    		new GetDataTask().execute();
	    		  // The connection is checked again at message time rather than taken from the
	    		  // thread. If connectivity dropped after a successful fetch, the connection
	    		  // message shows instead of Refreshed.
	    		  if(checkInternetConnection()==false)
		    		{
		    			Toast.makeText(AgentOpenRequest.this,LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
		    		}
		    		else if(retrieveRequestStatus==false)
		    	    	{
		    	    		Toast.makeText(AgentOpenRequest.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
		    	    	}
		    	    		else
		    	    	{
		    	    			Toast.makeText(AgentOpenRequest.this, LanguageAndThemeHelper.getValue("Refreshed"), Toast.LENGTH_LONG).show();
		    	    		}
	    			// The list is rebuilt from the local table whatever the fetch outcome, so
	    			// cached rows still show after a failure.
	    			doBatching();
	    		
	    			// model is replaced along with the adapter, so the click listeners read the
	    			// same cursor the new adapter shows.
	    			model=getAll(db);
	   			 	startManagingCursor(model);
					adapter=new AccountAdapter(model);
					MyRequestListView.setAdapter(adapter);
		    			 		 
					MyRequestListView.setOnItemClickListener(onListClick);
					MyRequestListView.setOnItemLongClickListener(onListLongClick);
	    	  
	    		
	    	}
	    };

	 
	/////////////cancel action
	 
	 public void showProgressBar3()
	    {
	    	// Shows a blocking message while the cancel call runs. handler3 dismisses it.
	    	myProgressDialog3 = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("CancellingAction"), false);
	        myProgressDialog3.show();
	        // Reset before every attempt so that an earlier success does not carry over.
	        requestCancelStatus=false;
	        Thread background = new Thread() {
	            public void run() {
	                try {
	                	// With no connection nothing is sent. requestCancelStatus then stays
	                	// false, and the handler shows the connection message.
	                	if(checkInternetConnection()) 
	                	{
	                	// cancelRequest catches its own exceptions, so this outer catch only sees
	                	// errors from the connection check.
	                	cancelRequest();
	                	}
	                } 
	                catch (Exception e) {

	                }
	                
	               handler3.sendEmptyMessage(0);
	               
	            }

	        };
	        background.start();    
	    }
	 private Handler handler3=new Handler()
	    {
	    	@Override
	    	public void handleMessage(Message msg) {
	    		// Dismissed first, then the list is rebuilt and the outcome toast shown.
	    		myProgressDialog3.dismiss();
	    		  if(checkInternetConnection()==false)
		    		{
		    			Toast.makeText(AgentOpenRequest.this,LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
		    		}
	    			// After a confirmed cancel, the row's RequestStatusSystemName is now
	    			// Cancelled, so getAll's InProcess filter leaves it out of the rebuilt list.
	    			doBatching();
	    		
	    			model=getAll(db);
	   			 	startManagingCursor(model);
					adapter=new AccountAdapter(model);
					MyRequestListView.setAdapter(adapter);
	    		// Any outcome but a confirmed cancel shows ServerDown. With no connection, the
	    		// connection message and ServerDown both show.
	    		if(requestCancelStatus)
	    		{
	    			
	    			Toast.makeText(AgentOpenRequest.this, LanguageAndThemeHelper.getValue("SimplyCancelMSG"), Toast.LENGTH_LONG).show();
	    		}
	    		else
	    		{
	    			Toast.makeText(AgentOpenRequest.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
	    		}
	    	}
	    };

	    //get Details Request
		  
		public void getRequestDetails(int RequestID) throws ClientProtocolException, JSONException, IOException
		    {

			      // A missing cookie preference reads as the marker AccessFailed. In that case
			      // GetCookie is called with the user id, and then the preference is read again
			      // with a null default.
			      String CookieAsPre=PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie","AccessFailed");
				  
				    if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
				    {
				   	    GetCookie.getCookie("", "", "", "", userID);	
				    
				    }
				  CookieAsPre=PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie",null);
				  // The endpoint comes from the GetRequest preference, not from a constant in this
				  // class.
				  String GetRequest=PreferenceManager.getDefaultSharedPreferences(this).getString("GetRequest",null);
				  String URL=GetRequest;
				  
				  HttpClient client =new DefaultHttpClient();
				  
				  // The 10 second limit covers opening the connection and each read.
				  HttpConnectionParams.setConnectionTimeout(client.getParams(),10000);  //Timeout Limit
				  HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
				  
				  
				  JSONObject json= new JSONObject();
				  
				  try
				    {  //preparing post with json stuff
				      HttpPost post= new HttpPost(URL);
				      
				   	  post.setHeader("Accept","application/json");
				   	  
				   	  post.setHeader("Content-type","application/json");
				   	
				   	  post.setHeader("cookie", CookieAsPre);
				   	   
					  // Asks for the request by its server id as an agent, with grouped attributes
					  // and alternate names.
					  json.put("requestID", RequestID);
					  json.put("IsAsAgent",1);
					  json.put("isAttributeGrouped", true);
					  json.put("returnAlternateNames", true);
					
					   
					 
				   	   // The JSON body is encoded as UTF-8.
				   	   StringEntity se = new StringEntity(json.toString(),"UTF-8"); 
				   	 
						se.setContentEncoding(new BasicHeader("Content-Type","application/json")); 
				   	   
				   	  
				   	   post.setEntity(se);
				   	   
				   	  
				   	   //execute - get response
				   	  
				   	   HttpResponse response = client.execute(post);   
				   	   
				   	   BasicResponseHandler handler = new BasicResponseHandler();
		   			
		   			    // BasicResponseHandler returns the body as a string and throws for any
		   			    // status of 300 or above, which ends up in the catch below.
		   			    responseResult = handler.handleResponse(response);
		   			    getRequestStatus=true;
		   			
		   			  
				    }
				  catch(Exception e)
				    {  
					  // A failed post clears the body, and the parse that follows then stops at
					  // once on the empty text.
					  getRequestStatus=false;
					  responseResult="";
				      e.printStackTrace();
				    }
				  finally
				    {
				      // Each call builds its own client, and its connection manager is shut down
				      // here whether the post worked or not.
				      client.getConnectionManager().shutdown();
				    }
				   
				 // This runs even when the post failed, in which case responseResult is empty
				 // and the parse fails before anything is written.
				 examineJSONFileForRequestDetails(responseResult);
				 
				
				   
				}
		 public void examineJSONFileForRequestDetails(String AllresponseResult)
		    {
		  	  
		     try
			   
			    {
			  	
		  		   
		  	    // The body must hold GetRequestResult, with RequestDTO inside it. Each level is
		  	    // read as a string and parsed again as its own JSON object.
		  	    allResponseResult=new JSONObject(AllresponseResult);
				
				String convertToJSON=allResponseResult.getString("GetRequestResult").toString();
				
				
				
				JSONObject GetRequestResult= new JSONObject(convertToJSON);
				 
				 String RequestDTO=GetRequestResult.getString("RequestDTO").toString();//take data of response result
				 
				
				 JSONObject RequestDtoAsJSON=new JSONObject(RequestDTO);
				 
				 // getString throws for a missing key. Each of these reads therefore requires its
				 // field, and a single absent key ends the whole parse before any database write.
				 String AssetGroupName=RequestDtoAsJSON.getString("AssetGroupName").toString();
				 String AssetName=RequestDtoAsJSON.getString("AssetName").toString();
				 String AssetSubGroupName=RequestDtoAsJSON.getString("AssetSubGroupName").toString();
				 String CurrentStep=RequestDtoAsJSON.getString("CurrentStep").toString();
				 String ExtraLine1=RequestDtoAsJSON.getString("ExtraLine1").toString();
				 String ExtraLine2=RequestDtoAsJSON.getString("ExtraLine2").toString();
				 String FinishDate=RequestDtoAsJSON.getString("FinishDate").toString();
				 String FirstActionDate=RequestDtoAsJSON.getString("FirstActionDate").toString();
				 String HasAssets=RequestDtoAsJSON.getString("HasAssets").toString();
				 String HasItems=RequestDtoAsJSON.getString("HasItems").toString();
				 String ID=RequestDtoAsJSON.getString("ID").toString();
				 String InteractorID=RequestDtoAsJSON.getString("InteractorID").toString();
				 String InteractorName=RequestDtoAsJSON.getString("InteractorName").toString();
				 String IsClientFacing=RequestDtoAsJSON.getString("IsClientFacing").toString();
				 String IsIntegration=RequestDtoAsJSON.getString("IsIntegration").toString();
				 String IsSelfService=RequestDtoAsJSON.getString("IsSelfService").toString();
				 String ItemGroupName=RequestDtoAsJSON.getString("ItemGroupName").toString();
				 String ItemName=RequestDtoAsJSON.getString("ItemName").toString();
				 String ItemSubGroupName=RequestDtoAsJSON.getString("ItemSubGroupName").toString();
				 String LastActionDate=RequestDtoAsJSON.getString("LastActionDate").toString();
				 String RequestStatusID=RequestDtoAsJSON.getString("RequestStatusID").toString();
				 String RequestStatusName=RequestDtoAsJSON.getString("RequestStatusName").toString();
				 String RequestStatusSystemName=RequestDtoAsJSON.getString("RequestStatusSystemName").toString();
				 String ServiceCategoryName=RequestDtoAsJSON.getString("ServiceCategoryName").toString();
				 String ServiceName=RequestDtoAsJSON.getString("ServiceName").toString();
				 String ServiceSubCategoryName=RequestDtoAsJSON.getString("ServiceSubCategoryName").toString();
				 String SubmitDate=RequestDtoAsJSON.getString("SubmitDate").toString();
				 String UnitName=RequestDtoAsJSON.getString("UnitName").toString();
				
				// Only these four values are written to the request's own local row.
				String RequestStatusName1= RequestDtoAsJSON.getString("RequestStatusName").toString();
				String FinishDate1=RequestDtoAsJSON.getString("FinishDate").toString();
				String CurrentStep1=RequestDtoAsJSON.getString("CurrentStep").toString();
				String RequestStatusSystemName1 =RequestDtoAsJSON.getString("RequestStatusSystemName").toString();
					
				ContentValues dataToInsert3=new ContentValues();
				dataToInsert3.put("CurrentStep", CurrentStep1);
				dataToInsert3.put("FinishDate", FinishDate1);
				dataToInsert3.put("RequeststatusName", RequestStatusName1);
				dataToInsert3.put("RequestStatusSystemName", RequestStatusSystemName1);
				
			// Updates the row whose _id is idOfRequest, the row last tapped in the list.
			db.update("Requests", dataToInsert3, "_id=?",new String[]{Long.toString(idOfRequest)});
		    new JSONArray ();
		    
		    JSONArray RequestAttributeGroupsDTOs=RequestDtoAsJSON.getJSONArray("RequestAttributeGroupsDTOs"); 
		   
		   
		    
		    for(int i=0;i<RequestAttributeGroupsDTOs.length();i++)
		    {
		    	JSONObject RequestGroups=RequestAttributeGroupsDTOs.getJSONObject(i);
		    	
		    	int	AttributeGroupID =RequestGroups.getInt("AttributeGroupID");
		    	String AttributeGroupName=RequestGroups.getString("AttributeGroupName").toString();
		    	
		    	 ContentValues dataToInsert=new ContentValues();
			     dataToInsert.put("AttGroupID", AttributeGroupID);
			     dataToInsert.put("AttGroupName", AttributeGroupName);
			     dataToInsert.put("RequestIdFk", idOfRequest);
			     // Each attribute group gets a new Groups row linked to the local request.
			     db.insert("Groups", "AttributeGroupID", dataToInsert);
			    
			     

			   
			     int toGetGroupID=0;
			     // Takes the highest _id in Groups as the row just inserted. On a non-empty
			     // cursor, moveToLast lands on the last row, so the loop breaks on its first pass.
			     // On an empty table toGetGroupID stays 0.
			     Cursor getLastRowIdForGroup=db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
		 		
		 		if(getLastRowIdForGroup!=null)
		 		{
		 		      
		 			
		 				while(getLastRowIdForGroup.moveToLast())
		 				{
		 				
		 					if(getLastRowIdForGroup.isLast())
		 					{
		 					toGetGroupID=getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
		 					break;
		 					}
		 				}	
		 			
		 		}
		 		getLastRowIdForGroup.close();
		    	
		    new JSONArray();
		    	
		    	JSONArray AttributeOfGroups=RequestGroups.getJSONArray("RequestAttributeDTOs");
		    	
		    	for(int i2=0;i2<AttributeOfGroups.length();i2++)
		    	{
		    		JSONObject RequestAttribute=AttributeOfGroups.getJSONObject(i2);
		    		
		    		// The group id arrives as a string and has to parse as an int.
		    		int AttributeGroupid=(Integer.parseInt(RequestAttribute.getString("AttributeGroupID").toString()));
		    		// Six specific server ids are remapped to local ids 1 to 6, and any other id
		    		// is stored unchanged. For example, 307 becomes 2 while 400 stays 400.
		    		if (AttributeGroupid ==303)
		    		{
		    			AttributeGroupid=1;
		    		}
		    		else if (AttributeGroupid ==307)
		    		{
		    			AttributeGroupid=2;
		    		}
		    		else if (AttributeGroupid ==305)
		    		{
		    			AttributeGroupid=3;
		    		}
		    		else if (AttributeGroupid ==304)
		    		{
		    			AttributeGroupid=4;
		    		}
		    		else if (AttributeGroupid ==318)
		    		{
		    			AttributeGroupid=5;
		    		}
		    		else if (AttributeGroupid ==324)
		    		{
		    			AttributeGroupid=6;
		    		}
		    		
		    		
		    		String AttributeTypeID=(RequestAttribute.getString("AttributeTypeID").toString());
		    		String ReturnType=(RequestAttribute.getString("ReturnType").toString());
		    		
		    		String AttributeTypeValueTypeName=RequestAttribute.getString("AttributeTypeValueTypeName").toString();
		    		String FormatCategoryID=(RequestAttribute.getString("FormatCategoryID").toString());
		    		String Formula=(RequestAttribute.getString("Formula").toString());
		    		String Hint=(RequestAttribute.getString("Hint").toString());
		    		String IDOfRequestAttribute=(RequestAttribute.getString("ID").toString());
		    		String IsComputed=(RequestAttribute.getString("IsComputed").toString());
		    		
		    		String IsProviderEditable=(RequestAttribute.getString("IsProviderEditable").toString());
		    		String IsProviderVisible=RequestAttribute.getString("IsProviderVisible").toString();
		    		String IsRequesterEditable=RequestAttribute.getString("IsRequesterEditable").toString();
		    		String IsRequesterVisible=RequestAttribute.getString("IsRequesterVisible").toString();
		    		String IsRequired=RequestAttribute.getString("IsRequired").toString();
		    		String Name=RequestAttribute.getString("Name").toString();
		    		String Regex=RequestAttribute.getString("Regex").toString();
		    		String RequestStepID=RequestAttribute.getString("RequestStepID").toString();
		    		String SequenceNo=RequestAttribute.getString("SequenceNo").toString();
		    		
		    		String SourceAttributeID=RequestAttribute.getString("SourceAttributeID").toString();
		    		
		    		String Value=RequestAttribute.getString("Value").toString();
		    	    int IsProviderEditableForINT=0;
		    		int IsProviderVisibleForINT=0;
		    		int IsRequesterVisibleForINT=0;
		    		int IsRequesterEditableForINT=0;
		    		
		    		// A case-insensitive 'true' maps to 1. Anything else, including 'null', maps
		    		// to 0.
		    		if(IsProviderEditable.equalsIgnoreCase("true"))
		    		{
		    			IsProviderEditableForINT=1;
		    		}
		    		else
		    		{
		    			IsProviderEditableForINT=0;
		    		}
		    		
		    		if(IsProviderVisible.equalsIgnoreCase("true"))
		    		{
		    			IsProviderVisibleForINT=1;
		    		}
		    		else
		    		{
		    			IsProviderVisibleForINT=0;
		    		}
		    		if(IsRequesterVisible.equalsIgnoreCase("true"))
		    		{
		    			IsRequesterVisibleForINT=1;
		    		}
		    		else
		    		{
		    			IsRequesterVisibleForINT=0;
		    		}
		    		if(IsRequesterEditable.equalsIgnoreCase("true"))
		    		{
		    			IsRequesterEditableForINT=1;
		    		}
		    		else
		    		{
		    			IsRequesterEditableForINT=0;
		    		}
		    		String AttachmentOriginalName=""+RequestAttribute.getString("AttachmentOriginalName");
		    		String AttachImageURL="";
		    		String x="";
		    		String ShowValue= "";
		    		String Prefix="";
		    		
		    		

		    		
		    		 // Attachment rows: ShowValue is the original file name when one is given and
		    		 // Value is blank. Otherwise it is Name plus Value's extension, or empty.
		    		 // AttachImageURL keeps Value either way.
		    		 if(ReturnType.equalsIgnoreCase(("Attachment")))
		    		   {
		    			 AttachImageURL=Value;
		    		 
		    		 if((AttachmentOriginalName.trim().length()!=0&&!AttachmentOriginalName.equals(null)&&!AttachmentOriginalName.equalsIgnoreCase("null")) && (Value.trim().length()==0))
		    		 {
		    			 ShowValue= AttachmentOriginalName;
		    		 }
		    		 else
		    		 {
		    			 if (Value.trim().length()!=0&&!Value.equalsIgnoreCase("null")&&!Value.equals(null))
		    		     {	    			 
			    			 int DotPosition = Value.lastIndexOf(".");
			    			// The extension keeps its dot, so Name 'Invoice' with Value
			    			// 'files/a1.pdf' gives 'Invoice.pdf'. A Value with no dot adds
			    			// nothing.
			    			String FileFormate=DotPosition>=0?Value.substring(DotPosition):"";
				    		 ShowValue= Name+FileFormate;
			    			 
			    		     }
		    			 else
		    			 {
		    				 ShowValue="";
		    			 }
		    		 }
		    		 
		    		 
		    		 
		    		 
		    		   }
		    		   else if (ReturnType.equalsIgnoreCase("Record")) 
		    		   {
		    			   // Record values are Base64 text. The decoded text goes to
		    			   // GetAttributeTypeRecordAttributeList.getInsideName, and its result
		    			   // becomes ShowValue.
		    			   if (Value.trim().length()!=0&&!Value.equalsIgnoreCase("null"))
		    			   {
		    				   
		    			    x=Value;
		    			    byte[] result= Base64.decode(x.getBytes(), Base64.NO_WRAP);
		    				String valueOfDecodedBytes = new String(result);
		    				ShowValue=GetAttributeTypeRecordAttributeList.getInsideName(valueOfDecodedBytes,false,false);
		    			   }
		    		   }
		    		   else if (ReturnType.equalsIgnoreCase("RecordSet")) 
		    		   {
		    			   // The decoded RecordSet JSON must hold an array under the key
		    			   // 'ObservableCollection`1'. ShowValue is the first entry's name, with
		    			   // ',...' appended when there are two or more entries. With three
		    			   // entries, for example, the result is the first name followed by
		    			   // ',...'.
		    			   if (Value.trim().length()!=0&&!Value.equalsIgnoreCase("null"))
		    			   {
		    				   
		    			    x=Value;
		    			    byte[] result= Base64.decode(x.getBytes(), Base64.NO_WRAP);
		    				String valueOfDecodedBytes = new String(result);
		    			    JSONObject decodedBytes=new JSONObject(valueOfDecodedBytes);
		    				new JSONArray ();
		    			    JSONArray ObservableCollection=decodedBytes.getJSONArray("ObservableCollection`1"); 
		    			    String recordSetCollectionName="";
		    			    for(int j=0;j<ObservableCollection.length();j++)
		    			    {
		    			    	new JSONArray ();
		    			    	String insideName1=GetAttributeTypeRecordAttributeList.getInsideName(ObservableCollection.getJSONArray(j).toString(),false,false);
		    			    	if(j==0)
		    			    	{
		    			    		recordSetCollectionName=insideName1;
		    			    	}
		    			    	else if (j==1)
		    			    	{
		    			    		recordSetCollectionName=recordSetCollectionName+",...";
		    			    	}
		    			    	
		    			    }
		    			     ShowValue=recordSetCollectionName;
		    			   }
		    		   }
		    		   else
		    		   {
		    			   // Any other return type shows the raw Value.
		    			   ShowValue=Value;
		    		   }
		    		Prefix=""+ RequestAttribute.getString("Prefix");

		    		
		    		
		    		
		    		
		    		ContentValues dataToIns=new ContentValues();
		    		// AttributesGroupID holds the remapped id, while GroupID_FK points at the
		    		// Groups row found above.
		    		dataToIns.put("AttributesGroupID",AttributeGroupid);
		    		dataToIns.put("AttributeTypeID",AttributeTypeID);
		    		dataToIns.put("FormatCategoryID",FormatCategoryID);
		    		dataToIns.put("GridID",0);
		    		dataToIns.put("Hint",Hint);
		    		dataToIns.put("ID",IDOfRequestAttribute);
		    		dataToIns.put("IsLoaded",0);
		    		dataToIns.put("IsProviderEditable",IsProviderEditableForINT);
		    		dataToIns.put("IsProviderVisible",IsProviderVisibleForINT);
		    		dataToIns.put("IsRequesterEditable",IsRequesterEditableForINT);
		    		dataToIns.put("IsRequesterVisible",IsRequesterVisibleForINT);
		    		dataToIns.put("IsRequired",IsRequired);
		    		dataToIns.put("Name",Name);
		    		dataToIns.put("Regex","Regex Not Respond");
		    		dataToIns.put("RequestStepID",RequestStepID);
		    		dataToIns.put("SequenceNo",SequenceNo);
		    		dataToIns.put("SourceAttributesID",SourceAttributeID);
		    		
		    		dataToIns.put("TypeName", "");
		    		dataToIns.put("Value",Value);
		    		dataToIns.put("UserAccount",userID);
		    		dataToIns.put("GroupID_FK", toGetGroupID);
		    		dataToIns.put("AttTypeValueTypeName", AttributeTypeValueTypeName);
		    		dataToIns.put("ReturnType", ReturnType);

		    		// AttributeValue holds the original attachment name as text, which is 'null'
		    		// when the server sent a JSON null.
		    		dataToIns.put("AttributeValue", ""+AttachmentOriginalName);

		    		dataToIns.put("AttachmentImageURL",AttachImageURL);
		    		dataToIns.put("ShowValue",""+ ShowValue);
		    		dataToIns.put("Prefix",""+ Prefix);

		    		
		   			     // Each attribute is inserted straight away, with no transaction around
		   			     // the batch of inserts.
		   			     db.insert("RequestAttribute", "Hint", dataToIns);
		    		
		    		}
		    	
		    }
		    
		    
		    new JSONArray ();
		     
		    JSONArray RequestStepDTOs=RequestDtoAsJSON.getJSONArray("RequestStepDTOs"); 
		    
		    for(int i=0;i<RequestStepDTOs.length();i++)//length
		    {
		    	JSONObject RequestSteps=RequestStepDTOs.getJSONObject(i);
		    	 
		    	String AssignableInteractorTypeID=RequestSteps.getString("AssignableInteractorTypeID").toString();
		    	String AssignableRoleTypeID=RequestSteps.getString("AssignableRoleTypeID").toString();
		    	String AssignedProviderRoleID=RequestSteps.getString("AssignedProviderRoleID").toString();
		    	String CheckedOutProviderID=RequestSteps.getString("CheckedOutProviderID").toString();
		    	String CheckedOutProviderName=RequestSteps.getString("CheckedOutProviderName").toString();
		    	String DTOState=RequestSteps.getString("DTOState").toString();
		    	String ExtraLine1OfSteps=RequestSteps.getString("ExtraLine1").toString();
		    	String ExtraLine2OfSteps=RequestSteps.getString("ExtraLine2").toString();
		    	String FinishDateOfSteps=RequestSteps.getString("FinishDate").toString();
		    	String HasAcknowledgment=RequestSteps.getString("HasAcknowledgment").toString();
		    	String HasAttributes=RequestSteps.getString("HasAttributes").toString();
		    	String HasNotification=RequestSteps.getString("HasNotification").toString();
		    	RequestSteps.getString("ID");
		    	String IntegrationMethodID=RequestSteps.getString("IntegrationMethodID").toString();
		    	String IntegrationParameters=RequestSteps.getString("IntegrationParameters").toString();
		    	String IntegrationResult=RequestSteps.getString("IntegrationResult").toString();
		    	String IsAcknowledgment=RequestSteps.getString("IsAcknowledgment").toString();
		    	String IsAssignable=RequestSteps.getString("IsAssignable").toString();
		    	String IsAutoApprove=RequestSteps.getString("IsAutoApprove").toString();
		    	String IsCheckedOut=RequestSteps.getString("IsCheckedOut").toString();
		    	String IsComposite=RequestSteps.getString("IsComposite").toString();
		    	RequestSteps.getString("IsIntegration");
		    	String IsMainStream=RequestSteps.getString("IsMainStream").toString();
		    	String IsNotification=RequestSteps.getString("IsNotification").toString();
		    	String IsRequesterVisible=RequestSteps.getString("IsRequesterVisible").toString();
		    	String IsProviderVisible=RequestSteps.getString("IsProviderVisible").toString();
		    	int IsRequesterVisibleINT=0;
		    	int IsProviderVisibleINT=0;
		    	// Both visibility flags start at 0 and become 1 only for 'true'. The other step
		    	// flags are stored as the server's strings.
		    	if (IsRequesterVisible.equalsIgnoreCase("true"))
		    	{
		    		IsRequesterVisibleINT=1;
		    	}
		    	if (IsProviderVisible.equalsIgnoreCase("true"))
		    	{
		    		IsProviderVisibleINT=1;
		    	}
		    	
		    	String IsNotifyProvider=RequestSteps.getString("IsNotifyProvider").toString();
		    	String IsNotifyRequester=RequestSteps.getString("IsNotifyRequester").toString();
		    	String Name=RequestSteps.getString("Name").toString();
		    	String ParentRequestStepID=RequestSteps.getString("ParentRequestStepID").toString();
		    	String ProviderComments=RequestSteps.getString("ProviderComments").toString();
		    	String ProviderName=RequestSteps.getString("ProviderName").toString();
		    	String ProviderRoleName=RequestSteps.getString("ProviderRoleName").toString();
		    	String RequestDTO1=RequestSteps.getString("RequestDTO").toString();
		    	String RequestID=RequestSteps.getString("RequestID").toString();
		    	String SequenceNo=RequestSteps.getString("SequenceNo").toString();
		    	String StartDate=RequestSteps.getString("StartDate").toString();
		    	String StepStatusIsClosed=RequestSteps.getString("StepStatusIsClosed").toString();
		    	String StepStatusName=RequestSteps.getString("StepStatusName").toString();
		    	String StepStatusSystemName=RequestSteps.getString("StepStatusSystemName").toString();
		    	String StepTypeName=RequestSteps.getString("StepTypeName").toString();
		    	
		    	ContentValues dataToIns=new ContentValues();
				dataToIns.put("Comment",ProviderComments);
				dataToIns.put("FinishDate",FinishDateOfSteps);
				dataToIns.put("HasAchnowledgment",HasAcknowledgment);
				dataToIns.put("HasAttributes",HasAttributes);
				dataToIns.put("HasNotification",HasNotification);
				dataToIns.put("IsAchnowledgment",IsAcknowledgment);
				dataToIns.put("IsComposite",IsComposite);
				dataToIns.put("IsLoaded",0);
				dataToIns.put("IsMainStream",IsMainStream);
				dataToIns.put("IsController",0);
				dataToIns.put("IsNotification",IsNotification);
				dataToIns.put("IsSelected",0);
				dataToIns.put("Name",Name);
				dataToIns.put("ParentStepId",ParentRequestStepID);
				dataToIns.put("ProvideName",ProviderName);
				dataToIns.put("ProviderRoleID",0);
				dataToIns.put("RequestID",RequestID);
				dataToIns.put("RequestStepID",0);
				dataToIns.put("RequestSteoName",StepTypeName);
				dataToIns.put("RequestStepStatus",StepStatusName);
				dataToIns.put("RequestStepSystemStatus",StepStatusSystemName);
				dataToIns.put("SequenseNo",SequenceNo);
				dataToIns.put("StartDate",StartDate);
				dataToIns.put("UserAccount","null");
				// RequestID_FK ties each step to the local request row, while RequestID keeps the
				// server's value.
				dataToIns.put("RequestID_FK",idOfRequest);
				dataToIns.put("AssignableInteractorID",AssignableInteractorTypeID);
				dataToIns.put("AssignableRoleID",AssignableRoleTypeID);
				dataToIns.put("IsAssignable",IsAssignable);
				dataToIns.put("Line1",ExtraLine1OfSteps);
				dataToIns.put("Line2",ExtraLine2OfSteps);
				dataToIns.put("StepTypeID",0);
				dataToIns.put("IsRequesterVisible",IsRequesterVisibleINT);
				dataToIns.put("IsProviderVisible",IsProviderVisibleINT);
				
				
				
					// Steps are also inserted one by one as they are parsed.
					db.insert("RequestStep", "Line2",dataToIns);
				
				
		    	
		    			    	
		    }
		    
		   
 		    
		    
		       // IsLoaded becomes 1 only after every group, attribute and step has been written. A
		       // parse failure part-way leaves the earlier inserts in place and IsLoaded
		       // unchanged.
		       ContentValues dataToInsert1=new ContentValues();
  		     dataToInsert1.put("IsLoaded", 1);
  		   
  		     db.update("Requests", dataToInsert1, "_id=?",new String[]{Long.toString(idOfRequest)});
			        }
			      catch (JSONException e) 
				       { 
			          // Only JSONException is caught here. The error is printed and the method
			          // returns normally.
			          e.printStackTrace();
				       }  

			      
			  
		    }

	public void cancelRequest() throws ClientProtocolException, JSONException, IOException
	    {
		    // Same cookie handling as getRequestDetails: fetch a cookie when the preference is
		    // missing, then read it again.
		    String CookieAsPre=PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie","AccessFailed");
		  
		    if(CookieAsPre.equalsIgnoreCase("AccessFailed"))
		    {
		   	    GetCookie.getCookie("", "", "", "", userID);	
		    
		    }
		  CookieAsPre=PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie",null);
		  // The endpoint comes from the CancelRequest preference.
		  String CancelRequest=PreferenceManager.getDefaultSharedPreferences(this).getString("CancelRequest",null);
		  String URL=CancelRequest;
		  
		  HttpClient client =new DefaultHttpClient();
		  
		  // The 20 second limit covers opening the connection; each read is limited to 10
		  // seconds.
		  HttpConnectionParams.setConnectionTimeout(client.getParams(),20000);  //Timeout Limit
		  HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		  
		  
		  JSONObject json= new JSONObject();
		  
		  try
		    {  //preparing post with json stuff
		      HttpPost post= new HttpPost(URL);
		      
		   	  post.setHeader("Accept","application/json");
		   	  
		   	  post.setHeader("Content-type","application/json");
		   	
		   	  post.setHeader("cookie", CookieAsPre);
		   	   
			   // Sends the server id of the row last long-pressed. This payload names the agent
			   // flag asAgent.
			   json.put("requestID", requestId);
			   json.put("asAgent", 1);
			   			  
			   StringEntity se = new StringEntity(json.toString(),"UTF-8"); 
			   					   	 
			   se.setContentEncoding(new BasicHeader("Content-Type","application/json")); 
			   	   
			   	 post.setEntity(se);   
			   	  
			   	  
			   //execute - get response
			   	   
			   HttpResponse response = client.execute(post);   
			   	   
			   BasicResponseHandler handler = new BasicResponseHandler();
		   	   			
		   	   responseResultOfCancelRequest = handler.handleResponse(response);
	   		    
	   		   // Success needs a JSON body whose CancelRequestResult equals 'true', ignoring case.
	   		   // Any other value leaves requestCancelStatus false and the local row untouched.
	   		   JSONObject jsn= new JSONObject(responseResultOfCancelRequest);
           	   
           	   String CancelRequestResult=jsn.getString("CancelRequestResult");
           	
           if(CancelRequestResult.equalsIgnoreCase("true"))
           	{
        	   requestCancelStatus=true;
        	  
        	   // The finish time is built by hand as day/month/year hour:minute:second AM or PM,
        	   // with a 24-hour hour and no zero padding. Day 7 in month index 2 at 14:05:09
        	   // starts 7/3/ and ends 14:5:9 PM.
        	   Calendar c = Calendar.getInstance();
    		   long mYear=c.get(Calendar.YEAR);
    		   long mMonth=c.get(Calendar.MONTH);
    		   long mDay=c.get(Calendar.DAY_OF_MONTH);
    		   long mHour=c.get(Calendar.HOUR_OF_DAY);
    		   long mMinute=c.get(Calendar.MINUTE);
    		   long msecond=c.get(Calendar.SECOND);
    		   long APM=c.get(Calendar.AM_PM);
    			String setApm="";
    		   if(APM==1)
    		   {
    			   setApm="PM";
    		   }
    		   else
    		   {
    			   setApm="AM";
    		   }
    		   

    		   
    		   
    		   
    		   // Calendar.MONTH counts from 0, so one is added to get the usual month number.
    		   mMonth =  mMonth + 1;
    		   String dateFormat=""+mDay+"/"+mMonth+"/"+mYear+" "+mHour+":"+mMinute+":"+msecond+" "+setApm;

        	   
        	   
        	   ContentValues dataToInsert=new ContentValues();
        	   dataToInsert.put("FinishDate", dateFormat);
        	   dataToInsert.put("RequestStatusSystemName", "Cancelled");
        	   
        	   // Marks the long-pressed local row as Cancelled, so the next getAll no longer lists
        	   // it.
        	   db.update("Requests", dataToInsert, "_id=?",new String[]{Long.toString(RequestIDPKOnLONG)});
           	}
		    }
		  catch (Exception e) 
			{
			// Any failure, including a timeout, an error status or bad JSON, is printed here.
			// requestCancelStatus stays false.
			e.printStackTrace();
			}  
		  finally
			{
			// The connection manager is shut down whatever the outcome.
			client.getConnectionManager().shutdown();
			}

	    }
	
	 /**
	  * Does no background work. It only gives a UI-thread callback that ends the pull-to-refresh
	  * state.
	  */
	 private class GetDataTask extends AsyncTask<Void, Void,  String[]> {
	    	

	
			@Override
			protected void onPostExecute(String[] result) {
	    	           
	    	            // Call onRefreshComplete when the list has been refreshed.
	    	            pullToRefreshView.onRefreshComplete();
	    	          
	    	         super.onPostExecute(result);
	    	        }

			@Override
			protected String[] doInBackground(Void... arg0) {
				// No result is produced, and onPostExecute ignores its argument.
				return null;
			}
	    	
	    	
	    }
	 /**
	  * Parses dd/MM/yyyy text and steps back 30 days with Calendar, which rolls over month and
	  * year. Day 10 lands on day 11, 10, 9 or 8 of the month before when that month has 31, 30, 29
	  * or 28 days.
	  */
	 public String minus30Days(String currentDate) {
		    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",java.util.Locale.UK);
		 
		    Calendar c = Calendar.getInstance();
		    try {
				try {
					
					//Setting the date to the given date
					c.setTime(sdf.parse(currentDate));
				} catch (ParseException e) {
					// If parsing fails, the calendar keeps the current time, so the result is 30
					// days before now.
					e.printStackTrace();
				}
			} catch (android.net.ParseException e) {
				e.printStackTrace();
			}
		    
		    //Number of Days to add
		   
		    c.add(Calendar.DAY_OF_MONTH, -30);  
		    
		
		    
		    //Date after adding the days to the given date
		     SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy",java.util.Locale.UK);
				      
		    String output = sdf1.format(c.getTime());  
		    // Clears getMore as a side effect, so calling this for the default window also ends a
		    // pending GetMore.
		    getMore=false;
		    return output;
		}
	 @Override
		public boolean onCreateOptionsMenu(Menu menu) {
		 // Adds the single GetMore item with id 1, which onOptionsItemSelected checks.
		 menu.add(0, 1,    0, LanguageAndThemeHelper.getValue("GetMore")); 
		 return true;

		
	}
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
		 // The flag has to be set before the fetch starts, because the worker thread reads it to
		 // choose unbounded dates.
		 if (item.getItemId()==1)
		 {
			 getMore=true;
			 showProgressBarForGetAgentOpenReq();
			
		 }
		 // Reports every item as handled, including ones with other ids.
		 return (true);
	}

		@Override
		protected void onSaveInstanceState(Bundle outState) {
			
			super.onSaveInstanceState(outState);
			// Saves the object restored in onCreate under the same key, yourObject.
			outState.putParcelable("yourObject", mYourObject);
		}
		Parcelable mYourObject;
}
