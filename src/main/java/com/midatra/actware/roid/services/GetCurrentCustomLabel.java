/*
 * Fetches a user's custom label and graphics settings from a server endpoint and stores them in
 * SQLite and shared preferences. getDynamicCustomLabel sends a GET request with the stored login
 * cookie and a device code, keeps the body in responseResult, and passes it to
 * examineJSONFileToGetUserGraphics. That method reads the first RootResults entry and resolves
 * image names against StoragePath or DefaultStorageURL. It also downloads the company icon through
 * ImageOperations and fetch, then rebuilds the user's DynamicUserGraphics rows and the label rows
 * in UsersLanguages. The database writes happen inside one transaction, while the preference
 * writes are committed one by one as they occur. The isAsPublic flag forces most visibility flags
 * to 0.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import com.midatra.newapp.roid.services.ScreenDensity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Fetches the current custom label settings from the server and stores them in the local database.
 */
public class GetCurrentCustomLabel 
{

	/**
	 * Supplies the shared preferences, the screen density lookup and the Context passed to
	 * ImageOperations.
	 */
	private Activity activity=null;
	/**
	 * The caller owns this open database, and all reads and writes in this class go through it.
	 */
	private SQLiteDatabase db=null;
	/**
	 * Holds the last response body so it can be handed from the HTTP step to the JSON step. It
	 * stays "" until a response is read.
	 */
	String responseResult="";
	ScreenDensity SD=null; 
	boolean bool=false;
	/**
	 * URL template with a "?" into which image names containing "-" are spliced. The constructor
	 * loads it, and getDynamicCustomLabel loads it again.
	 */
	String StoragePath="";
	/**
	 * URL template used the same way as StoragePath, for image names that contain no "-".
	 */
	String DefaultStorageURL="";
	
	/**
	 * Used both as UserAccount._id and as the UserId / UserIdFk column value, so every row written
	 * or deleted here is scoped to this one user.
	 */
	int userID;
	/**
	 * Loads both storage templates once. Either one is null if its preference key was never
	 * stored, and the splicing code would then fail when it calls replace on it.
	 */
	public GetCurrentCustomLabel(Activity activity, SQLiteDatabase db, int userID) 
	{
		this.activity=activity;
		this.db = db;
		this.userID=userID;
		SD=new ScreenDensity();
		this.StoragePath=PreferenceManager.getDefaultSharedPreferences(activity).getString("StoragePath", null);
		this.DefaultStorageURL=PreferenceManager.getDefaultSharedPreferences(activity).getString("DefaultStorageURL", null);
	}

	/**
	 * Returns true only after the download and the whole database rebuild have finished. Any HTTP,
	 * IO or JSON failure is thrown to the caller instead of producing false.
	 */
	public boolean getDynamicCustomLabel(boolean isAsPublic) throws ClientProtocolException, IOException, JSONException
	{
		// The endpoint base must be stored under the "GetCurrentCustomLabel" preference key. A
		// query string is added to it below.
		String URL= PreferenceManager.getDefaultSharedPreferences(activity).getString("GetCurrentCustomLabel", null);
		
		/// Send cookie to the following function to get graphics values
		if(PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", "AccessFailed").equalsIgnoreCase("AccessFailed")){
			// Runs only when no usable cookie is stored. The preference is read again on the next
			// line instead of reusing the earlier value, so any cookie saved by this call is the
			// one sent.
			GetCookie.getCookie("", "", "", "", userID );
		}
		String CookieAsPre =PreferenceManager.getDefaultSharedPreferences(activity).getString("LoggedInCookie", null);
		// Reloads the templates because the preferences may have changed since the constructor
		// ran, and the JSON step reads these fields.
		this.StoragePath=PreferenceManager.getDefaultSharedPreferences(activity).getString("StoragePath", null);
		this.DefaultStorageURL=PreferenceManager.getDefaultSharedPreferences(activity).getString("DefaultStorageURL", null);
		
		
		

		String deviceCode=SD.getScreenDensity(activity);  /// here we get the device code from the screen density
		// The device code is appended without URL encoding. For example, a base of "svc" and a
		// code of "x" give "svc?DeviceCode=x".
		URL=URL+"?DeviceCode="+deviceCode;
		
		// A new client is made on every call, and the finally block below shuts it down.
		HttpClient client = new DefaultHttpClient();
		// 10000 ms = 10 s limit for opening the connection and for each read of the response.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
		HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

    	// An empty object serializes as "{}", so the json header always carries "{}".
    	JSONObject json = new JSONObject();
		
		
		HttpGet GET = new HttpGet(URL);
		
	    GET.setHeader("Accept", "application/json");
	    GET.setHeader("Content-type", "application/json");
	    // Passes the stored cookie string as the request's cookie header.
	    GET.setHeader("cookie", CookieAsPre);
		GET.setHeader("json", json.toString());
		try {
		// Network failures and timeouts are thrown from here as IOException subtypes.
		HttpResponse response = client.execute(GET);
		

       
		if (response != null) 
		{
		    // BasicResponseHandler returns the body as a string and throws HttpResponseException
		    // for any status of 300 or above. Error statuses therefore never reach the JSON
		    // parsing step.
		    BasicResponseHandler handler = new BasicResponseHandler();
		    responseResult = handler.handleResponse(response);
		}
		} finally {
			// Releases the client's connections whether the request succeeded or threw.
			client.getConnectionManager().shutdown();
		}
		
		/// Extracting the graphics values from json response
		examineJSONFileToGetUserGraphics(responseResult, isAsPublic);  	
		
		// Reached only when parsing and storing completed without an exception.
		return true;      
	}
	
	
/**
 * Despite the parameter name, filePath must hold the JSON response text, not a path. The method
 * needs the storage templates already loaded and runs the whole rebuild inside one transaction, so
 * a failure partway leaves the previous rows in place.
 */
public void examineJSONFileToGetUserGraphics(String filePath, boolean isAsPublic ) throws JSONException, MalformedURLException, IOException
{

		// A body that is not a JSON object throws JSONException here, before anything is deleted.
		JSONObject jsonObject = new JSONObject(filePath);   
		JSONObject GetCurrentCustomLabelResult=jsonObject.getJSONObject("GetCurrentCustomLabelResult");
	
		GetCurrentCustomLabelResult.getInt("TotalCount");
		
		// getString returns the array's JSON text, which is parsed again as an array. Only element
		// 0 is used, and an empty array throws JSONException.
		JSONArray rootResultArray = new JSONArray(GetCurrentCustomLabelResult.getString("RootResults"));  
			JSONObject rootResult=rootResultArray.getJSONObject(0);
			
			
			// Each entry is expected to have string "Key" and "Value" fields.
			JSONArray BackgroundImagesArray = new JSONArray(rootResult.getString("BackgroundImages"));
				
			// Recomputed here so the keys match the device code that was sent in the request URL.
			String deviceCode=SD.getScreenDensity(activity);
			String Key="";
			String BackGroundImageValueLandscape="";
			String BackGroundImageValuePortraite="";
			// Picks the landscape and portrait images for this device. A key is the device code
			// plus "l" or "p", compared without regard to case, so code "x" matches "X" + "L". If
			// several entries match, the last one wins. If none match, the value stays "" and an
			// empty string is stored.
			for(int i=0;i<BackgroundImagesArray.length();i++)
			{
				JSONObject jsonObjectRecords = BackgroundImagesArray.getJSONObject(i);
				
				Key=jsonObjectRecords.getString("Key");
				if(Key.equalsIgnoreCase(deviceCode+"l")){
					BackGroundImageValueLandscape=jsonObjectRecords.getString("Value");
					// Puts the image name in front of the template's "?". For example, template
					// "base?tok" and value "a.png" give "base/a.png?tok". String.replace changes
					// every "?" in the template, and a template with no "?" comes back unchanged.
					BackGroundImageValueLandscape=StoragePath.replace("?", "/"+BackGroundImageValueLandscape+"?");
					}
				else if(Key.equalsIgnoreCase(deviceCode+"p")){
					BackGroundImageValuePortraite=jsonObjectRecords.getString("Value");
					BackGroundImageValuePortraite=StoragePath.replace("?", "/"+BackGroundImageValuePortraite+"?");
					}
					
			}
			
			
			// Everything written through db from here until endTransaction is committed or rolled
			// back together, including the UserAccount updates and the icon bytes written by
			// ImageOperations.
			db.beginTransaction();
			try {
			// Clears all of this user's graphics rows so that the inserts below replace them
			// instead of adding duplicates. If a later step throws, this delete is rolled back as
			// well.
			db.execSQL("DELETE FROM DynamicUserGraphics WHERE UserId='"+userID+"'  ");
			
			String IconCompanyImagePath= rootResult.getString("IconCompanyImagePath");
			// An image name that contains "-" is resolved against StoragePath, and any other name
			// against DefaultStorageURL. For example, "a-b.png" uses StoragePath and "ab.png" uses
			// DefaultStorageURL.
			if(IconCompanyImagePath.contains("-")){
				IconCompanyImagePath=this.StoragePath.replace("?", "/"+IconCompanyImagePath+"?");
			}
			else{
				IconCompanyImagePath=this.DefaultStorageURL.replace("?", "/"+IconCompanyImagePath+"?");
			}
			
			
			
			// Downloads the icon synchronously and stores its bytes in UserAccount. A download or
			// decode failure aborts the whole rebuild.
			ImageOperations(activity, IconCompanyImagePath);
			//////////////// is updated to useraccount table///////////////////////////////////
			String CompanyName=""+rootResult.getString("CompanyName");
			// org.json getString returns the text "null" for a JSON null, so a null color is
			// stored as that text rather than falling back to a default.
			String ThemeColor=""+rootResult.getString("ThemeColor");
			String ThemeTextColor=""+rootResult.getString("ThemeTextColor");
			
			// Preference writes like this one commit immediately and are not undone if the
			// transaction later rolls back.
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("CompanyName", CompanyName).commit();
			
			String HeaderColor=""+rootResult.getString("HeaderColor");
			String PrimeryColor=""+rootResult.getString("PrimaryColor");
			
			
			// Holds the UserAccount column updates. The ExtraRec_1 to ExtraRec_4 columns carry
			// theme, text, primary and header colors.
			ContentValues values= new ContentValues();
			
			
			values.put("companyName", CompanyName);

			// A value that is empty or only whitespace falls back to a fixed default color. A
			// non-empty value is stored as sent, without checking its format.
			if(ThemeColor.trim().length()==0){
				values.put("ExtraRec_1","#fcba2d"); /// used for default themecolor
			}
			else
				values.put("ExtraRec_1",ThemeColor); /// used for theme color
			
			

			values.put("BackgroundImageL", BackGroundImageValueLandscape); /// used for BackGroundImageValueLandscape
			values.put("BackgroundImageP", BackGroundImageValuePortraite); /// used for BackGroundImageValuePortraite
			if(ThemeTextColor.trim().length()==0){
				values.put("ExtraRec_2", "#000000"); /// default theme text color
			}
			else
				values.put("ExtraRec_2", ThemeTextColor); /// Theme Text-Color
			
			if(HeaderColor.trim().length()==0){
				values.put("ExtraRec_4", "#000000"); /// default header color
			}
			else
				values.put("ExtraRec_4", HeaderColor); /// HeaderColor Color
			
			
			if(PrimeryColor.trim().length()==0){
				values.put("ExtraRec_3", "#000000"); /// default primary color
			}
			else
				values.put("ExtraRec_3", PrimeryColor); /// PrimaryColor in home Page
			
			
			    // Updates only the UserAccount row whose _id equals userID. If no such row exists,
			    // nothing is changed and no error is raised.
			    db.update("UserAccount", values, "_id=?", new String[] {Long.toString(userID)});
			
			String ComposeLabel=""+rootResult.getString("ComposeLabel");
			String ComposeVisibility=""+rootResult.getString("ComposeVisibility");
			int ComposeVisibilityINT=0;
			// Only "true", compared without regard to case, gives 1, and any other text gives 0.
			// Unlike most entries below, Compose and Folio ignore isAsPublic.
			if(ComposeVisibility.equalsIgnoreCase("true"))
				ComposeVisibilityINT=1;
			
			// Each action row has a fixed IdentifiedID and PageID that other code can use to look
			// it up. ImageBytes starts out empty.
			ContentValues Compose = new ContentValues();
			Compose.put("ImagePath", "");
		    
			Compose.put("Label", ComposeLabel);
		    
			Compose.put("ActionVisibilty", ComposeVisibilityINT);
		    Compose.put("IdentifiedID", 1);
		    Compose.put("PageID", 1);
		    Compose.put("ImageBytes", "");
		    Compose.put("UserId", userID);
		   
		    
		     // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so a
		     // rejected row does not abort the transaction.
		     db.insert("DynamicUserGraphics", "IdentifiedID", Compose);
			
			String FolioLabel=""+rootResult.getString("FolioLabel");
			String FolioVisibility=""+rootResult.getString("FolioVisibility");
			int FolioVisibilityINT=0;
			if(FolioVisibility.equalsIgnoreCase("true"))
				FolioVisibilityINT=1;
			
			ContentValues Folio = new ContentValues();
			Folio.put("ImagePath", "");
		    
			Folio.put("Label", FolioLabel);
		    
			// The Compose and Folio labels are also cached in preferences, where they are
			// committed at once, independently of the database transaction.
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("ComposeLabel", ComposeLabel).commit();
			PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("FolioLabel", FolioLabel).commit();
			
			Folio.put("ActionVisibilty", FolioVisibilityINT);
			Folio.put("IdentifiedID", 2);
			Folio.put("PageID", 1);
			Folio.put("ImageBytes", "");
			Folio.put("UserId", userID);
		    
		     db.insert("DynamicUserGraphics", "IdentifiedID", Folio);
			//////////////////////////////////////////////////////////
		     
			String MyRequestsImagePath=""+rootResult.getString("MyRequestsImagePath");
			String MyRequestsLabel=""+rootResult.getString("MyRequestsLabel");
			String MyRequestsVisibility=""+rootResult.getString("MyRequestsVisibility");
			
			int MyRequestsVisibilityINT=0;
			// From here on, each visibility needs both a "true" value and isAsPublic false. For
			// example, "TRUE" with isAsPublic true stores 0.
			if(MyRequestsVisibility.equalsIgnoreCase("true") && !isAsPublic)
				MyRequestsVisibilityINT=1;
			
			ContentValues MyRequests = new ContentValues();
		    // The image name is stored raw, without resolving it against either storage template.
		    MyRequests.put("ImagePath", MyRequestsImagePath);
		    MyRequests.put("Label", MyRequestsLabel);
		   
		    MyRequests.put("ActionVisibilty", MyRequestsVisibilityINT);
		    MyRequests.put("IdentifiedID", 3);
		    MyRequests.put("PageID", 2);
		    MyRequests.put("ImageBytes", "");
		    MyRequests.put("UserId", userID);
		   
		    
		     // Like the other action rows, this one is keyed only by IdentifiedID and UserId, and
		     // the delete at the start of the transaction removed any earlier copy.
		     db.insert("DynamicUserGraphics", "IdentifiedID", MyRequests);
		     
		     String MyProvidesImagePath=""+rootResult.getString("MyProvidesImagePath");
				String MyProvidesLabel=""+rootResult.getString("MyProvidesLabel");
				String MyProvidesVisibility=""+rootResult.getString("MyProvidesVisibility");
				
				int MyProvidesVisibilityINT=0;
				if(MyProvidesVisibility.equalsIgnoreCase("true") && !isAsPublic)
					MyProvidesVisibilityINT=1;
				
				ContentValues MyProvides = new ContentValues();
				MyProvides.put("ImagePath", MyProvidesImagePath);
				MyProvides.put("Label", MyProvidesLabel);
				
				MyProvides.put("ActionVisibilty", MyProvidesVisibilityINT);
				MyProvides.put("IdentifiedID", 4);
				MyProvides.put("PageID", 2);
				MyProvides.put("ImageBytes", "");
				MyProvides.put("UserId", userID);
				
				
				db.insert("DynamicUserGraphics", "IdentifiedID", MyProvides);
					
			String MyCartImagePath=""+rootResult.getString("MyCartImagePath");
			String MyCartLabel=""+rootResult.getString("MyCartLabel");
			String MyCartVisibility=""+rootResult.getString("MyCartVisibility");
			
			int MyCartVisibilityINT=0;
			if(MyCartVisibility.equalsIgnoreCase("true") && !isAsPublic )
				MyCartVisibilityINT=1;
			
			ContentValues MyCart = new ContentValues();
			MyCart.put("ImagePath", MyCartImagePath);
			MyCart.put("Label", MyCartLabel);
		   
			MyCart.put("ActionVisibilty", MyCartVisibilityINT);
			MyCart.put("IdentifiedID", 5);
			MyCart.put("PageID", 2);
			MyCart.put("ImageBytes", "");
			MyCart.put("UserId", userID);
		   
		    
		     db.insert("DynamicUserGraphics", "IdentifiedID", MyCart);
		    
		     
		     String IconUnitImagePath=""+rootResult.getString("IconUnitImagePath");
				String IconUnitLabel=""+rootResult.getString("IconUnitLabel");
				String IconUnitVisibility=""+rootResult.getString("IconUnitVisibility");
				
				int IconUnitVisibilityINT=0;
				if(IconUnitVisibility.equalsIgnoreCase("true") && !isAsPublic)
					IconUnitVisibilityINT=1;
				
				ContentValues Unit = new ContentValues();
				Unit.put("ImagePath", IconUnitImagePath);
				Unit.put("Label", IconUnitLabel);
			   
				Unit.put("ActionVisibilty", IconUnitVisibilityINT);
				// IdentifiedID values are not consecutive. 6 is never written here, and 7 is used
				// later by the BasicInfo row.
				Unit.put("IdentifiedID", 8);
				Unit.put("PageID", 0);
				Unit.put("ImageBytes", "");
				Unit.put("UserId", userID);
			   
			    
			     db.insert("DynamicUserGraphics", "IdentifiedID", Unit);
			    
		     
		     
			String AgentRequestsImagePath=""+rootResult.getString("AgentRequestsImagePath");
			String AgentRequestsLabel=""+rootResult.getString("AgentRequestsLabel");
			String AgentRequestsVisibility=""+rootResult.getString("AgentRequestsVisibility");
			
			int AgentRequestsVisibilityINT=0;
			if(AgentRequestsVisibility.equalsIgnoreCase("true") && !isAsPublic)
				AgentRequestsVisibilityINT=1;
			
			ContentValues AgentRequests = new ContentValues();
			AgentRequests.put("ImagePath", AgentRequestsImagePath);
		    
			AgentRequests.put("Label", AgentRequestsLabel);
		   
		    AgentRequests.put("ActionVisibilty", AgentRequestsVisibilityINT);
		    AgentRequests.put("IdentifiedID", 9);
		    AgentRequests.put("PageID", 3);
		    AgentRequests.put("ImageBytes", "");
		    AgentRequests.put("UserId", userID);
		    

		     db.insert("DynamicUserGraphics", "IdentifiedID", AgentRequests);
		     
		     
		     String AgentCartImagePath=""+rootResult.getString("AgentCartImagePath");
				String AgentCartLabel=""+rootResult.getString("AgentCartLabel");
				String AgentCartVisibility=""+rootResult.getString("AgentCartVisibility");
				
				int AgentCartVisibilityINT=0;
				if(AgentCartVisibility.equalsIgnoreCase("true") && !isAsPublic)
					AgentCartVisibilityINT=1;
				
				ContentValues AgentCart = new ContentValues();
				AgentCart.put("ImagePath", AgentCartImagePath);
			    
				AgentCart.put("Label", AgentCartLabel);
			   
			    AgentCart.put("ActionVisibilty", AgentCartVisibilityINT);
			    AgentCart.put("IdentifiedID", 10);
			    AgentCart.put("PageID", 3);
			    AgentCart.put("ImageBytes", "");
			    AgentCart.put("UserId", userID);
			   
			    
			     db.insert("DynamicUserGraphics", "IdentifiedID", AgentCart);
			    
		     
		     String MyInteractionsLabel=""+rootResult.getString("MyInteractionsLabel");
				String MyInteractionsVisibility=""+rootResult.getString("MyInteractionsVisibility");
				
				int MyInteractionsVisibilityINT=0;
				if(MyInteractionsVisibility.equalsIgnoreCase("true") && !isAsPublic)
					MyInteractionsVisibilityINT=1;
				
				ContentValues MyInteractions = new ContentValues();
				// Entries that have no image field in the response store an empty ImagePath.
				MyInteractions.put("ImagePath", "");
			    
				MyInteractions.put("Label", MyInteractionsLabel);
			   
			    MyInteractions.put("ActionVisibilty", MyInteractionsVisibilityINT);
			    MyInteractions.put("IdentifiedID", 11);
			    MyInteractions.put("PageID", 1);
			    MyInteractions.put("ImageBytes", "");
			    MyInteractions.put("UserId", userID);
			   
			    
			    db.insert("DynamicUserGraphics", "IdentifiedID", MyInteractions);
			    
		     
				String OtherInteractionsLabel=""+rootResult.getString("OtherInteractionsLabel");
				String OtherInteractionsVisibility=""+rootResult.getString("OtherInteractionsVisibility");
				
				int OtherInteractionsVisibilityINT=0;
				if(OtherInteractionsVisibility.equalsIgnoreCase("true") && !isAsPublic)
					OtherInteractionsVisibilityINT=1;
				
				ContentValues OtherInteractions = new ContentValues();
				OtherInteractions.put("ImagePath", "");
			    
				OtherInteractions.put("Label", OtherInteractionsLabel);
			   
			    OtherInteractions.put("ActionVisibilty", OtherInteractionsVisibilityINT);
			    OtherInteractions.put("IdentifiedID", 12);
			    OtherInteractions.put("PageID", 1);
			    OtherInteractions.put("ImageBytes", "");
			    OtherInteractions.put("UserId", userID);
			   
			    
			    db.insert("DynamicUserGraphics", "IdentifiedID", OtherInteractions);
			    
		     
				String MiscellaneousLabel=""+rootResult.getString("MiscellaneousLabel");
				String MiscellaneousVisibility=""+rootResult.getString("MiscellaneousVisibility");
				
				int MiscellaneousVisibilityINT=0;
				if(MiscellaneousVisibility.equalsIgnoreCase("true") && !isAsPublic)
					MiscellaneousVisibilityINT=1;
				
				ContentValues Miscellaneous = new ContentValues();
				Miscellaneous.put("ImagePath", "");
			    
				Miscellaneous.put("Label", MiscellaneousLabel);
			   
			    Miscellaneous.put("ActionVisibilty", MiscellaneousVisibilityINT);
			    Miscellaneous.put("IdentifiedID", 13);
			    Miscellaneous.put("PageID", 1);
			    Miscellaneous.put("ImageBytes", "");
			    Miscellaneous.put("UserId", userID);
			   
			    
			    db.insert("DynamicUserGraphics", "IdentifiedID", Miscellaneous);
		
			 ////======== InteractorProfile
				String InteractorProfileVisibility=""+rootResult.getString("InteractorProfileVisibility");
				String InteractorProfileLabel=""+rootResult.getString("InteractorProfileLabel");
				int InteractorProfileVisibilityINT=0;
				if(InteractorProfileVisibility.equalsIgnoreCase("true") && !isAsPublic)
					InteractorProfileVisibilityINT=1;
				
				ContentValues InteractorProfile = new ContentValues();
				InteractorProfile.put("ImagePath", "");
			    
				InteractorProfile.put("Label", InteractorProfileLabel);
			   
			    InteractorProfile.put("ActionVisibilty", InteractorProfileVisibilityINT);
			    InteractorProfile.put("IdentifiedID", 14);
			    InteractorProfile.put("PageID", 1);
			    InteractorProfile.put("ImageBytes", "");
			    InteractorProfile.put("UserId", userID);
			   
			    
			    db.insert("DynamicUserGraphics", "IdentifiedID", InteractorProfile);
				///	====== End Interactor Profile
			    
				///===================ExtraInfo
				String ExtraInfoImagePath=""+rootResult.getString("ExtraInfoImagePath");
				String ExtraInfoLabel=""+rootResult.getString("ExtraInfoLabel");
				
				String FullExtraInfoImagePath=ExtraInfoImagePath;
				
				// The path is resolved only if it is non-blank and not the text "null", compared
				// without regard to case. Otherwise the raw value, for example "" or "null", is
				// cached as it is.
				if(FullExtraInfoImagePath.trim().length()!=0 && !FullExtraInfoImagePath.equalsIgnoreCase("null") && !FullExtraInfoImagePath.equals(null)){
					if(FullExtraInfoImagePath.contains("-")){
						FullExtraInfoImagePath=this.StoragePath.replace("?", "/"+FullExtraInfoImagePath+"?");
					}
					else{
						FullExtraInfoImagePath=this.DefaultStorageURL.replace("?", "/"+FullExtraInfoImagePath+"?");
					}
				}
				
				// The resolved URL goes only into preferences. The database row below keeps the
				// unresolved name.
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("FullExtraInfoImagePath", FullExtraInfoImagePath).commit();
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("ExtraInfoLabel", ExtraInfoLabel).commit();
				
				String ExtraInfoVisibility=""+rootResult.getString("ExtraInfoVisibility");
				int ExtraInfoVisibilityINT=0;
				if(ExtraInfoVisibility.equalsIgnoreCase("true") && !isAsPublic)
					ExtraInfoVisibilityINT=1;
				
				ContentValues ExtraInfoImage = new ContentValues();
				// Stores the raw name, unlike the FullExtraInfoImagePath preference written above.
				ExtraInfoImage.put("ImagePath", ExtraInfoImagePath);
			    
				ExtraInfoImage.put("Label", ExtraInfoLabel);
			   
			    ExtraInfoImage.put("ActionVisibilty", ExtraInfoVisibilityINT);
			    ExtraInfoImage.put("IdentifiedID", 15);
			    ExtraInfoImage.put("PageID", 5);
			    ExtraInfoImage.put("ImageBytes", "");
			    ExtraInfoImage.put("UserId", userID);
			   
			    
			    db.insert("DynamicUserGraphics", "IdentifiedID", ExtraInfoImage);
			    
			    
				String MyAddressesImagePath=""+rootResult.getString("MyAddressesImagePath");
				String MyAddressesLabel=""+rootResult.getString("MyAddressesLabel");
				String MyAddressesVisibility=""+rootResult.getString("MyAddressesVisibility");
				
				int MyAddressesVisibilityINT=0;
				if(MyAddressesVisibility.equalsIgnoreCase("true") && !isAsPublic)
					MyAddressesVisibilityINT=1;
				
				String FullMyAddressesImagePath=MyAddressesImagePath;
				
				
				// Same resolution rule as ExtraInfo: blank or "null" values are kept as they are,
				// names with "-" use StoragePath, and all other names use DefaultStorageURL.
				if(FullMyAddressesImagePath.trim().length()!=0 && !FullMyAddressesImagePath.equalsIgnoreCase("null") && !FullMyAddressesImagePath.equals(null)){
					if(FullMyAddressesImagePath.contains("-")){
						FullMyAddressesImagePath=this.StoragePath.replace("?", "/"+FullMyAddressesImagePath+"?");
					}
					else{
						FullMyAddressesImagePath=this.DefaultStorageURL.replace("?", "/"+FullMyAddressesImagePath+"?");
					}
				}
				
				// Caches the resolved address image URL and its label for code that reads
				// preferences instead of the table.
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("FullMyAddressesImagePath", FullMyAddressesImagePath).commit();
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("MyAddressesLabel", MyAddressesLabel).commit();
				
				
				ContentValues MyAddresses = new ContentValues();
				MyAddresses.put("ImagePath", MyAddressesImagePath);
				MyAddresses.put("Label", MyAddressesLabel);
			   
				MyAddresses.put("ActionVisibilty", MyAddressesVisibilityINT);
				MyAddresses.put("IdentifiedID", 16);
				MyAddresses.put("PageID", 5);
				MyAddresses.put("ImageBytes", "");
				MyAddresses.put("UserId", userID);
			   
			    
			    db.insert("DynamicUserGraphics", "IdentifiedID", MyAddresses);
				
				String BasicInfoImagePath=""+rootResult.getString("BasicInfoImagePath");
				String BasicInfoLabel=""+rootResult.getString("BasicInfoLabel");
				
				String FullBasicInfoImagePath=BasicInfoImagePath;
				
				// Same resolution rule as above, applied to the BasicInfo image name.
				if(FullBasicInfoImagePath.trim().length()!=0 && !FullBasicInfoImagePath.equalsIgnoreCase("null") && !FullBasicInfoImagePath.equals(null)){
					if(FullBasicInfoImagePath.contains("-")){
						FullBasicInfoImagePath=this.StoragePath.replace("?", "/"+FullBasicInfoImagePath+"?");
					}
					else{
						FullBasicInfoImagePath=this.DefaultStorageURL.replace("?", "/"+FullBasicInfoImagePath+"?");
					}
				}
				
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("FullBasicInfoImagePath", FullBasicInfoImagePath).commit();
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("BasicInfoLabel", BasicInfoLabel).commit();
				
				String BasicInfoVisibility=""+rootResult.getString("BasicInfoVisibility");
				int BasicInfoVisibilityINT=0;
				if(BasicInfoVisibility.equalsIgnoreCase("true") && !isAsPublic)
					BasicInfoVisibilityINT=1;
				
				ContentValues BasicInfo = new ContentValues();
				BasicInfo.put("ImagePath", BasicInfoImagePath);
			    
				BasicInfo.put("Label", BasicInfoLabel);
			   
			    BasicInfo.put("ActionVisibilty", BasicInfoVisibilityINT);
			    // BasicInfo uses IdentifiedID 7 even though it is written after IDs 8 to 16.
			    BasicInfo.put("IdentifiedID", 7);
			    BasicInfo.put("PageID", 5);
			    BasicInfo.put("ImageBytes", "");
			    BasicInfo.put("UserId", userID);
			 
			    db.insert("DynamicUserGraphics", "IdentifiedID", BasicInfo);
				///=================end BasicInfo
				
			/// =================extended menu
			    
				String ExtendedColor=""+rootResult.getString("ExtendedColor");
				String ExtendedTextColor=""+rootResult.getString("ExtendedTextColor");
					
				String ExtendedHorizontalShift=""+rootResult.getString("ExtendedHorizontalShift");
				
				String ShowExtendedBoolean=""+rootResult.getString("ShowExtended");
				String ShowExtendedTextBoolean=""+rootResult.getString("ShowExtendedText");
				
				// Unlike the other image fields, this value is stored exactly as received, without
				// splicing it into a storage template.
				String FullExtendedImagePath=""+rootResult.getString("FullExtendedImagePath");
				
				String ShowExtendedINT="";
				String ShowExtendedTextINT="";
				
				// Visibility is stored as the text "1" or "0" here, not as an integer, and
				// isAsPublic does not affect it.
				if(ShowExtendedBoolean.equalsIgnoreCase("true"))
					ShowExtendedINT="1";
				else
					ShowExtendedINT="0";
				
				
				if(ShowExtendedTextBoolean.equalsIgnoreCase("true"))
					ShowExtendedTextINT="1";
				else
					ShowExtendedTextINT="0";
				
				// Stores the extended menu settings as one extra row in DynamicUserGraphics. It
				// has no Label, ImagePath or PageID.
				ContentValues values2= new ContentValues();
				values2.put("ExtendedColor", ""+ExtendedColor+""); 
				values2.put("ExtendedTextColor", ""+ExtendedTextColor+"");
				values2.put("ExtendedHorizontalShift", ""+ExtendedHorizontalShift+""); 
				values2.put("ShowExtended",""+ShowExtendedINT+""); 
				values2.put("ShowExtendedText", ""+ShowExtendedTextINT+"");
				values2.put("FullExtendedImagePath", ""+FullExtendedImagePath+"");
				// This IdentifiedID is different from every action row's ID, so the row can be
				// found separately, and the same UserId delete removes it on the next run.
				values2.put("IdentifiedID", -100);
				values2.put("UserId", userID);
				
				db.insert("DynamicUserGraphics", "IdentifiedID", values2); 
					
			////============ End ExtendeMenu
				
				/// ========================== Start Service Agent ================
				 db.execSQL("DELETE FROM UsersLanguages WHERE UserIdFk='"+userID+"' AND IsFromLable='1' ");
				 
				// The delete just before this removes only rows with IsFromLable '1' for this
				// user, so language rows stored from other sources are kept while these two label
				// rows are replaced.
				String ServiceAgentLabel=""+rootResult.getString("ServiceAgentLabel");
				ContentValues serviceAgent = new ContentValues();
				serviceAgent.put("Key", "ServiceAgentFromCurrentCustom");
				serviceAgent.put("Value", ServiceAgentLabel);
				serviceAgent.put("UserIdFk", userID);
				// Marks the row as coming from this label sync, which is what the preceding delete
				// filters on.
				serviceAgent.put("IsFromLable", 1);
				
				// Uses "Value" as the nullColumnHack. The row always has values, so that column
				// name only matters to SQLite's insert syntax.
				db.insert("UsersLanguages", "Value", serviceAgent);
								
								
				 // ========================== End Service Agent ==================
				 
				 /// ====================== Start UnitAgentLabel=======================
				 
				 	String UnitAgentLabel=""+rootResult.getString("UnitAgentLabel");
					
					ContentValues UnitAgent = new ContentValues();
					// Fixed key under which the unit agent label is stored for this user.
					UnitAgent.put("Key", "UnitAgentFromCurrentCustom");
					UnitAgent.put("Value", UnitAgentLabel);
					UnitAgent.put("UserIdFk", userID);
					UnitAgent.put("IsFromLable", 1);
					
					db.insert("UsersLanguages", "Value", UnitAgent);
					 
					// ====================== End UnitAgentLabel 
			db.setTransactionSuccessful();
			} finally {
			// Commits only if setTransactionSuccessful was reached. After any exception, every
			// database change since beginTransaction is rolled back, but the preference writes
			// stay.
			db.endTransaction();
			}
		    
}


/**
 * Downloads the image at url, re-encodes it as PNG bytes, and writes them to
 * UserAccount.InteractorImage for this user. The ctx parameter is not read.
 */
private byte[] ImageOperations(Context ctx,String url) throws MalformedURLException, IOException{
	byte[] bitmapdata = null;
	
        // The cast requires getContent to return an InputStream for this address. Any other
        // content object throws ClassCastException.
        InputStream is = (InputStream) this.fetch(url);

        Drawable d;
        try {
            // The stream must decode as an image, and the decoded drawable must be a
            // BitmapDrawable for the cast below.
            d = Drawable.createFromStream(is, "src");
        } finally {
            // The stream is closed whether decoding succeeds or throws.
            is.close();
        }

        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream(); 

		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream); 
    	bitmapdata = stream.toByteArray();
    	
    	ContentValues InteractorImage= new ContentValues();
		InteractorImage.put("InteractorImage", bitmapdata);
    	
		// This runs inside the caller's transaction, so the stored bytes are rolled back if the
		// rebuild later fails.
		db.update("UserAccount", InteractorImage, "_id=?", new String[] {Long.toString(userID)});
		
        return bitmapdata;

}


/**
 * Opens the address with java.net.URL and returns whatever content object its connection produces.
 * A malformed address throws MalformedURLException before any network access.
 */
public Object fetch(String address) throws MalformedURLException,IOException {
    URL url = new URL(address);
    return url.getContent();
}




}
