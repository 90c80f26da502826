/*
 * Dialog button listener that calls reset on the fragment's accountManager before dismissing
 * dialog 2.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class LoginBySmsStep2CancelTimerListener implements DialogInterface.OnClickListener{

	final LoginBySmsFragment fragment;

	LoginBySmsStep2CancelTimerListener(LoginBySmsFragment _login_sms_fragment) {
		this.fragment = _login_sms_fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.accountManager.reset();
		fragment.dismissDialog(2);
	}
}
