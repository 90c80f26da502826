/*
 * Static helpers for the payment client: money strings move between fen and yuan, dates and card
 * numbers are reformatted, region, bank, ID and transaction codes become display text, request
 * parameters are built from device data and a stored counter, bitmaps are decoded and scaled, and
 * downloaded HTML packages are placed, unpacked and checked. Shared static state links some calls:
 * initAlarmManager must run before openNotification, closeNotification or setTimer, getTimeStamp
 * updates KEEP for getPosSeqno, and both unZipFile variants read isBegin. Unpacking goes through
 * upZipPath, unZipFile, checkEntryName, chargeFileAuthority and, when anything throws,
 * exceptionHandle.
 */
package com.evlevio.bestpayclient.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityListRecord;
import com.evlevio.bestpayclient.dal.bean.DownloadFile;
import com.evlevio.bestpayclient.dal.bean.HtmlInfoBean;
import com.evlevio.bestpayclient.dal.db.AppsDownLoadManage;
import com.evlevio.bestpayclient.dal.net.HttpRequest;
import com.evlevio.bestpayclient.ui.view.CustomToast;
import com.evlevio.bestpayclient.util.timer.Alarmreceiver;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.NameValuePair;
import org.apache.http.conn.util.InetAddressUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Every member is static, so the class is only used through its name; the NewApi suppression stops
 * lint from flagging calls above the minimum API level anywhere in it.
 */
@SuppressLint("NewApi")
public class Util {
    /**
     * isCityOnly tests membership here; these are exactly the four codes that both GetCityCode and
     * GetProviceCode return for "01" to "04", so those regions have the same code at city and
     * province level.
     */
    public static final ArrayList<String> Cities = new ArrayList<String>() {
        // 直辖市: 北京, 天津, 上海, 重庆
        {
            add("110000");
            add("120000");
            add("310000");
            add("500000");
        }
    };
    /**
     * An optional leading minus followed by one or more ASCII digits; changeF2Y throws for
     * anything else, so "12.50", "" and "+5" are all rejected.
     */
    public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";
    /**
     * Three-character number prefixes that isTelecomMobile compares with the first three
     * characters of a number.
     */
    public static final ArrayList<String> TelecomMobilePrefix = new ArrayList<String>() {
        {
            add("133");
            add("153");
            add("177");
            add("180");
            add("181");
            add("189");
        }
    };
    /**
     * Four-character prefixes, compared with the first four characters; a number counts when its
     * prefix is in either list.
     */
    public static final ArrayList<String> TelecomMobilePrefixAdd = new ArrayList<String>() {
        {
            add("1349");
            add("1700");
        }
    };
    public static final String TYPE = "00";
    /**
     * Sent as the "V" parameter by getCommonJsonHttpParams and getJsonHttpParams2; it is not
     * final, so changing it affects every request list built afterwards.
     */
    public static String VERSION = "000001";
    /**
     * Read on each pass of both unZipFile loops; entries are only extracted while it is true.
     */
    public static boolean isBegin = true;
    /**
     * Stays null until initAlarmManager runs; openNotification and closeNotification use it
     * without a null check.
     */
    private static AlarmManager alarm = null;
    /**
     * Filled once by the static block and only read by getBankName; several codes share one
     * display name, for example POST and PSBC, and UP and UPOP.
     */
    private static HashMap<String, String> bankMap = null;
    /**
     * Uppercase table used by toHexString, so md5file returns uppercase hex, while getMD5 uses its
     * own lowercase table; the two digests of the same bytes differ only in letter case.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Last sequence number stored by getTimeStamp; getPosSeqno uses its last three digits, and it
     * is 0 until getTimeStamp has run once in this process.
     */
    private static long KEEP;
    /**
     * OS, IP and PROVINCE_CODE are private and only read by getAPPFrom, which joins them as
     * PROVINCE_CODE + OS + IP; nothing in this class assigns them after initialization.
     */
    private static String OS = "ANDORID21";
    private static String IP = "127.0.0.1";
    private static String PROVINCE_CODE = "";

    static {
        // The static initializer fills the map before any method of the class can run, so
        // getBankName never sees a partly built map.
        bankMap = new HashMap<>();
        bankMap.put("CCB", "建设银行");
        bankMap.put("ABC", "农业银行");
        bankMap.put("BOC", "中国银行");
        bankMap.put("POST", "邮储银行");
        bankMap.put("CEB", "光大银行");
        bankMap.put("BOSH", "上海银行");
        bankMap.put("ICBC", "工商银行");
        bankMap.put("SPDB", "浦发银行");
        bankMap.put("SDB", "深圳发展银行");
        bankMap.put("CITIC", "中信银行");
        bankMap.put("BCOM", "交通银行");
        bankMap.put("PAB", "平安银行");
        bankMap.put("HXB", "华夏银行");
        bankMap.put("CCAB", "长安银行");
        bankMap.put("CMBC", "民生银行");
        bankMap.put("GDB", "广发银行");
        bankMap.put("CIB", "兴业银行");
        bankMap.put("CMB", "招商银行");
        bankMap.put("PSBC", "邮储银行");
        bankMap.put("UP", "银联在线");
        bankMap.put("UPOP", "银联在线");
        bankMap.put("ALIPAY", "支付宝");
        bankMap.put("BOB", "北京银行");
        bankMap.put("CBHB", "渤海银行");
        bankMap.put("BCS", "长沙银行");
        bankMap.put("NBCB", "宁波银行");
        bankMap.put("HKBANK", "汉口银行资金清算中心");
        bankMap.put("JSB", "江苏银行");
        bankMap.put("NJCB", "南京银行");
        bankMap.put("SCRB", "上海农村商业银行");
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect on the output; save writes these
     * bytes and load turns them back with Bytes2Bimap.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * An empty array gives null without decoding; bytes that are not an image also give null, from
     * BitmapFactory; a null array throws.
     */
    public static Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return null;
    }

    /**
     * Maps a two-digit index "01" to "33" to a six-digit code: the four municipalities keep their
     * own code, others get the provincial capital form, for example "05" gives "130100". Any other
     * text, including "34" or "5" without the leading zero, falls through to "910000"; null
     * throws.
     */
    public static String GetCityCode(String city) {
        return city.equals("01") ? "110000" : city.equals("02") ? "310000" : city.equals("03") ? "120000" : city.equals("04") ? "500000" : city.equals("05") ? "130100" : city.equals("06") ? "140100" : city.equals("07") ? "150100" : city.equals("08") ? "210100" : city.equals("09") ? "220100" : city.equals("10") ? "230100" : city.equals("11") ? "320100" : city.equals("12") ? "330100" : city.equals("13") ? "340100" : city.equals("14") ? "350100" : city.equals("15") ? "360100" : city.equals("16") ? "370100" : city.equals("17") ? "410100" : city.equals("18") ? "420100" : city.equals("19") ? "430100" : city.equals("20") ? "440100" : city.equals("21") ? "450100" : city.equals("22") ? "460100" : city.equals("23") ? "510100" : city.equals("24") ? "520100" : city.equals("25") ? "530100" : city.equals("26") ? "540100" : city.equals("27") ? "610100" : city.equals("28") ? "620100" : city.equals("29") ? "630100" : city.equals("30") ? "640100" : city.equals("31") ? "650100" : city.equals("32") ? "710000" : city.equals("33") ? "810000" : "910000";
    }

    /**
     * Same index scheme as GetCityCode but with the province form, so "05" gives "130000"; "32"
     * and "33" give the same codes as in GetCityCode, and any unmatched text gives "910000".
     */
    public static String GetProviceCode(String province) {
        return province.equals("01") ? "110000" : province.equals("02") ? "310000" : province.equals("03") ? "120000" : province.equals("04") ? "500000" : province.equals("05") ? "130000" : province.equals("06") ? "140000" : province.equals("07") ? "150000" : province.equals("08") ? "210000" : province.equals("09") ? "220000" : province.equals("10") ? "230000" : province.equals("11") ? "320000" : province.equals("12") ? "330000" : province.equals("13") ? "340000" : province.equals("14") ? "350000" : province.equals("15") ? "360000" : province.equals("16") ? "370000" : province.equals("17") ? "410000" : province.equals("18") ? "420000" : province.equals("19") ? "430000" : province.equals("20") ? "440000" : province.equals("21") ? "450000" : province.equals("22") ? "460000" : province.equals("23") ? "510000" : province.equals("24") ? "520000" : province.equals("25") ? "530000" : province.equals("26") ? "540000" : province.equals("27") ? "610000" : province.equals("28") ? "620000" : province.equals("29") ? "630000" : province.equals("30") ? "640000" : province.equals("31") ? "650000" : province.equals("32") ? "710000" : province.equals("33") ? "810000" : "910000";
    }

    /**
     * Left-pads the amount with zeros to ten characters: "1234" takes substring(0, 6) of the zero
     * string and returns "0000001234". An amount longer than ten characters makes the end index
     * negative and substring throws.
     */
    public static String GetTxnamount(String amount) {
        return "000000000000".substring(0, 10 - amount.length()) + amount;
    }

    /**
     * Values under 1024 stay in KB; larger ones are divided by 1024 and printed with at most two
     * decimals, so 500 gives "500KB" and 1536 gives "1.5MB"; the integer part is never cut, so
     * large values keep all their digits.
     */
    public static String KbToMb(int kb) {
        DecimalFormat format = new DecimalFormat("###.##");
        if (kb < 1024) {
            return String.valueOf(format.format(kb)) + "KB";
        }
        return String.valueOf(format.format(kb / 1024.0f)) + "MB";
    }

    /**
     * Posts the string on the default EventBus only when it is non-null and not blank after
     * trimming; subscribers to String events receive it on the thread mode they declare.
     */
    public static void PublisherToSubscriber(String s) {
        if (s != null && !"".equalsIgnoreCase(s.trim())) {
            EventBus.getDefault().post(s);
        }
    }

    /**
     * Parses a fourteen-digit yyyyMMddHHmmss string and rewrites it with the year, month and day
     * markers; text that does not parse is returned unchanged, so callers always get a string
     * back.
     */
    public static String StrToDate(String str) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return str;
        }
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(date);
    }

    /**
     * Any line containing a quote, a semicolon or "--" is replaced as a whole by one space,
     * because ".*" on both sides swallows the rest of the line; text without those characters
     * passes through, and null or "" give "". Since "." stops at line breaks, only the offending
     * line of multi-line text is replaced.
     */
    public static String TransactSQLInjection(String str) {
        return (str == null || "".equals(str)) ? "" : str.replaceAll(".*([';]+|(--)+).*", " ");
    }

    /**
     * Splits the text into groups of four joined by spaces: "ABCDEFGHIJ" gives "ABCD", "EFGH",
     * then at i = 2 the end 12 exceeds 10, so the tail "IJ" is added and the loop stops, giving
     * "ABCD EFGH IJ".
     */
    public static String addBlankSpace(String srcNum) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < srcNum.length(); i++) {
            if ((i * 4) + 4 > srcNum.length()) {
                sb.append(srcNum.substring(i * 4, srcNum.length()));
                break;
            }
            sb.append(String.valueOf(srcNum.substring(i * 4, (i * 4) + 4)) + " ");
        }
        String strNew = sb.toString();
        // When the length is a multiple of four, the last full group leaves a trailing space and
        // the tail is empty, for example "ABCDEFGH" becomes "ABCD EFGH " here, so the final space
        // is cut.
        if (strNew.endsWith(" ")) {
            return strNew.substring(0, strNew.length() - 1);
        }
        return strNew;
    }

    /**
     * Copies the app database file to dbbackup/bestpay_database.backup under the app's data
     * directory in 1 KB chunks; copydbTodata copies it back. The input is opened before the try,
     * so a missing database throws FileNotFoundException before any directory or file is created.
     */
    public static void backdbtosd(Context context) throws IOException {
        InputStream buffer = new FileInputStream("/data/data/com.evlevio.bestpayclient/databases/com.evlevio.bestpayclient.db");
        OutputStream newfile = null;
        try {
            File newdbfile = new File("/data/data/com.evlevio.bestpayclient/dbbackup");
            if (!newdbfile.exists()) {
                newdbfile.mkdirs();
            }
            newfile = new FileOutputStream(String.valueOf(newdbfile.getPath()) + "/bestpay_database.backup");
            byte[] bufffer = new byte[1024];
            while (true) {
                int length = buffer.read(bufffer);
                if (length > 0) {
                    newfile.write(bufffer, 0, length);
                } else {
                    newfile.flush();
                    return;
                }
            }
        } finally {
            try {
                if (newfile != null) {
                    newfile.close();
                }
            } finally {
                buffer.close();
            }
        }
    }

    /**
     * The first decode only fills the size fields of opts; the second decodes with inSampleSize 2,
     * so width and height are halved and about a quarter of the pixels are kept. A path that is
     * not an existing regular file gives null.
     */
    public static Drawable bitmapToDrawable(String path) {
        BitmapDrawable bmpDraw = null;
        if (new File(path).exists() && new File(path).isFile()) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(path, opts);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = 2;
            bmp = BitmapFactory.decodeFile(path, opts);
            bmpDraw = new BitmapDrawable(bmp);
        }
        return bmpDraw;
    }

    /**
     * Crops the top-left square of the source, whose side is the shorter of width and height,
     * draws it into an RGB_565 bitmap, which drops any alpha, and encodes it as JPEG at quality
     * 30. An 800 by 600 source gives a 600 by 600 JPEG.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        int width = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        int height = bmp.getHeight() > bmp.getWidth() ? bmp.getWidth() : bmp.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output);
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // The source is recycled only when the caller asks; the cropped copy is always
            // recycled after compressing, so only the bytes survive.
            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
            output.compress(Bitmap.CompressFormat.JPEG, 30, jpegStream);
            output.recycle();
            byte[] result = jpegStream.toByteArray();
            try {
                jpegStream.close();
                return result;
            } catch (Exception e) {
                // retry with a square taken from the height
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the factor until
     * the decoded pixel count fits the requested area. For 4000 by 3000 and a 1000 by 1000 request
     * the ratios are 3 and 4, so 3 is tried; 12,000,000 / 9 is still above 1,000,000, so it rises
     * to 4, giving 750,000 pixels.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // An image already within both bounds keeps the factor 1 and is decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (heightRatio < widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
            float totalPixels = (float) (width * height);
            float totalReqPixelsCap = (float) (reqWidth * reqHeight);
            while (totalPixels / ((float) (inSampleSize * inSampleSize)) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Null or "" give null without decoding; flag 0 is Base64.DEFAULT. Malformed Base64 throws
     * IllegalArgumentException, which the catch turns into a null result, and bytes that are not
     * an image also give null.
     */
    public static Bitmap changeBase64ToImage(String image) {
        Bitmap result = null;
        if (!(image == null || "".equals(image))) {
            try {
                byte[] bytes = Base64.decode(image, 0);
                for (int i = 0; i < bytes.length; i++) {
                    if (bytes[i] < 0) {
                        bytes[i] = (byte) (bytes[i] + 256);
                    }
                }
                result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Turns a fen amount into yuan text with thousands separators: "5" gives "0.05", "42" gives
     * "0.42", "123456" gives "1,234.56", and "-12" gives "-0.12". Anything not matching
     * CURRENCY_FEN_REGEX throws before any work is done.
     */
    public static String changeF2Y(String amount) throws Exception {
        if (!amount.matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        boolean negative = false;
        // The sign is removed first so that the length checks and the grouping below see digits
        // only; it is added back at the end.
        if (amount.charAt(0) == '-') {
            negative = true;
            amount = amount.substring(1);
        }
        StringBuffer buffer = new StringBuffer();
        if (amount.length() == 1) {
            buffer.append("0.0").append(amount);
        } else if (amount.length() == 2) {
            buffer.append("0.").append(amount);
        } else {
            // Walks the integer digits from the right and puts a comma before the 4th, 7th and
            // later digits. For "1234" the buffer grows to "432,1", then reverse gives "1,234" and
            // the last two fen digits follow the point.
            String amout = amount.substring(0, amount.length() - 2);
            for (int i = 1; i <= amout.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {
                    buffer.append(",");
                }
                buffer.append(amout.substring(amout.length() - i, (amout.length() - i) + 1));
            }
            buffer.reverse().append(".").append(amount.substring(amount.length() - 2));
        }
        if (negative) {
            return "-" + buffer.toString();
        }
        return buffer.toString();
    }

    /**
     * Encodes the stream's bytes with Base64.DEFAULT, which wraps lines at 76 characters and ends
     * with a line break, so the result contains newlines.
     */
    public static String changeImageToBase64(ByteArrayOutputStream out) {
        byte[] image = null;
        try {
            image = new byte[out.size()];
            image = out.toByteArray();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(Base64.encode(image, 0));
    }

    /**
     * Runs chmod 604 on the path through exec: read and write for the owner, nothing for the group
     * and read for others; the command output is ignored. unZipFile calls this for entries written
     * to the internal files directory.
     */
    public static void chargeFileAuthority(String filename) {
        exec(new String[]{"chmod", "604", filename});
    }

    /**
     * Resets the stored login type to 0 and the token to "" in AccountPrefs, leaving the other
     * account preferences as they are.
     */
    public static void clearTokenInfos(Context context) {
        AccountPrefs prefs = AccountPrefs.getInstance(context);
        prefs.setLoginType(0);
        prefs.setLoginToken("");
    }

    /**
     * Cancels any alarm matching sender; initAlarmManager must have run first, since alarm is used
     * without a null check.
     */
    public static void closeNotification(PendingIntent sender) {
        alarm.cancel(sender);
    }

    /**
     * Starts a background thread that only writes the four values to the debug log; the call
     * returns at once.
     */
    public static void collectGatewayPayPluginDatas(Context context, String bankCode, String channel, String channelum, String downVer) {
        new Thread() {
            @Override
            public void run() {
                Log.d("sys", "gateway pay plugin: bankCode=" + bankCode + ", channel=" + channel
                        + ", channelum=" + channelum + ", downVer=" + downVer);
            }
        }.start();
    }

    /**
     * Posts params to url; on a network error returns the time-out message instead of a body.
     */
    public static String getResponseContent(List<NameValuePair> params, String url, Context context) {
        // Only IOException is turned into the time-out message; runtime exceptions from the
        // request still reach the caller.
        try {
            return HttpRequest.httpRequest(url, params, context);
        } catch (IOException e) {
            return context.getResources().getString(R.string.conntect_time_out);
        }
    }

    /**
     * Splits both versions on dots, strips non-digits from each part, treats a missing or emptied
     * part as 0 and compares numerically from the left. "1.10" beats "1.9", "1.2" equals "1.2.0",
     * and "2.0b" reads as 2.0. A part longer than Long can hold throws NumberFormatException.
     */
    private static int compareVersionParts(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String pa = i < a.length ? a[i].replaceAll("\\D", "") : "";
            String pb = i < b.length ? b[i].replaceAll("\\D", "") : "";
            long na = pa.length() == 0 ? 0 : Long.parseLong(pa);
            long nb = pb.length() == 0 ? 0 : Long.parseLong(pb);
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Returns html1 when it equals html3. Otherwise html2 wins when it equals html3 or when html1
     * is "0.0.0"; failing both, html2 wins only when it is not "0.0.0" and compareVersionParts
     * ranks it higher. With html1 "1.0.1", html2 "1.0.3" and html3 "2.0.0" the result is "1.0.3".
     */
    public static String compareNativeHtmlVersion(String html1, String html2, String html3) {
        Log.d("sys", "新版本号：" + html1 + "," + html2 + "," + html3);
        if (!html1.equals(html3)) {
            if (html2.equals(html3)) {
                html1 = html2;
            } else if (html1.equals("0.0.0")) {
                html1 = html2;
            } else if (!html2.equals("0.0.0")) {
                if (compareVersionParts(html1, html2) < 0) {
                    html1 = html2;
                }
            }
        }
        return html1;
    }

    /**
     * True only when version_2 is higher than version_1 in the first three dot-separated parts,
     * compared as ints: "1.3.0" against "1.2.3" ties on the major part and wins on the minor one.
     * A null or empty version_2 gives false; fewer than three parts throw once the earlier parts
     * tie, and non-numeric parts throw NumberFormatException.
     */
    public static boolean comparePuginVersion(Context context, String version_2, String version_1) {
        if (version_2 == null || "".equals(version_2)) {
            return false;
        }
        String[] ver_1 = splitVersion(version_1);
        String[] ver_2 = splitVersion(version_2);
        if (Integer.parseInt(ver_1[0]) < Integer.parseInt(ver_2[0])) {
            Log.d("", "version_1:" + ver_2[0] + "|" + ver_1[0]);
            return true;
        } else if (Integer.parseInt(ver_1[0]) > Integer.parseInt(ver_2[0])) {
            return false;
        } else {
            if (Integer.parseInt(ver_1[1]) < Integer.parseInt(ver_2[1])) {
                Log.d("", "version_2:" + ver_2[1] + "|" + ver_1[1]);
                return true;
            } else if (Integer.parseInt(ver_1[1]) > Integer.parseInt(ver_2[1])) {
                return false;
            } else {
                if (Integer.parseInt(ver_1[2]) < Integer.parseInt(ver_2[2])) {
                    Log.d("", "version_3:" + ver_2[2] + "|" + ver_1[2]);
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Same three-part comparison as comparePuginVersion, with version_1 taken from the installed
     * app's versionName, or "1.0.0" if the package lookup fails; true means version_2 is higher
     * than the installed version.
     */
    public static boolean compareVersion(Context context, String version_2) {
        String version_1 = "1.0.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version_1 = packageInfo.versionName.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("", "version_1:" + version_1 + "|" + version_2);
        // The emptiness check comes after the package lookup, so a null or empty version_2 still
        // performs the lookup before returning false.
        if (version_2 == null || "".equals(version_2)) {
            return false;
        }
        String[] ver_1 = splitVersion(version_1);
        String[] ver_2 = splitVersion(version_2);
        if (Integer.parseInt(ver_1[0]) < Integer.parseInt(ver_2[0])) {
            Log.d("", "version_1:" + ver_2[0] + "|" + ver_1[0]);
            return true;
        } else if (Integer.parseInt(ver_1[0]) > Integer.parseInt(ver_2[0])) {
            return false;
        } else {
            if (Integer.parseInt(ver_1[1]) < Integer.parseInt(ver_2[1])) {
                Log.d("", "version_2:" + ver_2[1] + "|" + ver_1[1]);
                return true;
            } else if (Integer.parseInt(ver_1[1]) > Integer.parseInt(ver_2[1])) {
                return false;
            } else {
                if (Integer.parseInt(ver_1[2]) < Integer.parseInt(ver_2[2])) {
                    Log.d("", "version_3:" + ver_2[2] + "|" + ver_1[2]);
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Names are concatenated directly, so path must already end with a separator: "/x/" + "pkg" +
     * "2" gives "/x/pkg2.apk", copied to the same name under /data/app in 256 KB chunks.
     */
    private static void copyApp(String path, String packName, String version) throws IOException {
        File file = new File(String.valueOf(path) + packName + version + ".apk");
        File target = new File("/data/app/" + packName + version + ".apk");
        target.createNewFile();
        FileInputStream inputstream = new FileInputStream(file);
        FileOutputStream outputstream = new FileOutputStream(target);
        byte[] buf = new byte[262144];
        while (true) {
            int len = inputstream.read(buf);
            if (len > 0) {
                outputstream.write(buf, 0, len);
            } else {
                inputstream.close();
                outputstream.flush();
                outputstream.close();
                return;
            }
        }
    }

    /**
     * Writes the bytes that readInternalStoragePrivate returns, the app database, into the private
     * file "new.db", replacing any earlier copy.
     */
    public static void copyDB(String databaseName, String path, Context context) {
        byte[] mByteArray = readInternalStoragePrivate("", context);
        writeInternalStoragePrivate("new.db", mByteArray, context);
    }

    /**
     * Copies the backup written by backdbtosd over the app database file, creating the databases
     * directory if needed; when no backup exists nothing happens, and an IOException is only
     * printed.
     */
    public static void copydbTodata() {
        InputStream buffer;
        OutputStream newfile;
        try {
            if (new File("/data/data/com.evlevio.bestpayclient/dbbackup/bestpay_database.backup").exists()) {
                buffer = new FileInputStream("/data/data/com.evlevio.bestpayclient/dbbackup/bestpay_database.backup");
                File newdbfile = new File("/data/data/com.evlevio.bestpayclient/databases");
                if (!newdbfile.exists()) {
                    newdbfile.mkdirs();
                }
                newfile = new FileOutputStream(String.valueOf(newdbfile.getPath()) + "/com.evlevio.bestpayclient.db");
                byte[] bufffer = new byte[1024];
                while (true) {
                    int length = buffer.read(bufffer);
                    if (length > 0) {
                        newfile.write(bufffer, 0, length);
                    } else {
                        newfile.flush();
                        newfile.close();
                        buffer.close();
                        return;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts separators according to how much of a yyyyMMddHHmmss string is present:
     * "12345678901234" gives "1234-56-78 90:12:34", and with isSecond true the seconds are
     * dropped, giving "1234-56-78 90:12". Odd lengths lose the unpaired last character, so seven
     * characters give "1234-56"; null or "" are returned as given.
     */
    public static String dateStrConvert(String date, boolean isSecond) {
        StringBuffer formatDate = new StringBuffer();
        if (!isEmpty(date)) {
            int length = date.length();
            if (length >= 4) {
                formatDate.append(date.substring(0, 4));
            }
            if (length >= 6) {
                formatDate.append("-").append(date.subSequence(4, 6));
            }
            if (length >= 8) {
                formatDate.append("-").append(date.subSequence(6, 8));
            }
            if (length >= 10) {
                formatDate.append(" ").append(date.subSequence(8, 10));
            }
            if (length >= 12) {
                formatDate.append(":").append(date.subSequence(10, 12));
            }
            // Everything after the twelfth character is kept as the seconds part, so longer input
            // such as milliseconds stays attached after the last colon.
            if (length > 12 && !isSecond) {
                formatDate.append(":").append(date.subSequence(12, length));
            }
            return formatDate.toString();
        }
        return date;
    }

    /**
     * Subsampling only applies when the image is at least 1080 wide or 1920 tall; smaller images
     * decode at full size whatever the request. For 2160 by 3840 with a 1080 by 1920 request both
     * ratios are 2 and 2,073,600 pixels fit exactly, so the factor is 2. A missing file gives
     * null.
     */
    public static Drawable decodeSampledBitmapFromCachePath(String path, int reqWidth, int reqHeight) {
        BitmapDrawable bmpDraw = null;
        if (new File(path).exists() && new File(path).isFile()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            if (options.outWidth >= 1080 || options.outHeight >= 1920) {
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            }
            Log.d("sys", "options.inSampleSize:" + options.inSampleSize);
            options.inJustDecodeBounds = false;
            bmpDraw = new BitmapDrawable(BitmapFactory.decodeFile(path, options));
        }
        return bmpDraw;
    }

    /**
     * Same size rule as decodeSampledBitmapFromCachePath, applied to a drawable resource; the
     * first decode only measures, and the second produces the bitmap.
     */
    public static Drawable decodeSampledBitmapFromRes(Context context, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = 1;
        if (options.outWidth >= 1080 || options.outHeight >= 1920) {
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        }
        Log.d("sys", "options.inSampleSize:" + options.inSampleSize);
        options.inJustDecodeBounds = false;
        return new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), resId, options));
    }

    /**
     * Decodes the Base64 text and reads the bytes in the named charset; an unsupported charset
     * name gives "". Malformed Base64 throws IllegalArgumentException, which is not caught here.
     */
    public static String decodeString(String val, String character) {
        byte[] bvt = Base64.decode(val, 0);
        String key = "";
        try {
            return new String(bvt, character);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return key;
        }
    }

    /**
     * Removes a file, or a directory after recursively removing its contents, children first
     * because a non-empty directory cannot be deleted; a path that does not exist is left alone.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                for (File deleteFile : file.listFiles()) {
                    deleteFile(deleteFile);
                }
            }
            file.delete();
        }
    }

    /**
     * Removes the download record with this file's id through AppsDownLoadManage.
     */
    public static void deleteHtmlDataBase(Context context, DownloadFile file) {
        new AppsDownLoadManage(context).deleteAppsDownload(file.id);
    }

    /**
     * Removes every whitespace character; null or "" give "".
     */
    public static String deleteInvalidCharacter(String result) {
        return (result == null || "".equals(result)) ? "" : result.replaceAll("\\s*", "");
    }

    /**
     * Picks where a package zip is saved, trying internal storage first: getSystemAvailableBlocks
     * returns kilobytes, so length is compared as kilobytes there. With enough room it returns
     * files/<name>.zip under the app data directory; otherwise, if external storage has room,
     * bestpay/html/<name>.zip there; if neither does, it shows a toast and returns "".
     */
    public static String downloadPath(Context context, String dowloadPathName, int length) {
        String fileOutputPath = "";
        if (getSystemAvailableBlocks() > ((long) length)) {
            File dbDirect = new File(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files");
            if (!dbDirect.exists()) {
                dbDirect.mkdirs();
            }
            File fileOutput = new File(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + dowloadPathName + ".zip");
            fileOutputPath = fileOutput.getAbsolutePath();
        } else if (!SdCard.isSdCardExist() || SdCard.getAvailaleSize() <= ((long) length)) {
            new CustomToast(context, "手机内存不足！").show();
        } else {
            File file = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay");
            if (!file.exists()) {
                file.mkdir();
            }
            File folder = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/html");
            if (!folder.exists()) {
                folder.mkdir();
            }
            File fileOutput = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/html/" + dowloadPathName + ".zip");
            fileOutputPath = fileOutput.getAbsolutePath();
        }
        return fileOutputPath;
    }

    /**
     * App packages prefer external storage, the reverse of the zip overload:
     * bestpay/app/<appName><appVersion>.apk on external storage, else files/ under the app data
     * directory, else a toast and "".
     */
    public static String downloadPath(Context context, String appName, String appVersion, int length) {
        String fileOutputPath = "";
        if (SdCard.isSdCardExist() && SdCard.getAvailaleSize() > ((long) length)) {
            File file = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay");
            if (!file.exists()) {
                file.mkdir();
            }
            File folder = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/app");
            if (!folder.exists()) {
                folder.mkdir();
            }
            File fileOutput = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/app/" + appName + appVersion + ".apk");
            fileOutputPath = fileOutput.getAbsolutePath();
        } else if (getSystemAvailableBlocks() > ((long) length)) {
            File dbDirect = new File(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files");
            if (!dbDirect.exists()) {
                dbDirect.mkdirs();
            }
            File fileOutput = new File(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + appName + appVersion + ".apk");
            fileOutputPath = fileOutput.getAbsolutePath();
        } else {
            new CustomToast(context, "手机内存不足！").show();
        }
        return fileOutputPath;
    }

    /**
     * getOpacity returns -1 (PixelFormat.OPAQUE) for opaque drawables, which get RGB_565; anything
     * else gets ARGB_8888 to keep alpha. The drawable must report a positive intrinsic size, or
     * createBitmap throws.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Each stream is closed in its own try so one failure does not stop the others; afterwards the
     * unpacked folder named file.fileName is deleted under both the external html directory and
     * the internal files directory, so a failed unpack leaves no partial package in either place.
     */
    public static void exceptionHandle(InputStream is, OutputStream out, ZipFile zipFile, DownloadFile file) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (out != null) {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        deleteFile(new File(String.valueOf(Environment.getExternalStorageDirectory()) + "/bestpay/html/" + file.fileName));
        deleteFile(new File(String.valueOf(Environment.getDataDirectory()) + "/data/com.evlevio.bestpayclient/files/" + file.fileName));
    }

    /**
     * Runs the command, reads all of standard error, then a newline, then all of standard output,
     * and returns them as one string in the default charset; a successful chmod with no output
     * gives just "\n". If starting or reading fails, the streams are closed, the process destroyed
     * and "" returned.
     */
    public static String exec(String[] command) {
        Process process = null;
        InputStream readerError = null;
        InputStream readerOut = null;
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            process = processBuilder.start();
            readerError = process.getErrorStream();
            while (true) {
                int read = readerError.read();
                if (read == -1) {
                    break;
                }
                out.write(read);
            }
            // The newline (byte 10) separates the error text from the normal output.
            out.write(10);
            readerOut = process.getInputStream();
            while (true) {
                int read = readerOut.read();
                if (read == -1) {
                    break;
                }
                out.write(read);
            }
            String result = new String(out.toByteArray());
            try {
                if (readerError != null) {
                    readerError.close();
                }
                if (readerOut != null) {
                    readerOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            try {
                if (readerError != null) {
                    readerError.close();
                }
                if (readerOut != null) {
                    readerOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
            throw th;
        }
        try {
            if (readerError != null) {
                readerError.close();
            }
            if (readerOut != null) {
                readerOut.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (process != null) {
            process.destroy();
        }
        return "";
    }

    /**
     * PROVINCE_CODE is "" here, so the result is the OS value followed by the IP value.
     */
    public static String getAPPFrom() {
        return String.valueOf(PROVINCE_CODE) + OS + IP;
    }

    /**
     * getAcceptorgcode and getAcceptseqno return the same twelve-digit value; passed to
     * getPosSeqno, its last four characters "0110" would start the sequence number.
     */
    public static String getAcceptorgcode() {
        return "201000000110";
    }

    public static String getAcceptseqno() {
        return "201000000110";
    }

    /**
     * 0 to 3 map to the normal, frozen, cancelled and not-enabled labels; any other value gives
     * the unknown label.
     */
    public static String getAccountState(int state) {
        switch (state) {
            case 0:
                return "正常";
            case 1:
                return "冻结";
            case 2:
                return "注销";
            case 3:
                return "未启用";
            default:
                return "未知";
        }
    }

    /**
     * 1 gives "0201"; every other value, including 0 and negatives, gives "0701".
     */
    public static String getAccountType(int name) {
        if (name == 1) {
            return "0201";
        }
        return "0701";
    }

    /**
     * Always empty, so the BTMAC request parameter is sent empty.
     */
    public static String getBTMac() {
        return "";
    }

    /**
     * A code not in the map, including null, gives "" rather than null.
     */
    public static String getBankName(String bankCode) {
        return bankMap.containsKey(bankCode) ? bankMap.get(bankCode) : "";
    }

    /**
     * Reads the baseband property through the hidden SystemProperties.get(key, default) by
     * reflection; when the property is unset the default "no message" comes back, and any
     * reflection failure is caught and leaves null, which is then sent as BASEVERSION.
     */
    public static String getBaseVersion() {
        String version = null;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Object obj = clazz.newInstance();
            Method method = clazz.getMethod("get", String.class, String.class);
            Object[] arg = {"gsm.version.baseband", "no message"};
            version = method.invoke(obj, arg).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 0 to 6 map to card medium labels; any other value gives the unknown label.
     */
    public static String getCardType(int type) {
        switch (type) {
            case 0:
                return "ICCID号";
            case 1:
                return "磁条卡";
            case 2:
                return "PBOC IC卡";
            case 3:
                return "EMV IC卡";
            case 4:
                return "贴片卡(M1)";
            case 5:
                return "贴片卡(CPU)";
            case 6:
                return "RF UIM卡";
            default:
                return "未知";
        }
    }

    /**
     * Reads the CHANNEL manifest meta-data and left-pads it to six characters, so 12 becomes
     * "000012". Values longer than six characters, missing meta-data and any exception, including
     * a null metaData bundle, all give "000000". Using get and toString lets numeric meta-data
     * values work too.
     */
    public static String getChanel(Context context) {
        try {
            Object channelValue = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("CHANNEL");
            Log.i("life", "value:" + channelValue);
            if (channelValue != null) {
                String channel = channelValue.toString();
                if (channel.length() == 1) {
                    return "00000" + channel;
                }
                if (channel.length() == 2) {
                    return "0000" + channel;
                }
                if (channel.length() == 3) {
                    return "000" + channel;
                }
                if (channel.length() == 4) {
                    return "00" + channel;
                }
                if (channel.length() == 5) {
                    return "0" + channel;
                }
                if (channel.length() == 6) {
                    return channel;
                }
            }
        } catch (Exception e) {
        }
        return "000000";
    }

    /**
     * Builds the base parameter list shared by requests. getTimeStamp increments the stored
     * sequence on every call, so each list built consumes one number. The application context must
     * be ApplicationVar, or the cast throws ClassCastException; SIG is always sent empty here.
     */
    public static List<NameValuePair> getCommonJsonHttpParams(Context context, String sessionKey) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("TIMESTAMP", getTimeStamp(context)));
        params.add(new BasicNameValuePair("V", VERSION));
        params.add(new BasicNameValuePair("SIG", ""));
        params.add(new BasicNameValuePair("CURRENTVERSION", getVersionName(context)));
        params.add(new BasicNameValuePair("SYSTEM", "android"));
        params.add(new BasicNameValuePair("SYSVERSION", getSystemVersion()));
        params.add(new BasicNameValuePair("PHONE", getPhoneName()));
        params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
        params.add(new BasicNameValuePair("BASEVERSION", getBaseVersion()));
        params.add(new BasicNameValuePair("KERNELVERSION", getKernelVersion()));
        params.add(new BasicNameValuePair("IMEI", getIMEI(context)));
        params.add(new BasicNameValuePair("IMSI", getIMSI(context)));
        params.add(new BasicNameValuePair("WIFIMAC", getWifiMac(context)));
        params.add(new BasicNameValuePair("BTMAC", getBTMac()));
        params.add(new BasicNameValuePair("IP", getIPAdress(context)));
        params.add(new BasicNameValuePair("DEVICENAME", getDeviceName()));
        ApplicationVar applicationVar = (ApplicationVar) context.getApplicationContext();
        params.add(new BasicNameValuePair("LOCALINFO", applicationVar.getLocationinfo()));
        Log.d("Util", "baidu:" + applicationVar.getLocationinfo());
        return params;
    }

    public static String getCustomerTime(String dateTimeFormat) {
        return new SimpleDateFormat(dateTimeFormat).format(new Date());
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * Type 0 drops the last six characters after trimming, type 1 keeps the last five: for
     * "yyyy-MM-dd HH:mm" type 0 gives "yyyy-MM-dd" and type 1 gives "HH:mm". Other types give "";
     * input shorter than the cut throws.
     */
    public static String getDateOTime(String date, int type) {
        switch (type) {
            case 0:
                return date.trim().substring(0, date.trim().length() - 6);
            case 1:
                return date.trim().substring(date.trim().length() - 5);
            default:
                return "";
        }
    }

    /**
     * timestamp is epoch milliseconds here; only the second formatter affects the result.
     */
    public static String getDateStr(long timestamp, String formatStr) {
        new SimpleDateFormat("yyyyMMddHHmmss");
        return new SimpleDateFormat(formatStr).format(new Date(timestamp));
    }

    /**
     * Unlike getDateStr, timestamp holds the fourteen digits of a yyyyMMddHHmmss value, not epoch
     * milliseconds; a value that does not parse leaves date null, and formatting it then throws.
     */
    public static String getDateStr1(long timestamp, String formatStr) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat format2 = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = format1.parse(new StringBuilder().append(timestamp).toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format2.format(date);
    }

    /**
     * Appends the given path after a slash to a fixed base address; null or "" return the base
     * alone.
     */
    public static String getDecoderUrl(String url) {
        if (url == null || url.equals("")) {
            return "https://barcode.payclient.example:8929/BarcodeFront";
        }
        return "https://barcode.payclient.example:8929/BarcodeFront/" + url;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER;
    }

    /**
     * Returns the first element of enums found anywhere inside key, so order matters: with {"AB",
     * "A"} and key "xAB" the result is "AB", with the order reversed it is "A". No match gives "".
     */
    public static String getEnumKey(String[] enums, String key) {
        for (int i = 0; i < enums.length; i++) {
            if (key.contains(enums[i])) {
                return enums[i];
            }
        }
        return "";
    }

    /**
     * Strips leading zeros and parses the rest: the loop runs from the last character to the
     * first, reparsing from each non-zero character, so the last successful assignment starts at
     * the first non-zero one. "000123" gives 3, then 23, then 123. All zeros give 0; a leading
     * minus or any non-digit give 65535.
     */
    public static int getErrorCode(String rescode) {
        int errorcode = 65535;
        if (!rescode.startsWith("-")) {
            errorcode = 0;
            int j = rescode.length() - 1;
            while (j >= 0) {
                if (rescode.charAt(j) != '0') {
                    errorcode = 65535;
                    try {
                        errorcode = Integer.parseInt(rescode.substring(j));
                    } catch (Exception e) {
                    }
                }
                j--;
            }
        }
        return errorcode;
    }

    /**
     * Prompt for a server error code: the string resource "errorcode_<code>" when there is one.
     */
    public static String getErrorCode(Context context, String rescode) {
        // getIdentifier resolves the name at run time and gives 0 when no such string exists, so
        // adding a resource named errorcode_<code> is enough to give a code its own text; rescode
        // is used as given, so "00123" and "123" look up different names.
        int id = context.getResources().getIdentifier("errorcode_" + rescode, "string", context.getPackageName());
        if (id != 0) {
            return context.getString(id);
        }
        return "操作失败(" + rescode + ")";
    }

    /**
     * Whitespace-only text counts as empty here, unlike isEmpty, which only treats null and "" as
     * empty.
     */
    public static boolean emptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Text between <tag> and </tag> in an xml answer, or null when the tag is absent.
     */
    public static String getXMLCtx(String xml, String tag) {
        // Only the first occurrence of each tag is used, and an opening tag with attributes is not
        // found. For "<a> x </a>" and tag "a", start is 0 and end is 6; skipping tag.length() + 2
        // characters past "<a>" gives substring(3, 6), trimmed to "x".
        int start = xml.indexOf("<" + tag + ">");
        int end = xml.indexOf("</" + tag + ">");
        if (start < 0 || end < start) {
            return null;
        }
        return xml.substring(start + tag.length() + 2, end).trim();
    }

    /**
     * An absent or empty value reads as 0; text that is no number as -1.
     */
    public static int parseInt(String value) {
        if (emptyString(value)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42; "4.2" gives -1, the same
            // value that a real "-1" returns.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Needs at least eight characters in yyyyMMdd order and inserts the year, month and day
     * markers; shorter input throws.
     */
    public static String getFormatDate(String date) {
        return String.valueOf(date.substring(0, 4)) + "年" + date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
    }

    /**
     * Needs at least six characters in HHmmss order and inserts the hour, minute and second
     * markers.
     */
    public static String getFormatTime(String time) {
        return String.valueOf(time.substring(0, 2)) + "点" + time.substring(2, 4) + "分" + time.substring(4, 6) + "秒";
    }

    /**
     * Loads VERSION, KEY and MD5 from a properties stream; missing keys leave null fields, an
     * IOException gives a null result, and the stream is left open for the caller to close.
     */
    public static HtmlInfoBean getHtmlInfo(InputStream inputStream) {
        HtmlInfoBean info = null;
        Properties properties = new Properties();
        try {
            HtmlInfoBean loadedInfo = new HtmlInfoBean();
            properties.load(inputStream);
            loadedInfo.version = properties.getProperty("VERSION");
            loadedInfo.key = properties.getProperty("KEY");
            loadedInfo.MD5 = properties.getProperty("MD5");
            info = loadedInfo;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Unlike getHtmlInfo, a read failure throws to the caller and a successful read closes the
     * stream.
     */
    public static HtmlInfoBean getHtmlVersion(InputStream inputStream) throws IOException {
        HtmlInfoBean info = new HtmlInfoBean();
        Properties properties = new Properties();
        properties.load(inputStream);
        info.version = properties.getProperty("VERSION");
        info.key = properties.getProperty("KEY");
        info.MD5 = properties.getProperty("MD5");
        inputStream.close();
        return info;
    }

    /**
     * Looks for the package manifest on external storage first, then in the internal files
     * directory; main becomes the package directory plus "/" plus the MAIN property, which
     * isVerifySuccess later cuts back to the directory. When neither manifest exists, or reading
     * fails, the bean comes back with its fields unset.
     */
    public static HtmlInfoBean getHtmlVersion(String fileName) {
        HtmlInfoBean info = new HtmlInfoBean();
        try {
            File sdcardManifest = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/html/" + fileName + "/MANIFEST.properties");
            File dataManifest = new File(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + fileName + "/MANIFEST.properties");
            if (sdcardManifest.exists()) {
                FileInputStream inputStream = new FileInputStream(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/html/" + fileName + "/MANIFEST.properties");
                Properties properties = new Properties();
                properties.load(inputStream);
                inputStream.close();
                info.version = properties.getProperty("VERSION");
                info.main = String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/html/" + fileName + "/" + properties.getProperty("MAIN");
                info.key = properties.getProperty("KEY");
                info.MD5 = properties.getProperty("MD5");
            } else if (dataManifest.exists()) {
                FileInputStream inputStream = new FileInputStream(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + fileName + "/MANIFEST.properties");
                Properties properties = new Properties();
                properties.load(inputStream);
                inputStream.close();
                info.version = properties.getProperty("VERSION");
                info.main = String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + fileName + "/" + properties.getProperty("MAIN");
                info.key = properties.getProperty("KEY");
                info.MD5 = properties.getProperty("MD5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * "1" to "9" and "A" map to document type labels; anything else gives the "other" label, and
     * null throws.
     */
    public static String getIDType(String idType) {
        return idType.equals("1") ? "身份证" : idType.equals("2") ? "护照" : idType.equals("3") ? "军官证" : idType.equals("4") ? "士兵证" : idType.equals("5") ? "回乡证" : idType.equals("6") ? "临时身份证" : idType.equals("7") ? "户口簿" : idType.equals("8") ? "警官证" : idType.equals("9") ? "台胞证" : idType.equals("A") ? "营业执照" : "其他";
    }

    /**
     * Uses the telephony service; a null device ID passes through unchanged, whereas getIMSI turns
     * null into "".
     */
    public static String getIMEI(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
    }

    public static String getIMSI(Context context) {
        String sid = ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
        if (sid == null) {
            return "";
        }
        return sid;
    }

    public static String getIP() {
        return "127.0.0.1";
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order; IPv6 addresses
     * are skipped, and "" comes back when there is none or the interface list cannot be read.
     */
    public static String getIPAdress(Context context) {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
            return "";
        } catch (SocketException ex) {
            L.e("ipaddr", "获取本地ip地址失败");
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Opens the URL on the calling thread, so it blocks on the network and cannot run on the main
     * thread; URL or connection errors are only printed before the stream is decoded.
     */
    public static Drawable getImageByUrl(String url) {
        InputStream i = null;
        try {
            i = (InputStream) new URL(url).getContent();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable d = Drawable.createFromStream(i, "src");
        if (i != null) {
            try {
                i.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return d;
    }

    /**
     * Returns the installed package's versionName, or "" when the package is not installed.
     */
    public static String getInstallAppVersion(Context context, String packName) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packName, PackageManager.GET_SIGNATURES);
            version = packageInfo.versionName.toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * The common list with method and ENCRYPT appended at its end, so they follow the device
     * fields in the request.
     */
    public static List<NameValuePair> getJsonHttpParams(Context context, String method, String DATA, String sessionKey) {
        List<NameValuePair> params = getCommonJsonHttpParams(context, sessionKey);
        params.add(new BasicNameValuePair("method", method));
        params.add(new BasicNameValuePair("ENCRYPT", DATA));
        return params;
    }

    /**
     * A short list without device data; the V argument is sent as SIG, while the "V" entry always
     * carries the VERSION field. getTimeStamp still consumes one sequence number per call.
     */
    public static List<NameValuePair> getJsonHttpParams2(Context context, String method, String DATA, String sessionKey, String V) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("method", method));
        params.add(new BasicNameValuePair("ENCRYPT", DATA));
        params.add(new BasicNameValuePair("TIMESTAMP", getTimeStamp(context)));
        params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
        params.add(new BasicNameValuePair("V", VERSION));
        params.add(new BasicNameValuePair("SIG", V));
        return params;
    }

    /**
     * Joins all lines of /proc/version without separators and takes the word after the first
     * "version ": for "Linux version X.Y.Z (builder...)" the result is "X.Y.Z". A missing file
     * gives "" and an index error is only printed.
     */
    public static String getKernelVersion() {
        String kernelVersion = "";
        InputStream inputStream;
        try {
            inputStream = new FileInputStream("/proc/version");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return kernelVersion;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 8192);
        String info = "";
        try {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                info = String.valueOf(info) + line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            if (info != "") {
                int beginIndex = info.indexOf("version ") + "version ".length();
                String versionText = info.substring(beginIndex);
                kernelVersion = versionText.substring(0, versionText.indexOf(" "));
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return kernelVersion;
    }

    /**
     * Unlike getIPAdress, any non-loopback address qualifies, IPv6 included; when none is found or
     * the interfaces cannot be read, a fixed private address is returned.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        Log.d("sys", "ip地址：" + inetAddress.getHostAddress().toString());
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return "192.168.11.130";
    }

    /**
     * Uses the platform default charset to get the bytes, so non-ASCII text hashes according to
     * that charset.
     */
    public static String getMD5(String val) {
        return getMD5(val.getBytes());
    }

    /**
     * Writes two lowercase hex characters per digest byte. For byte 0xAB (-85) the int is
     * sign-extended to 0xFFFFFFAB; >>> 4 then & 15 gives 0xA, and & 15 alone gives 0xB, so the
     * pair is "ab". Any exception leaves the result null.
     */
    public static String getMD5(byte[] source) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String s = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);
            byte[] tmp = md.digest();
            char[] hexChars = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // nextIndex and k step through the 32-character array two places per byte: the
                // high nibble goes to k, the low nibble to k + 1.
                int nextIndex = k + 1;
                hexChars[k] = hexDigits[(byte0 >>> 4) & 15];
                k = nextIndex + 1;
                hexChars[nextIndex] = hexDigits[byte0 & 15];
            }
            s = new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * getString returns null for meta-data stored as a number, unlike getChanel, which uses get
     * and toString; a null context or key, or a missing package, also give null.
     */
    public static String getMetaValue(Context context, String metaKey) {
        String value = null;
        if (context != null && metaKey != null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData;
                if (ai != null) {
                    metaData = ai.metaData;
                } else {
                    metaData = null;
                }
                if (metaData != null) {
                    value = metaData.getString(metaKey);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return value;
    }

    public static String getPhoneName() {
        return Build.MODEL;
    }

    /**
     * Builds a nineteen-character number from the last four characters of acceptorg, the
     * twelve-digit yyMMddHHmmss time and KEEP modulo 1000 padded to three digits; with KEEP 1234
     * the tail is "234". KEEP only advances in getTimeStamp, and acceptorg shorter than four
     * characters throws.
     */
    public static String getPosSeqno(String acceptorg) {
        return String.valueOf(acceptorg.substring(acceptorg.length() - 4, acceptorg.length())) + getCustomerTime("yyMMddHHmmss") + String.format("%03d", Long.valueOf(KEEP % 1000));
    }

    public static String getProvince(Context context, String provinceCode) {
        // The code is parsed as an int, so "05" and "5" both reach case 5; null or "" become 0 and
        // give "", while non-numeric text throws NumberFormatException.
        switch (provinceCode == null || "".equals(provinceCode) ? 0 : Integer.parseInt(provinceCode)) {
            case 1:
                return context.getResources().getString(R.string.beijing);
            case 2:
                return context.getResources().getString(R.string.shanghai);
            case 3:
                return context.getResources().getString(R.string.tianjin);
            case 4:
                return context.getResources().getString(R.string.chongqing);
            case 5:
                return context.getResources().getString(R.string.hebei);
            case 6:
                return context.getResources().getString(R.string.shanxi06);
            case 7:
                return context.getResources().getString(R.string.neimenggu);
            case 8:
                return context.getResources().getString(R.string.liaoning);
            case 9:
                return context.getResources().getString(R.string.jilin);
            case 10:
                return context.getResources().getString(R.string.heilongjiang);
            case 11:
                return context.getResources().getString(R.string.jiangsu);
            case 12:
                return context.getResources().getString(R.string.zhejiang);
            case 13:
                return context.getResources().getString(R.string.anhui);
            case 14:
                return context.getResources().getString(R.string.fujian);
            case 15:
                return context.getResources().getString(R.string.jiangxi);
            case 16:
                return context.getResources().getString(R.string.shandong);
            case 17:
                return context.getResources().getString(R.string.henan);
            case 18:
                return context.getResources().getString(R.string.hubei);
            case 19:
                return context.getResources().getString(R.string.hunan);
            case 20:
                return context.getResources().getString(R.string.guangdong);
            case 21:
                return context.getResources().getString(R.string.guangxi);
            case 22:
                return context.getResources().getString(R.string.hainan);
            case 23:
                return context.getResources().getString(R.string.sichuan);
            case 24:
                return context.getResources().getString(R.string.guizhou);
            case 25:
                return context.getResources().getString(R.string.yunnan);
            case 26:
                return context.getResources().getString(R.string.xizang);
            case 27:
                return context.getResources().getString(R.string.shanxi27);
            case 28:
                return context.getResources().getString(R.string.gansu);
            case 29:
                return context.getResources().getString(R.string.qinghai);
            case 30:
                return context.getResources().getString(R.string.ningxia);
            case 31:
                return context.getResources().getString(R.string.xinjiang);
            case 32:
                return context.getResources().getString(R.string.taiwan);
            case 33:
                return context.getResources().getString(R.string.xianggang);
            case 34:
                return context.getResources().getString(R.string.aomen);
            default:
                return "";
        }
    }

    /**
     * The remainder modulo 1000 is not zero-padded, so results such as "7" and "123" both occur.
     */
    public static String getRandom() {
        return Integer.toString(Math.abs(new Random().nextInt()) % 1000);
    }

    /**
     * Reads the local clock as the fourteen-digit yyyyMMddHHmmss number and adds getTimeGap to
     * that number, returning the sum as text.
     */
    public static String getServerTime(ApplicationVar appPlication) {
        return String.valueOf(Long.valueOf(getTime1()).longValue() + appPlication.getTimeGap());
    }

    /**
     * Returns the text between the last occurrence of s and the last occurrence of s1: for
     * "a[b]c[d]" with "[" and "]" that is "d".
     */
    public static String getSplitString(String apps, String s, String s1) {
        int start = apps.lastIndexOf(s);
        int end = apps.lastIndexOf(s1);
        return apps.substring(s.length() + start, end);
    }

    /**
     * Free bytes on the data partition divided by 1024, so the result is in kilobytes; the block
     * size is cast to long before multiplying so large partitions do not overflow int.
     */
    public static long getSystemAvailableBlocks() {
        StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
        return (((long) statfs.getBlockSize()) * statfs.getAvailableBlocks()) / 1024;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Splits on commas and keeps empty pieces, including a trailing one, so "a,,b," gives "a", "",
     * "b", ""; null or "" give null rather than an empty list.
     */
    public static List<String> getTagsList(String tags) {
        if (tags == null || tags.equals("")) {
            return null;
        }
        List<String> tagList = new ArrayList<>();
        int dex = tags.indexOf(',');
        while (dex != -1) {
            tagList.add(tags.substring(0, dex));
            tags = tags.substring(dex + 1);
            dex = tags.indexOf(',');
        }
        tagList.add(tags);
        return tagList;
    }

    /**
     * getTime, getTime1 and getTime2 give local time as 17, 14 and 12 digits: with milliseconds,
     * with seconds, and with a two-digit year.
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
    }

    public static String getTime1() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    public static String getTime2() {
        return new SimpleDateFormat("yyMMddHHmmss").format(new Date());
    }

    /**
     * Reads SEQUENCEID from default preferences, adds one, commits synchronously and keeps the
     * value in KEEP for getPosSeqno. The number is zero-padded to six digits but keeps growing, so
     * after 999999 it prints with seven digits.
     */
    public static String getTimeStamp(Context context) {
        SharedPreferences mSP = PreferenceManager.getDefaultSharedPreferences(context);
        KEEP = mSP.getLong("SEQUENCEID", 0) + 1;
        SharedPreferences.Editor mEditor = mSP.edit();
        mEditor.putLong("SEQUENCEID", KEEP);
        mEditor.commit();
        return String.format("%06d", Long.valueOf(KEEP));
    }

    /**
     * Two-digit channel codes map to labels; unlisted codes such as "16" and "17" give the "other"
     * label.
     */
    public static String getTxchanel(String type) {
        return type.equals("01") ? "POS" : type.equals("02") ? "WEB" : type.equals("03") ? "短信" : type.equals("04") ? "IVR" : type.equals("05") ? "OTA" : type.equals("06") ? "WAP" : type.equals("07") ? "营业厅" : type.equals("09") ? "委托代扣" : type.equals("08") ? "手机客户端" : type.equals("10") ? "TSM" : type.equals("11") ? "IPTV" : type.equals("12") ? "添益宝" : type.equals("13") ? "电信掌厅" : type.equals("14") ? "电信网厅" : type.equals("15") ? "营业厅自助终端" : type.equals("18") ? "手机收银台" : "其他";
    }

    /**
     * Converts fen text to yuan with two decimals: setScale(2, 4) rounds half-up, and dividing by
     * 100 with mode 0 rounds away from zero, so "12345" gives "123.45" and "12345.6" gives
     * "123.456", rounded up to "123.46". Null, "" and non-numeric text give ""; no thousands
     * separators are added, unlike changeF2Y.
     */
    public static String getTxnAmount(String amount) {
        String amountY = "";
        if (TextUtils.isEmpty(amount)) {
            return amountY;
        }
        try {
            BigDecimal bd1 = new BigDecimal(amount);
            return bd1.setScale(2, 4).divide(new BigDecimal("100"), 2, 0).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTxnChannel() {
        return "0";
    }

    /**
     * Only "1" means failure; every other value reads as success.
     */
    public static String getTxnFlag(String flag) {
        return flag.equals("1") ? "交易失败" : "交易成功";
    }

    /**
     * 5 gives "93000000"; 4 and every other value give "90000000".
     */
    public static String getTxnType(int type) {
        switch (type) {
            case 4:
                return "90000000";
            case 5:
                return "93000000";
            default:
                return "90000000";
        }
    }

    public static String getTxnType(String type) {
        return type.equals("131040") ? "消费" : "其他";
    }

    /**
     * "00" to "05" map to query type labels; anything else gives the "other" label.
     */
    public static String getTxntype(String type) {
        return type.equals("00") ? "所有交易" : type.equals("01") ? "消费" : type.equals("02") ? "充值" : type.equals("03") ? "支付撤销" : type.equals("04") ? "支付退款" : type.equals("05") ? "充值撤销" : "其他";
    }

    public static String getUrl(ApplicationVar appPlication) {
        return "https://client.payclient.example/MEPF_INF2/httppost";
    }

    /**
     * Falls back to "1.0.0" when the package lookup fails, the same default compareVersion uses.
     */
    public static String getVersionName(Context context) {
        String version = "1.0.0";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Reads the MAC of the current Wi-Fi connection info from the wifi system service.
     */
    public static String getWifiMac(Context context) {
        return ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
    }

    /**
     * Performs a blocking HTTP GET on the calling thread and decodes the body; an IOException or a
     * body that is not an image gives null.
     */
    public static Bitmap getbitmap(String imageUri) {
        Bitmap bitmap = null;
        InputStream bg = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUri).openConnection();
            connection.setDoInput(true);
            connection.connect();
            bg = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(bg);
            bg.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String handlerPaymentPswMsg(Context context, String resCode, String resInfo) {
        try {
            // For code 200022 the text between the two marker words, the remaining attempt count,
            // is placed into the payment_psw_error_txt template; for 200023 the text from after
            // the month marker through the minute marker goes into the limit template. If a marker
            // is missing, substring throws, the exception is swallowed and resInfo comes back
            // unchanged.
            if ("200022".equals(resCode.trim())) {
                String num = resInfo.substring(resInfo.indexOf("还剩") + 2, resInfo.indexOf("次"));
                resInfo = String.format(context.getResources().getString(R.string.payment_psw_error_txt), num);
            } else if ("200023".equals(resCode.trim())) {
                String time = resInfo.substring(resInfo.indexOf("月") + 1, resInfo.indexOf("分") + 1);
                resInfo = String.format(context.getResources().getString(R.string.payment_psw_error_ultralimit_txt), time);
            }
        } catch (Exception e) {
        }
        return resInfo;
    }

    /**
     * True only when setBind last stored "ok", compared case-insensitively; before any setBind
     * call the default "" gives false.
     */
    public static boolean hasBind(Context context) {
        return "ok".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(context).getString("bind_flag", ""));
    }

    /**
     * Only the first call fetches the alarm service; later calls keep the stored instance.
     */
    public static void initAlarmManager(Context context) {
        if (alarm == null) {
            alarm = (AlarmManager) context.getSystemService("alarm");
        }
    }

    /**
     * Pads to six characters: 42 gives "000042". Seven or more digits make the substring end
     * negative and throw; a negative number such as -5 gives "0000-5".
     */
    public static String intFormatSix(int number) {
        String numStr = String.valueOf(number);
        return "000000".substring(0, 6 - numStr.length()) + numStr;
    }

    /**
     * uri is a package name; true when the package manager knows it, false on
     * NameNotFoundException.
     */
    public static boolean isAppInstalled(String uri, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_SIGNATURES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isCityOnly(String city) {
        return Cities.contains(city);
    }

    /**
     * Only null and "" count as empty; whitespace-only text does not, unlike emptyString.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * True when there is no point or at most two characters follow the first one: "1.23" and "1."
     * pass, "1.234" fails.
     */
    public static boolean isFen(String amount) {
        if (!amount.contains(".") || amount.substring(amount.indexOf(".")).length() <= 3) {
            return true;
        }
        return false;
    }

    /**
     * matches requires the whole string to fit one branch: fifteen digits, or seventeen digits
     * followed by a digit or X in either case, so eighteen digits also pass.
     */
    public static boolean isIdCard(String idNum) {
        if (!TextUtils.isEmpty(idNum)) {
            return idNum.matches("^\\d{15}|^\\d{17}([0-9]|X|x)$");
        }
        return false;
    }

    /**
     * Any non-empty mix of digits and X or x, of any length.
     */
    public static boolean isIdentityCode(String content) {
        if (!isEmpty(content)) {
            return Pattern.compile("[0-9xX]+").matcher(content).matches();
        }
        return false;
    }

    /**
     * True only when date is strictly later; equal times give false, and either string not in
     * "yyyy-MM-dd HH:mm:ss" form throws ParseException.
     */
    public static boolean isLastDate(String date, String fileDate) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (simpleDateFormat.parse(date).after(simpleDateFormat.parse(fileDate))) {
            return true;
        }
        return false;
    }

    /**
     * False when any listed character appears; the set includes the full stop, which
     * specialStrFilter does not remove, and an empty name passes.
     */
    public static boolean isLawfulName(String name) {
        return !Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]").matcher(name).find();
    }

    /**
     * Exactly eleven digits starting with 1.
     */
    public static boolean isMobie(String number) {
        return Pattern.compile("^1\\d{10}").matcher(number).matches();
    }

    public static boolean isNumLengthSix(String code) {
        if (!isNumeric(code) || code.length() != 6) {
            return false;
        }
        return true;
    }

    /**
     * ASCII digits only, and the star lets "" pass as numeric; isNumLengthSix adds the length
     * check on top.
     */
    public static boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Scans every installed package and compares names case-insensitively, unlike isAppInstalled,
     * which asks for the exact name.
     */
    public static boolean isPackageAlreadyInstalled(Activity activity, String packageName) {
        List<PackageInfo> pinfo = activity.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        int j = pinfo.size();
        int i = 0;
        while (i < j) {
            if (!packageName.equalsIgnoreCase(pinfo.get(i).packageName)) {
                i++;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * One or more ASCII letters or digits; "" fails.
     */
    public static boolean isSmsCode(String content) {
        return Pattern.compile("[A-Za-z0-9]+").matcher(content).matches();
    }

    public static boolean isTelecomMobile(String networkcode) {
        // When the three-character prefix matches, the four-character check is skipped, so "133"
        // passes while a three-character number not in the first list makes subSequence(0, 4)
        // throw.
        if (TelecomMobilePrefix.contains(networkcode.subSequence(0, 3)) || TelecomMobilePrefixAdd.contains(networkcode.subSequence(0, 4))) {
            return true;
        }
        return false;
    }

    /**
     * Checks the same two manifest locations as getHtmlVersion(String), external first.
     */
    public static boolean isUnZipPathExists(String fileName) {
        return new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString())).append("/bestpay/html/").append(fileName).append("/MANIFEST.properties").toString()).exists() || new File(new StringBuilder(String.valueOf(Environment.getDataDirectory().toString())).append("/data/com.evlevio.bestpayclient/files/").append(fileName).append("/MANIFEST.properties").toString()).exists();
    }

    public static boolean isVerifySuccess(HtmlInfoBean infoBean) {
        String main = infoBean.main;
        String key = infoBean.key;
        String version = infoBean.version;
        // main holds the package directory plus the main file name, so everything before its last
        // slash is the directory handed to MenefestWriter.generate.
        String path = main.substring(0, main.lastIndexOf("/"));
        String md5String_2 = infoBean.MD5;
        // The stored MD5 must equal the generated value exactly, case included; a bean without an
        // MD5 makes this call throw.
        return md5String_2.equals(MenefestWriter.generate(path));
    }

    public static boolean isWeakPassWord(String pwd) {
        // Passwords of 6 to 20 characters drawn from letters, digits and !@#$%^&* that are not
        // made of only one of those kinds are strong: "abc123" gives false, while "abcdef",
        // "123456" and anything containing a space give true.
        if (pwd.matches("^(?![a-zA-Z]+$)(?!\\d+$)(?![!@#$%^&*]+$)[a-zA-Z\\d!@#$%^&*]{6,20}$")) {
            return false;
        }
        return true;
    }

    /**
     * Reads a private app file fully and decodes it; a missing file or a read error give null.
     */
    public static Bitmap load(Context context, String fileName) {
        Bitmap bmp = null;
        try {
            FileInputStream fis = context.openFileInput(fileName);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int count = fis.read(buffer);
                if (count == -1) {
                    break;
                }
                baos.write(buffer, 0, count);
            }
            baos.close();
            fis.close();
            bmp = Bytes2Bimap(baos.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
        }
        return bmp;
    }

    /**
     * Hashes the file in 1 KB chunks and returns uppercase hex through toHexString; a missing file
     * or any other failure gives null.
     */
    public static String md5file(String path) {
        byte[] buffer = new byte[1024];
        InputStream instream = null;
        try {
            instream = new FileInputStream(path);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while (true) {
                int length = instream.read(buffer);
                if (length <= 0) {
                    break;
                }
                md5.update(buffer, 0, length);
            }
            instream.close();
            return toHexString(md5.digest());
        } catch (Exception ex) {
            Log.d("sys", "error");
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Always two decimals, so 2.5 gives "2.50", using the default locale's decimal separator.
     */
    public static String numberFormat(Double number) {
        return new DecimalFormat("0.00").format(number);
    }

    /**
     * Type 0 is RTC_WAKEUP, so the alarm fires at the wall-clock time and wakes the device;
     * initAlarmManager must have run first, and a null date throws.
     */
    public static void openNotification(Date date, PendingIntent sender) {
        alarm.set(0, date.getTime(), sender);
    }

    /**
     * Whitespace is stripped before parsing, so " 3 " selects the third lottery label; text that
     * fails to parse stays 0 and, like any id outside 1 to 7, gives "".
     */
    public static String queryLotteryById(Context context, String id) {
        String strId = deleteInvalidCharacter(id);
        if (isEmpty(strId)) {
            return "";
        }
        int[] lotteryTypeStrID = {R.string.lotteryType1, R.string.lotteryType2, R.string.lotteryType3, R.string.lotteryType4, R.string.lotteryType5, R.string.lotteryType6, R.string.lotteryType7};
        int intId = 0;
        try {
            intId = Integer.parseInt(strId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intId < 1 || intId > lotteryTypeStrID.length) {
            return "";
        }
        return context.getString(lotteryTypeStrID[intId - 1]);
    }

    /**
     * Reads a private app file as text in the default charset; a missing file or read error give
     * "".
     */
    public static String readFile(Context context, String pathName) {
        String result = "";
        try {
            FileInputStream fis = context.openFileInput(pathName);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int count;
            while ((count = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
            }
            fis.close();
            baos.close();
            result = new String(baos.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * Reads the whole database file returned by getDatabasePath into memory; if opening or reading
     * fails, the initial 1 KB buffer is returned as it was.
     */
    public static byte[] readInternalStoragePrivate(String pathName, Context context) {
        FileInputStream fis;
        byte[] buffer = new byte[1024];
        String filename = context.getDatabasePath("com.evlevio.bestpayclient.db").getPath();
        try {
            fis = new FileInputStream(filename);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            for (int count = fis.read(buffer, 0, 1024); count != -1; count = fis.read(buffer, 0, 1024)) {
                baos.write(buffer, 0, count);
            }
            buffer = baos.toByteArray();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Removes every whitespace character; null gives "".
     */
    public static String replaceBlank(String str) {
        if (str != null) {
            return Pattern.compile("\\s*|\t|\r").matcher(str).replaceAll("");
        }
        return "";
    }

    /**
     * Mode 0 is MODE_PRIVATE, so any earlier file of that name is replaced with the PNG bytes;
     * errors are ignored.
     */
    public static void save(Context context, String fileName, Bitmap bitmap) {
        try {
            FileOutputStream fos = context.openFileOutput(fileName, 0);
            fos.write(Bitmap2Bytes(bitmap));
            fos.close();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
    }

    public static void saveAsFileWriter(String filePath, String content) {
        FileWriter fwriter = null;
        try {
            // The second argument opens the file in append mode, creating it if absent, so
            // repeated calls add to the end.
            fwriter = new FileWriter(filePath, true);
            fwriter.write(content);
            try {
                fwriter.flush();
                fwriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            try {
                if (fwriter != null) {
                    fwriter.flush();
                    fwriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            try {
                fwriter.flush();
                fwriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw th;
        }
    }

    public static void saveFile(Context context, String pathName, String content) {
        try {
            // 32768 is MODE_APPEND, so content is added after what the private file already holds,
            // written in the default charset.
            FileOutputStream fos = context.openFileOutput(pathName, 32768);
            fos.write(content.getBytes());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the file if needed and writes the bitmap as PNG over any previous contents; creation
     * and open failures are only logged.
     */
    public static void saveMyBitmap(String bitName, Bitmap mBitmap) {
        FileOutputStream fOut = null;
        File f = new File(bitName);
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("error", "error_create:" + bitName);
        }
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.d("error", "error_fout:" + e.toString());
        }
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the bind flag as "ok" or "not" together with the three ids, committing synchronously,
     * so hasBind sees the new value as soon as this returns.
     */
    public static void setBind(Context context, boolean bind, String appid, String userid, String channelid) {
        String flag = bind ? "ok" : "not";
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("bind_flag", flag);
        editor.putString("bind_appid", appid);
        editor.putString("bind_userId", userid);
        editor.putString("bind_channelId", channelid);
        editor.commit();
    }

    public static void setDividerLine(View layout) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-1, 1);
        layout.setLayoutParams(linearParams);
    }

    /**
     * Schedules an alarm that broadcasts the activity ID to Alarmreceiver at startTime, a
     * yyyyMMddHHmmss string, unless the "issettednoticheck" preference is false; it defaults to
     * true. The notice text goes under one key in NotificationSP, so the last call's text replaces
     * earlier ones. initAlarmManager must have run first.
     */
    public static void setTimer(Context context, String startTime, ActivityListRecord rowData, String startNtify) {
        Intent intent = new Intent(context, Alarmreceiver.class);
        intent.putExtra("actid", rowData.getActivityID().toString());
        SharedPreferences.Editor notificationEditor = context.getSharedPreferences("NotificationSP", Context.MODE_PRIVATE).edit();
        notificationEditor.putString("notice", startNtify);
        notificationEditor.commit();
        // The request code is the activity ID, so different activities get separate alarms, while
        // a repeat call for the same ID maps to the same PendingIntent; a non-numeric ID throws
        // NumberFormatException.
        PendingIntent sender = PendingIntent.getBroadcast(context, Integer.valueOf(rowData.getActivityID()).intValue(), intent, 0);
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            // A start time that does not parse is only logged, leaving date null for
            // openNotification.
            date = sdf.parse(startTime);
            sdf.format(date);
            Log.d("sys", sdf.format(date));
        } catch (Exception e) {
            Log.d("sys", e.getMessage());
        }
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("issettednoticheck", true)) {
            openNotification(date, sender);
        }
    }

    /**
     * The title is replaced only when topic is non-empty; tapping the title or the back image
     * finishes the activity, so context must be an Activity.
     */
    public static void setTopBg(Context context, LinearLayout NaviLayout, String topic) {
        TextView txtTop = (TextView) NaviLayout.findViewById(R.id.reward_title_txt);
        ImageView topBack = (ImageView) NaviLayout.findViewById(R.id.reward_go_back);
        if (topic != null && !"".equals(topic)) {
            txtTop.setText(topic);
        }
        txtTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Removes the listed ASCII and full-width symbols; unlike isLawfulName's set, the full stop is
     * kept.
     */
    public static String specialStrFilter(String str) {
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * Replaces each listed punctuation mark with a middle dot, so "A.B" becomes "A·B".
     */
    public static String specialStrFilter2(String str) {
        return Pattern.compile("[。，、*×＊`.',●]").matcher(str).replaceAll("·");
    }

    /**
     * Keeps only digits and X or x: "12 3x-" becomes "123x".
     */
    public static String special_chineseFilter(String str) {
        return Pattern.compile("[^Xx0-9]").matcher(str).replaceAll("");
    }

    /**
     * Keeps only ASCII letters and digits.
     */
    public static String special_chineseFilter_2(String str) {
        return Pattern.compile("[^0-9a-zA-Z]").matcher(str).replaceAll("");
    }

    /**
     * String.split drops trailing empty pieces, so "a|b||" gives "a" and "b" while "a||b" keeps
     * the empty middle piece.
     */
    public static String[] splitStr(String str) {
        String[] temp = new String[str.split("\\|").length];
        return str.split("\\|");
    }

    /**
     * Same splitting as splitStr, on commas.
     */
    public static String[] splitStr1(String str) {
        String[] temp = new String[str.split("\\,").length];
        return str.split("\\,");
    }

    /**
     * "1.2.3" gives "1", "2", "3"; comparePuginVersion and compareVersion read the first three
     * entries.
     */
    public static String[] splitVersion(String strSrc) {
        String[] temp = new String[strSrc.split("\\.").length];
        return strSrc.split("\\.");
    }

    /**
     * Parses a fourteen-digit yyyyMMddHHmmss string and returns it as "yyyy-MM-dd HH:mm:ss"; text
     * that does not parse gives null.
     */
    public static String strDateToYYYYMMDDHHMMSSL(String dateStr) {
        SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            return fmt1.format(fmt.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes hyphens, then a leading "86", then a leading "+86": "+86-12345678901" becomes
     * "+8612345678901" and then "12345678901", while "86123" becomes "123".
     */
    public static String structurPhoneNum(String str) {
        String result = str.replace("-", "");
        if (result.startsWith("86")) {
            result = result.substring(2, result.length());
        }
        if (result.startsWith("+86")) {
            return result.substring(3, result.length());
        }
        return result;
    }

    /**
     * Base64.DEFAULT ends the output with a line break; "" is returned unchanged without encoding.
     */
    public static String toBase64(String val) {
        if (!val.equals("")) {
            return Base64.encodeToString(val.getBytes(), 0);
        }
        return val;
    }

    /**
     * Two uppercase hex characters per byte, high nibble first: 0x0F gives "0F".
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 240) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 15]);
        }
        return sb.toString();
    }

    /**
     * Canonical paths resolve "..", "." and links, so an entry named "../x" lands outside base and
     * throws. Adding the separator to the prefix test keeps a sibling such as "/a/bc" from passing
     * for base "/a/b".
     */
    private static void checkEntryName(String path, String entryName) throws IOException {
        File base = new File(path).getCanonicalFile();
        File target = new File(base, entryName).getCanonicalFile();
        if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
    }

    /**
     * Unpacks a downloaded package zip into path, then marks the download finished, notifies
     * file.handler and broadcasts; on any exception exceptionHandle closes the streams and removes
     * the partly unpacked folders. file.isUnZip is true for the whole run and false again on
     * either outcome.
     */
    public static void unZipFile(Context context, DownloadFile file, String filePath, String path) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        ZipFile zipFile = null;
        file.isUnZip = true;
        String fileName = file.fileName;
        // Any earlier unpacked copy named fileName is removed from both storage roots first, so
        // files left by an older version cannot mix with the new ones.
        deleteFile(new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/html/" + fileName));
        deleteFile(new File(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + fileName));
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        try {
            zipFile = new ZipFile(filePath);
            Enumeration e = zipFile.entries();
            byte[] buffer = new byte[1024];
            while (e.hasMoreElements()) {
                if (isBegin) {
                    ZipEntry ze = (ZipEntry) e.nextElement();
                    Log.d("sys", "压缩文件名字：" + ze.getName());
                    // Every entry, directory or file, is checked against path before anything is
                    // written, so a name escaping the target throws and takes the failure path.
                    checkEntryName(path, ze.getName());
                    if (ze.isDirectory()) {
                        // mkdir creates one level only, and FileOutputStream creates no parent
                        // directories, so a nested file relies on its directory entry having been
                        // handled earlier in the archive; otherwise the write throws and the
                        // failure path runs.
                        File f = new File(String.valueOf(path) + "/" + ze.getName());
                        if (!f.exists()) {
                            f.mkdir();
                        }
                        continue;
                    }
                    File entryFile = new File(path, ze.getName());
                    // chmod runs only when path is the internal files directory for this package.
                    if (path.contains(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + fileName)) {
                        chargeFileAuthority(entryFile.getAbsolutePath());
                    }
                    bos = new BufferedOutputStream(new FileOutputStream(entryFile));
                    bis = new BufferedInputStream(zipFile.getInputStream(ze));
                    while (true) {
                        int readLen = bis.read(buffer, 0, 1024);
                        if (readLen == -1) {
                            break;
                        }
                        bos.write(buffer, 0, readLen);
                    }
                }
                bis.close();
                bos.flush();
                bos.close();
            }
            zipFile.close();
            // These updates run only after every entry is written: the download state is set to 6,
            // the record deleted and the downloaded archive at appPath removed.
            file.setDownloadState(6);
            file.setInstalled(true);
            file.isUnZip = false;
            file.handler.sendEmptyMessage(130502);
            deleteHtmlDataBase(context, file);
            context.sendBroadcast(new Intent("bestpay_action_app_install"));
            File fi = new File(file.appPath);
            if (fi.exists()) {
                fi.delete();
            }
        } catch (Exception e) {
            Log.e("SSS", e.toString());
            e.printStackTrace();
            exceptionHandle(bis, bos, zipFile, file);
            file.isUnZip = false;
        }
    }

    /**
     * Same extraction as the Context overload but without state changes, handler message, record
     * deletion or broadcast, and without touching isUnZip; it returns true after all entries are
     * written and false when anything throws.
     */
    public static boolean unZipFile(DownloadFile file, String filePath, String path) {
        boolean unZipFlag;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        ZipFile zipFile = null;
        String fileName = file.fileName;
        deleteFile(new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/html/" + fileName));
        deleteFile(new File(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + fileName));
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        try {
            zipFile = new ZipFile(filePath);
            Enumeration e = zipFile.entries();
            byte[] buffer = new byte[1024];
            while (e.hasMoreElements()) {
                if (isBegin) {
                    ZipEntry ze = (ZipEntry) e.nextElement();
                    Log.d("sys", "压缩文件名字：" + ze.getName());
                    checkEntryName(path, ze.getName());
                    if (ze.isDirectory()) {
                        File f = new File(String.valueOf(path) + "/" + ze.getName());
                        if (!f.exists()) {
                            f.mkdir();
                        }
                        continue;
                    }
                    File entryFile = new File(path, ze.getName());
                    if (path.contains(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + fileName)) {
                        chargeFileAuthority(entryFile.getAbsolutePath());
                    }
                    bos = new BufferedOutputStream(new FileOutputStream(entryFile));
                    bis = new BufferedInputStream(zipFile.getInputStream(ze));
                    while (true) {
                        int readLen = bis.read(buffer, 0, 1024);
                        if (readLen == -1) {
                            break;
                        }
                        bos.write(buffer, 0, readLen);
                    }
                }
                bis.close();
                bos.flush();
                bos.close();
            }
            unZipFlag = true;
            zipFile.close();
            File fi = new File(file.appPath);
            if (fi.exists()) {
                fi.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            exceptionHandle(bis, bos, zipFile, file);
            unZipFlag = false;
        }
        return unZipFlag;
    }

    /**
     * Runs the Context overload on a new thread and returns at once; the outcome arrives only
     * through file.handler, the broadcast and the fields of file.
     */
    public static void unZipFileInThread(Context context, DownloadFile file, String filePath, String path) {
        new Thread() {
            @Override
            public void run() {
                unZipFile(context, file, filePath, path);
            }
        }.start();
    }

    /**
     * Chooses the unpack directory and creates it: internal storage when free kilobytes exceed
     * twice length, to allow room for the archive and its contents, else external
     * bestpay/html/<name> when it has room. With no room, a user-started call shows a toast and
     * returns "", while a push call returns "1" instead of a path.
     */
    public static String upZipPath(Context context, String dowloadPathName, int length, boolean push) {
        String fileOutputPath = "";
        if (getSystemAvailableBlocks() > ((long) (length * 2))) {
            File dbDirect = new File(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files");
            if (!dbDirect.exists()) {
                dbDirect.mkdirs();
            }
            File fileOutput = new File(String.valueOf(Environment.getDataDirectory().toString()) + "/data/com.evlevio.bestpayclient/files/" + dowloadPathName);
            if (!fileOutput.exists()) {
                fileOutput.mkdir();
            }
            fileOutputPath = fileOutput.getAbsolutePath();
        } else if (!SdCard.isSdCardExist() || SdCard.getAvailaleSize() <= ((long) (length * 2))) {
            if (!push) {
                new CustomToast(context, "手机内存不足！").show();
            } else {
                fileOutputPath = "1";
            }
        } else {
            File file = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay");
            if (!file.exists()) {
                file.mkdir();
            }
            File folder = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/html");
            if (!folder.exists()) {
                folder.mkdir();
            }
            File downloadFolder = new File(String.valueOf(Environment.getExternalStorageDirectory().toString()) + "/bestpay/html/" + dowloadPathName);
            if (!downloadFolder.exists()) {
                downloadFolder.mkdir();
            }
            fileOutputPath = downloadFolder.getAbsolutePath();
        }
        return fileOutputPath;
    }

    /**
     * Mode 0 is MODE_PRIVATE, so an earlier file of that name is replaced; errors are only
     * printed.
     */
    public static void writeInternalStoragePrivate(String pathName, byte[] buffer, Context context) {
        try {
            FileOutputStream fos = context.openFileOutput(pathName, 0);
            fos.write(buffer);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies yuan by 100 and rounds to the nearest fen, half up: "1.5" gives "150", "0.125"
     * gives 12.5 and so "13", and "0.29", which is 28.999999999999996 in double, still gives "29"
     * because it is rounded rather than cut. Text that is not a number gives "0.0".
     */
    public static String yuan2fen(String yuan) {
        Double fen = 0.0d;
        try {
            fen = Double.valueOf(Double.parseDouble(yuan));
        } catch (Exception e) {
            return new StringBuilder().append(0.0d).toString();
        }
        String fenStr = String.valueOf((int) Math.round(fen.doubleValue() * 100.0d));
        if (fenStr.contains(".")) {
            return (String) fenStr.subSequence(0, fenStr.indexOf(".") - 1);
        }
        return fenStr;
    }
}
