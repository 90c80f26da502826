/*
 * Holds a login response that Gson builds from JSON, on top of whatever HttpResult holds.
 * @SerializedName ties each field to an upper-case key, and any key missing from the JSON leaves
 * its field null. Every value, counts included, is kept as a String, so callers parse numbers and
 * flags themselves. The getters and setters only read and write the fields, and toString joins
 * them with the inherited text for logging.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class LoginCResult extends HttpResult{
	@SerializedName("PRODUCTNO")
	private String productNo;
	
	@SerializedName("LOCATION")
	private String location;
	
	@SerializedName("SESSIONKEY")
	private String sessionKey;
	
	@SerializedName("KID")
	private String kid;
	
	/**
	 * The key is spelled PUBLICEKEY. Gson matches the annotation literally, so the field fills
	 * only while this spelling matches what the server sends, whatever the field is called.
	 */
	@SerializedName("PUBLICEKEY")
	private String publicKey;
	
	@SerializedName("KEYMOD")
	private String keyMod;
	
	@SerializedName("LASTLOGIN")
	private String lastLogin;//上一次登录时最后的成功登录的时间
	
	@SerializedName("TITLE")
	private String title;
	
	@SerializedName("MSG")
	private String msg;
	
	@SerializedName("LOGINTOKEN")
	private String loginToken;
	
	@SerializedName("ACCOUNTSTATUS")
	private String accountStatus;
	
	@SerializedName("READY")
	private String ready;
	
	@SerializedName("TIPS")
	private String tips;
	
	@SerializedName("REALNAMESTATUS")
	private String realNameStatus;
	
	/**
	 * This is a count, yet it is stored as a String. Gson reads a JSON number such as 3 into it as
	 * the text "3", so callers must parse it and handle null when the key is absent.
	 */
	@SerializedName("LOGINFAILNUM")
	private String loginfailnum;//登录失败次数   单位：次
	/**
	 * The field name differs from its key: ISACTIVATION fills isActive. Only the annotation
	 * decides the match, so renaming the field is harmless, but changing the key string is not.
	 */
	@SerializedName("ISACTIVATION")
	private String isActive;
	@SerializedName("ISENFORC")
	private String isEnforc;
	/**
	 * PWDCREATETYPE fills isSystemSendPwd. The accessors follow the field name, not the key.
	 */
	@SerializedName("PWDCREATETYPE")
	private String isSystemSendPwd;
	@SerializedName("VERIFYNUM")
	private String verifyNum;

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

	public String getTitle() {
		return title;
	}

	public String getMsg() {
		return msg;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public String getReady() {
		return ready;
	}

	public String getTips() {
		return tips;
	}

	public String getRealNameStatus() {
		return realNameStatus;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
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

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}
	public String getLoginfailnum() {
		return loginfailnum;
	}

	public void setLoginfailnum(String loginfailnum) {
		this.loginfailnum = loginfailnum;
	}
	public void setReady(String ready) {
		this.ready = ready;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setRealNameStatus(String realNameStatus) {
		this.realNameStatus = realNameStatus;
	}

	public String getIsEnforc() {
		return isEnforc;
	}

	public void setIsEnforc(String isEnforc) {
		this.isEnforc = isEnforc;
	}

	public String getIsSystemSendPwd() {
		return isSystemSendPwd;
	}
	
	public void setIsSystemSendPwd(String isSystemSendPwd) {
		this.isSystemSendPwd = isSystemSendPwd;
	}

	public String getVerifyNum() {
		return verifyNum;
	}

	public void setVerifyNum(String verifyNum) {
		this.verifyNum = verifyNum;
	}

	@Override
	public String toString() {
		// The text covers productNo through isSystemSendPwd and ends with the inherited toString
		// output. loginfailnum and verifyNum do not appear in it.
		return "LoginCResult [productNo=" + productNo + ", location="
				+ location + ", sessionKey=" + sessionKey + ", kid=" + kid
				+ ", publicKey=" + publicKey + ", keyMod=" + keyMod
				+ ", lastLogin=" + lastLogin + ", title=" + title + ", msg="
				+ msg + ", loginToken=" + loginToken + ", accountStatus="
				+ accountStatus + ", ready=" + ready + ", tips=" + tips
				+ ", realNameStatus=" + realNameStatus + ", isActive=" + isActive
				+ ", isEnforc=" + isEnforc + ", isSystemSendPwd=" + isSystemSendPwd
				+ ", toString()=" + super.toString() +"]";
	}
}
