package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

public class CarrierQueryResponse extends PhoneAttributionResponse {

    @SerializedName("CARDTYPE")
    private String cardType;

    public String getCardType() {
        return cardType;
    }
}
