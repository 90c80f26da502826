/*
 * Parses ERRORCODE and an ACTLIST array of ActivityEntry items. Unlike BaseResponse subclasses it
 * has no ERRORMSG field, and the list is null if ACTLIST is absent.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityListResponse {
    @SerializedName("ERRORCODE")
    private String errorCode;
    @SerializedName("ACTLIST")
    private List<ActivityEntry> activities;

    public List<ActivityEntry> getActivities() {
        return activities;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
