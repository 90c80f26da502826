package com.evlevio.common.util;

import java.util.regex.Pattern;

public final class DecodeUtil {

    private static final Pattern WHITESPACE = Pattern.compile("\\s+");

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private DecodeUtil() {
    }

    /** Removes every whitespace character; null gives "". */
    public static String removeWhitespace(String str) {
        if (str == null) {
            return "";
        }
        return WHITESPACE.matcher(str).replaceAll("");
    }

    /** Eleven digits starting 13 to 19, the form of a mainland mobile number. */
    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }
}
