/*
 * Adds a single productNo key to the BaseRequest fields, the same body that ProductNoRequest
 * builds.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ProductQueryRequest extends BaseRequest {
	
	@SerializedName("productNo")
	private String productNo;
	
	public ProductQueryRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

}
