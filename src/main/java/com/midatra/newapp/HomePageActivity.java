/*
 * When created, this starts a worker thread that calls AddAccountValidatin.addAccountWithCookie
 * with fixed strings and then GetCookie.getCookie with the user from
 * DataBaseAdapter.Users.getUser(1, this activity).
 */
package com.midatra.newapp;

import android.app.Activity;
import android.os.Bundle;

import com.midatra.newapp.roid.services.AddAccountValidatin;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;

public class HomePageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The calls run on a new thread so that onCreate returns without waiting; if the first
		// call throws, the second is skipped and the exception is only printed.
		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					AddAccountValidatin addAccountValidatin = new AddAccountValidatin(HomePageActivity.this, 0);
					addAccountValidatin.addAccountWithCookie("exampleaccount", "<PASSWORD>", "exampleuser", "androidv1");
					
					GetCookie getCookie = new GetCookie(HomePageActivity.this);
					getCookie.getCookie(DataBaseAdapter.Users.getUser(1, HomePageActivity.this));
					
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		}
		).start();

	}

}
