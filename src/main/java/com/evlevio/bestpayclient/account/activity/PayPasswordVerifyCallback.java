/*
 * Handles the pay-password check in AddBindCardActivity. Code 000000 moves on to
 * queryFinancingInfo and records a TalkingData event, and 010040 queries again with queryCards(3).
 * Any other code shows the error and records a failure event carrying the code and message. A
 * transport failure only hides loading and shows its message.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairInfo;
import com.evlevio.util.TalkingDataBridge;

import java.util.HashMap;
import java.util.Map;

class PayPasswordVerifyCallback extends ResultCallback<ErrorPairInfo> {

	final AddBindCardActivity activity;

	PayPasswordVerifyCallback(final AddBindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(final ErrorPairInfo response) {
		onPayPasswordResponse(response);
	}

	@Override
	public void failed(final String errorCode, final String errorMessage) {
		activity.hideLoading();
		activity.showNoteDialog(errorMessage, true);
	}

	public void onPayPasswordResponse(final ErrorPairInfo response) {
		activity.hideLoading();
		// The map is created on every path but is filled and sent only on the last branch.
		final Map<String, String> errorParams = new HashMap<>();
		if ("000000".equals(response.getErrorCode())) {
			activity.queryFinancingInfo();
			TalkingDataBridge.onEventWithLabel("绑卡",
					"支付密码校验成功");
		} else if ("010040".equals(response.getErrorCode())) {
			activity.queryCards(3);
		} else {
			activity.hideLoading();
			activity.showNoteDialog(response.getErrorMsg(), true);
			errorParams.put("错误码",
					response.getErrorCode());
			errorParams.put("错误信息",
					response.getErrorMsg());
			TalkingDataBridge.onEventWithParams("绑卡",
					"支付密码校验失败", errorParams);
		}
	}
}
