/*
 * Positive button of the account-opening prompt: it launches the online account-opening screen,
 * then dismisses the prompt and finishes the registration screen, so going back from there skips
 * this form.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class OpenAccountOnlineListener implements DialogInterface.OnClickListener {
	final Lottery_RegisterActivity activity;

	OpenAccountOnlineListener(Lottery_RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 此处跳转到在线开户界面
		Intent intent = new Intent(activity.context, Account_TelecomOpen.class);
		activity.startActivity(intent);
		dialog.dismiss();
		activity.finish();
	}
}
