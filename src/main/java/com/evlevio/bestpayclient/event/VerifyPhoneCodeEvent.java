/*
 * Reports a phone code check outcome and keeps the phoneType string given to the constructor,
 * stored without validation.
 */
package com.evlevio.bestpayclient.event;

public class VerifyPhoneCodeEvent extends Event {
    private String phoneType;

    public VerifyPhoneCodeEvent(boolean success, String code, String errorMsg, String phoneType) {
        super(success, code, errorMsg);
        setPhoneType(phoneType);
    }

    public String getPhoneType() {
        return this.phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
