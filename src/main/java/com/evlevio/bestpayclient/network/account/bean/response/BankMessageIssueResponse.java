package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class BankMessageIssueResponse {

    @SerializedName("ERRORCODE")
    private String errorCode;

    @SerializedName("ERRORMSG")
    private String errorMsg;

    @SerializedName("HOLDERNAME")
    private String holderName;

    @SerializedName("REQNO")
    private String reqNo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getReqNo() {
        return reqNo;
    }
}
