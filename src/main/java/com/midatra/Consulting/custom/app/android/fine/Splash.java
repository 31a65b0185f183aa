/*
 * Shows the splash layout, sets the service base address and loads all stored users into
 * SharedObjects. Once storage, location and camera permissions are granted, it creates two storage
 * folders and, after splashTime, routes to the guest or login accounts screen. If the permissions
 * are missing, onRequestPermissionsResult continues the same path on grant or closes the screen.
 * refreshContents picks the route from the first stored user.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.midatra.actware.roid.services.ServicesURL;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.PermissionHelper;
import com.midatra.utils.SharedObjects;

import java.io.File;

public class Splash extends Activity
{
	/**
	 * Delay in milliseconds before refreshContents runs.
	 */
	protected int			splashTime	= 1000;
	int						currentStatusID;
	String					title;
	int						assetSubGroupID, itemSubGroupID, service_Asset_Item_IDS, user, requestID;
	String					NotificationType									= "";
	/**
	 * Matches the code passed to PermissionHelper in onCreate, so the first case handles the
	 * result.
	 */
	private static final int	PERMISSION_REQUEST_CODE								= 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash);

		new ServicesURL(this, "https://www.service-host.example");
		// Must be loaded before refreshContents, which reads USERS_OBJECTS.
		SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users.getAllUsers(Splash.this);
		PermissionHelper permissionHelper = new PermissionHelper(this, new String[] {
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA }, 1);
		if (permissionHelper.checkPermission())
		{
			accessFolders();
			splashScreen();
		}
		else
			permissionHelper.requestPermission();

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case PERMISSION_REQUEST_CODE: {
				// Continues only when each of the four requested permissions, in request order, is
				// granted.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& grantResults.length > 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED
						&& grantResults.length > 0 && grantResults[2] == PackageManager.PERMISSION_GRANTED
						&& grantResults.length > 0 && grantResults[3] == PackageManager.PERMISSION_GRANTED)
				{
					Toast.makeText(this, "Allowed", Toast.LENGTH_LONG).show();
					accessFolders();
					splashScreen();

				}
				else
				{
					finish();
					Toast.makeText(this, "canceled", Toast.LENGTH_LONG).show();
				}
				break;
			}
			default:
				break;
		}
	}

	void splashScreen()
	{
		/* Calls refreshContents after splashTime milliseconds. */
		final Handler handler = new Handler();
		final Runnable action = new Runnable()
		{

			@Override
			public void run()
			{
				refreshContents();
			}
		};

		// The Handler was created on the main thread in onCreate's path, so refreshContents runs
		// there.
		handler.postDelayed(action, splashTime);

	}

	private void sendToMainAccountsAsGest()
	{
		Intent intent = new Intent(this, MainAccounts.class);
		// Finishing before starting keeps the splash off the back stack.
		this.finish();
		startActivity(intent);
	}

	private void sendToMainAccountsLoginAsUser()
	{
		Intent intent = new Intent(this, AAW_MainAccounts_Login.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isFromAddAccount", false);
		bundle.putBoolean("isFromRegistration", false);
		intent.putExtras(bundle);
		this.finish();
		startActivity(intent);
	}

	public void refreshContents()
	{
		// With no stored users the app opens in guest mode; otherwise the first user decides, with
		// IsASPublic 1 meaning guest and any other value meaning login.
		if (SharedObjects.USERS_OBJECTS.size() == 0)
			sendToMainAccountsAsGest();
		else
		{
			// Loads the full record of the first user as the current user.
			SharedObjects.CURRENT_USERS_OBJECTS =
					DataBaseAdapter.Users.getUser(SharedObjects.USERS_OBJECTS.get(0)._ID, Splash.this);
			if (SharedObjects.USERS_OBJECTS.get(0).IsASPublic == 1)
				sendToMainAccountsAsGest();
			else
				sendToMainAccountsLoginAsUser();
		}

	}

	private void accessFolders()
	{
		// Creates both folders under external storage; mkdirs leaves existing folders as they are.
		File fileDirImage = new File(Environment.getExternalStorageDirectory(), ".IN4ActRoidFolders");
		fileDirImage.mkdirs();
		File fileDirImage2 = new File(Environment.getExternalStorageDirectory(), "IN4Docs");
		fileDirImage2.mkdirs();
	}

}
