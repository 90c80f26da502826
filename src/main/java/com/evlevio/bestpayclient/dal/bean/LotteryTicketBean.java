/*
 * Describes one lottery ticket grant through activity, order, partner and qualification
 * identifiers. It is a plain holder with no serialization or JSON annotations. No field has an
 * initializer, so the strings read as null and lotteryTicketCount reads as 0 until set. Each
 * accessor only reads or writes its own field.
 */
package com.evlevio.bestpayclient.dal.bean;

public class LotteryTicketBean{
	private String lotteryActivityID;//彩票活动编号
	private String lotteryActivityName;//彩票活动名称
	private String lotteryID;//彩票彩种ID
	/**
	 * This is the only numeric field. It is not validated, so zero or negative values are stored
	 * as given.
	 */
	private int lotteryTicketCount;//彩票数量
	/**
	 * The expiry time is held as text, so comparing or checking it needs parsing by the caller.
	 */
	private String lotteryFailDate;//彩票失效时间
	private String lotteryCreateDate;//彩票创建时间
	private String lotteryOrderID;//彩票订单ID
	private String lotteryPartnerOrderID;//合作方订单ID
	private String lotteryProductNO;//领取彩票的号码
	private String lotteryPartnerFlowOrderID;//合作方流水号
	private String lotteryQualificationID;//彩票资格编号
	/**
	 * The state is a free string, and this class does not define the values it takes.
	 */
	private String lotteryState;//彩票领取状态
	public String getLotteryActivityID() {
		return lotteryActivityID;
	}
	public String getLotteryActivityName() {
		return lotteryActivityName;
	}
	
	public String getLotteryCreateDate() {
		return lotteryCreateDate;
	}
	public String getLotteryFailDate() {
		return lotteryFailDate;
	}
	public String getLotteryID() {
		return lotteryID;
	}
	public String getLotteryOrderID() {
		return lotteryOrderID;
	}
	public String getLotteryPartnerFlowOrderID() {
		return lotteryPartnerFlowOrderID;
	}
	public String getLotteryPartnerOrderID() {
		return lotteryPartnerOrderID;
	}
	public String getLotteryProductNO() {
		return lotteryProductNO;
	}
	public String getLotteryQualificationID() {
		return lotteryQualificationID;
	}
	public String getLotteryState() {
		return lotteryState;
	}
	public int getLotteryTicketCount() {
		return lotteryTicketCount;
	}
	public void setLotteryActivityID(String lotteryActivityID) {
		this.lotteryActivityID = lotteryActivityID;
	}
	public void setLotteryActivityName(String lotteryActivityName) {
		this.lotteryActivityName = lotteryActivityName;
	}
	
	public void setLotteryCreateDate(String lotteryCreateDate) {
		this.lotteryCreateDate = lotteryCreateDate;
	}
	public void setLotteryFailDate(String lotteryFailDate) {
		this.lotteryFailDate = lotteryFailDate;
	}
	public void setLotteryID(String lotteryID) {
		this.lotteryID = lotteryID;
	}
	public void setLotteryOrderID(String lotteryOrderID) {
		this.lotteryOrderID = lotteryOrderID;
	}
	public void setLotteryPartnerFlowOrderID(String lotteryPartnerFlowOrderID) {
		this.lotteryPartnerFlowOrderID = lotteryPartnerFlowOrderID;
	}
	public void setLotteryPartnerOrderID(String lotteryPartnerOrderID) {
		this.lotteryPartnerOrderID = lotteryPartnerOrderID;
	}
	public void setLotteryProductNO(String lotteryProductNO) {
		this.lotteryProductNO = lotteryProductNO;
	}
	public void setLotteryQualificationID(String lotteryQualificationID) {
		this.lotteryQualificationID = lotteryQualificationID;
	}
	public void setLotteryState(String lotteryState) {
		this.lotteryState = lotteryState;
	}
	public void setLotteryTicketCount(int lotteryTicketCount) {
		this.lotteryTicketCount = lotteryTicketCount;
	}
	
}
