/*
 * Resumes a pay limit step for AccountModifyPayLimitActivity after a user info request succeeds:
 * step 1 runs queryPayLimit, step 2 runs submitPayLimit, and any other value does nothing. Every
 * failure hides loading and sends the user to login, whatever the error code.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class ModifyPayLimitStepCallback extends ResultCallback<UserInfoResponse>
{
    // external reference
    final AccountModifyPayLimitActivity activity;
    /**
     * Fixed at construction and chooses which activity call follows a success; for example, 2
     * re-runs submitPayLimit.
     */
    final int step;

    ModifyPayLimitStepCallback(AccountModifyPayLimitActivity act, int step)
    {
        activity = act;
        this.step = step;
    }

    public void handleStepResult(UserInfoResponse in)
    {
        switch (step) {
        case 1:
            activity.queryPayLimit();
            break;
        case 2:
            activity.submitPayLimit();
            break;
        default:
            break;
        }
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        activity.hideLoading();
        // go to login
        activity.gotoLogin();
    }

    @Override
    public void success(UserInfoResponse response)
    {
        handleStepResult(response);
    }
}
