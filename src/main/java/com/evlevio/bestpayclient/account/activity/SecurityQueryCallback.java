/*
 * Passes a successful query straight to submitSecurityAnswer, giving resultRows as the question id
 * and resultIndex as its index, without checking an error code.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class SecurityQueryCallback extends ResultCallback<QueryResultResponse> {
    final AccountSecurityActivity activity;

    SecurityQueryCallback(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(QueryResultResponse response) {
        String questionId = response.getResultRows();
        String questionIndex = response.getResultIndex();
        activity.submitSecurityAnswer(questionId, questionIndex);
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        activity.hideLoading();
        activity.showNetErrorDialog(true);
    }

    @Override
    public void success(QueryResultResponse obj) {
        handleResponse(obj);
    }
}
