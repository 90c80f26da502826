package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class BusinessVerifyResponse {

    @SerializedName("phoneNo")
    private String phoneNo;

    @SerializedName("telephone")
    private String telephone;

    @SerializedName("verifyImage")
    private String verifyImage;

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getVerifyImage() {
        return verifyImage;
    }
}
