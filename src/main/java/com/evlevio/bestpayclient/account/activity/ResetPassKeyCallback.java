/*
 * Handles the cipher key table returned before a password reset. It loads the result rows into
 * both password fields, prefixes the output of each field with the result index, and sends the
 * reset through one of two requests. Network failure hides loading and shows the network error
 * dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

/**
 * 获取密钥表结果回调
 */

class ResetPassKeyCallback extends ResultCallback<QueryResultResponse> {
    final AccountResetPassActivity activity;

    ResetPassKeyCallback(AccountResetPassActivity activity) {
        this.activity = activity;
    }

    public void handleCipherResponse(QueryResultResponse t) {

        // Both fields get the key rows before getOutput1 is read below.
        activity.pwdEdit.setCipherKey(t.getResultRows());
        activity.pwdConfirmEdit.setCipherKey(t.getResultRows());

        String password = t.getResultIndex() + activity.pwdEdit.getOutput1();
        String confirm = t.getResultIndex() + activity.pwdConfirmEdit.getOutput1();
        // When fromLogin is set, the trimmed ID number is sent together with the password and no
        // verify code; otherwise only the password goes through the verify-code request.
        if (activity.fromLogin) {
            String idNo = activity.idNoEdit.getText().toString().trim();
            activity.requestResetWithoutVerifyCode(idNo, password);
        } else {
            activity.requestResetWithVerifyCode(password);
        }
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showNetErrorDialog(true);
    }

    @Override
    public void success(QueryResultResponse o) {
        handleCipherResponse(o);
    }
}
