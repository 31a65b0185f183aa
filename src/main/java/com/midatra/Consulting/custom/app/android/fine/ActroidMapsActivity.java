/*
 * Lets the user pick a point on a Google map and hands its reverse-geocoded place text and
 * coordinates to one destination chosen by the launching intent's extras. onCreate reads the
 * starting position and flags, then shows a preset marker or centres on the device's last known
 * location. It also installs two listeners: a long press geocodes the pressed point and leaves one
 * titled marker there, and a tap on a marker's info window passes that marker's position to
 * doLogic when edit mode is on. doLogic geocodes again, fills the shared place fields, writes to
 * exactly one target picked by the first flag that is set, and closes the activity.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ActroidMapsActivity extends FragmentActivity implements View.OnClickListener
{
	private GoogleMap map;
	/**
	 * Starts as hybrid; the options menu replaces it, and onOptionsItemSelected reapplies it to
	 * the map.
	 */
	private int mapType = GoogleMap.MAP_TYPE_HYBRID;

	/**
	 * Overwritten in onCreate from the "isEditMode" extra; when false, info window taps do
	 * nothing, so the map only views and picks.
	 */
	boolean isEditMode = true;
	
	EditText location_EDT_TXT = null;
	SQLiteDatabase db = null;
	
	double latitude;
	double longitude;
	/**
	 * Starting coordinates from the extras; a 0.0 in either one means there is no preset position.
	 */
	double latitu = 0.0;
	double longitu = 0.0;
	
	/**
	 * Row _id used by the database updates in doLogic; Bundle.getInt gives 0 when the extra is
	 * absent.
	 */
	int AttID_PK;
	boolean isAsRequester;
	ImageView mCurrentPointer = null;
	
	Parcelable parcelable = null;

	InputMethodManager mgr = null;
	
	/**
	 * Destination flags tested by doLogic in this order; the first true one wins, and with none
	 * set the Attributes table is updated.
	 */
	boolean isAttributesOfProvider = false;
	boolean isUserProfile = false;
	boolean isAsAddress = false;
	boolean isAutoAddressAdd = false;
	int AddressIDPK = 0;
	ProgressBar progressBar = null;
	
	LocationListener listener;
	
	/**
	 * Filled by each geocoding pass and read by doLogic; the "" + prefix turns a missing part into
	 * the text "null", which is why later checks reject "null".
	 */
	String cityName="";
	String addressOne="";
	String countryCode="";
	String adminState="";
	String postalCode="";
	
	/**
	 * Place text joined with underscores; it becomes the marker title and the value stored by
	 * doLogic.
	 */
	String locationCompination="";
	
	/**
	 * In the auto-address branch, true sends the result to the shipping fields of MyCart and false
	 * to the billing fields.
	 */
	boolean isShibbing = false;
	
	@Override	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);  
	    setContentView(R.layout.map_view);
	    
	    Bundle bundle = getIntent().getExtras();
	    // Missing coordinates default to 0, which the checks below treat as no preset.
	    latitu          = bundle.getDouble("lati", 0);
		longitu         = bundle.getDouble("long",0);
		
		AttID_PK 	   = bundle.getInt("AttID_PK");
	    isAsRequester = bundle.getBoolean("isAsRequester",true);
	    isAttributesOfProvider		= bundle.getBoolean("isAttributesOfProvider",false);
	    isUserProfile      			= bundle.getBoolean("isUserProfile",false);	 	    
	    isAsAddress      			= bundle.getBoolean("isAsAddress",false);	 	    
	    isAutoAddressAdd      		= bundle.getBoolean("isAutoAddressAdd",false);	 	    
	    isShibbing	      			= bundle.getBoolean("isShibbing",false);
	    AddressIDPK					= bundle.getInt("AddressIDPK",-1);
	    
	    
	    isEditMode					= bundle.getBoolean("isEditMode", true);
	    
	    
	    if(savedInstanceState!=null)
	    	parcelable = savedInstanceState.getParcelable("yourObject");
	    
		   // Shared database handle; this activity neither opens nor closes it.
		   db = SharedContent.db;

		   	SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		    map = mapFragment.getMap();
		    map.setMapType(mapType);
		    
		    map.getUiSettings().setCompassEnabled(true);
		    map.getUiSettings().setZoomControlsEnabled(true);
		    map.getUiSettings().setMyLocationButtonEnabled(true);
		    map.getUiSettings().setTiltGesturesEnabled(true);
		    map.getUiSettings().setZoomGesturesEnabled(true);
		    map.getUiSettings().setAllGesturesEnabled(true);
		    
		    map.setMyLocationEnabled(true);
			
			// Either value of isAsRequester leads to the same steps: a preset position gets an
			// azure marker, otherwise the camera moves to the last known location.
			if(!isAsRequester)
			{
				// Example: lati 0.0 with long 12.5 fails this test, so the map centres on the
				// device instead of the preset.
				if(latitu != 0.0 && longitu != 0.0)
				{
					db_mark =  new LatLng(latitu, longitu);
					map.addMarker(new MarkerOptions().position(db_mark).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE	)));
					// The camera jumps to the point at zoom 17, then a 2000 ms animation to zoom
					// 17 runs with no completion callback.
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(db_mark, 17));
			        map.animateCamera(CameraUpdateFactory.zoomTo(17), 2000, null);
				}
				else
					getCurrentLocation();
			}
			else
			{
				if(latitu != 0.0 && longitu != 0.0)
				{
					db_mark =  new LatLng(latitu, longitu);
					map.addMarker(new MarkerOptions().position(db_mark).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE	)));
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(db_mark, 17));
					map.animateCamera(CameraUpdateFactory.zoomTo(17), 2000, null);
				}
				else
					getCurrentLocation();
			}
			
        map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() 
        {
			@Override
			public void onMapLongClick(LatLng latLng) 																								
			{
				// Place names come back in the device's default locale.
				Geocoder gcd = new Geocoder(ActroidMapsActivity.this,Locale.getDefault());
				List<Address> addresses=null;
				String address="";
				String country="";
				
				try {
					// At most one result is asked for, so only index 0 is read below.
					addresses = gcd.getFromLocation(latLng.latitude,latLng.longitude, 1);
					// An empty result list throws on get(0); the catch blanks only address and
					// country, so the other place fields keep the values from the previous lookup.
					try{
						address = addresses.get(0).getFeatureName();
						country = addresses.get(0).getCountryName();
						adminState = "" +addresses.get(0).getAdminArea();
						cityName = "" +addresses.get(0).getLocality();
						countryCode = "" +addresses.get(0).getCountryCode();
						addressOne = "" +addresses.get(0).getAddressLine(0);
						// Unlike the fields above, postalCode has no "" prefix and can stay null,
						// which isEmptyOrNull later handles.
						postalCode = addresses.get(0).getPostalCode();
						
						
					}
					catch(Exception e)
					{
						address="";
						country="";
					}
				} catch (IOException e) {
					// On a lookup failure the inner block is skipped, so address and country stay
					// "" and the place text falls back to any earlier state name.
					e.printStackTrace();
				}
				
				// The text is built anew from the usable parts, so a point with no feature name
				// gets no text of an earlier one. Example: "12", "Bavaria" and "Germany" give
				// "12_Bavaria_Germany"; no feature name gives "Bavaria_Germany".
				locationCompination = "";
				if(!"null".equals(address) && address != (null) && address.trim().length() != 0)
				locationCompination = address + "_";
				
				if(!"null".equals(adminState) && adminState != (null) && adminState.trim().length() != 0)
				locationCompination = locationCompination + adminState + "_" ;
				
				if(!"null".equals(country) && country != (null) && country.trim().length() != 0)
				locationCompination = locationCompination + country;
				
				final MarkerOptions markerOpt = new MarkerOptions();
                markerOpt.position(latLng);
                markerOpt.title(locationCompination);
                
                
                // Clearing first removes every marker, including the preset one, so only the
                // latest pick is on the map.
                map.clear();
                map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                map.addMarker(markerOpt);
			}});

        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
        {
			@Override
			public void onInfoWindowClick(Marker marker)
			{
				LatLng position = marker.getPosition();
				double latitude = position.latitude;
				double longitude = position.longitude;
				// The position comes from the tapped marker, so doLogic geocodes the same point
				// again rather than reusing the long-press results.
				if(isEditMode)
					doLogic(latitude, longitude);
			}});
	}  
	
	/**
	 * Only moves the camera and places no marker; with no enabled provider or no cached fix, the
	 * map keeps its default view.
	 */
	public void getCurrentLocation()
	{
		  // Get the location manager
		  LocationManager locationMngr = (LocationManager) getSystemService("location");  
		  // Get the criteria you'd like to use with the location 
		  Criteria criteria = new Criteria();    
		  // Get the name of the best location provider
		  String provider = locationMngr.getBestProvider(criteria, true);
		  if(provider == null)
			  return;
		  // Get current location    
		  Location location = locationMngr.getLastKnownLocation(provider);    
		  // getLastKnownLocation only returns a cached fix and does not wait for a new one, so it
		  // can be null here.
		  if(location!=null){    
		    // Get latitude     
		    double latitude = location.getLatitude();         
		    // Get longitude     
		    double longitude = location.getLongitude();
		    final LatLng db_marks = new LatLng(latitude, longitude);
		    map.moveCamera(CameraUpdateFactory.newLatLng(db_marks));
		    // Zoom in, animating the camera.
		    map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
		  }
	}
	
	/**
	 * Static, so its value is shared by all instances of this activity and survives past this one.
	 */
	static LatLng db_mark  = null;
	@Override
	public void onClick(View v) {
	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item IDs 0 to 3 match the cases in onOptionsItemSelected; labels are looked up through
		// LanguageAndThemeHelper.
		menu.add(0,0,0,LanguageAndThemeHelper.getValue("Normal"));
		menu.add(0,1,0,LanguageAndThemeHelper.getValue("Satellite"));
		menu.add(0,2,0,LanguageAndThemeHelper.getValue("Terrain"));
		menu.add(0,3,0,LanguageAndThemeHelper.getValue("Hybrid"));
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// An unknown ID leaves mapType unchanged, and the current type is simply set again.
		switch(item.getItemId())
		{
		case 0: mapType = GoogleMap.MAP_TYPE_NORMAL;
				break;
		case 1: mapType = GoogleMap.MAP_TYPE_SATELLITE;
				break;
		case 2: mapType = GoogleMap.MAP_TYPE_TERRAIN;
				break;
		case 3: mapType = GoogleMap.MAP_TYPE_HYBRID;
				break;
	
		}

		map.setMapType(mapType);
		return true;
	}
	//Returns true when the value is neither null, blank nor "null"
	public boolean isEmptyOrNull(String strMsg)
	{
		// Examples: null, "  " and "null" give false; "0" and "Paris" give true.
		return strMsg != null && strMsg.trim().length() != 0 && !strMsg.equals("null");
	}
	 /**
	  * Runs only after a connectivity check: it reverse-geocodes the point, builds the place text
	  * the same way as the long-press handler, stores it for the target selected by the flags, and
	  * closes the activity.
	  */
	 public void doLogic(double latitude,double longitude)
	    {
		if (!SharedObjects.checkInternetConnection(ActroidMapsActivity.this)) 
		{
			// When offline, only a toast is shown and the activity stays open, so the user can
			// retry.
			Toast.makeText(this, LanguageAndThemeHelper.getValue("ConnectioMSG"), Toast.LENGTH_SHORT).show();
		}
		else
		{
	    	    Geocoder geocoder = new Geocoder(ActroidMapsActivity.this, Locale.getDefault());
	    		String address="";
	    		String country="";
	    		List<Address> addresses=null;
	    		try {
					// If this throws, addresses stays null, so the get(0) below throws a
					// NullPointerException, which is caught and blanks address and country.
					addresses = geocoder.getFromLocation(latitude,longitude, 1);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
	    		try{
	    			address = addresses.get(0).getFeatureName();
					country = addresses.get(0).getCountryName();
					adminState = "" +addresses.get(0).getAdminArea();
					cityName = "" +addresses.get(0).getLocality();
					countryCode = "" +addresses.get(0).getCountryCode();
					addressOne = "" +addresses.get(0).getAddressLine(0);
					postalCode = addresses.get(0).getPostalCode();
	    		}
	    		catch(Exception e)
	    		{
	    			address=""; 
	    			country="";
	    		}
	        	
	        	locationCompination = "";
	        	if(!"null".equals(address) && address != (null) && address.trim().length() != 0)
	        		locationCompination = address + "_";
	        		
	        	if(!"null".equals(adminState) && adminState != (null) && adminState.trim().length() != 0)
	        		locationCompination = locationCompination + adminState + "_" ;
	        		
	        	if(!"null".equals(country) && country != (null) && country.trim().length() != 0)
	        		locationCompination = locationCompination + country;
	        	
	        	// Exactly one branch runs; the order gives the provider-attribute flag priority
	        	// over the user-profile, address and auto-address flags.
	        	if(isAttributesOfProvider)
	        	{
	        		ContentValues dataToInsert = new ContentValues();
			  		dataToInsert.put("Value"  , locationCompination);
			  		dataToInsert.put("AttributeValue"  , locationCompination);
			  		// Coordinates are stored as plain double text, for example "48.137,11.575".
			  		dataToInsert.put("ExtendedValue"  , latitude + "," + longitude);
								  
	   				// Updates only the RequestAttribute row whose _id equals AttID_PK; no matching
	   				// row means no change.
	   				db.update("RequestAttribute", dataToInsert  , "_id=?", new String[] {Long.toString(AttID_PK)});
	        	}
	        	else if(isUserProfile)
	        	{
	        		ContentValues dataToInsert = new ContentValues();
			  		dataToInsert.put("Value"  , locationCompination);
			  		dataToInsert.put("AttShowValue"  , locationCompination);
			  		dataToInsert.put("ExtendedValue"  , latitude + "," + longitude);
						  
			  		db.update("UserProfile", dataToInsert  , "_id=?", new String[] {Long.toString(AttID_PK)});
	        	}
	        	else if(isAsAddress)
	        	{
	        		// Values are handed over through setValue calls on a newly built
	        		// EditAddressModeActivity object, one key per field, and only parts that pass
	        		// isEmptyOrNull are set.
	        		EditAddressModeActivity obj = new EditAddressModeActivity();
	        		
	        		obj.setValue("LocationValue", locationCompination);
	        		obj.setValue("LocationExtendedValue", latitude + "," + longitude);
	        		
	        		if(isEmptyOrNull(cityName))
	        			obj.setValue("City", cityName);
	        		
	        		if(isEmptyOrNull(addressOne))
	        			obj.setValue("Street1", addressOne);
	        		
	        		if(isEmptyOrNull(countryCode))
					{
						// Looks up the country by the geocoder's country code; when several rows
						// match, the loop leaves the last row's name and ID set.
						Cursor countryList = db.rawQuery("SELECT * FROM  CountriesList WHERE CountryIsoCode1=?", new String[] {countryCode});
						if(countryList!=null)
						{
							while(countryList.moveToNext())
							{
								int countryID=0;
								String name = ""+countryList.getString(countryList.getColumnIndex("Name"));
								countryID=countryList.getInt(countryList.getColumnIndex("ID"));
								
								obj.setValue("countryName", ""+name);
								obj.setValue("CountryID", ""+countryID);
							}
							countryList.close();
						}
					}
	        		
	        		if(isEmptyOrNull(adminState))
	        			obj.setValue("State", adminState);
	        		
	        		if(isEmptyOrNull(postalCode))
	        			obj.setValue("PostalCode", postalCode);
	        		
	        	}
	        	else if(isAutoAddressAdd)
	        	{
	        		try{
	        			
	        			JSONObject addressAddMostemp = new JSONObject();
	        			addressAddMostemp.put("AddressID", "0");
	        			addressAddMostemp.put("Fax", "");
	        			addressAddMostemp.put("Phone", "");
	        			addressAddMostemp.put("State", "");
	        			addressAddMostemp.put("Street1", "");
	        			addressAddMostemp.put("Street2", "");
	        			addressAddMostemp.put("DTOState", "");
	        			
	        			if(isEmptyOrNull(postalCode))
	        				addressAddMostemp.put("PostalCode", postalCode);
	        			else
	        				addressAddMostemp.put("PostalCode", "");
	        			
	        			if(isEmptyOrNull(cityName))
	        				addressAddMostemp.put("City", cityName);
	        			else
	        				addressAddMostemp.put("City", "");
	        			
	        			if(isEmptyOrNull(adminState))
	        				addressAddMostemp.put("State", adminState);
	        			else
	        				addressAddMostemp.put("State", "");
	        			
	        			addressAddMostemp.put("LocationValue", locationCompination);
	        			addressAddMostemp.put("Name", locationCompination);
	        			
	        			addressAddMostemp.put("LocationExtendedValue", latitude + "," + longitude);
	        			
	        			String	countryNameEDT = "";
	        			int countryID = 0;
	        			
        				// With no usable code or no matching row, countryNameEDT stays "" and
        				// countryID stays 0.
        				if(isEmptyOrNull(countryCode))
        				{
        					Cursor countryList = db.rawQuery("SELECT * FROM  CountriesList WHERE CountryIsoCode1=?", new String[] {countryCode});
        					if(countryList!=null)
        					{
        						while(countryList.moveToNext())
        						{
        							countryNameEDT = ""+countryList.getString(countryList.getColumnIndex("Name"));
        							countryID=countryList.getInt(countryList.getColumnIndex("ID"));
        						}
        						countryList.close();
        					}
        				}
        				
        				// Builds a list of fourteen Key/Value objects describing the address;
        				// parts that could not be geocoded get "" as their value.
        				List<Object> jResultsCountry = new ArrayList<Object>();
        				
        				JSONObject countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "AddressID");
    	        		countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "City");
    	        		if(isEmptyOrNull(cityName))
    	        			countryObj1.put("Value", ""+cityName);
    	        		else
    	        			countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "CountryID");
    	        		// ""+countryID is never blank, so this check always passes; a missing
    	        		// country gives the Value "0".
    	        		if(isEmptyOrNull(""+countryID))
    	        			countryObj1.put("Value", ""+countryID);
    	        		else
    	        			countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        			

    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "CountryCode");
    	        		countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "CountryIsoCode1");
    	        		countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "CountryIsoCode2");
    	        		countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "CountryName");
    	        		if(isEmptyOrNull(countryNameEDT))
    	        			countryObj1.put("Value", ""+countryNameEDT);
    	        		else
    	        			countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "Fax");
    	        		countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "Name");
    	        		countryObj1.put("Value", locationCompination);
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "Phone");
    	        		countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "PostalCode");
    	        		if(isEmptyOrNull(postalCode))
    	        			countryObj1.put("Value", ""+postalCode);
    	        		else
    	        			countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "State");
    	        		if(isEmptyOrNull(adminState))
    	        			countryObj1.put("Value", ""+adminState);
    	        		else
    	        			countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "Street1");
    	        		countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
    	        		countryObj1 = new JSONObject();
    	        		countryObj1.put("Key", "Street2");
    	        		countryObj1.put("Value", "");
    	        		jResultsCountry.add(countryObj1);
    	        		
        				// ArrayList.toString prints each element's JSON text inside brackets
        				// separated by ", ", giving {"Dictionary":[{…}, {…}, …]}.
        				String JSONValues = "{\"Dictionary\":" + jResultsCountry + "}";
        				
	        			if(isShibbing)
	        			{
	        				MyCart.ShippingAddressEDT.setText(locationCompination);
		        			// The address ID is set to 0 together with the JSON text for the new
		        			// address.
		        			MyCart.shippingAddressID  =0 ;
		        			MyCart.shippingAddressJSON = JSONValues;
	        			}
	        			else
	        			{
	        				MyCart.BillingAddressEDT.setText(locationCompination);
		        			MyCart.billingAddressID = 0;
		        			MyCart.billingAddressJSON = JSONValues;
	        			}
	        		}
	        		catch(Exception e)
	        		{
	        			e.printStackTrace();
	        		}
	        	}
	        	else
	        	{
	        		// Fallback when no flag is set; it has the same columns as the provider branch
	        		// but updates the Attributes table.
	        		ContentValues dataToInsert = new ContentValues();
			  		dataToInsert.put("Value"  , locationCompination);
			  		dataToInsert.put("AttributeValue"  , locationCompination);
			  		dataToInsert.put("ExtendedValue"  , latitude + "," + longitude);
								  
	   				db.update("Attributes", dataToInsert  , "_id=?", new String[] {Long.toString(AttID_PK)});
	        	}
	        	
				// Reached after every branch once the connectivity check passes, including after a
				// caught exception, so the activity closes and returns to its caller.
				finish();
		}
	    }

}
