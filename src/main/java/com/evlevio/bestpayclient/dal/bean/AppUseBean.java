/*
 * Mutable usage record for one app: its id, package name, use count and a down flag, starting
 * explicitly at null, 0 and false. The accessors do no counting themselves, so raising the count
 * takes a get followed by a set.
 */
package com.evlevio.bestpayclient.dal.bean;

public class AppUseBean {
	private String appId = null;
	private String appPackname = null;
	private int appUseCount = 0;
	private boolean isDown = false;

	public String getAppId() {
		return appId;
	}

	public String getAppPackname() {
		return appPackname;
	}

	public int getAppUseCount() {
		return appUseCount;
	}

	/**
	 * The boolean property is named down, so its accessors are isDown and setDown.
	 */
	public boolean isDown() {
		return isDown;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppPackname(String appPackname) {
		this.appPackname = appPackname;
	}

	public void setAppUseCount(int appUseCount) {
		this.appUseCount = appUseCount;
	}

	public void setDown(boolean isDown) {
		this.isDown = isDown;
	}

}
