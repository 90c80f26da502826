/*
 * Gson response model for an unbind check: it inherits the uppercase ERRORCODE, ERRORMSG and SIG
 * fields from HttpResult and adds camelCase resultFlag, errorCode and errorMsg. The two error-code
 * fields are therefore filled from different JSON keys and can hold different values.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import com.google.gson.annotations.SerializedName;

public class CanUnbindResult extends HttpResult {

	@SerializedName("resultFlag")
	private String resultFlag;
	@SerializedName("errorCode")
	private String errorCode;
	@SerializedName("errorMsg")
	private String errorMsg;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getResultFlag() {
		return resultFlag;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setResultFlag(String resultFlag) {
		this.resultFlag = resultFlag;
	}

	@Override
	public String toString() {
		// Prints only this class's three fields, not the inherited ones.
		return "CanUnbindResult{" +
				"resultFlag='" + resultFlag + '\'' +
				", errorCode='" + errorCode + '\'' +
				", errorMsg='" + errorMsg + '\'' +
				'}';
	}
}
