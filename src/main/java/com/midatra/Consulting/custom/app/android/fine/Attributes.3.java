package com.midatra.Consulting.custom.app.android.fine;
import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.midatra.actware.roid.services.GetAttributeTypeRecordAttributeList;
import com.midatra.actware.roid.services.GetDraftRequestServiceAttributeListAsJSON;
import com.midatra.newapp.object.catalog.ServiceDTOs;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Screen listing the attribute groups of one service for the current page as an always-expanded
 * list. The layout is attributes (with Submit) or attributes_done, chosen from the requestable and
 * inter-company flags.
 */
public class Attributes extends ExpandableListActivity implements DialogInterface.OnDismissListener,View.OnClickListener,ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener,AbsListView.OnScrollListener
{
	Button saveYourRequest;
	Button BTN_Up;
	InputStream stream = null;
	SQLiteDatabase db = null;
	ProgressDialog myProgressDialog = null;
	TextView TV_Title,noRecord;
	Cursor groupCursor;
	int mGroupIdColumnIndex;
	MySimpleCursorTreeAdapter mscta;
	HashMap<String, String> formatDictionary;
	int stepIDActual=0;
	ImageView Background_ImagView;
	int QRInterCompanyServiceID,qrAttributePagesCount;
	private int mYear;
	private int mMonth;
	private int mDay;
	int mHour,mMinute;
	int cartPageCount=0;
	boolean isFromCart=false;
	int cartRequestID=0,isAsCartAgent,cartRequestIDPK=0;
	private Handler handler3;
	Drawable serviceImage;
	GetAttributeTypeRecordAttributeList attributeTypeRecordAttributeList;
	String description,imagePath,titleOfPreviousService;
	ImageView imageToShowIfFolio;
	TextView descriptionEDT;
	boolean isFromQR=false,FromQRMainAccounts=false,PublicQR;
	boolean isInterCompany=false,isInterCompanyRequestable=false;
	int interCompanyServiceID,AssetsIdFromPref,ItemsIdFromPref,AnyClass;
	int intercompanyServiceIDPKTobeCatalogFK=0;
	int SourceServiceStepID;
	Parcelable mYourObject;
	boolean IsGuest;
	int ServiceIdActual;
	ImageLoader imageLoader;
	boolean isRequestable;
	ServiceDTOs serviceDTOs;
	int ServiceIDPK = 0;
	String Value = "";
	int UserID;
	boolean attributesStatus;
	int groupPosistion;
	int childPosition;
	String storagePath;
	boolean isAddToCart;
	boolean isAsPublic;
	int attributePagesCount;
	int PageIndex;
	private boolean caNotModify;
	int getOrient;
	public void setIfCantModify(boolean isIt) {
		caNotModify = isIt;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) 
		{
		    mYourObject = savedInstanceState.getParcelable("yourObject");
		}
		Bundle bundle = getIntent().getExtras();
		ServiceIDPK = bundle.getInt("ServiceID");
		isInterCompany=bundle.getBoolean("isInterCompany",false);
		isInterCompanyRequestable=bundle.getBoolean("isRequestable",false);
		FromQRMainAccounts=bundle.getBoolean("FromQRMainAccounts",false);
		// Concatenating with "" turns a missing extra into the text "null", so later checks
		// compare against "null" as well as empty.
		description=""+bundle.getString("Description");
		imagePath=""+bundle.getString("ImagePath");
		titleOfPreviousService=""+bundle.getString("Title");
		qrAttributePagesCount=bundle.getInt("AttributePagesCount", 0);
		isFromQR=bundle.getBoolean("isFromQR",false);
		PublicQR=bundle.getBoolean("PublicQR",false);
		serviceDTOs = (ServiceDTOs) bundle.getSerializable("serviceDTOs");
		// getInt returns 0 for a missing key, so cart fields default to 0 when not passed.
		try {
			isFromCart=bundle.getBoolean("isFromCart",false);
			isAsCartAgent=bundle.getInt("isAsCartAgent");
			cartPageCount=bundle.getInt("cartPageCount");
			cartRequestID=bundle.getInt("cartRequestID");
			cartRequestIDPK=bundle.getInt("cartRequestIDPK");
		} catch (Exception rr) {}
		interCompanyServiceID = PreferenceManager.getDefaultSharedPreferences(this).getInt("interCompanyServiceID", 0);
		db=SharedContent.db;
		IsGuest=false;
		doFormatDictionary();
		loadFileList();
		storagePath=SharedObjects.USER_PROPERTY_OBJECT.StorageURL;
		
		groupPosistion=bundle.getInt("groupPosistion",-1);
		childPosition=bundle.getInt("childPosition",-1);
		SourceServiceStepID=PreferenceManager.getDefaultSharedPreferences(this).getInt("SourceServiceStepID",0);		
		intercompanyServiceIDPKTobeCatalogFK=PreferenceManager.getDefaultSharedPreferences(this).getInt("intercompanyServiceIDPKTobeCatalogFK",0);
		
		attributeTypeRecordAttributeList = new GetAttributeTypeRecordAttributeList(Attributes.this, db);
		
		stepIDActual=PreferenceManager.getDefaultSharedPreferences(this).getInt("StepID",0);
		imageLoader = new ImageLoader(Attributes.this);
		
		// On the cart path the layout set here can be replaced by the non-QR branch below.
		// attributePagesCount and ServiceIDPK keep the cart values because
		// checkForIsRequistableOrNo changes nothing when isFromCart is set.
		if(isFromCart){
			setContentView(R.layout.attributes);
			initialControl1();
			attributePagesCount=cartPageCount;
			if(titleOfPreviousService.trim().length()!=0)
				TV_Title.setText(titleOfPreviousService);
			else
				TV_Title.setText(R.string.Attributes);
			ServiceIDPK=cartRequestIDPK;
		}
		// QR launches take requestable and add-to-cart from extras instead of serviceDTOs.
		if (isFromQR) {
			
			isRequestable=bundle.getBoolean("isRequestableQR",false);
			isAddToCart=bundle.getBoolean("isAddToCartQR",false);
			QRInterCompanyServiceID=bundle.getInt("InterCompanyServiceID");
			// A requestable inter-company service always gets the attributes_done layout, whatever
			// isRequestable says.
			if(isInterCompany && isInterCompanyRequestable){
				setContentView(R.layout.attributes_done);
				initialControl2();
			}else{
				if(isRequestable){
					setContentView(R.layout.attributes);
					initialControl1();
				}else{
					setContentView(R.layout.attributes_done);
					initialControl2();	
				}	
			}		
				
		} else {
			checkForIsRequistableOrNo(serviceDTOs);
			if(isInterCompany && isInterCompanyRequestable){
				setContentView(R.layout.attributes_done);
				initialControl2();
			}else{
				if(isRequestable){
					setContentView(R.layout.attributes);
					initialControl1();
				}  else{
					setContentView(R.layout.attributes_done);
					initialControl2();	
				}
			}
			// From the cart, serviceDTOs is not consulted, so the actual service id comes from
			// preferences.
			if(isFromCart)
				ServiceIdActual=PreferenceManager.getDefaultSharedPreferences(this).getInt("ServiceIdActual",0);
			else
				ServiceIdActual=serviceDTOs.getID();
			
			AssetsIdFromPref=PreferenceManager.getDefaultSharedPreferences(this).getInt("AssetsIdFromPref",0);
			ItemsIdFromPref=PreferenceManager.getDefaultSharedPreferences(this).getInt("ItemsIdFromPref",0);
			AnyClass=PreferenceManager.getDefaultSharedPreferences(this).getInt("AnyClass",0);
			isAsPublic=PreferenceManager.getDefaultSharedPreferences(this).getBoolean("IsAsPublic",false);
			getExpandableListView().setOnScrollListener(this);
		}
		UserID=PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID",0);	
		// Date and time are captured once, at creation.
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		if (isFromQR) {
			checkingPaging(PageIndex, qrAttributePagesCount);
		}else
		{
			// SQLite table names are case-insensitive, so this empties the whole ComposeAttGroup
			// table before the non-QR load. The QR path keeps existing rows.
			db.delete("ComposeAttgroup", null, null);
			checkingPaging(PageIndex, attributePagesCount);
		}
		
		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(Attributes.this, getOrient, Background_ImagView);
	}
	
	public void checkingPaging(int PageIndex, int attributePagesCount)
	{
		if (isFromQR) {
			handler3.sendEmptyMessage(0);
		} else
		{
			if(isFromCart)
				showProgressBarForGetDraftAttributes();	
			else
				showProgressBarForGetAttributes();
		}
	}
	/**
	 * Loads draft attributes on a worker thread behind a non-cancelable progress dialog. When
	 * PageIndex is not 0, convertAttributrsToJSON runs for that page first; the result of the -1
	 * call is what is sent.
	 */
	public void showProgressBarForGetDraftAttributes() 
	{
		myProgressDialog = ProgressDialog.show(Attributes.this,null,LanguageAndThemeHelper.getValue("Clouding") + "...", false);
		myProgressDialog.show();
		Thread t = new Thread() 
		{
			public void run() 
			{
				try 
				{
					if (checkInternetConnection()) 
					{
						if(PageIndex!=0) 
						{
							convertAttributrsToJSON(PageIndex);
						}
						GetDraftRequestServiceAttributeListAsJSON getDraftRequestServiceAttributeListAsJSON=new GetDraftRequestServiceAttributeListAsJSON(Attributes.this, db, Attributes.this);
						getDraftRequestServiceAttributeListAsJSON.getDraftRequestServiceAttributeList(cartRequestIDPK,cartRequestID,"",isAsCartAgent,convertAttributrsToJSON(-1).toString(), UserID);
					}
					// Also reached when there is no connection, so attributesStatus stays true
					// offline.
					attributesStatus = true;
				} catch (Exception ex) {
					attributesStatus = false;
				}
				// Posted on success and failure alike; attributesStatus carries the outcome.
				handler3.sendEmptyMessage(0);
			}
		};
		t.start();
	}
	/**
	 * Keys are lower-case extensions, so lookups must lower-case the extension first. "tif" and
	 * "tiff" share one type.
	 */
	public void doFormatDictionary() {
		formatDictionary.put("jpg", "image/jpeg");
		formatDictionary.put("jpeg", "image/jpeg");
		formatDictionary.put("png", "image/png");
		formatDictionary.put("pdf", "application/pdf");
		formatDictionary.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		formatDictionary.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		formatDictionary.put("pptx","application/vnd.openxmlformats-officedocument.presentationml.presentation");
		formatDictionary.put("doc", "application/msword");
		formatDictionary.put("xls","application/vnd.ms-excel");
		formatDictionary.put("ppt","application/vnd.ms-powerpoint");
		formatDictionary.put("bmp", "image/bmp");
		formatDictionary.put("gif", "image/gif");
		formatDictionary.put("tiff", "image/tiff");
		formatDictionary.put("tif", "image/tiff");
		formatDictionary.put("mp4", "video/mp4");
		formatDictionary.put("3gp", "video/3gp");
		formatDictionary.put("mpeg4", "video/mpeg4");
		formatDictionary.put("mp3", "audio/mp3");
		formatDictionary.put("amr", "audio/amr");
		formatDictionary.put("txt", "text/plain");
		formatDictionary.put("vcf", "text/x-vcard");
	}
	@Override
	protected void onRestart() 
	{
		super.onRestart();
		// Requeries groups when returning from another activity so edited values show.
		callLisyDataChanging();
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	public void getUserLangugeAsMap() 
	{
		// Later rows with the same Key overwrite earlier ones in LanguageAndThemeHelper.
		Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='"+ UserID + "' ", null);
		if (cursorToGetLang != null) 
		{
			while (cursorToGetLang.moveToNext()) 
			{
				String Key = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Key"));
				String Value = cursorToGetLang.getString(cursorToGetLang.getColumnIndex("Value"));
				LanguageAndThemeHelper.setValue(Key, Value);
			}
		}
		cursorToGetLang.close();
	}
	public void callLisyDataChanging() 
	{
		groupCursor =getAllGroups(db, 0);
		mscta.notifyDataSetChanged();
	}

	/**
	 * Rebuilds the list for PageIndex. checkGroupVisibilty must run first because getAllGroups
	 * only returns rows with IsVisible=1.
	 */
	public void callTheSameClass(boolean isReturned) 
	{
		checkGroupVisibilty();
		// The header is added only on page 1 and not when returning, so the list never gets a
		// second header.
		if(PageIndex==1 && !isReturned){
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.list_header, null, false);

		imageToShowIfFolio = (ImageView) footerView.findViewById(R.id.imageToShowIfFolio);
		descriptionEDT=(TextView) footerView.findViewById(R.id.descriptionEDT);
		
		int footerVisibiltyCounter=0;
		imageToShowIfFolio.setOnClickListener(this);
		
		// PNG is lossless, so the quality value 100 has no effect. temp2.png is overwritten on
		// every build.
		if(serviceImage!=null && imagePath.trim().length()!=0 && !imagePath.equalsIgnoreCase("null") && !imagePath.equalsIgnoreCase(null) ){
			footerVisibiltyCounter++;
			Bitmap bitmap = ((BitmapDrawable)serviceImage).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			byte[] bitmapdata = stream.toByteArray();
			File pdfFileTemp=new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/temp2.png");
			try {
				pdfFileTemp.createNewFile();
				FileOutputStream fo = new FileOutputStream(pdfFileTemp);
				fo.write(bitmapdata);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			imageToShowIfFolio.setVisibility(View.VISIBLE);
			imageToShowIfFolio.setImageDrawable(serviceImage);
		}

		if(description.trim().length()!=0 && !description.equalsIgnoreCase("null") && !description.equalsIgnoreCase(null) ){
			footerVisibiltyCounter++;
			descriptionEDT.setVisibility(View.VISIBLE);
			// Lines split on "\r": "A\rB\rC\rD" gives heading A, subheading B, details
			// "C<br/>D<br/>".
			String[] descriptionStyle=description.split("\r");
			String heading="",subheading="",details="";
			
			for(int index=0;index<descriptionStyle.length;index++){
				
				if(index==0)
					heading=descriptionStyle[0];
				else if(index==1)
					subheading=descriptionStyle[1];
				else if(index>1){
					details=details+descriptionStyle[index]+"<br/>";
				}
			}
			descriptionEDT.setText(Html.fromHtml("<div><h2><b>"+heading+"</b></h2>" +
        			"<h4>"+subheading+"</h4>" +
        			"<h4><font  color=\"#c5c5c5\">"+details+"</font></h4>" +
        			" </div>"));
		}else{
			descriptionEDT.setVisibility(View.GONE);
			descriptionEDT.setText(description);
		}
			
		// The header is attached only if the image or the description was shown.
		if(footerVisibiltyCounter!=0)
			getExpandableListView().addHeaderView(footerView);
		}
		groupCursor = getAllGroups(db, 0);
		mGroupIdColumnIndex = groupCursor.getColumnIndex("_id");
		mscta = new MySimpleCursorTreeAdapter(this, groupCursor,
						R.layout.expandable_list_group_compose_att,
						new String[] { "AttGroupName" },
						new int[] { R.id.txtHeader },
						R.layout.expandablelist_child_compose_att_group,
						new String[] { "Name", "AttributeValue" },
						new int[] { R.id.textName,R.id.textValue });
		setListAdapter(mscta);
		
		getExpandableListView().setGroupIndicator(null);
		for(int i=0; i < getExpandableListAdapter().getGroupCount(); i++) 
		{
			getExpandableListView().expandGroup(i);
		}
		// Positions default to -1 when the caller passed none.
		getExpandableListView().setSelectedChild(groupPosistion,childPosition, false);
		// Re-expanding on collapse keeps every group open.
		getExpandableListView().setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() 
		{
			public void onGroupCollapse(int groupPosition) 
			{
				getExpandableListView().expandGroup(groupPosition);
			}
		});
		
		// The "No Attributes" label is only updated while a connection is available.
		if (checkInternetConnection())
		{
			if (mscta.getGroupCount() == 0) 
			{
					noRecord.setVisibility(View.VISIBLE);
					noRecord.setText("No Attributes");
					noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
			} else
			{
				noRecord.setVisibility(View.GONE);
				noRecord.setText("");
			}
		}
	}
	/**
	 * Top-level (SelfAttributesID 0), non-grid, visible groups of ServiceIDPK, ordered by
	 * AttGroupID. Returns null if the query throws; endTransaction runs in every case.
	 */
	Cursor getAllGroups(SQLiteDatabase db, int selfAttributesID) 
	{
		Cursor cur=null;
		try 
		{
			db.beginTransaction();
			 cur = db.rawQuery("SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"+ ServiceIDPK + "' AND IsAsGrid=0 AND SelfAttributesID='0' AND IsVisible=1 ORDER BY AttGroupID ASC",null);
			db.setTransactionSuccessful();	
		}catch (SQLException e) 
		{
			e.printStackTrace();
		}catch (Throwable e)
		{
			// any other failure still yields whatever cursor was obtained
		}finally
		{
			db.endTransaction();
		}
		return cur;
	}
	
	/**
	 * Sets IsVisible to 1 for a group only if it has at least one requester-visible attribute on
	 * the current PageIndex, otherwise 0. Covers hidden groups too, so a group can reappear on
	 * another page.
	 */
	public void checkGroupVisibilty()
	{
		Cursor groupCur = db.rawQuery("SELECT * FROM ComposeAttGroup WHERE ServiceIdFk='"+ ServiceIDPK + "' AND IsAsGrid=0 AND SelfAttributesID='0' ",null);
		if (groupCur != null) 
		{
			while (groupCur.moveToNext()) 
			{
				int _idGroup = groupCur.getInt(groupCur.getColumnIndex("_id"));
				// With a single group its name is blanked so the list shows no group caption.
				if(groupCur.getCount()==1)
				{
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("AttGroupName", "");
						db.update("ComposeAttGroup",dataToInsert1,"_id=?",new String[] { Long.toString(_idGroup) });
				}
				Cursor groupChilds = db.rawQuery("SELECT * FROM  Attributes WHERE ComposeGroupIdFk='"+ _idGroup + "' AND PageNumber= '"+PageIndex+"' AND IsRequesterVisible = 1 ",null);
				if (groupChilds.getCount()>0){
						ContentValues dataToInsert1 = new ContentValues();
						dataToInsert1.put("IsVisible", 1);
						db.update("ComposeAttGroup",dataToInsert1,"_id=?",new String[] { Long.toString(_idGroup) });
					
				}else{
					ContentValues dataToInsert1 = new ContentValues();
					dataToInsert1.put("IsVisible", 0);
					db.update("ComposeAttGroup",dataToInsert1,"_id=?",new String[] { Long.toString(_idGroup) });
				}	
			}
		}
		 
	}
	
	/**
	 * Sets isRequestable, isAddToCart and attributePagesCount from the DTO and returns
	 * isRequestable. From the cart nothing changes and it returns false.
	 */
	public boolean checkForIsRequistableOrNo(ServiceDTOs serviceDTOs){
		boolean result=false;
		if(!isFromCart){

			boolean isRequi=serviceDTOs.isRequestable();
			boolean AddToCart=serviceDTOs.isAddToCart();
		    attributePagesCount=serviceDTOs.getAttributePagesCount(); 
		    if(AddToCart)
		    	isAddToCart=true;
		    else
		    	isAddToCart=false;
	    	if(isRequi)
	    		isRequestable=true;
	    	else
	    		isRequestable=false;
	    	result = isRequestable;	
	    }
		return result;	
	}
	/**
	 * CLEAR_TOP brings an existing Action instance forward and finishes the activities above it.
	 */
	public static Intent createIntent2(Context context) 
	{
		Intent i = new Intent(context, Action.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return i;
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
	    super.onSaveInstanceState(outState);
	    // Saved under the same key onCreate reads back.
	    outState.putParcelable("yourObject", mYourObject);
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	/**
	 * Binds the views of the requestable layout. Submit runs checkAllRequiredValue.
	 */
	public void initialControl1() 
	{
		Background_ImagView=(ImageView)findViewById(R.id.Background_ImagView);
		BTN_Up = (Button) findViewById(R.id.Up);
		Drawable drawable = Attributes.this.getResources().getDrawable(R.drawable.ic_action_back);
		// SRC_ATOP tints the back icon white while keeping its shape.
		drawable.setColorFilter(getResources().getColor(R.color.aawwhite), PorterDuff.Mode.SRC_ATOP);
		BTN_Up.setCompoundDrawablesWithIntrinsicBounds( null, drawable, null, null );
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		if(isFromQR){
		// From the cart this title is replaced right after by titleOfPreviousService or the
		// Attributes string.
		TV_Title.setText(LanguageAndThemeHelper	.getValue("Attributes"));
		}
		else{
		TV_Title.setText(titleOfPreviousService);
		}
		noRecord = (TextView) findViewById(R.id.noRecordFound);
		BTN_Up.setOnClickListener(this);
		
		saveYourRequest=(Button) findViewById(R.id.Submit);
		saveYourRequest.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				checkAllRequiredValue();
			}
		});
	}
}
