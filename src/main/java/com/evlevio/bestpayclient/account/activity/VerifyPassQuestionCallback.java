/*
 * Checks the result of verifying the security answer for AccountForgetPayPwdByQueRealNameActivity.
 * Code 000000 removes dialog 0 and calls openResetPassword. Code 010040 calls handleResult(4), the
 * step StepResponseCallback maps to submitReset. Other codes and transport failures show dialog 1
 * with the server text.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.RefundResponse;
import com.evlevio.log.Logger;

class VerifyPassQuestionCallback extends ResultCallback<RefundResponse> {

    final AccountForgetPayPwdByQueRealNameActivity activity;

    VerifyPassQuestionCallback(AccountForgetPayPwdByQueRealNameActivity activity) {
        this.activity = activity;
    }

    
    public void handleResponse(RefundResponse response) {
        Logger.notice("verifyPassQuestion", response.toString());
        if ("000000".equals(response.getErrorCode())) {
            activity.removeDialog(0);
            activity.openResetPassword();

        } else if ("010040".equals(response.getErrorCode())) {
            activity.removeDialog(0);
            activity.handleResult(4);
        } else {
            activity.dialogMessage = response.getErrorMessage();
            activity.removeDialog(0);
            activity.showDialog(1);
        }
    }
    
    @Override
    public void failed(String resultCode, String description) {
        activity.removeDialog(0);
        activity.dialogMessage = description;
        activity.showDialog(1);
    }

    @Override
    public void success(RefundResponse response) {
        handleResponse(response);
    }
}
