package com.evlevio.bestpayclient;

import android.view.View;

/** Clears the card payment password. */
public class QuickPayPswDeleteListener implements View.OnClickListener {

    final PaymentActivity activity;

    QuickPayPswDeleteListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.pswEdit.setText("");
    }
}
