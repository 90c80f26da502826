/*
 * Upper-case paged request on BaseMepfRequest that adds PRODUCTNO, ISEXPIRE, VSTATUS, PAGESIZE and
 * PAGENUM.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class PageListRequest extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
	private String productNo;

    @SerializedName("ISEXPIRE")
	private String isExpire;
	
	@SerializedName("VSTATUS")
	private String vStatus;
	
	/**
	 * PAGESIZE and PAGENUM are strings, so a caller passes pageSize "10" and pageNum "3" rather
	 * than numbers. No range is checked here.
	 */
	@SerializedName("PAGESIZE")
	private String pageSize;
	
	@SerializedName("PAGENUM")
	private String pageNum;
	
	public PageListRequest(Context context, String methodStr, String apiVerison,String signType) {
		super(context, methodStr, apiVerison, signType);
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public void setIsExpire(String isExpire) {
		this.isExpire = isExpire;
	}

	public void setVStatus(String vStatus) {
		this.vStatus = vStatus;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

}
