/*
 * Signs a user into an account from a typed user name and password, then loads that account's data
 * before opening the accounts login screen. A Save click checks connectivity and that both fields
 * are filled, and a background thread then runs the validation. The thread leaves its result in
 * the shared status field and wakes the handler on the UI thread. On success the handler loads the
 * stored users into SharedObjects and starts six Async tasks that add to methodsCounter. Whichever
 * task completes with the count at its target moves on to the login screen. On failure the user is
 * offered a password reset, which runs the same thread-then-handler pattern through resetStatus
 * and resetHandler.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GenerateToken;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.AddAccountValidatin;
import com.midatra.newapp.roid.services.GetCatalog;
import com.midatra.newapp.roid.services.GetCountriesWithCode;
import com.midatra.newapp.roid.services.GetCurrentCustomLabel;
import com.midatra.newapp.roid.services.GetInteractorBasicInfo;
import com.midatra.newapp.roid.services.GetUserLanguage;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.roid.services.RegisterDeviceForGCM;
import com.midatra.newapp.roid.services.ResetPassword;
import com.midatra.newapp.roid.services.ScreenDensity;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.io.IOException;
import java.net.MalformedURLException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * 
 * Add Account view class.
 * 
 */
public class AddAccount extends Activity implements View.OnClickListener {

	EditText ET_Username, ET_Password;
	CustomImageView saveAccountBtn = null;
	/**
	 * Written by the validation thread and read by handler once that thread posts its message.
	 */
	Boolean status = false;
	String nameStr, passwordStr;
	AddAccountValidatin addAccountValidatin;
	CustomImageView BTN_Up = null;
	TextView TV_Title = null;
	ScreenDensity deviceCode;
	ImageView Background_ImagView;
	GetUserLanguage getUserLanguage;
	GetCountriesWithCode getCountriesWithCode;
	GetCatalog getCatalog;
	GetCurrentCustomLabel getCurrentCustomLabel;
	GetInteractorBasicInfo getInteractorBasicInfo;
	ProgressDialog myProgressDialog;
	/**
	 * Set by task 1 and read in every task's onPostExecute to choose the success target: 5 when
	 * countries are already stored, 6 otherwise.
	 */
	boolean countriesExist = false;
	/**
	 * Written by the reset thread and read by resetHandler after that thread posts its message.
	 */
	boolean resetStatus = false;
	/**
	 * Counts Async tasks that finished their job; Integer.MIN_VALUE marks that at least one
	 * failed.
	 */
	volatile int methodsCounter = 0;
	RegisterDeviceForGCM registerDeviceForGCM=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		deviceCode = new ScreenDensity();
		setContentView(R.layout.aaw_addaccount_com);
		initialComponentDec();
		// The orientation decides which background image is set; the field is also kept for later
		// use.
		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(AddAccount.this, getOrient , Background_ImagView);
	}

	/**
	 * Initializes all the required components.
	 */
	public void initialComponentDec() {
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		TV_Title.setText(getString(R.string.AddAccount));
		Background_ImagView=(ImageView) findViewById(R.id.Background_ImagView);
		// Layout components.
		ET_Username = (EditText) findViewById(R.id.person_name);
		ET_Username.setHint(LanguageAndThemeHelper.getValue("UserName"));
		ET_Password = (EditText)findViewById(R.id.person_password);
		ET_Password.setHint(LanguageAndThemeHelper.getValue("Password"));
		
		saveAccountBtn = (CustomImageView) findViewById(R.id.SaveAccount);
		saveAccountBtn.setOnClickListener(this);
		
		BTN_Up = (CustomImageView) findViewById(R.id.Up);
		BTN_Up.setOnClickListener(this);
		addAccountValidatin = new AddAccountValidatin(this, 0);
		registerDeviceForGCM=new RegisterDeviceForGCM(this);
	}
	/**
	 *  Hide The Soft Keyboard.
	 */
	private void hideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ET_Password.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(ET_Username.getWindowToken(), 0);
	}
	
	/**
	 * Return to main accounts in case of pressing to Phone Back Button.
	 */
	@Override
	public void onBackPressed() {
		// Back always goes to MainAccounts with a slide-right transition instead of the default
		// back-stack behaviour.
		Intent intent = new Intent(AddAccount.this, MainAccounts.class);
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		AddAccount.this.startActivity(intent);
	}

	/**
	 * Events listeners.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.SaveAccount:
			// checkAuthintcation only starts a thread or shows a toast, so the keyboard is hidden
			// straight away while validation runs.
			checkAuthintcation();
			hideSoftKeyboard();
			break;
		case R.id.Up:
			Intent intent = new Intent(AddAccount.this, MainAccounts.class);
			finish();
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			AddAccount.this.startActivity(intent);
			break;
		}	
	}

	/**
	 * Checks for Internet connection to do the required actions.
	 */
	public void checkAuthintcation() {
		if (SharedObjects.checkInternetConnection(AddAccount.this)) {
			media();
		} else {
			Toast.makeText(AddAccount.this, R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 *  Checks that the user-name and password are not empty.
	 */
	public void media() {

		// Counts empty fields, so both errors can be shown in one pass; for example, both fields
		// blank gives counter 2, two error marks and no request.
		int counter = 0;

		nameStr = ET_Username.getText().toString();
		passwordStr = ET_Password.getText().toString();

		if (passwordStr.equals("")) {
			counter++;
			ET_Password.setError(getString(R.string.PasswordIsRequired));
		}
		if (nameStr.equals("")) {
			counter++;
			ET_Username.setError(getString(R.string.NameIsRequired));
		}
		if (counter == 0) {
			showProgressBarForAccountValidation();
		}
	}
	
	
	/**
	 * Performs account validation.
	 * @return status for a successful process of account validation.
	 */
	public boolean doAccountValidation()throws MalformedURLException, IOException,
			JSONException {
		// This local shadows the status field; the thread in showProgressBarForAccountValidation
		// copies the result into the field.
		boolean status = false;
		try {
			// Any exception, including the declared ones, is caught here and reported as false, so
			// callers see failure rather than an exception.
			status = addAccountValidatin.addAccountWithCookie(SharedObjects.DomainName, passwordStr,
					nameStr, deviceCode.getScreenDensity(AddAccount.this));
		} catch (Exception e) {
			e.printStackTrace();
			status = false;
		}
		return status;
	}

	/**
	 * Thread for retrieving account data.
	 */
	public void showProgressBarForAccountValidation() {
		// Indeterminate dialog; on success it stays open until an Async task completes, on failure
		// handler dismisses it.
		myProgressDialog = ProgressDialog.show(AddAccount.this, null,
				getString(R.string.Clouding) + "...", true);
		new Thread() {
			public void run() {
				try {
					if (doAccountValidation()) {
						new GenerateToken(AddAccount.this);
						// If the token step throws, this line is skipped and status keeps whatever
						// value it held before.
						status = true;
					} else
						status = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sent on every path, so the UI always hears back even when validation threw.
				handler.sendEmptyMessage(0);
			};
		}.start();
	}
	
	/**
	 * Form handler for UI actions
	 */
	private Handler handler = new Handler() {
		// Created on the main thread with the activity, so this runs on the UI thread and may
		// touch views.
		public void handleMessage(Message msg) {
			if(!status) {
				myProgressDialog.dismiss();
				/*If Form Not Valid*/
				alertboxForResetPassword(getString(R.string.InvalidAccount), getString(R.string.IncorrectAccountMSG));
			}else{
				// The first stored user becomes the current user; this needs at least one user row
				// after validation.
				SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users.getAllUsers(AddAccount.this);
				SharedObjects.CURRENT_USERS_OBJECTS=DataBaseAdapter.Users.getUser(SharedObjects.USERS_OBJECTS.get(0)._ID, AddAccount.this);
				SharedObjects.USER_PROPERTY_OBJECT=DataBaseAdapter.UserProperity.getUserrProperity(SharedObjects.USERS_OBJECTS.get(0)._ID, AddAccount.this);
				// Reset before the six tasks start so a count left from an earlier attempt cannot
				// reach the target.
				methodsCounter=0;
					// From Honeycomb on, plain execute runs AsyncTasks one after another, so the
					// thread pool executor is used to run all six at once.
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
						new Async(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						new Async(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						new Async(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						new Async(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						new Async(4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						new Async(5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}else{
						new Async(0).execute();
						new Async(1).execute();
						new Async(2).execute();
						new Async(3).execute();
						new Async(4).execute();
						new Async(5).execute();
					}
			}
		};
	};
	
	/**
	 * Synchronized because the six tasks call it from pool threads at the same time; an
	 * unsynchronized ++ could lose counts.
	 */
	private synchronized void countSuccess() {
		methodsCounter++;
	}

	/**
	 * Called from the catch of each job, so one failure keeps the target out of reach.
	 */
	private synchronized void countFailure() {
		methodsCounter = Integer.MIN_VALUE;
	}

	/**
	 * Asynchronously executes all AAW methods.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {
		Cursor countriesObjectCursor;
		/**
		 * Selects which one of the six jobs, 0 to 5, this task runs; any other value runs none.
		 */
		int anyMethod=0;
		Async(int anyNumber){anyMethod=anyNumber;}
		protected Long doInBackground(Void... params) {
			// Each task builds all five service objects and stores them in the shared activity
			// fields before using only the one its job needs.
			getUserLanguage = new GetUserLanguage(AddAccount.this);
			getCountriesWithCode = new GetCountriesWithCode(AddAccount.this);
			getCatalog = new GetCatalog(AddAccount.this);
			getCurrentCustomLabel = new GetCurrentCustomLabel(AddAccount.this);
			getInteractorBasicInfo = new GetInteractorBasicInfo(AddAccount.this);
			if(anyMethod==0){
				try {
					getUserLanguage.getCompanyKeywordList(SharedObjects.USER_PROPERTY_OBJECT,
							SharedObjects.CURRENT_USERS_OBJECTS);
					countSuccess();
				} catch(Exception e) {
					e.printStackTrace();
					// A failure sets the count to the lowest int. Later successes leave it
					// negative, so onPostExecute reports an error.
					countFailure();
				}
			}
			if(anyMethod==1){
				// A non-null cursor is taken to mean the countries are already stored; the task
				// then neither fetches nor counts, which is why the target drops to 5.
				countriesObjectCursor = DataBaseAdapter.CountriesList.getAllCountries(AddAccount.this);
					if (countriesObjectCursor != null) {
						countriesExist = true;
						countriesObjectCursor.close();
					}else {
						countriesExist=false;
						try {
							getCountriesWithCode.getCountriesWithCode(SharedObjects.CURRENT_USERS_OBJECTS);
							countSuccess();
						} catch(Exception e) {
							countFailure();
							e.printStackTrace();
						}
					}
			}
			if(anyMethod==2){
				try {
					// Job 2 and job 3 differ only in the first argument, false here and true in
					// job 3; their results are saved separately as compose and folio.
					String compose= getCatalog.getAllCatalog(false, 0, "", 0, 0,
							SharedObjects.CURRENT_USERS_OBJECTS, "", "", SharedObjects.FROM_NOTIFICATION);
					SharedPreferenceData.setCompose(AddAccount.this,compose);
					countSuccess();
				} catch(Exception e) {
					e.printStackTrace();
					countFailure();
				}
			}
			if(anyMethod==3){
				try {
					 String folio= getCatalog.getAllCatalog(true, 0, "", 0, 0,
								SharedObjects.CURRENT_USERS_OBJECTS, "", "", SharedObjects.FROM_NOTIFICATION);
					  SharedPreferenceData.setFolio(AddAccount.this,folio);
					countSuccess();
				} catch(Exception e) {
					e.printStackTrace();
					countFailure();
				}
			}
			if(anyMethod==4){
				try {
					getCurrentCustomLabel.getDynamicCustomLabel(SharedObjects.CURRENT_USERS_OBJECTS);
					countSuccess();
				} catch(Exception e) {
					e.printStackTrace();
					countFailure();
				}
			}
			if(anyMethod==5){
				try {
					getInteractorBasicInfo.getInteractorBasicInfo(0, SharedObjects.CURRENT_USERS_OBJECTS);
					// registerDeviceForGCM catches its own network and JSON errors, so a failed
					// registration still counts as success here.
					registerDeviceForGCM();
					countSuccess();
				} catch(Exception e) {
					e.printStackTrace();
					countFailure();
				}
			}
			
			return null;
		}

		/**
		 * Runs on the UI thread after each of the six tasks, and each run checks the shared count.
		 * For example, with countries stored, jobs 0, 2, 3, 4 and 5 succeed, and the run that
		 * finds 5 moves on.
		 */
		protected void onPostExecute(Long params) {
			if(countriesExist){
				if(methodsCounter==5){
					// Zeroing stops a later-completing task from finding the target again and
					// starting the login screen twice.
					methodsCounter=0;
					LanguageAndThemeHelper.clearDictionary();
					SharedObjects.shareTheme(SharedObjects.USER_PROPERTY_OBJECT);
					LanguageAndThemeHelper.getUserLangugeAsMap(AddAccount.this, SharedObjects.CURRENT_USERS_OBJECTS);
					myProgressDialog.dismiss();
					Intent intent = new Intent(AddAccount.this,
							AAW_MainAccounts_Login.class);
					Bundle b = new Bundle();
					// Tells the login screen it was reached by adding an account, not by
					// registering.
					b.putBoolean("isFromAddAccount", true);
					b.putBoolean("isFromRegistration", false);
					intent.putExtras(b);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					AddAccount.this.finish();
					AddAccount.this.startActivity(intent);
				}else if(methodsCounter<0){
					myProgressDialog.dismiss();
					alertbox("Error!", "Error While Loading Data!!");
				}
			}else{
					// With countries not stored, all six jobs must have succeeded.
					if(methodsCounter==6){
						methodsCounter=0;
						LanguageAndThemeHelper.clearDictionary();
						SharedObjects.shareTheme(SharedObjects.USER_PROPERTY_OBJECT);
						LanguageAndThemeHelper.getUserLangugeAsMap(AddAccount.this, SharedObjects.CURRENT_USERS_OBJECTS);
						myProgressDialog.dismiss();
						Intent intent = new Intent(AddAccount.this,
								AAW_MainAccounts_Login.class);
						Bundle b = new Bundle();
						b.putBoolean("isFromAddAccount", true);
						b.putBoolean("isFromRegistration", false);
						intent.putExtras(b);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						AddAccount.this.finish();
						AddAccount.this.startActivity(intent);
					}else if(methodsCounter<0){
						myProgressDialog.dismiss();
						alertbox("Error!", "Error While Loading Data!!");
					}
			}
			super.onPostExecute(params);
		}
	};
	
	
	/**
	 *  Generates an alert box with a single OK button.
	 * @param title - alert box title.
	 * @param mymessage - text warning message. 
	 */
	protected void alertbox(String title, String mymessage) {
		new AlertDialog.Builder(this).setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
				.setCancelable(true)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// OK only closes the dialog; no other action follows.
						dialog.cancel();
					}
				}).show();
	}
	
	/**
	 * Register user device for GCM.
	 */
	public void registerDeviceForGCM() {
		String registrationID;
		try 
		{
			// Reads the token saved under GeneratedToken, falling back to the literal "test" when
			// none is saved.
			String SID = PreferenceManager.getDefaultSharedPreferences(AddAccount.this).getString("GeneratedToken", "");
			if(SID.equalsIgnoreCase("")){
				  SID="test";
			}
			registrationID= registerDeviceForGCM.register(SharedObjects.CURRENT_USERS_OBJECTS,SID,SharedObjects.NotificationHubPath);
			// Stores the returned registration ID under registrationID; commit writes
			// synchronously, which is acceptable on this background thread.
			PreferenceManager.getDefaultSharedPreferences(AddAccount.this).edit().putString("registrationID", registrationID).commit();
		}catch (ClientProtocolException e) {
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Generates alert box in case of unavailable access to WebService.
	 * @param title - alert box title.
	 * @param mymessage - text warning message.
	 */
	protected void errorAlertbox(String title, String mymessage) {
		new AlertDialog.Builder(this).setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
				.setCancelable(true)
				.setPositiveButton("Reload", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
						// Reload replays message 0, so handler repeats its branch for the current
						// status value.
						handler.sendEmptyMessage(0);
					}
				}
				).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// Cancel removes every stored user before going back to MainAccounts.
						DataBaseAdapter.Users.deleteAllUsers(AddAccount.this);
						finish();
						Intent intent = new Intent(AddAccount.this, MainAccounts.class);
						AddAccount.this.startActivity(intent);
					}
		}).show();
	}
	
	/**
	 * Generates alert box in case of password reset.
	 * @param title - alert box title. 
	 * @param mymessage - text warning message.
	 */
	protected void alertboxForResetPassword(String title, String mymessage) {
		new AlertDialog.Builder(this)
		.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
				.setCancelable(true)
				.setNeutralButton(R.string.Reset,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// The reset request is for the user name just typed, on the
								// app's domain.
								showProgressBarForRestPassword();
								dialog.cancel();
							}
						})
				.setPositiveButton(R.string.TryAgain,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Try Again only closes the dialog, leaving the typed values in
								// place for another Save.
								dialog.cancel();
							}
						}).show();
	}
	
	/**
	 * Shows progress bar during the password reset processes.
	 */
	public void showProgressBarForRestPassword() {
		myProgressDialog = ProgressDialog.show(AddAccount.this, null,"Loading...", true);
		new Thread() {
			public void run() {
				try{
					ResetPassword resetPassword = new ResetPassword(AddAccount.this);
					// Only the domain and the typed user name are filled in; the other fields are
					// empty strings or zero.
					String response = resetPassword.PostResetPassword(
							new DataBaseAdapter.Users.UsersObject(0, SharedObjects.DomainName, nameStr, "", 0, "", "", 0));
					// Success is decided only by the response text ending in "true"; any other
					// text, or an exception below, means failure.
					if(response.endsWith("true")){resetStatus = true;}else{resetStatus = false;}
				}catch(Exception e){
					e.printStackTrace();
					resetStatus = false;
				}
				resetHandler.sendEmptyMessage(0);
			};
		}.start();
	}
	
	
	private Handler resetHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Dismissed first in both cases, since the thread always posts here.
			myProgressDialog.dismiss();
			if (!resetStatus) {
				// A failed reset reuses the invalid-account message from the login failure.
				alertbox(getString(R.string.InvalidAccount),getString(R.string.IncorrectAccountMSG));
			}else{
				alertbox(getString(R.string.Thank), getString(R.string.CheckYourMail));
			}
		}
	};
	/**
	 * Set in onCreate from the current configuration.
	 */
	int getOrient = 0;
}
