/*
 * Body for a pay-password switch call, carrying PRODUCTNO, PAYPWD, SWITCHFlAG and LOCATION on top
 * of BaseMepfRequest, with Gson writing each under its annotated key.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class PayPasswordSwitchRequest extends BaseMepfRequest {
    @SerializedName("LOCATION")
    private String location;
    /**
     * Unlike location, these fields are public, so they can be assigned directly as well as
     * through the setters; Gson serializes both kinds the same way.
     */
    @SerializedName(value = "PRODUCTNO")
    public String productNo;
    @SerializedName(value = "PAYPWD")
    public String payPwd;
    @SerializedName(value = "SWITCHFlAG")
    public String switchFlag;

    public PayPasswordSwitchRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setSwitchFlag(String switchFlag) {
        this.switchFlag = switchFlag;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
