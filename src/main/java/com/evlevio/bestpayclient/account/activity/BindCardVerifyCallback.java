/*
 * Relays the result of a UserInfoResponse request to AccountBindCardAndVerifySuccessActivity. A
 * success makes the activity run queryBindInfo again. A failure only acts on codes "100006" and
 * "100003", which send the user to login; other codes are ignored.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.UserInfoResponse;

class BindCardVerifyCallback extends ResultCallback<UserInfoResponse>
{
    // external reference
    final AccountBindCardAndVerifySuccessActivity activity;

    BindCardVerifyCallback(AccountBindCardAndVerifySuccessActivity act)
    {
        activity = act;
    }

    /**
     * The response content is not read; the activity re-queries the bind info itself.
     */
    public void handleBindResult(UserInfoResponse in)
    {
        activity.queryBindInfo();
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        if ("100006"
                .equals(errorCode)
                || "100003"
                        .equals(errorCode)) {
            // go to login
            activity.gotoLogin();
        }
    }

    @Override
    public void success(UserInfoResponse response)
    {
        handleBindResult(response);
    }
}
