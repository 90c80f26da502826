/*
 * Pairs an activity type ID with its name; getTypeID/setTypeID act on _ID, and
 * getTypeName/setTypeName act on name.
 */
package com.evlevio.bestpayclient.dal.bean;

public class ActivityTypeBean {
	/*类型ID*/
	private String _ID;
	/*类型名称*/
	private String name;
	public String getTypeID() {
		return _ID;
	}
	public String getTypeName() {
		return name;
	}
	public void setTypeID(String typeID) {
		this._ID = typeID;
	}
	public void setTypeName(String name) {
		this.name = name;
	}
	
}
