package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.HttpResult;

class OldAccountManager$22
        implements HttpResultCallback<HttpResult>
{

    OldAccountManager$22(OldAccountManager accountmanager)
    {
        accountManager = accountmanager;
    }

    public void error(String result)
    {
        boolean flag = false;
        String result1 = accountManager.mContext.getString(R.string.login_failed2);
        accountManager.oncheckCardNoResult(flag, "-111111", result1);
    }

    public void fail(String result)
    {
        boolean flag = false;
        String result1 = accountManager.mContext.getString(R.string.login_failed2);
        accountManager.oncheckCardNoResult(flag, "-111111", result1);
    }

    public void success(HttpResult response)
    {
        HttpResult result = response;
        if (result != null)
        {
            if ("000000".equals(result.getResponseCode()))
            {
                boolean flag = true;
                String code = result.getResponseCode();
                String message = result.getMessage();
                accountManager.oncheckCardNoResult(flag, code, message);

            }
            else
            {
                boolean flag = false;
                String code = result.getResponseCode();
                String message = result.getMessage();

                accountManager.oncheckCardNoResult(flag, code, message);
            }
        }
        else
        {
            boolean flag = false;
            String result1 = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.oncheckCardNoResult(flag, "-111111", result1);
        }
    }

    final OldAccountManager accountManager;
}
