/*
 * Take-photo button handler: it calls onConfirm on the dialog's listener only while the listener
 * is set and the dialog is visible, then always dismisses.
 */
package com.evlevio.bestpayclient.account.view;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
	final UploadIDCardDialog dialog;

	TakePhotoClickListener(UploadIDCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null && dialog.isVisible()) {
			dialog.listener.onConfirm();
		}
		dialog.dismiss();
	}
}
