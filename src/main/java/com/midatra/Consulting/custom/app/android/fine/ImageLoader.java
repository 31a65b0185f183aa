package com.midatra.Consulting.custom.app.android.fine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads an image from its URL into an ImageView on a worker thread and shows it on the main thread.
 * Fetched images stay in a memory cache shared by every loader, so a URL already fetched on one
 * screen shows at once on the next. A failed fetch leaves the view as it was.
 */
public class ImageLoader {

	private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};

	/**
	 * The URL each view asked for last. A list row reused for another item shows only the image
	 * asked for it last, not one that was still loading for its former item.
	 */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Handler handler = new Handler(Looper.getMainLooper());
	Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Shows the default picture while the image loads.
	 */
	public void DisplayImage(String url, ImageView imageView) {
		displayImage(url, imageView, true);
	}

	/**
	 * Keeps whatever the view shows until the image has loaded.
	 */
	public void DisplayImageNoDefault(String url, ImageView imageView) {
		displayImage(url, imageView, false);
	}

	void displayImage(final String url, final ImageView imageView, boolean withDefault) {
		imageViews.put(imageView, url);
		Bitmap bitmap = (url == null) ? null : memoryCache.get(url);
		if (bitmap != null) {
			show(imageView, bitmap);
			return;
		}
		if (withDefault)
			imageView.setImageResource(android.R.drawable.ic_menu_gallery);
		// One thread for each image; it ends once the image is fetched or the fetch failed.
		new Thread() {

			@Override
			public void run() {
				if (isReused(url, imageView))
					return;
				final Bitmap loaded = getBitmap(url);
				if (loaded == null)
					return;
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (!isReused(url, imageView))
							show(imageView, loaded);
					}
				});
			}
		}.start();
	}

	/**
	 * Puts the loaded image on the view.
	 */
	void show(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	private boolean isReused(String url, ImageView imageView) {
		String asked = imageViews.get(imageView);
		return asked == null || !asked.equals(url);
	}

	/**
	 * Fetches and decodes the image; null when the URL is empty or wrong, the server fails or the
	 * data is not an image.
	 */
	private Bitmap getBitmap(String url) {
		if (url == null || url.length() == 0)
			return null;
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
			HttpResponse response = httpClient.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != 200)
				return null;
			byte[] data = EntityUtils.toByteArray(response.getEntity());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
