/*
 * Handles the real-name status response on the choose-recovery-type screen. Status "4" sets
 * hasRealName and moves on to loadSecurityAnswer. Any other status hides loading and updates the
 * divider visibility. Errors show their message.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.RealNameStatusResponse;

class ForgetPwdChooseTypeCallback extends ResultCallback<RealNameStatusResponse> {
    final ForgetLoginPwdChooseAcitivity activity;

    ForgetPwdChooseTypeCallback(ForgetLoginPwdChooseAcitivity host) {
        activity = host;
    }

    public void handleChooseResult(RealNameStatusResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            activity.hasRealName = "4".equals(response.getRealNameStatus());
            if (activity.hasRealName) {
                // Loading is left shown on this branch while loadSecurityAnswer runs; every other
                // branch hides it here.
                activity.loadSecurityAnswer();
            } else {
                activity.hideLoading();
                activity.updateDividerVisibility();
            }
        } else {
            activity.hideLoading();
            activity.showNoteDialog(response.getErrorMessage(), false);
        }
    }

    public void failed(String code, String message) {
        activity.hideLoading();
        activity.showNoteDialog(message, false);
    }

    public void success(RealNameStatusResponse obj) {
        handleChooseResult(obj);
    }
}
