/*
 * Account settings fragment with three actions: closing the host activity, opening the
 * password-change screen, and changing the user's language. A language change runs in stages. A
 * worker thread fetches the company language list, then handler2 shows a picker backed by a
 * database cursor, and the chosen ID is saved locally and applied on a second worker thread. That
 * thread either pushes the choice to the server and goes on through handler4, or, for public
 * accounts, goes through handler5, which refreshes the cookie. Both handlers start four Async
 * tasks that download keywords, custom labels and two catalogs, and which report through handler3
 * via the shared counter.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.midatra.newapp.roid.services.GetCatalog;
import com.midatra.newapp.roid.services.GetCompanyLanguageListAndSetIt;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.GetCountriesWithCode;
import com.midatra.newapp.roid.services.GetCurrentCustomLabel;
import com.midatra.newapp.roid.services.GetUserLanguage;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

public class UpdateAccount extends Fragment implements 	View.OnClickListener
{
	
	Button change_lang=null,password=null;
	ImageView BTN_Up=null;
	ProgressDialog myProgressDialog=null;
	/**
	 * lastLangID holds the CompanyLanguageID picked in the dialog; isAsPublic is copied from the
	 * current user in initialComponentDec, and a value of 1 selects the public-account path.
	 */
	int lastLangID=0,isAsPublic=0;
	/**
	 * Tally of finished Async tasks: it climbs 1 to 4 while all succeed and goes negative once any
	 * fails; see countMethodResult.
	 */
	int methodsCounter=0;
	/**
	 * Result of the last language-list fetch, written on a worker thread and read by handler2; it
	 * keeps its previous value when there is no connection.
	 */
	boolean status=false;
	/**
	 * Row position selected in the language dialog, seeded with the default language and updated
	 * on each tap.
	 */
	int index=0;
	/**
	 * Outcome handed to handler3: set true only after all four refresh tasks succeed.
	 */
	boolean setLanguageAnsRefresh=false;
	GetCountriesWithCode getCountriesWithCode;
	GetCookie getCookie;
	GetCompanyLanguageListAndSetIt getCompanyLanguageListAndSetIt;	
	GetCatalog getCatalog; 
	GetCurrentCustomLabel getCurrentCustomLabel;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		// Keeps the soft keyboard closed whenever this screen is shown.
		getActivity().getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		View rootView = inflater.inflate(R.layout.edit_account_com, container, false);
		// Must run before the setText calls below, since it assigns the button fields.
		initialComponentDec(rootView);
		
		// Button captions come from the localized dictionary, so they follow whichever language
		// was loaded last.
		change_lang.setText(LanguageAndThemeHelper.getValue("ChangeLanguage"));
		password.setText(LanguageAndThemeHelper.getValue("ChangePassword"));
		
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
	   super.onViewCreated(view, savedInstanceState);

	    // The service helpers are built here, after the view exists and before any button can be
	    // tapped; the click paths below use them without null checks.
	    getCookie 						 = new GetCookie(getActivity());
	    getCompanyLanguageListAndSetIt   = new GetCompanyLanguageListAndSetIt(getActivity());
	    getCountriesWithCode             = new GetCountriesWithCode(getActivity());
	    getCatalog                       = new GetCatalog(getActivity());
	    getCurrentCustomLabel            = new GetCurrentCustomLabel(getActivity());
	    
	}
	
	public void initialComponentDec(View rootView)
	{
		BTN_Up 					 = (ImageView)rootView.findViewById(R.id.Up);
		change_lang              = (Button)   rootView.findViewById(R.id.change_lang);
		password 				 = (Button) rootView.findViewById(R.id.person_password);

		
		BTN_Up.setOnClickListener(this);
		
		change_lang.setOnClickListener(this);
		password.setOnClickListener(this);
		// Read once when the view is built; handler4 later replaces CURRENT_USERS_OBJECTS, but
		// this copy is not re-read.
		isAsPublic=SharedObjects.CURRENT_USERS_OBJECTS.IsASPublic;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
	}

	public void onClick(View v) 
	{
		switch (v.getId()) 
		{	
			case R.id.Up:
			{
			   // Up closes the whole host activity, not just this fragment.
			   getActivity().finish();
			   break;
			}
			
			case R.id.person_password:
			{
				Intent intent  = new Intent(getActivity(),ChangePasswordActivity.class);
				startActivity(intent);
				break;
			}

			
			case R.id.change_lang:
			{
				// The picker opens only after handler2 confirms that the network fetch succeeded.
				showProgressBarToShowLang();
				break;
			}

			default:
			break;
		}
	}
	
	
	/**
	 * Builds the picker from a cursor over the locally stored company languages, labelled by its
	 * Name column; the cursor stays open while the dialog is shown and is closed by the dismiss
	 * listener, whichever button dismissed the dialog.
	 */
	private void showLangDialog()
	{
		final Cursor items = DataBaseAdapter.CompanyLanguage.getAllLanguages(getActivity());
		// Used as a cursor row position for the preselected item, so it must fall within the
		// cursor's row count.
		index=DataBaseAdapter.CompanyLanguage.getDefaultLang();
		new  AlertDialog.Builder(getActivity())
		.setTitle(getString(R.string.PreferredLanguage))
		.setSingleChoiceItems(items,index,"Name",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				index=which;
			}
		})
		.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				
			}
		})
		.setPositiveButton(R.string.Save, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
				dialog.dismiss();
				// index is a row position in the same cursor, so this reads the ID of the last row
				// tapped, or of the preselected row if none was tapped.
				items.moveToPosition(index);
				lastLangID=items.getInt(items.getColumnIndex("CompanyLanguageID"));
				// handler4 reloads the user property from the database on this same main thread,
				// so it can only run after the update on the next line has finished.
				showProgressBarForSetLanguageAnsRefresh();
				DataBaseAdapter.UserProperity.updateUserProperityLanguage(""+lastLangID,SharedObjects.USER_PROPERTY_OBJECT._ID,getActivity());
			}
		})
		.show().setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			public void onDismiss(DialogInterface dialog)
			{
				items.close();
			}
		});
	}
	
	/**
	 * Synchronized so the concurrent tasks can report safely. While every report is a success the
	 * counter climbs 1, 2, 3, 4; the first failure, and every report after it, sets it to minus
	 * the number of reports so far. Example: success, failure, success, success gives 1, -2, -3,
	 * -4, so 4 means all succeeded and -4 means all finished with at least one failure.
	 */
	private synchronized void countMethodResult(boolean done)
	{
		if(done && methodsCounter>=0)
			methodsCounter++;
		else
			methodsCounter=-(Math.abs(methodsCounter)+1);
	}
	
	/**
	 * Shows a blocking spinner, fetches the language list off the main thread, and posts to
	 * handler2 even after an exception, so the spinner is always dismissed.
	 */
	public void showProgressBarToShowLang()
	{
		
		myProgressDialog=ProgressDialog.show(getActivity(), null,LanguageAndThemeHelper.getValue("Clouding")+"...", true);
	
		new Thread() 
		{
			public void run() 
			{
				try
				{
					// Without a connection the fetch is skipped and status keeps whatever value
					// the previous attempt left.
					if(SharedObjects.checkInternetConnection(getActivity()))
					{
						status=getCompanyLanguageListAndSetIt.getCompanyLanguageList(SharedObjects.CURRENT_USERS_OBJECTS);
					}	
				}
				catch (Exception e) 
				{
					status=false;
				}
				
				handler2.sendEmptyMessage(0);
			}
		}.start();
	
	}
	
	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs the fragment; worker threads post here because only that thread may touch the
	 * dialog and toasts.
	 */
	private Handler handler2 = new Handler()
	{
        @Override
        public void handleMessage(Message msg)
        {
        	myProgressDialog.dismiss();
        	// Connectivity is checked again so that a dropped connection is reported as such
        	// rather than as a language error.
        	if(SharedObjects.checkInternetConnection(getActivity()))
        	{
        		if(status==true)
					showLangDialog();		
				else
					Toast.makeText(getActivity(), R.string.LangErrorMSG, Toast.LENGTH_LONG).show();
			
        	}
			else
			{
				Toast.makeText(getActivity(), R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
			}
        }
	};
	
	
	/**
	 * Applies lastLangID on a worker thread. Public accounts skip the server update; others need
	 * maintainUserAccountLanguage to return true. A failure, a missing connection or an exception
	 * all go straight to handler3 with setLanguageAnsRefresh false.
	 */
	public void showProgressBarForSetLanguageAnsRefresh()
	{
		myProgressDialog=ProgressDialog.show(getActivity(), null,getString(R.string.Clouding)+"...", true);
	
		new Thread() 
		{
			public void run() 
			{
				try
				{
					if(SharedObjects.checkInternetConnection(getActivity()))
					{
						
						if(isAsPublic==1)
						{
							// Reset before the four tasks start so their tally begins at zero.
							methodsCounter=0;
							handler5.sendEmptyMessage(0);
						}
						else
						{
							if(getCompanyLanguageListAndSetIt.maintainUserAccountLanguage(SharedObjects.CURRENT_USERS_OBJECTS, lastLangID))
							{
								methodsCounter=0;
								handler4.sendEmptyMessage(0);
							}
							else
							{
								setLanguageAnsRefresh=false;
								handler3.sendEmptyMessage(0);
							}
						}
							
					}
					else
					{
						setLanguageAnsRefresh=false;
						handler3.sendEmptyMessage(0);
					}
				}
				catch (Exception e) 
				{
					setLanguageAnsRefresh=false;
					handler3.sendEmptyMessage(0);
				}
				
				
			}
		}.start();
	
	}
	
	
	/**
	 * Reloads users from the local database and takes the first stored user as current, so the
	 * objects carry the language just saved, then starts the four refresh tasks.
	 */
	private Handler handler4 = new Handler()
	{
        @Override
        public void handleMessage(Message msg)
        {
        	
    		SharedObjects.USERS_OBJECTS      			  =DataBaseAdapter.Users.getAllUsers(getActivity());
			SharedObjects.CURRENT_USERS_OBJECTS        	  =DataBaseAdapter.Users.getUser(SharedObjects.USERS_OBJECTS.get(0)._ID,getActivity());
			SharedObjects.USER_PROPERTY_OBJECT            =DataBaseAdapter.UserProperity.getUserrProperity(SharedObjects.USERS_OBJECTS.get(0)._ID,getActivity());
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    		{
        		// On API 11 and above the tasks go on the thread pool so they can run side by
        		// side.
        		new Async(0,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        		new Async(1,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        		new Async(2,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        		new Async(3,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    		}
    		else
    		{
    			new Async(0,false).execute();
    			new Async(1,false).execute();
    			new Async(2,false).execute();
    			new Async(3,false).execute();
    		}
        	
        }
			
	};
	
	
	/**
	 * Public-account path: refreshes the cookie on the main thread before starting the same four
	 * tasks; an exception here is only printed.
	 */
	private Handler handler5 = new Handler()
	{
        @Override
        public void handleMessage(Message msg)
        {
        	try
        	{
        		getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);	
        		
        		//operations to be done in async task
            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        		{
            		new Async(0,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            		new Async(1,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            		new Async(2,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            		new Async(3,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        		}
        		else
        		{
        			new Async(0,true).execute();
        			new Async(1,true).execute();
        			new Async(2,true).execute();
        			new Async(3,true).execute();
        		}
        	}
        	catch (Exception e) 
        	{
        		e.printStackTrace();
			}
			
			
        	
        }
			
	};
	
	/**
	 * Final step of the apply flow: dismisses the spinner and, on success, asks the host activity
	 * to reload all data; the host must be an AAW_MainAccounts_Login or the cast throws.
	 */
	private Handler handler3 = new Handler()
	{
        @Override
        public void handleMessage(Message msg)
        {
        	 myProgressDialog.dismiss();
        	 if(SharedObjects.checkInternetConnection(getActivity()))
	        	{
	        		if(setLanguageAnsRefresh==false)
						Toast.makeText(getActivity(), R.string.ServerDown, Toast.LENGTH_LONG).show();
					else
						((AAW_MainAccounts_Login)getActivity()).GetALLData();
					
	        	}
        		else
    			{
        			Toast.makeText(getActivity(), R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
    			}
        	
        }
			
	};
	
	/**
	 * One of four refresh jobs, chosen by method number 0 to 3; each of those numbers reports
	 * exactly once through countMethodResult, on success or on failure.
	 */
	class Async extends AsyncTask<Void, Integer, Long>
	{
		int anyMethod=0;
		/**
		 * Set by the constructor; inside this class it hides the fragment's int field of the same
		 * name.
		 */
		boolean isAsPublic=false;
		
		Async(int Method,boolean _isAsPublic)
		{
			super();
			isAsPublic=_isAsPublic;
			anyMethod=Method;
		}
		
		@Override
		protected Long doInBackground(Void... arg0) 
		{
			if(anyMethod==0)
			{
				try
				{
					GetUserLanguage getUserLanguage=new GetUserLanguage(getActivity());
					// Method 0 downloads the keyword list for the user's property and account.
					getUserLanguage.getCompanyKeywordList(SharedObjects.USER_PROPERTY_OBJECT,SharedObjects.CURRENT_USERS_OBJECTS);
					countMethodResult(true);
					
				} 
				catch (Exception e)
				 {
					e.printStackTrace();
					countMethodResult(false);
				}
			}
			
			if(anyMethod==1)
			{
				try
				{
					// Method 1 downloads the dynamic custom labels for the current user.
					getCurrentCustomLabel.getDynamicCustomLabel(SharedObjects.CURRENT_USERS_OBJECTS);
					countMethodResult(true);
					
				} 
				catch (Exception e)
				 {
					e.printStackTrace();
					countMethodResult(false);
				}
			}
			
			
			if(anyMethod==2)
			{
				try
				{
					// Methods 2 and 3 make the same catalog call, differing only in the first flag
					// (false here, true for method 3), and store their results as compose and
					// folio in shared preferences.
					String compose=getCatalog.getAllCatalog(false, 0, "", 0, 0, SharedObjects.CURRENT_USERS_OBJECTS, "", "",SharedObjects.FROM_NOTIFICATION);
					SharedPreferenceData.setCompose(getActivity(), compose);
					countMethodResult(true);
					
				} 
				catch (Exception e)
				 {
					e.printStackTrace();
					countMethodResult(false);
				}
			}
			
			if(anyMethod==3)
			{
				try
				{
					String folio=getCatalog.getAllCatalog(true, 0, "", 0, 0, SharedObjects.CURRENT_USERS_OBJECTS, "", "",SharedObjects.FROM_NOTIFICATION);
					SharedPreferenceData.setFolio(getActivity(), folio);
					countMethodResult(true);
					
				} 
				catch (Exception e)
				 {
					e.printStackTrace();
					countMethodResult(false);
				}
			}
			

			
			return null;
		}

		/**
		 * Runs on the main thread after each task. Only the final values -4 and 4 act, and the
		 * task that acts resets the counter to 0, so any onPostExecute that runs later sees 0 and
		 * does nothing. Values in between wait; any negative value already marks the outcome as
		 * failed.
		 */
		@Override
		protected void onPostExecute(Long result)
		{
			
			if(methodsCounter<0)
			{
				setLanguageAnsRefresh=false;
				if(methodsCounter==-4)
				{
					methodsCounter=0;
					handler3.sendEmptyMessage(0);
				}
			}
			else if(methodsCounter==4)
			{
				methodsCounter=0;
				// Rebuilds the in-memory dictionary for the new language before handler3 triggers
				// the reload, so labels read afterwards use that language.
				LanguageAndThemeHelper.clearDictionary();
				LanguageAndThemeHelper.setCurrentLanguage(getActivity());
				LanguageAndThemeHelper.getUserLangugeAsMap(getActivity(),SharedObjects.CURRENT_USERS_OBJECTS);
				setLanguageAnsRefresh=true;
				handler3.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}
		
		
		
	}
	
	

	
}
