/*
 * Handles the SMS-code verify response. On success it opens the reset-password screen with
 * phoneNumber and smsCode for request code 100. On rejection it clears smsCode and shows the
 * server message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.VerifyCodeSubmitResponse;

class FindPwdBySmsVerifyCallback extends ResultCallback<VerifyCodeSubmitResponse> {
    final FindLoginPwdBySmsActivity activity;

    FindPwdBySmsVerifyCallback(FindLoginPwdBySmsActivity host) {
        activity = host;
    }

    public void handleVerifyResult(VerifyCodeSubmitResponse response) {
        activity.hideLoading();
        if ("000000".equals(response.getErrorCode())) {
            Intent intent = new Intent(activity, AccountResetPassActivity.class);
            intent.putExtra("confirm_phoe", activity.phoneNumber);
            intent.putExtra("confirm_sms", activity.smsCode);
            activity.startActivityForResult(intent, 100);
        } else {
            // The stored code is reset to an empty string, so any later success launch forwards
            // only a code stored after this point.
            activity.smsCode = "";
            activity.showNoteDialog(response.getErrorMessage(), false);
        }
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, false);
    }

    public void success(VerifyCodeSubmitResponse obj) {
        handleVerifyResult(obj);
    }
}
