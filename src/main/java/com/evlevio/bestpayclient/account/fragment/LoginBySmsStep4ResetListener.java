/*
 * Dialog button listener that calls goToRegister on the fragment first and dismisses dialog 4
 * afterwards.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class LoginBySmsStep4ResetListener implements DialogInterface.OnClickListener{
	final LoginBySmsFragment fragment;

	LoginBySmsStep4ResetListener(LoginBySmsFragment _login_sms_fragment) {
		this.fragment = _login_sms_fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.goToRegister();
		fragment.dismissDialog(4);
	}
}
