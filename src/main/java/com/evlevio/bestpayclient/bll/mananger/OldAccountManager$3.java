package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.HttpResult;
import com.evlevio.bestpayclient.util.Log;

class OldAccountManager$3
        implements HttpResultCallback<HttpResult>
{

    OldAccountManager$3(OldAccountManager accountmanager, Handler handler1)
    {
        accountManager = accountmanager;
        handler = handler1;
    }
    @Override
    public void error(String result) {

        Log.e(OldAccountManager.TAG, (new StringBuilder("get sms error-->")).append(result).toString());
        String getSmsResult = accountManager.mContext.getString(R.string.login_failed2);
        accountManager.getSmsResult( false, "-111111", getSmsResult, handler);
    }
    @Override
    public void fail(String result) {

        Log.w(OldAccountManager.TAG, (new StringBuilder("get sms fail-->")).append(result).toString());
        String getSmsResult = accountManager.mContext.getString(R.string.login_failed2);
        accountManager.getSmsResult( false, "-111111", getSmsResult, handler);
    }

    @Override
    public void success(HttpResult response) {

    	HttpResult result = response;
        if (result != null)
        {
            if ("000000".equals(result.getResponseCode()))
            {
                boolean flag = true;
                String getSmsResult = result.getResponseCode();
                String getSmsResult2 = result.getMessage();
                accountManager.getSmsResult( flag,getSmsResult, getSmsResult2, handler);
            }
            else
            {
                boolean flag = false;
                String getSmsResult = result.getResponseCode();
                String getSmsResult2 = result.getMessage();
                accountManager.getSmsResult( flag, getSmsResult, getSmsResult2, handler);
            }
        }
        else
        {
            boolean flag = false;
            String getSmsResult = accountManager.mContext.getString(R.string.login_failed2);
            accountManager.getSmsResult( flag, "-111111", getSmsResult, handler);
        }
    
		
	}

    final OldAccountManager accountManager;
    final Handler handler;
}
