package com.evlevio.cashierdesk.ui.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;
import com.evlevio.log.Logger;

/**
 * Fetches a random index and value for the order query. On failure the dialog closes and the flow
 * stops.
 */
class PaymentWithholdActivity$6 extends ResultCallback<QueryResultResponse> {
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$6(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    @Override
    public void failed(String errorCode, String errorInfo) {
        activity.dismissLoadingDialog();
        Logger.trace(activity.TAG, (new StringBuilder()).append("http error message:").append(errorInfo).toString());
    }

    @Override
    public void success(QueryResultResponse respone) {
        // The dialog is closed before queryOrderInfo, unlike the merchant-info callback.
        activity.dismissLoadingDialog();
        String index = respone.getResultIndex();
        String rows = respone.getResultRows();
        Logger.logInfo(activity.TAG, (new StringBuilder()).append("明文随机索引：").append(index).append("明文随机数：").append(rows).toString());
        activity.queryOrderInfo(index, rows);
    }
}
