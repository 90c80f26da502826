/*
 * Timer tick for the SMS code countdown: each run decrements the activity's countdownSeconds and
 * posts a message with what set to 5 and the new value as a string to timerHandler.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Message;

import java.util.TimerTask;

class BindFinancingCountdownTask extends TimerTask {

	final BindFinancingCardActivity activity;

	BindFinancingCountdownTask(final BindFinancingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		// The handler decides by reading countdownSeconds itself; msg.obj only supplies the text
		// to display.
		final Message msg = new Message();
		msg.what = 5;
		msg.obj = String.valueOf(activity.countdownSeconds);
		activity.timerHandler.sendMessage(msg);
	}
}
