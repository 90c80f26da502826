/*
 * Handles the reply to a verification request. Code 000000 opens the reset-password step, 010040
 * goes to handleResult(1), and any other code or a failure puts the message in errorMessage and
 * shows dialog 2. Dialog 0 is removed on every path.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.ChargeResponse;
import com.evlevio.log.Logger;

class ForgetPayPwdByIdVerifyCallback extends ResultCallback<ChargeResponse> {
	final AccountForgetPayPwdByIdActivity activity;

	ForgetPayPwdByIdVerifyCallback(AccountForgetPayPwdByIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(ChargeResponse result) {
		handleVerifyResult(result);
	}

	public void handleVerifyResult(ChargeResponse result) {
		if("000000".equals(result.getErrorCode())) {
			// Only this branch logs the result, and it uses the same getResetPaySms tag as the SMS
			// callback.
			Logger.notice("getResetPaySms", result.toString());
			activity.removeDialog(0);
			activity.openResetPassword();
		} else if("010040".equals(result.getErrorCode())){
			activity.removeDialog(0);
			activity.handleResult(1);
		} else {
			activity.errorMessage = result.getErrorMessage();
			activity.removeDialog(0);
			activity.showDialog(2);
		}
	}

	@Override
	public void failed(String code, String message) {
		Logger.notice("getResetPaySms", message.toString());
		activity.errorMessage = message;
		activity.removeDialog(0);
		activity.showDialog(2);
	}
}
