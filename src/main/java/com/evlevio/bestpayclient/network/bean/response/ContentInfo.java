/*
 * Names a resource and its version, both as strings parsed by Gson. ContentListResponse holds a
 * list of these, and no comparison of versions happens here.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class ContentInfo {
    /**
     * 资源名称:
     */
    @SerializedName("contentName")
    private String contentName;

    /**
     * 资源版本:
     */
    @SerializedName("contentVersion")
    private String contentVersion;

    public String getContentName() {
        return contentName;
    }

    public String getContentVersion() {
        return contentVersion;
    }
}
