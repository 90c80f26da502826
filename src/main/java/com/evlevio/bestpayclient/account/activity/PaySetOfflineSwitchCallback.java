/*
 * Network callback typed on ErrorInfo for the offline switch on the pay-settings page. On success
 * the response goes to handleOfflineSwitchResult and the views are then redrawn. On failure
 * loading is hidden, the message is shown in a note dialog with false, and the views are redrawn
 * as well.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorInfo;

class PaySetOfflineSwitchCallback extends ResultCallback<ErrorInfo> {
    final AccountPaySetActivity activity;

    PaySetOfflineSwitchCallback(AccountPaySetActivity activity) {
        this.activity = activity;
    }


    public void handleOfflineSwitchResponse(ErrorInfo t) {
        activity.handleOfflineSwitchResult(t);
        activity.refreshPaySetView();
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showNoteDialog(errorMsg, false);
        activity.refreshPaySetView();
    }

    @Override
    public void success(ErrorInfo o) {
        handleOfflineSwitchResponse(o);
    }
}
