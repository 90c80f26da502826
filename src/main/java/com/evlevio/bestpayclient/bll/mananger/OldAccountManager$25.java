package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.GetPrivateKeyResult;

class OldAccountManager$25
        implements HttpResultCallback<GetPrivateKeyResult>
{

    OldAccountManager$25(OldAccountManager accountmanager, String productNumber, Handler handler1)
    {
        accountManager = accountmanager;
        productNo = productNumber;
        handler = handler1;
    }

    public void error(String result)
    {
        boolean flag = false;
        String result1 = accountManager.mContext.getString(R.string.login_failed2);
        String keyIndex = "";
        String key = "";
        accountManager.onGetPrivateKeyResult(productNo, flag, "-111111", result1, keyIndex, key, handler);
    }

    public void fail(String result)
    {
        boolean flag = false;
        String result1 = accountManager.mContext.getString(R.string.login_failed2);
        String keyIndex = "";
        String key = "";
        accountManager.onGetPrivateKeyResult(productNo, flag, "-111111", result1, keyIndex, key, handler);
    }

    public void success(GetPrivateKeyResult response)
    {
        GetPrivateKeyResult result = response;
        String number = productNo;
        boolean flag = true;
        String code = result.getResponseCode();
        String message = result.getMessage();
        String keyIndex = result.getKeyIndex();
        String key = result.getKey();
        Handler resultHandler = handler;
        accountManager.onGetPrivateKeyResult(number, flag, code, message, keyIndex, key, resultHandler);
    }

    final OldAccountManager accountManager;
    final Handler handler;
    final String productNo;
}
