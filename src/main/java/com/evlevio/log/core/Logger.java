package com.evlevio.log.core;

import android.util.Log;

/**
 * Core log writer behind util.Log: notice is debug, trace is error, logInfo is info, verbose is
 * verbose, warn is warn, infoWithThrowable is error with a stack trace.
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void notice(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void trace(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag(tag), String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void infoWithThrowable(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), String.valueOf(msg), tr);
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), String.valueOf(msg), tr);
    }

    private static String tag(String tag) {
        return tag == null || tag.length() == 0 ? TAG : tag;
    }
}
