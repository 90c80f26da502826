package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.RegisterResualt;

/**
 * 注册请求
 */
class OldAccountManager$15 implements HttpResultCallback<RegisterResualt> {
    final OldAccountManager this$0;
    /**
     * The phone, location and key values are captured only to build the login info saved on
     * success.
     */
    final String val$phone;
    final String val$location;
    final String val$kid;
    final String val$keymod;
    final String val$publickey;

    OldAccountManager$15(OldAccountManager this$0, final String val$phone, final String val$location, final String val$kid, final String val$keymod,
            final String val$publickey) {
        this.this$0 = this$0;
        this.val$phone = val$phone;
        this.val$location = val$location;
        this.val$kid = val$kid;
        this.val$keymod = val$keymod;
        this.val$publickey = val$publickey;
    }

    @Override
    public void error(String error) {
        // Transport errors and failures pass their raw text through with code "-111111".
        this.this$0.registerResult(false, "-111111", error);
    }

    @Override
    public void fail(String msg) {
        this.this$0.registerResult(false, "-111111", msg);
    }

    @Override
    public void success(RegisterResualt resualt) {
        if (resualt != null) {
            if ("000000".equals(resualt.getResponseCode())) {

                // Login info is saved before registerResult reports success. A failed or empty
                // response saves nothing.
                this.this$0.saveLoginInfo(2, val$phone, this.this$0.getLoginInfo(resualt, val$phone, val$location, val$kid, val$keymod, val$publickey));

                /* 注册成功 */
                this.this$0.registerResult(true, resualt.getResponseCode(), resualt.getMessage());
            } else {
                /* 注册失败 */
                this.this$0.registerResult(false, resualt.getResponseCode(), resualt.getMessage());
            }
        } else {
            this.this$0.registerResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2));
        }
    }
}
