/*
 * Reads the result key into CodeItem entries, each pairing an error code with its message text.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultListResponse extends PlainResponse {

    /**
     * 错误码集合
     */
    @SerializedName("result")
    private List<CodeItem> results;

    public List<CodeItem> getResults() {
        return results;
    }
}
