/*
 * Dialog button listener that calls removeDialog(2), so the next showDialog(2) creates that dialog
 * again.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class ForgetPayPwdByIdDismissDialog2Listener implements DialogInterface.OnClickListener {
	final AccountForgetPayPwdByIdActivity activity;

	ForgetPayPwdByIdDismissDialog2Listener(AccountForgetPayPwdByIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(2);
	}
}
