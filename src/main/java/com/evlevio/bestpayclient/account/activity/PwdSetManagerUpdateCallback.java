/*
 * Callback for the update request on the password settings page. Both paths hide loading first. On
 * success the response goes to handleUkeyResponse; on failure the server message is shown in a
 * note dialog with false.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BaseResponse;

/**
 * 更新回调
 */

class PwdSetManagerUpdateCallback extends ResultCallback<BaseResponse> {
    final AccountPwdSetManagerActivity activity;

    PwdSetManagerUpdateCallback(AccountPwdSetManagerActivity activity) {
        this.activity = activity;
    }

    public void handleUpdatePwdResponse(BaseResponse t) {
        activity.hideLoading();
        activity.handleUkeyResponse(t);
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();

        activity.showNoteDialog(errorMsg, false);
    }

    @Override
    public void success(BaseResponse o) {
        handleUpdatePwdResponse(o);
    }
}
