/*
 * Signals the outcome of a login password reset, with only the result fields.
 */
package com.evlevio.bestpayclient.event;

public class ResetLoginPwdEvent extends Event {
    public ResetLoginPwdEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }
}
