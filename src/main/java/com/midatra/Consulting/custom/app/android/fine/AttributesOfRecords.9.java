package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midatra.actware.roid.services.AttributesEntity;
import com.midatra.actware.roid.services.AttributesGroupEntity;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;

@SuppressLint("InflateParams")
public class AttributesOfRecords extends ExpandableListActivity implements DialogInterface.OnDismissListener,View.OnClickListener,ExpandableListView.OnGroupCollapseListener,ExpandableListView.OnGroupExpandListener{
	int ID;
	ImageLoader imageLoader;
	boolean isFiltered;
	File DocsPath= new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/");
	SQLiteDatabase db =null;
	ProgressDialog myProgressDialog=null;
	int ServiceID=0;
	String AttTypeValueTypeName ="";
	String Value ="";
	HashMap<String, String> formatDictionary;
	String storagePath;
	String originalName;
	String prefix;
	String ExtendedValue;
	String filterAttributeAlias;
	String AttGroupName;

	private Handler handler6;

	private void loadFileList() {
		try {
			// A SecurityException is ignored; the exists() check below then decides the result.
			DocsPath.mkdirs();
		}
		catch(SecurityException e) {
			
		}

		if(DocsPath.exists()) {
			FilenameFilter filter = new FilenameFilter() {

				@Override
				public boolean accept(File dir, String filename) {
					File sel = new File(dir, filename);
					// Accepts every non-empty name, files and folders alike.
					return (!filename.equals("") || sel.isDirectory());
				}
			};

			mFileList = DocsPath.list(filter);
		}
		else {
			// A missing folder gives an empty list, so callers never see null from this path.
			mFileList= new String[0];
		}
	}
	
	String [] mFileList;

	public String getFileName(String detectedFileName,String fileFormate,int ID,boolean isAsDocs){
		
		//strip the extension from the detected file name
		if (detectedFileName.contains(".")) {

			int dot = detectedFileName.lastIndexOf(".");

			// Only the last extension is removed, e.g. "report.v2.pdf" becomes "report.v2".
			detectedFileName = detectedFileName.substring(0, dot);
		} 
		String s = "";
		if(isAsDocs){
			// fileFormate is appended directly, so any dot before the extension must already be
			// part of it.
			File DocsPath=new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+fileFormate);
			//if the file already exists in IN4Docs, add a counter to the name to prevent replacing it
			if(DocsPath.exists()){
				int counter=1;
				//loop check to get another file name
				for(int i=1;i<10;i++){
					DocsPath=new File(Environment.getExternalStorageDirectory()+File.separator+"IN4Docs/"+detectedFileName+"_"+i+fileFormate);
					//stop at the first numbered name that is not taken yet
					if(!DocsPath.exists())
					{
						
						break;
					}
					else{
						counter=counter+1;
					}
				}
				detectedFileName=detectedFileName+"_"+counter;
				s=detectedFileName+fileFormate;
			}else{
				s=detectedFileName+fileFormate;
			}
		}else{
			int fileMatchCount=isFileMatch(detectedFileName+fileFormate,ID);

			// The suffix is the number of Attachments rows with the same ActualName, e.g. 2 rows
			// give "name_2.ext". It is not a check for a free file name.
			if(fileMatchCount!=0){
				s=detectedFileName+"_"+fileMatchCount+fileFormate;

			}
			else{
				s=detectedFileName+fileFormate;
			}
		}
		return s;
	}
	public String GetFilsPath(String guid){
		String FilePathName = "";
		Cursor toGetFileGuid=db.rawQuery("SELECT * FROM  Attachments WHERE Guid=?",new String[]{String.valueOf(guid)});
		if(toGetFileGuid !=null){
			while(toGetFileGuid.moveToNext()){
				// With several matching rows the last one wins; with none, "" is returned.
				FilePathName = toGetFileGuid.getString(toGetFileGuid.getColumnIndex("OriginalName"));
			}
		}
		toGetFileGuid.close();
		return FilePathName;
	}
	public boolean isFileLoaded(String guid){
		boolean ava = true;
		Cursor toCheckIfFileLoaded=db.rawQuery("SELECT * FROM  Attachments WHERE Guid=? AND IsFileLoaded='1'",new String[]{String.valueOf(guid)});
		// True only when a row for this guid is marked IsFileLoaded '1'.
		if(toCheckIfFileLoaded ==null || !toCheckIfFileLoaded.moveToNext()){
			ava = false;
		}
		toCheckIfFileLoaded.close();
		return ava;
	}
	/**
	 * Counts rows whose ActualName equals the given name; ID plays no part in the query.
	 */
	public int isFileMatch(String OriginalName,int ID){
		Cursor toCheckIfFileMatches=db.rawQuery("SELECT * FROM  Attachments WHERE ActualName=?",new String[]{String.valueOf(OriginalName)});		
		return toCheckIfFileMatches.getCount();
	}

	
	public void completeActionUsing(String fileName){
		//getting the extension from the file name
		int dotPosition = fileName.lastIndexOf(".");
		String fileFormat = fileName.substring(dotPosition+1);
		File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".IN4ActRoidFolders/"+fileName);
		// Returns silently when the file is absent or no app can open it.
		if(file.exists()){
			Uri path = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			//get the type of the file from the format dictionary and set it as the data type
			String formatType = formatDictionary.get(fileFormat);

			intent.setDataAndType(path, formatType);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			try {

				startActivity(intent);

			}
			catch (ActivityNotFoundException e) {
				return;
			}
		}else{
			return;
		}
		

	}
	public boolean downloadFile(final String url,final String attName, final String originalName,final String fileFormate,final int ID,final String fileName,boolean isAsDocs) throws IOException
	{
		File file3 = null;
		String attachmentFileName;
		// A blank name or the literal text "null" counts as absent, so the attachment name is used
		// instead.
		if (originalName .trim().length() != 0 && ! originalName .equalsIgnoreCase("null"))
		{
			attachmentFileName=getFileName(originalName,fileFormate,ID,isAsDocs);
		}
		else
			attachmentFileName=getFileName(attName,fileFormate,ID,isAsDocs);	

		String UrlSTR;

		// A url beginning with "http" is used as is; otherwise it is built from prefix, falling
		// back to storagePath.
		if ( url .startsWith("http"))
		{
			UrlSTR= url;
		}
		else
		{

			if (prefix .trim().length() != 0 && !prefix .equalsIgnoreCase("null") && prefix != null)
			{
				UrlSTR = prefix .replace("?", "/" + url + "?");

			} 
			else
			{
				UrlSTR = storagePath .replace("?", "/" + url + "?");
			}


		}
		File targetFolder = new File(Environment.getExternalStorageDirectory()+ File.separator +fileName);
		File targetFile = new File(targetFolder, attachmentFileName);
		// Canonical paths resolve "..". A name like "../x" would land outside the target folder,
		// so it is refused before anything is written.
		if (!targetFile.getCanonicalPath().startsWith(targetFolder.getCanonicalPath() + File.separator))
		{
			return false;
		}
		try 
		{
		
			{

				file3 = new File(Environment.getExternalStorageDirectory()+ File.separator +fileName+"/"+attachmentFileName);
				getFileStream(UrlSTR,file3);
				
				// Reached only when getFileStream threw nothing; its return value is ignored.
				return true;
			}

		}
		catch (Exception e) 
		{
			// Removes a partly written file so a failed download leaves nothing behind under the
			// chosen name.
			file3.delete();
		e.printStackTrace();
		}
		return false;
	}




	public boolean getFileStream(String URL,File file1) throws IOException{
		HttpClient client = new DefaultHttpClient();
		// Only the connection setup is limited to 10 seconds; reading the body has no timeout
		// here.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); 
		HttpGet GET = new HttpGet(URL);
		HttpResponse response = client.execute(GET);
		if(response !=null)
		{
			InputStream in_s = response.getEntity().getContent(); 
			FileOutputStream f = null;
			try {
				f = new FileOutputStream(file1); } catch (FileNotFoundException e) {

					e.printStackTrace(); } 
					byte[] buffer = new byte[1024];
					int len1 = 0; 
					while ( (len1 = in_s.read(buffer)) > 0 ) {
						f.write(buffer,0, len1); 
					} 
					f.close();
		}
		// This always returns false. Failures show up only as exceptions, which downloadFile uses
		// to decide its own result.
		return false;
	}
	public Object fetch(String address) throws MalformedURLException,IOException {
		URL url = new URL(address);
		Object content = url.getContent();
		return content;
	}
	
	
	public void showProgressBarForGetAttributeTypeRecordAttributeList(){
		myProgressDialog = ProgressDialog.show(this,
				null,LanguageAndThemeHelper.getValue("Clouding")+"...", false);
		myProgressDialog.show();
		Thread myThread = new Thread(){
			@Override
			public void run() {
				// The thread only posts message 0; the actual loading runs wherever handler6
				// handles it.
				handler6.sendEmptyMessage(0);
			}
		};
		myThread.start(); 
	}	

	public String convertAttributrsToJSON() throws JSONException{
		String JSONCompination = "";
			// One entity is reused for every group. Each group is serialized inside its own pass,
			// so the JSON holds that group's values before the next pass overwrites them.
			AttributesGroupEntity attributesGroupEntity_ = new AttributesGroupEntity();

			Cursor allGroups_ = getAllGroups(db);

			int AttributeGroupNameColIndex_;
			int AttributeGroupIDColIndex_;

			if(allGroups_!=null){
				
				while(allGroups_.moveToNext()){

					ArrayList<Object> attributesEntityList = new ArrayList<Object>();
					ArrayList<Object> attributesGroupEntityList = new ArrayList<Object>();

					AttributeGroupIDColIndex_ = allGroups_.getColumnIndex("_id");
					int _id_ = allGroups_.getInt (AttributeGroupIDColIndex_);

					// Attributes are matched by the group's _id, while the group entity below is
					// given its AttGroupID column.
					Cursor getAllAttributes_=db.rawQuery("SELECT * FROM  Attributes WHERE  ComposeGroupIdFk='"+_id_+"'   ",null);


					int IsHideLabelsColIndex;

					int AlternateNameColIndex;
					int AttTypeValueTypeNameColIndex;
					int ReturnTypeColIndex;
					int NameColIndex;
					int AliasColIndex;
					int ValueColIndex;
					int FormulaColIndex;
					int HintColIndex;
					int RegexColIndex;
					int PrefixColIndex;
					int ExtendedValueColIndex;
					int AttributeValueColIndex;
					int GroupNameColIndex;

					int AttributeIDColIndex;							
					int IsRequesterVisibleColIndex;
					int IsRequesterEditableColIndex;
					int IsRequiredColIndex;
					int IsProviderVisibleColIndex;
					int IsProviderEditableColIndex;
					int sourceAttIDColIndex;
					int AttributeGroupIDColIndex;
					int RequestStepIDColIndex;
					int SequenceNoColIndex;
					int AttributeTypeIDColIndex;
					int IsComputedColIndex;
					int IsRecordNameColIndex; 
					int FormatCategoryColIndex;

					int AlternatePlaceHolderColIndex;
					int AlternatePlaceHolderValueColIndex;
					int PlaceHolderColIndex;

					int FilterAttributeAliasColIndex,IsFilteredColIndex;
					

					if(getAllAttributes_!=null){
					while (getAllAttributes_.moveToNext())

					{

						AttributesEntity attributesEntity_ = new AttributesEntity();
						String JustForOrgOnly="";
						IsHideLabelsColIndex = getAllAttributes_.getColumnIndex("IsHideLabels");
						int IsHideLabels_ = getAllAttributes_.getInt (IsHideLabelsColIndex);
						AliasColIndex = getAllAttributes_.getColumnIndex("Alias");
						String Alias_=getAllAttributes_.getString(AliasColIndex);

						// Both this and ReturnType_ read the ReturnType column, so the two always
						// hold the same string.
						AttTypeValueTypeNameColIndex = getAllAttributes_.getColumnIndex("ReturnType");
						String AttTypeValueTypeName_ = getAllAttributes_.getString(AttTypeValueTypeNameColIndex);

						ReturnTypeColIndex = getAllAttributes_.getColumnIndex("ReturnType");
						String ReturnType_ = getAllAttributes_.getString(ReturnTypeColIndex);

						NameColIndex = getAllAttributes_.getColumnIndex("Name");
						String Name_ = getAllAttributes_.getString (NameColIndex);
						ValueColIndex = getAllAttributes_.getColumnIndex("Value");
						String Value = getAllAttributes_.getString (ValueColIndex);
						FormulaColIndex = getAllAttributes_.getColumnIndex("Formula");
						String Formula = getAllAttributes_.getString (FormulaColIndex);
						HintColIndex = getAllAttributes_.getColumnIndex("Hint");
						String Hint = getAllAttributes_.getString (HintColIndex);
						RegexColIndex = getAllAttributes_.getColumnIndex("Regex");
						String Regex = getAllAttributes_.getString (RegexColIndex);	
						PlaceHolderColIndex = getAllAttributes_.getColumnIndex("PlaceHolder");
						String PlaceHolder = getAllAttributes_.getString (PlaceHolderColIndex);	

						PrefixColIndex = getAllAttributes_.getColumnIndex("Prefix");
						String Prefix = getAllAttributes_.getString (PrefixColIndex);
						ExtendedValueColIndex = getAllAttributes_.getColumnIndex("ExtendedValue");
						String ExtendedValue = getAllAttributes_.getString(ExtendedValueColIndex);

						
						if(AttTypeValueTypeName_.equalsIgnoreCase("Attachment")){
							AttributeValueColIndex= getAllAttributes_.getColumnIndex("AttributeValue");
							String AttributeValue_ = getAllAttributes_.getString(AttributeValueColIndex);
							// For attachments, the values Optional, Required and (none) carry no
							// file name. Any other AttributeValue becomes the original name, but
							// only when Value is not blank.
							if(AttributeValue_.equalsIgnoreCase("Optional") ||AttributeValue_.equalsIgnoreCase("Required") || AttributeValue_.equalsIgnoreCase("(none)") )
								JustForOrgOnly="";
							else{
								if(Value.trim().length()==0 &&Value.equalsIgnoreCase("")){
									JustForOrgOnly="";
								}
								else{
								JustForOrgOnly =AttributeValue_;
								}
							}
						}
						else{
							JustForOrgOnly="";
						}
						GroupNameColIndex = getAllAttributes_.getColumnIndex("GroupName");
						String GroupName = getAllAttributes_.getString (GroupNameColIndex);

						AttributeIDColIndex = getAllAttributes_.getColumnIndex("ID");
						int ID_ = getAllAttributes_.getInt (AttributeIDColIndex);							
						IsRequesterVisibleColIndex = getAllAttributes_.getColumnIndex("IsRequesterVisible");
						int IsRequesterVisible_ = getAllAttributes_.getInt (IsRequesterVisibleColIndex);
						IsRequesterEditableColIndex = getAllAttributes_.getColumnIndex("IsRequesterEditable");
						int IsRequesterEditable_ = getAllAttributes_.getInt (IsRequesterEditableColIndex);
						IsProviderVisibleColIndex = getAllAttributes_.getColumnIndex("IsProviderVisible");
						int IsProviderVisible_ = getAllAttributes_.getInt (IsProviderVisibleColIndex);
						IsProviderEditableColIndex = getAllAttributes_.getColumnIndex("IsProviderEditable");
						int IsProviderEditable_ =getAllAttributes_.getInt(IsProviderEditableColIndex);
						sourceAttIDColIndex = getAllAttributes_.getColumnIndex("sourceAttID");
						int sourceAttID_ = getAllAttributes_.getInt (sourceAttIDColIndex);							
						IsRequiredColIndex = getAllAttributes_.getColumnIndex("IsRequired");
						int IsRequired_ = getAllAttributes_.getInt (IsRequiredColIndex);
						AttributeGroupIDColIndex = getAllAttributes_.getColumnIndex("AttGroupID");
						int AttributeGroupID_ = getAllAttributes_.getInt (AttributeGroupIDColIndex);
						RequestStepIDColIndex = getAllAttributes_.getColumnIndex("RequestStepID");
						int RequestStepID_ = getAllAttributes_.getInt (RequestStepIDColIndex);
						SequenceNoColIndex = getAllAttributes_.getColumnIndex("SequenceNo");
						int SequenceNo_ = getAllAttributes_.getInt (SequenceNoColIndex);
						FormatCategoryColIndex = getAllAttributes_.getColumnIndex("FormatCategoryID");
						int FormatCategoryID_ = getAllAttributes_.getInt (FormatCategoryColIndex);
						AttributeTypeIDColIndex= getAllAttributes_.getColumnIndex("AttTypeID");
						int AttributeTypeID_=getAllAttributes_.getInt(AttributeTypeIDColIndex);
						IsComputedColIndex=getAllAttributes_.getColumnIndex("IsComputed");
						int IsComputed_=getAllAttributes_.getInt(IsComputedColIndex);
						IsRecordNameColIndex=getAllAttributes_.getColumnIndex("IsRecordName");
						String IsRecordName_=getAllAttributes_.getString(IsRecordNameColIndex);
						AlternateNameColIndex= getAllAttributes_.getColumnIndex("AlternateName");
						String AlternateName_=getAllAttributes_.getString(AlternateNameColIndex);
						AlternatePlaceHolderColIndex =getAllAttributes_.getColumnIndex("AlternatePlaceHolder");
						String AlternatePlaceHolder_=getAllAttributes_.getString(AlternatePlaceHolderColIndex);
						AlternatePlaceHolderValueColIndex=getAllAttributes_.getColumnIndex("AlternateValue");
						String AlternateValue_=getAllAttributes_.getString(AlternatePlaceHolderValueColIndex);
						/*For Filter*/

						FilterAttributeAliasColIndex = getAllAttributes_.getColumnIndex("FilterAttributeAlias");
						IsFilteredColIndex = getAllAttributes_.getColumnIndex("IsFiltered");
						
						// Concatenating with "" turns a null column into the text "null" rather
						// than null.
						String FilterAttributeAlias_=""+getAllAttributes_.getString(FilterAttributeAliasColIndex);
						int isFiltered_ =getAllAttributes_.getInt (IsFilteredColIndex);
						boolean IsFiltered_=false;
						if(isFiltered_==1)
						{IsFiltered_=true;}
						
						attributesEntity_.setAttributeTypeValueTypeName(AttTypeValueTypeName_);
						attributesEntity_.SetIsFiltered(IsFiltered_);
						attributesEntity_.setFilterAttributeAlias(FilterAttributeAlias_);
						attributesEntity_.setFormula(Formula);
						attributesEntity_.setHint(Hint);
						attributesEntity_.setRegex(Regex);
						attributesEntity_.setPrefix(Prefix);
						attributesEntity_.setExtendedValue(ExtendedValue);
						attributesEntity_.setAttachmentOriginalName(JustForOrgOnly);
						attributesEntity_.setGroupName(GroupName);
						attributesEntity_.setID(ID_);
						attributesEntity_.setIsRequesterVisible(IsRequesterVisible_);
						attributesEntity_.setIsRequesterEditable(IsRequesterEditable_);
						attributesEntity_.setIsProviderVisible(IsProviderVisible_);
						attributesEntity_.setIsProviderEditable(IsProviderEditable_);
						attributesEntity_.setSourceAttributeID(sourceAttID_);
						attributesEntity_.setIsRequired(IsRequired_);
						attributesEntity_.setAttributeGroupID(AttributeGroupID_);
						attributesEntity_.setRequestStepID(RequestStepID_);
						attributesEntity_.setSequenceNo(SequenceNo_);
						attributesEntity_.setAttributeTypeID(AttributeTypeID_);
						attributesEntity_.setIsComputed(IsComputed_);
						attributesEntity_.setFormatCategoryID(FormatCategoryID_);
						// Only "true" in any letter case gives true; values like "1" give false.
						attributesEntity_.setIsRecordName(Boolean.parseBoolean(IsRecordName_));
						attributesEntity_.setAlias(Alias_);
						boolean IsHideBool=false;
						if(IsHideLabels_==1){IsHideBool=true;}
						attributesEntity_.setIsHideLabels(IsHideBool);
						attributesEntity_.setReturnType(ReturnType_);

						// With ServiceID -120 the primary and alternate name and placeholder are
						// kept as stored. Otherwise they are swapped, and Value fills both the
						// value and the alternate value.
						if(ServiceID==-120){
							
							attributesEntity_.setName(Name_);
							attributesEntity_.setValue(Value);
							attributesEntity_.setPlaceHolder(PlaceHolder);
							attributesEntity_.setAlternateName(AlternateName_);
							attributesEntity_.setAlternatePlaceHolder(AlternatePlaceHolder_);
							attributesEntity_.setAlternateValue(AlternateValue_);
						}
						else{
							
							
								attributesEntity_.setName(AlternateName_);
								attributesEntity_.setValue(Value);
								attributesEntity_.setPlaceHolder(AlternatePlaceHolder_);
								attributesEntity_.setAlternateName(Name_);
								attributesEntity_.setAlternatePlaceHolder(PlaceHolder);
								attributesEntity_.setAlternateValue(Value);
						
						}


						attributesEntityList.add(attributesEntity_);



					}}
					getAllAttributes_.close();

					AttributeGroupIDColIndex_ = allGroups_.getColumnIndex("AttGroupID");
					int AttributeGroupID_ = allGroups_.getInt (AttributeGroupIDColIndex_);
					AttributeGroupNameColIndex_ = allGroups_.getColumnIndex("AttGroupName");
					String AttributeGroupName_ = allGroups_.getString (AttributeGroupNameColIndex_);	
					Log.d("tag", "=======================AttGroupName  " + AttributeGroupName_);

					attributesGroupEntity_.setAttributeGroupID(AttributeGroupID_);
					attributesGroupEntity_.setAttributeGroupName(AttributeGroupName_);

					attributesGroupEntity_.setRequestAttributeDTOs(attributesEntityList);


					attributesGroupEntityList.add(attributesGroupEntity_);


					Gson gson = new Gson();		
					//Convert the group list into a JSON string and drop its enclosing brackets
					String jsonHeaders = gson.toJson(attributesGroupEntityList);
					// Gson writes the one-element list as "[{...}]"; dropping the first and last
					// characters leaves "{...}", so each group adds one object followed by a
					// comma.
					jsonHeaders = jsonHeaders.substring(1, jsonHeaders.length()-1);
					JSONCompination = JSONCompination + jsonHeaders +",";
					Log.d("tag", "=======================JSONCompination " + JSONCompination);

				}
				
			}
			allGroups_.close();
			Log.d("tag", "=======================jsonHeaders  [" + JSONCompination.substring(0,JSONCompination.length()-1)+"]");
			// Trims the trailing comma and wraps the objects in brackets, e.g. "{a},{b}," becomes
			// "[{a},{b}]". This expects at least one group row: with none, the string is empty and
			// substring(0, -1) throws.
			JSONCompination = "["+ JSONCompination.substring(0,JSONCompination.length()-1)+"]";

	
		return JSONCompination;
	}
	
	class AccountWrapper {
		private TextView Value=null;
		private ImageView Icon=null;
		private View row=null;
		String listName= "";
		String FullImagePath="";

		AccountWrapper(View row) {
			this.row=row;
		}

		void populateFrom(Cursor c) {
			int ChangeColumnColIndex=c.getColumnIndex("Name");
			listName =c.getString(ChangeColumnColIndex);
			// A null column becomes the text "null", which is passed to the loader as is.
			FullImagePath = ""+ c.getString(c.getColumnIndex("FullImagePath"));
			Value=(TextView)row.findViewById(R.id.textView_titllename);
			Icon=(ImageView)row.findViewById(R.id.listIcon);
			Value.setText(listName);

			imageLoader.DisplayImage(FullImagePath, Icon);
			// The click reads the FullImagePath field at click time, so it opens the image of the
			// row last bound to this wrapper.
			Icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					/*Open the image in the image viewer*/
					startActivity(new Intent(AttributesOfRecords.this, ImageViewerActivity.class)
					.putExtra("IMG_URL", FullImagePath));
				}
			});
		}
	}
	class AccountAdapter extends CursorAdapter {
		View row=null;
		AccountAdapter(Cursor c) {		
			super(AttributesOfRecords.this, c);
		}

		@Override
		public void bindView(View row, Context ctxt, Cursor c) {
			AccountWrapper wrapper=(AccountWrapper)row.getTag();
			wrapper.populateFrom(c);
		}

		@Override
		public View newView(Context ctxt, Cursor c, ViewGroup parent) {			
			row = getLayoutInflater().inflate(R.layout.menu_rowview, parent, false);
			AccountWrapper wrapper=new AccountWrapper(row);
			// The wrapper is kept in the tag so bindView can reuse the looked-up views when a row
			// is recycled.
			row.setTag(wrapper);

			wrapper.populateFrom(c);
			return (row);
		}

	}
}
