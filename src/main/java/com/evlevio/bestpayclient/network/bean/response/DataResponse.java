/*
 * Parses RESPONSECONTENT and a DATAS list of BarCodeItem. It extends no response base, so no error
 * fields are read.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataResponse {

    /**
     * 请求结果内容
     */
    @SerializedName("RESPONSECONTENT")
    private String responseContent;

    /**
     * 二维码数据集
     */
    @SerializedName("DATAS")
	private List<BarCodeItem> datas;

    public List<BarCodeItem> getDatas() {
        return datas;
    }


    /**
     * Joins both fields. A missing DATAS prints as null, as in responseContent:x--datas:null.
     */
    @Override
    public String toString() {

        return "responseContent:" + responseContent + "--datas:"
                + datas;
    }
}
