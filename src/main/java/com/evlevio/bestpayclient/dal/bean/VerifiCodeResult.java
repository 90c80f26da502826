/*
 * Gson maps a verification-code reply onto this HttpResult subclass, filling timestamp and
 * verificationcode from the TIMESTAMP and VERIFICATIONCODE keys.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class VerifiCodeResult extends HttpResult{
	@SerializedName("TIMESTAMP")
	private String timestamp;
	@SerializedName("VERIFICATIONCODE")
	private String verificationcode;

	public String getTimestamp() {
		return timestamp;
	}

	public String getVerificationcode() {
		return verificationcode;
	}

	public void setTimestamp(final String timestamp) {
		this.timestamp = timestamp;
	}

	public void setVerificationcode(final String verificationcode) {
		this.verificationcode = verificationcode;
	}

	/**
	 * The returned text holds only the two fields declared here; the string from super.toString()
	 * is not part of it.
	 */
	@Override
	public String toString() {
		super.toString();
		return "GetVerifiCodeResult [timestamp=" + timestamp + ", verificationcode="
				+ verificationcode + "]";
	}

}
