/*
 * Collects a new user's registration details for the current domain, checks them locally, sends
 * them to a registration service, then signs the user in and preloads their data before opening
 * the accounts login screen. Network work runs on plain threads that store results in activity
 * fields and then post an empty message to a Handler, which reads those fields on the UI thread
 * and shows the outcome. The steps run in this order: validate the form and copy it into the
 * keywords map, register, update the stored user with the chosen username and password, confirm
 * with a dialog, fetch a cookie, then run five download tasks. A round of those tasks moves on
 * only when enough of them succeed; otherwise the whole round starts again.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.AddAccountValidatin;
import com.midatra.newapp.roid.services.GenerateUserRegistrationPassword;
import com.midatra.newapp.roid.services.GetCatalog;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.GetCountriesWithCode;
import com.midatra.newapp.roid.services.GetCurrentCustomLabel;
import com.midatra.newapp.roid.services.GetUserLanguage;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistarationBasicInteractorInfoActivity extends Activity implements View.OnClickListener {

	/**
	 * Form values by key, filled by setValuesAsKeyWords and read by the registration thread and
	 * its handler; it is static but replaced with an empty map each time the views are set up.
	 */
	private static HashMap<String, String> keywords = new HashMap<String, String>();
	/**
	 * Interactor type names by ID, static so a list loaded once stays for later instances of this
	 * screen; a repeated ID overwrites the earlier name.
	 */
	private static Hashtable<String, String> INTERACTOR_TYPE = new Hashtable<String, String>();

	EditText 					fNameEDT =  null,
								lNameEDT =  null,
								emailEDT =  null,
								usernameEDT =  null,
								passwordEDT =  null,
								retypePasswordEDT =  null,
								phoneEDT =  null,
								interactorTypeEDT = null;
	TextView 					companyNameTXV = null, 
								textViewTitleBar = null;
	ImageView 					InteractorImage = null,
								ExtendInteractorImage = null,
								getInteractoeTypeBTN = null,
								Background_ImagView = null;

	CustomImageView 			BTN_Up = null,
								Register = null;

	GetCookie getCookie;
	GetUserLanguage getUserLanguage;
	GetCountriesWithCode getCountriesWithCode;
	GetCatalog getCatalog;
	GetCurrentCustomLabel getCurrentCustomLabel;

	/**
	 * methodsCounter counts the tasks of the current download round that succeeded; getOrient
	 * holds the screen orientation used to pick the background image.
	 */
	int 						methodsCounter = 0, 
								getOrient = 0;
	/**
	 * Outcome of the cookie and account step, written on a worker thread and read by
	 * handlerToGetAllData.
	 */
	Boolean 					status = false;
	/**
	 * Flags set by worker threads before they message a handler; isInteractorTypeLoaded turns true
	 * only after a successful list load, after which the type dialog opens without a new request,
	 * and countriesExist is written by task 1 of each round and read when the round ends.
	 */
	boolean 					generateUserRegistrationPasswordStatus = false,
								getInteractorStatus = false,
								isInteractorTypeLoaded = false,
								countriesExist = false;
	/**
	 * interactorLastSelectedID stays empty until a type is picked in the dialog and is sent as
	 * InteractorTypeID; generatedPassword holds the RegisterUserResult text, and actionResponse
	 * holds the raw registration response, which the handler searches for an error message.
	 */
	String 						interactorLastSelectedID = "",
								generatedPassword = "",
								actionResponse = "";


	RelativeLayout 				relativeLayout;
	GenerateUserRegistrationPassword generateUserRegistrationPassword = null;
	ProgressDialog 				myProgressDialog = null;
	JSONObject 					jsonObject = null;
	ImageLoader 				imageLoader;
	/**
	 * Last color produced by setBackgroundColorValue, opaque white until then.
	 */
	private int Background_COLOR_ARGB = Color.argb(255, 255, 255, 255);
	/**
	 * Tasks of the current round that have ended, whether or not they succeeded; onPostExecute
	 * compares it with 5.
	 */
	private int finishedTasks = 0;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		

		this.setContentView(R.layout.rigester_aaw);
		// Must run before setHintForEdittext and the title lines, since it looks up the views
		// those calls use.
		initialComonentDecleraton();
		setHintForEdittext();

		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(this, getOrient, Background_ImagView);
		textViewTitleBar.setText("("+SharedObjects.DomainName+")");
		companyNameTXV.setText(SharedObjects.USER_PROPERTY_OBJECT.CompanyName);
		
	}
	
	/**
	 * Parses a color string such as "#80FF0000", splits it into channels by shifting (here alpha
	 * 0x80 = 128, red 255, green 0, blue 0) and rebuilds it with Color.argb. An empty, blank or
	 * "null" string gives opaque white instead, and either result is also kept in
	 * Background_COLOR_ARGB.
	 */
	public int setBackgroundColorValue(String BackgroundColor){
		if (BackgroundColor.trim().length() != 0 && !BackgroundColor.equalsIgnoreCase("null")) {
			
			int color = Color.parseColor(BackgroundColor); 
			int red = (color >> 16) & 0xFF;
			int green = (color >> 8) & 0xFF;
			int blue = (color >> 0) & 0xFF;
			int alpha = (color >> 24) & 0xff;
			Background_COLOR_ARGB = Color.argb(alpha, red, green, blue);
		} else {
			Background_COLOR_ARGB = Color.argb(255, 255, 255, 255);
		}
		return Background_COLOR_ARGB;
	}

	/**
	 * Looks up every view and sets this activity as click listener for the back, register and type
	 * buttons. It then shapes the header from ShowExtended: "false" gives the compact header with
	 * the company logo, "true" gives the extended header with a tinted background image, and any
	 * other value leaves both layouts as inflated.
	 */
	public void initialComonentDecleraton() {
		getCookie = new GetCookie(this);
		keywords = new HashMap<String, String>();
		imageLoader = new ImageLoader(this);
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		generateUserRegistrationPassword = new GenerateUserRegistrationPassword(this);
		
		
		
		fNameEDT = (EditText) findViewById(R.id.FirstName);
		lNameEDT = (EditText) findViewById(R.id.LastName);
		emailEDT = (EditText) findViewById(R.id.Email);
		usernameEDT = (EditText) findViewById(R.id.UserName);
		passwordEDT = (EditText) findViewById(R.id.Password);
		retypePasswordEDT = (EditText) findViewById(R.id.ReTypePassword);
		phoneEDT = (EditText) findViewById(R.id.Phone);
		interactorTypeEDT = (EditText) findViewById(R.id.InteractoeType);
		companyNameTXV  = (TextView) findViewById(R.id.companyName);
		relativeLayout = (RelativeLayout)findViewById(R.id.AccountRetativeLayout);
		textViewTitleBar = (TextView) findViewById(R.id.TitleTXT_Bar);
		InteractorImage = (ImageView) findViewById(R.id.InteractorImage);
		ExtendInteractorImage = (ImageView)findViewById(R.id.full_image);
		
		Register = (CustomImageView) findViewById(R.id.Register);
		getInteractoeTypeBTN = (ImageView) findViewById(R.id.GetInteractorType);
		BTN_Up = (CustomImageView) findViewById(R.id.Up);
		
		
		getInteractoeTypeBTN.setOnClickListener(this);
		Register.setOnClickListener(this);
		BTN_Up.setOnClickListener(this);
		if(SharedObjects.USER_PROPERTY_OBJECT.ShowExtended.equalsIgnoreCase("false")){
			if (SharedObjects.USER_PROPERTY_OBJECT != null) {
				// The bytes of the stored image path string are decoded as a bitmap only when
				// there are more than 100 of them; otherwise the default drawable is shown.
				byte[] companyLogo = SharedObjects.CURRENT_USERS_OBJECTS.InteractorImagePath.getBytes();
				if (companyLogo != null && companyLogo.length > 100) {
					InteractorImage.setImageBitmap(BitmapFactory.decodeByteArray(
						companyLogo, 0, companyLogo.length));
				} else {
					InteractorImage.setImageResource(R.drawable.default_com);
				}

			} else {
				InteractorImage.setImageResource(R.drawable.default_com);
			}
			RelativeLayout ExtendLinear_layout = (RelativeLayout)findViewById(R.id.ExtendLinear_layout);
			ExtendLinear_layout.setVisibility(View.GONE);
		}else if(SharedObjects.USER_PROPERTY_OBJECT.ShowExtended.equalsIgnoreCase("true")){
			RelativeLayout ExtendLinear_layout = (RelativeLayout)findViewById(R.id.ExtendLinear_layout);
			ExtendLinear_layout.setVisibility(View.VISIBLE);
			RelativeLayout LinearLayoutLable = (RelativeLayout)findViewById(R.id.Linear_layout);
			LinearLayoutLable.setVisibility(View.GONE);
			// The same parsed color tints both the whole layout and the extended image's
			// background.
			int BackgroundColorValue = setBackgroundColorValue(SharedObjects.USER_PROPERTY_OBJECT.ExtendedColor);
			relativeLayout.setBackgroundColor(BackgroundColorValue);
			
			imageLoader.DisplayImage(SharedObjects.USER_PROPERTY_OBJECT.FullExtendedImagePath,ExtendInteractorImage);
			ExtendInteractorImage.setBackgroundColor(BackgroundColorValue);
			
			  // ShowExtendedText "true" shows the company name in its own color with a left
			  // padding of ExtendedHorizontalShift pixels; "0" and any other value hide the label
			  // block.
			  if(SharedObjects.USER_PROPERTY_OBJECT.ShowExtendedText.equalsIgnoreCase("0")){
				  RelativeLayout AccountRetativeLayoutLable = (RelativeLayout)findViewById(R.id.AccountRetativeLayoutLable);
				  AccountRetativeLayoutLable.setVisibility(View.GONE);
			  }else if(SharedObjects.USER_PROPERTY_OBJECT.ShowExtendedText.equalsIgnoreCase("true")){
				  TextView companyNametextView = (TextView) findViewById(R.id.companyName2);
				  companyNametextView.setText(SharedObjects.USER_PROPERTY_OBJECT.CompanyName);
				  // Reusing the background helper overwrites Background_COLOR_ARGB with the text
				  // color.
				  int TextColorValue = setBackgroundColorValue(SharedObjects.USER_PROPERTY_OBJECT.ExtendedTextColor);
				  companyNametextView.setTextColor(TextColorValue);
				  int ExtendedHorizontalShiftINT = SharedObjects.USER_PROPERTY_OBJECT.ExtendedHorizontalShift;
				  companyNametextView.setPadding(ExtendedHorizontalShiftINT, 0, 0, 0);
			  }else{
				  RelativeLayout AccountRetativeLayoutLable = (RelativeLayout)findViewById(R.id.AccountRetativeLayoutLable);
				  AccountRetativeLayoutLable.setVisibility(View.GONE);
			  }
		  }
	}

	/**
	 * Hints come from LanguageAndThemeHelper, so they follow the loaded language dictionary rather
	 * than string resources.
	 */
	public void setHintForEdittext() {
		fNameEDT.setHint(LanguageAndThemeHelper.getValue("FirstName"));
		lNameEDT.setHint(LanguageAndThemeHelper.getValue("LastName"));
		emailEDT.setHint(LanguageAndThemeHelper.getValue("Email"));
		usernameEDT.setHint(LanguageAndThemeHelper.getValue("UserName"));
		passwordEDT.setHint(LanguageAndThemeHelper.getValue("Password"));
		retypePasswordEDT.setHint(LanguageAndThemeHelper.getValue("RetypePassword"));
		phoneEDT.setHint(LanguageAndThemeHelper.getValue("Phone"));
		interactorTypeEDT.setHint(LanguageAndThemeHelper.getValue("RegistrationType"));
	}

	/**
	 * Checks every field without stopping at the first failure, so each bad field gets its own
	 * error, and returns true only when all pass. Example: a first name of 101 characters fails
	 * the length pattern, and the phone "12345678" fails for lacking the leading plus while
	 * "+12345678" passes.
	 */
	public boolean checkValidation() {
		boolean requiredFeild = true;
		if (fNameEDT.getText().toString().trim().length() == 0 ) {
			fNameEDT.setError(LanguageAndThemeHelper.getValue("Required"));
			requiredFeild = false;
		} else {
			// The length check uses the untrimmed text; up to 100 characters of any kind except
			// line breaks pass.
			if(!fNameEDT.getText().toString().matches("^.{0,100}$")){
				fNameEDT.setError(LanguageAndThemeHelper.getValue("NameMaxLength"));
				requiredFeild = false;
			}
		}

		if (lNameEDT.getText().toString().trim().length() == 0) {		
			lNameEDT.setError(LanguageAndThemeHelper.getValue("Required"));
			requiredFeild = false;
		} else {
			if(!lNameEDT.getText().toString().matches("^.{0,100}$")){
				lNameEDT.setError(LanguageAndThemeHelper.getValue("NameMaxLength"));
				requiredFeild = false;

			}
		}

		if (emailEDT.getText().toString().trim().length() == 0) {
			emailEDT.setError(LanguageAndThemeHelper.getValue("Required"));
			requiredFeild = false;
		} else {			
			if(!emailEDT.getText().toString().matches("^(\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*)?$")){
				emailEDT.setError(LanguageAndThemeHelper.getValue("EmailValidation")+" : name@company.example");
				requiredFeild = false;
			}
		}

		if(phoneEDT.getText().toString().trim().length()==0){
			phoneEDT.setError(LanguageAndThemeHelper.getValue("Required"));			
			requiredFeild =  false;
		}else{	
			// A plus sign followed by 6 to 15 digits, with no spaces or dashes allowed.
			if(!phoneEDT.getText().toString().matches("^\\+[0-9]{6,15}$")){
				phoneEDT.setError(LanguageAndThemeHelper.getValue("PhoneValidation"));
				requiredFeild = false;
			}
		}

		if(usernameEDT.getText().toString().trim().length()==0){
			usernameEDT.setError(LanguageAndThemeHelper.getValue("Required"));
			requiredFeild = false;
		} else {
			// 4 to 30 letters, digits, underscores or dots; "ab" fails and "john.doe" passes.
			if(!usernameEDT.getText().toString().matches("^[\\w_.]{4,30}$")){
				usernameEDT.setError(LanguageAndThemeHelper.getValue("UserNameHint"));
				requiredFeild = false;
			}
		}
		
		// The type field is filled by the choice dialog; only its text is checked here, not
		// interactorLastSelectedID.
		if (interactorTypeEDT.getText().toString().trim().length() == 0) {
			interactorTypeEDT.setError(LanguageAndThemeHelper.getValue("Required"));
			requiredFeild = false;
		}
		// Cleared when either password field is empty, so the match check below adds no second
		// error to a field already marked Required.
		boolean isToMatchContent = true;
		if (passwordEDT.getText().toString().trim().length() == 0) {
			passwordEDT.setError(LanguageAndThemeHelper.getValue("Required"));
			requiredFeild = false;
			isToMatchContent = false;
		} else{
			// At least 3 characters with no space; a password failing this is still compared with
			// the retyped one below.
			if(!passwordEDT.getText().toString().matches("^[^ ]{3,}$")){
				passwordEDT.setError(LanguageAndThemeHelper.getValue("PasswordHint"));
				requiredFeild = false;
			} 
		}
		if (retypePasswordEDT.getText().toString().trim().length() == 0) {
			retypePasswordEDT.setError(LanguageAndThemeHelper.getValue("Required"));
			requiredFeild = false;
			isToMatchContent = false;
		}
		// The comparison is on untrimmed text and is case-sensitive.
		if (isToMatchContent && (!retypePasswordEDT.getText().toString().equals(passwordEDT.getText().toString()))) {
			retypePasswordEDT.setError(LanguageAndThemeHelper.getValue("PasswordMatch"));
			requiredFeild = false;
		} 

		return requiredFeild;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.Up: {
				finish();
				overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				break;
			}
			case R.id.Register: {
				hideSoftKeyboard();
				// The form is copied into keywords before the registration thread starts, since
				// that thread reads values only from the map.
				if(checkValidation()){
					try {
						setValuesAsKeyWords();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					showProgressBarForGenerateUserRegistrationPassword();
				}
				break;
			}
			case R.id.GetInteractorType: {
				// The list is requested over the network only until one load succeeds.
				if (isInteractorTypeLoaded) {
					showDialogGetInteractorType();
				} else {
					showProgressBarForGetInteractorTypeList();
				}
			}
		}
	}

	/**
	 * Hides the keyboard through the window tokens of the first three fields.
	 */
	private void hideSoftKeyboard() { 
		InputMethodManager imm =
			(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(fNameEDT.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(lNameEDT.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(emailEDT.getWindowToken(), 0);

	}

	/**
	 * The keys written here must match the getValue calls in the registration thread and its
	 * handler. Concatenating with an empty string turns a null DomainName into the text "null".
	 */
	public void setValuesAsKeyWords() throws JSONException {
		jsonObject = new JSONObject();
		setValue("Email", ""+emailEDT.getText().toString());
		setValue("FirstName", ""+fNameEDT.getText().toString());
		setValue("LastName", ""+lNameEDT.getText().toString());
		setValue("domainName", ""+SharedObjects.DomainName);
		setValue("Username", ""+usernameEDT.getText().toString());
		setValue("Password", ""+passwordEDT.getText().toString());
		setValue("Phone", ""+phoneEDT.getText().toString());
		setValue("InteractorTypeID", interactorLastSelectedID);
	}
	
	/**
	 * Returns null for a key that was never set.
	 */
	public String getValue(String Key) {
		return keywords.get(Key);

	}

	public void setValue(String Key, String value) {
		keywords.put(Key, value);
	}

	@Override
	public void onBackPressed() {
		// Plays the same slide animation as the Up button when leaving.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Runs on the UI thread, where it was created, after the registration thread ends. It
	 * dismisses the progress dialog, then checks the connection before reading the status fields.
	 * Success needs both a parsed response and a RegisterUserResult equal to "true" in any letter
	 * case; any other result text is reported as a server problem.
	 */
	private Handler GenerateUserRegistrationPasswordHandler = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if(SharedObjects.checkInternetConnection(RegistarationBasicInteractorInfoActivity.this)){
				 if(generateUserRegistrationPasswordStatus){

					if(!generatedPassword.equalsIgnoreCase("true")){
						Toast.makeText(RegistarationBasicInteractorInfoActivity.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();
					}else{
						// Rewrites the current user row with the entered username and password,
						// keeping its ID, domain, image path, cookie and user ID, and passing 0 as
						// the fifth value.
						DataBaseAdapter.Users.UsersObject userObject = new DataBaseAdapter.Users.UsersObject(
							SharedObjects.CURRENT_USERS_OBJECTS._ID,
							SharedObjects.CURRENT_USERS_OBJECTS.Domain ,
							getValue("Username") , 
							getValue("Password") ,
							0,
							SharedObjects.CURRENT_USERS_OBJECTS.
							InteractorImagePath , 
							SharedObjects.CURRENT_USERS_OBJECTS.Cookie ,
							SharedObjects.CURRENT_USERS_OBJECTS.UserID);
						DataBaseAdapter.Users.updateUser(userObject, SharedObjects.CURRENT_USERS_OBJECTS._ID, RegistarationBasicInteractorInfoActivity.this);
						String welcomeMessage = LanguageAndThemeHelper.getValue("ThankYou");
						welcomeMessage += " " + getValue("FirstName") 
						+ " " + getValue("LastName");
						// With finish false, the dialog's OK button goes on to sign-in instead of
						// closing the screen.
						alertboxWelcomeMessage("", welcomeMessage + ".", false);
					}
				}else{
					// If registerUser threw, actionResponse keeps its earlier value, "" on a first
					// attempt, so the server message is shown. Only the error "Username Not
					// Available" is acted on; any other ErrorMessage shows nothing.
					if(actionResponse.contains("ErrorMessage")){
						
						try {
							String ErrorMessage 		= new JSONObject(actionResponse).getString("ErrorMessage");
							if(ErrorMessage.equalsIgnoreCase("Username Not Available")){
								Toast.makeText(RegistarationBasicInteractorInfoActivity.this,LanguageAndThemeHelper.getValue("UsernameNotAvailable") , Toast.LENGTH_LONG).show();	
								usernameEDT.setError(LanguageAndThemeHelper.getValue("UsernameNotAvailable"));
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}						
						
					}else{
						Toast.makeText(RegistarationBasicInteractorInfoActivity.this,LanguageAndThemeHelper.getValue("ServerDown") , Toast.LENGTH_LONG).show();
					}
				}
			}else{
				Toast.makeText(RegistarationBasicInteractorInfoActivity.this,LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();	
			}
		}	
	};

	/**
	 * Shows an indeterminate progress dialog, then calls the service on a new thread. The status
	 * turns true only when the response parses as JSON and holds RegisterUserResult.
	 */
	public void showProgressBarForGenerateUserRegistrationPassword(){
		myProgressDialog = ProgressDialog.show(this, null, LanguageAndThemeHelper.getValue("Clouding")+"...", true);
		new Thread(){
			public void run(){
				try{
					actionResponse = generateUserRegistrationPassword.registerUser(SharedObjects.CURRENT_USERS_OBJECTS, getValue("FirstName"), 
						getValue("LastName"), getValue("Email"), getValue("Username"), getValue("Phone"),
						getValue("InteractorTypeID"), getValue("Password"));
					JSONObject jsonObject = new JSONObject(actionResponse);
					generatedPassword = ""+jsonObject.getString("RegisterUserResult");
					generateUserRegistrationPasswordStatus = true;
				}catch (Exception e) {
					generateUserRegistrationPasswordStatus = false;
					e.printStackTrace();
				}
				// Sent after both outcomes, so the handler always dismisses the dialog.
				GenerateUserRegistrationPasswordHandler.sendEmptyMessage(0);
			}
		}.start();
	}

	private Handler GetInteractorTypeListHandler = new Handler() {
		public void handleMessage(Message msg) {
			myProgressDialog.dismiss();
			if(SharedObjects.checkInternetConnection(RegistarationBasicInteractorInfoActivity.this)){
				 if(getInteractorStatus){
					showDialogGetInteractorType();
					// Set only on a successful load, right after the dialog opens.
					isInteractorTypeLoaded = true;
				}else{
					Toast.makeText(RegistarationBasicInteractorInfoActivity.this,LanguageAndThemeHelper.getValue("ServerDown") , Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(RegistarationBasicInteractorInfoActivity.this,LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();	
			}
		}	
	};
	
	/**
	 * The status is set before parsing, and a parsing exception sets it back to false; entries
	 * stored before the failure stay in INTERACTOR_TYPE.
	 */
	public void showProgressBarForGetInteractorTypeList(){
		myProgressDialog = ProgressDialog.show(this, null, getString(R.string.Clouding)+"...", true);
		new Thread(){
			public void run(){
				try{
					String response = generateUserRegistrationPassword.getInteractorTypeList(SharedObjects.CURRENT_USERS_OBJECTS);
					getInteractorStatus = true;
					examineResponseForGetIntaractorList(response);
				}catch (Exception e) {
					getInteractorStatus = false;
					e.printStackTrace();
				}
				GetInteractorTypeListHandler.sendEmptyMessage(0);
			}
		}.start();
	}

	/**
	 * With an empty table, shows a warning whose OK closes this screen. Otherwise it fills
	 * parallel name and ID arrays in the table's key order, which Hashtable does not define, so
	 * the list order can differ from the server's; the clicked index picks the same slot in both
	 * arrays.
	 */
	private void showDialogGetInteractorType(){
		int interactorTypeCount = INTERACTOR_TYPE.size();
		if (interactorTypeCount == 0) {
			alertboxWelcomeMessage(LanguageAndThemeHelper.getValue("Warning")
				, LanguageAndThemeHelper.getValue("NoRegistration"), true);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(LanguageAndThemeHelper.getValue("Choose"));
			final String interactorTypeNameArr[] = new String[interactorTypeCount];
			final String interactorTypeIDArr[] = new String[interactorTypeCount];
			Enumeration<String> e = INTERACTOR_TYPE.keys();
			String _id;
			int indexCounter = 0;
			while(e.hasMoreElements()) {
				_id = e.nextElement();
				interactorTypeNameArr[indexCounter] = getInteractorValue(_id);
				interactorTypeIDArr[indexCounter] = _id;
				indexCounter++;
			}
			// -1 means no item starts checked.
			int selected = -1;
			builder.setSingleChoiceItems(interactorTypeNameArr, selected,
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					interactorTypeEDT.setText(interactorTypeNameArr[which]);
					interactorTypeEDT.setError(null);
					// The chosen ID is what setValuesAsKeyWords sends as InteractorTypeID.
					interactorLastSelectedID = interactorTypeIDArr[which];
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * The dialog cannot be cancelled by back or an outside touch, so OK is the only way out;
	 * finish true closes this activity, and false continues to sign-in.
	 */
	protected void alertboxWelcomeMessage(String title, String mymessage, final boolean finish) {
		new AlertDialog.Builder(this)
			.setMessage(mymessage)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(title)
			.setCancelable(false)
			.setPositiveButton(LanguageAndThemeHelper.getValue("Ok"),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					if (finish) {
						finish();
					} else {
						SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users.getAllUsers(RegistarationBasicInteractorInfoActivity.this);
						// Reloads every user from the database and reloads the registered user as the
						// current user before signing in.
						SharedObjects.CURRENT_USERS_OBJECTS = DataBaseAdapter.Users.getUser(SharedObjects.CURRENT_USERS_OBJECTS._ID,RegistarationBasicInteractorInfoActivity.this );
						showProgressBarForSignIn();
						dialog.dismiss();
					}
				}
			}).show();
	}

	/**
	 * Expects GetInteractorTypeListResult holding a RootResults array of records with ID and Name;
	 * a missing key throws JSONException to the caller. Each record is stored as ID to name.
	 */
	public void examineResponseForGetIntaractorList(String response)
		throws JSONException {
		JSONObject jsonObject 	= new JSONObject(response);
		JSONArray jsonArray 	= jsonObject.getJSONObject("GetInteractorTypeListResult").getJSONArray("RootResults");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject recordsValues 	= jsonArray.getJSONObject(i); 
			String interactorTypeName 	= recordsValues.getString("Name");
			String interactorID 	= recordsValues.getString("ID");
			setInteractorValue(interactorID, interactorTypeName);
		}
	}


	public static String getInteractorValue(String Key) {
		return INTERACTOR_TYPE.get(Key);

	}

	public static void setInteractorValue(String Key, String value) {
		INTERACTOR_TYPE.put(Key, value);
	}
	
	/**
	 * Fetches a cookie for the current user, then keeps the account with its stored user
	 * properties; status is true only if both return without an exception.
	 */
	public void showProgressBarForSignIn(){
		myProgressDialog = ProgressDialog.show(this, null, getString(R.string.Clouding)+"...", true);
		new Thread(){
			public void run(){
				try{
					getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
					// The older screens' account becomes the registered user's too, with the roles the sign-in stored.
					AddAccountValidatin.keepOlderAccount(RegistarationBasicInteractorInfoActivity.this, SharedObjects.CURRENT_USERS_OBJECTS,
						DataBaseAdapter.UserProperity.getUserrProperity(SharedObjects.CURRENT_USERS_OBJECTS._ID, RegistarationBasicInteractorInfoActivity.this));
					status = true;
				}catch (Exception e) {
					e.printStackTrace();
					status = false;
				}
				handlerToGetAllData.sendEmptyMessage(0);
			}
		}.start();
	}
	
	/**
	 * Resets both counters before each round, so a repeated round counts from zero. On success it
	 * starts the five tasks, on the shared thread pool where the API level allows it, and the
	 * progress dialog stays open until the login screen starts. A failed sign-in closes the dialog
	 * and shows a server message.
	 */
	private Handler handlerToGetAllData = new Handler() {
		public void handleMessage(Message msg) {
			methodsCounter = 0;
			finishedTasks = 0;
			if(status){
				// Sign In Now On Background Thread
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				        new Async(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				        new Async(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				        new Async(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				        new Async(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				        new Async(4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
				        new Async(0).execute();
				        new Async(1).execute();
				        new Async(2).execute();
				        new Async(3).execute();
				        new Async(4).execute();
				}
			}else{
				myProgressDialog.dismiss();
				Toast.makeText(RegistarationBasicInteractorInfoActivity.this, R.string.ServerDown, Toast.LENGTH_LONG).show();
			}
		}
	};
	
	/**
	 * Task index 0 to 4 chooses one download: keywords, countries, compose catalog, folio catalog,
	 * custom labels. Each counted success adds 1 to methodsCounter when the task ends, and a
	 * failure adds nothing.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {
		/**
		 * Result of this task only, read in onPostExecute.
		 */
		boolean succeeded = false;
		Cursor 	countriesObjectCursor;
		int 	anyMethod = 0;
		Async(int anyMethod){
			this.anyMethod = anyMethod;
		}
		/**
		 * Each task builds its own service objects but stores them in the activity's shared
		 * fields, then runs only the branch for its index.
		 */
		protected Long doInBackground(Void... arg0) {
			getUserLanguage = new GetUserLanguage(RegistarationBasicInteractorInfoActivity.this);
			getCountriesWithCode = new GetCountriesWithCode(RegistarationBasicInteractorInfoActivity.this);
			getCatalog = new GetCatalog(RegistarationBasicInteractorInfoActivity.this);
			getCurrentCustomLabel = new GetCurrentCustomLabel(RegistarationBasicInteractorInfoActivity.this);

			if (anyMethod == 0){ 
				try {
					getUserLanguage.getCompanyKeywordList(SharedObjects.USER_PROPERTY_OBJECT, SharedObjects.CURRENT_USERS_OBJECTS);
					succeeded = true;
				} catch (Exception e) {	
					e.printStackTrace();
				}
			}
			
			if(anyMethod == 1){
				// When a countries cursor exists, no download runs and succeeded stays false, so
				// with cached countries the best total in a round is 4, not 5.
				countriesObjectCursor = DataBaseAdapter.CountriesList.getAllCountries(RegistarationBasicInteractorInfoActivity.this);
				if (countriesObjectCursor != null) {
					countriesExist = true;
					countriesObjectCursor.close();
				} else {
					countriesExist = false;
					try {
						getCountriesWithCode.getCountriesWithCode(SharedObjects.CURRENT_USERS_OBJECTS);
						succeeded = true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
			
			if(anyMethod == 2){
				try {
					// false requests the compose catalog, whose text is stored in preferences;
					// task 3 does the same with true for the folio.
					String compose = getCatalog.getAllCatalog(false, 0, "", 0, 0, SharedObjects.CURRENT_USERS_OBJECTS
															 , "", "", SharedObjects.FROM_NOTIFICATION);
					SharedPreferenceData.setCompose(RegistarationBasicInteractorInfoActivity.this, compose);
					succeeded = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if(anyMethod == 3){
				try {
					String folio = getCatalog.getAllCatalog(true, 0, "", 0, 0, SharedObjects.CURRENT_USERS_OBJECTS
														   , "", "", SharedObjects.FROM_NOTIFICATION);
					SharedPreferenceData.setFolio(RegistarationBasicInteractorInfoActivity.this, folio);
					succeeded = true;
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			
			if(anyMethod == 4){
				try {
					getCurrentCustomLabel.getDynamicCustomLabel(SharedObjects.CURRENT_USERS_OBJECTS);
					succeeded = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		/**
		 * onPostExecute runs on the UI thread, so the updates from the five tasks do not
		 * interleave.
		 */
		protected void onPostExecute(Long result) {
			// Every task adds its success to the shared counter when it ends. Only after all five
			// tasks have ended is the total checked, and 4 or 5 moves on to the login screen.
			if (succeeded) {
				methodsCounter++;
			}
			finishedTasks++;
			if (finishedTasks < 5) {
				super.onPostExecute(result);
				return;
			}
			// Example: with countries cached and tasks 0, 2, 3 and 4 successful, the total is 4
			// and login opens; with countries downloaded, all five must succeed to reach 5. If
			// task 2 fails while countries are cached, the total is 3 and the round repeats.
			if (countriesExist) {
				if (methodsCounter == 4) {
					methodsCounter = 0;
					// Rebuilds the language dictionary and theme from the freshly downloaded data
					// before the login screen reads them.
					LanguageAndThemeHelper.clearDictionary();
					SharedObjects.shareTheme(SharedObjects.USER_PROPERTY_OBJECT);
					LanguageAndThemeHelper.getUserLangugeAsMap(
						RegistarationBasicInteractorInfoActivity.this
						, SharedObjects.CURRENT_USERS_OBJECTS);
					myProgressDialog.dismiss();
					Intent i =  new Intent(RegistarationBasicInteractorInfoActivity.this, AAW_MainAccounts_Login.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isFromRegistration", true);
					bundle.putBoolean("isFromAddAccount", false);
					i.putExtras(bundle);
					// CLEAR_TOP, with extras telling the login screen that it came from
					// registration rather than from adding an account.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				} else {
					// Any lower total, left by a failed task, starts the whole round of five tasks
					// again through the handler.
					handlerToGetAllData.sendEmptyMessage(0);
				}
			}else {
				// Without cached countries, task 1 must also succeed, so all five successes are
				// needed.
				if (methodsCounter == 5) {
					methodsCounter = 0;
					LanguageAndThemeHelper.clearDictionary();
					SharedObjects.shareTheme(SharedObjects.USER_PROPERTY_OBJECT);
					LanguageAndThemeHelper
					.getUserLangugeAsMap(RegistarationBasicInteractorInfoActivity.this,
						SharedObjects.CURRENT_USERS_OBJECTS);
					myProgressDialog.dismiss();
					Intent i =  new Intent(RegistarationBasicInteractorInfoActivity.this, AAW_MainAccounts_Login.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isFromRegistration", true);
					bundle.putBoolean("isFromAddAccount", false);
					i.putExtras(bundle);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				}else {
					handlerToGetAllData.sendEmptyMessage(0);
				}
			}
			super.onPostExecute(result);
		}
	}
}
