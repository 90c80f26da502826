/*
 * Handles the security-answer lookup on the choose-recovery-type screen. Loading is hidden,
 * hasSecurityQuestion is set from the answer number and the divider visibility is refreshed. Error
 * codes and failures show their message instead.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityAnswerResponse;

class ForgetPwdQuestionCheckCallback extends ResultCallback<SecurityAnswerResponse> {
    final ForgetLoginPwdChooseAcitivity activity;

    ForgetPwdQuestionCheckCallback(ForgetLoginPwdChooseAcitivity host) {
        activity = host;
    }

    public void handleQuestionCheckResult(SecurityAnswerResponse response) {
        activity.hideLoading();
        if ("000000".equals(response.getErrorCode())) {
            // An empty, null or literal "null" answer number counts as no question. Error
            // responses skip updateDividerVisibility, so hasSecurityQuestion keeps its earlier
            // value.
            if (!TextUtils.isEmpty(response.getSecurityAnswerNo()) && !"null".equals(response.getSecurityAnswerNo())) {
                activity.hasSecurityQuestion = true;
            } else {
                activity.hasSecurityQuestion = false;
            }
            activity.updateDividerVisibility();
        } else {
            activity.showNoteDialog(response.getErrorMessage(), false);
        }
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, false);
    }

    public void success(SecurityAnswerResponse obj) {
        handleQuestionCheckResult(obj);
    }
}
