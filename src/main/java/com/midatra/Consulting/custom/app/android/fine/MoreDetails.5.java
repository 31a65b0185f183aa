package com.midatra.Consulting.custom.app.android.fine;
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
 * Shows attributes in an expandable list. Tapping a child opens the editor, viewer, map, browser
 * or dialer that suits the attribute's type and whether the requester may edit it.
 */
public class MoreDetails extends ExpandableListActivity implements DialogInterface.OnDismissListener,
		View.OnClickListener, View.OnTouchListener, ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener {

		int AttTypeID;
		int IdOfAttributesPK;
		int ID;
		private int isRequesterEditable;
		private int isRequired;
		int isRequesterVisible;
		int dataTypeID;
		ActionItem attacheFile;
		ActionItem takePhoto;
		ActionItem showMyDocs;
		ActionItem ViewAttachedFile;
		ActionItem saveToDocs;
		ActionItem removeAttachedFile;

		String filterkey;
		SQLiteDatabase db=null;
		String imagePath="";

		QuickAction quickAction=null;

		String filePathValue="";
		String originalName="";
		String attName="";

		boolean isInterCompany=false;
		String prefix="";

		GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList = null;

		int ServiceIDPK=0;

		int groupPosistion=-1;
		int childPosition=-1;
		String textViewValueOfDialog="";
		String valueName="";
		String placeHolderValue="";
		String ExtendedValue="";String AttTypeValueTypeName="";String Value="";

		MediaClass media=new MediaClass();

		int _isFiltered=0;
		String filterAttributeAlias="";


		/**
		 * Reads the tapped attribute's stored data and opens the screen, popup or dialog that fits its type.
		 */
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupsPosition, int childsPosition, long id) {
			groupPosistion=groupsPosition;
			childPosition=childsPosition;
			// The adapter row id is taken as the Attributes _id. An id outside int range makes
			// parseInt throw.
			String _id = id + "";
			IdOfAttributesPK=Integer.parseInt(_id);
			Cursor model=null;
			model= db.rawQuery("SELECT * FROM Attributes WHERE _id='"+ IdOfAttributesPK+"'", null);

			if(model!=null){
				// Every matching row overwrites the same fields, so the last row wins. With no
				// match nothing opens, and the tap is still consumed.
				while(model.moveToNext()){
					// Appending "" turns a SQL NULL into the text "null". That is why the checks
					// below test for "null" as well as for blank text. Value, PlaceHolder and
					// ExtendedValue are read the same way.
					String Definition=model.getString(model.getColumnIndex("Definition"))+"";
					dataTypeID=model.getInt(model.getColumnIndex("FormatCategoryID"));
					textViewValueOfDialog=model.getString(model.getColumnIndex("Name"));
					valueName=textViewValueOfDialog;
					isRequesterEditable=model.getInt(model.getColumnIndex("IsRequesterEditable"));
					boolean isRequesterEdit = false;
					if(isRequesterEditable==1){
						isRequesterEdit=true;
					}
					isRequesterVisible=model.getInt(model.getColumnIndex("IsRequesterVisible"));
					isRequired=model.getInt(model.getColumnIndex("IsRequired"));
					Value=model.getString(model.getColumnIndex("Value"))+"";
					placeHolderValue=model.getString(model.getColumnIndex("PlaceHolder"))+"";
					ExtendedValue=model.getString(model.getColumnIndex("ExtendedValue"))+"";
					int IsListLoaded=model.getInt(model.getColumnIndex("IsListLoaded"));
					// Unlike Value, this and ReturnType keep a SQL NULL as null, and the
					// equalsIgnoreCase calls below need them to be non-null.
					AttTypeValueTypeName=model.getString(model.getColumnIndex("AttTypeValueTypeName"));
					String ReturnType=model.getString(model.getColumnIndex("ReturnType"));
					AttTypeID=model.getInt(model.getColumnIndex("AttTypeID"));
					// This reads the same column as Value but without the "" suffix, so it stays
					// null when the column is NULL.
					filePathValue=model.getString(model.getColumnIndex("Value"));
					originalName=model.getString(model.getColumnIndex("AttributeValue"));
					prefix=model.getString(model.getColumnIndex("Prefix"));
					attName=model.getString(model.getColumnIndex("Name"));
					ID=model.getInt(model.getColumnIndex("ID"));

					// Editable attributes are dispatched on AttTypeValueTypeName. Read-only ones
					// are dispatched mostly on ReturnType, except location, which still uses
					// AttTypeValueTypeName.
					if(isRequesterEditable==1){
						//attributes the requester may edit....
						if(AttTypeValueTypeName.equalsIgnoreCase("Record")){
							try {
								if(Value.trim().length()==0||Value.equalsIgnoreCase("null")){

									showProgressBarForGetAttributeTypeRecordAttributeList(true, false,0);

								}else{

									// Value holds Base64 text, with no line wraps, of a JSON
									// document, decoded with the platform default charset. The
									// JSON is examined before AttributesOfRecords starts, and a
									// JSONException here skips the launch entirely.
									byte[] result = Base64.decode(Value.getBytes(),
											Base64.NO_WRAP);
									String valueOfDecodedBytes = new String(result);
									attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,IdOfAttributesPK,ServiceIDPK, false, 0, false);

									Intent intent = new Intent(MoreDetails.this,AttributesOfRecords.class);
									Bundle bundle = new Bundle();
									bundle.putBoolean("isEditMode", true);
									bundle.putInt("AttributesIDPK", IdOfAttributesPK);
									bundle.putInt("ServiceID", ServiceIDPK);
									bundle.putString("Title",textViewValueOfDialog);
									bundle.putInt("IsAsRecordSet", 0);

									// Inter-company requests also pass the saved
									// intercompanyServiceID, or 0 if it was never stored.
									if(isInterCompany){
										SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MoreDetails.this);
										int companyServiceID = sp.getInt("intercompanyServiceID", 0);
										bundle.putInt("IntercompanyID", companyServiceID);
									}

									intent.putExtras(bundle);
									startActivity(intent);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}else if(AttTypeValueTypeName.equalsIgnoreCase("RecordSet")){
							// A list not yet loaded is fetched first; once loaded,
							// RecordSetAttribute opens directly. Type 3 also passes the image path
							// and returnValueType 3, and always opens read-only.
							if(IsListLoaded==0){
								if(dataTypeID==3){
									showProgressBarForGetAttributeTypeRecordAttributeList(isRequesterEdit, true,3);

								}else{
									showProgressBarForGetAttributeTypeRecordAttributeList(isRequesterEdit, true,0);
								}

							}else{
								try {
									if(dataTypeID==3){
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putString("ImagePath", imagePath);
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										bundle.putInt("returnValueType", 3);
										intent.putExtras(bundle);
										startActivity(intent);
									}else{
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										// This is always true here, because this branch is reached
										// only when isRequesterEditable is 1.
										boolean isRequesterEditablebool = false;
										if(isRequesterEditable==1){
											isRequesterEditablebool = true;
										}
										bundle.putBoolean("isEditMode", isRequesterEditablebool);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}else if(AttTypeValueTypeName.equalsIgnoreCase("List")){
							if(dataTypeID==0){
								media.setAttributesID(IdOfAttributesPK);
								_isFiltered=model.getInt(model.getColumnIndex("IsFiltered"));
								// Filtered lists always refetch, whatever IsListLoaded says. First
								// the filter key is taken from the ExtendedValue of the attribute
								// whose Alias matches. With several matches the last one wins;
								// with none, filterkey keeps whatever it held before.
								if(_isFiltered==1){
									filterAttributeAlias=model.getString(model.getColumnIndex("FilterAttributeAlias"))+"";
									Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE Alias=?", new String[]{filterAttributeAlias});
									if(cu3!=null){
										while(cu3.moveToNext()){
											filterkey=cu3.getString(cu3.getColumnIndex("ExtendedValue"));
										}
									}
									showProgressBar();
								}else{
									if(IsListLoaded==0&&_isFiltered==0){
										showProgressBar();
									}else{
										ShowDialogAlertForCustomeList();
									}
								}
							}else if(dataTypeID==2){
								try {
									// A blank or "null" Definition means the definition is not
									// stored yet, so it is fetched first. Otherwise the list
									// screen opens read-only with a returnValueType matching
									// dataTypeID.
									if(Definition.trim().length()==0||Definition.equalsIgnoreCase("null")){
										showProgressBarForGetAttributeTypeRecordAttributeList(false, true, 2);
									}else{
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										bundle.putInt("returnValueType", 2);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else  if(dataTypeID==1){
								try {
									if(Definition.trim().length()==0||Definition.equalsIgnoreCase("null")){
										showProgressBarForGetAttributeTypeRecordAttributeList(false, true, 1);
									}else{
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										bundle.putInt("returnValueType", 1);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							// This is a separate if rather than part of the chain above. That
							// chain handles only 0, 1 and 2, so the two never both run. Type 3
							// lists end in dialog 9 instead of the custom list dialog.
							if(dataTypeID==3){
								media.setAttributesID(IdOfAttributesPK);
								_isFiltered=model.getInt(model.getColumnIndex("IsFiltered"));
								if(_isFiltered==1){
									filterAttributeAlias=model.getString(model.getColumnIndex("FilterAttributeAlias"))+"";
									Cursor cu3 = db.rawQuery("SELECT * FROM  Attributes WHERE Alias=?", new String[]{filterAttributeAlias});
									if(cu3!=null){
										while(cu3.moveToNext()){
											filterkey=cu3.getString(cu3.getColumnIndex("ExtendedValue"));
										}
									}
									showProgressBar();
								}else{
									if(IsListLoaded==0&&_isFiltered==0){
										showProgressBar();
									}else{
										showDialog(9);
									}
								}

							}

						}else if(!AttTypeValueTypeName.equalsIgnoreCase("Grid")){
							// Grid attributes open nothing on tap.
							if(AttTypeValueTypeName.equalsIgnoreCase("Attachment")){
								//building the quickPopup............
								declirationPupupDialog(true);
								quickAction.addActionItem(attacheFile);
								// Taking a photo is offered for every attachment type except
								// dataTypeID 0.
								if(dataTypeID!=0){
									quickAction.addActionItem(takePhoto);
								}
								quickAction.addActionItem(showMyDocs);
								// A NULL Value and a NULL ExtendedValue both read as "null", so
								// they compare equal and non-empty. In that case view, save and
								// remove are all offered.
								if(Value.equalsIgnoreCase(ExtendedValue)&&Value.length()!=0&&ExtendedValue.length()!=0){
									quickAction.addActionItem(ViewAttachedFile);
									quickAction.addActionItem(saveToDocs);
								}
								// Removal needs only a non-empty Value, even when no viewable file
								// matches.
								if(Value.length()!=0){
									quickAction.addActionItem(removeAttachedFile);
								}
								setOnActionListnerForPopup(true);
								quickAction.show(v);

							}else if(AttTypeValueTypeName.equalsIgnoreCase("location")){

								Intent intentToLunchMap= new Intent(MoreDetails.this,ActroidMapsActivity.class);
								Bundle bundle=new Bundle();
								try {
									String extendedValue=ExtendedValue;
									String locationValue=Value;
									// ExtendedValue is used only when it has a comma and Value is
									// non-blank; otherwise Value is parsed. Everything before the
									// first comma is latitude and everything after it is
									// longitude. So "24.7,46.6" gives 24.7 and 46.6, while "1,2,3"
									// fails on "2,3" and the catch falls back to 0,0.
									if(extendedValue.contains(",") && extendedValue.trim().length()!=0&&locationValue.trim().length()!=0){
										int comaPosition = extendedValue.indexOf(",");
										String latitude = extendedValue.substring(0, comaPosition);
										String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
										bundle.putDouble("lati", Double.parseDouble(latitude));
										bundle.putDouble("long", Double.parseDouble(longitude));
									}else if(locationValue.contains(",") && locationValue.trim().length()!=0){
										int comaPosition = locationValue.indexOf(",");
										String latitude = locationValue.substring(0, comaPosition);
										String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
										bundle.putDouble("lati", Double.parseDouble(latitude));
										bundle.putDouble("long", Double.parseDouble(longitude));
									}else if(locationValue.contains(",") && locationValue.trim().length()!=0){
										int comaPosition = locationValue.indexOf(",");
										String latitude = locationValue.substring(0, comaPosition);
										String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
										bundle.putDouble("lati", Double.parseDouble(latitude));
										bundle.putDouble("long", Double.parseDouble(longitude));
									}else{
										bundle.putDouble("lati", 0);
										bundle.putDouble("long", 0);
									}
								} catch (Exception e) {
									bundle.putDouble("lati", 0);
									bundle.putDouble("long", 0);
								}
								bundle.putInt("AttID_PK", IdOfAttributesPK);
								intentToLunchMap.putExtras(bundle);
								startActivity(intentToLunchMap);

							}else if(AttTypeValueTypeName.equalsIgnoreCase("Address")){
								try {
									showInWebBrowser(Value);
								} catch (Exception e) {
									Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
									e.printStackTrace();
								}
							}else if(dataTypeID==1){

								alertDialogForTextEntry();

							}else if(dataTypeID==4){

								alertDialogForTextFreeEntry();

							}else if(dataTypeID==2){

								alertDialogForNumberFreeEntry();

							}else if(dataTypeID==7){
								// A blank URL does nothing.
								if(Value.trim().length()==0){

								}else{
									try {
										showInWebBrowser(Value);
									} catch (Exception e) {
										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
										e.printStackTrace();
									}
								}
							}else if(dataTypeID==8){
								Intent intent=new Intent(MoreDetails.this,WebViewAvtivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("htmlContant", Value);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putBoolean("isHtml", true);
								intent.putExtras(bundle);
								startActivity(intent);
							}else if(dataTypeID==9){
								if(Value.trim().length()==0){

								}else{
									try {
										showInWebBrowser(Value);
									} catch (Exception e) {
										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
										e.printStackTrace();
									}
								}
							}else if(dataTypeID==12){
								// Editable phone numbers go to an entry dialog instead of the
								// dialer.
								DialogForPhoneNumber();
							}else{
								// Any other dataTypeID is used directly as the dialog id.
								showDialog(dataTypeID);
							}
						}
					}else{
						//read-only attributes...
						if(ReturnType.equalsIgnoreCase("Record")){

							if(Value.trim().length()==0||Value.equalsIgnoreCase("null")){

								showProgressBarForGetAttributeTypeRecordAttributeList(false, false, 0);

							}else{

								byte[] result = Base64.decode(Value.getBytes(), Base64.NO_WRAP);
								String valueOfDecodedBytes = new String(result);


								// Here only the examination is guarded, so the record screen opens
								// even when the JSON fails to parse, unlike in the editable
								// branch.
								try {
									attributeTypeRecordAttributeList.examineJSONFileForAttriputes(valueOfDecodedBytes,IdOfAttributesPK,ServiceIDPK, false, 0, false);
								} catch (JSONException e) {
									e.printStackTrace();
								}

								Intent intent = new Intent(MoreDetails.this,AttributesOfRecords.class);
								Bundle bundle = new Bundle();
								bundle.putBoolean("isEditMode", false);
								bundle.putInt("AttributesIDPK", IdOfAttributesPK);
								bundle.putInt("ServiceID", ServiceIDPK);
								bundle.putString("Title",textViewValueOfDialog);
								if(isInterCompany){
									SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MoreDetails.this);
									int companyServiceID = sp.getInt("intercompanyServiceID", 0);
									bundle.putInt("IntercompanyID", companyServiceID);
								}

								intent.putExtras(bundle);
								startActivity(intent);
							}

						}else if(ReturnType.equalsIgnoreCase("RecordSet")){

							if(IsListLoaded==0){
								if(dataTypeID==3){
									showProgressBarForGetAttributeTypeRecordAttributeList(isRequesterEdit, true,3);

								}else{
									showProgressBarForGetAttributeTypeRecordAttributeList(isRequesterEdit, true,0);
								}

							}else{
								try {
									if(dataTypeID==3){
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putString("ImagePath", imagePath);
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										bundle.putInt("returnValueType", 3);
										intent.putExtras(bundle);
										startActivity(intent);
									}else{
										Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
										Bundle bundle = new Bundle();
										bundle.putBoolean("isEditMode", false);
										bundle.putInt("AttributesIDPK", IdOfAttributesPK);
										bundle.putString("Title",textViewValueOfDialog);
										bundle.putInt("ServiceID", ServiceIDPK);
										intent.putExtras(bundle);
										startActivity(intent);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

						}else if(AttTypeValueTypeName.equalsIgnoreCase("location")){

							Intent intentToLunchMap= new Intent(MoreDetails.this,ActroidMapsActivity.class);
							Bundle bundle=new Bundle();
							try {
								String extendedValue=ExtendedValue;
								String locationValue=Value;
								if(extendedValue.contains(",") && extendedValue.trim().length()!=0&&locationValue.trim().length()!=0){
									int comaPosition = extendedValue.indexOf(",");
									String latitude = extendedValue.substring(0, comaPosition);
									String longitude = extendedValue.substring(comaPosition + 1, extendedValue.length());
									bundle.putDouble("lati", Double.parseDouble(latitude));
									bundle.putDouble("long", Double.parseDouble(longitude));
								}else if(locationValue.contains(",") && locationValue.trim().length()!=0){
									int comaPosition = locationValue.indexOf(",");
									String latitude = locationValue.substring(0, comaPosition);
									String longitude = locationValue.substring(comaPosition + 1, locationValue.length());
									bundle.putDouble("lati", Double.parseDouble(latitude));
									bundle.putDouble("long", Double.parseDouble(longitude));
								}else{
									bundle.putDouble("lati", 0);
									bundle.putDouble("long", 0);
								}
							} catch (Exception e) {
								bundle.putDouble("lati", 0);
								bundle.putDouble("long", 0);
							}
							bundle.putInt("AttID_PK", IdOfAttributesPK);
							// Only the read-only map launch marks the screen as not editable; the
							// editable branch passes no isEditMode.
							bundle.putBoolean("isEditMode", false);
							intentToLunchMap.putExtras(bundle);
							startActivity(intentToLunchMap);

						}
						else if(ReturnType.equalsIgnoreCase("Attachment")){
							declirationPupupDialog(false);
							// A read-only attachment opens only when Value and ExtendedValue match
							// and are non-empty; otherwise the tap shows nothing.
							if (Value.equalsIgnoreCase(ExtendedValue)
									&& Value.length() != 0 && ExtendedValue.length() != 0) {
								viewAttachedFile(true);
							}
						}else{
							if(dataTypeID==7){
								if(Value.trim().length()==0){

								}else{
									try {
										showInWebBrowser(Value);
									} catch (Exception e) {
										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
										e.printStackTrace();
									}
								}
							}else if(dataTypeID==8){
								Intent intent=new Intent(MoreDetails.this,WebViewAvtivity.class);
								Bundle bundle=new Bundle();
								bundle.putString("htmlContant", Value);
								bundle.putString("Title", textViewValueOfDialog);
								bundle.putBoolean("isHtml", true);
								intent.putExtras(bundle);
								startActivity(intent);
							}else if(dataTypeID==9){
								if(Value.trim().length()==0){

								}else{
									try {
										showInWebBrowser(Value);
									} catch (Exception e) {

										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();

										e.printStackTrace();
									}
								}
							}else if(dataTypeID==12){
								// A blank number does nothing.
								if(Value.trim().length()==0){

								}else{
									try {
										// ACTION_DIAL only fills in the dialer, and the user still
										// has to place the call. A number that fails to parse is
										// reported with a toast.
										String KeyValue="tel:"+Value;
										Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse(KeyValue));
										startActivity(intent2);
									} catch (Exception e) {

										Toast.makeText(MoreDetails.this,LanguageAndThemeHelper.getValue("PhoneNumberFormateError"), Toast.LENGTH_LONG).show();

										e.printStackTrace();
									}
								}
							}else if(ReturnType.equalsIgnoreCase("List")){
								if(dataTypeID==2){
									try {
										if(Definition.trim().length()==0||Definition.equalsIgnoreCase("null")){
											showProgressBarForGetAttributeTypeRecordAttributeList(false, true, 2);
										}else{
											Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
											Bundle bundle = new Bundle();
											bundle.putBoolean("isEditMode", false);
											bundle.putInt("AttributesIDPK", IdOfAttributesPK);
											bundle.putString("Title",textViewValueOfDialog);
											bundle.putInt("ServiceID", ServiceIDPK);
											bundle.putInt("returnValueType", 2);
											intent.putExtras(bundle);
											startActivity(intent);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}else if(dataTypeID==1){
									try {
										if(Definition.trim().length()==0||Definition.equalsIgnoreCase("null")){
											showProgressBarForGetAttributeTypeRecordAttributeList(false, true, 1);
										}else{
											Intent intent = new Intent(MoreDetails.this,RecordSetAttribute.class);
											Bundle bundle = new Bundle();
											bundle.putBoolean("isEditMode", false);
											bundle.putInt("AttributesIDPK", IdOfAttributesPK);
											bundle.putString("Title",textViewValueOfDialog);
											bundle.putInt("ServiceID", ServiceIDPK);
											bundle.putInt("returnValueType", 1);
											intent.putExtras(bundle);
											startActivity(intent);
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
			// The click is always reported as handled, whichever branch ran.
			return true;
		}

	}
