/*
 * Delivers a verification code image as an Android Bitmap, together with a timeStamp string and
 * the request outcome.
 */
package com.evlevio.bestpayclient.event;

import android.graphics.Bitmap;

public class GetVerifiCodeEvent extends Event {
    private String timeStamp;
    private Bitmap verifiCode;

    /**
     * Both extras are stored without null checks, so readers should check the Bitmap before
     * drawing it.
     */
    public GetVerifiCodeEvent(boolean success, String code, String errorMsg, String timeStamp, Bitmap verifiCode) {
        super(success, code, errorMsg);
        setTimeStamp(timeStamp);
        setVerifiCode(verifiCode);
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    public Bitmap getVerifiCode() {
        return this.verifiCode;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVerifiCode(Bitmap verifiCode) {
        this.verifiCode = verifiCode;
    }
}
