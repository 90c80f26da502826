/*
 * One error code entry: codeValue holds the code and codeDesc its message text. ResultListResponse
 * parses a list of these from its result key.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class CodeItem {

    /**
     * 消息
     */
    @SerializedName("codeDesc")
    private String codeDesc;

    /**
     * 错误码
     */
    @SerializedName("codeValue")
    private String codeValue;

    public String getCodeDesc() {
        return codeDesc;
    }

    public String getCodeValue() {
        return codeValue;
    }
}
