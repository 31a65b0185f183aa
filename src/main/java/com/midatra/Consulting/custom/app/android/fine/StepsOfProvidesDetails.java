/*
 * Shows one service request in a two-group expandable list: a Request group with up to four
 * summary lines and a Steps group with one row per step, both read from the local database for
 * Details.requestIDPK. onCreateView first refreshes the Groups visibility flags, then flattens the
 * request into requestArr and each step into a '~'-joined string in stepsArr, and only after that
 * builds the adapter, which captures those two arrays. A pull-to-refresh starts a worker thread
 * that downloads the request details and writes them into the database, then signals a Handler
 * that stops the refresh indicator and, when online, rebuilds both arrays and a fresh adapter.
 * Dates are parsed as GMT with the shared dateFormat and shown in the device's local form.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshExpandableListView;
import com.midatra.actware.roid.services.GetProviderRequestDetails;
import com.midatra.newapp.roid.services.GetRequest;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The lint suppression covers the SimpleDateFormat built without a Locale in onCreateView.
 */
@SuppressLint("SimpleDateFormat")
public class StepsOfProvidesDetails extends Fragment{

	/**
	 * Replaced by a new MyExpandableListAdapter on every reload, because each instance keeps the
	 * arrays that existed when it was built.
	 */
	ExpandableListAdapter expandableListAdapter;
	ExpandableListView expandableListView;
	GetProviderRequestDetails getProviderRequestDetails;
	/**
	 * Every query and update in this fragment goes through this one database handle.
	 */
	SQLiteDatabase db = null;
	
	String [] _idOfChild;
	/**
	 * Written by the refresh worker thread and read in getRequestDetailsHandler; true only when
	 * the last download and database write finished without an exception.
	 */
	boolean getStepsDetailsStatus = false;
	/**
	 * Scratch text for a step row's date line, reset at the start of each step row in
	 * getChildView.
	 */
	String date = "";
	SimpleDateFormat dateFormat = null;
    /**
     * Last parsed start (date1) and finish (date2) times; getChildView reads both back when it
     * computes a step's duration.
     */
    Date date2 = null,date1 = null;
    
    /**
     * Wraps expandableListView; its refresh listener starts the download, and GetDataTask ends its
     * spinner.
     */
    PullToRefreshExpandableListView pullToRefreshView = null;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		db = SharedContent.db;
		
		// Inflate the layout for this fragment
		final View rootView = inflater.inflate(R.layout.expandable_pull_to_refresh_provides_details, container, false);
		
		// Runs after db is assigned so GetProviderRequestDetails receives the open database.
		initialComponentDec(rootView);
		
		// Must be set before toGetRequests, which parses the submit and finish dates with it; the
		// GMT zone makes stored times read as GMT instants.
		dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        
        // Order matters: the visibility flags are refreshed first, and both arrays must be filled
        // before the adapter is constructed further down, since its field initializers copy the
        // requestArr and stepsArr references.
        checkIsAllAttOfGroupInvisable();
		toGetRequests();
		toGetSteps();
		
		//show animation to expandable list
		AnimationSet set = new AnimationSet(true);

        // Rows fade in over 50 ms while sliding down from one own height above their place over
        // 150 ms.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f,Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(150);
        set.addAnimation(animation);

        // A delay of 0.5 starts each row half an animation duration after the previous one.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        expandableListView.setLayoutAnimation(controller);

        // Removes the default expand/collapse arrow from group headers.
        expandableListView.setGroupIndicator(null);
        
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				// Returning false leaves the click unconsumed, so the list's default handling
				// still runs.
				return false;
			}
		});
        
        //on refresh get service
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				
				// Runs the download on a worker thread; the spinner stays until GetDataTask calls
				// onRefreshComplete.
				showProgressBarForGetRequestDetails(rootView);
			}
		});
        
		expandableListAdapter = new MyExpandableListAdapter();
		
		expandableListView.setDividerHeight(2);
        expandableListView.setAdapter(expandableListAdapter);
        // Both groups open at start; this relies on the adapter always having exactly two groups.
        expandableListView.expandGroup(0);
        expandableListView.expandGroup(1);
		
		return rootView;
	}
	

		/**
		 * For every Groups row of the current request, sets isProviderVisible to 1 when at least
		 * one of its RequestAttribute rows has IsProviderVisible=1 and to 0 otherwise, then sets
		 * isRequesterVisible the same way with one EXISTS update. For example, a group whose three
		 * attributes all have IsProviderVisible=0 is stored with isProviderVisible=0. It writes
		 * only to Groups and is called again after each download, since new attributes can change
		 * the result.
		 */
		public void checkIsAllAttOfGroupInvisable(){
			
			//first get GroupIdFk to convert in this idFk to 0 or 1 => if all of RequestAttributeObject of that group are invisible => isProviderVisible = false
			Cursor groupToSend = db.rawQuery("SELECT * FROM Groups WHERE RequestIdFK=? ", new String[]{String.valueOf(Details.requestIDPK)});
			if(groupToSend!=null){
				while(groupToSend.moveToNext()){
					int groupID = groupToSend.getInt(groupToSend.getColumnIndex("_id"));
					
					//check the attributes that their isProviderVisible is true 
					Cursor toConvertAttributesCursor = db.rawQuery("SELECT * FROM  RequestAttribute WHERE GroupID_FK='"+groupID+"' AND IsProviderVisible=1\t\t",null);
					// Only the count is needed, so the cursor is closed before the update runs.
					int visibleCount = toConvertAttributesCursor.getCount();
					toConvertAttributesCursor.close();
					if(visibleCount == 0){
						ContentValues updateGroupStatus = new ContentValues();
						updateGroupStatus.put("isProviderVisible", 0);
						db.update("Groups", updateGroupStatus, "_id=?", new String[]{Long.toString(groupID)});
					}else{
						ContentValues updateGroupStatus = new ContentValues();
						updateGroupStatus.put("isProviderVisible", 1);
						db.update("Groups", updateGroupStatus, "_id=?", new String[]{Long.toString(groupID)});
					}
				}
			}
			groupToSend.close();
			// The requester's Attributes tab (ExpandableListGroups) lists the groups with isRequesterVisible=1.
			db.execSQL("UPDATE Groups SET isRequesterVisible=EXISTS(SELECT 1 FROM RequestAttribute WHERE GroupID_FK=Groups._id AND IsRequesterVisible=1) WHERE RequestIdFK=?", new Object[]{Details.requestIDPK});
		}
		
		/**
		 * Looks up the list and its pull-to-refresh wrapper in rootView and creates the parser
		 * that later stores downloaded details through db.
		 */
		public void initialComponentDec(View rootView){
			
			expandableListView = (ExpandableListView) rootView.findViewById(android.R.id.list);
			pullToRefreshView = (PullToRefreshExpandableListView) rootView.findViewById(R.id.pull_refresh_expandable_list);
			
			getProviderRequestDetails = new GetProviderRequestDetails(getActivity(), db);
		}
		
	    String [] groupAsChildren;
	    /**
	     * Four summary lines for the Request group: flow, status, dates and interactor; a slot
	     * with nothing to show stays null and is drawn blank.
	     */
	    private String [] requestArr;
	    /**
	     * One '~'-joined record per step, in the order returned by getRequestStepByRequestID.
	     */
	    private String [] stepsArr;
	    
	    /**
	     * Reads the request row and fills requestArr; if no row is found, all four slots stay
	     * null. Text fields holding the word null are treated like empty ones throughout.
	     */
	    public void toGetRequests(){
	    	
	    	DataBaseAdapter.RequestsDTO.RequestDTOObject requestDTOObject = DataBaseAdapter.RequestsDTO.getRequestDTOByRequestID(Details.requestIDPK, getActivity());
			requestArr = new String[4];
			if(requestDTOObject !=null){
				int counter = 0;
				
		    	String AssetName = requestDTOObject.AssetName;
		    	String ItemName = requestDTOObject.ItemName;
		    	String ServiceName = requestDTOObject.ServiceName;
		    	String SubmitDate = requestDTOObject.SubmitDate;
		    	String RequeststatusName = requestDTOObject.RequestStatusName;
		    	try {
		    		date1 = dateFormat.parse(SubmitDate);
		    		// toLocaleString formats in the device locale and default time zone, so a GMT time
		    		// is shown as local time. A date that does not parse is shown as it came.
		    		SubmitDate = date1.toLocaleString();
				} catch (ParseException e) {
					e.printStackTrace();
				}
		    	String FinishDate = requestDTOObject.FinishDate;
		    	
		    	// The finish date is parsed only when present; otherwise it keeps the stored text,
		    	// which is then left out of the date slot.
		    	if(!FinishDate.equalsIgnoreCase("null") && !FinishDate.equalsIgnoreCase("")){
		    		try {
		    			date2 = dateFormat.parse(FinishDate);
		    			FinishDate = date2.toLocaleString();
					} catch (ParseException e) {
						e.printStackTrace();
					}
		    	}
		    	String CurrentStep = requestDTOObject.CurrentStep;
		    	String RequestStatusSystemName = requestDTOObject.RequestStatusSystemName;
		    	String InterActorName = requestDTOObject.InteractorName;
		    	
		    	// Joins the service, asset and item names with newlines, e.g. Repair, Car and Tyre
		    	// give Repair\nCar\nTyre.
		    	String requestFlow = "";
		    	if(ServiceName != null && !ServiceName.equalsIgnoreCase(""))
		    		requestFlow = ServiceName;
		    	if(AssetName != null && !AssetName.equalsIgnoreCase(""))
		    		requestFlow = requestFlow+"\n" +AssetName;
		    	if(ItemName != null && !ItemName.equalsIgnoreCase(""))
		    		requestFlow = requestFlow+"\n" +ItemName;
		    	
		    	requestArr[counter++] = requestFlow;
		    	
		    	// Starts from the current step; any status other than InProcess replaces it with
		    	// the localized Completed... plus the status name, while InProcess appends the
		    	// status name, e.g. step Review with status name In process gives Review\nIn
		    	// process.
		    	String requestStatus = "";
		    	if(!CurrentStep.equalsIgnoreCase("null") && !CurrentStep.equalsIgnoreCase("") )
		    		requestStatus = CurrentStep;
		    	if(!RequestStatusSystemName.equalsIgnoreCase("null") && !RequestStatusSystemName.equalsIgnoreCase("")){
		    		if(!RequestStatusSystemName.equalsIgnoreCase("InProcess"))
		    			requestStatus = LanguageAndThemeHelper.getValue("Completed")+"..."+"\n" +RequeststatusName;
		    		else
		    			requestStatus = requestStatus+"\n" +RequeststatusName;
		    	}
		    	requestArr[counter++] = requestStatus;
		    	
		    	// Local variable shadowing the date field; holds the submit date, then the finish
		    	// date on a new line when one exists.
		    	String date = "";
		    	if(!SubmitDate.equalsIgnoreCase("null") && !SubmitDate.equalsIgnoreCase("") )
		    		date = SubmitDate;
		    	if(!FinishDate.equalsIgnoreCase("null") && !FinishDate.equalsIgnoreCase("") )
		    		date = date+"\n" +FinishDate;
		    	requestArr[counter++] = date;
		    	// The interactor is added only when present, so the fourth slot may stay null.
		    	if(!InterActorName.equalsIgnoreCase("null") && !InterActorName.equalsIgnoreCase("") )
		    		requestArr[counter++] = InterActorName;
			}
	    }
	    
	    /**
	     * Encodes each step as nine '~'-separated fields in the order name, status, finish, start,
	     * provider, comment, acknowledgment, notification, neutral flag; getChildView reads them
	     * back by the same positions, so the two must change together.
	     */
	    public void toGetSteps(){
	    	
	    	List<DataBaseAdapter.RequestStep.RequestStepObject> requestStepObjectList = DataBaseAdapter.RequestStep.getRequestStepByRequestID(Details.requestIDPK, getActivity());
	    	// Sized to the list, so an empty list gives an empty Steps group.
	    	stepsArr = new String[requestStepObjectList.size()];
	        int count = 0;

	        if(requestStepObjectList.size()>0){
	        	for (DataBaseAdapter.RequestStep.RequestStepObject rObject : requestStepObjectList) {
	        		
	        		String Name = rObject.Name;
	        		String startDate = rObject.StartDate;
	        		String FinishDate = rObject.FinishDate;
	        		//step comments are left empty here
	        		String Comment = "";
	        		String StepStatus = rObject.StepStatusSystemName;
	        		String ProviderName = rObject.ProviderName;
	        		int IsAchnowledgment = rObject.IsAcknowledgment;
	        		int IsNotification = rObject.IsNotification;
	        		int IsNeutralEmotion = rObject.IsNeutralEmotion;
	        		
	        		// Empty values get placeholders, none for text and null for dates, which
	        		// getChildView turns back into blank text; a value containing '~' would shift
	        		// every later field.
	        		if(Name.equalsIgnoreCase(""))
	    				Name = "none";
		    		if(startDate.equalsIgnoreCase("") || startDate == null)
		    			startDate = "null";
		    		if(FinishDate.equalsIgnoreCase("") || FinishDate == null)
		    			FinishDate = "null";
		    		if(Comment.equalsIgnoreCase("") || Comment == null)
		    			Comment = "none";
		    		if(StepStatus.equalsIgnoreCase(""))
		    			StepStatus = "none";
		    		if(ProviderName.equalsIgnoreCase(""))
		    			ProviderName = "none";
		    		
	        		// A step named Review that is active, with no dates, no provider and all three
	        		// flags 0, becomes Review~Active~null~null~none~none~0~0~0.
	        		String allAttributesrecords = Name+"~"+StepStatus+"~"+FinishDate+"~"+startDate+"~"
		    				+ProviderName+"~"+Comment+"~"+IsAchnowledgment+"~"+IsNotification+"~"+IsNeutralEmotion;
	        		stepsArr[count++] = allAttributesrecords;
	        	}
	        }
	    }
	    
        /**
         * Serves two fixed groups, Request and Steps, with localized headers; each instance keeps
         * the array references current when it is created, so a reload needs a new adapter rather
         * than only new arrays.
         */
        public class MyExpandableListAdapter extends BaseExpandableListAdapter {
            private String[] groups = { LanguageAndThemeHelper.getValue("Request"),LanguageAndThemeHelper.getValue("Steps") };
            private String[][] children = { requestArr,stepsArr};

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return children[groupPosition][childPosition];
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                // Ids are the child position within its group, so they repeat across groups.
                return childPosition;
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                return children[groupPosition].length;
            }

            /**
             * Steps rows decode the '~' record, pick an animated status icon and show dates and
             * names; Request rows show one summary line. A new row is inflated on every call and
             * convertView is not reused.
             */
            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            		if(groupPosition ==1){
                		date = "";
                		LayoutInflater inflater = getActivity().getLayoutInflater();
    					View row = inflater.inflate(R.layout.row_of_myrequets_stepst, parent, false);
    					
    					String AllStepRecord = getChild(groupPosition, childPosition).toString();
    					
    					String name = AllStepRecord.split("~")[0];
    					String StepStatus = AllStepRecord.split("~")[1];
    					String FinishDate = AllStepRecord.split("~")[2];
    					String startDate = AllStepRecord.split("~")[3];
    					String provider_name = AllStepRecord.split("~")[4];
    					String comment = AllStepRecord.split("~")[5];
    					// Only fields 0 to 5 and 8 are used; the acknowledgment and notification
    					// flags at 6 and 7 are not shown.
    					String isNeutral = AllStepRecord.split("~")[8];
    					
    					// toGetSteps always writes this field from an int, so records it produced
    					// parse here.
    					int isNeutralINT = Integer.parseInt(isNeutral);
    					
    					TextView StepName = (TextView)row.findViewById(R.id.StepsName);
    					TextView Comment = (TextView) row.findViewById(R.id.Comment);
    					TextView SubmitDate = (TextView) row.findViewById(R.id.SubmitDate);
    					TextView ProviderName = (TextView) row.findViewById(R.id.ProviderName);
    					
    					final ImageView imgIcon = (ImageView) row.findViewById(R.id.StepsIconForExpand);
    					// Each known status picks a different animation list, with a neutral
    					// variant when the flag is 1; any other status leaves the icon without a
    					// background.
    					if(StepStatus.equals("Active")){
    						if(isNeutralINT == 1){
    							imgIcon.setBackgroundResource(R.drawable.neutral_yellow_animation_list);
    							// Starting is posted to the view's queue so start() runs on the UI
    							// thread after the row has been attached, when the drawable is in
    							// place.
    							imgIcon.post(new Runnable() {
									
									@Override
									public void run() {
										AnimationDrawable  spinningImage = (AnimationDrawable)imgIcon.getBackground();
										spinningImage.start();
									}
								});
    						}
    						else{
    							imgIcon.setBackgroundResource(R.drawable.inprocess_req_animation_list);
    							imgIcon.post(new Runnable() {
									
									@Override
									public void run() {
										AnimationDrawable  spinningImage = (AnimationDrawable)imgIcon.getBackground();
										spinningImage.start();
									}
								});
    						}
    					}
    					else if(StepStatus.equals("Approved")){
    						if(isNeutralINT == 1){
    							imgIcon.setBackgroundResource(R.drawable.neutral_green_animation_list);
    							imgIcon.post(new Runnable() {
									
									@Override
									public void run() {
										AnimationDrawable  spinningImage = (AnimationDrawable)imgIcon.getBackground();
										spinningImage.start();
									}
								});
    						}
    						
    						else{
    							imgIcon.setBackgroundResource(R.drawable.proceed_req_animation_list);
    							imgIcon.post(new Runnable() {
									
									@Override
									public void run() {
										AnimationDrawable  spinningImage = (AnimationDrawable)imgIcon.getBackground();
										spinningImage.start();
									}
								});
    						}
    					}
    					else if(StepStatus.equals("Rejected")){
    						if(isNeutralINT == 1){
    							imgIcon.setBackgroundResource(R.drawable.neutral_red_animation_list);
    							imgIcon.post(new Runnable() {
									
									@Override
									public void run() {
										AnimationDrawable  spinningImage = (AnimationDrawable)imgIcon.getBackground();
										spinningImage.start();
									}
								});
    						}
    						
    						else{
    							imgIcon.setBackgroundResource(R.drawable.not_proceed_req_animation_list);
    							imgIcon.post(new Runnable() {
									
									@Override
									public void run() {
										AnimationDrawable  spinningImage = (AnimationDrawable)imgIcon.getBackground();
										spinningImage.start();
									}
								});
    						}
    					}
    					else if(StepStatus.equals("NotStarted")){
    						if(isNeutralINT == 1){
    							imgIcon.setBackgroundResource(R.drawable.neutral_gray_animation_list);
    							imgIcon.post(new Runnable() {
									
									@Override
									public void run() {
										AnimationDrawable  spinningImage = (AnimationDrawable)imgIcon.getBackground();
										spinningImage.start();
									}
								});
    						}
    						
    						else{
    							imgIcon.setBackgroundResource(R.drawable.canceled_agent_animation_list);
    							imgIcon.post(new Runnable() {
									
									@Override
									public void run() {
										AnimationDrawable  spinningImage = (AnimationDrawable)imgIcon.getBackground();
										spinningImage.start();
									}
								});
    						}
    					}
                		
                		// The date line shows the localized start, and the finish on a new line; a
                		// start that does not parse is shown as stored, while a finish that does
                		// not parse is left out.
                		if(!startDate.equalsIgnoreCase("null") && !startDate.equals("") ){
                    		date = startDate;
                    		try {
                                date1 = dateFormat.parse(startDate);
                                date = date1.toLocaleString();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                    	}
                    	
                    	if(!FinishDate.equalsIgnoreCase("null") && !FinishDate.equals("")){
                    		try {
                                date2 = dateFormat.parse(FinishDate);
                                date2.toLocaleString();
                                date = date+"\n" +date2.toLocaleString();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                    	}
                    	SubmitDate.setText(date);
                    	
                    	// When both dates exist, the date line is replaced by the elapsed time
                    	// between them, built from date1 and date2 as parsed just above.
                    	if(!startDate.equalsIgnoreCase("null") && !startDate.equals("") && !FinishDate.equalsIgnoreCase("null") && !FinishDate.equals("")){
                    		Calendar startDateTime = Calendar.getInstance();
                            startDateTime.setTime(date1);

                            Calendar endDateTime = Calendar.getInstance();
                            endDateTime.setTime(date2);

                            long milliseconds1 = startDateTime.getTimeInMillis();
                            long milliseconds2 = endDateTime.getTimeInMillis();
                            long diff = milliseconds2 - milliseconds1;
                            long diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                          
                            // Use the diff to figure out days, hours, mins.
                            long days = diffInSeconds / (60*60*24);
                            // Whole days come off first, then hours and minutes; e.g. 93784
                            // seconds gives 1 day, (93784-86400)/3600 = 2 hours,
                            // (93784-86400-7200)/60 = 3 minutes and 93784%60 = 4 seconds.
                            long hrs  = (diffInSeconds-(days*60*60*24))/(60*60);
                            long min  = (diffInSeconds-((days*60*60*24)+(hrs*60*60)))/60 ;
                            long sec   = diffInSeconds%60;
                            
                            // Each unit word is looked up by key, giving text of the form 1 Days,
                            // 2 Hours, 3 Minutes, 4 Seconds.
                            String differenceDate =days+" "+LanguageAndThemeHelper.getValue("Days")+", "+hrs+" "+LanguageAndThemeHelper.getValue("Hours")+", "+min+" "+LanguageAndThemeHelper.getValue("Minutes")+", "+sec+" "+LanguageAndThemeHelper.getValue("Seconds");
                            
                    		SubmitDate.setText(differenceDate);
                    	}
                    	// Placeholders from toGetSteps are shown blank; the match ignores case, so
                    	// a real value of none also shows blank.
                    	if(name.equalsIgnoreCase("none"))
                    		StepName.setText("");
                    	else
                    		StepName.setText(name);
                    	
                    	if(comment.equalsIgnoreCase("none"))
                    		Comment.setText("");
                    	else
                    		Comment.setText(comment);
                    	
                    	if(provider_name.equalsIgnoreCase("none"))
                    		ProviderName.setText("");
                    	else
                    		ProviderName.setText(provider_name);
                    	
                    	return row;
                	}
                	else{
                		LayoutInflater inflater = getActivity().getLayoutInflater();
    					// Besides null and none, whitespace-only text is also shown blank.
    					View row = inflater.inflate(R.layout.row_of_expandablelist_of_request_group1_child, parent, false);
    					TextView textView2 = (TextView)row.findViewById(R.id.valueG1);
    					if(getChild(groupPosition, childPosition) == null || getChild(groupPosition, childPosition).toString().equalsIgnoreCase("none") || getChild(groupPosition, childPosition).toString().trim().length() < 1)//if child is null or equals to none don't set at all
    						textView2.setText("");
    					else
    						textView2.setText(getChild(groupPosition, childPosition).toString());
    					
                		return row;
                	}
            }

            @Override
            public Object getGroup(int groupPosition) {
                return groups[groupPosition];
            }

            @Override
            public int getGroupCount() {
                return groups.length;
            }

            @Override
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                // Headers are inflated fresh each time and coloured with the current theme's text
                // colour.
                View row = getActivity().getLayoutInflater().inflate(R.layout.expandable_list_custom,parent, false);
                
                TextView textView2 = (TextView)row.findViewById(R.id.txtHeader);
                textView2.setText(getGroup(groupPosition).toString());
    			textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
                return row;
            }

            @Override
            public boolean hasStableIds() {
                return true;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                // Only group 2 would be selectable, and the adapter has groups 0 and 1, so no
                // child is selectable.
                return groupPosition==2?true:false;
            }
        }
        
        /**
         * Created without a Looper, so it runs on the looper of the thread that constructs the
         * fragment; messages from the download thread arrive there. Each message stops the refresh
         * spinner, then, when online, warns if the download failed and reloads from the database
         * either way.
         */
        private Handler getRequestDetailsHandler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				
				// Started first so the spinner ends regardless of connectivity.
				new GetDataTask().execute();
				
				if(SharedObjects.checkInternetConnection(getActivity())){
					if(!getStepsDetailsStatus)
						Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
					checkIsAllAttOfGroupInvisable();
					toGetRequests();
					toGetSteps();
					
					// A new adapter is needed because the old one still holds the previous arrays.
					expandableListAdapter = new MyExpandableListAdapter();
					expandableListView.setAdapter(expandableListAdapter);
					
					expandableListView.expandGroup(0);
					expandableListView.expandGroup(1);
				}else{
					Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
				}
			};
		};
		
		/**
		 * Downloads the request details on a new thread, stores them through
		 * getProviderRequestDetails, refreshes the group flags and records success in
		 * getStepsDetailsStatus, then messages the handler whether or not it failed.
		 */
		public void showProgressBarForGetRequestDetails(final View rootView){
	    	
			Thread getRequestDetailsThread = new Thread(){
				
				public void run() {

					try{
						GetRequest GetRequest = new GetRequest(getActivity());
						String result = GetRequest.getRequestDetails(SharedObjects.CURRENT_USERS_OBJECTS, Details.requestId, 0,Details.requestIDPK,Details.stepIDPK);
						//THEN START TO PARSE AND PUT INTO DB THE REQUEST-ATTR-STEEPS....
						getProviderRequestDetails.examineJSONFileForRequestDetails(result, Details.requestIDPK, SharedObjects.CURRENT_USERS_OBJECTS.UserID);
						checkIsAllAttOfGroupInvisable();
	                    getStepsDetailsStatus = true;
					}catch (Exception e){
						getStepsDetailsStatus = false;
					}
					
        			// Sent on both paths so the views are always updated from the handler's
        			// thread, not from this worker.
        			getRequestDetailsHandler.sendEmptyMessage(0);
				};
			};
			
			getRequestDetailsThread.start();
	    }
		
		/**
		 * Does no background work; it exists only so that onPostExecute, which runs on the UI
		 * thread, can call onRefreshComplete.
		 */
		private class GetDataTask extends AsyncTask<Void, Void, String[]> {

			@Override
			protected String[] doInBackground(Void... params) {
				return null;
			}

			@Override
			protected void onPostExecute(String[] result) {
				pullToRefreshView.onRefreshComplete();

				super.onPostExecute(result);
			}
		}
		
}
