/*
 * Maps Android-style tag/info log calls onto com.evlevio.log.core.Logger, one Logger method per
 * level. d goes to notice and e goes to trace.
 */
package com.evlevio.bestpayclient.util;

public class Log {
    public static void d(String tag, String info){
        com.evlevio.log.core.Logger.notice(tag, info);
    }
    public static void e(String tag, String info){
        com.evlevio.log.core.Logger.trace(tag, info);
    }
    public static void i(String tag, String info){
        com.evlevio.log.core.Logger.logInfo(tag, info);
    }
    public static void v(String tag, String info){
        com.evlevio.log.core.Logger.verbose(tag, info);
    }
    public static void w(String tag, String info){
        com.evlevio.log.core.Logger.warn(tag, info);
    }

    /**
     * The throwable overloads exist only for e and w, and each uses Logger's WithThrowable
     * variant.
     */
    public static void e(String tag, String info, Throwable e){
        com.evlevio.log.core.Logger.infoWithThrowable(tag, info,e);
    }

    public static void w(String tag, String info, Throwable e){
        com.evlevio.log.core.Logger.warnWithThrowable(tag, info,e);
    }
}
