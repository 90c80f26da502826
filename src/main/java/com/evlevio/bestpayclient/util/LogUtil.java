package com.evlevio.bestpayclient.util;

/** Debug logging of the older payment screens, through the app's Log. */
public class LogUtil {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
