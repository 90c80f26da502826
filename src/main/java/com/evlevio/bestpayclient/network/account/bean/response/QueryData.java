package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class QueryData {

    @SerializedName("BANKNAME")
    private String bankName;

    @SerializedName("BILLCODE")
    private String billCode;

    @SerializedName("CARDTAIL")
    private String cardTail;

    @SerializedName("CITYNAME")
    private String cityName;

    @SerializedName("CODE")
    private String code;

    @SerializedName("ENDPROVINCE")
    private String endProvince;

    @SerializedName("FLIGHTNO")
    private String flightNo;

    @SerializedName("FLOWSIZE")
    private String flowSize;

    @SerializedName("HOLDERNAME")
    private String holderName;

    @SerializedName("MOBILENUMBER")
    private String mobileNumber;

    @SerializedName("PHONENUMBER")
    private String phoneNumber;

    @SerializedName("PLATENUMBER")
    private String plateNumber;

    @SerializedName("STARTPROVINCE")
    private String startProvince;

    @SerializedName("SUBSCYCLE")
    private String subsCycle;

    @SerializedName("TICKETNUM")
    private String ticketNum;

    public String getBankName() {
        return bankName;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getCardTail() {
        return cardTail;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCode() {
        return code;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlowSize() {
        return flowSize;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getStartProvince() {
        return startProvince;
    }

    public String getSubsCycle() {
        return subsCycle;
    }

    public String getTicketNum() {
        return ticketNum;
    }
}
