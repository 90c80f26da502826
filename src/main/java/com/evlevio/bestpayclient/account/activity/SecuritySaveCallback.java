/*
 * Handles the reply to saving a security question on AccountSecurityActivity. Loading is hidden
 * first for every response, and then the code picks the outcome. Success or 200023 shows an alert,
 * 200022 shows a toast, 010040 retries through requestSecurityQuestion(1), and any other code
 * shows a note dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.SecurityQuestionResponse;
import com.evlevio.util.Toaster;

class SecuritySaveCallback extends ResultCallback<SecurityQuestionResponse> {
    final AccountSecurityActivity activity;

    SecuritySaveCallback(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(SecurityQuestionResponse response) {
        activity.hideLoading();
        if ("000000".equals(response.getErrorCode())) {
            // Success shows a fixed message from resources, while 200023 shows the server's
            // message in the same kind of alert.
            activity.showAlertDialog(activity.getResources().getString(StringResourceIds.account_net_bank_dialog_note), activity.getResources().getString(StringResourceIds.hint_security_setting_succeed), true);
        } else if ("200023".equals(response.getErrorCode())) {
            activity.showAlertDialog(activity.getResources().getString(StringResourceIds.account_net_bank_dialog_note), response.getErrorMessage(), true);
        } else if ("200022".equals(response.getErrorCode())) {
            Toaster.showShort(activity.context, response.getErrorMessage());
        } else if ("010040".equals(response.getErrorCode())) {
            // Loading is already hidden when this retry starts.
            activity.requestSecurityQuestion(1);
        } else {
            activity.showNoteDialog(response.getErrorMessage(), false);
        }
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        activity.hideLoading();
        activity.showNetErrorDialog(true);
    }

    @Override
    public void success(SecurityQuestionResponse obj) {
        handleResponse(obj);
    }
}
