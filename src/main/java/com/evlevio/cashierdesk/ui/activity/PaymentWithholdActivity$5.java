package com.evlevio.cashierdesk.ui.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;
import com.evlevio.log.Logger;

/**
 * Fetches a random index and value, then requests merchant info with them.
 */
class PaymentWithholdActivity$5 extends ResultCallback<QueryResultResponse> {
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$5(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    @Override
    public void failed(String errorCode, String errorInfo) {
        activity.dismissLoadingDialog();
        Logger.trace(activity.TAG, (new StringBuilder()).append("http error message:").append(errorInfo).toString());
    }

    @Override
    public void success(QueryResultResponse respone) {
        // The loading dialog is not closed on success, so it stays up while getMerchantInfoJson
        // runs.
        String index = respone.getResultIndex();
        String rows = respone.getResultRows();
        Logger.logInfo(activity.TAG, (new StringBuilder()).append("明文随机索引：").append(index).append("明文随机数：").append(rows).toString());
        activity.getMerchantInfoJson(activity.merchantInfo.getMerchantId(), index, rows);
    }
}
