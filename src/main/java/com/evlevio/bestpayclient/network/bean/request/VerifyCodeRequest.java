/*
 * Adds productNo, businessType, verifyCode and imgVerifyKey to the BaseRequest fields.
 * BusinessVerifyRequest carries the same keys except verifyCode and has no resetSign.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Keys here are camelCase, following the BaseRequest family rather than the upper-case
 * BaseMepfRequest family.
 */
public class VerifyCodeRequest extends BaseRequest {
	
	@SerializedName("productNo")
	private String productNo;
	
	@SerializedName("businessType")
	private String businessType;
	
	@SerializedName("verifyCode")
	private String verifyCode;

    @SerializedName("imgVerifyKey")
    private String imgVerifyKey;

	public VerifyCodeRequest(Context context, String signType) {
		super(context, signType);
	}

    /**
     * Sets sign to an empty string rather than null. After this call the body still carries a sign
     * key, with an empty value, until a new signature is set.
     */
    public void resetSign() {
        setSign("");
    }

    public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

    public void setImgVerifyKey(String imgVerifyKey) {this.imgVerifyKey = imgVerifyKey;}
}
