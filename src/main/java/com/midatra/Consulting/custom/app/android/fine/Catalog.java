/*
 * Shows the inter-company service catalog for one parent service passed in the intent extras. On
 * start it parses the folio JSON cached by SharedPreferenceData. With exactly one category it
 * closes itself and opens ServiceSubCatalog for that category; otherwise it lists the categories
 * through InterCompanyCatalogAdapter, whose rows InterCompanyCatalogWrapper fills. Pull-to-refresh
 * runs two Async tasks that fetch and cache the compose and folio data, and once both have posted,
 * refreshCatalogHandler reparses the folio the same way or shows an error toast. Tapping a
 * category stores the parent service ID in default preferences and opens the sub catalog.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.object.catalog.GetInteractorServiceListAsJSONResult;
import com.midatra.newapp.object.catalog.ServiceCategoryDTOs;
import com.midatra.newapp.object.catalog.ServiceDTOs;
import com.midatra.newapp.roid.services.GetCatalog;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.lang.reflect.Type;
import java.util.List;

public class Catalog extends ListActivity implements View.OnClickListener {

	/**
	 * Screen orientation read in initialComponentDec and passed to
	 * SharedObjects.setBackgroundImage.
	 */
	int getOrient = 0;
	/**
	 * Counts refresh tasks whose onPostExecute has run; reset to 0 by each refresh.
	 */
	int methodsCounter = 0;

	/**
	 * refreshCatalogStatus is set true before a refresh and cleared by any failing Async task;
	 * isInterCompany and isInterCompanyRequestable come from the extras, and isHideImages from the
	 * parsed catalog, and all are forwarded to the sub catalog.
	 */
	boolean isHideImages = false, servicesStatus = true, isInterCompany = false, refreshCatalogStatus = true,isInterCompanyRequestable = false;

	/**
	 * Parent service from the extras; its ID is the key for both catalog fetches and the stored
	 * preference.
	 */
	ServiceDTOs serviceDTOs;
	GetInteractorServiceListAsJSONResult getInteractorServiceListAsJSONResult;
	GetCatalog getCatalog;
	TextView TV_Title = null;
	Button BTN_More = null;
	CustomImageView BTN_Up = null;
	ImageView Background_ImagView = null;
	PullToRefreshListView pullToRefreshView = null;
	/**
	 * Rebuilt each time a parsed catalog has more than one category, and stays null when only one
	 * category was found.
	 */
	InterCompanyCatalogAdapter adapter = null;
	ListView listViewCatalog = null;

	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The ID of the parent service, not the tapped category, is stored for the sub catalog
			// to read, under the key the previews read and under the one the form reads.
			PreferenceManager.getDefaultSharedPreferences(Catalog.this).edit().putInt("interCompanyServiceID", serviceDTOs.getID()).commit();
			PreferenceManager.getDefaultSharedPreferences(Catalog.this).edit().putInt("intercompanyServiceID", serviceDTOs.getID()).commit();
			ServiceCategoryDTOs serviceCategoryDTOs = adapter.getItem(position);
			Intent intentToLunchSubCatalog = new Intent(Catalog.this, ServiceSubCatalog.class);
			Bundle bundleSub = new Bundle();
			// Forwards the received isInterCompany value, while SendToSubCatalog always sends
			// true.
			bundleSub.putBoolean("isRequestable", isInterCompanyRequestable);
			bundleSub.putBoolean("isInterCompany", isInterCompany);
			bundleSub.putBoolean("isHideImages", isHideImages);
			bundleSub.putSerializable("serviceCategoryDTOs", serviceCategoryDTOs);
			intentToLunchSubCatalog.putExtras(bundleSub);
			startActivity(intentToLunchSubCatalog);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalog);
		// The activity must be started with extras holding serviceDTOs, since getExtras returns
		// null otherwise and the next line would throw.
		Bundle bundle = this.getIntent().getExtras();
		this.isInterCompany = bundle.getBoolean("isInterCompany",false);
		this.isInterCompanyRequestable = bundle.getBoolean("isRequestable",false);
		this.serviceDTOs  = (ServiceDTOs) bundle.getSerializable("serviceDTOs");
		// Must run before the title is set and before the adapter is bound, because it assigns
		// TV_Title and listViewCatalog.
		this.initialComponentDec();
		this.TV_Title.setText(serviceDTOs.getName());
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AgentOrRequester", 0).commit();
		String folio = SharedPreferenceData.getInterCompanyFolio(this);
		// The cached folio is parsed only when it is not the string "false", ignoring case.
		if (!folio.equalsIgnoreCase("false")) {
			Gson gson = new Gson();
			Type listType = new TypeToken<GetInteractorServiceListAsJSONResult>(){}.getType();
			getInteractorServiceListAsJSONResult = gson.fromJson(folio, listType);
			isHideImages = getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getHideImages();
			/* With a single service category go straight to the sub catalog;
			 * HideImages is read first so it can be passed along.
			 */
			if (getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getServiceCategoryDTOs().size() == 1) {
				SendToSubCatalog(getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getServiceCategoryDTOs().get(0));
			} else {
			adapter = new InterCompanyCatalogAdapter(this, R.layout.aaw_row_catalog, getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getServiceCategoryDTOs());
			listViewCatalog.setAdapter(adapter);
			}
		}
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				showProgressBarToRefreshCatalog();
			}
		});
		// These flags mark the current navigation as inter-company; onResume sets them again so
		// they hold after returning from other screens.
		SharedObjects.FROM_CATALOG = false;
		SharedObjects.FROM_ACTION = false;
		SharedObjects.FROM_INTERCOMPANY = true;
	}
	private void SendToSubCatalog(ServiceCategoryDTOs serviceCategoryDTOs){
		// finish does not stop this method; the sub catalog still starts, and this screen is left
		// off the back stack.
		this.finish();
		Intent intentToLunchSubCatalog = new Intent(this, ServiceSubCatalog.class);
		Bundle bundleSub = new Bundle();
		bundleSub.putBoolean("isRequestable", isInterCompanyRequestable);
		bundleSub.putBoolean("isInterCompany", true);
		bundleSub.putBoolean("isHideImages", isHideImages);
		bundleSub.putSerializable("serviceCategoryDTOs", serviceCategoryDTOs);
		intentToLunchSubCatalog.putExtras(bundleSub);
		startActivity(intentToLunchSubCatalog);
	}
	// ============================================================================
	// onClick Function
	@Override
	public void onClick(View v) {
		Intent i;
		// The title also uses this listener but has no case here, so taps on it do nothing.
		switch (v.getId()) {

		case R.id.Up:
			finish();
			break;
		case R.id.More: {
			// The More button is hidden and disabled at setup, so this case runs only if that
			// changes; it opens page 1 of HomePageActivity as a dialog.
			i = new Intent(this, HomePageActivity.class);
			Bundle bun = new Bundle();
			bun.putInt("PageID", 1);
			bun.putInt("isAsDialoge", 1);

			i.putExtras(bun);
			startActivity(i);
		}
			break;
		}
	}

	// ===========================================================================
	// Dec Compnonets
	public void initialComponentDec() {

		BTN_More = (Button) findViewById(R.id.More);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		// ListActivity expects its list under android.R.id.list.
		listViewCatalog = (ListView) findViewById(android.R.id.list);

		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);

		BTN_Up = (CustomImageView) findViewById(R.id.Up);
		pullToRefreshView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);

		BTN_More.setVisibility(View.GONE);
		BTN_More.setEnabled(false);

		BTN_Up.setOnClickListener(this);
		BTN_More.setOnClickListener(this);
		TV_Title.setOnClickListener(this);
		listViewCatalog.setDividerHeight(0);
		listViewCatalog.setOnItemClickListener(onListClick);
		getOrient = getResources().getConfiguration().orientation;
		SharedObjects.setBackgroundImage(this, getOrient, Background_ImagView);
		// Shared by both refresh tasks, which call it from background threads.
		getCatalog = new GetCatalog(this);

	}

	/**
	 * Rows come from the list passed in, which getCount reads directly, while getItem goes through
	 * the ArrayAdapter copy of the same list.
	 */
	class InterCompanyCatalogAdapter extends ArrayAdapter<ServiceCategoryDTOs> {
		Context context;
		List<ServiceCategoryDTOs> serviceCategoryDTOsList = null;
		int itemLayOut;
		String ServiceCategoryDTOsName;
		public InterCompanyCatalogAdapter(Context context, int itemLayOut,
				List<ServiceCategoryDTOs> serviceCategoryDTOs) {
			super(context, itemLayOut, serviceCategoryDTOs);
			this.context = context;
			this.serviceCategoryDTOsList = serviceCategoryDTOs;
			this.itemLayOut = itemLayOut;
		}

		@SuppressLint("ViewHolder")
		public View getView(int position, View view, ViewGroup parent) {
			ServiceCategoryDTOs serviceCategoryDTOs = serviceCategoryDTOsList.get(position);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(itemLayOut, null);
			InterCompanyCatalogWrapper wrapper = new InterCompanyCatalogWrapper(rowView);
			rowView.setTag(wrapper);
			wrapper.populateFrom(serviceCategoryDTOs);
			return rowView;
		}

		@Override
		public int getCount() {
			return serviceCategoryDTOsList.size();
		}

		@Override
		public ServiceCategoryDTOs getItem(int position) {
			return super.getItem(position);
		}

	}

	class InterCompanyCatalogWrapper {

		private TextView Name = null;
		private TextView Nameline2 = null;
		private ImageView serviceIcon = null;
		private View row = null;

		InterCompanyCatalogWrapper(View row) {

			this.row = row;
		}

		void populateFrom(ServiceCategoryDTOs serviceCategoryDTOs) {

			Name = (TextView) row.findViewById(R.id.textView_catalog_name);
			Nameline2 = (TextView) row.findViewById(R.id.textView_catalog_name_Line2);
			Name.setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());
			Nameline2.setTextColor(LanguageAndThemeHelper.getCurrentHeaderColor());
			// Hidden by default and shown only when the name splits into exactly two parts.
			Nameline2.setVisibility(View.GONE);
			serviceIcon = (ImageView) row.findViewById(R.id.ServiceIcon);
			String fullName = serviceCategoryDTOs.getName();
			// A new ImageLoader is created for each row that is filled.
			ImageLoader imageLoader = new ImageLoader(Catalog.this);
			imageLoader.DisplayImage(serviceCategoryDTOs.getFullImagePath(),serviceIcon);
			// A CR or LF in the name starts a new part. Only the first two parts are shown.
			String[] descriptionStyle = fullName.split("[\r\n]");
			String fristLine = "";
			String secondLine = "";
			for (int i = 0; i < descriptionStyle.length; i++) {
				if (i == 0) {
					fristLine = descriptionStyle[0];
					if (descriptionStyle.length == 1) {
						Name.setMaxLines(1);

					}
				} else if (i == 1) {
					secondLine = descriptionStyle[1];
					if (descriptionStyle.length == 2) {
						Nameline2.setMaxLines(1);
						Nameline2.setVisibility(View.VISIBLE);
					}

				}
			}
			// split drops trailing empty strings, so the array is empty only when the name holds
			// nothing but CR and LF characters; an empty name gives one empty part.
			if (descriptionStyle.length == 0) {
				Name.setText(fullName);
				Nameline2.setVisibility(View.GONE);

			} else{
				Name.setText(fristLine);
				Nameline2.setText(secondLine);
			}
		}

		/**
		 * Finds the title view lazily when populateFrom has not yet run.
		 */
		TextView getName() {
			if (Name == null) {
				Name = (TextView) row.findViewById(R.id.textView_catalog_name);
			}
			return (Name);
		}

	}

	@Override
	public void onBackPressed(){

		finish();
	}

	@Override
	protected void onResume(){
		super.onResume();
		SharedObjects.FROM_CATALOG = false;
		SharedObjects.FROM_ACTION = false;
		SharedObjects.FROM_INTERCOMPANY = true;
	}

	// start Class to refresh an Catalog
	public void showProgressBarToRefreshCatalog() {
		// Both tasks report to this counter, so it must be reset before they start.
		methodsCounter = 0;
		refreshCatalogStatus = true;
		// From Honeycomb on, execute runs tasks one after another, so the thread pool executor is
		// used to let both fetches run at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new Async(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			new Async(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		} else {
			new Async(1).execute();
			new Async(2).execute();
		}
	}

	class Async extends AsyncTask<Void, Integer, Long> {

		/**
		 * Selects the fetch: 1 caches the compose data and 2 caches the folio that the handler
		 * later parses.
		 */
		int anyMethod = 0;

		Async(int mthod) {
			this.anyMethod = mthod;

		}

		@Override
		protected Long doInBackground(Void... params) {
			if (anyMethod == 1) {
				try {
					// The first argument false requests the compose data; true in the second task
					// requests the folio.
					String interCompanyCompose = getCatalog.getAllCatalog(
							false, 0, "", 0, serviceDTOs.getID(),
							SharedObjects.CURRENT_USERS_OBJECTS, "", "",
							SharedObjects.FROM_NOTIFICATION);

					SharedPreferenceData.setInterCompanyCompose(Catalog.this,interCompanyCompose);
				} catch (Exception e) {
					e.printStackTrace();
					// A failure leaves the previous cached value in place and only clears the
					// status flag.
					refreshCatalogStatus = false;
				}
			}

			if (anyMethod == 2) {
				try {
					String interCompanyFolio =  getCatalog.getAllCatalog(
									true, 0, "", 0, serviceDTOs.getID(),
									SharedObjects.CURRENT_USERS_OBJECTS, "", "",
									SharedObjects.FROM_NOTIFICATION);

					SharedPreferenceData.setInterCompanyFolio(Catalog.this,interCompanyFolio);

				} catch (Exception e) {
					refreshCatalogStatus = false;
					e.printStackTrace();
				}
			}
			// The result is not used; onPostExecute relies only on the counter and the status
			// flag.
			return null;
		}

		protected void onPostExecute(Long result) {
			// Each task runs this once on the UI thread, so the count reaches 2 when both calls
			// have ended; a failure in either has cleared the status flag by then.
			methodsCounter++;
			if (methodsCounter == 2) {
				servicesStatus = refreshCatalogStatus;
				new GetDataTask().execute();
				refreshCatalogHandler.sendEmptyMessage(0);
			}

			super.onPostExecute(result);
		}

	}

	/**
	 * Created with the activity on the UI thread, so handleMessage runs there and may touch views.
	 */
	private Handler refreshCatalogHandler = new Handler() {
		public void handleMessage(Message msg) {
			new GetDataTask().execute();
			// With no connection only the connection toast shows, whatever the fetches returned.
			if (!SharedObjects.checkInternetConnection(Catalog.this)) {
				Toast.makeText(Catalog.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();
			} else {

				if (refreshCatalogStatus != true) {

					Toast.makeText(Catalog.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();

				} else {
					String folio = SharedPreferenceData.getInterCompanyFolio(Catalog.this);
					// A blank folio leaves the current list as it is.
					if(folio.trim().length()!=0){
						Gson gson = new Gson();
						Type listType = new TypeToken<GetInteractorServiceListAsJSONResult>(){}.getType();
						getInteractorServiceListAsJSONResult = gson.fromJson(folio, listType);
						isHideImages = getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getHideImages();
						// As in onCreate, a single category closes this screen and opens its sub
						// catalog.
						if (getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getServiceCategoryDTOs().size() == 1) {
							SendToSubCatalog(getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getServiceCategoryDTOs().get(0));
						} else {
							adapter = new InterCompanyCatalogAdapter(Catalog.this, R.layout.aaw_row_catalog, getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getServiceCategoryDTOs());
							listViewCatalog.setAdapter(adapter);
						}
					}
				}
			}
		}
	};
	// end Class

	private class GetDataTask extends
			AsyncTask<Void, Void, String[]> {


		/**
		 * Does no work; it exists so that onPostExecute ends the pull-to-refresh animation on the
		 * UI thread after the refresh completes.
		 */
		protected String[] doInBackground(Void... params) {

			return null;

		}

		@Override
		protected void onPostExecute(String[] result) {
			// Stops the refresh indicator that was started by the pull gesture.
			pullToRefreshView.onRefreshComplete();
			super.onPostExecute(result);
		}


	}
}
