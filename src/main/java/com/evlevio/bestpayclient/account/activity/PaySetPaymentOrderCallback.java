/*
 * Network callback for the amount-limit response that follows a payment order request. On success
 * the response goes to handlePaymentOrderResult, which is left to manage loading. On failure
 * loading is hidden and the server message is shown in a note dialog with true.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.AmountLimitResponse;

class PaySetPaymentOrderCallback extends ResultCallback<AmountLimitResponse> {
    final AccountPaySetActivity activity;

    PaySetPaymentOrderCallback(AccountPaySetActivity activity) {
        this.activity = activity;
    }


    public void handlePaymentOrderResponse(AmountLimitResponse t) {
        activity.handlePaymentOrderResult(t);
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();

        activity.showNoteDialog(errorMsg, true);
    }

    @Override
    public void success(AmountLimitResponse o) {
        handlePaymentOrderResponse(o);
    }
}
