package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

/**
 * Like CertInfoRequest without NAME and CERTTYPE: only PRODUCTNO, LOCATION and CERTNO are sent.
 */
public class CertNoRequest extends BaseMepfRequest {
    @SerializedName("CITYCODE")
    private String cityCode;

    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "LOCATION")
    private String location;
    /**
     * Uses the CERTNO key, not CERTNUM.
     */
    @SerializedName(value = "CERTNO")
    private String certNo;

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

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
