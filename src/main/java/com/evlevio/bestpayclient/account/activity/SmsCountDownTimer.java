/*
 * Countdown for the SMS send button of AccountForgetPayPwdByQueRealNameActivity. Each tick
 * disables the button and shows the remaining whole seconds, and finishing re-enables it with the
 * label "获取".
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.CountDownTimer;

class SmsCountDownTimer extends CountDownTimer {

    final AccountForgetPayPwdByQueRealNameActivity activity;

    /**
     * 计时器
     */
    public SmsCountDownTimer(
            AccountForgetPayPwdByQueRealNameActivity activity,
            long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.smsSendButton.setText("获取");
        activity.smsSendButton.setClickable(true);

    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.smsSendButton.setClickable(false);
        // Integer division truncates, so 4999 ms remaining shows as 4.
        activity.smsSendButton.setText(String
                .valueOf(millisUntilFinished / 1000));

    }
}
