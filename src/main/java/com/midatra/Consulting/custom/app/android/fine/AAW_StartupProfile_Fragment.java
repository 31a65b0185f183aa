/*
 * Startup screen with two choices: register or sign in. Register opens
 * RegistarationBasicInteractorInfoActivity on top of the current activity, so back returns here;
 * sign-in finishes the host activity before opening AddAccount, so back does not return to this
 * screen.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AAW_StartupProfile_Fragment extends Fragment implements View.OnClickListener {
	TextView RigesterBtn;
	TextView SignInBtn;

	public AAW_StartupProfile_Fragment()
	{
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_startup_profile, container, false);

		initialComponent(rootView);
		return rootView;
	}

	/**
	 * Both buttons share this fragment as their listener, and onClick tells them apart by view id.
	 */
	public void initialComponent(View view)
	{
		RigesterBtn = (TextView) view.findViewById(R.id.RigesterBtn);
		SignInBtn = (TextView) view.findViewById(R.id.SignInBtn);

		RigesterBtn.setOnClickListener(this);
		SignInBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.RigesterBtn:
			sendToRegistarationBasicInteractor();
			break;

		case R.id.SignInBtn:
			sendToAddAccountActivity(true);
			break;
		}
	}
	
	public void sendToRegistarationBasicInteractor()
	{
		Intent intent = new Intent(getActivity(), RegistarationBasicInteractorInfoActivity.class);
		startActivity(intent);
	}

	public void sendToAddAccountActivity(boolean isNotPublic) {
		Intent intent = new Intent(getActivity(), AddAccount.class);
		// The host activity is finished first, yet startActivity still launches AddAccount because
		// the fragment stays attached until the finish takes effect.
		getActivity().finish();
		startActivity(intent);
	}
}
