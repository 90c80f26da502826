/*
 * Upper-case request on BaseMepfRequest that carries a product number, a question id, an answer, a
 * verify code and LOCATION. VerifyPassQuestionRequest reuses all five keys.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class SecurityQuestionRequest extends BaseMepfRequest {

	@SerializedName("PRODUCTNO")
	private String productNo;

	/**
	 * The JSON keys come from these annotation strings exactly as written, SECRURITY_QUESTION and
	 * SECURITY_ANWSER. Renaming the fields leaves the keys unchanged, but editing the annotation
	 * text changes what is sent.
	 */
	@SerializedName("SECRURITY_QUESTION")
	private String questionId;

	@SerializedName("SECURITY_ANWSER")
	private String questionAnswer;

	@SerializedName("VERIFYCODE")
	private String verifyCode;

	@SerializedName("LOCATION")
	private String location;

	public SecurityQuestionRequest(Context context, String methodStr, String apiVerison,String signType) {
		super(context, methodStr,apiVerison,signType);
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionAnswer(String questionAnswer) {
		this.questionAnswer = questionAnswer;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
