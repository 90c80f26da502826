/*
 * Upper-case request on BaseMepfRequest that adds PRODUCTNO, TYPE and LOCATION. Its keys and
 * setters match ProductTypeQueryRequest, and only the constructor's parameter names differ.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ProductTypeRequest extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
	private String productNo;
	
	@SerializedName("TYPE")
	private String type;

    @SerializedName("LOCATION")
    private String location;

	public ProductTypeRequest(Context context, String method, String apiVerison,String signType) {
		super(context, method, apiVerison, signType);
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	
	public void setType(String type) {
		this.type = type;
	}

    public void setLocation(String location) {
        this.location = location;
    }
}
