/*
 * Handles the reply to the request that sends an SMS code from AccountConfirmPhoneActivity. A
 * failure dismisses progress and calls enableSending(true). A success checks the error code and
 * either starts the send-button countdown or restores the button and shows the message. It writes
 * the activity's sendSmsButton and verifyToken fields directly.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.TypeLocationResponse;

class AccountConfirmPhoneSendCallback extends ResultCallback<TypeLocationResponse> {

	final AccountConfirmPhoneActivity activity;
	
	AccountConfirmPhoneSendCallback(
			final AccountConfirmPhoneActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#failed(java.lang
	 * .String, java.lang.String)
	 */
	@Override
	public void failed(String errorCode, String errorMsg) {
		activity.dismissProgress();
		activity.enableSending(true);
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#success(java
	 * .lang.Object)
	 */
	@Override
	public void success(TypeLocationResponse result) {
		handleSendResult(result);
	}

	public void handleSendResult(TypeLocationResponse result) {
		// Only the exact code "000000" starts the countdown. Any other code, including null, takes
		// the else branch, because the constant sits on the left of equals.
		if ("000000".equals(result.getErrorCode())) {
			activity.updateCountdown(activity.sendSmsButton);
		} else {
			// 重新显示发送验证码按钮
			activity.sendSmsButton.setText(StringResourceIds.shoudong);
			activity.sendSmsButton.setEnabled(true);
			
			activity.verifyToken = result.getErrorMessage();
			activity.showError(activity.verifyToken, false);
		}
	}
}
