/*
 * Carries one public Boolean, boxed from the constructor's primitive, so it starts non-null.
 */
package com.evlevio.bestpayclient.event;

public class ShowPointEvent {
    public Boolean isShowPoint;

    public ShowPointEvent(boolean isShowPoint) {
        this.isShowPoint = Boolean.valueOf(isShowPoint);
    }
}
