/*
 * Timer tick that only posts what=1, so the server-clock update runs on the handler's thread
 * instead of the timer thread.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class ServerTimeTask extends TimerTask {

    final DiscountDetailActivity activity;

    ServerTimeTask(final DiscountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
