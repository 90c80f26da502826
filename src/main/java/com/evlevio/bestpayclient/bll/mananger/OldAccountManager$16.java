package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.QueryRealNameStatueWithoutLoginResult;

/**
 * 查询实名认证状态
 */
class OldAccountManager$16 implements HttpResultCallback<QueryRealNameStatueWithoutLoginResult> {
    final OldAccountManager this$0;
    final Handler val$handler;
    final String val$phone;

    OldAccountManager$16(OldAccountManager this$0, final String val$phone, final Handler val$handler) {
        this.this$0 = this$0;
        this.val$phone = val$phone;
        this.val$handler = val$handler;
    }

    @Override
    public void error(String error) {
        // error and fail forward the raw text with code "-111111" and a null status.
        this.this$0.queryRealNameStatueWithoutLoginResult(false, "-111111", error, null, this.val$handler);
    }

    @Override
    public void fail(String msg) {
        this.this$0.queryRealNameStatueWithoutLoginResult(false, "-111111", msg, null, this.val$handler);
    }

    @Override
    public void success(QueryRealNameStatueWithoutLoginResult resualt) {
        if (resualt != null) {
            if ("000000".equals(resualt.getResponseCode())) {
                String realNameStatus = resualt.getRealNameStatus();
                // The status is cached only when the queried phone matches the stored login phone,
                // so queries for other numbers leave preferences untouched. The null check keeps
                // equals from being called on null.
                if (this.this$0.sharedpreferencesUtil.getLoginPhone() != null && this.this$0.sharedpreferencesUtil.getLoginPhone().equals(this.val$phone)) {// 当前用户

                    this.this$0.sharedpreferencesUtil.setRealNameStatus(realNameStatus);

                }
                // The status is returned to the caller whether or not it was cached.
                this.this$0.queryRealNameStatueWithoutLoginResult(true, resualt.getResponseCode(), resualt.getMessage(), realNameStatus, this.val$handler);
            } else {
                this.this$0.queryRealNameStatueWithoutLoginResult(false, resualt.getResponseCode(), resualt.getMessage(), null, this.val$handler);
            }
        } else {
            this.this$0.queryRealNameStatueWithoutLoginResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), null, this.val$handler);
        }
    }
}
