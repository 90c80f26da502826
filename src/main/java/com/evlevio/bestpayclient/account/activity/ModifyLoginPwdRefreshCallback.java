/*
 * Handles an account refresh for AccountModifyLoginPwdActivity. On success it ignores the returned
 * UserInfoResponse and calls queryAccountInfo to run the account query again. A failure is dropped
 * silently, so no dialog is hidden or shown and the screen stays as it was.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class ModifyLoginPwdRefreshCallback extends ResultCallback<UserInfoResponse>
{
    // external reference
    final AccountModifyLoginPwdActivity activity;
    
    ModifyLoginPwdRefreshCallback(AccountModifyLoginPwdActivity act)
    {
        activity = act;
    }
    
    public void handleRefresh(UserInfoResponse userInfoResponse)
    {
        activity.queryAccountInfo();
    }
    
    @Override
    public void failed(String code, String msg)
    {
      //do nothing when refresh failed
    }
    
    @Override
    public void success(UserInfoResponse response)
    {
        handleRefresh(response);
    }
}
