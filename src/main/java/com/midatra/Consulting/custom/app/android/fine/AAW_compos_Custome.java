/*
 * Shows a list of service categories read from a JSON string stored in shared preferences, and
 * opens a sub-catalog screen for the tapped category. onCreate sets up the views through
 * initialComponent, parses the stored JSON with Gson, and hands the category list to
 * ComposeAdapter, which fills each row through ComposeWrapper. The parsed catalog's hide-images
 * flag is kept in a field and passed along with every click. The background image is set for the
 * current orientation at start and again on each configuration change.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.catalog.GetInteractorServiceListAsJSONResult;
import com.midatra.newapp.object.catalog.ServiceCategoryDTOs;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.lang.reflect.Type;
import java.util.List;

public class AAW_compos_Custome extends Activity {

	ImageLoader imageLoader = null;
	TextView Title_TV = null;

	ComposeAdapter adapter = null;
	ListView composeListView = null;
	LinearLayout backBtn = null;
	int getOrient = 0;

	ImageView Background_ImagView = null;
	boolean isHideImages = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aaw_compos);

		initialComponent();

		// The connection check only shows a toast and the screen keeps loading, since the list
		// comes from stored preferences rather than the network.
		if (!SharedObjects.checkInternetConnection(AAW_compos_Custome.this)) {
			Toast.makeText(AAW_compos_Custome.this,
					R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
		}

		// imageLoader has to exist before the adapter is set, because ComposeWrapper uses it to
		// load row icons.
		imageLoader = new ImageLoader(AAW_compos_Custome.this);

		String Compose = SharedPreferenceData
				.getCompose(AAW_compos_Custome.this);

		// A stored value of "false", in any case, means no catalog is saved, so no adapter is set
		// and the list stays empty.
		if (!Compose.equalsIgnoreCase("false")) {
			Gson gson = new Gson();
			// The anonymous TypeToken subclass carries the target Type that Gson needs to build
			// the result object.
			Type listType = new TypeToken<GetInteractorServiceListAsJSONResult>() {
			}.getType();
			GetInteractorServiceListAsJSONResult getInteractorServiceListAsJSONResult = gson
					.fromJson(Compose, listType);

			// Kept in a field so the click listener can forward it to the sub-catalog screen.
			isHideImages = getInteractorServiceListAsJSONResult.getServiceCatalogDTO().getHideImages();
			
			adapter = new ComposeAdapter(
					AAW_compos_Custome.this,
					R.layout.aaw_row_folio,
					getInteractorServiceListAsJSONResult
							.getServiceCatalogDTO().getServiceCategoryDTOs());
			composeListView.setAdapter(adapter);
		}
		
		// Listeners are attached even when no adapter was set, but an empty list yields no item
		// clicks, so onListClick never reaches the null adapter.
		composeListView.setOnItemClickListener(onListClick);
		composeListView.setOnItemLongClickListener(onListLongClick);
	}

	@Override   
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The orientation is read from the resources rather than from newConfig, and the
		// background is redrawn to match it.
		getOrient = getResources().getConfiguration().orientation;

		SharedObjects.setBackgroundImage(AAW_compos_Custome.this,
				getOrient, Background_ImagView);
	}
	
	/**
	 * Must run after setContentView, because it looks up views in that layout, and before onCreate
	 * uses composeListView.
	 */
	public void initialComponent() {
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);

		getOrient = getResources().getConfiguration().orientation;

		SharedObjects.setBackgroundImage(AAW_compos_Custome.this,
				getOrient, Background_ImagView);

			Title_TV = (TextView) findViewById(R.id.Title);
			Title_TV.setText(LanguageAndThemeHelper
					.getValue("Compose"));

		composeListView = (ListView) findViewById(R.id.listView_folio);
		composeListView.setDividerHeight(0);

		backBtn = (LinearLayout) findViewById(R.id.action_item2);
		backBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) { 
						// The slide animation is set before finish so that it applies to this
						// screen's exit.
						overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
						finish();
					}
				});
	}
	

	@Override
	// Back
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed has already started closing the activity; this sets the same
		// slide-out animation the back button uses.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}
	
	/**
	 * Holds one inflated row and fills its labels and icon from a single category.
	 */
	class ComposeWrapper { 

		private View row = null;
		private TextView Name, Nameline2;
		private ImageView serviceIcon;

		ComposeWrapper(View row) {
			this.row = row;
		}

		void populateFrom(ServiceCategoryDTOs serviceCategoryDTOs) {
			Name = (TextView) row.findViewById(R.id.labelFolio);
			Nameline2 = (TextView) row.findViewById(R.id.labelFolioLine2);
			
			// The user's theme text color is applied first, so the colors read just below reflect
			// it.
			LanguageAndThemeHelper.setThemeTextValue(SharedObjects.USER_PROPERTY_OBJECT.ThemeTextColor);
			
			Name.setTextColor(LanguageAndThemeHelper
					.getCurrentThemeTextColor());
			Nameline2.setTextColor(LanguageAndThemeHelper
					.getCurrentHeaderColor());
			Nameline2.setVisibility(View.GONE);
			
			serviceIcon = (ImageView) row.findViewById(R.id.ServiceIcon);

			String fullName = serviceCategoryDTOs.getName();
			String imagePath = serviceCategoryDTOs.getFullImagePath();

			// INVISIBLE rather than GONE keeps the icon's space, so rows without images keep the
			// same layout.
			if (imagePath == null || imagePath.equalsIgnoreCase("") || imagePath.length() == 0) {
				serviceIcon.setVisibility(View.INVISIBLE);
			}

			else {
					imageLoader.DisplayImageNoDefault(imagePath, serviceIcon);
			}

			// The name may hold a second line after a line break
			String[] descriptionStyle = fullName.split("[\r\n]");
			// For example, "Cat\nSub" splits into two parts: the first label gets "Cat" and the
			// second label is shown with "Sub". "Cat" alone gives one part, and the first label
			// may then wrap to two lines. "Cat\r\nSub" splits into three parts with an empty
			// middle one, so the second label gets "" and stays hidden.
			String line1 = "";
			String line2 = "";

			for (int i = 0; i < descriptionStyle.length; i++) {

				if (i == 0) {
					line1 = descriptionStyle[0];
					if (descriptionStyle.length == 1) {
						Name.setMaxLines(2);
					}
				} else if (i == 1) {
					line2 = descriptionStyle[1];
					if (descriptionStyle.length == 2) {
						Nameline2.setMaxLines(1);
						Nameline2.setVisibility(View.VISIBLE);
					}
				}

			}

			// The split gives an empty array only when the name holds nothing but line breaks,
			// such as "\n". In that case the raw name is shown.
			if (descriptionStyle.length == 0) {
				Name.setText(fullName);
				Nameline2.setVisibility(View.GONE);
				
			} else {
				Name.setText(line1);
				Nameline2.setText(line2);

			}

		}
	}

	/**
	 * Adapter over the category list that builds each row from itemLayOut.
	 */
	public class ComposeAdapter extends ArrayAdapter<ServiceCategoryDTOs> {

		Context context;
		int itemLayOut;
		List<ServiceCategoryDTOs> serviceCategoryDTOsList;
		String ServiceCategoryDTOsName;

		public ComposeAdapter(Context context, int textViewResourceId,
				List<ServiceCategoryDTOs> objects) {
			super(context, textViewResourceId, objects);
			this.context = context;
			serviceCategoryDTOsList = objects;
			itemLayOut = textViewResourceId;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ServiceCategoryDTOs serviceCategoryDTOs = serviceCategoryDTOsList
					.get(position);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and convertView is ignored, which is why the
			// ViewHolder lint warning is suppressed. The tag is set but never read back.
			View row = inflater.inflate(itemLayOut, null);
			ComposeWrapper wrapper = new ComposeWrapper(row);
			row.setTag(wrapper);
			wrapper.populateFrom(serviceCategoryDTOs);

			return row;
		}

		/**
		 * Counts the same list that was passed to super, so it matches what getItem returns.
		 */
		public int getCount() {
			return serviceCategoryDTOsList.size();
		}

		public ServiceCategoryDTOs getItem(int position) {
			return super.getItem(position);
		}
	}

	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			ServiceCategoryDTOs serviceCategoryDTOs = adapter.getItem(position);

			Intent intentToLunchSubCatalog = new Intent(
					AAW_compos_Custome.this, ServiceSubCatalog.class);

			// The category travels as a Serializable extra, alongside fixed flags: requestable is
			// true and inter-company is false.
			Bundle bundleSub = new Bundle();
			bundleSub.putBoolean("isRequestable", true);
			bundleSub.putBoolean("isInterCompany", false);
			bundleSub.putBoolean("isHideImages", isHideImages);
			bundleSub.putSerializable("serviceCategoryDTOs",
					serviceCategoryDTOs);
			intentToLunchSubCatalog.putExtras(bundleSub);

			startActivity(intentToLunchSubCatalog);
		}

	};

	private AdapterView.OnItemLongClickListener onListLongClick = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> adapterView,
				View convertView, int position, long id) {
			// Returning false leaves the long press unconsumed, so it triggers no action here.
			return false;
		}
	};

}
