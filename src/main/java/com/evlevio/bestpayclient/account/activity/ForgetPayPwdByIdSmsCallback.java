/*
 * Handles the reply to the SMS code request. Code 000000 starts the resend countdown, 010040 goes
 * to handleResult(2), and any other code or a failure puts the message in errorMessage and shows
 * dialog 2. Every path first removes dialog 0.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.ErrorMsgResponse;
import com.evlevio.log.Logger;

class ForgetPayPwdByIdSmsCallback extends ResultCallback<ErrorMsgResponse> {
	final AccountForgetPayPwdByIdActivity activity;

	ForgetPayPwdByIdSmsCallback(AccountForgetPayPwdByIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(ErrorMsgResponse result) {
		handleResetPaySmsResult(result);
	}

	public void handleResetPaySmsResult(ErrorMsgResponse result) {
		Logger.notice("getResetPaySms", result.toString());
		if("000000".equals(result.getErrorCode())) {
			activity.removeDialog(0);
			// 60*1000 ms with 1000 ms ticks gives a 60-second countdown on the send button. The
			// timer is kept in the activity's countdownTask field.
			activity.countdownTask = new ForgetPayPwdByIdSmsCountDownTimer(activity, 60*1000, 1000);
    	    activity.countdownTask.start();
		} else if("010040".equals(result.getErrorCode())){
			activity.removeDialog(0);
			activity.handleResult(2);
		} else {
			activity.errorMessage = result.getErrorMessage();
			activity.removeDialog(0);
			activity.showDialog(2);
		}
	}

	@Override
	public void failed(String code, String message) {
		// The message must not be null, because toString is called on it before anything else
		// runs.
		Logger.notice("getResetPaySms", message.toString());
		activity.errorMessage = message;
		activity.removeDialog(0);
		activity.showDialog(2);
	}
}
