/*
 * Handles a UserInfoResponse reply for AccountFindPayPwdVerifySmsActivity and, on success,
 * continues with the action chosen by step. A failure, while the activity is not finishing, shows
 * the retry dialog and then dismisses progress.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class FindPayPwdVerifySmsResendCallback extends ResultCallback<UserInfoResponse> {

	final AccountFindPayPwdVerifySmsActivity activity;
	final int step;
	
	FindPayPwdVerifySmsResendCallback(
			final AccountFindPayPwdVerifySmsActivity activity,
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
		if (!activity.isFinishing()) {
			activity.showRetryDialog();
			activity.dismissProgress();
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
		handleResult(response);
	}
	
	public void handleResult(UserInfoResponse response) {
		// A step of 1 submits the SMS code, and any other value requests a new SMS. Unlike failed,
		// this path has no isFinishing check.
		if (1 == step) {
			activity.submitSmsCode();
		} else {
			activity.requestSmsSend();
		}
	}
}
