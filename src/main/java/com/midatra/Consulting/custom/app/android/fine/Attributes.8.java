package com.midatra.Consulting.custom.app.android.fine;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.PermissionHelper;

/**
 * Edits rows of the Attributes table through one dialog per entry type. Each row keeps two columns
 * in step: Value holds exactly what was typed (empty when nothing), and AttributeValue holds the
 * text shown in the list, which falls back to the placeholder or a Required/Optional label when
 * Value is empty.
 */
public class Attributes extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener,
		AbsListView.OnScrollListener {

	/**
	 * The _id of the Attributes row that every dialog reads and writes. Set it before opening a
	 * dialog.
	 */
	int IdOfAttributesPK;
	/**
	 * Counts as set only when exactly 1. If both flags are 1, the Required label wins over
	 * Optional.
	 */
	private int isRequesterEditable;
	private int isRequired;

	SQLiteDatabase db = null;
	/**
	 * Must be non-null before any Save or Clear, because it is trimmed without a check. A blank
	 * value, or the text "null" in any case, counts as no placeholder.
	 */
	String placeHolderValue;
	/**
	 * Written by the phone dialog, so it keeps the last entry after that dialog closes. The number
	 * dialog uses its own local of the same name instead.
	 */
	String attValueNumberEntry;

	/**
	 * Single-line text dialog, titled with the row's Name and prefilled from its Value.
	 */
	protected void alertDialogForTextEntry() {
		String valueName = "";
		View textEntryView = LayoutInflater.from(Attributes.this).inflate(
				R.layout.alert_dialog_text_entry1, null);
		final EditText test1 = (EditText) textEntryView
				.findViewById(R.id.ValueOfDialogEntry);
		// _id picks at most one row; if none is found, the field stays empty and the title stays
		// "".
		Cursor cu7 = db.rawQuery("SELECT * FROM  Attributes"
				+ " WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu7 != null) {
			while (cu7.moveToNext()) {
				// Prefills from Value rather than AttributeValue, so a fallback label never
				// appears in the box as if the user had typed it.
				String ActualValue = cu7.getString(cu7 .getColumnIndex("Value"));
				valueName = cu7.getString(cu7.getColumnIndex("Name"));
				test1.setText(ActualValue);
			}
		}
		cu7.close();
		new AlertDialog.Builder(Attributes.this)
				.setTitle(valueName)
				.setView(textEntryView)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Newlines become spaces before the regex check, so the stored
								// text is always one line. The free-text dialog keeps newlines.
								String attValueTextEntry = test1.getText().toString().replaceAll("[\n]", " ");
								// Regex and Hint are read again on each Save, so the check uses
								// the row as it is at save time.
								Cursor cu = db.rawQuery("SELECT * FROM  Attributes"
										+ " WHERE _id='"
										+ IdOfAttributesPK + "'", null);
								// If no row is found, Regex stays "" and only an empty entry
								// passes.
								String Regex = "", Hint = "";
								if (cu != null) {
									while (cu.moveToNext()) {
										Regex = cu.getString(cu .getColumnIndex("Regex"));
										Hint = cu.getString(cu .getColumnIndex("Hint"));
										cu.getString(cu .getColumnIndex("AttributeValue"));
									}
								}
								cu.close();
								
								// String.matches requires the whole entry to match the pattern,
								// not just part of it. A failing entry writes nothing and shows
								// the row's Hint.
								if (attValueTextEntry.matches(Regex)) {
								
									// Reached only after the regex passed, so whitespace-only
									// input is treated as empty only when the pattern accepts it.
									if (attValueTextEntry.trim().length() == 0) {
										// Empty entry: display the placeholder or the required/optional label instead
										if (placeHolderValue.trim().length() != 0
												&& !placeHolderValue
														.equalsIgnoreCase("null")) {
											attValueTextEntry = placeHolderValue;
										} else {
											if (isRequired == 1) {
												attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
											} else if (isRequesterEditable == 1) {
												attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
											} else {
												attValueTextEntry = "";
											}
										}
										// Value is stored empty while AttributeValue gets the
										// fallback, so the raw column never holds a label.
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", "");
										db.update(
												"Attributes",
												dataToInsert1,
												"_id=?",
												new String[] { Long.toString(IdOfAttributesPK) });
									} else {
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("Value", attValueTextEntry);
										
											db.update(
													"Attributes",
													dataToInsert1,
													"_id=?",
													new String[] { Long.toString(IdOfAttributesPK) });
										
									}
									// Written after Value in both branches. For non-empty input,
									// both columns end up with the same text.
									ContentValues dataToInsert2 = new ContentValues();
									dataToInsert2.put("AttributeValue", attValueTextEntry);
									
									db.update("Attributes",
											dataToInsert2, "_id=?",
											new String[] { Long
													.toString(IdOfAttributesPK) });
									// Called after both updates so the refreshed list sees the new
									// AttributeValue.
									callLisyDataChanging();
								} else {
									alertbox(LanguageAndThemeHelper.getValue("Warning"),
											Hint);
								}
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							// Clear skips the regex check and ignores what is in the field. Value
							// becomes "" and AttributeValue gets the same fallback Save uses for
							// empty input.
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue
												.equalsIgnoreCase("null")) {
									attValueTextEntry = placeHolderValue;
								} else {
									if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}
								}
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("Attributes", dataToInsert1,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttributeValue",
										attValueTextEntry);
								db.update("Attributes", dataToInsert2,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });
								callLisyDataChanging();
							}
						}).show();

	}

	/**
	 * Same flow as the single-line dialog, but newlines are kept and the field is emptied after a
	 * successful save.
	 */
	protected void alertDialogForTextFreeEntry() {
		String valueName = "";
		View textEntryView3 = LayoutInflater.from(Attributes.this).inflate(R.layout.alert_dialog_text_entry2, null);
		final EditText test2 = (EditText) textEntryView3.findViewById(R.id.ValueOfDialogEntry2);
		Cursor cu8 = db.rawQuery("SELECT * FROM  Attributes"
				+ " WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu8 != null) {
			while (cu8.moveToNext()) {
				String ActualValue = cu8.getString(cu8 .getColumnIndex("Value"));
				valueName = cu8.getString(cu8.getColumnIndex("Name"));
				test2.setText(ActualValue);
			}
		}
		cu8.close();
		new AlertDialog.Builder(Attributes.this)
				.setTitle(valueName)
				.setView(textEntryView3)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
									String attValueTextEntry = test2.getText().toString();
									Cursor cu9 = db.rawQuery("SELECT * FROM  Attributes"
											+ " WHERE _id='"
											+ IdOfAttributesPK + "'", null);
									String Regex = "", Hint = "";
									if (cu9 != null) {
										while (cu9.moveToNext()) {
											Regex = cu9.getString(cu9 .getColumnIndex("Regex"));
											Hint = cu9.getString(cu9 .getColumnIndex("Hint"));
											cu9.getString(cu9 .getColumnIndex("AttributeValue"));
										}
									}
									cu9.close();
								
									if (attValueTextEntry.matches(Regex)) {
										
										if (attValueTextEntry.trim()
												.length() == 0) {
											if (placeHolderValue.trim()
													.length() != 0
													&& !placeHolderValue
															.equalsIgnoreCase("null")) {
												attValueTextEntry = placeHolderValue;
											} else {
												if (isRequired == 1) {
													attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
												} else if (isRequesterEditable == 1) {
													attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
												} else {
													attValueTextEntry = "";
												}
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", "");
											db.update(
															"Attributes",
															dataToInsert1,
															"_id=?",
															new String[] { Long
																	.toString(IdOfAttributesPK) });
										} else {
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", attValueTextEntry);
											db.update("Attributes", dataToInsert1, "_id=?",
													new String[] { Long
																	.toString(IdOfAttributesPK) });
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttributeValue", attValueTextEntry);
										
											db.update("Attributes",
													dataToInsert1, "_id=?",
													new String[] { Long
															.toString(IdOfAttributesPK) });
											callLisyDataChanging();
											test2.setText("");
											
										
									} else {
										alertbox("Warning", Hint);
									}
								}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue
												.equalsIgnoreCase("null")) {
									attValueTextEntry = placeHolderValue;
								} else {
									if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}
								}
								
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("Attributes", dataToInsert1,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttributeValue",
										attValueTextEntry);
								db.update("Attributes", dataToInsert2,
										"_id=?",
										new String[] { Long
												.toString(IdOfAttributesPK) });
								callLisyDataChanging();
							}
						}).show();
	}

	/**
	 * Number dialog with the same Save and Clear rules as the text dialogs.
	 */
	protected void alertDialogForNumberFreeEntry() {
		String valueName = "";
		View textEntryView1 = LayoutInflater.from(Attributes.this).inflate(R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1.findViewById(R.id.ValueOfDialogEntryOfNumber);
		Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes"
				+ " WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu10 != null) {
			while (cu10.moveToNext()) {
				String ActualValue = cu10.getString(cu10 .getColumnIndex("Value"));
				valueName = cu10.getString(cu10.getColumnIndex("Name"));
				test3.setText(ActualValue);
			}
		}
		cu10.close();
		new AlertDialog.Builder(Attributes.this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
									// This local shadows the field, so this dialog leaves the
									// shared attValueNumberEntry untouched.
									String attValueNumberEntry = test3.getText().toString();
									Cursor cu11 = db.rawQuery("SELECT * FROM  Attributes"
											+ " WHERE _id='"
											+ IdOfAttributesPK + "'", null);
									String Regex = "", Hint = "";
									if (cu11 != null) {
										while (cu11.moveToNext()) {
											Regex = cu11.getString(cu11 .getColumnIndex("Regex"));
											Hint = cu11.getString(cu11 .getColumnIndex("Hint"));
											cu11.getString(cu11.getColumnIndex("AttributeValue"));
										}
									}
									cu11.close();
									
									if (attValueNumberEntry .matches(Regex)) {
										
										if (attValueNumberEntry.trim().length() == 0) {
											if (placeHolderValue.trim().length() != 0
													&& !placeHolderValue.equalsIgnoreCase("null")) {
												attValueNumberEntry = placeHolderValue;
											} else {
												if (isRequired == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
												} else if (isRequesterEditable == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
												} else {
													attValueNumberEntry = "";
												}
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", "");
											db.update(
															"Attributes",
															dataToInsert1,
															"_id=?",
															new String[] { Long
																	.toString(IdOfAttributesPK) });
										} else {
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", attValueNumberEntry);
											
												db.update(
														"Attributes",
														dataToInsert1, "_id=?",
														new String[] { Long
																.toString(IdOfAttributesPK) });
											
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttributeValue", attValueNumberEntry);
										db.update("Attributes",
												dataToInsert1, "_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
											callLisyDataChanging();
											test3.setText("");
											
										
									} else {
										alertbox("Warning", Hint);
									}
								
								}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue.equalsIgnoreCase("null")) {
									attValueTextEntry = placeHolderValue;
								} else {
									if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");
									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									} else {
										attValueTextEntry = "";
									}
								}
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value", "");
								db.update("Attributes", dataToInsert1,
										"_id=?", new String[] { Long
												.toString(IdOfAttributesPK) });
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttributeValue",
										attValueTextEntry);
								db.update("Attributes", dataToInsert2,
										"_id=?", new String[] { Long
												.toString(IdOfAttributesPK) });
								callLisyDataChanging();
							}
						}).show();

	}

	/**
	 * Phone dialog. Save behaves like the number dialog, but the second button is Call rather than
	 * Clear, so this dialog offers no way to reset the row.
	 */
	protected void DialogForPhoneNumber() {
		String valueName = "";
		View textEntryView1 = LayoutInflater.from(Attributes.this).inflate(R.layout.alert_dialog_number_entry, null);
		final EditText test3 = (EditText) textEntryView1.findViewById(R.id.ValueOfDialogEntryOfNumber);
		Cursor cu10 = db.rawQuery("SELECT * FROM  Attributes"
				+ " WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu10 != null) {
			while (cu10.moveToNext()) {
				String ActualValue = cu10.getString(cu10 .getColumnIndex("Value"));
				valueName = cu10.getString(cu10.getColumnIndex("Name"));
				test3.setText(ActualValue);
			}
		}
		cu10.close();
		new AlertDialog.Builder(Attributes.this)
				.setTitle(valueName)
				.setView(textEntryView1)
				.setPositiveButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
									// Assigns the field rather than a local, so the value outlives
									// this click.
									attValueNumberEntry = test3.getText().toString();
									
									Cursor cu11 = db.rawQuery("SELECT * FROM  Attributes"
											+ " WHERE _id='"
											+ IdOfAttributesPK + "'", null);
									String Regex = "", Hint = "";
									if (cu11 != null) {
										while (cu11.moveToNext()) {
											Regex = cu11.getString(cu11 .getColumnIndex("Regex"));
											Hint = cu11.getString(cu11 .getColumnIndex("Hint"));
											cu11.getString(cu11 .getColumnIndex("AttributeValue"));
										}
									}
									cu11.close();
									
									if (attValueNumberEntry.matches(Regex)) {
										
										if (attValueNumberEntry.trim()
												.length() == 0) {
											if (placeHolderValue.trim()
													.length() != 0
													&& !placeHolderValue
															.equalsIgnoreCase("null")) {
												attValueNumberEntry = placeHolderValue;
											} else {
												if (isRequired == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
													
												} else if (isRequesterEditable == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
													
												} else {
													attValueNumberEntry = "";
													
												}
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", "");
											db.update(
															"Attributes",
															dataToInsert1,
															"_id=?",
															new String[] { Long
																	.toString(IdOfAttributesPK) });
										} else {
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", attValueNumberEntry);
											db.update(
														"Attributes",
														dataToInsert1, "_id=?",
														new String[] { Long
																.toString(IdOfAttributesPK) });
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttributeValue", attValueNumberEntry);
										db.update("Attributes",
												dataToInsert1, "_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
									
											callLisyDataChanging();
											test3.setText("");
											
									
									} else {
										alertbox("Warning", Hint);
									}
								
								}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Call"),
						new DialogInterface.OnClickListener() {
							// Call runs the same validation and saving as Save. Dialing happens
							// only for a non-empty entry that passes Regex.
							public void onClick(DialogInterface dialog,int whichButton) {
									attValueNumberEntry = test3.getText().toString();
									
									Cursor cu11 = db.rawQuery("SELECT * FROM  Attributes"
											+ " WHERE _id='"
											+ IdOfAttributesPK + "'", null);
									String Regex = "", Hint = "";
									if (cu11 != null) {
										while (cu11.moveToNext()) {
											Regex = cu11.getString(cu11 .getColumnIndex("Regex"));
											Hint = cu11.getString(cu11 .getColumnIndex("Hint"));
											cu11.getString(cu11 .getColumnIndex("AttributeValue"));
										}
									}
									cu11.close();
									
									if (attValueNumberEntry.matches(Regex)) {
										
										if (attValueNumberEntry.trim()
												.length() == 0) {
											if (placeHolderValue.trim()
													.length() != 0
													&& !placeHolderValue
															.equalsIgnoreCase("null")) {
												attValueNumberEntry = placeHolderValue;
											} else {
												if (isRequired == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Required");
													
												} else if (isRequesterEditable == 1) {
													attValueNumberEntry = LanguageAndThemeHelper.getValue("Optional");
													
												} else {
													attValueNumberEntry = "";
													
												}
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", "");
											db.update(
															"Attributes",
															dataToInsert1,
															"_id=?",
															new String[] { Long
																	.toString(IdOfAttributesPK) });
										} else {
											// The number is saved after this block whether dialing
											// worked, permissions were missing or an exception was
											// thrown.
											PermissionHelper permissionHelper = null;
											try {
												permissionHelper = new PermissionHelper(Attributes.this, new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, 1);
												if (permissionHelper.checkPermission()) {
													// For example, an entry of 5551234 gives
													// "tel:5551234". ACTION_DIAL opens the dialer with
													// the number filled in; it does not place the call.
													String phoneNumberValue = "tel:" + attValueNumberEntry;
													Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
													startActivity(intent);
												} else
												{
													// When permissions are missing, nothing here dials
													// after the request, so the user has to press Call
													// again.
													permissionHelper.requestPermission();
												}
											}
											catch (Exception e){
												// Any exception from the permission check, the URI
												// or starting the dialer ends up here, and the toast
												// reports it as a number format error.
												Toast.makeText(Attributes.this ,LanguageAndThemeHelper.getValue("PhoneNumberFormateError"),Toast.LENGTH_LONG).show();
												e.printStackTrace();
											}
											ContentValues dataToInsert1 = new ContentValues();
											dataToInsert1.put("Value", attValueNumberEntry);
											db.update(
														"Attributes",
														dataToInsert1, "_id=?",
														new String[] { Long
																.toString(IdOfAttributesPK) });
										}
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("AttributeValue", attValueNumberEntry);
										db.update("Attributes",
												dataToInsert1, "_id=?",
												new String[] { Long
														.toString(IdOfAttributesPK) });
									
											callLisyDataChanging();
											test3.setText("");
											
									
									} else {
										alertbox("Warning", Hint);
									}
								
								}
						}).show();
	}
}
