/*
 * Names four cached version entries, each carrying a type key and a short description read through
 * its getters.
 */
package com.evlevio.bestpayclient.constant;

/**
 * 缓存数据
 */
public enum CacheEnum {

	CHECK_UPDATE_HALL_VERSION("CHECK_UPDATE_HALL_VERSION", "大厅版本"), 
	CHECK_UPDATE_RESOURCE_VERSION("CHECK_UPDATE_RESOURCE_VERSION", "资源版本"), 
	CHECK_UPDATE_ADVERTISE_VERSION("CHECK_UPDATE_ADVERTISE_VERSION", "广告版本"), 
	CHECK_UPDATE_APPLIST_VERSION("CHECK_UPDATE_APPLIST_VERSION", "应用列表版本");

	private CacheEnum(String type, String desc) {
		this.type = type;
		this.desc = desc;
	}

	/**
	 * In all four constants, type equals the constant's own name, so getType() returns the same
	 * text as name().
	 */
	private String type;
	private String desc;

	public String getDesc() {
		return desc;
	}

	public String getType() {
		return type;
	}
}
