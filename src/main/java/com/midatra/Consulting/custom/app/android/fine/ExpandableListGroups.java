/*
 * Shows the attribute groups of the current request as a two-level list that starts fully
 * expanded. The groups come from the Groups table and their attributes from RequestAttribute,
 * filtered by whether the user acts as requester or provider. A tap on an attribute reads its row
 * into shared fields. Then, by return type and format category, it opens a record or record-set
 * screen, a map, a web page, an HTML view or the dialer, or offers to view or save an attachment.
 * Record data and attachments that are not yet on the device are fetched on worker threads behind
 * a progress dialog, and Handler fields bring the outcome back to the UI thread. Downloaded
 * attachments go to a hidden folder and are logged in the Attachments table so later taps open
 * them from disk; the save action copies or downloads them into the public IN4Docs folder under a
 * name not yet taken.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleCursorTreeAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetRequestAttributeRecordValue;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;

public class ExpandableListGroups extends Fragment implements ExpandableListView.OnChildClickListener{

	ExpandableListView  expandableListView;
	SQLiteDatabase db;
	
	int		_id=0;
	int		userID=0;
	int 	requestAttID=0;
	int		attributeIDPK=0;
	int		attributeTypeID=0 ;
	/**
	 * Role read from preferences in onCreateView: 0 selects the requester-visible groups and
	 * attributes, and any other value selects the provider-visible ones and sets isFromProvider.
	 */
	int		AsRequesterOrProvider = 0;
	
	/**
	 * value, prefix, attName and the ids below hold the last tapped RequestAttribute row.
	 * onChildClick fills them, and the quick-action, download and handler code read them later;
	 * they are not kept per request.
	 */
	String	value   		="";
	String	prefix			="";
	String	attName			="";
	/**
	 * Base download URL that downloadFile uses when the row has no usable prefix.
	 */
	String 	storagePath		="";
	String 	returnValue		="";
	String AttGroupName="";
	String originalName="";
	String ExtendedValue="";
	
	boolean	isFromProvider		=false;
	/**
	 * Set by the download threads and read by handler and handler2 to choose the toast.
	 */
	boolean	fileRetrievingStatus	=false;
	
	ProgressDialog myProgressDialog=null;
	/**
	 * Maps lower-case file extensions, without the dot, to MIME types for completeActionUsing;
	 * filled once by doFormatDictionary.
	 */
	HashMap <String , String> formatDictionary =new HashMap<String , String>();
	QuickAction quickAction =null;
	/**
	 * Holds the group cursor last built by getAll; onChildClick declares a local variable of the
	 * same name.
	 */
	Cursor cur2 =null;
	/**
	 * Group cursor given to the adapter; MySimpleCursorTreeAdapter.getGroupCount counts this
	 * field, not the adapter's own cursor.
	 */
	Cursor groupCursor=null;

	MySimpleCursorTreeAdapter mscta=null;
	
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList=null;
	
	/**
	 * Result of the last record fetch. It is written on a worker thread and read by handler6 or
	 * handler7 after their message arrives.
	 */
	boolean getRecordStatus=false;
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		
		// initialization
		db=SharedContent.db;

		View rootView = inflater.inflate(R.layout.expandable_groups, container, false);
		
		// A missing key gives 0, the requester role; any non-zero stored value means the provider
		// role.
		AsRequesterOrProvider =  PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("AsRequesterOrProvider",0);
		
		userID=SharedObjects.CURRENT_USERS_OBJECTS._ID;
		storagePath=SharedObjects.USER_PROPERTY_OBJECT.StorageURL;


		if (AsRequesterOrProvider!=0) {

			isFromProvider=true;
		}
		
		
		// Must run before the adapter is set, because it assigns expandableListView and the record
		// helper that clicks use.
		initialComponentDec(rootView);
		doFormatDictionary();

		// groupCursor is set before the adapter exists because the adapter's getGroupCount reads
		// this field. The column arrays bind AttGroupName to the header and Name and ShowValue to
		// the child row, but getGroupView and getChildView build their rows themselves.
		groupCursor = getAll(db);
		mscta = new MySimpleCursorTreeAdapter(getActivity(), groupCursor, 

				R.layout.expandable_list_custom,
				new String [] { "AttGroupName" }, new int[] { R.id.txtHeader }, 

				R.layout.expandablelist_child_compose_att_group,
				new String[] { "Name" , "ShowValue"}, new int[] { R.id.textName,R.id.textValue });

				expandableListView.setAdapter(mscta);
				expandableListView.setGroupIndicator(null); 
				expandableListView.setDividerHeight(2);
				expandableListView.setOnChildClickListener(this);

				// Expands every group once so all attributes show at the start; getGroupCount here
				// is the row count of groupCursor.
				for (int i = 0; i < mscta.getGroupCount(); i++) {
				    expandableListView.expandGroup(i);
				}


				// Empties the whole ComposeAttgroup table each time the view is built.
				db.delete("ComposeAttgroup", null, null);
		
        return rootView;
	}
	public void callLisyDataChanging(){
		
		// getGroupCount in the adapter reads this field, so the adapter is given the same new
		// cursor; changeCursor closes the old one and refreshes the list.
		groupCursor = getAll(db);
		mscta.changeCursor(groupCursor);
	}
	
	/**
	 * Binds the list view and creates the helper that parses or fetches record attributes into db;
	 * the list setup and later clicks both use these.
	 */
	public void initialComponentDec(View rootView){
		
		expandableListView=(ExpandableListView) rootView.findViewById(R.id.expandableListView);
		
		attributeTypeRecordAttributeList=new GetAttributeTypeRecordAttributeList(getActivity(),db);
		
	}
	
	
	/**
	 * Returns the visible attributes of one group for the adapter's getChildrenCursor, ordered by
	 * SequenceNo and then Name. The visibility column follows the role, as in getAll. On
	 * SQLException the stack trace is printed and null is returned; the transaction ends either
	 * way.
	 */
	Cursor getGroupChild (SQLiteDatabase db,int _idOfGroup) {
		
		  Cursor cur5 = null;
		  
		  try { 
			  
		    db.beginTransaction();
		    
		    if (AsRequesterOrProvider==0) {
		    	cur5= db.rawQuery ("SELECT * FROM  RequestAttribute WHERE GroupID_FK='"+_idOfGroup+"'" +
                        " AND  IsRequesterVisible=1 ORDER BY SequenceNo,Name ASC"
		    			,null);
			}else {
				
				cur5= db.rawQuery ("SELECT * FROM  RequestAttribute WHERE GroupID_FK='"+_idOfGroup+"'" +
                        " AND  IsProviderVisible=1 ORDER BY SequenceNo,Name ASC"
		    			,null);
			}
		    
		
		    db.setTransactionSuccessful();
		    
		  } catch (SQLException e) {
			  
		    e.printStackTrace();
		  } finally {
		    db.endTransaction();
		  }
		  return cur5;
	}

	 /**
	  * Handles a tap on an attribute row. id is the child's _id as the cursor tree adapter reports
	  * it, and it is used to read the full RequestAttribute row again. The return type chooses the
	  * action first; format categories 7, 8, 9 and 12 are checked only when no return-type branch
	  * of the second chain matched. Always returns true, marking the click as handled.
	  */
	 public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition,long id) {
		 
		 // Action ids 1 and 2 are what onItemClick below tests; the items are added to the popup
		 // only in the Attachment branch.
		 ActionItem ViewAttachedFile= new ActionItem(1, LanguageAndThemeHelper.getValue("View"), getResources().getDrawable(R.drawable.menu_view));
		 ActionItem saveToDocs = new ActionItem(2, LanguageAndThemeHelper.getValue("ToDocs"), getResources().getDrawable(R.drawable.icon_save_quic_action));
		 
		// A new popup is built on every tap, so items from earlier taps do not pile up.
		quickAction=  new QuickAction(getActivity(),0);
			
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
				
				public void onItemClick(QuickAction source, int pos, int actionId) {

					if (actionId==1) {
						
						viewAttachedFile();

					}else if (actionId==2) {
						
						if (isFileLoaded(value)) {
							
							toDoCopy (GetFilsPath(value));
							
						}else {
							
							downloadeToDocs();
						}
					}
					
				}
			});
		 
		 // id is bound as quoted text; the loop runs once for each matching row.
		 Cursor cur2= db.rawQuery ("SELECT * FROM  RequestAttribute WHERE _id='"+id+"' "
		    			,null);
		 
		 if (cur2!=null) {
			
	            while (cur2.moveToNext())
	            {
	            	String ReturnType=cur2.getString(cur2.getColumnIndex("ReturnType")) ;
	            	// Prefixing an empty string turns a NULL column into the text "null", which is
	            	// why the checks below compare against "null".
	            	ExtendedValue=""+cur2.getString(cur2.getColumnIndex("ExtendedValue")) ;
	            	
	            	value=""+cur2.getString(cur2.getColumnIndex("Value")) ;
	            	originalName=""+cur2.getString(cur2.getColumnIndex("AttributeValue")) ;
	            	attName=cur2.getString(cur2.getColumnIndex("Name")) ;
	            	prefix=cur2.getString(cur2.getColumnIndex("Prefix"));
	            	attributeIDPK=cur2.getInt(cur2.getColumnIndex("_id"));
	            	attributeTypeID=cur2.getInt(cur2.getColumnIndex("AttributeTypeID"));
	            	// requestAttID is the row's ID column, used by the Reference fetch;
	            	// attributeIDPK is the local _id passed to the record screens.
	            	requestAttID=cur2.getInt(cur2.getColumnIndex("ID"));
	            	long _idOfAtt=cur2.getInt(cur2.getColumnIndex("_id"));
	            	int dataTypeID=cur2.getInt(cur2.getColumnIndex("FormatCategoryID"));
	            	
	            	// A Reference with a value fetches its record on a worker thread, and handler7
	            	// then opens AttributesOfRecords. The Record test below starts a new if chain,
	            	// so a Reference row also goes on through the remaining type and format
	            	// checks.
	            	if (ReturnType.equalsIgnoreCase("Reference")) {
	            		
	            		if (value.trim().length()!=0 && !value.equalsIgnoreCase("null")) {
	            		
	            			showProgressBarForGetRequestAttributeRecordValue();
							
						}
	            		
					}if (ReturnType.equalsIgnoreCase("Record")){
				    	
					
				    	// A Record with no stored value is fetched from the server; handler6 opens
				    	// the screen when the fetch ends.
				    	if (value.trim().length()==0 || value.equalsIgnoreCase("null")) {
						
						showProgressBarForGetAttributeTypeRecordAttributeList();
							
						}else {
							
				    		byte[] result;
							try {
								
								// The stored value is Base64 text of JSON. Decoding and parsing it
								// stores the record's attributes in db before the screen opens;
								// -100 is passed as the service id, as everywhere in this class. A
								// JSON failure is printed and the screen still opens.
								result = Base64.decode(value.getBytes(),Base64.NO_WRAP);
				    			
				    			String valueOfDecodedBytes = new String(result);
				    			
				    			// GetAttributeTypeRecordAttributeList class
				    			attributeTypeRecordAttributeList.examineJSONFileForAttriputes(
				    					valueOfDecodedBytes,
				    					attributeIDPK,
				    					-100,
				    					false,
				    					0,
				    					isFromProvider);
							
				    			
				    		} catch (JSONException e1) {
				    			e1.printStackTrace();
				    		}
				    		
				    		
							Intent intent = new Intent(getActivity(),AttributesOfRecords.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isEditMode", false);
					    	bundle.putInt("AttributesIDPK", attributeIDPK);
					    	bundle.putInt("ServiceID",-100);
					    	bundle.putString("Title", attName);
					    	bundle.putInt("IntercompanyID", 0);
					    	bundle.putBoolean("isAsProvider", isFromProvider);
					    	
				    	
				    		intent.putExtras(bundle);
				    		startActivity(intent);
						}
					    
					       
	            	}else if (ReturnType.equalsIgnoreCase("RecordSet")) {
	            		
	            		try {
							
							// An empty value skips parsing, but the record-set screen still opens.
							if(value.trim().length()==0 || value.equalsIgnoreCase("null") )
							{
								
							} else {
				    				
				    				byte[] result = Base64.decode(value.getBytes(),Base64.NO_WRAP);

									String valueOfDecodedBytes = new String(result);
					    			
					    			attributeTypeRecordAttributeList.examineJSONFileForRecordSerAttributes(
					    					valueOfDecodedBytes,
					    					attributeIDPK,
					    					-100,
					    					isFromProvider);
				    			
				    			
								}
							
							// Category 3 opens the screen with an empty ImagePath and
							// returnValueType 3 and without isAsProvider; other categories pass
							// the role flag instead.
							if (dataTypeID==3) {
								Intent intent = new Intent(getActivity(),RecordSetAttribute.class);
								Bundle bundle = new Bundle();	
								bundle.putString("ImagePath", "");
								bundle.putBoolean("isEditMode", false);
						    	bundle.putInt("AttributesIDPK", attributeIDPK);
						    	bundle.putString ("Title",attName);
								bundle.putInt("ServiceID",-100);
						    	bundle.putInt("returnValueType", 3);
					    		intent.putExtras(bundle);
					    		startActivity(intent);
							}else {

								Intent intent = new Intent(getActivity(),RecordSetAttribute.class);
								Bundle bundle = new Bundle();	
								bundle.putBoolean("isEditMode", false);
						    	bundle.putInt("AttributesIDPK", attributeIDPK);
						    	bundle.putString ("Title",attName);
								bundle.putInt("ServiceID",-100);
						    	bundle.putBoolean("isAsProvider",isFromProvider );
					    		intent.putExtras(bundle);
					    		startActivity(intent);
						    	
							}
			    			
						} catch (Exception e1) {
							e1.printStackTrace();
						}
	    		    
	            		
					}else if (ReturnType.equalsIgnoreCase("Attachment")) {
						
						// Only a non-empty value offers the popup; the value is what the
						// Attachments table stores as the Guid of the file.
						if (value.equalsIgnoreCase("") || value.equalsIgnoreCase("null") || value.length()<1) {
							
							
							
						}else {
							quickAction.addActionItem(ViewAttachedFile);
							quickAction.addActionItem(saveToDocs);
							// The popup is anchored to the tapped row view.
							quickAction.show(v);
							
						}
						
						
					}else if (ReturnType.equalsIgnoreCase("Location")) {
						
						if (!ExtendedValue.contains(",")) {
							
							
						}else {
							
							
							// ExtendedValue is expected as "lat,long". For example, "24.7,46.6"
							// gives lat 24.7 and longi 46.6. Text without a comma (an empty or
							// NULL column too, read as "null") opens nothing; parts that are not
							// numbers throw out of this click handler.
							int comaPosition=ExtendedValue.indexOf(",");
							
							double lat= Double.parseDouble(ExtendedValue.substring(0, comaPosition));
							
							double longi= Double.parseDouble(ExtendedValue.substring(comaPosition+1, ExtendedValue.length()));
							
							Intent intentToLunchMap= new Intent(getActivity(),ActroidMapsActivity.class);
							Bundle bundle= new Bundle();

							bundle.putDouble("lati", lat);
							bundle.putDouble("long", longi);

							bundle.putInt("AttID_PK", 0);
							bundle.putBoolean("isAsRequester", false);
							bundle.putBoolean("isEditMode", false);
							
							intentToLunchMap.putExtras(bundle);
							
							
							startActivity(intentToLunchMap);
							
						}
					}else if (dataTypeID==7) {
						
						// Categories 7 and 9 both hand value to the system as a URI; when no app
						// accepts it, startActivity throws and a format-error toast is shown.
						try {
							
							showInWebBrowser(value);
							
						} catch (Exception e) {
							
							Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
						
					}else if (dataTypeID==8) {
						
						// Category 8 shows value as HTML text in WebViewAvtivity, titled with the
						// attribute name.
						Intent intent= new Intent	(getActivity(),WebViewAvtivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("htmlContant", value);
						bundle.putString("Title", attName);
						bundle.putBoolean("isHtml", true);
						intent.putExtras(bundle);
						startActivity(intent);


											
					
					} else if (dataTypeID==9) {
						
						
						try {
							
							showInWebBrowser(value);
							
						} catch (Exception e) {
							
							Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("URLFormateError"), Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
						
					}else if (dataTypeID==12) {
						
						
						// An empty or all-blank number does nothing.
						if(value.trim().length()==0) {
							// do nothing
							
						}else {
							
							try {
								
								String  phoneNumberValue= "tel:"+value; 
								
								// ACTION_DIAL only opens the dialer with the number filled in, for
								// example from "tel:123"; no call is placed.
								Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(phoneNumberValue));
								
								startActivity(intent);
								
							} catch (Exception e) {
								
								Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("PhoneNumberFormateError"), Toast.LENGTH_LONG).show();
								e.printStackTrace();
							}
							
						}
					}
		            	
	            }
		 }
		 	// The local cur2 hides the field, so this closes only the click's query, not the
		 	// adapter's group cursor.
		 	cur2.close();
	            
		
		return true;
		
		
	}

	/**
	 * Shows a dialog that cannot be cancelled, then fetches the record type's attributes on a
	 * worker thread. getRecordStatus records whether the call threw, and handler6 is messaged
	 * either way, so the dialog is dismissed on the UI thread whatever the outcome.
	 */
	public void showProgressBarForGetAttributeTypeRecordAttributeList() {
		
		myProgressDialog = ProgressDialog.show (getActivity(),
				null,LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		
		 Thread thread = new Thread() {
			 public void run() {
				 
				 try {
					 
					 attributeTypeRecordAttributeList.getAttributeTypeRecordAttributeList(
					    		attributeTypeID, 
					    		0, 
					    		false, 
					    		attributeIDPK, 
					    		-100,
					    		false,
					    		isFromProvider);
					    
					 getRecordStatus=true;
					 
				} catch (Exception e) {
					
					getRecordStatus=false;
					e.printStackTrace();
				}
				
				handler6.sendEmptyMessage(0);
			 }
			 };
		thread.start();
		
	}
	
	/**
	 * Same flow as the record-type fetch, but for a Reference: the value is fetched for
	 * requestAttID within Details.requestId, the returned text is kept in returnValue, and
	 * handler7 reports back.
	 */
	public void showProgressBarForGetRequestAttributeRecordValue() {
		
		myProgressDialog = ProgressDialog.show (getActivity(),
				null,LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		
		final GetRequestAttributeRecordValue getRequestAttributeRecordValue=new GetRequestAttributeRecordValue(getActivity(), db);
		 
		 Thread thread = new Thread() {
			 public void run() {
				 
				 try {
					 
					 returnValue=getRequestAttributeRecordValue._getRequestAttributeRecordValue(
							 
							 requestAttID, 
							 0, 
							 false,
							 attributeIDPK,
							 -100,
							 false,
							 isFromProvider,
                             Details.requestId
                     );
					    
					 getRecordStatus=true;
					 
				} catch (Exception e) {
					
					getRecordStatus=false;
					e.printStackTrace();
				}
				
				handler7.sendEmptyMessage(0);
			 }
			 };
		thread.start();
		
	}
	
/**
 * Created with the fragment, so the handler is bound to that thread's looper and handleMessage
 * runs there, where the dialog and startActivity can be used.
 */
private Handler handler7 = new Handler2();
	
	/**
	 * On success opens AttributesOfRecords for attributeIDPK with the same extras as the direct
	 * Record path; on failure shows the ServerDown text.
	 */
	class Handler2 extends Handler {
		
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();
			
							
			if (getRecordStatus) {
				Intent intent = new Intent(getActivity(),AttributesOfRecords.class);
				Bundle bundle = new Bundle();
				
				bundle.putBoolean("isEditMode", false);
				bundle.putInt("AttributesIDPK", attributeIDPK);
				bundle.putInt("ServiceID",-100);
				bundle.putString("Title", attName);
		    	bundle.putInt("IntercompanyID", 0);
				bundle.putBoolean("isAsProvider", isFromProvider);
				
				intent.putExtras(bundle);
				startActivity(intent);
				
				
			}else {
				
				Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			}
		}
	}
	private Handler handler6 = new Handler1();
	
	/**
	 * Counterpart of Handler2 for the Record fetch started by
	 * showProgressBarForGetAttributeTypeRecordAttributeList; the extras are the same.
	 */
	class Handler1 extends Handler {
		
		public void handleMessage(Message msg) {

			myProgressDialog.dismiss();
			
							
			if (getRecordStatus) {
				Intent intent = new Intent(getActivity(),AttributesOfRecords.class);
				Bundle bundle = new Bundle();
				
				bundle.putBoolean("isEditMode", false);
				bundle.putInt("AttributesIDPK", attributeIDPK);
				bundle.putInt("ServiceID",-100);
		    	bundle.putInt("IntercompanyID", 0);
				bundle.putString("Title", attName);
				bundle.putBoolean("isAsProvider", isFromProvider);
				intent.putExtras(bundle);
				startActivity(intent);
				
				
			}else {
				
				Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
			}
		}
	}

	
	/**
	 * Uri.parse accepts any text, so a bad value shows up only as the exception from
	 * startActivity, which the callers turn into a toast.
	 */
	public void showInWebBrowser(String filePath) {
		String UrlSTR=filePath;
		
		Uri uri = Uri.parse(UrlSTR);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
		
	}
	/**
	 * Queries the visible groups of the request in Details.requestIDPK, ordered by AttGroupID,
	 * then stores the cursor in cur2 and returns it. On SQLException the field keeps its earlier
	 * cursor, or null the first time, and that is what is returned.
	 */
	Cursor getAll(SQLiteDatabase db) {

		  try { 
		    db.beginTransaction();
		    if (AsRequesterOrProvider==0) {
		    	cur2= db.rawQuery ("SELECT * FROM Groups WHERE RequestIdFk='"+Details.requestIDPK+"' AND isRequesterVisible=1 ORDER BY AttGroupID"
		    			,null);
			}else {
				
				cur2= db.rawQuery ("SELECT * FROM Groups WHERE RequestIdFk='"+Details.requestIDPK+"' AND isProviderVisible=1 ORDER BY AttGroupID"
		    			,null);
			}
		    
		    
		    
		    
		    db.setTransactionSuccessful();
		    
		  } catch (SQLException e) {
			  
		    e.printStackTrace();
		  } finally {
		    db.endTransaction();
		  }
		  return cur2;
		}

	/**
	 * Opens the tapped attachment with an external app. It needs mounted external storage, and an
	 * empty or "null" value does nothing. A file already marked loaded is opened from the hidden
	 * folder; otherwise it is first downloaded there on a worker thread.
	 */
	public void viewAttachedFile(){
		
		 Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);  

		  if(isSDPresent)  
		  {
		
			  	if (value.equalsIgnoreCase("") || value.equalsIgnoreCase("null") || value.length()<1) {
					// do nothing
				}else {
					
					
					// The extension is kept with its dot, so
					// "a1.pdf" gives ".pdf"; with no dot, the extension is empty.
					int dotPosition= value.lastIndexOf(".");
						
					String fileFormate= dotPosition>=0?value.substring(dotPosition):"";
					
					if (isFileLoaded(value)) {

						
						completeActionUsing (GetFilsPath(value));
						
						ContentValues content1= new ContentValues();
						
						// Stamps the row's last use with the current time in milliseconds.
						content1.put("LastModificationDate",Calendar.getInstance().getTimeInMillis());
						
						db.update("Attachments", content1, "_id=?", new String[] {Long.toString(_id)});
						
					}else {//move to service to retrieve your file 
						
						
							myProgressDialog = ProgressDialog.show (getActivity(),
									null,"Clouding...", false);
							myProgressDialog.show();

							 Thread thread = new Thread() {
								 public void run() {
									 
									 try {
										// Downloads into the hidden .IN4ActRoidFolders folder,
										// named by getFileName with isAsDocs false.
										if (downloadFile(
												value, 
												attName, 
												originalName,
												fileFormate, 
												 attributeIDPK,
												 ".IN4ActRoidFolders",
                                                 false)	) {
											
											
											
											fileRetrievingStatus=true;
										
										
										// Records the download so that isFileLoaded and
										// GetFilsPath find it on the next tap. The insert comes
										// after the download, so getFileName below counts the same
										// ActualName matches as downloadFile did, and OriginalName
										// matches the file that was written.
										ContentValues dataToInsert=new ContentValues();
										dataToInsert.put("AttID", attributeIDPK);	
										dataToInsert.put("AttName", attName);
										
										
										if (originalName.trim().length()==0 || originalName.equalsIgnoreCase("null")) {//					atteched file name
											
											dataToInsert.put("OriginalName",getFileName(attName, fileFormate,attributeIDPK,false));
											
											if (attName.contains(".")) {
												
												
												int	dot=attName.lastIndexOf(".");
												
												// ActualName replaces the name's own extension with
												// fileFormate, so attName "scan.jpg" with
												// fileFormate ".pdf" gives "scan.pdf"; isFileMatch
												// counts rows by this column.
												dataToInsert.put("ActualName", attName.substring(0, dot)+fileFormate);	
												
											}else {
												
												dataToInsert.put("ActualName", attName+fileFormate);
											}
											
											
											
										}else { //atteched file original name
											
											dataToInsert.put("OriginalName",getFileName(originalName, fileFormate,attributeIDPK,false));
										
											if (originalName.contains(".")) {
												
												int	dot=originalName.lastIndexOf(".");
												
												dataToInsert.put("ActualName", originalName.substring(0, dot)+fileFormate);	
												
											}else {
												
												dataToInsert.put("ActualName", originalName+fileFormate);
											}
										}
										dataToInsert.put("Guid", value);
										
										dataToInsert.put("RequestID", Details.requestIDPK);	
										dataToInsert.put("UserID", userID);
										
										dataToInsert.put("IsFileLoaded",1);
										dataToInsert.put("LastModificationDate",Calendar.getInstance().getTimeInMillis());
										
										db.insert("Attachments", "Guid", dataToInsert);
										
										// The viewer, or the message that none is there, is
										// shown from the UI thread, through this screen's handler.
										handler.post(new Runnable() {
											public void run() {
												completeActionUsing(GetFilsPath(value));
											}
										});
										
										}else {
											
											fileRetrievingStatus=false;
										}
									} catch (IOException e) {
										e.printStackTrace();
									}
									
									
									// Sent after the posted runnable on the same looper, so the
									// viewer launch is queued before the dialog is dismissed; the
									// handler shows a toast only when fileRetrievingStatus is
									// false.
									handler.sendEmptyMessage(0);
								 }
								 };
							thread.start();
					}
					
				}
			  
			  
		  }else{Toast.makeText(getActivity(), "sdcard not avilable", Toast.LENGTH_SHORT).show();}  
		    
		
	}
	
	
	/**
	 * Downloads the tapped attachment straight into the public IN4Docs folder, where getFileName
	 * with isAsDocs true picks a free name. Unlike viewAttachedFile it adds no Attachments row, so
	 * isFileLoaded does not change; handler2 reports success or failure.
	 */
	public void downloadeToDocs() {

		
		int dotPosition= value.lastIndexOf(".");
		
		String fileFormate= dotPosition>=0?value.substring(dotPosition):"";
			
					
					//move to service to retrieve your file 
					
		myProgressDialog = ProgressDialog.show (getActivity(),
				null,"Clouding...", false);
		myProgressDialog.show();
		
		Thread thread = new Thread() {
				public void run() {
					 
					 try {
							if (downloadFile(
									value, 
									attName, 
									originalName,
									fileFormate, 
									 attributeIDPK,
									 "IN4Docs",
                                     true)	) {
								
								fileRetrievingStatus=true;
							}
							else {
								
								fileRetrievingStatus=false;
							}
						
					} catch (IOException e) {
						e.printStackTrace();
					}
					handler2.sendEmptyMessage(0);
				 }
				 };
				thread.start();
	}
	
	/**
	 * Ends the view download: dismisses the dialog and reports only a failure, since a success has
	 * already queued the viewer launch.
	 */
	private Handler handler = new Handler(){
	     public void handleMessage(Message msg){

	    	 myProgressDialog.dismiss();
	    	 
	    	 if (!fileRetrievingStatus) {
					
					Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();							
				}
	     }
	  };
	
	
	  /**
	   * Ends the save-to-docs download with either the added text or the error text.
	   */
	  private Handler handler2 = new Handler(){
	     public void handleMessage(Message msg){

	    	 myProgressDialog.dismiss();
	    	 
	    	 if (!fileRetrievingStatus) {
					
					Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();							
				}else {

	    		 Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("AddedItMSG"), Toast.LENGTH_SHORT).show();
			}
	     }
	  };
	  
/**
 * Copies an attachment already loaded in the hidden folder into IN4Docs; fileName is the
 * OriginalName from GetFilsPath. The copy gets a free IN4Docs name, so "a.pdf" becomes "a_1.pdf"
 * when "a.pdf" exists. If the source is missing or either path resolves outside its folder,
 * nothing happens and no toast is shown.
 */
public void toDoCopy (String fileName) {
		
			//moving from external appelecation private(Actroid) folder to public(IN4Docs)
		
		int dotPosition= fileName.lastIndexOf(".");
		String fileFormat= dotPosition>=0?fileName.substring(dotPosition):"";
		
				// source file
		File file1 = new File (Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+fileName);
		
				//destenation file
		File file2 = new File (Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+getFileName(fileName, fileFormat, 0,true));
			
		try {
			
			if(file1.exists()
					&& isInsideFolder(new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders"), file1)
					&& isInsideFolder(new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs"), file2)){
				
				FileOutputStream   fos = new FileOutputStream(file2);
				
					try {
						// The whole source file is read into memory before it is written.
						fos.write(convertFileToByte(file1).toByteArray());
						
						Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("AddedItMSG"), Toast.LENGTH_SHORT).show();

					} catch (IOException e) {
						
						Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}	
				
			}
			
		} catch (FileNotFoundException e1) {
			
			Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_SHORT).show();
			e1.printStackTrace();
		}
			
	}
/**
 * Returns the OriginalName of the Attachments row with this Guid and IsAsDocs '0'. With several
 * rows the last one read wins, and with none the result is the empty string.
 */
public String GetFilsPath (String guid) {
		

		String filePathName="";
		 Cursor  toGetFileGuid= null;
		  toGetFileGuid= db.rawQuery ("SELECT * FROM  Attachments WHERE Guid=? AND IsAsDocs='0'   " 
		    			,new String[] {guid});
		  
		  
		  if (toGetFileGuid!=null) {

	            while (toGetFileGuid.moveToNext())
	            {
	            	filePathName=toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName")) ;
	           
	            }
		  }

		  toGetFileGuid.close();
		  
		return filePathName;
	}
/**
 * True when at least one Attachments row has this Guid with IsFileLoaded '1'.
 */
public boolean isFileLoaded (String guid) {
	
	boolean isLoaded =true;
	 Cursor  toCheckIfFileLoaded= null;
	 
	 toCheckIfFileLoaded= db.rawQuery ("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'  " 
	    			,new String[] {guid});
	  
	  if (toCheckIfFileLoaded != null && toCheckIfFileLoaded.moveToNext()) {

          isLoaded=true;
	  }else {
		  toCheckIfFileLoaded.close();
		  isLoaded=false;
	  }

	  
	return isLoaded;
}
/**
 * Reads the whole file into a growable buffer in 5000-byte chunks and returns that buffer.
 */
public ByteArrayBuffer convertFileToByte (File file){

	
	InputStream in = null;
	try {
		in = new FileInputStream(file);
	} catch (FileNotFoundException e1) {
		e1.printStackTrace();
	}
    BufferedInputStream bis2 = new BufferedInputStream(in);
    ByteArrayBuffer baf = new ByteArrayBuffer(5000);
    int read = 0;
    int bufSize = 5000;
    byte[] buffer = new byte[bufSize];

    while (true) {
    	try {
			if( (read = bis2.read(buffer)) == -1 ){break;}
		} catch (IOException e) {
			Toast.makeText(getActivity(), LanguageAndThemeHelper.getValue("RetrievingFileErrorMSG"), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
        baf.append(buffer, 0, read);
    }
   try {
    	bis2.close();
    	in.close();
    } catch (IOException e) {
		e.printStackTrace();
	}
    
    
    return baf;
}

/**
 * Builds a file name from the base of detectedFileName, the part before its last dot, plus
 * fileFormate. For IN4Docs it tries the plain name, then the suffixes _1 to _9 on disk: if "a.pdf"
 * exists and "a_1.pdf" does not, the result is "a_1.pdf", and if all nine exist the counter ends
 * at 10, giving "a_10.pdf". Otherwise the suffix is the number of Attachments rows whose
 * ActualName equals the base plus fileFormate, so two rows give "a_2.pdf".
 */
public String getFileName (String detectedFileName,String fileFormate,int ID,boolean isAsDocs) {
	
	int	dot;
	if (detectedFileName.contains(".")) {
		
		dot=detectedFileName.lastIndexOf(".");
		detectedFileName=detectedFileName.substring(0, dot);
	}
	
	if (isAsDocs) {
		
		File DocsPath= new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+fileFormate);
		
		if (DocsPath.exists()) {
			
			int counter=1;
			
			for (int i = 1; i < 10; i++) {
				
				File DocsPath1= new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+"_"+i+fileFormate);
				
				if (!DocsPath1.exists()) {
					
					
					break;
				}
				
				counter++;
			}
			
			return detectedFileName+"_"+counter+fileFormate;	
		}else {
			
			return detectedFileName+fileFormate;
		}
	}else {
		
		int fileMatchCount=isFileMatch (detectedFileName+fileFormate,ID,isAsDocs);
    	
		if (fileMatchCount==0) {
			
			return detectedFileName+fileFormate;	

		}
		else {
			return detectedFileName+"_"+fileMatchCount+""+fileFormate;
		}
		
		
	}
	
}

/**
 * Counts the Attachments rows with this ActualName; the result depends on the name alone.
 */
public int isFileMatch (String OriginalName,int ID,boolean isAsDocs) {
	
	Cursor toCheckIfFileMatches=db.rawQuery ("SELECT * FROM  Attachments WHERE ActualName=?   "
	    	,new String[] {OriginalName});
	
	int count=toCheckIfFileMatches.getCount();
	
	return count;
	
}

/**
 * Opens a file from the hidden folder with an app chosen by MIME type. The type comes from the
 * text after the last dot: "a.PDF" looks up "PDF", and since the map's keys are lower-case it gets
 * a null type; a name with no dot looks up the whole name. Nothing happens if the file is absent
 * or resolves outside the folder, and a missing app gives the NoApplication toast.
 */
public void completeActionUsing (String fileName) {
	
	int dotPosition= fileName.lastIndexOf(".");	
	String fileFormat= fileName.substring(dotPosition+1);
	
	File file = new File (Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+fileName);
	
	if(file.exists() && isInsideFolder(new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders"), file)){	
		
		Uri path = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		
		String formatType= formatDictionary.get(fileFormat);
		
		intent.setDataAndType(path, formatType);
		
		intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			
			startActivity(intent);
			
		} catch (ActivityNotFoundException e) {
			
			Toast.makeText(getActivity(),LanguageAndThemeHelper.getValue("NoApplication"), Toast.LENGTH_SHORT).show();
			
		}
		
	}
}
  

/**
 * Keys are lower-case and have no dot; completeActionUsing looks them up with the exact text after
 * a file's last dot.
 */
public void doFormatDictionary() {
	
	formatDictionary.put("jpg", "image/*");
	formatDictionary.put("jpeg", "image/*");
	formatDictionary.put("png", "image/*");
	
	formatDictionary.put("pdf", "application/pdf");
	
	formatDictionary.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
	formatDictionary.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
	formatDictionary.put("pptx","application/vnd.openxmlformats-officedocument.presentationml.presentation");
	
	formatDictionary.put("doc", "application/msword");
	formatDictionary.put("xls", "application/vnd.ms-excel");
	formatDictionary.put("ppt", "application/vnd.ms-powerpoint");
	
	formatDictionary.put("bmp", "image/*");
	formatDictionary.put("gif", "image/*");
	
	formatDictionary.put("tiff", "image/*");
	formatDictionary.put("tif", "image/*");
	
	formatDictionary.put("mp4", "video/*");
	formatDictionary.put("3gp", "video/*");
	formatDictionary.put("mpeg4", "video/*");
	
	formatDictionary.put("mp3", "audio/*");
	formatDictionary.put("amr", "audio/*");
	
	formatDictionary.put("txt", "text/plain");
	
	formatDictionary.put("vcf", "text/x-vcard");
}

/**
 * Downloads an attachment into the given folder under external storage and returns true when
 * getFileStream ends without an exception. The file name comes from originalName, or from attName
 * when originalName is empty or "null", through getFileName.
 */
public boolean downloadFile(String url,String attName,String originalName,String fileFormate,int ID,String directory,boolean isAsDocs) 
		throws IOException {
	boolean success;
	
	File file3 = null;
	String attachmentFileName;
	
	
	if (originalName.trim().length()==0 || originalName.equalsIgnoreCase("null")) {
		
		attachmentFileName=getFileName(attName,fileFormate,ID,isAsDocs);
		
	}else {
		attachmentFileName=getFileName(originalName,fileFormate,ID,isAsDocs);		
	} 
	
	String UrlSTR;
	
	// A value that already starts with "http" is used as the URL. Otherwise the value is put in
	// front of every "?" in the prefix, or in the storage path when the prefix is NULL, empty or
	// "null".
	// For example, "base?k=v" with value "g1" gives "base/g1?k=v". A prefix with no "?" is used
	// unchanged and does not contain the value.
	if (url.startsWith("http")) {
		
		UrlSTR=url;
		
	}else {
		
		if(prefix==null || prefix.trim().length()==0 || prefix.equalsIgnoreCase("null")){
			
			UrlSTR= storagePath.replace("?","/"+url+"?");
			
			
		}else {
			
			UrlSTR=prefix.replace("?","/"+url+"?");
		}
		
	}
	// If the built name resolves outside the folder, nothing is downloaded.
	file3 = new File(Environment.getExternalStorageDirectory()+File.separator+directory+"/"+attachmentFileName);

	if (!isInsideFolder(new File(Environment.getExternalStorageDirectory()+File.separator+directory), file3)) {
		return false;
	}

	try {

		getFileStream(UrlSTR, file3);
		success = true;
		
	} catch (Exception e) {
		
		// Any failure, a status other than 200 included, removes the partial or empty file before
		// false is returned.
		file3.delete();
		
		success=false;
	}

	return success;
}

/**
 * Compares canonical paths, so ".." parts and links are resolved first. The separator is appended
 * so that a sibling such as "IN4Docs2" does not pass for "IN4Docs". Any IOException counts as
 * outside.
 */
private boolean isInsideFolder(File folder, File file) {
	try {
		String base = folder.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	} catch (IOException e) {
		return false;
	}
}

/**
 * Streams the body of a GET request to file in 1 KB chunks. A status other than 200 throws
 * IOException, which downloadFile turns into a deleted file and false; a null response writes
 * nothing. The connection manager is shut down in every case.
 */
public boolean getFileStream (String URL,File file) throws IOException{
	
	
	// The 10-second limit applies to opening the connection and to each read of the body. Without
	// it, a dead data connection would leave the progress dialog waiting.
	HttpClient client = new DefaultHttpClient();
	
				// {cansel the retrieving file in case of data connection is off}
                        int timeoutConnection = 10000;
                        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeoutConnection);
                        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
            		
    HttpGet GET = new HttpGet(URL);
    try {
    HttpResponse response = client.execute(GET);

    if (response != null)
    {
        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            throw new IOException("HTTP status " + response.getStatusLine().getStatusCode());
        }
        InputStream in = response.getEntity().getContent();
         FileOutputStream f = new FileOutputStream(file);
         byte[] buffer = new byte[1024];
         int len1 = 0;
         while((len1 = in.read(buffer)) > 0) {
        	 f.write(buffer,0, len1);
        	 
         }
         f.close();
         return false;
    } else {
       
        return false;
    }
    } finally {
        client.getConnectionManager().shutdown();
    }
	
}


/**
 * Cursor tree adapter whose groups come from groupCursor and whose children come from
 * getGroupChild; it builds each row view itself rather than from the mapping arrays.
 */
class MySimpleCursorTreeAdapter extends SimpleCursorTreeAdapter {
	 
	public MySimpleCursorTreeAdapter(Context context, Cursor cursor,
			int groupLayout, String[] groupFrom, int[] groupTo,
			int childLayout, String[] childFrom, int[] childTo) {
		
		super(context, cursor, groupLayout, groupFrom, groupTo, childLayout,
				childFrom, childTo);

	}

	@Override
	public int getGroupCount() {
		return groupCursor.getCount();
	}
	/**
	 * Inflates a new header row on each call, ignoring convertView, and writes the group's
	 * AttGroupName into the fragment field before showing it.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	
		Cursor CursorGroups = mscta.getGroup(groupPosition);
		if (CursorGroups.moveToPosition(groupPosition))
		{
			
			AttGroupName =CursorGroups.getString(CursorGroups.getColumnIndex("AttGroupName"));
		}
		
		View row =getActivity().getLayoutInflater().inflate(R.layout.expandable_list_custom, parent, false);
		TextView   textView2=(TextView) row.findViewById(R.id.txtHeader);
		       textView2.setText(AttGroupName);
		       textView2.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
		
		return row;
		}
	@Override
	public Cursor getGroup(int groupPosition) {
		return super.getGroup(groupPosition);
	}

	/**
	 * Picks the child layout from ReturnType and FormatCategoryID. A Simple row with category 11
	 * shows a disabled toggle, checked only when Value is "1"; a Simple row with category 8, and
	 * Record or RecordSet rows, show the name only; other rows show Name and ShowValue. A cursor
	 * that cannot move to the position leaves the result null.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View rowView =null;
		LayoutInflater inflater = getActivity().getLayoutInflater();
		
		Cursor cGroupsTemp = mscta.getGroup(groupPosition);
		if (cGroupsTemp.moveToPosition(groupPosition)) {
			
			Cursor cChildsTemp = mscta.getChild(groupPosition, childPosition);
			if (cChildsTemp.moveToPosition(childPosition)) {

				String  name = cChildsTemp.getString (cChildsTemp.getColumnIndex("Name"));
				String attributeValue =cChildsTemp.getString (cChildsTemp.getColumnIndex("ShowValue"));
				String value=cChildsTemp.getString (cChildsTemp.getColumnIndex("Value"));
				String AttType=cChildsTemp.getString (cChildsTemp.getColumnIndex("ReturnType"));
				int FormatCateg=cChildsTemp.getInt (cChildsTemp.getColumnIndex("FormatCategoryID"));
				
				if (AttType.equalsIgnoreCase("Simple")) {
					
					if (FormatCateg==11) {
						
						 rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_switch, null);
						 
						 ToggleButton toggleBTN= (ToggleButton) rowView.findViewById(R.id.toggleBTN);
							toggleBTN.setEnabled(false);
							   
							if (value.equalsIgnoreCase("1")) {
							
								toggleBTN.setChecked(true);
								
							}else {
								
								toggleBTN.setChecked(false);
							}
							toggleBTN.setVisibility(View.VISIBLE);
							
						 TextView   tvName = (TextView) rowView.findViewById(R.id.textName);
						 			
						 			tvName.setText(name);
						 
						 
					}else if (FormatCateg==8) {
						
						 rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
						 TextView   tvName = (TextView) rowView.findViewById(R.id.textName);
						 			tvName.setText(name);
						 
					}else {
						
						 rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
						 TextView  tvName = (TextView) rowView.findViewById(R.id.textName);
						 TextView  tvValue = (TextView) rowView.findViewById(R.id.textValue);
						 			tvName.setText(name);
						 			tvValue.setText(attributeValue);
						 			
						 
					}
					
				}else if (AttType.equalsIgnoreCase("RecordSet") || AttType.equalsIgnoreCase("Record")) {
					
					rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group_with_name_only, null);
					 TextView  tvName = (TextView) rowView.findViewById(R.id.textName);
					 			tvName.setText(name);
					
				}else {
					
					 rowView = inflater.inflate(R.layout.expandablelist_child_compose_att_group, null);
					 TextView  tvName = (TextView) rowView.findViewById(R.id.textName);
					 TextView  tvValue = (TextView) rowView.findViewById(R.id.textValue);
					 			tvName.setText(name);
					 			tvValue.setText(attributeValue);
					 			
				}

			}
		}
		return rowView;
	}
	/**
	 * Called by the tree adapter with groupCursor positioned on a group; the group's _id selects
	 * its children.
	 */
	@Override
	protected Cursor getChildrenCursor(Cursor groupCursor) {

		int _id = groupCursor.getInt(groupCursor.getColumnIndex("_id"));

		Cursor groupCursor2 = getGroupChild (db,_id);

		return groupCursor2;
	}

	
}
}
