/*
 * Handles the reply to the SMS code request on the question screen. Code 000000 starts the resend
 * countdown, 010040 goes to handleResult(2), and any other code or a failure puts the message in
 * questionText and shows dialog 2. Dialog 1 is removed on every path.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.ErrorMsgResponse;
import com.evlevio.log.Logger;

class ForgetPayPwdByQueSmsCallback extends ResultCallback<ErrorMsgResponse> {
	final AccountForgetPayPwdByQueActivity activity;

	ForgetPayPwdByQueSmsCallback(AccountForgetPayPwdByQueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(ErrorMsgResponse result) {
		handleResetSmsResult(result);
	}
	
	public void handleResetSmsResult(ErrorMsgResponse result) {
		Logger.notice("getResetPaySms", result.toString());
		if("000000".equals(result.getErrorCode())) {
			activity.removeDialog(1);
			// 60*1000 ms with 1000 ms ticks gives a 60-second countdown, kept in the activity's
			// countdownTask field.
			activity.countdownTask = new ForgetPayPwdByQueSmsCountDownTimer(activity, 60*1000, 1000);
    	    activity.countdownTask.start();
		} else if("010040".equals(result.getErrorCode())){
			activity.removeDialog(1);
			activity.handleResult(2);
		} else {
			activity.removeDialog(1);
			activity.questionText = result.getErrorMessage();
			activity.showDialog(2);
		}
	}

	@Override
	public void failed(String code, String message) {
		// The message must not be null, because toString is called on it before the dialog is
		// shown.
		Logger.notice("getResetPaySms", message.toString());
		activity.questionText = message;
		activity.removeDialog(1);
		activity.showDialog(2);
	}
}
