package com.midatra.Consulting.custom.app.android.fine;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetDraftRequestServiceAttributeListAsJSON;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreDetails extends ExpandableListActivity implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnTouchListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
	// database
	SQLiteDatabase db = null;
	ProgressDialog myProgressDialog = null;
	int CurrentStatusID = 0;
	int UserID = 0;
	ImageView BTN_Up = null;
	boolean fileRetrievingStatus;
	ImageLoader imageLoader;
	TextView TV_Title = null;
	String responseResultForAttriputes = "";
	int ID;
	int AttTypeID;
	boolean attributesStatus = false;
	int fromAnyClass = 0;
	String imagePath= ""; 
	String storagePath = "";
	int _id;
	String description = "";
	String filePathValue = "";
	String originalName = "";
	String attName = "";
	Parcelable mYourObject ;
	boolean isInterCompany = false;
	int IsRequestable = 0;
	TextView noRecords = null;
	String titleOfPreviousService = "";
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;
	int ServiceIDPK = 0;
	Drawable serviceImage;
	boolean isInterCompanyRequestable;
	int getOrient;
	ImageLoaderBackGround imageLoaderBackGround;
	ImageView Background_ImagView;
	String  _backgroundLandscape, _backgroundPortrate;
	boolean getRecordStatus;
	private Handler handler7;
	private Handler handler6;
	private Handler handler3;
	private Handler handler5;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = SharedContent.db;
		UserID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID", 0);
		storagePath = PreferenceManager.getDefaultSharedPreferences(this).getString("StoragePath", null);
		IsRequestable = PreferenceManager.getDefaultSharedPreferences(this).getInt("IsRequestable", 0);
		Bundle bundle = this.getIntent().getExtras();
		doFormatDictionary();
		fromAnyClass = bundle.getInt("Service_Asset_Item_IDS");
		CurrentStatusID = bundle.getInt("CurrentStatusID");
		imagePath = bundle.getString("imagePath");
		
		description = bundle.getString("Description");
		isInterCompany = bundle.getBoolean("isInterCompany");
		titleOfPreviousService = bundle.getString("Title");
		ServiceIDPK = bundle.getInt("ServiceID");
		isInterCompanyRequestable =  bundle.getBoolean("isRequestable",false);
		
		
		// The layout must be set before initialControl1 looks up views. initialControl1 must run
		// before the background is shown, because it assigns Background_ImagView.
		setContentView(R.layout.attributes_more_details);
		imageLoader = new ImageLoader(this);
		imageLoaderBackGround = new ImageLoaderBackGround(this);
		initialControl1();
		
		// A description made only of whitespace is stored as empty. The Description extra must be
		// present, or trim throws.
		if (description.trim().equalsIgnoreCase(""))
			description = "";

		if (savedInstanceState != null) {
			mYourObject = savedInstanceState
					.getParcelable("yourObject");
		}

		// Every row of AttributesOfDeatails is removed before the new fetch starts, so getAll can
		// only return attributes loaded for this screen.
		db.delete("AttributesOfDeatails", null, null);
		showProgressBar3();
		attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(this, db);

		_backgroundLandscape = PreferenceManager.getDefaultSharedPreferences(this).getString("_backgroundLandscape", "");
		_backgroundPortrate = PreferenceManager.getDefaultSharedPreferences(this).getString("_backgroundPortrate", "");	
	   	            
	   	getOrient = this.getResources().getConfiguration().orientation;
		
		// Orientations other than portrait and landscape show no background image.
		if (getOrient==Configuration.ORIENTATION_PORTRAIT)
			imageLoaderBackGround.DisplayImage(_backgroundPortrate, Background_ImagView,getOrient);	
		else if (getOrient==Configuration.ORIENTATION_LANDSCAPE)
			imageLoaderBackGround.DisplayImage(_backgroundLandscape, Background_ImagView,getOrient);
	 
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This key must match the one read back in onCreate.
		outState.putParcelable("yourObject", mYourObject);
	}
	
	class Async extends AsyncTask<Void, Integer, Long> {
		private int anyMethod = 0;

		Async(int anyMethod) {
			this.anyMethod = anyMethod;
		}

		@Override
		protected Long doInBackground(Void... arg0) {

			// Only mode 1 does any work; other modes still run the counter check in onPostExecute.
			if (anyMethod == 1) {
				try {
					if (PageIndex == 0)
						serviceImage = ImageOperations(MoreDetails.this,imagePath);
					methodsCounter++;
				} catch (Exception e) {
					methodsCounter++;
					e.printStackTrace();
				}
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Long result) {
			// The handler fires only when methodsCounter is exactly 2. The counter rises on both
			// success and failure, so a failed image load still counts toward the total.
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

	public void initialControl1() {
		Background_ImagView = (ImageView)findViewById(R.id.Background_ImagView);
		noRecords = (TextView)findViewById(R.id.noRecordFound);
		BTN_Up = (ImageView) findViewById(R.id.Up);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		TV_Title.setText(LanguageAndThemeHelper.getValue("Attributes"));
		BTN_Up.setOnClickListener(this);
	}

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

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {

		}

		return false;
	}

	public void showInWebBrowser(String filePath) {
		String UrlSTR = "";
		UrlSTR = filePath;
		Uri uri = Uri.parse(UrlSTR);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	Cursor getAll(SQLiteDatabase db) {
		Cursor cur5 = null;
		try {
			db.beginTransaction();
			// For fromAnyClass 1 with IsRequestable 0, computed attributes are included. Every
			// other case drops rows with IsComputed set. Both queries keep only visible,
			// non-editable rows in SequenceNo order.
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
			// Returns null if the query throws SQLException. The caller owns the returned cursor
			// and must close it.
			return cur5;
		}
	}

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
				// handler7 always receives both flags, and getRecordStatus reports whether the
				// load succeeded.
				handler7.sendMessage(msg);
			}
		}.start();
	}

	public void downloadeToDocs() {
		int dotPosition = filePathValue.lastIndexOf(".");
		// filePathValue must contain a dot. Otherwise lastIndexOf returns -1 and substring throws.
		// For "report.pdf" the format is ".pdf".
		final String fileFormate = filePathValue.substring(dotPosition);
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

	public void toDoCopy(String fileName) {
		int dotPosition = fileName.lastIndexOf(".");
		final String fileFormat = fileName.substring(dotPosition);
		// The source is the hidden folder that viewAttachedFile downloads into, and the copy goes
		// to IN4Docs. Nothing happens if the source file does not exist.
		File file1 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".IN4ActRoidFolders/" + fileName);
		File file2 = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "IN4Docs/" + getFileName(fileName, fileFormat, 0, true));

		if (file1.exists()) {
			try {
				// FileOutputStream creates file2 or overwrites it.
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
		// The whole file is held in memory. The buffer starts at 5000 bytes and grows as chunks
		// are appended.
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

	public void viewAttachedFile() {
		// Downloads go to external storage, so nothing is attempted unless it is mounted.
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

		if (isSDPresent) {
		// The literal text "null" counts as no attachment, as does an empty path.
		if (!filePathValue.equalsIgnoreCase("")
				&& !filePathValue.equalsIgnoreCase("null")
				&& filePathValue.length() >= 1) {
			int dotPosition = filePathValue.lastIndexOf(".");
			final String fileFormate = filePathValue.substring(dotPosition);
			// A file already on disk is opened directly, and only the LastModificationDate of its
			// Attachments row is refreshed.
			if (isFileLoaded(filePathValue)) {
				completeActionUsing(GetFilsPath(filePathValue));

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

								if (originalName.trim().length() != 0
										&& !originalName
												.equalsIgnoreCase("null")) {
									dataToInsert.put("OriginalName", getFileName(originalName, fileFormate, ID, false));
									if (originalName.contains(".")) {
										int dot = originalName
												.lastIndexOf(".");
										// ActualName keeps the original base name but takes the
										// extension from filePathValue. For example, originalName
										// "scan.jpeg" with filePathValue "a1b2.png" gives
										// "scan.png".
										dataToInsert.put("ActualName",
												originalName
														.substring(0, dot)
														+ fileFormate);
									} else
										dataToInsert.put("ActualName",
												originalName + fileFormate);
								} else {
									// attName names the file when originalName is blank or the
									// text "null".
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
								// The new row marks the download as loaded (IsFileLoaded 1) and
								// stores filePathValue as its Guid. RequestID and UserID are left
								// at 0.
								db.insert("Attachments", "Guid", dataToInsert);

								completeActionUsing(GetFilsPath(filePathValue));

							} else {
								fileRetrievingStatus = false;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						// handler5 is signalled after success and failure alike;
						// fileRetrievingStatus tells them apart.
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
		boolean internet = false;
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A network counts only when it is both available and connected.
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			internet = true;
		} else {

			internet = false;
		}
		return internet;

	}

	public void showProgressBarForGetImage() {
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		new Async(1).execute();
	}

	public void showProgressBar3() {

		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {
					// The image is fetched only for a non-blank path that is not the text "null".
					// imagePath must not be null, or trim throws.
					if (imagePath.trim().length() != 0
							&& !imagePath.equalsIgnoreCase("null"))
						serviceImage = ImageOperations(MoreDetails.this,imagePath);
					Attriputes();
					attributesStatus = true;
				} catch (Exception e) {
					attributesStatus = false;
					e.printStackTrace();
				}
				// handler3 is signalled even after a failure; attributesStatus tells the handler
				// which outcome occurred.
				handler3.sendEmptyMessage(0);
			}
		}.start();
	}

	private Drawable ImageOperations(Context ctx, String url) {
		Drawable drawable = null;
		try {
			// Returns null when the URL is malformed or the read fails. If the content object is
			// not an InputStream, a ClassCastException reaches the caller.
			drawable = Drawable.createFromStream(
					(InputStream) this.fetch(url), "src");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}

	public Object fetch(String address) throws MalformedURLException,
			IOException {
		URL url = new URL(address);
		Object content = url.getContent();
		return content;
	}

	public boolean Attriputes() throws ClientProtocolException, JSONException,
			IOException {
		String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(
				this).getString("LoggedInCookie", null);
		// getString returns null when LoggedInCookie was never stored, and this line then throws.
		// When the stored cookie is "AccessFailed", a new one is requested and the preference is
		// read again below.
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
		// companyServiceID stays 0 unless isInterCompany is set.
		if (isInterCompany)
			companyServiceID = PreferenceManager.getDefaultSharedPreferences(
					this).getInt("intercompanyServiceID", 0);
		// 1 selects the service request endpoint, 2 the asset endpoint, and anything else the item
		// endpoint. CurrentStatusID is the ID sent in each case.
		if (fromAnyClass == 1) {
			URL = GetServiceRequestAttributeList;
			json.put("serviceID", CurrentStatusID);
			json.put("assetID", 0);
			json.put("interactorID", 0);
			json.put("itemID", 0);
			json.put("compositeServiceStepID", 0);
			json.put("ReferencedRequestStepID", 0);
			// Key spellings differ between branches: interCompanyServiceID here,
			// intercompanyServiceID below. JSON keys are case-sensitive, so changing either
			// spelling changes the request body.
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

		// Only the connection timeout is set; the wait for the response is not limited here.
		int TIMEOUT_MILLISEC = 10000;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client
				.getParams(), TIMEOUT_MILLISEC);
		HttpPost post = new HttpPost(URL);
		post.setHeader("Accept", "application/json");
		post.setHeader("Content-type", "application/json");
		post.setHeader("cookie", CookieAsPre);

		StringEntity se = new StringEntity(json.toString(), "UTF-8");
		post.setEntity(se);
		HttpResponse response = client.execute(post);

		/* Checking response */
		if (response != null) {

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
			// Bytes are decoded with the platform default charset, which is UTF-8 on Android. If
			// the response is null, the previous value is parsed instead; that value starts out
			// empty.
			responseResultForAttriputes = new String(baf.toByteArray());

		}
		// The last argument is 1, 2 or 3 to match fromAnyClass. Any value other than 1 or 2 is
		// treated as 3.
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
		// Always true; failures reach the caller only as exceptions.
		return true;
	}

}
