package com.evlevio.bestpayclient;

/** Wrong payment password: closes the note and clears the password for another try. */
public class PswWrongListener extends ErrorSureListener {

    PswWrongListener(PaymentActivity activity) {
        super(activity, 67);
    }
}
