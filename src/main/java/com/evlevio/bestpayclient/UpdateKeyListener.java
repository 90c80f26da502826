package com.evlevio.bestpayclient;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Keeps Back from closing a forced plugin update. */
public class UpdateKeyListener implements DialogInterface.OnKeyListener {

    final PaymentActivity activity;

    UpdateKeyListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && "0".equals(activity.forceUpdate);
    }
}
