/*
 * Carries one parent row of an activity list and moves it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle fields in the same order: id,
 * title, time, msgType, msgId, hot, then child as a Serializable. CREATOR rebuilds instances
 * through that constructor and sizes arrays for it.
 */
package com.evlevio.bestpayclient.dal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 父布局列表
 * 
 */
public class ActivityInfoGroup implements Parcelable{

	@Override
	public int describeContents() {
		// No file descriptors are written into the parcel, so the content flag mask is 0.
		return 0;
	}
	
	/**
	 * isSelcet is neither written to nor read from the Parcel, so an unparceled copy has it as
	 * null.
	 */
	private String isSelcet;
	/**
	 * 父列表ID
	 */
	private int id;
	/**
	 * 展现的标题
	 */
	private String title;
	/**
	 * 展现的时间
	 */
	private String time;
	/**
	 * 活动的ID
	 */
	private String msgId;
	/**
	 * 是否为热点
	 */
	private String hot;
	
	private ActivityInfoChild child;
	
	private String msgType;
	
	/**
	 * The parameter order here puts hot before msgType, which differs from the order used in the
	 * parcel.
	 */
	public ActivityInfoGroup(int id, String title, String time, String msgId,
			String hot, String msgType, ActivityInfoChild child) {
		this.id = id;
		this.title = title;
		this.time = time;
		this.msgId = msgId;
		this.hot = hot;
		this.msgType = msgType;
		this.child = child;
	}

	public ActivityInfoGroup() {

	}

	/**
	 * Reads must mirror writeToParcel exactly, because a Parcel carries no field names; swapping
	 * two string reads would swap their values without any error.
	 */
	ActivityInfoGroup(Parcel in) {
		id = in.readInt();
		title = in.readString();
		time = in.readString();
		msgType = in.readString();
		msgId = in.readString();
		hot = in.readString();
		// The cast holds because writeToParcel wrote the child field at this position with
		// writeSerializable.
		child = (ActivityInfoChild)in.readSerializable();
		
	}
	

	public ActivityInfoChild getChild() {
		return child;
	}

	public String getHot() {
		return hot;
	}

	public int getId() {
		return id;
	}

	public String getIsSelcet() {
		return isSelcet;
	}
	
	public String getMsgId() {
		return msgId;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public void setChild(ActivityInfoChild child) {
		this.child = child;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsSelcet(String isSelcet) {
		this.isSelcet = isSelcet;
	}
	
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(time);
		dest.writeString(msgType);
		dest.writeString(msgId);
		dest.writeString(hot);
		dest.writeSerializable(child);
		
	}
	
	public static final Parcelable.Creator<ActivityInfoGroup> CREATOR = new Parcelable.Creator<ActivityInfoGroup>() {

		@Override
		public ActivityInfoGroup createFromParcel(Parcel source) {
			return new ActivityInfoGroup(source);
		}

		@Override
		public ActivityInfoGroup[] newArray(int size) {
			return new ActivityInfoGroup[size];
		}
	};

}
