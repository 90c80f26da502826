/*
 * Holds one favorable activity record as six strings, all set through the constructor and
 * changeable through setters. No value is parsed or checked, so owned, valid and expTime keep
 * whatever text the caller passes.
 */
package com.evlevio.bestpayclient.dal.bean;

public class FavorableActivityInfoBean {

	private String oppinstID;
	private String activityID;
	private String name;
	private String owned;
	private String valid;
	private String expTime;

	/**
	 * Arguments follow the field declaration order; null is stored as given.
	 */
	public FavorableActivityInfoBean(String oppinstID, String activityID, String name,
			String owned, String valid, String expTime){
		super();
		this.oppinstID = oppinstID;
		this.activityID = activityID;
		this.name = name;
		this.owned = owned;
		this.valid = valid;
		this.expTime = expTime;
	}

	public String getActivityID(){
		return activityID;
	}

	public String getExpTime(){
		return expTime;
	}

	public String getName(){
		return name;
	}

	public String getOppinstID(){
		return oppinstID;
	}

	public String getOwned(){
		return owned;
	}

	public String getValid(){
		return valid;
	}

	public void setActivityID(String activityID){
		this.activityID = activityID;
	}

	public void setExpTime(String expTime){
		this.expTime = expTime;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setOppinstID(String oppinstID){
		this.oppinstID = oppinstID;
	}

	public void setOwned(String owned){
		this.owned = owned;
	}

	public void setValid(String valid){
		this.valid = valid;
	}
}
