/*
 * Handles the reply to the password verification request by branching on its error code. On
 * success it broadcasts a login-success action limited to the app's own package. In other cases it
 * hides the progress bar and shows a message in the shared dialog's message view. A network
 * failure shows a fixed message instead.
 */
package com.evlevio.bestpayclient.account.view;

import android.content.Intent;
import android.view.View;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.LoginPasswordVerifyResponse;

class LoginCallback extends ResultCallback<LoginPasswordVerifyResponse>{

    final PasswordDialogBuilder owner;

    LoginCallback(PasswordDialogBuilder owner) { this.owner = owner; }

    public void onLoginResult(LoginPasswordVerifyResponse response){
        // Code 000000 is the success case; this branch hides the message but leaves the progress
        // bar as it is.
        if ("000000".equals(response.getErrorCode())) {
            CustomOtherNetworkDialog.messageView.setVisibility(View.GONE);
            Intent intt = new Intent("ACTION_LOGIN_SUCCESS");
            intt.setPackage(CustomOtherNetworkDialog.context.getPackageName());
            CustomOtherNetworkDialog.context.sendBroadcast(intt);
        } else if ("403017".equals(response.getErrorCode())) {
            CustomOtherNetworkDialog.messageView.setVisibility(View.VISIBLE);
            CustomOtherNetworkDialog.progressBar.setVisibility(View.GONE);
            //亲，登陆密码错误次数超限被锁定，请在1小时后再试
            CustomOtherNetworkDialog.messageView.setText("亲，登陆密码错误次数超限被锁定，请在1小时后再试");
        } else {
            CustomOtherNetworkDialog.messageView.setVisibility(View.VISIBLE);
            CustomOtherNetworkDialog.progressBar.setVisibility(View.GONE);
            CustomOtherNetworkDialog.messageView.setText(response.getErrorMessage());
        }
    }

    @Override
    public void failed(String errorCode, String errorMessage) {
        CustomOtherNetworkDialog.progressBar.setVisibility(View.GONE);
        CustomOtherNetworkDialog.messageView.setVisibility(View.VISIBLE);
        CustomOtherNetworkDialog.messageView.setText("⊙_⊙网络不给力哦，请检查后再试哈");
    }

    @Override
    public void success(LoginPasswordVerifyResponse response) {
        // Throws ClassCastException if the response is not a LoginPasswordVerifyResponse.
        onLoginResult(response);
    }
}
