/*
 * Cancel handler of the query-failure dialog; cancelling it, rather than pressing a button, closes
 * the registration screen entirely.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class LotteryErrorCancelListener implements DialogInterface.OnCancelListener {
	final Lottery_RegisterActivity activity;

	LotteryErrorCancelListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
