/*
 * Lists the current user's active request steps as a provider, reading them from the local
 * database, and lets the user open, act on, cancel or refresh them. Each load first runs
 * doBatching, which marks every request's IsAsParent by its place in its batch. getAll then reads
 * the rows, and InterActionAdapter picks a row layout from that mark. A long click stores the
 * chosen step in fragment fields and opens a context menu, whose item leads to the Action screen,
 * to a checkout followed by an update, or to a cancel. Network calls run on plain threads that set
 * shared flags and strings, then post to a Handler whose handleMessage reads those fields on the
 * main thread and reloads the list.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.newapp.roid.services.CancelRequests;
import com.midatra.newapp.roid.services.CheckoutRequestStep;
import com.midatra.newapp.roid.services.GetProviderActiveRequestStepListAsJSON;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.roid.services.UpdateRequestStep;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below hold a single selection and the last server results, shared between click
 * listeners, worker threads and handlers.
 */
public class AAW_Interactions extends Fragment implements View.OnClickListener {
	/**
	 * Copy of the selected step's HasAttributes, kept as 1 or 0; mediaMethod uses it to choose
	 * between the Action screen and the checkout path, and the update sends attributes only when
	 * it is 1.
	 */
	int hasAtt = 0 ;
	/**
	 * Attribute JSON objects built by convertAttributrsToJSON, one per attribute across all
	 * groups, later joined into JSONValues.
	 */
	Object[] allArra;
	/**
	 * Keys of the step last clicked or long-clicked; the context menu, its handlers and the
	 * background calls all read these, and only one selection is held at a time.
	 */
	int stepID = 0 , stepPK = 0 , requestId = 0 ,requestIDPK = 0 , isActionable = 0 , isreturnable = 0 ,sourceServiceStepID = 0 ;
	/**
	 * Results written by background threads and read by the handlers after the thread posts its
	 * message.
	 */
	boolean   getMore = false , toMakeAction = false ,
			  getProvidesStatus = false , checkOutStatus = false , isAnotherUser = false , requestCancelStatus = false ;
	/**
	 * ServiceName is shown as the cancel menu title and cleared afterwards; errorMessage,
	 * anotherUser and requestActionresponse carry server replies from the threads to the handlers.
	 */
	String JSONValues ="" , ServiceName = "" , anotherUser = "" , responseResultForUpdateRequestStep = "" , errorMessage = "" , requestActionresponse ="" , actionTypeAsString = "" ;
	CheckoutRequestStep checkoutRequestStep ;
	UpdateRequestStep updateRequestStep ;
	DataBaseAdapter.RequestStep.RequestStepObject requestStepObject ;
	List<DataBaseAdapter.RequestStep.RequestStepObject> requestStepObjectList ;
	InterActionAdapter adapter = null ;
	View	rootView  = null ;
	TextView noRecord = null ;
	ListView myRequestListView = null ;
	ImageLoader imageLoader ;
	CancelRequests cancelRequests ;
	/**
	 * cancelRequestProgressDialog is also used by the checkout call, and
	 * CheckOutRequestStepHandler dismisses it there.
	 */
	ProgressDialog cancelRequestProgressDialog = null , updateRequestStepProgressDialog = null;
	ProgressBar progressBar = null;
	PullToRefreshListView pullToRefreshView = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			
		rootView = inflater.inflate(R.layout.provides_open, container, false);
		 	// This must run here, before onActivityCreated, because that method uses the list
		 	// view, the label and the pull-to-refresh view it looks up.
		 	initialComponentDec(rootView);
		 	
		
      	return rootView;
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		// doBatching must run before getAll so that each row's IsAsParent is current when the
		// adapter chooses its layout.
		doBatching();
		requestStepObjectList = getAll();
	 	adapter = new InterActionAdapter(getActivity(),requestStepObjectList);
	 	myRequestListView.setAdapter(adapter);
	 	// The no-record label is changed only when a connection is present; offline it keeps
	 	// whatever state the layout gave it.
	 	if( SharedObjects.checkInternetConnection(getActivity()) )
		{
			if(adapter.getCount() < 1)
		    {						    			
		    	noRecord.setVisibility(View.VISIBLE);
		    	noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		    	noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
		    }
		    else
		    {
		    	noRecord.setVisibility(View.GONE);
		    	noRecord.setText("");
		    }
	 	}
	 	
	 	// Pulling the list down starts a server fetch; the pull indicator is closed later through
	 	// GetDataTask.
	 	pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
    		@Override
    		public void onRefresh() 
    		{
    			showProgressBarForRefresh();
    		}
    	});
	 	
		super.onActivityCreated(savedInstanceState);
  	}
	
	@Override
	public void onResume() {
		// Reloads on every resume, so changes written by Details, Action or a cancel show when the
		// user comes back.
		doBatching();
		requestStepObjectList = getAll();
	 	adapter = new InterActionAdapter(getActivity(),requestStepObjectList);
	 	myRequestListView.setAdapter(adapter);
		super.onResume();
  	}
	
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		 case R.id.Up   :  getActivity().finish();
				       break ;
		 // Opens the home page with PageID 1 and isAsDialoge 1 as extras.
		 case R.id.More	:
			 				Intent i = new Intent(getActivity(),HomePageActivity.class);	       
		         			Bundle bun = new Bundle();	                            
		         			bun.putInt("PageID", 1);
		         			bun.putInt("isAsDialoge", 1);
		         			i.putExtras(bun);                         
		         			startActivity(i);
		 					   break ;
		 					   
		 // Both back buttons behave the same: this screen is finished so it is not kept behind the
		 // new one, and the slide animation replaces the default transition.
		 case R.id.Back1		: getActivity().finish();
									/* Going to the MyClosedProvides Page */  
									Intent intent = new Intent(getActivity().getBaseContext(),MyClosedProvides.class);          
									startActivity(intent);
									getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 
							   break ;
		 case R.id.Back2		: getActivity().finish();
									/* Going to the MyClosedProvides Page */  
									Intent intent2 = new Intent(getActivity().getBaseContext(),MyClosedProvides.class);          
									startActivity(intent2);
									getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); 
							   break ;	
							   
		 
		}
		
	}

	public void initialComponentDec(View rootView)
	{
		
		// Image loader the rows use to show requester images.
		imageLoader = new ImageLoader(getActivity());
		
		noRecord = (TextView)rootView.findViewById(R.id.noRecordFound);
		
		pullToRefreshView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_listview);
		myRequestListView =  (ListView)rootView.findViewById(android.R.id.list);
		// Row listeners are set here and set again after each refresh.
		myRequestListView.setOnItemClickListener(onListClick);
		myRequestListView.setOnItemLongClickListener(onListLongClick);
		progressBar = (ProgressBar)rootView.findViewById(R.id.progressbar);
		rootView.findViewById(R.id.More).setOnClickListener(this);
		rootView.findViewById(R.id.Back1).setOnClickListener(this);
		rootView.findViewById(R.id.Back2).setOnClickListener(this);
		
		// Service clients are built once per view and reused by the cancel, checkout and update
		// threads.
		cancelRequests = new CancelRequests(getActivity());
		checkoutRequestStep = new CheckoutRequestStep(getActivity());
		updateRequestStep = new UpdateRequestStep(getActivity());
		
	}

	/**
	 * Tapping a row copies its keys into the selection fields and opens Details with them as
	 * extras.
	 */
	public AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			requestStepObject = requestStepObjectList.get(position);
			stepPK = requestStepObject._id;
			isActionable = requestStepObject.IsActionable;
			stepID = requestStepObject.ID;
			sourceServiceStepID =  requestStepObject.SourceServiceStepID;
			requestIDPK = requestStepObject.RequestIDFK;
			requestId = requestStepObject.RequestID;
			
			// Stores 1 under AsRequesterOrProvider in the default preferences before Details
			// opens; commit writes it synchronously.
			PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt("AsRequesterOrProvider", 1).commit();
			
		 	Intent intent = new Intent(getActivity(),Details.class);
		 	Bundle bundle = new Bundle();
		 	bundle.putInt("RequestIDPK", requestIDPK);
		 	bundle.putInt("RequestId", requestId);
		 	bundle.putInt("stepID", stepID);
		 	bundle.putInt("stepPK", stepPK);
		 	bundle.putInt("IsActionable", isActionable);
		 	bundle.putInt("SourceServiceStepID", sourceServiceStepID);
		 	intent.putExtras(bundle);
		 	startActivity(intent);

		}
		
	};
	
	/**
	 * A long click records the row as the selection the context menu will act on.
	 */
	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener()
	{
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) 
			{
				
				// Returning false leaves the event unconsumed, so the list goes on to show a
				// context menu, which exists only if registerForContextMenu was just called.
				boolean result = false;
				
				requestStepObject = requestStepObjectList.get(position);
				stepID = requestStepObject.ID;
				stepPK = requestStepObject._id;
				requestId = requestStepObject.RequestID;
				requestIDPK = requestStepObject.RequestIDFK;
				isActionable = requestStepObject.IsActionable;
				sourceServiceStepID =  requestStepObject.SourceServiceStepID;
				isreturnable = requestStepObject.IsReturnable;
				
				int hasAttributes = requestStepObject.HasAttributes;

				if(hasAttributes==1)
				{
					hasAtt = 1 ;
					
				}
				else
				{
					hasAtt = 0 ;
					
				}
			
				// Only steps whose status is Active get a menu; onCreateContextMenu unregisters
				// the list again, so each long click must register anew.
				if(requestStepObject.StepStatusSystemName.equalsIgnoreCase("Active"))
				{
					registerForContextMenu(myRequestListView);	
				}

				
				return result;
			}
		
	};
		
	/**
	 * Holds one row's views, found lazily by id and cached, and fills them from a request step.
	 */
	class InterActionWrapper
	{
		private TextView ServiceName = null , Line1 = null  ,Line2 = null  ,RequestID= null , CurrentStep = null , Receipt = null , BatchID = null ;
		private ImageView StepsIcon = null , comment = null  ;
		private View row = null;
		private RelativeLayout relativlayoutHeader = null , relativlayoutFooter = null;
		/**
		 * Request keys of this row for the comment button; each getView makes a new wrapper, so
		 * every row's listener reads its own values.
		 */
		int idOfRequestPKForComment = 0 , requestIdForComment = 0 ;
		
		InterActionWrapper(View row)
		{
			this.row = row;
		}
	
		/**
		 * Fills the row; the header and footer handling follows the IsAsParent mark that also
		 * chose the layout.
		 */
		void populateFrom(DataBaseAdapter.RequestStep.RequestStepObject requestStepObject)
		{
			String 	interActorName = "";
			
			String RequesterImagePath = requestStepObject.RequesterImagePath;
			
			if(requestStepObject.requestDTOObject != null)
			{
				idOfRequestPKForComment = requestStepObject.requestDTOObject._id;
				requestIdForComment = requestStepObject.requestDTOObject.RequestId;
				
				String assets = requestStepObject.requestDTOObject.AssetName;
				String items = requestStepObject.requestDTOObject.ItemName;
				String itemAssets = "";
				
				// Example: AssetName "A" and ItemName "B" give "A B"; only an asset gives "A "
				// with a trailing space; only an item gives "B"; neither leaves the text empty.
				if(assets != null)
				{
					itemAssets = assets+" ";
				}
				if(items != null)
				{
					itemAssets = itemAssets+items;
				}
				
				getCurrentStep().setText(itemAssets);
				getServiceName().setText(requestStepObject.requestDTOObject.ServiceName);
				getRequestID().setText(""+requestStepObject.requestDTOObject.RequestId);
				interActorName = requestStepObject.requestDTOObject.InteractorName;
				
			}
			getLine1().setText(requestStepObject.ExtraLine1);
			getLine2().setText(requestStepObject.ExtraLine2);
			

			// The listener reads idOfRequestPKForComment and requestIdForComment when tapped and
			// opens CommentList with isAsProvider true.
			getComment().setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					
					Bundle bun = new Bundle();
					bun.putInt("RequestIDPK", idOfRequestPKForComment);
					bun.putInt("RequestId", requestIdForComment);
					bun.putBoolean("isAsProvider", true);
					
					Intent intent = new Intent(getActivity(),CommentList.class);
					intent.putExtras(bun);
					startActivity(intent);
					
				}
			});
			 
			// IsAsParent comes from doBatching: 0 for the first row of a batch, 1 for a middle
			// row, 2 for the last, 3 for a batch of one.
			int isAsParent = requestStepObject.requestDTOObject.IsAsParent;
			int BatchIDFromRequest = requestStepObject.requestDTOObject.BatchID;
			
		// Marks 0 and 3 use layouts with a header, so only they fill the receipt and batch id
		// views; marks 1 and 2 have none to fill.
		switch(isAsParent)
		{
			case 0:
				{
					getReceipt().setText(interActorName);
					getBatchID().setText(""+BatchIDFromRequest);
					
					// Setting a click listener makes the header clickable, so taps on it are taken
					// by this empty listener and do not reach the row's item click.
					getRelativlayout().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) 
						{
							
						}
					});
				}
				break;
			case 1:
			 {
				 break;	
			 }
			case 2:
			{
				break;
			}
			case 3:
			{
				getReceipt().setText(interActorName);
				getBatchID().setText(""+BatchIDFromRequest);
				
				getRelativlayout().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) 
					{
						
					}
				});
				break;
			}
		}
		
		// Marks 2 and 3 use layouts with a footer, which gets the same treatment.
		if( isAsParent == 2 || isAsParent == 3)
		{
			getRelativlayoutFooter().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) 
				{
					
				}
			});
		}
			    // Loads the requester image into the step icon through the shared image loader.
			    imageLoader.DisplayImage(RequesterImagePath, getImage());
		}
		
		/**
		 * Each getter finds its view once and caches it in the field, so later calls skip
		 * findViewById.
		 */
		ImageView getImage()
		{
			if(StepsIcon == null)
			{
				StepsIcon = (ImageView)row.findViewById(R.id.StepsIcon);
			}
			return StepsIcon;
		}
		TextView getServiceName()
		{
			if(ServiceName == null)
			{
				ServiceName = (TextView)row.findViewById(R.id.ServiceName);
			}
			return ServiceName;
		}
		TextView getCurrentStep()
		{
			if(CurrentStep == null)
			{
				CurrentStep = (TextView)row.findViewById(R.id.CurrentStep);
			}
			return CurrentStep;
		}
			
		TextView getLine1()
		{
			if(Line1 == null)
			{
				Line1 = (TextView)row.findViewById(R.id.Line1);
			}
			return Line1;
		}
		
		TextView getLine2()
		{
			if(Line2 == null)
			{
				Line2 = (TextView)row.findViewById(R.id.Line2);
			}
			return Line2;
		}
		
		TextView getRequestID()
		{
			if(RequestID == null)
			{
				RequestID = (TextView)row.findViewById(R.id.RequestID);
			}
			return RequestID;
		}
		
		TextView getReceipt()
		{
			if(Receipt == null)
			{
				Receipt = (TextView)row.findViewById(R.id.Receipt);
				// The theme text color is applied only on the first lookup, when the view is
				// cached.
				Receipt.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
			}
			return Receipt;
		}
		
		TextView getBatchID()
		{
			if(BatchID == null)
			{
				BatchID = (TextView)row.findViewById(R.id.BatchID);
			}
			return BatchID;
		}
		
		ImageView getComment()
		{
			if(comment == null)
			{
				comment = (ImageView)row.findViewById(R.id.chat);
			}
			return comment;
		}
		
		
		RelativeLayout getRelativlayout()
		{
			if(relativlayoutHeader == null)
			{
				relativlayoutHeader = (RelativeLayout)row.findViewById(R.id.HeaderOfRequest);
				// Header and footer backgrounds take the current theme color, also on the first
				// lookup only.
				relativlayoutHeader.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
			}
			return relativlayoutHeader;
		}
		
		RelativeLayout getRelativlayoutFooter()
		{
			if(relativlayoutFooter == null)
			{
				relativlayoutFooter = (RelativeLayout)row.findViewById(R.id.FooterOfRequest);
				relativlayoutFooter.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
			}
			return relativlayoutFooter;
		}

	}

	
	/**
	 * Adapter over the step list; it keeps the list reference it is given, and the fragment builds
	 * a new adapter after each reload instead of changing this one.
	 */
	class InterActionAdapter extends BaseAdapter
	{

		Context context ;
		List<DataBaseAdapter.RequestStep.RequestStepObject> requestStepObjectList ;
		
		
		public InterActionAdapter(Context context,List<DataBaseAdapter.RequestStep.RequestStepObject> objects) {
			super();
			this.context = context;
			this.requestStepObjectList = objects;
			 
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			
			InterActionWrapper wrapper = null;
			DataBaseAdapter.RequestStep.RequestStepObject requestStepObject = requestStepObjectList.get(position);
			
			 LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			 // Example: mark 0 inflates the header-with-batch layout, 1 the plain row, 2 the
			 // footer row, and 3 the layout with header, footer and batch id; any other value
			 // falls back to the plain row.
			 int isAsParent = requestStepObject.requestDTOObject.IsAsParent;
			
			switch(isAsParent)
			{
				case 0:
						{
							// A fresh row is inflated on each call and the passed view is not
							// reused, so each row has its own wrapper.
							view = inflater.inflate(R.layout.row_of_myrequest_with_header_batch_id, parent , false);
					    	wrapper = new InterActionWrapper(view);
					    	view.setTag(wrapper);
						}
						break;
				case 1:
					 {
							view = inflater.inflate(R.layout.row_of_myrequest, parent , false);
					    	wrapper = new InterActionWrapper(view);
					    	view.setTag(wrapper);
					    	break;
					 }
				case 2:
				{
						view = inflater.inflate(R.layout.row_of_myrequest_with_footer, parent , false);
				    	wrapper = new InterActionWrapper(view);
				    	view.setTag(wrapper);
				    	break;
				}
				case 3:
				{
						view = inflater.inflate(R.layout.row_of_myrequest_with_header_footer_batch_id, parent , false);
				    	wrapper = new InterActionWrapper(view);
				    	view.setTag(wrapper);
				    	break;
				}
				default:
				{
						view = inflater.inflate(R.layout.row_of_myrequest, parent , false);
				    	wrapper = new InterActionWrapper(view);
				    	view.setTag(wrapper);
				    	break;
				}
			}
			
			wrapper.populateFrom(requestStepObject);
		    return view;
		    
		}
		
		
		@Override
		public int getItemViewType(int position) {
			// The view type is the IsAsParent mark itself, which doBatching keeps in 0 to 3,
			// matching the four types below.
			DataBaseAdapter.RequestStep.RequestStepObject requestStepObject = requestStepObjectList.get(position);
			
			int isAsParent = requestStepObject.requestDTOObject.IsAsParent;
			
			return isAsParent;
		}
		 
		@Override
		public int getViewTypeCount() {
			return 4;
		}
		 
		@Override
		public int getCount() {
		    return requestStepObjectList.size();
		}
	
		@Override
		public Object getItem(int position) {
		    return requestStepObjectList.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			return 0;
		}
	}
	
	public List<DataBaseAdapter.RequestStep.RequestStepObject> getAll()
	{
		// Reads the provider's active steps for the current user from the local database.
		return DataBaseAdapter.RequestStep.getRequestStepByInteractorIDForProviderActiveRequests(SharedObjects.CURRENT_USERS_OBJECTS, getActivity());
	}

		
	/**
	 * Sets IsAsParent on each request row by its place in its batch, so the adapter can draw a
	 * batch as one block with a header on the first row and a footer on the last.
	 */
	public void doBatching()
	{
		
		Cursor cursor;
		cursor = DataBaseAdapter.RequestsDTO.getAllDistanctBatch(getActivity(),SharedObjects.CURRENT_USERS_OBJECTS);
		
		if(cursor != null)
		{
			
			while(cursor.moveToNext())
			{
					
					int BatchID = cursor.getInt(cursor.getColumnIndex("BatchID"));
					// Each distinct BatchID gets its own grouped query; the order of that cursor
					// decides which row is first and which is last.
					Cursor getGroupedByBatch = DataBaseAdapter.RequestsDTO.getGroupedByBatch(getActivity(),SharedObjects.CURRENT_USERS_OBJECTS ,BatchID);
					
					if( getGroupedByBatch != null )
					{
							while( getGroupedByBatch.moveToNext() )
							{
								// _id2 is the row key passed to updaterequestDTO.
								int PK = getGroupedByBatch.getInt(getGroupedByBatch.getColumnIndex("_id2"));
								ContentValues values = null;
								
								// Example: a batch of three rows gets 0, 1 and 2 in cursor order;
								// a batch of one row is both first and last and gets 3.
								if( getGroupedByBatch.isFirst() && getGroupedByBatch.isLast() )
								{
									values = new ContentValues();
									values.put("IsAsParent", 3);
									DataBaseAdapter.RequestsDTO.updaterequestDTO(values,PK,getActivity());
									
								}
								else if( getGroupedByBatch.isFirst() )
								{
									values = new ContentValues();
									values.put("IsAsParent", 0);
									DataBaseAdapter.RequestsDTO.updaterequestDTO(values,PK,getActivity());
								
								}
								else if(getGroupedByBatch.isLast())
								{
									values = new ContentValues();
									values.put("IsAsParent", 2);
									DataBaseAdapter.RequestsDTO.updaterequestDTO(values,PK,getActivity());
								    
								}
								else
								{
									values = new ContentValues();
									values.put("IsAsParent", 1);
									DataBaseAdapter.RequestsDTO.updaterequestDTO(values,PK,getActivity());
								   
								}
								
							}
							// Each grouped cursor is closed once its rows are written; the outer
							// cursor is closed after the loop.
							getGroupedByBatch.close();
					
					}
				
			}
		}
		
		cursor.close();
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views; the refresh
	 * thread posts here when it is done.
	 */
	private Handler refreshHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			// GetDataTask does no background work; its onPostExecute closes the pull indicator on
			// the main thread.
			new GetDataTask().execute();
			
			if( !SharedObjects.checkInternetConnection(getActivity()) )
			{
				Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG).show();
			}
			else
			{
				// getProvidesStatus is set by the refresh thread; false means the fetch did not
				// succeed, so a warning is shown but the local data is still reloaded.
				if( getProvidesStatus == false )
				{
					Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
				}
				
					doBatching();
					requestStepObjectList = getAll();
			 		adapter = new InterActionAdapter(getActivity(),requestStepObjectList);
			 		myRequestListView.setAdapter(adapter);
			 		myRequestListView.setOnItemClickListener(onListClick);
			 		myRequestListView.setOnItemLongClickListener(onListLongClick);
			 		
			 		if( SharedObjects.checkInternetConnection(getActivity()) )
					{
			 			if(adapter.getCount() < 1)
					 	 {
					     	noRecord.setVisibility(View.VISIBLE);
					     	noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
					     	noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
					     }
					     else
					     {
					    	 noRecord.setVisibility(View.GONE);
					    	 noRecord.setText("");
					     }
					}
					
			}	
		}
	};
	
	private class GetDataTask extends AsyncTask<Void, Void, String[]>
	{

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
	
	 /**
	  * Fetches the provider's steps from the server on a new thread, stores them through
	  * parseAndInsertProvides, then posts to refreshHandler.
	  */
	 public void showProgressBarForRefresh()
	 {

	    	Thread myThread = new Thread() 
			{
				@Override
				public void run() 
				{
					try 
					{
						
						if( SharedObjects.checkInternetConnection(getActivity()) )
		        		{
	
								GetProviderActiveRequestStepListAsJSON getProvidesRequestStep = new GetProviderActiveRequestStepListAsJSON(getActivity());
								
								// getMore becomes true through the GetMore menu item; the
								// remaining arguments are empty strings and zeros.
								getProvidesRequestStep.parseAndInsertProvides(SharedObjects.CURRENT_USERS_OBJECTS, getMore ,"", "", "" ,"", 0,0,"");
								getProvidesStatus = true;
							
		        		}
		        		else
		        		{
		        			Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("ConnectionMSG"),Toast.LENGTH_LONG).show();
		        		}
						 
					}
					catch (Exception e) 
					{
						// Any exception marks the fetch as failed for refreshHandler.
						getProvidesStatus = false;
						
						e.printStackTrace();
					}

					// Posts only while the fragment is still attached, because the handler uses
					// getActivity and the views.
					if (isAdded())
					{
						refreshHandler.sendEmptyMessage(0);
					}

				}
			};
			myThread.start();
	 
	 }
	 
	 /**
	  * Builds the menu for the selection stored by the long click; every item gets the view id, so
	  * onContextItemSelected tells them apart by order.
	  */
	 @Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
		{
			super.onCreateContextMenu(menu, v, menuInfo);
			
			if(isActionable == 1)
			{
				// Returnable steps get a third item, Return, with order 3.
				if(isreturnable == 1)
				{
			        menu.setHeaderIcon(R.drawable.icon_info);
			        menu.setHeaderTitle(LanguageAndThemeHelper.getValue("Action"));
			        menu.add(0, v.getId(),1,LanguageAndThemeHelper.getValue("Proceed"));
				    menu.add(0, v.getId(),2,LanguageAndThemeHelper.getValue("DoNotProceed"));
				    menu.add(0, v.getId(),3,LanguageAndThemeHelper.getValue("Return"));
				    // Unregistering here means the next long click shows a menu only if its row
				    // registers again.
				    unregisterForContextMenu(myRequestListView);
				}
				else
				{
					menu.setHeaderIcon(R.drawable.icon_info);
					menu.setHeaderTitle(LanguageAndThemeHelper.getValue("Action"));
					menu.add(0, v.getId(),1,LanguageAndThemeHelper.getValue("Proceed"));
					menu.add(0, v.getId(),2,LanguageAndThemeHelper.getValue("DoNotProceed"));
					unregisterForContextMenu(myRequestListView);
				}
				
			}
			else
			{
				// Non-actionable steps get one item, CancelRequest, with order 0.
				menu.add(0, v.getId(),0,LanguageAndThemeHelper.getValue("CancelRequest"));
				menu.setHeaderTitle(ServiceName);
				menu.setHeaderIcon(R.drawable.icon_info);
			    unregisterForContextMenu(myRequestListView);
				ServiceName = "";
			}
		}
		
		@Override
		public boolean onContextItemSelected(MenuItem item) 
		{
			boolean result = true;
			
			if(isActionable == 1)
			{
				
				 // Order 1 sets the action to Proceed, 2 to Do Not Proceed and any other order to
				 // Return; the update thread matches these strings exactly.
				 if(item.getOrder()==1)
			     {
			    	 actionTypeAsString = "Proceed";
					  mediaMethod();
			     }
				else if(item.getOrder()==2)
				{
					  actionTypeAsString = "Do Not Proceed";
					  mediaMethod();
				}
				else
				{
					  actionTypeAsString = "Return";
					  mediaMethod();
				}
				
			}
			else if(item.getOrder()==0)
			{
			  // For non-actionable steps only order 0 starts the cancel; a false result tells the
			  // framework the item was not handled.
			  mediaMethod();
			}
			else
			{
				result = false;
			}
			
			return result;
		}
		
		/**
		 * Actionable steps with attributes open Action with the selection keys, actionable steps
		 * without attributes are checked out first, and any other step is cancelled.
		 */
		public void mediaMethod()
		{
			if(isActionable == 1)
			{
				if(hasAtt == 1)
				{
					Intent intent = new Intent(getActivity(),Action.class);
				 	Bundle bundle = new Bundle();
				 	bundle.putInt("RequestIDPK", requestIDPK);
				 	bundle.putInt("RequestId", requestId);
				 	bundle.putInt("stepID", stepID);
				 	bundle.putInt("stepPK", stepPK);
				 	bundle.putInt("SourceServiceStepID", sourceServiceStepID);
				 	intent.putExtras(bundle);
				 	startActivity(intent);
				}
				else
				{
					showProgressBarForCheckOutRequestStep();
				}
				
			}
			else
			{
				showProgressBarForCancelRequest();
			}
		}
		
		 public void showProgressBarForCancelRequest()
		 {

			 	// Shows a blocking dialog, resets requestCancelStatus and cancels on a new thread;
			 	// the result reaches cancelRequestHandler.
			 	cancelRequestProgressDialog = ProgressDialog.show( getActivity(), null,LanguageAndThemeHelper.getValue("CancelRequest"), false);
			 	cancelRequestProgressDialog.show();
			 	requestCancelStatus = false;
			 	
		    	Thread myThread = new Thread() 
				{
					@Override
					public void run() 
					{
						try 
						{
							
							// Offline, no call is made and the status stays false.
							if( SharedObjects.checkInternetConnection(getActivity()) )
			        		{
								requestCancelStatus = cancelRequests.cancelRequest(SharedObjects.CURRENT_USERS_OBJECTS , requestId ,stepPK);
			        		}
							 
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
						// Posts even after an exception, so the handler runs and dismisses the
						// dialog.
						cancelRequestHandler.sendEmptyMessage(0);

					}
				};
				myThread.start();
		 
		 }
		 
		 /**
		  * On success it rebatches and reloads the list and shows SimplyCancelMSG; a false status
		  * while online shows ServerDown; offline, nothing is shown after the dialog closes.
		  */
		 private Handler cancelRequestHandler = new Handler()
			{
				@Override
				public void handleMessage(Message msg) 
				{
					cancelRequestProgressDialog.dismiss();
						
					 if( SharedObjects.checkInternetConnection(getActivity()) )
					   {
						   if( requestCancelStatus == true )
						   {   
							   doBatching();
								requestStepObjectList = getAll();
						 		adapter = new InterActionAdapter(getActivity(),requestStepObjectList);
						 		myRequestListView.setAdapter(adapter);
						 		
						 		if(adapter.getCount() < 1)
						 	     {
						 	     	noRecord.setVisibility(View.VISIBLE);
						 	     	noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
						 	     	noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
						 	     }
						 	     else
						 	     {
						 	    	 noRecord.setVisibility(View.GONE);
						 	    	 noRecord.setText("");
						 	     }
								
								Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("SimplyCancelMSG"), Toast.LENGTH_LONG).show();
						   }
						   else
						   {
							   Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
						   }
					   }
				}
			};
			
		/**
		 * Adds one item with id 1, which onOptionsItemSelected matches.
		 */
		public boolean onCreateOptionsMenu(Menu menu) {
			
			menu.add(0,1,0,LanguageAndThemeHelper.getValue("GetMore"));
			
			return true;
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			
			// Id 1 turns on getMore and starts the same refresh as a pull.
			if(item.getItemId()==1)
			{
				getMore = true;
				showProgressBarForRefresh();
			}
			
			return true;
		}
		
		 public void showProgressBarForCheckOutRequestStep()
		 {

			 	// Clears the three result fields before the thread runs, so
			 	// CheckOutRequestStepHandler reads only what checkForMatches sets for this
			 	// checkout.
			 	errorMessage = "";
			 	isAnotherUser = false;
			 	checkOutStatus = false;
			 	cancelRequestProgressDialog = ProgressDialog.show( getActivity(), null,LanguageAndThemeHelper.getValue("Clouding")+"...", false);
			 	cancelRequestProgressDialog.show();
			 	
		    	Thread myThread = new Thread() 
				{
					@Override
					public void run() 
					{
						try 
						{
							String checkOutResult = checkoutRequestStep.checkoutRequestStep(stepID,SharedObjects.CURRENT_USERS_OBJECTS);
							checkForMatches(checkOutResult);
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
						CheckOutRequestStepHandler.sendEmptyMessage(0);

					}
				};
				myThread.start();
		 
		 }
		 
		 /**
		  * Parses the checkout reply and compares the returned account with the current user.
		  */
		 public void checkForMatches(String responseResult)
		 {
			 	String requestActionStep = "" , matcher = "" ;
			    
			    try 
			    {

					JSONObject jo = new JSONObject(responseResult);
					

					// Any response text that contains "ErrorMessage" is treated as an error, even
					// if the word appears inside another value. A JSON parse failure returns
					// before any status is set.
					if(responseResult.indexOf("ErrorMessage")==-1)
					{  
						requestActionStep = jo.getString("CheckoutRequestStepResult"); 
					}
					else
					{
						errorMessage = jo.getString("ErrorMessage");
					}
				
				    
				} 
			    catch (JSONException e) 
			    {
					e.printStackTrace();
					return;
				}
			    
			    // Example: with Domain D and Username U the matcher is D\U; with no current user
			    // it stays empty.
			    if(SharedObjects.CURRENT_USERS_OBJECTS!=null)
				{
					String domainName = SharedObjects.CURRENT_USERS_OBJECTS.Domain;
					String userName = SharedObjects.CURRENT_USERS_OBJECTS.Username;
					matcher =  domainName+"\\"+userName;
					
				}
			    
			    // After an ErrorMessage reply, requestActionStep is still empty, so this marks
			    // another user unless the matcher is empty as well; the handler checks
			    // errorMessage first.
			    checkForUserMatching(matcher,requestActionStep);
			    
		 }
		 
		 
		 /**
		  * A case-insensitive match sets checkOutStatus; any other value sets isAnotherUser and
		  * keeps the returned name for the warning.
		  */
		 public void checkForUserMatching(String oldUser , String newUser)
		 {
			 if(oldUser.equalsIgnoreCase(newUser))
			 {
				 checkOutStatus = true;
			 }
			 else
			 {
				 isAnotherUser = true;
				 anotherUser = newUser;
			 }
			 
		 }
		 
		 /**
		  * Sends the chosen action for the selected step on a new thread and posts to
		  * updateRequestStepHandler.
		  */
		 public void showProgressBarForUpdateRequestStep()
		 {
			 	updateRequestStepProgressDialog = ProgressDialog.show( getActivity(), null,LanguageAndThemeHelper.getValue("Clouding")+"...", false);
			 	updateRequestStepProgressDialog.show();
			 	
		    	Thread myThread = new Thread() 
				{
					@Override
					public void run() 
					{
						try 
						{
									// This also rebuilds JSONValues when hasAtt is 1.
									convertAttributrsToJSON();
									
									// Action codes: Proceed sends 1, Do Not Proceed sends 0,
									// Return sends 6, and an unmatched string keeps -1.
									int typeOfMyAction = -1;
									
									if((actionTypeAsString).equals("Proceed"))
									{
										typeOfMyAction = 1;
									}
									else if((actionTypeAsString).equals("Do Not Proceed"))
									{
										typeOfMyAction = 0;
									}
									else if((actionTypeAsString).equals("Return"))
									{
										typeOfMyAction = 6;
									}
							 		
							 		String jsonSerializedRequestStepAttributeDTOs = "";
							 		
							 		// Without attributes the body is an empty jsonValues list.
							 		if(hasAtt == 1)
									{
							 			jsonSerializedRequestStepAttributeDTOs = JSONValues;
									}
							 		else
							 		{
							 			jsonSerializedRequestStepAttributeDTOs = "{\"jsonValues\":[]}";
							 		}
							 		
							 		responseResultForUpdateRequestStep = updateRequestStep.updateRequestStep(SharedObjects.CURRENT_USERS_OBJECTS, stepID, typeOfMyAction, "", 0 , jsonSerializedRequestStepAttributeDTOs);
							 		examineJSONValues(responseResultForUpdateRequestStep);
							 		// toMakeAction is set only after both the call and the parse
							 		// succeed; any exception sets it false.
							 		toMakeAction = true;
							 		
							 		
						}
						catch (Exception e) 
						{
							toMakeAction = false;
							e.printStackTrace();
						}
						updateRequestStepHandler.sendEmptyMessage(0);

					}
				};
				myThread.start();
		 
		 }
		 
		 /**
		  * Builds one JSON object for each attribute the selected step has in the selected
		  * request's groups.
		  */
		 public void convertAttributrsToJSON() throws JSONException 
		 {

			 List<DataBaseAdapter.RequestAttributeGroups.AttributeGroupsObject> attributeGroupsObjectList = DataBaseAdapter.RequestAttributeGroups.getRequestAttributeGroupsDTOs(requestIDPK,getActivity());
			 
			 if( attributeGroupsObjectList.size() > 0 )
			 {
				 allArra = new Object[0];
				 // i counts attributes across all groups, not per group.
				 int i = 0;
				 for(DataBaseAdapter.RequestAttributeGroups.AttributeGroupsObject attributeGroupsObject : attributeGroupsObjectList)
				 {
					  int groupID = attributeGroupsObject._id;
					  // Example: groups with 2 and 3 attributes resize the array to 2 and then to
					  // 5, and i runs from 0 to 4.
					  List<DataBaseAdapter.RequestAttribute.RequestAttributesObject> requestAttributesObjectList  = DataBaseAdapter.RequestAttribute.getAttributeByGroupIDForRequestStep(groupID,stepID,getActivity());
					  // The array grows by this group's attribute count, and i indexes into it.
					  // Slot i is written below, so i must stay below that size.
					  allArra = Arrays.copyOf(allArra, i + requestAttributesObjectList.size());
					  if( requestAttributesObjectList.size() > 0 )
					  {
						  for(DataBaseAdapter.RequestAttribute.RequestAttributesObject requestAttributesObject : requestAttributesObjectList)
						  {
							   String 
							   AttTypeValueTypeName = requestAttributesObject.AttributeTypeValueTypeName,
							   IsProviderVisible = requestAttributesObject.IsProviderVisible,
							   IsProviderEditable = requestAttributesObject.IsProviderEditable,
							   IsRequesterEditable = requestAttributesObject.IsRequesterEditable,
							   IsRequesterVisible = requestAttributesObject.IsRequesterVisible,
							   Name = requestAttributesObject.Name,
							   Value = requestAttributesObject.Value,
							   originalName = "",
							   groupName = requestAttributesObject.Group,
							   extendVal = requestAttributesObject.ExtendedValue;
							   
							   int 
							   SourceAttributesID =  requestAttributesObject.SourceAttributeID,
							   AttributesGroupID =  requestAttributesObject.AttributeGroupID,
							   ID =  requestAttributesObject.ID,
							   AttributeTypeID =  requestAttributesObject.AttributeTypeID;
							   
								// For attachments, the values Optional, Required and (none) give
								// an empty original name; any other value is sent as
								// AttachmentOriginalName.
								if( AttTypeValueTypeName.equalsIgnoreCase("Attachment") )
								{
									String attValue = Value == null ? "" : Value;	
									
									if( attValue.equalsIgnoreCase("Optional") )
									{
										originalName = "";
									}
									else if( attValue.equalsIgnoreCase("Required") )
									{
										originalName = "";
									}
									else if( attValue.equalsIgnoreCase("(none)") )
									{
										originalName = "";
									}
									else
									{
										originalName = attValue;
									}
						    	}
								
				                  // Attributes that are not attachments send an empty
				                  // AttachmentOriginalName.
				                  allArra[i] = new JSONObject()
				                		  .put("AttributeGroupID",AttributesGroupID )
				                		  .put("AttributeTypeID",AttributeTypeID)
				                		  .put("ID",ID)
				                		  .put("IsProviderEditable",IsProviderEditable)
				                		  .put("IsProviderVisible",IsProviderVisible)
				                		  .put("IsRequesterEditable",IsRequesterEditable)
				                		  .put("IsRequesterVisible",IsRequesterVisible)
				                		  .put("Name",Name)
				                		  .put("SourceAttributeID",SourceAttributesID)
				                		  .put("Value",Value)
				                		  .put("Group",groupName)
				                		  .put("AttachmentOriginalName",originalName)
				                		  .put("ExtendedValue",extendVal);
		                	  
				                  i++;
						  }
					  }
					  
				 }
			 }
			 

			 if(hasAtt == 1)
			 {
				 attToArrays();
			 }
			 
		 }
		 
		 /**
		  * Replaces a leading [ with { and a trailing ] with }, then stores the result in slot x;
		  * for example "[a]" becomes "{a}".
		  */
		 public void allArrays(String allArrays , int x)
		    {
			 	String k = allArrays;
			    k = k.replaceFirst("^\\[", "{").replaceFirst("\\]$", "}");
			    allArra[x] = k ;
		    }
			 
		 public void attToArrays()
		 {
			 // Arrays.asList prints as [e1, e2] using each JSONObject's toString, so JSONValues
			 // becomes an object whose jsonSerializedRequestStepAttributeDTOs key holds a JSON
			 // array.
			 JSONValues  = "{\"jsonSerializedRequestStepAttributeDTOs\":"+Arrays.asList(allArra)+"}";
		 }
		 
		 /**
		  * Uses the same ErrorMessage substring test as checkForMatches, this time for the
		  * UpdateRequestStepResult reply.
		  */
		 public void examineJSONValues(String response) throws JSONException
		 {

			 JSONObject jo = new JSONObject(response);
			 
			 if(response.indexOf("ErrorMessage")==-1)
	    		{  
				 requestActionresponse = jo.getString("UpdateRequestStepResult");
	    		}
				else
		        {
		        	errorMessage = jo.getString("ErrorMessage");
		        }
			    
		 }
		 
		 
		  /**
		   * Runs on the main thread after the update thread posts.
		   */
		  private Handler updateRequestStepHandler = new Handler()
		  {
			  @Override
			  public void handleMessage(Message msg) 
			  {
			    	
			    	updateRequestStepProgressDialog.dismiss();
			    	if( !toMakeAction )
		    		{
						Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
		    		}
		    		else
		    		{
		    			// org.json getString returns the text "null" for a JSON null, so both an
		    			// empty string and "null" count as no result.
		    			if( !requestActionresponse.equalsIgnoreCase("") && !requestActionresponse.equalsIgnoreCase("null") )
		    			{
							Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("SimplyProvideMSG"), Toast.LENGTH_LONG).show();
			    			
			    			String dateFormat = "";
			    			
		    				// Calendar.MONTH counts from 0, hence the +1; no part is zero-padded,
		    				// so hour 9, minute 5 and second 3 give "9:5:3", and the string ends
		    				// with a space.
		    				Calendar c = Calendar.getInstance(); 
							long mYear = c.get(Calendar.YEAR); 
							long mMonth = c.get(Calendar.MONTH);
							mMonth = mMonth + 1;
							long mDay = c.get(Calendar.DAY_OF_MONTH);
							
							long mHour = c.get(Calendar.HOUR_OF_DAY);
							long mMinute = c.get(Calendar.MINUTE);
							long msecond = c.get(Calendar.SECOND);
							
							dateFormat = (mDay + "/" + mMonth + "/" + mYear + " "+mHour+":"+mMinute+":"+msecond+" ");
							
							ContentValues requestStepContentValues = new ContentValues();
							
							// The local step gets the returned status, the finish time and "Me" as
							// provider, so the list shows the change without a server fetch.
							requestStepContentValues.put("StepStatusSystemName",	requestActionresponse );
							requestStepContentValues.put("FinishDate",	dateFormat );
							requestStepContentValues.put("ProviderName",	"Me" );
							requestStepContentValues.put("ProviderComments",	"" );
							
							DataBaseAdapter.RequestStep.updateRequestStep(requestStepContentValues,stepPK,getActivity());
							
							//if the status requested by provider is rejected 
							if(requestActionresponse.equalsIgnoreCase("Rejected"))
							{
								// A rejected step also marks the whole request row Rejected with
								// the same finish time.
								ContentValues requestDTOContentValues = new ContentValues();
								requestDTOContentValues.put("FinishDate",	dateFormat );
								requestDTOContentValues.put("RequestStatusSystemName",	"Rejected" );
								DataBaseAdapter.RequestsDTO.updaterequestDTO(requestDTOContentValues,requestIDPK,getActivity());
							}
							

		    			}
		    			else if( !errorMessage.equalsIgnoreCase("") && !errorMessage.equalsIgnoreCase("null") )
		    			{
							alertbox(LanguageAndThemeHelper.getValue("Warning"), errorMessage+".");
		    			}
			    		else
			    		{
							alertbox(LanguageAndThemeHelper.getValue("Warning"), LanguageAndThemeHelper.getValue("ServerDown"));
		    			}
		    		}
			    	
			  }
				
		  };
		 
		 
		  protected void alertbox(String title, String mymessage)
			{
				// Shows a cancelable warning dialog whose only button closes it.
				new AlertDialog.Builder(getActivity())
					.setMessage(mymessage)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(title)
					.setCancelable(true)
					.setNegativeButton(android.R.string.ok,new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int whichButton)
						{	
							dialog.dismiss();
						}
					}).show();
					
			}
		 
		 /**
		  * Dismisses the checkout dialog; an error message takes priority over the other flags,
		  * another user triggers a warning naming who holds the step, a match goes on to the
		  * update, and anything else shows ServerDown.
		  */
		 private Handler CheckOutRequestStepHandler = new Handler()
				{
					@Override
					public void handleMessage(Message msg) 
					{
						
							cancelRequestProgressDialog.dismiss();
							
							if( errorMessage.equalsIgnoreCase("") || errorMessage.equalsIgnoreCase("null") )
							{
								if( isAnotherUser == true )
		    					{
									alertbox(LanguageAndThemeHelper.getValue("Warning"), "\""+anotherUser+"\""+LanguageAndThemeHelper.getValue("SomeCurrentlyWorking"));
		    					}
		    					else if(checkOutStatus==true)
		    					{

		    						showProgressBarForUpdateRequestStep();
		    					}
		    					else
		    					{
		    						Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
		    					}
							}
							else
							{
								alertbox(LanguageAndThemeHelper.getValue("Warning"), errorMessage+".");
							}
					}
				};
			
}
