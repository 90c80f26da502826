/*
 * Request body on BaseRequest that adds five caller-set keys to the device fields. ACCOUNTID and
 * TYPE are upper case while productNo, area and adType are camelCase, so one body mixes both key
 * styles.
 */
package com.evlevio.bestpayclient.network.bean.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class AdRequest extends BaseRequest {
    @SerializedName("ACCOUNTID")
    private String accountId;
    @SerializedName("TYPE")
    private String type;
	
	@SerializedName("productNo")
	private String productNo;
	
	@SerializedName("area")
	private String area;
	
	@SerializedName("adType")
	private String adType;
	
	public AdRequest(Context context, String signType) {
		super(context, signType);
	}
	
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	
	public void setArea(String area) {
		this.area = area;
	}
	
	public void setAdType(String adType) {
		this.adType = adType;
	}

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
