package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;
import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import org.json.JSONException;

/**
 * Expandable list screen that opens an editor or viewer for an attribute row in the local
 * Attributes table. A tap on a child row is routed by AttTypeValueTypeName, and then by
 * FormatCategoryID (held in dataTypeID). Record attributes open a nested instance of this same
 * activity.
 */
@SuppressLint("InflateParams")
public class AttributesOfRecords extends ExpandableListActivity  implements DialogInterface.OnDismissListener,View.OnClickListener,ExpandableListView.OnGroupCollapseListener,ExpandableListView.OnGroupExpandListener {

	int ID;
	boolean isEditMode;
	String filterkey;
	int AttTypeID;
	int isRequesterEditable;
	int attributeIDPK;
	int _isFiltered;
	int IdOfAttributesPK;
	int isRequesterVisible;
	int dataTypeID;
	int isRequired;
	int groupPosistion;
	int childPosition;
	SQLiteDatabase db = null;
	MediaClass media = new MediaClass();
	String filterAttributeAlias;
	String ExtendedValue;
	String placeHolderValue;
	String Value = "";
	String textViewValueOfDialog;
	String valueName;
	String AttTypeValueTypeName = "";
	String attName;
	String prefix;
	boolean isAsProvider;
	String originalName;
	String filePathValue;
	ActionItem attacheFile;
	ActionItem takePhoto;
	ActionItem showMyDocs;
	ActionItem removeAttachedFile;
	ActionItem ViewAttachedFile;
	ActionItem saveToDocs;
	QuickAction quickAction;

	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList;
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupsPosition, int childsPosition, long id) {
		groupPosistion = groupsPosition;
		childPosition = childsPosition;
		String _id = id + "";
		// The adapter's long row id goes through a string into an int, so 42L becomes 42. A value
		// outside int range makes parseInt throw NumberFormatException.
		IdOfAttributesPK = Integer.parseInt(_id);
		// Each matching row overwrites every field. With no matching row nothing is opened, yet
		// the tap is still consumed.
		Cursor model = db.rawQuery("SELECT * FROM Attributes WHERE _id='"+ IdOfAttributesPK + "'", null);
		if (model != null) {
			while (model.moveToNext()) {

				String Definition = model.getString(model.getColumnIndex("Definition")) + "";
				dataTypeID = model.getInt(model.getColumnIndex("FormatCategoryID"));
				textViewValueOfDialog = model.getString(model.getColumnIndex("Name"));
				valueName = textViewValueOfDialog;
				isRequesterEditable = model.getInt(model.getColumnIndex("IsRequesterEditable"));
				isRequesterVisible = model.getInt(model.getColumnIndex("IsRequesterVisible"));
				isRequired = model.getInt(model.getColumnIndex("IsRequired"));
				// Concatenating with "" turns a NULL column into the text "null". That is why
				// later checks compare against "null" as well as testing for empty.
				Value = "" + model.getString(model.getColumnIndex("Value"));
				placeHolderValue = "" + model.getString(model.getColumnIndex("PlaceHolder"));
				ExtendedValue  = "" + model.getString(model.getColumnIndex("ExtendedValue")) ;
				int IsListLoaded = model.getInt(model.getColumnIndex("IsListLoaded"));
				AttTypeValueTypeName  = model.getString(model.getColumnIndex("AttTypeValueTypeName"));
				AttTypeID  = model.getInt(model.getColumnIndex("AttTypeID"));
				// Unlike Value, filePathValue reads the raw column and can be null.
				filePathValue  = model.getString(model.getColumnIndex("Value"));
				originalName  = model.getString(model.getColumnIndex("AttributeValue"));
				prefix  = model.getString(model.getColumnIndex("Prefix"));
				attName  = model.getString(model.getColumnIndex("Name"));
				ID  = model.getInt(model.getColumnIndex("ID"));
				attributeIDPK = model.getInt(model.getColumnIndex("_id"));
				String filterAliasValue = "" + model.getString(model.getColumnIndex("FilterAttributeAlias"));
				_isFiltered = model.getInt(model.getColumnIndex("IsFiltered"));

				// This check is not part of the else-if chain below. A Reference attribute still
				// falls through to the editable or read-only dispatch after the lookup starts.
				if(AttTypeValueTypeName.equalsIgnoreCase("Reference")){
					if(isEditMode){
						if(Value.trim().length() !=0 && !Value.equalsIgnoreCase("null")){
							showProgressBarForGetRequestAttributeRecordValue();
						}

					}

				}

				// editable attribute: open the editor for its type

				if (isRequesterEditable == 1 && isEditMode) {
					if ( AttTypeValueTypeName.equalsIgnoreCase("Record")) {
						try {
							if (Value.trim().length() !=0 && !Value.equalsIgnoreCase("null")) {

								// Value holds Base64 text with no line breaks. It is decoded into
								// a String using the platform default charset before being passed
								// on as JSON.
								byte[] result = Base64.decode(Value.getBytes(),Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								// The decoded JSON is handed over before the nested screen starts.
								// The bundle passes only the IDs, never the JSON itself.
								attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes, IdOfAttributesPK ,-130, false , 0,isAsProvider );
								Intent intent = new Intent(AttributesOfRecords.this, AttributesOfRecords.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", true);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putInt("ServiceID", -130);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("IsAsRecordSet", 0);
								bundle.putBoolean("isAsProvider",isAsProvider );
								SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this);
								// The stored intercompanyServiceID is sent along, or 0 when
								// nothing has been saved under that key.
								int companyServiceID = preferences.getInt("intercompanyServiceID", 0);
								bundle.putInt("IntercompanyID",companyServiceID);
								intent.putExtras(bundle);
								startActivity(intent);
							}
							else{
								showProgressBarForGetAttributeTypeRecordAttributeList(true,false,0);
							}
						}
						catch (JSONException e) {
							e.printStackTrace();
						}


					} else if ( AttTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
						// While IsListLoaded is 0 the list is fetched first. The stored value is
						// decoded only once the list has been loaded.
						if(IsListLoaded == 0){
							if(dataTypeID == 3){
								showProgressBarForGetAttributeTypeRecordAttributeList(true,true,3);
							}else{
								showProgressBarForGetAttributeTypeRecordAttributeList(true,true,0);
							}
						}else
						{  try {
							// An empty or "null" Value skips decoding, but the RecordSetAttribute
							// screen below still opens.
							if (Value.trim().length() !=0 && !Value.equalsIgnoreCase("null")) {
								byte[] result = Base64.decode(Value.getBytes(),Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes, IdOfAttributesPK, -130, isAsProvider);
							}

							// dataTypeID 3 opens with isEditMode false and returnValueType 3, even
							// on this editable path, and without isAsProvider.
							if(dataTypeID == 3){
								Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putString("ImagePath", "");
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID",-130);
								bundle.putInt("returnValueType", 3);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", true);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("ServiceID", -130);
								bundle.putBoolean("isAsProvider",isAsProvider );
								intent.putExtras(bundle);
								startActivity(intent);
							}
						}catch(Exception e) {
							e.printStackTrace();
						}
						}
					} else if (AttTypeValueTypeName.equalsIgnoreCase("List")) {
						if (dataTypeID == 3) {
							media.setAttributesID(IdOfAttributesPK);
							// This re-reads the same column already stored in _isFiltered, so the
							// value does not change.
							_isFiltered = model.getInt(model.getColumnIndex("IsFiltered"));
							if (_isFiltered == 1) {
								filterAttributeAlias = "" + model.getString(model.getColumnIndex("FilterAttributeAlias")) ;
								Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE Alias=?", new String[] { filterAttributeAlias });
								if (cu3 != null) {
									// the filter key is the ExtendedValue of the attribute named by the filter alias
									while (cu3.moveToNext()) {
										filterkey  = cu3.getString(cu3.getColumnIndex("ExtendedValue"));
									}
								}
								// filterkey is assigned before showProgressBar is called. Every
								// filtered and unfiltered path ends in the same showProgressBar
								// call.
								showProgressBar();
							} else {

								if (IsListLoaded == 0 && _isFiltered == 0) {

									showProgressBar();

								} else {


									showProgressBar();


								}

							}
						} else if (dataTypeID == 0) {
							media.setAttributesID(IdOfAttributesPK);
							_isFiltered = model.getInt(model.getColumnIndex("IsFiltered"));
							if (_isFiltered == 1) {
								filterAttributeAlias = "" + model.getString(model.getColumnIndex("FilterAttributeAlias")) ;
								Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE Alias=?", new String[] { filterAttributeAlias });
								if (cu3 != null) {
									// the filter key is the ExtendedValue of the attribute named by the filter alias
									while (cu3.moveToNext()) {
										filterkey  = cu3.getString(cu3.getColumnIndex("ExtendedValue"));
									}
								}
								showProgressBar();
							} else {

								if (IsListLoaded == 0 && _isFiltered == 0) {

									showProgressBar();

								} else {


									showProgressBar();


								}

							}

						} else if (dataTypeID == 2) {
							try {
								// Definition went through the same "" + value concatenation, so a
								// NULL column reads as "null" and counts as empty.
								if (Definition.trim().length()  !=0 && !Definition.equalsIgnoreCase("null") ) {
									Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -130);
									bundle.putInt("returnValueType", 2);
									bundle.putBoolean("isAsProvider",isAsProvider );
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									// With no stored Definition, the definition is fetched instead
									// of opening the list screen.
									showProgressBarForGetAttributeTypeRecordAttributeList(false,true,2);
								}

							}catch(Exception e) {
								e.printStackTrace();
							}

						} else if (dataTypeID == 1) {
							try {
								if (Definition.trim().length()  !=0 && !Definition.equalsIgnoreCase("null") ) {
									Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -130);
									bundle.putInt("returnValueType", 1);
									bundle.putBoolean("isAsProvider",isAsProvider );
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									showProgressBarForGetAttributeTypeRecordAttributeList(false,true,1);
								}

							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}else if(AttTypeValueTypeName.equalsIgnoreCase("Grid")){
						getGridShowProgressBar(AttTypeID,textViewValueOfDialog );
					}else if (AttTypeValueTypeName.equalsIgnoreCase("Attachment")) {

						// The popup is prepared first because the action items are added to
						// quickAction right after. Items appear in the order they are added.
						declirationPupupDialog(true);
						quickAction.addActionItem(attacheFile);
						// Take photo is offered only when dataTypeID is not 0.
						if(dataTypeID != 0 ) {
							quickAction.addActionItem(takePhoto);
						}
						quickAction.addActionItem(showMyDocs);
						// View and save are offered only when Value equals ExtendedValue, ignoring
						// case, and both are non-empty. Remove needs only a non-empty Value.
						if(Value.equalsIgnoreCase(ExtendedValue) && Value.length() !=0 && ExtendedValue.length() !=0){
							quickAction.addActionItem(ViewAttachedFile);
							quickAction.addActionItem(saveToDocs);
						}
						if(Value.length() != 0) {
							quickAction.addActionItem(removeAttachedFile);
						}
						setOnActionListnerForPopup(true);
						// The popup is anchored to the tapped row view.
						quickAction.show(v);

					}
					//show map when tap on location type 
					else if (AttTypeValueTypeName.equalsIgnoreCase("location")) {

						Intent intentToLunchMap = new Intent(AttributesOfRecords.this, ActroidMapsActivity.class);
						Bundle bundle = new Bundle();

						try {
							String extendedValue = ExtendedValue;
							String locationValue = Value;
							// ExtendedValue is preferred only when it has a comma and Value is not
							// blank. Otherwise Value is parsed. "12.5,-3.25" gives lati 12.5 and
							// long -3.25.
							if(extendedValue.contains(",") && extendedValue.trim().length() !=0 && locationValue.trim().length() != 0){
								int comaPosition = extendedValue.indexOf(",");
								String latitude = extendedValue.substring(0, comaPosition);
								// Only the first comma splits the text. "1,2,3" leaves "2,3" as
								// longitude, which fails to parse, so the catch sets 0.0, 0.0.
								String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));
							}
							else  if(locationValue.contains(",") && locationValue.trim().length() !=0){

								int comaPosition = locationValue.indexOf(",");
								String latitude = locationValue.substring(0, comaPosition);
								String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));

							}
							else{
								// With no comma in either string, the map opens at 0.0, 0.0.
								bundle.putDouble("lati", 0.0);
								bundle.putDouble("long", 0.0);
							}

						} catch (Exception e) {
							bundle.putDouble("lati", 0.0);
							bundle.putDouble("long", 0.0);

						}
						bundle.putInt("AttID_PK", IdOfAttributesPK);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);
					}

					else if (AttTypeValueTypeName.equalsIgnoreCase("Address")) {
						try {

							showInWebBrowser(Value);

						} catch (Exception e) {
							// The message text is looked up by key through LanguageAndThemeHelper.
							Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					} else {
						if(dataTypeID == 1){
							alertDialogForTextEntry();
						}
						else if(dataTypeID == 4){
							alertDialogForTextFreeEntry();

						}
						else if(dataTypeID == 2){
							alertDialogForNumberFreeEntry();
						}
						else if(dataTypeID == 7){
							try {

								showInWebBrowser(Value);

							} catch (Exception e) {
								Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}
						else if(dataTypeID == 8){
							Intent intent = new Intent(AttributesOfRecords.this, WebViewAvtivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("htmlContant", Value);
							bundle.putString("Title", textViewValueOfDialog);
							bundle.putBoolean("isHtml", true);
							intent.putExtras(bundle);
							startActivity(intent);
						}
						else if(dataTypeID == 9){

							try {

								showInWebBrowser(Value);

							} catch (Exception e) {
								Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}
						else if(dataTypeID == 12){

							DialogForPhoneNumber();

						}
						else{
							// Any other dataTypeID is used directly as the dialog id for
							// showDialog.
							showDialog(dataTypeID);
						}
					}
				}
				else {

					//attachment

					if (AttTypeValueTypeName.equalsIgnoreCase("Attachment")) {

						// A read-only attachment opens only when Value equals ExtendedValue and
						// neither is empty or "null". Otherwise the tap does nothing.
						if(Value.equalsIgnoreCase(ExtendedValue) && Value.length() !=0 && ExtendedValue.length()  != 0   && !Value.equalsIgnoreCase("null") ){
							viewAttachedFile(true);
						}
					}

					// read-only attribute: show its value

					else if (AttTypeValueTypeName.equalsIgnoreCase("Record")) {
						try {
							if (Value.trim().length()  !=0 && !Value.equalsIgnoreCase("null") ) {
								byte[] result = Base64.decode(Value.getBytes(),Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);
								attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes, IdOfAttributesPK, -130, false, 0, isAsProvider);
								Intent intent = new Intent(AttributesOfRecords.this, AttributesOfRecords.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putInt("ServiceID", -130);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putInt("IsAsRecordSet", 0);
								SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AttributesOfRecords.this);
								int companyServiceID = preferences.getInt("intercompanyServiceID", 0);
								bundle.putInt("IntercompanyID",companyServiceID);
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								showProgressBarForGetAttributeTypeRecordAttributeList(false,false,0);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (AttTypeValueTypeName.equalsIgnoreCase("RecordSet")) {
						if(IsListLoaded == 0){
							if(dataTypeID == 3){
								showProgressBarForGetAttributeTypeRecordAttributeList(true,true,3);
							}else{
								showProgressBarForGetAttributeTypeRecordAttributeList(true,true,0);
							}
						}else {

							try {
								if (Value.trim().length()  !=0 && !Value.equalsIgnoreCase("null") ) {
									byte[] result = Base64.decode(Value.getBytes(),Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(result);
									attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(valueOfDecodedBytes, IdOfAttributesPK, -130, isAsProvider);
								}
								if(dataTypeID == 3){
									Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putString("ImagePath", "");
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -130);
									bundle.putInt("returnValueType", 3);
									intent.putExtras(bundle);
									startActivity(intent);
								}else{
									Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", false);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putString("Title", textViewValueOfDialog);
									bundle.putInt("ServiceID", -130);
									intent.putExtras(bundle);
									startActivity(intent);
								}
							} catch(Exception e) {
								e.printStackTrace();
							}
						}
					} else if (AttTypeValueTypeName.equalsIgnoreCase("location")) {

						Intent intentToLunchMap = new Intent(
								AttributesOfRecords.this,
								ActroidMapsActivity.class);
						Bundle bundle = new Bundle();

						try {
							String extendedValue = ExtendedValue;
							String locationValue = Value;
							if(extendedValue.contains(",") && extendedValue.trim().length() !=0 && locationValue.trim().length() != 0){
								int comaPosition = extendedValue.indexOf(",");
								String latitude = extendedValue.substring(0, comaPosition);
								String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));
							}
							else  if(locationValue.contains(",") && locationValue.trim().length() !=0){
								int comaPosition = locationValue.indexOf(",");
								String latitude = locationValue.substring(0, comaPosition);
								String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
								bundle.putDouble("lati", Double.parseDouble(latitude));
								bundle.putDouble("long", Double.parseDouble(longitude));

							}
							else {
								bundle.putDouble("lati", 0.0);
								bundle.putDouble("long", 0.0);
							}

						} catch (Exception e) {
							bundle.putDouble("lati", 0.0);
							bundle.putDouble("long",0.0);
						}
						bundle.putInt("AttID_PK", IdOfAttributesPK);
						// The read-only map is told isEditMode false. The editable path leaves the
						// key out.
						bundle.putBoolean("isEditMode", false);
						intentToLunchMap.putExtras(bundle);
						startActivity(intentToLunchMap);

					}
					else if(dataTypeID == 7){
						try {
							showInWebBrowser(Value);
						} catch (Exception e) {
							Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}
					else if(dataTypeID == 8){
						Intent intent = new Intent(AttributesOfRecords.this, WebViewAvtivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("htmlContant", Value);
						bundle.putString("Title", textViewValueOfDialog);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);
					}


					else if(dataTypeID == 9){

						try {
							showInWebBrowser(Value);
						} catch (Exception e) {
							Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
					}
					else if(dataTypeID == 12){

						// Dialing starts only for a non-blank Value. "123" becomes the URI
						// "tel:123".
						if(Value.trim().length() != 0 ) {
							try {
								String phoneNumberValue = "tel:" + Value;
								Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(phoneNumberValue));
								startActivity(intent);
							} catch (Exception e) {
								Toast.makeText(AttributesOfRecords.this, LanguageAndThemeHelper.getValue("PhoneNumberFormateError"), Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
						}

					}
					else if (AttTypeValueTypeName.equalsIgnoreCase("List")) {

						// Only dataTypeID 1 and 2 act here. A read-only List with any other
						// dataTypeID does nothing on tap.
						if (dataTypeID != 0) {

							if(dataTypeID == 2){
								try {
									if (Definition.trim().length()  !=0 && !Definition.equalsIgnoreCase("null") ) {
										Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title", textViewValueOfDialog);
										bundle.putInt("ServiceID", -130);
										bundle.putInt("returnValueType", 2);
										bundle.putBoolean("isAsProvider",isAsProvider );
										intent.putExtras(bundle);
										startActivity(intent);
									} else {
										showProgressBarForGetAttributeTypeRecordAttributeList(false,true,2);
									}

								}catch(Exception e) {
									e.printStackTrace();
								}

							}else if(dataTypeID == 1){
								try {
									if (Definition.trim().length()  !=0 && !Definition.equalsIgnoreCase("null") ) {
										Intent intent = new Intent(AttributesOfRecords.this, RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title", textViewValueOfDialog);
										bundle.putInt("ServiceID", -130);
										bundle.putInt("returnValueType", 1);
										bundle.putBoolean("isAsProvider",isAsProvider );
										intent.putExtras(bundle);
										startActivity(intent);
									} else {
										showProgressBarForGetAttributeTypeRecordAttributeList(false,true,1);
									}

								}catch(Exception e){
									e.printStackTrace();
								}
							}

						}
					}
				}

			}

		}
		// Always true, so the list never applies its own default child-click handling.
		return true;
	}

}
