/*
 * Dialog button listener that calls removeDialog(2), so the next showDialog(2) on the question
 * screen creates that dialog again.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class ForgetPayPwdByQueDismissDialog2Listener implements DialogInterface.OnClickListener {
	final AccountForgetPayPwdByQueActivity activity;
	
	ForgetPayPwdByQueDismissDialog2Listener(AccountForgetPayPwdByQueActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(2);
	}
}
