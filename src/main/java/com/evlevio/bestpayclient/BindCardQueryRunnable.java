package com.evlevio.bestpayclient;

/** Reloads the bound cards after a card was bound. */
public class BindCardQueryRunnable extends QueryUserInfoRunnable {

    BindCardQueryRunnable(PaymentActivity activity) {
        super(activity);
    }
}
