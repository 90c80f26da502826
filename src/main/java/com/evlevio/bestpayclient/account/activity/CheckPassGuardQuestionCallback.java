/*
 * Decides, from the security-answer lookup, whether AccountForgetPayPwdChoiceActivity offers the
 * security-question route. A non-empty answer number sets hasSecurityQuestion and refreshes the
 * views, and real-name users go on directly to submitVerification. An empty answer or code 010040
 * clears the flag and re-queries via queryByType(1). Other codes show dialog 1 with the server
 * message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityAnswerResponse;
import com.evlevio.log.Logger;

class CheckPassGuardQuestionCallback extends ResultCallback<SecurityAnswerResponse> {

	final AccountForgetPayPwdChoiceActivity activity;

	CheckPassGuardQuestionCallback(AccountForgetPayPwdChoiceActivity activity) {
		this.activity = activity;
	}

	
	public void handleResponse(SecurityAnswerResponse response) {
		// 返回结果后，根据结果判断是否显示密保问题

		Logger.notice("checkPassGuardQuestion",
				response.toString());
		if ("000000".equals(response.getErrorCode())) {
			if (!TextUtils.isEmpty(response.getSecurityAnswerNo())
					&& !"null".equals(response.getSecurityAnswerNo())) {
				activity.hasSecurityQuestion = true;
				activity.updateViewVisibility();
				if (activity.isRealName) {
					// Dialog 0 is not removed on this path, so the next step runs with it still
					// shown.
					activity.submitVerification();
				} else {
					activity.removeDialog(0);
				}
			} else { // 密保问题返回为空
				activity.removeDialog(0);
				activity.queryByType(1);
				activity.hasSecurityQuestion = false;
			}
		} else if ("010040".equals(response
				.getErrorCode())) {
			activity.removeDialog(0);
			activity.queryByType(1);
			activity.hasSecurityQuestion = false;
		} else {
			activity.hasSecurityQuestion = false;
			activity.dialogMessage = response.getErrorMessage();
			activity.removeDialog(0);
			activity.showDialog(1);
		}
	}

	@Override
	public void failed(String resultCode, String description) {
		Logger.notice("checkPassGuardQuestion",
				description.toString());
		activity.removeDialog(0);
		activity.dialogMessage = description;
		activity.showDialog(1);
	}

	@Override
	public void success(SecurityAnswerResponse response) {
		handleResponse(response);
	}
}
