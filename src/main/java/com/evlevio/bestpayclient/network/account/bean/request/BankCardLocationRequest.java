/*
 * Request body for a bank-card lookup that carries PRODUCTNO, BANKCARDNO and LOCATION on top of
 * whatever BaseMepfRequest holds. Callers build it with the constructor, fill the fields through
 * the setters, and Gson writes each field under its annotated key.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class BankCardLocationRequest extends BaseMepfRequest {

    @SerializedName("PRODUCTNO")
    private String productNo;

    /**
     * 银行卡卡号
     */
    @SerializedName("BANKCARDNO")
    private String bankCardNo;

    @SerializedName("LOCATION")
    private String location;

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    /**
     * Forwards all four arguments unchanged; no field here gets a default, so each stays null
     * until its setter runs.
     */
    public BankCardLocationRequest(Context context, String serviceType, String service, String method) {
        super(context, serviceType, service, method);
    }
}
