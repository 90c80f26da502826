package com.evlevio.bestpayclient.util;

import android.content.Context;

/** The installed version of the program, as the older crash report shows it. */
public class AppVersionUtils {
    private final Context context;

    public AppVersionUtils(Context context) {
        this.context = context;
    }

    public String getVersionName() {
        return Util.getVersionName(context);
    }
}
