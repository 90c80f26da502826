package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.QueryNeedSmsResult;

class OldAccountManager$9
        implements HttpResultCallback<QueryNeedSmsResult>
{

    OldAccountManager$9(OldAccountManager accountmanager)
    {
        accountManager = accountmanager;
    }

    public void error(String result)
    {
        boolean flag = false;
        String message = accountManager.mContext.getString(R.string.login_failed2);
        String smsFlag = "1";
        accountManager.queryNeedSmsResult(flag, "-111111", message, smsFlag);
    }

    public void fail(String result)
    {
        boolean flag = false;
        String message = accountManager.mContext.getString(R.string.login_failed2);
        String smsFlag = "1";
        accountManager.queryNeedSmsResult(flag, "-111111", message, smsFlag);
    }

    public void success(QueryNeedSmsResult response)
    {
        QueryNeedSmsResult result = response;
        if ("000000".equals(result.getResponseCode()))
        {
            boolean flag = true;
            String queryNeedSmsResult = result.getResponseCode();
            String queryNeedSmsResult2 = result.getMessage();
            String queryNeedSmsResult3 = result.getFlag();
            accountManager.queryNeedSmsResult(flag, queryNeedSmsResult, queryNeedSmsResult2, queryNeedSmsResult3);
        }
        else
        {
            boolean flag = false;
            String queryNeedSmsResult = result.getResponseCode();
            String queryNeedSmsResult2 = "1";
            String queryNeedSmsResult3 = result.getMessage();
            accountManager.queryNeedSmsResult( flag, queryNeedSmsResult, queryNeedSmsResult3, queryNeedSmsResult2);
        }
    }

    final OldAccountManager accountManager;
}
