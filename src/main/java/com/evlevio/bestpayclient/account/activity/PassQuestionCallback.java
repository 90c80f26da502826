/*
 * Fills in the security question for AccountForgetPayPwdByQueRealNameActivity. On code 000000 it
 * stores the question number in questionId and shows the question text. Code 010040 hands off to
 * handleResult(2), the step StepResponseCallback maps to fetchSecurityQuestion. Other codes show
 * dialog 1 with the server message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityAnswerResponse;
import com.evlevio.log.Logger;

class PassQuestionCallback extends ResultCallback<SecurityAnswerResponse> {
    final AccountForgetPayPwdByQueRealNameActivity activity;

    PassQuestionCallback(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    
    public void handleResponse(SecurityAnswerResponse response) {
        // 返回结果后，根据结果判断是否显示密保问题

        Logger.notice("getPassQuestion", response.toString());
        if ("000000".equals(response.getErrorCode())) {
            activity.removeDialog(0);
            // An empty or literal "null" number leaves questionId and the question text unchanged,
            // and no message is shown.
            if (!TextUtils.isEmpty(response.getSecurityAnswerNo()) && 
                    !"null".equals(response.getSecurityAnswerNo())) {  // 当返回码为000000时，判断返回的问题ID是否为空
                activity.questionId = response.getSecurityAnswerNo();
                activity.questionView.setText(response
                        .getSecurityAnswerName());
            }
        } else if ("010040".equals(response.getErrorCode())) {
            activity.removeDialog(0);
            activity.handleResult(2);
        } else {
            activity.removeDialog(0);
            activity.dialogMessage = response.getErrorMessage();
            activity.showDialog(1);
        }
    }
    
    @Override
    public void failed(String resultCode, String description) {
        Logger.notice("getPassQuestion", description.toString());
        // A transport failure only removes dialog 0, and no message dialog appears.
        activity.removeDialog(0);
    }

    @Override
    public void success(SecurityAnswerResponse response) {
        handleResponse(response);
    }
}
