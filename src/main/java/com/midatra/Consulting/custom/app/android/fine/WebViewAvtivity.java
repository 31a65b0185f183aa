/*
 * Full-screen web view activity that shows one kind of content, chosen from the launching intent's
 * extras. onCreate tests the flags in a fixed order: an image file named by imageURL, a gallery
 * URL, the temp2.png image, an inline HTML string, a remote receipt page opened with a stored
 * login cookie, and otherwise the local Receipt.html. Images are wrapped in a small HTML page that
 * fits them to the screen. Back and the Up button share one exit rule: receipt-URL mode returns
 * RESULT_OK, return-to-home mode opens the home page, and any other mode just finishes.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

@SuppressLint("SetJavaScriptEnabled") public class WebViewAvtivity extends Activity implements View.OnClickListener
{
	WebView 	     webView;
	/**
	 * Local receipt page on external storage, shown when no other mode flag is set.
	 */
	File             Receipt             = new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/Receipt.html");
	/**
	 * Assigned in inetialComponentDec and read by the image-view mode.
	 */
	File             temp2			     = null;
		
	String imageURL="";
	boolean ifImageView=false;
	boolean isDynamicView=false;
	ImageView BTN_Up=null;
	TextView  textView_Title=null;
	
	String  titleOfPreviousService="";
	boolean isReturnToHomePage=false;
	String  HtmlContant="";
	boolean isHTML=false;
	boolean isFromGallery=false;
	
	boolean isURLRecipt=false;
	String ReciptURL="";
	/**
	 * Cookie read from the LoggedInCookie preference; null when nothing was stored.
	 */
	String CookieAsPre="";
	
	int isFromQR=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry extras; string extras it lacks come back as null.
		Bundle bundle=getIntent().getExtras();
		ifImageView=bundle.getBoolean("isImageView",false);
		isDynamicView=bundle.getBoolean("isDynamicView",false);
		isReturnToHomePage=bundle.getBoolean("isReturnToHome",false);
		isFromGallery=bundle.getBoolean("isFromGallery",false);
		imageURL=bundle.getString("imageURL");
		titleOfPreviousService=bundle.getString("Title");
		isHTML=bundle.getBoolean("isHtml",false);
		HtmlContant=bundle.getString("htmlContant");
		isURLRecipt=bundle.getBoolean("isURLRecipt",false);
		ReciptURL=bundle.getString("ReciptURL");
		isFromQR=bundle.getInt("isFromQR");
		
		setContentView(R.layout.web_view);
		// Must run before the branches below, since the image-view branch reads temp2, which this
		// assigns.
		inetialComponentDec();
		
		textView_Title.setText(titleOfPreviousService);
		// The order of these tests sets the priority: isDynamicView wins over every other flag,
		// then isFromGallery, then the image, HTML and receipt-URL flags in turn.
		if(isDynamicView)
		{
			File dynamicFile=new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/"+imageURL);
	        // Centres the image in a full-size table and locks the viewport to the device width,
	        // so the image starts fitted to the screen.
	        String data = "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width,height=device-height, initial-scale=1, maximum-scale=1' /><style type=\"text/css\">body, html{height: 100%;width: 100%;margin:0px;padding:0px;text-align:center;}</style></head><body><table style=\"height:100%;width:100%;border-collapse: collapse; border: 0px;border-spacing: 0px;\"><tr><td style=\"max-width:100%; max-height:100%;\"><img src=\"file:///"+dynamicFile.getAbsolutePath()+"\" alt=\" \"/></td></tr></table></body></html>";
	        // The base URL is empty; the image is referenced by an absolute file URL instead.
	        webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
			
		}
		else
		{
			if(isFromGallery)
			{
				ifImageView=false;
				webView.loadUrl(imageURL);
			}
			else if(ifImageView)//to view image and Zoom in/out
	        {
	        	 String data = "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width,height=device-height, initial-scale=1, maximum-scale=1' /><style type=\"text/css\">body, html{height: 100%;width: 100%;margin:0px;padding:0px;text-align:center;}</style></head><body><table style=\"height:100%;width:100%;border-collapse: collapse; border: 0px;border-spacing: 0px;\"><tr><td style=\"max-width:100%; max-height:100%;\"><img src=\"file:///"+temp2.getAbsolutePath()+"\" alt=\" \"/></td></tr></table></body></html>";
	            webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
	        }
	        else if(isHTML)
	        {
	        	 webView.loadDataWithBaseURL("",HtmlContant, "text/html", "UTF-8", "");
	        }
	        else if(isURLRecipt)
	        {
	        	 // Installs the stored cookie for the receipt URL before loading it, so the page
	        	 // is requested with the logged-in session.
	        	 CookieAsPre=PreferenceManager.getDefaultSharedPreferences(this).getString("LoggedInCookie", null);
	        	 CookieSyncManager.createInstance(WebViewAvtivity.this);
	        	 CookieSyncManager.getInstance().startSync();
	        	 CookieManager.getInstance().setAcceptCookie(true);
	             CookieManager.getInstance().setCookie(ReciptURL, CookieAsPre);	        	
	        	
	             webView.setWebViewClient(new WebViewClient() {
	                 @Override
	                 public boolean shouldOverrideUrlLoading(WebView view, String url) 
	                 {
	                	 // Links that stay on the receipt host get the same cookie before they
	                	 // load, and other hosts do not. Returning the default result lets the
	                	 // WebView load the URL itself.
	                	 if(isReceiptHost(url))
	                		 CookieManager.getInstance().setCookie(url, CookieAsPre);
	                     return super.shouldOverrideUrlLoading(view, url);
	                 }
	             });
	             webView.getSettings().setJavaScriptEnabled(true);
	        	 webView.loadUrl(ReciptURL);
	        }
			else//to view the Receipt
			{
				webView.loadUrl("file:///"+Receipt.getAbsolutePath());
			}
		}	

	}
	
	
	
	/**
	 * Compares only the host parts, ignoring letter case; scheme, port and path are not checked.
	 * It returns false when either URL is null or has no host, as with a relative link.
	 */
	private boolean isReceiptHost(String url)
	{
		if(url==null || ReciptURL==null)
			return false;
		String host=Uri.parse(url).getHost();
		String receiptHost=Uri.parse(ReciptURL).getHost();
		return host!=null && receiptHost!=null && host.equalsIgnoreCase(receiptHost);
	}
	
	public void inetialComponentDec()
	{
		// Image-view mode reads this fixed file name, so it must already be written there before
		// the activity starts.
		temp2   	     = new File(Environment.getExternalStorageDirectory()+File.separator+".IN4ActRoidFolders/temp2.png");
	    webView 		 = (WebView)findViewById(R.id.webView1);
	    BTN_Up			 = (ImageView)findViewById(R.id.Up);
	    textView_Title   = (TextView)findViewById(R.id.TitleTXT_Bar);
	    
	    BTN_Up.setOnClickListener(this);
	    
	    webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		// setInitialScale takes a percentage, so 1 asks for the smallest scale, not 1x.
		webView.setInitialScale(1);
		webView.setBackgroundColor(Color.WHITE);
		// Passing true also deletes the disk cache files, so content is fetched again rather than
		// served from cache.
		webView.clearCache(true);
	}

	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing HomePageActivity in the
	 * task; PageID 1 is passed to it as an extra.
	 */
	public static Intent createIntentToLunchHomePage(Context context)
	{
		Intent i;
			 i=new Intent(context,HomePageActivity.class);
	    	 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	 Bundle bun = new Bundle();
	    	 bun.putInt("PageID",1);
	    	 i.putExtras(bun);
	    
	    return i;
	}
	
	/**
	 * Takes the same exit as the Up button; the super call afterwards also finishes this activity,
	 * so the return-to-home case closes this screen too.
	 */
	public void onBackPressed() 
	{
		if(isURLRecipt)
		{
			Intent intent= new Intent();
      	 	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      	 	// Returns RESULT_OK with no data to the activity that started this one, if it was
      	 	// started for a result.
      	 	setResult(Activity.RESULT_OK);
      	 	finish();
		}
		else if(isReturnToHomePage)
		 startActivity(createIntentToLunchHomePage(this));
		else 
		 finish();
		
		
	    super.onBackPressed();
	}



	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{	
			
			case R.id.Up:
			{
				if(isURLRecipt)
				{
					Intent intent= new Intent();
	            	 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            	 setResult(Activity.RESULT_OK);
	            	 finish();
				}
				else if(isReturnToHomePage)
			            startActivity(createIntentToLunchHomePage(this));
					else
						finish();
				break;
			}
	 
		  default:
		  break;
		}
		
		
	}

}
