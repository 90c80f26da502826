/*
 * Receives the outcome of the automatic re-login that LotReceive starts on error code 010040. A
 * successful login repeats the claim request with a new task, and every failure sends the user to
 * the login screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.AutoLogin;
import com.evlevio.bestpayclient.util.Util;

class LotReceiveLoginResult implements AutoLogin.LoginResult {
	final Lottery_RegisterActivity.LotReceive receive;

	LotReceiveLoginResult(Lottery_RegisterActivity.LotReceive receive) {
		this.receive = receive;
	}

	@Override
	public void LoginSuccess() {
		new Lottery_RegisterActivity.LotReceive(receive.activity).execute();
	}

	@Override
	public void LoginFailed(String errorcode) {
		// 弹出登陆界面
		if ("100006".equals(errorcode)) {
			Util.clearTokenInfos(receive.activity.context);
			receive.activity.startLoginActivity(2);
		} else {
			receive.activity.startLoginActivity(1);
		}
	}

	@Override
	public void LoginDateInvalid() {
		receive.activity.startLoginActivity(1);
	}

}
