/*
 * Serializable result of an app download lookup: the download URL, a version string and an int
 * code with its description, all in public fields with matching accessors.
 */
package com.renlelio.bean;

import java.io.Serializable;

/**
 * ApkUrl返回结果
 */
public class UrlResult implements Serializable {
	/**
	 * The UID is fixed, so serialized instances stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 195895612L;
	public String appUrl;
	public int resultCode;
	public String resultDesc;
	public String version;
	
	public String getAppUrl() {
		return appUrl;
	}
	public int getResultCode() {
		return resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}
	public String getVersion(){
		return version;
	}

	public void setAppUrl(String AppUrl) {
		this.appUrl = AppUrl;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}
	public void setVersion(String version){
		this.version = version;
	}
}
