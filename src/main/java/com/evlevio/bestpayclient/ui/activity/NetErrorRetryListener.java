/*
 * Retry button of the timeout dialog: it dismisses the dialog and runs a new LotReceive, since
 * each AsyncTask instance executes only once.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;

class NetErrorRetryListener implements DialogInterface.OnClickListener {
	final Lottery_RegisterActivity activity;

	NetErrorRetryListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new Lottery_RegisterActivity.LotReceive(activity).execute();
	}
}
