/*
 * Callback for the authentication status query on the personal info page. On success loading is
 * hidden first, then applyPersonalInfo fills the page. On failure the server message is shown in a
 * note dialog with true, and loading is hidden afterwards.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.AuthStatusResponse;

/**
 * 个人信息查询回调
 */

class PersonalInfoQueryCallback extends ResultCallback<AuthStatusResponse> {
    final AccountPersonalInfoActivity activity;

    PersonalInfoQueryCallback(AccountPersonalInfoActivity activity) {
        this.activity = activity;
    }

    public void handlePersonalInfoResponse(AuthStatusResponse t) {
        activity.hideLoading();
        activity.applyPersonalInfo(t);
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.showNoteDialog(errorMsg, true);
        activity.hideLoading();
    }

    @Override
    public void success(AuthStatusResponse o) {
        handlePersonalInfoResponse(o);
    }
}
