/*
 * Describes one bank a merchant accepts, as a serializable bean of string fields with no
 * validation; MerchantSupportBank holds lists of these. Flags and priority are strings too, so
 * enableFlag and level carry whatever text was received. Sorting by level compares text, so "10"
 * comes before "9".
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import java.io.Serializable;

/**
 * Suppresses the missing serialVersionUID warning; the JVM then derives the id from the class
 * shape, so adding a field makes earlier serialized instances fail to deserialize.
 */
@SuppressWarnings("serial")
public class MerchantBank implements Serializable 
{
	private String bankCode; //渠道银行标识
	private String bankLogo; //银行logo地址
	private String bankName; //银行名称
	private String bankType; //银行类型
	private String bankTypeDesc; //银行类型描述信息
	private String cardType; //卡类型
	private String companyType; //商户类型
	private String connChannel; //连接渠道
	private String enableFlag; //有效标识
	private String level; //银行优先级
	private String merchantCode; //商户号
	/**
	 * Its meaning is not fixed by this class; the value is passed through untouched.
	 */
	private String spare1; //扩展字段
	
	public String getBankCode() {
		return bankCode;
	}
	public String getBankLogo() {
		return bankLogo;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBankType() {
		return bankType;
	}
	public String getBankTypeDesc() {
		return bankTypeDesc;
	}
	public String getCardType() {
		return cardType;
	}
	public String getCompanyType() {
		return companyType;
	}
	public String getConnChannel() {
		return connChannel;
	}
	public String getEnableFlag() {
		return enableFlag;
	}
	public String getLevel() {
		return level;
	}
	public String getMerchantCode() {
		return merchantCode;
	}
	public String getSpare1() {
		return spare1;
	}
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
	public void setBankLogo(String bankLogo) {
		this.bankLogo = bankLogo;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBankType(String bankType) {
		this.bankType = bankType;
	}
	public void setBankTypeDesc(String bankTypeDesc) {
		this.bankTypeDesc = bankTypeDesc;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}
	public void setConnChannel(String connChannel) {
		this.connChannel = connChannel;
	}
	public void setEnableFlag(String enableFlag) {
		this.enableFlag = enableFlag;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setMerchantCode(String merchantCode) {
		this.merchantCode = merchantCode;
	}
	public void setSpare1(String spare1) {
		this.spare1 = spare1;
	}
}
