/*
 * Shows one request in a two-group expandable list read from the local SQLite database. The
 * Request group has four summary rows built from the Requests table. The Steps group has one row
 * per requester-visible RequestStep row, each packed as a tilde-joined string. onCreate reads the
 * request's status first, then builds RequestArr and StepsArr, and only then builds the adapter,
 * because the adapter keeps those array references from the moment it is created. Pull-to-refresh,
 * the receipt button and a detected shake each run their network call on a plain thread, then post
 * to a main-thread Handler that updates the screen.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.midatra.actware.pulltorefresh.library.PullToRefreshExpandableListView;
import com.midatra.actware.roid.services.GetReceipt;
import com.midatra.actware.roid.services.GetRequesterAndAgentRequestDetails;
import com.midatra.actware.roid.services.Wiggling;
import com.midatra.actware.roid.themes.CustomImageViewForOpenAndClosed;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.RequestStep.RequestStepObject;
import com.midatra.utils.SharedObjects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the click listener for the toolbar views and as the accelerometer listener. Three
 * status flags (getRequestStatus, receiptDownloadStatus, wigglingStatus) are written on worker
 * threads and read by the Handlers, which run on the main thread.
 */
public class RequestsDetails extends ExpandableListActivity implements OnClickListener , SensorEventListener {
	
	/**
	 * Set by the receipt worker thread and read by handler5 to choose between opening the receipt
	 * view and showing an error.
	 */
	boolean 						receiptDownloadStatus			= false;
	SQLiteDatabase 					db								= null;
	ProgressDialog 					myProgressDialog				= null;
	ProgressDialog 					myProgressDialog3				= null;
	/**
	 * Both formats parse server timestamps shaped dd/MM/yyyy HH:mm:ss as GMT, and toLocaleString
	 * then renders them in the device's zone.
	 */
	SimpleDateFormat 				dateFormat 						= null;
	SimpleDateFormat 				dateFormat2 					= null;
	/**
	 * Four summary strings for the Request group, rebuilt by insertIntoTextViews.
	 */
	private String[] 				RequestArr						;
	/**
	 * One tilde-joined record per visible step, rebuilt by ToGetSteps. Its field order must match
	 * the split indexes in getChildView.
	 */
	private String[] 				StepsArr 						;
	PullToRefreshExpandableListView pullToRefreshView 				= null;
	/**
	 * date1 and date2 are shared by insertIntoTextViews and getChildView, and each call overwrites
	 * them.
	 */
	Date 							date2 							= null;
	Date 							date1 							= null;
	TimeZone 						local_tz 						= null;
	/**
	 * Written by the refresh thread. False makes the handler show the ServerDown message before it
	 * reloads from the database.
	 */
	Boolean							getRequestStatus				= true;
	int 							isAsAgent 			= 0;
	ImageView 						BTN_Up					= null;
	ImageView 						BTN_Chat				= null;
	CustomImageViewForOpenAndClosed BTN_Back2 = null;
	RelativeLayout					BTN_Back 				= null;
	ImageView					BTN_Recipt 				= null;

	TextView						TV_Title 				= null;
	
	/*Member Variables*/
	int 							isAsCart 				= 0;
	/**
	 * Built with this activity as its context when the activity object is constructed, before
	 * onCreate runs.
	 */
	GetReceipt 						getReceipt 				= new GetReceipt(RequestsDetails.this);
	/**
	 * Empty until ifHasBatchID finds the Requests row. After that it holds the BatchID integer as
	 * text and is passed to the receipt download.
	 */
	String 							batchID 				= "";
	/**
	 * Holds the request's RequestStatusSystemName, not a step's status. InProcess enables shake
	 * detection in onCreate, onResume and onSensorChanged.
	 */
	String 							requestStepSystemStatus = "";
	/**
	 * Scratch text reused by getChildView for the date cell of each step row.
	 */
	String 							date 					= "";
	String 							RequestStatus 			= "";
	int 							requestIDPK 			= 0;
	int 							requestId 				= 0;
	int 							userID 					= 0;
	/**
	 * Read from the AddToCart column. Zero hides the receipt button in onCreate.
	 */
	int						 		addToCart 				= 0;
	ProgressBar 					progressBar				= null;
	ImageView						Background_ImagView 	= null;
	int								getOrient				= 0;
	List<RequestStepObject> 		requestStepObjectList ;
	RequestStepObject				requestStepObject;
	ExpandableListAdapter 			mAdapter;
	
	
	//onCreate
	@SuppressLint("SimpleDateFormat")
	@Override
	 public void onCreate(Bundle savedInstanceState) {
	//------------------------------------------------------------------------------
		db = SharedContent.db;
		//--------------------------------------------------------------------------
		 super.onCreate(savedInstanceState);
		// Get back Bundle
			Bundle bundle = getIntent().getExtras();
			// All values come from the launching Intent's extras. A missing int key reads as 0,
			// and isAsCart states that default explicitly.
			requestIDPK =  bundle.getInt("RequestIDPK");
			requestId =  bundle.getInt("RequestId");
			userID = bundle.getInt("userID");
			isAsAgent = bundle.getInt("isAsAgent");
			isAsCart  = bundle.getInt("isAsCart",0);
		//---------------------------------------------
		 setContentView(R.layout.expandable_pull_to_refresh_my_deatails);
		 // Must run before the receipt-button check and the InProcess check below, because both
		 // read addToCart and requestStepSystemStatus, which this call sets.
		 ifHasBatchID();
		 initialComponentDec();
		 Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		 getOrient = getResources().getConfiguration().orientation;
		 SharedObjects.setBackgroundImage(this,getOrient,Background_ImagView);
		 
		 if(addToCart==0)
			 	BTN_Recipt.setVisibility(View.INVISIBLE);
		//---------------------------------------------
			pullToRefreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);
			TV_Title.setText(LanguageAndThemeHelper.getValue("Request"));
		//---------------------------------------------
			 pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Starts the background fetch. The pull-to-refresh spinner is stopped
						// later, from the handler, through GetDataTask.
						showProgressBarForGetRequestDetails();
					}

				});
		 	
		 //--------------------------------------------------------------------------
		 
		 // Creates a DateFormat to parse the submit date.
		 local_tz = TimeZone.getDefault();
		 // Server dates are parsed as GMT, so the toLocaleString calls later show them shifted to
		 // local time.
		 dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		 dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		 
		 // Creates a DateFormat to parse the finish date.
		 dateFormat2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		 dateFormat2.setTimeZone(TimeZone.getTimeZone("GMT"));
		
		 //-------------------------------
		 AnimationSet set = new AnimationSet(true);


		// Each row fades in over 50 ms.
		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		// At the same time, each row slides down from one row height above its place into its
		// place over 150 ms.
		animation = new TranslateAnimation(
		    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,0.0f
		);
		animation.setDuration(150);
		set.addAnimation(animation);

		// A delay of 0.5 starts each row half an animation length after the previous one. The set
		// lasts as long as its longest child, 150 ms, so rows are staggered by 75 ms.
		LayoutAnimationController controller =
		    new LayoutAnimationController(set, 0.5f);
		getExpandableListView().setLayoutAnimation(controller);
		
		getExpandableListView().setDividerHeight(3);
		
		// and here for removal of indicator
		getExpandableListView().setGroupIndicator(null);
		getExpandableListView().setOnChildClickListener(new OnChildClickListener() {
		    @Override
		    public boolean onChildClick(ExpandableListView parent, View v,
                    int groupPosition, int childPosition, long id) {
		    	
				// Returning false leaves child clicks unconsumed, so the list's default handling
				// applies.
				return false;
				}
			});
	
    //-------------------------------------------------------------------------------


		//-------------------------------------------------------------------------------
			
			wiggling = new Wiggling(RequestsDetails.this);
	    //-------------------------------------------------------------------------------
			
			if(requestStepSystemStatus.equalsIgnoreCase("InProcess"))
			{
				// Registered only for in-process requests. didShake unregisters the listener after
				// a detected shake, and onPause unregisters it when the screen is left.
				mSensorManager = (SensorManager)
				getSystemService(Context.SENSOR_SERVICE);
				mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				mSensorManager.registerListener(RequestsDetails.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
			}
			
			// Both arrays must be filled before the adapter is created below.
			insertIntoTextViews();

			ToGetSteps();
			
			// The adapter keeps the RequestArr and StepsArr references it sees at construction, so
			// every rebuild of the arrays needs a new adapter.
			mAdapter = new MyExpandableListAdapter();
			setListAdapter(mAdapter);
			// Opens both groups: group 0 is Request and group 1 is Steps.
			getExpandableListView().expandGroup(0);
			getExpandableListView().expandGroup(1);
		
	}//onCreate
	
	
	//-----------------------------------------------------------------------------------
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	//-----------------------------------------------------------------------------------
	// Concrete Methods
	public void ifHasBatchID()
	{
		
			// RequestIDPK is the _id of the callers' Requests row in SharedContent.db, the row the
			// refresh (GetRequesterAndAgentRequestDetails) writes.
			Cursor request = db.rawQuery("SELECT * FROM Requests WHERE _id=?", new String[]{String.valueOf(requestIDPK)});
			// When no row matches, all four fields keep their previous values, which are empty
			// text and 0 on the first run.
			if(request.moveToFirst())
			{
				// Prefixing the empty string turns the integer into the text form that
				// getReciptList receives.
				batchID = ""+request.getInt(request.getColumnIndex("BatchID"));
				addToCart = request.getInt(request.getColumnIndex("AddToCart"));
				requestStepSystemStatus = request.getString(request.getColumnIndex("RequestStatusSystemName"));
				RequestStatus = request.getString(request.getColumnIndex("RequeststatusName"));
			}
			request.close();
	}
    //-------------------onClick-----------------------------------------------------------
    public void onClick(View v) {
		// TV_Title is also wired to this listener but has no case, so title clicks do nothing.
		switch (v.getId()) {
		case R.id.Up:
			finish();
		break;
		
		case R.id.Recipt_BTN:
			showProgressBarForGetRecipt();
		break;
		
		// Back1 and Back2 do the same thing. Each opens Details for this request with
		// AsRequesterOrProvider set to 0 and slides the new screen in from the right.
		case R.id.Back1:
			// Create an intent, Go to Details, whose Attributes tab is ExpandableListGroups,
			Intent i;
			i = new Intent(RequestsDetails.this,Details.class);		
			
			Bundle bu = new Bundle();
			bu.putInt("RequestIDPK", requestIDPK);
			bu.putInt("AsRequesterOrProvider", 0);
			bu.putInt("RequestId", requestId);
			i.putExtras(bu);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		break;
		
		case R.id.Back2:
			// Create an intent, Go to Details, whose Attributes tab is ExpandableListGroups,
			Intent i2;
			i2 = new Intent(RequestsDetails.this,Details.class);		
			
			Bundle bu2 = new Bundle();
			bu2.putInt("RequestIDPK", requestIDPK);
			bu2.putInt("AsRequesterOrProvider", 0);
			bu2.putInt("RequestId", requestId);
			i2.putExtras(bu2);
			startActivity(i2);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		break;
		
		// Opens CommentList for this request, passing both the local key and the request id.
		case R.id.BTN_Chat:
			Bundle bun = new Bundle();
		    bun.putInt("RequestIDPK", requestIDPK);
		    bun.putInt("RequestId",requestId);
		    Intent intent = new Intent(RequestsDetails.this, CommentList.class);
		    intent.putExtras(bun);
		    startActivity(intent);
		break;

		}
	}
    //----------------------------------------------------------------------------
    public class MyExpandableListAdapter extends BaseExpandableListAdapter {
        // children[i] contains the children (String[]) for groups[i].
        private String[] groups = { ""+LanguageAndThemeHelper.getValue("Request"), ""+LanguageAndThemeHelper.getValue("Steps") };
        /**
         * Evaluated when the adapter is constructed, so it holds whichever arrays the fields
         * pointed to at that moment. Later reassignments of RequestArr or StepsArr are not seen by
         * this adapter.
         */
        private String[][] children = {
        		RequestArr,
        		StepsArr,
        };

        public Object getChild(int groupPosition, int childPosition) {
            return children[groupPosition][childPosition];
        }

        /**
         * Ids are simply positions within their group.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public int getChildrenCount(int groupPosition) {
            return children[groupPosition].length;
        }

        /**
         * Builds a multi-line text row 80 pixels high with 50 pixels of left padding, vertically
         * centred.
         */
        public TextView getGenericView() {
            // Layout parameters for the ExpandableListView
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, 80);

            TextView textView = new TextView(RequestsDetails.this);
            textView.setPadding(50, 0, 0, 0);
            textView.setSingleLine(false);
            textView.setTextSize(20);
            textView.setLayoutParams(lp);
            textView.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
            return textView;
        }

        /**
         * Inflates a fresh row on every call and ignores convertView. Rows in group 1 decode a
         * step record. Rows in any other group show the plain value, with "none" shown as blank.
         */
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
        	
        	
        	
        	if(groupPosition==1)
        	{
        		
        		 // Reset for each row because date is a field shared by every step row.
        		 date = "";
        		LayoutInflater inflater = getLayoutInflater();
        		View row= inflater.inflate(R.layout.row_of_myrequets_stepst, parent, false); 
        		
        		// The record layout from ToGetSteps is
        		// name~status~finish~start~provider~comment~acknowledgment~notification~neutral.
        		// Only fields 0 to 5 and 8 are read here. A value containing a tilde would shift
        		// every later index.
        		String AllStepRecord = getChild(groupPosition, childPosition).toString();
        		String name = AllStepRecord.split("~")[0];
        		String StepStatus = AllStepRecord.split("~")[1];
        		String FinishDate = AllStepRecord.split("~")[2];
        		String startDate = AllStepRecord.split("~")[3];
        		String provider_name = AllStepRecord.split("~")[4];
        		String comment = AllStepRecord.split("~")[5];
        		String isNeutral = AllStepRecord.split("~")[8];
        		
        		// A value of 1 selects the neutral-colour animation for the status below; any
        		// other number selects the standard one. For example,
        		// "Review~Active~null~null~none~none~0~0~1" gets the yellow neutral animation.
        		int 			isNeutralINT = Integer.parseInt(isNeutral);
        		TextView 		StepName			= (TextView) row.findViewById(R.id.StepsName);
        		TextView 		Comment 			= (TextView) row.findViewById(R.id.Comment);
        		TextView 		SubmitDate 			= (TextView) row.findViewById(R.id.SubmitDate);
        		TextView 		ProviderName 		= (TextView) row.findViewById(R.id.ProviderName);
        		final ImageView imgIcon 			= (ImageView) row.findViewById(R.id.StepsIconForExpand);
        		
        		
        		
        		// Any status other than the four tested below leaves the icon with no background.
        		if(StepStatus.equals("Active"))
        		{
        			if(isNeutralINT==1)
        			{
        				imgIcon.setBackgroundResource(R.drawable.neutral_yellow_animation_list);
            			
            			// The start call is posted so it runs on a later pass of the main thread,
            			// after the row has been attached. Every branch below repeats this
            			// pattern.
            			imgIcon.post(new Runnable()
            			{
            			    public void run() 
            			    { 
            			        AnimationDrawable spinningImage = (AnimationDrawable) imgIcon.getBackground() ; 
            			        spinningImage.start(); 
            			    } 
            			});	
        			}
        			else
        			{
        				imgIcon.setBackgroundResource(R.drawable.animation_list);
            			
            			imgIcon.post(new Runnable()
            			{
            			    public void run() 
            			    { 
            			        AnimationDrawable spinningImage = (AnimationDrawable) imgIcon.getBackground() ; 
            			        spinningImage.start(); 
            			    } 
            			});	
        			}
        			
        		}
        		else if(StepStatus.equals("Approved"))
        		{
        			if(isNeutralINT==1)
        			{
        				imgIcon.setBackgroundResource(R.drawable.neutral_green_animation_list);
            			
            			imgIcon.post(new Runnable()
            			{
            			    public void run() 
            			    { 
            			        AnimationDrawable spinningImage = (AnimationDrawable) imgIcon.getBackground() ; 
            			        spinningImage.start(); 
            			    } 
            			});	
        			}
        			
            		else
            		{
            			imgIcon.setBackgroundResource(R.drawable.proceed_pro_animation_list);
            			
            			imgIcon.post(new Runnable()
            			{
            			    public void run() 
            			    { 
            			        AnimationDrawable spinningImage = (AnimationDrawable) imgIcon.getBackground() ; 
            			        spinningImage.start(); 
            			    }
            			});
            			
            		}
        		}
        		else if(StepStatus.equals("Rejected"))
        		{
        			if(isNeutralINT==1)
        			{
        				imgIcon.setBackgroundResource(R.drawable.neutral_red_animation_list);
            			
            			imgIcon.post(new Runnable()
            			{
            			    public void run() 
            			    { 
            			        AnimationDrawable spinningImage = (AnimationDrawable) imgIcon.getBackground() ; 
            			        spinningImage.start(); 
            			    } 
            			});	
        			}
        			
            		else
            		{
            			imgIcon.setBackgroundResource(R.drawable.not_proceed_pro_animation_list);
            			
            			imgIcon.post(new Runnable()
            			{
            			    public void run() 
            			    { 
            			        AnimationDrawable spinningImage = (AnimationDrawable) imgIcon.getBackground() ; 
            			        spinningImage.start(); 
            			    }
            			});
            		}
        		}
        		else if(StepStatus.equals("NotStarted"))
        		{
        			if(isNeutralINT==1)
        			{
        				imgIcon.setBackgroundResource(R.drawable.neutral_gray_animation_list);
            			
            			imgIcon.post(new Runnable()
            			{
            			    public void run() 
            			    { 
            			        AnimationDrawable spinningImage = (AnimationDrawable) imgIcon.getBackground() ; 
            			        spinningImage.start(); 
            			    } 
            			});	
        			}
        			
            		else
            		{
            			imgIcon.setBackgroundResource(R.drawable.notstarted_pro_animation_list);
            			
            			imgIcon.post(new Runnable()
            			{
            			    public void run() 
            			    { 
            			        AnimationDrawable spinningImage = (AnimationDrawable) imgIcon.getBackground() ; 
            			        spinningImage.start(); 
            			    }
            			});
            			
            		}
        		}
        		
        		// ToGetSteps stores a missing date as the text "null", so both that word and the
        		// empty string mean there is no date.
        		if(!startDate.equalsIgnoreCase("null")&&!startDate.equals(""))
        		{
        			date = startDate;
        			try 
            		{
            			date1 = dateFormat.parse(startDate);
            			
            			
            			// The start date is parsed as GMT and shown in the device's local format.
            			date = date1.toLocaleString();
            			
            		} catch (ParseException e) {
            			e.printStackTrace();
            			
            		}
        		}
        		if(!FinishDate.equalsIgnoreCase("null")&&!FinishDate.equals(""))
        		{
        			try
            		{
            			date2 = dateFormat.parse(FinishDate);
            			date2.toLocaleString();
            			
            			// The finish date goes on a second line, under the start date.
            			date = date+"\n"+date2.toLocaleString();
            			
            		} catch (ParseException e) {
            			e.printStackTrace();
            			
            		}
        		}
        		// The dates are shown for now; the text below replaces them with the elapsed time
        		// when both dates exist.
        		SubmitDate.setText(date);
        		
        		if(!startDate.equalsIgnoreCase("null")&&!startDate.equals(""))
        		{if(!FinishDate.equalsIgnoreCase("null")&&!FinishDate.equals(""))
        		{
        			// date1 and date2 hold the values parsed just above for this row.
        			Calendar startDateTime = Calendar.getInstance();
        			startDateTime.setTime(date1);
        			
        			Calendar endDateTime = Calendar.getInstance();
        			endDateTime.setTime(date2);
        			
        			long milliseconds1 = startDateTime.getTimeInMillis();
        			long milliseconds2 = endDateTime.getTimeInMillis();
        			long diff = milliseconds2 - milliseconds1;
        			long d = TimeUnit.MILLISECONDS.toSeconds(diff);
        		
        			// Splits whole seconds into units. For a difference of 95415 s: days =
        			// 95415/86400 = 1; hours = 9015/3600 = 2; minutes = (9015-7200)/60 = 30;
        			// seconds = 95415%60 = 15.
        			long days = d / (24 * 3600);
        		
        			long hrs = (d - days * 24 * 3600) / 3600;
        		
        			long min = (d - (days * 24 * 3600 + hrs * 3600)) / 60;
        		
        			long sec = d % 60;
        			String differenceDate = days + " "+LanguageAndThemeHelper.getValue("Days")+", " + hrs + " "+LanguageAndThemeHelper.getValue("Hours")+", "+min+" "+LanguageAndThemeHelper.getValue("Minutes")+", "+ sec + " "+LanguageAndThemeHelper.getValue("Seconds")+"";
        			
        			SubmitDate.setText(differenceDate);
        		}
        		
        		}
        		// "none" is the marker ToGetSteps uses for an empty value, and it is shown as
        		// blank.
        		if(name.equalsIgnoreCase("none"))
        		{
        			StepName.setText("");
        		}
        		else
        		{
        			StepName.setText(name);
        		}
        		
        		if(comment.equalsIgnoreCase("none"))
        		{
        			Comment.setText("");
        		}
        		else
        		{
        			Comment.setText(comment);
        		}
        		
        		if(provider_name.equalsIgnoreCase("none"))
        		{
        			ProviderName.setText("");
        		}
        		else
        		{
        			ProviderName.setText(provider_name);
        		}
        		return row; 
        	}
        	
        	else
        	{
        	// Rows of the Request group show one of the four summary strings.
        	LayoutInflater inflater = getLayoutInflater();
    		View row= inflater.inflate(R.layout.row_of_expandablelist_of_request_group1_child, parent, false); 
    		TextView valueG1 = (TextView) row.findViewById(R.id.valueG1);
    		
    		
    			valueG1.setText(getChild(groupPosition, childPosition).toString());
    			
    			// The fourth slot holds "none" when there is no interactor name, and this check
    			// shows it as blank.
    			if(getChild(groupPosition, childPosition).toString().equalsIgnoreCase("none"))
    					{valueG1.setText("");}
    			else
    			{valueG1.setText(getChild(groupPosition, childPosition).toString());}
    			return row; 
    		 
        	}
           
         }

        public Object getGroup(int groupPosition) {
            return groups[groupPosition];
        }

        public int getGroupCount() {
            return groups.length;
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Inflates a new header on every call and colours its text with the current theme's text
         * colour.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
    		View row= inflater.inflate(R.layout.expandable_list_custom, parent, false); 
    		TextView textView = (TextView) row.findViewById(R.id.txtHeader);
    		 textView.setText(getGroup(groupPosition).toString());
    		 
    		 textView.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
    		return row; 
        }

        /**
         * Only group 2 is reported as selectable. The adapter has groups 0 and 1 only, so this
         * returns false for every displayed child.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
        	
        	if(groupPosition==2)
        	{
        		return true;
        	}
        	else
            return false;
        }

        public boolean hasStableIds() {
            return true;
        }

    }
    //--------------------------------------------------------------------------------
    public void initialComponentDec()
    {
	   // Looks up each toolbar view and attaches this activity as its click listener. It runs
	   // right after setContentView, and BTN_Recipt must exist before onCreate changes its
	   // visibility.
	   BTN_Up 			= (ImageView) findViewById(R.id.Up);
	   TV_Title 		= (TextView) findViewById(R.id.TitleTXT_Bar);
	   BTN_Chat			= (ImageView) findViewById(R.id.BTN_Chat);
	   BTN_Recipt 		= (ImageView) findViewById(R.id.Recipt_BTN);
	   BTN_Back			= (RelativeLayout) findViewById(R.id.Back1);
	   BTN_Back2	=  (CustomImageViewForOpenAndClosed) findViewById(R.id.Back2);
	   BTN_Recipt.setOnClickListener(this);
	   BTN_Chat.setOnClickListener(this);
	   BTN_Up.setOnClickListener(this);
	   TV_Title.setOnClickListener(this);
	   BTN_Back.setOnClickListener(this);
	   BTN_Back2.setOnClickListener(this);
	}
    
    //-------------------------------------------------------------------------------
    public void insertIntoTextViews()
    {
    	
		 // Reads the same Requests row as ifHasBatchID and turns it into the four Request-group
		 // strings.
		 Cursor request = db.rawQuery("SELECT * FROM Requests WHERE _id=?", new String[]{String.valueOf(requestIDPK)});
		 // There are four slots: flow, status, dates and interactor. The fourth holds "none"
		 // when no interactor name is present.
		 RequestArr = new String[4];
			// If request step object is not null that means there
			// are step to handle it
			if(request.moveToFirst())
			{
				int counter = 0;
				String AssetName 			= request.getString(request.getColumnIndex("AssetName"));
				String ItemName 			= request.getString(request.getColumnIndex("ItemName"));
				String ServiceName 			= request.getString(request.getColumnIndex("ServiceName"));
				String SubmitDate 			= request.getString(request.getColumnIndex("SubmitDate"));
				String RequeststatusName 	= request.getString(request.getColumnIndex("RequeststatusName"));

				
				 try 
				 {
						// SubmitDate is parsed as GMT and then replaced by its device-local text.
						date1 = dateFormat.parse(SubmitDate);
				 } catch (ParseException e) {
						 e.printStackTrace();
						  
				 }
				 SubmitDate = date1.toLocaleString();
				
				String FinishDate 			= request.getString(request.getColumnIndex("FinishDate"));
				
				// FinishDate is reformatted only when it is neither the text "null" nor empty.
				if (!(FinishDate.equalsIgnoreCase("null") || FinishDate.equalsIgnoreCase(""))) {
					
					try {
						date2 = dateFormat2.parse(FinishDate);
					} catch (ParseException e) {

						e.printStackTrace();
					}
					FinishDate = date2.toLocaleString();
				}
				
				String CurrentStep	 		= request.getString(request.getColumnIndex("CurrentStep"));
				String RequestStatusSystemName 	= request.getString(request.getColumnIndex("RequestStatusSystemName"));
				String InterActorName 			= request.getString(request.getColumnIndex("InterActorName"));

				
				// Joins service, asset and item names with newlines, skipping any that are null or
				// empty. With no service name, the text begins with a newline.
				String requestFlow = "";
				if (ServiceName != null && !ServiceName.equalsIgnoreCase("")) {
					requestFlow = ServiceName;
				}
				if (AssetName != null && !AssetName.equalsIgnoreCase("")) {
					requestFlow = requestFlow + "\n" + AssetName;
				}
				
				if (ItemName != null && !ItemName.equalsIgnoreCase("")) {
					requestFlow = requestFlow + "\n" +ItemName;
				}
				RequestArr[counter++] = requestFlow;
			
				// Example: CurrentStep "Approval" with status InProcess and name "Open" gives
				// "Approval", a newline, then "Open". A Draft status gives the CartRequest text,
				// "...", a newline and the name. Any other status gives the Completed text in the
				// same form.
				String requestStatus = "";
				if (!(CurrentStep.equalsIgnoreCase("null") || CurrentStep.equalsIgnoreCase(""))) {
					requestStatus = CurrentStep;
				}
		
				if (!(RequestStatusSystemName.equalsIgnoreCase("null") || RequestStatusSystemName.equalsIgnoreCase(""))) {
					if(!(RequestStatusSystemName.equalsIgnoreCase("InProcess")))
					{
						if(RequestStatusSystemName.equalsIgnoreCase("Draft"))
						{
						
							requestStatus =""+LanguageAndThemeHelper.getValue("CartRequest")+"..."+"\n"+RequeststatusName;
						}
						else
						{
							requestStatus =""+LanguageAndThemeHelper.getValue("Completed")+"..."+"\n"+RequeststatusName;
						}
						
					}
					else
					{
						requestStatus = requestStatus + "\n" +RequeststatusName;
					}
					
				}
			
				
				RequestArr[counter++] = requestStatus;

				
				
				// This local variable shadows the field of the same name. The slot joins the
				// submit date and, if present, the finish date with a newline.
				String date = "";
				if (!(SubmitDate.equalsIgnoreCase("null") || SubmitDate.equalsIgnoreCase(""))) {
					date = SubmitDate;
				}
				
			
				if (!(FinishDate.equalsIgnoreCase("null") || FinishDate.equalsIgnoreCase(""))) {
					date = date + "\n" + FinishDate;
				}
				
				RequestArr[counter++] = date;
				
				if (InterActorName != null && !(InterActorName.equalsIgnoreCase("null") || InterActorName.equalsIgnoreCase(""))) {
					RequestArr[counter++] = InterActorName;
				}
				else
				{
					RequestArr[counter++] = "none";
				}
				
			}
			request.close();
    }
    
    //----------------------------------------------------------------------------------
    public void ToGetSteps()
    {
    	// Create an array list to get requestStepObject 
		Cursor steps = db.rawQuery("SELECT * FROM RequestStep WHERE RequestID_FK=? AND IsRequesterVisible=1", new String[]{String.valueOf(requestIDPK)});
		// Sized from the row count, so each visible step fills one slot in the order the cursor
		// returns the rows.
		StepsArr 						= new String[steps.getCount()];
		
		int count = 0;
	

		if (steps.getCount() > 0) {
			
			while (steps.moveToNext()) {
				
				String name 						= steps.getString(steps.getColumnIndex("Name"));
				String startDate 					= steps.getString(steps.getColumnIndex("StartDate"));
				String FinishDate 					= steps.getString(steps.getColumnIndex("FinishDate"));
				String comment 						= steps.getString(steps.getColumnIndex("Comment"));
				String  StepStatus 					= steps.getString(steps.getColumnIndex("RequestStepSystemStatus"));
				String ProviderName 				= steps.getString(steps.getColumnIndex("ProvideName"));
				int IsAchnowledgment 				= steps.getInt(steps.getColumnIndex("IsAchnowledgment"));
				int IsNotification 					= steps.getInt(steps.getColumnIndex("IsNotification"));
				int IsNeutralEmotion 				= steps.getInt(steps.getColumnIndex("IsNeutralEmotion"));
				
				
				// Empty text values become "none" and empty dates become "null", so no text field
				// of the record is empty when getChildView splits it.
				if(name.equalsIgnoreCase(""))
				{
					name = "none";
				}
				
				if(startDate.equalsIgnoreCase("")||startDate.equalsIgnoreCase("null"))
				{
					startDate = "null";
				}
				
				if(FinishDate.equalsIgnoreCase("")||FinishDate.equalsIgnoreCase("null"))
				{
					FinishDate = "null";
				}
				
				if(comment.equalsIgnoreCase(""))
				{
					comment = "none";
				}
				
				if(StepStatus.equalsIgnoreCase(""))
				{
					StepStatus = "none";
				}
				
				if(ProviderName.equalsIgnoreCase(""))
				{
					ProviderName = "none";
				}
				
				// The field order here must match the split indexes in getChildView.
				String allAttributesrecords = name+"~"+StepStatus+"~"+FinishDate+"~"+startDate+"~"+ProviderName+"~"+comment+"~"+IsAchnowledgment+"~"+IsNotification+"~"+IsNeutralEmotion;
				StepsArr[count++]	= allAttributesrecords;
		      }
		}
		steps.close();
    }
    
    
    //-------------------------------------------------------------------------------
    public void showProgressBarForGetRequestDetails()
    {
    	
    	// Shows the progress bar and disables chat until the handler runs.
    	progressBar=(ProgressBar)findViewById(R.id.progressbar);
    	progressBar.setVisibility(View.VISIBLE);
    	BTN_Chat.setEnabled(false);
    	new Thread(){
    		 public void run() {
    			 
    			 try {
    				 	// Runs off the main thread. Any exception only marks the refresh as
    				 	// failed.
    				 	GetRequesterAndAgentRequestDetails getRequesterAndAgentRequestDetails = new GetRequesterAndAgentRequestDetails(RequestsDetails.this, db);
	    				 	getRequesterAndAgentRequestDetails.getRequestDetails(requestId, userID, isAsAgent, requestIDPK);
	    				 	getRequestStatus = true;
	    			
    				 }
    				 catch (Exception e) 
    				 {
	    					getRequestStatus = false;
    				 }
    			
    			// Posted whether the fetch succeeded or not, so the progress bar is always hidden
    			// on the main thread.
    			handler.sendEmptyMessage(0);
    			
    		 }
    		 
    	}.start();
    }
    //-----------------------------------------------------------------------------------
    private Handler handler = new Handler() {
		
		@Override
        public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);
			BTN_Chat.setEnabled(true);
			// Completes the pull-to-refresh gesture in every case, through GetDataTask's
			// onPostExecute.
			new GetDataTask().execute();
			// Without a connection, the old list stays and only a message is shown. With one, the
			// list is rebuilt from the database even after a failed fetch, and in that case
			// ServerDown is shown first.
			if(SharedObjects.checkInternetConnection(RequestsDetails.this))
			{
				if(getRequestStatus==false)
				{
					Toast.makeText(RequestsDetails.this,LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			
				}
					insertIntoTextViews();

					ToGetSteps();
					// Reloads batchID, addToCart and the status, so the later receipt download and
					// shake checks use the refreshed row.
					ifHasBatchID();
					// A new adapter is needed because the old one still holds the previous arrays.
					mAdapter = new MyExpandableListAdapter();
					setListAdapter(mAdapter);
					getExpandableListView().expandGroup(0);
					getExpandableListView().setGroupIndicator(null);
					getExpandableListView().expandGroup(1);
					
			}
			else
			{
				
				Toast.makeText(RequestsDetails.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
		
			}
			
		}
		
	};
	//-----------------------------------------------------------------------------------
	//-------------------------------------AsyncTask-------------------------------------
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// Does no background work; the task only moves onRefreshComplete onto the main thread
			// after the handler has run.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Call onRefreshComplete when the list has been refreshed.
			pullToRefreshView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}
	//---------------------------------GetReceipt---------------------------------------
	public void showProgressBarForGetRecipt()
    {
    	
    	//----------------------------
    	// Show progress bar
    	//----------------------------
    	myProgressDialog3 = ProgressDialog.show(RequestsDetails.this,null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
    	myProgressDialog3.show();
    	
    	  new Thread(){
    		  public void run() {
    			  	
    			 		try 
    			 		{
    			 			// Uses batchID and the status loaded by ifHasBatchID. A false result
    			 			// and an exception both count as failure.
    			 			if (getReceipt.getReciptList(0,batchID,requestStepSystemStatus))
		    				{
		    					receiptDownloadStatus = true;
		    				}
		    				else
		    				{
		    					receiptDownloadStatus = false;
		    				}
    			 		}
    			 		catch (Exception e)
    			 		{
    			 			receiptDownloadStatus = false;
    			 			e.printStackTrace();
    			 		}
    				
    			
    			// Posted in every case so the dialog is always dismissed.
    			handler5.sendEmptyMessage(0);
    			
    		 }
    		 
    	}.start();
    }
	//-----------------------------------------------------------------------------------
	private Handler handler5 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			myProgressDialog3.dismiss();
			
			if (receiptDownloadStatus) 
			{
				 	// On success, opens WebViewAvtivity titled with the Recipt text, an empty
				 	// imageURL and isImageView set to false.
				 	Intent intent = new Intent(RequestsDetails.this, WebViewAvtivity.class);
	        		Bundle bundle = new Bundle();
	        		bundle.putString("imageURL", "");
	        		bundle.putBoolean("isImageView", false);
	        		bundle.putString("Title", ""+LanguageAndThemeHelper.getValue("Recipt"));
	        		intent.putExtras(bundle);
	        		startActivity(intent);
				
			} 
			else 
			{
				
				Toast.makeText(RequestsDetails.this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			}
		}

	};
	//---------------------------------WiggleSW---------------------------------------
	Wiggling 			wiggling			;
	/**
	 * Written by the wiggle thread and read by handlerToCheckWigg.
	 */
	boolean 			wigglingStatus			;
	/**
	 * Created in onCreate or onResume, and only for in-process requests.
	 */
	private SensorManager 	mSensorManager;
	private Sensor				mAccelerometer;
	/**
	 * Holds the pending task that registers the listener again 5 s after a successful wiggle.
	 * onPause cancels it.
	 */
	private Timer				wiggleTimer;

	/**
	 * Weight of the newest reading in the gravity estimate; each update keeps 90% of the old
	 * estimate.
	 */
	float kFilteringFactor = 0.1f;
	float accelX = 0.0f;
	float accelY = 0.0f;
	float accelZ = 0.0f;
	/**
	 * Sensor time, in nanoseconds, of the last counted movement. A value of 0 means no movement
	 * has been counted yet.
	 */
	long lastTimestamp = 0L;
	/**
	 * Movements counted since the last evaluation; biggestShake holds the largest dominant-axis
	 * delta among them.
	 */
	int shakeCount = 0;
	float biggestShake = 0L;

	float lastX = 0.0f;
	float lastY = 0.0f;
	float lastZ = 0.0f;
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
		if(sensor.equals(Sensor.TYPE_ACCELEROMETER)){}
	}

		
	public void onSensorChanged(SensorEvent event) {
		// The status can change after a refresh, so it is checked again on every event.
		if(requestStepSystemStatus.equalsIgnoreCase("InProcess"))
		{
			didShake(event);
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// This also runs after onCreate, so on first start the listener is registered a second
		// time with the same arguments.
		if(requestStepSystemStatus.equalsIgnoreCase("InProcess"))
		{
			if(mSensorManager == null)
			{
				mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
				mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			}
			mSensorManager.registerListener(RequestsDetails.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
	
	/**
	 * Override onPause to unregister the SensorEventListener as soon as
	 * this is engine loses focus.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// mSensorManager stays null when the request has never been in process.
		if(mSensorManager != null)
		{mSensorManager.unregisterListener(this);}
		// Cancelling keeps a pending re-registration from firing while the screen is paused.
		if(wiggleTimer != null)
		{wiggleTimer.cancel(); wiggleTimer = null;}
	}
	
	public boolean didShake(SensorEvent event)
	{
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
			
		// Low-pass filter to estimate gravity on each axis
		accelX = event.values[0] * kFilteringFactor + accelX * (1.0f - kFilteringFactor);
		accelY = event.values[1] * kFilteringFactor + accelY * (1.0f - kFilteringFactor);
		accelZ = event.values[2] * kFilteringFactor + accelZ * (1.0f - kFilteringFactor);
		
		// Subtracting the gravity estimate leaves the sudden part of the motion on each axis.
		float deltaX = x-accelX;
		float deltaY = y-accelY;
		float deltaZ = z-accelZ; 
		
			boolean shook = false;
			
		//--------------------------------------
		// Evaluate the collected movements once 250 ms have passed since the last one
			if(lastTimestamp!=0 && (lastTimestamp+250000000) < event.timestamp)
			{
				if (shakeCount>=3 && biggestShake >=11)
				{	
					shook = true;
					
					// Unregistered before the server call so no more shakes are counted;
					// handlerToCheckWigg registers the listener again.
					mSensorManager.unregisterListener(this);
					Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
					findViewById(R.id.action_bar).startAnimation(shake);
					showProgressBarForWiggling();
					
				}
			
			    // Reset after every evaluation, shake or not, so each burst is judged on its own.
			    lastTimestamp = 0;
			    shakeCount = 0;
			    biggestShake = 0.0f;
			    return shook;
			}

		//--------------------------------------
		
			
		    // Is X the largest movement?
		    if(Math.abs(deltaX)>Math.abs(deltaY) && Math.abs(deltaX)>Math.abs(deltaZ) && Math.abs(deltaX)>7.5)
		    {
		    	
		    	// A movement counts only when one axis strictly exceeds both others and is above
		    	// 7.5. Ties between axes count nothing.
		    	lastTimestamp = event.timestamp;
				shakeCount++;
				lastX = deltaX;
				if(Math.abs(deltaX)>biggestShake)biggestShake = Math.abs(deltaX);
		        
		    }
		    
		    // Is Z the largest movement?
		    if(Math.abs(deltaZ)>Math.abs(deltaX) && Math.abs(deltaZ)>Math.abs(deltaY) && Math.abs(deltaZ)>7.5)
		    {
		    	lastTimestamp = event.timestamp;
				shakeCount++;
				lastY = deltaZ;
				if(Math.abs(deltaZ)>biggestShake)biggestShake = Math.abs(deltaZ);
		     
		    }
		    
		    // Is Y the largest movement?
		    if(Math.abs(deltaY)>Math.abs(deltaX) && Math.abs(deltaY)>Math.abs(deltaZ) && Math.abs(deltaY)>7.5)
		    {
		    	lastTimestamp = event.timestamp;
				shakeCount++;
				lastY = deltaY;
				if(Math.abs(deltaY)>biggestShake)biggestShake = Math.abs(deltaY);
		       
		    }
		
		// Only the evaluating branch above can return true, and onSensorChanged ignores the
		// result.
		return false;
	}
	
	public void showProgressBarForWiggling()
    {
    	
    	//----------------------------
    	// Show progress bar
    	//----------------------------
    	myProgressDialog = ProgressDialog.show(RequestsDetails.this,null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
    	myProgressDialog.show();
    	
    	  new Thread(){
    		  public void run() {
    			  			 
    			 		try 
    			 		{
    			 			// Sends the wiggle for this request id. A false result and an
    			 			// exception both mark it as failed.
    			 			if (wiggling.doWiggling(requestId))
		    				{
		    					wigglingStatus = true;
		    				}
		    				else
		    				{
		    					wigglingStatus = false;
		    				}
    			 		}
    			 		catch (Exception e)
    			 		{
    			 			wigglingStatus = false;
    			 		}
    				
    			
    			// Posted in every case so the dialog is always dismissed on the main thread.
    			handlerToCheckWigg.sendEmptyMessage(0);
    			
    		 }
    		 
    	}.start();
    }
	//--------------------------------------------------------------------------------
	 private Handler handlerToCheckWigg = new Handler() {
			
			@Override
	        public void handleMessage(Message msg) {
				myProgressDialog.dismiss();
				
				// Only the success path waits before listening again. On failure or with no
				// connection, the listener is registered again at once.
				if(SharedObjects.checkInternetConnection(RequestsDetails.this))
				{		
						if(wigglingStatus)
						{	
							Toast.makeText(RequestsDetails.this, LanguageAndThemeHelper.getValue("SimplyWiggledMSG"), Toast.LENGTH_SHORT).show();
							// Vibrates for 1000 ms as confirmation.
							doVibrate(1000);
							TimerTask task = new TimerTask() {

								@Override
								public void run() {
									// Runs on the Timer's own thread 5000 ms after scheduling.
									mSensorManager.registerListener(RequestsDetails.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
			
								}
							};
							// Any earlier pending task is cancelled, so only one re-registration
							// is ever waiting.
							if(wiggleTimer != null) wiggleTimer.cancel();
							wiggleTimer = new Timer();
							wiggleTimer.schedule(task, 5000);
	
							// Clears the filter state and counters so the next detection starts
							// from scratch, with kFilteringFactor restored to 0.1.
							kFilteringFactor = 0.1f;
							accelX = 0.0f;
							accelY = 0.0f;
							accelZ = 0.0f;
							lastTimestamp = 0L;
							shakeCount = 0;
							biggestShake = 0L;
							lastX = 0.0f;
							lastY = 0.0f;
							lastZ = 0.0f;
						}
						else 
						{		
							Toast.makeText(RequestsDetails.this,LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
							mSensorManager.registerListener(RequestsDetails.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
						
						}
				}
				else
				{
					Toast.makeText(RequestsDetails.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
					mSensorManager.registerListener(RequestsDetails.this, mAccelerometer , SensorManager.SENSOR_DELAY_NORMAL);
				}
				   
		   }
			
		};

	//--------------------------------------------------------------------------------
	public void doVibrate(long duration)
	{
		Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
		// The duration is in milliseconds.
		vibrator.vibrate(duration);
	}
}
