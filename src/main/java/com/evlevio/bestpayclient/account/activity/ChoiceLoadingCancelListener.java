/*
 * Cancel handler for a LoadingDialog in AccountForgetPayPwdChoiceActivity. Cancelling dismisses
 * the stored dialog instance, not the DialogInterface argument, and then finishes the activity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

import com.evlevio.commonui.dialog.LoadingDialog;

class ChoiceLoadingCancelListener implements DialogInterface.OnCancelListener {
	final AccountForgetPayPwdChoiceActivity activity;
	final LoadingDialog dialog;

	ChoiceLoadingCancelListener(AccountForgetPayPwdChoiceActivity activity,
			LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog1) {
		dialog.dismiss();
		activity.finish();
	}
}
