/*
 * Handles the reply to a second-step SMS code request. Code "000000" hides loading, shows a toast
 * and starts the countdown. Code "010040" calls requestSmsCode(2) without hiding loading first.
 * Any other code, or a call to failed(), hides loading and shows the error message in a dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import android.widget.Toast;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.BankMessageIssueResponse;

class SendCodeCallback extends ResultCallback<BankMessageIssueResponse> {
	final AccountBindCardSecondStepActivity activity;

	SendCodeCallback(AccountBindCardSecondStepActivity activity) {
		this.activity = activity;
	}

	public void handleSendCodeResponse(BankMessageIssueResponse response) {
		if ("000000".equals(response.getErrorCode())) {
			this.activity.hideLoading();
			Toast.makeText(this.activity, this.activity.getResources().getString(StringResourceIds.realname_verify_no_get_toast1), Toast.LENGTH_SHORT).show();
			this.activity.startTimer();
		} else if ("010040".equals(response.getErrorCode())) {
			this.activity.requestSmsCode(2);
		} else {
			this.activity.hideLoading();
			this.activity.showNoteDialog(response.getErrorMsg(), false);
		}
	}
	@Override
	public void failed(String errorCode, String errorMesg) {
		this.activity.hideLoading();
		this.activity.showNoteDialog(errorMesg, false);
	}
	@Override
	public void success(BankMessageIssueResponse object) {
		handleSendCodeResponse(object);
	}
}
