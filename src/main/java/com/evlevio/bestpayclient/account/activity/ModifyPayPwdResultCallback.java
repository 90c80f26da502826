/*
 * Final step of the pay password change on AccountModifyPayPwdActivity, and loading is hidden
 * first. Code "000000" shows the success string in a note dialog flagged true. "010040" calls
 * checkOldPwd. Any other code shows the server message flagged false. Network failures show the
 * network error dialog.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.PasswordResetWithKeyResponse;

class ModifyPayPwdResultCallback extends ResultCallback<PasswordResetWithKeyResponse>
{
    // external reference
    final AccountModifyPayPwdActivity activity;

    ModifyPayPwdResultCallback(AccountModifyPayPwdActivity act)
    {
        activity = act;
    }

    public void handlePayPwdResult(PasswordResetWithKeyResponse resp)
    {
        activity.hideLoading();

        // pwdHash takes the response's error message on every call, so afterwards it holds the
        // latest server message whichever branch runs.
        activity.pwdHash = resp.getErrorMessage();
        if ("000000".equals(resp.getErrorCode())) {
            activity.showNoteDialog(activity.getResources()
                    .getString(StringResourceIds.account_modifypass_success),
                    true);
        } else if ("010040".equals(resp.getErrorCode())) {
            activity.checkOldPwd();
        } else {
            activity.pwdHash = resp.getErrorMessage();
            activity.showNoteDialog(activity.pwdHash, false);
        }
    }

    @Override
    public void failed(String errorCode, String errorMessage)
    {
        // hide loading dialog
        activity.hideLoading();
        // show net error dialog
        activity.showNetErrorDialog(true);
    }

    @Override
    public void success(PasswordResetWithKeyResponse response)
    {
        handlePayPwdResult(response);
    }
}
