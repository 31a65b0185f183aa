/*
 * Changes a password after checking it on the device, then runs the service call off the main
 * thread and applies the result back on it. Save calls checkUserEntriesPeforeSetPassword. Only
 * when all three fields pass does it call showProgressBarForChangePassword, which shows a dialog,
 * starts a worker thread and ends by messaging handler2. The worker and handler2 share
 * changePassStatus: the worker writes it before sending the message and handler2 reads it
 * afterwards. On success, handler2 writes the new password to the matching local record, either
 * the named UserAccount row or the current user, and closes the screen.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetCookie;
import com.midatra.newapp.roid.services.ChangePassword;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.Users.UsersObject;
import com.midatra.utils.SharedObjects;

/**
 * Screen for changing the password of the current user, or of the account the caller names
 * ("userID", a UserAccount row of the older store). All three fields are checked locally first,
 * then the service is called on a background thread and the result is reported on the main thread.
 */
public class ChangePasswordActivity extends Activity implements
		View.OnClickListener {

	EditText editTextOldPassword = null;
	EditText editTextNewPassword = null;
	EditText editTextConfirmPassword = null;
	ImageView buttonSave = null;
	ImageView buttonUp = null;
	/**
	 * Created on each save and null until the first one, which is why onDestroy tests it before
	 * dismissing.
	 */
	ProgressDialog progressDialogToChangePass = null;
	/**
	 * Written by the worker thread before it sends its message and read by handler2 afterwards; an
	 * exception in the worker leaves it as it was.
	 */
	boolean changePassStatus = false;
	TextView textViewHint = null;
	TextView TitleTXT_Bar = null;
	ImageLoaderBackGround imageLoaderBackGround = null;
	ImageView Background_ImagView = null;
	int getOrient = 0;
	// The older store's account (UserAccount _id) the caller names; 0 for the current user.
	int userID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens, so it appears only once a field is
		// touched.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.change_password);
		initialComponentDec();
		userID = getIntent().getIntExtra("userID", 0);

		imageLoaderBackGround = new ImageLoaderBackGround(this);
		getOrient = getResources().getConfiguration().orientation;
		// Only portrait and landscape load a background; any other orientation value leaves the
		// image view as laid out.
		if (getOrient == Configuration.ORIENTATION_PORTRAIT) {
			imageLoaderBackGround.DisplayImage(SharedObjects.getPortraitBackgroundImage(SharedObjects.USER_PROPERTY_OBJECT),
					Background_ImagView, getOrient);
		} else if (getOrient == Configuration.ORIENTATION_LANDSCAPE) {
			imageLoaderBackGround.DisplayImage(SharedObjects.getLandscapeBackgroundImage(SharedObjects.USER_PROPERTY_OBJECT),
					Background_ImagView, getOrient);
		}
	}

	public void initialComponentDec() {
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		editTextOldPassword = (EditText) findViewById(R.id.OldPassword);
		editTextNewPassword = (EditText) findViewById(R.id.NewPassword);
		editTextConfirmPassword = (EditText) findViewById(R.id.ConfirmPassword);
		
		editTextOldPassword.setHint(LanguageAndThemeHelper.getValue("oldPassword"));
		editTextNewPassword.setHint(LanguageAndThemeHelper.getValue("newPassword"));
		editTextConfirmPassword.setHint(LanguageAndThemeHelper.getValue("confirmPassword"));
		
		buttonSave = (ImageView) findViewById(R.id.Save);
		buttonUp = (ImageView) findViewById(R.id.Up);

		TitleTXT_Bar = (TextView) findViewById(R.id.TitleTXT_Bar);
		TitleTXT_Bar.setText(LanguageAndThemeHelper.getValue("ChangePassword"));
		textViewHint = (TextView) findViewById(R.id.HintTextView);
		textViewHint.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
		textViewHint.setText(LanguageAndThemeHelper.getValue("PasswordShouldBe") + ":\n * "
				+ LanguageAndThemeHelper.getValue("Interval") + ".\n * "
				+ LanguageAndThemeHelper.getValue("AtLeast") + ".");
		buttonSave.setOnClickListener(this);
		buttonUp.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Up:
			finish();
			// Slides the screen out to the right as it closes; onBackPressed uses the same pair,
			// so both ways out look alike.
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.Save:
			checkUserEntriesPeforeSetPassword();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity's window if the screen
		// closes while the call is still running.
		if (progressDialogToChangePass != null) {
			progressDialogToChangePass.dismiss();
		}
		super.onDestroy();
	}

	public void checkUserEntriesPeforeSetPassword() {
		// Cleared by any blank field. All three fields are checked, not just the first, so every
		// empty one gets its own error at once.
		boolean checkEmptyEditText = true;

		// Blank is judged after trimming, so "   " counts as empty, while the pattern check below
		// uses the untrimmed text.
		if (editTextOldPassword.getText().toString().trim().length() == 0) {
			editTextOldPassword.setError(getString(R.string.Required));
			checkEmptyEditText = false;
		}
		if (editTextNewPassword.getText().toString().trim().length() == 0) {
			editTextNewPassword.setError(getString(R.string.Required));
			checkEmptyEditText = false;
		}
		if (editTextConfirmPassword.getText().toString().trim().length() == 0) {
			editTextConfirmPassword.setError(getString(R.string.Required));
			checkEmptyEditText = false;
		}
		if (checkEmptyEditText == true) {
			boolean isMatchRGX = true;
			// The pattern needs three or more characters and no spaces: "abc" passes, "ab" is too
			// short, and "ab c" or " abc" fail on the space.
			if (!editTextOldPassword.getText().toString().matches("^[^ ]{3,}$")) {
				editTextOldPassword.setError(getString(R.string.PasswordShouldBe) + ":\n * "
						+ getString(R.string.Interval) + ".\n * "
						+ getString(R.string.AtLeast) + ".");
				isMatchRGX = false;
			}
			if (!editTextNewPassword.getText().toString().matches("^[^ ]{3,}$")) {
				editTextNewPassword.setError(getString(R.string.PasswordShouldBe) + ":\n * "
						+ getString(R.string.Interval) + ".\n * "
						+ getString(R.string.AtLeast) + ".");
				isMatchRGX = false;
			}
			if (!editTextConfirmPassword.getText().toString().matches("^[^ ]{3,}$")) {
				editTextConfirmPassword.setError(getString(R.string.PasswordShouldBe) + ":\n * "
						+ getString(R.string.Interval) + ".\n *"
						+ getString(R.string.AtLeast) + ".");
				isMatchRGX = false;
			}
			// Matching is tested only when all three fields fit the pattern; a mismatch marks only
			// the confirm field and nothing is sent.
			if (isMatchRGX == true) {
				if (!editTextNewPassword.getText().toString().equals(editTextConfirmPassword.getText().toString())) {
					editTextConfirmPassword.setError(getString(R.string.PasswordMatch));
				} else {
					// Passes the untrimmed texts; the pattern has already rejected any space, so
					// trimming would change nothing here.
					showProgressBarForChangePassword(editTextOldPassword.getText().toString(), editTextNewPassword.getText().toString());
				}
			}
		}
	}

	public void showProgressBarForChangePassword(String oldPassword, String newPassword) {
		// The indeterminate dialog stays up until handler2 dismisses it, whatever the outcome.
		this.progressDialogToChangePass = ProgressDialog.show(ChangePasswordActivity.this, null, getString(R.string.Clouding) + "...", true);
		final String oldPass = oldPassword;
		final String newPass = newPassword;
		// Network work runs on its own thread; handler2 carries the outcome back to the main
		// thread, where views and toasts may be touched.
		new Thread() {
			public void run() {
				ChangePassword changePassword = new ChangePassword(ChangePasswordActivity.this);
				try {
					// Starts from the signed-in user and is replaced below only when the caller
					// named a UserAccount row.
					UsersObject user = SharedObjects.CURRENT_USERS_OBJECTS;
					// A named account of the older store signs in with its own stored password.
					if (userID != 0) {
						new GetCookie(SharedContent.db, ChangePasswordActivity.this);
						// Only the id and the cookie fetched for that row are filled; the other
						// fields are empty strings or 0.
						user = new UsersObject(userID, "", "", "", 0, "", GetCookie.getCookie("", "", "", "", userID), 0);
					}
					if (changePassword.changeUserPassword(oldPass, newPass, user)) {
						changePassStatus = true;
					} else {
						changePassStatus = false;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sent on every path, including after an exception, so the dialog is always
				// dismissed.
				handler2.sendEmptyMessage(0);
			}
		}.start();
	}

	private Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			progressDialogToChangePass.dismiss();
			// A successful change is always stored. Otherwise connectivity is checked after the
			// call, and with no connection the connection message is shown.
			if (changePassStatus || checkInternetConnection()) {
				// Trace: success with userID 5 updates UserAccount row 5, success with userID 0
				// updates the current user, and failure while online shows ServerDown and keeps
				// the screen open.
				if (changePassStatus && userID != 0) {
					// Only the Password column of the row whose _id equals userID is changed.
					ContentValues password = new ContentValues();
					password.put("Password", editTextNewPassword.getText().toString());
					SharedContent.db.update("UserAccount", password, "_id=?", new String[] { Integer.toString(userID) });
					Toast.makeText(ChangePasswordActivity.this, getString(R.string.SimplyChangedIt), Toast.LENGTH_LONG).show();
					finish();
				} else if (changePassStatus) {
					// Copies every field of the current user except the password, which takes the
					// new value, and saves it back under the same _ID.
					UsersObject usersObject = new UsersObject(SharedObjects.CURRENT_USERS_OBJECTS._ID,
							SharedObjects.CURRENT_USERS_OBJECTS.Domain, SharedObjects.CURRENT_USERS_OBJECTS.Username,
							editTextNewPassword.getText().toString(),
							SharedObjects.CURRENT_USERS_OBJECTS.IsASPublic,
							SharedObjects.CURRENT_USERS_OBJECTS.InteractorImagePath,
							SharedObjects.CURRENT_USERS_OBJECTS.Cookie,
							SharedObjects.CURRENT_USERS_OBJECTS.UserID);
					DataBaseAdapter.Users.updateUser(usersObject, SharedObjects.CURRENT_USERS_OBJECTS._ID, ChangePasswordActivity.this);
					Toast.makeText(ChangePasswordActivity.this, getString(R.string.SimplyChangedIt), Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(ChangePasswordActivity.this, getString(R.string.ServerDown), Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(ChangePasswordActivity.this, getString(R.string.ConnectionMSG), Toast.LENGTH_LONG).show();
			}
		}
	};

	public boolean checkInternetConnection() {
		// Delegates to the shared helper; handler2 consults it only after a failed call.
		return SharedObjects.checkInternetConnection(this);
	}
}
