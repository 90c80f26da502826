/*
 * Adds an ACTIVITYLIST array of ActivityItem to BaseResponse's error fields. The list is null when
 * the key is absent.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityResponse extends BaseResponse {

    /**
     * 活动列表
     */
    @SerializedName("ACTIVITYLIST")
	private List<ActivityItem> activityList;

    public List<ActivityItem> getActivityList() {
        return activityList;
    }
}
