/*
 * Negative button of the account-opening prompt: declining closes the dialog and finishes the
 * registration screen, the same end result as cancelling.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class AccountOpenDismissListener implements DialogInterface.OnClickListener {
	final Lottery_RegisterActivity activity;

	AccountOpenDismissListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭对话框并结束界面
		dialog.dismiss();
		activity.finish();
	}
}
