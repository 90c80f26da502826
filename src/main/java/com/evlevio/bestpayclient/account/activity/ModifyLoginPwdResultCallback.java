/*
 * Turns the result of a login password change into UI on AccountModifyLoginPwdActivity, and every
 * outcome first hides the loading dialog. Error code "000000" shows a success toast and closes the
 * screen with a result. "010040" asks the activity to reload the account. Any other code stores
 * the server message and shows it. A transport failure shows the network error dialog instead.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.PasswordChangeResponse;
import com.evlevio.util.Toaster;

class ModifyLoginPwdResultCallback extends ResultCallback<PasswordChangeResponse>
{
    // external reference
    final AccountModifyLoginPwdActivity activity;

    ModifyLoginPwdResultCallback(AccountModifyLoginPwdActivity act)
    {
        activity = act;
    }

    public void handleModifyResult(PasswordChangeResponse in)
    {
        activity.hideLoading();
        if ("000000".equals(in.getErrorCode())) {
            Toaster.showLong(activity, activity.getResources()
                    .getString(StringResourceIds.modifyPasswordModifySuccess));
            activity.finishWithResult();
            activity.finish();
        } else if ("010040"
                .equals(in.getErrorCode())) {
            // 重新登录
            activity.reloadAccount();
        } else {
            // The message is kept in cachedValue before it is shown, so the activity holds the
            // last error text this callback received.
            activity.cachedValue = in.getErrorMessage();
            activity.showNoteDialog(activity.cachedValue, false);
        }
    }
    
    @Override
    public void failed(String errorCode, String errorMessage)
    {
        //hide loading dialog
        activity.hideLoading();
        //show net error
        activity.showNetErrorDialog(true);
    }
    
    @Override
    public void success(PasswordChangeResponse response)
    {
        // success must deliver a PasswordChangeResponse, or this cast throws.
        handleModifyResult(response);
    }
}
