package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import com.midatra.actware.roid.services.ImageHelper;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import org.json.JSONException;

public class Attributes extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener {

	/**
	 * Chosen attachment names in mFileList are resolved against this folder.
	 */
	private File DocsPath = new File(Environment.getExternalStorageDirectory()
			+ File.separator + "IN4Docs/");

	SQLiteDatabase db = null;

	// ---NEW for Attachment---
	private String[] mFileList;
	String mChosenFile;

	String _attributesAlias;

	int DIALOG_LIST;

	private int mYear;
	private int mMonth;
	private int mDay;
	private int isRequired;
	private int isRequesterEditable;

	int AnyClass;
	int IdOfAttributesPK;

	String placeHolderValue; // For attribute Entry

	String listValue = "";
	String listName;
	String ExtendedValue;

	ProgressDialog myProgressDialog = null;

	// for datePicker:
	private DatePickerDialog.OnDateSetListener mDateSetListener;
	private TimePickerDialog.OnTimeSetListener mTimeSetListener;
	String filterkey;

	private Handler handler2;

	boolean isAsPublic;

	boolean isInterCompany;

	boolean isFromQR;

	boolean PublicQR;

	public void showProgressBarForAddRequest() { // For add
													// request:
		myProgressDialog = ProgressDialog.show(this, null,
				LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();

		Thread t = new Thread() {
			public void run() {
				try {
					try {
						// First submit file:
						if (getAzureURL() && getFileStreamSaver()) {
							if (isInterCompany) {
								SharedPreferences sPrefs = PreferenceManager
										.getDefaultSharedPreferences(Attributes.this);
								int intercompanyServiceID = sPrefs.getInt(
										"intercompanyServiceID", 0);
								// The saved id defaults to 0 when never stored, which is the same
								// value the non-intercompany branch passes.
								addReguest(intercompanyServiceID);
							} else {
								addReguest(0);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Sent after both try blocks, so the handler is notified even when the upload or
				// the request throws.
				handler2.sendEmptyMessage(0);
			}

		};
		t.start();
	}

	/**
	 * Walks requester-editable attachment rows with a non-empty Value and always returns true;
	 * nothing in this method reports an individual upload failing.
	 */
	public boolean getFileStreamSaver() {

		String fileNameAndFormate;
		String nameUUID;
		String format;
		String ExtendedValue;
		Cursor toConvertAttributesCursor = db
				.rawQuery(
						"SELECT * FROM  Attributes WHERE IsRequesterEditable=1  AND  AttTypeValueTypeName!='ViewToShowPrefix' AND  AttTypeValueTypeName!='Grid'  AND (AttTypeValueTypeName='Attachment') AND Value !=''",
						null);
		if (toConvertAttributesCursor != null) {
			while (toConvertAttributesCursor.moveToNext()) {

				if (("" + toConvertAttributesCursor
						.getString(toConvertAttributesCursor
								.getColumnIndex("AttTypeValueTypeName")))
						.equalsIgnoreCase("Attachment")) {

					fileNameAndFormate = ""
							+ toConvertAttributesCursor
									.getString(toConvertAttributesCursor
											.getColumnIndex("Value"));

					// The "" + prefix turns a null column into the text "null", so this comparison
					// never sees a null.
					ExtendedValue = ""
							+ toConvertAttributesCursor
									.getString(toConvertAttributesCursor
											.getColumnIndex("ExtendedValue"));

					// Value must contain a dot. With no dot, indexOfDot is -1 and substring(0, -1)
					// throws StringIndexOutOfBoundsException.
					int indexOfDot = fileNameAndFormate.lastIndexOf(".");
					// For "requestAttributes/abc.pdf", format is "pdf" and nameUUID is
					// "requestAttributes/abc".
					format = fileNameAndFormate.substring(indexOfDot + 1,
							fileNameAndFormate.length());

					nameUUID = fileNameAndFormate.substring(0, indexOfDot);

					// upload only files that have not been uploaded yet
					if (!ExtendedValue.equalsIgnoreCase(fileNameAndFormate)) {
						putForAzure(ImageHelper.getFileStream(fileNameAndFormate), format,
								"", nameUUID);
					}
				}
			}
		}
		toConvertAttributesCursor.close();
		return true;

	}

	/**
	 * On any parse or format error the input string is returned unchanged. For example, converting
	 * from "yyyy-MM-dd" to "dd/MM/yyyy" reorders the same day, month and year fields.
	 */
	public static String convertDate(String date, String fromFormat,
			String toFormat) {
		try {
			// create SimpleDateFormat object with source string date format
			SimpleDateFormat sdfSource = new SimpleDateFormat(fromFormat);

			// parse the string into Date object
			Date d = sdfSource.parse(date);

			// create Calendar object with target date format
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);

			// parse date to another format
			SimpleDateFormat sdfOutput = new SimpleDateFormat(toFormat);

			// assign setCalendar to date output object
			sdfOutput.setCalendar(cal);

			date = "" + sdfOutput.format(cal.getTime());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return date;
	}

	@Override
	public Dialog onCreateDialog(int id) { 
			Dialog d = null;
			switch (id) {

			case 3:// For date Picker
				DatePickerDialog dateDialog = new DatePickerDialog(this,
						mDateSetListener, mYear, mMonth, mDay);
				d = dateDialog;
				dateDialog.setButton(Dialog.BUTTON_NEGATIVE,
						LanguageAndThemeHelper.getValue("Clear"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Clearing empties Value and sets the display text. The
								// placeholder wins, unless it is blank or the literal text "null".
								// After that comes Required, then Optional, then an empty string.
								if (which == Dialog.BUTTON_NEGATIVE) {
									String attValueTextEntry;
									if ((placeHolderValue.trim().length() != 0)
											&& !placeHolderValue
													.equalsIgnoreCase("null")) {
										attValueTextEntry = placeHolderValue;
									} else if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}

									ContentValues dataToInsert = new ContentValues();
									dataToInsert.put("Value", "");
									db.update(
											"Attributes",
											dataToInsert,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueTextEntry);

									db.update(
											"Attributes",
											dataToInsert1,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									callLisyDataChanging();
								}
							}
						});
				break;

			case 5:// For Time Picker dialog
				// The time picker always opens at the current hour and minute in 24-hour mode, not
				// at a stored value.
				Calendar c = Calendar.getInstance();
				final int h = c.get(Calendar.HOUR_OF_DAY);
				final int m = c.get(Calendar.MINUTE);

				TimePickerDialog TimeDialog = new TimePickerDialog(this,
						mTimeSetListener, h, m, true);
				TimeDialog.setButton(Dialog.BUTTON_NEGATIVE,
						LanguageAndThemeHelper.getValue("Cancel"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == Dialog.BUTTON_NEGATIVE) {
									String attValueTextEntry;
									if ((placeHolderValue.trim().length() != 0)
											&& !placeHolderValue
													.equalsIgnoreCase("null")) {
										attValueTextEntry = placeHolderValue;
									} else if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}

									ContentValues dataToInsert = new ContentValues();
									dataToInsert.put("Value", "");
									db.update(
											"Attributes",
											dataToInsert,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",
											attValueTextEntry);

									db.update(
											"Attributes",
											dataToInsert1,
											"_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });

									callLisyDataChanging();
								}
							}
						});
				d = TimeDialog;
				break;

			case 6:// For choose File Dialog
				// declare the dialog and Build it and set the given item:
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);	
			 builder.setTitle(LanguageAndThemeHelper.getValue("ChooseFile"));
			
			 // With no file list, the dialog has only a title and no items to pick.
			 if (mFileList == null) { // Show if mFileList is NULL:
				 d = builder.create();
			 }else{
				 // Creating and showing the Dialog:
					 builder.setItems(mFileList, new DialogInterface.OnClickListener() {
						 public void onClick(DialogInterface dialog, int which) {
							 mChosenFile = mFileList[which];
							 // here consume File:---------------------------------
							 int indexOfDot = mChosenFile.lastIndexOf(".");
							 String format;
							 format = mChosenFile.substring(indexOfDot + 1,mChosenFile.length());
							 File toGetFileStream = new File(DocsPath + "/" + mChosenFile);
							 UUID uuid = UUID.randomUUID();
							 String randomUUIDString = uuid.toString();
							 // The same "requestAttributes/<uuid>.<ext>" key goes to ImageHelper
							 // and into Value below, and getFileStreamSaver later splits that
							 // Value to upload it. A fresh random UUID means picking the same file
							 // twice gives two keys.
							 ImageHelper.setFileStream( convertFileToByte(toGetFileStream),"requestAttributes/"+ randomUUIDString +"."+ format);
							 // ---------------------------------------------------
	
							 ContentValues dataToInsert = new ContentValues();
							 // stored path of the chosen file
							 dataToInsert.put("Value", "requestAttributes/"+ randomUUIDString + "." + format );
	
							 db.update("Attributes", dataToInsert, "_id=?",
									 new String[] { Long
											 .toString(IdOfAttributesPK) });
	
							 ContentValues dataToInsert1 = new ContentValues();
							 // AttributeValue keeps the plain chosen file name for display, while
							 // Value keeps the generated storage key.
							 dataToInsert1.put("AttributeValue", mChosenFile);
	
							 db.update("Attributes", dataToInsert1, "_id=?",
									 new String[] { Long.toString(IdOfAttributesPK) });
	
							 callLisyDataChanging();
	
						 }
					 });
					 // show() displays the dialog at once, unlike the other cases, which only
					 // create it.
					 d = builder.show();
			 }
				break;

			case 7:// not add to cart msg Dialog.
				d = new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setCancelable(false)
						.setTitle(LanguageAndThemeHelper.getValue("SimplyCartMSG"))
						.setPositiveButton(LanguageAndThemeHelper.getValue("RequestMore"),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {

										if (isFromQR) {
											// finish() only marks this activity to close, so the
											// startActivity that follows still runs.
											finish();
											Intent intentToLunchdDecoderActivity = new Intent(
													Attributes.this,
													DecoderActivity.class);
											Bundle bundle = new Bundle();
											if (isFromQR) {
												bundle.putInt("isFromQR", 1);
												bundle.putBoolean(
														"IsAttributesQR", true);
												bundle.putBoolean("PublicQR",
														PublicQR);
												intentToLunchdDecoderActivity
														.putExtras(bundle);
											}
											// CLEAR_TOP brings back an existing DecoderActivity
											// instance by removing the activities above it, and
											// does not stack a new copy on top.
											intentToLunchdDecoderActivity
													.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(intentToLunchdDecoderActivity);

										} else {
											finish();
										}
									}
								})
						.setNegativeButton(LanguageAndThemeHelper.getValue("Done"),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										if (!isAsPublic) {
											finish();
											Intent i = new Intent(
													Attributes.this,
													MyCart.class);
											i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											Bundle b = new Bundle();

											// Only AnyClass 2 or 3 sends IsAsAgent as 1. The
											// public branch below sends neither IsAsAgent nor
											// IsAttributesQR.
											if (AnyClass == 2 || AnyClass == 3) {
												b.putInt("IsAsAgent", 1);
											} else {
												b.putInt("IsAsAgent", 0);
											}
											if (isFromQR) {
												b.putInt("isFromQR", 1);
												b.putBoolean("IsAttributesQR",
														true);
												b.putBoolean("PublicQR",
														PublicQR);
											}
											i.putExtras(b);

											startActivity(i);
										} else {
											finish();
											Intent i = new Intent(
													Attributes.this,
													MyCart.class);
											Bundle b = new Bundle();
											if (isFromQR) {
												b.putInt("isFromQR", 1);
												b.putBoolean("PublicQR", PublicQR);
												i.putExtras(b);
											}
											i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											startActivity(i);

										}
									}
								}).create();
				break;

			default:
				 // The cursor stays open while the dialog lives, because the item clicks read from
				 // it by position.
				 Cursor items = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" +IdOfAttributesPK + "' ORDER BY SequenceNo,Name", null);
				
				 d = new AlertDialog.Builder(this)
				 .setTitle(LanguageAndThemeHelper.getValue("Choose"))
				 .setSingleChoiceItems(
				        items,
				 -1, // no item checked
				 "Name",
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog,
				 int which) {
				
				 // which is the row index in the cursor, since the items come from this cursor in
				 // SequenceNo, Name order.
				 items.moveToPosition(which);
				 String ExtendedVal = ""+ items.getString(items.getColumnIndex("ExtendedValue"));
				 // filterkey is only set here, and CustomListAlertDialog does not set it.
				 filterkey = ExtendedVal;
				 listValue = "" + items.getString(items.getColumnIndex("Value"));
				 listName = items.getString(items.getColumnIndex("Name"));
				
				 // An empty Value puts the Required or Optional text only into listValue, and
				 // Value and ExtendedValue are not written. The row keeps whatever it held before,
				 // while AttributeValue still gets the item name.
				 if (listValue.length() == 0) {
				 if (isRequired == 1) {
				 listValue = LanguageAndThemeHelper.getValue("Required");
				 } else if (isRequesterEditable == 1) {
				 listValue = LanguageAndThemeHelper.getValue("Optional");
				 } else {
				 listValue = "";
				 }
				 } else {
				 ContentValues dataToInsert = new ContentValues();
				 dataToInsert.put("Value", listValue);
				 dataToInsert.put("ExtendedValue", ExtendedVal);
				 db.update("Attributes", dataToInsert, "_id=?",
				 new String[] { Long.toString(IdOfAttributesPK) });
				 }
				
				 // Attribute List Checked Value insert into DB
				 ContentValues dataToInsert1 = new ContentValues();
				 dataToInsert1.put("AttributeValue", listName);
				 db.update("Attributes", dataToInsert1, "_id=?",
				 new String[] { Long.toString(IdOfAttributesPK) });
				 dialog.dismiss();
				 // Runs after this row is updated. CustomListAlertDialog has no such call, so
				 // dependent attributes are left alone there.
				 ClearRelatedAttributes(_attributesAlias);
				 callLisyDataChanging();
				 }
				 })
				
				 .setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
				 new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog,
				 int whichButton) {
				
				 // Attribute List UnChecked Value insert
				 // into DB
				 ContentValues dataToInsert2 = new ContentValues();
				 dataToInsert2.put("Value", "");
				 db.update("Attributes", dataToInsert2, "_id=?",
				 new String[] { Long.toString(IdOfAttributesPK) });
				
				 if ((placeHolderValue.trim().length() != 0)
				 && !placeHolderValue.equalsIgnoreCase("null")) {
				 listValue = placeHolderValue;
				 } else if (isRequired == 1) {
				 listValue = LanguageAndThemeHelper.getValue("Required");
				 } else if (isRequesterEditable == 1) {
				 listValue = LanguageAndThemeHelper.getValue("Optional");
				 } else {
				 listValue = "";
				 }
				
				 ContentValues dataToInsert1 = new ContentValues();
				 dataToInsert1.put("AttributeValue", listValue);
				 db.update("Attributes", dataToInsert1, "_id=?",
				 new String[] { Long.toString(IdOfAttributesPK) });
				 callLisyDataChanging();
				 }
				 })
				 .create();
				 // Counts every list dialog built. Activity.showDialog keeps one cached dialog per
				 // id.
				 DIALOG_LIST++;
				 break;
			}
				return d;
		}

	/**
	 * Same list behaviour as the default dialog case, except that it sets no filterkey and clears
	 * no related attributes.
	 */
	public Dialog CustomListAlertDialog() {
		Dialog d;
		Cursor items = db.rawQuery("SELECT * FROM  List WHERE AttributeIdFk='" +IdOfAttributesPK + "' ORDER BY SequenceNo,Name", null);
		 d = new AlertDialog.Builder(this)
		.setTitle(LanguageAndThemeHelper.getValue("Choose"))
		.setSingleChoiceItems(
		        items,
		 -1, // no item checked
		 "Name",
		 new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog,
		 int which) {
		
		 items.moveToPosition(which);
		 String ExtendedVal = ""+ items.getString(items.getColumnIndex("ExtendedValue"));
		 listValue = "" + items.getString(items.getColumnIndex("Value"));
		 listName = items.getString(items.getColumnIndex("Name"));
		
		 // As in the dialog case, an empty item Value leaves the stored Value and ExtendedValue
		 // untouched.
		 if (listValue.length() == 0) {
		 if (isRequired == 1) {
		 listValue = LanguageAndThemeHelper.getValue("Required");
		 } else if (isRequesterEditable == 1) {
		 listValue = LanguageAndThemeHelper.getValue("Optional");
		 } else {
		 listValue = "";
		 }
		 } else {
		 ContentValues dataToInsert = new ContentValues();
		 dataToInsert.put("Value", listValue);
		 dataToInsert.put("ExtendedValue", ExtendedVal);
		 db.update("Attributes", dataToInsert, "_id=?",
		 new String[] { Long.toString(IdOfAttributesPK) });
		 }
		
		 // Attribute List Checked Value insert into DB
		 ContentValues dataToInsert1 = new ContentValues();
		 dataToInsert1.put("AttributeValue", listName);
		 db.update("Attributes", dataToInsert1, "_id=?",
		 new String[] { Long.toString(IdOfAttributesPK) });
		 dialog.dismiss();
		 callLisyDataChanging();
		 }
		 })
		
		 .setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
		 new DialogInterface.OnClickListener() {
		 public void onClick(DialogInterface dialog,
		 int whichButton) {
		
		 // Attribute List UnChecked Value insert
		 // into DB
		 ContentValues dataToInsert2 = new ContentValues();
		 dataToInsert2.put("Value", "");
		 db.update("Attributes", dataToInsert2, "_id=?",
		 new String[] { Long.toString(IdOfAttributesPK) });
		
		 if ((placeHolderValue.trim().length() != 0)
		 && !placeHolderValue.equalsIgnoreCase("null")) {
		 listValue = placeHolderValue;
		 } else if (isRequired == 1) {
		 listValue = LanguageAndThemeHelper.getValue("Required");
		 } else if (isRequesterEditable == 1) {
		 listValue = LanguageAndThemeHelper.getValue("Optional");
		 } else {
		 listValue = "";
		 }
		
		 ContentValues dataToInsert1 = new ContentValues();
		 dataToInsert1.put("AttributeValue", listValue);
		 db.update("Attributes", dataToInsert1, "_id=?",
		 new String[] { Long.toString(IdOfAttributesPK) });
		 callLisyDataChanging();
		 }
		 })
		 .create();
		 return d;

	}

}
