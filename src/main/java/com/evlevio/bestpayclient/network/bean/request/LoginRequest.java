/*
 * Adds the login keys productNo, loginPwd, enCode, verifyCode and imgVerifyKey to the BaseRequest
 * fields.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class LoginRequest extends BaseRequest {
	
	@SerializedName("productNo")
	private String productNo;
	
	@SerializedName("loginPwd")
	private String loginPwd;
	
	@SerializedName("enCode")
	private String enCode;
	
	@SerializedName("verifyCode")
	private String verifyCode;

	@SerializedName("imgVerifyKey")
	private String imgVerifyKey;

	public LoginRequest(Context context, String signType) {
		super(context, signType);
	}

    /**
     * Empties sign so that an earlier signature is not sent again when this instance is signed and
     * sent once more. Because it sets an empty string rather than null, the sign key stays in the
     * serialized body with an empty value.
     */
    public void resetSign() {
        setSign("");
    }

    public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public void setEnCode(String enCode) {
		this.enCode = enCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

    public void setImgVerifyKey(String imgVerifyKey) {
        this.imgVerifyKey = imgVerifyKey;
    }

}
