/*
 * Reports whether an SMS step is needed through a flag string that is set after construction. The
 * flag stays null until setFlag is called.
 */
package com.evlevio.bestpayclient.event;

public class QueryNeedSmsEvent extends Event {
    private String flag;

    public QueryNeedSmsEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
