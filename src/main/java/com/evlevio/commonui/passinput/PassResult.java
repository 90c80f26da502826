/*
 * Value object that PassInputDialog fills with the response index and the field's encrypted
 * output, then hands to the callback.
 */
package com.evlevio.commonui.passinput;

public class PassResult {

	final PassInputDialog dialog;
	
	/**
	 * Holds the key response's result index, which buildResult copies in.
	 */
	private String sessionKey;
	
	private String password;
	
	public PassResult(PassInputDialog dialog) {
		this.dialog = dialog;
	}
	
	public String getSessionKey() {
		return sessionKey;
	}
	
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
}
