/*
 * Signals the outcome of an SMS request, with no payload beyond the result fields.
 */
package com.evlevio.bestpayclient.event;

public class GetSmsEvent extends Event {
    public GetSmsEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }
}
