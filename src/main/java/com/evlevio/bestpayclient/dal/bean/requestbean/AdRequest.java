/*
 * Carries the request for the home-page carousel ads. The base constructor fills every common
 * header field. The caller then sets the location, area and product number, which Gson writes
 * under LOCATION, AREA and productNo. Here productNo is in lower camel case, where the other
 * requests in this package use PRODUCTNO.
 */
package com.evlevio.bestpayclient.dal.bean.requestbean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * Description: 首页轮播图，请求的Bean
 */
public class AdRequest extends BaseRequestBean {

    /**
     * 位置信息
     */
    @SerializedName("LOCATION")
    private String locationInfo;

    /**
     * 用户所在地区
     */
    @SerializedName("AREA")
    private String area;

    /**
     * 用户产品号码
     */
    @SerializedName("productNo")
    private String productNo;

    /**
     * Only forwards to the base constructor, so the three fields of this class stay null until
     * their setters run.
     */
    public AdRequest(Context context, String methodt, String encrypt, String sessionkeyt) {
        super(context, methodt, encrypt, sessionkeyt);
    }

    public String getArea() {
        return area;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
