package com.evlevio.bestpayclient;

/** The delete key: removes the character before the cursor. */
public class InputKeyboardDeleteListener extends KeyboardDeleteListener {

    InputKeyboardDeleteListener(PaymentActivity activity, int editId) {
        super(activity, editId);
    }
}
