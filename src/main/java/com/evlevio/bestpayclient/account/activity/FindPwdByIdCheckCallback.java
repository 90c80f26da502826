/*
 * Handles the ID-check response in the find-password-by-ID flow. Loading is hidden first. On
 * success it opens the reset-password screen with the phone and SMS code; otherwise it keeps the
 * error text in emptyText and shows it. Any transport failure shows the network error dialog and
 * ignores the code and message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.content.Intent;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.CertNoResponse;
import com.evlevio.util.DeviceInfo;

class FindPwdByIdCheckCallback extends ResultCallback<CertNoResponse> {
    final FindLoginPwdByIDActivity activity;

    FindPwdByIdCheckCallback(FindLoginPwdByIDActivity host) {
        activity = host;
    }

    public void handleCheckResult(CertNoResponse response) {
        activity.hideLoading();
        if ("000000".equals(response.getErrorCode())) {
            Intent intent = new Intent(activity.context, AccountResetPassActivity.class);
            // Whitespace is removed from the phone before it is passed on. The reset screen reads
            // the extras under "confirm_phoe" and "confirm_sms", and request code 100 marks its
            // result.
            intent.putExtra("confirm_phoe", DeviceInfo.removeWhitespace(activity.phone));
            intent.putExtra("confirm_sms", activity.smsCode);
            activity.startActivityForResult(intent, 100);
        } else {
            activity.emptyText = response.getErrorMessage();
            activity.showNoteDialog(activity.emptyText, false);
        }
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNetErrorDialog(true);
    }

    public void success(CertNoResponse obj) {
        handleCheckResult(obj);
    }
}
