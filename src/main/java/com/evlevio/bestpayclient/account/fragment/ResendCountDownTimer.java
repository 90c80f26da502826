/*
 * Countdown for the SMS button of the verification-code step. On each tick it locks the button and
 * shows the remaining seconds; when time runs out it restores the label and makes the button
 * clickable again.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    final RegisterVerificationCodeInputFragment fragment;

    public ResendCountDownTimer(final RegisterVerificationCodeInputFragment fragment,
                                long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.getSmsButton.setText("获取");
        fragment.getSmsButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.getSmsButton.setClickable(false);
        // Shows whole seconds, rounded down: with 59,400 ms left, the button reads "59".
        fragment.getSmsButton.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
