/*
 * Uses the cipher key returned by a query to encode the entered password and submit a pay limit
 * change on AccountModifyPayLimitActivity.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class ModifyPayLimitKeyCallback extends ResultCallback<QueryResultResponse>
{
    // external reference
    final AccountModifyPayLimitActivity activity;

    ModifyPayLimitKeyCallback(AccountModifyPayLimitActivity act)
    {
        activity = act;
    }

    /**
     * Both the result index and the result rows must be non-empty. If either is null or empty, the
     * flow stops, hides loading and shows the response's error message instead of submitting.
     */
    public void handleKeyResponse(QueryResultResponse in)
    {
        // check response values
        if (!TextUtils.isEmpty(in.getResultIndex())
                && !TextUtils.isEmpty(in.getResultRows())) {
            // complete encode
            activity.passwordEdit.setCipherKey(in.getResultRows());
            String pwd = activity.passwordEdit.getOutput1();
            // payToken is the result index followed by the encoded password. It is set before
            // submitPayLimit is called.
            activity.payToken = in.getResultIndex() + pwd;
            activity.submitPayLimit();
        } else {
            activity.hideLoading();
            activity.showNoteDialog(in.getErrorMessage(), false);
        }
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        // hide loading
        activity.hideLoading();
        // show net error
        activity.showNoteDialog(errorMessage, false);
    }

    @Override
    public void success(QueryResultResponse response)
    {
        handleKeyResponse(response);
    }
}
