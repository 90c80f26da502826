package com.evlevio.bestpayclient;

import android.view.Gravity;
import android.view.View;

/** Shows the number keyboard for the field. */
public class SmsEditClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    SmsEditClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        PaymentActivity.buildInputKeyboard(activity, R.id.payment_sms_edit);
        activity.keyboardPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
