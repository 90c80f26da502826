/*
 * One advertisement entry as decoded by Gson. Each field is bound to an upper-case JSON key
 * through @SerializedName, so the Java field names can change freely but the annotation strings
 * must match the incoming keys exactly. It extends HttpResult and inherits whatever that type
 * declares. The accessors store and return values unchanged, and toString builds a name='value'
 * listing for logging.
 */
package com.evlevio.bestpayclient.dal.bean;

import com.google.gson.annotations.SerializedName;

public class AdResponseItem extends HttpResult {
	/**
	 * The same key also appears at the list level in AdResponse; this field holds it only when it
	 * is present inside an individual item.
	 */
	@SerializedName("RECORDAMOUNT")
	private String recordAmount; // "里面信息条数"
	@SerializedName("ADID")
	private String adId; // "ADID|广告编号",
	@SerializedName("ADIMAGE")
	private String adImage;// "ADIMAGE|广告图片",
	@SerializedName("ADTEXT")
	private String adText;// "ADTEXT|广告说明",
	@SerializedName("ACTION")
	private String action;// "ACTION|转向操作",
	@SerializedName("MSGID")
	private String msgId;// "MSGID|消息ID",
	@SerializedName("APPID")
	private String appId;// "APPID|应用ID",app的id
	@SerializedName("URL")
	private String url;// "URL|地址链接",
	/**
	 * The key is CREATEDATE but the field is spelled createData, and the accessors follow the
	 * field spelling: getCreateData and setCreateData.
	 */
	@SerializedName("CREATEDATE")
	private String createData;// "CREATEDATE|创建日期",
	@SerializedName("TITLE")
	private String title;//标题
	@SerializedName("AREA")
	private String area;//地区

	public String getAction() {
		return action;
	}

	public String getAdId() {
		return adId;
	}

	public String getAdImage() {
		return adImage;
	}

	public String getAdText() {
		return adText;
	}

	public String getAppId() {
		return appId;
	}

	public String getArea() {
		return area;
	}

	public String getCreateData() {
		return createData;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getRecordAmount() {
		return recordAmount;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdImage(String adImage) {
		this.adImage = adImage;
	}

	public void setAdText(String adText) {
		this.adText = adText;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCreateData(String createData) {
		this.createData = createData;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setRecordAmount(String recordAmount) {
		this.recordAmount = recordAmount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Fields are concatenated directly, so an unset field prints as the text null inside the
		// quotes; for example, an item with no id shows adId='null'.
		return "AdResponseItem{" +
				"recordAmount='" + recordAmount + '\'' +
				", adId='" + adId + '\'' +
				", adImage='" + adImage + '\'' +
				", adText='" + adText + '\'' +
				", action='" + action + '\'' +
				", msgId='" + msgId + '\'' +
				", appId='" + appId + '\'' +
				", url='" + url + '\'' +
				", createData='" + createData + '\'' +
				", area='" + area + '\'' +
				'}';
	}
}
