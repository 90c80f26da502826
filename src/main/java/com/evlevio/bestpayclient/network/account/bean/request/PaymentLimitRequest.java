/*
 * Carries payment-limit settings for a BaseMepfRequest call, serialized by Gson under the
 * annotated keys. One group of keys holds SINGLELIMIT and DAYLIMIT with LIMITID, LIMITSTATUS and
 * PAYTOKEN. Another holds SINGLEPAYMAXLIMIT, SINGLEPAYMINLIMIT, DAYPAYLIMIT and MONTHPAYLIMIT with
 * TXNPASSWD. Each key is its own field, so the caller sets the group the chosen method reads, and
 * all fields start null.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class PaymentLimitRequest extends BaseMepfRequest {
    @SerializedName("DAYLIMIT")
    private String dayLimit;
    @SerializedName("LIMITID")
    private String limitId;
    @SerializedName("LIMITSTATUS")
    private String limitStatus;
    @SerializedName("PAYTOKEN")
    private String payToken;
    @SerializedName("SINGLELIMIT")
    private String singleLimit;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "LOCATION")
    private String location;
    /**
     * Limit amounts are strings, so their unit and format come from the caller; nothing here
     * checks that the minimum is below the maximum or that the daily limit is within the monthly
     * one.
     */
    @SerializedName(value = "SINGLEPAYMAXLIMIT")
    private String singlePayMaxLimit;
    @SerializedName(value = "SINGLEPAYMINLIMIT")
    private String singlePayMinLimit;
    @SerializedName(value = "DAYPAYLIMIT")
    private String dayPayLimit;
    @SerializedName(value = "MONTHPAYLIMIT")
    private String monthPayLimit;
    /**
     * The transaction password is stored as passed, with no transformation in this class.
     */
    @SerializedName(value = "TXNPASSWD")
    private String txnPasswd;

    public PaymentLimitRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSinglePayMaxLimit(String singlePayMaxLimit) {
        this.singlePayMaxLimit = singlePayMaxLimit;
    }

    public void setSinglePayMinLimit(String singlePayMinLimit) {
        this.singlePayMinLimit = singlePayMinLimit;
    }

    public void setDayPayLimit(String dayPayLimit) {
        this.dayPayLimit = dayPayLimit;
    }

    public void setMonthPayLimit(String monthPayLimit) {
        this.monthPayLimit = monthPayLimit;
    }

    public void setTxnPasswd(String txnPasswd) {
        this.txnPasswd = txnPasswd;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public void setLimitId(String limitId) {
        this.limitId = limitId;
    }

    public void setLimitStatus(String limitStatus) {
        this.limitStatus = limitStatus;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }
}
