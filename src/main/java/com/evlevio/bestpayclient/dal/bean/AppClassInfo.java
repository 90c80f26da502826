/*
 * Mutable holder for one application category: its id, name, level, recommend weight, image date
 * and URL, plus an android.os.Handler reference. The accessors only store and return values.
 */
package com.evlevio.bestpayclient.dal.bean;

import android.os.Handler;

/**
 * 应用分类详情
 * 
 */
public class AppClassInfo {
	private int appClass_ID;
	private String appClass_Name;
	private int appClass_Level;
	/**
	 * This int is 0 until it is set; AppListClassRecord orders categories by it, highest first.
	 */
	private int recommend;// 推荐
	private String imgDate;
	private String url;
	/**
	 * Stored and returned exactly as given; nothing in this class sends messages through it.
	 */
	private Handler handler;

	public int getAppClass_ID() {
		return appClass_ID;
	}

	public int getAppClass_Level() {
		return appClass_Level;
	}

	public String getAppClass_Name() {
		return appClass_Name;
	}

	public Handler getHandler() {
		return handler;
	}

	public String getImgDate() {
		return imgDate;
	}

	public int getRecommend() {
		return recommend;
	}

	public String getUrl() {
		return url;
	}

	public void setAppClass_ID(int appClass_ID) {
		this.appClass_ID = appClass_ID;
	}

	public void setAppClass_Level(int appClass_Level) {
		this.appClass_Level = appClass_Level;
	}

	public void setAppClass_Name(String appClass_Name) {
		this.appClass_Name = appClass_Name;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setImgDate(String imgDate) {
		this.imgDate = imgDate;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
