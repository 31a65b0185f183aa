package com.midatra.Consulting.custom.app.android.fine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Loads a screen's background picture from its URL, as ImageLoader does, and sets it as the
 * background of the view, so that it stretches over the whole view. The view keeps what it shows
 * until the picture has loaded.
 */
public class ImageLoaderBackGround extends ImageLoader {

	public ImageLoaderBackGround(Context context) {
		super(context);
	}

	/**
	 * getOrient is the orientation the caller picked the URL for (the portrait or the landscape
	 * picture); the picture fills the view either way.
	 */
	public void DisplayImage(String url, ImageView imageView, int getOrient) {
		displayImage(url, imageView, false);
	}

	@Override
	void show(ImageView imageView, Bitmap bitmap) {
		imageView.setBackgroundDrawable(new BitmapDrawable(imageView.getResources(), bitmap));
	}
}
