/*
 * Handles a tap on the front-side photo button by opening the upload dialog built with argument 0
 * and wired to the activity's photoPickListener.
 */
package com.evlevio.bestpayclient.account.activity;

import android.view.View;

import com.evlevio.bestpayclient.account.view.UploadIDCardDialog;

class FrontSideClickListener implements android.view.View.OnClickListener {
	final RealNameUploadIDCardActivity activity;

	FrontSideClickListener(RealNameUploadIDCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View photoPickerBtnView) {
		// Set before the dialog appears, so the activity already reads front side when the dialog
		// reports a choice through photoPickListener.
		this.activity.isPositiveSide = true;
		UploadIDCardDialog
				.newInstance(0)
				.setListener(this.activity.photoPickListener)
				.showDialog(this.activity.getSupportFragmentManager());
	}
}
