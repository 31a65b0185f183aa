package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity listing a record's attributes in expandable groups. It fetches grid attribute
 * definitions into the local Attributes table and stores picked files, camera images and contact
 * vCards against one attribute row.
 */
@SuppressLint("InflateParams")
public class AttributesOfRecords extends ExpandableListActivity implements DialogInterface.OnDismissListener,View.OnClickListener,ExpandableListView.OnGroupCollapseListener,ExpandableListView.OnGroupExpandListener{

    ProgressDialog myProgressDialog = null;
    int ServiceID = 0;

    /**
     * _id of the Attributes row that picker and camera results are written to.
     */
    int IdOfAttributesPK;
    String textViewValueOfDialog;

    boolean toGetGridStatus;
    int INDEX, GRID_ID, GroupIdPK;
    int REQUEST_CODE, REQUEST_CODE_CAMERA;
    /**
     * Request code used when launching the contact picker; matched in onActivityResult.
     */
    static int REQUEST_CONTACT_NUMBER = 7;
    String valueName;

    InputStream stream;

    SQLiteDatabase db;
    String responseResultForGetGrid;


    //----------------------------------------------------------------------
    public boolean getGrid(int AttTypeID, String gridName) throws ClientProtocolException, JSONException, IOException{
        HttpResponse response = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String GetAttributeTypeValueList = prefs.getString("GetAttributeTypeGridAttributeList", null); //The value of ServerURL.

        String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;

        // "AccessFailed" marks a missing session; a new cookie is requested for the shared user
        // object, and a failed request is only logged.
        if(CookieAsPre.equalsIgnoreCase("AccessFailed")){
            GetCookie getCookie = new GetCookie(this);
            try {
                getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        // The attribute type ID is appended directly to the URL prefix stored in preferences.
        String URL = GetAttributeTypeValueList+AttTypeID;
        HttpClient client = new DefaultHttpClient();
        // Limits only connecting to 10000 ms (10 s); reading the response has no limit set here.
        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
        JSONObject json = new JSONObject();
        try{
            HttpGet GET = new HttpGet(URL);
            GET.setHeader("Accept", "application/json");
            GET.setHeader("Content-type", "application/json");
            GET.setHeader("cookie", CookieAsPre);
            GET.setHeader("json", json.toString());
            response = client.execute(GET);

            /*Checking response */
            if(response!=null){
                InputStream in = response.getEntity().getContent();
                BufferedInputStream bis = new BufferedInputStream(in);
                ByteArrayBuffer baf = new ByteArrayBuffer(50);
                int bufSize = 512;
                byte[] buffer = new byte[bufSize];
                int read;
                while(true){
                    read = bis.read(buffer);
                    if(read == -1){
                        break;
                    }
                    baf.append(buffer, 0, read);
                }

                // Decoded with the platform default charset.
                responseResultForGetGrid = new String(baf.toByteArray());
                examineJSONFileForGetGrid(responseResultForGetGrid, gridName);
            }
            toGetGridStatus = true;
        }

        catch(Exception e){
            toGetGridStatus = false;
            e.printStackTrace();
        }

        // Always returns true, even when the request or parsing failed; callers must read
        // toGetGridStatus for the outcome.
        return true;
    }
    //----------------------------------------------------------------------
    public void examineJSONFileForGetGrid(String responseOfGrid, String GridName){
        // This local shadows the field of the same name until it is copied across below.
        int GroupIdPK = 0;

        try {
            // Removes this service's earlier grid group before adding the new one, so at most one
            // group row per service is flagged IsAsGrid=1 after this call.
            db.delete("ComposeAttGroup", "ServiceIdFk='"+ServiceID+"' AND IsAsGrid=1", null);

            ContentValues dataToInsert = new ContentValues();
            // Every grid group row uses the fixed group ID 10000.
            dataToInsert.put("AttGroupID", 10000);
            dataToInsert.put("AttGroupName", GridName);
            dataToInsert.put("ServiceIdFk", ServiceID);
            dataToInsert.put("IsAsGrid", 1);
            db.insert("ComposeAttGroup", "AttGroupID", dataToInsert);

            // The new group's key is taken as the _id of the last row this query returns, so this
            // relies on the row just inserted coming back last. If the cursor yields no row,
            // GroupIdPK stays 0 and every attribute below links to group 0.
            Cursor getLastRowIdForGroup = db.rawQuery("SELECT * FROM ComposeAttGroup",null);
            if (getLastRowIdForGroup != null) {
                while(getLastRowIdForGroup.moveToLast()) {
                    if(getLastRowIdForGroup.isLast()) {// Is the last row of the table
                        GroupIdPK = getLastRowIdForGroup.getInt(getLastRowIdForGroup.getColumnIndex(BaseColumns._ID));
                        break;
                    }
                }
            }            
            getLastRowIdForGroup.close();

            //Assign the returned group ID (Group ID Primary Key) to GroupIdPK variable because the Group ID foreign key 
            //in the attribute table is "ComposeGroupIdFk" and this key is dependant on Group ID primary key.
            this.GroupIdPK = GroupIdPK;
            JSONObject allResponseResult = new JSONObject(responseOfGrid);
            JSONObject GetAttributeTypeValueListResult = allResponseResult.getJSONObject("GetAttributeTypeGridAttributeListResult");
            JSONArray      RootResultarray = new JSONArray();

            RootResultarray = GetAttributeTypeValueListResult.getJSONArray("RootResults");

            // Incremented once per fetched grid, even when the response holds no items.
            INDEX++;
            GRID_ID++;
            for(int i=0; i<RootResultarray.length(); i++){
                JSONObject  RootResultItems = RootResultarray.getJSONObject(i);

                int IsComputed=0, IsProviderEditable=0, IsProviderVisible=0, IsRequesterEditable=0, IsRequesterVisible=0, IsRequired=0;
                    if(RootResultItems.getString("IsComputed").equalsIgnoreCase("true"))
                        IsComputed=1;
                    if(RootResultItems.getString("IsProviderEditable").equalsIgnoreCase("true"))
                        IsProviderEditable=1;
                    if(RootResultItems.getString("IsProviderVisible").equalsIgnoreCase("true"))
                        IsProviderVisible=1;
                    if(RootResultItems.getString("IsRequesterEditable").equalsIgnoreCase("true"))
                        IsRequesterEditable=1;

                    String sequenceNo = RootResultItems.getString("SequenceNo");
                    int sequenceNoAsINT = Integer.parseInt(sequenceNo);
                    Cursor AttNumbers = db.rawQuery("SELECT * FROM Attributes ",null);

                    // The offset is 10000 times the Attributes row count at that moment. The count
                    // includes rows inserted earlier in this loop, so each item gets a larger
                    // multiplier. For example, with 2 rows already stored, SequenceNo 3 of the
                    // first item becomes 20003 and SequenceNo 3 of the second becomes 30003.
                    sequenceNoAsINT = sequenceNoAsINT + 10000*AttNumbers.getCount();

                    if(RootResultItems.getString("IsRequesterVisible").equalsIgnoreCase("true"))
                        IsRequesterVisible=1;
                    String Option; // This is a static value in the case if the IsRequired is true.
                    if(RootResultItems.getString("IsRequired").equalsIgnoreCase("true")){
                        IsRequired=1;
                        Option = "Required";
                    }
                    else
                        Option = "Optional";

                    /*If there is a value in the JSON file under the attribute item in the "value" field
                       use this value as "AttributeValue" field.*/
                    if(!RootResultItems.getString("Value").equalsIgnoreCase("")) Option = RootResultItems.getString("Value");
                    ContentValues dataToinsert = new ContentValues();
                    dataToinsert.put("AttGroupID", RootResultItems.getString("AttributeGroupID"));
                    dataToinsert.put("AttTypeID", RootResultItems.getString("AttributeTypeID"));
                    dataToinsert.put("AttTypeValueTypeName", RootResultItems.getString("AttributeTypeValueTypeName"));
                    dataToinsert.put("FormatCategoryID", RootResultItems.getString("FormatCategoryID"));
                    dataToinsert.put("Formula", RootResultItems.getString("Formula"));
                    dataToinsert.put("Hint", RootResultItems.getString("Hint"));
                    dataToinsert.put("ID", RootResultItems.getString("ID"));
                    dataToinsert.put("IsComputed", IsComputed);
                    dataToinsert.put("IsProviderEditable", IsProviderEditable);
                    dataToinsert.put("IsProviderVisible", IsProviderVisible);
                    dataToinsert.put("IsRequesterEditable", IsRequesterEditable);
                    dataToinsert.put("IsRequesterVisible", IsRequesterVisible);
                    dataToinsert.put("IsRequired", IsRequired);
                    dataToinsert.put("Name", RootResultItems.getString("Name"));
                    dataToinsert.put("Regex", RootResultItems.getString("Regex"));
                    dataToinsert.put("RequestStepID", RootResultItems.getString("RequestStepID"));
                    if(RootResultItems.getString("AttributeTypeValueTypeName").equalsIgnoreCase("Grid"))
                        dataToinsert.put("SequenceNo", 1000000+sequenceNo);
                    else
                        dataToinsert.put("SequenceNo", sequenceNoAsINT);

                    dataToinsert.put("sourceAttID", RootResultItems.getString("SourceAttributeID"));
                    dataToinsert.put("Value", RootResultItems.getString("Value"));
                    dataToinsert.put("ComposeGroupIdFk", GroupIdPK);
                    dataToinsert.put("AttributeValue", Option);
                    dataToinsert.put("IsAsGrid", 1);
                    // All grid attributes and the synthetic row start at grid sequence 1.
                    dataToinsert.put("GridSequenceID", 1);
                    dataToinsert.put("ExtendedValue", "" + RootResultItems.getString("ExtendedValue"));
                    db.insert("Attributes", "Name", dataToinsert);
            }//for loop

            /**** To add the grid item as an attribute    ****/
            ContentValues dataToinsert = new ContentValues();
            dataToinsert.put("AttGroupID", 1);
            dataToinsert.put("AttTypeID", 1);
            dataToinsert.put("AttTypeValueTypeName", "ViewToShowPrefix");
            dataToinsert.put("FormatCategoryID", 1);
            dataToinsert.put("Formula", "Null");
            dataToinsert.put("Hint", "");
            dataToinsert.put("ID", 1);
            dataToinsert.put("IsComputed", 0);
            dataToinsert.put("IsProviderEditable", 1);
            dataToinsert.put("IsProviderVisible", 1);
            dataToinsert.put("IsRequesterEditable", 1);
            dataToinsert.put("IsRequesterVisible", 1);
            dataToinsert.put("IsRequired", 1);
            dataToinsert.put("Name", "Group");
            // Accepts any value of 0 to 100 characters.
            dataToinsert.put("Regex", "^.{0,100}$");
            dataToinsert.put("RequestStepID", 0);
            // -9999 keeps this synthetic "Group" row below every item number computed in the loop,
            // as long as server SequenceNo values stay above -9999.
            dataToinsert.put("SequenceNo", -9999);
            dataToinsert.put("sourceAttID", 0);
            dataToinsert.put("Value", "");
            dataToinsert.put("ComposeGroupIdFk", GroupIdPK);
            // valueName must already hold the text for the grid row; it is read from the field,
            // not from the response.
            dataToinsert.put("AttributeValue", valueName);
            dataToinsert.put("IsAsGrid", 1);
            dataToinsert.put("GridSequenceID", 1);
            db.insert("Attributes", "Name", dataToinsert);


        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
//-------------------------------------------------------------    
    /*Shows a progress dialog while the grid is fetched on a background thread.*/
    public void getGridShowProgressBar(final int AttT_ID, String gridName){
        // ProgressDialog.show already displays the dialog. The fetch runs off the UI thread, and
        // handler4 is sent message 0 whether or not the fetch succeeded, so the dialog can be
        // dismissed in every case.
        myProgressDialog = ProgressDialog.show(AttributesOfRecords.this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", false);
        myProgressDialog.show();
        new Thread() {
            public void run() { 
                // Exceptions from the fetch are swallowed here so the handler message is always
                // sent.
                try{ getGrid(AttT_ID, gridName);}
                catch (Exception e) {}
                handler4.sendEmptyMessage(0);
            }
        }.start();
    }

    private Handler handler4;
    //----------------------------------------------------------------------
    /*To extract the attached file path from another directory. */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Reads the file path from the first row of the media query. Returns null when the
        // provider returns no cursor.
        Cursor cursor = managedQuery(uri, projection, null, null, null);

        if (cursor != null)//To pickup the image from different directories like the gallery.
        {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }
    //----------------------------------------------------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath;
        /*####Get name of the file from the URI and saving the result in the (fileName) variable.######*/
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Uri selectedfileUri = data.getData();
            // Prefixing "" keeps imagePath non-null; a null path becomes the text "null".
            imagePath = "" + getPath(selectedfileUri);
            if(selectedfileUri.getPath().equals(null) && selectedfileUri.getPath().equalsIgnoreCase("") && imagePath.equalsIgnoreCase(null) && imagePath.equalsIgnoreCase("") ){
                Toast.makeText(this, "Faild to retrive attached file.", Toast.LENGTH_LONG).show();
            }
            else{
                try{

					/*Extracting file name form the whole file path.*/
                    int dotPosition     = imagePath.lastIndexOf(".");
                    int slashPosition   = imagePath.lastIndexOf("/");

                    final String fileName   = imagePath.substring(slashPosition+1, dotPosition);
                    String fileFormat       = imagePath.substring(dotPosition+1, imagePath.length());

                    /*Read the content of the received URI into a byte buffer.*/
                    stream = getContentResolver().openInputStream(data.getData());

                    BufferedInputStream bis;
                    ByteArrayBuffer baf = null;
                    if(stream != null){
                        bis = new BufferedInputStream(stream);
                        baf = new ByteArrayBuffer(5000);
                        int bufSize = 5000, read = 0;
                        byte[] buffer = new byte[bufSize];
                        while(true){
                            try {
                                read = bis.read(buffer);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if(read == -1){
                                break;
                            }
                            baf.append(buffer, 0, read);
                        }
                    }
                    else
                        Toast.makeText(this, "Faild to retrive the file\n please try again.", Toast.LENGTH_LONG).show();
                    try {
                        stream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The stored copy gets a random name so repeated attachments never overwrite
                    // each other. The picked file's own name is kept only in AttributeValue for
                    // display.
                    UUID uuid = UUID.randomUUID();
                    String randomUUIDString = uuid.toString();

					/*Saving the byte array to the device*/
                    ImageHelper.setFileStream(baf, "requestAttributes/"+randomUUIDString+"."+fileFormat);

                    // Value holds the stored relative path and AttributeValue the display name.
                    // Both updates target the row in IdOfAttributesPK, which must be set before
                    // the picker is launched.
                    ContentValues dataToInsert = new ContentValues();
                    dataToInsert.put("Value", "requestAttributes/"+randomUUIDString+"."+fileFormat);
                    db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

                    ContentValues dataToinsert = new ContentValues();
                    dataToinsert.put("AttributeValue", fileName+"."+fileFormat);
                    db.update("Attributes", dataToinsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					
					/*After inserting the attachment into the database. return back
					 to the same activity to show the attachment.*/
                    callTheSameClass();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

        /* To recieve the new captured  image and save it to the the progrm variable.
         * then update the attachment position in the grid with this captured image.*/
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            ByteArrayBuffer baf = null;
            int read, bufSize;
            byte[] buffer;
            // The camera result is read from this fixed file, so the capture request must have
            // written the image to temp1.jpg.
            String path = Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/"+"temp1.jpg";
            File file = new File(path);
            try
            {
                /*Converting the recieved file into Byte Array.*/
                InputStream in = new FileInputStream(file);
                Bitmap bmp;
                bmp = BitmapFactory.decodeStream(new BufferedInputStream(in));

                // Scales to exactly 640x480 whatever the source proportions, then compresses to
                // JPEG at quality 50. The result is written to temp2.jpg and read back as the
                // bytes to store.
                Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 640, 480, false);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bmp2.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                File file2 = new File(Environment.getExternalStorageDirectory()
                        + File.separator + ".IN4ActRoidFolders/"+"temp2.jpg");

                try{
                    file2.createNewFile();
                    FileOutputStream fo = new FileOutputStream(file2);
                    fo.write(bytes.toByteArray());
                }
                catch (IOException e1) {
                    Toast.makeText(this, "Faild to save the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                    e1.printStackTrace();
                }
                in = new FileInputStream(file2);
                BufferedInputStream bis = null;
                baf = null;
                bis = new BufferedInputStream(in);
                baf = new ByteArrayBuffer(5000);
                read = 0;
                bufSize = 5000;
                buffer = new byte[bufSize];
                while(true){
                    try {
                        read = bis.read(buffer);
                    } catch (IOException e) {
                        Toast.makeText(this, "Faild to retrive the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    if(read == -1){
                        break;
                    }
                    baf.append(buffer, 0, read);
                }
            }
            catch (FileNotFoundException e) {
                Toast.makeText(this, "Faild to retrive the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            UUID uuid = UUID.randomUUID();
            String randomUUIDString = uuid.toString();
            ImageHelper.setFileStream(baf, "requestAttributes/"+randomUUIDString+".jpg");

            ContentValues dataToInsert = new ContentValues();
            dataToInsert.put("Value", "requestAttributes/"+randomUUIDString+".jpg");
            db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

            ContentValues dataToInsert2 = new ContentValues();
            dataToInsert2.put("AttributeValue", textViewValueOfDialog+".jpg");
            db.update("Attributes", dataToInsert2, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

		/*After inserting the attachment into the database. return back
		to the same activity to show the attachment.*/
            callTheSameClass();
        }
        Uri uri = null;
        // Unlike the other branches, this one does not check resultCode; it relies only on data
        // being non-null. Every row of the returned contact cursor is stored into the same
        // attribute row, so the last one wins.
        if (data != null && requestCode == REQUEST_CONTACT_NUMBER){
			// Get the URI that points to the selected contact
            uri = data.getData();
            Cursor cur = this.managedQuery(uri, null, null, null, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    String lookupKey = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));

                    String	contactsName = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    Uri uri2 = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
                    try {
                        AssetFileDescriptor fd = this.getContentResolver().openAssetFileDescriptor(uri2, "vcf");
                        FileInputStream fis = fd.createInputStream();

                        // The buffer is sized from the declared length of the vCard and filled by
                        // a single read.
                        byte[] buf = new byte[(int) fd.getDeclaredLength()];
                        fis.read(buf);
                        String VCard = new String(buf);

                        File baseDir = new File(Environment.getExternalStorageDirectory() +File.separator+".IN4ActRoidFolders");
                        File path = new File(baseDir, contactsName+".vcf");
                        // Rejects a contact name that would resolve outside the base folder. For
                        // example, a display name of "../x" gives a canonical path that no longer
                        // starts with the base folder.
                        if(!path.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)){
                            throw new IOException("Invalid contact file name: " + contactsName);
                        }
                        // Opened in append mode, so picking a contact whose name matches an
                        // existing file adds to that file, and the whole file is then read back
                        // and stored.
                        FileOutputStream mFileOutputStream = new FileOutputStream(path, true);
                        mFileOutputStream.write(VCard.toString().getBytes());

                        UUID uuid = UUID.randomUUID();
                        String randomUUIDString = uuid.toString();

                        InputStream in = new FileInputStream(path);
                        BufferedInputStream bis = null;
                        ByteArrayBuffer baf = null;
                        bis = new BufferedInputStream(in);
                        baf = new ByteArrayBuffer(5000);
                        int read = 0;
                        int bufSize = 5000;
                        byte[] buffer = new byte[bufSize];
                        while(true){
                            try {
                                read = bis.read(buffer);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if(read == -1){
                                break;
                            }
                            baf.append(buffer, 0, read);
                        }
                        ImageHelper.setFileStream(baf, "ContactsAttributes/"+randomUUIDString+".vcf");

                        ContentValues dataToInsert1 = new ContentValues();
                        dataToInsert1.put("Value", "ContactsAttributes/" + randomUUIDString+".vcf");
                        db.update("Attributes", dataToInsert1, "_id=?",new String[]{Long.toString(IdOfAttributesPK)});

                        ContentValues dataToInsert2 = new ContentValues();
                        dataToInsert2.put("AttributeValue", contactsName+".vcf");
                        db.update("Attributes", dataToInsert2, "_id=?",new String[]{Long.toString(IdOfAttributesPK)});

			    		/*After inserting the attachment into the database. return back
					    to the same activity to show the attachment.*/
                        callTheSameClass();
                    } 
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    //------------------------------------------------------------------------------------------
    public ByteArrayBuffer convertFileToByte(File file){
        BufferedInputStream bis;
        ByteArrayBuffer baf = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        }
        bis = new BufferedInputStream(in);
        baf = new ByteArrayBuffer(5000);
        int bufSize = 5000, read = 0;
        byte[] buffer = new byte[bufSize];
        while(true){
            try {
                read = bis.read(buffer);
            } catch (IOException e) {
                Toast.makeText(this, "Faild to retrive the attached file.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            if(read == -1){
                break;
            }
            baf.append(buffer, 0, read);
        }

        // The buffered stream and the file stream are both closed before returning.
        try {
            bis.close();
            in.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return baf;
    }
    //------------------------------------------------------------------------------------------
}
