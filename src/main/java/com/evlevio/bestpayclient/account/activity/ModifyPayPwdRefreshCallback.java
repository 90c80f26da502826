/*
 * After a user info refresh succeeds, calls queryUser on AccountModifyPayPwdActivity and ignores
 * the response body. A failure is dropped without hiding any dialog or telling the user, so the
 * screen keeps its current state.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class ModifyPayPwdRefreshCallback extends ResultCallback<UserInfoResponse>
{
    // external reference
    final AccountModifyPayPwdActivity activity;

    ModifyPayPwdRefreshCallback(AccountModifyPayPwdActivity act)
    {
        activity = act;
    }

    public void handlePayPwdRefresh(UserInfoResponse in)
    {
        activity.queryUser();
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        // do nothing
    }

    @Override
    public void success(UserInfoResponse response)
    {
        handlePayPwdRefresh(response);
    }
}
