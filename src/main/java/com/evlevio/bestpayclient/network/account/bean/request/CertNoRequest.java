/*
 * Request body for a certificate-number call on top of BaseMepfRequest, where Gson writes each
 * annotated field under its key and the caller sets the fields one by one after construction.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Like CertInfoRequest without NAME and CERTTYPE: only CITYCODE, PRODUCTNO, LOCATION, CERTNO and
 * the SMS code (VERIFYCODE) are sent.
 */
public class CertNoRequest extends BaseMepfRequest {
    @SerializedName("CITYCODE")
    private String cityCode;

    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "LOCATION")
    private String location;
    @SerializedName(value = "CERTNO")
    private String certNo;
    @SerializedName(value = "VERIFYCODE")
    private String verifyCode;

    /**
     * Forwards the three strings to BaseMepfRequest and leaves all five body fields null.
     */
    public CertNoRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    /**
     * CITYCODE has no default, so if setCityCode is never called the field stays null and, under
     * Gson defaults, is not sent.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
