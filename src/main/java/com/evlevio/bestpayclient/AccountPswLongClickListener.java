package com.evlevio.bestpayclient;

import android.view.View;

/** No copy or paste menu on the password field. */
public class AccountPswLongClickListener implements View.OnLongClickListener {

    final PaymentActivity activity;

    AccountPswLongClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        return true;
    }
}
