package com.evlevio.bestpayclient.account.event;

/**
 * Posted when the red point on the account tab is to be shown or hidden.
 */
public class AccountTabNewPointDisplayEvent {
    private boolean showRedPoint;

    public AccountTabNewPointDisplayEvent(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }
}
