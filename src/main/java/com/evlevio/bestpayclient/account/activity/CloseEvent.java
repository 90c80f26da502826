package com.evlevio.bestpayclient.account.activity;

/**
 * Posted on EventBus by RealNameUploadIDCardActivity when the real-name flow is done;
 * RealnameVerifyActivity finishes when shouldClose is set.
 */
public class CloseEvent {
    public final Object source;
    public final boolean shouldClose;

    public CloseEvent(Object source, boolean shouldClose) {
        this.source = source;
        this.shouldClose = shouldClose;
    }
}
