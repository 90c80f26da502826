/*
 * Signals the outcome of a registration request, with only the result fields.
 */
package com.evlevio.bestpayclient.event;

public class RegisterEvent extends Event {
    public RegisterEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }
}
