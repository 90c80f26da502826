/*
 * Each click builds a new SubmitConfirmDialog, so the name and ID number it shows are read from
 * the activity at click time.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

class SubmitDialogClickListener implements View.OnClickListener {

	final AdvancedRealNameActivity activity;

	SubmitDialogClickListener(final AdvancedRealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final SubmitConfirmDialog dialog = new SubmitConfirmDialog(activity,
				activity.context);
		dialog.show();
	}
}
