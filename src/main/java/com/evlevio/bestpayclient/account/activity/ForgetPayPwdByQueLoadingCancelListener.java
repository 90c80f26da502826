/*
 * Cancel listener that, when a dialog is cancelled, dismisses the LoadingDialog it was given when
 * created, not the DialogInterface passed to onCancel.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

import com.evlevio.commonui.dialog.LoadingDialog;

class ForgetPayPwdByQueLoadingCancelListener implements DialogInterface.OnCancelListener {
	final AccountForgetPayPwdByQueActivity activity;
	final LoadingDialog dialog;

	ForgetPayPwdByQueLoadingCancelListener(AccountForgetPayPwdByQueActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
	}
}
