/*
 * Timer tick that compares the activity's timeResult with the threshold cdTimeL and posts to the
 * activity's handler: what=2 once timeResult is below the threshold, otherwise what=3 followed by
 * a 1000 decrement.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Message;

import java.util.TimerTask;

class CdTimerTask extends TimerTask {

    final DiscountDetailActivity activity;

    final long cdTimeL;

    CdTimerTask(final DiscountDetailActivity activity, final long cdTimeL) {
        this.activity = activity;
        this.cdTimeL = cdTimeL;
    }

    @Override
    public void run() {
        // Example: with timeResult 3000 and cdTimeL 1000, three ticks post 3 and step it to 2000,
        // 1000 and 0, and the next tick posts 2.
        if (activity.timeResult < cdTimeL) {
            if (activity.startCountdownTimer != null) {
                // Cancelling startCountdownTimer stops its further ticks, so what=2 is the last message it
                // yields.
                activity.startCountdownTimer.cancel();
            }
            Message message = new Message();
            message.what = 2;
            activity.handler.sendMessage(message);
        }
        else {
            Message message = new Message();
            message.what = 3;
            activity.handler.sendMessage(message);
            activity.timeResult = activity.timeResult - 1000;
        }
    }
}
