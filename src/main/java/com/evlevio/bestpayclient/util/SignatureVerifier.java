package com.evlevio.bestpayclient.util;

import android.content.Context;

/**
 * Checks the merchant's order signature (SIG): the MD5 hex of the order fields joined in the
 * order PaymentActivity builds them (partner id, partner name, product no, partner order id,
 * order id, amount, rating, goods name, goods count).
 */
public class SignatureVerifier {

    private static boolean initialized;

    public static void init(Context context) {
        initialized = context != null;
    }

    public static boolean verify(String source, String sig) {
        if (!initialized || source == null || sig == null || sig.length() == 0) {
            return false;
        }
        return Util.getMD5(source).equalsIgnoreCase(sig);
    }
}
