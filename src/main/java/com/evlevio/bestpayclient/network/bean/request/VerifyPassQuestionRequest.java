/*
 * Upper-case request on BaseMepfRequest that takes the SecurityQuestionRequest keys and adds
 * CAPTCHA, VERIFYTIMESTAMP and CERTNO. It also has a toString that prints every field it declares.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * <p/>
 * Description: 验证密碼保护
 * <p/>
 */
public class VerifyPassQuestionRequest extends BaseMepfRequest {

	@SerializedName("PRODUCTNO")
	private String productNo;

	@SerializedName("SECRURITY_QUESTION")
	private String questionId;

	@SerializedName("SECURITY_ANWSER")
	private String questionAnswer;

	@SerializedName("VERIFYCODE")
	private String verifyCode;

	/**
	 * Field names differ from the keys: imgCode is sent as CAPTCHA, imgTimestamp as
	 * VERIFYTIMESTAMP and idNo as CERTNO.
	 */
	@SerializedName("CAPTCHA")
	private String imgCode;

	@SerializedName("VERIFYTIMESTAMP")
	private String imgTimestamp;

	@SerializedName("CERTNO")
	private String idNo;

	@SerializedName("LOCATION")
	private String location;

	public VerifyPassQuestionRequest(Context context, String methodStr, String apiVerison,String signType) {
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

	public void setImgCode(String imgCode) {
		this.imgCode = imgCode;
	}

	public void setImgTimestamp(String imgTimestamp) {
		this.imgTimestamp = imgTimestamp;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	/**
	 * Builds its text only from the eight fields declared here, not from anything BaseMepfRequest
	 * holds. Each field is labelled with its own name rather than its JSON key, and an unset field
	 * appears as the text null, for example idNo='null'.
	 */
	@Override
	public String toString() {
		return "VerifyPassQuestionRequest{" +
				"productNo='" + productNo + '\'' +
				", questionId='" + questionId + '\'' +
				", questionAnwser='" + questionAnswer + '\'' +
				", verifycode='" + verifyCode + '\'' +
				", imgCode='" + imgCode + '\'' +
				", imgTimeStmp='" + imgTimestamp + '\'' +
				", idNo='" + idNo + '\'' +
				", location='" + location + '\'' +
				'}';
	}
}
