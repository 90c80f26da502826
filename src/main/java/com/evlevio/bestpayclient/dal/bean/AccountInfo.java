/*
 * Holds one account query result as mutable fields with plain getters and setters and no
 * validation. Amounts such as availableCash, credit and balance, and the bound card count, are
 * stored as text, so any arithmetic on them needs parsing first.
 */
package com.evlevio.bestpayclient.dal.bean;

/**
 * 查询账户信息
 */
public class AccountInfo {
	/**
	 * Money values are Strings, not numbers; no format is enforced here, and the getter returns
	 * null until its setter has run.
	 */
	private String availableCash;
	/*信誉额度*/
	private String credit;
	/*用户姓名	*/
	private String userName;
	/*证件类型*/
	private String typeID;
	/*证件号码*/
	private String numberID;
	/*联系电话*/
	private String telephone;
	/*性别*/
	private String gender;
	/*所在省*/
	private String province;
	/*所在市*/
	private String city;
	/*所在区*/
	private String district;
	/*详细地址*/
	private String address;
	/*邮箱*/
	private String email;
	private String balance;
	/**
	 * isOpen defaults to false; following the boolean bean pattern, its getter is isOpen() and its
	 * setter is setOpen(boolean).
	 */
	private boolean isOpen;
	/*实名认证状态*/
	private String realNameStatue;
	/*登录方式*/
	private int loginType;
	//绑定银行卡数
	private String bindCardNum; 
	
	/**
	 * productNo starts as an empty string, so getProductNo() returns "" rather than null before
	 * setProductNo runs, unlike every other String field here, which starts as null; passing null
	 * to setProductNo still makes it null.
	 */
	private String productNo="";
	
	public String getAddress() {
		return address;
	}
	public String getAvailableCash() {
		return availableCash;
	}
	public String getBalance() {
		return balance;
	}
	public String getBindCardNum() {
		return bindCardNum;
	}
	public String getCity() {
		return city;
	}
	public String getCredit() {
		return credit;
	}
	public String getDistrict() {
		return district;
	}
	public String getEmail() {
		return email;
	}
	public String getGender() {
		return gender;
	}
	/**
	 * loginType is the only int field, so it reads 0 when never set, while code-like values such
	 * as typeID and realNameStatue are strings.
	 */
	public int getLoginType() {
		return loginType;
	}
	public String getNumberID() {
		return numberID;
	}
	
	public String getProductNo() {
		return productNo;
	}
	public String getProvince() {
		return province;
	}
	public String getRealNameStatue() {
		return realNameStatue;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getTypeID() {
		return typeID;
	}
	public String getUserName() {
		return userName;
	}
	public boolean isOpen() {
		return isOpen;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAvailableCash(String availableCash) {
		this.availableCash = availableCash;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setBindCardNum(String bindCardNum) {
		this.bindCardNum = bindCardNum;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public void setNumberID(String numberID) {
		this.numberID = numberID;
	}
	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRealNameStatue(String realNameStatue) {
		this.realNameStatue = realNameStatue;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
