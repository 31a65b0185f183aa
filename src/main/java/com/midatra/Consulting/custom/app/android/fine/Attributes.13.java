package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;

public class Attributes extends ExpandableListActivity implements
		DialogInterface.OnDismissListener, View.OnClickListener,
		ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener, AbsListView.OnScrollListener {

	SQLiteDatabase db = null;
	private Handler handler3;
	private int AttTypeID;
	private Handler handler6;
	ProgressDialog myProgressDialog = null;
	int IdOfAttributesPK;
	int ServiceIDPK = 0;

	private int isRequesterEditable;
	private int isRequired;
	String Value = "";
	boolean attributesStatus;
	// Dialog
	String textViewValueOfDialog;
	boolean isInterCompany;
	
	String attValueNumberEntry;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int lastItem = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
	    // Code 1 dials the number-entry value and code 2 dials the current Value. The dialer opens
	    // only when the first result is granted. An empty result array is treated as a refusal.
	    switch (requestCode) {
	        case 1: {

	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	                Toast.makeText(this, "Allowed",
	                        Toast.LENGTH_LONG).show();
	                String phoneNumberValue="tel:"+attValueNumberEntry;
	    	        Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
	    				 startActivity(intent);
	            } else {
	                Toast.makeText(this, "canceled",
	                        Toast.LENGTH_LONG).show();
	            }
	            return;
	        }
	      
	        case 2: {

		            if (grantResults.length > 0
		                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
		                Toast.makeText(this, "Allowed",
		                        Toast.LENGTH_LONG).show();
		                String phoneNumberValue="tel:"+Value;
		    	        Intent intent =new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumberValue));
		    				 startActivity(intent);
		            } else {
		                Toast.makeText(this, "canceled",
		                        Toast.LENGTH_LONG).show();
		            }
		            return;
		        }
	    }
	}

	/**
	 * Dispatches on the attribute's data type. Any type not listed here is passed to showDialog,
	 * using the type id as the dialog id.
	 */
	public void onAttributeTypeSimpleClicked() {

		if (dataTypeID == 1) {
			alertDialogForTextEntry();
		} else if (dataTypeID == 4
				|| dataTypeID == 10) {
			alertDialogForTextFreeEntry();
		} else if (dataTypeID == 2) {
			alertDialogForNumberFreeEntry();
		} else if (dataTypeID == 7) {
			// Youtube and web
			try {
				alertDialogForURL();
			} catch (Exception e) {
				Toast.makeText(Attributes.this,
						LanguageAndThemeHelper.getValue("URLFormateError"),
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
			}

		} else if (dataTypeID == 8) {
			// As HTML View that Optional or Required
			Intent intent = new Intent(Attributes.this, WebViewAvtivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("htmlContant", Value);
			bundle.putString("Title", textViewValueOfDialog);
			bundle.putBoolean("isHtml", true);;
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (dataTypeID == 12) {
			// Open Mobile View as dialog to handle Action to do
			DialogForPhoneNumber();

		} else if (dataTypeID == 9) {

			// Open Browser
			if (Value.trim().length() != 0) {
				try {
					showInWebBrowser(Value);
				} catch (Exception e) {
					Toast.makeText(Attributes.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		} else if (dataTypeID == 14) {

			// show list for Range of Values
			
			ShowDialogAlertForCounterList(CounterMaxValue, CounterMinValue, CounterStepValue);

		} else {

			showDialog(dataTypeID);

		}
	}

	int CounterMaxValue;
	int CounterMinValue;
	int CounterStepValue;

	private void ShowDialogAlertForCounterList(int CounterMaxValue,
			int CounterMinValue, int CounterStepValue) {

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(
				Attributes.this);
		builderSingle.setIcon(R.drawable.ic_launcher);
		builderSingle.setTitle(LanguageAndThemeHelper.getValue("Choose"));

		final ArrayAdapter<Integer> arrayAdapter = new ArrayAdapter<Integer>(
				Attributes.this, android.R.layout.select_dialog_singlechoice);

		// Builds min, min+step, ... up to max inclusive. For example, min 0, max 10, step 5 gives
		// 0, 5, 10. If min is above max the list is empty. Step must be positive, otherwise the
		// value never passes max.
		for (int CounterValueList = CounterMinValue; CounterValueList <= CounterMaxValue; CounterValueList = CounterValueList
				+ CounterStepValue) {
			arrayAdapter.add(CounterValueList);
		}

		builderSingle.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {

						ContentValues dataToInsert2 = new ContentValues();
						dataToInsert2.put("Value", "");
						db.update("Attributes", dataToInsert2,
								"_id=?", new String[] { Long
										.toString(IdOfAttributesPK) });

						// The displayed AttributeValue falls back in a fixed order. The
						// placeholder is used unless it is blank or the text "null". After that
						// come the Required label, then the Optional label, then an empty string.
						// Value itself is always stored empty.
						if (placeHolderValue.trim().length() != 0
								&& !placeHolderValue.equalsIgnoreCase("null")) {
							Value = placeHolderValue;
						} else if (isRequired == 1) {
							Value = LanguageAndThemeHelper.getValue("Required");

						} else if (isRequesterEditable == 1) {
							Value = LanguageAndThemeHelper.getValue("Optional");

						} else {
							Value = "";
						}
						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("AttributeValue", Value);
						db.update("Attributes", dataToInsert,
								"_id=?", new String[] { Long
										.toString(IdOfAttributesPK) });
						callLisyDataChanging();
					}
				});

		builderSingle.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						int SlectedCounterValueList = arrayAdapter
								.getItem(which);
						// The chosen number is written to both Value and AttributeValue, so the
						// row shows the raw value.
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("Value", SlectedCounterValueList);
						db.update("Attributes", dataToInsert1,
								"_id=?", new String[] { Long
										.toString(IdOfAttributesPK) });

						ContentValues dataToInsert = new ContentValues();
						dataToInsert.put("AttributeValue",
								SlectedCounterValueList);
						db.update("Attributes", dataToInsert,
								"_id=?", new String[] { Long
										.toString(IdOfAttributesPK) });

						dialog.dismiss();
						callLisyDataChanging();
					}
				});

		builderSingle.show();
	}

	
	protected void alertDialogForURL() {

		// This local EditText hides the Value field for the whole method and its listeners.
		final EditText Value;
		final EditText ExtendedValue;

		String valueName = "";

		LayoutInflater factoryTwo = LayoutInflater.from(this);
		View textEntryView3 = factoryTwo.inflate(R.layout.alert_dialog_url,
				null);
		Value = (EditText) textEntryView3.findViewById(R.id.ValueOfDialogEntry2);
		ExtendedValue = (EditText) textEntryView3
				.findViewById(R.id.ExtendedValueOfDialogEntry2);

		Cursor cu8 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
		if (cu8 != null) {
			// If several rows match, the last row's values stay in the fields. If no row matches,
			// the fields and title stay empty.
			while (cu8.moveToNext()) {

				String ActualValue = cu8.getString(cu8
						.getColumnIndex("Value"));
				valueName = cu8.getString(cu8
						.getColumnIndex("Name"));

				String ExtendedValueString = cu8.getString(cu8
						.getColumnIndex("ExtendedValue"));

				Value.setText(ActualValue);
				ExtendedValue.setText(ExtendedValueString);
			}
		}
		cu8.close();

		new AlertDialog.Builder(this)
				.setTitle(valueName)
				.setView(textEntryView3)
				.setNeutralButton(LanguageAndThemeHelper.getValue("Save"),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								String attValueTextEntry = Value
										.getText().toString();

								String attExtendedValueTextEntry = ExtendedValue
										.getText().toString();

								String Regex = "";
								String Hint = "";

								Cursor cu9 = db.rawQuery("SELECT * FROM  Attributes WHERE _id='" + IdOfAttributesPK + "'", null);
								if (cu9 != null) {
									while (cu9.moveToNext()) {
										Regex = cu9.getString(cu9.getColumnIndex("Regex"));
										Hint = cu9.getString(cu9.getColumnIndex("Hint"));
										cu9.getString(cu9.getColumnIndex("AttributeValue"));
									}
								}
								cu9.close();

								// A blank entry clears the Value column, while AttributeValue gets
								// the fallback display text instead of the blank.
								if (attValueTextEntry.trim().length() != 0) {
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("Value",attValueTextEntry);
									db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								} else {
									if (placeHolderValue.trim().length() != 0
											&& !placeHolderValue.equalsIgnoreCase("null")) {
										attValueTextEntry = placeHolderValue;
									} else if (isRequired == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Required");

									} else if (isRequesterEditable == 1) {
										attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
									}
									else {
										attValueTextEntry = "";
									}
									
									
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("Value","");
									db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });

								}

								// ExtendedValue and AttributeValue are saved only when the whole
								// extended entry matches the row's Regex, because String.matches
								// needs a full match. A null Regex column makes matches throw
								// NullPointerException.
								if  ((attExtendedValueTextEntry.matches(Regex))) {
									
									if (attExtendedValueTextEntry.trim().length() != 0) {
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("ExtendedValue",attExtendedValueTextEntry);
										db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									} else {
										if (placeHolderValue.trim().length() != 0
												&& !placeHolderValue.equalsIgnoreCase("null")) {
											attExtendedValueTextEntry = placeHolderValue;
										} else if (isRequired == 1) {
											attExtendedValueTextEntry = LanguageAndThemeHelper.getValue("Required");

										} else if (isRequesterEditable == 1) {
											attExtendedValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
										}
										else {
											attExtendedValueTextEntry = "";
										}
										
										ContentValues dataToInsert1 = new ContentValues();
										dataToInsert1.put("ExtendedValue","");
										db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
									}
									
								
									
									ContentValues dataToInsert1 = new ContentValues();
									dataToInsert1.put("AttributeValue",	attValueTextEntry);
									db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });

									
									
									// Clears the extended field only after a matching value was
									// saved.
									ExtendedValue.setText("");
								}
								
								
								boolean x=attExtendedValueTextEntry.equalsIgnoreCase("Optional");
								boolean y=attValueTextEntry.equalsIgnoreCase("Optional");
								
								
								// The message is the Required label when the entry matched and the
								// row's Hint when it did not. It is shown by either warning branch
								// below.
								String errorMsg;
								if ((attExtendedValueTextEntry.matches(Regex)))
									errorMsg=LanguageAndThemeHelper.getValue("Required");
								else
									errorMsg=Hint;
								
								// A warning shows when exactly one of the two entries equals the
								// literal word Optional, ignoring case. The comparison is against
								// the English word, not the localized Optional label.
								if(x^y){
									
									alertbox("Warning", errorMsg);
									
									
								}else if(!(attExtendedValueTextEntry.matches(Regex)))
								{
									alertbox("Warning", errorMsg);
								}
								callLisyDataChanging();
							}
						})
				.setNegativeButton(LanguageAndThemeHelper.getValue("Clear"),
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {

								String attValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue.equalsIgnoreCase("null")) {
									attValueTextEntry = placeHolderValue;
								} else if (isRequired == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Required");

								} else if (isRequesterEditable == 1) {
									attValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
								}
								else {
									attValueTextEntry = "";
								}

								String attExtendedValueTextEntry;
								if (placeHolderValue.trim().length() != 0
										&& !placeHolderValue.equalsIgnoreCase("null")) {
									attExtendedValueTextEntry = placeHolderValue;
								} else if (isRequired == 1) {
									attExtendedValueTextEntry = LanguageAndThemeHelper.getValue("Required");

								} else if (isRequesterEditable == 1) {
									attExtendedValueTextEntry = LanguageAndThemeHelper.getValue("Optional");
								}
								
								
								// Clear empties both raw columns in one update. AttributeValue
								// then takes the same fallback text used elsewhere.
								ContentValues dataToInsert1 = new ContentValues();
								dataToInsert1.put("Value","");
								dataToInsert1.put("ExtendedValue","");

								db.update("Attributes",dataToInsert1, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });
								
								ContentValues dataToInsert2 = new ContentValues();
								dataToInsert2.put("AttributeValue",attValueTextEntry);
								db.update("Attributes",dataToInsert2, "_id=?",new String[] { Long.toString(IdOfAttributesPK) });

								callLisyDataChanging();
							}
						}).show();
	}

	/**
	 * Mode 0 loads the service attributes, and mode 1 loads the service image on the first page
	 * only. Both modes count toward methodsCounter.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {

		private int anyMethod = 0;

		Async(int anyMethod) {
			this.anyMethod = anyMethod;
		}

		@Override
		protected Long doInBackground(Void... arg0) {
			if (anyMethod == 0) {
				try {

					// for intercompany ServiceID
					int companyServiceID = 0;
					// The intercompany service id comes from preferences, with 0 when it is unset
					// or the screen is not intercompany.
					if (isInterCompany) {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Attributes.this);
						companyServiceID = prefs.getInt("intercompanyServiceID",0);

					}
					

					if (!IsGuest) {
						Attriputes(ServiceIdActual, AssetsIdFromPref, ItemsIdFromPref, companyServiceID);
					} else {

						Attriputes(ServiceIdActual, AssetsIdFromPref, ItemsIdFromPref, companyServiceID);
					}

					methodsCounter++;
					attributesStatus=true;
				} catch (Exception e) {
					e.printStackTrace();
					attributesStatus=false;

				}
			}
				if (anyMethod == 1) {
					try {

						if (PageIndex == 0) {

							serviceImage = ImageOperations(Attributes.this, imagePath);
						}
						methodsCounter++;

					} catch (Exception e) {
						methodsCounter++;
						e.printStackTrace();
					}
				}
			
			

			return null;
		}

		@Override
		protected void onPostExecute(Long result) {

			// The list refresh fires only once both tasks have counted in, whichever finishes
			// first. A failed attribute load does not increment the counter, so the message is
			// never sent. A failed image load still counts.
			if (methodsCounter==2) {
				handler3.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}
	}

	

	public void showProgressBarForGetAttributeTypeRecordAttributeList(
			final boolean isEditMode, final boolean isAsSet,
			final int formateCategoryToHandleList) {
		
	
		
		 // The progress dialog is shown before the worker thread starts and stays open until the
		 // handler acts on the result.
		 myProgressDialog = ProgressDialog
				.show(Attributes.this,null, LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		 myProgressDialog.show();

		new Thread() {

			public void run() {
				try {

					
							if (isInterCompany) {

								SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Attributes.this);
								int companyServiceID = prefs.getInt("intercompanyServiceID", 0);

								// Categories 1 and 2 load a value list, and every other category
								// loads the attribute list. The company service id is 0 unless the
								// screen is intercompany.
								if (formateCategoryToHandleList== 2 || formateCategoryToHandleList == 1) {
									attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID,
											companyServiceID, isAsSet,
											IdOfAttributesPK, ServiceIDPK, false, false);
								} else {
									attributeTypeRecordAttributeList
										.getAttributeTypeRecordAttributeList(AttTypeID,
												companyServiceID, isAsSet,
												IdOfAttributesPK, ServiceIDPK, false, false);
								}
							} else {

								if (formateCategoryToHandleList == 2 || formateCategoryToHandleList == 1) {
									attributeTypeRecordAttributeList.GetAttributeTypeRecordValueList(AttTypeID, 0,
											isAsSet, IdOfAttributesPK, ServiceIDPK, false, false);
								} else {
									attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(AttTypeID, 0,
											isAsSet, IdOfAttributesPK, ServiceIDPK, false, false);
								}
						}
						
						getRecordStatus=true;
				} catch (Exception e) {
						
						getRecordStatus=false;
						e.printStackTrace();

					}
				

			// The message goes to handler6 whether the fetch succeeded or threw. getRecordStatus
			// holds the outcome, and the bundle carries the original arguments.
			Message msg = new Message();

			Bundle bundle = new Bundle();
			bundle.putBoolean("isEditMode", isEditMode);
			bundle.putBoolean("isAsSet", isAsSet);
			bundle.putInt("formateCategoryToHandleList", formateCategoryToHandleList);

			msg.setData(bundle);
			handler6.sendMessage(msg);
		}

	}.start();

}

	class AccountWrapper {
		private TextView Value = null;
		private ImageView Icon = null;
		private View row = null;
		String listName = "";
		String FullImagePath = "";

		AccountWrapper(View row) {
			this.row = row;
		}

		void populateFrom(Cursor c) {

			listName = c.getString(c.getColumnIndex("Name"));
			// Concatenating with "" turns a null column into the text "null" rather than a null
			// path.
			FullImagePath = "" + c.getString(c.getColumnIndex("FullImagePath"));

			Value = (TextView) row.findViewById(R.id.textView_titllename);

			Icon = (ImageView) row.findViewById(R.id.listIcon);

			Value.setText(listName);

			imageLoader.DisplayImage(FullImagePath, Icon);

			// The listener is replaced on every bind, so a recycled row opens its current image.
			Icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					startActivity(new Intent(Attributes.this,
							ImageViewerActivity.class).putExtra("IMG_URL", FullImagePath));
				}
			});

		}
	}

	class AccountAdapter extends CursorAdapter {

		View row = null;

		AccountAdapter(Cursor c) {
			super(Attributes.this, c);

		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {

			// Relies on newView having stored the wrapper as the row's tag.
			AccountWrapper wrapper = (AccountWrapper) row.getTag();
			wrapper.populateFrom(c);

		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {

			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent,
					false);
			AccountWrapper wrapper = new AccountWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(c);

			return (row);
		}

	}

	int ServiceIdActual;
	int AssetsIdFromPref;
	int ItemsIdFromPref;
	boolean IsGuest;

	int methodsCounter;

	Drawable serviceImage;
	String imagePath;

	boolean getRecordStatus;

	/*
	 * Image operation
	 */

	ImageLoader imageLoader;

	int dataTypeID;
	String placeHolderValue;
	int PageIndex;
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList;
}
