package com.evlevio.bestpayclient.util;

/** Digests for request signs. */
public class DigestUtil {

    /** Lower-case hex MD5 of the string's bytes. */
    public static String md5(String source) {
        return Util.getMD5(source);
    }
}
