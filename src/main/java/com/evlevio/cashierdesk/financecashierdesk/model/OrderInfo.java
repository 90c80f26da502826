/*
 * Serializable holder for one order's payment data. Every field is a String, with plain getters
 * and setters and no validation or parsing. ParamsMaps reads orderSeq, orderReqSeq, orderDate and
 * transAmt from it directly. It uses them when it builds the order query, quick-pay and bind-card
 * verification-code requests. It also passes the whole object to BCMAC for the quick-pay mac.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import java.io.Serializable;

/**
 * 
 * 订单支付信息bean
 * 
 */
public class OrderInfo implements Serializable {

	private String transNo;
	/**
	 * Sent as ORDERSEQ in the order query, where it is also part of the mac source, and as orderNo
	 * in quick pay.
	 */
	private String orderSeq;
	/**
	 * Sent as ORDERREQSEQ in the order query, where it is also part of the mac source, and as
	 * orderReqNo in quick pay.
	 */
	private String orderReqSeq;
	/**
	 * Passed through unchanged as ORDERDATE or orderDate. No date format is checked or applied
	 * here.
	 */
	private String orderDate;
	/**
	 * channel, transStatus and merchantName are not read by ParamsMaps. They travel with the
	 * object and show up in toString.
	 */
	private String channel;
	/**
	 * The amount stays as text and is copied unchanged into orderAmt by quick pay and the
	 * bind-card code request. Any numeric format is up to whoever sets it.
	 */
	private String transAmt;
	private String transStatus;
	private String merchantName;
	/**
	 * The seven reserveText fields are not read by ParamsMaps. They are carried along and printed
	 * by toString.
	 */
	private String reserveText1;
	private String reserveText2;
	private String reserveText3;
	private String reserveText4;
	private String reserveText5;
	private String reserveText6;
	private String reserveText7;
	public String getChannel() {
		return channel;
	}
	public String getMerchantName() {
		return merchantName;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public String getOrderReqSeq() {
		return orderReqSeq;
	}
	public String getOrderSeq() {
		return orderSeq;
	}
	public String getReserveText1() {
		return reserveText1;
	}
	public String getReserveText2() {
		return reserveText2;
	}
	public String getReserveText3() {
		return reserveText3;
	}
	public String getReserveText4() {
		return reserveText4;
	}
	public String getReserveText5() {
		return reserveText5;
	}
	public String getReserveText6() {
		return reserveText6;
	}
	public String getReserveText7() {
		return reserveText7;
	}
	public String getTransAmt() {
		return transAmt;
	}
	public String getTransNo() {
		return transNo;
	}
	public String getTransStatus() {
		return transStatus;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public void setOrderReqSeq(String orderReqSeq) {
		this.orderReqSeq = orderReqSeq;
	}
	public void setOrderSeq(String orderSeq) {
		this.orderSeq = orderSeq;
	}
	public void setReserveText1(String reserveText1) {
		this.reserveText1 = reserveText1;
	}
	public void setReserveText2(String reserveText2) {
		this.reserveText2 = reserveText2;
	}
	public void setReserveText3(String reserveText3) {
		this.reserveText3 = reserveText3;
	}
	public void setReserveText4(String reserveText4) {
		this.reserveText4 = reserveText4;
	}
	public void setReserveText5(String reserveText5) {
		this.reserveText5 = reserveText5;
	}
	public void setReserveText6(String reserveText6) {
		this.reserveText6 = reserveText6;
	}
	public void setReserveText7(String reserveText7) {
		this.reserveText7 = reserveText7;
	}
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}
	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}
	public void setTransStatus(String transStatus) {
		this.transStatus = transStatus;
	}
	@Override
	public String toString() {
		// Prints all fifteen fields in a fixed order, and null fields appear as the text null.
		// This keeps log lines the same shape whichever fields are set.
		return "OrderInfo [transNo=" + transNo + ", orderSeq=" + orderSeq
				+ ", orderReqSeq=" + orderReqSeq + ", orderDate=" + orderDate
				+ ", channel=" + channel + ", transAmt=" + transAmt
				+ ", transStatus=" + transStatus + ", merchantName="
				+ merchantName + ", reserveText1=" + reserveText1
				+ ", reserveText2=" + reserveText2 + ", reserveText3="
				+ reserveText3 + ", reserveText4=" + reserveText4
				+ ", reserveText5=" + reserveText5 + ", reserveText6="
				+ reserveText6 + ", reserveText7=" + reserveText7 + "]";
	}
	
}
