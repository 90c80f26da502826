/*
 * Reports a bank SMS request result and keeps the iqNo string given to the constructor.
 */
package com.evlevio.bestpayclient.event;

public class GetBankSmsEvent extends Event {
    private String iqNo;

    public GetBankSmsEvent(boolean success, String code, String errorMsg, String iqNo) {
        super(success, code, errorMsg);
        setIqNo(iqNo);
    }

    public String getIqNo() {
        return this.iqNo;
    }

    public void setIqNo(String iqNo) {
        this.iqNo = iqNo;
    }
}
