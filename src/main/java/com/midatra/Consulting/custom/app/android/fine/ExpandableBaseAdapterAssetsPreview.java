/*
 * Fetches a service's asset list on a background thread, keeps the returned JSON in the `assets`
 * field and shows it as an expandable list grouped by asset group, with each group expanded. The
 * worker thread sets `assets` and `hasAssetsStatus` and then posts to `handler`, which parses the
 * JSON on the UI thread through getAllGroup and hands the result to refreshTheExpandableList. That
 * method rebuilds the parallel `groupNames` and `groupsOfChilds` lists, builds a new adapter, and
 * attaches the child-click routing. Typing in the search box parses `assets` again and drops
 * assets whose names do not match before refreshing. onCreate must bind the views in
 * initialComponentDec before the load starts, because the handler writes to the list and to
 * `noRecord`.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.GetServiceAssetListResult.AssetDTOs;
import com.midatra.newapp.object.GetServiceAssetListResult.GetServiceAssetListResult;
import com.midatra.newapp.object.GetServiceAssetListResult.ListOfAssets;
import com.midatra.newapp.object.catalog.ServiceDTOs;
import com.midatra.newapp.roid.services.GetAssets;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExpandableBaseAdapterAssetsPreview extends ExpandableListActivity implements View.OnClickListener {
	
	/** General Variable */
	int _ID=0,AssetID=0,AnyClass=0,getOrient=0,ServiceID=0,isAssetsLoaded=0,ItemsIdFromPref=0,interCompanyServiceID=0;
	
	
	
	/** General Variable */
	
	/**Boolean check*/
	boolean HasItems=false,HasAssets=false,IsItemsFirst = false,isInterCompany=false,hasAssetsStatus=false,isInterCompanyRequestable=false,isHideImages=false;

	/** Service Objects*/
	GetAssets getAssets;
	ImageLoader imageLoader;
	/** String*/
	String Title="",assets,assetsFilter;
	
	/*ArrayList Variable*/
	ArrayList<String> groupNames = null;
	ArrayList<AssetDTOs> childsAsObjects = null;
	ArrayList<ArrayList<AssetDTOs>> groupsOfChilds = null;
	/*ArrayList Variable*/
	
	/*Call Sub classes*/
	ExpandableListAdapter mAdapter;
	
	/** Progress bar */
	ProgressDialog progressDialog = null;
	/** Progress bar */

	EditText SearchTxtBOX =null;
	TextView TV_Title=null,noRecord=null;
	Button cancelSearch=null;
	ImageView BTN_Up=null,SearchBTN=null,iconlogo=null;
	RelativeLayout relativeLayoutSearchBar=null;
	ImageView Background_ImagView = null;
	
	SQLiteDatabase db=null;
	ServiceDTOs serviceDTOs=null;
	GetServiceAssetListResult GETSERVICEASSETLISTRESULT=null;
	
	/**
	 * Runs on the UI thread. It gets one empty message from the loading thread once the request
	 * has either finished or thrown.
	 */
	private Handler handler = new Handler() 
		{
			@Override
			public void handleMessage(Message msg) 
			{
				progressDialog.dismiss();
				// Connectivity is checked when the message is handled, so the connection toast
				// wins even when the load itself succeeded.
				if(!SharedObjects.checkInternetConnection(ExpandableBaseAdapterAssetsPreview.this))
				{
					Toast.makeText(ExpandableBaseAdapterAssetsPreview.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
				}
				else if(hasAssetsStatus)
				{
					GETSERVICEASSETLISTRESULT = getAllGroup();
					refreshTheExpandableList(GETSERVICEASSETLISTRESULT);
				}
				else
				{
					Toast.makeText(ExpandableBaseAdapterAssetsPreview.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
				}
			}
		};
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.expandable_list_item_asset);
	/*Get intent's bundle*/   	
  	Bundle bundle=getIntent().getExtras();
  	// The caller must supply a "serviceDTOs" extra, because initialComponentDec reads it straight
  	// away.
  	isInterCompany=bundle.getBoolean("isInterCompany",false);
  	isInterCompanyRequestable=bundle.getBoolean("isRequestable",false);
  	isHideImages=bundle.getBoolean("isHideImages",false);
  	serviceDTOs=(ServiceDTOs)bundle.getSerializable("serviceDTOs");
  	// Must run before the lines below, because it assigns TV_Title and SearchTxtBOX.
  	initialComponentDec();
  	TV_Title.setText(bundle.getString("Title"));
  	setTitle(" "+bundle.getString("Title"));
  	SearchTxtBOX.setHint(LanguageAndThemeHelper.getValue("Search")+" "+bundle.getString("Title"));
  	// Starts the load last, since the handler it triggers needs the views bound above.
  	showProgressBarForGetAssets();

}
@Override
public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
{
	super.onCreateContextMenu(menu, v, menuInfo);
}
@Override
public void onClick(View v) {
	switch(v.getId())
	{
		case R.id.Up:
			finish();
			break;
			
		// Clearing the text fires the textWatcher. An empty query is contained in every name, so
		// the full list comes back.
		case R.id.cancelSearch:
			hideSoftKeyboard();
			SearchBTN.setEnabled(true);
			TV_Title.setVisibility(View.VISIBLE);
			relativeLayoutSearchBar.setVisibility(View.GONE);
			SearchTxtBOX.setText("");
			break;
			
		case R.id.SearchBTN:
		
			TV_Title.setVisibility(View.GONE);
			relativeLayoutSearchBar.setVisibility(View.VISIBLE);
			// Stays disabled until cancelSearch turns it back on, so the search bar cannot be
			// opened twice.
			SearchBTN.setEnabled(false);
			break;
			
		default:
			break;
	}
}

/**
 * Reads the service metadata and stored preferences, binds the views and wires the listeners. It
 * dereferences serviceDTOs without a check.
 */
public void initialComponentDec()
{
	ServiceID=serviceDTOs.getID();
	_ID=ServiceInteractor.serviceRow(SharedContent.db, ServiceID);
	HasAssets=serviceDTOs.isHasAssets();
	HasItems=serviceDTOs.isHasItems();
	IsItemsFirst=serviceDTOs.isItemsFirst();
	assetsFilter=serviceDTOs.getAssetsFilter();
	AnyClass=PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);
	ItemsIdFromPref=PreferenceManager.getDefaultSharedPreferences(this).getInt("ItemsIdFromPref", 0);
	interCompanyServiceID=PreferenceManager.getDefaultSharedPreferences(this).getInt("interCompanyServiceID", 0);
	
	getAssets =new GetAssets(this);
	imageLoader = new ImageLoader(this);
	
	Background_ImagView=(ImageView)findViewById(R.id.Background_ImagView);
  	relativeLayoutSearchBar=(RelativeLayout)findViewById(R.id.layoutSearchTXTBox);
  	SearchTxtBOX=(EditText)findViewById(R.id.SearchTXTBox);
  	cancelSearch=(Button)findViewById(R.id.cancelSearch);
	BTN_Up=(ImageView)findViewById(R.id.Up);
	SearchBTN=(ImageView)findViewById(R.id.SearchBTN);
	TV_Title=(TextView)findViewById(R.id.TitleTXT_Bar);
	noRecord=(TextView)findViewById(R.id.noRecordFound);
	LinearLayout action_itemCart = (LinearLayout)findViewById(R.id.action_itemCart);
  	action_itemCart.setVisibility(View.GONE);
	// `textWatcher` is a field initializer and already exists by the time onCreate calls this.
	SearchTxtBOX.addTextChangedListener(textWatcher);
	cancelSearch.setOnClickListener(this);
  	BTN_Up.setOnClickListener(this);
  	SearchBTN.setOnClickListener(this);
  	// TV_Title is registered too, but onClick has no case for it, so its clicks fall through to
  	// the default branch.
  	TV_Title.setOnClickListener(this);
  	
  	/*set Background image*/
  	getOrient=getResources().getConfiguration().orientation;
  	SharedObjects.setBackgroundImage(this,getOrient,Background_ImagView);
}

/** Method For hideSoftKeyboard */
private void hideSoftKeyboard() 
{
	InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	imm.hideSoftInputFromWindow(SearchTxtBOX.getWindowToken(), 0);
}
/** Method For hideSoftKeyboard */
@Override
public void onBackPressed() 
{
	finish();
}
/**
 * `Title` holds the clicked asset's name at this point, so the items screen is titled after the
 * asset.
 */
public void sendToItems()
{
	Intent i=new Intent(this,ExpandableBaseAdapterItemsPreview.class);
	Bundle bundle=new Bundle();
	bundle.putBoolean("isRequestable",isInterCompanyRequestable);
	bundle.putBoolean("isInterCompany",isInterCompany);
	bundle.putBoolean("isHideImages",isHideImages);
	bundle.putString("Title", Title);
	bundle.putSerializable("serviceDTOs",serviceDTOs);
	i.putExtras(bundle);
	startActivity(i);
}
public void sendToAttributes(String imagePath,String description)
{
	Intent i=new Intent(this,Attributes.class);
	Bundle bundle=new Bundle();
	bundle.putBoolean("isRequestable",isInterCompanyRequestable);
	bundle.putBoolean("isInterCompany",isInterCompany);
	bundle.putString("Description", description);
	bundle.putString("ImagePath", imagePath);
	bundle.putString("Title", Title);
	bundle.putSerializable("serviceDTOs",serviceDTOs);
	i.putExtras(bundle);
	startActivity(i);
}
/*Check for true and false*/
public boolean checkForIsRequistableOrNo(ServiceDTOs serviceDTOs)
{
	boolean isRequi=false;
	isRequi=serviceDTOs.isRequestable();
	boolean b=false;
	if(isRequi)
	{
		 if(isInterCompanyRequestable)
		{
			 b=false;
		}
		 else
		 {
			b=true; 
		 }
	}
	else
	{
		b=false;
	}
	return b;
}
/*Check for true and false*/
private TextWatcher textWatcher=new TextWatcher() 
{	
	// Parses the stored JSON again on every change, so each query filters the complete list and
	// not the result of the previous one. The name and the query are both lowercased, so matching
	// ignores case.
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{				
		GetServiceAssetListResult getServiceAssetListResultSearch=getAllGroup();
		
		if(getServiceAssetListResultSearch!=null)
		{
			for(ListOfAssets listOfAssets:getServiceAssetListResultSearch.getListOfAssets())
			{
				for(int i=0;i<listOfAssets.getAssetDTOs().size();i++)
				{
					  AssetDTOs assetDTOs=listOfAssets.getAssetDTOs().get(i);
					  if(!assetDTOs.getName().toLowerCase().contains(s.toString().toLowerCase()))
					  {
						  // The decrement keeps the index on the element that moved into the
						  // removed slot. With names Pump, Valve, Pipe and query "p", Valve is
						  // removed at i=1, i drops to 0 and is raised back to 1, and Pipe is
						  // checked next.
						  listOfAssets.getAssetDTOs().remove(i);
						  i--;
					  }
				}
			}
		}
		// Runs even when parsing gave null, such as when `assets` was never set; the list then
		// empties and NoRecords is shown. Groups left empty by the filter are dropped later in
		// getGroupsAndChildsAsList.
		refreshTheExpandableList(getServiceAssetListResultSearch);
		
	}
	/********************************************************************************/
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
	}
	/********************************************************************************/
	@Override
	public void afterTextChanged(Editable s) 
	{
	}
	/********************************************************************************/
};

/**
 * Holds the lists it is given and reads them by position. Group and child ids are simply their
 * positions.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    private ArrayList<String> groups;
    private ArrayList<ArrayList<AssetDTOs>> groupOfChildOBJ;
    // Constructor
    MyExpandableListAdapter(ArrayList<ArrayList<AssetDTOs>> colors,ArrayList<String> groups) {
        this.groups = groups;
        this.groupOfChildOBJ=colors;
    }
    public Object getChild(int groupPosition, int childPosition) {
    	return groupOfChildOBJ.get(groupPosition).get(childPosition);
    }
    public long getChildId(int groupPosition, int childPosition) {
    	return childPosition;
    }
    public int getChildrenCount(int groupPosition) {
    	return groupOfChildOBJ.get(groupPosition).size();
    }
    /**
     * Chooses between two row layouts depending on isAssetGroupHideIcons, and inflates a new row
     * on every call.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
    	AssetDTOs c = (AssetDTOs) getChild(groupPosition, childPosition);
    	LayoutInflater inflater = getLayoutInflater();
    	LinearLayout QuantityLinearLayout;
    	View row=null;
    	
        if(c.isAssetGroupHideIcons())
        {
        	row=inflater.inflate(R.layout.list_item_icon_text_sub_catalog, parent, false);
        	TextView textView = (TextView) row.findViewById(R.id.textValue);
        	textView.setText(c.getName());
        	// `iconlogo` is an activity field, so after binding it refers to the icon of the row
        	// bound most recently.
        	iconlogo = (ImageView)row.findViewById(R.id.icon); 
        	iconlogo.setBackgroundDrawable(null);
        	iconlogo.setVisibility(View.GONE);
        }
        else
        {
        	row=inflater.inflate(R.layout.list_item_icon_text, parent, false);
			TextView textView = (TextView) row.findViewById(R.id.textValue);
			TextView textView1 = (TextView) row.findViewById(R.id.textValue1);
			TextView textView2 = (TextView) row.findViewById(R.id.textValue2);
			TextView textView3 = (TextView) row.findViewById(R.id.textValue3);
			// Spread the name's lines over up to four text views
			String N1 = "", N2 = "", N3 = "", N4 = "";
			// The character class splits on carriage return, line feed or '|'. "Pump A\nFloor 2"
			// gives two parts, so textView1 gets up to 3 lines and the last two views become
			// invisible. A name made only of separators, such as "\n", yields no parts, because
			// trailing empty strings are removed.
			String descriptionStyle[] = (c.getName()).split("[\r||\n]");
			if (descriptionStyle.length == 0) {
				N1 = c.getName();
			}
			for (int i1 = 0; i1 < descriptionStyle.length; i1++) {

				if (i1 == 0) {
					N1 = descriptionStyle[0];
					if (descriptionStyle.length == 1) {
						textView.setMaxLines(4);
						textView1.setVisibility(View.GONE);
						textView2.setVisibility(View.GONE);
						textView3.setVisibility(View.GONE);

					}
				} else if (i1 == 1) {
					N2 = descriptionStyle[1];
					if (descriptionStyle.length == 2) {
						textView1.setMaxLines(3);
						textView2.setVisibility(View.INVISIBLE);
						textView3.setVisibility(View.INVISIBLE);
					}

				} else if (i1 == 2) {
					N3 = descriptionStyle[2];
					if (descriptionStyle.length == 3) {
						textView2.setMaxLines(2);
						textView3.setVisibility(View.INVISIBLE);
					}
				} else {
					// Every part after the third is appended to N4 with no separator. For five
					// parts, N4 is part four followed directly by part five.
					N4 = N4 + descriptionStyle[i1];

					if (descriptionStyle.length >= 4) {
						textView3.setMaxLines(1);
					}

				}

			}

			textView.setText(N1);
			textView1.setText(N2);
			textView2.setText(N3);
			textView3.setText(N4);
			iconlogo = (ImageView)row.findViewById(R.id.icon); 
			// An image is loaded only when the path is non-null, not blank, and not the literal
			// text "null".
			if (c.getImagePath() != null
					&& c.getImagePath().trim().length() != 0
					&& !c.getImagePath().equalsIgnoreCase("null")
					&& !c.getImagePath().equalsIgnoreCase(null)) 
			{
				String ImagePathServer=c.getImagePath();	
				String imageURL=SharedObjects.getfullImagePath(SharedObjects.USER_PROPERTY_OBJECT,ImagePathServer);
				// Swaps the file extension that comes right before a '?' for "_thumb.png".
				// "pic.jpg?x=1" becomes "pic_thumb.png?x=1", and a URL with no '?' after its
				// extension is left unchanged.
				imageURL=imageURL.replaceAll("\\.[a-zA-Z|\\d]{1,10}\\?", "_thumb.png?");
				imageLoader.DisplayImage(imageURL, iconlogo);
				
			} 
			else 
			{
				iconlogo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_no_image));
			}
        }
		// Both row layouts must contain this view, because it is hidden on every row.
		QuantityLinearLayout = (LinearLayout) row.findViewById(R.id.QuantityLinearLayout);
		QuantityLinearLayout.setVisibility(View.GONE);
        return row;
    }
    public Object getGroup(int groupPosition) {
    	return groups.get(groupPosition);
    }
    public int getGroupCount() {
        return groups.size();
    }
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
    	// Colours come from the current theme on every bind, so headers follow the active theme.
    	View row = getLayoutInflater().inflate(R.layout.expandable_list_custom, parent, false);
    	row.setBackgroundColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
		TextView textView = (TextView) row.findViewById(R.id.txtHeader);
        textView.setText(getGroup(groupPosition).toString());
        textView.setTextColor(LanguageAndThemeHelper.getCurrentHeaderColor());
        return row;
    }

    /**
     * Children must be selectable for the child click listener set in refreshTheExpandableList to
     * fire.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public boolean hasStableIds() {
        return true;
    }

}
/*Method For LOADING Assets Class*/
public void showProgressBarForGetAssets() 
{
	// The dialog is indeterminate. The handler dismisses it whether the load succeeds or fails.
	progressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") +"...", true);
	Thread thread = new Thread() 
	{
		@Override
		public void run()
		{	
			try
			{
				if(isInterCompany)
				{
					int companyServiceID=interCompanyServiceID;
					// Only the inter-company case passes a company service ID; the other call
					// passes 0 in that position.
					assets = getAssets.getServiceAssetList(SharedObjects.CURRENT_USERS_OBJECTS,ServiceID,"",0,0,companyServiceID,ItemsIdFromPref,"","","");
				}
				else
				{
					assets = getAssets.getServiceAssetList(SharedObjects.CURRENT_USERS_OBJECTS,ServiceID,"",0,0,0,ItemsIdFromPref,"","","");
				}
				// The JSON is also saved through SharedPreferenceData. The success flag is set
				// only after both steps finish without throwing.
				SharedPreferenceData.setAssets(ExpandableBaseAdapterAssetsPreview.this, assets);
				hasAssetsStatus=true;
			}
			catch(Exception e)
			{
				// Any exception, including one from saving, marks the load as failed, and the
				// handler then shows the ServerDown message.
				hasAssetsStatus=false;
			}
          // Sent after both the success and the failure path, so the dialog is always dismissed.
          handler.sendEmptyMessage(0);
		}
		};
		thread.start();
	}
/**
 * Rebuilds the lists, replaces the adapter and attaches a new click listener on each call. It is
 * used both after loading and on every search change.
 */
public void refreshTheExpandableList(GetServiceAssetListResult getServiceAssetListResult)
{
	getGroupsAndChildsAsList(getServiceAssetListResult);
	mAdapter = new MyExpandableListAdapter(groupsOfChilds, groupNames);
	setListAdapter(mAdapter);
	registerForContextMenu(getExpandableListView());
	// Expands every group, so assets show without tapping their headers.
	for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++) {
		getExpandableListView().expandGroup(i);
	}
	// Group count is the right test, because empty groups are never added to groupNames.
	if(mAdapter.getGroupCount()<1)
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
	getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) 
		{
			hideSoftKeyboard();
			String imagePath="",Description="";
			// Looks the asset up through the current adapter, so a filtered list still resolves
			// the row that was clicked.
			AssetDTOs c = (AssetDTOs) mAdapter.getChild(groupPosition,childPosition);
			
			if(c!=null)
			{
				AssetID=c.getAssetID();
				Title=c.getName();
				imagePath=c.getFullImagePath();
				Description=c.getDescription();
			} 	
			// When the asset's group hides images, the Attributes screen receives an empty image
			// path.
			if(c.isAssetGroupHideImages())
			{
				imagePath="";
			}
			// commit() writes synchronously, so the stored asset ID is in place before the next
			// activity starts.
			PreferenceManager.getDefaultSharedPreferences(ExpandableBaseAdapterAssetsPreview.this).edit().putInt("AssetsIdFromPref", AssetID).commit();
			// When items do not come first and the service has items, the items screen opens.
			// Otherwise, AnyClass==2 opens ServiceInteractor and any other value opens Attributes.
			if(IsItemsFirst == false)
			{
				if(HasItems)
				{
					Title=c.getName();
					sendToItems();
				}
				else
				{
					if(AnyClass==2)// No Items and Assets
					{
						MediaClass med=new MediaClass();
						med.setServiceNo(ServiceID);
						Intent i=new Intent(ExpandableBaseAdapterAssetsPreview.this,ServiceInteractor.class);
						Bundle bundle=new Bundle();
						// The value under "ServiceID" is the row value `_ID` from
						// ServiceInteractor.serviceRow, not the service's own ID.
						bundle.putInt("ServiceID", _ID);
						bundle.putString("Title", Title);
						bundle.putSerializable("serviceDTOs", serviceDTOs);
						i.putExtras(bundle);
						startActivity(i);
					}
					else
					{					
						if(checkForIsRequistableOrNo(serviceDTOs))
						{
							sendToAttributes(imagePath,Description);
						}
						else
						{
							sendToAttributes(imagePath,Description);
						}
					}
				}
			}
			else
			{
				if(AnyClass==2)// No Items and Assets
				{
					MediaClass med=new MediaClass();
					med.setServiceNo(ServiceID);
					Intent i=new Intent(ExpandableBaseAdapterAssetsPreview.this,ServiceInteractor.class);
					Bundle bundle=new Bundle();
					bundle.putInt("ServiceID", _ID);
					bundle.putString("Title", Title);
					bundle.putSerializable("serviceDTOs", serviceDTOs);
					i.putExtras(bundle);
					startActivity(i);
				}
				else
				{
					if(checkForIsRequistableOrNo(serviceDTOs))
					{
						sendToAttributes(imagePath,Description);
					}
					else
					{
						sendToAttributes(imagePath,Description);
					}
				}
			}
			// Returning true marks the click as handled.
			return true;
		}
	});
}
/**
 * Null input leaves both lists empty. Groups A(2 assets), B(0), C(1) give names [A, C] and child
 * lists [[2 assets], [1 asset]].
 */
public void getGroupsAndChildsAsList(GetServiceAssetListResult getServiceAssetListResult)
{
	// This list contains the data itself, the expandable list fills its views from it
	groupsOfChilds = new ArrayList<ArrayList<AssetDTOs>>();
	// This list contains just the group headers
	groupNames= new ArrayList<String>();
	if(getServiceAssetListResult!=null)
	{
		for(ListOfAssets listOfAssets:getServiceAssetListResult.getListOfAssets())
		{
			String groupLable=listOfAssets.getName();
			List<AssetDTOs> childCursor=listOfAssets.getAssetDTOs();
			if(childCursor.size()!=0)
			{
				groupNames.add(groupLable);
			}
			// A fresh list per group keeps each group's children separate inside groupsOfChilds.
			childsAsObjects=new ArrayList<AssetDTOs>();
			if(childCursor.size()>0)
			{
				for(AssetDTOs assetDTOs:childCursor)
				{
					childsAsObjects.add(assetDTOs);
				}
			}
			// Only groups that have assets add a child list, matching the headers in groupNames.
			if(childCursor.size()!=0)
			{
				groupsOfChilds.add(childsAsObjects);
			}
		}
	}
}

/**
 * Builds a new object graph from `assets` on every call, so search filtering can change the result
 * freely. Gson returns null when `assets` is null.
 */
GetServiceAssetListResult getAllGroup()
{
	Gson gson = new Gson();
	Type t = new TypeToken<GetServiceAssetListResult>(){}.getType();
	return gson.fromJson(assets, t);
}
}
