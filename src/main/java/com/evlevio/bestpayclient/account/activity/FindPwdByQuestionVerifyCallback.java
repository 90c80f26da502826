/*
 * Handles the security-question verify response. On success it opens the reset-password screen for
 * a result with request code 100, passing phoneNumber and smsCode under the same extra keys as the
 * other find-password flows. Otherwise it shows the server or failure message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityQuestionVerifyResponse;

class FindPwdByQuestionVerifyCallback extends ResultCallback<SecurityQuestionVerifyResponse> {
    final FindLoginPwdByQuestionActivity activity;

    FindPwdByQuestionVerifyCallback(FindLoginPwdByQuestionActivity host) {
        activity = host;
    }

    public void handleVerifyResult(SecurityQuestionVerifyResponse response) {
        activity.hideLoading();
        if ("000000".equals(response.getErrorCode())) {
            Intent intent = new Intent(activity, AccountResetPassActivity.class);
            // Unlike the ID flow, phoneNumber is passed as stored, with no whitespace removed.
            intent.putExtra("confirm_phoe", activity.phoneNumber);
            intent.putExtra("confirm_sms", activity.smsCode);
            activity.startActivityForResult(intent, 100);
        } else {
            activity.showNoteDialog(response.getErrorMessage(), false);
        }
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, false);
    }

    public void success(SecurityQuestionVerifyResponse obj) {
        handleVerifyResult(obj);
    }
}
