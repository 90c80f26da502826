/*
 * Cancel listener that SubmitConfirmDialog.show installs; when the cancelable dialog is cancelled,
 * it simply dismisses it.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final SubmitConfirmDialog holder;

	DialogCancelListener(final SubmitConfirmDialog holder) {
		this.holder = holder;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		dialog.dismiss();
	}
}
