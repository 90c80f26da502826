/*
 * Parses a version string and an adList array of NoticeItem. As a PlainResponse subclass, it has
 * no error fields to read.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdListResponse extends PlainResponse {
	@SerializedName("version")
    private String version;
	@SerializedName("adList")
	private List<NoticeItem> adList;
	
	public String getVersion() {
		return version;
	}
	
	public List<NoticeItem> getAdList() { 
		return adList;
	}
}
