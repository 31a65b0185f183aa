/*
 * Shows two tabs, Guest and User, each hosting AddAccount. The extras it received are forwarded to
 * both tabs, with isNotAsPublic false for Guest and true for User. The same received flag picks
 * which tab is selected first.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * 
 * Holder class for tabs of Guest and User account form.
 *
 */
public class AddAccountTabForms extends TabActivity {
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab);
        
        // Requires the launching intent to carry extras; getExtras gives null otherwise and the
        // next line would fail.
        Bundle bun = getIntent().getExtras();
        // A missing flag defaults to true, which opens the User tab.
        isNotAsPublic = bun.getBoolean("isNotAsPublic", true);
        FromQRMainAccounts = bun.getBoolean("FromQRMainAccounts", false);
        // QRResult is read and forwarded only when the QR flag is set; otherwise it stays an empty
        // string.
        if(FromQRMainAccounts)
        	QRResult = bun.getString("QRResult");
        DomainName = bun.getString("DomainName");
        
        TabHost tabHost = getTabHost();
        
        Intent intent1 = new Intent(this, AddAccount.class);
        Bundle e1 = new Bundle();
        e1.putBoolean("isNotAsPublic", false);
		e1.putBoolean("FromQRMainAccounts", FromQRMainAccounts);
		e1.putString("DomainName", DomainName);
		if(FromQRMainAccounts)
			e1.putString("QRResult", QRResult);
		intent1.putExtras(e1);

		
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("Guest")
				.setIndicator(getString(R.string.Guest))
				.setContent(intent1);
		tabHost.addTab(tabSpec);
		
		Intent intent2 = new Intent(this, AddAccount.class);
		Bundle b1 = new Bundle();
		b1.putBoolean("isNotAsPublic", true);
		b1.putBoolean("FromQRMainAccounts", FromQRMainAccounts);
		b1.putString("DomainName", DomainName);
		if(FromQRMainAccounts)
			b1.putString("QRResult", QRResult);
		intent2.putExtras(b1);

		tabSpec = tabHost.newTabSpec("User").setIndicator(getString(R.string.User)).setContent(intent2);
		tabHost.addTab(tabSpec);
		
        // Index 1 is the User tab because it was added second.
        if(isNotAsPublic)
        	tabHost.setCurrentTab(1);
        else
        	tabHost.setCurrentTab(0);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	/**
	 * Defaults only; onCreate replaces each of these from the incoming extras, except QRResult
	 * when the QR flag is false.
	 */
	boolean isNotAsPublic = false;
	boolean FromQRMainAccounts = false;
	String DomainName = "";
	String QRResult = "";
}
