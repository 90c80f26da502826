/*
 * Adds productNo, businessType and imgVerifyKey to the BaseRequest fields. VerifyCodeRequest
 * carries the same three keys, and adds verifyCode and resetSign.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class BusinessVerifyRequest extends BaseRequest {
	@SerializedName("productNo")
	private String productNo;

	@SerializedName("businessType")
	private String businessType;

	@SerializedName("imgVerifyKey")
	private String imgVerifyKey;

	public BusinessVerifyRequest(Context context, String signType) {
		super(context, signType);
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setImgVerifyKey(String imgVerifyKey) {this.imgVerifyKey = imgVerifyKey;}
}
