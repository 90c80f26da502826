/*
 * Callback for an automatic login attempt; on success it runs a new LotteryDetails for the same
 * activity, and otherwise it opens the login screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Util;

// Auto-login callback that restarts the lottery detail query after a successful login
class LotteryDetailsLoginResult implements LoginResult {
	final LotteryDetails details;

	LotteryDetailsLoginResult(LotteryDetails lotterydetails) {
		details = lotterydetails;
	}

	@Override
	public void LoginDateInvalid() {
		details.activity.startLoginActivity(1);
	}

	@Override
	public void LoginFailed(String loginCode) {
		// Code 100006 clears the stored tokens first and opens login in mode 2; every other
		// failure uses mode 1.
		if ("100006".equals(loginCode)) {
			Util.clearTokenInfos(details.activity.context);
			details.activity.startLoginActivity(2);

		} else {
			details.activity.startLoginActivity(1);
		}
	}

	@Override
	public void LoginSuccess() {
		(new LotteryDetails(details.activity)).execute(new Void[0]);
	}
}
