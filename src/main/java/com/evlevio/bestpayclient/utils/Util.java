/*
 * Static helpers for the payment client. They build the name-value parameter lists sent with JSON
 * requests, format money, dates and codes for display, and read device and package details. They
 * also choose download and unzip directories by free space, and decode, sample and hash images and
 * files. The request builders share one persisted sequence number: getTimeStamp increments it in
 * the default shared preferences and caches it in KEEP, and getPosSeqno reads it later, so a
 * serial number carries the count of the most recent request built. initAlarmManager must run
 * before openNotification or closeNotification, because both use the static alarm field it fills.
 * The horizontal progress dialog is likewise held in one static field that its show and close
 * methods share.
 */
package com.evlevio.bestpayclient.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.cashierdesk.R;
import com.evlevio.cashierdesk.financecashierdesk.widget.CustomToast;
import com.evlevio.log.Logger;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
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
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */
@SuppressLint("NewApi")
public class Util {
	public static final String TYPE = "00";
	// 上下文默认参数
	private static String PROVINCE_CODE = "";
	/**
	 * Joined with PROVINCE_CODE and IP, in the order PROVINCE_CODE, OS, IP, by getAPPFrom to form
	 * the source-channel string.
	 */
	private static String OS = "ANDORID21";
	private static String IP = "127.0.0.1";
	/**
	 * Sent as the "V" field by getCommonJsonHttpParams and getJsonHttpParams2. It is public and
	 * not final, so any caller can change the value every later request carries.
	 */
	public static String VERSION = "000001";
	/**
	 * The last sequence number produced by getTimeStamp. getPosSeqno reads it, so it is 0 until
	 * getTimeStamp has run in this process.
	 */
	private static long KEEP;
	/**
	 * Stays null until initAlarmManager runs. openNotification and closeNotification dereference
	 * it without a check.
	 */
	private static AlarmManager alarm;
	/**
	 * An optional minus sign followed by one or more digits, with no decimal point. changeF2Y uses
	 * it to accept an amount in fen, e.g. "-1500" passes and "15.00" does not.
	 */
	public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";
	public static boolean isBegin = true;
	// 电信号段
	public static final ArrayList<String> TelecomMobilePrefix = new TelecomMobilePrefixes();
	/**
	 * Four-character prefixes that isTelecomMobile checks in addition to the three-character list
	 * above.
	 */
	public static final ArrayList<String> TelecomMobilePrefixAdd = new TelecomMobilePrefixAdds();

	// 字节点转换16进制字符串
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
			'E', 'F' };

	/**
	 * The list isCityOnly searches with contains, so a code must equal an entry exactly.
	 */
	public static final ArrayList<String> Cities = new CityList();

	/**
	 * 支付渠道代码及对应的名称
	 */
	private static HashMap<String, String> bankMap = new HashMap<String, String>();

	static {
		// Payment channel codes map to display names. Some codes share a name, such as the two
		// postal savings codes and the two online UnionPay codes, so a reverse lookup by name is
		// not unique.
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
	 * 根据支付渠道代码获取名称，未找到时返回空串
	 */
	public static String getBankName(String code) {
		// A null code finds no entry, because HashMap accepts a null key and none is stored, so
		// the method returns the empty string.
		if (bankMap.containsKey(code)) {
			return bankMap.get(code);
		}
		return "";
	}

	/*
	 * 数字格式化，获取指定格式的double
	 */
	public static String numberFormat(Double money) {
		// DecimalFormat rounds half-even by default, so 12.5 gives "12.50" and 0.125 gives "0.12".
		// The decimal separator follows the default locale.
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(money);
	}

	public static String getDate() {
		// getDate, getTime, getTime1 and getTime2 each build a new SimpleDateFormat per call and
		// use the device's default time zone. Because SimpleDateFormat is not thread-safe, these
		// per-call instances keep callers on different threads from sharing one. The outputs are
		// 8, 17, 14 and 12 characters long.
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	public static String getTime() {
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}

	public static String getTime1() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/**
	 * yyMMddHHmmss
	 */
	public static String getTime2() {
		return new SimpleDateFormat("yyMMddHHmmss").format(new Date());
	}

	/**
	 * 通用JSON请求参数
	 * 
	 * @param sessionKey
	 *            保存在客户端
	 * @return List<NameValuePair>
	 * 
	 */
	public static List<NameValuePair> getCommonJsonHttpParams(Context context, String sessionKey) {
		// Builds the fields common to signed JSON requests, in a fixed order. Every call advances
		// the persisted sequence number through getTimeStamp, so building a list and discarding it
		// still uses up a number.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("TIMESTAMP", getTimeStamp(context)));
		params.add(new BasicNameValuePair("V", VERSION));
		// SIG is sent empty from this builder. getJsonHttpParams2 is the builder that takes a
		// signature.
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
		// LOCALINFO carries the AccountService security code. The three-argument overload replaces
		// this entry with a caller-supplied location.
		params.add(new BasicNameValuePair("LOCALINFO", AccountService.getInstance(context).getSecurityCode()));
		return params;
	}

	/**
	 * 通用JSON请求参数
	 * 
	 * @param sessionKey
	 *            保存在客户端
	 * @return List<NameValuePair>
	 * 
	 */
	public static List<NameValuePair> getJsonHttpParams(Context context, String methodname, String encrypt,
			String sessionKey) {
		// Appends "method" and "ENCRYPT" after the common fields, so they are always the last two
		// entries.
		List<NameValuePair> params = getCommonJsonHttpParams(context, sessionKey);
		params.add(new BasicNameValuePair("method", methodname));
		params.add(new BasicNameValuePair("ENCRYPT", encrypt));
		return params;
	}

	/**
	 * 通用请求参数，LOCALINFO取给定的地区
	 */
	public static List<NameValuePair> getCommonJsonHttpParams(Context context, String sessionKey, String location) {
		List<NameValuePair> params = getCommonJsonHttpParams(context, sessionKey);
		// Replaces the entry in place, so the location keeps the same position LOCALINFO had in
		// the two-argument form. The security code is still fetched first and then overwritten.
		for (int i = 0; i < params.size(); i++) {
			if ("LOCALINFO".equals(params.get(i).getName())) {
				params.set(i, new BasicNameValuePair("LOCALINFO", location));
			}
		}
		return params;
	}

	public static List<NameValuePair> getJsonHttpParams(Context context, String methodname, String encrypt,
			String sessionKey, String location) {
		// Same layout as the four-argument getJsonHttpParams, but LOCALINFO holds the given
		// location.
		List<NameValuePair> params = getCommonJsonHttpParams(context, sessionKey, location);
		params.add(new BasicNameValuePair("method", methodname));
		params.add(new BasicNameValuePair("ENCRYPT", encrypt));
		return params;
	}

	/**
	 * 读取网页应用的 MANIFEST.properties（VERSION、KEY、MD5）
	 */
	public static com.evlevio.bestpayclient.dal.bean.HtmlInfoBean getHtmlVersion(InputStream inputStream)
			throws IOException {
		// Delegates to the class of the same name in the util package. Any IOException from
		// reading the stream propagates to the caller.
		return com.evlevio.bestpayclient.util.Util.getHtmlVersion(inputStream);
	}

	/** 字符串按字节转为十六进制 */
	public static String getHexStr(String str) {
		// Encodes the string with the platform default charset and writes each byte as two
		// upper-case hex digits through toHexString. For example, "A" gives "41", and null gives
		// "".
		return str == null ? "" : toHexString(str.getBytes());
	}

	/**
	 * The single dialog that showProcessHorizontalDialog and closeProcessHorizontalDialog share.
	 * Only one horizontal dialog is tracked at a time.
	 */
	private static android.app.ProgressDialog processHorizontalDialog;

	/** 页面载入时显示的横向进度框 */
	public static void showProcessHorizontalDialog(Activity activity) {
		// While a dialog is showing, a further call does nothing, even when it comes from a
		// different activity.
		if (processHorizontalDialog != null && processHorizontalDialog.isShowing()) {
			return;
		}
		processHorizontalDialog = new android.app.ProgressDialog(activity);
		processHorizontalDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
		processHorizontalDialog.setIndeterminate(true);
		processHorizontalDialog.setCancelable(true);
		processHorizontalDialog.show();
	}

	public static void closeProcessHorizontalDialog() {
		if (processHorizontalDialog != null) {
			// An exception from dismiss, for example when the dialog's window has already gone, is
			// printed and ignored. The field is then cleared in every case, so the next show
			// creates a fresh dialog.
			try {
				processHorizontalDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			processHorizontalDialog = null;
		}
	}

	/**
	 * get mca zip path
	 * 
	 * @param context
	 * @param fileName
	 *            file name
	 * @param fileSize
	 *            file size
	 * @return zip file path
	 */
	public static String downloadPath(Context context, String fileName, int fileSize) {
		// Chooses where to store a zip of fileSize. The internal data partition is tried first,
		// then external storage, and a low-memory toast is shown if neither has room. The data
		// branch compares fileSize with getSystemAvailableBlocks, which reports kilobytes, so the
		// caller should pass kilobytes.
		String downloadPath = "";
		// 优先存放到data内存
		if (Util.getSystemAvailableBlocks() > fileSize) {
			// mkdirs creates any missing parent directories. The external branch below uses mkdir
			// one level at a time, which is why it creates the "bestpay" folder before the "html"
			// folder.
			File filesdir = new File(Environment.getDataDirectory() + "/data/com.evlevio.bestpayclient/files");
			if (!filesdir.exists()) {
				filesdir.mkdirs();
			}
			// The result is the directory plus fileName plus ".zip". For example, fileName "home"
			// gives ".../files/home.zip".
			downloadPath = new File(Environment.getDataDirectory() + "/data/com.evlevio.bestpayclient/files/"
					+ fileName + ".zip").getAbsolutePath();
		} else if (SdCard.isSdCardExist() && SdCard.getAvailaleSize() > fileSize) {
			File sdcarddir = new File(Environment.getExternalStorageDirectory() + "/bestpay");
			if (!sdcarddir.exists()) {
				sdcarddir.mkdir();
			}
			File u = new File(Environment.getExternalStorageDirectory() + "/bestpay/html");
			if (!u.exists()) {
				u.mkdir();
			}
			downloadPath = new File(Environment.getExternalStorageDirectory() + "/bestpay/html/"
					+ fileName + ".zip").getAbsolutePath();
		} else {
			// 手机内存不足
			new CustomToast(context, "手机内存不足！").show();
		}

		// Returns "" when neither location had room. Callers must treat the empty string as "no
		// space".
		return downloadPath;
	}

	/**
	 * get apk path
	 * 
	 * @param context
	 * @param fileName
	 *            file name
	 * @param fileVersion
	 *            file version
	 * @param fileSize
	 *            file size
	 * @return apk file path
	 */
	public static String downloadPath(Context context, String fileName, String fileVersion, int fileSize) {
		// Uses the same two locations as the zip overload, but tries external storage first and
		// falls back to the data partition.
		String downloadPath = "";
		// 优先存放到SD卡
		if (SdCard.isSdCardExist() && SdCard.getAvailaleSize() > fileSize) {
			File sdcarddir = new File(Environment.getExternalStorageDirectory() + "/bestpay");
			if (!sdcarddir.exists()) {
				sdcarddir.mkdir();
			}
			File u = new File(Environment.getExternalStorageDirectory() + "/bestpay/app");
			if (!u.exists()) {
				u.mkdir();
			}
			// Version and name are joined with no separator. For example, name "app" and version
			// "2.1.0" give "app2.1.0.apk".
			downloadPath = new File(Environment.getExternalStorageDirectory() + "/bestpay/app/"
					+ fileName + fileVersion + ".apk").getAbsolutePath();
		} else if (Util.getSystemAvailableBlocks() > fileSize) {
			File filesdir = new File(Environment.getDataDirectory() + "/data/com.evlevio.bestpayclient/files");
			if (!filesdir.exists()) {
				filesdir.mkdirs();
			}
			downloadPath = new File(Environment.getDataDirectory()
					+ "/data/com.evlevio.bestpayclient/files/" + fileName + fileVersion + ".apk").getAbsolutePath();
		} else {
			// 手机内存不足
			new CustomToast(context, "手机内存不足！").show();
		}
		return downloadPath;
	}

	/**
	 * 获取通用的post请求params
	 * 
	 * @param context
	 * @param method
	 * @param encrypt
	 * @return
	 */
	public static List<NameValuePair> getJsonHttpParams2(Context context, String method, String encrypt,
			String sessionKey, String sig) {
		// A shorter parameter list than getJsonHttpParams. It carries only method, ENCRYPT,
		// TIMESTAMP, SESSIONKEY, V and the caller's SIG, and it also advances the sequence number.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", method));
		params.add(new BasicNameValuePair("ENCRYPT", encrypt));
		params.add(new BasicNameValuePair("TIMESTAMP", getTimeStamp(context)));
		params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		params.add(new BasicNameValuePair("V", VERSION));
		params.add(new BasicNameValuePair("SIG", sig));
		return params;
	}

	/**
	 * 设备信息请求参数
	 */
	public static List<NameValuePair> getDeviceInfoParams(Context ctx) {
		// Device fields only, with no sequence number or session. AIDENTIFIER comes from
		// getDEVICE_ID, which reads the same TelephonyManager value as getIMEI.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("SYSTEM", "android"));
		params.add(new BasicNameValuePair("SYSVERSION", getSystemVersion()));
		params.add(new BasicNameValuePair("PHONE", getPhoneName()));
		params.add(new BasicNameValuePair("BASEVERSION", getBaseVersion()));
		params.add(new BasicNameValuePair("KERNELVERSION", getKernelVersion()));
		params.add(new BasicNameValuePair("AIDENTIFIER", getDEVICE_ID(ctx)));
		return params;

	}

	public static String getRandom() {
		// The remainder of a random int's absolute value divided by 1000, written without zero
		// padding, so a result may be "7" as well as "742".
		Random rand = new Random();
		return Integer.toString(Math.abs(rand.nextInt()) % 1000);
	}

	/**
	 * 递增并保存请求序号，返回6位序号
	 */
	public static String getTimeStamp(Context context) {
		// The counter lives in the default shared preferences under "SEQUENCEID", so it survives
		// restarts. The read, increment and write are not synchronized with other callers.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		KEEP = prefs.getLong("SEQUENCEID", 0);
		KEEP++;
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong("SEQUENCEID", KEEP);
		// commit writes synchronously, so a call that follows immediately reads the incremented
		// value rather than the old one.
		edit.commit();
		// Pads to at least six digits. For example, 42 gives "000042", while 1000000 gives the
		// seven-character "1000000", because %06d sets only a minimum width.
		return String.format("%06d", KEEP);
	}

	/**
	 * 获取来源渠道代码：省份代码+系统标识+IP地址
	 * 
	 * @return
	 */
	public static String getAPPFrom() {
		// Concatenates the three static fields in the order province, OS, IP.
		return PROVINCE_CODE + OS + IP;
	}

	/**
	 * 读取清单中的CHANNEL渠道号，补足6位，取不到时返回000000
	 */
	public static String getChanel(Context context) {
		// The CHANNEL meta-data value is padded on the left with zeros to six characters. For
		// example, an integer 123 gives "000123". A value longer than six characters, an empty
		// value, missing meta-data (the null metaData throws inside the try) or any other
		// exception leaves "000000".
		String chanel = "000000";
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Object value = applicationInfo.metaData.get("CHANNEL");
			Logger.info("life", "value:" + value);
			if (value != null) {
				String channelValue = value.toString();
				if (channelValue.length() == 1) {
					chanel = "00000" + channelValue;
				} else if (channelValue.length() == 2) {
					chanel = "0000" + channelValue;
				} else if (channelValue.length() == 3) {
					chanel = "000" + channelValue;
				} else if (channelValue.length() == 4) {
					chanel = "00" + channelValue;
				} else if (channelValue.length() == 5) {
					chanel = "0" + channelValue;
				} else if (channelValue.length() == 6) {
					chanel = channelValue;
				}
			}
		} catch (Exception e) {
		}
		return chanel;
	}

	/**
	 * 根据key获取清单中的meta-data值
	 */
	public static String getMetaValue(Context context, String key) {
		// Returns null for a null context or key, an unknown package, or a missing key.
		// Bundle.getString also returns null when the stored value is not a String, such as an
		// integer meta-data value.
		Bundle metaData = null;
		String apiKey = null;
		if (context == null || key == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				apiKey = metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return apiKey;
	}

	/**
	 * 获取客户端当前版本
	 * 
	 * @return String
	 * 
	 */
	public static String getVersionName(Context context) {
		// Falls back to "1.0.0" only when the package cannot be found. A null versionName would
		// throw from toString, and that exception is not caught here.
		String versionnameshishi = "1.0.0";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionnameshishi = packageInfo.versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionnameshishi;
	}

	/**
	 * 比较Native Html 版本号 String
	 * 
	 * @param verData
	 *            服务器返回版本
	 * @param versionname
	 *            服务器该设备所在渠道及版本号
	 * @param nativeHtmlName
	 *            本地版本
	 * @return
	 * 
	 */
	public static String compareNativeHtmlVersion(String verData, String versionname, String nativeHtmlName) {
		// Picks between two server versions. A version equal to the local one wins. "0.0.0" marks
		// a missing candidate, and the other one is used. Otherwise the dot-separated parts are
		// compared as numbers (non-digits stripped, a missing part counting 0) and the larger
		// version wins, with ties going to verData: "1.2.10" against "1.3.0" picks 1.3.0.
		// Arguments must be non-null.
		Logger.notice("sys", "新版本号：" + verData + "," + versionname + "," + nativeHtmlName);
		String nativeHtml;
		if (verData.equals(nativeHtmlName)) {
			nativeHtml = verData;
		} else if (versionname.equals(nativeHtmlName)) {
			nativeHtml = versionname;
		} else if (verData.equals("0.0.0")) {
			nativeHtml = versionname;
		} else if (versionname.equals("0.0.0")) {
			nativeHtml = verData;
		} else {
			String[] a = verData.split("\\.");
			String[] b = versionname.split("\\.");
			nativeHtml = verData;
			for (int i = 0; i < Math.max(a.length, b.length); i++) {
				// Stripping non-digits before parsing makes a part such as "2b" count as 2 and
				// "rc" count as 0. As a result, "1.2b" and "1.2" compare equal, and the tie goes
				// to verData.
				String pa = i < a.length ? a[i].replaceAll("\\D", "") : "";
				String pb = i < b.length ? b[i].replaceAll("\\D", "") : "";
				long na = pa.length() == 0 ? 0 : Long.parseLong(pa);
				long nb = pb.length() == 0 ? 0 : Long.parseLong(pb);
				if (na != nb) {
					nativeHtml = na < nb ? versionname : verData;
					break;
				}
			}
		}
		return nativeHtml;
	}

	/**
	 * 比较 版本号 比较客户端版本
	 * 
	 * @param verData
	 *            服务器返回版本
	 * @return true 强制更新
	 * 
	 */
	public static boolean compareVersion(Context context, String verData) {
		// Reads the installed app's versionName and reports true when the server version is
		// higher. Both strings must split on dots into at least three integer parts. Otherwise the
		// unguarded indexing or parseInt throws, and only NameNotFoundException is caught.
		boolean iRet = false;
		String verData1 = "1.0.0";
		try {
			verData1 = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS).versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Logger.notice("", "version_1:" + verData1 + "|" + verData);
		// A null or empty server version is answered false before any parsing, so it never throws.
		if (verData == null || "".equals(verData)) {
			iRet = false;
		} else {
			String[] version_1 = Util.splitVersion(verData1);
			String[] version_2 = Util.splitVersion(verData);
			// Parts are compared left to right, and the first difference decides. For example,
			// local "2.3.1" against server "2.4.0" is equal in the first part and lower in the
			// second, so the result is true. Identical versions reach the third-part else branch
			// and return false.
			if (Integer.parseInt(version_1[0]) < Integer.parseInt(version_2[0])) {
				Logger.notice("", "version_1:" + version_2[0] + "|" + version_1[0]);
				iRet = true;
			} else if (Integer.parseInt(version_1[0]) > Integer.parseInt(version_2[0])) {
				return false;
			} else {
				if (Integer.parseInt(version_1[1]) < Integer.parseInt(version_2[1])) {
					Logger.notice("", "version_2:" + version_2[1] + "|" + version_1[1]);
					iRet = true;
				} else if (Integer.parseInt(version_1[1]) > Integer.parseInt(version_2[1])) {
					return false;
				} else {
					if (Integer.parseInt(version_1[2]) < Integer.parseInt(version_2[2])) {
						Logger.notice("", "version_3:" + version_2[2] + "|" + version_1[2]);
						iRet = true;
					} else {
						iRet = false;
					}
				}
			}
		}
		return iRet;
	}

	/**
	 * 比较 插件版本号
	 * 
	 * @param serviceVersion
	 *            服务端
	 * @param localVersion
	 *            客户端版本
	 * @return true 强制更新
	 * 
	 */
	public static boolean comparePuginVersion(Context context, String serviceVersion, String localVersion) {
		// Has the same three-part comparison as compareVersion, but compares the given
		// localVersion instead of the installed package's version. The context is not read.
		// localVersion must be non-null and have three integer parts whenever serviceVersion is
		// non-empty.
		boolean iRet = false;
		if (serviceVersion == null || "".equals(serviceVersion)) {
			iRet = false;
		} else {
			String[] version_1 = Util.splitVersion(localVersion);
			String[] version_2 = Util.splitVersion(serviceVersion);
			if (Integer.parseInt(version_1[0]) < Integer.parseInt(version_2[0])) {
				Logger.notice("", "version_1:" + version_2[0] + "|" + version_1[0]);
				iRet = true;
			} else if (Integer.parseInt(version_1[0]) > Integer.parseInt(version_2[0])) {
				return false;
			} else {
				if (Integer.parseInt(version_1[1]) < Integer.parseInt(version_2[1])) {
					Logger.notice("", "version_2:" + version_2[1] + "|" + version_1[1]);
					iRet = true;
				} else if (Integer.parseInt(version_1[1]) > Integer.parseInt(version_2[1])) {
					return false;
				} else {
					if (Integer.parseInt(version_1[2]) < Integer.parseInt(version_2[2])) {
						Logger.notice("", "version_3:" + version_2[2] + "|" + version_1[2]);
						iRet = true;
					} else {
						iRet = false;
					}
				}
			}
		}
		return iRet;
	}

	/**
	 * 解析版本号
	 */
	public static String[] splitVersion(String verStr) {
		// The preallocated array is replaced by the second split, so the result is exactly
		// verStr.split. String.split drops trailing empty parts, so "1.2." yields two elements.
		String[] str = new String[verStr.split("\\.").length];
		str = verStr.split("\\.");
		return str;
	}

	/**
	 * 按"|"拆分请求信息
	 */
	public static String[] splitStr(String str) {
		// Splits on the literal "|" character. As with String.split, trailing empty fields are
		// dropped, so "a|b||" yields ["a", "b"].
		String[] arrStr = new String[str.split("\\|").length];
		arrStr = str.split("\\|");
		return arrStr;
	}

	/**
	 * 解析请求失败error信息
	 */
	public static int getErrorCode(String resCode) {
		// Negative codes map to 0xffff (65535). Otherwise the loop runs from the last character
		// backwards. It re-parses the suffix at each non-zero character, so the final value comes
		// from the leftmost non-zero character, which removes the leading zeros.
		if (!resCode.startsWith("-")) {
			int i = resCode.length() - 1;
			int j = 0;
			// Traces: "000123" parses "123" at its first '1' and returns 123. "120" ends with
			// "120". "0000" never parses and returns 0. "00a1" last parses "a1", which fails, so
			// it returns 0xffff. An empty string returns 0.
			for (; i >= 0; i--) {
				if (resCode.charAt(i) != '0') {
					j = 0xffff;
					String temp = null;
					try {
						temp = resCode.substring(i);
						j = Integer.parseInt(temp);
					} catch (Exception e) {

					}
				}

			}
			return j;
		} else {
			return 0xffff;
		}
	}

	/**
	 * 返回str中包含的第一个枚举值，没有则返回空串
	 */
	public static String getEnumKey(String[] enums, String str) {
		// Returns the first entry in array order that occurs anywhere in str, not the one that
		// appears earliest in str. str must be non-null.
		for (int i = 0; i < enums.length; i++) {
			if (str.contains(enums[i])) {
				return enums[i];
			}
		}
		return "";
	}

	/**
	 * 按","拆分字符串
	 */
	public static String[] splitStr1(String str) {
		// Splits on commas and drops trailing empty strings, so "a,b,," gives ["a", "b"].
		// getTagsList keeps them.
		String[] arrStr = new String[str.split("\\,").length];
		arrStr = str.split("\\,");
		return arrStr;
	}
	
	/**
	 * 判断手机号是否合法
	 * @param tel
	 * @return
	 */
	public static boolean isMobie(String tel) {
		// matches() requires the whole string to fit, so the check accepts exactly eleven digits
		// that start with 1. A null tel throws.
		Pattern pattern = Pattern.compile("^1\\d{10}");
		Matcher match = pattern.matcher(tel);
		if (match.matches() == false) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 蓝牙MAC地址，固定返回空串
	 * 
	 * @return
	 */
	public static String getBTMac() {
		// Always returns "", so the BTMAC request field is always empty.
		return "";
	}

	/**
	 * 手机型号
	 * 
	 * @return
	 */
	public static String getPhoneName() {
		return Build.MODEL;
	}

	/**
	 * 基带信息
	 * 
	 * @return
	 */
	public static String getBaseVersion() {
		String baseVersion = "";
		try {
			// 使用Java 反射机制获取硬件版本号信息
			Class<?> c = Class.forName("android.os.SystemProperties");
			// android.os.SystemProperties is not public API, so it is reached by reflection. Its
			// get(key, default) returns "no message" when the baseband property is unset.
			Object obj = c.newInstance();
			Method m = c.getMethod("get", new Class[] { String.class, String.class });
			baseVersion = m.invoke(obj, new Object[] { "gsm.version.baseband", "no message" }).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
			// Any reflection failure makes the result null rather than "". The BASEVERSION field
			// then carries null.
			baseVersion = null;
		}
		return baseVersion;
	}

	/**
	 * 内核信息
	 * 
	 * @return
	 */
	public static String getKernelVersion() {
		// Reads /proc/version into one string and takes the text between the first "version " and
		// the next space. For example, "Linux version 3.10.0 (gcc ...) #1 ..." gives "3.10.0". The
		// method returns "" if the file is missing or empty.
		String kernelVersion = "";
		FileInputStream fis = null;
		try {
			fis = new FileInputStream("/proc/version");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return kernelVersion;
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(fis), 8 * 1024);
		String content = "";
		String line = "";

		try {
			while ((line = br.readLine()) != null) {
				content += line;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				br.close();
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		try {
			if (content == "") {
				return kernelVersion;
			} else {
				String kernel = content.substring(content.indexOf("version ")
						+ "version ".length());

				kernelVersion = kernel.substring(0, kernel.indexOf(" "));
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return kernelVersion;
	}

	/**
	 * android 版本号
	 * 
	 * @return
	 */
	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * Client IP地址，固定返回本机回环地址
	 * 
	 * @return
	 */
	public static String getIP() {
		return "127.0.0.1";
	}

	/*
	 * 获取本机IP地址
	 */
	public static String getLocalIpAddress() {
		// Returns the first non-loopback address over all interfaces in enumeration order, which
		// may be IPv6 or belong to any active interface. If nothing matches or a SocketException
		// occurs, it returns the fixed fallback below.
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						Logger.notice("sys", "ip地址：" + inetAddress.getHostAddress().toString());
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Logger.warn("WifiPreference IpAddress", ex.toString());
		}
		return "192.168.11.130";
	}

	/**
	 * 获取SIM卡唯一标识IMSI
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMSI(Context context) {
		String iMSI = "";
		// Reading the IMSI needs the phone-state permission. TelephonyManager returns null when no
		// subscriber ID is available, and the method passes that null on.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		iMSI = tm.getSubscriberId();
		return iMSI;
	}

	/**
	 * 获取手机IMEI号
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMEI(Context context) {
		String iMEI = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The same value as getDEVICE_ID. It may be null on devices without telephony.
		iMEI = tm.getDeviceId();
		return iMEI;
	}

	/**
	 * 获取设备ID
	 */
	public static String getDEVICE_ID(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	// 获取Wifi的mac地址
	public static String getWifiMac(Context context) {
		String mac = "";
		// Taken from the current Wi-Fi connection info, so the value depends on what the platform
		// exposes to the app.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		mac = wifiInfo.getMacAddress();
		return mac;
	}

	/**
	 * 前台传入需要效验地址信息
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocation(Context context) {
		// Builds a JSON object with latitude, longitude, speed and accuracy. Each stays 0 when no
		// fix is available. Only a JSONException turns the result into "".
		double latitude = 0.0;
		double longitude = 0.0;
		float speed = 0.0F;
		float accuracy = 0.0F;
		try {
			JSONObject jsonObject = new JSONObject();
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			// GPS
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					speed = location.getSpeed();
					accuracy = location.getAccuracy();
				}
			} else {
				// AGPS
				locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,
						new LocationUpdateListener(), null);
				// requestSingleUpdate returns at once and its listener fires later, so this read
				// gets whatever network fix already existed, not the one just requested.
				Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					speed = location.getSpeed();
					accuracy = location.getAccuracy();
				}
			}
			jsonObject.put("latitude", latitude);
			jsonObject.put("longitude", longitude);
			jsonObject.put("speed", speed);
			jsonObject.put("accuracy", accuracy);
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 设置分割线布局参数
	 * 
	 * @param view
	 */
	public static void setDividerLine(View view) {
		// A full-width, one-pixel-high LinearLayout.LayoutParams replaces the view's existing
		// params, so the view's parent is expected to be a LinearLayout.
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 1);
		view.setLayoutParams(lp);
	}

	/**
	 * 设置顶部标题及点击事件
	 * 
	 * @param context
	 * @param customLayout
	 * @param titleTxt
	 */
	public static void setTopBg(Context context, LinearLayout customLayout, String titleTxt) {
		// customLayout must contain both reward_title_txt and reward_go_back, otherwise
		// findViewById returns null and the calls below throw. A null or empty title leaves the
		// current text unchanged, but the listeners are attached in every case.
		TextView titleTx = (TextView) customLayout.findViewById(R.id.reward_title_txt);
		ImageView goBack = (ImageView) customLayout.findViewById(R.id.reward_go_back);
		// 判断传入参数是否为空
		if (titleTxt != null && !"".equals(titleTxt)) {
			titleTx.setText(titleTxt);
		}
		// 添加监听事件
		titleTx.setOnClickListener(new TitleClickListener(context));
		goBack.setOnClickListener(new BackClickListener(context));
	}

	/**
	 * 金额分转元，整数部分每三位加逗号
	 * 
	 * @param amount
	 * @return
	 * @throws Exception 金额格式有误
	 */
	public static String changeF2Y(String amount) throws Exception {
		// Converts an amount in fen to yuan with thousands separators. A string that fails the
		// regex, including one with a decimal point, causes an Exception, and null throws a
		// NullPointerException.
		if (!amount.matches(Util.CURRENCY_FEN_REGEX)) {
			throw new Exception("金额格式有误");
		}
		int flag = 0;
		String amString = amount;
		if (amString.charAt(0) == '-') {
			flag = 1;
			amString = amString.substring(1);
		}
		StringBuffer result = new StringBuffer();
		// One or two digits have no integer part. For example, "5" gives "0.05" and "12" gives
		// "0.12".
		if (amString.length() == 1) {
			result.append("0.0").append(amString);
		} else if (amString.length() == 2) {
			result.append("0.").append(amString);
		} else {
			String intString = amString.substring(0, amString.length() - 2);
			// The integer part is appended from its last character backwards, with a comma before
			// every fourth character, and then reversed. For example, "123456" has integer part
			// "1234": the loop builds "432,1", the reverse is "1,234", and appending ".56" gives
			// "1,234.56".
			for (int i = 1; i <= intString.length(); i++) {
				if ((i - 1) % 3 == 0 && i != 1) {
					result.append(",");
				}
				result.append(intString.substring(intString.length() - i, intString.length() - i + 1));
			}
			result.reverse().append(".").append(amString.substring(amString.length() - 2));
		}
		if (flag == 1) {
			return "-" + result.toString();
		} else {
			return result.toString();
		}
	}

	/**
	 * 判断金额是否不超过两位小数
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isFen(String str) {
		// Only the characters after the first dot are counted, so "12.345" fails and "12.", "12.3"
		// and "abc" all pass. The method does not check that the text is a number.
		if (str.contains(".")) {
			// 判断是否超过两位小数
			String substring = str.substring(str.indexOf("."));
			if (substring.length() > 3) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 将交易金额左补零至10位
	 * 
	 * @param amount
	 * @return
	 */
	public static String GetTxnamount(String amount) {
		// Left-pads to ten characters. For example, "1234" gives "0000001234". An input longer
		// than ten characters makes the substring length negative and throws.
		return "000000000000".substring(0, 10 - amount.length()) + amount;
	}

	/**
	 * 将市代码转为省代码
	 * 
	 * @param citycode
	 * @return
	 */
	public static String GetProviceCode(String citycode) {
		// Two-digit codes "01" to "33" map to six-digit province codes. Any other value, including
		// "34", gets "910000". A null citycode throws.
		String result = "";
		if (citycode.equals("01")) {
			result = "110000";
		} else if (citycode.equals("02")) {
			result = "310000";
		} else if (citycode.equals("03")) {
			result = "120000";
		} else if (citycode.equals("04")) {
			result = "500000";
		} else if (citycode.equals("05")) {
			result = "130000";
		} else if (citycode.equals("06")) {
			result = "140000";
		} else if (citycode.equals("07")) {
			result = "150000";
		} else if (citycode.equals("08")) {
			result = "210000";
		} else if (citycode.equals("09")) {
			result = "220000";
		} else if (citycode.equals("10")) {
			result = "230000";
		} else if (citycode.equals("11")) {
			result = "320000";
		} else if (citycode.equals("12")) {
			result = "330000";
		} else if (citycode.equals("13")) {
			result = "340000";
		} else if (citycode.equals("14")) {
			result = "350000";
		} else if (citycode.equals("15")) {
			result = "360000";
		} else if (citycode.equals("16")) {
			result = "370000";
		} else if (citycode.equals("17")) {
			result = "410000";
		} else if (citycode.equals("18")) {
			result = "420000";
		} else if (citycode.equals("19")) {
			result = "430000";
		} else if (citycode.equals("20")) {
			result = "440000";
		} else if (citycode.equals("21")) {
			result = "450000";
		} else if (citycode.equals("22")) {
			result = "460000";
		} else if (citycode.equals("23")) {
			result = "510000";
		} else if (citycode.equals("24")) {
			result = "520000";
		} else if (citycode.equals("25")) {
			result = "530000";
		} else if (citycode.equals("26")) {
			result = "540000";
		} else if (citycode.equals("27")) {
			result = "610000";
		} else if (citycode.equals("28")) {
			result = "620000";
		} else if (citycode.equals("29")) {
			result = "630000";
		} else if (citycode.equals("30")) {
			result = "640000";
		} else if (citycode.equals("31")) {
			result = "650000";
		} else if (citycode.equals("32")) {
			result = "710000";
		} else if (citycode.equals("33")) {
			// 香港
			result = "810000";
		} else {
			result = "910000";
		}
		return result;
	}

	/**
	 * 将市代码转为市级代码
	 * 
	 * @param citycode
	 * @return
	 */
	public static String GetCityCode(String citycode) {
		// Uses the same code table as GetProviceCode. For "01" to "04", "32" and "33" it returns
		// the same value. For the others it returns the province code with "0100" in place of the
		// last four digits, e.g. "05" gives "130100".
		String result = "";
		if (citycode.equals("01")) {
			result = "110000";
		} else if (citycode.equals("02")) {
			result = "310000";
		} else if (citycode.equals("03")) {
			result = "120000";
		} else if (citycode.equals("04")) {
			result = "500000";
		} else if (citycode.equals("05")) {
			result = "130100";
		} else if (citycode.equals("06")) {
			result = "140100";
		} else if (citycode.equals("07")) {
			result = "150100";
		} else if (citycode.equals("08")) {
			result = "210100";
		} else if (citycode.equals("09")) {
			result = "220100";
		} else if (citycode.equals("10")) {
			result = "230100";
		} else if (citycode.equals("11")) {
			result = "320100";
		} else if (citycode.equals("12")) {
			result = "330100";
		} else if (citycode.equals("13")) {
			result = "340100";
		} else if (citycode.equals("14")) {
			result = "350100";
		} else if (citycode.equals("15")) {
			result = "360100";
		} else if (citycode.equals("16")) {
			result = "370100";
		} else if (citycode.equals("17")) {
			result = "410100";
		} else if (citycode.equals("18")) {
			result = "420100";
		} else if (citycode.equals("19")) {
			result = "430100";
		} else if (citycode.equals("20")) {
			result = "440100";
		} else if (citycode.equals("21")) {
			result = "450100";
		} else if (citycode.equals("22")) {
			result = "460100";
		} else if (citycode.equals("23")) {
			result = "510100";
		} else if (citycode.equals("24")) {
			result = "520100";
		} else if (citycode.equals("25")) {
			result = "530100";
		} else if (citycode.equals("26")) {
			result = "540100";
		} else if (citycode.equals("27")) {
			result = "610100";
		} else if (citycode.equals("28")) {
			result = "620100";
		} else if (citycode.equals("29")) {
			result = "630100";
		} else if (citycode.equals("30")) {
			result = "640100";
		} else if (citycode.equals("31")) {
			result = "650100";
		} else if (citycode.equals("32")) {
			result = "710000";
		} else if (citycode.equals("33")) {
			// 香港
			result = "810000";
		} else {
			result = "910000";
		}
		return result;
	}

	/**
	 * 证件类型名称
	 */
	public static String getIDType(String type) {
		// Codes "1" to "9" and upper-case "A" have labels. Anything else, including lower-case
		// "a", gets the default label. A null type throws.
		String result = "其他";
		if (type.equals("1")) {
			result = "身份证";
		} else if (type.equals("2")) {
			result = "护照";
		} else if (type.equals("3")) {
			result = "军官证";
		} else if (type.equals("4")) {
			result = "士兵证";
		} else if (type.equals("5")) {
			result = "回乡证";
		} else if (type.equals("6")) {
			result = "临时身份证";
		} else if (type.equals("7")) {
			result = "户口簿";
		} else if (type.equals("8")) {
			result = "警官证";
		} else if (type.equals("9")) {
			result = "台胞证";
		} else if (type.equals("A")) {
			result = "营业执照";
		}
		return result;
	}

	/**
	 * 交易渠道名称
	 */
	public static String getTxchanel(String channel) {
		// Two-digit channel codes are matched exactly, so "1" and "01" differ. Codes with no
		// branch, such as "16" and "17", fall to the default label.
		String result = "其他";
		if (channel.equals("01")) {
			result = "POS";
		} else if (channel.equals("02")) {
			result = "WEB";
		} else if (channel.equals("03")) {
			result = "短信";
		} else if (channel.equals("04")) {
			result = "IVR";
		} else if (channel.equals("05")) {
			result = "OTA";
		} else if (channel.equals("06")) {
			result = "WAP";
		} else if (channel.equals("07")) {
			result = "营业厅";
		} else if (channel.equals("09")) {
			result = "委托代扣";
		} else if (channel.equals("08")) {
			result = "手机客户端";
		} else if (channel.equals("10")) {
			result = "TSM";
		} else if (channel.equals("11")) {
			result = "IPTV";
		} else if (channel.equals("12")) {
			result = "添益宝";
		} else if (channel.equals("13")) {
			result = "电信掌厅";
		} else if (channel.equals("14")) {
			result = "电信网厅";
		} else if (channel.equals("15")) {
			result = "营业厅自助终端";
		} else if (channel.equals("18")) {
			result = "手机收银台";
		}
		return result;
	}

	/**
	 * 转账类型
	 * 
	 * @param acctype
	 * @return
	 */
	public static String getAccountType(int acctype) {
		// Only 1 maps to "0201". Every other value, including 0 and negatives, gets "0701".
		String result = "";
		if (acctype == 1) {
			result = "0201";
		} else {
			result = "0701";
		}
		return result;
	}

	/**
	 * 前台取前台类型
	 * 
	 * @param txntype
	 * @return
	 */
	public static String getTxnType(int txntype) {
		String resultType = "";
		// Only 5 yields a different code. Case 4 and the default produce the same value.
		switch (txntype) {
		case 4:
			resultType = "90000000";
			break;
		case 5:
			resultType = "93000000";
			break;
		default:
			resultType = "90000000";
		}
		return resultType;
	}

	/**
	 * 交易类型
	 * 
	 * @param type
	 * @return
	 */
	public static String getTxntype(String type) {
		// Differs from getTxnType(String) only in the case of one letter. This one maps "00" to
		// "05" to labels, while the other recognises a single transaction code.
		String txntype = "其他";
		if (type.equals("00")) {
			txntype = "所有交易";
		} else if (type.equals("01")) {
			txntype = "消费";
		} else if (type.equals("02")) {
			txntype = "充值";
		} else if (type.equals("03")) {
			txntype = "支付撤销";
		} else if (type.equals("04")) {
			txntype = "支付退款";
		} else if (type.equals("05")) {
			txntype = "充值撤销";
		}
		return txntype;
	}

	/**
	 * 交易状态
	 * 
	 * @param TxnState
	 * @return
	 */
	public static String getTxnFlag(String TxnState) {
		// Only "1" gives the failure label. Any other string, including an unknown state, is shown
		// as success.
		String txnstatus = "交易成功";
		if (TxnState.equals("1")) {
			txnstatus = "交易失败";
		}
		return txnstatus;
	}

	/**
	 * 金额分转元保留两位小数
	 * 
	 * @param str
	 * @return
	 */
	public static String getTxnAmount(String str) {
		// Treats the input as fen and returns yuan with two decimals. Empty input or input that
		// cannot be parsed gives "".
		if (TextUtils.isEmpty(str)) {
			return "";
		} else {
			try {
				BigDecimal n = new BigDecimal(str);
				BigDecimal m = new BigDecimal("100");
				n = n.setScale(2, BigDecimal.ROUND_HALF_UP);
				// The value is first set to scale 2 with half-up rounding, then divided by 100
				// with ROUND_UP, which moves away from zero. For example, "12345" gives "123.45",
				// and "12345.6" becomes 12345.60, divided gives 123.456, and rounding up gives
				// "123.46".
				BigDecimal result = n.divide(m, 2, BigDecimal.ROUND_UP);
				return result.toString();
			} catch (Exception e) {
				return "";
			}
		}
	}

	/**
	 * 交易类型
	 * @param txncode
	 * @return
	 */
	public static String getTxnType(String txncode) {
		// Only the code "131040" has a label. Every other code gets the default.
		String txntype = "其他";
		if (txncode.equals("131040")) {
			txntype = "消费";
		}
		return txntype;
	}

	/**
	 * 获取交易流水号
	 * 
	 * @return
	 */
	public static String getPosSeqno(String acceptorderid) {
		// The serial is the last four characters of acceptorderid, then a twelve-character
		// yyMMddHHmmss time, then KEEP modulo 1000 padded to three digits, for nineteen characters
		// in all. For example, KEEP 1234 contributes "234". acceptorderid must have at least four
		// characters.
		String takelen = acceptorderid.substring(acceptorderid.length() - 4, acceptorderid.length())
				+ getCustomerTime("yyMMddHHmmss") + String.format("%03d", KEEP % 1000);
		return takelen;
	}
	
	public static String getCustomerTime(String type){
		// The pattern string is passed straight to SimpleDateFormat, so an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(type);
		return  simpleDateFormat.format(new Date());
	}

	/**
	 * 获取商户号
	 * 
	 * @return
	 */
	public static String getAcceptorgcode() {
		// getAcceptorgcode and getAcceptseqno return the same fixed twelve-digit value.
		return "201000000110";
	}

	/**
	 * 获取终端号
	 * 
	 * @return
	 */
	public static String getAcceptseqno() {
		return "201000000110";
	}

	/**
	 * 将yyyyMMddHHmmss格式的时间转为中文日期格式
	 * @param date
	 * @return
	 */
	public static String StrToDate(String date) {
		// On a ParseException the input string is returned unchanged. Callers therefore cannot
		// tell a failed conversion from the formatted output by checking for null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date dateDate = null;
		try {
			dateDate = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return date;
		}
		sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
		return sdf.format(dateDate);
	}

	/**
	 * 将yyyyMMddHHmmss格式的时间转为yyyy-MM-dd HH:mm:ss
	 */
	public static String strDateToYYYYMMDDHHMMSSL(String date) {
		// Unlike StrToDate, this returns null when the input cannot be parsed.
		SimpleDateFormat newFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat oldFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String result;
		try {
			result = newFormatter.format(oldFormatter.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 把限制用户名的特殊字符过滤（直接将特殊字符过滤PS：注册用）
	 * 
	 * @param str
	 * @return
	 */
	public static String specialStrFilter(String str) {
		// Removes every listed ASCII and full-width punctuation character. Characters not in the
		// class, such as "." and "-", are kept.
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"; // 要过滤的特殊字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	/**
	 * 把限制用户名的特殊字符转换成大圆点（显示注册用）
	 * 
	 * @param str
	 * @return
	 */
	public static String specialStrFilter2(String str) {
		// Each matched character, including "." and the bullet itself, becomes one middle dot, so
		// the result keeps the same length as the input.
		String regEx = "[。，、*×＊`.',●]"; // 要过滤的特殊字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("·");
	}

	/**
	 * 验证姓名的合法性，不允许特殊字符
	 * 
	 * @param name
	 * @return 没有特殊字符： true 反之 false
	 */
	public static boolean isLawfulName(String name) {
		// find() rejects a name that has even one listed character anywhere. Unlike
		// specialStrFilter's class, this one also includes ".".
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"; // 要过滤的特殊字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(name);
		return !m.find();
	}

	/**
	 * 去掉身份证中的特殊字符（除了数字和X都过滤掉）
	 * 
	 * @param str
	 * @return
	 */
	public static String special_chineseFilter(String str) {
		// Keeps only digits and X or x. For example, "1101 0119 9001 0112 3X" becomes
		// "11010119900101123X".
		String regEx = "[^Xx0-9]"; // 过滤身份证里的特殊字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}
	
	/**
	 * 判断是否为Id卡号 
	 * */
	public static boolean isIdCard(String str) {
		boolean result = false;
		if (!TextUtils.isEmpty(str)) {
			// With matches(), either branch must cover the whole string. It accepts fifteen
			// digits, or seventeen digits followed by a digit, X or x. An empty or null input
			// returns false without reaching the regex.
			String regEx = "^\\d{15}|^\\d{17}([0-9]|X|x)$"; // 检测15位或18位纯数字的
			result = str.matches(regEx);
		}
		return result;
	}

	/**
	 * 去掉除数字和字母外的所有字符
	 */
	public static String special_chineseFilter_2(String str) {
		// Keeps only ASCII letters and digits. Chinese characters, spaces and punctuation are all
		// removed.
		String regEx = "[^0-9a-zA-Z]"; // 要过滤的特殊字符
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);

		return m.replaceAll("");
	}

	/**
	 * @param str
	 * @return
	 * @Description 去掉空格制表符回车换行
	 *
	 */
	public static String deleteInvalidCharacter(String str) {
		// Removes every whitespace character, not only at the ends. A null or empty input returns
		// "".
		String dest = "";
		String regex = "\\s*";
		if (str != null && !"".equals(str)) {
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * 验证身份证号是否为数字或字母
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isIdentityCode(String str) {
		// Accepts any non-empty run of digits, X or x in any order and of any length. isIdCard is
		// the method that checks length and position.
		if (isEmpty(str))
			return false;
		Pattern pattern = Pattern.compile("[0-9xX]+");
		Matcher match = pattern.matcher(str);
		return match.matches();
	}

	/**
	 * @param str
	 * @return 是true ，不是false
	 * @Description 纯数字
	 *
	 */
	public static boolean isNumeric(String str) {
		// The "*" quantifier lets the empty string match, so isNumeric("") is true. A null input
		// throws.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Exactly six ASCII digits. The empty-string pass in isNumeric is caught here by the length
	 * check.
	 */
	public static boolean isNumLengthSix(String str) {
		if (isNumeric(str)) {
			if ((str.length() == 6)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isSmsCode(String str) {
		// Requires at least one character, and all characters must be ASCII letters or digits.
		Pattern pattern = Pattern.compile("[A-Za-z0-9]+");
		Matcher match = pattern.matcher(str);
		return match.matches();
	}

	/**
	 * 是否为弱密码（非6-20位字母、数字、特殊字符的组合）
	 */
	public static boolean isWeakPassWord(String password) {
		// A strong password is 6 to 20 characters from letters, digits and !@#$%^&*, and is not
		// made only of letters, only of digits, or only of those symbols. For example, "abc123" is
		// strong, so the method returns false, while "abcdef" and "abc 123" are weak.
		return !password.matches("^(?![a-zA-Z]+$)(?!\\d+$)(?![!@#$%^&*]+$)[a-zA-Z\\d!@#$%^&*]{6,20}$");
	}

	/**
	 * 防注入：含有单引号、分号或"--"时替换为空格
	 * 
	 * @param where
	 * @return
	 */
	public static String TransactSQLInjection(String where) {
		if (where != null && !"".equals(where)) {
			// "." does not match line breaks, so each line that contains a quote, a semicolon or
			// "--" is replaced as a whole by one space. For example, "a;b" gives " ". A line
			// without these characters is returned unchanged.
			return where.replaceAll(".*([';]+|(--)+).*", " ");
		}
		return "";
	}

	/**
	 * 通过EventBus发布非空消息
	 */
	public static void PublisherToSubscriber(String message) {
		// Blank messages, after trimming, are not posted. Subscribers to String events on the
		// default EventBus receive the untrimmed message.
		if (message != null && !"".equalsIgnoreCase(message.trim())) {
			EventBus.getDefault().post(message);
		}
	}

	/**
	 * @param txnAmount
	 * @return
	 * @Description: 元转分
	 */
	public static String yuan2fen(String txnAmount) {
		// Multiplies yuan by 100 and rounds to the nearest whole fen. For example, "19.99" gives a
		// product just below 1999 in double arithmetic, which Math.round turns into "1999".
		// Unparseable input returns the string "0.0", not "0".
		double money = 0;
		try {
			double mon = Double.parseDouble(txnAmount);
			money = mon * 100;
		} catch (Exception e) {
			return 0.0 + "";
		}
		String str = String.valueOf((int) Math.round(money));
		if (str.contains(".")) {
			str = (String) str.subSequence(0, str.indexOf(".") - 1);
		}
		return str;

	}

	/**
	 * @param errorCode
	 * @param errorMsg
	 * @return
	 * @Description 处理支付密码错误提示语
	 */

	public static String handlerPaymentPswMsg(Context context, String errorCode, String errorMsg) {
		String errorMsgResult = errorMsg;
		try {
			if ("200022".equals(errorCode.trim())) {
				// For code 200022, the text between "还剩" and "次" is placed into the
				// payment_psw_error_txt template. If a marker is missing, the substring throws,
				// and the catch below keeps the original message.
				String string = errorMsg.substring(errorMsg.indexOf("还剩") + 2, errorMsg.indexOf("次"));
				errorMsgResult = String.format(context.getResources().getString(R.string.payment_psw_error_txt), string);
			} else if ("200023".equals(errorCode.trim())) {
				// For code 200023, the text after "月" up to and including "分" is placed into the
				// ultralimit template.
				String string = errorMsg.substring(errorMsg.indexOf("月") + 1, errorMsg.indexOf("分") + 1);
				errorMsgResult = String.format(context.getResources().getString(R.string.payment_psw_error_ultralimit_txt),
						string);
			}
		} catch (Exception e) {
		}
		// Any exception inside the try, including a null errorCode, returns errorMsg unchanged.
		return errorMsgResult;

	}

	/**
	 * @param context
	 * @return
	 * @Description 是否绑定
	 *
	 */
	public static boolean hasBind(Context context) {
		// True only when setBind last stored bound=true. The check ignores case, and an absent key
		// counts as not bound.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String flag = sp.getString("bind_flag", "");
		return "ok".equalsIgnoreCase(flag) ? true : false;
	}

	/**
	 * 保存推送绑定状态及绑定信息
	 */
	public static void setBind(Context context, boolean bound, String appId, String userId, String channelId) {
		// The flag and the three identifiers are written in one commit. Null identifiers are
		// stored as null values by SharedPreferences.
		String flag = bound ? "ok" : "not";
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString("bind_flag", flag);
		ed.putString("bind_appid", appId);
		ed.putString("bind_userId", userId);
		ed.putString("bind_channelId", channelId);
		ed.commit();
	}

	/**
	 * 清除保存的token信息
	 */
	public static void clearTokenInfos(Context context) {
		// Resets the login type to 0 and the login token to "" through AccountPrefs.
		AccountPrefs prefs = AccountPrefs.getInstance(context);
		prefs.setLoginType(0);
		prefs.setLoginToken("");
	}

	/**
	 * 在后台线程中收集网关支付插件数据
	 */
	public static void collectGatewayPayPluginDatas(Context context, String action, String result, String code,
			String message) {
		// The thread constructor receives message, code, result and action, which is the reverse
		// of this method's parameter order. Keep that mapping if either signature changes.
		new GatewayPayPluginDataThread(context, message, code, result, action).start();
	}

	/**
	 * 判断解压目录中有无MANIFEST文件
	 */
	public static boolean isUnZipPathExists(String fileName) {
		// Checks the external html folder first, then the data-partition files folder. These are
		// the two places upZipPath can create a directory named fileName.
		boolean res = false;
		File file = new File(Environment.getExternalStorageDirectory() + "/bestpay/html/"
				+ fileName + "/MANIFEST.properties");
		if (file.exists()) {
			res = true;
		} else {
			File file1 = new File(Environment.getDataDirectory() + "/data/com.evlevio.bestpayclient/files/"
					+ fileName + "/MANIFEST.properties");
			if (file1.exists()) {
				res = true;
			}
		}
		return res;
	}

	/**
	 * @Description 验证该包名的应用是否被安装在了手机中
	 * @param packageName
	 * @return
	 */
	public static boolean isAppInstalled(String packageName, Context context) {
		// getPackageInfo throws NameNotFoundException for an unknown package, and that exception
		// alone decides the result. The package name match is exact.
		boolean installed = false;
		try {
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * 判断已安装包列表中是否存在该包名
	 */
	public static boolean isPackageAlreadyInstalled(Activity activity, String packageName) {
		// The GET_UNINSTALLED_PACKAGES flag also lists packages uninstalled with their data kept,
		// and the comparison ignores case. This can therefore be true where isAppInstalled is
		// false.
		List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(
				PackageManager.GET_UNINSTALLED_PACKAGES);
		int size = installedPackages.size();
		for (int i = 0; i < size; i++) {
			if (packageName.equalsIgnoreCase(installedPackages.get(i).packageName)) {
				return true;
			}
		}
		return false;
	}

	/***
	 *
	 * @Description 获取已安装应用软件版本号
	 * @param packageName
	 * @return
	 */
	public static String getInstallAppVersion(Context context, String packageName) {
		// Returns "" for a package that is not installed.
		String version = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			version = pi.versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {

		}
		return version;
	}

	/**
	 * 获得图片Drawable
	 * @param urlpath
	 * @return
	 */
	public static Drawable getImageByUrl(String urlpath) {

		// Opens the URL on the calling thread and treats its content as an InputStream. Failures
		// are only printed, and the stream is closed after decoding.
		InputStream is = null;
		try {
			URL url = new URL(urlpath);
			is = (InputStream) url.getContent();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Drawable d = Drawable.createFromStream(is, "src");
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return d;
	}

	/**
	 * 从网络地址下载图片
	 */
	public static Bitmap getbitmap(String urlpath) {
		// Decodes the whole response body on the calling thread. An IOException gives null, and so
		// does a body that BitmapFactory cannot decode.
		Bitmap bitmap;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urlpath).openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream inputStream = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * @param path
	 * @Description: 改变文件操作权限
	 */
	public static void chargeFileAuthority(String path) {
		// Mode 604 gives the owner read and write, the group nothing, and others read. The
		// command's output is ignored.
		String permission = "604";
		exec(new String[] { "chmod", permission, path });
	}

	/**
	 * 执行命令，返回错误输出与标准输出的内容
	 */
	public static String exec(String[] args) {
		// The result is all standard-error bytes, one newline, then all standard-output bytes,
		// decoded with the default charset. It is "" if starting the process fails, and the
		// process is destroyed in the finally block.
		String result = "";
		ProcessBuilder builder = new ProcessBuilder(args);
		Process process = null;
		InputStream errorStream = null;
		InputStream inputStream = null;
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			process = builder.start();
			errorStream = process.getErrorStream();
			int read;
			while ((read = errorStream.read()) != -1) {
				output.write(read);
			}
			output.write('\n');
			inputStream = process.getInputStream();
			while ((read = inputStream.read()) != -1) {
				output.write(read);
			}
			result = new String(output.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (errorStream != null) {
					errorStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	/**
	 * @param src
	 * @param des
	 * @Description: 拷贝数据库
	 */
	public static void copyDB(String src, String des, Context context) {
		String src1 = "";
		writeInternalStoragePrivate("new.db", readInternalStoragePrivate(src1, context), context);

	}

	/**
	 * 写入应用私有文件
	 */
	public static void writeInternalStoragePrivate(String fileName, byte[] bytes, Context context) {
		// MODE_PRIVATE replaces any existing file of that name. Write failures are only printed.
		try {
			FileOutputStream outputStream;
			outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			outputStream.write(bytes);
			outputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取数据库文件内容，fileName参数不使用
	 */
	public static byte[] readInternalStoragePrivate(String fileName, Context context) {
		// The fileName argument is overwritten with the app database path, so this reads that file
		// whatever name is passed. The file is read in 1024-byte chunks.
		byte[] buffer = new byte[1024];
		fileName = context.getDatabasePath("com.evlevio.bestpayclient.db").getPath();
		try {
			FileInputStream inputStream;
			inputStream = new FileInputStream(fileName);
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			int n = inputStream.read(buffer, 0, 1024);
			while (n != -1) {
				output.write(buffer, 0, n);
				n = inputStream.read(buffer, 0, 1024);
			}
			buffer = output.toByteArray();
			inputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer;
	}

	/**
	 * 0：去掉末尾6位；1：取末尾5位
	 */
	public static String getDateOTime(String str, int isTime) {
		// Mode 0 removes the last six characters of the trimmed string, for example the time part
		// of a yyyyMMddHHmmss value. Mode 1 keeps only the last five characters. Other modes
		// return "", and strings too short for the cut throw.
		String reString = "";
		switch (isTime) {
		case 0:
			reString = str.trim().substring(0, str.trim().length() - 6);
			break;
		case 1:
			reString = str.trim().substring(str.trim().length() - 5);
			break;

		}
		return reString;
	}

	/**
	 * 截取q1最后出现位置之后到q2最后出现位置之间的内容
	 */
	public static String getSplitString(String str, String q1, String q2) {
		// Uses the last occurrence of each delimiter. For example, "a[b]c" with "[" and "]" gives
		// "b". If the last q2 comes before the end of the last q1, substring throws.
		String mString = "";
		int s1 = str.lastIndexOf(q1);
		int s2 = str.lastIndexOf(q2);
		mString = str.substring(s1 + q1.length(), s2);
		return mString;
	}

	/**
	 * @Description: 按逗号拆分标签
	 */
	public static List<String> getTagsList(String originalText) {
		// Returns null for null or empty input. Unlike String.split, empty tags are kept, so
		// "a,,b," gives ["a", "", "b", ""].
		if (originalText == null || originalText.equals("")) {
			return null;
		}
		List<String> tags = new ArrayList<String>();
		int index = originalText.indexOf(',');
		while (index != -1) {
			tags.add(originalText.substring(0, index));
			originalText = originalText.substring(index + 1);
			index = originalText.indexOf(',');
		}
		tags.add(originalText);
		return tags;
	}

	/**
	 * @Description 保存图片到指定路径
	 * @param filePathName
	 * @param mBitmap
	 */
	public static void saveMyBitmap(String filePathName, Bitmap mBitmap) {
		// createNewFile leaves an existing file in place, and the stream below then overwrites it.
		// PNG is lossless, so the quality value 100 has no effect.
		File f = new File(filePathName);

		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			Logger.notice("error", "error_create:" + filePathName);
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logger.notice("error", "error_fout:" + e.toString());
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
	 * 账户状态名称
	 */
	public static String getAccountState(int code) {
		// Codes 0 to 3 have labels, and any other code, including negatives, gets the unknown
		// label.
		String result = "";
		switch (code) {
		case 0:
			result = "正常";
			break;
		case 1:
			result = "冻结";
			break;
		case 2:
			result = "注销";
			break;
		case 3:
			result = "未启用";
			break;
		default:
			result = "未知";
		}
		return result;
	}

	/**
	 * 卡类型名称
	 */
	public static String getCardType(int code) {
		// Codes 0 to 6 have labels, and any other code gets the unknown label.
		String result = "";
		switch (code) {
		case 0:
			result = "ICCID号";
			break;
		case 1:
			result = "磁条卡";
			break;
		case 2:
			result = "PBOC IC卡";
			break;
		case 3:
			result = "EMV IC卡";
			break;
		case 4:
			result = "贴片卡(M1)";
			break;
		case 5:
			result = "贴片卡(CPU)";
			break;
		case 6:
			result = "RF UIM卡";
			break;
		default:
			result = "未知";
		}
		return result;
	}

	/**
	 * 根据省份编号获取省份名称
	 */
	public static String getProvince(Context context, String province) {
		// The string is parsed as an integer, so "05" and "5" both select the same entry. Null or
		// empty becomes 0 and returns "", while non-numeric text throws NumberFormatException.
		// Unlike GetProviceCode, this table also covers 34.
		String result = "";
		int provinceCode = 0;
		if (province != null && !"".equals(province)) {
			provinceCode = Integer.parseInt(province);
		}
		switch (provinceCode) {
		case 1:
			result = context.getResources().getString(R.string.beijing);
			break;
		case 2:
			result = context.getResources().getString(R.string.shanghai);
			break;
		case 3:
			result = context.getResources().getString(R.string.tianjin);
			break;
		case 4:
			result = context.getResources().getString(R.string.chongqing);
			break;
		case 5:
			result = context.getResources().getString(R.string.hebei);
			break;
		case 6:
			result = context.getResources().getString(R.string.shanxi06);
			break;
		case 7:
			result = context.getResources().getString(R.string.neimenggu);
			break;
		case 8:
			result = context.getResources().getString(R.string.liaoning);
			break;
		case 9:
			result = context.getResources().getString(R.string.jilin);
			break;
		case 10:
			result = context.getResources().getString(R.string.heilongjiang);
			break;
		case 11:
			result = context.getResources().getString(R.string.jiangsu);
			break;
		case 12:
			result = context.getResources().getString(R.string.zhejiang);
			break;
		case 13:
			result = context.getResources().getString(R.string.anhui);
			break;
		case 14:
			result = context.getResources().getString(R.string.fujian);
			break;
		case 15:
			result = context.getResources().getString(R.string.jiangxi);
			break;
		case 16:
			result = context.getResources().getString(R.string.shandong);
			break;
		case 17:
			result = context.getResources().getString(R.string.henan);
			break;
		case 18:
			result = context.getResources().getString(R.string.hubei);
			break;
		case 19:
			result = context.getResources().getString(R.string.hunan);
			break;
		case 20:
			result = context.getResources().getString(R.string.guangdong);
			break;
		case 21:
			result = context.getResources().getString(R.string.guangxi);
			break;
		case 22:
			result = context.getResources().getString(R.string.hainan);
			break;
		case 23:
			result = context.getResources().getString(R.string.sichuan);
			break;
		case 24:
			result = context.getResources().getString(R.string.guizhou);
			break;
		case 25:
			result = context.getResources().getString(R.string.yunnan);
			break;
		case 26:
			result = context.getResources().getString(R.string.xizang);
			break;
		case 27:
			result = context.getResources().getString(R.string.shanxi27);
			break;
		case 28:
			result = context.getResources().getString(R.string.gansu);
			break;
		case 29:
			result = context.getResources().getString(R.string.qinghai);
			break;
		case 30:
			result = context.getResources().getString(R.string.ningxia);
			break;
		case 31:
			result = context.getResources().getString(R.string.xinjiang);
			break;
		case 32:
			result = context.getResources().getString(R.string.taiwan);
			break;
		case 33:
			// 香港
			result = context.getResources().getString(R.string.xianggang);
			break;
		case 34:
			// 澳门
			result = context.getResources().getString(R.string.aomen);
			break;
		default:
			result = "";

		}
		return result;
	}

	/**
	 * 是否为城市代码列表中的城市
	 */
	public static boolean isCityOnly(String cityCode) {
		// Delegates to contains on the shared Cities list, so the match is exact.
		return Util.Cities.contains(cityCode);
	}

	/**
	 * 设置定时器
	 * 
	 * @param context
	 */
	public static void initAlarmManager(Context context) {
		// Fetches the AlarmManager only once. Later calls keep the first manager even if a
		// different context is passed.
		if (alarm == null) {
			alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		}
	}

	/**
	 * 开启定时器
	 */
	public static void openNotification(Date datestart, PendingIntent pendingIntent) {
		// RTC_WAKEUP fires at the given wall-clock time and wakes the device. alarm must already
		// be set by initAlarmManager.
		alarm.set(AlarmManager.RTC_WAKEUP, datestart.getTime(), pendingIntent);
	}

	/**
	 * 关闭定时器
	 */
	public static void closeNotification(PendingIntent pendingIntent) {
		// Cancels alarms whose PendingIntent matches the given one. This also needs
		// initAlarmManager to have run.
		alarm.cancel(pendingIntent);
	}

	/**
	 * 将yyyyMMdd格式化为中文日期
	 * @param date
	 * @return
	 */
	public static String getFormatDate(String date) {
		String result = "";
		// Expects at least eight characters in yyyyMMdd order. Extra characters are ignored, and
		// fewer characters throw.
		result = date.substring(0, 4) + "年" + date.substring(4, 6) + "月" + date.substring(6, 8) + "日";
		return result;
	}

	/**
	 * 将HHmmss格式化为中文时间
	 * @param time
	 * @return
	 */
	public static String getFormatTime(String time) {
		String result = "";
		// Expects at least six characters in HHmmss order and inserts the hour, minute and second
		// labels.
		result = time.substring(0, 2) + "点" + time.substring(2, 4) + "分" + time.substring(4, 6) + "秒";
		return result;
	}

	/**
	 * 判断是否属于电信号段
	 * 
	 * @param mobile
	 *            移动电话
	 * @return
	 */
	public static boolean isTelecomMobile(String mobile) {
		// The number must have at least four characters. The contains checks work because
		// String.subSequence returns a String, which equals the list entries.
		if (TelecomMobilePrefix.contains(mobile.subSequence(0, 3))
				|| TelecomMobilePrefixAdd.contains(mobile.subSequence(0, 4))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 返回彩票类型名称
	 * 
	 * @param code
	 *            类型代码
	 * @return 类型名称
	 */
	public static String queryLotteryById(Context context, String code) {
		// Whitespace is stripped before parsing. Codes 1 to 7 select a lottery-type string, while
		// anything else, including text that fails to parse (it becomes 0), gives "".
		code = Util.deleteInvalidCharacter(code);
		String merchantType = "";
		if (isEmpty(code)) {
			return merchantType;
		}
		int[] names = { R.string.lotteryType1, R.string.lotteryType2, R.string.lotteryType3, R.string.lotteryType4,
				R.string.lotteryType5, R.string.lotteryType6, R.string.lotteryType7 };
		int codeNum = 0;
		try {
			codeNum = Integer.parseInt(code);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (codeNum >= 1 && codeNum <= names.length) {
			merchantType = context.getString(names[codeNum - 1]);
		}
		return merchantType;
	}

	/**
	 * 判断是否为空串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		if (str == null || "".equals(str)) {
			return true;
		}
		return false;
	}

	/**
	 * 去掉空白字符
	 * 
	 * @param str
	 * @return
	 */
	public static String replaceBlank(String str) {
		// The pattern removes every whitespace character. The \t and \r alternatives are already
		// covered by \s. A null input returns "".
		String dest = "";
		if (str != null) {
			String regex = "\\s*|\t|\r";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * 获取数据分区剩余的空间
	 * 
	 * @return 剩余存储空间（KB）
	 */
	public static long getSystemAvailableBlocks() {
		// KB free on the partition of Environment.getDataDirectory. blockSize is a long, so the
		// product cannot overflow int: 250000 blocks of 4096 bytes gives 1000000 KB.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();

		return (availableBlocks * blockSize) / 1024;
	}

	/**
	 * 格式化日期
	 * 
	 * @param date
	 *            格式化前日期
	 * @param isNoTime
	 *            为true时不显示秒
	 * @return 格式化后日期
	 */
	public static String dateStrConvert(String date, boolean isNoTime) {
		// Inserts separators according to length. Eight characters give a 4-2-2 form joined by
		// dashes, ten add a space and the hour, twelve add ":" and the minutes, and anything
		// longer adds ":" and the rest unless isNoTime is true. Null or empty input is returned as
		// given.
		StringBuffer strb = new StringBuffer();
		if (!isEmpty(date)) {
			int local = date.length();
			if (date.length() >= 4) {
				strb.append(date.substring(0, 4));
			}
			if (local >= 6) {
				strb.append("-");
				strb.append(date.subSequence(4, 6));
			}
			if (local >= 8) {
				strb.append("-");
				strb.append(date.subSequence(6, 8));
			}
			if (local >= 10) {
				strb.append(" ");
				strb.append(date.subSequence(8, 10));
			}
			if (local >= 12) {
				strb.append(":");
				strb.append(date.subSequence(10, 12));
			}
			if (local > 12 && !isNoTime) {
				strb.append(":");
				strb.append(date.subSequence(12, local));
			}
			date = strb.toString();
		}
		return date;
	}

	/**
	 * 解压时检测空间是否可用
	 * 
	 * @param ctx
	 * @param mcaName
	 *            mca名称
	 * @param fileSize
	 *            要使用的存储空间
	 * @param isTest
	 *            是否是测试
	 * @return 可以使用的压缩文件路径
	 */
	public static String upZipPath(Context ctx, String mcaName, int fileSize, boolean isTest) {
		// Like the zip downloadPath, this tries the data partition before external storage, but it
		// requires twice fileSize free so there is room for the archive and its extracted
		// contents. It creates and returns a directory named mcaName.
		String upZipPath = "";
		if (Util.getSystemAvailableBlocks() > fileSize * 2) {
			File filesdir = new File(Environment.getDataDirectory() + "/data/com.evlevio.bestpayclient/files");
			if (!filesdir.exists()) {
				filesdir.mkdirs();
			}
			File us = new File(Environment.getDataDirectory() + "/data/com.evlevio.bestpayclient/files/"
					+ mcaName);
			if (!us.exists()) {
				us.mkdir();
			}
			upZipPath = us.getAbsolutePath();
		} else if (SdCard.isSdCardExist() && SdCard.getAvailaleSize() > fileSize * 2) {
			File sdcarddir = new File(Environment.getExternalStorageDirectory() + "/bestpay");
			if (!sdcarddir.exists()) {
				sdcarddir.mkdir();
			}
			File u = new File(Environment.getExternalStorageDirectory() + "/bestpay/html");
			if (!u.exists()) {
				u.mkdir();
			}
			File s = new File(Environment.getExternalStorageDirectory() + "/bestpay/html/"
					+ mcaName);
			if (!s.exists()) {
				s.mkdir();
			}
			upZipPath = s.getAbsolutePath();
		} else {
			// 手机内存不足
			if (!isTest) {
				new CustomToast(ctx, "手机内存不足！").show();
			} else {
				// In test mode, "1" is returned instead of showing the toast. Callers can
				// therefore tell "no space" apart from a path and from the empty string.
				upZipPath = "1";
			}
		}
		return upZipPath;
	}

	/**
	 * 将毫秒时间格式化为指定格式
	 * 
	 * @param timeToStr
	 * @return
	 */
	public static String getDateStr(long timeToStr, String dateStyle) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		// Formats epoch milliseconds with the caller's pattern in the default time zone. The
		// formatter on the line above is not used in the result.
		return new SimpleDateFormat(dateStyle).format(new Date(timeToStr));
	}

	
	/**
	 * 将yyyyMMddHHmmss格式的数字时间转换为指定格式
	 * 
	 * @param timeToStr
	 * @return
	 */
	public static String getDateStr1(long timeToStr, String dateStyle) {
		// Reads the decimal digits of the long as a yyyyMMddHHmmss string and reformats them with
		// dateStyle.
		SimpleDateFormat oldFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat newFormatter = new SimpleDateFormat(dateStyle);
		Date date = null;
		try {
			date = oldFormatter.parse(timeToStr+"");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newFormatter.format(date);
	}

	/**
	 * 复制apk到/data/app
	 * 
	 * @param path
	 * @param wrfrom
	 * @param smsfromfile
	 * @throws IOException
	 */
	private static void copyApp(String path, String wrfrom, String smsfromfile) throws IOException {
		// Copies a file under path, named by joining wrfrom and smsfromfile, into the system app
		// directory using a 256 KiB buffer. IOExceptions propagate.
		File srcfile = new File(path + wrfrom + smsfromfile + ".apk");
		File desfile = new File("/data/app/" + wrfrom + smsfromfile + ".apk");
		InputStream fis;
		OutputStream fos;
		desfile.createNewFile();
		fis = new FileInputStream(srcfile);
		fos = new FileOutputStream(desfile);
		byte[] temp = new byte[262144];
		int len;
		while ((len = fis.read(temp)) > 0) {
			fos.write(temp, 0, len);
		}
		fis.close();
		fos.flush();
		fos.close();
	}

	/**
	 * @param ctx
	 * @Description: 备份数据库文件
	 */
	public static void backdbtosd(Context ctx) throws IOException {
		// Copies the database file to bestpay_database.backup in the app's dbbackup folder. The
		// nested finally closes the input even when closing the output throws, and any IOException
		// reaches the caller.
		InputStream in = new FileInputStream("/data/data/com.evlevio.bestpayclient/databases/com.evlevio.bestpayclient.db");
		OutputStream ou = null;
		try {
			File fsddir = new File("/data/data/com.evlevio.bestpayclient/dbbackup");
			if (!fsddir.exists()) {
				fsddir.mkdirs();
			}
			ou = new FileOutputStream(fsddir.getPath() + "/bestpay_database.backup");
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0) {
				ou.write(buffer, 0, length);
			}
			ou.flush();
		} finally {
			// 关闭文件流
			try {
				if (ou != null) {
					ou.close();
				}
			} finally {
				in.close();
			}
		}

	}

	/**
	 * @Description: 从备份文件恢复数据库
	 */
	public static void copydbTodata() {
		// Restores the database only when the backup file exists, replacing the current database
		// file. IOExceptions are printed, not thrown.
		InputStream in;
		try {
			if (new File(
					"/data/data/com.evlevio.bestpayclient/dbbackup/bestpay_database.backup")
					.exists()) {
				in = new FileInputStream(
						"/data/data/com.evlevio.bestpayclient/dbbackup/bestpay_database.backup");
				File fsddir = new File("/data/data/com.evlevio.bestpayclient/databases");
				if (!fsddir.exists()) {
					fsddir.mkdirs();
				}
				OutputStream ou = new FileOutputStream(
						fsddir.getPath() + "/com.evlevio.bestpayclient.db");
				byte[] buffer = new byte[1024];
				int length;
				while ((length = in.read(buffer)) > 0) {
					ou.write(buffer, 0, length);
				}
				// 关闭文件流
				ou.flush();
				ou.close();
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 递归删除文件或目录
	 */
	public static void deleteFile(File file) {
		// A directory is emptied recursively before it is deleted itself. For a plain file the
		// second delete after the first one simply fails quietly.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i]);
				}
			}
			file.delete();
		}
	}

	/**
	 * KB大小转换为KB或MB显示
	 */
	public static String KbToMb(int size) {
		// Sizes under 1024 are shown as KB, larger ones as MB with up to two decimals, and
		// trailing zeros are dropped. For example, 1000 gives "1000KB", 1536 gives "1.5MB" and
		// 2048 gives "2MB".
		DecimalFormat format = new DecimalFormat("###.##");
		if (size < 1024) {
			return format.format(Float.valueOf(size).doubleValue()) + "KB";
		}
		return format.format(Float.valueOf(size / 1024.0F).doubleValue()) + "MB";
	}

	/**
	 * 每4位插入一个空格
	 */
	public static String addBlankSpace(String str) {
		// Groups characters in fours. For example, "1234567890" gives "1234 5678 90". For a length
		// that is a multiple of four, "12345678" first becomes "1234 5678 ", and the check below
		// trims the trailing space.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			if (i * 4 + 4 > str.length()) {
				buffer.append(str.substring(i * 4, str.length()));
				break;
			}
			buffer.append(str.substring(i * 4, i * 4 + 4) + " ");
		}
		String result = buffer.toString();
		if (result.endsWith(" ")) {
			return result.substring(0, result.length() - 1);
		}
		return result;
	}

	/**
	 * 整数左补零至6位
	 */
	public static String intFormatSix(int number) {
		// Left-pads to six characters. For example, 42 gives "000042". A value with more than six
		// characters, counting a minus sign, throws.
		String str = String.valueOf(number);
		return "000000".substring(0, 6 - str.length()) + str;
	}

	/**
	 * 条码前置地址
	 */
	public static String getDecoderUrl(String path) {
		// A non-empty path is appended after a slash. Null or empty returns the base address
		// without a trailing slash.
		if (path != null && !path.equals("")) {
			return "https://b.payclient.example:8929/BarcodeFront/" + path;
		}
		return "https://b.payclient.example:8929/BarcodeFront";
	}

	/**
	 * 接口请求地址
	 */
	public static String getUrl() {
		return "https://client.payclient.example/MEPF_INF2/httppost";
	}

	/**
	 * @param path
	 * @return
	 * @Description 按需采样读取缓存图片
	 *
	 */
	public static Drawable decodeSampledBitmapFromCachePath(String path, int reqWidth, int reqHeight) {
		// Decodes in two passes: the bounds-only pass reads the size, then the real decode applies
		// inSampleSize. Images under 1080 wide and 1920 tall decode at full size whatever the
		// requested size. A missing path or a directory returns null.
		BitmapDrawable b = null;
		File f = new File(path);
		if (f.exists()) {
			if (f.isFile()) {
				// First decode with inJustDecodeBounds=true to check
				// dimensions
				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, options);
				options.inSampleSize = 1;
				if (options.outWidth >= 1080 || options.outHeight >= 1920) {
					options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
				}
				Logger.notice("sys", "options.inSampleSize:" + options.inSampleSize);
				// Decode bitmap with inSampleSize set
				options.inJustDecodeBounds = false;
				b = new BitmapDrawable(BitmapFactory.decodeFile(path, options));
			}
		}
		return b;
	}

	/**
	 * 读取图片文件，按2倍采样
	 */
	public static Drawable bitmapToDrawable(String path) {
		// inSampleSize 2 halves both dimensions, so the bitmap holds a quarter of the pixels. A
		// missing file returns null.
		BitmapDrawable drawable = null;
		File file = new File(path);
		if (file.exists() && file.isFile()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inJustDecodeBounds = false;
			options.inSampleSize = 2;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			drawable = new BitmapDrawable(bitmap);
		}
		return drawable;
	}

	/**
	 * 将Drawable绘制为Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Opaque drawables use RGB_565 at two bytes per pixel, others ARGB_8888 at four. The
		// intrinsic width and height must be positive, or createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * @param context
	 * @param resId
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 * @Description 按需采样读取资源图片
	 *
	 */
	public static Drawable decodeSampledBitmapFromRes(Context context, int resId, int reqWidth,
			int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Samples a resource with the same size threshold and two-pass decode as the cache-path
		// version.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		options.inSampleSize = 1;
		if (options.outWidth >= 1080 || options.outHeight >= 1920) {
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		}
		Logger.notice("sys", "options.inSampleSize:" + options.inSampleSize);
		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		return new BitmapDrawable(BitmapFactory.decodeResource(context.getResources(), resId,
				options));
	}

	/**
	 * PNG encoding keeps the bitmap lossless. The result can be decoded back with Bytes2Bimap.
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * An empty array returns null without decoding, and bytes that are not a decodable image also
	 * give null.
	 */
	public static Bitmap Bytes2Bimap(byte[] b) {
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}

	/**
	 * Reads a private app file written by save and decodes it. A missing file or read error
	 * returns null.
	 */
	public static Bitmap load(Context context, String picname) {
		FileInputStream fis = null;
		Bitmap bitmap = null;
		try {
			fis = context.openFileInput(picname);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = fis.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			baos.close();
			fis.close();
			byte[] bytes = baos.toByteArray();
			bitmap = Bytes2Bimap(bytes);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
		}

		return bitmap;
	}

	/**
	 * Writes the bitmap as PNG to a private app file, replacing any file of the same name. Errors
	 * are ignored.
	 */
	public static void save(Context context, String fileName, Bitmap bt) {
		byte[] bytes = Bitmap2Bytes(bt);
		FileOutputStream fos = null;
		try {
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			fos.write(bytes);
			fos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * 计算图片采样率
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		// Starts from the smaller of the rounded height and width ratios, then raises the value
		// until the pixel count divided by its square fits within reqWidth times reqHeight. For
		// example, a 1000×3000 image with a 500×500 request starts at 2, because the ratios are 2
		// and 6. The count check then raises it: 3000000/4 and 3000000/9 are still above 250000,
		// while 3000000/16 is 187500, so the result is 4.
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height / reqHeight);
			final int widthRatio = Math.round((float) width / reqWidth);
			// Choose the smallest ratio as inSampleSize value
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
			// Increase the sample size until the total pixels no longer
			// exceed the requested pixels.
			final float totalPixels = width * height;
			final float totalReqPixelsCap = reqWidth * reqHeight;
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * Hashes the file in 1024-byte chunks and returns upper-case hex through toHexString. Any
	 * failure returns null.
	 */
	public static String md5file(String path) {
		byte[] buf = new byte[1024];
		InputStream is = null;
		try {
			is = new FileInputStream(path);
			MessageDigest sha = MessageDigest.getInstance("MD5");
			while (true) {
				int r = is.read(buf);
				if (r <= 0) {
					break;
				}
				sha.update(buf, 0, r);
			}
			is.close();
			return toHexString(sha.digest());
		} catch (Exception e) {
			Logger.notice("sys", "error");
			if (is != null) {
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			return null;
		}
	}

	/**
	 * Encodes with the platform default charset before hashing, so non-ASCII input can hash
	 * differently on devices with another default charset.
	 */
	public static String getMD5(String str) {
		return getMD5(str.getBytes());
	}

	public static String getMD5(byte[] source) {
		// Produces 32 lower-case hex digits, unlike md5file and toHexString, which use upper case.
		// Compare results from the two without regard to case.
		String s = null;
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
				'e', 'f' };
		try {
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			md.update(source);
			byte tmp[] = md.digest();
			char str[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = tmp[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	public static String toHexString(byte[] b) {
		// Each byte becomes its high nibble then its low nibble, in upper case. For example, the
		// byte 0x3C gives "3C".
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	/** 图片处理开始 **/
	// Bitmap转byte[]
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		// The square side is the shorter of width and height. The crop is taken from the top-left
		// corner, so an 800×600 bitmap yields its left 600×600 region.
		int width;
		int height;
		if (bmp.getHeight() > bmp.getWidth()) {
			width = bmp.getWidth();
			height = bmp.getWidth();
		} else {
			width = bmp.getHeight();
			height = bmp.getHeight();
		}

		// RGB_565 has no alpha channel, so transparent areas of the source are not kept.
		Bitmap croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(croppedBitmap);

		while (true) {
			canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
			if (needRecycle)
				bmp.recycle();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			// JPEG quality 30 keeps the byte array small at the cost of image quality. The cropped
			// bitmap is recycled as soon as it is encoded, and the source is recycled before that
			// when needRecycle is true.
			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, output);
			croppedBitmap.recycle();
			byte[] bytes = output.toByteArray();
			try {
				output.close();
				return bytes;
			} catch (Exception e) {
				width = bmp.getHeight();
				height = bmp.getHeight();
			}
		}
	}
	/** 图片处理结束 **/

	/**
	 * 去掉手机号中的"-"及86、+86前缀
	 * @param phonenum
	 * @return
	 */
	public static String structurPhoneNum(String phonenum) {
		// Dashes are removed first. A leading "86" is then stripped, and after that a leading
		// "+86". For example, "+86-138-0000-0000" becomes "13800000000".
		String retString = phonenum;
		retString = retString.replace("-", "");
		if(retString.startsWith("86")){
			retString = retString.substring(2, retString.length());
		}
		if(retString.startsWith("+86")){
			retString = retString.substring(3, retString.length());
		}
		return retString;
	}

	//获取渠道号
	public static String getTxnChannel(){
		return "0";
	}
	
}
