package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class DataRecord {

    @SerializedName("IDNO")
    private String idNo;

    @SerializedName("IDTYPE")
    private String idType;

    @SerializedName("NAME")
    private String name;

    public String getIdNo() {
        return idNo;
    }

    public String getIdType() {
        return idType;
    }

    public String getName() {
        return name;
    }
}
