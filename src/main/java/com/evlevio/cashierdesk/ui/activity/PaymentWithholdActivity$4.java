package com.evlevio.cashierdesk.ui.activity;

import android.view.View;

class PaymentWithholdActivity$4 implements View.OnClickListener {
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$4(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        // Closes the screen without sending any payment result broadcast.
        activity.finish();
    }
}
