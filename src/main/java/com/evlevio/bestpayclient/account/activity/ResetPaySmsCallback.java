/*
 * Handles the SMS code request of AccountForgetPayPwdByQueRealNameActivity. Code 000000 starts a
 * fresh SmsCountDownTimer stored in smsTimer. Code 010040 goes to handleResult(3), the step
 * StepResponseCallback maps to sendSmsCode. Other codes and failures show dialog 1 with a message.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.ErrorMsgResponse;
import com.evlevio.log.Logger;

class ResetPaySmsCallback extends ResultCallback<ErrorMsgResponse> {

    final AccountForgetPayPwdByQueRealNameActivity activity;

    ResetPaySmsCallback(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }
    
    public void handleResponse(ErrorMsgResponse response) {
        Logger.notice("getResetPaySms", response.toString());
        if ("000000".equals(response.getErrorCode())) {
            activity.removeDialog(0);
            // 启动计时器
            activity.smsTimer = new SmsCountDownTimer(activity, 60000, 1000);
            activity.smsTimer.start();

        } else if ("010040".equals(response.getErrorCode())) {
            activity.removeDialog(0);
            activity.handleResult(3);
        } else {
            activity.removeDialog(0);
            activity.dialogMessage = response.getErrorMessage();
            activity.showDialog(1);
        }
    }
    
    @Override
    public void failed(String resultCode, String description) {
        Logger.notice("getResetPaySms", description.toString());
        activity.dialogMessage = description;
        activity.removeDialog(0);
        activity.showDialog(1);
    }

    @Override
    public void success(ErrorMsgResponse response) {
        handleResponse(response);
    }
}
