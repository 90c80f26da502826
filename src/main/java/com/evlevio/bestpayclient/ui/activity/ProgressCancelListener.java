/*
 * Handles cancelling the download progress dialog: it asks the running download thread to stop,
 * then exits the process for a forced update or restarts the download silently for an optional
 * one.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final UpdateUtil util;

	ProgressCancelListener(UpdateUtil updateUtil) {
		util = updateUtil;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		if (util.updateClientThread1 != null) {
			util.updateClientThread1.setThreadRun(false);
		}
		if (util.isFocusUpdate()) {
			util.exit();
		} else {
			util.updateClient(util.updateEvent.getUpdateUrl(), false);
		}
	}
}
