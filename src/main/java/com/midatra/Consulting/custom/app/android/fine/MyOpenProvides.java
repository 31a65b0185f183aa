/*
 * Lists the signed-in user's active provider request steps from a local SQLite cache, refreshes
 * that cache from a server, and lets the user act on a step. onCreate either binds the cached
 * RequestStep rows at once or, when this user's provider steps are not marked loaded, starts
 * showProgressBar. The background fetch reports back through handler, which reruns doBatching,
 * requeries with getAll and rebuilds AccountAdapter. doBatching writes IsAsParent on each row so
 * the adapter can pick a header, middle, footer or header-and-footer layout per batch. A long
 * press on an Active row stores the step's ids and opens a context menu, and choosing an action
 * leads either to the Action screen or through checkOut, handler3, makeRequestAction and handler4,
 * which write the result back and close the screen. Network and database work runs on plain
 * threads, and each stage returns to the UI thread by sending an empty message to its own Handler.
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
import android.view.ContextMenu;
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
import com.midatra.actware.roid.services.GetProvidesRequestStep;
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
 * Implements View.OnClickListener so the title-bar views registered in initialComponentDec all
 * dispatch to onClick, which switches on the view id.
 */
public class MyOpenProvides extends Activity implements View.OnClickListener {
	/**
	 * The ListView inside the pull-to-refresh layout; its adapter is replaced with a new one on
	 * every reload rather than requeried in place.
	 */
	ListView MyRequestListView = null;
	Cursor toRetrieveFromSubCategory = null;
	Cursor toRetrieveFromServices = null;
	SQLiteDatabase db = null;
	private GestureDetector gestureDetector;
	/**
	 * Cursor behind the current adapter; both list listeners move it to the tapped position to
	 * read the step, so it must always be the cursor that adapter was built on.
	 */
	Cursor model = null;
	AccountAdapter adapter = null;
	View row = null;
	/**
	 * Account _id of the current user, taken from the notification extra or the UserID preference;
	 * it filters every RequestStep and UserAccount query and is sent with each server call.
	 */
	int userID = 0;
	Parcelable mYourObject;
	String responseResult = "";
	ProgressDialog myProgressDialog = null;
	ProgressDialog myProgressDialog2 = null;
	ProgressDialog myProgressDialog3 = null;
	ProgressDialog myProgressDialog4 = null;
	/**
	 * True only when makeRequestAction finished its post and reply parsing without an exception.
	 */
	boolean statusOnSaveAction = false;
	int RequestIDPKOnLONG = 0;
	int requestId = 0;
	/**
	 * Local Requests._id of the long-pressed step; convertAttributrsToJSON reads its Groups, and
	 * handler4 updates this row when the result is Rejected.
	 */
	int requestIdFk2;
	/**
	 * 1 when the long-pressed step's HasAttributes column is "true" in any case, else 0;
	 * mediaMethod uses it to choose between the Action screen and the direct checkout path.
	 */
	int hasAtt;
	int IsLoaded = 0;
	int idOfRequest = 0;
	String ServiceName = "";
	String responseResultOfCancelRequest = "";
	boolean requestCancelStatus = false;
	/**
	 * _id of the Requests row most recently inserted by examineJSONFileForProvidersDetails, used
	 * as the foreign key for that request's groups, attributes and step.
	 */
	int idToGetLastRow = 0;
	/**
	 * Copy of UserAccount.IsProviderStepsLoaded; 0 makes onCreate start a server fetch instead of
	 * showing the cache.
	 */
	int isLoadedOfProvides = 0;
	/**
	 * Server RequestStepID of the selected step, set by either list listener and sent by checkOut
	 * and makeRequestAction.
	 */
	int stepID = 0;
	/**
	 * Local _id of the selected RequestStep row, which handler4 updates after a successful action.
	 */
	int stepPK = 0;
	int idToGetLastRow22 = 0;
	int idOfRequestOfLongClick = 0;
	int stepIDOfService;
	/**
	 * Attribute payload built by attToArrays and sent only when hasAtt is 1.
	 */
	String JSONValues = "";
	boolean isAnotherUser = false;
	String anotherUser = "";
	String responseResult2 = "";
	boolean isAnotherProvideItOrError = true;
	String ErrorMessage = "";
	/**
	 * Set true by checkForUserMatching when the checkout reply names the current user; handler3
	 * goes on to the update only in that case.
	 */
	boolean ActionhaTaMan = false;
	String requestActionresponse = "";
	String actionTypeAsString = "";
	PullToRefreshListView pullToRefreshView = null;
	/**
	 * Set false when the fetch throws; handler then shows the ServerDown text instead of
	 * Refreshed.
	 */
	boolean getProvidesStatus = true;
	int SourceServiceStepID = 0;
	/**
	 * One JSON object string per provider-editable attribute, grown group by group in
	 * convertAttributrsToJSON.
	 */
	Object[] allArra;
	ImageView BTN_Up = null;
	Button BTN_More = null;
	TextView TV_Title = null;
	RelativeLayout BTN_Back = null;
	CustomImageViewForOpenAndClosed BTN_Back2 = null;
	TextView noRecord = null;
	/**
	 * Set by the Get More menu item so the next fetch asks for a wider range; minus30Days clears
	 * it again.
	 */
	boolean getMore = false;
	/**
	 * Today's date in dd/MM/yyyy, fixed when the activity is created; it is the end of the default
	 * fetch window.
	 */
	String currentDate1 = "";
	ProgressBar progressBar = null;
	/**
	 * Fling thresholds for MyGestureDetector: more than 10 px horizontal travel, at most 250 px
	 * vertical drift, and more than 200 px per second horizontal speed.
	 */
	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	/**
	 * initialComponentDec must run before TV_Title is used, and the database is opened before the
	 * fallback branch queries UserAccount. The list is filled from the cache only when this user's
	 * provider steps are marked loaded; otherwise the screen waits for the fetch started by
	 * showProgressBar.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.provides_open);
		initialComponentDec();	
		// One writable database handle is shared by the UI thread and the background threads
		// started later in this class.
		db = new In4ActRoidSQLiteHelper(this).getWritableDatabase();
		TV_Title.setText(LanguageAndThemeHelper.getValue("Open"));
		gestureDetector = new GestureDetector(new MyGestureDetector());
		View mainview = findViewById(R.id.swapGisture);
		// Touches on the swapGisture view go to the gesture detector, so a right-to-left fling
		// over it opens the closed-steps screen.
		mainview.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		if (savedInstanceState != null) {
			// Restores the parcelable written by onSaveInstanceState when the activity is
			// recreated.
			mYourObject = savedInstanceState.getParcelable("yourObject");
		}
		Calendar objCal = Calendar.getInstance();
		// Locale.UK with dd/MM/yyyy is the same pattern minus30Days parses, so the date it
		// produces can be read back there.
		SimpleDateFormat date2 = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		currentDate1 = date2.format(objCal.getTime());
		try {
			// From a notification, the user id comes from the extras, the cache is treated as not
			// loaded, and the stored cookie is reset to AccessFailed so the next server call asks
			// GetCookie again. Without extras, getExtras() returns null, this call throws, and the
			// catch uses the saved UserID and that account's IsProviderStepsLoaded flag instead.
			userID = getIntent().getExtras().getInt("UserIDFromNotification");
			isLoadedOfProvides = 0;
			PreferenceManager.getDefaultSharedPreferences(this).edit().putString("LoggedInCookie", "AccessFailed").commit();
		} catch (Exception e3) {
			userID = (PreferenceManager.getDefaultSharedPreferences(this)).getInt("UserID", 0);
			Cursor curToCheckProviderLoaded = db.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID
					+ "'", null);
			if (curToCheckProviderLoaded != null) {
				// Every matching row is visited, so the last one decides; with no row the flag
				// stays 0 and a fetch is started.
				while (curToCheckProviderLoaded.moveToNext()) {
					isLoadedOfProvides = curToCheckProviderLoaded.getInt(curToCheckProviderLoaded.getColumnIndex("IsProviderStepsLoaded"));
				}
			}
			curToCheckProviderLoaded.close();
		}
		MyRequestListView = (ListView) findViewById(android.R.id.list);
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		if (isLoadedOfProvides == 0) {
			showProgressBar();
		} else {
			// doBatching must run before getAll so the IsAsParent values the adapter reads match
			// the current rows.
			doBatching();
			model = getAll(db);
			startManagingCursor(model);
			adapter = new AccountAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);
			// The empty-list label is only changed while online; offline it keeps whatever state
			// the layout gave it.
			if (checkInternetConnection()) {
				/* -- NO RECORD FOUND -- */
				if (MyRequestListView.getCount() == 0) {
					noRecord.setText(LanguageAndThemeHelper
							.getValue("NoRecords"));
					noRecord.setVisibility(View.VISIBLE);
				} else {
					noRecord.setText("");
					noRecord.setVisibility(View.GONE);
				}
			}
		}
		// A pull reruns the same fetch as the first load; handler later ends the refresh indicator
		// through GetDataTask.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			public void onRefresh() {
				showProgressBar();
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The system calls this method when the activity's state is about to change.
		// The System passes the Bundle object that is saved in the event
		// that the activity is destroyed unexpectedly.
		// If the activity has to be recreated, the system passes the same Bundle object to
		// both the onRestoreInstanceState() and onCreate() methods.
		outState.putParcelable("yourObject", mYourObject);
	}

	/**
	 * Up only finishes. Back1 and Back2 both finish and open MyClosedProvides with a slide, so
	 * this screen does not stay on the back stack. More opens HomePageActivity with the extras
	 * PageID 1 and isAsDialoge 1, although initialComponentDec hides and disables that button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Up:
			finish();
			break;

		case R.id.More:
			Intent i = new Intent(this, HomePageActivity.class);
			Bundle bun = new Bundle();
			bun.putInt("PageID", 1);
			bun.putInt("isAsDialoge", 1);
			i.putExtras(bun);
			startActivity(i);
			break;
		case R.id.Back1:
			finish();
			Intent intent = new Intent(getBaseContext(), MyClosedProvides.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;

		case R.id.Back2:
			finish();
			Intent intent2 = new Intent(getBaseContext(), MyClosedProvides.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		}
	}

	/**
	 * Looks up the title-bar views and routes their clicks to onClick; TV_Title is registered as
	 * well, but onClick has no case for its id, so taps on the title do nothing.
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

	/**
	 * Finishes without the slide to MyClosedProvides that the Back buttons use.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * The list itself is not reloaded here.
	 */
	protected void onRestart() {
		super.onRestart();
		Toast.makeText(MyOpenProvides.this, "Refreshing...", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Zeroes the selection keys that onListClick and onListLongClick write, so each time this
	 * screen comes back to the front they read 0 until a row is selected again.
	 */
	protected void onResume() {
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("SourceServiceStepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("stepIDActual", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("idOfRequest", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("RequestId", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("stepID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("stepIDPK", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("requesterID", 0).commit();
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("InteractorID", 0).commit();
	}

	/**
	 * Returns every Active RequestStep row of userID, ordered by batch and then RequestID;
	 * doBatching uses the same order inside a batch, so the row marked 0 comes first and the one
	 * marked 2 last. An SQLException caught here is printed and null is returned.
	 */
	Cursor getAll(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM RequestStep WHERE UserAccount='" + userID
					+ "'AND RequestStepSystemStatus='Active' ORDER BY BatchIDFromRequest ASC,RequestID  ASC", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return (cur);
	}

	/**
	 * Returns one row per distinct BatchIDFromRequest among this user's Active steps, in no set
	 * order; doBatching visits each batch from it.
	 */
	Cursor getAllDistanctBatch(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery(
					"SELECT distinct BatchIDFromRequest From RequestStep WHERE UserAccount='" + userID
							+ "'AND RequestStepSystemStatus='Active' "
					, null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return (cur);
	}

	/**
	 * Marks each Active step of userID with IsAsParent by its place in its batch when ordered by
	 * RequestID: 0 first, 1 middle, 2 last, and 3 when the batch holds only that step. A batch of
	 * three steps therefore gets 0, 1, 2 and a batch of one gets 3. All updates share one
	 * transaction, so an exception ends it without setTransactionSuccessful and the old markers
	 * stay.
	 */
	public void doBatching() {
		// Batching Of Notification
		db.beginTransaction();
		try {
		Cursor cursor = null;
		cursor = getAllDistanctBatch(db);
		int PK = 0;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int BatchID = cursor.getInt(cursor.getColumnIndex("BatchIDFromRequest"));
				// Rows of one batch in display order; isFirst and isLast on this cursor decide
				// each marker.
				Cursor getGroupedByBatch = db.rawQuery("SELECT * FROM RequestStep WHERE UserAccount='" + userID
						+ "'AND RequestStepSystemStatus='Active' AND BatchIDFromRequest='" + BatchID
						+ "'  ORDER BY BatchIDFromRequest ASC,RequestID  ASC", null);
				if (getGroupedByBatch != null) {
					while (getGroupedByBatch.moveToNext()) {
						// Local primary key, used in the where clause of each update below.
						PK = getGroupedByBatch.getInt(getGroupedByBatch.getColumnIndex("_id"));
						// First && Last
						if (getGroupedByBatch.isFirst() && getGroupedByBatch.isLast()) {
							// IsAsParent = 3;
							ContentValues dataToInsert1 = new ContentValues();
							// Only step in its batch: header and footer on the same row.
							dataToInsert1.put("IsAsParent", 3);
							db.update("RequestStep", dataToInsert1, "_id=?", new String[] { Long
									.toString(PK) });
						} else {
							// First
							if (getGroupedByBatch.isFirst()) {
								// IsAsParent = 0;
								ContentValues dataToInsert1 = new ContentValues();
								// Opens the batch: header row.
								dataToInsert1.put("IsAsParent", 0);
								db.update("RequestStep", dataToInsert1, "_id=?", new String[] { Long
										.toString(PK) });
							} else {
								// LAST:
								if (getGroupedByBatch.isLast()) {
									// IsAsParent = 2;
									ContentValues dataToInsert1 = new ContentValues();
									// Closes the batch: footer row.
									dataToInsert1.put("IsAsParent", 2);
									db.update("RequestStep", dataToInsert1, "_id=?", new String[] { Long
											.toString(PK) });
								} else {
									// IsAsParent = 1;
									ContentValues dataToInsert1 = new ContentValues();
									// Between the first and last steps: plain row.
									dataToInsert1.put("IsAsParent", 1);
									db.update("RequestStep", dataToInsert1, "_id=?", new String[] { Long
											.toString(PK) });
								}
							}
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

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs on the UI thread after the fetch thread from showProgressBar ends. It hides the spinner
	 * and ends the pull-to-refresh state, then either warns that there is no connection and leaves
	 * the list as it is, or reports Refreshed or ServerDown from getProvidesStatus and rebuilds
	 * the list. The rebuild also happens after a failed fetch, so the list then shows whatever the
	 * cache holds.
	 */
	private android.os.Handler handler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressBar.setVisibility(View.GONE);
			// GetDataTask's background step returns at once, so its onPostExecute soon calls
			// onRefreshComplete on the UI thread.
			new GetDataTask().execute();
			if (!checkInternetConnection()) {
				Toast.makeText(MyOpenProvides.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_LONG)
						.show();
			} else {
				if (!getProvidesStatus) {
					Toast.makeText(MyOpenProvides.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG)
							.show();
				} else {
					Toast.makeText(MyOpenProvides.this, LanguageAndThemeHelper.getValue("Refreshed"), Toast.LENGTH_LONG).show();
				}
				// Markers are recomputed on the newly inserted rows before requerying, and the new
				// cursor gets a new adapter and the same listeners.
				doBatching();
				model = getAll(db);
				// Lets the activity deactivate and requery this cursor along with its own
				// lifecycle.
				startManagingCursor(model);
				adapter = new AccountAdapter(model);
				MyRequestListView.setAdapter(adapter);
				MyRequestListView.setOnItemClickListener(onListClick);
				MyRequestListView.setOnItemLongClickListener(onListLongClick);
				if (checkInternetConnection()) {
					/* -- NO RECORD FOUND -- */
					if (MyRequestListView.getCount() == 0) {
						noRecord.setText(LanguageAndThemeHelper
								.getValue("NoRecords"));
						noRecord.setVisibility(View.VISIBLE);
					} else {
						noRecord.setText("");
						noRecord.setVisibility(View.GONE);
					}
				}
			}
		}
	};

	/**
	 * AsyncTask whose background step returns null immediately; onPostExecute runs on the UI
	 * thread and stops the pull-to-refresh indicator.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {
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
	 * Shows the spinner and starts a thread that, while online, calls
	 * GetProvidesRequestStep.parseAndInsertProvides with getMore, userID, the range from 30 days
	 * before currentDate1 up to currentDate1, and "Active". getProvidesStatus turns false only
	 * when that call throws; offline it stays true and handler shows the connection message
	 * instead. handler is signalled in every case.
	 */
	public void showProgressBar() {
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		new Thread() {
			public void run() {
				getProvidesStatus = true;
				try {
					if (checkInternetConnection()) {
						GetProvidesRequestStep getProvidesRequestStep = new GetProvidesRequestStep(MyOpenProvides.this, db);
						// Arguments are evaluated left to right, so getMore is read before
						// minus30Days clears it: after Get More, true is passed once and the next
						// pull passes false.
						getProvidesRequestStep.parseAndInsertProvides(getMore, userID, minus30Days(currentDate1),
								currentDate1, "Active");
					}
				} catch (Exception e) {
					getProvidesStatus = false;
				}
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	/* event CONTEXT MENU */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Both items take the long-pressed view's id; onContextItemSelected tells them apart by
		// their order, 1 for Proceed and 2 for DoNotProceed.
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderIcon(R.drawable.icon_info);
		menu.setHeaderTitle(LanguageAndThemeHelper.getValue("Action"));
		menu.add(0, v.getId(), 1, LanguageAndThemeHelper.getValue("Proceed"));
		menu.add(0, v.getId(), 2, LanguageAndThemeHelper.getValue("DoNotProceed"));
		// Unregistering straight away means the menu shows again only after onListLongClick
		// registers it for another Active step.
		unregisterForContextMenu(MyRequestListView);
	}

	/* event CONTEXT MENU */
	@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		// The fixed English strings set here are what makeRequestAction turns into status 1 or 0;
		// the menu labels themselves are looked up through LanguageAndThemeHelper.
		if (item.getOrder() == 1) {
			actionTypeAsString = "Proceed";
			mediaMethod();
		} else if (item.getOrder() == 2) {
			actionTypeAsString = "Do Not Proceed";
			mediaMethod();
		}
		return true;
	}

	public void mediaMethod() {
		// Steps with attributes open the Action screen with the ids saved by the last long press;
		// steps without go straight to the checkout check in showProgressBar3.
		if (hasAtt == 1) {
			Intent intent = new Intent(MyOpenProvides.this, Action.class);
			Bundle bundle = new Bundle();
			bundle.putInt("RequestIDPK", requestIdFk2);
			bundle.putInt("RequestId", requestId);
			bundle.putInt("stepID", stepID);
			bundle.putInt("stepPK", stepPK);
			bundle.putInt("userID", userID);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			showProgressBar3();
		}
	}

	/* MENU */
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the id onOptionsItemSelected checks for.
		menu.add(0, 1, 0, LanguageAndThemeHelper.getValue("GetMore"));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// Sets getMore and then starts the same fetch as a pull-to-refresh.
			getMore = true;
			showProgressBar();
		}
		return true;
	}

	/* #### JSON ##### */
	public void parseAndInsertProvides__() throws ClientProtocolException, JSONException, IOException {
		// Cookie
		if (PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase(
				"AccessFailed")) {
			// When the stored cookie is missing or is the AccessFailed marker, GetCookie.getCookie
			// is called for userID before the preference is read again below.
			GetCookie.getCookie("", "", "", "", userID);
		}
		// Posts the step filter to the URL saved under GetProviderRequestStepList with the stored
		// cookie and hands the reply to examineJSONFileForProvidersDetails. The start-date range
		// is the last 30 days unless getMore is set, in which case both start dates are empty and
		// the flag is cleared. On any failure getProvidesStatus turns false and an empty string is
		// parsed, which throws a JSONException there, so that transaction rolls back and the cache
		// stays unchanged.
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
		// End Of Cookie
		String GetProviderRequestStepList = PreferenceManager.getDefaultSharedPreferences(this).getString(
				"GetProviderRequestStepList", null);
		String URL = GetProviderRequestStepList;
		HttpClient client = new DefaultHttpClient();
		// 10000 ms, that is 10 s, applies to establishing the connection and to each read.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post;
		try {
			post = new HttpPost(URL);
			// Build the json string.
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			json.put("stepStatus", "Active");
			json.put("returnAlternateNames", false);
			json.put("fromFinishDate", "");
			json.put("toFinishDate", "");
			if (getMore) {
				json.put("fromStartDate", "");
				json.put("toStartDate", "");
				getMore = false;
			} else {
				json.put("fromStartDate", minus30Days(currentDate1));
				json.put("toStartDate", currentDate1);
			}
			json.put("isAttributeGrouped", true);
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
			post.setEntity(se);
			// BasicResponseHandler throws for status codes of 300 and above, which sends control
			// to the catch below.
			HttpResponse response = client.execute(post);
			BasicResponseHandler handler = new BasicResponseHandler();
			responseResult = handler.handleResponse(response);
			getProvidesStatus = true;
		} catch (Exception e) {
			getProvidesStatus = false;
			e.printStackTrace();
			responseResult = "";
		} finally {
			// Shutting down the connection manager releases the client's connections whether the
			// post succeeded or not.
			client.getConnectionManager().shutdown();
		}
		examineJSONFileForProvidersDetails(responseResult);
	}

	// "01/01/2000"
	public String minus30Days(String currentDate) {
		// Parses currentDate as dd/MM/yyyy, steps back 30 calendar days and formats the result the
		// same way; Calendar.add carries across month and year boundaries. If parsing fails, c
		// keeps the current time, so the result is 30 days before now.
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
		c.add(Calendar.DATE, -30); // Subtracting 30 days
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		String output = sdf1.format(c.getTime());
		// Clearing getMore here is what limits a Get More request to a single fetch.
		getMore = false;
		return output;
	}

	/**
	 * Replaces this user's cached active provider data inside one transaction. The provider-side
	 * Requests rows (RequesOrProvides=1) linked from active steps are deleted first, and then
	 * every step in the response is inserted. A JSONException is caught inside, and the transaction
	 * then commits nothing, so the cached rows stay as they were.
	 */
	public void examineJSONFileForProvidersDetails(String AllresponseResult) {
		db.beginTransaction();
		try {
		/* -- EMPTY ALL ACTIVE EXISTING REQUESTS -- */
		Cursor toDeleteActiveRequest = db.rawQuery("SELECT * FROM RequestStep WHERE  RequestStepSystemStatus='Active' AND UserAccount='"
						+ userID + "' ", null);
		// Every Active step of this user is visited and the provider-side Requests row it points
		// to is deleted; Requests rows with any other RequesOrProvides value are left alone.
		if (toDeleteActiveRequest != null) {
			while (toDeleteActiveRequest.moveToNext()) {
				int idOfActiveRequest = toDeleteActiveRequest.getInt(toDeleteActiveRequest
						.getColumnIndex("RequestID_FK"));
				db.execSQL("DELETE FROM Requests WHERE _id='" + idOfActiveRequest
						+ "' AND RequesOrProvides='" + 1 + "'");
			}
		}
		toDeleteActiveRequest.close();
		try {
			/* -- EXTRACT JSON Request STEP DETAILS -- */
			allResponseResult = new JSONObject(AllresponseResult);
			// The result field holds a JSON document inside a string, so it is parsed a second
			// time; the step list sits under the key IEnumerable`1.
			String convertToJSON = allResponseResult.getString("GetProviderRequestStepListAsJSONResult");
			JSONObject GetRequestResult = new JSONObject(convertToJSON);
			JSONArray RequestStepDTOs = new JSONArray();
			RequestStepDTOs = GetRequestResult.getJSONArray("IEnumerable`1");
			for (int i = 0; i < RequestStepDTOs.length(); i++) {
				JSONObject RequestSteps = RequestStepDTOs.getJSONObject(i);
				/* -- RequestDto -- */
				String RequestDtos = RequestSteps.getString("RequestDTO");
				// RequestDTO is likewise a string that is parsed again into an object.
				JSONObject RequestDtoAsJSON = new JSONObject(RequestDtos);
				// Each getString or getJSONArray here throws a JSONException when its key is
				// absent, which aborts the whole refresh and rolls the transaction back.
				String AssetGroupName = RequestDtoAsJSON.getString("AssetGroupName");
				String AssetName = RequestDtoAsJSON.getString("AssetName");
				String AssetSubGroupName = RequestDtoAsJSON.getString("AssetSubGroupName");
				String CurrentStep = RequestDtoAsJSON.getString("CurrentStep");
				String ExtraLine1 = RequestDtoAsJSON.getString("ExtraLine1");
				String ExtraLine2 = RequestDtoAsJSON.getString("ExtraLine2");
				String FinishDate = RequestDtoAsJSON.getString("FinishDate");
				// The batch id is kept as text; the same value goes to Requests.BatchID and to
				// RequestStep.BatchIDFromRequest, which doBatching groups on.
				String batchIdSTR = "" + RequestDtoAsJSON.getString("BatchID");
				String FirstActionDate = RequestDtoAsJSON.getString("FirstActionDate");
				String HasAssets = RequestDtoAsJSON.getString("HasAssets");
				String HasItems = RequestDtoAsJSON.getString("HasItems");
				String ID = RequestDtoAsJSON.getString("ID");
				String InteractorID = RequestDtoAsJSON.getString("InteractorID");
				String InteractorName = RequestDtoAsJSON.getString("InteractorName");
				String IsClientFacing = RequestDtoAsJSON.getString("IsClientFacing");
				String IsIntegration = RequestDtoAsJSON.getString("IsIntegration");
				String IsSelfService = RequestDtoAsJSON.getString("IsSelfService");
				String ItemGroupName = RequestDtoAsJSON.getString("ItemGroupName");
				String ItemName = RequestDtoAsJSON.getString("ItemName");
				String ItemSubGroupName = RequestDtoAsJSON.getString("ItemSubGroupName");
				String LastActionDate = RequestDtoAsJSON.getString("LastActionDate");
				String RequestStatusID = RequestDtoAsJSON.getString("RequestStatusID");
				String RequestStatusName = RequestDtoAsJSON.getString("RequestStatusName");
				String RequestStatusSystemName = RequestDtoAsJSON.getString("RequestStatusSystemName");
				String ServiceCategoryName = RequestDtoAsJSON.getString("ServiceCategoryName");
				String ServiceName = RequestDtoAsJSON.getString("ServiceName");
				String ServiceSubCategoryName = RequestDtoAsJSON.getString("ServiceSubCategoryName");
				String RequestStatusSystemName11111000000 = RequestDtoAsJSON.getString("RequestStatusSystemName");
				String SubmitDate = RequestDtoAsJSON.getString("SubmitDate");
				String UnitName = RequestDtoAsJSON.getString("UnitName");
				/* -- REQUEST -- */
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
				// 1 marks the row as provider-side, which is what the deletion at the top of this
				// method matches on the next refresh.
				dataToIns.put("RequesOrProvides", 1);
				dataToIns.put("RequesterID", InteractorID);
				dataToIns.put("RequestStatusSystemName", RequestStatusSystemName);
				db.insert("Requests", "AssetName", dataToIns);
				// Select Last Row ID
				Cursor getLastRowIdForItemsSubGr = db.rawQuery("SELECT * FROM Requests ORDER BY _id", null);
				if (getLastRowIdForItemsSubGr != null) {
					while ((getLastRowIdForItemsSubGr.moveToLast())) {
						if (getLastRowIdForItemsSubGr.isLast()) {
							idToGetLastRow = getLastRowIdForItemsSubGr.getInt(getLastRowIdForItemsSubGr
									.getColumnIndex("_id"));
							break;
						}
					}
				}
				getLastRowIdForItemsSubGr.close();
				/* START - GROUPS OF REQUEST ATTRIBUTE */
				JSONArray RequestAttributeGroupsDTOs = new JSONArray();
				// Each attribute group becomes a Groups row tied to the new Requests row, and each
				// of its attributes a RequestAttribute row tied to both that group and the
				// request.
				RequestAttributeGroupsDTOs = RequestDtoAsJSON.getJSONArray("RequestAttributeGroupsDTOs");
				for (int i2 = 0; i2 < RequestAttributeGroupsDTOs.length(); i2++) {
					JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(i2);
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
					dataToInsert.put("AttGroupName", RequestGroups.getString("AttributeGroupName"));
					String groupName = RequestGroups.getString("AttributeGroupName");
					/* GET ID OF RequestAttributeGroupsDTOs */
					dataToInsert.put("RequestIdFk", idToGetLastRow);
					db.insert("Groups", "AttributeGroupID", dataToInsert);
					// GET LAST ROW PK FROM Groups
					int toGetGroupID = 0;
					// Same highest-_id lookup as above, giving the new Groups row's key for
					// GroupID_FK.
					Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
					if (getLastRowIdForGroup != null) {
						while ((getLastRowIdForGroup.moveToLast())) {
							if (getLastRowIdForGroup.isLast()) {
								toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup
										.getColumnIndex("_id"));
								break;
							}
						}
					}
					/* END - GET LAST ROW PK FROM Groups */
					getLastRowIdForGroup.close();
					/* START - ITRATE AMONG RequestAttributeDTOs */
					JSONArray AttributeOfGroups = new JSONArray();
					AttributeOfGroups = RequestGroups.getJSONArray("RequestAttributeDTOs");
					for (int i3 = 0; i3 < AttributeOfGroups.length(); i3++) {
						JSONObject RequestAttribute = AttributeOfGroups.getJSONObject(i3);
						// Six server group ids are replaced by 1 to 6 in this fixed order of
						// checks, so 305 becomes 3; any other id, such as 999, is stored
						// unchanged.
						int AttributeGroupid = Integer.parseInt(RequestAttribute.getString("AttributeGroupID")); /* use it for insert */
						if (AttributeGroupid == 303) {
							AttributeGroupid = 1;
						} else {
							if (AttributeGroupid == 307) {
								AttributeGroupid = 2;
							} else {
								if (AttributeGroupid == 305) {
									AttributeGroupid = 3;
								} else {
									if (AttributeGroupid == 304) {
										AttributeGroupid = 4;
									} else {
										if (AttributeGroupid == 318) {
											AttributeGroupid = 5;
										} else {
											if (AttributeGroupid == 324) {
												AttributeGroupid = 6;
											}
										}
									}
								}
							}
						}
						String AttributeTypeID = RequestAttribute.getString("AttributeTypeID");
						String attributeTypeValueTypeName = RequestAttribute.getString("AttributeTypeValueTypeName");
						String FormatCategoryID = RequestAttribute.getString("FormatCategoryID");
						String Formula = RequestAttribute.getString("Formula");
						String Hint = RequestAttribute.getString("Hint");
						String IDOfRequestAttribute = RequestAttribute.getString("ID");
						String IsComputed = RequestAttribute.getString("IsComputed");
						String IsProviderEditable = RequestAttribute.getString("IsProviderEditable");
						String IsProviderVisible = RequestAttribute.getString("IsProviderVisible");
						String IsRequesterEditable = RequestAttribute.getString("IsRequesterEditable");
						String IsRequesterVisible = RequestAttribute.getString("IsRequesterVisible");
						String IsRequired = RequestAttribute.getString("IsRequired");
						String Name = RequestAttribute.getString("Name");
						String RequestStepID = RequestAttribute.getString("RequestStepID");
						String SequenceNo = RequestAttribute.getString("SequenceNo");
						String SourceAttributeID = RequestAttribute.getString("SourceAttributeID");
						String Value = "" + RequestAttribute.getString("Value");
						// The four visibility and edit flags arrive as text; "true" in any case
						// becomes 1 and anything else, including "null", becomes 0.
						int IsProviderEditableForINT = 0;
						if (IsProviderEditable.equalsIgnoreCase("true")) {
							IsProviderEditableForINT = 1;
						} else {
							IsProviderEditableForINT = 0;
						}
						int IsProviderVisibleForINT = 0;
						if (IsProviderVisible.equalsIgnoreCase("true")) {
							IsProviderVisibleForINT = 1;
						} else {
							IsProviderVisibleForINT = 0;
						}
						int IsRequesterVisibleForINT = 0;
						if (IsRequesterVisible.equalsIgnoreCase("true")) {
							IsRequesterVisibleForINT = 1;
						} else {
							IsRequesterVisibleForINT = 0;
						}
						int IsRequesterEditableForINT = 0;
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
						dataToIns3.put("IsProviderEditable", IsProviderEditableForINT);
						dataToIns3.put("IsProviderVisible", IsProviderVisibleForINT);
						dataToIns3.put("IsRequesterEditable", IsRequesterEditableForINT);
						dataToIns3.put("IsRequesterVisible", IsRequesterVisibleForINT);
						dataToIns3.put("IsRequired", IsRequired);
						dataToIns3.put("Name", Name);
						dataToIns3.put("Regex", RequestAttribute.getString("Regex"));
						dataToIns3.put("RequestStepID", RequestStepID);
						dataToIns3.put("SequenceNo", SequenceNo);
						dataToIns3.put("SourceAttributesID", SourceAttributeID);
						dataToIns3.put("TypeName", "");
						dataToIns3.put("Value", Value);
						dataToIns3.put("UserAccount", userID);
						/* GROUOP PK - groups & Group name */
						dataToIns3.put("GroupID_FK", toGetGroupID);
						dataToIns3.put("AttTypeValueTypeName", "" + attributeTypeValueTypeName);
						dataToIns3.put("ExtendedValue", RequestAttribute.getString("ExtendedValue"));
						dataToIns3.put("RequestIdFK", idToGetLastRow);
						dataToIns3.put("GroupName", groupName);
						dataToIns3.put("Prefix", prefix);
						dataToIns3.put("AttributeValue", "");
						// The attribute's Value is written both as Value and as
						// AttachmentImageURL.
						dataToIns3.put("AttachmentImageURL", Value);						
						db.insert("RequestAttribute", "Hint", dataToIns3);
					}
					/* END - ITRATE AMONG RequestAttributeDTOs */
				}
				/* END - GROUPS OF REQUEST ATTRIBUTE */
				/* -- REQUEST STEP -- */
				// INformation of steps (RequestStep)
				String AssignableInteractorTypeID = RequestSteps.getString("AssignableInteractorTypeID");
				String AssignableRoleTypeID = RequestSteps.getString("AssignableRoleTypeID");
				String AssignedProviderRoleID = RequestSteps.getString("AssignedProviderRoleID");
				String CheckedOutProviderID = RequestSteps.getString("CheckedOutProviderID");
				String CheckedOutProviderName = RequestSteps.getString("CheckedOutProviderName");
				String DTOState = RequestSteps.getString("DTOState");
				String ExtraLine1OfSteps = RequestSteps.getString("ExtraLine1");
				String ExtraLine2OfSteps = RequestSteps.getString("ExtraLine2");
				String FinishDateOfSteps = RequestSteps.getString("FinishDate");
				String HasAcknowledgment = RequestSteps.getString("HasAcknowledgment");
				String HasAttributes = RequestSteps.getString("HasAttributes");
				String HasNotification = RequestSteps.getString("HasNotification");
				String IDOfSteps = RequestSteps.getString("ID");
				String IntegrationMethodID = RequestSteps.getString("IntegrationMethodID");
				String IntegrationParameters = RequestSteps.getString("IntegrationParameters");
				String IntegrationResult = RequestSteps.getString("IntegrationResult");
				String IsAcknowledgment = RequestSteps.getString("IsAcknowledgment");
				String IsAssignable = RequestSteps.getString("IsAssignable");
				// IsAssignable, IsNeutralEmotion and IsReturnable are stored as 1 only for "true"
				// in any case; the other step flags below are stored as the raw text.
				int isAssignableINT = 0;
				if (IsAssignable.equalsIgnoreCase("true")) {
					isAssignableINT = 1;
				}
				String IsAutoApprove = RequestSteps.getString("IsAutoApprove");
				String IsCheckedOut = RequestSteps.getString("IsCheckedOut");
				String IsComposite = RequestSteps.getString("IsComposite");
				String IsIntegrationOfSteps = RequestSteps.getString("IsIntegration");
				String IsMainStream = RequestSteps.getString("IsMainStream");
				String IsNotification = RequestSteps.getString("IsNotification");
				String IsNeutralEmotion = RequestSteps.getString("IsNeutralEmotion");
				int IsNeutralEmotionINT = 0;
				if (IsNeutralEmotion.equalsIgnoreCase("true")) {
					IsNeutralEmotionINT = 1;
				}
				String IsReturnable = RequestSteps.getString("IsReturnable");
				int IsReturnableINT = 0;
				if (IsReturnable.equalsIgnoreCase("true")) {
					IsReturnableINT = 1;
				}
				String IsNotifyProvider = RequestSteps.getString("IsNotifyProvider");
				String IsNotifyRequester = RequestSteps.getString("IsNotifyRequester");
				String Name = RequestSteps.getString("Name");
				String ParentRequestStepID = RequestSteps.getString("ParentRequestStepID");
				String ProviderComments = RequestSteps.getString("ProviderComments");
				String ProviderName = RequestSteps.getString("ProviderName");
				String ProviderRoleName = RequestSteps.getString("ProviderRoleName");
				String RequestDTO = RequestSteps.getString("RequestDTO");
				String RequestID = RequestSteps.getString("RequestID");
				String SequenceNo = RequestSteps.getString("SequenceNo");
				String StartDate = RequestSteps.getString("StartDate");
				String StepStatusIsClosed = RequestSteps.getString("StepStatusIsClosed");
				String StepStatusName = RequestSteps.getString("StepStatusName");
				String StepStatusSystemName = RequestSteps.getString("StepStatusSystemName");
				String SourceServiceStepID = RequestSteps.getString("SourceServiceStepID");
				String StepTypeName = RequestSteps.getString("StepTypeName");
				/* -- RequestStepDTOs -- */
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
				// The step row points to the new Requests row through RequestID_FK and keeps the
				// batch id and the server's StepStatusSystemName, the column getAll filters on for
				// Active.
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
				dataToIns3.put("RequestStepSystemStatus", StepStatusSystemName);
				dataToIns3.put("SequenseNo", SequenceNo);
				dataToIns3.put("StartDate", StartDate);
				dataToIns3.put("UserAccount", userID);
				dataToIns3.put("RequestID_FK", idToGetLastRow);
				dataToIns3.put("AssignableInteractorID", AssignableInteractorTypeID);
				dataToIns3.put("AssignableRoleID", AssignableRoleTypeID);
				dataToIns3.put("IsAssignable", isAssignableINT);
				dataToIns3.put("Line1", ExtraLine1OfSteps);
				dataToIns3.put("Line2", ExtraLine2OfSteps);
				dataToIns3.put("StepTypeID", 0);
				dataToIns3.put("SourceServiceStepID", SourceServiceStepID);
				dataToIns3.put("BatchIDFromRequest", batchIdSTR);
				db.insert("RequestStep", "Line2", dataToIns3);
			}
			// mark provider steps as loaded for this user

			ContentValues dataToInsert2 = new ContentValues();
			// Marking the account loaded makes the next onCreate show the cache first; it commits
			// together with everything above, and only when every step parsed.
			dataToInsert2.put("IsProviderStepsLoaded", 1);
			db.update("UserAccount", dataToInsert2, "_id=?", new String[] { Long.toString(userID) });
			db.setTransactionSuccessful();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		} finally {
		db.endTransaction();
		}
	}

	public boolean checkInternetConnection() {
		// Wraps SharedObjects.checkInternetConnection with this activity as the context.
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * True when at least one RequestStep row has this RequestStepID under the Requests row held in
	 * idOfRequest; the loop only records that a row was seen.
	 */
	public boolean checkStepIdIfExist(int id) {
		boolean c = false;
		Cursor curToCheck = db.rawQuery("SELECT * FROM RequestStep WHERE RequestStepID='" + id
				+ "' AND RequestID_FK='" + idOfRequest + "'", null);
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
	 * Collects the provider-editable attributes of every group of the request in requestIdFk2 into
	 * allArra, one JSON object string per attribute, and wraps them in JSONValues when hasAtt is
	 * 1. allArra is enlarged by each group's row count before that group's rows are written from
	 * index i upward, so the slots stay contiguous across groups.
	 */
	public void convertAttributrsToJSON() throws JSONException {
		Object[] attributesArray;
		allArra = new Object[0];
		Cursor groupToSend = db.rawQuery("SELECT * FROM Groups WHERE RequestIdFk='" + requestIdFk2
				+ "'", null);
		if (groupToSend != null) {
			while (groupToSend.moveToNext()) {
				// GRORUP
				int groupID = groupToSend.getInt(groupToSend.getColumnIndex("_id"));
				// All Attribute for each (GROUP):
				Cursor toConvertAttributesCursor = db
						.rawQuery("SELECT * FROM  RequestAttribute WHERE GroupID_FK='" + groupID
								+ "' AND IsProviderEditable='" + 1 + "'", null);
				int i = allArra.length;
				allArra = Arrays.copyOf(allArra, i + toConvertAttributesCursor.getCount());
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
						String Name = toConvertAttributesCursor.getString(toConvertAttributesCursor
								.getColumnIndex("Name"));
						String Value = toConvertAttributesCursor.getString(toConvertAttributesCursor
								.getColumnIndex("Value"));
						String AttributesGroupID = toConvertAttributesCursor
								.getString(toConvertAttributesCursor
										.getColumnIndex("AttributesGroupID"));
						String ID = toConvertAttributesCursor.getString(toConvertAttributesCursor
								.getColumnIndex("ID"));
						String AttributeTypeID = toConvertAttributesCursor
								.getString(toConvertAttributesCursor
										.getColumnIndex("AttributeTypeID"));
						// -- Attribute --
						attributesArray = new Object[10];
						JSONObject jj = new JSONObject();
						// Integer.parseInt throws NumberFormatException for a non-numeric
						// AttributesGroupID, AttributeTypeID, ID or SourceAttributesID;
						// showProgressBar4 ignores that exception, and the update post is then
						// skipped.
						attributesArray[0] = jj.put("AttributeGroupID",
								Integer.parseInt(AttributesGroupID));
						JSONObject jj1 = new JSONObject();
						attributesArray[1] = jj1
								.put("AttributeTypeID", Integer.parseInt(AttributeTypeID));
						JSONObject jj2 = new JSONObject();
						attributesArray[2] = jj2.put("ID", Integer.parseInt(ID));
						JSONObject jj3 = new JSONObject();
						attributesArray[3] = jj3.put("IsProviderEditable", IsProviderEditable);
						JSONObject jj4 = new JSONObject();
						attributesArray[4] = jj4.put("IsProviderVisible", IsProviderVisible);
						JSONObject jj5 = new JSONObject();
						attributesArray[5] = jj5.put("IsRequesterEditable", IsRequesterEditable);
						JSONObject jj6 = new JSONObject();
						attributesArray[6] = jj6.put("IsRequesterVisible", IsRequesterVisible);
						JSONObject jj7 = new JSONObject();
						attributesArray[7] = jj7.put("Name", Name);
						JSONObject jj8 = new JSONObject();
						attributesArray[8] = jj8.put("SourceAttributeID",
								Integer.parseInt(SourceAttributesID));
						JSONObject jj9 = new JSONObject();
						attributesArray[9] = jj9.put("Value", Value);
						new JSONObject();
						// Each field sits in its own one-key JSONObject, so Arrays.toString gives
						// a list like [{"Name":"A"}, {"Value":"B"}]; removing every brace leaves
						// ["Name":"A", "Value":"B"], which allArrays turns into a single object.
						String allArrays = Arrays.toString(attributesArray).replaceAll("\\{|\\}",
								"");
						allArrays(allArrays, i);
						i++;
					}
				}
				toConvertAttributesCursor.close();
			}
		}
		groupToSend.close();
		// attToArrays runs only when the selected step has attributes; otherwise JSONValues keeps
		// its previous text.
		if (hasAtt == 1) {
			attToArrays();
		}
	}

	/**
	 * Turns the bracketed list from convertAttributrsToJSON into an object by swapping [ and ] for
	 * { and }, so ["ID":7, "Name":"A"] becomes {"ID":7, "Name":"A"}, and stores it in slot x of
	 * allArra.
	 */
	public void allArrays(String allArrays, int x) {
		String k = allArrays;
		k = k.replaceAll("\\[", "{").replaceAll("\\]", "}");
		allArra[x] = k;
	}

	public void attToArrays() {
		// Arrays.asList prints as [a, b], so JSONValues becomes
		// {"jsonSerializedRequestStepAttributeDTOs":[{...}, {...}]}; with no attributes the list
		// prints as [].
		JSONValues = "{\"jsonSerializedRequestStepAttributeDTOs\":"
				+ String.valueOf(Arrays.asList(allArra)) + "}";
	}

	/* #### JSON (MAKE REQUEST ACTION) ##### */
	public void makeRequestAction22() throws ClientProtocolException, JSONException, IOException {
		// Cookie
		if (PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase(
				"AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		// Posts to the UpdateRequestStep URL with stepIDOfService, status 1 and the attribute
		// payload, keeping the raw reply in responseResult; any exception is only printed.
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
		// End Of Cookie
		String UpdateRequestStep = PreferenceManager.getDefaultSharedPreferences(this).getString("UpdateRequestStep",
				null);
		String URL = UpdateRequestStep;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post;
		try {
			post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			json.put("requestStepID", stepIDOfService);
			json.put("status", 1);
			json.put("providerComments", "");
			json.put("assignedProviderRoleID", 0);
			if (hasAtt == 1) {
				json.put("jsonSerializedRequestStepAttributeDTOs", JSONValues);
			} else {
				json.put("jsonSerializedRequestStepAttributeDTOs", "{\"jsonValues\":[]}");
			}
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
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

	/* #### JSON (CHECK OUT) ##### */
	public void checkOut() throws ClientProtocolException, JSONException, IOException {
		// Cookie
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", "AccessFailed");
		// A missing cookie preference reads as AccessFailed through the default, so both cases
		// call GetCookie before the cookie is read again.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
		// End Of Cookie
		String CheckoutRequestStep = PreferenceManager.getDefaultSharedPreferences(this).getString(
				"CheckoutRequestStep", null);
		String URL = CheckoutRequestStep;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post;
		try {
			post = new HttpPost(URL);
			// Build the json string
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			// Only the selected step's server id is posted to the CheckoutRequestStep URL.
			json.put("requestStepID", stepID);
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			if (response != null) {
				// The body is read to the end in 512-byte chunks and decoded into responseResult2
				// with the platform default charset.
				InputStream in = response.getEntity().getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while (true) {
					read = bis.read(buffer);
					if (read == -1) {
						break;
					}
					baf.append(buffer, 0, read);
				}
				responseResult2 = new String(baf.toByteArray());
			}
			// get request details
			checkForMatches(responseResult2);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure here, including one in checkForMatches, leaves ActionhaTaMan false, so
			// handler3 does not go on to the update.
			isAnotherProvideItOrError = true;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * When the reply text has no ErrorMessage anywhere, CheckoutRequestStepResult is taken as the
	 * name now holding the step; otherwise ErrorMessage is stored for handler3. The user's Domain,
	 * a backslash and the Username from UserAccount are then compared with that name, so Domain
	 * CORP and Username ops give CORP\ops, which matches corp\OPS because the comparison ignores
	 * case.
	 */
	public void checkForMatches(String responseResult) {
		String requestActionStep = "";
		String matcher = "";
		JSONObject jo;
		try {
			jo = new JSONObject(responseResult);
			if (responseResult.indexOf("ErrorMessage") == -1) {
				requestActionStep = jo.getString("CheckoutRequestStepResult");
			} else {
				/* Error Mesgs */
				ErrorMessage = jo.getString("ErrorMessage");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		/* Get User Information From DP */
		// Check For Matching:
		Cursor curToMatchCurrentUser = db.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID
				+ "' ", null);
		if (curToMatchCurrentUser != null) {
			while (curToMatchCurrentUser.moveToNext()) {
				// Get Domain And UserName
				String domainName = curToMatchCurrentUser.getString(curToMatchCurrentUser
						.getColumnIndex("Domain"));
				String userName = curToMatchCurrentUser.getString(curToMatchCurrentUser
						.getColumnIndex("Username"));
				matcher = domainName + "\\" + userName;
			}
		}
		curToMatchCurrentUser.close();
		checkForUserMatching(matcher, requestActionStep);
	}

	public void checkForUserMatching(String oldUser, String newUser) {
		// Equal names set ActionhaTaMan; anything else, including the empty name left by an error
		// reply, sets isAnotherUser and keeps the returned name for the warning.
		if (oldUser.equalsIgnoreCase(newUser)) {
			ActionhaTaMan = true;
		} else {
			isAnotherUser = true;
			anotherUser = newUser;
		}
	}

	/* ALERT DIALOG */
	protected void alertbox(String title, String mymessage) {
		// Cancelable alert with a single OK button that only dismisses it.
		new AlertDialog.Builder(this).setMessage(mymessage)
		.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title).setCancelable(true)
		.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		}).show();
	}

	public void showProgressBar3() {
		// The result flags of any earlier attempt are cleared before the checkout thread starts,
		// so handler3 judges only this reply.
		ActionhaTaMan = false;
		isAnotherUser = false;
		ErrorMessage = "";
		myProgressDialog3 = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")
				+ "...", false);
		myProgressDialog3.show();
		new Thread() {
			public void run() {
				try {
					checkOut();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// handler3 is signalled even when checkOut throws, so the progress dialog is
				// always dismissed.
				handler3.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Parsed server reply kept by examineJSONFileForProvidersDetails.
	 */
	JSONObject allResponseResult = null;
	/**
	 * Runs on the UI thread after checkOut. When the step is now held by this user it moves on to
	 * showProgressBar4; otherwise it shows the server's ErrorMessage when there is one, ignoring
	 * the literal text null, or else a warning quoting the returned name followed by the
	 * SomeCurrentlyWorking text.
	 */
	private android.os.Handler handler3 = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog3.dismiss();
			if (!ActionhaTaMan) {
				if (!ErrorMessage.equalsIgnoreCase("") && !ErrorMessage.equalsIgnoreCase("null")) {
					alertbox("Warning", ErrorMessage + ".");
				} else {
					if (isAnotherUser) {
						alertbox(LanguageAndThemeHelper.getValue("Warning"), "\"" + anotherUser
								+ "\"" + LanguageAndThemeHelper.getValue("SomeCurrentlyWorking"));
					}
				}
			} else {
				showProgressBar4();
			}
		}
	};

	/**
	 * Builds the attribute payload and posts the action on a background thread; an exception from
	 * either step is ignored, and handler4 is signalled in every case and decides from
	 * requestActionresponse and ErrorMessage what happened.
	 */
	public void showProgressBar4() {
		myProgressDialog4 = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")
				+ "...", false);
		myProgressDialog4.show();
		new Thread() {
			@Override
			public void run() {
				try {
					convertAttributrsToJSON();
					makeRequestAction();
				} catch (Exception e) {
				}
				handler4.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Posts the selected stepID, the chosen status, empty comments, role 0 and the attribute
	 * payload to the UpdateRequestStep URL. hasAtt 1 sends JSONValues as a string value, otherwise
	 * the fixed empty-list string. The reply is read the same way as in checkOut and passed to
	 * examineJSONValues, and statusOnSaveAction records whether all of this completed without an
	 * exception.
	 */
	public void makeRequestAction() throws ClientProtocolException, JSONException, IOException {
		// Cookie
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", "AccessFailed");
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
		// End Of Cookie
		String UpdateRequestStep = PreferenceManager.getDefaultSharedPreferences(this).getString("UpdateRequestStep",
				null);
		String URL = UpdateRequestStep;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();
		HttpPost post;
		try {
			post = new HttpPost(URL);
			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);
			json.put("requestStepID", stepID);
			// "Proceed" -> 1, "Do Not Proceed" -> 0, otherwise -1
			int typeOfMyAction = -1;
			if (actionTypeAsString.equals("Proceed")) {
				typeOfMyAction = 1;
			} else if (actionTypeAsString.equals("Do Not Proceed")) {
				typeOfMyAction = 0;
			}
			json.put("status", typeOfMyAction);
			json.put("providerComments", "");
			json.put("assignedProviderRoleID", 0);
			if (hasAtt == 1) {
				json.put("jsonSerializedRequestStepAttributeDTOs", JSONValues);
			} else {
				json.put("jsonSerializedRequestStepAttributeDTOs", "{\"jsonValues\":[]}");
			}
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
			post.setEntity(se);
			HttpResponse response = client.execute(post);
			if (response != null) {
				InputStream in = response.getEntity().getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while (true) {
					read = bis.read(buffer);
					if (read == -1) {
						break;
					}
					baf.append(buffer, 0, read);
				}
				responseResult2 = new String(baf.toByteArray());
			}
			examineJSONValues(responseResult2);
			statusOnSaveAction = true;
		} catch (Exception e) {
			e.printStackTrace();
			statusOnSaveAction = false;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Stores UpdateRequestStepResult when the reply text has no ErrorMessage, and the error
	 * otherwise; a reply that is not JSON throws before either, and makeRequestAction catches
	 * that.
	 */
	public void examineJSONValues(String response) throws JSONException {
		JSONObject jo = new JSONObject(response);
		if (response.indexOf("ErrorMessage") == -1) {
			requestActionresponse = jo.getString("UpdateRequestStepResult");
		} else {
			/* Error Mesgs */
			ErrorMessage = jo.getString("ErrorMessage");
		}
	}

	/**
	 * A result that is non-empty and not the text null counts as success. The step row is stamped
	 * with the new status, the time, ProvideName Me and an empty comment, the Requests row as well
	 * when the result is Rejected, and the screen then closes. Otherwise it shows the server's
	 * error, or the ServerDown text when there is none.
	 */
	private android.os.Handler handler4 = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			myProgressDialog4.dismiss();
			if (!requestActionresponse.equalsIgnoreCase("") && !requestActionresponse.equalsIgnoreCase("null")) {
				Toast.makeText(
						MyOpenProvides.this,
						LanguageAndThemeHelper.getValue("SimplyRequestMSG"),
						Toast.LENGTH_LONG).show();
				// -- -- Get Date Time
				Calendar c = Calendar.getInstance();
				long mYear = c.get(Calendar.YEAR); // current year
				long mMonth = c.get(Calendar.MONTH); // current month
				long mDay = c.get(Calendar.DAY_OF_MONTH); // current day
				long mHour = c.get(Calendar.HOUR_OF_DAY); // current hour
				long mMinute = c.get(Calendar.MINUTE); // current minute
				long msecond = c.get(Calendar.SECOND);
				long am_PM = c.get(Calendar.AM_PM);
				if (am_PM == 1) {
				} else {
				}
				// Calendar.MONTH counts from 0, hence the +1. No field is zero-padded, so hour 9,
				// minute 5 and second 7 are written as 9:5:7, and the string ends with a space.
				mMonth = mMonth + 1;
				String dateFormat = "" + mDay + "/" + mMonth + "/" + mYear + " " + mHour + ":" + mMinute
						+ ":" + msecond + " ";
				ContentValues dataToInsert4 = new ContentValues();
				dataToInsert4.put("RequestStepSystemStatus", requestActionresponse);
				dataToInsert4.put("FinishDate", dateFormat);
				dataToInsert4.put("ProvideName", "Me");
				dataToInsert4.put("Comment", "");
				// stepPK is the local _id saved by the last long press.
				db.update("RequestStep", dataToInsert4, "_id=?", new String[] { Long.toString(stepPK)});
				/* - Update REJECT status of Requests Table - */
				if (requestActionresponse.equalsIgnoreCase("Rejected")) {
					ContentValues dataToInsert3 = new ContentValues();
					dataToInsert3.put("FinishDate", dateFormat);
					dataToInsert3.put("RequestStatusSystemName", "Rejected");
					db.update("Requests", dataToInsert3, "_id=?",
							new String[] { Long.toString(requestIdFk2) });
				}
				finish();
			} else {
				if (!ErrorMessage.equalsIgnoreCase("") && !ErrorMessage.equalsIgnoreCase("null")) {
					alertbox(LanguageAndThemeHelper.getValue("Warning"), ErrorMessage + ".");
				} else {
					// Server Down.
					alertbox(LanguageAndThemeHelper.getValue("Warning"),
							LanguageAndThemeHelper.getValue("ServerDown"));
				}
			}
		}
	};

	/* ITEM CLICK LISTNER */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		// Copies the tapped step into preferences for the detail screen and opens
		// Details (StepsOfProvidesDetails). The extras are the same whether or not the request is marked
		// loaded. When no Requests row matches, idOfRequest and requestId keep their previous
		// values.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			model.moveToPosition(position);
			int requestIdFk = model.getInt(model.getColumnIndex("RequestID_FK"));
			stepPK = model.getInt(model.getColumnIndex("_id"));
			stepID = model.getInt(model.getColumnIndex("RequestStepID"));
			SourceServiceStepID = model.getInt(model.getColumnIndex("SourceServiceStepID"));
			PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit().putInt("idOfRequest",
					requestIdFk).commit();
			PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit().putInt("stepID",
					stepID).commit();
			PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit().putInt("stepIDPK",
					stepPK).commit();
			PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit().putInt(
					"SourceServiceStepID", SourceServiceStepID).commit();
			/*
			 * -- CHECK IF REQUEST DETAILS ARE ALREADY LOADED --
			 */
			int isLoaded2 = model.getInt(model.getColumnIndex("IsLoaded"));
			// Finds the parent Requests row by its local _id to fill idOfRequest, requestId and
			// IsLoaded and to publish RequestId and requesterID for the next screen.
			Cursor curToRetrieveFromRequest = db.rawQuery("SELECT * FROM Requests WHERE _id='"
					+ requestIdFk + "'", null);
			if (curToRetrieveFromRequest != null) {
				while (curToRetrieveFromRequest.moveToNext()) {
					idOfRequest = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest
							.getColumnIndex("_id"));
					requestId = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest
							.getColumnIndex("RequestId"));
					IsLoaded = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest
							.getColumnIndex("IsLoaded"));
					int requesterID = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest
							.getColumnIndex("RequesterID"));
					PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit()
							.putInt("requesterID", requesterID).commit();
					PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit()
							.putInt("RequestId", requestId).commit();
				}
			}
			curToRetrieveFromRequest.close();
			/* -- NOT LOADED -- */
			if (IsLoaded == 0) {
				Intent intent = new Intent(MyOpenProvides.this, Details.class);
				Bundle bundle = new Bundle();
				bundle.putInt("RequestIDPK", idOfRequest);
				bundle.putInt("RequestId", requestId);
				bundle.putInt("stepID", stepID);
				bundle.putInt("stepPK", stepPK);
				bundle.putInt("userID", userID);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				/* -- IF IT IS LOADED -- */
				Intent intent = new Intent(MyOpenProvides.this, Details.class);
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

	/* event ItemLongClick LISTNER */
	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {
		// Records the step the same way as onListClick, plus hasAtt and requestIdFk2 for the
		// action path. Returning false lets the long press go on to show the context menu when the
		// list has been registered for one.
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			model.moveToPosition(position);
			requestIdFk2 = model.getInt(model.getColumnIndex("RequestID_FK"));
			stepPK = model.getInt(model.getColumnIndex("_id"));
			stepID = model.getInt(model.getColumnIndex("RequestStepID"));
			SourceServiceStepID = model.getInt(model.getColumnIndex("SourceServiceStepID"));
			PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit().putInt("idOfRequest",
					requestIdFk2).commit();
			PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit().putInt("stepID",
					stepID).commit();
			PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit().putInt("stepIDPK",
					stepPK).commit();
			PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit().putInt(
					"SourceServiceStepID", SourceServiceStepID).commit();
			/* -- CHECK IF ATTRIBUTE AND ACTION FOR EACH REQUESTSTEP -- */
			if (model.getString(model.getColumnIndex("HasAttributes")).equalsIgnoreCase("true")) {
				hasAtt = 1;
			} else {
				hasAtt = 0;
			}
			// Open Context Menu for active steps only
			if (model.getString(model.getColumnIndex("RequestStepSystemStatus")).equalsIgnoreCase(
					"Active")) {
				// Only Active steps register the menu, and onCreateContextMenu unregisters it
				// again, so a long press on any other row opens no menu.
				registerForContextMenu(MyRequestListView);
			}
			int isLoaded2 = model.getInt(model.getColumnIndex("IsLoaded"));
			Cursor curToRetrieveFromRequest = db.rawQuery("SELECT * FROM Requests WHERE _id='"
					+ requestIdFk2 + "'", null);
			if (curToRetrieveFromRequest != null) {
				while (curToRetrieveFromRequest.moveToNext()) {
					requestId = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest
							.getColumnIndex("RequestId"));
					int requesterID = curToRetrieveFromRequest.getInt(curToRetrieveFromRequest
							.getColumnIndex("RequesterID"));
					PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit()
							.putInt("requesterID", requesterID).commit();
					PreferenceManager.getDefaultSharedPreferences(MyOpenProvides.this).edit()
							.putInt("RequestId", requestId).commit();
				}
			}
			curToRetrieveFromRequest.close();
			return false;
		}
	};

	/* #### ADAPTER #### */
	class AccountAdapter extends CursorAdapter {
		/**
		 * The same cursor passed to the superclass, kept so getItemViewType can read IsAsParent at
		 * any position.
		 */
		Cursor cursorToGetParent = null;

		AccountAdapter(Cursor c) {
			super(MyOpenProvides.this, c);
			cursorToGetParent = c;
		}

		/**
		 * IsAsParent serves as the view type, so recycling only reuses a row that has the same
		 * layout; the values must stay within 0 to 3 to fit getViewTypeCount.
		 */
		@Override
		public int getItemViewType(int position) {
			cursorToGetParent.moveToPosition(position);
			return cursorToGetParent.getInt(cursorToGetParent.getColumnIndex("IsAsParent"));
		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			// Rows come only from newView, which sets a MyRequestWrapper as the tag on every row
			// it builds.
			MyRequestWrapper wrapper = (MyRequestWrapper) row.getTag();
			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			// Picks the row layout from IsAsParent: 0 header with batch id, 1 plain, 2 footer, 3
			// header and footer; any other value falls back to the plain layout.
			LayoutInflater inflater = getLayoutInflater();
			// Row layout depends on the position of the step in its batch
			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));
			View row;
			MyRequestWrapper wrapper;
			switch (isAsParent) {
			case 0:
				row = inflater.inflate(R.layout.row_of_myrequest_with_header_batch_id, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			case 1:
				row = inflater.inflate(R.layout.row_of_myrequest, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			case 2:
				row = inflater.inflate(R.layout.row_of_myrequest_with_footer, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			case 3:
				row = inflater.inflate(R.layout.row_of_myrequest_with_header_footer_batch_id, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			default:
				row = inflater.inflate(R.layout.row_of_myrequest, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			}
			wrapper.populateFrom(c);
			return (row);
		}
	}

	/* #### ViewWrapper #### */
	class MyRequestWrapper {
		/**
		 * Views are looked up lazily through the getters below and cached for the life of the row.
		 */
		private TextView ServiceName = null;
		private TextView Line1 = null;
		private TextView Line2 = null;
		private TextView RequestID = null;
		private TextView CurrentStep = null;
		private ImageView StepsIcon = null;
		private View row = null;
		private TextView Receipt = null;
		private TextView BatchID = null;
		private RelativeLayout relativlayoutHeader = null;
		private RelativeLayout relativlayoutFooter = null;

		MyRequestWrapper(View row) {
			this.row = row;
		}

		/**
		 * Fills the row from the step cursor plus one Requests lookup per bind. Asset and item
		 * names are joined with a space, and any name equal to the text null is skipped, so
		 * AssetName Pump with ItemName null gives "Pump ".
		 */
		void populateFrom(Cursor c) {
			int requestIdFk = c.getInt(c.getColumnIndex("RequestID_FK"));
			String IsAchnowledgment = c.getString(c.getColumnIndex("IsAchnowledgment"));
			String IsNotification = c.getString(c.getColumnIndex("IsNotification"));
			/* to Retrieve From Requests Table */
			String interActorName = "";
			Cursor curToRetrieveFromRequest = db.rawQuery("SELECT * FROM Requests WHERE _id='"
					+ requestIdFk + "'", null);
			if (curToRetrieveFromRequest != null) {
				while (curToRetrieveFromRequest.moveToNext()) {
					String assets = curToRetrieveFromRequest.getString(curToRetrieveFromRequest
							.getColumnIndex("AssetName"));
					String items = curToRetrieveFromRequest.getString(curToRetrieveFromRequest
							.getColumnIndex("ItemName"));
					String itemAssets = "";
					if (!assets.equalsIgnoreCase("null")) {
						itemAssets = assets + " ";
					}
					if (!items.equalsIgnoreCase("null")) {
						itemAssets = itemAssets + items;
					}
					getCurrentStep().setText(itemAssets);
					getServiceName().setText(
							curToRetrieveFromRequest.getString(curToRetrieveFromRequest
									.getColumnIndex("ServiceName")));
					getRequestID().setText(
							curToRetrieveFromRequest.getString(curToRetrieveFromRequest
									.getColumnIndex("RequestId")));
					interActorName = curToRetrieveFromRequest.getString(curToRetrieveFromRequest
							.getColumnIndex("InterActorName"));
				}
			}
			curToRetrieveFromRequest.close();
			/* Step Details */
			getLine1().setText(c.getString(c.getColumnIndex("Line1")));
			getLine2().setText(c.getString(c.getColumnIndex("Line2")));
			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));
			String BatchIDFromRequest = c.getString(c.getColumnIndex("BatchIDFromRequest"));
			// First
			if ((isAsParent == 0) || (isAsParent == 3)) {
				// Header rows (0 and 3) show the request's InterActorName and the batch id.
				getReceipt().setText(interActorName);
				getBatchID().setText(BatchIDFromRequest);
				// The empty listener makes the header clickable, so taps on it are handled there
				// instead of selecting the list item.
				getRelativlayout().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
			}
			// Last
			if ((isAsParent == 2) || (isAsParent == 3)) {
				// Footer rows (2 and 3) get the same empty listener on the footer layout.
				getRelativlayoutFooter().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
			}
			String RequestStepSystemStatus = c.getString(c.getColumnIndex("RequestStepSystemStatus"));
			int IsNeutralEmotion = c.getInt(c.getColumnIndex("IsNeutralEmotion"));
			// Only Active steps get an animated icon. The animation is started from a posted
			// Runnable, after the view is attached, because an AnimationDrawable started earlier
			// may not run.
			if (RequestStepSystemStatus.equals("Active")) {
				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(R.drawable.neutral_yellow_animation_list);
					getImage().post(new Runnable() {
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage()
							.getBackground();
							spinningImage.start();
						}
					});
				} else {
					getImage().setBackgroundResource(R.drawable.inprocess_req_animation_list);
					getImage().post(new Runnable() {
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage()
							.getBackground();
							spinningImage.start();
						}
					});
				}
			}
		}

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

		/**
		 * Receipt and the header and footer layouts also take the current theme's colours the
		 * first time they are looked up.
		 */
		TextView getReceipt() {
			if (Receipt == null) {
				Receipt = (TextView) row.findViewById(R.id.Receipt);
				Receipt.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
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
	 * Handles a right-to-left fling by finishing and opening MyClosedProvides. A fling from x 300
	 * to x 100 with 40 px of vertical drift at 800 px/s passes all three thresholds; left-to-right
	 * flings and flings with more than 250 px of vertical drift do nothing.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		                       float velocityY) {
			Intent intent = new Intent(getBaseContext(), MyClosedProvides.class);
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;
			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// left to right swipe

			}
			return false;
		}

		/**
		 * Returning true on the down event keeps the detector receiving the rest of the gesture;
		 * with false the touch listener would report the down event as unhandled and onFling would
		 * never fire.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
	}
}
