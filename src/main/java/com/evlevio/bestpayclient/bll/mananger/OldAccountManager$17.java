package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.GetUserQuestionResult;
import com.evlevio.bestpayclient.dal.bean.ProtectionQuestion;

/**
 * 查询用户密保问题
 */
class OldAccountManager$17 implements HttpResultCallback<GetUserQuestionResult> {

    final OldAccountManager this$0;

    OldAccountManager$17(OldAccountManager this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void error(String error) {
        // Both transport paths ignore the incoming text and report login_failed2 with code
        // "-111111".
        this.this$0.getUserProtectQuestion(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), null);
    }

    @Override
    public void fail(String msg) {
        this.this$0.getUserProtectQuestion(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), null);
    }

    @Override
    public void success(GetUserQuestionResult result) {
        ProtectionQuestion protectionQuestion;
        if (result != null) {
            if ("000000".equals(result.getResponseCode())) {
                // The server's question number and name are copied into a new ProtectionQuestion,
                // so getUserProtectQuestion receives that type rather than the raw result.
                protectionQuestion = new ProtectionQuestion();
                protectionQuestion.setQuestionId(result.getQuestionNo());
                protectionQuestion.setQuestionContent(result.getQuestionName());
                this.this$0.getUserProtectQuestion(true, result.getResponseCode(), result.getMessage(), protectionQuestion);
            } else {
                // Every failure path passes a null question.
                this.this$0.getUserProtectQuestion(false, result.getResponseCode(), result.getMessage(), null);
            }

        } else {
            this.this$0.getUserProtectQuestion(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), null);
        }
    }

}
