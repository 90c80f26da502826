/*
 * Passes an ErrorDetail result to checkPayLimitDetail on AccountModifyPayLimitActivity. On failure
 * it hides loading and shows the server message in a note dialog with false as its flag, where
 * ModifyPayLimitCallback passes true for the same call.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.ErrorDetail;

class ModifyPayLimitDetailCallback extends ResultCallback<ErrorDetail>
{
    // external reference
    final AccountModifyPayLimitActivity activity;
    
    ModifyPayLimitDetailCallback(AccountModifyPayLimitActivity act)
    {
        activity = act;
    }

    public void handlePayLimitDetail(ErrorDetail detail)
    {
        // check pay limit detail
        activity.checkPayLimitDetail(detail);
    }
    
    @Override
    public void failed(String errorCode, String errorMessage)
    {
        activity.hideLoading();
        activity.showNoteDialog(errorMessage, false);
    }

    @Override
    public void success(ErrorDetail response)
    {
        handlePayLimitDetail(response);
    }
}
