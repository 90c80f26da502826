/*
 * Holds pairs of error codes and Chinese messages for the failure points, such as empty
 * parameters, session-key generation or encryption, partner parameter encryption and the AIDL
 * service connection.
 */
package com.renlelio.mobileshieldinterface.utils;

public class ErrorHelper {

	/**
	 * Codes are negative numbers as strings followed by ",jar", for example "-2,jar", and most
	 * code constants sit directly above a message constant whose name adds a DESCRPTION suffix.
	 */
	public final static String PARAMS_EMPTY = "-2,jar";
	public final static String PARAMS_EMPTY_DESCRPTION = "参数为空,jar";

	public final static String LOGIN_SUBSCRIBE_FAIL = "-3,jar";
	public final static String LOGIN_SUBSCRIBE_FAIL_ESCRPTION="未开通手机盾服务或登录手机盾App,jar";

	public final static String LOGIN_ACTIVATE_BUSI_FAIL = "-4,jar";
	public final static String LOGIN_ACTIVATE_BUSI_FAIL_DESCRPTION = "未开通业务或激活业务,jar";

	public final static String GENERATE_SESSIONKEY_FAIL = "-5,jar";
	public final static String GENERATE_SESSIONKEY_FAIL_DESCRPTION = "会话密钥产生失败,jar";

	public final static String ENCRYPT_SESSIONKEY_FAIL = "-6,jar";
	public final static String ENCRYPT_SESSIONKEY_FAIL_DESCRPTION = "加密会话密钥失败,jar";

	public final static String ENCRYPT_SHILEDID_FAIL = "-7,jar";
	public final static String ENCRYPT_SHILEDID_FAIL_DESCRPTION = "加密手机盾号码标识失败,jar";

	public final static String ENCRYPT_PARTER_PARAMS_FAIL = "-8,jar";
	public final static String ENCRYPT_PARTER_PARAMS_FAIL_DESCRPTION = "加密合作方参数失败,jar";

	public final static String GET_SESSIONKEY_FAIL = "-9,jar";
	public final static String GET_SESSIONKEY_FAIL_DESCRPTION = "未能获取到会话密钥,jar";

	public final static String DECRYPT_SESSIONKEY_FAIL = "-10,jar";
	public final static String DECRYPT_SESSIONKEY_FAIL_DESCRPTION = "解密会话密钥失败,jar";

	public final static String DECRYPT_PARAMS_FAIL = "-11,jar";
	public final static String DECRYPT_PARAMS_FAIL_DESCRPTION = "第三方传递的参数解密失败,jar";

	public final static String GET_APK_INFO_FAIL = "-12,jar";
	public final static String GET_APK_INFO_FAIL_DESCRPTION = "获取第三方APK信息失败,jar";

	
	/**
	 * This code and its message carry no ",jar" suffix, unlike the other pairs.
	 */
	public final static String BUSINESS_UNOPEN_INACTIVE = "-13";
	public final static String BUSINESS_UNOPEN_INACTIVE_DESCRPTION = "业务未开通H或未激活";
	
	
	/**
	 * The message for this code is the constant that follows, although its name does not share the
	 * code's prefix.
	 */
	public final static String AIDL_SERVICE_LEAK_FAIL = "-1,jar";
	public final static String SERVICE_ERROR_DESCRPTION = "AIDL服务连接失败，请重试！,jar";
	
	

}
