/*
 * Describes one share target for display: an integer tag, an Android Drawable icon and a name. It
 * has no serialization or JSON mapping, and its fields start as 0 and null until set.
 */
package com.evlevio.bestpayclient.dal.bean;

import android.graphics.drawable.Drawable;

//分享bean
public class ShareBean {
	private int tagId;//分享标识
	private Drawable drawable;//分享圖標
	private String shareName;//分享名称
	public Drawable getDrawable() {
		return drawable;
	}
	public String getShareName() {
		return shareName;
	}
	public int getTagId() {
		return tagId;
	}
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
	public void setShareName(String shareName) {
		this.shareName = shareName;
	}
	public void setTagId(int tagId) {
		this.tagId = tagId;
	}
	
}
