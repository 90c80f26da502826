/*
 * Receives the outcome of the automatic login started by queryFail. Success repeats the record
 * query, code 100006 clears stored tokens and opens login with 2, and any other failure or
 * LoginDateInvalid opens login with 1.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

class LoginResultListener implements AutoLogin.LoginResult {

	final BarCodeRecordActivity activity;
	
	LoginResultListener(BarCodeRecordActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void LoginSuccess() {
		activity.queryHistoryRecord();
	}

	@Override
	public void LoginFailed(String code) {
		if ("100006".equals(code)) {
			Util.clearTokenInfos(activity.context);
			activity.startLoginActivity(2);
		} else {
			activity.startLoginActivity(1);
		}

	}

	@Override
	public void LoginDateInvalid() {
		activity.startLoginActivity(1);
	}

}
