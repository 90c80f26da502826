package com.evlevio.bestpayclient;

import android.view.View;

/** The dot key: types a decimal point into the amount. */
public class InputKeyboardDotListener implements View.OnClickListener {

    final PaymentActivity activity;
    final int editId;

    InputKeyboardDotListener(PaymentActivity activity, int editId) {
        this.activity = activity;
        this.editId = editId;
    }

    public void onClick(View view) {
        activity.insertAtCursor(".", editId);
    }
}
