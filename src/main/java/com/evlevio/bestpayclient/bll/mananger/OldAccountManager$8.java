package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;
import com.evlevio.bestpayclient.util.AutoLogin$LoginResult;

class OldAccountManager$8 extends ResultCallback<UserInfoResponse>
{

    OldAccountManager$8(OldAccountManager accountmanager, AutoLogin$LoginResult loginresult)
    {
        super();
        accountManager = accountmanager;
        callBack = loginresult;
    }

    public void failed(String errcode, String errmsg)
    {
        // these codes end the current session
        if ("100006".equals(errcode) || "100003".equals(errcode))
            accountManager.logout();
        callBack.LoginFailed(errcode);
    }

    public void success(UserInfoResponse userInfoResult)
    {
        AccountHelper accounthelper = accountManager.manager;
        String accountName = accountManager.sharedpreferencesUtil.getAccountName();
        String accountToken = accountManager.sharedpreferencesUtil.getAccountToken();
        UserInfoResponse userinforesponse = userInfoResult;
        accounthelper.saveLoginInfo(accountName, accountToken, userinforesponse);
        callBack.LoginSuccess();
    }

    final OldAccountManager accountManager;
    final AutoLogin$LoginResult callBack;
}
