/*
 * Token step of the pay password change. A successful query passes its result index and rows to
 * submitChangePwd on AccountModifyPayPwdActivity and leaves the loading dialog up. Unlike
 * ModifyPayLimitKeyCallback, it does not check either value for emptiness. A failure hides loading
 * and shows the network error dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class ModifyPayPwdTokenCallback extends ResultCallback<QueryResultResponse>
{
    // external reference
    final AccountModifyPayPwdActivity activity;
    
    ModifyPayPwdTokenCallback(AccountModifyPayPwdActivity act)
    {
        activity = act;
    }

    public void handlePayPwdToken(QueryResultResponse in)
    {
        activity.submitChangePwd(in.getResultIndex(),in.getResultRows());
    }
    
    @Override
    public void failed(String errorCode, String errorMessage)
    {
        //hide loading dialog
        activity.hideLoading();
        //show net error dialog
        activity.showNetErrorDialog(true);
    }
    
    @Override
    public void success(QueryResultResponse response)
    {
        handlePayPwdToken(response);
    }
}
