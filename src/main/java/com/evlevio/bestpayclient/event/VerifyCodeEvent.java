/*
 * Signals the outcome of a code verification, with only the result fields.
 */
package com.evlevio.bestpayclient.event;

public class VerifyCodeEvent extends Event {
    public VerifyCodeEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }
}
