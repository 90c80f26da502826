/*
 * Plain mutable holder for one notice entry with eight string fields; each getter and setter
 * stores or returns the value unchanged, with no defaults, checks or conversion, so every field is
 * null until it is set.
 */
package com.evlevio.bestpayclient.dal.bean;

/**
 * 公告bean
 */
public class AdNoticeBean {
	// 转向操作
	private String adAction;
	// 应用ID
	private String adAppid;
	// 广告创建的时间
	private String adCreateDate;
	private String adId;
	// 广告图片
	private String adImag;
	// 消息ID
	private String adMsgId;
	// 广告文本
	private String adText;
	// 链接地址
	private String adUrl;

	/**
	 * Getters and setters below pair one-to-one with the fields; the image field's accessors keep
	 * the spelling adImag, so any mapping by property name must use that exact spelling.
	 */
	public String getAdAction() {
		return adAction;
	}

	public String getAdAppid() {
		return adAppid;
	}

	public String getAdCreateDate() {
		return adCreateDate;
	}

	public String getAdId() {
		return adId;
	}

	public String getAdImag() {
		return adImag;
	}

	public String getAdMsgId() {
		return adMsgId;
	}

	public String getAdText() {
		return adText;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdAction(String adAction) {
		this.adAction = adAction;
	}

	public void setAdAppid(String adAppid) {
		this.adAppid = adAppid;
	}

	public void setAdCreateDate(String adCreateDate) {
		this.adCreateDate = adCreateDate;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdImag(String adImag) {
		this.adImag = adImag;
	}

	public void setAdMsgId(String adMsgId) {
		this.adMsgId = adMsgId;
	}

	public void setAdText(String adText) {
		this.adText = adText;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

}
