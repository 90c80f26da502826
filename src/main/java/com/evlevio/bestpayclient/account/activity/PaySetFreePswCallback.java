/*
 * Network callback typed on ResponseResult for the pay-settings page. On success the response goes
 * to handleFreePswResult and the views are redrawn. On failure loading is hidden, the server
 * message is shown in a note dialog with false, and the views are redrawn, so both paths end in
 * refreshPaySetView.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ResponseResult;

class PaySetFreePswCallback extends ResultCallback<ResponseResult> {
    final AccountPaySetActivity activity;

    PaySetFreePswCallback(AccountPaySetActivity activity) {
        this.activity = activity;
    }


    public void handleFreePswResponse(ResponseResult t) {
        activity.handleFreePswResult(t);
        activity.refreshPaySetView();
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showNoteDialog(errorMsg, false);
        activity.refreshPaySetView();
    }

    @Override
    public void success(ResponseResult o) {
        handleFreePswResponse(o);
    }
}
