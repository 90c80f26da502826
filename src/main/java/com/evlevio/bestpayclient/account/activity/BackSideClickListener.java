/*
 * Handles a tap on the back-side photo button by opening the upload dialog built with argument 1
 * and wired to the activity's photoPickListener.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.view.UploadIDCardDialog;

class BackSideClickListener implements android.view.View.OnClickListener {
	final RealNameUploadIDCardActivity activity;

	BackSideClickListener(RealNameUploadIDCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View photoPickerBtnView) {
		// Set before the dialog appears, so the activity already reads back side when the dialog
		// reports a choice through photoPickListener.
		this.activity.isPositiveSide = false;
		UploadIDCardDialog
				.newInstance(1)
				.setListener(this.activity.photoPickListener)
				.showDialog(this.activity.getSupportFragmentManager());
	}
}
