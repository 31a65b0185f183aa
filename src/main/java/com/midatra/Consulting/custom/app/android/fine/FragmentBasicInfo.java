/*
 * Shows and edits the signed-in user's basic profile: name, email, mobile, external ID, a profile
 * or barcode picture and a QR picture. Locally stored rows are copied into the static keywords map
 * by getAddressData, and fillDataFromDictionary then pushes that map into the form and the picture
 * pager. Server fetches and saves run on worker threads, each ending with a message to a UI-thread
 * Handler that closes the progress dialog and reports the outcome. A new picture is taken or
 * picked, scaled to 640x480 JPEG and registered with ImageHelper under a generated
 * "requestAttributes/" name. On save, that name's bytes are uploaded with an HTTP PUT before the
 * profile is sent.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetInteractorBasicInfo;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.ProcessAttachment;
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
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity acts as both the click and the long-click listener; onClick tells the title-bar
 * buttons apart by their view id.
 */
@SuppressWarnings({"deprecation"})
public class FragmentBasicInfo extends FragmentActivity implements View.OnLongClickListener, View.OnClickListener {
    // Edit Page Variables
    EditText fNameEDT = null,
            lNameEDT = null,
            emailEDT = null,
            phoneEDT = null,
            ExternalIDEDT = null;

    TextView textViewTitleBar = null;
    ImageView BTN_Up = null, EditBasicInfo = null;

    // DataBase
    SQLiteDatabase db;

    // Holds the form state as string pairs, such as "fName" and "ImageURL". It is static, so every
    // instance shares it, and onCreate replaces it with a new empty map. getValue returns null for
    // a key that was never set.
    static private HashMap<String, String> keywords = new HashMap<String, String>();
    // User
    int userID = 0;

    // Set by the fetch thread and read by handler once the fetch ends. true means
    // getInteractorBasicInfo returned without throwing.
    boolean getBasicInfoStatus = false;
    // Each fetch or save replaces this with a new dialog. The Handlers dismiss whichever dialog
    // was created last.
    ProgressDialog myProgressDialog = null;
    Drawable image = null;

    String storagePath = "";

    boolean withDetails = false;

    ImageHelper IMH = null;
    InputStream stream = null;
    HashMap<String, String> formatDictionary = new HashMap<String, String>();
    // Upload URL taken from the CreateContainer response by examineJSONFileForGetAzureURL.
    // putForAzure inserts the file name before its '?'.
    String azureURLToSend = "";
    // Set true by the Take and Attach menu choices and false by Clear. When it is true, a save
    // asks for an upload URL and uploads the picture.
    boolean ifImageHasChanged = false;
    JSONObject jsonObject = null;
    // Result of the last save thread. handler2 shows the server-down toast when it is false and
    // the device is online.
    boolean maintainStatus = false;
    GetInteractorBasicInfo getInteractorBasicInfo = null;
    ProcessAttachment processAttachment = null;
    // Paths copied from the last stored row in getAddressData. Nothing in this class reads them.
    String toBeDeletedImagePath = "";
    String toBeDeletedQRImagePath = "";
    String toBeDeletedFullBarcodeImagePath = "";
    // Paths stored in the local table just before the user changes or clears the picture, captured
    // by setLastImageURL. handler2 passes them to processAttachment.
    String imagePathBeforeClear = "";
    String QRimagePathBeforeClear = "";


    // Set by the Clear menu choice and reset each time the context menu opens. When true, handler2
    // passes an empty new name together with the old paths.
    boolean isImageCleared = false;
    View rootView = null;
    ViewPager pager;
    ArrayList<String> pics;
    ImageLoader imageLoader;
    CirclePageIndicator mIndicator;
    // Created on the UI thread during construction, so handleMessage runs there even though the
    // fetch thread sends the message. It closes the dialog and then either reloads the screen or
    // shows a toast.
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // showProgressBarForGetInteractoeBasicInfo always creates myProgressDialog before it
            // starts the thread, so the dialog exists here.
            myProgressDialog.dismiss();
            if (checkInternetConnection()) {
                if (getBasicInfoStatus) {
                    // Views are looked up again and hints reset before the local table is read
                    // back and the form refilled.
                    initialComonentDecleraton();
                    getAddressData();
                } else {
                    Toast.makeText(FragmentBasicInfo.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(FragmentBasicInfo.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
            }
        }
    };
    boolean ForAzureStatus = false;
    String format = "";
    String nameUUID = "";
    // Runs on the UI thread after a save. Any exception from the attachment calls is swallowed, so
    // the toast logic below still runs.
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            myProgressDialog.dismiss();
            try {
                // Only after a changed picture was uploaded: the new "name.format" is passed along
                // with both old paths. Example: nameUUID "requestAttributes/ab12" and format "jpg"
                // give "requestAttributes/ab12.jpg".
                if (ForAzureStatus && ifImageHasChanged) {
                    processAttachment.doProcessAttachment(nameUUID + "." + format, imagePathBeforeClear, "" + 0);
                    processAttachment.doProcessAttachment(nameUUID + "." + format, QRimagePathBeforeClear, "" + 0);
                }
                // A cleared picture passes an empty name with the old paths. These calls can run
                // after the upload calls above if both flags are set.
                if (isImageCleared) {
                    processAttachment.doProcessAttachment("", imagePathBeforeClear, "" + 0);
                    processAttachment.doProcessAttachment("", QRimagePathBeforeClear, "" + 0);
                }
            } catch (Exception e) {

            }
            // An online device with a failed save gets "ServerDown". An offline device gets the
            // connection message, whatever the save result was.
            if (checkInternetConnection()) {
                if (maintainStatus == false) {
                    Toast.makeText(FragmentBasicInfo.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(FragmentBasicInfo.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
            }
        }
    };
    boolean putForAzureStatus = false;

    boolean getAzureURLStatus = false;

    // Order matters. The views must exist before getAddressData, because getAddressData fills
    // them. Cached local data appears first, and then a server fetch runs behind a progress
    // dialog.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The caller puts userID as a long. It is narrowed to int here and is used in every local
        // query and server call.
        userID = (int) getIntent().getExtras().getLong("userID");
        imageLoader = new ImageLoader(FragmentBasicInfo.this);
        setContentView(R.layout.edit_basic_info);
        // Clears any values a previous instance left in the shared static map.
        keywords = new HashMap<String, String>();
        db = SharedContent.db;
        processAttachment = new ProcessAttachment(this, db);
        getInteractorBasicInfo = new GetInteractorBasicInfo(this, db);
        storagePath = PreferenceManager.getDefaultSharedPreferences(this).getString("StoragePath", null);
        IMH = new ImageHelper();
        doFormatDictionary();
        // Also sets the localized hints and attaches the Up and Edit click listeners.
        initialComonentDecleraton();
        textViewTitleBar.setText(LanguageAndThemeHelper.getValue("BasicInformation"));

        // Show Local DB Data
        getAddressData();
        // Starts the background server fetch; handler refreshes the form when it ends.
        showProgressBarForGetInteractoeBasicInfo();
    }

    /**
     * **********************************************************************
     * This function will do all Component decleration for inputs
     * and attach the click listeners of the title bar buttons.
     */
    public void initialComonentDecleraton() {

        pager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        fNameEDT = (EditText) findViewById(R.id.FirstName);
        lNameEDT = (EditText) findViewById(R.id.LastName);
        emailEDT = (EditText) findViewById(R.id.Email);
        phoneEDT = (EditText) findViewById(R.id.Mobile);
        ExternalIDEDT = (EditText) findViewById(R.id.ExternalID);

        String labelValue = LanguageAndThemeHelper.getValue("FirstName");
        fNameEDT.setHint(labelValue);

        labelValue = LanguageAndThemeHelper.getValue("LastName");
        lNameEDT.setHint(labelValue);

        labelValue = LanguageAndThemeHelper.getValue("Email");
        emailEDT.setHint(labelValue);

        labelValue = LanguageAndThemeHelper.getValue("Phone");
        phoneEDT.setHint(labelValue);

        labelValue = LanguageAndThemeHelper.getValue("ID");
        ExternalIDEDT.setHint(labelValue);

        textViewTitleBar = (TextView) findViewById(R.id.TitleTXT_Bar);
        EditBasicInfo = (CustomImageView) findViewById(R.id.EditBasicInfo);
        BTN_Up = (ImageView) findViewById(R.id.Up);

        EditBasicInfo.setOnClickListener(this);
        BTN_Up.setOnClickListener(this);

    }

    /**
     * **********************************************************************
     * Lists the profile (or barcode) picture and the QR picture in the pager.
     */
    public void viewPager(String QRImage, String profileIMG, String FullBarcodeImagePath) {
        // Builds a pager list of one or two URLs. The profile image comes first if it is
        // non-empty, otherwise the barcode image if that is non-empty. The QR image is always
        // last. Example: profile "" and barcode "b.png" give ["b.png", QR], and the indicator is
        // shown. The indicator is visible only when two pages exist.
        pics = new ArrayList<String>();
        if (profileIMG != null) {
            if (profileIMG.trim().length() != 0) {
                pics.add(profileIMG);
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                if (FullBarcodeImagePath.trim().length() != 0) {
                    pics.add(FullBarcodeImagePath);
                    mIndicator.setVisibility(View.VISIBLE);
                } else {
                    mIndicator.setVisibility(View.GONE);
                }
            }
        } else {
            mIndicator.setVisibility(View.GONE);
        }
        // The QR image is added in every case, so the pager never has zero pages.
        pics.add(QRImage);
        pager.setAdapter(new ImagePagerAdapter(pics));
        mIndicator.setViewPager(pager);
    }

    @Override
    public void onClick(View v) {
        // Up closes the activity. Edit opens the editor only when the local UserAccount row marks
        // basic info as loaded.
        switch (v.getId()) {
            case R.id.Up:
                finish();
                break;
            case R.id.EditBasicInfo:
                if (checkIBasicInfoLoaded()) {
                    Intent intentBasicInfo = new Intent(FragmentBasicInfo.this, EditableBasicInteractorInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("userID", userID);
                    intentBasicInfo.putExtras(bundle);
                    // Request code 3 is matched in onActivityResult, which starts a fresh server
                    // fetch when the editor returns RESULT_OK.
                    startActivityForResult(intentBasicInfo, 3);
                }
                break;
            default:
                break;
        }
    }

    // Returns false, so the long click is not consumed and the view's default long-press handling,
    // such as a context menu, still runs.
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Each opening of the menu starts with no pending clear. A clear chosen earlier is dropped
        // unless Clear is chosen again.
        isImageCleared = false;
        String take = LanguageAndThemeHelper.getValue("Take");
        String attachFrom = LanguageAndThemeHelper.getValue("Attach");
        String clear = LanguageAndThemeHelper.getValue("Clear");

        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderIcon(R.drawable.icon_info);
        // Item ids 1, 2 and 3 are the cases handled in onContextItemSelected: take, attach and
        // clear.
        menu.add(0, 1, 1, take);
        menu.add(0, 2, 2, attachFrom);
        menu.add(0, 3, 3, clear);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A menu item with id 0 triggers a new server fetch, the same one onCreate starts.
        if (item.getItemId() == 0) {
            showProgressBarForGetInteractoeBasicInfo();
        }
        return super.onOptionsItemSelected(item);
    }


    // Builds the profile payload that maintainProfile sends. Identity fields are fixed zeros or
    // empty strings, and DTOState is 2. The editable fields are read straight from the EditTexts.
    // Must run before getJSONOBJ, which only returns the last object built.
    public void setJSONOBJProfileDTOS() throws JSONException {
        jsonObject = new JSONObject();
        jsonObject.put("FullName", "");
        jsonObject.put("InteractorID", 0);
        jsonObject.put("InteractorTypeID", 0);
        jsonObject.put("IsActive", 0);
        jsonObject.put("IsSystemGenerated", 0);
        jsonObject.put("IsUser", 0);
        jsonObject.put("Translations", "");
        jsonObject.put("UnitID", 0);
        jsonObject.put("UnitName", "");
        jsonObject.put("UserStateID", 0);
        jsonObject.put("Username", "");
        jsonObject.put("DTOState", 2);

        jsonObject.put("Email", "" + emailEDT.getText().toString());
        jsonObject.put("FirstName", "" + fNameEDT.getText().toString());
        jsonObject.put("Mobile", "" + phoneEDT.getText().toString());
        jsonObject.put("LastName", "" + lNameEDT.getText().toString());
        // The image path comes from the keywords map, not from a view. After Clear it is "", and
        // after a new picture it is the generated "requestAttributes/" name.
        jsonObject.put("ImagePath", "" + getValue("ImageURL"));
        jsonObject.put("ExternalID", "" + ExternalIDEDT.getText().toString());
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The ids match those added in onCreateContextMenu. Each case records the current stored
        // paths first, so handler2 knows what the picture was before the change.
        switch (item.getItemId()) {

            case 1:
                // Take
                setLastImageURL();
                // Marked as changed before the camera even returns, so a cancelled capture still
                // leaves the flag set.
                ifImageHasChanged = true;
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its full-size photo to this fixed temp file. onActivityResult
                // request 1 reads the same path back.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/", "temp1.jpg");

                Uri outputFileUri = Uri.fromFile(file);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // Request code 1 is handled in onActivityResult as a camera capture.
                startActivityForResult(cameraIntent, 1);
                break;
            case 2:
                // Attach
                setLastImageURL();

                ifImageHasChanged = true;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 2 is handled in onActivityResult as a picked file that is read
                // through the content resolver.
                startActivityForResult(intent, 2);
                break;
            case 3:
                // The first pager page carries the tag "pos0", set by
                // ImagePagerAdapter.instantiateItem. Clearing acts only on that page.
                View view = pager.findViewWithTag("pos0");
                ImageView imageView = (ImageView) view.findViewById(R.id.image);

                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
                progressBar.setVisibility(View.GONE);
                // Clear
                setLastImageURL();
                // Clearing turns off the upload, so a later save sends an empty ImagePath without
                // a PUT.
                ifImageHasChanged = false;
                setValue("ImageURL", "");
                imageView.setImageBitmap(null);
                imageView.setBackgroundResource(0);

                // Read by handler2 after a save to report the removal with the old paths.
                isImageCleared = true;


                break;
        }
        return super.onContextItemSelected(item);
    }

    // Copies the ImagePath and FullQRImagePath columns into the before-change fields. With several
    // rows the last one wins. A null column becomes the text "null" because of the "" + prefix.
    public void setLastImageURL() {
        Cursor cursor = getAll(db);
        if (cursor != null) {
            // Loops over every row for this user, overwriting the fields on each pass.
            while (cursor.moveToNext()) {
                String ImageURL = "" + cursor.getString(cursor.getColumnIndex("ImagePath"));
                String FullQRImagePath = "" + cursor.getString(cursor.getColumnIndex("FullQRImagePath"));

                imagePathBeforeClear = "" + ImageURL;
                QRimagePathBeforeClear = "" + FullQRImagePath;
            }
        }
        cursor.close();
    }

    public void fillDataFromDictionary() {

        // Reads the values that getAddressData or a picture handler placed in the map, not the
        // database.
        String ImageURL = getValue("ImageURL");
        String FullQRImagePath = getValue("FullQRImagePath");
        String FullBarcodeImagePath = getValue("FullBarcodeImagePath");


        // Arguments go in the order QR, profile, barcode, matching viewPager's parameters.
        viewPager(FullQRImagePath, ImageURL, FullBarcodeImagePath);

        // Update address info

        String labelValue = LanguageAndThemeHelper.getValue("FirstName");
        String value = "" + getValue("fName");
        // getAddressData stores a null column as the text "null". That text and blank values both
        // leave the field empty with its hint, so a null FirstName shows the "FirstName" hint.
        if (!(value.equalsIgnoreCase(null)) && !(value.equalsIgnoreCase("null")) && !(value.trim().length() == 0)) {
            fNameEDT.setText(value);
        } else {
            fNameEDT.setHint(labelValue);
        }
        labelValue = LanguageAndThemeHelper.getValue("LastName");
        value = "" + getValue("lName");
        if (!(value.equalsIgnoreCase(null)) && !(value.equalsIgnoreCase("null")) && !(value.trim().length() == 0)) {
            lNameEDT.setText(value);
        } else {
            lNameEDT.setHint(labelValue);
        }
        labelValue = LanguageAndThemeHelper.getValue("Email");
        value = "" + getValue("email");
        if (!(value.equalsIgnoreCase(null)) && !(value.equalsIgnoreCase("null")) && !(value.trim().length() == 0)) {
            emailEDT.setText(value);
        } else {
            emailEDT.setHint(labelValue);
        }
        labelValue = LanguageAndThemeHelper.getValue("Phone");
        value = "" + getValue("Mobile");
        if (!(value.equalsIgnoreCase(null)) && !(value.equalsIgnoreCase("null")) && !(value.trim().length() == 0)) {
            phoneEDT.setText(value);
        } else {
            phoneEDT.setHint(labelValue);
        }
        // Uses the "UniqueID" key and label for the external ID field, unlike the "ID" hint set in
        // initialComonentDecleraton.
        labelValue = LanguageAndThemeHelper.getValue("UniqueID");
        value = "" + getValue("UniqueID");
        if (!(value.equalsIgnoreCase(null)) && !(value.equalsIgnoreCase("null")) && !(value.trim().length() == 0)) {
            ExternalIDEDT.setText(value);
        } else {
            ExternalIDEDT.setHint(labelValue);
        }

    }

    // Returns all local basic-info rows for userID, or null if the query throws SQLException. The
    // caller must close the cursor. The query runs inside a transaction that is marked successful
    // and then ended.
    Cursor getAll(SQLiteDatabase db) {
        Cursor cur = null;
        try {
            db.beginTransaction();
            // userID is an int, so the concatenated WHERE clause holds only digits.
            cur = db.rawQuery("SELECT * FROM  InteractorBasiInfo   WHERE  UserIDFK=" + userID, null);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }


        return cur;
    }

    // Reloads the keywords map from the local table. It is called from the UI thread and from the
    // save thread. It reads the cursor on the calling thread and posts only the view updates to
    // the UI thread.
    public void getAddressData() {
        // Empties the shared map first, so keys from an earlier load or an unsaved picture do not
        // survive a reload.
        keywords.clear();
        Cursor cursor = getAll(db);
        if (cursor != null) {
            // Each row overwrites the same keys, so with several rows for the user, the last row's
            // values are shown.
            while (cursor.moveToNext()) {

                String fName = "" + cursor.getString(cursor.getColumnIndex("FirstName"));
                String lName = "" + cursor.getString(cursor.getColumnIndex("LastName"));
                String email = "" + cursor.getString(cursor.getColumnIndex("Email"));
                String Mobile = "" + cursor.getString(cursor.getColumnIndex("Mobile"));
                String ImageURL = "" + cursor.getString(cursor.getColumnIndex("ImagePath"));
                String FullQRImagePath = "" + cursor.getString(cursor.getColumnIndex("FullQRImagePath"));
                String FullBarcodeImagePath = "" + cursor.getString(cursor.getColumnIndex("FullBarcodeImagePath"));

                setValue("fName", "" + fName);
                setValue("lName", "" + lName);
                setValue("email", "" + email);
                setValue("Mobile", "" + Mobile);
                setValue("ImageURL", "" + ImageURL);
                setValue("FullQRImagePath", "" + FullQRImagePath);
                setValue("FullBarcodeImagePath", "" + FullBarcodeImagePath);

                // Keeps a second copy of the stored paths. Later edits to the keywords map do not
                // change it.
                toBeDeletedImagePath = "" + ImageURL;
                toBeDeletedQRImagePath = "" + FullQRImagePath;
                toBeDeletedFullBarcodeImagePath = "" + FullBarcodeImagePath;

            }
        }
        // With no rows the form is left as it is, so hints stay and no pager is built.
        if (cursor.getCount() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fillDataFromDictionary();
                }
            });
        }
        cursor.close();
    }

    /**
     * **********************************************************************
     *
     * @param Key This Key value For asked component
     * @return The value stored under this key
     */
    public String getValue(String Key) {

        // Returns null for an unknown key. Callers that prefix "" turn that into the text "null".
        return keywords.get(Key);
    }

    /**
     * **********************************************************************
     *
     * @param Key   This Key value For assigned component
     * @param value The data should be type in this key as a value
     */

    public void setValue(String Key, String value) {
        // Overwrites any earlier value for the key in the shared static map.
        keywords.put(Key, value);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    JSONObject getJSONOBJ() {
        return jsonObject;
    }

    public boolean checkIBasicInfoLoaded() {
        boolean isLoa = false;
        // Reads UserAccount by _id. The value is quoted as text, but SQLite compares it as an
        // integer id. The result follows the ExtraBoolRec_2 flag of the last matching row, and no
        // row gives false.
        Cursor isAddressLoaded = db.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID + "'", null);
        if (isAddressLoaded != null) {
            while (isAddressLoaded.moveToNext()) {
                if (isAddressLoaded.getInt(isAddressLoaded.getColumnIndex("ExtraBoolRec_2")) == 1) {
                    isLoa = true;
                } else {
                    isLoa = false;
                }
            }
        }
        isAddressLoaded.close();
        return isLoa;
    }

    // Shows a cancellable progress dialog, fetches the profile on a new thread and lets handler do
    // the UI work. Cancelling only hides the dialog; the thread still runs and still sends its
    // message.
    public void showProgressBarForGetInteractoeBasicInfo() {
        myProgressDialog = ProgressDialog.show(FragmentBasicInfo.this, null, "" + LanguageAndThemeHelper.getValue("Clouding") + "...", true);
        myProgressDialog.setCancelable(true);
        new Thread() { // new thread

            @Override
            public void run() {
                try {
                    // Calls the user's profile fetch with 0 as its first argument. Any exception
                    // counts as a failure.
                    getInteractorBasicInfo.getInteractorBasicInfo(0, userID);
                    getBasicInfoStatus = true;
                } catch (Exception e) {
                    getBasicInfoStatus = false;
                    e.printStackTrace();
                }
                // Sent on both success and failure, so the dialog is always dismissed.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    // Saves the edited profile on a new thread. If the picture changed, it first gets an upload
    // URL, uploads the bytes, builds and sends the profile DTO, fetches the profile again, reloads
    // the form and then signals handler2. This dialog is not made cancellable.
    public void showProgressBarForMaintainInteractoeBasicInfo() {
        myProgressDialog = ProgressDialog.show(FragmentBasicInfo.this, null, "" + LanguageAndThemeHelper.getValue("Clouding") + "...", true);

        new Thread() { // new thread

            @Override
            public void run() {
                try {

                    // Short-circuit: getAzureURL is called only when the picture changed. It
                    // throws if the response cannot be parsed, which skips the whole save and sets
                    // maintainStatus to false.
                    if (ifImageHasChanged && getAzureURL()) {
                        String fileNameAndFormate = getValue("ImageURL");
                        ForAzureStatus = false;
                        try {
                            // Splits the stored name at its last dot. Example:
                            // "requestAttributes/ab12.jpg" gives format "jpg" and nameUUID
                            // "requestAttributes/ab12". With no dot, substring(0, -1) throws.
                            int formatStartIndex = fileNameAndFormate.lastIndexOf(".");
                            format = fileNameAndFormate.substring(formatStartIndex + 1, fileNameAndFormate.length());
                            nameUUID = fileNameAndFormate.substring(0, formatStartIndex);
                            putForAzure(ImageHelper.getFileStream(fileNameAndFormate), format, "", nameUUID);
                            ForAzureStatus = true;
                            maintainStatus = true;

                        } catch (Exception e) {
                            ForAzureStatus = false;
                            maintainStatus = false;
                            // A new picture that did not reach the storage is not put in the profile.
                            if (ImageHelper.getFileStream(fileNameAndFormate) != null)
                                throw e;
                        }
                    }
                    // Maintain DTO State
                    setJSONOBJProfileDTOS();
                    // The first two arguments are zeros. The payload is the object
                    // setJSONOBJProfileDTOS just built.
                    getInteractorBasicInfo.maintainProfile(0, 0, getJSONOBJ());
                    getInteractorBasicInfo.getInteractorBasicInfo(0, userID);
                    // Reloads the form from the local table on this worker thread; getAddressData
                    // posts the view work to the UI thread itself.
                    getAddressData();
                    maintainStatus = true;
                } catch (Exception e) {
                    maintainStatus = false;
                    e.printStackTrace();
                }
                // Sent whether the save worked or not, so handler2 always closes the dialog and
                // reports.
                handler2.sendEmptyMessage(0);
            }
        }.start();
    }

    // (Getting an Object From Given URL) Method for retrive file
    public Object fetch(String address) throws MalformedURLException, IOException {
        URL url = new URL(address.replace("https", "http"));
        return url.getContent();
    }


    // Delegates to SharedObjects; both Handlers use it to choose between the server-down and
    // connection toasts.
    public boolean checkInternetConnection() {
        return SharedObjects.checkInternetConnection(this);
    }

    // Looks up the file-system path of a content Uri through its DATA column, using the first row.
    // The result is null when the query gives no cursor.
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();

            return cursor.getString(column_index);
        } else
            return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked file: the raw bytes go to temp1.jpg and are decoded, scaled to 640x480 and saved
        // as JPEG quality 50 in temp2.jpg. That file is read back, registered with ImageHelper
        // under a new UUID name and shown on page "pos0". Any failure shows the retrieving-file
        // toast.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            File file1 = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp1.jpg");
            File file2 = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp2.jpg");


            Uri selectedFileUri = data.getData();
            String selectedFilePath = "" + getPath(selectedFileUri);
            if (selectedFileUri.getPath().equals(null) && selectedFileUri.getPath().equalsIgnoreCase("") && selectedFilePath.equalsIgnoreCase(null) && selectedFilePath.equalsIgnoreCase("")) {
                Toast.makeText(this, getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
            } else {
                try {
                    // The stored bytes are always the JPEG re-encode below, so the extension is
                    // always "jpg", whatever the picked file's path says.
                    String fileFormat = "jpg";
                    // The file is opened through the content resolver, so providers that are not
                    // plain files also work. The path from getPath is not used to read it.
                    stream = getContentResolver().openInputStream(data.getData());
                    if (stream != null) {
                        InputStream in = stream;
                        BufferedInputStream bis = new BufferedInputStream(in);
                        ByteArrayBuffer baf = new ByteArrayBuffer(10000);
                        int read = 0;
                        int bufSize = 10000;
                        byte[] buffer = new byte[bufSize];
                        // Copies the whole stream into memory in 10000-byte chunks. A read error
                        // is rethrown, which reaches the outer catch and its toast.
                        while (true) {
                            try {
                                if ((read = bis.read(buffer)) == -1)
                                    break;
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw e;
                            }
                            baf.append(buffer, 0, read);
                        }
                        stream.close();
                        // Processing

                        file1.createNewFile();
                        // Copies the picked bytes to disk so they can be decoded from a file
                        // stream, just as the camera path decodes its photo.
                        FileOutputStream fo = new FileOutputStream(file1);
                        fo.write(baf.toByteArray());
                        fo.close();


                        InputStream in2 = new FileInputStream(file1);

                        BufferedInputStream buf = new BufferedInputStream(in2);
                        // BitmapFactory.decodeStream returns null if the bytes are not an image.
                        // createScaledBitmap then throws, and the outer catch shows the toast.
                        Bitmap bmp = BitmapFactory.decodeStream(buf);
                        buf.close();
                        // Stretched to exactly 640x480 whatever the source proportions are.
                        // Example: a 3000x4000 portrait photo becomes a 640x480 landscape image.
                        Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 640, 480, false);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        // JPEG quality 50 on a 640x480 bitmap keeps the stored and uploaded file
                        // small.
                        bmp2.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                        // write the bytes in file
                        file2.createNewFile();
                        FileOutputStream fo1 = new FileOutputStream(file2);
                        fo1.write(bytes.toByteArray());
                        fo1.close();
                        // ------------------------------------------------------------
                        InputStream in21 = new FileInputStream(file2);
                        BufferedInputStream bis1 = new BufferedInputStream(in21);
                        baf = new ByteArrayBuffer(10000);
                        bufSize = 10000;
                        buffer = new byte[bufSize];
                        while (true) {
                            if ((read = bis1.read(buffer)) == -1)
                                break;
                            baf.append(buffer, 0, read);
                        }
                        bis1.close();
                        // (Create Image Name)

                        String randomUUIDString = UUID.randomUUID().toString();
                        // Registers the bytes under the generated name. The save thread later
                        // fetches them by that same name with ImageHelper.getFileStream and
                        // uploads them.
                        ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString + "." + fileFormat);
                        setValue("ImageURL", "requestAttributes/" + randomUUIDString + "." + fileFormat);
                        // Page "pos0" must already exist in the pager; its spinner is hidden and
                        // the new picture is shown at once.
                        View view = pager.findViewWithTag("pos0");

                        ImageView imageView = (ImageView) view.findViewById(R.id.image);

                        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
                        progressBar.setVisibility(View.GONE);
                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(baf.toByteArray(), 0, baf.toByteArray().length));


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(FragmentBasicInfo.this, getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
                }
            }


        }


        // Camera capture: decodes the photo that the camera wrote to temp1.jpg. The rest matches
        // the picked-file path, with 5000-byte read chunks. An exception shows a toast and returns
        // before anything is registered.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ByteArrayBuffer baf = null;
            // The same path that the Take menu choice passed as EXTRA_OUTPUT.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp1.jpg");
            try {
                InputStream in = new FileInputStream(file);

                BufferedInputStream buf = new BufferedInputStream(in);
                Bitmap bmp = BitmapFactory.decodeStream(buf);
                buf.close();

                // Same 640x480 stretch and quality-50 JPEG as the picked-file path, so both
                // sources store images of the same size.
                Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 640, 480, false);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bmp2.compress(Bitmap.CompressFormat.JPEG, 50, bytes);


                File file2 = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp2.jpg");
                try {
                    file2.createNewFile();
                    FileOutputStream fo = new FileOutputStream(file2);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e1) {
                    Toast.makeText(this, getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
                    e1.printStackTrace();
                }
                InputStream in2 = new FileInputStream(file2);
                BufferedInputStream bis = new BufferedInputStream(in2);
                baf = new ByteArrayBuffer(5000);
                int read = 0;
                int bufSize = 5000;
                byte[] buffer = new byte[bufSize];
                while (true) {
                    try {
                        if ((read = bis.read(buffer)) == -1)
                            break;
                    } catch (IOException e) {
                        Toast.makeText(this, getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    baf.append(buffer, 0, read);
                }
                bis.close();


            } catch (Exception e) {
                Toast.makeText(this, getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
                e.printStackTrace();
                return;
            }
            // (Create Image Name)
            String randomUUIDString = UUID.randomUUID().toString();
            // The extension is fixed at "jpg" because the bytes are always the JPEG re-encode;
            // putForAzure maps it to "image/jpeg".
            ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString + "." + "jpg");
            setValue("ImageURL", "requestAttributes/" + randomUUIDString + "." + "jpg");
            View view = pager.findViewWithTag("pos0");

            ImageView imageView = (ImageView) view.findViewById(R.id.image);

            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading);
            progressBar.setVisibility(View.GONE);
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(baf.toByteArray(), 0, baf.toByteArray().length));


        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // -----------------------------------------------------------------
            // let's redraw the Edit area
            // 1. (Update from DB)
            // 2. Fill Value from Dictionary
            // -----------------------------------------------------------------
            showProgressBarForGetInteractoeBasicInfo();
        }
    }

    // Uploads BAR with an HTTP PUT to the stored upload URL with the file name inserted. It
    // returns true on a 2xx status and throws IOException otherwise or on a network error. The
    // fileName parameter is not used. The client is shut down in every case.
    public boolean putForAzure(ByteArrayBuffer BAR, String formatName, String fileName, String UUIDString) throws ClientProtocolException, IOException {

        // Each '?' gets "/name.format" put before it. Example: "base?token" with UUIDString
        // "requestAttributes/ab12" and "jpg" becomes "base/requestAttributes/ab12.jpg?token". A
        // URL with no '?' is left unchanged.
        String URL = azureURLToSend.replace("?", "/" + UUIDString + "." + formatName + "?");
        HttpClient client = new DefaultHttpClient();
        // The connect and read timeouts are set (10 s each).
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        HttpPut request = new HttpPut(URL);
        // The lookup is case-sensitive. An unknown extension such as "JPG" gives null, which the
        // "" prefix turns into "null", so the upload falls back to application/octet-stream.
        String formatHeader = "" + formatDictionary.get(formatName);
        if (formatHeader.equalsIgnoreCase("") || (formatHeader.equalsIgnoreCase("null"))) {
            request.setHeader("Content-type", "application/octet-stream");
        } else {
            request.setHeader("Content-type", formatHeader);
        }
        // This header tells blob storage to store the body as a block blob.
        request.setHeader("x-ms-blob-type", "BlockBlob");
        ByteArrayEntity ise = new ByteArrayEntity(BAR.toByteArray());
        request.setEntity(ise);
        // A response status outside 2xx is reported as an IOException.
        try {
            HttpResponse response = client.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode < 200 || statusCode >= 300) {
                throw new IOException("Upload returned status " + statusCode);
            }
        } finally {
            client.getConnectionManager().shutdown();
        }
        return true;
    }

    // Fills the extension-to-MIME map that putForAzure uses for Content-type. Keys are lowercase
    // extensions without the dot. onCreate calls it once; a second call would just overwrite the
    // same entries.
    public void doFormatDictionary() {
        // IMAGE
        formatDictionary.put("jpg", "image/jpeg");
        formatDictionary.put("jpeg", "image/jpeg");
        formatDictionary.put("png", "image/png");
        // DOC
        formatDictionary.put("pdf", "application/pdf");
        formatDictionary.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        formatDictionary.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        formatDictionary.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        formatDictionary.put("doc", "application/msword");
        formatDictionary.put("xls", "application/vnd.ms-excel");
        formatDictionary.put("ppt", "application/vnd.ms-powerpoint");
        // OTHER

        formatDictionary.put("bmp", "image/bmp");
        formatDictionary.put("gif", "image/gif");
        formatDictionary.put("tiff", "image/tiff");
        formatDictionary.put("tif", "image/tiff");
        // VIDEO
        formatDictionary.put("mp4", "video/mp4");
        formatDictionary.put("3gp", "video/3gp");
        formatDictionary.put("mpeg4", "video/mpeg4");
        // AUDIO
        formatDictionary.put("mp3", "audio/mp3");
        formatDictionary.put("amr", "audio/amr");
        // TEXT
        formatDictionary.put("txt", "text/plain");
    }

    // Gets a fresh upload URL: it makes sure a login cookie exists and POSTs an empty JSON object
    // to the CreateContainer URL held in preferences. The body is parsed into azureURLToSend. It
    // returns true whenever it finishes without throwing.
    public boolean getAzureURL() throws ClientProtocolException, JSONException, IOException {
        // Get Cooky here
        String CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", "AccessFailed");
        // "AccessFailed" is the default for a missing preference. In that case GetCookie is asked
        // to log in with empty arguments before the cookie is read again.
        if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
            GetCookie.getCookie("", "", "", "", userID);
        }
        // Read again because GetCookie may have just stored it. If it is still missing, the header
        // gets a null value.
        CookieAsPre = PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);

        String responseResultForGetAzureURL = "";
        // The endpoint URL is not built here; it must already be in the default shared
        // preferences.
        String CreateContainer = PreferenceManager.getDefaultSharedPreferences(this).getString("CreateContainer", null);
        String URL = CreateContainer;
        HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
        // Empty JSON body
        JSONObject json = new JSONObject();
        try {
            HttpPost post = new HttpPost(URL);
            // 1. set headers and json as StringEntity
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            post.setHeader("cookie", CookieAsPre);
            // The body is the empty object "{}", sent as UTF-8 JSON.
            StringEntity se = new StringEntity(json.toString(), "UTF-8");
            se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
            post.setEntity(se);

            // 2. Execute POST request to the given URL
            HttpResponse response = client.execute(post);
            // 3. receive response as inputStream
            if (response != null) {

                // Reads the whole response body into memory in 5000-byte chunks.
                InputStream in = response.getEntity().getContent();

                BufferedInputStream bis = new BufferedInputStream(in);
                ByteArrayBuffer baf = new ByteArrayBuffer(5000);
                int bufSize = 5000;
                byte[] buffer = new byte[bufSize];
                while (true) {
                    int read = bis.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    baf.append(buffer, 0, read);
                }
                bis.close();
                // Decoded with the platform default charset.
                responseResultForGetAzureURL = new String(baf.toByteArray());
            }
            // Request errors are caught, so the body stays "". getAzureURLStatus records the
            // outcome, but the method still goes on to parse.
            getAzureURLStatus = true;
        } catch (Exception e) {
            getAzureURLStatus = false;
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }

        // Outside the try: an empty or non-JSON body makes JSONObject throw JSONException, which
        // reaches the save thread and fails the save.
        examineJSONFileForGetAzureURL(responseResultForGetAzureURL);
        // Returns true whenever parsing succeeded.
        return true;
    }

    public void examineJSONFileForGetAzureURL(String responseResultForGetAzureURL2) throws JSONException {

        // Expects an object whose "CreateContainerResult" array has at least one entry with a
        // "Value" string. A missing key or an empty array throws JSONException.
        JSONObject allResponseResult = new JSONObject(responseResultForGetAzureURL2);
        JSONArray CreateContainerResult = allResponseResult.getJSONArray("CreateContainerResult");

        String Value = "";

        // Only the first entry is used
        for (int i = 0; i < 1; i++) {

            // With a one-pass loop, only index 0 is read; its Value becomes the upload URL.
            Value = CreateContainerResult.getJSONObject(i).getString("Value");

            azureURLToSend = Value;
        }
    }

    // Pager adapter over image URLs. Each page is tagged "pos" plus its index so other code can
    // find it with findViewWithTag. Tapping a page opens the full-screen viewer for that URL.
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<String> realEstatePict;
        private LayoutInflater inflater;

        /**
         * Keeps the caller's list itself, not a copy; getCount and instantiateItem read it
         * directly.
         */
        ImagePagerAdapter(ArrayList<String> pics) {
            this.realEstatePict = pics;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return realEstatePict.size();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View pic_image_pager = inflater.inflate(R.layout.pic_image_pager, view, false);
            // The "pos0" tag is how onContextItemSelected and onActivityResult find the first page
            // to blank or replace its picture.
            pic_image_pager.setTag("pos" + position);
            ImageView imageView = (ImageView) pic_image_pager.findViewById(R.id.image);

            // ImageLoader loads the picture asynchronously into the page's ImageView. The spinner
            // in the layout is hidden only by the picture handlers of the activity.
            imageLoader.DisplayImage(realEstatePict.get(position), imageView);
            ((ViewPager) view).addView(pic_image_pager, 0);
            // The click captures position, so each page opens the viewer with its own URL under
            // the "IMG_URL" extra.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(FragmentBasicInfo.this, ImageViewerActivity.class).putExtra("IMG_URL", realEstatePict.get(position)));
                }
            });

            return pic_image_pager;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so matching is by
            // equality with that view.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so after recreation the pages are rebuilt from the list.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }
}
