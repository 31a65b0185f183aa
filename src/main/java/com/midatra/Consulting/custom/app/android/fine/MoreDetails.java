/*
 * Shows the requester-visible, non-editable attributes of one service, asset or item as an
 * always-expanded grouped list, and reacts to a tapped row according to its type. onCreate reads
 * extras and preferences, clears AttributesOfDeatails and starts showProgressBar3, whose thread
 * fetches an optional header image and posts the attribute request. handler3 then builds the
 * header and attaches MySimpleCursorTreeAdapter over ComposeAttGroup and Attributes. onChildClick
 * copies the tapped row into shared fields that later dialogs, threads and Handlers read. Threads
 * report only through Handlers that dismiss the one shared myProgressDialog, and edits update
 * Attributes and then call callLisyDataChanging to redraw.
 */
package com.midatra.Consulting.custom.app.android.fine;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import java.util.HashMap;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.widget.Toast;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.json.JSONException;
import android.content.res.Configuration;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.MotionEvent;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetDraftRequestServiceAttributeListAsJSON;
import com.midatra.utils.SharedObjects;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;
import android.content.ActivityNotFoundException;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.ToggleButton;

/**
 * The activity itself is the click listener for the Up button and the header image; its onTouch
 * and onDismiss implementations do nothing, so only onClick and onChildClick react to the user.
 */
public class MoreDetails extends ExpandableListActivity implements
	DialogInterface.OnDismissListener, View.OnClickListener, View.OnTouchListener,
	ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {

	/**
	 * Server ID of the attachment row last selected, read from the ID column; downloadFile
	 * receives it and it is stored as AttID when a downloaded file is recorded in Attachments.
	 */
	int ID;
	/**
	 * ExtendedValue of the Attributes row whose Alias equals filterAttributeAlias; getFilteredList
	 * URL-encodes it and sends it as filterKey. When several rows share the alias, the last one
	 * read wins.
	 */
	String filterkey;
	ListView listViewCatalog;
	boolean isFiltered;
	/**
	 * IdOfAttributesPK is the Attributes _id of the row last tapped in onChildClick; every entry
	 * dialog, list loader and handlerMoreDetails reads it, so it must be set by a tap before they
	 * run.
	 */
	int ServiceIdActual, AssetsIdFromPref, ItemsIdFromPref, IdOfAttributesPK;

	/**
	 * FormatCategoryID of the last tapped row, set both by onChildClick and by onListClick; it
	 * decides which dialog, screen or picker opens and which list-loading call is made.
	 */
	int dataTypeID;
	Drawable image;
	boolean isRequestable;
	int isRequesterVisible;
	private int isRequired, isRequesterEditable;
	/**
	 * One dialog reference is shared by every loading path. Each start replaces it with a new
	 * dialog, and each Handler dismisses whichever dialog the field holds when its message
	 * arrives.
	 */
	ProgressDialog myProgressDialog = null;
	/**
	 * Extra "CurrentStatusID"; Attriputes sends it as serviceID, AssetID or itemID depending on
	 * fromAnyClass.
	 */
	int CurrentStatusID = 0;
	String listName = "";
	int UserID = 0;
	ImageView BTN_Up = null;
	TextView TV_Title = null;
	int SourceServiceStepID = 0, stepIDActual = 0;
	/**
	 * responseResultForAttriputes keeps the raw body of the last attribute request and stays at
	 * its old value when the response is null; filePathValue holds the attachment guid used as the
	 * file key in Attachments.
	 */
	String responseResultForAttriputes = "", filePathValue = "";
	/**
	 * Set by worker threads just before they post to a Handler, and read by that Handler on the UI
	 * thread to pick a success or error toast.
	 */
	boolean fileRetrievingStatus, attributesStatus = false;
	/**
	 * Extra "Service_Asset_Item_IDS". In Attriputes, 1 selects the service request URL and body, 2
	 * the asset one, and any other value the item one; examineJSONFileForAttriputes picks the
	 * result key the same way.
	 */
	int fromAnyClass = 0;
	/**
	 * imagePath is the header image URL from the extras, storagePath the download URL template
	 * from preferences, and description the header text that handler3 splits into title, message
	 * and note.
	 */
	String imagePath = "", storagePath = "", description = "";
	ImageView imageServiceStatus = null;
	/**
	 * Maps a file extension without its dot to a MIME type for completeActionUsing. Lookups are
	 * case-sensitive, so only the lowercase extensions put in by doFormatDictionary find a type.
	 */
	HashMap<String, String> formatDictionary = new HashMap<String, String>();
    /**
     * Popup of attachment actions. It is rebuilt by declirationPupupDialog or by onListClick
     * before items are added and it is shown, so items from an earlier tap are not carried over.
     */
    QuickAction quickAction = null;
    /**
     * Action items whose ids, set in declirationPupupDialog, are what setOnActionListnerForPopup
     * switches on: attach 1, view 4 and clear 3.
     */
    ActionItem attacheFile,ViewAttachedFile,removeAttachedFile;
    /**
     * saveToDocs has id 6, showMyDocs id 5 and takePhoto id 2.
     */
    ActionItem saveToDocs,showMyDocs,takePhoto;
    /**
     * originalName is the stored original file name and attName the attribute name; downloadFile
     * uses attName to build the local file name when originalName is empty or "null".
     */
    String originalName = "",attName = "";
    /**
     * Extra "isInterCompany"; when true, screens opened for records get an IntercompanyID from the
     * intercompanyServiceID preference and list fetches pass that id instead of 0.
     */
    boolean isInterCompany = false;
    /**
     * Preference "IsRequestable"; getAll uses it so that computed attributes are only included
     * when fromAnyClass is 1 and this is 0.
     */
    int IsRequestable = 0;
	/**
	 * Prefix column of the tapped row. When it is non-empty and not "null", downloadFile builds
	 * the file URL from it instead of from storagePath.
	 */
	String prefix = "";
	TextView noRecords = null;
	TextView descriptionEDT = null;
	String titleOfPreviousService = "";
	/**
	 * Created in onCreate and used on later taps to fetch record and value lists and to parse
	 * decoded Record or RecordSet JSON into local tables.
	 */
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;
	String name = "";
	/**
	 * Tree adapter created by handler3; callLisyDataChanging, getChildView and updateSwitchStatus
	 * all reach the cursors through this field, so it is null until the first load finishes.
	 */
	MySimpleCursorTreeAdapter mscta = null;
	/**
	 * Page filter for the child and visibility queries; Async only fetches the header image when
	 * it is 0.
	 */
	int PageIndex = 1;
	/**
	 * Passed through onSaveInstanceState under "yourObject" and restored in onCreate; nothing else
	 * in this class reads it.
	 */
	Parcelable mYourObject;
	Cursor groupCursor = null;
	int ServiceIDPK = 0;
	int mGroupIdColumnIndex = 0;
	/**
	 * groupPosistion and childPosition start at -1 and hold the last tapped child; handler3 passes
	 * them to setSelectedChild so the list scrolls back to that row.
	 */
	int groupPosistion = -1;
	int childPosition = -1;
	/**
	 * Name of the tapped Attributes row, used as the title of dialogs and of the screens opened
	 * for records and lists.
	 */
	String textViewValueOfDialog = "";
	String valueName = "";
	/**
	 * PlaceHolder of the tapped row. When a value is cleared or saved empty, the shown
	 * AttributeValue becomes this text, or else the localized "Required" or "Optional" chosen by
	 * isRequired.
	 */
	String placeHolderValue = "";
	String ExtendedValue = "";
	/**
	 * Value of the entry chosen in the custom list dialog, or the fallback text written on Clear.
	 */
	String listValue = "";

	// Dialog ids
	final int DATE_DIALOG_ID = 3;

	final int TIME_DIALOG_ID = 5;

	final int DIALOG_TEXT_ENTRY = 1;

	final int DIALOG_NUMBER_ENTRY = 2;

	final int DIALOG_TEXT_FREE_ENTRY = 4;

	/**
	 * Id 6 is what setOnActionListnerForPopup passes to showDialog for action 5.
	 */
	final int SHOE_DOCS_DIALOG = 6;


	ImageView imageToShowIfFolio = null;

	/**
	 * Header image fetched in showProgressBar3; it stays null when imagePath is empty or "null",
	 * or when the fetch fails, and then no image is added to the header.
	 */
	Drawable serviceImage = null;

	/**
	 * Extra "isRequestable", default false. When true, the child and visibility queries also
	 * require IsComputed=0.
	 */
	boolean isInterCompanyRequestable = false;

	/**
	 * Orientation read in onCreate; only portrait and landscape pick a background URL, and any
	 * other value shows no background.
	 */
	int getOrient = 0;

	ImageLoaderBackGround imageLoaderBackGround = null;

	ImageView Background_ImagView = null;

	/**
	 * Landscape and portrait background URLs from preferences; an empty string is passed to the
	 * loader when the preference is missing.
	 */
	String _backgroundLandscape = "";

	String _backgroundPortrate = "";
	
	/**
	 * Request code used when the contact picker is started for attach action 1 with dataTypeID 0.
	 */
	static int REQUEST_CONTACT_NUMBER = 7;
	// database
	SQLiteDatabase db = null;
	Cursor model = null;
	AccountAdapter adapter = null;

	/**
	 * Receives the message from showProgressBar's thread; on success it shows the list choice
	 * dialog for the just-loaded List rows, otherwise a ServerDown toast.
	 */
	private Handler handler = new Handler() {
		private int i = 100;

		@Override
		public void handleMessage(Message msg) {
			i++;


			// The dialog must be dismissed before any other dialog is shown, since the progress
			// dialog cannot be cancelled.
			myProgressDialog.dismiss();

			if (listStatus) {
				ShowDialogAlertForCustomeList();
			} else {
				Toast.makeText(MoreDetails.this, R.string.ServerDown,
						Toast.LENGTH_LONG).show();
			}

		}

	};
	/**
	 * Request codes passed to startActivityForResult for the file picker and for the camera
	 * capture.
	 */
	int REQUEST_CODE = 1;
	int REQUEST_CODE_CAMERA = 2;

	/**
	 * Runs once the attribute request has finished, either from showProgressBar3's thread or from
	 * Async when its counter reaches 2. It builds the header, the group cursor and the tree
	 * adapter on the UI thread.
	 */
	private Handler handler3 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();
			// Group visibility must be written before getAllGroups runs, because that query keeps
			// only groups with IsVisible=1 and checkGroupVisibilty is what sets that flag from the
			// current child rows.
			checkGroupVisibilty();

			LayoutInflater mixLayout = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The header view is inflated every time but only added to the list when it will show
			// an image or a description, counted in footerVisibiltyCounter.
			View footerView = mixLayout.inflate(R.layout.list_header, null,
					false);


			imageToShowIfFolio = (ImageView) footerView
					.findViewById(R.id.imageToShowIfFolio);
			descriptionEDT = (TextView) footerView
					.findViewById(R.id.descriptionEDT);

			int footerVisibiltyCounter = 0;

			imageToShowIfFolio.setOnClickListener(MoreDetails.this);

			// The image is only shown when it was fetched and imagePath is a real path; it is also
			// written as a full-quality PNG to temp2.png in the .IN4ActRoidFolders folder on
			// external storage.
			if (!(serviceImage == null)) {
				if (imagePath.trim().length() != 0
						&& !imagePath.equalsIgnoreCase("null")
						&& !imagePath.equalsIgnoreCase(null)) {
					footerVisibiltyCounter++;
					Bitmap bitmap;
					// The cast assumes the fetched Drawable is a BitmapDrawable.
					bitmap = ((BitmapDrawable) serviceImage).getBitmap();
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// Compress the bitmap.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					byte[] bitmapdata = stream.toByteArray();
					File file2 = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ ".IN4ActRoidFolders/temp2.png");
					try {
						file2.createNewFile();
						FileOutputStream fo = new FileOutputStream(file2);
						fo.write(bitmapdata);
					} catch (IOException e) {
						e.printStackTrace();
					}
					imageToShowIfFolio.setVisibility(View.VISIBLE);
					imageToShowIfFolio.setImageDrawable(serviceImage);

				}
			}
			// The description is split on carriage returns: part 0 becomes the bold h2 title, part
			// 1 the h4 message, and every later part is joined with line breaks into a grey note.
			// "T\rM\rA\rB" gives title "T", message "M" and note "A<br/>B<br/>".
			if (description.trim().length() != 0
					&& !description.equalsIgnoreCase("null")
					&& !description.equalsIgnoreCase(null)) {
				footerVisibiltyCounter++;
				descriptionEDT.setVisibility(View.VISIBLE);
				String htmlCode;
				String title = "";
				String message = "";
				String note = "";
				String[] str = description.split("\r");
				for (int i = 0; i < str.length; i++) {
					if (i == 0) {
						title = str[0];
					} else if (i == 1) {
						message = str[1];
					} else {
						note += str[i] + "<br/>";
					}
				}
				htmlCode = "<div>"
						+ "<h2>"
						+ "<b>"
						+ title
						+ "</b>"
						+ "</h2>"
						+ "<h4>"
						+ message
						+ "</h4>"
						+ "<h4><font  color=\"#c5c5c5\">"
						+ note
						+ "</font>"
						+ "</h4>"
						+ " </div>";
				descriptionEDT.setText(Html.fromHtml(htmlCode));

			} else {
				// An empty or "null" description hides the text view, so only the image can make
				// the header visible.
				descriptionEDT.setVisibility(View.GONE);
				descriptionEDT.setText(description);
			}



			if (footerVisibiltyCounter != 0) {
				getExpandableListView().addHeaderView(footerView);
			}

			// The cursor returned by getAllGroups is shared by the adapter and groupCursor; child
			// rows come from getChildrenCursor, not from the child column mapping given here,
			// because getChildView inflates its own rows.
			groupCursor = getAllGroups(db, 0);
			mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
			mscta = new MySimpleCursorTreeAdapter(MoreDetails.this,
					groupCursor, R.layout.expandable_list_group_compose_att,
					new String[] { "AttGroupName" }, new int[] { R.id.txtHeader },
					R.layout.expandablelist_child_compose_att_group, new String[] {
					"Name", "AttributeValue" }, new int[] {
					R.id.textName, R.id.textValue });

			setListAdapter(mscta);

			getExpandableListView().setGroupIndicator(null);

			// Every group is expanded, and the collapse listener below expands a group again as
			// soon as it is collapsed, so groups always stay open.
			for(int i=0; i < getExpandableListAdapter().getGroupCount(); i++){

				getExpandableListView().expandGroup(i);
			}

			// Restores the last tapped child; on the first load both positions are still -1.
			getExpandableListView().setSelectedChild(groupPosistion, childPosition, false);

			getExpandableListView()
					.setOnGroupCollapseListener(
							new ExpandableListView.OnGroupCollapseListener() {
								@Override
								public void onGroupCollapse(int groupPosition) {
									getExpandableListView().expandGroup(
											groupPosition);
								}
							});

			// getCount also counts a header view added above, so the no-records text is only shown
			// when there is neither a header nor any group.
			if (getExpandableListView().getCount() == 0) {
				noRecords.setText(LanguageAndThemeHelper
						.getValue("NoRecords"));
			} else {
				noRecords.setText("");
			}


			// The list is built from whatever the local tables hold even when the request failed;
			// the toast only reports that failure.
			if (!attributesStatus) {
				Toast.makeText(MoreDetails.this, LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG).show();
			}

		}

	};

	/**
	 * Posted by the no-argument viewAttachedFile's download thread and by
	 * viewAttachedFile(boolean); it dismisses the dialog and shows a toast only when the download
	 * failed.
	 */
	private Handler handler5 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();



			if (!fileRetrievingStatus) {

				Toast.makeText(
						MoreDetails.this,
						LanguageAndThemeHelper
								.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();

			}
		}

	};

	/**
	 * Posted by the two-argument showProgressBarForGetAttributeTypeRecordAttributeList. On success
	 * with isAsSet false it opens AttributesOfRecords for the row stored in _id by onListClick,
	 * with ServiceID -90.
	 */
	private Handler handler7 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			boolean isEditMode = msg.getData().getBoolean("isEditMode");
			boolean isAsSet = msg.getData().getBoolean("isAsSet");

			myProgressDialog.dismiss();
			if (getRecordStatus) {

				if (!isAsSet) {
					Intent intent = new Intent(MoreDetails.this,
							AttributesOfRecords.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isEditMode", isEditMode);
					bundle.putInt("AttributesIDPK", _id);
					bundle.putInt("ServiceID", -90);
					bundle.putString("Title", name);
					if (isInterCompany == true) {
						SharedPreferences interCompanyPerf = PreferenceManager
								.getDefaultSharedPreferences(MoreDetails.this);
						int companyServiceID = interCompanyPerf.getInt(
								"intercompanyServiceID", 0);
						bundle.putInt("IntercompanyID", companyServiceID);
					}
					intent.putExtras(bundle);
					startActivity(intent);
				}

			} else {

				Toast.makeText(MoreDetails.this,
						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG).show();

			}

		}

	};

	/**
	 * Posted by the three-argument showProgressBarForGetAttributeTypeRecordAttributeList with the
	 * same isEditMode, isAsSet and format category it was called with; it opens the record or
	 * record-set screen for IdOfAttributesPK.
	 */
	private Handler handlerMoreDetails = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			boolean isEditMode = msg.getData().getBoolean("isEditMode");
			boolean isAsSet = msg.getData().getBoolean("isAsSet");
			int formateCategoryToHandleList = msg.getData().getInt(
					"formateCategoryToHandleList");

			myProgressDialog.dismiss();
			if (getRecordStatus) {

				// For sets, the Value read at tap time is Base64-decoded and parsed into
				// record-set rows before RecordSetAttribute opens; an empty or "null" Value skips
				// the parse and the screen opens on whatever the fetch stored.
				if (isAsSet) {
					try {
						if (Value.trim().length() != 0
								&& !Value.equalsIgnoreCase("null")) {
							byte[] result = Base64.decode(Value.getBytes(),
									Base64.NO_WRAP);

							String valueOfDecodedBytes = new String(result);
							attributeTypeRecordAttributeList
									.examineJSONFileForRecordSerAttributes(
											valueOfDecodedBytes,
											IdOfAttributesPK, ServiceIDPK, false);
						}
						// Format category 3 opens the record set read-only and also passes the
						// header ImagePath; other categories keep the caller's edit mode.
						if (dataTypeID == 3) {
							Intent intent = new Intent(MoreDetails.this,
									RecordSetAttribute.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", false);
							bundle.putString("ImagePath", imagePath);
							bundle.putInt("AttributesIDPK", IdOfAttributesPK);
							bundle.putString("Title", textViewValueOfDialog);
							bundle.putInt("ServiceID", ServiceIDPK);
							bundle.putInt("returnValueType",
									formateCategoryToHandleList);
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							Intent intent = new Intent(MoreDetails.this,
									RecordSetAttribute.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", isEditMode);
							bundle.putInt("AttributesIDPK", IdOfAttributesPK);
							bundle.putString("Title", textViewValueOfDialog);
							bundle.putInt("ServiceID", ServiceIDPK);
							bundle.putInt("returnValueType",
									formateCategoryToHandleList);
							intent.putExtras(bundle);
							startActivity(intent);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent(MoreDetails.this,
							AttributesOfRecords.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isEditMode", isEditMode);
					bundle.putInt("AttributesIDPK", IdOfAttributesPK);
					bundle.putInt("ServiceID", ServiceIDPK);
					if (isInterCompany == true) {
						SharedPreferences interCompanyPerf = PreferenceManager
								.getDefaultSharedPreferences(MoreDetails.this);
						int companyServiceID = interCompanyPerf.getInt(
								"intercompanyServiceID", 0);
						bundle.putInt("IntercompanyID", companyServiceID);
					}
					bundle.putString("Title", textViewValueOfDialog);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				// Marks the tapped row as loaded, so the next tap on a RecordSet row in
				// onChildClick opens RecordSetAttribute directly instead of fetching again. This
				// runs for both the set and the single-record paths.
				ContentValues dataToInsert = new ContentValues();
				dataToInsert
						.put("IsListLoaded", 1);
				db.update("Attributes", dataToInsert,
						"_id=?", new String[] { Long
								.toString(IdOfAttributesPK) });

			} else {

				Toast.makeText(MoreDetails.this,
						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG).show();

			}

		}

	};

	/**
	 * Posted by downloadeToDocs once its download attempt ends; it reports either the error or the
	 * "added to documents" message.
	 */
	private Handler handler6 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();

			if (!fileRetrievingStatus) {

				Toast.makeText(
						MoreDetails.this,
						LanguageAndThemeHelper
								.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(
						MoreDetails.this,
						LanguageAndThemeHelper
								.getValue("AddedToIN4MSG"),
						Toast.LENGTH_SHORT).show();

			}

		}

	};

	/**
	 * Set false by showProgressBar's thread when loading a list throws; handler reads it to choose
	 * between the choice dialog and the error toast.
	 */
	boolean listStatus = true;

	String responseResultForGetList = "";
	/**
	 * Value column of the tapped row with "" appended, so a NULL column reads as the text "null";
	 * handlerMoreDetails decodes it as Base64 when a set was fetched.
	 */
	String Value = "";
	/**
	 * Receives IdOfAttributesPK when a List attribute with format category 0 or 3 is tapped.
	 */
	MediaClass media = new MediaClass();
	/**
	 * Raised by each Async run, on success or failure; Async.onPostExecute posts to handler3 only
	 * when it sees exactly 2.
	 */
	int methodsCounter;

	/**
	 * Item listener for rows of the AttributesOfDeatails table. It re-reads the row by the clicked
	 * id, then, by ReturnType or FormatCategoryID, opens a record screen, a record-set screen, a
	 * two-item attachment popup, a browser or an HTML view.
	 */
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

			// These local items shadow the fields and use ids 1 for view and 2 for save to
			// documents, which is what the listener below checks; declirationPupupDialog uses 4
			// and 6 for the same actions.
			ActionItem ViewAttachedFile = new ActionItem(
					1,
					LanguageAndThemeHelper.getValue("View"), getResources()
					.getDrawable(R.drawable.menu_view));
			ActionItem saveToDocs = new ActionItem(
					2,
					LanguageAndThemeHelper.getValue("ToDocs"), getResources()
					.getDrawable(R.drawable.icon_save_quic_action));

			quickAction = new QuickAction(MoreDetails.this, 0);

			quickAction
					.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
						@Override
						public void onItemClick(QuickAction source, int pos,
												int actionId) {

							if (actionId == 1) {
								viewAttachedFile();
							} else if (actionId == 2) {
								// A file already recorded as loaded in Attachments is copied from
								// the local cache; otherwise it is downloaded straight into
								// IN4Docs.
								if (isFileLoaded(filePathValue)) {
									toDoCopy(GetFilsPath(filePathValue));
								} else {
									downloadeToDocs();
								}
							}
						}
					});



			// The clicked row id is put into the SQL text; it comes from the adapter as a long, so
			// the query only selects by that number.
			Cursor model = db.rawQuery(
					"SELECT * FROM AttributesOfDeatails WHERE _id='" + id
							+ "'", null);
			// The click sets the _id field that handler7 and the attachment actions read. The
			// Attachment branch later sets it again from the cursor.
			_id = Integer.parseInt("" + id);

			if (model != null) {
				while (model.moveToNext()) {
					String extendedValue = ""
							+ model.getString(model
							.getColumnIndex("ExtendedValue"));

					name = "" + model.getString(model.getColumnIndex("Name"));
					AttTypeID = model.getInt(model
							.getColumnIndex("AttTypeID"));
					String AttributeValue = ""
							+ model.getString(model
							.getColumnIndex("AttributeValue"));
					String value = ""
							+ model.getString(model.getColumnIndex("Value"));

					String ReturnType = ""
							+ model.getString(model
							.getColumnIndex("ReturnType"));

					dataTypeID = model.getInt(model
							.getColumnIndex("FormatCategoryID"));
					prefix = ""
							+ model.getString(model
							.getColumnIndex("Prefix"));

					// A Record row with a stored value is decoded from Base64 and parsed for _id
					// with ServiceID -90, then AttributesOfRecords opens read-only; with no stored
					// value the record list is fetched first and handler7 opens the screen.
					if (ReturnType.equalsIgnoreCase("Record")) {
						if (AttributeValue.trim().length() != 0
								&& !AttributeValue
								.equalsIgnoreCase("null")) {
							try {
								byte[] result = Base64.decode(
										AttributeValue.getBytes(),
										Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(
										result);
								attributeTypeRecordAttributeList
										.examineJSONFileForAttriputes(
												valueOfDecodedBytes, _id, -90,
												false, 0, false);

							} catch (JSONException e) {
								e.printStackTrace();
							}

							Intent intent = new Intent(MoreDetails.this,
									AttributesOfRecords.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", false);
							bundle.putInt("AttributesIDPK", _id);
							bundle.putInt("ServiceID", -90);
							bundle.putString("Title", name);
							if (isInterCompany == true) {
								SharedPreferences interCompanyPerf = PreferenceManager
										.getDefaultSharedPreferences(MoreDetails.this);
								int companyServiceID = interCompanyPerf
										.getInt("intercompanyServiceID", 0);
								bundle.putInt("IntercompanyID",
										companyServiceID);
							}
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							showProgressBarForGetAttributeTypeRecordAttributeList(
									false, false);
						}
					} else if (ReturnType.equalsIgnoreCase("RecordSet")) {

						// RecordSet rows are decoded and parsed the same way and always open
						// RecordSetAttribute read-only; format category 3 also passes
						// returnValueType 3 and an empty ImagePath.
						try {
							if (AttributeValue.trim().length() != 0
									&& !AttributeValue
									.equalsIgnoreCase("null")) {
								byte[] result = Base64.decode(
										AttributeValue.getBytes(),
										Base64.NO_WRAP);

								String valueOfDecodedBytes = new String(
										result);

								attributeTypeRecordAttributeList
										.examineJSONFileForRecordSerAttributes(
												valueOfDecodedBytes, _id, -90,
												false);
							}
							if (dataTypeID == 3) {
								Intent intent = new Intent(MoreDetails.this,
										RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putString("ImagePath", "");
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", _id);
								bundle.putString("Title", name);
								bundle.putInt("ServiceID", -90);
								bundle.putInt("returnValueType", dataTypeID);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								Intent intent = new Intent(MoreDetails.this,
										RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", _id);
								bundle.putString("Title", name);
								bundle.putInt("ServiceID", -90);
								intent.putExtras(bundle);
								startActivity(intent);

							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (ReturnType.equalsIgnoreCase("Attachment")) {
						// Makeing a decision should we show quic action or not
						// by dealing with Attachment file path value in
						// database.
						if (extendedValue.equalsIgnoreCase(AttributeValue)
								&& !AttributeValue.equals("")
								&& !extendedValue.equals("")
								&& !extendedValue.equalsIgnoreCase("null")
								&& !AttributeValue.equalsIgnoreCase("null")) {

							// When ExtendedValue equals AttributeValue, AttributeValue is taken as
							// the attachment guid, and the row's Value, Name, ID and _id become
							// originalName, attName, ID and _id for the popup actions.
							filePathValue = AttributeValue;
							originalName = model.getString(model
									.getColumnIndex("Value"));

							attName = model.getString(model
									.getColumnIndex("Name"));
							ID = model.getInt(model.getColumnIndex("ID"));
							_id = model.getInt(model
									.getColumnIndex("_id"));
							if (!filePathValue.equalsIgnoreCase("")
									&& !filePathValue
									.equalsIgnoreCase("null")
									&& filePathValue.length() >= 1) {
								quickAction.addActionItem(ViewAttachedFile);

								quickAction.addActionItem(saveToDocs);

								quickAction.show(view);
							}
						}



					}

					else if (dataTypeID == 7) {
						// Format categories 7 and 9 open the stored value in a browser, and an
						// empty value does nothing; category 8 shows the value as HTML in
						// WebViewAvtivity. These are only checked when ReturnType is none of
						// Record, RecordSet and Attachment.
						if (value.trim().length() != 0) {
							try {
								showInWebBrowser(value);
							} catch (Exception e) {
								Toast.makeText(
										MoreDetails.this,
										LanguageAndThemeHelper
												.getValue("URLFormateError"),
										Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}
					} else if (dataTypeID == 8) {
						Intent intent = new Intent(MoreDetails.this,
								WebViewAvtivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("htmlContant", value);
						bundle.putString("Title", name);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);
					} else if (dataTypeID == 9) {

						if (value.trim().length() != 0) {
							try {
								showInWebBrowser(value);
							} catch (Exception e) {
								Toast.makeText(
										MoreDetails.this,
										LanguageAndThemeHelper
												.getValue("URLFormateError"),
										Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}
					}
				}

			}
			// Closed after all rows are handled; the screens started above have already been
			// handed their data through the bundles.
			model.close();

		}

	};
	/**
	 * IsFiltered column of the tapped List row: 1 makes showProgressBar call getFilteredList and 0
	 * getList.
	 */
	int _isFiltered = 0;
	/**
	 * Attribute type id of the last tapped row, sent to the server by every list and record fetch.
	 */
	int AttTypeID;
	String AttTypeValueTypeName = "";
	/**
	 * filterAttributeAlias is the FilterAttributeAlias column of a filtered List row and is used
	 * to look up filterkey.
	 */
	String alias = "", filterAttributeAlias = "";
	/**
	 * Attribute id set by onListClick and read by handler7 and the two-argument record fetch;
	 * distinct from the String _id local in onChildClick and the _id locals in the adapters.
	 */
	int _id;

	/**
	 * Set by the record-fetch threads before they post; handler7 and handlerMoreDetails only open
	 * a screen when it is true.
	 */
	boolean getRecordStatus = false;
	/**
	 * Loads list icons for AccountWrapper rows in the custom list dialog.
	 */
	ImageLoader imageLoader;

	public MoreDetails() {
	}
	
	
	/**
	 * Order matters: the format table is filled before any file can be opened, views are found
	 * after setContentView, and old detail rows are deleted before the worker thread starts
	 * loading new ones.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The database is owned by SharedContent and opened elsewhere; this activity only uses it.
		db = SharedContent.db;
		UserID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID", 0);
		storagePath = PreferenceManager.getDefaultSharedPreferences(this).getString("StoragePath", null);
		IsRequestable = PreferenceManager.getDefaultSharedPreferences(this).getInt("IsRequestable", 0);
		Bundle bundle = this.getIntent().getExtras();
		doFormatDictionary();
		// The extras bundle must be present; every value below is read from it.
		fromAnyClass = bundle.getInt("Service_Asset_Item_IDS");
		CurrentStatusID = bundle.getInt("CurrentStatusID");
		imagePath = bundle.getString("imagePath");
		
		description = bundle.getString("Description");
		isInterCompany = bundle.getBoolean("isInterCompany");
		titleOfPreviousService = bundle.getString("Title");
		ServiceIDPK = bundle.getInt("ServiceID");
		isInterCompanyRequestable =  bundle.getBoolean("isRequestable",false);
		
		
		setContentView(R.layout.attributes_more_details);
		imageLoader = new ImageLoader(this);
		imageLoaderBackGround = new ImageLoaderBackGround(this);
		initialControl1();
		
		// A blank description becomes empty so handler3 hides the description view.
		if (description.trim().equalsIgnoreCase(""))
			description = "";

		if (savedInstanceState != null) {
			mYourObject = savedInstanceState
					.getParcelable("yourObject");
		}

		db.delete("AttributesOfDeatails", null, null);
		// The worker started here runs Attriputes, which builds its own parser, so it does not
		// depend on attributeTypeRecordAttributeList created on the next line.
		showProgressBar3();
		attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(this, db);

		_backgroundLandscape = PreferenceManager.getDefaultSharedPreferences(this).getString("_backgroundLandscape", "");
		_backgroundPortrate = PreferenceManager.getDefaultSharedPreferences(this).getString("_backgroundPortrate", "");	
	   	            
	   	// The background URL is picked by the current orientation and loaded into
	   	// Background_ImagView, which initialControl1 has already found.
	   	getOrient = this.getResources().getConfiguration().orientation;
		
		if (getOrient==Configuration.ORIENTATION_PORTRAIT)
			imageLoaderBackGround.DisplayImage(_backgroundPortrate, Background_ImagView,getOrient);	
		else if (getOrient==Configuration.ORIENTATION_LANDSCAPE)
			imageLoaderBackGround.DisplayImage(_backgroundLandscape, Background_ImagView,getOrient);
	 
	}

	/**
	 * Keeps mYourObject across recreation; onCreate reads it back from the same key.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("yourObject", mYourObject);
	}

	// Background loader; handler3 is notified once two loads have been counted.
	class Async extends AsyncTask<Void, Integer, Long> {
		/**
		 * Only 1 does any work; other values return at once but still run onPostExecute.
		 */
		private int anyMethod = 0;
		Async(int anyMethod)
		{
			this.anyMethod = anyMethod;
		}
		@Override
		protected Long doInBackground(Void... params) {
			
			
			if(anyMethod  == 1)
			{
			try {

				// The header image is only fetched when PageIndex is 0; the counter is raised
				// whether the fetch succeeds, fails or is skipped.
				if (PageIndex == 0) {
					serviceImage = ImageOperations(MoreDetails.this,
							imagePath);
				}
				methodsCounter++;
			} catch (Exception e) {
				methodsCounter++;
					e.printStackTrace();
					}
			}
			
			return null;
		}
		protected void onPostExecute(Long result) {
			
			// onPostExecute runs on the UI thread, so handler3 is reached from there only on the
			// run that sees the counter at exactly 2.
			if (methodsCounter == 2) {
				handler3.sendEmptyMessage(0);
			}
			super.onPostExecute(result);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Finds the views used by the rest of the class and must run after setContentView; the Up
	 * button is wired to this activity's onClick.
	 */
	public void initialControl1() {
		Background_ImagView = (ImageView)findViewById(R.id.Background_ImagView);
		noRecords = (TextView)findViewById(R.id.noRecordFound);
		BTN_Up = (ImageView) findViewById(R.id.Up);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		TV_Title.setText(LanguageAndThemeHelper.getValue("Attributes"));
		BTN_Up.setOnClickListener(this);
	}

	/**
	 * Up closes the screen; the header image opens WebViewAvtivity in image mode with the full
	 * imagePath and the previous service's title.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.Up:
			finish();
			break;
		case R.id.imageToShowIfFolio:
			Intent intent = new Intent(this, WebViewAvtivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("imageURL", imagePath);
			bundle.putBoolean("isImageView", true);
			bundle.putString("Title", titleOfPreviousService);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Returns false, so touches are never consumed and pass on to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {

		}

		return false;
	}

	/**
	 * Parses the text as a URI and starts an ACTION_VIEW intent; when no app handles it,
	 * startActivity throws, which every caller catches and turns into a URLFormateError toast.
	 */
	public void showInWebBrowser(String filePath) {
		String UrlSTR = "";
		UrlSTR = filePath;
		Uri uri = Uri.parse(UrlSTR);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	/**
	 * Returns visible, non-editable rows of AttributesOfDeatails ordered by SequenceNo. Computed
	 * rows are only included for service requests when IsRequestable is 0; on an SQLException the
	 * result is null.
	 */
	Cursor getAll(SQLiteDatabase db) {
		Cursor cur5 = null;
		try {
			db.beginTransaction();
			if (fromAnyClass == 1 && IsRequestable == 0) {
				 cur5 = db
						.rawQuery(
								"SELECT * FROM  AttributesOfDeatails WHERE  IsRequesterEditable=0 AND IsRequesterVisible=" + 1 + " ORDER BY SequenceNo ASC",
								null);
			} else
				cur5 = db
						.rawQuery(
								"SELECT * FROM  AttributesOfDeatails WHERE  IsRequesterEditable=0 AND IsComputed=0 AND IsRequesterVisible=" + 1 + " ORDER BY SequenceNo ASC",
								null);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			return cur5;
		}
	}

	/**
	 * Variant used from onListClick: it fetches the record list for _id with ServiceID -90 and no
	 * company id, and posts handler7 with the given flags.
	 */
	public void showProgressBarForGetAttributeTypeRecordAttributeList(
			boolean isEditMode, boolean isAsSet) {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		new Thread() {
			public void run() {

				try {
					attributeTypeRecordAttributeList
							.getAttributeTypeRecordAttributeList(AttTypeID, 0,
									isAsSet, _id, -90, false, false);
					getRecordStatus = true;
				} catch (Exception e) {
					getRecordStatus = false;
					e.printStackTrace();
				}
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putBoolean("isEditMode", isEditMode);
				bundle.putBoolean("isAsSet", isAsSet);
				msg.setData(bundle);
				handler7.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Downloads the current attachment straight into the visible IN4Docs folder; getFileName is
	 * called with isAsDocs true so an existing name gets a numbered suffix.
	 */
	public void downloadeToDocs() {
		int dotPosition = filePathValue.lastIndexOf(".");
		// Without a dot in filePathValue the format is empty.
		// For "report.pdf" the format is ".pdf".
		final String fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition) : "";
		myProgressDialog = ProgressDialog.show(this, null, "Clouding...", false);
		myProgressDialog.show();
		new Thread() {
			public void run() {
				try {
					if (downloadFile(filePathValue, attName,originalName, fileFormate, ID, "IN4Docs",true)) {								
						fileRetrievingStatus = true;
					} else {
						fileRetrievingStatus = false;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				handler6.sendEmptyMessage(0);
			}
		}.start();

	}

	/**
	 * Copies a cached attachment from .IN4ActRoidFolders into IN4Docs under a free name. For
	 * "scan.pdf" the target is "scan.pdf", or "scan_1.pdf" when that name is taken. Nothing
	 * happens when the cached file is missing.
	 */
	public void toDoCopy(String fileName) {
		int dotPosition = fileName.lastIndexOf(".");
		final String fileFormat = dotPosition >= 0 ? fileName.substring(dotPosition) : "";
		File file1 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".IN4ActRoidFolders/" + fileName);
		File file2 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "IN4Docs/" + getFileName(fileName, fileFormat, 0, true));

		if (file1.exists()) {
			try {
				FileOutputStream fos = new FileOutputStream(file2);
				try {
					fos.write(convertFileToByte(file1).toByteArray());
					Toast.makeText(this,LanguageAndThemeHelper.getValue("AddedToIN4MSG"),Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}

	// method for convering file to byte array
	public ByteArrayBuffer convertFileToByte(File file) {
		InputStream in = null;
		try {
			in = new FileInputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		BufferedInputStream bis2 = new BufferedInputStream(in);
		// The buffer starts at 5000 bytes and grows as chunks are appended; reading stops when
		// read returns -1.
		ByteArrayBuffer baf = new ByteArrayBuffer(5000);
		int current = 0;
		int bufSize = 5000;
		byte[] buffer = new byte[bufSize];
		while (true) {
			try {
				current = bis2.read(buffer);
			} catch (IOException e) {
				Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}
			if (current == -1) {
				break;
			}
			baf.append(buffer, 0, current);
		}
		try {
			bis2.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baf;
	}

	/**
	 * Opens the current attachment with an external viewer: a file already recorded as loaded is
	 * opened from the cache, otherwise it is downloaded into .IN4ActRoidFolders, recorded in
	 * Attachments and then opened.
	 */
	public void viewAttachedFile() {
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

		if (isSDPresent) {
		if (!filePathValue.equalsIgnoreCase("")
				&& !filePathValue.equalsIgnoreCase("null")
				&& filePathValue.length() >= 1) {
			int dotPosition = filePathValue.lastIndexOf(".");
			final String fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition) : "";
			if (isFileLoaded(filePathValue)) {
				completeActionUsing(GetFilsPath(filePathValue));

				// Stamps the row with the current time in milliseconds; this variant finds the row
				// by _id, while viewAttachedFile(boolean) finds it by Guid.
				ContentValues content = new ContentValues();
				content.put("LastModificationDate", Calendar.getInstance()
						.getTimeInMillis());
				db.update("Attachments", content, "_id=?", new String[] { Long
						.toString(_id) });

			} else {
				myProgressDialog = ProgressDialog.show(this, null, "Clouding...", false);
				myProgressDialog.show();

				new Thread() {
					public void run() {
						try {
							if (downloadFile(filePathValue, attName,originalName,fileFormate, ID,".IN4ActRoidFolders", false)) {							
								fileRetrievingStatus = true;
								ContentValues dataToInsert = new ContentValues();
								dataToInsert.put("AttID", ID);
								dataToInsert.put("AttName", attName);

								// ActualName keeps the original name's base and takes the
								// extension from the guid, so originalName "Report.docx" with
								// fileFormate ".pdf" gives "Report.pdf". OriginalName gets
								// getFileName's result, which adds "_n" when n rows already share
								// that ActualName.
								if (originalName.trim().length() != 0
										&& !originalName
												.equalsIgnoreCase("null")) {
									dataToInsert.put("OriginalName", getFileName(originalName, fileFormate, ID, false));
									if (originalName.contains(".")) {
										int dot = originalName
												.lastIndexOf(".");
										dataToInsert.put("ActualName",
												originalName
														.substring(0, dot)
														+ fileFormate);
									} else
										dataToInsert.put("ActualName",
												originalName + fileFormate);
								} else {
									dataToInsert.put("OriginalName", getFileName(attName, fileFormate, ID, false));
									if (originalName.contains(".")) {
										int dot = originalName
												.lastIndexOf(".");
										dataToInsert.put("ActualName",
												attName.substring(0, dot)
														+ fileFormate);
									} else
										dataToInsert.put("ActualName", attName
												+ fileFormate);
								}
								dataToInsert.put("Guid", filePathValue);
								dataToInsert.put("RequestID", 0);
								dataToInsert.put("UserID", 0);
								dataToInsert.put("IsFileLoaded", 1);
								dataToInsert.put("LastModificationDate",
										Calendar.getInstance()
												.getTimeInMillis());
								db.insert("Attachments", "Guid", dataToInsert);

								// The viewer, or the message that none is there, is shown from
								// the UI thread.
								runOnUiThread(new Runnable() {
									public void run() {
										completeActionUsing(GetFilsPath(filePathValue));
									}
								});

							} else {
								fileRetrievingStatus = false;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Posted after every attempt, success or failure, so the progress dialog
						// is always dismissed; the viewer itself was queued on the UI thread
						// above.
						handler5.sendEmptyMessage(0);
					}
				}.start();
			}
		}
		}else
        {
            Toast.makeText(this, "sdcard not avilable", Toast.LENGTH_SHORT).show();
        }
	}

	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}

	/**
	 * Starts Async(1) for the header image; handler3 is only reached through it when Async's
	 * counter reaches 2.
	 */
	public void showProgressBarForGetImage() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		new Async(1).execute();
	}

	/**
	 * One thread fetches the header image when imagePath is set and then runs Attriputes; an
	 * exception in either clears attributesStatus. handler3 is posted in every case, so the dialog
	 * always goes away.
	 */
	public void showProgressBar3() {

		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					if (imagePath.trim().length() != 0
							&& !imagePath.equalsIgnoreCase("null"))
						serviceImage = ImageOperations(MoreDetails.this,imagePath);
					Attriputes();
					attributesStatus = true;
				} catch (Exception e) {
					attributesStatus = false;
					e.printStackTrace();
				}
				handler3.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * Returns null when the URL is malformed or reading fails; Drawable.createFromStream decodes
	 * the stream into a drawable named "src".
	 */
	private Drawable ImageOperations(Context ctx, String url) {
		Drawable drawable = null;
		try {
			drawable = Drawable.createFromStream(
					(InputStream) this.fetch(url), "src");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * URL.getContent opens the connection and returns its content object; ImageOperations casts it
	 * to an InputStream.
	 */
	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		return url.getContent();
	}

	/**
	 * Posts the attribute-list request for the current service, asset or item with the stored
	 * login cookie, reads the whole body, and hands it to the draft parser with kind 1, 2 or 3. It
	 * returns true whenever no exception is thrown.
	 */
	public boolean Attriputes() throws ClientProtocolException, JSONException,
			IOException {
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				this).getString("LoggedInCookie", "AccessFailed");
		// When LoggedInCookie was never stored or is "AccessFailed", a new one is requested and the
		// preference is read again below.
		if (CookieAsPre.equalsIgnoreCase("AccessFailed"))
			GetCookie.getCookie("", "", "", "", UserID);
		CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("LoggedInCookie", null);
		String GetServiceRequestAttributeList = PreferenceManager
				.getDefaultSharedPreferences(this).getString(
						"GetServiceRequestAttributeListAsJSON", null);
		String GetAssetAttributeList = PreferenceManager
				.getDefaultSharedPreferences(this).getString(
						"GetAssetAttributeListAsJSON", null);
		String GetItemAttributeList = PreferenceManager.getDefaultSharedPreferences(
						this).getString("GetItemAttributeListAsJSON", null);
		JSONObject json = new JSONObject();

		String URL = "";
		int companyServiceID = 0;
		if (isInterCompany)
			companyServiceID = PreferenceManager.getDefaultSharedPreferences(
					this).getInt("intercompanyServiceID", 0);
		// The service body spells the company key interCompanyServiceID, while the asset and item
		// bodies spell it intercompanyServiceID; the server URLs come from preferences and are
		// null when never stored.
		if (fromAnyClass == 1) {
			URL = GetServiceRequestAttributeList;
			json.put("serviceID", CurrentStatusID);
			json.put("assetID", 0);
			json.put("interactorID", 0);
			json.put("itemID", 0);
			json.put("compositeServiceStepID", 0);
			json.put("ReferencedRequestStepID", 0);
			json.put("interCompanyServiceID", companyServiceID);
		} else if (fromAnyClass == 2) {
			URL = GetAssetAttributeList;
			json.put("AssetID", CurrentStatusID);
			json.put("intercompanyServiceID", companyServiceID);
		} else {
			URL = GetItemAttributeList;
			json.put("itemID", CurrentStatusID);
			json.put("intercompanyServiceID", companyServiceID);
		}

		// The connection and the wait for the response are both limited to 10 s.
		int TIMEOUT_MILLISEC = 10000;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client
				.getParams(), TIMEOUT_MILLISEC);
		HttpConnectionParams.setSoTimeout(client.getParams(), TIMEOUT_MILLISEC);
		try {
		HttpPost post = new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);

		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		post.setEntity(se);
		HttpResponse response = client.execute(post);

		/* Checking response */
		if (response != null) {

			// The status code is not checked here, so whatever body is returned is kept and passed
			// to the parser.
			InputStream in = response.getEntity().getContent();
			BufferedInputStream bis = new BufferedInputStream(in);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			int bufSize = 512;
			byte[] buffer = new byte[bufSize];
			while (true) {
				current = bis.read(buffer);
				if (current == -1) {
					break;
				}
				baf.append(buffer, 0, current);
			}
			responseResultForAttriputes = new String(baf.toByteArray());

		}
		} finally {
			// Shutting down the connection manager in finally releases the connection even when
			// execute or reading throws.
			client.getConnectionManager().shutdown();
		}
		// The kind number passed to the parser matches fromAnyClass: 1 for services, 2 for assets,
		// 3 for items.
		if (fromAnyClass == 1) {
			GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(
					this, db);
			getDraftRequestServiceAttributeListAsJSON
					.examineJSONFileForAllAttriputes(
							responseResultForAttriputes, ServiceIDPK, 1);
		} else if (fromAnyClass == 2) {
			GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(
					this, db);
			getDraftRequestServiceAttributeListAsJSON
					.examineJSONFileForAllAttriputes(
							responseResultForAttriputes, ServiceIDPK, 2);
		} else {
			GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON = new GetDraftRequestServiceAttributeListAsJSON(
					this, db);
			getDraftRequestServiceAttributeListAsJSON
					.examineJSONFileForAllAttriputes(
							responseResultForAttriputes, ServiceIDPK, 3);
		}
		return true;
	}

	/**
	 * Parses a list response into AttributesOfDeatails. The result field is itself a JSON string,
	 * so it is parsed a second time before RootResults is read; "true" flags become 1 and anything
	 * else 0.
	 */
	public void examineJSONFileForAttriputes(String responseResultForAttriputes)
			throws org.json.JSONException {
		JSONObject allResponseResult = new JSONObject(
				responseResultForAttriputes);
		String convertToJSON = "";
		if (fromAnyClass==1) 
		{
			convertToJSON = allResponseResult
					.getString("GetServiceRequestAttributeListResult");
			
		}
		else if (fromAnyClass==2) 
		{
			convertToJSON = allResponseResult
					.getString("GetAssetAttributeListResult");
			
		}
		else 
		{
			convertToJSON = allResponseResult
					.getString("GetItemAttributeListResult");
		}


		JSONObject responseResult = new JSONObject(convertToJSON);
		JSONArray RootResultarray = new JSONArray();
		RootResultarray = responseResult.getJSONArray("RootResults");
		for (int i = 0; i < RootResultarray.length(); i++) {
			JSONObject RootResultItems = RootResultarray.getJSONObject(i);
			int IsComputed = 0;
			int IsProviderEditable = 0;
			int IsProviderVisible = 0;
			int IsRequesterEditable = 0;
			int IsRequesterVisible = 0;

			if (RootResultItems.getString("IsComputed").equals("true")) {
				IsComputed = 1;
			}

			if (RootResultItems.getString("IsProviderEditable")
					.equals("true")) {
				IsProviderEditable = 1;
			}

			if (RootResultItems.getString("IsProviderVisible").equals("true")) {
				IsProviderVisible = 1;
			}
			
			// Only requester-editable attributes keep their server SequenceNo; all others get
			// "1000", which places them after the numbered ones.
			String sequenceNo ="1000";
			if (RootResultItems.getString("IsRequesterEditable").equals("true")) 
			{
				IsRequesterEditable = 1;
				sequenceNo = RootResultItems.getString("SequenceNo");
			}

			if (RootResultItems.getString("IsRequesterVisible").equals("true")) {
				IsRequesterVisible = 1;
			}

			
			
			String originalName = ""+RootResultItems.getString("AttachmentOriginalName");
			String extendedValue = ""+RootResultItems.getString("ExtendedValue");
			String value = ""+RootResultItems.getString("Value");

			String name = RootResultItems.getString("Name");
			String AttributeTypeValueTypeName = RootResultItems
					.getString("AttributeTypeValueTypeName");
			String prefix = ""+RootResultItems.getString("Prefix");
			String ReturnType = ""+RootResultItems.getString("ReturnType");


			ContentValues dataToinsert = new ContentValues();
			dataToinsert.put("IsComputed", IsComputed);
			dataToinsert.put("IsProviderEditable", IsProviderEditable);
			dataToinsert.put("IsProviderVisible", IsProviderVisible);
			dataToinsert.put("IsRequesterEditable", IsRequesterEditable);
			dataToinsert.put("IsRequesterVisible", IsRequesterVisible);
			dataToinsert.put("Name", name);
			dataToinsert.put("SequenceNo", sequenceNo);
			dataToinsert.put("ExtendedValue", extendedValue);
			dataToinsert.put("AttTypeValueTypeName", AttributeTypeValueTypeName);
			dataToinsert.put("ReturnType", ReturnType);
			dataToinsert.put("FormatCategoryID", RootResultItems.getString("FormatCategoryID"));
			dataToinsert.put("AttTypeID", RootResultItems.getString("AttributeTypeID"));

			
			
			// An attachment is recognised when Value equals ExtendedValue and is non-empty. Value
			// then holds the display name and AttributeValue the guid; with no original name, Name
			// "Invoice" and value "ab12.pdf" display as "Invoice.pdf".
			if (extendedValue.equalsIgnoreCase(value) && !value.trim().equalsIgnoreCase("") && !value.equals("null")) 
			{

				if (originalName.trim().equalsIgnoreCase("") || originalName.equalsIgnoreCase("null")) 
				{
					if (value.trim().length() == 0)
					{
						originalName ="(none)";
					}
					else if (value.contains(".")) 
					{
						int dot = value.lastIndexOf(".");
						String fileFormate = value.substring(dot);
						originalName = name +fileFormate;
					}
				}
				dataToinsert.put("Value", originalName);
				dataToinsert.put("AttributeValue", value);

			}
			else if (AttributeTypeValueTypeName.equalsIgnoreCase("Record"))
			{
				if (value.trim().length() != 0 && !value.equalsIgnoreCase("null"))
				{
					byte[] result = Base64.decode(value.getBytes(),
							Base64.NO_WRAP);
					String valueOfDecodedBytes = new String(result);
					boolean isByRecordType = false;
					String ShowValue = GetAttributeTypeRecordAttributeList
							.getInsideName(valueOfDecodedBytes, isByRecordType,false);
					dataToinsert.put("Value", ShowValue);
					dataToinsert.put("AttributeValue", value);
				}
				else
				{
					dataToinsert.put("AttributeValue", value);
				}
			}
			else if (AttributeTypeValueTypeName.equalsIgnoreCase("RecordSet"))
			{
				if (value.trim().length() != 0 && !value.equalsIgnoreCase("null"))
				{
					byte[] result = Base64.decode(value.getBytes(),
							Base64.NO_WRAP);
					String valueOfDecodedBytes = new String(result);
					JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
					JSONArray ObservableCollection = new JSONArray();
					String recordSetCollectionName = "";

					ObservableCollection = decodedBytes
							.getJSONArray("ObservableCollection`1");

					for (int j = 0; j < ObservableCollection.length(); j++) 
					{

						new JSONArray();

						boolean isByRecordType = false;
						String insideName = GetAttributeTypeRecordAttributeList
								.getInsideName(ObservableCollection
										.getJSONArray(j).toString(),
										isByRecordType,false);

						if (j == 0) {
							recordSetCollectionName = insideName;
						} else if (j == 1) {
							recordSetCollectionName = recordSetCollectionName
									+ "," + "...";
						}

					}
					String ShowValue = recordSetCollectionName;
					dataToinsert.put("Value", ShowValue);
					dataToinsert.put("AttributeValue", value);

				}
				else
				{
					dataToinsert.put("AttributeValue", value);
				}
				
			}
			
			else
			{
				dataToinsert.put("Value", value);	
			}
			
			dataToinsert.put("Prefix", prefix);
			// Inserted with no transaction, so rows parsed before a JSONException stay in the
			// table.
			db.insert("AttributesOfDeatails", "Name", dataToinsert);
		}

	}
	
	
	/**
	 * Called once in onCreate; keys are lowercase extensions without the dot.
	 */
	public void doFormatDictionary() {

		formatDictionary.put("jpg", "image/jpeg");
		formatDictionary.put("jpeg", "image/jpeg");
		formatDictionary.put("png", "image/png");
		formatDictionary.put("pdf", "application/pdf");
		formatDictionary
				.put("docx",
						"application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		formatDictionary
				.put("xlsx",
						"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		formatDictionary
				.put("pptx",
						"application/vnd.openxmlformats-officedocument.presentationml.presentation");
		formatDictionary.put("doc", "application/msword");
		formatDictionary.put("xls", "application/vnd.ms-excel");
		formatDictionary.put("ppt", "application/vnd.ms-powerpoint");
		formatDictionary.put("bmp", "image/bmp");
		formatDictionary.put("gif", "image/gif");
		formatDictionary.put("tiff", "image/tiff");
		formatDictionary.put("tif", "image/tiff");
		formatDictionary.put("vcf", "text/x-vcard");

	}

	/**
	 * Strips the last extension, then appends fileFormate. For documents it probes IN4Docs for
	 * name, name_1 up to name_9 and stops at the first free one: with "scan.pdf" and "scan_1.pdf"
	 * present the result is "scan_2.pdf". Otherwise it appends the count of Attachments rows with
	 * that ActualName.
	 */
	public String getFileName(String detectedFileName, String fileFormate,
			int ID, boolean isAsDocs) {

		if (detectedFileName.contains(".")) {
			int dot = detectedFileName.lastIndexOf(".");
			detectedFileName = detectedFileName.substring(0, dot);

		}

		if (isAsDocs) {
			int counter = 1;
			File DocsPath = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "IN4Docs/" + detectedFileName
					+ fileFormate);

			// The counter is raised once per existing numbered file, so at most it reaches 10
			// after name_1 to name_9 are all found.
			if (DocsPath.exists()) {
				for (int i = 1; i < 10; i++) {
					File DocsPath1 = new File(
							Environment.getExternalStorageDirectory()
									+ File.separator + "IN4Docs/"
									+ detectedFileName + "_" + i + fileFormate);
					if (DocsPath1.exists()) {
						counter++;
					} else {
						break;
					}

				}
				detectedFileName = detectedFileName + "_" + counter
						+ fileFormate;
			} else {
				detectedFileName = detectedFileName + fileFormate;
			}

		} else {
			int fileMatchCount = isFileMatch(detectedFileName + fileFormate,
					ID);

			if (fileMatchCount == 0) {
				detectedFileName = detectedFileName + fileFormate;
			} else {
				detectedFileName = detectedFileName + "_" + fileMatchCount
						+ fileFormate;
			}
		}

		return detectedFileName;
	}

	/**
	 * Returns the OriginalName of the last Attachments row with this guid, or "" when no row
	 * matches.
	 */
	public String GetFilsPath(String guid) {
		String filePathName = "";

		Cursor toGetFileGuid = db
				.rawQuery("SELECT * FROM  Attachments WHERE Guid=?",
						new String[] { String.valueOf(guid) });

		if (toGetFileGuid != null) {
			while (toGetFileGuid.moveToNext()) {
				filePathName = toGetFileGuid.getString(toGetFileGuid
						.getColumnIndex("OriginalName"));
			}
		}

		toGetFileGuid.close();
		return filePathName;
	}

	/**
	 * True when at least one row with this guid has IsFileLoaded 1; it starts true, so a null
	 * cursor also counts as loaded.
	 */
	public boolean isFileLoaded(String guid) {
		boolean isDownloaded = true;
		Cursor toCheckIfFileLoaded = db
				.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'",
						new String[] { String.valueOf(guid) });

		if (toCheckIfFileLoaded != null) {
			if (!toCheckIfFileLoaded.moveToNext()) {
				isDownloaded = false;
			}
		}

		toCheckIfFileLoaded.close();

		return isDownloaded;
	}

	/**
	 * Counts Attachments rows with this ActualName; getFileName uses the count as the numbered
	 * suffix.
	 */
	public int isFileMatch(String OriginalName, int ID) {
		Cursor toCheckIfFileMatches = db.rawQuery(
				"SELECT * FROM  Attachments WHERE ActualName=?",
				new String[] { String.valueOf(OriginalName) });

		int matchCount = toCheckIfFileMatches.getCount();
		toCheckIfFileMatches.close();
		return matchCount;

	}

	/**
	 * Takes the text after the last dot as the extension, so "scan.pdf" gives "pdf" and
	 * application/pdf; a name without a dot uses the whole name as the key. Nothing happens when
	 * the cached file does not exist.
	 */
	public void completeActionUsing(String fileName) {
		int dot = fileName.lastIndexOf(".");
		String fileFormat = fileName.substring(dot + 1);

		File file = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".IN4ActRoidFolders/" + fileName);
		if (file.exists()) {

			Uri path = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String formatType = formatDictionary.get(fileFormat);
			intent.setDataAndType(path, formatType);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this,
						"No application available to view this file ",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Chooses the local name from originalName, or attName when that is empty, and builds the URL:
	 * an http address is used as is, otherwise the first "?" of the prefix or storagePath template
	 * becomes "/guid?", so "base?t" with guid "g1" gives "base/g1?t".
	 */
	public boolean downloadFile(String url, String attName,
			String originalName, String fileFormate, int ID, String directory,boolean iaAsDocs) throws IOException {

		String attachmentFileName = "";
		File file3 = null;

		if (originalName.trim().length() == 0 || originalName.equalsIgnoreCase("null"))
		{
			attachmentFileName = getFileName(attName, fileFormate,
					ID, iaAsDocs);
		}
		else
		{
			attachmentFileName = getFileName(originalName, fileFormate,
					ID, iaAsDocs);
		}
		
		String UrlSTR ="";
		if (url.startsWith("http")) {
			UrlSTR =  url;
		}
		else 
		{
			if (prefix == null || prefix.trim().length() ==0 || prefix.equalsIgnoreCase("null")) 
			{
				UrlSTR = storagePath.replace("?", "/"+url+"?");
			}
			else
			{
				UrlSTR = prefix.replace("?", "/"+url+"?");
			}
		}
		boolean success = true;
		
		File targetFolder = new File(Environment.getExternalStorageDirectory()
				+ File.separator + directory);
		file3 = new File(targetFolder, attachmentFileName);
		// A file name that resolves outside the target folder, for example one containing "..",
		// makes the call return false before any request is made.
		if (!isInsideFolder(targetFolder, file3)) {
			return false;
		}
		
		try {
			getFileStream(UrlSTR, file3);
		} catch (Exception e) {
			// Any failure during the download deletes the partly written file and reports false.
			file3.delete();
			success = false;
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Compares canonical paths and adds the separator so that a sibling folder whose name merely
	 * starts with the folder's name is not counted as inside it.
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String folderPath = folder.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(folderPath + File.separator);
	}

	/**
	 * Streams a GET response into the file in 1 KB chunks; a status other than 200 throws an
	 * IOException. It always returns false, and downloadFile ignores the return and treats the
	 * absence of an exception as success.
	 */
	public boolean getFileStream(String URL ,File file) throws IOException
	{
		boolean success = false;

			HttpClient client = new DefaultHttpClient();
			// This sets a 10 second limit for establishing the connection and for each read.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			try {
			HttpGet GET = new HttpGet(URL);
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
			}
			} finally {
				client.getConnectionManager().shutdown();
			}
			
			
		return success;
	}
	
	
	/**
	 * Stores a service-details response: each group goes into Groups and each of its attributes
	 * into RequestAttribute, linked by the new group row's _id in GroupID_FK.
	 */
	public void examineJSONFileForServiceDetails(String response) {
		
		
		// All groups and attributes go into one transaction. A JSONException skips
		// setTransactionSuccessful, so no rows from that response are kept.
		db.beginTransaction();

		try {
			JSONObject allResponseResult = new JSONObject(response);
			JSONArray RequestAttributeGroupsDTOs = new JSONArray();
			
		
				
				RequestAttributeGroupsDTOs = allResponseResult.getJSONArray("ObservableCollection`1");
				for (int i = 0; i < RequestAttributeGroupsDTOs.length(); i++) {
					JSONObject RequestGroups = RequestAttributeGroupsDTOs.getJSONObject(i);
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("AttGroupID", RequestGroups.getInt("AttributeGroupID"));
					dataToInsert.put("AttGroupName",RequestGroups.getString("AttributeGroupName"));
					db.insert("Groups", "AttributeGroupID", dataToInsert);
					
					int toGetGroupID =0;
					
					Cursor getLastRowIdForGroup = db.rawQuery(
							"SELECT * FROM Groups ORDER BY _id", null);
					// the id of the group row just inserted is the last row's _id
					if (getLastRowIdForGroup != null && getLastRowIdForGroup.moveToLast()) {
						toGetGroupID = getLastRowIdForGroup.getInt(getLastRowIdForGroup
								.getColumnIndex("_id"));
					}
					getLastRowIdForGroup.close();
					
					JSONArray AttributeOfGroups = new JSONArray();
					AttributeOfGroups = RequestGroups
							.getJSONArray("RequestAttributeDTOs");

					for (int i2 = 0; i2 < AttributeOfGroups.length(); i2++) {
						
						JSONObject RequestAttribute = AttributeOfGroups
								.getJSONObject(i2);
							
						// map server attribute group ids to the local group numbers
						int AttributeGroupid = Integer.parseInt(RequestAttribute.getString("AttributeGroupID"));
						// Only these six server group ids are renumbered to 1 through 6; any other
						// id is stored unchanged.
						if (AttributeGroupid==303) AttributeGroupid=1;
						else if (AttributeGroupid==307) AttributeGroupid=2;
						else if (AttributeGroupid==305) AttributeGroupid=3;
						else if (AttributeGroupid==304) AttributeGroupid=4;
						else if (AttributeGroupid==318) AttributeGroupid=5;
						else if (AttributeGroupid==324) AttributeGroupid=6;
						
						String AttributeTypeID = RequestAttribute.getString("AttributeTypeID");
						// The unused reads still call getString, so a missing key throws
						// JSONException and the whole transaction is rolled back.
						RequestAttribute.getString("AttributeTypeValueTypeName");
						String FormatCategoryID = RequestAttribute.getString("FormatCategoryID");
						RequestAttribute.getString("Formula");
						String Hint = RequestAttribute.getString("Hint");
						String IDOfRequestAttribute = RequestAttribute.getString("ID");
						RequestAttribute.getString("IsComputed");
						String IsProviderEditable = RequestAttribute.getString("IsProviderEditable");
						String IsProviderVisible = RequestAttribute.getString("IsProviderVisible");
						String IsRequesterEditable = RequestAttribute.getString("IsRequesterEditable");
						String IsRequesterVisible = RequestAttribute.getString("IsRequesterVisible");
						String IsRequired = RequestAttribute.getString("IsRequired");
						String Name = RequestAttribute.getString("Name");
						RequestAttribute.getString("Regex");
						String RequestStepID = RequestAttribute.getString("RequestStepID");
						String SequenceNo = RequestAttribute.getString("SequenceNo");
						String SourceAttributeID = RequestAttribute.getString("SourceAttributeID");
						String retrieveValue = ""+ RequestAttribute.getString("Value");
					
						int IsProviderEditableForINT;
						int IsProviderVisibleForINT;
						int IsRequesterVisibleForINT;
						int IsRequesterEditableForINT;
						
						if(IsProviderEditable.equalsIgnoreCase("true")){
							IsProviderEditableForINT =1;
						}
						else{
							IsProviderEditableForINT =0;
						}
						
						if(IsProviderVisible.equalsIgnoreCase("true")){
							IsProviderVisibleForINT =1;
						}
						else{
							IsProviderVisibleForINT =0;
						}
						
						if(IsRequesterVisible.equalsIgnoreCase("true")){
							IsRequesterVisibleForINT =1;
						}
						else{
							IsRequesterVisibleForINT =0;
						}
						
						if(IsRequesterEditable.equalsIgnoreCase("true")){
							IsRequesterEditableForINT =1;
						}
						else{
							IsRequesterEditableForINT =0;
						}
					
						
						String originalName = ""+RequestAttribute.getString("AttachmentOriginalName");						
						String ReturnType = ""+ RequestAttribute.getString("ReturnType");
						String AttributeTypeValueTypeName = RequestAttribute.getString("AttributeTypeValueTypeName");
						String ShowValue ="";
						String imageURL="";
						
						if (ReturnType.equalsIgnoreCase("Attachment")) {
							imageURL = retrieveValue;
							
							// A real original name is shown as is; failing that, the file
							// extension of the value is added to the attribute Name, so Name
							// "Spec" with value "ab.pdf" shows "Spec.pdf".
							if (originalName.trim().length()!=0 && !originalName.equals(null) && !(originalName.equalsIgnoreCase("null") && retrieveValue.trim().length() != 0 )) {
								ShowValue = originalName;
							}
							else if (retrieveValue.trim().length()!=0 && !retrieveValue.equalsIgnoreCase("null" ) && !retrieveValue.equals(null))
							{
								int dot = retrieveValue.lastIndexOf(".");
								String fileFormate = dot >= 0 ? retrieveValue.substring(dot) : "";
								ShowValue = Name +fileFormate;
							}
							else
							{
								ShowValue= "";
							}
							
							
						}
						else if (ReturnType
								.equalsIgnoreCase("Record"))
						{
							
							if (retrieveValue.trim().length() != 0
									&& !retrieveValue.equalsIgnoreCase("null")) {
								byte[] result = Base64.decode(retrieveValue.getBytes(),
										Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								boolean isByRecordType = false;
								ShowValue = GetAttributeTypeRecordAttributeList
										.getInsideName(valueOfDecodedBytes, isByRecordType,false);
							}
							
						}
						else if (ReturnType.equalsIgnoreCase("RecordSet")) {
							

							if (retrieveValue.trim().length() != 0
									&& !retrieveValue.equalsIgnoreCase("null")) {
								byte[] result = Base64.decode(retrieveValue.getBytes(),
										Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								JSONObject decodedBytes = new JSONObject(valueOfDecodedBytes);
								JSONArray ObservableCollection = new JSONArray();
								String recordSetCollectionName = "";

								ObservableCollection = decodedBytes
										.getJSONArray("ObservableCollection`1");

								for (int j = 0; j < ObservableCollection.length(); j++) 
								{

									new JSONArray();

									boolean isByRecordType = false;
									String insideName = GetAttributeTypeRecordAttributeList
											.getInsideName(ObservableCollection
													.getJSONArray(j).toString(),
													isByRecordType,false);

									if (j == 0) {
										recordSetCollectionName = insideName;
									} else if (j == 1) {
										recordSetCollectionName = recordSetCollectionName
												+ "," + "...";
									}

								}
								ShowValue =recordSetCollectionName;
							}
							
							
						}
						else
						{
							ShowValue =retrieveValue;
						}
						String prefix = RequestAttribute.getString("Prefix");


						ContentValues dataToIns2 = new ContentValues();
						dataToIns2.put("AttributesGroupID",AttributeGroupid);
						dataToIns2.put("ReturnType",ReturnType);
						dataToIns2.put("AttributeTypeID",AttributeTypeID);
						dataToIns2.put("FormatCategoryID",FormatCategoryID);
						dataToIns2.put("GridID",0);
						dataToIns2.put("Hint",Hint);
						dataToIns2.put("ID",IDOfRequestAttribute);
						dataToIns2.put("IsLoaded",0);
						dataToIns2.put("IsProviderEditable",IsProviderEditableForINT);
						dataToIns2.put("IsProviderVisible",IsProviderVisibleForINT);
						dataToIns2.put("IsRequesterEditable",IsRequesterEditableForINT);
						dataToIns2.put("IsRequesterVisible",IsRequesterVisibleForINT);
						dataToIns2.put("IsRequired",IsRequired);
						dataToIns2.put("Name",Name);
						dataToIns2.put("Regex",RequestAttribute.getString("Regex"));
						dataToIns2.put("RequestStepID",RequestStepID);
						dataToIns2.put("SequenceNo",SequenceNo);
						dataToIns2.put("SourceAttributesID",SourceAttributeID);
						dataToIns2.put("TypeName","");
						// Value keeps the raw server value, AttributeValue the original file name,
						// AttachmentImageURL the attachment value and ShowValue the text built
						// above.
						dataToIns2.put("Value",retrieveValue);
						dataToIns2.put("UserAccount",UserID);
						dataToIns2.put("GroupID_FK",toGetGroupID);
						dataToIns2.put("AttTypeValueTypeName",AttributeTypeValueTypeName);
						dataToIns2.put("AttributeValue",originalName);
						dataToIns2.put("ExtendedValue",""+RequestAttribute.getString("ExtendedValue"));
						dataToIns2.put("AttachmentImageURL", ""+imageURL);
						dataToIns2.put("ShowValue", ""+ShowValue);
						dataToIns2.put("Prefix", ""+ prefix);
						
						db.insert("RequestAttribute","Hint", dataToIns2);
					}
				}
			db.setTransactionSuccessful();

		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}


		/**
		 * Reads the tapped attribute's stored data and opens the screen, popup or dialog that fits its type.
		 */
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupsPosition, int childsPosition, long id) {
			// Kept so handler3 can reselect this child after a reload.
			groupPosistion=groupsPosition;
			childPosition=childsPosition;
			String _id = id + "";
			// The child id given by the tree adapter is the Attributes _id, because
			// getChildrenCursor selects whole Attributes rows.
			IdOfAttributesPK=Integer.parseInt(_id);
			Cursor model=null;
			model= db.rawQuery("SELECT * FROM Attributes WHERE _id='"+ IdOfAttributesPK+"'", null);

			if(model!=null){
				while(model.moveToNext()){
					String Definition=model.getString(model.getColumnIndex("Definition"))+"";
					dataTypeID=model.getInt(model.getColumnIndex("FormatCategoryID"));
					textViewValueOfDialog=model.getString(model.getColumnIndex("Name"));
					valueName=textViewValueOfDialog;
					isRequesterEditable=model.getInt(model.getColumnIndex("IsRequesterEditable"));
					boolean isRequesterEdit = false;
					if(isRequesterEditable==1){
						isRequesterEdit=true;
					}
					isRequesterVisible=model.getInt(model.getColumnIndex("IsRequesterVisible"));
					isRequired=model.getInt(model.getColumnIndex("IsRequired"));
					Value=model.getString(model.getColumnIndex("Value"))+"";
					placeHolderValue=model.getString(model.getColumnIndex("PlaceHolder"))+"";
					ExtendedValue=model.getString(model.getColumnIndex("ExtendedValue"))+"";
					int IsListLoaded=model.getInt(model.getColumnIndex("IsListLoaded"));
					AttTypeValueTypeName=model.getString(model.getColumnIndex("AttTypeValueTypeName"));
					String ReturnType=model.getString(model.getColumnIndex("ReturnType"));
					AttTypeID=model.getInt(model.getColumnIndex("AttTypeID"));
					// The same column as Value, read the same way, so a NULL column is "null".
					filePathValue=model.getString(model.getColumnIndex("Value"))+"";
					originalName=model.getString(model.getColumnIndex("AttributeValue"));
					prefix=model.getString(model.getColumnIndex("Prefix"));
					attName=model.getString(model.getColumnIndex("Name"));
					ID=model.getInt(model.getColumnIndex("ID"));

					// Editable rows offer editing: records, record sets, lists, attachments,
					// locations, addresses and free-entry dialogs chosen by type and format
					// category.
					if(isRequesterEditable==1){
						//attributes the requester may edit....
						if(AttTypeValueTypeName.equalsIgnoreCase("Record")){
							try {
								if(Value.trim().length()==0||Value.equalsIgnoreCase("null")){

									// With no stored record, the record list is fetched with
									// format 0 and isAsSet false, and handlerMoreDetails then
									// opens AttributesOfRecords in edit mode.
									showProgressBarForGetAttributeTypeRecordAttributeList(true, false,0);

								}else{

									byte[] result = Base64.decode(Value.getBytes(),
											Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(result);
									attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,IdOfAttributesPK,ServiceIDPK, false, 0, false);

									Intent intent = new Intent(MoreDetails.this,AttributesOfRecords.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", true);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("IsAsRecordSet", 0);

									if(isInterCompany){
										SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MoreDetails.this);
										int companyServiceID = sp.getInt("intercompanyServiceID", 0);
										bundle.putInt("IntercompanyID", companyServiceID);
									}

									intent.putExtras(bundle);
									startActivity(intent);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}else if(AttTypeValueTypeName.equalsIgnoreCase("RecordSet")){
							// An unloaded record set is fetched first and handlerMoreDetails opens
							// it; once IsListLoaded is set, the screen opens directly on the
							// stored rows.
							if(IsListLoaded==0){
								if(dataTypeID==3){
									showProgressBarForGetAttributeTypeRecordAttributeList(isRequesterEdit, true,3);

								}else{
									showProgressBarForGetAttributeTypeRecordAttributeList(isRequesterEdit, true,0);
								}

							}else{
								try {
									if(dataTypeID==3){
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putString("ImagePath", imagePath);
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										bundle.putInt("returnValueType", 3);
										intent.putExtras(bundle);
										startActivity(intent);
									}else{
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										boolean isRequesterEditablebool = false;
										if(isRequesterEditable==1){
											isRequesterEditablebool = true;
										}
										bundle.putBoolean("isEditMode", isRequesterEditablebool);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}else if(AttTypeValueTypeName.equalsIgnoreCase("List")){
							// Format category 0: a filtered list is fetched again on every tap
							// with the filter key taken from the aliased attribute; an unfiltered
							// list is fetched only once, after which the choice dialog reads the
							// stored List rows.
							if(dataTypeID==0){
								media.setAttributesID(IdOfAttributesPK);
								_isFiltered=model.getInt(model.getColumnIndex("IsFiltered"));
								if(_isFiltered==1){
									filterAttributeAlias=model.getString(model.getColumnIndex("FilterAttributeAlias"))+"";
									Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE Alias=?", new String[]{filterAttributeAlias});
									if(cu3!=null){
										while(cu3.moveToNext()){
											filterkey=cu3.getString(cu3.getColumnIndex("ExtendedValue"));
										}
										cu3.close();
									}
									showProgressBar();
								}else{
									if(IsListLoaded==0&&_isFiltered==0){
										showProgressBar();
									}else{
										ShowDialogAlertForCustomeList();
									}
								}
							}else if(dataTypeID==2){
								try {
									if(Definition.trim().length()==0||Definition.equalsIgnoreCase("null")){
										showProgressBarForGetAttributeTypeRecordAttributeList(false, true, 2);
									}else{
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										bundle.putInt("returnValueType", 2);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else  if(dataTypeID==1){
								try {
									if(Definition.trim().length()==0||Definition.equalsIgnoreCase("null")){
										showProgressBarForGetAttributeTypeRecordAttributeList(false, true, 1);
									}else{
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										bundle.putInt("returnValueType", 1);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							// Format category 3 is checked after the chain above and loads the
							// list the same way as category 0, but a loaded, unfiltered list opens
							// dialog 9 instead of the choice dialog.
							if(dataTypeID==3){
								media.setAttributesID(IdOfAttributesPK);
								_isFiltered=model.getInt(model.getColumnIndex("IsFiltered"));
								if(_isFiltered==1){
									filterAttributeAlias=model.getString(model.getColumnIndex("FilterAttributeAlias"))+"";
									Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE Alias=?", new String[]{filterAttributeAlias});
									if(cu3!=null){
										while(cu3.moveToNext()){
											filterkey=cu3.getString(cu3.getColumnIndex("ExtendedValue"));
										}
										cu3.close();
									}
									showProgressBar();
								}else{
									if(IsListLoaded==0&&_isFiltered==0){
										showProgressBar();
									}else{
										showDialog(9);
									}
								}

							}

						}else if(!AttTypeValueTypeName.equalsIgnoreCase("Grid")){
							// Grid attributes open nothing on tap.
							if(AttTypeValueTypeName.equalsIgnoreCase("Attachment")){
								//building the quickPopup............
								declirationPupupDialog(true);
								quickAction.addActionItem(attacheFile);
								// The camera action is offered for every format category except 0.
								if(dataTypeID!=0){
									quickAction.addActionItem(takePhoto);
								}
								quickAction.addActionItem(showMyDocs);
								// View and save to documents are offered only when Value and
								// ExtendedValue are equal and non-empty; Clear is offered whenever
								// Value is non-empty.
								if(Value.equalsIgnoreCase(ExtendedValue)&&Value.length()!=0&&ExtendedValue.length()!=0){
									quickAction.addActionItem(ViewAttachedFile);
									quickAction.addActionItem(saveToDocs);
								}
								if(Value.length()!=0){
									quickAction.addActionItem(removeAttachedFile);
								}
								setOnActionListnerForPopup(true);
								quickAction.show(v);

							}else if(AttTypeValueTypeName.equalsIgnoreCase("location")){

								// Coordinates come from "lat,long" text: ExtendedValue is used
								// when it has a comma and Value is non-empty, otherwise Value
								// itself. "24.7,46.6" gives latitude 24.7 and longitude 46.6; any
								// parse error sends 0 and 0.
								Intent intentToLunchMap= new Intent(MoreDetails.this,ActroidMapsActivity.class);
								Bundle bundle=new Bundle();
								try {
									String extendedValue=ExtendedValue;
									String locationValue=Value;
									if(extendedValue.contains(",") && extendedValue.trim().length()!=0&&locationValue.trim().length()!=0){
										int comaPosition = extendedValue.indexOf(",");
										String latitude = extendedValue.substring(0, comaPosition);
										String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
										bundle.putDouble("lati", Double.parseDouble(latitude));
										bundle.putDouble("long", Double.parseDouble(longitude));
									}else if(locationValue.contains(",") && locationValue.trim().length()!=0){
										int comaPosition = locationValue.indexOf(",");
										String latitude = locationValue.substring(0, comaPosition);
										String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
										bundle.putDouble("lati", Double.parseDouble(latitude));
										bundle.putDouble("long", Double.parseDouble(longitude));
									}else if(locationValue.contains(",") && locationValue.trim().length()!=0){
										int comaPosition = locationValue.indexOf(",");
										String latitude = locationValue.substring(0, comaPosition);
										String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
										bundle.putDouble("lati", Double.parseDouble(latitude));
										bundle.putDouble("long", Double.parseDouble(longitude));
									}else{
										bundle.putDouble("lati", 0);
										bundle.putDouble("long", 0);
									}
								} catch (Exception e) {
									bundle.putDouble("lati", 0);
									bundle.putDouble("long", 0);
								}
								bundle.putInt("AttID_PK", IdOfAttributesPK);
								intentToLunchMap.putExtras(bundle);
								startActivity(intentToLunchMap);

							}else if(AttTypeValueTypeName.equalsIgnoreCase("Address")){
								try {
									showInWebBrowser(Value);
								} catch (Exception e) {
									Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
									e.printStackTrace();
								}
							}else if(dataTypeID==1){

								alertDialogForTextEntry();

							}else if(dataTypeID==4){

								alertDialogForTextFreeEntry();

							}else if(dataTypeID==2){

								alertDialogForNumberFreeEntry();

							}else if(dataTypeID==7){
								if(Value.trim().length()==0){

								}else{
									try {
										showInWebBrowser(Value);
									} catch (Exception e) {
										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
										e.printStackTrace();
									}
								}
							}else if(dataTypeID==8){
								Intent intent=new Intent(MoreDetails.this,WebViewAvtivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("htmlContant", Value);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putBoolean("isHtml", true);
								intent.putExtras(bundle);
								startActivity(intent);
							}else if(dataTypeID==9){
								if(Value.trim().length()==0){

								}else{
									try {
										showInWebBrowser(Value);
									} catch (Exception e) {
										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
										e.printStackTrace();
									}
								}
							}else if(dataTypeID==12){
								DialogForPhoneNumber();
							}else{
								showDialog(dataTypeID);
							}
						}
					}else{
						//read-only attributes...
						if(ReturnType.equalsIgnoreCase("Record")){

							// With no stored record the list is fetched and handlerMoreDetails
							// opens it read-only; otherwise the decoded record is parsed and
							// AttributesOfRecords opens read-only.
							if(Value.trim().length()==0||Value.equalsIgnoreCase("null")){

								showProgressBarForGetAttributeTypeRecordAttributeList(false, false, 0);

							}else{

								byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);


								try {
									attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,IdOfAttributesPK,ServiceIDPK, false, 0, false);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								Intent intent = new Intent(MoreDetails.this,AttributesOfRecords.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putInt("ServiceID", ServiceIDPK);
								bundle.putString("Title",textViewValueOfDialog);
								if(isInterCompany){
									SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MoreDetails.this);
									int companyServiceID = sp.getInt("intercompanyServiceID", 0);
									bundle.putInt("IntercompanyID", companyServiceID);
								}

								intent.putExtras(bundle);
								startActivity(intent);
							}

						}else if(ReturnType.equalsIgnoreCase("RecordSet")){

							// Same loading rule as the editable branch, but both direct openings
							// here are read-only.
							if(IsListLoaded==0){
								if(dataTypeID==3){
									showProgressBarForGetAttributeTypeRecordAttributeList(isRequesterEdit, true,3);

								}else{
									showProgressBarForGetAttributeTypeRecordAttributeList(isRequesterEdit, true,0);
								}

							}else{
								try {
									if(dataTypeID==3){
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putString("ImagePath", imagePath);
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										bundle.putInt("returnValueType", 3);
										intent.putExtras(bundle);
										startActivity(intent);
									}else{
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}else if(AttTypeValueTypeName.equalsIgnoreCase("location")){

							// Same coordinate rule as the editable branch, with isEditMode false
							// so the map opens read-only.
							Intent intentToLunchMap= new Intent(MoreDetails.this,ActroidMapsActivity.class);
							Bundle bundle=new Bundle();
							try {
								String extendedValue=ExtendedValue;
								String locationValue=Value;
								if(extendedValue.contains(",") && extendedValue.trim().length()!=0&&locationValue.trim().length()!=0){
									int comaPosition = extendedValue.indexOf(",");
									String latitude = extendedValue.substring(0, comaPosition);
									String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
									bundle.putDouble("lati", Double.parseDouble(latitude));
									bundle.putDouble("long", Double.parseDouble(longitude));
								}else if(locationValue.contains(",") && locationValue.trim().length()!=0){
									int comaPosition = locationValue.indexOf(",");
									String latitude = locationValue.substring(0, comaPosition);
									String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
									bundle.putDouble("lati", Double.parseDouble(latitude));
									bundle.putDouble("long", Double.parseDouble(longitude));
								}else{
									bundle.putDouble("lati", 0);
									bundle.putDouble("long", 0);
								}
							} catch (Exception e) {
								bundle.putDouble("lati", 0);
								bundle.putDouble("long", 0);
							}
							bundle.putInt("AttID_PK", IdOfAttributesPK);
							bundle.putBoolean("isEditMode", false);
							intentToLunchMap.putExtras(bundle);
							startActivity(intentToLunchMap);

						}
						else if(ReturnType.equalsIgnoreCase("Attachment")){
							// The popup items are built but not shown; a matching guid opens the
							// file at once in WebViewAvtivity through viewAttachedFile(true).
							declirationPupupDialog(false);
							if (Value.equalsIgnoreCase(ExtendedValue)
									&& Value.length() != 0 && ExtendedValue.length() != 0) {
								viewAttachedFile(true);
							}
						}else{
							if(dataTypeID==7){
								if(Value.trim().length()==0){

								}else{
									try {
										showInWebBrowser(Value);
									} catch (Exception e) {
										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
										e.printStackTrace();
									}
								}
							}else if(dataTypeID==8){
								Intent intent=new Intent(MoreDetails.this,WebViewAvtivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("htmlContant", Value);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putBoolean("isHtml", true);
								intent.putExtras(bundle);
								startActivity(intent);
							}else if(dataTypeID==9){
								if(Value.trim().length()==0){

								}else{
									try {
										showInWebBrowser(Value);
									} catch (Exception e) {

										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();

										e.printStackTrace();
									}
								}
							}else if(dataTypeID==12){
								if(Value.trim().length()==0){

								}else{
									// A non-empty value is offered to the dialer as a tel: URI;
									// parse or launch errors show PhoneNumberFormateError.
									try {
										String KeyValue="tel:"+Value;
										Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse(KeyValue));
										startActivity(intent2);
									} catch (Exception e) {

										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("PhoneNumberFormateError"), Toast.LENGTH_LONG).show();

										e.printStackTrace();
									}
								}
							}else if(ReturnType.equalsIgnoreCase("List")){
								// Read-only lists with format category 2 or 1 follow the same
								// Definition rule as editable ones.
								if(dataTypeID==2){
									try {
										if(Definition.trim().length()==0||Definition.equalsIgnoreCase("null")){
											showProgressBarForGetAttributeTypeRecordAttributeList(false, true, 2);
										}else{
											Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
											Bundle bundle = new Bundle();
											bundle.putBoolean("isEditMode", false);
											bundle.putInt("AttributesIDPK", IdOfAttributesPK);
											bundle.putString("Title",textViewValueOfDialog);
											bundle.putInt("ServiceID", ServiceIDPK);
											bundle.putInt("returnValueType", 2);
											intent.putExtras(bundle);
											startActivity(intent);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}else if(dataTypeID==1){
									try {
										if(Definition.trim().length()==0||Definition.equalsIgnoreCase("null")){
											showProgressBarForGetAttributeTypeRecordAttributeList(false, true, 1);
										}else{
											Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
											Bundle bundle = new Bundle();
											bundle.putBoolean("isEditMode", false);
											bundle.putInt("AttributesIDPK", IdOfAttributesPK);
											bundle.putString("Title",textViewValueOfDialog);
											bundle.putInt("ServiceID", ServiceIDPK);
											bundle.putInt("returnValueType", 1);
											intent.putExtras(bundle);
											startActivity(intent);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}

						}
					}
				}
			}
			// Returning true marks the click as handled.
			return true;
		}

	/**
	 * Cursor adapter over List rows for the custom choice dialog; each row's AccountWrapper fills
	 * the name and icon.
	 */
	class AccountAdapter2 extends CursorAdapter
	{
		View row = null;

		AccountAdapter2(Cursor c)
		{
			super(MoreDetails.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c)
		{
			// The wrapper was stored as the row's tag in newView, so a reused row only needs
			// repopulating.
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent)
		{
			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent, false);
			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(c);
			return row;
		}
	}

	/**
	 * Re-runs the group query and notifies the tree adapter; notifyDataSetChanged on a cursor tree
	 * adapter drops the cached child cursors, so getChildrenCursor runs again and edited values
	 * appear.
	 */
	public void callLisyDataChanging() 
	{
		groupCursor=getAllGroups(db,0);
		mscta.notifyDataSetChanged();
	}

	/**
	 * Returns the visible, non-grid top-level groups of the current service in AttGroupID order;
	 * the result is null when the query throws an SQLException.
	 */
	Cursor getAllGroups(SQLiteDatabase db,final int selfAttributesID) 
	{
		Cursor cur=null;
		try
		{
			db.beginTransaction();
			cur=db.rawQuery("SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"+ServiceIDPK+"' AND IsAsGrid=0 AND SelfAttributesID='0'" +
			"AND IsVisible=1 ORDER BY AttGroupID ASC",null);
			db.setTransactionSuccessful();
		}
		catch (SQLException e) 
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
	 * Single-line text entry: the field is prefilled with the stored Value. Save checks the whole
	 * entry against the row's Regex, stores it in Value and AttributeValue and redraws; Clear
	 * empties Value and shows the fallback text.
	 */
	protected void alertDialogForTextEntry() 
	{
		String valueName="";

		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry1, null);
		EditText test1=(EditText) textEntryView.findViewById(R.id.ValueOfDialogEntry);

		/** Read record from database */
		Cursor cu7=db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
		if (cu7 != null)
		{
			String ActualValue="";
			while (cu7.moveToNext()) 
			{
				ActualValue	= 						cu7.getString(cu7.getColumnIndex("Value"));
				valueName	= 						cu7.getString(cu7.getColumnIndex("Name"));
				test1.setText(ActualValue);
			}
		}
		cu7.close();

		new AlertDialog.Builder(this)
		.setTitle(valueName)
		.setView(textEntryView)
		.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				/*Here we read value of Textview which is in dialog.*/
				String attValueTextEntry=test1.getText().toString().replaceAll("[\n]", " ");
				/** Read record from database */

				Cursor cu=db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'", null);
				// Regex and Hint are read again at save time, from the same row, so a change made
				// meanwhile is used.
				String Regex="";
				String Hint="";
				if (cu != null)
				{

					while (cu.moveToNext()) 
					{
						Regex			= 						cu.getString(cu.getColumnIndex("Regex"));
						Hint         	= 						cu.getString(cu.getColumnIndex("Hint"));
						cu.getString(cu.getColumnIndex("AttributeValue"));
					}
				}
				cu.close();

				/** Match condition from Regex */
				if(attValueTextEntry.matches(Regex)==true)
				{

					// An empty entry clears Value while AttributeValue shows the placeholder,
					// "Required" or "Optional", so the list shows a hint and not a blank.
					// String.matches needs the whole entry to match, so an empty Regex only
					// accepts an empty entry.
					if(attValueTextEntry.trim().length() == 0)
					{
						if(placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null"))
							attValueTextEntry=placeHolderValue;
						else if(isRequired == 1)
							attValueTextEntry=LanguageAndThemeHelper.getValue("Required");
						else
							attValueTextEntry=LanguageAndThemeHelper.getValue("Optional");

						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", "");
						db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					}
					else
					{
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("Value", attValueTextEntry);
						db.update("Attributes",dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					}
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue", attValueTextEntry);
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					
					callLisyDataChanging();
				}
				else
				{
					/*If regex does not match hint will be shown to user in alert box*/
					alertbox(LanguageAndThemeHelper.getValue("Warning"),Hint);
				}
			}
		})
		.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				String attValueTextEntry = "";
				if(placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null"))
					attValueTextEntry = placeHolderValue;
				else if(isRequired == 1)
					attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
				else
					attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");

				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("Value", "");
				db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("AttributeValue", attValueTextEntry);
				db.update("Attributes",dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
				
				callLisyDataChanging();
			}
		})
		.show();
	}

	/**
	 * Fetches the list for IdOfAttributesPK: format categories 1 and 2 use the value-list call,
	 * all others the record-attribute call, with the company id when inter-company and 0
	 * otherwise. The result and the call's flags go to handlerMoreDetails.
	 */
	public void showProgressBarForGetAttributeTypeRecordAttributeList(final boolean isEditMode,final boolean isAsSet,final int formateCategoryToHandleList)
	{
		myProgressDialog=ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();

		new Thread()
		{
			public void run()
			{

				try
				{
					if(isInterCompany)
					{
						int companyServiceID = PreferenceManager.getDefaultSharedPreferences(MoreDetails.this).getInt("intercompanyServiceID",0);

						if(formateCategoryToHandleList == 2 || formateCategoryToHandleList == 1)
							attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID, companyServiceID, isAsSet,IdOfAttributesPK,ServiceIDPK,false,false);
						else
							attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, companyServiceID, isAsSet,IdOfAttributesPK,ServiceIDPK,false,false);
					}
					else
					{
						if(formateCategoryToHandleList == 2 || formateCategoryToHandleList == 1)
							attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID, 0, isAsSet,IdOfAttributesPK,ServiceIDPK,false,false);
						else
							attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, 0, isAsSet,IdOfAttributesPK,ServiceIDPK,false,false);
					}
					getRecordStatus = true;
				}
				catch (Exception e)
				{
					getRecordStatus = false;
					e.printStackTrace();
				}
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putBoolean("isEditMode", isEditMode);
				bundle.putBoolean("isAsSet", isAsSet);
				bundle.putInt("formateCategoryToHandleList", formateCategoryToHandleList);
				msg.setData(bundle);

				handlerMoreDetails.sendMessage(msg);

			}
		}.start();
	}

	/**
	 * Loads List rows for the tapped attribute on a thread: filtered when _isFiltered is 1,
	 * unfiltered when it is 0, neither for other values. Any exception sets listStatus false, and
	 * handler is always posted.
	 */
	public void showProgressBar()
	{
		myProgressDialog=ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();

		new Thread()
		{
			public void run()
			{

				try
				{
					if(_isFiltered==1)
					{
						getFilteredList(AttTypeID,IdOfAttributesPK,filterAttributeAlias,filterkey);
					}
					else if(_isFiltered==0)
					{
						getList(AttTypeID,IdOfAttributesPK);
					}

				}
				catch (Exception e)
				{
					listStatus=false;
				}
				handler.sendEmptyMessage(0);
			}
		}.start();
	}


	/**
	 * Shows the stored list entries ordered by SequenceNo and Name. When every row has HideImage
	 * set, or there are no rows, dialog 9 is used; otherwise a single-choice dialog with icons is
	 * built. The cursor stays open because the adapter and the click handler use it.
	 */
	private void ShowDialogAlertForCustomeList() 
	{
		Cursor modelCursor=db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+IdOfAttributesPK+"' ORDER BY SequenceNo,Name", null);
		Boolean HideImageFlag = false;
		if (modelCursor != null)
		{
			while (modelCursor.moveToNext()) 
			{
				if((modelCursor.getInt(modelCursor.getColumnIndex("HideImage"))) == 0)				
					HideImageFlag = true;
			}
		}
		if(!HideImageFlag)
		{
			showDialog(9);
		}
		else
		{
			AlertDialog.Builder dia1=new AlertDialog.Builder(this);
			ListView listview=new ListView(this);
			LinearLayout layout=new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			dia1.setTitle(LanguageAndThemeHelper.getValue("Choose"));

			layout.addView(listview);
			dia1.setView(layout);
			AccountAdapter2 accountAdapter=new AccountAdapter2(modelCursor);

			dia1.setSingleChoiceItems(accountAdapter, -1, new DialogInterface.OnClickListener( )
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// The chosen index equals the cursor position because the adapter draws rows
					// in cursor order.
					modelCursor.moveToPosition(which);
					String ExtendedVal=""+modelCursor.getString(modelCursor.getColumnIndex("ExtendedValue"));
					listValue=""+modelCursor.getString(modelCursor.getColumnIndex("Value"));
					listName = modelCursor.getString(modelCursor.getColumnIndex("Name"));
					// When the entry's Value is empty, Value and ExtendedValue stay as they were
					// and only AttributeValue changes to the entry's Name.
					if(listValue.length()==0)
					{	
						if(isRequired==1)
							listValue=LanguageAndThemeHelper.getValue("Required");
						else
							listValue=LanguageAndThemeHelper.getValue("Optional");
					}
					else
					{
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("Value", listValue);
						dataToInsert.put("ExtendedValue", ExtendedVal);
						db.update("Attributes",dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					} 
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue", listName);
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

					dialog.dismiss();
					
					
					callLisyDataChanging();
				}
			});
			// Clear empties Value and shows the placeholder, "Required" or "Optional" as the
			// display text.
			dia1.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", "");
					db.update("Attributes",dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					if(placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null"))
						listValue = placeHolderValue;
					else if(isRequired == 1)
						listValue = LanguageAndThemeHelper.getValue("Required");
					else
						listValue = LanguageAndThemeHelper.getValue("Optional");

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue", listValue);
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					
					callLisyDataChanging();
				}
			});

			dia1.show();
		}
	}

	/**
	 * Builds the request by appending query parameters to the stored template: AttTypeID 12 with
	 * filter "a b" gives "attributeTypeID=12&filterKey=a+b", since URLEncoder turns spaces into
	 * "+". Old rows for this attribute are deleted before the new response is parsed.
	 */
	public boolean getFilteredList(int AttTypeID, int IdOfAttributesPK, String FilterAttributeAlias, String FilterKey) throws JSONException, UnsupportedEncodingException
	{
		String GetAttributeTypeValueList = PreferenceManager.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
		String EncodeinFilterKey = URLEncoder.encode(FilterKey, "utf-8");

		String URL = GetAttributeTypeValueList+"attributeTypeID="+AttTypeID+"&filterKey="+EncodeinFilterKey; 

		HttpClient client = new DefaultHttpClient();
		// This sets the connection timeout and the read timeout, each 10000 ms.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); 
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json=new JSONObject();
		try
		{
			HttpGet GET=new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);

			// The "json" header carries an empty JSON object, "{}".
			GET.setHeader("json", json.toString());
			HttpResponse response=client.execute(GET);

			if(response != null)
			{
				InputStream in=response.getEntity().getContent();
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while(true)
				{
					read = bis.read(buffer);
					if(read == -1){ break;}
					baf.append(buffer, 0, read);
				}
				// If the request throws, this field is cleared, so no earlier call's text is
				// parsed below.
				responseResultForGetList=new String(baf.toByteArray()); 
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			responseResultForGetList = "";
		}
		finally
		{
			client.getConnectionManager().shutdown();
		}

		/** Check Old Record for List Items and Delete it. */
		Cursor CursorRecordExist=db.rawQuery("SELECT * FROM  List WHERE AttributeTypeID='"+AttTypeID+"' AND AttributeIdFk='"+IdOfAttributesPK+"'", null);
		if (CursorRecordExist != null)
		{
			while (CursorRecordExist.moveToNext()) 
			{
				final String _AttributeTypeID=							CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeTypeID"));
				final String _AttributeIdFk=							CursorRecordExist.getString(CursorRecordExist.getColumnIndex("AttributeIdFk"));
				
				db.execSQL("DELETE FROM   List WHERE AttributeTypeID=? AND AttributeIdFk=?", new Object[] { _AttributeTypeID, _AttributeIdFk });
				
			}
			CursorRecordExist.close();
		}
		/**Parse JSON responce */
		examineJSONFileForAttriputes(responseResultForGetList, IdOfAttributesPK);

		return true;
	}

	/**
	 * Inserts every RootResults entry into List for the given attribute and sets IsListLoaded on
	 * it, all in one transaction. An empty or invalid response throws before the commit, so
	 * nothing is kept, and IsListLoaded is only set when at least one entry exists.
	 */
	public  void examineJSONFileForAttriputes(String responseResultForAttriputes, int _id) throws JSONException 
	{
		db.beginTransaction();
		try
		{
			JSONObject responce=new JSONObject(responseResultForAttriputes);
			String convertToJSON=responce.getString("GetAttributeTypeValueListResult");
			JSONObject responseResult=new JSONObject(convertToJSON);
			
			JSONArray RootResultarray=new JSONArray();
			
			RootResultarray=responseResult.getJSONArray("RootResults");

			for(int i=0;i<RootResultarray.length();i++)
			{

				JSONObject RootResultItems=RootResultarray.getJSONObject(i);

				ContentValues dataToInsert = new ContentValues();

				dataToInsert.put("AttributeTypeID",RootResultItems.getString("AttributeTypeID"));
				dataToInsert.put("AttributeTypeValueID", RootResultItems.getString("AttributeTypeValueID"));
				dataToInsert.put("Name", RootResultItems.getString("Name"));
				dataToInsert.put("Value", RootResultItems.getString("Value"));
				dataToInsert.put("ExtendedValue", RootResultItems.getString("ExtendedValue"));
				dataToInsert.put("AttributeIdFk",_id);
				dataToInsert.put("SequenceNo",RootResultItems.getString("SequenceNo"));

				db.insert("List", "Name",dataToInsert);
				
				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("IsListLoaded",1);
				db.update("Attributes",dataToInsert1, "_id=?", new String[] { Long.toString(_id) });
			}

			db.setTransactionSuccessful();
		}
		finally
		{
			db.endTransaction();
		}

	}

	/**
	 * Same request and parsing as getFilteredList without filterKey; existing List rows are not
	 * deleted first.
	 */
	public boolean getList(int AttTypeID, int IdOfAttributesPK) throws JSONException
	{
		String GetAttributeTypeValueList = PreferenceManager.getDefaultSharedPreferences(this).getString("GetAttributeTypeValueList", null);
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);

		String URL = GetAttributeTypeValueList+"attributeTypeID="+AttTypeID;

		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); 
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		JSONObject json=new JSONObject();
		try
		{
			HttpGet GET=new HttpGet(URL);
			GET.setHeader("Accept", "application/json");
			GET.setHeader("Content-type", "application/json");
			GET.setHeader("cookie", CookieAsPre);

			GET.setHeader("json", json.toString());
			HttpResponse response=client.execute(GET);

			if(response != null)
			{
				InputStream in=response.getEntity().getContent();
				BufferedInputStream bis = new BufferedInputStream(in);
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int read = 0;
				int bufSize = 512;
				byte[] buffer = new byte[bufSize];
				while(true)
				{
					read = bis.read(buffer);
					if(read == -1){ break;}
					baf.append(buffer, 0, read);
				}
				responseResultForGetList=new String(baf.toByteArray()); 
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			responseResultForGetList = "";
		}
		finally
		{
			client.getConnectionManager().shutdown();
		}

		/**Parse JSON responce */
		examineJSONFileForAttriputes(responseResultForGetList,IdOfAttributesPK);
		return true;
	}

	/**
	 * Shows a cancelable warning with one OK button that just closes it.
	 */
	protected void alertbox(String title, String mymessage) 
	{
		AlertDialog.Builder alertDialog =new AlertDialog.Builder(this).setMessage(mymessage)
		.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
		.setCancelable(true)
		.setNeutralButton(LanguageAndThemeHelper.getValue("Ok"), new DialogInterface.OnClickListener()
		{                                           
			public void onClick(DialogInterface dialog, int whichButton)
			{  
				dialog.cancel();
			}
		});

		alertDialog.show();
	}

	/**
	 * Handles the attachment popup ids from declirationPupupDialog: 1 attach, 2 camera, 3 clear, 4
	 * view, 5 documents dialog; every other id, including 6, copies the file to documents,
	 * downloading it first when it is not cached.
	 */
	public void setOnActionListnerForPopup(boolean isEditable){
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick (QuickAction source, int pos, int actionId) {
				if (actionId == 1) {//for import file

					// The picker depends on the format category: 2 opens a file picker for any
					// type, 0 the contact phone picker; other categories start nothing.
					if(dataTypeID==2){
						Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT)
						.setType("*/*")
						.addCategory(Intent.CATEGORY_OPENABLE);

						startActivityForResult(photoPickerIntent, REQUEST_CODE);
					}else if(dataTypeID==0){
						Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						startActivityForResult(contactPickerIntent, REQUEST_CONTACT_NUMBER);

					}
				} else if (actionId == 2) {//for camera 
					// The camera writes its picture to temp1.jpg in .IN4ActRoidFolders through
					// EXTRA_OUTPUT, and the result comes back with REQUEST_CODE_CAMERA.
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					String fname = "temp1";
					File file = new File(Environment.getExternalStorageDirectory() + File.separator +".IN4ActRoidFolders/", fname+".jpg");

					Uri outputFileUri = Uri.fromFile(file);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
					startActivityForResult(intent, REQUEST_CODE_CAMERA);

				} else if (actionId == 3) {//used for default Text
					String attValueTextEntry;
					if (placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null")) {
						attValueTextEntry = placeHolderValue;
					}
					else{

						if (isRequired == 1) {
							attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						}
						else {
							attValueTextEntry =LanguageAndThemeHelper.getValue("Optional");
						}
					}


					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value",""); 
					db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue",attValueTextEntry); 
					db.update("Attributes", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });


					callLisyDataChanging();
				}
				else if (actionId == 4) {//used for viewing the attached file

					// View is only acted on when the stored guid is also in ExtendedValue, the
					// same rule used to offer it.
					if((Value.equalsIgnoreCase(ExtendedValue) ) && (Value.length()!=0 && ExtendedValue.length()!=0) ){
						viewAttachedFile(false);

					}
				}
				else if (actionId == 5) {
					showDialog(6);
				}



				else { //copy the attached file to documents, downloading it first if needed
					if(isFileLoaded(filePathValue)){
						toDoCopy(GetFilsPath(filePathValue));}
					else{
						downloadeToDocs();
					} 

				}
			}
		});


	}

	/**
	 * fastView true opens the cached file in WebViewAvtivity by its local name; false hands it to
	 * an external viewer. A missing file is first downloaded into .IN4ActRoidFolders and recorded
	 * in Attachments with IsFileLoaded 1, as in the no-argument version.
	 */
	public void viewAttachedFile(boolean fastView){

		Boolean isSDPresent = android.os.Environment.getExternalStorageState()
		.equals(android.os.Environment.MEDIA_MOUNTED);
		if(filePathValue.equalsIgnoreCase("") || filePathValue.equalsIgnoreCase("null")){
		}else
			if (isSDPresent) {

				if(filePathValue.equalsIgnoreCase("") || filePathValue.equalsIgnoreCase("null") || filePathValue.length() < 1){

				}else{

					int dotPosition = filePathValue.lastIndexOf(".");
					// fileFormate keeps the dot, so "scan.pdf" gives ".pdf". Without a dot in
					// filePathValue it is empty.
					final String   fileFormate = dotPosition >= 0 ? filePathValue.substring(dotPosition ) : "";
					// Loaded files are stamped with the current time, here matched by Guid.
					if(isFileLoaded(filePathValue)){
						if(fastView){
							Intent intent = new Intent(this, WebViewAvtivity.class); 
							Bundle b = new Bundle(); 
							b.putString("imageURL", GetFilsPath(filePathValue));
							b.putString("Title", attName);
							b.putBoolean("isDynamicView", true);
							intent.putExtras(b);
							startActivity(intent);

						}
						else{
							completeActionUsing(GetFilsPath(filePathValue));
						}
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("LastModificationDate", Calendar.getInstance().getTimeInMillis());
						db.update("Attachments", dataToInsert, "Guid=?", new String[] { filePathValue });
					}
					else{
						myProgressDialog =  ProgressDialog.show(this, null,LanguageAndThemeHelper.getValue("Clouding")+"...", false);
						myProgressDialog.show();

						Thread t = new Thread() {


							public void run() {
								try {

									if (downloadFile(filePathValue,attName,originalName,fileFormate,ID,".IN4ActRoidFolders",false)) {

										fileRetrievingStatus = true;

										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("AttID",ID);
										dataToInsert.put("AttName",attName);
										if (originalName.trim().length() != 0 && !originalName.equalsIgnoreCase("null")) {
											dataToInsert.put("OriginalName",getFileName(originalName, fileFormate, ID, false));
											String tempFileName = originalName;
											if(tempFileName.contains(".")){
												int dot = tempFileName.lastIndexOf(".");
												dataToInsert.put("ActualName",tempFileName.substring(0,dot)+fileFormate);

											}else{
												dataToInsert.put("ActualName",tempFileName+fileFormate);}
										}
										else {
											dataToInsert.put("OriginalName",getFileName(attName, fileFormate, ID, false));
											String tempFileName = originalName;
											if(tempFileName.contains(".")){
												int dot = tempFileName.lastIndexOf(".");

												dataToInsert.put("ActualName",attName.substring(0,dot)+fileFormate);
											}else{
												dataToInsert.put("ActualName",attName+fileFormate);
											}
										}
										dataToInsert.put("Guid",filePathValue);
										dataToInsert.put("RequestID",0);
										dataToInsert.put("UserID",0);
										dataToInsert.put("IsFileLoaded",1);
										dataToInsert.put("LastModificationDate", Calendar.getInstance().getTimeInMillis());

										db.insert("Attachments", "Guid", dataToInsert);


										// The chosen viewer is started from the download thread
										// once the Attachments row exists, so GetFilsPath can find
										// the local name.
										if(fastView){

											Intent intent = new Intent(MoreDetails.this, WebViewAvtivity.class); 
											Bundle b = new Bundle(); 
											b.putString("imageURL",GetFilsPath(filePathValue));
											b.putString("Title", attName);
											b.putBoolean("isDynamicView", true);
											intent.putExtras(b);
											startActivity(intent);
										}else{
											// The viewer, or the message that none is there, is
											// shown from the UI thread.
											runOnUiThread(new Runnable() {
												public void run() {
													completeActionUsing(GetFilsPath(filePathValue));
												}
											});
										}
									} 
								} catch (IOException e) {
									// Only an IOException marks the download as failed here;
									// downloadFile itself catches download errors and returns
									// false.
									fileRetrievingStatus = false;
									e.printStackTrace();
								}
								// signal that the download attempt has finished
								handler5.sendEmptyMessage(0);

							}
						};
						t.start();

					}

				}
			} else {


				Toast.makeText(this,"sdcard not avilable",Toast.LENGTH_SHORT).show();
			}
	}

	//	Number Free Entry
	protected void alertDialogForNumberFreeEntry(){
		// Number entry works like the text entry dialog: prefilled from Value, Save checks the
		// Regex and stores the entry or the fallback text, Clear empties Value. The field is
		// emptied after a successful save.
		String valueName="";
		LayoutInflater factory1 = LayoutInflater.from(this);
		final View textEntryView1 = factory1.inflate(R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText)textEntryView1.findViewById(R.id.ValueOfDialogEntryOfNumber);

		Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'",null);
		if(cu10!=null)
		{
			while(cu10.moveToNext())
			{
				String ActualValue = cu10.getString(cu10.getColumnIndex("Value"));
				valueName = cu10.getString(cu10.getColumnIndex("Name"));
				test3.setText(ActualValue);

			}

		}

		cu10.close();
		new AlertDialog.Builder(this)
		.setTitle(valueName)
		.setView(textEntryView1)
		.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String attValueNumberEntry =  test3.getText().toString();

				Cursor cu11 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'",null);
				String Regex ="";
				String Hint ="";
				if(cu11!=null)
				{
					while(cu11.moveToNext())
					{
						Regex = cu11.getString(cu11.getColumnIndex("Regex"));
						Hint = cu11.getString(cu11.getColumnIndex("Hint"));
						cu11.getString(cu11.getColumnIndex("AttributeValue"));


					}

				}
				cu11.close();

				if(attValueNumberEntry.matches(Regex)){

					if(attValueNumberEntry.trim().length() == 0){
						if (placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null")) {
							attValueNumberEntry = placeHolderValue;
						}
						else{

							if (isRequired == 1) {
								attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
							}
							else {
								attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
							}
						}
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("Value",""); 
						db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					}
					else{
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("Value",attValueNumberEntry); 
						db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					}
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("AttributeValue",attValueNumberEntry); 
					db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					callLisyDataChanging();

					test3.setText("");
				}else{
					alertbox("Warning", Hint);
				}
			}
		})
		.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				String attValueTextEntry;
				if (placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null")) {
					attValueTextEntry = placeHolderValue;
				}
				else{

					if (isRequired == 1) {
						attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
					}
					else {
						attValueTextEntry =LanguageAndThemeHelper.getValue("Optional");
					}
				}

				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value",""); 
				db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("AttributeValue",attValueTextEntry); 
				db.update("Attributes", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });


				callLisyDataChanging();
			}
		})




		.show();
	}

	//	Text Free Entry		
	protected void alertDialogForTextFreeEntry(){
		// Free text entry follows the same save and clear rules as the number dialog, but keeps
		// line breaks in the entered text.
		String valueName="";
		LayoutInflater factory3 = LayoutInflater.from(this);
		final View textEntryView3 = factory3.inflate(R.layout.alert_dialog_text_entry2, null);

		final EditText test2 = (EditText)textEntryView3.findViewById(R.id.ValueOfDialogEntry2);

		Cursor cu8 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'",null);
		if(cu8!=null)
		{
			while(cu8.moveToNext())
			{
				String ActualValue = cu8.getString(cu8.getColumnIndex("Value"));
				valueName = cu8.getString(cu8.getColumnIndex("Name"));
				test2.setText(ActualValue);

			}

		}

		cu8.close();



		new AlertDialog.Builder(this)
		.setTitle(valueName)
		.setView(textEntryView3)
		.setPositiveButton(LanguageAndThemeHelper.getValue("Save"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String attValueTextEntry =  test2.getText().toString();
				Cursor cu9 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"+IdOfAttributesPK+"'",null);
				String Regex ="";
				String Hint ="";
				if(cu9!=null)
				{
					while(cu9.moveToNext())
					{
						Regex = cu9.getString(cu9.getColumnIndex("Regex"));
						Hint = cu9.getString(cu9.getColumnIndex("Hint"));
						cu9.getString(cu9.getColumnIndex("AttributeValue"));

					}

				}
				cu9.close();

				if(attValueTextEntry.matches(Regex)){
					if(attValueTextEntry.trim().length() == 0){
						if (placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null")) {
							attValueTextEntry = placeHolderValue;
						}
						else{

							if (isRequired == 1) {
								attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
							}
							else {
								attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
							}
						}
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("Value",""); 
						db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					}
					else{
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("Value",attValueTextEntry); 
						db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					}
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("AttributeValue",attValueTextEntry); 
					db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					callLisyDataChanging();
					test2.setText("");

				}else{
					alertbox("Warning", Hint);
				}
			}
		})
		.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				String attValueTextEntry;
				if (placeHolderValue.trim().length() != 0 && !placeHolderValue.equalsIgnoreCase("null")) {
					attValueTextEntry = placeHolderValue;
				}
				else{

					if (isRequired == 1) {
						attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
					}
					else {
						attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
					}
				}
				ContentValues dataToInsert = new ContentValues();
				dataToInsert.put("Value",""); 
				db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

				ContentValues dataToInsert1 = new ContentValues();
				dataToInsert1.put("AttributeValue",attValueTextEntry); 
				db.update("Attributes", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });


				callLisyDataChanging();
			}
		})

		.show();

	}
	
	/**
	 * Phone entry: Save behaves like the number dialog, while the negative button, labelled Call,
	 * checks the same Regex, opens the dialer with "tel:" plus the entry, so "12345" gives
	 * "tel:12345", and then stores it.
	 */
	protected void DialogForPhoneNumber()
	{
		String valueName = "";
		LayoutInflater factory1 = LayoutInflater.from(this);
		final View textEntryView1 = factory1.inflate(
				R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1
				.findViewById(R.id.ValueOfDialogEntryOfNumber);
		
		Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='"
				+ IdOfAttributesPK + "'", null);
		if (cu10 != null) {
			while (cu10.moveToNext()) {

				String ActualValue = cu10.getString(cu10
						.getColumnIndex("Value"));
				valueName =  cu10.getString(cu10
						.getColumnIndex("Name"));
				test3.setText(ActualValue);

			}
		}
		cu10.close();
		

		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(
						LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								String attValueNumberEntry = test3.getText()
										.toString();
								
								Cursor cu11 = db.rawQuery(
										"SELECT * FROM  Attributes WHERE _id='"
												+ IdOfAttributesPK + "'", null);
								String Regex = "";
								String Hint = "";
								String ActualValue = "";
								
								if (cu11 != null) {
									while (cu11.moveToNext()) {

										Regex = cu11.getString(cu11.getColumnIndex("Regex"));
										Hint = cu11.getString(cu11.getColumnIndex("Hint"));
										ActualValue = cu11.getString(cu11.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								if (attValueNumberEntry.matches(Regex)) {

									if (attValueNumberEntry.trim().length() == 0) {

										// An empty entry stores an empty Value and shows the
										// placeholder, or "Required" or "Optional" by isRequired.
										if (placeHolderValue.trim().length() == 0 || placeHolderValue.equalsIgnoreCase("null")) {
											
											if(isRequired == 1)
											{
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
											}
											else
											{
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
											}
										} else {
											attValueNumberEntry = placeHolderValue;
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", "");
										db.update("Attributes",
												dataToInsert1,
												"_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
									}

									else {

										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value",attValueNumberEntry);
										db.update("Attributes", dataToInsert1,
												"_id=?", new String[] { Long
														.toString(IdOfAttributesPK) });
									}

									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueNumberEntry);
									db.update(
											"Attributes",
											dataToInsert1,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									callLisyDataChanging();
									test3.setText("");

								} else {
									MoreDetails.this.alertbox(
											"Warning", Hint);
								}
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Call"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								String attValueNumberEntry = test3.getText()
										.toString();
								Cursor cu11 = db.rawQuery(
										"SELECT * FROM  Attributes WHERE _id='"
												+ IdOfAttributesPK + "'", null);
								String Regex = "";
								String Hint = "";
								String ActualValue = "";
								
								if (cu11 != null) {
									while (cu11.moveToNext()) {

										Regex = cu11.getString(cu11.getColumnIndex("Regex"));
										Hint = cu11.getString(cu11.getColumnIndex("Hint"));
										ActualValue = cu11.getString(cu11.getColumnIndex("AttributeValue"));
									}
								}
								cu11.close();
								if (attValueNumberEntry.matches(Regex)) {

									if (attValueNumberEntry.trim().length() == 0) {
										
										if (placeHolderValue.trim().length() == 0 || placeHolderValue.equalsIgnoreCase("null")) {
											
											if(isRequired == 1)
											{
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
											}
											else
											{
												attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
											}
										} else {
											attValueNumberEntry = placeHolderValue;
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value","");
										db.update("Attributes",
												dataToInsert1,
												"_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });

									} else {
										// The dialer is opened before the number is stored; a
										// launch error shows a toast but the value is still saved
										// below.
										try {
										String phoneNumberValue = "tel:"
												+ attValueNumberEntry;
										Intent intent = new Intent(
												Intent.ACTION_DIAL, Uri
														.parse(phoneNumberValue));
										startActivity(intent);
										
										}catch (Exception e) {
											Toast.makeText(MoreDetails.this, LanguageAndThemeHelper.getValue("PhoneNumberFormateError"), Toast.LENGTH_LONG).show();
											e.printStackTrace();
										}

										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("Value",
												attValueNumberEntry);
										db.update("Attributes", dataToInsert,
												"_id=?", new String[] { Long
														.toString(IdOfAttributesPK) });
									}
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueNumberEntry);
									db.update(
											"Attributes",
											dataToInsert1,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									callLisyDataChanging();
									test3.setText("");

								}

								else {

									MoreDetails.this.alertbox(
											"Warning", Hint);
								}

							}
						}).show();

	}
	
	/**
	 * Creates the six popup items with the ids that setOnActionListnerForPopup switches on, then a
	 * fresh QuickAction, so the callers add only the items each case needs.
	 */
	public void declirationPupupDialog(boolean isEditable) {
		ViewAttachedFile = new ActionItem(
				4,
				LanguageAndThemeHelper.getValue("View"),
				getResources().getDrawable(
						R.drawable.menu_view));
		takePhoto = new ActionItem(
				2,
				LanguageAndThemeHelper.getValue("Take"),
				getResources()
						.getDrawable(R.drawable.icon_camera));
		attacheFile = new ActionItem(
				1,
				LanguageAndThemeHelper.getValue("Attach"),
				getResources().getDrawable(R.drawable.icon_attach));
		showMyDocs = new ActionItem(
				5,
				LanguageAndThemeHelper.getValue("Docs"),
				getResources().getDrawable(R.drawable.icon_document));
		removeAttachedFile = new ActionItem(
				3,
				LanguageAndThemeHelper.getValue("Clear"),
				getResources()
						.getDrawable(R.drawable.icon_cancel));

		saveToDocs = new ActionItem(
				6,
				LanguageAndThemeHelper.getValue("ToDocs"),
				getResources().getDrawable(
						R.drawable.icon_save_quic_action));
		quickAction = new QuickAction(this,
				0);
	}
	
	
	/**
	 * Tree adapter whose groups are ComposeAttGroup rows and whose children are Attributes rows
	 * from getChildrenCursor; child rows are inflated by hand so their layout can depend on type
	 * and hide flags.
	 */
	class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter

	{
		Cursor cursor = null;

		public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
				int groupLayout, String[] groupFrom, int[] groupTo,
				int childLayout, String[] childFrom, int[] childTo) {
			super(context, cursor, groupLayout, groupFrom, groupTo,
					childLayout, childFrom, childTo);
			this.cursor = cursor;
		}

		/**
		 * Picks the child layout: Simple with format 11 is a switch row, Simple with 8 and all
		 * Record or RecordSet rows show only the name, and other rows show name and value as
		 * IsHideLabels and IsHideValues allow. A new view is inflated every time; convertView is
		 * not reused.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View rowView = null;
			// The group and child cursors are fetched again through mscta and moved to the
			// requested positions before reading.
			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp = mscta.getChild(groupPosition,
						childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {

					final String name = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("Name"));
					final String attributeValue = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("AttributeValue"));
					
					String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));
					int isRequesterEditable = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsRequesterEditable"));
					
					final String AttType = cChildsTemp.getString(cChildsTemp
							.getColumnIndex("ReturnType"));
					
					final int FormatCateg = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("FormatCategoryID"));
					
					int IsHideLabels = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("IsHideLabels"));
					int IsHideValues = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("IsHideValues"));
					
					if (AttType.equalsIgnoreCase("Simple")) {
						
						if (FormatCateg == 11) {

						
							rowView = inflater
									.inflate(
											R.layout.expandablelist_child_compose_att_group_with_switch,
											null);
							final ToggleButton toggleBTN = (ToggleButton) rowView
									.findViewById(R.id.toggleBTN);
							if(isRequesterEditable == 1)
							{
								toggleBTN.setEnabled(true);
							}
							else
							{
								toggleBTN.setEnabled(false);
							}
							// Only a Value of "1" in any case counts as on. Any Value other than
							// "1" or "0" is written back as 0 while the row is bound.
							if (value.equalsIgnoreCase("1")) {
								toggleBTN.setChecked(true);
							} else {
								toggleBTN.setChecked(false);
								if (!value.equalsIgnoreCase("0"))
									updateSwitchStatus(0, groupPosition, childPosition);
							}
							
							toggleBTN.setVisibility(View.VISIBLE);
							
							// Changing the switch writes 1 or 0 to Value and redraws the list,
							// which rebuilds this row from the new value.
							toggleBTN.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								
								public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {

									if (isChecked) {
										
										updateSwitchStatus(1, groupPosition, childPosition);
										
									} else {
										

										updateSwitchStatus(0, groupPosition, childPosition);
										
									}
								}

								
							});

							TextView tvName = (TextView) rowView
									.findViewById(R.id.textName);
							if(IsHideLabels == 1)
							{
								tvName.setVisibility(View.INVISIBLE);
								
							}
							else
							{
								tvName.setText(name);
							}
						}
						else if (FormatCateg == 8) {
							
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							if(IsHideLabels == 1)
							{
								tvName.setVisibility(View.INVISIBLE);
								
							}
							else
							{
								tvName.setText(name);
							}
							
						}
						else 
						{
							if(IsHideLabels == 1 && IsHideValues == 1)
							{
							
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
								TextView tvName = (TextView) rowView.findViewById(R.id.textName);
								TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
								
								tvName.setVisibility(View.INVISIBLE);
								tvValue.setVisibility(View.INVISIBLE);
								
								
								
							}
							else if(IsHideLabels == 0 && IsHideValues == 1)
							{
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
								TextView tvName = (TextView) rowView.findViewById(R.id.textName);
								tvName.setText(name);
								
								
							}
							else if(IsHideLabels == 1 && IsHideValues == 0)
							{
								// With labels hidden but values shown, the value is placed in the
								// name field of the name-only layout.
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
								TextView tvName = (TextView) rowView.findViewById(R.id.textName);
								tvName.setText(attributeValue);
							}
							else
							{
								rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
								TextView tvName = (TextView) rowView.findViewById(R.id.textName);
								TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
								tvName.setText(name);
								tvValue.setText(attributeValue);
								
								
								
							}
							
						}
					}
					
					else if (AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record"))
					{ 
						rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
						
						
						TextView tvName = (TextView) rowView.findViewById(R.id.textName);
						
						tvName.setText(name);
					}
					else
					{
						if(IsHideLabels == 1 && IsHideValues == 1)
						{
						
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
							tvName.setVisibility(View.INVISIBLE);
							tvValue.setVisibility(View.INVISIBLE);
							
							
						}
						else if(IsHideLabels == 0 && IsHideValues == 1)
						{
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							
							tvName.setText(name);
							
							
						}
						else if(IsHideLabels == 1 && IsHideValues == 0)
						{
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							tvName.setText(attributeValue);
						}
						else
						{
							rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
							TextView tvName = (TextView) rowView.findViewById(R.id.textName);
							TextView tvValue = (TextView) rowView.findViewById(R.id.textValue);
							tvName.setText(name);
							tvValue.setText(attributeValue);
							
							
							
						}
					}
				}
			}
			return rowView;
		}
		/**
		 * Finds the Attributes _id of the child at these positions, writes the status into its
		 * Value column and redraws the list.
		 */
		public void updateSwitchStatus(int status, int groupPosition, int childPosition)
		{
			Cursor cGroupsTemp = mscta.getGroup(groupPosition);
			if (cGroupsTemp.moveToPosition(groupPosition)) {
				Cursor cChildsTemp = mscta.getChild(groupPosition,
						childPosition);
				if (cChildsTemp.moveToPosition(childPosition)) {
					
					int _id = cChildsTemp.getInt(cChildsTemp
							.getColumnIndex("_id"));
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", status);
					db.update("Attributes", dataToInsert,
							"_id=?", new String[] { Long
									.toString(_id) });
					
					callLisyDataChanging();
				}
			}
		}

		/**
		 * Children of a group are its Attributes rows on the current page that are
		 * requester-visible and not requester-editable, plus IsComputed=0 when
		 * isInterCompanyRequestable; they are ordered by SequenceNo, then by lowercased Name.
		 */
		@Override
		protected Cursor getChildrenCursor(Cursor groupCursor) {
			int _id = groupCursor.getInt(groupCursor
					.getColumnIndex("_id"));
			Cursor groupCursor2 = null;
			
			if(isInterCompanyRequestable)
			{
				groupCursor2 = db
						.rawQuery(
								"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
										+ _id
										+ "' AND PageNumber= '"
										+ PageIndex
										+ "' AND "
										+ "(IsRequesterVisible=1 AND IsRequesterEditable= 0  AND IsComputed=0) "
										+ " ORDER BY SequenceNo, LOWER(Name) ASC",
								null);
			}
			else
			{
				groupCursor2 = db
						.rawQuery(
								"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
										+ _id
										+ "' AND PageNumber= '"
										+ PageIndex
										+ "' AND "
										+ "(IsRequesterVisible=1 AND IsRequesterEditable= 0) "
										+ " ORDER BY SequenceNo, LOWER(Name) ASC",
								null);
			}
			return groupCursor2;
		}
	}
	
	
	/**
	 * Sets IsVisible on every top-level non-grid group of the service: 1 when it has at least one
	 * child that getChildrenCursor would return, 0 otherwise. When the service has exactly one
	 * such group, its name is blanked so no header text is shown.
	 */
	public void checkGroupVisibilty()
	{
		Cursor grouCur = db.rawQuery(
				"SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"
						+ ServiceIDPK
						+ "' AND IsAsGrid=0 AND SelfAttributesID='0' ", null);
		if (grouCur != null) {
			while (grouCur.moveToNext()) {

				int _idGroup = grouCur.getInt(grouCur.getColumnIndex("_id"));
				Cursor cursor1;
				
				if(grouCur.getCount()==1)
				{
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttGroupName","");
					db.update("ComposeAttGroup",
							dataToInsert1, "_id=?",
							new String[] { Long.toString(_idGroup) });
				}
				
				// The child filter here must stay the same as in getChildrenCursor, or groups
				// would be hidden while having children, or shown empty.
				if  (isInterCompanyRequestable)
				{
					cursor1 
					= db
					.rawQuery(
							"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
									+ _idGroup
									+ "' AND PageNumber= '"
									+ PageIndex
									+ "' AND ( IsRequesterVisible = 1 AND IsRequesterEditable = 0  AND IsComputed = 0 )  ORDER BY SequenceNo, LOWER(Name) ASC",
							null);
				}
				else
				{
					cursor1 
					= db
					.rawQuery(
							"SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"
									+ _idGroup
									+ "' AND PageNumber= '"
									+ PageIndex
									+ "' AND ( IsRequesterVisible = 1 AND IsRequesterEditable = 0 )  ORDER BY SequenceNo, LOWER(Name) ASC ",
							null);
				}

				if (cursor1.getCount() > 0) {

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("IsVisible", 1);
					db.update("ComposeAttGroup",
							dataToInsert1, "_id=?",
							new String[] { Long.toString(_idGroup) });
				}

				else {

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("IsVisible", 0);
					db.update("ComposeAttGroup",
							dataToInsert1, "_id=?",
							new String[] { Long.toString(_idGroup) });
				}
				cursor1.close();

			}
			grouCur.close();
		}
	}


	/**
	 * Fills one row of the custom list dialog with the entry's Name and its icon; tapping the icon
	 * opens ImageViewerActivity with the full image path.
	 */
	class AccountWrapper {
		private TextView Value = null;	
		private ImageView Icon = null;
		private View row = null;
		String listName = "";
		String FullImagePath = "";

		AccountWrapper(View row) {
			this.row = row;
		}
		
		
		void populateFrom(Cursor c) {
			 listName = c
					.getString(c.getColumnIndex("Name"));
			 // "" is appended so a NULL path becomes the text "null" before it reaches the image
			 // loader.
			 FullImagePath = ""+c.getString(c.getColumnIndex("FullImagePath"));
			

			Value = (TextView) row
					.findViewById(R.id.textView_titllename);
		
			Icon = (ImageView) row.findViewById(R.id.listIcon);

			Value.setText(listName);
			imageLoader.DisplayImage(FullImagePath, Icon);
			Icon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MoreDetails.this, ImageViewerActivity.class).
							putExtra("IMG_URL", FullImagePath));
				}
			});

		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {}
	
	/**
	 * Cursor adapter that builds attribute rows in newView only; bindView is empty, so a reused
	 * row keeps the content it was created with.
	 */
	class AccountAdapter extends CursorAdapter
	{
		Cursor cursorToGetStatus = null;
		
		AccountAdapter(Cursor c)
		{
			super(MoreDetails.this, c);
			cursorToGetStatus = c;
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c)
		{}

		// View types: 1 = switch row, 2 = name-only row, 3 = name and value row
		@Override
		public int getItemViewType(int position) 
		{
			// getting the cursor value
			cursorToGetStatus.moveToPosition(position);
			// The view type is read from the adapter's cursor moved to the requested position,
			// using the same ReturnType and FormatCategoryID rule as newView.
			String AttType = cursorToGetStatus.getString(cursorToGetStatus.getColumnIndex("ReturnType"));
			int FormatCateg = cursorToGetStatus.getInt(cursorToGetStatus.getColumnIndex("FormatCategoryID"));

			int status = 0;
			// now here we will check the FormatCategory and ....based on it..data view will be built.
			if(AttType.equalsIgnoreCase("Simple")){
				
				if(FormatCateg == 11)
				{
					status = 1;
				}
				else if (FormatCateg == 8) 
				{
					status = 2;
				}
				else {
					status = 3;
				}
				
			}
			else if(AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record")){
				status = 2;
			}
			else {
				status = 3;
			}
			return status;
		}

		@Override
		public int getViewTypeCount() 
		{
			// getItemViewType returns only 1, 2 or 3, all below this count of 4, as the list view
			// requires.
			return 4;
		}
		
		
		/**
		 * Same layout rule as getChildView but without the hide flags: switch for Simple with
		 * format 11, name only for Simple with 8 and for records, name and Value for the rest. The
		 * switch is checked only for a Value of "1", in any case.
		 */
		@Override
		public View newView(Context ctxt, Cursor cChildsTemp, ViewGroup parent)
		{
			LayoutInflater inflater = MoreDetails.this.getLayoutInflater(); 
			String name = cChildsTemp.getString(cChildsTemp.getColumnIndex("Name"));
			String value = cChildsTemp.getString(cChildsTemp.getColumnIndex("Value"));
			int isRequesterEditable = cChildsTemp.getInt(cChildsTemp.getColumnIndex("IsRequesterEditable"));
			String AttType = cChildsTemp.getString(cChildsTemp.getColumnIndex("ReturnType"));
			int FormatCateg = cChildsTemp.getInt(cChildsTemp.getColumnIndex("FormatCategoryID"));
			
			View rowView = null;
			// now here we will check the FormatCategory and ....based on it..data view will be built.
			if(AttType.equalsIgnoreCase("Simple")){
				
				if(FormatCateg == 11)
				{
					// switch 
					rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch, null);
					ToggleButton toggleBTN = (ToggleButton)rowView.findViewById(R.id.toggleBTN);
					
					if(isRequesterEditable == 1)
					{
						toggleBTN.setEnabled(true);	
					}else{
						toggleBTN.setEnabled(false);
					}
					// a value of "1" means the button is checked
					if(value.equalsIgnoreCase("1"))
					{
						toggleBTN.setChecked(true);	
					}else{
						toggleBTN.setChecked(false);
					}
					toggleBTN.setVisibility(View.VISIBLE);

					// show the name TEXTVIEW
					TextView tvName = (TextView)rowView.findViewById(R.id.textName);
					tvName.setText(name);
				}
				else if (FormatCateg == 8) 
				{
					// button 
					rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
					TextView tvName = (TextView)rowView.findViewById(R.id.textName);
					tvName.setText(name);
				}
				else {// text
					rowView =  inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
					TextView tvName = (TextView)rowView.findViewById(R.id.textName);
					TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
					tvName.setText(name);
					tvValue.setText(value);
				}
				
			}
			else if(AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record")){
				
				rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
				TextView tvName = (TextView)rowView.findViewById(R.id.textName);
				tvName.setText(name);
			}
			else {
				rowView =  inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
				TextView tvName = (TextView)rowView.findViewById(R.id.textName);
				TextView tvValue = (TextView)rowView.findViewById(R.id.textValue);
				tvName.setText(name);
				tvValue.setText(value);
			}
			
			return rowView;
			
		}// END- newview()
	}// end- class AccountAdapter
}
