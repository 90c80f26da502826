/*
 * Builds the ordered name-value parameter lists that the client sends with each server request.
 * Most builders start a fresh ArrayList with a common header (method, ENCRYPT, TIMESTAMP,
 * SESSIONKEY, V, SIG) and then append the fields for that call. The others start from the list
 * returned by Util.getJsonHttpParams for a method name and session key, and append to it. Device
 * details come from TelephonyManager, android.os.Build, PackageManager, Util helpers and
 * AccountPrefs. The class has no fields, so each builder is independent, can be called in any
 * order, and returns a new list whose pair order is the order of the add calls.
 */
package com.evlevio.bestpayclient.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;

import com.evlevio.bestpayclient.AccountPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ParamsList {

	public ParamsList() {
	}

	/**
	 * Builds the "clientupdateAndApplist" request. It combines the IMSI (replaced by a fixed value
	 * when unusable), the channel from Util.getChanel, this package's versionName, and the OS
	 * release and model from Build. It also adds the caller's product number and location, and
	 * leaves the paging and widget fields empty.
	 */
	public List<NameValuePair> CheckUpdateParams(Context mContext,String productno,String location) {
		// 将请求服务器所需的参数以键值对的形式保存
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sysVersion = android.os.Build.VERSION.RELEASE; //版本
		String phoneType = android.os.Build.MODEL; //型号
		// getSubscriberId can return null when no subscriber id is available, so the check below
		// tests for null before calling equals.
		String imsi=tm.getSubscriberId();
		String chanelid=Util.getChanel(mContext);
		// The fixed IMSI value replaces any id that is null, empty, rejected by Util.isNumeric or
		// not exactly 15 characters long. For example, a 14-digit id is replaced, while a 15-digit
		// numeric id is sent unchanged. The null test must come first, because equals on null
		// would throw.
		if (imsi==null || imsi.equals("") ||!Util.isNumeric(imsi) || imsi.length()!=15) {
			imsi="46003";
		}
		// The "1.0.0" default is sent only if the package lookup below throws
		// NameNotFoundException. In that case the exception is printed and the request is still
		// built.
		String currentVersion="1.0.0";
		try {
			// Looks up this application's own package through getPackageName(), so the reported
			// CURRENTVERSION is the installed versionName.
			PackageInfo info = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			currentVersion = info.versionName.toString();

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "clientupdateAndApplist"));
		// ENCRYPT, SESSIONKEY and SIG go out as empty strings, and TIMESTAMP and V are fixed
		// literals rather than values computed at call time. The same pattern repeats in the
		// hand-built headers below.
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", ""));
		pairs.add(new BasicNameValuePair("V","000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("CHANNELID", chanelid));
		pairs.add(new BasicNameValuePair("TYPE", "00"));
        pairs.add(new BasicNameValuePair("IMSI", imsi));
        pairs.add(new BasicNameValuePair("CURRENTVERSION", currentVersion));
        pairs.add(new BasicNameValuePair("SYSTEM", "android"));
        pairs.add(new BasicNameValuePair("SYSVERSION", sysVersion));
        pairs.add(new BasicNameValuePair("PHONE", phoneType));
        pairs.add(new BasicNameValuePair("PRODUCTNO", productno));
        pairs.add(new BasicNameValuePair("LOCATION", location));
        // These three keys are present with empty values rather than omitted.
        pairs.add(new BasicNameValuePair("WIDGETVER", ""));
        pairs.add(new BasicNameValuePair("MAXRECORD", ""));
        pairs.add(new BasicNameValuePair("STARTRECORD", ""));

		return pairs;
	}
	/**
	 * Builds the "clientupdate.v2" request with the same IMSI, channel and Build handling as
	 * CheckUpdateParams. Here TYPE and CURRENTVERSION come from the caller instead of "00" and the
	 * package's versionName, and the WIDGETVER, MAXRECORD and STARTRECORD keys are not added.
	 */
	public List<NameValuePair> CheckUpdatePluginParams(Context mContext,String productno,String location,String type,String currentVersion) {
		// 将请求服务器所需的参数以键值对的形式保存
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sysVersion = android.os.Build.VERSION.RELEASE; //版本
		String phoneType = android.os.Build.MODEL; //型号
		String imsi=tm.getSubscriberId();
		String chanelid=Util.getChanel(mContext);
		// Same IMSI fallback rule as in CheckUpdateParams: null, empty, non-numeric or not 15
		// characters long.
		if (imsi==null || imsi.equals("") ||!Util.isNumeric(imsi) || imsi.length()!=15) {
			imsi="46003";
		}
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "clientupdate.v2"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", ""));
		pairs.add(new BasicNameValuePair("V","000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("CHANNELID", chanelid));
		pairs.add(new BasicNameValuePair("TYPE", type));
        pairs.add(new BasicNameValuePair("IMSI", imsi));
        pairs.add(new BasicNameValuePair("CURRENTVERSION", currentVersion));
        pairs.add(new BasicNameValuePair("SYSTEM", "android"));
        pairs.add(new BasicNameValuePair("SYSVERSION", sysVersion));
        pairs.add(new BasicNameValuePair("PHONE", phoneType));
        pairs.add(new BasicNameValuePair("PRODUCTNO", productno));
        pairs.add(new BasicNameValuePair("LOCATION", location));

		return pairs;
	}
	/**
	 * Builds the "checkStandPay" request on top of Util.getJsonHttpParams, called with an empty
	 * version and the session key. The varargs are read strictly by position: params[0] PRODUCTNO,
	 * [1] ORDERID, [2] GOODSNAME, [3] GOODSCOUNT, [4] TXNAMOUNT, [5] PARTNERID, [6] OPPINSTID.
	 * Fewer than seven values throws ArrayIndexOutOfBoundsException, and any values after the
	 * seventh are ignored.
	 */
	public List<NameValuePair> checkPaymentMethod(Context c,String sessionKey,String...params){
		String type = "checkStandPay";
		String version = "";
		List<NameValuePair> pairs = Util.getJsonHttpParams(c, type, version, sessionKey);
		// The index advances once per field, so swapping two of the blocks below changes which
		// argument lands under which key.
		int i = 0;
		
		
		String PRODUCTNO = params[i++];
		pairs.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		String ORDERID =  params[i++];
		pairs.add(new BasicNameValuePair("ORDERID", ORDERID));
		String GOODNAME =  params[i++];
		// The key is GOODSNAME although the local variable is GOODNAME. Callers must still pass
		// the goods name in the third position.
		pairs.add(new BasicNameValuePair("GOODSNAME", GOODNAME));
		String GOODSCOUNT =  params[i++];
		pairs.add(new BasicNameValuePair("GOODSCOUNT", GOODSCOUNT));
		String TXNAMOUNT =  params[i++];
		pairs.add(new BasicNameValuePair("TXNAMOUNT", TXNAMOUNT));
		String PARTNERID =  params[i++];
		pairs.add(new BasicNameValuePair("PARTNERID", PARTNERID));
		String OPPINTID =  params[i++];
		// The key is OPPINSTID while the local is OPPINTID. The value is the seventh vararg.
		pairs.add(new BasicNameValuePair("OPPINSTID", OPPINTID));
		return pairs;
	}
	/**
	 * Deletes messages through the "deletemsg" method. The session value is passed to
	 * Util.getJsonHttpParams and is also repeated as an explicit SESSION field. msgids is sent
	 * exactly as the caller formatted it.
	 */
	public List<NameValuePair> deleteMsgParams(Context c,String productno,String location,String session,String msgids) {
		List<NameValuePair> pairs = Util.getJsonHttpParams(c, "deletemsg", "", session);
		pairs.add(new BasicNameValuePair("PRODUCTNO", productno));
		pairs.add(new BasicNameValuePair("LOCATION", location));
		pairs.add(new BasicNameValuePair("MSGID", msgids));
		pairs.add(new BasicNameValuePair("SESSION", session));
		return pairs;
	}
	/**
	 * Builds the "getactivitylist" request from a hand-written header with an empty SESSIONKEY. It
	 * reads no device data; only the product number and location vary, and the paging fields are
	 * left empty.
	 */
	public List<NameValuePair> getActivityListParams(Context c,String productNo,String location) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "getactivitylist"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", ""));
		pairs.add(new BasicNameValuePair("V", "000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
        pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
        pairs.add(new BasicNameValuePair("LOCATION", location));
        pairs.add(new BasicNameValuePair("MAXRECORD", ""));
        pairs.add(new BasicNameValuePair("STARTRECORD", ""));

		return pairs;
	}
	
	/**
	 * Builds the "getapplist.V2" request from a hand-written header plus the OS release and model
	 * read from Build. The paging and widget fields are empty, and LOCATION is appended last.
	 */
	public List<NameValuePair> getAppListParams(Context c,String productNo,String location) {
		String sysVersion = android.os.Build.VERSION.RELEASE; //版本
		String phoneType = android.os.Build.MODEL; //型号
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "getapplist.V2"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", ""));
		pairs.add(new BasicNameValuePair("V", "000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("SYSTEM", "android"));
		pairs.add(new BasicNameValuePair("SYSVERSION", sysVersion));
		pairs.add(new BasicNameValuePair("WIDGETVER", ""));
		pairs.add(new BasicNameValuePair("PHONE", phoneType));
		pairs.add(new BasicNameValuePair("MAXRECORD", ""));
		pairs.add(new BasicNameValuePair("STARTRECORD", ""));
		pairs.add(new BasicNameValuePair("LOCATION", location));

		return pairs;
	}

	/**
	 * Builds the older "clientupdate" request with the TIMESTAMP literal "100038". Unlike
	 * CheckUpdateParams, it adds no CHANNELID and applies no IMSI fallback.
	 */
	public List<NameValuePair> getCheckUpdateParams(Context mContext,String productno,String location) {
		// 将请求服务器所需的参数以键值对的形式保存
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sdkVersion = android.os.Build.VERSION.SDK; // sdk的版本
		String sysVersion = android.os.Build.VERSION.RELEASE; //版本
		String phoneType = android.os.Build.MODEL; //型号
		// No fallback is applied here, so a null or malformed subscriber id is sent as-is in the
		// IMSI field.
		String imsi=tm.getSubscriberId();
		String currentVersion="1.0.0";
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			currentVersion = info.versionName.toString();

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "clientupdate"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100038"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", ""));
		pairs.add(new BasicNameValuePair("V","000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
        pairs.add(new BasicNameValuePair("IMSI", imsi));
        pairs.add(new BasicNameValuePair("CURRENTVERSION", currentVersion));
        pairs.add(new BasicNameValuePair("SYSTEM", "android"));
        pairs.add(new BasicNameValuePair("SYSVERSION", sysVersion));
        pairs.add(new BasicNameValuePair("PHONE", phoneType));
        pairs.add(new BasicNameValuePair("PRODUCTNO", productno));

		pairs.add(new BasicNameValuePair("LOCATION", location));

		return pairs;
	}

	/**
	 * Builds the "getopportunity" request. It carries the session key, order and activity ids,
	 * device identifiers and a SIGN field, which is the MD5 digest of those values.
	 */
	public List<NameValuePair> getDiscountOpportunity(Context c,String productNo, String orderid,
	String activityId, String sessionKey,String location) {
		TelephonyManager tm = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi=tm.getSubscriberId();
		String imei=tm.getDeviceId();
		// A fixed literal stands in for the Bluetooth MAC. The same literal is both hashed into
		// SIGN and sent as BTMAC, so the two stay consistent.
		String btMacAddr="000000";
		String wifiMac=Util.getWifiMac(c);
		// The digest input is a plain concatenation in the order orderid, activityId, productNo,
		// imsi, imei, btMacAddr, wifiMac, with no separators. Reordering the terms changes the
		// digest. A null IMSI or IMEI is concatenated as the four letters "null" while the field
		// itself is sent as null.
		String signBefor = orderid + activityId + productNo + imsi + imei + btMacAddr + wifiMac;
		// Util.getMD5 hashes the concatenated string, and the result is sent unchanged as SIGN.
		String sign=Util.getMD5(signBefor);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "getopportunity"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		pairs.add(new BasicNameValuePair("V", "000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("ORDERID", orderid));
		pairs.add(new BasicNameValuePair("ACTIVITYID", activityId));
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("LOCATION", location));
		pairs.add(new BasicNameValuePair("IMSI", imsi));
		pairs.add(new BasicNameValuePair("IMEI", imei));
		pairs.add(new BasicNameValuePair("BTMAC", btMacAddr));
		pairs.add(new BasicNameValuePair("WIFIMAC", wifiMac));
		pairs.add(new BasicNameValuePair("SIGN",sign));
		
		return pairs;
	}
	
	/**
	 * Builds the "login" request, whose only field after the header is the raw subscriber id. No
	 * fallback is applied, so it may be null.
	 */
	public List<NameValuePair> getLoginParams(Context c) {
		TelephonyManager tm = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi=tm.getSubscriberId();
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "login"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", ""));
		pairs.add(new BasicNameValuePair("V", "000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("IMSI", imsi));
		return pairs;
	}
	/**
	 * Builds the "login.tk" request. It combines the stored login token from AccountPrefs,
	 * channel, app version, OS details, IMSI with the same fallback rule as CheckUpdateParams, and
	 * the IMEI, Bluetooth MAC and Wi-Fi MAC read at the moment each pair is added.
	 */
	public List<NameValuePair> getLoginTokenParams(Context mContext,String productno,String location) {
		// 将请求服务器所需的参数以键值对的形式保存
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sysVersion = android.os.Build.VERSION.RELEASE; //版本
		String phoneType = android.os.Build.MODEL; //型号
		String imsi=tm.getSubscriberId();
		String chanelid=Util.getChanel(mContext);
		if (imsi==null || imsi.equals("") ||!Util.isNumeric(imsi) || imsi.length()!=15) {
			imsi="46003";
		}
		String currentVersion="1.0.0";
		// The token is whatever AccountPrefs currently holds, and may be null, in which case
		// LOGINTOKEN is sent with a null value.
		String logintoken =AccountPrefs.getInstance(mContext).getLoginToken();
		// Logs only whether a token exists, never the token itself.
		Log.d("sys", "logintoken present:"+(logintoken != null));
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			currentVersion = info.versionName.toString();

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "login.tk"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", ""));
		pairs.add(new BasicNameValuePair("V","000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("CHANNELID", chanelid));
		pairs.add(new BasicNameValuePair("TYPE", "00"));
        pairs.add(new BasicNameValuePair("LOGINTOKEN", logintoken));
        pairs.add(new BasicNameValuePair("CURRENTVERSION", currentVersion));
        pairs.add(new BasicNameValuePair("SYSTEM", "android"));
        pairs.add(new BasicNameValuePair("SYSVERSION", sysVersion));
        pairs.add(new BasicNameValuePair("PHONE", phoneType));
        pairs.add(new BasicNameValuePair("PRODUCTNO", productno));
        pairs.add(new BasicNameValuePair("LOCATION", location));
        pairs.add(new BasicNameValuePair("IMSI", imsi));
        pairs.add(new BasicNameValuePair("IMEI", tm.getDeviceId()));
        // The Bluetooth MAC here comes from Util.getBTMac, whereas getDiscountOpportunity uses a
        // fixed literal.
        pairs.add(new BasicNameValuePair("BTMAC", Util.getBTMac()));
        pairs.add(new BasicNameValuePair("WIFIMAC", Util.getWifiMac(mContext)));
		return pairs;
	}
	
	/**
	 * Fetches one message body via "querymsg.body". The session is given to Util.getJsonHttpParams
	 * and repeated as SESSION, and MSGTYPE is passed through from the caller.
	 */
	public List<NameValuePair> getMessagesChildParams(Context c,String productNo, String location,String msgID,String msgType,
	String session) {
		List<NameValuePair> pairs = Util.getJsonHttpParams(c, "querymsg.body", "", session);
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("LOCATION", location));
		pairs.add(new BasicNameValuePair("MSGID", msgID));
		pairs.add(new BasicNameValuePair("MSGTYPE", msgType));
		pairs.add(new BasicNameValuePair("SESSION", session));
		
		return pairs;
	}
	
	/**
	 * Fetches activity message outlines via "querymsg.outline" with MSGTYPE "1", the caller's
	 * session, a paging window and the app list.
	 */
	public List<NameValuePair> getMessagesParamsForActivity(Context c,String productNo, String location,
	String session,String applist,int startrecord,int maxrecord) {
		List<NameValuePair> pairs = Util.getJsonHttpParams(c, "querymsg.outline", "", session);
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("LOCATION", location));
		pairs.add(new BasicNameValuePair("MSGTYPE", "1"));
		pairs.add(new BasicNameValuePair("SESSION", session));
		// The ints are turned into decimal strings by concatenation. For example, maxrecord 20 and
		// startrecord 0 are sent as "20" and "0".
		pairs.add(new BasicNameValuePair("MAXRECORD", "" + maxrecord));
		pairs.add(new BasicNameValuePair("STARTRECORD", "" + startrecord));
		pairs.add(new BasicNameValuePair("APPLIST", applist));
		
		return pairs;
	}
	
	/**
	 * Fetches system message outlines via "querymsg.outline" with MSGTYPE "0". The session reaches
	 * only Util.getJsonHttpParams; the explicit SESSION, MAXRECORD and STARTRECORD fields are
	 * empty.
	 */
	public List<NameValuePair> getMessagesParamsForSystem(Context c,String productNo, String location,
	String session,String applist) {
		List<NameValuePair> pairs = Util.getJsonHttpParams(c, "querymsg.outline", "", session);
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("LOCATION", location));
		pairs.add(new BasicNameValuePair("MSGTYPE", "0"));
		pairs.add(new BasicNameValuePair("SESSION", ""));
		pairs.add(new BasicNameValuePair("MAXRECORD", ""));
		pairs.add(new BasicNameValuePair("STARTRECORD", ""));
		pairs.add(new BasicNameValuePair("APPLIST", applist));
		
		return pairs;
	}
	
	/**
	 * Builds the "orderundo" request purely from its arguments, with no Context or device data,
	 * under the caller's session key.
	 */
	public List<NameValuePair> getOrderCancelParams(String productNo,
	String sessionKey,String orderId,String location) { // 订单撤单
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "orderundo"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		pairs.add(new BasicNameValuePair("V", "000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("ORDERID", orderId));
		pairs.add(new BasicNameValuePair("LOCATION", location));
		
		return pairs;
	}

	/**
	 * Builds the "ordercredit" request, which shares the same inputs as the order-cancel builder.
	 * Here ORDERID is appended after LOCATION instead of before it.
	 */
	public List<NameValuePair> getOrderCreditParams(String productNo,
			String sessionKey,String orderId, String location) { // 获取订单撤单的可行性
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "ordercredit"));
		pairs.add(new BasicNameValuePair("ENCRYPT", "")); // 加密标记
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		pairs.add(new BasicNameValuePair("V","000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("LOCATION", location));
		pairs.add(new BasicNameValuePair("ORDERID",orderId));

		return pairs;
	}

	/**
	 * Builds the "getrc" request for the resource id rcId, with its own TIMESTAMP literal
	 * "100111", under the caller's session key.
	 */
	public List<NameValuePair> getSkinParams(String productNo, String lcoation,
			String rcId, String sessionKey) { 
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "getrc"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100111"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		pairs.add(new BasicNameValuePair("V","000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("LOCATION",lcoation));
		pairs.add(new BasicNameValuePair("RCID",rcId));
		
		return pairs;
	}
	
	/**
	 * Builds the "createBar" request from Util.getJsonHttpParams with an empty version and an
	 * empty session, then adds the product number and location.
	 */
	public List<NameValuePair> getTwoDimensionParams(Context c,String productNo,
	String location) {
		List<NameValuePair> pairs = Util.getJsonHttpParams(c, "createBar", "", "");
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("LOCATION", location));
		
		return pairs;
	}
	
	/**
	 * Builds the "logout" request carrying only the session key and product number after the
	 * header.
	 */
	public List<NameValuePair> logoutParams(String productNo,String sessionKey) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "logout"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		pairs.add(new BasicNameValuePair("V", "000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		
		return pairs;
	}
	/**
	 * Builds the "phoneRefrushTag" request without the common header. The argument names differ
	 * from the keys: productNo is sent as PHONENO and the IMEI argument as DEVICETYPE.
	 */
	public List<NameValuePair> phoneRefrushTag(String account,String productNo, String IMEI,String chanel){
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "phoneRefrushTag"));
		pairs.add(new BasicNameValuePair("USERID", account));
		pairs.add(new BasicNameValuePair("PHONENO", productNo));
		pairs.add(new BasicNameValuePair("DEVICETYPE", IMEI));
		pairs.add(new BasicNameValuePair("CHANNELID", chanel));
		return pairs;
	}
	
	
	/**
	 * Builds the "querybalance" request for the given account under the caller's session key, with
	 * the product number and location.
	 */
	public List<NameValuePair> queryBalanceParams(String productNo,String location,String account, String sessionKey) { // 查询余额
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "querybalance"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		pairs.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		pairs.add(new BasicNameValuePair("V", "000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("ACCOUNT", account));
		pairs.add(new BasicNameValuePair("LOCATION", location));
		
		return pairs;
	}
	
	/**
	 * Builds the "sendlog" request. totalCount, time and logList are sent as the caller formatted
	 * them, with no session.
	 */
	public List<NameValuePair> uploadLogParams(String productNo,String totalCount,String time,String logList) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("method", "sendlog"));
		pairs.add(new BasicNameValuePair("ENCRYPT", ""));
		pairs.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		// SESSIONKEY is added with a null value here, rather than the empty string used by the
		// other hand-built headers.
		pairs.add(new BasicNameValuePair("SESSIONKEY", null));
		pairs.add(new BasicNameValuePair("V", "000001"));
		pairs.add(new BasicNameValuePair("SIG", ""));
		pairs.add(new BasicNameValuePair("PRODUCTNO", productNo));
		pairs.add(new BasicNameValuePair("TIME", time));
		pairs.add(new BasicNameValuePair("TOTALCOUNT",totalCount));
		pairs.add(new BasicNameValuePair("LOGLIST", logList));
		
		return pairs;
	}
}
