/*
 * Holds one activity list entry as mutable String fields plus one boolean selection flag, set and
 * read through plain accessors with no validation. Dates, countdown values, amounts and flags are
 * all kept as text, so any comparison or arithmetic on them needs parsing first. Several accessor
 * names differ from their field names, so search by accessor when tracing a field.
 */
package com.evlevio.bestpayclient.dal.bean;

public class ActivityListRecord {

	private String rewardDesc;
	private String totalreward;
	private String rewardLeft;
	private String introduction;
	/**
	 * ICONNOTE is read by getIconNote() and written by setIconNote(String).
	 */
	private String ICONNOTE;
	private String iconUrl;
	/**
	 * isSelector defaults to false; its accessors are isSelector() and setSelector(boolean).
	 */
	private boolean isSelector;
	
	/**
	 * The m-prefixed fields are exposed without the prefix: getIconID/setIconID,
	 * getIconTime/setIconTime, getTitle/setTitle, getSKFlag/setSKFlag, getShareInfo/setShareInfo
	 * and getAppNotice/setAppNotice.
	 */
	private String mIconID;
	private String mIconTime;
	
    private String mTitle;
	
	private String mSKFlag;
	private String mShareInfo;
	private String mAppNotice;
	
	/*活动的ID*/
	private String activityID;
	
	//活动的适用地区
	private String areas;
	//截止日期
	private String endTime;
	//是否显示"新"标签	
	private String newFlag;
	//参与条件
	private String qualification;
	//参与条件说明
	private String qualificationNote;
	//返利金额
	private String rebateamount;
	private String name;
	private String state;
	private String startTime;
	private String timeDesc;
	private String type;
	private String typeID;
	//倒计时时间
	private String cdTime;
	//当前服务器时间戳
	private String systemTime;
	//停止补贴说明
	private String stopDesc;
	
	private String appID;
	
	private String dispControl;
	
	private String cycleType;
	
	private String desc;
	
	public String getActivityID() {
		return activityID;
	}
	public String getAppID() {
		return appID;
	}
	public String getAppNotice() {
		return mAppNotice;
	}
	public String getAreas() {
		return areas;
	}
	public String getCdTime() {
		return cdTime;
	}
	/**
	 * The getter is spelled getCycelType while the setter is setCycleType; both use the field
	 * cycleType.
	 */
	public String getCycelType() {
		return cycleType;
	}
	public String getDesc() {
		return desc;
	}
	public String getDispControl() {
		return dispControl;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getIconID() {
		return mIconID;
	}
	public String getIconNote() {
		return ICONNOTE;
	}
	public String getIconTime() {
		return mIconTime;
	}
	public String getIconURL() {
		return iconUrl;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getName() {
		return name;
	}
	public String getNewFlag() {
		return newFlag;
	}
	public String getQualificationNote() {
		return qualificationNote;
	}
	/**
	 * The getter is spelled getQulification while the setter is setQualification; both use the
	 * field qualification.
	 */
	public String getQulification() {
		return qualification;
	}
	/**
	 * The getter getRebatemount and the setter setRebateMount both act on the field rebateamount,
	 * and their capitalization differs.
	 */
	public String getRebatemount() {
		return rebateamount;
	}
	public String getRewardDesc() {
		return rewardDesc;
	}
	/**
	 * getRewardleft and setRewardleft use a lowercase l, while the field is rewardLeft.
	 */
	public String getRewardleft() {
		return rewardLeft;
	}
	public String getSKFlag() {
		return mSKFlag;
	}
	public String getShareInfo() {
		return mShareInfo;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getState() {
		return state;
	}
	public String getStopDesc() {
		return stopDesc;
	}
	public String getSystemTime() {
		return systemTime;
	}
	public String getTimeDesc() {
		return timeDesc;
	}
	
	
	public String getTitle() {
		return mTitle;
	}

	public String getTotalreward() {
		return totalreward;
	}
	public String getType() {
		return type;
	}
	public String getTypeID() {
		return typeID;
	}
	public boolean isSelector() {
		return isSelector;
	}
	public void setActivityID(String activityID) {
		this.activityID = activityID;
	}
	public void setAppID(String appID) {
		this.appID = appID;
	}
	public void setAppNotice(String mAppNotice) {
		this.mAppNotice = mAppNotice;
	}
	public void setAreas(String areas) {
		this.areas = areas;
	}
	public void setCdTime(String cdTime) {
		this.cdTime = cdTime;
	}
	public void setCycleType(String cycleType) {
		this.cycleType = cycleType;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDispControl(String dispControl) {
		this.dispControl = dispControl;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setIconID(String mIconID) {
		this.mIconID = mIconID;
	}
	public void setIconNote(String iconNote) {
		this.ICONNOTE = iconNote;
	}
	public void setIconTime(String mIconTime) {
		this.mIconTime = mIconTime;
	}
	/**
	 * The setter is spelled setIconURl and the getter getIconURL; both use the field iconUrl.
	 */
	public void setIconURl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNewFlag(String newFlag) {
		this.newFlag = newFlag;
	}
	public void setQualification(String qualification) {
		this.qualification = qualification;
	}
	public void setQualificationNote(String qualificationNote) {
		this.qualificationNote = qualificationNote;
	}
	public void setRebateMount(String rebateamount) {
		this.rebateamount = rebateamount;
	}
	public void setRewardDesc(String rewardDesc) {
		this.rewardDesc = rewardDesc;
	}
	public void setRewardleft(String rewardLeft) {
		this.rewardLeft = rewardLeft;
	}
	public void setSKFlag(String mSKFlag) {
		this.mSKFlag = mSKFlag;
	}
	public void setSelector(boolean isSelector) {
		this.isSelector = isSelector;
	}
	public void setShareInfo(String mShareInfo) {
		this.mShareInfo = mShareInfo;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setStopDesc(String stopDesc) {
		this.stopDesc = stopDesc;
	}
	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}
	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}
	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	public void setTotalreward(String totalreward) {
		this.totalreward = totalreward;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}

	
}
