/*
 * Signals the outcome of a banner ad list request, with only the result fields.
 */
package com.evlevio.bestpayclient.event;

public class GetBannerAdListEvent extends Event {
    public GetBannerAdListEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }
}
