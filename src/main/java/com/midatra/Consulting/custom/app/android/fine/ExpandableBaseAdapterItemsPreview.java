/*
 * Loads the item list of one service on a worker thread, shows it as an expandable list grouped by
 * category with a live name filter, and routes a tapped item to an interactor, assets or
 * attributes screen, or to a quantity dialog for quick orders. The raw JSON text kept in items is
 * the shared source: getAllGroup parses it afresh, refreshTheExpandableList turns the result into
 * aligned group and child lists, and MyExpandableListAdapter renders them. A quick-order quantity
 * starts a second worker thread that posts a draft request. addRequest and
 * examineJSONFileForAddRequest then store the returned request, its attribute groups, attributes
 * and steps in SQLite inside one transaction. Each worker thread reports back through its own
 * Handler, which reads status fields the thread set before posting.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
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
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.newapp.object.GetServiceItemListResult.GetServiceItemListResult;
import com.midatra.newapp.object.GetServiceItemListResult.ItemDTOs;
import com.midatra.newapp.object.GetServiceItemListResult.ListOfItems;
import com.midatra.newapp.object.catalog.ServiceDTOs;
import com.midatra.newapp.roid.services.GetItems;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields here are shared between the UI thread and two worker threads: the loading thread writes
 * items and hasAsseteStatus, the draft thread writes addRequestStatus and GetDraftserviceError,
 * and each posts an empty message so a Handler reads them afterwards on the UI thread.
 */
public class ExpandableBaseAdapterItemsPreview extends ExpandableListActivity implements View.OnClickListener {

	/****** initial data base columns values ******/
	SQLiteDatabase db;
	/*****************************/
	int _ID = 0;
	/**
	 * AnyClass comes from default preferences; the values 2 and 3 pick agent role types when
	 * loading, and 2 also sends a tapped item to ServiceInteractor.
	 */
	int ItemID = 0, UserID = 0, AnyClass = 0, ServiceID = 0, getOrient = 0;
	int requesterID = 0, InteractorID = 0, ServiceIdActual = 0, AssetsIdFromPref = 0, idToGetOfRequest = 0, SourceServiceStepID = 0;
	int intercompanyServiceID = 0, QucikOrderServiceAttributeID = 0, interCompanyServiceID = 0;
	boolean HasAssets = false, isAddToCart = false, isHideImages = false, IsItemsFirst = false;
	boolean isInterCompany = false, hasAsseteStatus = false, addRequestStatus = false;
	boolean IsQuickOrderFlag = false;
	boolean isInterCompanyRequestable = false;
	/**
	 * items holds the service's raw JSON item list; it stays empty until the loading thread
	 * succeeds, and every list rebuild re-parses it.
	 */
	String items = "", Title = "", ItemsFilter = "";
	String IsQuickOrder = "", QuntityQuickOreder = "";
	/**
	 * Maps an item ID, as text, to the quantity typed for it in the quick order dialog; entries
	 * are only written in this class.
	 */
	HashMap<String, String> QuntityQuickOrederDictionary = new HashMap<String, String>();

	/****************************************************************/
	ExpandableListAdapter mAdapter;
	/*****************************/
	/**global fields**/
	View RowView = null;
	TextView TV_Title = null, noRecord = null, QuantityTextView = null;
	EditText SearchTxtBOX = null;
	ImageView BTN_Up = null, cartBTN = null, iconlogo = null, SearchBTN = null, Background_ImagView = null;
	Button cancelSearch = null;
	LinearLayout QuantityLinearLayout = null;
	RelativeLayout relativeLayoutSearchBar = null;
	/*********/

	/**fields Objects**/
	ImageLoader imageLoader;
	GetItems getItems;
	/**********/

	/**
	 * list data fields
	 **/
	ArrayList<String> groupNames = null;
	/**
	 * Rebuilt per group by getGroupsAndChildsAsList, so after a rebuild it holds only the last
	 * non-empty or empty group's children.
	 */
	ArrayList<ItemDTOs> childsAsObjects = null;
	/**
	 * Parallel to groupNames: index g in both lists always refers to the same group, because empty
	 * groups are skipped in both.
	 */
	ArrayList<ArrayList<ItemDTOs>> groupsOfChilds = null;

	ProgressDialog myProgressDialog = null;

	ServiceDTOs serviceDTOs = null;
	/**
	 * Last parsed, unfiltered item list, set after loading, after a quick order and on restart.
	 */
	GetServiceItemListResult GETSERVICEITEMLISTRESULT = null;
	/**************/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expandable_list_item_asset);
		// The database handle must be set before initialComponentDec, which passes it to
		// ServiceInteractor.serviceRow.
		db = SharedContent.db;

		// The extras must carry serviceDTOs, because initialComponentDec reads its fields straight
		// away.
		Bundle bundle = this.getIntent().getExtras();
		isInterCompany = bundle.getBoolean("isInterCompany", false);
		isInterCompanyRequestable = bundle.getBoolean("isRequestable", false);
		isHideImages = bundle.getBoolean("isHideImages", false);
		serviceDTOs = (ServiceDTOs) bundle.getSerializable("serviceDTOs");

		// Must run after serviceDTOs is assigned and before TV_Title and SearchTxtBOX are used
		// below, since it looks those views up.
		initialComponentDec();

		TV_Title.setText(bundle.getString("Title"));
		setTitle(" " + bundle.getString("Title"));

		/**
		 * show hint for Edit search
		 **/
		SearchTxtBOX.setHint(LanguageAndThemeHelper.getValue("Search") + " " + bundle.getString("Title"));

		/*** show progressDialog ***/
		showProgressBarForHasItems();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	/**
	 * Handles the back arrow, the search open and cancel buttons and the cart button; TV_Title is
	 * registered too but has no case here, so clicks on it do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Up:
			finish();
			break;

		case R.id.cancelSearch:
			// Cancel restores the title bar, re-enables the search button and hides the search bar
			// again.
			hideSoftKeyboard();
			SearchBTN.setEnabled(true);
			TV_Title.setVisibility(View.VISIBLE);
			relativeLayoutSearchBar.setVisibility(View.GONE);
			// Clearing the text fires the TextWatcher with an empty string, which every name
			// contains, so the full list is rebuilt.
			SearchTxtBOX.setText("");
			break;

		case R.id.SearchBTN:
			TV_Title.setVisibility(View.GONE);
			relativeLayoutSearchBar.setVisibility(View.VISIBLE);
			// Disabled while the bar is open so a second tap cannot reopen it; the cancel case
			// enables it again.
			SearchBTN.setEnabled(false);
			break;

		case R.id.cartBTN:
			Intent intentToLunchMyCarts = new Intent(this, MyCart.class);
			// With CLEAR_TOP, an existing MyCart in the back stack is brought forward and the
			// activities above it are closed instead of stacking a new copy.
			intentToLunchMyCarts.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle = new Bundle();
			bundle.putBoolean("IsFromItem", true);
			// IsAsAgent is 1 for AnyClass 2 or 3 and 0 for every other value, including the
			// preference default of 0.
			if ((AnyClass == 2) || (AnyClass == 3)) {
				bundle.putInt("IsAsAgent", 1);
			} else {
				bundle.putInt("IsAsAgent", 0);
			}
			intentToLunchMyCarts.putExtras(bundle);
			startActivity(intentToLunchMyCarts);
			break;
		}
	}

	/**
	 * Copies the service flags from serviceDTOs and the session IDs from default preferences, each
	 * defaulting to 0, then finds the views and wires listeners; every later step relies on these
	 * fields.
	 */
	public void initialComponentDec() {
		ServiceID = serviceDTOs.getID();
		// _ID is the local row for this service, passed later as the ServiceID extra to
		// ServiceInteractor instead of the server ID.
		_ID = ServiceInteractor.serviceRow(db, ServiceID);
		HasAssets = serviceDTOs.isHasAssets();
		IsItemsFirst = serviceDTOs.isItemsFirst();
		isAddToCart = serviceDTOs.isAddToCart();
		IsQuickOrderFlag = serviceDTOs.isQuickOrder();
		ItemsFilter = serviceDTOs.getItemsFilter();
		AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);
		AssetsIdFromPref = PreferenceManager.getDefaultSharedPreferences(this).getInt("AssetsIdFromPref", 0);
		InteractorID = PreferenceManager.getDefaultSharedPreferences(this).getInt("InteractorID", 0);
		requesterID = PreferenceManager.getDefaultSharedPreferences(this).getInt("requesterID", 0);
		SourceServiceStepID = PreferenceManager.getDefaultSharedPreferences(this).getInt("SourceServiceStepID", 0);
		interCompanyServiceID = PreferenceManager.getDefaultSharedPreferences(this).getInt("interCompanyServiceID", 0);

		imageLoader = new ImageLoader(this);
		getItems = new GetItems(this);

		relativeLayoutSearchBar = (RelativeLayout) findViewById(R.id.layoutSearchTXTBox);

		SearchTxtBOX = (EditText) findViewById(R.id.SearchTXTBox);
		cancelSearch = (Button) findViewById(R.id.cancelSearch);

		BTN_Up = (ImageView) findViewById(R.id.Up);
		SearchBTN = (ImageView) findViewById(R.id.SearchBTN);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		cartBTN = (ImageView) findViewById(R.id.cartBTN);

		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);

		LinearLayout LinearLayoutItemCart = (LinearLayout) findViewById(R.id.action_itemCart);
		// The cart action bar is shown only for quick-order services, where items are added by
		// quantity.
		if (IsQuickOrderFlag) {
			LinearLayoutItemCart.setVisibility(View.VISIBLE);
		} else
			LinearLayoutItemCart.setVisibility(View.GONE);

		// The watcher is attached once here; each later setText on the search box, including the
		// cancel button's, triggers a rebuild.
		SearchTxtBOX.addTextChangedListener(textWatcher);
		cartBTN.setOnClickListener(this);
		cancelSearch.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		SearchBTN.setOnClickListener(this);
		TV_Title.setOnClickListener(this);

		// The current orientation selects the background image set by SharedObjects.
		getOrient = this.getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(this, getOrient, Background_ImagView);
	}

	/**
	 * Uses the search box's window token, so it works even when another view has focus in the same
	 * window.
	 */
	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(SearchTxtBOX.getWindowToken(), 0);
	}

	/**
	 * close this screen when the back button is pressed
	 **/
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * search TextWatcher: filters the items by name whenever the search text changes and refreshes the list
	 **/
	private TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Each keystroke re-parses the full list and removes non-matching items. Example: with
		// items "Paper" and "Pen" and text "pa", only "Paper" stays, because both sides are
		// lower-cased first.
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			/**
			 * reload all items, then drop the ones not matching the search text
			 **/
			GetServiceItemListResult getServiceItemListResultSearch = getAllGroup();

			// getAllGroup yields null while items is still empty, so the filter is skipped and the
			// list shows no records.
			if (getServiceItemListResultSearch != null) {
				for (ListOfItems listOfItems : getServiceItemListResultSearch.getListOfItems()) {
					for (int i = 0; i < listOfItems.getItemDTOs().size(); i++) {
						ItemDTOs itemDTOs = listOfItems.getItemDTOs().get(i);
						// A substring match, not a prefix match; an empty search string matches
						// every name.
						if (!itemDTOs.getName().toLowerCase().contains(s.toString().toLowerCase())) {
							listOfItems.getItemDTOs().remove(i);
							// Removing index i shifts the next item into slot i, so i is stepped
							// back to check that item too. Example: removing index 1 of [A,B,C]
							// moves C to 1, which the loop then tests.
							i--;
						}

					}
				}
			}
			// Refreshes even with a null result, which produces empty lists and the no-records
			// text.
			refreshTheExpandableList(getServiceItemListResultSearch);

		}
	};


	/**
	 * Forwards the same flags and service object this screen received, plus the tapped item's name
	 * as Title.
	 */
	public void sendToAssets() {
		Intent i = new Intent(this, ExpandableBaseAdapterAssetsPreview.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRequestable", isInterCompanyRequestable);
		bundle.putBoolean("isInterCompany", isInterCompany);
		bundle.putBoolean("isHideImages", isHideImages);
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", serviceDTOs);
		i.putExtras(bundle);
		startActivity(i);
	}

	/**
	 * Unlike sendToAssets, this sends the item's image path and description but not isHideImages;
	 * the image path is already blank when the item's group hides images.
	 */
	public void sendToAttributes(String imagePath, String description) {
		Intent i = new Intent(this, Attributes.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRequestable", isInterCompanyRequestable);
		bundle.putBoolean("isInterCompany", isInterCompany);
		bundle.putString("Description", description);
		bundle.putString("ImagePath", imagePath);
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", serviceDTOs);
		i.putExtras(bundle);
		startActivity(i);
	}

	/****************************************** very important methods to get groups And childs As List *******************************/
	// To get all the groups of the expandable list
	GetServiceItemListResult getAllGroup() {
		// Parses items fresh on every call, so callers such as the search filter can remove
		// children without touching the stored JSON; Gson returns null for the empty string.
		Gson gson = new Gson();
		Type listType = new TypeToken<GetServiceItemListResult>() {
		}.getType();
		GetServiceItemListResult getServiceItemListResult = gson.fromJson(items, listType);

		return getServiceItemListResult;
	}

	/**
	 * True only for a requestable service opened without the inter-company requestable flag:
	 * (requestable, flag) = (true, false) gives true, (true, true) gives false, and (false, any)
	 * gives false.
	 */
	public boolean checkForIsRequistableOrNo(ServiceDTOs serviceDTOs) {
		boolean isRequi = serviceDTOs.isRequestable();
		if (isRequi) {
			return isInterCompanyRequestable == true ? false : true;
		} else
			return false;
	}

	/****************************************************************************************/

	/**
	 * Shows a progress dialog and loads the service items in the background.
	 **/
	public void showProgressBarForHasItems() {
		// Indeterminate spinner with no title; it stays up until the Handler dismisses it, on
		// success or failure.
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", true);
		// The network call runs off the UI thread; results reach the screen only through the items
		// field and the Handler.
		new Thread() {
			public void run() {
				try {
					String RoleType = "";
					int interactorID = 0, SourceServiceID = 0, companyServiceID = 0;

					// The checks run in this order, so FROM_CATALOG wins over FROM_ACTION, which
					// wins over AnyClass. Example: both flags false and AnyClass 3 gives
					// "UnitAgent" with InteractorID; no match leaves "" and all IDs 0.
					if (SharedObjects.FROM_CATALOG) {
						RoleType = "";
					} else if (SharedObjects.FROM_ACTION) {
						RoleType = "CustomProvider";
						SourceServiceID = SourceServiceStepID;
						interactorID = 0;
					} else if (AnyClass == 2) {
						interactorID = 0;
						RoleType = "ServiceAgent";
					} else if (AnyClass == 3) {
						RoleType = "UnitAgent";
						interactorID = InteractorID;
					}

					// The two calls are the same; only companyServiceID differs, taking
					// interCompanyServiceID here and staying 0 otherwise.
					if (isInterCompany) {
						companyServiceID = interCompanyServiceID;
						items = getItems.getServiceItemList(SharedObjects.CURRENT_USERS_OBJECTS, RoleType, companyServiceID, SourceServiceID,
								interactorID, AssetsIdFromPref, ServiceID, "", "", "");
					} else {
						items = getItems.getServiceItemList(SharedObjects.CURRENT_USERS_OBJECTS, RoleType, companyServiceID, SourceServiceID,
								interactorID, AssetsIdFromPref, ServiceID, "", "", "");

					}

					// The raw list is also saved to shared preferences, as well as kept in items
					// for this screen.
					SharedPreferenceData.setItems(ExpandableBaseAdapterItemsPreview.this, items);
					// Set only after the call returns without throwing; any exception in the block
					// leaves it false.
					hasAsseteStatus = true;
				} catch (Exception e) {
					hasAsseteStatus = false;
				}

				// Posted on both the success and the failure path, so the progress dialog is
				// always dismissed.
				handler.sendEmptyMessage(0);

			}
		}.start();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread and
	 * may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			/**
			 * Dismiss progress when method done.
			 **/
			myProgressDialog.dismiss();
			// Connectivity is checked first, so with no connection the list is not shown even when
			// loading succeeded.
			if (!SharedObjects.checkInternetConnection(ExpandableBaseAdapterItemsPreview.this)) {
				Toast.makeText(ExpandableBaseAdapterItemsPreview.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT)
						.show();
			} else if (hasAsseteStatus) {
				// The parsed list is kept for later rebuilds and displayed unfiltered.
				GETSERVICEITEMLISTRESULT = getAllGroup();
				refreshTheExpandableList(GETSERVICEITEMLISTRESULT);
			}

			else
				Toast.makeText(ExpandableBaseAdapterItemsPreview.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT)
						.show();
		}
	};

	/**
	 * In this function Get list of groups and list of childs in every group, and for every child we make list of objects
	 **/
	public void refreshTheExpandableList(GetServiceItemListResult getServiceItemListResult) {

		// Must run first: it replaces groupsOfChilds and groupNames, which the new adapter takes
		// directly.
		getGroupsAndChildsAsList(getServiceItemListResult); /** must call in the first. **/

		// A new adapter is built on each refresh rather than notifying the old one, so filtering
		// and reloading both go through here.
		mAdapter = new MyExpandableListAdapter(groupsOfChilds, groupNames);
		setListAdapter(mAdapter);

		// Long presses open an empty context menu, because onCreateContextMenu only calls the
		// parent class.
		registerForContextMenu(getExpandableListView());

		// Every group starts expanded, so all items are visible without tapping headers.
		for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++)
			getExpandableListView().expandGroup(i);

		// Zero groups means either no data or every item filtered out; both show the themed
		// "NoRecords" text.
		if (mAdapter.getGroupCount() < 1) {
			/**
			 * Set noRecord tag equal "No Record"
			 **/
			noRecord.setVisibility(View.VISIBLE);
			noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
			noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
		} else {
			/**
			 * Set noRecord tag equal ""
			 **/
			noRecord.setVisibility(View.GONE);
			noRecord.setText("");
		}

		// Group indicator arrows are removed and a 3 px divider is set on each refresh.
		getExpandableListView().setDividerHeight(3);
		getExpandableListView().setGroupIndicator(null);

		/**
		 * open the clicked item: quick order dialog, assets, interactor or attributes screen.
		 **/
		getExpandableListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			// Registered again on each refresh; the new listener replaces the old one and reads
			// the current adapter.
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				hideSoftKeyboard();
				// Positions index the adapter's aligned lists, so the child is the same object the
				// row was drawn from.
				ItemDTOs c = (ItemDTOs) mAdapter.getChild(groupPosition, childPosition);
				ItemID = c.getItemID();
				Title = c.getName();
				String imagePath = c.getFullImagePath();
				String Description = c.getDescription();

				// Groups that hide images pass a blank image path to the attributes screen.
				if (c.getItemGroupHideImages()) {
					imagePath = "";
				}

				/**
				 * Save selected ItemsIdFromPref in PreferenceManager
				 **/
				PreferenceManager.getDefaultSharedPreferences(ExpandableBaseAdapterItemsPreview.this).edit()
						.putInt("ItemsIdFromPref", ItemID).commit();

				// Quick-order services never navigate: the tap only opens the quantity dialog for
				// this item.
				if (IsQuickOrderFlag) {
					alertDialogForNumberFreeEntry(ItemID, Title);
				} else {
					// When items do not come first, assets are not offered; when they do, a
					// service with assets goes to the assets screen first.
					if (!IsItemsFirst) {
						if (AnyClass == 2) {
							MediaClass med = new MediaClass();
							med.setServiceNo(ServiceID);
							Intent i = new Intent(ExpandableBaseAdapterItemsPreview.this, ServiceInteractor.class);
							Bundle bundle = new Bundle();
							// Passes the local row ID, not the server service ID.
							bundle.putInt("ServiceID", _ID);
							bundle.putString("Title", Title);
							bundle.putSerializable("serviceDTOs", serviceDTOs);
							i.putExtras(bundle);
							startActivity(i);
						} else {
							if (checkForIsRequistableOrNo(serviceDTOs)) {
								sendToAttributes(imagePath, Description);
							} else {
								sendToAttributes(imagePath, Description);
							}

						}

					} else {
						// HasAssets is checked only in the items-first branch.
						if (HasAssets) {
							sendToAssets();
						} else {
							if (AnyClass == 2) {
								MediaClass med = new MediaClass();
								med.setServiceNo(ServiceID);
								Intent i = new Intent(ExpandableBaseAdapterItemsPreview.this, ServiceInteractor.class);
								Bundle bundle = new Bundle();
								bundle.putInt("ServiceID", _ID);
								bundle.putString("Title", Title);
								bundle.putSerializable("serviceDTOs", serviceDTOs);
								i.putExtras(bundle);
								startActivity(i);
							} else {
								if (checkForIsRequistableOrNo(serviceDTOs)) {
									sendToAttributes(imagePath, Description);
								} else {
									sendToAttributes(imagePath, Description);
								}

							}
						}

					}
				}

				// Returns true so the list treats the click as handled.
				return true;
			}
		}

		);
	}

	/*************************************************************************************************/
	public void getGroupsAndChildsAsList(GetServiceItemListResult getServiceItemListResult) {
		// Both lists are replaced rather than cleared, so the previous adapter keeps the old lists
		// it was given.
		groupsOfChilds = new ArrayList<ArrayList<ItemDTOs>>();
		groupNames = new ArrayList<String>();

		if (getServiceItemListResult != null) {
			for (ListOfItems listOfItems : getServiceItemListResult.getListOfItems()) {
				/**
				 * To get the group name.
				 **/
				String groupLable = listOfItems.getName();
				/**
				 * get list of childs of the group.
				 **/
				List<ItemDTOs> childCursor = listOfItems.getItemDTOs();
				/**
				 * checked that the group is not empty, then we add group in groupNames arraylist.
				 **/
				if (childCursor.size() != 0) {
					// A group name is added only when it has children, and the same test guards
					// the child list below, keeping both lists the same length and index-aligned.
					groupNames.add(groupLable);
				}

				// Each group gets its own list; the field ends up pointing to the last group's
				// list.
				childsAsObjects = new ArrayList<ItemDTOs>();
				/** if the group has children, then set childrens into arraylist. **/
				if (childCursor.size() > 0) {
					for (ItemDTOs itemDTOs : childCursor) {
						childsAsObjects.add(itemDTOs);
					}
				}

				/** add the childsAsObjects arraylist of this group. **/
				if (childCursor.size() != 0) {
					groupsOfChilds.add(childsAsObjects);
				}

			}
		}
	}

	/***************---------------- MyExpandableListAdapter Class ----------------***************/
	public class MyExpandableListAdapter extends BaseExpandableListAdapter {

		/** Arraylist global variables for set header data. **/
		private ArrayList<String> groups;

		/** Arraylist global variables for set children data. **/
		private ArrayList<ArrayList<ItemDTOs>> groupOfChildOBJ;

		/**
		 * Constructor method for initialize this class.
		 **/
		MyExpandableListAdapter(ArrayList<ArrayList<ItemDTOs>> colors, ArrayList<String> groups) {

			// Keeps the lists passed in, so their index alignment is what getGroup and getChild
			// rely on.
			this.groups = groups;
			groupOfChildOBJ = colors;
		}

		public Object getChild(int groupPosition, int childPosition) {
			// Out-of-range positions raise the usual ArrayList index error.
			return groupOfChildOBJ.get(groupPosition).get(childPosition);

		}

		public long getChildId(int groupPosition, int childPosition) {
			// IDs are positions, so an item's ID changes when filtering moves it.
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return groupOfChildOBJ.get(groupPosition).size();

		}

		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		/**
		 * Inflates a new row on every call and never reuses convertView; two layouts are used,
		 * chosen by whether the item's group hides icons.
		 */
		public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			View row;
			ItemDTOs c = (ItemDTOs) getChild(groupPosition, childPosition);
			LayoutInflater inflater = getLayoutInflater();

			if (c.getItemGroupHideIcons()) {
				row = inflater.inflate(R.layout.list_item_icon_text_sub_catalog, parent, false);
				TextView textView2 = (TextView) row.findViewById(R.id.textValue);
				textView2.setText(c.getName());
				// The activity-level iconlogo field is overwritten with each row's icon view.
				iconlogo = (ImageView) row.findViewById(R.id.icon);
				iconlogo.setBackgroundDrawable(null);
				iconlogo.setVisibility(View.GONE);
			} else {
				row = inflater.inflate(R.layout.list_item_icon_text, parent, false);
				TextView textView2 = (TextView) row.findViewById(R.id.textValue);
				TextView textView3 = (TextView) row.findViewById(R.id.textValue1);
				TextView textView4 = (TextView) row.findViewById(R.id.textValue2);
				TextView textView5 = (TextView) row.findViewById(R.id.textValue3);

				// Splits the name into up to four text views. Example: "Pen\nBlue" gives two
				// pieces, so the first view shows "Pen" and the second "Blue".
				String s[] = c.getName().split("[\r||\n]");
				String s1 = "";
				String s2 = "";
				String s3 = "";
				String s4 = "";
				// split drops trailing empty pieces, so a name made only of separators gives no
				// pieces; the whole name then goes to the first view.
				if (s.length == 0) {
					s1 = c.getName();
				}
				// The last piece sets the layout: 1 piece gives the first view 4 lines and hides
				// the rest; 2 pieces give the second view 3 lines; 3 pieces give the third view 2
				// lines.
				for (int i = 0; i < s.length; i++) {
					if (i == 0) {
						s1 = s[0];
						if (s.length == 1) {
							textView2.setMaxLines(4);
							textView3.setVisibility(View.GONE);
							textView4.setVisibility(View.GONE);
							textView5.setVisibility(View.GONE);
						}
					} else if (i == 1) {
						s2 = s[1];
						if (s.length == 2) {
							textView3.setMaxLines(3);
							textView4.setVisibility(View.INVISIBLE);
							textView5.setVisibility(View.INVISIBLE);
						}
					} else if (i == 2) {
						s3 = s[2];
						if (s.length == 3) {
							textView4.setMaxLines(2);
							textView5.setVisibility(View.INVISIBLE);
						}
					} else {
						// Pieces from the fourth on are joined with no separator. Example:
						// "A\nB\nC\nD\nE" puts "DE" in the fourth view, limited to 1 line.
						s4 = s4 + s[i];
						if (s.length >= 4) {
							textView5.setMaxLines(1);
						}
					}
				}

				textView2.setText(s1);
				textView3.setText(s2);
				textView4.setText(s3);
				textView5.setText(s4);

				iconlogo = (ImageView) row.findViewById(R.id.icon);
				// An empty or "null" image path shows the bundled no-image icon instead of loading
				// anything.
				if (c.getImagePath().trim().length() == 0 || c.getImagePath().equalsIgnoreCase("null")
						|| c.getImagePath().equalsIgnoreCase(null)) {
					iconlogo.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_no_image));
				} else {
					String imagePath = c.getImagePath();
					String fullImagePath = SharedObjects.getfullImagePath(SharedObjects.USER_PROPERTY_OBJECT, imagePath);

					// Swaps the file extension before the query mark for a thumbnail name.
					// Example: ".../pic.jpg?v=2" becomes ".../pic_thumb.png?v=2"; a path with no
					// "?" is left unchanged.
					fullImagePath = fullImagePath.replaceAll("\\.[a-zA-Z|\\d]{1,10}\\?", "_thumb.png?");
					imageLoader.DisplayImage(fullImagePath, iconlogo);

				}
			}

			LinearLayout QuantityLinearLayout = (LinearLayout) row.findViewById(R.id.QuantityLinearLayout);
			// The quantity area in the row layout is hidden for every item on this screen.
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

		/**
		 * Group header rows take the theme's primary color as background and header color as text,
		 * on every redraw.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.expandable_list_custom, parent, false);
			row.setBackgroundColor(LanguageAndThemeHelper.getCurrentPrimaryColor());

			TextView textView = (TextView) row.findViewById(R.id.txtHeader);
			textView.setText(getGroup(groupPosition).toString());
			textView.setTextColor(LanguageAndThemeHelper.getCurrentHeaderColor());

			return row;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public boolean hasStableIds() {
			return true;
		}

	}

	/** reload the list when the activity comes back to the foreground. **/
	@Override
	protected void onRestart() {
		// Re-parses the stored JSON and rebuilds unfiltered, so any search text still in the box
		// no longer filters the list.
		GETSERVICEITEMLISTRESULT = getAllGroup();
		refreshTheExpandableList(GETSERVICEITEMLISTRESULT);
		super.onRestart();
	}

	/*******************************************
	 * method for appear AlertDialog for EntryItem
	 * 
	 * @param ItemID
	 * @param Title
	 *******************************************/
	@SuppressLint("InflateParams")
	protected void alertDialogForNumberFreeEntry(final int ItemID, String Title) {

		// The dialog view is inflated with no parent because the AlertDialog supplies its own
		// container.
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.alert_dialog_number_entry, null);

		final EditText QuantityEditText = (EditText) textEntryView.findViewById(R.id.ValueOfDialogEntryOfNumber);
		QuantityEditText.setHint(LanguageAndThemeHelper.getValue("Quantity"));
		new AlertDialog.Builder(ExpandableBaseAdapterItemsPreview.this).setTitle(Title).setView(textEntryView)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Add"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The typed text is stored in a field because convertAttributrsToJSON
						// reads it later on the worker thread.
						QuntityQuickOreder = QuantityEditText.getText().toString();

						// An empty entry closes the dialog with no request and no database change.
						if ((!QuntityQuickOreder.equalsIgnoreCase("")) && (!QuntityQuickOreder.equalsIgnoreCase(null))
								&& QuntityQuickOreder.length() != 0) {

							/*** if value number > 0 ***/
							if (Integer.parseInt(QuntityQuickOreder) != 0 && !QuntityQuickOreder.equalsIgnoreCase("0")) {
								// Started after QuntityQuickOreder and ItemID are set, since
								// addRequest and the attribute JSON read both fields.
								showProgressBarForaddRequestAsDraft();
								String ItemIDString = Integer.toString(ItemID);
								String QuntityQuickOrederString = QuntityQuickOreder;
								QuntityQuickOrederDictionary.put(ItemIDString, QuntityQuickOrederString);

								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("IsItemClicked", 1);
								dataToInsert1.put("QuantityOrder", QuntityQuickOrederString);
								// Marks the item row in the local Items table as clicked and
								// stores the quantity text.
								db.update("Items", dataToInsert1, "ItemId=?", new String[] { Long.toString(ItemID) });

								// Rebuilds the list from the stored JSON, which also drops any
								// active search filter.
								GETSERVICEITEMLISTRESULT = getAllGroup();
								refreshTheExpandableList(GETSERVICEITEMLISTRESULT);
							}
						}

					}
				}).setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
					// Clear empties the field and the stored quantity, then closes the dialog
					// without sending anything.
					public void onClick(DialogInterface dialog, int whichButton) {
						/*** Clear record way ***/
						QuntityQuickOreder = "";
						QuantityEditText.setText("");
						dialog.cancel();
					}
				}).show();
	}

	/** use add Request way when call quick order with out add cart way ***/
	public void showProgressBarForaddRequestAsDraft() {
		// Runs the network request off the UI thread, with no progress dialog; the outcome is
		// shown only through AddRequestAsDrafthandler.
		new Thread() {
			public void run() {
				try {
					// For inter-company services the ID is read from preferences under
					// "intercompanyServiceID"; otherwise 0 is sent.
					addRequest(isInterCompany ? PreferenceManager.getDefaultSharedPreferences(ExpandableBaseAdapterItemsPreview.this).getInt("intercompanyServiceID", 0) : 0);
				} catch (Exception e) {
					// Covers failures thrown before addRequest sets its own status, showing the
					// server-down text.
					addRequestStatus = false;
					GetDraftserviceError = LanguageAndThemeHelper.getValue("ServerDown");
				}

				// Always posted, so a failure is reported whether addRequest threw or set the
				// status itself.
				AddRequestAsDrafthandler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Success shows nothing. Failure shows the error text taken from the service response, or the
	 * server-down text when the request could not be made.
	 */
	private Handler AddRequestAsDrafthandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// As with loading, the connectivity message takes precedence over any request error.
			if (!SharedObjects.checkInternetConnection(ExpandableBaseAdapterItemsPreview.this)) {
				Toast.makeText(ExpandableBaseAdapterItemsPreview.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT)
						.show();
			} else if (!addRequestStatus) {
				/**
				 * show error message throw service.
				 **/
				Toast.makeText(ExpandableBaseAdapterItemsPreview.this, GetDraftserviceError, Toast.LENGTH_SHORT).show();
			}

		}
	};

	String responseResultForAddRequest = "", GetDraftserviceError = "";
	boolean GetDraftserviceErrorFlag = false;

	/**
	 * Posts one draft request for the last tapped item and stores the reply; it returns true on
	 * every path that does not throw, and the real outcome is left in addRequestStatus.
	 */
	public boolean addRequest(int intercompanyServiceID) throws ClientProtocolException, JSONException, IOException {
		String RequestAddAsDraft = "";
		// The endpoint URL is read from preferences.
		RequestAddAsDraft = PreferenceManager.getDefaultSharedPreferences(this).getString("RequestAddAsDraft", null);
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", "AccessFailed");
		// The default "AccessFailed" marks a missing cookie; GetCookie is asked to obtain one
		// before the preference is read again below.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", UserID);
		}

		// Re-read after a possible refresh, now with a null default.
		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
		String URL = RequestAddAsDraft;
		HttpClient client = new DefaultHttpClient();
		// Limits connecting, and each read of the response, to 10000 ms (10 s).
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		try {

			HttpPost post = new HttpPost(URL);

			// JSON is both sent and accepted, and the session cookie authenticates the call.
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");

			post.setHeader("cookie", CookieAsPre);

			// These locals shadow the fields of the same name, so the body uses fresh preference
			// values rather than those read in initialComponentDec.
			int AssetsIdFromPref = PreferenceManager.getDefaultSharedPreferences(this).getInt("AssetsIdFromPref", 0);
			json.put("serviceID", ServiceID);
			json.put("assetID", AssetsIdFromPref);

			json.put("itemID", ItemID);
			json.put("interCompanyServiceID", intercompanyServiceID);

			int stepID = PreferenceManager.getDefaultSharedPreferences(this).getInt("StepID", 0);
			int SourceServiceStepID = PreferenceManager.getDefaultSharedPreferences(this).getInt("SourceServiceStepID", 0);
			int AnyClass = PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass", 0);
			int InteractorID = PreferenceManager.getDefaultSharedPreferences(this).getInt("InteractorID", 0);
			int requesterID = PreferenceManager.getDefaultSharedPreferences(this).getInt("requesterID", 0);
			json.put("isAttributeGrouped", true);

			// AnyClass picks the role fields: 0 sends an empty role, 1 "CustomProvider" with
			// requesterID and the step IDs, 2 "ServiceAgent", 3 "UnitAgent"; any other value sends
			// no role keys.
			if (AnyClass == 0) {
				json.put("roleType", "");
				json.put("interactorID", 0);
				json.put("compositeServiceStepID", 0);
			} else if ((AnyClass == 1)) {
				json.put("roleType", "CustomProvider");
				json.put("interactorID", requesterID);
				json.put("compositeServiceStepID", SourceServiceStepID);
				json.put("referencedRequestStepID", stepID);
			} else if (AnyClass == 2) {
				json.put("roleType", "ServiceAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID", 0);
			} else if (AnyClass == 3) {
				json.put("roleType", "UnitAgent");
				json.put("interactorID", InteractorID);
				json.put("compositeServiceStepID", 0);
			}

			// The attribute list is embedded as a JSON string inside the body, not as a nested
			// object.
			json.put("jsonSerializedRequestAttributeDTOs", convertAttributrsToJSON().toString());

			// The body is encoded explicitly as UTF-8.
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			post.setEntity(se);

			HttpResponse response = client.execute(post);
			/** Checking response **/
			if (response != null) {

				// The reply is read only when a response object is present; otherwise
				// responseResultForAddRequest keeps its previous value.
				InputStream in = response.getEntity().getContent(); // Get the data in the entity

				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int current = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while (true) {
					// Reads up to 512 bytes per call into a growing buffer until read returns -1
					// at end of stream.
					current = bis.read(buffer);
					if (current == -1) {
						break;
					}

					baf.append(buffer, 0, current);
				}

				// Decoded with the platform's default charset.
				responseResultForAddRequest = new String(baf.toByteArray());

			}
			// Parsing and storing happen inside its own transaction; it also sets
			// GetDraftserviceErrorFlag, which the next lines turn into the status.
			examineJSONFileForAddRequest(db, responseResultForAddRequest, isAddToCart, UserID);

			if (!GetDraftserviceErrorFlag) {
				addRequestStatus = true;
			} else
				addRequestStatus = false;

		} catch (Exception e) {
			// Any failure inside the block, including a parse error, ends with addRequestStatus
			// false.
			e.printStackTrace();
			addRequestStatus = false;
		} finally {
			// Shut down on every path, so the client's connections are released even after an
			// exception.
			client.getConnectionManager().shutdown();
		}

		return true;
	}

	/**
	 * Parses the draft-request reply and, unless it carries an error, inserts a Requests row, its
	 * attribute groups and attributes, and its steps, then marks the request loaded. All writes
	 * share one transaction: a JSON error thrown mid-way skips setTransactionSuccessful, so
	 * endTransaction rolls every insert back.
	 */
	@SuppressWarnings("unused")
	public void examineJSONFileForAddRequest(SQLiteDatabase db, String responseOfAddRequest, boolean isAddToCart, int UserID)
			throws JSONException {

		db.beginTransaction();
		try {

		JSONObject allResponseResult = new JSONObject(responseOfAddRequest);
		String awnserResultForAddRequest = "";

		// The error test is a plain substring search over the whole reply text; on a match the
		// message shown to the user is read from the top-level "ErrorMessage" key.
		if (responseOfAddRequest.contains("ErrorMessage")) { /** check for String "ErrorMessage". **/
			JSONObject jsonObject = new JSONObject(responseOfAddRequest);
			GetDraftserviceError = jsonObject.getString("ErrorMessage");
			GetDraftserviceErrorFlag = true;

		} else {
			GetDraftserviceErrorFlag = false;

			// The result value is read as text and parsed again as JSON in the next step.
			awnserResultForAddRequest = allResponseResult.getString("RequestAddAsDraftResult");
		}

		if (!GetDraftserviceErrorFlag) {

			/******** Step1 ********/
			JSONObject RequestAddResult = new JSONObject(awnserResultForAddRequest);
			// RequestDTO is likewise read as text and parsed again below.
			String RequestDTO = RequestAddResult.getString("RequestDTO");

			/******** Step2 ********/
			JSONObject RequestDTOToJSON = new JSONObject(RequestDTO);
			String AssetName = RequestDTOToJSON.getString("AssetName");
			String CurrentStep = RequestDTOToJSON.getString("CurrentStep");
			String ExtraLine1 = RequestDTOToJSON.getString("ExtraLine1");
			String ExtraLine2 = RequestDTOToJSON.getString("ExtraLine2");
			String FinishDate = RequestDTOToJSON.getString("FinishDate");
			int ID = RequestDTOToJSON.getInt("ID");
			String InteractorName = RequestDTOToJSON.getString("InteractorName");
			String ItemName = RequestDTOToJSON.getString("ItemName");
			String RequestStatusName = RequestDTOToJSON.getString("RequestStatusName");
			String RequestStatusSystemName = RequestDTOToJSON.getString("RequestStatusSystemName");
			String ServiceName = RequestDTOToJSON.getString("ServiceName");
			String SubmitDate = RequestDTOToJSON.getString("SubmitDate");
			// Prefixed with "" so the BatchID value is stored as text.
			String batchIdSTR = "" + RequestDTOToJSON.getString("BatchID");

			/** for peaces **/
			String Price = RequestDTOToJSON.getString("Price");
			String Quantity = RequestDTOToJSON.getString("Quantity");
			String Receipt = RequestDTOToJSON.getString("Receipt");

			String IsNeutralEmotion = RequestDTOToJSON.getString("IsNeutralEmotion");
			int IsNeutralEmotionINT = 0;
			// Booleans arrive as text and are stored as 1 or 0; only "true", in any case, gives 1.
			if (IsNeutralEmotion.equalsIgnoreCase("true"))
				IsNeutralEmotionINT = 1;

			int isAsAgent = PreferenceManager.getDefaultSharedPreferences(this).getInt("AgentOrRequester", 0);
			int ReqOrPro = 0;
			// RequesOrProvides is 2 only when the "AgentOrRequester" preference is 2; every other
			// value stores 0.
			if (isAsAgent == 2) {
				ReqOrPro = 2;
			}
			ContentValues dataToIns = new ContentValues();
			dataToIns.put("UserId", UserID);
			dataToIns.put("AssetName", AssetName);
			dataToIns.put("Line1", ExtraLine1);
			dataToIns.put("Line2", ExtraLine2);
			dataToIns.put("CurrentStep", CurrentStep);
			dataToIns.put("FinishDate", FinishDate);
			dataToIns.put("IsAgent", 0);
			dataToIns.put("IsComposit", 0);
			dataToIns.put("IsLoaded", 0);
			dataToIns.put("IsProvider", 0);
			dataToIns.put("ItemName", ItemName);
			dataToIns.put("BatchID", batchIdSTR);

			dataToIns.put("InterActorName", InteractorName);
			dataToIns.put("RequestId", ID);
			dataToIns.put("RequeststatusName", RequestStatusName);
			dataToIns.put("ServiceName", ServiceName);
			dataToIns.put("SubmitDate", SubmitDate);
			dataToIns.put("RequesOrProvides", ReqOrPro);

			dataToIns.put("IsNeutralEmotion", IsNeutralEmotionINT);
			dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);

			/** for peaces **/
			dataToIns.put("Price", Price);
			dataToIns.put("Quantity", Quantity);
			dataToIns.put("Receipt", Receipt);

			/** Insert data. **/
			db.insert("Requests", "AssetName", dataToIns);

			/****************************** get last insert to the table requests ******************************/

			Cursor getLastRowID2 = db.rawQuery("SELECT * FROM Requests ORDER BY _id", null);
			// Reads the row with the highest _id, taken as the Requests row just inserted; its ID
			// becomes the foreign key for groups and steps.
			if (getLastRowID2 != null)
				if (getLastRowID2.moveToLast()) {
					do {
						if (getLastRowID2.isLast()) {
							int idToGet2 = getLastRowID2.getColumnIndex("_id");
							idToGetOfRequest = getLastRowID2.getInt(idToGet2);
							break;
						}
					} while (getLastRowID2.moveToNext());
				}
			getLastRowID2.close();

			/******** Step3 ********/
			if (responseOfAddRequest.contains("RequestAttributeGroupsDTOs")) {
				// Attribute groups are parsed only when the reply text contains the key name;
				// otherwise no Groups or RequestAttribute rows are written.
				JSONArray RequestAttributeGroupsDTOsArray = new JSONArray();
				RequestAttributeGroupsDTOsArray = RequestDTOToJSON.getJSONArray("RequestAttributeGroupsDTOs");
				for (int i = 0; i < RequestAttributeGroupsDTOsArray.length(); i++) {
					JSONObject RequestGroups = RequestAttributeGroupsDTOsArray.getJSONObject(i);

					/******** Step4 ********/
					int AttributeGroupID = RequestGroups.getInt("AttributeGroupID");
					// Each group is inserted before its attributes, because those rows need the
					// group's local _id.
					String AttributeGroupName = RequestGroups.getString("AttributeGroupName");

					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("AttGroupID", AttributeGroupID);
					dataToInsert.put("AttGroupName", AttributeGroupName);
					// Links the group to the local request row, not to the server request ID.
					dataToInsert.put("RequestIdFk", idToGetOfRequest);

					/** Insert data. **/
					db.insert("Groups", "AttributeGroupID", dataToInsert);

					/****************************** get last insert to the table Group ******************************/
					int toGetGroupID = 0;
					// Same highest-_id lookup as for Requests, giving this group's local ID for
					// GroupID_FK.
					Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
					if (getLastRowIdForGroup != null)
						if (getLastRowIdForGroup.moveToLast()) {
							do {
								if (getLastRowIdForGroup.isLast()) {
									toGetGroupID = getLastRowIdForGroup.getColumnIndex("_id");
									toGetGroupID = getLastRowIdForGroup.getInt(toGetGroupID);
									break;
								}
							} while (getLastRowIdForGroup.moveToNext());
						}
					getLastRowIdForGroup.close();

					JSONArray RequestGroupsArray = new JSONArray();
					RequestGroupsArray = RequestGroups.getJSONArray("RequestAttributeDTOs");
					for (int j = 0; j < RequestGroupsArray.length(); j++) {
						JSONObject RequestAttribute = RequestGroupsArray.getJSONObject(j);

						/******** Step5 ********/
						int AttributGroupID = Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
						// Six specific server group IDs are remapped to 1 through 6 before
						// storing; any other ID is stored unchanged.
						if (AttributGroupID == 303) {
							AttributGroupID = 1;
						} else if (AttributGroupID == 307) {
							AttributGroupID = 2;
						} else if (AttributGroupID == 305) {
							AttributGroupID = 3;
						} else if (AttributGroupID == 304) {
							AttributGroupID = 4;
						} else if (AttributGroupID == 318) {
							AttributGroupID = 5;
						} else if (AttributGroupID == 324) {
							AttributGroupID = 6;
						}

						String AttributeTypeID = RequestAttribute.getString("AttributeTypeID");
						String AttributeTypeValueTypeName = RequestAttribute.getString("AttributeTypeValueTypeName");
						String FormatCategoryID = RequestAttribute.getString("FormatCategoryID");
						String Formula = RequestAttribute.getString("Formula");
						String Hint = RequestAttribute.getString("Hint");
						String ID1 = RequestAttribute.getString("ID");
						String IsComputed = RequestAttribute.getString("IsComputed");
						String IsProviderEditable = RequestAttribute.getString("IsProviderEditable");
						String IsProviderVisible = RequestAttribute.getString("IsProviderVisible");
						String IsRequesterEditable = RequestAttribute.getString("IsRequesterEditable");
						String IsRequesterVisible = RequestAttribute.getString("IsRequesterVisible");
						String IsRequired = RequestAttribute.getString("IsRequired");
						String Name = RequestAttribute.getString("Name");
						String Regex = RequestAttribute.getString("Regex");
						String RequestStepID = RequestAttribute.getString("RequestStepID");
						String SequenceNo = RequestAttribute.getString("SequenceNo");
						String SourceAttributesID = RequestAttribute.getString("SourceAttributeID");

						String Value = "" + RequestAttribute.getString("Value");

						// Each visibility or editability flag becomes 1 only for "true", ignoring
						// case, and 0 otherwise.
						int IsProviderEditableForINT = 0;
						if (IsProviderEditable.equalsIgnoreCase("true"))
							IsProviderEditableForINT = 1;

						int IsProviderVisibleForINT = 0;
						if (IsProviderVisible.equalsIgnoreCase("true"))
							IsProviderVisibleForINT = 1;

						int IsRequesterVisibleForINT = 0;
						if (IsRequesterVisible.equalsIgnoreCase("true"))
							IsRequesterVisibleForINT = 1;

						int IsRequesterEditableForINT = 0;
						if (IsRequesterEditable.equalsIgnoreCase("true"))
							IsRequesterEditableForINT = 1;

						String AttachmentOriginalName = "" + RequestAttribute.getString("AttachmentOriginalName");
						String ReturnType = "" + RequestAttribute.getString("ReturnType");

						String ShowValue = "";

						String imageURL = "";

						// ShowValue is the display text, chosen by ReturnType; for attachments
						// Value is also kept as the image URL.
						if (ReturnType.equalsIgnoreCase("Attachment")) {
							imageURL = Value + "";
							// A non-blank original file name is shown as is. Example:
							// AttachmentOriginalName "report.pdf" gives ShowValue "report.pdf".
							if (AttachmentOriginalName.trim().length() != 0 && !AttachmentOriginalName.equals(null)
									&& !(AttachmentOriginalName.equalsIgnoreCase("null") && Value.trim().length() != 0)) {
								ShowValue = AttachmentOriginalName;
							} else if (Value.trim().length() != 0 && !Value.equalsIgnoreCase("null") && !Value.equals(null)) {
								// Otherwise the attribute name gets Value's text after the last
								// dot. Example: Name "Invoice" and Value "files/a.b.pdf" give
								// "Invoice.pdf"; a Value with no dot gives "Invoice".
								if (Value.contains(".")) {
									int dotPosition = Value.lastIndexOf(".");
									String fileFormate = Value.substring(dotPosition + 1);
									ShowValue = Name + "." + fileFormate;
								} else
									ShowValue = Name;
							} else {
								ShowValue = "";
							}

						} else if (ReturnType.equalsIgnoreCase("Record")) {
							// Record values are Base64 text; the decoded string goes to
							// getInsideName, and a blank or "null" value leaves ShowValue empty.
							if (Value.trim().length() != 0 && !Value.equalsIgnoreCase("null")) {
								byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								ShowValue = GetAttributeTypeRecordAttributeList.getInsideName(valueOfDecodedBytes, false, false);
							}

						} else if (ReturnType.equalsIgnoreCase("RecordSet")) {
							// RecordSet values are Base64-encoded JSON whose
							// "ObservableCollection`1" array holds one entry per record.
							if (Value.trim().length() != 0 && !Value.equalsIgnoreCase("null")) {
								byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
								JSONArray ObservableCollection = new JSONArray();
								ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");
								String recordSetCollectionName = "";
								// Only the first record's name is kept; a second record adds
								// ",...", and later ones add nothing. Example: three records named
								// X, Y, Z give "X,...".
								for (int k = 0; k < ObservableCollection.length(); k++) {
									JSONArray ObservableCollectionArray = new JSONArray();
									ObservableCollectionArray = ObservableCollection.getJSONArray(k);
									String insideName = GetAttributeTypeRecordAttributeList.getInsideName(ObservableCollectionArray.toString(),
											false, false);
									if (k == 0)
										recordSetCollectionName = insideName;
									else if (k == 1)
										recordSetCollectionName = recordSetCollectionName + ",...";
								}

								ShowValue = recordSetCollectionName;
							}

						} else {
							// Any other return type shows the raw value.
							ShowValue = Value;
						}

						String ExtendedValue = RequestAttribute.getString("ExtendedValue");

						String Prefix = "" + RequestAttribute.getString("Prefix");

						ContentValues dataToIns2 = new ContentValues();
						// AttributesGroupID holds the remapped ID, while GroupID_FK links to the
						// local Groups row.
						dataToIns2.put("AttributesGroupID", AttributGroupID);
						dataToIns2.put("ReturnType", ReturnType);
						dataToIns2.put("AttributeTypeID", AttributeTypeID);
						dataToIns2.put("FormatCategoryID", FormatCategoryID); /** Important to understand the type of attribute **/
						dataToIns2.put("GridID", 0);
						dataToIns2.put("Hint", Hint);
						dataToIns2.put("ID", ID1);
						dataToIns2.put("IsLoaded", 0);
						dataToIns2.put("IsProviderEditable", IsProviderEditableForINT);
						dataToIns2.put("IsProviderVisible", IsProviderVisibleForINT);
						dataToIns2.put("IsRequesterEditable", IsRequesterEditableForINT);
						dataToIns2.put("IsRequesterVisible", IsRequesterVisibleForINT);
						dataToIns2.put("IsRequired", IsRequired);
						dataToIns2.put("Name", Name);
						dataToIns2.put("Regex", Regex);
						dataToIns2.put("RequestStepID", RequestStepID);
						dataToIns2.put("SequenceNo", SequenceNo);
						dataToIns2.put("SourceAttributesID", SourceAttributesID);
						dataToIns2.put("TypeName", "");
						dataToIns2.put("Value", Value);
						dataToIns2.put("UserAccount", UserID);
						dataToIns2.put("GroupID_FK", toGetGroupID);
						dataToIns2.put("AttTypeValueTypeName", AttributeTypeValueTypeName);
						dataToIns2.put("AttributeValue", AttachmentOriginalName);
						dataToIns2.put("ExtendedValue", ExtendedValue);

						dataToIns2.put("AttachmentImageURL", imageURL + "");
						dataToIns2.put("ShowValue", ShowValue + "");
						dataToIns2.put("Prefix", Prefix + "");

						/** Insert data. **/
						db.insert("RequestAttribute", "Hint", dataToIns2);

					}
				}
			}

			/******** Step6 ********/

			JSONArray RequestStepDTOsArray = new JSONArray();
			// Steps are read for every successful reply, and getJSONArray throws if
			// "RequestStepDTOs" is absent, which rolls the whole transaction back.
			RequestStepDTOsArray = RequestDTOToJSON.getJSONArray("RequestStepDTOs");
			for (int j = 0; j < RequestStepDTOsArray.length(); j++) {
				JSONObject RequestSteps = RequestStepDTOsArray.getJSONObject(j);
				/******** Step7 ********/
				String AssignableInteractorTypeID = RequestSteps.getString("AssignableInteractorTypeID");
				String AssignableRoleTypeID = RequestSteps.getString("AssignableRoleTypeID");
				String ExtraLine1OfSteps = RequestSteps.getString("ExtraLine1");
				String ExtraLine2OfSteps = RequestSteps.getString("ExtraLine2");
				String FinishDateOfSteps = RequestSteps.getString("FinishDate");
				String HasAcknowledgment = RequestSteps.getString("HasAcknowledgment");
				String HasAttributes = RequestSteps.getString("HasAttributes");
				String HasNotification = RequestSteps.getString("HasNotification");
				String IsAcknowledgment = RequestSteps.getString("IsAcknowledgment");
				String IsAssignable = RequestSteps.getString("IsAssignable");
				String IsComposite = RequestSteps.getString("IsComposite");
				String IsMainStream = RequestSteps.getString("IsMainStream");
				String IsNotification = RequestSteps.getString("IsNotification");
				String Name = RequestSteps.getString("Name");
				String ParentRequestStepID = RequestSteps.getString("ParentRequestStepID");
				String ProviderComments = RequestSteps.getString("ProviderComments");
				String ProviderName = RequestSteps.getString("ProviderName");
				String RequestID = RequestSteps.getString("RequestID");
				String SequenceNo = RequestSteps.getString("SequenceNo");
				String StartDate = RequestSteps.getString("StartDate");
				String StepStatusName = RequestSteps.getString("StepStatusName");
				String StepStatusSystemName = RequestSteps.getString("StepStatusSystemName");
				String StepTypeName = RequestSteps.getString("StepTypeName");
				int IsRequesterVisibleINT = 0, IsProviderVisibleINT = 0;
				String IsRequesterVisible = RequestSteps.getString("IsRequesterVisible");
				String IsProviderVisible = RequestSteps.getString("IsProviderVisible");
				// Visibility flags become 1 or 0 as for attributes; the other step flags are
				// stored as their original text.
				if (IsRequesterVisible.equalsIgnoreCase("true"))
					IsRequesterVisibleINT = 1;
				if (IsProviderVisible.equalsIgnoreCase("true"))
					IsProviderVisibleINT = 1;

				ContentValues dataToIns3 = new ContentValues();
				dataToIns3.put("Comment", ProviderComments);
				dataToIns3.put("FinishDate", FinishDateOfSteps);
				dataToIns3.put("HasAchnowledgment", HasAcknowledgment);
				dataToIns3.put("HasAttributes", HasAttributes);
				dataToIns3.put("HasNotification", HasNotification);
				dataToIns3.put("IsAchnowledgment", IsAcknowledgment);
				dataToIns3.put("IsComposite", IsComposite);
				dataToIns3.put("IsLoaded", 0);
				dataToIns3.put("IsMainStream", IsMainStream);
				dataToIns3.put("IsController", 0);
				dataToIns3.put("IsNotification", IsNotification);
				dataToIns3.put("IsSelected", 0);
				dataToIns3.put("Name", Name);
				dataToIns3.put("ParentStepId", ParentRequestStepID);
				dataToIns3.put("ProvideName", ProviderName);
				dataToIns3.put("ProviderRoleID", 0);
				dataToIns3.put("RequestID", RequestID);
				dataToIns3.put("RequestStepID", 0);
				dataToIns3.put("RequestSteoName", StepTypeName);
				dataToIns3.put("RequestStepStatus", StepStatusName);
				dataToIns3.put("RequestStepSystemStatus", StepStatusSystemName);
				dataToIns3.put("SequenseNo", SequenceNo);
				dataToIns3.put("StartDate", StartDate);
				// UserAccount is stored as the literal text "null", not as SQL NULL.
				dataToIns3.put("UserAccount", "null");
				// Links each step to the local request row found after the Requests insert.
				dataToIns3.put("RequestID_FK", idToGetOfRequest);

				dataToIns3.put("AssignableInteractorID", AssignableInteractorTypeID);
				dataToIns3.put("AssignableRoleID", AssignableRoleTypeID);
				dataToIns3.put("IsAssignable", IsAssignable);
				dataToIns3.put("Line1", ExtraLine1OfSteps);
				dataToIns3.put("Line2", ExtraLine2OfSteps);
				dataToIns3.put("StepTypeID", 0);
				dataToIns3.put("IsRequesterVisible", IsRequesterVisibleINT);
				dataToIns3.put("IsProviderVisible", IsProviderVisibleINT);

				/** Insert data. **/
				db.insert("RequestStep", "Line2", dataToIns3);

			}
			// The request is marked loaded only after its attributes and steps are written, all
			// within the same transaction.
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsLoaded", 1);
			db.update("Requests", dataToInsert1, "_id=?", new String[] { Long.toString(idToGetOfRequest) });

			addRequestStatus = true;
		} else
			addRequestStatus = false;
		// Reached on both the stored and the error-message paths, so an error reply still commits,
		// with nothing written.
		db.setTransactionSuccessful();
		} finally {
			// Ends the transaction in every case; without the success mark above, the inserts are
			// rolled back.
			db.endTransaction();
		}

	}

	/** builds the quick order quantity attribute as JSON **/
	public JSONObject convertAttributrsToJSON() throws JSONException {

		// Builds {"jsonValues":[{...}]} with one attribute carrying the quick-order quantity;
		// addRequest sends it as a string.
		ArrayList<JSONObject> list = new ArrayList<JSONObject>();
		JSONObject attributes = new JSONObject();
		attributes.put("AttributeGroupID", 303);
		// Uses the current value of QucikOrderServiceAttributeID, which starts at 0.
		attributes.put("SourceAttributeID", QucikOrderServiceAttributeID);
		// Value and ExtendedValue both carry the quantity text typed in the dialog. Example: "3"
		// gives Value "3" and ExtendedValue "3".
		attributes.put("Value", QuntityQuickOreder);
		attributes.put("ExtendedValue", QuntityQuickOreder);
		list.add(attributes);
		JSONArray jsArray = new JSONArray(list);
		JSONObject result = new JSONObject();

		result.put("jsonValues", jsArray);
		return result;

	}
}
