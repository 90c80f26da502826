/*
 * Receives the key for the second password field of AccountForgetPayResetPassActivity. When the
 * result index and rows are both present, the rows become the field's cipher key, accountNo is
 * built from the index plus the field's getOutput1 value, and checkAccount continues. A missing
 * part or a transport failure removes dialog 0 and shows dialog 2 with a message.
 */
package com.evlevio.bestpayclient.account.activity;

import android.text.TextUtils;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;
import com.evlevio.log.Logger;

class EncodeKeyCallback extends ResultCallback<QueryResultResponse> {

    final AccountForgetPayResetPassActivity activity;

    EncodeKeyCallback(AccountForgetPayResetPassActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(QueryResultResponse response) {
        Logger.notice("getEncodeKey", response.toString());
            if (TextUtils.isEmpty(response.getResultIndex())
                    || TextUtils.isEmpty(response.getResultRows())) {
                activity.removeDialog(0);
                activity.dialogMessage = response.getErrorMessage();
                activity.showDialog(2);
            } else {
                // The key is set before getOutput1 is read on the next line.
                activity.secondPassEdit.setCipherKey(response.getResultRows());
                // Plain string concatenation: an index of "07" and an output of "abc" give
                // "07abc".
                activity.accountNo = response.getResultIndex()
                        + activity.secondPassEdit.getOutput1();
                activity.checkAccount();
            }
    }
    
    @Override
    public void failed(String resultCode, String description) {
        Logger.notice("getEncodeKey", description.toString());
        activity.dialogMessage = description;
        activity.removeDialog(0);
        activity.showDialog(2);
    }

    @Override
    public void success(QueryResultResponse response) {
        handleResponse(response);
    }

}
