/*
 * Adds productNo and a loginToken key to the BaseRequest fields, both unset until the caller
 * supplies them.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class TokenRequest extends BaseRequest {
	
	@SerializedName("productNo")
	private String productNo;
	
	@SerializedName("loginToken")
	private String loginToken;
	
	public TokenRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	
	public void setLoginToken(String token) {
		this.loginToken = token;
	}

}
