/*
 * Dialog button listener that dismisses dialog 3 and then asks loginActivity to fetch account info
 * through getAccountInfo.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class LoginBySmsStep3ResetListener implements DialogInterface.OnClickListener{
	final LoginBySmsFragment fragment;

	LoginBySmsStep3ResetListener(LoginBySmsFragment _login_sms_fragment) {
		this.fragment = _login_sms_fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.dismissDialog(3);
		fragment.loginActivity.getAccountInfo();
	}
}
