/*
 * Holds one supported-bank entry: bank code, logo, card type, name and amount limit, all as
 * strings. Gson's @SerializedName maps the upper-case JSON keys, such as BANKCODE and AMTLIMIT,
 * onto the camel-case fields. Renaming a Java field therefore does not change which JSON key it
 * reads or writes. The fields are public as well as having getters and setters.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import com.google.gson.annotations.SerializedName;

public class SupportBank{
	/**银行代码*/
	@SerializedName("BANKCODE")
	public String bankCode;
	/**银行logo*/
	@SerializedName("BANKLOGO")
	public String bankLogo;
	/**卡类型*/
	@SerializedName("CARDTYPE")
	public String cardType;
	/**银行名称*/
	@SerializedName("BANKNAME")
	public String bankName;
	/**交易限额*/
	@SerializedName("AMTLIMIT")
	public String amtLimit;
	/**
	 * The limit is kept as raw text, so callers must parse it before comparing amounts.
	 */
	public String getAmtLimit() {
		return amtLimit;
	}
	public String getBankCode() {
		return bankCode;
	}
	public String getBankLogo() {
		return bankLogo;
	}
	public String getBankName() {
		return bankName;
	}
	public String getCardType() {
		return cardType;
	}
	public void setAmtLimit(String amtLimit) {
		this.amtLimit = amtLimit;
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
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	@Override
	public String toString() {
		return "SupportBank [bankCode=" + bankCode + ", bankLogo=" + bankLogo
				+ ", cardType=" + cardType + ", bankName=" + bankName
				+ ", amtLimit=" + amtLimit + "]";
	}
}
