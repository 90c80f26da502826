/*
 * Cancel handler for the account-opening prompt built in Lottery_RegisterActivity; cancelling that
 * prompt finishes the whole registration screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class AccountOpenCancelListener implements DialogInterface.OnCancelListener {
	final Lottery_RegisterActivity activity;

	AccountOpenCancelListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
