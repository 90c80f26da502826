/*
 * After a user-info request succeeds, sends the actual bind request by calling bindCard with
 * values collected in BindFinancingCardActivity. The response body is not read; success alone
 * triggers the bind.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.util.DeviceInfo;

class BindFinancingSubmitCallback extends ResultCallback<UserInfoResponse> {

	final BindFinancingCardActivity activity;

	BindFinancingSubmitCallback(final BindFinancingCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(UserInfoResponse data) {
		onBindSubmitResponse(data);
	}

	@Override
	public void failed(String errorCode, String errorMessage) {
		// Only codes 100006 and 100003 lead to the login screen; any other failure code produces
		// no action here.
		if ("100006".equals(errorCode) || "100003".equals(errorCode))
			activity.gotoLogin();
	}

	public void onBindSubmitResponse(final UserInfoResponse response) {
		// Most arguments go through DeviceInfo.removeWhitespace, including the fixed literals. The
		// SMS code is only trimmed, and userId, phone and cardHolder are passed unchanged. card
		// must already be set, since its getCardId is read here.
		activity.bindCard(
				activity.userId,
				"0",
				activity.phone,
				activity.smsCodeText.getText().toString().trim(),
				activity.cardHolder,
				DeviceInfo.removeWhitespace(activity.cardMobile),
				DeviceInfo.removeWhitespace(activity.cardNumber),
				DeviceInfo.removeWhitespace(activity.bankCode),
				DeviceInfo.removeWhitespace(activity.bankName),
				DeviceInfo.removeWhitespace("0"),
				DeviceInfo.removeWhitespace(activity.bindPassword),
				DeviceInfo.removeWhitespace(activity.bindSecret),
				DeviceInfo.removeWhitespace(""),
				DeviceInfo.removeWhitespace(activity.card.getCardId()),
				DeviceInfo.removeWhitespace("08"));
	}
}
