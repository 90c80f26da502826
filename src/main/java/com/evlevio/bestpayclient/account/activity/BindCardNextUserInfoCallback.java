package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.util.DeviceInfo;

/**
 * On success, request type 1 gathers the form fields and binds the card; other types do nothing.
 */
class BindCardNextUserInfoCallback extends ResultCallback<UserInfoResponse> {
	final AccountBindCardNextActivity activity;
	final int requestType;

	BindCardNextUserInfoCallback(AccountBindCardNextActivity accountbindcardnextactivity, int i) {
		activity = accountbindcardnextactivity;
		requestType = i;
	}

	public void handleResponse(UserInfoResponse userinforesponse) {
		if (1 == requestType) {
			String s;
			String s1;
			// Auth status "4" uses the stored name and person id instead of the holder and ID card
			// fields.
			if ("4".equals(activity.authStatus)) {
				s = activity.authName;
				s1 = activity.personId;
			} else {
				s = activity.holderNameEdit.getText().toString();
				s1 = DeviceInfo.removeWhitespace(activity.idCardEdit.getText().toString().trim());
			}
			String s2 = DeviceInfo.removeWhitespace(activity.phoneEdit.getText()
					.toString().trim());
			String s3 = activity.bankCardNoTextView.getText().toString();
			String s4 = activity.cvv2Edit.getText().toString();
			String s5 = activity.validityEdit.getText().toString();
			// Every value, including sessionId and the spaced card number, is whitespace-stripped.
			// bindCard receives name, session, ID, card, phone, CVV2 and validity in that order.
			s = DeviceInfo.removeWhitespace(s);
			String s6 = DeviceInfo.removeWhitespace(activity.sessionId);
			s1 = DeviceInfo.removeWhitespace(s1);
			s3 = DeviceInfo.removeWhitespace(s3);
			s2 = DeviceInfo.removeWhitespace(s2);
			s4 = DeviceInfo.removeWhitespace(s4);
			s5 = DeviceInfo.removeWhitespace(s5);
			activity.bindCard(s, s6, s1, s3, s2, s4, s5);
		}
	}

	@Override
	public void failed(String code, String msg) {
		// Both "100006" and "100003" lead to login.
		if ("100006".equals(code) || "100003".equals(code))
			activity.gotoLogin();
	}

	@Override
	public void success(UserInfoResponse response) {
		handleResponse(response);
	}

}
