package com.evlevio.bestpayclient;

/** Clears the password to type it again. */
public class PswFormatResetListener extends ErrorSureListener {

    PswFormatResetListener(PaymentActivity activity) {
        super(activity, 2);
    }
}
