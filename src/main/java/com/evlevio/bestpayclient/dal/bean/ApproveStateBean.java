/*
 * Mutable holder for a customer approval status: product and customer numbers, name and grade,
 * check flag, id type and number, request time and channel, audit time and a count, all stored as
 * strings. It can be created empty and filled by setters, or filled in one call through the
 * eleven-argument constructor. The accessors store and return values without parsing, so
 * numeric-looking values such as count stay text.
 */
package com.evlevio.bestpayclient.dal.bean;

public class ApproveStateBean {
	private String count;
	private String productNo;
	private String customerNo;
	private String customerName;
	private String customerGrade;
	private String checkFlag;
	private String idType;
	private String idNo;
	private String requestTime;
	private String requestChannel;
	private String auditidCardTime;

	/**
	 * Declaring the other constructor removes Java's implicit default one, so new
	 * ApproveStateBean() compiles only because this constructor is written out.
	 */
	public ApproveStateBean() {
		super();
	}

	/**
	 * All eleven parameters are Strings, so arguments passed in the wrong order still compile and
	 * land in the wrong fields. The order matches the field declarations, with count first and
	 * auditidCardTime last.
	 */
	public ApproveStateBean(String count, String productNo, String customerNo, String customerName, String customerGrade, String checkFlag, String idType,
			String idNo, String requestTime, String requestChannel, String auditidCardTime) {
		super();
		this.count = count;
		this.productNo = productNo;
		this.customerNo = customerNo;
		this.customerName = customerName;
		this.customerGrade = customerGrade;
		this.checkFlag = checkFlag;
		this.idType = idType;
		this.idNo = idNo;
		this.requestTime = requestTime;
		this.requestChannel = requestChannel;
		this.auditidCardTime = auditidCardTime;
	}

	public String getAuditidCardTime() {
		return auditidCardTime;
	}

	public String getCheckFlag() {
		return checkFlag;
	}

	public String getCount() {
		return count;
	}

	public String getCustomerGrade() {
		return customerGrade;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getIdType() {
		return idType;
	}

	/**
	 * 产品编号
	 */
	public String getProductNo() {
		return productNo;
	}

	public String getRequestChannel() {
		return requestChannel;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public void setAuditidCardTime(String auditidCardTime) {
		this.auditidCardTime = auditidCardTime;
	}

	public void setCheckFlag(String checkFlag) {
		this.checkFlag = checkFlag;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCustomerGrade(String customerGrade) {
		this.customerGrade = customerGrade;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setRequestChannel(String requestChannel) {
		this.requestChannel = requestChannel;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

}
