/*
 * Handler whose message what 1 calls updateCountdown on the activity's send button. Any other what
 * value is ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Handler;
import android.os.Message;

class ConfirmPhoneHandler extends Handler {

	final AccountConfirmPhoneActivity activity;
	
	ConfirmPhoneHandler(
			final AccountConfirmPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.updateCountdown(activity.sendSmsButton);
			break;
		default:
			break;
		}
	}
}
