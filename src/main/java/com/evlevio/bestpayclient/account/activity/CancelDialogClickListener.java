/*
 * Cancel button of SubmitConfirmDialog: it dismisses the dialog if one exists and is showing, and
 * submits nothing.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

	final SubmitConfirmDialog holder;

	CancelDialogClickListener(final SubmitConfirmDialog holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(final View v) {
		// dialog stays null until SubmitConfirmDialog.show assigns it, so both the null check and
		// the showing check are needed.
		if (holder.dialog != null && holder.dialog.isShowing()) {
			holder.dialog.dismiss();
		}
	}
}
