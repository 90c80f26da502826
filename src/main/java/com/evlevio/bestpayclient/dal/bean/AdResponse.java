/*
 * Gson response body, extending HttpResult, that carries the ADLIST array as a list of
 * AdResponseItem and the RECORDAMOUNT value as a string.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse extends HttpResult{
	/**
	 * When the ADLIST key is absent, Gson leaves this field null rather than empty, so callers
	 * must null-check it before iterating.
	 */
	@SerializedName("ADLIST")
	private List<AdResponseItem> adResponseItems;
	@SerializedName("RECORDAMOUNT")
	private String recordAmount;

	
	public List<AdResponseItem> getAdResponseItems() {
		return adResponseItems;
	}

	public String getRecordAmount() {
		return recordAmount;
	}

	public void setAdResponseItems(List<AdResponseItem> adResponseItems) {
		this.adResponseItems = adResponseItems;
	}

	public void setRecordAmount(String recordAmount) {
		this.recordAmount = recordAmount;
	}
}
