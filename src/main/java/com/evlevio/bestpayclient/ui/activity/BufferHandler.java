/*
 * Delivers the delayed routing message from BufferActivity.onResume: what code 0 calls pageEnd,
 * and any other code goes to the default Handler behaviour.
 */
package com.evlevio.bestpayclient.ui.activity;

import android.os.Handler;
import android.os.Message;

class BufferHandler extends Handler {
    final BufferActivity activity;

    BufferHandler(BufferActivity bufferActivity) {
        this.activity = bufferActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.activity.pageEnd();
                return;
            default:
                super.handleMessage(message);
                return;
        }
    }
}
