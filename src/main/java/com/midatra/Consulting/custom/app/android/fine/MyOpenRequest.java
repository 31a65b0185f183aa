/*
 * Shows the signed-in user's in-process requests from the local SQLite table Requests as a list
 * grouped by BatchID, and lets the user refresh them from the server or cancel one. onCreate
 * either starts a background fetch, when the data is not yet loaded, or builds the list straight
 * away. Every list build first runs doBatching, which writes an IsAsParent marker (0 first, 1
 * middle, 2 last, 3 only row) into each row. RequestAdapter then uses that marker as its view type
 * to pick a header, plain, footer or header-and-footer layout. Worker threads write shared fields
 * (getOpenRequestStatus, requestCancelStatus, getMore) and then post to a Handler, which reads
 * them on the UI thread and rebuilds the list.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for open requests; a right-to-left swipe or either back control replaces it with
 * MyClosedRequest, and a long press on an in-process row offers cancellation.
 */
public class MyOpenRequest extends Activity implements View.OnClickListener {

	ListView MyRequestListView = null;
	Cursor toRetrieveFromSubCategory = null;
	Cursor toRetrieveFromServices = null;
	SQLiteDatabase db = null;

	Cursor model = null;
	RequestAdapter adapter = null;
	View row = null;
	/**
	 * Taken from the launching intent or from the stored preference, and placed into every
	 * Requests query and server call.
	 */
	int userID = 0;
	String responseResult = "";
	Boolean status1 = true;
	ProgressDialog myProgressDialog = null;
	ProgressDialog myProgressDialog2 = null;
	ProgressDialog myProgressDialog3 = null;
	/**
	 * Local _id of the row last long-pressed; cancelRequest marks this row Cancelled after the
	 * server accepts.
	 */
	int RequestIDPKOnLONG = 0;
	/**
	 * Server-side RequestId, set by both click and long-click; cancelRequest sends it as
	 * "requestID".
	 */
	int requestId = 0;
	int IsLoaded = 0;
	int idOfRequest = 0;
	String ServiceName = "";
	String responseResultOfCancelRequest = "";
	/**
	 * Written by cancelRequest on the worker thread and read by handler3 on the UI thread after
	 * the worker posts its message.
	 */
	boolean requestCancelStatus = false;
	PullToRefreshListView pullToRefreshView = null;
	Boolean retrieveRequestStatus = true;
	Boolean getRequestStatus = true;
	ImageView BTN_Up = null;
	Button BTN_More = null;
	TextView TV_Title = null;
	RelativeLayout BTN_Back = null;
	CustomImageViewForOpenAndClosed BTN_Back2 = null;
	AnimationDrawable spinningImage = null;
	int scrollingDistance = 0;
	int b = 0;
	TextView noRecord = null;
	AnimationDrawable transition;
	AnimationDrawable rocketAnimation;
	AnimationDrawable animation;
	Parcelable mYourObject;
	private GestureDetector gestureDetector;
	/**
	 * Fling limits in pixels and pixels per second: a drag of 100 px left with 40 px vertical
	 * drift at 800 px/s passes all three checks.
	 */
	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Set by the options menu so the next fetch sends empty date bounds instead of the last 30
	 * days; cleared after one use.
	 */
	boolean getMore = false;
	/**
	 * Today in dd/MM/yyyy (UK locale), used as the upper bound of the default fetch window.
	 */
	String currentDate1 = "";
	ProgressBar progressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.request_open);
		initialComponentDec();
		TV_Title.setText(LanguageAndThemeHelper.getValue("Open"));

		// onDown must return true in MyGestureDetector so the detector keeps tracking the gesture
		// and can later report onFling.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		View mainview = findViewById(R.id.swapGisture);
		mainview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return gestureDetector.onTouchEvent(arg1);
			}

		});

		Calendar objCal = Calendar.getInstance();
		SimpleDateFormat date2 = new SimpleDateFormat("dd/MM/yyyy",
				java.util.Locale.UK);
		currentDate1 = date2.format(objCal.getTime());
		// The writable database is kept for the activity's life and shared by the queries,
		// doBatching, the adapter cursor and cancelRequest.
		db = new In4ActRoidSQLiteHelper(MyOpenRequest.this)
				.getWritableDatabase();

		if (savedInstanceState != null)

			mYourObject = savedInstanceState.getParcelable("yourObject");
		// Without extras getExtras() returns null and getInt throws, so the catch branch is the
		// normal path; the try branch runs only when extras exist.
		try {
			userID = getIntent().getExtras().getInt("UserIDFromNotification");
			// Launched from a notification: forcing isLoadedOfRequest to 0 makes the screen fetch
			// from the server, and setting the stored cookie to "AccessFailed" makes cancelRequest
			// request a fresh one first.
			isLoadedOfRequest = 0;

			PreferenceManager.getDefaultSharedPreferences(
					MyOpenRequest.this).
					edit().putString("LoggedInCookie", "AccessFailed").commit();

		} catch (Exception e3) {
			// Falls back to the stored user (0 if absent) and reads IsRequestesLoaded from that
			// user's UserAccount rows; the last row read wins.
			userID = PreferenceManager.getDefaultSharedPreferences(
					MyOpenRequest.this).getInt("UserID", 0);
			Cursor curToCheckProviderLoaded = db.rawQuery(
					"SELECT * FROM UserAccount WHERE _id='" + userID + "'",
					null);
			if (curToCheckProviderLoaded != null) {
				while (curToCheckProviderLoaded.moveToNext()) {
					isLoadedOfRequest = curToCheckProviderLoaded
							.getInt(curToCheckProviderLoaded
									.getColumnIndex("IsRequestesLoaded"));

				}
			}
			curToCheckProviderLoaded.close();
		}

		MyRequestListView = (ListView) findViewById(android.R.id.list);
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		// Zero means nothing is loaded locally yet, so the list is only built by handler once the
		// fetch thread finishes.
		if (isLoadedOfRequest == 0)
			showProgressBarForGetOpenRequest();

		else {
			// doBatching must run before getAll so the IsAsParent markers the adapter reads as
			// view types match the current rows.
			doBatching();
			model = getAll(db);
			startManagingCursor(model);
			adapter = new RequestAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setAnimationCacheEnabled(false);
			MyRequestListView.setDrawingCacheEnabled(false);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);
			// The "no records" label is only updated while online; offline the previous label
			// state stays.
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

		// Pull-to-refresh reuses the same fetch; handler later runs GetDataTask to end the refresh
		// animation.
		pullToRefreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onRefresh() {
						showProgressBarForGetOpenRequest();
					}

				});
	}

	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putParcelable("yourObject", mYourObject);
	}

	protected void onRestart() {
		super.onRestart();
		Toast.makeText(this,

				LanguageAndThemeHelper.getValue("Refreshed") + "...",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Button action
	 */
	public void onClick(View v) {

		// Back1 and Back2 both finish this screen before opening MyClosedRequest, so the two lists
		// replace each other instead of stacking; TV_Title has this listener but no case here, so
		// its clicks do nothing.
		switch (v.getId()) {
		case R.id.Up:
			finish();
			break;
		case R.id.More:

			// PageID 1 and isAsDialoge 1 are passed to HomePageActivity; the More button is hidden
			// and disabled in initialComponentDec.
			Intent i = new Intent(this, HomePageActivity.class);
			Bundle bun = new Bundle();
			bun.putInt("PageID", 1);
			bun.putInt("isAsDialoge", 1);
			i.putExtras(bun);
			startActivity(i);
			break;

		case R.id.Back1:
			finish();

			Intent intent = new Intent(getBaseContext(), MyClosedRequest.class);
			startActivity(intent);
			this.overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case R.id.Back2:
			finish();

			Intent intent2 = new Intent(getBaseContext(), MyClosedRequest.class);
			startActivity(intent2);
			this.overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		}

	}

	/**
	 * Must run after setContentView, because every findViewById here would otherwise return null
	 * and the listener calls would throw.
	 */
	public void initialComponentDec() {
		BTN_Up = (ImageView) this.findViewById(R.id.Up);
		BTN_More = (Button) this.findViewById(R.id.More);
		TV_Title = (TextView) this.findViewById(R.id.TitleTXT_Bar);
		BTN_Back = (RelativeLayout) this.findViewById(R.id.Back1);
		BTN_Back2 = (CustomImageViewForOpenAndClosed) this
				.findViewById(R.id.Back2);

		noRecord = (TextView) this.findViewById(R.id.noRecordFound);
		BTN_Back2.setOnClickListener(this);
		BTN_More.setVisibility(Button.GONE);
		BTN_More.setEnabled(false);
		BTN_Back.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		BTN_More.setOnClickListener(this);
		TV_Title.setOnClickListener(this);

	}

	/**
	 * Method to handle GestureDetector for fling pages
	 * 
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Returning true claims the down event so the detector receives the rest of the gesture.
		 */
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		/**
		 * A fling opens MyClosedRequest only if vertical drift is at most 250 px, the leftward
		 * travel exceeds 10 px and the horizontal speed exceeds 200 px/s. A left-to-right fling
		 * matches the second test but does nothing, and the method returns false in every case.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {

			Intent intent = new Intent(getBaseContext(), MyClosedRequest.class);

			// ignore mostly vertical flings
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				return false;
			}
			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

				MyOpenRequest.this.finish();
				MyOpenRequest.this.startActivity(intent);
				MyOpenRequest.this.overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);

			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

			}
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Method to return all rows
	 * 
	 */
	Cursor getAll(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction();
			cur = db.rawQuery(

			"SELECT * FROM Requests WHERE UserId='" + userID
					+ "'AND RequestStatusSystemName='InProcess' AND RequesOrProvides='0' ORDER BY BatchID DESC,RequestId ASC", null); 
			db.setTransactionSuccessful();
		} catch (SQLException e) {
		e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return cur; 
	}

	/**
	 * Distinct BatchIDs under the same filter as getAll, in no set order; doBatching queries each
	 * batch separately.
	 */
	Cursor getAllDistanctBatch(SQLiteDatabase db) {
		Cursor cur = null;
		try {
			db.beginTransaction(); 
			cur = db
					.rawQuery(
							"SELECT distinct BatchID From  Requests WHERE UserId='"
									+ userID
									+ "'AND RequestStatusSystemName='InProcess' AND RequesOrProvides='0'  ",
							null);

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return cur;
	}

	/**
	 * Classifies every row inside its batch and stores the class in IsAsParent. A batch of three
	 * rows ordered by RequestId gets 0, 1, 2; a batch of one row gets 3. All updates share one
	 * outer transaction, and getAllDistanctBatch's own begin/end nests inside it.
	 */
	public void doBatching() {
		db.beginTransaction();
		try {
		Cursor cursor = getAllDistanctBatch(db);
		if (cursor != null) {
			int BatchID = 0;
			while (cursor.moveToNext()) {
				BatchID = cursor.getInt(cursor.getColumnIndex("BatchID"));

				Cursor getGroupedByBatch = db
						.rawQuery(
								"SELECT * FROM Requests WHERE UserId='"
										+ userID
										+ "'AND RequestStatusSystemName='InProcess' AND RequesOrProvides='0' AND BatchID='"
										+ BatchID
										+ "' ORDER BY BatchID DESC,RequestId ASC",
								null);
				if (getGroupedByBatch != null) {
					while (getGroupedByBatch.moveToNext()) {

						int PK = getGroupedByBatch
								.getInt(getGroupedByBatch
										.getColumnIndex("_id"));

						// Both flags hold only when the batch cursor has exactly one row.
						if (getGroupedByBatch.isFirst()
								&& getGroupedByBatch.isLast()) {

							ContentValues dataToInsert = new ContentValues();

							dataToInsert.put("IsAsParent", 3);
							db.update("Requests", dataToInsert, "_id=?",
									new String[] { Long.toString(PK) });

						} else if (getGroupedByBatch.isFirst()) {

							ContentValues dataToInsert = new ContentValues();

							dataToInsert.put("IsAsParent", 0);
							db.update("Requests", dataToInsert, "_id=?",
									new String[] { Long.toString(PK) });
						} else if (getGroupedByBatch.isLast()) {

							ContentValues dataToInsert = new ContentValues();
							dataToInsert.put("IsAsParent", 2);
							db.update("Requests", dataToInsert, "_id=?",
									new String[] { Long.toString(PK) });
						} else {

							ContentValues dataToInsert = new ContentValues();
							dataToInsert.put("IsAsParent", 1);
							db.update("Requests", dataToInsert, "_id=?",
									new String[] { Long.toString(PK) });
						}

					}
					getGroupedByBatch.close();
				}

			}
			cursor.close();
		}

		// Commits all IsAsParent updates together; if an exception escapes first, endTransaction
		// rolls every one of them back.
		db.setTransactionSuccessful();
		} finally {
		db.endTransaction();
		}
	}

	/**
	 * ListView inner class definition
	 */

	class RequestAdapter extends CursorAdapter {
		Cursor cursorToGetParent = null;

		RequestAdapter(Cursor c) {
			super(MyOpenRequest.this, c);
			cursorToGetParent = c;

		}

		@Override
		public int getItemViewType(int position) {
			// Moves the shared cursor; CursorAdapter positions it again before newView or
			// bindView, so this move does not disturb binding.
			cursorToGetParent.moveToPosition(position);
			int isAsParent = cursorToGetParent.getInt(cursorToGetParent
					.getColumnIndex("IsAsParent")); 

			return isAsParent;
		}

		@Override
		public int getViewTypeCount() {

			// Four types cover IsAsParent 0 to 3, the only values doBatching writes;
			// getItemViewType must stay below this count.
			return 4;
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) { 

			// Relies on the MyRequestWrapper tag set in newView; recycled rows keep their tag, so
			// no lookups repeat.
			MyRequestWrapper wrapper = (MyRequestWrapper) row.getTag();
			wrapper.populateFrom(c);

		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();

			View row = null;
			MyRequestWrapper wrapper = null;
			// Maps 0 to header, 1 to plain, 2 to footer and 3 to header-and-footer layouts; any
			// other value falls back to the plain layout.
			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent")); 
			switch (isAsParent) {
			case 0:
				row = inflater.inflate(R.layout.row_of_myrequest_with_header,
						parent, false);
				 wrapper = new MyRequestWrapper(row);
				 row.setTag(wrapper);
				break;

			case 1:
				row = inflater.inflate(R.layout.row_of_myrequest, parent,
						false);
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
			default:
				row = inflater.inflate(R.layout.row_of_myrequest, parent,
						false);
				 wrapper = new MyRequestWrapper(row);
				 row.setTag(wrapper);
				break;
			}

			wrapper.populateFrom(c);
			return (row);

		}

		

	}

	/**
	 * custom class for fill data inside listView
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

		/**
		 * Copies the row's columns into the views; receipt text and the header listener are
		 * applied only to header rows (IsAsParent 0 or 3).
		 */
		void populateFrom(Cursor c) {

			getServiceName().setText(
					c.getString(c.getColumnIndex("ServiceName")));

			getCurrentStep().setText(
					c.getString(c.getColumnIndex("CurrentStep")));

			getLine1().setText(c.getString(c.getColumnIndex("Line1")));
			getLine2().setText(c.getString(c.getColumnIndex("Line2")));

			getRequestID()
					.setText(c.getString(c.getColumnIndex("RequestId"))); 

			String RequestStatusSystemName = c.getString(c
					.getColumnIndex("RequestStatusSystemName"));
			int IsNeutralEmotion = c.getInt(c
					.getColumnIndex("IsNeutralEmotion"));
			String Receipt = c.getString(c.getColumnIndex("Receipt"));
			int isAsParent = c.getInt(c.getColumnIndex("IsAsParent"));
			if (isAsParent == 0 || isAsParent == 3) {

				getReceipt().setText(Receipt);
				getRelativlayoutHeader().setOnClickListener(
						new View.OnClickListener() { 
							@Override
							public void onClick(View arg0) {

							}
						});
			}
			// getAll only returns InProcess rows, so every listed row gets an animated icon:
			// yellow when IsNeutralEmotion is 1, otherwise the default animation.
			if (RequestStatusSystemName.equals("InProcess")) {
				if (IsNeutralEmotion == 1) {

					getImage()
							.setBackgroundResource(
									R.drawable.neutral_yellow_animation_list);

					// Starting is posted because an AnimationDrawable set during binding may not
					// be attached yet; the posted run starts it after the view is laid out.
					getImage().post(new Runnable() {
						public void run() {
							AnimationDrawable spinningImage = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage.start();
						}
					});

				} else {

					getImage()
							.setBackgroundResource(R.drawable.animation_list);

					getImage().post(new Runnable() {
						public void run() {
							// Unlike the neutral branch, this stores the drawable in the activity
							// field, so the field holds whichever row started last.
							spinningImage = (AnimationDrawable) getImage()
									.getBackground();
							spinningImage.start();
						}
					});
				}
			}

		}

		/**
		 * Decodes the string's platform-charset bytes as image data; BitmapFactory returns null
		 * when the bytes are not a decodable image.
		 */
		public Bitmap getBitMapFromString(String src) {
			return BitmapFactory.decodeByteArray(src.getBytes(), 0,
					src.getBytes().length);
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
		 * The theme text colour is set once, on the first lookup for this row.
		 */
		TextView getReceipt() {
			if (Receipt == null) {
				Receipt = (TextView) row.findViewById(R.id.Receipt);
				Receipt.setTextColor(LanguageAndThemeHelper
						.getCurrentThemeTextColor());
			}

			return (Receipt);

		}

		RelativeLayout getRelativlayoutHeader() {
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

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Does no background work; it exists so onRefreshComplete runs on the UI thread after the
	 * fetch thread has finished.
	 */
	private class GetDataTask extends
			AsyncTask<Void, Void, String[]> {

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
	 * Written by the fetch thread and read by handler; it is also set true when offline, because
	 * the fetch is then skipped without error.
	 */
	boolean getOpenRequestStatus=false;
	/**
	 * Shows the progress bar and fetches on a new thread: with getMore set it passes empty date
	 * bounds, otherwise the 30 days ending today. The message to handler is sent after both
	 * success and failure, so the bar is always hidden again.
	 */
	public void showProgressBarForGetOpenRequest() {

		progressBar = (ProgressBar) this.findViewById(R.id.progressbar);
		progressBar.setVisibility(ProgressBar.VISIBLE);
		new Thread() {
			public void run() {
				try {
					if (checkInternetConnection()) {
						GetRequest getRequest = new GetRequest(
								MyOpenRequest.this, db, userID, true, 0,
								"IsRequestesLoaded");

						if (getMore == true) {

							getRequest.insertAndParseRequest(0, "InProcess",
									"", "", "", "", userID);
							getMore = false;
						} else {

							getRequest.insertAndParseRequest(0, "InProcess",
									"", "", minus30Days(currentDate1),
									currentDate1, userID);
						}

					}
					getOpenRequestStatus=true;
				} catch (Exception e) {
					getOpenRequestStatus=false;

				
				}
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * requestCancelStatus is reset before the thread starts, so a success flag from an earlier
	 * cancel cannot be read by handler3.
	 */
	public void showProgressBarForCancelRequest() {
		myProgressDialog3 = ProgressDialog.show(MyOpenRequest.this, null,
				LanguageAndThemeHelper.getValue("CancelRequest"),
				false);
		myProgressDialog3.show();
		requestCancelStatus = false;
		new Thread() {
			public void run() {
				try {
					if (checkInternetConnection())
						cancelRequest();

				} catch (Exception e) {

				}
				handler3.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Created on the UI thread, so handleMessage runs there. Toast priority is offline, then fetch
	 * failure, then success. The list is rebuilt from the database in every case, so local rows
	 * still show after a failed fetch.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			progressBar.setVisibility(ProgressBar.GONE);
			new GetDataTask().execute();
			if (checkInternetConnection()==false)

				Toast.makeText(
						MyOpenRequest.this,

						LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG)
						.show();
			else if(getOpenRequestStatus==false)
				Toast.makeText(
						MyOpenRequest.this,

						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG)
						.show();

			else
				Toast.makeText(
						MyOpenRequest.this,

						LanguageAndThemeHelper.getValue("Refreshed"),
						Toast.LENGTH_LONG)
						.show();

			// Same rebuild as in onCreate: markers first, then a fresh cursor and adapter.
			doBatching();
			model = getAll(db);
			startManagingCursor(model);
			adapter = new RequestAdapter(model);
			MyRequestListView.setAdapter(adapter);
			MyRequestListView.setOnItemClickListener(onListClick);
			MyRequestListView.setOnItemLongClickListener(onListLongClick);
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
	};

	/**
	 * Dismisses the cancel dialog and rebuilds the list only when the server accepted; the
	 * cancelled row then drops out because getAll keeps only InProcess rows.
	 */
	private Handler handler3 = new Handler() {
		public void handleMessage(Message msg) {

			myProgressDialog3.dismiss();
			if (requestCancelStatus == true) {
				doBatching();
				model = getAll(db);

				startManagingCursor(model);
				adapter = new RequestAdapter(model);

				MyRequestListView.setAdapter(adapter);

				Toast.makeText(
						MyOpenRequest.this,
						LanguageAndThemeHelper.getValue("SimplyCancelMSG"),
						Toast.LENGTH_LONG)
						.show();
			} else
				Toast.makeText(
						MyOpenRequest.this,

						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG)
						.show();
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
	};

	/**
	 * Builds a one-item menu titled with the ServiceName saved on long press, then unregisters the
	 * list so a later long press on a row that is not in process opens no menu.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.add(0, v.getId(), 0, LanguageAndThemeHelper.getValue("CancelRequest"));

		menu.setHeaderTitle(ServiceName);

		menu.setHeaderIcon(R.drawable.icon_info);
		unregisterForContextMenu(MyRequestListView);

		ServiceName = "";
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The cancel item is the only one added and has order 0.
		if (item.getOrder() == 0) {
			mediaMethod();
			return true;
		}
		return false;
	}

	public void mediaMethod() {

		showProgressBarForCancelRequest();
	}

	/**
	 * Opens RequestsDetails with the local _id, the server RequestId, the user and isAsAgent 0;
	 * both IsLoaded branches send the same extras.
	 */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// get scrolling distance of listview when click
			scrollingDistance = view.getScrollY();

			model.moveToPosition(position); 

			idOfRequest = model.getInt(model.getColumnIndex("_id"));
			requestId = model.getInt(model.getColumnIndex("RequestId"));
			IsLoaded = model.getInt(model.getColumnIndex("IsLoaded"));

			if (IsLoaded == 0) {
				// Make an intent to start next activity.
				Intent i = new Intent(MyOpenRequest.this,
						RequestsDetails.class);

				Bundle b = new Bundle();
				b.putInt("RequestIDPK", idOfRequest);
				b.putInt("RequestId", requestId);
				b.putInt("userID", userID);
				b.putInt("isAsAgent", 0);
				i.putExtras(b);

				startActivity(i);

			} else {
				// Make an intent to start next activity.
				Intent i = new Intent(MyOpenRequest.this,
						RequestsDetails.class);

				Bundle b = new Bundle();
				b.putInt("RequestIDPK", idOfRequest);
				b.putInt("RequestId", requestId);
				b.putInt("userID", userID);
				b.putInt("isAsAgent", 0);
				i.putExtras(b);

				startActivity(i);

			}
		}
	};

	/**
	 * Saves the pressed row's ids and name, and registers the context menu only when
	 * RequeststatusName is "In process" (any case). Returning false lets the list go on to open
	 * the menu just registered.
	 */
	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			model.moveToPosition(position);

			RequestIDPKOnLONG = model.getInt(model.getColumnIndex("_id"));
			requestId = model.getInt(model.getColumnIndex("RequestId"));
			String statusName = model.getString(model
					.getColumnIndex("RequeststatusName"));

			ServiceName = model.getString(model.getColumnIndex("ServiceName"));
			if (statusName.equalsIgnoreCase("In process"))
				registerForContextMenu(MyRequestListView);

			return false;
		}

	};

	/** Methods for using of Menu Bar */

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// appearing menu by clicking menu button
		menu.add(0, 1, 0, LanguageAndThemeHelper.getValue("GetMore"));

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case 1:

			// Makes the next fetch ignore the 30-day window.
			getMore = true;
			showProgressBarForGetOpenRequest();
			break;

		}

		return true;
	}

	/**
	 * Parses a dd/MM/yyyy date, moves it back 30 days with month and year rollover, and formats it
	 * the same way. If parsing fails the calendar stays at the current time. It also clears
	 * getMore as a side effect.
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
		getMore = false;
		return output;
	}

	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Zero makes onCreate fetch from the server before showing the list; any other value shows
	 * local rows at once.
	 */
	int isLoadedOfRequest;

	/**
	 * Runs on the cancel worker thread. It reads the stored cookie, asks GetCookie for one when
	 * the stored value is "AccessFailed", then reads it again (null if still absent). It then
	 * POSTs {"requestID": requestId, "asAgent": 0} to the URL stored under "CancelRequest".
	 */
	public void cancelRequest() throws ClientProtocolException, JSONException,
			IOException {

		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				MyOpenRequest.this)
				.getString("LoggedInCookie", "AccessFailed");
		if (CookieAsPre.equalsIgnoreCase("AccessFailed"))
			GetCookie.getCookie("", "", "", "", userID);
		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				MyOpenRequest.this)
				.getString("LoggedInCookie", null);

		String URL = "";
		String CancelRequest = PreferenceManager.getDefaultSharedPreferences(
				MyOpenRequest.this).getString("CancelRequest", null);
		URL = CancelRequest;

		HttpClient client = new DefaultHttpClient();
		// 20000 ms, so the connection attempt gives up after 20 seconds. Reading the response
		// is limited to 10 seconds.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000); // Timeout
																				// Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();

		try {

			HttpPost post = new HttpPost(URL);

			post.setHeader("Accept", "application/json");
			post.setHeader("Content-type", "application/json");
			post.setHeader("cookie", CookieAsPre);

			json.put("requestID", requestId);
			json.put("asAgent", 0);

			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			se.setContentEncoding(new BasicHeader("Content-Type",
					"application/json"));
			post.setEntity(se);
			// BasicResponseHandler throws for statuses of 300 and above; the catch then leaves
			// requestCancelStatus false.
			HttpResponse response = client.execute(post);

			BasicResponseHandler handler = new BasicResponseHandler();

			responseResultOfCancelRequest = handler.handleResponse(response);
			JSONObject jsn = new JSONObject(responseResultOfCancelRequest);
			String CancelRequestResult = jsn.getString("CancelRequestResult");
			// Only a CancelRequestResult of "true" (any case) counts as success and updates the
			// local row.
			if (CancelRequestResult.equalsIgnoreCase("true")) {
				requestCancelStatus = true;

				// Create a calendar object with today date. Calendar is in
				// java.util package.
				Calendar c = Calendar.getInstance();

				// MONTH is zero-based, hence the +1 below. Parts are not zero-padded and the hour
				// is 24-hour, so 14:05:09 becomes "14:5:9 PM".
				long mYear = c.get(Calendar.YEAR); // current year
				long mMonth = c.get(Calendar.MONTH); // current month
				long mDay = c.get(Calendar.DAY_OF_MONTH); // current day
				long mHour = c.get(Calendar.HOUR_OF_DAY);
				long mMinute = c.get(Calendar.MINUTE);
				long msecond = c.get(Calendar.SECOND);
				String APM = "";
				if (c.get(Calendar.AM_PM) == 1)
					APM = "PM";
				else
					APM = "AM";

				String dateFormat = mDay + "/" + (mMonth + 1) + "/" + mYear
						+ " " + mHour + ":" + mMinute + ":" + msecond + " "
						+ APM;
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("FinishDate", dateFormat);
				dataToInsert.put("RequestStatusSystemName", "Cancelled");
				// Marks the long-pressed row Cancelled with its finish time, so getAll no longer
				// returns it.
				db.update("Requests", dataToInsert, "_id=?",
						new String[] { Long.toString(RequestIDPKOnLONG) });

			}

		} catch (Exception e) {
			requestCancelStatus = false;
			e.printStackTrace();
		} finally {
			// Shuts the client's connection manager after success, failure or exception.
			client.getConnectionManager().shutdown();
		}
	}

}
