/*
 * Confirm button of SubmitConfirmDialog: it dismisses the dialog when it is showing, then calls
 * submitAuth on the owning activity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final SubmitConfirmDialog holder;

	ConfirmClickListener(final SubmitConfirmDialog holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(final View v) {
		if (holder.dialog != null && holder.dialog.isShowing()) {
			holder.dialog.dismiss();
		}
		// This call is outside the check, so submitAuth runs even when the dialog was already
		// gone.
		holder.ownerActivity.submitAuth();
	}
}
