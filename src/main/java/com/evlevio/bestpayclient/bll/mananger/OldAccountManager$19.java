package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.HttpResult;

/**
 * Forwards the outcome to onVerifyForPWDResult together with the captured handler.
 */
class OldAccountManager$19 implements HttpResultCallback<HttpResult> {
    final OldAccountManager this$0;
    final Handler val$handler;

    OldAccountManager$19(OldAccountManager this$0,final Handler val$handler){
        this.this$0 = this$0;
        this.val$handler = val$handler;
    }

    @Override
    public void error(String error) {
        // error and fail both drop the incoming text and report login_failed2 with code "-111111".
        this.this$0.onVerifyForPWDResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), this.val$handler);
    }

    @Override
    public void fail(String msg) {
        this.this$0.onVerifyForPWDResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), this.val$handler);

    }

    @Override
    public void success(HttpResult result) {
        // Any code other than "000000" is passed through with the server's own message.
        if ("000000".equals(result.getResponseCode())) {
            this.this$0.onVerifyForPWDResult(true, result.getResponseCode(), result.getMessage(), this.val$handler);
        } else {
            this.this$0.onVerifyForPWDResult(false, result.getResponseCode(), result.getMessage(), this.val$handler);
        }
    }

}
