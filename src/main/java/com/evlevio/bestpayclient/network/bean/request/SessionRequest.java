/*
 * Adds productNo and sessionKey to the BaseRequest fields. Unlike the similar
 * ProductSessionRequest, it exposes the session key through a getter and keeps the base no-op
 * reset.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SessionRequest extends BaseRequest {
	
	@SerializedName("productNo")
	private String productNo;
	
	@SerializedName("sessionKey")
	private String sessionKey;

	public SessionRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public String getSessionKey() {
		return sessionKey;
	}
	
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

}
