/*
 * Handles the reply to the security-answer verification. Code 000000 opens the reset-password
 * step, 010040 goes to handleResult(3), and any other code or a failure puts the message in
 * questionText and shows dialog 2. Dialog 1 is removed on every path.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.TransferResponse;
import com.evlevio.log.Logger;

class ForgetPayPwdByQueVerifyCallback extends ResultCallback<TransferResponse> {
	final AccountForgetPayPwdByQueActivity activity;

	ForgetPayPwdByQueVerifyCallback(AccountForgetPayPwdByQueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(TransferResponse result) {
		handleVerifyQuestionResult(result);
	}
	
	public void handleVerifyQuestionResult(TransferResponse result) {
		Logger.notice("verifyPassQuestion", result.toString());
		if("000000".equals(result.getErrorCode())) {
			activity.removeDialog(1);
			activity.openResetPassword();
		} else if("010040".equals(result.getErrorCode())){
			activity.removeDialog(1);
			activity.handleResult(3);
		} else {
			activity.questionText = result.getErrorMessage();
			activity.removeDialog(1);
			activity.showDialog(2);
		}
	}

	@Override
	public void failed(String code, String message) {
		// Unlike the other failure handlers, this one does not log, so a null message does not
		// stop the dialog from appearing.
		activity.removeDialog(1);
		activity.questionText = message;
		activity.showDialog(2);
	}
}
