/*
 * Serializable reply of the latest-version lookup: uFindLastVersionOperator.excute fills in the
 * parsed Result, download URL and version, and uFindLastVersionAsy passes the whole object to a
 * Handler.
 */
package com.renlelio.business;

import java.io.Serializable;

public class BaseOutput implements Serializable {
	private Result Result;
	private String AppURL;
	private String version;
	
	
	
	public String getAppURL() {
		return AppURL;
	}
	public Result getResult() {
		return Result;
	}
	public String getVersion(){
		return version;
	}
	public void setAppURL(String AppURL) {
		this.AppURL = AppURL;
	}
	public void setResult(Result result) {
		Result = result;
	}
	public void setVersion(String version){
		this.version = version;
	}
	
}
