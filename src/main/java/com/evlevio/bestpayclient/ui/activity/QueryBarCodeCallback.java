/*
 * Passes the network layer's result to activity.queryBarCodeHandler so it is handled on that
 * handler's thread. A failure becomes the empty message 150129, dropping its code and text. A
 * success becomes message 150128, with the DataResponse as its object.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Message;

import com.evlevio.bestpayclient.network.ResultCallback;
import com.evlevio.bestpayclient.network.bean.response.DataResponse;

class QueryBarCodeCallback extends ResultCallback<DataResponse> {
    final BarCodeActivity activity;

    QueryBarCodeCallback(BarCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failed(String code, String failMessage) {
        activity.queryBarCodeHandler.sendEmptyMessage(150129);
    }

    @Override
    public void success(DataResponse result) {
        Message msg = activity.queryBarCodeHandler.obtainMessage();
        msg.obj = result;
        msg.what = 150128;
        activity.queryBarCodeHandler.sendMessage(msg);
    }
}
