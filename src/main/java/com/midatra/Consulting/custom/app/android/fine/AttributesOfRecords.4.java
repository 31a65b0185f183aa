package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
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
import android.view.View;
import android.view.ViewGroup;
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
 * Screen for viewing and editing one record's attributes. It keeps the attribute that is currently
 * selected in fields that the popup actions, dialogs and worker threads read.
 */
@SuppressLint("InflateParams")
public class AttributesOfRecords extends ExpandableListActivity implements
DialogInterface.OnDismissListener,View.OnClickListener,ExpandableListView.OnGroupCollapseListener,
ExpandableListView.OnGroupExpandListener 
{
	
	int AttTypeID ;
	int IdOfAttributesPK ;
	int isRequired ; 
	private Handler handler5;
	String filePathValue ;
	String originalName;
	String attName;
	String ExtendedValue ;
	String placeHolderValue ;
	String filterAttributeAlias ;
	String filterkey ;
	
	
	int ID;
	
	int dataTypeID;
	
	SQLiteDatabase db = null;
	boolean listStatus;
	private Handler handler;
	ProgressDialog myProgressDialog = null;
	String listValue = "";
	String Value="";  
	
	String listName;
	int REQUEST_CODE;
	static int REQUEST_CONTACT_NUMBER = 7;
	int REQUEST_CODE_CAMERA;
	boolean fileRetrievingStatus ;
	private Handler handler7;
	
	//quickAction
	QuickAction quickAction;
	ActionItem takePhoto;
	ActionItem ViewAttachedFile;
	ActionItem attacheFile ;
	ActionItem removeAttachedFile;
	ActionItem saveToDocs;
	ActionItem showMyDocs ;
	
   
	int _isFiltered;
	
	
	public void showHTMLData()
	{
		// The value is written to Receipt.html in the hidden folder, and WebViewAvtivity is opened
		// with an empty imageURL and isImageView false. deleteOnExit removes the file only when
		// the VM exits.
		File Receipt = new File(Environment.getExternalStorageDirectory() +File.separator+ ".IN4ActRoidFolders/" + "Receipt.html");
		Receipt.deleteOnExit();
		String HTMLData = "";
		HTMLData = Value;
		
		try {

			Receipt.createNewFile();
			FileOutputStream fos = new FileOutputStream(Receipt);
			fos.write(HTMLData.getBytes());
			fos.close();
			
			Intent intent = new Intent(this,WebViewAvtivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("imageURL","");
			bundle.putBoolean("isImageView", false);
			intent.putExtras(bundle);
			startActivity(intent);
			
		} catch (Exception e) {

		}

		
	}
	
	public void showInWebBrowser(String filePath)
	{
		String UrlSTR = filePath;
		Uri uri = Uri.parse( UrlSTR );
		Intent intent = new Intent( Intent.ACTION_VIEW, uri );
		startActivity( intent );
	}

	public void declirationPupupDialog(boolean isEditable)
	{
		
		// The numeric ids 1 to 6 given here are the actionId values that
		// setOnActionListnerForPopup dispatches on.
		ViewAttachedFile = new ActionItem(4, LanguageAndThemeHelper.getValue("View"), getResources().getDrawable(R.drawable.menu_view));
		takePhoto = new ActionItem(2, LanguageAndThemeHelper.getValue("Take"), getResources().getDrawable(R.drawable.icon_camera));
		attacheFile = new ActionItem(1, LanguageAndThemeHelper.getValue("Attach"), getResources().getDrawable(R.drawable.icon_attach));
		showMyDocs = new ActionItem(5, LanguageAndThemeHelper.getValue("Docs"), getResources().getDrawable(R.drawable.icon_document));
		removeAttachedFile = new ActionItem(3, LanguageAndThemeHelper.getValue("Clear"), getResources().getDrawable(R.drawable.icon_cancel));
		saveToDocs  = new ActionItem(6, LanguageAndThemeHelper.getValue("ToDocs"), getResources().getDrawable(R.drawable.icon_save_quic_action));
		
				
		quickAction = new QuickAction(this,0);
	}


	public void setOnActionListnerForPopup(boolean isEditable)
	{
		// action ids match the ActionItems created in declirationPupupDialog
		quickAction
		.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			public void onItemClick(QuickAction source, int pos, int actionId) {
				if (actionId == 1) {

					// Attach does something only for dataTypeID 2 (any openable file) or 0 (pick a
					// phone contact). Other types ignore it.
					if(dataTypeID==2)
					{

						Intent action = new Intent(Intent.ACTION_GET_CONTENT)
						.setType("*/*").addCategory(
								Intent.CATEGORY_OPENABLE);
						AttributesOfRecords.this.startActivityForResult(action,
								REQUEST_CODE);
						
					}
					else if(dataTypeID==0)
					{
						Intent contactPickerIntent = new Intent(Intent.ACTION_PICK,
				                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
				        startActivityForResult(contactPickerIntent, REQUEST_CONTACT_NUMBER);
						
					}

				} else if (actionId == 2) {
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes straight to temp1.jpg in the hidden folder. The result
					// arrives with REQUEST_CODE_CAMERA.
					File file = new File(Environment.getExternalStorageDirectory() +File.separator+ ".IN4ActRoidFolders/",
							"temp1.jpg");
					Uri outputFileUri = Uri.fromFile(file);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							outputFileUri);
					AttributesOfRecords.this.startActivityForResult(cameraIntent,
							REQUEST_CODE_CAMERA);
				} else if (actionId == 3) 
				{
					
					// Clear empties Value and sets the shown AttributeValue back to the
					// placeholder. If the placeholder is blank or the literal "null", it uses the
					// Required or Optional label instead. placeHolderValue must be non-null here.
					String attValueTextEntry="";
					if(placeHolderValue.trim().length()!=0 && ! placeHolderValue.equalsIgnoreCase("null"))
					{
						attValueTextEntry = placeHolderValue;
					}
					else
					{
						if (isRequired == 1)
						{
							attValueTextEntry =  LanguageAndThemeHelper.getValue("Required");
							
						}
						else
						{
							attValueTextEntry =  LanguageAndThemeHelper.getValue("Optional");

						}
					}
					
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("Value", "");
					db.update("Attributes", dataToInsert,"_id=?", new String[] { Long.toString(IdOfAttributesPK)});

					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("AttributeValue",attValueTextEntry);
					db.update("Attributes", dataToInsert1,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });
					callTheSameClass();

				} else if (actionId == 4) 
				{
					// A file is viewable only when Value and ExtendedValue match ignoring case and
					// both are non-empty.
					if(Value.equalsIgnoreCase(ExtendedValue) && Value.length()!= 0 && ExtendedValue.length()!= 0 )	
					viewAttachedFile(false) ;
				}
				else if (actionId == 5) 
				{
					showDialog(6);
				}
				else
				{
					
					// If a local copy already exists, it is copied into IN4Docs. Otherwise it is
					// downloaded there directly.
					if(isFileLoaded(filePathValue))
				    toDoCopy(GetFilsPath(filePathValue));
					else
						downloadeToDocs();
				}
			}

		});
	}
	
	public void downloadeToDocs( )
	{

		// The path must contain a dot, because substring(-1) throws. For example, "x/abc.pdf"
		// gives ".pdf".
		int dotPosition = filePathValue.lastIndexOf(".");
		final String fileFormate = filePathValue.substring(dotPosition);

		myProgressDialog = ProgressDialog.show(AttributesOfRecords.this, null,
			"Clouding...", false);
		myProgressDialog.show();

		new Thread() {
			public void run() {
				try {



					// On IOException, fileRetrievingStatus keeps whatever value it had from an
					// earlier call.
					if (	downloadFile(filePathValue,attName , originalName,
							fileFormate,ID,"IN4Docs",true))
					{
						fileRetrievingStatus = true;
					}
					else
					{
						fileRetrievingStatus = false;
					}

				} catch (IOException e) 
				{
					e.printStackTrace();
				}
				// handler7 always receives message 0, whether the download succeeded, failed or
				// threw IOException.
				handler7.sendEmptyMessage(0);
			}
		}.start();
		
		
	}
	
	
	public void viewAttachedFile(final boolean fastView )
	{
		Boolean isSDPresent = android.os.Environment.getExternalStorageState()
				.equals(android.os.Environment.MEDIA_MOUNTED);
		
		// An empty or "null" path does nothing at all, not even the storage toast.
		if (!filePathValue.equalsIgnoreCase("")
				&& !filePathValue.equalsIgnoreCase("null"))
		{
			if (isSDPresent )
			{
				if(!filePathValue.equalsIgnoreCase("") && !filePathValue.equalsIgnoreCase("null") && filePathValue.length()>=1  )
				{
					int dotPosition = filePathValue.lastIndexOf(".");
					final String fileFormate = filePathValue.substring(dotPosition);
					
					// A local copy opens at once. Otherwise it is downloaded into the hidden
					// folder, recorded in Attachments and then opened.
					if(isFileLoaded(filePathValue))
						{
							
							// fastView opens WebViewAvtivity in dynamic mode. Otherwise the file
							// goes to completeActionUsing.
							if(fastView)
							{
								Intent intent = new Intent(AttributesOfRecords.this,
										WebViewAvtivity.class);
						Bundle bundle = new Bundle();
						
							bundle.putString("imageURL",
								GetFilsPath(filePathValue));
							
						bundle.putString("Title",
								attName);
						bundle.putBoolean("isDynamicView",
								true);
						intent.putExtras(bundle);
						startActivity(intent);
							}
							else
							{
								completeActionUsing(GetFilsPath(filePathValue));
								}
							//LastModificationDate
							ContentValues content = new ContentValues();
							content.put("LastModificationDate",Calendar
									.getInstance().getTimeInMillis());
							db.update("Attachments", content,"_id=?", new String[] { Long.toString(IdOfAttributesPK)});
						}
						else
						{
							myProgressDialog = ProgressDialog.show(AttributesOfRecords.this, null,
									LanguageAndThemeHelper.getValue("Clouding")+"...", false);
									myProgressDialog.show();

									new Thread() {
										public void run() {
											try {
												
												

												if (	downloadFile(filePathValue,attName ,originalName,
														fileFormate,ID,".IN4ActRoidFolders",false))
												{
													fileRetrievingStatus = true;
												
													//store original file in database
											    	ContentValues dataToInsert3 = new ContentValues();
													dataToInsert3.put("AttID", ID);
					                                dataToInsert3.put("AttName", attName);

													// ActualName keeps the stem of originalName and
													// takes the extension of the remote path. For
													// example, "report.docx" with ".pdf" gives
													// "report.pdf".
													if(originalName.trim().length()!=0 && ! originalName.equalsIgnoreCase("null"))
													{
														dataToInsert3.put("OriginalName", getFileName(originalName,fileFormate,ID,false));
														if(originalName.contains("."))
														{
														int dot = originalName.lastIndexOf(".");
														dataToInsert3.put("ActualName",originalName.substring(0,dot) + fileFormate );
														}
														else
															dataToInsert3.put("ActualName",originalName + fileFormate );														
													}
													else
													{
														dataToInsert3.put("OriginalName", getFileName(attName,fileFormate,ID,false));
														if(originalName.contains("."))
														{
														int dot = originalName.lastIndexOf(".");
														dataToInsert3.put("ActualName",attName.substring(0,dot) + fileFormate );
														}
														else
															dataToInsert3.put("ActualName",attName + fileFormate );														

														
													}
													
													// The Attachments row is inserted only after
													// downloadFile returns true, so IsFileLoaded 1 is
													// never written for a failed download.
													dataToInsert3.put("Guid",filePathValue );
													dataToInsert3.put("RequestID",0 );
													
													dataToInsert3.put("UserID",0 );
													dataToInsert3.put("IsFileLoaded",1 );
													dataToInsert3.put("LastModificationDate",Calendar
															.getInstance().getTimeInMillis() );
													
													
													// "Guid" is the null-column hack that
													// SQLiteDatabase.insert needs for an empty row. Here
													// Guid is always set anyway.
													db.insert("Attachments", "Guid", dataToInsert3);
												
												if(fastView)
												{
													Intent intent = new Intent(AttributesOfRecords.this,
															WebViewAvtivity.class);
											Bundle bundle = new Bundle();
											
												bundle.putString("imageURL",
													GetFilsPath(filePathValue));
												
											bundle.putString("Title",
													attName);
											bundle.putBoolean("isDynamicView",
													true);
											intent.putExtras(bundle);
											startActivity(intent);
												}
												else
												{
													completeActionUsing(GetFilsPath(filePathValue));
													}
											
											}

											} catch (IOException e) 
											{
												// A failed download inserts no Attachments row and
												// opens nothing.
												fileRetrievingStatus = false;
												e.printStackTrace();
											}
											// handler5 is notified on every path, including
											// failure.
											handler5.sendEmptyMessage(0);
										}
									}.start();
							
							
							
					}
			}
			}
				else
				{
					// This is reached only when a path is set but external storage is not mounted.
					Toast.makeText(AttributesOfRecords.this, "sdcard not avilable" , Toast.LENGTH_SHORT).show();
				}
		}	
	}
	
	
	public void toDoCopy(String fileName)
	{
		// fileName must contain a dot. The source is read from the hidden folder, and the target
		// name in IN4Docs comes from getFileName with id 0 and true.
		int dotPosition = fileName.lastIndexOf(".");
		final String fileFormat = fileName.substring(dotPosition);
		File file1 = new File(Environment.getExternalStorageDirectory() +File.separator+ ".IN4ActRoidFolders/"+fileName);
		File file2   = new File(Environment.getExternalStorageDirectory() +File.separator+"IN4Docs/"+ getFileName(fileName,fileFormat,0,true));
		// If the source file is missing, nothing is copied and no message is shown.
		if(file1.exists())
		{
    	 
		    	try {
					FileOutputStream fos = new FileOutputStream(file2);
				
					try {
						
						// The whole file is loaded into memory before it is written.
						fos.write(convertFileToByte(file1).toByteArray());							
						Toast.makeText(this,LanguageAndThemeHelper.getValue("AddedItMSG"), Toast.LENGTH_SHORT).show();
						
					}
					 catch (IOException e) 
					 {
						 Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					 }
				} catch (FileNotFoundException e) {
					 Toast.makeText(this,LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
		    	 
		     }
		
	}
	
	// Alert Dialog
	protected void alertbox(String title, String mymessage, int PK) {
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(title)
				.setCancelable(true)
				.setNegativeButton(
						LanguageAndThemeHelper.getValue("Cancel"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								
								dialog.dismiss();
								
								
							}
							
						}).show();
	}

	
	public void showProgressBar() 
	{
		
		
		myProgressDialog = ProgressDialog.show(AttributesOfRecords.this, null,
				LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();

	       new Thread() {
	            public void run() {
	                try{
	                	
	                	// _isFiltered 1 loads the filtered list and 0 loads the full list. Any
	                	// other value loads nothing, but handler is still notified.
	                	if(_isFiltered==1)
	                	{
	                		getFilteredList(AttTypeID, IdOfAttributesPK, filterAttributeAlias, filterkey);
	                	}
	                	else if (_isFiltered == 0)
	                	{
	                		getList(AttTypeID, IdOfAttributesPK);
	                	}
	                	
	
	                } catch (Exception e) {
	                	// Any exception while loading is reduced to listStatus false.
	                	listStatus = false;
					}

	                handler.sendEmptyMessage(0);
	            }
	        }.start();
	}

	private void ShowDialogAlertForCustomeList()
	{
		// The row order (SequenceNo, then Name) defines the positions that the dialog's click
		// index is matched against.
		final Cursor modelCursor = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='"+IdOfAttributesPK+"' ORDER BY SequenceNo,Name",null);
		 Boolean HideImageFlag = false ;
 		if(modelCursor!=null)
 		{
 			// The cursor is scanned to the end. The image list is used if any row has HideImage 0.
 			// If every row hides its image, or there are no rows, dialog 9 is shown instead.
 			while(modelCursor.moveToNext())
 			{
 				if(modelCursor.getInt(modelCursor.getColumnIndex("HideImage")) == 0)
 				{
 					HideImageFlag = true ;
 				}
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
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			
	       
	        
	        
	        
	        dia1.setTitle(LanguageAndThemeHelper.getValue("Choose"));

	       
			layout.addView(listview);

			
			  dia1.setView(layout);
			 
	             AccountAdapter accountAdapter = new AccountAdapter(modelCursor);
	 			

	            // -1 means nothing is preselected. which is a position in modelCursor.
	            dia1.setSingleChoiceItems(accountAdapter, -1,new DialogInterface.OnClickListener() 
	             {

	                 @Override
	                 public void onClick(DialogInterface dialog, int which) {


	                        modelCursor.moveToPosition(which);
		                   // Prefixing "" turns a null column into the text "null". So listValue
		                   // is empty only when the stored Value is an empty string.
		                   String ExtendedVal = "" + modelCursor.getString(modelCursor.getColumnIndex("ExtendedValue"));
	                       listValue = "" + modelCursor.getString(modelCursor.getColumnIndex("Value"));
	                       listName = modelCursor.getString(modelCursor.getColumnIndex("Name"));
		                                		 
				 		    // For an empty Value, only the in-memory listValue gets the label.
				 		    // Value and ExtendedValue in the table are left as they were. The
				 		    // chosen Name is still saved as AttributeValue.
				 		    if(listValue.length()==0)
							{
								if(isRequired==1)
								listValue = LanguageAndThemeHelper.getValue("Required");
								else
									listValue = 	LanguageAndThemeHelper.getValue("Optional");
								
							}

				 		    else
				 		    {
				 		    	ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", listValue);
								dataToInsert1.put("ExtendedValue",ExtendedVal);
								db.update("Attributes", dataToInsert1,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });
				 		    }
				 		   
						   
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("AttributeValue",listName);
						db.update("Attributes", dataToInsert1,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });

						
						
		                 
	                        dialog.dismiss();
	                        
	                     
	                        
			                      callLisyDataChanging();
	                        
	                 }

	             });
	             
	             
	             
	             // Clear empties Value and resets AttributeValue and listValue to the placeholder
	             // or the Required/Optional label, using the same rule as popup action 3.
	             dia1.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener()
	 			{

	 				
	 				public void onClick(DialogInterface dialog, int whichButton)
	 				{
	 					String attValueTextEntry="";
	 					
	 					ContentValues dataToInsert2 = new ContentValues();
	 					dataToInsert2.put("Value", "");
	 					db.update("Attributes", dataToInsert2,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });
	 					
	 					
						if(placeHolderValue.trim().length()!=0 && ! placeHolderValue.equalsIgnoreCase("null"))
						{
							attValueTextEntry = placeHolderValue;
							listValue = placeHolderValue;
						}
						else
						{
							if (isRequired == 1)
							{
								attValueTextEntry =  LanguageAndThemeHelper.getValue("Required");
								listValue =  LanguageAndThemeHelper.getValue("Required");
								
							}
							else
							{
								attValueTextEntry =  LanguageAndThemeHelper.getValue("Optional");
								listValue =  LanguageAndThemeHelper.getValue("Optional");

							}
						}
	 					
	 					ContentValues dataToInsert1 = new ContentValues();
	 					dataToInsert1.put("AttributeValue",attValueTextEntry);
	 					db.update("Attributes", dataToInsert1,"_id=?", new String[] { Long.toString(IdOfAttributesPK) });
	 					callLisyDataChanging();
	 				}

	 			});
			  
			 dia1.show();
 		}
		
		
		
	}
	
	
	/**
	 * Adapter for the choice dialog. Each row inflates menu_rowview, and its AccountWrapper is
	 * kept in the view tag.
	 */
	class AccountAdapter extends CursorAdapter {
		View row = null;

		AccountAdapter(Cursor c) {
			super(AttributesOfRecords.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			// This depends on newView having already set the tag on every recycled row.
			AccountWrapper wrapper = (AccountWrapper) row.getTag();

			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {
			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent, false);
			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);

			wrapper.populateFrom(c);

			return (row);
		}

	}
	
}
