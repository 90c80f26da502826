/*
 * Carries a single real-name status string that Gson reads from REALNAMESTATUS, plus what
 * HttpResult holds; a missing key leaves it null.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class QueryRealNameStatueWithoutLoginResult extends HttpResult{
	@SerializedName("REALNAMESTATUS")
	private String realNameStatus;

	public String getRealNameStatus() {
		return realNameStatus;
	}

	public void setRealNameStatus(String realNameStatus) {
		this.realNameStatus = realNameStatus;
	}
	
	
}
