package com.midatra.Consulting.custom.app.android.fine;

import android.app.ExpandableListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.PermissionHelper;
import org.json.JSONException;

/**
 * Handles the click on a child row of the attributes list: it reads the clicked
 * attribute from the database and opens the matching editor, list, grid,
 * attachment, location, address or web view.
 */
public class Attributes extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener {
	private int AttTypeID;
	int CounterMaxValue;
	int CounterMinValue;
	int ID;
	int IdOfAttributesPK;
	ActionItem ViewAttachedFile;
	ActionItem attacheFile;
	String filterkey;
	private int isRequesterEditable;
	int isRequesterVisible;
	private int isRequired;
	ActionItem removeAttachedFile;
	ActionItem saveToDocs;
	ActionItem showMyDocs;
	ActionItem takePhoto;
	MediaClass media = new MediaClass();
	SQLiteDatabase db = null;
	int ServiceIDPK = 0;
	String AttTypeValueTypeName = "";
	String Value = "";
	String textViewValueOfDialog;
	String valueName;
	int dataTypeID;
	QuickAction quickAction;
	int groupPosistion;
	int childPosition;
	String filePathValue;
	String originalName;
	String attName;
	String prefix;
	String ExtendedValue;
	boolean isInterCompany;
	int DIALOG_LIST;
	String placeHolderValue;
	String imagePath;
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList;
	int _isFiltered;
	String _attributesAlias;
	String filterAttributeAlias;
	int CounterStepValue;

	/**
	 * Opens the screen that matches the clicked attribute. Editable attributes branch on
	 * AttTypeValueTypeName, read-only ones on ReturnType. It always returns true, so the click
	 * counts as handled even when no row matches or no branch acts.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupsPosition, int childsPosition, long id) {
		groupPosistion = groupsPosition;
		childPosition = childsPosition;
		// The list row id is used as the Attributes _id. Integer.parseInt throws if the id is
		// outside int range.
		IdOfAttributesPK = Integer.parseInt("" + id);
		// The counters are reset so that a click whose row is not found keeps no values from the
		// previous click.
		CounterMaxValue = 0;
		CounterMinValue = 0;
		CounterStepValue = 0;

		Cursor model = db.rawQuery("SELECT * FROM Attributes WHERE _id='"
				+ IdOfAttributesPK + "'", null);
		if (model != null) {
			while (model.moveToNext()) {
				CounterMaxValue = model.getInt(model
						.getColumnIndex("CounterMaxValue"));
				CounterMinValue = model.getInt(model
						.getColumnIndex("CounterMinValue"));
				CounterStepValue = model.getInt(model
						.getColumnIndex("CounterStepValue"));
				// Concatenating with "" turns a SQL NULL into the text "null". That is why later
				// checks compare Definition and Value against "null". filePathValue, originalName
				// and the other plain getString reads can still be null.
				String Definition = ""
						+ model.getString(model
								.getColumnIndex("Definition"));
				dataTypeID = model.getInt(model
						.getColumnIndex("FormatCategoryID"));
				textViewValueOfDialog = model.getString(model
						.getColumnIndex("Name"));
				valueName = textViewValueOfDialog;
				isRequesterEditable = model.getInt(model
						.getColumnIndex("IsRequesterEditable"));
				boolean isRequesterEdit = false;
				if (isRequesterEditable == 1) {
					isRequesterEdit = true;
				}

				// Stored before branching so the screen opened below can read the flag. commit()
				// writes synchronously.
				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putBoolean("IsRequesterEditableForRec", isRequesterEdit)
						.commit();


				isRequesterVisible = model.getInt(model
						.getColumnIndex("IsRequesterVisible"));
				isRequired = model.getInt(model
						.getColumnIndex("IsRequired"));
				Value = "" + model.getString(model.getColumnIndex("Value"));
				placeHolderValue = ""
						+ model.getString(model
								.getColumnIndex("PlaceHolder"));
				ExtendedValue = ""
						+ model.getString(model
								.getColumnIndex("ExtendedValue"));
				int IsListLoaded = model.getInt(model
						.getColumnIndex("IsListLoaded"));
				AttTypeValueTypeName = model.getString(model
						.getColumnIndex("AttTypeValueTypeName"));
				String ReturnType = model.getString(model
						.getColumnIndex("ReturnType"));
				AttTypeID = model.getInt(model
						.getColumnIndex("AttTypeID"));
				filePathValue = model.getString(model.getColumnIndex("Value"));
				originalName = model.getString(model.getColumnIndex("AttributeValue"));
				prefix = model.getString(model.getColumnIndex("Prefix"));
				attName = model.getString(model.getColumnIndex("Name"));
				ID = model.getInt(model.getColumnIndex("ID"));
				if (isRequesterEditable == 1) {
					if (AttTypeValueTypeName.equalsIgnoreCase("Record")) {
						try {
							// An empty or "null" value means no record is stored yet, so the
							// record structure is fetched instead of decoded.
							if (Value.trim().length() != 0
									&& !Value.equalsIgnoreCase("null")) {
								// the record value is stored as Base64-encoded JSON
								byte[] result = Base64.decode(Value
										.getBytes(), Base64.NO_WRAP);
								// Decodes with the platform default charset.
								String valueOfDecodedBytes = new String(result);
								// If this throws JSONException, the catch below skips
								// startActivity, so no record screen opens in edit mode.
								attributeTypeRecordAttributeList
										.examineJSONFileForAttriputes(
												valueOfDecodedBytes,
												IdOfAttributesPK, ServiceIDPK,
												false, 0, false);
								Intent intent = new Intent(Attributes.this,
										AttributesOfRecords.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", true);
								bundle.putInt("AttributesIDPK",
										IdOfAttributesPK);
								bundle.putInt("ServiceID", ServiceIDPK);
								bundle.putString("Title",textViewValueOfDialog);
								bundle.putInt("IsAsRecordSet", 0);
								// IntercompanyID is only put for inter-company services and falls
								// back to 0 when the preference is unset.
								if (isInterCompany) {
									int companyServiceID = PreferenceManager
											.getDefaultSharedPreferences(
													Attributes.this).getInt(
													"intercompanyServiceID", 0);
									bundle.putInt("IntercompanyID",
											companyServiceID);
								}
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										true, false, 0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else if (AttTypeValueTypeName
							.equalsIgnoreCase("RecordSet")) {

						// An unloaded record set is fetched first. dataTypeID 3 is passed through,
						// and every other type is fetched as 0.
						if (IsListLoaded == 0) {
							if (dataTypeID == 3) {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										isRequesterEdit, true, 3);
							} else {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										isRequesterEdit, true, 0);
							}
						} else {
							try {
								if (dataTypeID == 3) {
									Intent intent = new Intent(Attributes.this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									// Only the dataTypeID 3 screen gets ImagePath and opens with
									// edit mode off.
									bundle.putString("ImagePath", imagePath);
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putInt("returnValueType", 3);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									Intent intent = new Intent(Attributes.this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();

									boolean isRequesterEditablebool = false;
									if (isRequesterEditable == 1) {
										isRequesterEditablebool = true;
									}

									bundle.putBoolean("isEditMode", isRequesterEditablebool);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					} else if (AttTypeValueTypeName.equalsIgnoreCase("List")) {
						// dataTypeID 0, 1 and 2 are exclusive here. The dataTypeID 3 check below
						// is a separate if.
						if (dataTypeID == 0) {
							media.setAttributesID(IdOfAttributesPK);
							_isFiltered = model.getInt(model
									.getColumnIndex("IsFiltered"));
							_attributesAlias = model.getString(model
									.getColumnIndex("Alias"));
							if (_isFiltered == 1) {
								// A NULL FilterAttributeAlias becomes "null", which then goes into
								// the alias query as that text.
								filterAttributeAlias = ""
										+ model.getString(model
												.getColumnIndex("FilterAttributeAlias"));
								Cursor cu3 = db
										.rawQuery(
												"SELECT * FROM  Attributes WHERE Alias=?",
												new String[] { filterAttributeAlias });
								if (cu3 != null) {
									// For List and location attributes the filter key comes from
									// ExtendedValue, otherwise from Value. If several rows share
									// the alias, the last one wins. If none matches, filterkey
									// keeps its earlier value.
									while (cu3.moveToNext()) {
										String AttTypeValueTypeNamecu3 = cu3
												.getString(cu3
														.getColumnIndex("AttTypeValueTypeName"));
										if (AttTypeValueTypeNamecu3
												.equalsIgnoreCase("List")
												|| AttTypeValueTypeNamecu3
														.equalsIgnoreCase("location")) {
											filterkey = cu3.getString(cu3
													.getColumnIndex("ExtendedValue"));
										} else {
											filterkey = cu3.getString(cu3
													.getColumnIndex("Value"));
										}
									}
								}
								// A filtered list is always reloaded, because its contents depend
								// on the current filter key.
								showProgressBar();
							} else {
								// An IsFiltered value other than 0 or 1 also leads to the dialog,
								// even when the list is not loaded.
								if (IsListLoaded == 0 && _isFiltered == 0) {

									showProgressBar();
								} else {
									ShowDialogAlertForCustomeList();
								}
							}
						} else if (dataTypeID == 2) {
							try {
								// A non-empty Definition means the list is already described
								// locally. Otherwise it is fetched first, keeping the return type.
								if (Definition.trim().length() != 0
										&& !Definition.equalsIgnoreCase("null")) {
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putInt("returnValueType", 2);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									showProgressBarForGetAttributeTypeRecordAttributeList(
											false, true, 2);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (dataTypeID == 1) {
							try {
								if (Definition.trim().length() != 0
										&& !Definition.equalsIgnoreCase("null")) {
									Intent intent = new Intent(this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putInt("returnValueType", 1);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									showProgressBarForGetAttributeTypeRecordAttributeList(
											false, true, 1);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (dataTypeID == 3) {
							media.setAttributesID(IdOfAttributesPK);
							_isFiltered = model.getInt(model
									.getColumnIndex("IsFiltered"));
							// Same filter lookup as for dataTypeID 0, but _attributesAlias is not
							// read and the standard DIALOG_LIST dialog is shown.
							if (_isFiltered == 1) {
								filterAttributeAlias = ""
										+ model.getString(model
												.getColumnIndex("FilterAttributeAlias"));
								Cursor cu3 = db
										.rawQuery(
												"SELECT * FROM  Attributes WHERE Alias=?",
												new String[] { filterAttributeAlias });
								if (cu3 != null) {
									while (cu3.moveToNext()) {
										String AttTypeValueTypeNamecu3 = cu3
												.getString(cu3
														.getColumnIndex("AttTypeValueTypeName"));
										if (AttTypeValueTypeNamecu3
												.equalsIgnoreCase("List")
												|| AttTypeValueTypeNamecu3
														.equalsIgnoreCase("location")) {
											filterkey = cu3.getString(cu3
													.getColumnIndex("ExtendedValue"));
										} else {
											filterkey = cu3.getString(cu3
													.getColumnIndex("Value"));

										}
									}
								}
								showProgressBar();
							} else {
								if (IsListLoaded == 0 && _isFiltered == 0) {
									showProgressBar();
								} else {
									showDialog(DIALOG_LIST);
								}
							}

						}

					} else if (AttTypeValueTypeName.equalsIgnoreCase("Grid")) {
						getGridShowProgressBar(AttTypeID, textViewValueOfDialog);

					} else if (AttTypeValueTypeName
							.equalsIgnoreCase("Attachment")) {

						declirationPupupDialog(true);
						quickAction.addActionItem(attacheFile);
						// Taking a photo is only offered when dataTypeID is not 0.
						if (dataTypeID != 0) {
							quickAction.addActionItem(takePhoto);
						}
						quickAction.addActionItem(showMyDocs);
						// View and save are offered only when Value and ExtendedValue are
						// non-empty and equal ignoring case. Remove is offered whenever Value is
						// non-empty.
						if (Value.equalsIgnoreCase(ExtendedValue)
								&& Value.length() != 0
								&& ExtendedValue.length() != 0) {
							quickAction.addActionItem(ViewAttachedFile);
							quickAction.addActionItem(saveToDocs);
						}
						if (Value.length() != 0) {
							quickAction.addActionItem(removeAttachedFile);
						}
						setOnActionListnerForPopup(true);
						quickAction.show(v);
					} else if (AttTypeValueTypeName
							.equalsIgnoreCase("location")) {
						Intent intentToLunchMap = new Intent(Attributes.this,
								ActroidMapsActivity.class);
						Bundle bundle = new Bundle();
						try {
							String extendedValue = ExtendedValue;
							String locationValue = Value;
							// ExtendedValue is preferred when it holds a comma and Value is
							// non-empty. The split is at the first comma, so "48.2,16.3" gives
							// lati 48.2 and long 16.3. A text such as "1,2,3" leaves "2,3" for the
							// longitude, which fails to parse and falls back to 0, 0.
							if (extendedValue.contains(",")
									&& extendedValue.trim().length() != 0
									&& locationValue.trim().length() != 0) {
								int comaPosition = extendedValue.indexOf(",");
								String latitude = extendedValue.substring(0,
										comaPosition);
								String longitude = extendedValue.substring(
										comaPosition + 1, extendedValue.length());
								bundle.putDouble("lati", Double
										.parseDouble(latitude));
								bundle.putDouble("long", Double
										.parseDouble(longitude));
							} else if (locationValue.contains(",")
									&& locationValue.trim().length() != 0) {
								int comaPosition = locationValue.indexOf(",");
								String latitude = locationValue.substring(0,
										comaPosition);
								String longitude = locationValue.substring(
										comaPosition + 1, locationValue.length());
								bundle.putDouble("lati", Double
										.parseDouble(latitude));
								bundle.putDouble("long", Double
										.parseDouble(longitude));
							} else if (locationValue.contains(",")
									&& locationValue.trim().length() != 0) {
								int comaPosition = locationValue.indexOf(",");
								String latitude = locationValue.substring(0,
										comaPosition);
								String longitude = locationValue.substring(
										comaPosition + 1, locationValue.length());
								bundle.putDouble("lati", Double
										.parseDouble(latitude));
								bundle.putDouble("long", Double
										.parseDouble(longitude));
							} else {
								// Without a usable "lat,long" pair the map opens at 0, 0.
								bundle.putDouble("lati", 0);
								bundle.putDouble("long", 0);
							}
						} catch (Exception e) {
							// Any parse failure also sends 0, 0 rather than skipping the map.
							bundle.putDouble("lati", 0);
							bundle.putDouble("long", 0);
						}
						bundle.putInt("AttID_PK", IdOfAttributesPK);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);

					} else if (AttTypeValueTypeName.equalsIgnoreCase("Address")) {
						try {
							// Any exception from opening the address shows the URL format message
							// instead of ending the click.
							showInWebBrowser(Value);
						} catch (Exception e) {
							Toast.makeText(this,
									LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG)
									.show();
							e.printStackTrace();
						}

					} else {

						onAttributeTypeSimpleClicked();


					}
				} else {
					// Read-only attributes are dispatched on ReturnType instead of
					// AttTypeValueTypeName.
					if (ReturnType.equalsIgnoreCase("Record")) {

						if (Value.trim().length() != 0
								&& !Value.equalsIgnoreCase("null")) {
							byte[] result = Base64.decode(Value
									.getBytes(), Base64.NO_WRAP);
							String valueOfDecodedBytes = new String(result);
							// Unlike the editable branch, a JSONException here is only logged and
							// the record screen still opens.
							try {
								attributeTypeRecordAttributeList
										.examineJSONFileForAttriputes(
												valueOfDecodedBytes,
												IdOfAttributesPK, ServiceIDPK,
												false, 0, false);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Intent intent = new Intent(Attributes.this,
									AttributesOfRecords.class);
							Bundle bundle = new Bundle();
							// The read-only record screen never gets edit mode, whatever
							// IsRequesterEditable says.
							bundle.putBoolean("isEditMode", false);
							bundle.putInt("AttributesIDPK", IdOfAttributesPK);
							bundle.putInt("ServiceID", ServiceIDPK);
							bundle.putString("Title",textViewValueOfDialog);
							if (isInterCompany) {
								int companyServiceID = PreferenceManager
										.getDefaultSharedPreferences(
												Attributes.this).getInt(
												"intercompanyServiceID", 0);
								bundle.putInt("IntercompanyID", companyServiceID);
							}
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							showProgressBarForGetAttributeTypeRecordAttributeList(
									false, false, 0);
						}

					} else if (ReturnType.equalsIgnoreCase("RecordSet")) {

						// Same load-first rule as the editable record set, but the opened screens
						// are always read-only.
						if (IsListLoaded == 0) {
							if (dataTypeID == 3) {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										isRequesterEdit, true, 3);
							} else {
								showProgressBarForGetAttributeTypeRecordAttributeList(
										isRequesterEdit, true, 0);
							}
						} else {
							try {
								if (dataTypeID == 3) {
									Intent intent = new Intent(Attributes.this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putString("ImagePath", imagePath);
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putInt("returnValueType", 3);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									Intent intent = new Intent(Attributes.this,
											RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK",
											IdOfAttributesPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("ServiceID", ServiceIDPK);
									intent.putExtras(bundle);
									startActivity(intent);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					} else {

						if (AttTypeValueTypeName.equalsIgnoreCase("location")) {
							Intent intentToLunchMap = new Intent(Attributes.this,
									ActroidMapsActivity.class);
							Bundle bundle = new Bundle();
							try {
								String extendedValue = ExtendedValue;
								String locationValue = Value;
								if (extendedValue.contains(",")
										&& extendedValue.trim().length() != 0
										&& locationValue.trim().length() != 0) {
									int comaPosition = extendedValue.indexOf(",");
									String latitude = extendedValue.substring(0,
											comaPosition);
									String longitude = extendedValue.substring(
											comaPosition + 1, extendedValue
													.length());
									bundle.putDouble("lati", Double
											.parseDouble(latitude));
									bundle.putDouble("long", Double
											.parseDouble(longitude));
								} else if (locationValue.contains(",")
										&& locationValue.trim().length() != 0) {
									int comaPosition = locationValue.indexOf(",");
									String latitude = locationValue.substring(0,
											comaPosition);
									String longitude = locationValue.substring(
											comaPosition + 1, locationValue
													.length());
									bundle.putDouble("lati", Double
											.parseDouble(latitude));
									bundle.putDouble("long", Double
											.parseDouble(longitude));
								} else {
									bundle.putDouble("lati", 0);
									bundle.putDouble("long", 0);
								}
							} catch (Exception e) {
								bundle.putDouble("lati", 0);
								bundle.putDouble("long", 0);
							}
							bundle.putInt("AttID_PK", IdOfAttributesPK);
							// Only the read-only map gets an explicit isEditMode. The editable map
							// call sets none.
							bundle.putBoolean("isEditMode", false);
							intentToLunchMap.putExtras(bundle);
							startActivity(intentToLunchMap);

						} else {
							// A read-only attachment is only opened when a file is present.
							// Otherwise the click does nothing.
							if (ReturnType.equalsIgnoreCase("Attachment")) {
								if (Value.equalsIgnoreCase(ExtendedValue)
										&& Value.length() != 0
										&& ExtendedValue.length() != 0) {
									viewAttachedFile(true);
								}

							} else {
								if (dataTypeID == 7) {
									// An empty Value for dataTypeID 7, 9 or 12 does nothing.
									if (Value.trim().length() != 0) {
										try {
											showInWebBrowser(Value);

										} catch (Exception e) {
											Toast
													.makeText(
															this,
															LanguageAndThemeHelper
																	.getValue("URLFormateError"),
															Toast.LENGTH_LONG)
													.show();
											e.printStackTrace();
										}
									}
								} else if (dataTypeID == 12) {
									if (Value.trim().length() != 0) {
										try {

											// The permission check covers CALL_PHONE, both
											// location permissions and CAMERA, with request code
											// 2. When any of them is missing, only the request is
											// made, and the dialer is not started in this call.
											PermissionHelper permissionHelper = new PermissionHelper(Attributes.this, new String[]{
													android.Manifest.permission.CALL_PHONE,
													android.Manifest.permission.ACCESS_COARSE_LOCATION,
													android.Manifest.permission.ACCESS_FINE_LOCATION,
													android.Manifest.permission.CAMERA
											}, 2);
											if (permissionHelper.checkPermission()) {
												// ACTION_DIAL with a tel: URI fills in the number in
												// the dialer without placing the call. Value is used
												// as stored, without reformatting.
												String phoneNumberValue = "tel:" + Value;
												Intent intent = new Intent(
														Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
												startActivity(intent);
											} else {
												permissionHelper.requestPermission();
											}

										} catch (Exception e) {
											Toast
													.makeText(
															Attributes.this,
															LanguageAndThemeHelper
																	.getValue("PhoneNumberFormateError"),
															Toast.LENGTH_LONG)
													.show();
											e.printStackTrace();
										}
									}
								}

								else if (dataTypeID == 8) {
									Intent intent = new Intent(Attributes.this,
											WebViewAvtivity.class);
									Bundle bundle = new Bundle();
									// dataTypeID 8 is shown as HTML in a web view even when Value
									// is empty.
									bundle.putString("htmlContant", Value);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putBoolean("isHtml", true);
									intent.putExtras(bundle);
									startActivity(intent);
								} else if (dataTypeID == 9) {
									if (Value.trim().length() != 0) {
										try {
											showInWebBrowser(Value);
										} catch (Exception e) {
											Toast
													.makeText(
															this,
															LanguageAndThemeHelper
																	.getValue("URLFormateError"),
															Toast.LENGTH_LONG)
													.show();
											e.printStackTrace();
										}
									}
								} else {
									// Only read-only lists with dataTypeID 1 or 2 open anything.
									// Other list types, and dataTypeID 0, do nothing here.
									if (ReturnType.equalsIgnoreCase("List")
											&& dataTypeID != 0) {
										if (dataTypeID == 2) {
											try {
												// Same Definition rule as for editable lists:
												// described lists open directly, and others are
												// fetched first with their return type.
												if (Definition.trim().length() != 0
														&& !Definition
																.equalsIgnoreCase("null")) {
													Intent intent = new Intent(
															this,
															RecordSetAttribute.class);
													Bundle bundle = new Bundle();
													bundle.putBoolean(
															"isEditMode", false);
													bundle.putInt(
															"AttributesIDPK",
															IdOfAttributesPK);
													bundle.putString(
															"Title",textViewValueOfDialog);
													bundle.putInt("ServiceID",
															ServiceIDPK);
													bundle
															.putInt(
																	"returnValueType",
																	2);
													intent.putExtras(bundle);
													startActivity(intent);
												} else {
													showProgressBarForGetAttributeTypeRecordAttributeList(
															false, true, 2);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else if (dataTypeID == 1) {
											try {
												if (Definition.trim().length() != 0
														&& !Definition
																.equalsIgnoreCase("null")) {
													Intent intent = new Intent(
															this,
															RecordSetAttribute.class);
													Bundle bundle = new Bundle();
													bundle.putBoolean(
															"isEditMode", false);
													bundle.putInt(
															"AttributesIDPK",
															IdOfAttributesPK);
													bundle.putString(
															"Title",textViewValueOfDialog);
													bundle.putInt("ServiceID",
															ServiceIDPK);
													bundle
															.putInt(
																	"returnValueType",
																	1);
													intent.putExtras(bundle);
													startActivity(intent);
												} else {
													showProgressBarForGetAttributeTypeRecordAttributeList(
															false, true, 1);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}

							}

						}

					}

				}
			}

		}
		return true;
	}

}
