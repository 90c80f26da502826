/*
 * Cancel listener that, when a dialog is cancelled, dismisses the LoadingDialog it was given when
 * created, not the DialogInterface passed to onCancel.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

import com.evlevio.commonui.dialog.LoadingDialog;

class ForgetPayPwdByIdLoadingCancelListener implements DialogInterface.OnCancelListener {
	final AccountForgetPayPwdByIdActivity activity;
	final LoadingDialog dialog;

	ForgetPayPwdByIdLoadingCancelListener(AccountForgetPayPwdByIdActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
	}
}
