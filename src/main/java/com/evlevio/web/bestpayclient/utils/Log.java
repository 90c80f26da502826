/*
 * Static facade that forwards each short logging call to com.evlevio.log.Logger with tag and
 * message unchanged: d maps to notice, i to logInfo, the two-argument e to trace, and the
 * throwable form of e to infoWithThrowable.
 */
package com.evlevio.web.bestpayclient.utils;

import com.evlevio.log.Logger;

public class Log {

	public static void d(String tag, String msg) {
		Logger.notice(tag, msg);
	}

	public static void v(String tag, String msg) {

			Logger.verbose(tag, msg);
	}

	public static void i(String tag, String msg) {

			Logger.logInfo(tag, msg);
	}

	public static void w(String tag, String msg) {
		Logger.warn(tag, msg);
	}

	public static void w(String tag, String msg, Throwable e) {
		Logger.warnWithThrowable(tag, msg, e);
	}

	public static void e(String tag, String msg) {
		Logger.trace(tag, msg);
	}

	public static void e(String tag, String msg, Throwable e) {
	
			Logger.infoWithThrowable(tag, msg, e);
	}

}
