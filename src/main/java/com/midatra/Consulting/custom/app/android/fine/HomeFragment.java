package com.midatra.Consulting.custom.app.android.fine;

import android.support.v4.app.Fragment;

/**
 * The home page entry (position 0) of the slider menus. The menus build it but show the home page
 * themselves, so it adds no view of its own.
 */
public class HomeFragment extends Fragment {

	public HomeFragment() {
	}
}
