/*
 * Adds msgId and a message type to the BaseRequest fields. The JSON key is msgtype in lower case,
 * while the field is named msgType.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class MessageRequest extends BaseRequest {
	
	@SerializedName("msgId")
	private String msgId;
	
	@SerializedName("msgtype")
	private String msgType;
	
	public MessageRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
	
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

}
