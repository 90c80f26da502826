/*
 * Reads the DATAS array of a response into a list of RelateProductNo. A missing key leaves the
 * list null, not empty.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryRelationAccountResult extends HttpResult {
	@SerializedName("DATAS")
	private List<RelateProductNo> datas;

	public List<RelateProductNo> getDatas() {
		return datas;
	}

	public void setDatas(List<RelateProductNo> datas) {
		this.datas = datas;
	}

	@Override
	public String toString() {
		// Prints the list between single quotes and leaves out the inherited fields.
		return "QueryRelationAccountResult{" +
				"datas='" + datas + '\'' +
				'}';
	}
}
