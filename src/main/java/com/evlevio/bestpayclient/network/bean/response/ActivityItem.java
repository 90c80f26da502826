/*
 * Holds one activity entry parsed from JSON by Gson: instance and activity IDs, a name, an expiry
 * time, and the OWNED, ACTFLAG and VALID flags. Every field is a String, so the flags arrive as
 * text and callers compare their values as strings.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class ActivityItem {

    /**
     * 唯一标识ID
     */
    @SerializedName("OPPINSTID")
    private String oppInstId;

    /**
     * 活动ID
     */
    @SerializedName("ACTIVITYID")
    private String activityId;

    /**
     * 活动标识
     */
	@SerializedName("OWNED")
    private String owned;

    /**
     *活动类型标识
     */
	@SerializedName("ACTFLAG")
    private String actFlag;

    /**
     * 活动名称
     */
    @SerializedName("ACTIVITYNAME")
    private String activityName;

    /**
     * 过期时间
     */
    @SerializedName("EXPTIME")
    private String expTime;

    /**
     * 领取资格
     */
	@SerializedName("VALID")
    private String valid;


    /**
     * Getters return the parsed value directly, or null when the key was absent from the JSON.
     */
    public String getOppInstId() {
        return oppInstId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getOwned() {
        return owned;
    }

    public String getActFlag() {
        return actFlag;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getExpTime() {
        return expTime;
    }

    public String getValid() {
        return valid;
    }
}
