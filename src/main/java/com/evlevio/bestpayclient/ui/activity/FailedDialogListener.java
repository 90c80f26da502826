/*
 * Closes the download-failed notice when its button is pressed and, for a forced update, then ends
 * the whole process.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class FailedDialogListener implements DialogInterface.OnClickListener {
	final UpdateUtil util;

	FailedDialogListener(UpdateUtil updateUtil) {
		util = updateUtil;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (util.isFocusUpdate()) {
			util.exit();
		}
	}
}
