/*
 * Adds the bound-card list from the BINDINFOLIST key to HttpResult's common fields; the list is
 * null when that key is absent.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBindCardResult extends HttpResult{
	
	@SerializedName("BINDINFOLIST")
	private List<CardDataBean> bindCard;
   
	public List<CardDataBean> getBindCard() {
		return bindCard;
	}

	public void setBindCard(List<CardDataBean> bindCard) {
		this.bindCard = bindCard;
	}

}
