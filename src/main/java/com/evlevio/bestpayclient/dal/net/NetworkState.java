/*
 * Reads the active connection type and switches the device's mobile APN through the telephony
 * carriers content provider. getState_Bestpay is the check the HTTP classes use: 1 for mobile, 2
 * for Wi-Fi, -1 when no usable network, and -2 otherwise. ChangeNetToWap stores the current
 * connection type and APN in the static fields oldnettype and oldapntype. It may then turn Wi-Fi
 * off, turn mobile data on by reflection, and create or select a ctwap APN. retoreNetState reads
 * those fields to undo the switch, so it must run after ChangeNetToWap in the same process.
 */
package com.evlevio.bestpayclient.dal.net;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.evlevio.bestpayclient.util.Log;

import java.lang.reflect.InvocationTargetException;

public class NetworkState {
	private final static int NET_3G = 1;
	private final static int NET_WIFI = 2;
	private final static int NET_OTHER = -1;

	/**
	 * The preferred-APN row, which getApnType reads and setDefaultApn writes.
	 */
	private static Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");
	/**
	 * The full APN table, which IsCTWAPExisted scans.
	 */
	protected static Uri APN_LIST_URI = Uri
			.parse("content://telephony/carriers");
	/**
	 * Lower-case prefixes matched against an APN's user column. getApnType's default is upper-case
	 * "CTNET", so callers compare with equalsIgnoreCase to match both.
	 */
	public static String CTWAP = "ctwap";
	public static String CTNET = "ctnet";
	/**
	 * Stays -1 until ChangeNetToWap stores GetCurrentNetType; retoreNetState turns Wi-Fi back on
	 * only when this is WIFI.
	 */
	public static int oldnettype = -1;
	/**
	 * Stays empty until ChangeNetToWap stores a value; an empty value makes retoreNetState select
	 * ctwap rather than ctnet.
	 */
	public static String oldapntype = "";
	/**
	 * MOBILE and WIFI equal the 1 and 2 returned by both GetCurrentNetType and getState_Bestpay.
	 */
	public static final int MOBILE = 1;
	public static final int WIFI = 2;
	public static final int CONNETED = 99;

	public static final int CMNET = 11;
	public static final int CMWAP = 10;
	public static final int UNIWAP = 6;
	public static final int UNINET = 7;
	public static final int WAP_3G = 9;

	/**
	 * NONETWORK equals GetCurrentNetType's default of -1, so ChangeNetToWap's NONETWORK case
	 * covers every connection that is neither mobile nor Wi-Fi, including none at all.
	 */
	public static final int NONETWORK = -1;
	public static final int NONETWORK_ = -2;
	public static final int NOTCONNECT = -99;
	public static final int UNKNOW_NET = 3;

	// 获取网络类型：移动网络返回1，wifi返回2，其他返回-1
	public static int GetCurrentNetType(Context mContext) {
		// Unlike getState_Bestpay, this goes by getType rather than the type name and does not
		// check isAvailable.
		int netType = -1;
		ConnectivityManager mConnectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivity != null) {
			NetworkInfo activeNetInfo = mConnectivity.getActiveNetworkInfo();
			if (activeNetInfo != null) {
				activeNetInfo.getType();
				if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					netType = MOBILE;
				} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					netType = WIFI;
				}
			}
		}
		return netType;
	}

	// 查询是否已经存在指定的apn，返回其_id，不存在时返回-1
	public static int IsCTWAPExisted(String networks, Context context) {
		// The first pass scans only rows whose current column is non-null, and the whole table is
		// scanned only if that query is empty. A non-empty first result with no match returns -1
		// without the full scan. For example, with networks "ctwap", a row whose user starts with
		// ctwap and whose type contains "default" returns its _id.
		Cursor mCursor = context.getContentResolver().query(APN_LIST_URI, null, "current is not null", null, null);
		if (mCursor != null && mCursor.getCount() > 0) {
			while (mCursor.moveToNext()) {
				// Rows with a null or empty user are skipped, so they never match any prefix.
				String apn = mCursor.getString(mCursor.getColumnIndex(("user")));
				if (apn == null || "".equals(apn)) {
					continue;
				}
				if (apn.startsWith(networks)) {
					String type = mCursor.getString(mCursor.getColumnIndex("type"));
					if (type.contains("default")) {
						// The cursor is closed before the early return, because the close after
						// the loop is skipped on a match.
						int id = Integer.valueOf(mCursor.getString(mCursor.getColumnIndex("_id")));
						mCursor.close();
						return id;
					}
				}
			}
			mCursor.close();
		} else {
			if (mCursor != null) {
				mCursor.close();
			}
			Cursor listCursor = context.getContentResolver().query(APN_LIST_URI, null, null, null, null);
			while (listCursor != null && listCursor.moveToNext()) {
				String apn = listCursor.getString(listCursor.getColumnIndex(("user")));
				if (apn == null || "".equals(apn)) {
					continue;
				}
				if (apn.startsWith(networks)) {
					String type = listCursor.getString(listCursor.getColumnIndex("type"));
					if (type.contains("default")) {
						int id = Integer.valueOf(listCursor.getString(listCursor.getColumnIndex("_id")));
						listCursor.close();
						return id;
					}
				}
			}
			if (listCursor != null) {
				listCursor.close();
			}
		}
		return -1;
	}

	// 添加ctwap
	public static int AddApn(Context mcontext) {
		// Inserts an APN row with the fixed values below, marked current and typed default,mms. It
		// then queries the returned row URI to read the new _id, which is read as a short and
		// returned as an int.
		ContentResolver resolver = mcontext.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("name", "ctwap_payclient_china");
		values.put("numeric", "46003");// operator
		values.put("mcc", "460");
		values.put("mnc", "03");
		values.put("apn", "ctwap_payclient_china");
		values.put("user", "ctwap@mycdma.cn");
		values.put("server", "");
		values.put("password", "vnet.mobi");

		values.put("proxy", "10.0.0.200");
		values.put("port", "80");
		values.put("mmsproxy", "10.0.0.200");
		values.put("mmsport", "80");
		values.put("mmsprotocol", "80");
		values.put("mmsc", "http://mmsc.vnet.mobi");
		values.put("authtype", "-1");
		values.put("type", "default,mms");
		values.put("current", "1");

		Uri uri = null;
		Cursor mCursor = null;
		int id = -1;
		try {
			uri = resolver.insert(Uri.parse("content://telephony/carriers"),
					values);
			if (uri != null) {
				mCursor = resolver.query(uri, null, null, null, null);
				int index = mCursor.getColumnIndex("_id");
				mCursor.moveToFirst();
				id = mCursor.getShort(index);
			}
		} catch (SQLException e) {
			// A SQLException is only logged and id stays -1, which setDefaultApn rejects without
			// writing.
			Log.d("", e.getMessage());
		}
		if (mCursor != null) {
			mCursor.close();
		}
		return id;
	}

	// 设置默认apn
	public static boolean setDefaultApn(int id, Context context) {
		// A negative id, such as -1 from a failed lookup or insert, returns false with no write.
		// Otherwise the method writes apn_id to the preferred-APN row and returns true only if a
		// preferred row with that _id can be read back.
		boolean res = false;
		if (id < 0) {
			return res;
		}

		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("apn_id", id);

		try {
			resolver.update(PREFERRED_APN_URI, values, null, null);

			Cursor c = resolver.query(PREFERRED_APN_URI, new String[] { "name",
					"apn" }, "_id=" + id, null, null);
			if (c != null) {
				res = c.moveToFirst();
				c.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return res;
	}

	// 切换到ctwap
	public static boolean ChangeNetToWap(Context context) {
		// Saved before any change so retoreNetState can return to it; a second call overwrites the
		// saved state with the already-switched one.
		oldnettype = GetCurrentNetType(context);
		oldapntype = getApnType(context);

		boolean res = false;
		// The three cases differ only in their first steps: Wi-Fi turns Wi-Fi off and mobile data
		// on, no network only turns mobile data on, and mobile goes straight to the APN step.
		switch (GetCurrentNetType(context)) {
		case MOBILE:
			// If no ctwap APN exists, one is added and selected. If one exists, it is selected
			// only when the current APN reads as ctnet; otherwise res stays false.
			if (IsCTWAPExisted(CTWAP, context) == -1) {
				res = setDefaultApn(AddApn(context), context);
			} else {
				if (getApnType(context).equalsIgnoreCase(CTNET)) {
					res = setDefaultApn(IsCTWAPExisted(CTWAP, context), context);
				}
			}
			break;
		case WIFI:
			closeWifiNetwork(context);
			setMobileNetEnable(context);
			if (IsCTWAPExisted(CTWAP, context) == -1) {
				res = setDefaultApn(AddApn(context), context);
			} else {
				if (getApnType(context).equalsIgnoreCase(CTNET)) {
					res = setDefaultApn(
							IsCTWAPExisted(CTWAP, context), context);
				}
			}
			break;
		case NONETWORK:
			setMobileNetEnable(context);
			if (IsCTWAPExisted(CTWAP, context) == -1) {
				res = setDefaultApn(AddApn(context), context);
			} else {
				if (getApnType(context).equalsIgnoreCase(CTNET)) {
					res = setDefaultApn(
							IsCTWAPExisted(CTWAP, context), context);
				}
			}
			break;
		}
		return res;
	}

	// 获取网络状态
	public static int getState_Bestpay(Context context){
		// Decides by type name, case-insensitively: "WIFI" gives 2 and "MOBILE" gives 1. A null
		// name falls back to getType, giving 2 for Wi-Fi and 1 for anything else. A name
		// containing MOBILE or mobile gives 1.
		ConnectivityManager cm = (ConnectivityManager) context
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isAvailable()) {
				Log.d("State",
						"XYZ_NetInfo_netWork:" + info.getExtraInfo() + "|"
								+ info.getTypeName());
				if ("WIFI".equalsIgnoreCase(info.getTypeName())) {
					return 2;
				} else if ("MOBILE".equalsIgnoreCase(info.getTypeName())) {
					return 1;
				} else if (info.getTypeName() == null) {
					// Some devices (and Robolectric) leave the type name unset: go by the type.
					return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
				} else if (info.getTypeName().contains("MOBILE")
						|| info.getTypeName().contains("mobile")) {
					return 1;
				}
			} else {
				// -1 means there is no active network or it is not available.
				return -1;
			}
		}

		// Reached when there is no ConnectivityManager, and also when an available network has a
		// type name matching none of the tests above.
		return -2;
	}

	// 是否可连接到互联网
	public static boolean isConnectForNet(Context context) {
		// True only for 1 or 2; both -1 and -2 give false.
		int remind = getState_Bestpay(context);
		if (remind > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否存在网络接入
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Checks isConnected rather than the isAvailable test used by getState_Bestpay, and
		// ignores the network type.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null) {
				return false;
			} else {
				return info.isConnected();
			}
		}
	}

	// 当前apn
	public static String getApnType(Context context) {
		// Any failure, such as a null cursor, no row or no user column, is caught and the default
		// "CTNET" is returned. A user starting with "ctwap" gives lower-case "ctwap"; every other
		// value gives ctnet in one case or the other.
		String s = "CTNET";
		try {
			String apn = "";

			ContentResolver resolver = context.getContentResolver();
			Cursor c = resolver.query(PREFERRED_APN_URI, null, null, null, null);
			try {
				c.moveToFirst();
				apn = c.getString(c.getColumnIndex("user"));
			} finally {
				if (c != null) {
					c.close();
				}
			}

			if (apn.startsWith(CTNET)) {
				s = CTNET;
			} else if (apn.startsWith(CTWAP)) {
				s = CTWAP;
			} else {
				s = "CTNET";
			}
		} catch (Exception e) {
			// 查询失败时返回默认值
		}
		return s;
	}

	@SuppressWarnings("unchecked")
	public static Object invokeBooleanArgMethod(String MethodName,
			boolean value, Context context) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// Looks up a public method with one boolean parameter by name on the ConnectivityManager
		// instance's class and invokes it; lookup and invocation failures are thrown to the
		// caller.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Class c = cm.getClass();
		return c.getMethod(MethodName, new Class[] { boolean.class }).invoke(cm,
				value);
	}

	@SuppressWarnings("unchecked")
	public static boolean invokeMethod(String MethodName, Object[] args,
			Context context) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// With null args, this looks up a no-argument method. A non-null args array is looked up
		// as a single parameter of the array's own class. The result is cast to Boolean.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Class c = cm.getClass();
		return (Boolean) c.getMethod(MethodName,
				(args != null) ? new Class[] { args.getClass() } : null)
				.invoke(cm, args);
	}

	// 开启移动网络
	public static void setMobileNetEnable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {

			// Turns mobile data on only if it reads as off. Any reflection failure, such as
			// NoSuchMethodException, is printed and ignored, and the caller continues.
			boolean is = (Boolean) invokeMethod("getMobileDataEnabled", null,
					context);
			if (!is) {
				invokeBooleanArgMethod("setMobileDataEnabled", true, context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 关闭wifi网络
	public static void closeWifiNetwork(Context context) {
		// Disables Wi-Fi only when its state is exactly enabled; other states, such as enabling,
		// are left alone.
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			wm.setWifiEnabled(false);
		}
	}

	// 还原网络状态
	public static void retoreNetState(Context context) {
		TelephonyManager mTelephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Acts only when a subscriber ID is available and starts with none of the four listed
		// prefixes; otherwise the method does nothing.
		String operator = mTelephonyManager.getSubscriberId();

		if (operator != null && !operator.startsWith("46000")
				&& !operator.startsWith("46001") && !operator.startsWith("46002")
				&& !operator.startsWith("46007")) {
			if (oldnettype == WIFI) {
				WifiManager wm = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				// Wi-Fi is turned back on only if it was the saved type and is now fully disabled.
				if (wm.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
					wm.setWifiEnabled(true);
				}
			} else {
				// The saved APN kind is re-selected by finding an APN whose user starts with ctnet
				// or ctwap; if none exists, IsCTWAPExisted returns -1 and setDefaultApn writes
				// nothing.
				if (oldapntype.equalsIgnoreCase(CTNET)) {
					setDefaultApn(NetworkState.IsCTWAPExisted(CTNET,
							context), context);
				} else {
					setDefaultApn(NetworkState.IsCTWAPExisted(CTWAP,
							context), context);
				}

			}
		}

	}
}
