package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;

// This file shows one section of the MoreDetails activity. This section handles the popup
// actions for an attribute and the free-entry dialogs for number and text values. The
// members below are declared in other sections of the class and are used here:
//   public void downloadeToDocs()
//   public void toDoCopy(String fileName)
//   public void viewAttachedFile()
//   public String getFileName(String detectedFileName, String fileFormate, int ID, boolean isAsDocs)
//   public String GetFilsPath(String guid)
//   public boolean isFileLoaded(String guid)
//   public void completeActionUsing(String fileName)
//   public boolean downloadFile(String url, String attName, String originalName, String fileFormate, int ID, String directory, boolean iaAsDocs) throws IOException
//   public void callLisyDataChanging()
//   protected void alertbox(String title, String mymessage)
public class MoreDetails extends ExpandableListActivity implements DialogInterface.OnDismissListener,View.OnClickListener,View.OnTouchListener,ExpandableListView.OnGroupCollapseListener,ExpandableListView.OnGroupExpandListener {

	static int REQUEST_CONTACT_NUMBER = 7;
	SQLiteDatabase db = null;
	ProgressDialog myProgressDialog = null;
	QuickAction quickAction = null;
	String filePathValue = "";
	String originalName = "";
	String attName = "";
	String  placeHolderValue = "";
	String ExtendedValue = ""; 
	String Value = "";
	int REQUEST_CODE = 1;
	int REQUEST_CODE_CAMERA = 2;
	int IdOfAttributesPK;
	int ID;
	private int isRequired;
	boolean fileRetrievingStatus;
	int dataTypeID;
	private Handler handler5;
	/**
	 * Installs the popup handler. Action 1 imports by data type, 2 takes a photo, 3 resets to the
	 * placeholder, 4 views the attachment, 5 opens dialog 6, and any other id copies the
	 * attachment to documents.
	 */
	public void setOnActionListnerForPopup(boolean isEditable){
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick (QuickAction source, int pos, int actionId) {
				if (actionId == 1) {//for import file

					// Data type 2 picks any openable file and data type 0 picks a contact phone
					// number. Other data types ignore this action.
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
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					String fname = "temp1";
					// The capture always goes to the fixed file temp1.jpg in the app folder, so
					// each new photo overwrites the previous one.
					File file = new File(Environment.getExternalStorageDirectory() + File.separator +".IN4ActRoidFolders/", fname+".jpg");

					Uri outputFileUri = Uri.fromFile(file);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
					startActivityForResult(intent, REQUEST_CODE_CAMERA);

				} else if (actionId == 3) {//used for default Text
					String attValueTextEntry;
					// A blank placeholder or the literal text "null" counts as no placeholder. The
					// label then depends on isRequired: exactly 1 gives "Required", any other
					// value gives "Optional".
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


					// Value is cleared while AttributeValue gets the display label, so the list
					// shows the placeholder and no stored value remains. The two writes are
					// separate updates on the same row.
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value",""); 
					db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue",attValueTextEntry); 
					db.update("Attributes", dataToInsert1, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });


					callLisyDataChanging();
				}
				else if (actionId == 4) {//used for viewing the attached file

					// The attachment is viewed only when Value and ExtendedValue are equal and
					// both are non-empty.
					if((Value.equalsIgnoreCase(ExtendedValue) ) && (Value.length()!=0 && ExtendedValue.length()!=0) ){
						viewAttachedFile(false);

					}
				}
				else if (actionId == 5) {
					showDialog(6);
				}



				else { //copy the attached file to documents, downloading it first if needed
					// A file already cached locally is copied directly. Otherwise downloadeToDocs
					// fetches it first.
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
	 * Opens the attachment, downloading it first if it is not cached. fastView shows it in
	 * WebViewAvtivity, otherwise completeActionUsing handles it. An empty path, or the text
	 * "null", does nothing.
	 */
	public void viewAttachedFile(boolean fastView){

		Boolean isSDPresent = android.os.Environment.getExternalStorageState()
		.equals(android.os.Environment.MEDIA_MOUNTED);
		// Without mounted external storage only a toast is shown.
		if(filePathValue.equalsIgnoreCase("") || filePathValue.equalsIgnoreCase("null")){
		}else
			if (isSDPresent) {

				if(filePathValue.equalsIgnoreCase("") || filePathValue.equalsIgnoreCase("null") || filePathValue.length() < 1){

				}else{

					int dotPosition = filePathValue.lastIndexOf(".");
					// fileFormate keeps the dot, so "scan.pdf" gives ".pdf". filePathValue must
					// contain a dot by this point.
					final String   fileFormate = filePathValue.substring(dotPosition );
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
						db.update("Attachments", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					}
					else{
						myProgressDialog =  ProgressDialog.show(this, null,LanguageAndThemeHelper.getValue("Clouding")+"...", false);
						myProgressDialog.show();

						// The download runs on a worker thread so the UI thread is not blocked
						// while downloadFile works. The progress dialog stays up until handler5 is
						// messaged.
						Thread t = new Thread() {


							public void run() {
								try {

									// The file is downloaded into the app folder, not into
									// documents.
									if (downloadFile(filePathValue,attName,originalName,fileFormate,ID,".IN4ActRoidFolders",false)) {

										// fileRetrievingStatus is set only on success or an
										// IOException. A false return from downloadFile leaves it
										// unchanged.
										fileRetrievingStatus = true;

										ContentValues dataToInsert = new ContentValues();
										dataToInsert.put("AttID",ID);
										dataToInsert.put("AttName",attName);
										// ActualName pairs the original base name with the
										// downloaded format. For example, "report.docx" with
										// ".pdf" gives "report.pdf", and "report" gives
										// "report.pdf".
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
											// With no usable originalName, the attribute name is
											// used to build the stored names.
											dataToInsert.put("OriginalName",getFileName(attName, fileFormate, ID, false));
											String tempFileName = originalName;
											if(tempFileName.contains(".")){
												int dot = tempFileName.lastIndexOf(".");

												dataToInsert.put("ActualName",attName.substring(0,dot)+fileFormate);
											}else{
												dataToInsert.put("ActualName",attName+fileFormate);
											}
										}
										// The attachment row is keyed by filePathValue in the Guid
										// column and is marked as loaded.
										dataToInsert.put("Guid",filePathValue);
										dataToInsert.put("RequestID",0);
										dataToInsert.put("UserID",0);
										dataToInsert.put("IsFileLoaded",1);
										dataToInsert.put("LastModificationDate", Calendar.getInstance().getTimeInMillis());

										db.insert("Attachments", "Guid", dataToInsert);


										if(fastView){

											Intent intent = new Intent(MoreDetails.this, WebViewAvtivity.class); 
											Bundle b = new Bundle(); 
											b.putString("imageURL",GetFilsPath(filePathValue));
											b.putString("Title", attName);
											b.putBoolean("isDynamicView", true);
											intent.putExtras(b);
											startActivity(intent);
										}else{
											completeActionUsing(GetFilsPath(filePathValue));
										}
									} 
								} catch (IOException e) {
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
		String valueName="";
		LayoutInflater factory1 = LayoutInflater.from(this);
		final View textEntryView1 = factory1.inflate(R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText)textEntryView1.findViewById(R.id.ValueOfDialogEntryOfNumber);

		// Only the last matching row is used for the prefill and title. If no row matches, the
		// title stays empty.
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

				// Regex and Hint are reread at save time, so the check uses the row's current
				// rules.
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

				// String.matches must match the whole entry. An empty Regex accepts only empty
				// input, and on a mismatch nothing is written.
				if(attValueNumberEntry.matches(Regex)){

					// A blank entry that passes Regex stores an empty Value and shows the
					// placeholder, or the Required or Optional label, in AttributeValue.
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
					// AttributeValue always ends up holding the text the list displays: either the
					// entry or the fallback label.
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("AttributeValue",attValueNumberEntry); 
					db.update("Attributes", dataToInsert, "_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					callLisyDataChanging();

					test3.setText("");
				}else{
					// The dialog closes without saving, and Hint explains the expected format.
					alertbox("Warning", Hint);
				}
			}
		})
		.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
			// Clear writes the same fallback values as popup action 3, whatever the field holds.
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

				// The entry must match the row's Regex in full before anything is stored.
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
	 
}
