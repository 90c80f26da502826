/*
 * Handles the submit reply for AccountFindPayPwdByCardActivity. A failure dismisses progress and
 * shows the message, and a success passes the ReqNoResponse to handleSubmitResult. Both do nothing
 * once the activity is finishing.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ReqNoResponse;

class FindPayPwdByCardResultCallback extends ResultCallback<ReqNoResponse> {
	
	final AccountFindPayPwdByCardActivity activity;
	
	FindPayPwdByCardResultCallback(
			final AccountFindPayPwdByCardActivity activity) {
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
			activity.dismissProgress();
			activity.showError(errorMsg, false);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see
	 * com.evlevio.bestpayclient.network.ResultCallback#success(java
	 * .lang.Object)
	 */
	@Override
	public void success(ReqNoResponse response) {
		handleResult(response);
	}

	/**
	 * Unlike failed, this path does not call dismissProgress before passing the response on.
	 */
	public void handleResult(ReqNoResponse response) {
		if (!activity.isFinishing()) {
			activity.handleSubmitResult(response);
		}
	}
}
