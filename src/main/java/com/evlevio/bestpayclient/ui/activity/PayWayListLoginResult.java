/*
 * Receives the outcome of the silent login that PayWayListHandler starts for code 010040. Success
 * repeats the query through getPayPWDStatus(false). Each failure removes dialog 1501281115 and
 * opens the login activity: error 100006 clears tokens and passes 2, while other errors and an
 * invalid login date pass 1.
 */
package com.evlevio.bestpayclient.ui.activity;

import com.evlevio.bestpayclient.util.AutoLogin.LoginResult;
import com.evlevio.bestpayclient.util.Util;

class PayWayListLoginResult implements LoginResult {
    final PayWayListHandler handler;

    PayWayListLoginResult(PayWayListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void LoginSuccess() {
        handler.activity.getPayPWDStatus(false);
    }

    @Override
    public void LoginFailed(String errorCode) {
        handler.activity.removeDialog(1501281115);
        if ("100006".equals(errorCode)) {
            Util.clearTokenInfos(handler.activity);
            handler.activity.startLoginActivity(2);
        } else {
            handler.activity.startLoginActivity(1);
        }
    }

    @Override
    public void LoginDateInvalid() {
        handler.activity.removeDialog(1501281115);
        handler.activity.startLoginActivity(1);
    }
}
