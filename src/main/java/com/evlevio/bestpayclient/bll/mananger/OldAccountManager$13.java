package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.HttpResult;
import com.evlevio.bestpayclient.util.Log;

/**
 * 验证图片验证码
 */
class OldAccountManager$13 implements HttpResultCallback<HttpResult> {
    final OldAccountManager this$0;
    final Handler val$handler;

    OldAccountManager$13(OldAccountManager this$0, final Handler val$handler) {
        this.this$0 = this$0;
        this.val$handler = val$handler;
    }

    @Override
    public void error(String error) {
        Log.w(OldAccountManager.TAG, "图片验证码验证请求错误-->" + error);
        // Transport errors and failures both discard the incoming text and report login_failed2
        // with code "-111111".
        this.this$0.verifyCodeResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), this.val$handler);
    }

    @Override
    public void fail(String msg) {
        Log.w(OldAccountManager.TAG, "图片验证码验证请求失败-->" + msg);
        this.this$0.verifyCodeResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), this.val$handler);
    }

    @Override
    public void success(HttpResult result) {
        if (result != null) {
            // Only "000000" is success. Other codes forward the server's code and message
            // unchanged.
            if ("000000".equals(result.getResponseCode())) {
                this.this$0.verifyCodeResult(true, result.getResponseCode(), result.getMessage(), this.val$handler);
            } else {
                this.this$0.verifyCodeResult(false, result.getResponseCode(), result.getMessage(), this.val$handler);
            }
        } else {
            // A null body is treated the same as a transport failure.
            this.this$0.verifyCodeResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), this.val$handler);
        }
    }
}
