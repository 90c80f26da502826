/*
 * Parses a version string and an appList array of ChildApp, the type that ChildAppCreator rebuilds
 * from a Parcel.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppListResponse extends PlainResponse {
	@SerializedName("version")
    private String version;
	@SerializedName("appList")
	private List<ChildApp> appList;
	
	public String getVersion() {
		return version;
	}
	
	public List<ChildApp> getAppList() {
		return appList;
	}
}
