/*
 * Shows the signed-in user's draft requests as a cart list read from the local Requests table,
 * keeps that table in step with the server, and submits the whole cart. Network work runs on plain
 * threads that write result flags and strings into fields, then send an empty message to one of
 * several Handlers; those read the fields on the UI thread and rebuild the cursor, CursorAdapter,
 * total and empty-state views. Submitting follows this order: cart button, company-extra fetch,
 * optional address dialog and payment-method choice, then the draft-processing call, whose receipt
 * page returns on request code 1 and triggers a fresh refresh. Static fields carry the user id,
 * launch flags and chosen addresses across instances and callbacks.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetCurrentCompanyExtra;
import com.midatra.actware.roid.services.GetInteractorAddressList;
import com.midatra.actware.roid.services.GetReceipt;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the SimpleDateFormat built without a locale in addToCart; the
 * activity also acts as the click listener for the title bar and the address dialog buttons.
 */
@SuppressLint("SimpleDateFormat")
public class MyCart extends Activity implements View.OnClickListener {
	
	/**
	 * Static, so it is set once when the class loads and then shared by every instance; onCreate
	 * overwrites it from the UserQRID preference in QR mode, and createIntentToLunchHomePage
	 * writes the UserID preference back. Every Requests query, delete and insert in this class
	 * filters or stamps rows with it.
	 */
	static int userID = SharedObjects.CURRENT_USERS_OBJECTS._ID;
	
	ExpandableListAdapter mAdapter;
	/**
	 * Written by cancelRequest on the worker thread: true when the server answers
	 * CancelRequestResult true, false when the call throws; handler3 reads it to pick the toast.
	 */
	boolean requestCancelStatus;
	
	SQLiteDatabase db = null;
	ListView requestDetailsListView = null;

	/**
	 * Cursor currently bound to the list; each refresh handler replaces it with a new getAll
	 * result and passes it to startManagingCursor so the activity handles its lifecycle.
	 */
	Cursor model = null;
	ListView MyRequestListView = null;
	AccountAdapter adapter = null;
	ProgressDialog myProgressDialog = null;
	ProgressDialog myProgressDialog2 = null;
	ProgressDialog myProgressDialog3 = null;
	ProgressDialog myProgressDialog4 = null;
	/**
	 * Built with this activity while the instance is constructed; showProgressBarForGetReceipt
	 * calls it from a worker thread.
	 */
	GetReceipt getReceipt = new GetReceipt(this);
	ImageView cartAdd = null;

	int IsCartLoaded = 0;
	/**
	 * Server-side request id of the row last tapped or long-pressed; cancelRequest sends this
	 * value, so a long press must come before the cancel menu item.
	 */
	int requestId = 0;
	int cartPageCount = 0;
	/**
	 * Local _id of the row last tapped; examineJSONFileForRequestDetails uses it as the foreign
	 * key for inserted groups and steps and to mark that row loaded.
	 */
	int idOfRequest = 0;
	/**
	 * Local _id of the row last long-pressed; after a successful cancel, cancelRequest updates
	 * exactly that Requests row.
	 */
	int RequestIDPKOnLONG = 0;
	/**
	 * Read from the IsAsAgent extra, 0 when absent, and sent as the agent flag in every server
	 * call here.
	 */
	int isAsAgent = 0;
	/**
	 * Mode value stored in the RequesOrProvides column: 0 for a normal cart, 2 when opened as
	 * agent. Every local Requests query and delete is filtered by it, so the two carts never mix.
	 */
	int ReqOrProOrAgent = 0;
	int ServiceID = 0;
	
	PullToRefreshListView pullToRefreshView = null;
	
	/**
	 * Set by parseAndInsertAllRequests on the worker thread; handler reads it to decide whether to
	 * warn that the server could not be reached.
	 */
	boolean getCartStatus = false;
	/**
	 * True after addToCart examined a response or caught an HTTP error, false when parsing the
	 * response threw; handler4 shows the generic server error only when it is false.
	 */
	boolean getCartStatusError = false;
	/**
	 * Set when addToCart receives a non-empty result or the receipt list downloads; handler4 and
	 * handler5 open the receipt page only when it is true.
	 */
	boolean receiptDownloadStatus = false;
	/**
	 * True only when the draft-processing call returned a non-empty result; handler4 then clears
	 * the local drafts.
	 */
	boolean addToCartStatus = false;
	boolean getRequestDetails = true;

	/**
	 * Filled by examinJSONResponse from IsBillingAddress and IsShippingAddress, true only for the
	 * text true in any case; they decide whether the address dialog appears and which of its
	 * fields are required.
	 */
	boolean isBillingAddressBoolean = false;
	boolean isShippingAddressBoolean = false;
	/**
	 * Result of the address download in showProgressBarForGetInteractoeAddresses, read by
	 * handler7; isAsShibppingWay remembers which field the chooser fills afterwards.
	 */
	boolean gettingAddressStatus = false;
	boolean isAsShibppingWay = false;
	/**
	 * True only when both the company-extra fetch and examinJSONResponse finished without
	 * throwing.
	 */
	boolean currentCompanyExtraStatus = false;
	
	ImageView BTN_Up=null;
	
	
	GetCurrentCompanyExtra getCurrentCompanyExtra = null;
	
	/**
	 * Raw body of the draft-processing response; it stays empty when no response arrived, which
	 * makes the later JSON parse fail.
	 */
	String responseResultForAddToCart = "";
	/**
	 * Labels from the company-extra response; the two address labels become the hints of the
	 * address fields.
	 */
	String CartBillingAddressLabel = "";
	String CartShippingAddressLabel = "";
	String CartBillingAddressTranslations = "";
	String CartShippingAddressTranslations = "";
	String IsBillingAddress = "";
	String IsShippingAddress = "";
	String responseResultOfCancelRequest = "";
	String ServiceName = "";
	
	TextView TV_Title=null;
	TextView noRecord = null;
	
	GetInteractorAddressList getInteractorAddressList = null;

	AlertDialog alertDialog = null;
	
	AlertDialog PayemntMethoddialog = null;


	
	LinearLayout linearLayoutShippingAddress = null;
	LinearLayout linearLayoutBillingAddress = null;

	

	View headerView = null;
	View footerView = null;
	
	ProgressBar progressBar = null;
	
	/**
	 * Chosen saved-address ids sent with the cart; static, so a choice survives a new instance and
	 * stays until another address is picked. 0 means nothing was chosen.
	 */
	static int billingAddressID = 0;
	static int shippingAddressID = 0;
	
	/**
	 * Sent as the free-form address values; choosing a saved address resets the matching one to an
	 * empty string.
	 */
	static String billingAddressJSON = "";
	static String shippingAddressJSON = "";
	
	/**
	 * Fields of the latest address dialog, kept static so the address chooser and the Done check
	 * reach the same views.
	 */
	static EditText ShippingAddressEDT = null;
	static EditText BillingAddressEDT = null;
	
	/**
	 * Key of the chosen payment method, or null after ShowSingleChoiseDialogForPaymentMethodes
	 * resets it; sent as paymentMethod and compared in handler4 to pick the receipt page title.
	 */
	String SelectedPayemntMethodKey ="";
	
	/**
	 * Set by the Done button when every required address field is filled; the payment chooser
	 * clears it when its click reports no checked item.
	 */
	boolean submitToCart = false;
	/**
	 * True once a payment method is settled: at once when there are zero or one methods, or after
	 * the user picks one in the dialog. The Done button submits only when both flags are true.
	 */
	boolean SelectedPayemntMethodKeyboolean = false;
	/**
	 * Launch flags from the intent extras, held static so the static createIntentToLunchHomePage
	 * can read isFromQR; a value of 1 means the QR user id is in use.
	 */
	static int isFromQR = 0;
	static boolean PublicQR = false;
	static boolean IsFromItem = false;
	/**
	 * Message handler4 shows when the server rejects the cart; taken from the response
	 * ErrorMessage field or from the HTTP error text.
	 */
	String ErrorMessage = "";
	/**
	 * Result string of the draft-processing call, passed to the web view as ReciptURL.
	 */
	String HTMLData = "";
	
	boolean IsFromWebView = false;
	ImageView Background_ImagView = null;
	
	 int getOrient =0;
	 TextView txtPriceValue = null;
	 /**
	  * Parallel arrays built from the payment map: display names and keys at the same index.
	  */
	 String[] PaymentMethodesArray;
	 String[] keyPaymentMethodesArray;
	//**********************************************************************************
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_cart);
		
		// The activity expects extras; getExtras returns null without them, and the first read
		// would then throw. isFromQR, PublicQR and IsFromItem are static and are overwritten on
		// every launch.
		Bundle bundle = getIntent().getExtras();
		isFromQR =  bundle.getInt("isFromQR",0);
		PublicQR = bundle.getBoolean("PublicQR",false);
		IsFromItem = bundle.getBoolean("IsFromItem",false);
		
		// Views must be looked up before the title is set and before initialControl touches the
		// buttons.
		initialComponentDec();
		TV_Title.setText(LanguageAndThemeHelper.getValue("MyCart"));
		isAsAgent = bundle.getInt("IsAsAgent");
		
		IsFromWebView = bundle.getBoolean("IsFromWebView", false);

		// Any nonzero IsAsAgent maps to mode 2, e.g. 1 gives 2 and 0 gives 0; the mode must be set
		// before initialControl and getAll, which filter by it.
		if(isAsAgent == 0)
		{
			ReqOrProOrAgent = 0;
		}
		
			else{
	   			 ReqOrProOrAgent = 2;
		      }
		
		// Restores mYourObject from the same key onSaveInstanceState writes.
		if(savedInstanceState != null){ 
			mYourObject = savedInstanceState.getParcelable("yourObject");
 		} 				
		
		// In QR mode every query below runs for the QR user, whose id defaults to 0 when the
		// preference is missing.
		if(isFromQR == 1)
		{
			
							SharedPreferences getSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
							userID =  getSharedPreferences.getInt("UserQRID", 0);
							
		}
		
		// All local reads and writes in this activity, including those on worker threads, go
		// through this one database handle.
		db = SharedContent.db;
		
		// Enables the cart button only when the user already has local draft rows; it also sets
		// cartAdd, which the refresh below disables.
		initialControl();
		
		// The current orientation selects which background image SharedObjects applies.
		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(this, getOrient, Background_ImagView);
		MyRequestListView = (ListView) findViewById(android.R.id.list);
		
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		// Starts a server refresh at once; the local rows bound below show until handler replaces
		// them.
		showProgressBarForGetCart();
		
		// Header and footer are attached before setAdapter, which older ListView versions require.
		createHeaderAndFooter();
		// The first binding uses whatever drafts are already stored locally, so the list is not
		// blank while the refresh runs.
		model = getAll(db);
		startManagingCursor(model);
		adapter = new AccountAdapter(model);
		MyRequestListView.setAdapter(adapter);
		MyRequestListView.setOnItemClickListener(onListClick);
		MyRequestListView.setOnItemLongClickListener(onListLongClick);
		
//		'No records Text view
		if(model.getCount()< 1)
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
		
		// The total comes from a separate query, not from model; e.g. rows priced 10.25 and 2.333
		// show 12.58.
		txtPriceValue.setText(""+getTotalCount());
		// Header and footer hide when there are no drafts, leaving only the empty message.
		if(model.getCount() == 0)
		{
			headerView.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
		}
		else{
			headerView.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
		}
		
		// A pull runs the same refresh as on launch; handler then starts GetDataTask to end the
		// pull animation.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh() {
            	showProgressBarForGetCart();
            }
        });
		
		// Deletes every row of ComposeAttgroup each time the cart opens, since no where clause is
		// given.
		db.delete("ComposeAttgroup", null, null);

		}
//**************************************************************************

	/**
	*@function  createHeaderAndFooter()
	*@returnType void
	*@methodType setter
	*/
public void createHeaderAndFooter() {

		// Builds a themed column header and a total footer; txtPriceValue is kept as a field so
		// every refresh can rewrite the total.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	headerView = inflater.inflate(R.layout.cart_header, null, false);
	headerView.setBackgroundColor(LanguageAndThemeHelper
			.getCurrentThemeColor());
	TextView txtQuantity = (TextView) headerView.findViewById(R.id.Quantity);
	TextView txtPrice = (TextView) headerView.findViewById(R.id.Price);
	TextView txtDescription = (TextView) headerView
			.findViewById(R.id.Description);
	txtQuantity.setText(LanguageAndThemeHelper.getValue("QTYNew"));
	txtPrice.setText(LanguageAndThemeHelper.getValue("Price"));
	txtDescription.setText(LanguageAndThemeHelper
			.getValue("CartDescription"));
	txtQuantity.setTextColor(LanguageAndThemeHelper
			.getCurrentThemeTextColor());
	txtPrice.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
	txtDescription.setTextColor(LanguageAndThemeHelper
			.getCurrentThemeTextColor());
	footerView = inflater.inflate(R.layout.cart_footer, null, false);
	footerView.setBackgroundColor(LanguageAndThemeHelper
			.getCurrentThemeColor());
	txtPriceValue = (TextView) footerView.findViewById(R.id.PriceValue);
	TextView txtTotal = (TextView) footerView.findViewById(R.id.Total);
	txtTotal.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
	txtTotal.setText(LanguageAndThemeHelper.getValue("Total") + ": ");
	txtPriceValue.setText("");
	txtPriceValue.setTextColor(LanguageAndThemeHelper
			.getCurrentThemeTextColor());

	// Both are added as not selectable, so taps on them never reach onListClick and every reported
	// id is a Requests _id.
	MyRequestListView.addHeaderView(headerView, null, false);
	MyRequestListView.addFooterView(footerView, null, false);

}
	/**
	 * 		onRestart 
	 */
	@Override
	protected void onRestart() {
		 
		// Returning to this screen always refreshes from the server, so the list reflects server
		// state after another screen was on top.
		showProgressBarForGetCart();
		super.onRestart();
	}
	
	/**
	 * 					onClick
	 */

	@Override
	public void onClick(View v) {
		// Handles the title-bar back arrow and the buttons of the address dialog, which registers
		// this activity as their listener.
		switch (v.getId()) 
		{
// Back Button
	case R.id.Up:
		
		// Agent mode not opened from an item finishes and starts AAW_MainAccounts_Login with
		// CLEAR_TOP, and createIntentToLunchHomePage also restores the normal user id in QR mode.
		// Every other path only finishes, with a slide transition in the plain case.
		if(ReqOrProOrAgent == 2)
		{
			if(IsFromItem)
				finish();
			else
			{
				if(PublicQR)
				{
					finish();
				}else
				{
					finish();
				}
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				startActivity(createIntentToLunchHomePage(this));
			}
		}else
		{
			if(IsFromItem)
				finish();
			else if(PublicQR)
			{
				finish();
			}else{
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					}
		}
		break;
	case R.id.setShippingAddBTN:
		getInteractorAddressList = new GetInteractorAddressList(this,db);
		// true selects the shipping field; the billing button passes false.
		showSingleChoiseDialog(true);
		break;
	case R.id.setBillingAddBTN:
		getInteractorAddressList = new GetInteractorAddressList(this,db);
		showSingleChoiseDialog(false);
		break;
	case R.id.CancelBTN:
		// Closes the address dialog without submitting; chosen addresses stay in the static
		// fields.
		alertDialog.dismiss();
		break;
	case R.id.DoneBTN:
		
		// Each visible required field must contain non-blank text, or it gets the Required error
		// and submission stops.
		submitToCart = true;
		//Shipping
		if(isShippingAddressBoolean)
		{
			if(ShippingAddressEDT.getText().toString().trim().length() == 0)
			{
				submitToCart = false;
				ShippingAddressEDT.setError(LanguageAndThemeHelper.getValue("Required"));
			}
		}
		
		if(isBillingAddressBoolean)
		{
			if(BillingAddressEDT.getText().toString().trim().length()== 0)
			{
				submitToCart = false;
				BillingAddressEDT.setError(LanguageAndThemeHelper.getValue("Required"));
			}
		}
		
		if(submitToCart )
		{
			// With payment methods present, the address dialog closes and the chooser is prepared.
			// One method is selected at once and the check below submits; several wait for a pick,
			// which then submits. Example: a map holding only k1 sets key k1 and the flag, so the
			// cart is sent right away.
			if(map.size() != 0)
			{
				alertDialog.dismiss();
				ShowSingleChoiseDialogForPaymentMethodes();
				if(map.size() > 1)
					PayemntMethoddialog.show();
			}
		}

		// Submits here only when a payment method is already settled; a multi-choice dialog
		// submits from its own click instead.
		if(submitToCart && SelectedPayemntMethodKeyboolean)
		{
		    showProgressBarForSubmittingCart();
		}		
		break;

	}
 }
	
//	Initialization
	
public void initialComponentDec()
{
	// Binds the title bar and background views; it must run before any code touches TV_Title,
	// noRecord or BTN_Up.
	Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
	BTN_Up = (ImageView) findViewById(R.id.Up);
	TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
	noRecord = (TextView) findViewById(R.id.noRecordFound);
	BTN_Up.setOnClickListener(MyCart.this);
	TV_Title.setOnClickListener(MyCart.this);

}
	
	
	
	
	
	/**
	 * Store Data To get Back On its State After Any Configuring Change
	*/
	Parcelable mYourObject;	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // Saves mYourObject under the key onCreate restores from.
	    outState.putParcelable("yourObject", mYourObject);
	}



	
	@Override
	public void onBackPressed() 
	{

		// Same exits as the title-bar back arrow, so hardware back and the arrow behave alike.
		if(ReqOrProOrAgent == 2)
		{
			if(IsFromItem)
				finish();
			else
			{
				if(PublicQR)
				{
					finish();
				}else
				{
					finish();
				}
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				startActivity(createIntentToLunchHomePage(this));
			}
		}else
		{
			if(IsFromItem)
				finish();
			else if(PublicQR)
			{
				finish();
			}else{
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					}
		}
	}



	/**
	 *     Description: 	    Creating An Intent To Lunch any Activity 
	 */
	
	public static Intent createIntentToLunchMain(Context context)
	{
		// CLEAR_TOP returns to a running instance of that activity in the task and finishes
		// whatever sits above it.
		Intent i = new Intent(context,AAW_MainAccounts_Login.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}
	
//	Restores the stored user id when the cart was opened from a QR session
	public static Intent createIntentToLunchHomePage(Context context)
	{
		// Static method, so it reads the static isFromQR. The restored id defaults to 0 when the
		// UserID preference is missing, and it applies to every later query in the process.
		if(isFromQR == 1)
		{
			SharedPreferences getSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			userID =  getSharedPreferences.getInt("UserID", 0);
							
		}
		Intent i = new Intent(context,AAW_MainAccounts_Login.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}
	
	
/**
*@function  getAll()
*@methodType getter
*/
	
	Cursor getAll(SQLiteDatabase db)
	{
		// Returns the current user's draft rows in the current mode, newest BatchID first and by
		// ascending RequestId within a batch, or null if the query throws SQLException.
		// endTransaction sits in finally, so the transaction is closed on failure too.
		Cursor cur = null;
		try
		{
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM Requests WHERE UserId='"+userID+"'" +
					"AND RequestStatusSystemName='Draft' AND RequesOrProvides='"+ReqOrProOrAgent+"' ORDER BY BatchID DESC,RequestId ASC",null);
			db.setTransactionSuccessful();
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.endTransaction();
		}
		return cur;
	}
	
	/**
	 * Sums the prices of the draft requests, rounded to two decimals
	 */
	
	public double getTotalCount()
	{
		// Walks its own cursor over the same rows as getAll and closes it in finally. Null prices,
		// the text null and blank prices are skipped.
		double totalCount = 0.0;
		Cursor c = getAll(db);
		try{
				if(c != null)
				{
					while(c.moveToNext())
					{
						String price = c.getString(c.getColumnIndex("Price"));
						if(price != null)
							if(!price.equalsIgnoreCase("null"))
								if(price.trim().length() != 0 )
								{
									double priceDouble = Double.parseDouble(price);
									totalCount+=priceDouble;
								}
							
					}
				}
				// The #.## pattern keeps at most two decimals: 10.25 + 2.333 = 12.583 becomes the
				// text 12.58 and then the double 12.58.
				DecimalFormat twoDForm = new DecimalFormat("#.##");
				totalCount = Double.valueOf(twoDForm.format(totalCount));
				return totalCount;
		}catch(Exception ex)
		{
			// Any exception, such as a price that is not a number, yields 0.0 rather than a
			// partial sum.
			return 0.0;
		}finally
		{
			if(c != null)
				c.close();
		}
		
		
	}
	
	/*
	*******************************************************************************************    
    *@functionName: initialControl
    *@returnType void          
    *@methodType setter 
    */			      
	public void initialControl()
	{
		// Uses the same filter as getAll; the loop only records whether at least one row exists.
		boolean checkIsHavCart = false;
		Cursor c = db.rawQuery("SELECT * FROM Requests WHERE UserId='"+userID+"'" +
				"AND RequestStatusSystemName='Draft' AND RequesOrProvides='"+ReqOrProOrAgent+"' ORDER BY RequestId DESC",null);
		
		if(c!=null)
			while(c.moveToNext())
		 checkIsHavCart = true;
		
		c.close();
	
		cartAdd = (ImageView) findViewById(R.id.add_cart_btn);
		// The cart button works only when drafts exist; showProgressBarForGetCart disables it
		// during a refresh, and handler re-enables it through this method.
		if(!checkIsHavCart)
		{
			cartAdd.setEnabled(false);
		}else
		{
			cartAdd.setEnabled(true);
		}
		
		// Each call attaches a new listener that replaces the previous one. A tap fetches the
		// company's cart settings, which decide whether addresses and a payment method are asked
		// for before submission.
		cartAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				getCurrentCompanyExtra = new GetCurrentCompanyExtra(MyCart.this, db);
				if(SharedObjects.checkInternetConnection(MyCart.this))
				{
					showProgressBarGetCurrentCompanyExtra();
				}else
				{
					Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
//	Menu Options
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added; returning true still lets the menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
	    // Item id 1 refreshes the cart; any other id is consumed without action because true is
	    // returned.
	    switch (item.getItemId()) {
	    case 1:
	    	showProgressBarForGetCart();
	        break;
	    }
	    return true;
	}
	
/*
	*****************************************************************************************
	*[Discription: This Method Will Show the Progress Bar For Getting All Requests from server.]            
	*******************************************************************************************    
    *@functionName: showProgressBarForGetCart
    *@returnType void          
    *@methodType setter 
    */
public void showProgressBarForGetCart() 
{
      
	// Shows the inline spinner and disables the cart button until handler runs, so the cart cannot
	// be submitted from rows being replaced.
	progressBar = (ProgressBar) findViewById(R.id.progressbar);
	progressBar.setVisibility(View.VISIBLE);
	cartAdd.setEnabled(false);
    // The worker swallows every exception and always notifies handler, so the spinner always
    // hides; offline, no request is made and handler reports the missing connection.
    new Thread() {
        public void run() {
            try{
            if(SharedObjects.checkInternetConnection(MyCart.this))
	           	{
            	parseAndInsertAllRequests();
	           	}
            }catch (Exception e) { }
            handler.sendEmptyMessage(0);
        }
    }.start();
}
	
	/**
	*@function  parseAndInsertAllRequests()
	*@returnType void
	*@methodType setter
	*/
	public void parseAndInsertAllRequests() throws ClientProtocolException, JSONException, IOException
	{
		// The endpoint URL comes from the GetInteractorRequestList preference, and the session
		// cookie from the current user object.
		SharedPreferences getSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String GetInteractorRequestList = getSharedPreferences.getString("GetInteractorRequestList", null);
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		String URL = GetInteractorRequestList;
		HttpClient client = new DefaultHttpClient();
		// Connect and read timeouts are 10 s each.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		try {
		  	HttpPost post = new HttpPost(URL);
		  	post.setHeader("Accept", "application/json");
		  	post.setHeader("Content-type", "application/json");
		  	post.setHeader("cookie", CookieAsPre);
		  	
		  	// Asks only for Draft requests with empty date limits, as agent or not.
		  	json.put("requestStatus", "Draft");
		  	json.put("fromStartDate", "");
			json.put("toStartDate","");
			json.put("fromFinishDate", "");
			json.put("toFinishDate", "");
			json.put("IsAsAgent", isAsAgent);
			
			 StringEntity se = new StringEntity(json.toString(),"UTF-8");
            se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
	
            post.setEntity(se);
			
			HttpResponse response = client.execute(post);
			BasicResponseHandler handler = new BasicResponseHandler();
			 // BasicResponseHandler throws for status codes of 300 or more; that lands in the
			 // catch and marks the refresh failed.
			 responseResult = handler.handleResponse(response);
			 getCartStatus = true;
		} 
		catch (Exception e){
		e.printStackTrace();
		getCartStatus = false; 
		responseResult = "";
		}
		finally {
			// Each call builds its own client, so its connection manager is shut down on success
			// and failure alike.
			client.getConnectionManager().shutdown();
		}
		// responseResult is a field shared with getRequestDetails. When the request throws, it
		// is cleared, so no earlier body is parsed again here. While it is empty, the
		// parse throws JSONException and is caught inside.
		examineJSONFileForRequestRefresh(responseResult);
	}
	
	/**	
	**********************************************************************************************
	*[Discription: This Method Will Get the JSONObject and Parse its]            
	*******************************************************************************************   
   *@functionName: examineJSONFileForRequestRefresh
   *@param String AllresponseResult
   *@returnType void 
   *                
   *@methodType setter
    
   */
	JSONObject allResponseResult;
	
	/**
	 * The list arrives as a JSON string nested inside the outer object, so it is parsed twice
	 * before the array under IEnumerable`1 is read.
	 */
	public void examineJSONFileForRequestRefresh(String AllresponseResult)
	{
		try{
			 
			 	// Create A JSON object 			
			 	allResponseResult = new JSONObject(AllresponseResult);
			 	//Get General Info
				String convertToJSON = allResponseResult.getString("GetInteractorRequestListResult");
				JSONObject GetInteractorRequestListResult = new JSONObject(convertToJSON);

				
					JSONArray IEnumerable = new JSONArray();
					IEnumerable = GetInteractorRequestListResult.getJSONArray("IEnumerable`1");
					
						// Local drafts are deleted only after the outer parse succeeded, so an
						// empty or malformed response leaves the old rows in place. If an item
						// later lacks a field, getString throws, the loop stops with only earlier
						// items inserted, and the loaded flag below is not set.
						db.execSQL("DELETE FROM Requests WHERE UserId='"+userID+"' " +
								"AND RequestStatusSystemName='Draft' AND RequesOrProvides='"+ReqOrProOrAgent+"'");
						for(int i=0;i<IEnumerable.length();i++)
						{
							JSONObject RequestDTOToJSON = IEnumerable.getJSONObject(i);
							
							String AssetName = RequestDTOToJSON.getString("AssetName");
							String CurrentStep = RequestDTOToJSON.getString("CurrentStep");
							String ExtraLine1 = RequestDTOToJSON.getString("ExtraLine1");
							String ExtraLine2 = RequestDTOToJSON.getString("ExtraLine2");
							String FinishDate = RequestDTOToJSON.getString("FinishDate");
							String RequestStatusSystemName = RequestDTOToJSON.getString("RequestStatusSystemName");
							int ID =  RequestDTOToJSON.getInt("ID");
							String InteractorName = RequestDTOToJSON.getString("InteractorName");
							String ItemName = RequestDTOToJSON.getString("ItemName");
							String RequestStatusName = RequestDTOToJSON.getString("RequestStatusName");
							String ServiceName = RequestDTOToJSON.getString("ServiceName");
							String SubmitDate = RequestDTOToJSON.getString("SubmitDate");
							String Price = RequestDTOToJSON.getString("Price");
							String Quantity = RequestDTOToJSON.getString("Quantity");
							String Receipt = RequestDTOToJSON.getString("Receipt");
							int attributePagesCount = RequestDTOToJSON.getInt("AttributePagesCount");
							
							// Each server request becomes one local row stamped with the current
							// user and mode so getAll finds it; IsLoaded starts at 0 until the
							// details are fetched.
							ContentValues dataToIns = new ContentValues();
							dataToIns.put("UserId", userID);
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
							dataToIns.put("InterActorName", InteractorName);
							dataToIns.put("RequestId", ID);
							dataToIns.put("RequeststatusName", RequestStatusName);
							dataToIns.put("ServiceName", ServiceName);
							dataToIns.put("SubmitDate", SubmitDate);
							dataToIns.put("RequesOrProvides", ReqOrProOrAgent);
							dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);
							dataToIns.put("Price", Price);
							dataToIns.put("Quantity", Quantity);
							dataToIns.put("Receipt", Receipt);
							dataToIns.put("AttributePagesCount", attributePagesCount);
							// AssetName is the null-column hack, used only if the values were
							// empty.
							db.insert("Requests", "AssetName", dataToIns);
						}
						
						// Marks the user's account row as having a loaded cart; reached only when
						// every item parsed.
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("IsCartLoaded", 1);
						db.update("UserAccount", dataToInsert1, "_id=?", new String[]{Long.toString(userID)});
					
		 
		}
		catch (JSONException e) {
				e.printStackTrace();
		 }
	
	}
	
	/*
	*****************************************************************************************
	*[Discription: This Method Will Load the Request and its attributes into the RequestAttribute Table ]            
	*******************************************************************************************    
    *@functionName: getRequestDetails
    *@param int RequestID
    *@returnType void          
    *@methodType setter 
    */
		
		public void getRequestDetails(int RequestID) throws ClientProtocolException, JSONException, IOException
		{
			// Fetches one request with grouped attributes; the getRequestDetails field records
			// success, and the body passes through the shared responseResult field.
			String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		    SharedPreferences getSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			String GetRequest = getSharedPreferences.getString("GetRequest", null);
			
			String URL = GetRequest;
			HttpClient client = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			JSONObject json = new JSONObject();
			try {
			  	HttpPost post = new HttpPost(URL);
			  	post.setHeader("Accept", "application/json");
			  	post.setHeader("Content-type", "application/json");
			  	post.setHeader("cookie", CookieAsPre);
			  	// requestID is the server id; idOfRequest must already hold the matching local
			  	// _id, because the parser stamps the inserted rows with it.
			  	json.put("requestID", RequestID);
				json.put("IsAsAgent", isAsAgent);
				json.put("isAttributeGrouped", true);
				StringEntity se = new StringEntity(json.toString(),"UTF-8");
	            se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
	            post.setEntity(se);
	            HttpResponse response = client.execute(post);  
	            BasicResponseHandler handler = new BasicResponseHandler();
				responseResult = handler.handleResponse(response);
				getRequestDetails = true; 
			
			}catch (Exception e){
			
				getRequestDetails = false;
			  e.printStackTrace();
			  // On failure the body is cleared, so the parse below throws and nothing is inserted.
			  responseResult = "";
			 }
			finally {
				client.getConnectionManager().shutdown();
			}
				examineJSONFileForRequestDetails(responseResult);
		}
		
		/*
		*****************************************************************************************
		*[Discription: This Method Will Get the JSONObject and Parse its]            
		*******************************************************************************************   
	    *@functionName: examineJSONFileForRequestDetails
	    *@param String AllresponseResult
	    *@returnType void 
	    *                
	    *@methodType setter
	    */
		
		public void examineJSONFileForRequestDetails(String AllresponseResult)
		{
			// Parses GetRequestResult and then RequestDTO, each stored as a JSON string inside its
			// parent, and writes groups with their attributes, then steps.
			try{
				 
				 	// Create A JSON object 			
				 	allResponseResult = new JSONObject(AllresponseResult);
				 		//Get General Info
						String convertToJSON = allResponseResult.getString("GetRequestResult");
						JSONObject GetRequestResult = new JSONObject(convertToJSON);

						
						String RequestDTO = GetRequestResult.getString("RequestDTO");
						JSONObject RequestDtoAsJSON = new JSONObject(RequestDTO);
						JSONArray RequestAttributeGroupsDTOs = new JSONArray();
						RequestAttributeGroupsDTOs = RequestDtoAsJSON.getJSONArray("RequestAttributeGroupsDTOs");
					// Get Request Attribute Groups
						for(int i=0;i<RequestAttributeGroupsDTOs.length();i++)
						{
							JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(i);
							
							// One Groups row per attribute group, linked to the local request row
							// through idOfRequest.
							ContentValues dataToInsert = new ContentValues();
							dataToInsert.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
							dataToInsert.put("AttGroupName", RequestGroups.getString("AttributeGroupName"));
							dataToInsert.put("RequestIdFk", idOfRequest);
							db.insert("Groups",  "AttributeGroupID", dataToInsert);
							
							int toGetGroupID = 0;
							//This Section IS For Geting The Inserted on Group 
							
							Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id",null);
							// The local id of the group just inserted is taken as the largest _id
							// in Groups: moveToLast then isLast breaks on the first pass, and an
							// empty table leaves 0. This holds only if no other insert into Groups
							// happens in between.
							if(getLastRowIdForGroup != null)
								{
									while(getLastRowIdForGroup.moveToLast())
									{
										if(getLastRowIdForGroup.isLast())
										{
											toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
											break;
										}
									}
								}
							getLastRowIdForGroup.close();
							
							JSONArray AttributeOfGroups = new JSONArray();
							AttributeOfGroups = RequestGroups.getJSONArray("RequestAttributeDTOs");
							
								for(int attributeIndex=0;attributeIndex<AttributeOfGroups.length();attributeIndex++)
								{
									JSONObject RequestAttribute = AttributeOfGroups.getJSONObject(attributeIndex);
									// Maps the server group ids to the local group ids
									int AttributeGroupid =(Integer.parseInt(RequestAttribute.getString("AttributeGroupID")));
									{
										// Ids not listed keep their server value.
										if(AttributeGroupid == 303)
										{
											AttributeGroupid  = 1;
										}else if(AttributeGroupid == 307)
										{
											AttributeGroupid = 2;
										}else if(AttributeGroupid == 305)
										{
											AttributeGroupid = 3;
										}else if(AttributeGroupid == 304)
										{
											 AttributeGroupid = 4;
										}else if(AttributeGroupid == 318)
										{
											AttributeGroupid = 5;
										}else if(AttributeGroupid == 324)
										{
											AttributeGroupid = 6;
										}	
									}
									
									String AttributeTypeID = RequestAttribute.getString("AttributeTypeID");
									String AttributeTypeValueTypeName = RequestAttribute.getString("AttributeTypeValueTypeName");
									String FormatCategoryID = RequestAttribute.getString("FormatCategoryID");
									RequestAttribute.getString("Formula");
									String Hint =  RequestAttribute.getString("Hint");
									String IDOfRequestAttribute =  RequestAttribute.getString("ID");
									RequestAttribute.getString("IsComputed");
									String IsProviderEditable =  RequestAttribute.getString("IsProviderEditable");
									String IsProviderVisible =  RequestAttribute.getString("IsProviderVisible");
									String IsRequesterEditable =  RequestAttribute.getString("IsRequesterEditable");
									String IsRequesterVisible =  RequestAttribute.getString("IsRequesterVisible");
									String IsRequired =  RequestAttribute.getString("IsRequired");
									String Name =  RequestAttribute.getString("Name");
									RequestAttribute.getString("Regex");
									String RequestStepID =  RequestAttribute.getString("RequestStepID");
									String SequenceNo =  RequestAttribute.getString("SequenceNo");
									String SourceAttributeID =  RequestAttribute.getString("SourceAttributeID");
									String AttributeTypeValueTypeName2 = AttributeTypeValueTypeName;
									String Value = RequestAttribute.getString("Value");
									
									// A flag becomes 1 only for the text true in any case;
									// anything else, including a JSON null read as the text null,
									// becomes 0.
									int IsProviderEditableForINT = 0;
									int IsProviderVisibleForINT = 0;
									int IsRequesterVisibleForINT = 0;
									int IsRequesterEditableForINT = 0;
									
									if(IsProviderEditable.equalsIgnoreCase("true"))
									{
										IsProviderEditableForINT = 1;											
									}
									else{
											IsProviderEditableForINT = 0;
										}
									if(IsProviderVisible.equalsIgnoreCase("true"))
								    {
										IsProviderVisibleForINT = 1;	   
								     }else{
								    	 IsProviderVisibleForINT = 0;
										 }
									
									 if(IsRequesterVisible.equalsIgnoreCase("true"))
								     {
										IsRequesterVisibleForINT = 1;
								     }else{
								    	 IsRequesterVisibleForINT = 0; 
								     }
									 if(IsRequesterEditable.equalsIgnoreCase("true"))
								     {
											IsRequesterEditableForINT = 1;
									 }else{
										    IsRequesterEditableForINT = 0;  
									      }
								
									String ShowValue = "";
									String imageURL = "";
									// Concatenating with an empty string keeps the value non-null;
									// a JSON null reads as the text null, which the checks below
									// test for.
									String AttchamentOriginName =   ""+RequestAttribute.getString("AttachmentOriginalName");
									String GRPpREFIX = "" +RequestAttribute.getString("Prefix");
									// Attachments keep the raw value as the image URL. The shown
									// name is the original file name unless it is blank, or is the
									// text null while a value exists; then it is the attribute
									// name plus the value's extension. E.g. Name Photo and a value
									// ending in scan.jpg give Photo.jpg; a value without a dot
									// gives Photo.
									if(AttributeTypeValueTypeName.equalsIgnoreCase("Attachment"))
									{
										ShowValue = "";
										imageURL = Value ;
										if(AttchamentOriginName.trim().length() != 0 && !AttchamentOriginName.equals(null)
												&& (!AttchamentOriginName.equalsIgnoreCase("null") || (Value.trim().length() == 0)))
										{
											ShowValue = AttchamentOriginName;
										}
										else if(Value.trim().length() != 0 && !Value.equalsIgnoreCase("null") && !Value.equals(null))
										{
											int dotPosition = Value.lastIndexOf(".");
											String fileFormate = dotPosition >= 0 ? Value.substring(dotPosition) : "";
											ShowValue = Name+fileFormate;
										}else
										{
											ShowValue = "";
										}
										
										

									}else if(AttributeTypeValueTypeName.equalsIgnoreCase("Record") || AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet"))
									{
										// Record values are Base64 text, decoded without line
										// wrapping and turned into a display name by
										// GetAttributeTypeRecordAttributeList.getInsideName; a
										// blank value or the text null leaves the shown value
										// empty.
										if(Value.trim().length() != 0 && !Value.equalsIgnoreCase("null"))
										{
											byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
											String valueOfDecodedBytes = new String(result);
											ShowValue = GetAttributeTypeRecordAttributeList.getInsideName(valueOfDecodedBytes, false,false);
										}
									}
									else
									{
										if(AttributeTypeValueTypeName.equalsIgnoreCase("Record") || AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet"))
										{
											if(Value.trim().length() != 0 && !Value.equalsIgnoreCase("null"))
											{
												byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
												String valueOfDecodedBytes = new String(result);
												JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
												
												JSONArray ObservableCollection = new JSONArray();
												ObservableCollection = decodedBytes.getJSONArray("ObservableCollection`1");
												String recordSetCollectionName = "";
												for(int j=0;j<ObservableCollection.length();j++)
												{
													JSONArray array = new JSONArray();
													String insideName = GetAttributeTypeRecordAttributeList.getInsideName(ObservableCollection.getJSONArray(j).toString(), false, false);
													if(j== 0)
													{
														recordSetCollectionName = insideName;
													}else if(j == 1)
													{
														recordSetCollectionName += ",...";
													}
									
												}
												ShowValue = recordSetCollectionName;
											}
										}else 	{
											if(FormatCategoryID == "8")
											{
												if(RequestAttribute.getString("Value").trim().length() == 0)
													AttchamentOriginName = "";
												else 	AttchamentOriginName = "";
											}else{
										ShowValue = Value;
											}
										}
									}
									
									
									
									// Value is stored as received, ShowValue holds the display
									// text worked out above, and AttributeValue holds the variable
									// AttchamentOriginName. Regex is stored as fixed text and
									// TypeName as empty; the server's Formula, IsComputed and
									// Regex are only read, yet a missing one still throws.
									ContentValues dataToIns = new ContentValues();
									dataToIns.put("AttributesGroupID", AttributeGroupid);
									dataToIns.put("AttributeTypeID", AttributeTypeID);
									dataToIns.put("FormatCategoryID", FormatCategoryID);
									dataToIns.put("GridID", 0);
									dataToIns.put("Hint",Hint);
									dataToIns.put("ID",IDOfRequestAttribute);
									dataToIns.put("IsLoaded", 0);
									dataToIns.put("IsProviderEditable", IsProviderEditableForINT);
									dataToIns.put("IsProviderVisible", IsProviderVisibleForINT);
									dataToIns.put("IsRequesterEditable", IsRequesterEditableForINT);
									dataToIns.put("IsRequesterVisible", IsRequesterVisibleForINT);
									dataToIns.put("IsRequired", IsRequired);
									dataToIns.put("Name", Name);
									dataToIns.put("Regex","Regex Not Respond");
									dataToIns.put("RequestStepID", RequestStepID);
									dataToIns.put("SequenceNo", SequenceNo);
									dataToIns.put("SourceAttributesID", SourceAttributeID);
									dataToIns.put("TypeName","");
									dataToIns.put("Value", Value);
									dataToIns.put("UserAccount", userID);
									dataToIns.put("GroupID_FK", toGetGroupID);
									dataToIns.put("AttTypeValueTypeName",AttributeTypeValueTypeName2);
									dataToIns.put("ExtendedValue",""+RequestAttribute.getString("ExtendedValue"));
									dataToIns.put("AttributeValue",""+AttchamentOriginName);
									dataToIns.put("AttachmentImageURL",imageURL);
									dataToIns.put("ShowValue",""+ShowValue);
									dataToIns.put("Prefix",""+GRPpREFIX);
									
									
									// Hint is the null-column hack for this insert.
									db.insert("RequestAttribute",  "Hint", dataToIns);
									
								}	
						}
						
					 	JSONArray RequestStepDTOs = new JSONArray();
					 	
//					 	Get Request Steps
					 	 RequestStepDTOs = RequestDtoAsJSON.getJSONArray("RequestStepDTOs");
					 	// Each step becomes a RequestStep row linked by idOfRequest; its
					 	// visibility flags convert to 1 or 0 as for attributes, while the other
					 	// boolean-like fields are stored as the received text.
					 	for(int i=0;i<RequestStepDTOs.length();i++)
						{
					 		 
							JSONObject RequestSteps = RequestStepDTOs.getJSONObject(i);
							
							
							String AssignableInteractorTypeID = RequestSteps.getString("AssignableInteractorTypeID");
							String AssignableRoleTypeID = RequestSteps.getString("AssignableRoleTypeID");
							String ExtraLine1OfSteps = RequestSteps.getString("ExtraLine1");
							String ExtraLine2OfSteps = RequestSteps.getString("ExtraLine2");
							String FinishDateOfSteps = RequestSteps.getString("FinishDate");
							String HasAcknowledgment = RequestSteps.getString("HasAcknowledgment");
							String HasAttributes = RequestSteps.getString("HasAttributes");
							String HasNotification = RequestSteps.getString("HasNotification");
							String IsRequesterVisible = RequestSteps.getString("IsRequesterVisible");
							String IsProviderVisible = RequestSteps.getString("IsProviderVisible");
							int IsRequesterVisibleINT=0;
							int IsProviderVisibleINT=0;
							if(IsRequesterVisible.equalsIgnoreCase("true"))
								IsRequesterVisibleINT =1;
							if(IsProviderVisible.equalsIgnoreCase("true"))
								IsProviderVisibleINT =1;
							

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
							
																							
							
							ContentValues dataToIns = new ContentValues();
							dataToIns.put("Comment", ProviderComments);
							dataToIns.put("FinishDate", FinishDateOfSteps);
							dataToIns.put("HasAchnowledgment", HasAcknowledgment);
							dataToIns.put("HasAttributes",HasAttributes);
							dataToIns.put("HasNotification",HasNotification);
							dataToIns.put("IsAchnowledgment",IsAcknowledgment);
							dataToIns.put("IsComposite", IsComposite);
							dataToIns.put("IsLoaded", 0);
							dataToIns.put("IsMainStream", IsMainStream);
							dataToIns.put("IsController", 0);
							dataToIns.put("IsNotification", IsNotification);
							dataToIns.put("IsSelected", 0);
							dataToIns.put("Name", Name);
							dataToIns.put("ParentStepId", ParentRequestStepID);
							dataToIns.put("ProvideName", ProviderName);
							dataToIns.put("ProviderRoleID", 0);
							dataToIns.put("RequestID", RequestID);
							dataToIns.put("RequestStepID", 0);
							dataToIns.put("RequestSteoName", StepTypeName);
							dataToIns.put("RequestStepStatus", StepStatusName);
							dataToIns.put("RequestStepSystemStatus", StepStatusSystemName);
							dataToIns.put("SequenseNo",SequenceNo);
							dataToIns.put("StartDate", StartDate);
							dataToIns.put("UserAccount","null");
							dataToIns.put("RequestID_FK", idOfRequest);
							dataToIns.put("AssignableInteractorID", AssignableInteractorTypeID);
							dataToIns.put("AssignableRoleID", AssignableRoleTypeID);
							dataToIns.put("IsAssignable", IsAssignable);
							dataToIns.put("Line1", ExtraLine1OfSteps);
							dataToIns.put("Line2", ExtraLine2OfSteps);
							dataToIns.put("StepTypeID", 0);
							dataToIns.put("IsRequesterVisible", IsRequesterVisibleINT);
							dataToIns.put("IsProviderVisible", IsProviderVisibleINT);
							
							
							db.insert("RequestStep",  "Line2", dataToIns);
							
							
						}
					 	
					 	// The request row is marked loaded only when groups, attributes and steps
					 	// all parsed; a JSONException skips this and leaves IsLoaded at 0, while
					 	// rows inserted before it remain.
					 	ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("IsLoaded", 1);
						db.update("Requests", dataToInsert1, "_id=?", new String[]{Long.toString(idOfRequest)});
									
					
			 
			}
			catch (JSONException e) {
					e.printStackTrace();
			 }
		
		}
		
		/*
		*****************************************************************************************
		*[Discription: This Method Will cancel Transaction]            
		*******************************************************************************************    
	    *@functionName: showProgressBar3
	    *@returnType void          
	    *@methodType setter 
	    */
		
	public void showProgressBar3() {
		
		// Modal dialog while the cancel call runs, dismissed by handler3. Offline the call is
		// skipped and exceptions are swallowed, but handler3 is always notified.
		myProgressDialog3 = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("CancelRequest"), false);
		myProgressDialog3.show();
		
				new Thread() {
		public void run() {
		        try{
		        if(SharedObjects.checkInternetConnection(MyCart.this))
			           	{
		        cancelRequest();
			           	}
		        }catch (Exception e) { }
		        handler3.sendEmptyMessage(0);
		        }
		       }.start();
	}
	
	/**
	 *     Description:   For Creating Simple Context Menu
	 */
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
	                                ContextMenu.ContextMenuInfo menuInfo) {
		// The single item uses order 1, which onContextItemSelected checks. Unregistering right
		// away means the menu appears only after onListLongClick registers the list again for a
		// draft row.
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, v.getId(), 1, LanguageAndThemeHelper.getValue("CancelRequest"));
		menu.setHeaderTitle(LanguageAndThemeHelper.getValue("Action"));
		menu.setHeaderIcon(R.drawable.icon_info);
		unregisterForContextMenu(MyRequestListView); 
		}
	
	/**
	 *     Description:   OnContextItemSelected
	 */
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean itemSelected = true;
				// Order 1 is the cancel item; anything else is reported as not handled.
				if(item.getOrder() == 1)
				{
					showProgressBar3();
				}else
				{
					itemSelected = false;
				}
		return itemSelected;
		}



//Progress Bar For Submiting Cart

	public void showProgressBarForSubmittingCart() 
	{
		// myProgressDialog3 is shared by the cancel, submit, receipt and company-extra flows; each
		// handler dismisses whichever was stored last.
		myProgressDialog3 = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog3.show();
		
				new Thread() {
		public void run() {
			           	
		// Offline, addToCart is skipped but handler4 still runs.
		if(SharedObjects.checkInternetConnection(MyCart.this))
			           	{
		        try {
					addToCart();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			           	}
			           handler4.sendEmptyMessage(0);
		        }
		       }.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Request code 1 serves both the receipt page and the map screen, and a RESULT_OK from
		// either refreshes the cart. The flag is set after the refresh thread starts, which still
		// comes before handler runs, because handler runs on this UI thread only after this method
		// returns.
		isReturnFromRecipt = false;
			if(requestCode == 1 && resultCode == RESULT_OK)
			{
				showProgressBarForGetCart();
				isReturnFromRecipt = true;
			}
	}
	
/*
*****************************************************************************************
*[Discription: THis Method Wil Load The Recipt and show it]            
*******************************************************************************************    
*@functionName: showProgressBarForGetReceipt
*@returnType void
*/
	
	public void showProgressBarForGetReceipt() 
	{
		myProgressDialog3 = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog3.show();
		
				new Thread() {
		public void run() {
						   try{
			           	// Fetches the Draft receipt list for the current agent mode; if it throws,
			           	// receiptDownloadStatus keeps its previous value. handler5 always runs.
			           	if(getReceipt.getReciptList(isAsAgent, "", "Draft"))
			           	{
			           		receiptDownloadStatus = true;
			           	}else
			           	{
			           		receiptDownloadStatus = false;
			           	}
			           	
					}catch (Exception e) {
					e.printStackTrace();
					}
			           handler5.sendEmptyMessage(0);
		        }
		       }.start();
	}
	
//	Complete Action using on Recipt
	
	public void completeActionUsing(String fileName) 
	{
	    // Looks for the file in the app's folder on external storage and does nothing when it is
	    // missing; the viewer is asked for text/html, and a toast appears if no app can open it.
	    File file = new File(Environment.getExternalStorageDirectory()
		  + File.separator + ".IN4ActRoidFolders/" +fileName);
	    
	    if (file.exists()) 
	    {
    	Uri path = Uri.fromFile(file);
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	String formatType ="text/html";
    	intent.setDataAndType(path,formatType);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	try { 
    			startActivity(intent);
	       	} 
	         catch (ActivityNotFoundException e) 
		{
	        	 Toast.makeText(this, LanguageAndThemeHelper.getValue("NoApplication"),  Toast.LENGTH_SHORT).show();
	       	}
	    }
	}
	
////////////////////////////****************Handlers**************///////////////////////////
	private Handler handler = new Handler() 
	{
        @Override
        public void handleMessage(Message msg) 
        {
        	 // Runs on the UI thread after every refresh; GetDataTask ends the pull animation.
        	 // Offline, the old list stays and a connection message appears. Online, the list,
        	 // total and button state are rebuilt from local rows even when the fetch failed,
        	 // after a server-down warning.
        	 progressBar.setVisibility(View.GONE);
        	 cartAdd.setEnabled(false);
        	 new GetDataTask().execute();
        	 if(!SharedObjects.checkInternetConnection(MyCart.this))
        	 {
        		 Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),Toast.LENGTH_LONG).show();
        	  }
        	 else{
        		 if(!getCartStatus){
        			 Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("ServerDown"),Toast.LENGTH_LONG).show();
        		 }
        		 initialControl();
        	 model = getAll(db);
     		 startManagingCursor(model);
     		 adapter = new AccountAdapter(model);
     		 MyRequestListView.setAdapter(adapter);
     		 
     		txtPriceValue.setText(""+getTotalCount());
  		
        		
        		if(model.getCount() == 0)
        		{
        			
        			// An empty cart leaves only right after a return from the receipt page: in
        			// public QR mode it finishes, otherwise it starts AAW_MainAccounts_Login, and
        			// either way it shows the submitted message.
        			if(isReturnFromRecipt)
        			{
        				if(PublicQR)
        				{
        					finish();
        				}else
        				{
        				startActivity(createIntentToLunchMain(MyCart.this));
        				}
        				Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("SimplyRequestMSG"), Toast.LENGTH_LONG).show();
        			}
        			
        			
        			headerView.setVisibility(View.GONE);
        			footerView.setVisibility(View.GONE);
        		}
        		else{
        			headerView.setVisibility(View.VISIBLE);
        			footerView.setVisibility(View.VISIBLE);
        		}
        	 
        	 if(model.getCount()< 1)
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
		}}
    };

	private AdapterView.OnItemClickListener onListClick=
			new AdapterView.OnItemClickListener() 
	{
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) 
		{
			
			// The id comes from the cursor's _id column, so the lookup returns that one row. Its
			// ids and page count are passed to Attributes, with the Receipt text as the screen
			// title.
			Cursor cur = db.rawQuery("SELECT * FROM Requests WHERE _id='"+id+"'",null);
	   			if(cur != null)
	   			{
	   				while(cur.moveToNext())
	   				{
	   					idOfRequest=cur.getInt(cur.getColumnIndex("_id"));
	   					requestId=cur.getInt(cur.getColumnIndex("RequestId"));
	   					cartPageCount=cur.getInt(cur.getColumnIndex("AttributePagesCount"));
	   					String receipt =  cur.getString(cur.getColumnIndex("Receipt"));
	   					
	   					Intent intent = new Intent(MyCart.this,Attributes.class);
	   					
		   				Bundle bundle = new Bundle();
		   				bundle.putBoolean("isFromCart", true);
		   				bundle.putInt("isAsCartAgent", isAsAgent);
		   				bundle.putInt("cartPageCount", cartPageCount);
		   				bundle.putInt("cartRequestID", requestId);
		   				bundle.putInt("RequestID", requestId);

		   				bundle.putInt("cartRequestIDPK", idOfRequest);
		   				bundle.putString("Title",receipt);
		   				
		   				intent.putExtras(bundle);
		   				startActivity(intent);
		   				
	   				}
	   				cur.close();
	   			}
	   			
		}
    };
    
    /**
     *     Description: Offers the cancel context menu for draft requests
     */
    private AdapterView.OnItemLongClickListener onListLongClick =
 			new AdapterView.OnItemLongClickListener() 
     {
 		public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
 				long id) 
 		{
 			// Remembers the row's ids and service name for a later cancel, and registers the
 			// context menu only when RequeststatusName is Draft in any case. Returning false lets
 			// the list go on to open the context menu, which appears only if it was registered.
 			Cursor cur = db.rawQuery("SELECT * FROM Requests WHERE _id='"+id+"'",null);
 	   			if(cur != null)
 	   			{
 	   				while(cur.moveToNext())
 	   				{
 	   					int RequestIDPK = cur.getInt(cur.getColumnIndex("_id"));
 	   					RequestIDPKOnLONG = RequestIDPK;
 	   					requestId=cur.getInt(cur.getColumnIndex("RequestId"));
 	   					String statusName = cur.getString(cur.getColumnIndex("RequeststatusName"));
 	   					ServiceName = cur.getString(cur.getColumnIndex("ServiceName"));
 	   					
 	   					if(statusName.equalsIgnoreCase("Draft"))
 	   					{
 	   						registerForContextMenu(MyRequestListView);
 	   					}
 	   				}
 	   				cur.close();
 	   			}
 				return false;

 	   			
 		}
     };
	
	 private Handler handler3 = new Handler() {
         @Override
         public void handleMessage(Message msg) 
         {
        	 // Closes the cancel dialog. Online, the list is rebuilt; a cancelled row now has
        	 // status Cancelled, so getAll no longer returns it. The result toast depends only on
        	 // requestCancelStatus.
        	 myProgressDialog3.dismiss();
        	 if(!SharedObjects.checkInternetConnection(MyCart.this))
          	 {
          		 Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),Toast.LENGTH_LONG).show();
          	  }
          	 else{
          		 initialControl();
          		 model = getAll(db);
          			startManagingCursor(model);
          			adapter = new AccountAdapter(model);
          			MyRequestListView.setAdapter(adapter);
          			txtPriceValue.setText(""+getTotalCount());
          			if(model.getCount() == 0)
            		{
            			headerView.setVisibility(View.GONE);
            			footerView.setVisibility(View.GONE);
            		}
            		else{
            			headerView.setVisibility(View.VISIBLE);
            			footerView.setVisibility(View.VISIBLE);
            		}
          			
          			if(SharedObjects.checkInternetConnection(MyCart.this))
    	     		 {
    	     			if(model.getCount()< 1)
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
          	 
          	if(requestCancelStatus)
         	{
        		Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("SimplyCancelMSG"),Toast.LENGTH_LONG).show();
         	}else
         	{
         		Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("ServerDown"),Toast.LENGTH_LONG).show();
         	}
          	 
         }
     };
     
     /*
      * For AddToCart
      */
     String responseResult = "";
     /**
      * Outcome of the cart submission. A result clears all local drafts of this user and mode,
      * rebuilds the list and, when receiptDownloadStatus is set, opens WebViewAvtivity with
      * HTMLData for request code 1; its RESULT_OK later refreshes and leaves the emptied cart. A
      * response carrying ErrorMessage shows that text, and no examinable response shows the server
      * error.
      */
     private Handler handler4 = new Handler() {
         @Override
         public void handleMessage(Message msg) 
         {
        	 myProgressDialog3.dismiss();
        	
        	 if(getCartStatusError)
        	 {
        		 if(addToCartStatus)
            	 {
        		// The server has processed the drafts, so the local copies are deleted rather than
        		// waiting for a refresh.
        		db.execSQL("DELETE FROM Requests WHERE UserId='"+userID+"' AND " +
	     		 		"RequestStatusSystemName='Draft' AND RequesOrProvides='"+ReqOrProOrAgent+"'");
        		initialControl();
        		model = getAll(db);
         		startManagingCursor(model);
         		adapter = new AccountAdapter(model);
         		MyRequestListView.setAdapter(adapter);
        		 
        		 if(SharedObjects.checkInternetConnection(MyCart.this))
       	     		 {
       	     			if(model.getCount()< 1)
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
        		 
        		 if(model.getCount() == 0)
         		{
         			headerView.setVisibility(View.GONE);
         			footerView.setVisibility(View.GONE);
         		}
         		else{
         			headerView.setVisibility(View.VISIBLE);
         			footerView.setVisibility(View.VISIBLE);
         		}
        		 if(receiptDownloadStatus)
            	 {
        			 Intent intent = new Intent(MyCart.this,WebViewAvtivity.class);
 	   				Bundle bundle = new Bundle();
 	   				bundle.putString("ReciptURL",HTMLData);
 	   				bundle.putBoolean("isURLRecipt",true);
 	   				bundle.putBoolean("isImageView", false);  
 	   				bundle.putString("imageURL", ""); 
 	   				bundle.putInt("isFromQR", isFromQR);
 	   				bundle.putBoolean("isImageView", false);  
 	   			    bundle.putBoolean("isReturnToHome", true);
 	   			    // The page is titled Payment for the knet or paypal keys in any case, and
 	   			    // Recipt otherwise.
 	   			    if(SelectedPayemntMethodKey.equalsIgnoreCase("knet") || SelectedPayemntMethodKey.equalsIgnoreCase("paypal"))
 	   			    {
 	   			    	bundle.putString("Title",""+LanguageAndThemeHelper.getValue("Payment"));
 	   			    }else
 	   			    {
 	   			    	bundle.putString("Title",""+LanguageAndThemeHelper.getValue("Recipt"));
 	   			    }
 	   			    
 	   			    
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
            	 }
        		 else
    	    	 {
    	    		 Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_SHORT).show();
    	    	 }
            	 }
        		 else
            	 {
        			 Toast.makeText(MyCart.this, ErrorMessage,Toast.LENGTH_LONG).show();
            	 }
        	 }
        	 else
        	 {
        		 Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("ServerDown"),Toast.LENGTH_LONG).show();
        	 }
         }
     };
     
     boolean isReturnFromRecipt = false;
     
     
     
     
     
     
     private Handler handler5 = new Handler() {
         @Override
         public void handleMessage(Message msg) 
         {
        	 
        	 // Opens the receipt page with plain startActivity, so returning from it does not
        	 // trigger the request-code-1 refresh.
        	 myProgressDialog3.dismiss();
        	 if(receiptDownloadStatus)
        	 {
        		 Intent intent = new Intent(MyCart.this,WebViewAvtivity.class);
	   				Bundle bundle = new Bundle();
	   				bundle.putBoolean("isURLRecipt",true);
	   				bundle.putString("ReciptURL",HTMLData);
	   			    bundle.putInt("isFromQR", isFromQR);
	   			    bundle.putString("imageURL", ""); 
	   			    bundle.putBoolean("isImageView", false);
	   			    bundle.putString("Title",""+LanguageAndThemeHelper.getValue("Recipt"));
					intent.putExtras(bundle);
					startActivity(intent);
	   			 	
        	 }else 
        	 {
        		 Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_SHORT).show();
        	 }
        	 
         }
     };
     
/* 
  *****************************************************************************************
  *[Discription: This Hanlder Handles the result of getting Current Company Extra]            
  ******************************************************************************************/
     private Handler handler6 = new Handler() {
         @Override
         public void handleMessage(Message msg) 
         {
        	 
        	 // Picks the next step once the cart settings load. If billing or shipping is
        	 // required, the address dialog opens. If neither is required, no payment methods
        	 // submit at once, one method is selected and submitted, and two or more show the
        	 // chooser, which submits on a pick. A failed load only shows the server error.
        	 myProgressDialog3.dismiss();
			if(currentCompanyExtraStatus)
			{
				if(isBillingAddressBoolean || isShippingAddressBoolean)
				{
					alertDialogForTextFreeEntry();
				}else
				{
					if(map.size() == 0)
					{
						showProgressBarForSubmittingCart();
					}else
					{
						ShowSingleChoiseDialogForPaymentMethodes();
						if(map.size() > 1)
							PayemntMethoddialog.show();
						else
						{
							showProgressBarForSubmittingCart();
						}
					}
				}
				

			}else{
				 Toast.makeText(MyCart.this,LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
			}
		

         }
     };
     
        
/* 
*****************************************************************************************
*[Discription: This Hanlder Handles the result of getting All Saved Addresses]            
******************************************************************************************/
    
      private Handler handler7 = new Handler() {
        @Override
        public void handleMessage(Message msg) 
        {
       	 
		       	// myProgressDialog is set only by showProgressBarForGetInteractoeAddresses, which
		       	// must have run first. On success the chooser reopens for the same field and reads
		       	// the freshly stored addresses.
		       	myProgressDialog.dismiss();
				new GetDataTask().execute();
				if(SharedObjects.checkInternetConnection(MyCart.this))
				{
					if(gettingAddressStatus)
					{
						showSingleChoiseDialog(isAsShibppingWay);
					}else
					{
						Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
					}
				}else
				{
					Toast.makeText(MyCart.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
				}
        }
    };
     
     
     //cancel
     	
    /*
	*****************************************************************************************
	*[Discription: This Method Will cancel Transaction]            
	*******************************************************************************************    
    *@functionName: cancelRequest
    *@returnType void          
    *@methodType setter 
    */  
	public void cancelRequest() throws ClientProtocolException, JSONException, IOException
	{
		// The endpoint comes from the CancelRequest preference; the call sends the server id from
		// the last long press with the agent flag.
		SharedPreferences getSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String CancelRequest = getSharedPreferences.getString("CancelRequest", null);
		String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
		
		String URL = CancelRequest;
		HttpClient client = new DefaultHttpClient();
		// The connection timeout is 20 s here, against 10 s for the other calls. The read
		// timeout is 10 s, so a server that accepts the connection but never answers does not
		// keep this worker thread waiting.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		try {
		  	HttpPost post = new HttpPost(URL);  
		  	post.setHeader("Accept", "application/json");
		  	post.setHeader("Content-type", "application/json");
		  	post.setHeader("cookie", CookieAsPre);
		  	json.put("requestID", requestId);
		  	json.put("asAgent", isAsAgent);
		  	
              StringEntity se = new StringEntity(json.toString(),"UTF-8");
              se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
              post.setEntity(se);
					
			HttpResponse response = client.execute(post);  
			BasicResponseHandler handler = new BasicResponseHandler();
			responseResultOfCancelRequest = handler.handleResponse(response);
			
			JSONObject jsn = new JSONObject(responseResultOfCancelRequest);
		
			String CancelRequestResult = jsn.getString("CancelRequestResult");
			
			// Only the text true in any case counts as cancelled; the local row from the long
			// press is then marked Cancelled with the current time.
			if(CancelRequestResult.equalsIgnoreCase("true"))
			{
				requestCancelStatus = true;
				Calendar c = Calendar.getInstance();
				long mYear = c.get(Calendar.YEAR);
				long mMonth = c.get(Calendar.MONTH);
				long mDay = c.get(Calendar.DAY_OF_MONTH); 	 
				long mHour = c.get(Calendar.HOUR_OF_DAY);
				long mMinute = c.get(Calendar.MINUTE);
				long msecond = c.get(Calendar.SECOND);
				
				 String APM = "";
				 if(c.get(Calendar.AM_PM) == 1)
				 {
					 APM = "PM";
				 }else
				 {
					 APM = "AM";
				 }
				// Calendar months start at 0, hence the +1. Fields are not zero-padded and the
				// hour is 24-hour with AM/PM appended, e.g. day 5, month index 2 and 14:07:09 give
				// 5/3/<year> 14:7:9 PM.
				mMonth = mMonth +1;
				/***********************************Current Time ***********************************/
				String dateFormat = mDay+"/"+mMonth+"/"+mYear+" " +
										mHour+":"+mMinute+":"+msecond+" "+APM;
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("FinishDate", dateFormat);
				dataToInsert.put("RequestStatusSystemName", "Cancelled");
				db.update("Requests", dataToInsert, "_id=?", new String[]{Long.toString(RequestIDPKOnLONG)});
			}
          }catch (Exception e){
		  			  // Any failure, including a non-JSON body or a status of 300 or more, reports
		  			  // the cancel as failed.
		  			  requestCancelStatus = false;
		  			  e.printStackTrace();
		  }
		finally {
			client.getConnectionManager().shutdown();
		}
	}
		
//***************************** Addign Shippnig And Billing Address Dialog *********************************************//

	/**
	*@function  alertDialogForTextFreeEntry()
	*@returnType void
	*@methodType setter
	*/
	protected void alertDialogForTextFreeEntry()
	{
		
  // Builds the address dialog. Only the sections the company settings require are visible, and the
  // Done button checks only those.
  View dialog_shipping_billing_address = LayoutInflater.from(this).inflate(R.layout.dialog_shipping_billing_address, null);
  ShippingAddressEDT = (EditText) dialog_shipping_billing_address.findViewById(R.id.ShippingAddressEDT);
  BillingAddressEDT = (EditText) dialog_shipping_billing_address.findViewById(R.id.BillingAddressEDT);
  Button setShippingAddBTN  = (Button) dialog_shipping_billing_address.findViewById(R.id.setShippingAddBTN);
  Button setBillingAddBTN = (Button) dialog_shipping_billing_address.findViewById(R.id.setBillingAddBTN);
  Button DoneBTN = (Button) dialog_shipping_billing_address.findViewById(R.id.DoneBTN);
  DoneBTN.setText(LanguageAndThemeHelper.getValue("Done"));
  Button CancelBTN = (Button) dialog_shipping_billing_address.findViewById(R.id.CancelBTN);
  CancelBTN.setText(LanguageAndThemeHelper.getValue("Cancel"));
  linearLayoutBillingAddress = (LinearLayout) dialog_shipping_billing_address.findViewById(R.id.BillingAddressLayout);
  linearLayoutShippingAddress =  (LinearLayout) dialog_shipping_billing_address.findViewById(R.id.ShippingAddressLayout);
  if(isBillingAddressBoolean)
  {
	  linearLayoutBillingAddress.setVisibility(View.VISIBLE); 
	  Cursor items = DataBaseAdapter.InteractorAddress.getAddressByIneractorIDAsCursor(SharedObjects.CURRENT_USERS_OBJECTS.UserID, this);
	  if(items  != null)
	  {
		  while(items.moveToNext())
		  {
			  items.getInt(items.getColumnIndex("AddressID"));
			  items.getString(items.getColumnIndex("Name"));
		  }
	  }
  }else
  {
	  linearLayoutBillingAddress.setVisibility(View.GONE);
  }
  
  if(isShippingAddressBoolean)
  {
	  linearLayoutShippingAddress.setVisibility(View.VISIBLE);
  }else
  {
	  linearLayoutShippingAddress.setVisibility(View.GONE);
  }
  
  
  // All four buttons route to this activity's onClick by view id.
  setShippingAddBTN.setOnClickListener(this);
  setBillingAddBTN.setOnClickListener(this);
  DoneBTN.setOnClickListener(this);
  CancelBTN.setOnClickListener(this);
  
  ShippingAddressEDT.setHint(CartShippingAddressLabel);
  BillingAddressEDT.setHint(CartBillingAddressLabel);
  
    // Kept in alertDialog so Cancel and Done can dismiss it.
    alertDialog =  new AlertDialog.Builder(this)
  	       .setTitle(LanguageAndThemeHelper.getValue("Addresses"))
  	       .setView(dialog_shipping_billing_address)
  	       .show();
	}
	
/**
 * Current Company Extra
 */
	
	
	public void showProgressBarGetCurrentCompanyExtra() 
	{
		myProgressDialog3 = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+
				"...", false);
		myProgressDialog3.show();
		
				new Thread() {
		public void run() {
			           	try{
			           		// getCurrentCompanyExtra is created by the cart button click just
			           		// before this runs; parsing happens on the worker thread and fills the
			           		// flags, labels and payment map that handler6 reads.
			           		examinJSONResponse(getCurrentCompanyExtra.getCurrentCompanyExtra(userID));
			           		currentCompanyExtraStatus = true;
			           	}catch (Exception e) { 
			           		currentCompanyExtraStatus = false;
			           		e.printStackTrace();
			           	}
			           	handler6.sendEmptyMessage(0);
		        }
		       }.start();
	}
	
	
	

	

   Map<String, String> map;

    public void examinJSONResponse(String response) throws JSONException
    {
    	
	    	// Expects GetCartDefinitionResult.RootResults; a missing key throws, which makes
	    	// currentCompanyExtraStatus false. With an empty array, the flags, labels and map keep
	    	// their earlier values.
	    	JSONObject jsn = new JSONObject(response);
	    	JSONObject getCurrentCompanyExtra = jsn.getJSONObject("GetCartDefinitionResult");
	    	    			
	    					
	    					JSONArray rootResult = getCurrentCompanyExtra.getJSONArray("RootResults");
	    					
	    					
	    					 int countofResponse = rootResult.length();
	    					// Each entry overwrites the same fields and builds a new map, so with
	    					// several entries only the last one counts.
	    					for(int i=0;i<countofResponse;i++)
	    					{
	    						 JSONObject jsonObjectRecords  = rootResult.getJSONObject(i); 
	    						 CartBillingAddressLabel = ""+jsonObjectRecords.getString("CartBillingAddressLabel");
	    						 CartShippingAddressLabel = ""+jsonObjectRecords.getString("CartShippingAddressLabel");
	    						 CartBillingAddressTranslations = ""+jsonObjectRecords.getString("CartBillingAddressTranslations");
	    						 CartShippingAddressTranslations = ""+jsonObjectRecords.getString("CartShippingAddressTranslations");
	    						 IsBillingAddress = ""+jsonObjectRecords.getString("IsBillingAddress");
	    						 IsShippingAddress = ""+jsonObjectRecords.getString("IsShippingAddress");
	    						 
	    						 
	    						 if(IsBillingAddress.equalsIgnoreCase("true"))
	    						 {
	    							 isBillingAddressBoolean = true;
	    						 }else
	    						 {
	    							 isBillingAddressBoolean = false;
	    						 }
	    						 
	    						 if(IsShippingAddress.equalsIgnoreCase("true"))
	    						 {
	    							 isShippingAddressBoolean = true;
	    						 }else
	    						 {
	    							 isShippingAddressBoolean = false;
	    						 }
	    						
	    						 JSONArray PaymentMethods = jsonObjectRecords.getJSONArray("PaymentMethods");
	    						 map = new HashMap<String,String>();
	    						  for (int j =0; j < PaymentMethods.length(); j++)
	    						    {
	    						        // A payment entry missing Key or Value is skipped and
	    						        // logged; a repeated Key keeps the later Value.
	    						        try {
	    						            JSONObject c = PaymentMethods.getJSONObject(j);

	    						           String Key = c.getString("Key");
	    						           String Value = c.getString("Value");
	    						           map.put(Key, Value);
	    						        }catch (Exception e) {
					    						    Log.d("Error", "No value for parameter");
	    						        	}
	    						    }


	    					}
		    		
		
    }
    
    /*
	*****************************************************************************************
	*[Discription: This Method Will Show The Single Choise To Select Payment Methode]            
	*******************************************************************************************    
    *@functionName: ShowSingleChoiseDialogForPaymentMethodes
    *@returnType String 
    *                
    *@methodType getter 
    
    */
    public String ShowSingleChoiseDialogForPaymentMethodes() 
    {

    	// Clears the previous choice so an old key is never reused.
    	SelectedPayemntMethodKey = null;
    	SelectedPayemntMethodKeyboolean  = false;
    	
    	// Two iterations over the same unchanged HashMap visit the keys in the same order, so
    	// index i of the name array and of the key array describe one method.
    	Iterator<String> iterator = map.keySet().iterator();
    	Iterator<String> iterator2 = map.keySet().iterator();
    	PaymentMethodesArray= new String[map.size()];
    	keyPaymentMethodesArray= new String[map.size()];
    	String key;
    	String value;
    	int counter = 0;
    	while (iterator.hasNext()) {
    	    key = iterator.next();
    	    value = map.get(key);
    	    PaymentMethodesArray[counter] = value;
    	    counter ++;
    	}
    	
    	String key2;
    	String value2;
    	int Keycounter = 0;
    	while (iterator2.hasNext()) {
    		key2 = iterator2.next();
    		value2 = key2;
    		keyPaymentMethodesArray[Keycounter] = value2;
    		Keycounter ++;
    	}
    	
    	// Zero methods count as settled with a null key; one method is chosen automatically; more
    	// build a dialog that the caller must show.
    	if(PaymentMethodesArray.length == 0)
    	{
			SelectedPayemntMethodKeyboolean  = true;
    	}else if(PaymentMethodesArray.length == 1)
    	{
			SelectedPayemntMethodKeyboolean  = true;
    		SelectedPayemntMethodKey = keyPaymentMethodesArray[0].toString();
    	}
    	else if(PaymentMethodesArray.length > 1)
    	{
    	  PayemntMethoddialog = new AlertDialog.Builder(this)
    	 .setTitle(LanguageAndThemeHelper.getValue("PaymentMethod"))
    	 .setSingleChoiceItems(PaymentMethodesArray, -1, new DialogInterface.OnClickListener() {
    	     public void onClick(DialogInterface dialog, int which) 
    	     { 
    	        ListView lw = ((AlertDialog)dialog).getListView();
    	         int selectedindex = lw.getCheckedItemPosition();
        	    // A checked position selects the key, closes the chooser and submits; no checked
        	    // position clears submitToCart.
        	    if(selectedindex != AdapterView.INVALID_POSITION)
   				{
   					SelectedPayemntMethodKey = keyPaymentMethodesArray[selectedindex].toString();
  					SelectedPayemntMethodKeyboolean  = true;
        	    	PayemntMethoddialog.dismiss();
   					showProgressBarForSubmittingCart();
   				}else 	
    	    	{
    	    		submitToCart = false;
    	    	}
    	     }
    	 })

    	 .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {

    	     public void onClick(DialogInterface dialog, int whichButton) {
    	    	 // Cancelling leaves no method chosen, so nothing is submitted.
    	    	 SelectedPayemntMethodKeyboolean  = false;
    	    	 PayemntMethoddialog.dismiss();
    	     }
    	 })
    	 .create();
    	}
    	// Returns the key only when it was settled here; with several methods it is still null at
    	// this point.
    	return SelectedPayemntMethodKey;
	}

	public void addToCart() throws ClientProtocolException, JSONException, IOException
	{
				// The endpoint comes from the ProcessDraftRequestsWithURL preference. The body
				// carries the agent flag, the chosen address ids, the free-form addresses, the
				// payment key and the device time as dd-MM-yyyy HH:mm:ss.
				SharedPreferences getSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				String ProcessDraftRequestsWithURL =  getSharedPreferences.getString("ProcessDraftRequestsWithURL", null);
				
				
				Date cDate = new Date();
				String fDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(cDate);
				
				String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
				String URL = ProcessDraftRequestsWithURL;
				HttpClient client = new DefaultHttpClient();
				HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
				HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
				HttpResponse response = null;
				try {
				JSONObject json = new JSONObject();
				// A failure to send is swallowed and leaves response null.
				try {
				  	HttpPost post = new HttpPost(URL);  
				  	post.setHeader("Accept", "application/json");
				  	post.setHeader("Content-type", "application/json");
				  	post.setHeader("cookie", CookieAsPre);
				  	
				  	json.put("IsByAgent", isAsAgent);
				  	json.put("shippingAddressID", shippingAddressID);
				  	json.put("billingAddressID", billingAddressID);
				  	json.put("billingAddress ", billingAddressJSON);
				  	json.put("shippingAddress", shippingAddressJSON);
					json.put("paymentMethod", SelectedPayemntMethodKey);
					json.put("dateTimeNow", ""+ fDate);


					  StringEntity se = new StringEntity(json.toString(),"UTF-8");
			            se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
					post.setEntity(se);
					
					 response = client.execute(post);
					
				} 
				catch (Exception e){
				}
				try{
				 // Reads the body whatever the status code, unlike BasicResponseHandler, so an
				 // error response carrying ErrorMessage can still be parsed below.
				 ResponseHandler<String> handler= new ResponseHandler<String>() {
					    @Override
					    public String handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
					    	return EntityUtils.toString(response.getEntity());
					    }
					};					
				
				// A failed request leaves no response; an empty result is reported as a server error below
				if(response != null)
					responseResultForAddToCart  = handler.handleResponse(response);
				else
					responseResultForAddToCart = "";

				} 
				catch (HttpResponseException   e) 
		        {
		            ErrorMessage = e.toString();
		            addToCartStatus = false;
		            getCartStatusError = true;
					Log.e("Buffer Error", "Error converting result " + e.toString());
		        }
				} finally {
					client.getConnectionManager().shutdown();
				}
				
				
				try{
				JSONObject jsn = new JSONObject(responseResultForAddToCart);
				// A body containing ProcessDraftRequestsWithURLResult succeeds if that value is
				// non-blank, and its text becomes HTMLData for the receipt page. A body containing
				// ErrorMessage fails with that message.
				if(responseResultForAddToCart.contains("ProcessDraftRequestsWithURLResult"))
				{
					String addToCartRequestResult = jsn.getString("ProcessDraftRequestsWithURLResult");
					
					
					
					if(!addToCartRequestResult.equalsIgnoreCase("") && addToCartRequestResult.trim().length()!= 0)
					{
						HTMLData = addToCartRequestResult;
						receiptDownloadStatus = true;
						addToCartStatus = true;
					}else
					{
						addToCartStatus = false;
					}
					
					getCartStatusError = true;
				}else if(responseResultForAddToCart.contains("ErrorMessage"))
				{
					ErrorMessage = jsn.getString("ErrorMessage");
					addToCartStatus = false;
					getCartStatusError = true;
				}
				
			}
			catch (Exception e) 
			{
				// A body that is empty or not JSON lands here and makes handler4 report a server
				// error.
				getCartStatusError = false;
				e.printStackTrace();
			}
	}
	
	
	/*
	*****************************************************************************************
	*[Discription: This Method Will Show The Single Choise To Select Address]            
	*******************************************************************************************    
   *@param boolean isShibbing
   *@functionName: showSingleChoiseDialog
   *@returnType void 
   */
public void showSingleChoiseDialog(final boolean isShibbing) 
    {	
    		// Lists saved addresses from the local database with the Name column as label; the
    		// cursor is moved to its first row before the dialog gets it.
    		final Cursor items = DataBaseAdapter.InteractorAddress.getAddressByIneractorIDAsCursor(SharedObjects.CURRENT_USERS_OBJECTS._ID, this);
    		items.moveToFirst();
    	    new AlertDialog.Builder(this)
    	         .setTitle(LanguageAndThemeHelper.getValue("Choose"))
    	         .setSingleChoiceItems(items, -1  , "Name", new DialogInterface.OnClickListener() {

    			 public void onClick(DialogInterface dialog, final int which) {
    				 
    				 // which is the list position, so moving the cursor there reads the tapped
    				 // address. Its id goes to the static field sent with the cart, and its name
    				 // fills the matching field and clears its error.
    				 items.moveToPosition(which);
    				int addressID = items.getInt(items.getColumnIndex("AddressID"));
					String addressName = items.getString(items.getColumnIndex("Name"));
					if(isShibbing)
					{
						shippingAddressJSON =  "";
						ShippingAddressEDT.setText(addressName);
						ShippingAddressEDT.setError(null);
						shippingAddressID = addressID;
					}else
					{
						billingAddressJSON =  "";
						BillingAddressEDT.setText(addressName);
						BillingAddressEDT.setError(null);
						billingAddressID = addressID;
					}
							dialog.dismiss();
				 }
    	    })
        .setPositiveButton(LanguageAndThemeHelper.getValue("ViewMap"), new DialogInterface.OnClickListener() {
           	 // ViewMap opens ActroidMapsActivity with zero coordinates, address id -100 and the
           	 // field direction; its result comes back with request code 1, which refreshes the
           	 // cart.
           	 public void onClick(final DialogInterface dialog, int whichButton) {
	           		 dialog.dismiss();
	           		 Intent intentToLunchMap = new Intent(MyCart.this,ActroidMapsActivity.class);
	           		 Bundle bundle = new Bundle();
	           		 bundle.putDouble("lati", 0);
	           		 bundle.putDouble("long",0 );
	           		 bundle.putInt("AddressIDPK", -100);
	           		 bundle.putBoolean("isAutoAddressAdd", true);
	           		 bundle.putBoolean("isShibbing", isShibbing);
	           		 intentToLunchMap.putExtras(bundle);
	           		 startActivityForResult(intentToLunchMap, 1);
           	 }
        })
       .setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() {
           	 public void onClick(DialogInterface dialog, int whichButton) {
           		 dialog.dismiss();
           	 }
        }).show();
     }
    
    
	
    	/*
    	*****************************************************************************************
    	*[Discription: This Method Will Show the Progress Bar For Getting the Interactor Addresses from server.]            
    	*******************************************************************************************    
        *@functionName: showProgressBarForGetInteractoeAddresses
        *@param boolean isShipping
        *@returnType void          
        *@methodType setter 
        */  
	public void showProgressBarForGetInteractoeAddresses(boolean isShipping) 
	{
		// Remembers which field to fill. The download stores addresses locally, and handler7 then
		// dismisses this indeterminate dialog and reopens the chooser.
		isAsShibppingWay = isShipping;
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", true);
		new Thread() {
		public void run() {
			           	GetInteractorAddressList getInteractorAddressList = new GetInteractorAddressList(MyCart.this, db);
						try {
							getInteractorAddressList.getInteractorAddressList(0,userID);
							gettingAddressStatus = true;
						} catch (Exception e) {
							gettingAddressStatus = false;
							e.printStackTrace();
						}
		        handler7.sendEmptyMessage(0);
		        }
		       }.start();
	}

	    
	    /**
	     * Holds one cart row's views, looked up on first use and cached, so rebinding a recycled
	     * row skips findViewById.
	     */
	    class MyRequestWrapper
		{
			private TextView billDescription=null;
			private TextView price=null;
			private TextView quantity=null;
			private View row=null;
			
			MyRequestWrapper(View row)
			{
				this.row=row;
			}
			
			void populateFrom(Cursor c)
			{
				// Price text is rounded to at most two decimals and shown as a Double, e.g. 7.129
				// shows 7.13 and 3 shows 3.0; null, the text null or a blank price shows 0.0. A
				// non-numeric price throws from parseDouble.
				String priceDoubleSTR = c.getString(c.getColumnIndex("Price"));
				Double priceDouble = 0.0;
				if(priceDoubleSTR != null)
				{
					if(!priceDoubleSTR.equalsIgnoreCase("null"))
					{
						if(priceDoubleSTR.trim().length() != 0)
						{
							DecimalFormat twoDForm = new DecimalFormat("#.##");
							priceDouble = Double.valueOf(twoDForm.format(Double.parseDouble(priceDoubleSTR)));
						}
					}
				}
				getBillDescription().setText(c.getString(c.getColumnIndex("Receipt")));
				getPrice().setText(""+priceDouble);
				getQuantity().setText(c.getString(c.getColumnIndex("Quantity")));
				
			}
			TextView getBillDescription()
			{
				if(billDescription == null)
				{
					billDescription = (TextView)row.findViewById(R.id.BillDescription);
				}
				return billDescription;
			}
			TextView getPrice()
			{
				if(price==null)
				{
					price=(TextView) row.findViewById(R.id.Price);
				}
				return price;
			}
			TextView getQuantity()
			{
				if(quantity==null)
				{
					quantity=(TextView) row.findViewById(R.id.Quantity);
				}
				return quantity;
			}
		}
	    
	    
	    /**
	     * Binds the draft cursor to rows. CursorAdapter needs the _id column, which SELECT *
	     * provides, and reports it as the item id the click listeners look up.
	     */
	    class AccountAdapter extends CursorAdapter {
			Cursor c;
			
			AccountAdapter(Cursor c) {
				super(MyCart.this, c);
				this.c = c;
			}
			
			@Override
			public void bindView(View row, Context ctxt, Cursor c) {
				// A recycled row carries the wrapper set as its tag in newView.
				MyRequestWrapper wrapper=(MyRequestWrapper)row.getTag();
				wrapper.populateFrom(c);
			}
			
			@Override
			public View newView(Context ctxt, Cursor c, ViewGroup parent) {
				// Inflated with the list as parent but not attached, so the row's layout
				// parameters apply.
				View row=getLayoutInflater().inflate(R.layout.row_of_mycart_request,
															parent,
															false);
				MyRequestWrapper wrapper=new MyRequestWrapper(row);
				row.setTag(wrapper);
				wrapper.populateFrom(c);
				return(row);
			}

			@Override
			public int getCount() {
				return super.getCount();
			}
		
		}
	    
	    
	    

	    /**
	     * Does no background work; onPostExecute runs on the UI thread after handler has rebuilt
	     * the list and calls onRefreshComplete to end the pull-to-refresh animation.
	     */
	    private class GetDataTask extends AsyncTask<Void, Void, String[]> 
		{
				@Override
				protected void onPostExecute(String[] result) 
				{
				pullToRefreshView.onRefreshComplete();		
				super.onPostExecute(result);
				}
			@Override
				protected String[] doInBackground(Void... params) 
				{
										return null;
				}
			}
}
