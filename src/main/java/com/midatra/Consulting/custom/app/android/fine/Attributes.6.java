package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Activity that edits the rows of the local "Attributes" table: list choices, attachments, camera
 * and contact input. It also listens for dialog dismissal, clicks, group expand/collapse and
 * scrolling.
 */
public class Attributes extends  ExpandableListActivity implements
DialogInterface.OnDismissListener,View.OnClickListener,
ExpandableListView.OnGroupCollapseListener,ExpandableListView.OnGroupExpandListener,
AbsListView.OnScrollListener
{

	/**
	 * Stays null until opened; every query and update here goes through it.
	 */
	SQLiteDatabase db=null;
	private int AttTypeID;
	ProgressDialog myProgressDialog = null;
	/**
	 * Shared scratch text. The list dialog, the Clear button and ClearRelatedAttributes all
	 * overwrite it.
	 */
	String listValue="";
	String Value = "";
	String listName;
	int  IdOfAttributesPK;
	int dataTypeID;

	ActionItem ViewAttachedFile,attacheFile,removeAttachedFile,saveToDocs,showMyDocs,takePhoto;
	int REQUEST_CODE;
	private int isRequired;
	private int isRequesterEditable;

	int REQUEST_CODE_CAMERA;
	QuickAction quickAction;
	String filePathValue;
	String originalName;
	String attName;
	int ID;
	String ExtendedValue;

	private Handler handler;
	boolean listStatus;
	String filterkey;

	boolean fileRetrievingStatus;

	private Handler handler5;

	int DIALOG_LIST;
	String placeHolderValue;
	static int REQUEST_CONTACT_NUMBER=7;

	int _isFiltered;

	String filterAttributeAlias;

	private Handler handler7;

	/**
	 * Binds rows of the "List" table to menu_rowview through an AccountWrapper kept in the row's
	 * tag.
	 */
	class AccountAdapter extends CursorAdapter {

		View row=null;
		AccountAdapter(Cursor c)
		{
			super(Attributes.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt,Cursor c)
		{
			// Recycled rows already carry the wrapper set in newView, so only repopulation is
			// needed.
			AccountWrapper wrapper= (AccountWrapper)row.getTag();
			wrapper.populateFrom(c);
		}


		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent)
		{
			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent, false);
			AccountWrapper wrapper= new AccountWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(c);
			return(row);
		}
	}


	/**
	 * Resets every attribute filtered by this alias. Value and ExtendedValue are emptied, and
	 * AttributeValue gets the placeholder, else the Required/Optional label, else "". The label
	 * comes from this activity's fields, not the dependent row's. Aliases must not form a cycle,
	 * since each match recurses.
	 */
	protected void ClearRelatedAttributes(String alias) {
		Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE FilterAttributeAlias=?", new String[] { String.valueOf(alias) });
		if(cu3!=null)
		{
			for (;cu3.moveToNext();) {
				int aliasID=cu3.getInt(cu3.getColumnIndex("_id"));
				String aliasCurrent=cu3.getString(cu3.getColumnIndex("Alias"));
				// A placeholder holding the text "null" counts as absent, the same as a blank one.
				if((placeHolderValue.trim().length() != 0) && (!placeHolderValue.equalsIgnoreCase("null")))
				{
					listValue=placeHolderValue;
				}
				else
				{
					if (isRequired == 1)
					{
						listValue = LanguageAndThemeHelper.getValue("Required");
					}
					else if(isRequesterEditable == 1)
					{
						listValue = LanguageAndThemeHelper.getValue("Optional");
					}
					else
					{
						listValue = "";
					}
				}
				ContentValues dataToInsert4 = new ContentValues();
				dataToInsert4.put("Value", "");
				dataToInsert4.put("AttributeValue", listValue);
				dataToInsert4.put("ExtendedValue", "");
				db.update("Attributes", dataToInsert4, "_id=?", new String[] { new Long(aliasID).toString() });

				callLisyDataChanging();
				// Attributes filtered by this one are cleared as well, recursively
				ClearRelatedAttributes(aliasCurrent);

			}
		}
	}

	/**
	 * Writes Value as Receipt.html into the hidden folder and opens it in WebViewAvtivity. Any
	 * exception is swallowed, so a failed write opens nothing.
	 */
	public void showHTMLData() {
		File Receipt = new File(Environment.getExternalStorageDirectory() + File.separator+".IN4ActRoidFolders/Receipt.html");
		// The file is removed only when the VM exits normally.
		Receipt.deleteOnExit();
		String  HTMLData = Value;
		try {
			// Returns false if the file exists; the stream below truncates it anyway.
			Receipt.createNewFile();
			FileOutputStream fos;

			fos = new FileOutputStream(Receipt);
			// Encoded with the platform default charset.
			fos.write(HTMLData.getBytes());
			fos.close();

			Intent intent = new Intent(this, WebViewAvtivity.class);

			Bundle b = new Bundle();
			b.putString("imageURL", "");
			b.putBoolean("isImageView", false);
			intent.putExtras(b);
			startActivity(intent);

		} catch (Exception e) {
		}

	}

	public void showInWebBrowser(String filePath) {
		String UrlSTR=filePath;
		Uri uri = Uri.parse(UrlSTR);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);

	}

	/**
	 * Action ids 1 to 6 must match the branches in setOnActionListnerForPopup.
	 */
	public void declirationPupupDialog(boolean isEditable) {
		ViewAttachedFile = new ActionItem(4,LanguageAndThemeHelper.getValue("View"), getResources().getDrawable(R.drawable.menu_view));

		takePhoto = new ActionItem(2,LanguageAndThemeHelper.getValue("Take"), getResources().getDrawable(R.drawable.icon_camera));
		attacheFile = new ActionItem(1,LanguageAndThemeHelper.getValue("Attach"), getResources().getDrawable(R.drawable.icon_attach));
		showMyDocs = new ActionItem(5, LanguageAndThemeHelper.getValue("Docs"), getResources().getDrawable(R.drawable.icon_document));
		removeAttachedFile = new ActionItem(3,LanguageAndThemeHelper.getValue("Clear"), getResources().getDrawable(R.drawable.icon_cancel));
		saveToDocs = new ActionItem(6,LanguageAndThemeHelper.getValue("ToDocs"), getResources().getDrawable(R.drawable.icon_save_quic_action));

		quickAction = new QuickAction(this,
				0);

	}

	/**
	 * Dispatches popup actions: 1 attach, 2 camera, 3 clear, 4 view, 5 docs dialog, and any other
	 * id saves to docs.
	 */
	public void setOnActionListnerForPopup(boolean isEditable) {
		quickAction
		.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos,
					int actionId) {
				if(actionId==1) 
				{

					// Type 2 opens a file picker and type 0 a phone-contact picker; other types do
					// nothing.
					if (dataTypeID == 2) {

						Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);					
						startActivityForResult(intent, REQUEST_CODE);

					} 
					else if (dataTypeID == 0)
					{

						Intent contactPickerIntent = new Intent(
								Intent.ACTION_PICK,
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
						startActivityForResult(contactPickerIntent, REQUEST_CONTACT_NUMBER);
					}
				}
				else if(actionId==2) 
				{

					Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

					// Every capture targets the same temp1.jpg, so the previous photo is
					// overwritten.
					final File file = new File(Environment.getExternalStorageDirectory() + File.separator+".IN4ActRoidFolders/",
							"temp1.jpg");

					Uri outputFileUri = Uri.fromFile(file);

					intent1.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

					startActivityForResult(intent1, REQUEST_CODE_CAMERA);

				}
				else if(actionId==3) 
				{


					String attValueTextEntry = "";
					if((placeHolderValue.trim().length() != 0) && (!placeHolderValue.equalsIgnoreCase("null")))
					{
						attValueTextEntry=placeHolderValue;
					}
					else
					{
						if (isRequired == 1)
						{
							attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
						}
						else if(isRequesterEditable == 1)
						{
							attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
						}
						else
						{
							attValueTextEntry = "";
						}
					}

					// Two separate updates: Value is emptied first, then the display text is
					// reset.
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("Value", "");
					db.update("Attributes", dataToInsert1, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });

					ContentValues dataToInsert2 = new ContentValues();
					dataToInsert2.put("AttributeValue", attValueTextEntry);
					db.update("Attributes", dataToInsert2, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });

					callLisyDataChanging();

				}
				else if(actionId==4) 
				{
					// Viewing requires Value and ExtendedValue to be equal ignoring case and both
					// non-empty.
					if(Value.equalsIgnoreCase(ExtendedValue) && (Value.length() !=0) && (ExtendedValue.length() !=0))
					{
						viewAttachedFile(false);
					}
				}
				else if(actionId==5) 
				{
					showDialog(6);		

				}
				else
				{
					// Catches id 6 and any unknown id. A file already cached locally is copied;
					// otherwise it is downloaded straight into IN4Docs.
					if(isFileLoaded(filePathValue))
					{
						toDoCopy(GetFilsPath(filePathValue));
					}
					else
					{
						downloadeToDocs();
					}
				}
			}
		});


	}

	/**
	 * The extension is taken from the last dot, dot included: "a.b.pdf" gives ".pdf". A path
	 * without a dot makes substring(-1) throw.
	 */
	public void downloadeToDocs() {
		int dotPosition = filePathValue.lastIndexOf(".");
		final String fileFormate = filePathValue.substring(dotPosition);

		myProgressDialog = ProgressDialog.show(Attributes.this, null,"Clouding...", false);

		myProgressDialog.show();

		Thread t5 = new Thread() {
			@Override
			public void run() {
				try {

					boolean status = downloadFile(filePathValue, attName,originalName, fileFormate, ID, "IN4Docs",true);

					// If downloadFile throws, fileRetrievingStatus keeps its previous value.
					if(status)
					{
						Attributes.this.fileRetrievingStatus = true;
					}
					else
					{
						Attributes.this.fileRetrievingStatus = false;
					}

				} catch (IOException e) {

					e.printStackTrace();

				}
				// Signalled whether or not the download succeeded.
				handler7.sendEmptyMessage(0);
			}
		};
		t5.start();

	}


	/**
	 * An empty or "null" path does nothing, and a missing SD card only shows a toast. A cached
	 * file opens at once; otherwise it is downloaded, recorded in Attachments, then opened.
	 * fastView picks WebViewAvtivity over completeActionUsing.
	 */
	public void viewAttachedFile(boolean fastView) {

		Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if(filePathValue.equalsIgnoreCase("") || filePathValue.equalsIgnoreCase("null"))
		{

		}
		else
		{

			if(isSDPresent)
			{
				if(filePathValue.equalsIgnoreCase("") || filePathValue.equalsIgnoreCase("null"))
				{
				}
				else
				{
					if(filePathValue.length()>=1)
					{
						int dotPosition = filePathValue.lastIndexOf(".");
						final String fileFormate = filePathValue.substring(dotPosition);

						if(isFileLoaded(filePathValue))
						{
							if(fastView)
							{
								Intent intent = new Intent(this, WebViewAvtivity.class);
								Bundle b = new Bundle();
								b.putString("imageURL", GetFilsPath(filePathValue));
								b.putString("Title",attName);
								b.putBoolean("isDynamicView", true);

								intent.putExtras(b);
								startActivity(intent);
							}
							else
							{
								completeActionUsing(GetFilsPath(filePathValue));
							}
							//Update LastModificationDate in Attachments Table
							ContentValues content = new ContentValues();
							content.put("LastModificationDate", Calendar.getInstance().getTimeInMillis());
							// The Attachments row is keyed by the attribute's primary key.
							db.update("Attachments", content, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });
						}
						else
						{
							myProgressDialog = ProgressDialog.show(Attributes.this, null,LanguageAndThemeHelper.getValue("Clouding") + "...", false);

							myProgressDialog.show();

							Thread t = new Thread() {
								@Override
								public void run() {
									try {
										if (downloadFile(filePathValue, attName,originalName, fileFormate, ID, ".IN4ActRoidFolders", false)) {
											Attributes.this.fileRetrievingStatus = true;

											ContentValues dataToInsert = new ContentValues();
											dataToInsert.put("AttID", ID);
											dataToInsert.put("AttName", attName);

											// ActualName keeps the stored base name with the
											// downloaded extension. With fileFormate ".pdf",
											// "report.docx" becomes "report.pdf" and "report"
											// becomes "report.pdf". A blank or "null" originalName
											// falls back to attName.
											if((originalName.trim().length() != 0) && (!originalName.equalsIgnoreCase("null")))
											{
												dataToInsert.put("OriginalName", getFileName(originalName,fileFormate,ID,false));
												if(originalName.contains("."))
												{
													int dot = originalName.lastIndexOf(".");
													dataToInsert.put("ActualName", originalName.substring(0, dot)+fileFormate);
												}
												else
												{
													dataToInsert.put("ActualName", originalName+fileFormate);
												}
											}
											else
											{
												dataToInsert.put("OriginalName", getFileName(attName,fileFormate,ID,false));
												if(attName != null && attName.contains("."))
												{
													int dot = attName.lastIndexOf(".");
													dataToInsert.put("ActualName", attName.substring(0, dot)+fileFormate);
												}
												else
												{
													dataToInsert.put("ActualName", attName+fileFormate);
												}
											}

											dataToInsert.put("Guid", filePathValue);
											dataToInsert.put("RequestID", 0);
											dataToInsert.put("UserID", 0);
											dataToInsert.put("IsFileLoaded", 1);
											dataToInsert.put("LastModificationDate", Calendar.getInstance().getTimeInMillis());
											// "Guid" is the null-column hack, so an otherwise
											// empty row can still be inserted.
											db.insert("Attachments", "Guid", dataToInsert);
											if(fastView)
											{
												Intent intent = new Intent(Attributes.this, WebViewAvtivity.class);
												Bundle b = new Bundle();
												b.putString("imageURL", GetFilsPath(filePathValue));
												b.putString("Title",attName);
												b.putBoolean("isDynamicView", true);
												intent.putExtras(b);
												startActivity(intent);
											}
											else
											{
												completeActionUsing(GetFilsPath(filePathValue));
											}
										}
									} catch (IOException e) {
										// Only an exception sets false; a false return from
										// downloadFile leaves the flag unchanged.
										Attributes.this.fileRetrievingStatus = false;
										e.printStackTrace();

									}
									// Signalled on success and on failure.
									handler5.sendEmptyMessage(0);
								}
							};
							t.start();

						}
					}
				}
			} 
			else
			{
				Toast toast= Toast.makeText(this,
						"sdcard not avilable",
						Toast.LENGTH_SHORT );
				toast.show();
			}
		}

	}

	


	/**
	 * Copies a cached file from the hidden folder into IN4Docs under a name from getFileName. A
	 * missing source file ends silently, with no toast. fileName must contain a dot.
	 */
	public void toDoCopy(String fileName) 
	{
		

		int dotPosition = fileName.lastIndexOf(".");
		final String fileFormat = fileName.substring(dotPosition);

		File file1 = new File(Environment.getExternalStorageDirectory() + File.separator+".IN4ActRoidFolders/" +fileName);
		File file2 = new File(Environment.getExternalStorageDirectory() + File.separator+"IN4Docs/" +getFileName(fileName,fileFormat,0,true));

		if(file1.exists())
		{
			FileOutputStream fos;
			try 
			{
				fos = new FileOutputStream(file2);

				try 
				{
					fos.write(convertFileToByte(file1).toByteArray());
					Toast.makeText(this, LanguageAndThemeHelper.getValue("AddedItMSG"),Toast.LENGTH_SHORT).show();
				} 
				catch (IOException e) 
				{
					Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}

			} 
			catch (FileNotFoundException e) 
			{
				Toast.makeText(this, LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"),Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Info dialog with a single Cancel button that only dismisses it.
	 */
	protected void alertbox(String title, String mymessage, final int PK) {

		new AlertDialog.Builder(this)
		.setMessage(mymessage)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(title)
		.setCancelable(true)
		.setNegativeButton(LanguageAndThemeHelper.getValue("Cancel"),
				new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog,
					int whichButton) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * Loads the list on a worker thread: filtered when _isFiltered is 1, plain when 0. Any other
	 * value loads nothing. The service id defaults to 0 when unset.
	 */
	public void showProgressBar() {
		myProgressDialog = ProgressDialog.show(Attributes.this, null,	LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		Thread t = new Thread() {
			@Override
			public void run() {
				try {

					if(_isFiltered == 1)
					{
						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Attributes.this);
						int companyServiceID = settings.getInt("intercompanyServiceID", 0);
						getFilteredList(AttTypeID,IdOfAttributesPK,filterAttributeAlias,filterkey,companyServiceID);
					}
					else if(_isFiltered == 0)
					{
						SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Attributes.this);
						int companyServiceID = settings.getInt("intercompanyServiceID", 0);
						getList(AttTypeID,IdOfAttributesPK,companyServiceID);
					}
				}
				catch(Exception e)
				{
					// Any failure marks the list as not loaded; the handler is still signalled
					// below.
					listStatus = false;

				}
				handler.sendEmptyMessage(0);
			}
		};
		t.start();
	}

	
	/**
	 * Uses the custom adapter dialog when at least one List row has HideImage 0; otherwise it
	 * falls back to DIALOG_LIST. The cursor is read to the end first, and the adapter then
	 * repositions it.
	 */
	private void ShowDialogAlertForCustomeList() {
		Cursor modelCursor;
		modelCursor = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" + IdOfAttributesPK +"' ORDER BY SequenceNo,Name", null);
		Boolean HideImageFlag=false;
		if(modelCursor!=null)
		{
			while(modelCursor.moveToNext())
				if((modelCursor.getInt(modelCursor.getColumnIndex("HideImage")))==0)
				{
					HideImageFlag=true;
				}
		}

		if(HideImageFlag)
		{
			AlertDialog.Builder dia1 = new AlertDialog.Builder(this);
			ListView listview=new ListView(this);
			LinearLayout layout     = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);

			dia1.setTitle(LanguageAndThemeHelper.getValue("Choose"));
			layout.addView(listview);
			dia1.setView(layout);

			AccountAdapter	accountAdapter=new AccountAdapter(modelCursor);


			dia1.setSingleChoiceItems(accountAdapter, -1, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					// Positions match cursor rows because the adapter is built over this cursor.
					modelCursor.moveToPosition(which);
					// Concatenating with "" turns a NULL column into the text "null", so only a
					// truly empty string reaches the empty branch below.
					String ExtendedVal = "" + modelCursor.getString(modelCursor.getColumnIndex("ExtendedValue"));
					listValue = "" + modelCursor.getString(modelCursor.getColumnIndex("Value"));
					listName = modelCursor.getString(modelCursor.getColumnIndex("Name"));
					
					// An empty choice leaves the stored Value and ExtendedValue untouched.
					if (listValue.length() == 0)
					{

						if (isRequired == 1)
						{
							listValue = LanguageAndThemeHelper.getValue("Required");
						}
						else if(isRequesterEditable == 1)
						{
							listValue = LanguageAndThemeHelper.getValue("Optional");
						}
						else
						{
							listValue = "";
						}

					}
					else
					{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", listValue);
						dataToInsert1.put("ExtendedValue", ExtendedVal);
						db.update("Attributes",dataToInsert1, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });
					}
					// The chosen Name is always written as the display text.
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue", listName);
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });

					dialog.dismiss();
					callLisyDataChanging();

				}
			});

			// Clear empties Value and resets the display text, but keeps ExtendedValue.
			dia1.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("Value", "");
					db.update("Attributes",dataToInsert1, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });
					if((placeHolderValue.trim().length() != 0) && (!placeHolderValue.equalsIgnoreCase("null")))
					{
						listValue=placeHolderValue;
					}
					else
					{
						if (isRequired == 1)
						{
							listValue = LanguageAndThemeHelper.getValue("Required");
						}
						else if(isRequesterEditable == 1)
						{
							listValue = LanguageAndThemeHelper.getValue("Optional");
						}
						else
						{
							listValue = "";
						}
					}


					
					ContentValues dataToInsert2 = new ContentValues();
					dataToInsert2.put("AttributeValue", listValue);
					db.update("Attributes",dataToInsert2, "_id=?", new String[] { new Long(IdOfAttributesPK).toString() });

					callLisyDataChanging();

				}
			});
			dia1.show();

		}
		else
		{
			showDialog(DIALOG_LIST);


		}
	}
	
	
}
