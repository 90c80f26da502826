/*
 * Model that Gson fills from a frozen-balance response. Each field is bound to an upper-case JSON
 * key by @SerializedName, so the annotation strings, not the Java names, must match the server.
 * Every amount, including balance, frozen, withdrawable, available and unavailable, is kept as the
 * string received, so any arithmetic needs parsing by the caller. Keys missing from the response
 * leave their fields null.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 冻结金额接口返回的数据模型
 */
public class FrozenBalanceBean {

	/** 卡号 */
	@SerializedName("CARDNO")
	private String cardNo;

	/** 卡类型 */
	@SerializedName("CARDTYPE")
	private String cardType;

	/** 卡内余额 */
	@SerializedName("BALANCE")
	private String balance;

	/** 冻结金额 */
	@SerializedName("FROZENAMOUNT")
	private String frozenAmount;

	/** 可提现金额 */
	@SerializedName("WITHDRAWBALANCE")
	private String withdrawBalance;

	/** 上日余额 */
	@SerializedName("LASTDAYBAL")
	private String lastdayBal;

	/** 上月最后日余额 */
	@SerializedName("LASTMONTHBAL")
	private String lastmonthBal;

	/** 状态 */
	@SerializedName("STATUS")
	private String status;

	/** 可用余额 */
	@SerializedName("AVAILABLEBALANCE")
	private String availableBalance;
	
	/** 不可用余额 */
	@SerializedName("UNAVAILABLEBALANCE")
	private String unavailableBalance;

	/** 账号名称 */
	@SerializedName("ACCOUNTNAME")
	private String accountName;

	/** 账号 */
	@SerializedName("ACCOUNTNO")
	private String accountNo;

	/** 类型 */
	@SerializedName("TYPE")
	private String type;

	/**
	 * Getters return the raw strings; none converts, trims or defaults a missing value.
	 */
	public String getAccountName() {
		return accountName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	/**
	 * Available and unavailable come from separate keys; nothing here checks that they add up to
	 * balance.
	 */
	public String getAvailableBalance() {
		return availableBalance;
	}

	public String getBalance() {
		return balance;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public String getFrozenAmount() {
		return frozenAmount;
	}

	public String getLastdayBal() {
		return lastdayBal;
	}

	public String getLastmonthBal() {
		return lastmonthBal;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}


	public String getUnavailableBalance() {
		return unavailableBalance;
	}

	public String getWithdrawBalance() {
		return withdrawBalance;
	}

	/**
	 * Setters store the given string, null included; setting one amount does not recompute any
	 * other.
	 */
	public void setAccountName(String accountName){
		this.accountName = accountName;
	}

	public void setAccountNo(String accountNo){
		this.accountNo = accountNo;
	}


	public void setAvailableBalance(String availableBalance){
		this.availableBalance = availableBalance;
	}


	public void setBalance(String balance){
		this.balance = balance;
	}

	public void setCardNo(String cardNo){
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType){
		this.cardType = cardType;
	}

	public void setFrozenAmount(String frozenAmount){
		this.frozenAmount = frozenAmount;
	}

	public void setLastdayBal(String lastdayBal){
		this.lastdayBal = lastdayBal;
	}

	public void setLastmonthBal(String lastmonthBal){
		this.lastmonthBal = lastmonthBal;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setType(String type){
		this.type = type;
	}


	public void setUnavailableBalance(String unavailableBalance){
		this.unavailableBalance = unavailableBalance;
	}

	public void setWithdrawBalance(String withdrawBalance){
		this.withdrawBalance = withdrawBalance;
	}
}
