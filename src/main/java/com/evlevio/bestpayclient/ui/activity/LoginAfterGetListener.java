/*
 * Handles the auto-login outcome for the settings query: on success it re-runs the query, and on
 * failure it removes loading dialog 1501281115 and opens the login screen.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Util;

class LoginAfterGetListener implements LoginResult {
	final BarcodePaymentSettingHandler handler;
	
	
	LoginAfterGetListener(BarcodePaymentSettingHandler handler){
		this.handler=handler;
	}
	
	
	@Override
	public void LoginDateInvalid() {
		handler.activity.removeDialog(1501281115);
		handler.activity.startLoginActivity(1);
	}

	@Override
	public void LoginFailed(String errcode) {
		handler.activity.removeDialog(1501281115);
		// Error code 100006 clears the stored token info and opens login mode 2; any other code,
		// like an invalid-date result, uses mode 1.
		if ("100006".equals(errcode)) {
			Util.clearTokenInfos(handler.activity);
            handler.activity.startLoginActivity(2);
        } else {
        	handler.activity.startLoginActivity(1);
        }
	}

	@Override
	public void LoginSuccess() {
		handler.activity.getBarcodePaymentWaysTask(true);
	}

}
