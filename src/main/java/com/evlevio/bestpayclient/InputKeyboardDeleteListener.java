package com.evlevio.bestpayclient;

import android.view.View;
import android.widget.EditText;

/** The delete key: removes the character before the cursor. */
public class InputKeyboardDeleteListener implements View.OnClickListener {

    final PaymentActivity activity;
    final int editId;

    InputKeyboardDeleteListener(PaymentActivity activity, int editId) {
        this.activity = activity;
        this.editId = editId;
    }

    public void onClick(View view) {
        EditText edit = editId == R.id.payment_recharge_count_text ? activity.rechargeCountEdit
                : editId == R.id.payment_bestpay_pay_card_num_edit ? activity.cardNumEdit
                : editId == R.id.payment_sms_edit ? activity.smsEdit
                : editId == R.id.psw ? activity.pswEdit : activity.passwordEdit;
        int cursor = edit.getSelectionStart();
        if (cursor > 0) {
            edit.getText().delete(cursor - 1, cursor);
        }
    }
}
