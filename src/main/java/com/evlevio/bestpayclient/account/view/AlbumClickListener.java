/*
 * Album button handler: it calls onCancel on the dialog's listener only while the listener is set
 * and the dialog is visible, then always dismisses.
 */
package com.evlevio.bestpayclient.account.view;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
	final UploadIDCardDialog dialog;

	AlbumClickListener(UploadIDCardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null && dialog.isVisible()) {
			dialog.listener.onCancel();
		}
		dialog.dismiss();
	}
}
