package com.evlevio.bestpayclient;

import android.os.Bundle;

import com.evlevio.bestpayclient.base.BaseCashierdeskActivity;

public class BestPayParentActivity extends BaseCashierdeskActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs on every creation, including recreation, and either continues as logged in or opens
		// the login screen.
		if (checkIsLogin()) {
			handleHasLogin();
		} else {
			startLoginActivity(0);
		}
	}

}
