/*
 * Shows the current user's in-process requests (RequesOrProvides 0) from the local SQLite Requests
 * table as a list grouped by BatchID, refreshes them from the server, and lets the user cancel one
 * through a context menu. On start, onActivityCreated reads UserAccount.IsRequestesLoaded. If it
 * is 0, a server fetch runs first. Otherwise doBatching writes each row's IsAsParent position
 * within its batch, getAll queries the rows, and RequestAdapter picks one of four row layouts from
 * that value. The fetch and cancel work runs on plain threads that store their outcome in fields
 * and post to handler or handler3, which rebuild the cursor and adapter. The db field comes from
 * SharedContent.db and must be open before this fragment's activity is created.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetRequest;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields below are shared between the list listeners, the worker threads and the two
 * handlers. For example, requestId and RequestIDPKOnLONG are set by a long click and later read by
 * cancelRequest on a worker thread.
 */
public class FragmentOpenRequest extends Fragment implements View.OnClickListener {
	ListView MyRequestListView = null;
	Cursor toRetrieveFromSubCategory = null;
	Cursor toRetrieveFromServices = null;
	SQLiteDatabase db = null;
	/**
	 * Cursor behind the current adapter, replaced on every rebuild. Both click listeners index
	 * into it by list position, so it must always be the cursor the adapter is showing.
	 */
	Cursor model = null;
	RequestAdapter adapter = null;
	View row = null;
	int userID = 0;
	String responseResult = "";
	Boolean status1 = true;
	ProgressDialog myProgressDialog = null;
	ProgressDialog myProgressDialog2 = null;
	ProgressDialog myProgressDialog3 = null;
	/**
	 * RequestIDPKOnLONG is the local _id of the long-pressed row, used to mark that row Cancelled.
	 * requestId is the server id and is overwritten by both short and long clicks.
	 */
	int RequestIDPKOnLONG = 0, requestId = 0, IsLoaded = 0;
	int idOfRequest = 0;
	String ServiceName = "";
	String responseResultOfCancelRequest = "";
	/**
	 * Written by the cancel thread and read by handler3 after the thread posts its message.
	 */
	boolean requestCancelStatus = false;
	PullToRefreshListView pullToRefreshView = null;
	Boolean retrieveRequestStatus = true, getRequestStatus = true;
	TextView TV_Title = null;
	AnimationDrawable spinningImage = null, animation, transition, rocketAnimation;
	int scrollingDistance = 0, counter = 0;
	TextView noRecord = null;
	/**
	 * When true, the next fetch is sent without a date window. It is cleared after that fetch and
	 * also as a side effect of minus30Days.
	 */
	boolean getMore = false;
	/**
	 * Today's date as dd/MM/yyyy in the UK locale, set in onActivityCreated. It is the upper bound
	 * of the default 30-day fetch window.
	 */
	String currentDate1 = "";
	/**
	 * Copy of UserAccount.IsRequestesLoaded for this user; 0 means the local list has not been
	 * filled from the server yet.
	 */
	int isLoadedOfRequest = 0;
	/**
	 * List item click listener
	 */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Reads the tapped row by moving the shared model cursor to the clicked list position.
			scrollingDistance = view.getScrollY();
			model.moveToPosition(position);
			idOfRequest = model.getInt(model.getColumnIndex(BaseColumns._ID));
			requestId = model.getInt(model.getColumnIndex("RequestId"));
			IsLoaded = model.getInt(model.getColumnIndex("IsLoaded"));

			// Both branches start RequestsDetails with identical extras, so IsLoaded does not
			// change what is opened.
			if (IsLoaded == 0) {

				Intent intent = new Intent(getActivity(), RequestsDetails.class);
				Bundle bundle = new Bundle();
				bundle.putInt("RequestIDPK", idOfRequest);
				bundle.putInt("RequestId", requestId);
				bundle.putInt("userID", userID);
				bundle.putInt("isAsAgent", 0);
				intent.putExtras(bundle);
				startActivity(intent);

			}

			else {

				Intent intent = new Intent(getActivity(), RequestsDetails.class);
				Bundle bundle = new Bundle();
				bundle.putInt("RequestIDPK", idOfRequest);
				bundle.putInt("RequestId", requestId);
				bundle.putInt("userID", userID);
				bundle.putInt("isAsAgent", 0);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		}
	};

	/**
	 * List item Long Click Listener
	 */
	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

			// Records the row's local _id, server id and service name so the context menu and
			// cancelRequest can use them later.
			model.moveToPosition(position);
			RequestIDPKOnLONG = model.getInt(model.getColumnIndex(BaseColumns._ID));
			requestId = model.getInt(model.getColumnIndex("RequestId"));
			String statusName = model.getString(model.getColumnIndex("RequeststatusName"));
			ServiceName = model.getString(model.getColumnIndex("ServiceName"));

			// Only rows whose status name is "In process" (case-insensitive) get a context menu.
			// Returning false leaves the long press unconsumed, so the list can go on to open the
			// menu just registered. onCreateContextMenu unregisters it again, so each menu needs a
			// fresh qualifying long press.
			if (statusName.equalsIgnoreCase("In process")) {
				// Context menu will shown
				registerForContextMenu(MyRequestListView);
			}
			return false;
		}
	};
	boolean getOpenRequestStatus = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The database is owned elsewhere and shared; this fragment only reads and updates it.
		db = SharedContent.db;
		// Get Current Date
		Calendar objCal = Calendar.getInstance();
		SimpleDateFormat date2 = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		currentDate1 = date2.format(objCal.getTime());

		SharedPreferences UserIDPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		userID = UserIDPref.getInt("UserID", 0);

		// If the user has several rows, the last one read wins. If there are none,
		// isLoadedOfRequest keeps its value (0 on first creation) and a server fetch is started.
		Cursor curToCheckProviderLoaded = db.rawQuery("SELECT * FROM UserAccount WHERE _id='"
				+ userID + "'", null);
		if (curToCheckProviderLoaded != null) {
			while (curToCheckProviderLoaded.moveToNext()) {
				isLoadedOfRequest = curToCheckProviderLoaded.getInt(curToCheckProviderLoaded.getColumnIndex("IsRequestesLoaded"));
			}
			curToCheckProviderLoaded.close();
		}
		// Nothing loaded yet: fetch first, and handler builds the list when the fetch ends.
		// Otherwise local data is shown at once without contacting the server.
		if (isLoadedOfRequest == 0) {

			showProgressBarForGetOpenRequest();
		}

		else {
			// Must run before getAll so every row's IsAsParent is current when RequestAdapter
			// chooses view types and layouts.
			doBatching();

			model = getAll(db);
			// Hands the cursor to the host activity, which deactivates and requeries it with the
			// activity lifecycle.
			getActivity().startManagingCursor(model);
			adapter = new RequestAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setAnimationCacheEnabled(false);
			MyRequestListView.setDrawingCacheEnabled(false);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);

			// The empty-list label is only updated while online; offline it keeps whatever state
			// it had.
			if (checkInternetConnection()) { if (MyRequestListView.getCount() == 0) {
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				noRecord.setVisibility(View.VISIBLE);
			} else {
				noRecord.setText("");
				noRecord.setVisibility(View.GONE);
			}
			}

		}
		super.onActivityCreated(savedInstanceState);
	}

	View rootView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Needed so onCreateOptionsMenu is called and the GetMore item appears.
		setHasOptionsMenu(true);

		rootView = inflater.inflate(
				R.layout.fragment_open_request, container,
				false);
		// Must come after rootView is inflated, since initialComponentDec looks up the label
		// inside it.
		initialComponentDec();
		MyRequestListView = (ListView) rootView.findViewById(android.R.id.list);
		pullToRefreshView = (PullToRefreshListView) rootView.findViewById(R.id.pull_to_refresh_listview);
		// Pulling the list down runs the same server fetch as the first load; handler later stops
		// the refresh indicator through GetDataTask.
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				showProgressBarForGetOpenRequest();
			}

		});

		return rootView;
	}
	Parcelable mYourObject;
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("yourObject", mYourObject);

	}

	@Override
	public void onResume() {
		super.onResume();
		Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("Refreshed") + "...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	public void initialComponentDec() {

		this.noRecord = (TextView) rootView.findViewById(R.id.noRecordFound);
	}

	public void onBackPressed() {
		getActivity().finish();
	}

	/**
	 * Get Request from local DB
	 */
	Cursor getAll(SQLiteDatabase db) {
		// Selects the user's InProcess rows with RequesOrProvides 0, newest BatchID first and
		// ascending RequestId within a batch. This matches the order doBatching uses, so
		// IsAsParent positions agree with what the list shows. It returns null if the query throws
		// SQLException (after printing the trace) or any other Throwable, which is swallowed.
		Cursor cur = null;
		try {
			try {
				cur = db.rawQuery("SELECT * FROM Requests WHERE UserId='" + userID + "'"
						+ "AND RequestStatusSystemName='InProcess' AND RequesOrProvides"
						+ "='0'" + " ORDER BY BatchID DESC,RequestId ASC", null);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {

		}
		return cur;

	}

	Cursor getAllDistanctBatch(SQLiteDatabase db) {
		// Returns one row per distinct BatchID under the same filter as getAll, in no particular
		// order, or null if the query throws.
		Cursor cur = null;
		try {
			try {
				cur = db.rawQuery(
						"SELECT distinct BatchID From  Requests WHERE UserId"
								+ "='" + userID + "'" + "AND RequestStatusSystemName='InProcess' AND "
								+ "RequesOrProvides='0'  ", null);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {

		}
		return cur;
	}

	public void doBatching() {

		// For each batch, re-reads its rows in ascending RequestId order and stores each row's
		// position in IsAsParent: 3 for a batch of one row, 0 for the first, 2 for the last and 1
		// for any row in between. For example, a batch holding RequestIds 7, 8 and 9 gets 0, 1 and
		// 2. Each row is updated by _id on its own, without a transaction.
		Cursor cursor = getAllDistanctBatch(db);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int BatchID = cursor.getInt(cursor.getColumnIndex("BatchID"));
				Cursor getGroupedByBatch = db.rawQuery("SELECT * FROM Requests WHERE UserId='"
						+ userID + "'" + "AND RequestStatusSystemName='InProcess' AND RequesOrProvides"
						+ "='0' AND BatchID='" + BatchID + "'" + " ORDER BY BatchID DESC,"
						+ "RequestId ASC", null);

				if (getGroupedByBatch != null) {

					while (getGroupedByBatch.moveToNext()) {

						int PK = getGroupedByBatch.getInt(getGroupedByBatch.getColumnIndex(BaseColumns._ID));

						// isFirst and isLast are both true only when the batch has exactly one
						// row. This case is tested before isFirst alone so that a single row gets
						// 3 and not 0.
						if (getGroupedByBatch.isFirst() == true && getGroupedByBatch.isLast() == true) {
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsAsParent", 3);
							db.update("Requests", dataToInsert1, BaseColumns._ID + "=?", new String[] { Long.toString(PK) });
						} else if (getGroupedByBatch.isFirst() == true) {
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsAsParent", 0);
							db.update("Requests", dataToInsert1, BaseColumns._ID + "=?", new String[] { Long.toString(PK) });
						} else if (getGroupedByBatch.isLast() == true) {
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsAsParent", 2);
							db.update("Requests", dataToInsert1, BaseColumns._ID + "=?", new String[] { Long.toString(PK) });
						} else {

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("IsAsParent", 1);
							db.update("Requests", dataToInsert1, BaseColumns._ID + "=?", new String[] { Long.toString(PK) });
						}

					}
					getGroupedByBatch.close();

				}

			}
			cursor.close();

		}
	}

	/**
	 * Uses IsAsParent as the view type, so the list only recycles a row into a row of the same
	 * header/footer shape.
	 */
	class RequestAdapter extends CursorAdapter {
		Cursor cursorToGetParent = null;

		RequestAdapter(Cursor c) {
			super(getActivity(), c);
			cursorToGetParent = c;

		}

		@Override
		public int getItemViewType(int position) {
			// Moving the shared cursor here is harmless, because CursorAdapter moves it to the
			// right position again before calling newView or bindView.
			cursorToGetParent.moveToPosition(position);
			return cursorToGetParent.getInt(cursorToGetParent.getColumnIndex("IsAsParent"));
		}

		@Override
		public int getViewTypeCount() {
			// Must match the four IsAsParent values 0 to 3 that doBatching writes, because view
			// types have to stay below this count.
			return 4;
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			// Recycled rows carry the wrapper set as their tag in newView, so bindView only
			// refills the cached views.
			MyRequestWrapper wrapper = (MyRequestWrapper) row.getTag();

			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {

			LayoutInflater inflater = getActivity().getLayoutInflater();
			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));
			View row;
			MyRequestWrapper wrapper;
			// 0 uses the layout with a header, 1 the plain one, 2 the one with a footer, and 3 the
			// one with both. Any other value falls back to the plain layout.
			switch (isAsParent) {
			case 0:

				row = inflater.inflate(R.layout.row_of_myrequest_with_header, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			case 1:
				// middle
				row = inflater.inflate(R.layout.row_of_myrequest, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			case 2:
				// last
				row = inflater.inflate(R.layout.row_of_myrequest_with_footer, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			case 3:
				row = inflater.inflate(R.layout.row_of_myrequest_with_header_footer, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;
			default:
				// middle
				row = inflater.inflate(R.layout.row_of_myrequest, parent, false);
				wrapper = new MyRequestWrapper(row);
				row.setTag(wrapper);
				break;

			}

			// CursorAdapter.getView calls bindView right after newView, so a freshly inflated row
			// is filled twice.
			wrapper.populateFrom(c);

			return (row);
		}
	}

	// List Item View
	class MyRequestWrapper {

		/**
		 * Each view is found on the first getter call and cached, so findViewById runs once per
		 * row view rather than on every bind.
		 */
		private TextView ServiceName = null, Line1 = null, Line2 = null, RequestID = null, CurrentStep = null;
		private ImageView StepsIcon = null;
		private View row = null;
		private TextView Receipt = null;
		private RelativeLayout relativlayoutHeader = null, relativlayoutFooter = null;

		MyRequestWrapper(View row) {

			this.row = row;

		}

		void populateFrom(Cursor c) {
			getServiceName().setText(c.getString(c.getColumnIndex("ServiceName")));
			getCurrentStep().setText(c.getString(c.getColumnIndex("CurrentStep")));
			getLine1().setText(c.getString(c.getColumnIndex("Line1")));
			getLine2().setText(c.getString(c.getColumnIndex("Line2")));
			getRequestID().setText(c.getString(c.getColumnIndex("RequestId")));
			String RequestStatusSystemName = c.getString(c.getColumnIndex("RequestStatusSystemName"));
			int IsNeutralEmotion = c.getInt(c.getColumnIndex("IsNeutralEmotion"));
			String Receipt = c.getString(c.getColumnIndex("Receipt"));
			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));

			// Only types 0 and 3 are inflated from layouts with a header, so only they fill
			// Receipt and look up the header. The header's click listener does nothing.
			if (isAsParent == 0 || isAsParent == 3) {
				getReceipt().setText(Receipt);
				getRelativlayoutHeader().setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

					}
				});
			}
			// For InProcess rows the icon background is one of two animation lists, chosen by
			// IsNeutralEmotion. start is posted to the view's queue so it runs once the view is
			// attached. The second branch also stores the drawable in the fragment's spinningImage
			// field, so the last row bound holds it.
			if (RequestStatusSystemName.equals("InProcess") == true) {
				if (IsNeutralEmotion == 1) {
					getImage().setBackgroundResource(R.drawable.neutral_yellow_animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				} else {
					getImage().setBackgroundResource(R.drawable.animation_list);
					getImage().post(new Runnable() {
						@Override
						public void run() {
							spinningImage = (AnimationDrawable) getImage().getBackground();
							spinningImage.start();
						}
					});
				}
			}

		}

		public Bitmap getBitMapFromString(String src) {
			// Decodes the string's bytes in the platform default charset as an image;
			// BitmapFactory returns null if they are not a decodable image.
			return BitmapFactory.decodeByteArray(src.getBytes(), 0, src.getBytes().length);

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

		TextView getReceipt() {
			if (Receipt == null) {
				Receipt = (TextView) row.findViewById(R.id.Receipt);
				// The theme text colour is applied only at the first lookup, so a recycled row
				// keeps the colour it got then.
				Receipt.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
			}
			return (Receipt);
		}

		RelativeLayout getRelativlayoutHeader() {
			if (relativlayoutHeader == null) {
				relativlayoutHeader = (RelativeLayout) row.findViewById(R.id.HeaderOfRequest);
				// The theme colour is set only when the header is first looked up for this row
				// view.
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
	 * Retrieve new Request from Server.
	 */

	public void showProgressBarForGetOpenRequest() {
		// The worker thread only contacts the server when online. With getMore it requests
		// InProcess requests with no date bounds; otherwise it uses a window from 30 days before
		// today up to today. Message 0 is always posted to handler, even after an exception, so
		// the list is rebuilt in every case.
		new Thread() {
			@Override
			public void run() {
				try {
					if (checkInternetConnection()) {			
					GetRequest getRequest = new GetRequest(getActivity(), db, userID, true, 0, "IsRequestesLoaded");
					if (getMore == true) {
						getRequest.insertAndParseRequest(0, "InProcess", "", "", "", "", userID);
						getMore = false;
					} else {
						getRequest.insertAndParseRequest(0, "InProcess", "", "", minus30Days(currentDate1), currentDate1, userID);
					}
					}
					// This is set true even when offline and nothing was fetched; handler checks
					// connectivity first, so the offline message still wins.
					getOpenRequestStatus = true;
				}

				catch (Exception e) {
					getOpenRequestStatus = false;

				}

				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * The handler runs on the looper of the thread that constructed the fragment. GetDataTask
	 * starts before the detach check so the pull-to-refresh indicator is released even when the
	 * fragment is gone. The toast order is offline, then fetch failure, then success, followed by
	 * the same list rebuild as onActivityCreated.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			new GetDataTask().execute();
			if (getActivity() == null) {
				return;
			}
			
			if(checkInternetConnection()==false){
				Toast.makeText(getActivity(),  LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG).show();
			}
		else if (getOpenRequestStatus == false) {
				Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			} else {

				Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("Refreshed"), Toast.LENGTH_LONG).show();
			}
			doBatching();
			model = getAll(db);
			getActivity().startManagingCursor(model);
			adapter = new RequestAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);	
			
			if (checkInternetConnection()) { if (MyRequestListView.getCount() == 0) {
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				noRecord.setVisibility(View.VISIBLE);
			} else {
				noRecord.setText("");
				noRecord.setVisibility(View.GONE);
			}
			}

		}

	};

	/**
	 * Cancel Request from My Request List
	 */
	public void showProgressBarForCancelRequest() {
		// Shows a modal, non-indeterminate dialog while the cancel runs. handler3 dismisses it
		// whatever the outcome.
		myProgressDialog3 = ProgressDialog.show(getActivity(), null, LanguageAndThemeHelper.getValue("CancelRequest"), false);

		myProgressDialog3.show();
		new Thread() {
			@Override
			public void run() {
				// Reset before the call, so an offline device or an exception leaves it false and
				// handler3 reports ServerDown.
				requestCancelStatus = false;
				try {
					if (checkInternetConnection()) {
						cancelRequest();
					}

				}

				catch (Exception e) {

				}
				handler3.sendEmptyMessage(0);
			}
		}.start();
	}

	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Dismissed before the detach check so the dialog is not left on screen when the
			// fragment has lost its activity.
			myProgressDialog3.dismiss();
			if (getActivity() == null) {
				return;
			}

			// The list is rebuilt only on success. cancelRequest has then set the row to
			// Cancelled, so getAll no longer returns it and batch positions are recomputed without
			// it.
			if (requestCancelStatus == true) {
				doBatching();
				model = getAll(db);
				getActivity().startManagingCursor(model);
				adapter = new RequestAdapter(model);
				MyRequestListView.setAdapter(adapter);

				Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("SimplyCancelMSG"), Toast.LENGTH_LONG).show();
			} else {

				Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			}
			 if (checkInternetConnection()) { if (MyRequestListView.getCount() == 0) {
					noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
					noRecord.setVisibility(View.VISIBLE);
				} else {
					noRecord.setText("");
					noRecord.setVisibility(View.GONE);
				}
				}

		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// The single item is added with order 0, which onContextItemSelected checks for. The title
		// is the service name saved by the long click. Unregistering here means later long presses
		// on rows that are not in process show no menu, and ServiceName is cleared for the next
		// one.
		menu.add(0, v.getId(), 0, LanguageAndThemeHelper.getValue("CancelRequest"));
		menu.setHeaderTitle(ServiceName);
		menu.setHeaderIcon(R.drawable.icon_info);
		this.unregisterForContextMenu(MyRequestListView);
		ServiceName = "";
	}

	/**
	 * Does no background work. It exists so onPostExecute, which runs on the UI thread, can end
	 * the pull-to-refresh state after a fetch.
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

	/*
	 * Handle the context menu selection
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = false;
		// The cancel item is the only context item and has order 0, so picking it cancels the row
		// recorded by the last qualifying long press.
		if (item.getOrder() == 0) {

			mediaMethod();
			handled = true;
		}
		return handled;
	}

	public void mediaMethod() {
		showProgressBarForCancelRequest();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// The Menu.FIRST id matches the case in onOptionsItemSelected. Choosing the item sets
		// getMore and fetches without date limits. That method returns true for every item,
		// including ones it does not handle.
		menu.add(0, Menu.FIRST, Menu.NONE, LanguageAndThemeHelper.getValue("GetMore"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case Menu.FIRST:

			getMore = true;
			showProgressBarForGetOpenRequest();

			break;

		}
		return true;
	}

	/**
	 * Vertical drift over 250 px cancels the gesture. A right-to-left swipe longer than 10 px with
	 * horizontal speed over 200 px/s finishes the host activity and opens MyClosedRequest with a
	 * slide transition. For example, x going from 300 to 250 at velocityX −500 passes both tests.
	 * A left-to-right swipe does nothing, and false is always returned.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent arg0) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			Intent intent = new Intent(getActivity().getBaseContext(), MyClosedRequest.class);

			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;

			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

				getActivity().finish();
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

				// left to right swipe
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

			}
			return false;
		}
	}

	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	public String minus30Days(String currentDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		// If parsing fails the calendar keeps the current time, so the result is 30 days before
		// now.
		java.util.Calendar c = java.util.Calendar.getInstance();
		try {
			try {
				c.setTime(sdf.parse(currentDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		}
		// Calendar.add rolls across month and year boundaries. For example, day 10 of month 3 in a
		// non-leap year gives 08/02.
		c.add(Calendar.DATE, -30); // go back 30 days
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
		String output = sdf1.format(c.getTime());

		// Side effect: every default-window fetch also clears getMore.
		getMore = false;

		return output;

	}

	/**
	 * Check the internet connection is available or not
	 */

	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(getActivity());
	}
	/**
	 * Runs on the cancel worker thread. It gets the session cookie from preferences, or asks
	 * GetCookie for one when the stored value is the "AccessFailed" sentinel, then re-reads it. It
	 * posts {"requestID", "asAgent": 0} as JSON to the URL stored under "CancelRequest". Success
	 * needs a reply whose CancelRequestResult equals "true" ignoring case. On success the local
	 * row with _id RequestIDPKOnLONG gets a FinishDate and the status Cancelled.
	 */
	public void cancelRequest() throws ClientProtocolException, JSONException, IOException {
		String CookieAsPre;
		
		SharedPreferences cookiePre = PreferenceManager.getDefaultSharedPreferences(getActivity());
		CookieAsPre = cookiePre.getString("LoggedInCookie", "AccessFailed");
		
		if(CookieAsPre.equalsIgnoreCase("AccessFailed")){

			GetCookie.getCookie("", "", "", "", userID);
		}
		SharedPreferences cookie = PreferenceManager.getDefaultSharedPreferences(getActivity());
		CookieAsPre = cookie.getString("LoggedInCookie", null);
		
		SharedPreferences URL_PREF = PreferenceManager.getDefaultSharedPreferences(getActivity());
		String CancelRequest = URL_PREF.getString("CancelRequest", null);

		
		String URL = CancelRequest;

		HttpClient client = new DefaultHttpClient();
		// Connection timeout of 20000 ms, which is 20 seconds. This covers connecting; reading
		// the response is limited to 10 seconds per read.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		HttpResponse response;
		JSONObject json = new JSONObject();
		// Setup the asked request
		try {
			HttpPost post = new HttpPost(URL);

			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);

			json.put("requestID", requestId);
			json.put("asAgent", 0);

			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));

			post.setEntity(se);
			// BasicResponseHandler throws for status codes of 300 and above. The catch below then
			// leaves requestCancelStatus false.
			response = client.execute(post);
			BasicResponseHandler handler = new BasicResponseHandler();
			responseResultOfCancelRequest = handler.handleResponse(response);

			// Parse the response and update the local record
			JSONObject jsn = new JSONObject(responseResultOfCancelRequest);

			String CancelRequestResult = jsn.getString("CancelRequestResult");
			if (CancelRequestResult.equalsIgnoreCase("true")) {
				requestCancelStatus = true;
				// The FinishDate has no zero padding and takes its hour from the 24-hour
				// HOUR_OF_DAY while adding an AM/PM suffix. MONTH is zero-based, hence the +1. For
				// example, 14:05:09 on day 3 of February gives "3/2/", then the year, then "
				// 14:5:9 PM".
				Calendar c = Calendar.getInstance();
				long mYear = c.get(Calendar.YEAR);
				long mMonth = c.get(Calendar.MONTH);
				long mDay = c.get(Calendar.DAY_OF_MONTH);
				long mHour = c.get(Calendar.HOUR_OF_DAY);
				long mMinute = c.get(Calendar.MINUTE);
				long msecond = c.get(Calendar.SECOND);
				long AM_or_PM = c.get(Calendar.AM_PM);
				String APM;
				if (AM_or_PM == Calendar.PM) {
					APM = "PM";
				} else
					APM = "AM";
				mMonth = mMonth + 1;
				final String dateFormat = mDay + "/" + mMonth + "/" + mYear + " " + mHour + ":" + mMinute + ":" + msecond + " " + APM;
				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put("FinishDate", dateFormat);
				dataToInsert.put("RequestStatusSystemName", "Cancelled");
				db.update("Requests", dataToInsert, BaseColumns._ID + "=?", new String[] { Long.toString(RequestIDPKOnLONG) });

				
			}
			// The status ends true only when the server reply says true, whichever branch ran
			// above.
			requestCancelStatus = CancelRequestResult.equalsIgnoreCase("true");
			
		} catch (Exception e) {
			requestCancelStatus = false;
			e.printStackTrace();
		} finally {
			// A new DefaultHttpClient is created per cancel, so its connection manager is shut
			// down here on every path.
			client.getConnectionManager().shutdown();
		}

	}

}
