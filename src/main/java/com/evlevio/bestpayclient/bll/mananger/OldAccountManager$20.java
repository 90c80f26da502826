package com.evlevio.bestpayclient.bll.mananger;

import android.os.Handler;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.SendBankSmsResult;

/**
 * Forwards the bank SMS result, including its IqNo, to onSendBankSmsResult with the captured
 * handler.
 */
class OldAccountManager$20 implements HttpResultCallback<SendBankSmsResult> {
    final OldAccountManager this$0;
    final Handler val$handler;

    OldAccountManager$20(OldAccountManager this$0,final Handler val$handler){
        this.this$0 = this$0;
        this.val$handler = val$handler;
    }

    @Override
    public void error(String error) {
        // Transport failures pass an empty IqNo and the generic login_failed2 text.
        this.this$0.onSendBankSmsResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), "", this.val$handler);
    }

    @Override
    public void fail(String msg) {
        this.this$0.onSendBankSmsResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), "", this.val$handler);
    }

    @Override
    public void success(SendBankSmsResult bankSmsResult) {
        if ("000000".equals(bankSmsResult.getResponseCode())) {
            this.this$0.onSendBankSmsResult(true, bankSmsResult.getResponseCode(), bankSmsResult.getMessage(), bankSmsResult.getIqNo(), this.val$handler);
        } else {
            // The IqNo from the response is passed on even when the code is not "000000".
            this.this$0.onSendBankSmsResult(false, bankSmsResult.getResponseCode(), bankSmsResult.getMessage(), bankSmsResult.getIqNo(), this.val$handler);

        }
    }

}
