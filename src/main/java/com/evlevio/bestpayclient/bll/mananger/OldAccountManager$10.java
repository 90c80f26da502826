package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.GetVerifiCodeResult;
import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

/**
 * 图片验证码请求
 */
class OldAccountManager$10 implements HttpResultCallback<GetVerifiCodeResult> {
    final OldAccountManager this$0;
    final Handler val$handler;

    OldAccountManager$10(OldAccountManager this$0, final Handler val$handler) {
        this.this$0 = this$0;
        this.val$handler = val$handler;
    }

    @Override
    public void error(String error) {
        Log.w(OldAccountManager.TAG, " 获取图片验证码请求出错-->" + error);
        // Both error and fail show the generic login_failed2 text rather than the incoming
        // message, and pass an empty timestamp and a null image.
        this.this$0.getVerifiCodeResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), "", null, this.val$handler);
    }

    @Override
    public void fail(String msg) {
        Log.w(OldAccountManager.TAG, " 获取图片验证码请求失败-->" + msg);
        this.this$0.getVerifiCodeResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), "", null, this.val$handler);
    }

    @Override
    public void success(GetVerifiCodeResult result) {
        if (result != null) {
            if ("000000".equals(result.getResponseCode())) {
                // On success the Base64 verification code is converted to an image, and the
                // response timestamp is passed along with it.
                this.this$0.getVerifiCodeResult(true, result.getResponseCode(), result.getMessage(), result.getTimestamp(), Util
                        .changeBase64ToImage(result.getVerificationcode()), this.val$handler);
            } else {
                // A server-side rejection keeps the server's code and message but drops the
                // timestamp and the image.
                this.this$0.getVerifiCodeResult(false, result.getResponseCode(), result.getMessage(), "", null, this.val$handler);
            }
        } else {
            this.this$0.getVerifiCodeResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), "", null, this.val$handler);
        }
    }
}
