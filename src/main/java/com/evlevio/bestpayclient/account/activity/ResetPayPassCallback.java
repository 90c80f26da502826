/*
 * Routes the pay-password reset result for AccountForgetPayResetPassActivity to one of three
 * dialogs: 1 for code 000000, 3 for 000325, and 2 for any other code or a transport failure. The
 * error dialogs 3 and 2 get the server text in dialogMessage. Code 010040 reloads user state
 * through loadUserState instead.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.ErrorResponse;
import com.evlevio.log.Logger;

class ResetPayPassCallback extends ResultCallback<ErrorResponse> {

    final AccountForgetPayResetPassActivity activity;

    ResetPayPassCallback(AccountForgetPayResetPassActivity activity) {
        this.activity = activity;
    }

    
    public void handleResponse(ErrorResponse response) {
        if ("000000".equals(response.getErrorCode())) {  
            // Every branch removes dialog 0 before showing any other dialog.
            activity.removeDialog(0);
            Logger.notice("resetPayPass", response.toString());
            activity.showDialog(1);
        } else if ("010040".equals(response.getErrorCode())) {
            activity.removeDialog(0);
            activity.loadUserState();
        } else if ("000325".equals(response.getErrorCode())) {
            activity.removeDialog(0);
            activity.dialogMessage = response.getErrorMessage();
            // 000325 is the one error code given dialog 3 instead of the generic dialog 2.
            activity.showDialog(3);
        } else {    //其他错误码
            activity.removeDialog(0);
            activity.dialogMessage = response.getErrorMessage();
            activity.showDialog(2);
        }
    }
    
    @Override
    public void failed(String resultCode, String description) {
        Logger.notice("resetPayPass", description.toString());
        activity.removeDialog(0);
        activity.dialogMessage = description;
        activity.showDialog(2);
    }

    @Override
    public void success(ErrorResponse response) {
        handleResponse(response);
    }

}
