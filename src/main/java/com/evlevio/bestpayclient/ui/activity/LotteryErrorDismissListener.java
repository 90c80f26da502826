/*
 * Cancel-labelled button of the query-failure dialog: it only removes the dialog and leaves the
 * form open, so the user can edit and resubmit.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class LotteryErrorDismissListener implements DialogInterface.OnClickListener {
	final Lottery_RegisterActivity activity;

	LotteryErrorDismissListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 1020: 查询失败对话框
		activity.removeDialog(1020);
	}
}
