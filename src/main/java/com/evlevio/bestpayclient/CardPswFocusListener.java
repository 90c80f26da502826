package com.evlevio.bestpayclient;

/** Shows the number keyboard while the field has focus. */
public class CardPswFocusListener extends AccountPswFocusListener {

    CardPswFocusListener(PaymentActivity activity) {
        super(activity);
    }
}
