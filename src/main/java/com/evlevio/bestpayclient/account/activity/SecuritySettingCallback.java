/*
 * Handles the reply to the SMS verification request on AccountSecurityActivity.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.BusinessVerifyResponse;

class SecuritySettingCallback extends ResultCallback<BusinessVerifyResponse> {
    final AccountSecurityActivity activity;

    SecuritySettingCallback(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(BusinessVerifyResponse response) {
        // Any delivered response starts the countdown on sendSmsButton; its error code is not
        // checked.
        activity.startCountdown(activity.sendSmsButton);
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        // On failure the network-error dialog is shown, and the button gets its shoudong label
        // back and is enabled again so the user can request once more.
        activity.hideLoading();
        activity.showNetErrorDialog(true);
        activity.sendSmsButton.setText(activity.getString(StringResourceIds.shoudong));
        activity.sendSmsButton.setEnabled(true);
    }

    @Override
    public void success(BusinessVerifyResponse obj) {
        handleResponse(obj);
    }
}
