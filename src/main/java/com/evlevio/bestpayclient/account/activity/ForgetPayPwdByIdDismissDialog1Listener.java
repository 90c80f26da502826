/*
 * Dialog button listener that calls removeDialog(1), so the next showDialog(1) creates that dialog
 * again.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class ForgetPayPwdByIdDismissDialog1Listener implements DialogInterface.OnClickListener {
	final AccountForgetPayPwdByIdActivity activity;

	ForgetPayPwdByIdDismissDialog1Listener(AccountForgetPayPwdByIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(1);
	}
}
