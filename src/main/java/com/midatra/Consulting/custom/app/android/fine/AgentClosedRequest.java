/*
 * Shows the signed-in agent's closed requests from the local SQLite Requests table as a list
 * grouped by BatchID. On start a per-user flag in UserAccount decides whether to fetch from the
 * server first on a worker thread (through GetRequest) or to build the list at once from local
 * rows. After a fetch, `handler` on the main thread recomputes each row's position code in its
 * batch (doBatching), re-queries the table and rebinds AgentAdapter, which picks a row layout with
 * or without header and footer from that code. Pull-to-refresh and the "Get more" menu item use
 * the same fetch path, and the shared `getMore` flag switches between a 30-day window and an
 * unbounded fetch. The class also parses one request's detail JSON into the Requests, Groups,
 * RequestAttribute and RequestStep tables, and posts a cancel call whose result updates the local
 * row.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.util.Base64;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetRequest;
import com.midatra.actware.roid.themes.CustomImageViewForOpenAndClosed;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentClosedRequest extends Activity implements View.OnClickListener {

	/**
	 * Wraps android.R.id.list. Its adapter and item listeners are set again each time the list is
	 * rebuilt, in onCreate or in `handler`.
	 */
	ListView MyRequestListView = null;
	Cursor toRetrieveFromSubCategory = null;
	Cursor toRetrieveFromServices = null;
	SQLiteDatabase db = null;
	/**
	 * Cursor behind the current adapter, from getAll. The click listeners move it to the tapped
	 * position to read that row, so it must be the same cursor the adapter was built on.
	 */
	Cursor model = null;
	AgentAdapter adapter = null;
	View row = null;
	/**
	 * Read from default preferences in onCreate, with 0 if absent. It is part of every Requests
	 * and UserAccount query here and is sent to GetRequest and GetCookie.
	 */
	int userID = 0;
	String responseResult = "";
	ProgressDialog myProgressDialog = null;
	ProgressDialog myProgressDialog2 = null;
	ProgressDialog myProgressDialog3 = null;
	/**
	 * Local _id of the row last long-pressed. cancelRequest uses it as the key when it marks the
	 * row Cancelled.
	 */
	int RequestIDPKOnLONG = 0;
	/**
	 * Server-side RequestId of the last tapped or long-pressed row. It goes into the details
	 * intent and the cancel POST body.
	 */
	int requestId = 0;
	int IsLoaded = 0;
	/**
	 * Local _id of the last tapped row. examineJSONFileForRequestDetails uses it as the update key
	 * and as the foreign key of every inserted group, attribute and step, so it must be set before
	 * that method runs.
	 */
	int idOfRequest = 0;
	String ServiceName = "";
	String responseResultOfCancelRequest = "";
	/**
	 * Set to true only when the server answers CancelRequestResult "true". Nothing here sets it
	 * back to false.
	 */
	boolean requestCancelStatus = false;
	PullToRefreshListView pullToRefreshView = null;
	/**
	 * Written by the fetch worker thread and read by `handler` after the message arrives, to
	 * choose between the server-down and refreshed toasts.
	 */
	Boolean retrieveRequestStatus = true;
	Boolean getRequestStatus = true;
	/**
	 * Set by the "Get more" menu item and read by the fetch thread, which then requests with no
	 * date bounds. It is cleared after that fetch and also by minus30Days.
	 */
	boolean getMore = false;
	/**
	 * Today as dd/MM/yyyy in the UK locale, fixed in onCreate. It is the upper bound of the
	 * default fetch window.
	 */
	String currentDate1 = "";
	AnimationDrawable spinningImage1 = null;
	AnimationDrawable spinningImage2 = null;
	AnimationDrawable spinningImage3 = null;
	/**
	 * Swipe thresholds in the units onFling reports: pixels for distance and pixels per second for
	 * velocity.
	 */
	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private GestureDetector gestureDetector;
	ImageView BTN_Up = null;
	ImageView BTN_Complete = null;
	TextView TV_Title = null;
	RelativeLayout BTN_Back = null;
	CustomImageViewForOpenAndClosed BTN_Back2 = null;
	/**
	 * Top-level object of the last detail response parsed by examineJSONFileForRequestDetails.
	 */
	JSONObject allResponseResult;
	int lastBatchID = 0;
	int BatchIDFromDB = 0;
	int isLoadedOfRequest;
	/**
	 * Saved and restored under the key "yourObject" across instance-state saves.
	 */
	Parcelable mYourObject;
	/**
	 * Looked up when a fetch starts. `handler` hides it, so the fetch must have started through
	 * showProgressBarForGetClosedAgent before a message reaches `handler`.
	 */
	ProgressBar progressBar = null;

	/**
	 * Reads _id, RequestId and IsLoaded from the tapped row and opens RequestsDetails with both
	 * ids, userID and isAsAgent=1. Both IsLoaded branches build the same extras, so the row's load
	 * state does not change where the tap leads.
	 */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Positions the shared cursor on the tapped row before its columns are read. The index
			// lines up because the adapter enumerates the same cursor.
			model.moveToPosition(position);
			idOfRequest = model.getInt(model.getColumnIndex("_id"));
			requestId = model.getInt(model.getColumnIndex("RequestId"));
			IsLoaded = model.getInt(model.getColumnIndex("IsLoaded"));

			if (IsLoaded == 0) {
				Intent intent = new Intent(AgentClosedRequest.this,
						RequestsDetails.class);

				Bundle bundle = new Bundle();
				bundle.putInt("RequestIDPK", idOfRequest);
				bundle.putInt("RequestId", requestId);
				bundle.putInt("userID", userID);
				bundle.putInt("isAsAgent", 1);
				intent.putExtras(bundle);

				startActivity(intent);

			} else {

				Intent intent = new Intent(AgentClosedRequest.this,
						RequestsDetails.class);

				Bundle bundle = new Bundle();
				bundle.putInt("RequestIDPK", idOfRequest);
				bundle.putInt("RequestId", requestId);
				bundle.putInt("userID", userID);
				bundle.putInt("isAsAgent", 1);
				intent.putExtras(bundle);

				startActivity(intent);
			}

		}
	};

	/**
	 * Stores the pressed row's ids and ServiceName for a later cancel. Only when the status name
	 * equals "In process", ignoring case, does it register the whole list for a context menu, and
	 * that registration stays in place for later presses.
	 */
	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			model.moveToPosition(position);

			RequestIDPKOnLONG = model.getInt(model.getColumnIndex("_id"));
			requestId = model.getInt(model.getColumnIndex("RequestId"));
			String statusName = model.getString(model
					.getColumnIndex("RequeststatusName"));
			ServiceName = model.getString(model.getColumnIndex("ServiceName"));

			if (statusName.equalsIgnoreCase("In process")) {
				registerForContextMenu(MyRequestListView);
			}

			// Returning false leaves the long press unconsumed, so the framework can go on to open
			// the context menu once the list is registered.
			return false;

		}
	};

	/**
	 * Created on the main thread in a field initializer, so handleMessage runs on the UI thread
	 * even though the worker thread sends the message. It restores the controls, ends the
	 * pull-to-refresh animation, reports the result and rebuilds the list from the database.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			progressBar.setVisibility(View.GONE);
			BTN_Complete.setEnabled(true);

			// GetDataTask does no background work. Its onPostExecute only calls onRefreshComplete
			// on the UI thread, which stops the pull-to-refresh indicator.
			new GetDataTask().execute();

			// Connectivity is tested first because the worker sets retrieveRequestStatus to true
			// even when it skipped the fetch while offline. Offline gives ConnectionMSG, a failed
			// fetch gives ServerDown, and anything else gives Refreshed.
			if (!checkInternetConnection()) {
				Toast.makeText(AgentClosedRequest.this,
						LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG).show();
			} else if (!retrieveRequestStatus) {
				Toast.makeText(AgentClosedRequest.this,
						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(AgentClosedRequest.this,
						LanguageAndThemeHelper.getValue("Refreshed"),
						Toast.LENGTH_LONG).show();
			}

			// doBatching must run before getAll, so that the IsAsParent codes the adapter reads in
			// getItemViewType and newView already reflect rows the fetch just inserted.
			doBatching();
			model = getAll(db);
			// Ties the new cursor to the activity lifecycle. A fresh adapter is built on it each
			// time, instead of swapping the cursor into the old adapter.
			startManagingCursor(model);

			adapter = new AgentAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);
		}
	};

	/**
	 * Receives the message from the thread started by showProgressBar2. When online it opens
	 * RequestsDetails for idOfRequest even if getRequestStatus is false; in that case the
	 * ServerDown toast is shown first.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			myProgressDialog2.dismiss();
			if (!checkInternetConnection()) {
				Toast.makeText(AgentClosedRequest.this,
						LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG).show();
			} else {

				if (!getRequestStatus) {
					Toast.makeText(AgentClosedRequest.this,
							LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_LONG).show();
				}

				Intent intent = new Intent(AgentClosedRequest.this,
						RequestsDetails.class);
				Bundle bundle = new Bundle();
				bundle.putInt("RequestIDPK", idOfRequest);
				bundle.putInt("RequestId", requestId);
				bundle.putInt("userID", userID);
				bundle.putInt("isAsAgent", 1);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		}
	};

	/**
	 * Builds the action bar and swipe handling, reads the user and the load flag, then either
	 * shows local data at once or starts the first fetch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.agent_request_closed);

		// Action Bar Layout
		initialComponentDec();
		// initialComponentDec must run first, because TV_Title and BTN_Complete are null until it
		// looks them up.
		TV_Title.setText(LanguageAndThemeHelper.getValue("Closed"));

		// Swipe gesture to go back to the open requests
		gestureDetector = new GestureDetector(new MyGestureDetector());
		View mainview = findViewById(R.id.swapGisture);
		// Forwards every touch on the swap area to the detector. MyGestureDetector.onDown returns
		// true, so the detector keeps receiving the gesture and can report a fling.
		mainview.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		if (savedInstanceState != null)
			mYourObject = savedInstanceState.getParcelable("yourObject");

		// Uses the same pattern and locale as minus30Days, so the string produced here parses back
		// without error.
		Calendar objCal = Calendar.getInstance();
		SimpleDateFormat date2 = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		currentDate1 = date2.format(objCal.getTime());

		SharedPreferences General = PreferenceManager
				.getDefaultSharedPreferences(AgentClosedRequest.this);
		userID = General.getInt("UserID", 0);

		// Initialize db
		db = SharedContent.db;

		// MyRequestListView and pullToRefreshView are separate lookups. Adapters go on the first,
		// and the refresh listener goes on the second.
		MyRequestListView = (ListView) findViewById(android.R.id.list);
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);

		// Reads IsClosedAgentReqLoaded for this user. If several rows matched, the last one's
		// value would remain. With no row, isLoadedOfRequest keeps its default 0, which starts a
		// fetch.
		Cursor curToCheckProviderLoaded = db
				.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID
						+ "'", null);
		if (curToCheckProviderLoaded != null) {
			while (curToCheckProviderLoaded.moveToNext()) {
				isLoadedOfRequest = curToCheckProviderLoaded
						.getInt(curToCheckProviderLoaded
								.getColumnIndex("IsClosedAgentReqLoaded"));
			}
		}
		curToCheckProviderLoaded.close();

		// 0 means closed agent requests have not been loaded for this user yet, so the list is
		// filled later by `handler` once the fetch returns. Otherwise the list is built now from
		// local rows.
		if (isLoadedOfRequest == 0) {
			showProgressBarForGetClosedAgent();

		} else {

			doBatching();
			model = getAll(db);
			startManagingCursor(model);

			adapter = new AgentAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);

		}

		// Pulling down runs the same fetch as first load. getMore is left as it is, so a pending
		// "Get more" would still apply.
		pullToRefreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						showProgressBarForGetClosedAgent();

					}
				});

	}

	/**
	 * Dispatches the action-bar clicks registered in initialComponentDec. TV_Title is registered
	 * too but matches no case, so tapping the title does nothing.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.Up:
			finish();
			break;

		// Opens HomePageActivity with PageID 1 and isAsDialoge 1 in its extras. No view registered
		// in initialComponentDec uses the id More, so this case runs only if another view with
		// that id sends its click here.
		case R.id.More:
			Intent i = new Intent(AgentClosedRequest.this, HomePageActivity.class);
			Bundle bun = new Bundle();
			bun.putInt("PageID", 1);
			bun.putInt("isAsDialoge", 1);
			i.putExtras(bun);
			startActivity(i);
			break;

		// Shows managed dialog id 1, which onCreateDialog builds as the compose chooser.
		case R.id.complete_BTN:
			showDialog(1);

			break;

		// Finishes this screen, then opens AgentOpenRequest. overridePendingTransition is called
		// right after startActivity, so the slide animations apply to this transition. Back2 does
		// the same.
		case R.id.Back1:
			Intent intent = new Intent(getBaseContext(),
					AgentOpenRequest.class);
			finish();
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			break;

		case R.id.Back2:
			Intent intent2 = new Intent(getBaseContext(),
					AgentOpenRequest.class);
			finish();
			startActivity(intent2);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			break;
		}

	}

	/**
	 * Managed dialogs are created once per id and reused by showDialog. The item labels therefore
	 * keep the language values read the first time dialog 1 was shown.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {

		case 1:
			 final String[] completeUsing = {
					 LanguageAndThemeHelper.getValue("ServiceAgentFromCurrentCustom")  + "...",
					 LanguageAndThemeHelper.getValue("UnitAgentFromCurrentCustom") + "..." };
			AlertDialog dialog1 = new AlertDialog.Builder(this)
					.setTitle(LanguageAndThemeHelper.getValue("ComposeAs"))
					.setItems(completeUsing,
							new DialogInterface.OnClickListener() {
								// Item 0 opens MyAgent. Any other index, and only item 1 exists,
								// opens UnitAgent.
								public void onClick(DialogInterface dialog,
										int which) {
									// Do something based on which ITEM was
									// clicked
									if (which == 0) {
										Intent i0 = new Intent(
												AgentClosedRequest.this,
												MyAgent.class);
										startActivity(i0);
									} else
									{
										// Unit agent
										Intent i1 = new Intent(
												AgentClosedRequest.this,
												UnitAgent.class);
										startActivity(i1);
									}

								}
							}).create();
			return dialog1;

		}
		// Ids other than 1 get no dialog.
		return null;
	}

	/**
	 * Only shows a short "Refreshed" toast when the activity comes back from being stopped. The
	 * list is re-queried through `handler`, not here.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Toast.makeText(AgentClosedRequest.this,
				LanguageAndThemeHelper.getValue("Refreshed"),
				Toast.LENGTH_SHORT).show();
	};

	/**
	 * Looks up the action-bar views and routes their clicks to onClick. It must run after
	 * setContentView and before any use of BTN_Complete or TV_Title.
	 */
	public void initialComponentDec() {

		BTN_Up = (ImageView) findViewById(R.id.Up);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		BTN_Back = (RelativeLayout) findViewById(R.id.Back1);
		BTN_Back2 = (CustomImageViewForOpenAndClosed) findViewById(R.id.Back2);
		BTN_Complete = (ImageView) findViewById(R.id.complete_BTN);

		BTN_Back2.setOnClickListener(this);
		BTN_Complete.setOnClickListener(this);
		BTN_Back.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		TV_Title.setOnClickListener(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate and uses the same "yourObject" key.
		outState.putParcelable("yourObject", mYourObject);
	}

	// Menu on Class
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one item with id 1, which onOptionsItemSelected matches.
		menu.add(0, 1, 0, LanguageAndThemeHelper.getValue("GetMore"));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// The flag is set before the thread starts so that the worker sees it and requests
			// without date bounds. The worker clears it after that call returns.
			getMore = true;
			showProgressBarForGetClosedAgent();

			break;
		}
		// Reports every item as handled, including ids it does not recognise.
		return true;
	}

	/**
	 * Binds rows of getAll's cursor. Each row's view type is its stored IsAsParent code, so the
	 * ListView only recycles a row into another row with the same layout.
	 */
	class AgentAdapter extends CursorAdapter {

		Cursor cursorToGetParent = null;

		AgentAdapter(Cursor c) {
			super(AgentClosedRequest.this, c);
			this.cursorToGetParent = c;
		}

		/**
		 * Moves the cursor it shares with the adapter, then returns IsAsParent as the type. The
		 * value must lie in 0 to 3 to fit getViewTypeCount; doBatching only writes those four
		 * values.
		 */
		public int getItemViewType(int position) {
			cursorToGetParent.moveToPosition(position);
			int isAsParent = cursorToGetParent.getInt(cursorToGetParent
					.getColumnIndex("IsAsParent"));

			return isAsParent;

		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			AgentClosedRequest.MyRequestWrapper wrapper = (AgentClosedRequest.MyRequestWrapper) row
					.getTag();
			wrapper.populateFrom(c);

		}

		@Override
		public int getViewTypeCount() {
			return (4);
		}

		// 0 first row of a batch
		// 1 middle row of a batch
		// 2 last row of a batch
		// 3 only row of a batch

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			MyRequestWrapper wrapper = null;
			View row = null;
			// Uses the same code as getItemViewType. The inflated layout adds a header (0),
			// nothing (1), a footer (2) or both (3), and the default case falls back to the plain
			// row.
			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));

			switch (isAsParent) {

			case 0:
				row = inflater.inflate(
						R.layout.row_of_myrequest_with_header, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);

				break;

			case 1:
				row = inflater.inflate(
						R.layout.row_of_myrequest, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;

			case 2:
				row = inflater.inflate(
						R.layout.row_of_myrequest_with_footer, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;

			case 3:
				row = inflater.inflate(
						R.layout.row_of_myrequest_with_header_footer, parent,
						false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;

			default:
				row = inflater.inflate(
						R.layout.row_of_myrequest, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);

			}

			// CursorAdapter's getView calls bindView after newView as well, so a new row is filled
			// twice with the same values.
			wrapper.populateFrom(c);
			return (row);
		}

	}

	/**
	 * View holder for one row. Each getter finds its child view on first use and caches it, so the
	 * id lookups happen once per row view.
	 */
	class MyRequestWrapper {
		private TextView ServiceName = null;
		private TextView Line1 = null;
		private TextView Line2 = null;
		private TextView RequestID = null;
		private TextView CurrentStep = null;
		private ImageView StepsIcon = null;
		private View row = null;
		private TextView Receipt = null;
		RelativeLayout relativlayoutHeader = null;
		RelativeLayout relativlayoutFooter = null;

		MyRequestWrapper(View row) {
			this.row = row;
		}

		/**
		 * Fills the texts from the current cursor row, sets up the header and footer on rows whose
		 * layout has them, and picks a status animation for the step icon.
		 */
		void populateFrom(Cursor c) {

			getServiceName().setText(
					c.getString(c.getColumnIndex("ServiceName")));
			getCurrentStep().setText(
					c.getString(c.getColumnIndex("InterActorName")));
			getLine1().setText(c.getString(c.getColumnIndex("Line1")));

			getLine2().setText(c.getString(c.getColumnIndex("Line2")));

			getRequestID().setText(
					c.getString(c.getColumnIndex("RequestId")));

			String RequestStatusSystemName = c.getString(c
					.getColumnIndex("RequestStatusSystemName"));

			int IsNeutralEmotion = c.getInt(c.getColumnIndex("IsNeutralEmotion"));

			String Receipt = c.getString(c.getColumnIndex("Receipt"));

			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));

			// Codes 0 and 3 use layouts with a header. getRelativlayout also paints the header in
			// the theme colour the first time it is looked up.
			if (isAsParent == 0 || isAsParent == 3) {

				getReceipt().setText(Receipt);
				// setOnClickListener makes the header clickable, so a tap on it is handled by this
				// empty listener and not passed on as a list-item click. The footer listener below
				// works the same way.
				getRelativlayout().setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View arg0) {

							}
						});
			}

			if (isAsParent == 2 || isAsParent == 3) {

				getRelativlayoutFooter().setOnClickListener(
						new View.OnClickListener() {
							public void onClick(View arg0) {

							}
						});

			}

			// Approved, Cancelled and Rejected each pick a neutral animation when IsNeutralEmotion
			// is 1, and a proceed, cancelled or not-proceed animation otherwise. Any other status
			// leaves the icon's background as it was.
			if (RequestStatusSystemName.equals("Approved")) {
				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(
							R.drawable.neutral_green_animation_list);
					// Starting is posted to the view's queue so that it runs after the current
					// pass, once the new background is set and the view is attached. The cast
					// relies on each chosen drawable being an animation list.
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage.start();
						}
					});

				} else {
					getImage().setBackgroundResource(
							R.drawable.proceed_pro_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage1 = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage1.start();
						}
					});

				}
			} else if (RequestStatusSystemName.equals("Cancelled")) {
				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(
							R.drawable.neutral_gray_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage.start();
						}
					});

				} else {
					getImage().setBackgroundResource(
							R.drawable.canceled_pro_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage2 = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage2.start();
						}
					});

				}
			} else if (RequestStatusSystemName.equals("Rejected")) {
				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(
							R.drawable.neutral_red_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage.start();
						}
					});

				} else {
					getImage().setBackgroundResource(
							R.drawable.not_proceed_pro_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage3 = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage3.start();
						}
					});

				}
			}

		}

		/**
		 * Each getter below finds its view only when the cached field is still null, so repeated
		 * binds of a recycled row reuse the same views.
		 */
		ImageView getImage() {
			if (StepsIcon == null) {
				StepsIcon = (ImageView) row.findViewById(R.id.StepsIcon);
			}
			return StepsIcon;
		}

		TextView getServiceName() {

			if (ServiceName == null) {
				ServiceName = (TextView) row.findViewById(R.id.ServiceName);
			}
			return ServiceName;

		}

		TextView getCurrentStep() {

			if (CurrentStep == null) {
				CurrentStep = (TextView) row.findViewById(R.id.CurrentStep);
			}
			return CurrentStep;

		}

		TextView getLine1() {

			if (Line1 == null) {
				Line1 = (TextView) row.findViewById(R.id.Line1);
			}
			return Line1;

		}

		TextView getLine2() {

			if (Line2 == null) {
				Line2 = (TextView) row.findViewById(R.id.Line2);

			}
			return Line2;
		}

		TextView getRequestID() {

			if (RequestID == null) {
				RequestID = (TextView) row.findViewById(R.id.RequestID);
			}
			return RequestID;
		}

		TextView getReceipt() {
			if (Receipt == null) {
				Receipt = (TextView) row.findViewById(R.id.Receipt);

			}

			// The theme text colour is applied on every call, not only at first lookup, so each
			// bind picks up the current theme.
			Receipt.setTextColor(LanguageAndThemeHelper
					.getCurrentThemeTextColor());
			return Receipt;
		}

		/**
		 * Unlike getReceipt, the theme background colour is set only when the header is first
		 * found for this row view.
		 */
		RelativeLayout getRelativlayout() {
			if (relativlayoutHeader == null) {

				relativlayoutHeader = (RelativeLayout) row
						.findViewById(R.id.HeaderOfRequest);
				relativlayoutHeader.setBackgroundColor(LanguageAndThemeHelper
						.getCurrentThemeColor());
			}
			return relativlayoutHeader;
		}

		RelativeLayout getRelativlayoutFooter() {
			if (relativlayoutFooter == null) {

				relativlayoutFooter = (RelativeLayout) row
						.findViewById(R.id.FooterOfRequest);
				relativlayoutFooter.setBackgroundColor(LanguageAndThemeHelper
						.getCurrentThemeColor());
			}
			return relativlayoutFooter;
		}

	}

	/**
	 * Detects a horizontal swipe on the screen's swap area and returns to the open requests list.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			Intent intent = new Intent(AgentClosedRequest.this.getBaseContext(),
					AgentOpenRequest.class);
			// A drift of more than 250 along Y means the motion is not a horizontal swipe. For
			// example, e1.y 100 and e2.y 400 give 300, and the fling is ignored.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;

			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

			}

			// left to right swipe
			else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

				// Left-to-right example: e1.x 100, e2.x 300 gives 200 > 10, and with velocityX 800
				// > 200 it switches to AgentOpenRequest with the same slide as the Back buttons. A
				// right-to-left swipe matches the empty branch above and does nothing.
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
			}
			// Every path returns false, so the fling is never reported as consumed.
			return false;
		}

		/**
		 * Returning true for the down event is what makes the touch listener claim the gesture. If
		 * it returned false, the view would receive no further events and onFling would not fire.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
	}

	/**
	 * Selects this user's agent rows (RequesOrProvides 2) that are neither InProcess nor Draft.
	 * They are ordered by highest BatchID first and then by ascending RequestId, which is the same
	 * order doBatching uses, so the first and last codes match the order shown on screen.
	 */
	Cursor getAll(SQLiteDatabase db) {
		Cursor cur = null;

		try {
			db.beginTransaction();

			// GetAll
			cur = db.rawQuery("SELECT * FROM Requests WHERE UserId='" + userID
					+ "'" + "AND RequestStatusSystemName!='InProcess' "
					+ " AND RequesOrProvides='2'  AND RequestStatusSystemName!='Draft' ORDER BY BatchID DESC,RequestId ASC", null);

			// If rawQuery throws SQLException, this is skipped, the transaction ends without being
			// marked successful and null is returned.
			db.setTransactionSuccessful();

		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			db.endTransaction();
		}

		return cur;
	}

	/**
	 * Same filter as getAll but returns each BatchID once and in no set order. doBatching
	 * processes each batch on its own, so the order does not matter.
	 */
	Cursor getAllDistanctBatch(SQLiteDatabase db) {
		Cursor cur = null;

		try {
			db.beginTransaction();

			// GetAll
			cur = db.rawQuery("SELECT distinct BatchID From Requests WHERE UserId='" + userID
					+ "'" + "AND RequestStatusSystemName!='InProcess' "
					+ " AND RequesOrProvides='2'  AND RequestStatusSystemName!='Draft' ", null);

			db.setTransactionSuccessful();

		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			db.endTransaction();
		}

		return cur;
	}

	/**
	 * Writes an IsAsParent code on every row of each batch. For example, a batch with RequestIds
	 * 11, 12 and 13 gets 0, 1 and 2, and a batch with one row gets 3. The codes are recomputed on
	 * every call, so they stay right when a fetch adds rows to an existing batch.
	 */
	public void doBatching() {

		Cursor cursor = getAllDistanctBatch(db);
		if (cursor != null) {

			while (cursor.moveToNext()) {
				int BatchID = cursor.getInt(cursor.getColumnIndex("BatchID"));
				// Re-reads one batch with getAll's filter and ordering. isFirst and isLast below
				// therefore refer to the same rows that appear first and last on screen.
				Cursor getGroupedByBatch = db.rawQuery("SELECT * FROM Requests WHERE UserId='"
						+ userID + "'"
						+ "AND RequestStatusSystemName!='InProcess' "
						+ " AND RequesOrProvides='2'  AND RequestStatusSystemName!='Draft' AND BatchID='"+ BatchID + "' ORDER BY BatchID DESC,RequestId ASC", null);

				if (getGroupedByBatch != null) {

					while (getGroupedByBatch.moveToNext()) {

						int PK = getGroupedByBatch.getInt(getGroupedByBatch
								.getColumnIndex("_id"));

						// The single-row test must come before the isFirst and isLast tests, or a
						// batch's only row would get 0 instead of 3.
						if (getGroupedByBatch.isFirst()
								&& getGroupedByBatch.isLast()) {

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsAsParent", 3);
							db.update("Requests", dataToInsert1, "_id=?",
									new String[] { Long.toString(PK) });

						} else if (getGroupedByBatch.isFirst()) {
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsAsParent", 0);
							db.update("Requests", dataToInsert1, "_id=?",
									new String[] { Long.toString(PK) });
						} else if (getGroupedByBatch.isLast()) {
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsAsParent", 2);
							db.update("Requests", dataToInsert1, "_id=?",
									new String[] { Long.toString(PK) });
						} else {
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsAsParent", 1);
							db.update("Requests", dataToInsert1, "_id=?",
									new String[] { Long.toString(PK) });
						}

					}
					// Each batch cursor is closed before the next BatchID is read. Every update
					// above commits on its own, since no transaction is open here.
					getGroupedByBatch.close();
				}

			}
			cursor.close();

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Shows the progress bar and disables compose, then fetches on a plain thread. Results come
	 * back to the UI only through `handler`.
	 */
	public void showProgressBarForGetClosedAgent() {

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		// Compose stays disabled until `handler` enables it again after the fetch ends.
		BTN_Complete.setEnabled(false);

		Thread thread = new Thread() {
			@Override
			public void run() {

				try {

					if (checkInternetConnection()) {

						// The flag name passed here is the UserAccount column that onCreate reads
						// to decide whether to fetch on start.
						GetRequest getRequest = new GetRequest(
								AgentClosedRequest.this, db, userID, false, 2,
								"IsClosedAgentReqLoaded");
						// "Get more" requests closed requests with empty date bounds. Otherwise
						// the window runs from 30 days before currentDate1 to currentDate1, and
						// Calendar.add rolls across month and year boundaries as needed.
						if (getMore) {
							getRequest.insertAndParseRequest(1, "Closed", "",
									"", "", "", userID);
							getMore = false;
						} else {

							getRequest.insertAndParseRequest(
									1,
									"Closed",
									minus30Days(currentDate1),
									currentDate1, "", "", userID);
						}
					}

					// Also reached when the device is offline and no fetch ran. `handler` checks
					// connectivity first, so the offline toast is still shown.
					retrieveRequestStatus = true;

				} catch (Exception e) {

					// Any Exception from the fetch, including parsing errors inside GetRequest, is
					// reported as the server being down.
					retrieveRequestStatus = false;

				}

				// Runs after the try/catch, so `handler` is told and the UI restored whether the
				// fetch succeeded, threw an Exception or was skipped.
				handler.sendEmptyMessage(0);
			}
		};

		thread.start();
	}

	/**
	 * Shows a modal progress dialog while a thread checks connectivity. handler2 then dismisses it
	 * and opens the details screen.
	 */
	public void showProgressBar2() {

		myProgressDialog2 = ProgressDialog
				.show(AgentClosedRequest.this,
						null,
						LanguageAndThemeHelper.getValue("Clouding") + "...",
						false);

		myProgressDialog2.show();

		Thread th2 = new Thread() {

			@Override
			public void run() {
				try {

					checkInternetConnection();
				} catch (Exception e) {

				}

				// The exception is swallowed, so handler2 always gets the message and dismisses
				// the dialog.
				handler2.sendEmptyMessage(0);
			}
		};

		th2.start();

	}

	/**
	 * Parses a dd/MM/yyyy UK-locale date, subtracts 30 days and formats the result the same way.
	 * If parsing fails, the Calendar keeps the current time, so the result is 30 days before now.
	 */
	public String minus30Days(String currentDate) {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		Calendar c = Calendar.getInstance();

		try {
			// Set time from the parsed string
			c.setTime(sdf.parse(currentDate));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}

		c.add(Calendar.DATE, -30); // go back 30 days

		// formatted date in dd/MM/yyyy format
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);

		String output = sdf1.format(c.getTime());

		// Side effect: clears getMore. In the fetch path this is only reached when getMore is
		// already false.
		getMore = false;

		return output;
	}

	/**
	 * Delegates to SharedObjects. Worker threads and both handlers call it.
	 */
	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Turns one request's detail response into local rows. It updates the Requests row, inserts
	 * Groups, RequestAttribute and RequestStep rows, and finally marks the request loaded, all
	 * inside one transaction.
	 */
	public void examineJSONFileForRequestDetails(String AllresponseResult) {

		// Only JSONException is caught. It skips setTransactionSuccessful, so every update and
		// insert is rolled back; any other exception also ends the transaction in finally without
		// committing and then propagates.
		db.beginTransaction();
		try {

			allResponseResult = new JSONObject(AllresponseResult);

			// The GetRequestResult value is itself JSON text, and so is RequestDTO inside it, so
			// each level is parsed from a string again.
			String convertToJSON = allResponseResult
					.getString("GetRequestResult");

			JSONObject GetRequestResult = new JSONObject(convertToJSON);

			String RequestDTO = GetRequestResult.getString("RequestDTO");

			JSONObject RequestDtoAsJSON = new JSONObject(RequestDTO);

			// getString throws JSONException when a key is absent, so every key read here must be
			// present or the whole import rolls back.
			String AssetGroupName = RequestDtoAsJSON
					.getString("AssetGroupName");

			String AssetName = RequestDtoAsJSON.getString("AssetName");

			String AssetSubGroupName = RequestDtoAsJSON
					.getString("AssetSubGroupName");

			String CurrentStep = RequestDtoAsJSON.getString("CurrentStep");

			String ExtraLine1 = RequestDtoAsJSON.getString("ExtraLine1");

			String ExtraLine2 = RequestDtoAsJSON.getString("ExtraLine2");

			String FinishDate = RequestDtoAsJSON.getString("FinishDate");

			String FirstActionDate = RequestDtoAsJSON
					.getString("FirstActionDate");

			String HasAssets = RequestDtoAsJSON.getString("HasAssets");

			String HasItems = RequestDtoAsJSON.getString("HasItems");

			String ID = RequestDtoAsJSON.getString("ID");

			String InteractorID = RequestDtoAsJSON.getString("InteractorID");

			String InteractorName = RequestDtoAsJSON
					.getString("InteractorName");

			String IsClientFacing = RequestDtoAsJSON.getString("IsClientFacing");

			String IsIntegration = RequestDtoAsJSON.getString("IsIntegration");

			String IsSelfService = RequestDtoAsJSON.getString("IsSelfService");

			String ItemGroupName = RequestDtoAsJSON.getString("ItemGroupName");

			String ItemName = RequestDtoAsJSON.getString("ItemName");

			String ItemSubGroupName = RequestDtoAsJSON
					.getString("ItemSubGroupName");

			String LastActionDate = RequestDtoAsJSON
					.getString("LastActionDate");

			String RequestStatusID = RequestDtoAsJSON
					.getString("RequestStatusID");

			String RequestStatusName = RequestDtoAsJSON
					.getString("RequestStatusName");

			String RequestStatusSystemName = RequestDtoAsJSON
					.getString("RequestStatusSystemName");

			String ServiceCategoryName = RequestDtoAsJSON
					.getString("ServiceCategoryName");

			String ServiceName = RequestDtoAsJSON.getString("ServiceName");

			String ServiceSubCategoryName = RequestDtoAsJSON
					.getString("ServiceSubCategoryName");

			String SubmitDate = RequestDtoAsJSON.getString("SubmitDate");

			String UnitName = RequestDtoAsJSON.getString("UnitName");

			// These read the same keys as RequestStatusName, FinishDate, CurrentStep and
			// RequestStatusSystemName above, so they hold the same values.
			String RequestStatusNameForRequests = RequestDtoAsJSON
					.getString("RequestStatusName");

			String FinishDateForRequests = RequestDtoAsJSON
					.getString("FinishDate");

			String CurrentStepForRequests = RequestDtoAsJSON
					.getString("CurrentStep");

			String RequestStatusSystemNameForRequest = RequestDtoAsJSON
					.getString("RequestStatusSystemName");

			// update Request TABLE

			ContentValues dataToInsert3 = new ContentValues();
			dataToInsert3.put("CurrentStep",
					CurrentStepForRequests);

			dataToInsert3.put("FinishDate",
					FinishDateForRequests);

			dataToInsert3.put("RequeststatusName",
					RequestStatusNameForRequests);

			dataToInsert3.put("RequestStatusSystemName",
					RequestStatusSystemNameForRequest);

			// Updates only the row whose local _id is idOfRequest.
			db.update(
					"Requests",
					dataToInsert3,
					"_id=?",
					new String[] { Long.toString(idOfRequest) });

			JSONArray RequestAttributeGroupsDTOs = new JSONArray();
			RequestAttributeGroupsDTOs = RequestDtoAsJSON
					.getJSONArray("RequestAttributeGroupsDTOs");
			for (int i = 0; i < RequestAttributeGroupsDTOs.length(); i++) {

				JSONObject RequestGroups = RequestAttributeGroupsDTOs
						.getJSONObject(i);

				// AttributeGroupID
				int AttributeGroupIDForResuest = RequestGroups
						.getInt("AttributeGroupID");

				// AttributeGroupNameName
				String AttributeGroupNameNameForRequest = RequestGroups
						.getString("AttributeGroupName");

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttGroupID",
						AttributeGroupIDForResuest);
				dataToInsert.put("AttGroupName",
						AttributeGroupNameNameForRequest);
				dataToInsert.put("RequestIdFk",
						idOfRequest);
				// The second argument is the null-column hack that SQLite needs for an insert with
				// no values.
				db.insert("Groups", "AttributeGroupID", dataToInsert);

				// Get ID When Insert
				int toGetGroupID = 0;
				// Finds the id of the group just inserted by ordering Groups by _id and taking the
				// last row. moveToLast succeeds, isLast holds and the loop breaks, so it runs
				// once; on an empty table toGetGroupID stays 0.
				Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM Groups ORDER BY _id", null);
				if (getLastRowIdForGroup != null) {

					while (getLastRowIdForGroup.moveToLast()) {
						if (getLastRowIdForGroup.isLast()) {
							toGetGroupID = getLastRowIdForGroup
									.getInt(getLastRowIdForGroup
											.getColumnIndex("_id"));

							break;
						}
					}
				}
				getLastRowIdForGroup.close();

				JSONArray AttributeOfGroups = new JSONArray();
				AttributeOfGroups = RequestGroups
						.getJSONArray("RequestAttributeDTOs");

				for (int i2 = 0; i2 < AttributeOfGroups.length(); i2++) {

					JSONObject RequestAttribute = AttributeOfGroups
							.getJSONObject(i2);

					// AttributesGroupID
					int AttributeGroupid = Integer.parseInt(RequestAttribute
							.getString("AttributeGroupID"));

					// Remaps six server group ids to local ids 1 to 6, for example 305 becomes 3.
					// Any other id is stored unchanged.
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

					// AttributeTypeID
					String AttributeTypeIDForRequest = RequestAttribute
							.getString("AttributeTypeID");

					// ReturnType
					String ReturnType = RequestAttribute
							.getString("ReturnType");

					// AttributeTypeValueTypeName
					String AttributeTypeValueTypeName = RequestAttribute
							.getString("AttributeTypeValueTypeName");

					// FormatCategoryID
					String FormatCategoryIDForRequest = RequestAttribute
							.getString("FormatCategoryID");

					// Formula
					String Formula = RequestAttribute.getString("Formula");

					// Hint
					String HintForRequest = RequestAttribute.getString("Hint");

					// ID
					String IDOfRequestAttribute = RequestAttribute
							.getString("ID");

					// IsComputed
					String IsComputed = RequestAttribute.getString("IsComputed");

					// IsProviderEditable
					String IsProviderEditableForRequest = RequestAttribute
							.getString("IsProviderEditable");
					// "true" in any case becomes 1, and anything else, including the text "null",
					// becomes 0. The three blocks below convert the other flags the same way.
					int IsProviderEditableForINT = 0;
					// Convert into integer (0 or 1)
					if (IsProviderEditableForRequest.equalsIgnoreCase("true")) {
						IsProviderEditableForINT = 1;
					} else {
						IsProviderEditableForINT = 0;
					}

					// IsProviderVisible
					String IsProviderVisibleForRequest = RequestAttribute
							.getString("IsProviderVisible");
					int IsProviderVisibleForINT = 0;
					// Convert into integer (0 or 1)
					if (IsProviderVisibleForRequest.equalsIgnoreCase("true")) {
						IsProviderVisibleForINT = 1;
					} else {
						IsProviderVisibleForINT = 0;
					}

					// IsRequesterVisible
					String IsRequesterVisibleForRequest = RequestAttribute
							.getString("IsRequesterVisible");
					int IsRequesterVisibleForINT = 0;
					// Convert into integer (0 or 1)
					if (IsRequesterVisibleForRequest.equalsIgnoreCase("true")) {
						IsRequesterVisibleForINT = 1;
					} else {
						IsRequesterVisibleForINT = 0;
					}

					// IsRequesterEditable
					String IsRequesterEditableForRequest = RequestAttribute
							.getString("IsRequesterEditable");
					int IsRequesterEditableForINT = 0;
					// Convert into integer (0 or 1)
					if (IsRequesterEditableForRequest.equalsIgnoreCase("true")) {
						IsRequesterEditableForINT = 1;
					} else {
						IsRequesterEditableForINT = 0;
					}

					// IsRequired
					String IsRequired = RequestAttribute.getString("IsRequired");

					// Name
					String Name = RequestAttribute.getString("Name");

					// Regex
					String Regex = RequestAttribute.getString("Regex");

					// RequestStepID
					String RequestStepID = RequestAttribute
							.getString("RequestStepID");

					// SequenceNo
					String SequenceNo = RequestAttribute
							.getString("SequenceNo");

					// SourceAttributeID
					String SourceAttributeID = RequestAttribute
							.getString("SourceAttributeID");

					// Value
					String Value = RequestAttribute.getString("Value");

					String originalName = "";
					String ShowValue = "";
					String imageURL = "";

					// org.json returns "null" as text for a JSON null, which is why the checks
					// below compare against "null" as well as blank.
					originalName = ""
							+ RequestAttribute
									.getString("AttachmentOriginalName");
					// For attachments the raw Value becomes the image URL. The shown name is the
					// original file name when Value is blank; otherwise it is the attribute Name
					// plus Value's extension.
					if (ReturnType.equalsIgnoreCase("Attachment")) {

						imageURL = Value;

						if (originalName.trim().length() != 0
								&& !originalName.equals(null)
								&& !originalName.equalsIgnoreCase("null")
								&& Value.trim().length() == 0) {

							ShowValue = originalName;

						} else if (Value.trim().length() != 0
								&& !Value.equalsIgnoreCase("null")
								&& !Value.equals(null)) {

							// For example, Name "Invoice" with Value ending in "scan.pdf" shows
							// "Invoice.pdf". A Value with no dot shows just "Invoice".
							int dotPosition = Value.lastIndexOf(".");

							String fileFormate = dotPosition >= 0 ? Value.substring(dotPosition) : "";

							ShowValue = Name + fileFormate;

						} else {

							ShowValue = "";
						}

					} else if (ReturnType.equalsIgnoreCase("Record")) {

						if (Value.trim().length() != 0
								&& !Value.equalsIgnoreCase("null")) {
							// NO_WRAP decoding, then the decoded bytes become a String in the
							// platform default charset before getInsideName extracts the display
							// text.
							byte[] result = Base64.decode(Value.getBytes(),
									Base64.NO_WRAP);

							String valueOfDecodedBytes = new String(result);

							ShowValue = GetAttributeTypeRecordAttributeList
									.getInsideName(valueOfDecodedBytes, false,
											false);

						}

					} else if (ReturnType.equalsIgnoreCase("RecordSet")) {

						if (Value.trim().length() != 0
								&& !Value.equalsIgnoreCase("null")) {

							byte[] result = Base64.decode(Value.getBytes(),
									Base64.NO_WRAP);

							String valueOfDecodedBytes = new String(result);
							JSONObject decodedBytes = new JSONObject(
									valueOfDecodedBytes);

							JSONArray ObservableCollection = new JSONArray();
							// The decoded RecordSet text is a JSON object whose array sits under
							// the key "ObservableCollection`1", and each element of that array is
							// itself an array.
							ObservableCollection = decodedBytes
									.getJSONArray("ObservableCollection`1");

							String recordSetCollectionName = "";
							for (int i3 = 0; i3 < ObservableCollection.length(); i3++) {

								JSONArray ArrayAtPOstionIndex = new JSONArray();

								ArrayAtPOstionIndex = ObservableCollection
										.getJSONArray(i3);

								String insideName = GetAttributeTypeRecordAttributeList
										.getInsideName(
												ArrayAtPOstionIndex.toString(),
												false, false);

								// Only the first entry's name is kept, with ",..." added once a
								// second entry exists. One entry "A" shows "A", and three entries
								// show "A,...".
								if (i3 == 0) {

									recordSetCollectionName = insideName;

								} else if (i3 == 1) {

									recordSetCollectionName = recordSetCollectionName
											+ ",...";
								}

							}

							ShowValue = recordSetCollectionName;
						}

					} else {

						// Any other return type shows Value unchanged. Record and RecordSet values
						// that are blank or "null" leave ShowValue empty.
						ShowValue = Value;

					}

					String prefix = "" + RequestAttribute.getString("Prefix");

					ContentValues dataToIns = new ContentValues();

					// Stores the remapped group id. GroupID_FK links the row to the local Groups
					// row found above.
					dataToIns.put("AttributesGroupID", AttributeGroupid);

					dataToIns.put("AttributeTypeID", AttributeTypeIDForRequest);

					dataToIns.put("FormatCategoryID", FormatCategoryIDForRequest);

					dataToIns.put("GridID", 0);

					dataToIns.put("Hint", HintForRequest);

					dataToIns.put("ID", IDOfRequestAttribute);

					dataToIns.put("IsLoaded", 0);

					dataToIns.put("IsProviderEditable",
							IsProviderEditableForINT);

					dataToIns.put("IsProviderVisible", IsProviderVisibleForINT);

					dataToIns.put("IsRequesterEditable",
							IsRequesterEditableForINT);

					dataToIns.put("IsRequesterVisible",
							IsRequesterVisibleForINT);

					dataToIns.put("IsRequired", IsRequired);

					dataToIns.put("Name", Name);

					// Stores the fixed text shown, not the Regex value read from the attribute.
					dataToIns.put("Regex", "Regex Not Respond");

					dataToIns.put("RequestStepID", RequestStepID);

					dataToIns.put("SequenceNo", SequenceNo);

					dataToIns.put("SourceAttributesID", SourceAttributeID);

					dataToIns.put("TypeName", "");

					dataToIns.put("Value", Value);

					dataToIns.put("UserAccount", userID);

					dataToIns.put("GroupID_FK", toGetGroupID);

					dataToIns.put("AttTypeValueTypeName",
							AttributeTypeValueTypeName);

					dataToIns.put("ReturnType", ReturnType);

					// AttributeValue holds the original attachment name, and ShowValue holds the
					// text chosen above.
					dataToIns.put("AttributeValue", "" + originalName);

					dataToIns.put("AttachmentImageURL", imageURL);

					dataToIns.put("ShowValue", "" + ShowValue);

					dataToIns.put("Prefix", "" + prefix);

					db.insert("RequestAttribute", "Hint", dataToIns);

				}

			}

			JSONArray RequestStepDTOs = new JSONArray();
			RequestStepDTOs = RequestDtoAsJSON.getJSONArray("RequestStepDTOs");
			// Each step becomes one RequestStep row tied to idOfRequest through RequestID_FK.
			// Several columns get fixed values: 0 for the ids, IsController and IsSelected, and
			// the text "null" for UserAccount.
			for (int i = 0; i < RequestStepDTOs.length(); i++) {

				JSONObject RequestSteps = RequestStepDTOs.getJSONObject(i);

				// AssignableInteractorTypeID
				String AssignableInteractorTypeID = RequestSteps
						.getString("AssignableInteractorTypeID");

				// AssignableRoleTypeID
				String AssignableRoleTypeID = RequestSteps
						.getString("AssignableRoleTypeID");

				// AssignedProviderRoleID
				String AssignedProviderRoleID = RequestSteps
						.getString("AssignedProviderRoleID");

				// CheckedOutProviderID
				String CheckedOutProviderID = RequestSteps
						.getString("CheckedOutProviderID");

				// CheckedOutProviderName
				String CheckedOutProviderName = RequestSteps
						.getString("CheckedOutProviderName");

				// DTOState
				String DTOState = RequestSteps.getString("DTOState");

				// ExtraLine1
				String ExtraLine1OfSteps = RequestSteps
						.getString("ExtraLine1");

				// ExtraLine2
				String ExtraLine2OfSteps = RequestSteps
						.getString("ExtraLine2");

				// FinishDate
				String FinishDateOfSteps = RequestSteps
						.getString("FinishDate");

				// HasAcknowledgment
				String HasAcknowledgment = RequestSteps
						.getString("HasAcknowledgment");

				// HasAttributes
				String HasAttributes = RequestSteps.getString("HasAttributes");

				// HasNotification
				String HasNotification = RequestSteps
						.getString("HasNotification");

				// ID
				String IDOfSteps = RequestSteps.getString("ID");

				// IntegrationMethodID
				String IntegrationMethodID = RequestSteps
						.getString("IntegrationMethodID");

				// IntegrationParameters
				String IntegrationParameters = RequestSteps
						.getString("IntegrationParameters");

				// IntegrationResult
				String IntegrationResult = RequestSteps
						.getString("IntegrationResult");

				// IsAcknowledgment
				String IsAcknowledgment = RequestSteps
						.getString("IsAcknowledgment");

				// IsAssignable
				String IsAssignable = RequestSteps.getString("IsAssignable");

				// IsAutoApprove
				String IsAutoApprove = RequestSteps.getString("IsAutoApprove");

				// IsCheckedOut
				String IsCheckedOut = RequestSteps.getString("IsCheckedOut");

				// IsComposite
				String IsComposite = RequestSteps.getString("IsComposite");

				// IsIntegration
				String IsIntegrationOfSteps = RequestSteps.getString("IsIntegration");

				// IsMainStream
				String IsMainStream = RequestSteps.getString("IsMainStream");

				// IsNotification
				String IsNotification = RequestSteps
						.getString("IsNotification");

				// IsRequesterVisible
				String IsRequesterVisible = RequestSteps
						.getString("IsRequesterVisible");

				// IsProviderVisible
				String IsProviderVisible = RequestSteps
						.getString("IsProviderVisible");

				// As with the attribute flags, only "true" in any case gives 1, and every other
				// value leaves 0.
				int IsRequesterVisibleINT = 0;
				int IsProviderVisibleINT = 0;
				if (IsRequesterVisible.equalsIgnoreCase("true")) {
					IsRequesterVisibleINT = 1;
				}

				if (IsProviderVisible.equalsIgnoreCase("true")) {
					IsProviderVisibleINT = 1;
				}

				// IsNotifyProvider
				String IsNotifyProvider = RequestSteps
						.getString("IsNotifyProvider");

				// IsNotifyRequester
				String IsNotifyRequester = RequestSteps
						.getString("IsNotifyRequester");

				// Name
				String Name = RequestSteps.getString("Name");

				// ParentRequestStepID
				String ParentRequestStepID = RequestSteps
						.getString("ParentRequestStepID");

				// ProviderComments
				String ProviderComments = RequestSteps
						.getString("ProviderComments");

				// ProviderName
				String ProviderName = RequestSteps.getString("ProviderName");

				// ProviderRoleName
				String ProviderRoleName = RequestSteps
						.getString("ProviderRoleName");

				// RequestDTO
				String RequestDTO1 = RequestSteps.getString("RequestDTO");

				// RequestID
				String RequestID = RequestSteps.getString("RequestID");

				// SequenceNo
				String SequenceNo = RequestSteps.getString("SequenceNo");

				// StartDate
				String StartDate = RequestSteps.getString("StartDate");

				// StepStatusIsClosed
				String StepStatusIsClosed = RequestSteps
						.getString("StepStatusIsClosed");

				// StepStatusName
				String StepStatusName = RequestSteps.getString("StepStatusName");

				// StepStatusSystemName
				String StepStatusSystemName = RequestSteps
						.getString("StepStatusSystemName");

				// StepTypeName
				String StepTypeName = RequestSteps.getString("StepTypeName");

				ContentValues dataToIns = new ContentValues();

				dataToIns.put("Comment", ProviderComments);

				dataToIns.put("FinishDate", FinishDateOfSteps);

				dataToIns.put("HasAchnowledgment", HasAcknowledgment);

				dataToIns.put("HasAttributes", HasAttributes);

				dataToIns.put("HasNotification", HasNotification);

				dataToIns.put("IsAchnowledgment", IsAcknowledgment);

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

				dataToIns.put("SequenseNo", SequenceNo);

				dataToIns.put("StartDate", StartDate);

				dataToIns.put("UserAccount", "null");

				dataToIns.put("RequestID_FK", idOfRequest);

				dataToIns.put("AssignableInteractorID",
						AssignableInteractorTypeID);

				dataToIns.put("AssignableRoleID", AssignableRoleTypeID);

				dataToIns.put("IsAssignable", IsAssignable);

				dataToIns.put("Line1", ExtraLine1OfSteps);

				dataToIns.put("Line2", ExtraLine2OfSteps);

				dataToIns.put("StepTypeID", 0);

				dataToIns.put("IsRequesterVisible", IsRequesterVisibleINT);

				dataToIns.put("IsProviderVisible", IsProviderVisibleINT);

				db.insert("RequestStep", "Line2", dataToIns);

			}

			// The loaded flag is set inside the same transaction, so it commits only together with
			// all the group, attribute and step rows.
			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("IsLoaded", 1);
			db.update("Requests", dataToInsert1, "_id=?",
					new String[] { Long.toString(idOfRequest) });

			db.setTransactionSuccessful();

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Cancels requestId on the server as an agent. On a "true" answer it marks the local row
	 * RequestIDPKOnLONG as Cancelled with the current time as its finish date.
	 */
	public void cancelRequest() throws ClientProtocolException, JSONException,
			IOException {

		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				AgentClosedRequest.this).getString("LoggedInCookie", "AccessFailed");

		// With no stored cookie, getCookie is called and preferences are read again for the value
		// it stores.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}

		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				AgentClosedRequest.this).getString("LoggedInCookie", null);

		String CancelRequest = PreferenceManager.getDefaultSharedPreferences(
				AgentClosedRequest.this).getString("CancelRequest", null);

		String URL = CancelRequest;

		HttpClient client = new DefaultHttpClient();
		// This bounds the wait to connect and the wait for a response.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
		// Waits up to 20 seconds to connect and up to 10 seconds between bytes of the response.
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();

		try {
			HttpPost post = new HttpPost(URL);

			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);

			// The request body is {"requestID": requestId, "asAgent": 1}, sent as UTF-8 JSON with
			// the session cookie header.
			json.put("requestID", requestId);
			json.put("asAgent", 1);

			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);

			HttpResponse response = client.execute(post);

			// BasicResponseHandler throws for an HTTP status of 300 or above. That is caught
			// below, and the local row stays unchanged.
			BasicResponseHandler handler = new BasicResponseHandler();

			responseResultOfCancelRequest = handler
					.handleResponse(response);

			JSONObject jsn = new JSONObject(
					responseResultOfCancelRequest);

			String CancelRequestResult = jsn
					.getString("CancelRequestResult");

			// Any CancelRequestResult other than "true", in any case, leaves the local row and
			// requestCancelStatus as they were.
			if (CancelRequestResult.equalsIgnoreCase("true")) {

				requestCancelStatus = true;

				Calendar c = Calendar.getInstance();
				long mYear = c.get(Calendar.YEAR); // current year
				long mMonth = c.get(Calendar.MONTH); // current month
				long mDay = c.get(Calendar.DAY_OF_MONTH); // current day
				long mHour = c.get(Calendar.HOUR_OF_DAY); // current hour
				long mMinute = c.get(Calendar.MINUTE); // current minute
				long msecond = c.get(Calendar.SECOND); // current second

				String APM = "";
				if (c.get(Calendar.AM_PM) == 1) {
					APM = "PM";
				} else {
					APM = "AM";
				}

				// Calendar.MONTH counts from 0, so 1 is added; the month index 2 becomes 3.
				mMonth = mMonth + 1;

				// Builds d/M/yyyy H:m:s followed by AM or PM, with no zero padding, so minute 7
				// prints as "7". The hour comes from HOUR_OF_DAY, in the range 0 to 23.
				String dateFormat = mDay + "/" + mMonth + "/" + mYear + " "
						+ mHour + ":" + mMinute + ":" + msecond + " " + APM;

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("FinishDate", dateFormat);
				dataToInsert.put("RequeststatusName",
						"Cancelled");

				// Writes only FinishDate and RequeststatusName on the long-pressed row.
				db.update(
						"Requests",
						dataToInsert,
						"_id=?",
						new String[] { Long
								.toString(RequestIDPKOnLONG) });
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Releases the client's connections on every path, including after a caught exception.
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * Empty background task, used only for its onPostExecute on the UI thread, which ends the
	 * pull-to-refresh animation after each fetch.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected void onPostExecute(String[] result) {

			pullToRefreshView.onRefreshComplete();

			super.onPostExecute(result);
		}

		@Override
		protected String[] doInBackground(Void... params) {
			return null;
		}

	}

}
