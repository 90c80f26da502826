package com.evlevio.common.log;

import android.util.Log;

/**
 * Log writer of the common package: notice is debug, infoWithThrowable is error with a stack trace.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void notice(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void infoWithThrowable(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }

    private static String tag(String tag) {
        return tag == null || tag.length() == 0 ? TAG : tag;
    }
}
