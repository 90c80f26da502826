package com.evlevio.bestpayclient;

import android.view.View;

/** No copy or paste menu on the password field. */
public class QuickPayPswLongClickListener implements View.OnLongClickListener {

    final PaymentActivity activity;

    QuickPayPswLongClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        return true;
    }
}
