/*
 * Shows the user's closed requests from the local SQLite table Requests, grouped into batches with
 * header and footer rows, and refreshes them from the server. onActivityCreated reads
 * UserAccount.IsClosedRequestLoaded: when it is 0 it starts a server fetch, otherwise it binds the
 * cached rows at once. The fetch runs on a worker thread through GetRequest and then signals the
 * handler, which hides the progress bar, ends the pull-to-refresh, shows a toast and rebinds the
 * list. Every bind runs doBatching before getAll, because AccountAdapter picks each row layout
 * from the IsAsParent values that doBatching writes. A long press records the row that
 * cancelRequest later posts to the server and marks Cancelled locally.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentClosedRequest extends Fragment implements View.OnClickListener {
	/**
	 * Swipe limits for MyGestureDetector.onFling, in MotionEvent pixels and pixels per second. A
	 * fling that drifts more than 250 vertically is ignored. A horizontal fling counts only past
	 * 10 pixels and above 200 per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Written into the saved-state bundle under the key yourObject.
	 */
	Parcelable mYourObject;

	ListView MyRequestListView = null;
	Cursor toRetrieveFromSubCategory = null;
	Cursor toRetrieveFromServices = null;
	SQLiteDatabase db = null;
	/**
	 * Cursor behind the adapter, read by position in both list listeners. The handler replaces it
	 * on every refresh.
	 */
	Cursor model = null;
	AccountAdapter adapter = null;
	View row = null;

	int userID = 0;
	String responseResult = "";
	ProgressDialog myProgressDialog = null;
	ProgressDialog myProgressDialog2 = null;
	ProgressDialog myProgressDialog3 = null;
	/**
	 * Local _id of the row last long-pressed; cancelRequest uses it as the update key.
	 */
	int RequestIDPKOnLONG = 0;
	/**
	 * Server RequestId of the last clicked or long-pressed row; cancelRequest sends it as
	 * requestID.
	 */
	int requestId = 0;
	int IsLoaded = 0;
	int idOfRequest = 0;

	String ServiceName = "";
	String responseResultOfCancelRequest = "";
	boolean requestCancelStatus = false;

	PullToRefreshListView pullToRefreshView = null;
	Boolean getRequestStatus = true;
	/**
	 * Set by menu item 1. The worker thread reads it to drop the date range and clears it
	 * afterwards.
	 */
	boolean getMore = false;
	/**
	 * Today as dd/MM/yyyy, set in onCreateView; the upper bound of the default 30-day fetch
	 * window.
	 */
	String currentDate1 = "";
	CustomImageViewForOpenAndClosed BTN_Back2 = null;

	TextView noRecord = null;
	/**
	 * Written by the fetch thread and read by the handler to choose the toast. It is also true
	 * when the device is offline, because the fetch is skipped without an exception.
	 */
	boolean getClosedRequestStatus = false;
	int lastBatchID = 0;
	int BatchIDFromDB = 0;

	ProgressBar progressBar = null;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// Runs after onCreateView in the fragment lifecycle, so userID, the list and noRecord are
		// already set here.
		db = SharedContent.db;
		// Every matching row is read and the last one's flag wins.
		Cursor curToCheckProviderLoaded = db.rawQuery(
				"SELECT * FROM UserAccount WHERE _id='" + userID + "'", null);
		if (curToCheckProviderLoaded != null) {
			while (curToCheckProviderLoaded.moveToNext()) {
				isLoadedOfRequest = curToCheckProviderLoaded
						.getInt(curToCheckProviderLoaded
								.getColumnIndex("IsClosedRequestLoaded"));
			}
		}
		curToCheckProviderLoaded.close();

		// A flag of 0 means nothing is cached, so only the fetch runs, and the list is bound later
		// in the handler. Any other value binds the stored rows now, with IsAsParent renumbered
		// first.
		if (isLoadedOfRequest == 0) {

			showProgressBarForGetClosedRequest();

		} else {
			doBatching();
			model = getAll(db);
			getActivity().startManagingCursor(model);
			adapter = new AccountAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);
			MyRequestListView.setScrollingCacheEnabled(true);
			MyRequestListView.setFastScrollEnabled(false);

		}

		// The empty-list message is only updated while online. In the not-loaded branch no adapter
		// is set yet, so the count is 0 and NoRecords shows until the handler rebinds.
		if (checkInternetConnection()) {
			if (MyRequestListView.getCount() == 0) {
				noRecord.setText(LanguageAndThemeHelper
						.getValue("NoRecords"));
				noRecord.setVisibility(View.VISIBLE);
			} else {
				noRecord.setText("");
				noRecord.setVisibility(View.GONE);
			}
		}

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enables onCreateOptionsMenu, which adds the GetMore item.
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.fragment_closed_request,
				container, false);
		Calendar objCal = Calendar.getInstance();
		// Same pattern and locale that minus30Days parses, so currentDate1 round-trips through it.
		SimpleDateFormat date2 = new SimpleDateFormat("dd/MM/yyyy",
				Locale.UK);
		currentDate1 = date2.format(objCal.getTime());

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// Defaults to 0 when no UserID is stored; every query and fetch filters on this value.
		userID = sp.getInt("UserID", 0);
		MyRequestListView = (ListView) rootView
				.findViewById(android.R.id.list);
		pullToRefreshView = (PullToRefreshListView) rootView
				.findViewById(R.id.pull_to_refresh_listview);
		noRecord = (TextView) rootView.findViewById(R.id.noRecordFound);

		// Pulling the list runs the same fetch as the first load. GetDataTask, started from the
		// handler, stops the refresh indicator.
		pullToRefreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					public void onRefresh() {

						showProgressBarForGetClosedRequest();

					}
				});

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("yourObject", mYourObject);
	}

	protected void onRestart() {
		super.onStart();
		Toast.makeText(
				getActivity(),
				LanguageAndThemeHelper
						.getValue("Refreshed") + "...",
				Toast.LENGTH_SHORT).show();
	}

	public void onClick(View v) {

	}

	/**
	 * Copy of UserAccount.IsClosedRequestLoaded read in onActivityCreated.
	 */
	int isLoadedOfRequest;

	@SuppressWarnings("deprecation")
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Reads the row keys from model at the clicked position before opening the details
			// screen.
			model.moveToPosition(position);
			idOfRequest = model.getInt(model.getColumnIndex("_id"));
			requestId = model.getInt(model.getColumnIndex("RequestId"));
			IsLoaded = model.getInt(model.getColumnIndex("IsLoaded"));

			// Both branches open RequestsDetails with the same four extras, so IsLoaded does not
			// change the result.
			if (IsLoaded == 0) {
				Intent intent = new Intent(getActivity(),
						RequestsDetails.class);
				Bundle bundle = new Bundle();

				bundle.putInt("RequestIDPK", idOfRequest);
				bundle.putInt("RequestId", requestId);
				bundle.putInt("userID", userID);
				bundle.putInt("isAsAgent", 0);

				// Add the bundle to the intent
				intent.putExtras(bundle);
				startActivity(intent);

			} else {

				Intent intent = new Intent(getActivity(),
						RequestsDetails.class);
				Bundle bundle = new Bundle();

				bundle.putInt("RequestIDPK", idOfRequest);
				bundle.putInt("RequestId", requestId);
				bundle.putInt("userID", userID);
				bundle.putInt("isAsAgent", 0);
				// Add the bundle to the intent
				intent.putExtras(bundle);
				startActivity(intent);

			}
		}
	};

	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {

		@SuppressWarnings("deprecation")
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
				long id) {
			model.moveToPosition(position);
			// Saves the pressed row's keys for cancelRequest.
			RequestIDPKOnLONG = model.getInt(model.getColumnIndex("_id"));
			requestId = model.getInt(model.getColumnIndex("RequestId"));
			String statusName = model.getString(model
					.getColumnIndex("RequeststatusName"));
			ServiceName = model.getString(model.getColumnIndex("ServiceName"));

			// The context menu is registered only for rows whose RequeststatusName equals "In
			// process" in any case.
			if (statusName.equalsIgnoreCase("In process")) {
				registerForContextMenu(MyRequestListView);

			}

			// Returning false leaves the long press unconsumed, so the list can go on to show a
			// registered context menu.
			return false;
		}
	};

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Item id 1 is the one onOptionsItemSelected handles.
		menu.add(0, 1, 0, LanguageAndThemeHelper.getValue("GetMore"));
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 1:
			// Makes the next fetch send empty dates instead of the 30-day window.
			getMore = true;
			showProgressBarForGetClosedRequest();

			break;

		}
		// Reports every item as handled, including ids other than 1.
		return true;
	}

	public void onBackPressed() {

		getActivity().finish();

	}

	/**
	 * Returns this user's rows with RequesOrProvides 0, excluding the InProcess and Draft system
	 * statuses. Rows are sorted by BatchID descending, then RequestId ascending, so each batch is
	 * contiguous and its header row comes first. Returns null if the query throws SQLException.
	 */
	Cursor getAll(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			try {
				cur = db.rawQuery(
						"SELECT * FROM Requests WHERE UserId='" + userID
								+ "'" + "AND RequestStatusSystemName!='"
								+ "InProcess"
								+ "'  AND RequesOrProvides='0' AND RequestStatusSystemName!='"
								+ "Draft" + "'"
								+ " ORDER BY BatchID DESC,RequestId ASC", null);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		return cur;
	}

	/**
	 * Uses the same filter as getAll but returns only the distinct BatchID values. doBatching
	 * iterates over them.
	 */
	Cursor getAllDistanctBatch(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			try {
				cur = db.rawQuery("SELECT distinct BatchID "
						+ "From Requests WHERE UserId='" + userID + "'"
						+ "AND RequestStatusSystemName!='"
						+ "InProcess"
						+ "'  AND RequesOrProvides='0' AND RequestStatusSystemName!='"
						+ "Draft" + "' ", null);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		return cur;
	}

	@SuppressWarnings("deprecation")
	class AccountAdapter extends CursorAdapter {
		Cursor cursorToGetParent = null;

		AccountAdapter(Cursor c) {
			super(getActivity(), c);
			cursorToGetParent = c;
		}

		@Override
		public int getItemViewType(int position) {
			// The value is returned as the view type, so it must stay within 0 to
			// getViewTypeCount()-1, which is 0 to 3.
			cursorToGetParent.moveToPosition(position);
			return cursorToGetParent.getInt(cursorToGetParent
					.getColumnIndex("IsAsParent"));

		}

		@Override
		public int getViewTypeCount() {
			return 4;
		}

		public void bindView(View row, Context ctxt, Cursor c) {

			// The recycler hands back a row of the same view type, so the tagged wrapper matches
			// this layout.
			MyRequestWrapper wrapper = (MyRequestWrapper) row.getTag();
			wrapper.populateFrom(c);
		}

		public View newView(Context ctxt, Cursor c, ViewGroup parent) {

			LayoutInflater inflater = getActivity().getLayoutInflater();
			View row = null;
			MyRequestWrapper wrapper = null;
			// The layout follows doBatching's marks. In a batch of three, the first row is 0
			// (header), the middle one is 1 (plain) and the last is 2 (footer). A single-row batch
			// is 3 (header and footer).
			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));

			switch (isAsParent) {
			case 0:
				row = inflater.inflate(R.layout.row_of_myrequest_with_header,
						parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);

				break;

			case 1:
				row = inflater.inflate(R.layout.row_of_myrequest, parent, false);

				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);

				break;

			case 2:
				row = inflater.inflate(R.layout.row_of_myrequest_with_footer,
						parent, false);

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

			// Values outside 0 to 3 fall back to the plain row layout.
			default:
				row = inflater.inflate(R.layout.row_of_myrequest, parent, false);

				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;

			}
			// CursorAdapter.getView calls bindView after newView, so a new row is filled twice.
			wrapper.populateFrom(c);
			return (row);
		}

	}

	/**
	 * Holds one row's child views, each looked up once on first access and then cached.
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

		private RelativeLayout relativlayoutHeader = null;
		private RelativeLayout relativlayoutFooter = null;

		MyRequestWrapper(View row) {
			this.row = row;
		}

		void populateFrom(Cursor c) {

			getServiceName().setText(
					c.getString(c.getColumnIndex("ServiceName")));
			getCurrentStep().setText(
					c.getString(c.getColumnIndex("CurrentStep")));
			getLine1().setText(c.getString(c.getColumnIndex("Line1")));
			getLine2().setText(c.getString(c.getColumnIndex("Line2")));
			getRequestID().setText(c.getString(c.getColumnIndex("RequestId")));
			String RequestStatusSystemName = c
					.getString(c.getColumnIndex("RequestStatusSystemName"));
			int IsNeutralEmotion = c.getInt(c
					.getColumnIndex("IsNeutralEmotion"));
			String Receipt = c.getString(c.getColumnIndex("Receipt"));

			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));

			// Only rows with a header (0 or 3) show the receipt text, and the header's click
			// listener is cleared.
			if (isAsParent == 0 || isAsParent == 3) {
				getReceipt().setText(Receipt);
				getRelativlayout().setOnClickListener(null);
			}
			// Rows with a footer (2 or 3) get a no-op listener. This makes the footer clickable,
			// so taps on it are consumed there.
			if (isAsParent == 2 || isAsParent == 3) {
				getRelativlayoutFooter().setOnClickListener(
						new View.OnClickListener() {

							public void onClick(View v) {

							}
						});
			}

			// The system status chooses the animated icon, and IsNeutralEmotion 1 chooses the
			// neutral variant. Any other status leaves the icon's background as it was.
			if (RequestStatusSystemName
					.equals("Approved")) {

				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(
							R.drawable.neutral_green_animation_list);
					// Starting the animation is posted to the view's queue, so it runs after the
					// row is attached rather than during binding.
					getImage().post(new Runnable() {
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
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage.start();
						}
					});
				}

			}

			else if (RequestStatusSystemName
					.equals("Cancelled")) {

				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(
							R.drawable.neutral_gray_animation_list);
					getImage().post(new Runnable() {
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
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage.start();
						}
					});
				}

			}

			else if (RequestStatusSystemName
					.equals("Rejected")) {

				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(
							R.drawable.neutral_red_animation_list);
					getImage().post(new Runnable() {
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage.start();
						}
					});
				}

				else {
					getImage().setBackgroundResource(
							R.drawable.not_proceed_pro_animation_list);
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

		/**
		 * The row is fixed for each wrapper, so a single findViewById lookup per view is enough.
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

		/**
		 * The theme text colour is applied only on the first lookup. Later theme changes do not
		 * reach a wrapper that already exists.
		 */
		TextView getReceipt() {
			if (Receipt == null) {
				Receipt = (TextView) row.findViewById(R.id.Receipt);
				Receipt.setTextColor(LanguageAndThemeHelper
						.getCurrentThemeTextColor());
			}
			return (Receipt);
		}

		/**
		 * The header background takes the theme colour on its first lookup only.
		 */
		RelativeLayout getRelativlayout() {
			if (relativlayoutHeader == null) {
				relativlayoutHeader = (RelativeLayout) row
						.findViewById(R.id.HeaderOfRequest);
				relativlayoutHeader.setBackgroundColor(LanguageAndThemeHelper
						.getCurrentThemeColor());
			}
			return (relativlayoutHeader);
		}

		RelativeLayout getRelativlayoutFooter() {
			if (relativlayoutFooter == null) {
				relativlayoutFooter = (RelativeLayout) row
						.findViewById(R.id.FooterOfRequest);
				relativlayoutFooter.setBackgroundColor(LanguageAndThemeHelper
						.getCurrentThemeColor());
			}
			return (relativlayoutFooter);
		}

	}

	/**
	 * Rewrites IsAsParent for every row so the adapter can draw batch boundaries. For each
	 * distinct BatchID it queries that batch's rows in RequestId order and marks each row's
	 * position: first, middle or last. The updates go by _id into the same table that getAll reads
	 * next. For this reason every bind calls this method first.
	 */
	public void doBatching() {

		int BatchID = 0;
		Cursor cursor = getAllDistanctBatch(db);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				BatchID = cursor.getInt(cursor.getColumnIndex("BatchID"));

				Cursor getGroupedByBatch = db.rawQuery("SELECT * FROM Requests"
						+ " WHERE UserId='" + userID + "'"
						+ "AND RequestStatusSystemName!='"
						+ "InProcess"
						+ "'  AND RequesOrProvides='0' AND RequestStatusSystemName!='"
						+ "Draft" + "'" + " AND BatchID='"
						+ BatchID + "' ORDER BY BatchID DESC,RequestId ASC",
						null);
				if (getGroupedByBatch != null) {

					// 3 = header and footer, 0 = header, 2 = footer, 1 = plain row
					while (getGroupedByBatch.moveToNext()) {
						int PK = getGroupedByBatch.getInt(getGroupedByBatch
								.getColumnIndex("_id"));

						// The single-row case must be tested first, because such a row is both
						// first and last and would otherwise be marked as a header only.
						if (getGroupedByBatch.isFirst()
								&& getGroupedByBatch.isLast()) {

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1
									.put("IsAsParent",
											3);

							db.update("Requests", dataToInsert1, "_id=?",
									new String[] { Long.toString(PK) });

						}

						else if (getGroupedByBatch.isFirst()) {

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1
									.put("IsAsParent",
											0);

							db.update("Requests", dataToInsert1, "_id=?",
									new String[] { Long.toString(PK) });

						}

						else if (getGroupedByBatch.isLast()) {

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1
									.put("IsAsParent",
											2);

							db.update("Requests", dataToInsert1, "_id=?",
									new String[] { Long.toString(PK) });

						}

						else {

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsAsParent",
									1);

							db.update("Requests", dataToInsert1, "_id=?",
									new String[] { Long.toString(PK) });

						}
					}
					getGroupedByBatch.close();

				}

			}
			cursor.close();
		}
	}

	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * The progress bar is found in the activity's layout, not in this fragment's view. The network
	 * work runs on a plain thread, and the handler is signalled whether the work succeeds or
	 * throws.
	 */
	public void showProgressBarForGetClosedRequest()
	{
		progressBar=(ProgressBar)getActivity().findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);
		
		final Thread t = new Thread() {
			@Override
			public void run() {
				// Loads the closed requests from the server
				try {

					// When offline, the fetch is skipped but the status below is still set to
					// true. The handler then shows the connection message instead.
					if (checkInternetConnection()) {
						GetRequest extraction = new GetRequest(getActivity(), db,
								userID, false, 0, "IsClosedRequestLoaded");
						// GetMore requests closed requests with blank dates. Otherwise the window
						// runs from 30 days before today up to today.
						if (getMore) {
							extraction.insertAndParseRequest(0, "Closed", "", "",
									"", "", userID);
							getMore = false;
						}

						else {
							extraction.insertAndParseRequest(0, "Closed",
									minus30Days(currentDate1), currentDate1, "", "",
									userID);

						}

					}
					// Reached both after a fetch and when offline.
					getClosedRequestStatus = true;
				} catch (Exception e) {
					getClosedRequestStatus = false;

				}
				// The message is sent on every path, so the progress bar is always hidden again.
				handler.sendEmptyMessage(0);

			}
		};
		t.start();

	}
	/**
	 * A no-argument Handler is bound to the looper of the thread that constructs the fragment, and
	 * handleMessage runs there to update the views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			


			 // Hidden before the detach check, so the bar is cleared even when the fragment has
			 // left its activity.
			 progressBar.setVisibility(View.GONE);
			
			// Lets the pull-to-refresh indicator finish on the main thread through
			// AsyncTask.onPostExecute.
			new GetDataTask().execute();
			// A detached fragment has no activity for toasts or cursors, so the rest is skipped.
			if (getActivity() == null) {
				return;
			}

			if (!checkInternetConnection()) {
				Toast.makeText(
						getActivity(),
						LanguageAndThemeHelper
								.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG).show();
			} else {

				if (!getClosedRequestStatus) {
					Toast.makeText(
							getActivity(),
							LanguageAndThemeHelper
									.getValue("ServerDown"),
							Toast.LENGTH_LONG).show();
				}

				else {

					Toast.makeText(
							getActivity(),
							LanguageAndThemeHelper
									.getValue("Refreshed"),
							Toast.LENGTH_LONG).show();

				}
			}

			// Same binding sequence as the loaded branch of onActivityCreated. It renumbers first,
			// so the new cursor carries the current IsAsParent values.
			doBatching();
			model = getAll(db);
			getActivity().startManagingCursor(model);
			adapter = new AccountAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);

			if (checkInternetConnection()) {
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
	};

	/**
	 * Parses currentDate as dd/MM/yyyy and goes back 30 calendar days. For example, day 1 of month
	 * 3 becomes day 30 of month 1 when month 2 has 28 days. If parsing fails, the calendar keeps
	 * the current time, so the result is 30 days before now. It also clears getMore.
	 */
	public String minus30Days(String currentDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",
				Locale.UK);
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
		c.add(Calendar.DATE, -30); // go back 30 days
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy",
				Locale.UK);
		String output = sdf1.format(c.getTime());
		getMore = false;
		return output;

	}

	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(getActivity());
	}

	/**
	 * doInBackground does no work. The task exists so that onPostExecute ends the pull-to-refresh
	 * on the main thread.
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
	 * Uses requestId and RequestIDPKOnLONG from the last long press. A missing
	 * LoggedInCookie or the stored value "AccessFailed" triggers a new cookie, which is then read
	 * again.
	 */
	public void cancelRequest() throws ClientProtocolException, JSONException,
			IOException {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// A missing cookie reads as AccessFailed, which triggers GetCookie before the value is
		// read again below.
		String CookieAsPre = sp.getString(
				"LoggedInCookie", "AccessFailed");
		if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}
		SharedPreferences sp2 = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// If the cookie is still absent after GetCookie, this read returns null, and null goes
		// into the cookie header.
		CookieAsPre = sp2.getString(
				"LoggedInCookie", null);

		// The endpoint comes from preferences. A missing value fails inside the try below, where
		// the error is only printed.
		String CancelRequest = sp.getString("CancelRequest", null);

		String URL = CancelRequest;
		/* Do HTTP Request */
		HttpClient client = new DefaultHttpClient();

		// Waits up to 20 seconds to connect and 10 seconds for data.
		HttpConnectionParams.setConnectionTimeout(
				client.getParams(), 20000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();

		try {

			HttpPost post = new HttpPost(URL);

			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);

			// The request body is {"requestID": <requestId>, "asAgent": 0}.
			json.put("requestID", requestId);
			json.put("asAgent", 0);

			StringEntity se = new StringEntity(json.toString(), HTTP.UTF_8);

			se.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE,
					"application/json"));

			post.setEntity(se);

			HttpResponse response = client.execute(post);

			BasicResponseHandler handler = new BasicResponseHandler();

			// BasicResponseHandler throws for non-2xx statuses. The catch below takes these
			// errors, and the local row is left unchanged.
			responseResultOfCancelRequest = handler.handleResponse(response);

			// The result
			JSONObject jsn = new JSONObject(responseResultOfCancelRequest);

			String CancelRequestResult = jsn.getString("CancelRequestResult");
			// Only a CancelRequestResult that reads "true" in any case updates the local row.
			if (CancelRequestResult.equalsIgnoreCase("true")) {
				requestCancelStatus = true;
				Calendar c = Calendar.getInstance();
				// Calendar.MONTH is zero-based, hence the increment below. The fields are not
				// zero-padded, and the hour is 24-hour with AM/PM appended. For example, day 5 of
				// month 3 at 14:05:07 gives "5/3/<year> 14:5:7 PM".
				long mYear = c.get(Calendar.YEAR);
				long mMonth = c.get(Calendar.MONTH);
				long mDay = c.get(Calendar.DAY_OF_MONTH);
				long mHour = c.get(Calendar.HOUR_OF_DAY);
				long mMinute = c.get(Calendar.MINUTE);
				long msecond = c.get(Calendar.SECOND);
				String APM = "AM";
				if (c.get(Calendar.AM_PM) == 1) {
					APM = "PM";
				}
				mMonth++;

				String dateFormat = mDay + "/" + mMonth + "/" + mYear + " "
						+ mHour + ":" + mMinute + ":" + msecond + " " + APM;

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("FinishDate", dateFormat);
				dataToInsert.put("RequeststatusName", "Cancelled");

				// Updates the row by the _id from the last long press, changing RequeststatusName
				// and FinishDate only.
				db.update("Requests", dataToInsert, "_id=?",
						new String[] { Long.toString(RequestIDPKOnLONG) });

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Releases the client's connections whether the call succeeded or failed.
			client.getConnectionManager().shutdown();
		}

	}

	/**
	 * Turns horizontal flings into navigation to MyOpenRequest, using the swipe limits above.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			Intent intent;
			intent = new Intent(getActivity().getBaseContext(),
					MyOpenRequest.class);

			// A fling that is mainly vertical is ignored before any direction check.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				return false;
			}
			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
			}

			// left to right swipe
			else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// A left-to-right fling closes this activity and opens MyOpenRequest with a slide
				// transition. A right-to-left fling does nothing.
				getActivity().finish();
				startActivity(intent);
				getActivity().overridePendingTransition(
						R.anim.slide_in_left, R.anim.slide_out_right);
			}

			// Always reports the fling as not consumed.
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true from onDown lets the detector keep receiving the gesture, so onFling
			// can fire.
			return true;
		}

	}
}
