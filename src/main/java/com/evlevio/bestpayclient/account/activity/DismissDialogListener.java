/*
 * A dialog button listener that only dismisses the dialog it is attached to; onClick never uses
 * the held activity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

// 关闭对话框
class DismissDialogListener implements DialogInterface.OnClickListener {
	final RealNameUploadIDCardActivity activity;

	DismissDialogListener(RealNameUploadIDCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
