package com.evlevio.bestpayclient.dal.bean;

import java.io.Serializable;

/**
 * 活动消息的内容，挂在 ActivityInfoGroup 下（随其序列化）。
 */
public class ActivityInfoChild implements Serializable {

	private int id;
	private String msgTitle;
	private String content;
	private String msgTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}
}
