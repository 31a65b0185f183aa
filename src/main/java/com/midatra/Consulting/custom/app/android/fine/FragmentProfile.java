package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshExpandableListView;
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetDraftRequestServiceAttributeListAsJSON;
import com.midatra.actware.roid.services.GetProfile;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.actware.roid.services.MaintainProfileAttributeList;
import com.midatra.actware.roid.services.PostProcessItemQRRequest;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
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
 * ExpandableListActivity supplies the expandable list, setListAdapter and the onChildClick
 * callback used below. The View.OnClickListener side serves the Up, Submit and RquestBtn views,
 * and onClick tells them apart by view id.
 */
public class FragmentProfile extends ExpandableListActivity implements View.OnClickListener {

	/**
	 * Taken from SharedContent.db in onCreate. Every query and update in this class goes through
	 * it, including those run on worker threads and in dialog callbacks.
	 */
	SQLiteDatabase db = null;
	/**
	 * Cursor over this user's ProfileGroups rows, obtained in onCreate and handed to
	 * startManagingCursor so the activity lifecycle manages it.
	 */
	Cursor model = null;
	/**
	 * Filters the UserIdFk queries in getAll, ifHasEditableAttributes, convertAttributrsToJSON and
	 * getFileStreamSaver. It starts as the UserID preference, is replaced by the intent's user ID
	 * when one is given, and becomes -1001 in QR mode while online.
	 */
	int userID;
	/**
	 * Passed as the ID argument to downloadFile and getFileName, and stored as AttID when
	 * viewAttachedFile inserts an Attachments row.
	 */
	int ID;
	/**
	 * myProgressDialog is shared by every blocking operation. Each showProgressBar... method
	 * stores its dialog here, and the Handler signalled by that method's thread dismisses it.
	 */
	ProgressDialog myProgressDialog = null, myProgressDialog2 = null;
	/**
	 * Only its getAttributesID result is read, to pick the List rows shown in dialog 9.
	 */
	MediaClass media = new MediaClass();
	/**
	 * Looked up only when isForQR is 0. GetDataTask checks isForQR before calling
	 * onRefreshComplete because this stays null in QR mode.
	 */
	PullToRefreshExpandableListView pullToRefreshView = null;
	ImageView BTN_Up = null;
	CustomImageView BTN_EditProfile = null, RquestBtn = null;
	TextView TV_Title = null;
	ImageView imageProfile = null;
	/**
	 * Both come from the intent extras. When both are 0, onCreate treats the screen as the
	 * signed-in account's own profile. Otherwise UserID replaces userID and the cached rows for it
	 * are deleted before a fresh load.
	 */
	int UserID = 0, interactorId = 0;
	/**
	 * storagePath is a URL pattern from the StoragePath preference in which "?" marks where a
	 * relative path goes. imagePath is the profile image path from the intent and is inserted at
	 * that mark.
	 */
	String storagePath = "", imagePath = "";
	/**
	 * Set by the worker in showProgressBarForGetInteractorList from getInteractorAttributeList and
	 * forced to false when isForQR is 1. While it is true, handlerForGetInteractorListResult
	 * rebuilds the list; while false, it shows ServerDown.
	 */
	boolean loadInterActoeListStatus = true;
	/**
	 * Loads the URLs shown by ImagePagerAdapter into its image views.
	 */
	ImageLoader imageLoader;
	/**
	 * Group cursor behind the current adapter. It is replaced, not refreshed, whenever the adapter
	 * is rebuilt.
	 */
	Cursor groupCursor = null;
	int mGroupIdColumnIndex;
	/**
	 * The adapter currently set on the list. Its getChildView and getGroupView read group and
	 * child cursors back through this field.
	 */
	MySimpleCursorTreeAdapter mscta = null;
	/**
	 * Shows the localized NoRecords text when the list count is 0 and is blanked otherwise.
	 */
	TextView noRecord = null;
	/**
	 * Maps a lower-case extension without its dot to a MIME type. doFormatDictionary fills it,
	 * completeActionUsing uses it for the viewer intent, and putForAzure uses it for the upload
	 * Content-type.
	 */
	HashMap<String, String> formatDictionary = new HashMap<String, String>();
	/**
	 * Popup shown over a tapped attachment row. declirationPupupDialog builds it and its two items
	 * afresh on each attachment tap.
	 */
	QuickAction quickAction = null;
	ActionItem ViewAttachedFile, saveToDocs;
	/**
	 * filePathValue is the tapped row's Value, either a storage key or a URL. originalName is its
	 * AttShowValue text. Both are used to name and locate the local copy of an attachment.
	 */
	String filePathValue = "", originalName = "", attName = "";
	/**
	 * Profile image fetched by the worker thread in showProgressBarForGetInteractorList and set on
	 * imageProfile by handlerForGetInteractorListResult.
	 */
	Drawable image = null;
	/**
	 * Built once in onCreate and applied to the list so rows fade and slide in when the list is
	 * laid out.
	 */
	LayoutAnimationController controller = null;
	GetProfile getProfile = null;
	/**
	 * Read from the AnyClass preference. A value of 2 or 3 makes the cart dialog's Done button
	 * pass IsAsAgent 1 to MyCart.
	 */
	int AnyClass = 0;
	/**
	 * Written by the download threads just before they signal handler3 or handler5, which pick
	 * their toast from it.
	 */
	boolean fileRetrievingStatus;
	/**
	 * One JSON object text per editable attribute, filled by convertAttributrsToJSON through
	 * allArrays and joined by attToArrays into JSONValues.
	 */
	Object[] allArra;
	ExpandableListAdapter mAdapter;
	String mChosenFile;

	/**
	 * Copied from the tapped UserProfile row in onChildClick. Regex is applied with
	 * String.matches, so the whole entered text must match it. Hint is the warning shown when it
	 * does not. textViewValueOfDialog is the attribute name used as a dialog and screen title.
	 */
	String Regex = "", Hint = "", textViewValueOfDialog = "", value = "", extendedValue = "";

	/**
	 * Also loaded per tapped row in onChildClick. IdOfAttributesPK is the UserProfile _id that
	 * every edit in this class writes to. isRequired chooses between the Required and None
	 * placeholders when a value is cleared.
	 */
	int isRequired, IdOfAttributesPK, dataTypeID, AttTypeID;

	/**
	 * Seeded with today's date in onCreate and used as the start date of the date picker.
	 */
	private int mYear, mMonth, mDay;

	/**
	 * Seeded with the current time in onCreate. The time picker reads a fresh Calendar instead.
	 */
	int mHour, mMinute;

	/**
	 * Per-row download URL pattern. When it is non-blank and not "null", downloadFile builds the
	 * URL from it instead of from storagePath.
	 */
	String prefix = "";

	/**
	 * Request codes for the file picker and the camera; onActivityResult branches on them.
	 */
	int REQUEST_CODE = 1, REQUEST_CODE_CAMERA = 2;

	/**
	 * Stream over the file picked in onActivityResult, read fully into a buffer there.
	 */
	InputStream stream = null;

	ImageHelper IMH = new ImageHelper();

	String listValue = "";

	/**
	 * Dialog ids passed to showDialog and resolved in onCreateDialog. The list dialog uses the
	 * literal id 9.
	 */
	final int SHOE_DOCS_DIALOG = 6;

	final int DIALOG_YES_NO_MESSAGE = 7;

	private File DocsPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/");
	final int DATE_DIALOG_ID = 3, TIME_DIALOG_ID = 5, DIALOG_TEXT_ENTRY = 1, DIALOG_NUMBER_ENTRY = 2,
			DIALOG_TEXT_FREE_ENTRY = 4;

	final int DIALOG_CART = -10;

	String listName = "";

	Cursor RetrieveFromList = null;

	/**
	 * Container URL read from the CreateContainer response. putForAzure inserts each blob name
	 * just before its "?".
	 */
	String azureURLToSend = "";

	/**
	 * Set by getAzureURL and putForAzure. handler2 shows SimplySavedIt only when both are still
	 * true.
	 */
	boolean getAzureURLStatus = true, putForAzureStatus = true;

	/**
	 * Kept across recreation under the key yourObject by onSaveInstanceState and onCreate.
	 */
	Parcelable mYourObject;

	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;

	ProgressBar progressBar = null;

	int originalUserID = 0;

	String AttGroupName = "";

	/**
	 * Header holding the image pager and its circle indicator. addHeaderIfAsAgent inflates it and
	 * viewPager adds it above the list.
	 */
	View headerList;
	ViewPager pager;
	CirclePageIndicator mIndicator;
	/**
	 * Image URLs for the pager, profile image first and QR image second, with blank entries left
	 * out.
	 */
	ArrayList<String> pics;

	/**
	 * Intent extra; 1 switches the screen to QR mode. In QR mode the edit button is hidden,
	 * pull-to-refresh is not wired, and temporary -1001 rows are deleted on leaving.
	 */
	int isForQR = 0;

	/**
	 * Intent extra. The values 4, 5 and 6 mean preview: the title becomes Preview and, in
	 * initialComponentDec, the edit button is hidden.
	 */
	String op = "";

	/**
	 * String preferences compared case-insensitively with "true" and "false". IsRequestable
	 * decides whether the request button is shown; IsQuickScan decides which Handler the request
	 * thread signals.
	 */
	String IsQuickScan = "", IsRequestable = "";

	/**
	 * Item id posted by PostProcessItemQRRequestMethod; read from the itemID preference in QR
	 * mode.
	 */
	int itemID = 0;

	boolean isAddToCart = false;

	/**
	 * Raw response text of the QR item request. Success is recognised by the text
	 * ProcessItemQRRequestResult appearing in it.
	 */
	String PostProcessItemQRRequestResult = "";

	/**
	 * Read from the ServiceIdActual preference in onCreate. It is sent to Attributes and passed to
	 * examineJSONFileForAllAttriputes.
	 */
	int ServiceIdActual = 0;

	boolean isFromCart = false;

	/**
	 * Holds the negation of the response's IsPhantom flag and is sent to Attributes as both
	 * isRequestableQR and isRequestable.
	 */
	boolean IsPhantom = false;

	/**
	 * True when the response's InterCompanyServiceID is non-zero.
	 */
	boolean isInterCompany = false;

	int AttributePagesCount = 0;

	int InterCompanyServiceID = 0;

	int AssetsIdFromPref = 0;

	int ItemsIdFromPref = 0;

	boolean isAsPublic = false;

	/**
	 * Read from the InteractorID preference in QR mode.
	 */
	int InteractorID = 0;

	int isAsAgent = 0;

	/**
	 * Keeps userID from before QR mode swaps userID to -1001.
	 */
	int LastUserID = 0;

	/**
	 * Intent extra. In QR mode it chooses MainAccounts rather than HomePageActivity as the screen
	 * to return to, and it is forwarded to Attributes and MyCart.
	 */
	boolean PublicQR = false;

	GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON = null;

	PostProcessItemQRRequest postProcessItemQRRequest = null;

	/**
	 * Runs on the main thread once a non-quick-scan request thread has finished, whether or not it
	 * succeeded. It finishes this activity before starting Attributes, so going back from
	 * Attributes does not return here. The service, page and inter-company values in the bundle
	 * are the fields as they stand when the message arrives.
	 */
	private Handler IsNotQuickScanhandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {

			myProgressDialog.dismiss();

			finish();
			Intent i = new Intent(FragmentProfile.this, Attributes.class);
			Bundle bundle = new Bundle();
			bundle.putInt("ServiceID", ServiceIdActual);
			bundle.putString("Title", "Title");
			bundle.putBoolean("isAddToCartQR", isAddToCart);
			bundle.putBoolean("isFromQR", true);
			bundle.putBoolean("PublicQR", PublicQR);
			bundle.putBoolean("isRequestableQR", IsPhantom);
			bundle.putBoolean("isRequestable", IsPhantom);
			bundle.putBoolean("isInterCompany", isInterCompany);
			bundle.putString("Description", "");
			bundle.putString("ImagePath", "");
			bundle.putInt("AttributePagesCount", AttributePagesCount);
			bundle.putInt("InterCompanyServiceID", InterCompanyServiceID);
			i.putExtras(bundle);
			startActivity(i);
		}
	};

	/**
	 * Main-thread end of the quick-scan request. The IsAddToCart preference is read again here
	 * rather than taken from the field, so it reflects whatever value was last stored.
	 */
	private Handler IsQuickScanhandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {

			myProgressDialog.dismiss();
			if (PostProcessItemQRRequestResult.contains("ProcessItemQRRequestResult")) {
				isAddToCart = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getBoolean(
						"IsAddToCart", false);
				// Cart items get the cart dialog. Other items return to an account or home screen
				// in QR mode, or simply close this screen otherwise.
				if (isAddToCart)
					showDialog(DIALOG_CART);
				else {
					if (isForQR == 1) {
						if (PublicQR) {
							// This local shadows the userID field so that both deletes target the
							// -1001 rows written for QR mode.
							int userID = -1001;

							db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='" + userID + "' ");
							db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='" + userID + "' ");
							Intent i = new Intent(FragmentProfile.this, MainAccounts.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(i);
						} else {
							int userID = -1001;

							db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='" + userID + "' ");
							db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='" + userID + "' ");
							Intent i = new Intent(FragmentProfile.this, HomePageActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Bundle bun = new Bundle();
							bun.putInt("PageID", 1);
							i.putExtras(bun);
							startActivity(i);
						}
					} else
						finish();
					// Shown after the navigation or finish above, so the toast appears over
					// whichever screen comes next.
					Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("SimplyRequestMSG"),
							Toast.LENGTH_SHORT).show();
				}
			} else
				Toast.makeText(FragmentProfile.this, PostProcessItemQRRequestResult, Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * End of downloadeToDocs: reports failure or AddedItMSG according to fileRetrievingStatus.
	 */
	private Handler handler3 = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			myProgressDialog.dismiss();

			if (!fileRetrievingStatus)
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();

			else
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("AddedItMSG"), Toast.LENGTH_SHORT)
						.show();

		}
	};

	String responseResultForGetList = "";

	/**
	 * Main-thread end of the profile load. The edit button is re-enabled first, and GetDataTask
	 * closes the pull-to-refresh indicator on every path.
	 */
	private Handler handlerForGetInteractorListResult = new Handler() {
		@Override
		public void handleMessage(final Message msg) {

			progressBar.setVisibility(View.GONE);
			BTN_EditProfile.setEnabled(true);
			// GetDataTask does no work in the background. Its onPostExecute runs on the main
			// thread and calls onRefreshComplete.
			new GetDataTask().execute();
			if (!checkInternetConnection())
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();
			else if (loadInterActoeListStatus) {
				// Only a non-empty imagePath that is not the text null puts the fetched drawable
				// on the profile icon.
				if (!imagePath.equals("") && !imagePath.equalsIgnoreCase("null"))
					imageProfile.setImageDrawable(image);

				// The worker replaced the database rows, so a new group cursor and adapter are
				// built instead of reusing the old ones.
				groupCursor = getAll(db);

				mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");

				mscta = new MySimpleCursorTreeAdapter(FragmentProfile.this, groupCursor, R.layout.expandable_list_custom,

				new String[] { "AttGroupName" }, new int[] { R.id.txtHeader },

				R.layout.not_editable_expandable_child, new String[] { "Name", "AttShowValue" }, new int[] {
						R.id.textName, R.id.textValue });

				// Setting a new adapter discards the previous expansion state, so group 0 is
				// expanded again.
				setListAdapter(mscta);

				getExpandableListView().expandGroup(0);

				getExpandableListView().setGroupIndicator(null);

				getExpandableListView().setLayoutAnimation(controller);

				// The edit button stays enabled only if at least one shown row of this user is
				// requester-editable.
				if (ifHasEditableAttributes())
					BTN_EditProfile.setEnabled(true);
				else
					BTN_EditProfile.setEnabled(false);

				if (getExpandableListView().getCount() == 0)
					noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				else
					noRecord.setText("");
			} else
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT)
						.show();
		}
	};

	/**
	 * End of the viewer download. It only reports failure, because on success the viewer is opened
	 * from the worker thread through runOnUiThread.
	 */
	private Handler handler5 = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			myProgressDialog.dismiss();

			if (!fileRetrievingStatus)
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Writes the picked date as day/month/year without zero padding, after checking it against the
	 * row's Regex. For day 5 and monthOfYear 2 the text is 5/3/ followed by the year.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {

			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// DatePicker months start at 0, so 1 is added before formatting.
			mMonth = mMonth + 1;
			String dateFormat = mDay + "/" + mMonth + "/" + year;

			if (dateFormat.matches(Regex)) {
				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("AttShowValue", dateFormat);
				// The same text goes to AttShowValue, which is shown, and to Value, which is sent,
				// through two separate updates of the row.
				db.update("UserProfile", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

				ContentValues dataToInsert2 = new ContentValues();
				dataToInsert2.put("Value", dateFormat);
				db.update("UserProfile", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

				// Re-queries and rebuilds the list so the new text appears at once.
				callTheSameClass();
			} else
				alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
		}
	};

	/**
	 * Writes hour:minute without zero padding, such as 9:5 for five past nine. The 24-hour picker
	 * is created in onCreateDialog.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker view, final int hourOfDay, final int minute) {
			String timeFormat = hourOfDay + ":" + minute;
			if (timeFormat.matches(Regex)) {
				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("AttShowValue", timeFormat);
				db.update("UserProfile", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

				ContentValues dataToInsert2 = new ContentValues();
				dataToInsert2.put("Value", timeFormat);
				db.update("UserProfile", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

				callTheSameClass();
			} else
				alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);
		}
	};

	String responseResultForGetListDialog = "";

	/**
	 * Runs after showProgressBar's list download, successful or not, and opens list dialog 9 over
	 * whatever List rows exist.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			myProgressDialog.dismiss();
			showDialog(9);
		}
	};

	String JSONValues = "";

	/**
	 * End of showProgressBarForSetChanges11. Connectivity is checked first, then both upload flags
	 * decide between the saved and ServerDown messages.
	 */
	private Handler handler2 = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			myProgressDialog.dismiss();
			if (checkInternetConnection()) {
				if (putForAzureStatus && getAzureURLStatus)
					Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("SimplySavedIt"),
							Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("ServerDown"),
							Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_SHORT).show();

		}
	};

	boolean getRecordStatus = false;

	/**
	 * Runs after the record attribute list is fetched and opens AttributesOfRecords read-only for
	 * the tapped row, or reports ServerDown.
	 */
	private Handler handler6 = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			myProgressDialog.dismiss();

			if (getRecordStatus) {
				Intent intent = new Intent(FragmentProfile.this, AttributesOfRecords.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isEditMode", false);
				bundle.putInt("AttributesIDPK", IdOfAttributesPK);
				bundle.putInt("ServiceID", -110);
				bundle.putInt("IntercompanyID", 0); 
				bundle.putString("Title", textViewValueOfDialog);
				intent.putExtras(bundle);
				startActivity(intent);
			} else
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG)
						.show();
		}
	};

	/**
	 * Wires the views, loads the mode from the intent and preferences, starts the profile or QR
	 * load, and builds the first adapter from the rows already in the database. The background
	 * load later rebuilds that adapter through handlerForGetInteractorListResult.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the keyboard hidden on entry; the screen has no text input of its own.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		imageLoader = new ImageLoader(this);

		// setContentView must come before initialComponentDec, because that method looks its views
		// up with findViewById.
		setContentView(R.layout.profile);

		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

		// The database comes from the shared holder and must be open before any of the queries
		// below run.
		db = SharedContent.db;

		getProfile = new GetProfile(FragmentProfile.this, db);

		// Runs while op still holds its initial empty text, because op is read from the intent
		// further down.
		initialComponentDec();

		doFormatDictionary();

		// Creates IN4Docs if needed and caches its file names for the documents dialog.
		loadFileList();

		model = getAll(db);

		startManagingCursor(model);

		// The launching intent must carry extras: the getString and getInt calls below use this
		// bundle without a null check.
		Bundle bundle = this.getIntent().getExtras();

		op = bundle.getString("op");

		// A null op gives the MyProfile title and 4, 5 or 6 give Preview. Any other op leaves the
		// title from the layout.
		if (op != null) {

			if (op.equalsIgnoreCase("4") || op.equalsIgnoreCase("5") || op.equalsIgnoreCase("6"))
				TV_Title.setText(LanguageAndThemeHelper.getValue("Preview"));

		} else
			TV_Title.setText(LanguageAndThemeHelper.getValue("MyProfile"));

		if (savedInstanceState != null)
			mYourObject = savedInstanceState.getParcelable("yourObject");

		// The StoragePath pattern is needed by both the image fetch and downloadFile; a missing
		// preference leaves storagePath null.
		storagePath = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getString("StoragePath",
				null);

		UserID = bundle.getInt("userInterActorIDPK");
		interactorId = bundle.getInt("interactorID");
		imagePath = bundle.getString("imagePath");
		isForQR = bundle.getInt("isForQR", 0);
		PublicQR = bundle.getBoolean("PublicQR");

		// QR mode takes the item, service and cart settings that were stored in preferences before
		// this screen was opened.
		if (isForQR == 1) {
			IsQuickScan = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getString("IsQuickScan",
					"");
			IsRequestable = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getString(
					"IsRequestable", "");
			itemID = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getInt("itemID", 0);
			isAddToCart = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getBoolean(
					"IsAddToCart", false);
			ServiceIdActual = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getInt(
					"ServiceIdActual", 0);
			ItemsIdFromPref = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getInt(
					"ItemsIdFromPref", 0);
			InteractorID = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getInt("InteractorID",
					0);
			InterCompanyServiceID = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getInt(
					"intercompanyServiceIDPKTobeCatalogFK", 0);
		}

		AnyClass = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getInt("AnyClass", 0);
		userID = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getInt("UserID", 0);

		// originalUserID keeps the signed-in account before userID is replaced by the viewed user
		// or -1001; getInteractorAttributeList receives both.
		originalUserID = userID;

		// Rows -10 and -11 supply the two image URLs for the pager header. If either row is
		// missing the exception is swallowed and no header is added.
		if (isForQR == 1) {
			try {
				Cursor userImage = db.rawQuery("SELECT * FROM  UserProfile WHERE _id=-10", null);
				userImage.moveToFirst();

				String userImageSTR = userImage.getString(userImage.getColumnIndex("AttShowValue"));

				Cursor qrImage = db.rawQuery("SELECT * FROM  UserProfile WHERE _id=-11", null);
				qrImage.moveToFirst();

				String qrImageSTR = qrImage.getString(qrImage.getColumnIndex("AttShowValue"));

				viewPager(qrImageSTR, userImageSTR);
			} catch (Exception e) {

			}

			// Online, userID and interactorId become -1001 so that every later query reads the
			// rows written for QR mode. Offline, they keep their values and only a toast is shown.
			if (checkInternetConnection()) {
				LastUserID = userID;
				userID = -1001;
				interactorId = -1001;
			} else {
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
						Toast.LENGTH_LONG).show();
			}

		} else {

			// Own profile: the load runs only when checkIfProfileLoaded reports true, that is when
			// the account row's IsProfileLoaded is not 1.
			if (UserID == 0 && interactorId == 0) {

				interactorId = 0;

				if (checkInternetConnection()) {
					if (checkIfProfileLoaded())
						showProgressBarForGetInteractorList();
				} else {
					Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
							Toast.LENGTH_LONG).show();
				}

			} else {

				// Another user's profile: that user's cached groups and attributes are deleted
				// first so the fresh load does not mix with old rows.
				userID = UserID;

				if (checkInternetConnection()) {
					db.execSQL("DELETE FROM ProfileGroups WHERE UserIdFk='" + userID + "' ");
					db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='" + userID + "' ");

					showProgressBarForGetInteractorList();
				} else {
					Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("ConnectionMSG"),
							Toast.LENGTH_LONG).show();
				}
			}
		}

		// Must exist before any tap, because onChildClick calls it directly for Record and
		// RecordSet attributes.
		attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(FragmentProfile.this, db);

		// Outside QR mode the pull-to-refresh view is looked up and a load is started here as
		// well.
		if (isForQR == 0) {
			pullToRefreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_refresh_expandable_list);
			showProgressBarForGetInteractorList();
		}

		// Built from the rows present right now. Until the background load ends the list shows
		// cached data, or nothing.
		groupCursor = getAll(db);

		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");

		// Each row fades in over 50 ms while sliding down from one row-height above over 150 ms.
		// With a delay of 0.5, each next row starts after half of the animation's duration.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(50);
		set.addAnimation(animation);

		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
		);
		animation.setDuration(150);
		set.addAnimation(animation);

		controller = new LayoutAnimationController(set, 0.5f);

		mscta = new MySimpleCursorTreeAdapter(this, groupCursor, R.layout.expandable_list_custom,

		new String[] { "AttGroupName" }, new int[] { R.id.txtHeader },

		R.layout.not_editable_expandable_child, new String[] { "Name", "AttShowValue" }, new int[] { R.id.textName,
				R.id.textValue });

		setListAdapter(mscta);

		// Opens the first three groups. setListAdapter discards expansion state, so
		// callTheSameClass repeats these calls after every rebuild.
		getExpandableListView().expandGroup(0);

		getExpandableListView().expandGroup(1);

		getExpandableListView().expandGroup(2);

		getExpandableListView().setGroupIndicator(null);

		getExpandableListView().setLayoutAnimation(controller);

		// In QR mode editing is hidden, and the request button appears only when IsRequestable is
		// the text true.
		if (isForQR == 1) {
			BTN_EditProfile.setVisibility(View.GONE);
			if (IsRequestable.equalsIgnoreCase("true")) {
				RquestBtn.setVisibility(View.VISIBLE);
				RquestBtn.setOnClickListener(this);
				BTN_EditProfile.setVisibility(View.GONE);
				RquestBtn.setEnabled(true);
			} else {
				RquestBtn.setVisibility(View.GONE);
				RquestBtn.setEnabled(false);
			}
		}

		else if (ifHasEditableAttributes())
			BTN_EditProfile.setEnabled(true);
		else
			BTN_EditProfile.setEnabled(false);

		if (getExpandableListView().getCount() == 0)
			noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		else
			noRecord.setText("");

		// Outside QR mode a pull re-runs the same profile load. The ComposeAttgroup table is then
		// emptied.
		if (isForQR == 0) 
		{
			pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
				public void onRefresh() {
					showProgressBarForGetInteractorList();
				}
			});
			
			db.delete("ComposeAttgroup", null, null);
			
			
		}
		
	}

	/**
	 * Inflates the pager header and finds its pager and indicator. viewPager calls it first
	 * because it uses both views.
	 */
	public void addHeaderIfAsAgent() {

		LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

		headerList = inflater.inflate(R.layout.agent_profile_header, null, false);

		pager = (ViewPager) headerList.findViewById(R.id.pager);

		mIndicator = (CirclePageIndicator) headerList.findViewById(R.id.indicator);
	}

	/**
	 * The header is added only when at least one URL is non-blank. For example a blank profile URL
	 * and a QR URL q give pics = [q] and a one-page pager. The adapter is set even when pics is
	 * empty.
	 */
	public void viewPager(String QRImage, String profileIMG) {

		addHeaderIfAsAgent();

		pics = new ArrayList<String>();

		if (profileIMG.trim().length() > 0)
			pics.add(profileIMG);
		if (QRImage.trim().length() > 0)
			pics.add(QRImage);

		if (QRImage.trim().length() > 0 || profileIMG.trim().length() > 0)
			getExpandableListView().addHeaderView(headerList);

		pager.setAdapter(new ImagePagerAdapter(pics));

		mIndicator.setViewPager(pager);

	}

	/**
	 * One handler for three buttons: Up leaves the screen, Submit opens the editable profile,
	 * RquestBtn posts the QR request.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.Up:
			// Leaving QR mode deletes the -1001 rows and clears the back stack down to
			// MainAccounts or HomePageActivity page 1. Otherwise the screen just finishes.
			if (isForQR == 1) {
				if (PublicQR) {
					int userID = -1001;

					db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='" + userID + "' ");
					db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='" + userID + "' ");
					Intent i = new Intent(this, MainAccounts.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				} else {
					int userID = -1001;

					db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='" + userID + "' ");
					db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='" + userID + "' ");
					Intent i = new Intent(this, HomePageActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Bundle bun = new Bundle();
					bun.putInt("PageID", 1);
					i.putExtras(bun);
					startActivity(i);
				}
			}

			else
				finish();
			break;

		// Passes the same user IDs and image path on to MyEditableProfile, then empties the List
		// table so value lists are loaded again.
		case R.id.Submit:
			Intent intent = new Intent(this, MyEditableProfile.class);
			Bundle bun = new Bundle();
			bun.putInt("userInterActorIDPK", UserID);
			bun.putInt("interactorID", interactorId);
			bun.putString("imagePath", imagePath);
			bun.putInt("isTheSameClass", 0);
			intent.putExtras(bun);
			startActivity(intent);
			db.delete("List", null, null);
			break;

		case R.id.RquestBtn:
			// Both service objects must exist before the request thread starts, because the thread
			// uses them.
			postProcessItemQRRequest = new PostProcessItemQRRequest(FragmentProfile.this);
			getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(
					FragmentProfile.this, db);
			showProgressBarForIsQuickScan();

			break;
		}
	}

	/**
	 * Posts the request for itemID on a worker thread, stores the parsed request settings, and
	 * hands the QRDTO text to examineJSONFileForAllAttriputes. The handler is signalled after the
	 * try, so it runs even when a call fails.
	 */
	public void showProgressBarForIsNotQuickScan() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					PostProcessItemQRRequestResult = postProcessItemQRRequest.PostProcessItemQRRequestMethod(itemID,
							true);

					getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(
							FragmentProfile.this, db);

					SetAllValuesGoingtoAttributesActivity(PostProcessItemQRRequestResult);

					JSONObject allResponseResult = new JSONObject(PostProcessItemQRRequestResult);
					String hf = "";

					// When the key is missing, hf stays empty and examineJSONFileForAllAttriputes
					// is still called with that empty text.
					if (PostProcessItemQRRequestResult.contains("ProcessItemQRRequestResult")) {
						String convertToJSON = allResponseResult.getString("ProcessItemQRRequestResult");
						JSONObject RequestAddResult = new JSONObject(convertToJSON);
						hf = RequestAddResult.getString("QRDTO");
						JSONObject RequestDTOToJSON = new JSONObject(hf);
					}

					getDraftRequestServiceAttributeListAsJSON.examineJSONFileForAllAttriputes(hf, ServiceIdActual, 0);

				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				IsNotQuickScanhandler.sendEmptyMessage(0);
			}

			// The result's inner object is itself a JSON string. RequestDTO is taken when its text
			// contains that word, otherwise QRDTO. AddToCart and the IDs go to preferences, and
			// commit writes each one before returning.
			private void SetAllValuesGoingtoAttributesActivity(String responseResult) throws JSONException {
				JSONObject jsonObject = new JSONObject(responseResult);
				String RequestDTO = "", convertToJSON;
				convertToJSON = jsonObject.getString("ProcessItemQRRequestResult");
				JSONObject RequestAddResult = new JSONObject(convertToJSON);
				if (convertToJSON.contains("RequestDTO"))
					RequestDTO = RequestAddResult.getString("RequestDTO");
				else if (convertToJSON.contains("QRDTO"))
					RequestDTO = RequestAddResult.getString("QRDTO");
				JSONObject RequestDTOToJSON = new JSONObject(RequestDTO);

				boolean IsAddToCart = RequestDTOToJSON.getBoolean("AddToCart");

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putBoolean("IsAddToCart", IsAddToCart).commit();

				int ServiceIdActual = RequestDTOToJSON.getInt("ServiceID");

				// Stored negated, so a response IsPhantom of false makes the item requestable.
				IsPhantom = !RequestDTOToJSON.getBoolean("IsPhantom");

				int ItemsIdFromPref = RequestDTOToJSON.getInt("ItemID");

				AttributePagesCount = RequestDTOToJSON.getInt("AttributePagesCount");

				isAsPublic = false;

				int InteractorID = RequestDTOToJSON.getInt("InteractorID");

				isAsAgent = 0;

				int InterCompanyServiceID = RequestDTOToJSON.getInt("InterCompanyServiceID");

				// A service ID of 0 means no inter-company service; any other value sets
				// isInterCompany.
				if (InterCompanyServiceID == 0)
					isInterCompany = false;
				else
					isInterCompany = true;

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putInt("ServiceIdActual", ServiceIdActual).commit();

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putInt("ItemsIdFromPref", ItemsIdFromPref).commit();

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putInt("InteractorID", InteractorID).commit();

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putInt("intercompanyServiceIDPKTobeCatalogFK", InterCompanyServiceID).commit();
			}
		}.start();
	}

	/**
	 * Always posts the request. The response is parsed into settings and draft attributes only
	 * when IsQuickScan is false. The two IsQuickScan values decide which Handler ends the
	 * operation.
	 */
	public void showProgressBarForIsQuickScan() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					// The inner catches handle the declared exceptions. The outer catch takes any
					// other exception, so the Handler message below is still sent.
					try {
						PostProcessItemQRRequestResult = postProcessItemQRRequest.PostProcessItemQRRequestMethod(
								itemID, true);

						if (IsQuickScan.equalsIgnoreCase("false")) {

							getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(
									FragmentProfile.this, db);

							SetAllValuesGoingtoAttributesActivity(PostProcessItemQRRequestResult);

							JSONObject allResponseResult = new JSONObject(PostProcessItemQRRequestResult);
							String hf = "";

							if (PostProcessItemQRRequestResult.contains("ProcessItemQRRequestResult")) {
								String convertToJSON = allResponseResult.getString("ProcessItemQRRequestResult");
								JSONObject RequestAddResult = new JSONObject(convertToJSON);
								hf = RequestAddResult.getString("QRDTO");
								JSONObject RequestDTOToJSON = new JSONObject(hf);
							}

							getDraftRequestServiceAttributeListAsJSON.examineJSONFileForAllAttriputes(hf,
									ServiceIdActual, 0);

						}
					}

					catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (IsQuickScan.equalsIgnoreCase("true"))
					IsQuickScanhandler.sendEmptyMessage(0);
				else if (IsQuickScan.equalsIgnoreCase("false"))
					IsNotQuickScanhandler.sendEmptyMessage(0);
			}

			// Same parsing as the copy in showProgressBarForIsNotQuickScan: it picks RequestDTO or
			// QRDTO, stores AddToCart and the IDs in preferences, and sets the IsPhantom, page
			// count and inter-company fields.
			private void SetAllValuesGoingtoAttributesActivity(String postProcessItemQRRequestResult)
					throws JSONException {
				JSONObject jsonObject = new JSONObject(postProcessItemQRRequestResult);
				String RequestDTO = "", convertToJSON;
				convertToJSON = jsonObject.getString("ProcessItemQRRequestResult");
				JSONObject RequestAddResult = new JSONObject(convertToJSON);
				if (convertToJSON.contains("RequestDTO"))
					RequestDTO = RequestAddResult.getString("RequestDTO");
				else if (convertToJSON.contains("QRDTO"))
					RequestDTO = RequestAddResult.getString("QRDTO");
				JSONObject RequestDTOToJSON = new JSONObject(RequestDTO);
				boolean IsAddToCart = RequestDTOToJSON.getBoolean("AddToCart");

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putBoolean("IsAddToCart", IsAddToCart).commit();

				int ServiceIdActual = RequestDTOToJSON.getInt("ServiceID");

				IsPhantom = !RequestDTOToJSON.getBoolean("IsPhantom");

				int ItemsIdFromPref = RequestDTOToJSON.getInt("ItemID");

				AttributePagesCount = RequestDTOToJSON.getInt("AttributePagesCount");

				isAsPublic = false;

				int InteractorID = RequestDTOToJSON.getInt("InteractorID");

				isAsAgent = 0;

				int InterCompanyServiceID = RequestDTOToJSON.getInt("InterCompanyServiceID");

				if (InterCompanyServiceID == 0)
					isInterCompany = false;
				else
					isInterCompany = true;

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putInt("ServiceIdActual", ServiceIdActual).commit();

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putInt("ItemsIdFromPref", ItemsIdFromPref).commit();

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putInt("InteractorID", InteractorID).commit();

				PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).edit()
						.putInt("intercompanyServiceIDPKTobeCatalogFK", InterCompanyServiceID).commit();
			}

		}.start();
	}

	/**
	 * Looks up the title bar views and sets this activity as their click listener. The request
	 * button starts hidden and is shown later only in QR mode.
	 */
	public void initialComponentDec() {
		RquestBtn = (CustomImageView) findViewById(R.id.RquestBtn);
		RquestBtn.setVisibility(View.GONE);
		BTN_Up = (ImageView) findViewById(R.id.Up);
		BTN_EditProfile = (CustomImageView) findViewById(R.id.Submit);
		BTN_EditProfile.setOnClickListener(this);

		// op is compared here with equalsIgnoreCase, so it must not be null when this runs.
		if (op.equalsIgnoreCase("4") || op.equalsIgnoreCase("5") || op.equalsIgnoreCase("6"))
			BTN_EditProfile.setVisibility(View.GONE);

		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		imageProfile = (ImageView) findViewById(R.id.icon);
		BTN_Up.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
	}

	/**
	 * Saves mYourObject under yourObject; onCreate reads it back from the same key.
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("yourObject", mYourObject);
	}

	// removes the temporary QR profile rows
	public void onDestroy() {

		// Runs on every teardown, including after the Up and request paths, so QR rows never
		// outlive the screen.
		if (isForQR == 1) {
			int userID = -1001;
			db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='" + userID + "' ");
			db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='" + userID + "' ");
		}
		super.onDestroy();
	}

	/**
	 * Does the same cleanup as onDestroy, then finishes directly without the default back
	 * handling.
	 */
	public void onBackPressed() {

		if (isForQR == 1) {
			int userID = -1001;
			db.execSQL("DELETE FROM ProfileGroups WHERE AttGroupID='" + userID + "' ");
			db.execSQL("DELETE FROM UserProfile WHERE UserIdFk='" + userID + "' ");
		}
		finish();

	}

	// to get all records from ProfileGroups
	Cursor getAll(SQLiteDatabase db) {
		// Returns this user's ProfileGroups rows ordered by AttGroupID. Because the return sits in
		// finally, an SQLException still returns, and cur is then null.
		Cursor cur = null;

		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM ProfileGroups WHERE UserIdFk='" + userID + "'  ORDER BY AttGroupID ASC",
					null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			return cur;
		}
	}

	/**
	 * Looks at the UserAccount row of userID and returns true when its IsProfileLoaded is anything
	 * but 1. With several rows the last one decides, and with no row the result is false.
	 */
	public boolean checkIfProfileLoaded() {

		Cursor isProfileLoaded = db.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID + "'", null);

		boolean isLoa = false;

		if (isProfileLoaded != null) {
			while (isProfileLoaded.moveToNext()) {
				if (isProfileLoaded.getInt(isProfileLoaded.getColumnIndex("IsProfileLoaded")) == 1)
					isLoa = false;
				else
					isLoa = true;
			}
		}

		isProfileLoaded.close();

		return isLoa;
	}

	@Override
	public void onLowMemory() {
		Toast.makeText(this, "low memory", Toast.LENGTH_LONG).show();
		super.onLowMemory();
	}

	/**
	 * The id is the child row id, which the cursor adapter takes from UserProfile _id. The row is
	 * copied into the shared fields, then the action is chosen by IsRequesterEditable, ReturnType
	 * and FormatCategoryID.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupsPosition, int childsPosition, long id) {
		// The long id goes through a string to an int, so an id beyond the int range throws
		// NumberFormatException.
		String _id = id + "";
		IdOfAttributesPK = Integer.parseInt(_id);
		final Cursor model = db.rawQuery("SELECT * FROM UserProfile WHERE _id='" + IdOfAttributesPK + "'", null);

		if (model != null) {
			while (model.moveToNext()) {
				// Appending "" turns a null column into the text null, which is why later checks
				// compare against "null".
				extendedValue = model.getString(model.getColumnIndex("ExtendedValue")) + "";
				value = model.getString(model.getColumnIndex("Value")) + "";
				filePathValue = value;
				textViewValueOfDialog = model.getString(model.getColumnIndex("Name")) + "";
				int isRequesterEditable = model.getInt(model.getColumnIndex("IsRequesterEditable"));
				isRequired = model.getInt(model.getColumnIndex("IsRequired"));
				Regex = model.getString(model.getColumnIndex("Regex")) + "";
				Hint = model.getString(model.getColumnIndex("Hint")) + "";
				prefix = model.getString(model.getColumnIndex("Prefix")) + "";
				originalName = model.getString(model.getColumnIndex("AttShowValue")) + "";
				String ReturnType = model.getString(model.getColumnIndex("ReturnType"));
				AttTypeID = model.getInt(model.getColumnIndex("AttributeTypeID"));
				dataTypeID = model.getInt(model.getColumnIndex("FormatCategoryID"));

				if (isRequesterEditable == 1) {

					// A Record with a stored value is decoded and parsed locally before
					// AttributesOfRecords opens; an empty value is fetched from the server first.
					if (ReturnType.equalsIgnoreCase("Record")) {
						if (value.trim().length() != 0 && !value.equalsIgnoreCase("null")) {

							try {
								// Value holds Base64 text of the record JSON; flag 2 is
								// Base64.NO_WRAP.
								byte[] result = Base64.decode(value.getBytes(), 2);
								String valueOfDecodedBytes = new String(result);
								// Parses the decoded JSON into local tables keyed by
								// IdOfAttributesPK and service -110, which AttributesOfRecords
								// then reads with the same keys.
								attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,
										IdOfAttributesPK, -110, false, 0,false);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							Intent intent = new Intent(FragmentProfile.this, AttributesOfRecords.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", false);
							bundle.putInt("AttributesIDPK", IdOfAttributesPK);
							bundle.putInt("ServiceID", -110);
							bundle.putString("Title", textViewValueOfDialog);
							bundle.putInt("IntercompanyID", 0);
							intent.putExtras(bundle);
							startActivity(intent);
						} else
							showProgressBarForGetAttributeTypeRecordAttributeList();
					}

					else if (ReturnType.equalsIgnoreCase("RecordSet")) {
						try {
							if (value.trim().length() != 0 && !value.equalsIgnoreCase("null")) {
								byte[] result = Base64.decode(value.getBytes(), 2);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(
										valueOfDecodedBytes, IdOfAttributesPK, -110, false);
								// Format category 3 also passes an empty ImagePath and
								// returnValueType 3 to RecordSetAttribute.
								if (dataTypeID == 3) {
									Intent intent = new Intent(FragmentProfile.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putString("ImagePath", "");
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -110);
									bundle.putInt("returnValueType", 3);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {

									Intent intent = new Intent(FragmentProfile.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -110);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					else if (ReturnType.equalsIgnoreCase("Attachment")) {

						// The popup and its two items are rebuilt on each tap so items never pile
						// up on one QuickAction.
						declirationPupupDialog();

						// The popup is shown only when Value and ExtendedValue are equal and
						// non-empty. Otherwise the tap does nothing visible.
						if (value.equalsIgnoreCase(extendedValue) && value.length() != 0 && extendedValue.length() != 0) {
							quickAction.addActionItem(ViewAttachedFile);
							quickAction.addActionItem(saveToDocs);

							setOnActionListnerForPopup();
							quickAction.show(v);
						}

					}

					else if (ReturnType.equalsIgnoreCase("location")) {

						Intent intentToLunchMap = new Intent(FragmentProfile.this, ActroidMapsActivity.class);
						Bundle bundle = new Bundle();

						try {
							// ExtendedValue is preferred when Value is non-blank and ExtendedValue
							// has a comma, else Value itself. Text before the first comma is
							// latitude, the rest longitude: 1.5,2.25 gives 1.5 and 2.25. No comma,
							// or text that fails to parse, gives 0.0 for both.
							if (value.trim().length() != 0 && extendedValue.contains(",")) {
								int comaPosition = extendedValue.indexOf(",");
								String latitude = extendedValue.substring(0, comaPosition);
								String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));

							} else if (value.contains(",") && value.trim().length() != 0) {
								int comaPosition = value.indexOf(",");
								String latitude = value.substring(0, comaPosition);
								String longitude = value.substring(comaPosition + 1, value.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));

							} else {
								bundle.putDouble("lati", 0.0);
								bundle.putDouble("long", 0.0);
							}
						} catch (Exception e) {
							bundle.putDouble("lati", 0.0);
							bundle.putDouble("long", 0.0);
						}

						bundle.putInt("AttID_PK", IdOfAttributesPK);
						bundle.putBoolean("isUserProfile", true);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);
					}

					else if (dataTypeID == 7) {
						try {
							showInWebBrowser(value);
						} catch (Exception e) {
							Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("URLFormateError"),
									Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}

					else if (dataTypeID == 8) {
						Intent intent = new Intent(FragmentProfile.this, WebViewAvtivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("htmlContant", value);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);
					} 
					
					else if (dataTypeID == 9) {
						try {
							showInWebBrowser(value);
						} catch (Exception e) {
							Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("URLFormateError"),
									Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}

				}

				else {

				// The read-only branch repeats the editable one, except that RecordSet has no
				// case, the map also gets isEditMode false, and category 12 can dial.
				if (ReturnType.equalsIgnoreCase("Record")) {
					if (value.trim().length() != 0 && !value.equalsIgnoreCase("null")) {

						try {
							byte[] result = Base64.decode(value.getBytes(), 2);
							String valueOfDecodedBytes = new String(result);
							attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,
									IdOfAttributesPK, -110, false, 0,false);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						Intent intent = new Intent(FragmentProfile.this, AttributesOfRecords.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("isEditMode", false);
						bundle.putInt("AttributesIDPK", IdOfAttributesPK);
						bundle.putInt("ServiceID", -110);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putInt("IntercompanyID", 0); 
						intent.putExtras(bundle);
						startActivity(intent);
					} else
						showProgressBarForGetAttributeTypeRecordAttributeList();
				}

				else if (ReturnType.equalsIgnoreCase("Attachment")) {

					declirationPupupDialog();

					if (value.equalsIgnoreCase(extendedValue) && value.length() != 0 && extendedValue.length() != 0) {
						quickAction.addActionItem(ViewAttachedFile);
						quickAction.addActionItem(saveToDocs);

						setOnActionListnerForPopup();
						quickAction.show(v);
					}

				}

				else if (ReturnType.equalsIgnoreCase("location")) {

					Intent intentToLunchMap = new Intent(FragmentProfile.this, ActroidMapsActivity.class);
					Bundle bundle = new Bundle();

					try {
						if (value.trim().length() != 0 && extendedValue.contains(",")) {
							int comaPosition = extendedValue.indexOf(",");
							String latitude = extendedValue.substring(0, comaPosition);
							String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
							bundle.putDouble("lati", Double.parseDouble(latitude));
							bundle.putDouble("long", Double.parseDouble(longitude));

						} else if (value.contains(",") && value.trim().length() != 0) {
							int comaPosition = value.indexOf(",");
							String latitude = value.substring(0, comaPosition);
							String longitude = value.substring(comaPosition + 1, value.length());
							bundle.putDouble("lati", Double.parseDouble(latitude));
							bundle.putDouble("long", Double.parseDouble(longitude));

						} else {
							bundle.putDouble("lati", 0.0);
							bundle.putDouble("long", 0.0);
						}
					} catch (Exception e) {
						bundle.putDouble("lati", 0.0);
						bundle.putDouble("long", 0.0);
					}

					bundle.putInt("AttID_PK", IdOfAttributesPK);
					bundle.putBoolean("isUserProfile", true);
					bundle.putBoolean("isEditMode", false);
					intentToLunchMap.putExtras(bundle);
					startActivity(intentToLunchMap);
				}

				else if (dataTypeID == 7) {
					try {
						showInWebBrowser(value);
					} catch (Exception e) {
						Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("URLFormateError"),
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}

				else if (dataTypeID == 8) {
					Intent intent = new Intent(FragmentProfile.this, WebViewAvtivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("htmlContant", value);
					bundle.putString("Title", textViewValueOfDialog);
					bundle.putBoolean("isHtml", true);
					intent.putExtras(bundle);
					startActivity(intent);
					
				} 
				
				else if (dataTypeID == 9) {
					try {
						showInWebBrowser(value);
					} catch (Exception e) {
						Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("URLFormateError"),
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
				
				else if (dataTypeID == 12 && value.trim().length() != 0){
			        try{
			            String phoneNumberValue = "tel:"+value;
			            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
			            startActivity(intent);
			        }catch (Exception e) {
						   Toast.makeText(this, LanguageAndThemeHelper.getValue("PhoneNumberFormateError"), Toast.LENGTH_LONG).show();
						   e.printStackTrace();
					}
			    }
				
			}
			}
		}

		
		
		
		// Returning true marks the child click as handled.
		model.close();
		return true;

	}

	/**
	 * Downloads the tapped attachment into IN4Docs on a worker thread, then lets handler3 report
	 * the result.
	 */
	public void downloadeToDocs() {

		int dotPosition = filePathValue.lastIndexOf(".");
		// The format keeps the dot: requestAttributes/abc.pdf
		// gives .pdf. Without a dot, the format is empty.
		final String fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition) : "";

		myProgressDialog = ProgressDialog.show(this, null, "Clouding...", false);
		myProgressDialog.show();

		new Thread() {
			public void run() {

				try {

					// downloadFile reports success when the stream copy does not throw. An
					// IOException leaves fileRetrievingStatus at its previous value.
					if (downloadFile(filePathValue, attName, originalName, fileFormate, ID, "IN4Docs", true))
						fileRetrievingStatus = true;

					else
						fileRetrievingStatus = false;

				} catch (IOException e) {
					e.printStackTrace();
				}

				handler3.sendEmptyMessage(0);
			}

		}.start();
	}

	/**
	 * Copies a cached attachment into IN4Docs under a free name from getFileName. Nothing happens
	 * when the cached file is missing or the target resolves outside DocsPath. A fileName
	 * without a dot has no extension.
	 */
	public void toDoCopy(String fileName) {
		int dotPosition = fileName.lastIndexOf(".");
		String fileFormat = dotPosition >= 0 ? fileName.substring(dotPosition) : "";

		// The source is the cached copy in the hidden .IN4ActRoidFolders folder, the target a free
		// name in IN4Docs, so an existing document is not overwritten.
		File file1 = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/"
				+ fileName);
		File file2 = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/"
				+ getFileName(fileName, fileFormat, 0, true));

		if (file1.exists() && isInsideFolder(file2, DocsPath)) {
			FileOutputStream fos = null;

			try {
				fos = new FileOutputStream(file2);

				try {
					// The whole cached file is read into memory and written in one call.
					fos.write(convertFileToByte(file1).toByteArray());

					Toast.makeText(this, LanguageAndThemeHelper.getValue("AddedItMSG"), Toast.LENGTH_SHORT).show();

				} catch (IOException e) {
					Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}

	/**
	 * A cached attachment opens at once and gets a new LastModificationDate. Otherwise it is
	 * downloaded into the cache on a worker thread, recorded in Attachments, then opened. Nothing
	 * happens when filePathValue is empty or the text null.
	 */
	public void viewAttachedFile() {
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		if (isSDPresent) {

			if (!filePathValue.equalsIgnoreCase("") && !filePathValue.equalsIgnoreCase("null")
					&& filePathValue.length() >= 1) {
				int dotPosition = filePathValue.lastIndexOf(".");
				final String fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition) : "";

				// The Guid column holds the attachment's storage key, so isFileLoaded and
				// GetFilsPath look rows up by filePathValue.
				if (isFileLoaded(filePathValue)) {
					completeActionUsing(GetFilsPath(filePathValue));
					ContentValues content = new ContentValues();
					content.put("LastModificationDate", Calendar.getInstance().getTimeInMillis());
					db.update("Attachments", content, "Guid=?",
							new String[] { filePathValue });
				}

				else {

					myProgressDialog = ProgressDialog.show(this, null,
							LanguageAndThemeHelper.getValue("Clouding") + "...", false);
					myProgressDialog.show();

					new Thread() {
						public void run() {
							try {

								if (downloadFile(filePathValue, attName, originalName, fileFormate, ID,
										".IN4ActRoidFolders", true)) {
									fileRetrievingStatus = true;

									ContentValues dataToInsert = new ContentValues();
									dataToInsert.put("AttID", ID);
									dataToInsert.put("AttName", attName);
									// OriginalName stores the unique local file name and
									// ActualName the display name with the format taken from the
									// storage key. For key requestAttributes/abc.pdf and name
									// report.pdf, ActualName is report.pdf and OriginalName is
									// report.pdf, or report_1.pdf if one row already has that
									// ActualName.
									if (originalName.trim().length() != 0 && !originalName.equalsIgnoreCase("null")) {
										dataToInsert.put("OriginalName",
												getFileName(originalName, fileFormate, ID, false));

										if (originalName.contains(".")) {
											int dot = originalName.lastIndexOf(".");
											dataToInsert.put("ActualName", originalName.substring(0,
													dot)
													+ fileFormate);
										} else
											dataToInsert.put("ActualName", originalName + fileFormate);
									} else {
										dataToInsert.put("OriginalName", getFileName(attName,
												fileFormate, ID, false));

										if (originalName.contains(".")) {
											int dot = originalName.lastIndexOf(".");
											dataToInsert.put("ActualName", attName.substring(0, dot)
													+ fileFormate);
										} else
											dataToInsert.put("ActualName", attName + fileFormate);
									}

									dataToInsert.put("Guid", filePathValue);
									dataToInsert.put("RequestID", 0);
									dataToInsert.put("UserID", userID);
									dataToInsert.put("IsFileLoaded", 1);
									dataToInsert.put("LastModificationDate", Calendar.getInstance()
											.getTimeInMillis());

									// Guid is the null-column hack for insert; a new row is
									// inserted on each successful download.
									db.insert("Attachments", "Guid", dataToInsert);

									// The viewer, or the message that none is there, is shown
									// from the UI thread.
									runOnUiThread(new Runnable() {
										public void run() {
											completeActionUsing(GetFilsPath(filePathValue));
										}
									});
								} else
									fileRetrievingStatus = false;

							} catch (IOException e) {
								e.printStackTrace();
							}
							handler5.sendEmptyMessage(0);
						}
					}.start();
				}

			}
		} else
			Toast.makeText(this, "sdcard not avilable", Toast.LENGTH_SHORT).show();
	}

	/**
	 * True when this user has at least one row that is shown in the profile and editable by the
	 * requester.
	 */
	public boolean ifHasEditableAttributes() {

		Cursor cursor = db.rawQuery(
				"SELECT * FROM  UserProfile WHERE UserIdFk='" + userID
						+ "' AND ShowInProfile='1' AND IsRequesterEditable='1' ", null);

		if (cursor.getCount() == 0)
			return false;
		else
			return true;

	}

	/**
	 * Parses the text as a URI and starts ACTION_VIEW. When no app accepts it, startActivity
	 * throws ActivityNotFoundException to the caller.
	 */
	public void showInWebBrowser(String filePath) {

		String UrlSTR = filePath;
		Uri uri = Uri.parse(UrlSTR);

		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * Shows a dismissible warning with one OK button; used when an entry fails its Regex.
	 */
	protected void alertbox(final String title, final String mymessage) {

		new AlertDialog.Builder(this).setMessage(mymessage).setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
				.setCancelable(true)
				.setNeutralButton(LanguageAndThemeHelper.getValue("Ok"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int whichButton) {
						dialog.cancel();
					}
				}).show();

	}

	// this function will check for availability for internet connection
	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Shows the inline spinner and disables editing, then loads the profile and its image off the
	 * main thread. The Handler is always signalled, because every exception is swallowed.
	 */
	public void showProgressBarForGetInteractorList() {

		progressBar = (ProgressBar) this.findViewById(R.id.progressbar);

		progressBar.setVisibility(View.VISIBLE);

		BTN_EditProfile.setEnabled(false);

		new Thread() {
			public void run() {
				try {

					// originalUserID names the signed-in account, userID the profile to show and
					// interactorId the interactor; getInteractorAttributeList receives all three.
					if (getProfile.getInteractorAttributeList(originalUserID, userID, interactorId))
						loadInterActoeListStatus = true;
					else
						loadInterActoeListStatus = false;

					if (isForQR == 1)
						loadInterActoeListStatus = false;

					// The test passes for an empty imagePath and for any other text except null in
					// any case, so only that text skips the image fetch. A Java null imagePath
					// throws here and the catch skips the image.
					if ((!imagePath.equals("") && !imagePath.equalsIgnoreCase("null")) || imagePath.length() == 0) {
						// Every "?" in the pattern is replaced by the image path: S?T with p.jpg
						// gives Sp.jpgT. A null storagePath throws and the image is skipped.
						String path = storagePath.replace("?", imagePath);

						String url = path;

						image = ImageOperations(FragmentProfile.this, url);
					}
				}

				catch (Exception e) {
				}
				handlerForGetInteractorListResult.sendEmptyMessage(0);

			}
		}.start();

	}

	/**
	 * Opens the URL and returns its content object. For an image response ImageOperations casts it
	 * to an InputStream.
	 */
	public Object fetch(String address) throws MalformedURLException, IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	/**
	 * Runs on the worker thread. The downloaded image is re-encoded as JPEG at quality 100 and
	 * stored as InteractorImage in the UserAccount row of userID. A bad URL or an I/O failure
	 * returns null and leaves the row unchanged.
	 */
	private Drawable ImageOperations(final Context ctx, final String url) {
		Drawable drawable = null;

		try {
			InputStream is = (InputStream) this.fetch(url);
			try {
				drawable = Drawable.createFromStream(is, "src");
			} finally {
				is.close();
			}

			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] bitmapdata = stream.toByteArray();

			ContentValues dataToInsert = new ContentValues();
			dataToInsert.put("InteractorImage", bitmapdata);
			db.update("UserAccount", dataToInsert, "_id=?", new String[] { Long.toString(userID) });

		}

		catch (MalformedURLException e) {
			drawable = null;
		} catch (IOException e) {
			drawable = null;
		}

		return drawable;
	}

	/**
	 * Drops the last extension and appends fileFormate, which includes its dot. In docs mode the
	 * plain name is kept if free, otherwise the first free of name_1 to name_9 is used: with
	 * report.pdf and report_1.pdf present it returns report_2.pdf. If all nine exist the counter
	 * reaches 10 and name_10 is returned without a check.
	 */
	public String getFileName(String detectedFileName, String fileFormate, int ID, boolean isAsDocs) {
		String s;
		if (detectedFileName.contains(".")) {
			int dot = detectedFileName.lastIndexOf(".");
			detectedFileName = detectedFileName.substring(0, dot);
		}

		int counter = 0;

		if (isAsDocs) {
			File DocsPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/"
					+ detectedFileName + fileFormate);

			if (DocsPath.exists()) {
				counter = 1;
				for (int i = 1; i < 10; i++) {
					File DocsPath1 = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/"
							+ detectedFileName + "_" + i + fileFormate);

					if (!DocsPath1.exists())
						break;
					else
						counter++;
				}
				return detectedFileName + "_" + counter + fileFormate;
			}

			else {
				s = detectedFileName + fileFormate;
				return s;

			}

		} else {
			// Cache mode numbers by how many Attachments rows already have this exact ActualName:
			// 0 rows keeps the plain name, 2 rows gives name_2.
			counter = isFileMatch(detectedFileName + fileFormate, ID);
			if (counter == 0)
				s = detectedFileName + fileFormate;
			else
				s = detectedFileName + "_" + counter + fileFormate;

			return s;
		}
	}

	/**
	 * Returns the OriginalName, which is the local file name in .IN4ActRoidFolders, of the last
	 * Attachments row with this Guid, or an empty string when none exists.
	 */
	public String GetFilsPath(String guid) {
		String filePathName = "";

		Cursor toGetFileGuid = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?",
				new String[] { String.valueOf(guid) });

		if (toGetFileGuid != null) {
			while (toGetFileGuid.moveToNext()) {
				filePathName = toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));
			}
		}

		toGetFileGuid.close();

		return filePathName;
	}

	/**
	 * True when some Attachments row with this Guid has IsFileLoaded 1.
	 */
	public boolean isFileLoaded(String guid) {
		Cursor toCheckIfFileLoaded = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'  ",
				new String[] { String.valueOf(guid) });

		if (toCheckIfFileLoaded != null) {
			if (toCheckIfFileLoaded.moveToNext())
				return true;

			else {
				toCheckIfFileLoaded.close();
				return false;
			}
		} else
			return false;

	}

	/**
	 * Counts Attachments rows whose ActualName equals the given name; getFileName uses the count
	 * as the _n suffix.
	 */
	public int isFileMatch(String OriginalName, int ID) {
		Cursor toCheckIfFileMatches = db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?",
				new String[] { String.valueOf(OriginalName) });
		return toCheckIfFileMatches.getCount();
	}

	/**
	 * The extension after the last dot chooses the MIME type. A name with no dot is used whole as
	 * the key, and an unknown extension gives a null type. If the cached file is missing nothing
	 * happens.
	 */
	public void completeActionUsing(final String fileName) {
		int dotPosition = fileName.lastIndexOf(".");

		String fileFormat = fileName.substring(dotPosition + 1);

		File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/"
				+ fileName);

		if (file.exists()) {
			Uri path = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String formatType = formatDictionary.get(fileFormat);
			intent.setDataAndType(path, formatType);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No app for this type only produces a toast.
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("NoApplication"), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Builds the local name and the download URL, checks that the target stays inside directory,
	 * then streams the file there. An http URL is used as is. Otherwise "?" in prefix, or in
	 * storagePath when prefix is blank or null, becomes /url?: B?S with requestAttributes/abc.pdf
	 * gives B/requestAttributes/abc.pdf?S.
	 */
	public boolean downloadFile(String url, String attName, String originalName, String fileFormate, int ID,
			String directory, boolean iaAsDocs) throws IOException {
		File file3 = null;

		String attachmentFileName;
		if (originalName.trim().length() != 0 && !originalName.equalsIgnoreCase("null"))
			attachmentFileName = getFileName(originalName, fileFormate, ID, false);
		else
			attachmentFileName = getFileName(attName, fileFormate, ID, false);

		String UrlSTR;

		if (url.startsWith("http"))
			UrlSTR = url;
		else if (prefix.trim().length() != 0 && !prefix.equalsIgnoreCase("null") && !prefix.equals(null))
			UrlSTR = prefix.replace("?", "/" + url + "?");
		else
			UrlSTR = storagePath.replace("?", "/" + url + "?");

		File target = new File(Environment.getExternalStorageDirectory() + File.separator + directory + "/"
				+ attachmentFileName);
		if (!isInsideFolder(target, new File(Environment.getExternalStorageDirectory() + File.separator + directory)))
			return false;

		// Success is judged only by getFileStream not throwing; its boolean result is not read. On
		// failure the partial file is deleted.
		try {
			file3 = target;
			getFileStream(UrlSTR, file3);
			return true;

		} catch (Exception e) {
			file3.delete();
			return false;
		}

	}

	/**
	 * Compares canonical paths, so .. segments and links are resolved first. The folder path gets
	 * a trailing separator, so a sibling such as IN4DocsX does not count as inside IN4Docs.
	 */
	private boolean isInsideFolder(File file, File folder) {
		try {
			String folderPath = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(folderPath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Any status other than 200 throws IOException carrying the code, and downloadFile then
	 * deletes the target. The body is copied to the file in 1024-byte chunks. The connection
	 * manager is shut down in finally on every path.
	 */
	public boolean getFileStream(String URL, File file) throws IOException {

		HttpClient client = new DefaultHttpClient();

		// The 10000 ms limit applies to connecting and to each read.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		HttpGet GET = new HttpGet(URL);

		try {
		HttpResponse response = client.execute(GET);

		if (response != null) {
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("HTTP status " + response.getStatusLine().getStatusCode());
			}
			InputStream in = response.getEntity().getContent();
			FileOutputStream f = new FileOutputStream(file);

			byte[] buffer = new byte[1024];
			int len1 = 0;

			while ((len1 = in.read(buffer)) > 0) {
				f.write(buffer, 0, len1);
			}
			f.close();

			return false;
		} else

			return false;
		} finally {
			client.getConnectionManager().shutdown();
		}

	}

	// this dictionary convert the format name to its header (Content-Type)
	public void doFormatDictionary() {
		// Keys are lower-case and have no dot. HashMap lookup is case-sensitive, so an extension
		// such as PDF finds no type.
		formatDictionary.put("jpg", "image/jpeg");
		formatDictionary.put("jpeg", "image/jpeg");
		formatDictionary.put("png", "image/png");
		formatDictionary.put("pdf", "application/pdf");
		formatDictionary.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		formatDictionary.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		formatDictionary.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
		formatDictionary.put("doc", "application/msword");
		formatDictionary.put("xls", "application/vnd.ms-excel");
		formatDictionary.put("ppt", "application/vnd.ms-powerpoint");
		formatDictionary.put("bmp", "image/bmp");
		formatDictionary.put("gif", "image/gif");
		formatDictionary.put("tiff", "image/tiff");
		formatDictionary.put("tif", "image/tiff");
		formatDictionary.put("vcf", "text/x-vcard");
	}

	// reads the whole file into a byte buffer
	public ByteArrayBuffer convertFileToByte(final File file) {
		// Reads in 5000-byte chunks until read returns -1 or fails; the buffer grows to the file size.
		InputStream in = null;

		// A missing file leaves in null. The BufferedInputStream over it then fails on the first
		// read, which shows the error toast and returns an empty buffer.
		try {
			in = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		BufferedInputStream bis2 = new BufferedInputStream(in);
		ByteArrayBuffer baf = new ByteArrayBuffer(5000);
		int read = 0;
		int bufSize = 5000;
		byte[] buffer = new byte[bufSize];
		while (true) {
			try {
				read = bis2.read(buffer);
			} catch (IOException e) {
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
				read = -1;
			}
			if (read == -1) {
				break;
			}
			baf.append(buffer, 0, read);
		}
		try {
			bis2.close();
			if (in != null)
				in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baf;
	}

	/**
	 * Opens prefilled with the current Value. On Save, newlines become spaces and the text must
	 * match Regex. Blank text stores an empty Value and shows the Required or None placeholder;
	 * other text goes to both columns. Clear always stores the empty form.
	 */
	protected void alertDialogForTextEntry() {

		LayoutInflater factory = LayoutInflater.from(this);

		final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry1, null);

		final EditText test1 = (EditText) textEntryView.findViewById(R.id.ValueOfDialogEntry);
		test1.setText(value);

		new AlertDialog.Builder(this).setTitle(textViewValueOfDialog)
				.setView(textEntryView)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int whichButton) {

						String attValueTextEntry = test1.getText().toString().replaceAll("[\n]", " ");

						if (attValueTextEntry.matches(Regex)) {

							if (attValueTextEntry.trim().length() == 0) {
								if (isRequired == 1)
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								else
									attValueTextEntry = "(" + LanguageAndThemeHelper.getValue("None") + ")";

								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("UserProfile", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							}

							else {
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", attValueTextEntry);
								db.update("UserProfile", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							}

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("AttShowValue", attValueTextEntry);
							db.update("UserProfile", dataToInsert1, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });

							callTheSameClass();

						} else
							alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);

					}
				})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int whichButton) {

						String attValueTextEntry;

						if (isRequired == 1)
							attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						else
							attValueTextEntry = "(" + LanguageAndThemeHelper.getValue("None") + ")";

						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", "");
						dataToInsert1.put("AttShowValue", attValueTextEntry);
						db.update("UserProfile", dataToInsert1, "_id=?",
								new String[] { Long.toString(IdOfAttributesPK) });
						callTheSameClass();
					}
				}).show();
	}

	/**
	 * Like the text entry dialog, but newlines are kept and only text of length 0 counts as empty.
	 * The empty placeholder on Save is Optional rather than None, while Clear still uses None.
	 */
	protected void alertDialogForTextFreeEntry() {

		LayoutInflater factory1 = LayoutInflater.from(this);

		final View textEntryView3 = factory1.inflate(R.layout.alert_dialog_text_entry2, null);

		final EditText test2 = (EditText) textEntryView3.findViewById(R.id.ValueOfDialogEntry2);
		test2.setText(value);

		new AlertDialog.Builder(this).setTitle(textViewValueOfDialog)
				.setView(textEntryView3)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int whichButton) {

						String attValueTextEntry = test2.getText().toString();

						if (attValueTextEntry.matches(Regex)) {

							if (attValueTextEntry.length() == 0) {
								if (isRequired == 1)
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								else
									attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");

								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("UserProfile", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							}

							else {
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", attValueTextEntry);
								db.update("UserProfile", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							}

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("AttShowValue", attValueTextEntry);
							db.update("UserProfile", dataToInsert1, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });

							callTheSameClass();
							test2.setText("");
						}

						else
							alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);

					}
				})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int whichButton) {

						String attValueTextEntry;

						if (isRequired == 1)
							attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						else
							attValueTextEntry = "(" + LanguageAndThemeHelper.getValue("None") + ")";

						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", "");
						dataToInsert1.put("AttShowValue", attValueTextEntry);
						db.update("UserProfile", dataToInsert1, "_id=?",
								new String[] { Long.toString(IdOfAttributesPK) });
						callTheSameClass();
					}
				}).show();
	}

	/**
	 * Number entry with the same Save and Clear rules as the text dialog. Only input of length 0
	 * counts as empty, and the field is cleared after a successful save.
	 */
	protected void alertDialogForNumberFreeEntry() {

		LayoutInflater factory = LayoutInflater.from(this);

		final View textEntryView1 = factory.inflate(R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1.findViewById(R.id.ValueOfDialogEntryOfNumber);
		test3.setText(value);

		new AlertDialog.Builder(this).setTitle(textViewValueOfDialog)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int whichButton) {

						String attValueNumberEntry = test3.getText().toString();

						if (attValueNumberEntry.matches(Regex)) {

							if (attValueNumberEntry.length() == 0) {
								if (isRequired == 1)
									attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
								else
									attValueNumberEntry = "(" + LanguageAndThemeHelper.getValue("None") + ")";

								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("UserProfile", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							} else {
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", attValueNumberEntry);
								db.update("UserProfile", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });
							}

							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("AttShowValue", attValueNumberEntry);
							db.update("UserProfile", dataToInsert1, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });

							callTheSameClass();
							test3.setText("");
						}

						else
							alertbox(LanguageAndThemeHelper.getValue("Warning"), Hint);

					}
				})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int whichButton) {
						String attValueTextEntry;

						if (isRequired == 1)
							attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						else
							attValueTextEntry = "(" + LanguageAndThemeHelper.getValue("None") + ")";

						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", "");
						dataToInsert1.put("AttShowValue", attValueTextEntry);
						db.update("UserProfile", dataToInsert1, "_id=?",
								new String[] { Long.toString(IdOfAttributesPK) });
						callTheSameClass();
					}
				}).show();
	}

	/**
	 * Rebuilds the adapter from a fresh getAll so that row edits made anywhere appear. The first
	 * three groups are opened again because setting a new adapter closes them.
	 */
	public void callTheSameClass() {
		groupCursor = getAll(db);

		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");

		mscta = new MySimpleCursorTreeAdapter(this, groupCursor, R.layout.expandable_list_custom,

		new String[] { "AttGroupName" }, new int[] { R.id.txtHeader },

		R.layout.not_editable_expandable_child, new String[] { "Name", "AttShowValue" }, new int[] { R.id.textName,
				R.id.textValue });

		setListAdapter(mscta);

		getExpandableListView().expandGroup(0);

		getExpandableListView().expandGroup(1);

		getExpandableListView().expandGroup(2);

		if (getExpandableListView().getCount() == 0)
			noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		else
			noRecord.setText("");
	}

	/**
	 * Rebuilds on every resume, so changes made by the editable profile or record screens are
	 * shown on return.
	 */
	protected void onResume() {
		super.onResume();
		callTheSameClass();
	}

	public void declirationPupupDialog() {
		ViewAttachedFile = new ActionItem(4, LanguageAndThemeHelper.getValue("View"), getResources().getDrawable(
				R.drawable.menu_view));

		saveToDocs = new ActionItem(6, LanguageAndThemeHelper.getValue("ToDocs"), getResources().getDrawable(
				R.drawable.icon_save_quic_action));
		quickAction = new QuickAction(this, 0);
	}

	public void setOnActionListnerForPopup() {
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(QuickAction source, int pos, int actionId) {

				if (actionId == 1) {
					Intent action = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(
							Intent.CATEGORY_OPENABLE);
					startActivityForResult(action, REQUEST_CODE);
				}

				else if (actionId == 2) {
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

					// The camera writes its full-size image to temp1.jpg in the cache folder, and
					// onActivityResult reads it back from there.
					File file = new File(Environment.getExternalStorageDirectory() + File.separator
							+ ".IN4ActRoidFolders/", "temp1.jpg");

					Uri outputFileUri = Uri.fromFile(file);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
					startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
				}

				else if (actionId == 3) {
					String attValueTextEntry;

					if (isRequired == 1)
						attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
					else
						attValueTextEntry = "(" + LanguageAndThemeHelper.getValue("None") + ")";

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("Value", "");
					db.update("UserProfile", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

					ContentValues dataToInsert2 = new ContentValues();
					dataToInsert2.put("AttShowValue", attValueTextEntry);
					db.update("UserProfile", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

					callTheSameClass();

				} else if (actionId == 4) {

					// View needs the same equal, non-empty Value and ExtendedValue that made the
					// popup appear.
					if (value.equalsIgnoreCase(extendedValue) && value.length() != 0 && extendedValue.length() != 0)
						viewAttachedFile();

				} else if (actionId == 5)
					showDialog(SHOE_DOCS_DIALOG);

				else {
					// A cached copy is copied into IN4Docs directly; otherwise the file is
					// downloaded there.
					if (isFileLoaded(filePathValue))
						toDoCopy(GetFilsPath(filePathValue));

					else
						downloadeToDocs();
				}
			}
		});
	}

	/**
	 * Information dialog with a single Cancel button that dismisses it.
	 */
	protected void alertbox(final String title, final String mymessage, final int PK) {

		new AlertDialog.Builder(this).setMessage(mymessage).setIcon(android.R.drawable.ic_dialog_info).setTitle(title)
				.setCancelable(true)
				.setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"), new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int whichButton) {
						dialog.dismiss();

					}
				}).show();

	}

	/**
	 * Asks the provider for the DATA column and returns the path in its first row, or null when
	 * the query gives no cursor.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}
		return null;
	}

	/**
	 * Stores a picked file or a camera photo as the tapped attachment. The bytes are held by
	 * ImageHelper under a new key requestAttributes/<uuid>.<format>, Value gets that key and
	 * AttShowValue a display name. Uploading happens later in getFileStreamSaver.
	 */
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			final Uri selectedFileUri = data.getData();

			// Appending "" turns a null path into the text null.
			String selectedFilePath = getPath(selectedFileUri) + "";

			if (selectedFileUri.getPath().equals(null) && selectedFileUri.getPath().equalsIgnoreCase("")
					&& selectedFilePath.equalsIgnoreCase(null) && selectedFilePath.equalsIgnoreCase(""))
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_LONG).show();
			else {
				try {
					int dotPosition = selectedFilePath.lastIndexOf(".");
					int slashPosition = selectedFilePath.lastIndexOf("/");

					// The name is the text between the last slash and the last dot:
					// /sdcard/a/report.pdf gives report and pdf. No '.' after the last '/': the
					// whole name, with no format.
					if (dotPosition <= slashPosition)
						dotPosition = selectedFilePath.length();
					String fileName = selectedFilePath.substring(slashPosition + 1, dotPosition);
					String fileFormat = selectedFilePath.substring(Math.min(dotPosition + 1, selectedFilePath.length()), selectedFilePath.length());

					// The bytes are read through the content resolver from the returned URI, not
					// from the file path, which only supplies the name and format.
					stream = getContentResolver().openInputStream(data.getData());

					ByteArrayBuffer baf = null;

					if (stream != null) {
						InputStream in = stream;
						BufferedInputStream bis = new BufferedInputStream(in);
						baf = new ByteArrayBuffer(5000);
						int read = 0;
						int bufSize = 5000;
						byte[] buffer = new byte[bufSize];
						while (true) {
							try {
								read = bis.read(buffer);
							} catch (IOException e) {
								e.printStackTrace();
								read = -1;
							}
							if (read == -1) {
								break;
							}
							baf.append(buffer, 0, read);
						}
					} else
						Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
								Toast.LENGTH_LONG).show();

					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}

					UUID uuid = UUID.randomUUID();
					String randomUUIDString = uuid.toString();

					// For /sdcard/a/report.pdf the key is requestAttributes/<uuid>.pdf and
					// AttShowValue becomes report.pdf.
					ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString + "." + fileFormat);

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("Value", "requestAttributes/" + randomUUIDString + "." + fileFormat);
					db.update("UserProfile", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

					ContentValues dataToInsert2 = new ContentValues();
					dataToInsert2.put("AttShowValue", fileName + "." + fileFormat);
					db.update("UserProfile", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

					callTheSameClass();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}

		if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {

			ByteArrayBuffer baf = null;

			// Decodes the photo, scales it to exactly 640 by 480 without keeping the aspect ratio,
			// saves it as JPEG at quality 50 into temp2.jpg and reads that back. Any failure shows
			// a toast and returns before the row is changed.
			File file = new File(Environment.getExternalStorageDirectory() + File.separator
					+ ".IN4ActRoidFolders/temp1.jpg");

			try {
				final InputStream in = new FileInputStream(file);

				final BufferedInputStream bis = new BufferedInputStream(in);

				Bitmap bmp = BitmapFactory.decodeStream(bis);

				Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 640, 480, false);

				final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bmp2.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

				final File file2 = new File(Environment.getExternalStorageDirectory() + File.separator
						+ ".IN4ActRoidFolders/temp2.jpg");

				try {
					file2.createNewFile();

					FileOutputStream fo = new FileOutputStream(file2);
					fo.write(bytes.toByteArray());
				} catch (IOException e1) {
					Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
							Toast.LENGTH_LONG).show();
					e1.printStackTrace();
				}

				final InputStream in2 = new FileInputStream(file2);

				BufferedInputStream bis2 = new BufferedInputStream(in2);

				baf = new ByteArrayBuffer(5000);

				int read = 0;

				final int bufSize = 5000;

				byte[] buffer = new byte[bufSize];

				while (true) {
					try {
						read = bis2.read(buffer);
					} catch (IOException e) {
						Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
					if (read == -1)
						break;
					baf.append(buffer, 0, read);
				}

			} catch (Exception e) {
				Toast.makeText(FragmentProfile.this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
				return;
			}

			String randomUUIDString = UUID.randomUUID().toString();
			ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString + "." + "jpg");

			ContentValues dataToInsert1 = new ContentValues();
			dataToInsert1.put("Value", "requestAttributes/" + randomUUIDString + "." + "jpg");
			db.update("UserProfile", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

			ContentValues dataToInsert2 = new ContentValues();
			// A photo has no file name of its own, so the attribute name plus .jpg is shown.
			dataToInsert2.put("AttShowValue", textViewValueOfDialog + ".jpg");
			db.update("UserProfile", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

			callTheSameClass();
		}
	}

	/**
	 * Activity calls this only the first time an id is shown through showDialog and reuses the
	 * cached dialog afterwards. Values captured at creation, such as the picker start date or the
	 * List cursor of dialog 9, stay as they were.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		// Starts at mYear, mMonth and mDay. The negative button is relabelled Clear and stores an
		// empty Value with the Required or None placeholder.
		case DATE_DIALOG_ID:
			DatePickerDialog dialog1 = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

			dialog1.setButton(Dialog.BUTTON_NEGATIVE, LanguageAndThemeHelper.getValue("Clear"),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							if (which == Dialog.BUTTON_NEGATIVE) {
								String attValueTextEntry;

								if (isRequired == 1)
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								else
									attValueTextEntry = "(" + LanguageAndThemeHelper.getValue("None") + ")";

								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("UserProfile", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttShowValue", attValueTextEntry);
								db.update("UserProfile", dataToInsert2, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								callTheSameClass();
							}
						}
					});

			return dialog1;

		// A 24-hour picker starting at the current time. Its negative button, labelled Cancel,
		// clears the value the same way Clear does.
		case TIME_DIALOG_ID:

			final Calendar c = Calendar.getInstance();

			int h = c.get(Calendar.HOUR_OF_DAY);
			int m = c.get(Calendar.MINUTE);

			TimePickerDialog TimeDialog = new TimePickerDialog(FragmentProfile.this, mTimeSetListener, h, m, true);

			TimeDialog.setButton(Dialog.BUTTON_NEGATIVE, LanguageAndThemeHelper.getValue("Cancel"),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							if (which == Dialog.BUTTON_NEGATIVE) {
								String attValueTextEntry;

								if (isRequired == 1)
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
								else
									attValueTextEntry = "(" + LanguageAndThemeHelper.getValue("None") + ")";

								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("UserProfile", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttShowValue", attValueTextEntry);
								db.update("UserProfile", dataToInsert2, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

								callTheSameClass();
							}
						}
					});

			return TimeDialog;

		// Lists the names cached by loadFileList. When listing failed, the dialog has only its
		// title.
		case SHOE_DOCS_DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Choose File");
			if (mFileList == null)
				return builder.create();
			builder.setItems(mFileList, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					mChosenFile = mFileList[which];
					int dotPosition = mChosenFile.lastIndexOf(".");
					// The format is the text after the last dot: notes.txt gives the key
					// requestAttributes/<uuid>.txt, and AttShowValue shows notes.txt.
					String fileFormat = mChosenFile.substring(dotPosition + 1, mChosenFile.length());

					File toGetFileStream2 = new File(DocsPath + "/" + mChosenFile);
					UUID uuid = UUID.randomUUID();
					String randomUUIDString = uuid.toString();
					ImageHelper.setFileStream(convertFileToByte(toGetFileStream2), "requestAttributes/"
							+ randomUUIDString + "." + fileFormat);

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("Value", "requestAttributes/" + randomUUIDString + "." + fileFormat);
					db.update("UserProfile", dataToInsert1, "_id=?",
							new String[] { Long.toString(IdOfAttributesPK) });

					ContentValues dataToInsert2 = new ContentValues();
					dataToInsert2.put("AttShowValue", mChosenFile);
					db.update("UserProfile", dataToInsert2, "_id=?",
							new String[] { Long.toString(IdOfAttributesPK) });

					callTheSameClass();
				}
			});
			return builder.show();

		case 9:
			// Single-choice list over the List rows for media's attribute id, labelled by Name.
			// Picking an item with a non-empty Value writes Value and ExtendedValue. AttShowValue
			// always gets the item's Name.
			final Cursor items = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + media.getAttributesID() + "'",
					null);

			AlertDialog dia = new AlertDialog.Builder(this).setTitle(LanguageAndThemeHelper.getValue("Choose"))
					.setSingleChoiceItems(items, -1, "Name", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							items.moveToPosition(which);
							String ExtendedVal = items.getString(items.getColumnIndex("ExtendedValue")) + "";
							listValue = items.getString(items.getColumnIndex("Value")) + "";

							listName = items.getString(items.getColumnIndex("Name"));

							if (listValue.length() == 0) {
								if (isRequired == 1)
									listValue = LanguageAndThemeHelper.getValue("Required");
								else
									listValue = "(" + LanguageAndThemeHelper.getValue("None") + ")";

							} else {
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", listValue);
								dataToInsert1.put("ExtendedValue", ExtendedVal);
								db.update("UserProfile", dataToInsert1, "_id=?",
										new String[] { Long.toString(IdOfAttributesPK) });

							}
							ContentValues dataToInsert1 = new ContentValues();
							dataToInsert1.put("AttShowValue", listName);
							db.update("UserProfile", dataToInsert1, "_id=?",
									new String[] { Long.toString(IdOfAttributesPK) });

							dialog.dismiss();
							callTheSameClass();
						}
					}).setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
				// Clear stores an empty Value and shows the Required or None placeholder.
				public void onClick(final DialogInterface dialog, final int whichButton) {

					String attValueTextEntry = "";

					ContentValues dataToInsert2 = new ContentValues();
					dataToInsert2.put("Value", attValueTextEntry);
					db.update("UserProfile", dataToInsert2, "_id=?",
							new String[] { Long.toString(IdOfAttributesPK) });

					if (isRequired == 1)
						listValue = LanguageAndThemeHelper.getValue("Required");
					else
						listValue = "(" + LanguageAndThemeHelper.getValue("None") + ")";

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttShowValue", listValue);
					db.update("UserProfile", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

					callTheSameClass();
				}
			}).create();
			return dia;

		// Cannot be cancelled, so the user must choose. RequestMore goes back to DecoderActivity;
		// Done opens MyCart with IsAsAgent 1 when AnyClass is 2 or 3.
		case DIALOG_CART:
			Dialog cartdia = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
					.setCancelable(false).setTitle(LanguageAndThemeHelper.getValue("SimplyCartMSG"))
					.setPositiveButton(LanguageAndThemeHelper.getValue("RequestMore"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							finish();
							Intent intentToLunchdDecoderActivity = new Intent(FragmentProfile.this,
									DecoderActivity.class);
							intentToLunchdDecoderActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intentToLunchdDecoderActivity);
						}
					}).setNegativeButton(LanguageAndThemeHelper.getValue("Done"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							finish();
							Intent intentToLunchMyCarts = new Intent(FragmentProfile.this, MyCart.class);
							intentToLunchMyCarts.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							Bundle bundle1 = new Bundle();

							if (AnyClass == 2 || AnyClass == 3)
								bundle1.putInt("IsAsAgent", 1);

							else
								bundle1.putInt("IsAsAgent", 0);

							bundle1.putInt("isFromQR", 1);
							bundle1.putBoolean("PublicQR", PublicQR);
							intentToLunchMyCarts.putExtras(bundle1);
							startActivity(intentToLunchMyCarts);
						}
					}).create();
			return cartdia;
		}
		return null;

	}

	/**
	 * Downloads the value list of one attribute type into the List table, keyed by
	 * IdOfAttributesPK. A failed request leaves an empty response, which the parser rejects, so no
	 * rows are added. It always returns true.
	 */
	public boolean getList(final int AttTypeID, final int IdOfAttributesPK) throws ClientProtocolException, JSONException,
			IOException {

		String GetAttributeTypeValueList = PreferenceManager.getDefaultSharedPreferences(this).getString(
				"GetAttributeTypeValueList", null);

		// A missing LoggedInCookie or the value AccessFailed triggers a new cookie
		// request before the cookie is read again below.
		if (PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getString("LoggedInCookie", "AccessFailed")
				.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}

		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getString(
				"LoggedInCookie", null);

		// The query is appended to the preference URL: base text L? with type 7 gives
		// L?attributeTypeID=7.
		String URL = GetAttributeTypeValueList + "attributeTypeID=" + AttTypeID;

		HttpClient client = new DefaultHttpClient();

		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json = new JSONObject();

		try {

			HttpGet GET = new HttpGet(URL);

			GET.setHeader("Accept", "application/json");

			GET.setHeader("Content-type", "application/json");

			GET.setHeader("cookie", CookieAsPre);

			// The json header carries an empty object, {}.
			GET.setHeader("json", json.toString());

			HttpResponse response = client.execute(GET);

			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				responseResultForGetListDialog = handler.handleResponse(response);
			}

		} catch (Exception e) {
			e.printStackTrace();
			responseResultForGetListDialog = "";
		} finally {
			client.getConnectionManager().shutdown();
		}

		examineJSONFileForAttriputes(responseResultForGetListDialog, IdOfAttributesPK);
		return true;
	}

	/**
	 * GetAttributeTypeValueListResult holds a JSON string that is parsed again to reach
	 * RootResults. Each entry becomes one List row, and the attribute is marked IsListLoaded once
	 * per entry. An empty array adds nothing and leaves the flag as it was.
	 */
	public void examineJSONFileForAttriputes(String responseResultForAttriputes, final int IdOfAttributesPK) {
		JSONObject responseResult;
		try {
			String convertToJSON = new JSONObject(responseResultForAttriputes)
					.getString("GetAttributeTypeValueListResult");
			responseResult = new JSONObject(convertToJSON);

			JSONArray RootResultarray = new JSONArray();
			JSONObject RootResultItems;

			RootResultarray = responseResult.getJSONArray("RootResults");

			for (int i = 0; i < RootResultarray.length(); i++) {
				RootResultItems = RootResultarray.getJSONObject(i);

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttributeTypeID", RootResultItems.getString("AttributeTypeID"));
				dataToInsert.put("AttributeTypeValueID", RootResultItems.getString("AttributeTypeValueID"));
				dataToInsert.put("Name", RootResultItems.getString("Name"));
				dataToInsert.put("Value", RootResultItems.getString("Value"));
				dataToInsert.put("ExtendedValue", RootResultItems.getString("ExtendedValue"));
				dataToInsert.put("AttributeIdFk", IdOfAttributesPK);

				db.insert("List", "Name", dataToInsert);

				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("IsListLoaded", 1);
				db.update("UserProfile", dataToInsert1, "_id=?", new String[] { Long
						.toString(IdOfAttributesPK) });

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the value list off the main thread. Failures are swallowed, so the Handler still
	 * opens dialog 9 with whatever rows exist.
	 */
	public void showProgressBar() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);

		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					getList(AttTypeID, IdOfAttributesPK);
				} catch (Exception e) {

				}
				handler.sendEmptyMessage(0);
			}

		}.start();

	}

	/**
	 * Returns the List rows of the tapped attribute. As in getAll, the return in finally hands
	 * back null after an SQLException.
	 */
	public Cursor getAllFromList(SQLiteDatabase db) {
		Cursor cur = null;

		try {
			db.beginTransaction();
			cur = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + IdOfAttributesPK + "'", null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			return cur;
		}
	}

	/**
	 * Names in IN4Docs, or null when listing failed; the documents dialog checks for null.
	 */
	private String[] mFileList;

	/**
	 * Creates IN4Docs if possible and caches its entries. The filter keeps every entry with a
	 * non-empty name, directories included.
	 */
	private void loadFileList() {
		try {
			DocsPath.mkdirs();
		} catch (SecurityException e) {

		}

		if (DocsPath.exists()) {
			FilenameFilter filter = new FilenameFilter() {
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);
					return !filename.equals("") || sel.isDirectory();
				}
			};
			mFileList = DocsPath.list(filter);
		}

		else
			mFileList = new String[0];

	}

	/**
	 * Builds JSONValues from every shown, editable row of userID. Each row becomes five one-key
	 * objects that allArrays merges into one object text, so the rows must be read before
	 * attToArrays runs.
	 */
	public void convertAttributrsToJSON() throws JSONException {
		Cursor toConvertAttributesCursor = db.rawQuery("SELECT * FROM  UserProfile WHERE IsRequesterEditable=1 "
				+ " AND ShowInProfile=1 AND " + " UserIdFk='" + userID + "'  ", null);

		allArra = new Object[toConvertAttributesCursor.getCount()];

		if (toConvertAttributesCursor != null) {

			int i = 0;

			while (toConvertAttributesCursor.moveToNext()) {

				String InteractorAttributeID = toConvertAttributesCursor.getString(toConvertAttributesCursor
						.getColumnIndex("InteractorAttributeID"));

				String AttTypeValueTypeName = toConvertAttributesCursor.getString(toConvertAttributesCursor
						.getColumnIndex("AttributTypeValueTypeName"));

				String Name = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Name"));

				String Value = toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Value"));

				String AttShowValue = toConvertAttributesCursor.getString(toConvertAttributesCursor
						.getColumnIndex("AttShowValue"));

				String originalName;

				// For attachments, a real display name in AttShowValue becomes
				// AttachmentOriginalName; rows of other types send an empty name.
				if (AttTypeValueTypeName.equalsIgnoreCase("Attachment")) {
					if (AttShowValue.equalsIgnoreCase("Optional") || AttShowValue.equalsIgnoreCase("Required")
							|| AttShowValue.equalsIgnoreCase("(none)")) {
						if (value.contains(".")) {
							int dot = value.lastIndexOf(".");
							String fileFormate = value.substring(dot);
							originalName = Name + fileFormate;
						} else
							originalName = "";
					} else
						originalName = AttShowValue;
				} else
					originalName = "";

				String ExtendVal = toConvertAttributesCursor.getString(toConvertAttributesCursor
						.getColumnIndex("ExtendedValue"));

				Object[] attributesArray = new Object[5];

				JSONObject jj = new JSONObject();

				// InteractorAttributeID must be numeric text; otherwise parseInt throws and the
				// save thread stops before MaintainProfile.
				attributesArray[0] = (jj.put("InteractorAttributeID", Integer.parseInt(InteractorAttributeID)));

				attributesArray[1] = (new JSONObject().put("Name", Name));

				attributesArray[2] = (new JSONObject().put("Value", Value));

				attributesArray[3] = (new JSONObject().put("AttachmentOriginalName", originalName));

				attributesArray[4] = (new JSONObject().put("ExtendedValue", ExtendVal));

				// Arrays.toString gives [{"Name":"A"}, {"Value":"v"}]. Removing the braces leaves
				// ["Name":"A", "Value":"v"], and allArrays turns the brackets into braces to form
				// one object. Braces and brackets inside values are changed too.
				allArrays(Arrays.toString(attributesArray).replaceAll("\\{|\\}", ""), i);

				i++;
			}
		}

		toConvertAttributesCursor.close();

		attToArrays();
	}

	public void allArrays(final String allArrays, final int x) {
		String k = allArrays;

		// Swaps the outer brackets left by Arrays.toString for braces, turning the key list into
		// one JSON object text.
		k = k.replaceAll("\\[", "{").replaceAll("\\]", "}");

		allArra[x] = k;
	}

	// Adding All Attributs in one JSON object
	public void attToArrays() {
		// List.toString joins the objects with commas inside brackets, giving
		// {"jsonValues":[{...}, {...}]}.
		JSONValues = "{\"jsonValues\":" + Arrays.asList(allArra) + "}";
	}

	/**
	 * Warns when any shown, editable, required attribute of this user still has an empty Value.
	 */
	public void checkAllRequiredValue() {
		Cursor checkAllRequired = db.rawQuery("SELECT * FROM UserProfile WHERE UserIdFk='" + userID
				+ "' AND IsRequired=1 AND Value=\"\" AND ShowInProfile=1 AND IsRequesterEditable=1 ", null);

		if (checkAllRequired.getCount() > 0)
			alertbox(LanguageAndThemeHelper.getValue("Warning"), LanguageAndThemeHelper.getValue("AttributesMissingMSG"));

		checkAllRequired.close();
	}

	/**
	 * Save sequence: get the upload container, upload changed attachments, then build and send the
	 * attribute JSON for interactorId. handler2 runs whatever the outcome; exceptions are
	 * swallowed and only the two status flags report trouble.
	 */
	public void showProgressBarForSetChanges11() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);

		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					if (getAzureURL() && getFileStreamSaver()) {
						convertAttributrsToJSON();
						MaintainProfileAttributeList maintainProfileAttributeList = new MaintainProfileAttributeList(
								FragmentProfile.this, db);
						maintainProfileAttributeList.MaintainProfile(JSONValues, interactorId);
					}
				} catch (Exception e) {
				}
				handler2.sendEmptyMessage(0);
			}
		}.start();

	}

	/**
	 * A cookie stored as AccessFailed, or no cookie, is requested again first. The empty JSON body
	 * is posted to the CreateContainer URL. Only an exception sets getAzureURLStatus to false, and
	 * the method always returns true.
	 */
	public boolean getAzureURL() throws ClientProtocolException, JSONException, IOException {

		if (PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getString("LoggedInCookie", "AccessFailed")
				.equalsIgnoreCase("AccessFailed")) {
			GetCookie.getCookie("", "", "", "", userID);
		}

		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(FragmentProfile.this).getString(
				"LoggedInCookie", null);

		String responseResultForGetAzureURL = "";

		String CreateContainer = PreferenceManager.getDefaultSharedPreferences(this).getString("CreateContainer", null);

		String URL = CreateContainer;
		HttpClient client = new DefaultHttpClient();

		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		JSONObject json = new JSONObject();

		try {

			HttpPost post = new HttpPost(URL);

			post.setHeader("Accept", "application/json");

			post.setHeader("Content-type", "application/json");

			post.setHeader("cookie", CookieAsPre);

			StringEntity se = new StringEntity(json.toString(), "UTF-8");

			se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));

			post.setEntity(se);

			HttpResponse response = client.execute(post);

			if (response != null) {
				BasicResponseHandler handler = new BasicResponseHandler();
				responseResultForGetAzureURL = handler.handleResponse(response);
			}

			getAzureURLStatus = true;

		} catch (Exception e) {
			getAzureURLStatus = false;
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		examineJSONFileForGetAzureURL(responseResultForGetAzureURL);

		return true;
	}

	/**
	 * Takes Value from the first element of CreateContainerResult. An empty array or bad text
	 * throws JSONException, which is logged, and azureURLToSend keeps its old value.
	 */
	public void examineJSONFileForGetAzureURL(String responseResultForGetAzureURL2) {
		JSONObject allResponseResult;
		try {
			allResponseResult = new JSONObject(responseResultForGetAzureURL2);
			JSONArray CreateContainerResult = new JSONArray();

			CreateContainerResult = allResponseResult.getJSONArray("CreateContainerResult");

			for (int i = 0; i < 1; i++) {
				JSONObject CreateContainerResultResultItems = CreateContainerResult.getJSONObject(i);
				azureURLToSend = CreateContainerResultResultItems.getString("Value");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads the stored bytes of every shown, editable attachment row with a non-empty Value. It
	 * resets putForAzureStatus first, and always returns true.
	 */
	public boolean getFileStreamSaver() {
		putForAzureStatus = true;

		Cursor toConvertAttributesCursor = db.rawQuery("SELECT * FROM  UserProfile WHERE " + " UserIdFk='" + userID
				+ "'" + " AND IsRequesterEditable='1' AND ShowInProfile='1'  " + " AND AttributTypeValueTypeName='"
				+ "Attachment" + "' AND Value !=''", null);

		String format = "";

		if (toConvertAttributesCursor != null) {

			while (toConvertAttributesCursor.moveToNext()) {

				String fileNameAndFormate = "" + toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("Value"));

				String ExtendedValue = "" + toConvertAttributesCursor.getString(toConvertAttributesCursor.getColumnIndex("ExtendedValue"));

				// Value holds a storage key such as requestAttributes/abc.pdf: format becomes pdf
				// and nameUUID requestAttributes/abc, so the blob is uploaded as
				// requestAttributes/abc.pdf. A Value without a dot gives an empty format and itself as nameUUID.
				int formatStartIndex = fileNameAndFormate.lastIndexOf(".");

				format = formatStartIndex >= 0 ? fileNameAndFormate.substring(formatStartIndex + 1, fileNameAndFormate.length()) : "";

				String nameUUID = formatStartIndex >= 0 ? fileNameAndFormate.substring(0, formatStartIndex) : fileNameAndFormate;

				// Rows whose ExtendedValue already equals Value are skipped. Bytes for the others
				// are fetched through ImageHelper.getFileStream using the key that setFileStream
				// was given.
				if (!ExtendedValue.equalsIgnoreCase(fileNameAndFormate)) {
					ByteArrayBuffer BAR = ImageHelper.getFileStream(fileNameAndFormate);

					putForAzure(BAR, format, "", nameUUID);
				}
			}

		}

		toConvertAttributesCursor.close();

		return true;
	}

	/**
	 * Builds the blob URL by inserting /name.format before the "?" of the container URL: C?S with
	 * requestAttributes/abc and pdf gives C/requestAttributes/abc.pdf?S. An empty format adds no
	 * dot. Only an exception clears putForAzureStatus, since the response status is not read.
	 */
	public boolean putForAzure(ByteArrayBuffer BAR, String formatName, String fileName, String UUIDString) {

		String URL = azureURLToSend.replace("?", "/" + UUIDString + (formatName.length() > 0 ? "." + formatName : "") + "?");
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

		try {
			HttpPut request = new HttpPut(URL);

			// A missing type makes get return null, which "" + turns into the text null, hence the
			// check.
			String formatHeader = "" + formatDictionary.get(formatName);

			if (formatHeader.equalsIgnoreCase("") || formatHeader.equalsIgnoreCase("null"))
				request.setHeader("Content-type", "application/octet-stream");
			else
				request.setHeader("Content-type", formatHeader);

			// Azure Blob Storage requires x-ms-blob-type on a Put Blob request; BlockBlob uploads
			// the body as one block blob.
			request.setHeader("x-ms-blob-type", "BlockBlob");

			ByteArrayEntity ise = new ByteArrayEntity(BAR.toByteArray());

			request.setEntity(ise);

			HttpResponse response = client.execute(request);

		} catch (Exception e) {
			putForAzureStatus = false;
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}

		return true;
	}

	/**
	 * Fetches the record definition for AttTypeID into local tables under IdOfAttributesPK and
	 * service -110 off the main thread, then lets handler6 open AttributesOfRecords.
	 */
	public void showProgressBarForGetAttributeTypeRecordAttributeList() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);

		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, 0, false,
							IdOfAttributesPK, -110, false, false);
					
					getRecordStatus = true;

				} catch (Exception e) {
					getRecordStatus = false;
					e.printStackTrace();
				}
				handler6.sendEmptyMessage(0);
			}

		}.start();

	}

	/**
	 * Groups come from ProfileGroups rows and children from UserProfile rows per group.
	 * getChildView inflates a new row on every call and picks the layout from ReturnType and
	 * FormatCategoryID.
	 */
	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {

		public MySimpleCursorTreeAdapter(Context context, Cursor cursor, int groupLayout,
				String[] groupFrom, int[] groupTo, int childLayout, String[] childFrom, int[] childTo) {
			super(context, cursor, groupLayout, groupFrom, groupTo, childLayout, childFrom, childTo);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();

			View rowView = null;

			// getGroup and getChild return cursors already placed at the row; moving them to the
			// same position again only confirms the row exists. If it does not, null is returned.
			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {

				Cursor cChildsTemp = mscta.getChild(groupPosition, childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {

					String name = cChildsTemp.getString(cChildsTemp.getColumnIndex("Name"));

					String attributeValue = cChildsTemp.getString(cChildsTemp.getColumnIndex("AttShowValue"));
					
					String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));

					String AttType = cChildsTemp.getString(cChildsTemp.getColumnIndex("ReturnType"));

					int FormatCateg = cChildsTemp.getInt(cChildsTemp.getColumnIndex("FormatCategoryID"));

					// Simple values with category 11 show a disabled toggle that is checked when
					// Value is 1, and category 8 shows the name only. Other Simple values show
					// name and AttShowValue.
					if (AttType.equalsIgnoreCase("Simple") ){
						if(FormatCateg == 11) {
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch, null);

							ToggleButton toggleBTN = (ToggleButton) rowView.findViewById(R.id.toggleBTN);
							
							toggleBTN.setEnabled(false);
							
							if(value.equalsIgnoreCase("1"))
								toggleBTN.setChecked(true);
							else
								toggleBTN.setChecked(false);
							
							toggleBTN.setVisibility(View.VISIBLE);
							
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);

							tvName.setText(name);
							
						}
					
						else if (FormatCateg == 8){
						 rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);

						TextView tvName = (TextView) rowView.findViewById(R.id.textName);

						tvName.setText(name);
						}
						
						else{
						
							 rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);

							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);

							tvName.setText(name);

							tvValue.setText(attributeValue);
						}
							
					} else if (AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record")) {

						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);

						TextView tvName = (TextView) rowView.findViewById(R.id.textName);

						tvName.setText(name);

					} else {

						 rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);

						TextView tvName = (TextView) rowView.findViewById(R.id.textName);
						TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);

						tvName.setText(name);

						tvValue.setText(attributeValue);

					}
				}
			}
			return rowView;

		}

		/**
		 * Children of a group are its UserProfile rows with ShowInProfile 1, ordered by SequenceNo
		 * and then Name. The group's _id is matched against GroupIdFk.
		 */
		@Override
		protected Cursor getChildrenCursor(Cursor groupCursor) {

			int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));

			Cursor groupCursor2 = db.rawQuery("SELECT * FROM  UserProfile WHERE GroupIdFk='" + _id
					+ "' AND ShowInProfile=1 ORDER BY SequenceNo,Name ASC", null);

			return groupCursor2;
		}

		/**
		 * Writes the group name into the shared AttGroupName field and colours the header with the
		 * current theme's background and text colours.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			Cursor CursorGroups = mscta.getGroup(groupPosition);

			if (CursorGroups.moveToPosition(groupPosition))
				AttGroupName = CursorGroups.getString(CursorGroups.getColumnIndex("AttGroupName"));

			View row = getLayoutInflater().inflate(R.layout.expandable_list_custom, parent, false);
			
			row.setBackgroundColor(LanguageAndThemeHelper.getCurrentThemeColor());

			TextView textView2 = (TextView) row.findViewById(R.id.txtHeader);

			textView2.setText(AttGroupName);
			
			textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());

			return row;
		}

		@Override
		public Cursor getGroup(int groupPosition) {

			return super.getGroup(groupPosition);
		}
	}

	/**
	 * Does nothing in the background. It only moves onRefreshComplete onto the main thread after
	 * the profile load, and skips it in QR mode where no pull view exists.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected void onPostExecute(String[] result) {

			if (isForQR == 0)
				pullToRefreshView.onRefreshComplete();

			super.onPostExecute(result);
		}

		@Override
		protected String[] doInBackground(Void... arg0) {
			return null;
		}
	}

	/**
	 * One page per URL in pics, loaded by imageLoader. Tapping an image opens ImageViewerActivity
	 * with that URL as IMG_URL.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private LayoutInflater inflater;
		private ArrayList<String> realEstatePict;

		ImagePagerAdapter(ArrayList<String> realEstatePict) {
			this.realEstatePict = realEstatePict;
			inflater = getLayoutInflater();
		}

		/**
		 * Removes the page view that instantiateItem returned for this position.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return realEstatePict.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int position) {
			View pic_image_pager = inflater.inflate(R.layout.pic_image_pager, view, false);
			// Tagged pos plus the position, so pos0 for the first page.
			pic_image_pager.setTag("pos" + position);
			ImageView imageView = (ImageView) pic_image_pager.findViewById(R.id.image);

			imageLoader.DisplayImage(realEstatePict.get(position), imageView);

			((ViewPager) view).addView(pic_image_pager, 0);

			// Add context menu to first image ONLY
			if (position == 0)
				registerForContextMenu(imageView);

			imageView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					startActivity(new Intent(FragmentProfile.this, ImageViewerActivity.class).putExtra("IMG_URL",
							realEstatePict.get(position)));
				}
			});

			return pic_image_pager;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so a plain equality check
			// matches them.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returns null, so no pager state is kept across recreation.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

}
