package com.evlevio.bestpayclient.util;

import android.os.Build;

/** The phone's model and system version, as the request builders send them. */
public class PhoneInfo {

    public String getModel() {
        return Build.MODEL;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
