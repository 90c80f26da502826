/*
 * Network callback that gathers the card-binding inputs from the activity and submits them through
 * bindCard once a user-info request succeeds. Only requestType 1 does anything on success, and the
 * response body is not read. On failure, codes 100006 and 100003 send the user to login, and every
 * other code is ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.util.DeviceInfo;

class BindCardNextUserInfoCallback extends ResultCallback<UserInfoResponse> {
	final AccountBindCardNextActivity activity;
	final int requestType;

	BindCardNextUserInfoCallback(AccountBindCardNextActivity activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	public void handleResponse(UserInfoResponse response) {
		if (1 == requestType) {
			String holderName;
			String idNo;
			// When authStatus is "4", the name and ID number come from the activity's stored
			// authName and personId rather than from the edit boxes.
			if ("4".equals(activity.authStatus)) {
				holderName = activity.authName;
				idNo = activity.personId;
			} else {
				holderName = activity.holderNameEdit.getText().toString();
				idNo = DeviceInfo.removeWhitespace(activity.idCardEdit.getText().toString().trim());
			}
			String phone = DeviceInfo.removeWhitespace(activity.phoneEdit.getText()
					.toString().trim());
			String cardNo = activity.bankCardNoTextView.getText().toString();
			String cvv2 = activity.cvv2Edit.getText().toString();
			String validity = activity.validityEdit.getText().toString();
			// Every value, including the session id, goes through removeWhitespace before
			// bindCard; idNo and phone were already passed through it once above.
			holderName = DeviceInfo.removeWhitespace(holderName);
			String sessionId = DeviceInfo.removeWhitespace(activity.sessionId);
			idNo = DeviceInfo.removeWhitespace(idNo);
			cardNo = DeviceInfo.removeWhitespace(cardNo);
			phone = DeviceInfo.removeWhitespace(phone);
			cvv2 = DeviceInfo.removeWhitespace(cvv2);
			validity = DeviceInfo.removeWhitespace(validity);
			activity.bindCard(holderName, sessionId, idNo, cardNo, phone, cvv2, validity);
		}
	}

	@Override
	public void failed(String code, String msg) {
		if ("100006".equals(code) || "100003".equals(code))
			activity.gotoLogin();
	}

	@Override
	public void success(UserInfoResponse response) {
		handleResponse(response);
	}

}
