package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ProductTypeQueryRequest extends BaseMepfRequest {
	
	@SerializedName("PRODUCTNO")
	private String productNo;
	
	@SerializedName("TYPE")
	private String type;

    @SerializedName("LOCATION")
    private String location;
	
	/**
	 * The fourth argument is named sign, but it fills the same BaseMepfRequest slot the other
	 * subclasses name signType.
	 */
	public ProductTypeQueryRequest(Context context, String methodStr,  String apiVersion, String sign) {
		super(context, methodStr, apiVersion, sign);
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
