/*
 * Holds a narrower login response than LoginCResult. It binds the same product, location, session,
 * key, last-login, account and real-name fields to the same upper-case keys, but has no title,
 * message, token, tips or counter fields. Gson fills the fields, missing keys stay null, and the
 * accessors only read and write them.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class LoginGResult extends HttpResult {
	@SerializedName("PRODUCTNO")
	private String productNo;
	
	@SerializedName("LOCATION")
	private String location;
	
	@SerializedName("SESSIONKEY")
	private String sessionKey;
	
	@SerializedName("KID")
	private String kid;
	
	/**
	 * Gson matches PUBLICEKEY literally, so this spelling must stay as the server sends it for
	 * publicKey to be filled.
	 */
	@SerializedName("PUBLICEKEY")
	private String publicKey;
	
	@SerializedName("KEYMOD")
	private String keyMod;
	
	@SerializedName("LASTLOGIN")
	private String lastLogin;//上一次登录时最后的成功登录的时间
	
	@SerializedName("ACCOUNTSTATUS")
	private String accountStatus;
	
	@SerializedName("REALNAMESTATUS")
	private String realNameStatus;
	
	/**
	 * PWDCREATETYPE fills isSystemSendPwd, so the accessor names follow the field rather than the
	 * key.
	 */
	@SerializedName("PWDCREATETYPE")
	private String isSystemSendPwd;

	public String getProductNo() {
		return productNo;
	}

	public String getLocation() {
		return location;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getKid() {
		return kid;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public String getKeyMod() {
		return keyMod;
	}

	public String getLastLogin() {
		return lastLogin;
	}
	
	public String getAccountStatus() {
		return accountStatus;
	}

	public String getRealNameStatus() {
		return realNameStatus;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

	public void setKeyMod(String keyMod) {
		this.keyMod = keyMod;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setRealNameStatus(String realNameStatus) {
		this.realNameStatus = realNameStatus;
	}
	
	public String getIsSystemSendPwd() {
		return isSystemSendPwd;
	}

	public void setIsSystemSendPwd(String isSystemSendPwd) {
		this.isSystemSendPwd = isSystemSendPwd;
	}

	@Override
	public String toString() {
		super.toString();
		// The returned text holds only this class's fields; nothing from HttpResult appears in it.
		return "LoginGResult [productNo=" + productNo + ", location="
				+ location + ", sessionKey=" + sessionKey + ", kid=" + kid
				+ ", publicKey=" + publicKey + ", keyMod=" + keyMod
				+ ", lastLogin=" + lastLogin + ", accountStatus=" + accountStatus
				+ ", realNameStatus=" + realNameStatus + ", isSystemSendPwd="
				+ isSystemSendPwd + "]";
	}
}
