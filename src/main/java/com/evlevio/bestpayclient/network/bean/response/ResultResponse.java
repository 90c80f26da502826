/*
 * Parses RESPONSECODE, RESPONSECONTENT and a RESULTDATASET list of ResultDataSet. It extends no
 * base, so ERRORCODE and ERRORMSG are not read.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultResponse{
	
	/**
     * 请求响应状态
     */
    @SerializedName("RESPONSECODE")
    private String responseCode;
    
	/**
     * 请求结果信息内容
     */
    @SerializedName("RESPONSECONTENT")
    private String responseContent;

    /**
     * 数据结果集
     */
    @SerializedName("RESULTDATASET")
	private List<ResultDataSet> resultDataSet;
	

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseContent() {
        return responseContent;
    }

    /**
     * Returns the parsed list itself, or null when RESULTDATASET was absent.
     */
    public List<ResultDataSet> getResultDataSet() {
        return resultDataSet;
    }

}
