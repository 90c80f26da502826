/*
 * Countdown on the SMS send button. Each tick disables the button and shows the whole seconds
 * left; when it ends, the 获取 label returns and the button is enabled again.
 */
package com.evlevio.bestpayclient.account.activity;

import android.os.CountDownTimer;

class ForgetPayPwdByIdSmsCountDownTimer extends CountDownTimer{
	final AccountForgetPayPwdByIdActivity activity;

	public ForgetPayPwdByIdSmsCountDownTimer(AccountForgetPayPwdByIdActivity activity, long millisInFuture, long countDownInterval) {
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
	    // Integer division cuts off the fraction, so 59,400 ms left shows as 59.
	    activity.smsSendButton.setText(String.valueOf(millisUntilFinished / 1000));
	}

}
