/*
 * Handles the server reply for the pay-password step, using the activity given at construction
 * rather than looking it up; both outcomes close dialog 0. On success the returned key goes to
 * passwordEdit, its output becomes the pay password and the result index the SMS code, and then
 * the success event is posted. On failure the server message is toasted.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.widget.Toast;

import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class RegisterPayPwdResponseCallback extends ResultCallback<QueryResultResponse> {
	final RegisterPayPwdInputFragment fragment;
	final AccountRegisterActivity activity;

	RegisterPayPwdResponseCallback(RegisterPayPwdInputFragment fragment,
			AccountRegisterActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	public void handlePayPwdResponse(QueryResultResponse response) {
		fragment.dismissDialog(0);
		if (!(fragment.isDetached())) {
			fragment.passwordEdit.setCipherKey(response.getResultRows());
			activity.setPayPwd(fragment.passwordEdit.getOutput1());
			activity.setSmsCode(response.getResultIndex());
			fragment.postSuccessEvent();
		}
	}

	@Override
	public void failed(String errorCode,String errorMsg) {
		fragment.dismissDialog(0);
		if (!(fragment.isDetached())) {
			Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void success(QueryResultResponse resultData) {
		handlePayPwdResponse(resultData);
	}
}
