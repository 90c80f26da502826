/*
 * Adds the jcix and jcrs strings to BaseResponse's error fields.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class QueryResultResponse extends BaseResponse {
	@SerializedName("jcix")
	private String resultIndex;
	@SerializedName("jcrs")
	private String resultRows;
	
	public String getResultIndex() {
		return resultIndex;
	}
	/**
	 * Unlike the other response types here, it has setters, so these values can be overwritten
	 * after parsing.
	 */
	public void setResultIndex(String resultIndex) {
		this.resultIndex = resultIndex;
	}
	
	public String getResultRows() {
		return resultRows;
	}
	public void setResultRows(String resultRows) {
		this.resultRows = resultRows;
	}
}
