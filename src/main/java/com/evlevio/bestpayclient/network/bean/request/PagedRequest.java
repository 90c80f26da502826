/*
 * CamelCase paged request on BaseRequest that adds productNo, sessionKey and two page keys.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class PagedRequest extends BaseRequest {
	
	@SerializedName("productNo")
	private String productNo;
	
	/**
	 * The fields currentPage and pageSize serialize as the short keys cPage and pSize. The setters
	 * take strings and check no range.
	 */
	@SerializedName("cPage")
	private String currentPage;
	
	@SerializedName("pSize")
	private String pageSize;
	
	@SerializedName("sessionKey")
	private String sessionKey;
	
	public PagedRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

}
