/*
 * Retry button of the query-failure dialog; removing the dialog rather than dismissing it makes
 * the next showDialog call rebuild it through onCreateDialog.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class ErrorRetryListener implements DialogInterface.OnClickListener {
	final Lottery_RegisterActivity activity;

	ErrorRetryListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 1020: 查询失败对话框
		activity.removeDialog(1020);
		// A fresh task instance is needed because an AsyncTask can be executed only once.
		new Lottery_RegisterActivity.LotReceive(activity).execute();
	}
}
