/*
 * Receives UserInfoResponse results for AccountFindPayByCardBankSmsActivity and, on success,
 * continues the step it was created for. A failure with code "100006" shows the retry dialog, and
 * any other failure does nothing here.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class FindPayBankSmsCallback extends ResultCallback<UserInfoResponse> {

	final AccountFindPayByCardBankSmsActivity activity;
	/**
	 * step chooses the follow-up. A value of 1 calls submitVerification. A value of 2 calls
	 * sendSmsCode with the stored card phone, ID number, card number and user name. Any other
	 * value does nothing.
	 */
	final int step;
	
	FindPayBankSmsCallback(
			final AccountFindPayByCardBankSmsActivity activity,
			final int step) {
		this.activity = activity;
		this.step = step;
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#failed(java.lang
	 * .String, java.lang.String)
	 */
	@Override
	public void failed(String errorCode, String errorMsg) {
		if ("100006".equals(errorCode)) {
			activity.showRetryDialog();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#success(java
	 * .lang.Object)
	 */
	@Override
	public void success(UserInfoResponse response) {
		handleStepResult(response);
	}

	public void handleStepResult(UserInfoResponse response) {
		if (1 == step) {
			// 上传数据成功，提交认证
			activity.submitVerification();
		} else if (2 == step) {
			// 开始拉取短信验证码
			activity.sendSmsCode(activity.cardPhone, activity.idNumber,
					activity.cardNumber, activity.userName);
		}
	}
}
