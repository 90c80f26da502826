/*
 * Dialog button handler that opens the Account_TelecomOpen screen, then dismisses the dialog and
 * finishes MoreActivity, so the back stack no longer holds it.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class TelecomOpenClickListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;

	TelecomOpenClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		Intent intent = new Intent(activity, Account_TelecomOpen.class);
		activity.startActivity(intent);
		dialog.dismiss();
		activity.finish();
	}
}
