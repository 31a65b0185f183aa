/*
 * Starts the app's account screen. On first launch, when the local database holds no user, it adds
 * a guest account on a worker thread. It then runs four loads in parallel and tallies them in a
 * shared counter. When all four succeed, it reloads the first user and its property record into
 * SharedObjects, rebuilds the layout and shows the home fragment. Later launches read the first
 * stored user straight away. Two buttons switch the content frame between the home and profile
 * fragments.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.newapp.roid.services.AddAccountValidatin;
import com.midatra.newapp.roid.services.GetCatalog;
import com.midatra.newapp.roid.services.GetCountriesWithCode;
import com.midatra.newapp.roid.services.GetCurrentCustomLabel;
import com.midatra.newapp.roid.services.GetUserLanguage;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.roid.services.ScreenDensity;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

public class MainAccounts extends FragmentActivity implements View.OnClickListener {

	ProgressDialog progressDialog;
	ImageView Background_ImagView;
	ScreenDensity screenDensity;
	GetCatalog getCatalog;
	GetUserLanguage getUserLanguage;
	GetCountriesWithCode GetCountriesWithCode;
	GetCurrentCustomLabel getCurrentCustomLabel;
	RelativeLayout homeSelector, ProfileSelector;
	LinearLayout homeBTN, ProfileBTN;
	TextView TV_Title;
	/**
	 * Tallies the four background loads: each success adds one, and a failure sets it to
	 * Integer.MIN_VALUE, so only exactly 4 means every load succeeded; volatile so the main thread
	 * sees values written by worker threads.
	 */
	volatile int methodsCounter = 0;
	int getOrient = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Check internet connection
		
		if (!SharedObjects.checkInternetConnection(this)) {
			Toast.makeText(this, R.string.ConnectionMSG, Toast.LENGTH_LONG)
					.show();
		}
		SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users
				.getAllUsers(MainAccounts.this);
		screenDensity = new ScreenDensity();
		// With no stored user, checkAuthintcation returns at once and loads data on other threads,
		// so the layout below is built first and built again in onPostExecute once the data
		// arrives.
		if (SharedObjects.USERS_OBJECTS.size() == 0) {
			checkAuthintcation();

		} else {
			// The first stored user, index 0, is taken as the current account and its property
			// record as the parent profile before the home fragment is shown.
			SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users
					.getAllUsers(MainAccounts.this);
			// Current user profile
			SharedObjects.CURRENT_USERS_OBJECTS = DataBaseAdapter.Users
					.getUser(SharedObjects.USERS_OBJECTS.get(0)._ID,
							MainAccounts.this);
			// Parent profile
			SharedObjects.USER_PROPERTY_OBJECT = DataBaseAdapter.UserProperity
					.getUserrProperity(
							SharedObjects.USERS_OBJECTS.get(0)._ID,
							MainAccounts.this);
			// Create a fragment here
			sendToFragmentHome();
		}
		// Runs on both paths; on the first-launch path onPostExecute applies the theme again after
		// the guest data is loaded.
		SharedObjects.shareTheme(SharedObjects.USER_PROPERTY_OBJECT);
		SharedContent.setCurrentLanguage(this, "en");
		setContentView(R.layout.account);
		initialComponent();
	}

	/**
	 * This function will be called when the user rotate the screen
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
			// Reapplies the title and the orientation's background image; Android calls this
			// instead of recreating the activity only for changes the manifest declares it
			// handles.
			TV_Title.setText(LanguageAndThemeHelper.getValue("Folio"));
			int getOrient = this.getResources().getConfiguration().orientation;
			SharedObjects.setBackgroundImage(this, getOrient,
					Background_ImagView);
	}
	/**
	 * Adds a guest account and then loads its data
	 */
	public void checkAuthintcation() {
		// Without a connection only a toast is shown, and no account is created.
		if (SharedObjects.checkInternetConnection(this)) {
			// Not cancelable. It is dismissed in onPostExecute, either when all four loads
			// succeed or when one fails, or earlier when adding the guest account fails.
			progressDialog = ProgressDialog.show(MainAccounts.this, null,
					getString(R.string.Clouding) + "...", false, false, null);

			final AddAccountValidatin accountValidatin = new AddAccountValidatin(
					MainAccounts.this, 1);
			// Adding the account and reading the database run off the main thread; the loads are
			// then started through handlerToGetAllData so the AsyncTasks are started from the main
			// thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Guest account cookie
						accountValidatin.addAccountWithCookie(
								SharedObjects.DomainName, "GUEST_COOKIE_PLACEHOLDER",
								"guest_" + SharedObjects.DomainName,
								screenDensity.getScreenDensity(MainAccounts.this));
						// Rereads the users so the new guest account, the only stored user at this
						// point, is at index 0 when the current user and property are fetched.
						SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users
								.getAllUsers(MainAccounts.this);
						// Current user profile
						SharedObjects.CURRENT_USERS_OBJECTS = DataBaseAdapter.Users
								.getUser(SharedObjects.USERS_OBJECTS.get(0)._ID,
										MainAccounts.this);
						// Parent profile
						SharedObjects.USER_PROPERTY_OBJECT = DataBaseAdapter.UserProperity
								.getUserrProperity(
										SharedObjects.USERS_OBJECTS
												.get(0)._ID, MainAccounts.this);
						// Delivered on the main thread, whose looper the handler was bound to when
						// the activity created it.
						handlerToGetAllData.sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
						// Reported on the main thread, as a failed load is.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressDialog.dismiss();
								alertbox("Error!", "Error While Loading Data!!");
							}
						});
					}
				}
			}).start();
		} else {
			Toast.makeText(this, R.string.ConnectionMSG, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * Get initial components
	 */
	public void initialComponent() {
		// Home is marked selected by default; this also runs after loading, rebinding views and
		// listeners on the newly set layout.
		homeSelector = ((RelativeLayout) findViewById(R.id.homeSelector));
		ProfileSelector = ((RelativeLayout) findViewById(R.id.ProfileSelector));
		homeSelector.setVisibility(RelativeLayout.VISIBLE);
		ProfileSelector.setVisibility(RelativeLayout.INVISIBLE);
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		TV_Title = (TextView) findViewById(R.id.Title);
		TV_Title.setText(SharedObjects.USER_PROPERTY_OBJECT.CompanyName);
		homeBTN = (LinearLayout) findViewById(R.id.homeBTN);
		ProfileBTN = (LinearLayout) findViewById(R.id.ProfileBTN);
		homeBTN.setOnClickListener(this);
		ProfileBTN.setOnClickListener(this);
		getOrient = this.getResources().getConfiguration().orientation;
		int getOrient = this.getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(this, getOrient, Background_ImagView);
		SharedPreferenceData.getParentSharedPer(MainAccounts.this);
	}
	/**
	 * Kills the app process
	 */
	@Override
	public void onBackPressed() {
		// Ends the whole process rather than finishing the activity, so all static state in
		// SharedObjects is dropped too.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onClick(View v) {
		// Each button shows its own selector, hides the other, then swaps the fragment in the
		// content frame.
		switch (v.getId()) {
		case R.id.homeBTN:
			homeSelector.setVisibility(RelativeLayout.VISIBLE);
			ProfileSelector.setVisibility(RelativeLayout.INVISIBLE);
			sendToFragmentHome();
			break;
		case R.id.ProfileBTN:
			homeSelector.setVisibility(RelativeLayout.INVISIBLE);
			ProfileSelector.setVisibility(RelativeLayout.VISIBLE);
			sendToAddAbout();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the folio fragment
	 */
	private void sendToFragmentHome() {
		// A new fragment is made each time and replace removes whatever is in frame_container;
		// commit only schedules the change on the main thread.
		AAW_Folio_Custome folio = new AAW_Folio_Custome();
		android.support.v4.app.FragmentTransaction fTransaction = getSupportFragmentManager()
				.beginTransaction();
		fTransaction.replace(R.id.frame_container, folio).commit();
	}

	/**
	 * Shows the about fragment
	 */
	public void sendToAddAbout() {
		AAW_StartupProfile_Fragment AAW_StartupProfile_Fragment = new AAW_StartupProfile_Fragment();
		android.support.v4.app.FragmentTransaction fTransaction = getSupportFragmentManager()
				.beginTransaction();
		fTransaction.replace(R.id.frame_container,
				AAW_StartupProfile_Fragment).commit();
	}
	/**
	 * Starts loading all the data for the new account
	 */
	private Handler handlerToGetAllData = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Reset before starting so a count left by an earlier run cannot reach 4 early.
			methodsCounter = 0;
			// From Honeycomb on, plain execute runs tasks one after another, so the thread pool
			// executor is used to run the four loads at once; older versions already run execute
			// on a pool.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				new Async(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Void[0]);
				new Async(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Void[0]);
				new Async(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Void[0]);
				new Async(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						new Void[0]);
			} else {
				new Async(0).execute(new Void[0]);
				new Async(1).execute(new Void[0]);
				new Async(2).execute(new Void[0]);
				new Async(3).execute(new Void[0]);
			}
		}
	};

	/**
	 * synchronized because ++ reads then writes, and two workers finishing together could
	 * otherwise lose an increment even on a volatile field.
	 */
	private synchronized void countSuccess() {
		methodsCounter++;
	}

	/**
	 * Low enough that the at most three other successes keep it negative: a failure followed by
	 * three successes leaves MIN_VALUE + 3.
	 */
	private synchronized void countFailure() {
		methodsCounter = Integer.MIN_VALUE;
	}

	/**
	 * One instance per load; anyMethod, 0 to 3, picks which load it runs, and its result is
	 * counted rather than returned.
	 */
	class Async extends AsyncTask<Void, Integer, Long> {
		int anyMethod = 0;

		Async(int anyMethod) {
			this.anyMethod = anyMethod;
		}

		@Override
		protected Long doInBackground(Void... params) {
			// Every task builds all four service objects into the shared activity fields, though
			// only the branch matching anyMethod uses one.
			getUserLanguage = new GetUserLanguage(MainAccounts.this);
			GetCountriesWithCode = new GetCountriesWithCode(MainAccounts.this);
			getCatalog = new GetCatalog(MainAccounts.this);
			getCurrentCustomLabel = new GetCurrentCustomLabel(MainAccounts.this);

			if (anyMethod == 0) {
				try {
					getUserLanguage.getCompanyKeywordList(
							SharedObjects.USER_PROPERTY_OBJECT,
							SharedObjects.CURRENT_USERS_OBJECTS);
					countSuccess();
				} catch (Exception e) {
					e.printStackTrace();
					// A failure makes the count negative for good, so onPostExecute reports an
					// error.
					countFailure();
				}
			}
			if (anyMethod == 1) {
				try {
					GetCountriesWithCode
							.getCountriesWithCode(SharedObjects.CURRENT_USERS_OBJECTS);
					countSuccess();
				} catch (Exception e) {
					countFailure();
					e.printStackTrace();
				}
			}
			if (anyMethod == 2) {
				try {
					String folio = getCatalog.getAllCatalog(true, 0, "", 0, 0,
							SharedObjects.CURRENT_USERS_OBJECTS, "", "",
							SharedObjects.FROM_NOTIFICATION);
					// The catalog response is kept in shared preferences as the folio.
					SharedPreferenceData.setFolio(MainAccounts.this, folio);
					countSuccess();
				} catch (Exception e) {
					e.printStackTrace();
					countFailure();
				}
			}
			if (anyMethod == 3) {
				try {
					getCurrentCustomLabel
							.getDynamicCustomLabel(SharedObjects.CURRENT_USERS_OBJECTS);
					countSuccess();
				} catch (Exception e) {
					e.printStackTrace();
					countFailure();
				}
			}

			// The return value is unused; onPostExecute reads the shared counter instead.
			return null;
		}

		protected void onPostExecute(Long result) {
			// check what is the last method then dismiss or report an error
			if (methodsCounter == 4) {
				methodsCounter = 0;
				SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users
						.getAllUsers(MainAccounts.this);
				// Current user profile
				SharedObjects.CURRENT_USERS_OBJECTS = DataBaseAdapter.Users
						.getUser(SharedObjects.USERS_OBJECTS.get(0)._ID,
								MainAccounts.this);
				// Parent profile
				SharedObjects.USER_PROPERTY_OBJECT = DataBaseAdapter.UserProperity
						.getUserrProperity(
								SharedObjects.USERS_OBJECTS.get(0)._ID,
								MainAccounts.this);
				SharedObjects.shareTheme(SharedObjects.USER_PROPERTY_OBJECT);
				// The layout is set again and rebound so the views show the reloaded user and
				// property data.
				setContentView(R.layout.account);
				initialComponent();
				sendToFragmentHome();
				progressDialog.dismiss();

			} else if (methodsCounter < 0) {
				progressDialog.dismiss();
				alertbox("Error!", "Error While Loading Data!!");
			}
			super.onPostExecute(result);
		}
	}
	
/**
 * Shown when loading the data failed
 * @param title
 * @param mymessage
 */
	protected void alertbox(String title, String mymessage) {
		// Both buttons delete every stored user and close this activity; Reload then starts a new
		// MainAccounts, which finds no users and goes through checkAuthintcation to add a guest
		// account again.
		new AlertDialog.Builder(this)
				.setMessage(mymessage)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(title)
				.setCancelable(true)
				// positive button
				.setPositiveButton("Reload",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
								DataBaseAdapter.Users
										.deleteAllUsers(MainAccounts.this);
								finish();
								Intent intent = new Intent(MainAccounts.this,
										MainAccounts.class);
								startActivity(intent);

							}
						})

				// negative button
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								DataBaseAdapter.Users
										.deleteAllUsers(MainAccounts.this);
								dialog.cancel();
								finish();
							}
						}).show();
	}

}
