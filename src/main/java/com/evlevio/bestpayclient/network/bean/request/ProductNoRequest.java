/*
 * Adds a single productNo key to the BaseRequest fields. ProductQueryRequest has the same shape.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ProductNoRequest extends BaseRequest {

	@SerializedName("productNo")
	private String productNo;
	
	public ProductNoRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
}
