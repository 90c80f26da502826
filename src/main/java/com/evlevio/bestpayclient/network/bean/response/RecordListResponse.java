/*
 * Parses a version string and an rcList array of LoadingResourceItem, exposed through getRecords.
 * It reads no error fields.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordListResponse extends PlainResponse {
	@SerializedName("version")
    private String version;
	@SerializedName("rcList")
	private List<LoadingResourceItem> records;
	
	public String getVersion() {
		return version;
	}
	
	public List<LoadingResourceItem> getRecords() {
		return records;
	}
}
