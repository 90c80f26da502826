/*
 * Holds one card transaction record as eight strings, with plain getters and setters.
 */
package com.evlevio.bestpayclient.dal.bean;

/**
 * 卡项记录 数据源
 */
public class CardRecordBean {

	private String cardNo; // 具体某个银行的卡号
	private String bankName; // 银行名字
	private String province; // 发卡省份
	/**
	 * Amount, date, type, order sequence and status are stored as text exactly as set. Nothing
	 * here parses or formats them.
	 */
	private String amount;
	private String txDate;
	private String type;
	private String orderSq;
	private String status;

	/**
	 * Sets every field to an empty string, so getters return "" rather than null until a setter is
	 * called. The setters still accept null.
	 */
	public CardRecordBean() {
		this.cardNo = "";
		this.bankName = "";
		this.province = "";
		this.amount = "";
		this.txDate = "";
		this.type = "";
		this.orderSq = "";
		this.status = "";
	}

	public String getAmount() {
		return amount;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getOrderSq() {
		return orderSq;
	}

	public String getProvince() {
		return province;
	}

	public String getStatus() {
		return status;
	}

	public String getTxDate() {
		return txDate;
	}

	public String getType() {
		return type;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setOrderSq(String orderSq) {
		this.orderSq = orderSq;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTxDate(String txDate) {
		this.txDate = txDate;
	}

	public void setType(String type) {
		this.type = type;
	}
}
