/*
 * Drives the SMS button from the countdown in BindFinancingCardActivity. While countdownSeconds is
 * positive, the button shows the number and stays disabled. At zero or below, the timer is
 * cancelled and the button is re-enabled and shown with the realname_verify_no_get text.
 * countdownSeconds is then reset to 60 for the next run.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;

class CountdownHandler extends Handler {

	final BindFinancingCardActivity activity;

	CountdownHandler(final BindFinancingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Only what 5 is handled, and BindFinancingCountdownTask posts it once per tick.
		if (5 == msg.what) {
			final int seconds = activity.countdownSeconds;
			// For example, a tick that takes 1 down to 0 goes to the else branch, so 0 itself is
			// never displayed.
			if (seconds >= 0 && seconds != 0) {
				activity.smsButtonText.setText((String) msg.obj);
				activity.smsButtonText.setEnabled(false);
			} else {
				if (activity.countdownTimer != null) {
					activity.countdownTimer.cancel();
				}
				activity.smsButtonText.setEnabled(true);
				activity.smsButtonText.setVisibility(View.VISIBLE);
				activity.smsButtonText
						.setText(StringResourceIds.realname_verify_no_get);
				activity.countdownSeconds = 60;
			}
		}
	}
}
