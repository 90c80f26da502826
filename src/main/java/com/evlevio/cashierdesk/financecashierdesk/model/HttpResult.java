/*
 * Base Gson response model whose fields come from the uppercase JSON keys ERRORCODE, ERRORMSG and
 * SIG rather than from the Java field names; subclasses add their own payload fields on top.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import com.google.gson.annotations.SerializedName;

public class HttpResult {
	/**
	 * Renaming the Java field keeps the mapping; changing the annotation value breaks it.
	 */
	@SerializedName("ERRORCODE")
	private String responseCode;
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

	public String getSig() {
		return sig;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	@Override
	public String toString() {
		return "HttpResult [responseCode=" + responseCode + ", message="
				+ message + ", sig=" + sig + "]";
	}
}
