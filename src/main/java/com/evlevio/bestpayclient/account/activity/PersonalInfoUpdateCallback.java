/*
 * Callback typed on AdListResponse for the personal info page. On success the list goes to
 * applyAdList. On failure the message is shown in a note dialog with false; neither path touches
 * the loading indicator.
 */
package com.evlevio.bestpayclient.account.activity;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.AdListResponse;

class PersonalInfoUpdateCallback extends ResultCallback<AdListResponse> {
    final AccountPersonalInfoActivity activity;

    PersonalInfoUpdateCallback(AccountPersonalInfoActivity activity) {
        this.activity = activity;
    }

    public void handleUpdateResponse(AdListResponse t) {
        activity.applyAdList(t);
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        activity.showNoteDialog(errorMsg, false);
    }

    @Override
    public void success(AdListResponse o) {
        handleUpdateResponse(o);
    }
}
