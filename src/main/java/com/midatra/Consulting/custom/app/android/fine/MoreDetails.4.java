package com.midatra.Consulting.custom.app.android.fine;
import android.app.ExpandableListActivity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that stores attribute details from the server in the local SQLite database, downloads
 * attachments to external storage and opens them. Every method except isInsideFolder uses db, so
 * db must be open before any of them is called.
 */
public class MoreDetails extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		View.OnTouchListener, ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener {
	SQLiteDatabase db = null;
	int UserID =0;
	/**
	 * Chooses the result key read by examineJSONFileForAttriputes: 1 and 2 select their own keys,
	 * and any other value falls back to the item key.
	 */
	int fromAnyClass = 0;
	String storagePath ="";
	
	/**
	 * Stays empty until doFormatDictionary runs. Before that, completeActionUsing opens files with
	 * a null MIME type.
	 */
	HashMap<String, String> formatDictionary = new HashMap<String, String>();
	String originalName="";
	String prefix ="";
	String name ="";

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


		// The wrapped result is itself a JSON string, so it is parsed a second time.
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

			// Only the exact lowercase string "true" sets a flag. Any other value stores 0.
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
			
			// Rows that are not requester-editable always get "1000", whatever SequenceNo the
			// server sent.
			String sequenceNo ="1000";
			if (RootResultItems.getString("IsRequesterEditable").equals("true")) 
			{
				IsRequesterEditable = 1;
				sequenceNo = RootResultItems.getString("SequenceNo");
			}

			if (RootResultItems.getString("IsRequesterVisible").equals("true")) {
				IsRequesterVisible = 1;
			}

			
			
			// Android's getString turns a JSON null into the text "null", which is why the checks
			// below compare against "null".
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

			
			
			// Attachment row: Value gets a display name and AttributeValue keeps the raw server
			// value.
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
					// NO_WRAP decoding; the bytes are turned into a string with the platform
					// default charset.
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

						// Display text is the first record's name, with ",..." added when there
						// are two or more records. An empty collection gives "".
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
			// Each row is inserted on its own; this method opens no transaction.
			db.insert("AttributesOfDeatails", "Name", dataToinsert);
		}

	}
	
	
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
	 * Only the last extension is removed from detectedFileName. fileFormate is appended as it is,
	 * so it must include its own leading dot.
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

			if (DocsPath.exists()) {
				// Only suffixes _1 to _9 are probed, and the first free one is used. With
				// "report.pdf" and "report_1.pdf" present, the result is "report_2.pdf". If all
				// nine exist, "_10" is returned without being checked.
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
			// The suffix here is the number of Attachments rows with the same ActualName. Two
			// matching rows give "photo_2.jpg".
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
	 * If several rows share the guid, the OriginalName of the last row wins. The result is "" when
	 * there is no match.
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
	 * Returns false when no row with this guid is marked IsFileLoaded '1'.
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

	public int isFileMatch(String OriginalName, int ID) {
		Cursor toCheckIfFileMatches = db.rawQuery(
				"SELECT * FROM  Attachments WHERE ActualName=?",
				new String[] { String.valueOf(OriginalName) });

		int matchCount = toCheckIfFileMatches.getCount();
		toCheckIfFileMatches.close();
		return matchCount;

	}

	public void completeActionUsing(String fileName) {
		// The extension is taken after the last dot. A name without a dot uses the whole name as
		// the key. The lookup is case-sensitive, so "PDF" finds no type.
		int dot = fileName.lastIndexOf(".");
		String fileFormat = fileName.substring(dot + 1);

		File file = new File(Environment.getExternalStorageDirectory()
				+ File.separator + ".IN4ActRoidFolders/" + fileName);
		// A file missing from the hidden folder is silently ignored.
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
			if (prefix.trim().length() ==0 || prefix.equalsIgnoreCase("null") || prefix.equals(null)) 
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
		// The target path is checked before any network request. A name that leaves the folder
		// returns false without downloading anything.
		if (!isInsideFolder(targetFolder, file3)) {
			return false;
		}
		
		try {
			getFileStream(UrlSTR, file3);
		} catch (Exception e) {
			// A failed download removes the partly written file, so no truncated attachment is
			// left behind.
			file3.delete();
			success = false;
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links, so a name like "../x" is caught. The
	 * appended separator stops a sibling folder from matching by prefix, for example
	 * "/sdcard/Docs2/a" against "/sdcard/Docs". The folder itself also does not count as inside.
	 */
	private static boolean isInsideFolder(File folder, File file) throws IOException {
		String folderPath = folder.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(folderPath + File.separator);
	}

	public boolean getFileStream(String URL ,File file) throws IOException
	{
		boolean success = false;

			HttpClient client = new DefaultHttpClient();
			// This sets only a 10 second limit for establishing the connection.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpGet GET = new HttpGet(URL);
			HttpResponse response = client.execute(GET);
			if (response != null) {
				InputStream in = response.getEntity().getContent();

				FileOutputStream f = new FileOutputStream(file);
				byte[] buffer = new byte[1024];
				int len1 = 0;
				// Copies in 1024-byte chunks until read reports no more data.
				while ((len1 = in.read(buffer)) > 0) {
					f.write(buffer, 0, len1);
				}
				f.close();
			}
			
			
		return success;
	}
	
	
	public void examineJSONFileForServiceDetails(String response) {
		
		
		// All groups and attributes go into one transaction. Rows inserted before a JSONException
		// are still committed, because setTransactionSuccessful runs after the catch.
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
							"SELECT * FROM Groups", null);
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
						// Any other group id is stored unchanged.
						if (AttributeGroupid==303) AttributeGroupid=1;
						else if (AttributeGroupid==307) AttributeGroupid=2;
						else if (AttributeGroupid==305) AttributeGroupid=3;
						else if (AttributeGroupid==304) AttributeGroupid=4;
						else if (AttributeGroupid==318) AttributeGroupid=5;
						else if (AttributeGroupid==324) AttributeGroupid=6;
						
						String AttributeTypeID = RequestAttribute.getString("AttributeTypeID");
						// The result is unused, but getString still throws when the key is
						// missing, so the key is required.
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
						
						// Flags are compared ignoring case here, unlike in
						// examineJSONFileForAttriputes.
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
						
						// Attachment display name: the original name when present, otherwise the
						// attribute name plus the value's extension.
						if (ReturnType.equalsIgnoreCase("Attachment")) {
							imageURL = retrieveValue;
							
							if (originalName.trim().length()!=0 && !originalName.equals(null) && !(originalName.equalsIgnoreCase("null") && retrieveValue.trim().length() != 0 )) {
								ShowValue = originalName;
							}
							else if (retrieveValue.trim().length()!=0 && !retrieveValue.equalsIgnoreCase("null" ) && !retrieveValue.equals(null))
							{
								int dot = retrieveValue.lastIndexOf(".");
								String fileFormate = retrieveValue.substring(dot);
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
						// New rows start with GridID and IsLoaded set to 0.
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
						// Unlike examineJSONFileForAttriputes, Value holds the raw server value
						// and AttributeValue holds the attachment's original name.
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

		} catch (JSONException e) {
			e.printStackTrace();
		}

		db.setTransactionSuccessful();
		db.endTransaction();
	}

}
