/*
 * Shows one service category as an expandable list, with one group per sub-category that has
 * services, and routes a tapped service to the next screen. onCreate reads the category from the
 * intent extras and calls refreshTheExpandableList, which uses getGroupsAndChildsAsList to flatten
 * the category into parallel group-name and child lists for MyExpandableListAdapter. Typing in the
 * search box filters a copy of the category and rebuilds the list. A tap records the chosen
 * service in fields that the send methods and the handler read later. Inter-company services
 * instead start two Async fetches, whose results are counted on the UI thread before the handler
 * opens the catalog or shows an error.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.midatra.newapp.object.catalog.GetInteractorServiceListAsJSONResult;
import com.midatra.newapp.object.catalog.ServiceCategoryDTOs;
import com.midatra.newapp.object.catalog.ServiceDTOs;
import com.midatra.newapp.object.catalog.ServiceSubCategoryDTOs;
import com.midatra.newapp.roid.services.GetCatalog;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.util.ArrayList;

public class ServiceSubCatalog extends ExpandableListActivity implements View.OnClickListener {
	
	
	/**
	 * Row id of the tapped service, looked up through ServiceInteractor.serviceRow and passed as
	 * ServiceID when AnyClass is 2.
	 */
	int _id=0;
	int getOrient = 0;
	/**
	 * Read once in onCreate from the default shared preferences, with 0 when unset; only the value
	 * 2 changes how a tapped service is routed.
	 */
	int AnyClass = 0;
	int isAsPublic = 0;
	/**
	 * Counts finished Async fetches: it rises by one on each success and flips sign on a failure,
	 * and it is reset to 0 before each pair of fetches starts.
	 */
	int methodsCounter = 0;
	/**
	 * ID of the last tapped service; both Async fetches read it, so it must be set before they
	 * start.
	 */
	int serviceIDActual = 0;
	int SearchBTNClicked = 0;
	int QucikOrderServiceAttributeID = 0;
	/**
	 * Overwritten by every setBackgroundColorValue call and returned from it; the initial value is
	 * the same semi-transparent black used for blank colors.
	 */
	private int Background_COLOR_ARGB = Color.argb(150, 0 , 0, 0); 
	
	boolean hasAssets=false;
	boolean hasItems=false;
	boolean IsItemsFirst=false;
	boolean IsInterCompany=false;
	boolean isInterCompany=false;
	/**
	 * Set by Async.onPostExecute just before the handler message is sent; the handler reads it to
	 * choose between opening the catalog and showing the error toast.
	 */
	boolean servicesStatus=true;
	boolean isInterCompanyRequestable = false;
	boolean IsQuickOrder = false;
	boolean AddToCart=false;
	boolean isHideImages=false;
	
	String Title = "";
	String title = "";
	String ItemsFilter = "";
	String AssetsFilter = "";
	
	/**
	 * The last tapped service, shared by the send methods and the handler, which each pass it on
	 * as the serviceDTOs extra.
	 */
	ServiceDTOs serviceDTOs;
	GetCatalog getCatalog;
	ImageLoader imageLoader;
	ExpandableListAdapter mAdapter;

	/**
	 * Parallel lists rebuilt by getGroupsAndChildsAsList: groupNames.get(n) labels
	 * groupsOfChilds.get(n).
	 */
	ArrayList<String> groupNames = null;
	ArrayList<ServiceDTOs> childsAsObjects = null;
	ArrayList<ArrayList<ServiceDTOs>> groupsOfChilds = null;
	/**
	 * The category being shown; getOldData reloads it from the intent, so a search always filters
	 * the full data.
	 */
	ServiceCategoryDTOs SERVICECATEGORYDTOS = null;

	
	ImageView BTN_Up = null;
	ImageView SearchBTN = null;
	ImageView Background_ImagView = null;
	TextView TV_Title=null;
	TextView noRecord = null;
	EditText SearchTxtBOX = null;
	Button cancelSearch = null;
	RelativeLayout relativeLayoutSearchBar = null;
	ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.expandable_list_item_asset);
		
		Bundle bundle = this.getIntent().getExtras();
		// These three flags are passed on unchanged to the next screens by the send methods.
		isInterCompany = bundle.getBoolean("isInterCompany", false);
		isInterCompanyRequestable = bundle.getBoolean("isRequestable", false);
		isHideImages = bundle.getBoolean("isHideImages", false);
		// The intent must carry this extra, because the title step below reads its name without a
		// null check; startForCategory starts this screen only once the key is present.
		SERVICECATEGORYDTOS = (ServiceCategoryDTOs) bundle.getSerializable("serviceCategoryDTOs");

		isAsPublic = SharedObjects.CURRENT_USERS_OBJECTS.IsASPublic;
		AnyClass = PreferenceManager.getDefaultSharedPreferences(ServiceSubCatalog.this).getInt("AnyClass",0);

		// Must run before the title and hint are set, since it looks up the views they use.
		initialComponentDec();

		title = SERVICECATEGORYDTOS.getName();
		setTitle(" " + title);
		
		TV_Title.setText(title);
		SearchTxtBOX.setHint(LanguageAndThemeHelper.getValue("Search")+" "+title);
		// Shows the unfiltered category; the search watcher later replaces the adapter with a
		// filtered one.
		refreshTheExpandableList(SERVICECATEGORYDTOS);
		// Sets the static SharedObjects flags to mark that the current flow started from the
		// catalog, clearing the action and inter-company ones.
		SharedObjects.FROM_CATALOG = true;
		SharedObjects.FROM_ACTION = false;
		SharedObjects.FROM_INTERCOMPANY = false;
	}
	public void initialComponentDec(){
		
		Background_ImagView = (ImageView)findViewById(R.id.Background_ImagView);
		imageLoader = new ImageLoader(this); 
		getCatalog = new GetCatalog(this);
		
		relativeLayoutSearchBar = (RelativeLayout)findViewById(R.id.layoutSearchTXTBox);
		BTN_Up = (ImageView)findViewById(R.id.Up);
		SearchBTN = (ImageView)findViewById(R.id.SearchBTN);
		SearchTxtBOX = (EditText)findViewById(R.id.SearchTXTBox);
		cancelSearch = (Button)findViewById(R.id.cancelSearch);
		TV_Title = (TextView)findViewById(R.id.TitleTXT_Bar);
		noRecord = (TextView)findViewById(R.id.noRecordFound);
		
		getOrient = this.getResources().getConfiguration().orientation;
		// Picks the background image that matches the current screen orientation.
		SharedObjects.setBackgroundImage(this, getOrient, Background_ImagView);
		//------ Hide the cart item in the tab bar. ------
		LinearLayout LSAction = (LinearLayout) findViewById(R.id.action_itemCart);  LSAction.setVisibility(View.GONE); 
		
		// Every text change rebuilds the list from a filtered copy of the category.
		SearchTxtBOX.addTextChangedListener(textWatcher);
		
		cancelSearch.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		SearchBTN.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.Up:
			this.finish();
			break;
		// Clearing the text fires the watcher with an empty query, which keeps every service, so
		// the full list comes back.
		case R.id.cancelSearch:
			hideSoftKeyboard();
			SearchBTN.setEnabled(true);
			TV_Title.setVisibility(View.VISIBLE);
			relativeLayoutSearchBar.setVisibility(View.GONE);
			SearchTxtBOX.setText("");
			break;
		// Swaps the title for the search bar and disables the button until cancel enables it
		// again.
		case R.id.SearchBTN:
			TV_Title.setVisibility(View.GONE);
			relativeLayoutSearchBar.setVisibility(View.VISIBLE);
			SearchBTN.setEnabled(false);
			break;
		
		}
	}
	
	/**
	 * Rereads the category from the intent extras and stores it back in SERVICECATEGORYDTOS, so
	 * filtering always starts from the extras and never from an earlier filtered result.
	 */
	ServiceCategoryDTOs getOldData(){
		SERVICECATEGORYDTOS = (ServiceCategoryDTOs) getIntent().getExtras().getSerializable("serviceCategoryDTOs");
		return SERVICECATEGORYDTOS;
	}
	
	/**
	 * Returns true only for a requestable service when this screen was not opened as inter-company
	 * requestable; for example, requestable true with isInterCompanyRequestable true gives false.
	 */
	public boolean checkForIsRequistableOrNo(ServiceDTOs serviceDTOs){
		boolean isRequi = serviceDTOs.isRequestable();
		if(isRequi){
			if(isInterCompanyRequestable){
				return false;
			}else{
				return true;
			}
		}else{
			return false;
		}
	}
	@Override
    public void onBackPressed()
    {
		finish();
        return;
    }
	/**
	 * Reads Title and serviceDTOs, so it must follow a child click that sets them; the same holds
	 * for sendToItems and sendToAttributes.
	 */
	public void sendToAssets(){
		Intent i = new Intent(this, ExpandableBaseAdapterAssetsPreview.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRequestable", isInterCompanyRequestable);
		bundle.putBoolean("isInterCompany", isInterCompany);
		bundle.putBoolean("isHideImages", isHideImages);
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", serviceDTOs); // passing the value
		i.putExtras(bundle);
		this.startActivity(i);
	}
	
	public void sendToItems(){
		Intent i = new Intent(this, ExpandableBaseAdapterItemsPreview.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRequestable", (isInterCompanyRequestable));
		bundle.putBoolean("isInterCompany", isInterCompany);
		bundle.putBoolean("isHideImages", isHideImages);
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", serviceDTOs); // passing the value
		i.putExtras(bundle);
		this.startActivity(i);
	}
	
	/**
	 * Also sends the description and image path; the image path arrives empty when the service's
	 * category hides images.
	 */
	public void sendToAttributes(String imagePath, String description){
		Intent i = new Intent(this, Attributes.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRequestable", isInterCompanyRequestable);
		bundle.putBoolean("isInterCompany", isInterCompany);
		bundle.putString("Description", description);
		bundle.putString("ImagePath", imagePath);
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", serviceDTOs); // passing the value
		i.putExtras(bundle);
		this.startActivity(i);
	}
	
	private TextWatcher textWatcher = new TextWatcher() {
 		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

			// The Gson round trip turns the category into JSON and back, giving a separate copy
			// whose lists can be pruned without touching the object getOldData returns.
			ServiceCategoryDTOs serviceCategoryDTOsSearch = new Gson().fromJson(new Gson().toJson(getOldData()), ServiceCategoryDTOs.class);
			
			for (ServiceSubCategoryDTOs serviceSubCategoryDTOs : serviceCategoryDTOsSearch.getServiceSubCategoryDTOs()) {
				for(int i = 0 ; i < serviceSubCategoryDTOs.getServiceDTOs().size(); i++){
					ServiceDTOs serviceDTOs = serviceSubCategoryDTOs.getServiceDTOs().get(i);
					// Case-insensitive substring match; an empty query is contained in every name,
					// so nothing is removed. Example: the query "pri" keeps "Printer" and drops
					// "Laptop".
					if(!serviceDTOs.getName().toLowerCase().contains(s.toString().toLowerCase()))
					{
						serviceSubCategoryDTOs.getServiceDTOs().remove(i);
						// Stepping back after a removal keeps the index on the element that
						// shifted into position i, so no service is skipped.
						i--;
						continue;
					}
				}
			}
			
			// Sub-categories left empty are dropped when the list is rebuilt, since
			// getGroupsAndChildsAsList skips them.
			refreshTheExpandableList(serviceCategoryDTOsSearch);
		}
 		@Override
 		public void beforeTextChanged(CharSequence s, int start, int count,
 				int after) {
 		}

 		@Override
 		public void afterTextChanged(Editable s) {
 		}
 	};
 	
	/**
	 * Each call builds a new adapter from the given category, expands every group, toggles the
	 * no-record text and installs the child-click listener again.
	 */
	public void refreshTheExpandableList(final ServiceCategoryDTOs serviceCategoryDTOs){
		this.getGroupsAndChildsAsList(serviceCategoryDTOs);
		mAdapter = new MyExpandableListAdapter(groupsOfChilds,groupNames);
		setListAdapter(mAdapter);
		registerForContextMenu(getExpandableListView());
		// All groups are expanded so every matching service is visible without tapping headers.
		for (int i = 0; i < this.getExpandableListAdapter().getGroupCount(); i++) {
			getExpandableListView().expandGroup(i);
		}
		// Zero groups means no sub-category has a service left, for example after a query that
		// matches nothing.
		if(mAdapter.getGroupCount() < 1)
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
		getExpandableListView().setDividerHeight(3);
		getExpandableListView().setGroupIndicator(null);
		
		getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
	
				hideSoftKeyboard();
				
				// The positions index the adapter built by this refresh, which may hold the
				// filtered search result.
				serviceDTOs = (ServiceDTOs) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
				// Copies the service's routing flags into fields, which the send methods and the
				// Async tasks read later.
				serviceIDActual = serviceDTOs.getID();
				_id = ServiceInteractor.serviceRow(SharedContent.db, serviceIDActual);
				IsItemsFirst = serviceDTOs.isItemsFirst();
				Title = serviceDTOs.getName();
				hasAssets = serviceDTOs.isHasAssets();
				hasItems = serviceDTOs.isHasItems();
				IsInterCompany = serviceDTOs.isInterCompany();
				String imagePath = serviceDTOs.getFullImagePath();
				String Description = serviceDTOs.getDescription(); 
				
				// Both stored IDs are cleared before moving on to a new service.
				PreferenceManager.getDefaultSharedPreferences(ServiceSubCatalog.this).edit().putInt("AssetsIdFromPref", 0).commit(); //resets the stored Assets ID
				PreferenceManager.getDefaultSharedPreferences(ServiceSubCatalog.this).edit().putInt("ItemsIdFromPref", 0).commit(); //resets the stored Items ID
				
				// Only the image path given to the attributes screen is blanked; the icon in the
				// list is unaffected.
				if(serviceDTOs.isServiceCategoryHideImages()){
					imagePath = "";
				}
				
				// Routing order for a local service: assets first unless IsItemsFirst, then items,
				// then the ServiceInteractor screen when AnyClass is 2, else attributes. Example:
				// with hasAssets and hasItems both true and IsItemsFirst false, the assets screen
				// opens.
				if(!IsInterCompany){
					
					if(!IsItemsFirst){
						if(hasAssets){	
							sendToAssets();
						}else if(hasItems){
							sendToItems();
						}
						else if(AnyClass == 2){
							MediaClass med = new MediaClass();
							med.setServiceNo(serviceIDActual);
							Intent i = new Intent(ServiceSubCatalog.this, ServiceInteractor.class);
							Bundle bundle = new Bundle();
							bundle.putInt("ServiceID", _id);
							bundle.putString("Title", Title);
							bundle.putSerializable("serviceDTOs", serviceDTOs);
							i.putExtras(bundle);
							startActivity(i);
						}
						else if(checkForIsRequistableOrNo(serviceDTOs)){
							sendToAttributes(imagePath, Description);
						}else{
							sendToAttributes(imagePath, Description);
						}
					}else{
						// The same chain, with items checked before assets.
						if(hasItems){
							sendToItems();
						}else if(hasAssets){
							sendToAssets();
						}else if(AnyClass == 2){
							MediaClass med = new MediaClass();
							med.setServiceNo(serviceIDActual);
							Intent i = new Intent(ServiceSubCatalog.this, ServiceInteractor.class);
							Bundle bundle = new Bundle();
							bundle.putInt("ServiceID", _id);
							bundle.putString("Title", Title);
							bundle.putSerializable("serviceDTOs", serviceDTOs);
							i.putExtras(bundle);
							startActivity(i);
						}
						else if(checkForIsRequistableOrNo(serviceDTOs)){
							sendToAttributes(imagePath, Description);
						}else{
							sendToAttributes(imagePath, Description);
						}
					}
				}else{
					// Inter-company services are fetched first; navigation happens later, from the
					// handler.
					showProgressBarForInterCompanyCatalog();
				}
				// Returning true marks the click as handled.
				return true;
			}
		});
	}
	
	/**
	 * Adds a group name and its child list only when the sub-category has at least one service, so
	 * both lists stay the same length and aligned. Example: sub-categories with 2, 0 and 3
	 * services give two groups, of 2 and 3.
	 */
	public void getGroupsAndChildsAsList(ServiceCategoryDTOs serviceCategory){
		
		groupsOfChilds = new ArrayList<ArrayList<ServiceDTOs>>();
		groupNames = new ArrayList<String>();
		for (ServiceSubCategoryDTOs serviceSubCategoryDTOs : serviceCategory.getServiceSubCategoryDTOs()) {
			
			String groupLable = serviceSubCategoryDTOs.getName();
			if (serviceSubCategoryDTOs.getServiceDTOs().size() != 0) {
	        	groupNames.add(groupLable); //Adding groups to array list
			}
			childsAsObjects = new ArrayList<ServiceDTOs>();
			if (serviceSubCategoryDTOs.getServiceDTOs().size() > 0) {
				for (ServiceDTOs serviceDTOs : serviceSubCategoryDTOs.getServiceDTOs()) {
					childsAsObjects.add(serviceDTOs);
				}
			}
			if (serviceSubCategoryDTOs.getServiceDTOs().size() != 0) {
				groupsOfChilds.add(childsAsObjects); // Adding childs to array list
			}
		}
	}
	
	/**
	 * Serves the parallel lists built by getGroupsAndChildsAsList: group n's name is groups.get(n)
	 * and its services are groupOfChildOBJ.get(n).
	 */
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {

		private ArrayList<String> groups;
		private ArrayList<ArrayList<ServiceDTOs>> groupOfChildOBJ;
		
		//Constructor To use in the activity...
		MyExpandableListAdapter(ArrayList<ArrayList<ServiceDTOs>> colors,ArrayList<String> groups)
		{
			this.groups = groups;
			this.groupOfChildOBJ = colors;
		}
		
		@Override
		public Object getChild(final int groupPosition, final int childPosition) {
			return groupOfChildOBJ.get(groupPosition).get(childPosition);
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			return groupOfChildOBJ.get(groupPosition).size();
		}
	
		/**
		 * Picks one of three row layouts: an extended image row when isShowExtended, a text-only
		 * row when the category hides icons, and otherwise an icon row with up to four text lines.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
			
			View row = null;
			ServiceDTOs c = (ServiceDTOs) getChild(groupPosition, childPosition);
			LayoutInflater inflater = getLayoutInflater();
			
			// The name is split into pieces that fill the four text views of the icon row.
			String descriptionStyle[] = c.getName().split("[\r||\n]");

			String s1 = "", s2 = "" , s3 = "", s4 = "";
			LinearLayout QuantityLinearLayout;
			
			if(c.isShowExtended()){
				
				row = inflater.inflate(R.layout.list_item_full_imag_sub_catalog, parent, false);
				
				String ExtendedImagePath = c.getFullExtendedImagePath();
				String ExtendedColor = c.getExtendedColor();
				// The extended color fills the area behind the full image, with its alpha forced
				// to 150.
				int BackgroundColorValue = setBackgroundColorValue(ExtendedColor);
				RelativeLayout ImageLinearLayout = (RelativeLayout)row.findViewById(R.id.ImageLinearLayout);
				ImageLinearLayout.setBackgroundColor(BackgroundColorValue);
				ImageView fullImageView = (ImageView) row.findViewById(R.id.full_image);
				imageLoader.DisplayImage(ExtendedImagePath, fullImageView);
				
				TextView textValue = (TextView) row.findViewById(R.id.textValue); textValue.setVisibility(View.VISIBLE);
				
				if(!c.isShowExtendedText())
				{
					textValue.setVisibility(View.GONE);
				}
				else
				{
					textValue.setVisibility(View.VISIBLE);
					String ExtendedTextColor = c.getExtendedTextColor(); 
					int ExtendedTextColorValue = setBackgroundColorValue(ExtendedTextColor);
					textValue.setTextColor(ExtendedTextColorValue);
					
					textValue.setText(c.getName());
					
					int ExtendedHorizontalShiftINT = c.getExtendedHorizontalShift();
					
					c.getExtendedHorizontalShift();
					
					// Left padding is used for every gravity value except 53, where the shift
					// becomes right padding.
					int Gravity = textValue.getGravity();
					if(Gravity == 19)
					{
						textValue.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
					}
					else if(Gravity == 53)
					{
						textValue.setPadding(0, 0, ExtendedHorizontalShiftINT, 0);
					}
					else
					{
						textValue.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
					}
				}
			}else{
				
				if (c.isServiceCategoryHideIcons()){
					row = inflater.inflate(R.layout.list_item_icon_text_sub_catalog, parent, false);
					LinearLayout linerLayoutRow = (LinearLayout)row.findViewById(R.id.linerLayoutRow);
					QuantityLinearLayout = (LinearLayout) row.findViewById(R.id.QuantityLinearLayout); QuantityLinearLayout.setVisibility(View.GONE);
					
					String ExtendedColor = c.getExtendedColor();
					int ExtendedColorValue = setBackgroundColorValue(ExtendedColor);
					
					TextView textView = (TextView) row.findViewById(R.id.textValue);
					String ExtendedTextColor = c.getExtendedTextColor(); 
					int ExtendedTextColorValue = setBackgroundColorValue(ExtendedTextColor);
					textView.setTextColor(ExtendedTextColorValue);
					textView.setBackgroundColor(Color.TRANSPARENT);
					
					// The row gets the extended background only when a text color is set and the
					// extended color is not the string #00000000; otherwise the layout's own
					// background stays.
					if(!ExtendedTextColor.equalsIgnoreCase("") && !ExtendedTextColor.equalsIgnoreCase(null) && ExtendedTextColor.length() != 0  && !ExtendedColor.equalsIgnoreCase("#00000000")){
						linerLayoutRow.setBackgroundColor(ExtendedColorValue);		
					}
					
					ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);
					textView.setText(c.getName());
					iconlogo.setBackgroundDrawable(null);
					iconlogo.setVisibility(View.GONE);
					
				}else{
					
					row = inflater.inflate(R.layout.list_item_icon_text, parent, false);
					LinearLayout linerLayoutRow = (LinearLayout)row.findViewById(R.id.linerLayoutRow);
					String ExtendedColor = c.getExtendedColor();
					int ExtendedColorValue = setBackgroundColorValue(ExtendedColor);
					String ExtendedTextColor = c.getExtendedTextColor();
					int ExtendedTextColorValue = setBackgroundColorValue(ExtendedTextColor);
					
					TextView textView = (TextView) row.findViewById(R.id.textValue);
					TextView textView1 = (TextView) row.findViewById(R.id.textValue1);
					TextView textView2 = (TextView) row.findViewById(R.id.textValue2);
					TextView textView3 = (TextView) row.findViewById(R.id.textValue3);
					
					if(!ExtendedTextColor.equalsIgnoreCase("") && !ExtendedTextColor.equalsIgnoreCase(null) && ExtendedTextColor.length() != 0 && !ExtendedColor.equalsIgnoreCase("#00000000")){
						linerLayoutRow.setBackgroundColor(ExtendedColorValue);		
					}
					
					textView.setTextColor(ExtendedTextColorValue); textView.setBackgroundColor(Color.TRANSPARENT);
					textView1.setTextColor(ExtendedTextColorValue); textView1.setBackgroundColor(Color.TRANSPARENT);
					textView2.setTextColor(ExtendedTextColorValue); textView2.setBackgroundColor(Color.TRANSPARENT);
					textView3.setTextColor(ExtendedTextColorValue); textView3.setBackgroundColor(Color.TRANSPARENT);

					// Spreads the pieces over four text views: the first three each take one, and
					// any further pieces are joined without a separator into the fourth. Example:
					// pieces A, B, C, D, E give A, B, C and DE; a single piece hides the other
					// three views and allows four lines.
					for(int i = 0 ; i < descriptionStyle.length; i ++){
						if(i == 0){
							s1 = descriptionStyle[0]; if(descriptionStyle.length == 1){textView.setMaxLines(4); textView1.setVisibility(View.GONE); textView2.setVisibility(View.GONE); textView3.setVisibility(View.GONE);}
						}
						else if(i == 1){
							s2 = descriptionStyle[1]; if(descriptionStyle.length == 2){textView1.setMaxLines(3); textView2.setVisibility(View.INVISIBLE); textView3.setVisibility(View.INVISIBLE);}
						}
						else if(i == 2){
							s3 = descriptionStyle[2]; if(descriptionStyle.length == 3){textView2.setMaxLines(2); textView3.setVisibility(View.INVISIBLE);}
						}
						else{
							s4 += descriptionStyle[i]; if(descriptionStyle.length >= 4){textView3.setMaxLines(1);}
						}
					}
					
					textView.setText(s1); textView1.setText(s2); textView2.setText(s3); textView3.setText(s4);
					ImageView iconlogo = (ImageView) row.findViewById(R.id.icon);
					String imagePath = c.getFullImagePath();
					
					if(!imagePath.equalsIgnoreCase(null) && !imagePath.equalsIgnoreCase("") && imagePath.length() != 0 ){
						// Turns the full image URL into its thumbnail: a dot, one to ten letters,
						// digits or pipes, and a question mark become _thumb.png?. Example:
						// a.jpg?v=1 becomes a_thumb.png?v=1; a path with no question mark is left
						// unchanged.
						imagePath = imagePath.replaceAll("\\.[a-zA-Z|\\d]{1,10}\\?", "_thumb.png?");	
						imageLoader.DisplayImage(imagePath, iconlogo);
					}
					else{
						// INVISIBLE keeps the icon's space, so the text stays aligned with rows
						// that have icons.
						iconlogo.setVisibility(View.INVISIBLE);
					}
				}
				// The quantity area is hidden on every non-extended row.
				QuantityLinearLayout = (LinearLayout) row.findViewById(R.id.QuantityLinearLayout); QuantityLinearLayout.setVisibility(View.GONE);
			}
			return row;
		}
		
		/**
		 * Returns the color with its alpha forced to 150, keeping red, green and blue. Example:
		 * #FF0000 gives argb(150, 255, 0, 0), and a blank or "null" string gives semi-transparent
		 * black. Color.parseColor throws IllegalArgumentException for strings it cannot parse.
		 */
		public int setBackgroundColorValue(String BackgroundColor){
			if(BackgroundColor.trim().length() == 0 || BackgroundColor.equalsIgnoreCase("null") )
			{
				
				Background_COLOR_ARGB =  Color.argb(150, 0 , 0, 0); 
				return Background_COLOR_ARGB;
			}
			else
			{
				int color = 0;
				color = Color.parseColor(BackgroundColor);
				// Shifting and masking pull each 8-bit channel out of the packed int, and the
				// parsed alpha is discarded.
				int Red = (color >> 16) & 0xFF;
				int Green = (color >> 8) & 0xFF;
				int Blue = (color >> 0) & 0xFF;
				Background_COLOR_ARGB  =  Color.argb(150, Red, Green, Blue);
				return Background_COLOR_ARGB;
			}
		}
		
		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}
		
		@Override
		public int getGroupCount() {
			return groups.size();
		}
	
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
	
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			
			View vi = null;
			// The group header takes its background and text colors from the current theme in
			// LanguageAndThemeHelper.
			vi = getLayoutInflater().inflate(R.layout.expandable_list_custom, parent, false);
			vi.setBackgroundColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
			TextView text = (TextView) vi.findViewById(R.id.txtHeader);
			text.setText(getGroup(groupPosition).toString());
			text.setTextColor(LanguageAndThemeHelper.getCurrentHeaderColor());
			return vi;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		};
		
		@Override
		public boolean hasStableIds() {return true;}
			
	}
	
	private void hideSoftKeyboard() {
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Uses the search box's window token to hide the keyboard for this window.
		imm.hideSoftInputFromWindow(SearchTxtBOX.getWindowToken(), 0);
	}
	
///////////////// Inter_Company ///////////////////////////////////	
	
	public void showProgressBarForInterCompanyCatalog(){
		
		// Without a connection, only a toast is shown and no fetch starts.
		if (!SharedObjects.checkInternetConnection(this))
		{
			Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
		}
		else
		{
			progressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", true);
		
			// The counter must be zeroed before the two tasks start, because their onPostExecute
			// calls add to it.
			methodsCounter = 0; 
			// From Honeycomb on, plain execute runs tasks one after another, so the thread pool
			// executor is used to let both fetches run at the same time.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) 
			{
				new Async(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
				new Async(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				new Async(1).execute();
				new Async(2).execute();
			}
		}
	}
	
	ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener()
	{
		@Override
		public void onGroupExpand(int groupPosition)
		{
		}
	};
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and can dismiss
	 * the dialog and start activities.
	 */
	private Handler interCompanyCatalogHandler = new Handler() {@Override public void handleMessage(Message msg){
	progressDialog.dismiss();
	
	if (servicesStatus)
	{
		Intent i1 = new Intent(ServiceSubCatalog.this, Catalog.class);
		Bundle bundle1 = new Bundle();
		// Opens Catalog for the tapped service in inter-company mode, passing the service's own
		// requestable flag.
		bundle1.putBoolean("isRequestable", serviceDTOs.isRequestable());
		bundle1.putBoolean("isInterCompany", true);
		bundle1.putSerializable("serviceDTOs", serviceDTOs);
		i1.putExtras(bundle1);
		startActivity(i1);
	}
	else
	{
		Toast.makeText(ServiceSubCatalog.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
	}
}};
	
	/**
	 * Fetches one of the two inter-company catalog parts for serviceIDActual: anyMethod 1 passes
	 * false and stores the result as compose data, and anyMethod 2 passes true and stores it as
	 * folio data.
	 */
	class Async extends  AsyncTask<Void, Integer, Long> 
	{
		int anyMethod = 0;
		boolean fetched = false;
		Async(int anyMethod)
		{
			this.anyMethod = anyMethod;
		}
		@Override
		protected Long doInBackground(Void... arg0) 
		{	 
			if(anyMethod == 1)
			{
				try
				{
					String interCompanyCompose = getCatalog.getAllCatalog(false, 0, "", 0, serviceIDActual, SharedObjects.CURRENT_USERS_OBJECTS, "", "", SharedObjects.FROM_NOTIFICATION);
					
					// The literal string "false" from getCatalog counts as a failed fetch, and
					// nothing is stored.
					if (!interCompanyCompose.equalsIgnoreCase("false"))
					{
						fetched = true;
						SharedPreferenceData.setInterCompanyCompose(ServiceSubCatalog.this, interCompanyCompose);
					}
				} 
				catch(Exception e)
				{
					e.printStackTrace();
					fetched = false;
				}
			}
			if (anyMethod == 2)
			{
				try
				{
					String interCompanyFolio = getCatalog.getAllCatalog(true, 0, "", 0, serviceIDActual, SharedObjects.CURRENT_USERS_OBJECTS, "", "", SharedObjects.FROM_NOTIFICATION);
				
					if (!interCompanyFolio.equalsIgnoreCase("false"))
					{
						fetched = true;
						SharedPreferenceData.setInterCompanyFolio(ServiceSubCatalog.this, interCompanyFolio);
					}
				}
				catch (Exception e1)
				{
					fetched = false;
					e1.printStackTrace();
				}
			}
			return null;	
		}
		
		@Override
		protected void onPostExecute(Long result) {
			
			// Runs on the UI thread, so the two tasks update methodsCounter one at a time. If both
			// succeed, the counter goes 1 then 2 and one success message is sent; success then
			// failure turns 1 into -1, below one, so the failure message is sent.
			if (fetched)
			{
				methodsCounter++;
			}
			else
			{
				methodsCounter = methodsCounter * -1;
			}
			if (methodsCounter < 1)
			{
				servicesStatus = false;
				interCompanyCatalogHandler.sendEmptyMessage(0);
			}
			else if (methodsCounter == 2)
			{
				servicesStatus = true;
				interCompanyCatalogHandler.sendEmptyMessage(0);
			}
			super.onPostExecute(result);
		}	
	}

	/**
	 * Starts this screen with the category categoryID of the newer catalog that interactorID may
	 * request from in role, handed on as "serviceCategoryDTOs" the way AAW_compos_Custome does. The
	 * catalog is fetched on a worker thread; without it the screen is not started.
	 */
	public static void startForCategory(final Activity from, final Intent intent, final Bundle bundle, final int interactorID, final String role, final int categoryID) {
		new Thread() {
			public void run() {
				try {
					String catalog = new GetCatalog(from).getAllCatalog(true, interactorID, role, 0, 0, SharedObjects.CURRENT_USERS_OBJECTS, "", "", SharedObjects.FROM_NOTIFICATION);
					// Scans every category of the parsed catalog; when several share categoryID,
					// the last one overwrites the extra. A network or parse exception leaves the
					// bundle without the key.
					for (ServiceCategoryDTOs category : new Gson().fromJson(catalog, GetInteractorServiceListAsJSONResult.class).getServiceCatalogDTO().getServiceCategoryDTOs())
						if (category.getID() == categoryID)
							bundle.putSerializable("serviceCategoryDTOs", category);
				} catch (Exception e) {
					e.printStackTrace();
				}
				from.runOnUiThread(new Runnable() {
					public void run() {
						// This key check is the only test of success, so the caller's bundle must
						// not already hold serviceCategoryDTOs.
						if (!bundle.containsKey("serviceCategoryDTOs")) {
							Toast.makeText(from, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
							return;
						}
						intent.putExtras(bundle);
						from.startActivity(intent);
					}
				});
			}
		}.start();
	}
}
