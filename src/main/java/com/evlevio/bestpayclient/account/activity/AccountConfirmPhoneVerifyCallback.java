/*
 * Handles the reply to submitting the SMS code entered on AccountConfirmPhoneActivity. A failure
 * dismisses progress and re-enables sending. A success dismisses progress and then acts on the
 * error code. On "000000" it opens the next password-recovery screen chosen by confirmType,
 * passing the SMS code and the whitespace-stripped phone number. Any other code stores the message
 * in verifyToken and shows it.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.VerifyCodeSubmitResponse;
import com.evlevio.util.DeviceInfo;

class AccountConfirmPhoneVerifyCallback extends ResultCallback<VerifyCodeSubmitResponse> {

	final AccountConfirmPhoneActivity activity;
	
	AccountConfirmPhoneVerifyCallback(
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
	public void success(VerifyCodeSubmitResponse result) {
		handleVerifyResult(result);
	}
	
	public void handleVerifyResult(VerifyCodeSubmitResponse result) {
		activity.dismissProgress();
		
		if ("000000".equals(result.getErrorCode())) {
			// A confirmType of 1 opens FindLoginPwdByIDActivity and 2 opens
			// FindLoginPwdByQuestionActivity. Any other value starts nothing and leaves the screen
			// as it is.
			if (1 == activity.confirmType) {
				// 找回密码，输入身份证号
				Intent findPwByIdNo = new Intent(activity.mContext,
						FindLoginPwdByIDActivity.class);
				findPwByIdNo.putExtra("confirm_sms",
						activity.smsCode);
				// Whitespace is removed because the phone field can hold the spaced form that
				// formatPhone(true) writes when the field loses focus.
				findPwByIdNo.putExtra("confirm_phoe",
						DeviceInfo.removeWhitespace(activity.phoneNumber));
				// Both targets start with request code 100, so the result handler cannot tell them
				// apart by that code.
				activity.startActivityForResult(findPwByIdNo, 100);
			} else if (2 == activity.confirmType) {
				// 登陆密码找回,手机号验证
				Intent findPwByQuestion = new Intent(activity.mContext,
						FindLoginPwdByQuestionActivity.class);
				findPwByQuestion.putExtra("confirm_sms",
						activity.smsCode);
				findPwByQuestion.putExtra("confirm_phoe",
						DeviceInfo.removeWhitespace(activity.phoneNumber));
				activity.startActivityForResult(findPwByQuestion, 100);
			}
		} else {
			activity.verifyToken = result.getErrorMessage();
			activity.showError(activity.verifyToken, false);
		}
	}
}
