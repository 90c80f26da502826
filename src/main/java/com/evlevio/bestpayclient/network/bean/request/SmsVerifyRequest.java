/*
 * Adds productNo and verifyCode to the BaseRequest fields.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SmsVerifyRequest extends BaseRequest {
	
	@SerializedName("productNo")
	private String productNo;
	
	@SerializedName("verifyCode")
	private String verifyCode;

	public SmsVerifyRequest(Context context, String signType) {
		super(context, signType);
	}

    /**
     * Clears sign to an empty string so a fresh signature can be set before the instance is sent
     * again. Until then, the sign key stays present with an empty value.
     */
    public void resetSign() {
        setSign("");
    }

    public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	
}
