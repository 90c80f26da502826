/*
 * Back button of the timeout dialog: it dismisses the dialog and finishes the registration screen,
 * abandoning the claim attempt.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class NetErrorBackListener implements DialogInterface.OnClickListener {
	final Lottery_RegisterActivity activity;

	NetErrorBackListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
