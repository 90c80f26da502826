/*
 * Builds the ordered name/value pair lists that the client sends as request parameters, one method
 * per server operation named by the "method" pair. Each call creates a new list. It starts either
 * from a header written out inline (method, ENCRYPT, TIMESTAMP, SESSIONKEY, V, SIG) or from the
 * list returned by Util.getJsonHttpParams, then appends the operation's own fields in a fixed
 * order. Device details come from TelephonyManager, Build, the package manager and Util helpers,
 * and the stored login token comes from AccountPrefs. The class keeps no fields, so the methods
 * share no state and can be called in any order.
 */
package com.evlevio.bestpayclient.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Has no fields; each returned list belongs to the caller, who may append to it before sending.
 */
public class ParamsList {
	
	/**检查更新及应用列表
	 * @Title: CheckUpdateParams 
	 * @param context
	 * @param productNo
	 * @param location
	 * @return List<NameValuePair>    返回类型 
	 */
    public List<NameValuePair> CheckUpdateParams(Context context, String productNo, String location) {
		// The subscriber ID is read through the TelephonyManager obtained from context, so context
		// must be non-null and able to supply the telephony service; the channel comes from
		// Util.getChanel.
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String systemVeriosn = android.os.Build.VERSION.RELEASE;
		String phone = android.os.Build.MODEL;
		String imsi = telManager.getSubscriberId();
		String channelid = Util.getChanel(context);
		// An IMSI that is null, empty, rejected by Util.isNumeric or not exactly 15 characters
		// long is replaced by a fixed value, so the IMSI pair is never null; for example, both a
		// 14-digit ID and "abc" take the fallback.
		if (imsi == null || imsi.equals("") || !Util.isNumeric(imsi) || imsi.length() != 15) {
			imsi = "46003";
		}
		
		// This default is sent as CURRENTVERSION when the package lookup throws
		// NameNotFoundException; otherwise the installed versionName replaces it.
		String currentversion = "1.0.0";
		try {
			// GET_CONFIGURATIONS is passed as the flag, but only versionName is read from the
			// result.
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			currentversion = info.versionName.toString();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Pairs keep insertion order: the common header first, then channel and type, then the
		// device and product fields.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("method", "clientupdateAndApplist"));
		params.add(new BasicNameValuePair("ENCRYPT",""));
		// TIMESTAMP, V and the empty ENCRYPT and SIG values are fixed literals, not computed per
		// call.
		params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		
		
		// TYPE is fixed to "00" here, whereas CheckUpdatePluginParams takes it from the caller.
		params.add(new BasicNameValuePair("CHANNELID", channelid));
		params.add(new BasicNameValuePair("TYPE", "00"));
		
		params.add(new BasicNameValuePair("IMSI", imsi));
		params.add(new BasicNameValuePair("CURRENTVERSION", currentversion));
		params.add(new BasicNameValuePair("SYSTEM", "android"));
		params.add(new BasicNameValuePair("SYSVERSION", systemVeriosn));
		params.add(new BasicNameValuePair("PHONE", phone));
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("LOCATION", location));
		// WIDGETVER and the two paging fields are sent as present but empty.
		params.add(new BasicNameValuePair("WIDGETVER", ""));
		params.add(new BasicNameValuePair("MAXRECORD", ""));
		params.add(new BasicNameValuePair("STARTRECORD", ""));
		return params;
	}
    
    /**
     * Variant for the clientupdate.v2 method. It applies the same IMSI fallback as
     * CheckUpdateParams, but TYPE and CURRENTVERSION come from the caller instead of the package
     * manager. It adds no widget or paging pairs.
     */
    public List<NameValuePair> CheckUpdatePluginParams(Context context, String productNo, String location,String type,String version) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String systemVeriosn = android.os.Build.VERSION.RELEASE;
		String phone = android.os.Build.MODEL;
		String imsi = telManager.getSubscriberId();
		String channelid = Util.getChanel(context);
		if (imsi == null || imsi.equals("") || !Util.isNumeric(imsi) || imsi.length() != 15) {
			imsi = "46003";
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("method", "clientupdate.v2"));
		params.add(new BasicNameValuePair("ENCRYPT",""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		
		
		params.add(new BasicNameValuePair("CHANNELID", channelid));
		params.add(new BasicNameValuePair("TYPE", type));
		
		params.add(new BasicNameValuePair("IMSI", imsi));
		params.add(new BasicNameValuePair("CURRENTVERSION", version));
		params.add(new BasicNameValuePair("SYSTEM", "android"));
		params.add(new BasicNameValuePair("SYSVERSION", systemVeriosn));
		params.add(new BasicNameValuePair("PHONE", phone));
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("LOCATION", location));
		return params;
	}

    
    
    
    /**
     * @Title: getCheckUpdateParams 
     * @param context
     * @param productNo
     * @param location
     * @return List<NameValuePair>    返回类型 
     */
    public List<NameValuePair> getCheckUpdateParams(Context context, String productNo, String location) {
    	// Builds the clientupdate request without CHANNELID or TYPE. The IMSI is sent exactly as
    	// TelephonyManager returns it, without the format check that the two builders above apply,
    	// so it can be null.
    	TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	String sdkVeriosn = android.os.Build.VERSION.SDK;
    	String systemVeriosn = android.os.Build.VERSION.RELEASE;
    	String phone = android.os.Build.MODEL;
    	String imsi = telManager.getSubscriberId();
    	// Uses the same default-then-override version lookup as CheckUpdateParams.
    	String currentversion = "1.0.0";
    	try {
    		PackageInfo info = context.getPackageManager().getPackageInfo(
    				context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
    		currentversion = info.versionName.toString();
    	} catch (NameNotFoundException e) {
    		e.printStackTrace();
    	}
    	
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
    	
    	params.add(new BasicNameValuePair("method", "clientupdate"));
    	params.add(new BasicNameValuePair("ENCRYPT",""));
    	params.add(new BasicNameValuePair("TIMESTAMP", "100038"));
    	params.add(new BasicNameValuePair("SESSIONKEY", ""));
    	params.add(new BasicNameValuePair("V", "000001"));
    	params.add(new BasicNameValuePair("SIG", ""));
    	
    	
    	params.add(new BasicNameValuePair("IMSI", imsi));
    	params.add(new BasicNameValuePair("CURRENTVERSION", currentversion));
    	params.add(new BasicNameValuePair("SYSTEM", "android"));
    	params.add(new BasicNameValuePair("SYSVERSION", systemVeriosn));
    	params.add(new BasicNameValuePair("PHONE", phone));
    	params.add(new BasicNameValuePair("PRODUCTNO", productNo));
    	params.add(new BasicNameValuePair("LOCATION", location));
    	return params;
    }
    
    public List<NameValuePair> checkPaymentMethod(Context context,String userCookie,String... param) {
        // Starts from the header that Util.getJsonHttpParams builds for checkStandPay, with the
        // cookie as its last argument, then maps the varargs by position from param[0] (PRODUCTNO)
        // to param[6] (OPPINSTID). Passing fewer than seven values throws
        // ArrayIndexOutOfBoundsException, and the returned list must accept add.
        List<NameValuePair> params = Util.getJsonHttpParams(context, "checkStandPay","",userCookie);
        params.add(new BasicNameValuePair("PRODUCTNO", param[0]));
        params.add(new BasicNameValuePair("ORDERID", param[1]));
        params.add(new BasicNameValuePair("GOODSNAME", param[2]));
        params.add(new BasicNameValuePair("GOODSCOUNT", param[3]));
        params.add(new BasicNameValuePair("TXNAMOUNT", param[4]));
        params.add(new BasicNameValuePair("PARTNERID", param[5]));
        params.add(new BasicNameValuePair("OPPINSTID", param[6]));
        return params;
    }
    

	public List<NameValuePair> deleteMsgParams(Context context, String productNo, String location,String sessionKey,String msgId) {
		// The session key is used twice: it is passed into Util.getJsonHttpParams and is also sent
		// as the SESSION pair after MSGID.
		List<NameValuePair> params = Util.getJsonHttpParams(context, "deletemsg","",sessionKey);
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("LOCATION", location));
		
		params.add(new BasicNameValuePair("MSGID", msgId));
		 params.add(new BasicNameValuePair("SESSION", sessionKey));
		return params;
	}
	
	/**
	 * Outline query for message type "0". The session is passed to Util.getJsonHttpParams, but the
	 * SESSION pair itself is sent empty, as are both paging fields.
	 */
	public List<NameValuePair> getMessagesParamsForSystem(Context context, String productNo, String location,String session, String applist) {
		List<NameValuePair> params = Util.getJsonHttpParams(context, "querymsg.outline","",	session);
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("LOCATION", location));
		params.add(new BasicNameValuePair("MSGTYPE", "0"));
		params.add(new BasicNameValuePair("SESSION", ""));
		params.add(new BasicNameValuePair("MAXRECORD", ""));
		params.add(new BasicNameValuePair("STARTRECORD", ""));
		params.add(new BasicNameValuePair("APPLIST", applist));
		return params;
	}
	
	
	
	/**
	 * Same querymsg.outline request but with message type "1"; here SESSION carries the session
	 * and paging is filled in. The ints become decimal strings by concatenation, so startRecord 0
	 * and maxRecord 20 give STARTRECORD "0" and MAXRECORD "20". The argument order (start, max) is
	 * the reverse of the pair order.
	 */
	public List<NameValuePair> getMessagesParamsForActivity(Context context, String productNo, String location,String session, String applist,int startRecord,int maxRecord) {
		List<NameValuePair> params = Util.getJsonHttpParams(context, "querymsg.outline","",	session);
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("LOCATION", location));
		params.add(new BasicNameValuePair("MSGTYPE", "1"));
		params.add(new BasicNameValuePair("SESSION", session));
		params.add(new BasicNameValuePair("MAXRECORD",maxRecord+""));
		params.add(new BasicNameValuePair("STARTRECORD",startRecord+""));
		params.add(new BasicNameValuePair("APPLIST", applist));
		return params;
	}
	
	/**
	 * Fetches one message body. msgType is passed through unchanged, and, as in deleteMsgParams,
	 * the session key fills both the header argument and the SESSION pair.
	 */
	public List<NameValuePair> getMessagesChildParams(Context context, String productNo, String location,String msgId,String msgType,String sessionKey) {
		List<NameValuePair> params = Util.getJsonHttpParams(context, "querymsg.body","",sessionKey);
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("LOCATION", location));
		params.add(new BasicNameValuePair("MSGID", msgId));
		params.add(new BasicNameValuePair("MSGTYPE", msgType));
		params.add(new BasicNameValuePair("SESSION", sessionKey));
		return params;
	}

	/**
	 * Writes the header inline instead of using Util.getJsonHttpParams, and sends both paging
	 * fields empty.
	 */
	public List<NameValuePair> getActivityListParams(Context context, String productNo, String location) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "getactivitylist"));
		params.add(new BasicNameValuePair("ENCRYPT",""));
		params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
		params.add(new BasicNameValuePair("SESSIONKEY", ""));
		params.add(new BasicNameValuePair("V", "000001"));
		params.add(new BasicNameValuePair("SIG", ""));
		params.add(new BasicNameValuePair("PRODUCTNO", productNo));
		params.add(new BasicNameValuePair("LOCATION", location));
		params.add(new BasicNameValuePair("MAXRECORD", ""));
		params.add(new BasicNameValuePair("STARTRECORD", ""));
		return params;
	}


	
    /**
     * Reads only the OS release and the device model, with no telephony access; LOCATION is
     * appended last, after the paging fields.
     */
    public List<NameValuePair> getAppListParams(Context context, String productNo, String location) {
    	 String systemVeriosn = android.os.Build.VERSION.RELEASE;
         String phone = android.os.Build.MODEL;
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
    	params.add(new BasicNameValuePair("method", "getapplist.V2"));
    	params.add(new BasicNameValuePair("ENCRYPT", ""));
     	params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
     	params.add(new BasicNameValuePair("SESSIONKEY", ""));
     	params.add(new BasicNameValuePair("V", "000001"));
     	params.add(new BasicNameValuePair("SIG", ""));
     	params.add(new BasicNameValuePair("PRODUCTNO", productNo));
	    params.add(new BasicNameValuePair("SYSTEM", "android"));
	    params.add(new BasicNameValuePair("SYSVERSION", systemVeriosn));
	    params.add(new BasicNameValuePair("WIDGETVER", ""));
	    params.add(new BasicNameValuePair("PHONE", phone));
	    params.add(new BasicNameValuePair("MAXRECORD", ""));
	    params.add(new BasicNameValuePair("STARTRECORD", ""));
	    params.add(new BasicNameValuePair("LOCATION", location));
		return params;
	}

    public List<NameValuePair> getTwoDimensionParams(Context context, String productNo, String location) {
    	// Passes empty strings as the last two Util.getJsonHttpParams arguments, where the message
    	// builders pass a session key.
    	List<NameValuePair> params = Util.getJsonHttpParams(context, "createBar", "", "");
    	params.add(new BasicNameValuePair("PRODUCTNO", productNo));
        params.add(new BasicNameValuePair("LOCATION", location));
		return params;
	}

    /**
     * 返回登录用户注册信息
     * 
     * @param context
     * @return
     */
    public List<NameValuePair> getLoginParams(Context context) {
        // Builds a minimal login request: the header plus the subscriber ID as returned, with no
        // fallback, so the IMSI pair can carry null.
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();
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
    
    /**
     * Token login. It combines the update-style device fields with the stored login token, the
     * IMEI from TelephonyManager, and the Bluetooth and Wi-Fi MAC addresses from Util.
     */
    public List<NameValuePair> getLoginTokenParams(Context context, String productNo, String location) {
    	TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	String systemVeriosn = android.os.Build.VERSION.RELEASE;
    	String phone = android.os.Build.MODEL;
    	String imsi = telManager.getSubscriberId();
    	String channelid = Util.getChanel(context);
    	String logintoken = "";
    	// Applies the same IMSI fallback as CheckUpdateParams, so the IMSI pair added below is
    	// never null.
    	if (imsi == null || imsi.equals("") || !Util.isNumeric(imsi) || imsi.length() != 15) {
    		imsi = "46003";
    	}
    	String currentversion = "1.0.0";
    	// The token is read from the AccountPrefs singleton and may be null, in which case the
    	// LOGINTOKEN pair carries null.
    	logintoken = AccountPrefs.getInstance(context).getLoginToken();
    	// Logs only whether a token exists, printing "***" in place of any real value, so the
    	// token text itself never reaches the log.
    	Logger.notice("sys", "logintoken:" + (logintoken == null ? "null" : "***"));
    	try {
    		PackageInfo info = context.getPackageManager().getPackageInfo(
    				context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
    		currentversion = info.versionName.toString();
    	} catch (NameNotFoundException e) {
    		e.printStackTrace();
    	}
    	List<NameValuePair> params = new ArrayList<NameValuePair>();
    	params.add(new BasicNameValuePair("method", "login.tk"));
    	params.add(new BasicNameValuePair("ENCRYPT",""));
    	params.add(new BasicNameValuePair("TIMESTAMP", "100039"));
    	params.add(new BasicNameValuePair("SESSIONKEY", ""));
    	params.add(new BasicNameValuePair("V", "000001"));
    	params.add(new BasicNameValuePair("SIG", ""));
    	params.add(new BasicNameValuePair("CHANNELID", channelid));
    	params.add(new BasicNameValuePair("TYPE", "00"));
    	params.add(new BasicNameValuePair("LOGINTOKEN", logintoken));
    	params.add(new BasicNameValuePair("CURRENTVERSION", currentversion));
    	params.add(new BasicNameValuePair("SYSTEM", "android"));
    	params.add(new BasicNameValuePair("SYSVERSION", systemVeriosn));
    	params.add(new BasicNameValuePair("PHONE", phone));
    	params.add(new BasicNameValuePair("PRODUCTNO", productNo));
    	params.add(new BasicNameValuePair("LOCATION", location));
    	// IMSI is appended after LOCATION here, later than in the update builders, and the
    	// hardware identifiers follow it.
    	params.add(new BasicNameValuePair("IMSI", imsi));
    	// The IMEI is read inline from the same TelephonyManager and has no fallback.
    	params.add(new BasicNameValuePair("IMEI", telManager.getDeviceId()));
    	params.add(new BasicNameValuePair("BTMAC", Util.getBTMac()));
    	params.add(new BasicNameValuePair("WIFIMAC", Util.getWifiMac(context)));
    	return params;
    }

    /**
     * 上传日志参数
     * 
     * @param phoneNo
     * @param browseType
     * @param logTime
     * @param logList
     * @return
     */
    public List<NameValuePair> uploadLogParams(String phoneNo, String browseType, String logTime, String logList) {
        // For log upload, browseType is sent under TOTALCOUNT and logTime under TIME. SESSIONKEY
        // is given a null value rather than the empty string the other inline headers use.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "sendlog"));
        params.add(new BasicNameValuePair("ENCRYPT", ""));
        params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
        params.add(new BasicNameValuePair("SESSIONKEY", null));
        params.add(new BasicNameValuePair("V", "000001"));
        params.add(new BasicNameValuePair("SIG", ""));
        params.add(new BasicNameValuePair("PRODUCTNO", phoneNo));
        params.add(new BasicNameValuePair("TIME", logTime));
        params.add(new BasicNameValuePair("TOTALCOUNT", browseType));
        params.add(new BasicNameValuePair("LOGLIST", logList));
        return params;
    }

    /**
     * 查询余额参数
     * 
     * @param productNo
     * @param location
     * @param account
     * @param sessionKey
     * @return
     */
    public List<NameValuePair> queryBalanceParams(String productNo, String location, String account, String sessionKey) {
        // Needs no Context: every value comes from the arguments, and the session key fills the
        // header's SESSIONKEY slot.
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

    /**
     * 撤销订单参数
     * 
     * @param productNo
     * @param sessionKey
     * @param orderId
     * @param location
     * @return
     */
    public List<NameValuePair> getOrderCancelParams(String productNo, String sessionKey, String orderId,
            String location) {
        // Builds the same pairs as getOrderCreditParams apart from the method name and the pair
        // order: ORDERID comes before LOCATION here and after it there.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "orderundo"));
        params.add(new BasicNameValuePair("ENCRYPT", ""));
        params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
        params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
        params.add(new BasicNameValuePair("V", "000001"));
        params.add(new BasicNameValuePair("SIG", ""));
        params.add(new BasicNameValuePair("PRODUCTNO", productNo));
        params.add(new BasicNameValuePair("ORDERID", orderId));
        params.add(new BasicNameValuePair("LOCATION", location));
        return params;
    }
    
    /**
     * 订单 ordercredit 参数
     * 
     * @param productNo
     * @param sessionKey
     * @param orderId
     * @param location
     * @return
     */
    public List<NameValuePair> getOrderCreditParams(String productNo, String sessionKey, String orderId,
            String location) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "ordercredit"));
        params.add(new BasicNameValuePair("ENCRYPT", ""));
        params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
        params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
        params.add(new BasicNameValuePair("V", "000001"));
        params.add(new BasicNameValuePair("SIG", ""));
        params.add(new BasicNameValuePair("PRODUCTNO", productNo));
        params.add(new BasicNameValuePair("LOCATION", location));
        params.add(new BasicNameValuePair("ORDERID", orderId));
        return params;
    }

    /**
     * 获取换肤图片
     * 
     * @param productNo
     * @param location
     * @param rcId
     * @param sessionKey
     * @return
     */
    public List<NameValuePair> getSkinParams(String productNo, String location, String rcId, String sessionKey) {
        // Fetches a resource keyed by rcId; this is the only builder here whose TIMESTAMP is
        // "100111".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "getrc"));
        params.add(new BasicNameValuePair("ENCRYPT", ""));
        params.add(new BasicNameValuePair("TIMESTAMP", "100111"));
        params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
        params.add(new BasicNameValuePair("V", "000001"));
        params.add(new BasicNameValuePair("SIG", ""));
        params.add(new BasicNameValuePair("PRODUCTNO", productNo));
        params.add(new BasicNameValuePair("LOCATION", location));
        params.add(new BasicNameValuePair("RCID", rcId));
        return params;
    }

    /**
     * 获取优惠机会参数
     * 
     * @param context
     * @param productNo
     * @param orderId
     * @param activityId
     * @param sessionKey
     * @param location
     * @return
     */
    public List<NameValuePair> getDiscountOpportunity(Context context, String productNo, String orderId,
            String activityId, String sessionKey, String location) {
        // IMSI and IMEI are read directly, without the fallback the update builders use. SIGN is
        // computed from the same values that are then sent, so the pairs and the signed string
        // must change together.
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();
        String imei = telManager.getDeviceId();
        String wifiMac = Util.getWifiMac(context);
        // 签名：订单号+活动ID+产品号+IMSI+IMEI+"000000"+WIFIMAC 的MD5
        String sign = Util.getMD5(orderId + activityId + productNo + imsi + imei + "000000" + wifiMac);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "getopportunity"));
        params.add(new BasicNameValuePair("ENCRYPT", ""));
        params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
        params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
        params.add(new BasicNameValuePair("V", "000001"));
        params.add(new BasicNameValuePair("SIG", ""));
        params.add(new BasicNameValuePair("ORDERID", orderId));
        params.add(new BasicNameValuePair("ACTIVITYID", activityId));
        params.add(new BasicNameValuePair("PRODUCTNO", productNo));
        params.add(new BasicNameValuePair("LOCATION", location));
        params.add(new BasicNameValuePair("IMSI", imsi));
        params.add(new BasicNameValuePair("IMEI", imei));
        // This literal matches the "000000" placed in the signed string, so the two must stay
        // identical.
        params.add(new BasicNameValuePair("BTMAC", "000000"));
        params.add(new BasicNameValuePair("WIFIMAC", wifiMac));
        // String concatenation turns any null part into the text "null" before hashing. For
        // example, orderId "A1", activityId "7" and productNo "P" make the hashed text begin
        // "A17P".
        params.add(new BasicNameValuePair("SIGN", sign));
        return params;
    }

    /**
     * 登出接口
     * 
     * @param productNo
     * @param sessionKey
     * @return
     */
    public List<NameValuePair> logoutParams(String productNo, String sessionKey) {
        // Sends only the header and the product number; the session key goes in SESSIONKEY.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "logout"));
        params.add(new BasicNameValuePair("ENCRYPT", ""));
        params.add(new BasicNameValuePair("TIMESTAMP", "100011"));
        params.add(new BasicNameValuePair("SESSIONKEY", sessionKey));
        params.add(new BasicNameValuePair("V", "000001"));
        params.add(new BasicNameValuePair("SIG", ""));
        params.add(new BasicNameValuePair("PRODUCTNO", productNo));
        return params;

    }

    /**
     * 刷新推送标签
     * @param userid
     * @param phoneno
     * @param devicetype
     * @param cid
     * @return
     */
    public List<NameValuePair> phoneRefrushTag(String userid, String phoneno, String devicetype, String cid) {
        // Adds none of the header pairs that the other inline builders write; cid is sent under
        // CHANNELID.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("method", "phoneRefrushTag"));
        params.add(new BasicNameValuePair("USERID", userid));
        params.add(new BasicNameValuePair("PHONENO", phoneno));
        params.add(new BasicNameValuePair("DEVICETYPE", devicetype));
        params.add(new BasicNameValuePair("CHANNELID", cid));
        return params;
    }

}
