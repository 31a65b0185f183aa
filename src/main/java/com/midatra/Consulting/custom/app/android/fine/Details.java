/*
 * Shows one request as a two-tab pager (a steps tab and an attributes tab), with buttons to go up,
 * open comments, open the Action screen or fetch a receipt. onCreate reads the request identifiers
 * from the intent. It then reads the local request record for the cart flag, batch, status and
 * whether details are already loaded. It either builds the pager at once or first downloads the
 * details. Each download runs on its own thread, stores a status flag in a field and sends an
 * empty message to a Handler, which updates the views on the main thread.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetProviderRequestDetails;
import com.midatra.newapp.roid.services.GetInteractorReceipt;
import com.midatra.newapp.roid.services.GetRequest;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.util.ArrayList;

public class Details extends FragmentActivity implements View.OnClickListener {

	/**
	 * Taken from SharedContent in onCreate before initialComponentDec, because
	 * GetProviderRequestDetails is built with this handle.
	 */
	SQLiteDatabase db = null;

	/**
	 * These identifiers are static so the static createIntent can read them; each onCreate and
	 * onResume overwrites them, so they always hold the request of the screen last shown here.
	 */
	static int stepID = 0;
	static int stepIDPK = 0;
	static int requestId = 0;
	static int requestIDPK = 0;
	static int isActionable = 0;

	/**
	 * Static like the identifiers above; only createIntent reads it, to forward it to the Action
	 * screen.
	 */
	static int sourceServiceStepID = 0;
	/**
	 * Set from the local request record by ifHasBatchID; 0, also the value when no record exists,
	 * disables the receipt button.
	 */
	int addToCart = 0;
	int getOrient = 0;
	/**
	 * Also from the record; 0 means the details must be downloaded before the tabs are built.
	 */
	int isRequestDetailsLoaded = 0;
	/**
	 * Passed with requestStatusName to the receipt download.
	 */
	String batchID = "";
	String requestStatusName = "";
	/**
	 * Written by the receipt thread just before it messages getReceiptHandler, which reads it to
	 * choose between opening the viewer and showing an error.
	 */
	boolean receiptDownloadStatus = false;
	/**
	 * Written by the details thread before it messages getRequestDetailsHandler, which shows a
	 * ServerDown toast when it is false.
	 */
	boolean getStepsDetailsStatus = false;

	ProgressBar progressBar = null;
	ProgressDialog getReceiptProgressDialog = null;

	View view = null;
	TextView TitleTXT_Bar = null;
	ImageView BTN_Up = null;
	ImageView BTN_Chat = null;
	ImageView receiptBTN = null;
	ImageView BTN_Action = null;
	ImageView background_ImagView = null;

	ViewPager viewPager = null;
	PagerTabStrip pagerTabStrip = null;

	ArrayList<Fragment> fragments = null;
	String[] tabtitles;

	GetInteractorReceipt getInteractorReceipt = null;
	GetProviderRequestDetails getProviderRequestDetails = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_services);

		db = SharedContent.db;

		// Must run before ifHasBatchID, which looks up the record by requestIDPK.
		readIdentifiers();

		// Finds the views and attaches listeners; every view used below comes from here.
		initialComponentDec();
		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(this, getOrient,
				background_ImagView);
		TitleTXT_Bar.setText(LanguageAndThemeHelper.getValue("Details"));
		ifHasBatchID();
		if (addToCart == 0)
			receiptBTN.setEnabled(false);
		
		// Chat is made visible only here; when not actionable, chat keeps its layout visibility.
		if (isActionable == 1)
		{
			BTN_Action.setVisibility(View.VISIBLE);
			BTN_Chat.setVisibility(View.VISIBLE);
		}
		else {
			BTN_Action.setVisibility(View.INVISIBLE);
		}

		// Fragment order must match tabtitles, Request then Attributes.
		if (isRequestDetailsLoaded == 0)
			showProgressBarForGetRequestDetails();
		else {
			pagerTabStrip.setVisibility(View.VISIBLE);
			fragments = new ArrayList<Fragment>();
			StepsOfProvidesDetails StepsOfProvidesDetails = new StepsOfProvidesDetails();
			fragments.add(StepsOfProvidesDetails);
			ExpandableListGroups StepDetails = new ExpandableListGroups();
			fragments.add(StepDetails);
			viewPager.setAdapter(new TabsPagerAdapter(
					getSupportFragmentManager(), fragments, tabtitles));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Writes this screen's identifiers back into the statics, so a More tap builds the Action
		// intent for this request even if another Details overwrote them.
		readIdentifiers();
	}

	/** Puts this screen's request identifiers from its intent into the statics. */
	private void readIdentifiers() {
		Bundle bundle = getIntent().getExtras();
		requestIDPK = bundle.getInt("RequestIDPK");
		requestId = bundle.getInt("RequestId");
		stepID = bundle.getInt("stepID");
		stepIDPK = bundle.getInt("stepPK");
		isActionable = bundle.getInt("IsActionable");
		sourceServiceStepID = bundle.getInt("SourceServiceStepID");
	}

	public void initialComponentDec() {
		// One title per fragment, in the order the fragments are added to the pager.
		tabtitles = new String[] {
				LanguageAndThemeHelper.getValue("Request"),
				LanguageAndThemeHelper.getValue("Attributes") };
		viewPager = (ViewPager) findViewById(R.id.pagertest);
		pagerTabStrip = (PagerTabStrip) findViewById(R.id.pagerTabStrip);
		background_ImagView = (ImageView) findViewById(R.id.Background_ImagView1);
		BTN_Up = (ImageView) findViewById(R.id.Up);
		TitleTXT_Bar = (TextView) findViewById(R.id.TitleTXT_Bar);
		BTN_Action = (ImageView) findViewById(R.id.More);
		BTN_Chat = (ImageView) findViewById(R.id.chat);
		receiptBTN = (ImageView) findViewById(R.id.Recipt_BTN);

		receiptBTN.setOnClickListener(Details.this);
		BTN_Chat.setOnClickListener(Details.this);
		BTN_Up.setOnClickListener(Details.this);
		BTN_Action.setOnClickListener(Details.this);
		getInteractorReceipt = new GetInteractorReceipt(Details.this);
		getProviderRequestDetails = new GetProviderRequestDetails(Details.this,
				db);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Up:
			finish();
			break;
		case R.id.chat:
			// Comments open in provider mode for this screen's request.
			Bundle Bun = new Bundle();
			Bun.putInt("RequestIDPK", requestIDPK);
			Bun.putInt("RequestId", requestId);
			Bun.putBoolean("isAsProvider", true);
			Intent commentList = new Intent(Details.this, CommentList.class);
			commentList.putExtras(Bun);
			startActivity(commentList);

			break;
		case R.id.More:
			startActivity(Details.createIntent(Details.this));
			break;
		case R.id.Recipt_BTN:
			// Reachable only when addToCart is not 0, since the button is otherwise disabled.
			showProgressBarGetReceipt();
			break;
		default:

			break;
		}

	}

	/**
	 * Uses the static identifiers, so the Action screen gets the request of the most recently
	 * resumed Details.
	 */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, Action.class);
		i.putExtra("RequestIDPK", requestIDPK);
		i.putExtra("RequestId", requestId);
		i.putExtra("stepID", stepID);
		i.putExtra("stepPK", stepIDPK);
		i.putExtra("SourceServiceStepID", sourceServiceStepID);
		return i;
	}

	public void ifHasBatchID() {
		DataBaseAdapter.RequestsDTO.RequestDTOObject rec = DataBaseAdapter.RequestsDTO
				.getRequestDTOByRequestID(requestIDPK, Details.this);
		if (rec != null) {
			// AddToCart is stored as text and parsed here; a string that is not a decimal number
			// throws NumberFormatException out of onCreate.
			addToCart = Integer.parseInt(rec.AddToCart);
			// Concatenating with an empty string turns BatchID into a String whatever its type.
			batchID = "" + rec.BatchID;
			requestStatusName = rec.RequestStatusName;
			isRequestDetailsLoaded = rec.IsRequestDetailsLoaded;
		}
	}

	/**
	 * Created in the field initializer on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler getReceiptHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getReceiptProgressDialog.dismiss();
			if (receiptDownloadStatus) {
				Intent WebView = new Intent(Details.this,
						WebViewAvtivity.class);
				Bundle Bundle = new Bundle();
				Bundle.putString("imageURL", "");
				Bundle.putBoolean("isImageView", false);
				Bundle.putString("Title", "" + LanguageAndThemeHelper.getValue("Recipt"));
				WebView.putExtras(Bundle);
				startActivity(WebView);
			} else {
				Toast.makeText(Details.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			}
		}
	};

	public void showProgressBarGetReceipt() {
		// The four-argument show makes a non-cancelable dialog, so the user waits until the
		// handler dismisses it.
		getReceiptProgressDialog = ProgressDialog.show(Details.this, null,
				LanguageAndThemeHelper.getValue("Clouding") + "...",
				false);
		getReceiptProgressDialog.show();
		// The message is sent even after an exception, so the dialog is always dismissed; on an
		// exception receiptDownloadStatus is false.
		Thread getReceiptThred = new Thread() {
			@Override
			public void run() {
				try {
					// Sends the current user, the batch and the status name read by ifHasBatchID;
					// a false result and an exception both end as an error toast.
					boolean status = getInteractorReceipt.getReciptList(
							SharedObjects.CURRENT_USERS_OBJECTS, 0, batchID,
							requestStatusName);
					if (status)
						receiptDownloadStatus = true;
					else
						receiptDownloadStatus = false;
				} catch (Exception e) {
					receiptDownloadStatus = false;
					e.printStackTrace();
				}

				getReceiptHandler.sendEmptyMessage(0);
			}
		};
		getReceiptThred.start();
	}

	private Handler getRequestDetailsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Re-enables chat, which was disabled while the details loaded.
			progressBar.setVisibility(View.GONE);
			BTN_Chat.setEnabled(true);
			// The connection is checked when the message arrives, not when the download ran. With
			// no connection, only a toast is shown and the pager stays without an adapter.
			if (SharedObjects.checkInternetConnection(Details.this)) {
				// A failed download still builds the tabs after this toast.
				if (!getStepsDetailsStatus)
					Toast.makeText(Details.this,
							LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_LONG).show();
				pagerTabStrip.setVisibility(View.VISIBLE);
				fragments = new ArrayList<Fragment>();
				StepsOfProvidesDetails StepsOfProvidesDetails = new StepsOfProvidesDetails();
				fragments.add(StepsOfProvidesDetails);
				ExpandableListGroups StepDetails = new ExpandableListGroups();
				fragments.add(StepDetails);
				viewPager.setAdapter(new TabsPagerAdapter(
						getSupportFragmentManager(), fragments, tabtitles));

			} else
				Toast.makeText(Details.this,
						LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();

		}
	};

	public void showProgressBarForGetRequestDetails() {

		// progressBar is looked up only here, so only this path and its handler use it.
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		progressBar.setVisibility(View.VISIBLE);

		BTN_Chat.setEnabled(false);
		Thread getRequestDetailsThredo = new Thread() {
			@Override
			public void run() {
				try {
					// Fetches the details text by request id, request key and step key. It hands
					// the text to getProviderRequestDetails with the current user's id; an
					// exception from either step counts as failure.
					GetRequest getRequest = new GetRequest(Details.this);
					String details = getRequest.getRequestDetails(
							SharedObjects.CURRENT_USERS_OBJECTS, requestId, 0,
							requestIDPK, stepIDPK);
					getProviderRequestDetails
							.examineJSONFileForRequestDetails(details,
									requestIDPK,
									SharedObjects.CURRENT_USERS_OBJECTS.UserID);
					getStepsDetailsStatus = true;
				} catch (Exception e) {
					getStepsDetailsStatus = false;
				}

				getRequestDetailsHandler.sendEmptyMessage(0);

			}
		};
		getRequestDetailsThredo.start();
	}
}
