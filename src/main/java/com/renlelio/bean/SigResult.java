/*
 * Serializable holder for a signature check tied to a mobile number. It keeps the signature value,
 * an operation result string, and an int code with its description, all in public fields that also
 * have plain getters and setters.
 */
package com.renlelio.bean;

import java.io.Serializable;

/**
 * 验证签名结果
 */
public class SigResult implements Serializable {
	private static final long serialVersionUID = 195895612L;

	public String mobileNum;
	public String sigRs;
	public String OperaResult;
	public int resultCode;
	public String resultDesc;

	public String getMobileNum() {
		return mobileNum;
	}
	
	public String getOperaResult() {
		return OperaResult;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public String getSigRs() {
		return sigRs;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	/**
	 * The parameter name differs from the capitalised field, so the assignment needs no this
	 * prefix.
	 */
	public void setOperaResult(String operaResult) {
		OperaResult = operaResult;
	}
	
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public void setSigRs(String sigRs) {
		this.sigRs = sigRs;
	}
}
