package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.LoginCResult;
import com.evlevio.bestpayclient.util.Log;

/** 登录请求 */
class OldAccountManager$2 implements HttpResultCallback<LoginCResult> {
    final OldAccountManager this$0;
    final String val$phoneNumber;
    final Handler val$handler;
    final String val$password;

    OldAccountManager$2(OldAccountManager this$0, final String val$phoneNumber, final Handler val$handler, final String val$password) {
        this.this$0 = this$0;
        this.val$phoneNumber = val$phoneNumber;
        this.val$handler = val$handler;
        this.val$password = val$password;
    }

    @Override
    public void error(String error) {
        Log.e(OldAccountManager.TAG, "loginG error-->" + error);
        // Same handling as the loginC callback, but every call passes 2 as the fifth argument
        // instead of 1.
        this.this$0.loginResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), this.val$phoneNumber, 2, null, this.val$handler);
    }

    @Override
    public void fail(String msg) {
        Log.w(OldAccountManager.TAG, "loginG error-->" + msg);
        // fail keeps the server's message, while error replaces it with login_failed2.
        this.this$0.loginResult(false, "-111111", msg, this.val$phoneNumber, 2, null, this.val$handler);
    }

    @Override
    public void success(LoginCResult resultG) {
        if (resultG != null) {
            if ("000000".equals(resultG.getResponseCode())) {
                // The result object is passed on for both success and a server-side failure, so
                // callers can read its fields in either case.
                this.this$0.loginResult(true, resultG.getResponseCode(), resultG.getMessage(), this.val$phoneNumber, 2, resultG, this.val$handler);
                Log.d(OldAccountManager.TAG, "login success phone->" + this.val$phoneNumber);
            } else {
                Log.d(OldAccountManager.TAG, "login faile phone->" + this.val$phoneNumber);
                this.this$0.loginResult(false, resultG.getResponseCode(), resultG.getMessage(), this.val$phoneNumber, 2, resultG, this.val$handler);
            }
        } else {
            // A null body is reported with the synthetic code "-111111" and the generic message.
            this.this$0.loginResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), this.val$phoneNumber, 2, resultG, this.val$handler);
        }
    }
}
