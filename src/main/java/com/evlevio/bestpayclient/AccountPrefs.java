package com.evlevio.bestpayclient;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The logged-in user's session and account data, kept in the default preferences under the
 * "bestpay_*" keys the older ApplicationVar used, so one store serves every screen.
 */
public class AccountPrefs {
	private static AccountPrefs instance;

	private static final String KEY_SESSION_KEY = "bestpay_sessionkey";
	private static final String KEY_PRODUCT_NO = "bestpay_productno";
	private static final String KEY_PRODUCT_NO_UPDATE = "bestpay_productno_update";
	private static final String KEY_LOCATION = "bestpay_location";
	private static final String KEY_LOCATION_UPDATE = "bestpay_location_update";
	private static final String KEY_LOGIN_TOKEN = "bestpay_logintoken";
	private static final String KEY_LOGIN_TOKEN_TIME = "bestpay_logintoken_time";
	private static final String KEY_LOGIN_TYPE = "bestpay_logintype";
	private static final String KEY_LOGGED_IN = "bestpay_loggedin";
	private static final String KEY_KID = "bestpay_kid";
	private static final String KEY_KEY_MOD = "bestpay_keymod";
	private static final String KEY_PUBLIC_KEY = "bestpay_publickey";
	private static final String KEY_LAST_LOGIN = "bestpay_lastlogin";
	private static final String KEY_TITLE = "bestpay_tittle";
	private static final String KEY_MSG = "bestpay_msg";
	private static final String KEY_REALNAME_STATUS = "realname_status";
	private static final String KEY_ACCOUNT_OPEN = "account_open";

	private final SharedPreferences preferences;

	private AccountPrefs(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static synchronized AccountPrefs getInstance(Context context) {
		if (instance == null) {
			instance = new AccountPrefs(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
		return instance;
	}

	private String get(String key, String def) {
		return preferences.getString(key, def);
	}

	private void put(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	/** Ends the session: the account values go, the keys the app keeps across logins stay. */
	public void clear() {
		SharedPreferences.Editor editor = preferences.edit();
		for (String key : new String[] { KEY_SESSION_KEY, KEY_PRODUCT_NO, KEY_LOGIN_TOKEN, KEY_LOGIN_TOKEN_TIME,
				KEY_LOGIN_TYPE, KEY_LOGGED_IN, KEY_LOCATION, KEY_KID, KEY_KEY_MOD, KEY_PUBLIC_KEY, KEY_REALNAME_STATUS,
				KEY_ACCOUNT_OPEN, "username", "idtype", "idno", "gender", "telephone", "email", "province", "city",
				"district", "address", "balance", "availablecash", "operatortype", "transdate", "showpoint", "authstatus" }) {
			editor.remove(key);
		}
		editor.commit();
	}

	public String getSessionKey() { return get(KEY_SESSION_KEY, ""); }
	public void setSessionKey(String v) { put(KEY_SESSION_KEY, v); }

	public String getProductNo() { return get(KEY_PRODUCT_NO, ""); }
	public void setProductNo(String v) { put(KEY_PRODUCT_NO, v); }
	public void setProductNoUpdate(String v) { put(KEY_PRODUCT_NO_UPDATE, v); }

	public String getLocation() { return get(KEY_LOCATION, ""); }
	public void setLocation(String v) { put(KEY_LOCATION, v); }
	public String getLocationUpdate() { return get(KEY_LOCATION_UPDATE, ""); }
	public void setLocationUpdate(String v) { put(KEY_LOCATION_UPDATE, v); }

	public String getLoginToken() { return get(KEY_LOGIN_TOKEN, ""); }
	public void setLoginToken(String v) { put(KEY_LOGIN_TOKEN, v); }
	public void setLoginTokenTime(String v) { put(KEY_LOGIN_TOKEN_TIME, v); }

	public int getLoginType() { return preferences.getInt(KEY_LOGIN_TYPE, 0); }
	public void setLoginType(int v) { preferences.edit().putInt(KEY_LOGIN_TYPE, v).commit(); }

	public boolean isLoggedIn() { return preferences.getBoolean(KEY_LOGGED_IN, false); }
	public void setLoggedIn(boolean v) { preferences.edit().putBoolean(KEY_LOGGED_IN, v).commit(); }

	/** Logged in when a login type is set, the test BaseActivity.checkIsLogin() makes. */
	public boolean isLogin() { return getLoginType() > 0; }

	public String getKid() { return get(KEY_KID, ""); }
	public void setKid(String v) { put(KEY_KID, v); }
	public String getKeyMod() { return get(KEY_KEY_MOD, ""); }
	public void setKeyMod(String v) { put(KEY_KEY_MOD, v); }
	public String getPublicKey() { return get(KEY_PUBLIC_KEY, ""); }
	public void setPublicKey(String v) { put(KEY_PUBLIC_KEY, v); }

	public String getLastLogin() { return get(KEY_LAST_LOGIN, ""); }
	public void setLastLogin(String v) { put(KEY_LAST_LOGIN, v); }
	public String getTitle() { return get(KEY_TITLE, ""); }
	public void setTitle(String v) { put(KEY_TITLE, v); }
	public String getMsg() { return get(KEY_MSG, ""); }
	public void setMsg(String v) { put(KEY_MSG, v); }

	/** "3" (not real-name verified) until the server says otherwise. */
	public String getRealnameStatus() { return get(KEY_REALNAME_STATUS, "3"); }
	public void setRealnameStatus(String v) { put(KEY_REALNAME_STATUS, v); }
	public void setAuthStatus(String v) { put("authstatus", v); }

	public boolean isAccountOpen() { return preferences.getBoolean(KEY_ACCOUNT_OPEN, false); }
	public void setAccountOpen(boolean v) { preferences.edit().putBoolean(KEY_ACCOUNT_OPEN, v).commit(); }

	public String getUsername() { return get("username", ""); }
	public void setUsername(String v) { put("username", v); }
	public String getIdType() { return get("idtype", ""); }
	public void setIdType(String v) { put("idtype", v); }
	public String getIdNo() { return get("idno", ""); }
	public void setIdNo(String v) { put("idno", v); }
	public String getGender() { return get("gender", ""); }
	public void setGender(String v) { put("gender", v); }
	public String getTelephone() { return get("telephone", ""); }
	public void setTelephone(String v) { put("telephone", v); }
	public String getEmail() { return get("email", ""); }
	public void setEmail(String v) { put("email", v); }
	public String getProvince() { return get("province", ""); }
	public void setProvince(String v) { put("province", v); }
	public String getCity() { return get("city", ""); }
	public void setCity(String v) { put("city", v); }
	public String getDistrict() { return get("district", ""); }
	public void setDistrict(String v) { put("district", v); }
	public String getAddress() { return get("address", ""); }
	public void setAddress(String v) { put("address", v); }
	public String getBalance() { return get("balance", ""); }
	public void setBalance(String v) { put("balance", v); }
	public String getAvailableCash() { return get("availablecash", ""); }
	public void setAvailableCash(String v) { put("availablecash", v); }
	public String getOperatorType() { return get("operatortype", ""); }
	public void setOperatorType(String v) { put("operatortype", v); }
	public String getTransDate() { return get("transdate", ""); }
	public void setTransDate(String v) { put("transdate", v); }

	/** What the order details query sends as its SESSIONKEY and PRODUCTNO (AccountService.queryOrderDetails). */
	public String getMobileNumer() { return getSessionKey(); }
	public String getMobileSeq() { return getProductNo(); }

	/** Whether the new-transaction point is shown ("true") or the notices were read ("false"). */
	public String isShowPoint() { return get("showpoint", ""); }
	public void setShowPoint(String v) { put("showpoint", v); }

	/** The request token is the session key, as in AccountService.getToken(). */
	public String getToken() { return getSessionKey(); }

	public void setOfflinepayment(boolean v) { preferences.edit().putBoolean("offlinepayment", v).commit(); }
}
