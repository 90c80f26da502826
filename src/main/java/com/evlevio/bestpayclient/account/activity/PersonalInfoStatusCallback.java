/*
 * Runs after the login-state check on the personal info page. On success the personal info is
 * loaded. A failure only sends the user to login for codes 100003 and 100006; every other failure
 * code is ignored and shows no message.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

/**
 * 验证是否可登录回调
 */

class PersonalInfoStatusCallback extends ResultCallback<UserInfoResponse> {
    final AccountPersonalInfoActivity activity;

    PersonalInfoStatusCallback(AccountPersonalInfoActivity activity) {
        this.activity = activity;
    }


    public void handleVerifyResponse(UserInfoResponse t) {
        activity.loadPersonalInfo();
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        // The constant is compared first, so a null errorCode matches neither code and falls
        // through silently.
        if ("100003".equals(errorCode)
                || "100006".equals(errorCode)) {
            activity.gotoLogin();
        }
    }

    @Override
    public void success(UserInfoResponse o) {
        handleVerifyResponse(o);
    }
}
