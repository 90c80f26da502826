/*
 * Builds the form parameter list for each client request, one method per request type, each
 * returning a new mutable list of NameValuePair in insertion order. Most methods begin with the
 * same six header pairs (method, ENCRYPT, TIMESTAMP, SESSIONKEY, V, SIG) and then append
 * call-specific fields. The message, createBar and checkStandPay builders instead take their
 * header from Util.getJsonHttpParams and append to it. Device data comes from TelephonyManager,
 * android.os.Build, the package manager and Util helpers, and the login token comes from
 * AccountPrefs. No method sends anything; callers post the returned lists.
 */
package com.evlevio.web.bestpayclient.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds no state, so one instance can build any number of lists; every key is uppercase except
 * method.
 */
public class ParamsList {
	
	//clientupdate
	public List<NameValuePair> getCheckUpdateParams(Context context,  String PRODUCTNO, String LOCATION){
		// Reads device details for the clientupdate request; the IMSI is sent exactly as returned,
		// without the format check and fallback that the login.tk and clientupdate.v2 builders
		// apply.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String sdkVersion = android.os.Build.VERSION.SDK; // 2.2
		String sysVersion = android.os.Build.VERSION.RELEASE; // 2.2
		String phone = android.os.Build.MODEL; // XT800
		String imsi = telephonyManager.getSubscriberId();
		// Default version string, kept when the package lookup throws NameNotFoundException;
		// otherwise it is replaced by this app's versionName.
		String cVer = "1.0.0";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			cVer = pi.versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Header pairs are added first and the ArrayList keeps insertion order, so a caller that
		// encodes the list into a form body sends the fields in this sequence.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "clientupdate"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100038"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("IMSI", imsi));
		params.add(new BasicNameValuePair("CURRENTVERSION", cVer));
		params.add(new BasicNameValuePair("SYSTEM", "android"));
		params.add(new BasicNameValuePair("SYSVERSION", sysVersion));
		params.add(new BasicNameValuePair("PHONE", phone));
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		return params;
	}
	
	//getactivitylist
	public List<NameValuePair> getActivityListParams(Context context,  String PRODUCTNO, String LOCATION){
		// The paging fields MAXRECORD and STARTRECORD are sent as empty strings; only PRODUCTNO
		// and LOCATION vary between calls.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "getactivitylist"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		params.add(new BasicNameValuePair("MAXRECORD", ""));
		params.add(new BasicNameValuePair("STARTRECORD", ""));
		return params;
	}
		//activity
		public List<NameValuePair> getDiscountOpportunity(Context context,String pId,String orderId,String activityId, String sKey,String loc){
			// This builder carries a caller-supplied session key plus IMSI, IMEI and the Wi-Fi MAC
			// from Util.getWifiMac, all of which also feed the signature below.
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = telephonyManager.getSubscriberId();
			String imei = telephonyManager.getDeviceId();
			String wifiMac = Util.getWifiMac(context);
			// Fixed value sent as BTMAC and also used in the signature input; both uses read this
			// one variable, so they stay in step.
			String BTMas="000000";
			//get md5
			String src = orderId+activityId+pId+imsi+imei+BTMas+wifiMac;
			// SIGN is the Util.getMD5 digest of that string and is appended last, after every
			// field it covers.
			String sign = Util.getMD5(src);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("method", "getopportunity"));
			params.add(new BasicNameValuePair("ENCRYPT", ""));
			params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
			params.add(new BasicNameValuePair("SESSIONKEY", sKey));
			params.add(new BasicNameValuePair("V", "000001"));
			params.add(new BasicNameValuePair("SIG", ""));
			params.add(new BasicNameValuePair("ORDERID", orderId));
			params.add(new BasicNameValuePair("ACTIVITYID", activityId));
			params.add(new BasicNameValuePair("PRODUCTNO", pId));
			params.add(new BasicNameValuePair("LOCATION", loc));
			params.add(new BasicNameValuePair("IMSI", imsi));
			params.add(new BasicNameValuePair("IMEI", imei));
			params.add(new BasicNameValuePair("BTMAC", BTMas));
			params.add(new BasicNameValuePair("WIFIMAC", wifiMac));
			params.add(new BasicNameValuePair("SIGN", sign));
			
			return params;
		}

	//upLoadLog
	public List<NameValuePair> uploadLogParams(String productNo,String count,String time,String LOGList){
		// Log upload takes count and time as ready-made strings and all log entries as one LOGLIST
		// string; it reads no device data, so no Context is needed.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "sendlog"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		params.add(new BasicNameValuePair("SESSIONKEY", null));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("TIME", time));
		params.add(new BasicNameValuePair("TOTALCOUNT", count));
		params.add(new BasicNameValuePair("LOGLIST", LOGList));
		return params;
	}
	//login
	public List<NameValuePair> getLoginParams(Context context){
		// Login by IMSI only: the raw subscriber ID is sent unchecked, unlike getLoginTokenParams,
		// which replaces a malformed one.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "login"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("IMSI", imsi));
		return params;
	}
	//login.tk
	public List<NameValuePair> getLoginTokenParams(Context context, String PRODUCTNO, String LOCATION){
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sysVersion = android.os.Build.VERSION.RELEASE; // 2.2
		String phone = android.os.Build.MODEL; // XT800
		String imsi = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();
		
		// Besides the IMSI, this request carries the IMEI and both MAC addresses: Bluetooth from
		// Util.getBTMac and Wi-Fi from Util.getWifiMac.
		String btMAC = Util.getBTMac();
		String wifiMAC = Util.getWifiMac(context);
		String chanId = Util.getChanel(context);
		String cVer = "1.0.0";
		// The stored token is sent as LOGINTOKEN, but the log line records only whether it exists.
		// Any non-null token prints as logintoken:*** and a missing one as logintoken:null, so the
		// token itself never reaches the log.
		String LoginToken = AccountPrefs.getInstance(context).getLoginToken();
		com.evlevio.web.bestpayclient.utils.Log.d("sys", "logintoken:" + (LoginToken != null ? "***" : null));
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			cVer = pi.versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		
		// fall back to a default IMSI when it is missing or malformed
		if (null == imsi || imsi.equals("") || !Util.isNumeric(imsi) || imsi.length() != 15) {
			// A 14-digit IMSI, or one containing a letter, fails the check and is replaced by this
			// fixed value; a 15-digit numeric value passes through unchanged.
			imsi = "46003";
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "login.tk"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));

		// CHANNELID comes from Util.getChanel, and TYPE is fixed at 00 for this request.
		params.add(new BasicNameValuePair("CHANNELID", chanId));
		params.add(new BasicNameValuePair("TYPE", "00"));
		params.add(new BasicNameValuePair("LOGINTOKEN", LoginToken));
		params.add(new BasicNameValuePair("CURRENTVERSION", cVer));
		params.add(new BasicNameValuePair("SYSTEM", "android"));
		params.add(new BasicNameValuePair("SYSVERSION", sysVersion));
		params.add(new BasicNameValuePair("PHONE", phone));
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));		

		// Device identifiers come last; IMSI here is the checked or fallback value, not the raw
		// one read above.
		params.add(new BasicNameValuePair("IMSI", imsi));
		params.add(new BasicNameValuePair("IMEI", imei));
		params.add(new BasicNameValuePair("BTMAC", btMAC));
		params.add(new BasicNameValuePair("WIFIMAC", wifiMAC));
		return params;
	}
	//clientupdate.v2
	public List<NameValuePair> CheckUpdatePluginParams(Context context,  String PRODUCTNO, String LOCATION,String type,String soft){
		// Plugin update check: TYPE and CURRENTVERSION come from the type and soft arguments, so
		// the version sent is the caller's value rather than this app's versionName.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sysVersion = android.os.Build.VERSION.RELEASE; // 2.2
		String phone = android.os.Build.MODEL; // XT800
		String imsi = telephonyManager.getSubscriberId();
		String chanId = Util.getChanel(context);
		// The same IMSI check and fallback as in getLoginTokenParams, applied before the value is
		// added.
		if (null == imsi || imsi.equals("") || !Util.isNumeric(imsi) || imsi.length() != 15) {
			imsi = "46003";
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "clientupdate.v2"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("CHANNELID", chanId));
		params.add(new BasicNameValuePair("TYPE", type));
		params.add(new BasicNameValuePair("IMSI", imsi));
		params.add(new BasicNameValuePair("CURRENTVERSION", soft));
		params.add(new BasicNameValuePair("SYSTEM", "android"));
		params.add(new BasicNameValuePair("SYSVERSION", sysVersion));
		params.add(new BasicNameValuePair("PHONE", phone));
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		return params;
	}
	
	//getapplist.V2
	public List<NameValuePair> getAppListParams(Context context, String PRODUCTNO, String LOCATION){
		// The app list request needs no TelephonyManager: it reads only the OS release and the
		// model, and sends WIDGETVER and the paging fields empty.
		String sysVersion = android.os.Build.VERSION.RELEASE; // 2.2
		String phone = android.os.Build.MODEL; // XT800
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "getapplist.V2"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("SYSTEM", "android"));
		params.add(new BasicNameValuePair("SYSVERSION", sysVersion));
		params.add(new BasicNameValuePair("WIDGETVER", ""));
		params.add(new BasicNameValuePair("PHONE", phone));
		params.add(new BasicNameValuePair("MAXRECORD", ""));
		params.add(new BasicNameValuePair("STARTRECORD", ""));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		
		return params;
	}
	//clientupdateAndApplist
	public List<NameValuePair> CheckUpdateParams(Context context,  String PRODUCTNO, String LOCATION){
		// Merges the clientupdate fields (channel, TYPE 00, checked IMSI, this app's versionName,
		// system and model) with the empty WIDGETVER and paging fields that getAppListParams also
		// sends.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sysVersion = android.os.Build.VERSION.RELEASE; // 2.2
		String phone = android.os.Build.MODEL; // XT800
		String imsi = telephonyManager.getSubscriberId();
		String chanId = Util.getChanel(context);
		String cVer = "1.0.0";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			cVer = pi.versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A missing or malformed IMSI is replaced by the same fixed value used in the other
		// checked builders.
		if (null == imsi || imsi.equals("") || !Util.isNumeric(imsi) || imsi.length() != 15) {
			imsi = "46003";
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "clientupdateAndApplist"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("CHANNELID", chanId));
		params.add(new BasicNameValuePair("TYPE", "00"));
		params.add(new BasicNameValuePair("IMSI", imsi));
		params.add(new BasicNameValuePair("CURRENTVERSION", cVer));
		params.add(new BasicNameValuePair("SYSTEM", "android"));
		params.add(new BasicNameValuePair("SYSVERSION", sysVersion));
		params.add(new BasicNameValuePair("PHONE", phone));
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		params.add(new BasicNameValuePair("WIDGETVER", ""));
		params.add(new BasicNameValuePair("MAXRECORD", ""));
		params.add(new BasicNameValuePair("STARTRECORD", ""));
		return params;
	}
	//logout
	public List<NameValuePair> logoutParams(String PRODUCTNO, String SESSIONKEY){
		// Logout sends only the header and PRODUCTNO, with the session being ended passed in
		// SESSIONKEY.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "logout"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		params.add(new BasicNameValuePair("SESSIONKEY", SESSIONKEY));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		return params;
	}
	//getrc
	public List<NameValuePair> getSkinParams(String PRODUCTNO, String LOCATION, String RCID, String SESSIONKEY){
		// Resource request for the id in RCID, carried under the caller's session key.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "getrc"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100111"));
		params.add(new BasicNameValuePair("SESSIONKEY", SESSIONKEY));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		params.add(new BasicNameValuePair("RCID", RCID));
		return params;
	}
	//messages for system
	public List<NameValuePair> getMessagesParamsForSystem(Context context, String PRODUCTNO, String LOCATION,String MSGTYPE,String APP_LIST) {
		// The list starts from Util.getJsonHttpParams, which must return a mutable list because
		// pairs are appended to it. The MSGTYPE pair here is always 0 and SESSION is empty.
		String method = "querymsg.outline";
		String SESSION = "";
		List<NameValuePair> params = Util.getJsonHttpParams(context, method, "", MSGTYPE, LOCATION);
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		params.add(new BasicNameValuePair("MSGTYPE", "0"));
		params.add(new BasicNameValuePair("SESSION", SESSION));
		params.add(new BasicNameValuePair("MAXRECORD", ""));
		params.add(new BasicNameValuePair("STARTRECORD", ""));
		params.add(new BasicNameValuePair("APPLIST", APP_LIST));
		return params;
	}
	//messages for activity
	public List<NameValuePair> getMessagesParamsForActivity(Context context, String PRODUCTNO, String LOCATION, String SESSION,String apps, int pageIndex, int pageSize){
		// Same request as the system variant, but with MSGTYPE 1, the caller's session and paging.
		// For example, pageIndex 2 and pageSize 20 become STARTRECORD 2 and MAXRECORD 20 through
		// string concatenation.
		String method = "querymsg.outline";
		List<NameValuePair> params = Util.getJsonHttpParams(context, method, "", SESSION, LOCATION);
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		params.add(new BasicNameValuePair("MSGTYPE", "1"));
		params.add(new BasicNameValuePair("SESSION", SESSION));
		params.add(new BasicNameValuePair("MAXRECORD", "" + pageSize));
		params.add(new BasicNameValuePair("STARTRECORD", "" + pageIndex));
		
		// APPLIST carries the caller's apps string unchanged.
		params.add(new BasicNameValuePair("APPLIST", apps));
		return params;
	}
	
	//messages.body
	public List<NameValuePair> getMessagesChildParams(Context context, String PRODUCTNO, String LOCATION, String MSGID,String MSGTYPE, String SESSION){
		// Fetches one message body by MSGID; unlike the overview requests, the MSGTYPE sent is
		// taken from the caller.
		String method = "querymsg.body";
		List<NameValuePair> params = Util.getJsonHttpParams(context, method, "", SESSION, LOCATION);
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		params.add(new BasicNameValuePair("MSGID", MSGID));
		params.add(new BasicNameValuePair("MSGTYPE", MSGTYPE));
		params.add(new BasicNameValuePair("SESSION", SESSION));
		return params;
	}
	//messages.delete
	public List<NameValuePair> deleteMsgParams(Context context, String PRODUCTNO, String LOCATION, String SESSION,String MSGID){
		// Deletes the message named by MSGID within the caller's session.
		String method = "deletemsg";
		List<NameValuePair> params = Util.getJsonHttpParams(context, method, "", SESSION, LOCATION);
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		params.add(new BasicNameValuePair("MSGID", MSGID));
		params.add(new BasicNameValuePair("SESSION", SESSION));
		return params;
	}
	//orderundo
	public List<NameValuePair> getOrderCancelParams(String productNo, String sessionKey,String orderId,String loc){
		
		// Order cancellation by ORDERID; it takes no Context because it reads no device data.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "orderundo"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("ORDERID", orderId));
		params.add(new BasicNameValuePair("LOCATION", loc));
		return params;
	}

	//ordercredit
	public List<NameValuePair> getOrderCreditParams(String productNo, String sessionKey,String orderId,String loc){
		// Same fields as getOrderCancelParams apart from the method name, with ORDERID placed
		// after LOCATION.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "ordercredit"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("LOCATION", loc));
		params.add(new BasicNameValuePair("ORDERID", orderId));
		return params;
	}
	//createBar
	public List<NameValuePair> getTwoDimensionParams(Context context, String PRODUCTNO, String LOCATION ){
		// Both middle arguments to getJsonHttpParams are the empty string, so the only data added
		// are PRODUCTNO and LOCATION.
		String method = "createBar";
		String str = "";
		List<NameValuePair> params = Util.getJsonHttpParams(context, method, str, str, LOCATION);
		params.add(new BasicNameValuePair("PRODUCTNO", PRODUCTNO));
		params.add(new BasicNameValuePair("LOCATION", LOCATION));
		return params;
	}
	//checkStandPay
	public List<NameValuePair> checkPaymentMethod(Context context, String PRODUCTNO, String LOCATION ,String... opara){
		// Expects at least seven opara values in this fixed order: product number, order id, goods
		// name, goods count, amount, partner id and OPPINSTID. Passing fewer throws
		// ArrayIndexOutOfBoundsException at the first missing index. The PRODUCTNO argument goes
		// only to getJsonHttpParams, while the PRODUCTNO pair comes from opara[0].
		String method = "checkStandPay";
		String str = "";
		List<NameValuePair> params = Util.getJsonHttpParams(context, method, str, PRODUCTNO, LOCATION);
		params.add(new BasicNameValuePair("PRODUCTNO", opara[0]));
		params.add(new BasicNameValuePair("ORDERID", opara[1]));
		params.add(new BasicNameValuePair("GOODSNAME", opara[2]));
		params.add(new BasicNameValuePair("GOODSCOUNT", opara[3]));
		params.add(new BasicNameValuePair("TXNAMOUNT", opara[4]));
		
		params.add(new BasicNameValuePair("PARTNERID", opara[5]));
		params.add(new BasicNameValuePair("OPPINSTID", opara[6]));
		return params;
	}
	
	
	//queryBalance
	public List<NameValuePair> queryBalanceParams(String productNo,String location, String account, String sessionKey){
		// Balance query for one ACCOUNT under the caller's session key.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "querybalance"));
		params.add(new BasicNameValuePair("ENCRYPT", ""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
		params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("ACCOUNT", account));
		params.add(new BasicNameValuePair("LOCATION", location));
		return params;
	}
	//phoneRefrushTag
	public List<NameValuePair> phoneRefrushTag(String userId, String imei, String mobileType, String tag){
		// This list has no header pairs, only the method name and four values. The imei argument
		// is sent under PHONENO and tag under CHANNELID.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "phoneRefrushTag"));
		params.add(new BasicNameValuePair("USERID", userId));
		params.add(new BasicNameValuePair("PHONENO", imei));
		params.add(new BasicNameValuePair("DEVICETYPE", mobileType));
		params.add(new BasicNameValuePair("CHANNELID", tag));
		return params;
	}

}
