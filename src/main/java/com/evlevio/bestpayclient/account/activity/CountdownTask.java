/*
 * Timer task that lowers activity.countdownSeconds by one on each run and posts the new value, as
 * a string, to activity.handler in a message whose what is 5.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final AccountBindCardSecondStepActivity activity;

    CountdownTask(AccountBindCardSecondStepActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.countdownSeconds--;
        Message message = new Message();
        message.what = 5;
        message.obj = String.valueOf(activity.countdownSeconds);
        activity.handler.sendMessage(message);
    }
}
