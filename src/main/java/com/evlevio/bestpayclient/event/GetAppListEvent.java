/*
 * Signals the outcome of an app list request, with no payload beyond the result fields.
 */
package com.evlevio.bestpayclient.event;

public class GetAppListEvent extends Event {
    public GetAppListEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }
}
