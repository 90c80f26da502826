/*
 * Handles the security-question lookup. Loading is hidden first. A found question is then stored
 * and displayed, a missing one shows a hint dialog, and error codes or failures show their
 * message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityAnswerResponse;

class FindPwdByQuestionLoadCallback extends ResultCallback<SecurityAnswerResponse> {
    final FindLoginPwdByQuestionActivity activity;

    FindPwdByQuestionLoadCallback(FindLoginPwdByQuestionActivity host) {
        activity = host;
    }

    public void handleQuestionResult(SecurityAnswerResponse response) {
        activity.hideLoading();
        if ("000000".equals(response.getErrorCode())) {
            // An answer number that is empty, null or the literal text "null" counts as no
            // question. Otherwise the number becomes questionId and the name fills questionText.
            if (!TextUtils.isEmpty(response.getSecurityAnswerNo()) && !"null".equals(response.getSecurityAnswerNo())) {
                activity.questionId = response.getSecurityAnswerNo();
                activity.questionText.setText(response.getSecurityAnswerName());
            } else {
                // The hint dialog is shown with true, while server errors and failures below pass
                // false.
                activity.showNoteDialog(activity.getString(StringResourceIds.hint_not_hava_security_question), true);
            }
        } else {
            activity.showNoteDialog(response.getErrorMessage(), false);
        }
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, false);
    }

    public void success(SecurityAnswerResponse obj) {
        handleQuestionResult(obj);
    }
}
