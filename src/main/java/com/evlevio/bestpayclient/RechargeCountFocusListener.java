package com.evlevio.bestpayclient;

import android.view.Gravity;
import android.view.View;

/** Shows the number keyboard while the field has focus. */
public class RechargeCountFocusListener implements View.OnFocusChangeListener {

    final PaymentActivity activity;

    RechargeCountFocusListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            PaymentActivity.buildInputKeyboard(activity, R.id.payment_recharge_count_text);
            activity.keyboardPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else if (activity.keyboardPopup != null && activity.keyboardPopup.isShowing()) {
            activity.keyboardPopup.dismiss();
        }
    }
}
