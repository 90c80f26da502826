package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.GetPrivateKeyResult;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.pay.codec.TripleDesUtil;

class OldAccountManager$26
        implements HttpResultCallback<GetPrivateKeyResult>
{

    OldAccountManager$26(OldAccountManager accountmanager, String session, HttpResultCallback httpresultcallback)
    {
        accountManager = accountmanager;
        requestSession = session;
        callBack = httpresultcallback;
    }

    public void error(String result)
    {
        callBack.error(result);
    }

    public void fail(String result)
    {
        callBack.fail(result);
    }

    public void success(GetPrivateKeyResult response)
    {
        GetPrivateKeyResult result = response;
        if ("000000".equals(result.getResponseCode()))
            try
            {
                // the first 32 characters of the session decrypt the key and its index
                String sessionKey = requestSession.substring(0, 32);
                Log.d(OldAccountManager.TAG, "decryptKey");
                String key = TripleDesUtil.decrypt(result.getKey(), sessionKey);
                String keyIndex = TripleDesUtil.decrypt(result.getKeyIndex(), sessionKey);
                result.setKey(key);
                result.setKeyIndex(keyIndex);
                callBack.success(result);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                String message = exception.getMessage();
                callBack.fail(message);
            }
        else
            callBack.fail(result.getMessage());
    }

    final OldAccountManager accountManager;
    final HttpResultCallback callBack;
    final String requestSession;
}
