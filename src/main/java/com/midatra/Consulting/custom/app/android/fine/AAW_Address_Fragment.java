/*
 * Shows the current user's saved addresses in a pull-to-refresh list and lets the user open, add,
 * edit or delete them through EditAddressModeActivity or a confirmation dialog. The list is always
 * read from the local database and rebuilt with a new adapter in onActivityCreated, onResume and
 * the handler. A server refresh, or a delete followed by a refresh, runs on a worker thread and
 * then posts to getInteractoeAddressesHandler, which stops the refresh animation and reloads the
 * list on the thread that owns the handler. The static _id links the row-click, context-menu and
 * delete steps, and the static keywords map carries the deleted address's fields into the JSON
 * request.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.newapp.roid.services.GetInteractorAddressList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.CurrentCustomLabel.DynamicUserGraphicsObject;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.InteractorAddress.InteractorAddressObject;
import com.midatra.utils.SharedObjects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initialControl must run, through onCreateView, before onActivityCreated, onResume or the handler
 * touch any view field, because those fields stay null until then.
 */
public class AAW_Address_Fragment extends Fragment implements OnClickListener {
	
	/**
	 * Holds the _ID of the last clicked or long-clicked row and is shared by every instance.
	 * getGroupName and getAddressData both read the address for this key, so the context-menu
	 * header and a delete act on whichever row was long-clicked last.
	 */
	static int _id = 0;
	DynamicUserGraphicsObject dynamicUserGraphicsObject;
	/**
	 * Filled by getAddressData and read by setJSONOBJAddressDTOS. onCreateView replaces it with an
	 * empty map each time a view is built.
	 */
	private static HashMap<String,String> keywords = new HashMap<String,String>();
	AddressAdapter adapter = null;
	ListView addressesListView = null;
	/**
	 * Written by the worker thread in showProgressBarForGetInteractoeAddresses and read by the
	 * handler once the worker's message arrives. It is true only when every server call in that
	 * run returned without throwing.
	 */
	boolean gettingAddressStatus = false;
	
	String FullMyAddressesImagePath = "";
	String MyAddressesLabel = "";
	String FullBasicInfoImagePath = "";
	String BasicInfoLabel = "";
	String FullExtraInfoImagePath = "";
	String ExtraInfoLabel = "";

	ImageView BTN_Add = null;
	ImageView BTN_Up = null;
	TextView TitleTXT_Bar = null;
	TextView noRecord = null;
	TextView BasicInfoTextView = null;
	TextView extraInfoTextView = null;
	TextView AddressesTextView = null;
	
	ImageView BasicInfoImageView = null;
	ImageView extraInfoImageView = null;
	ImageView AddressesImageView = null;
	
	LinearLayout BasicInfo = null;
	LinearLayout ExtraInfo = null;
	LinearLayout Addresses = null;
	JSONObject jsonObject = null;
	
	ImageLoader imageLoader = null;
	PullToRefreshListView pullToRefreshView = null;
	
	/**
	 * Every reload replaces this list and passes the same list to the new adapter, so a position
	 * given to the click listeners indexes the same rows that the adapter shows.
	 */
	ArrayList<InteractorAddressObject> interactorAddressObjectList = new ArrayList<InteractorAddressObject>();
	
	
	/**
	 * Opens the chosen address in EditAddressModeActivity with stateMode 4 and its _ID as
	 * AddressIDPK.
	 */
	private OnItemClickListener onListClick = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> adapterView, View view, int position,	long id) {
			InteractorAddressObject interactorAddressObject = interactorAddressObjectList.get(position);
			_id = interactorAddressObject._ID;
			Intent intent = new Intent (getActivity(),EditAddressModeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("AddressIDPK", _id);
			bundle.putInt("stateMode", 4);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
	/**
	 * Returning false lets the long press go on to show the context menu. Setting the list view's
	 * id to the address _ID is what makes v.getId() in onCreateContextMenu, and so
	 * item.getItemId() later, equal to that address key.
	 */
	private OnItemLongClickListener onListLongClick = new OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> adapterView, View view,int position, long id) {
			InteractorAddressObject interactorAddressObject = interactorAddressObjectList.get(position);
			_id = interactorAddressObject._ID;
			registerForContextMenu(addressesListView);
			addressesListView.setId(_id);
			return false;
		}
	};
	/**
	 * With no looper argument, this handler is bound to the looper of the thread that builds the
	 * fragment, so handleMessage updates views there and not on the worker thread that sends the
	 * message.
	 */
	private Handler getInteractoeAddressesHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Runs before the detached check so the pull-to-refresh animation ends even when the
			// fragment no longer has an activity.
			new GetDataTask().execute();
			if (getActivity() == null) {
				return;
			}
			// Connectivity is checked when the message arrives. A run that failed with no
			// connection shows ConnectionMSG, and a run that failed while connected shows
			// ServerDown.
			if (SharedObjects.checkInternetConnection(getActivity())) {
				if (gettingAddressStatus) {
					// Data stored locally by the server calls is read back here, and the adapter,
					// listeners and empty-state label are rebuilt just as in onResume.
					interactorAddressObjectList =  DataBaseAdapter.InteractorAddress.getAddressByIneractorID(
														SharedObjects.CURRENT_USERS_OBJECTS._ID,getActivity());
					
					adapter = new AddressAdapter(getActivity(), R.layout.row_of_list_adresses, interactorAddressObjectList);
					addressesListView.setAdapter(adapter);
					addressesListView.setOnItemClickListener(onListClick);
		        	addressesListView.setOnItemLongClickListener(onListLongClick);
		        	if (addressesListView.getCount() == 0){
		        		noRecord.setVisibility(View.VISIBLE);
		        		noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		        		noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
		        	} else {
		        		noRecord.setVisibility(View.GONE); //If there are records noRecord textview disappears
		        		noRecord.setText("");
		        	}
				} else {
					Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getActivity(), 
						LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	 /**
	  * Loads the cached addresses right away and starts a server refresh only when IsAddressLoaded
	  * equals 1. The refresh result comes back later through the handler. The pull gesture starts
	  * the same refresh without a delete.
	  */
	 @Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    	getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    	interactorAddressObjectList =  DataBaseAdapter.InteractorAddress.getAddressByIneractorID(
					SharedObjects.CURRENT_USERS_OBJECTS._ID,getActivity());
	    	 TitleTXT_Bar.setText(LanguageAndThemeHelper.getValue("Addresses"));
	    	 
	    	 
	    	 if(SharedObjects.USER_PROPERTY_OBJECT.IsAddressLoaded==1)
		    	 showProgressBarForGetInteractoeAddresses(false);
	    	 adapter = new AddressAdapter(getActivity(), R.layout.row_of_list_adresses, interactorAddressObjectList);
	    	
			 addressesListView.setAdapter(adapter);
			 addressesListView.setOnItemClickListener(onListClick);
	         addressesListView.setOnItemLongClickListener(onListLongClick);
	        	
	         if (addressesListView.getCount() == 0){
	        		noRecord.setVisibility(View.VISIBLE);
	        		noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
	        		noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
	         }	else {
	        		noRecord.setVisibility(View.GONE); //If there are records noRecord textview disappears
	        		noRecord.setText("");
	         }
	         // pull to refresh
	         pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						showProgressBarForGetInteractoeAddresses(false);
					}

				});
		// super is called last here, after all setup has run on the views found in onCreateView.
		super.onActivityCreated(savedInstanceState);
	}
    /**
     * Reads three graphic records for the current user, with keys 17, 4 and 6. The first supplies
     * the addresses tab image and label, the second the basic-info tab, and the third the
     * extra-info tab. Their paths and labels must be set before initialControl, which shows them.
     */
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	dynamicUserGraphicsObject = DataBaseAdapter.CurrentCustomLabel.getDynamicUserGraphicsByID(
    			SharedObjects.CURRENT_USERS_OBJECTS._ID,17,getActivity());
		
    	FullMyAddressesImagePath = dynamicUserGraphicsObject.ImagePath;
    	MyAddressesLabel = dynamicUserGraphicsObject.Label;
		
    	dynamicUserGraphicsObject = DataBaseAdapter.CurrentCustomLabel.getDynamicUserGraphicsByID(
    			SharedObjects.CURRENT_USERS_OBJECTS._ID,4,getActivity());
    	FullBasicInfoImagePath = dynamicUserGraphicsObject.ImagePath;
    	BasicInfoLabel = dynamicUserGraphicsObject.Label;
		
		dynamicUserGraphicsObject = DataBaseAdapter.CurrentCustomLabel.getDynamicUserGraphicsByID(
				SharedObjects.CURRENT_USERS_OBJECTS._ID,6,getActivity());
		FullExtraInfoImagePath = dynamicUserGraphicsObject.ImagePath;
		ExtraInfoLabel = dynamicUserGraphicsObject.Label;
	
    	View rootView = inflater.inflate(R.layout.aaw_addresses, container, false);
    	// Starts each new view with an empty field map, so stale values from an earlier delete are
    	// dropped.
    	keywords = new HashMap<String,String>();
        this.initialControl(rootView);
        return rootView;
    }
    /**
     * Looks up the address for the static _id and returns its Name. The context menu uses this as
     * its header.
     */
    public String getGroupName() {
    	InteractorAddressObject interactorAddressObject = DataBaseAdapter.InteractorAddress.getAddressByAddressID(
    	                                                                                              _id,getActivity());
	    
	    return interactorAddressObject.Name;
    }
    /**
     * All three tab cases cast the host to AAW_MainAccounts_Login, so a different host activity
     * throws ClassCastException. Each tab passes its own number to doLogicToLaunchProfileFragment:
     * 1 for basic info, 2 for extra info and 3 for addresses.
     */
    @SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		 switch(v.getId()) {
		 	case R.id.Up  			: 	getActivity().finish();					 
									  	break;
		 	// stateMode 1 opens the editor with no AddressIDPK, unlike the view (4) and edit (2)
		 	// paths, which both pass one.
		 	case R.id.addAddress  	: 	Intent intent = new Intent (getActivity(), EditAddressModeActivity.class);
		 							   	Bundle bundle = new Bundle();
							  			bundle.putInt("stateMode", 1);
							  			intent.putExtras(bundle);
							  			startActivity(intent);
							  			break;
		 	case R.id.BasicInfo		: ((AAW_MainAccounts_Login)getActivity()).doLogicToLaunchProfileFragment(1);
		 							  break;
		 	case R.id.extraInfo	: ((AAW_MainAccounts_Login)getActivity()).doLogicToLaunchProfileFragment(2);
		 							  break;
		 	case R.id.Addresses		: ((AAW_MainAccounts_Login)getActivity()).doLogicToLaunchProfileFragment(3);
		 							  break;
		 }
	}
	/**
	 * Reloads from the database each time the fragment resumes, so changes saved in
	 * EditAddressModeActivity appear when the user comes back.
	 */
	@Override
	public void onResume() {
		super.onResume();

    	interactorAddressObjectList =  DataBaseAdapter.InteractorAddress.getAddressByIneractorID(
				SharedObjects.CURRENT_USERS_OBJECTS._ID,getActivity());
		/*Build the adapter for the current address list*/
		adapter = new AddressAdapter(getActivity(), R.layout.row_of_list_adresses, interactorAddressObjectList);
		/*display all items in the address list  */		
		addressesListView.setAdapter(adapter); 
		addressesListView.setOnItemClickListener(onListClick);
		addressesListView.setOnItemLongClickListener(onListLongClick);
        if (addressesListView.getCount() == 0){
        		noRecord.setVisibility(View.VISIBLE);
        		noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
        		noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
        } else {
        		noRecord.setVisibility(View.GONE); //If there are records noRecord textview disappears
        		noRecord.setText("");
        }
        	 
	}
    /**
     * Finds every view and binds the click listeners. Each image path goes to ImageLoader with its
     * target ImageView, and each tab gets its label.
     */
    public void initialControl(View view) {
        
    	imageLoader=new ImageLoader(getActivity());
    	
    	BasicInfoImageView 		= (ImageView)view.findViewById(R.id.BasicInfoImageView);
    	extraInfoImageView 	= (ImageView)view.findViewById(R.id.extraInfoImageView);
    	AddressesImageView 		= (ImageView)view.findViewById(R.id.AddressesImageView);
    	
    	imageLoader.DisplayImage(FullBasicInfoImagePath, 	BasicInfoImageView);
    	imageLoader.DisplayImage(FullExtraInfoImagePath, 	extraInfoImageView );
    	imageLoader.DisplayImage(FullMyAddressesImagePath, 	AddressesImageView );
    	
    	BasicInfoTextView = (TextView)view.findViewById(R.id.BasicInfoTextView);
    	extraInfoTextView = (TextView)view.findViewById(R.id.extraInfoTextView);
    	AddressesTextView = (TextView)view.findViewById(R.id.AddressesTextView);

    	BasicInfoTextView.setText	(BasicInfoLabel);
    	extraInfoTextView.setText	(ExtraInfoLabel);
    	AddressesTextView.setText	(MyAddressesLabel);
    	
    	BasicInfo  	= (LinearLayout)view.findViewById(R.id.BasicInfo);
    	ExtraInfo 	= (LinearLayout)view.findViewById(R.id.extraInfo);
    	Addresses 	= (LinearLayout)view.findViewById(R.id.Addresses);
    	
    	BasicInfo.setOnClickListener(this);
    	ExtraInfo.setOnClickListener(this);
    	Addresses.setOnClickListener(this);

    	// pull to refresh
    	pullToRefreshView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_listview);
		// The list view is looked up by android.R.id.list inside the inflated layout, separate
		// from the pull-to-refresh wrapper that is stored just above.
		addressesListView = (ListView) view.findViewById(android.R.id.list);
		
    	BTN_Up				= (ImageView)view.findViewById(R.id.Up   );
        BTN_Add				= (ImageView)view.findViewById(R.id.addAddress   );
        TitleTXT_Bar		= (TextView)view.findViewById(R.id.TitleTXT_Bar);
        noRecord			= (TextView)view.findViewById(R.id.noRecordFound);
        
        BTN_Up.setOnClickListener(this);
        BTN_Add.setOnClickListener(this);
          
    }
	/**
	 * Both entries use the view id as their item id. The long-click listener set that id to the
	 * address _ID. The order values 1 and 2 are what onContextItemSelected uses to tell Edit from
	 * Remove.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,	ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(getGroupName());
    	menu.setHeaderIcon(R.drawable.icon_info);
        menu.add(0, v.getId(), 1, LanguageAndThemeHelper.getValue("EditAddress"));
        menu.add(0, v.getId(), 2, LanguageAndThemeHelper.getValue("RemoveAddress"));
	}
    /**
     * Branches on item order, not item id, since both entries share the address key as their id.
     * It returns true for every item, marking the selection as handled.
     */
    @SuppressWarnings("deprecation")
	@Override
    public boolean onContextItemSelected(MenuItem item) {
    	String DeleteAddress = LanguageAndThemeHelper.getValue("RemoveAddress");
		String AreYouSure    = LanguageAndThemeHelper.getValue("AreYouSure");
    	item.getGroupId();
    	if (item.getOrder() == 1){
    		Intent intent1 = new Intent (getActivity(),EditAddressModeActivity.class);
  			Bundle bundle1 = new Bundle();
  			bundle1.putInt("AddressIDPK", item.getItemId());
  			bundle1.putInt("stateMode", 2);
  			intent1.putExtras(bundle1);
  			startActivity(intent1);
    	} else if (item.getOrder() == 2){
    		// The dialog's title is the AreYouSure text and its message is the RemoveAddress text,
    		// so the two arguments are passed swapped relative to their names.
    		alertbox(AreYouSure, DeleteAddress,item.getItemId()); /*Delete Address*/
    	} else if (item.getOrder() == 3){
    		
    	} 
		return true;
    }
    /**
     * Cancel only closes the dialog. Ok starts the worker with hasDeleteOperation set, so the
     * delete and the refresh that follows run off the UI thread.
     */
    protected void alertbox(String title, String mymessage,final int GroupID) {
    	new AlertDialog.Builder(getActivity())
    	  .setMessage(mymessage)
    	  .setIcon(android.R.drawable.ic_menu_delete)
    	  .setTitle(title)
    	  .setCancelable(true)   
          .setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"),
               new DialogInterface.OnClickListener() {
            	   public void onClick(DialogInterface dialog, int whichButton) {
            		dialog.cancel();
               }
         })
         .setNeutralButton(LanguageAndThemeHelper.getValue("Ok"),
               new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {
            	   showProgressBarForGetInteractoeAddresses(true);
               }
         })
    	.show();
    }
    
    /*Delete Address*/
    public void getAddressData(){
    	// Copies each field of the address for _id into the keywords map. String concatenation
    	// turns a null field into the text "null" and a number into its decimal text, for example
    	// AddressID 42 becomes "42".
    	InteractorAddressObject interactorAddressObject = DataBaseAdapter.InteractorAddress.getAddressByAddressID(
                                                                                           _id,getActivity());
    	String  AddressID = ""+interactorAddressObject.AddressID;
    	String  City 	= ""+interactorAddressObject.City;
    	String  CountryID = ""+interactorAddressObject.CountryID;
    	String  DTOState 	= ""+interactorAddressObject.DTOState;
    	String  Fax 	= ""+interactorAddressObject.Fax;
    	String  LocationExtendedValue = ""+interactorAddressObject.LocationExtendedValue;
    	String  LocationValue 	= ""+interactorAddressObject.LocationValue;
    	String  Name 	= ""+interactorAddressObject.Name;
    	String  Phone 	= ""+interactorAddressObject.Phone;
    	String  PostalCode 	= ""+interactorAddressObject.PostalCode;
    	String  State 	= ""+interactorAddressObject.State;
    	String  Street1 	= ""+interactorAddressObject.Street1;
    	String  Street2 	= ""+interactorAddressObject.Street2;
    	String  countryName 	= ""+interactorAddressObject.CountryName;

		setValue("AddressID" , AddressID);
		setValue("City" , City);
		setValue("CountryID" , CountryID);
		setValue("DTOState" , DTOState);
		setValue("Fax" , Fax);
		setValue("LocationExtendedValue" , LocationExtendedValue);
		setValue("LocationValue" , LocationValue);
		setValue("Name" , Name);
		setValue("Phone" , Phone);
		setValue("PostalCode" , PostalCode);
		setValue("State" , State);
		setValue("Street1" , Street1);
		setValue("Street2" , Street2);
		setValue("countryName" , countryName);
	     

    }
	/**
	 * Returns null for a key that has not been set, since it is a plain HashMap lookup.
	 */
	public String getValue (String Key){
		return keywords.get(Key);
	}
	public void setValue (String Key , String value){
		keywords.put(Key,value);
	}
	
	/**
	 * Builds the delete request from only AddressID and CountryID, with every other text field
	 * blank. With AddressID stored as "42", the JSON holds "AddressID":"42". If the key was never
	 * stored, the concatenation turns null into "null".
	 */
	public void setJSONOBJAddressDTOS() throws JSONException {
		jsonObject = new JSONObject();
		jsonObject.put("AddressID" , ""+ getValue("AddressID"));
		jsonObject.put("City" , "");
		jsonObject.put("Fax" , "");
		jsonObject.put("LocationValue" , "");
		jsonObject.put("Name" , "");
		jsonObject.put("Phone" , "");
		jsonObject.put("PostalCode" , "");
		jsonObject.put("State" , "");
		jsonObject.put("Street1" , "");
		jsonObject.put("Street2" , "");
		// DTOState is sent as the number 3, not as a string like the other fields.
		jsonObject.put("DTOState" , 3);
		jsonObject.put("LocationExtendedValue" , "");
		jsonObject.put("CountryID" , ""+ getValue("CountryID"));
	}
	JSONObject getJSONOBJ(){
		return jsonObject;
	}
	
	/**
	 * Each call starts a new thread, so overlapping pulls or deletes run in parallel, and each one
	 * sends its own message to the handler.
	 */
	public void showProgressBarForGetInteractoeAddresses (final boolean hasDeleteOperation){
	Thread clientThread = 	new Thread(){
			public void run(){
				GetInteractorAddressList getInteractorAddressList = new GetInteractorAddressList(getActivity());
				try{
					// For a delete, the local address must be read before
					// maintainInteractorAddress, because the JSON is built from that local row.
					// The list is fetched again afterwards so the handler can show the result.
					if (hasDeleteOperation) {
						getAddressData();   /*Getting the deleted address information FROM local database*/
						setJSONOBJAddressDTOS(); /*Adding to json object */
						getInteractorAddressList.maintainInteractorAddress(SharedObjects.CURRENT_USERS_OBJECTS,0,getJSONOBJ());
						getInteractorAddressList.getInteractorAddressList(0,SharedObjects.CURRENT_USERS_OBJECTS);
					}
					else 
						getInteractorAddressList.getInteractorAddressList(0,SharedObjects.CURRENT_USERS_OBJECTS);
					gettingAddressStatus = true;
				} catch (Exception e) {
					// Any exception in any step lands here. The handler then shows an error toast
					// instead of reloading the list.
					gettingAddressStatus = false;
					 e.printStackTrace();
				}
				// Sent whether the run succeeded or failed, so the handler always stops the
				// refresh animation.
				getInteractoeAddressesHandler.sendEmptyMessage(0);
			 } 
		   };
		   clientThread.start();  
	}
	/*List Adapter Class*/
	class AddressAdapter extends ArrayAdapter<InteractorAddressObject> {
 		
		/**
		 * Keeps its own reference to the list it was built with. getCount and getView read only
		 * that list.
		 */
		Context context;
 		List<InteractorAddressObject> interactorAddressObjectList;
 		String Address;
 		int itemLayOut;
 		public AddressAdapter(Context context, int itemLayOut, List<InteractorAddressObject> interactorAddressObject) {
 			super(context, itemLayOut, interactorAddressObject);
 			this.context = context;
 			this.interactorAddressObjectList = interactorAddressObject;
 			this.itemLayOut = itemLayOut;
 		}
 		@SuppressLint("ViewHolder")
		@Override
 		public View getView(int position, View convertView, ViewGroup parent) {
 			// A new row is inflated for every call and convertView is never reused, so each row
 			// gets its own fresh wrapper.
 			InteractorAddressObject interactorAddressObject = interactorAddressObjectList.get(position);
 			
 			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 			View addressRow = inflater.inflate(this.itemLayOut, null);
 			AddressWrapper tempAddressWrapper = new AddressWrapper(addressRow);
 			addressRow.setTag(tempAddressWrapper); 
 			tempAddressWrapper.populateFrom (interactorAddressObject);
 			
 			// The row view is disabled, but clicks still reach the ListView's item listeners.
 			addressRow.setEnabled(false);
 			return addressRow;
 		}

 		@Override
 		public int getCount() {
 			return interactorAddressObjectList.size();
 		}

 		@Override
 		public InteractorAddressObject getItem(int position) {
 			return super.getItem(position);
 		}
 	}
	/*Rows Wrapper Class*/ 
	class AddressWrapper {
 		/**
 		 * Caches the row's TextViews after the first lookup, so findViewById runs at most once per
 		 * view per wrapper.
 		 */
 		private TextView AttName = null;
 		private TextView AttValue = null;
 		private View row = null;
 		
 		AddressWrapper (View row) {
 			this.row = row;
 		}
 		
 		/**
 		 * Only the address Name is shown, in the AttributesName view.
 		 */
 		void populateFrom (InteractorAddressObject interactorAddressObject) {
 			getAttLine1().setText(interactorAddressObject.Name);
 		}
 		
 		TextView getAttLine1(){
 			if (AttName == null){
 				AttName = (TextView) row.findViewById(R.id.AttributesName);
 			}
 			return (AttName);
 		}
 		
 		TextView getAttLine2(){
 			if (AttValue == null) {
 				AttValue = (TextView) row.findViewById(R.id.AttributesValue);
 			}
 			return (AttValue);
 		}
 	}
	 /*Ends the pull to refresh animation*/
		private class GetDataTask extends AsyncTask<Void, Void, String[]> {
			/**
			 * doInBackground does nothing, so this task's only effect is to call onRefreshComplete
			 * on the UI thread once it finishes.
			 */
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
