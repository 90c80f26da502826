/*
 * Body for a card status call built on BaseMepfRequest, with Gson keys taken from the annotations.
 * STATUS and CARDSTATUS are distinct keys backed by distinct fields, and so are CARDTYPE and
 * QTYPE. Each must therefore be set through its own setter.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class CardStatusRequest extends BaseMepfRequest {
    @SerializedName("CARDTYPE")
    private String cardType;
    @SerializedName("STATUS")
    private String status;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "QTYPE")
    private String queryType;
    @SerializedName(value = "CARDSTATUS")
    private String cardStatus;

    /**
     * Sets nothing beyond the base request, so each field stays null until its setter runs.
     */
    public CardStatusRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
