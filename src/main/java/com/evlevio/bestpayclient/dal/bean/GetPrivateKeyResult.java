/*
 * Extends HttpResult with a key string and its index, read by Gson from the JCRS and JCIX keys;
 * both stay null when missing.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 文件描述，获取私钥请求的返回结果
 */
public class GetPrivateKeyResult extends HttpResult {

	@SerializedName("JCIX")
	private String keyIndex;

	@SerializedName("JCRS")
	private String key;

	/** 获取私钥 */
	public String getKey() {
		return key;
	}

	/** 获取私钥索引 */
	public String getKeyIndex() {
		return keyIndex;
	}

	/** 设置私钥 */
	public void setKey(String key) {
		this.key = key;
	}

	/** 设置私钥索引 */
	public void setKeyIndex(String keyIndex) {
		this.keyIndex = keyIndex;
	}

}
