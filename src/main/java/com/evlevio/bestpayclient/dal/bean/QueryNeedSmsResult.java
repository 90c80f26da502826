package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to the need-sms query at login: flag "1" means an sms code must be entered.
 */
public class QueryNeedSmsResult extends HttpResult {

	@SerializedName("FLAG")
	private String flag;

	public String getFlag() {
		return flag;
	}
}
