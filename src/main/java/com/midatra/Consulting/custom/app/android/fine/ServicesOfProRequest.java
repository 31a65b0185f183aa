/*
 * Shows a flat list of services read from a JSON catalog cached in shared preferences, and opens
 * the next screen for whichever service the user taps. onCreate reads the IsRequestable,
 * sourceServiceStepID and stepID extras, then getAll picks the compose or folio cache based on
 * IsRequestable and deserializes it with Gson. ServicesAdapter flattens the catalog's categories,
 * subcategories and services into one list, and ServiceWrapper fills each row's name and icon. On
 * a tap, the listener writes step ids to default preferences and copies the tapped service's flags
 * into fields. sendToAssets, sendToItems or sendToAttributes then starts the matching activity
 * with the title and the service object.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midatra.newapp.object.catalog.GetInteractorServiceListAsJSONResult;
import com.midatra.newapp.object.catalog.ServiceCatalogDTO;
import com.midatra.newapp.object.catalog.ServiceCategoryDTOs;
import com.midatra.newapp.object.catalog.ServiceDTOs;
import com.midatra.newapp.object.catalog.ServiceSubCategoryDTOs;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;
import com.midatra.utils.SharedPreferenceData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServicesOfProRequest extends Activity implements OnClickListener
{

	ListView									requestDetailsListView	= null;
	ServicesAdapter								adapter					= null;
	String										title					= "";
	ImageView									BTN_Up					= null;
	TextView									TV_Title				= null;
	TextView									noRecordFound			= null;
	/**
	 * Copied from the tapped service by onListClick and read right away to choose the next screen.
	 */
	boolean										hasAssets				= false;
	boolean										hasItemss				= false;
	boolean										IsItemsFirst			= false;
	/**
	 * Name of the tapped service, sent as the "Title" extra by each send method.
	 */
	String										Title					= "";
	int											serviceIDActual			= 0;
	/**
	 * Extra from the launching intent; 1 makes getAll read the compose cache, any other value the
	 * folio cache.
	 */
	int											IsRequestable			= 0;
	/**
	 * This and stepID arrive as extras and are written to default preferences on each tap.
	 */
	int											sourceServiceStepID		= 0;
	int											stepID					= 0;
	int											getOrient				= 0;
	ImageView									Background_ImagView		= null;
	ImageLoader									imageLoader;
	/**
	 * Service last tapped; the send methods put it in the intent as "serviceDTOs", so it must be
	 * set before any of them runs.
	 */
	ServiceDTOs									serviceDTOs;

	private OnItemClickListener					onListClick				=
																				new OnItemClickListener()
																				{
																					@Override
																					public void onItemClick(
																							AdapterView<?> parent,
																							View myView, int position,
																							long mylng)
																					{
																						// The position indexes the adapter's flattened list,
																						// so it maps straight to one service.
																						serviceDTOs = adapter
																								.getItem(position);
																						title = serviceDTOs.getName();
																						// Resets the stored asset and item ids to 0 and
																						// stores this screen's step ids; each commit writes
																						// synchronously before the next screen starts.
																						PreferenceManager.getDefaultSharedPreferences(
																								ServicesOfProRequest.this)
																								.edit()
																								.putInt(
																										"AssetsIdFromPref",
																										0)
																								.commit();
																						PreferenceManager.getDefaultSharedPreferences(
																								ServicesOfProRequest.this)
																								.edit()
																								.putInt(
																										"ItemsIdFromPref",
																										0)
																								.commit();
																						PreferenceManager.getDefaultSharedPreferences(
																								ServicesOfProRequest.this)
																								.edit()
																								.putInt(
																										"SourceServiceStepID",
																										sourceServiceStepID)
																								.commit();
																						PreferenceManager.getDefaultSharedPreferences(
																								ServicesOfProRequest.this)
																								.edit()
																								.putInt("StepID",
																										stepID)
																								.commit();

																						// Takes the category id of the tapped service.
																						serviceIDActual =
																								serviceDTOs
																										.getServiceCategoryID();
																						IsItemsFirst =
																								serviceDTOs
																										.isItemsFirst();
																						Title =
																								serviceDTOs.getName();
																						hasAssets =
																								serviceDTOs
																										.isHasAssets();
																						hasItemss =
																								serviceDTOs
																										.isHasItems();

																						// The order of checks depends on IsItemsFirst, and a
																						// service with neither assets nor items goes to
																						// attributes. For example, with hasAssets and
																						// hasItems both true, a false IsItemsFirst opens
																						// assets and a true one opens items.
																						if (IsItemsFirst == false)
																						{
																							if (hasAssets == true)// if true go to assets
																								sendToAssets();
																							else if (hasItemss == true)// no assets but there are items
								sendToItems();
																							else
																							// no assets and no items
								sendToAttributes();
																						}
																						else
																						{
																							if (hasItemss == true)// if true go to items
								sendToItems();
																							else if (hasAssets == true)// no items but there are assets
								    sendToAssets();
																							else
																						      // no items and no assets
								sendToAttributes();
																						}

																					}
																				};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard hidden on this list screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		this.setContentView(R.layout.request_details);
		Bundle extras = getIntent().getExtras();
		// Missing keys default to 0.
		IsRequestable = extras.getInt("IsRequestable", 0);
		sourceServiceStepID = extras.getInt("sourceServiceStepID", 0);
		stepID = extras.getInt("stepID", 0);

		// Must run before the title is set, because it looks up TV_Title.
		initialComponentDec();
		TV_Title.setText(LanguageAndThemeHelper.getValue("NewRequest"));

		requestDetailsListView = (ListView) findViewById(R.id.listView_request_Details);
		// May return null when the cached JSON is blank; the adapter then gets a null catalog and
		// shows no rows.
		GetInteractorServiceListAsJSONResult getInteractorServiceListAsJSONResult = getAll(IsRequestable);
		adapter =
				new ServicesAdapter(this, R.layout.list_item_icon_text, getInteractorServiceListAsJSONResult == null
						? null : getInteractorServiceListAsJSONResult.getServiceCatalogDTO());
		requestDetailsListView.setAdapter(adapter);
		requestDetailsListView.setOnItemClickListener(onListClick);

		// Counts the adapter's flattened services, so the empty message shows when no subcategory
		// holds any service.
		if (requestDetailsListView.getCount() == 0)
		{
			noRecordFound.setVisibility(View.VISIBLE);
			noRecordFound.setText(LanguageAndThemeHelper.getValue("NoRecords"));
		}
		else
		{
			noRecordFound.setVisibility(View.GONE);
			noRecordFound.setText("");
		}

	}

	/**
	 * Binds the views, routes up-button and title clicks to onClick, creates the image loader the
	 * rows need, and sets the background for the current orientation.
	 */
	public void initialComponentDec()
	{
		Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
		BTN_Up = (ImageView) findViewById(R.id.Up);
		TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);
		noRecordFound = (TextView) findViewById(R.id.noRecordFound);

		BTN_Up.setOnClickListener(this);
		TV_Title.setOnClickListener(this);

		imageLoader = new ImageLoader(this);

		getOrient = getResources().getConfiguration().orientation;

		SharedObjects.setBackgroundImage(this, getOrient, Background_ImagView);

	}

	@Override
	public void onClick(View v)
	{
		// Only the up button finishes; title clicks reach here but match no case.
		switch (v.getId())
		{
			case R.id.Up: {
				finish();
				break;
			}

		}

	}

	@Override
	public void onBackPressed()
	{
		finish();
		return;
	}

	/**
	 * Flattens the catalog at construction in category, then subcategory, then service order;
	 * later changes to the catalog are not seen.
	 */
	public class ServicesAdapter extends BaseAdapter
	{
		Context						context;
		int							itemLayOut;
		ServiceCatalogDTO			serviceCatalogDTO;
		/**
		 * Starts empty, so a null catalog gives a count of 0.
		 */
		List<ServiceDTOs>			services	= new ArrayList<ServiceDTOs>();

		public ServicesAdapter(Context context, int itemLayOut, ServiceCatalogDTO serviceCatalogDTO)
		{
			this.context = context;
			this.serviceCatalogDTO = serviceCatalogDTO;
			this.itemLayOut = itemLayOut;
			if (serviceCatalogDTO != null)
				for (ServiceCategoryDTOs serviceCategoryDTOs : serviceCatalogDTO.getServiceCategoryDTOs())
					for (ServiceSubCategoryDTOs serviceSubCategoryDTOs : serviceCategoryDTOs.getServiceSubCategoryDTOs())
						for (ServiceDTOs serviceDTOs : serviceSubCategoryDTOs.getServiceDTOs())
							services.add(serviceDTOs);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			ServiceDTOs serviceDTOs = services.get(position);

			LayoutInflater inflater =
					(LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(itemLayOut, null);
			ServiceWrapper wrapper = new ServiceWrapper(convertView);
			convertView.setTag(wrapper);
			// Passes the whole catalog so the row can read its hide-icons flag.
			wrapper.populateFrom(serviceCatalogDTO, serviceDTOs);

			return convertView;
		}

		@Override
		public int getCount()
		{
			return services.size();
		}

		@Override
		public ServiceDTOs getItem(int position)
		{
			return services.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Every row reports id 0; onListClick picks the service by position, not by id.
			return 0;
		}

	}

	/**
	 * Holds one row and looks up its name and icon views once, on first use.
	 */
	class ServiceWrapper
	{
		private View		row;
		private TextView	serviceName	= null;
		private ImageView	imageView	= null;

		ServiceWrapper(View row)
		{
			this.row = row;
		}

		void populateFrom(ServiceCatalogDTO serviceCatalogDTO, ServiceDTOs serviceDTOs)
		{

			getServiceName().setText(serviceDTOs.getName());
			getServiceName().setTextColor(LanguageAndThemeHelper.getCurrentThemeTextColor());

			String imagePath = serviceDTOs.getFullImagePath();
			boolean isHideIcon = serviceCatalogDTO.getHideIcons();

			// The icon is hidden when the catalog hides icons or the path is null or blank; for
			// example, a path of "  " trims to length 0. Otherwise the loader draws the image into
			// the row's icon.
			if (isHideIcon || imagePath == null || imagePath.equalsIgnoreCase(null)
					|| imagePath.trim().length() == 0)
			{
				getImageView().setBackgroundDrawable(null);
				getImageView().setVisibility(View.GONE);
			}
			else
				imageLoader.DisplayImageNoDefault(imagePath, getImageView());

		}

		TextView getServiceName()
		{
			if (serviceName == null)
				serviceName = (TextView) row.findViewById(R.id.textValue);
			return serviceName;
		}

		ImageView getImageView()
		{
			if (imageView == null)
				imageView = (ImageView) row.findViewById(R.id.icon);
			return imageView;
		}

	}

	/**
	 * The branch tests the field this.IsRequestable, which onCreate sets from the same extra it
	 * passes in. A blank cache returns null before parsing; otherwise the Gson result is returned.
	 */
	GetInteractorServiceListAsJSONResult getAll(int IsRequestable)
	{
		GetInteractorServiceListAsJSONResult getInteractorServiceListAsJSONResult = null;
		String jsonString = null;
		if (this.IsRequestable == 1)
		{
			jsonString = SharedPreferenceData.getInterActionCompose(this);
			if (jsonString.trim().length() == 0)
				return getInteractorServiceListAsJSONResult;
			else
			{
				Gson gson = new Gson();

				// The anonymous TypeToken subclass captures the target type for Gson.
				Type listType = new TypeToken<GetInteractorServiceListAsJSONResult>()
				{	
				}.getType();
				getInteractorServiceListAsJSONResult = gson.fromJson(jsonString, listType);
			}

		}
		else
		{
			jsonString = SharedPreferenceData.getInterActionFolio(this);
			if (jsonString.trim().length() == 0)
				return getInteractorServiceListAsJSONResult;
			else
			{
				Gson gson = new Gson();

				Type listType = new TypeToken<GetInteractorServiceListAsJSONResult>()
				{
				}.getType();
				getInteractorServiceListAsJSONResult = gson.fromJson(jsonString, listType);

			}

		}

		return getInteractorServiceListAsJSONResult;
	}

	/**
	 * All three send methods start their target with the same bundle: "Title" and the serializable
	 * serviceDTOs. This activity stays on the back stack, so returning shows the list again.
	 */
	public void sendToAssets()
	{
		Intent intent = new Intent(this, ExpandableBaseAdapterAssetsPreview.class);
		Bundle bundle = new Bundle();
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", serviceDTOs);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	public void sendToItems()
	{
		Intent intent = new Intent(this, ExpandableBaseAdapterItemsPreview.class);
		Bundle bundle = new Bundle();
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", serviceDTOs);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	public void sendToAttributes()
	{
		Intent intent = new Intent(this, Attributes.class);
		Bundle bundle = new Bundle();
		bundle.putString("Title", Title);
		bundle.putSerializable("serviceDTOs", serviceDTOs);
		intent.putExtras(bundle);
		startActivity(intent);

	}

}
