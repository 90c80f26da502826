/*
 * Handles the result of the token refresh that CheckPaymentTask starts. On success it removes the
 * progress dialog on the new platform, reloads the session key and, unless type is 2, runs the
 * payment check again. Codes 100003 or 100006 open login, and other failures do nothing.
 */
package com.evlevio.bestpayclient;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class CheckPaymentCallback extends ResultCallback {
    final CheckPaymentTask task;

    CheckPaymentCallback(CheckPaymentTask task) {
        this.task = task;
    }

    public void onResponse(UserInfoResponse response) {

        if(task.activity.isNewPaymentPlatform) {
			task.activity.removeDialog(61);
		}
        task.activity.sessionkey = task.activity.accountManager.getSessionKey();
		if (task.activity.type != 2) {
			task.activity.checkPaymentMethod();
		}
    }

    @Override
    public void failed(String code, String message) {

        if ("100003".equals(code) || "100006".equals(code)) {
            task.activity.startLoginActivity();
        }
    }

    @Override
    public void success(Object result) {
        onResponse((UserInfoResponse) result);
    }
}
