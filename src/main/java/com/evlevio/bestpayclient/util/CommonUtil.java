package com.evlevio.bestpayclient.util;

import android.content.Context;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Request and amount helpers of the older payment screens, mostly through Util. */
public class CommonUtil {

    /** The common MEPF form fields for the given method (a list that callers add to). */
    public static List buildRequestParams(Context context, String method, String data, String sessionKey) {
        return Util.getJsonHttpParams(context, method, data, sessionKey);
    }

    /** Sign of the given source: its MD5 hex. */
    public static String encryptSign(String source) {
        return Util.getMD5(source);
    }

    /** An amount in fen shown in yuan ("1234" -> "12.34"); what is no amount is shown as given. */
    public static String formatAmount(String fen) {
        try {
            return Util.changeF2Y(fen);
        } catch (Exception e) {
            return fen;
        }
    }

    public static String getChannelId(Context context) {
        return Util.getTxnChannel();
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HHmmss").format(new Date());
    }

    public static String getMacAddress(Context context) {
        try {
            return Util.getWifiMac(context);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        return Util.isAppInstalled(packageName, context);
    }

    public static boolean isNumeric(String str) {
        return str != null && str.length() > 0 && Util.isNumeric(str);
    }

    /** A positive yuan amount with at most two decimals. */
    public static boolean isValidAmount(String amount) {
        return amount != null && amount.matches("\\d+(\\.\\d{1,2})?") && new BigDecimal(amount).signum() > 0;
    }

    public static String md5(byte[] source) {
        return Util.getMD5(source);
    }

    /** A typed yuan amount in plain form ("012.50" -> "12.5", "0" -> "0.0"). */
    public static String normalizeAmount(String amount) {
        try {
            return String.valueOf(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
