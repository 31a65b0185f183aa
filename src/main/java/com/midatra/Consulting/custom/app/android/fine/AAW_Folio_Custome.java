/*
 * Shows the user's service catalogue as a pull-to-refresh list, first from JSON saved in shared
 * preferences and then from a fresh server load. A pull calls GetALLData, which fetches a cookie
 * on a worker thread and then, through getAllDataHandler, starts five Async tasks in parallel that
 * load keywords, countries, two catalogue variants and custom labels. The tasks share
 * methodsCounter: when it reaches the expected number of successes, pullToRefreshHandler re-reads
 * the saved folio JSON and rebuilds the list, while a failure only ends the refresh and shows a
 * server-down message. FolioAdapter builds the rows through FolioWrapper, and a tap opens
 * ServiceSubCatalog for the chosen category.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.newapp.object.catalog.GetInteractorServiceListAsJSONResult;
import com.midatra.newapp.object.catalog.ServiceCategoryDTOs;
import com.midatra.newapp.roid.services.GetCatalog;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.GetCountriesWithCode;
import com.midatra.newapp.roid.services.GetCurrentCustomLabel;
import com.midatra.newapp.roid.services.GetUserLanguage;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.lang.reflect.Type;
import java.util.List;

public class AAW_Folio_Custome extends Fragment {
	GetCookie getCookie;
	GetUserLanguage getUserLanguage;
	GetCountriesWithCode GetCountriesWithCode;
	GetCatalog getCatalog;
	GetCurrentCustomLabel getCurrentCustomLabel;
	
	GetInteractorServiceListAsJSONResult getInteractorServiceListAsJSONResult;
	
	TextView noRecord = null;
	ImageLoader imageLoader = null;
	ListView folioListView = null;
	FolioAdapter adapter = null;
	/**
	 * Written by the background tasks and read in onPostExecute on the UI thread; volatile makes
	 * each write visible across those threads.
	 */
	volatile int methodsCounter = 0;
	boolean isHideImages = false;
	/**
	 * Set by task 1; decides whether four or five successes mean the refresh is complete.
	 */
	boolean countriesExist = false;

	PullToRefreshListView pullToRefreshView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.aaw_homepage_folio, container, false);

		if (!(SharedObjects.checkInternetConnection(getActivity())))
		{
			Toast.makeText(getActivity(), R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
		}

		// Must run before initialComponent, which themes the screen from USER_PROPERTY_OBJECT.
		SharedObjects.USER_PROPERTY_OBJECT = DataBaseAdapter.UserProperity.getUserrProperity(SharedObjects.CURRENT_USERS_OBJECTS._ID,
				getActivity());

		initialComponent(rootView);

		SharedPreferenceData.getParentSharedPer(getActivity());

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Shows the last saved folio at once, before any refresh; task 3 of Async writes this
		// value.
		String getFolioResponse = SharedPreferenceData.getFolio(getActivity());
		// "false" or an empty string means no folio has been saved yet, so the list is left
		// without an adapter.
		if (!(getFolioResponse.equalsIgnoreCase("false")) && !(getFolioResponse.equalsIgnoreCase("")) && !(getFolioResponse == null))
		{
			Gson gson = new Gson();
			Type type = new TypeToken<GetInteractorServiceListAsJSONResult>()
			{
			}.getType();

			getInteractorServiceListAsJSONResult = gson.fromJson(getFolioResponse, type);

			isHideImages = getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getHideImages();

			adapter = new FolioAdapter(getActivity(), R.layout.aaw_row_folio, getInteractorServiceListAsJSONResult
					.getServiceCatalogDTO().getServiceCategoryDTOs());
			folioListView.setAdapter(adapter);
			folioListView.setOnItemClickListener(onListClick);
			
			// Zero when the saved catalogue has no categories, so the no-record label is shown in
			// the theme's primary colour.
			if (folioListView.getCount() == 0)
			{
				noRecord.setVisibility(View.VISIBLE);
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
			}else
			{
				noRecord.setVisibility(View.GONE);
				noRecord.setText("");
			}

		}

		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				GetALLData();
			}
		});
	}

	public void initialComponent(View rootView)
	{
		noRecord = (TextView) rootView.findViewById(R.id.noRecordFound);
		
		LanguageAndThemeHelper.clearDictionary();

		SharedObjects.shareTheme(SharedObjects.USER_PROPERTY_OBJECT);

		LanguageAndThemeHelper.getUserLangugeAsMap(getActivity(), SharedObjects.CURRENT_USERS_OBJECTS);

		imageLoader = new ImageLoader(getActivity());

		folioListView = (ListView) rootView.findViewById(android.R.id.list);
		folioListView.setDivider(null);

		folioListView.setOnItemClickListener(onListClick);

		pullToRefreshView = (PullToRefreshListView) rootView.findViewById(R.id.listView_folio);
		pullToRefreshView.setDividerPadding(0);

		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				GetALLData();
			}
		});

	}

	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			ServiceCategoryDTOs serviceCategoryDTOs = adapter.getItem(position);

			Intent intentToLunchSubCatalog = new Intent(getActivity(), ServiceSubCatalog.class);
			Bundle bundleSub = new Bundle();
			bundleSub.putBoolean("isRequestable", true);
			bundleSub.putBoolean("isInterCompany", false);
			bundleSub.putBoolean("isHideImages", isHideImages);
			bundleSub.putSerializable("serviceCategoryDTOs", serviceCategoryDTOs);

			intentToLunchSubCatalog.putExtras(bundleSub);
			startActivity(intentToLunchSubCatalog);
		}
	};

	/**
	 * Entry point for a pull; with no connection it only shows the message, so no tasks start.
	 */
	public void GetALLData()
	{
		if (SharedObjects.checkInternetConnection(getActivity()))
		{
			getCookieProgressBar();
		} else
		{
			Toast.makeText(getActivity(), R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
		}
	}

	public void getCookieProgressBar()
	{
		try
		{
			// The cookie request runs off the UI thread because it goes to the network.
			Thread th = new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						getCookie = new GetCookie(getActivity());
						getCookie.getCookie(SharedObjects.CURRENT_USERS_OBJECTS);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					// Sent even when the cookie call throws, so the five loads always start; the
					// Handler delivers it on the thread that created the fragment.
					getAllDataHandler.sendEmptyMessage(0);
				}
			};

			th.start();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private Handler getAllDataHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Each of the five tasks adds one on success and makes the counter negative on failure,
			// so a negative value means some call failed.
			methodsCounter = 0;
			// From Honeycomb on, plain execute() runs tasks one after another, so the thread pool
			// executor is used to run the five loads in parallel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				new Async(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new Async(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new Async(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new Async(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				new Async(4).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else
			{
				new Async(0).execute();
				new Async(1).execute();
				new Async(2).execute();
				new Async(3).execute();
				new Async(4).execute();
			}

		}
	};

	private synchronized void countSuccess()
	{
		methodsCounter++;
	}

	private synchronized void countFailure()
	{
		methodsCounter = Integer.MIN_VALUE;
	}

	/**
	 * One task per load, chosen by anyMethod from 0 to 4; each reports through countSuccess or
	 * countFailure, and onPostExecute decides whether all expected loads are done.
	 */
	class Async extends AsyncTask<Void, Integer, Long>
	{
		Cursor countriesObjectCursor;

		int anyMethod = 0;

		Async(int anyMethod)
		{
			this.anyMethod = anyMethod;
		}

		@Override
		protected Long doInBackground(Void... arg0)
		{
			// Every task creates all four helpers, though only the one matching anyMethod is used.
			getUserLanguage = new GetUserLanguage(getActivity());
			GetCountriesWithCode = new GetCountriesWithCode(getActivity());
			getCatalog = new GetCatalog(getActivity());
			getCurrentCustomLabel = new GetCurrentCustomLabel(getActivity());

			if (anyMethod == 0)
			{
				try
				{
					getUserLanguage.getCompanyKeywordList(SharedObjects.USER_PROPERTY_OBJECT,
							SharedObjects.CURRENT_USERS_OBJECTS);
					countSuccess();
				} catch (Exception e)
				{
					e.printStackTrace();
					// A failure makes the counter negative, so every later onPostExecute takes the
					// failure branch.
					countFailure();
				}
			}

			if (anyMethod == 1)
			{
				countriesObjectCursor = DataBaseAdapter.CountriesList.getAllCountries(getActivity());

				// When countries are already stored locally, no request is made and nothing is
				// counted, so completion needs only four successes.
				if (countriesObjectCursor != null)
				{
					countriesExist = true;
					countriesObjectCursor.close();
				} else
				{
					countriesExist = false;

					try
					{
						GetCountriesWithCode.getCountriesWithCode(SharedObjects.CURRENT_USERS_OBJECTS);
						countSuccess();
					} catch (Exception e)
					{
						countFailure();
						e.printStackTrace();
					}
				}

			}

			if (anyMethod == 2)
			{
				try
				{
					// The false flag loads the compose catalogue, which is only saved here; the
					// true flag in task 3 loads the folio that the list shows.
					String resposne = getCatalog.getAllCatalog(false, 0, "", 0, 0,
							SharedObjects.CURRENT_USERS_OBJECTS, "", "", SharedObjects.FROM_NOTIFICATION);
					SharedPreferenceData.setCompose(getActivity(), resposne);

					countSuccess();
				} catch (Exception e)
				{
					e.printStackTrace();
					countFailure();
				}
			}

			if (anyMethod == 3)
			{
				try
				{
					String resposne = getCatalog.getAllCatalog(true, 0, "", 0, 0, SharedObjects.CURRENT_USERS_OBJECTS,
							"", "", SharedObjects.FROM_NOTIFICATION);
					SharedPreferenceData.setFolio(getActivity(), resposne);

					countSuccess();
				} catch (Exception e)
				{
					e.printStackTrace();
					countFailure();
				}
			}

			if (anyMethod == 4)
			{
				try
				{
					getCurrentCustomLabel.getDynamicCustomLabel(SharedObjects.CURRENT_USERS_OBJECTS);
					countSuccess();
				} catch (Exception e)
				{
					e.printStackTrace();
					countFailure();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Long result)
		{
			// Example with countries stored: tasks 0, 2, 3 and 4 succeed, the counter reaches 4,
			// and the onPostExecute that first sees 4 refreshes the list; tasks finishing earlier
			// see 1 to 3 and do nothing.
			if (countriesExist)
			{
				if (methodsCounter == 4)
				{
					// Moved past 4, so a task that finishes later does not refresh a second time.
					methodsCounter++;
					LanguageAndThemeHelper.clearDictionary();
					LanguageAndThemeHelper.getUserLangugeAsMap(getActivity(), SharedObjects.CURRENT_USERS_OBJECTS);
					pullToRefreshHandler.sendEmptyMessage(0);
				} else
				{
					if (methodsCounter < 0)
					{
						// GetDataTask only ends the pull-to-refresh animation, since the list is
						// not rebuilt on failure.
						new GetDataTask().execute();

						Toast.makeText(getActivity(), R.string.ServerDown, Toast.LENGTH_LONG).show();
					}
				}

			} else
			{
				// Without stored countries all five tasks count, so the refresh fires at 5 and the
				// counter moves to 6.
				if (methodsCounter == 5)
				{
					methodsCounter++;
					LanguageAndThemeHelper.clearDictionary();
					LanguageAndThemeHelper.getUserLangugeAsMap(getActivity(), SharedObjects.CURRENT_USERS_OBJECTS);
					pullToRefreshHandler.sendEmptyMessage(0);
				} else
				{
					if (methodsCounter < 0)
					{
						new GetDataTask().execute();

						Toast.makeText(getActivity(), R.string.ServerDown, Toast.LENGTH_LONG).show();
					}
				}
			}
			super.onPostExecute(result);
		}
	}

	private Handler pullToRefreshHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{

			// Ends the pull animation once GetDataTask's empty background step returns.
			new GetDataTask().execute();

			// Reads the folio JSON that task 3 has just saved, so this runs only after all
			// expected tasks succeeded.
			String getFolioResponse = SharedPreferenceData.getFolio(getActivity());

			Gson gson = new Gson();
			Type type = new TypeToken<GetInteractorServiceListAsJSONResult>()
			{
			}.getType();

			getInteractorServiceListAsJSONResult = gson.fromJson(getFolioResponse, type);

			adapter = new FolioAdapter(getActivity(), R.layout.aaw_row_folio, getInteractorServiceListAsJSONResult
					.getServiceCatalogDTO().getServiceCategoryDTOs());

			isHideImages = getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getHideImages();

			folioListView.setAdapter(adapter);
			folioListView.setOnItemClickListener(onListClick);
			
			if (folioListView.getCount() == 0)
			{
				noRecord.setVisibility(View.VISIBLE);
				noRecord.setText(LanguageAndThemeHelper.getValue("NoRecords"));
				noRecord.setTextColor(LanguageAndThemeHelper.getCurrentPrimaryColor());
			}else
			{
				noRecord.setVisibility(View.GONE);
				noRecord.setText("");
			}
			
			// Concatenating with "" turns a missing value into the text "null", which the checks
			// below treat like an empty string and replace with the bundled resource string.
			String ConnectionMSG = "" + LanguageAndThemeHelper.getValue("ConnectionMSG");
			String ServerDown = "" + LanguageAndThemeHelper.getValue("ServerDown");
			String LoginFaledMSG = "" + LanguageAndThemeHelper.getValue("LoginFaledMSG");

			if (ConnectionMSG.equalsIgnoreCase("null") || ConnectionMSG.equalsIgnoreCase(null)
					|| ConnectionMSG.length() == 0)
			{
				ConnectionMSG = getString(R.string.ConnectionMSG);
			}

			if (ServerDown.equalsIgnoreCase("null") || ServerDown.equalsIgnoreCase(null)
					|| ServerDown.length() == 0)
			{
				ServerDown = getString(R.string.ServerDown);
			}

			if (LoginFaledMSG.equalsIgnoreCase("null") || LoginFaledMSG.equalsIgnoreCase(null)
					|| LoginFaledMSG.length() == 0)
			{
				LoginFaledMSG = getString(R.string.LoginFaledMSG);
			}

			if (!(SharedObjects.checkInternetConnection(getActivity())))
			{
				Toast.makeText(getActivity(),  ConnectionMSG, Toast.LENGTH_SHORT).show();
			}

		};
	};

	/**
	 * Fills one inflated row from a category: icon, a title line and an optional second line.
	 */
	class FolioWrapper
	{
		private View row = null;

		private ImageView serviceIcon;
		private TextView Name;
		private TextView Nameline2;

		FolioWrapper(View row)
		{
			this.row = row;
		}

		void populateFrom(ServiceCategoryDTOs serviceCategoryDTOs)
		{
			Name = (TextView) row.findViewById(R.id.labelFolio);
			Nameline2 = (TextView) row.findViewById(R.id.labelFolioLine2);
			
			// The theme text colour is set again for every row from USER_PROPERTY_OBJECT before
			// being read back.
			LanguageAndThemeHelper.setThemeTextValue(SharedObjects.USER_PROPERTY_OBJECT.ThemeTextColor);
			Name.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
			Nameline2.setTextColor(LanguageAndThemeHelper.getCurrentHeaderColor());
			
			Nameline2.setVisibility(View.GONE);

			serviceIcon = (ImageView) row.findViewById(R.id.ServiceIcon);
			String text = serviceCategoryDTOs.getName();
			String path = serviceCategoryDTOs.getFullImagePath();

			// An empty path hides the icon with INVISIBLE, so the row keeps its icon space and the
			// text stays aligned.
			if (path.equalsIgnoreCase(null) || path.equalsIgnoreCase("") || path.length() == 0)
			{
				serviceIcon.setVisibility(View.INVISIBLE);
			} else
			{
				imageLoader.DisplayImageNoDefault(path, serviceIcon);
			}

			// First line of the name goes to the title, the second to the subtitle
			String Text[] = text.split("[\r\n]");
			String name = "";
			String desc = "";
			for (int i = 0; i < Text.length; i++)
			{
				if (i == 0)
				{
					name = Text[0];

					if (Text.length == 1)
					{
						Name.setMaxLines(2);
					}
				} else if (i == 1)
				{
					desc = Text[1];

					if (Text.length == 2)
					{
						Nameline2.setMaxLines(1);
						Nameline2.setVisibility(View.VISIBLE);
					}
				}
			}

			// Zero parts only when the name is made solely of line breaks, since split drops
			// trailing empty strings; the raw text is shown then.
			if (Text.length == 0)
			{
				Name.setText(text);

				Nameline2.setVisibility(View.GONE);
			} else
			{
				Name.setText(name);
				Nameline2.setText(desc);
			}

		}
	}

	/**
	 * Array adapter over the catalogue's category list; the same list backs getCount, getItem and
	 * getView.
	 */
	public class FolioAdapter extends ArrayAdapter<ServiceCategoryDTOs> {
		Context context;

		List<ServiceCategoryDTOs> serviceCategoryDTOsList;
		String ServiceCategoryDTOsName;
		int itemLayOut;

		public FolioAdapter(Context context, int itemLayOut, List<ServiceCategoryDTOs> serviceCategoryDTOs)
		{
			super(context, itemLayOut, serviceCategoryDTOs);
			this.context = context;

			this.serviceCategoryDTOsList = serviceCategoryDTOs;
			this.itemLayOut = itemLayOut;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ServiceCategoryDTOs serviceCategoryDTOs = serviceCategoryDTOsList.get(position);

			LayoutInflater inflaterFolio = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// convertView is never reused, so every row starts from the layout's defaults, which
			// is why populateFrom never turns a hidden icon back on.
			View row = inflaterFolio.inflate(itemLayOut, null);
			FolioWrapper wrapper = new FolioWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(serviceCategoryDTOs);

			return row;
		}

		public int getCount()
		{
			return serviceCategoryDTOsList.size();
		}

		public ServiceCategoryDTOs getItem(int position)
		{
			return super.getItem(position);
		}

	}

	/**
	 * Used only to call onRefreshComplete on the UI thread after the refresh work ends.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]>
	{

		@Override
		protected void onPostExecute(String[] result)
		{
			pullToRefreshView.onRefreshComplete();
			super.onPostExecute(result);
		}

		@Override
		protected String[] doInBackground(Void... arg0)
		{
			// Simulates a background job.

			return null;
		}
	}

}
