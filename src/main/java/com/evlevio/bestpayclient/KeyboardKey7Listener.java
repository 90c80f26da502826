package com.evlevio.bestpayclient;

import android.view.View;

/** Key 7 of the number keyboard: types its digit into the field. */
public class KeyboardKey7Listener implements View.OnClickListener {

    final PaymentActivity activity;
    final int digit;
    final int editId;

    KeyboardKey7Listener(PaymentActivity activity, int digit, int editId) {
        this.activity = activity;
        this.digit = digit;
        this.editId = editId;
    }

    public void onClick(View view) {
        activity.insertAtCursor(digit, editId);
    }
}
