/*
 * Turns a certificate-based password reset response into a dialog and an activity result. Code
 * 000000 shows the success title and notice with true and sets RESULT_OK. Code 000325 shows the
 * server message with true and sets result 10001. Any other code shows the message with false and
 * leaves the result unchanged. A network failure only shows the network error dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import android.app.Activity;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.PasswordResetByCertResponse;

/**
 * 重设密码回调
 */

class ResetPassResultCallback extends ResultCallback<PasswordResetByCertResponse> {
    final AccountResetPassActivity activity;

    ResetPassResultCallback(AccountResetPassActivity activity) {
        this.activity = activity;
    }

    public void handleResetResponse(PasswordResetByCertResponse t) {
        activity.hideLoading();
        // The constant is compared first, so a null error code falls through to the generic
        // failure branch.
        if ("000000".equals(t.getErrorCode())) {
            activity.showAlertDialog(activity.getString(StringResourceIds.forget_pass_reset_success),
                    activity.getString(StringResourceIds.forget_login_pass_reset_success_notice), true);
            activity.setResult(Activity.RESULT_OK);
        } else {
            // Both failure branches store the server message in errorMsg on the activity, and the
            // dialog then reads it from there.
            activity.errorMsg = t.getErrorMessage();
            if ("000325".equals(t.getErrorCode())) {
                activity.showAlertDialog(activity.getString(StringResourceIds.forget_pass_reset_failed),
                        activity.errorMsg, true);
                activity.setResult(10001);
            } else {
                activity.showAlertDialog(activity.getString(StringResourceIds.forget_pass_reset_failed),
                        activity.errorMsg, false);
            }
        }
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.showNetErrorDialog(true);
    }

    @Override
    public void success(PasswordResetByCertResponse o) {
        handleResetResponse(o);
    }
}
