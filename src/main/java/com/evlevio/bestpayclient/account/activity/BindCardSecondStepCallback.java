/*
 * Handles the server's reply to the second-step card binding. Code "000000" opens the success
 * screen, sets the session auth status and, when a user name is present, saves a masked name, the
 * ID number and ID type "1" to AccountPrefs. Code "010040" calls requestSmsCode(1). Any other code
 * shows the message and logs an analytics event. failed() hides loading and shows the message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorPairResponse;
import com.evlevio.util.TalkingDataBridge;

import java.util.HashMap;

class BindCardSecondStepCallback extends ResultCallback<ErrorPairResponse> {
	final AccountBindCardSecondStepActivity activity;

	BindCardSecondStepCallback(AccountBindCardSecondStepActivity activity) {
		this.activity = activity;
	}

	/**
	 * Loading is hidden first, so every branch starts with the indicator off.
	 */
	public void handleBindResponse(ErrorPairResponse response) {
		this.activity.hideLoading();
		if ("000000".equals(response.getErrorCode())) {
			Intent intent = new Intent(this.activity, AccountBindCardAndVerifySuccessActivity.class);
			// IS_FROM passes isFromVerify to the success screen, and only a bind started outside
			// the verify flow logs the success event.
			if (this.activity.isFromVerify) {
				intent.putExtra("IS_FROM", true);
			} else {
				TalkingDataBridge.onEventWithLabel("\u7ed1\u5361", "\u6dfb\u52a0\u94f6\u884c\u5361\u6210\u529f");
				intent.putExtra("IS_FROM", false);
			}
			this.activity.startActivityForResult(intent, 1001);
			this.activity.mAppSession.setAuthStatus("4");
			if (!TextUtils.isEmpty(this.activity.userName)) {
				// Only the first character is masked: "ABC" is stored as "*BC". The isEmpty check
				// above keeps substring(1) away from an empty or null name, and the ID fields are
				// saved only then.
				String username = "*" + this.activity.userName.substring(1);
				AccountPrefs.getInstance(this.activity).setUsername(username);
				AccountPrefs.getInstance(this.activity).setIdNo(this.activity.idNo);
				AccountPrefs.getInstance(this.activity).setIdType("1");
			}
		} else if ("010040".equals(response.getErrorCode())) {
			this.activity.requestSmsCode(1);
		} else {
			this.activity.showNoteDialog(response.getErrorMsg(), false);
			// The failure event carries the error code and message as its parameters.
			HashMap<String, String> map = new HashMap<>();
			map.put("\u9519\u8bef\u7801", response.getErrorCode());
			map.put("\u9519\u8bef\u4fe1\u606f", response.getErrorMsg());
			TalkingDataBridge.onEventWithParams("\u7ed1\u5361", "\u6dfb\u52a0\u94f6\u884c\u5361\u5931\u8d25", map);
		}
	}
	@Override
	public void failed(String errorCode, String errorMesg) {
		this.activity.hideLoading();
		this.activity.showNoteDialog(errorMesg, false);
	}
	@Override
	public void success(ErrorPairResponse object) {
		handleBindResponse(object);
	}
}
