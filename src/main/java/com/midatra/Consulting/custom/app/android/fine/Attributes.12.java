package com.midatra.Consulting.custom.app.android.fine;

import android.app.ExpandableListActivity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.Toast;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.utils.SharedObjects;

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
import java.util.HashMap;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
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

public class Attributes extends ExpandableListActivity implements DialogInterface.OnDismissListener, View.OnClickListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener {

    InputStream stream = null;
    SQLiteDatabase db = null;

    static int REQUEST_CONTACT_NUMBER = 7;

    private File DocsPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/");

    private String[] mFileList;

    int IdOfAttributesPK;        // to define the PK of Attribute table to get the PK of the row which got it's attribute value updated

    String azureURLToSend = "", textViewValueOfDialog;

    int REQUEST_CODE, REQUEST_CODE_CAMERA;

    HashMap<String, String> formatDictionary;
    boolean getAzureURLStatus, putForAzureStatus;

    String prefix, storagePath;

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {

            ByteArrayBuffer baf = null;

            Uri selectedFileUri = data.getData();

            String selectedFilePath = "" + getPath(selectedFileUri);

            if (selectedFileUri.getPath().equals(null) && selectedFileUri.getPath().equalsIgnoreCase("") && selectedFilePath.equalsIgnoreCase(null) && selectedFilePath.equalsIgnoreCase("")) {
                Toast.makeText(this, "Faild to retrive attached file.", Toast.LENGTH_LONG).show();
            } else {

                try {

                    int dotPosition = selectedFilePath.lastIndexOf(".");
                    int slashPosition = selectedFilePath.lastIndexOf("/");

                    String fileName = selectedFilePath.substring(slashPosition + 1, dotPosition);
                    String fileFormat = selectedFilePath.substring(dotPosition + 1, selectedFilePath.length());

                    stream = getContentResolver().openInputStream(data.getData());

                    if (stream != null) {

                        InputStream in = stream;

                        BufferedInputStream bis = new BufferedInputStream(in);
                        baf = new ByteArrayBuffer(5000);

                        int current = 0, bufSize = 5000;
                        byte[] buffer = new byte[bufSize];
                        while (true) {
                            try {

                                current = bis.read(buffer);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (current == -1) {
                                break;
                            }
                            baf.append(buffer, 0, current);
                        }

                    } else {
                        Toast.makeText(this, "Faild to retrive the file\n please try again.", Toast.LENGTH_LONG).show();
                    }

                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Generate a unique id string
                    UUID uuid = UUID.randomUUID();
                    String randomUUIDString = uuid.toString();

                    ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString + "." + fileFormat);

                    ContentValues dataToInsert1 = new ContentValues();
                    dataToInsert1.put("Value", "requestAttributes/" + randomUUIDString + "." + fileFormat);
                    db.update("Attributes", dataToInsert1, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

                    ContentValues dataToInsert2 = new ContentValues();
                    dataToInsert2.put("AttributeValue", fileName + "." + fileFormat);
                    db.update("Attributes", dataToInsert2, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});
                    callLisyDataChanging();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }

        }

        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {

            ByteArrayBuffer baf = null;

            File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp1.jpg");

            try {

                InputStream in = new FileInputStream(file);

                Bitmap bm = BitmapFactory.decodeStream(new BufferedInputStream(in));

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bm, 640, 480, false);

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                File tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/temp2.jpg");

                try {
                    tempFile.createNewFile();
                    FileOutputStream fo = new FileOutputStream(tempFile);
                    fo.write(bytes.toByteArray());
                } catch (IOException e) {
                    Toast.makeText(this, "Faild to save the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

                InputStream is = new FileInputStream(tempFile);

                BufferedInputStream bis = new BufferedInputStream(is);
                baf = new ByteArrayBuffer(5000);

                int current = 0, bufSize = 5000;
                byte[] buffer = new byte[bufSize];

                while (true) {
                    try {

                        current = bis.read(buffer);

                    } catch (IOException e) {
                        Toast.makeText(this, "Faild to retrive the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                    if (current == -1) {
                        break;
                    }
                    baf.append(buffer, 0, current);
                }

            } catch (FileNotFoundException e) {
                Toast.makeText(this, "Faild to retrive the captured image\nplease try again.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

            String randomUUIDString = UUID.randomUUID().toString();

            ImageHelper.setFileStream(baf, "requestAttributes/" + randomUUIDString + ".jpg");

            ContentValues dataToInsert1 = new ContentValues();
            dataToInsert1.put("Value", "requestAttributes/" + randomUUIDString + ".jpg");
            db.update("Attributes", dataToInsert1, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

            ContentValues dataToInsert2 = new ContentValues();
            dataToInsert2.put("AttributeValue", textViewValueOfDialog + ".jpg");
            db.update("Attributes", dataToInsert2, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

            callLisyDataChanging();

        }

        if (data != null && requestCode == REQUEST_CONTACT_NUMBER) {

            Uri uriOfPhoneNumberRecord = data.getData();
            Cursor cursor = managedQuery(uriOfPhoneNumberRecord, null, null, null, null);

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                    String contactsName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
                    AssetFileDescriptor fd;

                    try {

                        fd = this.getContentResolver().openAssetFileDescriptor(uri, "vcf");

                        FileInputStream fis = fd.createInputStream();
                        byte[] buf = new byte[(int) fd.getDeclaredLength()];
                        fis.read(buf);

                        String VCard = new String(buf);

                        File path = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/" + contactsName + ".vcf");
                        FileOutputStream mFileOutputStream = new FileOutputStream(path, true);
                        mFileOutputStream.write(VCard.toString().getBytes());

                        String randomUUIDString = UUID.randomUUID().toString();

                        InputStream stream = new FileInputStream(path);

                        BufferedInputStream bis = new BufferedInputStream(stream);
                        ByteArrayBuffer baf = new ByteArrayBuffer(5000);

                        int current = 0, bufSize = 5000;
                        byte[] buffer = new byte[bufSize];

                        while (true) {
                            try {

                                current = bis.read(buffer);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (current == -1) {
                                break;
                            }
                            baf.append(buffer, 0, current);
                        }

                        ImageHelper.setFileStream(baf, "ContactsAttributes/" + randomUUIDString + ".vcf");

                        ContentValues dataToInsert1 = new ContentValues();
                        dataToInsert1.put("Value", "ContactsAttributes/" + randomUUIDString + ".vcf");
                        db.update("Attributes", dataToInsert1, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});

                        ContentValues dataToInsert2 = new ContentValues();
                        dataToInsert2.put("AttributeValue", contactsName + ".vcf");
                        db.update("Attributes", dataToInsert2, "_id=?", new String[]{Long.toString(IdOfAttributesPK)});
                        callLisyDataChanging();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }

    }

    public ByteArrayBuffer convertFileToByte(File file) {

        ByteArrayBuffer baf = null;
        InputStream in = null;

        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        BufferedInputStream bis = new BufferedInputStream(in);
        baf = new ByteArrayBuffer(5000);

        int current = 0, bufSize = 5000;
        byte[] buffer = new byte[bufSize];
        while (true) {
            try {

                current = bis.read(buffer);

            } catch (IOException e) {
                Toast.makeText(this, "Faild to retrive the attached file.", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            if (current == -1) {
                break;
            }
            baf.append(buffer, 0, current);
        }

        try {
            bis.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baf;
    }

    public boolean getAzureURL() throws ClientProtocolException, JSONException, IOException {

        String responseResultForGetAzureURL = "", CreateContainer;

        String CookieAsPre = SharedObjects.CURRENT_USERS_OBJECTS.Cookie;
        if (CookieAsPre.equalsIgnoreCase("AccessFailed")) {
            GetCookie getCookie = new GetCookie(this);
            try {
                getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        CreateContainer = PreferenceManager.getDefaultSharedPreferences(this).getString("CreateContainer", null);

        String URL = CreateContainer;

        HttpClient client = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // connection timeout
        JSONObject json = new JSONObject();

        try {

            HttpPost post = new HttpPost(URL);
            post.setHeader("Accept", "application/json");
            post.setHeader("Content-type", "application/json");
            post.setHeader("cookie", CookieAsPre);

            int companyServiceID = PreferenceManager.getDefaultSharedPreferences(this).getInt("intercompanyServiceID", 0);

            json.put("interCompanyServiceID", companyServiceID);

            StringEntity se = new StringEntity(json.toString(), "UTF-8");
            se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
            post.setEntity(se);

            HttpResponse response = client.execute(post);

            if (response != null) {
                InputStream in = response.getEntity().getContent(); //Get the data in the entity
                BufferedInputStream bis = new BufferedInputStream(in);
                ByteArrayBuffer baf = new ByteArrayBuffer(5000);
                int current = 0, bufSize = 5000;
                byte[] buffer = new byte[bufSize];
                while (true) {
                    current = bis.read(buffer);
                    if (current == -1) {
                        responseResultForGetAzureURL = new String(baf.toByteArray());
                        break;
                    }
                    baf.append(buffer, 0, current);
                }
            }

            getAzureURLStatus = true;

        } catch (Exception e) {
            getAzureURLStatus = false;
            e.printStackTrace();
        }

        examineJSONFileForGetAzureURL(responseResultForGetAzureURL);

        return true;
    }

    public void examineJSONFileForGetAzureURL(String responseResultForGetAzureURL) {

        try {

            JSONObject allResponseResult = new JSONObject(responseResultForGetAzureURL);
            String innerString;
            JSONArray jArray = new JSONArray();

            jArray = allResponseResult.getJSONArray("CreateContainerResult");

            for (int i = 0; i < 1; i++) {

                JSONObject childJSONObject = jArray.getJSONObject(i);

                innerString = childJSONObject.getString("Value");

                azureURLToSend = innerString;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public boolean putForAzure(ByteArrayBuffer BAR, String formatName, String fileName, String UUIDString) {

        String URL = azureURLToSend.replace("?", "/" + UUIDString + "." + formatName + "?"); //replacing ? with the file name and adding a ? to correct url formate

        HttpClient client = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // connection timeout

        try {

            HttpPut request = new HttpPut(URL);

            String formatHeader = "" + formatDictionary.get(formatName);

            if (formatHeader.equalsIgnoreCase("") || formatHeader.equalsIgnoreCase("null")) {
                request.setHeader("Content-type", "application/octet-stream");
            } else {
                request.setHeader("Content-type", formatHeader);
            }

            request.setHeader("x-ms-blob-type", "BlockBlob");

            ByteArrayEntity ise = new ByteArrayEntity(BAR.toByteArray());

            request.setEntity(ise);

            client.execute(request);

            putForAzureStatus = true;

        } catch (Exception e) {
            putForAzureStatus = false;
            e.printStackTrace();
        }

        return true;

    }

    private void loadFileList() {

        try {
            DocsPath.mkdirs();
        } catch (SecurityException e) {
        }

        if (DocsPath.exists()) {

            FilenameFilter filter = new FilenameFilter() {

                public boolean accept(File dir, String filename) {

                    File sel = new File(dir, filename);
                    boolean showFiles = !filename.equals("");
                    return showFiles || sel.isDirectory();

                }
            };

            mFileList = DocsPath.list(filter);
        } else {
            mFileList = new String[0];
        }

    }

    public String getFileName(final String AttName, String formate, int ID, boolean isAsDocs) {

        String fileName = AttName;

        if (fileName.contains(".")) {
            int dot = fileName.lastIndexOf(".");
            fileName = fileName.substring(0, dot);
        }

        if (isAsDocs) {

            File newPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/" + fileName + formate);

            if (newPath.exists()) {

                // first free numbered suffix, checking suffixes 1 to 9
                int counter = 1;
                for (int i = 1; i < 10; i++) {

                    File checkPath = new File(Environment.getExternalStorageDirectory() + File.separator + "IN4Docs/" + fileName + "_" + i + formate);
                    if (!checkPath.exists()) {
                        break;
                    }
                    counter++;

                }

                return fileName + "_" + counter + formate;

            }

            else {
                return fileName + formate;
            }

        } else {

            int fileMatchCount = isFileMatch(fileName + formate, ID);

            if (fileMatchCount == 0) {
                return fileName + formate;

            } else {

                return fileName + "_" + fileMatchCount + formate;
            }

        }

    }

    public String GetFilsPath(String guid) {

        String filePathName = "";

        Cursor toGetFileGuid = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?   ", new String[]{String.valueOf(guid)});

        if (toGetFileGuid != null) {
            while (toGetFileGuid.moveToNext()) {

                filePathName = toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));

            }
        }

        toGetFileGuid.close();

        return filePathName;

    }

    public boolean isFileLoaded(String guid) {

        boolean result = true;

        Cursor toCheckIfFileLoaded = db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'  ", new String[]{String.valueOf(guid)});

        if (toCheckIfFileLoaded == null || !toCheckIfFileLoaded.moveToNext()) {

            toCheckIfFileLoaded.close();
            result = false;

        }

        return result;
    }

    public int isFileMatch(String OriginalName, int ID) {

        Cursor toCheckIfFileMatches = db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?   ", new String[]{String.valueOf(OriginalName)});

        int Count = toCheckIfFileMatches.getCount();

        return Count;

    }

    public void completeActionUsing(final String fileName) {

        final int dotPosition = fileName.lastIndexOf(".");

        String fileFormat = fileName.substring((dotPosition + 1));

        File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/" + fileName);

        if (file.exists()) {

            Uri path = Uri.fromFile(file);

            Intent intent = new Intent(Intent.ACTION_VIEW);

            String formatType = formatDictionary.get(fileFormat);

            intent.setDataAndType(path, formatType);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No Activity found that can handle the content
            }

        }

    }

    public boolean downloadFile(String url, String attName, String originalName, String fileFormate, int ID, String directory, boolean isAsDocs) throws IOException {

        File target = null;
        String attachmentFileName, UrlSTR;

        if (originalName.trim().length() == 0 || originalName.equalsIgnoreCase("null")) {
            attachmentFileName = getFileName(attName, fileFormate, ID, isAsDocs);
        } else {
            attachmentFileName = getFileName(originalName, fileFormate, ID, isAsDocs);
        }

        if (url.startsWith("http")) {
            UrlSTR = url;
        } else {

            if (prefix.trim().length() == 0 || prefix.equalsIgnoreCase("null") || prefix.equals(null)) {
                UrlSTR = storagePath.replace("?", "/" + url + "?"); //replacing ? with the file name and adding a ? to correct url formate
            } else {
                UrlSTR = prefix.replace("?", "/" + url + "?"); //replacing ? with the file name and adding a ? to correct url formate
            }

        }

        File directoryFile = new File(Environment.getExternalStorageDirectory() + File.separator + directory);
        File destination = new File(Environment.getExternalStorageDirectory() + File.separator + directory + "/" + attachmentFileName);

        if (!isInsideFolder(directoryFile, destination)) {
            return false;
        }

        try {

            target = destination;

            getFileStream(UrlSTR, target);

            return true;

        } catch (Exception e) {
            target.delete();
            e.printStackTrace();
            return false;
        }

    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefixPath = base.endsWith(File.separator) ? base : base + File.separator;
        return path.startsWith(prefixPath);
    }

    public boolean getFileStream(final String URL, final File targetFile) throws IOException {

        HttpClient client = new DefaultHttpClient();

        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // timeout

        HttpGet GET = new HttpGet(URL);
        HttpResponse response = client.execute(GET);

        if (response != null) {

            InputStream in = response.getEntity().getContent();

            FileOutputStream out = null;

            try {
                out = new FileOutputStream(targetFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            byte[] buffer = new byte[1024];
            int len;

            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }

            out.close();

        }

        return false;

    }

    private Drawable ImageOperations(Context ctx, String url) {
        try {
            InputStream is = (InputStream) this.fetch(url);
            Drawable d = Drawable.createFromStream(is, "src");
            return d;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object fetch(String address) throws MalformedURLException, IOException {
        URL url = new URL(address);

        Object content = url.getContent();
        return content;
    }

}
