/*
 * Timer task for the SMS resend countdown that BankMessageIss starts.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Message;

import java.util.TimerTask;

//验证码倒计时
class MyTask extends TimerTask {
    final BindFinancingCardActivity activity;

    MyTask(BindFinancingCardActivity bindFinancingCardActivity) {
        this.activity = bindFinancingCardActivity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so the count goes as a string in a what-5 message for the
        // activity's handler to show; a count of N sends N-1.
        this.activity.sms_wait_count--;
        Message msg = new Message();
        msg.what = 5;
        msg.obj = String.valueOf(this.activity.sms_wait_count);
        this.activity.handler.sendMessage(msg);
    }
}
