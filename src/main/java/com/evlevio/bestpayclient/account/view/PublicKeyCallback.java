/*
 * Second step of the verification chain. On success it sets the field's cipher key from the
 * query's result rows and passes the result index, joined with the field's getOutput1 value, to
 * verifyPassword. On failure it hides the progress bar and shows a network message.
 */
package com.evlevio.bestpayclient.account.view;

import android.view.View;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

class PublicKeyCallback extends ResultCallback<QueryResultResponse>{
    final PasswordDialogBuilder owner;
    PublicKeyCallback(PasswordDialogBuilder owner) {
        this.owner = owner;
    }

    public void onPublicKeyReceived(QueryResultResponse response){
        CustomOtherNetworkDialog.passwordEdit.setCipherKey(response.getResultRows());//加密密码
        owner.verifyPassword(response.getResultIndex()+CustomOtherNetworkDialog.passwordEdit.getOutput1());
    }

    @Override
    public void failed(String errorCode, String errorMessage) {
        CustomOtherNetworkDialog.progressBar.setVisibility(View.GONE);
        CustomOtherNetworkDialog.messageView.setVisibility(View.VISIBLE);
        CustomOtherNetworkDialog.messageView.setText("⊙_⊙网络不给力哦，请检查后再试哈");
    }

    @Override
    public void success(QueryResultResponse response) {
        onPublicKeyReceived(response);
    }
}
