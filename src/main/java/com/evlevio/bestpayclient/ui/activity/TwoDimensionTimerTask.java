/*
 * Timer tick that decrements the activity's remaining validity count and posts the new value, as a
 * String in a what-1 message, to the handler that updates the views.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class TwoDimensionTimerTask extends TimerTask {
	final TwoDimensionActivity activity;

	TwoDimensionTimerTask(TwoDimensionActivity twoDimensionActivity) {
		activity = twoDimensionActivity;
	}

	@Override
	public void run() {
		activity.valid_time--;
		Message m = new Message();
		m.what = 1;
		m.obj = String.valueOf(activity.valid_time);
		activity.handler.sendMessage(m);
	}
}
