/*
 * Body for a key switch call on BaseMepfRequest, carrying PRODUCTNO, LOCATION, SWITCHFlAG, KEY and
 * CALLTIME plus a SIGN value, each written by Gson under its annotated key.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class SwitchKeyRequest extends BaseMepfRequest {
    @SerializedName("SIGN")
    private String sign;
    /**
     * These five fields are public while sign is private, so callers may assign them directly or
     * use the setters; Gson serializes both the same way.
     */
    @SerializedName(value = "PRODUCTNO")
    public String productNo;
    @SerializedName(value = "LOCATION")
    public String location;
    @SerializedName(value = "SWITCHFlAG")
    public String switchFlag;
    @SerializedName(value = "KEY")
    public String key;
    @SerializedName(value = "CALLTIME")
    public String callTime;

    public SwitchKeyRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSwitchFlag(String switchFlag) {
        this.switchFlag = switchFlag;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    /**
     * The signature is stored as passed; nothing here computes it from the other fields.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }
}
