/*
 * Carries the real-name status string returned with a query outcome. The value is stored as given,
 * with no parsing or check.
 */
package com.evlevio.bestpayclient.event;

public class GetUserRealNameStateEvent extends Event {
    private String realNameStatue;

    public GetUserRealNameStateEvent(boolean success, String code, String errorMsg, String realNameStatue) {
        super(success, code, errorMsg);
        setRealNameStatue(realNameStatue);
    }

    public String getRealNameStatue() {
        return this.realNameStatue;
    }

    public void setRealNameStatue(String realNameStatue) {
        this.realNameStatue = realNameStatue;
    }
}
