package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ApiResponse03;

class PaySetOfflineStatusCallback extends ResultCallback<ApiResponse03> {
    final AccountPaySetActivity activity;

    PaySetOfflineStatusCallback(AccountPaySetActivity activity) {
        this.activity = activity;
    }


    public void handleOfflineStatusResponse(ApiResponse03 t) {
        activity.handleOfflinePaymentStatusResult(t);
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showNoteDialog(errorMsg, true);
    }

    @Override
    public void success(ApiResponse03 o) {
        handleOfflineStatusResponse(o);
    }
}
