/*
 * Cuts a string at its first opening parenthesis, logging the input, the cut position and the
 * result.
 */
package com.evlevio.bestpayclient.util;

// 匹配字符串
public class StringUtil {

	/**
	 * "Name(2)" gives "Name", "(x)" gives "", and a string without '(' comes back whole.
	 */
	public static String deleteParanthese(String string) {

		Log.v("AAAAAAAAAAAAAAAAAAAA", "Show the origine: " + string);
		int pos = getParanthesesPos(string);
		Log.v("AAAAAAAAAAAAAAAAAAAA", "Show the first paran pos: " + pos);
		String result = string.substring(0, pos);
		Log.v("AAAAAAAAAAAAAAAAAAAA", "Show the resualt chain: " + result);
		return result;
	}

	private static int getParanthesesPos(String string) {
		int pos = string.indexOf("(");
		if (pos < 0)
			pos = string.length();
		return pos;
	}
}
