/*
 * Handles the reply to the security-question request. Code 000000 shows the question, 010040 goes
 * to handleResult(1), and any other code puts the message in questionText and shows dialog 2.
 * Every success path first removes dialog 1.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityAnswerResponse;
import com.evlevio.log.Logger;

class ForgetPayPwdByQueQuestionCallback extends ResultCallback<SecurityAnswerResponse> {
	final AccountForgetPayPwdByQueActivity activity;

	ForgetPayPwdByQueQuestionCallback(AccountForgetPayPwdByQueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(SecurityAnswerResponse result) {
		handleQuestionResult(result);
	}
	
	public void handleQuestionResult(SecurityAnswerResponse result) {
		Logger.notice("getPassQuestion", result.toString());
		if("000000".equals(result.getErrorCode())) {
			activity.removeDialog(1);
			// The question is applied only when its number is non-empty and is not the text null.
			// Otherwise idNumber and questionView keep their earlier values, even though the reply
			// carried code 000000.
			if (!TextUtils.isEmpty(result.getSecurityAnswerNo())&&!"null".equals(result.getSecurityAnswerNo())) {
				// idNumber holds the question's number, and questionView shows the question's name
				// text.
				activity.idNumber = result.getSecurityAnswerNo();
				activity.questionView.setText(result.getSecurityAnswerName());
			}
		} else if("010040".equals(result.getErrorCode())){
			activity.removeDialog(1);
			activity.handleResult(1);
		} else {
			activity.removeDialog(1);
			activity.questionText = result.getErrorMessage();
			activity.showDialog(2);
		}
	}

	@Override
	public void failed(String code, String message) {
		// The message must not be null, because toString is called on it here.
		Logger.notice("getPassQuestion", message.toString());
		// A failure closes the loading dialog and shows the error dialog.
		activity.removeDialog(1);
		activity.questionText = message;
		activity.showDialog(2);
	}
}
