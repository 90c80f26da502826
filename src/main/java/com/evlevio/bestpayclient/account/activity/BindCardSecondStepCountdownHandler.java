/*
 * Updates the get-code control during the SMS countdown on each message whose what is 5. While
 * countdownSeconds is above zero it shows the text in msg.obj and keeps the control disabled; at
 * zero or below it stops the timer, re-enables the control and resets the count.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evlevio.bestpayclient.account.StringResourceIds;

class BindCardSecondStepCountdownHandler extends Handler {
	final AccountBindCardSecondStepActivity activity;

	BindCardSecondStepCountdownHandler(AccountBindCardSecondStepActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 5:
				if (this.activity.countdownSeconds < 0 || this.activity.countdownSeconds == 0) {
					if (this.activity.countdownTimer != null) {
						this.activity.countdownTimer.cancel();
					}
					this.activity.getCodeText.setEnabled(true);
					this.activity.getCodeText.setVisibility(View.VISIBLE);
					this.activity.getCodeText.setText(StringResourceIds.realname_verify_no_get);
					// Reset to 60 so the next countdown starts from the full count.
					this.activity.countdownSeconds = 60;
				} else {
					// msg.obj must be a String here, or the cast throws.
					String second = (String) msg.obj;
					this.activity.getCodeText.setText(second);
					this.activity.getCodeText.setEnabled(false);
				}
		}
	}
}
