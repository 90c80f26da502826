package com.evlevio.bestpayclient;

import android.view.Gravity;
import android.view.View;

/** Shows the number keyboard for the field. */
public class QuickPayPswClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    QuickPayPswClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        PaymentActivity.buildDialKeyboard(activity, R.id.psw);
        activity.keyboardPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
