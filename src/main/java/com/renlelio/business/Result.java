package com.renlelio.business;

import java.io.Serializable;

/**
 * 接口调用结果：返回码和描述
 */
public class Result implements Serializable {
	private String resultCode;
	private String resultDesc;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
}
