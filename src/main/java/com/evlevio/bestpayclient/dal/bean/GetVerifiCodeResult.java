/*
 * Extends HttpResult with a verification code and its timestamp, both kept as strings from the
 * VERIFICATIONCODE and TIMESTAMP keys.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取验证码接口返回的结果对应的实体类
 */
public class GetVerifiCodeResult extends HttpResult {
	
	/**	返回的验证码时间戳TIMESTAMP	*/
	@SerializedName("TIMESTAMP")
	private String timestamp;
	
	/**	验证码		*/
	@SerializedName("VERIFICATIONCODE")
	private String verificationcode;

	public String getTimestamp() {
		return timestamp;
	}

	public String getVerificationcode() {
		return verificationcode;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setVerificationcode(String verificationcode) {
		this.verificationcode = verificationcode;
	}

	@Override
	public String toString() {
		super.toString();
		// Shows only this class's two fields; the response code, message and sig from HttpResult
		// do not appear.
		return "GetVerifiCodeResult [timestamp=" + timestamp
				+ ", verificationcode=" + verificationcode + "]";
	}
}
