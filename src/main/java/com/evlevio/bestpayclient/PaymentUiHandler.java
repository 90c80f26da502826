package com.evlevio.bestpayclient;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Screen updates of PaymentActivity posted from other threads: what = a dialog id to show or (negative) remove. */
public class PaymentUiHandler extends Handler {

    private final WeakReference<PaymentActivity> ref;

    PaymentUiHandler(PaymentActivity activity) {
        ref = new WeakReference<PaymentActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        PaymentActivity activity = ref.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (msg.what > 0) {
            activity.showDialog(msg.what);
        } else if (msg.what < 0) {
            activity.removeDialog(-msg.what);
        }
    }
}
