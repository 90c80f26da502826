package com.evlevio.cashierdesk.ui.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;
import com.evlevio.log.Logger;

/**
 * Random index and value query. On failure the loading dialog is closed and only the error text is
 * logged.
 */
class PaymentWithholdActivity$7 extends ResultCallback<QueryResultResponse> {
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$7(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    @Override
    public void failed(String errorCode, String errorInfo) {
        activity.dismissLoadingDialog();
        Logger.trace(activity.TAG, (new StringBuilder()).append("http error message:").append(errorInfo).toString());
    }

    @Override
    public void success(QueryResultResponse respone) {
        String index = respone.getResultIndex();
        String rows = respone.getResultRows();
    }
}
