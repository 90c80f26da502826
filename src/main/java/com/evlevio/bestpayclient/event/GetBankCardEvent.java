/*
 * Signals the outcome of a bank card request, with no payload beyond the result fields.
 */
package com.evlevio.bestpayclient.event;

public class GetBankCardEvent extends Event {
    public GetBankCardEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }
}
