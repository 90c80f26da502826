/*
 * Token step of the login password change. A successful query passes its result index and result
 * rows to completeChangePwd on AccountModifyLoginPwdActivity. A failure hides loading and shows
 * the network error dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class ModifyLoginPwdTokenCallback extends ResultCallback<QueryResultResponse>
{
    // external reference
    final AccountModifyLoginPwdActivity activity;
    
    ModifyLoginPwdTokenCallback(AccountModifyLoginPwdActivity act)
    {
        activity = act;
    }

    public void handleToken(QueryResultResponse in)
    {
        // Loading is not hidden here on success, because the change goes on in completeChangePwd.
        activity.completeChangePwd(in.getResultIndex(),in.getResultRows());
    }
    
    @Override
    public void failed(String code, String message)
    {
        //hide loading dialog
        activity.hideLoading();
        //show net error
        activity.showNetErrorDialog(true);
    }

    @Override
    public void success(QueryResultResponse obj)
    {
        handleToken(obj);
    }
}
