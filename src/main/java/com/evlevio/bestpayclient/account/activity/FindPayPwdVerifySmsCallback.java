/*
 * Handles the SMS send reply on AccountFindPayPwdVerifySmsActivity, acting only while the activity
 * is not finishing. A failure shows the message and resets the countdown.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

class FindPayPwdVerifySmsCallback extends ResultCallback<BaseResponse> {

	final AccountFindPayPwdVerifySmsActivity activity;
	
	FindPayPwdVerifySmsCallback(
			final AccountFindPayPwdVerifySmsActivity activity) {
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
		if (!activity.isFinishing()) {
			activity.showError(errorMsg, false);
			activity.resetCountdown();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#success(java
	 * .lang.Object)
	 */
	@Override
	public void success(BaseResponse response) {
		handleResult(response);
	}
	
	public void handleResult(BaseResponse response) {
		if (!activity.isFinishing()) {
			// Code "000000" calls updateSendButton. Code "010040" calls loadCardInfo(2) and shows
			// no error. Any other code, including null, shows the server message and calls
			// resetCountdown.
			if ("000000".equals(
					response.getErrorCode())) {
				activity.updateSendButton(activity.sendSmsButton);
			} else if ("010040"
					.equals(response.getErrorCode())) {
				activity.loadCardInfo(2);
			} else {
				activity.showError(response.getErrorMessage(), false);
				activity.resetCountdown();
			}
		}
	}
}
