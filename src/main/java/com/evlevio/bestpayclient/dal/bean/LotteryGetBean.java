/*
 * Carries one lottery order record as a Serializable bean that has no JSON annotations of its own.
 * Every String field starts as an empty string and ticketCount starts at 1, so a new bean's
 * getters return "" rather than null until a setter stores something else. The setters accept any
 * value, null included. Money, dates and status are kept as text for callers to parse.
 */
package com.evlevio.bestpayclient.dal.bean;

import java.io.Serializable;

public class LotteryGetBean implements Serializable{
	/**
	 * Fixed so that serialized beans stay readable across builds. Changing it makes beans
	 * serialized earlier fail to load with an InvalidClassException.
	 */
	private static final long serialVersionUID = -1865310218972852006L;
	/**
	 * Four fields are declared together here, and each starts as an empty string.
	 */
	private String productNo="",orderId="",lotteryId="",playType="";
	/**
	 * Defaults to one ticket. The setter stores zero or negative counts as given, because nothing
	 * checks them.
	 */
	private int ticketCount=1;
	private String lotteryOrderId="";
	private String content="";
	/**
	 * buyMoney, encashPreMoney and encashMoney are all text, so any arithmetic needs the caller to
	 * parse them first.
	 */
	private String buyMoney="";
	private String  encashTime="";
	private String createDate = "";
	private String receiveDate = "";//领取日期
	private String issueName = ""; //期数名称
	private String encashPreMoney = "";
	private String encashMoney = "";
	private String encashContent = "";//中奖内容
	/**
	 * Status is a free string, and the values it takes are not defined in this class.
	 */
	private String status = ""; //状态
	private String partenrOrderId = "";//合作方订单号	
	
	public String getBuyMoney() {
		return buyMoney;
	}
	public String getContent() {
		return content;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getEncashContent() {
		return encashContent;
	}
	public String getEncashMoney() {
		return encashMoney;
	}
	public String getEncashPreMoney() {
		return encashPreMoney;
	}
	public String getEncashTime() {
		return encashTime;
	}
	public String getIssueName() {
		return issueName;
	}
	public String getLotteryId() {
		return lotteryId;
	}
	public String getLotteryOrderId() {
		return lotteryOrderId;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPartenrOrderId() {
		return partenrOrderId;
	}
	public String getPlayType() {
		return playType;
	}
	public String getProductNo() {
		return productNo;
	}
	public String getReceiveDate() {
		return receiveDate;
	}
	public String getStatus() {
		return status;
	}
	public int getTicketCount() {
		return ticketCount;
	}
	public void setBuyMoney(String buyMoney) {
		this.buyMoney = buyMoney;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setEncashContent(String encashContent) {
		this.encashContent = encashContent;
	}
	public void setEncashMoney(String encashMoney) {
		this.encashMoney = encashMoney;
	}
	public void setEncashPreMoney(String encashPreMoney) {
		this.encashPreMoney = encashPreMoney;
	}
	public void setEncashTime(String encashTime) {
		this.encashTime = encashTime;
	}
	public void setIssueName(String issueName) {
		this.issueName = issueName;
	}
	public void setLotteryId(String lotteryId) {
		this.lotteryId = lotteryId;
	}
	public void setLotteryOrderId(String lotteryOrderId) {
		this.lotteryOrderId = lotteryOrderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPartenrOrderId(String partenrOrderId) {
		this.partenrOrderId = partenrOrderId;
	}
	public void setPlayType(String playType) {
		this.playType = playType;
	}
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	public void setReceiveDate(String receiveDate) {
		this.receiveDate = receiveDate;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTicketCount(int ticketCount) {
		this.ticketCount = ticketCount;
	}
	
}
