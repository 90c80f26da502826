package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class ResultDataSet {

    @SerializedName("BALANCE")
    private String balance;

    @SerializedName("DATE")
    private String date;

    @SerializedName("ENDDATE")
    private String endDate;

    @SerializedName("FACEVALUE")
    private String faceValue;

    @SerializedName("NAME")
    private String name;

    @SerializedName("STARTDATE")
    private String startDate;

    @SerializedName("STATUS")
    private String status;

    @SerializedName("TYPECODE")
    private String typeCode;

    @SerializedName("TYPENAME")
    private String typeName;

    @SerializedName("USELIMIT")
    private String useLimit;

    @SerializedName("VOUCHERNO")
    private String voucherNo;

    public String getBalance() {
        return balance;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public String getVoucherNo() {
        return voucherNo;
    }
}
