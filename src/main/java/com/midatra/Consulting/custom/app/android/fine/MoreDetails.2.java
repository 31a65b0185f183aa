package com.midatra.Consulting.custom.app.android.fine;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.json.JSONException;

public class MoreDetails extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener, View.OnTouchListener,
		ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
	SQLiteDatabase db = null;
	Cursor model = null;

	ProgressDialog myProgressDialog = null;


	boolean attributesStatus = false;
	String imagePath = "";
	String description = "";


	QuickAction quickAction = null;

	ActionItem ViewAttachedFile, saveToDocs;
	String filePathValue = "";
	String originalName = "";
	String attName = "";
	int _id;
	int ID;
	int dataTypeID;
	boolean isInterCompany = false;
	String prefix = "";
	TextView noRecords = null;
	TextView descriptionEDT = null;
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;
	String name = "";


	MySimpleCursorTreeAdapter mscta = null;
	Cursor groupCursor = null;
	int ServiceIDPK = 0;
	int AttTypeID;
	int mGroupIdColumnIndex = 0;
	int groupPosistion = -1;
	int childPosition = -1;
	int methodsCounter;

	final int DATE_DIALOG_ID = 3;
	final int TIME_DIALOG_ID = 5;
	final int DIALOG_TEXT_ENTRY = 1;
	final int DIALOG_NUMBER_ENTRY = 2;
	final int DIALOG_TEXT_FREE_ENTRY = 4;
	final int SHOE_DOCS_DIALOG = 6;


	ImageView imageToShowIfFolio = null;
	boolean fileRetrievingStatus;
	Drawable serviceImage = null;
	boolean isInterCompanyRequestable = false;
	int getOrient = 0;
	ImageLoaderBackGround imageLoaderBackGround = null;
	ImageView Background_ImagView = null;
	String _backgroundLandscape = "";
	String _backgroundPortrate = "";

	public MoreDetails() {
	}

	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {

			// These local action items shadow the fields of the same name, and they are the ones
			// added at the quick action below. A new QuickAction is built on every click, so items
			// never pile up across clicks.
			ActionItem ViewAttachedFile = new ActionItem(
					1,
					LanguageAndThemeHelper.getValue("View"), getResources()
					.getDrawable(R.drawable.menu_view));
			ActionItem saveToDocs = new ActionItem(
					2,
					LanguageAndThemeHelper.getValue("ToDocs"), getResources()
					.getDrawable(R.drawable.icon_save_quic_action));

			quickAction = new QuickAction(MoreDetails.this, 0);

			quickAction
					.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
						@Override
						public void onItemClick(QuickAction source, int pos,
												int actionId) {

							// Action ids 1 and 2 must match the ids given to the two ActionItems
							// above.
							if (actionId == 1) {
								viewAttachedFile();
							} else if (actionId == 2) {
								// When isFileLoaded accepts the path, the file is copied from
								// GetFilsPath; otherwise downloadeToDocs runs instead.
								if (isFileLoaded(filePathValue)) {
									toDoCopy(GetFilsPath(filePathValue));
								} else {
									downloadeToDocs();
								}
							}
						}
					});



			Cursor model = db.rawQuery(
					"SELECT * FROM AttributesOfDeatails WHERE _id='" + id
							+ "'", null);
			// This local _id shadows the field of the same name, so the field that handler7 reads
			// is not changed by this click. The Attachment branch later overwrites the local from
			// the cursor.
			int _id = Integer.parseInt("" + id);

			if (model != null) {
				while (model.moveToNext()) {
					// Prefixing with "" turns a NULL column into the text "null", which is why the
					// checks below reject "null" as well as the empty string.
					String extendedValue = ""
							+ model.getString(model
							.getColumnIndex("ExtendedValue"));

					name = "" + model.getString(model.getColumnIndex("Name"));
					AttTypeID = model.getInt(model
							.getColumnIndex("AttTypeID"));
					String AttributeValue = ""
							+ model.getString(model
							.getColumnIndex("AttributeValue"));
					String value = ""
							+ model.getString(model.getColumnIndex("Value"));

					String ReturnType = ""
							+ model.getString(model
							.getColumnIndex("ReturnType"));

					dataTypeID = model.getInt(model
							.getColumnIndex("FormatCategoryID"));
					prefix = ""
							+ model.getString(model
							.getColumnIndex("Prefix"));

					// ReturnType is tested first. The FormatCategoryID branches 7, 8 and 9 run
					// only when ReturnType is none of Record, RecordSet or Attachment.
					if (ReturnType.equalsIgnoreCase("Record")) {
						// A stored value is decoded and parsed here before the screen opens. An
						// empty or "null" value goes to the progress path instead, and nothing is
						// opened from this branch.
						if (AttributeValue.trim().length() != 0
								&& !AttributeValue
								.equalsIgnoreCase("null")) {
							try {
								byte[] result = Base64.decode(
										AttributeValue.getBytes(),
										Base64.NO_WRAP);
								// The decoded bytes become a String in the platform default
								// charset.
								String valueOfDecodedBytes = new String(
										result);
								// -90 is passed both here and as ServiceID in the bundle, so the
								// parser and the opened screen get the same value.
								attributeTypeRecordAttributeList
										.examineJSONFileForAttriputes(
												valueOfDecodedBytes, _id, -90,
												false, 0, false);

							} catch (JSONException e) {
								e.printStackTrace();
							}

							Intent intent = new Intent(MoreDetails.this,
									AttributesOfRecords.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", false);
							bundle.putInt("AttributesIDPK", _id);
							bundle.putInt("ServiceID", -90);
							bundle.putString("Title", name);
							// The id is read from default shared preferences and falls back to 0
							// if it was never stored. It is only added for intercompany records.
							if (isInterCompany == true) {
								SharedPreferences interCompanyPerf = PreferenceManager
										.getDefaultSharedPreferences(MoreDetails.this);
								int companyServiceID = interCompanyPerf
										.getInt("intercompanyServiceID", 0);
								bundle.putInt("IntercompanyID",
										companyServiceID);
							}
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							showProgressBarForGetAttributeTypeRecordAttributeList(
									false, false);
						}
					} else if (ReturnType.equalsIgnoreCase("RecordSet")) {

						// Here the screen opens even when AttributeValue is empty; only the decode
						// is skipped. A bad Base64 string throws IllegalArgumentException, which
						// is caught below, and then no screen opens.
						try {
							if (AttributeValue.trim().length() != 0
									&& !AttributeValue
									.equalsIgnoreCase("null")) {
								byte[] result = Base64.decode(
										AttributeValue.getBytes(),
										Base64.NO_WRAP);

								String valueOfDecodedBytes = new String(
										result);

								attributeTypeRecordAttributeList
										.examineJSONFileForRecordSerAttributes(
												valueOfDecodedBytes, _id, -90,
												false);
							}
							// Only FormatCategoryID 3 also sends an empty ImagePath and
							// returnValueType.
							if (dataTypeID == 3) {
								Intent intent = new Intent(MoreDetails.this,
										RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putString("ImagePath", "");
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", _id);
								bundle.putString("Title", name);
								bundle.putInt("ServiceID", -90);
								bundle.putInt("returnValueType", dataTypeID);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								Intent intent = new Intent(MoreDetails.this,
										RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", _id);
								bundle.putString("Title", name);
								bundle.putInt("ServiceID", -90);
								intent.putExtras(bundle);
								startActivity(intent);

							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else if (ReturnType.equalsIgnoreCase("Attachment")) {
						// Makeing a decision should we show quic action or not
						// by dealing with Attachment file path value in
						// database.
						if (extendedValue.equalsIgnoreCase(AttributeValue)
								&& !AttributeValue.equals("")
								&& !extendedValue.equals("")
								&& !extendedValue.equalsIgnoreCase("null")
								&& !AttributeValue.equalsIgnoreCase("null")) {

							// These fields keep the chosen attachment for the view, copy and
							// download calls made from the quick action.
							filePathValue = AttributeValue;
							originalName = model.getString(model
									.getColumnIndex("Value"));

							attName = model.getString(model
									.getColumnIndex("Name"));
							ID = model.getInt(model.getColumnIndex("ID"));
							_id = model.getInt(model
									.getColumnIndex("_id"));
							if (!filePathValue.equalsIgnoreCase("")
									&& !filePathValue
									.equalsIgnoreCase("null")
									&& filePathValue.length() >= 1) {
								quickAction.addActionItem(ViewAttachedFile);

								quickAction.addActionItem(saveToDocs);

								quickAction.show(view);
							}
						}



					}

					else if (dataTypeID == 7) {
						if (value.trim().length() != 0) {
							try {
								showInWebBrowser(value);
							} catch (Exception e) {
								Toast.makeText(
										MoreDetails.this,
										LanguageAndThemeHelper
												.getValue("URLFormateError"),
										Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}
					} else if (dataTypeID == 8) {
						// Type 8 hands Value to the web view as HTML, even when it is empty.
						Intent intent = new Intent(MoreDetails.this,
								WebViewAvtivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("htmlContant", value);
						bundle.putString("Title", name);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);
					} else if (dataTypeID == 9) {

						if (value.trim().length() != 0) {
							try {
								showInWebBrowser(value);
							} catch (Exception e) {
								Toast.makeText(
										MoreDetails.this,
										LanguageAndThemeHelper
												.getValue("URLFormateError"),
										Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}
					}
				}

			}
			model.close();

		}

	};

	boolean getRecordStatus = false;
	/**
	 * This handler reads isEditMode and isAsSet from the message data. It opens
	 * AttributesOfRecords only when the fetch succeeded and the result is not a set, using the _id
	 * and name fields. A set result opens nothing here.
	 */
	private Handler handler7 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			boolean isEditMode = msg.getData().getBoolean("isEditMode");
			boolean isAsSet = msg.getData().getBoolean("isAsSet");

			// The dialog is dismissed before the branch, so it closes on both success and failure.
			myProgressDialog.dismiss();
			if (getRecordStatus) {

				if (!isAsSet) {
					Intent intent = new Intent(MoreDetails.this,
							AttributesOfRecords.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isEditMode", isEditMode);
					bundle.putInt("AttributesIDPK", _id);
					bundle.putInt("ServiceID", -90);
					bundle.putString("Title", name);
					if (isInterCompany == true) {
						SharedPreferences interCompanyPerf = PreferenceManager
								.getDefaultSharedPreferences(MoreDetails.this);
						int companyServiceID = interCompanyPerf.getInt(
								"intercompanyServiceID", 0);
						bundle.putInt("IntercompanyID", companyServiceID);
					}
					intent.putExtras(bundle);
					startActivity(intent);
				}

			} else {

				Toast.makeText(MoreDetails.this,
						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG).show();

			}

		}

	};

	/**
	 * This handler reports fileRetrievingStatus to the user once the progress dialog is closed.
	 */
	private Handler handler6 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();

			if (!fileRetrievingStatus) {

				Toast.makeText(
						MoreDetails.this,
						LanguageAndThemeHelper
								.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(
						MoreDetails.this,
						LanguageAndThemeHelper
								.getValue("AddedToIN4MSG"),
						Toast.LENGTH_SHORT).show();

			}

		}

	};

	/**
	 * This handler builds the list after loading. The header goes in only when the image or the
	 * description is shown.
	 */
	private Handler handler3 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();
			checkGroupVisibilty();

			LayoutInflater mixLayout = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View footerView = mixLayout.inflate(R.layout.list_header, null,
					false);


			imageToShowIfFolio = (ImageView) footerView
					.findViewById(R.id.imageToShowIfFolio);
			descriptionEDT = (TextView) footerView
					.findViewById(R.id.descriptionEDT);

			int footerVisibiltyCounter = 0;

			imageToShowIfFolio.setOnClickListener(MoreDetails.this);

			if (!(serviceImage == null)) {
				if (imagePath.trim().length() != 0
						&& !imagePath.equalsIgnoreCase("null")
						&& !imagePath.equalsIgnoreCase(null)) {
					footerVisibiltyCounter++;
					Bitmap bitmap;
					// This cast assumes serviceImage is a BitmapDrawable.
					bitmap = ((BitmapDrawable) serviceImage).getBitmap();
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					// Compress the bitmap.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					byte[] bitmapdata = stream.toByteArray();
					// The file name is fixed, so each run rewrites temp2.png: createNewFile is a
					// no-op if the file exists, and FileOutputStream truncates it. A write error
					// is only logged, and the image is shown anyway.
					File file2 = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ ".IN4ActRoidFolders/temp2.png");
					try {
						file2.createNewFile();
						FileOutputStream fo = new FileOutputStream(file2);
						fo.write(bitmapdata);
					} catch (IOException e) {
						e.printStackTrace();
					}
					imageToShowIfFolio.setVisibility(View.VISIBLE);
					imageToShowIfFolio.setImageDrawable(serviceImage);

				}
			}
			if (description.trim().length() != 0
					&& !description.equalsIgnoreCase("null")
					&& !description.equalsIgnoreCase(null)) {
				footerVisibiltyCounter++;
				descriptionEDT.setVisibility(View.VISIBLE);
				String htmlCode;
				String title = "";
				String message = "";
				String note = "";
				// Splitting on carriage return gives the title from the first line, the message
				// from the second, and the grey note from the rest. For example, "A\rB\rC\rD"
				// gives title A, message B and note "C<br/>D<br/>".
				String[] str = description.split("\r");
				for (int i = 0; i < str.length; i++) {
					if (i == 0) {
						title = str[0];
					} else if (i == 1) {
						message = str[1];
					} else {
						note += str[i] + "<br/>";
					}
				}
				htmlCode = "<div>"
						+ "<h2>"
						+ "<b>"
						+ title
						+ "</b>"
						+ "</h2>"
						+ "<h4>"
						+ message
						+ "</h4>"
						+ "<h4><font  color=\"#c5c5c5\">"
						+ note
						+ "</font>"
						+ "</h4>"
						+ " </div>";
				// Html.fromHtml means markup inside the description is rendered, not shown as
				// text.
				descriptionEDT.setText(Html.fromHtml(htmlCode));

			} else {
				descriptionEDT.setVisibility(View.GONE);
				descriptionEDT.setText(description);
			}



			if (footerVisibiltyCounter != 0) {
				// The header is added before setListAdapter below. On older Android releases,
				// adding a header after the adapter is set throws IllegalStateException.
				getExpandableListView().addHeaderView(footerView);
			}

			groupCursor = getAllGroups(db, 0);
			mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
			mscta = new MySimpleCursorTreeAdapter(MoreDetails.this,
					groupCursor, R.layout.expandable_list_group_compose_att,
					new String[] { "AttGroupName" }, new int[] { R.id.txtHeader },
					R.layout.expandablelist_child_compose_att_group, new String[] {
					"Name", "AttributeValue" }, new int[] {
					R.id.textName, R.id.textValue });

			setListAdapter(mscta);

			getExpandableListView().setGroupIndicator(null);

			// Every group is expanded here, and the collapse listener below re-expands any group
			// the user collapses, so groups stay open.
			for(int i=0; i < getExpandableListAdapter().getGroupCount(); i++){

				getExpandableListView().expandGroup(i);
			}

			getExpandableListView().setSelectedChild(groupPosistion, childPosition, false);

			getExpandableListView()
					.setOnGroupCollapseListener(
							new ExpandableListView.OnGroupCollapseListener() {
								@Override
								public void onGroupCollapse(int groupPosition) {
									getExpandableListView().expandGroup(
											groupPosition);
								}
							});

			// getCount includes header views, so a header on its own clears the NoRecords text.
			if (getExpandableListView().getCount() == 0) {
				noRecords.setText(LanguageAndThemeHelper
						.getValue("NoRecords"));
			} else {
				noRecords.setText("");
			}


			if (!attributesStatus) {
				Toast.makeText(MoreDetails.this, LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG).show();
			}

		}

	};

	String Value = "";
	private Handler handler5 = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();



			if (!fileRetrievingStatus) {

				Toast.makeText(
						MoreDetails.this,
						LanguageAndThemeHelper
								.getValue("RetrievingFileErrorMSG"),
						Toast.LENGTH_SHORT).show();

			}
		}

	};


	String textViewValueOfDialog = "";
	int IdOfAttributesPK;
	/**
	 * After a successful fetch this handler opens RecordSetAttribute for sets or
	 * AttributesOfRecords otherwise, then sets IsListLoaded to 1. The update still runs when the
	 * set branch caught an exception.
	 */
	private Handler handlerMoreDetails = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			boolean isEditMode = msg.getData().getBoolean("isEditMode");
			boolean isAsSet = msg.getData().getBoolean("isAsSet");
			int formateCategoryToHandleList = msg.getData().getInt(
					"formateCategoryToHandleList");

			myProgressDialog.dismiss();
			if (getRecordStatus) {

				if (isAsSet) {
					try {
						if (Value.trim().length() != 0
								&& !Value.equalsIgnoreCase("null")) {
							byte[] result = Base64.decode(Value.getBytes(),
									Base64.NO_WRAP);

							String valueOfDecodedBytes = new String(result);
							attributeTypeRecordAttributeList
									.examineJSONFileForRecordSerAttributes(
											valueOfDecodedBytes,
											IdOfAttributesPK, ServiceIDPK, false);
						}
						if (dataTypeID == 3) {
							Intent intent = new Intent(MoreDetails.this,
									RecordSetAttribute.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", false);
							bundle.putString("ImagePath", imagePath);
							bundle.putInt("AttributesIDPK", IdOfAttributesPK);
							bundle.putString("Title", textViewValueOfDialog);
							bundle.putInt("ServiceID", ServiceIDPK);
							bundle.putInt("returnValueType",
									formateCategoryToHandleList);
							intent.putExtras(bundle);
							startActivity(intent);
						} else {
							Intent intent = new Intent(MoreDetails.this,
									RecordSetAttribute.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", isEditMode);
							bundle.putInt("AttributesIDPK", IdOfAttributesPK);
							bundle.putString("Title", textViewValueOfDialog);
							bundle.putInt("ServiceID", ServiceIDPK);
							bundle.putInt("returnValueType",
									formateCategoryToHandleList);
							intent.putExtras(bundle);
							startActivity(intent);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent(MoreDetails.this,
							AttributesOfRecords.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isEditMode", isEditMode);
					bundle.putInt("AttributesIDPK", IdOfAttributesPK);
					bundle.putInt("ServiceID", ServiceIDPK);
					if (isInterCompany == true) {
						SharedPreferences interCompanyPerf = PreferenceManager
								.getDefaultSharedPreferences(MoreDetails.this);
						int companyServiceID = interCompanyPerf.getInt(
								"intercompanyServiceID", 0);
						bundle.putInt("IntercompanyID", companyServiceID);
					}
					bundle.putString("Title", textViewValueOfDialog);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				ContentValues dataToInsert = new ContentValues();
				dataToInsert
						.put("IsListLoaded", 1);
				// The id is bound as a string argument to the "_id=?" placeholder.
				db.update("Attributes", dataToInsert,
						"_id=?", new String[] { Long
								.toString(IdOfAttributesPK) });

			} else {

				Toast.makeText(MoreDetails.this,
						LanguageAndThemeHelper.getValue("ServerDown"),
						Toast.LENGTH_LONG).show();

			}

		}

	};

	boolean listStatus = true;
	String responseResultForGetList = "";

	private Handler handler = new Handler() {
		private int i = 100;

		@Override
		public void handleMessage(Message msg) {
			i++;


			myProgressDialog.dismiss();

			if (listStatus) {
				ShowDialogAlertForCustomeList();
			} else {
				// This message comes from the string resource, not from LanguageAndThemeHelper
				// like the other handlers.
				Toast.makeText(MoreDetails.this, R.string.ServerDown,
						Toast.LENGTH_LONG).show();
			}

		}

	};

}
