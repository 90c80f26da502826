package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.VerifyPhoneCodeResult;
import com.evlevio.bestpayclient.util.Log;

/**
 * 验证手机短信
 */
class OldAccountManager$12 implements HttpResultCallback<VerifyPhoneCodeResult> {
    final OldAccountManager this$0;
    final Handler val$handler;

    OldAccountManager$12(OldAccountManager this$0, final Handler val$handler) {
        this.this$0 = this$0;
        this.val$handler = val$handler;
    }

    @Override
    public void error(String error) {
        Log.w(OldAccountManager.TAG, "验证手机短信 错误-->" + error);
        // Both error and fail ignore the incoming text and report the login_failed2 string with
        // the synthetic code "-111111".
        this.this$0.VerifyPhoneSmsReuslt(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), "",
                this.val$handler);
    }

    @Override
    public void fail(String msg) {
        Log.w(OldAccountManager.TAG, "验证手机短信 失败-->" + msg);
        this.this$0.VerifyPhoneSmsReuslt(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), "",
                this.val$handler);
    }

    @Override
    public void success(VerifyPhoneCodeResult resualt) {
        if (resualt != null) {
            if ("000000".equals(resualt.getResponseCode())) {
                // Only a successful verification forwards the phone type. Every failure path
                // passes an empty string instead.
                this.this$0.VerifyPhoneSmsReuslt(true, resualt.getResponseCode(), resualt.getMessage(), resualt.getPhonetype(),
                        this.val$handler);
            } else {
                this.this$0.VerifyPhoneSmsReuslt(false, resualt.getResponseCode(), resualt.getMessage(), "", this.val$handler);
            }
        } else {
            // A null body is reported exactly like a transport failure.
            this.this$0.VerifyPhoneSmsReuslt(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), "",
                    this.val$handler);
        }
    }
}
