/*
 * Serializable result of a verification-code request. It holds the code type and a phone flag as
 * strings, with only getters, setters and a toString.
 */
package com.evlevio.cashierdesk.financecashierdesk.model;

import java.io.Serializable;

/**
 * 获取验证码结果实体类
 */
public class PhoneVerifyCodeResult implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/** 验证码类型*/
	private String type;
	
	/** 手机标识*/
	private String phoneFlag;
	
	public String getPhoneFlag() {
		return phoneFlag;
	}
	public String getType() {
		return type;
	}
	public void setPhoneFlag(String phoneFlag) {
		this.phoneFlag = phoneFlag;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		// Both fields are printed, and null ones appear as the text null.
		return "PhoneVerifyCodeResult [type=" + type + ", phoneFlag="
				+ phoneFlag + "]";
	}
	
}
