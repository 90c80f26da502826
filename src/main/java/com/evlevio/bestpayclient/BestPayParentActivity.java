/*
 * Gates a cashier-desk screen on login. At creation it either reports an existing login or opens
 * the login screen with argument 0, then relays each login outcome to a hook that is empty here.
 */
package com.evlevio.bestpayclient;

import android.os.Bundle;

import com.evlevio.bestpayclient.base.BaseCashierdeskActivity;

public class BestPayParentActivity extends BaseCashierdeskActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (checkIsLogin()) {
			handleHasLogin();
		} else {
			startLoginActivity(0);
		}
	}

	// The login results of BaseCashierdeskActivity, passed on under the names the subclasses override.
	@Override
	protected void handleHasLogin() {
		onAlreadyLoggedIn();
	}

	@Override
	protected void loginSucessNormal() {
		onLoginSucceeded();
	}

	@Override
	protected void loginSucessSession() {
		// A session-based login success is routed to onLoginCancelled, not onLoginSucceeded.
		onLoginCancelled();
	}

	@Override
	protected void loginFailed() {
		onLoginFailed();
	}

	@Override
	protected void loginDialogCancel() {
		onLoginDenied();
	}

	/**
	 * Package-private, so only subclasses in this package can override these hooks.
	 */
	void onLoginSucceeded() {
	}

	void onLoginCancelled() {
	}

	void onLoginFailed() {
	}

	void onLoginDenied() {
	}

	void onAlreadyLoggedIn() {
	}

}
