/*
 * The step fixed at construction picks what follows a successful user-info reply. Step 1 submits
 * the bind with the activity's stored card data, step 2 sends the verify request, and any other
 * step does nothing. The response body is not read. On failure only the two listed codes lead to
 * gotoLogin, and other failures change nothing here.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.util.DeviceInfo;

class VerifyCallback extends ResultCallback<UserInfoResponse> {
	final AccountBindCardSecondStepActivity activity;
	final int step;

	VerifyCallback(AccountBindCardSecondStepActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	public void handleStepResponse(UserInfoResponse response) {
		if (1 == this.step) {
			// token, cardNo, telephone, idNumber and realName go through as stored; every later
			// argument has its whitespace removed.
			this.activity.submitBindCard(this.activity.token, this.activity.cardNo, this.activity.telephone, this.activity.idNumber, this.activity.realName, DeviceInfo.removeWhitespace(this.activity.idNo), DeviceInfo.removeWhitespace(this.activity.bankNo), DeviceInfo.removeWhitespace(this.activity.cvv2), DeviceInfo.removeWhitespace(this.activity.validThruDate), DeviceInfo.removeWhitespace(this.activity.reserved1), DeviceInfo.removeWhitespace(this.activity.reqNo), DeviceInfo.removeWhitespace(this.activity.reserved2), DeviceInfo.removeWhitespace(this.activity.reserved3), DeviceInfo.removeWhitespace(this.activity.reserved4), DeviceInfo.removeWhitespace(this.activity.cardType));
		} else if (2 == this.step) {
			// In this call every argument, token and telephone included, has its whitespace
			// removed.
			this.activity.sendVerifyRequest(DeviceInfo.removeWhitespace(this.activity.userName), DeviceInfo.removeWhitespace(this.activity.token), DeviceInfo.removeWhitespace(this.activity.idNo), DeviceInfo.removeWhitespace(this.activity.bankNo), DeviceInfo.removeWhitespace(this.activity.telephone), DeviceInfo.removeWhitespace(this.activity.cvv2), DeviceInfo.removeWhitespace(this.activity.validThruDate));
		}
	}
	@Override
	public void failed(String errorCode, String errorMesg) {
		if ("100006".equals(errorCode) || "100003".equals(errorCode)) {
			this.activity.gotoLogin();
		}
	}
	@Override
	public void success(UserInfoResponse object) {
		handleStepResponse(object);
	}
}
