/*
 * Upper-case request body on BaseMepfRequest that adds PRODUCTNO, CERTNO, CERTTYPE, NAME,
 * VERIFYCODE and LOCATION. None of them is filled by this class, so each stays unset until its
 * setter runs. LOCATION in particular must be supplied by the caller.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class IdentityVerifyRequest extends BaseMepfRequest {
	
	@SerializedName("PRODUCTNO")
	private String productNo;
	
	@SerializedName("CERTNO")
	private String certNo;
	
	@SerializedName("CERTTYPE")
	private String certType;

	@SerializedName("NAME")
	private String name;

	/**
	 * VERIFYCODE is held as a string, so a code with leading zeros keeps them.
	 */
	@SerializedName("VERIFYCODE")
	private String verifyCode;

	@SerializedName("LOCATION")
	private String location;

	/**
	 * Method, API version and sign type pass unchanged to BaseMepfRequest.
	 */
	public IdentityVerifyRequest(Context context, String method, String apiVerison,String signType) {
		super(context, method, apiVerison, signType);
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
