/*
 * Mutable holder for a bank card's details together with account and login fields. Each method
 * reads or writes one field, with no validation, so any value, null included, is stored as given.
 * Fields start at Java defaults (null, 0, false), except bankCode. Similar-looking fields stay
 * separate: mobile and mobileNo; name, holderName and accountName; and cvv2, securityCode, code
 * and smsCode. Setting one never changes another.
 */
package com.evlevio.bestpayclient.account.bank;

public class BankCardInfo {
	private String bankAccount;
	private String bankCardNo;
	/**
	 * Starts empty rather than null, so getBankCode returns "" until setBankCode is called.
	 * setBankCode(null) can still make it null.
	 */
	private String bankCode = "";
	private String bankId;
	private String cardType;
	private String code;
	private String cvv2;
	private String holderName;
	private String idCardNo;
	private String mobile;
	private String name;
	private String orderId;
	/**
	 * false until setSelected is called.
	 */
	private boolean selected;
	private String smsCode;
	/**
	 * 0 until setStatus is called.
	 */
	private int status;
	private String token;
	private String validity;
	private String productNo;
	private String location;
	private String securityCode;
	private String accountId;
	private String accountNo;
	private String mobileNo;
	private String kid;
	/**
	 * Kept as a string, so callers compare its text rather than a number.
	 */
	private String realNameStatue;
	private String authLevel;
	private String certType;
	private String idCardFlag;
	private String accountName;
	/**
	 * Held as a string, so any arithmetic needs the caller to parse it first.
	 */
	private String availableCash;
	/** The login type; above zero once logged in. getToken reads it too. */
	private int loginType;

	public String getCode() {
		return this.code;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankCardNo() {
		return this.bankCardNo;
	}

	/**
	 * The parameter is named userName, but the value lands in holderName.
	 */
	public void setHolderName(String userName) {
		this.holderName = userName;
	}

	public String getValidity() {
		return this.validity;
	}

	/**
	 * Stored as given: no spaces are stripped and no digits are checked, so getBankCardNo returns
	 * exactly what was set.
	 */
	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public int getStatus() {
		return this.status;
	}

	/**
	 * Writes mobile only; getMobileNo reads the separate mobileNo field.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBankCode() {
		return this.bankCode;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	public void setBankId(String id) {
		this.bankId = id;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setBankCode(String bcode) {
		this.bankCode = bcode;
	}

	public String getProductNo() {
		return this.productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSecurityCode() {
		return this.securityCode;
	}

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	public String getAccountId() {
		return this.accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAccountNo() {
		return this.accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getMobileNo() {
		return this.mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getKid() {
		return this.kid;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public String getRealNameStatue() {
		return this.realNameStatue;
	}

	public void setRealNameStatue(String realNameStatue) {
		this.realNameStatue = realNameStatue;
	}

	public String getAuthLevel() {
		return this.authLevel;
	}

	public void setAuthLevel(String authLevel) {
		this.authLevel = authLevel;
	}

	public String getCertType() {
		return this.certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getIdCardFlag() {
		return this.idCardFlag;
	}

	public void setIdCardFlag(String idCardFlag) {
		this.idCardFlag = idCardFlag;
	}

	public String getAccountName() {
		return this.accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAvailableCash() {
		return this.availableCash;
	}

	public void setAvailableCash(String availableCash) {
		this.availableCash = availableCash;
	}

	/**
	 * Returns 0 until setLoginType is called.
	 */
	public int getLoginType() {
		return this.loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	/**
	 * The login type, as read by the login checks: above zero once logged in. (The token field
	 * set by setToken is a separate string.)
	 */
	public int getToken() {
		return this.loginType;
	}
}
