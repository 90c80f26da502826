/*
 * Sends PRODUCTNO and LOCATION together with KID and SECURITYCODE on top of BaseMepfRequest; Gson
 * writes each under its annotated key, and unset fields stay null.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class ProductLocationInfoRequest extends BaseMepfRequest {
    @SerializedName("KID")
    private String kid;

    @SerializedName("SECURITYCODE")
    private String securityCode;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "LOCATION")
    private String location;

    /**
     * Forwards the three strings and leaves the body empty, so callers set the fields afterwards
     * in any order.
     */
    public ProductLocationInfoRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    /**
     * KID is taken as an opaque string and sent unchanged.
     */
    public void setKid(String kid) {
        this.kid = kid;
    }
}
