/*
 * Redraws the app grid on any message it receives, running on the Looper of the thread that
 * created it.
 */
package com.evlevio.bestpayclient.adapter;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final IndexAppAdapter adapter;

    RefreshHandler(IndexAppAdapter appAdapter) {
        this.adapter = appAdapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        adapter.notifyDataSetChanged();
    }
}
