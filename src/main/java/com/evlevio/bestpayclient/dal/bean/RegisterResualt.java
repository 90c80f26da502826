/*
 * Holds what a registration response adds to HttpResult: a token, a session key and a real-name
 * status, each read by Gson from its upper-case key.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class RegisterResualt extends HttpResult {
	/**
	 * LOGINTOKEN fills tokenKey. LoginCResult reads the same key into loginToken; only the
	 * annotation ties the names together.
	 */
	@SerializedName("LOGINTOKEN")
	private String tokenKey;
	
	@SerializedName("SESSIONKEY")
	private String sessionKey;
	
	@SerializedName("REALNAMESTATUS")
	private String realNameStatus;

	public String getTokenKey() {
		return tokenKey;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getRealNameStatus() {
		return realNameStatus;
	}

	public void setTokenKey(String tokenKey) {
		this.tokenKey = tokenKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setRealNameStatus(String realNameStatus) {
		this.realNameStatus = realNameStatus;
	}
	
	
}
