package com.evlevio.bestpayclient;

/** Clears the password to type it again. */
public class PswResetListener extends ErrorSureListener {

    PswResetListener(PaymentActivity activity) {
        super(activity, 69);
    }
}
