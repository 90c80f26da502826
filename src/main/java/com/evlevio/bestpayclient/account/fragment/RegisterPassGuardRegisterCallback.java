/*
 * Handles the registration reply on the pass-guard screen, closing dialog 0 in both cases. Success
 * toasts, saves the login result for the phone number with spaces removed, posts the move-to-main
 * event and records an analytics event. Failure stores the message on the activity and resets the
 * inputs.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.account.util.SpaceUtil;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.util.TalkingDataBridge;

class RegisterPassGuardRegisterCallback extends ResultCallback<UserInfoResponse> {
	
	final RegisterPassGuardFragment fragment;

	RegisterPassGuardRegisterCallback(RegisterPassGuardFragment fragment) {
		this.fragment = fragment;
	}

	public void handleRegisterResponse(UserInfoResponse response) {
		fragment.dismissDialog(0);
		Toast.makeText(fragment.getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
		fragment.accountService.saveLoginResult(1,
				SpaceUtil.removeSpaces(fragment.registerActivity.getPhoneNum()),
				response);
		fragment.postRegisterToMainEvent();
		TalkingDataBridge.onEventWithLabel("注册", "注册成功");
	}

	@Override
	public void failed(String errorCode,String errorMsg) {
		// The error message is kept through setVerifyCode below, which is the value
		// RegisterFailedSetTextRunnable reads back into reasonText.
		fragment.dismissDialog(0);
		((AccountRegisterActivity) fragment.getActivity())
				.setVerifyCode(errorMsg);
		fragment.resetInputs();
	}

	@Override
	public void success(UserInfoResponse resultData) {
		handleRegisterResponse(resultData);
	}
}
