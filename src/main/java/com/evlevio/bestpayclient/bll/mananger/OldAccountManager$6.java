package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.HttpResult;
import com.evlevio.bestpayclient.util.Log;

class OldAccountManager$6
        implements HttpResultCallback<HttpResult>
{

    OldAccountManager$6(OldAccountManager accountmanager, Handler handler1)
    {
        accountManager = accountmanager;
        handler = handler1;
    }

    public void error(String result)
    {
        boolean flag = false;
        Log.w(OldAccountManager.TAG, (new StringBuilder("\u5BC6\u4FDD\u9A8C\u8BC1\u8BF7\u6C42\u51FA\u9519->")).append(result).toString());
        String result1 = accountManager.mContext.getString(R.string.login_failed2);
        accountManager.onVerifyForPWDResult(flag, "-111111", result1, handler);
    }

    public void fail(String result)
    {
        boolean flag = false;
        Log.w(OldAccountManager.TAG, (new StringBuilder("\u5BC6\u4FDD\u9A8C\u8BC1\u8BF7\u6C42\u5931\u8D25->")).append(result).toString());
        String result1 = accountManager.mContext.getString(R.string.login_failed2);
        accountManager.onVerifyForPWDResult(flag, "-111111", result1, handler);
    }

    public void success(HttpResult response)
    {
        HttpResult result = response;
        if (result != null)
            if ("000000".equals(result.getResponseCode()))
            {
                boolean flag = true;
                String code = result.getResponseCode();
                String msg = result.getMessage();
                accountManager.onVerifyForPWDResult(flag, code, msg, handler);
            }
            else
            {
                boolean flag = false;
                String code = result.getResponseCode();
                String msg = result.getMessage();
                accountManager.onVerifyForPWDResult(flag, code, msg, handler);
            }
        else
        {
            boolean flag = false;
            String msg = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.onVerifyForPWDResult(flag, "-111111", msg, handler);
        }
    }

    final OldAccountManager accountManager;
    final Handler handler;
}
