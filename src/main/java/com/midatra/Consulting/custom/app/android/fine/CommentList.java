/*
 * Shows the comments of one request as chat bubbles and lets the user add one. Every load runs the
 * service on a worker thread that sets getCommentStatus and messages a handler on the main thread.
 * A load starts on launch, on a pull-down, from the Refresh menu or after posting. The handler
 * rebuilds the list from the local store through getAll, keyed by RequestIdPK, so what appears
 * comes from that store and not from any return value of the call. The entry dialog sets comments,
 * which the add worker then sends.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.newapp.roid.services.Comment;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.Comments.CommentObject;
import com.midatra.utils.SharedObjects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class CommentList extends Activity implements View.OnClickListener {
	Comment comment;
	/**
	 * The last list read from the store; each successful load replaces it rather than merging into
	 * it.
	 */
	ArrayList<CommentObject> commentObjectListaaa;
	/**
	 * Shared by all rows; holds the date most recently parsed by populateFrom.
	 */
	Date date1 = null;
	ListView commentsList = null;
	CommentAdapter adapter = null;
	ProgressDialog myProgressDialog = null;
	PullToRefreshListView pullToRefreshView = null;
	/**
	 * Request id sent to the service; RequestIdPK is the local key used by getAll and is also sent
	 * when fetching.
	 */
	int RequestId = 0;
	int RequestIdPK = 0;
	ImageView BTN_Up = null;
	TextView TV_Title = null;
	ImageView AddComment = null;
	String comments = "";
	SimpleDateFormat dateFormat = null;
	/**
	 * Written by the worker thread and read by whichever handler that worker messages.
	 */
	boolean getCommentStatus = true;
	TextView noRecord = null;
	/**
	 * Passed through unchanged to every service call.
	 */
	boolean isAsProvider = false;
	ImageView Background_ImagView = null;
	int getOrient = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.comment_list);
		initialComponentDec();
		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(CommentList.this, getOrient,
				Background_ImagView);
		TV_Title.setText(LanguageAndThemeHelper.getValue("Comments"));
		dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		// Comment dates are read as GMT and shown later by toLocaleString in the device's zone, so
		// 14:30:00 reads as 16:30 on a GMT+2 device.
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		Bundle bundle = getIntent().getExtras();
		// Missing extras read as 0, and isAsProvider as false.
		RequestId = bundle.getInt("RequestId");
		RequestIdPK = bundle.getInt("RequestIDPK");
		isAsProvider = bundle.getBoolean("isAsProvider", false);
		commentsList = (ListView) findViewById(android.R.id.list);
		commentsList.setDividerHeight(0);
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		// When offline at start, only a toast is shown and the list stays empty until a refresh.
		if (SharedObjects.checkInternetConnection(CommentList.this)) {
			showProgressBarForGetComments();
		} else {
			Toast.makeText(CommentList.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
					Toast.LENGTH_LONG).show();
		}

		// The listener is set whatever the connection; each pull starts a full reload through the
		// same path as the first load.
		pullToRefreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

					@Override
					public void onRefresh() {
						showProgressBarForGetComments();
					}
				});

	}

	@Override
	public void onClick(View v) {
		// The title is also registered with this listener but has no case here, so clicks on it do
		// nothing.
		switch (v.getId()) {
		case R.id.Up:
			finish();
			break;
		case R.id.AddComment:
			alertDialogForTextEntry();
			break;
		}

	}

	public void initialComponentDec() {
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		comment = new Comment(this);
		BTN_Up = (ImageView) findViewById(R.id.Up);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		AddComment = (ImageView) findViewById(R.id.AddComment);
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		AddComment.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Reads from the local store, not the network; the handlers call it on the main thread after
	 * each load.
	 */
	ArrayList<CommentObject> getAll() {
		return DataBaseAdapter.Comments
				.getCommentByRequestID(RequestIdPK, this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the one onOptionsItemSelected checks for.
		menu.add(Menu.NONE, 1, Menu.NONE, LanguageAndThemeHelper.getValue("Refresh"));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			showProgressBarForGetComments();
		}

		return true;
	}

	public void showProgressBarForGetComments() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		// Failure is reported only through getCommentStatus: any exception from the service call
		// sets it false, and the handler then picks the message.
		new Thread() {

			public void run() {

				try {
					comment.getRequestCommentList(
							SharedObjects.CURRENT_USERS_OBJECTS, RequestIdPK,
							RequestId, isAsProvider);
					getCommentStatus = true;
				} catch (Exception e) {
					getCommentStatus = false;
				}
				getCommentsHandler.sendEmptyMessage(0);
			}
		}.start();

	}

	/**
	 * Bound to the main thread's looper because it is created along with the activity, so it may
	 * touch views.
	 */
	private Handler getCommentsHandler = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			// Started first so the pull-to-refresh indicator stops on every outcome, even offline
			// or after a failed call.
			new GetDataTask().execute();
			// Connectivity is checked after the call and wins over the status flag, so a failed
			// call while offline shows ConnectionMSG, not ServerDown.
			if (!SharedObjects.checkInternetConnection(CommentList.this)) {
				Toast.makeText(CommentList.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG).show();
			} else {

				if (getCommentStatus) {
					commentObjectListaaa = getAll();
					adapter = new CommentAdapter(CommentList.this,
							commentObjectListaaa);
					commentsList.setAdapter(adapter);
					// Scrolls to the last row of the rebuilt list.
					commentsList.setSelection(commentsList.getCount() - 1);
					// An empty result shows NoRecords in the theme colour; otherwise the label is
					// hidden and cleared.
					if (commentsList.getCount() == 0) {
						noRecord.setVisibility(View.VISIBLE);
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
						noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
					} else {
						noRecord.setVisibility(View.GONE);
						noRecord.setText("");
					}
				} else {
					Toast.makeText(CommentList.this,
							LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
				}

			}

		}

	};

	// *************************Add comment Service**************************
	public void showProgressBarForAddComment() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		new Thread() {

			public void run() {

				try {
					// Posts and then re-fetches on the same thread, so the new comment can appear
					// in the reloaded list; if posting throws, the fetch is skipped and the status
					// is false.
					comment.postComment(SharedObjects.CURRENT_USERS_OBJECTS,
							comments, RequestId, isAsProvider);
					comment.getRequestCommentList(
							SharedObjects.CURRENT_USERS_OBJECTS, RequestIdPK,
							RequestId, isAsProvider);
					getCommentStatus = true;
				} catch (Exception e) {
					getCommentStatus = false;
				}
				addCommentHandler.sendEmptyMessage(0);
			}
		}.start();

	}

	/**
	 * Same refresh as getCommentsHandler, except that it does not start GetDataTask.
	 */
	private Handler addCommentHandler = new Handler() {
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();

			if (!SharedObjects.checkInternetConnection(CommentList.this)) {
				Toast.makeText(CommentList.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG).show();
			} else {

				if (getCommentStatus) {
					commentObjectListaaa = getAll();
					adapter = new CommentAdapter(CommentList.this,
							commentObjectListaaa);
					commentsList.setAdapter(adapter);
					commentsList.setSelection(commentsList.getCount() - 1);
					if (commentsList.getCount() == 0) {
						noRecord.setVisibility(View.VISIBLE);
						noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
						noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
					} else {
						noRecord.setVisibility(View.GONE);
						noRecord.setText("");
					}
				} else {
					Toast.makeText(CommentList.this,
							LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
				}

			}

		}

	};

	@SuppressLint("InflateParams")
	protected void alertDialogForTextEntry() {
		String ActualValue = "";
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(
				R.layout.alert_dialog_text_entry1, null);
		final EditText test1 = (EditText) textEntryView
				.findViewById(R.id.ValueOfDialogEntry);
		test1.setText(ActualValue);
		// Send sits on the negative button and Cancel on the positive one; the entered text is
		// checked only when Send is pressed.
		new AlertDialog.Builder(this)
				.setTitle(LanguageAndThemeHelper.getValue("Comments"))
				.setView(textEntryView)
				.setNegativeButton(LanguageAndThemeHelper.getValue("Send"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								comments = test1.getText().toString();

								// Whitespace-only text is rejected as empty. Length is counted on
								// the untrimmed text, so 140 characters pass and 141 are refused.
								if (comments.trim().length() != 0
										&& !comments.equals("")) {
									if (comments.length() > 140) {
										Toast.makeText(CommentList.this,
												"Too Long..Max Characters is 140",
												Toast.LENGTH_SHORT).show();
									} else {
										showProgressBarForAddComment();
									}

								} else {
									Toast.makeText(CommentList.this,
											"Comment is empty...",
											Toast.LENGTH_SHORT).show();
								}
							}
						})
				.setPositiveButton(LanguageAndThemeHelper.getValue("Cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								dialog.cancel();
							}
						}).show();
	}

	/**
	 * Holds one row view and looks up each child view lazily, once per row.
	 */
	class AccountWrapper {
		private TextView comment = null;
		RelativeLayout rel = null;
		private View row = null;
		private TextView interactorName = null;
		private TextView commentdate = null;

		AccountWrapper(View row) {
			this.row = row;
		}

		void populateFrom(CommentObject commentObject) {
			// IsByRequester 1 puts a blue bubble on the right, and any other value a yellow bubble
			// on the left; both branches fill the same three texts.
			if (commentObject.IsByRequester == 1) {

				RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				getRelaytivLayout().setLayoutParams(para);
				getRelaytivLayout().setBackgroundResource(
						R.drawable.chat_blue_right);
				getComment().setText(commentObject.Comment);
				getInterActorName().setText(commentObject.InteractorFullName);
				String submitdate = commentObject.CommentDate;
				try {
					date1 = dateFormat.parse(submitdate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Turns the GMT-parsed instant into the device's locale format and zone.
				submitdate = date1.toLocaleString();
				getCommentDate().setText(submitdate);

			} else {
				RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				para.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				getRelaytivLayout().setLayoutParams(para);
				getRelaytivLayout().setBackgroundResource(
						R.drawable.chat_yellow_left);
				getComment().setText(commentObject.Comment);
				getInterActorName().setText(commentObject.InteractorFullName);
				String submitdate = commentObject.CommentDate;
				try {
					date1 = dateFormat.parse(submitdate);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				submitdate = date1.toLocaleString();
				getCommentDate().setText(submitdate);
			}

		}

		TextView getComment() {
			// Cached after the first lookup, so later calls on the same row skip findViewById.
			if (comment == null) {
				comment = (TextView) row.findViewById(R.id.Comments1);
			}
			return comment;
		}

		RelativeLayout getRelaytivLayout() {
			if (rel == null) {
				rel = (RelativeLayout) row
						.findViewById(R.id.CommentsRelativLay);
			}
			return rel;
		}

		TextView getInterActorName() {
			if (interactorName == null) {
				interactorName = (TextView) row
						.findViewById(R.id.interactorName);
			}
			return interactorName;
		}

		TextView getCommentDate() {
			if (commentdate == null) {
				commentdate = (TextView) row.findViewById(R.id.commentdate);
			}
			return commentdate;
		}

	}

	/**
	 * getView inflates a fresh row each time rather than reusing convertView, so each wrapper
	 * serves exactly one row view.
	 */
	class CommentAdapter extends BaseAdapter {
		List<CommentObject> commentObjectList;
		Context context;

		public CommentAdapter(Context context, List<CommentObject> objects) {
			this.context = context;
			this.commentObjectList = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommentObject commentObject = commentObjectList.get(position);
			View view = getLayoutInflater().inflate(
					R.layout.row_of_list_of_comments, parent, false);
			view.setEnabled(false);
			AccountWrapper wrapper = new AccountWrapper(view);
			wrapper.populateFrom(commentObject);
			// The tag keeps the wrapper attached to its row view.
			view.setTag(wrapper);
			return view;
		}

		@Override
		public int getCount() {
			return commentObjectList.size();
		}

		@Override
		public long getItemId(int position) {
			// Row ids come from the comment records' _id.
			return commentObjectList.get(position)._id;
		}

		@Override
		public CommentObject getItem(int position) {
			return commentObjectList.get(position);
		}

	}

	/**
	 * The background step does nothing and returns null, so running this task only ends up calling
	 * onRefreshComplete on the main thread, which stops the pull indicator.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... arg0) {
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			pullToRefreshView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

}
