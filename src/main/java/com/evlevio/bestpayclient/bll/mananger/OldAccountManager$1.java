package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.LoginCResult;
import com.evlevio.bestpayclient.util.Log;

/** 登录请求 */
class OldAccountManager$1 implements HttpResultCallback<LoginCResult> {
    /**
     * Transport errors and failures report the synthetic code "-111111"; the fifth argument to
     * loginResult is always 1 in this callback, while OldAccountManager$2 passes 2.
     */
    final OldAccountManager this$0;
    final String val$phoneNumber;
    final Handler val$handler;

    OldAccountManager$1(OldAccountManager this$0, final String val$phoneNumber, final Handler val$handler) {
        this.this$0 = this$0;
        this.val$phoneNumber = val$phoneNumber;
        this.val$handler = val$handler;
    }

    @Override
    public void error(String error) {
        Log.e(OldAccountManager.TAG, "loginC error-->" + error);
        // error() replaces the raw error text with the login_failed2 string and passes no result
        // object.
        this.this$0.loginResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), this.val$phoneNumber, 1, null, this.val$handler);
    }

    @Override
    public void fail(String msg) {
        Log.w(OldAccountManager.TAG, "loginC error-->" + msg);
        // Unlike error(), fail() passes the server's message through unchanged.
        this.this$0.loginResult(false, "-111111", msg, this.val$phoneNumber, 1, null, this.val$handler);
    }

    @Override
    public void success(LoginCResult resultC) {
        if (resultC != null) {
            // Only "000000" counts as success. Any other code, including a null one, takes the
            // failure branch with the result still attached.
            if ("000000".equals(resultC.getResponseCode())) {
                this.this$0.loginResult(true, resultC.getResponseCode(), resultC.getMessage(), this.val$phoneNumber, 1, resultC, this.val$handler);

            } else {
                this.this$0.loginResult(false, resultC.getResponseCode(), resultC.getMessage(), this.val$phoneNumber, 1, resultC, this.val$handler);
            }
        } else {
            // A null body is treated as a failure, with the same synthetic code and message as a
            // transport error.
            this.this$0.loginResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), this.val$phoneNumber, 1, resultC, this.val$handler);
        }
    }
}
