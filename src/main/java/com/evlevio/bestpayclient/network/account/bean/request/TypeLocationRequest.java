/*
 * Body with PRODUCTNO, TYPE, LOCATION, LOCATIONCODE and SECURITYCODE on top of BaseMepfRequest,
 * with Gson writing each under its annotated key.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class TypeLocationRequest extends BaseMepfRequest {
    /**
     * LOCATIONCODE and LOCATION are independent fields with their own setters, so one can be set
     * while the other stays null.
     */
    @SerializedName("LOCATIONCODE")
    private String locationCode;
    @SerializedName("SECURITYCODE")
    private String securityCode;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "TYPE")
    private String type;
    @SerializedName(value = "LOCATION")
    private String location;

    /**
     * The constructor presets none of the five fields, and TYPE in particular has no default.
     */
    public TypeLocationRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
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

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
