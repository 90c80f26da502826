package com.evlevio.bestpayclient;

/** Closes the password format note. */
public class PswResetCancelListener extends ErrorSureListener {

    PswResetCancelListener(PaymentActivity activity) {
        super(activity, 69);
    }
}
