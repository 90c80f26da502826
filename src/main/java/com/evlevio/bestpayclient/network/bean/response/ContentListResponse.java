/*
 * Parses the contentList key into ContentInfo entries. The getter returns null when the key is
 * missing.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentListResponse extends PlainResponse {

    /**
     * 资源列表：
     */
    @SerializedName("contentList")
	private List<ContentInfo> contentList;


    public List<ContentInfo> getContentList() {
        return contentList;
    }
}
