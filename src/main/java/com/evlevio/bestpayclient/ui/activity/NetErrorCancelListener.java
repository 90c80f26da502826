/*
 * Cancel handler of the timeout dialog; cancelling finishes the registration screen, the same
 * result as its back button.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class NetErrorCancelListener implements DialogInterface.OnCancelListener {
	final Lottery_RegisterActivity activity;

	NetErrorCancelListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
