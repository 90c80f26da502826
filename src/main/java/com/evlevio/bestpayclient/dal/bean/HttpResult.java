/*
 * Base for response models. Gson fills the error code, message and signature from ERRORCODE,
 * ERRORMSG and SIG, and subclasses read their own keys from the same JSON object.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 最基本的网络请求返回的结果。
 */
public class HttpResult {

	/** 响应码 */
	@SerializedName("ERRORCODE")
	private String responseCode;

	/** 服务器端返回的消息 */
	@SerializedName("ERRORMSG")
	private String message;

	@SerializedName("SIG")
	private String sig;

	public String getMessage() {
		return message;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getSig(){
		return sig;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setSig(String sig){
		this.sig = sig;
	}

	@Override
	public String toString() {
		// Includes all three fields; a null field prints as "null".
		return "HttpResult [responseCode=" + responseCode + ", message="
				+ message + ", sig=" + sig + "]";
	}
}
