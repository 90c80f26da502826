/*
 * Serializable holder for one call outcome tied to a mobile number: an int result code and its
 * description, kept in public fields that also have getters and setters.
 */
package com.renlelio.bean;

import java.io.Serializable;

public class CallResult implements Serializable {
	/**
	 * The UID is fixed, so serialized instances stay readable as long as the fields are unchanged.
	 */
	private static final long serialVersionUID = 195895612L;
	public String mobileNum;
	public int resultCode;
	public String resultDesc;

	public String getMobileNum() {
		return mobileNum;
	}

	public int getResultCode() {
		return resultCode;
	}
	public String getResultDesc() {
		return resultDesc;
	}
	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
	
}
