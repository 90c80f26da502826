/*
 * Static logging front end whose d, e, i, v and w overloads all forward to log with their level.
 * log writes only ERROR entries to android.util.Log. Each entry is tagged with the caller's simple
 * class name and line number, and its message is prefixed with the caller's method name. Calls at
 * the other levels return without output, whatever arguments they get.
 */
package com.evlevio.bestpayclient.util;

public class L {
	/**
	 * format may be any object when args is empty. With args it must be a String for
	 * String.format.
	 */
	public static void d(Object format, Object... args) {
		log(android.util.Log.DEBUG, null, format, args);
	}

	/**
	 * Passes a null format and an empty args array, so the message is only "method(): " plus the
	 * throwable.
	 */
	public static void d(Throwable throwable) {
		log(android.util.Log.DEBUG, throwable, null);
	}

	public static void d(Throwable throwable, Object format, Object... args) {
		log(android.util.Log.DEBUG, throwable, format, args);
	}

	public static void e(Object format, Object... args) {
		log(android.util.Log.ERROR, null, format, args);
	}

	public static void e(Throwable throwable) {
		log(android.util.Log.ERROR, throwable, null);
	}

	public static void e(Throwable throwable, Object format, Object... args) {
		log(android.util.Log.ERROR, throwable, format, args);
	}

	public static void i(Object format, Object... args) {
		log(android.util.Log.INFO, null, format, args);
	}

	public static void i(Throwable throwable) {
		log(android.util.Log.INFO, throwable, null);
	}

	public static void i(Throwable throwable, Object format, Object... args) {
		log(android.util.Log.INFO, throwable, format, args);
	}

	private static void log(int priority, Throwable throwable, Object format,
			Object... args) {
		// Only error-level messages are written.
		if (priority == android.util.Log.ERROR) {
			// frame of the caller of the public logging method
			int offset = 4;

			// The index assumes exactly one frame between the caller and log, the public method.
			// Routing log through another helper would report the wrong frame.
			StackTraceElement currentStackTraceElement = Thread.currentThread()
					.getStackTrace()[offset];

			String className = "";
			int lineNumber = 0;
			String methodName = "";

			StringBuilder buffer = new StringBuilder();

			className = currentStackTraceElement.getClassName();
			// For example, "com.x.Foo" becomes "Foo"; a nested class keeps its "$Inner" suffix.
			className = className.substring(className.lastIndexOf(".") + 1);

			// May be negative when the frame has no line information.
			lineNumber = currentStackTraceElement.getLineNumber();

			methodName = currentStackTraceElement.getMethodName();
			buffer.append(methodName);
			buffer.append("(): ");

			if (format != null) {
				// With no args the message is used as is; otherwise it is parsed by String.format,
				// and format must be a String.
				buffer.append(args == null || args.length == 0 ? format.toString() : String.format(
						(String) format, args));
			}

			switch (priority) {
			case android.util.Log.ERROR:
				// The three-argument form adds the throwable's stack trace to the entry.
				if (throwable != null)
					android.util.Log.e(className + ":" + lineNumber,
							buffer.toString(), throwable);
				else
					android.util.Log.e(className + ":" + lineNumber,
							buffer.toString());
				break;
			case android.util.Log.DEBUG:
				if (throwable != null)
					android.util.Log.d(className + ":" + lineNumber,
							buffer.toString(), throwable);
				else
					android.util.Log.d(className + ":" + lineNumber,
							buffer.toString());
				break;
			case android.util.Log.INFO:
				if (throwable != null)
					android.util.Log.i(className + ":" + lineNumber,
							buffer.toString(), throwable);
				else
					android.util.Log.i(className + ":" + lineNumber,
							buffer.toString());
				break;
			case android.util.Log.VERBOSE:
				if (throwable != null)
					android.util.Log.v(className + ":" + lineNumber,
							buffer.toString(), throwable);
				else
					android.util.Log.v(className + ":" + lineNumber,
							buffer.toString());
				break;
			case android.util.Log.WARN:
				if (throwable != null)
					android.util.Log.w(className + ":" + lineNumber,
							buffer.toString(), throwable);
				else
					android.util.Log.w(className + ":" + lineNumber,
							buffer.toString());
				break;
			}
		}
	}

	public static void v(Object format, Object... args) {
		log(android.util.Log.VERBOSE, null, format, args);
	}

	public static void v(Throwable throwable) {
		log(android.util.Log.VERBOSE, throwable, null);
	}

	public static void v(Throwable throwable, Object format, Object... args) {
		log(android.util.Log.VERBOSE, throwable, format, args);
	}

	public static void w(Object format, Object... args) {
		log(android.util.Log.WARN, null, format, args);
	}

	public static void w(Throwable throwable) {
		log(android.util.Log.WARN, throwable, null);
	}

	public static void w(Throwable throwable, Object format, Object... args) {
		log(android.util.Log.WARN, throwable, format, args);
	}
}
