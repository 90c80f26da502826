/*
 * Adds appId and version keys to the device and app fields that BaseRequest fills in. Both stay
 * unset until the caller supplies them through the setters.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class AppVersionRequest extends BaseRequest {

	@SerializedName("appId")
	private String appId;

	@SerializedName("version")
	private String version;
	
	public AppVersionRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public void setAppId(String appId) {
		this.appId = appId;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}

}
