/*
 * Category record that adds a new-flag, an app id and the category's app list to AppClassInfo, and
 * sorts categories by recommend value, highest first.
 */
package com.evlevio.bestpayclient.dal.bean;

import java.util.ArrayList;

public class AppListClassRecord extends AppClassInfo implements Comparable {
	private String newFlag;
	private int app_id;
	private ArrayList<AppListRecordV2> appList;

	@Override
	public int compareTo(Object another) {
		// The reversed subtraction gives descending order: 5 against 2 yields 2 - 5 = -3, so the 5
		// sorts first. Any other argument type throws ClassCastException.
		return ((AppListClassRecord) another).getRecommend() - getRecommend();
	}

	public ArrayList<AppListRecordV2> getAppList() {
		return appList;
	}

	public int getApp_id() {
		return app_id;
	}

	public String getNewFlag() {
		return newFlag;
	}

	public void setAppList(ArrayList<AppListRecordV2> appList) {
		this.appList = appList;
	}

	public void setApp_id(int app_id) {
		this.app_id = app_id;
	}

	public void setNewFlag(String newFlag) {
		this.newFlag = newFlag;
	}

}
