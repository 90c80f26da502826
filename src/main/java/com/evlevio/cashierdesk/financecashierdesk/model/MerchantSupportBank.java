/*
 * Groups the merchant's accepted banks of one kind under bankTypeKey, with isAble and support kept
 * as the strings that were received.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import java.io.Serializable;
import java.util.List;

public class MerchantSupportBank implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String bankTypeKey;
	private String isAble;
	/**
	 * Serializing this object also serializes the list, so the list implementation and every
	 * element must be serializable; MerchantBank is, and a null list is written as null.
	 */
	private List<MerchantBank> merchantBank;
	private String support;
	
	public String getBankTypeKey() {
		return bankTypeKey;
	}
	public String getIsAble() {
		return isAble;
	}
	public List<MerchantBank> getMerchantBank() {
		return merchantBank;
	}
	public String getSupport() {
		return support;
	}
	public void setBankTypeKey(String bankTypeKey) {
		this.bankTypeKey = bankTypeKey;
	}
	public void setIsAble(String isAble) {
		this.isAble = isAble;
	}
	public void setMerchantBank(List<MerchantBank> merchantBank) {
		this.merchantBank = merchantBank;
	}
	public void setSupport(String support) {
		this.support = support;
	}
	
}
