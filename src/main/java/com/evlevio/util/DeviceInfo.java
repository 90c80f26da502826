package com.evlevio.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Device facts sent with requests, and the text helpers the input screens share: Base64 with a
 * named charset, amount and date formats, and input checks.
 */
public final class DeviceInfo {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final Pattern WHITESPACE = Pattern.compile("\\s+");

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern DIGITS = Pattern.compile("[0-9]+");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String ID_CHECK_CODES = "10X98765432";

    private DeviceInfo() {
    }

    // ---- Base64 ----

    /** UTF-8 bytes of the text as Base64 on one line; null gives "". */
    public static String base64Encode(String str) {
        if (str == null) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(UTF8), Base64.NO_WRAP);
    }

    /** UTF-8 bytes of the text as Base64 on one line; null gives "". */
    public static String base64EncodeString(String str) {
        return base64Encode(str);
    }

    /** The stream's bytes as Base64 on one line. */
    public static String toBase64(ByteArrayOutputStream out) {
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Decodes Base64 and reads the bytes in the given charset; null, empty or bad input gives "". */
    public static String decodeBase64(String str, String charset) {
        return decodeBase64Charset(str, charset);
    }

    /** Decodes Base64 and reads the bytes in the given charset; null, empty or bad input gives "". */
    public static String decodeBase64Charset(String str, String charset) {
        if (str == null || str.length() == 0) {
            return "";
        }
        try {
            return new String(Base64.decode(str, Base64.DEFAULT), charset);
        } catch (Exception e) {
            return "";
        }
    }

    // ---- text ----

    /** Removes every whitespace character; null gives "". */
    public static String removeWhitespace(String str) {
        if (str == null) {
            return "";
        }
        return WHITESPACE.matcher(str).replaceAll("");
    }

    /** Input value as sent: null gives "", otherwise all whitespace (such as display spacing) goes. */
    public static String normalize(String str) {
        return removeWhitespace(str);
    }

    /** Full-width letters, digits and punctuation become their ASCII forms, the ideographic space a space. */
    public static String normalizePunctuation(String str) {
        if (str == null) {
            return "";
        }
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uff00' && c[i] < '\uff5f') {
                c[i] = (char) (c[i] - 0xfee0);
            }
        }
        return new String(c);
    }

    /** Keeps letters (Chinese included), digits, spaces, '.' and the name dot '·'; drops the rest. */
    public static String stripPunctuation(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (Character.isLetterOrDigit(ch) || ch == ' ' || ch == '.' || ch == '\u00b7') {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /** A space after every four characters, e.g. "6222021234567" gives "6222 0212 3456 7"; null gives "". */
    public static String groupByFour(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    /** At least two digits, e.g. 5 gives "05". */
    public static String twoDigits(int n) {
        return n < 10 && n >= 0 ? "0" + n : String.valueOf(n);
    }

    /** Display name of an ID type code ("1" or "01" is the resident ID card); unknown codes give "其他". */
    public static String getIdCardType(String type) {
        if (type == null) {
            return "其他";
        }
        String t = type.trim();
        if (t.length() == 2 && t.charAt(0) == '0') {
            t = t.substring(1);
        }
        String[] names = {"身份证", "护照", "军官证", "士兵证", "回乡证", "临时身份证", "户口簿", "警官证", "台胞证"};
        if (t.length() == 1 && t.charAt(0) >= '1' && t.charAt(0) <= '9') {
            return names[t.charAt(0) - '1'];
        }
        return "A".equals(t) ? "营业执照" : "其他";
    }

    // ---- numbers and dates ----

    /** An amount in fen as yuan with two decimals, e.g. "12345" gives "123.45"; bad input throws. */
    public static String formatAmount(String fen) {
        return new BigDecimal(fen.trim()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP)
                .toPlainString();
    }

    /** Yuan rounded half-up to two decimals, e.g. 12.5 gives "12.50". */
    public static String formatTwoDecimals(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString();
    }

    /** The current time in the given pattern. */
    public static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    // ---- checks ----

    public static boolean isNumeric(String str) {
        return str != null && DIGITS.matcher(str).matches();
    }

    /** Eleven digits starting 13 to 19, the form of a mainland mobile number. */
    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * An 18-character resident ID number: 17 digits holding a real birth date at 7-14, then the
     * ISO 7064 MOD 11-2 check character (a digit or X).
     */
    public static boolean isValidIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- device ----

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBasebandVersion() {
        String radio = Build.getRadioVersion();
        return radio == null ? "" : radio;
    }

    public static String getKernelVersion() {
        return System.getProperty("os.version", "");
    }

    /** The value sent for facts the client does not read, such as the Bluetooth address. */
    public static String getEmptyValue() {
        return "";
    }

    /** versionName from the package manager; "" when it can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The device id, or "" when there is none or it may not be read. */
    public static String getImei(Context context) {
        String imei = getRawImei(context);
        return imei == null ? "" : imei;
    }

    /** The subscriber id, or "" when there is none or it may not be read. */
    public static String getImsi(Context context) {
        String imsi = getRawImsi(context);
        return imsi == null ? "" : imsi;
    }

    /** The device id as the telephony service gives it, null when it gives none. */
    public static String getRawImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /** The subscriber id as the telephony service gives it, null when it gives none. */
    public static String getRawImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    /** The Wi-Fi MAC address, or "" when it may not be read. */
    public static String getWifiMacAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }
}
