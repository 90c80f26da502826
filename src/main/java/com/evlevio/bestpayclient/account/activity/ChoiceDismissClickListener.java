/*
 * Dialog button handler that removes dialog 1 and then finishes AccountForgetPayPwdChoiceActivity,
 * so acknowledging the message ends the screen.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.DialogInterface;

class ChoiceDismissClickListener implements DialogInterface.OnClickListener {
	final AccountForgetPayPwdChoiceActivity activity;

	ChoiceDismissClickListener(AccountForgetPayPwdChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeDialog(1);
		activity.finish();
	}
}
