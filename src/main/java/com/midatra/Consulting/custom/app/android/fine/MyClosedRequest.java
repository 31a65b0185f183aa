/*
 * Shows the signed-in user's closed requests, read from the local SQLite Requests table. Closed
 * here means RequestStatusSystemName is neither InProcess nor Draft, with RequesOrProvides 0; rows
 * are grouped by BatchID. On the first visit (UserAccount.IsClosedRequestLoaded is 0), it
 * downloads through GetRequest on a background thread before listing anything; later visits list
 * the cached rows at once. After each download, the main-thread handler runs doBatching, which
 * stamps every row's IsAsParent with its place in its batch, then runs getAll, whose batch-ordered
 * cursor lets AccountAdapter choose one of four row layouts. Pull-to-refresh and the GetMore menu
 * item repeat the download. The list listeners, the worker thread and the handler share state
 * through fields such as model, getMore and getClosedRequestStatus.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetRequest;
import com.midatra.actware.roid.themes.CustomImageViewForOpenAndClosed;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

public class MyClosedRequest extends Activity implements View.OnClickListener{

	ListView MyRequestListView=null;
	Cursor toRetrieveFromSubCategory=null,toRetrieveFromServices=null;
	SQLiteDatabase db=null;
	Cursor model=null;
	AccountAdapter adapter=null;
	View row=null;
	/**
	 * Read from default shared preferences under "UserID", defaulting to 0, and concatenated into
	 * every Requests and UserAccount query.
	 */
	int userID=0;
	String responseResult="";
	ProgressDialog myProgressDialog =null,myProgressDialog2=null,myProgressDialog3=null;
	/**
	 * Both are filled from the tapped row by the list click and long-click listeners;
	 * cancelRequest sends requestId and updates the local row whose _id is RequestIDPKOnLONG.
	 */
	int RequestIDPKOnLONG=0,requestId=0;
	int IsLoaded=0,idOfRequest=0;
	String ServiceName="",responseResultOfCancelRequest="";
	boolean requestCancelStatus=false;
	PullToRefreshListView pullToRefreshView=null;
	Boolean getRequestStatus=true;
	/**
	 * Set by the GetMore menu item and read by the worker thread to choose a download with no date
	 * range; it is reset to false afterwards.
	 */
	boolean getMore=false;
	/**
	 * Today in dd/MM/yyyy, fixed once in onCreate; it is the end of the default 30-day download
	 * window and the input to minus30Days.
	 */
	String currentDate1="";
	ImageView BTN_Up=null;
	Button BTN_More=null;
	TextView TV_Title=null;
	RelativeLayout BTN_Back=null;
	CustomImageViewForOpenAndClosed BTN_Back2=null;
	TextView noRecord=null;
	/**
	 * Written by the worker thread and read by the handler to choose between the ServerDown and
	 * Refreshed toasts.
	 */
	boolean getClosedRequestStatus=false;
	/**
	 * isLoadedOfRequest holds UserAccount.IsClosedRequestLoaded for this user; 0 means the closed
	 * list must be downloaded before anything is shown.
	 */
	int lastBatchID=0,BatchIDFromDB=0,isLoadedOfRequest=0;
	ProgressBar progressBar=null;
	Parcelable mYourObject;
	//for swap gisture
	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.request_closed);
		initialComponentDec();
		TV_Title.setText(LanguageAndThemeHelper.getValue("Closed"));
		
		//for swap gisture
		gestureDetector = new GestureDetector(new MyGestureDetector());
		View mainview=findViewById(R.id.swapGisture);
		mainview.setOnTouchListener(new View.OnTouchListener() {
	        public boolean onTouch(View v, MotionEvent event) {
	            if (gestureDetector.onTouchEvent(event))
	                return true;
	            else
	                return false;
	        }
		});
		
		// Takes back the parcelable that onSaveInstanceState stored under "yourObject"; it is only
		// carried across recreation, never read here.
		if(savedInstanceState != null) {
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}
		Calendar objCal = Calendar.getInstance();
		// Locale.UK with dd/MM/yyyy gives two-digit day and month and a four-digit year, the same
		// format that minus30Days parses.
		SimpleDateFormat date2=new SimpleDateFormat("dd/MM/yyyy",Locale.UK);
		currentDate1=date2.format(objCal.getTime());
		userID=PreferenceManager.getDefaultSharedPreferences(MyClosedRequest.this).getInt("UserID", 0);
		db=SharedContent.db;
		MyRequestListView=(ListView)findViewById(android.R.id.list);
		pullToRefreshView = (PullToRefreshListView)findViewById(R.id.pull_to_refresh_listview);
		//check if we already load requests
		Cursor curToCheckProviderLoaded=db.rawQuery("SELECT * FROM UserAccount WHERE _id='"+userID+"'", null);
		
		if(curToCheckProviderLoaded!=null){
			while(curToCheckProviderLoaded.moveToNext()){
				isLoadedOfRequest=curToCheckProviderLoaded.getInt(curToCheckProviderLoaded.getColumnIndex("IsClosedRequestLoaded"));
				
			}
		}
		curToCheckProviderLoaded.close();
		// First visit: the list has no adapter yet, and the handler builds it once the download
		// finishes.
		if(isLoadedOfRequest==0){//if we didn't load before
			showProgressBarForGetClosedRequest();
		}
		else{
			
			// doBatching must run before getAll so that every row's IsAsParent is current when the
			// adapter picks layouts from it.
			doBatching();
			model=getAll(db);
			// startManagingCursor ties the cursor's deactivate, requery and close to the activity
			// lifecycle.
			startManagingCursor(model);
			adapter=new AccountAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick); 
			MyRequestListView.setScrollingCacheEnabled(true); 
			MyRequestListView.setFastScrollEnabled(false);
			
			
		}
		// The no-records notice is only updated when a connection exists; offline, noRecord keeps
		// whatever state it had.
		if(checkInternetConnection()){
			
			if(MyRequestListView.getCount()==0){
				
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				noRecord.setVisibility(View.VISIBLE);
			}
			else{
				
				noRecord.setText("");
				noRecord.setVisibility(View.GONE);
			}}
		//when pull then refresh
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				
				showProgressBarForGetClosedRequest();
				
			   
			}
		});
   }
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("yourObject", mYourObject);

	}
	
	/**
	 * Returning to this screen only shows a toast; the list is not re-read here.
	 */
	protected void onRestart() {
		super.onRestart();
		
		Toast.makeText(MyClosedRequest.this,LanguageAndThemeHelper.getValue("Refreshed")+ "..." , Toast.LENGTH_SHORT).show();

	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Up:
			finish();
			break;
		// Opens HomePageActivity with PageID 1 and isAsDialoge 1 while keeping this activity.
		// initialComponentDec hides and disables this button, so a tap cannot reach this case.
		case R.id.More://to home page
			Intent i=new Intent(MyClosedRequest.this,HomePageActivity.class);
			Bundle bun=new Bundle();
			bun.putInt("PageID", 1);
			bun.putInt("isAsDialoge", 1);
			i.putExtras(bun);
			startActivity(i);
			break;
		// Back1 and Back2 both close this screen and open MyOpenRequest. overridePendingTransition
		// follows startActivity so the slide animation applies to that switch.
		case R.id.Back1:
			finish();
			Intent intent=new Intent(getBaseContext(),MyOpenRequest.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.Back2:
			finish();
			Intent intent2=new Intent(getBaseContext(),MyOpenRequest.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the only id that onOptionsItemSelected handles.
		menu.add(0, 1, 0, LanguageAndThemeHelper.getValue("GetMore"));
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// getMore is set before the worker thread starts so that the thread sees it and
			// requests closed items with no date bounds.
			getMore=true;
			showProgressBarForGetClosedRequest();
			break;
	
		}
		return true;
	}
	/**
	 * Looks up the toolbar views, which must happen before onCreate uses TV_Title or noRecord. It
	 * routes their clicks to onClick; TV_Title has no case there and falls to default.
	 */
	public void initialComponentDec(){
		BTN_Up=(ImageView) findViewById(R.id.Up);
		BTN_More=(Button) findViewById(R.id.More);
		TV_Title=(TextView) findViewById(R.id.TitleTXT_Bar);
		BTN_Back=(RelativeLayout) findViewById(R.id.Back1);
		BTN_Back2=(CustomImageViewForOpenAndClosed) findViewById(R.id.Back2);
		noRecord=(TextView) findViewById(R.id.noRecordFound);
		

		BTN_More.setVisibility(View.GONE);
		BTN_More.setEnabled(false);
		BTN_Back2.setOnClickListener(this);
		BTN_Back.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		BTN_More.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
		
	}


	/**
	 * Caches the child-view lookups for one row view. newView stores it as the row's tag, so
	 * bindView reuses it when the row is recycled.
	 */
	class MyRequestWrapper {
		private TextView ServiceName=null,Line1=null,Line2=null,RequestID=null,CurrentStep=null;
		private ImageView StepsIcon=null;
		private View row=null;
		private TextView Receipt=null;
		private RelativeLayout relativlayoutHeader=null,relativlayoutFooter=null;
		
		MyRequestWrapper(View row) {
			this.row=row;
		}

		/**
		 * Each getter calls findViewById only on its first use and keeps the result for later
		 * binds of the same row.
		 */
		ImageView getImage() {
			if (StepsIcon == null)
				StepsIcon = (ImageView) row.findViewById(R.id.StepsIcon);
			return(StepsIcon);
		}

		TextView getServiceName() {
			if (ServiceName == null)
				ServiceName =(TextView) row.findViewById(R.id.ServiceName);
			return(ServiceName);
		}

		TextView getCurrentStep() {
			if (CurrentStep == null)
				CurrentStep = (TextView) row.findViewById(R.id.CurrentStep);
			return(CurrentStep);
		}

		TextView getLine1() {
			if (Line1 == null)
				Line1 = (TextView) row.findViewById(R.id.Line1);
			return(Line1);
		}
		
		TextView getLine2() {
			if (Line2 == null)
				Line2 = (TextView) row.findViewById(R.id.Line2);
			return(Line2);
		}
		
		TextView getRequestID() {
			if (RequestID == null)
				RequestID = (TextView) row.findViewById(R.id.RequestID);
			return(RequestID);
		}
		/**
		 * The theme text colour is applied only on the first lookup, so once per row view.
		 */
		TextView getReceipt() {
			if (Receipt == null){
				Receipt = (TextView) row.findViewById(R.id.Receipt);
				Receipt.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
				
			}
			return(Receipt);
		}
		/**
		 * populateFrom calls this only when IsAsParent is 0 or 3, the two values for which newView
		 * inflates the header layouts; the theme colour is set once per row view.
		 */
		RelativeLayout getRelativlayout(){
			if(relativlayoutHeader==null){
				relativlayoutHeader=(RelativeLayout) row.findViewById(R.id.HeaderOfRequest);
				relativlayoutHeader.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
			}
			return (relativlayoutHeader);
			
		}
		RelativeLayout getRelativlayoutFooter(){
			if(relativlayoutFooter==null){
				relativlayoutFooter=(RelativeLayout) row.findViewById(R.id.FooterOfRequest);
				relativlayoutFooter.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
			}
			return (relativlayoutFooter);
			
		}
		
		/**
		 * Called from both newView and bindView with the cursor on the row to show. Text fields
		 * come straight from the Requests columns; the header, footer and icon depend on
		 * IsAsParent and the status.
		 */
		void populateFrom(Cursor c) {
			
			getServiceName().setText(c.getString(c.getColumnIndex("ServiceName")));
			getCurrentStep().setText(c.getString(c.getColumnIndex("CurrentStep")));
			getLine1().setText(c.getString(c.getColumnIndex("Line1")));
			getLine2().setText(c.getString(c.getColumnIndex("Line2")));
			getRequestID().setText(c.getString(c.getColumnIndex("RequestId")));
			
		
			String RequestStatusSystemName=c.getString(c.getColumnIndex("RequestStatusSystemName"));
			int IsNeutralEmotion=c.getInt(c.getColumnIndex("IsNeutralEmotion"));
			String Receipt=c.getString(c.getColumnIndex("Receipt"));
			int isAsParent=c.getInt(c.getColumnIndex("IsAsParent"));
			
			// IsAsParent comes from doBatching: 0 marks the first row of a batch and 3 a batch of
			// one, so these rows show the batch Receipt in their header.
			if(isAsParent==0 || isAsParent==3){//first of batch or single
			
				//set data to header
				getReceipt().setText(Receipt);
				getRelativlayout().setOnClickListener(null);//in case we need to add for now disabled
				
			}
			
			if(isAsParent==2 || isAsParent==3){//last of batch or single
				getRelativlayoutFooter().setOnClickListener(
						new View.OnClickListener(){
							public void onClick(View arg0) {
							
						}
				});
			}
			// Each of the three closed statuses picks an animation list, using the neutral variant
			// when IsNeutralEmotion is 1. start() runs in a posted Runnable so it happens after
			// the view is attached and laid out.
			if(RequestStatusSystemName.equals("Approved")){
			
				if(IsNeutralEmotion==1){
					getImage().setBackgroundResource(R.drawable.neutral_green_animation_list);
					getImage().post(new Runnable() {
						public void run() {
							AnimationDrawable spinningImage =
								(AnimationDrawable)getImage().getBackground();
								spinningImage.start();
						}
					});
					
				}
				else{
					getImage().setBackgroundResource(R.drawable.proceed_pro_animation_list);
					getImage().post(new Runnable() {
						public void run() {
						    AnimationDrawable spinningImage =
								(AnimationDrawable)getImage().getBackground();
								spinningImage.start();
						}
					});
					
				}
			}
			else if(RequestStatusSystemName.equals("Cancelled")){
				
				if(IsNeutralEmotion==1){
					getImage().setBackgroundResource(R.drawable.neutral_gray_animation_list);
					getImage().post(new Runnable() {
						public void run() {
						AnimationDrawable spinningImage =
								(AnimationDrawable)getImage().getBackground();
								spinningImage.start();
						 }
					});
					
				}
				else{
					getImage().setBackgroundResource(R.drawable.canceled_pro_animation_list);
					getImage().post(new Runnable() {
						public void run() {
							AnimationDrawable spinningImage =
								(AnimationDrawable)getImage().getBackground();
								spinningImage.start();
						 }
					});
					
				}
			}
			else if(RequestStatusSystemName.equals("Rejected")){
				
				if(IsNeutralEmotion==1){
					
					getImage().setBackgroundResource(R.drawable.neutral_red_animation_list);
					getImage().post(new Runnable() {
						public void run() {
							AnimationDrawable spinningImage =
								(AnimationDrawable)getImage().getBackground();
								spinningImage.start();
						 }
					});
					
				}
				else{
					getImage().setBackgroundResource(R.drawable.not_proceed_pro_animation_list);
					getImage().post(new Runnable() {
						public void run() {
							AnimationDrawable spinningImage =
								(AnimationDrawable)getImage().getBackground();
								spinningImage.start();
						 }
					});
					
				}
			}
		
		}
}

	/**
	 * Four view types keyed by IsAsParent ensure the ListView only recycles a row into a slot that
	 * needs the same layout.
	 */
	class AccountAdapter extends CursorAdapter {
		Cursor cursorToGetParent=null;
		AccountAdapter(Cursor c) {
			super(MyClosedRequest.this, c);
			cursorToGetParent=c;
		}
		/**
		 * Moves the shared cursor to the position and returns IsAsParent. The value must stay in
		 * 0–3 to be below getViewTypeCount, which is 4.
		 */
		public int getItemViewType(int position) {
			int isAsParent=0;
			cursorToGetParent.moveToPosition(position);
			isAsParent=cursorToGetParent.getInt(cursorToGetParent.getColumnIndex("IsAsParent"));
		
			return isAsParent;
		}
		@Override
		public int getViewTypeCount() {
			return 4;
		}
		@Override
		public void bindView(View row, Context ctxt, Cursor c){
			MyRequestWrapper wrapper=
				(MyRequestWrapper)row.getTag();

			wrapper.populateFrom(c);

		}
		/**
		 * The layout matches IsAsParent: header only (0), plain (1), footer only (2), both (3).
		 * Any other value falls back to the plain row.
		 */
		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			LayoutInflater inflater=getLayoutInflater();
			View row=null;
			MyRequestWrapper wrapper=null;
			int isAsParent=c.getInt(c.getColumnIndex("IsAsParent"));
			switch (isAsParent) {
			case 0://normal with header
				row=inflater.inflate(R.layout.row_of_myrequest_with_header, parent, false);
				wrapper=new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			case 1://normal
				row=inflater.inflate(R.layout.row_of_myrequest, parent, false);
				wrapper=new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			case 2://normal with footer
				row=inflater.inflate(R.layout.row_of_myrequest_with_footer, parent, false);
				wrapper=new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			case 3://normal with header and footer
				row=inflater.inflate(R.layout.row_of_myrequest_with_header_footer, parent, false);
				wrapper=new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
				default:
					row=inflater.inflate(R.layout.row_of_myrequest, parent, false);
					wrapper=new MyRequestWrapper(row);
					row.setTag(wrapper);
					break;
			}
			
			wrapper.populateFrom(c);
			return row;
		}
		}

	/**
	 * Right-swipe handler. It rejects a fling if the vertical drift exceeds 250. For example, a
	 * fling from x=100 to x=300 at 500 px/s moves 200 > 10 at 500 > 200, so it opens
	 * MyOpenRequest. A right-to-left fling does nothing.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		   @Override
	       public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	         //intent to redirect to open requests page
	           Intent intent=new Intent(getBaseContext(),MyOpenRequest.class);
	           if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
	               return false;
	           // right to left swipe
	           if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                  
	           }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	        	   finish();
	        	   startActivity(intent);
	           	   overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	        	 
	           }
	        	
	            
	           // It returns false even after navigating, so the touch listener also reports the
	           // event as not consumed.
	           return false;
	       }

	       @Override
	       public boolean onDown(MotionEvent e) {
	           return true;
	       }
	   }
	
	/**
	 * Back only closes this screen, unlike Back1 and Back2, which also open MyOpenRequest.
	 */
	public void onBackPressed(){
		finish();
	}
	//get all closed requests from database
	Cursor getAll(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			
			cur = db.rawQuery(
					"SELECT * FROM Requests WHERE UserId='" + userID
							+ "'AND RequestStatusSystemName!='InProcess'  AND RequesOrProvides='0' AND RequestStatusSystemName!='Draft' ORDER BY BatchID DESC,RequestId ASC", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return (cur);
	}
	//get distinct batches from database
	Cursor getAllDistanctBatch(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			
			cur = db.rawQuery(
					"SELECT distinct BatchID From Requests WHERE UserId='" + userID
							+ "'AND RequestStatusSystemName!='InProcess'  AND RequesOrProvides='0' AND RequestStatusSystemName!='Draft' ", null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return (cur);
	}
	

    /**
     * For each batch, it reads the rows in RequestId order and writes IsAsParent: 0 for the first,
     * 1 for the middle, 2 for the last, and 3 when the batch has a single row. For example, a
     * batch of three rows becomes 0, 1, 2.
     */
    public void doBatching(){
    
		// The outer transaction wraps every update. The nested begin inside getAllDistanctBatch
		// joins it, and it is marked successful, so all the updates commit together at the end.
		db.beginTransaction();
		try {
	    Cursor cursor=getAllDistanctBatch(db);
		if(cursor!=null){
			while(cursor.moveToNext()){
				int BatchID=cursor.getInt(cursor.getColumnIndex("BatchID"));
		
		        Cursor getGroupedByBatch=db.rawQuery("SELECT * FROM Requests WHERE UserId='" + userID
						+ "'AND RequestStatusSystemName!='InProcess'  AND RequesOrProvides='0' AND RequestStatusSystemName!='Draft' AND BatchID='"+BatchID+"' ORDER BY BatchID DESC,RequestId ASC", null);
             if(getGroupedByBatch!=null){
            	 while(getGroupedByBatch.moveToNext()){
            		 int PK=getGroupedByBatch.getInt(getGroupedByBatch.getColumnIndex("_id"));
            		
            		 
            		 
            		 // isFirst and isLast are both true only for a batch of exactly one row.
            		 if(getGroupedByBatch.isFirst() && getGroupedByBatch.isLast()){//if it is the only one
            			 
            			   ContentValues dataToInsert1=new ContentValues();
          		       dataToInsert1.put("IsAsParent", 3);
          		       db.update("Requests", dataToInsert1,"_id=?" ,new String[]{Long.toString(PK)});
            			
            		 }
            		 else if(getGroupedByBatch.isFirst()){//if it is the first one
        		        
            		       ContentValues dataToInsert1=new ContentValues();
        		           dataToInsert1.put("IsAsParent", 0);
        		           db.update("Requests", dataToInsert1,"_id=?" ,new String[]{Long.toString(PK)});
        		     }
                    else if(getGroupedByBatch.isLast()){//if it is the last one
                    	   
                    	   ContentValues dataToInsert1=new ContentValues();
            		       dataToInsert1.put("IsAsParent", 2);
            		       db.update("Requests", dataToInsert1,"_id=?" ,new String[]{Long.toString(PK)});
            			  
                    	}
            		 else{
            			 
            			   ContentValues dataToInsert1=new ContentValues();
            		       dataToInsert1.put("IsAsParent", 1);
            		       db.update("Requests", dataToInsert1,"_id=?" ,new String[]{Long.toString(PK)});
            			   }
                   
            		 }
            	 getGroupedByBatch.close();
                  }
             }
                   
                   
             cursor.close();
             }
        db.setTransactionSuccessful();
		} finally {
        db.endTransaction();
		}
	}
 
	
	public void onDestroy(){
		super.onDestroy();
	}
	//get all closed requests
	public void showProgressBarForGetClosedRequest(){
		
		progressBar=(ProgressBar)findViewById(R.id.progressbar);
		
		progressBar.setVisibility(View.VISIBLE);

		new Thread() {
		     public void run () {
		         try{
		        	 if(checkInternetConnection()){
		        		 GetRequest getRequest=new GetRequest(MyClosedRequest.this,db,userID,false,0,"IsClosedRequestLoaded");
		        		 // With getMore, empty date strings are sent; otherwise the range runs
		        		 // from 30 days before today through today.
		        		 if(getMore){//get request older than a month
		        			 getRequest.insertAndParseRequest(0, "Closed", "", "", "", "", userID);
		        			 getMore=false;
		        		   }
		        		 else{
		        			 getRequest.insertAndParseRequest(0, "Closed",
				        			 minus30Days(currentDate1), currentDate1, "", "", userID);
		        		}
		        		
		        	 }
		        		 // It is set true after the connection check even when offline; the
		        		 // handler tests the connection first, so offline it still shows
		        		 // ConnectionMSG.
		        		 getClosedRequestStatus=true;
		        	 
		        	 }
		       	    
		         catch (Exception e) {
		         	getClosedRequestStatus=false;
		         }
		     handler.sendEmptyMessage(0);
		     }
		 }.start();

	}
	/**
	 * Created by the no-argument constructor while the activity is built on the main thread, so
	 * handleMessage runs on the UI thread. That is why the worker thread sends it a message
	 * instead of touching views itself.
	 */
	private Handler handler = new Handler() {
		 public void handleMessage(Message msg) {
		    
			 progressBar.setVisibility(View.GONE);
			 // GetDataTask does nothing in the background; its only effect is calling
			 // onRefreshComplete on the UI thread to end any pull-to-refresh state.
			 new GetDataTask().execute();
			 if(!checkInternetConnection()){
				Toast.makeText(MyClosedRequest.this, LanguageAndThemeHelper.getValue("ConnectionMSG") , Toast.LENGTH_LONG).show();		
			}
			else{
				if(!getClosedRequestStatus){
				Toast.makeText(MyClosedRequest.this, LanguageAndThemeHelper.getValue("ServerDown") , Toast.LENGTH_LONG).show();	
			 }
				else{
					Toast.makeText(MyClosedRequest.this, LanguageAndThemeHelper.getValue("Refreshed") , Toast.LENGTH_LONG).show();	 
					}	
				}
				
				// The batch marks are recomputed and the cursor re-queried after every download,
				// and a new adapter replaces the previous one.
				doBatching();
				model=getAll(db);   
				startManagingCursor(model);  
				adapter=new AccountAdapter(model);
				MyRequestListView.setAdapter(adapter);
				
				MyRequestListView.setOnItemClickListener(onListClick);
						 
				MyRequestListView.setOnItemLongClickListener(onListLongClick);
				
           
				if(checkInternetConnection()){
					if(MyRequestListView.getCount()==0){
						
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
						noRecord.setVisibility(View.VISIBLE);
					}
					else{
						
						noRecord.setText("");
						noRecord.setVisibility(View.GONE);
					}
				}
			}
	
	};
	/**
	 * Parses dd/MM/yyyy and subtracts 30 calendar days with Calendar.add, which carries back
	 * across month and year boundaries. If parsing fails, the calendar keeps the current time, so
	 * the result is 30 days before now. It also clears getMore.
	 */
	public String minus30Days( String currentDate )
    {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.UK);
		Calendar c = Calendar.getInstance();
		try {
			try {

				c.setTime(sdf.parse(currentDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}


		c.add(Calendar.DATE, -30);  // go back 30 days
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy",Locale.UK);
		String output=sdf1.format(c.getTime());
		getMore=false;
		return  output ;
    }
	//check internet connection
	public boolean checkInternetConnection(){
		return SharedObjects.checkInternetConnection(this);
	}
	//cancellation request
	public void cancelRequest() throws ClientProtocolException, JSONException, IOException{
		
		  String CookieAsPre=PreferenceManager.getDefaultSharedPreferences(MyClosedRequest.this).getString("LoggedInCookie", "AccessFailed");
		  // With no saved cookie, GetCookie is called and the preference is read again before the
		  // request is sent.
		  if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
			  GetCookie.getCookie("", "", "", "", userID);
		  }
		   CookieAsPre=PreferenceManager.getDefaultSharedPreferences(MyClosedRequest.this).getString("LoggedInCookie", null);
		   String CancelRequest=PreferenceManager.getDefaultSharedPreferences(MyClosedRequest.this).getString("CancelRequest", null);
		   String URL=CancelRequest;
		   HttpClient client = new DefaultHttpClient();
		   HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
		   HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		   final JSONObject json=new JSONObject();

		   
			
						
						try{
							HttpPost post = new HttpPost(URL);
							post.setHeader( "Accept", "application/json");
							post.setHeader("Content-type", "application/json");
							post.setHeader("cookie", CookieAsPre);
							json.put("requestID", requestId);
							json.put("asAgent", 0);
							
							StringEntity se = new StringEntity(json.toString(),"UTF-8");
							se.setContentEncoding(new BasicHeader("Content-Type",
									"application/json"));
							post.setEntity(se);
							HttpResponse response=client.execute(post);
							
							 BasicResponseHandler handler=new BasicResponseHandler();
							 responseResultOfCancelRequest=handler.handleResponse(response);
							 JSONObject jsn = new JSONObject(responseResultOfCancelRequest);
							String CancelRequestResult=jsn.getString("CancelRequestResult");
							if(CancelRequestResult.equalsIgnoreCase("true")){
								requestCancelStatus=true;
								Calendar c = Calendar. getInstance(); 
								long mYear = c.get(Calendar.YEAR);
							    long mMonth = c.get(Calendar.MONTH);
							    long mDay = c.get(Calendar.DAY_OF_MONTH);
							    long mHour = c.get(Calendar.HOUR_OF_DAY);
							    long mMinute = c.get(Calendar.MINUTE);
							    long msecond = c.get(Calendar.SECOND);
							    long am_pm = c.get(Calendar.AM_PM);
							    String APM="";
							    if(am_pm==1L){
							    	APM="PM";
							    }
							    else{
							    	
							    	APM="AM";
							    	
							    }
							    // Calendar.MONTH counts from 0, and no field is zero-padded. For
							    // example, day 7 with MONTH 2 and time 9:05:03 gives "7/3/"
							    // followed by the year, then " 9:5:3 AM"; the hour is HOUR_OF_DAY,
							    // 0–23, with AM/PM added.
							    mMonth=mMonth+1;//return zero base number so pivot it to normal number
							    String dateFormat=mDay+"/"+mMonth+"/"+mYear+" "+mHour+":"+mMinute+":"+msecond+" "+APM;
							    ContentValues dataToInsert=new ContentValues();
					    		  dataToInsert.put("FinishDate", dateFormat);
					    		  dataToInsert.put("RequeststatusName", "Cancelled");
					    		   db.update("Requests", dataToInsert,"_id=?" ,new String[]{Long.toString(RequestIDPKOnLONG)});
					    		 
							}
							
						}catch (Exception e) {
							e.printStackTrace();
						}finally {
							// The connection manager is shut down whether the post succeeded or
							// threw.
							client.getConnectionManager().shutdown();
						}
						
				

	}
	/**
	 * Used only to call onRefreshComplete on the UI thread after each handled download.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

	

		@Override
		protected void onPostExecute(String[] result) {
			

			// Notify the PullToRefreshListView
			// that
			// we are done with the pull to refresh. Will update the 'last updated'
			// date
			// and reset back to the normal state
			pullToRefreshView.onRefreshComplete();

			super.onPostExecute(result);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			
			
			return null;
		}
	}
			
	
	/**
	 * Moves the cursor to the tapped position and reads _id, RequestId and IsLoaded. Either
	 * IsLoaded value opens RequestsDetails with the same four extras, with isAsAgent 0.
	 */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener(){
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			model.moveToPosition(position);
			idOfRequest=model.getInt(model.getColumnIndex("_id"));
			
			requestId=model.getInt(model.getColumnIndex("RequestId"));
			IsLoaded = model.getInt(model.getColumnIndex("IsLoaded"));
			
			 if(IsLoaded==0){
		          	Intent intent=new Intent(MyClosedRequest.this,RequestsDetails.class);
					Bundle bun=new Bundle();
					bun.putInt("RequestIDPK", idOfRequest);
					bun.putInt("RequestId", requestId);
					bun.putInt("userID", userID);
					bun.putInt("isAsAgent", 0);
					intent.putExtras(bun);
					startActivity(intent);
		          	
				 }
			 else{
		
					Intent intent=new Intent(MyClosedRequest.this,RequestsDetails.class);
					Bundle bun=new Bundle();
					bun.putInt("RequestIDPK", idOfRequest);
					bun.putInt("RequestId", requestId);
					bun.putInt("userID", userID);
					bun.putInt("isAsAgent", 0);
					intent.putExtras(bun);
					startActivity(intent);
				
			}
			

		}

	};
	/**
	 * Stores the tapped row's ids and ServiceName for cancelRequest, and registers the list for a
	 * context menu only when RequeststatusName equals "In process", ignoring case. It returns
	 * false, so the long press is not consumed.
	 */
	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {

		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			model.moveToPosition(position);
			RequestIDPKOnLONG=model.getInt(model.getColumnIndex("_id"));
			requestId=model.getInt(model.getColumnIndex("RequestId"));
			String statusName=model.getString(model.getColumnIndex("RequeststatusName"));
			ServiceName=model.getString(model.getColumnIndex("ServiceName"));
			 if(statusName.equalsIgnoreCase("In process")){
				     registerForContextMenu(MyRequestListView);
			
			 }
			return false;
		}
	};	
}
