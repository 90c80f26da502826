/*
 * Handles the server reply for the login-password step, and both outcomes dismiss dialog 0 first.
 * Success puts the returned key on pwdInput and saves the session key and the password output on
 * the register activity. Failure shows dialog 1 with the server message under the "msg" key.
 */
package com.evlevio.bestpayclient.account.fragment;

import android.os.Bundle;

import com.evlevio.bestpayclient.account.activity.AccountRegisterActivity;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class RegisterLoginPwdResponseCallback extends ResultCallback<QueryResultResponse> {
	final RegisterLoginPwdInputFragment fragment;

	RegisterLoginPwdResponseCallback(RegisterLoginPwdInputFragment fragment) {
		this.fragment = fragment;
	}

	public void handleKeyResponse(QueryResultResponse response) {
		fragment.dismissDialog(0);
		if (!(fragment.isDetached())) {
			fragment.pwdInput.setCipherKey(response.getResultRows());
			AccountRegisterActivity activity = (AccountRegisterActivity) fragment
					.getActivity();
			activity.setSessionKey(response.getResultIndex());
			activity.setLoginPwd(fragment.pwdInput.getOutput1());
		}

		// Runs whether or not the fragment is detached, unlike the widget and activity updates
		// above.
		fragment.postPwdResetEvent();
	}

	@Override
	public void failed(String errorCode,String errorMsg) {
		
		fragment.dismissDialog(0);
		if (!(fragment.isDetached())) {
			 
			  Bundle args = new Bundle();
			  args.putString("msg", errorMsg);
			  fragment.showDialog(1, args);
		}
	}

	@Override
	public void success(QueryResultResponse resultData) {
		handleKeyResponse(resultData);
	}

}
