/*
 * Dialog button listener that only dismisses dialog 1, the dialog the SMS callbacks use to show a
 * server message.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.content.DialogInterface;

class LoginBySmsStep1ClickListener implements DialogInterface.OnClickListener{

	final LoginBySmsFragment fragment;

	LoginBySmsStep1ClickListener(LoginBySmsFragment _login_sms_fragment) {
		this.fragment = _login_sms_fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.dismissDialog(1);
	}
	
}
