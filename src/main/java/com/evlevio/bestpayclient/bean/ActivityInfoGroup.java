/*
 * Carries one activity entry through Android parcels: a group id, name, summary, title, image
 * address, link, package name and an ActivityState. writeToParcel and the private parcel
 * constructor use the same field order, and rebuilding an instance depends on that.
 */
package com.evlevio.bestpayclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityInfoGroup implements Parcelable {

	/**
	 * Android finds this static field by name when it turns a parcel back into an instance.
	 */
	public static final Parcelable.Creator CREATOR = new ActivityInfoGroupCreator();

	private int groupId;

	private String name;

	private String summary;

	private String title;

	private String imageUrl;

	private String url;

	private String packageName;

	/**
	 * Travels through writeSerializable and readSerializable, so its type must implement
	 * Serializable.
	 */
	private ActivityState state;

	public ActivityInfoGroup() {}

	/**
	 * Reads in exactly the order writeToParcel writes: the int, then six strings with packageName
	 * before url, then the state. Changing one side without the other shifts every later field.
	 */
	private ActivityInfoGroup(Parcel source) {
		groupId = source.readInt();
		name = source.readString();
		summary = source.readString();
		title = source.readString();
		imageUrl = source.readString();
		packageName = source.readString();
		url = source.readString();
		state = (ActivityState) source.readSerializable();
	}

	// Used by the creator to restore an instance from a parcel
	ActivityInfoGroup(Parcel source, byte unused) {
		this(source);
	}

	public final int getGroupId() {
		return groupId;
	}

	public final void setState(ActivityState activityState) {
		state = activityState;
	}

	public final void setTitle(String title2) {
		title = title2;
	}

	public final String getTitle() {
		return title;
	}

	public final void setUrl(String url2) {
		url = url2;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setImageUrl(String imageUrl2) {
		imageUrl = imageUrl2;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	public final ActivityState getState() {
		return state;
	}

	public final void setName(String activityName) {
		name = activityName;
	}

	public final String getName() {
		return name;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final String getSummary() {
		return summary;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(groupId);
		dest.writeString(name);
		dest.writeString(summary);
		dest.writeString(title);
		dest.writeString(imageUrl);
		dest.writeString(packageName);
		dest.writeString(url);
		dest.writeSerializable(state);
	}

}
