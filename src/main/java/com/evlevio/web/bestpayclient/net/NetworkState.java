/*
 * Classifies the active connection and can reconfigure the device's data path: it turns Wi-Fi off,
 * enables mobile data and picks a preferred APN through the telephony carriers content provider.
 * getState_Bestpay and GetCurrentNetType map the active NetworkInfo to the MOBILE/WIFI constants
 * that HTTP callers check before sending. ChangeNetToWap saves the prior network type and APN kind
 * in the static fields oldnettype and oldapntype, then makes a CTWAP entry preferred, creating one
 * with AddApn when IsCTWAPExisted finds none. retoreNetState reads those fields to bring Wi-Fi
 * back or reselect the earlier APN, so it depends on ChangeNetToWap having run first.
 */
package com.evlevio.web.bestpayclient.net;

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

import com.evlevio.web.bestpayclient.utils.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 判断当前网络类型
 */

public class NetworkState {

	/**
	 * 网络连接标志
	 */
	public static final int NOTCONNECT = -99;
	public static final int CONNETED = 99;
	/**
	 * getState_Bestpay returns NONETWORK when there is no active or available network and
	 * NONETWORK_ when the manager is missing or the type name is not recognised; both are
	 * negative, which isConnectForNet relies on.
	 */
	public static final int NONETWORK = -1;
	public static final int NONETWORK_ = -2;

	public static final int MOBILE = 1; // 手机网络
	public static final int WIFI = 2; // 手机wifi
	public static final int UNKNOW_NET = 3; // 第三方网络（即除了CTNET/CTWAP/WIFI外的网络）
	public static final int WAP_3G = 9; // 3G WAP网络
	public static final int CMWAP = 10; // CMWAP网络
	public static final int CMNET = 11; // CMNET网络
	public static final int UNIWAP = 6; // 联通CWAP网络
	public static final int UNINET = 7; // 联通CNET网络


	/**
	 * Written with apn_id by setDefaultApn and read by getApnType to learn which APN is currently
	 * preferred.
	 */
	private static Uri PREFERRED_APN_URI = Uri
			.parse("content://telephony/carriers/preferapn");

	public static String CTWAP = "ctwap";
	public static String CTNET = "ctnet";

	/**
	 * Set by ChangeNetToWap and read by retoreNetState; until ChangeNetToWap runs they hold
	 * NONETWORK and an empty string, which makes retoreNetState reselect the CTWAP entry.
	 */
	public static int oldnettype = NONETWORK;
	public static String oldapntype = "";

	private final static int NET_3G = 1;
	private final static int NET_WIFI = 2;
	private final static int NET_OTHER = -1;
	
	protected static Uri APN_LIST_URI = Uri
			.parse("content://telephony/carriers");

	/**
	 * Inserts a fixed APN row and returns the _id read back through the inserted row's URI,
	 * narrowed to a short. It returns -1 when the insert yields null or an SQLException is caught,
	 * and that -1 goes straight to setDefaultApn as the apn_id.
	 */
	public static int AddApn(Context context){
		Cursor orclCursor = null;
		short oriclID=-1;
		Uri ctWapUri = Uri.parse("content://telephony/carriers");
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("name", "ctwap_bestpay_china");
		values.put("numeric", "46003");
		values.put("mcc", "460");
		values.put("mnc", "03");
		values.put("apn", "ctwap_bestpay_china");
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
		// Setting current puts this row among those IsCTWAPExisted finds in its first query, which
		// selects rows whose current column is not null.
		values.put("current", "1");
		//建立ctwap连接
		try {
			Uri sqlCtWapUri = resolver.insert(ctWapUri, values);
			if (sqlCtWapUri != null) {
				orclCursor = resolver.query(sqlCtWapUri, null, null, null, null);
				int columnIndex = orclCursor.getColumnIndex("_id");
				orclCursor.moveToFirst();
				oriclID = orclCursor.getShort(columnIndex);
			}
		} catch (SQLException e) {
			Log.d("", e.getMessage());
		}
		//关闭游标
		if (orclCursor != null)
			orclCursor.close();
		return oriclID;
	}

	/**
	 * Returns true only when setDefaultApn ran and succeeded. If a CTWAP entry exists and the
	 * preferred APN is not CTNET, nothing is changed and false is returned. The cases differ only
	 * in preparation: NONETWORK first enables mobile data, WIFI also turns Wi-Fi off, and MOBILE
	 * changes only the APN.
	 */
	public static boolean ChangeNetToWap(Context context) {
		boolean Networkflag = false;
		// Saved before any change so retoreNetState can undo it; GetCurrentNetType yields only
		// MOBILE, WIFI or -1, and -1 equals NONETWORK, so the switch covers every result.
		oldnettype = GetCurrentNetType(context);
		oldapntype = getApnType(context);

		switch (GetCurrentNetType(context)) {
		case NONETWORK:
			setMobileNetEnable(context);
			if (IsCTWAPExisted(CTWAP, context)!= -1) {
				// getApnType falls back to "CTNET" when the preferred APN cannot be read, so an
				// unreadable state also leads to reselecting CTWAP.
				if (getApnType(context).equalsIgnoreCase(CTNET)) {
					Networkflag = setDefaultApn(IsCTWAPExisted(CTWAP, context),context);
				}
			} else {
				Networkflag = setDefaultApn(AddApn(context),context);
			}
			break;
		case WIFI:
			closeWifiNetwork(context);
			setMobileNetEnable(context);
			if (IsCTWAPExisted(CTWAP, context) != -1) {//测试设备是否已存在ctwap
				if (getApnType(context).equalsIgnoreCase(CTNET)) {//wap3g网络已存在，但是设备当前使用的为ctnet接入点，所以必须设置接入点为ctwap
					Networkflag = setDefaultApn(IsCTWAPExisted(CTWAP, context),context);
				}
			} else {//wap3g网络不存在，需要创建ctwap
				Networkflag = setDefaultApn(AddApn(context),context);
			}
			break;
		case MOBILE:
			if (IsCTWAPExisted(CTWAP, context) != -1) {//测试设备是否已存在ctwap
				if (getApnType(context).equalsIgnoreCase(CTNET)) {//wap3g网络已存在，但是设备当前使用的为ctnet接入点，所以必须设置接入点为ctwap
					Networkflag = setDefaultApn(IsCTWAPExisted(CTWAP, context),context);
				}
			} else {//wap3g网络不存在，需要创建ctwap
				Networkflag = setDefaultApn(AddApn(context),context);
			}
			break;
		}
		return Networkflag;
	}

	/**
	 * Writes apn_id into the preferred-APN row, then reports success whenever the query for _id
	 * equal to nId returns a cursor, even an empty one; only a null cursor or a caught
	 * SQLException gives false.
	 */
	public static boolean setDefaultApn(int nId,Context context) {
		boolean Networkflag = false;
		ContentResolver resolver = context.getContentResolver();
		try {
			ContentValues values = new ContentValues();
			values.put("apn_id", nId);
			resolver.update(PREFERRED_APN_URI, values, null, null);
			Cursor c = resolver.query(PREFERRED_APN_URI, new String[] {
					"name", "apn" }, "_id=" + nId, null, null);
			if (c != null) {
				Networkflag = true;
				c.close();
				Networkflag = true;
			} else {
				Networkflag = false;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return Networkflag;
	}

	/**
	 * Returns the _id of the first APN whose user starts with apnName and whose type contains
	 * "default", else -1.
	 */
	public static int IsCTWAPExisted(String apnName,Context context) {
		//判断存在ctwap时，先判断是否存在“user”字段为ctwap
		//首先判断不为null的and default
		Cursor cur = context.getContentResolver().query(APN_LIST_URI,
				null, "current is not null", null, null);
		// The full-table scan in the else branch runs only when the first query returns null or no
		// rows; if it returns rows and none match, -1 is returned without that scan. The finally
		// block closes whichever cursor is open, including after an early return.
		try {
			if (cur != null && cur.getCount() > 0) {
				while (cur.moveToNext()) {
					// Matching is a case-sensitive prefix test on the user column, so a user of
					// "ctwap" followed by any suffix matches apnName "ctwap", and the row's type
					// must also contain "default".
					String userStr = cur.getString(cur.getColumnIndex("user"));
					if (userStr != null && !"".equals(userStr)) {
						if (userStr.startsWith(apnName)) {
							//apn match
							String nlaystr = cur.getString(cur.getColumnIndex("type"));
							if (nlaystr.contains("default")) {
								return Integer.valueOf(cur.getString(cur.getColumnIndex("_id")));
							}
						}	
					}
				}
			} else {
				//接着判断为null的and default
				if (cur != null)
					cur.close();
				cur = null;
				cur = context.getContentResolver().query(APN_LIST_URI, null,
						null, null, null);
				while (cur != null && cur.moveToNext()) {
					String userStr = cur.getString(cur.getColumnIndex("user"));
					if (userStr != null && !"".equals(userStr)) {
						if (userStr.startsWith(apnName)) {
							//apn match
							String nlaystr = cur.getString(cur.getColumnIndex("type"));
							if (nlaystr.contains("default")) {
								return Integer.valueOf(cur.getString(cur.getColumnIndex("_id")));
							}
						}	
					}
				}
			}
		} finally {
			if (cur != null)
				cur.close();
		}
		return -1;
	}

	/**
	 * Reads and sets mobile data through reflective calls on ConnectivityManager, turning it on
	 * only when it reads as off; any reflective failure, including a missing method, is caught and
	 * printed, leaving the state unchanged.
	 */
	public static void setMobileNetEnable(Context context) {
		ConnectivityManager connectivityManager =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			if (!invokeMethod("getMobileDataEnabled",null,context))
				invokeBooleanArgMethod("setMobileDataEnabled", true,context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up a public method that takes a primitive boolean on the runtime ConnectivityManager
	 * class and invokes it; reflective exceptions propagate to the caller.
	 */
	public static Object invokeBooleanArgMethod(String methodName, boolean value
			,Context context) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		ConnectivityManager connectivityManager =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Method method = connectivityManager.getClass().getMethod(methodName,
				Boolean.TYPE);
		return method.invoke(connectivityManager, value);
	}

	public static boolean invokeMethod(String methodName, Object[] args
			,Context context) throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		ConnectivityManager connectivityManager =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With null args, parameterTypes stays null, which getMethod treats as a no-argument
		// method; with args, the single parameter type is the array class Object[]. The result is
		// cast to Boolean and unboxed.
		Class[] parameterTypes = null;
		if (args != null)
			parameterTypes = new Class[] { args.getClass() };
		Method method = connectivityManager.getClass().getMethod(
				methodName, parameterTypes);
		return (Boolean) method.invoke(connectivityManager, args);
	}

	/**
	 * Acts only when Wi-Fi is fully enabled; the enabling, disabling and unknown states are left
	 * alone.
	 */
	public static void closeWifiNetwork(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED)
			wifiManager.setWifiEnabled(false);
	}

	/**
	 * Uses the numeric type, unlike getState_Bestpay, which compares type names; any other type or
	 * no active network gives -1.
	 */
	public static int GetCurrentNetType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo netWorkinfo = connectivityManager.getActiveNetworkInfo();
			if (netWorkinfo != null) {
				if (netWorkinfo.getType() ==  ConnectivityManager.TYPE_MOBILE)
					return MOBILE;
				else if (netWorkinfo.getType() ==  ConnectivityManager.TYPE_WIFI)
					return WIFI;
			}
		}
		return -1;
	}

	/**
	 * The default is upper-case "CTNET"; callers compare with equalsIgnoreCase, so the default
	 * counts as CTNET. Any exception, such as a null cursor or a null user value, is swallowed and
	 * leaves the default.
	 */
	public static String getApnType(Context context) {
		String netType = "CTNET";
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(PREFERRED_APN_URI,
					null, null, null, null);
			cursor.moveToFirst();
			String user = cursor.getString(cursor.getColumnIndex("user"));
			if (user.startsWith(CTNET)) {
				netType = CTNET;
			} else if (user.startsWith(CTWAP)) {
				netType = CTWAP;
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return netType;
	}

	/**
	 * Acts only when a subscriber ID is available and starts with none of the four listed
	 * prefixes. If the network was Wi-Fi before ChangeNetToWap, Wi-Fi is re-enabled when fully
	 * disabled; otherwise the APN of the saved kind is made preferred again.
	 */
	public static void retoreNetState(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operatorId = tm.getSubscriberId();
		if (operatorId != null) {
			if (!(operatorId.startsWith("46000") || //CMNET / CMWAP
					operatorId.startsWith("46001") ||//UNINET/UNIWAP
					operatorId.startsWith("46002") ||
					operatorId.startsWith("46007"))) {
				if (oldnettype == WIFI) {
					//恢复以前的wifi设置状态
					WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {//wifi状态为关闭状态
						wifiManager.setWifiEnabled(true);
					}
				}else{
					if(oldapntype.equalsIgnoreCase(CTNET)){
						// IsCTWAPExisted matches on the user prefix, so passing CTNET selects an
						// entry whose user starts with "ctnet"; if none exists, setDefaultApn
						// receives -1.
						setDefaultApn(IsCTWAPExisted(CTNET, context),context);
					}else{
						setDefaultApn(IsCTWAPExisted(CTWAP, context),context);
					}
				}
			}
		}
	}

	/**
	 * Compares the type name case-insensitively with "WIFI" and "MOBILE", then accepts names
	 * containing "MOBILE" or "mobile"; for example "MOBILE_DUN" fails the equality test but
	 * contains "MOBILE", so it gives MOBILE. Other names, such as "ETHERNET", give NONETWORK_.
	 */
	public static int getState_Bestpay(Context context) {
		int state;
		// 获得网络的连接管理器
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
			if (networkInfo == null) {
				state = NONETWORK;
			} else if (!networkInfo.isAvailable())
				state = NONETWORK;
			else {
				Log.d("State",  "XYZ_NetInfo_netWork:" + networkInfo.getExtraInfo() +"|"+networkInfo.getTypeName());
				
				if("WIFI".equalsIgnoreCase(networkInfo.getTypeName())){
					state= WIFI;
				}
				else if("MOBILE".equalsIgnoreCase(networkInfo.getTypeName())){
					state= MOBILE;
				}
				else if(networkInfo.getTypeName() == null){
					// Some devices (and Robolectric) leave the type name unset: go by the type.
					state = networkInfo.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
				}
				else if(networkInfo.getTypeName().contains("MOBILE")){
					state= MOBILE;
				}
				else if(networkInfo.getTypeName().contains("mobile")){
					state= MOBILE;
				}
				else{
					state = NONETWORK_;
				}
			}
		} else {
			state = NONETWORK_;
		}
		return state;
	}
	
	/**
	 * 判断程序是否连接网络
	 * @param context
	 * @return true/false
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Unlike getState_Bestpay, this requires the network to be connected rather than merely
		// available, and it accepts any network type, so Ethernet counts here.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isNetwork = false;
		if (manager == null) {
			return false;
		}
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null) {
			isNetwork = false;
		} else {
			isNetwork = networkinfo.isConnected();
		}

		return isNetwork;
	}
	
	/**
	 * 判断程序是否连接网络
	 * @param conTxt
	 * @return true：能联网 false：不能联网
	 */
	public static boolean isConnectForNet(Context conTxt){
		// True only for MOBILE or WIFI, the only positive results of getState_Bestpay.
		return NetworkState.getState_Bestpay(conTxt) > 0;
	}

}
