/*
 * Builds the string maps sent as request parameters for the cashier-desk calls. Most builders
 * start from getJsonHttpParamsToWG, which fills the common envelope: session key, a persisted
 * sequence as TIMESTAMP, version and device info. They then add fields for their call and, for
 * several calls, a mac. The mac is the uppercase hex MD5 of chosen fields joined as name=value&,
 * ending with key= and the key. Where the source is logged, that happens before the key is
 * appended. Each getTimeStamp call advances a counter kept in default SharedPreferences.
 */
package com.evlevio.cashierdesk.financecashierdesk.params;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.evlevio.bestpayclient.AccountPrefs;
import com.evlevio.bestpayclient.account.manager.AccountService;
import com.evlevio.cashierdesk.financecashierdesk.model.BindCard;
import com.evlevio.cashierdesk.financecashierdesk.model.MerchantInfoEntity;
import com.evlevio.cashierdesk.financecashierdesk.model.OrderInfo;
import com.evlevio.cashierdesk.financecashierdesk.tools.BCMAC;
import com.evlevio.util.DigestUtil;
import com.evlevio.pay.codec.TripleDesUtil;
import com.evlevio.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Notes:[封装发送请求是的参数类]
 * 
 */
public class ParamsMaps {

	/** 省份代码*/
	private static String PROVINCE_CODE = "";

	/** 最近一次生成的流水号*/
	private static long KEEP = 0;
	/** Tag*/
	public static final String TAG = "mac";

	/** VERSION*/
	private static String VERSION = "000001";

	/** ISBEGIN*/
	public static boolean isBegin = true;
	
	/** OS*/
	private static String OS = "ANDORID21";
	/** IP*/
	private static String IP = "127.0.0.1";

	/**
	 * 通用参数请求封装
	 * @param context
	 * @param encrypt ENCRYPT字段
	 * @param sessionKey sessionKey
	 * @return
	 */
	public static HashMap<String, String> getJsonHttpParamsToWG(Context context,
			String encrypt, String sessionKey) {
		// A fresh map is made per call. Callers put their own entries on top, so a later put under
		// the same name replaces one of these defaults.
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("ENCRYPT", encrypt);
		// Each envelope uses up one sequence number, even if the request is never sent.
		params.put("TIMESTAMP", getTimeStamp(context));
		params.put("SESSIONKEY", sessionKey);
		// The session key is stored under both SESSIONKEY and sessionKey, so both casings are
		// present.
		params.put("sessionKey", sessionKey);
		params.put("V", VERSION);
		// SIG, SUBVERSION and LOCALINFO are sent as empty strings rather than left out of the map.
		params.put("SIG", "");
		params.put("SYSTEM", "android");
		params.put("SYSVERSION", getSystemVersion());
		// Falls back to 1.0.0 when the package lookup fails; see getVersionName.
		params.put("CURRENTVERSION", getVersionName(context));
		params.put("SUBVERSION", "");
		params.put("LOCALINFO", "");

		return params;
	}

	/**
	 * 获取随机数
	 * 
	 * @param context
	 * @param accParams
	 * @param method
	 * @param PRODUCTNO
	 * @return
	 */
	public static Map<String, String> getRandomNum(Context context,
			AccountPrefs accParams, String method, String PRODUCTNO) {
		// Here the session key comes from AccountPrefs rather than AccountService. Otherwise it is
		// the same envelope with an empty ENCRYPT.
		HashMap<String, String> params = getJsonHttpParamsToWG(
				context, "", accParams.getSessionKey());
		params.put("PRODUCTNO", PRODUCTNO);
		// The caller's method value is stored under lowercase method, next to PRODUCTNO.
		params.put("method", method);
		return params;

	}

	/**
	 * 获取解密的key
	 * 
	 * @param context
	 * @param accParams
	 * @param UEPCGWIP
	 * @param UEPCGWPORT
	 * @return
	 */
	public static Map<String, String> getDecodeKeyParams(Context context,
			AccountService accParams, String UEPCGWIP, String UEPCGWPORT) {
		// Returns the bare envelope. No fields for this call are added, so only the session key,
		// sequence, version and device data are sent.
		return getJsonHttpParamsToWG(
				context, "", accParams.getSessionKey());
	}
	
	/**
	 * 查询易付宝和绑定卡
	 * @param context
	 * @param accountService
	 * @param PRODUCTNO
	 * @param merchantInfo
	 * @param encCode
	 * @param key
	 * @return
	 */
	public static Map<String, String> checkBindCardList (Context context, AccountService accountService, String PRODUCTNO, MerchantInfoEntity merchantInfo, String encCode, String key) {
		Map<String, String> params = getJsonHttpParamsToWG(context, "", accountService.getSessionKey());
		// The time is formatted once, so reqDate and the mac source carry the same 14-digit time.
		// Formatting twice could cross a second boundary and make them differ.
		String creatTime = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
		params.put("merId", merchantInfo.getMerchantId());
		params.put("merPsw", "");
		params.put("productNo", PRODUCTNO);
		params.put("reqDate", creatTime);
		// keyType, type, cardstatus and enCode are sent but are not part of the mac source.
		params.put("keyType", "2");
		params.put("type", "08");
		params.put("cardstatus", "00");
		params.put("enCode", encCode);
		StringBuilder builder = new StringBuilder();
		// The source covers merId, an empty merPsw, productNo and reqDate, in this order, then
		// key=. For merId M1 and productNo P1 it is
		// merId=M1&merPsw=&productNo=P1&reqDate=<time>&key=.
		builder.append("merId=").append(merchantInfo.getMerchantId()).append("&")
			   .append("merPsw=").append("&")
			   .append("productNo=").append(PRODUCTNO).append("&")
			   .append("reqDate=").append(creatTime).append("&")
			   .append("key=");
		// Logged before the key is appended, so the log line holds the source without the key
		// value.
		Logger.logInfo(TAG, "查询绑卡请求mac源串===" + builder.toString());
		builder.append(key);
		
		try {
			// The builder's contents are replaced by the MD5 hex digest in upper case.
			builder = new StringBuilder(DigestUtil.md5(builder.toString()).toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stored under lowercase mac, unlike the uppercase MAC used by checkOrderInfo and
		// checkPassword.
		params.put("mac", builder.toString());
		return params;
	}
	
	/**
	 * 商户更新订单，查询订单信息
	 * @param context
	 * @param accountService
	 * @param merchantInfo
	 * @param orderInfo
	 * @param encCode
	 * @param key
	 * @param PRODUCTNO
	 * @return
	 */
	public static Map<String, String> checkOrderInfo (Context context, AccountService accountService, MerchantInfoEntity merchantInfo, OrderInfo orderInfo, String encCode, String key, String PRODUCTNO) {
		Map<String, String> params = getJsonHttpParamsToWG(context, "", accountService.getSessionKey());
		merchantInfo.getMerchantId();
		params.put("MERCHANTID", merchantInfo.getMerchantId());
		params.put("ORDERSEQ", orderInfo.getOrderSeq());
		params.put("ORDERREQSEQ", orderInfo.getOrderReqSeq());
		params.put("ORDERDATE", orderInfo.getOrderDate());
		// Fixed business code. The mac source reads it back from params, so the sent value and the
		// signed value always agree.
		params.put("BUSINESSCODE", "0016800");
		params.put("PRODUCTNO", PRODUCTNO);
		params.put("enCode", encCode);
		// encCode goes out under both enCode and ENCODE.
		params.put("ENCODE", encCode);
		StringBuilder builder = new StringBuilder();
		// The source is MERCHANTID, ORDERSEQ, ORDERREQSEQ and BUSINESSCODE, then KEY=, all with
		// upper-case names. ORDERDATE and PRODUCTNO are sent but not covered. A null order field
		// is appended as the text null.
		builder.append("MERCHANTID=").append(merchantInfo.getMerchantId()).append("&")
			   .append("ORDERSEQ=").append(orderInfo.getOrderSeq()).append("&")
			   .append("ORDERREQSEQ=").append(orderInfo.getOrderReqSeq()).append("&")
			   .append("BUSINESSCODE=").append(params.get("BUSINESSCODE")).append("&")
			   .append("KEY=");

		// Logged before the key is appended, so the key value does not reach the log.
		Logger.logInfo(TAG, "查询订单信息请求mac原串" + builder.toString());
		builder.append(key);
		
		try {
			builder = new StringBuilder(DigestUtil.md5(builder.toString()).toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
			
		}

		params.put("MAC", builder.toString());
		return params;
	}
	
	/**
	 * 查询易付宝,校验密码
	 * @param context
	 * @param accountService
	 * @param merchantInfo
	 * @param PRODUCTNO
	 * @param password
	 * @return
	 */
	public static Map<String, String> checkPassword (Context context, AccountService accountService, MerchantInfoEntity merchantInfo, String PRODUCTNO, String password) {
		Map<String, String> params = getJsonHttpParamsToWG(context, "", accountService.getSessionKey());
		params.put("MERCHANTID", merchantInfo.getMerchantId());
		params.put("PRODUCTNO", PRODUCTNO);
		String mac = "";
		try {
			// The password is 3DES-encrypted with the merchant key for TXNPASSWD. BCMAC computes
			// the MAC from the password before encryption.
			String txnPassword = TripleDesUtil.encrypt(password, merchantInfo.getKey());
			params.put("TXNPASSWD", txnPassword);
			mac = BCMAC.getBestpayValidationMAC(merchantInfo, PRODUCTNO, password);
			Logger.logInfo(TAG, "mac信息：" + txnPassword.toString());
		} catch (Exception e) {
			// Any failure in encryption or the MAC stops the build with IllegalStateException, so
			// callers never receive a map that lacks TXNPASSWD or MAC.
			throw new IllegalStateException(e);
		}
		params.put("MAC", mac);
		return params;
	}
	
	public static Map<String, String> quickPay (Context context, AccountService accountService, String PRODUCTNO, MerchantInfoEntity merchantInfo, String bindPhoneValid, String fastPayFlag,
			String bankCardInfo, OrderInfo orderInfo, String password, String encCode, String key, String decodeKey) {
		Map<String, String> params = getJsonHttpParamsToWG(context, "", accountService.getSessionKey());
		
		// Quick pay uses its own camel-case names, such as merchantID, orderNo and orderAmt,
		// rather than the upper-case names of checkOrderInfo.
		params.put("merchantID", merchantInfo.getMerchantId());
		params.put("merchantPwd", "");
		params.put("orderNo", orderInfo.getOrderSeq());
		params.put("orderReqNo", orderInfo.getOrderReqSeq());
		params.put("orderDate", orderInfo.getOrderDate());
		params.put("orderAmt", orderInfo.getTransAmt());
		params.put("productNo", PRODUCTNO);
		// busicode and payType are fixed codes. fastPayFlag and bindPhoneValid come from the
		// caller unchanged.
		params.put("busicode", "131180");
		params.put("fastPayFlag", fastPayFlag);
		params.put("bindPhoneValid", bindPhoneValid);
		params.put("payType", "01");
		params.put("password", password);
		params.put("enCode", encCode);
		try {
			// The mac comes from BCMAC.getQuickPayMac with the caller's key. If it throws, the
			// fields below are never added and the exception surfaces as IllegalStateException.
			String mac = BCMAC.getQuickPayMac(merchantInfo, orderInfo, PRODUCTNO, key);
			params.put("pedcnt", "1");
			params.put("mac", mac);
			params.put("deductBankInfo", bankCardInfo);
			params.put("goodsName", "");
			params.put("bgurl", "http://127.0.0.1:8040/wapBgNotice.action");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return params;
	}
	
	/**
	 * 查询银行列表
	 * @param context
	 * @param accountService
	 * @param merchantInfo
	 * @return
	 */
	public static Map<String, String> queryWithHoldBankList (Context context, AccountService accountService, MerchantInfoEntity merchantInfo) {
		Map<String, String> params = getJsonHttpParamsToWG(context, "", accountService.getSessionKey());
		params.put("merchantID", merchantInfo.getMerchantId());
		// serviceCode, bankType and cardType are fixed codes, and none of them is in the mac
		// source.
		params.put("serviceCode", "05");
		params.put("bankType", "01");
		params.put("cardType", "01");
		
		StringBuilder builder = new StringBuilder();
		// The source is merchantID, an empty merchantPwd and key=. The key comes from
		// merchantInfo.getKey() rather than from a parameter.
		builder.append("merchantID=").append(merchantInfo.getMerchantId()).append("&")
			   .append("merchantPwd=").append("&")
			   .append("key=");
		
		// Logged before the key is appended, as in the other builders.
		Logger.logInfo(TAG, "查询资金源信息请求mac源串：" + builder.toString());
		builder.append(merchantInfo.getKey());
		
		try {
			builder = new StringBuilder(DigestUtil.md5(builder.toString()).toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("mac", builder.toString());
		return params;
	}

	/**
	 * 查询商户的银行列表
	 * @param context
	 * @param PRODUCTNO
	 * @param SESSIONKEY
	 * @return
	 */
	public static Map<String, String> queryWithHoldBankListBusiness (Context context, String PRODUCTNO, String SESSIONKEY) {
		// Builds its own map instead of using the envelope. Only these eight entries are sent: no
		// device or version info, no mac.
		Map<String, String> params = new HashMap<String, String>();  	
		
		params.put("method", "queryMerchantBankList");		
		params.put("PRODUCTNO", PRODUCTNO);
		params.put("CARDTYPE", "01");
		params.put("ENCRYPT", "");
		// Still advances the shared sequence, like the envelope does.
		params.put("TIMESTAMP", getTimeStamp(context));
		params.put("SESSIONKEY", SESSIONKEY);
		// V is written as a literal here instead of being read from VERSION.
		params.put("V", "000001");
		params.put("SIG", "");
		return params;
	}
	/**
	 * 获取商户信息
	 * @param context
	 * @param accountService
	 * @param searchMchntID 所需查询商户ID
	 * @param encCode
	 * @param key
	 * @param PRODUCTNO
	 * @return
	 */
	public static Map<String, String> getMerchantInfoParams(Context context, AccountService accountService, String searchMchntID, String encCode, String key, String PRODUCTNO) {
		Map<String, String> params = getJsonHttpParamsToWG(context, "", accountService.getSessionKey());
		// Held in one local, so the mchntID entry and the mac source always carry the same value.
		String mchntID = "YOUR_MCHNT_ID";
		params.put("mchntID", mchntID);
		params.put("searchMchntID", searchMchntID);
		params.put("enCode", encCode);
		params.put("productNo", PRODUCTNO);
		
		StringBuilder builder = new StringBuilder();
		// The source is mchntID and searchMchntID, then key=. enCode and productNo are sent but
		// are not covered.
		builder.append("mchntID=").append(mchntID).append("&")
			    .append("searchMchntID=").append(searchMchntID).append("&")
			    .append("key=");
		
		Logger.logInfo(TAG, "获取商户信息mac:" + builder.toString());
		builder.append(key);
		String mac = "";
		try {
			mac = DigestUtil.md5(builder.toString()).toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		params.put("mac", mac);
		
		return params;
	}
	
	/**
	 * 生成绑卡获取验证码的fastPayPara字段
	 * @param merchantInfo
	 * @param orderInfo
	 * @param bankCard
	 * @param zyphone
	 * @param verifyType
	 * @param cardEncryptInfo
	 * @return
	 */
	public static Map<String, String> createGetBindCardCode (MerchantInfoEntity merchantInfo, OrderInfo orderInfo, BindCard bankCard, String zyphone, String verifyType, String cardEncryptInfo) {
	
		// No envelope here. The map carries only the bind-card fields, the mac and
		// cardEncryptInfo, and uses no sequence number.
		Map<String, String> params = new HashMap<String, String>();
		
		// Formatted once, so reqNo in params and reqNo in the mac source share the same time.
		String creatTime = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
		params.put("merId", merchantInfo.getMerchantId());
		params.put("merPsw", merchantInfo.getMerchantPwd());
		// reqNo drops the phone's first character and appends the 14-digit time, so phone 12345
		// gives 2345 followed by the time. An empty phone makes substring(1) throw
		// StringIndexOutOfBoundsException.
		params.put("reqNo", bankCard.getBankPhone().substring(1) + creatTime);
		params.put("bankCode", bankCard.getBankCode());
		params.put("orderAmt", orderInfo.getTransAmt());
		params.put("phone", bankCard.getBankPhone());
		params.put("verifyType", verifyType);
		params.put("bestPayAccount", zyphone);
		
		// The source covers merId, merPsw, reqNo, bankCode and phone, then key= with the merchant
		// key. orderAmt, verifyType and bestPayAccount are sent outside the mac.
		String str = new StringBuilder("merId=").append(merchantInfo.getMerchantId()).append("&").
				append("merPsw=").append(merchantInfo.getMerchantPwd()).append("&").
				append("reqNo=").append(bankCard.getBankPhone().substring(1)).append(creatTime).append("&").
				append("bankCode=").append(bankCard.getBankCode()).append("&").
				append("phone=").append(bankCard.getBankPhone()).append("&").
				append("key=").append(merchantInfo.getKey()).toString();
		
		try {
			params.put("mac", DigestUtil.md5(str).toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Added after the mac, so cardEncryptInfo is not part of its source.
		params.put("cardEncryptInfo", cardEncryptInfo);
		return params;
	}
	
	/**
	 * 获取系统版本
	 * @return
	 */
	public static String getSystemVersion() {
		// Release string of the running Android build, sent as SYSVERSION.
		return android.os.Build.VERSION.RELEASE;
	}

	/**
	 * 获取版本号
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Returned unchanged when getPackageInfo throws NameNotFoundException.
		String versionName = "1.0.0";
		try {

			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			versionName = pi.versionName.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取时间戳[即流水]
	 * @return 
	 */
	public static String getTimeStamp(Context context) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A missing SEQUENCEID reads as 0, so the first call yields 1. A stored 41 gives 42 and
		// returns 000042.
		long seq = preferences.getLong("SEQUENCEID", 0) + 1;
		// KEEP mirrors the last number issued, in memory only.
		KEEP = seq;
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("SEQUENCEID", seq);
		// commit writes before returning, so the next call, even after a restart, continues from
		// this value.
		editor.commit();
		// %06d pads to at least six digits. At 1000000 the result grows to seven digits instead of
		// wrapping.
		return String.format("%06d", seq);
	}
}
