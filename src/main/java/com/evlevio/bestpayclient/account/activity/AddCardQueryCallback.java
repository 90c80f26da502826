/*
 * On a successful query it stores authName and personId on AddBindCardActivity and shows authName
 * in phoneNumView; code 010040 calls queryCards(1) instead. Other codes and failures hide loading
 * and open a note dialog with true as its flag.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.account.bean.response.QueryInfoResponse;

class AddCardQueryCallback extends ResultCallback<QueryInfoResponse> {
    final AddBindCardActivity activity;

    AddCardQueryCallback(AddBindCardActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(QueryInfoResponse response) {
        if ("000000".equals(response.getErrorCode())) {
            activity.hideLoading();
            activity.authName = response.getAuthName();
            activity.phoneNumView.setText(activity.authName);
            activity.personId = response.getPersonId();
        } else if ("010040".equals(response.getErrorCode())) {
            // Loading is left showing on this branch; only the other two branches hide it.
            activity.queryCards(1);
        } else {
            activity.hideLoading();
            activity.showNoteDialog(response.getErrorMessage(), true);
        }
    }

    @Override
    public void failed(String responseCode, String responseDesc) {
        activity.hideLoading();
        activity.showNoteDialog(responseDesc, true);
    }

    @Override
    public void success(QueryInfoResponse obj) {
        handleResponse(obj);
    }
}
