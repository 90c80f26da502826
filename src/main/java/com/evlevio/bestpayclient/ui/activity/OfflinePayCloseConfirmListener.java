/*
 * Confirm button of the close dialog: dismisses it and asks the activity to send the close
 * request, which sets isOpen to false first.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class OfflinePayCloseConfirmListener implements
		DialogInterface.OnClickListener {
	final More_SettingActivity activity;

	OfflinePayCloseConfirmListener(More_SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.openOrCloseOfflinePay(false);
	}
}
