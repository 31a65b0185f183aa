/*
 * Shows the signed-in user's request steps whose system status is not Active, as a list grouped by
 * batch. The rows come from a local SQLite cache that a JSON web service refills. onCreate binds
 * the cached rows at once when the user's UserAccount row says closed provides were loaded;
 * otherwise it calls showProgressBar, which runs parseAndInsertProvides on a worker thread to POST
 * a date-filtered query, clear the old closed rows, and insert Requests, Groups, RequestAttribute
 * and RequestStep rows. The worker then messages handler, which on the UI thread reruns doBatching
 * to tag each step with its position in its batch and rebuilds AccountAdapter, whose four row
 * layouts are chosen by that tag. Fields such as getMore, getProvidesStatus and responseResult are
 * written by the worker and read on the UI thread.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.midatra.actware.roid.themes.CustomImageViewForOpenAndClosed;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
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
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the title-bar views, and for list scrolling through two callbacks whose
 * bodies are empty.
 */
public class MyClosedProvides extends Activity implements View.OnClickListener,
		AbsListView.OnScrollListener {
	ListView MyRequestListView = null;
	Cursor toRetrieveFromSubCategory = null, toRetrieveFromServices = null;
	SQLiteDatabase db = null;
	Cursor model = null;
	AccountAdapter adapter = null;
	View row = null;
	/**
	 * Read from the default shared preferences key "UserID" (0 when absent). Every cache query and
	 * insert in this class filters or tags rows with it.
	 */
	int userID = 0;
	/**
	 * Raw body of the most recent POST, assigned on the worker thread. A failed request leaves the
	 * previous value in place.
	 */
	String responseResult = "";
	ProgressDialog myProgressDialog = null;
	ProgressDialog myProgressDialog2 = null;
	ProgressDialog myProgressDialog3 = null;
	ProgressDialog myProgressDialog4 = null;
	boolean statusOnSaveAction = false;
	int RequestIDPKOnLONG = 0;
	/**
	 * Server-side request id, copied from the Requests row that the last item click resolved and
	 * passed on to Details or Action.
	 */
	int requestId = 0;
	/**
	 * IsLoaded of the Requests row found by the last item click; 0 when no row matched.
	 */
	int IsLoaded = 0;
	/**
	 * Local Requests _id from the last item click. checkStepIdIfExist and convertAttributrsToJSON
	 * also scope their queries by it.
	 */
	int idOfRequest = 0;
	String ServiceName = "";
	String responseResultOfCancelRequest = "";
	boolean requestCancelStatus = false;
	int idToGetLastRow = 0;
	/**
	 * Copy of UserAccount.IsClosedProvidesLoaded for this user. 0 means no closed list has been
	 * stored yet, so onCreate fetches before binding.
	 */
	int isLoadedOfProvides = 0;
	/**
	 * RequestStepID and local _id of the step last clicked or long-clicked; checkOut sends stepID
	 * and the Details/Action intents carry both.
	 */
	int stepID = 0;
	int stepPK = 0;
	int idToGetLastRow22 = 0;
	int idOfRequestOfLongClick = 0;
	/**
	 * Attribute payload text built by attToArrays and sent by makeRequestAction22 under
	 * jsonSerializedRequestStepAttributeDTOs.
	 */
	String JSONValues = "";
	/**
	 * Set by checkForUserMatching when checkout returned a different account name; anotherUser
	 * then holds that name.
	 */
	boolean isAnotherUser = false;
	String anotherUser = "";
	String responseResult2 = "";
	/**
	 * Set to true by checkOut when the checkout call throws anywhere inside its try block.
	 */
	boolean isAnotherProvideItOrError = true;
	String ErrorMessage = "";
	/**
	 * Set by checkForUserMatching when the checkout matched this user but the step has no
	 * attributes, so no Action screen is opened.
	 */
	boolean ActionhaTaMan = false;
	String requestActionresponse = "";
	String actionTypeAsString = "";

	/**
	 * Round-trips through the saved-instance bundle under "yourObject"; onCreate restores it only
	 * when a saved state exists.
	 */
	Parcelable mYourObject;

	PullToRefreshListView pullToRefreshView = null;
	/**
	 * Cleared by a failed fetch and set by a successful POST; handler reads it to choose between
	 * the ServerDown and Refreshed toasts.
	 */
	boolean getProvidesStatus = true;
	/**
	 * Today's date in dd/MM/yyyy form, fixed once in onCreate and used as the upper end of the
	 * default 30-day finish-date window.
	 */
	String currentDate1 = "";
	boolean getRequestStatus = true;
	ImageView BTN_Up = null;
	Button BTN_More = null;
	TextView TV_Title = null;
	RelativeLayout BTN_Back = null;
	CustomImageViewForOpenAndClosed BTN_Back2 = null;
	/**
	 * Set by the GetMore menu item. The next fetch then sends empty finish dates and resets the
	 * flag, so only that one request is unbounded.
	 */
	boolean getMore = false;
	TextView noRecord = null;
	ProgressBar progressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialComponentDec, which looks up the title-bar views
		// and would otherwise get null references.
		setContentView(R.layout.provides_closed);
		// Initial Declaration
		initialComponentDec();
		// The title is localized at run time through LanguageAndThemeHelper, so it depends on
		// initialComponentDec having set TV_Title.
		TV_Title.setText(LanguageAndThemeHelper.getValue("Closed"));
		// Touches on the swapGisture view are fed to MyGestureDetector, which turns a rightward
		// fling into a switch to the open-provides screen.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		View mainview = findViewById(R.id.swapGisture);
		mainview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the detector's result consumes the down event
				// (MyGestureDetector.onDown returns true), which keeps the following move and up
				// events flowing to this listener.
				if (gestureDetector.onTouchEvent(event))
					return true;
				else
					return false;
			}
		});
		// Restored only on recreation; on a fresh start mYourObject stays null.
		if (savedInstanceState != null) {
			mYourObject = savedInstanceState.getParcelable("yourObject");

		}
		Calendar objCal = Calendar.getInstance();
		SimpleDateFormat date2 = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		// The UK locale with the dd/MM/yyyy pattern gives the day-first text that minus30Days
		// parses back with the same pattern.
		currentDate1 = date2.format(objCal.getTime()).toString();
		userID = PreferenceManager.getDefaultSharedPreferences(this).getInt(
				"UserID", 0);
		// Uses the database handle held in SharedContent; this activity does not open or close it.
		db = SharedContent.db;
		MyRequestListView = (ListView) findViewById(android.R.id.list);
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		// Reads the load flag for the current user. If several rows matched, the loop keeps the
		// last value; if none matched, the flag stays 0 and a fetch starts.
		Cursor curToCheckProviderLoaded = db
				.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID
						+ "'", null);
		if (curToCheckProviderLoaded != null) {
			while (curToCheckProviderLoaded.moveToNext()) {
				isLoadedOfProvides = curToCheckProviderLoaded.getInt(curToCheckProviderLoaded.getColumnIndex("IsClosedProvidesLoaded"));
			}
		}
		curToCheckProviderLoaded.close();
		// First visit for this user: only the progress bar and background fetch start here, and
		// the list gets its adapter later in handler.
		if (isLoadedOfProvides == 0) {
						showProgressBar();
		} else {
			// Cached data exists, so batch positions are recomputed before getAll, letting the
			// cursor see up-to-date IsAsParent values that AccountAdapter needs for view types.
			doBatching();
			model = getAll(db);
			// Hands the cursor to the activity so it is deactivated and requeried along with the
			// activity lifecycle.
			startManagingCursor(model);
			adapter = new AccountAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);
			// Fast-scroll is turned off; the scroll callbacks registered next have empty bodies.
			MyRequestListView.setFastScrollEnabled(false);
			MyRequestListView.setOnScrollListener(this);
		}
		// The empty-state text updates only while online. While the first load is pending,
		// getCount is 0 here, so "NoRecords" shows until the handler rebuilds the list.
		if (checkInternetConnection()) {
			if (MyRequestListView.getCount() == 0) {
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				noRecord.setVisibility(View.VISIBLE);
			} else {
				noRecord.setText("");
				noRecord.setVisibility(View.GONE);
			}

		}
		// A pull gesture reuses the same background fetch; GetDataTask, started by handler, later
		// ends the pull indicator.
		pullToRefreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						showProgressBar();
					}
				});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores mYourObject even when it is null, so the key is present in every saved bundle.
		outState.putParcelable("yourObject", mYourObject);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only shows a toast on restart; the list is not reloaded here.
		Toast.makeText(MyClosedProvides.this, "Refreshing...",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The Up image closes the screen. TV_Title also routes its clicks here but has no case, so
		// it falls to default and does nothing.
		case R.id.Up:
			finish();
			break;
		// Opens HomePageActivity with PageID 1 and isAsDialoge 1. initialComponentDec hides and
		// disables More, so this case runs only if that button is shown again.
		case R.id.More:
			Intent i = new Intent(MyClosedProvides.this, HomePageActivity.class);
			Bundle bun = new Bundle();
			bun.putInt("PageID", 1);
			bun.putInt("isAsDialoge", 1);
			i.putExtras(bun);
			startActivity(i);
			break;
		// Both back controls replace this screen with MyOpenProvides. finish comes first so this
		// activity leaves the back stack, and overridePendingTransition must follow startActivity
		// to apply the slide.
		case R.id.Back1:
			Intent intent = new Intent(MyClosedProvides.this.getBaseContext(),
					MyOpenProvides.class);
			finish();
			startActivity(intent);
			MyClosedProvides.this.overridePendingTransition(
					R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.Back2:
			Intent intent2 = new Intent(MyClosedProvides.this.getBaseContext(),
					MyOpenProvides.class);
			finish();
			startActivity(intent2);
			MyClosedProvides.this.overridePendingTransition(
					R.anim.slide_in_left, R.anim.slide_out_right);
			break;

		default:
			break;
		}
	}

	/**
	 * Looks up the title-bar views and wires their clicks to onClick. It must run after
	 * setContentView; More is hidden and disabled here.
	 */
	public void initialComponentDec() {
		BTN_Up = (ImageView) findViewById(R.id.Up);
		BTN_More = (Button) findViewById(R.id.More);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		BTN_Back = (RelativeLayout) findViewById(R.id.Back1);
		BTN_Back2 = (CustomImageViewForOpenAndClosed) findViewById(R.id.Back2);
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		BTN_Back2.setOnClickListener(this);
		BTN_More.setVisibility(View.GONE);
		BTN_More.setEnabled(false);
		BTN_Back.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		BTN_More.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single menu entry with item id 1, which onOptionsItemSelected checks for.
		menu.add(0, 1, 0, LanguageAndThemeHelper.getValue("GetMore"));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Sets getMore before starting the fetch so parseAndInsertProvides sends empty finish
		// dates instead of the 30-day window.
		if (item.getItemId() == 1) {
			getMore = true;
			showProgressBar();
		}
		// Returns true for any item, so no selection is passed on to the default handling.
		return true;
	}

	@Override
	public void onBackPressed() {
		// Finishes the activity directly rather than relying on the default back handling.
		finish();
	};

	/**
	 * Returns this user's non-Active steps ordered by batch id descending, then RequestID
	 * ascending, the same order doBatching used to assign header and footer positions. It returns
	 * null if the query throws.
	 */
	Cursor getAll(SQLiteDatabase db) {
		Cursor cur = null;
			try {
				try {
					cur = db.rawQuery("SELECT * FROM RequestStep WHERE UserAccount='"
						+ userID + "'" + "AND RequestStepSystemStatus!='Active' ORDER BY BatchIDFromRequest DESC,RequestID ASC", null);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} catch (Throwable e) {
			}
		
		return (cur);
	}

	/**
	 * Returns one row per distinct BatchIDFromRequest among this user's non-Active steps, or null
	 * if the query throws; doBatching walks these batches.
	 */
	Cursor getAllDistanctBatch(SQLiteDatabase db) {
		Cursor cur = null;
			try {
				try {
					cur = db.rawQuery("SELECT distinct BatchIDFromRequest FROM RequestStep WHERE UserAccount='"
						+ userID + "'" + "AND RequestStepSystemStatus!='Active'", null);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} catch (Throwable e) {
			}
		
		return (cur);
	}

	/**
	 * Writes IsAsParent on every non-Active step from its position within its batch: 3 if it is
	 * the batch's only row, 0 for the first, 2 for the last, 1 otherwise. A batch of three steps
	 * gets 0, 1, 2; a batch of one gets 3.
	 */
	public void doBatching() {
		Cursor cursor = getAllDistanctBatch(db);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int BatchID = cursor.getInt(cursor.getColumnIndex("BatchIDFromRequest"));
				// Fetches one batch with the same ORDER BY as getAll, so first and last here match
				// the first and last rows the list shows for that batch.
				Cursor getGroupedByBatch = db
						.rawQuery("SELECT * FROM RequestStep WHERE UserAccount='"
								+ userID
								+ "'"
								+ "AND RequestStepSystemStatus!='Active" + "'  AND BatchIDFromRequest='" + BatchID + "' ORDER BY BatchIDFromRequest DESC,RequestID ASC",
								null);
				if (getGroupedByBatch != null) {
					while (getGroupedByBatch.moveToNext()) {
						int PK = getGroupedByBatch.getInt(getGroupedByBatch.getColumnIndex("_id"));
						 // The single-row test must come first, because a lone row is both first
						 // and last and would otherwise be tagged 0.
						 if (getGroupedByBatch.isFirst() && getGroupedByBatch.isLast()) {
							 ContentValues dataToInsert1 = new ContentValues();
							 dataToInsert1.put("IsAsParent",3);
							 db.update("RequestStep",dataToInsert1, "_id=?",new String[] { Long.toString(PK) });
						 }
						 else if (getGroupedByBatch.isFirst()) {
							 ContentValues dataToInsert1 = new ContentValues();
							 dataToInsert1.put("IsAsParent",0);
							 db.update("RequestStep",dataToInsert1, "_id=?",new String[] { Long.toString(PK) });
						 }
						 else if (getGroupedByBatch.isLast()) {
							 ContentValues dataToInsert1 = new ContentValues();
							 dataToInsert1.put("IsAsParent",2);
							 db.update("RequestStep",dataToInsert1, "_id=?",new String[] { Long.toString(PK) });
						 }
						 else {
							 ContentValues dataToInsert1 = new ContentValues();
							 dataToInsert1.put("IsAsParent",1);
							 db.update("RequestStep",dataToInsert1, "_id=?",new String[] { Long.toString(PK) });
						}
					}
					getGroupedByBatch.close();
				}
			}
			cursor.close();
		}
	}

	/**
	 * Resolves the tapped step to its Requests row through RequestID_FK and opens Details with the
	 * request and step ids.
	 */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The adapter's cursor is reused, so it is positioned on the tapped row before any
			// column is read.
			model.moveToPosition(position);
			int requestIdFk = model.getInt(model.getColumnIndex("RequestID_FK"));
			stepPK = model.getInt(model.getColumnIndex("_id"));
			stepID = model.getInt(model.getColumnIndex("RequestStepID"));
			model.getInt(model.getColumnIndex("IsLoaded"));
			Cursor curToRetrieveFromRequest = db.rawQuery(
					"SELECT * FROM Requests WHERE _id='" + requestIdFk + "'",
					null);
			if (curToRetrieveFromRequest != null) {
				while (curToRetrieveFromRequest.moveToNext()) {

					idOfRequest = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest.getColumnIndex("_id"));
					requestId = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest.getColumnIndex("RequestId"));
					IsLoaded = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest.getColumnIndex("IsLoaded"));
					int requesterID = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest.getColumnIndex("RequesterID"));
					// commit writes synchronously, so the requester id is stored before Details
					// starts.
					PreferenceManager.getDefaultSharedPreferences(MyClosedProvides.this).edit().putInt("requesterID", requesterID).commit();
				}
			}
			curToRetrieveFromRequest.close();
			// Either IsLoaded branch starts Details with the same five extras.
			if (IsLoaded == 0) {
				 Intent intent = new Intent(MyClosedProvides.this, Details.class);
					Bundle bundle = new Bundle();
					bundle.putInt("RequestIDPK", idOfRequest);
					bundle.putInt("RequestId", requestId);
					bundle.putInt("stepID", stepID);
					bundle.putInt("stepPK", stepPK);
					bundle.putInt("userID", userID);
					intent.putExtras(bundle);
					startActivity(intent);
			} else {
					Intent intent = new Intent(MyClosedProvides.this, Details.class);
					Bundle bundle = new Bundle();
					bundle.putInt("RequestIDPK", idOfRequest);
					bundle.putInt("RequestId", requestId);
					bundle.putInt("stepID", stepID);
					bundle.putInt("stepPK", stepPK);
					bundle.putInt("userID", userID);
					intent.putExtras(bundle);
					startActivity(intent);
			}
		}
	};
	/**
	 * Records which step was long-pressed and whether it has attributes (hasAtt, later read by
	 * checkForUserMatching). It registers the list's context menu only when RequestStepStatus is
	 * Active.
	 */
	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
			model.moveToPosition(position);
			requestIdFk2 = model.getInt(model.getColumnIndex("RequestID_FK"));
			stepPK = model.getInt(model.getColumnIndex("_id"));
			stepID = model.getInt(model.getColumnIndex("RequestStepID"));
			String getHasAttValue = model.getString(model.getColumnIndex("HasAttributes"));
			// HasAttributes was stored as the server's text, so a case-insensitive "true" gives 1
			// and anything else gives 0.
			if (getHasAttValue.equalsIgnoreCase("true")) {
				hasAtt = 1;
			} else {
				hasAtt = 0;
			}
			String getRequestStepStatusValue = model.getString(model.getColumnIndex("RequestStepStatus"));
			if (getRequestStepStatusValue.equalsIgnoreCase("Active")) {
				registerForContextMenu(MyRequestListView);
			}
			// Returning false leaves the long press unconsumed, which lets the context menu open
			// when one was registered.
			return false;
		}
	};
	/**
	 * Written by the long-click listener; stepIDOfService is what makeRequestAction22 sends as
	 * requestStepID, and stays 0 unless assigned.
	 */
	int requestIdFk2, hasAtt;
	int stepIDOfService;
	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * handleMessage runs on the UI thread and may touch views after the worker's fetch.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);
			// Started on each message so the pull-to-refresh indicator ends whether the fetch
			// succeeded or not.
			new GetDataTask().execute(new Void[] {});
			// When offline, only a toast is shown and the existing list and empty-state text are
			// left as they were.
			if (!checkInternetConnection()) {
				Toast.makeText(MyClosedProvides.this,LanguageAndThemeHelper.getValue("ConnectionMSG"),Toast.LENGTH_LONG).show();
			} else {
				// A failed fetch still rebuilds the list from whatever the cache holds, so older
				// rows stay visible with the ServerDown toast.
				if (!getProvidesStatus) {
					Toast.makeText(MyClosedProvides.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(MyClosedProvides.this, LanguageAndThemeHelper.getValue("Refreshed"), Toast.LENGTH_LONG).show();
				}
				// Same rebuild sequence as onCreate: tag batch positions, requery, then swap in a
				// new adapter and relisten for clicks.
				doBatching();
				model = getAll(db);
				startManagingCursor(model);
				adapter = new AccountAdapter(model);
				MyRequestListView.setAdapter(adapter);
				MyRequestListView.setOnItemClickListener(onListClick);
				MyRequestListView.setOnItemLongClickListener(onListLongClick);
				// Updates the empty-state text from the row count of the new adapter.
				if (checkInternetConnection()) {
					if (MyRequestListView.getCount() == 0) {
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
						noRecord.setVisibility(View.VISIBLE);
					} else {
						noRecord.setText("");
						noRecord.setVisibility(View.GONE);
					}
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		// Only calls through; the cursor from getAll is released through startManagingCursor, not
		// here.
		super.onDestroy();
	}

	/**
	 * Shows the progress bar and starts one worker thread per call. The worker fetches when online
	 * and then messages handler, which hides the bar and redraws the list.
	 */
	public void showProgressBar() {
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		final Thread checkUpdate = new Thread() {
			public void run() {
				// Locking on the class object makes overlapping refreshes, such as a pull during
				// the first load, run one after another, so their database rewrites do not
				// interleave; each still sends its own message.
				synchronized (MyClosedProvides.class) {
				try {
				// Offline, nothing is fetched but the message is still sent, so the progress bar
				// is hidden.
				if (checkInternetConnection()) {
					parseAndInsertProvides();
				}
				} catch (Exception e) {
					// Exceptions that escape parseAndInsertProvides, such as a number-format
					// failure while parsing, mark the refresh as failed for handler's toast.
					getProvidesStatus = false;
				}
				handler.sendEmptyMessage(0);
				}
			}
		};
		checkUpdate.start();
	}

	/**
	 * Parsed root of the last list response, kept as a field by
	 * examineJSONFileForProvidersDetails.
	 */
	JSONObject allResponseResult = null;

	/**
	 * POSTs the closed-step query and, when the call succeeds, hands the body to
	 * examineJSONFileForProvidersDetails. Runs on the showProgressBar worker thread and records
	 * the outcome in getProvidesStatus.
	 */
	public void parseAndInsertProvides() throws ClientProtocolException,
			JSONException, IOException {
		// Get cookie executing
		String checkCookie = PreferenceManager.getDefaultSharedPreferences(
				MyClosedProvides.this).getString("LoggedInCookie", "AccessFailed");
		// "AccessFailed" is the default when no cookie is stored; GetCookie is then asked to log
		// in, and the key is read again below.
		if (checkCookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		// Re-read after the possible login; it is null if no cookie was stored.
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				MyClosedProvides.this).getString("LoggedInCookie", null);
		// Get service URL
		String GetProviderRequestStepList = PreferenceManager
				.getDefaultSharedPreferences(MyClosedProvides.this).getString(
						"GetProviderRequestStepList", null);
		String URL = GetProviderRequestStepList;
		// Execute service
		HttpClient client = new DefaultHttpClient();
		// The 10000 ms limits bound connecting and reading the response.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		try {
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			// Only steps with status Closed are requested, with start dates left empty and
			// attributes grouped.
			json.put("stepStatus", "Closed");
			json.put("fromStartDate", "");
			json.put("toStartDate", "");
			json.put("isAttributeGrouped", true);
			json.put("returnAlternateNames", false);
			// With getMore the finish-date range is empty; otherwise it spans from 30 days before
			// today up to today, both as dd/MM/yyyy text.
			if (getMore) {
				json.put("fromFinishDate", "");
				json.put("toFinishDate", "");
				getMore = false;
			} else {
				json.put("fromFinishDate", minus30Days(currentDate1));
				json.put("toFinishDate", currentDate1);
			}
			// The body is encoded as UTF-8 so non-ASCII characters in the JSON survive.
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			BasicResponseHandler handler = new BasicResponseHandler();
			// BasicResponseHandler returns the body as a string and throws for a status of 300 or
			// more, which lands in the catch below.
			responseResult = handler.handleResponse(response);
			getProvidesStatus = true;
		} catch (Exception e) {
			// On any failure the method returns before touching the database, so the cached rows
			// stay as they were.
			getProvidesStatus = false;
			e.printStackTrace();
			return;
		} finally {
			// Runs on success and failure alike, releasing the connections of this one-off client.
			client.getConnectionManager().shutdown();
		}
		// Runs only after a successful POST.
		examineJSONFileForProvidersDetails(responseResult);
	}

	/**
	 * Returns the date 30 days before the given dd/MM/yyyy text, in the same format; Calendar.add
	 * moves across month and year boundaries. If parsing fails, the calendar keeps the current
	 * time, so the result is 30 days before now.
	 */
	public String minus30Days(String currentDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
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
		c.add(Calendar.DATE, -30);
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		String output = sdf1.format(c.getTime());
		// Also clears getMore, so a call here leaves the next fetch on the windowed query.
		getMore = false;
		return output;
	}

	/**
	 * Replaces the cached closed data for this user with the server list, then sets
	 * IsClosedProvidesLoaded. A JSONException stops the work at that point: rows inserted for
	 * earlier elements remain, and the flag is not set.
	 */
	public void examineJSONFileForProvidersDetails(String AllresponseResult) {
		try {
			
			// Old cleanup runs first: each non-Active step's Requests row marked RequesOrProvides
			// 1 is deleted, then steps whose RequestID_FK no longer exists are removed.
			Cursor toDeleteActiveRequest = db.rawQuery("SELECT * FROM RequestStep WHERE  RequestStepSystemStatus!='Active' AND UserAccount='" + userID + "' ", null);
			if (toDeleteActiveRequest != null) {
				while (toDeleteActiveRequest.moveToNext()) {
					int idOfActiveRequest = toDeleteActiveRequest.getInt(toDeleteActiveRequest.getColumnIndex("RequestID_FK"));
					db.execSQL("DELETE FROM Requests WHERE _id='"+ idOfActiveRequest + "'" + " AND RequesOrProvides='"+ 1+ "'");
				}
			}
			toDeleteActiveRequest.close();
			db.execSQL("DELETE FROM RequestStep WHERE RequestStepSystemStatus!='Active' AND UserAccount=? AND RequestID_FK NOT IN (SELECT _id FROM Requests)", new Object[] { userID });
			allResponseResult = new JSONObject(AllresponseResult);
			// The result field holds JSON encoded as a string, so it is parsed a second time to
			// reach the array under "IEnumerable`1".
			String convertToJSON = allResponseResult.getString("GetProviderRequestStepListAsJSONResult");
			JSONObject GetRequestResult = new JSONObject(convertToJSON);
			JSONArray RequestStepDTOs = new JSONArray();
			RequestStepDTOs = GetRequestResult.getJSONArray("IEnumerable`1");
			for (int i = 0; i < RequestStepDTOs.length(); i++) {
				JSONObject RequestSteps = RequestStepDTOs.getJSONObject(i);
				String RequestDtos = RequestSteps.getString("RequestDTO");
				// RequestDTO is read as text and parsed again, which works whether the server
				// sends it as a nested object or as an encoded string.
				JSONObject RequestDtoAsJSON = new JSONObject(RequestDtos);
				// The value is discarded, but the call still throws JSONException when the key is
				// absent, which ends the whole parse.
				RequestDtoAsJSON.getString("AssetGroupName");
				String batchIdSTR = RequestDtoAsJSON.getString("BatchID");
				// A JSON null comes back from getString as the text "null", which populateFrom
				// later leaves out of the asset and item label.
				String AssetName = RequestDtoAsJSON.getString("AssetName") + "";
				RequestDtoAsJSON.getString("AssetSubGroupName");
				String CurrentStep = RequestDtoAsJSON.getString("CurrentStep");
				String ExtraLine1 = RequestDtoAsJSON.getString("ExtraLine1");
				String ExtraLine2 = RequestDtoAsJSON.getString("ExtraLine2");
				String FinishDate = RequestDtoAsJSON.getString("FinishDate");
				String ID = RequestDtoAsJSON.getString("ID");
				String InteractorID = RequestDtoAsJSON.getString("InteractorID");
				String InteractorName = RequestDtoAsJSON.getString("InteractorName");
				String ItemName = RequestDtoAsJSON.getString("ItemName") + "";
				String RequestStatusName = RequestDtoAsJSON.getString("RequestStatusName");
				String ServiceName = RequestDtoAsJSON.getString("ServiceName");
				String AddToCart = RequestDtoAsJSON.getString("AddToCart");
				int addToCartINT = 0;
				// The server flag is stored as 1 for a case-insensitive "true" and 0 for anything
				// else.
				if (AddToCart.equalsIgnoreCase("true")) {
					addToCartINT = 1;
				} else {
					addToCartINT = 0;
				}
				String SubmitDate = RequestDtoAsJSON.getString("SubmitDate");
				String RequestStatusSystemName = RequestDtoAsJSON.getString("RequestStatusSystemName");
				ContentValues dataToIns = new ContentValues();
				dataToIns.put("BatchID", batchIdSTR);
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
				// RequesOrProvides is set to 1, the same value the cleanup delete at the start of
				// this method filters on.
				dataToIns.put("RequesOrProvides", 1);
				dataToIns.put("RequesterID", InteractorID);
				dataToIns.put("RequestStatusSystemName",RequestStatusSystemName);
				dataToIns.put("AddToCart", addToCartINT);
				db.insert("Requests", "AssetName", dataToIns);
				// Reads the highest _id in Requests as the id of the row just inserted; the loop
				// exits on its first pass and is skipped if the table is empty.
				Cursor getLastRowIdForItemsSubGr = db.rawQuery("SELECT * FROM Requests ORDER BY _id", null);
				if (getLastRowIdForItemsSubGr != null) {
					while (getLastRowIdForItemsSubGr.moveToLast()) {
						if (getLastRowIdForItemsSubGr.isLast()) {
							idToGetLastRow = getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr.getColumnIndex("_id"));
							break;
						}
					}
				}
				getLastRowIdForItemsSubGr.close();
				JSONArray RequestAttributeGroupsDTOs = new JSONArray();
				RequestAttributeGroupsDTOs = RequestDtoAsJSON.getJSONArray("RequestAttributeGroupsDTOs");
				for (int i2 = 0; i2 < RequestAttributeGroupsDTOs.length(); i2++) {
					JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(i2);
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
					dataToInsert.put("AttGroupName", RequestGroups.getString("AttributeGroupName"));
					// Each attribute group is tied to the Requests row just inserted through
					// RequestIdFk.
					dataToInsert.put("RequestIdFk", idToGetLastRow);
					db.insert("Groups", "AttributeGroupID", dataToInsert);
					int toGetGroupID = 0;
					// Same highest-_id lookup as for Requests, giving the group id that the
					// attributes below store in GroupID_FK.
					Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
					if (getLastRowIdForGroup != null) {
						while (getLastRowIdForGroup.moveToLast()) {
							if (getLastRowIdForGroup.isLast()) {
								toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex("_id"));
								break;
							}
						}
					}
					getLastRowIdForGroup.close();
					JSONArray AttributeOfGroups = new JSONArray();
					AttributeOfGroups = RequestGroups.getJSONArray("RequestAttributeDTOs");
					for (int i3 = 0; i3 < AttributeOfGroups.length(); i3++) {
						JSONObject RequestAttribute = AttributeOfGroups
								.getJSONObject(i3);
						// The group id arrives as text; a non-numeric value throws
						// NumberFormatException, which this method's JSONException handler does
						// not catch.
						int AttributeGroupid = Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
						// Six server group ids are renumbered to local 1 through 6 (for example
						// 305 becomes 3); any other id is stored unchanged.
						if (AttributeGroupid == 303) {
							AttributeGroupid = 1;
						} else if (AttributeGroupid == 307) {
							AttributeGroupid = 2;
						} else if (AttributeGroupid == 305) {
							AttributeGroupid = 3;
						} else if (AttributeGroupid == 304) {
							AttributeGroupid = 4;
						} else if (AttributeGroupid == 318) {
							AttributeGroupid = 5;
						} else if (AttributeGroupid == 324) {
							AttributeGroupid = 6;
						}
						String AttributeTypeID = RequestAttribute
								.getString("AttributeTypeID");
						RequestAttribute
								.getString("AttributeTypeValueTypeName");
						String FormatCategoryID = RequestAttribute
								.getString("FormatCategoryID");
						RequestAttribute.getString("Formula");
						String Hint = RequestAttribute.getString("Hint");
						String IDOfRequestAttribute = RequestAttribute
								.getString("ID");
						RequestAttribute
								.getString("IsComputed");
						String IsProviderEditable = RequestAttribute
								.getString("IsProviderEditable");
						String IsProviderVisible = RequestAttribute
								.getString("IsProviderVisible");
						String IsRequesterEditable = RequestAttribute
								.getString("IsRequesterEditable");
						String IsRequesterVisible = RequestAttribute
								.getString("IsRequesterVisible");
						String IsRequired = RequestAttribute
								.getString("IsRequired");
						String Name = RequestAttribute.getString("Name");
						RequestAttribute.getString("Regex");
						String RequestStepID = RequestAttribute
								.getString("RequestStepID");
						String SequenceNo = RequestAttribute
								.getString("SequenceNo");
						String SourceAttributeID = RequestAttribute
								.getString("SourceAttributeID");
						String Value = RequestAttribute.getString("Value");
						int IsProviderEditableForINT;
						// Each permission flag is stored as 1 for a case-insensitive "true", else
						// 0; convertAttributrsToJSON later selects rows with IsProviderEditable 1.
						if (IsProviderEditable.equalsIgnoreCase("true")) {
							IsProviderEditableForINT = 1;
						} else {
							IsProviderEditableForINT = 0;
						}
						int IsProviderVisibleForINT;
						if (IsProviderVisible.equalsIgnoreCase("true")) {
							IsProviderVisibleForINT = 1;
						} else {
							IsProviderVisibleForINT = 0;
						}
						int IsRequesterVisibleForINT;
						
						if (IsRequesterVisible.equalsIgnoreCase("true")) {
							IsRequesterVisibleForINT = 1;
						} else {
							IsRequesterVisibleForINT = 0;
						}
						int IsRequesterEditableForINT;
						if (IsRequesterEditable.equalsIgnoreCase("true")) {
							IsRequesterEditableForINT = 1;
						} else {
							IsRequesterEditableForINT = 0;
						}
						String prefix = RequestAttribute.getString("Prefix");

						ContentValues dataToIns3 = new ContentValues();
						dataToIns3.put("AttributesGroupID", AttributeGroupid);
						dataToIns3.put("AttributeTypeID", AttributeTypeID);
						dataToIns3.put("FormatCategoryID", FormatCategoryID);
						dataToIns3.put("GridID", 0);
						dataToIns3.put("Hint", Hint);
						dataToIns3.put("ID", IDOfRequestAttribute);
						dataToIns3.put("IsLoaded", 0);
						dataToIns3.put("IsProviderEditable",
								IsProviderEditableForINT);
						dataToIns3.put("IsProviderVisible",
								IsProviderVisibleForINT);
						dataToIns3.put("IsRequesterEditable",
								IsRequesterEditableForINT);
						dataToIns3.put("IsRequesterVisible",
								IsRequesterVisibleForINT);
						dataToIns3.put("IsRequired", IsRequired);
						dataToIns3.put("Name", Name);
						// Regex and TypeName are stored as fixed placeholders rather than the
						// server values.
						dataToIns3.put("Regex", "Regex Not Respond");
						dataToIns3.put("RequestStepID", RequestStepID);
						dataToIns3.put("SequenceNo", SequenceNo);
						dataToIns3.put("SourceAttributesID", SourceAttributeID);
						dataToIns3.put("TypeName", "");
						dataToIns3.put("Value", Value);
						dataToIns3.put("UserAccount", userID);
						dataToIns3.put("GroupID_FK", toGetGroupID);
						dataToIns3.put("Prefix", prefix);

						db.insert("RequestAttribute", "Hint", dataToIns3);
					}
				}
				// From here the fields belong to the step object itself, not its RequestDTO.
				String AssignableInteractorTypeID = RequestSteps
						.getString("AssignableInteractorTypeID");
				String AssignableRoleTypeID = RequestSteps
						.getString("AssignableRoleTypeID");
				String ExtraLine1OfSteps = RequestSteps.getString("ExtraLine1");
				String ExtraLine2OfSteps = RequestSteps.getString("ExtraLine2");
				String FinishDateOfSteps = RequestSteps.getString("FinishDate");
				String HasAcknowledgment = RequestSteps
						.getString("HasAcknowledgment");
				String HasAttributes = RequestSteps.getString("HasAttributes");
				String HasNotification = RequestSteps
						.getString("HasNotification");
				String IDOfSteps = RequestSteps.getString("ID");
				RequestSteps
						.getString("IntegrationMethodID");
				RequestSteps
						.getString("IntegrationParameters");
				RequestSteps
						.getString("IntegrationResult");
				String IsAcknowledgment = RequestSteps
						.getString("IsAcknowledgment");
				String IsAssignable = RequestSteps.getString("IsAssignable");
				RequestSteps.getString("IsAutoApprove");
				RequestSteps.getString("IsCheckedOut");
				String IsComposite = RequestSteps.getString("IsComposite");
				RequestSteps.getString("IsIntegration");
				String IsMainStream = RequestSteps.getString("IsMainStream");
				String IsNotification = RequestSteps.getString("IsNotification");
				RequestSteps
						.getString("IsNotifyProvider");
				RequestSteps
						.getString("IsNotifyRequester");
				String IsNeutralEmotion = RequestSteps
						.getString("IsNeutralEmotion");
				// Stored as 0 or 1; populateFrom uses 1 to pick the neutral variant of each status
				// animation.
				int IsNeutralEmotionINT = 0;
				if (IsNeutralEmotion.equalsIgnoreCase("true")) {
					IsNeutralEmotionINT = 1;
				} else {
					IsNeutralEmotionINT = 0;
				}
				String IsReturnable = RequestSteps.getString("IsReturnable");
				int IsReturnableINT = 0;
				if (IsReturnable.equalsIgnoreCase("true")) {
					IsReturnableINT = 1;
				} else {
					IsReturnableINT = 0;
				}
				String Name = RequestSteps.getString("Name");
				String ParentRequestStepID = RequestSteps
						.getString("ParentRequestStepID");
				String ProviderComments = RequestSteps
						.getString("ProviderComments");
				String ProviderName = RequestSteps.getString("ProviderName");
				RequestSteps
						.getString("ProviderRoleName");
				RequestSteps.getString("RequestDTO");
				String RequestID = RequestSteps.getString("RequestID");
				String SequenceNo = RequestSteps.getString("SequenceNo");
				String StartDate = RequestSteps.getString("StartDate");
				RequestSteps.getString("StepStatusIsClosed");
				String StepStatusName = RequestSteps.getString("StepStatusName");
				String StepStatusSystemName = RequestSteps.getString("StepStatusSystemName");
				String StepTypeName = RequestSteps.getString("StepTypeName");
				if (HasAttributes.equalsIgnoreCase("true")) {
				}
				if (HasAcknowledgment.equalsIgnoreCase("true")) {
				}
				if (IsAcknowledgment.equalsIgnoreCase("true")) {
				}
				if (HasNotification.equalsIgnoreCase("true")) {
				}
				if (IsComposite.equalsIgnoreCase("true")) {
				}
				// Builds the RequestStep row that getAll lists. RequestStepSystemStatus drives
				// both the non-Active filter and the status icon.
				ContentValues dataToIns3 = new ContentValues();
				dataToIns3.put("IsReturnable", IsReturnableINT);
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
				dataToIns3.put("IsNeutralEmotion", IsNeutralEmotionINT);
				dataToIns3.put("IsSelected", 0);
				dataToIns3.put("Name", Name);
				dataToIns3.put("ParentStepId", ParentRequestStepID);
				dataToIns3.put("ProvideName", ProviderName);
				dataToIns3.put("ProviderRoleID", 0);
				dataToIns3.put("RequestID", RequestID);
				dataToIns3.put("RequestStepID", IDOfSteps);
				dataToIns3.put("RequestSteoName", StepTypeName);
				dataToIns3.put("RequestStepStatus", StepStatusName);
				dataToIns3.put("RequestStepSystemStatus",StepStatusSystemName);
				dataToIns3.put("SequenseNo", SequenceNo);
				dataToIns3.put("StartDate", StartDate);
				dataToIns3.put("UserAccount", userID);
				// Links the step to the Requests row inserted for this element, which onListClick
				// and populateFrom resolve through RequestID_FK.
				dataToIns3.put("RequestID_FK", idToGetLastRow);
				dataToIns3.put("AssignableInteractorID",AssignableInteractorTypeID);
				dataToIns3.put("AssignableRoleID", AssignableRoleTypeID);
				dataToIns3.put("IsAssignable", IsAssignable);
				dataToIns3.put("Line1", ExtraLine1OfSteps);
				dataToIns3.put("Line2", ExtraLine2OfSteps);
				dataToIns3.put("StepTypeID", 0);
				// The batch id is stored from the server text; doBatching reads it back with
				// getInt to group rows.
				dataToIns3.put("BatchIDFromRequest", batchIdSTR);
				db.insert("RequestStep", "Line2", dataToIns3);
			}
			ContentValues dataToInsert2 = new ContentValues();
			// Setting the flag makes the next onCreate bind the cache at once instead of waiting
			// for a fetch.
			dataToInsert2.put("IsClosedProvidesLoaded",1);
			db.update("UserAccount", dataToInsert2, "_id=?",new String[] { Long.toString(userID) });
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean checkInternetConnection() {
		// Delegates to SharedObjects with this activity as the context; both the fetch decision
		// and the UI messages depend on it.
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Returns true when a step with this RequestStepID exists under the request in idOfRequest, so
	 * a click must have set that field first.
	 */
	public boolean checkStepIdIfExist(int id) {
		boolean c = false;
		Cursor curToCheck = db.rawQuery("SELECT * FROM RequestStep WHERE RequestStepID='"
				+ id + "' AND RequestID_FK='" + idOfRequest + "'", null);
		if (curToCheck != null) {
			while (curToCheck.moveToNext()) {
				c = true;
			}
			curToCheck.close();
		} else {
			c = false;
		}
		return c;
	}

	/**
	 * Cursor adapter over getAll's rows that uses each row's IsAsParent tag to choose between four
	 * layouts, so batch headers and footers are drawn only where doBatching placed them.
	 */
	class AccountAdapter extends CursorAdapter {
		Cursor cursorToGetParent = null;

		AccountAdapter(Cursor c) {
			super(MyClosedProvides.this, c);
			// Keeps the same cursor the adapter binds, so moving it in getItemViewType is undone
			// when the adapter positions it again before binding.
			cursorToGetParent = c;
		}

		@Override
		public int getItemViewType(int position) {
			cursorToGetParent.moveToPosition(position);
			// The returned type must lie in 0..3 to fit getViewTypeCount; doBatching writes only
			// those values.
			return cursorToGetParent.getInt(cursorToGetParent.getColumnIndex("IsAsParent"));

		}

		@Override
		public int getViewTypeCount() {
			// Four types match the four IsAsParent values, so the list recycles a row only into a
			// row of the same layout.
			return 4;
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			// The wrapper was attached by newView; a recycled row has the same view type, so its
			// cached child views match the layout.
			MyRequestWrapper wrapper = (MyRequestWrapper) row.getTag();
			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			MyRequestWrapper wrapper = null;
			LayoutInflater inflater = MyClosedProvides.this.getLayoutInflater();
			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));
			switch (isAsParent) {
			case 0:
				View row1 = inflater.inflate(R.layout.row_of_myrequest_with_header_batch_id, parent, false);
				wrapper = new MyRequestWrapper(row1);
				row1.setTag(wrapper);
				wrapper.populateFrom(c);
				return row1;
			case 1:
				View row2 = inflater.inflate(R.layout.row_of_myrequest, parent, false);
				wrapper = new MyRequestWrapper(row2);
				row2.setTag(wrapper);
				wrapper.populateFrom(c);
				return row2;
			case 2:
				View row3 = inflater .inflate(R.layout.row_of_myrequest_with_footer,parent, false);
				wrapper = new MyRequestWrapper(row3);
				row3.setTag(wrapper);
				wrapper.populateFrom(c);
				return row3;
			case 3:
				View row4 = inflater .inflate(R.layout.row_of_myrequest_with_header_footer_batch_id, parent, false);
				wrapper = new MyRequestWrapper(row4);
				row4.setTag(wrapper);
				wrapper.populateFrom(c);
				return row4;
			default:
				View row5 = inflater.inflate(R.layout.row_of_myrequest, parent,false);
				wrapper = new MyRequestWrapper(row5);
				row5.setTag(wrapper);
				wrapper.populateFrom(c);
				return row5;
			}
		}
	}

	/**
	 * Holds one row view and finds its children lazily, caching each so later binds of a recycled
	 * row skip the lookups.
	 */
	class MyRequestWrapper {
		private TextView ServiceName = null, Line1 = null, Line2 = null,RequestID = null, CurrentStep = null, Receipt = null,BatchID = null;
		private ImageView StepsIcon = null;
		private View row = null;
		private RelativeLayout relativlayoutHeader = null;
		private RelativeLayout relativlayoutFooter = null;

		MyRequestWrapper(View row) {
			this.row = row;
		}

		/**
		 * Fills a row from its step and from the Requests row it points to, issuing one extra
		 * query per bind. Header fields are set only for tags 0 and 3, and the footer for 2 and 3,
		 * matching the layouts newView chose.
		 */
		void populateFrom(Cursor c) {
			String interActorName = "";
			int requestIdFk = c.getInt(c.getColumnIndex("RequestID_FK"));
			Cursor curToRetrieveFromRequest = db.rawQuery(
					"SELECT * FROM Requests WHERE _id='" + requestIdFk + "'",
					null);
			if (curToRetrieveFromRequest != null) {
				while (curToRetrieveFromRequest.moveToNext()) {

					String assets = curToRetrieveFromRequest.getString(curToRetrieveFromRequest.getColumnIndex("AssetName"));
					String items = curToRetrieveFromRequest.getString(curToRetrieveFromRequest.getColumnIndex("ItemName"));
					String itemAssets = "";
					// Missing server values were stored as the text "null" and are skipped.
					// AssetName "Laptop" with ItemName "null" shows "Laptop "; AssetName "null"
					// with ItemName "Charger" shows "Charger".
					if (!assets.equalsIgnoreCase("null")) {
						itemAssets = assets + " ";
					}
					if (!items.equalsIgnoreCase("null")) {
						itemAssets += items;
					}
					getCurrentStep().setText(itemAssets);
					getServiceName().setText(curToRetrieveFromRequest.getString(curToRetrieveFromRequest.getColumnIndex("ServiceName")));
					getRequestID().setText(curToRetrieveFromRequest.getString(curToRetrieveFromRequest.getColumnIndex("RequestId")));
					interActorName = curToRetrieveFromRequest.getString(curToRetrieveFromRequest.getColumnIndex("InterActorName"));
				}
			}
			curToRetrieveFromRequest.close();
			getLine1().setText(c.getString(c.getColumnIndex("Line1")));
			getLine2().setText(c.getString(c.getColumnIndex("Line2")));

			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));
			String BatchIDFromRequest = c.getString(c.getColumnIndex("BatchIDFromRequest"));
			// Only the header layouts contain Receipt, BatchID and HeaderOfRequest, so these
			// lookups run only for tags 0 and 3.
			if (isAsParent == 0 || isAsParent == 3) {
					getReceipt().setText(interActorName);
					getBatchID().setText(BatchIDFromRequest);
					// The empty listener makes the header clickable, so taps on it go to this
					// no-op listener.
					getRelativlayout().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					});
				}
			if (isAsParent == 2 || isAsParent == 3) {
				// The footer view exists only in the tag 2 and 3 layouts, so it is looked up only
				// for those.
				getRelativlayoutFooter().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					});
			}
			String RequestStepSystemStatus = c.getString(c.getColumnIndex("RequestStepSystemStatus"));
			int IsNeutralEmotion = c.getInt(c.getColumnIndex("IsNeutralEmotion"));
			// Clears any image so the status animation, set as the background, is what shows.
			getImage().setImageDrawable(null);
			// Active, Approved and Rejected are matched case-sensitively while Cancelled ignores
			// case; within each, IsNeutralEmotion 1 picks the neutral colour animation.
			if (RequestStepSystemStatus.equals("Active")) {
				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(R.drawable.neutral_yellow_animation_list);
					// start is posted so it runs on a later UI pass, after the new background has
					// been set on the view.
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				} else {
					getImage().setBackgroundResource(R.drawable.inprocess_req_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				}
			} else if (RequestStepSystemStatus.equals("Approved")) {
				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(R.drawable.neutral_green_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				} else {
					getImage().setBackgroundResource(R.drawable.proceed_req_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				}
			} else if (RequestStepSystemStatus.equalsIgnoreCase("Cancelled")) {
				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(R.drawable.neutral_gray_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				} else {
					getImage().setBackgroundResource(R.drawable.canceled_req_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				}
			} else if (RequestStepSystemStatus.equals("Rejected")) {
				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(R.drawable.neutral_red_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				} else {
					getImage().setBackgroundResource(R.drawable.not_proceed_req_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				}
			}
		}

		/**
		 * Each getter finds its view on first use and returns the cached reference afterwards.
		 */
		ImageView getImage() {
			if (StepsIcon == null) {
				StepsIcon = (ImageView) row.findViewById(R.id.StepsIcon);
			}
			return (StepsIcon);
		}

		TextView getServiceName() {
			if (ServiceName == null) {
				ServiceName = (TextView) row.findViewById(R.id.ServiceName);
			}
			return (ServiceName);
		}

		TextView getCurrentStep() {
			if (CurrentStep == null) {
				CurrentStep = (TextView) row.findViewById(R.id.CurrentStep);
			}
			return (CurrentStep);
		}

		TextView getLine1() {
			if (Line1 == null) {
				Line1 = (TextView) row.findViewById(R.id.Line1);
			}
			return (Line1);
		}

		TextView getLine2() {
			if (Line2 == null) {
				Line2 = (TextView) row.findViewById(R.id.Line2);
			}
			return (Line2);
		}

		TextView getRequestID() {
			if (RequestID == null) {
				RequestID = (TextView) row.findViewById(R.id.RequestID);
			}
			return (RequestID);
		}

		TextView getReceipt() {
			if (Receipt == null) {
				Receipt = (TextView) row.findViewById(R.id.Receipt);
				// The theme text colour is applied once, when the view is first found.
				Receipt.setTextColor(LanguageAndThemeHelper
						.getCurrentThemeTextColor());

			}
			return (Receipt);
		}

		TextView getBatchID() {
			if (BatchID == null) {
				BatchID = (TextView) row.findViewById(R.id.BatchID);
			}
			return (BatchID);
		}

		RelativeLayout getRelativlayout() {
			if (relativlayoutHeader == null) {
				relativlayoutHeader = (RelativeLayout) row.findViewById(R.id.HeaderOfRequest);
				// The header and footer get the current theme colour on first lookup; later theme
				// changes do not reach an already cached view.
				relativlayoutHeader.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());

			}
			return (relativlayoutHeader);
		}

		RelativeLayout getRelativlayoutFooter() {
			if (relativlayoutFooter == null) {
				relativlayoutFooter = (RelativeLayout) row.findViewById(R.id.FooterOfRequest);
				relativlayoutFooter.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());
			}
			return (relativlayoutFooter);
		}
	}

	/**
	 * One JSON object text per provider-editable attribute, filled by allArrays at the row's
	 * index.
	 */
	Object[] allArra;

	/**
	 * Builds JSONValues from this request's provider-editable attributes. Each row becomes ten
	 * single-key objects that are flattened into one object text, then attToArrays wraps the list.
	 */
	public void convertAttributrsToJSON() throws JSONException {
		int i = 0;
		Cursor toConvertAttributesCursor = db
				.rawQuery("SELECT * FROM  RequestAttribute WHERE RequestIdFK='"
						+ idOfRequest + "' AND IsProviderEditable='1'", null);
		// Sized to the row count so the index i passed to allArrays stays in range.
		allArra = new Object[toConvertAttributesCursor.getCount()];
		if (toConvertAttributesCursor != null) {
			while (toConvertAttributesCursor.moveToNext()) {
				String IsProviderVisible = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("IsProviderVisible"));
				String IsProviderEditable = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("IsProviderEditable"));
				String IsRequesterEditable = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("IsRequesterEditable"));
				String IsRequesterVisible = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("IsRequesterVisible"));
				String SourceAttributesID = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("SourceAttributesID"));
				String Name = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("Name"));
				String Value = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("Value"));
				String AttributesGroupID = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("AttributesGroupID"));
				String ID = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("ID"));
				String AttributeTypeID = toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("AttributeTypeID"));
				Object[] attributesArray = new Object[10];
				JSONObject jj = new JSONObject();
				// Ids are parsed to integers so they are sent as JSON numbers; non-numeric text
				// throws NumberFormatException.
				attributesArray[0] = jj.put("AttributeGroupID",
						Integer.parseInt(AttributesGroupID));
				JSONObject jj1 = new JSONObject();
				attributesArray[1] = jj1.put("AttributeTypeID",
						Integer.parseInt(AttributeTypeID));
				JSONObject jj2 = new JSONObject();
				attributesArray[2] = jj2.put("ID", Integer.parseInt(ID));
				JSONObject jj3 = new JSONObject();
				attributesArray[3] = jj3.put("IsProviderEditable",
						IsProviderEditable);
				JSONObject jj4 = new JSONObject();
				attributesArray[4] = jj4.put("IsProviderVisible",
						IsProviderVisible);
				JSONObject jj5 = new JSONObject();
				attributesArray[5] = jj5.put("IsRequesterEditable",
						IsRequesterEditable);
				JSONObject jj6 = new JSONObject();
				attributesArray[6] = jj6.put("IsRequesterVisible",
						IsRequesterVisible);
				JSONObject jj7 = new JSONObject();
				attributesArray[7] = jj7.put("Name", Name);
				JSONObject jj8 = new JSONObject();
				attributesArray[8] = jj8.put("SourceAttributeID",
						Integer.parseInt(SourceAttributesID));
				JSONObject jj9 = new JSONObject();
				attributesArray[9] = jj9.put("Value", Value);
				new JSONObject();
				// Arrays.toString gives [{"AttributeGroupID":1}, {"AttributeTypeID":2}, ...];
				// removing the braces leaves ["AttributeGroupID":1, "AttributeTypeID":2, ...], and
				// allArrays then turns the brackets into braces.
				String allArrays = Arrays.toString(attributesArray).replaceAll(
						"\\{|\\}", "");
				allArrays(allArrays, i);
				i++;
			}
		}
		toConvertAttributesCursor.close();
		attToArrays();
	}

	/**
	 * Swaps square brackets for curly ones, so ["Name":"A", "Value":"B"] becomes {"Name":"A",
	 * "Value":"B"}, and stores it at index x.
	 */
	public void allArrays(String allArrays, int x) {
		String k = allArrays;
		k = k.replaceAll("\\[", "{");
		k = k.replaceAll("\\]", "}");
		allArra[x] = k;
	}

	/**
	 * The list's toString joins the entries as [a, b], so the result reads
	 * {"jsonSerializedRequestStepAttributeDTOs":[{...}, {...}]}.
	 */
	public void attToArrays() {
		JSONValues = "{\"jsonSerializedRequestStepAttributeDTOs\":"
				+ Arrays.asList(allArra) + "}";
	}

	/**
	 * POSTs a step update to the "UpdateRequestStep" endpoint with stepIDOfService, status 1, a
	 * fixed comment, role 0 and JSONValues. Errors are only printed, and responseResult keeps its
	 * old value when the call fails.
	 */
	public void makeRequestAction22() throws ClientProtocolException,
			JSONException, IOException {
		// Get cookie executing
		String checkCookie = PreferenceManager.getDefaultSharedPreferences(
				MyClosedProvides.this).getString("LoggedInCookie", "AccessFailed");
		if (checkCookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				MyClosedProvides.this).getString("LoggedInCookie", null);
		// Get service URL
		String UpdateRequestStep = PreferenceManager
				.getDefaultSharedPreferences(MyClosedProvides.this).getString(
						"UpdateRequestStep", null);
		int action = 1;
		String URL = UpdateRequestStep;
		String comments = "THE FIRST ACTION..SampleUser";
		// Execute service
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		try {
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			json.put("requestStepID", stepIDOfService);
			json.put("status", action);
			json.put("providerComments", comments);
			json.put("assignedProviderRoleID", 0);
			// JSONValues is added as a string value, so its JSON text is escaped inside the outer
			// body rather than nested as an object.
			json.put("jsonSerializedRequestStepAttributeDTOs", JSONValues);
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			BasicResponseHandler handler = new BasicResponseHandler();
			responseResult = handler.handleResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * POSTs a checkout for stepID to the "CheckoutRequestStep" endpoint, reads the raw body and
	 * passes it to checkForMatches. Any exception sets isAnotherProvideItOrError.
	 */
	public void checkOut() throws ClientProtocolException, JSONException,
			IOException {
		String checkCookie = PreferenceManager.getDefaultSharedPreferences(
				MyClosedProvides.this).getString("LoggedInCookie", "AccessFailed");
		if (checkCookie.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				MyClosedProvides.this).getString("LoggedInCookie", null);
		// Get service URL
		String CheckoutRequestStep = PreferenceManager
				.getDefaultSharedPreferences(MyClosedProvides.this).getString(
						"CheckoutRequestStep", null);
		String URL = CheckoutRequestStep;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		try {
			HttpPost post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			json.put("requestStepID", stepID);
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			if (response != null) {
				InputStream in = response.getEntity().getContent();
				new BufferedReader(
						new InputStreamReader(in));
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);

				// The body is copied in 512-byte reads into a growable buffer until read returns
				// -1 at end of stream.
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				int read = 0;
				while (true) {
					read = bis.read(buffer);
					if (read == -1) {
						break;
					}
					baf.append(buffer, 0, read);
				}
				// new String without a charset decodes with the platform default.
				responseResult2 = new String(baf.toByteArray());
			}
			// Runs even when response is null, in which case the previous responseResult2 is
			// checked.
			checkForMatches(responseResult2);
		} catch (Exception e) {
			e.printStackTrace();
			isAnotherProvideItOrError = true;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Pulls the checked-out account name, or an error message, from the checkout reply and
	 * compares it with this user's Domain\Username from UserAccount.
	 */
	public void checkForMatches(String responseResult) {
		JSONObject jo;
		String requestActionStep = "";
		String matcher = "";
		try {
			jo = new JSONObject(responseResult);
			// Any occurrence of the text ErrorMessage in the body routes to the error field,
			// leaving requestActionStep empty.
			if (responseResult.indexOf("ErrorMessage") == -1) {
				requestActionStep = jo.getString("CheckoutRequestStepResult");
			} else {
				ErrorMessage = jo.getString("ErrorMessage");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Cursor curToMatchCurrentUser = db
				.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID
						+ "' ", null);
		if (curToMatchCurrentUser != null) {
			while (curToMatchCurrentUser.moveToNext()) {
				String domainName = curToMatchCurrentUser
						.getString(curToMatchCurrentUser
								.getColumnIndex("Domain"));
				String userName = curToMatchCurrentUser
						.getString(curToMatchCurrentUser
								.getColumnIndex("Username"));
				// The Java literal "\\" is a single backslash, so Domain "D" and Username "U" give
				// D\U.
				matcher = domainName + "\\" + userName;
			}
		}
		curToMatchCurrentUser.close();
		checkForUserMatching(matcher, requestActionStep);
	}

	/**
	 * Compares ignoring case. On a match with hasAtt 1 it opens Action with the five ids; on a
	 * match without attributes it sets ActionhaTaMan; otherwise it records the other account name.
	 */
	public void checkForUserMatching(String oldUser, String newUser) {
		if (oldUser.equalsIgnoreCase(newUser)) {
			if (hasAtt == 1) {
				Intent intent = new Intent(MyClosedProvides.this, Action.class);
				Bundle bundle = new Bundle();
				bundle.putInt("RequestIDPK", idOfRequest);
				bundle.putInt("RequestId", requestId);
				bundle.putInt("stepID", stepID);
				bundle.putInt("stepPK", stepPK);
				bundle.putInt("userID", userID);
				intent.putExtras(bundle);
				startActivity(intent);

			} else {
				ActionhaTaMan = true;
			}
		} else {
			isAnotherUser = true;
			anotherUser = newUser;
		}
	}

	/**
	 * Shows a cancelable alert whose only button, the negative one labeled OK, just dismisses it.
	 */
	protected void alertbox(String title, String mymessage) {
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(title)
				.setCancelable(true)
				.setNegativeButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).show();
	}

	private GestureDetector gestureDetector;
	/**
	 * Swipe limits in pixels and pixels per second, used by MyGestureDetector.onFling.
	 */
	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private static final int SWIPE_MAX_OFF_PATH = 250;

	/**
	 * Turns a mostly horizontal rightward fling into the same switch to MyOpenProvides that the
	 * back controls perform.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Intent intent = new Intent(MyClosedProvides.this.getBaseContext(),
					MyOpenProvides.class);
			// check the swipe
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				return false;
			}
			// right to left swipe
			else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				
			}
			// left to right swipe
			else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				MyClosedProvides.this.finish();
				MyClosedProvides.this.startActivity(intent);
				MyClosedProvides.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
			// Every branch returns false, so the fling is never reported as consumed.
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true on down makes onTouch consume the first event, so the detector
			// receives the rest of the gesture and can report a fling.
			return true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Does no work in the background; it exists so onPostExecute, on the UI thread, can tell the
	 * pull-to-refresh view that the refresh is over.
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
