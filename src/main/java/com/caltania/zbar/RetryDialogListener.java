/*
 * The OK handler of the timeout dialog. It shows the laser again, restarts the preview with
 * autofocus and a new 20-second window, then removes dialog 2.
 */
package com.caltania.zbar;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {

	private final CaptureActivity activity;

	RetryDialogListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.viewfinder.setLaserVisible(true);
		activity.startPreviewWithFocus();
		activity.removeDialog(2);
	}
}
