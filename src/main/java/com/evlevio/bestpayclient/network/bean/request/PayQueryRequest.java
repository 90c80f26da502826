/*
 * Upper-case request on BaseMepfRequest that adds ORDERID, TYPE, PRODUCTNO and LOCATION, each
 * unset until its setter runs.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * 支付查询请求参数
 */
public class PayQueryRequest extends BaseMepfRequest {

	@SerializedName("ORDERID")
	private String orderId;

	@SerializedName("TYPE")
	private String type;

	@SerializedName("PRODUCTNO")
	private String productNo;

    @SerializedName("LOCATION")
    private String location;

	/**
	 * The method argument is not used: toPayQuery.v2 is always passed to BaseMepfRequest, so any
	 * other method name given here has no effect.
	 */
	public PayQueryRequest(Context context, String method, String apiVerison,String signType) {
		super(context, "toPayQuery.v2", apiVerison, signType);
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

    public void setLocation(String location) {
        this.location = location;
    }
}
