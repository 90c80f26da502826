/*
 * Request body that adds PRODUCTNO, CARDTYPE and BANKTYPE to BaseMepfRequest; Gson writes each
 * under its annotated key, and any field never set stays null.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class CardTypeRequest extends BaseMepfRequest {
    @SerializedName("BANKTYPE")
    private String bankType;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "CARDTYPE")
    private String cardType;

    /**
     * The three strings go unchanged to BaseMepfRequest, and no field here gets a default.
     */
    public CardTypeRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }
}
