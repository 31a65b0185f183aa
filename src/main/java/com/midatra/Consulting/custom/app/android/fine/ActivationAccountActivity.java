/*
 * Activates a user account with a code the user types. A background thread posts the code through
 * ActivateAccount, and handForAccountActivated then either shows an incorrect-code toast or starts
 * loading the user's private data. That load first polls the UserAccount row every 100 ms until
 * its ExtraBoolRec_3 column is 0. It then runs four AsyncTasks that fill language keywords, custom
 * labels, country codes and two catalogs; each task adds to the shared methodsCounter. When the
 * counter reaches 4 or goes negative, the handler field shows an error or opens HomePageActivity.
 * Worker threads write fields such as CookieToSave, isAccountActivated and servicesStatus, and the
 * handlers read them once a message arrives.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.ActivateAccount;
import com.midatra.actware.roid.services.GetCatalog;
import com.midatra.actware.roid.services.GetCookie;
import com.midatra.actware.roid.services.GetCountriesList;
import com.midatra.actware.roid.services.GetCurrentCustomLabel;
import com.midatra.actware.roid.services.GetUserLanguage;
import com.midatra.actware.roid.services.ValidateAccount;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Listens for clicks on its own buttons. The worker threads and timer tasks below reach back into
 * this activity's fields.
 */
public class ActivationAccountActivity extends Activity implements View.OnClickListener{

	/**
	 * Static, so the cursor outlives this activity. The poll in showProgressBarForPrivateAccount
	 * sets it from getAll once clouding has finished.
	 */
	static Cursor model = null;
	static boolean IsCatalogLoaded = false;
	static boolean IsSelectedBoolean = false;
	static boolean IsLoggedInBoolean = false;
	static int requestCode = 1;
	static int requestCode2 = 2;
	static int requestCode3 = 3;
	ImageLoader imageLoader;
	Parcelable mYourObject;
	ListView accountListView = null;
	ProgressDialog progressDialogToChackAuthentication = null;
	boolean waiting;

	Button creatAccountBtn = null;
	Button PublicAccount= null;
	TextView noRecordTxtView = null;
	String currentDate = "";
	String responseStringTestForGetCoo = "";
	String responseResult = "";

	String domain = "";
	String username = "";
	String password = "";
	String isPersistant = "true";
	String StoragePath = "";
	String DefaultStorageURL = "";

	String CookieToSave = "";
	String domainName = "";

	Button signUp = null;
	Button signIn = null;
	int isPublicCatalogLoaded = 0;
	int isAsPublicToDisableEdit=-1;
	int isPublic = 0;
	int methodsCounter= 0;
	int defaultLangID = 0;
	int defaultLanguageID = 0;
	int userID = 0;
	int idToGetLastRow = 0;
	int idToGetLastRow2 = 0;
	int idToGetLastRow3 = 0;
	ImageView noRecordTxtImageView = null;
	LinearLayout footerToSignUp = null;
	GetCountriesList getSystemLookupsResult = null;
	GetUserLanguage getUserLanguage = null;
	GetCatalog getCatalog = null;
	ValidateAccount objectService = new ValidateAccount();
	MediaClass objectMedia = new MediaClass();
	GetCurrentCustomLabel currentCustomLabel = null;
	SQLiteDatabase db = null;
	boolean isAsPublic = false;
	boolean isClouding = false;
	boolean retrieveCatatlogStatus1 = true;
	boolean getNewLangStatus = true;
	/**
	 * Boxed flag that mirrors the activation result. sendCookieForPrivateAccount clears it when
	 * the server reports the account as not active.
	 */
	Boolean HaveCookie = true;
	
	String _codeActive ="";
	EditText Activation_code_editTxt =null;
	Button ReSend_button =null;
	Button Activate_button =null;
	CustomImageView Up_btn=null;
	CustomImageView Save_btn=null;
	String Domain = "";
	String userName = "";
	ActivateAccount _ActivateAccount =null;
	GetCookie getCookie = null;
	/**
	 * Written on a worker thread by ActivateAccount or its catch block. It is read on the UI
	 * thread only after handForAccountActivated receives the message sent once the write is done.
	 */
	boolean isAccountActivated = false;
	/**
	 * Kept so onDestroy can stop the 100 ms poll. Without this the timer thread would keep
	 * querying db after the screen closes.
	 */
	Timer pollTimer = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The launching intent must carry an extras bundle; getInt returns 0 when the "userID" key
		// is absent.
		userID = getIntent().getExtras().getInt("userID");
		// Domain and UserName are read from the default shared preferences, or are empty if never
		// saved. Every activation and resend request sends them.
		Domain = PreferenceManager.getDefaultSharedPreferences(this).getString("Domain", "");
		userName = PreferenceManager.getDefaultSharedPreferences(this).getString("UserName", "");
		setContentView(R.layout.activation_account);
		TextView titleTxt = (TextView) this.findViewById(R.id.TitleTXT_Bar);
		titleTxt.setText(R.string.Activation);
		// db must be set before initialComonentDecleraton, because every service helper built
		// there is bound to it.
		db = SharedContent.db;
		initialComonentDecleraton();
	}

	@Override
	protected void onDestroy() {
		if (pollTimer != null) {
			pollTimer.cancel();
		}
		super.onDestroy();
	}
	
	
	/**
	 * Finds the views, builds the service helpers for db and userID, and registers this activity
	 * as the click listener of the four controls.
	 */
	public void initialComonentDecleraton()
	{
			Save_btn = (CustomImageView) findViewById(R.id.Save);
			Up_btn = (CustomImageView) findViewById(R.id.Up);
			getCookie = new GetCookie(db,this);
			getCatalog =new GetCatalog(this,db);
			getSystemLookupsResult = new GetCountriesList(this,db);
			currentCustomLabel = new GetCurrentCustomLabel(this,db,userID);
			getUserLanguage = new GetUserLanguage(this,db);
			TextView ActivationTitleTXT=(TextView)findViewById(R.id.ActivationTitleTXT);
			TextView ActivationDescTXT=(TextView)findViewById(R.id.ActivationDescTXT);
			ActivationTitleTXT.setText(R.string.Activation);
			ActivationDescTXT.setText(R.string.activationMSG);
			
			Activation_code_editTxt =(EditText) findViewById(R.id.Activation_code_editTxt);
			ReSend_button =(Button) findViewById(R.id.ReSend_button);
			Activate_button=(Button) findViewById(R.id.Activate_button);
			Up_btn.setOnClickListener(this);
			Save_btn.setOnClickListener(this);
			ReSend_button.setOnClickListener(this);
			Activate_button.setOnClickListener(this);
	}


	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Up:
			finish();
			break;
		case R.id.Save: // submit the activation code
			// Hides the keyboard before the progress dialog covers the screen.
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(Activation_code_editTxt.getWindowToken(), 0);
			_ActivateAccount =new ActivateAccount(ActivationAccountActivity.this,db);
			_codeActive = Activation_code_editTxt.getText().toString();
			// An empty code is ignored and no message is shown.
			if (_codeActive.equalsIgnoreCase("")|| _codeActive.length()==0) {
			}
			else
			{
				// Connectivity is checked on the UI thread before any worker starts. When offline
				// only a toast appears.
				if (checkInternetConnection()) {
				showProgressBarForActivateAccount();
				}
				else
				Toast.makeText(this, getString(R.string.ConnectionMSG), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.ReSend_button: // request a new activation code
			// The dialog is dismissed as soon as the thread starts, not when the resend finishes.
			// No message reports the resend's outcome to the UI.
			showProgressBarForResendCode();
			if (progressDialogToChackAuthentication!=null) {
				progressDialogToChackAuthentication.dismiss();
			}
			break;
		default:
			break;
		}
	}
	

	public void showProgressBarForResendCode()
	{
		// Rebuilds the shared language dictionary from this user's UsersLanguages rows before any
		// message text is needed.
		LanguageAndThemeHelper.clearDictionary();
		getUserLangugeAsMap();
		// A dialog is shown when isClouding is true or IsCatalogLoaded is false. With both at
		// their initial values, one is shown.
		if (isClouding) {
			progressDialogToChackAuthentication = ProgressDialog.show(this, null,getString(R.string.Clouding) + "...", true);
		}else if (!IsCatalogLoaded ) {
			progressDialogToChackAuthentication = ProgressDialog.show(this, null, getString(R.string.Clouding) + "...", true);
		}
		new Thread()
		{
			public void run()
			{
				try
				{
						// On failure the LoggedInCookie preference and CookieToSave are both set
						// to AccessFailed. The handler field treats that value as a login failure.
						ReSendCodeToActivateAccount();
				}
				catch (Exception e1)
				{PreferenceManager.getDefaultSharedPreferences(ActivationAccountActivity.this)
                .edit().putString("LoggedInCookie","AccessFailed").commit();
				CookieToSave = "AccessFailed";
				e1.printStackTrace();
		       }
			}
		}.start();
	}

	public void showProgressBarForActivateAccount()
	{
		// This dialog stays open until handForAccountActivated dismisses it on a wrong code, or
		// the handler field dismisses it after the loads.
		progressDialogToChackAuthentication = ProgressDialog.show(this, null, getString(R.string.Clouding) + "...", true);
		new Thread()
		{
			public void run()
			{
				try
				{
					ActivateAccount();
				}
				catch (Exception e1)
				{
					// Any exception, network or parsing, is treated the same as a rejected code.
					isAccountActivated = false;
					HaveCookie = false;
					e1.printStackTrace();
				}
				// The message is sent on success and on failure, so the UI thread always gets an
				// answer and can close the dialog.
				handForAccountActivated.sendEmptyMessage(0);
			}
		}.start();
	}
	/**
	 * Runs on the UI thread after the private loads finish or fail. It resolves three messages
	 * from the language dictionary and falls back to string resources when a key is missing.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (progressDialogToChackAuthentication!=null) {
				progressDialogToChackAuthentication.dismiss();
			}
			// Concatenating with "" turns a null lookup into the text "null", which the checks
			// below replace with the resource string.
			String connectionMSG = ""+LanguageAndThemeHelper.getValue("ConnectionMSG");
			String ServerDown = ""+LanguageAndThemeHelper.getValue("ServerDown");
			String LoginFaledMSG = ""+LanguageAndThemeHelper.getValue("LoginFaledMSG");
				
			if ((connectionMSG.equalsIgnoreCase("null") || connectionMSG.equalsIgnoreCase(null) ||  connectionMSG.length() == 0) ) {
				connectionMSG =getString(R.string.ConnectionMSG); 
			}
			if ((ServerDown.equalsIgnoreCase("null") || ServerDown.equalsIgnoreCase(null) ||  ServerDown.length() == 0) ) {
				ServerDown =getString(R.string.ServerDown); 
			}
			if ((LoginFaledMSG.equalsIgnoreCase("null") || LoginFaledMSG.equalsIgnoreCase(null) ||  LoginFaledMSG.length() == 0) ) {
				LoginFaledMSG =getString(R.string.LoginFaledMSG);  
			}
			
			// A failed cookie takes priority. Only otherwise does servicesStatus choose between
			// the server-down message and opening the home page.
			if (CookieToSave.equals("AccessFailed"))
			{
				Toast.makeText(ActivationAccountActivity.this, LoginFaledMSG, Toast.LENGTH_LONG).show();
			}
			else{
				if (servicesStatus==false) {
					ContentValues dataToInsert = new ContentValues();
					dataToInsert.put("IsCatalogLoaded", 0);
					// Sets this user's IsCatalogLoaded column in UserAccount to 0 so the catalog
					// counts as not loaded.
					db.update("UserAccount", dataToInsert, "_id=?", new String[] { Long.toString(userID) });
					Toast.makeText(ActivationAccountActivity.this, ServerDown, Toast.LENGTH_LONG).show();
				}
				else{
				finish();
				Intent intent2 = new Intent(ActivationAccountActivity.this, HomePageActivity.class);
				// NEW_TASK with CLEAR_TOP removes any activities above an existing
				// HomePageActivity, so back does not return here.
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle bun = new Bundle();
				bun.putBoolean("isAsPublic", isAsPublic);
				intent2.putExtras(bun);
				startActivity(intent2);
				}
			}
			// Reset so that an AccessFailed from this run does not affect the next one.
			CookieToSave = "";
			objectMedia.setUserID(userID);
	 }
	};

	/**
	 * Leaves HaveCookie unchanged unless the server reply equals "UserAccountIsNotActive",
	 * ignoring case. It uses the lowercase domain, username and password fields, not Domain and
	 * userName.
	 */
	void sendCookieForPrivateAccount() throws ClientProtocolException, JSONException, IOException
	{
		if (checkInternetConnection()) {
			if (GetCookie.getCookie(domain, username, password, isPersistant,userID).equalsIgnoreCase("UserAccountIsNotActive")) {
		 		HaveCookie = false;
			}
		}
		
	
	}
	/**
	 * Returns login-capable accounts sorted by Desciption, then Username. It returns null if the
	 * query throws SQLException; the transaction wraps only the creation of the cursor.
	 */
	static Cursor getAll(SQLiteDatabase db)
	{
		Cursor CanLogInCursor = null;
	 	try
	 	{
			db.beginTransaction();
			CanLogInCursor = db.rawQuery("SELECT * FROM UserAccount WHERE CanLogIn=='1' ORDER BY Desciption,Username", null);
			db.setTransactionSuccessful();
			}
			catch (SQLException e)
			{e.printStackTrace();}
			finally
			{ db.endTransaction();}
	
			return CanLogInCursor;
		}

	/**
	 * Fetches a guest cookie for Domain, then asks the server to send a new code. When offline it
	 * does nothing and reports nothing.
	 */
	void ReSendCodeToActivateAccount() throws ClientProtocolException, JSONException, IOException
	{
		if (checkInternetConnection()) {
			CookieToSave = GetCookie.getGestCookie(Domain, userID, true);
			ActivateAccount _ActivateAccount =new ActivateAccount(ActivationAccountActivity.this,db);
		      _ActivateAccount.GetAccountActivationCode(Domain, userName);
		}
	}

	/**
	 * Has no connectivity check of its own; the Save click checks before starting it. Any reply
	 * other than "true", ignoring case, sets both flags false.
	 */
	void ActivateAccount() throws ClientProtocolException, JSONException, IOException
	{
		
		CookieToSave = GetCookie.getGestCookie(Domain, userID, true);
		ActivateAccount _ActivateAccount =new ActivateAccount(ActivationAccountActivity.this,db);
	     ActivationResult = _ActivateAccount.PostActivateAccount(Domain, userName,_codeActive);
		if (ActivationResult.equalsIgnoreCase("true"))
	     {
	    	 isAccountActivated = true;
	    	 HaveCookie = true;
	     }
		  else
		  {
			  isAccountActivated = false;
		  	  HaveCookie = false;
		  }
	}
	
	
	String ActivationResult = "";
	public void getUserLangugeAsMap()
	{
		// userID is an int, so the quoted value is always numeric.
		Cursor cursorToGetLang = db.rawQuery("SELECT * FROM UsersLanguages WHERE UserIdFk='" + userID + "' ", null);
		if (cursorToGetLang != null) {
			while (cursorToGetLang.moveToNext()) {
				String Key = cursorToGetLang.getString(cursorToGetLang
						.getColumnIndex("Key"));
				String Value = cursorToGetLang.getString(cursorToGetLang
						.getColumnIndex("Value"));
				// Callers clear the dictionary first, so keys from an earlier load do not survive.
				LanguageAndThemeHelper.setValue(Key, Value);
			}
		}
		cursorToGetLang.close();
	}


	public boolean checkInternetConnection() {
		return SharedObjects.checkInternetConnection(this);
	}
	/**
	 * Reloads the dictionary, then starts a thread that schedules the clouding poll and
	 * immediately runs checkOlderFiles, while the poll keeps running.
	 */
	public void showProgressBarForPrivateAccount(final boolean isAsPublic) {
		LanguageAndThemeHelper.clearDictionary();
		getUserLangugeAsMap();

		new Thread()
		{
			public void run()
			{
			
				 try
					{
					
					db = SharedContent.db;
					// poll until the account's clouding flag clears, then start loading the private data
					Timer timer = new Timer();
					pollTimer = timer;
					// Zero delay and a 100 ms period. Ticks run on the Timer's own thread, so the
					// tasks are started through a Handler message instead of directly.
					timer.scheduleAtFixedRate(new TimerTask() {
						
						@Override
						public void run() {
							int isCloudingINT;
							Cursor getCurrentUserInfo =db.rawQuery("SELECT * FROM UserAccount WHERE _id=" + userID,null);
							if (getCurrentUserInfo!=null) {
								while (getCurrentUserInfo.moveToNext()) {
									 // A value of 0 in ExtraBoolRec_3 ends the poll and starts the
									 // loads.
									 isCloudingINT =  getCurrentUserInfo.getInt(getCurrentUserInfo.getColumnIndex("ExtraBoolRec_3"));
								if (isCloudingINT==0) {
									model = getAll(db);
									timer.cancel();
									// Resetting to 0 lets the four tasks count up to exactly 4.
									methodsCounter=0;
									handForPrivateServices.sendEmptyMessage(0);
								}
								}
								getCurrentUserInfo.close();
							}
	
						}
					}, 0, 100);

					// Set right after scheduling, before any load has run. Async.onPostExecute
					// overwrites it later.
					servicesStatus = true;
				}
				catch (Exception e1)
				{
					try{
						servicesStatus = false;
						}
					catch (Exception e2){
									PreferenceManager.getDefaultSharedPreferences(ActivationAccountActivity.this)
							  .edit().putString("LoggedInCookie",
									"AccessFailed").commit();
							  CookieToSave = "AccessFailed";
							  e2.printStackTrace();

					}
					
						
					
				}

					
				try
				   {
								checkOlderFiles();

					
					
				   }
				    catch (Exception e)
				    {
					     PreferenceManager.getDefaultSharedPreferences(ActivationAccountActivity.this)
						.edit().putString("LoggedInCookie",
								"AccessFailed").commit();
						  CookieToSave = "AccessFailed";
						e.printStackTrace();
				     
			        }
				
				
			}
		}.start();
	}
	boolean servicesStatus = true;

	/**
	 * Runs on the UI thread, where the four loads 0 to 3 are started with the activity's
	 * isAsPublic field. execute() queues them on AsyncTask's default executor.
	 */
	Handler handForPrivateServices = new Handler()
	{
		public void handleMessage(Message msg)
		{
			new Async(0,isAsPublic).execute();
			new Async(1,isAsPublic).execute();
			new Async(2,isAsPublic).execute();
			new Async(3,isAsPublic).execute();

		}
	};

	/**
	 * Handles the activation reply. A success goes straight on to the private load with false; a
	 * failure shows incorrectCode and closes the dialog.
	 */
	Handler handForAccountActivated = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (isAccountActivated)
			{
				showProgressBarForPrivateAccount(false);
			}
			else{
				Toast.makeText(ActivationAccountActivity.this, getString(R.string.incorrectCode), Toast.LENGTH_SHORT).show();
				if (progressDialogToChackAuthentication!=null) {
					progressDialogToChackAuthentication.dismiss();
				}
			}
		}
	};
	
	/**
	 * anyMethod selects the work: 0 to 3 are the private loads counted by methodsCounter, and 8
	 * re-requests a code. Task 8 does not add to the counter on success.
	 */
	class Async extends AsyncTask<Void, Integer, Long>
	{
		int anyMethod = 0;
		boolean isAsPublic = false;

		Async(int anyMethod, boolean isAsPublic)
		{
			this.anyMethod = anyMethod;
			this.isAsPublic = isAsPublic;
		}
		protected Long doInBackground(Void... arg0)
		{
			if (anyMethod == 0)
			{
				try
				{
					getUserLanguage.GetCompanyKeywordList(defaultLangID,userID);
					currentCustomLabel.getDynamicCustomLabel(isAsPublic);
					methodsCounter = methodsCounter + 1;
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					// Integer.MIN_VALUE keeps the counter negative even if the other three tasks
					// later add 1, since MIN_VALUE + 3 is still below zero.
					methodsCounter = Integer.MIN_VALUE;
				}
			}

			   if (anyMethod==1) {
				try {
	         	    getSystemLookupsResult.getCountriesListCodes();
					methodsCounter = methodsCounter+ 1;
				} catch (Exception e) {
					methodsCounter = Integer.MIN_VALUE;
					e.printStackTrace();
				}
			}
			if (anyMethod == 2)
			{
				try
				{
					// The first argument, 0 here and 1 in task 3, separates the two catalog loads.
					// userID is passed as a string.
					getCatalog.parseAndInsertAllCatalog(0, 0, "",
							0, "" + userID,0,0,"null");
					methodsCounter = methodsCounter + 1;
				}
				catch (Exception e)
				{
            		e.printStackTrace(); methodsCounter = Integer.MIN_VALUE;
				}
			}
			if (anyMethod == 3)
			{
				try
				{
						getCatalog.parseAndInsertAllCatalog(1, 0, "",
							0, "" + userID,0,0,"null");
				methodsCounter = methodsCounter + 1;
				}
				catch (Exception e)
				{e.printStackTrace(); methodsCounter = Integer.MIN_VALUE;}
			}
			if (anyMethod==8) {
				
				try {
					// _ActivateAccount is assigned only in the Save branch of onClick.
					_ActivateAccount.GetAccountActivationCode(Domain, userName);
				} catch (Exception e) {
					e.printStackTrace();
					methodsCounter = Integer.MIN_VALUE;
				}
			}
			
			return null;
		}
		protected void onPostExecute(Long result) {
			// methodsCounter counts finished loads: each of tasks 0 to 3 adds 1 on success and
			// sets it to the lowest int on failure. Only a value of exactly 4 means all four loads
			// succeeded, for example 1, 2, 3, 4. After a failure later successes leave it
			// negative, which still counts as a failure here.
			if (methodsCounter < 0)
			{
				servicesStatus = false;
			handler.sendEmptyMessage(0);
			}
			else if (methodsCounter == 4)
			{
				servicesStatus = true;
				LanguageAndThemeHelper.clearDictionary();
				getUserLangugeAsMap();
				handler.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}
	}

	// deletes cached attachment files that are at least three days old
	public void checkOlderFiles()
	{
		
		Calendar cal = Calendar.getInstance();
		long currentTime =  cal.getTimeInMillis();
		Cursor toDeletFiles = 	db.rawQuery("SELECT * FROM  Attachments ", null);
		if (toDeletFiles!=null)
		{
			while (toDeletFiles.moveToNext())
			{
				String FilePathName =""+ toDeletFiles.getString(toDeletFiles
						.getColumnIndex("OriginalName"));
				long lastModificationDate = toDeletFiles.getLong(toDeletFiles
						.getColumnIndex("LastModificationDate"));
				int _id = toDeletFiles
						.getInt(toDeletFiles.getColumnIndex("_id"));
				long diff = currentTime - lastModificationDate;
				// The day count truncates. For example, a diff of 259,200,000 ms is 259,200 s /
				// 86,400 = 3 days, so the file is deleted, while 2.9 days gives 2 and the file is
				// kept.
				long diffInDays = TimeUnit.MILLISECONDS.toSeconds(diff) / (24*60*60);
			    if (diffInDays >=3)
			    {
			    	// The file lives under external storage in .IN4ActRoidFolders. Its Attachments
			    	// row is deleted whatever File.delete returns.
			    	File fileToDelete = new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+FilePathName);
			    	fileToDelete.delete();
			    	db.delete("Attachments", "_id=?", new String[] { Long.toString(_id) });
			    }
			}
		}
		toDeletFiles.close();
	}	
	
}
