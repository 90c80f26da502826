package com.evlevio.bestpayclient.account.base;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the once-a-second message 1 that startCountdown posts and runs the next tick.
 */
class ActivityHandler extends Handler {

    final AccountBaseActivity activity;

    ActivityHandler(AccountBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.startCountdown();
        }
    }
}
