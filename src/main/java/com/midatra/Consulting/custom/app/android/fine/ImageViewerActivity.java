/*
 * Shows one full-size image from the URL passed in the IMG_URL intent extra, loaded by ImageLoader
 * into a zoomable view.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

public class ImageViewerActivity extends Activity {	
	ZoomAbleImageView largeImage=null;
	ImageLoader imageLoader;
	String largeImageURL="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_viewer_activity);

		// getExtras returns null when the intent has no extras, so opening this screen without
		// IMG_URL extras throws here.
		largeImageURL = getIntent().getExtras().getString("IMG_URL");
		imageLoader = new ImageLoader(this);

		initializeComponent();
	}
	
   
	private void initializeComponent() {

		largeImage=(ZoomAbleImageView)findViewById(R.id.LargeImage);
		imageLoader.DisplayImage(largeImageURL, largeImage);
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
       
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	return super.onOptionsItemSelected(item);
    }
}
