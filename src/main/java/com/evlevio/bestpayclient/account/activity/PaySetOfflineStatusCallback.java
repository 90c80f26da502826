/*
 * Network callback for the offline transfer status response. On success the response goes to
 * handleOfflinePaymentStatusResult, with no redraw here. On failure loading is hidden and the
 * message is shown with true; unlike the switch and free-password callbacks, this path passes true
 * and does not redraw the views.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.OfflineTransferStatusResponse;

class PaySetOfflineStatusCallback extends ResultCallback<OfflineTransferStatusResponse> {
    final AccountPaySetActivity activity;

    PaySetOfflineStatusCallback(AccountPaySetActivity activity) {
        this.activity = activity;
    }


    public void handleOfflineStatusResponse(OfflineTransferStatusResponse t) {
        activity.handleOfflinePaymentStatusResult(t);
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showNoteDialog(errorMsg, true);
    }

    @Override
    public void success(OfflineTransferStatusResponse o) {
        handleOfflineStatusResponse(o);
    }
}
