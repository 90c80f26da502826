/*
 * Dialog button listener that removes managed dialog 3 and then finishes the question activity, so
 * one tap closes both the dialog and the screen.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class ForgetPayPwdByQueDismissDialog3FinishListener implements DialogInterface.OnClickListener {
	final AccountForgetPayPwdByQueActivity activity;
	
	ForgetPayPwdByQueDismissDialog3FinishListener(AccountForgetPayPwdByQueActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(3);
		activity.finish();
	}
}
