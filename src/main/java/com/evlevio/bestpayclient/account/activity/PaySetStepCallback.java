/*
 * Resumes a waiting pay-settings request once a user-info check succeeds, and picks which request
 * by the step number fixed at construction. Any failure hides loading and sends the user to login,
 * so no step runs unless the check succeeded.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

/**
 * 请求成功后按步骤继续执行
 */

class PaySetStepCallback extends ResultCallback<UserInfoResponse> {
    final AccountPaySetActivity activity;
    /**
     * Chooses the follow-up request: 1 for the payment order, 2 for the transfer status query, 3
     * for the free-password update, and 4 for the transfer status submit. Any other value does
     * nothing.
     */
    final int step;

    PaySetStepCallback(AccountPaySetActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }


    /**
     * The response body is not used; only step decides what runs next.
     */
    public void dispatchStep(UserInfoResponse t) {
        switch (step) {
            case 1:
                activity.requestPayOrder();
                break;
            case 2:
                activity.queryTransferStatus();
                break;
            case 3:
                activity.updateFreePassword();
                break;
            case 4:
                activity.submitTransferStatus();
                break;
            default:
                break;
        }
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.hideLoading();
        activity.gotoLogin();
    }

    @Override
    public void success(UserInfoResponse o) {
        dispatchStep(o);
    }
}
