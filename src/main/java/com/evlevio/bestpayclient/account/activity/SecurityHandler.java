/*
 * Starts the countdown on the activity's sendSmsButton when message 1 arrives on this handler.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.Handler;
import android.os.Message;

class SecurityHandler extends Handler {
    final AccountSecurityActivity activity;

    SecurityHandler(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        switch (msg.what) {
            case 1:
                activity.startCountdown(activity.sendSmsButton);
                break;
        }
    }
}
