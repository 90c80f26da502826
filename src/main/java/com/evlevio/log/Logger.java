package com.evlevio.log;

import android.util.Log;

/**
 * The program's log front end. Each method writes through android.util.Log at the level its
 * callers use it for: notice is debug, trace is error, logInfo and info are info, verbose is
 * verbose, warn is warn, infoWithThrowable is error with a stack trace. Nothing is written while
 * enabled is false.
 */
public final class Logger {

    private static final String TAG = "Logger";

    /**
     * Debug switch, off as the program ships: while it is on, logs are written and the crash
     * handler leaves the default one in place.
     */
    public static boolean enabled = false;

    private Logger() {
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void notice(String tag, String msg) {
        if (enabled) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void trace(String tag, String msg) {
        if (enabled) {
            Log.e(tag(tag), String.valueOf(msg));
        }
    }

    public static void verbose(String tag, String msg) {
        if (enabled) {
            Log.v(tag(tag), String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag(tag), String.valueOf(msg));
        }
    }

    public static void infoWithThrowable(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(tag(tag), String.valueOf(msg), tr);
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.w(tag(tag), String.valueOf(msg), tr);
        }
    }

    private static String tag(String tag) {
        return tag == null || tag.length() == 0 ? TAG : tag;
    }
}
