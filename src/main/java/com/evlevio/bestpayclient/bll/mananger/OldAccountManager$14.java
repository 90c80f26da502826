package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.ProtectionList;

/**
 * 获取密保问题列表
 */
class OldAccountManager$14 implements HttpResultCallback<ProtectionList> {
    /**
     * No handler is captured, so results are delivered only through getProtectionQuestionReuslt.
     */
    final OldAccountManager this$0;

    OldAccountManager$14(OldAccountManager this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void error(String error) {
        // Here the raw error text is passed on rather than replaced with login_failed2.
        this.this$0.getProtectionQuestionReuslt(false, "-111111", error, null);
    }

    @Override
    public void fail(String msg) {
        this.this$0.getProtectionQuestionReuslt(false, "-111111", msg, null);
    }

    @Override
    public void success(ProtectionList result) {

        if (result != null) {
            if ("000000".equals(result.getResponseCode())) {
                this.this$0.getProtectionQuestionReuslt(true, result.getResponseCode(), result.getMessage(), result.getQuestionList());
            } else {
                this.this$0.getProtectionQuestionReuslt(false, result.getResponseCode(), result.getMessage(), null);
            }
        } else {
            // Only the null-body case uses the generic login_failed2 text.
            this.this$0.getProtectionQuestionReuslt(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), null);
        }
    }
}
