/*
 * Strips ASCII spaces only, leaving tabs and other whitespace; null input throws.
 */
package com.evlevio.bestpayclient.account.util;

public class SpaceUtil {
	public static String removeSpaces(String value) {
		return value.replaceAll(" ", "");
	}
}
