package com.evlevio.cashierdesk.ui.activity;

import android.view.View;

class PaymentWithholdActivity$3 implements View.OnClickListener {
    final PaymentWithholdActivity activity;

    PaymentWithholdActivity$3(PaymentWithholdActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled by mInputPwdInfo; this listener only forwards them.
        activity.mInputPwdInfo.handleClick();
    }
}
