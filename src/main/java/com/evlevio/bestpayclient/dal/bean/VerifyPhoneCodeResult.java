/*
 * Extends HttpResult with one field, phonetype, which Gson fills from the PHONETYPE key of a
 * reply.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class VerifyPhoneCodeResult extends HttpResult {

	@SerializedName("PHONETYPE")
	private String phonetype;

	public String getPhonetype() {
		return phonetype;
	}

	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}
}
