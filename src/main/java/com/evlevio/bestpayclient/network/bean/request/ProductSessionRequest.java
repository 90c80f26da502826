/*
 * Adds productNo and sessionKey to the BaseRequest fields.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ProductSessionRequest extends BaseRequest {
	
	@SerializedName("productNo")
	private String productNo;
	
	@SerializedName("sessionKey")
	private String sessionKey;

	public ProductSessionRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	
	/**
	 * Overrides the reset hook with an empty body, so calling reset leaves productNo and
	 * sessionKey as they were.
	 */
	public void reset() {
		
	}

}
