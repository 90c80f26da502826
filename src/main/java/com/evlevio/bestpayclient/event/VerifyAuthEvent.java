/*
 * Reports an authentication check outcome plus failCount and verifyCount, both of which are set
 * after construction.
 */
package com.evlevio.bestpayclient.event;

public class VerifyAuthEvent extends Event {
    /**
     * The counts are kept as Strings, so any arithmetic needs parsing first, and either count may
     * still be null.
     */
    private String failCount;
    private String verifyCount;

    public VerifyAuthEvent(boolean success, String code, String errorMsg) {
        super(success, code, errorMsg);
    }

    public String getFailCount() {
        return this.failCount;
    }

    public String getVerifyCount() {
        return this.verifyCount;
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }

    public void setVerifyCount(String verifyCount) {
        this.verifyCount = verifyCount;
    }
}
