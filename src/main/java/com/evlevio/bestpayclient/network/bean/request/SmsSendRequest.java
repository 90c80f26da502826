/*
 * Adds sendNo, productNo and sessionKey to the BaseRequest fields, all unset until their setters
 * run. It has no resetSign, so a sign set on it stays until setSign replaces it.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SmsSendRequest extends BaseRequest {
	
	@SerializedName("sendNo")
	private String sendNo;
	
	@SerializedName("productNo")
	private String productNo;
	
	@SerializedName("sessionKey")
	private String sessionKey;
	
	public SmsSendRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public void setSendNo(String sendNo) {
		this.sendNo = sendNo;
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

}
